/*
 * Signs in and posts to the vendor actions and pages, then checks the rendered page and the
 * po_vendors, site, contact, bank use and vendor product rows. has and row are the two checks used
 * throughout: has asserts that every given text is on a page, row that a query yields exactly one
 * row. Refused saves are expected to come back on their own form with the entered values and a
 * message, while accepted ones land on the page of the saved record; several tests then confirm in
 * the database that a refused save changed nothing.
 */
package com.obmemex.vendor;

import static com.obmemex.WebApp.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.obmemex.WebApp;

/** Vendors: search, header, sites, contacts, banks, sites per operating unit, item categories, and the enterprise data page. */
public class VendorInfoTest {
	/**
	 * The header, site, contact and bank actions are all posted to this one path and chosen by
	 * targetAction.
	 */
	private static final String INFO = "/vendor/vendorInfo.do";

	/**
	 * Checks each text on its own, so a failure names the missing text and shows the whole page.
	 */
	private static void has(String page, String... texts) {
		for (String t : texts) {
			assertTrue(t + " in\n" + page, page.contains(t));
		}
	}

	/**
	 * Fails, with the query as message, unless exactly one row comes back, then returns that row.
	 */
	private static List<String> row(String sql, Object... args) throws Exception {
		List<List<String>> rows = rows(sql, args);
		assertEquals(sql, 1, rows.size());
		return rows.get(0);
	}

	@Test
	public void searchListFiltersByNameTypeAndItemCategory() throws Exception {
		WebApp app = WebApp.loggedIn();
		// A name fragment finds one vendor, shown with its type and grade, and the other vendor is
		// absent.
		String page = app.post(INFO, "targetAction", "searchList", "vendorName", "华通");
		has(page, "共 <span id=\"count\">1</span> 条", "杭州华通电子有限公司", "生产型厂商", "A级");
		assertFalse(page.contains("浙江信达"));
		page = app.post(INFO, "targetAction", "searchList", "vendorType", "AGENT");
		has(page, "浙江信达通信设备公司");
		assertFalse(page.contains("杭州华通"));
		// aboutProducts filters by item category 12001, leaving one vendor.
		has(app.post(INFO, "targetAction", "searchList", "aboutProducts", "12001"), "共 <span id=\"count\">1</span> 条", "杭州华通");
		// With no filter the count shown equals every row of po_vendors.
		has(app.get(INFO + "?targetAction=searchList"), "共 <span id=\"count\">" + rows("select count(*) from po_vendors").get(0).get(0) + "</span> 条");
	}

	@Test
	public void addHeaderSavesTheVendorAndShowsIt() throws Exception {
		String page = WebApp.loggedIn().post(INFO, "targetAction", "addHeader", "vendorName", "宁波海天网络公司", "vendorType", "VENDOR",
				"vendorClass", "B", "endDateActive", "2030-12-31", "vendorTypeConstruct", "Y", "corporate", "王海天");
		// The first two columns match, so the new vendor's number equals its id; construct type Y
		// lands in vendor_type2 and class B in vendor_level.
		List<String> v = row("select vendor_id, segment1, vendor_type_lookup_code, vendor_level, vendor_type2, corporate,"
				+ " to_char(end_date_active, 'YYYY-MM-DD') from po_vendors where vendor_name = ?", "宁波海天网络公司");
		assertEquals(List.of(v.get(0), v.get(0), "VENDOR", "B", "Y", "王海天", "2030-12-31"), v);
		has(page, "<span id=\"vendorNum\">" + v.get(1) + "</span>", "value=\"宁波海天网络公司\"", "<option value=\"B\" selected>");
	}

