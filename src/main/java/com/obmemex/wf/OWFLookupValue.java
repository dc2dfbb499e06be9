/*
 * Holds one wf_lookups row, a lookup code and its meaning, as loaded by OWFLookupValueList;
 * iniObject copies the row's columns into the field list that the two getters read.
 */
package com.obmemex.wf;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

/**
 * 工作流LOOKUP值对象
 */
public class OWFLookupValue extends OAObject {
    public OWFLookupValue () throws Exception {

    }

    /**
     * 获得LookUp的代码
     */
    public String getLookupCode () {
        return getValue ("lookup_code");
    }
    
    /**
     * 获得解释
     */
    public String getMeaning () {
        return getValue ("meaning");
    }    
    
    /**
     * 初始化对象值
     * @param rs 结果记录集对象
     * @throws Exception
     */
    public void iniObject(SQLRecordSet rs) throws Exception {
        super.setFieldList (new SQLFieldList (rs));
    }
}
