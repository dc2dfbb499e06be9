/*
 * Holds one organisation row for a contract header, with a checked marker, two flags, an org id
 * and a name. Ids start at -1, and checked starts as the String "false".
 */
package com.obmemex.contract;

/**
 *		Description: 合同-合同-合同行-子行的适用组织 Value Object
 */

public class ContractForOrgsVo {

  /**
   * The checked state is a String, not a boolean, so comparisons must use the exact text.
   */
  private String checked;
  /**
   * contractHeaderId and orgId default to -1 instead of null.
   */
  private Long contractHeaderId = new Long( -1 );
  private String enabledFlag;
  private String newFlag;
  private Long orgId = new Long( -1 );
  private String orgName;

  public ContractForOrgsVo() {
    // Initialises checked to the text "false" so getChecked never returns null on a fresh
    // instance.
    checked = "false";
  }

  public String getChecked() {
    return checked;
  }

  public Long getContractHeaderId() {
    return contractHeaderId;
  }

  public String getEnabledFlag() {
    return enabledFlag;
  }

  public String getNewFlag() {
    return newFlag;
  }

  public Long getOrgId() {
    return orgId;
  }

  public String getOrgName() {
    return orgName;
  }

  /**
   * Accepts any String, including null, replacing the "false" default.
   */
  public void setChecked(String checked) {
    this.checked = checked;
  }

  public void setContractHeaderId(Long contractHeaderId) {
    this.contractHeaderId = contractHeaderId;
  }

  public void setEnabledFlag(String enabledFlag) {
    this.enabledFlag = enabledFlag;
  }

  public void setNewFlag(String newFlag) {
    this.newFlag = newFlag;
  }

  public void setOrgId(Long orgId) {
    this.orgId = orgId;
  }

  public void setOrgName(String orgName) {
    this.orgName = orgName;
  }
}
