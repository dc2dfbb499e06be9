-- Vendors, vendor assessment and buyer plans: lookups, locations, banks, categories, sample vendors and assessment forms, and the menu.
INSERT INTO hr_operating_units (organization_id, name, business_group_id, date_from, set_of_books_id) VALUES (204, '浙江公司', 0, DATE '2000-01-01', 1);
INSERT INTO hr_operating_units (organization_id, name, business_group_id, date_from, set_of_books_id) VALUES (12001, '浙江公司宁波分公司', 0, DATE '2000-01-01', 1);
INSERT INTO ap_system_parameters_all (org_id, accts_pay_code_combination_id, prepay_code_combination_id, vendor_pay_group_lookup_code) VALUES (204, 12001, 12002, 'DOMESTIC');
INSERT INTO ap_system_parameters_all (org_id, accts_pay_code_combination_id, prepay_code_combination_id, vendor_pay_group_lookup_code) VALUES (12001, 12011, 12012, 'DOMESTIC');

INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field, description) VALUES ('VENDOR TYPE', 'VENDOR', '供应商', '一般供应商');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field, description) VALUES ('VENDOR TYPE', 'MANUFACTURER', '生产商', '生产型厂商');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field, description) VALUES ('VENDOR TYPE', 'AGENT', '代理商', '代理商');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field, description) VALUES ('PAY GROUP', 'DOMESTIC', '国内', '国内供应商');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field, description) VALUES ('PAY GROUP', 'FOREIGN', '国外', '国外供应商');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field, description) VALUES ('QPO VENDOR LEVEL', 'A', 'A级', 'A级供应商');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field, description) VALUES ('QPO VENDOR LEVEL', 'B', 'B级', 'B级供应商');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field, description) VALUES ('QPO VENDOR LEVEL', 'C', 'C级', 'C级供应商');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field, description) VALUES ('QPO ASSESS TYPE', 'QUALITY', '质量', '产品质量');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field, description) VALUES ('QPO ASSESS TYPE', 'PRICE', '价格', '价格水平');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field, description) VALUES ('QPO ASSESS TYPE', 'SERVICE', '服务', '售后服务');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field, description) VALUES ('QPO ASSESS STATUS', 'ENTERED', '录入中', '考核录入中');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field, description) VALUES ('QPO ASSESS STATUS', 'COMPLETED', '已完成', '考核已完成');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field, description) VALUES ('QPO LAWSUIT TYPE', 'QUALITY', '质量投诉', '产品质量投诉');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field, description) VALUES ('QPO LAWSUIT TYPE', 'DELIVERY', '交货投诉', '交货延误投诉');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field, description) VALUES ('QPO LAWSUIT TYPE', 'SERVICE', '服务投诉', '服务态度投诉');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field, description) VALUES ('QPO LAWSUIT STATUS', 'NEW', '新建', '新建');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field, description) VALUES ('QPO LAWSUIT STATUS', 'SUBMITTED', '处理中', '已提交处理');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field, description) VALUES ('QPO LAWSUIT STATUS', 'CLOSED', '已处理', '处理完毕');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field, description) VALUES ('QPO BUYER PLAN STATUS', 'NEW', '新建', '新建');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field, description) VALUES ('QPO BUYER PLAN STATUS', 'EXECUTING', '执行中', '执行中');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field, description) VALUES ('QPO BUYER PLAN STATUS', 'COMPLETED', '已完成', '已完成');

