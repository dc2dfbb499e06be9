/*
 * Adds and removes requisition lines on an approval header by calling stored procedures, with one
 * SQLExcute per batch. Each public array method opens the connection and calls a private per-line
 * helper for each element. It commits only if every line succeeds; the first failure rolls back
 * the whole batch and returns false. Each helper reads the return code from the first procedure
 * message, where "0" means success, and stores the second as oraMsg, so after a batch oraMsg holds
 * the text from the last line that produced messages.
 */
package com.obmemex.contractapr.req;

import com.obmemex.contractapr.AprReqLineVo;
import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PrcRecordSet;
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
 * 
 * PUT/DEL source requisition lines
 */
public class AprSource extends OAObject {
    private static Log log = LogFactory.getLog(AprSource.class);

    /**
     * Message text from the second OUT parameter of the latest procedure call, overwritten per
     * line, so after a failed batch it holds the failing line's text.
     */
    private String oraMsg;

    private PrcRecordSet prcRecordSet = null;

    private int recortCount = 0;

    public AprSource() {
        super();
    }

    /**
     * Deletes one line by requisition line id inside the caller's transaction, so it never commits
     * or rolls back itself. Returns true only when execProcedure reports success and the return
     * code is "0"; a null message list leaves the result false.
     */
    private boolean delSourceReqLine(AprReqLineVo vo, Profile profile, SQLExcute se) throws Exception {

        boolean flag = false;
        boolean transFlag = false;
        String sql = " qpo_contract_apr_pkg.del_source_req_line(?,?,?)";

        try {
            SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
            // Parameters bind positionally to the three placeholders: the id as IN, then the
            // return code and message text as OUT, in that order.
            parameterList.setParameter(SQLProcedureParameter.INTEGER, vo.getReqLineId(), SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);// retcode 0:success
            parameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);// errmsg

            transFlag = se.execProcedure(sql, false, parameterList);

            SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
            if (procedureMessageList != null) {
                // Index 0 is read as the return code and index 1 as the message, matching the
                // order in which the OUT parameters were registered above.
                SQLProcedureMessage message = procedureMessageList.getMessage(0);
                this.setOraMsg(procedureMessageList.getMessage(1).getMessage());

                // The code is trimmed before comparing, so any value other than "0", such as "1"
                // or an empty string, leaves flag false.
                if (PubFunc.toTrim(message.getMessage()).equals("0"))
                    flag = true;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Rethrown so the batch method's catch rolls back the whole transaction.
            throw ex;
        }
        // Both the driver result and the procedure's own return code must indicate success.
        return flag = transFlag && flag;

    }

    /**
     * Deletes every given line in one transaction. A null or empty array counts as success and
     * still commits. With three lines where the second fails, the first deletion is rolled back
     * and false is returned without the third being tried.
     */
    public boolean delSourceReqLine(AprReqLineVo[] vo, Profile profile) throws Exception {
        boolean flag = false;
        SQLExcute se = null;
        try {
            se = new SQLExcute();
            if (vo == null || vo.length <= 0) {
                flag = true;
            } else if (vo.length > 0) {
                for (int i = 0; i < vo.length; i++) {
                    flag = this.delSourceReqLine(vo[i], profile, se);
                    if (!flag) {
                        // Rolled back before the early return; the finally block still closes the
                        // connection.
                        se._rollback();
                        return false;
                    }
                }
                flag = true;
            }
            // Reached only when every line succeeded or the input was empty.
            se._commit();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Errors from the rollback are swallowed so the original exception is the one
            // propagated.
            try {
                if (se != null)
                    se._rollback();
            } catch (Exception e) {
            }
            throw ex;
        } finally {
            try {
                if (se != null)
                    se.close();
                se = null;
            } catch (Exception e) {
            }
        }

        return flag;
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

    protected void iniObject(SQLRecordSet rs) throws Exception {

    }

    /**
     * Attaches every given line in one transaction, with the same empty-input, all-or-nothing and
     * cleanup rules as the array delete.
     */
    public boolean insertSourceReqLine(AprReqLineVo[] vo, Profile profile) throws Exception {
        boolean flag = false;
        SQLExcute se = null;
        try {
            se = new SQLExcute();
            if (vo == null || vo.length <= 0) {
                flag = true;
            } else if (vo.length > 0) {
                for (int i = 0; i < vo.length; i++) {
                    flag = this.putSourceReqLine(vo[i], profile, se);
                    if (!flag) {
                        se._rollback();
                        return false;
                    }
                }
                flag = true;
            }
            se._commit();
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                if (se != null)
                    se._rollback();
            } catch (Exception e) {
            }
            throw ex;
        } finally {
            try {
                if (se != null)
                    se.close();
                se = null;
            } catch (Exception e) {
            }
        }
        return flag;
    }

    /**
     * Attaches one requisition line to the approval header in the caller's transaction, recording
     * the profile's user id. It uses the same success rule as the single-line delete.
     */
    private boolean putSourceReqLine(AprReqLineVo vo, Profile profile, SQLExcute se) throws Exception {
        boolean flag = false;
        boolean transFlag = false;
        String sql = " qpo_contract_apr_pkg.put_source_req_line(?,?,?,?,?)";

        try {
            SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
            parameterList.setParameter(SQLProcedureParameter.INTEGER, vo.getAprHeaderId(), SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER, vo.getReqLineId(), SQLProcedureParameter.IN);
            // Unlike the delete path, profile is dereferenced here, so a null profile throws
            // NullPointerException and the batch rolls back.
            parameterList.setParameter(SQLProcedureParameter.INTEGER, profile.getUserID(), SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);// retcode 0:success
            parameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);// errmsg

            transFlag = se.execProcedure(sql, false, parameterList);
            SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
            if (procedureMessageList != null) {
                SQLProcedureMessage message = procedureMessageList.getMessage(0);
                this.setOraMsg(procedureMessageList.getMessage(1).getMessage());

                if (PubFunc.toTrim(message.getMessage()).equals("0"))
                    flag = true;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        return flag = transFlag && flag;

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
}
