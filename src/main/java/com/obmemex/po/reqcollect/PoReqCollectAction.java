/*
 * Struts dispatch action for building a requisition from selected list rows and for paging through
 * the requisition list. genReqReport turns the rows chosen in the form's parallel arrays into line
 * ReqVo objects and creates the requisition through PoReqCollect. On success it forwards to the
 * report frame with the new header id. On failure it stores an alert script and re-runs the list.
 * listPoReqCollection converts the search text if asked, works out the first row from the page
 * number and size, and fills the form with results, a count and a paging view. Both handlers take
 * the logged-in Profile from the session attribute "Profile".
 */
package com.obmemex.po.reqcollect;

import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.Jsp;
import com.obmemex.pub.PageDispart;
import com.obmemex.pub.PubFunc;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class PoReqCollectAction extends DispatchAction{
	private final String LOGINUSER = "Profile";
	public ActionForward genReqReport(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException,Exception{
		HttpSession session = request.getSession();
		Profile profile = (Profile) session.getAttribute(LOGINUSER);
		PoReqCollectForm poReqCollectForm = (PoReqCollectForm)actionForm;
		
		ReqVo headVo = poReqCollectForm.getReqHeadVo();
		
		// Stays null when no row is selected; createImportReq then commits the header alone.
		ReqVo[] lineVo = null;
		
		String[] importRequestId = poReqCollectForm.getImportRequestId();
		String[] price = poReqCollectForm.getPrice();
		String[] unit = poReqCollectForm.getUnit();
		String[] itemId = poReqCollectForm.getItemId();
		String[] rowIndex = poReqCollectForm.getRowIndex();
		String[] lineNumber = poReqCollectForm.getLineNumber();
		poReqCollectForm.getMfgOrgId();
		String[] itemNum = poReqCollectForm.getItemNum();
		String[] itemDescription = poReqCollectForm.getItemDescription();
		String[] quantity = poReqCollectForm.getQuantity();
		int indexInt = 0;
		if(rowIndex!=null&&rowIndex.length>0){
			lineVo = new ReqVo[rowIndex.length];
			// rowIndex holds the positions of the selected rows within the line arrays
			for (int i = 0; i < rowIndex.length; i++) {
				lineVo[i] = new ReqVo();
				// Each selected position indexes every parallel array, so each array needs an
				// entry there. A non-numeric entry throws NumberFormatException. For example,
				// rowIndex {"0","2"} builds two lines from rows 0 and 2.
				indexInt = Integer.parseInt(rowIndex[i]);
				lineVo[i].setImportRequestId(importRequestId[indexInt]);
				lineVo[i].setLineNumber(lineNumber[indexInt]);
				lineVo[i].setItemId(itemId[indexInt]);
				lineVo[i].setItemNum(itemNum[indexInt]);
				lineVo[i].setItemDescription(itemDescription[indexInt]);
				lineVo[i].setUnitOfMeasure(unit[indexInt]);
				lineVo[i].setQuantity(quantity[indexInt]);
				lineVo[i].setUnitPrice(price[indexInt]);
			}
		}
		StringBuffer msgStr = new StringBuffer();
		PoReqCollect poReqCollect = new PoReqCollect();
		msgStr = new StringBuffer();
		StringBuffer forward = new StringBuffer();
		// True only when the header and all lines were committed.
		boolean flag = poReqCollect.createImportReq(headVo, lineVo,profile);
		
		
		if(flag){
			// Returning null after forwarding tells Struts the response is already handled.
			forward.append(Jsp.FORWARD_WEB_ROOT).append("/po/req/req_report_frame.jsp?header_id=").append(poReqCollect.getNewImportReqId());
			
			request.getRequestDispatcher(forward.toString()).forward(request,response);			
			return null;
		}else{
			msgStr.append("<script>");
			msgStr.append("alert('生成请购上报失败：").append(PubFunc.toTrim(poReqCollect.getOraMsg())).append("！')");
			msgStr.append("</script>");
			// The alert includes the accumulated procedure messages, and the list handler then
			// rebuilds the page it is shown on.
			request.setAttribute("genReqReportMsg", msgStr.toString());
			return listPoReqCollection(actionMapping, actionForm, request, response); 
		}
	}
	public ActionForward listPoReqCollection(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception{
		HttpSession session = request.getSession();
		Profile profile = (Profile) session.getAttribute(LOGINUSER);
		List list = null;
		PoReqCollectList poReqCollectList = null;
		PoReqCollectForm poReqCollectForm = (PoReqCollectForm)actionForm;
		ReqVo reqVo = poReqCollectForm.getReqVo();
		// Only these three text criteria are converted, and only when the form flag is set.
		if(poReqCollectForm.isConvToGBK()){
			reqVo.setVendorName(OAPubFunc.convToGBK(reqVo.getVendorName()));
			reqVo.setDescription(OAPubFunc.convToGBK(reqVo.getDescription()));
			reqVo.setItemDescription(OAPubFunc.convToGBK(reqVo.getItemDescription()));
		}
//		 调用分页，如果pageNum可取到，则调用分页，否则不调用。
		poReqCollectList = new PoReqCollectList();
		int beginNum = 0;
		if (poReqCollectForm.getPageNum() >= 1)
		{
			// This gives a 1-based first row. For example, pageNum 3 and pageSize 20 give
			// (3-1)*20+1 = 41. A pageNum below 1 leaves beginNum at 0.
			beginNum = (poReqCollectForm.getPageNum() - 1) * poReqCollectForm.getPageSize() + 1;
		}
		list = poReqCollectList.listPoReq(reqVo,profile,beginNum,poReqCollectForm.getPageSize());
		poReqCollectForm.setResultList(list);
		// Read after listPoReq, so the count belongs to the query just run.
		poReqCollectForm.setRecordCount(poReqCollectList.getRecortCount());
		request.setAttribute("pageView", PageDispart.pageShow(poReqCollectForm
				.getPageNum(), poReqCollectForm.getPageSize(),
				poReqCollectForm.getRecordCount()));
		return actionMapping.findForward("listPoReqCollection");
	}
}
