/*
 * Lists the expenditure types available to a project, building an OAObjectList of
 * PaExpenditureType elements from one SQL query. The constructor and the static factory both
 * require a project ID. Each quotes the ID into the query and passes the query, with the element
 * class name, to iniOAObjectList.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;

public class  PaExpenditureTypeList extends OAObjectList
{
    /**
     * Unions the types linked to the given project with the types that have no project, both
     * limited to linkage function 'VI' and to rows active today. A null start or end date counts
     * as open; for example, a row with no start date and an end date of yesterday is dropped.
     * UNION removes duplicates, and the outer select sorts by expenditure_type.
     */
    private static String SQL_EXPENDITURETYPE_LIST = " Select * from ( "
                                                    + "\t\t\tselect expenditure_type , description, unit_of_measure "
                                                    + "\t\t\t\tfrom   pa_expenditure_types_expend_v et "
                                                    + "\t\t\t\twhere  system_linkage_function = 'VI' "
                                                    + "\t\t\t\tand     et.project_id = @PROJECT_ID@ "
                                                    + "\t\t\t\tand \ttrunc(sysdate) between nvl(et.expnd_typ_start_date_active, trunc(sysdate))"
                                                    + " and  nvl(et.expnd_typ_end_date_Active, trunc(sysdate)) "
                                                    + "\t\t\t\tand trunc(sysdate) between nvl(et.sys_link_start_date_active, trunc(sysdate)) "
                                                    + "\t\t\tand  nvl(et.sys_link_end_date_Active, trunc(sysdate))"
                                                    + "       union "
                                                    + "select expenditure_type, description, unit_of_measure "
                                                    + "\t\t\t\tfrom \tpa_expenditure_types_expend_v et "
                                                    + "\t\t\t\twhere \tsystem_linkage_function = 'VI' "
                                                    + "\t\t\t\tand \tet.project_id is null"
                                                    + "\t\t\t\tand  \ttrunc(sysdate) between nvl(et.expnd_typ_start_date_active, trunc(sysdate)) "
                                                    + "and  nvl(et.expnd_typ_end_date_Active, trunc(sysdate)) "
                                                    + "\t\t\tand \ttrunc(sysdate) between nvl(et.sys_link_start_date_active, trunc(sysdate)) "
                                                    + " and  nvl(et.sys_link_end_date_Active, trunc(sysdate))"
                                                    + "\t\t\t\t) order by expenditure_type";

	public PaExpenditureTypeList(String projectID)
    	throws Exception
    {
		// Null or empty project IDs throw before the query is built.
		if ((projectID == null) || (projectID.length() == 0))
			throw new Exception("PaExpenditureTypeList.PaExpenditureTypeList(): 参数传递错误");
        else
		{
			String sSQL = PubFunc.replace(SQL_EXPENDITURETYPE_LIST,"@PROJECT_ID@",toSqlLiteral(projectID));
			iniOAObjectList(sSQL,"com.obmemex.oa.objects.PaExpenditureType");
		}
    }

	public PaExpenditureTypeList()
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
	 * Returns null for an index outside 0..size()-1, such as index 3 of a three-element list,
	 * instead of throwing.
	 */
	public PaExpenditureType getPaExpenditureType(int index)
	{
		if ((index < 0) || (index >= size()))
			return null;
        else
		    return (PaExpenditureType)get(index);
	}

	/**
	 * Delegates to the constructor, so the same project ID check applies.
	 */
	public static PaExpenditureTypeList getPaExpenditureTypeList(String projectID)
		throws Exception
	{
		return new PaExpenditureTypeList(projectID);
	}
	
}
