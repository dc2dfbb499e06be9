/*
 * Name and text pair for one message. The one-argument constructor leaves the name null, and
 * SQLProcedureMessageList's name lookup skips such entries.
 */
package com.obmemex.sql;

public class SQLProcedureMessage {
	private String message;
	private String name;

	public SQLProcedureMessage(String _name, String _message) {
		this.name = _name;
		this.message = _message;

	}

	public SQLProcedureMessage(String _message) {
		this.message = _message;

	}
	public String getMessage() {
		return message;
	}

	public String getName() {
		return name;
	}

	public void setMessage(String _message) {
		this.message = _message;
	}

	public void setName(String _name) {
		this.name = _name;
	}

}