	@Test
	public void addHeaderRefusesAnEmptyOrTakenNameOnItsForm() throws Exception {
		WebApp app = WebApp.loggedIn();
		String vendors = rows("select count(*) from po_vendors").get(0).get(0);
		// Each refused add stays on the new-vendor form with its message: an empty name, a taken
		// name that keeps the entered corporate value, and an impossible date; the vendor count is
		// unchanged afterwards.
		has(app.post(INFO, "targetAction", "addHeader", "vendorName", ""), "<title>新增供应商", "供应商名称不能为空");
		has(app.post(INFO, "targetAction", "addHeader", "vendorName", "杭州华通电子有限公司", "corporate", "甲"),
				"<title>新增供应商", "供应商名称已存在：杭州华通电子有限公司", "value=\"甲\"");
		has(app.post(INFO, "targetAction", "addHeader", "vendorName", "新公司", "endDateActive", "2030-02-30x"), "日期格式不正确");
		assertEquals(vendors, rows("select count(*) from po_vendors").get(0).get(0));
	}

	@Test
	public void updateHeaderSavesTheChangesOrShowsWhyNot() throws Exception {
		WebApp app = WebApp.loggedIn();
		// An empty errorInfo div means no error was shown; vendorTypeAudit Y lands in
		// vendor_type4.
		has(app.post(INFO, "targetAction", "updateHeader", "vendorID", "12002", "vendorName", "浙江信达通信有限公司", "vendorType", "VENDOR",
				"vendorClass", "A", "vendorTypeAudit", "Y"), "value=\"浙江信达通信有限公司\"", "<div id=\"errorInfo\"></div>");
		assertEquals(List.of("浙江信达通信有限公司", "VENDOR", "A", "Y"),
				row("select vendor_name, vendor_type_lookup_code, vendor_level, vendor_type4 from po_vendors where vendor_id = 12002"));
		// Renaming to another vendor's name is refused.
		has(app.post(INFO, "targetAction", "updateHeader", "vendorID", "12002", "vendorName", "杭州华通电子有限公司"),
				"供应商名称已存在：杭州华通电子有限公司");
	}

	@Test
	public void addSiteSavesItAndShowsTheSitePage() throws Exception {
		WebApp app = WebApp.loggedIn();
		// No organisation is posted, yet the site is stored under org 204; the response is the new
		// site's page, carrying its id.
		String page = app.post(INFO, "targetAction", "addSite", "vendorID", "12002", "vendorSiteName", "宁波仓库", "purchasingSiteFlag", "Y",
				"paySiteFlag", "N", "addressDetail", "江北路9号", "cityName", "宁波", "countryCode", "CN", "shipToLocationID", "12002",
				"billToLocationID", "12001", "payCcid", "12001", "payGroupCode", "DOMESTIC");
		List<String> s = row("select vendor_site_id, org_id, pay_site_flag, address_line1, ship_to_location_id, pay_group_lookup_code"
				+ " from po_vendor_sites_all where vendor_site_code = '宁波仓库'");
		assertEquals(List.of("204", "N", "江北路9号", "12002", "DOMESTIC"), s.subList(1, 6));
		has(page, "<title>供应商地点", "name=\"vendorSiteID\" value=\"" + s.get(0) + "\"", "value=\"江北路9号\"");
		// The vendor header page then lists the new site beside the existing 杭州办事处.
		has(app.get("/vendor/vendor_header_info.jsp?vendorID=12002"), "宁波仓库", "杭州办事处");
		// A second site of the same name in that operating unit is refused on the new-site form.
		has(app.post(INFO, "targetAction", "addSite", "vendorID", "12002", "vendorSiteName", "宁波仓库"), "<title>新增供应商地点",
				"该业务实体下已有同名地点：宁波仓库");
	}

	@Test
	public void updateSiteSavesTheChanges() throws Exception {
		// The posted values show on the returned page, with the pay group selected, and match the
		// stored row.
		String page = WebApp.loggedIn().post(INFO, "targetAction", "updateSite", "vendorID", "12001", "vendorSiteID", "12001",
				"vendorSiteName", "杭州总部", "addressDetail", "文二路8号", "zipCode", "310012", "payGroupCode", "FOREIGN", "inactiveDate", "2030-01-01");
		has(page, "value=\"文二路8号\"", "<option value=\"FOREIGN\" selected>");
		assertEquals(List.of("文二路8号", "310012", "FOREIGN", "2030-01-01"), row("select address_line1, zip, pay_group_lookup_code,"
				+ " to_char(inactive_date, 'YYYY-MM-DD') from po_vendor_sites_all where vendor_site_id = 12001"));
	}

