/*
 * Serves the contract line pages of a Struts application: it shows one contract line with its
 * header and distribution rows, inserts, updates and deletes lines, deletes distribution rows, and
 * saves a whole grid of distribution edits together with the line. Each handler reads the
 * logged-in Profile from the session and fills the shared ContractLineForm. It calls ContractLine,
 * ContractHeader, ContractDistribute or the list objects, and puts a script alert in a request
 * attribute. It then forwards to a view or calls another handler in this class to rebuild the
 * page. Deletes and saves end in contractLineDetail or listContractLine, and select lists come
 * from InitSelectValue through small private helpers.
 */
package com.obmemex.contract.line;

import com.obmemex.contract.ContractDistributeVo;
import com.obmemex.contract.ContractHeaderVo;
import com.obmemex.contract.ContractLineVo;
import com.obmemex.contract.InitSelectValue;
import com.obmemex.oa.objects.ContractDistribute;
import com.obmemex.oa.objects.ContractDistributeList;
import com.obmemex.oa.objects.ContractHeader;
import com.obmemex.oa.objects.ContractLine;
import com.obmemex.oa.objects.ContractLineList;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PageDispart;
import com.obmemex.pub.PubFunc;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

/**
 * As a DispatchAction, each public method with the Struts handler signature is chosen by the
 * request parameter named in the action mapping. The class is a single shared instance, so
 * per-request state lives only in the form and the request.
 */
public class ContractLineAction extends DispatchAction {

	/**
	 * Session attribute key for the logged-in Profile. Every handler casts it without a null
	 * check, and most dereference it later, so a session without a profile fails inside the
	 * handler.
	 */
	private final static String LOGINUSER = "Profile";

	private Log log = LogFactory.getLog(ContractLineAction.class);

	public ContractLineAction() {
	}

	// Escapes a value so it can be placed inside a single-quoted JavaScript string in a script block
	private static String escapeScript(Object value) {
		// String.valueOf turns a null message into the text "null" instead of failing.
		String text = String.valueOf(value);
		// Backslashes are doubled first, so the backslashes added by the later replacements are
		// not doubled again. For example, O'Brien becomes O\'Brien, and "</" becomes "<\/" so a
		// message cannot close the enclosing script tag.
		return text.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r")
				.replace("\n", "\\n").replace("</", "<\\/");
	}