INSERT INTO hr_locations_v (location_id, location_code, description, bill_to_site_flag, ship_to_site_flag, receiving_site_flag) VALUES (12001, 'ZJ-HQ', '浙江公司本部', 'Y', 'Y', 'Y');
INSERT INTO hr_locations_v (location_id, location_code, description, bill_to_site_flag, ship_to_site_flag, receiving_site_flag) VALUES (12002, 'ZJ-WH', '浙江公司省库', 'N', 'Y', 'Y');
INSERT INTO fnd_territories_vl (territory_code, territory_short_name) VALUES ('CN', '中国');
INSERT INTO fnd_territories_vl (territory_code, territory_short_name) VALUES ('US', '美国');
INSERT INTO ap_bank_branches (bank_branch_id, bank_name, bank_branch_name, bank_num, bank_number) VALUES (12001, '中国工商银行', '杭州分行', '102331', '102331000012');
INSERT INTO ap_bank_branches (bank_branch_id, bank_name, bank_branch_name, bank_num, bank_number) VALUES (12002, '中国建设银行', '杭州分行', '105331', '105331000018');
INSERT INTO ap_bank_accounts_all (bank_account_id, bank_account_name, bank_account_num, bank_branch_id, currency_code, description, account_type, org_id) VALUES (12001, '华通电子基本户', '1202020109000001', 12001, 'CNY', '华通电子人民币基本户', 'SUPPLIER', 204);
INSERT INTO ap_bank_accounts_all (bank_account_id, bank_account_name, bank_account_num, bank_branch_id, currency_code, description, account_type, org_id) VALUES (12002, '华通电子一般户', '3305016101000002', 12002, 'CNY', '华通电子人民币一般户', 'SUPPLIER', 204);
INSERT INTO ap_bank_accounts_all (bank_account_id, bank_account_name, bank_account_num, bank_branch_id, currency_code, description, account_type, org_id) VALUES (12003, '信达通信基本户', '1202020109000003', 12001, 'CNY', '信达通信人民币基本户', 'SUPPLIER', NULL);
INSERT INTO mtl_categories_vl (category_id, segment1, segment2, description, structure_id) VALUES (12001, 'TX', 'JH', '通信交换设备', 101);
INSERT INTO mtl_categories_vl (category_id, segment1, segment2, description, structure_id) VALUES (12002, 'TX', 'CS', '通信传输设备', 101);
INSERT INTO mtl_categories_vl (category_id, segment1, segment2, description, structure_id) VALUES (12003, 'BG', 'YP', '办公用品', 101);
INSERT INTO pa_projects_all (project_id, name, segment1, org_id, project_status_code, template_flag) VALUES (12001, '省网传输扩容工程', 'P12001', 204, 'APPROVED', 'N');
INSERT INTO pa_projects_all (project_id, name, segment1, org_id, project_status_code, template_flag) VALUES (12002, '本部办公楼改造工程', 'P12002', 204, 'APPROVED', 'N');

-- two vendors with a site each
INSERT INTO po_vendors (vendor_id, segment1, vendor_name, vendor_type_lookup_code, vendor_level, vendor_type1, vendor_type2, corporate, register_money, homepage, creation_date) VALUES (12001, '12001', '杭州华通电子有限公司', 'MANUFACTURER', 'A', 'Y', 'N', '陈华通', '500万元', 'www.huatong.example', DATE '2020-01-01');
INSERT INTO po_vendors (vendor_id, segment1, vendor_name, vendor_type_lookup_code, vendor_level, vendor_type1, vendor_type2, corporate, register_money, creation_date) VALUES (12002, '12002', '浙江信达通信设备公司', 'AGENT', 'B', 'N', 'Y', '周信达', '200万元', DATE '2020-01-01');
INSERT INTO po_vendor_sites_all (vendor_site_id, vendor_id, org_id, vendor_site_code, purchasing_site_flag, pay_site_flag, address_line1, city, province, country, ship_to_location_id, bill_to_location_id, pay_group_lookup_code) VALUES (12001, 12001, 204, '杭州总部', 'Y', 'Y', '文三路100号', '杭州', '浙江', 'CN', 12001, 12001, 'DOMESTIC');
INSERT INTO po_vendor_sites_all (vendor_site_id, vendor_id, org_id, vendor_site_code, purchasing_site_flag, pay_site_flag, address_line1, city, province, country, ship_to_location_id, bill_to_location_id, pay_group_lookup_code) VALUES (12002, 12002, 204, '杭州办事处', 'Y', 'Y', '环城北路8号', '杭州', '浙江', 'CN', 12002, 12001, 'DOMESTIC');
INSERT INTO po_vendor_contacts (vendor_contact_id, vendor_site_id, last_name, title, phone, department) VALUES (12001, 12001, '陈经理', '销售经理', '0571-88000001', '销售部');
INSERT INTO qpo_vendor_products (detail_id, vendor_id, item_category_id, item_category_type) VALUES (12001, 12001, 12001, 'C');

