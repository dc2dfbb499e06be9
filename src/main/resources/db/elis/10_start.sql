-- Seed rows that sign-in and the main page need: the users, their employees and responsibility, the organisations, the set of books and the first menu.
INSERT INTO hr_organization_units (organization_id, name, comments, internal_address_line) VALUES (204, '浙江公司', '业务实体', '2210');
INSERT INTO hr_organization_units (organization_id, name, comments, internal_address_line) VALUES (205, '浙江公司省库', '库存组织', '2210');
INSERT INTO hr_organization_units (organization_id, name, comments, internal_address_line) VALUES (206, '杭州分公司库', '库存组织', '2211');
INSERT INTO hr_organization_information (organization_id, org_information1) VALUES (204, 'OPERATING_UNIT');
INSERT INTO gl_sets_of_books (set_of_books_id, name, description, short_name, chart_of_accounts_id, currency_code, period_set_name) VALUES (1, '浙江帐套', '浙江公司帐套', 'ZJ', 101, 'CNY', 'ZJ_CALENDAR');
INSERT INTO financials_system_params_all (org_id, set_of_books_id, inventory_organization_id, bill_to_location_id) VALUES (204, 1, 205, 1);
INSERT INTO mtl_parameters (organization_id, organization_code) VALUES (205, '10C');
INSERT INTO mtl_parameters (organization_id, organization_code) VALUES (206, '11C');
-- the item master organisation (code MST) that every module defines its items in
INSERT INTO hr_organization_units (organization_id, name, comments, internal_address_line) VALUES (9000, '物料主组织', '库存组织', '2210');
INSERT INTO mtl_parameters (organization_id, organization_code) VALUES (9000, 'MST');
INSERT INTO org_organization_definitions (organization_id, organization_code, organization_name, operating_unit, set_of_books_id) VALUES (205, '10C', '浙江公司省库', 204, 1);
INSERT INTO org_organization_definitions (organization_id, organization_code, organization_name, operating_unit, set_of_books_id) VALUES (206, '11C', '杭州分公司库', 204, 1);
INSERT INTO org_access_v (organization_id, responsibility_id) VALUES (205, 20420);
INSERT INTO org_access_v (organization_id, responsibility_id) VALUES (206, 20420);

INSERT INTO per_all_people_f (person_id, last_name) VALUES (101, '张管理');
INSERT INTO per_all_people_f (person_id, last_name) VALUES (102, '李审批');
INSERT INTO per_people_f (person_id, employee_number, full_name, last_name, effective_start_date, effective_end_date) VALUES (101, 'E101', '张管理', '张管理', DATE '2000-01-01', DATE '4712-12-31');
INSERT INTO per_people_f (person_id, employee_number, full_name, last_name, effective_start_date, effective_end_date) VALUES (102, 'E102', '李审批', '李审批', DATE '2000-01-01', DATE '4712-12-31');
INSERT INTO hr_employees_all_v (employee_id, employee_num, full_name, last_name) VALUES (101, 'E101', '张管理', '张管理');
INSERT INTO hr_employees_all_v (employee_id, employee_num, full_name, last_name) VALUES (102, 'E102', '李审批', '李审批');

-- passwords: SHA-256 of 'welcome'
INSERT INTO fnd_user (user_id, user_name, employee_id, description, encrypted_user_password) VALUES (1001, 'SYSADMIN', 101, '系统管理员', '280d44ab1e9f79b5cce2dd4f58f5fe91f0fbacdac9f7447dffc318ceb79f2d02');
INSERT INTO fnd_user (user_id, user_name, employee_id, description, encrypted_user_password) VALUES (1002, 'APPROVER', 102, '审批人', '280d44ab1e9f79b5cce2dd4f58f5fe91f0fbacdac9f7447dffc318ceb79f2d02');
INSERT INTO fnd_responsibility_vl (responsibility_id, application_id, responsibility_key, responsibility_name, description) VALUES (20420, 201, 'ELIS_PURCHASING', '采购管理', '采购管理全部功能');
INSERT INTO fnd_user_resp_groups (user_id, responsibility_id, start_date, end_date) VALUES (1001, 20420, DATE '2000-01-01', DATE '4712-12-31');
INSERT INTO fnd_user_resp_groups (user_id, responsibility_id, start_date, end_date) VALUES (1002, 20420, DATE '2000-01-01', DATE '4712-12-31');
INSERT INTO fnd_profile_options (profile_option_id, profile_option_name) VALUES (1991, 'ORG_ID');
INSERT INTO fnd_profile_option_values (profile_option_id, level_id, level_value, profile_option_value) VALUES (1991, 10003, 20420, '204');

-- the first menu: group 1, navigator 101, menu 1001; each module adds its own (group N, navigators N*100+, menus N*1000+)
INSERT INTO qmenu_titlebar (groupid, name, sequence, enabled_flag) VALUES (1, '系统', 1, 'Y');
INSERT INTO qmenu_navigator (navid, groupid, name, sequence, enabled_flag) VALUES (101, 1, '主页', 1, 'Y');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (1001, 101, '主页', 1, '/main.jsp', NULL);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (1, 'ELIS_PURCHASING', 101, 1001);
