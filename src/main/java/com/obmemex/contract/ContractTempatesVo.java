/*
 * Holds one contract template row as plain fields, with getters and setters and no checks. Dates
 * are kept as strings and never parsed.
 */
package com.obmemex.contract;

public class ContractTempatesVo
{
  private String annex;
  /**
   * A primitive, so it reads 0 until set.
   */
  private long contractTemplNo;
  private String contractDesc;
  private String startDateActive;
  private String endDateActive;
  /**
   * Both Long ids start at -1 rather than null, so unset ids read back as -1. Each instance gets
   * its own Long object, so compare them with equals, not ==.
   */
  private Long contractHeaderId = new Long(-1L);
  private String contractTemplName;
  private Long contractTemplId = new Long(-1L);

  public String getAnnex()
  {
    return this.annex;
  }

  public String getContractDesc()
  {
    return this.contractDesc;
  }

  public Long getContractHeaderId()
  {
    return this.contractHeaderId;
  }

  public Long getContractTemplId()
  {
    return this.contractTemplId;
  }

  public String getContractTemplName()
  {
    return this.contractTemplName;
  }

  public long getContractTemplNo()
  {
    return this.contractTemplNo;
  }

  public String getEndDateActive()
  {
    return this.endDateActive;
  }

  public String getStartDateActive()
  {
    return this.startDateActive;
  }

  public void setAnnex(String str)
  {
    this.annex = str;
  }

  public void setContractDesc(String str)
  {
    this.contractDesc = str;
  }

  public void setContractHeaderId(Long l)
  {
    this.contractHeaderId = l;
  }

  public void setContractTemplId(Long l)
  {
    this.contractTemplId = l;
  }

  public void setContractTemplName(String str)
  {
    this.contractTemplName = str;
  }

  public void setContractTemplNo(long l)
  {
    this.contractTemplNo = l;
  }

  public void setEndDateActive(String str)
  {
    this.endDateActive = str;
  }

  public void setStartDateActive(String str)
  {
    this.startDateActive = str;
  }
}
