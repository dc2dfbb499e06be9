/*
 * Creates and updates plan templates, a header plus its lines, through one header procedure and
 * the line methods of PlanTplLine. Each public multi-step method opens one SQLExcute and writes
 * the header first, then the lines on the same connection. It commits only when every step reports
 * success and rolls back otherwise; the overloads that take an SQLExcute leave commit and rollback
 * to their caller. putPlanTplHead writes every header: an insert sends "-1" as the header id, and
 * an update sends the VO's own id. The procedure's outputs are kept on the instance, which is how
 * insertPlanTpl gets the new header id before it writes the lines.
 */
package com.obmemex.plan.head;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.security.Profile;
import com.obmemex.plan.PlanHeadVo;
import com.obmemex.plan.PlanLineVo;
import com.obmemex.plan.line.PlanTplLine;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Plan template object.
 *
 */
public class PlanTemplate extends OAObject {
	/**
	 * Header id sent to the procedure on insert; insertPlanTplHead writes it into the caller's VO
	 * in place of any id already there.
	 */
	private final String INSID = "-1";	
	/**
     * Initialize the object attributes.
     * @param rs The <code>SQLRecordSet</code> object.
     * @throws Exception 
     */    
    protected void   iniObject( SQLRecordSet rs)  throws Exception
    {
    }
	
	public PlanTemplate() {
	}
	
	private static Log log = LogFactory.getLog(PlanTemplate.class);
	
	 /* 取得计划模板头信息对应的VO
     * @param  PlanHeadVo headVo
     * @param  Profile userProfile        
     * @return PlanHeadVo
     * @exception Exception
     */
	public PlanHeadVo detailPlanTemp(PlanHeadVo headVo,Profile userProfile)
    	throws Exception
    {
		// Returned as is when the lookup finds nothing, so callers get an empty VO rather than
		// null.
		PlanHeadVo _planHeadVo = new PlanHeadVo();
		PlanTemplateList planTpLlist = new PlanTemplateList();
		// Both paging arguments are -1; only the first element of the result is used, and it is
		// cast to PlanHeadVo.
		List rsList = planTpLlist.listPlanTempl(headVo, userProfile, -1, -1);
		if(rsList!=null&&rsList.size()>0){
			_planHeadVo = (PlanHeadVo)rsList.get(0);
		}
		return _planHeadVo;
  }

    /**
     * Holds the procedure's message after a header write, or a row-numbered error text when a line
     * write fails.
     */
    private String  oraMsg;
    private PrcRecordSet prcRecordSet = null ;
    private int recortCount = 0;
    
    /**
     * Trimmed message 0 of the last header procedure call; after an insert, insertPlanTpl attaches
     * the new lines to this id.
     */
    private String transObjId;	
    private String tranNum;	
    
	public String getOraMsg() {
		return oraMsg;
	}

	public PrcRecordSet getPrcRecordSet() {
		return prcRecordSet;
	}

	public int getRecortCount() {
		return recortCount;
	}

	public String getTranNum() {
		return tranNum;
	}

	public String getTransObjId() {
		return transObjId;
	}

