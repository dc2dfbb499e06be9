/*
 * Struts dispatch actions that let a user pick contract lines, attach them to an organization
 * assignment, and then page through the contract lines not yet assigned. insertAssignLine turns
 * the selected line ids into value objects and inserts them through OrgAssignLine. It stores an
 * alert script, or an empty string, under insLineMsg. It then runs listConLineNotInAssign with the
 * same form, so the refreshed list reflects the insert.
 */
package com.obmemex.contract.assign;

import com.obmemex.contract.OrgAssignLineVo;
import com.obmemex.oa.objects.OrgAssignLine;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PageDispart;
import com.obmemex.pub.PubFunc;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class OrgAssignLineAction extends DispatchAction{
	private final String LOGINUSER = "Profile";
	
	/**
	 * insert selected contract lines into assign table
	 */
	public ActionForward insertAssignLine( ActionMapping actionMapping, 
			ActionForm actionForm , 
			HttpServletRequest request, 
			HttpServletResponse response)throws Exception{
	OrgAssignLineForm oaLineForm = ( OrgAssignLineForm )actionForm;
	HttpSession session = request.getSession();
	Profile profile = (Profile) session.getAttribute (this.LOGINUSER);
	//get assign header information first
	String orgAssignId = PubFunc.toTrim(oaLineForm.getOrgAssignId());
	String orgId = PubFunc.toTrim(oaLineForm.getOrgId());
	//get contract lineId which has been selected by users to generate assign lines
	String[] asLineIdArray = oaLineForm.getAssignLineId();
	OrgAssignLineVo assignLineVo[] = null;
	// Each selected id becomes one value object that shares the assignment id and organization id.
	// With no ids selected the array stays null, and null is what insertAssignedLines receives.
	if(asLineIdArray != null && asLineIdArray.length > 0){
		assignLineVo = new OrgAssignLineVo[asLineIdArray.length];
		for(int i = 0 ; i < asLineIdArray.length ; i++){
			assignLineVo[i] = new OrgAssignLineVo();
			assignLineVo[i].setOrgAssignId(orgAssignId);
			assignLineVo[i].setOrgId(orgId);
			assignLineVo[i].setContractLineID(PubFunc.toLong(asLineIdArray[i]));
		}
	}
	
	OrgAssignLine oaLine = new OrgAssignLine();
	boolean retFlag = false;
	String msgStr = "";
	retFlag = oaLine.insertAssignedLines(assignLineVo, profile);
	if(!retFlag){
		// The database message is trimmed and passed through jsEscape because it is placed inside
		// a single-quoted alert string in a script block.
		msgStr = "<script>alert('添加行失败：" + jsEscape(PubFunc.toTrim( oaLine.getOraMsg()))+"')</script>";
		request.setAttribute("insLineMsg", msgStr);
	}else{
		// On success the attribute is still set, to an empty string, so the page always finds
		// insLineMsg.
		request.setAttribute("insLineMsg", msgStr);
	}
	
	// The list action runs with the same form, so the header ids and paging values from this
	// request drive the refreshed list of unassigned lines.
	return listConLineNotInAssign(actionMapping, oaLineForm, request, response);
	}
	/**
	 * escape text for use inside a single-quoted script string
	 */
	private static String jsEscape(String s) {
		if (s == null)
			return null;
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c == '/'
					|| c < 0x20 || c == '\u2028' || c == '\u2029') {
				sb.append("\\u").append(Integer.toHexString(0x10000 | c).substring(1));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
	/**
	 * list contract lines which has not been assigned to a specified organization
	 */
	public ActionForward listConLineNotInAssign(ActionMapping actionMapping , 
			ActionForm actionForm, 
			HttpServletRequest request, 
			HttpServletResponse response)throws Exception {
		OrgAssignLineForm oaLineForm = (OrgAssignLineForm) actionForm;
		HttpSession session = request.getSession();
		Profile profile = (Profile) session.getAttribute (this.LOGINUSER);
		String orgAssignId = PubFunc.toTrim(oaLineForm.getOrgAssignId());
		String orgId = PubFunc.toTrim(oaLineForm.getOrgId());
		String conHeaderid = PubFunc.toTrim(oaLineForm.getConHeaderId());
		OrgAssignLine oaLine = new OrgAssignLine();
		OrgAssignLineVo assignLineVo = oaLineForm.getAssignLineVo();
		assignLineVo.setOrgAssignId(orgAssignId);
		assignLineVo.setOrgId(orgId);
		assignLineVo.setContractHeaderID(PubFunc.toLong(conHeaderid));
		int beginNum = 0;
		// beginNum is the 1-based row where the page starts: page 3 with size 10 gives (3-1)*10+1
		// = 21. The form defaults of page 1 and size -1 give 1, and a page number below 1 leaves
		// it at 0.
		if( oaLineForm.getPageNum() >=1 ){
			beginNum = (oaLineForm.getPageNum()-1) * oaLineForm.getPageSize()+1;
		}
		List lineToAssignList  = oaLine.listConLinesNotInAssign(assignLineVo, profile,beginNum,oaLineForm.getPageSize());
		// Record count is the total that the list call returns, not the size of this page; 0 on an
		// empty list.
		oaLineForm.setRecordCount(oaLine.getRecortCount());
		
		log.info("%%%%%%%%%%%%%%%%%%%%%%%%%%pageNum is:" + oaLineForm.getPageNum() + ",page size is:" + oaLineForm.getPageSize() + ", record count is:" + oaLineForm.getRecordCount());
		request.setAttribute("pageView", PageDispart.pageShow(oaLineForm.getPageNum(), oaLineForm.getPageSize(), oaLineForm.getRecordCount()));
		oaLineForm.setLineToAssignList(lineToAssignList);
		return actionMapping.findForward("listConLineNotInAssign");
		
	}
}
