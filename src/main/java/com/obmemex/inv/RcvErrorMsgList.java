/*
 * Loads the error rows of one import request from qrcv_lines_interface, building each RcvErrorMsg
 * by class name through the base list. The request id is inserted into the SQL templates by
 * textual replacement of @IMPORT_ID@. deleteMsgs runs on its own connection and removes every
 * interface row of that request.
 */
package com.obmemex.inv;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;

/**
 * Title: 收货操作错误
 */

public class RcvErrorMsgList extends OAObjectList {
  /**
   * The delete has no error_message condition, so it removes every interface row of the request,
   * not just the rows that carry errors.
   */
  private static String SQL_CLEAR_ERRORS =
      "delete from qrcv_lines_interface "
      + "where import_request_id = @IMPORT_ID@"
      ;

  private static String SQL_ERROR_LIST =
      " select import_request_id, line_number, error_message "
      + "from qrcv_lines_interface "
      + "where import_request_id = @IMPORT_ID@ "
      + " and   error_message is not null "
      ;

  private String requestID = null;

  public RcvErrorMsgList(String requestID) throws Exception {
    this.requestID = requestID;
    String sql = "";
    // The id is substituted unquoted into the SQL text, so requestID must be text the database
    // accepts as a bare value in this comparison.
    sql = PubFunc.replace(SQL_ERROR_LIST, "@IMPORT_ID@", requestID);
    iniOAObjectList(sql,"com.obmemex.inv.RcvErrorMsg");
  }

  /*-------------------------
     作用: 删除信息
   --------------------------*/
  public void deleteMsgs() throws Exception {
    String sql = "";
    sql = PubFunc.replace(SQL_CLEAR_ERRORS, "@IMPORT_ID@", requestID);
    SQLExcute sqlExecute = new SQLExcute();
    // Runs on a new SQLExcute separate from any caller's connection, and closes it afterwards.
    sqlExecute.execSQL(sql, true);
    sqlExecute.close();
  }

  /*----------------------------------------------
    作用: 获取对象
   ----------------------------------------------*/
  public RcvErrorMsg getRcvErrorMsg(int index) {
    // An index outside 0..size()-1 yields null instead of an exception.
    if(index >= 0 && index < this.size())
      return (RcvErrorMsg)get(index);
    else return null;
  }
}
