/*
 * Loads one expenditure type row by its ID and exposes it as an OAObject. The constructor
 * substitutes the quoted ID into a query and hands it to the inherited iniObject(String).
 * iniObject(SQLRecordSet) then maps the row's columns onto the object and stores a field list
 * built from the record set.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class  PaExpenditureType extends OAObject
{
	private static String SQL_PA_EXPENDITURE_TYPE = " select expenditure_type_id,expenditure_type,expenditure_category,description "
                                                    + " from pa_expenditure_types "
                                                    + " where expenditure_type_id = @EXPENDITURE_TYPE_ID@";

	public PaExpenditureType(String expenditureTypeID)
    	throws Exception
    {
        // Null or empty IDs are rejected before any query is built.
        if ((expenditureTypeID == null) || (expenditureTypeID.length() == 0))
        	throw new Exception("PaExpenditureType.PaExpenditureType():参数传递错误！");
        else
        {
            String sSQL = PubFunc.replace(SQL_PA_EXPENDITURE_TYPE,"@EXPENDITURE_TYPE_ID@",toSqlLiteral(expenditureTypeID));
            iniObject(sSQL);
        }
    }

	public PaExpenditureType()
	{
	}

	/**
	 * Wraps the value in single quotes and doubles any quote inside, so a'b becomes 'a''b'; null
	 * stays null.
	 */
	private static String toSqlLiteral(String value)
	{
		return (value == null) ? null : "'" + value.replace("'", "''") + "'";
	}
/**
 * Used to initialize the properties of the object with the values
 * in the recordset.
 * @param  rs recordset of SQLRecordSet
 * @throws java.lang.Exception 
 */
    public void iniObject(SQLRecordSet rs)
        throws Exception
    {
		// Both the ID and the name come from the expenditure_type column, not from
		// expenditure_type_id.
		setID(rs.getString("expenditure_type"));
		setName(rs.getString("expenditure_type"));
		setDesc(rs.getString("description"));
			
		super.setFieldList(new SQLFieldList(rs));
    }    
	
}
