/*
 * Handles the screens for assigning a blanket purchase order line to release rows: showing a line
 * with its existing releases, preparing the assignment page's inventory organization and project
 * choices, saving edited and new rows, deleting releases and generating orders. Each handler reads
 * the logged-in Profile from the session and casts the form to BlanketPoAssignForm. It then hands
 * the work to BlanketPo, BlanketPoAssign or BlanketPoAssignList and stores an alert script in a
 * request attribute for the view. Save and delete end by calling detailBlanketPoLine, and order
 * generation ends by calling listBlanetByLineId, so each result appears on a freshly reloaded
 * page. detailBlanketPoLine records how many existing rows the page showed, and
 * transBlanketPoAssign uses that count on the next submit to split rows into updates and inserts.
 */
package com.obmemex.contract.blanketpo;

import com.obmemex.contract.ContractDistributeVo;
import com.obmemex.contract.ContractLineVo;
import com.obmemex.contract.InitSelectValue;
import com.obmemex.oa.objects.BlanketPo;
import com.obmemex.oa.objects.BlanketPoAssign;
import com.obmemex.oa.objects.BlanketPoAssignList;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PageDispart;
import com.obmemex.pub.PubFunc;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

/**
 * As a Struts DispatchAction, it routes each request by name to one of the public methods with
 * this signature, taking the name from the request parameter set in the action mapping.
 */
public class BlanketPoAssignAction extends DispatchAction{
	/**
	 * Session attribute key under which the user's Profile is stored; every handler reads it, and
	 * a missing entry leaves profile null for the calls that follow.
	 */
	private final String LOGINUSER = "Profile";
	
	public BlanketPoAssignAction(){
	}
	
	/**
	 * Deletes the release rows whose ids the form submitted for the given import request, then
	 * re-renders the line detail page with the outcome in the delAssignMsg request attribute.
	 */
	public ActionForward delAssign(ActionMapping iMap, ActionForm iForm,
			HttpServletRequest iRequest, HttpServletResponse oResponse)
			throws Exception {
		BlanketPoAssignForm blanketPoAssignForm = (BlanketPoAssignForm)iForm;
		HttpSession session = iRequest.getSession();
		Profile      profile      = (Profile)session.getAttribute(LOGINUSER);
		BlanketPoAssign blanketPoAssign = new BlanketPoAssign();
		Long delRelesePoId[] = blanketPoAssignForm.getDelRelesePoId();
		Long importRequestID = blanketPoAssignForm.getImportRequestId();
		boolean flag = blanketPoAssign.delBlanketPoRelease(delRelesePoId,importRequestID,profile);
        
		// The failure alert is built first from the database message held by blanketPoAssign and
		// is replaced only when the delete reports success.
		StringBuffer msgStr = new StringBuffer("<script>alert('")
        .append(blanketPoAssign.getOraMsg())
        .append("')</script>");
		
		if(flag)
		msgStr = new StringBuffer("<script>alert('删除成功!')</script>");
			
		iRequest.setAttribute("delAssignMsg",msgStr.toString());
		// These calls write back the values already on the form, so the detail view below sees the
		// same import request, line and item.
		blanketPoAssignForm.setImportRequestId(blanketPoAssignForm.getImportRequestId());
		blanketPoAssignForm.setConLineId(blanketPoAssignForm.getConLineId());
		blanketPoAssignForm.setItemId(blanketPoAssignForm.getItemId());
		// Control passes to detailBlanketPoLine with the same form, so the list shown after
		// deleting is reloaded from the store.
		return this.detailBlanketPoLine(iMap,blanketPoAssignForm,iRequest,oResponse);
	}
	