	/**
	 * Builds the detail page for one line: its fields, its header, its distribution rows and the
	 * inventory-org and project select lists. Most other handlers end by calling this, so it
	 * reloads the line from the form's VO and replaces whatever VO the caller left there.
	 */
	public ActionForward contractLineDetail(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		Profile profile = (Profile) request.getSession().getAttribute(LOGINUSER);
		ContractLineForm contractLineForm = (ContractLineForm) form;
		ContractLineVo contractLineVo = contractLineForm.getContractLineVo();

		// The line object is built from the submitted VO and the profile, and the VO it holds
		// becomes the form's VO.
		ContractLine contractLine = new ContractLine(contractLineVo, profile);
		contractLineForm.setContractLineVo(contractLine.getContractLineVo());

		contractLineForm.setSelectFndCurrencies(listFndCurrenciesList());
		// The receive name set here is replaced further down by the value read from the contract
		// header.
		contractLineForm.setHeadReceiveName(contractLineForm.getHeadReceiveName());

		contractLineForm.setInventoryItemFlag(PubFunc.toTrim(contractLine.getContractLineVo().getInventoryItemFlag()));
			contractLineForm.setItemId(PubFunc.toTrim(contractLine.getContractLineVo().getItemID()));
            // conLineId and conHeaderId must come from the loaded line first, because the header
            // lookup and the distribution query below read them from the form.
            contractLineForm.setConLineId(contractLine.getContractLineVo().getContractLineID());
            contractLineForm.setConHeaderId(contractLine.getContractLineVo().getContractHeaderID());

            contractLineForm.setContractCategory(contractLineForm.getContractCategory());
            contractLineForm.setArchiverStatus(contractLineForm.getArchiverStatus());

		ContractHeader contractHeader = new ContractHeader(PubFunc.toTrim(contractLineForm.getConHeaderId()), profile);
		ContractHeaderVo contractHeaderVo = contractHeader.getContractHeaderVo();
		contractLineForm.setContractHeaderVo(contractHeaderVo);
		contractLineForm.setHeadReceiveName(PubFunc.toTrim(contractHeaderVo.getReceiveName()));


        ContractDistributeList distriList = new ContractDistributeList();
        ContractDistributeVo contractDistributeVo = new ContractDistributeVo();

        contractDistributeVo.setContractLineId(contractLineForm.getConLineId());
        // The query VO carries only the line id as its filter. distriList keeps the total count
        // that is read further down.
        List list = distriList.listConDistribute(contractDistributeVo, profile);
        contractLineForm.setAssignList(list);


        String itemId = contractLineForm.getItemId();

        // An item id that is blank, "0" or "-1" means no item. For example, "-1" becomes "", and
        // that empty id is passed to listInventoryOrg and stored back on the form.
        if(PubFunc.toTrim(itemId).equals("") ||PubFunc.toTrim(itemId).equals("0") || PubFunc.toTrim(itemId).equals("-1")){
            itemId = "";
        }
        contractLineForm.setSelectInventoryOrg(listInventoryOrg(PubFunc.toTrim(profile.getUserID()), PubFunc.toTrim(profile.getRespID()), itemId));
        contractLineForm.setItemId(itemId);
        contractLineForm.setSelectPaProject(listPaProject(profile.getOpOrgID()));


        contractLineForm.setInventoryItemFlag(contractLineForm.getInventoryItemFlag());

		// The record count comes from the same ContractDistributeList instance that ran the query
		// above.
		contractLineForm.setRecordCount(distriList.getRecortCount());
        contractLineForm.setItemId(contractLineForm.getItemId());
        request.setAttribute("itemId", contractLineForm.getItemId());
        // pageResultCount records how many existing distribution rows the page shows.
        // transLineAssign relies on it to treat the first that many posted rows as updates and the
        // rest as inserts.
        contractLineForm.setPageResultCount(list.size());
		return mapping.findForward("contractLineDetail");

	}

	/**
	 * Deletes the checked distribution rows of the current line, then re-renders the detail page.
	 * delDistribute takes three index-aligned arrays, so the single line id and header id are
	 * repeated once per selected distribution id.
	 */
	public ActionForward delContractAssign(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		Profile profile = (Profile) request.getSession().getAttribute(LOGINUSER);
		ContractLineForm contractLineForm = (ContractLineForm) form;

        Long[] conDistributeId = contractLineForm.getConDistributeId();
        Long lineId = contractLineForm.getConLineId();
        Long[] conLineId = null;
        Long headerId = contractLineForm.getConHeaderId();
        Long[] conHeaderid = null;
        if(null!=conDistributeId && conDistributeId.length > 0){
            conLineId = new Long[conDistributeId.length];
            conHeaderid = new Long[conDistributeId.length];
            for(int i = 0;i<conDistributeId.length;i++){
                conLineId[i] = lineId;
                conHeaderid[i] = headerId;
            }
        }

		ContractDistribute contractDistribute = new ContractDistribute();
		boolean flag = contractDistribute.delDistribute(conHeaderid, conLineId, conDistributeId,
				profile);
		// The failure text, with the escaped Oracle message, is built first and replaced only when
		// the delete reports success.
		String msgStr = "<script>alert('删除记录失败:"+ escapeScript(contractDistribute.getOraMsg())+"')</script>";
		if (flag)
			msgStr = "<script>alert('成功删除记录！')</script>";

		request.setAttribute("delConDistribute", msgStr);

        contractLineForm.setInventoryItemFlag(contractLineForm.getInventoryItemFlag());
        request.setAttribute("inventoryItemFlag", contractLineForm.getInventoryItemFlag());
        contractLineForm.setItemId(contractLineForm.getItemId());
        contractLineForm.setConHeaderId(contractLineForm.getConHeaderId());
        request.setAttribute("itemId", contractLineForm.getItemId());

		// Reloading through contractLineDetail queries the distributions again, so deleted rows
		// disappear and pageResultCount is reset.
		return contractLineDetail(mapping, contractLineForm, request, response);

	}

