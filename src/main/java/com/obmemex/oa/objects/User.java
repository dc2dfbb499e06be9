/*
 * Represents one fnd_user row. iniObject(SQLRecordSet) maps user_id, user_name and description
 * onto the OAObject fields and keeps employee_id and the employee's LAST_NAME in its own fields.
 * The String constructor selects that row by user_id and outer-joins hr_employees_all_v, so a user
 * without an employee still yields a row with null employee columns.
 */
package com.obmemex.oa.objects;

import com.obmemex.sql.SQLRecordSet;

/**
 * <p>Title: User</p>
 */
public class User extends OAObject
{
  private String employeeID = null;
  private String employeeName = null;

	public User(SQLRecordSet rs) throws Exception
	{
	  iniObject(rs);
	}

  /**
   * 根据userID得到User的信息。userID是FND_USER表的用户ID字段
   */
	public User(String userID) throws Exception
	{
		String sql = new StringBuffer().
		  append(" select fu.user_id,fu.user_name,fu.employee_id,").
		  append("fu.description,heav.EMPLOYEE_NUM,heav.FULL_NAME,heav.LAST_NAME ").
		  append("from fnd_user fu, hr_employees_all_v heav ").
		  append("where fu.employee_id = heav.EMPLOYEE_ID(+) ").
		  append("and   fu.user_id= ").
		  append(sqlLiteral(userID)).
		  toString();
		iniObject(sql);
	}

	private static String sqlLiteral(String value)
	{
		if(value == null)
		{
			return "null";
		}
		// Quotes the user ID and doubles any quote inside it; null yields the bare keyword null.
		return "'" + value.replaceAll("'", "''") + "'";
	}

	public User()
	{
	}

  public String getEmployeeID()
  {
    return employeeID;
  }

  public String getEmployeeName()
  {
    return employeeName;
  }

  public void iniObject(SQLRecordSet rs) throws Exception
  {
		setID(rs.getString("user_id"));
		setName(rs.getString("user_name"));
		setDesc(rs.getString("description"));
		setEmployeeID(rs.getString("employee_id"));
		// employeeName takes LAST_NAME only, although FULL_NAME is selected too.
		setEmployeeName(rs.getString("LAST_NAME"));
  }

  public void setEmployeeID(String employeeID)
  {
    this.employeeID = employeeID;
  }

  public void setEmployeeName(String employeeName)
  {
    this.employeeName = employeeName;
  }
}
