/*
 * Holds one organisation assignment row as plain bean properties, read and written only through
 * its getters and setters. Nothing is checked or derived, so every field stays null, or 0.0 for
 * the doubles, until a caller sets it.
 */
package com.obmemex.contract;

/**
 * One organisation assignment of a contract: the organisation, the quantity assigned to it and its tolerance.
 */
public class OrgAssignmentVo {
	/**
	 * Ids are kept as strings, so this class checks neither their format nor that they point at an
	 * existing contract or organisation.
	 */
	private String orgAssignId;
	private String contractHeaderId;
	private String orgId;
	private String orgName;
	private String description;
	/**
	 * The assigned quantity is held twice, as a number here and as text in strQuantityAssign. The
	 * two setters are independent, so a caller that changes one must set the other itself to keep
	 * them matching.
	 */
	private double quantityAssign;
	private String strQuantityAssign;
	/**
	 * The tolerance has the same double and text pair, with the same need to set both.
	 */
	private double qtyTolerance;
	private String strQtyTolerance;
	/**
	 * The released quantity is kept only as text; no numeric form of it exists here.
	 */
	private String quantityReleased;

	public String getOrgAssignId() {
		return orgAssignId;
	}

	public void setOrgAssignId(String orgAssignId) {
		this.orgAssignId = orgAssignId;
	}

	public String getContractHeaderId() {
		return contractHeaderId;
	}

	public void setContractHeaderId(String contractHeaderId) {
		this.contractHeaderId = contractHeaderId;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public double getQuantityAssign() {
		return quantityAssign;
	}

	public void setQuantityAssign(double quantityAssign) {
		this.quantityAssign = quantityAssign;
	}

	public String getStrQuantityAssign() {
		return strQuantityAssign;
	}

	public void setStrQuantityAssign(String strQuantityAssign) {
		this.strQuantityAssign = strQuantityAssign;
	}

	public double getQtyTolerance() {
		return qtyTolerance;
	}

	public void setQtyTolerance(double qtyTolerance) {
		this.qtyTolerance = qtyTolerance;
	}

	public String getStrQtyTolerance() {
		return strQtyTolerance;
	}

	public void setStrQtyTolerance(String strQtyTolerance) {
		this.strQtyTolerance = strQtyTolerance;
	}

	public String getQuantityReleased() {
		return quantityReleased;
	}

	public void setQuantityReleased(String quantityReleased) {
		this.quantityReleased = quantityReleased;
	}
}
