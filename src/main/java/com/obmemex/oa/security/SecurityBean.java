/*
 * Checks a user name and password by calling the login stored procedure over a JDBC connection. It
 * keeps the procedure's return code, message and user ID on the bean, for the caller to read
 * through the getters after login returns. A null name or password returns false before any of
 * these values change, and the connection is closed in the finally block on every path that opened
 * it.
 */
package com.obmemex.oa.security;

import com.obmemex.sql.SQLConnection;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Types;

public class SecurityBean {
  private String msg;
  private int retCode;
  private String userID = null;
  private String userName = null;

  public SecurityBean() {
  }

  public String getMsg() {
    return msg;
  }

  public int getRetCode() {
    return retCode;
  }

  public String getUserID() {
    return userID;
  }

  public String getUserName() {
    // The name is stored as passed and upper-cased only on read, so login("admin", ...) makes this
    // return "ADMIN".
    if (userName == null)
      return null;
    else
      return userName.toUpperCase();
  }

  //登录
  public boolean login(String userName, String password) throws Exception {
    //如果,username为空或password为空，直接返回false
    if (userName == null || password == null) {
      return false;
    }

    boolean retVal = false;
    SQLConnection sc = null;
    Connection conn = null;
    try {
      sc = new SQLConnection();
      conn = sc.create(); //创建数据库连接
      CallableStatement funcin =
          conn.prepareCall("{call qfnd_web_sec_pkg.login(?,?,?,?,?)}"); //调用登录程序
      funcin.setString(1, userName); //输入的用户名
      funcin.setString(2, password); //输入的密码
      funcin.registerOutParameter(3, Types.INTEGER); //登录返回的UserID
      funcin.registerOutParameter(4, Types.INTEGER); //登录返回的错误代码
      funcin.registerOutParameter(5, Types.VARCHAR); //登录返回的错误消息
      funcin.execute();
      int execRet = funcin.getInt(4); //返回的错误代码
      this.setRetCode(execRet);
      this.setMsg(funcin.getString(5)); //返回的错误消息
      // JDBC getInt turns an SQL NULL into 0, so a missing ID is stored as the string "0".
      this.userID = String.valueOf(funcin.getInt(3)); //登录返回的UserID
      this.userName = userName;
      funcin.close();

      // Only code 2 counts as a rejection; any other returned code, such as 0 or 1, makes login
      // return true.
      if (execRet != 2) {
        retVal = true;
      } else { //密码错误或不存在的用户
        retVal = false;
      }
    } catch (Exception e) {
      System.out.println("Error: SecurityBean.login() ");
      System.out.println(e.getMessage());
      return retVal;
    } finally {
      SQLConnection.close(conn);
    }
    return retVal;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setRetCode(int retCode) {
    this.retCode = retCode;
  }
}
