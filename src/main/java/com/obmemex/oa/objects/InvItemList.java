/*
 * Builds Oracle SQL queries for inventory items and loads the rows into an InvItemList of InvItem
 * objects. Each query starts from a static template holding @NAME@ tokens, which PubFunc.replace
 * fills with either a predicate or " 1 = 1", so the fixed " and " chains in the WHERE clause stay
 * well formed when a filter is absent. Caller values are quoted through sqlText or sqlValue before
 * they are inserted. Each factory creates an InvItemList and hands the finished SQL, plus the
 * InvItem class name, to the inherited iniOAObjectList; the list-style queries also pass nBeginRow
 * and nPageSize. The card and mobile lists share one private builder and differ only in the
 * category filter and whether zero on-hand rows are kept.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;

import java.util.Vector;

/**
 	Description:
	This is the Inventory - Item List class. It is responsible 
 	for loading inventory item(s) information, such as basic 
 	inventory item information, inventory information and
 	on hand quantity under an inventory organization.
 */
public class InvItemList extends OAObjectList {

	private static String SQL_ITEM_ONHAND_LIST=
  		"select msi.inventory_item_id," +
  		"msi.organization_id," +
  		"msi.description," +
  		"msi.segment1," +
  		" msi.primary_unit_of_measure," +
  		"cicd.item_cost," +
  		"msi.attribute14," +
  		"msi.primary_uom_code uom_code," +
  		" msi.lot_control_code," +
  		"sum(moq.total_qoh) TRANSACTION_QUANTITY," +
  		" msi.attribute15" +
  			" from mtl_system_items_b msi," +
  			"      MTL_ITEM_CATEGORIES mic," +
  			"\t\t cst_item_cost_details cicd," +
  			"\t\t mtl_categories_vl mcv," +
  			"      CINV_PICK_MTL_OHD_V moq" +
  			" where msi.organization_id = @INV_ORG_ID@" +
  			" and   moq.ORGANIZATION_ID(+) = msi.organization_id" +
  			" and\t  moq.INVENTORY_ITEM_ID(+) = msi.inventory_item_id" +
  			" and   @SUBINV_NAME@" +
  			" and   @LOC_CONTROL@" +
  			" and   @CATEGORY_CTR@" +
  			" and   @ITEM_ONHAND@" +
  			" and   @SEARCH_STR@" +
  			" and   mcv.category_id = mic.category_id" +
  			" and   msi.organization_id = mic.organization_id" +
  			" and   msi.inventory_item_id = mic.inventory_item_id" +
  			" and  cicd.organization_id(+) = msi.organization_id" +
  			" and  cicd.inventory_item_id(+) = msi.inventory_item_id" +
  			" and  cicd.cost_type_id(+) = 2" +
  			" group by msi.inventory_item_id,msi.organization_id,msi.description,msi.segment1,msi.attribute15," +
  			" msi.primary_unit_of_measure,cicd.item_cost,msi.attribute14,msi.primary_uom_code,msi.lot_control_code" +
  			" order by msi.segment1";

  		
		private static String SQL_ITEMS_BYSERIALS = " select organization_id,subinventory_code," 
											+ " locator_id,inventory_item_id," 
											+ "po_price,sum(quantity) quantity,count(1) serialcount"
											+ " from cmcc_item_serial_status ciss" 
											+ " where ciss.serial_no in (@SERIAL_LIST@)" 
											+ " group by organization_id,subinventory_code,"
											+ " locator_id,inventory_item_id,po_price";     
		
		private static String SQL_ITEMS_BYSERIALS2 = 
			" select distinct ciss.vendor_name mobile_provider_code ,  "
			+ "decode(ciss.vendor_name, '', '', flvv.MEANING) mobile_provider_name,"
			+ " ciss.organization_id,ciss.subinventory_code," 
			+ " ciss.locator_id,ciss.inventory_item_id," 
			+ " msib.segment1, msib.description, msib.attribute15,"
			+ " ciss.po_price,ciss.serial_no,ciss.quantity," 
			+ "ciss.status,ciss.source,ciss.vendor_id,"
			+ " pv.vendor_name,mil.description loc_desc," 
			+ " nvl(plla.ship_to_organization_id,-1) rcv_organization_id,ciss.po_distribution_id from " 
			+ " cmcc_item_serial_status ciss," 
			+ "       mtl_system_items_b msib," 
			+ "       fnd_lookup_values_vl flvv," 
			+ "       po_vendors pv," 
			+ "       mtl_item_locations mil,"  
			+ "        po_line_locations_all plla" 
			+ " where msib.inventory_item_id = ciss.inventory_item_id" 
			+ " and   msib.organization_id = ciss.organization_id"
			+ " and   ciss.po_location_id = plla.line_location_id(+)" 
			+ " and   flvv.LOOKUP_TYPE = 'CMCC_MOBILE_VENDOR_MAP'" 
			+ " and  (flvv.LOOKUP_CODE = ciss.vendor_name or ciss.vendor_name is null)" 
			+ " and   ciss.vendor_id   = pv.vendor_id(+)" 
			+ " and   ciss.locator_id  = mil.inventory_location_id(+)" 
			+ " and   ciss.organization_id = mil.organization_id(+)"
			+ " and   ciss.subinventory_code = mil.subinventory_code(+)" 
			+ " and   @INV_ORG_ID@ and   @SUBINVNAME@ and   @SERIAL_LIST@" 
			+ " and   @LOCATOR_ID@" 
			+ " order by ciss.vendor_name," 
			+ " ciss.organization_id,ciss.subinventory_code," 
			+ "ciss.locator_id,ciss.inventory_item_id";
		
		
		/**
		 * Base query for items of one organization with cost and category joins. It has no
		 * trailing tokens, so getCateInvItemList adds its category and search filters by appending
		 * " and ..." text. inventory_item_flag falls back to 'N' when stock_enabled_flag is null.
		 */
		private static String SQL_INV_ITEMS_BYCATE = 
			" select msi.inventory_item_id,msi.organization_id,msi.description,msi.segment1," +
			"msi.primary_unit_of_measure,msi.lot_control_code," +  
			"cicd.item_cost,msi.attribute14,msi.primary_uom_code uom_code," +	
			" msi.attribute15,msi.list_price_per_unit,nvl(msi.stock_enabled_flag,'N') inventory_item_flag," + 
			" msi.allow_item_desc_update_flag" + 
			" from mtl_system_items_b msi," + 
			" cst_item_cost_details cicd," +
			" MTL_ITEM_CATEGORIES mic," +   
			" mtl_categories_vl mcv" +
			" where msi.organization_id = @INVORGID@" + 
			" and   msi.organization_id = mic.organization_id" + 
			" and   msi.inventory_item_id = mic.inventory_item_id" +
			" and   msi.organization_id = cicd.organization_id(+)" +
			" and   msi.inventory_item_id = cicd.inventory_item_id(+)" +		
			" and   cicd.cost_type_id(+) = 2" + 
			" and   mcv.category_id = mic.category_id";		

