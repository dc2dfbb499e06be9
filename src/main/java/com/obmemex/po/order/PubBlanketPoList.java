/*
 * Loads a page of blanket PO rows for the user's operating organization through a stored
 * procedure, with each row built as a PubBlanketPo. The constructor trims the filters, registers
 * the procedure's IN and OUT parameters and passes them to iniOAObjectList with the row offset,
 * page size and count output name; getPubBlanketPo reads entries back by position.
 */
package com.obmemex.po.order;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class PubBlanketPoList extends OAObjectList {
public PubBlanketPoList(String condition, String type, Profile profile,int row,int pageSize) {
	// There are seven placeholders, one for each parameter registered below, so adding or removing
	// a parameter needs a matching change here.
	String sql = "qpo_generate_req_pkg.get_blanket_po_list(?,?,?,?,?,?,?)";
	try{
		SQLProcedureParameterList pl = new SQLProcedureParameterList();
		pl.setParameter(SQLProcedureParameter.STRING, "p_org_id", PubFunc.toTrim(profile.getOpOrgID()),SQLProcedureParameter.IN);//Organization ID
		pl.setParameter(SQLProcedureParameter.STRING, "p_blanket_po_num", PubFunc.toTrim(condition), SQLProcedureParameter.IN);//Blanket PO Number
		pl.setParameter(SQLProcedureParameter.STRING, "p_blanket_po_type", PubFunc.toTrim(type), SQLProcedureParameter.IN);//Blanket PO Type
		pl.setParameter(SQLProcedureParameter.INTEGER, "p_count", null, SQLProcedureParameter.OUT);//Data list number
		pl.setParameter(SQLProcedureParameter.INTEGER, "p_retcode", null,SQLProcedureParameter.OUT);//Return code
		pl.setParameter(SQLProcedureParameter.STRING, "p_errmsg", null, SQLProcedureParameter.OUT);//Return message
		pl.setParameter(SQLProcedureParameter.OBJECT, "p_recordset", null, SQLProcedureParameter.OUT);//Data list
		// The element class is given as a string, so renaming or moving PubBlanketPo breaks this
		// without a compile error.
		this.iniOAObjectList(sql,pl,"com.obmemex.po.order.PubBlanketPo", row, pageSize,"p_count");
	}catch (Exception ex) {
		ex.printStackTrace();
	}
}
public PubBlanketPoList() {
	super();
}
public PubBlanketPo getPubBlanketPo(int index){
	// Any index outside 0 to size()-1 returns null instead of throwing; on an empty list every
	// index does.
	if(index >= 0 && index < size()){
		return (PubBlanketPo) super.get(index);
	}
	return null;
}
}
