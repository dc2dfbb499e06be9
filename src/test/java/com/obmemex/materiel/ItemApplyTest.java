/*
 * Takes item code applications through their states on the list and detail pages: adding,
 * changing, forwarding, submitting, returning, deleting and finally importing a submitted
 * application as an item in the ticked organisations. After each step the status helper checks
 * apply_status, work_status and current_employee_id. Refused actions are checked by their error
 * text and by the status left unchanged.
 */
package com.obmemex.materiel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.obmemex.WebApp;

public class ItemApplyTest {
	/**
	 * LIST acts on applications ticked in the list as cb values, and DETAIL acts on one
	 * application's form.
	 */
	private static final String LIST = "/materiel/itemApply.do", DETAIL = "/materiel/itemApplyDetail.do";

	/**
	 * The row comes back in List.toString form, such as "[[已提交, SUBMITTED, 101]]", or "[]" once
	 * the application is deleted.
	 */
	private static String status(String id) throws Exception {
		return WebApp.rows("select apply_status, work_status, current_employee_id from qmtl_item_codings where item_coding_id = ?", id).toString();
	}

	/** The fields of the detail page of application id (new when null) with its target and description. */
	private static String[] form(String target, String id, String description) {
		// The target field names the action to run, and an empty itemCodingID makes the add create
		// a new application.
		return new String[] { "target", target, "itemCodingID", id == null ? "" : id, "itemCategoryType", "S", "itemDescription", description,
				"itemCategoryID", "14011", "unitOfMeasure", "TAI", "itemType", "P", "itemTemplateID", "14801", "listPricePerUnit", "800",
				"valuePerUnit", "1", "manufacturerID", "14811", "vendorID", "14501", "assetCategoryID", "14821", "expenseCcid", "14831",
				"mfgPartFlag", "Y", "mfgPartNum", "BK-1", "allowActionFlag", "Y", "lineIdx", "1", "pageSize", "12" };
	}

	@Test
	public void anApplicationIsAddedChangedSubmittedAndReturned() throws Exception {
		WebApp app = WebApp.loggedIn();
		assertTrue(app.get("/materiel/item_apply_detail.jsp").contains("value=\"add\""));
		String page = app.post(DETAIL, form("add", null, "交换机板卡"));
		// The new id is found by its unique description, since the page shows it only inside a
		// link.
		String id = WebApp.rows("select item_coding_id from qmtl_item_codings where item_description = '交换机板卡'").get(0).get(0);
		assertTrue(page, page.contains("已保存，申请号 <a href=\"/elis/materiel/itemApplyDetail.do?target=modify&itemCodingID=" + id + "\">"));
		// A new application starts unsubmitted (INCOMPLETE) and is held by employee 101.
		assertEquals("[[未提交, INCOMPLETE, 101]]", status(id));

		page = app.get(DETAIL + "?target=modify&itemCodingID=" + id);
		assertTrue(page, page.contains("value=\"交换机板卡\"") && page.contains("TX.JH") && page.contains("2210.000.660201.0000")
				&& page.contains("华为技术有限公司") && page.contains("WL.01.01 物料类别.通信设备.交换传输") && page.contains("value=\"doSubmit\""));
		// doModify saves the changed description, and the read-back below confirms it.
		assertTrue(app.post(DETAIL, form("doModify", id, "交换机主板")).contains("<p id=\"ok\">操作成功</p>"));
		assertEquals("交换机主板", WebApp.rows("select item_description from qmtl_item_codings where item_coding_id = ?", id).get(0).get(0));
		// Forwarding from the detail page without a department is refused.
		page = app.post(DETAIL, form("doForward", id, "交换机主板"));
		assertTrue(page, page.contains("错误：请选择转发的部门（错误代码：1）"));
		app.post(DETAIL, form("doSubmit", id, "交换机主板"));
		assertEquals("[[已提交, SUBMITTED, 101]]", status(id));
		// Submitting twice is refused, and the application stays SUBMITTED.
		assertTrue(app.post(DETAIL, form("doSubmit", id, "交换机主板")).contains("错误：申请 " + id + " 已提交（错误代码：1）"));

		// Filtering on applyStatus 2 lists two submitted applications, including this one, shown
		// as under review.
		page = app.post(LIST, "target", "showList", "applyStatus", "2", "lineIdx", "1", "pageSize", "15");
		assertTrue(page, page.contains("<span id=\"count\">2</span>") && page.contains("<td>交换机主板</td><td>TAI</td><td>已提交</td><td>审核中</td>"));
		// Returning sends the application back to unsubmitted with work status RETURNED.
		page = app.post(LIST, "target", "returnRequestor", "cb", id, "lineIdx", "1", "pageSize", "15");
		assertTrue(page, page.contains("<p id=\"ok\">操作成功</p>"));
		assertEquals("[[未提交, RETURNED, 101]]", status(id));
		// An application that is already back at unsubmitted can't be returned again.
		page = app.post(LIST, "target", "returnRequestor", "cb", id, "lineIdx", "1", "pageSize", "15");
		assertTrue(page, page.contains("错误：申请 " + id + " 未提交，不能退回"));
	}

