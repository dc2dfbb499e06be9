package com.obmemex.admin;

/**
 * One role (responsibility) or user in the role assignment lists: its id and the text shown for it.
 */
public class UserRoleBean {
	private String id;
	/**
	 * Text shown for the role or user; the id is what identifies it.
	 */
	private String desc;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
