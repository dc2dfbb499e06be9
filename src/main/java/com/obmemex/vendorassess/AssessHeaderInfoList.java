/*
 * Queries assessment headers through one stored procedure and keeps each returned row as an
 * AssessHeaderInfo. The one-argument constructor filters by header ID alone and passes no row
 * range. The eight-argument constructor passes all six filters plus startRow and pageSize, and
 * names X_count as the OUT parameter used for the row count. getAssessHeaderInfo reads the loaded
 * rows back by index.
 */
package com.obmemex.vendorassess;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class AssessHeaderInfoList extends OAObjectList {
	
	/**
	 * Leaves the name, version, date and preparer filters null, so headId is the only filter value
	 * sent; a null headId is sent as null too.
	 */
	public AssessHeaderInfoList(String headId)
	throws Exception {
		
	    // Ten placeholders match the ten parameters below: six IN filters, then count, record set,
	    // return code and message as OUT.
	    String sql = "QPO_ASSESS_WEB_PKG.Get_Assess_Header( ?,?,?,?,?,?,?,?,?,?)";
	    SQLProcedureParameterList pl = new SQLProcedureParameterList();

	    // search para
	    pl.setParameter(SQLProcedureParameter.STRING,  "X_HEADER_ID", headId, SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING,  "X_ASSESS_NAME", null, SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING,  "X_VERSION", null, SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING,  "X_BEGIN_DATE", null, SQLProcedureParameter.IN);	    
	    pl.setParameter(SQLProcedureParameter.STRING,  "X_END_DATE", null, SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING,  "X_PREPARER_ID", null, SQLProcedureParameter.IN);	 
	    
	    pl.setParameter(SQLProcedureParameter.INTEGER, "X_count",    null, SQLProcedureParameter.OUT);

	    pl.setParameter(SQLProcedureParameter.OBJECT,  "X_recordset",   null, SQLProcedureParameter.OUT);

	    // return code
	    pl.setParameter(SQLProcedureParameter.INTEGER, "X_retcode",  null, SQLProcedureParameter.OUT);
	    pl.setParameter(SQLProcedureParameter.STRING,  "X_message",   null, SQLProcedureParameter.OUT);

	    iniOAObjectList(sql, pl, "com.obmemex.vendorassess.AssessHeaderInfo", null);
	    
	}
	/**
	 * startRow and pageSize go to iniOAObjectList unchanged. No range check is made here, so a
	 * value such as a negative startRow reaches it as given.
	 */
	public AssessHeaderInfoList(String headId,
								String assess_name, 
								String version, 
								String begin_date, 
								String end_date, 
								String preparerId,
								int startRow,
								int pageSize)
	throws Exception {
		
	    String sql = "QPO_ASSESS_WEB_PKG.Get_Assess_Header( ?,?,?,?,?,?,?,?,?,?)";
	    SQLProcedureParameterList pl = new SQLProcedureParameterList();

	    // search para
	    pl.setParameter(SQLProcedureParameter.STRING,  "X_HEADER_ID", headId, SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING,  "X_ASSESS_NAME", assess_name, SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING,  "X_VERSION", version, SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING,  "X_BEGIN_DATE", begin_date, SQLProcedureParameter.IN);	    
	    pl.setParameter(SQLProcedureParameter.STRING,  "X_END_DATE", end_date, SQLProcedureParameter.IN);
	    pl.setParameter(SQLProcedureParameter.STRING,  "X_PREPARER_ID", preparerId, SQLProcedureParameter.IN);	 
	    
	    pl.setParameter(SQLProcedureParameter.INTEGER, "X_count",    null, SQLProcedureParameter.OUT);

	    pl.setParameter(SQLProcedureParameter.OBJECT,  "X_recordset",   null, SQLProcedureParameter.OUT);

	    // return code
	    pl.setParameter(SQLProcedureParameter.INTEGER, "X_retcode",  null, SQLProcedureParameter.OUT);
	    pl.setParameter(SQLProcedureParameter.STRING,  "X_message",   null, SQLProcedureParameter.OUT);

	    // The class name is a string literal, so renaming AssessHeaderInfo would not be caught by
	    // the compiler.
	    iniOAObjectList(sql, pl, "com.obmemex.vendorassess.AssessHeaderInfo", startRow, pageSize, "X_count");
	    
	}
	
	

    /**
     * Gives null for an index outside 0 to size()-1; with five rows, index 4 returns the last row
     * and index 5 returns null.
     */
    public AssessHeaderInfo getAssessHeaderInfo(int index) {
        if (index >= 0 && index < this.size()) {
            return (AssessHeaderInfo)this.get(index);
        }
        else {
            return null;
        }
    }

}