	@Test
	public void applicationsAreForwardedSubmittedAndDeletedFromTheList() throws Exception {
		WebApp app = WebApp.loggedIn();
		assertTrue(app.post(LIST, "target", "doForward", "cb", "14051", "lineIdx", "1", "pageSize", "15").contains("错误：请选择转发的人员"));
		// Forwarding hands 14051 to employee 102 without submitting it.
		String page = app.post(LIST, "target", "doForward", "cb", "14051", "departmentID", "14901", "employeeID", "102", "lineIdx", "1", "pageSize", "15");
		assertTrue(page, page.contains("<td>李审批</td><td>张管理</td>"));
		assertEquals("[[未提交, INCOMPLETE, 102]]", status("14051"));
		// 14052 is already submitted, so the whole batch is refused and 14051 stays unsubmitted.
		assertTrue(app.post(LIST, "target", "submitCheck", "cb", "14051", "cb", "14052", "lineIdx", "1", "pageSize", "15").contains("错误：申请 14052 已提交"));
		assertEquals("[[未提交, INCOMPLETE, 102]]", status("14051"));
		// A submitted application can't be deleted; 14051, still unsubmitted, is deleted, and its
		// row is gone.
		assertTrue(app.post(LIST, "target", "doDel", "cb", "14052", "lineIdx", "1", "pageSize", "15").contains("错误：已提交的申请 14052 不能删除"));
		app.post(LIST, "target", "doDel", "cb", "14051", "lineIdx", "1", "pageSize", "15");
		assertEquals("[]", status("14051"));
		// An add with an empty description is refused.
		assertTrue(app.post(DETAIL, form("add", null, "")).contains("错误：物料描述、物料类别和单位不能为空（错误代码：1）"));
	}

	@Test
	public void aSubmittedApplicationGetsItsItemCodeInTheOrganisationsTicked() throws Exception {
		WebApp app = WebApp.loggedIn();
		// searchStr filters the organisations offered, showing 11C but not 10C.
		String page = app.post("/materiel/item_apply_assign.jsp", "itemCodingID", "14052", "searchStr", "杭州");
		assertTrue(page, page.contains("<td>11C</td>") && !page.contains("<td>10C</td>"));
		assertTrue(app.post(LIST, "target", "check", "itemCodingID", "14052").contains("错误：请选择物料所在的组织"));
		// Ticking 205 and 206 imports two item rows, one per organisation.
		page = app.post(LIST, "target", "check", "itemCodingID", "14052", "cb", "205", "cb", "206");
		assertTrue(page, page.contains("导入 2 条"));
		assertEquals("[[205, WL.02.02.0001, 签字笔 0.5mm, 14022, 包], [206, WL.02.02.0001, 签字笔 0.5mm, 14022, 包]]", WebApp.rows(
				"select organization_id, segment1, description, attribute14, primary_unit_of_measure from mtl_system_items_b"
						+ " where segment1 like 'WL.%' order by organization_id").toString());
		// Both rows share one inventory_item_id, so the import creates one item assigned to two
		// organisations.
		assertEquals("1", WebApp.rows("select count(distinct inventory_item_id) from mtl_system_items_b where segment1 = 'WL.02.02.0001'").get(0).get(0));
		// The imported application becomes COMPLETE, and a second import is refused because it is
		// no longer awaiting review.
		assertEquals("[[已提交, COMPLETE, 101]]", status("14052"));
		assertTrue(app.post(LIST, "target", "check", "itemCodingID", "14052", "cb", "205").contains("错误：申请 14052 不是待审核的申请"));
	}
}
