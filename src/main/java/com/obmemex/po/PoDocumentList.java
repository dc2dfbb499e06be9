/*
 * Builds lists of purchase-order header rows by assembling Oracle SQL text from fixed templates
 * plus optional filters, then loading the rows into the inherited list as PoDocument objects.
 * There are three templates. One finds open orders for receiving, limited by subinventory access.
 * One finds orders already partly received in an inventory org. The third is a header search that
 * the standard and blanket list methods share through getPoList. Each builder checks ID arguments
 * with sqlNumber, quotes text with escapeSql, and loads every row when nBeginRow is -1 or a page
 * otherwise. getPoHeaderID separately calls a stored procedure and returns the header ID read from
 * its returned messages.
 */
package com.obmemex.po;

import com.obmemex.oa.objects.OAConstant;
import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

/**
 * 订单单据对象列表Class，继承自OAObjectList Class.
 */
public class PoDocumentList extends OAObjectList {
  
  private static String SQL_OPEN_PO_DOC =
      "  select distinct pha.po_header_id," + 
      "pha.vendor_id ," +
      " pha.vendor_site_id," +
      " pha.vendor_order_num," +
      "pv.vendor_name," +
      "pha.segment1," +
      "pla.attribute10," +
      "pha.comments," +
      "pha.attribute10 POTYPE ," +
      " pda.attribute13 receiver_name " +
      " from PO_LINE_LOCATIONS_ALL plla," + 
      " po_distributions_all pda," + 
      " po_headers_all pha," +
      " po_lines_all pla ," +
      " po_vendors pv" +
      " where pha.po_header_id = pla.po_header_id" + 
      " and   pha.approved_flag = 'Y'" +
      " and   pv.vendor_id = pha.vendor_id" +
      " and   pla.po_line_id = plla.po_line_id" + 
      " and   pda.line_location_id = plla.line_location_id" +
      " and   plla.quantity > plla.quantity_received" +
      " and   nvl(pha.cancel_flag,'N') = 'N'"+
      " and   nvl(plla.cancel_flag,'N') = 'N'"+
      " and   pda.destination_organization_id = @INV_ORG_ID@" +
      " and   (pda.destination_subinventory is null or" +
      " pda.destination_subinventory in (@SUBINV_LIST@))";

  private static String SQL_RCVED_PO_DOC =
      "  select distinct pha.po_header_id," + 
      "pha.vendor_id ," +
      " pha.vendor_site_id," +
      " pha.vendor_order_num,"+
      "pv.vendor_name," +
      "pha.segment1,"+
      "pla.attribute10,"+
      "pha.comments,"+
      "pha.attribute10 POTYPE ,"+
      " pha.attribute13 receiver_name "+      
      " from PO_LINE_LOCATIONS_ALL plla," + 
      " po_headers_all pha," +
      " po_lines_all pla ," +
      " po_vendors pv" +
      " where pha.po_header_id = pla.po_header_id" + 
      " and   pha.approved_flag = 'Y'" +
      " and   pv.vendor_id = pha.vendor_id" +
      " and   pla.po_line_id = plla.po_line_id" + 
      " and   nvl(pha.cancel_flag,'N') = 'N'"+
      " and   plla.quantity_received > 0"+
      " and   plla.ship_to_organization_id = @INV_ORG_ID@" ;

