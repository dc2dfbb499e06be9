/*
 * Builds lists of purchase order distributions as PoLineDist rows. The constructor lists the
 * distributions of one line, joined to shipment, organization, optional project and account
 * segments with their descriptions, ordered by shipment number. The two static methods find
 * distributions through approved serial numbers in an approval document: one counts per item,
 * distribution and serial, the other counts returned quantity per item, distribution,
 * subinventory, locator and price. Each path builds SQL by text substitution and passes it with
 * the PoLineDist class name to the inherited create; the static methods first escape quotes in the
 * serials and document number.
 */
package com.obmemex.po;

import com.obmemex.oa.objects.OALineList;
import com.obmemex.pub.MsgBean;
import com.obmemex.pub.PubFunc;

public class PoLineDistList extends OALineList {

  /**
   * Project and code combination are outer-joined, so distributions without them still return with
   * empty segment columns; the organization join is inner.
   */
  private static String SQL_LINEDIST_LIST ="select plla.line_location_id,plla.po_header_id,plla.po_line_id,pda.po_distribution_id, "
      +"plla.ship_to_organization_id,hou.name ship_to_organization_name,plla.ship_to_location_id," 
      +" pda.project_id,pa.segment1,pda.task_id,pda.expenditure_type,pda.expenditure_organization_id," 
      +" pda.expenditure_item_date, pda.destination_type_code, pda.quantity_ordered,"  
      +" pda.quantity_delivered, pda.quantity_ordered - pda.quantity_delivered undelivered,"  
      +" pda.destination_subinventory, " 
      +" to_char(plla.NEED_BY_DATE,'yyyy-mm-dd') NEED_BY_DATE,pda.attribute13 receiver_name,"
      +" gcc.segment2 cost_center, gcc.segment3 expense_acct, gcc.segment4 service_band,"
      +" qfnd_flex_api.get_segment_desc(plla.org_id, gcc.segment2, 2) cost_center_dsp,"
      +" qfnd_flex_api.get_segment_desc(plla.org_id, gcc.segment3, 3) expense_acct_dsp,"
      +" qfnd_flex_api.get_segment_desc(plla.org_id, gcc.segment4, 4) service_band_dsp,"
      +" pda.attribute11 card_lot, plla.shipment_num, "  
      +" qpo_web_dist_api.can_update_project(pda.po_distribution_id) can_update_project "
      +" from po_line_locations_all     plla,"  
      +"      po_distributions_all      pda,"  
      +"      pa_projects_all           pa," 
      +"      hr_all_organization_units hou,"  
      +"      gl_code_combinations      gcc"
      +" where plla.line_location_id = pda.line_location_id"
      +" and   plla.po_line_id = @PO_LINE_ID@ "
      +" and   pda.project_id = pa.project_id(+) "
      +" and   plla.ship_to_organization_id = hou.organization_id "
      +" and   pda.code_combination_id = gcc.code_combination_id(+)";
	
  /**
   * Only lot rows with approved_flag Y count; grouping includes the serial, so quantity_delivered
   * is the number of matching joined rows for each serial.
   */
  private static String SQL_MOBILE_RET_DISTID_LIST ="  select ciss.inventory_item_id, ciss.po_distribution_id," 
      +"         count(1) quantity_delivered, ciss.serial_no"
      +"  from cmcc_item_serial_status ciss ,"  
      +"       qinv_approve_header qh,"  
      +"       qinv_approve_lines ql,"  
      +"       qinv_approve_lines_lot qll"
      +"  where qh.inv_approve_header_id = ql.inv_approve_header_id"
      +"  and ql.inv_approve_line_id = qll.inv_approve_line_id"
      +"  and qll.approved_flag = 'Y'"
      +"  and qll.serial_lot_no_from = ciss.serial_no"
      +"  and ciss.serial_no in (@SERIAL_LIST@)"
      +"  and qh.doc_number = '@DOC_NUMBER@'"
      +"  group by ciss.inventory_item_id, ciss.po_distribution_id, ciss.serial_no";

      /**
       * Same joins and filters as the previous query, but grouped by subinventory, locator and
       * price instead of serial, so quantity_ret totals the serials in each group, e.g. three
       * approved serials in one locator at one price give 3.
       */
      private static String SQL_MOBILE_RET_DISTID_LIST_NUM =" select ciss.inventory_item_id,"
      +" ciss.po_distribution_id,"
      +" ciss.subinventory_code,"
      +"         ciss.locator_id,"
      +" count(1) quantity_ret,"
      +" ciss.po_price "
      +" from cmcc_item_serial_status ciss ,"  
      +"       qinv_approve_header qh,"  
      +"       qinv_approve_lines ql,"  
      +"       qinv_approve_lines_lot qll "
      +" where qh.inv_approve_header_id = ql.inv_approve_header_id "
      +" and ql.inv_approve_line_id = qll.inv_approve_line_id "
      +" and qll.approved_flag = 'Y' "
      +" and qll.serial_lot_no_from = ciss.serial_no "
      +" and ciss.serial_no in (@SERIAL_LIST@) "
      +" and qh.doc_number = '@DOC_NUMBER@' "
      +" group by ciss.inventory_item_id, ciss.po_distribution_id, " 
      +"          ciss.subinventory_code, ciss.locator_id, ciss.po_price"; 

