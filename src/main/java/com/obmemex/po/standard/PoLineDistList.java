/*
 * Loads the distribution rows for one PO line through a stored procedure and keeps them as
 * PoLineDist objects in the base list; the fetch happens once, in the constructor.
 */
package com.obmemex.po.standard;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class PoLineDistList extends OAObjectList {
	public PoLineDistList(String lineID) throws Exception{
        String sql = "qpo_web_dist_api.get_ship_dist_info( ?,?,?,?,? )";
        SQLProcedureParameterList  procedureParameterList = new SQLProcedureParameterList();
        procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,"p_po_line_id",lineID,SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,"p_retcode",null,SQLProcedureParameter.OUT);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING,"p_message",null,SQLProcedureParameter.OUT);
        procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,"p_rs_count",null,SQLProcedureParameter.OUT);
        procedureParameterList.setParameter(SQLProcedureParameter.OBJECT,"p_recordset",null,SQLProcedureParameter.OUT);
        // The element class is named by a string literal, so renaming or moving PoLineDist means
        // changing this text too; the null last argument is passed straight to iniOAObjectList.
        iniOAObjectList(sql,procedureParameterList,"com.obmemex.po.standard.PoLineDist",null);
	}
    /**
     * Returns null rather than throwing for an index outside 0 to size()-1, so callers must check
     * the result.
     */
    public PoLineDist getPoLineDist(int index){
		if(index>=0 && index<this.size())
			return (PoLineDist)this.get(index);
		else
			return null;
	}
}