  /**
   * Header search for one type_lookup_code, with pla outer-joined so headers without lines still
   * appear. #EXTENDITEM# sits right after receiver_name in the select list, so any text put there
   * must begin with a comma, as both callers' texts do. approve_status maps null, N, Y and R to
   * labels, and closed_status is null unless closed_code is CLOSED.
   */
  private static String SQL_STDPO_LIST =
      "select pha.po_header_id, ppx.last_name agent_name, pha.segment1, pv.vendor_name, "+
      "pha.comments ,"+
      "decode(pha.approved_flag, null, '未审批', 'N', '在审批', 'Y', '已审批', 'R', '需重审') approve_status ," + 
      "decode(pha.closed_code, 'CLOSED', '已关闭') closed_status, "+
      "pha.attribute10 POTYPE,"+
      " to_char(pha.creation_date, 'YYYY-MM-DD') creation_date,"+
      " pha.attribute13 receiver_name "+
      "#EXTENDITEM# " + 
      " from po_headers_all pha, po_vendors pv, per_people_x ppx, po_lines_all pla where " +
      "pha.vendor_id = pv.vendor_id and "+
      "  ppx.person_id = pha.agent_id and "+
      "  nvl(pha.cancel_flag,'N') = 'N' and "+
      "  pha.type_lookup_code = '@POQUERYTYPE@' and "+
      "  pla.po_header_id(+) = pha.po_header_id";

  // Doubles single quotes so a value can sit inside an SQL string literal.
  private static String escapeSql(String value) {
    // For example, O'Brien becomes O''Brien. Callers test for null before concatenating, so the
    // null branch is not reached from them.
    return value == null ? null : value.replace("'", "''");
  }

  // Makes sure an ID that is written into SQL without quotes is a whole number.
  private static String sqlNumber(String value) {
    // Null or blank input is allowed through, so callers must test for emptiness themselves before
    // relying on a value.
    if (value != null && value.trim().length() != 0) {
      // Called only for its NumberFormatException: "12a", "1.5" or a value beyond the long range
      // aborts the caller before any SQL is built.
      Long.parseLong(value.trim());
    }
    // Returns the original text, not the trimmed one, so " 42 " comes back with its spaces.
    return value;
  }

  /**
   * Builds the open-order query for receiving, with contract and description filters, and loads it
   * into this list. Outcomes by case: a non-empty type other than the misc type with no
   * subinventory access throws. A null or empty type with no access is limited to the fixed
   * literal subinventory. The misc type always uses that literal and requires attribute10 to be
   * null.
   */
  private void create(String type, String opOrgID, String invOrgID, String employeeID,
                      String externPoNum, String segment1, String vendorName, 
                      String contractNum, String poDocDesc, int nBeginRow, int nPageSize) throws Exception {
    // Both IDs are checked before invOrgID is used for the access lookup and pasted unquoted into
    // the SQL.
    opOrgID = sqlNumber(opOrgID);
    invOrgID = sqlNumber(invOrgID);
    
    // A null result is read as no subinventory access at all.
    String canAccessSubInv = getCanAceessSubInv(invOrgID, employeeID);
    // An empty or null type, or the misc type, may proceed without access because it falls back to
    // the fixed subinventory literal below.
    if (canAccessSubInv == null && type != null && !type.equals("") && 
        !type.equals(OAConstant.MISC_PO_DOC_TYPE)) {
      throw new Exception("您没有访问任何子库的权限，不能接收！");
    }
    
    // 打开采购订单单据的查询
    String query = PubFunc.replace(SQL_OPEN_PO_DOC, "@INV_ORG_ID@", invOrgID);

    // The access list is substituted first, so for a null type with access the list fills the
    // placeholder and the later literal replacement has nothing left to match. For an empty type
    // the order is the same, so the list also wins there.
    if (canAccessSubInv != null && (type == null || !type.equals(OAConstant.MISC_PO_DOC_TYPE))) {
      query = PubFunc.replace(query, "@SUBINV_LIST@", canAccessSubInv);
    }
    // Reached for null, empty or misc types. For the misc type this is the only substitution,
    // because the branch above excludes it.
    if (type == null || type.equals(OAConstant.MISC_PO_DOC_TYPE) || type.equals("")) {
      query = PubFunc.replace(query, "@SUBINV_LIST@", "'杂品'");
    }

    StringBuffer sql = new StringBuffer(query);

    // A null or empty type adds no attribute10 filter. The misc type matches only rows where
    // attribute10 is null.
    if (type != null) {
      if (type.equals(OAConstant.MISC_PO_DOC_TYPE)) {
        sql = sql.append(" and pha.attribute10 is null ");
      } else if (!type.equals("")) {
        sql = sql.append(" and   pha.attribute10 = "+"'"+escapeSql(type)+"'");
      }
    }


    // opOrgID is optional here, so an empty value searches every operating unit.
    if (opOrgID != null && opOrgID.length() != 0) {
      sql = sql.append(" and pha.org_id = " + opOrgID);
    }

    // The like values are used as given, so callers supply their own % wildcards. Without them the
    // match is exact.
    if (externPoNum != null && externPoNum.length() != 0) {
      sql = sql.append(" and   pla.attribute10 like "+"'"+escapeSql(externPoNum)+"'");
    }

    if (segment1 != null && segment1.length() != 0) {
      sql = sql.append(" and   pha.segment1 like "+"'"+escapeSql(segment1)+"'");
    }

    if (vendorName != null && vendorName.length() != 0) {
      sql = sql.append(" and pv.vendor_name like "+"'"+escapeSql(vendorName)+"'");
    }

    // The contract number is wrapped as %[value]%, so C01 matches a comment such as "order [C01]
    // spare" but not one holding only C01.
    if (contractNum != null && contractNum.length() != 0) {
      sql = sql.append(" and pha.comments like ('%['||'"+escapeSql(contractNum)+"'||']%')");
    }

    // Unlike the contract filter, the description adds no wildcards of its own.
    if (poDocDesc != null && poDocDesc.length() != 0) {
      sql = sql.append(" and pha.comments like ('"+escapeSql(poDocDesc)+"')");
    }
    
    // -1 loads every matching row; any other value is passed with nPageSize to the paged overload.
    if(nBeginRow==-1)
      iniOAObjectList(sql.toString(), "com.obmemex.po.PoDocument");
    else
      iniOAObjectList(sql.toString(), "com.obmemex.po.PoDocument", nBeginRow, nPageSize);
  }

