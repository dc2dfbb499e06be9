-- Inventory: organisations, sub-inventories, locators, items, stock, serials, purchase orders, a vendor-confirmed return, lookups and the menu.
-- organisations: a stock-up org whose code ends in O (receipts go there); the master org (MST) is in 10_start.sql
INSERT INTO hr_organization_units (organization_id, name, comments, internal_address_line) VALUES (11010, '浙江公司备料库', '库存组织', '2210');
INSERT INTO hr_all_organization_units (organization_id, name) VALUES (11010, '浙江公司备料库');
INSERT INTO mtl_parameters (organization_id, organization_code) VALUES (11010, '10O');
INSERT INTO org_organization_definitions (organization_id, organization_code, organization_name, operating_unit, set_of_books_id) VALUES (11010, '10O', '浙江公司备料库', 204, 1);
INSERT INTO org_access_v (organization_id, responsibility_id) VALUES (11010, 20420);

-- the employees by the name the approval documents show (unless another module already put them there)
INSERT INTO hr_employees (employee_id, employee_num, full_name, last_name)
  SELECT employee_id, employee_num, full_name, last_name FROM hr_employees_all_v v WHERE employee_id IN (101, 102)
  AND NOT EXISTS (SELECT 1 FROM hr_employees h WHERE h.employee_id = v.employee_id);

-- sub-inventories (attribute2 marks the main one of an organisation) and locators
INSERT INTO mtl_secondary_inventories (organization_id, secondary_inventory_name, description, locator_type, attribute1, attribute2) VALUES (205, 'C001', '省公司仓库', 2, 'C', '省公司');
INSERT INTO mtl_secondary_inventories (organization_id, secondary_inventory_name, description, locator_type, attribute1, attribute2) VALUES (205, 'S01', '省公司营业库', 2, 'S', NULL);
INSERT INTO mtl_secondary_inventories (organization_id, secondary_inventory_name, description, locator_type, attribute1, attribute2) VALUES (206, 'H001', '杭州分公司仓库', 2, 'C', '市公司');
INSERT INTO mtl_secondary_inventories (organization_id, secondary_inventory_name, description, locator_type, attribute1, attribute2) VALUES (206, 'H02', '杭州营业厅', 2, 'S', NULL);
INSERT INTO mtl_secondary_inventories (organization_id, secondary_inventory_name, description, locator_type, attribute1, attribute2) VALUES (11010, 'O01', '备料仓', 2, 'C', '省公司');
-- both employees use every sub-inventory of 206 and 11010; in 205 the administration seed gives employee 101 all of them (102 none)
INSERT INTO qinv_org_sub_access (organization_id, employee_id, subinventory_code)
  SELECT o.id, e.id, 'ALL' FROM (SELECT 206 id FROM dual UNION ALL SELECT 11010 FROM dual) o, (SELECT 101 id FROM dual UNION ALL SELECT 102 FROM dual) e;
INSERT INTO mtl_item_locations (inventory_location_id, organization_id, subinventory_code, segment1, description) VALUES (11001, 205, 'C001', 'C001.01', '省库一号货位');
INSERT INTO mtl_item_locations (inventory_location_id, organization_id, subinventory_code, segment1, description) VALUES (11002, 205, 'S01', 'S01.01', '营业库货位');
INSERT INTO mtl_item_locations (inventory_location_id, organization_id, subinventory_code, segment1, description) VALUES (11003, 206, 'H001', 'H001.01', '杭州仓库货位');
INSERT INTO mtl_item_locations (inventory_location_id, organization_id, subinventory_code, segment1, description) VALUES (11004, 206, 'H02', 'H02.01', '营业厅货位');
INSERT INTO mtl_item_locations (inventory_location_id, organization_id, subinventory_code, segment1, description) VALUES (11005, 11010, 'O01', 'O01.01', '备料货位');

