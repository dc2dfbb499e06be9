/*
 * Creates, copies and updates plan headers through stored procedures in qpo_planning_pkg, and
 * reads back the procedures' output values. The public methods insertPlan, insertPlanHead and
 * updatePlanHead each open their own SQLExcute, run one or more procedure calls on it, then
 * commit, or roll back on a false result or exception, and always close it. The three-argument
 * methods copyTemplateHead and putPlanHead only run the call on the SQLExcute they are given, so
 * the caller owns the transaction. Each call leaves its outputs in oraMsg, transObjId and tranNum,
 * which later calls overwrite and callers read through the getters.
 */
package com.obmemex.plan.head;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.security.Profile;
import com.obmemex.plan.PlanHeadVo;
import com.obmemex.plan.PlanLineVo;
import com.obmemex.plan.line.PlanLine;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import java.util.List;

public class PlanHead extends OAObject {
    /**
     * Message text from the last procedure call; insertPlan overwrites it with the line's message
     * when a line insert fails.
     */
    private String oraMsg;
    private PrcRecordSet prcRecordSet = null;
    private int recortCount = 0;
    private String tranNum;
    /**
     * Set from the first procedure output; after copyTemplateHead it holds the new header id that
     * insertPlan stamps onto each line.
     */
    private String transObjId;

