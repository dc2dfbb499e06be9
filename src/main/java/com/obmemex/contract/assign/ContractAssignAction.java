/*
 * Struts dispatch handlers that show, list, add, edit, delete and batch-save the distribution rows
 * of one contract line, each reading the logged-in Profile from the session attribute "Profile"
 * and the ContractAssignForm. Delete, single insert and batch save each finish by calling
 * listContractAssign, which reloads the rows for the form's line id, refills the select lists and
 * records the shown row count in pageResultCount. transContractAssign depends on that count from
 * the previous listing to split the submitted grid into existing rows to update and new rows to
 * insert. Outcomes reach the page as script alert strings stored in request attributes, with
 * database messages passed through OrgAssignAction.escapeJs first.
 */
package com.obmemex.contract.assign;

import com.obmemex.contract.ContractDistributeVo;
import com.obmemex.contract.InitSelectValue;
import com.obmemex.oa.objects.ContractDistribute;
import com.obmemex.oa.objects.ContractDistributeList;
import com.obmemex.oa.objects.ContractHeader;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PubFunc;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

/**
 * DispatchAction picks which public handler runs for a request from the request parameter
 * configured on the mapping, so each handler's name is part of the page contract.
 */
public class ContractAssignAction extends DispatchAction {
	private static final String LOGINUSER = "Profile";

	/**
	 * Filled lazily by the initializer of log below; once set, later instances reuse it instead of
	 * calling classForName again.
	 */
	static Class contractAssignActionClass;

	private Log log = LogFactory.getLog((ContractAssignAction.contractAssignActionClass == null ? (ContractAssignAction.contractAssignActionClass = classForName("com.obmemex.contract.assign.ContractAssignAction"))
			: ContractAssignAction.contractAssignActionClass));

	/**
	 * Resolves a class by name, rethrowing a missing class as NoClassDefFoundError with the same
	 * message so the field initializer needs no checked-exception handling.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Loads one distribution by the trimmed id in the form's value object and replaces that value
	 * object with the loaded one before forwarding to the detail view.
	 */
	public ActionForward contractAssignDetail(ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse servletResponse)
			throws Exception {

		Profile profile = (Profile) request.getSession().getAttribute(LOGINUSER);
		ContractAssignForm form = (ContractAssignForm) actionForm;
		ContractDistributeVo vo = form.getConDisVo();
		log.info("distribute id is ........." + vo.getContractDistributerId());
		ContractDistribute conDistri = new ContractDistribute(PubFunc.toTrim(vo.getContractDistributerId()), profile);
		form.setConDisVo(conDistri.getContractDistributeVo());
		return actionMapping.findForward("conDistributeDetail");
	}

	/**
	 * Deletes the selected distributions of the current line, then redisplays the list with a
	 * success or failure alert.
	 */
	public ActionForward delContractAssign(ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse servletResponse)
			throws Exception {

		Profile profile = (Profile) request.getSession().getAttribute(LOGINUSER);
		ContractAssignForm form = (ContractAssignForm) actionForm;
		Long[] conDistributeId = form.getConDistributeId();

		Long lineId = form.getConLineId();
		Long[] conLineId = null;
		Long headerId = form.getConHeaderId();
		Long[] conHeaderid = null;

		// delDistribute takes three parallel arrays, so the single header and line ids are
		// repeated once per selected distribution; for ids [7, 9, 12] this gives line ids [L, L,
		// L] and header ids [H, H, H]. With no selection all three stay null and are passed on as
		// they are.
		if (conDistributeId != null && conDistributeId.length > 0) {
			conLineId = new Long[conDistributeId.length];
			conHeaderid = new Long[conDistributeId.length];
			for (int i = 0; i < conDistributeId.length; i++) {
				conLineId[i] = lineId;
				conHeaderid[i] = headerId;
			}
		}

		ContractDistribute contractDistribute = new ContractDistribute();
		boolean flag = contractDistribute.delDistribute(conHeaderid, conLineId, conDistributeId, profile);
		// The failure text is built first and replaced on success; getOraMsg is read after
		// delDistribute so it reflects that call.
		String msgStr = "<script>alert('删除记录失败:"+OrgAssignAction.escapeJs(contractDistribute.getOraMsg())+"')</script>";
		if (flag) {
			msgStr = "<script>alert('成功删除记录！')</script>";
		}

		request.setAttribute("delConDistribute", msgStr);
		form.setInventoryItemFlag(form.getInventoryItemFlag());
		// itemId and inventoryItemFlag are also put on the request so the page can read them after
		// the list reload.
		request.setAttribute("inventoryItemFlag", form.getInventoryItemFlag());
		form.setItemId(form.getItemId());
		form.setConHeaderId(form.getConHeaderId());
		request.setAttribute("itemId", form.getItemId());

		return listContractAssign(actionMapping, form, request, servletResponse);
	}

