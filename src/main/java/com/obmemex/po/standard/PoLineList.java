/*
 * Loads purchase-order lines through the same line-lookup procedure PoLine uses and stores each
 * row as a PoLine element. One constructor fetches the matching rows in one call; another also
 * passes a starting row, a page size and the name of the row-count output parameter; the
 * no-argument constructor makes an empty list with no query.
 */
package com.obmemex.po.standard;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class PoLineList extends OAObjectList {
	public PoLineList(String headerID,String lineId) throws Exception{
            String sql = "qpo_web_line_api.get_line_info( ?,?,?,?,?,? )";
            SQLProcedureParameterList  procedureParameterList = new SQLProcedureParameterList();
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,"p_po_header_id",headerID,SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,"p_po_line_id",lineId,SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,"p_retcode",null,SQLProcedureParameter.OUT);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,"p_message",null,SQLProcedureParameter.OUT);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,"p_rs_count",null,SQLProcedureParameter.OUT);
            procedureParameterList.setParameter(SQLProcedureParameter.OBJECT,"p_recordset",null,SQLProcedureParameter.OUT);
                        // The element class is given by its full name as a string, which has to
                        // match the real class name and package.
                        iniOAObjectList(sql,procedureParameterList,"com.obmemex.po.standard.PoLine",null);
	}
	/**
	 * Same call as above, but every scalar parameter is declared STRING rather than INTEGER.
	 * iniOAObjectList also receives nBeginRow, nPageSize and "p_rs_count", which names the output
	 * that holds the row count.
	 */
	public PoLineList(String headerID,String lineId,int nBeginRow,int nPageSize) throws Exception{
		 String sql = "qpo_web_line_api.get_line_info( ?,?,?,?,?,? )";
		  SQLProcedureParameterList  procedureParameterList = new SQLProcedureParameterList();
		  procedureParameterList.setParameter(SQLProcedureParameter.STRING,"p_po_header_id",headerID,SQLProcedureParameter.IN);
		  procedureParameterList.setParameter(SQLProcedureParameter.STRING,"p_po_line_id",lineId,SQLProcedureParameter.IN);
		  procedureParameterList.setParameter(SQLProcedureParameter.STRING,"p_retcode",null,SQLProcedureParameter.OUT);
		  procedureParameterList.setParameter(SQLProcedureParameter.STRING,"p_message",null,SQLProcedureParameter.OUT);
		  procedureParameterList.setParameter(SQLProcedureParameter.STRING,"p_rs_count",null,SQLProcedureParameter.OUT);
		  procedureParameterList.setParameter(SQLProcedureParameter.OBJECT,"p_recordset",null,SQLProcedureParameter.OUT);
		  iniOAObjectList(sql,procedureParameterList,"com.obmemex.po.standard.PoLine",nBeginRow,nPageSize,"p_rs_count");
	}
	/**
	 * Creates an empty list with no database call.
	 */
	public PoLineList(){
	  
    }
	/**
	 * Indexes out of range give null instead of an exception; the cast relies on every element
	 * being a PoLine.
	 */
	public PoLine getPoLine(int index){
		if(index>=0 && index<this.size())
			return (PoLine)this.get(index);
		else
			return null;
	}
}
