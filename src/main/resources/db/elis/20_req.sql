-- Requisitions, requisition reports and price requests: the menu that opens their pages, and the reference rows
-- (items, line types, locations, vendors, the requisition approval document type) that their forms take ids of.

INSERT INTO qmenu_titlebar (groupid, name, sequence, enabled_flag) VALUES (10, '请购与询价', 10, 'Y');
INSERT INTO qmenu_navigator (navid, groupid, name, sequence, enabled_flag) VALUES (1001, 10, '请购单', 1, 'Y');
INSERT INTO qmenu_navigator (navid, groupid, name, sequence, enabled_flag) VALUES (1002, 10, '请购报告', 2, 'Y');
INSERT INTO qmenu_navigator (navid, groupid, name, sequence, enabled_flag) VALUES (1003, 10, '询价与报价', 3, 'Y');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (10001, 1001, '新建请购单', 1, '/submitServ?action_name=com.obmemex.po.req.PoReqHeaderAdd', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (10002, 1001, '请购单查询', 2, '/submitServ?action_name=com.obmemex.po.req.PoReqList', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (10003, 1002, '新建请购报告', 1, '/po/req/req_report_header_add.jsp', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (10004, 1002, '请购报告查询', 2, '/submitServ?action_name=com.obmemex.po.req.ReqReportList', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (10005, 1003, '新建询价单/报价单', 1, '/po/quote/req_price_header_add.jsp', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (10006, 1003, '询价单查询', 2, '/submitServ?action_name=com.obmemex.po.quote.ReqPriceList&type_lookup_code=RFQ', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (10007, 1003, '报价单查询', 3, '/submitServ?action_name=com.obmemex.po.quote.ReqPriceList&type_lookup_code=QUOTATION', NULL);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (10, 'ELIS_PURCHASING', 1001, 10001);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (10, 'ELIS_PURCHASING', 1001, 10002);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (10, 'ELIS_PURCHASING', 1002, 10003);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (10, 'ELIS_PURCHASING', 1002, 10004);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (10, 'ELIS_PURCHASING', 1003, 10005);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (10, 'ELIS_PURCHASING', 1003, 10006);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (10, 'ELIS_PURCHASING', 1003, 10007);

INSERT INTO mtl_system_items_b (inventory_item_id, organization_id, segment1, description, primary_unit_of_measure, primary_uom_code, enabled_flag) VALUES (10001, 205, 'RQ-10001', '笔记本电脑', '台', 'TAI', 'Y');
INSERT INTO mtl_system_items_b (inventory_item_id, organization_id, segment1, description, primary_unit_of_measure, primary_uom_code, enabled_flag) VALUES (10002, 205, 'RQ-10002', 'A4复印纸', '箱', 'XIA', 'Y');
INSERT INTO po_line_types_v (line_type_id, line_type, description, order_type_lookup_code) VALUES (10002, '服务', '按金额采购的服务', 'AMOUNT');
INSERT INTO hr_locations_v (location_id, location_code, description, inventory_organization_id, ship_to_site_flag, receiving_site_flag) VALUES (10001, 'ZJ-RQ-01', '浙江公司省库收货点', 205, 'Y', 'Y');
INSERT INTO po_vendors (vendor_id, segment1, vendor_name) VALUES (10001, 'V10001', '杭州华星电子有限公司');
INSERT INTO po_vendors (vendor_id, segment1, vendor_name) VALUES (10002, 'V10002', '宁波东方纸业有限公司');
INSERT INTO po_vendor_sites_all (vendor_site_id, vendor_id, vendor_site_code, org_id, purchasing_site_flag) VALUES (10011, 10001, '杭州', 204, 'Y');
INSERT INTO po_vendor_sites_all (vendor_site_id, vendor_id, vendor_site_code, org_id, purchasing_site_flag) VALUES (10012, 10002, '宁波', 204, 'Y');
INSERT INTO po_vendor_contacts (vendor_contact_id, vendor_site_id, last_name, first_name) VALUES (10021, 10011, '王', '经理');
INSERT INTO qwf_document_types_all (document_type_code, document_subtype, document_type_name, org_id, wf_approval_itemtype, wf_approval_process) VALUES ('REQ', 'PURCHASE', '请购单', 204, 'ELISAPPR', 'ELISAPPR_MAIN_PROCESS');
