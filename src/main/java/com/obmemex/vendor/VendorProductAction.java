/*
 * Handles a vendor's item-category rows over Struts dispatch: it deletes the ticked rows, lists
 * one page of rows for a vendor, and saves a grid that mixes rows already shown with rows just
 * added. Delete and save both build VendorProductVo arrays from parallel String arrays bound onto
 * VendorProductForm. They pass those arrays, with the session Profile, to VendorProduct and report
 * the outcome in the erroMsg request attribute. Both then call listVendorProdoct, so the page is
 * redrawn with fresh data. The recordCount that the listing stores on the form is what the save
 * step later uses to split submitted rows into existing and new ones.
 */
package com.obmemex.vendor;

import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PageDispart;
import com.obmemex.pub.PubFunc;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class VendorProductAction extends DispatchAction {

	/**
	 * Session attribute key under which the logged-in Profile is stored; every handler reads the
	 * current user with it.
	 */
	private final String LOGINUSER = "Profile";

	/**
	 * 根据物品型号ID（detail_id ）删除供应商物品品牌
	 */
	public ActionForward delVendorProdoct(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		/** 获得当前用户信息 */
		HttpSession session = request.getSession();
		Profile user = (Profile) session.getAttribute(LOGINUSER);//当前操作用户

		VendorProductForm vendorProductForm = (VendorProductForm) form;

		VendorProductVo vendorProductVos[] = null;

		String[] delDetailId = vendorProductForm.getDelDetailId();
		// When no rows are ticked, vendorProductVos stays null and that null is still passed to
		// delVendorProducts.
		if(null != delDetailId && delDetailId.length > 0){
			vendorProductVos = new VendorProductVo[delDetailId.length];
			
			for( int i=0; i<delDetailId.length; i++){
				vendorProductVos[i] = new VendorProductVo();
				vendorProductVos[i].setDetailId(delDetailId[i]);
			}
		}
		
		VendorProduct vpr = new VendorProduct();
		boolean result = vpr.delVendorProducts(vendorProductVos, user);

		if (!result) {
			// The error text only reaches the page on failure; on success no erroMsg attribute is
			// set.
			request.setAttribute("erroMsg", PubFunc.toTrim(vpr.getOraMsg()));
		}

		// Delegates to the list handler with the same form, so the page shows the remaining rows
		// under the list forward.
		return listVendorProdoct(mapping, vendorProductForm, request, response);
	}

	/**
	 * 根据供应商编号（vendor_id） 初始化供应商提供的物品品牌 (供应商——物品品牌，一对多关系)
	 */
	public ActionForward listVendorProdoct(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		/** 获得当前用户信息 */
		HttpSession session = request.getSession();
		Profile user = (Profile) session.getAttribute(LOGINUSER);//当前操作用户

		VendorProductForm vendorProductForm = (VendorProductForm) form;
		VendorProductList tlist = new VendorProductList();

		VendorProductVo vo = vendorProductForm.getVendorProductVo();

		int beginNo = 0;

		// pageNum is 1-based and beginNo is a 1-based row number: pageNum 3 with pageSize 20 gives
		// (3-1)*20+1 = 41. A pageNum below 1 leaves beginNo at 0.
		if (vendorProductForm.getPageNum() >= 1) {
			beginNo = (vendorProductForm.getPageNum() - 1)
					* vendorProductForm.getPageSize() + 1;
		}
		
		List list=tlist.vendorProductList(vo, user, beginNo, vendorProductForm.getPageSize());
		
		vendorProductForm.setResultList(list);
		// recordCount holds only the rows on this page, not the total; transVendorProdoct relies
		// on it to know how many submitted rows were already shown.
		vendorProductForm.setRecordCount(list == null ? 0 : list.size());
		// The pager uses the total from getRecortCount, which vendorProductList filled during the
		// call above.
		request.setAttribute("pageView", PageDispart.pageShow(vendorProductForm
				.getPageNum(), vendorProductForm.getPageSize(), tlist
				.getRecortCount()));

		return mapping.findForward("listVendorProdoct");
	}

	/**
	 * 增加供应商提供的物品品牌 (增加行)
	 * 前 recordCount 行为已展示的行，其余为新增加的行
	 */
	public ActionForward transVendorProdoct(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		/** 获得当前用户信息 */
		HttpSession session = request.getSession();
		Profile user = (Profile) session.getAttribute(LOGINUSER);//当前操作用户

		VendorProductForm vendorProductForm = (VendorProductForm) form;

		VendorProduct vpr = new VendorProduct();
		VendorProductVo vendorProductVos[] = null;
		VendorProductVo vendorProductVos1[] = null;
		/** 增加数据*/
		List tmpList = null;
		
		VendorProductVo vo = vendorProductForm.getVendorProductVo();
		// Every row, old or new, gets this one trimmed vendor id from the form's VO.
		String vendorId = PubFunc.toTrim(vo.getVendorId());
		
		String[] detailId = vendorProductForm.getDetailId();
		String[] itemCateDesc = vendorProductForm.getItemCateDesc();
		String[] itemCateId = vendorProductForm.getItemCateId();
		String[] itemCateCode = vendorProductForm.getItemCateCode();

		//查询展示过的行数
		int count1 = vendorProductForm.getRecordCount();
		//添加的行数
		int count2 = (itemCateId == null) ? 0 : itemCateId.length - count1;
		
		// With 23 submitted rows and 20 shown, count2 is 3 new rows. If no rows came, or fewer
		// came than were shown (count2 negative), both arrays stay null and transVendorProducts
		// receives nulls.
		if(null != itemCateId && itemCateId.length > 0 && count2 >= 0){
			
			vendorProductVos1 = new VendorProductVo[count1];
			vendorProductVos = new VendorProductVo[count2];
			tmpList = new ArrayList();//显示提示信息
			
			//数据库已存在
			for( int i=0; i<count1; i++){
				vendorProductVos1[i] = new VendorProductVo();
				vendorProductVos1[i].setVendorId(vendorId);
				// detailId, itemCateDesc and itemCateCode are read at the same positions as
				// itemCateId, so each needs at least itemCateId.length entries.
				vendorProductVos1[i].setDetailId(detailId[i]);
				vendorProductVos1[i].setItemCateDesc(itemCateDesc[i]);
				vendorProductVos1[i].setItemCateCode(itemCateCode[i]);
				vendorProductVos1[i].setItemCateId(itemCateId[i]);
			}
			//新增加的行
			for( int j=0; j<count2; j++){
				// New rows follow the shown rows, so new row j sits at index j+count1 of every
				// submitted array.
				int c = j + count1;
				vendorProductVos[j] = new VendorProductVo();
				vendorProductVos[j].setVendorId(vendorId);
				vendorProductVos[j].setDetailId(detailId[c]);
				vendorProductVos[j].setItemCateDesc(itemCateDesc[c]);
				vendorProductVos[j].setItemCateCode(itemCateCode[c]);
				vendorProductVos[j].setItemCateId(itemCateId[c]);
				//显示
				if(!PubFunc.toTrim(itemCateDesc[c]).equals("")){
					tmpList.add(vendorProductVos[j]);
				}
			}
		}
		
		boolean result = vpr.transVendorProducts(vendorProductVos, vendorProductVos1, user);
		
		// On success erroMsg carries a script snippet that pops an alert; on failure it carries
		// the trimmed message text instead.
		String str = "<script>alert('增加成功！')</script>";
		if (!result) {
			str = PubFunc.toTrim(vpr.getOraMsg());
			vendorProductForm.setInsertList(tmpList);
		}
		request.setAttribute("erroMsg", str);
		
		return listVendorProdoct(mapping, vendorProductForm, request, response);
	}

}
