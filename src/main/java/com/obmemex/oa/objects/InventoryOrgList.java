/*
 * Builds lists of inventory organizations from fixed or assembled SQL, or from two stored
 * procedures, and hands each query to the inherited iniOAObjectList so every row becomes a
 * com.obmemex.oa.objects.InventoryOrg. Constructors run their query at once. Static factories
 * instead create an empty list with the no-argument constructor and then fill it. Every
 * caller-supplied ID passes through toSQLLiteral before it goes into SQL text, and results are
 * read back by position through getInvOrg or the inherited size and get.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

/**
 * List of inventory organizations; every query here maps each row to a
 * com.obmemex.oa.objects.InventoryOrg through iniOAObjectList.
 */
public class InventoryOrgList extends OAObjectList {

	private static String SQL_INV_ORG_ALL = " select ood.ORGANIZATION_ID,"
			+ "ood.ORGANIZATION_CODE,"
			+ "ood.ORGANIZATION_NAME NAME ,"
			+ "ood.OPERATING_UNIT,"
			+ "fspa.bill_to_location_id"
			+ " from org_organization_definitions ood, financials_system_params_all fspa"
			+ " where fspa.org_id = @OP_ORG_ID@"
			+ " and   fspa.set_of_books_id = ood.SET_OF_BOOKS_ID";

	private static String SQL_ORGTRANSER_FROM_ORG = " select ood.ORGANIZATION_ID,"
			+ "ood.ORGANIZATION_CODE,"
			+ "ood.ORGANIZATION_NAME NAME ,"
			+ "ood.OPERATING_UNIT"
			+ " from MTL_SHIPPING_NETWORK_VIEW msnv, "
			+ "\t org_organization_definitions  ood "
			+ "where msnv.from_organization_id = ood.ORGANIZATION_ID "
			+ "and   msnv.TO_ORGANIZATION_ID   = @TO_ORG_ID@ "
			+ "order by ood.ORGANIZATION_CODE";

	private static String SQL_ORGTRANSER_TO_ORG = " select ood.ORGANIZATION_ID,"
			+ "ood.ORGANIZATION_CODE,"
			+ "ood.ORGANIZATION_NAME NAME ,"
			+ "ood.OPERATING_UNIT"
			+ " from MTL_SHIPPING_NETWORK_VIEW msnv, "
			+ "\t org_organization_definitions  ood "
			+ "where msnv.from_organization_id = @FROM_ORG_ID@ "
			+ "and   msnv.TO_ORGANIZATION_ID   =ood.ORGANIZATION_ID "
			+ "order by ood.ORGANIZATION_CODE";

	/**
	 * Organizations where the item is defined, excluding the primary organization;
	 * OAConstant.INV_PRIMARY_ORG_CODE is read once when this class initializes, so a later
	 * reassignment of that non-final field does not reach this text.
	 */
	private static String SQL_SHIPTO_ORG1 = new StringBuffer()
			.append(
					" select ood.ORGANIZATION_ID,ood.ORGANIZATION_CODE,ood.ORGANIZATION_NAME NAME ,ood.OPERATING_UNIT")
			.append(" from mtl_system_items_b msib")
			.append(", \t org_organization_definitions ood")
			.append(" where msib.inventory_item_id = @ITEM_ID@")
			.append(" and   ood.ORGANIZATION_ID = msib.organization_id")
			.append(" and   ood.ORGANIZATION_CODE <> '"
					+ OAConstant.INV_PRIMARY_ORG_CODE + "'").append(
					" order by organization_code").toString();

	/**
	 * Fallback when no item is given: every organization except the primary one, sorted by code.
	 */
	private static String SQL_SHIPTO_ORG2 = new StringBuffer()
			.append(
					" select ood.ORGANIZATION_ID,ood.ORGANIZATION_CODE,ood.ORGANIZATION_NAME NAME ,ood.OPERATING_UNIT")
			.append(" from  org_organization_definitions ood")
			.append(" where ood.ORGANIZATION_CODE <> '"
					+ OAConstant.INV_PRIMARY_ORG_CODE + "'").append(
					" order by organization_code").toString();