-- items: a lot-controlled card, a mobile phone (serial-controlled category, MIS code in attribute15), paper; the phone and the
-- paper are in the categories SJ.01 (14202) and BG.01 (14203) of 20_item.sql, whose lookup CMCC_ITEM_SERIAL_CONTROL SJ makes phones serial-controlled
INSERT INTO mtl_categories_vl (category_id, structure_id, segment1, segment2, description) VALUES (11001, 101, 'KA', '01', '充值卡');
INSERT INTO mtl_system_items_b (inventory_item_id, organization_id, segment1, description, primary_unit_of_measure, primary_uom_code, lot_control_code, enabled_flag, inventory_item_flag, stock_enabled_flag, attribute15)
  SELECT i.id, o.id, i.seg, i.des, i.uom, i.code, i.lot, 'Y', 'Y', 'Y', i.a15
  FROM (SELECT 11001 id, 'K-CARD50' seg, '50元充值卡' des, '张' uom, 'ZH' code, 2 lot, NULL a15 FROM dual
        UNION ALL SELECT 11002, 'M-PHONE1', 'A型手机', '部', 'BU', 1, 'MISP01' FROM dual
        UNION ALL SELECT 11003, 'B-PAPER', 'A4复印纸', '包', 'BA', 1, NULL FROM dual) i,
       (SELECT 205 id FROM dual UNION ALL SELECT 206 FROM dual UNION ALL SELECT 11010 FROM dual
        UNION ALL SELECT organization_id FROM mtl_parameters WHERE organization_code = 'MST') o;
INSERT INTO mtl_item_categories (inventory_item_id, organization_id, category_id)
  SELECT inventory_item_id, organization_id, DECODE(inventory_item_id, 11001, 11001, 11002, 14202, 14203) FROM mtl_system_items_b WHERE inventory_item_id BETWEEN 11001 AND 11003;
INSERT INTO cst_item_cost_details (organization_id, inventory_item_id, cost_type_id, item_cost)
  SELECT organization_id, inventory_item_id, 2, DECODE(inventory_item_id, 11001, 48.5, 11002, 1200, 25) FROM mtl_system_items_b WHERE inventory_item_id BETWEEN 11001 AND 11003;
INSERT INTO mtl_lot_numbers (organization_id, inventory_item_id, lot_number, disable_flag) VALUES (205, 11001, 'L2024A', 'N');

-- stock on hand (the view the queries read and its base table) and the phones in stock
INSERT INTO mtl_onhand_quantities (organization_id, inventory_item_id, subinventory_code, locator_id, lot_number, transaction_quantity) VALUES (205, 11001, 'C001', 11001, 'L2024A', 500);
INSERT INTO mtl_onhand_quantities (organization_id, inventory_item_id, subinventory_code, locator_id, lot_number, transaction_quantity) VALUES (205, 11001, 'S01', 11002, 'L2024A', 100);
INSERT INTO mtl_onhand_quantities (organization_id, inventory_item_id, subinventory_code, locator_id, lot_number, transaction_quantity) VALUES (205, 11003, 'S01', 11002, NULL, 200);
INSERT INTO mtl_onhand_quantities (organization_id, inventory_item_id, subinventory_code, locator_id, lot_number, transaction_quantity) VALUES (205, 11002, 'C001', 11001, NULL, 6);
INSERT INTO cinv_pick_mtl_ohd_v (organization_id, inventory_item_id, subinventory_code, locator_id, lot_number, total_qoh)
  SELECT organization_id, inventory_item_id, subinventory_code, locator_id, lot_number, transaction_quantity FROM mtl_onhand_quantities WHERE inventory_item_id BETWEEN 11001 AND 11003;
INSERT INTO cmcc_item_serial_status (item_serial_id, organization_id, inventory_item_id, subinventory_code, locator_id, serial_no, po_price, current_price, quantity, status, po_header_id, po_line_id, po_location_id, po_distribution_id, vendor_po_doc, vendor_name, vendor_id, source, transaction_date)
  SELECT 11000 + n, 205, 11002, 'C001', 11001, 'SN000' || n, 1200, 1200, 1, 3, 11003, 11003, 11003, 11003, 'EXT-11003', 'NK', 11001, '省购', DATE '2024-01-10'
  FROM (SELECT 1 n FROM dual UNION ALL SELECT 2 FROM dual UNION ALL SELECT 3 FROM dual UNION ALL SELECT 4 FROM dual UNION ALL SELECT 5 FROM dual UNION ALL SELECT 6 FROM dual);

