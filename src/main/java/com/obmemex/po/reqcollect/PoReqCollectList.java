/*
 * Runs a database procedure that returns requisition interface lines matching search criteria, and
 * turns each returned row into a ReqVo. listPoReq takes the employee id from the Profile and ten
 * filters from a ReqVo, registers them with four output parameters, and hands the call text to a
 * PrcRecordSet, built with or without paging arguments. The mapped list is returned. The record
 * set and a total count taken from the first procedure message are kept in fields, so
 * getPrcRecordSet and getRecortCount reflect the most recent call.
 */
package com.obmemex.po.reqcollect;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.FuncString;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.util.List;
import java.util.Vector;

public class PoReqCollectList extends OAObjectList
{
	/**
	 * Reached only through its getter and setter here; listPoReq never assigns it.
	 */
	private String oraMsg;
	/**
	 * Replaced on every listPoReq call as soon as the record set is built, even if the call later
	 * throws.
	 */
	private PrcRecordSet prcRecordSet = null;
	/**
	 * Set only when the record set carries a message list; otherwise it keeps the value from the
	 * previous call, starting at 0.
	 */
	private int recortCount = 0;

	public String getOraMsg()
	{
		return oraMsg;
	}
	public PrcRecordSet getPrcRecordSet() {
		return prcRecordSet;
	}

	public int getRecortCount() {
		return recortCount;
	}
	
