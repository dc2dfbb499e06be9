/*
 * Lists the chargeable tasks of a project as OAObjectLists of PaTask elements. The constructor and
 * getSTaskList return all of them, while getPoTaskList returns only those carried out by an
 * inventory organization's operating unit. Each path validates its IDs, quotes them into a query
 * and loads every row through iniOAObjectList.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;

public class  PaTaskList extends OAObjectList
{
    /**
     * Keeps the tasks whose carrying-out organization is the operating unit of the given inventory
     * organization, sorted by task_number.
     */
    private static String SQL_PO_TASK_LIST = "SELECT pt.task_id,pt.project_id,pt.task_number,pt.task_name,pt.top_task_id,pt.wbs_level,"
									    	+ "pt.description,pt.parent_task_id,pt.carrying_out_organization_id "
       										+ "FROM org_organization_definitions ood,"
   											+ "      pa_tasks pt "
   											+ "WHERE pt.project_id = @PROJECT_ID@ "
   											+ "and pt.carrying_out_organization_id = ood.OPERATING_UNIT "
   											+ "and ood.ORGANIZATION_ID = @INV_ORG_ID@ "
   											+ "and pt.CHARGEABLE_FLAG = 'Y' order by task_number";

    /**
     * This query has no ORDER BY, so row order is whatever the database returns.
     */
    private static String SQL_TASK_LIST = " SELECT pt.task_id,pt.project_id,pt.task_number,pt.task_name,pt.top_task_id,pt.wbs_level,"
       									+ "pt.description,pt.parent_task_id,pt.carrying_out_organization_id "
        								+ "FROM PA_TASKS PT "
        								+ "WHERE PT.PROJECT_ID = @PROJECT_ID@ " 
   										+ "AND   PT.CHARGEABLE_FLAG = 'Y'";

	public PaTaskList(String projectID)
    	throws Exception
    {
		// Null or empty project IDs throw before the query is built.
		if ((projectID == null) || (projectID.length() == 0))
			throw new Exception("PaTaskList.PaTaskList(): 参数传递错误");
		else
		{
			String sSQL = PubFunc.replace(SQL_TASK_LIST,"@PROJECT_ID@",toSqlLiteral(projectID));
			iniOAObjectList(sSQL,"com.obmemex.oa.objects.PaTask");
		}
    }

	public PaTaskList()
	{
	}

	private static String toSqlLiteral(String value)
	{
		return (value == null) ? null : "'" + value.replace("'", "''") + "'";
	}

	/**
	 * Returns null for indexes outside 0..size()-1.
	 */
	public PaTask getPaTask(int index)
	{
		if ((index < 0) || (index >= size()))
			return null;
        else
		    return (PaTask)get(index);
	}

	public static PaTaskList getPoTaskList(String projectID,String invOrgID)
		throws Exception
	{
		// Both IDs must be non-null and non-empty; the null checks come first, so length() is
		// never called on null.
		if ((projectID == null) || (invOrgID == null) || (projectID.length() == 0) || (invOrgID.length() == 0))
			throw new Exception("PaTaskList.getPoTaskList(): 参数传递错误");
		else
		{
			// The two placeholders are replaced one after the other, each with its own quoted
			// value.
			String sSQL = PubFunc.replace(SQL_PO_TASK_LIST,"@PROJECT_ID@",toSqlLiteral(projectID));
			sSQL = PubFunc.replace(sSQL,"@INV_ORG_ID@",toSqlLiteral(invOrgID));
			PaTaskList oObjectList = new PaTaskList();
			oObjectList.iniOAObjectList(sSQL,"com.obmemex.oa.objects.PaTask");
			return oObjectList;
		}
	}
	
	/**
	 * Delegates to the constructor, so a null or empty project ID throws.
	 */
	public static PaTaskList getSTaskList(String projectID)
		throws Exception
	{
		PaTaskList oObjectList = new PaTaskList(projectID);
		return oObjectList;
	}

}
