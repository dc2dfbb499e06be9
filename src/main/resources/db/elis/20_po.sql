-- Purchase orders: the stand-in's sequences and functions, the rows the order pages need, and the menu.
CREATE SEQUENCE IF NOT EXISTS po_distributions_s START WITH 9700;
CREATE SEQUENCE IF NOT EXISTS po_document_num_s START WITH 9700;
CREATE SEQUENCE IF NOT EXISTS po_headers_interface_s START WITH 9700;
CREATE SEQUENCE IF NOT EXISTS po_lines_interface_s START WITH 9700;
CREATE SEQUENCE IF NOT EXISTS gl_code_combinations_s START WITH 9700;

CREATE SCHEMA IF NOT EXISTS QPO_WEB_LINE_API;
CREATE ALIAS IF NOT EXISTS QPO_WEB_LINE_API.CAN_UPDATE_PRICE FOR "stubdb.pkg.QpoWebLineApi.canUpdatePriceFn";
CREATE SCHEMA IF NOT EXISTS QPO_WEB_DIST_API;
CREATE ALIAS IF NOT EXISTS QPO_WEB_DIST_API.CAN_UPDATE_PROJECT FOR "stubdb.pkg.QpoWebDistApi.canUpdateProjectFn";
CREATE SCHEMA IF NOT EXISTS QFND_FLEX_API;
CREATE ALIAS IF NOT EXISTS QFND_FLEX_API.GET_SEGMENT_DESC FOR "stubdb.pkg.QfndFlexApi.getSegmentDescFn";

-- the names of the receiving organisations (the item master organisation MST 9000 is in 10_start.sql)
INSERT INTO hr_all_organization_units (organization_id, name) VALUES (205, '浙江公司省库');
INSERT INTO hr_all_organization_units (organization_id, name) VALUES (206, '杭州分公司库');

-- buyers
INSERT INTO po_agents_v (agent_id) VALUES (101);
INSERT INTO po_agents_v (agent_id) VALUES (102);
INSERT INTO per_people_x (person_id, last_name) VALUES (101, '张管理');
INSERT INTO per_people_x (person_id, last_name) VALUES (102, '李审批');

-- vendors, sites, contacts and locations
INSERT INTO hr_locations_v (location_id, location_code, description, ship_to_site_flag, bill_to_site_flag, receiving_site_flag, inventory_organization_id) VALUES (9021, 'HZ-RCV', '杭州收货点', 'Y', 'N', 'Y', 205);
INSERT INTO hr_locations_v (location_id, location_code, description, ship_to_site_flag, bill_to_site_flag, receiving_site_flag, inventory_organization_id) VALUES (9022, 'ZJ-FIN', '省公司财务部', 'N', 'Y', 'N', NULL);
INSERT INTO po_vendors (vendor_id, segment1, vendor_name, vendor_type_lookup_code) VALUES (9001, 'V9001', '杭州华信通信设备有限公司', 'VENDOR');
INSERT INTO po_vendors (vendor_id, segment1, vendor_name, vendor_type_lookup_code) VALUES (9002, 'V9002', '浙江远东电缆厂', 'VENDOR');
INSERT INTO po_vendor_sites_all (vendor_site_id, vendor_id, vendor_site_code, org_id, purchasing_site_flag, ship_to_location_id, bill_to_location_id) VALUES (9011, 9001, '杭州', 204, 'Y', 9021, 9022);
INSERT INTO po_vendor_sites_all (vendor_site_id, vendor_id, vendor_site_code, org_id, purchasing_site_flag, ship_to_location_id, bill_to_location_id) VALUES (9012, 9002, '宁波', 204, 'Y', NULL, NULL);
INSERT INTO po_vendor_contacts (vendor_contact_id, vendor_site_id, last_name) VALUES (9031, 9011, '王经理');

-- units, line type and items (in the master and in the receiving organisation)
INSERT INTO mtl_units_of_measure (unit_of_measure, uom_code) VALUES ('台', 'TAI');
INSERT INTO mtl_units_of_measure (unit_of_measure, uom_code) VALUES ('米', 'M');
-- (台 TAI of the view is in 20_item.sql)
INSERT INTO mtl_units_of_measure_vl (unit_of_measure, uom_code, description) VALUES ('米', 'M', '米');
INSERT INTO po_line_types_v (line_type_id, line_type, description, order_type_lookup_code) VALUES (1, '货物', '货物', 'QUANTITY');
INSERT INTO mtl_categories_vl (category_id, segment1, segment2, description) VALUES (9051, 'TX', 'SB', '通信设备');
INSERT INTO mtl_system_items_b (inventory_item_id, organization_id, segment1, description, primary_unit_of_measure, primary_uom_code, inventory_item_flag, stock_enabled_flag, enabled_flag) VALUES (9101, 9000, 'TX-9101', '光纤收发器', '台', 'TAI', 'Y', 'Y', 'Y');
INSERT INTO mtl_system_items_b (inventory_item_id, organization_id, segment1, description, primary_unit_of_measure, primary_uom_code, inventory_item_flag, stock_enabled_flag, enabled_flag) VALUES (9102, 9000, 'TX-9102', '超五类网线', '米', 'M', 'Y', 'Y', 'Y');
INSERT INTO mtl_item_categories (inventory_item_id, organization_id, category_id) VALUES (9101, 9000, 9051);
INSERT INTO mtl_item_categories (inventory_item_id, organization_id, category_id) VALUES (9102, 9000, 9051);

