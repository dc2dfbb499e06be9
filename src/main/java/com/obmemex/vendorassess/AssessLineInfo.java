/*
 * Represents one assessment line row, linked to a header by HEADER_ID, with content, type, marks,
 * marking rules, remarks and line number held as Strings. iniObject fills the fields from a record
 * set row, and outside code only reads them through getters.
 */
package com.obmemex.vendorassess;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class AssessLineInfo extends OAObject {
	private String DETAIL_ID=null;
	private String HEADER_ID=null;
	private String ASSESS_CONTENT;
	private String ASSESS_TYPE;
	private String ASSESS_name;
	private String MARKS;
	private String MARK_RULES;
	private String REMARKS;
	private String LINE_NUM; 
	
		
	/**
	 * DETAIL_ID and HEADER_ID get null at declaration and the rest get it here, so all stay null
	 * until iniObject runs.
	 */
	public AssessLineInfo(){
		ASSESS_CONTENT=null;
		ASSESS_TYPE=null; 
		ASSESS_name=null; 
		MARKS=null; 
		MARK_RULES=null; 
		REMARKS=null; 
		LINE_NUM=null;
	}

    public String MARKS() {
		return DETAIL_ID;
	}
	public String getASSESS_CONTENT() {
		return ASSESS_CONTENT;
	}
	public String getASSESS_TYPE() {
		return ASSESS_TYPE;
	}
	public String getASSESS_name() {
		return ASSESS_name;
	}
	public String getDETAIL_ID() {
		return DETAIL_ID;
	}
	public String getHEADER_ID() {
		return HEADER_ID;
	}
	public String getLINE_NUM() {
		return LINE_NUM;
	}
	public String getMARKS() {
		return MARKS;
	}
	public String getMARK_RULES() {
		return MARK_RULES;
	}
	public String getREMARKS() {
		return REMARKS;
	}


	/**
	 * Builds the field list before reading any column; ASSESS_name is looked up with that exact
	 * mixed-case key.
	 */
	protected void iniObject(SQLRecordSet rs) throws Exception {
        super.setFieldList(new SQLFieldList(rs));
        DETAIL_ID=getValue("DETAIL_ID");
        HEADER_ID=getValue("HEADER_ID");
        ASSESS_CONTENT=getValue("ASSESS_CONTENT");
        ASSESS_TYPE=getValue("ASSESS_TYPE"); 
        ASSESS_name=getValue("ASSESS_name"); 
        MARKS=getValue("MARKS"); 
        MARK_RULES=getValue("MARK_RULES"); 
        REMARKS=getValue("REMARKS"); 
        LINE_NUM=getValue("LINE_NUM");

	}
}
