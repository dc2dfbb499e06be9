/*
 * Struts dispatch handlers for plan templates: list template headers, show one template with its
 * paged lines, and create or update a template from the form's parallel per-line arrays. Each
 * handler reads the user's Profile from the session under the key "Profile" and leaves the
 * database work to PlanTemplate, PlanTemplateList or PlanTplLineList. Insert and update finish by
 * calling another handler in the same request, so the alert script they put in a request attribute
 * reaches the page that handler forwards to. transTplateHead treats the form's record count as the
 * number of existing lines, and detailTplateHead is what stores that count.
 */
package com.obmemex.plan.head;

import com.obmemex.oa.objects.FndProfile;
import com.obmemex.oa.security.Profile;
import com.obmemex.plan.PlanHeadVo;
import com.obmemex.plan.PlanLineVo;
import com.obmemex.plan.line.PlanTplLineList;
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

public class PlanTpHeadAction extends DispatchAction {
    private final String LOGINUSER = "Profile";
    /**
     * Set on the header value before detail and list calls so that only template headers are
     * fetched.
     */
    private final String TEMPLATEFLAG = "Y";
	private static Log   log = LogFactory.getLog(com.obmemex.plan.head.PlanHeadAction.class);

	//escapes text placed inside a single-quoted script string
	private static String escapeJs(String text) {
		if (text == null) {
			return text;
		}
		// Backslashes are escaped first so that the backslashes added for quotes and line breaks
		// are not doubled. < and > become \x3c and \x3e so that text such as "</script>" cannot
		// end the surrounding script element. Example: it's becomes it\'s.
		return text.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r")
				.replace("\n", "\\n").replace("<", "\\x3c").replace(">", "\\x3e");
	}

