/*
 * Writes contract annex records through stored procedures in QPO_CONTRACT_PKG. Insert, batch
 * update and delete each open their own SQLExcute and hand it to a private helper that binds
 * parameters and runs one procedure call. They then commit or roll back on the helper's boolean
 * result and close the executor in finally. A helper reports success only when the first returned
 * procedure message trims to "0", so a rejection from the procedure rolls back without raising an
 * exception. Insert and update share one helper that differs only by the action flag it sends, and
 * document server lookups are delegated to DocServer.
 */
package com.obmemex.oa.objects;

import com.obmemex.contract.ContractAnnexVo;
import com.obmemex.contract.FileFullVo;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.FileUtils;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContractAnnex extends OAObject {

  /**
   * Action flag sent to put_contract_annexs when a new annex is inserted; UPDATE_FLAG is sent
   * instead for changes to existing rows.
   */
  private final String INSERT_FLAG = "A";
  private final String UPDATE_FLAG = "U";

  private Log log = LogFactory.getLog(ContractAnnex.class);

  /**
   * Deletes one annex in its own transaction. A false result from the helper rolls back and
   * returns false before any commit, and an exception rolls back and is rethrown. delFileFlag is
   * never changed from true, so the result follows delRow alone.
   */
  public boolean delContactAnnex(ContractAnnexVo contractAnnexVo,Profile profile) throws Exception{
    String delPath = ""; 
    boolean flag = false;
    boolean delFileFlag = true;
    boolean delRow=false;
    SQLExcute se = null;
    FileUtils fileUtil=new FileUtils();

    try{
      se = new SQLExcute();
      if(deleteConAnnex(contractAnnexVo,profile,se)){
        delRow=true;
        
      }else{
        se._rollback();
        return false;
      }
      se._commit();
    }catch(Exception ex){
      se._rollback();
      ex.printStackTrace();
      throw ex;
    }finally{
		// Runs on every path, including the early return of false, so the executor is released
		// however the delete ends.
		se.close();
    }

    if(delFileFlag==true && delRow==true){
      flag=true;
    }
    return flag;
  }

  /**
   * Calls del_contract_annex with the trimmed annex id as its only input, plus integer, string and
   * object output slots. If the procedure returns no message list, flag stays false and the caller
   * rolls back.
   */
  private boolean deleteConAnnex(ContractAnnexVo contractAnnexVo,Profile profile,SQLExcute se) throws Exception{
    boolean flag = false;
    StringBuffer psql = new StringBuffer();

    psql.append(" QPO_CONTRACT_PKG.del_contract_annex(?,?,?,?)");

    try {
      SQLProcedureParameterList list = new SQLProcedureParameterList();

      // Parameters are bound by position, so this order must match the procedure's placeholder
      // order.
      list.setParameter(SQLProcedureParameter.INTEGER
                        , PubFunc.toTrim(contractAnnexVo.getContractAnnexId())
                        , SQLProcedureParameter.IN);
      list.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
      list.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
      list.setParameter(SQLProcedureParameter.OBJECT,null,SQLProcedureParameter.OUT);

      se.execProcedure(psql.toString(), true, list);
      SQLProcedureMessageList pmlist = se.callReturnMessageList;
      if (pmlist != null) {
        SQLProcedureMessage pm = pmlist.getMessage(0);
        String message = pm.getMessage();
        if(PubFunc.toTrim(message).equals("0") )
            flag=true;
        else
            flag=false;
        log.info("message is............" + pm.getMessage());
        // The second message is read only for logging and does not affect the result.
        pm = pmlist.getMessage(1);
        log.info("message 2  is.........." + pm.getMessage());
      }
      log.info("................end trans................");
    } catch (Exception ex) {
      ex.printStackTrace();
      throw ex;
    }
    return flag;
  }

  /**
   * Pass-through to a new DocServer; no database work or transaction happens here.
   */
  public FileFullVo getDocServ(FileFullVo fileVo,Profile profile) throws Exception {
    DocServer doc = new DocServer();
    return doc.getDocServ(fileVo, profile);
  }

  /**
   * Left empty, so no state is loaded from a record set for this object.
   */
  protected void iniObject(SQLRecordSet rset) throws Exception {
  }

  /**
   * Inserts one annex through the shared put helper with INSERT_FLAG. It commits only when the
   * helper reports success; a non-"0" result or an exception rolls back first.
   */
  public boolean insertContractAnnex(ContractAnnexVo contractAnnexVo, Profile profile) throws Exception {
    boolean flag = false;
    SQLExcute se = null;
    try {
      se  = new SQLExcute();
      if(!putContactAnnex(contractAnnexVo,profile,INSERT_FLAG,se)){
        se._rollback();
        return false;
      }else{
        flag=true;
      }
      se._commit();
    } catch (Exception ex) {
      se._rollback();
      ex.printStackTrace();
      throw ex;
    }finally{
    	se.close();
    }
    return flag;
  }


  /**
   * Binds ten parameters in fixed order: header id, annex id, category, description, name and
   * server id, then the action flag, then integer, string and object outputs. Because one
   * procedure serves both insert and update, only the flag tells it which to do. A missing message
   * list leaves the result false.
   */
  private boolean putContactAnnex(ContractAnnexVo contractAnnexVo,Profile profile,
                                 String actionFlag,SQLExcute se) throws Exception {
    boolean flag = false;
    StringBuffer psql = new StringBuffer();

    psql.append(" QPO_CONTRACT_PKG.put_contract_annexs(?,?,?,?,?,?,?,?,?,?)");

    try {
      SQLProcedureParameterList list = new SQLProcedureParameterList();

      list.setParameter(SQLProcedureParameter.INTEGER
                        , PubFunc.toTrim(contractAnnexVo.getContract_HeaderId())
                        , SQLProcedureParameter.IN);
      list.setParameter(SQLProcedureParameter.INTEGER
                        , PubFunc.toTrim(contractAnnexVo.getContractAnnexId())
                        , SQLProcedureParameter.IN);
      list.setParameter(SQLProcedureParameter.STRING
                        , PubFunc.toTrim(contractAnnexVo.getAnnexCategory())
                        , SQLProcedureParameter.IN);
      list.setParameter(SQLProcedureParameter.STRING
                        , PubFunc.toTrim(contractAnnexVo.getAnnexDesc())
                        , SQLProcedureParameter.IN);
      list.setParameter(SQLProcedureParameter.STRING
                        , PubFunc.toTrim(contractAnnexVo.getAnnexName())
                        , SQLProcedureParameter.IN);
      list.setParameter(SQLProcedureParameter.INTEGER
                        , PubFunc.toTrim(contractAnnexVo.getServId())
                        , SQLProcedureParameter.IN);

      list.setParameter(SQLProcedureParameter.STRING
                        ,actionFlag
                        , SQLProcedureParameter.IN);
      list.setParameter(SQLProcedureParameter.INTEGER
                        ,null
                        , SQLProcedureParameter.OUT);
      list.setParameter(SQLProcedureParameter.STRING
                        ,null
                        , SQLProcedureParameter.OUT);
      list.setParameter(SQLProcedureParameter.OBJECT
                        ,null
                        , SQLProcedureParameter.OUT);

      se.execProcedure(psql.toString(), false, list);
      SQLProcedureMessageList pmlist = se.callReturnMessageList;
      if (pmlist != null) {
        SQLProcedureMessage pm = pmlist.getMessage(0);
        String message = pm.getMessage();
        if(PubFunc.toTrim(message).equals("0") )
            flag=true;
        else
            flag=false;
        log.info("message is............" + pm.getMessage());
        pm = pmlist.getMessage(1);
        log.info("message 2  is.........." + pm.getMessage());
      }
      log.info("................end trans................");
    } catch (Exception ex) {
      ex.printStackTrace();
      throw ex;
    }
    return flag;
  }

  /**
   * Updates every annex in the array inside one transaction. The first element that does not
   * report success rolls back all earlier updates in the batch and returns false. A null or empty
   * array returns true without calling the procedure or committing.
   */
  public boolean updateConAnnex(ContractAnnexVo[] contractAnnexVo, Profile profile) throws Exception {
    boolean flag = false;
    SQLExcute se = null;
    try {
      se  = new SQLExcute();
      if(contractAnnexVo != null && contractAnnexVo.length>0){
		for(int i=0;i<contractAnnexVo.length;i++){
		  ContractAnnexVo contractVo = contractAnnexVo[i];
          // Every call reuses the same executor, which is what keeps the whole batch in a single
          // transaction.
          if(!putContactAnnex(contractVo,profile,UPDATE_FLAG,se)){
            se._rollback();
            return false;
          }
        }
        flag=true;
        se._commit();
      }else{
        flag=true;
      }

    } catch (Exception ex) {
      se._rollback();
      ex.printStackTrace();
      throw ex;
    }finally{
		se.close();
    }
    return flag;
  }
}
