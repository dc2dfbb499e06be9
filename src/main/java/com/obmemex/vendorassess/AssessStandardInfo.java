/*
 * Represents one assessment standard row, all held as Strings: content, type, name, marks, marking
 * rules, remarks, an active date range, and creation and update audit values. Fields are filled
 * only by iniObject from a record set row and read through getters; there are no setters.
 */
package com.obmemex.vendorassess;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class AssessStandardInfo extends OAObject {
	private String ASSESS_ID=null;
	private String ASSESS_CONTENT;
	private String ASSESS_TYPE;
	private String ASSESS_name;
	private String MARKS;
	private String MARK_RULES;
	private String REMARKS;
	private String START_DATE_ACTIVE;
	private String END_DATE_ACTIVE; 
	private String lAST_UPDATE_DATE;
	private String LAST_UPDATED_BY;
	private String CREATION_DATE; 
	private String CREATED_BY; 
		
	/**
	 * ASSESS_ID is null from its declaration and the rest are set to null here, so every getter
	 * returns null until iniObject runs.
	 */
	public AssessStandardInfo(){
		ASSESS_CONTENT=null;
		ASSESS_TYPE=null; 
		ASSESS_name=null; 
		MARKS=null; 
		MARK_RULES=null; 
		REMARKS=null; 
		START_DATE_ACTIVE=null; 
		END_DATE_ACTIVE=null; 
		lAST_UPDATE_DATE=null; 
		LAST_UPDATED_BY=null; 
		CREATION_DATE=null; 
		CREATED_BY=null;
	}


	public String getASSESS_CONTENT() {
		return ASSESS_CONTENT;
	}
	public String getASSESS_ID() {
		return ASSESS_ID;
	}
	public String getASSESS_TYPE() {
		return ASSESS_TYPE;
	}
	public String getASSESS_name() {
		return ASSESS_name;
	}
	public String getCREATED_BY() {
		return CREATED_BY;
	}
	public String getCREATION_DATE() {
		return CREATION_DATE;
	}
	public String getEND_DATE_ACTIVE() {
		return END_DATE_ACTIVE;
	}
	public String getLAST_UPDATED_BY() {
		return LAST_UPDATED_BY;
	}
	/**
	 * Returns the field spelled lAST_UPDATE_DATE, which iniObject fills from the column key with
	 * the same spelling.
	 */
	public String getLAST_UPDATE_DATE() {
		return lAST_UPDATE_DATE;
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
	public String getSTART_DATE_ACTIVE() {
		return START_DATE_ACTIVE;
	}


	/**
	 * The field list from the row is installed before the thirteen getValue lookups. Each key
	 * matches its field's spelling, including ASSESS_name and lAST_UPDATE_DATE.
	 */
	protected void iniObject(SQLRecordSet rs) throws Exception {
        super.setFieldList(new SQLFieldList(rs));
        ASSESS_ID=getValue("ASSESS_ID");
        ASSESS_CONTENT=getValue("ASSESS_CONTENT");
        ASSESS_TYPE=getValue("ASSESS_TYPE");
        ASSESS_name=getValue("ASSESS_name"); 
        MARKS=getValue("MARKS"); 
        MARK_RULES=getValue("MARK_RULES"); 
        REMARKS=getValue("REMARKS"); 
        START_DATE_ACTIVE=getValue("START_DATE_ACTIVE"); 
        END_DATE_ACTIVE=getValue("END_DATE_ACTIVE"); 
        lAST_UPDATE_DATE=getValue("lAST_UPDATE_DATE"); 
        LAST_UPDATED_BY=getValue("LAST_UPDATED_BY"); 
        CREATION_DATE=getValue("CREATION_DATE"); 
        CREATED_BY=getValue("CREATED_BY");

	}
}
