/*
 * Handles vendor sites over Struts dispatch: one handler loads an initial list through
 * VendorInfoInitialize.listAllOpOrgVendorInit for the current user. The other turns the submitted
 * grid into VendorSiteVo rows and inserts them through VendorSiteInfo. VendorSiteForm's insFlag is
 * set to "true" after listing and after a failed insert, and to "false" after a successful one.
 * processTransFormProperty must run before the insert; it builds the rows and also stores them on
 * the form as insertList so the page can redisplay what was entered.
 */
package com.obmemex.vendor;

import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PubFunc;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class VendorSiteAction extends DispatchAction {

	/**
	 * Session attribute key under which the logged-in Profile is stored; both handlers read the
	 * user with it.
	 */
	private final String LOGINUSER = "Profile";

	private static Log log = LogFactory
			.getLog(com.obmemex.vendor.VendorSiteAction.class);

	public ActionForward listInitVendorSite(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		/** 获得当前用户信息 */
		HttpSession session = request.getSession();
		Profile user = (Profile) session.getAttribute(LOGINUSER);//当前操作用户
		VendorSiteForm vendorSiteForm = (VendorSiteForm) form;

		VendorInfoInitialize vendorInfoInitialize = new VendorInfoInitialize();
		List list = vendorInfoInitialize.listAllOpOrgVendorInit(user);

		// recordCount is set only for a non-empty list; for a null or empty list it keeps whatever
		// value the form already had.
		if (list != null && list.size() > 0) {
			vendorSiteForm.setRecordCount(list.size());
		}
		vendorSiteForm.setResultList(list);
		vendorSiteForm.setInsFlag("true");
		return mapping.findForward("listInitVendorSite");
	}

	/**
	 * Builds one VendorSiteVo per entry of opOrgID, taking position i from every parallel array.
	 * Each of those arrays therefore needs at least as many entries as opOrgID, or indexing throws
	 * ArrayIndexOutOfBoundsException. Returns null when opOrgID is null or empty.
	 */
	private VendorSiteVo[] processTransFormProperty(
			VendorSiteForm vendorSiteForm,HttpServletRequest request) {
		VendorSiteVo vendorSiteVo[] = null;
		//新增行
		List insertList = new ArrayList();
		// Every built row shares this single vendor id from the form.
		String vendorId = vendorSiteForm.getVendorId();

		String[] vendorSiteId = vendorSiteForm.getVendorSiteId();
		String[] opOrgID = vendorSiteForm.getOpOrgID();
		String[] opOrgName = vendorSiteForm.getOpOrgName();
		String[] vendorSiteName = vendorSiteForm.getVendorSiteName();
		String[] payCcid = vendorSiteForm.getPayCcid();
		String[] prepayCcid = vendorSiteForm.getPrepayCcid();
		String[] purchasingSiteFlag = vendorSiteForm.getPurchasingSiteFlag();
		String[] paySiteFlag = vendorSiteForm.getPaySiteFlag();
		
		String[] addressDetail = vendorSiteForm.getAddressDetail();
		String[] zipCode = vendorSiteForm.getZipCode();
		String[] shipToLocationID = vendorSiteForm.getShipToLocationID();
		String[] shipToLocationName = vendorSiteForm.getShipToLocationName();
		String[] billToLocationID = vendorSiteForm.getBillToLocationID();
		String[] billToLocationName = vendorSiteForm.getBillToLocationName();
		String[] payGroupCode = vendorSiteForm.getPayGroupCode();
		String[] payGroupName = vendorSiteForm.getPayGroupName();

		if (null != opOrgID && opOrgID.length > 0) {
			vendorSiteVo = new VendorSiteVo[opOrgID.length];
			for (int i = 0; i < opOrgID.length; i++) {
				vendorSiteVo[i] = new VendorSiteVo();
				vendorSiteVo[i].setVendorId(vendorId);
				vendorSiteVo[i].setVendorSiteId(vendorSiteId[i]);
				vendorSiteVo[i].setOpOrgID(opOrgID[i]);
				vendorSiteVo[i].setOpOrgName(opOrgName[i]);
				vendorSiteVo[i].setVendorSiteName(vendorSiteName[i]);
				vendorSiteVo[i].setPayCcid(payCcid[i]);
				vendorSiteVo[i].setPrepayCcid(prepayCcid[i]);
				vendorSiteVo[i].setPurchasingSiteFlag(purchasingSiteFlag[i]);
				vendorSiteVo[i].setPaySiteFlag(paySiteFlag[i]);
				vendorSiteVo[i].setZipCode(zipCode[i]);
				vendorSiteVo[i].setShipToLocationID(shipToLocationID[i]);
				vendorSiteVo[i].setShipToLocationName(shipToLocationName[i]);
				vendorSiteVo[i].setBillToLocationID(billToLocationID[i]);
				vendorSiteVo[i].setBillToLocationName(billToLocationName[i]);
				vendorSiteVo[i].setPayGroupCode(payGroupCode[i]);
				vendorSiteVo[i].setPayGroupName(payGroupName[i]);
				vendorSiteVo[i].setAddressDetail(addressDetail[i]);
				// Each row is also collected for redisplay, in the same order as the returned
				// array.
				insertList.add(vendorSiteVo[i]);
			}
		}
		// insertList is replaced even when empty, so the form always holds only this submission's
		// rows.
		vendorSiteForm.setInsertList(insertList);
		
		return vendorSiteVo;
	}
	
	public ActionForward transVendorSite(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		/** 获得当前用户信息 */
		HttpSession session = request.getSession();
		Profile user = (Profile) session.getAttribute(LOGINUSER);//当前操作用户
		VendorSiteForm vendorSiteForm = (VendorSiteForm) form;
		
		VendorSiteVo[] vendorSiteVo = null;

		vendorSiteVo = processTransFormProperty(vendorSiteForm,request);

		VendorSiteInfo vsInfo = new VendorSiteInfo();
		
		// When no rows were submitted, the null array from processTransFormProperty is passed
		// straight to insertVendorsSite.
		boolean result = vsInfo.insertVendorsSite(vendorSiteVo, user);
		// On success erroMsg carries a script snippet that pops an alert; on failure it carries
		// the trimmed database message.
		String str = "<script>alert('新增地点信息成功！')</script>";
		if (!result) {
			str = PubFunc.toTrim(vsInfo.getOraMsg());
			vendorSiteForm.setInsFlag("true");
		}else{
			vendorSiteForm.setInsFlag("false");	
		}
		request.setAttribute("erroMsg", str);
		
		// Unlike the product handlers, this one does not reload a list; it goes straight to its
		// own forward.
		return mapping.findForward("transVendorSite");
	}

}
