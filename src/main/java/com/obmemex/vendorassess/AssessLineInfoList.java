/*
 * Queries assessment lines with a stored procedure and keeps each row as an AssessLineInfo, read
 * back by index. All four filters are passed straight through, and no startRow or pageSize is
 * given.
 */
package com.obmemex.vendorassess;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class AssessLineInfoList extends OAObjectList {
	
	public AssessLineInfoList(String detailId,
							  String headerId,
							  String assess_content, 
							  String assess_type)
	throws Exception {
		
	    // Eight placeholders match the eight parameters below: four IN filters, then count, record
	    // set, return code and message as OUT.
	    String sql = "QPO_ASSESS_WEB_PKG.Get_Assess_Line( ?,?,?,?,?,?,?,?)";
	    SQLProcedureParameterList pl = new SQLProcedureParameterList();

	    // search para
	    pl.setParameter(SQLProcedureParameter.STRING,  "X_DETAIL_ID", detailId, SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING,  "X_HEADER_ID", headerId, SQLProcedureParameter.IN);
	    
	    pl.setParameter(SQLProcedureParameter.STRING,  "X_ASSESS_CONTENT", assess_content, SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING,  "X_ASSESS_TYPE", assess_type, SQLProcedureParameter.IN);	    
	 	    
	    pl.setParameter(SQLProcedureParameter.INTEGER, "X_count",    null, SQLProcedureParameter.OUT);

	    pl.setParameter(SQLProcedureParameter.OBJECT,  "X_recordset",   null, SQLProcedureParameter.OUT);

	    // return code
	    pl.setParameter(SQLProcedureParameter.INTEGER, "X_retcode",  null, SQLProcedureParameter.OUT);
	    pl.setParameter(SQLProcedureParameter.STRING,  "X_message",   null, SQLProcedureParameter.OUT);

	    iniOAObjectList(sql, pl, "com.obmemex.vendorassess.AssessLineInfo", null);
	    
	}
	
	

    /**
     * Returns null for an index below 0 or at or past size(); with two rows, index 2 gives null.
     */
    public AssessLineInfo getAssessLineInfo(int index) {
        if (index >= 0 && index < this.size()) {
            return (AssessLineInfo)this.get(index);
        }
        else {
            return null;
        }
    }

}
