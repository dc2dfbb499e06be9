/*
 * Holds one wf_message_attributes_vl row of a message, as read by OWFMsgAttributeList; iniObject
 * copies the columns into the field list the getters read.
 */
package com.obmemex.wf;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

/**
 * WorkFlow消息的属性对象实例类
 */
public class OWFMsgAttribute extends OAObject {
    public OWFMsgAttribute () throws Exception {
    }

    /**
     * 初始化对象值
     * @param rs 结果记录集对象
     * @throws Exception
     */
    public void iniObject(SQLRecordSet rs) throws Exception {
        super.setFieldList (new SQLFieldList (rs));
    }

    /**
     * 获得消息属性名称
     * @return 消息属性名称
     */
    public String getName () {
        return getValue ("name");
    }
    
    /**
     * 获得消息属性Lookup名称
     * @return 消息属性Lookup名称
     */
    public String getFormat () {
        // For the RESULT attribute, OWFMessage treats this value as the lookup type name of the
        // allowed responses.
        return getValue ("format");
    }    
    
    /**
     * 获得消息默认值
     * @return 消息默认值
     */
    public String getTextDefault () {
        return getValue ("text_default");
    }    
}
