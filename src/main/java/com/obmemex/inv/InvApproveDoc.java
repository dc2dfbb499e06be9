/*
 * Loads one approval document header from QINV_APPROVE_HEADER, outer-joined to the vendor name,
 * the source and target organization names and three employee names. It reports whether the
 * document is archived and whether a given employee may edit it. The String constructor validates
 * the header ID as a long and substitutes it into the query before calling the inherited
 * iniObject(String). iniObject(SQLRecordSet) maps a row's header ID, document number and
 * description and keeps every column as a field list for getValue.
 */
package com.obmemex.inv;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class InvApproveDoc extends OAObject{
	//	商品配送表头信息，它的Name=Doc_Number,Description=Doc_Desc
	private static String SQL_APPROVE_DOC =
		"   SELECT QAH.*," +
		"PV.VENDOR_NAME,OOD1.ORGANIZATION_NAME FROM_INV_ORG_NAME ," +
		"OOD2.ORGANIZATION_NAME TO_INV_ORG_NAME," +
		" HE1.full_name PREV_EMPLOYEE_NAME," +
		" HE2.FULL_NAME REQ_EMPLOYEE_NAME," +
		" HE3.FULL_NAME CURR_EMPLOYEE_NAME" +
		" FROM " +
		" \tQINV_APPROVE_HEADER QAH, " +
		"\t\tPO_VENDORS PV, " +
		
		"\t\tORG_ORGANIZATION_DEFINITIONS OOD1, " +
		"\t\tORG_ORGANIZATION_DEFINITIONS OOD2, " +
		
		"\t\thr_employees HE1, " +
		"\t\thr_employees HE2, " +
		"\t\thr_employees HE3" +
		" WHERE " +
		"\tQAH.VENDOR_ID = PV.VENDOR_ID(+) AND" +
		"\tQAH.FROM_ORGANIZATION_ID = OOD1.ORGANIZATION_ID(+) AND" +
		"    QAH.TO_ORGANIZATION_ID = OOD2.ORGANIZATION_ID(+) AND" +
		"    QAH.PREV_EMPLOYEE_ID  = HE1.employee_id(+) AND" +
		"    QAH.REQ_EMPLOYEE_ID   = HE2.employee_id(+) AND" +
		"    QAH.curr_employee_id  = HE3.employee_id(+) AND" +
		"    QAH.INV_APPROVE_HEADER_ID = @INV_APPROVE_HEADER_ID@";
	
	public InvApproveDoc(String invApproveHeaderID) throws Exception{
		if((invApproveHeaderID==null) || (invApproveHeaderID.length()==0)){
			throw new Exception("com.obmemex.inv.InvApproveDoc.InvApproveDoc():参数传递错误！");
		}
		long headerID;
		try{
			// Parsing to long means only digits reach the query: " 42 " becomes 42, while "4a"
			// throws the same exception as an empty ID.
			headerID = Long.parseLong(invApproveHeaderID.trim());
		}catch(NumberFormatException e){
			throw new Exception("com.obmemex.inv.InvApproveDoc.InvApproveDoc():参数传递错误！");
		}
		// The (+) outer joins keep the header row even when the vendor, organization or employee
		// lookups find nothing; those name columns then come back null.
		String sql = PubFunc.replace(SQL_APPROVE_DOC, "@INV_APPROVE_HEADER_ID@", String.valueOf(headerID));
		iniObject(sql);
	}
	
	public InvApproveDoc(){
		super();
	}
	
	public String getApproveLevel(){
		return getValue("approve_level");
	}
	
	public String getApprovingEmployeeID(){
		return getValue("curr_employee_id");
	}
	
	/**
	 * Uses the headerID argument, not this document's own ID.
	 */
	public InvApproveLineList getInvApproveLineList(String headerID) throws Exception{
		return new InvApproveLineList(headerID);
	}
	
	public void iniObject(SQLRecordSet rs) throws Exception{
	  	setID(rs.getString("INV_APPROVE_HEADER_ID"));
	  	setName(rs.getString("Doc_Number"));
	  	setDesc(rs.getString("Doc_Desc")); 
		super.setFieldList(new SQLFieldList(rs));
	}
	
	/**
	 * Counts as archived unless archive_flag is null or exactly "N"; for example, "Y" or "n" both
	 * count as archived.
	 */
	public boolean isDocArchived(){
		String achiveFlag = getValue("archive_flag");
		if((achiveFlag==null) || achiveFlag.equals("N")){
			return false;
		}else{
			return true;
		}
	}

	/**
	 * A null or empty employeeID throws, and an archived document is never editable. Otherwise
	 * editing is allowed when no current approver is set or the approver's ID equals employeeID.
	 */
	public boolean isDocCanEdit(String employeeID) throws Exception{
		if((employeeID == null) || employeeID.equals("")){
			throw new Exception("com.obmemex.inv.InvApproveDoc.isDocCanEdit():参数传递错误！");
		}else{
			if(this.isDocArchived()){ //是否已经归档
				return false;
			}else{//是否当前用户有权限修改
				String currentEmployee = this.getApprovingEmployeeID();
				if((currentEmployee != null) && !currentEmployee.equals(employeeID)){
					return false;
				}else{
					return true;
				}
			}
		}
	}
	

}
