/*
 * Ordered list of SQLProcedureMessage entries added through setMessage and read back by 0-based
 * position or by name.
 */
package com.obmemex.sql;

import java.util.Vector;

public class SQLProcedureMessageList {
	private Vector messageList;

	public SQLProcedureMessageList() {
		this.messageList = new Vector();
	}
	
	public int size() {
		return messageList.size();

	}

	public void setMessage(String _message) throws Exception {
		SQLProcedureMessage message = new SQLProcedureMessage(_message);
		this.messageList.add(message);
	}

	

	public void setMessage(String _name, String _message) throws Exception {
		SQLProcedureMessage message = new SQLProcedureMessage(_name, _message);
		this.messageList.add(message);
	}

	/**
	 * Returns null for an index outside 0 to size - 1.
	 */
	public SQLProcedureMessage getMessage(int index) {
		if (index >= 0 && index < messageList.size()) {
			SQLProcedureMessage message = (SQLProcedureMessage) messageList.get(index);
			return message;
		} else
			return null;
	}

	/**
	 * Walks the list in order and stops at the first message whose name equals _name exactly.
	 * Messages without a name never match.
	 */
	public SQLProcedureMessage getMessage(String _name) {
		SQLProcedureMessage message = null;
		for(int i=0; i<messageList.size(); i++){
			message = (SQLProcedureMessage) messageList.get(i);
			if(message.getName() !=null && message.getName().equals(_name)){
				break;
			}
		}
		return message;
	}

}
