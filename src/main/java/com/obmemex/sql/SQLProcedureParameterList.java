/*
 * Collects SQLProcedureParameter entries in call order and can produce the placeholder list for a
 * call string. Each setParameter overload builds one parameter, logs its type, value and direction
 * through MsgBean.debugPrint, and appends it.
 */
package com.obmemex.sql;

import com.obmemex.pub.MsgBean;

import java.util.Vector;

public class SQLProcedureParameterList {
	private Vector parameterList;

	public SQLProcedureParameterList() {
		this.parameterList = new Vector();
	}
	/**
	 * Returns null for an index outside 0 to size - 1.
	 */
	public SQLProcedureParameter getParameter(int index) {
		if (index >= 0 && index < parameterList.size()) {
			SQLProcedureParameter parameter = (SQLProcedureParameter) parameterList.get(index);
			return parameter;
		} else
			return null;
	}
	
	/**
	 * Builds one ? per parameter joined by commas. The loop adds "?," for each entry and the
	 * trailing comma is cut off, so 3 parameters give "?,?,?". An empty list gives an empty
	 * string.
	 */
	public String getQuestionStr(){
		String s= "";
		if(parameterList != null && parameterList.size()>0){
			for(int i=0; i< parameterList.size(); i++){
				s = s +  "?,";
			}
			s = s.substring(0, s.length()-1);
			return s;
		}else{
			return s;
		}
	}

	public void setParameter(
		int _type,
		String _name,
		Object _value,
		int _io)
		throws Exception {
		SQLProcedureParameter parameter =
			new SQLProcedureParameter(_type, _name, _value, _io);
		MsgBean.debugPrint("Parameter type= "+_type+" value = "+_value+" io= "+_io);
		parameterList.add(parameter);
	}
	
	public void setParameter(
			int _type,
			String _name,
			String _value,
			int _io)
			throws Exception {
			SQLProcedureParameter parameter =
				new SQLProcedureParameter(_type, _name, _value, _io);
			MsgBean.debugPrint("Parameter type= "+_type+" value = "+_value+" io= "+_io);
			parameterList.add(parameter);
		}

	public void setParameter(int _type, Object _value, int _io) throws Exception {
		SQLProcedureParameter parameter = new SQLProcedureParameter(_type, _value, _io);
		MsgBean.debugPrint("Parameter type= "+_type+" value = "+_value+" io= "+_io);
		parameterList.add(parameter);
	}
	
	public void setParameter(int _type, String _value, int _io) throws Exception {
		SQLProcedureParameter parameter = new SQLProcedureParameter(_type, _value, _io);
		MsgBean.debugPrint("Parameter type= "+_type+" value = "+_value+" io= "+_io);
		parameterList.add(parameter);
	}

	public int size() {
		return parameterList.size();

	}

}