  /**
   * Same open-order build as the longer overload, with the same access rules and filters, but
   * without the contract-number and description filters.
   */
  private void create(String type, String opOrgID, String invOrgID, String employeeID,
                      String externPoNum, String segment1, String vendorName, 
                      int nBeginRow, int nPageSize) throws Exception {
    opOrgID = sqlNumber(opOrgID);
    invOrgID = sqlNumber(invOrgID);

    String canAccessSubInv = getCanAceessSubInv(invOrgID, employeeID);
    if (canAccessSubInv == null && type != null && !type.equals("") && 
        !type.equals(OAConstant.MISC_PO_DOC_TYPE)) {
      throw new Exception("您没有访问任何子库的权限，不能接收！");
    }

    // 打开采购订单单据的查询
    String query = PubFunc.replace(SQL_OPEN_PO_DOC, "@INV_ORG_ID@", invOrgID);

    if (canAccessSubInv != null && (type == null || !type.equals(OAConstant.MISC_PO_DOC_TYPE))) {
      query = PubFunc.replace(query, "@SUBINV_LIST@", canAccessSubInv);
    }
    if (type == null || type.equals(OAConstant.MISC_PO_DOC_TYPE) || type.equals("")) {
      query = PubFunc.replace(query, "@SUBINV_LIST@", "'杂品'");
    }

    StringBuffer sql = new StringBuffer(query);

    if (type != null) {
      if (type.equals(OAConstant.MISC_PO_DOC_TYPE)) {
        sql = sql.append(" and pha.attribute10 is null ");
      } else if (!type.equals("")) {
        sql = sql.append(" and   pha.attribute10 = "+"'"+escapeSql(type)+"'");
      }
    }


    if (opOrgID != null && opOrgID.length() != 0) {
      sql = sql.append(" and pha.org_id = " + opOrgID);
    }

    if (externPoNum != null && externPoNum.length() != 0) {
      sql = sql.append(" and   pla.attribute10 like "+"'"+escapeSql(externPoNum)+"'");
    }

    if (segment1 != null && segment1.length() != 0) {
      sql = sql.append(" and   pha.segment1 like "+"'"+escapeSql(segment1)+"'");
    }

    if (vendorName != null && vendorName.length() != 0) {
      sql = sql.append(" and pv.vendor_name like "+"'"+escapeSql(vendorName)+"'");
    }

    if(nBeginRow==-1)
      iniOAObjectList(sql.toString(), "com.obmemex.po.PoDocument");
    else
      iniOAObjectList(sql.toString(), "com.obmemex.po.PoDocument", nBeginRow, nPageSize);
  }

