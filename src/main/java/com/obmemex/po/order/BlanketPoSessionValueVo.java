/*
 * Carries five string properties of the chosen agreement through plain getters and setters.
 * Nothing is validated or derived, so any of them may be null until set.
 */
package com.obmemex.po.order;

/**
 * The blanket agreement chosen for the order screens, kept in the session while orders are made from requisition lines.
 */
public class BlanketPoSessionValueVo {
	/**
	 * The id, number, type, category and description are independent: setting one fills none of
	 * the others, so code storing a chosen agreement must set each value that later screens read.
	 */
	private String blanketPoId;
	private String blanketPoNum;
	private String blanketPoType;
	private String blanketPoCategory;
	private String blanketPoDesc;

	public String getBlanketPoId() {
		return blanketPoId;
	}

	public void setBlanketPoId(String blanketPoId) {
		this.blanketPoId = blanketPoId;
	}

	public String getBlanketPoNum() {
		return blanketPoNum;
	}

	public void setBlanketPoNum(String blanketPoNum) {
		this.blanketPoNum = blanketPoNum;
	}

	public String getBlanketPoType() {
		return blanketPoType;
	}

	public void setBlanketPoType(String blanketPoType) {
		this.blanketPoType = blanketPoType;
	}

	public String getBlanketPoCategory() {
		return blanketPoCategory;
	}

	public void setBlanketPoCategory(String blanketPoCategory) {
		this.blanketPoCategory = blanketPoCategory;
	}

	public String getBlanketPoDesc() {
		return blanketPoDesc;
	}

	public void setBlanketPoDesc(String blanketPoDesc) {
		this.blanketPoDesc = blanketPoDesc;
	}
}
