/*
 * Loads every QWF_DOCUMENT_TYPES_ALL row matching a document type, subtype and organization as
 * OWFDocumentType objects, using the same query as OWFDocumentType but keeping all matching rows.
 * Callers read entries by index through getQWFDocumentType.
 */
package com.obmemex.wf;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.pub.PubFunc;

/**
 * 审批定义列表类
 */
public class OWFDocumentTypeList extends OAObjectList {
    /**
     * 查询文档类型定义表QWF_DOCUMENT_TYPES_ALL的SQL
     */
    private static String SQL_DOCUMENT_TYPE_ALL =
        " SELECT * " +
        "FROM QWF_DOCUMENT_TYPES_ALL qdta " +
        "where qdta.document_type_code = '@DOCUMENT_TYPE@' " +
        "and   qdta.document_subtype = '@DOCUMENT_SUBTYPE@' " +
        "and   qdta.org_id = '@ORG_ID@'";
        
    /**
     * 构造函数
     */
    public OWFDocumentTypeList () {
        super ();
    }

    /**
     * 构造函数
     * @param documentType  文档类型代码
     * @param documentSubType 文档子类型代码
     * @param orgID 组织ID
     * @throws Exception
     */
    public OWFDocumentTypeList (String documentType,
                                   String documentSubType,
                                   String orgID) throws
        Exception {
        // The keys are escaped but not checked for null or empty before they fill the template.
        String sql = PubFunc.replace(SQL_DOCUMENT_TYPE_ALL,
                                     "@DOCUMENT_TYPE@", literal(documentType));
        sql = PubFunc.replace(sql, "@DOCUMENT_SUBTYPE@",
                              literal(documentSubType));
        sql = PubFunc.replace(sql, "@ORG_ID@",
                              literal(orgID));
        iniOAObjectList (sql,
                         "com.obmemex.wf.OWFDocumentType");
    }

    /**
     * Doubles single quotes: a'b becomes a''b, keeping the value inside the quoted literal.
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

    /**
     * 获得指定索引的审批定义对象
     */
    public OWFDocumentType getQWFDocumentType (int index) {

        // Out-of-range indexes give null; an index equal to size() is already out of range.
        if ( (index < 0) || (index >= size ())) {
            return null;
        } else {
            return (OWFDocumentType)get (index);
        }
    }
}