-- transaction types (子库存转移 2, 杂项接收 42 and 杂项发放 32, the ids the reports name, are in 20_item.sql), the account alias of the
-- province org, mobile providers and the MIS org of each sub-inventory
INSERT INTO mtl_transaction_types (transaction_type_id, transaction_type_name, description, transaction_action_id, transaction_source_type_id) VALUES (11002, '组织直接转移', '组织直接转移', 3, 13);
INSERT INTO mtl_generic_dispositions (disposition_id, organization_id, segment1, description, distribution_account, enabled_flag) VALUES (11001, 205, '期初库存手机回退供应商', '期初库存手机回退供应商', 11090, 'Y');
INSERT INTO mtl_generic_dispositions (disposition_id, organization_id, segment1, description, distribution_account, enabled_flag) VALUES (11002, 205, '办公领用', '办公领用', 11091, 'Y');
INSERT INTO fnd_lookup_values_vl (lookup_type, lookup_code, meaning, description, enabled_flag) VALUES ('CMCC_MOBILE_VENDOR_MAP', 'NK', '诺基亚', '手机供货商', 'Y');
INSERT INTO fnd_lookup_values_vl (lookup_type, lookup_code, meaning, description, enabled_flag) VALUES ('CMCC_MOBILE_VENDOR_MAP', 'MT', '摩托罗拉', '手机供货商', 'Y');
INSERT INTO fnd_lookup_values_vl (lookup_type, lookup_code, meaning, description, enabled_flag) VALUES ('CMCC_MOBILE_SUBINV_MAP', 'ZJ01', '10C:C001', '省公司仓库', 'Y');
INSERT INTO fnd_lookup_values_vl (lookup_type, lookup_code, meaning, description, enabled_flag) VALUES ('CMCC_MOBILE_SUBINV_MAP', 'ZJ02', '10C:S01', '省公司营业库', 'Y');
INSERT INTO fnd_lookup_values_vl (lookup_type, lookup_code, meaning, description, enabled_flag) VALUES ('CMCC_MOBILE_SUBINV_MAP', 'HZ01', '11C:H001', '杭州分公司仓库', 'Y');
INSERT INTO fnd_lookup_values_vl (lookup_type, lookup_code, meaning, description, enabled_flag) VALUES ('CMCC_MOBILE_SUBINV_MAP', 'BL01', '10O:O01', '备料仓', 'Y');
INSERT INTO fnd_profile_options (profile_option_id, profile_option_name) VALUES (11001, 'CMCC_CALL_MOBILE_API');
INSERT INTO fnd_profile_option_values (profile_option_id, level_id, level_value, profile_option_value) VALUES (11001, 10001, 0, 'Y');
INSERT INTO org_acct_periods (organization_id, period_set_name, period_start_date, schedule_close_date, open_flag)
  SELECT organization_id, 'ZJ_CALENDAR', DATE '2000-01-01', DATE '4712-12-31', 'Y' FROM mtl_parameters WHERE organization_id IN (205, 206, 11010);

-- purchase orders: phones and cards to receive into the stock-up org, and the delivered phones that the seeded serials came from
INSERT INTO po_vendors (vendor_id, segment1, vendor_name, vendor_type_lookup_code) VALUES (11001, 'V11001', '诺基亚(中国)投资有限公司', 'VENDOR');
INSERT INTO po_vendors (vendor_id, segment1, vendor_name, vendor_type_lookup_code) VALUES (11002, 'V11002', '浙江卡业有限公司', 'VENDOR');
INSERT INTO po_headers_all (po_header_id, segment1, vendor_id, vendor_site_id, vendor_order_num, approved_flag, attribute10, org_id, type_lookup_code, comments, creation_date)
  SELECT 11000 + n, 'PO1100' || n, DECODE(n, 2, 11002, 11001), DECODE(n, 2, 11002, 11001), 'VO1100' || n, 'Y', DECODE(n, 2, '充值卡', '手机'), 204, 'STANDARD', '库存采购' || n, DATE '2024-01-01'
  FROM (SELECT 1 n FROM dual UNION ALL SELECT 2 FROM dual UNION ALL SELECT 3 FROM dual);
INSERT INTO po_lines_all (po_line_id, po_header_id, line_num, item_id, item_description, unit_meas_lookup_code, unit_price, quantity, attribute10, org_id)
  SELECT 11000 + n, 11000 + n, 1, DECODE(n, 2, 11001, 11002), DECODE(n, 2, '50元充值卡', 'A型手机'), DECODE(n, 2, '张', '部'), DECODE(n, 2, 48.5, 1200.5), DECODE(n, 2, 1000, 3, 6, 10), 'EXT-1100' || n, 204
  FROM (SELECT 1 n FROM dual UNION ALL SELECT 2 FROM dual UNION ALL SELECT 3 FROM dual);
