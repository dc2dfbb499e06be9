/*
 * Loads the approval history of one document as a list of OWFActionHistory rows.
 * getOWFActionHistoryList checks its three keys, escapes them with literal, fills the query
 * template and hands the query to the inherited iniOAObjectList; callers then read rows by index
 * with getOWFActionHistory. Each row is joined to the acting person's last name and the
 * organization name, carries ACTION_DATE as text in APPROVE_DATE, and rows come highest
 * SEQUENCE_NUM first.
 */
package com.obmemex.wf;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.pub.PubFunc;

public class OWFActionHistoryList extends OAObjectList {

    /**
     * 获得事务历史记录的SQL
     */
    private static String SQL_WF_ACTION_HISTORYLIST =
        " select QAH.DOCUMENT_ID," +
        "QAH.DOCUMENT_TYPE_CODE," +
        "QAH.DOCUMENT_SUBTYPE," +
        "QAH.SEQUENCE_NUM," +
        "TO_CHAR(QAH.ACTION_DATE,'YYYY-MM-DD HH24:MI:SS') APPROVE_DATE , " +
        "QAH.ACTION_CODE, " +
        "QAH.EMPLOYEE_ID," +
        "QAH.NOTE," +
        "QAH.ORGANIZATION_ID," +
        "QAH.ORGTYPE," +
        "PPF.LAST_NAME," +
        "HOU.NAME ORG_NAME " +
        "from qwf_action_history QAH, " +
        "PER_PEOPLE_F PPF, " +
        "HR_ORGANIZATION_UNITS HOU " +
        "WHERE QAH.ORGANIZATION_ID = HOU.ORGANIZATION_ID AND   " +
        "QAH.EMPLOYEE_ID = PPF.PERSON_ID AND   " +      
        "QAH.DOCUMENT_ID = '@DOCUMENT_ID@' AND   " +
        "QAH.DOCUMENT_TYPE_CODE = '@DOCUMENT_TYPE@' AND   " +
        "QAH.DOCUMENT_SUBTYPE = '@DOCUMENT_SUBTYPE@' and " +
        "  sysdate between ppf.effective_start_date and ppf.effective_end_date" + 
        " ORDER BY SEQUENCE_NUM DESC";
        

    /**
     * 构造函数
     */
    public OWFActionHistoryList () {
        super ();
    }

    /**
     * Doubles every single quote so the value stays inside its quoted SQL literal, for example a'b
     * becomes a''b; null is returned as null.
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
     * 获得事务历史记录
     * @param docType 文档类型代码
     * @param docSubType 文档子类型代码
     * @param documentID 文档ID
     * @return
     * @throws Exception
     */
    public static OWFActionHistoryList getOWFActionHistoryList (String docType,
            String docSubType,
            String documentID) throws
        Exception {
        // All three keys must be non-null and non-empty, otherwise an Exception is thrown before
        // any query is built.
        if ((docType == null) || (docType.length() == 0) ||
            (docSubType == null) || (docSubType.length() == 0) ||
            (documentID == null) || (documentID.length() == 0)) {
            throw new Exception (
                    "OWFWorkList.OWFWorkList:  参数传递错误！");
        } else {
            //替换相关变量的值
            String sql = PubFunc.replace(SQL_WF_ACTION_HISTORYLIST,
                                         "@DOCUMENT_ID@", literal(documentID));
            // Each key is escaped before it replaces its placeholder, so a document ID of 12'3
            // ends up as '12''3' in the statement.
            sql = PubFunc.replace(sql, "@DOCUMENT_TYPE@", literal(docType));
            sql = PubFunc.replace(sql, "@DOCUMENT_SUBTYPE@", literal(docSubType));
            OWFActionHistoryList actionList = new OWFActionHistoryList();
            // The class name tells the inherited loader which type to build for each row; the
            // person join keeps only PER_PEOPLE_F rows whose effective range holds the current
            // date.
            actionList.iniOAObjectList(sql,
                                       "com.obmemex.wf.OWFActionHistory");
            return actionList;
        }
    }

    /**
     * 获得指定索引的事务列表对象
     * @param index 索引
     * @return
     */
    public OWFActionHistory getOWFActionHistory (int index) {
        // Indexes outside 0..size()-1 give null instead of an exception; index 0 is the row with
        // the highest SEQUENCE_NUM.
        if ((index < 0) || (index >= size ())) {
            return null;
        } else {
            return (OWFActionHistory)get (index);
        }
    }
}
