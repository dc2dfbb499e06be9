/*
 * Represents one assessment header row, all held as Strings: name, version, preparer, in-use flag,
 * six grade specifications and an active date range. Values arrive only through iniObject, which
 * an object list calls with the current record set row. There are getters but no setters, so
 * outside code can only read an instance once it is filled.
 */
package com.obmemex.vendorassess;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class AssessHeaderInfo extends OAObject {
	private String HEADER_ID=null;
	private String ASSESS_NAME;
	private String VERSION;
	private String PREPARER_ID;
	private String FULL_NAME;
	private String IN_USE_FLAG;
	private String GRADE_SPEC1;
	private String GRADE_SPEC2;
	private String GRADE_SPEC3;
	private String GRADE_SPEC4;
	private String GRADE_SPEC5;
	private String GRADE_SPEC6;
	private String START_DATE_ACTIVE;
	private String END_DATE_ACTIVE;
	
		
	/**
	 * Sets the remaining fields to null explicitly. HEADER_ID gets null at its declaration, so
	 * every field is null until iniObject runs.
	 */
	public AssessHeaderInfo(){
		ASSESS_NAME=null;
		VERSION=null; 
		PREPARER_ID=null; 
		FULL_NAME=null; 
		IN_USE_FLAG=null; 
		GRADE_SPEC1=null; 
		GRADE_SPEC2=null; 
		GRADE_SPEC3=null; 
		GRADE_SPEC4=null; 
		GRADE_SPEC5=null; 
		GRADE_SPEC6=null; 
		START_DATE_ACTIVE=null; 
		END_DATE_ACTIVE=null;
	}
    public String getASSESS_NAME() {
		return ASSESS_NAME;
	}
	public String getEND_DATE_ACTIVE() {
		return END_DATE_ACTIVE;
	}
	public String getFULL_NAME() {
		return FULL_NAME;
	}
	public String getGRADE_SPEC1() {
		return GRADE_SPEC1;
	}
	public String getGRADE_SPEC2() {
		return GRADE_SPEC2;
	}
	public String getGRADE_SPEC3() {
		return GRADE_SPEC3;
	}
	public String getGRADE_SPEC4() {
		return GRADE_SPEC4;
	}
	public String getGRADE_SPEC5() {
		return GRADE_SPEC5;
	}
	public String getGRADE_SPEC6() {
		return GRADE_SPEC6;
	}
	public String getHEADER_ID() {
		return HEADER_ID;
	}
	public String getIN_USE_FLAG() {
		return IN_USE_FLAG;
	}
	public String getPREPARER_ID() {
		return PREPARER_ID;
	}
	public String getSTART_DATE_ACTIVE() {
		return START_DATE_ACTIVE;
	}
	public String getVERSION() {
		return VERSION;
	}


	/**
	 * The field list is built from the row before any getValue call, and each field reads the
	 * column with its own upper-case name. START_DATE_ACTIVE and END_DATE_ACTIVE stay text, so
	 * date comparisons need parsing.
	 */
	protected void iniObject(SQLRecordSet rs) throws Exception {
        super.setFieldList(new SQLFieldList(rs));
        HEADER_ID=getValue("HEADER_ID");
        ASSESS_NAME=getValue("ASSESS_NAME");
        VERSION=getValue("VERSION"); 
        PREPARER_ID=getValue("PREPARER_ID"); 
        FULL_NAME=getValue("FULL_NAME"); 
        IN_USE_FLAG=getValue("IN_USE_FLAG"); 
        GRADE_SPEC1=getValue("GRADE_SPEC1"); 
        GRADE_SPEC2=getValue("GRADE_SPEC2"); 
        GRADE_SPEC3=getValue("GRADE_SPEC3"); 
        GRADE_SPEC4=getValue("GRADE_SPEC4"); 
        GRADE_SPEC5=getValue("GRADE_SPEC5"); 
        GRADE_SPEC6=getValue("GRADE_SPEC6"); 
        START_DATE_ACTIVE=getValue("START_DATE_ACTIVE"); 
        END_DATE_ACTIVE=getValue("END_DATE_ACTIVE");

	}
}
