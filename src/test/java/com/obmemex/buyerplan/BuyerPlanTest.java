/*
 * Drives buyerPlan.do, choosing each operation through targetAction, and checks both the returned
 * page and the rows left in qpo_buyer_plans and qpo_vendor_lawsuits. Each test starts from
 * loggedIn, so it sees only the plans and complaints it made itself. The helpers plan and lawsuit
 * create a record and return its id for the later steps.
 */
package com.obmemex.buyerplan;

import static com.obmemex.WebApp.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.obmemex.WebApp;

/** Buyer plans and vendor complaints: search, add, update, delete. */
public class BuyerPlanTest {
	private static final String BP = "/buyerplan/buyerPlan.do";

	/**
	 * Each text is checked on its own, and a failure message carries the whole page.
	 */
	private static void has(String page, String... texts) {
		for (String t : texts) {
			assertTrue(t + " in\n" + page, page.contains(t));
		}
	}

	/**
	 * Finds the new plan's id by its name, so names must be unique within one test.
	 */
	private static String plan(WebApp app, String name, String status) throws Exception {
		app.post(BP, "targetAction", "addBuyerPlanList", "planName", name, "maker", "101", "beginDate", "2024-01-01", "budgetAmount", "1000000",
				"amount", "880000", "projectFlag", "Y", "projectId", "12001", "projectMaker", "102", "status", status);
		return rows("select plan_id from qpo_buyer_plans where plan_name = ?", name).get(0).get(0);
	}

	private static String lawsuit(WebApp app, String vendor, String person) throws Exception {
		has(app.post(BP, "targetAction", "addVendorLawsuit", "vendorID", vendor, "lawsuitPersonID", person, "lawsuitType", "QUALITY",
				"lawsuitDate", "2024-05-10", "urgentExtent", "2", "lawsuitDesc", "板卡批量故障"), "供应商投诉已保存");
		// Takes the largest lawsuit_id as the new complaint's id, which holds only while ids grow
		// with each insert.
		return rows("select max(lawsuit_id) from qpo_vendor_lawsuits").get(0).get(0);
	}

	@Test
	public void addBuyerPlanListSavesThePlanWithItsSaveRate() throws Exception {
		WebApp app = WebApp.loggedIn();
		String id = plan(app, "传输设备集中采购", "NEW");
		// The save rate is derived, not posted: (1000000 - 880000) / 1000000 = 0.12, stored as 12.
		assertEquals(List.of("101", "1000000", "880000", "12", "Y", "12001", "102", "NEW"), rows("select plan_maker, budget_amount, amount,"
				+ " save_rate, project_flag, project_id, project_compelete, status from qpo_buyer_plans where plan_id = ?", id).get(0));
		// A non-numeric budget is refused with the value quoted, and the form keeps the name that
		// was entered.
		has(app.post(BP, "targetAction", "addBuyerPlanList", "planName", "办公用品采购", "budgetAmount", "5万"), "预算金额必须是数字：5万", "value=\"办公用品采购\"");
		has(app.post(BP, "targetAction", "addBuyerPlanList", "planName", "x", "projectFlag", "Y"), "重点项目必须选择项目");
		has(app.post(BP, "targetAction", "addBuyerPlanList", "planName", "办公用品采购", "maker", "102"), "买手计划已保存", "buyer_plan_update.jsp?planId=");
		assertEquals("2", rows("select count(*) from qpo_buyer_plans").get(0).get(0));
		// A name of 31 repeats (248 characters) must neither save nor show an empty error box, and
		// the count stays at 2.
		String page = app.post(BP, "targetAction", "addBuyerPlanList", "planName", "传输设备集中采购".repeat(31), "maker", "102");
		assertFalse(page, page.contains("买手计划已保存") || page.contains("<div id=\"errorMsg\"></div>"));
		assertEquals("2", rows("select count(*) from qpo_buyer_plans").get(0).get(0));
	}

	@Test
	public void searchBuyerPlanListFiltersByNameAndStatus() throws Exception {
		WebApp app = WebApp.loggedIn();
		plan(app, "传输设备集中采购", "NEW");
		plan(app, "办公用品采购", "COMPLETED");
		String page = app.post(BP, "targetAction", "searchBuyerPlanList", "pageSize", "10", "status", "COMPLETED");
		has(page, "共 <span id=\"count\">1</span> 条", "办公用品采购", "张管理", "省网传输扩容工程", "已完成");
		assertFalse(page.contains("传输设备集中采购"));
		// The name filter 采购 matches both plans, so the search is on part of the name.
		has(app.post(BP, "targetAction", "searchBuyerPlanList", "pageSize", "10", "planName", "采购"), "共 <span id=\"count\">2</span> 条");
	}

	@Test
	public void updateBuyerPlanListSavesTheChangesOrRefusesAnEmptyName() throws Exception {
		WebApp app = WebApp.loggedIn();
		String id = plan(app, "传输设备集中采购", "NEW");
		// With saveRate sent empty, the rate is worked out again: (1000000 - 900000) / 1000000
		// gives 10.
		has(app.post(BP, "targetAction", "updateBuyerPlanList", "planId", id, "planName", "传输设备采购", "maker", "102", "amount", "900000",
				"budgetAmount", "1000000", "saveRate", "", "status", "EXECUTING"), "买手计划已保存", "value=\"900000\"", "<option value=\"EXECUTING\" selected>");
		assertEquals(List.of("传输设备采购", "10", "EXECUTING"), rows("select plan_name, save_rate, status from qpo_buyer_plans").get(0));
		has(app.post(BP, "targetAction", "updateBuyerPlanList", "planId", id, "planName", ""), "计划名称不能为空");
	}

