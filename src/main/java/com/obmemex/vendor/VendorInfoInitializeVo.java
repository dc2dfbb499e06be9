/*
 * Holds one operating organization's id and name together with its four initialization values;
 * VendorInfoInitialize.listAllOpOrgVendorInit fills it through the setters, and every field stays
 * null until set.
 */
package com.obmemex.vendor;

public class VendorInfoInitializeVo {

    

    /**
     * Organization id and name, both trimmed when copied from the organization record.
     */
    private String opOrgId;
    private String opOrgName;
    /**
     * The four lookup values; each is null for an organization whose lookup returned nothing in
     * that slot.
     */
    private String payCcid;
    private String prepayCcid;
    private String payGroupCode;
    private String payGroupDesc;
    public VendorInfoInitializeVo() {
    } 
    

    public String getOpOrgId() {
        return opOrgId;
    }

    public String getOpOrgName() {
        return opOrgName;
    }

    public String getPayCcid() {
        return payCcid;
    }

    public String getPayGroupCode() {
        return payGroupCode;
    }

    public String getPayGroupDesc() {
        return payGroupDesc;
    }

    public String getPrepayCcid() {
        return prepayCcid;
    }

    public void setOpOrgId(String opOrgId) {
        this.opOrgId = opOrgId;
    }

    public void setOpOrgName(String opOrgName) {
        this.opOrgName = opOrgName;
    }

    public void setPayCcid(String payCcid) {
        this.payCcid = payCcid;
    }

    public void setPayGroupCode(String payGroupCode) {
        this.payGroupCode = payGroupCode;
    }

    public void setPayGroupDesc(String payGroupDesc) {
        this.payGroupDesc = payGroupDesc;
    }

    public void setPrepayCcid(String prepayCcid) {
        this.prepayCcid = prepayCcid;
    }
}