		private static String SQL_ITEM_ONHAND_BYCATE = 
			" select msi.inventory_item_id,msi.organization_id," +
			" msi.lot_control_code," +  
			"msi.description,msi.segment1," + 
			"msi.primary_unit_of_measure,cicd.item_cost,msi.attribute14," + 
			"msi.primary_uom_code uom_code, msi.attribute15" + 
			" from mtl_system_items_b msi," +
			" MTL_ITEM_CATEGORIES mic," +  
			" cst_item_cost_details cicd," +
			" mtl_categories_vl mcv" +
			" where msi.organization_id = @INVORGID@" + 
			" and   exists (select 1 from CINV_PICK_MTL_OHD_V moq" + 
			"              where moq.ORGANIZATION_ID = msi.organization_id" + 
			"              and   moq.INVENTORY_ITEM_ID = msi.inventory_item_id" + 
			"              and   moq.SUBINVENTORY_CODE ='@SUBINVNAME@'" +
			"              and   @LOCCONTROL@)" +
			" and mcv.category_id = mic.category_id" +
			" and mcv.segment1 = '@INVCATEID@'" +					
			" and   msi.organization_id = mic.organization_id" + 
			" and   msi.inventory_item_id = mic.inventory_item_id" +
			" and  cicd.organization_id(+) = msi.organization_id" +
			" and  cicd.inventory_item_id(+) = msi.inventory_item_id" +		
			" and  cicd.cost_type_id(+) = 2";					

		/**
		 * Free-text item search in one organization. The same pattern is matched against the item
		 * code and the description, and no wildcards are added, so the caller's text decides
		 * whether the match is exact or partial.
		 */
		private static String SQL_ITEM_SEARCH = 	
			" select msi.inventory_item_id,msi.organization_id,msi.description," +
			" msi.lot_control_code,msi.segment1,msi.primary_unit_of_measure," +
			"msi.attribute14,msi.primary_uom_code uom_code," + 
			" msi.attribute15,msi.list_price_per_unit, msi.allow_item_desc_update_flag" + 
			" from mtl_system_items_b msi" +
			" where msi.organization_id = @INVORGID@" + 
			" and   (msi.segment1 like '@ITEMSEGMENT1@' or msi.description like '@ITEMDESC@')"; 	
		 // items filtered by the province-defined item category, used by getCateInvItemList
		 private static String SQL_INV_ITEMS_BY_PROVCATE = 
			 " select msi.inventory_item_id,msi.organization_id,msi.description,msi.segment1," + 
			 "msi.primary_unit_of_measure,msi.lot_control_code," + 
			 "cicd.item_cost,msi.attribute14,msi.primary_uom_code uom_code," + 
			 " msi.attribute15,msi.list_price_per_unit,nvl(msi.stock_enabled_flag,'N') inventory_item_flag," +
			 " msi.allow_item_desc_update_flag" +
			 " from mtl_system_items_b msi," +  
			 " cst_item_cost_details cicd," +
			 " QMTL_ITEM_CATEGORIES mic" +
			 " where msi.organization_id = @INVORGID@" +
			 " and   msi.organization_id = cicd.organization_id(+)" +
			 " and   msi.inventory_item_id = cicd.inventory_item_id(+)" +
			 " and   cicd.cost_type_id(+) = 2" +
			 " and   msi.attribute14 = mic.category_id" +
			 " and   (decode(mic.parent_segment1, null, '', mic.parent_segment1 || '.') || mic.segment1) = '@PROV_CATEGORY_ID@'"; 
		 