  /**
   * 获得框架协议数据列表
   * @return 合同数据列表
   * @throws Exception
   */
  public static PoDocumentList getBlanketPoList(String userId, String respId, String opOrgID, 
                                                String  agentName, String  approvedFlag, 
                                                String  docType, String  poComments, String  dateFrom, 
                                                String  dateTo, int nBeginRow, int nPageSize) throws Exception {
    
    // Both IDs are pasted unquoted into the amount expression, so they are required and must parse
    // as whole numbers.
    if (userId == null || respId == null)
      throw new Exception("PoDocumentList.getBlanketPoList(): 传入参数无效！");
    sqlNumber(userId);
    sqlNumber(respId);
    
    // Adds an amount column computed in the database per header for this user and responsibility.
    // It needs no extra group-by columns because it depends only on the grouped po_header_id.
    String extendSql = new StringBuffer().append(" , cmcc_inv_apis.formatNum(qpo_blanket_api.get_header_amount(pha.po_header_id, ").append(userId).append(", ").append(respId).append(")) amount ").toString();
    String extendGroup = " ";

    // vendorName and segment1 are passed as null, so blanket searches never filter on them.
    // opOrgID is validated inside getPoList.
    return new PoDocumentList().getPoList("BLANKET", extendSql, extendGroup, opOrgID, null,
                                          agentName, approvedFlag, docType,
                                          poComments, null, dateFrom,
                                          dateTo, nBeginRow, nPageSize);

  }

  /**
   * Returns the quoted subinventory list for this employee in the org, or null when there is none,
   * as the create methods expect.
   */
  public static String getCanAceessSubInv(String invOrgID, String employeeID) throws Exception {
    return OAPubFunc.getCanAceessSubInv(invOrgID, employeeID);
  }

  /**
   * Any exception from the build, including the no-access case and bad IDs, propagates to the
   * caller.
   */
  public static PoDocumentList getOpenPOList(String type, String opOrgID, String invOrgID,
                                             String employeeID, String externPoNum,
                                             String segment1, String vendorName, 
                                             String contractNum, String poDocDesc, int nBeginRow,
                                             int nPageSize) throws Exception {

    PoDocumentList poList = null;

    poList = new PoDocumentList();
    poList.create(type, opOrgID, invOrgID, employeeID, externPoNum, segment1, vendorName, contractNum,
                  poDocDesc, nBeginRow, nPageSize);

    return poList;
  }

  /**
   * Same as the overload above, without the contract-number and description filters.
   */
  public static PoDocumentList getOpenPOList(String type, String opOrgID, String invOrgID,
                                             String employeeID, String externPoNum,
                                             String segment1, String vendorName, 
                                             int nBeginRow, int nPageSize) throws Exception {

    PoDocumentList poList = null;

    poList = new PoDocumentList();
    poList.create(type, opOrgID, invOrgID, employeeID, externPoNum, segment1, vendorName, nBeginRow, nPageSize);

    return poList;
  }

  /**
   * Returns null for an out-of-range index instead of throwing.
   */
  public PoDocument getPoDocument(int index) {

    if (index < 0 || index >= this.size()) {
      return null;
    }

    // The cast holds because every list here is loaded with the PoDocument class name.
    return (PoDocument)get(index);
  }

