/*
 * Loads one enabled payment term by its numeric id and keeps term_id, NAME and description as the
 * inherited id, name and description, with the whole row as the field list.
 */
package com.obmemex.oa.objects;

import java.math.BigDecimal;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

/**
 * AP Term
 * 
 */
public class ApTerm extends OAObject {
	/**
	 * SQL :AP TERM by id
	 */
	private static String SQL_AP_TERM
		= "select term_id, name ,description "
		+ "from AP_TERMS where enabled_flag = 'Y'"
		+ "and   term_id = @TERM_ID@";
		
	/**
	 * Cons
	 * 
	 * @param termID
	 * @throws Exception
	 */
	public ApTerm(final String termID) throws Exception {
		if(termID!=null){
			// The id is trimmed and parsed as a BigDecimal, so only a plain number reaches the SQL
			// text: " 7 " becomes "7", and a non-numeric id throws NumberFormatException. A null
			// id skips the query and leaves the object empty.
			String sql = PubFunc.replace(SQL_AP_TERM, "@TERM_ID@", new BigDecimal(termID.trim()).toPlainString());
			super.iniObject(sql);
		}
	}
	
	public ApTerm(){
		
	}
	
	public void iniObject(final SQLRecordSet rs) throws Exception {
		super.setID(rs.getString("term_id"));
		super.setName(rs.getString("NAME"));
		super.setDesc(rs.getString("description"));
		super.setFieldList(new SQLFieldList(rs));
	}
}
