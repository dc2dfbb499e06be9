/*
 * Loads all wf_lookups rows of one lookup type as OWFLookupValue objects and hands them out by
 * index. The type name can be the one OWFMessage.getRetLookupTypeName reads from a message's
 * RESULT attribute.
 */
package com.obmemex.wf;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.pub.PubFunc;

/**
 * LOOKUP代码列表
 */
public class OWFLookupValueList extends OAObjectList {
    /**
     * 获得Lookup代码列表的SQL
     */    
    private static String SQL_LOOKUP_VALUELIST =
        " select * from wf_lookups where lookup_type = '@LOOKUP_TYPE@'";
        
    /**
     * 构造函数
     */
    public OWFLookupValueList () {
        super ();
    }   
    
    public OWFLookupValueList (String lookupTypeName) throws
        Exception {
        // A null or empty type name is refused with an Exception before any query is run.
        if ( (lookupTypeName == null) || (lookupTypeName.length() == 0)) {
            throw new Exception (
                "OWFLookupValueList.OWFLookupValueList: 参数传递错误！");
        } else {
            String sql = PubFunc.replace (SQL_LOOKUP_VALUELIST, "@LOOKUP_TYPE@", literal(lookupTypeName));
            iniOAObjectList (sql,
                             "com.obmemex.wf.OWFLookupValue");
        }
    }    

    /**
     * Doubles single quotes so the type name stays within its quoted literal: a'b becomes a''b.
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
     * 获得指定索引的Lookup代码定义
     */
    public OWFLookupValue getOWFLookupValue (int index) {
        // Indexes below 0 or at or past size() give null.
        if ( (index < 0) || (index >= size ())) {
            return null;
        } else {
            return (OWFLookupValue) get (index);
        }
    }    
}