  /**
   * Calls the header-creation procedure for the user, responsibility and operating unit, and
   * returns the header ID from the first returned message. It returns an empty string when the
   * call fails, throws or returns no first message.
   */
  public String getPoHeaderID(String  opOrgID, String  userID, String  respID) throws Exception{
    String strPoHeaderID="";
    // Closed on both the normal and the exception path below.
    SQLExcute se = new SQLExcute();   
     try {
       System.out.println("-->>>start>>>>>>");
       System.out.println("-->>>new SQLExcute()>>>>>");
       System.out.println(new StringBuffer("-->>>new SQLExcute()>>>>> userID=").append(userID).toString());
       System.out.println(new StringBuffer("-->>>new SQLExcute()>>>>> respID=").append(respID).toString());
       System.out.println(new StringBuffer("-->>>new SQLExcute()>>>>> opOrgID=").append(opOrgID).toString());

       // Placeholders are bound in order to the setParameter calls that follow: 25 IN values, of
       // which only the first three are given, then 3 OUT values. The count and order must stay
       // matched to the procedure.
       String sql="qpo_web_header_api.create_po_header( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,? )";
       SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();

       // The first three values are passed as received, without the sqlNumber check the list
       // builders use.
       procedureParameterList.setParameter(
           SQLProcedureParameter.INTEGER, userID,
           SQLProcedureParameter.IN);
       procedureParameterList.setParameter(
           SQLProcedureParameter.INTEGER, respID,
           SQLProcedureParameter.IN);
       procedureParameterList.setParameter(
           SQLProcedureParameter.INTEGER,
           opOrgID, SQLProcedureParameter.IN);
       // From here on, the remaining IN parameters, integers then strings, are sent as null.
       procedureParameterList.setParameter(
           SQLProcedureParameter.INTEGER, null,
           SQLProcedureParameter.IN);
       procedureParameterList.setParameter(
           SQLProcedureParameter.INTEGER, null,
           SQLProcedureParameter.IN);
       procedureParameterList.setParameter(
           SQLProcedureParameter.INTEGER, null,
           SQLProcedureParameter.IN);
       procedureParameterList.setParameter(
           SQLProcedureParameter.INTEGER, null,
           SQLProcedureParameter.IN);
       procedureParameterList.setParameter(
           SQLProcedureParameter.INTEGER, null,
           SQLProcedureParameter.IN);
       procedureParameterList.setParameter(
           SQLProcedureParameter.INTEGER, null,
           SQLProcedureParameter.IN);
       procedureParameterList.setParameter(
           SQLProcedureParameter.STRING, null,
           SQLProcedureParameter.IN);
       procedureParameterList.setParameter(
           SQLProcedureParameter.STRING, null,
           SQLProcedureParameter.IN);
       procedureParameterList.setParameter(
           SQLProcedureParameter.STRING, null,
           SQLProcedureParameter.IN);
       procedureParameterList.setParameter(
           SQLProcedureParameter.STRING, null,
           SQLProcedureParameter.IN);
       procedureParameterList.setParameter(
           SQLProcedureParameter.STRING, null,
           SQLProcedureParameter.IN);
       procedureParameterList.setParameter(
           SQLProcedureParameter.STRING, null,
           SQLProcedureParameter.IN);
       procedureParameterList.setParameter(
           SQLProcedureParameter.STRING, null,
           SQLProcedureParameter.IN);
       procedureParameterList.setParameter(
           SQLProcedureParameter.STRING, null,
           SQLProcedureParameter.IN);
       procedureParameterList.setParameter(
           SQLProcedureParameter.STRING, null,
           SQLProcedureParameter.IN);
       procedureParameterList.setParameter(
           SQLProcedureParameter.STRING, null,
           SQLProcedureParameter.IN);
       procedureParameterList.setParameter(
           SQLProcedureParameter.STRING, null,
           SQLProcedureParameter.IN);
       procedureParameterList.setParameter(
           SQLProcedureParameter.STRING, null,
           SQLProcedureParameter.IN);
       procedureParameterList.setParameter(
           SQLProcedureParameter.STRING, null,
           SQLProcedureParameter.IN);
       procedureParameterList.setParameter(
           SQLProcedureParameter.STRING, null,
           SQLProcedureParameter.IN);
       procedureParameterList.setParameter(
           SQLProcedureParameter.STRING, null,
           SQLProcedureParameter.IN);
       procedureParameterList.setParameter(
           SQLProcedureParameter.STRING, null,
           SQLProcedureParameter.IN);
       // The three OUT slots are declared as integer, integer and string.
       procedureParameterList.setParameter(
           SQLProcedureParameter.INTEGER, null,
           SQLProcedureParameter.OUT);
       procedureParameterList.setParameter(
           SQLProcedureParameter.INTEGER, null,
           SQLProcedureParameter.OUT);
       procedureParameterList.setParameter(
           SQLProcedureParameter.STRING, null,
           SQLProcedureParameter.OUT);

        System.out.println(new StringBuffer("-->>>>>>>>>").append(sql).toString());
       // When execProcedure reports failure, no messages are read and the empty default is
       // returned.
       if (se.execProcedure(sql, false, procedureParameterList)) {
            System.out.println("-->>>se.execProcedure>>>>>>");
         // Results are read from the executor's message list rather than from the parameter list.
         SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
         if (procedureMessageList != null) {
           SQLProcedureMessage message;
           // A missing message or a null text leaves the result as the empty string.
           message = procedureMessageList.getMessage(0);
           if (message != null) {
             if (message.getMessage() != null)
               strPoHeaderID=message.getMessage();
           }

           // A second message other than "0" reports an error; the third carries its text.
           message = procedureMessageList.getMessage(1);
           if (message != null) {
             if (message.getMessage() != null) {
               if(!message.getMessage().equals("0")){
                 System.out.println(message.getMessage());
                 message = procedureMessageList.getMessage(2);
                 if (message != null) {
                   if (message.getMessage() != null)
                     System.out.println(message.getMessage());
                 }
               }
             }
           }

         }
       }
     }
     catch (Exception ee) {
       // Any exception is printed and swallowed, and whatever ID was read before it is still
       // returned.
       se.close();
       System.out.println(new StringBuffer(">>>>>>>>Exception>>>>>").append(ee).toString());
         return strPoHeaderID;

     }
    se.close();
    return strPoHeaderID;
  }


