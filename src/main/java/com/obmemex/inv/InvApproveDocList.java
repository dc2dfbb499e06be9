/*
 * Builds paged lists of approval document headers by adding filter clauses to one base query and
 * passing the SQL to the inherited iniOAObjectList, which fills the list with InvApproveDoc rows.
 * The public constructor lists the documents an employee handles or requested, with a chosen
 * archive state. getArchivedWorkList lists archived documents with optional filters, and
 * getInBoxWorkList lists unarchived documents the employee currently holds. Each path adds AND
 * clauses after the base WHERE, then adds the ordering last, and string values go through sqlEsc
 * before being quoted.
 */
package com.obmemex.inv;

import com.obmemex.oa.objects.OAObjectList;

public class InvApproveDocList extends OAObjectList {


    /**
     * Base query for all three lists. Every lookup join is an outer join, so a header with no
     * vendor, organization or employee still appears, with null names. decode turns doc_type into
     * a display label and approve_level 1 to 6 into a status text, and levels 3 and 4 read
     * differently for RET_VENDOR. The query ends inside its WHERE clause, so anything added after
     * it must begin with AND.
     */
    private static String  SQL_APPROVE_DOC_LIST =
        "   SELECT QAH.*," +
        "decode(qah.doc_type,'ORG_TRAN','地市间调拨申请','SUBINV_TRAN','地市内调拨申请','RET_VENDOR','回退供应商申请',qah.doc_type) doc_type_desc, " +
        "\t\tdecode(qah.approve_level,1,'在申请',2,'请审批',3,decode(qah.doc_type,'RET_VENDOR','请审批','等待拨出'),4,decode(qah.doc_type,'RET_VENDOR','请审批','等待拨入'),5, '供应商确认',6,'回退确认') approve_status, " +
        "\t\tPV.VENDOR_NAME,OOD1.ORGANIZATION_NAME FROM_INV_ORG_NAME ,OOD2.ORGANIZATION_NAME TO_INV_ORG_NAME, HE1.last_name PREV_EMPLOYEE_NAME, HE2.LAST_NAME REQ_EMPLOYEE_NAME, HE3.LAST_NAME CURR_EMPLOYEE_NAME FROM  " +
        "\tQINV_APPROVE_HEADER QAH, " +
        "\t\tPO_VENDORS PV, " +
        "\t\tORG_ORGANIZATION_DEFINITIONS OOD1, " +
        "\t\tORG_ORGANIZATION_DEFINITIONS OOD2, " +
        "\t\thr_employees HE1, " +
        "\t\thr_employees HE2, " +
        "\t\thr_employees HE3 WHERE " +
        "\tQAH.VENDOR_ID = PV.VENDOR_ID(+) AND" +
        "\tQAH.FROM_ORGANIZATION_ID = OOD1.ORGANIZATION_ID(+) AND" +
        "    QAH.TO_ORGANIZATION_ID = OOD2.ORGANIZATION_ID(+) AND" +
        "    QAH.PREV_EMPLOYEE_ID  = HE1.employee_id(+) AND" +
        "    QAH.REQ_EMPLOYEE_ID   = HE2.employee_id(+) AND" +
        "    QAH.curr_employee_id  = HE3.employee_id(+)";

