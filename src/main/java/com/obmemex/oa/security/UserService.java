/*
 * Changes a password by calling the change_password stored procedure with the user name from
 * Profile and the three passwords from UserVo. It then reads two OUT values: a status code that
 * decides the boolean result, and a message kept in oraMsg. The message stays on the instance
 * after the call, so callers read getOraMsg on the same instance right after changePWD.
 */
package com.obmemex.oa.security;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserService {
	
  private static Log log = LogFactory.getLog(UserService.class);
  private  String oraMsg="";
  
  public UserService() {
  }
  
  public boolean changePWD(UserVo userVo, Profile profile)  throws Exception{
    boolean flag = false;
    StringBuffer sql = new StringBuffer(
      " QFND_WEB_SEC_PKG.change_password(?,?,?,?,?,?)");
    SQLExcute se = null;
    try {

      SQLProcedureParameterList parameterList = new SQLProcedureParameterList();

      se = new SQLExcute();

      // The order must match the six placeholders: four IN values, then the two OUT slots read
      // below.
      parameterList.setParameter(SQLProcedureParameter.STRING,
                                 PubFunc.toTrim(profile.getUserName()),
                                 SQLProcedureParameter.IN);

      parameterList.setParameter(SQLProcedureParameter.STRING,
                                 PubFunc.toTrim(userVo.getOldPassWord()),
                                 SQLProcedureParameter.IN);
      parameterList.setParameter(SQLProcedureParameter.STRING,
                                 PubFunc.toTrim(userVo.getNewPassWord()),
                                 SQLProcedureParameter.IN);

      parameterList.setParameter(SQLProcedureParameter.STRING,
                                 PubFunc.toTrim(userVo.getAffirmNewPassword()),
                                 SQLProcedureParameter.IN);
      parameterList.setParameter(SQLProcedureParameter.INTEGER, null,SQLProcedureParameter.OUT);
      parameterList.setParameter(SQLProcedureParameter.STRING, null,SQLProcedureParameter.OUT);
      se.execProcedure(sql.toString(), true, parameterList);
      SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
      if(procedureMessageList!=null){
        // Index 0 is read as the status and index 1 as the message text. Only a status equal to
        // "0" after toTrim sets flag; if there is no list, flag stays false and oraMsg stays
        // empty.
        SQLProcedureMessage message = procedureMessageList.getMessage(0);
        SQLProcedureMessage message1 = procedureMessageList.getMessage(1);
        this.setOraMsg(message1.getMessage());
        if(PubFunc.toTrim(message.getMessage()).equals("0")) flag = true;
    }

  }catch (Exception ex) {
    // Printed and rethrown, so the caller gets the exception instead of false; the finally block
    // still closes the executor.
    ex.printStackTrace();
    throw ex;
  }finally {
    if (se!= null){
       se.close();
       se = null;
     }
   }

   return flag;
  }

/**
 * @return oracle的消息 
 */
public String getOraMsg() {
	return oraMsg;
}

/**
 * @param oraMsg the oraMsg to set
 */
public void setOraMsg(String oraMsg) {
	this.oraMsg = oraMsg;
}
}