  /**
   * Shared header search for the standard and blanket lists. poQueryType fills the
   * type_lookup_code literal, extendSql adds select columns and extendGroup adds group-by columns.
   * It loads a new list and returns that list, not this instance.
   */
  private PoDocumentList getPoList( String poQueryType,
                                    String extendSql,
                                    String extendGroup,
                                    String opOrgID,
                                    String vendorName,
                                    String  agentName,
                                    String  approvedFlag,
                                    String  docType,
                                    String  poComments,
                                    String  segment1,
                                    String  dateFrom,
                                    String  dateTo,
                                    int nBeginRow, int nPageSize) throws Exception {

    // Unlike the open-order builder, an operating unit is mandatory here and must be a whole
    // number.
    if (opOrgID == null || opOrgID.length() == 0) {
      throw new Exception("PoDocumentList.getPoList()：未传入合适的参数！");
    }
    sqlNumber(opOrgID);

    String sqlstr = SQL_STDPO_LIST;
    // poQueryType is inserted without escaping; both callers pass fixed values.
    sqlstr = PubFunc.replace(sqlstr, "@POQUERYTYPE@", poQueryType);

    // Nulls become empty text so the placeholder is removed rather than filled with a null.
    if (extendSql == null) {
      extendSql = "";
    }

    if (extendGroup == null) {
      extendGroup = "";
    }

    sqlstr = PubFunc.replace(sqlstr, "#EXTENDITEM#", extendSql);

    StringBuffer sb = new StringBuffer(sqlstr);
    // Appended straight after the outer join, so every filter below joins the base where clause
    // with and.
    sb.append(" and   pha.org_id = "+opOrgID);

    if(vendorName != null && vendorName.length() != 0){
      sb.append(" and pv.vendor_name like "+"'"+escapeSql(vendorName)+"'");
    }

    // Null or ALL means no filter. Y, N and R match that flag, NA matches a null flag, and any
    // other value also leaves the flag unfiltered.
    if (approvedFlag != null && !approvedFlag.equals("ALL")) {
      if (approvedFlag.equals("Y")) {
		sb.append(" and   pha.approved_flag = 'Y'");
      } else if (approvedFlag.equals("N")) {
        sb.append(" and   pha.approved_flag = 'N'");
      } else if (approvedFlag.equals("R")){
		sb.append(" and   pha.approved_flag = 'R'");
      } else if (approvedFlag.equals("NA")){
	    sb.append(" and   pha.approved_flag is null");
      }
    } 

    if(agentName != null && agentName.length() != 0){
      sb.append(" and ppx.last_name like "+"'"+escapeSql(agentName)+"'");
    }

    // The misc type adds no filter here, so it lists all types, unlike the open-order builder,
    // where it matches a null attribute10.
    if (docType != null && docType.length() != 0 && !docType.equals(OAConstant.MISC_PO_DOC_TYPE)) {
      sb.append(" and   pha.attribute10 = "+"'"+escapeSql(docType)+"'");
    }

    if(segment1 != null && segment1.length() != 0){
      sb.append(" and   pha.segment1 like "+"'"+escapeSql(segment1)+"'");
    }

    // Both bounds compare the truncated creation date, so each is inclusive of the whole day. The
    // text must be in YYYY-MM-DD form or the database rejects it.
    if (dateFrom != null && dateFrom.length() != 0) {
	  sb.append(" and   trunc(pha.creation_date) >= to_date('"+ escapeSql(dateFrom)+"','YYYY-MM-DD')");
    }

    if (dateTo != null && dateTo.length() != 0) {
	  sb.append(" and   trunc(pha.creation_date) <= to_date('"+escapeSql(dateTo)+ "','YYYY-MM-DD')");
    }

    if(poComments != null && poComments.length() != 0){
      sb.append(" and   pha.comments like "+"'"+escapeSql(poComments)+"'");
    }
    // Lists every non-aggregated select column of the template, which the sum in the standard
    // amount column requires. A new plain column must be added here too.
    sb.append(" group by pha.po_header_id, ppx.last_name, pha.segment1, pv.vendor_name, pha.comments, pha.approved_flag, pha.closed_code, pha.creation_date, pha.attribute10, pha.attribute13 ");
    // Added after the fixed list, so the text must start with a comma when it names columns. Both
    // callers pass a single space.
    sb.append(extendGroup);
    sb.append(" order by pha.segment1 desc");

    PoDocumentList poDocList = new PoDocumentList();
    System.out.println(new StringBuffer("-SearchList--").append(sb.toString()).toString());
    // Same full-versus-paged rule as the open-order builders.
    if(nBeginRow==-1)
      poDocList.iniOAObjectList(sb.toString(), "com.obmemex.po.PoDocument");
    else
      poDocList.iniOAObjectList(sb.toString(), "com.obmemex.po.PoDocument", nBeginRow, nPageSize);

    return poDocList;
  }


