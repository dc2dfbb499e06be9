-- Seed rows of the administration module: its menu, the organisation hierarchy and security profile of the
-- responsibility, sub-inventories and locators of the inventory organisation, the report server profile,
-- and the package functions used inside SQL text.

-- new menu rows get ids above every seeded one
DROP SEQUENCE qmenu_titlebar_s;
CREATE SEQUENCE qmenu_titlebar_s START WITH 900000;
DROP SEQUENCE qmenu_navigator_s;
CREATE SEQUENCE qmenu_navigator_s START WITH 900000;
DROP SEQUENCE qmenu_navigator_menu_s;
CREATE SEQUENCE qmenu_navigator_menu_s START WITH 900000;

INSERT INTO qmenu_titlebar (groupid, name, sequence, enabled_flag) VALUES (4, '系统管理', 4, 'Y');
INSERT INTO qmenu_navigator (navid, groupid, name, sequence, enabled_flag) VALUES (401, 4, '菜单管理', 1, 'Y');
INSERT INTO qmenu_navigator (navid, groupid, name, sequence, enabled_flag) VALUES (402, 4, '个人设置', 2, 'Y');
INSERT INTO qmenu_navigator (navid, groupid, name, sequence, enabled_flag) VALUES (403, 4, '组织与库存', 3, 'Y');
INSERT INTO qmenu_navigator (navid, groupid, name, sequence, enabled_flag) VALUES (404, 4, '报表', 4, 'Y');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (4001, 401, '菜单维护', 1, '/admin/menu_tree.jsp', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (4002, 401, '菜单分配', 2, '/admin/assign_menu.jsp', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (4003, 402, '修改密码', 1, '/oa/security/change_password.jsp', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (4004, 403, '组织机构树', 1, '/servlet/TreeServlet?treetype=orgtree', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (4005, 403, '全省组织机构树', 2, '/servlet/TreeServlet?treetype=prov_orgtree', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (4006, 403, '子库存树', 3, '/servlet/TreeServlet?treetype=subinv', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (4007, 403, '用户组织', 4, '/servlet/UserOrg', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (4008, 403, '可访问子库存', 5, '/servlet/RecordSetService?classname=com.obmemex.oa.objects.SubInventoryList&methodname=getCanAccessSubInvList&paramcount=2&param0=205&param1=101', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (4009, 404, '报表地址', 1, '/servlet/DiscoverUrlServlet?programName=DISCOVERER&fileId=4001', NULL);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (4, 'ELIS_PURCHASING', 401, 4001);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (4, 'ELIS_PURCHASING', 401, 4002);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (4, 'ELIS_PURCHASING', 402, 4003);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (4, 'ELIS_PURCHASING', 403, 4004);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (4, 'ELIS_PURCHASING', 403, 4005);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (4, 'ELIS_PURCHASING', 403, 4006);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (4, 'ELIS_PURCHASING', 403, 4007);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (4, 'ELIS_PURCHASING', 403, 4008);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (4, 'ELIS_PURCHASING', 404, 4009);

-- the province company above the operating unit; security profile 4001 of the responsibility holds the operating unit and its inventory organisations
INSERT INTO hr_organization_units (organization_id, name, comments) VALUES (4001, '01.浙江省公司', '省公司');
INSERT INTO per_org_structure_elements (organization_id_parent, organization_id_child) VALUES (4001, 204);
INSERT INTO per_org_structure_elements (organization_id_parent, organization_id_child) VALUES (204, 205);
INSERT INTO per_org_structure_elements (organization_id_parent, organization_id_child) VALUES (204, 206);
INSERT INTO per_security_organizations (security_profile_id, organization_id) VALUES (4001, 204);
INSERT INTO per_security_organizations (security_profile_id, organization_id) VALUES (4001, 205);
INSERT INTO per_security_organizations (security_profile_id, organization_id) VALUES (4001, 206);
INSERT INTO fnd_profile_options (profile_option_id, profile_option_name) VALUES (4001, 'CMCC_ORG_SECURITY_PROFILE_ID');
INSERT INTO fnd_profile_option_values (profile_option_id, level_id, level_value, profile_option_value) VALUES (4001, 10003, 20420, '4001');

-- sub-inventories and locators of inventory organisation 205; employee 101 may use all of them
INSERT INTO qinv_org_sub_access (employee_id, organization_id, subinventory_code) VALUES (101, 205, 'ALL');
INSERT INTO mtl_secondary_inventories (organization_id, secondary_inventory_name, description, subinventory_type) VALUES (205, 'ADM-MAIN', '省库主库', '1');
INSERT INTO mtl_secondary_inventories (organization_id, secondary_inventory_name, description, subinventory_type) VALUES (205, 'ADM-SPARE', '省库备件库', '1');
INSERT INTO mtl_item_locations (inventory_location_id, organization_id, subinventory_code, description, segment1) VALUES (4001, 205, 'ADM-MAIN', '主库A区', 'A01');
INSERT INTO mtl_item_locations (inventory_location_id, organization_id, subinventory_code, description, segment1) VALUES (4002, 205, 'ADM-MAIN', '主库B区', 'B01');

-- the web server of the suite's report viewer (qfnd_web_sec_pkg.get_url_to_oracle): this machine
INSERT INTO fnd_profile_options (profile_option_id, profile_option_name) VALUES (4002, 'APPS_FRAMEWORK_AGENT');
INSERT INTO fnd_profile_option_values (profile_option_id, level_id, level_value, profile_option_value) VALUES (4002, 10001, 0, 'http://127.0.0.1:8080');

-- item category tree (tree.ItemTypeTree)
CREATE SCHEMA IF NOT EXISTS QINV_CATEGORY_PKG;
CREATE ALIAS IF NOT EXISTS QINV_CATEGORY_PKG.GET_CONCAT_SEGMENTS FOR "stubdb.pkg.QinvCategoryPkg.getConcatSegmentsFn";
CREATE ALIAS IF NOT EXISTS QINV_CATEGORY_PKG.GET_CONCAT_DESCS FOR "stubdb.pkg.QinvCategoryPkg.getConcatDescsFn";
