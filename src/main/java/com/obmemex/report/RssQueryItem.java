/*
 * Loads an OAObject from one record row, with inventory_item_id as ID, segment1 as name,
 * description as description, and every row field kept as a field list.
 */
package com.obmemex.report;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class RssQueryItem extends OAObject
{
    protected void iniObject(SQLRecordSet rs)throws Exception
    {
        setID(rs.getString("inventory_item_id"));
        setName(rs.getString("segment1"));
        setDesc(rs.getString("description"));
        super.setFieldList(new SQLFieldList(rs));
    }
}
