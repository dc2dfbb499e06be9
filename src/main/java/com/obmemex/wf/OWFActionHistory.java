/*
 * Wraps one row of a workflow action-history record set, reading each value by column name.
 * iniObject must be called before any getter: it builds the field list from the record set and
 * derives the object ID from the document and sequence columns. The getters then each return one
 * column, and only the note getter replaces null with an empty string.
 */
package com.obmemex.wf;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class OWFActionHistory extends OAObject {
    /**
     * 初始化对象值
     * @param rs 结果记录集对象
     * @throws Exception
     */
    public void iniObject(SQLRecordSet rs) throws Exception {
        super.setFieldList (new SQLFieldList (rs));
        // The ID joins the two columns with a hyphen: DOCUMENT_ID 42 and SEQUENCE_NUM 3 give
        // "42-3". A null column is appended as the text "null".
        setID (new StringBuffer (String.valueOf (getValue ("DOCUMENT_ID")))
                                 .append ("-")
                                 .append (getValue ("SEQUENCE_NUM"))
                                 .toString());
        int i = 10;

    }

    /**
     * 获得流水号
     * @return
     */
    public String getSequenceNum () {
        return getValue ("SEQUENCE_NUM");
    }

    /**
     * 获得审批日期
     * @return
     */
    public String getApproveDate () {
        return getValue ("APPROVE_DATE");
    }

    /**
     * 获得行动代码
     * @return
     */
    public String getActionCode () {
        return getValue ("ACTION_CODE");
    }

    /**
     * 获得员工ID
     * @return
     */
    public String getEmployeeID () {
        return getValue ("EMPLOYEE_ID");
    }

    /**
     * 获得员工姓名
     * @return
     */
    public String getEmployeeName () {
        return getValue ("LAST_NAME");
    }

    /**
     * 获得审批意见
     * @return
     */
    public String getApproveNote () {
        // Returns "" instead of null so callers can show the note without their own null check.
        if(getValue ("NOTE") !=null)
            return getValue ("NOTE"); 
        return "";
    }

    /**
     * 获得组织ID
     * @return
     */
    public String getOrganizationID () {
        return getValue ("ORGANIZATION_ID");
    }

    /**
     * 获得组织名称
     * @return
     */
    public String getOrganizationName () {
        return getValue ("ORG_NAME");
    }
    
    /**
     * 获得审批步骤名称
     * @return
     */
    public String getOrgType () {
        return getValue ("ORGTYPE");
    }    
}
