// Stand-in: the PL/SQL package qpo_vendors_web_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import stubdb.Call;

public class QpoVendorsWebPkg {

	/** Get_Vendors_Information(vendor_id, number, name, type, level, item_category_id, project_type, end_date, OUT count, OUT cursor, OUT retcode, OUT message). */
	public static void getVendorsInformation(Call c) throws Exception {
		Q q = new Q("select v.vendor_id, v.segment1 vendor_number, v.vendor_name, v.vendor_type_lookup_code,"
				+ " t.description vendor_type_disp, to_char(v.end_date_active, 'YYYY-MM-DD') end_date_active,"
				+ " v.vendor_type1, v.vendor_type2, v.vendor_type3, v.vendor_type4, v.corporate, v.register_money,"
				+ " v.business_licence, v.master_business, v.master_identify, v.brief_introduction, v.homepage,"
				+ " v.vendor_level, l.displayed_field vendor_level_disp"
				+ " from po_vendors v left join po_lookup_codes t on t.lookup_type = 'VENDOR TYPE' and t.lookup_code = v.vendor_type_lookup_code"
				+ " left join po_lookup_codes l on l.lookup_type = 'QPO VENDOR LEVEL' and l.lookup_code = v.vendor_level where 1 = 1")
				.and("v.vendor_id = ?", c.num(1))
				.and("upper(v.segment1) like upper(?)", like(c.str(2)))
				.and("upper(v.vendor_name) like upper(?)", like(c.str(3)))
				.and("v.vendor_type_lookup_code = ?", c.str(4))
				.and("v.vendor_level = ?", c.str(5))
				.and("exists (select 1 from qpo_vendor_products p where p.vendor_id = v.vendor_id and p.item_category_id = ?)", c.num(6))
				.and("'Y' = case cast(? as varchar) when '1' then v.vendor_type1 when '2' then v.vendor_type2"
						+ " when '3' then v.vendor_type3 when '4' then v.vendor_type4 end", c.str(7))
				.and("(v.end_date_active is null or v.end_date_active >= ?)", date(c.str(8)));
		q.list(c, 9, " order by v.vendor_id");
	}

	/** Insert_Vendors_Row(name, user, OUT vendor_id, OUT vendor_number, type, end_date, 4 type flags, corporate, licence, register money, master business, identify, homepage, brief, level, OUT retcode, OUT message). */
	public static void insertVendorsRow(Call c) throws Exception {
		try {
			String error = vendorNameError(c, c.str(1), null);
			if (error != null) {
				fail(c, 19, 20, error);
				return;
			}
			long id = c.nextval("po_vendors_s");
			c.update("insert into po_vendors (vendor_id, segment1, vendor_name, created_by, creation_date) values (?, ?, ?, ?, sysdate)",
					id, String.valueOf(id), c.str(1).trim(), c.num(2));
			c.update(VENDOR_UPDATE, c.str(5), date(c.str(6)), c.str(7), c.str(8), c.str(9), c.str(10), c.str(11), c.str(12),
					c.str(13), c.str(14), c.str(15), c.str(16), c.str(17), c.str(18), c.num(2), id);
			c.out(3, id);
			c.out(4, String.valueOf(id));
			ok(c, 19, 20, null);
		} catch (IllegalArgumentException e) {
			fail(c, 19, 20, e.getMessage());
		}
	}

	/** Update_Vendors_Row(name, user, vendor_id, type, end_date, 4 type flags, corporate, licence, register money, master business, identify, homepage, brief, level, OUT retcode, OUT message). */
	public static void updateVendorsRow(Call c) throws Exception {
		try {
			Long id = c.num(3);
			String error = c.value("select 1 from po_vendors where vendor_id = ?", id) == null ? "供应商不存在：" + id
					: vendorNameError(c, c.str(1), id);
			if (error != null) {
				fail(c, 18, 19, error);
				return;
			}
			c.update("update po_vendors set vendor_name = ? where vendor_id = ?", c.str(1).trim(), id);
			c.update(VENDOR_UPDATE, c.str(4), date(c.str(5)), c.str(6), c.str(7), c.str(8), c.str(9), c.str(10), c.str(11),
					c.str(12), c.str(13), c.str(14), c.str(15), c.str(16), c.str(17), c.num(2), id);
			ok(c, 18, 19, null);
		} catch (IllegalArgumentException e) {
			fail(c, 18, 19, e.getMessage());
		}
	}

