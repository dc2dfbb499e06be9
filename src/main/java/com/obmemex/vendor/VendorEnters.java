/*
 * Writes production vendor enterprise detail rows through stored procedures in
 * qpo_vendors_web_pkg, with one procedure call per value object. Each public batch method opens
 * one SQLExcute and passes it to the private single-row insert, update or delete method for every
 * element. At the first failed row it rolls back and returns false; it commits only after every
 * row succeeds, so a batch is all-or-nothing on one executor. The private methods read the
 * procedure's output messages by position: message 0 is the return code, which must be "0", and
 * message 1 is the text kept in oraMsg. Both fields end up holding the values from the last row
 * called.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

public class VendorEnters extends OAObject{
	
	/**
	 * Exposed only through its getter and setter; none of the write methods here change it.
	 */
	private int recortCount = 0 ;
	
	/**
	 * Text of output message 1 from the latest procedure call. It is overwritten on every row, so
	 * after a batch it holds the last row's message.
	 */
	private String oraMsg ;
	
	/**
	 * Trimmed output message 0, the return code, from the latest call; "0" marks success.
	 */
	private String transObjId;

	/**
	 * 刪除生產型廠商企業資料
	 * @param vendorEntersVo 刪除值物件
	 * @param profile 登入人員資料
	 * @param se 預存程序執行共通類別
	 * @return 刪除成功與否
	 * @throws Exception
	 */
	private boolean delVendorEnters(VendorEntersVo vendorEntersVo ,Profile profile , SQLExcute se ) throws Exception {
		
		// delflag holds the result of the procedure's own return code and retflag whether
		// execProcedure reported success. The row succeeds only when both are true.
		boolean delflag = false;
		
		boolean retflag = false ;
		
        try {
               // Parameters are positional, so their order must match the procedure signature: the
               // detail id in, then the return code and message out.
               SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
           	
               parameterList.setParameter(SQLProcedureParameter.INTEGER,"x_detail_id",PubFunc.toTrim(vendorEntersVo.getDetailId()), SQLProcedureParameter.IN);
               parameterList.setParameter(SQLProcedureParameter.INTEGER,"x_retcode",null, SQLProcedureParameter.OUT);
               parameterList.setParameter(SQLProcedureParameter.STRING,"x_message", null ,SQLProcedureParameter.OUT);
               // Builds the call text from the package procedure name and the parameter list's
               // question-mark string.
               String prot = new StringBuffer(" qpo_vendors_web_pkg.delete_vendor_enters(").append(parameterList.getQuestionStr()).append(")").toString(); 
               
               // Runs on the caller's executor, so this row joins the batch that the caller
               // commits or rolls back.
               retflag = se.execProcedure(prot,false, parameterList) ;
               
               // Output values are read from the executor's callReturnMessageList field right
               // after the call.
               SQLProcedureMessageList retList = se.callReturnMessageList ;
                   
               // If no message list comes back, delflag stays false and the method returns false,
               // which makes the caller roll back.
               if(retList != null){
               	SQLProcedureMessage msg = retList.getMessage(0) ;
               	// Message 1 is stored before the code is checked, so the procedure's text is
               	// available even when the row fails.
               	setOraMsg(retList.getMessage(1).getMessage()) ;
               	// Only a trimmed code of exactly "0" counts as success. For example, "0 " passes,
               	// while "-1" or an empty code fails.
               	if(PubFunc.toTrim(msg.getMessage()).equals("0")){
               		delflag = true ;
               	}
               	
               	// transObjId receives the same message 0, the return code, and is replaced on
               	// every row.
               	setTransObjId(PubFunc.toTrim(retList.getMessage(0).getMessage())) ;
        }
       }catch (Exception ex) {
           // The exception is printed and rethrown so the public batch method can roll back.
           ex.printStackTrace();
           throw ex;
       }
        
       return delflag && retflag ;
}
	/**
	 * 刪除生產型廠商企業資料
	 * @param vendorEntersVo 刪除值物件數組
	 * @param profile 登入人員資料
	 * @return 刪除成功與否
	 * @throws Exception
	 */
	public boolean delVendorEnters ( VendorEntersVo[] vendorEntersVo ,Profile profile ) throws Exception {
		
		// Starts true, so a null or empty array skips the loop and returns true without calling
		// the procedure or committing.
		boolean retflag = true ;
		
		SQLExcute se = null ;
		
        try {
	    		   // One executor serves the whole batch, so a single commit or rollback covers
	    		   // every row.
	    		   se = new SQLExcute();
               // Unlike the insert batch, there is no blank product name filter here: every
               // element is sent to the delete procedure.
               if(vendorEntersVo != null && vendorEntersVo.length > 0){
              	for (int i = 0; i < vendorEntersVo.length; i++) {
              		// Stops at the first failing row. With three rows where the second fails, the
              		// first is rolled back and the third is never sent.
              		retflag = delVendorEnters(vendorEntersVo[i],profile,se);
              		if(!retflag){
              			se._rollback() ;
              			return false ;
              		}
              	}
              	retflag = true ;  
              	
              	// Reached only after every element returned true.
              	se._commit() ;
              }
       }catch (Exception ex) {
    	   // Any exception from a row undoes the rows already sent, and then it is rethrown to the
    	   // caller.
    	   se._rollback() ;
    	   retflag = false ;
           ex.printStackTrace();
           throw ex;
       }finally{
    	   // Errors from close are swallowed so they cannot replace the method's result or the
    	   // original exception.
    	   try{
    		   if(se != null){
    			   se.close();
    		   }
    		   se = null ;
    	   }catch(Exception ex1){}
       }
        
       return retflag ;
	
	}

	public String getOraMsg() {
		return oraMsg;
	}

	
	public int getRecortCount() {
		return recortCount;
	}
	
	public String getTransObjId() {
		return transObjId;
	}

	protected void iniObject(SQLRecordSet rs) throws Exception {
	}

	
	/**
	 * 新增生產型廠商企業資料
	 * @param vendorEntersVo 新增值物件
	 * @param profile 登入人員資料
	 * @param se 預存程序執行共通類別
	 * @return 新增成功與否
	 * @throws Exception
	 */
	private boolean insertVendorEnters(VendorEntersVo vendorEntersVo ,Profile profile , SQLExcute se ) throws Exception {
		// Same pattern as the private delete: the row succeeds only if execProcedure succeeds and
		// the return code is "0".
		boolean insertflag = false;
		
		boolean retflag = false ;
		
        try {
               SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
           	
               // Seven inputs, with the user id taken from the login profile, followed by the
               // return code and message outputs. The order must match insert_vendor_enters.
               parameterList.setParameter(SQLProcedureParameter.INTEGER,"x_vendor_id",PubFunc.toTrim(vendorEntersVo.getVendorId()), SQLProcedureParameter.IN);
               parameterList.setParameter(SQLProcedureParameter.STRING,"x_detail_id",PubFunc.toTrim(vendorEntersVo.getDetailId()), SQLProcedureParameter.IN);
               parameterList.setParameter(SQLProcedureParameter.INTEGER,"x_user_id",PubFunc.toTrim(profile.getUserID()), SQLProcedureParameter.IN);
               parameterList.setParameter(SQLProcedureParameter.STRING,"x_enter_year",PubFunc.toTrim(vendorEntersVo.getEnterYear()), SQLProcedureParameter.IN);
               parameterList.setParameter(SQLProcedureParameter.STRING,"x_enter_number",PubFunc.toTrim(vendorEntersVo.getEnterNumber()), SQLProcedureParameter.IN);
               parameterList.setParameter(SQLProcedureParameter.STRING,"x_product_name",PubFunc.toTrim(vendorEntersVo.getProductName()), SQLProcedureParameter.IN);
               parameterList.setParameter(SQLProcedureParameter.STRING,"x_remarks",PubFunc.toTrim(vendorEntersVo.getRemark()), SQLProcedureParameter.IN);
               parameterList.setParameter(SQLProcedureParameter.INTEGER,"x_retcode",null, SQLProcedureParameter.OUT);
               parameterList.setParameter(SQLProcedureParameter.STRING,"x_message", null ,SQLProcedureParameter.OUT);
               String prot = new StringBuffer(" qpo_vendors_web_pkg.insert_vendor_enters(").append(parameterList.getQuestionStr()).append(")").toString(); 
               
               // Shares the caller's executor, so nothing is committed until the batch finishes.
               retflag = se.execProcedure(prot,false, parameterList) ;
               
               SQLProcedureMessageList retList = se.callReturnMessageList ;
                   
               // With no message list, insertflag stays false and the row counts as failed.
               if(retList != null){
               	SQLProcedureMessage msg = retList.getMessage(0) ;
               	setOraMsg(retList.getMessage(1).getMessage()) ;
               	if(PubFunc.toTrim(msg.getMessage()).equals("0")){
               		insertflag = true ;
               	}
               	
               	setTransObjId(PubFunc.toTrim(retList.getMessage(0).getMessage())) ;
           }
       }catch (Exception ex) {
           ex.printStackTrace();
           throw ex;
       }
        
       return insertflag && retflag ;
	}
	/**
	 * 新增生產型廠商企業資料
	 * @param vendorEntersVo 新增值物件數組
	 * @param profile 登入人員資料
	 * @return 新增成功與否
	 * @throws Exception
	 */
	public boolean insertVendorEnters ( VendorEntersVo[] vendorEntersVo ,Profile profile ) throws Exception {
		// Starts true, so a null or empty array returns true with nothing sent or committed.
		boolean retflag = true ;
		
		SQLExcute se = null ;
		
        try {
       		   se = new SQLExcute();
               if(vendorEntersVo != null && vendorEntersVo.length > 0){
              	for (int i = 0; i < vendorEntersVo.length; i++) {
              		// Rows whose trimmed product name is empty are skipped and not treated as
              		// failures. A batch of only blank rows commits nothing but still returns true.
              		if(!PubFunc.toTrim(vendorEntersVo[i].getProductName()).equals("")){
              			retflag = insertVendorEnters(vendorEntersVo[i],profile,se);
              			if(!retflag){
              				 // The first failed insert rolls back the earlier ones in this batch
              				 // and ends the method.
              				 se._rollback();
              				return false ;
              			}
              		}
              	}
              	retflag = true ;  
              	// One commit covers every non-blank row sent above.
              	se._commit();
              }
       }catch (Exception ex) {
    	   // Undoes every row already sent before the exception is rethrown.
    	   se._rollback();
    	   retflag = false ;
           ex.printStackTrace();
           throw ex;
       }finally{
    	   try{
    		   if(se!= null){
    			   se.close();
    		   }
    		   se = null ;
    	   }catch(Exception ex1){}
       }
        
       return retflag ;
	}
	
	public void setOraMsg(String strOraMsg) {
		this.oraMsg = strOraMsg;
	}
	
	public void setRecortCount(int count) {
		this.recortCount = count;
	}
	
	public void setTransObjId(String transObjId) {
		this.transObjId = transObjId;
	}
	
	 /**
     * 同时执行更新和添加操作
     * @param insVendorEnters 增加数据的数组
     * @param updateVendorEnters 更新的结果数据
     * @param profile 当前操作人员信息
     * @return 执行处理是否成功
     */
	public boolean transVendorEnters ( VendorEntersVo[] insVendorEnters, VendorEntersVo[] updateVendorEnters,Profile profile ) throws Exception {
		
		// Holds the result of the latest single-row call, which decides whether to roll back.
		boolean retflag = false ;
		
		boolean insertflag = true ;
		
		boolean updateflag = true ;
		
		SQLExcute se = null ;
		
        try {
       		   // Inserts and updates share one executor, so both arrays are committed together
       		   // after both loops or rolled back together.
       		   se = new SQLExcute();
               if(insVendorEnters != null && insVendorEnters.length >0){
              	for (int i = 0; i < insVendorEnters.length; i++) {
              		// Blank product names are skipped in both arrays, just as in the insert batch.
              		if(!PubFunc.toTrim(insVendorEnters[i].getProductName()).equals("")){
              			retflag = insertVendorEnters(insVendorEnters[i],profile,se);
              			if(!retflag){
              				 se._rollback();
              				return false ;
              			}
              		}
              	}
              	insertflag = true ;  
              }
              if(updateVendorEnters != null && updateVendorEnters.length >0){
            	for (int i = 0; i < updateVendorEnters.length; i++) {
            		if(!PubFunc.toTrim(updateVendorEnters[i].getProductName()).equals("")){
            			// An update failure also rolls back the inserts already sent in this call.
            			retflag = updateVendorEnters(updateVendorEnters[i],profile,se);
            			if(!retflag){
            				 se._rollback();
            				return false ;
	        			}
	        		}
	            }
	            updateflag = true ;  
            }
            // The commit runs even when both arrays are null or empty.
            se._commit();
       }catch (Exception ex) {
    	   // An exception in either loop undoes all inserts and updates sent so far.
    	   se._rollback();
    	   retflag = false ;
           ex.printStackTrace();
           throw ex;
       }finally{
    	   try{
    		   if(se != null){
    			   se.close();
    		   }
    		   se = null ;
    	   }catch(Exception ex1){}
       }
       // insertflag and updateflag start true and are only ever set to true, so a normal finish
       // returns true. Failures leave through return false or the rethrown exception.
       return (insertflag&& updateflag);

	}
	
	/**
	 * Same parameter list and return-code handling as the private insert, but it calls
	 * update_vendor_enters on the caller's executor. It returns true only when execProcedure
	 * succeeds and the return code is "0".
	 */
	private boolean updateVendorEnters(VendorEntersVo vendorEntersVo ,Profile profile , SQLExcute se ) throws Exception {
		boolean updateflag = false;
		
		boolean retflag = false ;
		
        try {
               SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
           	
               // The parameter order must match update_vendor_enters; the outputs are read by
               // position below.
               parameterList.setParameter(SQLProcedureParameter.INTEGER,"x_vendor_id",PubFunc.toTrim(vendorEntersVo.getVendorId()), SQLProcedureParameter.IN);
               parameterList.setParameter(SQLProcedureParameter.STRING,"x_detail_id",PubFunc.toTrim(vendorEntersVo.getDetailId()), SQLProcedureParameter.IN);
               parameterList.setParameter(SQLProcedureParameter.INTEGER,"x_user_id",PubFunc.toTrim(profile.getUserID()), SQLProcedureParameter.IN);
               parameterList.setParameter(SQLProcedureParameter.STRING,"x_enter_year",PubFunc.toTrim(vendorEntersVo.getEnterYear()), SQLProcedureParameter.IN);
               parameterList.setParameter(SQLProcedureParameter.STRING,"x_enter_number",PubFunc.toTrim(vendorEntersVo.getEnterNumber()), SQLProcedureParameter.IN);
               parameterList.setParameter(SQLProcedureParameter.STRING,"x_product_name",PubFunc.toTrim(vendorEntersVo.getProductName()), SQLProcedureParameter.IN);
               parameterList.setParameter(SQLProcedureParameter.STRING,"x_remarks",PubFunc.toTrim(vendorEntersVo.getRemark()), SQLProcedureParameter.IN);
               parameterList.setParameter(SQLProcedureParameter.INTEGER,"x_retcode",null, SQLProcedureParameter.OUT);
               parameterList.setParameter(SQLProcedureParameter.STRING,"x_message", null ,SQLProcedureParameter.OUT);
               String prot = new StringBuffer(" qpo_vendors_web_pkg.update_vendor_enters(").append(parameterList.getQuestionStr()).append(")").toString(); 
               
               retflag = se.execProcedure(prot,false, parameterList) ;
               
               SQLProcedureMessageList retList = se.callReturnMessageList ;
                   
               // With no message list, updateflag stays false and the caller rolls back.
               if(retList != null){
               	SQLProcedureMessage msg = retList.getMessage(0) ;
               	setOraMsg(retList.getMessage(1).getMessage()) ;
               	if(PubFunc.toTrim(msg.getMessage()).equals("0")){
               		updateflag = true ;
               	}
               	
               	setTransObjId(PubFunc.toTrim(retList.getMessage(0).getMessage())) ;
           }
       }catch (Exception ex) {
           ex.printStackTrace();
           throw ex;
       }
        
       return updateflag && retflag ;
	}
	
	
	
	/**
	 * 更新生產型廠商企業資料
	 * @param vendorEntersVo 更新值物件
	 * @param profile 登入人員資料
	 * @return 更新成功與否
	 * @throws Exception
	 */
	public boolean updateVendorEnters(VendorEntersVo[] vendorEntersVo ,Profile profile) throws Exception {
		
		// Starts true, so a null or empty array returns true with nothing sent or committed.
		boolean retflag = true ;
		
		SQLExcute se = null ;
		
        try {
       		   se = new SQLExcute();
               if(vendorEntersVo != null && vendorEntersVo.length > 0){
              	for (int i = 0; i < vendorEntersVo.length; i++) {
              		// Every element is sent, including those with a blank product name, unlike
              		// transVendorEnters.
              		retflag = updateVendorEnters(vendorEntersVo[i],profile,se);
              		if(!retflag){
              			se._rollback();
              			return false ;
              		}
              	}
              	retflag = true ;  
              	// Reached only after every element returned true.
              	se._commit();
              }
       }catch (Exception ex) {
    	   // Undoes all rows sent in this batch before the exception is rethrown.
    	   se._rollback() ;
    	   retflag = false ;
           ex.printStackTrace();
           throw ex;
       }finally{
    	   try{
    		   if(se!= null){
    			   se.close();
    		   }
    		   se = null ;
    	   }catch(Exception ex1){}
       }
        
       return retflag ;
	}

}