    /**
     * @param employeeID String - 当前处理人或申请人的员工ID
     * @param docType String
     * @param docItemType String
     * @param archiveFlag String
     * @param docNumber String
     * @param docDesc String
     * @param dateFrom String
     * @param dateTo String
     * @param nBeginRow int
     * @param nPageSize int
     * @throws Exception
     */
    public InvApproveDocList(String employeeID, String docType, String docItemType, String archiveFlag,
                             String docNumber, String docDesc, String dateFrom, String dateTo,
                             int nBeginRow, int nPageSize) throws Exception{
        super();
        // An employee ID is required because the first filter is built from it; a null or empty ID
        // throws before any SQL is built.
        if(employeeID==null || employeeID.equals("")){
            throw new Exception("com.obmemex.inv.InvApproveDocList.InvApproveDocList():参数传递错误！");
        }
        StringBuffer sb = new StringBuffer(SQL_APPROVE_DOC_LIST);

        // Matches documents where the employee is either the current handler or the requester. The
        // OR is bracketed so that it does not bind with the AND clauses that follow.
        sb = sb.append(" AND   (QAH.CURR_EMPLOYEE_ID = '"+sqlEsc(employeeID)
                       +"' OR QAH.REQ_EMPLOYEE_ID = '"+sqlEsc(employeeID)+"')");
        // A missing archive flag defaults to N, so unarchived documents are listed unless the
        // caller asks for another state; NVL below also treats a null ARCHIVE_FLAG as N.
        if (archiveFlag == null || archiveFlag.length() == 0) {
            archiveFlag = "N";
        }
        sb = sb.append(" AND    NVL(QAH.ARCHIVE_FLAG,'N')='" + sqlEsc(archiveFlag)+"'");

        if (docType != null && docType.length() > 0) {
            sb = sb.append(" AND   QAH.DOC_TYPE = '" + sqlEsc(docType) + "'");
        }

        if (docItemType != null && docItemType.length() > 0) {
            sb = sb.append(" AND   QAH.doc_item_type = '" + sqlEsc(docItemType) + "'");
        }

        // LIKE lets the caller pass its own % or _ wildcards, which sqlEsc leaves untouched;
        // without wildcards this acts as an exact match.
        if (docNumber != null && docNumber.length() > 0) {
            sb = sb.append(" AND   QAH.DOC_NUMBER like '" + sqlEsc(docNumber) + "'");
        }

        if (docDesc != null && docDesc.length() > 0) {
            sb = sb.append(" AND   QAH.DOC_DESC like '" + sqlEsc(docDesc) + "'");
        }

        // Both date bounds are inclusive. The text must be in YYYY-MM-DD form, or TO_DATE fails
        // when the query runs.
        if (dateFrom != null && dateFrom.length() > 0) {
            sb = sb.append(" AND   QAH.DOC_DATE >= TO_DATE('" + sqlEsc(dateFrom) +
                           "','YYYY-MM-DD')");
        }

        if (dateTo != null && dateTo.length() > 0) {
            sb = sb.append(" AND   QAH.DOC_DATE <= TO_DATE('" + sqlEsc(dateTo) +
                           "','YYYY-MM-DD')");
        }

        // The ordering must follow every WHERE clause, so it is added last.
        sb = sb.append(" order by  QAH.DOC_TYPE , QAH.DOC_NUMBER");
        // The class name tells the base list which object type to build for each row; nBeginRow
        // and nPageSize pick the page.
        this.iniOAObjectList(sb.toString(), "com.obmemex.inv.InvApproveDoc",
                             nBeginRow, nPageSize);
    }

    /**
     * 默认构造子
     */
    public InvApproveDocList() {
        super();
    }

