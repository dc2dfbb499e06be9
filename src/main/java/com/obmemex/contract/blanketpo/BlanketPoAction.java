/*
 * Struts dispatch actions for blanket purchase agreement contracts: searching headers, showing a
 * header with its paged lines, showing and updating one line, generating orders, and listing the
 * released assignments. Most methods take the logged-in Profile from the session and call a data
 * object. They copy the results and a record count into BlanketPoForm, and put a pager view and an
 * alert script into request attributes. genOrder ends by running listReleaseBlanketPo, and
 * updateTotalAgreeLine ends by running detailTotalAgreeLine, both with the same form. Database
 * messages go through jsEscape before they are placed inside an alert string.
 */
package com.obmemex.contract.blanketpo;

import com.obmemex.contract.ContractDistributeVo;
import com.obmemex.contract.ContractHeaderVo;
import com.obmemex.contract.ContractLineVo;
import com.obmemex.oa.objects.BlanketPo;
import com.obmemex.oa.objects.BlanketPoAssign;
import com.obmemex.oa.objects.BlanketPoAssignList;
import com.obmemex.oa.objects.BlanketPoList;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PageDispart;
import com.obmemex.pub.PubFunc;
import com.obmemex.pub.PubSelectBean;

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

public class BlanketPoAction extends DispatchAction {
	// category and status definition , when select the look up list
	private static final String CMCC_CONTRACT_CATEGORY = "CMCC_CONTRACT_CATEGORY";
    /**
     * Lookup category passed to listLookUpLabel to fill the status choices on the header search
     * pages.
     */
    private static final String CMCC_CONTRACT_STATUS = "CMCC_CONTRACT_STATUS";
    private final String LOGINUSER = "Profile";
    private Log log = LogFactory.getLog(BlanketPoAction.class);
	
