/*
 * Saves, deletes and releases blanket purchase order distribution rows by calling stored
 * procedures in qpo_generate_con_pkg through SQLExcute. transBlanketpoRelease and
 * delBlanketPoRelease each open one SQLExcute and pass it to the private per-row helpers, so all
 * rows run in one transaction that is committed only after every row succeeds. genOrder runs a
 * single release call on its own connection. Each procedure reports a status in its first returned
 * message and a text in its second. The text is kept in oraMsg, and genOrder also keeps the
 * status, an import request id and, on status 2, the returned rows for the caller to read
 * afterwards.
 */
package com.obmemex.oa.objects;

import com.obmemex.contract.ContractDistributeVo;
import com.obmemex.contract.TotalAgreeAssignVo;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Instance state is overwritten by each call, so the getters reflect only the most recent
 * procedure run on this object.
 */
public class BlanketPoAssign {

  /**
   * Passed as actionFlag for insert rows in transBlanketpoRelease; UPDATE_FLAG is passed for
   * update rows.
   */
  private final String INSERT_FLAG = "A";

  /**
   * Created empty in the constructor and only read or replaced through its getter and setter here.
   */
  private TotalAgreeAssignVo TotalAgreeAssignVo;

  private final String UPDATE_FLAG = "U";
  /**
   * Class object used to name the logger; loadClass fills it on the first construction and later
   * constructions reuse it.
   */
  static Class blanketPoAssignClass;

  /**
   * Set by genOrder only when the procedure returns status 2; otherwise it keeps its previous
   * value, which is null on a new object.
   */
  private PrcRecordSet errRecordSet;

  /**
   * Set by genOrder from the third returned message, trimmed.
   */
  private String importRequestId;

  private Log log;

  /**
   * Text from the second returned message of whichever procedure ran last; starts empty.
   */
  private String oraMsg;

  /**
   * Status string from genOrder, with 0 for success and 2 when error rows come back.
   */
  private String retCode;

  /**
   * Starts at -1 and is only read or changed through its getter and setter here.
   */
  private Long transId;

  public BlanketPoAssign() {
    TotalAgreeAssignVo = new TotalAgreeAssignVo();
    transId = new Long(-1);
    oraMsg = "";
    log = LogFactory.getLog((blanketPoAssignClass == null) ?
        (blanketPoAssignClass = loadClass("com.obmemex.oa.objects.BlanketPoAssign")) :
        blanketPoAssignClass);
    errRecordSet = null;
  }

  /**
   * Wraps Class.forName so that a missing class surfaces as the unchecked NoClassDefFoundError
   * rather than a checked exception.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * 删除blanket po下达库中的记录
   * @param assignID Long[]
   * @param importRequestId Long
   * @param profile Profile
   * @return boolean
   * @throws Exception
   */
  public boolean delBlanketPoRelease(Long[] assignID, Long importRequestId,
                                     Profile profile) throws Exception {
    // Deletes all the given distribution rows in one transaction. Each id goes to
    // deleteBlanketPoRelease on the shared SQLExcute, and the first false result rolls back every
    // delete already done and returns false. A commit happens only after the whole array succeeds.
    // A null or empty array returns true without touching the database.
    boolean flag = false;
    SQLExcute se = null;
    try {
      se = new SQLExcute();
      if (assignID != null && assignID.length > 0) {
        for (int i = 0; i < assignID.length; i++) {
          if (!deleteBlanketPoRelease(assignID[i], importRequestId, profile, se)) {
            se._rollback();
            return false;
          }
        }
        se._commit();
        flag = true;
        return flag;
      }
      else {
        return true;
      }
    }
    catch (Exception ex) {
      // Any exception rolls back the partial deletes and is rethrown to the caller.
      se._rollback();
      ex.printStackTrace();
      throw ex;
    }
    finally {
      // Runs on every path, the early returns included, so the connection is closed however the
      // method ends.
      se.close();
    }
  }

