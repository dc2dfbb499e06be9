/*
 * Holds one buyer plan row as plain strings, including its dates, its budget and actual amounts
 * and its save rate. iniObject fills every field from a record set row by column name, and the
 * setters overwrite single fields afterwards. BuyerPlanList creates these objects by class name
 * from each row of its stored procedure result.
 */
package com.obmemex.buyerplan;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class BuyerPlan extends OAObject {
	
	/**
	 * Each field starts null and stays null until iniObject or its setter assigns it.
	 */
	private String PLAN_ID=null;				//id
	private String PLAN_NAME=null;				//计划名称
	private String PLAN_MAKER=null;				///制定人
	private String BEGIN_DATE=null;				//计划开始时间
	private String FACT_COMPELTE_DATE=null;		//计划完成时间 
	/**
	 * Amounts and the save rate are kept as unparsed strings, so any arithmetic on them needs a
	 * parse at the call site.
	 */
	private String BUDGET_AMOUNT=null;			//预算金额 		
	private String AMOUNT=null;					//实际采购金额 
	private String SAVE_RATE=null;				//节约率
	private String PROJECT_FLAG=null;					//是否为重点项目标识
	private String PROJECT_ID=null;
	private String PROJECT_COMPELETE=null;
	private String STATUS=null;					//状态
	private String FULL_NAME=null;				//制定人
	private String PROJECT_COM_NAME=null;
	private String PROJECT_NAME=null;			//项目名称
	
	public String PROJECT_ID(){
		return PROJECT_COMPELETE;
	}
	
	public String getAMOUNT() {
		return AMOUNT;
	}
	public String getBEGIN_DATE() {
		return BEGIN_DATE;
	}
	public String getBUDGET_AMOUNT() {
		return BUDGET_AMOUNT;
	}
	public String getFACT_COMPELTE_DATE() {
		return FACT_COMPELTE_DATE;
	}
	public String getFULL_NAME() {
		return FULL_NAME;
	}
	public String getPLAN_ID() {
		return PLAN_ID;
	}
	public String getPLAN_MAKER() {
		return PLAN_MAKER;
	}
	public String getPLAN_NAME() {
		return PLAN_NAME;
	}
	public String getPROJECT_COMPELETE() {
		return PROJECT_COMPELETE;
	}
	public String getPROJECT_COM_NAME() {
		return PROJECT_COM_NAME;
	}
	public String getPROJECT_FLAG() {
		return PROJECT_FLAG;
	}
	public String getPROJECT_ID() {
		return PROJECT_ID;
	}
	public String getPROJECT_NAME() {
		return PROJECT_NAME;
	}
	public String getSAVE_RATE() {
		return SAVE_RATE;
	}
	public String getSTATUS() {
		return STATUS;
	}
	/**
	 * The field list is built from the record set before the getValue calls, each of which looks
	 * up a column whose name matches the field name, for example the "PLAN_ID" column into
	 * PLAN_ID.
	 */
	protected void iniObject(SQLRecordSet rs) throws Exception {
		super.setFieldList(new SQLFieldList(rs));
		// The column name strings here must match the procedure's result columns exactly, so
		// renaming a field leaves this mapping unchanged unless the string is edited too.
		PLAN_ID = getValue("PLAN_ID");
		PLAN_NAME = getValue("PLAN_NAME");
		PLAN_MAKER = getValue("PLAN_MAKER");
		BEGIN_DATE = getValue("BEGIN_DATE");
		FACT_COMPELTE_DATE = getValue("FACT_COMPELTE_DATE");
		BUDGET_AMOUNT = getValue("BUDGET_AMOUNT");
		AMOUNT = getValue("AMOUNT");
		SAVE_RATE = getValue("SAVE_RATE");
		PROJECT_FLAG = getValue("PROJECT_FLAG");
		PROJECT_ID = getValue("PROJECT_ID");
		PROJECT_COMPELETE = getValue("PROJECT_COMPELETE");
		STATUS = getValue("STATUS");
		FULL_NAME = getValue("FULL_NAME");
		PROJECT_COM_NAME = getValue("PROJECT_COM_NAME");
		PROJECT_NAME = getValue("PROJECT_NAME");
	}
	public void setAMOUNT(String amount) {
		AMOUNT = amount;
	}
	public void setBEGIN_DATE(String begin_date) {
		BEGIN_DATE = begin_date;
	}
	public void setBUDGET_AMOUNT(String budget_amount) {
		BUDGET_AMOUNT = budget_amount;
	}
	public void setFACT_COMPELTE_DATE(String fact_compelte_date) {
		FACT_COMPELTE_DATE = fact_compelte_date;
	}
	public void setFULL_NAME(String full_name) {
		FULL_NAME = full_name;
	}
	public void setPLAN_ID(String plan_id) {
		PLAN_ID = plan_id;
	}
	public void setPLAN_MAKER(String plan_maker) {
		PLAN_MAKER = plan_maker;
	}
	public void setPLAN_NAME(String plan_name) {
		PLAN_NAME = plan_name;
	}
	public void setPROJECT_COMPELETE(String project_compelete) {
		PROJECT_COMPELETE = project_compelete;
	}
	public void setPROJECT_COM_NAME(String project_com_name) {
		PROJECT_COM_NAME = project_com_name;
	}
	public void setPROJECT_FLAG(String project_flag) {
		PROJECT_FLAG = project_flag;
	}
	public void setPROJECT_ID(String project_id) {
		PROJECT_ID = project_id;
	}
	public void setPROJECT_NAME(String project_name) {
		PROJECT_NAME = project_name;
	}
	public void setSAVE_RATE(String save_rate) {
		SAVE_RATE = save_rate;
	}
	public void setSTATUS(String status) {
		STATUS = status;
	}
}