	public ActionForward insContractAssign(ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse servletResponse)
			throws Exception {

		Profile profile = (Profile) request.getSession().getAttribute(LOGINUSER);
		ContractAssignForm form = (ContractAssignForm) actionForm;

		form.setConLineId(form.getConLineId());

		ContractDistributeVo vo = form.getConDisVo();
		// The line id comes from the form so the new row is created under the line being viewed
		// and later listings filter by the same line.
		vo.setContractLineId(form.getConLineId());


		ContractDistribute conDistri = new ContractDistribute();
		Long distriId = new Long(-1);

		String msgStr = "<script>alert('增加分配信息失败')</script>";
		distriId = conDistri.insertConDistri(vo, profile);
		// insertConDistri signals failure with -1; any other id counts as success.
		if (distriId.longValue() != -1) {
			msgStr = "<script>alert('增加分配信息成功')</script>";
			ContractDistributeList distriList = new ContractDistributeList();

			List list = distriList.listConDistribute(vo, profile);
			form.setResultList(list);

		}
		request.setAttribute("insertConDistri", msgStr);
		log.info(form.getPageResultCount() + "...................");
		log.info("address size is........" + form.getAddress().length);
		log.info("contran line id is ....." + form.getConLineId());

		// listContractAssign rebuilds resultList and the page counters whatever the insert
		// outcome.
		return listContractAssign(actionMapping, form, request, servletResponse);

	}

	/**
	 * Prepares the add page by copying the trimmed receive name of the contract header, looked up
	 * by the form's header id, onto the form.
	 */
	public ActionForward intiInsContractAssign(ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse servletResponse)
			throws Exception {
		Profile profile = (Profile) request.getSession().getAttribute(LOGINUSER);

		ContractAssignForm form = (ContractAssignForm) actionForm;

		ContractHeader contractHeader = new ContractHeader(PubFunc.toTrim(form.getConHeaderId()), profile);
		form
				.setHeadReceiveName(PubFunc.toTrim(contractHeader.getContractHeaderVo().getReceiveName()));

		return actionMapping.findForward("initInsConDis");
	}

	/**
	 * Shared refresh used by the other handlers: it loads the header receive name, lists the
	 * line's distributions, builds the inventory org and project option lists, and stores the
	 * counts the page and the next batch save need.
	 */
	public ActionForward listContractAssign(ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse servletResponse)
			throws Exception {
		Profile profile = (Profile) request.getSession().getAttribute(LOGINUSER);
		log.info(profile.getEmployeeID() + " employee id");
		log.info(profile.getInvOrgID() + " inv orgid");
		log.info(profile.getInvOrgName() + " inv org name");
		log.info(profile.getOpOrgID() + " op org id");
		log.info(profile.getOpOrgName() + " op org name");
		log.info(profile.getRespApplID() + " resp app id");
		log.info(profile.getRespID() + " resp id");
		log.info(profile.getUserID() + " user id");
		log.info(profile.getUserName() + " user name");
		ContractAssignForm form = (ContractAssignForm) actionForm;

		ContractHeader contractHeader = new ContractHeader(PubFunc.toTrim(form.getConHeaderId()), profile);
		form
				.setHeadReceiveName(PubFunc.toTrim(contractHeader.getContractHeaderVo().getReceiveName()));

		ContractDistributeList distriList = new ContractDistributeList();
		ContractDistributeVo vo = form.getConDisVo();
		// Listing is scoped by the form's line id copied into the filter vo.
		vo.setContractLineId(form.getConLineId());
		List list = distriList.listConDistribute(vo, profile);
		form.setResultList(list);

		String itemId = form.getItemId();

		// Blank, "0" and "-1" item ids all mean no item, so they become an empty string before
		// filtering inventory orgs and are written back to the form.
		if (PubFunc.toTrim(itemId).equals("") || PubFunc.toTrim(itemId).equals("0")
				|| PubFunc.toTrim(itemId).equals("-1")) {
			itemId = "";
		}

		log.info("...............item id ............" + itemId);


		form.setSelectInventoryOrg(listInventoryOrg(PubFunc.toTrim(profile.getUserID()), PubFunc
				.toTrim(profile.getRespID()), itemId));

		form.setItemId(itemId);
		// Project options come from the profile's op org id.
		form.setSelectPaProject(listPaProject(profile.getOpOrgID()));
		form.setInventoryItemFlag(form.getInventoryItemFlag());
		form.setRecordCount(distriList.getRecortCount());
		form.setItemId(form.getItemId());
		request.setAttribute("itemId", form.getItemId());
		// pageResultCount is the number of rows now shown; transContractAssign reads it back on
		// the next submit as the count of existing rows, so it must match the rendered grid.
		form.setPageResultCount(list.size());
		return actionMapping.findForward("listContractDistribute");
	}