  /**
   * 获得一般PO列表
   * @param opOrgID 操作单位ID
   * @param vendorName 供应商名称
   * @param agentName 采购员名称
   * @param approvedFlag 批准标志
   * @param docType 单据类型
   * @param poComments 单据说明
   * @param segment1 单据号
   * @throws Exception
   */
  public static PoDocumentList getStdPoList(String opOrgID,
                                            String vendorName,
                                            String  agentName,
                                            String  approvedFlag,
                                            String  docType,
                                            String  poComments,
                                            String  segment1,
                                            String  dateFrom,
                                            String  dateTo,
                                            int nBeginRow, int nPageSize) throws Exception{

    // Formats the sum of price times quantity over the header's lines by where the first dot
    // falls. With no dot, 150 becomes 150.00. A dot at position 1 gains a leading zero, so .5
    // becomes 0.5; decode takes the first match, so this wins even though length-1 is also 1. A
    // dot second from the end gains a trailing zero, so 12.5 becomes 12.50. Anything else is
    // unchanged. Headers without lines sum to 0 and show 0.00.
    String extendSql = " , decode(instr(to_char(sum(nvl(pla.unit_price * pla.quantity, 0))), '.'),0, to_char(sum(nvl(pla.unit_price * pla.quantity, 0))) || '.00',1, '0' || to_char(sum(nvl(pla.unit_price * pla.quantity, 0))),length(to_char(sum(nvl(pla.unit_price * pla.quantity, 0))))-1, to_char(sum(nvl(pla.unit_price * pla.quantity, 0))) || '0', to_char(sum(nvl(pla.unit_price * pla.quantity, 0))))  amount ";
    String extendGroup = " ";

    // STANDARD becomes the type_lookup_code literal, and every other filter is passed through.
    return new PoDocumentList().getPoList("STANDARD", extendSql, extendGroup, opOrgID,
                                          vendorName, agentName, approvedFlag, docType,
                                          poComments, segment1, dateFrom,
                                          dateTo, nBeginRow, nPageSize);

  }