	/**
	 * Deletes the checked lines of one header, then re-lists the header's lines. The header id is
	 * repeated once per selected line id so the two arrays passed to delContrLine stay
	 * index-aligned.
	 */
	public ActionForward delContractLine(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		Profile profile = (Profile) request.getSession().getAttribute(LOGINUSER);

		ContractLineForm contractLineForm = (ContractLineForm) form;
        contractLineForm.setArchiverStatus(contractLineForm.getArchiverStatus());


        Long[] lineId = contractLineForm.getContractLineID();
        Long[] conHeaderId = null;
		Long headerId = contractLineForm.getConHeaderId();
        if(null!=lineId && lineId.length> 0){
            conHeaderId = new Long[lineId.length];
            for(int i = 0;i<lineId.length;i++){
                conHeaderId[i] = headerId;
            }
        }

		List list =new Vector();
		// The organisation select list is reset to an empty Vector before the list page is
		// rebuilt.
		contractLineForm.setSelectORgs(list);

		ContractLine contractLine = new ContractLine();
		boolean flag = contractLine.delContrLine(conHeaderId, lineId, profile);
        log.info("flag is.................." + flag);
		String msgStr = "<script>alert('删除记录失败！" + escapeScript(contractLine.getOraMsg()) + "')</script>";
		if (flag) {
            // refreshTree is set only on success, so the page reloads its tree just when lines
            // were actually removed.
            request.setAttribute("refreshTree", "true");
            msgStr = "<script>alert('成功删除记录！')</script>";
        }
		request.setAttribute("delConLine", msgStr);
		
		// This pageView uses the record count from before the delete. listContractLine recomputes
		// the count and sets pageView again, and that later value replaces this one.
		request.setAttribute("pageView", PageDispart.pageShow(contractLineForm
				.getPageNum(), contractLineForm.getPageSize(), contractLineForm
				.getRecordCount()));

		return listContractLine(mapping, contractLineForm, request, response);

	}

	/**
	 * Prepares a blank line VO that keeps only the header id, so the new line attaches to the same
	 * contract header. It also loads the currency list and opens the insert view. Insert and save
	 * handlers also call it to show a fresh insert form.
	 */
	public ActionForward initInsContractLine(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		Profile profile = (Profile) request.getSession().getAttribute(LOGINUSER);
		boolean flag = false;
		ContractLineForm contractLineForm = (ContractLineForm) form;
		ContractLineVo contractLineVo = new ContractLineVo();
        contractLineVo.setContractHeaderID(contractLineForm.getContractLineVo().getContractHeaderID());
        contractLineForm.setContractLineVo(contractLineVo);
		contractLineForm.setSelectFndCurrencies(listFndCurrenciesList());
		return mapping.findForward("initInsertContractLine");
	}

