/*
 * Loads one stock locator row by id from MTL_ITEM_LOCATIONS and exposes its organization,
 * subinventory, project and task. The id constructor fills the @INVLOCID@ token and passes the SQL
 * to the inherited iniObject(String). iniObject(SQLRecordSet) maps a row to the id, name,
 * description and the four private fields, which the no-arg constructor leaves null.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class InvLocator extends OAObject
{
  private static String SQL_INVLOCATOR = " select inventory_location_id," +
  											"organization_id, " + 
  											"description, " +
  											"subinventory_code ," +
  											"segment1," +
  											"project_id," +
  											"task_id " +
                                        " from MTL_ITEM_LOCATIONS " +
                                        " where inventory_location_id = @INVLOCID@";
                                       
  private String organization_id = null;
  private String project_id = null;
  private String subinventory_code = null;
  private String task_id = null;
   
  public InvLocator(String invLocID) throws Exception
  {
    
    // The id is wrapped as to_number('...') with quotes doubled; a null id is passed on as null.
    String sql = PubFunc.replace(SQL_INVLOCATOR, "@INVLOCID@",
        invLocID == null ? null : "to_number('" + invLocID.replaceAll("'", "''") + "')");
    
    iniObject(sql);
  }
  
  public InvLocator()
  {
  }
  
  public String getInvOrgID()
  {
        return organization_id;
  }
  public String getProjectID()
  {
        return project_id;
  }
  public String getSubInvName()
  {
        return subinventory_code;
  }
  public String getTaskID()
  {
        return task_id;
  }
  public void iniObject(SQLRecordSet rs) throws Exception 
  {
    // segment1 serves as the name; setFieldList keeps every column of the row, while the four
    // fields below are copied out for the typed getters.
    setID(rs.getString("inventory_location_id"));
    setName(rs.getString("segment1"));
    setDesc(rs.getString("description"));
    super.setFieldList(new SQLFieldList(rs));
    organization_id = rs.getString("organization_id");
    subinventory_code = rs.getString("subinventory_code");
    project_id = rs.getString("project_id");
    task_id = rs.getString("task_id");
    
  }

 
}
