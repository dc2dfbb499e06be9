/*
 * Serves the plan line detail page as a Struts DispatchAction, whose methods are chosen by a
 * request parameter. detailLine loads one plan line and its detail rows into the form and forwards
 * to the detailPlanLine view. transLineAndDetail and delPlanDetail first save or delete detail
 * rows and put an alert script in a request attribute, then call detailLine so the page
 * redisplays. Each method reads the logged-in Profile from the session under the key "Profile".
 */
package com.obmemex.plan.line;

import com.obmemex.oa.security.Profile;
import com.obmemex.plan.PlanLineDetailVo;
import com.obmemex.plan.PlanLineVo;
import com.obmemex.plan.detail.PlanDetail;
import com.obmemex.plan.detail.PlanDetailList;
import com.obmemex.plan.head.PlanHeadAction;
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

public class PlanLineAction extends DispatchAction {
  
	private final String LOGINUSER = "Profile";
    private static Log log = LogFactory.getLog(PlanHeadAction.class);
    public PlanLineAction() {
        
    }
    
    /**
     * Loads the line through PlanLine.detailPlanLine and its detail rows through PlanDetailList.
     * The number of detail rows becomes the form's detialCount, which transLineAndDetail later
     * uses to split the submitted rows.
     */
    public ActionForward detailLine(ActionMapping actionmapping, ActionForm actionform,
                                    HttpServletRequest httpservletrequest,
                                    HttpServletResponse httpservletresponse) throws Exception {
        PlanLineForm msf = (PlanLineForm)actionform;
        HttpSession session = httpservletrequest.getSession();
        Profile sp = (Profile)session.getAttribute(LOGINUSER);
        PlanLine ml = new PlanLine();
        String HeadId = PubFunc.toTrim(msf.getHeadId());
        String lineId = PubFunc.toTrim(msf.getLineId());
        String planYear = PubFunc.toTrim(msf.getPlanYear());
        PlanLineVo vo = new PlanLineVo();
        vo.setHeadId(HeadId);
        vo.setLineId(lineId);
        PlanLineVo detailVo = ml.detailPlanLine(vo, sp);
        msf.setPlanLineVo(detailVo);
        PlanDetailList detailList = new PlanDetailList();
        PlanLineDetailVo detailVo_line = new PlanLineDetailVo();
        detailVo_line.setLineId(lineId);
        detailVo_line.setHeadId(HeadId);
        List detailVoList = detailList.listPlanDetail(detailVo_line, sp, 0, -1);
        msf.setDetailList(detailVoList);
        if(null != detailVoList && detailVoList.size() > 0){
        	// When the list is null or empty, the form keeps whatever count it already held.
        	msf.setDetialCount(detailVoList.size());
        }
        detailVoList = null;
        return actionmapping.findForward("detailPlanLine");
    }
    
