/*
 * Describes one stored-procedure parameter: a type code, an optional name, a direction, and a
 * value held either as a String or as an Object.
 */
package com.obmemex.sql;

public class SQLProcedureParameter {
	/**
	 * Type codes 0 to 6 carry the same values as in SQLPreparedParameter, and BOOLEAN (7) is added
	 * here.
	 */
	public static int STRING = 1;
	public static int DOUBLE = 2;
	public static int FLOAT = 3;
	public static int INTEGER = 4;
	public static int LONG = 5;
	public static int SHORT = 6;
	public static int BOOLEAN = 7;
	public static int OBJECT = 0;
	/**
	 * Direction codes are stored in io. IN shares the value 0 with OBJECT, but the two sets of
	 * codes live in separate fields, type and io.
	 */
	public static int IN = 0;
	public static int OUT = 1;
	private int type;
	private String sValue;
	private Object oValue;
	private String sName;
	private int io;

	/**
	 * Each constructor sets only one of sValue and oValue. The forms without a name leave sName
	 * null.
	 */
	public SQLProcedureParameter(
		int _type,
		String _name,
		Object _value,
		int _io) {
		this.type = _type;
		this.oValue = _value;
		this.sName = _name;
		this.io = _io;
	}

	public SQLProcedureParameter(
		int _type,
		String _name,
		String _value,
		int _io) {
		this.type = _type;
		this.sValue = _value;
		this.sName = _name;
		this.io = _io;
	}

	public SQLProcedureParameter(int _type, Object _value, int _io) {
		this.type = _type;

		this.oValue = _value;
		this.io = _io;
	}
	public SQLProcedureParameter(int _type, String _value, int _io) {
		this.type = _type;

		this.sValue = _value;
		this.io = _io;
	}
	public int getIO() {
		return io;
	}

	public String getName() {
		return sName;
	}

	public Object getOValue() {
		return oValue;
	}

	public int getType() {
		return type;
	}

	public String getValue() {
		return sValue;
	}

	public void setIO(int _io) {
		this.io = _io;
	}

	public void setName(String _name) {
		this.sName = _name;
	}

	public void setType(int _type) {
		this.type = _type;
	}

	public void setValue(Object _value) {
		this.oValue = _value;
	}

	public void setValue(String _value) {
		this.sValue = _value;
	}
}
