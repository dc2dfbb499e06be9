/*
 * Handles the contract approval pages as a Struts dispatch action, with one public method per
 * request for deleting, listing, inserting, updating, viewing and starting the approval workflow
 * of an approval header and its lines. Each handler reads the logged-in Profile from the session,
 * works on the shared AprHeadForm, and calls AprHead, AprHeadList or AprLineList. After a change,
 * most handlers store an alert script under a request attribute, or an empty string when there is
 * nothing to report. They then call another handler such as detail, listConApr or initInsConApr
 * instead of forwarding themselves, so the form state they leave behind decides what that page
 * shows.
 */
package com.obmemex.contractapr.head;

import com.obmemex.contractapr.ContractAprHeaderVo;
import com.obmemex.contractapr.ContractAprLineVo;
import com.obmemex.contractapr.OWFVo;
import com.obmemex.contractapr.line.AprLineList;
import com.obmemex.oa.objects.FndProfile;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PageDispart;
import com.obmemex.pub.PubFunc;

import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

/**
 * Struts dispatch action for contract approval headers.
 */
public class AprHeadAction extends DispatchAction{
    
    /**
     * GROUP and PROVINCE are the two values written into each line's province-type flag by
     * insertConApr and transConApr, and LOGINUSER is the session attribute key under which every
     * handler finds the Profile.
     */
    private final String GROUP = "C";
    private final String LOGINUSER = "Profile";
    private final String PROVINCE = "S";
	private static Log log = LogFactory.getLog(AprHeadAction.class);

    /**
     * Escapes a message so it can be placed inside a single-quoted JavaScript string.
     */
    private static String toJsText(String value){
        // String.valueOf turns a null message into the text "null" instead of failing. Backslashes
        // are replaced first so that the backslashes added by the later replacements are not
        // doubled again, for example O'Neil becomes O\'Neil. Angle brackets become \x3C and \x3E
        // so the text cannot end the surrounding script element.
        String text = String.valueOf(value);
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("<", "\\x3C").replace(">", "\\x3E").replace("\r", "\\r").replace("\n", "\\n");
    }
    
