/*
 * Loads and changes which organizations are attached to a contract header by calling
 * QPO_CONTRACT_PKG stored procedures. transContractForOrg is the entry point: it compares the
 * previously stored org list with the newly chosen one by org id, then disables the orgs that were
 * dropped and puts the ones that were added. It makes all of these calls through one SQLExcute, so
 * they are committed together or rolled back together. Each procedure call counts as a success
 * only when its first returned message trims to "0", and its second message is kept in oraMsg.
 */
package com.obmemex.oa.objects;

import com.obmemex.contract.ContractForOrgsVo;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContractForOrgs extends OAObject{
  /**
   * Passed as the type argument to putContractForOrg for every put made by transContractForOrg.
   */
  private final String INSERT_FLAG = "A"; //新增 
  private final String UPDATE_FLAG = "U";//修改
  private ContractForOrgsVo contractForOrgsVo = new ContractForOrgsVo();
  private Log log = LogFactory.getLog(ContractForOrgs.class);
  /**
   * Holds the second message from the most recent procedure call and is overwritten on each call,
   * so after transContractForOrg it reflects only the last call made.
   */
  private String oraMsg;



  public ContractForOrgs() {
  }

  protected void iniObject(SQLRecordSet rset) throws Exception{
  }



  /**
   * 设置合同对应的OU的值对象
   * @param contractForOrgsVo ContractForOrgsVo
   */
  public void setContractForOrgsVo(ContractForOrgsVo contractForOrgsVo) {
    this.contractForOrgsVo = contractForOrgsVo;
  }

  /**
   * 返回合同对应的OU的值对象
   * @return ContractForOrgsVo
   */
  public ContractForOrgsVo getContractForOrgsVo() {
    return contractForOrgsVo;
  }


  /**
   * get msg from oracle when operation error
   * @return String
   */
  public String getOraMsg() {
    return oraMsg;
  }

  /**
   * set ora msg
   * @param oraMsg String
   */
  public void setOraMsg(String oraMsg) {
    this.oraMsg = oraMsg;
  }



  /**
   * Disables one org's link to its contract header, running inside the caller's transaction
   * without committing, and returns true only when the procedure reports "0".
   */
  private boolean disabledOrgs(ContractForOrgsVo contractForOrgsVo, Profile profile, SQLExcute se) throws Exception {
    StringBuffer sb = new StringBuffer(" QPO_CONTRACT_PKG.disable_contract_orgs(?,?,?,?)");
    boolean flag = false;
    try {
      SQLProcedureParameterList parList = new SQLProcedureParameterList();
      parList.setParameter(SQLProcedureParameter.INTEGER , PubFunc.toTrim(contractForOrgsVo.getContractHeaderId()),SQLProcedureParameter.IN);
      parList.setParameter(SQLProcedureParameter.INTEGER , PubFunc.toTrim(contractForOrgsVo.getOrgId()),SQLProcedureParameter.IN);
      // The two OUT slots are filled by the procedure, and the results are read back through
      // se.callReturnMessageList rather than from parList.
      parList.setParameter(SQLProcedureParameter.INTEGER , null,SQLProcedureParameter.OUT);
      parList.setParameter(SQLProcedureParameter.STRING , null,SQLProcedureParameter.OUT);
      se.execProcedure(sb.toString(), false, parList);
      SQLProcedureMessageList mlist = se.callReturnMessageList;
      // With no message list, flag stays false, so the caller rolls back the whole transaction.
      if (mlist != null) {

        SQLProcedureMessage m = (SQLProcedureMessage) mlist.getMessage(0);
        setOraMsg(((SQLProcedureMessage)mlist.getMessage(1)).getMessage());
        if(PubFunc.toTrim(m.getMessage()).equals("0"))
          flag = true;
        log.info("message is............" + m.getMessage());
        log.info("message 2  is.........."+((SQLProcedureMessage)mlist.getMessage(1)).getMessage());
      }
      log.info("................end trans................");
    }
    catch (Exception e) {
      e.printStackTrace();
      throw e;
    }
    log.info("flag is is......." + flag);
    return flag;
  }

  /**
   * Follows the same call-and-check steps as disabledOrgs but calls put_contract_orgs, sending
   * only the header id and org id to the procedure.
   */
  private boolean putContractForOrg(ContractForOrgsVo contractForOrgsVo, Profile profile, String type, SQLExcute se) throws Exception {
    StringBuffer sb = new StringBuffer(" QPO_CONTRACT_PKG.put_contract_orgs(?,?,?,?)");
    boolean flag = false;
    try {
      SQLProcedureParameterList parList = new SQLProcedureParameterList();
      parList.setParameter(SQLProcedureParameter.INTEGER , PubFunc.toTrim(contractForOrgsVo.getContractHeaderId()),SQLProcedureParameter.IN);
      parList.setParameter(SQLProcedureParameter.INTEGER , PubFunc.toTrim(contractForOrgsVo.getOrgId()),SQLProcedureParameter.IN);
      parList.setParameter(SQLProcedureParameter.INTEGER , null,SQLProcedureParameter.OUT);
      parList.setParameter(SQLProcedureParameter.STRING , null,SQLProcedureParameter.OUT);
      se.execProcedure(sb.toString(), false, parList);
      SQLProcedureMessageList mlist = se.callReturnMessageList;
      if (mlist != null) {

        SQLProcedureMessage m = (SQLProcedureMessage) mlist.getMessage(0);
        setOraMsg(((SQLProcedureMessage)mlist.getMessage(1)).getMessage());
        if(PubFunc.toTrim(m.getMessage()).equals("0"))
          flag = true;
        log.info("message is............" + m.getMessage());
        log.info("message 2  is.........."+((SQLProcedureMessage)mlist.getMessage(1)).getMessage());
      }

    }
    catch (Exception e) {
      e.printStackTrace();
      throw e;
    }
    log.info("flag is is......." + flag);
    return flag;
  }


 /**
  * Replaces the old org set with the new one inside one transaction. It returns true after a
  * commit, returns false after a rollback when any procedure reports failure, and rethrows after a
  * rollback on an exception. In every case the connection is closed in finally.
  */
 public boolean transContractForOrg(ContractForOrgsVo[] contractForOrgsVo,ContractForOrgsVo[] oldOrgVO,Profile profile) throws Exception {
    boolean flag = false;
    boolean delFlag = false;
    boolean insFlag = false;
    boolean disableFlag = true;
    SQLExcute se = null;
    try {
      se = new SQLExcute();
      // With nothing stored before, there is nothing to disable, and every new entry is put.
      if(oldOrgVO==null || oldOrgVO.length<=0)
      {
        delFlag = true;
      if(contractForOrgsVo !=null && contractForOrgsVo.length>0){
      for(int i=0;i<contractForOrgsVo.length;i++){
        if(!putContractForOrg(contractForOrgsVo[i], profile, INSERT_FLAG, se)){
          se._rollback();
          return false;
        }
      }
      insFlag = true;
      }else{
        insFlag = true;
      }

      }else{
        // Example: old orgs {101, 102} and new orgs {102, 103}. 101 finds no match and is
        // disabled; 102 matches, so the new entry is flagged "N" and skipped; 103 is put.
        if(contractForOrgsVo !=null && contractForOrgsVo.length>0){
      for(int i=0;i<oldOrgVO.length;i++){
          for(int j=0;j<contractForOrgsVo.length;j++)
          {
            if(((Long)oldOrgVO[i].getOrgId()).longValue() == ((Long)contractForOrgsVo[j].getOrgId()).longValue())
            {
              // This changes the caller's VO objects, and the later put loop relies on the flag to
              // skip this entry.
              contractForOrgsVo[j].setNewFlag("N"); //用户已选择的记录在数据库中已存在，不再新增，也不停用
              disableFlag = false;
              break;
            }
          }
          if(disableFlag){
          if(!disabledOrgs(oldOrgVO[i], profile, se)){
            se._rollback();
            return false;
          }
          }
          // Resets the flag so the next old org starts by assuming it has no match.
          disableFlag = true;
      }
      delFlag = true;
      for(int i=0;i<contractForOrgsVo.length;i++){
        // The check is trimmed and case-insensitive, so entries flagged "n" are also skipped;
        // entries with any other flag, or none, are put.
        if(!PubFunc.toTrim(contractForOrgsVo[i].getNewFlag()).toUpperCase().equals("N"))
        if(!putContractForOrg(contractForOrgsVo[i], profile, INSERT_FLAG, se)){
          se._rollback();
          return false;
        }
      }
      insFlag = true;
        }
        else{
         // An empty new list means every old org is disabled, and nothing is inserted.
         insFlag = true;
         for(int i=0;i<oldOrgVO.length;i++){
            log.info("disable orgid is..."+oldOrgVO[i].getOrgId() +"heaner id .."+oldOrgVO[i].getContractHeaderId());
            if(!disabledOrgs(oldOrgVO[i], profile, se)){
              se._rollback();
              return false;
            }
          }

          delFlag = true;
        }
      }
      // Reached only when every call in the chosen branch reported success, because each failure
      // returns before this point.
      se._commit();
    }
    catch (Exception ex){
      delFlag = false;
      se._rollback();
      ex.printStackTrace();
      throw ex;
    }
    finally {
      try {
        if(se!=null)
        se.close();
      } catch(Exception ex) {
        ex.printStackTrace();
      }
    }
    // Both flags are set true on every path that reaches the commit, so a normal finish returns
    // true.
    if(insFlag && delFlag)
    flag = true;
    return flag;
  }



}
