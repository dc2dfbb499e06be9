/*
 * Builds and runs two inventory movement report queries. It fills @NAME@ placeholders in fixed SQL
 * templates and passes the finished text to the inherited iniOAObjectList, which loads one page of
 * RssQueryItem rows. getRssInvItemList returns rows per item, organization, subinventory and
 * locator with a start quantity, the in and out movements between two dates, and an end quantity.
 * getInvItemRssItems lists the single transactions of one item in one subinventory, optionally
 * limited to one movement kind. Numeric ids typed by the caller pass through toNumber and text
 * values through quoteLiteral. Blank optional filters become ' 1 = 1 ' so the surrounding 'and'
 * chains stay valid SQL.
 */
package com.obmemex.report;

import com.obmemex.oa.objects.FndProfile;
import com.obmemex.oa.objects.InventoryOrgList;
import com.obmemex.oa.objects.OAConstant;
import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.pub.PubFunc;

/**
 * A page of RssQueryItem rows loaded by OAObjectList from SQL text; each static factory below
 * creates an empty list and fills it in one call.
 */
public class RssQueryItemList extends OAObjectList
  {
    private static final String  SQL_RSS_INVITEM_LIST_QUERY = "select report.inventory_item_id, report.organization_id, report.subinventory_code, report.locator_id, report.segment1, report.description, report.msi_description, report.mil_description, " +
                                                              "  report.quantity quantity_start, report.quantity_now, report.quantity_in, report.quantity_out, (report.quantity + report.quantity_delta_in + report.quantity_delta_out) quantity_end, " +
                                                              "  cmcc_inv_apis.formatNum(report.quantity * report.item_cost) quantity_start_cost, cmcc_inv_apis.formatNum((report.quantity + report.quantity_delta_in + report.quantity_delta_out) * report.item_cost) quantity_end_cost, " +
                                                              "  report.quantity_delta_in, report.quantity_delta_out, " +
                                                              "  report.in_r, cmcc_inv_apis.formatNum(report.in_r_cost) in_r_cost, report.in_z, cmcc_inv_apis.formatNum(report.in_z_cost) in_z_cost, report.in_d, cmcc_inv_apis.formatNum(report.in_d_cost) in_d_cost, " +
                                                              "  report.out_z, cmcc_inv_apis.formatNum(report.out_z_cost) out_z_cost, report.out_r, cmcc_inv_apis.formatNum(report.out_r_cost) out_r_cost, report.out_d, cmcc_inv_apis.formatNum(report.out_d_cost) out_d_cost " +
                                                              "from ( " +
                                                              "select tb.inventory_item_id, tb.organization_id, tb.subinventory_code, NVL(tb.locator_id, -1) locator_id, tb.segment1, tb.description, tb.item_cost, tb.msi_description, tb.mil_description, " +
                                                              "  (NVL(tb.q_now, 0) - NVL(a.q_in, 0) - NVL(b.q_out, 0)) quantity, NVL(tb.q_now, 0) quantity_now, NVL(a.q_in, 0) quantity_in, NVL(b.q_out, 0) quantity_out, " +
                                                              "  d.quantity_delta_in, d.quantity_delta_in_cost, d.in_r, d.in_r_cost, d.in_z, d.in_z_cost, d.in_d, d.in_d_cost, e.quantity_delta_out, e.quantity_delta_out_cost, e.out_z, e.out_z_cost, e.out_r, e.out_r_cost, e.out_d, e.out_d_cost " +
                                                              "from ( " +
                                                              "select moq.inventory_item_id, moq.organization_id, moq.subinventory_code, NVL(moq.locator_id, -1) locator_id, msib.segment1, msib.description, cicd.item_cost, sum(moq.transaction_quantity) / count(distinct mic.category_id) q_now, msi.description msi_description, mil.description mil_description " +
                                                              "  from mtl_system_items_b msib, " +
                                                              "      mtl_onhand_quantities moq, " +
                                                              "      cst_item_cost_details cicd, " +
                                                              "      mtl_item_categories mic, " +
                                                              "      mtl_categories_vl mcv, " +
                                                              "      mtl_secondary_inventories msi, " +
                                                              "      mtl_item_locations mil " +
                                                              "  where msib.organization_id = moq.organization_id " +
                                                              "    and   msib.inventory_item_id = moq.inventory_item_id " +
                                                              "    and   cicd.cost_type_id(+) = 2 " +
                                                              "    and   cicd.organization_id(+) = msib.organization_id " +
                                                              "    and   cicd.inventory_item_id(+) = msib.inventory_item_id " +
                                                              "    and   moq.organization_id = msi.organization_id " +
                                                              "    and   moq.subinventory_code = msi.secondary_inventory_name " +
                                                              "    and   moq.locator_id = mil.inventory_location_id(+) " +
                                                              "    and   @MOQ.INV_ORG_INFO@ " +
                                                              "    and   @MOQ.SUB_INV_NAME@ " +
                                                              "    and   @MOQ.LOCATOR_ID@ " +
                                                              "    and   @ITEM_CATEGORY_FROM@ " +
                                                              "    and   @ITEM_CATEGORY_TO@ " +
                                                              "    and   @ITEM_CODE@ " +
                                                              "    and   mcv.category_id = mic.category_id " +
                                                              "    and   mic.inventory_item_id = moq.inventory_item_id " +
                                                              "    and   mic.organization_id = moq.organization_id " +
                                                              "  group by moq.inventory_item_id, moq.organization_id, moq.subinventory_code, moq.locator_id, msib.segment1, msib.description, cicd.item_cost, msi.description, mil.description ) tb, " +
                                                              "( select mmt.inventory_item_id, mmt.organization_id, mmt.subinventory_code, NVL(mmt.locator_id, -1) locator_id, sum(mmt.transaction_quantity) q_in " +
                                                              "  from mtl_material_transactions mmt " +
                                                              "  where " +
                                                              "    @FROM_DATE@ " +
                                                              "    and   @INV_ORG_INFO@ " +
                                                              "    and   @SUB_INV_NAME@ " +
                                                              "    and   @LOCATOR_ID@ " +
                                                              "    and ((mmt.transaction_action_id = 27 and (mmt.transaction_type_id = 18 or mmt.transaction_type_id = 42)) " +
                                                              "    or ((mmt.transaction_action_id = 2 or mmt.transaction_action_id = 3) and mmt.transaction_quantity > 0)) " +
                                                              "  group by inventory_item_id, organization_id, subinventory_code, mmt.locator_id ) a, " +
                                                              " ( select mmt.inventory_item_id, mmt.organization_id, mmt.subinventory_code, NVL(mmt.locator_id, -1) locator_id, sum(mmt.transaction_quantity) q_out " +
                                                              "  from mtl_material_transactions mmt " +
                                                              "  where " +
                                                              "    @FROM_DATE@ " +
                                                              "    and   @INV_ORG_INFO@ " +
                                                              "    and   @SUB_INV_NAME@ " +
                                                              "    and   @LOCATOR_ID@ " +
                                                              "    and ((mmt.transaction_action_id = 1 and (mmt.transaction_type_id = 32 or mmt.transaction_type_id = 36)) " +
                                                              "    or ((mmt.transaction_action_id = 2 or mmt.transaction_action_id = 3) and mmt.transaction_quantity < 0)) " +
                                                              "  group by inventory_item_id, organization_id, subinventory_code, mmt.locator_id ) b, " +
                                                              " ( select d_in.inventory_item_id, d_in.organization_id, d_in.subinventory_code, NVL(d_in.locator_id, -1) locator_id, " +
                                                              "    (NVL(in_r, 0) + NVL(in_z, 0) + NVL(in_d, 0)) quantity_delta_in, (NVL(in_r_cost, 0) + NVL(in_z_cost, 0) + NVL(in_d_cost, 0)) quantity_delta_in_cost, " +
                                                              "    NVL(in_r, 0) in_r, NVL(in_r_cost, 0) in_r_cost, NVL(in_z, 0) in_z, NVL(in_z_cost, 0) in_z_cost, NVL(in_d, 0) in_d, NVL(in_d_cost, 0) in_d_cost " +
                                                              "  from " +
                                                              "  ( select inventory_item_id, organization_id, subinventory_code, NVL(locator_id, -1) locator_id " +
                                                              "    from mtl_material_transactions " +
                                                              "    group by inventory_item_id, organization_id, subinventory_code, locator_id " +
                                                              "  ) d_in, " +
                                                              "  ( select f_mmt.inventory_item_id, f_mmt.organization_id, f_mmt.subinventory_code, NVL(f_mmt.locator_id, -1) locator_id, sum(f_mmt.transaction_quantity) in_r, sum(f_mmt.transaction_quantity * f_mmt.actual_cost) in_r_cost " +
                                                              "    from mtl_material_transactions f_mmt " +
                                                              "    where " +
                                                              "       @FROM_DATE@ " +
                                                              "       and   @TO_DATE@ " +
                                                              "       and   @INV_ORG_INFO@ " +
                                                              "       and   @SUB_INV_NAME@ " +
                                                              "       and   @LOCATOR_ID@ " +
                                                              "       and   f_mmt.transaction_action_id = 27 " +
                                                              "       and f_mmt.transaction_type_id = 18 " +
                                                              "    group by f_mmt.inventory_item_id, f_mmt.organization_id, f_mmt.subinventory_code, f_mmt.locator_id " +
                                                              "  ) da, " +
                                                              "  ( select f_mmt.inventory_item_id, f_mmt.organization_id, f_mmt.subinventory_code, NVL(f_mmt.locator_id, -1) locator_id, sum(f_mmt.transaction_quantity) in_z, sum(f_mmt.transaction_quantity * f_mmt.actual_cost) in_z_cost " +
                                                              "    from mtl_material_transactions f_mmt " +
                                                              "    where " +
                                                              "       @FROM_DATE@ " +
                                                              "       and   @TO_DATE@ " +
                                                              "       and   @INV_ORG_INFO@ " +
                                                              "       and   @SUB_INV_NAME@ " +
                                                              "       and   @LOCATOR_ID@ " +
                                                              "       and   f_mmt.transaction_action_id = 27 " +
                                                              "       and f_mmt.transaction_type_id = 42 " +
                                                              "    group by f_mmt.inventory_item_id, f_mmt.organization_id, f_mmt.subinventory_code, f_mmt.locator_id " +
                                                              "  ) db, " +
                                                              "  ( select f_mmt.inventory_item_id, f_mmt.organization_id, f_mmt.subinventory_code, NVL(f_mmt.locator_id, -1) locator_id, sum(f_mmt.transaction_quantity) in_d, sum(f_mmt.transaction_quantity * f_mmt.actual_cost) in_d_cost " +
                                                              "    from mtl_material_transactions f_mmt " +
                                                              "    where " +
                                                              "       @FROM_DATE@ " +
                                                              "       and   @TO_DATE@ " +
                                                              "       and   @INV_ORG_INFO@ " +
                                                              "       and   @SUB_INV_NAME@ " +
                                                              "       and   @LOCATOR_ID@ " +
                                                              "       and ((f_mmt.transaction_action_id = 2 or f_mmt.transaction_action_id = 3) and f_mmt.transaction_quantity > 0) " +
                                                              "    group by f_mmt.inventory_item_id, f_mmt.organization_id, f_mmt.subinventory_code, f_mmt.locator_id " +
                                                              "  ) dc " +
                                                              "  where d_in.inventory_item_id = da.inventory_item_id(+) " +
                                                              "    and d_in.inventory_item_id = db.inventory_item_id(+) " +
                                                              "    and d_in.inventory_item_id = dc.inventory_item_id(+) " +
                                                              "    and d_in.subinventory_code = da.subinventory_code(+) " +
                                                              "    and d_in.subinventory_code = db.subinventory_code(+) " +
                                                              "    and d_in.subinventory_code = dc.subinventory_code(+) " +
                                                              "    and d_in.locator_id = da.locator_id(+) " +
                                                              "    and d_in.locator_id = db.locator_id(+) " +
                                                              "    and d_in.locator_id = dc.locator_id(+) " +
                                                              "    and d_in.organization_id = da.organization_id(+) " +
                                                              "    and d_in.organization_id = db.organization_id(+) " +
                                                              "    and d_in.organization_id = dc.organization_id(+) " +
                                                              ") d, " +
                                                              "( select e_out.inventory_item_id, e_out.organization_id, e_out.subinventory_code, NVL(e_out.locator_id, -1) locator_id, " +
                                                              "     (NVL(out_z, 0) + NVL(out_r, 0) + NVL(out_d, 0)) quantity_delta_out, (NVL(out_z_cost, 0) + NVL(out_r_cost, 0) + NVL(out_d_cost, 0)) quantity_delta_out_cost, " +
                                                              "     NVL(out_z, 0) out_z, NVL(out_z_cost, 0) out_z_cost, NVL(out_r, 0) out_r, NVL(out_r_cost, 0) out_r_cost, NVL(out_d, 0) out_d, NVL(out_d_cost, 0) out_d_cost " +
                                                              "  from " +
                                                              "  ( select inventory_item_id, organization_id, subinventory_code, NVL(locator_id, -1) locator_id " +
                                                              "    from mtl_material_transactions " +
                                                              "    group by inventory_item_id, organization_id, subinventory_code, locator_id " +
                                                              "  ) e_out, " +
                                                              "  ( select f_mmt.inventory_item_id, f_mmt.organization_id, f_mmt.subinventory_code, NVL(f_mmt.locator_id, -1) locator_id, sum(f_mmt.transaction_quantity) out_z, sum(f_mmt.transaction_quantity * f_mmt.actual_cost) out_z_cost " +
                                                              "    from mtl_material_transactions f_mmt " +
                                                              "    where " +
                                                              "       @FROM_DATE@ " +
                                                              "       and   @TO_DATE@ " +
                                                              "       and   @INV_ORG_INFO@ " +
                                                              "       and   @SUB_INV_NAME@ " +
                                                              "       and   @LOCATOR_ID@ " +
                                                              "       and   f_mmt.transaction_action_id = 1 " +
                                                              "       and f_mmt.transaction_type_id = 32 " +
                                                              "    group by f_mmt.inventory_item_id, f_mmt.organization_id, f_mmt.subinventory_code, f_mmt.locator_id " +
                                                              "  ) ea, " +
                                                              "  ( select f_mmt.inventory_item_id, f_mmt.organization_id, f_mmt.subinventory_code, NVL(f_mmt.locator_id, -1) locator_id, sum(f_mmt.transaction_quantity) out_r, sum(f_mmt.transaction_quantity * f_mmt.actual_cost) out_r_cost " +
                                                              "    from mtl_material_transactions f_mmt " +
                                                              "    where " +
                                                              "       @FROM_DATE@ " +
                                                              "       and   @TO_DATE@ " +
                                                              "       and   @INV_ORG_INFO@ " +
                                                              "       and   @SUB_INV_NAME@ " +
                                                              "       and   @LOCATOR_ID@ " +
                                                              "       and   f_mmt.transaction_action_id = 1 " +
                                                              "       and f_mmt.transaction_type_id = 36 " +
                                                              "    group by f_mmt.inventory_item_id, f_mmt.organization_id, f_mmt.subinventory_code, f_mmt.locator_id " +
                                                              "  ) eb, " +
                                                              "  ( select f_mmt.inventory_item_id, f_mmt.organization_id, f_mmt.subinventory_code, NVL(f_mmt.locator_id, -1) locator_id, sum(f_mmt.transaction_quantity) out_d, sum(f_mmt.transaction_quantity * f_mmt.actual_cost) out_d_cost " +
                                                              "    from mtl_material_transactions f_mmt " +
                                                              "    where " +
                                                              "       @FROM_DATE@ " +
                                                              "       and   @TO_DATE@ " +
                                                              "       and   @INV_ORG_INFO@ " +
                                                              "       and   @SUB_INV_NAME@ " +
                                                              "       and   @LOCATOR_ID@ " +
                                                              "       and   ((f_mmt.transaction_action_id = 2 or f_mmt.transaction_action_id = 3) and f_mmt.transaction_quantity < 0) " +
                                                              "    group by f_mmt.inventory_item_id, f_mmt.organization_id, f_mmt.subinventory_code, f_mmt.locator_id " +
                                                              "  ) ec " +
                                                              "  where e_out.inventory_item_id = ea.inventory_item_id(+) " +
                                                              "    and e_out.inventory_item_id = eb.inventory_item_id(+) " +
                                                              "    and e_out.inventory_item_id = ec.inventory_item_id(+) " +
                                                              "    and e_out.subinventory_code = ea.subinventory_code(+) " +
                                                              "    and e_out.subinventory_code = eb.subinventory_code(+) " +
                                                              "    and e_out.subinventory_code = ec.subinventory_code(+) " +
                                                              "    and e_out.locator_id = ea.locator_id(+) " +
                                                              "    and e_out.locator_id = eb.locator_id(+) " +
                                                              "    and e_out.locator_id = ec.locator_id(+) " +
                                                              "    and e_out.organization_id = ea.organization_id(+) " +
                                                              "    and e_out.organization_id = eb.organization_id(+) " +
                                                              "    and e_out.organization_id = ec.organization_id(+) " +
                                                              ") e " +
                                                              "where tb.inventory_item_id = a.inventory_item_id(+) " +
                                                              "  and tb.inventory_item_id = b.inventory_item_id(+) " +
                                                              "  and tb.inventory_item_id = d.inventory_item_id " +
                                                              "  and tb.inventory_item_id = e.inventory_item_id " +
                                                              "  and tb.subinventory_code = a.subinventory_code(+) " +
                                                              "  and tb.subinventory_code = b.subinventory_code(+) " +
                                                              "  and tb.subinventory_code = d.subinventory_code " +
                                                              "  and tb.subinventory_code = e.subinventory_code " +
                                                              "  and tb.locator_id = a.locator_id(+) " +
                                                              "  and tb.locator_id = b.locator_id(+) " +
                                                              "  and tb.locator_id = d.locator_id " +
                                                              "  and tb.locator_id = e.locator_id " +
                                                              "  and tb.organization_id = a.organization_id(+) " +
                                                              "  and tb.organization_id = b.organization_id(+) " +
                                                              "  and tb.organization_id = d.organization_id " +
                                                              "  and tb.organization_id = e.organization_id " +
                                                              "  and (d.quantity_delta_in != 0 or e.quantity_delta_out != 0) " +
                                                              ") report " +
                                                              "order by report.subinventory_code, report.locator_id, report.segment1 ";

  private static String SQL_INVITEM_RSS_QUERY = "select mmt.transaction_id, mmt.organization_id, mmt.subinventory_code, mmt.inventory_item_id, to_char(mmt.creation_date, 'yyyy-MM-dd HH24:mi:ss') creation_date, mmt.transaction_quantity, papf.last_name,"+
                                                "     cmcc_inv_apis.formatNum(NVL((mmt.transaction_quantity * mmt.actual_cost), 0)) total_cost, mtt.transaction_type_name, msib.primary_unit_of_measure, mln.lot_number " +
                                                 "from mtl_material_transactions mmt, " +
                                                 "     mtl_transaction_types mtt, " +
                                                 "     mtl_system_items_b msib, " +
                                                 "     mtl_transaction_lot_numbers mln, " +
                                                 "     fnd_user fu, " +
                                                 "     per_all_people_f papf " +
                                                 "where mmt.organization_id = msib.organization_id " +
                                                 "   and   mmt.inventory_item_id = msib.inventory_item_id " +
                                                 "   and   mmt.transaction_type_id = mtt.transaction_type_id " +
                                                 "   and   mmt.transaction_id = mln.transaction_id(+) " +
                                                 "   and   mmt.created_by = fu.user_id " +
                                                 "   and   fu.employee_id = papf.person_id " +
                                                 "   and   mmt.organization_id = @INV_ORG_INFO@ " +
                                                 "   and   mmt.subinventory_code = '@SUB_INV_NAME@' " +
                                                 "   and   msib.inventory_item_id = @INV_ITEM_ID@ " +
                                                 "   and   @FROM_DATE@ " +
                                                 "   and   @TO_DATE@ " +
                                                 "   and   @ACTION_TYPE_RANGE@ "+
                                                 "group by mmt.transaction_id, mmt.organization_id, mmt.subinventory_code, mmt.inventory_item_id, mmt.creation_date, papf.last_name, " +
                                                 "   mmt.transaction_quantity, mmt.actual_cost, mtt.transaction_type_name, msib.primary_unit_of_measure, mln.lot_number ";

  public RssQueryItemList()
    {
      super();
    }
  /**
   * Returns one page of the transactions of one item in one organization and subinventory,
   * optionally bounded by dates and narrowed by queryType. nBeginRow and nPageSize go unchanged to
   * iniOAObjectList. The method throws when the organization, subinventory or item id is null or
   * empty. toNumber throws NumberFormatException when either id is not a whole number.
   */
  public static RssQueryItemList getInvItemRssItems(String invOrgID, String subInvName, String locatorID, String invItemId, String fromDate, String toDate, String queryType, int nBeginRow, int nPageSize) throws Exception {
      // These three placeholders have no ' 1 = 1 ' fallback, so the check runs first. Without it,
      // an empty id would fail later inside toNumber with a less telling NumberFormatException.
      if(invOrgID == null || invOrgID.length() == 0 || subInvName == null || subInvName.length() == 0 || invItemId == null || invItemId.length() == 0)
        throw new Exception("RssQueryItemList.getInvItemRssItems(): 参数传递错误！");

      // Java strings are immutable, so each replace returns new text: the static template is never
      // altered and every call starts again from the raw placeholders.
      String sql = SQL_INVITEM_RSS_QUERY;
      // toNumber normalizes the id before it goes into the query text: ' 0204 ' is written as 204,
      // and non-numeric text stops the method before any SQL runs.
      sql = PubFunc.replace(sql, "@INV_ORG_INFO@", toNumber(invOrgID));
      // The template supplies the surrounding quotes, so quoteLiteral only doubles quotes inside
      // the name: AB'C is written as 'AB''C'.
      sql = PubFunc.replace(sql, "@SUB_INV_NAME@", quoteLiteral(subInvName));
      sql = PubFunc.replace(sql, "@INV_ITEM_ID@", toNumber(invItemId));
      // Only a 10-character value, the length of YYYY-MM-DD, becomes a start bound. Null or any
      // other length leaves the start open. trunc drops the time of day, so a transaction late on
      // the start day still counts.
      if(fromDate != null && fromDate.length() == 10)
        sql = PubFunc.replace(sql, "@FROM_DATE@", new StringBuffer().append(" trunc(mmt.creation_date) >=  to_date('" + quoteLiteral(fromDate) + "', 'YYYY-MM-DD')").toString());
      else
        sql = PubFunc.replace(sql, "@FROM_DATE@", " 1 = 1 ");
      // The end bound follows the same rule. Because trunc compares whole days, every transaction
      // on the end day itself is included.
      if(toDate != null && toDate.length() == 10)
        sql = PubFunc.replace(sql, "@TO_DATE@", new StringBuffer().append(" trunc(mmt.creation_date) <=  to_date('" + quoteLiteral(toDate) + "', 'YYYY-MM-DD')").toString());
      else
        sql = PubFunc.replace(sql, "@TO_DATE@", " 1 = 1 ");
      // queryType picks one filter using the same type ids or quantity sign as the columns in_r,
      // in_z, in_d, out_z, out_d and out_r of the list query. These pair with INR, INZ, IND, OUTZ,
      // OUTD and OUTR. equals is case-sensitive, so null, lower case or any other text falls to '
      // 1 = 1 ' and returns every transaction type.
      String subsql = "";
      if("INR".equals(queryType))
        subsql = " mmt.transaction_type_id = 18 ";
      else if("INZ".equals(queryType))
        subsql = " mmt.transaction_type_id = 42 ";
      else if("IND".equals(queryType))
        subsql = " ((mmt.transaction_action_id = 2 or mmt.transaction_action_id = 3) and mmt.transaction_quantity > 0) ";
      else if("OUTZ".equals(queryType))
        subsql = " mmt.transaction_type_id = 32 ";
      else if("OUTD".equals(queryType))
        subsql = " ((mmt.transaction_action_id = 2 or mmt.transaction_action_id = 3) and mmt.transaction_quantity < 0) ";
      else if("OUTR".equals(queryType))
        subsql = " mmt.transaction_type_id = 36 ";
      else
        subsql = " 1 = 1 ";
      sql = PubFunc.replace(sql, "@ACTION_TYPE_RANGE@", subsql);
      // Writes the finished SQL to standard output on every call, before the query runs.
      System.out.println(new StringBuffer().append("sql ------------ \n").append(sql).toString());

      RssQueryItemList itemList = new RssQueryItemList();
      // Runs the query and keeps only the page that starts at nBeginRow with nPageSize rows. Each
      // row becomes a com.obmemex.report.RssQueryItem.
      itemList.iniOAObjectList(sql, "com.obmemex.report.RssQueryItem", nBeginRow, nPageSize);
      return itemList;
    }

  /**
   * Returns one page of the movement report, ordered by subinventory, locator and item code. It
   * has one row per item, organization, subinventory and locator whose in or out total between the
   * dates is non-zero. respID, userID and employeeID are required because they decide which
   * organizations and subinventories apply when those filters are blank. Blank locator, category,
   * item and date filters become ' 1 = 1 '. itemSegment1 is matched with LIKE, so a caller may
   * pass % or _ as wildcards.
   */
  public static RssQueryItemList getRssInvItemList(String respID, String userID, String employeeID, String invOrgID, String subInvName,
                                                   String locatorID, String itemSegment1, String itemCateFrom, String itemCateTo, String fromDate, String toDate, int nBeginRow, int nPageSize) throws Exception
    {
      // When subInvName is blank, respID and userID must also be numeric, because Integer.parseInt
      // reads them for the profile lookup below.
      if(respID == null || respID.length() == 0 || employeeID == null || employeeID.length() == 0 || userID == null || userID.length() == 0)
        throw new Exception("RssQueryItemList.getRssInvItemList(): 参数传递错误！");

      // Each filter is filled twice. The plain token serves the transaction subqueries. Each reads
      // one table, so the unqualified names organization_id, subinventory_code, locator_id and
      // creation_date resolve whether that table is aliased mmt or f_mmt. The @MOQ. token serves
      // the on-hand subquery, which joins several tables and needs the moq prefix.
      String sql = SQL_RSS_INVITEM_LIST_QUERY;
      //库存组织
      if(invOrgID == null || invOrgID.length() == 0){
        // With no organization chosen, getCanAccessInvOrgStr supplies the list for the
        // responsibility, and it is pasted unchanged into IN (...). invOrgID is overwritten with
        // that list and later passed to getCanAceessSubInv.
        invOrgID = InventoryOrgList.getCanAccessInvOrgStr(respID);
        sql = PubFunc.replace(sql, "@INV_ORG_INFO@", new StringBuffer().append(" organization_id in (").append(invOrgID).append(")").toString());
        sql = PubFunc.replace(sql, "@MOQ.INV_ORG_INFO@", new StringBuffer().append(" moq.organization_id in (").append(invOrgID).append(")").toString());
      }else{
        // A chosen organization passes through toNumber, and this normalized value is also what
        // getCanAceessSubInv receives below.
        invOrgID = toNumber(invOrgID);
        sql = PubFunc.replace(sql, "@INV_ORG_INFO@", new StringBuffer().append(" organization_id = ").append(invOrgID).toString());
        sql = PubFunc.replace(sql, "@MOQ.INV_ORG_INFO@", new StringBuffer().append(" moq.organization_id = ").append(invOrgID).toString());
      }
      //库存
      if(subInvName != null && subInvName.length() != 0){
        // One subinventory is matched by equality in both the transaction and on-hand subqueries;
        // quoteLiteral doubles any quote inside the name.
        sql = PubFunc.replace(sql, "@SUB_INV_NAME@", new StringBuffer().append(" subinventory_code = '").append(quoteLiteral(subInvName)).append("'").toString());
        sql = PubFunc.replace(sql, "@MOQ.SUB_INV_NAME@", new StringBuffer().append(" moq.subinventory_code = '").append(quoteLiteral(subInvName)).append("'").toString());
      }else{
        // With no subinventory chosen, the profile value for this responsibility and user decides
        // the scope. Integer.parseInt throws NumberFormatException for non-numeric ids.
        String profileValue = FndProfile.getProfile(OAConstant.PROFILE_IS_PROVINCE, Integer.parseInt(respID), Integer.parseInt(userID));
        // Only the exact value Y lifts the subinventory limit. Null or any other value falls
        // through to the list allowed for the employee.
        if(profileValue != null && profileValue.equals("Y")){
          sql = PubFunc.replace(sql, "@SUB_INV_NAME@", " 1 = 1");
          sql = PubFunc.replace(sql, "@MOQ.SUB_INV_NAME@", " 1 = 1");
        }else{
          // At this point invOrgID holds either the single normalized id or the access list from
          // the first branch, depending on which branch ran.
          String subInvStr = OAPubFunc.getCanAceessSubInv(invOrgID, employeeID);
          sql = PubFunc.replace(sql, "@SUB_INV_NAME@", new StringBuffer().append(" subinventory_code in (").append(subInvStr).append(")").toString());
          sql = PubFunc.replace(sql, "@MOQ.SUB_INV_NAME@", new StringBuffer().append(" moq.subinventory_code in (").append(subInvStr).append(")").toString());
        }
      }
      //存储位置
      if(locatorID != null && locatorID.length() != 0){
        // Both tokens compare the raw locator column, not the NVL -1 form. Rows with a null
        // locator are therefore dropped once a locator is chosen, since locator_id = n is never
        // true for null.
        sql = PubFunc.replace(sql, "@LOCATOR_ID@", new StringBuffer().append(" locator_id = ").append(toNumber(locatorID)).toString());
        sql = PubFunc.replace(sql, "@MOQ.LOCATOR_ID@", new StringBuffer().append(" moq.locator_id = ").append(toNumber(locatorID)).toString());
      }else{
        // With no locator chosen, rows with and without a locator are both kept; those without are
        // grouped under locator -1.
        sql = PubFunc.replace(sql, "@LOCATOR_ID@", " 1 = 1");
        sql = PubFunc.replace(sql, "@MOQ.LOCATOR_ID@", " 1 = 1 ");
      }
      //类别
      if(itemCateFrom != null && itemCateFrom.length() != 0)
        sql = PubFunc.replace(sql, "@ITEM_CATEGORY_FROM@", new StringBuffer().append(" mcv.SEGMENT1 || '.' || mcv.SEGMENT2 >='").append(quoteLiteral(itemCateFrom)).append("'").toString());
      else
        sql = PubFunc.replace(sql, "@ITEM_CATEGORY_FROM@", " 1 = 1");
      // Both category bounds compare the text SEGMENT1.SEGMENT2 as strings, character by
      // character, so '10.9' sorts after '10.10' because '9' > '1'. An item is kept when any of
      // its categories is in range. The q_now division by count(distinct category_id) cancels the
      // row multiplication from that join: two matching categories double the on-hand rows, so
      // stock of 5 + 3 sums to 16 and 16 / 2 restores 8.
      if(itemCateTo != null && itemCateTo.length() != 0)
        sql = PubFunc.replace(sql, "@ITEM_CATEGORY_TO@", new StringBuffer().append(" mcv.SEGMENT1 || '.' || mcv.SEGMENT2 <='").append(quoteLiteral(itemCateTo)).append("'").toString());
      else
        sql = PubFunc.replace(sql, "@ITEM_CATEGORY_TO@", " 1 = 1");
      //物料
      if(itemSegment1 != null && itemSegment1.length() != 0)
        sql = PubFunc.replace(sql, "@ITEM_CODE@", new StringBuffer().append(" msib.segment1 like '").append(quoteLiteral(itemSegment1)).append("'").toString());
      else
        sql = PubFunc.replace(sql, "@ITEM_CODE@", " 1 = 1");
      //日期
      if(fromDate != null && fromDate.length() == 10)
        sql = PubFunc.replace(sql, "@FROM_DATE@", new StringBuffer().append(" trunc(creation_date) >=  to_date('" + quoteLiteral(fromDate) + "', 'YYYY-MM-DD')").toString());
      else
        sql = PubFunc.replace(sql, "@FROM_DATE@", " 1 = 1 ");
      // Both dates follow the 10-character rule. Subqueries a and b use only the start bound, so
      // they take every transaction from that date up to now when they rebuild the start stock.
      // The d and e subqueries use both bounds for the period totals.
      if(toDate != null && toDate.length() == 10)
        sql = PubFunc.replace(sql, "@TO_DATE@", new StringBuffer().append(" trunc(creation_date) <=  to_date('" + quoteLiteral(toDate) + "', 'YYYY-MM-DD')").toString());
      else
        sql = PubFunc.replace(sql, "@TO_DATE@", " 1 = 1 ");

      // Writes the finished SQL to standard output on every call, before the query runs.
      System.out.println(new StringBuffer().append("sql ------------ \n").append(sql).toString());

      RssQueryItemList itemList = new RssQueryItemList();
      // Items that hold stock but have no in or out movement in the range produce no row. tb joins
      // d and e without (+), and the outer query keeps only rows where quantity_delta_in or
      // quantity_delta_out is non-zero.
      itemList.iniOAObjectList(sql, "com.obmemex.report.RssQueryItem", nBeginRow, nPageSize);
      return itemList;
    }

  /**
   * Doubles every single quote so the value stays inside one SQL string literal: AB'C becomes
   * AB''C. The quote has no special meaning in a regular expression, so replaceAll matches it
   * literally. A null value throws NullPointerException, so each caller tests for null or passes a
   * value that its own code requires to be non-null.
   */
  private static String quoteLiteral(String value)
    {
      return value.replaceAll("'", "''");
    }

  /**
   * Parses the trimmed text as a long and prints it back, so only an optionally signed whole
   * number in long range gets through. ' 007 ' becomes 7, while '12a', an empty string or a value
   * above 9223372036854775807 throws NumberFormatException. A null value throws
   * NullPointerException from trim.
   */
  private static String toNumber(String value)
    {
      return String.valueOf(Long.parseLong(value.trim()));
    }
  }
