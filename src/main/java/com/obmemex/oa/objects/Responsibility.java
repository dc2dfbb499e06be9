/*
 * Represents one responsibility read from fnd_responsibility_vl by ID, keeping its application ID
 * and key beside the common ID, name and description. The operating organisation ID is not read
 * with the row. getOpOrgID fetches it on first use from the ORG_ID profile option, preferring the
 * level 10003 value for this responsibility and falling back to level 10001.
 * getCanAccessInvOrgList builds an InventoryOrgList from this object's ID.
 */
package com.obmemex.oa.objects;

import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class Responsibility extends OAObject
{
  private String opOrgID = null;
  private String respApplID = null;
  private String respKey = null;
  
  public Responsibility(String respID)
      throws Exception
  {
    // The ID is reparsed as a long, so a non-numeric respID throws NumberFormatException before
    // the query.
    String sql = (new StringBuffer()).append(
        "select * from fnd_responsibility_vl where responsibility_id = ").
        append(numericId(respID)).toString();
    iniObject(sql);
  }

  public Responsibility()
  {
  }

  public InventoryOrgList getCanAccessInvOrgList()
      throws Exception
  {
    return new InventoryOrgList("Card", getID());
  }

  public String getOpOrgID()
      throws Exception
  {
    // A null result is not cached, so when no profile value exists, each call reruns the lookup.
    if (opOrgID == null)
      iniOpOrgID();
    return opOrgID;
  }

  public String getRespApplID()
  {
    return respApplID;
  }

  public String getRespKey()
	{
		return respKey;
	}

  public void iniObject(SQLRecordSet rs)
      throws java.lang.Exception
  {
    setID(rs.getString("responsibility_id"));
    setName(rs.getString("responsibility_name"));
    setDesc(rs.getString("description"));
    respApplID = rs.getString("application_id");
    super.setFieldList(new SQLFieldList(rs));
    setRespKey(rs.getString("responsibility_key")) ;
  }

  private void iniOpOrgID()
      throws Exception
  {
    String sql1 = (new StringBuffer()).append(
        " select fpov.profile_option_value " +
        "from fnd_profile_options fpo, " +
        "fnd_profile_option_values fpov " +
        " where fpo.profile_option_id = fpov.profile_option_id " +
        "and   fpo.profile_option_name = 'ORG_ID' " +
        "and   fpov.level_id = 10003 " +
        "and   fpov.level_value = ").append(numericId(getID())).toString();
    String sql2 =
        " select fpov.profile_option_value " +
        "from fnd_profile_options fpo, " +
        "fnd_profile_option_values fpov " +
        " where fpo.profile_option_id = fpov.profile_option_id " +
        "and   fpo.profile_option_name = 'ORG_ID' " +
        "and   fpov.level_id = 10001";
    SQLRecordSet rs = null;
    try
    {
      rs = new SQLRecordSet();
      // The level 10001 query runs only when the first query executed and returned no row. If
      // execQuery(sql1) reports false, nothing else is tried.
      if (rs.execQuery(sql1))
      {
        if (rs.next())
        {
          opOrgID = rs.getString("profile_option_value");
        }
        else if (rs.execQuery(sql2))
        {
          if (rs.next())
            opOrgID = rs.getString("profile_option_value");
        }
      }
    }
    catch (Exception e)
    {
      // Failures are printed and swallowed, so getOpOrgID then returns null instead of throwing.
      // The printed SQL is sql1 even when the second query failed.
      System.out.println( (new StringBuffer()).append("Error :").append(e.
          getMessage()).toString());
      System.out.println( (new StringBuffer()).append(
          " com.obmemex.oa.Responsibility: iniOpOrgID(): sql =").append(sql1).
                         toString());
    }
    finally
    {
      rs.close();
    }
  }
  public void setRespKey(String respKey)
	{
		this.respKey = respKey;
	}

  private static String numericId(String id)
  {
    return id == null ? null : String.valueOf(Long.parseLong(id.trim()));
  }

}
