-- Seed rows of the work lists, workflow notifications, concurrent requests and annexes (module worklist, ids 5000-5999).
INSERT INTO hr_organization_units (organization_id, name, comments, internal_address_line) VALUES (5001, '采购部', '部门', '2210');
INSERT INTO hr_organization_units (organization_id, name, comments, internal_address_line) VALUES (5002, '财务部', '部门', '2210');

INSERT INTO fnd_lookups (lookup_type, lookup_code, meaning) VALUES ('CMCC_WORK_STATUS', 'PENDING', '待处理');
INSERT INTO fnd_lookups (lookup_type, lookup_code, meaning) VALUES ('CMCC_WORK_STATUS', 'RETURNED', '已退回');
INSERT INTO fnd_lookups (lookup_type, lookup_code, meaning) VALUES ('CMCC_WORK_STATUS', 'COMPLETED', '已完成');
INSERT INTO fnd_lookups (lookup_type, lookup_code, meaning) VALUES ('CMCC_WORK_TYPE', 'CONTRACT', '合同审批');
INSERT INTO fnd_lookups (lookup_type, lookup_code, meaning) VALUES ('CMCC_WORK_TYPE', 'PO_REQ', '采购申请');
INSERT INTO fnd_lookups (lookup_type, lookup_code, meaning) VALUES ('CMCC_WORK_TYPE', 'ELIS_WORK', '工作单');
INSERT INTO fnd_lookups (lookup_type, lookup_code, meaning) VALUES ('CMCC_WORK_TYPE', 'CONTRACT_APR', '合同审批单');
INSERT INTO fnd_lookups (lookup_type, lookup_code, meaning) VALUES ('CMCC_WORK_TYPE', 'REQ', '请购单');
INSERT INTO fnd_lookups (lookup_type, lookup_code, meaning) VALUES ('CMCC_WORK_ACTION', 'START', '发起');
INSERT INTO fnd_lookups (lookup_type, lookup_code, meaning) VALUES ('CMCC_WORK_ACTION', 'SUBMIT', '提交');
INSERT INTO fnd_lookups (lookup_type, lookup_code, meaning) VALUES ('CMCC_WORK_ACTION', 'FORWARD', '转交');
INSERT INTO fnd_lookups (lookup_type, lookup_code, meaning) VALUES ('CMCC_WORK_ACTION', 'RETURN', '退回');
INSERT INTO fnd_lookups (lookup_type, lookup_code, meaning) VALUES ('CMCC_WORK_ACTION', 'COMPLETE', '完成');