	@Test
	public void addContactListsItOnTheSitePage() throws Exception {
		WebApp app = WebApp.loggedIn();
		// telNumber is stored as phone; the second add returns the site page listing both new
		// contacts next to the existing 陈经理.
		app.post(INFO, "targetAction", "addContact", "vendorID", "12001", "vendorSiteID", "12001", "lastName", "李明", "telNumber", "87000001");
		String page = app.post(INFO, "targetAction", "addContact", "vendorID", "12001", "vendorSiteID", "12001", "lastName", "张红",
				"department", "财务部", "email", "zh@example.cn");
		has(page, "<title>供应商地点", ">陈经理</a>", ">李明</a>", ">张红</a>", "zh@example.cn");
		assertEquals(List.of("87000001"), row("select phone from po_vendor_contacts where last_name = '李明' and vendor_site_id = 12001"));
		// Without a last name the add stays on the new-contact form and keeps the title.
		has(app.post(INFO, "targetAction", "addContact", "vendorID", "12001", "vendorSiteID", "12001", "titleDesc", "会计"),
				"<title>新增联系人", "联系人姓名不能为空", "value=\"会计\"");
	}

	@Test
	public void updateContactSavesItOrStaysOnTheContact() throws Exception {
		WebApp app = WebApp.loggedIn();
		has(app.post(INFO, "targetAction", "updateContact", "vendorID", "12001", "vendorSiteID", "12001", "vendorContactID", "12001",
				"lastName", "陈总", "titleDesc", "总经理"), "<title>供应商地点", ">陈总</a>", "总经理");
		// The refused rename leaves the earlier saved name and title in the table.
		has(app.post(INFO, "targetAction", "updateContact", "vendorID", "12001", "vendorSiteID", "12001", "vendorContactID", "12001",
				"lastName", ""), "<title>联系人", "联系人姓名不能为空");
		assertEquals(List.of("陈总", "总经理"), row("select last_name, title from po_vendor_contacts where vendor_contact_id = 12001"));
	}

	@Test
	public void addBankKeepsOnePrimaryAccountPerSite() throws Exception {
		WebApp app = WebApp.loggedIn();
		// Adding a second primary account for the site clears the primary flag of the first, so
		// the stored flags become N and Y.
		app.post(INFO, "targetAction", "addBank", "vendorID", "12001", "vendorSiteID", "12001", "bankAccountCode", "12001",
				"mainAccountFlag", "Y", "startDay", "2024-01-01");
		String page = app.post(INFO, "targetAction", "addBank", "vendorID", "12001", "vendorSiteID", "12001", "bankAccountCode", "12002",
				"mainAccountFlag", "Y", "startDay", "2024-02-01");
		has(page, "<title>供应商地点", "1202020109000001", "3305016101000002", "中国建设银行");
		assertEquals(List.of(List.of("12001", "N", "2024-01-01"), List.of("12002", "Y", "2024-02-01")), rows("select external_bank_account_id,"
				+ " primary_flag, to_char(start_date, 'YYYY-MM-DD') from ap_bank_account_uses_all where vendor_site_id = 12001 order by 1"));
		// Adding an account the site already uses, or no account at all, is refused.
		has(app.post(INFO, "targetAction", "addBank", "vendorID", "12001", "vendorSiteID", "12001", "bankAccountCode", "12002"),
				"<title>新增银行账号", "该地点已分配此银行账号");
		has(app.post(INFO, "targetAction", "addBank", "vendorID", "12001", "vendorSiteID", "12001"), "银行账号不能为空");
	}