	/**
	 * @param p_po_line_id
	 * @throws Exception
	 */
	public PoLineDistList(String p_po_line_id) throws Exception {
		// A null or empty line id is rejected before any SQL is built.
		if (p_po_line_id == null || p_po_line_id.length() == 0) {
			throw new Exception("PoLineDistList.PoLineDistList():参数传递错误！");
		}

		String v_SQLStatement = PubFunc.replace(SQL_LINEDIST_LIST,
				"@PO_LINE_ID@", p_po_line_id);

		// The template ends with a where condition, so the order by is appended after
		// substitution.
		v_SQLStatement = new StringBuffer().append(v_SQLStatement).append(
				" order by plla.shipment_num").toString();
		// Each construction prints the full statement to standard output.
		System.out.println("------------------------------------------------");
		System.out.println(v_SQLStatement);

		create(v_SQLStatement, "com.obmemex.po.PoLineDist");
	}

	public PoLineDistList() {
	}

	// Distributions of the approved serial numbers in the given document
	public static PoLineDistList getMobileRcvDistIDList(String[] arrSerial, String docNumber)
      throws Exception
  {
      PoLineDistList poDist = null;
      String strSql = null;
      String strSeries = null;

      poDist = new PoLineDistList();

      try
      {
          // A null serial array skips the query and returns the empty list from the no-argument
          // constructor.
          if (arrSerial != null)
          {
              // Each serial has its single quotes doubled before PubFunc.arr2Str turns the array
              // into the text placed in the IN list.
              strSeries = PubFunc.arr2Str(escapeLiterals(arrSerial));

              if (strSeries != null && strSeries.length() != 0)
              {
                  strSql = PubFunc.replace(SQL_MOBILE_RET_DISTID_LIST, "@SERIAL_LIST@", strSeries);
              }
              // The template already wraps @DOC_NUMBER@ in quotes, so only doubling is applied
              // here, e.g. A'1 becomes 'A''1' in the query.
              strSql = PubFunc.replace(strSql, "@DOC_NUMBER@", escapeLiteral(docNumber));
              MsgBean.debugPrint("\n getMobileRcvDistIDList: "+strSql);
              poDist.create(strSql, "com.obmemex.po.PoLineDist");
          }

      }
      catch (Exception ex)
      {
          throw ex;
      }

      return poDist;
  }

	// Returned quantities per distribution, subinventory and locator for the approved serial numbers in the given document
	public static PoLineDistList getMobileRcvDistIDListNum(String[] arrSerial, String docNumber)
      throws Exception
  {
      PoLineDistList poDist = null;
      String strSql = null;
      String strSeries = null;

      poDist = new PoLineDistList();

      try
      {
          if (arrSerial != null)
          {
              // Same escaping and substitution as getMobileRcvDistIDList; only the template
              // differs.
              strSeries = PubFunc.arr2Str(escapeLiterals(arrSerial));

              if (strSeries != null && strSeries.length() != 0)
              {
                  strSql = PubFunc.replace(SQL_MOBILE_RET_DISTID_LIST_NUM, "@SERIAL_LIST@", strSeries);
              }
              strSql = PubFunc.replace(strSql, "@DOC_NUMBER@", escapeLiteral(docNumber));
              MsgBean.debugPrint("\n getMobileRcvDistIDListNum: "+strSql);
              poDist.create(strSql, "com.obmemex.po.PoLineDist");
          }

      }
      catch (Exception ex)
      {
          throw ex;
      }

      return poDist;
  }


	/**
	 * Doubles each single quote without adding surrounding quotes; null stays null.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Expects a non-null array, which both callers ensure; null elements stay null in the result.
	 */
	private static String[] escapeLiterals(String[] values) {
		String[] result = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			result[i] = escapeLiteral(values[i]);
		}
		return result;
	}

	/**
	 * Returns null instead of throwing for an index outside 0 to size()-1, e.g. index 3 on a
	 * three-element list.
	 */
	public PoLineDist getPoLineDist(int index) {
		PoLineDist poLineDist = null;
		if (index >= 0 && index < size()) {
			poLineDist = (PoLineDist) get(index);
		}
		return poLineDist;
	}

}