	/** Get_Vendors_Site_Information(vendor_id, vendor_site_id, org_id, OUT count, OUT cursor, OUT retcode, OUT message). */
	public static void getVendorsSiteInformation(Call c) throws Exception {
		new Q("select s.vendor_id, s.org_id, s.vendor_site_code, s.vendor_site_id, s.address_line1, s.city, s.zip, s.province,"
				+ " s.country, s.purchasing_site_flag, s.pay_site_flag, s.ship_to_location_id, sl.location_code ship_to_location_code,"
				+ " s.bill_to_location_id, bl.location_code bill_to_location_code, to_char(s.inactive_date, 'YYYY-MM-DD') inactive_date,"
				+ " s.payment_method_lookup_code, s.accts_pay_code_combination_id, s.prepay_code_combination_id,"
				+ " s.pay_group_lookup_code, s.county, s.supplier_notif_method"
				+ " from po_vendor_sites_all s left join hr_locations_v sl on sl.location_id = s.ship_to_location_id"
				+ " left join hr_locations_v bl on bl.location_id = s.bill_to_location_id where 1 = 1")
				.and("s.vendor_id = ?", c.num(1)).and("s.vendor_site_id = ?", c.num(2)).and("s.org_id = ?", c.num(3))
				.list(c, 4, " order by s.vendor_site_id");
	}

	/**
	 * Insert_Vendors_Site_Row(vendor_id, org_id, site_code, IN OUT vendor_site_id, user, purchasing flag, pay flag,
	 * address lines 1-4, city, state, zip, province, country, county, ship_to, bill_to, inactive_date, tax flag,
	 * pay ccid, prepay ccid, pay group, notif method, OUT retcode, OUT message).
	 */
	public static void insertVendorsSiteRow(Call c) throws Exception {
		try {
			String error = siteError(c, c.num(1), c.num(2), c.str(3), null);
			if (error != null) {
				fail(c, 26, 27, error);
				return;
			}
			long id = c.nextval("po_vendor_sites_s");
			c.update("insert into po_vendor_sites_all (vendor_site_id, vendor_id, org_id, tax_reporting_site_flag, address_line4, state,"
					+ " created_by, creation_date) values (?, ?, ?, ?, ?, ?, ?, sysdate)", id, c.num(1), c.num(2), c.str(21), c.str(11),
					c.str(13), c.num(5));
			c.update(SITE_UPDATE, c.str(3).trim(), c.str(6), c.str(7), c.str(8), c.str(9), c.str(10), c.str(12), c.str(14),
					c.str(15), c.str(16), c.str(17), c.num(18), c.num(19), date(c.str(20)), c.num(22), c.num(23), c.str(24),
					c.str(25), c.num(5), id);
			c.out(4, id);
			ok(c, 26, 27, null);
		} catch (IllegalArgumentException e) {
			fail(c, 26, 27, e.getMessage());
		}
	}

	/** Update_Vendors_Site_Row(vendor_id, vendor_site_id, site_code, user, purchasing flag, pay flag, address lines 1-4, city, zip, province, country, county, ship_to, bill_to, inactive_date, pay ccid, prepay ccid, pay group, notif method, OUT retcode, OUT message). */
	public static void updateVendorsSiteRow(Call c) throws Exception {
		try {
			Long id = c.num(2);
			Object org = c.value("select org_id from po_vendor_sites_all where vendor_site_id = ?", id);
			String error = org == null ? "供应商地点不存在：" + id : siteError(c, c.num(1), Long.valueOf(org.toString()), c.str(3), id);
			if (error != null) {
				fail(c, 23, 24, error);
				return;
			}
			c.update("update po_vendor_sites_all set address_line4 = ? where vendor_site_id = ?", c.str(10), id);
			c.update(SITE_UPDATE, c.str(3).trim(), c.str(5), c.str(6), c.str(7), c.str(8), c.str(9), c.str(11), c.str(12),
					c.str(13), c.str(14), c.str(15), c.num(16), c.num(17), date(c.str(18)), c.num(19), c.num(20), c.str(21),
					c.str(22), c.num(4), id);
			ok(c, 23, 24, null);
		} catch (IllegalArgumentException e) {
			fail(c, 23, 24, e.getMessage());
		}
	}