	@Test
	public void updateBankSavesItOrStaysOnTheAccount() throws Exception {
		WebApp app = WebApp.loggedIn();
		app.post(INFO, "targetAction", "addBank", "vendorID", "12001", "vendorSiteID", "12001", "bankAccountCode", "12001");
		// The single bank use is read back for its id, and row also asserts there is only one.
		String id = row("select bank_account_uses_id from ap_bank_account_uses_all").get(0);
		// An end date before the start date is refused and the account page stays.
		has(app.post(INFO, "targetAction", "updateBank", "vendorID", "12001", "vendorSiteID", "12001", "bankAccountUserID", id,
				"bankAccountCode", "12003", "startDay", "2024-01-01", "endDay", "2023-12-31"), "<title>银行账号", "结束日期不能早于开始日期");
		// A valid change lands on the site page with the new account number and end date, and the
		// one stored row now points at 12003 as primary.
		has(app.post(INFO, "targetAction", "updateBank", "vendorID", "12001", "vendorSiteID", "12001", "bankAccountUserID", id,
				"bankAccountCode", "12003", "mainAccountFlag", "Y", "endDay", "2026-12-31"), "<title>供应商地点", "1202020109000003", "2026-12-31");
		assertEquals(List.of("12003", "Y"), row("select external_bank_account_id, primary_flag from ap_bank_account_uses_all"));
	}

	@Test
	public void listInitVendorSiteOffersARowPerOperatingUnitWithItsDefaults() throws Exception {
		// One row per operating unit, 204 and 12001, each with an opOrgID field; the page carries
		// 12011 as a payCcid default and the vendor id.
		String page = WebApp.loggedIn().get("/vendor/vendorSite.do?method=listInitVendorSite&vendorId=12002");
		has(page, "name=\"opOrgID\" value=\"204\"", "name=\"opOrgID\" value=\"12001\"", "浙江公司宁波分公司", "name=\"payCcid\" size=\"6\" value=\"12011\"",
				"name=\"vendorId\" value=\"12002\"");
	}

	@Test
	public void siteDefaultsThatCannotBeReadFailTheSitePages() throws Exception {
		WebApp app = WebApp.loggedIn();
		// Renaming the system parameters table through rows makes the site defaults unreadable, so
		// the site list answers 500 without any row and the add-site page answers 500 too.
		rows("alter table ap_system_parameters_all rename to ap_system_parameters_old");
		String page = app.get("/vendor/vendorSite.do?method=listInitVendorSite&vendorId=12002");
		assertTrue(page, page.startsWith("500"));
		assertFalse(page, page.contains("name=\"opOrgID\""));
		page = app.get("/vendor/vendor_site_add.jsp?vendorID=12002");
		assertTrue(page, page.startsWith("500"));
	}

	@Test
	public void transVendorSiteSavesTheRowsWithAnAddress() throws Exception {
		WebApp app = WebApp.loggedIn();
		// Two site rows follow the vendor id, each as the same run of name/value pairs, the first
		// for org 204 and the second for 12001.
		String[] two = {"method", "transVendorSite", "vendorId", "12002",
				"vendorSiteId", "", "opOrgID", "204", "opOrgName", "浙江公司", "vendorSiteName", "杭州仓库", "payCcid", "12001", "prepayCcid", "",
				"purchasingSiteFlag", "Y", "paySiteFlag", "N", "addressDetail", "延安路5号", "zipCode", "", "shipToLocationID", "12002",
				"shipToLocationName", "", "billToLocationID", "", "billToLocationName", "", "payGroupCode", "DOMESTIC", "payGroupName", "",
				"vendorSiteId", "", "opOrgID", "12001", "opOrgName", "宁波", "vendorSiteName", "宁波仓库", "payCcid", "12011", "prepayCcid", "",
				"purchasingSiteFlag", "Y", "paySiteFlag", "Y", "addressDetail", "江北路9号", "zipCode", "", "shipToLocationID", "",
				"shipToLocationName", "", "billToLocationID", "", "billToLocationName", "", "payGroupCode", "", "payGroupName", ""};
		has(app.post("/vendor/vendorSite.do", two), "新增地点信息成功");
		// Both rows are stored with their own pay site flags; the id bound leaves out the vendor's
		// sites at 12002 or below.
		assertEquals(List.of(List.of("204", "杭州仓库", "N"), List.of("12001", "宁波仓库", "Y")), rows("select org_id, vendor_site_code,"
				+ " pay_site_flag from po_vendor_sites_all where vendor_id = 12002 and vendor_site_id > 12002 order by org_id"));
		// Element 21 is the first row's addressDetail value and element 13 its payCcid value; with
		// its address cleared the first row is left out, the second repeats the name 宁波仓库, so the
		// post is refused, the page echoes 宁波二库 and the count stays 2.
		two[21] = "";
		two[13] = "宁波二库";
		String page = app.post("/vendor/vendorSite.do", two);
		has(page, "该业务实体下已有同名地点：宁波仓库", "value=\"宁波二库\"");
		assertEquals("2", row("select count(*) from po_vendor_sites_all where vendor_id = 12002 and vendor_site_id > 12002").get(0));
	}

