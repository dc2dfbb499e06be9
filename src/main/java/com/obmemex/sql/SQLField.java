package com.obmemex.sql;

/**
 * One column of a row: its name, its JDBC type and its value as a string.
 */
public class SQLField {
	private String fieldName;
	/**
	 * fieldType is a java.sql.Types code. The value stays a string whatever the type, so the
	 * reader converts it.
	 */
	private int fieldType;
	private String fieldValue;

	public SQLField(String fieldName, int fieldType, String fieldValue) {
		this.fieldName = fieldName;
		this.fieldType = fieldType;
		this.fieldValue = fieldValue;
	}

	public String getFieldName() {
		return fieldName;
	}

	public int getFieldType() {
		return fieldType;
	}

	public String getFieldValue() {
		return fieldValue;
	}
}
