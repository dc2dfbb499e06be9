/*
 * Static helpers for database lookups. Most build an SQL string, pass values through toSqlLiteral,
 * and read the first column of the first row through getSQLFirstColumn. getDocumentNum and
 * globalInitialize instead call stored procedures through SQLExcute. The two period checks turn a
 * row count into a boolean.
 */
package com.obmemex.oa.objects;

import com.obmemex.common.Conf;
import com.obmemex.pub.MsgBean;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;

/**
 * <p>Title: OA 领域类公共函数集合</p>
 *
 */
public class OAPubFunc {
  /**
   * When the configuration key isNeedEncoding is "true" in any letter case, the string's bytes in
   * the configured defaultEncoding are decoded as GBK, without trimming. Otherwise the string is
   * only trimmed. An unsupported encoding name returns null.
   */
  public static String convToGBK(String string)
  {
    try {
      String isNeedEncoding = PubFunc.toTrim(Conf.getValue("isNeedEncoding"));
      if (isNeedEncoding.equalsIgnoreCase("true")) {
        //根据数据库字符集进行转换
        return new String(string.getBytes(Conf.getValue("defaultEncoding")), "GBK");
      } else {
        return PubFunc.toTrim(string);
      }
    } catch (UnsupportedEncodingException ex) {
      ex.printStackTrace();
      return null;
    }
  }
  
  /**
   * 根据员工 id 得到该员工可访问的 subinv 的 String 集合
   * @param invOrgID
   * @param employeeID
   * @return
   */
  public static String getCanAceessSubInv(String invOrgID,String employeeID) throws Exception
  {
      // Builds a comma-separated list of quoted names for an SQL IN clause: names A and O'B give
      // 'A','O''B'. With no sub inventories the result stays null. A null employee id throws
      // before any lookup.
      String retVal = null;
        if (employeeID == null ) {
              throw new Exception("PoDocumentList.getCanAceessSubInv：该用户未定义员工，请为该用户定义员工！");
        }
    SubInventoryList subInvList = new SubInventoryList(invOrgID, employeeID);
    for (int i = 0; i < subInvList.size(); i++) {
      SubInventory subInv = subInvList.getSubInventory(i);
      if(retVal==null){
        retVal = toSqlLiteral(subInv.getName());
      }
      else{
        retVal = retVal + "," + toSqlLiteral(subInv.getName());
      }
    }
    return retVal;
  }

  /**
   * 将字符串转换为 SQL 字符常量（单引号加倍）
   * @param value
   * @return
   */
  private static String toSqlLiteral(String value)
  {
      // A null value becomes the unquoted null keyword, so an equality test against it matches no
      // row.
      if (value == null) return "null";
      // Doubling each single quote keeps the value inside one SQL string literal.
      return "'" + PubFunc.replace(value, "'", "''") + "'";
  }

  /**
   * 根据 gl 帐簿取会计科目结构代码
   * @param glSetofBookID
   * @return
   */
  public static String getCoaStructCode(String glSetofBookID)
  {
      String ret = null;
      String sql = "select fifs.ID_FLEX_STRUCTURE_CODE"+
          " from gl_sets_of_books_v gsob, FND_ID_FLEX_STRUCTURES_VL fifs" +
          " where  fifs.ID_FLEX_STRUCTURE_NAME = gsob.CHART_OF_ACCOUNTS_NAME and " +
          "   gsob.SET_OF_BOOKS_ID =" + toSqlLiteral(glSetofBookID);
      // Errors are printed and swallowed, so a failure and a missing row both return null.
      try{
          ret = getSQLFirstColumn(sql);
      } catch (Exception e){
          e.printStackTrace();
      }
      
      return ret;
  }

  /**
   * 取单据号码
   * @param docType String
   * @param invOrgCode String
   * @param subInvCode String
   * @throws Exception
   * @return String
   */
  public static String getDocumentNum(String docType, String invOrgCode, String subInvCode) throws Exception
  {
      String ret = null;
      // The first placeholder receives the function result, so the OUT parameter is registered
      // first, ahead of the three inputs in call order.
      String sqlProcedure = "BEGIN ? := cmcc_inv_apis.get_doc_num(?,?,?); END;";
      SQLExcute sqlExcute = new SQLExcute();
      SQLProcedureParameterList paraList= new SQLProcedureParameterList();

      paraList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
      paraList.setParameter(SQLProcedureParameter.STRING,docType,SQLProcedureParameter.IN);
      paraList.setParameter(SQLProcedureParameter.STRING,invOrgCode,SQLProcedureParameter.IN);
      paraList.setParameter(SQLProcedureParameter.STRING,subInvCode,SQLProcedureParameter.IN);

      if (sqlExcute.execProcedure(sqlProcedure,true,paraList)){
          // The result is read from the first returned message. A failed call or no messages
          // leaves null.
          if (sqlExcute.callReturnMessageList.size() > 0)
              ret = sqlExcute.callReturnMessageList.getMessage(0).getMessage();
      }
      sqlExcute.close();
      
      return ret;
  }