	/**
	 * True when every column array is non-null and holds at least rows entries; with rows 0 it is
	 * only a null check, and an empty set of columns passes.
	 */
	private static boolean coversRows(int rows, Object[][] columns) {
		for (int i = 0; i < columns.length; i++) {
			if (columns[i] == null || columns[i].length < rows) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Each of these helpers builds a new InitSelectValue per call and returns its option list as
	 * given.
	 */
	private List listInventoryOrg(String userID, String respID, String itemID) throws Exception {
		InitSelectValue initSelectValue = new InitSelectValue();
		return initSelectValue.listInventoryOrg(userID, respID, itemID);
	}

	private List listPaExpenditureType(String projectID) throws Exception {
		InitSelectValue initSelectValue = new InitSelectValue();
		return initSelectValue.listPaExpenditureType(projectID);
	}

	private List listPaProject(String opOrgID) throws Exception {
		InitSelectValue initSelectValue = new InitSelectValue();
		return initSelectValue.listPaProject(opOrgID);
	}

	private List listPaTask(String projectID) throws Exception {
		InitSelectValue initSelectValue = new InitSelectValue();
		return initSelectValue.listPaTask(projectID);
	}

	/**
	 * Batch save of the editable grid: the posted columns are parallel arrays indexed by row, and
	 * each row becomes a value object for either update or insert before one transConDisList call.
	 */
	public ActionForward transContractAssign(ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse servletResponse) throws Exception {
		Profile profile = (Profile) request.getSession().getAttribute(LOGINUSER);
		ContractAssignForm form = (ContractAssignForm) actionForm;
		String[] address = form.getAddress();
		Long[] mfgOrganizationId = form.getMfgOrganizationId();
		Long[] contractDistributerId = form.getContractDistributerId();
		// Sizes are logged only when all these arrays exist, so the .length reads cannot hit null.
		if (coversRows(0, new Object[][] { contractDistributerId, form.getExpType(), form.getProjectId(),
				form.getExpOrgId(), form.getExpDate(), mfgOrganizationId })) {
			log.info("contractDistributerId size is" + contractDistributerId.length + ". exptype size.."
					+ form.getExpType().length + "......" + contractDistributerId.length + "..."
					+ form.getProjectId().length + "..exp org Id." + form.getExpOrgId().length
					+ "..exp date..." + form.getExpDate().length + "mfgOrganizationId size is:"
					+ mfgOrganizationId.length);
		}
		double[] quantity = form.getQuantity();
		String[] deliveryDate = form.getDeliveryDate();
		String[] projectNum = form.getProjectNum();
		Long[] projectId = form.getProjectId();
		form.getTaskNum();
		String[] receiveName = form.getReceiveName();
		Long[] taskId = form.getTaskId();
		// The null test in the loop condition skips logging when no task ids were posted.
		for (int i = 0; taskId != null && i < taskId.length; i++) {
			log.info(i + "i.....task id.." + taskId[i]);
		}
		String[] expType = form.getExpType();
		Long[] expOrgId = form.getExpOrgId();
		String[] expDate = form.getExpDate();

		form.setConLineId(form.getConLineId());
		int toTalLength = 0;
		// Starts as the row count shown by the previous listing.
		int updateLength = form.getPageResultCount();
		int insertLength = 0;
		// the first submitted row is a hidden one and is skipped; existing rows follow, then new rows
		int hiddenLength = 1;
		ContractDistributeVo[] insertVo = null;
		ContractDistributeVo[] updateVo = null;

		String msgStr = "<script>alert('操作分配信息失败')</script>";

		List insertList = new ArrayList();

		if (address != null) {
			// Row count comes from the distribution id column and includes the hidden first row.
			toTalLength = contractDistributerId.length;
			// The save runs only when there is at least one row past the hidden one and every
			// parallel column, quantity included, is long enough for all rows; otherwise nothing
			// is saved and no transConDistri message is set.
			if (toTalLength > hiddenLength
					&& coversRows(toTalLength, new Object[][] { address, mfgOrganizationId, contractDistributerId,
							deliveryDate, projectNum, projectId, receiveName, taskId, expType, expOrgId, expDate })
					&& quantity != null && quantity.length >= toTalLength) {
				// The previous count is clamped to the visible rows. Example: 6 rows and
				// pageResultCount 3 give update rows at indexes 1 to 3 and insertLength 2 for
				// indexes 4 and 5; a stale count of 10 clamps to 5 and leaves no inserts.
				updateLength = Math.max(0, Math.min(updateLength, toTalLength - hiddenLength));
				insertLength = toTalLength - updateLength - hiddenLength;
				if (insertLength > 0) {
					insertVo = new ContractDistributeVo[insertLength];
					for (int i = 0; i < insertLength; i++) {

						// j skips the hidden row and the existing rows, so insertVo[0] reads from
						// index updateLength + 1.
						int j = updateLength + hiddenLength + i;
						insertVo[i] = new ContractDistributeVo();
						insertVo[i].setAddress(PubFunc.toTrim(address[j]));
						insertVo[i].setContractLineId(form.getConLineId());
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
						insertVo[i].setExpOrgId(new Long(profile.getOpOrgID()));
						insertVo[i].setContractDistributerId(contractDistributerId[j]);
						insertVo[i].setReceiveName(PubFunc.toTrim(receiveName[j]));
						insertList.add(insertVo[i]);
					}
				}
				if (updateLength > 0) {

					updateVo = new ContractDistributeVo[updateLength];

					for (int m = 0; m < updateLength; m++) {

						// n skips only the hidden row, so updateVo[m] reads submitted row m + 1.
						int n = hiddenLength + m;

						updateVo[m] = new ContractDistributeVo();
						updateVo[m].setAddress(PubFunc.toTrim(address[n]));
						updateVo[m].setContractLineId(form.getConLineId());
						updateVo[m].setCreatedBy(PubFunc.toLong(profile.getUserID()));
						updateVo[m].setDeliveryDate(deliveryDate[n]);
						updateVo[m].setExpDate(expDate[n]);
						updateVo[m].setExpOrgId(expOrgId[n]);
						updateVo[m].setExpType(expType[n]);
						updateVo[m].setLastUpdatedBy(new Long(profile.getUserID()));
						updateVo[m].setMfgOrganizationId(mfgOrganizationId[n]);
						updateVo[m].setProjectId(projectId[n]);
						updateVo[m].setProjectNum(PubFunc.toTrim(projectNum[n]));
						updateVo[m].setQuantity(quantity[n]);
						log.info("task id ........" + taskId[n]);
						updateVo[m].setTaskId(taskId[n]);
						updateVo[m].setExpOrgId(new Long(profile.getOpOrgID()));
						updateVo[m].setReceiveName(PubFunc.toTrim(receiveName[n]));
						log.info("..........id is........" + contractDistributerId[n]);
						updateVo[m].setContractDistributerId(contractDistributerId[n]);
					}
				}

				Long conHeaderId = form.getConHeaderId();

				ContractDistribute conDistri = new ContractDistribute();
				// Both arrays go in one call; either stays null when its count is 0.
				boolean flag = conDistri.transConDisList(insertVo, updateVo, conHeaderId, profile);
				// On success the built insert rows are dropped; on failure they are kept on the
				// form through setInsertList, and the alert carries the database message.
				if (flag) {
					insertList = null;
					msgStr = "<script>alert('操作分配信息成功')</script>";
				} else {
					form.setInsertList(insertList);
					msgStr = "<script>alert('操作分配信息失败:"+OrgAssignAction.escapeJs(conDistri.getOraMsg())+"')</script>";
				}

				request.setAttribute("transConDistri", msgStr);

			}
		}
		// getAddress may be null here because the save branch is skipped when no address column
		// was posted.
		log.info("address size is........" + (form.getAddress() == null ? 0 : form.getAddress().length));
		log.info("contran header id is ....." + form.getConHeaderId());
		form.setConLineId(form.getConLineId());
		form.setConHeaderId(form.getConHeaderId());
		form.setInventoryItemFlag(form.getInventoryItemFlag());
		request.setAttribute("inventoryItemFlag", form.getInventoryItemFlag());
		form.setItemId(form.getItemId());
		request.setAttribute("itemId", form.getItemId());

		// Redisplays the list whether or not anything was saved.
		return listContractAssign(actionMapping, form, request, servletResponse);
	}

	/**
	 * Saves edits to the single distribution held in the form's value object and returns to the
	 * edit view without reloading the list.
	 */
	public ActionForward updateContractAssign(ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse servletResponse)
			throws Exception {
		Profile profile = (Profile) request.getSession().getAttribute(LOGINUSER);
		ContractAssignForm form = (ContractAssignForm) actionForm;

		form.setArchiverStatus(form.getArchiverStatus());
		ContractDistributeVo vo = form.getConDisVo();

		ContractDistribute conDistri = new ContractDistribute();
		boolean flag = false;

		flag = conDistri.updateConDistri(vo, profile);

		// getOraMsg is read after updateConDistri; the failure text is replaced when flag is true.
		String msgStr = "<script>alert('修改分配信息失败:"+OrgAssignAction.escapeJs(conDistri.getOraMsg())+"')</script>";
		if (flag) {
			msgStr = "<script>alert('修改分配信息成功')</script>";
		}

		request.setAttribute("updateConDistri", msgStr);
		form.setInventoryItemFlag(form.getInventoryItemFlag());
		request.setAttribute("inventoryItemFlag", form.getInventoryItemFlag());
		return actionMapping.findForward("updateConDistribute");
	}
}
