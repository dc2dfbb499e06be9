/*
 * Holds one typed value for a prepared statement. SQLRecordSet binds codes 1 to 6 from the string
 * value only, while the object value is kept alongside.
 */
package com.obmemex.sql;

public class SQLPreparedParameter {
	public static int STRING = 1;
	public static int DOUBLE = 2;
	public static int FLOAT = 3;
	public static int INTEGER = 4;
	public static int LONG = 5;
	public static int SHORT = 6;
	public static int OBJECT = 0;

	private int type;
	private String sValue;
	private Object oValue;
	
	/**
	 * Each constructor fills one value field and leaves the other null.
	 */
	public SQLPreparedParameter(int _type, String _value) {
		this.type = _type;
		this.sValue = _value;
	}
	
	public SQLPreparedParameter(int _type, Object _value) {
		this.type = _type;
		this.oValue = _value;
	}

	public int getType() {
		return type;
	}

	public void setType(int _type) {
		this.type = _type;
	}

	public String getValue() {
		return sValue;
	}

	public void setValue(String _value) {
		this.sValue = _value;
	}
	
	public Object getOValue() {
		return oValue;
	}

	public void setValue(Object _value) {
		this.oValue = _value;
	}
}