	/**
	 * 插入计划模板。
	 * @param headVo
	 * @param lineVo
	 * @param userProfile
	 * @return true: success,false:failure
	 * @exception Exception
	 */
	 public boolean insertPlanTpl(PlanHeadVo headVo,PlanLineVo lineVo[],
	             Profile userProfile)	throws Exception {
		 boolean flag = false;
		 boolean headFlag = false;
		 boolean lineFlag = false;
		 PlanTplLine planTpLline = new PlanTplLine();
		 SQLExcute excute =null;
		 try{
	    	// Header and lines share this connection, so they commit or roll back together.
	    	excute=new SQLExcute();
	    	headFlag = insertPlanTplHead(headVo,userProfile,excute);
	    	// Read from the instance because insertPlanTplHead returns only a flag.
	    	String objId = this.getTransObjId();
	    	log.info("trans id is:"+objId);	    	
	    	if(!headFlag){
		        excute._rollback();	    		
	    		return false;
	    	}
	    	if(lineVo!=null&&lineVo.length>0){
	    		for(int i=0;i<lineVo.length;i++){
	    			// Every line gets the new header id, including lines skipped below, so the
	    			// caller's array changes even for blank rows.
	    			lineVo[i].setHeadId(objId);
	    			// Lines whose item description is blank after trimming are not inserted and do
	    			// not fail the call.
	    			if(!PubFunc.toTrim(lineVo[i].getItemDesc()).equals("")){
		    			lineFlag = planTpLline.insertPlanTmplateLine(lineVo[i],userProfile,excute);
		    			if(!lineFlag){
		    				// Row numbers count from 1 over the whole array, skipped rows
		    				// included: a failure at index 2 reports row 3.
		    				setOraMsg("第"+(i+1)+"行出错："+planTpLline.getOraMsg());
		    				excute._rollback();
		    				return false;
		    			}	    				
	    			}
	    		}
	    		// Reached only when no line failed, so the result below is true whenever the
	    		// commit is reached.
	    		lineFlag = true;
	    	}else{
	    		lineFlag = true;
	    	}
	    	excute._commit();
        } catch (Exception e) {
            e.printStackTrace();            
            try{
            	// A failure during rollback is swallowed, so the original exception is the one
            	// rethrown.
            	if(excute!= null) excute._rollback();
        	}catch(Exception ee){}            
            throw e;
        }finally{
        	try{
        		// Runs on every path, including the early returns, so the connection is closed
        		// after the transaction ends.
        		if(excute != null)  excute.close();
        		excute = null;
        		planTpLline = null;
        	}catch(Exception e){}
        }
		flag = headFlag&&lineFlag;
		return flag;
	 }
	 
	public boolean insertPlanTplHead(PlanHeadVo headVo,Profile userProfile,
	          SQLExcute excute) throws Exception {
		boolean flag = false;
		if (headVo == null)
			throw new Exception("没有传入合适的参数，或者头信息为空，不能插入!");

		// Overwrites the caller's head id; after the call, the id created for the new header is
		// available from getTransObjId.
		headVo.setHeadId(INSID);

		 flag = putPlanTplHead(headVo,userProfile,excute);
		 
		return flag;		 
	}
	
	/**
	 * Standalone form that owns its connection: it commits when the header write succeeds and
	 * rolls back when the write fails or throws.
	 */
	public boolean insertPlanTplHead(PlanHeadVo headVo,Profile userProfile) throws Exception {
		boolean flag = false;		
		SQLExcute excute =null;
		 try{
	    	excute=new SQLExcute();
	    	flag = insertPlanTplHead(headVo,userProfile,excute);
	    	if(!flag){
		        excute._rollback();	    		
	    		return false;
	    	}
	    	excute._commit();
        } catch (Exception e) {
            e.printStackTrace();            
            try{
            	if(excute!= null) excute._rollback();
        	}catch(Exception ee){}            
            throw e;
        }finally{
        	try{
        		if(excute != null)  excute.close();
        		excute = null;
        	}catch(Exception e){}
        }
		return flag;
	}
	
