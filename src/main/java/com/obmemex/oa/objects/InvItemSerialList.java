/*
 * Builds Oracle queries over the serial status table, joined to the item master and related
 * tables, and wraps the result of each in a new InvItemSerialList. Each static finder starts from
 * a fixed base query and appends one "and" filter for each non-empty argument. Text values are
 * quoted with their single quotes doubled, and numeric ids are wrapped by sqlNumber. The finished
 * SQL and the InvItemSerial class name are then passed to iniOAObjectList. The three base queries
 * select different rows: status 4 within one organization, quantity above zero, or quantity equal
 * to zero.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;

public class InvItemSerialList extends OAObjectList 
{
	private static String SQL_EXCHANGE_OUT_SERIALS = 
                "select ciss.*," +
                "msib.segment1 item_segment1," +
                "msib.description item_description," +
                "ood.ORGANIZATION_NAME," +
                "mil.segment1 locator_name" +
                " from cmcc_item_serial_status ciss,\t\t" +
                " mtl_system_items_b msib, \t" +
                " org_organization_definitions ood, \t" +
                " mtl_item_locations mil" +
                " where ciss.inventory_item_id = msib.inventory_item_id and" +
                "   ciss.organization_id   = msib.organization_id and" +
                "   ciss.organization_id   = ood.ORGANIZATION_ID and" +
                "   ciss.locator_id  = mil.inventory_location_id(+) and" +
                "   ciss.organization_id = @INV_ORG_ID@ and" +
                "   ciss.status = 4" ;
              
    
  /**
   * Prices go through cmcc_inv_apis.formatNum and the creation date is rendered as text. decode
   * maps status codes 1, 2, 3, 4, 5 and 9 to display labels, and any other code gives null. The
   * outer join on the vendor lookup keeps rows that have no matching lookup code.
   */
  private static String SQL_ONHAND_SERIALS = " SELECT ciss.organization_id," +
          " ciss.inventory_item_id, msib.segment1, msib.description, cmcc_inv_apis.formatNum(ciss.po_price) po_price, ciss.serial_no, " +
          " ciss.vendor_po_doc, to_char(ciss.creation_date, 'yyyy-MM-DD HH24:mi:ss') creation_date, ciss.source, flvv.MEANING, " +
          " decode(ciss.status, 1, '已接收', 2, '已出库', 3, '已入库', 4, '已换出', 5, '已换回', 9, '已保留') status_description " +
          " FROM CMCC_ITEM_SERIAL_STATUS ciss, \t" +
          " mtl_system_items_b msib,    " +
          " fnd_lookup_values_vl flvv" +
          " where msib.organization_id = ciss.organization_id " +
          " and   msib.inventory_item_id = ciss.inventory_item_id " +
          " and   ciss.vendor_name = flvv.LOOKUP_CODE(+) " +
          " and   flvv.LOOKUP_TYPE(+) = 'CMCC_MOBILE_VENDOR_MAP' " +
          " and   ciss.quantity > 0" ;
  
  /**
   * Selects serials whose quantity is zero, with the raw po_price; every filter appended in
   * getIssueSerialList starts with "and" because this base already ends inside a where clause.
   */
  private static String SQL_OUT_SERIALS = " SELECT ciss.organization_id," +	
						"ciss.inventory_item_id," +
						"msib.segment1," +
						"msib.description ," +
						"ciss.po_price," +
						"ciss.serial_no " +
						" FROM CMCC_ITEM_SERIAL_STATUS ciss, \t" +
						" mtl_system_items_b msib" +
						" where msib.organization_id = ciss.organization_id" +
						" and   msib.inventory_item_id = ciss.inventory_item_id" +
						" and   ciss.quantity = 0" ;

  public static InvItemSerialList getExchangeOutSerialList(String invOrgID, String subInvName, String vendorID, String outDateFrom, String outDateTo)
	    throws Exception
	  {
	    // Organization, subinventory and vendor are all required; a null or empty value throws
	    // before any SQL is built, so the later non-empty checks for vendor and subinventory
	    // always pass.
	    if ((invOrgID == null) || (invOrgID.equals("")) || (subInvName == null) || (subInvName.equals("")) || (vendorID == null) || (vendorID.equals("")))
	    {
	      throw new Exception("com.obmemex.oa.objects.InvItemSerialList.getExchangeOutSerialList(): 参数传递错误！");
	    }
	    // invOrgID becomes to_number('...'), so a non-numeric id is rejected by the database when
	    // the query runs rather than here.
	    String sql = PubFunc.replace(SQL_EXCHANGE_OUT_SERIALS, "@INV_ORG_ID@", sqlNumber(invOrgID));
	    // single quotes are doubled inside SQL string literals
	    if ((vendorID != null) && (vendorID.length() > 0)) {
            sql = sql + " and ciss.VENDOR_NAME = '" + vendorID.replaceAll("'", "''") + "'";
        }	    
	    if ((subInvName != null) && (subInvName.length() > 0)) {
            sql = sql + " and ciss.subinventory_code = '" + subInvName.replaceAll("'", "''") + "'";
        }
	    // Dates must be text in YYYY-MM-DD form for to_date, and either bound may be omitted to
	    // leave the range open. to_date yields midnight, so a transaction later on the outDateTo
	    // day does not satisfy the <= bound.
	    if ((outDateFrom != null) && (outDateFrom.length() > 0)) {
            sql = sql + " and ciss.transaction_date >= to_date('" + outDateFrom.replaceAll("'", "''") + "','YYYY-MM-DD')";
        }
	    if ((outDateTo != null) && (outDateTo.length() > 0)) {
            sql = sql + " and ciss.transaction_date <= to_date('" + outDateTo.replaceAll("'", "''") + "','YYYY-MM-DD')";
        }	    
	    InvItemSerialList serialList = new InvItemSerialList();
	    serialList.iniOAObjectList(sql, "com.obmemex.oa.objects.InvItemSerial");
	    return serialList;
	  }  
  
  /**
   * Wraps a value as to_number('...') with single quotes doubled, so "12" becomes to_number('12');
   * null stays null.
   */
  private static String sqlNumber(String value)
  {
        if (value == null) {
            return null;
        }
        return "to_number('" + value.replaceAll("'", "''") + "')";
  }

  /**
   * Returns the element cast to InvItemSerial, or null for any index outside 0..size()-1 instead
   * of throwing.
   */
  public InvItemSerial getInvItemSerial(int index)
  {
        if (index < size() && index >= 0) {
            return (InvItemSerial)get(index);
        }
	  return null;
  }
  
  /**
   * 出库序列号选取
   * @return InvItemSerialList
 * @throws Exception 
   */
  public static InvItemSerialList getIssueSerialList(String vendorID,
    												   String invOrgID, 
    												   String invSubInvName, 
													   String invLocatorID,
													   String invItemID) 
		throws Exception{
	  	// Vendor is matched here by numeric vendor_id, unlike the other two finders, which match
	  	// the vendor_name text.
	  	StringBuffer sb = new StringBuffer(SQL_OUT_SERIALS);
	    if (vendorID != null && vendorID.length() != 0) {
            sb.append(" and   ciss.vendor_id = " + sqlNumber(vendorID));
        }
		if (invOrgID != null && invOrgID.length() != 0) {
            sb.append(" and   ciss.organization_id = " + sqlNumber(invOrgID));
        }
		
		// Text filter with quotes doubled, so A'B is sent as 'A''B'.
		if(invSubInvName != null && invSubInvName.length() != 0) {
            sb.append("\tand   ciss.subinventory_code = '" + invSubInvName.replaceAll("'", "''") + "'");
        }
		
		if(invLocatorID != null  && invLocatorID.length() != 0) {
            sb.append("\tand   ciss.locator_id = " + sqlNumber(invLocatorID));
        }
		 
		if (invItemID != null && invItemID.length() != 0) {
            sb.append("\tand   ciss.inventory_item_id = " + sqlNumber(invItemID));
        }
		 
		// With every argument empty, the query covers zero-quantity serials across all
		// organizations.
		InvItemSerialList serialList = new InvItemSerialList();
		serialList.iniOAObjectList(sb.toString(), "com.obmemex.oa.objects.InvItemSerial");
		return serialList;
		
  }
  

  /**
   * 获取现有量程序列号信息
   * @param providerCode String  
   * @param invOrgID String     
   * @param invSubInvName String 
   * @param invLocatorID String 
   * @return InvItemSerialList
   * @throws Exception 
   */
  public static InvItemSerialList getOnHandSerialList(String providerCode,
												   String invOrgID, 
												   String invSubInvName, 
												   String invLocatorID,
												   String invItemID) throws Exception{
	  // Same filter pattern as getIssueSerialList, but on the positive-quantity base query, and
	  // the vendor is compared as vendor_name text.
	  StringBuffer  sb = new StringBuffer(SQL_ONHAND_SERIALS);
	  // 供应商筛选
	    if (providerCode != null && providerCode.length() != 0) {
            sb.append(" and   ciss.vendor_name = '" + providerCode.replaceAll("'", "''") + "'");
        }
		
		if (invOrgID != null && invOrgID.length() != 0) {
            sb.append(" and   ciss.organization_id = " + sqlNumber(invOrgID));
        }
		
		if(invSubInvName != null && invSubInvName.length() != 0) {
            sb.append("\tand   ciss.subinventory_code = '" + invSubInvName.replaceAll("'", "''") + "'");
        }
		
		if(invLocatorID != null  && invLocatorID.length() != 0) {
            sb.append("\tand   ciss.locator_id = " + sqlNumber(invLocatorID));
        }
		 
		if (invItemID != null && invItemID.length() != 0) {
            sb.append("\tand   ciss.inventory_item_id = " + sqlNumber(invItemID));
        }
		 
		InvItemSerialList serialList = new InvItemSerialList();
		serialList.iniOAObjectList(sb.toString(), "com.obmemex.oa.objects.InvItemSerial");
		
		// Writes the finished SQL to standard output after the list has been loaded.
		System.out.println("sql: " + sb.toString());
		
		return serialList;
  }
}
