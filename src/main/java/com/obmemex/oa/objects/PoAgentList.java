/*
 * Loads purchasing agents as HrEmployee entries in one of two ways. The first goes through a
 * stored procedure filtered by a responsibility's organisation security profile. The second is a
 * plain query of people effective today who appear in PO_AGENTS_V, sorted by last name. getPoAgent
 * gives typed access to the loaded entries.
 */
package com.obmemex.oa.objects;

import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class PoAgentList extends OAObjectList
{
  private static String SQL_PO_AGENTS = "  select ppf.PERSON_ID,ppf.EMPLOYEE_NUMBER,ppf.FULL_NAME,PPF.LAST_NAME " +
      "from per_people_f ppf, " +
      "PO_AGENTS_V pav " +
      "where ppf.PERSON_ID = pav.agent_id " +
      "and   TRUNC(SYSDATE) BETWEEN ppf.EFFECTIVE_START_DATE AND ppf.EFFECTIVE_END_DATE " +
      "order by ppf.LAST_NAME";
  
public PoAgentList(String respID)
	    throws Exception
  {
	    String profileSecid = FndProfile.getProfile(OAConstant.PROFILE_ORG_SECURITY, "RESP", respID) ;
	    
	    // With no profile value, or the value "0", the constructor returns without loading any
	    // rows.
	    if (profileSecid == null || profileSecid.equals("0"))
	    	return ;
	    
		SQLProcedureParameterList pl = new SQLProcedureParameterList ();
		// One IN parameter carries the profile value, while x_flag, x_msg and p_recordset are OUT.
		// The call text gets its placeholders from getQuestionStr.
		pl.setParameter (SQLProcedureParameter.STRING, "p_sec_profile_id", profileSecid, SQLProcedureParameter.IN);
		pl.setParameter (SQLProcedureParameter.INTEGER, "x_flag", null, SQLProcedureParameter.OUT);
		pl.setParameter (SQLProcedureParameter.STRING, "x_msg", null, SQLProcedureParameter.OUT);
		pl.setParameter (SQLProcedureParameter.OBJECT, "p_recordset", null, SQLProcedureParameter.OUT);
		String sql= (new StringBuffer()).append("qhr_org_gloab.Get_po_buyer").append("(") 
		 					   .append(pl.getQuestionStr())
		  					   .append(")")
		  					   .toString();
		  	    
		iniOAObjectList(sql, pl, "com.obmemex.oa.objects.HrEmployee", null);
    
  }
  public PoAgentList()
	    throws Exception
  {
	  
	  iniOAObjectList(SQL_PO_AGENTS, "com.obmemex.oa.objects.HrEmployee");
  }

  public HrEmployee getPoAgent(int index)
  {
    // An out-of-range index returns null instead of throwing.
    if (index < 0 || index >= size())
      return null;
    return (HrEmployee)get(index);
  }
}
