/*
 * Struts dispatch action for the concurrent request pages. Each handler takes the
 * ConcurrentRequestForm, fetches the logged-in Profile from the session and queries through
 * ConcurrentRequest or ConcurrentRequestList. It then stores the results on the form and forwards
 * to a named view. The list handler also turns the form's page number and size into a start row,
 * fills the phase and status drop-down lists and publishes a pager under the pageView request
 * attribute.
 */
package com.obmemex.concurrent;

import com.obmemex.contract.InitSelectValue;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PageDispart;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class ConcurrentRequestAction extends DispatchAction {
//	系统登陆用户
	private final String LOGINUSER = "Profile";

	/**
	 * 根据 request ID 获取Concurrent Program request details 信息
	 * @return 用户返回页面的信息
	 * 
	 */
	public ActionForward detailConcRequestInfo(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		ConcurrentRequestForm concurrentRequestForm = (ConcurrentRequestForm) actionForm;
		HttpSession session = request.getSession();
		//负责人信息
		Profile profile = (Profile) session.getAttribute(LOGINUSER);

		//数据库中concurrent Program request 信息
		RequestVo requestVo = new RequestVo();
		
		// Only the request ID and the exact-ID flag are copied into a fresh RequestVo, so other
		// filters left on the form do not narrow the detail lookup.
		requestVo.setRequestId(concurrentRequestForm.getRequestVo().getRequestId());
		requestVo.setExactIdFlag(concurrentRequestForm.getRequestVo().getExactIdFlag());
		ConcurrentRequest concurrentRequest = new ConcurrentRequest();

		requestVo =
			concurrentRequest.detailConcurrentRequest(requestVo, profile);
		concurrentRequestForm.setRequestVo(requestVo);

		return actionMapping.findForward("detailConcRequest");
	}
	/**
	 * 根据requestVo内容及用户分页信息列示Concurrent Program request details 信息
	 * @return 用户返回页面的信息
	 * 
	 */
	public ActionForward listConcRequestInfo(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		ConcurrentRequestForm concurrentRequestForm = (ConcurrentRequestForm) actionForm;
		HttpSession session = request.getSession();
		//负责人信息
		Profile profile = (Profile) session.getAttribute(LOGINUSER);

		//数据库中concurrent Program request 信息
		RequestVo requestVo = concurrentRequestForm.getRequestVo();
		
		int startNum = 0;
		// The start row is 1-based: page 3 with size 20 gives (3 - 1) * 20 + 1 = 41. A page number
		// below 1 leaves it at 0.
		if (concurrentRequestForm.getPageNum() >= 1) {
			startNum =
				(concurrentRequestForm.getPageNum() - 1)
					* concurrentRequestForm.getPageSize()
					+ 1;
		}
		//获得Concurrent Request显示列表
		ConcurrentRequestList concurrentRequestList = new ConcurrentRequestList();
		List resultList =
			concurrentRequestList.listConcRequestInfo(
				requestVo,
				profile,
				startNum,
				concurrentRequestForm.getPageSize());
		concurrentRequestForm.setResultList(resultList);
		concurrentRequestForm.setSelectRequestUphase(this.listRequestUphase());
		concurrentRequestForm.setSelectRequestUstatus(this.listRequestUstatus());
		// Must be read after listConcRequestInfo, which sets it from the procedure's total row
		// count rather than from the size of this page.
		concurrentRequestForm.setRecordCount(
				concurrentRequestList.getRecortCount());
		// The pager is built from the page number, page size and the total count just stored, so
		// all three must be current before this call.
		request.setAttribute("pageView",
				PageDispart.pageShow(
					concurrentRequestForm.getPageNum(),
					concurrentRequestForm.getPageSize(),
					concurrentRequestForm.getRecordCount()));
		return actionMapping.findForward("listConcRequest");
	}	
	
	/**
	 * listRequestUphase() 获得SELECT UPHASE 的信息
	 * @return 返回代码+名称的LISET对象
	 * 
	 */
	private List listRequestUphase() throws Exception{
		InitSelectValue initSelectValue = new InitSelectValue();
		return initSelectValue.listRequestUphase();
	}
	/**
	 * listRequestUstatus() 获得SELECT USTATUS 的信息
	 * @return 返回代码+名称的LISET对象
	 * 
	 */
	public List listRequestUstatus() throws Exception{
		InitSelectValue initSelectValue = new InitSelectValue();
		return initSelectValue.listRequestUstatus();
	}
}