	/** Get_Vendors_Contact_Inf(vendor_site_id, vendor_contact_id, OUT count, OUT cursor, OUT retcode, OUT message). */
	public static void getVendorsContactInf(Call c) throws Exception {
		new Q("select vendor_site_id, vendor_contact_id, to_char(inactive_date, 'YYYY-MM-DD') inactive_date, last_name, title,"
				+ " area_code, phone, department, email_address, alt_area_code, alt_phone, fax_area_code, fax"
				+ " from po_vendor_contacts where 1 = 1")
				.and("vendor_site_id = ?", c.num(1)).and("vendor_contact_id = ?", c.num(2))
				.list(c, 3, " order by vendor_contact_id");
	}

	/** Insert_Vendor_Contact_Row(vendor_site_id, contact_id, user, inactive_date, last_name, title, area_code, phone, department, email, alt_area_code, alt_phone, fax_area_code, fax, OUT contact_id, OUT retcode, OUT message). */
	public static void insertVendorContactRow(Call c) throws Exception {
		try {
			String error = contactError(c, c.num(1), c.str(5));
			if (error != null) {
				fail(c, 16, 17, error);
				return;
			}
			long id = c.nextval("po_vendor_contacts_s");
			c.update("insert into po_vendor_contacts (vendor_contact_id, vendor_site_id, created_by, creation_date) values (?, ?, ?, sysdate)",
					id, c.num(1), c.num(3));
			contactUpdate(c, id, 3);
			c.out(15, id);
			ok(c, 16, 17, null);
		} catch (IllegalArgumentException e) {
			fail(c, 16, 17, e.getMessage());
		}
	}

	/** Update_Vendor_Contact_Row(vendor_site_id, contact_id, user, inactive_date, last_name, title, area_code, phone, department, email, alt_area_code, alt_phone, fax_area_code, fax, OUT retcode, OUT message). */
	public static void updateVendorContactRow(Call c) throws Exception {
		try {
			Long id = c.num(2);
			String error = c.value("select 1 from po_vendor_contacts where vendor_contact_id = ? and vendor_site_id = ?", id, c.num(1)) == null
					? "联系人不存在：" + id : contactError(c, c.num(1), c.str(5));
			if (error != null) {
				fail(c, 15, 16, error);
				return;
			}
			contactUpdate(c, id, 3);
			ok(c, 15, 16, null);
		} catch (IllegalArgumentException e) {
			fail(c, 15, 16, e.getMessage());
		}
	}

	/** Get_Vendors_Bank_Inf(vendor_id, org_id, vendor_site_id, bank_account_uses_id, OUT count, OUT cursor, OUT retcode, OUT message). */
	public static void getVendorsBankInf(Call c) throws Exception {
		new Q("select u.bank_account_uses_id, u.external_bank_account_id, to_char(u.start_date, 'YYYY-MM-DD') start_date,"
				+ " to_char(u.end_date, 'YYYY-MM-DD') end_date, u.primary_flag, a.bank_account_name, a.bank_account_num, b.bank_name,"
				+ " b.bank_branch_name, b.bank_number, b.bank_num, a.currency_code"
				+ " from ap_bank_account_uses_all u join ap_bank_accounts_all a on a.bank_account_id = u.external_bank_account_id"
				+ " left join ap_bank_branches b on b.bank_branch_id = a.bank_branch_id where 1 = 1")
				.and("u.vendor_id = ?", c.num(1)).and("u.org_id = ?", c.num(2)).and("u.vendor_site_id = ?", c.num(3))
				.and("u.bank_account_uses_id = ?", c.num(4)).list(c, 5, " order by u.bank_account_uses_id");
	}