    /**
     * Splits the submitted rows by position: the first detialCount rows update existing details
     * and the rest are new. For example, 5 submitted months with a count of 3 give upVo for
     * indexes 0 to 2 and inVo for 3 and 4, while 3 submitted months give a changeLength of 0 and
     * leave inVo null.
     */
    public ActionForward transLineAndDetail(ActionMapping actionmapping, ActionForm actionform,
			HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
			throws Exception {
		PlanLineForm msf = (PlanLineForm) actionform;
		HttpSession session = httpservletrequest.getSession();
		Profile sp = (Profile) session.getAttribute(LOGINUSER);
		String HeadId = PubFunc.toTrim(msf.getHeadId());
		String lineId = PubFunc.toTrim(msf.getLineId());
		String planYear = PubFunc.toTrim(msf.getPlanYear());
		String[] monthNum = msf.getMonthNum();
		String[] detailId = msf.getDetailId();
		String[] dateBegin = msf.getDateBegin();
		String[] dateEnd = msf.getDateEnd();
		String[] reqQuantity = msf.getReqQuantity();
		String[] reqDesc = msf.getReqDesc();
		String[] summFlag = msf.getSummFlag();
		List inList = null;
		int tempLength = 0; //提交的明细总数
		int detailCount = msf.getDetialCount();//已有明细数，前这些条按修改处理
		int changeLength = 0;//超出已有明细的条数，按新增处理
		PlanLineDetailVo[] inVo = null;// 用于新增的VO
		PlanLineDetailVo[] upVo = null;// 用于修改的VO
		if (null != monthNum && monthNum.length > 0) {
			inList = new ArrayList();
			tempLength = monthNum.length;
			changeLength = tempLength - detailCount;
			// The guard keeps every index used below within its array. If it fails, upVo and inVo
			// both stay null and are still passed to transPlanDetail.
			if(detailCount >= 0 && tempLength >= detailCount
					&& null != detailId && detailId.length >= detailCount
					&& null != reqDesc && reqDesc.length >= tempLength
					&& null != reqQuantity && reqQuantity.length >= tempLength){
				upVo = new PlanLineDetailVo[detailCount];
				for(int i=0; i<detailCount; i++){
					upVo[i] = new PlanLineDetailVo();
					upVo[i].setHeadId(HeadId);
					upVo[i].setLineId(lineId);
					upVo[i].setDetailId(PubFunc.toTrim(detailId[i]));
					upVo[i].setMonthNum(PubFunc.toTrim(monthNum[i]));
					upVo[i].setReqDesc(PubFunc.toTrim(reqDesc[i]));
					upVo[i].setQuantity(PubFunc.toTrim(reqQuantity[i]));
					upVo[i].setPlanYear(PubFunc.toTrim(planYear));
				}
				
				if(changeLength > 0){
					inVo = new PlanLineDetailVo[changeLength];
					// k starts one below detailCount because it is incremented before use, so the
					// first new row reads index detailCount.
					int k = detailCount-1;
					for(int i=0; i< changeLength; i++){
						k++;
						inVo[i] = new PlanLineDetailVo();
						inVo[i].setHeadId(HeadId);
						inVo[i].setLineId(lineId);
						inVo[i].setMonthNum(PubFunc.toTrim(monthNum[k]));
						inVo[i].setReqDesc(PubFunc.toTrim(reqDesc[k]));
						inVo[i].setQuantity(PubFunc.toTrim(reqQuantity[k]));
						inVo[i].setPlanYear(PubFunc.toTrim(planYear));
						// inList collects only the new rows, so they can be put back on the form
						// if saving fails.
						inList.add(inVo[i]);
					}	
				}
			}
		}
		
		PlanDetail planDetial = new PlanDetail();
		boolean flag = planDetial.transPlanDetail(inVo, upVo, sp);
		String showStr = "<script>alert('操作明细成功！')</script>";
		if (!flag) {
			// The database message is escaped because it is placed inside the single-quoted
			// JavaScript string of the alert.
			showStr = "<script>alert('操作明细失败:"
					+ jsEscape(PubFunc.toTrim(planDetial.getOraMsg()))
					+ "')</script>";
			msf.setInsertList(inList);
		}
		inList = null;
		httpservletrequest.setAttribute("transDetailMsg",showStr);
		// Reloads the line and its details so the page shows the stored state after the change.
		return detailLine(actionmapping, msf, httpservletrequest,httpservletresponse);
	}
    
    public ActionForward delPlanDetail(ActionMapping actionmapping, ActionForm actionform,
			HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
			throws Exception {
		PlanLineForm msf = (PlanLineForm) actionform;
		HttpSession session = httpservletrequest.getSession();
		Profile sp = (Profile) session.getAttribute(LOGINUSER);
		String HeadId = PubFunc.toTrim(msf.getHeadId());
		String lineId = PubFunc.toTrim(msf.getLineId());
		String planYear = PubFunc.toTrim(msf.getPlanYear());
		String[] delDetailId = msf.getDelDetailId();
		PlanDetail detail = new PlanDetail();
		PlanLineDetailVo[] del_Vo = null;
		if (null != delDetailId && delDetailId.length > 0) {
			del_Vo = new PlanLineDetailVo[delDetailId.length];
			for (int i = 0; i < delDetailId.length; i++) {
				del_Vo[i] = new PlanLineDetailVo();
				del_Vo[i].setHeadId(HeadId);
				del_Vo[i].setLineId(lineId);
				del_Vo[i].setPlanYear(planYear);
				del_Vo[i].setDetailId(delDetailId[i]);
			}
		}
		String showStr = "<script>alert('删除记录成功！')</script>";
		// With no ids selected, del_Vo is null and is still handed to the batch delete.
		boolean flag = detail.delPlanDetailBatch(del_Vo,sp);
		if (!flag) {
			showStr = "<script>alert('删除记录失败:"
					+ jsEscape(PubFunc.toTrim(detail.getOraMsg())) + "！')</script>";
		}
		httpservletrequest.setAttribute("delDetailMsg",showStr);
		return detailLine(actionmapping, msf, httpservletrequest,httpservletresponse);
	}

	private static String jsEscape(String s) {
		if (s == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c < 0x20 || c == 0x2028 || c == 0x2029 || "\\'\"<>&/".indexOf(c) >= 0) {
				sb.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