		 /**
		  * Items of one organization with their cost, outer-joined so that items without a cost
		  * row are kept; it has no category or search tokens.
		  */
		 private static String SQL_INV_ITEMS =
		 " select msi.inventory_item_id,msi.organization_id,msi.description,msi.segment1," +
		 "msi.primary_unit_of_measure,msi.lot_control_code," +  
		 "cicd.item_cost,msi.attribute14,msi.primary_uom_code uom_code," +
		 " msi.attribute15,msi.list_price_per_unit, msi.allow_item_desc_update_flag" + 
		 " from mtl_system_items_b msi, cst_item_cost_details cicd" +
		 " where msi.organization_id = @INVORGID@" + 
		 " and   msi.organization_id = cicd.organization_id(+)" +
		 " and   msi.inventory_item_id = cicd.inventory_item_id(+)" +		
		 " and   cicd.cost_type_id(+) = 2";		 
		 
			/**
			 * On-hand quantity per item, subinventory and locator, with the subinventory and
			 * locator descriptions. The locator join is outer, so rows without a locator keep a
			 * null mil_description. All seven tokens must become full predicates, and results are
			 * sorted by organization, subinventory and locator.
			 */
			private static String SQL_INV_ITEN_ONHAND =
	  		" select moq.INVENTORY_ITEM_ID," +
	  		" moq.ORGANIZATION_ID," +
	  		"moq.SUBINVENTORY_CODE," +
	  		"moq.locator_id," +
	  		"msib.segment1," +
	  		"msib.description," +
	  		" msib.primary_unit_of_measure," +
	  		"sum(moq.total_qoh) TRANSACTION_QUANTITY," +
	  		" msib.attribute15," +
	  		" msi.description msi_description," +
	  		" mil.description mil_description" +
  			" from mtl_system_items_b msib," +
  			" CINV_PICK_MTL_OHD_V moq," +
  			" cst_item_cost_details cicd," +
  			" MTL_ITEM_CATEGORIES mic," +
  			" mtl_categories_vl mcv," +
  			" mtl_secondary_inventories msi," +
  			" mtl_item_locations mil " +
  			" where msib.organization_id = moq.ORGANIZATION_ID" +
  			" and   msib.inventory_item_id = moq.INVENTORY_ITEM_ID" +
  			" and   cicd.cost_type_id(+) = 2" +
  			" and   cicd.organization_id(+) = msib.organization_id" +
  			" and   cicd.inventory_item_id(+) = msib.inventory_item_id" +
  			" and   moq.organization_id = msi.organization_id" +
  			" and   moq.subinventory_code = msi.secondary_inventory_name" +
  			" and   moq.locator_id = mil.inventory_location_id(+) " +
  			" and   @INV_ORG_INFO@" +
  			" and   @SUB_INV_NAME@" +
  			" and   @ITEM_CATEGORY_FROM@" +
  			" and   @ITEM_CATEGORY_TO@" +
  			" and   @ITEM_CODE@" +
  			" and   @ITEM_NAME@" +
  			" and   @LOCATOR_ID@" +
  			" and   mcv.CATEGORY_ID = mic.category_id" +
  			" and   mic.inventory_item_id = moq.INVENTORY_ITEM_ID" +
  			" and   mic.organization_id = moq.ORGANIZATION_ID" +
  			" group by moq.INVENTORY_ITEM_ID, moq.ORGANIZATION_ID," +
			"moq.SUBINVENTORY_CODE," +
			"moq.locator_id," +
			"msib.segment1," +
			"msib.description," +
			" msib.primary_unit_of_measure," +
			" msib.attribute15," +
			" msi.description," +
			" mil.description " +
			" order by moq.ORGANIZATION_ID, moq.SUBINVENTORY_CODE, moq.locator_id";
			
		/**
		 * Rebuilds each item's serial count for a vendor as it stood on a given date. b counts
		 * current serials with quantity > 0. c and d count the inbound and outbound serial
		 * transactions created on or after the date. quantity_pa = b - c + d: for example 100 now,
		 * 20 received since and 5 issued since gives 85. b is inner-joined, so items with no
		 * current serials for the vendor are dropped; c and d are outer-joined, and NVL treats
		 * missing counts as 0.
		 */
		private static String SQL_PA_MOBILE_QUANTITY = 	
			"select a.*, " + 
			"(b.quantity - NVL(c.quantity_in, 0) + NVL(d.quantity_out, 0)) quantity_pa" + 			
			" from (" + 
			" select msib.inventory_item_id," + 
			" msib.segment1," + 
			" msib.description," +  
			" msib.primary_unit_of_measure" + 
			" from mtl_system_items_b msib" + 
			" group by msib.inventory_item_id, msib.segment1, msib.description," + 
			" msib.primary_unit_of_measure" +  
			" ) a," + 
			" ( select inventory_item_id , count(*) quantity" + 
			" from cmcc_item_serial_status " +
			" where vendor_name = '@PROVIDER_NAME@'" + 
			" and quantity > 0" + 
			" group by inventory_item_id" + 
			" ) b," + 
			" ( select inventory_item_id, count(*) quantity_in" + 
			" from cmcc_serial_transactions" + 
			" where trunc(creation_date) >= " + 
			" to_date('@PRICE_ASSURANCE_DATE@', 'YYYY-MM-DD')" + 
			" and  transaction_type in('RCV','IN','EXCHANGEIN')" +
			" group by inventory_item_id" + 
			" ) c," + 
			" ( select inventory_item_id, count(*) quantity_out" + 
			" from cmcc_serial_transactions" + 
			" where trunc(creation_date) >= " + 
			" to_date('@PRICE_ASSURANCE_DATE@', 'YYYY-MM-DD')" + 
			" and  transaction_type in('OUT','RET','EXCHANGEOUT','EXCHANGEIN')" +
			" group by inventory_item_id" + 
			" ) d" + 
			" where a.inventory_item_id = b.inventory_item_id" +  
			" and   a.inventory_item_id = c.inventory_item_id(+)" +  
			" and   a.inventory_item_id = d.inventory_item_id(+)";  
			 
