/*
 * Struts form bean with no properties: validate always returns null, so no errors are reported,
 * and reset changes nothing.
 */
package com.obmemex.contract.otherrelate;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;


public class TotalAgreeForm extends ActionForm {


		   public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {

			return null;
		}


			public void reset(ActionMapping mapping, HttpServletRequest request) {

		   }

	  }
