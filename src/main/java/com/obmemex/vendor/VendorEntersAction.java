/*
 * Struts dispatch action for the vendor enterprise detail pages. Each of its three handlers casts
 * the form and ends at the forward named listVendorEnters, without calling VendorEnters or
 * VendorEntersList.
 */
package com.obmemex.vendor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class VendorEntersAction  extends DispatchAction{

	/**
	 * 返回生產型廠商企業基本資料列表頁面
	 */
	public ActionForward deleteVendorEnters(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response){
		
		VendorEntersForm vendorEntersForm = (VendorEntersForm)form;
		
		// Delete reuses the list handler, so the user lands on the list page afterwards.
		return listVendorEnters(mapping,vendorEntersForm,request,response) ;
	}
	
	/**
	 * 轉向生產型廠商企業基本資料列表頁面
	 */
	public ActionForward listVendorEnters(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response){
		
		VendorEntersForm vendorEntersForm = (VendorEntersForm)form;
 		// The name must match a forward configured for this mapping.
 		return mapping.findForward("listVendorEnters");
	}
	
	
	/**
	 * 返回生產型廠商企業基本資料列表頁面
	 */
	public ActionForward transVendorEnters(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response){
		
		VendorEntersForm vendorEntersForm = (VendorEntersForm)form;
		
		// Trans also reuses the list handler and lands on the list page.
		return listVendorEnters(mapping,vendorEntersForm,request,response) ;
	}

	
}