  public static String getPoolConnCount() throws Exception
  {
	  // Counts database sessions from one fixed machine name and returns the count as text.
	  String sql = " SELECT COUNT(*) FROM V$SESSION "+
	  	" WHERE MACHINE= 'app-server.example'";
	  
	  return getSQLFirstColumn(sql);
  }
  
  /**
   *  执行 SQL，返回结果集第一行，第一列。
   * @param sql
   * @return
   * @throws Exception
   */
  public static String getSQLFirstColumn(String sql) throws Exception
  {
      // Returns null when the query yields no row or execQuery reports it was not run. Failures
      // are logged and rethrown with only the message.
      SQLRecordSet rs = null;
      String ret = null;
      try{
          rs = new SQLRecordSet();
          if (rs.execQuery(sql)){
              if (rs.next()){
                  ret = rs.getString(1);
              }
          }

      } catch (Exception e){

          MsgBean.errorPrint(e.getMessage());
          MsgBean.errorPrint("com.obmemex.OAPubFunc: getSQLFirstColumn(): sql ="+ sql);
          throw new Exception(e.getMessage());
      } finally {
          rs.close();
      }

  return ret;
  }

  /**
   * 取指定序列的值
   * @param sequenceName String 序列名称
   * @throws Exception
   * @return String
   */
  public static String getSequence(String sequenceName) throws Exception
  {
      if (sequenceName == null || sequenceName.equals("")) throw new Exception("OAPubFunc.getSequence: 参数传递错误！");
      // The name is an identifier, so it is concatenated unquoted rather than passed through
      // toSqlLiteral.
      String sql = "select " + sequenceName + ".nextval from dual";

      return getSQLFirstColumn(sql);
  }

  /**
   * 全局初始化
   * @param conn
   * @param userID
   * @param respID
   * @param respApplID
   * @throws Exception
   */
  public static void globalInitialize(Connection conn ,String userID, String respID, String respApplID) throws Exception
  {
      // Any null argument makes this a silent no-op rather than an error.
      if (conn == null || userID == null || respID == null || respApplID == null) return;

      SQLExcute sqlExcute = new SQLExcute(conn);
      SQLProcedureParameterList paraList = new SQLProcedureParameterList();
      paraList.setParameter(SQLProcedureParameter.STRING,userID,SQLProcedureParameter.IN);
      paraList.setParameter(SQLProcedureParameter.STRING,respID,SQLProcedureParameter.IN);
      paraList.setParameter(SQLProcedureParameter.STRING,respApplID,SQLProcedureParameter.IN);
      // The three ids are passed in order as the procedure's three inputs, on the caller's
      // connection.
      sqlExcute.execProcedure("BEGIN fnd_global.APPS_INITIALIZE(?,?,?); END;", true, paraList);
  }

  /**
   * 判断指定的日期在库存事务帐期中已打开？
   * @param glSetOfBookID String
   * @param invOrgID String
   * @param date String    日期类型：YYYY-MM-DD
   * @throws Exception
   * @return boolean
   */
  public static boolean isDateInInvOpenPeriod(String glSetOfBookID ,String invOrgID,String date) throws Exception
  {
      boolean ret = false;

      //根据 会计帐簿 取 帐期名称
      GlSetOfBook glbook = new GlSetOfBook(glSetOfBookID);
      // The period set name is read from the ledger record and limits the matched period rows to
      // that set.
      String periodSetName = glbook.getPeriodSetName();

      // Matches an open period of the given organization whose start and scheduled close dates
      // bracket the date. The date text must follow YYYY-MM-DD for to_date.
      String sql = "select count(1) from ORG_ACCT_PERIODS " +
                   "where period_set_name = " + toSqlLiteral(periodSetName) +
                   " and organization_id = " + toSqlLiteral(invOrgID) +
                   " and to_date(" + toSqlLiteral(date) + ",'YYYY-MM-DD') between period_start_date and schedule_close_date"+
                   " and open_flag = 'Y'";
      String val = getSQLFirstColumn(sql);
      // count(1) always returns one row, so val is numeric, and any positive count means the
      // period is open.
      if(Integer.parseInt(val) > 0){
        ret = true;
      }

      return ret;
  }

  /**
   * 判断指定模块的指定日期在财务帐期中已打开？
   * @param applModuleName String    模块名称
   * @param glSetOfBookID String
   * @param date String    日期类型：YYYY-MM-DD
   * @return   boolean
   */
  public static boolean isDateInOpenPeriod (String applModuleName, String glSetOfBookID, String date) throws Exception
  {
      boolean ret = false;

      // Joins period statuses to applications by id, then filters by module short name, ledger,
      // status 'O' and a start-to-end range that contains the date.
      String sql = "select count(1)" +
          " from gl_period_statuses gps, fnd_application fa" +
          " where gps.application_id = fa.application_id and" +
          "   fa.application_short_name = " + toSqlLiteral(applModuleName) +
          " and   gps.set_of_books_id = " + toSqlLiteral(glSetOfBookID) +
          " and   gps.closing_status = 'O'"+
          " and   to_date(" + toSqlLiteral(date) + ",'YYYY-MM-DD') between gps.start_date and gps.end_date";
      String val = getSQLFirstColumn(sql);
      if(Integer.parseInt(val) > 0){
          ret = true;
      }

      return ret;
  }


}