-- the cost center segment's values
INSERT INTO fnd_id_flex_segments (application_id, id_flex_code, application_column_name, flex_value_set_id) VALUES (101, 'GL#', 'SEGMENT2', 9061);
INSERT INTO fnd_flex_values_vl (flex_value_set_id, flex_value_id, flex_value, description, enabled_flag) VALUES (9061, 9062, '2210', '网络部', 'Y');

-- an approved blanket agreement made from contract HT2024-001, with two lines
INSERT INTO po_headers_all (po_header_id, segment1, type_lookup_code, org_id, vendor_id, vendor_site_id, agent_id, ship_to_location_id, bill_to_location_id, currency_code, comments, attribute10, approved_flag, cancel_flag, creation_date) VALUES (9201, 'BPO9201', 'BLANKET', 204, 9001, 9011, 101, 9021, 9022, 'CNY', '光纤设备框架协议[HT2024-001]', '工程', 'Y', 'N', DATE '2024-01-10');
INSERT INTO po_lines_all (po_line_id, po_header_id, line_num, line_type_id, item_id, item_description, unit_meas_lookup_code, quantity, unit_price, org_id, cancel_flag) VALUES (9211, 9201, 1, 1, 9101, '光纤收发器', '台', 1000, 1200, 204, 'N');
INSERT INTO po_lines_all (po_line_id, po_header_id, line_num, line_type_id, item_id, item_description, unit_meas_lookup_code, quantity, unit_price, org_id, cancel_flag) VALUES (9212, 9201, 2, 1, 9102, '超五类网线', '米', 100000, 3.5, 204, 'N');

-- approved requisitions waiting for an order
INSERT INTO po_requisition_headers_all (requisition_header_id, segment1, org_id, preparer_id, description, authorization_status, type_lookup_code, creation_date) VALUES (9301, 'REQ9301', 204, 101, '杭州机房扩容', 'APPROVED', 'PURCHASE', DATE '2024-02-01');
INSERT INTO po_requisition_headers_all (requisition_header_id, segment1, org_id, preparer_id, description, authorization_status, type_lookup_code, creation_date) VALUES (9302, 'REQ9302', 204, 102, '分公司网络改造', 'APPROVED', 'PURCHASE', DATE '2024-02-03');
INSERT INTO po_requisition_lines_all (requisition_line_id, requisition_header_id, line_num, item_id, item_description, category_id, unit_meas_lookup_code, unit_price, quantity, destination_organization_id, destination_subinventory, suggested_buyer_id, org_id) VALUES (9311, 9301, 1, 9101, '光纤收发器', 9051, '台', 1200, 5, 205, '工程库', 101, 204);
INSERT INTO po_requisition_lines_all (requisition_line_id, requisition_header_id, line_num, item_id, item_description, category_id, unit_meas_lookup_code, unit_price, quantity, destination_organization_id, destination_subinventory, suggested_buyer_id, org_id) VALUES (9312, 9301, 2, 9102, '超五类网线', 9051, '米', 3.5, 300, 205, '工程库', 101, 204);
INSERT INTO po_requisition_lines_all (requisition_line_id, requisition_header_id, line_num, item_id, item_description, category_id, unit_meas_lookup_code, unit_price, quantity, destination_organization_id, destination_subinventory, suggested_buyer_id, org_id) VALUES (9313, 9302, 1, 9101, '光纤收发器', 9051, '台', 1200, 2, 206, NULL, 101, 204);

-- requisition reports handled by 张管理 (person 101), to be collected
INSERT INTO qpo_req_headers_interface (import_request_id, requisition_type, process_by_cadre_flag, process_person_id, currency_code, org_id, description, department, process_flag, header_status, authorization_status, created_by, creation_date) VALUES (9401, 'PURCHASE', 'N', 101, 'CNY', 204, '杭州分公司一季度请购', '杭州分公司', 'N', 'NEW', 'APPROVED', 1001, DATE '2024-03-01');
INSERT INTO qpo_req_headers_interface (import_request_id, requisition_type, process_by_cadre_flag, process_person_id, currency_code, org_id, description, department, process_flag, header_status, authorization_status, created_by, creation_date) VALUES (9402, 'PURCHASE', 'N', 101, 'CNY', 204, '宁波分公司一季度请购', '宁波分公司', 'N', 'NEW', 'APPROVED', 1001, DATE '2024-03-02');
INSERT INTO qpo_req_lines_interface (import_request_id, line_number, organization_id, item_category_id, item_id, item_num, item_description, unit_of_measure, quantity, unit_price, suggested_vendor_name, process_flag) VALUES (9401, 1, 205, 9051, 9101, 'TX-9101', '光纤收发器', '台', 4, 1200, '杭州华信通信设备有限公司', 'N');
INSERT INTO qpo_req_lines_interface (import_request_id, line_number, organization_id, item_category_id, item_id, item_num, item_description, unit_of_measure, quantity, unit_price, suggested_vendor_name, process_flag) VALUES (9401, 2, 205, 9051, 9102, 'TX-9102', '超五类网线', '米', 500, 3.5, '浙江远东电缆厂', 'N');
INSERT INTO qpo_req_lines_interface (import_request_id, line_number, organization_id, item_category_id, item_id, item_num, item_description, unit_of_measure, quantity, unit_price, suggested_vendor_name, process_flag) VALUES (9402, 1, 206, 9051, 9101, 'TX-9101', '光纤收发器', '台', 3, 1200, '杭州华信通信设备有限公司', 'N');

