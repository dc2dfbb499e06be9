/*
 * Captures the current row of an SQLRecordSet as an ordered list of SQLField entries (column name,
 * JDBC type, string value). The entries can then be read by 0-based position or by column name.
 */
package com.obmemex.sql;

import java.util.Vector;

public class SQLFieldList {
	private Vector fieldList;

	public SQLFieldList() {
		this.fieldList = new Vector();
	}

	/**
	 * Copies the row the cursor is on, so the caller positions the record set first. JDBC column
	 * i, counted from 1, lands at list index i - 1.
	 */
	public SQLFieldList(SQLRecordSet rs) throws Exception {
		this.fieldList = new Vector();
		for (int i = 1; i <= rs.getColumnCount(); i++) {
			SQLField field =
				new SQLField(
					rs.getColumnName(i),
					rs.getColumnType(i),
					rs.getString(i));
			fieldList.add(field);
		}
	}
	public int size() {
		return fieldList.size();
	}

	public String getFieldName(int index) {
		if (index >= 0 && index < fieldList.size()) {
			SQLField field = (SQLField) fieldList.get(index);
			return field.getFieldName();
		} else
			return null;
	}
	public String getValue(int index) {
		if (index >= 0 && index < fieldList.size()) {
			SQLField field = (SQLField) fieldList.get(index);
			return field.getFieldValue();
		} else
			return null;
	}
	
	/**
	 * Matches names case-insensitively and the first match wins. Returns null for a null name or
	 * when no field matches.
	 */
	public String getValue(String fieldName) {
		if(fieldName == null) return null;
		for(int i=0; i<fieldList.size(); i++){
			SQLField field = (SQLField) fieldList.get(i);
			if(field.getFieldName().equalsIgnoreCase(fieldName)){
				return field.getFieldValue();	
			}
		}
		return null;
	}
}
