/*
 * Loads one project row from PA_PROJECTS_ALL by project ID and maps it onto an OAObject. The
 * constructor quotes the ID into the query for the inherited iniObject(String).
 * iniObject(SQLRecordSet) sets the ID, name and description and stores a field list built from the
 * record set.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class  PaProject extends OAObject
{
    private static String SQL_PROJECT = " SELECT PPA.ORG_ID, PPA.CARRYING_OUT_ORGANIZATION_ID, PPA.PROJECT_ID,PPA.NAME,PPA.SEGMENT1,PPA.PROJECT_TYPE,"
            								+ "PPA.DESCRIPTION,PPA.START_DATE "
        									+ "FROM PA_PROJECTS_ALL PPA "
        									+ "WHERE ppa.project_id = @PROJECT_ID@";


	public PaProject(String projectID)
    	throws Exception
    {
        String sSQL = PubFunc.replace(SQL_PROJECT,"@PROJECT_ID@",toSqlLiteral(projectID));
        iniObject(sSQL);
    }

	public PaProject()
	{
	}

	/**
	 * Quotes the value and doubles embedded single quotes, so a'b becomes 'a''b'.
	 */
	private static String toSqlLiteral(String value)
	{
		return (value == null) ? null : "'" + value.replace("'", "''") + "'";
	}

	/**
	 * The project number is read from the SEGMENT1 column.
	 */
	public String getProjectNumber()
	{
		return getValue("SEGMENT1");
	}

    public void iniObject(SQLRecordSet rs)
        throws Exception
    {
		// The ID comes from PROJECT_ID, the name from NAME and the description from DESCRIPTION.
		setID(rs.getString("PROJECT_ID"));
		setName(rs.getString("NAME"));
		setDesc(rs.getString("DESCRIPTION"));

		super.setFieldList(new SQLFieldList(rs));
    }


}