	@Test
	public void delBuyerPlanDeletesTheTickedPlansButNotACompletedOne() throws Exception {
		WebApp app = WebApp.loggedIn();
		String open = plan(app, "传输设备集中采购", "NEW"), done = plan(app, "办公用品采购", "COMPLETED");
		// cb carries the ticked plan id. The completed plan is refused by id, and both plans
		// remain.
		has(app.post(BP, "targetAction", "delBuyerPlan", "pageSize", "10", "cb", done), "已完成的买手计划不能删除：" + done, "共 <span id=\"count\">2</span> 条");
		has(app.post(BP, "targetAction", "delBuyerPlan", "pageSize", "10", "cb", open), "买手计划已删除", "共 <span id=\"count\">1</span> 条");
		assertEquals(List.of(List.of(done)), rows("select plan_id from qpo_buyer_plans"));
	}

	@Test
	public void addVendorLawsuitSavesANewComplaintOrRefusesOneWithoutVendor() throws Exception {
		WebApp app = WebApp.loggedIn();
		String id = lawsuit(app, "12001", "101");
		assertEquals(List.of("12001", "101", "QUALITY", "2024-05-10", "NEW"), rows("select vendor_id, lawsuit_person_id, lawsuit_type,"
				+ " to_char(lawsuit_date, 'YYYY-MM-DD'), work_status from qpo_vendor_lawsuits where lawsuit_id = ?", id).get(0));
		// Without a vendorID the complaint is refused, and the description that was entered is
		// shown again.
		has(app.post(BP, "targetAction", "addVendorLawsuit", "lawsuitType", "QUALITY", "lawsuitDesc", "无供应商"), "请选择被投诉的供应商", "无供应商");
	}

	@Test
	public void searchVendorLawsuitListShowsWhoMayActOnEach() throws Exception {
		WebApp app = WebApp.loggedIn();
		lawsuit(app, "12001", "101");
		lawsuit(app, "12002", "102");
		String page = app.post(BP, "targetAction", "searchVendorLawsuitList", "pageSize", "10");
		has(page, "共 <span id=\"count\">2</span> 条", "杭州华通电子有限公司", "浙江信达通信设备公司", "质量投诉");
		// (?s) lets . cross lines. Each row ends with an empty cell and then Y or N: Y for the
		// complaint by person 101 and N for the one by 102.
		assertTrue(page, page.matches("(?s).*张管理.*新建</td><td></td><td>Y</td>.*李审批.*新建</td><td></td><td>N</td>.*"));
		has(app.post(BP, "targetAction", "searchVendorLawsuitList", "pageSize", "10", "vendorID", "12002"), "共 <span id=\"count\">1</span> 条");
	}

	@Test
	public void updateVendorLawsuitSavesSubmitsAndClosesTheComplaint() throws Exception {
		WebApp app = WebApp.loggedIn();
		String id = lawsuit(app, "12001", "101");
		// form[11] is the employeeID value and form[13] is the flag value; the later steps change
		// only these two.
		String[] form = {"targetAction", "updateVendorLawsuit", "vendorLawsuitID", id, "vendorID", "12001", "lawsuitType", "QUALITY",
				"investigateInfo", "已核实", "employeeID", "", "flag", "2"};
		// With no handler chosen, the update is refused and the status stays 新建.
		has(app.post(BP, form), "请选择处理人", "<span id=\"status\">新建</span>");
		form[11] = "102";
		has(app.post(BP, form), "供应商投诉已保存", "<span id=\"status\">处理中</span>", "李审批");
		// Flag 3 moves the complaint to 已处理; after that, flag 1 is refused, and the row ends
		// CLOSED and submitted.
		form[13] = "3";
		has(app.post(BP, form), "<span id=\"status\">已处理</span>");
		form[13] = "1";
		has(app.post(BP, form), "投诉已处理完毕，不能修改");
		assertEquals(List.of("CLOSED", "Y", "102", "已核实"), rows("select work_status, work_submitted_flag, disposal_employee_id, investigate_info"
				+ " from qpo_vendor_lawsuits").get(0));
	}

	@Test
	public void delLawsuitListDeletesOnlyComplaintsNotSubmitted() throws Exception {
		WebApp app = WebApp.loggedIn();
		String kept = lawsuit(app, "12001", "101"), gone = lawsuit(app, "12002", "101");
		// Submitting kept with a handler (flag 2) marks it as submitted, so only gone can be
		// deleted.
		app.post(BP, "targetAction", "updateVendorLawsuit", "vendorLawsuitID", kept, "vendorID", "12001", "lawsuitType", "QUALITY",
				"employeeID", "102", "flag", "2");
		has(app.post(BP, "targetAction", "delLawsuitList", "pageSize", "10", "cb", kept), "已提交的供应商投诉不能删除：" + kept);
		has(app.post(BP, "targetAction", "delLawsuitList", "pageSize", "10", "cb", gone), "供应商投诉已删除", "共 <span id=\"count\">1</span> 条");
		assertEquals(List.of(List.of(kept)), rows("select lawsuit_id from qpo_vendor_lawsuits"));
	}
}