	/**
	 * Loads the template header by the form's head id, then one page of its lines, and stores both
	 * on the form for the detail view.
	 */
	public ActionForward detailTplateHead(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception {
		
		PlanTpHeadForm vForm = (PlanTpHeadForm) form;
		
		HttpSession session = request.getSession();
		Profile profile = (Profile) session.getAttribute(this.LOGINUSER);
		
		String templateId = PubFunc.toTrim(vForm.getHeadId());
		//get head info
		PlanTemplate  planTemplate  = new PlanTemplate();
		PlanHeadVo  headVo = new  PlanHeadVo();
		headVo.setHeadId(templateId);
		headVo.setTempFlag(this.TEMPLATEFLAG);
		
		  PlanHeadVo resultHeadVo = planTemplate.detailPlanTemp(headVo, profile);
		  vForm.setTemplateVo(resultHeadVo);
		  
		//get lines;
		PlanLineVo planLineVo = new PlanLineVo();
		planLineVo.setTemplateId(templateId);
		 
	    PlanTplLineList planTplateLineList = new PlanTplLineList();
        // Turns the page number into a 1-based start row: page 3 with size 10 gives (3-1)*10+1 =
        // 21. A page number below 1 leaves it at 0.
        int nCount = 0;
        if (vForm.getPageNum() >= 1) {
        	nCount = (vForm.getPageNum()-1) * vForm.getPageSize() + 1;
        }
        List  templatLine = planTplateLineList.listPlanTempLine(planLineVo, profile, nCount, vForm.getPageSize());
        
        // The record count becomes the number of lines in this page, not a total, and is left
        // unchanged when no lines come back. transTplateHead later splits posted rows on this
        // figure.
        if (templatLine != null && (templatLine.size()> 0)) {
        	vForm.setRecordCount(templatLine.size());
        }
   
        // Builds the pager markup from page number, page size and record count for the view.
        request.setAttribute("pageView", PageDispart.pageShow(vForm.getPageNum(), vForm.getPageSize(),vForm.getRecordCount()));
	    vForm.setTplateLineList(templatLine); 
	     return mapping.findForward("detailTplateHead");
	    
	}
	
	public ActionForward initInsTplateHead(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception {
		
		PlanTpHeadForm vForm = (PlanTpHeadForm) form;
		
		HttpSession session = request.getSession();
		Profile profile = (Profile) session.getAttribute(this.LOGINUSER);
		 return mapping.findForward("initInsTplateHead");
	    
	}
	
	/**
	 * Builds new line objects from the posted arrays and creates header and lines in one call. On
	 * success it shows the new template; on failure it returns to the entry page with the typed
	 * lines kept.
	 */
	public ActionForward insertTplateHead(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception {
		
		PlanTpHeadForm vForm = (PlanTpHeadForm) form;
	   
		HttpSession session = request.getSession();
		Profile profile = (Profile) session.getAttribute(this.LOGINUSER);
		
		PlanHeadVo templateHeadVo = vForm.getTemplateVo();
		PlanLineVo[] lineVo = null;
		
		String[] lineNum  =vForm.getLineNum();
	    String[] lineId  =vForm.getLineId();
	    String[] itemCateId  =vForm.getItemCateId();
	    String[] itemCateCode  =vForm.getItemCateCode();
	    String[] itemCateDesc  =vForm.getItemCateDesc();
	    String[] itemId  =vForm.getItemId();
	    String[] itemCode  =vForm.getItemCode();
	    String[] itemDesc  =vForm.getItemDesc();
	    String[] itemStand  =vForm.getItemStand();
	    String[] unit  =vForm.getUnit();
	    String[] quantity  =vForm.getQuantity();
	    String[] price  =vForm.getPrice();
	    String[] remark  =vForm.getRemark();
        List  insertList = new Vector();
		//get item category type
		 boolean flag = false;
		 // The category type on every new line is "Y" when the provincial item category setting is
		 // on, otherwise "N".
		 flag = FndProfile.isUseProvItemCategory();         //Y when the provincial item category is used, otherwise N
		 String  itemCateType ="N";
		 if (flag) {
		    	itemCateType = "Y";
		    }
	    // The number of lines comes from itemDesc alone. Each array read in the loop must have at
	    // least that many entries, or indexing throws.
	    if (itemDesc != null && itemDesc.length > 0) {
	    	lineVo = new PlanLineVo[itemDesc.length];
	    	for (int i =0 ; i < itemDesc.length; i++) { 
	    		lineVo[i] = new PlanLineVo();
	    		lineVo[i].setItemCateId(PubFunc.toTrim(itemCateId[i]));
	    		lineVo[i].setItemCateType(itemCateType);
	    		lineVo[i].setItemCateCode(PubFunc.toTrim(itemCateCode[i]));
	    		lineVo[i].setItemCateDesc(PubFunc.toTrim(itemCateDesc[i]));
	    		lineVo[i].setItemId(PubFunc.toTrim(itemId[i]));
	    		lineVo[i].setItemCode(PubFunc.toTrim(itemCode[i]));
	    		lineVo[i].setItemDesc(PubFunc.toTrim(itemDesc[i]));
	    		lineVo[i].setItemStand(PubFunc.toTrim(itemStand[i]));
	    		lineVo[i].setUnit(PubFunc.toTrim(unit[i]));
	    		lineVo[i].setQuantity(PubFunc.toTrim(quantity[i]));
	    		lineVo[i].setPrice(PubFunc.toTrim(price[i]));
	    		lineVo[i].setRemark(PubFunc.toTrim(remark[i]));
	    		// New lines are always created enabled.
	    		lineVo[i].setEnableFlag("Y");	
	    		insertList.add(lineVo[i]);
	    	}
	    } 
	    
	    //begin call  insert template Procedure
		PlanTemplate  bizPlanTemplate = new PlanTemplate();
		// lineVo stays null when no rows were posted, and the header is then sent with no lines.
		boolean  flagInsert = bizPlanTemplate.insertPlanTpl(templateHeadVo, lineVo, profile);
		String  insertOracleMsg = "<script>alert('新增信息成功')</script>";
		log.info("insert templat flag is:"+flagInsert);
		// On failure the procedure's message is escaped into the alert, and the built lines go
		// back on the form so the entry page can show them again.
		if (!flagInsert) {
			insertOracleMsg = "<script>alert('新增信息失败:"+escapeJs(PubFunc.toTrim(bizPlanTemplate.getOraMsg()))+"')</script>";
			vForm.setInsertList(insertList);
			insertList = null;
			request.setAttribute("insertTp", insertOracleMsg);
			return initInsTplateHead(mapping, vForm, request, response);
		} 
		request.setAttribute("insertTp", insertOracleMsg);
		
		// The id of the created header is read back from the business object, so detailTplateHead
		// loads the new record.
		vForm.setHeadId(bizPlanTemplate.getTransObjId());
		
		log.info("head id is:"+vForm.getHeadId());
		return detailTplateHead(mapping, vForm, request, response);
		 
	}
	
		/**
		 * Lists template headers that match the form's filter, one page at a time, and picks the
		 * view from the call type.
		 */
		public ActionForward listTplateHead(ActionMapping mapping, ActionForm form,
				HttpServletRequest request, HttpServletResponse response)throws Exception {
			PlanTpHeadForm vForm = (PlanTpHeadForm) form;
			
			HttpSession session = request.getSession();
			 Profile      profile = (Profile)session.getAttribute(this.LOGINUSER);
			 
			 PlanHeadVo  headVo = vForm.getTemplateVo();
			//set TEMPLATEFLAG
			  headVo.setTempFlag(this.TEMPLATEFLAG);
		       PlanTemplateList 	planTep = new PlanTemplateList();
		 	   int nCount = 0;
		 	   // Same start-row arithmetic as detailTplateHead: page 2, size 20 gives 21.
		 	   if (vForm.getPageNum() >= 1) {
		 	        	nCount = (vForm.getPageNum()-1) * vForm.getPageSize() + 1;
		 	       }
		       List templateList = planTep.listPlanTempl(headVo, profile, nCount, vForm.getPageSize());
		    	//setting page count
		       vForm.setRecordCount(planTep.getRecortCount());
			   request.setAttribute("pageView", PageDispart.pageShow(vForm.getPageNum(), vForm.getPageSize(),vForm.getRecordCount()));
			    
			    vForm.setTemplateList(templateList);
			    // The call type is compared after trimming and lower-casing, so "CreatePlan" also
			    // selects the template picker view.
			    if (PubFunc.toTrim(vForm.getCallType()).toLowerCase().equals("createplan")) {
			    	return mapping.findForward("listTemplate");
			    }
			    return mapping.findForward("listTplateHead");
			    
		}

	/**
	 * Saves edits to a template: existing lines are updated, rows posted after them are inserted,
	 * and the detail view is shown again whether or not the save succeeded.
	 */
	public ActionForward transTplateHead(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception {
		
		PlanTpHeadForm vForm = (PlanTpHeadForm) form;
	   
		HttpSession session = request.getSession();
		Profile profile = (Profile) session.getAttribute(this.LOGINUSER);
		
		PlanHeadVo templateHeadVo = vForm.getTemplateVo();
		// The form's head id is copied onto the header value, so the header being edited is
		// identified by that id rather than by the value's own field.
		templateHeadVo.setHeadId(vForm.getHeadId());
		 
		String[] lineNum  =vForm.getLineNum();
	    String[] lineId  =vForm.getLineId();
	    String[] itemCateId  =vForm.getItemCateId();
	    String[] itemCateCode  =vForm.getItemCateCode();
	    String[] itemCateDesc  =vForm.getItemCateDesc();
	    String[] itemId  =vForm.getItemId();
	    String[] itemCode  =vForm.getItemCode();
	    String[] itemDesc  =vForm.getItemDesc();
	    String[] itemStand  =vForm.getItemStand();
	    String[] unit  =vForm.getUnit();
 	    String[] quantity  =vForm.getQuantity();
	    String[] price  =vForm.getPrice();
	    String[] remark  =vForm.getRemark();
	    String[] enableFlag =vForm.getEnableFlag();
 
        List  insertList = new Vector();
		//get item category type
		 String  itemCateType =FndProfile.itemCateType();
		 PlanLineVo[] arrayUpdateLineVo = null;
		 PlanLineVo[] arrayInsLineVo   =null;
		 int toTalLength = 0;
	     // Existing lines are taken to be the first recordCount posted rows, in the order they
	     // were shown.
	     int  updateLength = vForm.getRecordCount();
	     int  insertLength =  0;
	    if (itemDesc != null && itemDesc.length > 0) {
	    	toTalLength = itemDesc.length;
	    	// When fewer rows are posted than the record count, every posted row is an existing
	    	// line, so all of them are updated and none is inserted.
	    	if (toTalLength < updateLength) {
	    		updateLength = toTalLength;
	    	}
	    	// Example: recordCount 3 and 5 posted rows give 3 updates and 2 inserts. Two posted
	    	// rows with recordCount 3 give 2 updates and no inserts.
	    	insertLength = toTalLength-updateLength;
	    	if (toTalLength >= updateLength) {
	    		arrayUpdateLineVo = new PlanLineVo[updateLength];
	    		for (int i = 0; i < updateLength; i++) {
	    			arrayUpdateLineVo[i] = new PlanLineVo();
	    			// Update rows carry their existing line id and the form's head id, which the
	    			// procedure needs to locate each line.
	    			arrayUpdateLineVo[i].setLineId(lineId[i]);
	    			arrayUpdateLineVo[i].setHeadId(vForm.getHeadId());
	    			arrayUpdateLineVo[i].setItemCateId(PubFunc.toTrim(itemCateId[i]));
	    			arrayUpdateLineVo[i].setItemCateType(itemCateType);
	    			arrayUpdateLineVo[i].setItemCateCode(PubFunc.toTrim(itemCateCode[i]));
	    			arrayUpdateLineVo[i].setItemCateDesc(PubFunc.toTrim(itemCateDesc[i]));
	    			arrayUpdateLineVo[i].setItemId(PubFunc.toTrim(itemId[i]));
	    			arrayUpdateLineVo[i].setItemCode(PubFunc.toTrim(itemCode[i]));
	    			arrayUpdateLineVo[i].setItemDesc(PubFunc.toTrim(itemDesc[i]));
	    			arrayUpdateLineVo[i].setItemStand(PubFunc.toTrim(itemStand[i]));
	    			arrayUpdateLineVo[i].setUnit(PubFunc.toTrim(unit[i]));
	    			arrayUpdateLineVo[i].setQuantity(PubFunc.toTrim(quantity[i]));
	    			arrayUpdateLineVo[i].setPrice(PubFunc.toTrim(price[i]));
	    			arrayUpdateLineVo[i].setRemark(PubFunc.toTrim(remark[i]));
	    			log.info("enable flag is:"+enableFlag[i]);
	    			// Any value other than a trimmed "Y", including null, is stored as "N". The
	    			// enableFlag array needs at least updateLength entries.
	    			if (!PubFunc.toTrim(enableFlag[i]).equals("Y")) {
	    				enableFlag[i] = "N";
	    			}
	    			arrayUpdateLineVo[i].setEnableFlag(enableFlag[i]);
	    		}
	    		
	    		if (insertLength > 0) {
	    			arrayInsLineVo = new PlanLineVo[insertLength];
	    			// m starts one before the first insert row and is incremented before each use.
	    			// With updateLength 3 it reads indexes 3, 4 and so on.
	    			int m = updateLength -1;
	    			for (int i=0; i< insertLength; i++) {
	    				m++;
	    			    arrayInsLineVo[i] =new PlanLineVo();
	    			    arrayInsLineVo[i].setLineId(PubFunc.toTrim(lineId[m]));  // begin updateLength value
	    			    arrayInsLineVo[i].setItemCateId(PubFunc.toTrim(itemCateId[m]));
	    			    arrayInsLineVo[i].setItemCateType(itemCateType);
	    		    	arrayInsLineVo[i].setItemCateCode(PubFunc.toTrim(itemCateCode[m]));
	    		    	arrayInsLineVo[i].setItemCateDesc(PubFunc.toTrim(itemCateDesc[m]));
	    		    	arrayInsLineVo[i].setItemId(PubFunc.toTrim(itemId[m]));
	    		    	arrayInsLineVo[i].setItemCode(PubFunc.toTrim(itemCode[m]));
	    		    	arrayInsLineVo[i].setItemDesc(PubFunc.toTrim(itemDesc[m]));
	    		    	arrayInsLineVo[i].setItemStand(PubFunc.toTrim(itemStand[m]));
	    		    	arrayInsLineVo[i].setUnit(PubFunc.toTrim(unit[m]));
	    		    	arrayInsLineVo[i].setQuantity(PubFunc.toTrim(quantity[m]));
	    		    	arrayInsLineVo[i].setPrice(PubFunc.toTrim(price[m]));
	    		    	arrayInsLineVo[i].setRemark(PubFunc.toTrim(remark[m]));
	    		    	// Inserted lines are always enabled, whatever enable flag was posted for
	    		    	// them.
	    		    	arrayInsLineVo[i].setEnableFlag("Y");
	    			} 
	    		}
	    	}
	    } 
	    
	    //begin call  update template Procedure
		PlanTemplate  bizPlanTemplate = new PlanTemplate();
		// Either array may be null: both are null when no rows were posted, and the insert array
		// is null when nothing is new.
		boolean  flagInsert = bizPlanTemplate.transPlanTplate(templateHeadVo, arrayInsLineVo, arrayUpdateLineVo, profile);
		String  insertOracleMsg = "<script>alert('修改成功')</script>";
		log.info("insert templat flag is:"+flagInsert);
		// On failure the escaped procedure message is added to the alert, but control still falls
		// through to the detail view under the same request attribute.
		if (!flagInsert) {
			insertOracleMsg = "<script>alert('修改失败:"+escapeJs(PubFunc.toTrim(bizPlanTemplate.getOraMsg()))+"')</script>";
			vForm.setInsertList(insertList);
		} 
		request.setAttribute("updateTp", insertOracleMsg);
		
		vForm.setHeadId(vForm.getHeadId());
		
		insertList = null;
		log.info("head id is:"+vForm.getHeadId());
		return detailTplateHead(mapping, vForm, request, response);
		 
	}
	
}