	/** Get_Bank_Information(org_id, vendor_id, bank_account_num, OUT count, OUT cursor, OUT retcode, OUT message): the suppliers' bank accounts to choose from. */
	public static void getBankInformation(Call c) throws Exception {
		new Q("select a.bank_account_id, a.bank_account_name, a.bank_account_num, a.currency_code, a.description, b.bank_num,"
				+ " b.bank_branch_name, b.bank_name, b.bank_number from ap_bank_accounts_all a"
				+ " left join ap_bank_branches b on b.bank_branch_id = a.bank_branch_id where a.account_type = 'SUPPLIER'")
				.and("(a.org_id is null or a.org_id = ?)", c.num(1)).and("a.bank_account_num like ?", like(c.str(3)))
				.list(c, 4, " order by a.bank_account_num");
	}

	/** Insert_Vendor_Bank_Row(OUT bank_account_uses_id, org_id, user, vendor_id, vendor_site_id, bank_account_id, start, end, primary_flag, OUT retcode, OUT message). */
	public static void insertVendorBankRow(Call c) throws Exception {
		try {
			String error = bankError(c, c.num(5), c.str(6), null, c.str(7), c.str(8));
			if (error != null) {
				fail(c, 10, 11, error);
				return;
			}
			long id = c.nextval("ap_bank_account_uses_s");
			c.update("insert into ap_bank_account_uses_all (bank_account_uses_id, org_id, vendor_id, vendor_site_id, created_by, creation_date)"
					+ " values (?, ?, ?, ?, ?, sysdate)", id, c.num(2), c.num(4), c.num(5), c.num(3));
			bankUpdate(c, id);
			c.out(1, id);
			ok(c, 10, 11, null);
		} catch (IllegalArgumentException e) {
			fail(c, 10, 11, e.getMessage());
		}
	}

	/** Update_Vendor_Bank_Row(bank_account_uses_id, org_id, user, vendor_id, vendor_site_id, bank_account_id, start, end, primary_flag, OUT retcode, OUT message). */
	public static void updateVendorBankRow(Call c) throws Exception {
		try {
			Long id = c.num(1);
			String error = c.value("select 1 from ap_bank_account_uses_all where bank_account_uses_id = ?", id) == null
					? "银行账号分配不存在：" + id : bankError(c, c.num(5), c.str(6), id, c.str(7), c.str(8));
			if (error != null) {
				fail(c, 10, 11, error);
				return;
			}
			bankUpdate(c, id);
			ok(c, 10, 11, null);
		} catch (IllegalArgumentException e) {
			fail(c, 10, 11, e.getMessage());
		}
	}

	/** Get_Bill_To_Locations(location_id, org_id, OUT count, OUT cursor, OUT retcode, OUT message). */
	public static void getBillToLocations(Call c) throws Exception {
		new Q("select location_id, description, location_code from hr_locations_v where bill_to_site_flag = 'Y'"
				+ " and (inactive_date is null or inactive_date > sysdate)").and("location_id = ?", c.num(1))
				.list(c, 3, " order by location_code");
	}

	/** Get_Ship_To_Locations(location_id, org_id, OUT count, OUT cursor, OUT retcode, OUT message). */
	public static void getShipToLocations(Call c) throws Exception {
		new Q("select location_id, description, location_code from hr_locations_v where ship_to_site_flag = 'Y'"
				+ " and (inactive_date is null or inactive_date > sysdate)").and("location_id = ?", c.num(1))
				.list(c, 3, " order by location_code");
	}

	/** Get_Country_Information(country_code, OUT count, OUT cursor, OUT retcode, OUT message). */
	public static void getCountryInformation(Call c) throws Exception {
		new Q("select territory_code country_code, territory_short_name country_name from fnd_territories_vl where 1 = 1")
				.and("territory_code = ?", c.str(1)).list(c, 2, " order by territory_code");
	}

	/** Get_Pay_Groups(lookup_code, OUT count, OUT cursor, OUT retcode, OUT message). */
	public static void getPayGroups(Call c) throws Exception {
		lookups(c, "PAY GROUP");
	}