	/**
	 * 如果在登陆状态情况下，进入行项看该行项细节和查看分配信息。
	 * */
	public ActionForward detailBlanketPoLine(ActionMapping iMap, ActionForm iForm,
			HttpServletRequest iRequest, HttpServletResponse iResponse)
			throws Exception {
		BlanketPoAssignForm blanketPoAssignForm = (BlanketPoAssignForm)iForm;
		HttpSession   session	   = iRequest.getSession();
		Profile profile = (Profile)session.getAttribute(LOGINUSER);
		
		ContractLineVo blanketPoLineVo = blanketPoAssignForm.getBlanketPoLineVo();
		// When the form is flagged for it, the head receiver name is converted with isoToGBK;
		// otherwise it is only trimmed.
		if (blanketPoAssignForm.isContToGbk()) 
		    blanketPoAssignForm.setHeadReceiveName(
                PubFunc.isoToGBK(blanketPoAssignForm.getHeadReceiveName()));  
		else
		    blanketPoAssignForm.setHeadReceiveName(
                PubFunc.toTrim(blanketPoAssignForm.getHeadReceiveName()));
        
		// 根据登陆用户查看行项的头信息
		BlanketPo blanketPo = new BlanketPo();
		// Header details are filled in for the current user, and the header and line ids read from
		// the returned object below decide which releases are listed.
		blanketPoLineVo=blanketPo.getBlanketPoInfo(blanketPoLineVo, profile);
		blanketPoAssignForm.setBlanketPoLineVo(blanketPoLineVo);

		// Turns the 1-based page number into a 1-based starting row: page 3 with a page size of 10
		// gives (3-1)*10+1 = 21. A page number below 1 leaves 0, which is passed on as is.
		int pageNum = 0;
	    if(blanketPoAssignForm.getPageNum()>=1)
	    	pageNum =(blanketPoAssignForm.getPageNum()-1) * blanketPoAssignForm.getPageSize()+1;
	    
	    
	    BlanketPoAssignList blanketPoAssignList = new BlanketPoAssignList();
	    List resultList = null;
	    ContractDistributeVo blanketPoDistriVo = new ContractDistributeVo();
	    blanketPoDistriVo.setConHeaderId(
				 PubFunc.toLong(blanketPoLineVo.getContractHeaderID()));
	    blanketPoDistriVo.setContractLineId(
	    		PubFunc.toLong(blanketPoLineVo.getContractLineID()));
	    // Fetches one page of release rows for this header and line, starting at the row computed
	    // above and asking for pageSize rows.
	    resultList = blanketPoAssignList.listBlanketPoRelease(blanketPoDistriVo, profile, pageNum, blanketPoAssignForm.getPageSize());
	    blanketPoAssignForm.setResultList(resultList);
	    
	    // The stored count is the number of rows on this page, not a grand total; a null or empty
	    // result gives 0. transBlanketPoAssign later reads it back as the number of leading rows
	    // to update.
	    if(null != resultList && resultList.size()>0)
	    	blanketPoAssignForm.setPageResultCount(resultList.size());
	    else
	    	blanketPoAssignForm.setPageResultCount(0);
	    	
		return iMap.findForward("detailBlanketPoLine");
	}
	
