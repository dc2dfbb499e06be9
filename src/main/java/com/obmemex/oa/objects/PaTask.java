/*
 * Loads one task from PA_TASKS by task ID and maps it onto an OAObject. The constructor quotes the
 * ID into the query for the inherited iniObject(String). iniObject(SQLRecordSet) sets the ID, name
 * and description from TASK_ID, task_name and DESCRIPTION, and stores the record set's field list.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class  PaTask extends OAObject
{
    private static String SQL_PA_TASK = " SELECT pt.task_id,pt.project_id,pt.task_number,pt.task_name,pt.top_task_id,pt.wbs_level,"
    									+ "pt.description,pt.parent_task_id,pt.carrying_out_organization_id "
       									+ "FROM PA_TASKS PT "
        								+ "WHERE task_id =@TASK_ID@";

	public PaTask(String taskID)
    	throws Exception
    {
        String sSQL = PubFunc.replace(SQL_PA_TASK,"@TASK_ID@",toSqlLiteral(taskID));
        iniObject(sSQL);
    }

	public PaTask()
	{
	}

	/**
	 * Quotes the value and doubles embedded single quotes, so a'b becomes 'a''b'; null stays null.
	 */
	private static String toSqlLiteral(String value)
	{
		return (value == null) ? null : "'" + value.replace("'", "''") + "'";
	}
	
	/**
	 * The task number is read from the task_number column.
	 */
	public String getTaskNumber()
	{
		return getValue("task_number");
	}
	
    public void iniObject(SQLRecordSet rs)
        throws Exception
    {
    	setID(rs.getString("TASK_ID"));
    	setName(rs.getString("task_name"));
    	setDesc(rs.getString("DESCRIPTION"));
		super.setFieldList(new SQLFieldList(rs));
    }
	
}