-- an approved standard order, partly received (receipt RCV9501)
INSERT INTO po_headers_all (po_header_id, segment1, type_lookup_code, org_id, vendor_id, vendor_site_id, agent_id, ship_to_location_id, bill_to_location_id, currency_code, comments, attribute10, approved_flag, cancel_flag, creation_date) VALUES (9601, '9001', 'STANDARD', 204, 9001, 9011, 101, 9021, 9022, 'CNY', '光纤收发器采购', '工程', 'Y', 'N', DATE '2024-04-01');
INSERT INTO po_lines_all (po_line_id, po_header_id, line_num, line_type_id, item_id, item_description, unit_meas_lookup_code, quantity, unit_price, org_id, cancel_flag) VALUES (9611, 9601, 1, 1, 9101, '光纤收发器', '台', 10, 1180, 204, 'N');
INSERT INTO po_line_locations_all (line_location_id, po_header_id, po_line_id, po_distribution_id, shipment_num, shipment_type, ship_to_organization_id, ship_to_location_id, quantity, quantity_received, org_id, approved_flag, cancel_flag) VALUES (9621, 9601, 9611, 9631, 1, 'STANDARD', 205, 9021, 10, 4, 204, 'Y', 'N');
INSERT INTO po_distributions_all (po_distribution_id, po_header_id, po_line_id, line_location_id, destination_organization_id, destination_subinventory, destination_type_code, quantity_ordered, quantity_delivered) VALUES (9631, 9601, 9611, 9621, 205, '工程库', 'INVENTORY', 10, 4);
INSERT INTO rcv_shipment_headers (shipment_header_id, receipt_num, vendor_id, ship_to_org_id, employee_id, creation_date) VALUES (9641, 'RCV9501', 9001, 205, 101, DATE '2024-04-15');
INSERT INTO rcv_shipment_lines (shipment_line_id, shipment_header_id, po_header_id, po_distribution_id, quantity_received, to_subinventory) VALUES (9642, 9641, 9601, 9631, 4, '工程库');
INSERT INTO rcv_transactions (transaction_id, shipment_line_id, transaction_type) VALUES (9643, 9642, 'RECEIVE');

-- where the receipt print report is served
INSERT INTO fnd_profile_options (profile_option_id, profile_option_name) VALUES (9071, 'QPO_RCV_REPORT_URL');
INSERT INTO fnd_profile_option_values (profile_option_id, level_id, level_value, profile_option_value) VALUES (9071, 10001, 0, 'http://127.0.0.1/reports/qporcvtxn');

-- menu: group 9, navigator 901, menus 9001..
INSERT INTO qmenu_titlebar (groupid, name, sequence, enabled_flag) VALUES (9, '采购订单', 9, 'Y');
INSERT INTO qmenu_navigator (navid, groupid, name, sequence, enabled_flag) VALUES (901, 9, '采购订单', 1, 'Y');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (9001, 901, '新建采购订单', 1, '/po/po_doc.jsp?to=/po/poDocument', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (9002, 901, '采购订单查询', 2, '/po/poDocument.do?targetAction=searchList', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (9003, 901, '新建标准订单', 3, '/po/po_doc.jsp?to=/po/standard/poDocument', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (9004, 901, '标准订单查询', 4, '/po/standard/poDocument.do?targetAction=searchList', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (9005, 901, '请购生成订单', 5, '/po/order/poOrder.do?method=queryPoOrder', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (9006, 901, '请购汇总上报', 6, '/po/reqcollect/poReqCollect.do?method=listPoReqCollection', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (9007, 901, '接收单打印', 7, '/po/po_receipt_print.jsp', NULL);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (9, 'ELIS_PURCHASING', 901, 9001);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (9, 'ELIS_PURCHASING', 901, 9002);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (9, 'ELIS_PURCHASING', 901, 9003);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (9, 'ELIS_PURCHASING', 901, 9004);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (9, 'ELIS_PURCHASING', 901, 9005);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (9, 'ELIS_PURCHASING', 901, 9006);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (9, 'ELIS_PURCHASING', 901, 9007);