  private boolean deleteBlanketPoRelease(Long distributeId,
                                         Long importRequestId, Profile profile,
                                         SQLExcute se) throws Exception {
    // Calls del_blanket_po_release for one distribute id without committing, because the caller
    // owns the transaction.
    boolean flag = false;
    StringBuffer sql = new StringBuffer(
        " qpo_generate_con_pkg.del_blanket_po_release(?,?,?)");
    SQLProcedureParameterList parameterList;
    try {
      parameterList = new SQLProcedureParameterList();
      parameterList.setParameter(SQLProcedureParameter.INTEGER,
                                 PubFunc.toTrim(distributeId),
                                 SQLProcedureParameter.IN);
      // The two OUT parameters come back as the first and second entries of callReturnMessageList:
      // status, then message text.
      parameterList.setParameter(SQLProcedureParameter.INTEGER, null,
                                 SQLProcedureParameter.OUT);
      parameterList.setParameter(SQLProcedureParameter.STRING, null,
                                 SQLProcedureParameter.OUT);
      boolean transFlag = se.execProcedure(sql.toString(), false,
                                           parameterList);
      SQLProcedureMessageList procedureMessageList = se.
          callReturnMessageList;
      SQLProcedureMessage message;
      log.info(new StringBuffer().append("sql is:").append(sql.toString()).toString());
      // Success needs both a status of 0 and a true result from execProcedure, and with no message
      // list the result stays false. Example: status 0 with execProcedure returning false still
      // returns false.
      if (procedureMessageList != null) {
        message = procedureMessageList.getMessage(0);
        setOraMsg(procedureMessageList.getMessage(1).getMessage());
        if (PubFunc.toTrim(message.getMessage()).equals("0")) {
          flag = true;
        }
      }
      if (!transFlag) {
        return false;
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
      throw ex;
    }
    log.info(new StringBuffer().append("flag is is.......").append(flag).toString());
    return flag;
  }

  /**
   * generate Order
   * @param vo ContractDistributeVo
   * @param profile Profile
   * @return boolean
   */
  public boolean genOrder(ContractDistributeVo vo, Profile profile) throws
      Exception {
    // Releases the blanket order for one contract header, buyer and vendor site through
    // release_blanket_po, after globalInitialize is called on the same connection with the
    // profile's user, responsibility and application ids. Returns true only for status 0.
    boolean flag = false;
    StringBuffer sql = new StringBuffer(
        " qpo_generate_con_pkg.release_blanket_po(?,?,?,?,?,?,?)");
    SQLExcute se = null;
    SQLProcedureParameterList parameterList;
    try {
      parameterList = new SQLProcedureParameterList();
      se = new SQLExcute();
      OAPubFunc.globalInitialize(se.conn, profile.getUserID(),
                                 profile.getRespID(), profile.getRespApplID());
      parameterList.setParameter(SQLProcedureParameter.STRING,
                                 PubFunc.toTrim(vo.getConHeaderId()), SQLProcedureParameter.IN);
      parameterList.setParameter(SQLProcedureParameter.STRING,
                                 PubFunc.toTrim(vo.getBuyerId()), SQLProcedureParameter.IN);
      parameterList.setParameter(SQLProcedureParameter.STRING,
                                 PubFunc.toTrim(vo.getVendorSiteId()), SQLProcedureParameter.IN);
      parameterList.setParameter(SQLProcedureParameter.INTEGER, null,
                                 SQLProcedureParameter.OUT);
      parameterList.setParameter(SQLProcedureParameter.STRING, null,
                                 SQLProcedureParameter.OUT);
      // This OBJECT OUT parameter returns rows, which PrcRecordSet exposes; they are kept only
      // when the status is 2.
      parameterList.setParameter(SQLProcedureParameter.OBJECT, null,
                                 SQLProcedureParameter.OUT);
      parameterList.setParameter(SQLProcedureParameter.STRING, null,
                                 SQLProcedureParameter.OUT);
      // Constructing the PrcRecordSet runs the procedure on se.conn, the connection that was
      // passed to globalInitialize above.
      PrcRecordSet prs = new PrcRecordSet(sql.toString(),
                                          parameterList, se.conn);
      SQLProcedureMessageList procedureMessageList = prs.getMessageList();
      if (procedureMessageList != null) {
        SQLProcedureMessage message = procedureMessageList.getMessage(0);
        setOraMsg(procedureMessageList.getMessage(1).getMessage());
        if (PubFunc.toTrim(message.getMessage()).equals("0")) {
          flag = true;
        }
        if (PubFunc.toTrim(message.getMessage()).equals("2")) {
          setErrRecordSet(prs);
        }
        // retCode and importRequestId are set for every status, so callers can tell status 2,
        // whose rows are in getErrRecordSet, from other failures.
        setRetCode(PubFunc.toTrim(message.getMessage()));
        setImportRequestId(PubFunc.toTrim(procedureMessageList.
                                          getMessage(2).getMessage()));
      }
      // The commit runs for any status the procedure reports; only an exception rolls back.
      se._commit();
    }
    catch (Exception ex) {
      se._rollback();
      ex.printStackTrace();
      throw ex;
    }
    finally {
      se.close();

    }
    return flag;
  }

  public PrcRecordSet getErrRecordSet() {
    return errRecordSet;
  }

  public String getImportRequestId() {
    return importRequestId;
  }

  public String getOraMsg() {
    return oraMsg;
  }

  public String getRetCode() {
    return retCode;
  }

  /**
   * TotalAgreeAssignVo
   * @return TotalAgreeAssignVo
   */
  public TotalAgreeAssignVo getTotalAgreeAssignVo() {
    return TotalAgreeAssignVo;
  }

  public Long getTransId() {
    return transId;
  }

  /**
   * 将数据保存到blanket po下达库中
   * @param vo ContractDistributeVo
   * @param profile Profile
   * @param actionFlag String
   * @param se SQLExcute
   * @return boolean
   * @throws Exception
   */
  private boolean putBlanketPoRelease(ContractDistributeVo vo,
                                      Profile profile, String actionFlag,
                                      SQLExcute se) throws Exception {
    // Sends one distribution row to put_blanket_po_release on the caller's SQLExcute without
    // committing. It binds sixteen IN values from the profile and the vo, then two OUT parameters
    // that are read back as status and message.
    StringBuffer sql = new StringBuffer(
        " qpo_generate_con_pkg.put_blanket_po_release(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
    boolean flag = false;
    boolean transFlag = false;
    SQLProcedureParameterList parameterList;
    try {
      parameterList = new SQLProcedureParameterList();
      parameterList.setParameter(SQLProcedureParameter.INTEGER,
                                 PubFunc.toTrim(profile.getOpOrgID()),
                                 SQLProcedureParameter.IN);
      parameterList.setParameter(SQLProcedureParameter.INTEGER,
                                 PubFunc.toTrim(profile.getUserID()),
                                 SQLProcedureParameter.IN);
      parameterList.setParameter(SQLProcedureParameter.INTEGER,
                                 PubFunc.toTrim(vo.getContractLineId()),
                                 SQLProcedureParameter.IN);
      parameterList.setParameter(SQLProcedureParameter.INTEGER,
                                 PubFunc.toTrim(vo.getContractDistributerId()),
                                 SQLProcedureParameter.IN);
      parameterList.setParameter(SQLProcedureParameter.INTEGER,
                                 PubFunc.toTrim(vo.getMfgOrganizationId()),
                                 SQLProcedureParameter.IN);
      parameterList.setParameter(SQLProcedureParameter.STRING,
                                 PubFunc.toTrim(vo.getSiteNumber()),
                                 SQLProcedureParameter.IN);
      parameterList.setParameter(SQLProcedureParameter.STRING,
                                 PubFunc.toTrim(vo.getStrQuantity()),
                                 SQLProcedureParameter.IN);
      parameterList.setParameter(SQLProcedureParameter.STRING,
                                 PubFunc.toTrim(vo.getPrice()),
                                 SQLProcedureParameter.IN);
      parameterList.setParameter(SQLProcedureParameter.STRING,
                                 PubFunc.toTrim(vo.getExchangeRate()),
                                 SQLProcedureParameter.IN);
      parameterList.setParameter(SQLProcedureParameter.STRING,
                                 PubFunc.toTrim(vo.getChargeRate()),
                                 SQLProcedureParameter.IN);
      // The delivery date goes through String.valueOf rather than toTrim, so it is sent untrimmed.
      parameterList.setParameter(SQLProcedureParameter.STRING,
                                 String.valueOf(vo.getDeliveryDate()),
                                 SQLProcedureParameter.IN);
      // A project id that trims to empty or to 0 is sent as -1: 0 becomes -1, while 1234 passes
      // unchanged. The task id below follows the same rule.
      String prijectId = PubFunc.toTrim(vo.getProjectId());
      if (prijectId.equals("") || prijectId.equals("0")) {
        prijectId = "-1";
      }
      parameterList.setParameter(SQLProcedureParameter.INTEGER,
                                 prijectId,
                                 SQLProcedureParameter.IN);
      String taskId = PubFunc.toTrim(vo.getTaskId());
      if (taskId.equals("") || taskId.equals("0")) {
        taskId = "-1";
      }
      parameterList.setParameter(SQLProcedureParameter.INTEGER,
                                 taskId,
                                 SQLProcedureParameter.IN);
      parameterList.setParameter(SQLProcedureParameter.STRING,
                                 PubFunc.toTrim(vo.getExpType()),
                                 SQLProcedureParameter.IN);
      parameterList.setParameter(SQLProcedureParameter.STRING,
                                 PubFunc.toTrim(vo.getExpDate()),
                                 SQLProcedureParameter.IN);
      parameterList.setParameter(SQLProcedureParameter.STRING,
                                 PubFunc.toTrim(vo.getReceiveName()),
                                 SQLProcedureParameter.IN);
      parameterList.setParameter(SQLProcedureParameter.INTEGER, null,
                                 SQLProcedureParameter.OUT);
      parameterList.setParameter(SQLProcedureParameter.STRING, null,
                                 SQLProcedureParameter.OUT);
      SQLProcedureMessage message;
      transFlag = se.execProcedure(sql.toString(), false,
                                   parameterList);
      SQLProcedureMessageList procedureMessageList = se.
          callReturnMessageList;
        if (procedureMessageList != null) {
          message = procedureMessageList.getMessage(0);
          setOraMsg(procedureMessageList.getMessage(1).getMessage());
          if (PubFunc.toTrim(message.getMessage()).equals("0")) {
            flag = true;
          }
        }
      // Even with status 0, a false result from execProcedure makes the row count as failed.
      if (!transFlag){
          return false;
      }
    }
    catch (Exception ex) {

      ex.printStackTrace();
      throw ex;
    }
    log.info(new StringBuffer().append("flag is is.......").append(flag).toString());
    return flag;
  }

  public void setErrRecordSet(PrcRecordSet errRecordSet) {

    this.errRecordSet = errRecordSet;
  }

  public void setImportRequestId(String importRequestId) {
    this.importRequestId = importRequestId;
  }

  public void setOraMsg(String oraMsg) {
    this.oraMsg = oraMsg;
  }

  public void setRetCode(String retCode) {
    this.retCode = retCode;
  }

  /**
   * TotalAgreeAssignVo
   * @param TotalAgreeAssignVo TotalAgreeAssignVo
   */
  public void setTotalAgreeAssignVo(TotalAgreeAssignVo TotalAgreeAssignVo) {
    this.TotalAgreeAssignVo = TotalAgreeAssignVo;
  }

  /**
   * transId
   * @param transId Long
   */
  public void setTransId(Long transId) {
    this.transId = transId;
  }

  /**
   * 修改或保存数据
   * @param insertVo ContractDistributeVo
   * @param updateVo ContractDistributeVo
   * @param profile Profile
   * @return boolean
   */
  public boolean transBlanketpoRelease(ContractDistributeVo[] insertVo, ContractDistributeVo[] updateVo,
                                       Profile profile) throws Exception {
    // Applies the update rows first and then the insert rows on one SQLExcute, after
    // globalInitialize, and commits once at the end. The first row whose put call fails rolls back
    // everything and returns false.
    boolean flag = false;
    boolean inFlag = false;
    boolean updateFlag = false;
    ContractDistributeVo inVo;
    ContractDistributeVo upVo;
    SQLExcute se = null;
    try {
      se = new SQLExcute();
      OAPubFunc.globalInitialize(se.conn, profile.getUserID(),
                                 profile.getRespID(), profile.getRespApplID());
      // A null or empty update array counts as done, and so does a null or empty insert array
      // below, so two null arrays commit nothing and return true.
      if (updateVo != null && updateVo.length > 0) {
        for (int i = 0; i < updateVo.length; i++) {
          log.info(new StringBuffer().append(" update.....").append(i).toString());
          upVo = updateVo[i];
          log.info(new StringBuffer().append(" update id ........").append(upVo.getContractDistributerId()).toString());
          if (!putBlanketPoRelease(upVo, profile, this.UPDATE_FLAG, se)) {
            se._rollback();
            return false;
          }
        }
        updateFlag = true;
      }
      else {
        updateFlag = true;
      }
      if (insertVo != null && insertVo.length > 0) {
        for (int i = 0; i < insertVo.length; i++) {
          log.info(new StringBuffer().append(" insert.....").append(i).toString());
          inVo = insertVo[i];
          // This overwrites the id on the caller's object before the skip test, so even skipped
          // rows end up with -1.
          inVo.setContractDistributerId(new Long( -1));
          // Insert rows with a blank quantity, or a blank or -1 manufacturing organization id, are
          // skipped without error and do not count as failures.
          if (!PubFunc.toTrim(inVo.getStrQuantity()).equals("") &&
              (!PubFunc.toTrim(inVo.getMfgOrganizationId()).equals("")
               && !PubFunc.toTrim(inVo.getMfgOrganizationId()).equals("-1"))) {
            if (!putBlanketPoRelease(inVo, profile, this.INSERT_FLAG, se)) {
              se._rollback();

              return false;
            }
          }
        }
        inFlag = true;
      }
      else {
        inFlag = true;
      }
      se._commit();
    }
    catch (Exception ex) {
      // Any exception rolls back both the updates and the inserts done so far, then is rethrown.
      se._rollback();
      ex.printStackTrace();
      throw ex;
    }
    finally {
      se.close();

      log.info("*****************end conn close**************");
    }
    // Both flags are true whenever control reaches here, because every failure path returns or
    // throws earlier.
    if (inFlag && updateFlag) {
      flag = true;
    }
    return flag;
  }

}
