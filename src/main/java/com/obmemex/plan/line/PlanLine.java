/*
 * Writes and reads plan lines through database stored procedures, each call run on an SQLExcute
 * connection. The private copyPlanLine and delPlanLine build the positional parameter list, run
 * the procedure, read the status and message from the returned message list and store the message
 * in oraMsg; neither commits. The public insert, update and delete entries that take no connection
 * open one, call those helpers once or per array element, commit on success, roll back on the
 * first failure or exception, and close the connection. detailPlanLine reads through PlanLineList
 * instead.
 */
package com.obmemex.plan.line;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.security.Profile;
import com.obmemex.plan.PlanLineVo;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import java.util.List;

public class PlanLine  extends OAObject {
    
    private final String INSID = "-1";
    /**
     * Only delPlanLine fills tranNum and transObjId, from the procedure's returned messages; copy
     * calls leave them unchanged.
     */
    private String tranNum;
    private String transObjId;
    /**保存存储过程执行完后的错误消息*/
    private String oraMsg ;
    private PrcRecordSet prcRecordSet = null ;
    private int recortCount = 0 ;

    public PlanLine()  {
    }
    /**
     * @see com.obmemex.oa.objects.OAObject
     */
    @Override
    protected void iniObject(SQLRecordSet sqlrecordset) throws Exception {
    }
 
