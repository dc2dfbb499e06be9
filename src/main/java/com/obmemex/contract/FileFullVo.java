/*
 * Holds a file's name, temporary name and path, FTP path, creator and creation date, together with
 * server address, user name and password fields. All fields are plain, with getters and setters
 * and no checks or conversion.
 */
package com.obmemex.contract;

public class FileFullVo
{
  private String createDate;
  private String createdBy;
  private String currentUseFlag;
  private String fileName;
  private String ftpPath;
  private String ipAddress;
  private String password;
  /**
   * Unlike the ids in the other value classes, serverId starts null, so unboxing it before
   * setServerId is called throws NullPointerException.
   */
  private Long serverId;
  /**
   * A primitive, so it reads 0 until set.
   */
  private int startLineNum;
  private String tempName;
  private String tempPath;
  private String userName;

  public String getCreateDate()
  {
    return this.createDate;
  }

  public String getCreatedBy() {
    return this.createdBy;
  }

  public String getCurrentUseFlag() {
    return this.currentUseFlag;
  }

  public String getFileName() {
    return this.fileName;
  }

  public String getFtpPath() {
    return this.ftpPath;
  }

  public String getIpAddress() {
    return this.ipAddress;
  }

  public String getPassword() {
    return this.password;
  }

  public Long getServerId() {
    return this.serverId;
  }

  public int getStartLineNum() {
    return this.startLineNum;
  }

  public String getTempName() {
    return this.tempName;
  }

  public String getTempPath() {
    return this.tempPath;
  }

  public String getUserName() {
    return this.userName;
  }

  public void setCreateDate(String str) {
    this.createDate = str;
  }

  public void setCreatedBy(String str) {
    this.createdBy = str;
  }

  public void setCurrentUseFlag(String str) {
    this.currentUseFlag = str;
  }

  public void setFileName(String str) {
    this.fileName = str;
  }

  public void setFtpPath(String str) {
    this.ftpPath = str;
  }

  public void setIpAddress(String str) {
    this.ipAddress = str;
  }

  public void setPassword(String str) {
    this.password = str;
  }

  public void setServerId(Long l) {
    this.serverId = l;
  }
  public void setStartLineNum(int i) {
    this.startLineNum = i;
  }

  public void setTempName(String str) {
    this.tempName = str;
  }

  public void setTempPath(String str) {
    this.tempPath = str;
  }

  public void setUserName(String str) {
    this.userName = str;
  }
}