	/** Get_Vendors_Level_Information(lookup_code, OUT count, OUT cursor, OUT retcode, OUT message). */
	public static void getVendorsLevelInformation(Call c) throws Exception {
		lookups(c, "QPO VENDOR LEVEL");
	}

	/** Get_Vendors_Type_Information(lookup_code, OUT count, OUT cursor, OUT retcode, OUT message). */
	public static void getVendorsTypeInformation(Call c) throws Exception {
		lookups(c, "VENDOR TYPE");
	}

	/** Get_Vendor_Initialize(org_id, OUT pay ccid, OUT prepay ccid, OUT pay group code, OUT pay group description, OUT retcode, OUT message): the defaults of a new site in an operating unit. */
	public static void getVendorInitialize(Call c) throws Exception {
		ResultSet rs = c.query("select p.accts_pay_code_combination_id, p.prepay_code_combination_id, p.vendor_pay_group_lookup_code,"
				+ " l.description from ap_system_parameters_all p left join po_lookup_codes l on l.lookup_type = 'PAY GROUP'"
				+ " and l.lookup_code = p.vendor_pay_group_lookup_code where p.org_id = ?", c.num(1));
		if (!rs.next()) {
			fail(c, 6, 7, "业务实体未设置应付系统参数：" + c.str(1));
			return;
		}
		for (int k = 1; k <= 4; k++) {
			c.out(k + 1, rs.getString(k));
		}
		ok(c, 6, 7, null);
	}

	/** get_vendor_products_list(vendor_id, OUT count, OUT cursor, OUT retcode, OUT message). */
	public static void getVendorProductsList(Call c) throws Exception {
		new Q("select p.detail_id, p.vendor_id, m.description category_desc, p.item_category_id, p.item_category_type,"
				+ " m.segment1 || '.' || m.segment2 category_code from qpo_vendor_products p"
				+ " left join mtl_categories_vl m on m.category_id = p.item_category_id where 1 = 1")
				.and("p.vendor_id = ?", c.num(1)).list(c, 2, " order by p.detail_id");
	}

	/** Insert_Vendor_Products(vendor_id, detail_id, user, item_category_id, item_category_type, OUT retcode, OUT message). */
	public static void insertVendorProducts(Call c) throws Exception {
		String error = productError(c, c.num(1), c.num(4), null);
		if (error != null) {
			fail(c, 6, 7, error);
			return;
		}
		c.update("insert into qpo_vendor_products (detail_id, vendor_id, item_category_id, item_category_type, created_by, creation_date)"
				+ " values (?, ?, ?, ?, ?, sysdate)", c.nextval("qpo_vendor_products_s"), c.num(1), c.num(4), c.str(5), c.num(3));
		ok(c, 6, 7, null);
	}

	/** Update_Vendor_Products(vendor_id, detail_id, user, item_category_id, item_category_type, OUT retcode, OUT message). */
	public static void updateVendorProducts(Call c) throws Exception {
		String error = c.value("select 1 from qpo_vendor_products where detail_id = ?", c.num(2)) == null
				? "供应商物品类别不存在：" + c.str(2) : productError(c, c.num(1), c.num(4), c.num(2));
		if (error != null) {
			fail(c, 6, 7, error);
			return;
		}
		c.update("update qpo_vendor_products set item_category_id = ?, item_category_type = ?, last_updated_by = ?,"
				+ " last_update_date = sysdate where detail_id = ?", c.num(4), c.str(5), c.num(3), c.num(2));
		ok(c, 6, 7, null);
	}

	/** delete_vendor_products(detail_id, OUT retcode, OUT message). */
	public static void deleteVendorProducts(Call c) throws Exception {
		if (c.update("delete from qpo_vendor_products where detail_id = ?", c.num(1)) == 0) {
			fail(c, 2, 3, "供应商物品类别不存在：" + c.str(1));
			return;
		}
		ok(c, 2, 3, null);
	}