	private boolean putPlanTplHead(PlanHeadVo headVo,Profile userProfile,
	        SQLExcute excute) throws Exception{
		boolean flag = false;
		boolean transFlag = false;
		// Eleven placeholders: seven inputs bound below in order, then four outputs; the code
		// below reads messages 0 to 3 of the call's message list.
		String procName = " qpo_planning_pkg.put_planning_templet_header(?,?,?,?,?,?,?,?,?,?,?)";
		 try 
		    {            		
				 SQLProcedureParameterList list1 = new SQLProcedureParameterList();
		         // Parameters are bound by position only, so this order must match the procedure's
		         // parameter list.
		         list1.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(headVo.getHeadId()) ,SQLProcedureParameter.IN);		         
		         list1.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(headVo.getDocDesc()),SQLProcedureParameter.IN);
		         list1.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(userProfile.getOpOrgID()),SQLProcedureParameter.IN);
		         list1.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(headVo.getPlanYear()),SQLProcedureParameter.IN);
				 list1.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(headVo.getPlanDesc()),SQLProcedureParameter.IN);				 
				 list1.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(userProfile.getUserID()),SQLProcedureParameter.IN);	
				 list1.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(userProfile.getEmployeeID()),SQLProcedureParameter.IN);			 
				 list1.setParameter(SQLProcedureParameter.STRING, null,SQLProcedureParameter.OUT);
				 list1.setParameter(SQLProcedureParameter.STRING, null,SQLProcedureParameter.OUT);
				 list1.setParameter(SQLProcedureParameter.STRING, null,SQLProcedureParameter.OUT);
				 list1.setParameter(SQLProcedureParameter.STRING, null,SQLProcedureParameter.OUT);
				 
				 // The call runs on the caller's connection, and nothing in this method commits.
				 transFlag = excute.execProcedure(procName.toString(),false,list1);
				 log.info("transFlag is:"+transFlag);
				 SQLProcedureMessageList procMessageList = excute.callReturnMessageList;
				 // Without a message list, flag stays false, so the method returns false even when
				 // the call itself succeeded.
				 if(procMessageList!=null){
				     SQLProcedureMessage _msg = procMessageList.getMessage(2);
				     this.setOraMsg(procMessageList.getMessage(3).getMessage());
				     // Only a status of exactly "0" after trimming means success. Any other value,
				     // blank included, counts as failure, but the id, the second output and the
				     // message are still stored.
				     if(PubFunc.toTrim(_msg.getMessage()).equals("0"))	{
				    	flag = true;
				     }
				     this.setTransObjId(PubFunc.toTrim(procMessageList.getMessage(0).getMessage()));
				     this.setTranNum(PubFunc.toTrim(procMessageList.getMessage(1).getMessage()));
				 }			 
		    }catch(Exception e){
		    	e.printStackTrace();		    	
		        throw e;	
		    }
		    // Both results must agree: a call result of true with status "0" gives true, while
		    // true with status "1" gives false.
		    flag = transFlag&&flag;
		    log.info("flag is :"+flag);
			return flag;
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

	public void setTranNum(String tranNum) {
		this.tranNum = tranNum;
	}

	public void setTransObjId(String transObjId) {
		this.transObjId = transObjId;
	}
	
	 /**
	 * 更新计划模板。
     * @param headVo
     * @param lineVo
     * @param userProfile
     * @return true: success,false:failure
     * @exception Exception
     */
	 public boolean updatePlanTpl(PlanHeadVo headVo,PlanLineVo lineVo[],
	              Profile userProfile)throws Exception {
		 boolean flag = false;
		 boolean headFlag = false;
		 boolean lineFlag = false;
		 PlanTplLine planTpLline = new PlanTplLine();
		 SQLExcute excute =null;
		 try{
	    	excute=new SQLExcute();
	    	// Same single-transaction pattern as insertPlanTpl, but lines are updated as given: no
	    	// head id is set, and blank item descriptions are not skipped.
	    	headFlag = updatePlanTplHead(headVo,userProfile,excute);	    	
	    	if(!headFlag){
		        excute._rollback();	    		
	    		return false;
	    	}
	    	if(lineVo!=null&&lineVo.length>0){
	    		for(int i=0;i<lineVo.length;i++){	    			
	    			lineFlag = planTpLline.updatePlanTmplateLine(lineVo[i],userProfile,excute);
	    			if(!lineFlag){
	    				setOraMsg("第"+(i+1)+"行出错："+planTpLline.getOraMsg());
	    				excute._rollback();
	    				return false;
	    			}	    				
	    		}
	    		lineFlag = true;
	    	}else{
	    		lineFlag = true;
	    	}
	    	excute._commit();
         } catch (Exception e) {
            e.printStackTrace();            
            try{
             	if(excute!= null) excute._rollback();
         	}catch(Exception ee){}            
             throw e;
         }finally{
         	try{
         		if(excute != null)  excute.close();
         		excute = null;
         		planTpLline = null;
         	}catch(Exception e){}
         }
		 flag = headFlag&&lineFlag;
		return flag;
	 }	 
	 
	    
	/**
	 * 更新计划模板，同时更新已有行并插入新行。
     * @param headVo
     * @param insLineVo
     * @param updateLineVo
     * @param userProfile
     * @return true: success,false:failure
     * @exception Exception
     */
	 public boolean transPlanTplate(PlanHeadVo headVo,PlanLineVo insLineVo[],
	              PlanLineVo updateLineVo[],Profile userProfile)throws Exception {
		 boolean flag = false;
		 boolean headFlag = false;
		 boolean insFlag = false;
		 boolean updateFlag = false;
		 PlanTplLine planTpLline = new PlanTplLine();
		 SQLExcute excute =null;
		 try{
	    	excute=new SQLExcute();
	    	// Existing lines are updated before new ones are inserted, all on one connection, and
	    	// nothing is committed unless both loops finish.
	    	headFlag = updatePlanTplHead(headVo,userProfile,excute);	    	
	    	if(!headFlag){
		        excute._rollback();	    		
	    		return false;
	    	}
	    	if(updateLineVo!=null&&updateLineVo.length>0){
	    		for(int i=0;i<updateLineVo.length;i++){
	    			updateFlag = planTpLline.updatePlanTmplateLine(updateLineVo[i],userProfile,excute);
	    			if(!updateFlag){
	    				// Row numbers restart at 1 in each loop, so the same number can refer to
	    				// an updated line or an inserted one.
	    				setOraMsg("第"+(i+1)+"行出错："+planTpLline.getOraMsg());
	    				excute._rollback();
	    				return false;
	    			}	    				
	    		}
	    		updateFlag = true;
	    	}else{
	    		updateFlag = true;
	    	}
	    	
	    	if(insLineVo!=null&&insLineVo.length>0){
	    		for(int i=0;i<insLineVo.length;i++){
	    			// New lines take the head id from headVo, since an update keeps the caller's
	    			// id rather than reading the procedure's output.
	    			insLineVo[i].setHeadId(headVo.getHeadId());
	    			if(!PubFunc.toTrim(insLineVo[i].getItemDesc()).equals("")){
		    			insFlag = planTpLline.insertPlanTmplateLine(insLineVo[i],userProfile,excute);
		    			if(!insFlag){
		    				setOraMsg("第"+(i+1)+"行出错："+planTpLline.getOraMsg());
		    				excute._rollback();
		    				return false;
		    			}	    				
	    			}
	    		}
	    		insFlag = true;
	    	}else{
	    		insFlag = true;
	    	}

	    	excute._commit();
         } catch (Exception e) {
            e.printStackTrace();            
            try{
             	if(excute!= null) excute._rollback();
         	}catch(Exception ee){}            
             throw e;
         }finally{
         	try{
         		if(excute != null)  excute.close();
         		excute = null;
         		planTpLline = null;
         	}catch(Exception e){}
         }
		 flag = headFlag&&insFlag&&updateFlag;
		return flag;
	 } 	 
	 
	/**
	 * 更新计划模板头。
     * @param headVo
	 * @param userProfile
	 * @param excute
     * @return true: success,false:failure
     * @exception Exception
     */
	 public boolean updatePlanTplHead(PlanHeadVo headVo,Profile userProfile,
             SQLExcute excute) throws Exception {
	
		 boolean flag = false;
		 // Unlike the insert path, the VO's own head id is sent unchanged; this overload never
		 // commits.
		 if (headVo == null)
		 	throw new Exception("没有传入合适的参数，或者头信息为空!");

		 flag = putPlanTplHead(headVo,userProfile,excute);
		 return flag;		 
	 }	 
	 
	 /**
	  * Standalone form that owns its connection, just as the two-argument insertPlanTplHead does
	  * for inserts.
	  */
	 public boolean updatePlanTplHead(PlanHeadVo headVo,Profile userProfile) throws Exception {
		 boolean flag = false;	
		 SQLExcute excute =null;
		 try{
	    	excute=new SQLExcute();
	    	flag = updatePlanTplHead(headVo,userProfile,excute);
	    	if(!flag){
		        excute._rollback();	    		
	    		return false;
	    	}
	    	excute._commit();
         } catch (Exception e) {
            e.printStackTrace();            
            try{
             	if(excute!= null) excute._rollback();
         	}catch(Exception ee){}            
             throw e;
         }finally{
         	try{
         		if(excute != null)  excute.close();
         		excute = null;
         	}catch(Exception e){}
         }		 
		return flag;		 
	 }	

}