		private static String SQL_ITEMS_ONHAND_BYSERIALS =  
			" select ciss.vendor_name mobile_provider_code," + 
			" ciss.organization_id," +
			"         ciss.subinventory_code," + 
			" ciss.locator_id," + 
			" ciss.inventory_item_id," + 
			"         ciss.po_price," +
			" ciss.serial_no," + 
			" ciss.quantity," +
			" ciss.status" + 
			"  from cmcc_item_serial_status ciss" +
			"  where ciss.organization_id = @INV_ORG_ID@" +
			"   and ciss.subinventory_code = '@SUBINVNAME@'" +
			"   and ciss.serial_no in (@SERIAL_LIST@)" + 
			"   and @LOCATOR_ID@" + 
			"   and ciss.quantity = 1" + 
			"   and ciss.status not in (4,9)" +
			" order by ciss.vendor_name, ciss.organization_id," + 
			"          ciss.subinventory_code,ciss.locator_id," + 
			"          ciss.inventory_item_id";
		
	
	//------------------------------------------
  	//Item Cate
  	//------------------------------------------     
  	public static InvItemList getCardItemList(
  	  		String invOrgID,
  	  	    String cateCode1,
  	  	    String cateCode2,
  	  	    String searchStr,
	  	  	int nBeginRow,
	  	  	int nPageSize) throws Exception {
  		// Card items across the whole organization: no subinventory or locator filter, and items
  		// with zero on-hand quantity are kept.
  		return getInvItemList("CARD", false, invOrgID, null, null, cateCode1, cateCode2, searchStr, nBeginRow, nPageSize);
    }
  	
  	public static InvItemList getCardOnHandItemList(
  	  		String invOrgID,
  	  		String subInvName,
  	  		String invLocID,
  	  	    String cateCode1,
  	  	    String cateCode2,
  	  	    String searchStr,
	  	  	int nBeginRow,
	  	  	int nPageSize) throws Exception {
  	  	// Card items restricted to a subinventory or locator, keeping only rows whose on-hand
  	  	// quantity is non-zero.
  	  	return getInvItemList("CARD", true, invOrgID,subInvName,invLocID,cateCode1, cateCode2, searchStr, nBeginRow, nPageSize);
    }
  	
  	public static InvItemList getCateInvItemList(String invOrgID, String cateCode1, String cateCode2,String searchStr, int nBeginRow, int nPageSize) throws Exception {
  		// An empty organization falls back to the primary inventory organization instead of
  		// raising an error.
  		if(invOrgID==null || invOrgID.length()==0) {
  			invOrgID = InventoryOrg.getPrimaryInvOrgID();
  		}	
  		String sql = null;
  		// The profile chooses between the province category table, matched on "parent.segment"
  		// codes, and the standard segment1/segment2 categories.
  		if (FndProfile.isUseProvItemCategory()) {
  			// use province-defined category
  			sql = PubFunc.replace(SQL_INV_ITEMS_BY_PROVCATE, "@INVORGID@",	sqlValue(invOrgID));
  			// one category
  			if (cateCode1 != null && cateCode1.length() !=0) {
  				// The code is compared with parent_segment1 || '.' || segment1, or with segment1
  				// alone when there is no parent: parent "01" with segment "02" matches "01.02".
  				// cateCode2 is not used in this branch.
  				sql = PubFunc.replace(sql, "@PROV_CATEGORY_ID@", sqlText(cateCode1));
  			} else {
  				// With province categories on, a missing cateCode1 is rejected instead of listing
  				// every item.
  				throw new Exception("InvItemList.isUseProvItemCategory(): 省自定义物料分类传入错误！");
  			}
  		} else {
  			// use standard item categories
  			sql = PubFunc.replace(SQL_INV_ITEMS_BYCATE,"@INVORGID@",sqlValue(invOrgID));
  			// segment2 is filtered only when segment1 is given as well; a cateCode2 on its own is
  			// ignored.
  			if(cateCode1!=null && cateCode1.length() != 0) {
  				sql = sql + " and   mcv.segment1 = '" + sqlText(cateCode1) + "'";
  				if(cateCode2!=null && cateCode2.length() != 0) {
  					sql = sql + " and   mcv.segment2 = '" + sqlText(cateCode2) + "'";
  				}
  			}
  		}
  		
		// The search text is used as-is in both LIKE clauses, so callers add any % themselves.
		if(searchStr!=null && searchStr.length() != 0) {
			 sql = sql + " and   (msi.segment1 like '" + sqlText(searchStr) + "' or msi.description like '" + sqlText(searchStr) + "')";
		}
	  		
		InvItemList itemList = new InvItemList(); 
		// The paged overload loads rows starting at nBeginRow, in pages of nPageSize.
		itemList.iniOAObjectList(sql,"com.obmemex.oa.objects.InvItem", nBeginRow, nPageSize);
		return itemList; 
    }  	
  	//------------------------------------------
  	//Mobile Item Cate
  	//------------------------------------------  