	// ---- helpers of this package's stand-ins (also used by QpoAssessWebPkg, QpoBuyerPlanPkg, QpoVendorLawsuitPkg)

	private static final String VENDOR_UPDATE = "update po_vendors set vendor_type_lookup_code = ?, end_date_active = ?,"
			+ " vendor_type1 = ?, vendor_type2 = ?, vendor_type3 = ?, vendor_type4 = ?, corporate = ?, business_licence = ?,"
			+ " register_money = ?, master_business = ?, master_identify = ?, homepage = ?, brief_introduction = ?, vendor_level = ?,"
			+ " last_updated_by = ?, last_update_date = sysdate where vendor_id = ?";

	private static final String SITE_UPDATE = "update po_vendor_sites_all set vendor_site_code = ?, purchasing_site_flag = ?,"
			+ " pay_site_flag = ?, address_line1 = ?, address_line2 = ?, address_line3 = ?, city = ?, zip = ?, province = ?, country = ?,"
			+ " county = ?, ship_to_location_id = ?, bill_to_location_id = ?, inactive_date = ?, accts_pay_code_combination_id = ?,"
			+ " prepay_code_combination_id = ?, pay_group_lookup_code = ?, supplier_notif_method = ?, last_updated_by = ?,"
			+ " last_update_date = sysdate where vendor_site_id = ?";

	private static String vendorNameError(Call c, String name, Long self) throws Exception {
		if (name == null || name.trim().isEmpty()) {
			return "供应商名称不能为空";
		}
		Object other = c.value("select vendor_id from po_vendors where upper(vendor_name) = upper(?) and vendor_id <> ?",
				name.trim(), self == null ? -1L : self);
		return other == null ? null : "供应商名称已存在：" + name.trim();
	}

	private static String siteError(Call c, Long vendorId, Long orgId, String code, Long self) throws Exception {
		if (c.value("select 1 from po_vendors where vendor_id = ?", vendorId) == null) {
			return "供应商不存在：" + vendorId;
		}
		if (code == null || code.trim().isEmpty()) {
			return "地点名称不能为空";
		}
		return c.value("select 1 from po_vendor_sites_all where vendor_id = ? and org_id = ? and upper(vendor_site_code) = upper(?)"
				+ " and vendor_site_id <> ?", vendorId, orgId, code.trim(), self == null ? -1L : self) == null ? null
						: "该业务实体下已有同名地点：" + code.trim();
	}

	private static String contactError(Call c, Long siteId, String lastName) throws Exception {
		if (c.value("select 1 from po_vendor_sites_all where vendor_site_id = ?", siteId) == null) {
			return "供应商地点不存在：" + siteId;
		}
		return lastName == null ? "联系人姓名不能为空" : null;
	}

	/** Writes arguments 4 (inactive date) to 14 of the contact calls, and the user of argument userK. */
	private static void contactUpdate(Call c, long id, int userK) throws Exception {
		c.update("update po_vendor_contacts set inactive_date = ?, last_name = ?, title = ?, area_code = ?, phone = ?, department = ?,"
				+ " email_address = ?, alt_area_code = ?, alt_phone = ?, fax_area_code = ?, fax = ?, last_updated_by = ?,"
				+ " last_update_date = sysdate where vendor_contact_id = ?", date(c.str(4)), c.str(5), c.str(6), c.str(7), c.str(8),
				c.str(9), c.str(10), c.str(11), c.str(12), c.str(13), c.str(14), c.num(userK), id);
	}

	private static String bankError(Call c, Long siteId, String account, Long self, String start, String end) throws Exception {
		if (account == null) {
			return "银行账号不能为空";
		}
		Long accountId = number(account, "银行账号").longValue();
		if (c.value("select 1 from ap_bank_accounts_all where bank_account_id = ?", accountId) == null) {
			return "银行账号不存在：" + account;
		}
		if (c.value("select 1 from ap_bank_account_uses_all where vendor_site_id = ? and external_bank_account_id = ?"
				+ " and bank_account_uses_id <> ?", siteId, accountId, self == null ? -1L : self) != null) {
			return "该地点已分配此银行账号";
		}
		java.sql.Date from = date(start), to = date(end);
		return from != null && to != null && to.before(from) ? "结束日期不能早于开始日期" : null;
	}

