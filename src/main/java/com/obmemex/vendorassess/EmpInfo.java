/*
 * Carries one employee row (id, number and full name) as strings. iniObject fills all three from a
 * record set by column name, and the setters let callers overwrite them.
 */
package com.obmemex.vendorassess;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class EmpInfo  extends OAObject
{
    private String employee_id = null;
    private String employee_number = null; 
    private String full_name = null;
    
    /**
     * Every field is null after construction; full_name is not reassigned here but already starts
     * null from its declaration.
     */
    public EmpInfo() {
        super();
        employee_id = null;
        employee_number = null; 

        
    }
    
    public String getEmployee_id() {

        return employee_id;
    }

    public String getEmployee_number() {

        return employee_number;
    }

    public String getFull_name() {

        return full_name;
    }

    /**
     * The field list from rs is set first, then the lowercase columns full_name, employee_id and
     * employee_number are read. These names must match the record set's column names.
     */
    protected void iniObject(SQLRecordSet rs)
        throws Exception {
        super.setFieldList(new SQLFieldList(rs));
        full_name = super.getValue("full_name");
        employee_id = super.getValue("employee_id");
        employee_number = super.getValue("employee_number");
    }
    
    public void setEmployee_id(String employee_id) {
        this.employee_id = employee_id;
    }
    
    public void setEmployee_number(String employee_number) {
        this.employee_number = employee_number;
    }
    
    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }
	
}