    /**
     * 获取已归档工单列表
     * @param reqEmployeeID String - 申请人员工编码
     * @param docNumber String - 单号
     * @param docType String - 单据类型
     * @param docDesc String - 描述
     * @param reqDateBegin String - 申请开始日期
     * @param reqDateEnd String - 申请结束日期
     * @param nBeginRow int - 开始记录号
     * @param nPageSize int - 分页大小
     * @return InvApproveDocList - 已归档工单列表
     * @throws Exception
     */
    public static InvApproveDocList getArchivedWorkList(String reqEmployeeID,
                                                        String docNumber,
                                                        String docType,
                                                        String docDesc,
                                                        String reqDateBegin,
                                                        String reqDateEnd,
                                                        int nBeginRow,
                                                        int nPageSize) throws
        Exception {
        StringBuffer sb = new StringBuffer(SQL_APPROVE_DOC_LIST);
        // Only archived documents are listed. Unlike the constructor, the requester filter is
        // optional, so with no filter arguments every archived document is returned.
        sb = sb.append(" AND   NVL(QAH.ARCHIVE_FLAG,'N')='Y'");

        if (reqEmployeeID != null && reqEmployeeID.length() > 0) {
            sb = sb.append(" AND   QAH.REQ_EMPLOYEE_ID = '" + sqlEsc(reqEmployeeID) + "'");
        }

        if (docNumber != null && docNumber.length() > 0) {
            sb = sb.append(" AND   QAH.DOC_NUMBER LIKE '" + sqlEsc(docNumber) + "'");
        }

        if (docType != null && docType.length() > 0) {
            // Document type is matched with LIKE here, while the constructor uses equality, so a
            // value containing % can match several types.
            sb = sb.append(" AND   QAH.DOC_TYPE LIKE '" + sqlEsc(docType) + "'");
        }

        if (docDesc != null && docDesc.length() > 0) {
            sb = sb.append(" AND   QAH.DOC_DESC LIKE '" + sqlEsc(docDesc) +
                           "'");
        }

        if (reqDateBegin != null && reqDateBegin.length() > 0) {
            sb = sb.append(" AND   QAH.DOC_DATE >= TO_DATE('" + sqlEsc(reqDateBegin) +
                           "','YYYY-MM-DD')");
        }

        if (reqDateEnd != null && reqDateEnd.length() > 0) {
            sb = sb.append(" AND   QAH.DOC_DATE <= TO_DATE('" + sqlEsc(reqDateEnd) +
                           "','YYYY-MM-DD')");
        }

        sb = sb.append(" order by  QAH.DOC_TYPE , QAH.DOC_NUMBER");
        // The list is built through the empty constructor, so the employee check in the filtering
        // constructor does not apply.
        InvApproveDocList apprDocList = new InvApproveDocList();
        apprDocList.iniOAObjectList(sb.toString(), "com.obmemex.inv.InvApproveDoc",
                                    nBeginRow, nPageSize);
        return apprDocList;
    }

    /**
     * 获取收件箱工单列表
     * @param employeeID String - 当前拥有工单的员工ID
     * @param nBeginRow int - 开始记录号
     * @param nPageSize int - 分页大小
     * @return InvApproveDocList - 收件箱工单列表
     * @throws Exception
     */
    public static InvApproveDocList getInBoxWorkList(String employeeID,
                                                     int nBeginRow,
                                                     int nPageSize) throws
        Exception {
        if (employeeID == null || employeeID.equals("")) {
            throw new Exception(
                    "com.obmemex.inv.InvApproveDocList.getInBoxWorkList():参数传递错误！");
        }
        StringBuffer sb = new StringBuffer(SQL_APPROVE_DOC_LIST);
        // Only documents the employee currently holds that are not archived; this is what sets the
        // inbox apart from the constructor's requester-or-handler list.
        sb = sb.append(" AND   QAH.CURR_EMPLOYEE_ID = " + employeeID);
        sb = sb.append(" AND   NVL(QAH.ARCHIVE_FLAG,'N')='N'");
        sb = sb.append(" order by  QAH.DOC_TYPE , QAH.DOC_NUMBER");
        InvApproveDocList apprDocList = new InvApproveDocList();
        apprDocList.iniOAObjectList(sb.toString(), "com.obmemex.inv.InvApproveDoc",
                                    nBeginRow, nPageSize);
        return apprDocList;
    }

    /**
     * 获取OA对象
     * @param index int - 索引号
     * @return InvApproveDoc - OA对象
     */
    public InvApproveDoc getInvApproveDoc(int index) {
        // An out-of-range index, including any index on an empty list, gives null instead of
        // throwing.
        if (index < 0 || index >= this.size()) {
            return null;
        }
        return (InvApproveDoc)this.get(index);
    }

    /**
     * Doubles each single quote so a value stays inside its quoted literal; for example, a'b
     * becomes a''b. A null argument would throw here, and every caller checks for null or supplies
     * a default first.
     */
    private static String sqlEsc(String s) {
        return s.replaceAll("'", "''");
    }

}