	/** Writes arguments 6 (account) to 9 (primary flag) of the bank calls; a primary account makes the site's others secondary. */
	private static void bankUpdate(Call c, long id) throws Exception {
		String primary = "Y".equalsIgnoreCase(c.str(9)) ? "Y" : "N";
		if (primary.equals("Y")) {
			c.update("update ap_bank_account_uses_all set primary_flag = 'N' where vendor_site_id = ? and bank_account_uses_id <> ?",
					c.num(5), id);
		}
		c.update("update ap_bank_account_uses_all set external_bank_account_id = ?, start_date = ?, end_date = ?, primary_flag = ?,"
				+ " last_updated_by = ?, last_update_date = sysdate where bank_account_uses_id = ?", number(c.str(6), "银行账号"),
				date(c.str(7)), date(c.str(8)), primary, c.num(3), id);
	}

	private static String productError(Call c, Long vendorId, Long categoryId, Long self) throws Exception {
		if (c.value("select 1 from mtl_categories_vl where category_id = ?", categoryId) == null) {
			return "物品类别不存在：" + categoryId;
		}
		return c.value("select 1 from qpo_vendor_products where vendor_id = ? and item_category_id = ? and detail_id <> ?",
				vendorId, categoryId, self == null ? -1L : self) == null ? null : "供应商已有此物品类别：" + categoryId;
	}

	/** Rows of po_lookup_codes of a type for the lookup calls (lookup_code, OUT count, OUT cursor, OUT retcode, OUT message). */
	static void lookups(Call c, String type) throws Exception {
		new Q("select lookup_code, displayed_field, nvl(description, displayed_field) description from po_lookup_codes"
				+ " where lookup_type = '" + type + "'").and("lookup_code = ?", c.str(1)).list(c, 2, " order by lookup_code");
	}

	/** '%text%' for a like filter, or null. */
	static String like(String s) {
		return s == null ? null : "%" + s.trim() + "%";
	}

	/** A date typed as yyyy-mm-dd (or with '/', or with a time after it), or null for none. */
	static java.sql.Date date(String s) {
		if (s == null || s.trim().isEmpty()) {
			return null;
		}
		String[] ymd = s.trim().replace('/', '-').split(" ")[0].split("-");
		try {
			return java.sql.Date.valueOf(java.time.LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2])));
		} catch (RuntimeException e) {
			throw new IllegalArgumentException("日期格式不正确：" + s);
		}
	}

	/** A number typed in a field, or null for none. */
	static BigDecimal number(String s, String field) {
		if (s == null || s.trim().isEmpty()) {
			return null;
		}
		try {
			return new BigDecimal(s.trim());
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException(field + "必须是数字：" + s);
		}
	}

	static void ok(Call c, int retcodeK, int messageK, String message) {
		c.out(retcodeK, 0);
		c.out(messageK, message);
	}

	static void fail(Call c, int retcodeK, int messageK, String message) {
		c.out(retcodeK, 1);
		c.out(messageK, message);
	}

	/** A query whose filters are added only for the values given. */
	static final class Q {
		private final StringBuilder sql;
		private final List<Object> args = new ArrayList<>();

		Q(String sql) {
			this.sql = new StringBuilder(sql);
		}

		Q and(String condition, Object value) {
			if (value != null) {
				sql.append(" and ").append(condition);
				for (int i = condition.indexOf('?'); i >= 0; i = condition.indexOf('?', i + 1)) {
					args.add(value);
				}
			}
			return this;
		}

		/** Sets OUT countK to the number of rows, countK + 1 to the rows, countK + 2 to 0 and countK + 3 to no message. */
		void list(Call c, int countK, String orderBy) throws Exception {
			ResultSet rs = c.query(sql + orderBy, args.toArray());
			rs.last();
			c.out(countK, rs.getRow());
			rs.beforeFirst();
			c.out(countK + 1, rs);
			ok(c, countK + 2, countK + 3, null);
		}
	}
}
