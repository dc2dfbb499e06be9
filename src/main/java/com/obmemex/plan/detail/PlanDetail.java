/*
 * Writes and deletes planning detail rows by calling the stored procedures put_planning_detail and
 * del_planning_detail in qpo_planning_pkg. Two private workers build each procedure's parameter
 * list and run it on an SQLExcute supplied by the caller. They treat a call as successful only
 * when execProcedure returns true and the first returned message trims to "0", and they store the
 * second message in oraMsg. The public overloads without an SQLExcute open their own, commit on
 * success, roll back on a false result or an exception, and close it in finally, while the batch
 * methods run every row on one SQLExcute so that a single failure rolls back the whole batch.
 */
package com.obmemex.plan.detail;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.security.Profile;
import com.obmemex.plan.PlanLineDetailVo;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <h1>计划明细处理Bean</h1>
 * 参见函数：								<br><br>
 * insertPlanDetail(PlanLineDetailVo vo, Profile profile)	    <br><br>
 * updatePlanDetail(PlanLineDetailVo vo, Profile profile)       <br><br>
 * deletePlanDetail(PlanLineDetailVo vo, Profile profile)       <br><br>
 * transPlanDetail(PlanLineDetailVo[] insVo, PlanLineDetailVo[] updateVo, Profile profile)           <br>
 */
public class PlanDetail extends OAObject {

    /**
     * Detail id sent for new rows; insert and update both call put_planning_detail, and this value
     * in place of a real detail id is the only difference between the two calls.
     */
    private final String INSID = "-1";
    /**
     * Holds the second message returned by the most recent put or delete call on this instance;
     * each call overwrites it, whether the call succeeded or not, and it stays null until a call
     * returns messages.
     */
    private String oraMsg;//返回错误消息
    
    //批量处理提示参数
    private String tranNum;//处理行数
	private int recortCount=0;//获取总共数量
    private String transObjId;//处理对象ID
	
    private static Log log = LogFactory.getLog(com.obmemex.plan.detail.PlanDetail.class);
    public PlanDetail() {
    }
   
    /* (non-Javadoc)
     * @see com.obmemex.oa.objects.OAObject#iniObject(com.obmemex.sql.SQLRecordSet)
     */
    protected void iniObject(SQLRecordSet rs) throws Exception {
    }

