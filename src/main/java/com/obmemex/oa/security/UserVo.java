/*
 * Carries the password-change input from the form to UserService. changePWD reads only the old,
 * new and confirmation passwords; the user name it sends comes from Profile, and userName and
 * passWord here are used only by their own accessors.
 */
package com.obmemex.oa.security;

public class UserVo {
  private String userName;
  private String passWord;
  private String newPassWord;
  private String oldPassWord;
  private String affirmNewPassword;
  public UserVo() {
  }

  public String getAffirmNewPassword() {
    return affirmNewPassword;
  }

  public String getNewPassWord() {
    return newPassWord;
  }

  public String getOldPassWord() {
    return oldPassWord;
  }

  public String getPassWord() {
    return passWord;
  }

  public String getUserName() {
    return userName;
  }

  public void setAffirmNewPassword(String affirmNewPassword) {
    this.affirmNewPassword = affirmNewPassword;
  }

  public void setNewPassWord(String newPassWord) {
    this.newPassWord = newPassWord;
  }

  public void setOldPassWord(String oldPassWord) {
    this.oldPassWord = oldPassWord;
  }

  public void setPassWord(String passWord) {
    this.passWord = passWord;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }
}