	/**
	 * constructor
	 * 
	 * @param type
	 *            : query type, "Resp" or "Card"
	 * @param value
	 *            : responsibility ID
	 * @exception Exception
	 *  
	 */
	public InventoryOrgList(String type, String value) throws Exception {
		// Only the types "Resp" and "Card", in any letter case, assign a query here.
		String sql = null;

		if (type == null)
			throw new Exception("InventoryOrgList: type is null");

		// Both branches select the same columns from organizations the responsibility can access;
		// "Card" also keeps only codes containing the letter C anywhere, such as 10C, and leaves
		// rows unsorted, while "Resp" orders by code.
		if (type.equalsIgnoreCase("Resp"))
			sql = new StringBuffer().append(
					" select hou.name,mp.organization_id,mp.organization_code")
					.append(" from MTL_PARAMETERS mp,")
					.append(" hr_organization_units hou,").append(
							" org_access_v oav").append(
							" where mp.organization_id = hou.organization_id")
					.append(" and   oav.ORGANIZATION_ID = mp.organization_id")
					.append(" and   oav.RESPONSIBILITY_ID = ").append(toSQLLiteral(value))
					.append(" order by mp.ORGANIZATION_CODE").toString();
		else if (type.equalsIgnoreCase("Card"))
			sql = new StringBuffer().append(
					" select hou.name,mp.organization_id,mp.organization_code")
					.append(" from MTL_PARAMETERS mp,")
					.append(" hr_organization_units hou,").append(
							" org_access_v oav").append(
							" where mp.organization_id = hou.organization_id")
					.append(" and   oav.ORGANIZATION_ID = mp.organization_id")
					.append(" and   oav.RESPONSIBILITY_ID = ")
					.append(toSQLLiteral(value))
					.append(" and   mp.organization_code like '%C%'")
					.toString();

		iniOAObjectList(sql, "com.obmemex.oa.objects.InventoryOrg");
	}

	/**
	 * constructor
	 * 
	 * @param opOrgID,
	 *            operating unit ID
	 * @exception Exception
	 *  
	 */
	public InventoryOrgList(String opOrgID) throws Exception {
		// An empty operating unit ID is rejected here rather than producing a query that matches
		// nothing.
		if ((opOrgID == null) || (opOrgID.length() == 0))
			throw new Exception("InventoryOrgList.InventoryOrgList(): 参数传递错误！");

		String sql = PubFunc.replace(SQL_INV_ORG_ALL, "@OP_ORG_ID@", toSQLLiteral(opOrgID));
		iniOAObjectList(sql, "com.obmemex.oa.objects.InventoryOrg");
	}

	/**
	 * Turns a value into a quoted SQL string literal by doubling embedded single quotes, so a'b
	 * becomes 'a''b'; a null becomes the bare keyword null, and a comparison such as = null
	 * matches no rows in SQL, so a null ID gives an empty result rather than an error.
	 */
	private static String toSQLLiteral(String value) {
		if (value == null)
			return "null";
		return "'" + value.replace("'", "''") + "'";
	}

	/**
	 * constructor
	 * 
	 *  
	 */
	public InventoryOrgList() throws Exception {
	}

	/**
	 * 得到这个职责可访问的组织ID串（逗号分隔）
	 * 
	 * @param respID :
	 *            职责ID
	 * @exception Exception :
	 */
	public static String getCanAccessInvOrgStr(String respID) throws Exception {
		// Stays null when the responsibility reaches no organization, so callers get null rather
		// than an empty string.
		String retStr = null;
		InventoryOrg invOrg = null;

		InventoryOrgList invOrgList = new InventoryOrgList("Resp", respID);

		// Joins the IDs with commas and no spaces: IDs 101 and 205 give "101,205", and a single ID
		// comes back alone.
		for (int i = 0; i < invOrgList.size(); i++) {
			invOrg = invOrgList.getInvOrg(i);
			if (retStr == null)
				retStr = invOrg.getID();
			else
				retStr = new StringBuffer().append(retStr).append(",").append(
						invOrg.getID()).toString();
		}
		return retStr;
	}

	/**
	 * 根据序号得到一个库存组织对象
	 * 
	 * @param index
	 *            :
	 * @return: 如果找不到则返回null
	 *  
	 */
	public InventoryOrg getInvOrg(int index) {
		InventoryOrg ret;

		// Out-of-range indexes, including negative ones, return null instead of throwing.
		if ((index >= 0) && (index < this.size())) {
			ret = (InventoryOrg) get(index);
			return ret;
		}

		return null;
	}

	/**
	 * 取得请求单下可订货的组织对象的集合
	 * 
	 * @param userID :
	 *            用户ID
	 * @param respID :
	 *            职责ID
	 * @param reqHeaderID :
	 *            请求单ID
	 * @param itemID :
	 *            物料ID
	 * @exception Exception :
	 *  
	 */
	public static InventoryOrgList getReqInvOrgList(String userID,
			String respID, String reqHeaderID, String itemID) throws Exception {

		// Four string inputs, then OUT parameters for a return code, a message and a record set
		// object.
		SQLProcedureParameterList pl = new SQLProcedureParameterList();

		pl.setParameter(SQLProcedureParameter.STRING, "p_user_id", userID,
				SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING, "p_resp_id", respID,
				SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING, "p_req_header_id",
				reqHeaderID, SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING, "p_item_id", itemID,
				SQLProcedureParameter.IN);
		// OUTPUT
		pl.setParameter(SQLProcedureParameter.INTEGER, "p_retcode", null,
				SQLProcedureParameter.OUT);
		pl.setParameter(SQLProcedureParameter.STRING, "p_message", null,
				SQLProcedureParameter.OUT);
		pl.setParameter(SQLProcedureParameter.OBJECT, "p_recordset", null,
				SQLProcedureParameter.OUT);

		String sql = new StringBuffer().append("QPO_WEB_REQ_PKG").append(".")
				.append("get_organization_list").append("(").append(
						pl.getQuestionStr()).append(")").toString();

		// The no-argument constructor runs no query, so the list stays empty until the procedure
		// call below fills it.
		InventoryOrgList orgList = new InventoryOrgList();

		orgList.iniOAObjectList(sql, pl, "com.obmemex.oa.objects.InventoryOrg",
				null);

		return orgList;
	}