	/**
	 * Inserts a new line stamped with the current user as creator. On success with goOnInsert it
	 * shows a fresh insert form, and on success otherwise it shows the new line's detail page. On
	 * failure it returns to the insert form, which starts again from a blank VO holding only the
	 * header id.
	 */
	public ActionForward insContractLine(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		Profile profile = (Profile) request.getSession().getAttribute(LOGINUSER);
		boolean flag = false;
		ContractLineForm contractLineForm = (ContractLineForm) form;
		ContractLine contractLine = new ContractLine();
		ContractLineVo contractLineVo = contractLineForm.getContractLineVo();

		log.info("user id is......" + profile.getUserID());
		// new Long(String) throws NumberFormatException if the profile's user id is not numeric.
		contractLineVo.setCreatBy(new Long(profile.getUserID()));
		flag = contractLine.insertContractLine(contractLineVo, profile);
		String msgStr = "<script>alert('新增合同行信息失败:" + escapeScript(contractLine.getOraMsg()) + "')</script>";
        // The id returned by getTransId is copied into the VO so that contractLineDetail loads the
        // line just inserted.
        contractLineVo.setContractLineID(contractLine.getTransId());
        contractLineForm.setContractLineVo(contractLineVo);
        contractLineForm.setArchiverStatus(contractLineForm.getArchiverStatus());
        contractLineForm.setContractCategory(contractLineForm.getContractCategory());

        log.info("tran flag is...." + flag);
		if (flag) {
			msgStr = "<script>alert('新增合同行信息成功')</script>";
			request.setAttribute("insConLine", msgStr);
            log.info("is go on flag ....." + contractLineForm.isGoOnInsert());
            if(contractLineForm.isGoOnInsert()){
                request.setAttribute("refreshTree", "true");
                return initInsContractLine(mapping, contractLineForm, request, response);
            }
            request.setAttribute("insConLine", msgStr);
            request.setAttribute("refreshTree", "true");
            return contractLineDetail(mapping, contractLineForm, request, response);
		} else {
		    request.setAttribute("insConLine", msgStr);
            return initInsContractLine(mapping, contractLineForm, request, response);
		}
	}

    /**
     * Lists one page of lines for the header in the form's VO and builds the pager HTML.
     */
    public ActionForward listContractLine(ActionMapping mapping,
            ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        Profile profile = (Profile) request.getSession().getAttribute(LOGINUSER);

        ContractLineForm contractLineForm = (ContractLineForm) form;

        List list =new Vector();
        contractLineForm.setSelectORgs(list);

        ContractLineList contractLineList = new ContractLineList();
        int beginNum = 0;
        // beginNum is the 1-based first row of the page. For example, page 3 with size 10 gives
        // 21. A page number below 1 leaves beginNum at 0.
        if(contractLineForm.getPageNum() >= 1 ){
            beginNum = (contractLineForm.getPageNum() - 1) * contractLineForm.getPageSize() + 1;
        }
        int endNum = contractLineForm.getPageNum() * contractLineForm.getPageSize();

        log.info("contractHeaderId is..........." + contractLineForm.getContractLineVo().getContractHeaderID());
        contractLineForm.setResultList(contractLineList.listContractLine(contractLineForm.getContractLineVo(), profile, beginNum, contractLineForm.getPageSize()));
        // The total count is read from the same ContractLineList instance after the query, and
        // pageView below depends on it.
        contractLineForm.setRecordCount(contractLineList.getRecortCount());

        request.setAttribute("pageView", PageDispart.pageShow(contractLineForm
                .getPageNum(), contractLineForm.getPageSize(), contractLineForm
                .getRecordCount()));

        // oaObjectList receives the record set kept by the list object from the same query.
        contractLineForm.setOaObjectList(contractLineList.getPrcRecordSet());

        return mapping.findForward("listContractLine");
    }

    /**
     * Each helper creates a new InitSelectValue per call and returns its list directly.
     */
    public List listFndCurrenciesList() throws Exception {
        InitSelectValue initSelectValue = new InitSelectValue();
        return initSelectValue.listFndCurrenciesList();
    }

    /**
     * itemID may be the empty string when no item is set; see the normalisation in
     * contractLineDetail and updateContractLine.
     */
    private List listInventoryOrg(String userID, String respID, String itemID) throws Exception{
        InitSelectValue initSelectValue = new InitSelectValue();
        return initSelectValue.listInventoryOrg(userID, respID, itemID);
    }

    /**
     * Returns the expenditure types for a project id, taken straight from InitSelectValue.
     */
    private List listPaExpenditureType(String projectID) throws Exception {
        InitSelectValue initSelectValue = new InitSelectValue();
        return initSelectValue.listPaExpenditureType(projectID);
    }

    private List listPaProject(String opOrgID) throws Exception {
        InitSelectValue initSelectValue = new InitSelectValue();
        return initSelectValue.listPaProject(opOrgID);
    }

