/*
 * A generic procedure-result row whose field list is built from the given SQLRecordSet.
 */
package com.obmemex.pub;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

/**
 *   <code>PrcRecord</code>
 */

public class PrcRecord extends OAObject{

	public void iniObject(SQLRecordSet rs) throws Exception{
	    setFieldList(new SQLFieldList(rs));
	};
}