  	public static InvItemList getMobileItemList(
  	  		String invOrgID,
  	  	    String cateCode1,
  	  	    String cateCode2,
  	  	    String searchStr,
	  	  	int nBeginRow,
	  	  	int nPageSize) throws Exception {
  		// Mobile items across the organization; with no category code given, the builder limits
  		// them to the serial-controlled categories.
  		return getInvItemList("MOBILE", false, invOrgID, null, null, cateCode1,cateCode2, searchStr, nBeginRow, nPageSize);
    }
  	  	
  	public static InvItemList getMobileOnhandItemList(
  	  		String invOrgID,
  	  		String subInvName,
  	  		String invLocID,
  	  	    String cateCode1,
  	  	    String cateCode2,
  	  	    String searchStr,
	  	  	int nBeginRow,
	  	  	int nPageSize) throws Exception {
  		// Mobile items with non-zero on-hand quantity, optionally limited to a subinventory and
  		// locator.
  		return getInvItemList("MOBILE", true, invOrgID,subInvName,invLocID,cateCode1,cateCode2,searchStr, nBeginRow, nPageSize);
    }
	  	
   	public InvItem getInvItem(int index) {
		// An out-of-range index returns null instead of throwing: with 3 items, index 3 or -1
		// gives null.
		if (index >=0 && index < size())
			return (InvItem)get(index);
 		return null;
	}

	/**
	 * Doubles every single quote, so the value can sit inside a quoted SQL literal: O'Neil becomes
	 * O''Neil. A null input returns null.
	 */
	private static String sqlText(String value) {
		if (value == null) return null;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\'') sb.append('\'');
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Quotes and escapes a value for a token that is not already wrapped in quotes: 123 becomes
	 * '123'.
	 */
	private static String sqlValue(String value) {
		return value == null ? null : "'" + sqlText(value) + "'";
	}

	/**
	 * Escapes each element of an array in place of a new array; a null array gives null, and null
	 * elements stay null.
	 */
	private static String[] sqlTexts(String[] values) {
		if (values == null) return null;
		String[] result = new String[values.length];
		for (int i = 0; i < values.length; i++) result[i] = sqlText(values[i]);
		return result;
	}
   	
   	/**
   	 * Empty list that the static factories fill through iniOAObjectList.
   	 */
   	public InvItemList () {
   		super();
   	}
   	
   	/**
   	 * Loads, without paging, the items of one category held in one subinventory. A null locator
   	 * means any locator; an empty locator string is not treated as null and becomes the condition
   	 * moq.LOCATOR_ID = ''.
   	 */
   	public InvItemList (
   			String invOrgID,
   			String invSubInvName,
   			String invLocatorID,
   			String categoryID) throws Exception
   	{
   		// The organization token is not quoted in the template, so it takes sqlValue; the category
   		// and subinventory tokens are already quoted, so they take sqlText.
   		String sql = PubFunc.replace(SQL_ITEM_ONHAND_BYCATE, "@INVORGID@", sqlValue(invOrgID));
   		sql = PubFunc.replace(sql, "@INVCATEID@", sqlText(categoryID));
   		sql = PubFunc.replace(sql, "@SUBINVNAME@", sqlText(invSubInvName));
   		if (invLocatorID == null) {
   			sql = PubFunc.replace(sql, "@LOCCONTROL@", " 1 = 1 ");
   		} else {
   			sql = PubFunc.replace(sql, "@LOCCONTROL@", new StringBuffer().append(" moq.LOCATOR_ID = ").append(sqlValue(invLocatorID)).toString());
   		}
   		
   		iniOAObjectList(sql, "com.obmemex.oa.objects.InvItem");
   	}
   	
 	/**
 	 * Shared builder for card and mobile lists: it fills every token of SQL_ITEM_ONHAND_LIST from
 	 * the optional filters, then loads a page. type chooses the default category filter, and
 	 * isOnhand chooses whether rows with zero on-hand quantity are dropped.
 	 */
 	private static InvItemList getInvItemList(	String type, boolean isOnhand, 
									 	String invOrgID, String subInvName,String invLocatorID, 
									 	String cateCode1, String cateCode2, String searchStr,
									 	int nBeginRow,
									 	int nPageSize) throws Exception

