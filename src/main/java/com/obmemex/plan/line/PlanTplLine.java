/*
 * Saves one plan template line through the stored procedure
 * qpo_planning_pkg.put_planning_templet_line, where inserts and updates share one call. Each
 * public method comes in two forms: the one taking an SQLExcute runs inside the caller's
 * transaction and leaves commit, rollback and close to the caller, while the one without it opens
 * its own SQLExcute, commits on a true result, rolls back on false or on an exception, and always
 * closes it. Insert differs from update only by first setting the line id to INSID.
 * putPlanTmplateLine reports success only when the call itself succeeds and the procedure's status
 * message is "0", and it stores the procedure's message text in oraMsg for the caller to read
 * afterwards.
 */
package com.obmemex.plan.line;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.security.Profile;
import com.obmemex.plan.PlanLineVo;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

public class PlanTplLine extends OAObject {

    private String tranNum;
    private int recortCount = 0;
    /**
     * Written by putPlanTmplateLine from the procedure's second message on each call; if the
     * procedure returns no message list, the value from the previous call stays.
     */
    private String oraMsg;

    /**
     * Line id that insertPlanTmplateLine writes into the vo before the shared procedure call, the
     * only thing that distinguishes an insert from an update here.
     */
    private final String INSID = "-1";
    private String transObjId;


