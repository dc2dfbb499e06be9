/*
 * Carries one attachment's data between AnnexList, which fills it from a procedure row and server
 * settings, and AnnexForm, which exposes it to pages. It only stores values, with no checks or
 * defaults, so every field starts null.
 */
package com.obmemex.common.annex;

public class AnnexVo {
    /**
     * Together with relateType, identifies the entity the attachment belongs to; AnnexList uses
     * both as directory names in the paths it builds.
     */
    private String relateId;
    private String relateType;
    private String annexId;
    private String annexCategory;
    private String annexCategoryDesc;
    private String annexDesc;
    private String annexName;
    private String annexFullName;
    private String annexFilePath;
    /**
     * AnnexList sets this and annexFullName to the same server path string.
     */
    private String annexDownLoadPath;
    /**
     * Kept as the trimmed text from the row, while the server lookup in AnnexList uses its long
     * form.
     */
    private String servId;
    /**FTP 下载完整链接（含用户名和密码）*/
    private String ftpDownFullPath;
    
	public String getAnnexCategory() {
		return annexCategory;
	}
	public String getAnnexCategoryDesc() {
		return annexCategoryDesc;
	}
	public String getAnnexDesc() {
		return annexDesc;
	}
	public String getAnnexDownLoadPath() {
		return annexDownLoadPath;
	}
	public String getAnnexFilePath() {
		return annexFilePath;
	}
	public String getAnnexFullName() {
		return annexFullName;
	}
	public String getAnnexId() {
		return annexId;
	}
	public String getAnnexName() {
		return annexName;
	}
	public String getFtpDownFullPath() {
		return ftpDownFullPath;
	}

	public String getRelateId() {
		return relateId;
	}
	public String getServId() {
		return servId;
	}
	public String getRelateType() {
		return relateType;
	}
	public void setRelateId(String relateId) {
		this.relateId = relateId;
	}
	public void setFtpDownFullPath(String ftpDownFullPath) {
		this.ftpDownFullPath = ftpDownFullPath;
	}
	public void setAnnexName(String annexName) {
		this.annexName = annexName;
	}
	public void setAnnexId(String annexId) {
		this.annexId = annexId;
	}
	public void setAnnexFullName(String annexFullName) {
		this.annexFullName = annexFullName;
	}
	public void setAnnexFilePath(String annexFilePath) {
		this.annexFilePath = annexFilePath;
	}
	public void setAnnexDownLoadPath(String annexDownLoadPath) {
		this.annexDownLoadPath = annexDownLoadPath;
	}
	public void setAnnexDesc(String annexDesc) {
		this.annexDesc = annexDesc;
	}
	public void setAnnexCategoryDesc(String annexCategoryDesc) {
		this.annexCategoryDesc = annexCategoryDesc;
	}
	public void setAnnexCategory(String annexCategory) {
		this.annexCategory = annexCategory;
	}
	public void setServId(String servId) {
		this.servId = servId;
	}
	public void setRelateType(String relateType) {
		this.relateType = relateType;
	}
}
