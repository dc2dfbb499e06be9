/*
 * Loads lists of database rows through stored procedures into an OAObjectList. The static
 * getBuyerList builds a new list of HrEmployee rows for one department. getDepartmentList instead
 * fills the list it is called on with a page of Department rows for the session's employee, then
 * records the procedure's return code, message and total row count. getDepartment and getPoAgent
 * read entries back by index, each casting to the type its matching loader stored.
 */
package com.obmemex.contract;

import com.obmemex.oa.objects.Department;
import com.obmemex.oa.objects.FndProfile;
import com.obmemex.oa.objects.HrEmployee;
import com.obmemex.oa.objects.OAConstant;
import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContractPubList extends OAObjectList
{
  private static Log log = LogFactory.getLog(com.obmemex.contract.ContractPubList.class);
  private String code;
  private String desp;
  private String retCode;
  private String oraMessage;
  /**
   * Total row count reported by the department procedure. It stays 0 until getDepartmentList reads
   * a count, and keeps its last value when a later call returns code "1" or no messages.
   */
  private int count = 0;

  public ContractPubList()
  {
    this.code = "";
    this.desp = "";
  }

  public static ContractPubList getBuyerList(Profile prof, String orgID)
    throws Exception
  {
    ContractPubList aCPL = new ContractPubList();

    // Reads the org-security profile value for the caller's responsibility; it becomes the first
    // procedure argument.
    String secID = FndProfile.getProfile(OAConstant.PROFILE_ORG_SECURITY, "RESP", prof.getRespID());

    // A missing profile or the value "0" yields an empty list with no database call.
    if ((secID == null) || (secID.equals("0")))
    {
      return aCPL;
    }
    // Parameters are added in the procedure's positional order, because the placeholder string
    // below is built from this list.
    SQLProcedureParameterList proParaList = new SQLProcedureParameterList();
    proParaList.setParameter(SQLProcedureParameter.STRING, "p_sec_profile_id", secID, 
      SQLProcedureParameter.IN);

    proParaList.setParameter(SQLProcedureParameter.STRING, "p_department_code", 
      orgID, SQLProcedureParameter.IN);

    proParaList.setParameter(SQLProcedureParameter.INTEGER, "x_flag", null, 
      SQLProcedureParameter.OUT);

    proParaList.setParameter(SQLProcedureParameter.STRING, "x_msg", null, 
      SQLProcedureParameter.OUT);

    proParaList.setParameter(SQLProcedureParameter.OBJECT, 
      "p_recordset", null, SQLProcedureParameter.OUT);

    String proName = 
      "qpo_contract_pkg.get_buyer_info(" + 
      proParaList.getQuestionStr() + 
      ")";
    // Runs the procedure and turns its recordset into HrEmployee entries of the new list.
    aCPL.iniOAObjectList(proName, proParaList, "com.obmemex.oa.objects.HrEmployee", 
      null);
    return aCPL;
  }

  public String getCode()
  {
    return this.code;
  }

  public int getCount()
  {
    return this.count;
  }

  /**
   * Returns null rather than throwing for an index outside 0..size()-1. An entry loaded by
   * getBuyerList would make the cast throw ClassCastException.
   */
  public Department getDepartment(int index)
  {
    if ((index >= 0) && (index < size()))
    {
      return (Department)get(index);
    }
    return null;
  }

  public void getDepartmentList(Profile prof, int startRec, int endRec) throws Exception
  {
    SQLProcedureMessageList messageList = null;
    SQLProcedureParameterList proParaList = new SQLProcedureParameterList();

    proParaList.setParameter(SQLProcedureParameter.STRING, "p_employee_id", prof.getEmployeeID(), 
      SQLProcedureParameter.IN);

    proParaList.setParameter(SQLProcedureParameter.STRING, "p_retcode", null, 
      SQLProcedureParameter.OUT);

    proParaList.setParameter(SQLProcedureParameter.STRING, "p_message", null, 
      SQLProcedureParameter.OUT);

    proParaList.setParameter(SQLProcedureParameter.STRING, "p_rs_count", null, 
      SQLProcedureParameter.OUT);

    proParaList.setParameter(SQLProcedureParameter.OBJECT, 
      "p_recordset", null, SQLProcedureParameter.OUT);

    String proName = 
      "qpo_contract_access_pkg.get_department_list(" + 
      proParaList.getQuestionStr() + 
      ")";

    // Locking this object keeps the load and the read of the inherited procedureMessageList
    // together, so a concurrent call on the same list can't swap the messages in between.
    synchronized (this)
    {
      // startRec and endRec select the page of rows, and "p_rs_count" names the OUT parameter that
      // holds the total.
      iniOAObjectList(proName, proParaList, "com.obmemex.oa.objects.Department", startRec, 
        endRec, "p_rs_count");
      messageList = this.procedureMessageList;
      if ((messageList != null) && (messageList.size() > 0))
      {
        // Messages are read by position: 0 as the return code, 1 as the message text, 2 as the row
        // count.
        setRetCode(PubFunc.toTrim(messageList.getMessage(0).getMessage()));

        setOraMessage(PubFunc.toTrim(messageList.getMessage(1).getMessage()));

        // return code "1" means error: the record count is not read
        if (!getRetCode().equals("1"))
        {
          String tmpStr = PubFunc.toTrim(
            messageList.getMessage(2).getMessage());
          // A blank count becomes "0", so count is set to 0; any other non-numeric text makes
          // parseInt throw NumberFormatException.
          if (tmpStr.equals("")) {
            tmpStr = "0";
          }
          setCount(Integer.parseInt(tmpStr));
        }
      }
    }
    log.info("count is:------------>" + this.count);
  }

  public String getDesp() { return this.desp; }

  public String getOraMessage()
  {
    return this.oraMessage;
  }

  public HrEmployee getPoAgent(int index)
  {
    if ((index >= 0) && (index < size()))
    {
      return (HrEmployee)get(index);
    }
    return null;
  }

  public String getRetCode()
  {
    return this.retCode;
  }

  public void setCode(String str)
  {
    this.code = str;
  }

  public void setCount(int i)
  {
    this.count = i;
  }

  public void setDesp(String str)
  {
    this.desp = str;
  }

  public void setOraMessage(String str)
  {
    this.oraMessage = str;
  }

  public void setRetCode(String str)
  {
    this.retCode = str;
  }
}