	/**
	 * Generates an order from the releases of the form's import request and re-shows the
	 * assignment page with the result script in the genOrder attribute.
	 */
	public ActionForward genOrder(ActionMapping iMap, ActionForm iForm,
			HttpServletRequest request, HttpServletResponse oResponse)
			throws Exception {
		BlanketPoAssignForm blanketPoAssignForm = (BlanketPoAssignForm)iForm;
		HttpSession session = request.getSession();
		Profile  profile    = (Profile)session.getAttribute(LOGINUSER);
		BlanketPoAssign blanketPoAssign = new BlanketPoAssign();
		boolean flag = false;
		ContractDistributeVo blanketPoDistriVo = new ContractDistributeVo();
		blanketPoDistriVo.setImportRequestId(PubFunc.toLong(blanketPoAssignForm.getImportRequestId()));
		flag = blanketPoAssign.genOrder(blanketPoDistriVo, profile);
		
		// On success the script shows a confirmation and calls the page's quit function with
		// 'true'; on failure the whole buffer is replaced by an alert carrying the database
		// message with an exclamation mark appended.
		StringBuffer msgStr = new StringBuffer("<script>\n");
		msgStr.append("alert('生成订单成功!');\n");
		msgStr.append("quit('true');\n");
		msgStr.append("</script>\n");
		if (!flag){
			msgStr = new StringBuffer(
		             new StringBuffer("<script>alert('")
                  .append(blanketPoAssign.getOraMsg())
                  .append("!')</script>")
                  .toString());
		}
		
		request.setAttribute("genOrder",msgStr.toString());
		blanketPoAssignForm.setImportRequestId(blanketPoAssignForm.getImportRequestId());
		blanketPoAssignForm.setConLineId(blanketPoAssignForm.getConLineId());
		// The page shown afterwards is built by listBlanetByLineId on the same form.
		return this.listBlanetByLineId(iMap, blanketPoAssignForm, request, oResponse);
	}
	/**
	 * 查询出库存采购前该分配信息，显示出来，部分内容可以修改
	 * */
	public ActionForward listBlanetByLineId(ActionMapping iMap, ActionForm iForm,
			HttpServletRequest iRequest, HttpServletResponse iResponse)
			throws Exception {
		// Prepares the assignment page with an empty result list, the inventory organizations
		// available to the user for the item, and the projects of the user's operating
		// organization.
		BlanketPoAssignForm blanketPoAssignForm = (BlanketPoAssignForm)iForm;	
		HttpSession   session	   = iRequest.getSession();
		Profile profile = (Profile)session.getAttribute(LOGINUSER);
		
		// Same start-row arithmetic as in detailBlanketPoLine: page 2 with a size of 20 gives 21.
		int pageNum = 0;
	    if(blanketPoAssignForm.getPageNum()>=1)
	    	pageNum =(blanketPoAssignForm.getPageNum()-1) * blanketPoAssignForm.getPageSize()+1;
		
		BlanketPoAssignList blanketPoAssignList = new BlanketPoAssignList();
		// The list starts empty and nothing in this method adds to it, so the page row count set
		// below is 0 and no submitted row from this page counts as an update.
		List resultList = new ArrayList();
	    blanketPoAssignForm.setResultList(resultList);
		
	    String itemID = blanketPoAssignForm.getItemId();
	    // An item id that is blank, "0" or "-1" after trimming means no item, so the inventory
	    // organization lookup gets an empty string instead; for example " -1 " becomes "".
	    if(PubFunc.toTrim(itemID).equals("")||PubFunc.toTrim(itemID).equals("0")||PubFunc.toTrim(itemID).equals("-1")){
	    	itemID = "";
	    }
	    log.info(new StringBuffer()
	    	    .append("...............item id ............")
	    	    .append(itemID)
	    	    .toString());
		
		/** 用户填选部分， 开始*/
		blanketPoAssignForm.setSelectInventoryOrg(
				this.listInventoryOrg(
						PubFunc.toTrim(profile.getUserID()),PubFunc.toTrim(profile.getRespID()),itemID));
		
		blanketPoAssignForm.setItemId(itemID);
		blanketPoAssignForm.setImportRequestId(blanketPoAssignForm.getImportRequestId());
		// Project choices depend only on the operating organization in the profile, not on the
		// item.
		blanketPoAssignForm.setSelectPaProject(listPaProject(profile.getOpOrgID()));
		
		blanketPoAssignForm.setInventoryItemFlag(blanketPoAssignForm.getInventoryItemFlag());
		
		blanketPoAssignForm.setItemId(blanketPoAssignForm.getItemId());
		blanketPoAssignForm.setImportRequestId(
		         blanketPoAssignForm.getImportRequestId());
    	blanketPoAssignForm.setConLineId(blanketPoAssignForm.getConLineId());
    	// The normalized item id is also exposed to the view as the itemId request attribute.
    	iRequest.setAttribute("itemId",blanketPoAssignForm.getItemId());
    	/** 用户填选部分， 结束*/
    	
    	blanketPoAssignForm.setPageResultCount(resultList.size());
   	    // pageView holds what PageDispart.pageShow returns for the form's page number, page size
   	    // and record count.
   	    iRequest.setAttribute("pageView",
       		  PageDispart.pageShow(
       				  blanketPoAssignForm.getPageNum(),
       				  blanketPoAssignForm.getPageSize(), 
       				  blanketPoAssignForm.getRecordCount()));
   	    return iMap.findForward("listAllAssign");
	}
	
	
	/**
	 * 获得库存
	 * */
	private List listInventoryOrg(String userID,String respID,String itemID)
			throws Exception {
		// Each of these helpers creates a new InitSelectValue and returns the list it gives for
		// the passed ids.
		InitSelectValue initSelectValue = new InitSelectValue();
		return initSelectValue.listInventoryOrg(userID,respID,itemID);
	}
	 