  /**
   * 获得接收记录列表
   * @param type 采购员单据类型
   * @param contractNum 合同编号
   * @param vendorName 供应商名称
   * @param segment1 单据号
   * @param externPoNum 外部PO单号
   * @throws Exception
   */
  public static PoDocumentList getRcvPOList(String type, String invOrgID, String externPoNum,
                                            String segment1, String vendorName, 
                                            String contractNum, String poDocDesc,
                                            int nBeginRow, int nPageSize) throws Exception {

    // 接收操作的查询
    if (invOrgID == null || invOrgID.length() == 0) {
      throw new Exception("PoDocumentList.getRcvPOList: 参数传递错误！");
    }
    // The org ID is required and is pasted unquoted as the ship-to org.
    sqlNumber(invOrgID);

    String sql = PubFunc.replace(SQL_RCVED_PO_DOC, "@INV_ORG_ID@", invOrgID);
    // A null or empty type excludes the fixed literal type but keeps rows whose attribute10 is
    // null. The explicit is-null test is needed because <> is never true against null in SQL.
    if (type == null || type.equals("")) {
      sql = sql + " and (pha.attribute10 <> '手机' or pha.attribute10 is null)";
    } else {
      // The misc type selects only rows with a null attribute10.
      if (type.equals(OAConstant.MISC_PO_DOC_TYPE)) {
        sql = sql + " and pha.attribute10 is null";
      }

      // Any other type must match exactly and also differ from the fixed literal, so passing that
      // literal as the type returns no rows.
      if (!type.equals(OAConstant.MISC_PO_DOC_TYPE)) {
        sql = sql + " and pha.attribute10 = '" + escapeSql(type) + "'";
        sql = sql + " and pha.attribute10 <> '手机'";
      }
    }

    if (externPoNum != null && externPoNum.length() != 0) {
      sql = sql + " and pla.attribute10 like "+"'"+escapeSql(externPoNum)+"'";
    }

    if (segment1 != null && segment1.length() != 0) {
      sql = sql + " and   pha.segment1 like "+"'"+escapeSql(segment1)+"'";
    }

    if (vendorName != null && vendorName.length() != 0) {
      sql = sql + " and pv.vendor_name like "+"'"+escapeSql(vendorName)+"'";
    }

    // Same %[value]% contract match as the open-order builder.
    if (contractNum != null && contractNum.length() != 0) {
      sql = sql + " and pha.comments like ('%['||'"+escapeSql(contractNum)+"'||']%')";
    }

    if (poDocDesc != null && poDocDesc.length() != 0) {
      sql = sql + " and pha.comments like ('"+escapeSql(poDocDesc)+"')";
    }

    PoDocumentList poList = null;

    poList = new PoDocumentList();
    // Same full-versus-paged rule as the other builders.
    if(nBeginRow==-1)
      poList.iniOAObjectList(sql, "com.obmemex.po.PoDocument");
    else
      poList.iniOAObjectList(sql, "com.obmemex.po.PoDocument", nBeginRow, nPageSize);

    return poList;
  }
}
