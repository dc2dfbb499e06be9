/*
 * Writes contract access rows through the stored procedure
 * qpo_contract_access_pkg.put_contract_access_data; each row is an employee's department code plus
 * enabled, view, input, approve, archive and close flags. transContractAccess opens one SQLExcute
 * and passes it to putContractAccess for each qualifying row. It commits once at the end, or rolls
 * back on the first failure or exception. putContractAccess leaves the procedure's message in
 * oraMsg so callers can show it after a failed save.
 */
package com.obmemex.contract.access;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContractAccess extends OAObject {

	private static Log log = LogFactory.getLog(ContractAccess.class);

	/**
	 * 页面的数据
	 */
	private PrcRecordSet prcRecordSet = null;

	/**
	 * 查询结果总数
	 */
	private int recortCount = 0;

	/**
	 * Text of the second message returned by the most recent putContractAccess call; the action
	 * reads it to build its error alert.
	 */
	private String oraMsg;

	/**
	 * Holds the trimmed first returned message, the same value that is compared with "0" to decide
	 * success.
	 */
	private String transObjId;

	/**
	 * Empty: this class loads nothing from a SQLRecordSet.
	 */
	protected void iniObject(SQLRecordSet sqlrecordset) throws Exception {
	}

	/**
	 * 新增或更新一条合同权限
	 * 
	 * @param vo
	 *            ContractAccessVo
	 */
	private boolean putContractAccess(ContractAccessVo vo, Profile profile,
			SQLExcute se) throws Exception {

		boolean success = false;
		boolean flag = false;

		// Twelve placeholders: ten IN strings ending with the caller's user ID from the Profile,
		// then p_retcode (INTEGER) and p_message (STRING) as OUT.
		String destinationInfo = " qpo_contract_access_pkg.put_contract_access_data(?,?,?,?,?,?,?,?,?,?,?,?)";

		try {

			SQLProcedureParameterList proParaList = new SQLProcedureParameterList();

			proParaList.setParameter(SQLProcedureParameter.STRING,
					"p_contract_access_id", PubFunc.toTrim(vo
							.getContractAccessId()), SQLProcedureParameter.IN);
			proParaList.setParameter(SQLProcedureParameter.STRING,
					"p_employee_id", PubFunc.toTrim(vo.getEmployeeId()),
					SQLProcedureParameter.IN);
			proParaList.setParameter(SQLProcedureParameter.STRING,
					"p_department_code",
					PubFunc.toTrim((vo.getDepartmentCode())),
					SQLProcedureParameter.IN);
			proParaList.setParameter(SQLProcedureParameter.STRING,
					"p_enabled_flag",
					PubFunc.toTrim((vo.getEnabledFlag())),
					SQLProcedureParameter.IN);
			proParaList
					.setParameter(SQLProcedureParameter.STRING,
							"p_view_flag",
						   PubFunc.toTrim((vo.getViewFlag())),
							SQLProcedureParameter.IN);
			proParaList
					.setParameter(SQLProcedureParameter.STRING,
							"p_input_flag", PubFunc.toTrim((vo
									.getInputFlag())),
							SQLProcedureParameter.IN);
			proParaList.setParameter(SQLProcedureParameter.STRING,
					"p_approve_flag", PubFunc.toTrim((vo.getApproveFlag())),
					SQLProcedureParameter.IN);
			proParaList.setParameter(SQLProcedureParameter.STRING,
					"p_archive_flag", PubFunc.toTrim((vo.getArchiveFlag())),
					SQLProcedureParameter.IN);
			proParaList.setParameter(SQLProcedureParameter.STRING,
					"p_close_flag",
					PubFunc.toTrim((vo.getCloseFlag())),
					SQLProcedureParameter.IN);
			proParaList.setParameter(SQLProcedureParameter.STRING, "p_user_id",
					PubFunc.toTrim(profile.getUserID()),
					SQLProcedureParameter.IN);
			proParaList.setParameter(SQLProcedureParameter.INTEGER, "p_retcode",
					null, SQLProcedureParameter.OUT);
			proParaList.setParameter(SQLProcedureParameter.STRING, "p_message",
					null, SQLProcedureParameter.OUT);
			success = se.execProcedure(destinationInfo, false, proParaList);

			SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
			// Message 0 is read as the return code and message 1 as the text. Besides
			// execProcedure returning true, the return code must trim to "0": "0" passes, while
			// "-1" or an empty value fails.
			if (procedureMessageList != null) {
				SQLProcedureMessage message = procedureMessageList.getMessage(0); 
				SQLProcedureMessage oraMessage = procedureMessageList.getMessage(1);
				setOraMsg(oraMessage.getMessage());
				if (PubFunc.toTrim(message.getMessage()).equals("0")) {
					flag = true;
				}
					// TRANSACTION ID
				setTransObjId(PubFunc.toTrim(message.getMessage()));
			}
				
		} catch (Exception e) {
			// No rollback here; the shared SQLExcute belongs to transContractAccess, which rolls
			// back and closes it.
			e.printStackTrace();
			throw e;
		}
		
		// Both the call result and the return-code check must hold.
		success = success && flag;
		return success;
	}
	
	/**
	 * @return 返回 oraMsg。
	 */
	public String getOraMsg()
	{
		return oraMsg;
	}
	/**
	 * @param oraMsg 要设置的 oraMsg。
	 */
	public void setOraMsg(String oraMsg)
	{
		this.oraMsg = oraMsg;
	}

	/**
	 * @return 返回 prcRecordSet。
	 */
	public PrcRecordSet getPrcRecordSet() {
		return prcRecordSet;
	}

	/**
	 * @param prcRecordSet
	 *            要设置的 prcRecordSet。
	 */
	public void setPrcRecordSet(PrcRecordSet prcRecordSet) {
		this.prcRecordSet = prcRecordSet;
	}

	/**
	 * @return 返回 recortCount。
	 */
	public int getRecortCount() {
		return recortCount;
	}

	/**
	 * @param recortCount
	 *            要设置的 recortCount。
	 */
	public void setRecortCount(int recortCount) {
		this.recortCount = recortCount;
	}

	/**
	 * @return 返回 transObjId。
	 */
	public String getTransObjId() {
		return transObjId;
	}
	/**
	 * @param transObjId 要设置的 transObjId。
	 */
	public void setTransObjId(String transObjId) {
		this.transObjId = transObjId;
	}
	
	/**
	 * 新增或更新合同权限
	 * 
	 * @param vo
	 *            ContractAccessVo[]
	 */
	public boolean transContractAccess(ContractAccessVo[] vo, Profile profile)
			throws Exception {

		// Stays true when vo is null or empty; then nothing is executed and no commit is issued.
		boolean success = true;
		SQLExcute se = null;

		try {

			// One SQLExcute serves the whole array, so every row written below is committed or
			// rolled back together.
			se = new SQLExcute();

			if (vo != null && vo.length > 0) {
				for (int i = 0; i < vo.length; i++) {
					//UPDATE
					if (!PubFunc.toTrim(vo[i].getContractAccessId()).equals("")) {
						success = putContractAccess(vo[i], profile, se);
						if (!success) {
							// Stops at the first failing row: earlier writes are rolled back,
							// later rows are never sent, and oraMsg keeps the failing row's
							// message.
							se._rollback();
							return false;
						}
					}
					//INSERT
					else if (!PubFunc.toTrim(vo[i].getDepartmentCode()).equals("")) {
						success = putContractAccess(vo[i], profile, se);
						if (!success) {
							se._rollback();
							return false;
						}
					}
				}
				success = true;
				// Commit happens only after every row in the array has been processed.
				se._commit();
			}
		} catch (Exception e) {
			se._rollback();
			success = false;
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (se != null) {
					se.close();
				}
				se = null;

			} catch (Exception igored) {
			}
		}

		return success;
	}
}
