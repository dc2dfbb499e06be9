/*
 * Handles the exchange-in screens as a Struts DispatchAction, where the request picks one of the
 * three public methods. initListChangeIn fills the sub-inventory choices. listChangeIn queries
 * exchange-out rows through ExchangeInService and echoes the search criteria as request
 * attributes. transtChangeIn posts the exchange and then reruns listChangeIn so the same page
 * shows the outcome. All three read the login Profile from the session and pass data only through
 * ExchangeInForm and the request.
 */
package com.obmemex.inv;

import com.obmemex.oa.security.Profile;

import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class ExchangeInAction extends DispatchAction {

  /**
   * Session key of the login Profile. Each method calls a profile getter straight away, so a
   * session without this attribute fails at that first call.
   */
  private static final String LOGINUSER = "Profile";
  
  public ActionForward initListChangeIn(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception{
    ExchangeInForm oForm = (ExchangeInForm)actionForm;
    Profile profile = (Profile)request.getSession().getAttribute(LOGINUSER);
    oForm.setSelectSubInv(listSubInv(profile.getInvOrgID(),profile.getEmployeeID()));
    return actionMapping.findForward("initListExchangeIn");
  }
  
  public ActionForward listChangeIn(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception{
    ExchangeInForm oForm = (ExchangeInForm)actionForm;
    Profile profile = (Profile)request.getSession().getAttribute(LOGINUSER);
    ExchangeInService service = new ExchangeInService();
    // The service query takes its sub-inventory and dates from this nested value object, while the
    // date attributes set below come from the form's own date fields.
    CmccItemSerStatusVo vo = (CmccItemSerStatusVo)oForm.getCmccItSerStaVo();
    String[] v_sn = oForm.getSerialInNo();
    String v_vendor_id = vo.getVendorId();
    String v_provider_id = oForm.getProviderId();
    String v_beginDate = oForm.getOutDateFrom();
    String v_endDate = oForm.getOutDateTo();
    request.setAttribute("insubInvCode",vo.getOutSubInvCode());
    request.setAttribute("providerId",v_provider_id);
    request.setAttribute("vendorId",v_vendor_id);
    request.setAttribute("outDateFrom",v_beginDate);
    request.setAttribute("outDateTo",v_endDate);
    List resultList =(List)service.listChangeIn(vo, profile,v_provider_id);
    List displayList = new Vector();
    oForm.setResultList(resultList);
    // Typed inbound serial numbers are copied onto the rows by position, so row i gets v_sn[i].
    // The copy only runs when there are exactly as many serials as rows.
    if(v_sn != null && v_sn.length>0){
      if(resultList != null && resultList.size()>0){
        // Example: with 3 rows and 3 serials every row gets one. With 3 rows and 4 serials, or
        // 3 rows and 2 serials, the test fails and the form keeps the unmodified rows.
        if(resultList.size() == v_sn.length){
          for(int i = 0; i < resultList.size(); i++){
            CmccItemSerStatusVo vo1 = (CmccItemSerStatusVo)resultList.get(i);
            vo1.setInSerialNo(v_sn[i]);
            displayList.add(vo1);
          }
          oForm.setResultList(displayList);
        }
      }
    }
    resultList = null;
    displayList = null;
    return actionMapping.findForward("listExchangeIn");
  }
  
   private List listSubInv(String invOrgID,String employeeID)throws Exception{
        InitSelect initSelect = new InitSelect();
        return  initSelect.listSubInventory(invOrgID,employeeID);
   }

  // 转义后才能嵌入到alert脚本的字符串中
  private static String escapeJs(String value){
    if(value == null){
      return null;
    }
    return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
        .replace("\r", "\\r").replace("\n", "\\n").replace("<", "\\x3c").replace(">", "\\x3e");
  }
   
public ActionForward transtChangeIn(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception{
   ExchangeInForm oForm = (ExchangeInForm)actionForm;
   Profile profile = (Profile)request.getSession().getAttribute(LOGINUSER);
   ExchangeInService service = new ExchangeInService();
   CmccItemSerStatusVo vo = (CmccItemSerStatusVo)oForm.getCmccItSerStaVo();
   String[] v_transReason = oForm.getTransReason();
   String[] v_invItemId = oForm.getInvItemId();
   String[] v_serialInNo = oForm.getSerialInNo();
   String[] v_serialOutNo = oForm.getOutSerialNo();
   
   CmccItemSerStatusVo[] cmccItSerStaVo = null;
   // The array has one element per submitted inbound serial, and the other form arrays are read at
   // the same index, so element i of each must describe the same row. With no inbound serials the
   // array stays null; the service returns true for that, so the success alert is shown.
   if(v_serialInNo!=null && v_serialInNo.length>0){
       cmccItSerStaVo = new CmccItemSerStatusVo[v_serialInNo.length];
       for(int i=0;i<v_serialInNo.length;i++)
       {
           cmccItSerStaVo[i] = new CmccItemSerStatusVo();
           cmccItSerStaVo[i].setOutSerialNo(v_serialOutNo[i]);
           cmccItSerStaVo[i].setInSerialNo(v_serialInNo[i]);
           cmccItSerStaVo[i].setInvItemId(v_invItemId[i]);
           cmccItSerStaVo[i].setTransReason(v_transReason[i]);
       }
   }
   
   String v_docNum = oForm.getDocNum();
   String v_provider_id = oForm.getProviderId();
   String v_out_sub_inv_code = vo.getOutSubInvCode();   
   boolean flag = service.transChangeIn(cmccItSerStaVo, profile, v_docNum, v_provider_id,v_out_sub_inv_code);
   // The failure text is built first and replaced only on success. The service message is escaped
   // because it can carry quotes or line breaks from a database error.
   String msg = "<script>alert('换入失败:"+escapeJs(service.getMsg())+"')</script>";
   if(flag){
     msg = "<script>alert('换入成功')</script>";
   }
   request.setAttribute("exchangeIn",msg);
   
   //params
   String v_vendor_id = vo.getVendorId();
   String v_beginDate = oForm.getOutDateFrom();
   String v_endDate = oForm.getOutDateTo();
   request.setAttribute("insubInvCode",vo.getOutSubInvCode());
   request.setAttribute("providerId",v_provider_id);
   request.setAttribute("vendorId",v_vendor_id);
   request.setAttribute("outDateFrom",v_beginDate);
   request.setAttribute("outDateTo",v_endDate);
   request.setAttribute("docNum",v_docNum);
   
   // Puts the typed inbound serials back on the form, so the rerun list copies them onto the new
   // rows when the counts match.
   oForm.setSerialInNo(v_serialInNo);
   
   // Reuses the list query instead of forwarding directly, so the page shows freshly queried rows
   // together with the exchangeIn alert.
   return this.listChangeIn(actionMapping, oForm, request, response);
   
 }
}