	/**
	 * 取得可以发放物料的组织对象的的集合
	 * 
	 * @param itemID :
	 *            物料ID
	 * @exception Exception :
	 *  
	 */
	public static InventoryOrgList getShiptoInvOrgList(String itemID)
			throws Exception {
		// VARIABLES
		String sql = null;

		// A null or empty item ID selects the unfiltered query instead of failing.
		if ((itemID != null) && (itemID.length() != 0))
			sql = PubFunc.replace(SQL_SHIPTO_ORG1, "@ITEM_ID@", toSQLLiteral(itemID));
		else
			sql = SQL_SHIPTO_ORG2;

		InventoryOrgList orgList = new InventoryOrgList();
		orgList.iniOAObjectList(sql, "com.obmemex.oa.objects.InventoryOrg");

		return orgList;
	}

	/**
	 * 取得可以发放物料的组织对象的的集合
	 * 
	 * @param userID :
	 *            用户ID
	 * @param respID :
	 *            职责ID
	 * @param itemID :
	 *            物料ID
	 * @exception Exception :
	 *  
	 */
	public static InventoryOrgList getShiptoInvOrgList(String userID,
			String respID, String itemID) throws Exception {
		// Same shape as getReqInvOrgList but with no requisition header ID, and with OUT
		// parameters named x_flag and x_msg for a different procedure.
		SQLProcedureParameterList pl = new SQLProcedureParameterList();

		pl.setParameter(SQLProcedureParameter.STRING, "p_user_id", userID,
				SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING, "p_resp_id", respID,
				SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING, "p_item_id", itemID,
				SQLProcedureParameter.IN);

		// OUTPUT
		pl.setParameter(SQLProcedureParameter.INTEGER, "x_flag", null,
				SQLProcedureParameter.OUT);
		pl.setParameter(SQLProcedureParameter.STRING, "x_msg", null,
				SQLProcedureParameter.OUT);
		pl.setParameter(SQLProcedureParameter.OBJECT, "p_recordset", null,
				SQLProcedureParameter.OUT);

		String sql = new StringBuffer().append("QPO_PUBLIC_API").append(".")
				.append("get_organization_sec").append("(").append(
						pl.getQuestionStr()).append(")").toString();

		InventoryOrgList orgList = new InventoryOrgList();
		orgList.iniOAObjectList(sql, pl, "com.obmemex.oa.objects.InventoryOrg",
				null);

		return orgList;
	}

	/**
	 * 取得可转出的组织
	 * 
	 * @param toInvOrgID :
	 *            可转入的组织ID
	 * @exception Exception :
	 *  
	 */
	public static InventoryOrgList getTransferFromInvOrgList(String toInvOrgID)
			throws Exception {
		// Null or empty IDs throw before any SQL is built.
		if ((toInvOrgID == null) || toInvOrgID.equals(""))
			throw new Exception(
					"InventoryOrgList.getTransferFromInvOrgList: 参数传递错误！");

		String sql = PubFunc.replace(SQL_ORGTRANSER_FROM_ORG, "@TO_ORG_ID@",
				toSQLLiteral(toInvOrgID));

		InventoryOrgList orgList = new InventoryOrgList();
		orgList.iniOAObjectList(sql, "com.obmemex.oa.objects.InventoryOrg");

		return orgList;
	}

	/**
	 * 取得可转入的组织
	 * 
	 * @param fromInvOrgID :
	 *            可转出的组织ID
	 * @exception Exception :
	 *  
	 */
	public static InventoryOrgList getTransferToInvOrgList(String fromInvOrgID)
			throws Exception {
		// Same null and empty check as getTransferFromInvOrgList.
		if ((fromInvOrgID == null) || fromInvOrgID.equals(""))
			throw new Exception(
					"InventoryOrgList.getTransferToInvOrgList: 参数传递错误！");

		String sql = PubFunc.replace(SQL_ORGTRANSER_TO_ORG, "@FROM_ORG_ID@",
				toSQLLiteral(fromInvOrgID));

		InventoryOrgList orgList = new InventoryOrgList();
		orgList.iniOAObjectList(sql, "com.obmemex.oa.objects.InventoryOrg");

		return orgList;
	}

}
