/*
 * Struts dispatch actions for the contract access pages. The two list methods read the login
 * Profile from the session, turn the form's page number into a starting row and fetch one page
 * through ContractAccessList. They store the rows and totals on the form and put a page navigator
 * in the request. transContractAccess rebuilds ContractAccessVo rows from the form's parallel
 * arrays, saves them through ContractAccess, then re-runs listContractAccess so the maintenance
 * page redisplays with any error alert.
 */
package com.obmemex.contract.access;

import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PageDispart;
import com.obmemex.pub.PubFunc;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

/**
 * ContractAccessAction
 */
public class ContractAccessAction extends DispatchAction {

	/**
	 * Session attribute name under which the logged-in Profile is stored.
	 */
	private static final String LOGINUSER = "Profile";

	/**
	 * 分页查询合同权限，显示于全部权限列表页面
	 */
	public ActionForward listAllContractAccess(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		Profile profile = (Profile) request.getSession().getAttribute(LOGINUSER);
		ContractAccessVo vo;
		List resultList = null;
		ContractAccessForm form = (ContractAccessForm) actionForm;
		int start = 0;
		// Converts the 1-based page number into a 1-based starting row: page 3 with page size 20
		// gives (3-1)*20+1 = 41. A page number below 1 leaves start at 0.
		if (form.getPageNum() >= 1) {
			start = ((form.getPageNum() - 1) * form.getPageSize()) + 1;
		}

		ContractAccessList contractAccessList = new ContractAccessList();
		vo = form.getConAccessVo();
		resultList = contractAccessList.listContractAccess(vo, profile, start,
				form.getPageSize());
		form.setPrcRecordSet(contractAccessList.getPrcRecordSet());
		form.setRecordCount(contractAccessList.getRecortCount());
		form.setResultList(resultList);

		request.setAttribute("pageView", PageDispart.pageShow(form.getPageNum(),
				form.getPageSize(), form.getRecordCount()));

		// Differs from listContractAccess only in the forward name.
		return actionMapping.findForward("contractAllAccessList");
	}
	
	/**
	 * 分页查询合同权限，显示于权限维护页面
	 */
	public ActionForward listContractAccess(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		Profile profile = (Profile) request.getSession().getAttribute(LOGINUSER);
		ContractAccessVo vo;
		List resultList = null;
		ContractAccessForm form = (ContractAccessForm) actionForm;
		int start = 0;
		if (form.getPageNum() >= 1) {
			start = ((form.getPageNum() - 1) * form.getPageSize()) + 1;
		}

		ContractAccessList contractAccessList = new ContractAccessList();
		vo = form.getConAccessVo();
		resultList = contractAccessList.listContractAccess(vo, profile, start,
				form.getPageSize());
		form.setPrcRecordSet(contractAccessList.getPrcRecordSet());
		form.setRecordCount(contractAccessList.getRecortCount());
		form.setResultList(resultList);

		request.setAttribute("pageView", PageDispart.pageShow(form.getPageNum(),
				form.getPageSize(), form.getRecordCount()));

		return actionMapping.findForward("contractAccessList");
	}
	
	/**
	 * 保存页面提交的合同权限，失败时保留待新增的行并提示错误
	 */
	public ActionForward transContractAccess(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		Profile profile = (Profile) request.getSession().getAttribute(LOGINUSER);
		ContractAccessForm form = (ContractAccessForm) actionForm;
		ContractAccessVo accessVo = form.getConAccessVo();
		// Every saved row gets the employee ID from the form's search VO, not from the submitted
		// arrays.
		String employeeId = PubFunc.toTrim(accessVo.getEmployeeId());

		String[] contractAccessId = form.getContractAccessId();
		String[] departmentCode = form.getDepartmentCode();
		String[] enabledFlag = form.getEnabledFlag();
		String[] viewFlag = form.getViewFlag();
		String[] inputFlag = form.getInputFlag();
		String[] approveFlag = form.getApproveFlag();
		String[] archiveFlag = form.getArchiveFlag();
		String[] closeFlag = form.getCloseFlag();

		ContractAccessVo[] conAccessVo = null;
		List insertList = null;
		ContractAccess contractAccess = null;
		boolean success = false;
		String msgStr = "";

		if (contractAccessId != null && contractAccessId.length > 0) {
			insertList = new ArrayList();
			contractAccess = new ContractAccess();
			conAccessVo = new ContractAccessVo[contractAccessId.length];
			// All flag and department arrays are indexed by contractAccessId's positions. Each
			// must be at least as long as contractAccessId, or the loop throws
			// ArrayIndexOutOfBoundsException.
			for (int i = 0; i < contractAccessId.length; i++) {
				conAccessVo[i] = new ContractAccessVo();
				conAccessVo[i].setContractAccessId(PubFunc
						.toTrim(contractAccessId[i]));
				conAccessVo[i].setDepartmentCode(PubFunc.toTrim(departmentCode[i]));
				enabledFlag[i] = PubFunc.toTrim(enabledFlag[i]);
				// A blank enabled flag is stored as "N"; the other flags are passed on trimmed,
				// blanks included.
				if (enabledFlag[i].equals("")) {
					enabledFlag[i] = "N";
				}
				conAccessVo[i].setEnabledFlag(PubFunc.toTrim(enabledFlag[i]));
				conAccessVo[i].setViewFlag((PubFunc.toTrim(viewFlag[i])));
				conAccessVo[i].setInputFlag(PubFunc.toTrim(inputFlag[i]));
				conAccessVo[i].setApproveFlag(PubFunc.toTrim(approveFlag[i]));
				conAccessVo[i].setArchiveFlag(PubFunc.toTrim(archiveFlag[i]));
				conAccessVo[i].setCloseFlag(PubFunc.toTrim(closeFlag[i]));				
				conAccessVo[i].setEmployeeId(employeeId);

				// Same rule ContractAccess uses for inserts: no access ID but a department code.
				// These rows are kept so the page can show them again if the save fails.
				if (PubFunc.toTrim(contractAccessId[i]).equals("")
						&& (!PubFunc.toTrim(departmentCode[i]).equals(""))) {
					insertList.add(conAccessVo[i]);
				}
			}

			success = contractAccess.transContractAccess(conAccessVo, profile);
			if (!success) {
				// 转义后放入 JavaScript 字符串
				String oraMsg = PubFunc.toTrim(contractAccess.getOraMsg())
						.replace("\\", "\\\\").replace("'", "\\'")
						.replace("\r", "\\r").replace("\n", "\\n")
						.replace("</", "<\\/");
				msgStr = "<script>alert('"
						+ oraMsg
						+ "')</script>";
				// Set only on failure, so the redisplayed page keeps the unsaved new rows.
				form.setInsertList(insertList);;
			}
		}
		// Empty when the save succeeded or no rows were submitted.
		request.setAttribute("transMsg", msgStr);
		
		// Reuses the same form, so its paging state and search VO decide which list is shown after
		// the save.
		return listContractAccess(actionMapping, actionForm, request, response);
	}
}