	{
	 	// Unlike getCateInvItemList, this builder rejects a missing organization instead of using
	 	// the primary one.
	 	if (invOrgID ==null  || invOrgID.length() == 0) {
	 		throw new Exception("InvItemList.getCardOnhandItemList(): 参数传递错误！");
	 	}
	 	
	 	String sql = null;
	 	sql = PubFunc.replace(SQL_ITEM_ONHAND_LIST, "@INV_ORG_ID@", sqlValue(invOrgID));
	 	// The (+) marker keeps the subinventory condition inside the outer join with moq, so items
	 	// with no stock in that subinventory still appear, with a null total.
	 	if (subInvName != null && subInvName.length() != 0) {
	 		sql = PubFunc.replace(sql, "@SUBINV_NAME@", new StringBuffer().append(" moq.SUBINVENTORY_CODE(+) = '").append(sqlText(subInvName)).append("'").toString());
	 	} else {
	 		sql = PubFunc.replace(sql, "@SUBINV_NAME@", " 1 = 1");
	 	}
	 	
	 	// The locator condition is also kept inside the outer join by the (+) marker, like the
	 	// subinventory condition.
	 	if (invLocatorID != null && invLocatorID.length() != 0) {
	 		sql = PubFunc.replace(sql, "@LOC_CONTROL@",
	 			new StringBuffer().append("  moq.locator_id(+) = ").append(sqlValue(invLocatorID)).toString());
	 	} else {
	 		sql = PubFunc.replace(sql, "@LOC_CONTROL@",  "  1 = 1 ");
	 	}
	 	
	 	String tmp = null;
	 	// An explicit category code takes priority over the type-based default; segment2 counts
	 	// only together with segment1.
	 	if((cateCode1 != null && cateCode1.length() != 0) )	 	{
	 		tmp = new StringBuffer().append(" mcv.segment1 = '").append(sqlText(cateCode1)).append("'").toString();
	 		if (cateCode2 != null && cateCode2.length() != 0) {
	 			tmp = new StringBuffer().append(tmp).append(" and   mcv.segment2 = '").append(sqlText(cateCode2)).append("'").toString();
	 		}
	 	} else {
	 		// no category given: mobiles are the serial-controlled categories, everything else is not
	 		Vector vct = Dictionary.getSerialControlCates();
	 		// With no category code given, the serial-controlled category codes are listed: MOBILE
	 		// keeps only those categories, and any other type excludes them.
	 		String cateStr = PubFunc.Vector2Str(vct,null);
	 		if(type != null && type.length() != 0 ) {
	 			if (type.equalsIgnoreCase("MOBILE")) {
	 				tmp = new StringBuffer().append(" mcv.segment1 in (").append(cateStr).append(")").toString();
	 			} else {
	 				tmp = new StringBuffer().append(" mcv.segment1 not in (").append(cateStr).append(")").toString();
	 			}
	 		} else {
	 			// A null or empty type applies no category filter at all; the public callers pass
	 			// only CARD or MOBILE.
	 			tmp = " 1 = 1 ";
	 		}
	 	}
	 	sql = PubFunc.replace(sql, "@CATEGORY_CTR@", tmp);
	 	
	 	if (searchStr != null && searchStr.length() != 0) {
	 		sql = PubFunc.replace(sql, "@SEARCH_STR@",
	 				new StringBuffer().append(" (msi.segment1 like '").append(sqlText(searchStr)).append("' or msi.description like '").append(sqlText(searchStr)).append("')").toString());
	 	} else {
	 		sql = PubFunc.replace(sql, "@SEARCH_STR@", " 1 = 1 ");
	 	}
	 	
	 	// Drops rows whose on-hand quantity is zero or missing; nvl makes a missing outer-joined
	 	// total count as 0.
	 	if (isOnhand) {
	 			sql = PubFunc.replace(sql, "@ITEM_ONHAND@", "    nvl(moq.total_qoh,0) <> 0 ");
	 	} else {
	 			sql = PubFunc.replace(sql, "@ITEM_ONHAND@", "  1= 1 ");
	 	}
	
		InvItemList itemList = new InvItemList(); 
		itemList.iniOAObjectList(sql, "com.obmemex.oa.objects.InvItem", nBeginRow, nPageSize);
		return itemList;	
	}
  	
	public static InvItemList getInvItemList(
			String invOrgID,String searchStr,
			int nBeginRow, int nPageSize) throws Exception {
		InvItemList itemList = new InvItemList(); 
		// The same escaped search text fills both the item-code pattern and the description
		// pattern.
		String sql = PubFunc.replace(SQL_ITEM_SEARCH,"@INVORGID@",sqlValue(invOrgID));
		sql = PubFunc.replace(sql, "@ITEMSEGMENT1@", sqlText(searchStr));
		sql = PubFunc.replace(sql, "@ITEMDESC@", sqlText(searchStr));
		itemList.iniOAObjectList(sql,"com.obmemex.oa.objects.InvItem", nBeginRow, nPageSize);
		return itemList;	
	}