-- works: 5001, 5002 wait on SYSADMIN (101); 5003 was returned to him; 5004 he started, it waits on APPROVER (102); 5005 he completed
INSERT INTO qfnd_works (work_id, work_type, source_table, source_id, item_type, item_key, status, req_employee_id, req_department_id, prev_employee_id, prev_department_id, curr_employee_id, curr_department_id, creation_date, last_update_date) VALUES (5001, 'ELIS_WORK', 'QWF_DOCUMENT', 5001, 'ELISAPPR', '5001-1', 'PENDING', 102, 5002, 102, 5002, 101, 5001, DATE '2024-03-01', DATE '2024-03-01');
INSERT INTO qfnd_works (work_id, work_type, source_table, source_id, status, req_employee_id, req_department_id, prev_employee_id, prev_department_id, curr_employee_id, curr_department_id, creation_date, last_update_date) VALUES (5002, 'PO_REQ', 'PO_REQUISITION_HEADERS_ALL', 5002, 'PENDING', 102, 5002, 102, 5002, 101, 5001, DATE '2024-03-02', DATE '2024-03-02');
INSERT INTO qfnd_works (work_id, work_type, source_table, source_id, status, req_employee_id, req_department_id, prev_employee_id, prev_department_id, curr_employee_id, curr_department_id, creation_date, last_update_date) VALUES (5003, 'PO_REQ', 'PO_REQUISITION_HEADERS_ALL', 5003, 'RETURNED', 101, 5001, 102, 5002, 101, 5001, DATE '2024-03-03', DATE '2024-03-04');
INSERT INTO qfnd_works (work_id, work_type, source_table, source_id, status, req_employee_id, req_department_id, prev_employee_id, prev_department_id, curr_employee_id, curr_department_id, creation_date, last_update_date) VALUES (5004, 'CONTRACT', 'QPO_CONTRACT_HEADERS', 5004, 'PENDING', 101, 5001, 101, 5001, 102, 5002, DATE '2024-03-05', DATE '2024-03-05');
INSERT INTO qfnd_works (work_id, work_type, source_table, source_id, status, req_employee_id, req_department_id, prev_employee_id, prev_department_id, curr_employee_id, curr_department_id, creation_date, last_update_date) VALUES (5005, 'CONTRACT', 'QPO_CONTRACT_HEADERS', 5005, 'COMPLETED', 102, 5002, 102, 5002, 101, 5001, DATE '2024-02-01', DATE '2024-02-02');
INSERT INTO qfnd_work_actions (work_id, sequence_num, action_code, action_date, employee_id, department_id) VALUES (5001, 1, 'START', DATE '2024-03-01', 102, 5002);
INSERT INTO qfnd_work_actions (work_id, sequence_num, action_code, action_date, employee_id, department_id) VALUES (5002, 1, 'START', DATE '2024-03-02', 102, 5002);
INSERT INTO qfnd_work_actions (work_id, sequence_num, action_code, action_date, employee_id, department_id) VALUES (5003, 1, 'START', DATE '2024-03-03', 101, 5001);
INSERT INTO qfnd_work_actions (work_id, sequence_num, action_code, action_date, employee_id, department_id) VALUES (5003, 2, 'RETURN', DATE '2024-03-04', 102, 5002);
INSERT INTO qfnd_work_actions (work_id, sequence_num, action_code, action_date, employee_id, department_id) VALUES (5004, 1, 'START', DATE '2024-03-05', 101, 5001);
INSERT INTO qfnd_work_actions (work_id, sequence_num, action_code, action_date, employee_id, department_id) VALUES (5005, 1, 'START', DATE '2024-02-01', 102, 5002);
INSERT INTO qfnd_work_actions (work_id, sequence_num, action_code, action_date, employee_id, department_id) VALUES (5005, 2, 'COMPLETE', DATE '2024-02-02', 101, 5001);