    /**
     * Runs in the caller's transaction: it neither commits, rolls back nor closes se, so the
     * caller must act on the returned flag.
     */
    public boolean updatePlanTmplateLine(PlanLineVo vo, Profile profile,SQLExcute se)throws Exception{
        return this.putPlanTmplateLine(vo,profile,se);
    }
    /**
     * 更新合同计划-模板行信息,新建或者修改
     * @param vo
     * @param profile
     * @return
     * @throws Exception
     */
    public boolean updatePlanTmplateLine(PlanLineVo vo,Profile profile)throws Exception{
        // Owns its connection from creation to close; the overload taking se does the actual work
        // inside this transaction.
        SQLExcute se = null;
        boolean flag = false;
        try {
            se = new SQLExcute();
            flag = this.updatePlanTmplateLine(vo,profile,se);
            // A false result rolls back whatever the procedure changed before returning; only a
            // true result commits.
            if (!flag) {
                se._rollback();
                    return false;
            } else {
                se._commit();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // The rollback's own failure is swallowed so that the exception rethrown below is the
            // original one, not the rollback error.
            try {
                if (se != null) {
                    se._rollback();
                }
            } catch (Exception exception) {

            }
            throw ex;
        } finally {
            // Runs after the early return false as well as after commit or a rethrow, so the
            // connection is closed on every path; close errors are swallowed.
            try {
                if (se != null) {
                    se.close();
                }
                se = null;
            } catch (Exception e) {

            }
        }
        return flag;
    }

    /**
     * Changes the caller's vo: its lineId is overwritten with INSID, so after the call
     * vo.getLineId() returns "-1" whatever it held before.
     */
    public boolean insertPlanTmplateLine(PlanLineVo vo,Profile profile,SQLExcute se)throws Exception{
        // A null vo fails here with a message of its own, before any parameter is built or the
        // procedure is called.
        if (vo == null) {
            throw new Exception("没有传入合适的参数，或者头信息为空，不能插入!");
        }
        vo.setLineId(INSID);
        return this.putPlanTmplateLine(vo,profile,se);
    }

    /**
     * 插入合同计划模板行数据
     * @param vo
     * @param profile
     * @return
     * @throws Exception
     */
    public boolean insertPlanTmplateLine(PlanLineVo vo,Profile profile)throws Exception{
        // Same commit, rollback and close handling as the own-transaction update, around the
        // insert that sets INSID.
        SQLExcute se =null;
        boolean flag =false;
        try{
            se = new SQLExcute();
            flag = this.insertPlanTmplateLine(vo, profile,se);
            if (!flag) {
                se._rollback();
                return false;
            } else {
                se._commit();
            }
        }catch(Exception ex){
            ex.printStackTrace();
            try {
                if (se != null) {
                    se._rollback();
                }
            } catch (Exception exception) {
            }
            throw ex;
        }finally{
            try {
                if (se != null) {
                    se.close();
                }
                se = null;
            } catch (Exception e) {

            }
        }
        return flag;
    }

    /**
     *
     * @param vo PlanLineVo
     * @param profile Profile
     * @param se SQLExcute
     * @throws Exception
     * @return boolean
     */
    private boolean putPlanTmplateLine(PlanLineVo vo, Profile profile, SQLExcute se) throws Exception{
        // Builds the 19 placeholders as 17 trimmed IN strings followed by an OUT integer and an
        // OUT string; the order of the setParameter calls must match the procedure's parameter
        // order, with the operating org, user and responsibility taken from profile in positions
        // 3, 16 and 17.
        boolean flag = false;
        boolean transFlag = false;
        String sqlBuff = " qpo_planning_pkg.put_planning_templet_line(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        SQLProcedureParameterList parameterList = null;
        try{
                parameterList = new SQLProcedureParameterList();
                parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getHeadId()),SQLProcedureParameter.IN);
                parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getLineId()),SQLProcedureParameter.IN);
                parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(profile.getOpOrgID()),SQLProcedureParameter.IN);
                parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getItemCateType()),SQLProcedureParameter.IN);
                parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getItemCateId()),SQLProcedureParameter.IN);
                parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getItemId()),SQLProcedureParameter.IN);
                parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getItemCode()),SQLProcedureParameter.IN);
                parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getItemDesc()),SQLProcedureParameter.IN);
                parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getItemStand()),SQLProcedureParameter.IN);
                parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getUnit()),SQLProcedureParameter.IN);
                parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getQuantity()),SQLProcedureParameter.IN);
                parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getPrice()),SQLProcedureParameter.IN);
                parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getRemark()),SQLProcedureParameter.IN);
                parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getEnableFlag()),SQLProcedureParameter.IN);
                parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getDisabledDate()),SQLProcedureParameter.IN);
                parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(profile.getUserID()),SQLProcedureParameter.IN);
                parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(profile.getRespID()),SQLProcedureParameter.IN);
                parameterList.setParameter(SQLProcedureParameter.INTEGER, null,SQLProcedureParameter.OUT);
                parameterList.setParameter(SQLProcedureParameter.STRING, null,SQLProcedureParameter.OUT);
                // transFlag records whether the call itself went through; the procedure's own
                // verdict is read from the messages that follow.
                transFlag = se.execProcedure(sqlBuff,false,parameterList);
                SQLProcedureMessageList result = se.callReturnMessageList;
                // A null message list leaves flag false, so the method returns false and oraMsg
                // keeps its previous value.
                if(result!=null){
                    SQLProcedureMessage switchMsg = result.getMessage(0);
                    setOraMsg(result.getMessage(1).getMessage());
                    // Only a status that trims to exactly "0" counts as success; for example "1"
                    // or an empty status leaves flag false.
                    if(PubFunc.toTrim(switchMsg.getMessage()).equals("0")){
                        flag = true;
                    }
                 }
            }catch(Exception ex){
                ex.printStackTrace();
                throw ex;
            }
        // Both checks must pass: execProcedure returning true with status "1" still yields false,
        // which makes the own-transaction wrappers roll back.
        flag = ((transFlag &&flag));
        return flag;
    }

    //================================================================================================
    // required override methods
    //================================================================================================
    protected void iniObject(SQLRecordSet rs) throws Exception {

    }

    public String getTranNum() {
        return tranNum;
    }

    public void setTranNum(String tranNum) {
        this.tranNum = tranNum;
    }

    public int getRecortCount() {
        return recortCount;
    }

    public void setRecortCount(int recortCount) {
        this.recortCount = recortCount;
    }

    public String getOraMsg() {
        return oraMsg;
    }

    public void setOraMsg(String oraMsg) {
        this.oraMsg = oraMsg;
    }

    public String getTransObjId() {
        return transObjId;
    }

    public void setTransObjId(String transObjId) {
        this.transObjId = transObjId;
    }
}
