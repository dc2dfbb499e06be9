/*
 * Plain holder for one contract access row: an employee and department, an HR organisation, an
 * enabled flag and five permission flags, each flag paired with a display text. Every field is a
 * String that starts null and changes only through its setter, with no checks or conversion.
 * ContractAccessList fills it from stored procedure columns and also reads its employee id as the
 * search key.
 */
package com.obmemex.contract.access;

public class ContractAccessVo {
  /**
   * Each flag holds the raw code from the database, and its Desc sibling holds the text shown for
   * it, taken from the column with a _dsp suffix; both pass through PubFunc.toTrim before being
   * stored.
   */
  private String approveFlag;
  private String approveFlagDesc;
  private String archiveFlag;
  private String archiveFlagDesc;
  private String closeFlag;
  private String closeFlagDesc;
  /**
   * Identifier of the access row itself, copied from contract_access_id; distinct from employeeId.
   */
  private String contractAccessId;
  private String departmentCode;
  /**
   * departmentId has accessors, but ContractAccessList never sets it, so it stays null in listed
   * rows unless a caller fills it.
   */
  private String departmentId;
  private String departmentName;
  /**
   * employeeId plays two roles: on a search object it is the value sent as p_employee_id, and on a
   * result it holds the employee_id column.
   */
  private String employeeId;
  private String employeeName;
  private String enabledFlag;
  /**
   * Unlike the other Desc fields, enabledFlagDesc has no source column in ContractAccessList and
   * remains null after a listing.
   */
  private String enabledFlagDesc;
  /**
   * hrOrgId and hrOrgName are filled from organization_id and organization_name.
   */
  private String hrOrgId;
  private String hrOrgName;
  private String inputFlag;
  private String inputFlagDesc;
  private String viewFlag;
  private String viewFlagDesc;
  public ContractAccessVo() {
  }

  public String getApproveFlag() {
    return approveFlag;
  }

  public String getApproveFlagDesc() {
    return approveFlagDesc;
  }

  public String getArchiveFlag() {
    return archiveFlag;
  }

  public String getArchiveFlagDesc() {
    return archiveFlagDesc;
  }

  public String getCloseFlag() {
    return closeFlag;
  }

  public String getCloseFlagDesc() {
    return closeFlagDesc;
  }

  public String getContractAccessId() {
    return contractAccessId;
  }

  public String getDepartmentCode() {
    return departmentCode;
  }

  public String getDepartmentId() {
    return departmentId;
  }

  public String getDepartmentName() {
    return departmentName;
  }

  public String getEmployeeId() {
    return employeeId;
  }

  public String getEmployeeName() {
    return employeeName;
  }

  public String getEnabledFlag() {
    return enabledFlag;
  }

  public String getEnabledFlagDesc() {
    return enabledFlagDesc;
  }

  public String getHrOrgId() {
    return hrOrgId;
  }

  public String getHrOrgName() {
    return hrOrgName;
  }

  public String getInputFlag() {
    return inputFlag;
  }

  public String getInputFlagDesc() {
    return inputFlagDesc;
  }

  public String getViewFlag() {
    return viewFlag;
  }

  public String getViewFlagDesc() {
    return viewFlagDesc;
  }

  public void setApproveFlag(String approveFlag) {
    this.approveFlag = approveFlag;
  }

  public void setApproveFlagDesc(String approveFlagDesc) {
    this.approveFlagDesc = approveFlagDesc;
  }

  public void setArchiveFlag(String archiveFlag) {
    this.archiveFlag = archiveFlag;
  }

  public void setArchiveFlagDesc(String archiveFlagDesc) {
    this.archiveFlagDesc = archiveFlagDesc;
  }

  public void setCloseFlag(String closeFlag) {
    this.closeFlag = closeFlag;
  }

  public void setCloseFlagDesc(String closeFlagDesc) {
    this.closeFlagDesc = closeFlagDesc;
  }

  public void setContractAccessId(String contractAccessId) {
    this.contractAccessId = contractAccessId;
  }

  public void setDepartmentCode(String departmentCode) {
    this.departmentCode = departmentCode;
  }

  public void setDepartmentId(String departmentId) {
    this.departmentId = departmentId;
  }

  public void setDepartmentName(String departmentName) {
    this.departmentName = departmentName;
  }

  public void setEmployeeId(String employeeId) {
    this.employeeId = employeeId;
  }

  public void setEmployeeName(String employeeName) {
    this.employeeName = employeeName;
  }

  public void setEnabledFlag(String enabledFlag) {
    this.enabledFlag = enabledFlag;
  }

  public void setEnabledFlagDesc(String enabledFlagDesc) {
    this.enabledFlagDesc = enabledFlagDesc;
  }

  public void setHrOrgId(String hrOrgId) {
    this.hrOrgId = hrOrgId;
  }

  public void setHrOrgName(String hrOrgName) {
    this.hrOrgName = hrOrgName;
  }

  public void setInputFlag(String inputFlag) {
    this.inputFlag = inputFlag;
  }

  public void setInputFlagDesc(String inputFlagDesc) {
    this.inputFlagDesc = inputFlagDesc;
  }

  public void setViewFlag(String viewFlag) {
    this.viewFlag = viewFlag;
  }

  public void setViewFlagDesc(String viewFlagDesc) {
    this.viewFlagDesc = viewFlagDesc;
  }
}
