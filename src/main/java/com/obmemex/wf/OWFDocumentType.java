/*
 * Holds one row of QWF_DOCUMENT_TYPES_ALL, the approval setup for a document type, subtype and
 * organization. The three-argument constructor escapes its keys, fills the query template and
 * loads the row through the inherited iniObject(String); the getters then read named columns of
 * that row. OWFItem uses it to pick the workflow item type, main process and document type display
 * name.
 */
package com.obmemex.wf;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

/**
 * 审批定义类
 */
public class OWFDocumentType extends OAObject {
    /**
     * 查询文档类型定义表QWF_DOCUMENT_TYPES_ALL的SQL
     */
    private static String SQL_DOCUMENT_TYPE =
        " SELECT * " +
        "FROM QWF_DOCUMENT_TYPES_ALL qdta " +
        "where qdta.document_type_code = '@DOCUMENT_TYPE@' " +
        "and   qdta.document_subtype = '@DOCUMENT_SUBTYPE@' " +
        "and   qdta.org_id = '@ORG_ID@'";


    public OWFDocumentType () {

    }

    /**
     * 初始化对象值
     * @param rs 结果记录集对象
     * @throws Exception
     */
    public void iniObject(SQLRecordSet rs) throws Exception {
        // Copies the record set's columns into the field list that every getter below reads
        // through getValue.
        super.setFieldList (new SQLFieldList (rs));
    }

    /**
     * 获得文档类型的名称
     */
    public String getDocumentTypeName () {
        return getValue ("document_type_name");
    }

    /**
     * 获得文档类型代码
     */
    public String getDocumentType () {
        return getValue ("document_type_code");
    }

    /**
     * 获得文档子类型代码
     */
    public String getDocumentSubType () {
        return getValue ("document_subtype");
    }

    /**
     * 获得组织ID
     */
    public String getOrgID () {
        return getValue ("org_id");
    }

    /**
     * 获得工作流程的项目类型
     */
    public String getWFItemType () {
        return getValue ("wf_approval_itemtype");
    }

    /**
     * 获得工作流程的主流程
     */
    public String getWFMainProcess () {
        return getValue ("wf_approval_process");
    }

    /**
     * 获得审核岗位的ID值
     */
    public String getApprovePosID (String posColumnName) {
        // The column is chosen by the caller, so any column of the row can be read here, not only
        // position columns.
        return getValue (posColumnName);
    }
    
    /**
     * 获得审核组织的ID值
     */
    public String getApproveOrgID (String orgColumnName) {
        return getValue (orgColumnName);
    }    

    /**
     * 构造函数
     * @param documentType 文档类型代码
     * @param documentSubType 文档子类型代码
     * @param orgID 组织ID
     * @throws Exception
     */
    public OWFDocumentType (String documentType,
                               String documentSubType,
                               String orgID) throws
        Exception {

        // Unlike the list loaders, the keys are not checked for null or empty before the
        // placeholders are filled.
        String sql = PubFunc.replace(SQL_DOCUMENT_TYPE,
                                     "@DOCUMENT_TYPE@", literal(documentType));
        sql = PubFunc.replace(sql, "@DOCUMENT_SUBTYPE@",
                              literal(documentSubType));
        sql = PubFunc.replace(sql, "@ORG_ID@", literal(orgID));
        iniObject(sql);
    }

    /**
     * Doubles each single quote so the key stays within its quoted literal: a'b becomes a''b; null
     * stays null.
     */
    private static String literal(String value) {
        if (value == null)
            return null;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\'')
                sb.append('\'');
            sb.append(c);
        }
        return sb.toString();
    }
}
