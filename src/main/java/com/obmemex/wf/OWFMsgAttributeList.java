/*
 * Loads the attributes of one workflow message, picked by type and name, as OWFMsgAttribute
 * objects and finds them by index or by name. OWFMessage builds one per message and looks up
 * RESULT through the name search.
 */
package com.obmemex.wf;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.pub.PubFunc;

public class OWFMsgAttributeList extends OAObjectList {

    /**
     * 获得工作流消息属性的SQL
     *
     */
    private static String SQL_MESSAGE_ATTR_ALL =
        " select message_type," +
        "message_name," +
        "name," +
        "type," +
        "subtype," +
        "format," +
        "text_default  " +
        "from wf_message_attributes_vl " +
        "where message_name = '@MESSAGE_NAME@' " +
        "and   message_type = '@MESSAGE_TYPE@'";

    /**
     * 构造函数
     */
    public OWFMsgAttributeList() {
    }

    /**
     * Doubles single quotes: a'b becomes a''b, so the value stays inside its quoted literal.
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

    public OWFMsgAttributeList(String msgType,
                                  String msgName
                                  ) throws Exception {
        //对应传递的参数进行有效性检查
        if ( (msgType == null) || (msgType.length() == 0)||
             (msgName == null) || (msgName.length() == 0)){
            // Both the message type and name must be non-empty; otherwise this throws before any
            // query.
            throw new Exception("OWFMsgAttributeList.OWFMsgAttributeList: 参数传递错误！");
        } else {
            //获得SQL定义
            String sql = PubFunc.replace(OWFMsgAttributeList.
                                         SQL_MESSAGE_ATTR_ALL,
                                         "@MESSAGE_TYPE@", literal(msgType));
            sql = PubFunc.replace(sql, "@MESSAGE_NAME@", literal(msgName));

            iniOAObjectList(sql, "com.obmemex.wf.OWFMsgAttribute");

        }
    }

    /**
     * 获得指定索引的消息属性定义
     * @param index 索引
     * @return 消息属性定义
     */
    public OWFMsgAttribute getOWFMsgAttribute(int index) {

        // Indexes outside 0..size()-1 give null.
        if ( (index < 0) || (index >= size())) {
            return null;
        } else {
            return (OWFMsgAttribute) get(index);
        }
    }

    /**
     * 获得指定名称的消息属性定义
     * @param attrName 消息属性名称
     * @return 消息属性定义
     */
    public OWFMsgAttribute getOWFMsgAttribute(String attrName) {
        // A null name finds nothing.
        if (attrName == null)
            return null;

         // Scans from index 0 and returns the first attribute whose name matches ignoring case, so
         // RESULT, Result and result all match; with no match the result is null.
         for (int i = 0; i < size(); i++) {
           OWFMsgAttribute msgAttribute = getOWFMsgAttribute(i);
           if(msgAttribute.getName().equalsIgnoreCase(attrName))
               return msgAttribute;
         }

         return null;
    }

 }
