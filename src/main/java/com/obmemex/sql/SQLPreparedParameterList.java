/*
 * Ordered list of SQLPreparedParameter built by repeated setParameter calls. SQLRecordSet binds
 * entry j to placeholder j + 1, so calls must follow the order of the ? marks.
 */
package com.obmemex.sql;

import java.util.Vector;

public class SQLPreparedParameterList {
	private Vector parameterList;

	public SQLPreparedParameterList() {
		parameterList = new Vector();
	}
	
	public int size() {
		return parameterList.size();

	}

	public void setParameter(int _type, String _value) throws Exception {
		SQLPreparedParameter parameter =
			new SQLPreparedParameter(_type, _value);
		parameterList.add(parameter);
	}
	
	public void setParameter(int _type, Object _value) throws Exception {
		SQLPreparedParameter parameter =
			new SQLPreparedParameter(_type, _value);
		parameterList.add(parameter);
	}

	
	/**
	 * Returns null for an index outside 0 to size - 1.
	 */
	public SQLPreparedParameter getParameter(int index) {
		if (index >= 0 && index < parameterList.size()) {
			SQLPreparedParameter parameter = (SQLPreparedParameter) parameterList.get(index);
			return parameter;
		} else
			return null;
	}
}