-- workflow: the approval item type, its messages and result lookup, the users' roles, a document type, one open approval and one FYI for SYSADMIN
INSERT INTO wf_user_roles (role_name, user_orig_system, user_orig_system_id) VALUES ('SYSADMIN', 'PER', 101);
INSERT INTO wf_user_roles (role_name, user_orig_system, user_orig_system_id) VALUES ('APPROVER', 'PER', 102);
INSERT INTO wf_item_types_vl (name, display_name) VALUES ('ELISAPPR', '单据审批');
INSERT INTO wf_lookups (lookup_type, lookup_code, meaning) VALUES ('WF_NOTIFICATION_STATUS', 'OPEN', '打开');
INSERT INTO wf_lookups (lookup_type, lookup_code, meaning) VALUES ('WF_NOTIFICATION_STATUS', 'CLOSED', '关闭');
INSERT INTO wf_lookups (lookup_type, lookup_code, meaning) VALUES ('ELIS_APPROVE_RESULT', 'FORWARD', '同意并转下一审批人');
INSERT INTO wf_lookups (lookup_type, lookup_code, meaning) VALUES ('ELIS_APPROVE_RESULT', 'APPROVED', '同意');
INSERT INTO wf_lookups (lookup_type, lookup_code, meaning) VALUES ('ELIS_APPROVE_RESULT', 'REJECTED', '驳回');
INSERT INTO wf_messages_vl (type, name, display_name, description) VALUES ('ELISAPPR', 'ELIS_APPROVE_MSG', '请审批', '单据等待您的审批');
INSERT INTO wf_messages_vl (type, name, display_name, description) VALUES ('ELISAPPR', 'ELIS_FYI_MSG', '审批结果通知', '单据的审批已结束');
INSERT INTO wf_message_attributes_vl (message_type, message_name, name, type, subtype, format) VALUES ('ELISAPPR', 'ELIS_APPROVE_MSG', 'RESULT', 'LOOKUP', 'RESPOND', 'ELIS_APPROVE_RESULT');
INSERT INTO wf_message_attributes_vl (message_type, message_name, name, type, subtype, format) VALUES ('ELISAPPR', 'ELIS_APPROVE_MSG', 'OWF_NOTE', 'VARCHAR2', 'RESPOND', NULL);
INSERT INTO wf_message_attributes_vl (message_type, message_name, name, type, subtype, format) VALUES ('ELISAPPR', 'ELIS_APPROVE_MSG', 'OWF_FORWARD_TO_EMPLOYEE', 'VARCHAR2', 'RESPOND', NULL);
INSERT INTO wf_message_attributes_vl (message_type, message_name, name, type, subtype, format) VALUES ('ELISAPPR', 'ELIS_FYI_MSG', 'OWF_NOTE', 'VARCHAR2', 'SEND', NULL);
INSERT INTO qwf_document_types_all (document_type_code, document_subtype, document_type_name, org_id, wf_approval_itemtype, wf_approval_process) VALUES ('ELIS_WORK', 'STANDARD', '工作单', 204, 'ELISAPPR', 'ELISAPPR_MAIN_PROCESS');
INSERT INTO wf_items (item_type, item_key, root_process, begin_date) VALUES ('ELISAPPR', '5001-1', 'ELISAPPR_MAIN_PROCESS', DATE '2024-03-01');
INSERT INTO wf_items (item_type, item_key, root_process, begin_date, end_date) VALUES ('ELISAPPR', '5002-1', 'ELISAPPR_MAIN_PROCESS', DATE '2024-03-01', DATE '2024-03-02');
INSERT INTO wf_item_attribute_values (item_type, item_key, name, text_value) VALUES ('ELISAPPR', '5001-1', 'OWF_DOCUMENT_TYPE', 'ELIS_WORK');
INSERT INTO wf_item_attribute_values (item_type, item_key, name, text_value) VALUES ('ELISAPPR', '5001-1', 'OWF_DOCUMENT_SUBTYPE', 'STANDARD');
INSERT INTO wf_item_attribute_values (item_type, item_key, name, text_value) VALUES ('ELISAPPR', '5001-1', 'DOCUMENT_TYPE_DISP', '工作单');
INSERT INTO wf_item_attribute_values (item_type, item_key, name, text_value) VALUES ('ELISAPPR', '5001-1', 'OWF_DOCUMENT_ID', '5001');
INSERT INTO wf_item_attribute_values (item_type, item_key, name, text_value) VALUES ('ELISAPPR', '5001-1', 'OWF_ORG_ID', '204');
INSERT INTO wf_item_attribute_values (item_type, item_key, name, text_value) VALUES ('ELISAPPR', '5001-1', 'OWF_REQ_EMPLOYEE_ID', '102');
INSERT INTO wf_item_attribute_values (item_type, item_key, name, text_value) VALUES ('ELISAPPR', '5001-1', 'OWF_FORWARD_TO_EMPLOYEE', '101');
INSERT INTO wf_item_attribute_values (item_type, item_key, name, text_value) VALUES ('ELISAPPR', '5002-1', 'DOCUMENT_TYPE_DISP', '工作单');
INSERT INTO wf_item_attribute_values (item_type, item_key, name, text_value) VALUES ('ELISAPPR', '5002-1', 'OWF_DOCUMENT_ID', '5002');
INSERT INTO wf_item_attribute_values (item_type, item_key, name, text_value) VALUES ('ELISAPPR', '5002-1', 'RESULT', 'APPROVED');
INSERT INTO wf_notifications (notification_id, message_type, message_name, recipient_role, original_recipient, status, context, from_user, to_user, begin_date) VALUES (5001, 'ELISAPPR', 'ELIS_APPROVE_MSG', 'SYSADMIN', 'SYSADMIN', 'OPEN', 'ELISAPPR:5001-1:0', '李审批', '张管理', DATE '2024-03-01');
INSERT INTO wf_notification_attributes (notification_id, name) VALUES (5001, 'RESULT');
INSERT INTO wf_notification_attributes (notification_id, name) VALUES (5001, 'OWF_NOTE');
INSERT INTO wf_notification_attributes (notification_id, name) VALUES (5001, 'OWF_FORWARD_TO_EMPLOYEE');
INSERT INTO wf_notifications (notification_id, message_type, message_name, recipient_role, original_recipient, status, context, from_user, to_user, begin_date) VALUES (5002, 'ELISAPPR', 'ELIS_FYI_MSG', 'SYSADMIN', 'SYSADMIN', 'OPEN', 'ELISAPPR:5002-1:0', '李审批', '张管理', DATE '2024-03-02');
INSERT INTO wf_notification_attributes (notification_id, name) VALUES (5002, 'OWF_NOTE');
CREATE SCHEMA IF NOT EXISTS WF_NOTIFICATION;
CREATE ALIAS IF NOT EXISTS WF_NOTIFICATION.GETSUBJECT FOR "stubdb.pkg.WfNotification.getSubjectFn";

