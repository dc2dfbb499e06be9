/*
 * Starts one Oracle Workflow process for a document submitted for approval. The seven-argument
 * constructor opens an OWFContext, checks the document keys, stores the routing values and reads
 * the item type, main process and type name from the matching OWFDocumentType row. startProcess
 * then creates the process under a fresh item key, sets its text attributes and launches it, and
 * close releases the workflow database handle, so the calls belong in that order. The no-argument
 * constructor opens no context and loads no setup.
 */
package com.obmemex.wf;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.sql.SQLRecordSet;

import oracle.apps.fnd.wf.WFContext;
import oracle.apps.fnd.wf.engine.WFEngineAPI;

/**
 * 审批信息类.
 */
public class OWFItem extends OAObject {


    /**
     * Both context fields are filled together by getWFContext; wfContext is the engine handle
     * taken from owfContext, which owns the database link that close shuts.
     */
    private WFContext wfContext = null;
    private OWFContext owfContext = null;

    /**
     * 项目类型
     */
    private String wfItemType = "ELISAPPR";

    /**
     * 主流程名称
     */
    private String wfTopProcess = "ELISAPPR_MAIN_PROCESS";

    /**
     * 组织ID
     */
    private String opOrgID = null;


    /**
     * 当前申请人EIS编码
     */
    private String userID = null;

    private String employeeID = null;

    /**
     * 申请的文档类型代码
     */
    private String appType = null;


    /**
     * Document subtype code; with appType and opOrgID it selects the OWFDocumentType row.
     */
    private String appSubType = null;

    /**
     * Display name of the document type, read from the setup row and sent as DOCUMENT_TYPE_DISP.
     */
    private String appTypeName = null;

    /**
     * 当前审批的文档ID
     */
    private String documentID = null;

    /**
     * 申请人员的EIS员工ID
     */
    private String submitEmployeeID = null;

    /**
     * 下一个审批人员的EIS员工ID
     */
    private String nextOrgEmployee = null;

    /**
     * 期望下一个审批人员的审批路径
     */
    private String nextApprovePath = null;


    public OWFItem () {

    }

    /**
     * 初始化对象值
     * @param rs 结果记录集对象
     * @throws Exception
     */
    public void iniObject(SQLRecordSet rs) throws Exception {
    }

    /**
     * Closes the OWFContext opened by the full constructor; call it after startProcess, since the
     * engine calls there use this same context.
     */
    public void close() throws Exception {
        //关闭工作流上下文环境
        this.owfContext.close();
    }
    /**
     * Creates a new OWFContext, and with it a new database connection, on each call.
     */
    private void getWFContext () throws Exception {
        owfContext = new OWFContext ();
        wfContext = owfContext.getWFContext();
    }

    public OWFItem(String appType,
                    String appSubType,
                       String documentID,
                       String opOrgID,
                       String submitEmployeeID,
                       String nextOrgEmployee,
                       String nextApprovePath) throws Exception {
        //获得工作流连接的上下文环境对象
        if (wfContext == null)
            getWFContext();
        //对应传递的参数进行有效性检查
        if ( (appType == null) || (appType.length() == 0)||
             (appSubType == null) || (appSubType.length() == 0)||
             (documentID == null) || (documentID.length() == 0) ||
             (opOrgID == null) || (opOrgID.length() == 0)) {
            // Type, subtype, document ID and organization must be non-empty; the employee and path
            // values may be null and are stored as given.
            throw new Exception
                ("OWFItem.OWFItem(): 参数传递错误!");
        } else {
            //进行变量复制
            this.appType = appType;
            this.appSubType = appSubType;
            this.documentID = documentID;
            this.opOrgID = opOrgID;
            this.submitEmployeeID = submitEmployeeID;
            this.nextOrgEmployee = nextOrgEmployee;
            this.nextApprovePath = nextApprovePath;

            // Loads the setup row for this type, subtype and organization; its item type and main
            // process replace the ELISAPPR defaults held in the fields.
            OWFDocumentType wfDoc = new OWFDocumentType(appType,
                appSubType, opOrgID);

            wfItemType = wfDoc.getWFItemType();
            wfTopProcess = wfDoc.getWFMainProcess();
            appTypeName = wfDoc.getDocumentTypeName();
        }
    }


