/*
 * Handles work-list page requests through Struts dispatch, reading the logged-in Profile from the
 * session. The complete, forward, return and submit handlers turn the selected work ids into a
 * FndWorkVo array and run the matching FndWork batch. On failure they store an alert script
 * holding the last database message, then render the pending list through listPendWork. The three
 * list handlers compute a starting row, query FndWorkList, copy the rows and count into the form,
 * and publish a paging view. The passed-by and start-up pages also load status and type dropdowns;
 * their init handlers load only those dropdowns.
 */
package com.obmemex.worklist;

import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PageDispart;
import com.obmemex.pub.PubFunc;
import com.obmemex.pub.PubSelectBean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class FndWorkAction extends DispatchAction {
	/**
	 * Session attribute name under which the logged-in Profile is stored.
	 */
	private final String LOGINUSER = "Profile";
	/**
	 * Lookup types used to fill the work status and work type dropdowns.
	 */
	private final String WORK_STATUS = "CMCC_WORK_STATUS";
	private final String WORK_TYPE = "CMCC_WORK_TYPE";
	
	public ActionForward completeWork(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception  {

		HttpSession session = request.getSession();
		Profile profile = (Profile)session.getAttribute(this.LOGINUSER); 
		
		FndWorkForm form = (FndWorkForm) actionForm;
		String[] workId = form.getWorkId();
		FndWorkVo fndWorkVo = form.getFndWorkVo();
		FndWorkVo[] vo = null;
		FndWork fndWork = new FndWork();
		boolean flag = true;
		// With no ids selected, vo stays null; FndWork then does nothing and returns true, so no
		// message is stored.
		if (workId != null && workId.length > 0){
			vo = new FndWorkVo[workId.length];
			for (int i=0;i< workId.length;i++){
				vo[i] = new FndWorkVo();
				vo[i].setWorkId(workId[i]);
			}
		}
		flag = fndWork.completeWork(vo,profile);
		// The script is built whether or not the batch failed but is stored only on failure. Each
		// handler uses its own attribute name, so the page can tell which action failed.
		String msg = new StringBuffer().append("<script>alert('").
		append(PubFunc.toTrim(fndWork.getOraMsg())).append("！")
		.append("')</script>").toString();
		if(!flag){
			request.setAttribute("completeWorkMsg",msg);
		}
		// Reuses the same form, so the refreshed pending list keeps the current filter and page
		// number.
		return listPendWork(actionMapping,form,request, response);
	}
	
	public ActionForward forwardWork(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception  {

		HttpSession session = request.getSession();
		Profile profile = (Profile)session.getAttribute(this.LOGINUSER); 
		
		FndWorkForm form = (FndWorkForm) actionForm;
		String[] workId = form.getWorkId();
		FndWorkVo fndWorkVo = form.getFndWorkVo();
		FndWorkVo[] vo = null;
		FndWork fndWork = new FndWork();
		
		boolean flag = true;
		if (workId != null && workId.length > 0){
			vo = new FndWorkVo[workId.length];
			for (int i=0;i< workId.length;i++){
				vo[i] = new FndWorkVo();
				vo[i].setWorkId(workId[i]);
				// Every item gets the same next department and next employee, taken from the
				// form's single FndWorkVo.
				vo[i].setNextDepartmentId(PubFunc.toTrim(fndWorkVo.getNextDepartmentId()));
				vo[i].setNextEmployeeId(PubFunc.toTrim(fndWorkVo.getNextEmployeeId()));
			}
		}
		flag = fndWork.forwardWork(vo,profile);
		
		String msg = new StringBuffer().append("<script>alert('").
		append(PubFunc.toTrim(fndWork.getOraMsg())).append("！")
		.append("')</script>").toString();
		if(!flag){
			request.setAttribute("forwardWorkMsg",msg);
		}
		return listPendWork(actionMapping,actionForm,request, response);
	}
	
	public ActionForward initListPassByWork(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception  {

		HttpSession session = request.getSession();
		Profile profile = (Profile)session.getAttribute(this.LOGINUSER); 
		
		FndWorkForm form = (FndWorkForm) actionForm;
		
		// Fills only the dropdown options; no work rows are queried until listPassByWork runs.
		form.setSelectWorkStatus(listLookUpLabel("",this.WORK_STATUS));
		form.setSelectWorkType(listLookUpLabel("",this.WORK_TYPE));
		return actionMapping.findForward("listPassByWork");
	}
	
	public ActionForward initListStartUpWork(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception  {

		HttpSession session = request.getSession();
		Profile profile = (Profile)session.getAttribute(this.LOGINUSER); 
		
		FndWorkForm form = (FndWorkForm) actionForm;
		
		form.setSelectWorkStatus(listLookUpLabel("",this.WORK_STATUS));
		form.setSelectWorkType(listLookUpLabel("",this.WORK_TYPE));
		return actionMapping.findForward("listStartUpWork");
	}
	
	/**
	 * Returns the lookup list for a code and type; the annotation silences a deprecation warning
	 * on the bean call.
	 */
	@SuppressWarnings("deprecation")
	private List listLookUpLabel(String lookUpCode,String lookUpType) throws Exception  { 
		PubSelectBean selectBean = new PubSelectBean();
		List list = selectBean.listFndLookUpCodesStruts(lookUpCode,lookUpType);
		return list;
	}
	
	public ActionForward listPassByWork(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception  {

		HttpSession session = request.getSession();
		Profile profile = (Profile)session.getAttribute(this.LOGINUSER); 
		
		FndWorkForm form = (FndWorkForm) actionForm;
		List list = null;
		FndWorkVo fndWorkVo = form.getFndWorkVo();
		FndWorkList fndWorkList = new FndWorkList();
		int beginNum = 0;
		// The starting row counts from 1: page 3 with size 10 gives (3-1)*10+1 = 21. A page number
		// below 1 leaves beginNum at 0.
		if (form.getPageNum() >= 1)
			beginNum = (form.getPageNum() - 1) * form.getPageSize() + 1;
		
		list = fndWorkList.listPassByWork(fndWorkVo, profile, beginNum,form.getPageSize());
		// The record set and count are read from fndWorkList after the query, and the count feeds
		// the paging view below.
		form.setPrcRecordSet(fndWorkList.getPrcRecordSet());
		form.setRecordCount(fndWorkList.getRecortCount());
		form.setPassByWorkList(list);
		// The paging view is built from page number, page size and total record count.
		request.setAttribute("pageView",PageDispart.pageShow(form.getPageNum(),form.getPageSize(),
				form.getRecordCount()));
		
		form.setSelectWorkStatus(listLookUpLabel("",this.WORK_STATUS));
		form.setSelectWorkType(listLookUpLabel("",this.WORK_TYPE));
		return actionMapping.findForward("listPassByWork");
	}
	
	public ActionForward listPendWork(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception  {

		HttpSession session = request.getSession();
		Profile profile = (Profile)session.getAttribute(this.LOGINUSER); 
		
		FndWorkForm form = (FndWorkForm) actionForm;
		List list = null;
		FndWorkVo fndWorkVo = form.getFndWorkVo();
		FndWorkList fndWorkList = new FndWorkList();
		int beginNum = 0;
		if (form.getPageNum() >= 1)
			beginNum = (form.getPageNum() - 1) * form.getPageSize() + 1;
		
		// Also serves as the refresh target after each of the four work actions, which pass their
		// form straight in.
		list = fndWorkList.listPendWork(fndWorkVo, profile, beginNum,form.getPageSize());
		form.setPrcRecordSet(fndWorkList.getPrcRecordSet());
		form.setRecordCount(fndWorkList.getRecortCount());
		form.setPendWorkList(list);
		request.setAttribute("pageView",PageDispart.pageShow(form.getPageNum(),form.getPageSize(),
				form.getRecordCount()));
		
		// Unlike the passed-by and start-up pages, this page does not reload the status and type
		// dropdowns.
		return actionMapping.findForward("listPendWork");
	}

	public ActionForward listStartUpWork(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception  {

		HttpSession session = request.getSession();
		Profile profile = (Profile)session.getAttribute(this.LOGINUSER); 
		
		FndWorkForm form = (FndWorkForm) actionForm;
		List list = null;
		FndWorkVo fndWorkVo = form.getFndWorkVo();
		FndWorkList fndWorkList = new FndWorkList();
		int beginNum = 0;
		if (form.getPageNum() >= 1)
			beginNum = (form.getPageNum() - 1) * form.getPageSize() + 1;
		
		// Same paging arithmetic as listPassByWork; the rows go into the form's start-work list.
		list = fndWorkList.listStartUpWork(fndWorkVo, profile, beginNum,form.getPageSize());
		form.setPrcRecordSet(fndWorkList.getPrcRecordSet());
		form.setRecordCount(fndWorkList.getRecortCount());
		form.setStartWorkList(list);
		request.setAttribute("pageView",PageDispart.pageShow(form.getPageNum(),form.getPageSize(),
				form.getRecordCount()));
		
		form.setSelectWorkStatus(listLookUpLabel("",this.WORK_STATUS));
		form.setSelectWorkType(listLookUpLabel("",this.WORK_TYPE));
		
		return actionMapping.findForward("listStartUpWork");
	}
	

	public ActionForward returnWork(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception  {

		HttpSession session = request.getSession();
		Profile profile = (Profile)session.getAttribute(this.LOGINUSER); 
		
		FndWorkForm form = (FndWorkForm) actionForm;
		String[] workId = form.getWorkId();
		FndWorkVo fndWorkVo = form.getFndWorkVo();
		FndWorkVo[] vo = null;
		FndWork fndWork = new FndWork();
		boolean flag = true;
		if (workId != null && workId.length > 0){
			vo = new FndWorkVo[workId.length];
			for (int i=0;i< workId.length;i++){
				vo[i] = new FndWorkVo();
				vo[i].setWorkId(workId[i]);
			}
		}
		// Runs the return batch; on failure the alert goes into returnWorkMsg before the pending
		// list is redrawn.
		flag = fndWork.returnWork(vo,profile);
		String msg = new StringBuffer().append("<script>alert('").
		append(PubFunc.toTrim(fndWork.getOraMsg())).append("！")
		.append("')</script>").toString();
		if(!flag){
			request.setAttribute("returnWorkMsg",msg);
		}
		return listPendWork(actionMapping,form,request, response);
	}
	
	public ActionForward submitWork(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception  {

		HttpSession session = request.getSession();
		Profile profile = (Profile)session.getAttribute(this.LOGINUSER); 
		
		FndWorkForm form = (FndWorkForm) actionForm;
		String[] workId = form.getWorkId();
		FndWorkVo fndWorkVo = form.getFndWorkVo();
		FndWorkVo[] vo = null;
		FndWork fndWork = new FndWork();
		boolean flag = true;
		if (workId != null && workId.length > 0){
			vo = new FndWorkVo[workId.length];
			for (int i=0;i< workId.length;i++){
				vo[i] = new FndWorkVo();
				vo[i].setWorkId(workId[i]);
			}
		}
		// Runs the submit batch; on failure the alert goes into submitWorkMsg before the pending
		// list is redrawn.
		flag = fndWork.submitWork(vo,profile);
		String msg = new StringBuffer().append("<script>alert('").
		append(PubFunc.toTrim(fndWork.getOraMsg())).append("！")
		.append("')</script>").toString();
		if(!flag){
			request.setAttribute("submitWorkMsg",msg);
		}
		return listPendWork(actionMapping,form,request, response);
	}


}