INSERT INTO po_line_locations_all (line_location_id, po_header_id, po_line_id, quantity, quantity_received, approved_flag, shipment_type, shipment_num, ship_to_organization_id, ship_to_location_id, attribute10, org_id)
  SELECT 11000 + n, 11000 + n, 11000 + n, DECODE(n, 2, 1000, 3, 6, 10), DECODE(n, 3, 6, 0), 'Y', 'STANDARD', 1, DECODE(n, 3, 205, 11010), 1, 'REQ-1100' || n, 204
  FROM (SELECT 1 n FROM dual UNION ALL SELECT 2 FROM dual UNION ALL SELECT 3 FROM dual);
INSERT INTO po_distributions_all (po_distribution_id, po_header_id, po_line_id, line_location_id, destination_organization_id, destination_type_code, quantity_ordered, quantity_delivered)
  SELECT 11000 + n, 11000 + n, 11000 + n, 11000 + n, DECODE(n, 3, 205, 11010), 'INVENTORY', DECODE(n, 2, 1000, 3, 6, 10), DECODE(n, 3, 6, 0)
  FROM (SELECT 1 n FROM dual UNION ALL SELECT 2 FROM dual UNION ALL SELECT 3 FROM dual);

-- a return to the vendor that the vendor has confirmed (level 6, 回退确认): phones SN0005 and SN0006
INSERT INTO qinv_approve_header (inv_approve_header_id, doc_type, doc_number, doc_desc, doc_date, from_organization_id, from_subinv_name, org_id, doc_item_type, approve_level, curr_employee_id, req_employee_id, archive_flag, creation_date, created_by)
  VALUES (11001, 'RET_VENDOR', 'RET-11001', '诺基亚退货', DATE '2024-02-01', 205, 'C001', 204, 'mobile', 6, 101, 101, 'N', DATE '2024-02-01', 1001);
INSERT INTO qinv_approve_lines (inv_approve_header_id, inv_approve_line_id, inventory_item_id, req_quantity, transaction_quantity, reason, mobile_provider, issue_inv_org_id, issue_subinv_code, issue_loc_id, approved_flag)
  VALUES (11001, 11001, 11002, 2, 2, '质量问题', 'NK', 205, 'C001', 11001, 'Y');
INSERT INTO qinv_approve_lines_lot (inv_approve_line_id, issue_inv_org_id, issue_subinv_code, issue_loc_id, inventory_item_id, serial_lot_no_from, serial_lot_quantity, approved_flag)
  SELECT 11001, 205, 'C001', 11001, 11002, serial_no, 1, 'Y' FROM cmcc_item_serial_status WHERE serial_no IN ('SN0005', 'SN0006');
-- another confirmed return (RET-11002) of a phone of the same order whose place is not known (SN0007: no sub-inventory or locator)
INSERT INTO cmcc_item_serial_status (item_serial_id, organization_id, inventory_item_id, serial_no, po_price, current_price, quantity, status, po_header_id, po_line_id, po_location_id, po_distribution_id, vendor_po_doc, vendor_name, vendor_id, source, transaction_date)
  VALUES (11007, 205, 11002, 'SN0007', 1200, 1200, 1, 3, 11003, 11003, 11003, 11003, 'EXT-11003', 'NK', 11001, '省购', DATE '2024-01-10');
INSERT INTO qinv_approve_header (inv_approve_header_id, doc_type, doc_number, doc_desc, doc_date, from_organization_id, from_subinv_name, org_id, doc_item_type, approve_level, curr_employee_id, req_employee_id, archive_flag, creation_date, created_by)
  VALUES (11002, 'RET_VENDOR', 'RET-11002', '诺基亚退货', DATE '2024-02-02', 205, 'C001', 204, 'mobile', 6, 101, 101, 'N', DATE '2024-02-02', 1001);
INSERT INTO qinv_approve_lines (inv_approve_header_id, inv_approve_line_id, inventory_item_id, req_quantity, transaction_quantity, reason, mobile_provider, issue_inv_org_id, issue_subinv_code, issue_loc_id, approved_flag)
  VALUES (11002, 11002, 11002, 1, 1, '质量问题', 'NK', 205, 'C001', 11001, 'Y');
