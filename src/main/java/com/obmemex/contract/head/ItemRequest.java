/*
 * Handles the step after a contract-line import. It creates item codes for the contract header and
 * import request given as parameters, then places the codeable item count and the error list on
 * the request. Item-coding and exception messages go to err_message.
 */
package com.obmemex.contract.head;

import com.obmemex.action.Handler;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ItemRequest extends Handler {

    private static Log log = LogFactory.getLog(ItemRequest.class);
    public ItemRequest() {
    }
    public void execute(){
    	ContractLineFromExcel contractLineFromExcel = new ContractLineFromExcel();
    	int codeableItemCount;
    	try{
			// A false result only records the message; the count and error list are still loaded.
			if(!contractLineFromExcel.createItemCode(this.getParam("contractHeaderID"), this.getParam("importRequestId"), profile)){				
				request.setAttribute("err_message", contractLineFromExcel.getOraMsg());
			}
			
			codeableItemCount = contractLineFromExcel.getCodeableItemCount(this.getParam("importRequestId"), profile);
			
			request.setAttribute("errRecordSet",contractLineFromExcel.getErrorList(this.getParam("importRequestId"), profile));
			
			request.setAttribute("codeableItemCount", new Integer(codeableItemCount));
					
    	}catch(Exception ex){
    		log.error("execute() Exception",ex);
    		request.setAttribute("err_message", ex.toString());    		
    	}
    	// Forwarding happens on every path, including after an exception.
    	forward.forward("/contract/import_err_list.jsp");
    }
}
