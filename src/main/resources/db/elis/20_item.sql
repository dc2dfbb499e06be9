-- Seed rows of the items module: its menu, the item category tree, items with their categories, costs, stock,
-- lots and serial numbers, material and serial-number transactions, purchase orders with their receipts, item
-- coding templates and lookups; the sequences of its stand-in procedures and the package functions used inside
-- SQL text.

INSERT INTO qmenu_titlebar (groupid, name, sequence, enabled_flag) VALUES (14, '物料管理', 14, 'Y');
INSERT INTO qmenu_navigator (navid, groupid, name, sequence, enabled_flag) VALUES (1401, 14, '物料维护', 1, 'Y');
INSERT INTO qmenu_navigator (navid, groupid, name, sequence, enabled_flag) VALUES (1402, 14, '物料编码申请', 2, 'Y');
INSERT INTO qmenu_navigator (navid, groupid, name, sequence, enabled_flag) VALUES (1403, 14, '库存查询', 3, 'Y');
INSERT INTO qmenu_navigator (navid, groupid, name, sequence, enabled_flag) VALUES (1404, 14, '采购与出入库查询', 4, 'Y');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (14001, 1401, '物料类别维护', 1, '/materiel/item_type_tree.jsp', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (14002, 1401, '物料查询', 2, '/submitServ?action_name=com.obmemex.item.ItemQuery', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (14003, 1401, '物料编码维护', 3, '/submitServ?action_name=com.obmemex.item.ItemCodingList', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (14004, 1402, '编码申请列表', 1, '/materiel/itemApply.do?target=showList', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (14005, 1402, '新增编码申请', 2, '/materiel/item_apply_detail.jsp', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (14006, 1403, '现有量查询', 1, '/report/invItemQuery.do?type=onhand', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (14007, 1403, '收发存查询', 2, '/report/invItemQuery.do?type=rss', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (14008, 1403, '手机出库查询', 3, '/report/mobileQuery.do?type=OUT', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (14009, 1403, '手机回库查询', 4, '/report/mobileQuery.do?type=IN', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (14010, 1403, '手机退供应商查询', 5, '/report/mobileQuery.do?type=RET', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (14011, 1404, '订单查询', 1, '/report/stockQuery.do?type=ORDER', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (14012, 1404, '接收查询', 2, '/report/stockQuery.do?type=RECEIVE', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (14013, 1404, '出库查询', 3, '/report/storageQuery.do?type=OS', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (14014, 1404, '退货查询', 4, '/report/storageQuery.do?type=RS', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (14015, 1404, '公司内调拨查询', 5, '/report/storageQuery.do?type=AIC', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (14016, 1404, '出退库报表', 6, '/report/reportUrl.do?type=ORS', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (14017, 1404, '调拨报表', 7, '/report/reportUrl.do?type=AIC', NULL);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) SELECT 14, 'ELIS_PURCHASING', navid, menuid FROM qmenu_navigator_menu WHERE menuid BETWEEN 14001 AND 14017;

-- the province item category tree: one root, two categories, four sub-categories
INSERT INTO qmtl_item_categories (category_id, segment1, description, parent_category_id, parent_segment1, enabled_flag, start_date_active) VALUES (14000, 'WL', '物料类别', 0, NULL, 'Y', DATE '2000-01-01');
INSERT INTO qmtl_item_categories (category_id, segment1, description, parent_category_id, parent_segment1, enabled_flag, start_date_active) VALUES (14001, '01', '通信设备', 14000, 'WL', 'Y', DATE '2000-01-01');
INSERT INTO qmtl_item_categories (category_id, segment1, description, parent_category_id, parent_segment1, enabled_flag, start_date_active) VALUES (14002, '02', '办公用品', 14000, 'WL', 'Y', DATE '2000-01-01');
INSERT INTO qmtl_item_categories (category_id, segment1, description, parent_category_id, parent_segment1, enabled_flag, start_date_active) VALUES (14011, '01', '交换传输', 14001, '01', 'Y', DATE '2000-01-01');
INSERT INTO qmtl_item_categories (category_id, segment1, description, parent_category_id, parent_segment1, enabled_flag, start_date_active) VALUES (14012, '02', '手机终端', 14001, '01', 'Y', DATE '2000-01-01');
INSERT INTO qmtl_item_categories (category_id, segment1, description, parent_category_id, parent_segment1, enabled_flag, start_date_active) VALUES (14021, '01', '纸张', 14002, '02', 'Y', DATE '2000-01-01');
INSERT INTO qmtl_item_categories (category_id, segment1, description, parent_category_id, parent_segment1, enabled_flag, start_date_active) VALUES (14022, '02', '文具', 14002, '02', 'Y', DATE '2000-01-01');

-- inventory categories, units, statuses, types, templates, manufacturers, asset categories and accounts
INSERT INTO mtl_categories_vl (category_id, segment1, segment2, description, structure_id) VALUES (14201, 'TX', '01', '通信设备.交换传输', 101);
INSERT INTO mtl_categories_vl (category_id, segment1, segment2, description, structure_id) VALUES (14202, 'SJ', '01', '手机终端.手机', 101);
INSERT INTO mtl_categories_vl (category_id, segment1, segment2, description, structure_id) VALUES (14203, 'BG', '01', '办公用品.纸张', 101);
INSERT INTO mtl_units_of_measure_vl (uom_code, unit_of_measure, description) VALUES ('TAI', '台', '台');
INSERT INTO mtl_units_of_measure_vl (uom_code, unit_of_measure, description) VALUES ('BU', '部', '部');
INSERT INTO mtl_units_of_measure_vl (uom_code, unit_of_measure, description) VALUES ('BAO', '包', '包');
INSERT INTO mtl_item_status (inventory_item_status_code) VALUES ('Active');
INSERT INTO mtl_item_status (inventory_item_status_code) VALUES ('Inactive');
INSERT INTO mtl_item_templates (template_id, template_name, description) VALUES (14801, '库存物料', '库存物料模板');
INSERT INTO mtl_item_templates (template_id, template_name, description) VALUES (14802, '费用物料', '费用物料模板');
INSERT INTO mtl_manufacturers (manufacturer_id, manufacturer_name) VALUES (14811, '华为');
INSERT INTO fa_categories (category_id, segment1, segment2, description) VALUES (14821, 'TX', 'JH', '通信设备-交换设备');
INSERT INTO gl_code_combinations (code_combination_id, segment1, segment2, segment3, segment4) VALUES (14831, '2210', '000', '660201', '0000');
INSERT INTO fnd_lookup_values_vl (lookup_type, lookup_code, meaning, enabled_flag) VALUES ('CMCC_ITEM_SERIAL_CONTROL', 'SJ', '手机', 'Y');
-- (the phones' provider NK, 诺基亚, is in the lookup CMCC_MOBILE_VENDOR_MAP of 20_inv.sql)
INSERT INTO hr_organization_units (organization_id, name, comments) VALUES (14901, '物资管理部', '部门');

-- items of organisation 205 (one also in 206) with their inventory categories and costs
INSERT INTO mtl_system_items_b (inventory_item_id, organization_id, segment1, description, attribute14, primary_uom_code, primary_unit_of_measure, item_type, inventory_item_status_code, enabled_flag, inventory_item_flag, stock_enabled_flag, lot_control_code, list_price_per_unit) VALUES (14101, 205, 'TX-0001', '程控交换机 C08', '14011', 'TAI', '台', 'P', 'Active', 'Y', 'Y', 'Y', 1, 1000);
INSERT INTO mtl_system_items_b (inventory_item_id, organization_id, segment1, description, attribute14, primary_uom_code, primary_unit_of_measure, item_type, inventory_item_status_code, enabled_flag, inventory_item_flag, stock_enabled_flag, lot_control_code, list_price_per_unit) VALUES (14101, 206, 'TX-0001', '程控交换机 C08', '14011', 'TAI', '台', 'P', 'Active', 'Y', 'Y', 'Y', 1, 1000);
INSERT INTO mtl_system_items_b (inventory_item_id, organization_id, segment1, description, attribute14, primary_uom_code, primary_unit_of_measure, item_type, inventory_item_status_code, enabled_flag, inventory_item_flag, stock_enabled_flag, lot_control_code, list_price_per_unit) VALUES (14102, 205, 'TX-0002', '光端机 OT155', '14011', 'TAI', '台', 'P', 'Active', 'Y', 'Y', 'Y', 2, 500);
INSERT INTO mtl_system_items_b (inventory_item_id, organization_id, segment1, description, attribute14, primary_uom_code, primary_unit_of_measure, item_type, inventory_item_status_code, enabled_flag, inventory_item_flag, stock_enabled_flag, lot_control_code, list_price_per_unit) VALUES (14103, 205, 'SJ-0001', '手机 N95', '14012', 'BU', '部', 'P', 'Active', 'Y', 'Y', 'Y', 1, 2000);
INSERT INTO mtl_system_items_b (inventory_item_id, organization_id, segment1, description, attribute14, primary_uom_code, primary_unit_of_measure, item_type, inventory_item_status_code, enabled_flag, inventory_item_flag, stock_enabled_flag, lot_control_code, list_price_per_unit) VALUES (14104, 205, 'BG-0001', 'A4 复印纸', '14021', 'BAO', '包', 'E', 'Active', 'Y', 'Y', 'Y', 1, 20);
INSERT INTO mtl_item_categories (inventory_item_id, organization_id, category_id) VALUES (14101, 205, 14201);
INSERT INTO mtl_item_categories (inventory_item_id, organization_id, category_id) VALUES (14101, 206, 14201);
INSERT INTO mtl_item_categories (inventory_item_id, organization_id, category_id) VALUES (14102, 205, 14201);
INSERT INTO mtl_item_categories (inventory_item_id, organization_id, category_id) VALUES (14103, 205, 14202);
INSERT INTO mtl_item_categories (inventory_item_id, organization_id, category_id) VALUES (14104, 205, 14203);
INSERT INTO cst_item_cost_details (inventory_item_id, organization_id, cost_type_id, item_cost) VALUES (14101, 205, 2, 1000);
INSERT INTO cst_item_cost_details (inventory_item_id, organization_id, cost_type_id, item_cost) VALUES (14102, 205, 2, 500);
INSERT INTO cst_item_cost_details (inventory_item_id, organization_id, cost_type_id, item_cost) VALUES (14103, 205, 2, 2000);
INSERT INTO cst_item_cost_details (inventory_item_id, organization_id, cost_type_id, item_cost) VALUES (14104, 205, 2, 20);

-- two sub-inventories of organisation 205 with a locator each, and what they hold
INSERT INTO mtl_secondary_inventories (organization_id, secondary_inventory_name, description, subinventory_type) VALUES (205, 'ITEM-A', '材料库', '1');
INSERT INTO mtl_secondary_inventories (organization_id, secondary_inventory_name, description, subinventory_type) VALUES (205, 'ITEM-B', '终端库', '1');
INSERT INTO mtl_item_locations (inventory_location_id, organization_id, subinventory_code, description, segment1) VALUES (14301, 205, 'ITEM-A', '材料库一排', 'A-01');
INSERT INTO mtl_item_locations (inventory_location_id, organization_id, subinventory_code, description, segment1) VALUES (14302, 205, 'ITEM-B', '终端库一排', 'B-01');
INSERT INTO cinv_pick_mtl_ohd_v (organization_id, subinventory_code, locator_id, inventory_item_id, lot_number, total_qoh) VALUES (205, 'ITEM-A', 14301, 14101, NULL, 5);
INSERT INTO cinv_pick_mtl_ohd_v (organization_id, subinventory_code, locator_id, inventory_item_id, lot_number, total_qoh) VALUES (205, 'ITEM-B', 14302, 14101, NULL, 2);
INSERT INTO cinv_pick_mtl_ohd_v (organization_id, subinventory_code, locator_id, inventory_item_id, lot_number, total_qoh) VALUES (205, 'ITEM-A', 14301, 14102, 'L14001', 5);
INSERT INTO cinv_pick_mtl_ohd_v (organization_id, subinventory_code, locator_id, inventory_item_id, lot_number, total_qoh) VALUES (205, 'ITEM-A', 14301, 14102, 'L14002', 7);
INSERT INTO cinv_pick_mtl_ohd_v (organization_id, subinventory_code, locator_id, inventory_item_id, lot_number, total_qoh) VALUES (205, 'ITEM-B', 14302, 14103, NULL, 1);
INSERT INTO cinv_pick_mtl_ohd_v (organization_id, subinventory_code, locator_id, inventory_item_id, lot_number, total_qoh) VALUES (205, 'ITEM-A', 14301, 14104, NULL, 480);
INSERT INTO mtl_onhand_quantities (organization_id, subinventory_code, locator_id, inventory_item_id, lot_number, transaction_quantity) SELECT organization_id, subinventory_code, locator_id, inventory_item_id, lot_number, total_qoh FROM cinv_pick_mtl_ohd_v WHERE inventory_item_id BETWEEN 14101 AND 14104;
INSERT INTO mtl_lot_numbers (organization_id, inventory_item_id, lot_number) VALUES (205, 14102, 'L14001');
INSERT INTO mtl_lot_numbers (organization_id, inventory_item_id, lot_number) VALUES (205, 14102, 'L14002');
INSERT INTO cmcc_item_serial_status (item_serial_id, organization_id, subinventory_code, locator_id, inventory_item_id, serial_no, quantity, status, po_price, vendor_name, vendor_id, source, creation_date) VALUES (14001, 205, 'ITEM-B', 14302, 14103, 'SN14001', 1, 3, 2000, 'NK', 14502, '采购接收', DATE '2024-03-03');
INSERT INTO cmcc_item_serial_status (item_serial_id, organization_id, subinventory_code, locator_id, inventory_item_id, serial_no, quantity, status, po_price, vendor_name, vendor_id, source, creation_date) VALUES (14002, 205, 'ITEM-B', 14302, 14103, 'SN14002', 0, 2, 2000, 'NK', 14502, '采购接收', DATE '2024-03-03');
INSERT INTO cmcc_item_serial_status (item_serial_id, organization_id, subinventory_code, locator_id, inventory_item_id, serial_no, quantity, status, po_price, vendor_name, vendor_id, source, creation_date) VALUES (14003, 205, 'ITEM-B', 14302, 14103, 'SN14003', 0, 2, 2000, 'NK', 14502, '采购接收', DATE '2024-03-03');

-- material transactions of March 2024: receipts (18), a miscellaneous receipt (42), issues (32), a transfer between
-- the sub-inventories (action 2) and a return to the vendor (36), each under its document number
INSERT INTO mtl_transaction_types (transaction_type_id, transaction_action_id, transaction_type_name) VALUES (18, 27, '采购接收');
INSERT INTO mtl_transaction_types (transaction_type_id, transaction_action_id, transaction_type_name) VALUES (42, 27, '杂项接收');
INSERT INTO mtl_transaction_types (transaction_type_id, transaction_action_id, transaction_type_name) VALUES (32, 1, '杂项发放');
INSERT INTO mtl_transaction_types (transaction_type_id, transaction_action_id, transaction_type_name) VALUES (36, 1, '退货至供应商');
INSERT INTO mtl_transaction_types (transaction_type_id, transaction_action_id, transaction_type_name) VALUES (2, 2, '子库存转移');
INSERT INTO mtl_material_transactions (transaction_id, organization_id, subinventory_code, locator_id, inventory_item_id, transaction_type_id, transaction_action_id, transaction_quantity, actual_cost, transaction_reference, transfer_subinventory, transfer_locator_id, created_by, creation_date) VALUES (14601, 205, 'ITEM-A', 14301, 14101, 18, 27, 12, 1000, 'RCV-14001', NULL, NULL, 1001, DATE '2024-03-01');
INSERT INTO mtl_material_transactions (transaction_id, organization_id, subinventory_code, locator_id, inventory_item_id, transaction_type_id, transaction_action_id, transaction_quantity, actual_cost, transaction_reference, transfer_subinventory, transfer_locator_id, created_by, creation_date) VALUES (14602, 205, 'ITEM-A', 14301, 14102, 18, 27, 12, 500, 'RCV-14001', NULL, NULL, 1001, DATE '2024-03-01');
INSERT INTO mtl_material_transactions (transaction_id, organization_id, subinventory_code, locator_id, inventory_item_id, transaction_type_id, transaction_action_id, transaction_quantity, actual_cost, transaction_reference, transfer_subinventory, transfer_locator_id, created_by, creation_date) VALUES (14603, 205, 'ITEM-B', 14302, 14103, 18, 27, 3, 2000, 'RCV-14002', NULL, NULL, 1002, DATE '2024-03-03');
INSERT INTO mtl_material_transactions (transaction_id, organization_id, subinventory_code, locator_id, inventory_item_id, transaction_type_id, transaction_action_id, transaction_quantity, actual_cost, transaction_reference, transfer_subinventory, transfer_locator_id, created_by, creation_date) VALUES (14604, 205, 'ITEM-A', 14301, 14104, 42, 27, 500, 20, 'MR-14001', NULL, NULL, 1001, DATE '2024-03-05');
INSERT INTO mtl_material_transactions (transaction_id, organization_id, subinventory_code, locator_id, inventory_item_id, transaction_type_id, transaction_action_id, transaction_quantity, actual_cost, transaction_reference, transfer_subinventory, transfer_locator_id, created_by, creation_date) VALUES (14605, 205, 'ITEM-A', 14301, 14101, 32, 1, -4, 1000, 'OS-14001', NULL, NULL, 1001, DATE '2024-03-10');
INSERT INTO mtl_material_transactions (transaction_id, organization_id, subinventory_code, locator_id, inventory_item_id, transaction_type_id, transaction_action_id, transaction_quantity, actual_cost, transaction_reference, transfer_subinventory, transfer_locator_id, created_by, creation_date) VALUES (14606, 205, 'ITEM-A', 14301, 14104, 32, 1, -20, 20, 'OS-14001', NULL, NULL, 1001, DATE '2024-03-10');
INSERT INTO mtl_material_transactions (transaction_id, organization_id, subinventory_code, locator_id, inventory_item_id, transaction_type_id, transaction_action_id, transaction_quantity, actual_cost, transaction_reference, transfer_subinventory, transfer_locator_id, created_by, creation_date) VALUES (14607, 205, 'ITEM-B', 14302, 14103, 32, 1, -2, 2000, 'OS-14002', NULL, NULL, 1002, DATE '2024-03-11');
INSERT INTO mtl_material_transactions (transaction_id, organization_id, subinventory_code, locator_id, inventory_item_id, transaction_type_id, transaction_action_id, transaction_quantity, actual_cost, transaction_reference, transfer_subinventory, transfer_locator_id, created_by, creation_date) VALUES (14608, 205, 'ITEM-A', 14301, 14101, 2, 2, -2, 1000, 'AIC-14001', 'ITEM-B', 14302, 1001, DATE '2024-03-15');
INSERT INTO mtl_material_transactions (transaction_id, organization_id, subinventory_code, locator_id, inventory_item_id, transaction_type_id, transaction_action_id, transaction_quantity, actual_cost, transaction_reference, transfer_subinventory, transfer_locator_id, created_by, creation_date) VALUES (14609, 205, 'ITEM-B', 14302, 14101, 2, 2, 2, 1000, 'AIC-14001', 'ITEM-A', 14301, 1001, DATE '2024-03-15');
INSERT INTO mtl_material_transactions (transaction_id, organization_id, subinventory_code, locator_id, inventory_item_id, transaction_type_id, transaction_action_id, transaction_quantity, actual_cost, transaction_reference, transfer_subinventory, transfer_locator_id, created_by, creation_date) VALUES (14610, 205, 'ITEM-A', 14301, 14101, 36, 1, -1, 1000, 'RS-14001', NULL, NULL, 1002, DATE '2024-03-20');
INSERT INTO mtl_transaction_lot_numbers (transaction_id, lot_number) VALUES (14602, 'L14001');
INSERT INTO mtl_transaction_lot_numbers (transaction_id, lot_number) VALUES (14602, 'L14002');
INSERT INTO qinv_approve_header (inv_approve_header_id, doc_type, doc_number, doc_desc, org_id, from_organization_id, from_subinv_name, to_organization_id, to_subinv_name, req_employee_id, end_employee_id, approve_level, creation_date) VALUES (14001, 'SUBINV_TRAN', 'AIC-14001', '交换机调拨到终端库', 204, 205, 'ITEM-A', 205, 'ITEM-B', 101, 102, 4, DATE '2024-03-14');

-- serial-number documents of the phones: two out, one back in, one returned to the vendor
INSERT INTO cmcc_serial_transactions (serial_transaction_id, doc_number, transaction_type, transaction_sub_type, inventory_item_id, item_serial, quantity, from_organization_id, from_subinv_name, from_locator_id, to_organization_id, to_subinv_name, to_locator_id, vendor_id, created_by, creation_date) VALUES (14701, 'MO-14001', 'OUT', '10', 14103, 'SN14001', 1, 205, 'ITEM-B', 14302, NULL, NULL, NULL, NULL, 1001, DATE '2024-03-11');
INSERT INTO cmcc_serial_transactions (serial_transaction_id, doc_number, transaction_type, transaction_sub_type, inventory_item_id, item_serial, quantity, from_organization_id, from_subinv_name, from_locator_id, to_organization_id, to_subinv_name, to_locator_id, vendor_id, created_by, creation_date) VALUES (14702, 'MO-14001', 'OUT', '10', 14103, 'SN14002', 1, 205, 'ITEM-B', 14302, NULL, NULL, NULL, NULL, 1001, DATE '2024-03-11');
INSERT INTO cmcc_serial_transactions (serial_transaction_id, doc_number, transaction_type, transaction_sub_type, inventory_item_id, item_serial, quantity, from_organization_id, from_subinv_name, from_locator_id, to_organization_id, to_subinv_name, to_locator_id, vendor_id, created_by, creation_date) VALUES (14703, 'MO-14002', 'OUT', '10', 14103, 'SN14003', 1, 205, 'ITEM-B', 14302, NULL, NULL, NULL, NULL, 1002, DATE '2024-03-12');
INSERT INTO cmcc_serial_transactions (serial_transaction_id, doc_number, transaction_type, transaction_sub_type, inventory_item_id, item_serial, quantity, from_organization_id, from_subinv_name, from_locator_id, to_organization_id, to_subinv_name, to_locator_id, vendor_id, created_by, creation_date) VALUES (14704, 'MI-14001', 'IN', '11', 14103, 'SN14001', 1, NULL, NULL, NULL, 205, 'ITEM-B', 14302, NULL, 1002, DATE '2024-03-13');
INSERT INTO cmcc_serial_transactions (serial_transaction_id, doc_number, transaction_type, transaction_sub_type, inventory_item_id, item_serial, quantity, from_organization_id, from_subinv_name, from_locator_id, to_organization_id, to_subinv_name, to_locator_id, vendor_id, created_by, creation_date) VALUES (14705, 'MR-14002', 'RET', NULL, 14103, 'SN14003', 1, 205, 'ITEM-B', 14302, NULL, NULL, NULL, 14502, 1001, DATE '2024-03-14');

-- two purchase orders of the operating unit and their receipts
INSERT INTO po_vendors (vendor_id, segment1, vendor_name) VALUES (14501, 'V14001', '华为技术有限公司');
INSERT INTO po_vendors (vendor_id, segment1, vendor_name) VALUES (14502, 'V14002', '诺基亚（中国）有限公司');
INSERT INTO po_headers_all (po_header_id, org_id, segment1, type_lookup_code, agent_id, vendor_id, approved_flag, closed_code, currency_code, creation_date) VALUES (14401, 204, 'PO14001', 'STANDARD', 101, 14501, 'Y', 'OPEN', 'CNY', DATE '2024-02-20');
INSERT INTO po_headers_all (po_header_id, org_id, segment1, type_lookup_code, agent_id, vendor_id, approved_flag, closed_code, currency_code, creation_date) VALUES (14402, 204, 'PO14002', 'STANDARD', 102, 14502, 'Y', 'CLOSED', 'CNY', DATE '2024-02-25');
INSERT INTO po_lines_all (po_line_id, po_header_id, org_id, line_num, item_id, item_description, unit_meas_lookup_code, quantity, unit_price) VALUES (14411, 14401, 204, 1, 14101, '程控交换机 C08', '台', 12, 1000);
INSERT INTO po_lines_all (po_line_id, po_header_id, org_id, line_num, item_id, item_description, unit_meas_lookup_code, quantity, unit_price) VALUES (14412, 14401, 204, 2, 14102, '光端机 OT155', '台', 15, 500);
INSERT INTO po_lines_all (po_line_id, po_header_id, org_id, line_num, item_id, item_description, unit_meas_lookup_code, quantity, unit_price) VALUES (14421, 14402, 204, 1, 14103, '手机 N95', '部', 3, 2000);
INSERT INTO po_line_locations_all (line_location_id, po_line_id, po_header_id, org_id, shipment_num, quantity, quantity_received, ship_to_organization_id) VALUES (14431, 14411, 14401, 204, 1, 12, 12, 205);
INSERT INTO po_line_locations_all (line_location_id, po_line_id, po_header_id, org_id, shipment_num, quantity, quantity_received, ship_to_organization_id) VALUES (14432, 14412, 14401, 204, 1, 15, 12, 205);
INSERT INTO po_line_locations_all (line_location_id, po_line_id, po_header_id, org_id, shipment_num, quantity, quantity_received, ship_to_organization_id) VALUES (14441, 14421, 14402, 204, 1, 3, 3, 205);
INSERT INTO rcv_shipment_headers (shipment_header_id, receipt_num, vendor_id, employee_id, ship_to_org_id, creation_date) VALUES (14451, '14001', 14501, 101, 205, DATE '2024-03-01');
INSERT INTO rcv_shipment_headers (shipment_header_id, receipt_num, vendor_id, employee_id, ship_to_org_id, creation_date) VALUES (14452, '14002', 14502, 102, 205, DATE '2024-03-03');
INSERT INTO rcv_transactions (transaction_id, transaction_type, shipment_header_id, po_header_id, po_line_id, po_line_location_id, quantity, employee_id, creation_date) VALUES (14461, 'RECEIVE', 14451, 14401, 14411, 14431, 12, 101, DATE '2024-03-01');
INSERT INTO rcv_transactions (transaction_id, transaction_type, shipment_header_id, po_header_id, po_line_id, po_line_location_id, quantity, employee_id, creation_date) VALUES (14462, 'RECEIVE', 14451, 14401, 14412, 14432, 12, 101, DATE '2024-03-01');
INSERT INTO rcv_transactions (transaction_id, transaction_type, shipment_header_id, po_header_id, po_line_id, po_line_location_id, quantity, employee_id, creation_date) VALUES (14463, 'RECEIVE', 14452, 14402, 14421, 14441, 3, 102, DATE '2024-03-03');

-- item coding applications: one draft of SYSADMIN's employee, one submitted
INSERT INTO qmtl_item_codings (item_coding_id, item_description, item_category_type, item_category_id, item_type, template_id, uom_code, list_price_per_unit, value_per_unit, manufacturer_id, mfg_part_flag, mfg_part_num, vendor_id, expense_item_flag, expense_ccid, asset_category_id, apply_status, work_status, created_by, current_employee_id, source, creation_date) VALUES (14051, '路由器 R2600', 'S', 14011, 'P', 14801, 'TAI', 3000, 3000, 14811, 'Y', 'R2600-AC', 14501, 'N', 14831, 14821, '未提交', 'INCOMPLETE', 101, 101, '手工', DATE '2024-04-01');
INSERT INTO qmtl_item_codings (item_coding_id, item_description, item_category_type, item_category_id, item_type, template_id, uom_code, list_price_per_unit, value_per_unit, mfg_part_flag, expense_item_flag, apply_status, work_status, created_by, current_employee_id, source, creation_date) VALUES (14052, '签字笔 0.5mm', 'S', 14022, 'E', 14802, 'BAO', 15, 15, 'N', 'Y', '已提交', 'SUBMITTED', 101, 101, '手工', DATE '2024-04-02');

-- sequences of the stand-in procedures (above every seeded id)
CREATE SEQUENCE qmtl_item_categories_s START WITH 140000;
CREATE SEQUENCE qmtl_item_codings_s START WITH 140000;
CREATE SEQUENCE qmtl_item_code_s START WITH 140000;
CREATE SEQUENCE qmtl_item_number_s START WITH 1;

-- ItemCommon reads the item statuses as inv.mtl_item_status
CREATE SCHEMA IF NOT EXISTS INV;
CREATE SYNONYM IF NOT EXISTS INV.MTL_ITEM_STATUS FOR PUBLIC.MTL_ITEM_STATUS;

-- package functions used inside SQL text
CREATE SCHEMA IF NOT EXISTS CMCC_INV_APIS;
CREATE ALIAS IF NOT EXISTS CMCC_INV_APIS.FORMATNUM FOR "stubdb.pkg.CmccInvApis.formatNumFn";