-- concurrent programs and requests of SYSADMIN (user 1001) and APPROVER (1002); 5005 was made two days before the database was loaded
INSERT INTO fnd_lookups (lookup_type, lookup_code, meaning) VALUES ('CP_PHASE_CODE', 'P', '待定');
INSERT INTO fnd_lookups (lookup_type, lookup_code, meaning) VALUES ('CP_PHASE_CODE', 'R', '运行');
INSERT INTO fnd_lookups (lookup_type, lookup_code, meaning) VALUES ('CP_PHASE_CODE', 'C', '完成');
INSERT INTO fnd_lookups (lookup_type, lookup_code, meaning) VALUES ('CP_STATUS_CODE', 'Q', '备用');
INSERT INTO fnd_lookups (lookup_type, lookup_code, meaning) VALUES ('CP_STATUS_CODE', 'R', '正在运行');
INSERT INTO fnd_lookups (lookup_type, lookup_code, meaning) VALUES ('CP_STATUS_CODE', 'C', '正常');
INSERT INTO fnd_lookups (lookup_type, lookup_code, meaning) VALUES ('CP_STATUS_CODE', 'E', '错误');
INSERT INTO fnd_lookups (lookup_type, lookup_code, meaning) VALUES ('CP_STATUS_CODE', 'G', '警告');
INSERT INTO fnd_profile_options (profile_option_id, profile_option_name) VALUES (5001, 'APPS_WEB_AGENT');
INSERT INTO fnd_profile_option_values (profile_option_id, level_id, level_value, profile_option_value) VALUES (5001, 10001, 0, 'http://127.0.0.1/OA_CGI/FNDWRR.exe');
INSERT INTO fnd_concurrent_programs_vl (concurrent_program_id, concurrent_program_name, user_concurrent_program_name, execution_method_code, enabled_flag) VALUES (5001, 'QPO_ORDER_IMPORT', '采购订单导入', 'I', 'Y');
INSERT INTO fnd_concurrent_programs_vl (concurrent_program_id, concurrent_program_name, user_concurrent_program_name, execution_method_code, enabled_flag) VALUES (5002, 'QINV_TRX_IMPORT', '库存事务导入', 'I', 'Y');
INSERT INTO fnd_concurrent_requests (request_id, concurrent_program_id, argument_text, phase_code, status_code, completion_text, requested_by, request_date, requested_start_date, actual_start_date, actual_completion_date, hold_flag, save_output_flag, logfile_name, outfile_name) VALUES (5001, 5001, '204, 2024-03-01', 'C', 'C', '正常完成', 1001, TIMESTAMP '2024-03-01 09:00:00', TIMESTAMP '2024-03-01 09:00:00', TIMESTAMP '2024-03-01 09:00:05', TIMESTAMP '2024-03-01 09:01:00', 'N', 'Y', '/u01/log/l5001.req', '/u01/out/o5001.out');
INSERT INTO fnd_concurrent_requests (request_id, concurrent_program_id, argument_text, phase_code, status_code, completion_text, requested_by, request_date, requested_start_date, actual_start_date, actual_completion_date, hold_flag, save_output_flag, logfile_name, outfile_name) VALUES (5002, 5002, '205', 'C', 'E', '数据错误', 1001, TIMESTAMP '2024-03-02 10:00:00', TIMESTAMP '2024-03-02 10:00:00', TIMESTAMP '2024-03-02 10:00:03', TIMESTAMP '2024-03-02 10:00:30', 'N', 'Y', '/u01/log/l5002.req', NULL);
INSERT INTO fnd_concurrent_requests (request_id, concurrent_program_id, argument_text, phase_code, status_code, completion_text, requested_by, request_date, requested_start_date, actual_start_date, hold_flag, save_output_flag) VALUES (5003, 5001, '204, 2024-03-03', 'R', 'R', NULL, 1001, TIMESTAMP '2024-03-03 11:00:00', TIMESTAMP '2024-03-03 11:00:00', TIMESTAMP '2024-03-03 11:00:02', 'N', 'Y');
INSERT INTO fnd_concurrent_requests (request_id, concurrent_program_id, argument_text, phase_code, status_code, completion_text, requested_by, request_date, requested_start_date, actual_start_date, actual_completion_date, hold_flag, save_output_flag, logfile_name, outfile_name) VALUES (5004, 5002, '206', 'C', 'C', '正常完成', 1002, TIMESTAMP '2024-03-04 08:00:00', TIMESTAMP '2024-03-04 08:00:00', TIMESTAMP '2024-03-04 08:00:01', TIMESTAMP '2024-03-04 08:02:00', 'N', 'Y', '/u01/log/l5004.req', '/u01/out/o5004.out');
INSERT INTO fnd_concurrent_requests (request_id, concurrent_program_id, argument_text, phase_code, status_code, completion_text, requested_by, request_date, requested_start_date, actual_start_date, actual_completion_date, hold_flag, save_output_flag, logfile_name, outfile_name) VALUES (5005, 5002, '205', 'C', 'C', '正常完成', 1001, SYSDATE - 2, SYSDATE - 2, SYSDATE - 2, SYSDATE - 2, 'N', 'Y', '/u01/log/l5005.req', '/u01/out/o5005.out');

