/*
 * Saves, deletes and looks up contract approval headers by calling stored procedures in a database
 * package, and pairs header writes with line writes done by AprLine. The public operations open
 * their own SQLExcute, run the private procedure wrappers on it, commit only when every step
 * reports status "0", roll back otherwise, and close the connection in finally. Procedure results
 * come back as an ordered list of OUT messages read by position. The status text, error text, new
 * header id and transaction number are copied into instance fields, which hold only the results of
 * the latest call and are read back through the getters.
 */
package com.obmemex.contractapr.head;

import com.obmemex.common.OWFHelper;
import com.obmemex.contractapr.ContractAprHeaderVo;
import com.obmemex.contractapr.ContractAprLineVo;
import com.obmemex.contractapr.OWFVo;
import com.obmemex.contractapr.line.AprLine;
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

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AprHead extends OAObject {
    /**
     * Filled lazily by classForName during the static initialisation of log and used only as the
     * logger's category.
     */
    static Class aprHeadClass;

    private static Log log = LogFactory
            .getLog(aprHeadClass == null
                    ? (aprHeadClass = classForName("com.obmemex.contractapr.head.AprHead"))
                    : aprHeadClass);

    /**
     * Message text from the latest procedure call, or a message composed by the caller methods;
     * callers read it after a false result.
     */
    private String oraMsg;

    private PrcRecordSet prcRecordSet = null;

    private int recortCount = 0;

    /**
     * Set from OUT position 1 of put_header_info on every call that gets a message list back,
     * whatever the status.
     */
    private String tranNum;

    /**
     * Set from OUT position 0 of put_header_info; insertConApr copies it onto each line as the
     * header id.
     */
    private String transObjId;

    public AprHead() {
    }

    /**
     * Runs the header list query with -1 for both trailing arguments and returns the first row. A
     * null or empty result gives a new empty ContractAprHeaderVo, never null.
     */
    public ContractAprHeaderVo AprHeadDetail(ContractAprHeaderVo aprHeadVo,
            Profile profile) throws Exception {
        ContractAprHeaderVo returnAprHeadVo = new ContractAprHeaderVo();
        AprHeadList aprHeadList = new AprHeadList();
        List aprHeadVoList = null;
        aprHeadVoList = aprHeadList.listAprHead(aprHeadVo, profile, -1, -1);
        if (aprHeadVoList != null && aprHeadVoList.size() > 0)
            returnAprHeadVo = (ContractAprHeaderVo) aprHeadVoList.get(0);
        aprHeadList = null;
        return returnAprHeadVo;
    }

    /**
     * Turns the checked ClassNotFoundException into an Error so the helper can run inside a static
     * field initializer.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Binds org id and header id as IN values, then three OUT slots, and calls del_contract_apr on
     * the caller's connection without committing. OUT message 0 is the status and message 1 the
     * text stored in oraMsg. The result is true only when the trimmed status equals "0". A null
     * message list leaves the result false and oraMsg unchanged.
     */
    private boolean delAprHead(ContractAprHeaderVo aprHeadvo, Profile profile,
            SQLExcute se) throws Exception {
        boolean flag = false;
        String strPro = " qpo_contract_apr_pkg.del_contract_apr(?,?,?,?,?)";
        try {
            SQLProcedureParameterList paramList = new SQLProcedureParameterList();
            paramList
                    .setParameter(SQLProcedureParameter.STRING,
                            PubFunc.toTrim(profile.getOpOrgID()),
                            SQLProcedureParameter.IN);
            paramList
                    .setParameter(SQLProcedureParameter.INTEGER,
                            PubFunc.toTrim(aprHeadvo.getHeaderId()),
                            SQLProcedureParameter.IN);
            paramList.setParameter(SQLProcedureParameter.INTEGER, null,
                    SQLProcedureParameter.OUT);
            paramList.setParameter(SQLProcedureParameter.STRING, null,
                    SQLProcedureParameter.OUT);
            paramList.setParameter(SQLProcedureParameter.INTEGER, null,
                    SQLProcedureParameter.OUT);
            se.execProcedure(strPro, false, paramList);
            SQLProcedureMessageList msgList = se.callReturnMessageList;
            if (msgList != null) {
                SQLProcedureMessage stat = msgList.getMessage(0);
                setOraMsg(msgList.getMessage(1).getMessage());
                if (PubFunc.toTrim(stat.getMessage()).equals("0"))
                    flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return flag;
    }

    /**
     * Deletes one header in its own transaction: commit when delAprHead returns true, rollback
     * when it returns false. On an exception it rolls back and rethrows. If that rollback fails
     * too, a generic exception replaces the original one. Errors from close are ignored.
     */
    public boolean deleteConApr(ContractAprHeaderVo aprHeadVo,
            ContractAprLineVo[] aprLineVo, Profile profile) throws Exception {
        boolean flag = false;
        SQLExcute se = null;
        boolean returnFlag = false;
        try {
            se = new SQLExcute();
            returnFlag = delAprHead(aprHeadVo, profile, se);
            if (!returnFlag) {
                se._rollback();
                returnFlag = false;
            } else {
                se._commit();
                returnFlag = true;
            }
            flag = returnFlag;
        } catch (Exception e) {
            try {
                if (se != null)
                    se._rollback();
            } catch (Exception e1) {
                e1.printStackTrace();
                throw new Exception("回滚事务出错!");
            }
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (se != null) {
                    se.close();
                    se = null;
                }
            } catch (Exception e) {
            }
        }
        return flag;
    }

    /**
     * Deletes every header in a single transaction so the batch is all-or-nothing. For example,
     * with three headers where the second returns false, the first delete is rolled back and the
     * third is never tried. A null or empty array sets a message and returns false without calling
     * a procedure.
     */
    public boolean deleteConAprBatch(ContractAprHeaderVo aprHeadvo[],
            Profile profile) throws Exception {
        boolean flag = false;
        SQLExcute se = null;
        try {
            se = new SQLExcute();
            if (aprHeadvo != null && aprHeadvo.length > 0) {
                for (int i = 0; i < aprHeadvo.length; i++) {
                    if (!delAprHead(aprHeadvo[i], profile, se)) {
                        se._rollback();
                        flag = false;
                        // Returning from inside try still runs the finally block, so the
                        // connection is closed on this path too.
                        return flag;
                    }
                }

                se._commit();
                flag = true;
            } else {
                setOraMsg("没有可删除的记录!");
                flag = false;
                return flag;
            }
        } catch (Exception e) {
            try {
                if (se != null)
                    se._rollback();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (se != null) {
                    se.close();
                    se = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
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

    public String getTranNum() {
        return tranNum;
    }

    public String getTransObjId() {
        return transObjId;
    }

    /**
     * Reads nothing from the record set; instances get their state only through setters and
     * procedure results.
     */
    protected void iniObject(SQLRecordSet rs) throws Exception {
    }

    /**
     * Writes the header through putArpHead on the caller's connection; committing or rolling back
     * is left to the caller.
     */
    public boolean insertAprHead(ContractAprHeaderVo aprHeadvo,
            Profile profile, SQLExcute se) throws Exception {
        boolean flag = false;
        try {
            flag = putArpHead(aprHeadvo, profile, se);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return flag;
    }

    /**
     * Inserts the header first and then its lines, all on one connection, and commits only when
     * both succeed. On a line failure the stored message becomes the header message followed by
     * the line message.
     */
    public boolean insertConApr(ContractAprHeaderVo aprHeadVo,
            ContractAprLineVo aprLineVo[], Profile profile) throws Exception {
        boolean flag = false;
        boolean returnFlag = false;
        boolean lineFlag = false;
        AprLine aprLine = new AprLine();
        SQLExcute se = null;
        try {
            se = new SQLExcute();
            returnFlag = insertAprHead(aprHeadVo, profile, se);
            if (!returnFlag) {
                se._rollback();
                returnFlag = false;
            } else {
                // The header must be written before this loop, because transObjId only holds the
                // id returned by put_header_info after that call.
                if (aprLineVo != null && aprLineVo.length > 0) {
                    for (int i = 0; i < aprLineVo.length; i++)
                        aprLineVo[i].setHeaderId(getTransObjId());
                }
                // Called even when the line array is null or empty; the result of insertAprLine
                // alone decides commit or rollback.
                lineFlag = aprLine.insertAprLine(aprLineVo, profile, se);
                if (!lineFlag) {
                    se._rollback();
                    setOraMsg((new StringBuffer())
                            .append(PubFunc.toTrim(getOraMsg()))
                            .append(PubFunc.toTrim(aprLine.getOraMsg()))
                            .toString());
                    returnFlag = false;
                } else {
                    se._commit();
                    returnFlag = true;
                }
            }
            // False whenever the header failed, because lineFlag then keeps its initial false.
            flag = returnFlag && lineFlag;
        } catch (Exception e) {
            // Unlike the other methods, a failing rollback here escapes the catch block and
            // replaces the original exception.
            if (se != null)
                se._rollback();
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (se != null) {
                    se.close();
                    se = null;
                }
                aprLine = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * Binds 22 IN values and then 4 OUT slots, in the positional order of the 26 placeholders of
     * put_header_info. Moving any setParameter call shifts every later binding to the wrong
     * procedure argument.
     */
    private boolean putArpHead(ContractAprHeaderVo aprHeadvo, Profile profile,
            SQLExcute se) throws Exception {
        boolean flag = false;
        String strPro = " qpo_contract_apr_pkg.put_header_info(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        try {
            SQLProcedureParameterList paramList = new SQLProcedureParameterList();
            paramList
                    .setParameter(SQLProcedureParameter.INTEGER,
                            PubFunc.toTrim(aprHeadvo.getHeaderId()),
                            SQLProcedureParameter.IN);
            paramList
                    .setParameter(SQLProcedureParameter.STRING,
                            PubFunc.toTrim(aprHeadvo.getDocNumber()),
                            SQLProcedureParameter.IN);
            paramList
                    .setParameter(SQLProcedureParameter.STRING,
                            PubFunc.toTrim(profile.getOpOrgID()),
                            SQLProcedureParameter.IN);
            paramList
                    .setParameter(SQLProcedureParameter.STRING,
                            PubFunc.toTrim(aprHeadvo.getDocDesc()),
                            SQLProcedureParameter.IN);
            paramList
                    .setParameter(SQLProcedureParameter.STRING,
                            PubFunc.toTrim(aprHeadvo.getPjFlag()),
                            SQLProcedureParameter.IN);
            paramList
                    .setParameter(SQLProcedureParameter.STRING,
                            PubFunc.toTrim(aprHeadvo.getPjDesc()),
                            SQLProcedureParameter.IN);
            paramList
                    .setParameter(SQLProcedureParameter.INTEGER,
                            PubFunc.toTrim(profile.getUserID()),
                            SQLProcedureParameter.IN);
            paramList
                    .setParameter(SQLProcedureParameter.STRING,
                            PubFunc.toTrim(aprHeadvo.getReqDesc()),
                            SQLProcedureParameter.IN);
            paramList
                    .setParameter(SQLProcedureParameter.STRING,
                            PubFunc.toTrim(aprHeadvo.getSubmitDesc()),
                            SQLProcedureParameter.IN);
            paramList
                    .setParameter(SQLProcedureParameter.STRING,
                            PubFunc.toTrim(aprHeadvo.getAccountSum()),
                            SQLProcedureParameter.IN);
            paramList
                    .setParameter(SQLProcedureParameter.STRING,
                            PubFunc.toTrim(aprHeadvo.getStatus()),
                            SQLProcedureParameter.IN);
            paramList
                    .setParameter(SQLProcedureParameter.STRING,
                            PubFunc.toTrim(aprHeadvo.getVendorId1()),
                            SQLProcedureParameter.IN);
            paramList
                    .setParameter(SQLProcedureParameter.STRING,
                            PubFunc.toTrim(aprHeadvo.getVendorName1()),
                            SQLProcedureParameter.IN);
            paramList
                    .setParameter(SQLProcedureParameter.STRING,
                            PubFunc.toTrim(aprHeadvo.getVendorId2()),
                            SQLProcedureParameter.IN);
            paramList
                    .setParameter(SQLProcedureParameter.STRING,
                            PubFunc.toTrim(aprHeadvo.getVendorName2()),
                            SQLProcedureParameter.IN);
            paramList
                    .setParameter(SQLProcedureParameter.STRING,
                            PubFunc.toTrim(aprHeadvo.getVendorId3()),
                            SQLProcedureParameter.IN);
            paramList
                    .setParameter(SQLProcedureParameter.STRING,
                            PubFunc.toTrim(aprHeadvo.getVendorName3()),
                            SQLProcedureParameter.IN);
            paramList
                    .setParameter(SQLProcedureParameter.STRING,
                            PubFunc.toTrim(aprHeadvo.getVendorId4()),
                            SQLProcedureParameter.IN);
            paramList
                    .setParameter(SQLProcedureParameter.STRING,
                            PubFunc.toTrim(aprHeadvo.getVendorName4()),
                            SQLProcedureParameter.IN);
            paramList
                    .setParameter(SQLProcedureParameter.STRING,
                            PubFunc.toTrim(aprHeadvo.getVendorId5()),
                            SQLProcedureParameter.IN);
            paramList
                    .setParameter(SQLProcedureParameter.STRING,
                            PubFunc.toTrim(aprHeadvo.getVendorName5()),
                            SQLProcedureParameter.IN);
            paramList
              .setParameter(SQLProcedureParameter.INTEGER, String.valueOf(profile.getRespID()),
                      SQLProcedureParameter.IN);            
            // These four OUT slots map to message positions 0 to 3, which are read back after the
            // call.
            paramList.setParameter(SQLProcedureParameter.STRING, null,
                    SQLProcedureParameter.OUT);
            paramList.setParameter(SQLProcedureParameter.STRING, null,
                    SQLProcedureParameter.OUT);
            paramList.setParameter(SQLProcedureParameter.INTEGER, null,
                    SQLProcedureParameter.OUT);
            paramList.setParameter(SQLProcedureParameter.STRING, null,
                    SQLProcedureParameter.OUT);
            se.execProcedure(strPro, false, paramList);
            SQLProcedureMessageList msgList = se.callReturnMessageList;
            if (msgList != null) {
                // Position 2 is the status and position 3 the message text. Positions 0 and 1 give
                // the header id and transaction number, which are stored even when the status is
                // not "0".
                SQLProcedureMessage stat = msgList.getMessage(2);
                setOraMsg(msgList.getMessage(3).getMessage());
                if (PubFunc.toTrim(stat.getMessage()).equals("0"))
                    flag = true;
                setTransObjId(PubFunc.toTrim(msgList.getMessage(0).getMessage()));
                setTranNum(PubFunc.toTrim(msgList.getMessage(1).getMessage()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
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
     * Starts the workflow through OWFHelper. Any exception is printed and turned into false, so
     * callers see the same result for a refused start and for an error.
     */
    public boolean startWfConApr(OWFVo owfVo, Profile profile) {
        boolean flag = false;
        OWFHelper helper = null;
        try {
            helper = new OWFHelper();
            flag = helper.startOWf(owfVo, profile);
        } catch (Exception e) {
            helper = null;
            e.printStackTrace();
            return false;
        }
        helper = null;
        return flag;
    }

    /**
     * Uses the same putArpHead call as insertAprHead on the caller's connection, and does not
     * commit.
     */
    public boolean updateAprHead(ContractAprHeaderVo aprHeadvo,
            Profile profile, SQLExcute se) throws Exception {
        boolean flag = false;
        try {
            flag = putArpHead(aprHeadvo, profile, se);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return flag;
    }

    /**
     * Updates the header, deletes the single line in delaprLineVo, then updates the lines in
     * addaprLineVo, all in one transaction. The first step that returns false rolls everything
     * back, stores that step's message and returns false. The early returns still close the
     * connection in finally.
     */
    public boolean updateConApr(ContractAprHeaderVo aprHeadVo,
            ContractAprLineVo addaprLineVo[],
            ContractAprLineVo delaprLineVo, Profile profile) throws Exception {
        boolean flag = false;
        boolean returnFlag = false;
        boolean delLinFlag = false;
        boolean lineFlag = false;
        AprLine aprLine = new AprLine();
        SQLExcute se = null;
        try {
            se = new SQLExcute();
            returnFlag = updateAprHead(aprHeadVo, profile, se);
            if (!returnFlag) {
                se._rollback();
                setOraMsg(getOraMsg());
                returnFlag = false;
            } else {
                // Runs only after the header update reported success; the line deletion runs
                // before the line update.
                delLinFlag = aprLine.deleteAprLine(delaprLineVo, profile, se);
                if (!delLinFlag) {
                    se._rollback();
                    setOraMsg(aprLine.getOraMsg());
                    returnFlag = false;
                    return returnFlag;
                }
                lineFlag = aprLine.updateAprLine(addaprLineVo, profile, se);
                if (!lineFlag) {
                    se._rollback();
                    setOraMsg(aprLine.getOraMsg());
                    returnFlag = false;
                    return returnFlag;
                }
                se._commit();
                returnFlag = true;
            }
            // True only when the header update, the line delete and the line update all succeeded.
            flag = returnFlag && delLinFlag && lineFlag;
        } catch (Exception e) {
            try {
                if (se != null)
                    se._rollback();
            } catch (Exception e1) {
                // If the rollback fails, the method returns false and the original exception is
                // not rethrown.
                return false;
            }
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (se != null) {
                    se.close();
                    se = null;
                }
                aprLine = null;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return flag;
    }
}
