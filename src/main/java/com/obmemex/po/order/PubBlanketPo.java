package com.obmemex.po.order;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

/**
 * One blanket PO contract row as returned by the blanket PO list procedure, keeping the raw field
 * list alongside the three trimmed values.
 */
public class PubBlanketPo extends OAObject {

	/**
	 * Blanket PO Description
	 */
	private String blanketPoDesc;

	/**
	 * Blanket PO contract header ID
	 */
	private String blanketPoId;

	/**
	 * Blanket PO Num
	 */
	private String blanketPoNum;

	public String getBlanketPoDesc() {
		return blanketPoDesc;
	}

	public String getBlanketPoId() {
		return blanketPoId;
	}

	public String getBlanketPoNum() {
		return blanketPoNum;
	}

	/**
	 * Called by the list loader for each row; column names must match the procedure's record set.
	 */
	protected void iniObject(SQLRecordSet rs) throws Exception {
		super.setFieldList(new SQLFieldList(rs));
		this.blanketPoId = PubFunc.toTrim(rs.getString("contract_header_id"));//Contract Header ID
		this.blanketPoDesc = PubFunc.toTrim(rs.getString("description"));//Blanket PO Description
		this.blanketPoNum = PubFunc.toTrim(rs.getString("contract_num"));//PO Number
	}
}