-- the document server (an FTP server on this machine; the port is the setting ftp.port) and the annex categories
INSERT INTO qfnd_doc_servers (server_id, server_name, ip_address, user_name, password, ftp_path, current_use_flag) VALUES (5001, '本机文档服务器', '127.0.0.1', 'elis', 'elis', '/', 'Y');
INSERT INTO qfnd_document_categories (entity_type, lookup_code, displayed_field) VALUES ('CTR', 'CONTRACT_TEXT', '合同文本');
INSERT INTO qfnd_document_categories (entity_type, lookup_code, displayed_field) VALUES ('CTR', 'OTHER', '其他');
INSERT INTO qfnd_document_categories (entity_type, lookup_code, displayed_field) VALUES ('PO', 'QUOTATION', '报价单');
INSERT INTO qfnd_document_categories (entity_type, lookup_code, displayed_field) VALUES ('PO', 'OTHER', '其他');
INSERT INTO qfnd_documents (document_id, entity_type, entity_id, document_category, description, document_name, server_id, created_by, creation_date, last_update_date) VALUES (5001, 'PO', '5001', 'QUOTATION', '供应商报价', 'quote5001.pdf', 5001, 101, DATE '2024-03-01', DATE '2024-03-01');

-- menu: group 5 工作, navigators 501 (work lists), 502 (workflow notifications), 503 (system)
INSERT INTO qmenu_titlebar (groupid, name, sequence, enabled_flag) VALUES (5, '工作', 5, 'Y');
INSERT INTO qmenu_navigator (navid, groupid, name, sequence, enabled_flag) VALUES (501, 5, '工作列表', 1, 'Y');
INSERT INTO qmenu_navigator (navid, groupid, name, sequence, enabled_flag) VALUES (502, 5, '工作流通知', 2, 'Y');
INSERT INTO qmenu_navigator (navid, groupid, name, sequence, enabled_flag) VALUES (503, 5, '系统', 3, 'Y');
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (5001, 501, '待办工作', 1, '/worklist/fndWork.do?method=listPendWork', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (5002, 501, '已发起工作', 2, '/worklist/fndWork.do?method=initListStartUpWork', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (5003, 501, '经办工作', 3, '/worklist/fndWork.do?method=initListPassByWork', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (5004, 502, '待办通知', 1, '/wf/wf_worklist.jsp?type=TODO', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (5005, 502, '知会通知', 2, '/wf/wf_worklist.jsp?type=FYI', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (5006, 503, '并发请求', 1, '/concurrent/concurrentRequest.do?method=listConcRequestInfo', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (5007, 503, '附件', 2, '/common/annex/annex.do?method=listAnnex&entityType=PO&entityId=5001', NULL);
INSERT INTO qmenu_navigator_menu (menuid, navid, name, sequence, link, target) VALUES (5008, 503, '文件上传', 3, '/file/file_upload.jsp', NULL);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (5, 'ELIS_PURCHASING', 501, 5001);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (5, 'ELIS_PURCHASING', 501, 5002);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (5, 'ELIS_PURCHASING', 501, 5003);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (5, 'ELIS_PURCHASING', 502, 5004);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (5, 'ELIS_PURCHASING', 502, 5005);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (5, 'ELIS_PURCHASING', 503, 5006);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (5, 'ELIS_PURCHASING', 503, 5007);
INSERT INTO qmenu_titlebar_roles (groupid, resp_key, navid, menuid) VALUES (5, 'ELIS_PURCHASING', 503, 5008);
