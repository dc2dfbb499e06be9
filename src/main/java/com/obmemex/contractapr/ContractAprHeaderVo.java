/*
 * Holds the header data of a contract approval document as plain String fields, each with a getter
 * and setter that read or replace it directly. Only headerId starts with a value, and the others
 * start as null. No setter validates, converts or links fields, so dates, amounts and flags keep
 * whatever text the caller gives.
 */
package com.obmemex.contractapr;

public class ContractAprHeaderVo {
    /**
     * headerId starts as "-1" rather than null, so getHeaderId on a new object returns "-1" until
     * setHeaderId replaces it, even with null.
     */
    private String headerId = "-1";
    private String docNumber;
    private String orgId;
    private String orgName;
    private String orgCode;
    private String docDesc;
    /**
     * pjFlag accepts any string; no set of allowed values is checked here.
     */
    private String pjFlag;
    private String pjDesc;
    private String reqDesc;
    private String submitUser;
    private String submitUserName;
    private String submitDesc;
    /**
     * accountSum is text, so sums or comparisons need parsing by the caller.
     */
    private String accountSum;
    private String status;
    /**
     * disableDate is stored without any date format check.
     */
    private String disableDate;
    private String createBy;
    private String lastUpdateBy;
    /**
     * The five vendor slots are separate id and name fields, not a list. A slot's id and name can
     * be set independently, and empty slots stay null.
     */
    private String vendorId1;
    private String vendorName1;
    private String vendorId2;
    private String vendorName2;
    private String vendorId3;
    private String vendorName3;
    private String vendorId4;
    private String vendorName4;
    private String vendorId5;
    private String vendorName5;
    /**
     * createDateFrom and createDateTo are stored separately; nothing checks their order or format.
     */
    private String createDateFrom;
    private String createDateTo;
    
    public String getAccountSum() {
        return accountSum;
    }
    public String getCreateBy() {
        return createBy;
    }
    public String getDisableDate() {
        return disableDate;
    }
    public String getDocDesc() {
        return docDesc;
    }
    public String getDocNumber() {
        return docNumber;
    }
    /**
     * Returns "-1" on an object whose headerId was never set.
     */
    public String getHeaderId() {
        return headerId;
    }
    public String getOrgId() {
        return orgId;
    }
    public String getOrgName() {
        return orgName;
    }
    public String getPjDesc() {
        return pjDesc;
    }
    public String getPjFlag() {
        return pjFlag;
    }
    public String getReqDesc() {
        return reqDesc;
    }
    public String getStatus() {
        return status;
    }
    public String getSubmitDesc() {
        return submitDesc;
    }
    public String getSubmitUser() {
        return submitUser;
    }
	/**
	 * submitUserName is not derived from submitUser, so each must be set on its own.
	 */
	public String getSubmitUserName() {
		return submitUserName;
	}
	public String getLastUpdateBy() {
		return lastUpdateBy;
	}
	public String getOrgCode() {
		return orgCode;
	}
	/**
	 * Each numbered vendor getter reads only its own field; for example, getVendorId2 never falls
	 * back to slot 1.
	 */
	public String getVendorId1() {
		return vendorId1;
	}
	public String getVendorId2() {
		return vendorId2;
	}
	public String getVendorId3() {
		return vendorId3;
	}
	public String getVendorId4() {
		return vendorId4;
	}
	public String getVendorId5() {
		return vendorId5;
	}
	public String getVendorName1() {
		return vendorName1;
	}
	public String getVendorName2() {
		return vendorName2;
	}
	public String getVendorName3() {
		return vendorName3;
	}
	public String getVendorName4() {
		return vendorName4;
	}
	public String getVendorName5() {
		return vendorName5;
	}
	public String getCreateDateFrom() {
		return createDateFrom;
	}
	public String getCreateDateTo() {
		return createDateTo;
	}
	public void setSubmitDesc(String submitDesc) {
        this.submitDesc = submitDesc;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public void setReqDesc(String reqDesc) {
        this.reqDesc = reqDesc;
    }
    public void setPjFlag(String pjFlag) {
        this.pjFlag = pjFlag;
    }
    public void setPjDesc(String pjDesc) {
        this.pjDesc = pjDesc;
    }
    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
    /**
     * Any string, including null, replaces the "-1" default.
     */
    public void setHeaderId(String headerId) {
        this.headerId = headerId;
    }
    public void setDocNumber(String docNumber) {
        this.docNumber = docNumber;
    }
    public void setDocDesc(String docDesc) {
        this.docDesc = docDesc;
    }
    public void setDisableDate(String disableDate) {
        this.disableDate = disableDate;
    }
    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }
    public void setAccountSum(String accountSum) {
        this.accountSum = accountSum;
    }
    public void setSubmitUser(String submitUser) {
        this.submitUser = submitUser;
    }
	public void setSubmitUserName(String submitUserName) {
		this.submitUserName = submitUserName;
	}
	public void setLastUpdateBy(String lastUpdateBy) {
		this.lastUpdateBy = lastUpdateBy;
	}
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	/**
	 * Setting vendorId1 leaves vendorName1 unchanged.
	 */
	public void setVendorId1(String vendorId1) {
		this.vendorId1 = vendorId1;
	}
	public void setVendorId2(String vendorId2) {
		this.vendorId2 = vendorId2;
	}
	public void setVendorId3(String vendorId3) {
		this.vendorId3 = vendorId3;
	}
	public void setVendorId4(String vendorId4) {
		this.vendorId4 = vendorId4;
	}
	public void setVendorId5(String vendorId5) {
		this.vendorId5 = vendorId5;
	}
	public void setVendorName1(String vendorName1) {
		this.vendorName1 = vendorName1;
	}
	public void setVendorName2(String vendorName2) {
		this.vendorName2 = vendorName2;
	}
	public void setVendorName3(String vendorName3) {
		this.vendorName3 = vendorName3;
	}
	public void setVendorName4(String vendorName4) {
		this.vendorName4 = vendorName4;
	}
	public void setVendorName5(String vendorName5) {
		this.vendorName5 = vendorName5;
	}
	public void setCreateDateFrom(String createDateFrom) {
		this.createDateFrom = createDateFrom;
	}
	/**
	 * Stores createDateTo without comparing it to createDateFrom.
	 */
	public void setCreateDateTo(String createDateTo) {
		this.createDateTo = createDateTo;
	}

}