    /**
     * Returns the tasks for a project id, taken straight from InitSelectValue.
     */
    private List listPaTask(String projectID) throws Exception {
        InitSelectValue initSelectValue = new InitSelectValue();
        return initSelectValue.listPaTask(projectID);
    }

    /**
     * Saves the line's own fields and the posted distribution grid in one transConLine call. The
     * grid arrives as parallel arrays with one element per row, and each row uses the same index
     * in every array. The first pageResultCount rows are existing rows to update, and any rows
     * after them are new rows to insert.
     */
    public ActionForward transLineAssign(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
        Profile profile = (Profile) request.getSession().getAttribute(LOGINUSER);

        boolean flag = false;
        ContractLineForm contractLineForm = (ContractLineForm) form;
        ContractLine contractLine = new ContractLine();

        contractLineForm.setSelectFndCurrencies(listFndCurrenciesList());
        ContractLineVo contractLineVo = contractLineForm.getContractLineVo();
        Long conHeaderId = contractLineForm.getConHeaderId();

        contractLineForm.setSelectFndCurrencies(listFndCurrenciesList());
        contractLineVo.setCreatBy(new Long(profile.getUserID()));

        contractLineForm.setContractLineVo(contractLineVo);
        contractLineForm.setContractCategory(contractLineForm.getContractCategory());

        //取得提交的列表信息
        String[] address = contractLineForm.getAddress();
        Long[] mfgOrganizationId = contractLineForm.getMfgOrganizationId();
        Long[] contractDistributerId = contractLineForm.getContractDistributerId();

        // Each grid array read here must be non-null, because its length is read while building
        // this log line.
        log.info("contractDistributerId size is" + contractDistributerId.length + ". exptype size.." + contractLineForm.getExpType().length +"......" + contractDistributerId.length + "..." + contractLineForm.getProjectId().length +".." +"exp org Id." + contractLineForm.getExpOrgId().length + "..exp date..." + contractLineForm.getExpDate().length + "mfgOrganizationId size is:" + mfgOrganizationId.length);
        double[] quantity = contractLineForm.getQuantity();
        String[] deliveryDate = contractLineForm.getDeliveryDate();
        String[] projectNum = contractLineForm.getProjectNum();
        Long[] projectId = contractLineForm.getProjectId();
        String[] taskNum = contractLineForm.getTaskNum();
        String[] receiveName = contractLineForm.getReceiveName();
        String[] paExpendOrgFlag = contractLineForm.getPaExpendOrgFlag();
        String[] destinationTypeCode = contractLineForm.getDestinationTypeCode();

        Long[] taskId = contractLineForm.getTaskId();

        for(int i = 0;i<taskId.length;i++){
            log.info(i + "i.....task id.." + taskId[i]);
        }
        String[] expType = contractLineForm.getExpType();
        Long[] expOrgId = contractLineForm.getExpOrgId();
        String[] expDate = contractLineForm.getExpDate();
        contractLineForm.setConLineId(contractLineForm.getConLineId());
        int toTalLength = 0;
        // updateLength is the number of existing rows that contractLineDetail rendered, stored on
        // the form as pageResultCount.
        int updateLength = contractLineForm.getPageResultCount();
        int insertLength = 0;
        // hiddenLength stays 0, so update rows start at index 0 and insert rows start at index
        // updateLength.
        int hiddenLength = 0;
        ContractDistributeVo[] insertVo = null;
        ContractDistributeVo[] updateVo = null;
        String msgStr = "<script>alert('操作分配信息失败')</script>";
        List insertList = new ArrayList();

        // Without an address array, neither VO array is built, and both are passed to transConLine
        // as null.
        if(null != address ){
            toTalLength = contractDistributerId.length;
            if(toTalLength > hiddenLength){
                // For example, 5 posted rows with 3 existing rows give insertLength 2. Rows 3 and
                // 4 are inserted and rows 0 to 2 are updated.
                insertLength = toTalLength - updateLength - hiddenLength;
                if(insertLength > 0){
                    insertVo = new ContractDistributeVo[insertLength];
                        for(int i = 0;i<insertLength;i++){
                            // j maps the insert slot i to its row in the posted arrays, skipping
                            // the update rows.
                            int j = updateLength + hiddenLength + i;
                            insertVo[i] = new ContractDistributeVo();
                            insertVo[i].setAddress(PubFunc.toTrim(address[j]));
                            insertVo[i].setConHeaderId(PubFunc.toLong(conHeaderId));
                            insertVo[i].setContractLineId(contractLineForm.getConLineId());
                            insertVo[i].setCreatedBy(PubFunc.toLong(profile.getUserID()));
							insertVo[i].setDeliveryDate(deliveryDate[j]);
							insertVo[i].setExpDate(expDate[j]);
                            insertVo[i].setExpOrgId(expOrgId[j]);
                            insertVo[i].setExpType(expType[j]);
                            insertVo[i].setLastUpdatedBy(new Long(profile.getUserID()));
                            insertVo[i].setMfgOrganizationId(mfgOrganizationId[j]);
                            insertVo[i].setProjectId(projectId[j]);
                            insertVo[i].setProjectNum(PubFunc.toTrim(projectNum[j]));
                            insertVo[i].setQuantity(quantity[j]);
                            insertVo[i].setTaskId(taskId[j]);
                            insertVo[i].setTaskNum(taskNum[j]);
                            // This replaces the posted expense org id set a few lines above, so
                            // the inserted value is the profile's operating org.
                            insertVo[i].setExpOrgId(new Long(profile.getOpOrgID()));
                            insertVo[i].setContractDistributerId(contractDistributerId[j]);

                            insertVo[i].setReceiveName(PubFunc.toTrim(receiveName[j]));
                            insertVo[i].setPaExpendOrgFlag(PubFunc.toTrim(paExpendOrgFlag[j]));
                            insertVo[i].setDestinationTypeCode(PubFunc.toTrim(destinationTypeCode[j]));
                            // Only rows with a positive quantity go into insertList, which is kept
                            // on the form only when the save fails. insertVo still passes every
                            // new row to transConLine, including rows with zero quantity.
                            if(insertVo[i].getQuantity() > 0){
                                insertList.add(insertVo[i]);
                            }
                        }
                }
                if(updateLength > 0) {
                    updateVo = new ContractDistributeVo[updateLength];

                        for(int k = 0;k<updateLength;k++){
                            // n is the row index of an existing row. Its posted
                            // contractDistributerId identifies the row to update.
                            int n = hiddenLength + k;
                            updateVo[k] = new ContractDistributeVo();
                            updateVo[k].setAddress(PubFunc.toTrim(address[n]));
                            updateVo[k].setConHeaderId(PubFunc.toLong(conHeaderId));
                            updateVo[k].setContractLineId(contractLineForm.getConLineId());
                            updateVo[k].setCreatedBy(PubFunc.toLong(profile.getUserID()));
							updateVo[k].setDeliveryDate(deliveryDate[n]);
							updateVo[k].setExpDate(expDate[n]);
                            updateVo[k].setExpOrgId(expOrgId[n]);
                            updateVo[k].setExpType(expType[n]);
                            updateVo[k].setLastUpdatedBy(new Long(profile.getUserID()));
                            updateVo[k].setMfgOrganizationId(mfgOrganizationId[n]);
                            updateVo[k].setProjectId(projectId[n]);
                            updateVo[k].setProjectNum(PubFunc.toTrim(projectNum[n]));
                            updateVo[k].setQuantity(quantity[n]);
                            log.info("task id ........" + taskId[n]);
                            updateVo[k].setTaskId(taskId[n]);
                            updateVo[k].setTaskNum(taskNum[n]);
                            // As with inserts, the posted expense org id is replaced by the
                            // profile's operating org.
                            updateVo[k].setExpOrgId(new Long(profile.getOpOrgID()));
                            updateVo[k].setReceiveName(PubFunc.toTrim(receiveName[n]));
                            updateVo[k].setPaExpendOrgFlag(PubFunc.toTrim(paExpendOrgFlag[n]));
                            updateVo[k].setDestinationTypeCode(PubFunc.toTrim(destinationTypeCode[n]));
                            log.info("..........id is........" + contractDistributerId[n]);
                            updateVo[k].setContractDistributerId(contractDistributerId[n]);
                        }
                }
            }
        }

        // The save reports one boolean for the line and both row sets together, and getOraMsg
        // supplies the error text on failure.
        flag = contractLine.transConLine(insertVo, updateVo, conHeaderId, contractLineVo, profile);
        if(flag) {
            insertList = null;
            msgStr = "<script>alert('保存信息成功')</script>";
        }else {
            // On failure, the positive-quantity new rows stay on the form so the page can show
            // them again.
            contractLineForm.setInsertList(insertList);
            msgStr = "<script>alert('保存信息失败:"+ escapeScript(contractLine.getOraMsg())+"')</script>";
        }

        request.setAttribute("transLineAssign", msgStr);

        contractLineForm.setConLineId(contractLineForm.getConLineId());
        contractLineForm.setConHeaderId(contractLineForm.getConHeaderId());

        contractLineForm.setInventoryItemFlag(contractLineForm.getInventoryItemFlag());
        request.setAttribute("inventoryItemFlag", contractLineForm.getInventoryItemFlag());
        contractLineForm.setItemId(contractLineForm.getItemId());
        request.setAttribute("itemId", contractLineForm.getItemId());

        boolean goFlag = contractLineForm.isGoOnInsert();

        // Only a successful save with goOnInsert opens a fresh insert form. Every other outcome
        // reloads the detail page, which re-queries the distribution rows.
        if(flag) {
            if(goFlag){
                return initInsContractLine(mapping, contractLineForm, request, response);
            }
        }
        return contractLineDetail(mapping, contractLineForm, request, response);
    }