INSERT INTO qinv_approve_lines_lot (inv_approve_line_id, issue_inv_org_id, issue_subinv_code, issue_loc_id, inventory_item_id, serial_lot_no_from, serial_lot_quantity, approved_flag)
  VALUES (11002, 205, 'C001', 11001, 11002, 'SN0007', 1, 'Y');

-- menu: group 11
INSERT INTO qmenu_titlebar (groupid, name, sequence, enabled_flag) VALUES (11, '库存管理', 11, 'Y');
INSERT INTO qmenu_navigator (navid, groupid, name, sequence, enabled_flag) VALUES (1101, 11, '调拨申请', 1, 'Y');
INSERT INTO qmenu_navigator (navid, groupid, name, sequence, enabled_flag) VALUES (1102, 11, '库存事务', 2, 'Y');
INSERT INTO qmenu_navigator (navid, groupid, name, sequence, enabled_flag) VALUES (1103, 11, '回退供应商', 3, 'Y');
INSERT INTO qmenu_navigator (navid, groupid, name, sequence, enabled_flag) VALUES (1104, 11, '换机与收货', 4, 'Y');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (11001, 1101, '新建地市内调拨申请(卡类)', 1, '/inv/apply_new.jsp?docType=SUBINV_TRAN&opType=card');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (11002, 1101, '新建地市内调拨申请(手机)', 2, '/inv/apply_new.jsp?docType=SUBINV_TRAN&opType=mobile');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (11003, 1101, '地市内调拨申请单据', 3, '/inv/subInvTransApply.do?theAction=queryDocs&docType=SUBINV_TRAN&lineIdx=1&pageSize=20');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (11004, 1101, '新建地市间调拨申请(卡类)', 4, '/inv/apply_new.jsp?docType=ORG_TRAN&opType=card');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (11005, 1101, '新建地市间调拨申请(手机)', 5, '/inv/apply_new.jsp?docType=ORG_TRAN&opType=mobile');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (11006, 1101, '地市间调拨申请单据', 6, '/inv/orgInvTransApply.do?theAction=queryDocs&docType=ORG_TRAN&lineIdx=1&pageSize=20');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (11007, 1102, '子库存转移(卡类)', 1, '/inv/subinv_transaction.jsp?opType=card');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (11008, 1102, '子库存转移(手机)', 2, '/inv/subinv_transaction.jsp?opType=mobile');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (11009, 1102, '组织间转移(卡类)', 3, '/inv/orginv_transaction.jsp?opType=card');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (11010, 1102, '组织间转移(手机)', 4, '/inv/orginv_transaction.jsp?opType=mobile');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (11011, 1102, '杂项接收(卡类)', 5, '/inv/inv_transaction.jsp?transType=In&opType=card');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (11012, 1102, '杂项接收(手机)', 6, '/inv/inv_transaction.jsp?transType=In&opType=mobile');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (11013, 1102, '杂项发放(卡类)', 7, '/inv/inv_transaction.jsp?transType=Out&opType=card');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (11014, 1102, '杂项发放(手机)', 8, '/inv/inv_transaction.jsp?transType=Out&opType=mobile');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (11015, 1103, '新建回退供应商申请', 1, '/inv/ret_vendor_apply_new.jsp?opType=mobile');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (11016, 1103, '回退供应商申请单据', 2, '/inv/invRetVendorApply.do?theAction=queryDocs&docType=RET_VENDOR&lineIdx=1&pageSize=20');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (11017, 1103, '直接回退供应商', 3, '/inv/ret_vendor.jsp');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (11018, 1104, '手机换出', 1, '/inv/exchange_out.jsp');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (11019, 1104, '手机换入', 2, '/inv/exchangeIn.do?method=initListChangeIn');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (11020, 1104, '采购接收', 3, '/inv/rcv_po_list.jsp');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link) VALUES (11021, 1104, '序列号查询', 4, '/inv/serial_query.jsp');
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid)
  SELECT 11, 'ELIS_PURCHASING', navid, menuid FROM qmenu_navigator_menu WHERE menuid BETWEEN 11001 AND 11999;

-- the stand-ins' own numbering (material transactions, import requests)
CREATE SEQUENCE mtl_material_transactions_s START WITH 11000;
CREATE SEQUENCE qinv_stub_request_s START WITH 11000;
-- a serial is in the status table once: a receipt of a serial that came back is an update of its row
CREATE UNIQUE INDEX cmcc_item_serial_status_u1 ON cmcc_item_serial_status (serial_no);