	/**
	 * 获得支出类型
	 * */
	private List listPaExpenditureType(String projectID)
			throws Exception {
		InitSelectValue initSelectValue = new InitSelectValue();
		return initSelectValue.listPaExpenditureType(projectID);
	}
	/**
	 * 获得项目
	 * */
	private List listPaProject(String opOrgID)
			throws Exception {
		InitSelectValue initSelectValue = new InitSelectValue();
		return initSelectValue.listPaProject(opOrgID);
	}
	/**
	 * 获得任务
	 * */
	private List listPaTask(String projectID)
			throws Exception {
		InitSelectValue initSelectValue = new InitSelectValue();
		return initSelectValue.listPaTask(projectID);
	}
	
	
	/**
	 * 准备分配页面的库存和项目选项
	 * */
	public ActionForward listTotalAssign(ActionMapping iMap, ActionForm iForm,
			HttpServletRequest iRequest, HttpServletResponse iResponse)
			throws Exception {
		// Works like listBlanetByLineId, but also loads the existing releases for the form's
		// contract line, starting at row 0 and asking for the page size, then forwards to
		// listBlanketPoAssign.
		BlanketPoAssignForm blanketPoAssignForm = (BlanketPoAssignForm)iForm;
		HttpSession   session	   = iRequest.getSession();
		Profile profile = (Profile)session.getAttribute(LOGINUSER);

	    ContractDistributeVo blanketPoDistriVo = new ContractDistributeVo();
	    blanketPoDistriVo.setContractLineId(PubFunc.toLong(blanketPoAssignForm.getConLineId()));
	    // Only the contract line id is set on the query object here, whereas detailBlanketPoLine
	    // also sets the header id.
	    List resultList = new BlanketPoAssignList().listBlanketPoRelease(blanketPoDistriVo, profile, 0, blanketPoAssignForm.getPageSize());
	    blanketPoAssignForm.setResultList(resultList);
	    
	    String itemID = blanketPoAssignForm.getItemId();
	    if(PubFunc.toTrim(itemID).equals("")||PubFunc.toTrim(itemID).equals("0")||PubFunc.toTrim(itemID).equals("-1")){
	    	itemID = "";
	    }
	    log.info(new StringBuffer()
	    	    .append("...............item id ............")
	    	    .append(itemID)
	    	    .toString());
		
		/** 用户填选部分， 开始*/
		blanketPoAssignForm.setSelectInventoryOrg(
				this.listInventoryOrg(
						PubFunc.toTrim(profile.getUserID()),PubFunc.toTrim(profile.getRespID()),itemID));
		
		blanketPoAssignForm.setItemId(itemID);
		blanketPoAssignForm.setImportRequestId(blanketPoAssignForm.getImportRequestId());
		blanketPoAssignForm.setSelectPaProject(listPaProject(profile.getOpOrgID()));
		
		blanketPoAssignForm.setInventoryItemFlag(blanketPoAssignForm.getInventoryItemFlag());
    	
    	iRequest.setAttribute("itemId",blanketPoAssignForm.getItemId());
    	/** 用户填选部分， 结束*/
    	
    	
    	blanketPoAssignForm.setPageResultCount(resultList.size());
   	    
   	    return iMap.findForward("listBlanketPoAssign");
	}

