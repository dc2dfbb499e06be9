-- Contract approval (ids 8000-8999): the menu, the document type its workflow starts, vendors, items and requisition lines to match, and one approved approval.
INSERT INTO qmenu_titlebar (groupid, name, sequence, enabled_flag) VALUES (8, '合同审批', 8, 'Y');
INSERT INTO qmenu_navigator (navid, groupid, name, sequence, enabled_flag) VALUES (801, 8, '合同审批', 1, 'Y');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, enabled_flag) VALUES (8001, 801, '审批单列表', 1, '/contractapr/aprHead.do?method=listConApr', 'Y');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, enabled_flag) VALUES (8002, 801, '新建审批单', 2, '/contractapr/aprHead.do?method=initInsConApr', 'Y');
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (8, 'ELIS_PURCHASING', 801, 8001);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (8, 'ELIS_PURCHASING', 801, 8002);

INSERT INTO qwf_document_types_all (document_type_code, document_subtype, document_type_name, org_id, wf_approval_itemtype, wf_approval_process) VALUES ('CONTRACT_APR', 'STANDARD', '合同审批单', 204, 'ELISAPPR', 'ELISAPPR_MAIN_PROCESS');

INSERT INTO po_vendors (vendor_id, segment1, vendor_name, vendor_type_lookup_code) VALUES (8001, 'V8001', '杭州通信设备公司', 'VENDOR');
INSERT INTO po_vendors (vendor_id, segment1, vendor_name, vendor_type_lookup_code) VALUES (8002, 'V8002', '宁波电子有限公司', 'VENDOR');
INSERT INTO po_vendors (vendor_id, segment1, vendor_name, vendor_type_lookup_code) VALUES (8003, 'V8003', '温州办公用品厂', 'VENDOR');
INSERT INTO po_vendor_sites_all (vendor_site_id, vendor_id, vendor_site_code, org_id, purchasing_site_flag) VALUES (8001, 8001, '杭州', 204, 'Y');
INSERT INTO po_vendor_sites_all (vendor_site_id, vendor_id, vendor_site_code, org_id, purchasing_site_flag) VALUES (8002, 8002, '宁波', 204, 'Y');
INSERT INTO mtl_categories_vl (category_id, segment1, segment2, description, structure_id) VALUES (8001, 'TX', 'JZ', '基站设备', 101);
INSERT INTO mtl_categories_vl (category_id, segment1, segment2, description, structure_id) VALUES (8002, 'BG', 'DN', '办公电脑', 101);
INSERT INTO mtl_system_items_b (inventory_item_id, organization_id, segment1, description, primary_unit_of_measure, enabled_flag)
  SELECT i.id, o.id, i.seg, i.des, i.uom, 'Y'
  FROM (SELECT 8001 id, 'JZ-8001' seg, '基站天线' des, '个' uom FROM dual UNION ALL SELECT 8002, 'DN-8002', '台式电脑', '台' FROM dual) i,
       (SELECT 205 id FROM dual UNION ALL SELECT organization_id FROM mtl_parameters WHERE organization_code = 'MST') o;

-- requisitions: 8001 and 8002 approved, 8003 not yet approved
INSERT INTO po_requisition_headers_all (requisition_header_id, segment1, org_id, preparer_id, description, authorization_status, type_lookup_code, creation_date, created_by) VALUES (8001, 'REQ8001', 204, 101, '基站扩容请购', 'APPROVED', 'PURCHASE', DATE '2024-04-01', 1001);
INSERT INTO po_requisition_headers_all (requisition_header_id, segment1, org_id, preparer_id, description, authorization_status, type_lookup_code, creation_date, created_by) VALUES (8002, 'REQ8002', 204, 102, '办公电脑请购', 'APPROVED', 'PURCHASE', DATE '2024-04-02', 1002);
INSERT INTO po_requisition_headers_all (requisition_header_id, segment1, org_id, preparer_id, description, authorization_status, type_lookup_code, creation_date, created_by) VALUES (8003, 'REQ8003', 204, 101, '未审批请购', 'INCOMPLETE', 'PURCHASE', DATE '2024-04-03', 1001);
INSERT INTO po_requisition_lines_all (requisition_line_id, requisition_header_id, line_num, category_id, item_id, item_description, unit_meas_lookup_code, unit_price, quantity, destination_organization_id, suggested_vendor_name, suggested_vendor_location, suggested_buyer_id, org_id) VALUES (8001, 8001, 1, 8001, 8001, '基站天线', '个', 1200, 10, 205, '杭州通信设备公司', '杭州', 101, 204);
INSERT INTO po_requisition_lines_all (requisition_line_id, requisition_header_id, line_num, category_id, item_id, item_description, unit_meas_lookup_code, unit_price, quantity, destination_organization_id, suggested_vendor_name, suggested_vendor_location, suggested_buyer_id, org_id) VALUES (8002, 8001, 2, 8001, NULL, '天线支架', '套', 300, 10, 206, '宁波电子有限公司', '宁波', 101, 204);
INSERT INTO po_requisition_lines_all (requisition_line_id, requisition_header_id, line_num, category_id, item_id, item_description, unit_meas_lookup_code, unit_price, quantity, destination_organization_id, suggested_vendor_name, suggested_vendor_location, suggested_buyer_id, org_id) VALUES (8003, 8002, 1, 8002, 8002, '台式电脑', '台', 5000, 4, 205, '杭州通信设备公司', '杭州', 102, 204);
INSERT INTO po_requisition_lines_all (requisition_line_id, requisition_header_id, line_num, category_id, item_id, item_description, unit_meas_lookup_code, unit_price, quantity, destination_organization_id, org_id) VALUES (8004, 8003, 1, 8002, 8002, '台式电脑', '台', 5000, 2, 205, 204);

-- an approval already approved: it can no longer be changed or deleted
INSERT INTO qpo_contract_apr_headers (header_id, org_id, doc_number, doc_desc, pj_flag, req_desc, total_amount, status, vendor1_id, vendor1_desc, vendor2_id, vendor2_desc, resp_id, created_by, creation_date, last_updated_by, last_update_date) VALUES (8001, 204, 'HTSP8001', '机房空调采购', 'Y', '机房降温', 90000, 'APPROVED', 8001, '杭州通信设备公司', 8002, '宁波电子有限公司', 20420, 1001, DATE '2024-03-10', 1001, DATE '2024-03-20');
INSERT INTO qpo_contract_apr_lines (line_id, header_id, org_id, item_row, category_type, category_id, item_desc, uom, qty, unit_price1, unit_price2, created_by, creation_date) VALUES (8001, 8001, 204, 1, 'C', 8001, '机房空调', '台', 3, 31000, 30000, 1001, DATE '2024-03-10');