-- assessment standards and a form of two items
INSERT INTO qpo_assess_standards (assess_id, assess_content, assess_type, marks, mark_rules, start_date_active) VALUES (12001, '产品合格率', 'QUALITY', 40, '合格率每低1%扣2分', DATE '2020-01-01');
INSERT INTO qpo_assess_standards (assess_id, assess_content, assess_type, marks, mark_rules, start_date_active) VALUES (12002, '按期交货率', 'SERVICE', 30, '每延误一次扣5分', DATE '2020-01-01');
INSERT INTO qpo_assess_headers (header_id, assess_name, version, preparer_id, grade_spec1, grade_spec2, start_date_active) VALUES (12001, '年度供应商考核表', 1, 101, '90分以上为优秀', '60分以下为不合格', DATE '2020-01-01');
INSERT INTO qpo_assess_lines (detail_id, header_id, line_num, assess_content, assess_type, marks, mark_rules) VALUES (12001, 12001, 1, '产品合格率', 'QUALITY', 40, '合格率每低1%扣2分');
INSERT INTO qpo_assess_lines (detail_id, header_id, line_num, assess_content, assess_type, marks, mark_rules) VALUES (12002, 12001, 2, '按期交货率', 'SERVICE', 30, '每延误一次扣5分');

-- menu: group 12, navigators 1201-1203, menus 12001-12013
INSERT INTO qmenu_titlebar (groupid, name, sequence, enabled_flag) VALUES (12, '供应商管理', 12, 'Y');
INSERT INTO qmenu_navigator (navid, groupid, name, sequence, enabled_flag) VALUES (1201, 12, '供应商资料', 1, 'Y');
INSERT INTO qmenu_navigator (navid, groupid, name, sequence, enabled_flag) VALUES (1202, 12, '供应商考核', 2, 'Y');
INSERT INTO qmenu_navigator (navid, groupid, name, sequence, enabled_flag) VALUES (1203, 12, '买手计划与投诉', 3, 'Y');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (12001, 1201, '供应商查询', 1, '/vendor/vendorInfo.do?targetAction=searchList');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (12002, 1201, '新增供应商', 2, '/vendor/vendor_header_add.jsp');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (12003, 1201, '生产型厂商企业资料', 3, '/vendor/vendorEnters.do?method=listVendorEnters');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (12004, 1202, '考核标准', 1, '/vendorassess/assessStandardInfo.do?targetAction=searchList');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (12005, 1202, '新增考核标准', 2, '/vendorassess/assess_standard_add.jsp');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (12006, 1202, '考核表', 3, '/vendorassess/vendorAssess.do?targetAction=searchAssessHeaderList&pageSize=10');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (12007, 1202, '新增考核表', 4, '/vendorassess/assess_header_add.jsp');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (12008, 1202, '供应商考核查询', 5, '/vendorassess/vendorAssess.do?targetAction=searchVendorAssessHeaderList&pageSize=10');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (12009, 1202, '新增供应商考核', 6, '/vendorassess/vendor_assess_add.jsp');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (12010, 1203, '买手计划', 1, '/buyerplan/buyerPlan.do?targetAction=searchBuyerPlanList&pageSize=10');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (12011, 1203, '新增买手计划', 2, '/buyerplan/buyer_plan_add.jsp');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (12012, 1203, '供应商投诉', 3, '/buyerplan/buyerPlan.do?targetAction=searchVendorLawsuitList&pageSize=10');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (12013, 1203, '新增供应商投诉', 4, '/buyerplan/vendor_lawsuit_add.jsp');
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (12, 'ELIS_PURCHASING', 1201, 12001);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (12, 'ELIS_PURCHASING', 1201, 12002);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (12, 'ELIS_PURCHASING', 1201, 12003);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (12, 'ELIS_PURCHASING', 1202, 12004);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (12, 'ELIS_PURCHASING', 1202, 12005);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (12, 'ELIS_PURCHASING', 1202, 12006);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (12, 'ELIS_PURCHASING', 1202, 12007);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (12, 'ELIS_PURCHASING', 1202, 12008);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (12, 'ELIS_PURCHASING', 1202, 12009);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (12, 'ELIS_PURCHASING', 1203, 12010);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (12, 'ELIS_PURCHASING', 1203, 12011);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (12, 'ELIS_PURCHASING', 1203, 12012);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (12, 'ELIS_PURCHASING', 1203, 12013);
