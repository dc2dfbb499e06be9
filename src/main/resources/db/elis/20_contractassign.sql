-- Contract assignment (ids 7000-7999): the sequences of organisation assignments, assigned lines, readers, annexes,
-- templates, contract access and blanket releases; annex categories; an operating unit; the menu.
CREATE SEQUENCE qpo_contract_org_assignments_s START WITH 7100;
CREATE SEQUENCE qpo_contract_lines_assigned_s START WITH 7100;
CREATE SEQUENCE qpo_contract_readers_s START WITH 7100;
CREATE SEQUENCE qpo_contract_annexs_s START WITH 7100;
CREATE SEQUENCE qpo_contract_templates_s START WITH 7100;
CREATE SEQUENCE qpo_contract_access_s START WITH 7100;
CREATE SEQUENCE qpo_blanket_po_releases_s START WITH 7100;

INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field) VALUES ('CMCC_ANNEX_CATEGORY', 'TEXT', '合同文本');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field) VALUES ('CMCC_ANNEX_CATEGORY', 'TECH', '技术协议');
INSERT INTO po_lookup_codes (lookup_type, lookup_code, displayed_field) VALUES ('CMCC_ANNEX_CATEGORY', 'OTHER', '其他');

-- an operating unit that contracts may apply to
INSERT INTO hr_operating_units (organization_id, name, business_group_id, date_from, set_of_books_id) VALUES (7001, '浙江公司温州分公司', 0, DATE '2000-01-01', 1);
INSERT INTO hr_all_organization_units (organization_id, name) VALUES (7001, '浙江公司温州分公司');

INSERT INTO qmenu_titlebar (groupid, name, sequence, enabled_flag) VALUES (7, '合同分配', 7, 'Y');
INSERT INTO qmenu_navigator (navid, groupid, name, sequence, enabled_flag) VALUES (701, 7, '合同分配', 1, 'Y');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (7001, 701, '框架协议', 1, '/contract/blanketPo.do?method=initListBlanketPoHead', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (7002, 701, '组织分配', 2, '/contract/orgAssign.do?method=listOrgAssign', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (7003, 701, '合同权限', 3, '/contract/contractAccess.do?method=listAllContractAccess', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (7004, 701, '合同模板', 4, '/contract/contractModel.do?targetAction=templetList', NULL);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (7, 'ELIS_PURCHASING', 701, 7001);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (7, 'ELIS_PURCHASING', 701, 7002);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (7, 'ELIS_PURCHASING', 701, 7003);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (7, 'ELIS_PURCHASING', 701, 7004);
