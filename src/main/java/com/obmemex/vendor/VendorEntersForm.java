/*
 * Struts form bean with no properties: reset does nothing, and validate returns null, which Struts
 * treats as no errors.
 */
package com.obmemex.vendor;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class VendorEntersForm  extends ActionForm {

	public void reset(ActionMapping mapping, HttpServletRequest request) {
		
	}

	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		return null ;
	}
}
