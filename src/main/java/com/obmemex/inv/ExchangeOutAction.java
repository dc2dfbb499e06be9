/*
 * Struts dispatch action for the exchange-out pages, with two entry points. listExchangeOut reads
 * the logged-in Profile from the session, asks ExchangeOutService for the exchange list and stores
 * it on the form before forwarding to "listExchangeOut". saveExchangeOut reads the posted header
 * fields and parallel row arrays from ExchangeOutForm and passes them to
 * ExchangeOutService.saveExchangeOut. Success and failure both forward to "initExchangeOut", with
 * an alert script under the request attribute "exchangeOut". On failure the posted rows are
 * rebuilt as CmccItemSerStatusVo objects so the page can show them again.
 */
package com.obmemex.inv;

import com.obmemex.oa.security.Profile;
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

public class ExchangeOutAction extends DispatchAction{
  /**
   * Session attribute key for the logged-in Profile; both methods cast the attribute and pass it
   * on without a null check.
   */
  private final String LOGINUSER="Profile";
  private static Log log = LogFactory.getLog(ExchangeOutAction.class);
  public ExchangeOutAction() {
    super();
  }
  public ActionForward listExchangeOut(ActionMapping mapping, ActionForm form,
                            HttpServletRequest request, HttpServletResponse response) throws Exception{
    HttpSession session=request.getSession();
    Profile profile = (Profile)session.getAttribute(LOGINUSER);
    ExchangeOutForm exChangeOutForm=(ExchangeOutForm)form;
    ExchangeOutService service=new ExchangeOutService();
    // The returned list replaces whatever result list the form held before.
    List list=service.listExchangeOut(profile);
    exChangeOutForm.setResultList(list);
    return mapping.findForward("listExchangeOut");
  }
  
  public ActionForward saveExchangeOut(ActionMapping mapping, ActionForm form,
                           HttpServletRequest request, HttpServletResponse response)
                           throws java.lang.Exception{
    HttpSession session=request.getSession();
    Profile profile = (Profile)session.getAttribute(LOGINUSER);
    log.info("..................................");
    ExchangeOutForm exChangeOutForm=(ExchangeOutForm)form;
    ExchangeOutService service=new ExchangeOutService();
    // The row arrays are parallel: entry i of serialNo, outReason, providerId, vendorId and the
    // rest describe one posted row. Entry 0 is skipped both here and in the service, so row data
    // starts at index 1.
    String[] outReason =exChangeOutForm.getOutReason();
    String[] serialNo=exChangeOutForm.getSerialNo();
    String[] providerId=exChangeOutForm.getProviderId();
    String[] vendorId=exChangeOutForm.getVendorId();
    String[] providerName=exChangeOutForm.getProviderName();
    String changeOutDate=exChangeOutForm.getChangeOutDate();
    String docNum= exChangeOutForm.getDocNum();
    String serialsAll=exChangeOutForm.getSerialsAll();
    String[] invItemId=exChangeOutForm.getInvItemId();
    String subInvName=exChangeOutForm.getSubInvName();
    String[] locatorId =exChangeOutForm.getLocatorId();
    String[] itemDesc=exChangeOutForm.getItemDesc();
    String[] itemCode=exChangeOutForm.getItemCode();
    String[] invLocatorName=exChangeOutForm.getInvLocatorName();
    // A false result covers a serial that is no longer on hand, in which case getMsg holds the
    // reason, and an update or insert that reports failure; exceptions propagate out of this
    // method instead.
    boolean flag=service.saveExchangeOut(serialNo,outReason,changeOutDate,docNum,invItemId,subInvName,
    		locatorId,providerId,vendorId,  profile);
    // Default success alert, replaced below by a failure alert that appends the service message.
    String msgStr= "<script>alert('出库成功!')</script>";
    if(!flag){
        msgStr= "<script>alert('出库失败:"+service.getMsg()+"')</script>";
        // Header fields are echoed back as request attributes so the page can refill them after a
        // failed save.
        request.setAttribute("subInvName",subInvName);
      	request.setAttribute("changeOutDate",changeOutDate);
      	request.setAttribute("docNum",docNum);
      	request.setAttribute("serialsAll",serialsAll);
      	List insertList=new Vector();
      	// Rows are rebuilt only when at least two entries exist, matching the service loop that
      	// starts at 1; for a serialNo array of length 3, rows 1 and 2 become VOs.
      	if(serialNo!=null && serialNo.length>1){
      		for(int i=1;i<serialNo.length;i++){
      			CmccItemSerStatusVo vo=new CmccItemSerStatusVo();
      			vo.setDocNum(PubFunc.toTrim(docNum));
      			vo.setSerialsAll(PubFunc.toTrim(serialsAll));
      			vo.setProviderId(PubFunc.toTrim(providerId[i]));
            vo.setVendorId(PubFunc.toTrim(vendorId[i]));
            vo.setProviderName(PubFunc.toTrim(providerName[i]));
            vo.setOutSerialNo(PubFunc.toTrim(serialNo[i]));
            vo.setOutReason(PubFunc.toTrim(outReason[i]));
            vo.setInventoryItemId(PubFunc.toTrim(invItemId[i]));
            vo.setSubInvName(PubFunc.toTrim(subInvName));
            vo.setLocatorId(PubFunc.toTrim(locatorId[i]));
            // itemCode may be absent from the post; then the VO's item code is left unset and only
            // a log line is written.
            if(itemCode==null) {
            	log.info("............null point...............");
            } else {
            	log.info("item code length is...."+itemCode.length);
            	vo.setItemCode(PubFunc.toTrim(itemCode[i]));
            }
            vo.setItemDesc(PubFunc.toTrim(itemDesc[i]));
            vo.setInvLocatorName(PubFunc.toTrim(invLocatorName[i]));
            insertList.add(vo);
      			
      			}
      		// Set only when rows were rebuilt; the rebuilt rows travel to the forwarded page on
      		// the form's insertList.
      		request.setAttribute("displayFlag","false");
      		exChangeOutForm.setInsertList(insertList);
      		
      		}
      	// Clears only the local reference; the form keeps the list it was given.
      	insertList=null;
    
    }
    request.setAttribute("exchangeOut", msgStr);
    return mapping.findForward("initExchangeOut");
  }
  

}
