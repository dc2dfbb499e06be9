/*
 * Reads the contract_num request parameter and runs an unpaged ContractQuery for it with the
 * user's profile. It then puts the header, receipt and payment record sets on the request and
 * forwards to the contract query list page.
 */
package com.obmemex.contract.query;

import com.obmemex.action.Handler;
import com.obmemex.contract.ContractHeaderVo;


public class ContractQueryHandler extends Handler {
	
	
	public void execute() {
		
		ContractQuery contractQuery = new ContractQuery();
		String contractNum = getParam("contract_num");
		ContractHeaderVo headVo = new ContractHeaderVo();
		headVo.setContractNum(contractNum);
		
		
		

		try {
			contractQuery.getContractQueryList(headVo,profile, -1, -1);
			request.setAttribute("poRecordSet", contractQuery.getPoRecordSet());
			request.setAttribute("poReceiptRecordSet", contractQuery.getPoReceiptRecordSet());
			request.setAttribute("poPaymentRecordSet", contractQuery.getPoPaymentRecordSet());
			forward.forward("/contract/contract_query_list.jsp");
			

		}
		catch (Exception ex) {
			// On failure the trace is printed and no forward happens.
			ex.printStackTrace();
		}

		
		
	}
}
