/*
 * Asks the database procedure qpo_contract_print_pkg.get_online_url for a contract's online print
 * URL. Fields of a ContractHeaderVo are bound as inputs, and the single output is read back from
 * the procedure's message list. A fresh SQLExcute is opened per call and closed in the finally
 * block whenever it was created. Errors are printed and rethrown to the caller.
 */
package com.obmemex.contract;

import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PrintUtil{
	
	private static Log log = LogFactory.getLog(PrintUtil.class);
	
	/**
	 * 取得合同的在线打印地址
	 * 
	 * @param vo
	 *            ContractHeaderVo
	 */
	public String printContract(ContractHeaderVo vo, Profile profile) throws Exception {
		
		String printUrl = "";
		
		// Six placeholders: five IN strings bound below in this order (the sign date is bound to
		// both of the first two), then one OUT string.
		String destinationInfo = "qpo_contract_print_pkg.get_online_url(?,?,?,?,?,?)";
		SQLProcedureParameterList proParaList = new SQLProcedureParameterList();

		SQLExcute se = null;
		try {
			se = new SQLExcute();
			proParaList.setParameter(SQLProcedureParameter.STRING, PubFunc
					.toTrim((vo.getSignDate())),
					SQLProcedureParameter.IN);
			proParaList.setParameter(SQLProcedureParameter.STRING, PubFunc
					.toTrim((vo.getSignDate())),
					SQLProcedureParameter.IN);
			proParaList.setParameter(SQLProcedureParameter.STRING, PubFunc
					.toTrim((vo.getOrgID())),
					SQLProcedureParameter.IN);
			proParaList.setParameter(SQLProcedureParameter.STRING, PubFunc
					.toTrim((vo.getContractNum())),
					SQLProcedureParameter.IN);
			proParaList.setParameter(SQLProcedureParameter.STRING, PubFunc
					.toTrim((vo.getArchiverNum())),
					SQLProcedureParameter.IN);
			proParaList.setParameter(SQLProcedureParameter.STRING, null,
					SQLProcedureParameter.OUT);
			se.execProcedure(destinationInfo, true, proParaList);

			SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;

			if (procedureMessageList != null) {
				// The first returned message carries the URL; when the list is null the method
				// returns the empty string.
				SQLProcedureMessage message = procedureMessageList.getMessage(0);
				printUrl = message.getMessage();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Close failures are swallowed so they cannot replace the exception being rethrown or
			// the URL being returned.
			try {
				if (se != null) {
					se.close();
					se = null;
				}
			} catch (Exception ignored) {
			}
		}
		
		log.info("printUrl is:"+ printUrl);
		
		return printUrl;
	}	

	
}