	@Test
	public void listVendorProdoctShowsTheVendorsCategories() throws Exception {
		// The one stored category row shows with its detail id, code and description, and
		// recordCount 1.
		has(WebApp.loggedIn().get("/vendor/vendorProduct.do?method=listVendorProdoct&vendorProductVo.vendorId=12001"),
				"name=\"delDetailId\" value=\"12001\"", "TX.JH", "通信交换设备", "name=\"recordCount\" value=\"1\"");
	}

	@Test
	public void transVendorProdoctUpdatesShownRowsAndAddsNewOnes() throws Exception {
		WebApp app = WebApp.loggedIn();
		// recordCount 1 makes the first row an update of stored row 12001 to category 12002; the
		// next row is added as 12003 and the all-blank last one is skipped.
		String page = app.post("/vendor/vendorProduct.do", "method", "transVendorProdoct", "vendorProductVo.vendorId", "12001", "recordCount", "1",
				"detailId", "12001", "itemCateDesc", "", "itemCateCode", "", "itemCateId", "12002",
				"detailId", "", "itemCateDesc", "", "itemCateCode", "", "itemCateId", "12003",
				"detailId", "", "itemCateDesc", "", "itemCateCode", "", "itemCateId", "");
		has(page, "增加成功", "TX.CS", "BG.YP");
		assertEquals(List.of(List.of("12002"), List.of("12003")), rows("select item_category_id from qpo_vendor_products where vendor_id = 12001 order by 1"));
		// With recordCount 0 the row is taken as new, and category 12002, already held, is refused
		// with the entered description shown again.
		has(app.post("/vendor/vendorProduct.do", "method", "transVendorProdoct", "vendorProductVo.vendorId", "12001", "recordCount", "0",
				"detailId", "", "itemCateDesc", "传输", "itemCateCode", "", "itemCateId", "12002"), "供应商已有此物品类别：12002", "传输");
	}

	@Test
	public void delVendorProdoctDeletesTheTickedRows() throws Exception {
		// Ticking the only stored row deletes it, so the table is empty afterwards.
		String page = WebApp.loggedIn().post("/vendor/vendorProduct.do", "method", "delVendorProdoct", "vendorProductVo.vendorId", "12001",
				"delDetailId", "12001");
		assertFalse(page, page.contains("delDetailId\" value=\"12001\""));
		assertTrue(rows("select 1 from qpo_vendor_products").isEmpty());
	}

	@Test
	public void vendorEntersMethodsComeBackToTheirListPage() throws Exception {
		WebApp app = WebApp.loggedIn();
		// Each method, opened by GET with no other parameter, returns the list page naming that
		// method in a field value.
		for (String m : new String[] {"listVendorEnters", "transVendorEnters", "deleteVendorEnters"}) {
			has(app.get("/vendor/vendorEnters.do?method=" + m), "<title>生产型厂商企业资料</title>", "value=\"" + m + "\"");
		}
	}
}