    /**
     * 
     * @param vo 采购计划行信息列表
     * @param profile 登录信息
     * @param se procedure
     * @return
     * @throws Exception
     */
    private boolean putPlanDetail(PlanLineDetailVo vo,Profile profile,SQLExcute se)throws Exception{
    	
    	// Success needs two signals: flag from the procedure's first out message and transFlag
    	// from execProcedure; they are ANDed at the end.
    	boolean flag=false;
    	boolean transFlag=false;//是否处理成功
    	
    	//参数设定
    	SQLProcedureParameterList parameterList;
    	
    	//存储过程变量设定
    	String sql=" qpo_planning_pkg.put_planning_detail(?,?,?,?,?,?,?,?,?,?,?)";
    	
    	try
    	{	    	
    		// Order must match the eleven placeholders: nine IN values (head, line, detail,
    		// quantity, year, month, description, user, responsibility) followed by an INTEGER and
    		// a STRING OUT slot, with each IN value passed through PubFunc.toTrim before binding.
    		parameterList = new SQLProcedureParameterList();
        	parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getHeadId()),SQLProcedureParameter.IN);//计划头
        	parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getLineId()),SQLProcedureParameter.IN);//计划行
        	parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getDetailId()),SQLProcedureParameter.IN);//计划明細行
        	parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getQuantity()),SQLProcedureParameter.IN);//数量
        	parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getPlanYear()),SQLProcedureParameter.IN);//计划年份
        	parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getMonthNum()),SQLProcedureParameter.IN);//计划月份
        	parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getReqDesc()),SQLProcedureParameter.IN);//备注描述
          	parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(profile.getUserID()),SQLProcedureParameter.IN);
          	parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(profile.getRespID()),SQLProcedureParameter.IN);
        	parameterList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
        	parameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
        	transFlag=se.execProcedure(sql,false,parameterList);
        	log.info("transFlag flag is:"+transFlag);
        	// Messages are read from the SQLExcute after the call; if the list is null, flag stays
        	// false, so the method returns false even when execProcedure returned true.
        	SQLProcedureMessageList procedureMessageList=se.callReturnMessageList;
        	if (procedureMessageList!=null) {
        		SQLProcedureMessage msg=procedureMessageList.getMessage(0);//错误信息
        		// Set before the status check, so oraMsg also changes on success, and in a batch
        		// only the last row's text survives.
        		setOraMsg(procedureMessageList.getMessage(1).getMessage());//数据库错误信息
        		// Status is compared after trimming: " 0 " counts as success, while "1" or an
        		// empty message gives false.
        		if (PubFunc.toTrim(msg.getMessage()).equals("0")) {
        			flag=true;
        		}
        		else {
        			flag=false;
        		}
        	}
    	}
    	catch(Exception ex) {
    		ex.printStackTrace();
    		
    		// Rethrown without rollback; the method that owns the SQLExcute rolls back in its own
    		// catch.
    		throw ex;
    	}

    	log.info("flag is;"+flag);
    	flag = transFlag && flag;//是否处理成功
    	log.info("put detail flag is:"+flag);
    	return flag;
    }
    
    /**
     * 新建采购明细行（procedure）
     * @param vo 采购计划行信息列表
     * @param profile 登录信息
     * @param se procedure
     * @return
     * @throws Exception
     */
    public boolean insertPlanDetail(PlanLineDetailVo vo,Profile profile,SQLExcute se)throws Exception{
    	
    	// Overwrites the caller's detail id with INSID, so after this call vo.getDetailId()
    	// returns "-1" whatever it held before.
    	vo.setDetailId(INSID);//设定为新建数据
    	return putPlanDetail(vo,profile,se);
    }
    
    /**
     * 单独进行新建采购明细行（procedure）
     * @param vo 采购计划行信息列表
     * @param profile 登录信息
     * @return
     * @throws Exception
     */    
    public boolean insertPlanDetail(PlanLineDetailVo vo, Profile profile)throws Exception {
    	
        boolean flag=false;
        SQLExcute se=null;
        
        try
        {
	        // This overload owns the connection: it creates the SQLExcute here and is the only
	        // place that commits, rolls back and closes it.
	        se = new SQLExcute();
	        vo.setDetailId(INSID);//设定为新建数据  
	        flag = insertPlanDetail(vo,profile,se);     	
			// A false result is not an exception, so the rollback must happen here before
			// returning; finally still closes the SQLExcute.
			if ( !flag ) {
                se._rollback();
            	return false;
            }
            
            se._commit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // A failing rollback is swallowed so that the original exception, not the rollback
            // error, reaches the caller.
            try {
                if (se != null)
                    se._rollback();
            }
            catch (Exception ex1) {}
            
            throw ex;
        }
        finally {
            // Runs on every exit, including the early return of false, so the SQLExcute is closed
            // once it has been created.
            try {
                if (se != null)
                    se.close();
                se = null;
            }
            catch (Exception ex1) {}
        }

        return flag;    	
    }
    
    
    /**
     * 修改采购明细行（procedure）
     * @param vo 采购计划行信息列表
     * @param profile 登录信息
     * @param se procedure
     * @return
     * @throws Exception
     */    
    public boolean updatePlanDetail(PlanLineDetailVo vo,Profile profile,SQLExcute se)throws Exception{
    	// Sends vo's detail id unchanged, so the caller must set the existing id; a vo carrying
    	// INSID would produce the same call as an insert.
    	return putPlanDetail(vo,profile,se);
    }

    /**
     * 单独进行修改采购明细行（procedure）
     * @param vo 采购计划行信息列表
     * @param profile 登录信息
     * @return
     * @throws Exception
     */    
    public boolean updatePlanDetail(PlanLineDetailVo vo,Profile profile)throws Exception {
    	
        boolean flag = false;
        SQLExcute se=null;
        
        try
        {
	        // Same transaction pattern as the single insert: its own SQLExcute, rollback on false
	        // or exception, commit only on success, and close in finally.
	        se = new SQLExcute();
	        
	        flag = updatePlanDetail(vo,profile,se);
			if ( !flag )
            {
                se._rollback();
            	return false;
            }
            
            se._commit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            try
            {
                if (se != null)
                    se._rollback();
            }
            catch (Exception ex1)
            {}
            throw ex;
        }
        finally
        {
            try
            {
                if (se != null)
                    se.close();
                se = null;
            }
            catch (Exception ex1)
            {}
        }

        return flag;
    	
    }
    
    /**
     * 
     * @param vo 采购计划行信息列表
     * @param profile 登录信息
     * @param se procedure
     * @return
     * @throws Exception
     */
    private boolean delPlanDetail(PlanLineDetailVo vo,Profile profile,SQLExcute se)throws Exception{
    	
    	boolean flag=false;
    	boolean transFlag=false;//是否处理成功
    	
    	//参数设定
    	SQLProcedureParameterList parameterList;
    	
    	//存储过程变量设定
    	String sql=" qpo_planning_pkg.del_planning_detail(?,?,?,?,?,?,?,?)";
    	
    	try
    	{	    	
    		// Eight placeholders: operating unit, head, line, detail and user IN, then INTEGER,
    		// STRING and STRING OUT; unlike the put call, this one sends the operating unit first
    		// and no responsibility id.
    		parameterList = new SQLProcedureParameterList();
    		parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(profile.getOpOrgID()),SQLProcedureParameter.IN);//operationg unit
        	parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getHeadId()),SQLProcedureParameter.IN);//计划头
        	parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getLineId()),SQLProcedureParameter.IN);//计划行
        	parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getDetailId()),SQLProcedureParameter.IN);//计划明細行
          	parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(profile.getUserID()),SQLProcedureParameter.IN);
        	parameterList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
        	parameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
        	parameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
        	transFlag=se.execProcedure(sql,false,parameterList);
          
        	// Only the first two messages are read: the first decides success and the second goes
        	// to oraMsg; the third OUT value is not examined here.
        	SQLProcedureMessageList procedureMessageList=se.callReturnMessageList;
        	if (procedureMessageList!=null) {
        		SQLProcedureMessage msg=procedureMessageList.getMessage(0);//错误信息
        		setOraMsg(procedureMessageList.getMessage(1).getMessage());//数据库错误信息
        		if (PubFunc.toTrim(msg.getMessage()).equals("0")) {
        			flag=true;
        		}
        		else {
        			flag=false;
        		}
        	}
    	}
    	catch(Exception ex) {
    		ex.printStackTrace();
    		throw ex;
    	}
    	
        flag = transFlag && flag;//是否处理成功
        
        return flag;
    }


    /**
     * 批量删除PLAN明細
     * @param vo 采购计划行信息列表
     * @param profile 登录信息
     * @return
     * @throws Exception
     */    
    public boolean delPlanDetailBatch(PlanLineDetailVo[] vo, Profile profile)throws Exception {
    	// All rows share one SQLExcute, so the deletes commit together or not at all. Example with
    	// three rows where the second fails: the first delete is rolled back, the third is never
    	// attempted, and false is returned.
    	boolean flag=false;
        SQLExcute se=null;
        
        try {
	        se = new SQLExcute();
	        // A null or empty array still commits and returns true.
	        if (vo!=null && vo.length>0) {
	            for (int i=0;i<vo.length;i++) {	            	
		            flag = delPlanDetail(vo[i],profile,se);
		        	if (!flag) {
			        	se._rollback();
		            	return false;					    		
			    	}	            	
	            }
	            flag=true;
	        }
	        else {
	        	flag=true;
	        }
	        se._commit();
	        
        }
        catch (Exception ex) {
            ex.printStackTrace();
            try {
                if (se != null)
                    se._rollback();
            }
            catch (Exception ex1) {}
            
            throw ex;
        }
        finally {
            try {
                if (se != null)
                    se.close();
                se = null;
            }
            catch (Exception ex1) {}
        }
      
        return flag;
    } 
    
    /**
     * 单独进行删除采购明细行（procedure）
     * @param vo 采购计划行信息列表
     * @param profile 登录信息
     * @return
     * @throws Exception
     */    
    public boolean deletePlanDetail(PlanLineDetailVo vo,Profile profile)throws Exception {
    	
        boolean flag = false;
        SQLExcute se=null;
        
        try
        {
	        // Single-row delete with its own transaction; a false result from the procedure rolls
	        // back and returns false.
	        se = new SQLExcute();
	        
	        flag = delPlanDetail(vo,profile,se);
			if ( !flag )
            {
                se._rollback();
            	return false;
            }
            
            se._commit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            try
            {
                if (se != null)
                    se._rollback();
            }
            catch (Exception ex1)
            {}
            throw ex;
        }
        finally
        {
            try
            {
                if (se != null)
                    se.close();
                se = null;
            }
            catch (Exception ex1)
            {}
        }

        return flag;
    	
    }
    
    /**
     * 计划明细行处理
     * @param insVo 采购计划行信息列表(插入用)
     * @param updateVo 采购计划行信息列表(有更新信息用)
     * @param profile 登录信息
     * @return
     * @throws Exception
     */
    public boolean transPlanDetail(PlanLineDetailVo[] insVo,PlanLineDetailVo[] updateVo,Profile profile) throws Exception
    {
        boolean flag = false;
        boolean insFlag = false,updateFlag=false;
        SQLExcute se=null;
        
        try
        {        	
	        // Updates run before inserts on the same SQLExcute, and the first failing row of
	        // either kind rolls back everything done so far in this call.
	        se = new SQLExcute();
	    	//更新处理
	    	if (updateVo!=null && updateVo.length>0) {
	    		for (int i=0;i<updateVo.length;i++) {
	        		updateFlag = updatePlanDetail(updateVo[i], profile, se);
	        		log.info("updateFlag is:"+updateFlag);
	        		if (!updateFlag) {
	    	        	se._rollback();
	                	return false;			    		
	    	    	}	    			
	    		}
	    		updateFlag=true;
	    	}
	    	else {
	    		updateFlag=true;
	    	}
	        //insert
	    	log.info("begin to insert the row");
	        if (insVo!=null && insVo.length>0) {
	        	for (int i=0;i<insVo.length;i++) {
	            	//空字段去除
	            	if (!PubFunc.toTrim(insVo[i].getMonthNum()).equals("")) {//月份字段为空则无意义
	            		// insertPlanDetail replaces this row's detail id with INSID before the
	            		// call.
	            		insFlag = insertPlanDetail(insVo[i],profile,se);
	    	        	if (!insFlag) {
	    		        	se._rollback();
	    	            	return false;			    		
	    		    	}
	            	}
	        	}
	        	insFlag=true;
	        }
	        else {
	        	insFlag=true;
	        }
	        log.info("insFlag is: "+insFlag + "updateFlag is:"+ updateFlag);
	        se._commit();	        
        }
        catch (Exception ex) {
            ex.printStackTrace();
            try {
                if (se != null)
                    se._rollback();
            }
            catch (Exception ex1) {}
            
            throw ex;
        }
        finally {
            try {
                if (se != null)
                    se.close();
                se = null;
            }
            catch (Exception ex1) {}
        }

        // Any path that reaches the commit leaves both flags true, so a normal return is true
        // after the commit, and false comes only from the early rollback returns.
        flag=updateFlag && insFlag;        
        return flag;
    }

    /**
     * Returns the second message text stored by the latest put or delete call, or null if no call
     * has returned messages yet.
     */
    public String getOraMsg() {
        return oraMsg;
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
    
    public void setOraMsg(String oraMsg) {
        this.oraMsg = oraMsg;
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
}