    /**
     * Updates the line fields from the form's VO with the current user stamped, stores the alert,
     * then rebuilds the select lists and reloads the detail page.
     */
    public ActionForward updateContractLine(ActionMapping mapping,
            ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        Profile profile = (Profile) request.getSession().getAttribute(LOGINUSER);
        boolean flag = false;
        ContractLineForm contractLineForm = (ContractLineForm) form;
        ContractLine contractLine = new ContractLine();

        contractLineForm.setSelectFndCurrencies(listFndCurrenciesList());
        ContractLineVo contractLineVo = contractLineForm.getContractLineVo();

        contractLineForm.setSelectFndCurrencies(listFndCurrenciesList());
        contractLineVo.setCreatBy(new Long(profile.getUserID()));

        flag = contractLine.updateContractLine(contractLineVo, profile);
        String msgStr = "<script>alert('修改合同行信息失败:" + escapeScript(contractLine.getOraMsg()) + "')</script>";
        if (flag)
            msgStr = "<script>alert('修改合同行信息成功')</script>";

        contractLineForm.setContractLineVo(contractLineVo);
        contractLineForm.setContractCategory(contractLineForm.getContractCategory());
        request.setAttribute("updateConLine", msgStr);

        String itemId = contractLineForm.getItemId();

        // This applies the same rule as contractLineDetail, where blank, "0" and "-1" mean no
        // item. contractLineDetail repeats this normalisation and rebuilds these lists after this
        // method calls it.
        if(PubFunc.toTrim(itemId).equals("") ||PubFunc.toTrim(itemId).equals("0") || PubFunc.toTrim(itemId).equals("-1")){
            itemId = "";
        }
        contractLineForm.setSelectInventoryOrg(listInventoryOrg(PubFunc.toTrim(profile.getUserID()), PubFunc.toTrim(profile.getRespID()), itemId));
        contractLineForm.setItemId(itemId);
        contractLineForm.setSelectPaProject(listPaProject(profile.getOpOrgID()));

        contractLineForm.setInventoryItemFlag(contractLineForm.getInventoryItemFlag());

        return contractLineDetail(mapping, contractLineForm, request, response);
    }

}
