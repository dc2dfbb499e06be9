/*
 * Wraps one contract distribution row. The second constructor passes a select on the distributes
 * view to iniObject, and iniObject(SQLRecordSet) copies the row into a ContractDistributeVo and
 * the inherited field list. Writes go through QPO_CONTRACT_PKG procedures: putContractDistri adds
 * or updates one row depending on a flag, deleteConDistribute removes one, and updateHeadPro runs
 * a header-level project update. The public batch methods open one SQLExcute, pass it to every
 * procedure call so all calls share one transaction, and roll back on the first failure or
 * exception. Each call stores its second returned message in oraMsg, so after a batch it holds the
 * message of the last call made.
 */
package com.obmemex.oa.objects;

import com.obmemex.contract.ContractDistributeVo;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContractDistribute extends OAObject {
	private static final String CONTRACT_ASSIGN = "select * from qpo_contract_distributes_all where CONTRACT_DISTRIBUTE_ID=@distribute_id@";
	/**
	 * Sent as the operation-flag argument of put_contract_distributes; the insert paths pass A and
	 * the update paths pass U.
	 */
	private final String INSERT_FLAG = "A";
	private final String UPDATE_FLAG = "U";
	private ContractDistributeVo contractDistributeVo;
	/**
	 * Holds -1 until insertConDistri reads a new id from the procedure's returned cursor.
	 */
	private Long transId;
	private Log log;
	/**
	 * Second message of the most recent procedure call; empty until a call has run.
	 */
	private String oraMsg;

	public ContractDistribute() {
		this.log = LogFactory.getLog(ContractDistribute.class);
		this.contractDistributeVo = new ContractDistributeVo();
		this.transId = new Long(-1L);
		this.oraMsg = "";
	}


	public ContractDistribute( String distribute_id , Profile profile) throws Exception{
		this.log = LogFactory.getLog(ContractDistribute.class);
		this.contractDistributeVo = new ContractDistributeVo();
		this.transId = new Long(-1L);
		this.oraMsg = "";
		// the id is written straight into the SQL text, so only a plain number is let through
		String safeId = (distribute_id == null) ? "" : distribute_id.trim();
		// Example: " 123 " trims to "123" and passes; "12a" or null becomes NULL, so the where
		// clause compares the id with NULL and matches no row.
		if (!safeId.matches("-?\\d+")) {
			safeId = "NULL";
		}
		String sql = PubFunc.replace(CONTRACT_ASSIGN, "@distribute_id@", safeId);
		this.log.info("sql is....."+sql);
		iniObject(sql);
	}

	/**
	 * delete contract distibute list
	 * @param contractHeaderId
	 * @param contractLineId
	 * @param contractDistributeId
	 * @param profile
	 * @return
	 * @throws Exception
	 */
	public boolean delDistribute(Long[] contractHeaderId, Long[] contractLineId, Long[] contractDistributeId, Profile profile) throws Exception {
		// The three arrays are parallel: index i of each names one row, so the header and line
		// arrays must be at least as long as the distribute id array, or the indexing throws and
		// the batch is rolled back.
		boolean returnFlag = false;
		SQLExcute se = null;
		try {
			se = new SQLExcute();
			if(contractDistributeId !=null && contractDistributeId.length > 0) {
				for (int i = 0; i < contractDistributeId.length; ++i) {
					// The first failing delete rolls back every earlier delete of this batch and
					// returns false without committing.
					if (!(deleteConDistribute(contractHeaderId[i], contractLineId[i], contractDistributeId[i], profile, se))) {
						se._rollback();
						return false;
					}
				}
				se._commit();
				returnFlag = true;
			} else {
				// A null or empty id array counts as success with nothing done.
				return true;
			}

		} catch (Exception e) {
			se._rollback();
			e.printStackTrace();
			throw e;
		}finally{
			se.close();
		}
		return returnFlag;
	}

	/**
	 * delete contract distribute
	 * @param headerId
	 * @param lineId
	 * @param distributeId
	 * @param profile
	 * @param se
	 * @return
	 * @throws Exception
	 */
	private boolean deleteConDistribute(Long headerId, Long lineId, Long distributeId, Profile profile, SQLExcute se) throws Exception {
		
		// Runs on the caller's executor and never commits, so the caller decides whether this
		// delete is kept. The result is true only when the first returned message trims to "0"; it
		// stays false if no message list comes back.
		boolean returnFlag = false;
		// Seven placeholders: four inputs, then three outputs. The order of setParameter calls
		// below must match this order.
		StringBuffer sql = new StringBuffer(" QPO_CONTRACT_PKG.del_contract_distributes(?,?,?,?,?,?,?)");
		SQLProcedureParameterList parameter = null;
		try {
			parameter = new SQLProcedureParameterList();
			parameter.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(headerId), SQLProcedureParameter.IN);
			parameter.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(lineId), SQLProcedureParameter.IN);
			parameter.setParameter(SQLProcedureParameter.INTEGER, PubFunc.toTrim(distributeId), SQLProcedureParameter.IN);

			parameter.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(profile.getUserID()), SQLProcedureParameter.IN);

			// Output slots: a status code, a message text and a cursor object.
			parameter.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
			parameter.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
			parameter.setParameter(SQLProcedureParameter.OBJECT, null, SQLProcedureParameter.OUT);
			


			se.execProcedure(sql.toString(), false, parameter);
			SQLProcedureMessageList messageList = se.callReturnMessageList;

			if (messageList != null) {
				SQLProcedureMessage message = messageList.getMessage(0);
				// Expects at least two messages: message 0 is the status and message 1 is the text
				// kept in oraMsg.
				setOraMsg(messageList.getMessage(1).getMessage());
				if (PubFunc.toTrim(message.getMessage()).equals("0")) {
					returnFlag = true;
				}
				this.log.info("message is............" + message.getMessage());
				this.log.info("message 2  is.........." + messageList.getMessage(1).getMessage());
			}

			this.log.info("................end trans................");

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		this.log.info("flag is is......." + returnFlag);
		return returnFlag;
	}
	
	public ContractDistributeVo getContractDistributeVo() {
		return this.contractDistributeVo;
	}

	public String getOraMsg() {
		return this.oraMsg;
	}

	public Long getTransId() {
		return this.transId;
	}

	/**
	 * Reads one row. Numeric id columns are read as strings and converted with PubFunc.toLong, and
	 * the quantity is read as a double. The same record set then builds the inherited
	 * SQLFieldList, so generic field access sees this same row.
	 */
	protected void iniObject(SQLRecordSet rs) throws Exception {
		try {
			this.contractDistributeVo.setAddress(rs.getString("ADDRESS"));
			this.contractDistributeVo.setContractDistributerId(PubFunc.toLong(rs.getString("CONTRACT_DISTRIBUTE_ID")));
			this.contractDistributeVo.setContractLineId(PubFunc.toLong(rs.getString("CONTRACT_LINE_ID")));
			this.contractDistributeVo.setCreatedBy(PubFunc.toLong(rs.getString("CREATED_BY")));
			this.contractDistributeVo.setCreationDate(rs.getString("CREATION_DATE"));
			this.contractDistributeVo.setDeliveryDate(rs.getString("DELIVERY_DATE"));
			this.contractDistributeVo.setExpDate(rs.getString("EXP_DATE"));
			this.contractDistributeVo.setExpOrgId(PubFunc.toLong(rs.getString("EXP_ORG_ID")));
			this.contractDistributeVo.setExpType(rs.getString("EXP_TYPE"));
			this.contractDistributeVo.setLastUpdateDate(rs.getString("LAST_UPDATE_DATE"));
			this.contractDistributeVo.setLastUpdatedBy(PubFunc.toLong(rs.getString("LAST_UPDATED_BY")));
			this.contractDistributeVo.setMfgOrganizationId(PubFunc.toLong(rs.getString("MFG_ORGANIZATION_ID")));
			this.contractDistributeVo.setProjectNum(rs.getString("PROJECT_NUM"));
			this.contractDistributeVo.setQuantity(rs.getDouble("QUANTITY"));
			this.contractDistributeVo.setReceiveName(rs.getString("RECEIVER_NAME"));
			this.contractDistributeVo.setTaskNum(rs.getString("TASK_NUM"));
			setContractDistributeVo(this.contractDistributeVo);
			this.log.info("end set vo.....................");
			super.setFieldList(new SQLFieldList(rs));
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * insert contract distribute
	 * @param vo
	 * @param profile
	 * @return
	 * @throws Exception
	 */
	public Long insertConDistri(ContractDistributeVo vo, Profile profile) throws Exception {
		// Stays -1 when the procedure does not report success.
		Long newConDisId = new Long(-1L);
		SQLExcute se = null;
				
		try{
			se = new SQLExcute();
			// The vo's distribute id is sent as given; transConDisList sets it to -1 before
			// inserting, but this method does not.
			if (!putContractDistri(vo, profile, INSERT_FLAG,se)) {
				se._rollback();
				return newConDisId;
			}
			// on success the new id is the first column of the procedure's returned cursor
			if (se.callReturnResultSet != null && se.callReturnResultSet.next()) {
				setTransId(PubFunc.toLong(se.callReturnResultSet.getString(1)));
			}
			newConDisId = getTransId();
			se._commit();
		}catch(Exception e) {
			se._rollback();
			e.printStackTrace();
			throw e;
		}	finally {
			se.close();
		}
		return newConDisId;
	}

	/**
	 * Sends one row to put_contract_distributes on the caller's executor and does not commit. It
	 * returns true only when the first returned message trims to "0".
	 */
	public boolean putContractDistri(ContractDistributeVo vo, Profile profile, String flag, SQLExcute se) throws Exception {

		// Eighteen placeholders: fifteen inputs in the order set below, then three outputs
		// (status, text, cursor).
		StringBuffer sql = new StringBuffer(" QPO_CONTRACT_PKG.put_contract_distributes(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		SQLProcedureParameterList parameter = null;
		boolean returnFlag = false;
		try {
			parameter = new SQLProcedureParameterList();
			//IN para
			parameter.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(vo.getConHeaderId()), SQLProcedureParameter.IN);
			parameter.setParameter(SQLProcedureParameter.INTEGER, PubFunc.toTrim(vo.getContractLineId()), SQLProcedureParameter.IN);
			parameter.setParameter(SQLProcedureParameter.INTEGER, PubFunc.toTrim(vo.getContractDistributerId()), SQLProcedureParameter.IN);
			parameter.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(vo.getMfgOrganizationId()), SQLProcedureParameter.IN);
			parameter.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(vo.getAddress()), SQLProcedureParameter.IN);

			// The quantity is sent as its Java text, so 5 becomes "5.0".
			parameter.setParameter(SQLProcedureParameter.STRING, String.valueOf(vo.getQuantity()), SQLProcedureParameter.IN);

			parameter.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(vo.getDeliveryDate()), SQLProcedureParameter
					.IN);
			String prijectId = PubFunc.toTrim(vo.getProjectId());

			// An empty or "0" project id is sent as "-1". The task id below gets the same
			// treatment.
			if((prijectId.equals("")) || (prijectId.equals("0"))) {
				prijectId = "-1";
			}
			parameter.setParameter(SQLProcedureParameter.STRING, prijectId, SQLProcedureParameter.IN);
			this.log.info("..............////////"+vo.getTaskId());
			String taskId = PubFunc.toTrim(vo.getTaskId());
			
			if((taskId.equals("")) || (taskId.equals("0"))) {
				taskId = "-1";
			}
			parameter.setParameter(SQLProcedureParameter.STRING, taskId, SQLProcedureParameter.IN);

			parameter.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(vo.getExpType()), SQLProcedureParameter.IN);
			parameter.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(vo.getExpOrgId()), SQLProcedureParameter.IN);
			parameter.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(vo.getExpDate()), SQLProcedureParameter.IN);
			parameter.setParameter(SQLProcedureParameter.INTEGER, PubFunc.toTrim(vo.getCreatedBy()), SQLProcedureParameter.IN);

			// Selects whether the procedure adds or updates the row.
			parameter.setParameter(SQLProcedureParameter.STRING, flag, SQLProcedureParameter.IN);
			
			parameter.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(vo.getReceiveName()), SQLProcedureParameter.IN);

			
			parameter.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
			parameter.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
			parameter.setParameter(SQLProcedureParameter.OBJECT, null, SQLProcedureParameter.OUT);
			
			for(int i=0;i<16; i++)
			{
				this.log.info(i+"value is ........."+parameter.getParameter(i).getValue());
			}
			se.execProcedure(sql.toString(), false, parameter);
			SQLProcedureMessageList messageList = se.callReturnMessageList;

			// Same status rule as the delete call: message 0 equal to "0" means success, and
			// message 1 goes to oraMsg.
			if (messageList != null) {
				SQLProcedureMessage message = messageList.getMessage(0);
				setOraMsg(messageList.getMessage(1).getMessage());
				if (PubFunc.toTrim(message.getMessage()).equals("0")) {
					returnFlag = true;
				}
				this.log.info("message is............" + message.getMessage());
				this.log.info("message 2  is.........." + messageList.getMessage(1).getMessage());
			}
			
			this.log.info("................end trans................");

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		this.log.info("flag is is......." + returnFlag);
		return returnFlag;
	}

	public void setContractDistributeVo(ContractDistributeVo v) {
		this.contractDistributeVo = v;
	}

	public void setOraMsg(String msg) {
		this.oraMsg = msg;
	}

	public void setTransId(Long l) {
		this.log.info("trans id is..........." + l);
		this.transId = l;
	}


	/**
	 * Applies all updates, then all inserts, then the header project update for conHeaderId, all
	 * on one executor. A single commit follows only if every call succeeds. Any failure or
	 * exception rolls back the whole set.
	 */
	public boolean transConDisList(ContractDistributeVo[] insertVo, ContractDistributeVo[] updateVo, Long conHeaderId, Profile profile) throws Exception {
		boolean returnFlag = false;
		boolean inFlag = false;
		boolean updateFlag = false;
		SQLExcute se = null;
		try {
			se = new SQLExcute();
			// Called on the executor's connection before any procedure call, with the profile's
			// user, responsibility and application ids.
			OAPubFunc.globalInitialize(se.conn, profile.getUserID(), profile.getRespID(), profile.getRespApplID());
			if( updateVo !=null && updateVo.length >0 ) {
				for (int i = 0; i < updateVo.length; ++i) {
					this.log.info(" update....."+i);
					ContractDistributeVo upVo = updateVo[i];
					this.log.info(" update id ........"+upVo.getContractDistributerId());
					if (!(putContractDistri(upVo, profile, UPDATE_FLAG,se))) {
						se._rollback();
						return false;
					}
				}
				updateFlag = true;
			} else {
				updateFlag = true;
			}

			if( insertVo != null && insertVo.length > 0 ) {
				for (int i = 0; i < insertVo.length; ++i) {
					this.log.info(" insert....."+i);
					ContractDistributeVo inVo = insertVo[i];
					// Overwrites the caller's vo so that every insert is sent with distribute id
					// -1.
					inVo.setContractDistributerId(new Long(-1L));
					
					if (!(putContractDistri(inVo, profile, INSERT_FLAG,se))) {
						se._rollback();
						return false;
					}
				}
				inFlag = true;
			} else {
				inFlag = true;
			}
			
			// Runs after all row changes, so the header update comes last in the same transaction.
			if(!(updateHeadPro(conHeaderId,profile,se)))
			{
				se._rollback();
				return false;
			}
			se._commit();
		} catch (Exception e) {
			se._rollback();
			e.printStackTrace();
			throw e;
		}finally{
			se.close();
		}
		if (inFlag && updateFlag) {
			returnFlag = true;
		}
		return returnFlag;
	}

	/**
	 * Uses a connection taken from a new SQLRecordSet. The commit runs whatever putContractDistri
	 * returned, and that flag is the result.
	 */
	public boolean updateConDistri(ContractDistributeVo vo, Profile profile) throws Exception {
		boolean flag = false;
		SQLRecordSet srs = null;
		SQLExcute se = null;
		try {
			srs = new SQLRecordSet();
			se = new SQLExcute(srs.conn);
			flag = putContractDistri(vo, profile, UPDATE_FLAG,se);
			se._commit();
		} catch (Exception ex) {
			se._rollback();
			ex.printStackTrace();
			throw ex;
		} finally {
			se.close();
		}
		return flag;
	}
	
	/**
	 * Calls Update_contract_project with the header id as input, followed by a status and a
	 * message as outputs, and no cursor. It does not commit; the caller's transaction decides.
	 */
	public boolean updateHeadPro(Long headerId, Profile profile,SQLExcute se) throws Exception {
		StringBuffer sql = new StringBuffer(" QPO_CONTRACT_PKG.Update_contract_project(?,?,?)");
		SQLProcedureParameterList parameter = null;
		boolean returnFlag = false;
		try {
			parameter = new SQLProcedureParameterList();
			//IN para
			parameter.setParameter(SQLProcedureParameter.INTEGER, PubFunc.toTrim(headerId), SQLProcedureParameter.IN);
			parameter.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
			parameter.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
			se.execProcedure(sql.toString(), false, parameter);
			SQLProcedureMessageList messageList = se.callReturnMessageList;

			if (messageList != null) {
				SQLProcedureMessage message = messageList.getMessage(0);
				setOraMsg(messageList.getMessage(1).getMessage());
				if (PubFunc.toTrim(message.getMessage()).equals("0")) {
					returnFlag = true;
				}
				this.log.info("message is............" + message.getMessage());
				this.log.info("message 2  is.........." + messageList.getMessage(1).getMessage());
			}
			this.log.info("................end trans................");
	
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		this.log.info("flag is is......." + returnFlag);
		return returnFlag;
	}
}