	/**
	 * Saves the assignment grid. The form posts one array per column, with each index being one
	 * row, and the rows are split into updates of existing releases and inserts of new ones. Both
	 * sets go to transBlanketpoRelease in a single call before the detail page is reloaded.
	 */
	public ActionForward transBlanketPoAssign(ActionMapping iMap, ActionForm iForm,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		BlanketPoAssignForm blanketPoAssignForm = (BlanketPoAssignForm)iForm;
		HttpSession   session	   = request.getSession();
		Profile profile = (Profile)session.getAttribute(LOGINUSER);
		
		 ContractLineVo blanketPoLineVo = blanketPoAssignForm.getBlanketPoLineVo();
		  blanketPoAssignForm.getAddress();
	      // All these arrays share the same row index: row k's quantity is quantity[k], its
	      // project id is projectId[k], and so on.
	      Long   contractDistributerId[] = blanketPoAssignForm.getContractDistributerId();
	      String siteNumber[] = blanketPoAssignForm.getSiteNumber();
	      Long   mfgOrganizationId[]= blanketPoAssignForm.getMfgOrganizationId();
	      String quantity[]        = blanketPoAssignForm.getQuantity();
	      String deliveryDate[]    = blanketPoAssignForm.getDeliveryDate();
	      String projectNum[]      = blanketPoAssignForm.getProjectNum();
	      Long   projectId[]       = blanketPoAssignForm.getProjectId();
	      blanketPoAssignForm.getTaskNum();
	      String receiveName[]       = blanketPoAssignForm.getReceiveName();
	      Long   taskId[]        = blanketPoAssignForm.getTaskId();
	      String expType[]   = blanketPoAssignForm.getExpType();
	      Long   expOrgId[]  = blanketPoAssignForm.getExpOrgId();
	      String expDate[]    = blanketPoAssignForm.getExpDate();
	      
	      blanketPoAssignForm.setConLineId(blanketPoAssignForm.getConLineId());
	      
	      int toTalLength = 0; // 提交上来的总数据条数
	     
	      // Number of leading rows that already exist and are updated; it is the page row count
	      // stored by detailBlanketPoLine when the page was shown.
	      int updatetoTalLength = blanketPoAssignForm.getPageResultCount(); //更新总数据条数
	      int inserttoTalLength = 0;  // 插入总数据条数
	      // Rows at the front to skip before the update rows; it stays 0 here, so the update block
	      // starts at the first row.
	      int hiddenTotalLength = 0;
	      ContractDistributeVo insertBlanketPoDistriVos[] = null;
	      ContractDistributeVo updateBlanketPoDistriVos[] = null;
	      // Default failure text; it is replaced and published only when a save is attempted.
	      String msgStr ="<script>alert('操作分配信息失败')</script>";
	      
	      // Collects new rows that name a manufacturing organization, kept so the form can show
	      // them again after a failed save.
	      List insertList = new ArrayList();
	      // If there is no distributor id array, or rowCount brings the row count to 0, nothing is
	      // saved and no message attribute is set, but the detail page is still reloaded.
	      if(contractDistributerId!=null){
		    	  toTalLength = contractDistributerId.length;
		    	  // The submitted row count is the length of the shortest parallel array (an absent one counts as 0),
		    	  // so a short array caps every row. With 4 distributor ids but only 3 quantities,
		    	  // 3 rows are processed and the fourth is dropped silently.
		    	  toTalLength = rowCount(toTalLength, siteNumber);
		    	  toTalLength = rowCount(toTalLength, mfgOrganizationId);
		    	  toTalLength = rowCount(toTalLength, quantity);
		    	  toTalLength = rowCount(toTalLength, deliveryDate);
		    	  toTalLength = rowCount(toTalLength, projectNum);
		    	  toTalLength = rowCount(toTalLength, projectId);
		    	  toTalLength = rowCount(toTalLength, receiveName);
		    	  toTalLength = rowCount(toTalLength, taskId);
		    	  toTalLength = rowCount(toTalLength, expType);
		    	  toTalLength = rowCount(toTalLength, expOrgId);
		    	  toTalLength = rowCount(toTalLength, expDate);
		    	  // Clamps the update count into the range from 0 to the available rows: with 5
		    	  // rows and a stored count of 7 it becomes 5, so every row is updated and none is
		    	  // inserted.
		    	  if(updatetoTalLength<0)
		    		  updatetoTalLength = 0;
		    	  if(updatetoTalLength>toTalLength-hiddenTotalLength)
		    		  updatetoTalLength = Math.max(0, toTalLength-hiddenTotalLength);
		    	  // 前面的行为已有记录（更新），其余为新增记录
		    	  if(toTalLength>hiddenTotalLength){
		    		  // Rows after the update block are inserts: 5 rows with 3 updates give 2
		    		  // inserts, read from indexes 3 and 4.
		    		  inserttoTalLength = toTalLength-updatetoTalLength-hiddenTotalLength;
		    		  log.info(new StringBuffer()
		    		  .append("insertLength is....................")
		    		  .append(inserttoTalLength)
		    		  .toString());
		    		  if(inserttoTalLength>0){
			    		      insertBlanketPoDistriVos = new ContractDistributeVo[inserttoTalLength];
				    		  for(int i=0;i<inserttoTalLength;i++){
				    			  // j steps past the skipped rows and the update rows into the
				    			  // shared column arrays.
				    			  int j = updatetoTalLength+hiddenTotalLength+i;
				    			  insertBlanketPoDistriVos[i] = new ContractDistributeVo();
				    			  insertBlanketPoDistriVos[i].setContractLineId(
				    					  blanketPoLineVo.getContractLineID());
				    			  insertBlanketPoDistriVos[i].setContractDistributerId(
				    					  contractDistributerId[j]);
				//base info
				    			  insertBlanketPoDistriVos[i].setMfgOrganizationId(
				    					  mfgOrganizationId[j]);
				    			  insertBlanketPoDistriVos[i].setSiteNumber(
				    					  PubFunc.toTrim(siteNumber[j]));
				    			  // Quantity is kept as submitted text, while price, exchange rate
				    			  // and charge rate are copied from the contract line, so every
				    			  // row takes the line's values.
				    			  insertBlanketPoDistriVos[i].setStrQuantity(quantity[j]);
				    			  insertBlanketPoDistriVos[i].setPrice(
				    					  blanketPoLineVo.getStrPrice());
				    			  insertBlanketPoDistriVos[i].setExchangeRate(
				    					  blanketPoLineVo.getStrRate());
				    			  insertBlanketPoDistriVos[i].setChargeRate(
				    					  blanketPoLineVo.getChargeRate());
				    			  insertBlanketPoDistriVos[i].setDeliveryDate(deliveryDate[j]);
				    			  insertBlanketPoDistriVos[i].setProjectId(projectId[j]);
				    			  insertBlanketPoDistriVos[i].setTaskId(taskId[j]);
				    			  insertBlanketPoDistriVos[i].setExpType(expType[j]);
				    			    
				    			  insertBlanketPoDistriVos[i].setReceiveName(
				    					  PubFunc.toTrim(receiveName[j]));
				       			  insertBlanketPoDistriVos[i].setExpDate(expDate[j]);
				    			  insertBlanketPoDistriVos[i].setExpOrgId(expOrgId[j]);
		        			      insertBlanketPoDistriVos[i].setLastUpdatedBy(new Long(profile.getUserID()));
				       		      insertBlanketPoDistriVos[i].setProjectNum(projectNum[j]);
				       		      // This replaces the expenditure organization set from the form a
				       		      // few lines up with the user's operating organization, so the
				       		      // saved row carries the operating organization.
				       		      insertBlanketPoDistriVos[i].setExpOrgId(new Long(profile.getOpOrgID()));
				       		      
				       		      insertBlanketPoDistriVos[i].setCreatedBy(PubFunc.toLong(profile.getUserID()));
				       		      // The insert array passed to the save holds every new row, but
				       		      // insertList keeps only rows whose manufacturing organization,
				       		      // as text, is neither blank nor "-1".
				       		      if(!(PubFunc.toTrim(mfgOrganizationId[j])).equals("")&&
				       		    		  !(PubFunc.toTrim(mfgOrganizationId[j])).equals("-1"))
				       		        insertList.add(insertBlanketPoDistriVos[i]);
				    		  }
		    		  }
		    		  // Update rows are taken from the front, starting at index hiddenTotalLength;
		    		  // unlike the insert rows, their site number is not trimmed.
		    		  if(updatetoTalLength>0){
			    		  updateBlanketPoDistriVos = new ContractDistributeVo[updatetoTalLength];
				    	  for(int m=0;m<updatetoTalLength;m++){
				    		  int n = hiddenTotalLength+m;
				    		  updateBlanketPoDistriVos[m] = new ContractDistributeVo();
				    		  updateBlanketPoDistriVos[m].setContractLineId(
				    				  blanketPoLineVo.getContractLineID());
				    		  updateBlanketPoDistriVos[m].setContractDistributerId(
				    					  contractDistributerId[n]);
				    		  
				  //base info
			    			  updateBlanketPoDistriVos[m].setSiteNumber(
			    					  siteNumber[n]);
				    		  updateBlanketPoDistriVos[m].setMfgOrganizationId(
				    				    mfgOrganizationId[n]);
				    		  updateBlanketPoDistriVos[m].setStrQuantity(quantity[n]);
				    		  updateBlanketPoDistriVos[m].setPrice(
				    				  blanketPoLineVo.getStrPrice());
				    		  updateBlanketPoDistriVos[m].setExchangeRate(
				    				  blanketPoLineVo.getStrRate());
				    		  updateBlanketPoDistriVos[m].setChargeRate(
				    				  blanketPoLineVo.getChargeRate());
				      		  updateBlanketPoDistriVos[m].setProjectId(projectId[n]);
				       		  updateBlanketPoDistriVos[m].setTaskId(taskId[n]);
				       		  updateBlanketPoDistriVos[m].setDeliveryDate(deliveryDate[n]);
				       		  updateBlanketPoDistriVos[m].setExpType(expType[n]);
					    	    
				       		  updateBlanketPoDistriVos[m].setReceiveName(
				       				  PubFunc.toTrim(receiveName[n]));
				    		  updateBlanketPoDistriVos[m].setExpDate(expDate[n]);
				    		  updateBlanketPoDistriVos[m].setExpOrgId(expOrgId[n]);
				    		  updateBlanketPoDistriVos[m].setLastUpdatedBy(
				    				  new Long(profile.getUserID()));
				       		  updateBlanketPoDistriVos[m].setProjectNum(projectNum[n]);
				       		  updateBlanketPoDistriVos[m].setCreatedBy(
				       				  PubFunc.toLong(profile.getUserID()));
				       		  // As for inserts, the user's operating organization overrides the
				       		  // expenditure organization taken from the form.
				       		  updateBlanketPoDistriVos[m].setExpOrgId(new Long(profile.getOpOrgID()));
				       		  
				    	  }
		    		  }
		    		  BlanketPoAssign blanketPoAssign = new BlanketPoAssign();
		    		  // Either array may still be null when there were no rows of that kind;
		    		  // transBlanketpoRelease receives both and returns true on success.
		    		  boolean flag = blanketPoAssign.transBlanketpoRelease(insertBlanketPoDistriVos,updateBlanketPoDistriVos,profile);
		    		  
		    		  if(flag){
		    			  insertList = null;
		    			  msgStr ="<script>alert('操作分配信息成功')</script>";
		    		  }else{
		    			  // On failure the kept new rows go back onto the form, and the alert
		    			  // appends the database message to the failure text.
		    			  blanketPoAssignForm.setInsertList(insertList);
		    			  insertList = null;
		    			  msgStr =new StringBuffer("<script>alert('操作分配信息失败")
		    			    .append(blanketPoAssign.getOraMsg())
		    			    .append("')</script>")
		    			    .toString();
		    		  }
		    		  // This message attribute is set only when a save was attempted.
		    		  request.setAttribute("transBlanketDistriMsg",msgStr);
		    	  }
	      }
	      
	    blanketPoAssignForm.setConLineId(blanketPoAssignForm.getConLineId());
    	blanketPoAssignForm.setInventoryItemFlag(blanketPoAssignForm.getInventoryItemFlag());
	    // The item flag and item id are exposed as request attributes for the view as well as
	    // staying on the form.
	    request.setAttribute("inventoryItemFlag",blanketPoAssignForm.getInventoryItemFlag());
    	blanketPoAssignForm.setItemId(blanketPoAssignForm.getItemId());
		request.setAttribute("itemId",blanketPoAssignForm.getItemId());
	    
	    // Reloading the detail page also stores a new page row count, which the next submit uses
	    // as its update count.
	    return this.detailBlanketPoLine(iMap,blanketPoAssignForm, request, response);
	
	}
	
	/**
	 * Returns the smaller of count and the array's length, so no index into any of the parallel
	 * form arrays can run past its end; a null array is treated as zero rows.
	 * Example: count 5 with an array of length 3 gives 3.
	 */
	private static int rowCount(int count, Object[] values) {
		return values == null ? 0 : Math.min(count, values.length);
	}
	
	

}