    public BlanketPoAction(){
    }
	/**
	 * show the blanket po head and detail line information and 
	 * list blanket po line information
	 */
	public ActionForward detailBlanketPoHead(ActionMapping actionMapping,
            ActionForm actionForm,
            HttpServletRequest request,
            HttpServletResponse response)throws Exception {
     BlanketPoForm baPoForm = (BlanketPoForm) actionForm;
     HttpSession session = request.getSession();
     Profile profile = (Profile)session.getAttribute(this.LOGINUSER);
     ContractHeaderVo conHeadVo = baPoForm.getContractHeaderVo();
     int beginNum = 0;
     // Start row for 1-based paging: page 2 with size 20 gives (2-1)*20+1 = 21, and a page number
     // below 1 leaves it at 0.
     if(baPoForm.getPageNum() >= 1)
    	 beginNum = (baPoForm.getPageNum()-1)*baPoForm.getPageSize()+1;
     BlanketPoList baPoList = new BlanketPoList();
     ContractLineVo lineVo = new ContractLineVo();
     // The header id arrives as a string in the form's header value object and is converted to a
     // long for the line query.
     lineVo.setContractHeaderID( PubFunc.toLong(conHeadVo.getContractHeadID()));
     //  set null , show all lines of the specified header
     lineVo.setContractLineID(null);
     // list line information
     List poLineList = baPoList.listBlanketPoLine(lineVo, profile,beginNum,baPoForm.getPageSize());
     //  set line information to form
     baPoForm.setBlanketPoLineList(poLineList);
     baPoForm.setRecordCount(baPoList.getRecortCount());
     request.setAttribute("pageView", PageDispart.pageShow( baPoForm.getPageNum(), baPoForm.getPageSize(), baPoForm.getRecordCount()));
     
     //get blanket PO head information
     BlanketPo bPo = new BlanketPo();
     // get the information of the head
     conHeadVo = bPo.getBlanketPoHeadInfo(conHeadVo, profile);
     // The header value object returned by the lookup replaces the form's, so the page shows the
     // stored header fields rather than only the submitted ids.
     baPoForm.setContractHeaderVo(conHeadVo);
     //set dialog message while the data base operation is failed
     
     String errMsg = baPoList.getOraMsg();
     // Only the line list's query flag and message are checked. A flag of "1" turns the message
     // into an alert; otherwise the attribute is an empty string.
     String flag = baPoList.getQueryFlag();
     String tmpstr = "";
     if(PubFunc.toTrim(flag).equals("1")) {
    	 tmpstr = "<script>alert('" + jsEscape(PubFunc.toTrim(errMsg)) + "')</script>";
     }
     request.setAttribute("queryBlanket", tmpstr);
		return actionMapping.findForward("detailBlanketPoHead");
	}
	/**
	 * show the detail information of the selected blanket po line
	 */
	public ActionForward detailTotalAgreeLine(ActionMapping actionMapping,
            ActionForm actionForm,
            HttpServletRequest request,
            HttpServletResponse servletResponse)throws Exception {
		// get parameters and user information
		BlanketPoForm poForm = (BlanketPoForm) actionForm;
		HttpSession session = request.getSession();
		Profile profile = (Profile) session.getAttribute(this.LOGINUSER);
		// The line value object bound from the request identifies the line, and the import request
		// id is added to it before the lookup.
		ContractLineVo lineVo = poForm.getContractLineVo();
		// set the import request id to the blanket po line
		lineVo.setImportRequestId( PubFunc.toLong( poForm.getImportRequestId()));
		//get blanket po information
		BlanketPo bPo = new BlanketPo(lineVo,profile);
		// BlanketPo is built from the line value object and the profile, and the line returned by
		// getBlanketLineVo replaces the form's.
		ContractLineVo tmpLineVo = bPo.getBlanketLineVo();
		poForm.setImportRequestId( PubFunc.toLong( poForm.getImportRequestId() ));
		poForm.setContractLineVo(tmpLineVo);
		return actionMapping.findForward("detailBlanketPo");
	}
	/**
	 * generate order header and lines
	 */
	public ActionForward genOrder(ActionMapping actionMapping ,
			ActionForm actionForm, 
			HttpServletRequest request, 
			HttpServletResponse response)throws Exception{
		BlanketPoForm poForm = (BlanketPoForm)actionForm;
		HttpSession session = request.getSession();
		Profile profile = (Profile)session.getAttribute(this.LOGINUSER);
		BlanketPoAssign bpoAssign = new BlanketPoAssign();
		ContractDistributeVo distriVo = new ContractDistributeVo();
		ContractHeaderVo headVo = poForm.getContractHeaderVo();
		// The order is generated for one contract header, using the buyer and vendor site taken
		// from the submitted header value object.
		distriVo.setConHeaderId(PubFunc.toLong( headVo.getContractHeadID()));
		distriVo.setBuyerId(PubFunc.toTrim (headVo.getBuyerID()));
		distriVo.setVendorSiteId( PubFunc.toTrim(headVo.getVendorSitId()));
		boolean flag = false;
		flag = bpoAssign.genOrder(distriVo, profile);
		//show error / correct messages information in the page
		StringBuffer errMsg = new StringBuffer("<script>\n");
		//		 if generate order successs , show the message in the later page
		errMsg.append("alert('生成订单成功!');\n");
		errMsg.append("</script>\n");
		// The success script is built first and replaced whole when genOrder returns false, so
		// exactly one alert reaches the page.
		if (! flag){
			errMsg = new StringBuffer( "<script>alert('" + jsEscape(bpoAssign.getOraMsg()) + "!')</script>");
		}
		request.setAttribute("genOrderMsg", errMsg.toString());
		request.setAttribute("retcode", bpoAssign.getRetCode() );
		// The error record set goes into the session rather than the request, so it stays
		// available to later requests. The return code and import request id are request-scoped.
		request.getSession().setAttribute("errRecordSet", bpoAssign.getErrRecordSet() );
		request.setAttribute("importRequestId", bpoAssign.getImportRequestId());
		poForm.setImportRequestId( poForm.getImportRequestId());
		
		// Chaining with the same form keeps this request's header value object, so the release
		// list shown is for the contract the order was generated from.
		return listReleaseBlanketPo(actionMapping, poForm, request, response);
		
	}
	/**
	 * point to the blanket po header list page
	 */
	public ActionForward initListBlanketPoHead(ActionMapping actionMapping, 
			ActionForm actionForm, 
			HttpServletRequest request, 
			HttpServletResponse servletResponse)throws Exception{
		HttpSession session = request.getSession();
		Profile profile = (Profile)session.getAttribute(this.LOGINUSER);
		BlanketPoForm poForm = (BlanketPoForm)actionForm;
		
		// Only the status lookup list is loaded here; no header query runs until
		// listBlanketPoHead.
		poForm.setSelectArchiStatus(listLookUpLabel("",this.CMCC_CONTRACT_STATUS));
		return actionMapping.findForward("intiListBlanketPoHead");
	}
	/**
	 * list blanket headers and query conditions information
	 */
	public ActionForward listBlanketPoHead(ActionMapping actionMapping ,
			ActionForm actionForm, 
			HttpServletRequest request, 
			HttpServletResponse response )throws Exception{
		
		BlanketPoForm bpoForm = (BlanketPoForm) actionForm;
		HttpSession session = request.getSession();
		Profile profile = (Profile) session.getAttribute(this.LOGINUSER);
		int beginNum = 0;
		if( bpoForm.getPageNum() >=1 )
			beginNum = ( bpoForm.getPageNum()-1) * bpoForm.getPageSize() +1;
		//build query condition 
		BlanketPoList blanPoList  = new BlanketPoList();
		ContractHeaderVo conHeaderVo = bpoForm.getContractHeaderVo();
		conHeaderVo.setContractHeadID(null); //get all the contract which meeting the condition
		List conList = blanPoList.listBlanketPoHead(conHeaderVo, profile,beginNum,bpoForm.getPageSize());
		String errMsg = blanPoList.getOraMsg();
		String flag = blanPoList.getQueryFlag();
		String tmpstr = "";
		// A query flag of "1" produces an alert with the escaped database message; otherwise
		// queryBlanket is an empty string.
		if(PubFunc.toTrim(flag).equals("1")){
			tmpstr = "<script>alert('" + jsEscape(PubFunc.toTrim(errMsg))+"')</script>";
			
		}
		bpoForm.setResultList(conList);
		bpoForm.setRecordCount(blanPoList.getRecortCount());
		request.setAttribute("pageView", PageDispart.pageShow(bpoForm.getPageNum(), bpoForm.getPageSize(), bpoForm.getRecordCount()));
		request.setAttribute("queryBlanket", tmpstr);
		// The status choices are reloaded on every search, so the search form comes back with its
		// select list filled.
		bpoForm.setSelectArchiStatus(listLookUpLabel("",this.CMCC_CONTRACT_STATUS));
		return actionMapping.findForward("listBlanketPoHead");
	}
	/**
	 * call con list lookupcode to get lookupcodes
	 */
	private List listLookUpLabel(String codeFilter, String categoryFilter)throws Exception{
    	// Both callers pass an empty code filter and the status category. The returned list is
    	// logged by size and handed back as is.
    	PubSelectBean selBean = new PubSelectBean();
    	List lookUpList = selBean.listPoLookUpCodesStruts(codeFilter,categoryFilter);
    	log.info("contract list size is........." + lookUpList.size());
    	return lookUpList;
    }
	/**
	 * list released assign lines of the blanket contract
	 */
	public ActionForward listReleaseBlanketPo(ActionMapping actionMapping , 
			ActionForm actionForm, 
			HttpServletRequest request, 
			HttpServletResponse response )throws Exception{
		
		BlanketPoForm releaseForm = (BlanketPoForm) actionForm;
		HttpSession session = request.getSession();
		Profile profile = (Profile) session.getAttribute(this.LOGINUSER);
		
		ContractHeaderVo conHeaderVo = releaseForm.getContractHeaderVo();
		int beginNum = 0;
		if(releaseForm.getPageNum() >= 1)
			beginNum = ( releaseForm.getPageNum() -1)* releaseForm.getPageSize() +1;
		BlanketPoAssignList assignList = new BlanketPoAssignList();
		ContractDistributeVo deliVo = new ContractDistributeVo();
		// With the line id left null, the release list covers the whole contract header named in
		// the form.
		deliVo.setConHeaderId(PubFunc.toLong( conHeaderVo.getContractHeadID()));
		deliVo.setContractLineId(null);  //list assign information of the blanket po
		List assignRelaseList  = assignList.listBlanketPoRelease(deliVo,profile,beginNum,releaseForm.getPageSize());
		releaseForm.setResultList(assignRelaseList);
		releaseForm.setRecordCount(assignList.getRecortCount());
		request.setAttribute("pageView", PageDispart.pageShow(releaseForm.getPageNum(), releaseForm.getPageSize(), releaseForm.getRecordCount()) );
		//get blanket po header information
		BlanketPo bPo = new BlanketPo();
		// Header details are fetched after the release list, and only the release list's flag and
		// message decide the alert.
		conHeaderVo = bPo.getBlanketPoHeadInfo(conHeaderVo, profile);
		releaseForm.setContractHeaderVo( conHeaderVo);
		//set dialog message while the data base operation is failed
        String errMsg = assignList.getOraMsg();
        String flag = assignList.getQueryFlag();
        String tmpstr = "";
        if(PubFunc.toTrim(flag).equals("1")) {
       	 tmpstr = "<script>alert('" + jsEscape(PubFunc.toTrim(errMsg)) + "')</script>";
        }
        request.setAttribute("queryBlanket", tmpstr);
		return actionMapping.findForward("listReleaseBlanket");
	}
	/**
	 * update the detail information of blanket po line
	 */
	public ActionForward updateTotalAgreeLine(ActionMapping actionMapping , 
			ActionForm actionForm, 
			HttpServletRequest request, 
			HttpServletResponse servletResponse)throws Exception{
		
		BlanketPoForm bpoForm = (BlanketPoForm) actionForm;
		HttpSession session = request.getSession();
		Profile profile = (Profile) session.getAttribute( this.LOGINUSER);
		ContractLineVo paraLineVo = bpoForm.getContractLineVo();
		BlanketPo bPo = new BlanketPo();
		// The line value object carries the values edited on the page, and updateBlanketPoInfo
		// reports success as a boolean.
		boolean flag = bPo.updateBlanketPoInfo(paraLineVo, profile);
		// The failure text, with the escaped database message, is built first and overwritten by
		// the success text when the update returns true.
		String errMsg = "<script>alert('修改信息失败:"+ jsEscape(bPo.getOraMsg()) + "')</script>";
		if(flag) 
			errMsg = "<script>alert('修改信息成功')</script>";
		request.setAttribute("updatePoDetail", errMsg);
		// The detail action then reads the line again with the same form, so the page shows the
		// line as loaded after the update, along with updatePoDetail.
		return detailTotalAgreeLine(actionMapping,bpoForm,request,servletResponse);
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
}