    /**
     * 工作流入口
     * @return true(提交成功), false(提交失败)
     * @throws Exception
     */
    public boolean startProcess() throws Exception {
        // The item key is the document ID, a dash and the next value of qwf_elis_item_key_s, so
        // document D100 with sequence value 57 gives D100-57. The result stays false unless the
        // final launch succeeds; failures of createProcess or of any attribute call are reported
        // through showError but neither stop the later steps nor change the result.
        boolean ret = false;

        //建立项目标识符
        String itemKey = new StringBuffer().append(this.documentID)
            .append("-").append(OAPubFunc.getSequence("qwf_elis_item_key_s")).
            toString();


        //获得工作流连接的上下文环境对象
        if (wfContext == null)
            getWFContext();

        //建立新的项目
        if (WFEngineAPI.createProcess(wfContext,
                                      this.wfItemType,
                                      itemKey,
                                      this.wfTopProcess)) {
            // The process has to exist under this item key before its attributes can be set or it
            // can be started.
            System.out.println("Created Item");
        } else {
            System.out.println("createProcess failed");
            WFEngineAPI.showError(wfContext);
        }

        //置项目属性值

        //加入申请类型到项目中去
        if (WFEngineAPI.setItemAttrText(wfContext,
                                        this.wfItemType,
                                        itemKey,
                                        "OWF_DOCUMENT_TYPE",
                                        this.appType)) {
            // Each call writes one text item attribute; on failure showError prints the engine
            // error and the next attribute is still tried.
            System.out.println("OWF_DOCUMENT_TYPE: " + this.appType);
        } else
            WFEngineAPI.showError(wfContext);

        //加入申请子类型到项目中去
        if (WFEngineAPI.setItemAttrText(wfContext,
                                        this.wfItemType,
                                        itemKey,
                                        "OWF_DOCUMENT_SUBTYPE",
                                        this.appSubType)) {
            System.out.println("OWF_DOCUMENT_SUBTYPE: " + this.appSubType);
        } else
            WFEngineAPI.showError(wfContext);

        //加入申请类型名称到项目中去
        if (WFEngineAPI.setItemAttrText(wfContext,
                                        this.wfItemType,
                                        itemKey,
                                        "DOCUMENT_TYPE_DISP",
                                        this.appTypeName)) {
            // The display name comes from document_type_name of the setup row, not from the
            // caller.
            System.out.println("DOCUMENT_TYPE_DISP: " + this.appTypeName);
        } else
            WFEngineAPI.showError(wfContext);

        //加入审批的文档ID
        if (WFEngineAPI.setItemAttrText(wfContext,
                                        this.wfItemType,
                                        itemKey,
                                        "OWF_DOCUMENT_ID",
                                        this.documentID)) {
            System.out.println("OWF_DOCUMENT_ID: " + this.documentID);
        } else
            WFEngineAPI.showError(wfContext);

        //加入组织ID
        if (WFEngineAPI.setItemAttrText(wfContext,
                                        this.wfItemType,
                                        itemKey,
                                        "OWF_ORG_ID",
                                        this.opOrgID)) {
            System.out.println("OWF_ORG_ID: " + this.opOrgID);
        } else
            WFEngineAPI.showError(wfContext);
        //加入申请人的EIS人员编号
        if (WFEngineAPI.setItemAttrText(wfContext,
                                        this.wfItemType,
                                        itemKey,
                                        "OWF_REQ_EMPLOYEE_ID",
                                        this.submitEmployeeID)) {
            // The submitter and first approver IDs may be null, since the constructor does not
            // check them.
            System.out.println("OWF_REQ_EMPLOYEE_ID: " +
                               this.submitEmployeeID);
        } else
            WFEngineAPI.showError(wfContext);
        //加入第1级审批人的EIS人员编号
        if (WFEngineAPI.setItemAttrText(wfContext,
                                        this.wfItemType,
                                        itemKey,
                                        "OWF_FORWARD_TO_EMPLOYEE",
                                        this.nextOrgEmployee)) {
            System.out.println("OWF_FORWARD_TO_EMPLOYEE: " +
                               this.nextOrgEmployee);
        } else
            WFEngineAPI.showError(wfContext);

        //置下一条审批路径的位置
        if (WFEngineAPI.setItemAttrText(wfContext,
                                        this.wfItemType,
                                        itemKey,
                                        "OWF_NEXT_APPROVE_PATH",
                                        this.nextApprovePath)) {
            // The expected approval path for the next approver is passed on unchanged for the
            // process to read.
            System.out.println("OWF_NEXT_APPROVE_PATH: " +
                               this.nextApprovePath);
        } else
            WFEngineAPI.showError(wfContext);


        //启动工作流
        if (WFEngineAPI.startProcess(wfContext,
                                     this.wfItemType,
                                     itemKey)) {
            System.out.println("Process Started successfully");
            ret = true;
        } else {
            System.out.println("launch failed");
            WFEngineAPI.showError(wfContext);
        }

        // False means the launch failed; failures in earlier steps show only in the printed output
        // and through showError.
        return ret;
    }


}
