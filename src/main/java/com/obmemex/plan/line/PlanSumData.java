/*
 * Writes and removes plan summary data through two database procedures, each run in its own
 * transaction. insertPlanLine, updatePlanLine and sumPlanDate run the put procedure, and
 * deletePlanSumData runs the delete procedure. Each public method opens a fresh SQLExcute and
 * passes it to the private worker. It commits only when the worker reports success, otherwise
 * rolls back, and closes the connection in a finally block. The workers record the procedure's
 * message text in oraMsg, so after a false result the caller can read getOraMsg for the reason.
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

public class PlanSumData extends OAObject {

  private String transObjId;
  private String tranNum;
  private final String INSID="-1";
  private String oraMsg;
  private PrcRecordSet prcRecordSet=null;
  private int recortCount=0;
  
  public PlanSumData() {
    super();
  }

  /**
   * Returns true only when execProcedure succeeds and the procedure's return code, message 0,
   * trims to "0". For example, " 0 " gives true and "1" gives false. If the message list is null
   * the result is false and oraMsg is left unchanged.
   */
  private boolean delSumDate(PlanLineVo vo,Profile profile,SQLExcute se) throws Exception{
    boolean flag=false;
    boolean para_flag=false;
    // Eleven placeholders for eleven parameters; the count here and the list below must match what
    // the procedure expects.
    String proName=" qpo_planning_pkg.del_summary_data(?,?,?,?,?,?,?,?,?,?,?)";
    try{
      SQLProcedureParameterList para=new SQLProcedureParameterList();
      para.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(profile.getOpOrgID()), SQLProcedureParameter.IN);  //P_ORG_ID
      para.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getItemId()), SQLProcedureParameter.IN); //P_ITEM_ID 
      para.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getItemDesc()), SQLProcedureParameter.IN);  //P_ITEM_DESC 
      para.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(profile.getUserID()), SQLProcedureParameter.IN);  //P_USER_ID
      para.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getHeadId()), SQLProcedureParameter.IN);  //P_HEAD_ID 
      para.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getLineId()), SQLProcedureParameter.IN);  //P_LINE_ID 
      para.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getSumDetailId()), SQLProcedureParameter.IN);  //P_SUM_DETAIL_ID 
      para.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getSumFlag()), SQLProcedureParameter.IN);  //P_SUM_FLAG 
      para.setParameter(SQLProcedureParameter.INTEGER,null, SQLProcedureParameter.OUT);  //P_RETURN_CODE 
      para.setParameter(SQLProcedureParameter.STRING,null, SQLProcedureParameter.OUT);  //P_RETURN_MESSAGE 
      para.setParameter(SQLProcedureParameter.INTEGER,null, SQLProcedureParameter.OUT);  //P_COUNT 
      // Work runs on the caller's se, so nothing is committed here; the public method decides
      // between commit and rollback.
      para_flag=se.execProcedure(proName,false,para);

      SQLProcedureMessageList sqlProcedureMessageList=se.callReturnMessageList;
      if(sqlProcedureMessageList!=null){
         SQLProcedureMessage message=(SQLProcedureMessage)sqlProcedureMessageList.getMessage(0);
        SQLProcedureMessage message2=(SQLProcedureMessage)sqlProcedureMessageList.getMessage(1);
        // Message 1 is stored before the code is checked, so the text is kept on success as well
        // as on failure.
        setOraMsg(message2.getMessage());
        if(PubFunc.toTrim(message.getMessage()).equals("0")){
          flag=true;
        }else{
          flag=false;
        } 
      }
    }catch(Exception e){
      e.printStackTrace();
      throw e;
    }
    // Combining both flags means that a procedure which executes but returns a non-zero code, or
    // leaves no message list, still counts as failure.
    flag=para_flag&&flag;
    return flag;
  }
  
  /**
   * Sends org, user, head id, line id and summary month to the put procedure. It applies the same
   * success rule as delSumDate: execution must succeed and the return code must trim to "0".
   */
  private boolean putSumData(PlanLineVo vo,Profile profile,SQLExcute se) throws Exception{
    boolean flag=false;
    boolean para_flag=false;
    String proName=" qpo_planning_pkg.put_summary_data(?,?,?,?,?,?,?,?)";
    try{
      SQLProcedureParameterList para=new SQLProcedureParameterList();
      para.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(profile.getOpOrgID()), SQLProcedureParameter.IN);  //P_ORG_ID
      para.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(profile.getUserID()), SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getHeadId()), SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getLineId()), SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getSumMonth()), SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.INTEGER,null, SQLProcedureParameter.OUT); //P_RETURN_CODE
      para.setParameter(SQLProcedureParameter.STRING,null, SQLProcedureParameter.OUT); //P_RETURN_MESSAGE
      para.setParameter(SQLProcedureParameter.INTEGER,null, SQLProcedureParameter.OUT); //p_count

      para_flag=se.execProcedure(proName,false,para);

      SQLProcedureMessageList sqlProcedureMessageList=se.callReturnMessageList;
      if(sqlProcedureMessageList!=null){
         SQLProcedureMessage message=(SQLProcedureMessage)sqlProcedureMessageList.getMessage(0);
         SQLProcedureMessage message2=(SQLProcedureMessage)sqlProcedureMessageList.getMessage(1);
         setOraMsg(message2.getMessage());
        
        if(PubFunc.toTrim(message.getMessage()).equals("0")){
          flag=true;
        }else{
          flag=false;
        } 
      }
    }catch(Exception e){
      e.printStackTrace();
      throw e;
    }
    flag=para_flag&&flag;
    return flag;
  }
  
  public void setTransObjId(String transObjId) {
    this.transObjId = transObjId;
  }

  public void setTranNum(String tranNum) {
    this.tranNum = tranNum;
  }

  public String getTransObjId() {
    return transObjId;
  }

  public String getTranNum() {
    return tranNum;
  }
  
  /**
   * Left empty: this object loads no state from a record set.
   */
  protected void iniObject(SQLRecordSet sqlRecordSet) throws Exception {
  }
  
  public boolean insertPlanLine(PlanLineVo vo,Profile profile) throws Exception{
    boolean flag=false;
    SQLExcute se=null;
    try{
      // Each call gets its own SQLExcute, so the put runs in a transaction separate from any other
      // call on this object.
      se=new SQLExcute();
      flag=putSumData(vo,profile,se);
      if(!flag){
        // Rolled back before returning false so a failed put leaves no partial change; the finally
        // block still closes se.
        se._rollback();
        return false;
      }
      se._commit();
    }catch(Exception e){
      e.printStackTrace();
      // Rollback errors are swallowed so that the original exception is the one rethrown.
      try {
        if(se!=null)  se._rollback();
      }  catch(Exception ex) {} 
      throw e;
    }finally{
      try {
        // Close errors are ignored, so a failure while closing never hides the method's result or
        // exception.
        if(se!=null)  se.close();
        se=null;
      } catch (Exception exe) {}
    }
    return flag;
    
  }
  
  public boolean updatePlanLine(PlanLineVo vo,Profile profile) throws Exception{
    boolean flag=false;
    SQLExcute se=null;
    try{
      se=new SQLExcute();
      // Same steps as insertPlanLine: the one put procedure serves both insert and update.
      flag=putSumData(vo,profile,se);
      if(!flag){
        se._rollback();
        return false;
      }
      se._commit();
    }catch(Exception e){
      e.printStackTrace();
      try {
        if(se!=null)  se._rollback();
      }  catch(Exception ex) {} 
      throw e;
    }finally{
      try {
        if(se!=null)  se.close();
        se=null;
      } catch (Exception exe) {}
    }
    return flag;
    
  }
  
  public boolean deletePlanSumData(PlanLineVo vo,Profile profile) throws Exception{
    boolean flag=false;
    SQLExcute se=null;
    try{
      se=new SQLExcute();
      // Runs the delete procedure; on false the rollback below undoes it, and getOraMsg holds the
      // last message the procedure returned.
      flag=delSumDate(vo,profile,se);
      if(!flag){
        se._rollback();
        return false;
      }
      se._commit();
    }catch(Exception e){
      e.printStackTrace();
      try {
        if(se!=null)  se._rollback();
      }  catch(Exception ex) {} 
      throw e;
    }finally{
      try {
        if(se!=null)  se.close();
        se=null;
      } catch (Exception exe) {}
    }
    return flag;
    
  }
  
  public boolean sumPlanDate(PlanLineVo vo,Profile profile) throws Exception{
    boolean flag=false;
    SQLExcute se=null;
    try{
      se=new SQLExcute();
      // Summing also runs the put procedure; the month sent comes from vo.getSumMonth().
      flag=putSumData(vo,profile,se);
      if(!flag){
        se._rollback();
        return false;
      }
      se._commit();
    }catch(Exception e){
      e.printStackTrace();
      try {
        if(se!=null)  se._rollback();
      }  catch(Exception ex) {} 
      throw e;
    }finally{
      try {
        if(se!=null)  se.close();
        se=null;
      } catch (Exception exe) {}
    }
    return flag;
    
  }

  public void setOraMsg(String oraMsg) {
    this.oraMsg = oraMsg;
  }

  public void setPrcRecordSet(PrcRecordSet prcRecordSet) {
    this.prcRecordSet = prcRecordSet;
  }

  public String getOraMsg() {
    return oraMsg;
  }

  public PrcRecordSet getPrcRecordSet() {
    return prcRecordSet;
  }

  public void setRecortCount(int recortCount) {
    this.recortCount = recortCount;
  }

  public int getRecortCount() {
    return recortCount;
  }
}
