/*
 * Holds one reader entry for a contract header: person, reader id and name, a remark, and an
 * active date range. It is a plain bean with getters and setters only. The two Long ids start at
 * -1, and the other fields start as null.
 */
package com.obmemex.contract;

/**
 *		Description: 合同-合同-合同行-子行可见人 Value Object
 */

public class ContractForReaderVo {

  /**
   * contractHeaderId and readerId default to -1 rather than null.
   */
  private Long contractHeaderId = new Long( -1 );
  /**
   * The start and end of the active range are Strings; no ordering between them is checked.
   */
  private String endDateActive;
  /**
   * personId is text while readerId is a Long, so the two ids are not interchangeable.
   */
  private String personId;
  private Long readerId = new Long( -1 );
  private String readerName;
  private String remark;
  private String startDateActive;

  public ContractForReaderVo() {
  }

  public Long getContractHeaderId() {
    return contractHeaderId;
  }

  public String getEndDateActive() {
    return endDateActive;
  }

  public String getPersonId() {
    return personId;
  }

  public Long getReaderId() {
    return readerId;
  }

  public String getReaderName() {
    return readerName;
  }

  public String getRemark() {
    return remark;
  }

  public String getStartDateActive() {
    return startDateActive;
  }

  public void setContractHeaderId(Long contractHeaderId) {
    this.contractHeaderId = contractHeaderId;
  }

  public void setEndDateActive(String endDateActive) {
    this.endDateActive = endDateActive;
  }

  public void setPersonId(String personId) {
    this.personId = personId;
  }

  /**
   * A null argument replaces the -1 default.
   */
  public void setReaderId(Long readerId) {
    this.readerId = readerId;
  }

  public void setReaderName(String readerName) {
    this.readerName = readerName;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public void setStartDateActive(String startDateActive) {
    this.startDateActive = startDateActive;
  }
}
