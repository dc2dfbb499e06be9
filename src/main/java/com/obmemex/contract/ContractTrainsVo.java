/*
 * Holds one training record tied to a contract header, with plain getters and setters and no
 * validation.
 */
package com.obmemex.contract;

public class ContractTrainsVo
{
  private String complateFlag;
  /**
   * The three Long ids start at -1 while the string fields start null. The setters accept null, so
   * a getter can still return null after a set.
   */
  private Long contractHeaderId = new Long(-1L);
  private String performCircs;
  private String startDateActive;
  private Long trainId = new Long(-1L);
  private String trainName;
  private Long trainStaffId = new Long(-1L);

  public String getComplateFlag()
  {
    return this.complateFlag;
  }

  public Long getContractHeaderId()
  {
    return this.contractHeaderId;
  }

  public String getPerformCircs() {
    return this.performCircs;
  }

  public String getStartDateActive() {
    return this.startDateActive;
  }

  public Long getTrainId() {
    return this.trainId;
  }

  public String getTrainName() {
    return this.trainName;
  }

  public Long getTrainStaffId() {
    return this.trainStaffId;
  }

  public void setComplateFlag(String str) { this.complateFlag = str; }

  public void setContractHeaderId(Long l)
  {
    this.contractHeaderId = l;
  }

  public void setPerformCircs(String str) {
    this.performCircs = str;
  }

  public void setStartDateActive(String str)
  {
    this.startDateActive = str;
  }

  public void setTrainId(Long l) {
    this.trainId = l;
  }

  public void setTrainName(String str) {
    this.trainName = str;
  }

  public void setTrainStaffId(Long l) {
    this.trainStaffId = l;
  }
}
