/*
 * Describes one Oracle Workflow message, its display name and description, together with all its
 * attributes. The two-argument constructor loads the wf_messages_vl row for the type and name,
 * then an OWFMsgAttributeList for the same pair. The RESULT attribute drives the two derived
 * answers: its absence marks the message as FYI, and its format gives the lookup type of the
 * allowed responses.
 */
package com.obmemex.wf;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

/**
 * WorkFlow消息的对象实例类
 */
public class OWFMessage extends OAObject {
    /**
     * 查询消息所用的SQL
     */
    private static String SQL_WF_MESSAGE =
        " select type,name,display_name,description " +
        "from wf_messages_vl " +
        "where type = '@MSG_TYPE@' " +
        "AND   name = '@MSG_NAME@'";

    /**
     * 消息的类型名称
     */
    private String wfMessageType = null;
    /**
     * 消息的内部名称
     */
    private String wfMessageName = null;
    /**
     * 消息属性列表对象
     */
    private OWFMsgAttributeList msgAttributeList = null;

    public OWFMessage () throws Exception {
    }

    /**
     * The two names are stored as given before any check; a null or empty name makes the
     * OWFMsgAttributeList constructor throw at the end, after the message row has been queried.
     */
    public OWFMessage (String msgType, String msgName) throws
        Exception {
        wfMessageType = msgType;
        wfMessageName = msgName;

        //替换相关信息
        String sql = PubFunc.replace(SQL_WF_MESSAGE, "@MSG_TYPE@",
                                     literal(msgType));
        sql = PubFunc.replace(sql, "@MSG_NAME@", literal(msgName));
        //根据定义建立对象
        iniObject(sql);

        msgAttributeList = new OWFMsgAttributeList (msgType,
            msgName);
    }

    /**
     * Doubles single quotes: a'b becomes a''b; null is returned unchanged.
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
     * 获得显示消息的名称
     */
    public String getMsgDispName () {
        return getValue ("display_name");
    }

    /**
     * 获得消息的描述
     */
    public String getMsgDescription () {
        return getValue ("description");
    }

    /**
     * 是否通知为FYI类型
     */
    public boolean isFYI () {
        // The attribute lookup ignores case, so an attribute named result also counts and makes
        // this false.
        boolean ret = false;

        //如果不存在RESULT属性则是FYI类型
        OWFMsgAttribute msgAttribute = msgAttributeList.
            getOWFMsgAttribute("RESULT");
        if (msgAttribute == null)
            ret = true;

        return ret;
    }

    /**
     * 获得返回结果的LookUp代码的类型名称
     * @return LookUp代码的类型名称
     */
    public String getRetLookupTypeName() {
        String ret = null;

        //取RESULT属性的格式作为LookUp类型名称
        OWFMsgAttribute msgAttribute = msgAttributeList.
            getOWFMsgAttribute("RESULT");
        if (msgAttribute != null)
            ret = msgAttribute.getFormat();

        return ret;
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