	/**
	 * Queries the requisition interface lines matching the given criteria.
	 * A pageSize of -1 returns all lines; the total count is stored in recortCount.
	 */
	public List listPoReq(ReqVo reqVo,Profile profile,int beginNum,int pageSize) throws Exception {	
		List poReqList = new Vector();
		PrcRecord prcRecord;
		SQLProcedureMessageList messageList = null;
		try {
			//Exec cursor for querying the requisition lines
			SQLProcedureParameterList paraList = new SQLProcedureParameterList();
			// The signed-in employee comes from the Profile, while the next ten inputs are filters
			// copied from reqVo; each value passes through PubFunc.toTrim first.
			paraList.setParameter(SQLProcedureParameter.STRING, "p_curr_employee_id", PubFunc.toTrim(profile.getEmployeeID()), SQLProcedureParameter.IN);
			paraList.setParameter(SQLProcedureParameter.STRING, "p_request_id_from", PubFunc.toTrim(reqVo.getRequestIdFrom()), SQLProcedureParameter.IN);
			paraList.setParameter(SQLProcedureParameter.STRING, "p_request_id_to", PubFunc.toTrim(reqVo.getRequestIdTo()), SQLProcedureParameter.IN);			
			paraList.setParameter(SQLProcedureParameter.STRING, "p_header_status", PubFunc.toTrim(reqVo.getHeaderStatus()), SQLProcedureParameter.IN);			
			paraList.setParameter(SQLProcedureParameter.STRING, "p_description", PubFunc.toTrim(reqVo.getDescription()), SQLProcedureParameter.IN);			
			paraList.setParameter(SQLProcedureParameter.STRING, "p_item_number", PubFunc.toTrim(reqVo.getItemNum()), SQLProcedureParameter.IN);			
			paraList.setParameter(SQLProcedureParameter.STRING, "p_category_id", PubFunc.toTrim(reqVo.getItemCategoryId()), SQLProcedureParameter.IN);			
			paraList.setParameter(SQLProcedureParameter.STRING, "p_item_description", PubFunc.toTrim(reqVo.getItemDescription()), SQLProcedureParameter.IN);			
			paraList.setParameter(SQLProcedureParameter.STRING, "p_organization_code", PubFunc.toTrim(reqVo.getOrganizationCode()), SQLProcedureParameter.IN);
			paraList.setParameter(SQLProcedureParameter.STRING, "p_vendor_name", PubFunc.toTrim(reqVo.getVendorName()), SQLProcedureParameter.IN);
			paraList.setParameter(SQLProcedureParameter.STRING, "p_project_id", PubFunc.toTrim(reqVo.getProjectId()), SQLProcedureParameter.IN);
			// Four output parameters follow; p_count is also the name handed to both PrcRecordSet
			// constructors below.
			paraList.setParameter(SQLProcedureParameter.INTEGER, "p_count",null, SQLProcedureParameter.OUT);
			paraList.setParameter(SQLProcedureParameter.INTEGER, "p_retcode", null, SQLProcedureParameter.OUT);
		  paraList.setParameter(SQLProcedureParameter.STRING, "p_errmsg", null, SQLProcedureParameter.OUT);
			paraList.setParameter(SQLProcedureParameter.OBJECT, "p_recordset", null, SQLProcedureParameter.OUT);
			StringBuffer sqlBuf = new StringBuffer();
			// The placeholder string is taken from paraList at this point, so every parameter must
			// already be registered above.
			sqlBuf.append(" qpo_req_interface_pkg.get_matched_int_lines(");
			sqlBuf.append(paraList.getQuestionStr());
			sqlBuf.append(")");
			// Only the exact value -1 selects the unpaged constructor; any other pageSize,
			// including 0, is passed on together with beginNum as paging arguments.
			if(pageSize==-1){
				prcRecordSet = new PrcRecordSet(sqlBuf.toString(),paraList,"p_count");
			}
			else{
				prcRecordSet = new PrcRecordSet(sqlBuf.toString(),paraList,beginNum,pageSize,"p_count");
			}
			messageList = prcRecordSet.procedureMessageList;
			this.setPrcRecordSet(prcRecordSet);
			// With an empty record set no rows are mapped and an empty Vector is returned, but the
			// count below is still read.
			if(prcRecordSet.size() > 0)
			{	
				//Loop through every returned requisition line
				for (int i = 0; i < prcRecordSet.size(); i++) {
					prcRecord = (PrcRecord)prcRecordSet.get(i);
					//Build ReqVo from the record
					ReqVo redVo = new ReqVo();
					redVo.setImportRequestId(PubFunc.toTrim(prcRecord.getValue("import_request_id")));
					redVo.setProcessByCadreFlag(PubFunc.toTrim(prcRecord.getValue("process_by_cadre_flag")));
					redVo.setProcessPersonId(PubFunc.toTrim(prcRecord.getValue("process_person_id")));
					redVo.setLineNumber(PubFunc.toTrim(prcRecord.getValue("line_number")));
					redVo.setOrganizationId(PubFunc.toTrim(prcRecord.getValue("organization_id")));
					redVo.setOrganizationCode(PubFunc.toTrim(prcRecord.getValue("organization_code")));
					redVo.setOrganizationName(PubFunc.toTrim(prcRecord.getValue("organization_name")));
					redVo.setItemCategoryCode(PubFunc.toTrim(prcRecord.getValue("item_category_code")));
					redVo.setItemCateType(PubFunc.toTrim(prcRecord.getValue("item_category_type")));
					redVo.setItemId(PubFunc.toTrim(prcRecord.getValue("item_id")));
					redVo.setItemNum(PubFunc.toTrim(prcRecord.getValue("item_num")));
					redVo.setItemDescription(PubFunc.toTrim(prcRecord.getValue("item_description")));
					redVo.setUnitOfMeasure(PubFunc.toTrim(prcRecord.getValue("unit_of_measure")));
					redVo.setQuantity(PubFunc.toTrim(prcRecord.getValue("quantity")));
					// unit_price is the only column passed through FuncString.formatMoney;
					// quantity and the other values keep the text the record returns.
					redVo.setUnitPrice(FuncString.formatMoney(PubFunc.toTrim(prcRecord.getValue("unit_price"))));
					redVo.setProjectId(PubFunc.toTrim(prcRecord.getValue("project_id")));
					redVo.setProjectNumber(PubFunc.toTrim(prcRecord.getValue("project_number")));
					redVo.setTaskId(PubFunc.toTrim(prcRecord.getValue("task_id")));
					redVo.setTaskNumber(PubFunc.toTrim(prcRecord.getValue("task_number")));
					poReqList.add(redVo);
				}
			}
			if (messageList != null) {
				   // Only the first message is read, and its text is taken as the total count.
				   SQLProcedureMessage message = messageList.getMessage(0);
				   String countStr = message.getMessage();
				   // A blank message becomes "0", giving a count of 0; a message of "42" gives 42;
				   // non-numeric text makes parseInt throw, which the catch below prints and
				   // rethrows.
				   if(PubFunc.toTrim(countStr).equals("")){
					   countStr = "0";
				   }
				   this.setRecortCount(Integer.parseInt(countStr));
			}
			return poReqList;
		} catch (Exception ex) {
			// The stack trace is printed and the same exception is rethrown, so callers still see
			// the failure and the partly built list is dropped.
			ex.printStackTrace();
			throw ex;
		}
	}


	public void setOraMsg(String oraMsg) {
		this.oraMsg = oraMsg;
	}
	public void setPrcRecordSet(PrcRecordSet prcRecordSet) {
		this.prcRecordSet = prcRecordSet;
	}
	public void setRecortCount(int recortCount) {
		this.recortCount = recortCount;
	}
}
