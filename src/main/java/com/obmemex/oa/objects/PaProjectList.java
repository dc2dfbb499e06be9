/*
 * Builds lists of approved, non-template projects as OAObjectLists of PaProject elements. The
 * constructor filters by operating unit, and getPoProjectList filters by inventory organization.
 * Both paths quote the organization ID into a query, may add a LIKE filter on name or project
 * number, sort by SEGMENT1, and load all rows or one page depending on nBeginRow.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;

public class  PaProjectList extends OAObjectList
{
    /**
     * Picks projects that own at least one task whose carrying-out organization is the operating
     * unit of the given inventory organization. DISTINCT keeps one row per project when several
     * tasks match, and a null template_flag is treated as 'N'.
     */
    private static String SQL_PO_PROJECT_LIST = " SELECT distinct PPA.ORG_ID, PPA.CARRYING_OUT_ORGANIZATION_ID, PPA.PROJECT_ID,PPA.NAME,PPA.SEGMENT1,PPA.PROJECT_TYPE,"
        										+ "PPA.DESCRIPTION,PPA.START_DATE "
        										+ "FROM PA_PROJECTS_ALL PPA, "
                                                + "     org_organization_definitions ood, "
                                                + "     pa_tasks pt "
        										+ "WHERE NVL(PPA.template_flag, 'N') <> 'Y' "
        										+ "AND PPA.PROJECT_STATUS_CODE = 'APPROVED' "
                                                + "and ppa.project_id = pt.project_id "
                                                + "and pt.carrying_out_organization_id = ood.OPERATING_UNIT "
                                                + "and ood.ORGANIZATION_ID = @INV_ORG_ID@";

    /**
     * Filters directly on the project's ORG_ID; the text ends after its last condition so that a
     * search clause and ORDER BY can be appended.
     */
    private static String SQL_PROJECT_LIST = " SELECT PPA.ORG_ID, PPA.CARRYING_OUT_ORGANIZATION_ID, PPA.PROJECT_ID,PPA.NAME,PPA.SEGMENT1,PPA.PROJECT_TYPE,"
        									+ "PPA.DESCRIPTION,PPA.START_DATE "
        									+ "FROM PA_PROJECTS_ALL PPA "
        									+ "WHERE NVL(PPA.template_flag, 'N') <> 'Y' "
        									+ "AND PPA.PROJECT_STATUS_CODE = 'APPROVED' "
        									+ "AND PPA.ORG_ID = @OP_ORG_ID@";

	public PaProjectList(String opOrgID,String searchKey, int nBeginRow, int nPageSize)
    	throws Exception
    {
        if ((opOrgID == null) || (opOrgID.length() == 0))
        	throw new Exception("PaProjectList.PaProjectList(): 参数传递错误");
        else
        {
        	String strSQL = PubFunc.replace(SQL_PROJECT_LIST,"@OP_ORG_ID@",toSqlLiteral(opOrgID));
			// The key is used as the LIKE pattern as given, with no wildcards added. For example,
			// "AB" matches only a name or number equal to AB unless the caller includes % or _.
			if ((searchKey != null) && (searchKey.length() != 0))
			{
				// escape quotes so the search key stays inside the literal
				String safeKey = searchKey.replace("'", "''");
				strSQL = strSQL + " AND (PPA.NAME LIKE '" + safeKey
				         + "' OR PPA.SEGMENT1 LIKE '" + safeKey + "')";
			}
			// ORDER BY is appended after the optional search clause because no WHERE condition can
			// follow it.
			strSQL = strSQL + " ORDER BY SEGMENT1";

			// An nBeginRow of -1 loads every row and ignores nPageSize; any other value loads
			// nPageSize rows starting at nBeginRow.
			if (nBeginRow == -1)
				iniOAObjectList(strSQL,"com.obmemex.oa.objects.PaProject");
			else
				iniOAObjectList(strSQL, "com.obmemex.oa.objects.PaProject", nBeginRow, nPageSize);
        }
    }

	public PaProjectList()
	{
	}

	private static String toSqlLiteral(String value)
	{
		return (value == null) ? null : "'" + value.replace("'", "''") + "'";
	}

	/**
	 * Out-of-range indexes return null rather than throwing.
	 */
	public PaProject getPaProject(int index)
	{
		if ((index < 0) || (index >= size()))
			return null;
        else
		    return (PaProject)get(index);
	}

	/**
	 * Builds a new list filtered by inventory organization instead of operating unit; a null or
	 * empty ID throws before any query runs.
	 */
	public static PaProjectList getPoProjectList(String invOrgID,
	                                             String searchKey,
	                                             int nBeginRow,
	                                             int nPageSize)
		throws Exception
	{
        if ((invOrgID == null) || (invOrgID.length() == 0))
        	throw new Exception("PaProjectList.getPoProjectList(): 参数传递错误");
        else
        {
			String strSQL = PubFunc.replace(SQL_PO_PROJECT_LIST,"@INV_ORG_ID@",toSqlLiteral(invOrgID));

			if ((searchKey != null) && (searchKey.length() != 0))
			{
				// escape quotes so the search key stays inside the literal
				String safeKey = searchKey.replace("'", "''");
				strSQL = strSQL + " AND (PPA.NAME LIKE '" + safeKey
				         + "' OR PPA.SEGMENT1 LIKE '" + safeKey + "')";
			}
			strSQL = strSQL + " ORDER BY SEGMENT1";

	        PaProjectList oObjectList = new PaProjectList();

			if (nBeginRow == -1)
		        oObjectList.iniOAObjectList(strSQL,"com.obmemex.oa.objects.PaProject");
			else
		        oObjectList.iniOAObjectList(strSQL,"com.obmemex.oa.objects.PaProject",nBeginRow,nPageSize);

	        return oObjectList;
		}
	}

}