    /**
     * Passes ten positional parameters, five IN and five OUT, and runs them on the caller's
     * SQLExcute without committing. It returns true only when execProcedure succeeded and the
     * error-code output, trimmed, equals "0". If callReturnMessageList is null, flag stays false
     * and the output fields keep their previous values.
     */
    public boolean copyTemplateHead(PlanHeadVo vo, Profile profile, SQLExcute se) throws Exception {


        boolean flag = false;
        boolean transFlag = false;
        // The placeholder count must match the ten parameters added below, in the same order.
        String sql=" qpo_planning_pkg.copy_header_data(?,?,?,?,?,?,?,?,?,?)";
        try{
            SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
            parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(profile.getOpOrgID()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(vo.getTempId()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(vo.getHeadId()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(profile.getUserID()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(profile.getEmployeeID()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER, null,SQLProcedureParameter.OUT);//new head id
            parameterList.setParameter(SQLProcedureParameter.STRING, null,SQLProcedureParameter.OUT);//doc_num
            parameterList.setParameter(SQLProcedureParameter.STRING, null,SQLProcedureParameter.OUT);//'0' = Success
            parameterList.setParameter(SQLProcedureParameter.STRING, null,SQLProcedureParameter.OUT);//oraMsg
            // This fifth OUT value is registered but never read back below.
            parameterList.setParameter(SQLProcedureParameter.INTEGER, null,SQLProcedureParameter.OUT);

            transFlag = se.execProcedure(sql, false,parameterList);
            // The message list holds only the OUT values, in registration order, so index 0 is the
            // new head id, 1 is doc_num, 2 is the error code and 3 is the message.
            SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
            if (procedureMessageList != null) {
                SQLProcedureMessage errCode = procedureMessageList.getMessage(2);
                setOraMsg(procedureMessageList.getMessage(3).getMessage());

                if (PubFunc.toTrim(errCode.getMessage()).equals("0")) {
                    flag = true;
                }
                setTransObjId(PubFunc.toTrim(procedureMessageList.getMessage(0).getMessage()));
                setTranNum(PubFunc.toTrim(procedureMessageList.getMessage(1).getMessage()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        // A true execProcedure with a non-"0" code still yields false, so callers roll back.
        return  transFlag && flag;
    }

    /**
     * Reuses the list query with -1, -1 for its last two arguments and keeps only the first row.
     * An empty or null result gives a new, empty PlanHeadVo rather than null.
     */
    public PlanHeadVo detailPlanHead(PlanHeadVo vo, Profile profile) throws Exception{
        PlanHeadVo planHeadVo = new PlanHeadVo();
        PlanHeadList list = new PlanHeadList();
        List ls = list.listPlanHead(vo,profile,-1,-1);
        if (ls!=null && ls.size()>0){
            planHeadVo = (PlanHeadVo) ls.get(0);
        }
        return planHeadVo;

    }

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

    @Override
    protected void iniObject(SQLRecordSet rs) throws Exception {
    }

    /**
     * Inserts the header and all its lines in one transaction on a single SQLExcute. For example,
     * with three lines, if the header call returns id 1234, each line gets head id 1234. If the
     * second line then fails, the rollback also undoes the header and the first line, and the
     * method returns false.
     */
    public boolean insertPlan(PlanHeadVo headVo, PlanLineVo[] lineVo, Profile profile) throws Exception{
        boolean flag = false;
        boolean headFlag = false;
        boolean lineFlag = false;
        PlanLine planLine = null;
        String headId = "";
        SQLExcute se = null;
        try{
            se = new SQLExcute();
            headFlag = insertPlanHead(headVo,profile,se);
            if (!headFlag){
                se._rollback();
                return false;
            }

            // Must be read right after the header insert and before any line insert, because the
            // next procedure call on this object would overwrite transObjId.
            headId = PubFunc.toTrim(getTransObjId());
            if (lineVo!=null && lineVo.length>0){
                planLine = new PlanLine();
                for (int i=0; i<lineVo.length ; i++){
                    lineVo[i].setHeadId(headId);
                    lineFlag = planLine.insertPlanLine(lineVo[i],profile,se);
                    if (!lineFlag){
                        // Keeps the failing line's message, since the caller only sees this
                        // object's oraMsg.
                        setOraMsg(planLine.getOraMsg());
                        se._rollback();
                        return false;
                    }
                }
                // A null or empty line array still commits the header alone.
                lineFlag = true;
            } else {
                lineFlag = true;
            }
            se._commit();
        }catch(Exception ex) {
            ex.printStackTrace();
            // Rollback failures are swallowed so that the original exception is the one rethrown.
            try {
                if (se != null) {
                    se._rollback();
                }
            } catch (Exception e) {}
            throw ex;
        } finally {
            try {
                if (se != null) {
                    se.close();
                }
                se = null;
                planLine=null;
            } catch (Exception e) {}
        }
        // Only reached after a successful commit, when both flags are true.
        return lineFlag && headFlag;
    }

    /**
     * Kept as a separate entry point so that insertPlan can share its caller's SQLExcute; it
     * delegates to copyTemplateHead unchanged.
     */
    public boolean insertPlanHead(PlanHeadVo vo, Profile profile, SQLExcute se) throws Exception{
        return copyTemplateHead(vo,profile,se);
    }

    /**
     * Sets the head id to INSID, replacing any value in vo, then runs the header insert in its own
     * transaction. The new id and doc number are then available from getTransObjId and getTranNum.
     */
    public boolean insertPlanHead(PlanHeadVo vo, Profile profile) throws Exception {
        boolean flag = false;
        SQLExcute se = null;
        try{
            se = new SQLExcute();

            vo.setHeadId(INSID);
            flag = insertPlanHead(vo,profile, se);
            if (!flag){
                se._rollback();
                return false;
            }
            se._commit();
        }catch(Exception ex) {
            ex.printStackTrace();
            try {
                if (se != null) {
                    se._rollback();
                }
            } catch (Exception e) {}
            throw ex;
        } finally {
            try {
                if (se != null) {
                    se.close();
                }
                se = null;
            } catch (Exception e) {}
        }
        return flag;
    }

    /**
     * Sends ten IN values from the VO and profile plus two OUT values, and does not commit. Here
     * the outputs are only the error code at index 0 and the message at index 1, unlike
     * copyTemplateHead's layout.
     */
    private boolean putPlanHead(PlanHeadVo vo, Profile profile, SQLExcute se) throws Exception{


        boolean flag = false;
        boolean transFlag = false;
        // Twelve placeholders, matching the parameters in registration order.
        String sql=" qpo_planning_pkg.put_planning_header(?,?,?,?,?,?,?,?,?,?,?,?)";
        try{
            SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
            parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(vo.getHeadId()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(vo.getDocDesc()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(profile.getOpOrgID()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(vo.getDepartDesc()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(vo.getPlanDesc()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(vo.getStatus()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(vo.getAmount()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(vo.getTempId()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(profile.getUserID()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(profile.getEmployeeID()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER, null,SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.STRING, null,SQLProcedureParameter.OUT);
            transFlag = se.execProcedure(sql, false,parameterList);
            SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
            if (procedureMessageList != null) {
                SQLProcedureMessage errCode = procedureMessageList.getMessage(0);
                setOraMsg(procedureMessageList.getMessage(1).getMessage());

                if (PubFunc.toTrim(errCode.getMessage()).equals("0")) {
                    flag = true;
                }
                setTransObjId(PubFunc.toTrim(procedureMessageList.getMessage(0).getMessage()));
                setTranNum(PubFunc.toTrim(procedureMessageList.getMessage(1).getMessage()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        // As in copyTemplateHead, both a successful execProcedure and a trimmed "0" code are
        // needed for true.
        return  transFlag && flag;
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
     * Updates an existing header, found by vo's head id, in a transaction of its own. It commits
     * only when putPlanHead returns true, and rolls back and rethrows on any exception.
     */
    public boolean updatePlanHead(PlanHeadVo vo, Profile profile) throws  Exception{
        boolean flag = false;
        SQLExcute se = null;
        try {
            se = new SQLExcute();

            flag = putPlanHead(vo,profile,se);
            if (!flag){
                se._rollback();
                return false;
            }

            se._commit();
        }catch(Exception ex) {
            ex.printStackTrace();
            try {
                if (se != null) {
                    se._rollback();
                }
            } catch (Exception e) {}
            throw ex;
        } finally {
            try {
                if (se != null) {
                    se.close();
                }
                se = null;
            } catch (Exception e) {}
        }
        return flag;
    }

    // head id passed to the procedure when inserting a new header
    private final String INSID = "-1";
    

}
