/*
 * Defines an OAObject subclass with an empty constructor and empty iniObject, holding no state.
 */
package com.obmemex.contract.head;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLRecordSet;

public class InitHeaderSelect extends OAObject{
	public InitHeaderSelect(){}

	protected void iniObject(SQLRecordSet rs) throws Exception {}
}
