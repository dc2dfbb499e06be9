package com.obmemex.file;

import org.apache.struts.action.ActionForm;
import org.apache.struts.upload.FormFile;

/**
 * The upload form of FileAction: the file chosen on the page.
 */
public class FileForm extends ActionForm {
	/**
	 * Struts fills this from the multipart field named myFile, matched by property name.
	 */
	private FormFile myFile;

	public FormFile getMyFile() {
		return myFile;
	}

	public void setMyFile(FormFile myFile) {
		this.myFile = myFile;
	}
}
