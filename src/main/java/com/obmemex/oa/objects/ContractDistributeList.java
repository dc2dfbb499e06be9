/*
 * Lists the distribution rows of one contract line. listConDistribute runs get_contract_dist_info
 * through a PrcRecordSet and maps each returned record to a new ContractDistributeVo. It stores
 * the first output message, parsed as an int, in recortCount. The record set is kept on the
 * object, so callers can read the raw records after the call.
 */
package com.obmemex.oa.objects;

import com.obmemex.contract.ContractDistributeVo;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContractDistributeList extends OAObjectList {
	private Log log;
	private PrcRecordSet prcRecordSet;
	/**
	 * Filled from the procedure's first message, not from the size of the returned list.
	 */
	private int recortCount;

	public ContractDistributeList() {
		this.log = LogFactory.getLog(ContractDistributeList.class);
		this.prcRecordSet = null;
		this.recortCount = 0;
	}

	public PrcRecordSet getPrcRecordSet() {
		return this.prcRecordSet;
	}

	public int getRecortCount() {
		return this.recortCount;
	}

	/**
	 * Only the contract line id of vo is used as input. An empty list comes back when no records
	 * are returned.
	 */
	public List listConDistribute(ContractDistributeVo vo, Profile profile) throws Exception {
		List list = new Vector();
		StringBuffer sql = new StringBuffer(" QPO_CONTRACT_PKG.get_contract_dist_info(?,?,?,?,?)");
		SQLProcedureMessageList messageList = null;
		try {
			SQLProcedureParameterList parameter = new SQLProcedureParameterList();
			// One input, then four outputs: two integers, a string and a cursor object, matching
			// the five placeholders.
			parameter.setParameter(SQLProcedureParameter.INTEGER, PubFunc.toTrim(vo.getContractLineId()), SQLProcedureParameter.IN);
			parameter.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
			parameter.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
			parameter.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);

			parameter.setParameter(SQLProcedureParameter.OBJECT, null, SQLProcedureParameter.OUT);

			// Built from the call text and parameters; its records and procedureMessageList are
			// read right after.
			this.prcRecordSet = new PrcRecordSet(sql.toString(), parameter);
			messageList = this.prcRecordSet.procedureMessageList;

			setPrcRecordSet(this.prcRecordSet);
			if (this.prcRecordSet.size() > 0) {
				for (int i = 0; i < this.prcRecordSet.size(); ++i) {
					PrcRecord prcRecord = (PrcRecord)this.prcRecordSet.get(i);
					ContractDistributeVo returnVo = new ContractDistributeVo();
					returnVo.setAddress(prcRecord.getValue("address"));
					returnVo.setContractDistributerId(PubFunc.toLong(prcRecord.getValue("contract_distribute_id")));
					// The line id is copied from the input vo, not from the record.
					returnVo.setContractLineId(vo.getContractLineId());
					 
					returnVo.setMfgOrgName(prcRecord.getValue("NAME"));
					
					returnVo.setMfgOrganizationId(PubFunc.toLong(prcRecord.getValue("mfg_org_id")));
					String quantity = PubFunc.toTrim(prcRecord.getValue("quantity"));
					// A blank quantity is read as 0: "" becomes "0", which parses to 0.0. A
					// non-numeric value throws, and the exception is rethrown.
					if(quantity.equals("")) quantity = "0";
					returnVo.setQuantity(Double.parseDouble(quantity));
					returnVo.setDeliveryDate(prcRecord.getValue("delivery_date"));
					returnVo.setProjectNum(prcRecord.getValue("segment1"));
					// Project name and expenditure org name are read by column position (7 and
					// 15); the other fields are read by name.
					returnVo.setProjectName(prcRecord.getValue(7));
					returnVo.setTaskNum(prcRecord.getValue("task_number"));
					returnVo.setTaskName(prcRecord.getValue("task_name"));
					returnVo.setProjectId(PubFunc.toLong(prcRecord.getValue("project_id")));
					returnVo.setTaskId(PubFunc.toLong(prcRecord.getValue("task_id")));
					returnVo.setExpType(prcRecord.getValue("exp_type"));
					returnVo.setReceiveName(PubFunc.toTrim(prcRecord.getValue("receiver_name")));
					returnVo.setExpOrgName(prcRecord.getValue(15));
					
					returnVo.setExpDate(prcRecord.getValue("exp_date"));
					
					// Trimmed and upper-cased, so " y" becomes "Y".
					returnVo.setDestinationTypeCode(PubFunc.toTrim(prcRecord.getValue("destination_type_code")).toUpperCase());
					returnVo.setPaExpendOrgFlag(PubFunc.toTrim(prcRecord.getValue("pa_expend_org_flag")).toUpperCase());
					list.add(returnVo);
				}
			}


			if (messageList != null) {
				SQLProcedureMessage message = messageList.getMessage(0);
				String recordcount = message.getMessage();
				// A blank count becomes 0; "12" sets recortCount to 12.
				if(PubFunc.toTrim(recordcount).equals("")) recordcount = "0";
				setRecortCount(Integer.parseInt(recordcount));
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return list;
	}

	public void setPrcRecordSet(PrcRecordSet prcRecordSet) {
		this.prcRecordSet = prcRecordSet;
	}

	public void setRecortCount(int recortCount) {
		this.recortCount = recortCount;
	}
}