	/**
	 * Finds serial details for a list of serials, optionally narrowed by organization,
	 * subinventory and locator, and loads every match without paging.
	 */
	public static InvItemList getInvItemListBySerials(String invOrgID,String subInvName, String locatorID, String [] arrSerials) throws Exception {
		String serial = PubFunc.arr2Str(sqlTexts(arrSerials));
		// A single serial is tested with "=", and several serials with "in (...)"; both forms fill
		// the complete @SERIAL_LIST@ predicate.
		if (arrSerials.length==1) {
			serial = new StringBuffer().append(" ciss.serial_no = ").append(serial).append(" ").toString(); 
		} else {
			serial = new StringBuffer().append(" ciss.serial_no in (").append(serial).append(")").toString();
		}
		String sql = PubFunc.replace(SQL_ITEMS_BYSERIALS2, "@SERIAL_LIST@", serial);
		
		// Each optional filter becomes a column condition or " 1 = 1", since every token follows a
		// fixed " and ".
		if (invOrgID != null && invOrgID.length() != 0) {
			sql = PubFunc.replace(sql, "@INV_ORG_ID@", new StringBuffer().append(" ciss.organization_id = ").append(sqlValue(invOrgID)).toString());
		} else {
			sql = PubFunc.replace(sql, "@INV_ORG_ID@", " 1 = 1 ");
		}
		
		if (subInvName != null && subInvName.length() != 0) {
			sql = PubFunc.replace(sql, "@SUBINVNAME@", 	new StringBuffer().append(" ciss.subinventory_code = '").append(sqlText(subInvName)).append("'").toString());
		} else {
			sql = PubFunc.replace(sql, "@SUBINVNAME@", " 1 = 1 ");
		}

	 	if (locatorID != null && locatorID.length() != 0) {
	 		sql = PubFunc.replace(sql, "@LOCATOR_ID@",
	 			new StringBuffer().append(" ciss.locator_id = ").append(sqlValue(locatorID)).toString());
	 	} else {
	 		sql = PubFunc.replace(sql, "@LOCATOR_ID@",  " 1 = 1");
	 	}		
		InvItemList itemList = new InvItemList(); 
		itemList.iniOAObjectList(sql,"com.obmemex.oa.objects.InvItem");
		return itemList;	
	}

	public static InvItemList getInvItemListBySerials(String invOrgID, String subInvName, String locatorID, String serial) throws Exception {
		// Splits a comma-separated serial string and hands the pieces to the array overload:
		// "A1,A2" becomes two serials.
		String [] arrSerials = PubFunc.split(serial,",");
		InvItemList invItemList = getInvItemListBySerials(invOrgID, subInvName, locatorID, arrSerials);
		return invItemList;
	}

	
	/**
	 * Serial lookup with no location filters. Rows come grouped, with a quantity sum and serial
	 * count per location, item and price; the list always goes inside "in (...)".
	 */
	public static InvItemList getInvItemListBySerials(String [] arrSerials) throws Exception {
		String serial = PubFunc.arr2Str(sqlTexts(arrSerials));
		String sql = PubFunc.replace(SQL_ITEMS_BYSERIALS, "@SERIAL_LIST@", serial);
		InvItemList itemList = new InvItemList(); 
		itemList.iniOAObjectList(sql,"com.obmemex.oa.objects.InvItem");
		return itemList;	
	}
  	
  	// ONHAND按照库存组织、子库、物料类别和关键字查询物料信息  ONHAND
	public static InvItemList getOnHandInvItemList(
			 String respID,
			 String userID,
			 String employeeID,
			 String invOrgID,
			 String subInvName,
			 String locatorID,
			 String itemSegment1,
			 String description,
			 String itemCateFrom,
			 String itemCateTo,
			 int nBeginRow,
			 int nPageSize) throws Exception {
		// respID, userID and employeeID are required even when an organization and subinventory
		// are given.
		if (respID == null || respID.length() == 0 || employeeID == null || employeeID.length() ==0 || userID == null || userID.length() == 0) {
			throw new Exception("InvItemList.getOnHandInvItemList(): 参数传递错误！");
		}
		
		String sql = SQL_INV_ITEN_ONHAND;

		// Without an organization, the query covers every organization the responsibility can
		// access.
		if (invOrgID != null && invOrgID.length() != 0 ) {
			sql = PubFunc.replace(sql, "@INV_ORG_INFO@", 	new StringBuffer().append(" moq.ORGANIZATION_ID = ").append(sqlValue(invOrgID)).toString());
		} else {
			String invOrgStr = InventoryOrgList.getCanAccessInvOrgStr(respID);
			sql = PubFunc.replace(sql, "@INV_ORG_INFO@", new StringBuffer().append(" moq.ORGANIZATION_ID in (").append(invOrgStr).append(")").toString());
		}
		
		if (subInvName != null && subInvName.length() != 0) {
			sql = PubFunc.replace(sql, "@SUB_INV_NAME@", new StringBuffer().append(" moq.SUBINVENTORY_CODE = '").append(sqlText(subInvName)).append("'").toString());
		} else {
			// respID and userID are parsed as integers only on this path, so non-numeric values
			// throw NumberFormatException only when no subinventory is given. With the province
			// profile set to "Y", every subinventory is allowed; otherwise the query is limited to
			// the employee's accessible subinventories.
			String profileValue = FndProfile.getProfile(OAConstant.PROFILE_IS_PROVINCE, Integer.parseInt(respID), Integer.parseInt(userID));
			if (profileValue != null && profileValue.equals("Y")) {
				sql = PubFunc.replace(sql, "@SUB_INV_NAME@", " 1 = 1");
			} else {
				String subInvStr = OAPubFunc.getCanAceessSubInv(invOrgID, employeeID);
				sql = PubFunc.replace(sql, "@SUB_INV_NAME@", new StringBuffer().append("  moq.SUBINVENTORY_CODE in (").append(subInvStr).append(")").toString());
			}
		}
		
		
	 	if (locatorID != null && locatorID.length() !=0) {
	 		sql = PubFunc.replace(sql, "@LOCATOR_ID@", new StringBuffer().append(" moq.LOCATOR_ID = ").append(sqlValue(locatorID)).toString());
	 	} else {
	 		sql = PubFunc.replace(sql, "@LOCATOR_ID@", " 1 = 1 ");
	 	}
		
	 	// The category range compares "segment1.segment2" as text, so the order is by string: from
	 	// "01.02" to "01.05" includes "01.03", and "01.10" sorts before "01.2".
	 	if (itemCateFrom != null && itemCateFrom.length() != 0) {
	 		sql = PubFunc.replace(sql, "@ITEM_CATEGORY_FROM@", new StringBuffer().append(" mcv.SEGMENT1 || '.' || mcv.SEGMENT2 >='").append(sqlText(itemCateFrom)).append("'").toString());
	 	} else {
	 		sql = PubFunc.replace(sql, "@ITEM_CATEGORY_FROM@", " 1 = 1");
	 	}
	 	
	 	if (itemCateTo != null && itemCateTo.length() != 0) {
	 		sql = PubFunc.replace(sql, "@ITEM_CATEGORY_TO@", new StringBuffer().append(" mcv.SEGMENT1 || '.' || mcv.SEGMENT2 <='").append(sqlText(itemCateTo)).append("'").toString());
	 	} else {
	 		sql = PubFunc.replace(sql, "@ITEM_CATEGORY_TO@", " 1 = 1");
	 	}
 	
	 	// The item code and the description are LIKE patterns taken as given, with no % added.
	 	if (itemSegment1 != null && itemSegment1.length() != 0) {
	 		sql = PubFunc.replace(sql, "@ITEM_CODE@", new StringBuffer().append(" msib.segment1 like '").append(sqlText(itemSegment1)).append("'").toString());
	 	} else {
	 		sql = PubFunc.replace(sql, "@ITEM_CODE@", " 1 = 1 ");
	 	}
	 	
	 	
	 	if (description != null && description.length() != 0) {
	 		sql = PubFunc.replace(sql, "@ITEM_NAME@", new StringBuffer().append(" msib.description like '").append(sqlText(description)).append("'").toString());
	 	} else {
	 		sql = PubFunc.replace(sql, "@ITEM_NAME@", " 1 = 1 ");
	 	}
	 	InvItemList itemList = new InvItemList(); 
	 	itemList.iniOAObjectList(sql, "com.obmemex.oa.objects.InvItem", nBeginRow, nPageSize);
		return itemList;
	}
  	