    /**
     * Runs copy_line_data on the caller's connection without committing, so several calls can
     * share one transaction and the caller decides whether to commit or roll back. It returns true
     * only when execution succeeded and the first returned message trims to "0": a successful
     * execution that reports "1" gives false. Exceptions are printed and rethrown unchanged.
     */
    private boolean copyPlanLine(PlanLineVo vo,Profile sp,SQLExcute se ) throws Exception {
        boolean flag = false;
        boolean transFlag =false ;
        // The nine placeholders match the six IN and three OUT parameters added below, in the same
        // order, so adding a parameter means changing both.
        final String sql = " qpo_planning_pkg.copy_line_data(?,?,?,?,?,?,?,?,?)";
        
        try {
            SQLProcedureParameterList listPara = new SQLProcedureParameterList();
            // 输入参数
            listPara.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(sp.getOpOrgID()), SQLProcedureParameter.IN);
            listPara.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getHeadId()), SQLProcedureParameter.IN);
            listPara.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getLineId()), SQLProcedureParameter.IN);
            listPara.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(sp.getUserID()), SQLProcedureParameter.IN);
            listPara.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(sp.getRespID()), SQLProcedureParameter.IN);
            listPara.setParameter(SQLProcedureParameter.INTEGER,PubFunc.toTrim(vo.getTemplateId()), SQLProcedureParameter.IN);
            // 输出参数
            listPara.setParameter(SQLProcedureParameter.INTEGER,null, SQLProcedureParameter.OUT);
            listPara.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
            listPara.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
            
            transFlag = se.execProcedure(sql,false, listPara);
            SQLProcedureMessageList msgList = se.callReturnMessageList;
            
            // A null list leaves flag false, so the method returns false and oraMsg keeps its
            // earlier value.
            if(msgList != null ){
                SQLProcedureMessage msgs = msgList.getMessage(0);
                // Entry 1 supplies the text kept for callers via getOraMsg, while entry 0 is the
                // status tested below.
                setOraMsg(msgList.getMessage(1).getMessage());
                
                if (PubFunc.toTrim(msgs.getMessage()).equals("0"))
                    flag = true;
            }
           
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        // Both checks must hold, so a failed execution yields false even with a "0" status.
        flag = transFlag && flag;
        return flag;
    }

    /**
     * 删除计划行记录，根据计划头、行标识
     * 
     * @param vo 计划头、行标识
     * @param sp 系统环境定义
     * @return 成功 返回true  反之返回false
     * @throws Exception
     */
    private boolean delPlanLine(PlanLineVo vo,Profile sp,SQLExcute se ) throws Exception {
        boolean flag = false;
        boolean transFlag = false;
        final String sql = " qpo_planning_pkg.del_planning_line(?,?,?,?,?,?,?)";
        
        try {
            SQLProcedureParameterList listPara = new SQLProcedureParameterList();
            // 输入参数
            listPara.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(sp.getOpOrgID()), SQLProcedureParameter.IN);
            listPara.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getHeadId()), SQLProcedureParameter.IN);
            listPara.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getLineId()), SQLProcedureParameter.IN);
            listPara.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(sp.getUserID()), SQLProcedureParameter.IN);
            // 输出参数
            listPara.setParameter(SQLProcedureParameter.INTEGER,null, SQLProcedureParameter.OUT);
            listPara.setParameter(SQLProcedureParameter.STRING,null, SQLProcedureParameter.OUT);
            listPara.setParameter(SQLProcedureParameter.STRING,null, SQLProcedureParameter.OUT);
            
            transFlag = se.execProcedure(sql,false, listPara);
            SQLProcedureMessageList msgList = se.callReturnMessageList;
            if(msgList != null ){
                SQLProcedureMessage msgs = msgList.getMessage(0);
                setOraMsg(msgList.getMessage(1).getMessage());
                
                if (PubFunc.toTrim(msgs.getMessage()).equals("0"))
                    flag = true;
                // transObjId receives the same entry-0 value tested for success, and tranNum
                // receives the same entry-1 text stored as oraMsg.
                this.setTransObjId(PubFunc.toTrim(msgList.getMessage(0).getMessage()));
                this.setTranNum(PubFunc.toTrim(msgList.getMessage(1).getMessage()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        flag = transFlag && flag;
        return flag;
    }
    
    /**
     * 批量删除计划行
     * 
     * @param vo 计划头、行标识
     * @param sp 系统环境定义
     * @return 成功 返回true  反之返回false
     * @throws Exception
     */
    public boolean delPlanLineBatch(PlanLineVo[] vo,Profile sp ) throws Exception {
        boolean flag = false;
        SQLExcute se = null ;
        try{
            se = new SQLExcute();
            if(null != vo && vo.length > 0){
                for (int i = 0; i < vo.length; i++) {
                    flag = delPlanLine(vo[i],sp,se);
                    if(!flag){
                        se._rollback();
                        return false;
                    }
                }
            }else{
                flag = true;
            }
            se._commit();
        }catch(Exception e){
            e.printStackTrace();
            // Rollback failures are swallowed so that the original exception is the one that
            // propagates.
            try {
                if(se != null){
                    se._rollback();
                }
            } catch (Exception e2) {
            }
            throw e;
        }finally{
            // The finally block runs on every exit, including the early false returns, so close is
            // attempted on every path.
            try {
                if(se != null){
                    se.close();
                }
                se = null;
            } catch (Exception e2) {
            }
        }
        return flag;
    }
    
    /**
     * 删除计划行
     * 
     * @param vo 计划头、行标识
     * @param sp 系统环境定义
     * @return 成功 返回true  反之返回false
     * @throws Exception
     */
    public boolean deletePlanLine(PlanLineVo vo,Profile sp ) throws Exception {
        boolean flag = false;
        SQLExcute se = null ;
        try{
            se = new SQLExcute();
            flag = delPlanLine(vo,sp,se);
            if(!flag){
                se._rollback();
                return false;
            }
            se._commit();
        }catch(Exception e){
            e.printStackTrace();
            try {
                if(se != null){
                    se._rollback();
                }
            } catch (Exception ex) {
            }
            throw e;
        }finally{
            try {
                if(se != null){
                    se.close();
                }
                se = null;
            } catch (Exception ex) {
            }
        }
        return flag;
    }
    /**
     * 插入计划行
     * 
     * @param vo 计划头、行标识
     * @param sp 系统环境定义
     * @return 成功 返回true  反之返回false
     * @throws Exception
     */
    public boolean insertPlanLine(PlanLineVo vo,Profile sp,SQLExcute se ) throws Exception {
        return this.copyPlanLine(vo,sp,se);
    }
    /**
     * 插入计划行
     * 
     * @param vo 计划头、行标识
     * @param sp 系统环境定义
     * @return 成功 返回true  反之返回false
     * @throws Exception
     */
    public boolean insertPlanLine(PlanLineVo vo,Profile sp ) throws Exception {
        boolean flag = false;
        SQLExcute se = null ;
        try{
            se = new SQLExcute();
            flag = this.copyPlanLine(vo,sp,se);
            if(!flag){
                se._rollback();
                return false;
            }
            se._commit();
        }catch(Exception e){
            e.printStackTrace();
            try {
                if(se != null){
                    se._rollback();
                }
            } catch (Exception ex) {
            }
            throw e;
        }finally{
            try {
                if(se != null){
                    se.close();
                }
                se = null;
            } catch (Exception ex) {
            }
        }
        return flag;
    }
    
    /**
     * 批量插入计划行
     * 
     * @param vo 计划头、行标识
     * @param sp 系统环境定义
     * @return 成功 返回true  反之返回false
     * @throws Exception
     */
    public boolean insertPlanLineBatch(PlanLineVo[] vo,Profile sp) throws Exception {
        boolean flag = false;
        SQLExcute se = null ;
        try{
            se = new SQLExcute();
            if(null != vo && vo.length > 0){
                for (int i = 0; i < vo.length; i++) {
                    flag = this.copyPlanLine(vo[i],sp,se);
                    if(!flag){
                        se._rollback();
                        return false;
                    }
                }
            }else{
                flag = true;
            }
            se._commit();
        }catch(Exception e){
            e.printStackTrace();
            try {
                if(se != null){
                    se._rollback();
                }
            } catch (Exception ex) {
            }
            throw e;
        }finally{
            try {
                if(se != null){
                    se.close();
                }
                se = null;
            } catch (Exception ex) {
            }
        }
        return flag;
    }
    /**
     * 更新计划行
     * 
     * @param vo 计划头、行标识
     * @param sp 系统环境定义
     * @return 成功 返回true  反之返回false
     * @throws Exception
     */
    public boolean updatePlanLine(PlanLineVo vo,Profile sp ) throws Exception {
        boolean flag = false;
        SQLExcute se = null ;
        try{
            se = new SQLExcute();
            flag = this.copyPlanLine(vo,sp,se);
            if(!flag){
                se._rollback();
                return false;
            }
            se._commit();
        }catch(Exception e){
            e.printStackTrace();
            try {
                if(se != null){
                    se._rollback();
                }
            } catch (Exception ex) {
            }
            throw e;
        }finally{
            try {
                if(se != null){
                    se.close();
                }
                se = null;
            } catch (Exception ex) {
            }
        }
        return flag;
    }
    /**
     * 明细计划行
     * 
     * @param vo 计划头、行标识
     * @param sp 系统环境定义
     * @return 查到时返回第一条计划行，反之返回空的PlanLineVo
     * @throws Exception
     */
    public PlanLineVo detailPlanLine(PlanLineVo vo,Profile sp ) throws Exception {
        PlanLineVo detailVo = new PlanLineVo();
        PlanLineList planLineList = new PlanLineList();
        List pl = planLineList.listPlanLine(vo,sp,-1,-1);
        if(null != pl && pl.size() > 0){
            detailVo =(PlanLineVo)pl.get(0);
        }
        return detailVo;
    }
 

    /**
     * Holds the message from the most recent procedure call on this instance, so read it right
     * after the call it explains; after a batch it holds the message of the last row attempted.
     */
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
    public void setTranNum(String tran_num) {
        this.tranNum = tran_num;
    }
    public String getTransObjId() {
        return transObjId;
    }
    public void setTransObjId(String transObjId) {
        this.transObjId = transObjId;
    }
    
    public void setOraMsg(String orasmg) {
        oraMsg = orasmg;
    }
    public void setPrcRecordSet(PrcRecordSet prcRecordSet) {
        this.prcRecordSet = prcRecordSet;
    }
    public void setRecortCount(int recortCount) {
        this.recortCount = recortCount;
    }

}
