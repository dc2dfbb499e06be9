/*
 * Maps a loaded department row to a code (department_code) and display text (displayed_field), and
 * keeps all of the row's columns in the inherited field list.
 */
package com.obmemex.oa.objects;

import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class Department extends OAObject
{	
		private String departmentCode;
		private String desp;

public String getDepartmentCode()
{
	return departmentCode;
}
public String getDesp()
{
	return desp;
}
protected void iniObject (SQLRecordSet rs)throws Exception
{
	setDepartmentCode(rs.getString("department_code"));  
	setDesp(rs.getString("displayed_field"));   
	super.setFieldList(new SQLFieldList(rs));            
}
public void setDepartmentCode(String departmentCode)
{
	this.departmentCode=departmentCode;
}
public void setDesp(String desp)
{
	this.desp=desp;
}
}