  	// ONHAND 通过序列号获取物料信息 ONHAND
  	public static InvItemList getOnHandInvItemListBySerials(
  			String invOrgID,
  			String subInvName,
  			String locatorID,
  			String serials) throws Exception {
  		
	 	// Splits the comma-separated serials; each piece is escaped and listed inside the
	 	// template's "in (...)".
	 	String[] arrSerials = PubFunc.split(serials,",");
	 	
	 	String sql = SQL_ITEMS_ONHAND_BYSERIALS;
	 	sql = PubFunc.replace(sql, "@SERIAL_LIST@", PubFunc.arr2Str(sqlTexts(arrSerials)));
	 	sql = PubFunc.replace(sql, "@INV_ORG_ID@", sqlValue(invOrgID));
	 	// The subinventory is inserted into a quoted token with no empty check, so a null or empty
	 	// value is not turned into " 1 = 1".
	 	sql = PubFunc.replace(sql, "@SUBINVNAME@", sqlText(subInvName));
	 	
	 	if (locatorID != null && locatorID.length() !=0) {
	 		sql = PubFunc.replace(sql, "@LOCATOR_ID@", new StringBuffer().append(" ciss.locator_id = ").append(sqlValue(locatorID)).toString());
	 	} else {
	 		sql = PubFunc.replace(sql, "@LOCATOR_ID@", " 1 = 1");
	 	}
	 	
	 	InvItemList itemList = new InvItemList(); 
	 	itemList.iniOAObjectList(sql, "com.obmemex.oa.objects.InvItem");
	 	return itemList;
  	}
  	
  	// 接口函数：获取手机 Price Assurance 数量
  	public static InvItemList getDateOnMobilePriceAssurance(String providerId, String paDate) throws Exception {
  		// Both the vendor and the date are required, and the date must be YYYY-MM-DD to satisfy
  		// to_date in the template.
  		if (providerId == null || providerId.length() == 0 || paDate == null || paDate.length() == 0) {
  			throw new Exception("InvItemList.getMobileOnPriceAssuranceDate(): 参数传递错误！");
  		}
  		String sql = SQL_PA_MOBILE_QUANTITY;
  		// The vendor value is compared with cmcc_item_serial_status.vendor_name inside quotes, so
  		// it takes sqlText.
  		sql = PubFunc.replace(sql, "@PROVIDER_NAME@", sqlText(providerId));
  		sql = PubFunc.replace(sql, "@PRICE_ASSURANCE_DATE@", sqlText(paDate));
  		InvItemList itemList = new InvItemList();
  		
  		// Loads every item row without paging; quantity_pa is the rebuilt count for the date.
  		itemList.iniOAObjectList(sql, "com.obmemex.oa.objects.InvItem");
  		return itemList;
  	}
  	
  	
}
