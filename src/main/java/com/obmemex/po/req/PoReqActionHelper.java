/*
 * Asks the database procedure qpo_public_api.allow_req_action which actions a requisition header
 * allows, and returns its three OUT values as strings. The session context is set with
 * OAPubFunc.globalInitialize on the same connection before the call, and the finally block closes
 * that connection on every path.
 */
package com.obmemex.po.req;

import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class PoReqActionHelper {
	public PoReqActionHelper() {
		
	}
	
	/**
	 * Returns a three-element array of the procedure's OUT values in declaration order. An element
	 * stays empty when its message or message text is null, and all three stay empty if the call
	 * fails or throws, because exceptions are printed here and not rethrown.
	 */
	public static String[] getActionFlag(String headerId,String userId,String respId,String respApplId)throws Exception{
		String resultStr[] = {"","",""};
		SQLExcute se = new SQLExcute();
		
		try {
			// Runs before the procedure so that it executes under the given user, responsibility
			// and application context.
			OAPubFunc.globalInitialize(se.conn, userId, respId, respApplId);
			
	    	String hql = "qpo_public_api.allow_req_action(?,?,?,?)";
	    	
	        
	    	SQLProcedureParameterList procedureParameterList =
	    	    new SQLProcedureParameterList();

	        // One IN header id, then three OUT strings. This order must match the four
	        // placeholders in the call text and the indexes 0 to 2 read below.
	        procedureParameterList.setParameter(SQLProcedureParameter.STRING, headerId, SQLProcedureParameter.IN);
	        procedureParameterList.setParameter(SQLProcedureParameter.STRING, null,     SQLProcedureParameter.OUT);
	        procedureParameterList.setParameter(SQLProcedureParameter.STRING, null,     SQLProcedureParameter.OUT);
	        procedureParameterList.setParameter(SQLProcedureParameter.STRING, null,     SQLProcedureParameter.OUT);
	        
	        System.out.println("-->>>get allow req action >>>>>>"+hql);
	        System.out.println("..................>headerId is:"+headerId);
	        
	        if (se.execProcedure(hql, true, procedureParameterList)) {
	            SQLProcedureMessageList procedureMessageList =
		            se.callReturnMessageList;

		        if (procedureMessageList != null) {
		            // Messages are read by position, so position 0 is the first OUT parameter
		            // declared above.
		            SQLProcedureMessage message = procedureMessageList.getMessage(0);

		            if ((message != null) && (message.getMessage() != null)) {
		            	resultStr[0] = (message.getMessage());
		            	System.out.println("result[0] = "+resultStr[0]+","+message.getName());
		            }
		            
		            message = procedureMessageList.getMessage(1); 
		            if ((message != null) && (message.getMessage() != null)) {
		            	resultStr[1] = (message.getMessage());
		            	System.out.println("result[1] = "+resultStr[1]+","+message.getName());
		            }
		            
		            message = procedureMessageList.getMessage(2); 
		            
		            if ((message != null) && (message.getMessage() != null)) {
		            	resultStr[2] =(message.getMessage());
		            	System.out.println("result[2] = "+resultStr[2]+","+message.getName());
		            }
		        }
		        
	        }
		}catch(Exception e) {
			System.out.println("----Error>>>>Info>>>"+e.toString());
		}finally{
			se.close();
		}
		
		return resultStr;
	}
}
