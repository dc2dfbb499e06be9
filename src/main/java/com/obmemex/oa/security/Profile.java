/*
 * Holds the choices a user makes after signing in (operating unit, responsibility, inventory
 * organization, GL set of books and employee) as plain string properties, and UserPasswordAction
 * reads it back from the session under the key "Profile". Each field starts null and changes only
 * through its setter. The one exception is the structure code, which getCoaStructCode fills lazily
 * from the GL set of books ID through OAPubFunc. Bean property names come from the accessors, so
 * the GL properties are glSetOfBookID and glSetOfBookName even though the fields spell it
 * glSetofBook.
 */
package com.obmemex.oa.security;

import com.obmemex.oa.objects.OAPubFunc;

/**
 * <p>Title: </p>
 * <p>Description: Class Profile
 * <br>用于存放用户登录后所选择的信息，包括操作单位，职责，库存库，组织机构代码等信息。在后续的程序中被调用</p>
 */

public class Profile {
  private String coaStructCode;   //组织机构代码
  private String employeeID;      //员工ID
  private String employeeName;    //员工名
  private String glSetofBookID;   //GL帐套ID
  private String glSetofBookName; //GL帐套名
  private String invOrgID;        //库存库ID
  private String invOrgName;      //库存库名
  private String opOrgID;         //操作单位ID
  private String opOrgName;       //操作单位名
  private String respApplID;      //应用系统ID
  private String respID;          //职责ID
  private String respKey;
  private String respName;        //职责名
  /**
   * userID and userName are filled only by setUserID and setUserName. UserService.changePWD sends
   * getUserName as the account whose password is changed.
   */
  private String userID = null;
  private String userName = null;


  public Profile() {
    //初始化各变量为空值
    opOrgID = null;
    opOrgName = null;
    invOrgID = null;
    invOrgName = null;
    respID = null;
    respName = null;
    respKey = null;
    employeeID = null;
    respApplID = null;
    glSetofBookID = null;
    glSetofBookName = null;
    coaStructCode = null; //组织机构代码
    employeeName = null;

  }

  /* 返回组织机构代码，首次调用时按GL帐套ID查询 */

  public String getCoaStructCode() {

    // A null result from the lookup leaves the field null, so the next call queries again. A
    // non-null result is kept even if setGlSetOfBookID later changes the ID: once ID 101 is
    // resolved, switching to 202 still returns 101's code. With no GL ID set it returns null and
    // makes no query.
    if (coaStructCode == null && glSetofBookID != null) {
      coaStructCode = OAPubFunc.getCoaStructCode(glSetofBookID);
      // Every lookup, whatever it returns, writes both values to standard output.
      System.out.println("===Profile.glSetofBookID:" + glSetofBookID);
      System.out.println("===Profile.coaStructCode:" + coaStructCode);
    }
    return coaStructCode;
  }

  /*返回员工ID*/
  public String getEmployeeID() {
    return employeeID;
  }

  /*返回员工姓名*/
  public String getEmployeeName() {
    return employeeName;
  }

  /*返回GL帐套ID*/
  public String getGlSetOfBookID() {
    return glSetofBookID;
  }

  /*返回GL帐套名*/
  public String getGlSetOfBookName() {
    return glSetofBookName;
  }

  /*返回库存库ID*/
  public String getInvOrgID() {
    return invOrgID;
  }

  /*返回库存库名*/
  public String getInvOrgName() {
    return invOrgName;
  }

  /*返回操作单位ID*/
  public String getOpOrgID() {
    return opOrgID;
  }

  /*返回操作单位名*/
  public String getOpOrgName() {
    return opOrgName;
  }

  /*返回应用系统ID*/
  public String getRespApplID() {
    return respApplID;
  }

  /*返回职责ID*/
  public String getRespID() {
    return respID;
  }

  /*返回职责KEY*/
  public String getRespKey() {
    return respKey;
  }

  /*返回职责名*/
   public String getRespName() {
    return respName;
  }

  public String getUserID() {
    return this.userID;
  }

  public String getUserName() {
    return this.userName;
  }

  /*设置员工ID*/
  public void setEmployeeID(String employeeID) {
    this.employeeID = employeeID;
  }

  /*设置员工姓名*/
  public void setEmployeeName(String employeeName) {
    this.employeeName = employeeName;
  }

  /*设置GL帐套ID*/
  public void setGlSetOfBookID(String glSetofBookID) {
    this.glSetofBookID = glSetofBookID;
  }

  /*设置GL帐套名*/
  public void setGlSetOfBookName(String glSetofBookName) {
    this.glSetofBookName = glSetofBookName;
  }

  /*设置库存库ID*/
  public void setInvOrgID(String invOrgid) {
    this.invOrgID = invOrgid;
  }

  /*设置库存库名*/
  public void setInvOrgName(String invOrgName) {
    this.invOrgName = invOrgName;
  }

  /*设置操作单位ID*/
  public void setOpOrgID(String opOrgid) {
    this.opOrgID = opOrgid;
  }

  /*设置操作单位名*/
  public void setOpOrgName(String opOrgName) {
    this.opOrgName = opOrgName;
  }

  /*设置应用系统ID*/
  public void setRespApplID(String respApplID) {
    this.respApplID = respApplID;
  }

  /*设置职责ID*/
  public void setRespID(String respid) {
    this.respID = respid;
  }

  /*设置职责KEY*/
  public void setRespKey(String respKey) {
    this.respKey = respKey;
  }

  /*设置职责名*/
  public void setRespName(String respname) {
    this.respName = respname;
  }

  public void setUserID(String userid) {
    this.userID = userid;
  }

  public void setUserName(String username) {
    this.userName = username;
  }


}