	/**
	 * Deletes the header held in the form. On success the form gets a fresh header whose id is
	 * "-1" and the insert page is shown. On failure the same header's detail page is shown again
	 * together with the alert.
	 */
	public ActionForward deleteConApr(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
	throws Exception {
	    HttpSession session = httpServletRequest.getSession();
		  Profile profile = (Profile)session.getAttribute(LOGINUSER);
	    AprHeadForm aprHeadForm = (AprHeadForm)actionForm;
	    ContractAprHeaderVo aprHeaderVo = aprHeadForm.getAprHeaderVo();
	    AprHead aprHead = new AprHead();
	    
	    boolean result = aprHead.deleteConApr(aprHeaderVo,null,profile);
	    String message = "";
	    // The database message is escaped before it goes inside the single-quoted alert text; on
	    // success the attribute stays an empty string, so the page prints nothing.
	    if(!result) message = "<script>alert('删除记录失败:"+toJsText(aprHead.getOraMsg())+"!')</script>";
	    httpServletRequest.setAttribute("delConAprMsg",message);
	    
	    if(result){
	        aprHeaderVo = new ContractAprHeaderVo();
	        // "-1" is the header id these handlers use for a record not yet saved, the same value
	        // insertConApr sets before inserting.
	        aprHeaderVo.setHeaderId("-1");
	        aprHeadForm.setAprHeaderVo(aprHeaderVo);
	        return initInsConApr(actionMapping,aprHeadForm,httpServletRequest,httpServletResponse);
	    }else{
	        return detail(actionMapping,aprHeadForm,httpServletRequest,httpServletResponse);
	    }
	    
	}
	/**
	 * Builds one header VO per selected id for a single batch delete, then redisplays the list
	 * page with the search values still in the form.
	 */
	public ActionForward deleteConAprBat(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
    throws Exception {
        HttpSession session = httpServletRequest.getSession();
      Profile profile = (Profile)session.getAttribute(LOGINUSER);
        AprHeadForm aprHeadForm = (AprHeadForm)actionForm;
        AprHead aprHead = new AprHead();
        
		String[] headerId = aprHeadForm.getDelAprHeadId();
	    ContractAprHeaderVo[] aprHeaderVo = null;
	    
	    // With no ids selected, the array stays null and null is what deleteConAprBatch receives.
	    if (headerId != null && headerId.length > 0){
	        aprHeaderVo = new ContractAprHeaderVo[headerId.length];
	        for (int i = 0; i < headerId.length; i++){
	            aprHeaderVo[i] = new ContractAprHeaderVo();
	        	aprHeaderVo[i].setHeaderId(headerId[i]);
	        }
	    }
	    
	    boolean result = aprHead.deleteConAprBatch(aprHeaderVo,profile);
	    aprHeaderVo = null;
	    String message = "";
	    if(!result) message = "<script>alert('删除记录失败:"+toJsText(aprHead.getOraMsg())+"!')</script>";
	    httpServletRequest.setAttribute("delConAprBatMsg",message);
	    aprHeadForm.setAprHeaderVo(aprHeadForm.getAprHeaderVo());// for secondly use
	    // listConApr clears the header id on the form's VO, so any id left in the form does not
	    // carry into the list query.
	    return listConApr(actionMapping,aprHeadForm,httpServletRequest,httpServletResponse);
	    
	}
    
    /**
     * Loads the lines before replacing the form's header with the stored detail, because the line
     * query needs the header id that is still in the form at that point.
     */
    public ActionForward detail(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
    throws Exception {
        HttpSession session = httpServletRequest.getSession();
      Profile profile = (Profile)session.getAttribute(LOGINUSER);
        AprHeadForm aprHeadForm = (AprHeadForm)actionForm;
        AprHead aprHead = new AprHead();
        AprLineList aprLineList = new AprLineList();
        ContractAprLineVo aprLineVo = new ContractAprLineVo();
        aprLineVo.setHeaderId(aprHeadForm.getAprHeaderVo().getHeaderId());// get header id
        // Passes begin 0 and size -1, unlike the paged call in listConApr, for the lines of this
        // header.
        aprHeadForm.setLineList(aprLineList.listAprLine(aprLineVo,profile,0,-1));
        
        aprHeadForm.setAprHeaderVo(aprHead.AprHeadDetail(aprHeadForm.getAprHeaderVo(),profile));
        log.info("form line list size is:"+aprHeadForm.getLineList().size());
        return actionMapping.findForward("conAprDetail");
        
    }
    
    /**
     * Only returns the insert-page forward, so any alert, kept rows or header values must already
     * be in the request and form when this is reached.
     */
    public ActionForward initInsConApr(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
	{
		  HttpSession session = httpServletRequest.getSession();
		  Profile profile = (Profile)session.getAttribute(LOGINUSER);
		  AprHeadForm aprHeadForm = (AprHeadForm)actionForm;
	        return actionMapping.findForward("initInsertConApr");
	}
    
    /**
     * Saves a new header together with its lines, which are built from the parallel arrays the
     * insert page posts.
     */
    public ActionForward insertConApr(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
    throws Exception {
        HttpSession session = httpServletRequest.getSession();
        Profile profile = (Profile)session.getAttribute(LOGINUSER);
        AprHeadForm aprHeadForm = (AprHeadForm)actionForm;
        ContractAprHeaderVo aprHeaderVo = aprHeadForm.getAprHeaderVo();
        aprHeaderVo.setHeaderId("-1");
        
        //temperary get arrary param, then do the setting
        String[] categoryId = aprHeadForm.getItemCateId();
        String[] categoryDesc = aprHeadForm.getItemCateDesc();
        String[] itemId = aprHeadForm.getItemId();
        String[] itemCode = aprHeadForm.getItemCode();
        String[] itemDesc = aprHeadForm.getItemDesc();
        String[] quantity = aprHeadForm.getQuantity();
        String[] price1 = aprHeadForm.getPrice1();
        String[] price2 = aprHeadForm.getPrice2();
        String[] price3 = aprHeadForm.getPrice3();
        String[] price4 = aprHeadForm.getPrice4();
        String[] remark = aprHeadForm.getRemark();
        String[] reqDesc = aprHeadForm.getReqDesc();
        String[] unit = aprHeadForm.getUnit();
        
        int currentRow = 0;
        ContractAprLineVo[] aprLineVo = null;
        
        List insertList = new Vector();
        
        // The setting is read once, so every row in one request gets the same province or group
        // flag.
        boolean provinceFlag = FndProfile.isUseProvItemCategory();
        // The row count comes from itemDesc alone, so each other array must have at least that
        // many entries or indexing throws ArrayIndexOutOfBoundsException.
        if (itemDesc!= null && itemDesc.length > 0){
            currentRow =itemDesc.length; 
            aprLineVo = new ContractAprLineVo[currentRow];
            for (int i = 0; i < currentRow; i++){
                aprLineVo[i] = new ContractAprLineVo();
                aprLineVo[i].setCategoryId(categoryId[i]);
                aprLineVo[i].setCateGoryDesc(categoryDesc[i]);
                aprLineVo[i].setItemId(itemId[i]);
                aprLineVo[i].setItemCode(itemCode[i]);
                aprLineVo[i].setItemDesc(itemDesc[i]);
                aprLineVo[i].setQuantity(quantity[i]);
                aprLineVo[i].setUnit(unit[i]);
                // provincial item categories are marked as province type, others as group type
                if (provinceFlag)aprLineVo[i].setIsProvineType(this.PROVINCE);
                else aprLineVo[i].setIsProvineType(this.GROUP);
                // A price whose vendor name is blank is cleared in the posted array itself, for
                // example vendor 3 blank with price3 "12.5" stores "" for that row, so no price is
                // saved without a vendor.
                if(PubFunc.toTrim(aprHeaderVo.getVendorName1()).equals("")) price1[i] = "";
                aprLineVo[i].setPrice1(price1[i]);
                
                if(PubFunc.toTrim(aprHeaderVo.getVendorName2()).equals("")) price2[i] = "";
                aprLineVo[i].setPrice2(price2[i]);
                
                if(PubFunc.toTrim(aprHeaderVo.getVendorName3()).equals("")) price3[i] = "";
                aprLineVo[i].setPrice3(price3[i]);
                
                if(PubFunc.toTrim(aprHeaderVo.getVendorName4()).equals("")) price4[i] = "";
                aprLineVo[i].setPrice4(price4[i]);
                
                aprLineVo[i].setRemark(remark[i]);
                aprLineVo[i].setReqDesc(reqDesc[i]);
                insertList.add(aprLineVo[i]);
            }
        }
        
        AprHead aprHead = new AprHead();
        
        // When no rows were posted, aprLineVo is still null and the header is inserted with a null
        // line array.
        boolean result = aprHead.insertConApr(aprHeaderVo,aprLineVo,profile);
        String message = "";
        // On failure the built rows go back to the form as insertList and the header id returns to
        // "-1", so the insert page can show what was entered for another try.
        if(!result){
			message = "<script>alert('新增信息失败:"+toJsText(aprHead.getOraMsg())+"')</script>";
			httpServletRequest.setAttribute("insertConAprMsg",message);
			log.info("insertList size is:"+insertList.size());
			aprHeadForm.setInsertList(insertList);
			aprHeaderVo.setHeaderId("-1");
			aprHeadForm.setAprHeaderVo(aprHeaderVo);
			insertList = null;
			
			return initInsConApr(actionMapping,aprHeadForm,httpServletRequest,httpServletResponse);
        }else{
            httpServletRequest.setAttribute("insertConAprMsg",message);
            // On success the trimmed id from the insert becomes the header id, and detail then
            // reloads both header and lines from storage.
            String transObjId = aprHead.getTransObjId();
            
            aprHeaderVo.setHeaderId(PubFunc.toTrim(transObjId));// set id
            
            aprHeadForm.setAprHeaderVo(aprHeaderVo);//set bean
            
            return detail(actionMapping,aprHeadForm,httpServletRequest,httpServletResponse);
        	
        }
    }
    /**
     * lists the approval headers one page at a time
     */
    public ActionForward listConApr(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
    throws Exception{
        HttpSession session = httpServletRequest.getSession();
        Profile profile = (Profile)session.getAttribute(LOGINUSER);
        AprHeadForm aprHeadForm = (AprHeadForm)actionForm;
        
        AprHeadList aprHeadList = new AprHeadList();
        ContractAprHeaderVo aprHeadVo = aprHeadForm.getAprHeaderVo();
        // The id is cleared before the VO is passed as the query values, since detail and delete
        // calls leave an id in it.
        aprHeadVo.setHeaderId(null);
        int begin = 0;
        // Turns the 1-based page number into a 1-based start row. For example pageNum 3 with
        // pageSize 10 gives begin 21, page 1 gives 1, and a page number below 1 leaves begin at 0.
        if(aprHeadForm.getPageNum()>=1) {begin = (aprHeadForm.getPageNum()-1)*aprHeadForm.getPageSize()+1;}
        List list = aprHeadList.listAprHead(aprHeadVo,profile,begin,aprHeadForm.getPageSize());
        // The count is read after listAprHead has run, and PageDispart turns page number, size and
        // that count into the markup stored under pageView.
        aprHeadForm.setRecordCount(aprHeadList.getRecortCount());
        httpServletRequest.setAttribute("pageView",PageDispart.pageShow(aprHeadForm.getPageNum(),aprHeadForm.getPageSize(),aprHeadForm.getRecordCount()));
        
        aprHeadForm.setResultList(list);//set the list
        
        return actionMapping.findForward("listConApr");
    }
    
    /**
     * run the workflow
     * 
     * @param actionMapping
     * @param actionForm
     * @param httpServletRequest
     * @param httpServletResponse
     * @return ActionForward
     * @throws Exception
     */
    public ActionForward startWfConApr(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
    throws Exception{
		HttpSession session = httpServletRequest.getSession();
		Profile profile = (Profile)session.getAttribute(LOGINUSER);
		AprHeadForm aprHeadForm = (AprHeadForm)actionForm;
		
		ContractAprHeaderVo aprHeaderVo = aprHeadForm.getAprHeaderVo();
		OWFVo owfVo = aprHeadForm.getOwfVo();
		// The workflow document id is the trimmed header id. Unlike the other handlers, the alert
		// here carries no database message, only success or failure.
		owfVo.setDocID(PubFunc.toTrim(aprHeaderVo.getHeaderId()));
		AprHead aprHead = new AprHead();
		boolean result = aprHead.startWfConApr(owfVo,profile);
		String message = "<script>alert('启动审批流程成功！')</script>";
		if(!result)message = "<script>alert('启动审批流程失败！')</script>";
		httpServletRequest.setAttribute("wfConAprMsg",message);
		
		return detail(actionMapping,aprHeadForm,httpServletRequest,httpServletResponse);
	}
    
    /**
     * Updates an existing header and its lines, building the line rows the same way as
     * insertConApr but stamping each row with the current header id.
     */
    public ActionForward transConApr(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
    throws Exception {
        
//	  get user info
        HttpSession session = httpServletRequest.getSession();
        Profile profile = (Profile)session.getAttribute(LOGINUSER);
        AprHeadForm aprHeadForm = (AprHeadForm)actionForm;
        ContractAprHeaderVo aprHeaderVo = aprHeadForm.getAprHeaderVo();
        
//      temperary get arrary param, then do the setting
        String[] categoryId = aprHeadForm.getItemCateId();
        String[] categoryDesc = aprHeadForm.getItemCateDesc();
        String[] itemId = aprHeadForm.getItemId();
        String[] itemCode = aprHeadForm.getItemCode();
        String[] itemDesc = aprHeadForm.getItemDesc();
        String[] quantity = aprHeadForm.getQuantity();
        String[] price1 = aprHeadForm.getPrice1();
        String[] price2 = aprHeadForm.getPrice2();
        String[] price3 = aprHeadForm.getPrice3();
        String[] price4 = aprHeadForm.getPrice4();
        String[] remark = aprHeadForm.getRemark();
        String[] reqDesc = aprHeadForm.getReqDesc();
        String[] unit = aprHeadForm.getUnit();
        
        int currentRow = 0;
        ContractAprLineVo[] aprLineVo = null;
        
        List insertList = new Vector();
        
        boolean provinceFlag = FndProfile.isUseProvItemCategory();
        if (itemDesc != null && itemDesc.length > 0){
            currentRow =itemDesc.length; 
            aprLineVo = new ContractAprLineVo[currentRow];
            for (int i = 0; i < currentRow; i++){
                aprLineVo[i] = new ContractAprLineVo();
                aprLineVo[i].setCategoryId(categoryId[i]);
                aprLineVo[i].setCateGoryDesc(categoryDesc[i]);
                aprLineVo[i].setItemId(itemId[i]);
                aprLineVo[i].setItemCode(itemCode[i]);
                aprLineVo[i].setItemDesc(itemDesc[i]);
                aprLineVo[i].setQuantity(quantity[i]);
                aprLineVo[i].setUnit(unit[i]);
                aprLineVo[i].setHeaderId(PubFunc.toTrim(aprHeaderVo.getHeaderId()));
                
                
                if (provinceFlag)aprLineVo[i].setIsProvineType(this.PROVINCE);
                else aprLineVo[i].setIsProvineType(this.GROUP);
                if(PubFunc.toTrim(aprHeaderVo.getVendorName1()).equals("")) price1[i] = "";
                // Only price1 is trimmed here, and the other prices are stored as posted.
                aprLineVo[i].setPrice1(PubFunc.toTrim(price1[i]));
                
                if(PubFunc.toTrim(aprHeaderVo.getVendorName2()).equals("")) price2[i] = "";
                aprLineVo[i].setPrice2(price2[i]);
                
                if(PubFunc.toTrim(aprHeaderVo.getVendorName3()).equals("")) price3[i] = "";
                aprLineVo[i].setPrice3(price3[i]);
                
                if(PubFunc.toTrim(aprHeaderVo.getVendorName4()).equals("")) price4[i] = "";
                aprLineVo[i].setPrice4(price4[i]);
                
                aprLineVo[i].setRemark(remark[i]);
                aprLineVo[i].setReqDesc(reqDesc[i]);
                insertList.add(aprLineVo[i]);
            }
        }
        AprHead aprHead = new AprHead();
        
        // This extra VO carries only the header id and the session's operating org id, and
        // updateConApr receives it next to the header and line rows.
        ContractAprLineVo contractAprLineVo = new ContractAprLineVo();
        contractAprLineVo.setHeaderId(PubFunc.toTrim(aprHeaderVo.getHeaderId()));
        contractAprLineVo.setOrgId(PubFunc.toTrim(profile.getOpOrgID()));
        boolean result = aprHead.updateConApr(aprHeaderVo,aprLineVo,contractAprLineVo,profile);

        String message = "";
        // On failure the rows are kept as insertList in the form. Detail still reloads the lines
        // and the header from storage, which replaces the header values that were submitted.
        if(!result)
        {
            message = "<script>alert('修改信息失败:"+toJsText(aprHead.getOraMsg())+"')</script>";
            aprHeadForm.setInsertList(insertList);
        }
        // Setting these locals to null does not touch the form, which keeps its own reference to
        // the list.
        insertList = null;
        aprLineVo=null;
        
        httpServletRequest.setAttribute("upConAprMsg",message);
        aprHeadForm.setAprHeaderVo(aprHeaderVo);
       
        return detail(actionMapping,aprHeadForm,httpServletRequest,httpServletResponse);
        
    }
    
    /**
     * Shows a header and its lines for the workflow page, forwarding to wfConAprDetail instead of
     * conAprDetail, with both lookups run under the org-only profile built below.
     */
    public ActionForward wfConAprdetail(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
    throws Exception {
        HttpSession session = httpServletRequest.getSession();
        Profile profile = (Profile)session.getAttribute(LOGINUSER);
        AprHeadForm aprHeadForm = (AprHeadForm)actionForm;
        
        AprHead aprHead = new AprHead();
        AprLineList aprLineList = new AprLineList();
        ContractAprLineVo aprLineVo = new ContractAprLineVo();
        aprLineVo.setHeaderId(aprHeadForm.getAprHeaderVo().getHeaderId());
        // the session's org without its user id, so that the header of any user is found; the session profile stays as it is
        Profile wfProfile = new Profile();
        wfProfile.setOpOrgID(profile.getOpOrgID());
        aprHeadForm.setLineList(aprLineList.listAprLine(aprLineVo,wfProfile,0,-1));//get line list
        
        aprHeadForm.setAprHeaderVo(aprHead.AprHeadDetail(aprHeadForm.getAprHeaderVo(),wfProfile));// get head detail
        
        return actionMapping.findForward("wfConAprDetail");
    }
}
