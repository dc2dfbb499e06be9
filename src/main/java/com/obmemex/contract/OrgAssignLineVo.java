/*
 * Holds a contract line's organisation assignment as plain string properties on top of the fields
 * inherited from ContractLineVo. These are the assignment ids, the organisation id, a from/to line
 * number range and the released quantity.
 */
package com.obmemex.contract;

public class OrgAssignLineVo extends ContractLineVo {
    /**
     * Every field starts null and is returned exactly as set. No parsing or range check is done,
     * so lineNumFrom is not compared with lineNumTo.
     */
    private String orgAssignId;
    private String orgLineAssignId;
    private String orgId;
    private String lineNumTo;
    private String lineNumFrom;
    private String quantityReleased;

    public OrgAssignLineVo() {
    }

    public String getLineNumFrom() {
        return lineNumFrom;
    }

    public String getLineNumTo() {
        return lineNumTo;
    }

    public String getOrgAssignId() {
        return orgAssignId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgLineAssignId() {
        return orgLineAssignId;
    }

    public String getQuantityReleased() {
        return quantityReleased;
    }

    public void setLineNumFrom(String lineNumFrom) {
        this.lineNumFrom = lineNumFrom;
    }

    public void setLineNumTo(String lineNumTo) {
        this.lineNumTo = lineNumTo;
    }

    public void setOrgAssignId(String orgAssignId) {
        this.orgAssignId = orgAssignId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgLineAssignId(String orgLineAssignId) {
        this.orgLineAssignId = orgLineAssignId;
    }

    public void setQuantityReleased(String quantityReleased) {
        this.quantityReleased = quantityReleased;
    }
}
