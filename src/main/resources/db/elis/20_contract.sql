-- Contracts: the stand-in's sequences, the lookups, vendors, items, buyer and department the contract pages use, and the menu.
CREATE SEQUENCE qpo_contract_headers_s START WITH 6100;
CREATE SEQUENCE qpo_contract_lines_s START WITH 6200;
CREATE SEQUENCE qpo_contract_distributes_s START WITH 6300;
CREATE SEQUENCE qpo_contract_import_request_s START WITH 6400;
CREATE SEQUENCE qpo_contract_item_s START WITH 6500;
CREATE SEQUENCE qpo_contract_po_s START WITH 6600;

INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field) VALUES ('CMCC_CONTRACT_CATEGORY', 'C', '采购合同');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field) VALUES ('CMCC_CONTRACT_CATEGORY', 'B', '框架协议');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field) VALUES ('CMCC_CONTRACT_STATUS', 'N', '未提交');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field) VALUES ('CMCC_CONTRACT_STATUS', 'P', '已提交');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field) VALUES ('CMCC_CONTRACT_STATUS', 'A', '已归档');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field) VALUES ('CMCC_CONTRACT_STATUS', 'G', '已生成订单');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field) VALUES ('CMCC_CONTRACT_STATUS', 'F', '已关闭');

INSERT INTO ap_terms (term_id, name, description, enabled_flag) VALUES (6001, 'IMMEDIATE', '货到付款', 'Y');
INSERT INTO ap_terms (term_id, name, description, enabled_flag) VALUES (6002, 'NET30', '验收后30天付款', 'Y');
INSERT INTO fnd_currencies_vl (currency_code, name, description, enabled_flag, currency_flag) VALUES ('CNY', '人民币', '人民币', 'Y', 'Y');
INSERT INTO fnd_currencies_vl (currency_code, name, description, enabled_flag, currency_flag) VALUES ('USD', '美元', '美元', 'Y', 'Y');

INSERT INTO po_vendors (vendor_id, segment1, vendor_name, vendor_type_lookup_code) VALUES (6001, 'V6001', '杭州通信设备有限公司', 'VENDOR');
INSERT INTO po_vendors (vendor_id, segment1, vendor_name, vendor_type_lookup_code) VALUES (6002, 'V6002', '宁波线缆厂', 'VENDOR');
INSERT INTO po_vendor_sites_all (vendor_site_id, vendor_id, org_id, vendor_site_code, purchasing_site_flag) VALUES (6011, 6001, 204, '杭州', 'Y');
INSERT INTO po_vendor_sites_all (vendor_site_id, vendor_id, org_id, vendor_site_code, purchasing_site_flag) VALUES (6012, 6002, 204, '宁波', 'Y');

-- the signed-in user's employee (101) is a buyer of the purchasing department 6001
INSERT INTO hr_organization_units (organization_id, name, comments, internal_address_line) VALUES (6001, '采购部', '部门', 'D6001');
INSERT INTO hr_all_organization_units (organization_id, name) VALUES (6001, '采购部');
INSERT INTO per_all_assignments_f (person_id, organization_id, primary_flag, effective_start_date, effective_end_date) VALUES (101, 6001, 'Y', DATE '2000-01-01', DATE '4712-12-31');
INSERT INTO per_security_organizations (security_profile_id, organization_id) VALUES (4001, 6001);
INSERT INTO per_org_structure_elements (organization_id_parent, organization_id_child) VALUES (204, 6001);
-- the report server that prints contracts and runs the contract report
INSERT INTO fnd_profile_options (profile_option_id, profile_option_name) VALUES (6002, 'QPO_REPORT_SERVER_URL');
INSERT INTO fnd_profile_option_values (profile_option_id, level_id, level_value, profile_option_value) VALUES (6002, 10001, 0, 'http://127.0.0.1:8890/reports/rwservlet');
-- an electronic contract's price list (a CTR document on the document server) goes as csv to the folder CSV/ of the document server for the order import; its data start at row 2
INSERT INTO qfnd_document_categories (entity_type, lookup_code, displayed_field) VALUES ('CTR', 'PRICE_LIST', '价格表');
INSERT INTO fnd_profile_options (profile_option_id, profile_option_name) VALUES (6003, 'QPO_CONTRACT_CSV_PATH');
INSERT INTO fnd_profile_option_values (profile_option_id, level_id, level_value, profile_option_value) VALUES (6003, 10003, 20420, 'CSV/');
INSERT INTO fnd_profile_options (profile_option_id, profile_option_name) VALUES (6004, 'QPO_CONTRACT_CSV_START_LINE');
INSERT INTO fnd_profile_option_values (profile_option_id, level_id, level_value, profile_option_value) VALUES (6004, 10003, 20420, '2');

INSERT INTO mtl_categories_vl (category_id, segment1, segment2, description, structure_id) VALUES (6001, '01', '001', '通信设备.交换机', 101);
INSERT INTO mtl_categories_vl (category_id, segment1, segment2, description, structure_id) VALUES (6002, '02', '001', '线缆.光缆', 101);
-- the items in organisation 205 and in the item master organisation (MST), where the blanket agreement line looks them up
INSERT INTO mtl_system_items_b (inventory_item_id, organization_id, segment1, description, primary_unit_of_measure, primary_uom_code, list_price_per_unit, enabled_flag, inventory_item_flag, stock_enabled_flag, allow_item_desc_update_flag)
  SELECT i.id, o.id, i.seg, i.des, i.uom, i.code, i.price, 'Y', 'Y', 'Y', 'N'
  FROM (SELECT 6001 id, 'I6001' seg, '千兆交换机' des, '台' uom, 'EA' code, 12000 price FROM dual
        UNION ALL SELECT 6002, 'I6002', '24芯光缆', '米', 'M', 8 FROM dual) i,
       (SELECT 205 id FROM dual UNION ALL SELECT organization_id FROM mtl_parameters WHERE organization_code = 'MST') o;
INSERT INTO mtl_item_categories (inventory_item_id, organization_id, category_id) VALUES (6001, 205, 6001);
INSERT INTO mtl_item_categories (inventory_item_id, organization_id, category_id) VALUES (6002, 205, 6002);

INSERT INTO qmenu_titlebar (groupid, name, sequence, enabled_flag) VALUES (6, '合同管理', 6, 'Y');
INSERT INTO qmenu_navigator (navid, groupid, name, sequence, enabled_flag) VALUES (601, 6, '合同', 1, 'Y');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (6001, 601, '合同列表', 1, '/contract/contractHeader.do?method=initListContract', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (6002, 601, '新增合同', 2, '/contract/contractHeader.do?method=initInsContractHeader', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (6003, 601, '合同执行查询', 3, '/submitServ?action_name=com.obmemex.contract.query.ContractQueryHandler', NULL);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (6, 'ELIS_PURCHASING', 601, 6001);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (6, 'ELIS_PURCHASING', 601, 6002);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (6, 'ELIS_PURCHASING', 601, 6003);
