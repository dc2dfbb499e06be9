-- Purchase planning: the menu of plans and plan templates, and the item categories that plan lines name.
INSERT INTO qmenu_titlebar (groupid, name, sequence, enabled_flag) VALUES (13, '采购计划', 13, 'Y');
INSERT INTO qmenu_navigator (navid, groupid, name, sequence, enabled_flag) VALUES (1301, 13, '计划模板', 1, 'Y');
INSERT INTO qmenu_navigator (navid, groupid, name, sequence, enabled_flag) VALUES (1302, 13, '采购计划', 2, 'Y');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, enabled_flag) VALUES (13001, 1301, '模板列表', 1, '/plan/planTpHead.do?method=listTplateHead', 'Y');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, enabled_flag) VALUES (13002, 1301, '新建模板', 2, '/plan/planTpHead.do?method=initInsTplateHead', 'Y');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, enabled_flag) VALUES (13003, 1302, '计划列表', 1, '/plan/planHead.do?method=listPlanHead', 'Y');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, enabled_flag) VALUES (13004, 1302, '由模板创建计划', 2, '/plan/planTpHead.do?method=listTplateHead&callType=createplan', 'Y');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, enabled_flag) VALUES (13005, 1302, '模板查询', 3, '/plan/planHead.do?method=listTemplate', 'Y');
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (13, 'ELIS_PURCHASING', 1301, 13001);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (13, 'ELIS_PURCHASING', 1301, 13002);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (13, 'ELIS_PURCHASING', 1302, 13003);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (13, 'ELIS_PURCHASING', 1302, 13004);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (13, 'ELIS_PURCHASING', 1302, 13005);

INSERT INTO mtl_categories_vl (category_id, segment1, segment2, description, structure_id) VALUES (13001, 'TX', 'ZD', '通信终端', 101);
INSERT INTO mtl_categories_vl (category_id, segment1, segment2, description, structure_id) VALUES (13002, 'BG', 'YP', '办公用品', 101);
