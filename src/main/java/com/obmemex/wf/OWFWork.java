/*
 * Holds one row of a worklist query as a field list built from the current record of a result set.
 */
package com.obmemex.wf;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class OWFWork extends OAObject
{
    public void iniObject(SQLRecordSet rs) throws Exception
    {
        super.setFieldList(new SQLFieldList(rs));
    }

    public OWFWork()
    {
    }

}
