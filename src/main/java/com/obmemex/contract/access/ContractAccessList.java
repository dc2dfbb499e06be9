/*
 * Fetches contract access rows for an employee from a database stored procedure, either one page
 * or all of them, and turns each row into a ContractAccessVo. listContractAccess builds the IN and
 * OUT parameters and hands them to a PrcRecordSet that runs the call. It then copies each record's
 * columns into a value object and reads a row count from the procedure's messages. The record set
 * and that count stay on the instance, so getPrcRecordSet and getRecortCount describe the latest
 * listing until the next call overwrites them.
 */
package com.obmemex.contract.access;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContractAccessList extends OAObjectList {

  /**
   * Cached Class object used only to name the logger; loadClass turns a missing class into
   * NoClassDefFoundError, so static initialisation fails with an error rather than a checked
   * exception.
   */
  static Class contractAccessListClass = null;
  static Class loadClass(String className) {
    try { return Class.forName(className); }
    catch(ClassNotFoundException e)
      { throw new NoClassDefFoundError(e.getMessage()); }
  }

  private static Log log = LogFactory.getLog( (contractAccessListClass != null) ? contractAccessListClass : (contractAccessListClass = loadClass("com.obmemex.contract.access.ContractAccessList")));

  private String oraMsg;

  private PrcRecordSet prcRecordSet = null;
  private int recortCount = 0;
  private String transObjId;

  public ContractAccessList() {
  }

  public String getOraMsg() {
    return oraMsg;
  }

  public PrcRecordSet getPrcRecordSet() {
    return prcRecordSet;
  }

  public int getRecortCount() {
    return recortCount;
  }

  public String getTransObjId() {
    return transObjId;
  }

  /**
   * Returns a new Vector of value objects, empty when the procedure yields no rows. Only the
   * employee id of contractAccessVo is sent, after PubFunc.toTrim, and profile is not read. Any
   * exception is printed and rethrown unchanged; if that happens after the record set is built,
   * prcRecordSet already holds the new set while recortCount keeps its old value.
   */
  public java.util.List listContractAccess(ContractAccessVo contractAccessVo, Profile profile, int beginNum, int pageSize) throws Exception{
    List list = new Vector();

    String funcName = " qpo_contract_access_pkg.get_contract_access_list(?,?,?,?,?)";
    SQLProcedureMessageList messageList = null;
    try {
      SQLProcedureParameterList parameters = new SQLProcedureParameterList();
      parameters.setParameter(SQLProcedureParameter.INTEGER, "p_employee_id", PubFunc.toTrim(contractAccessVo.getEmployeeId()), SQLProcedureParameter.IN);

      parameters.setParameter(SQLProcedureParameter.STRING, "p_retcode", null, SQLProcedureParameter.OUT);
      parameters.setParameter(SQLProcedureParameter.STRING, "p_message", null, SQLProcedureParameter.OUT);
      parameters.setParameter(SQLProcedureParameter.STRING, "p_rs_count", null, SQLProcedureParameter.OUT);
      parameters.setParameter(SQLProcedureParameter.OBJECT, "p_recordset", null, SQLProcedureParameter.OUT);

      log.info("page size is:>>>>>>>>>>>>>" + pageSize);
      // A pageSize of -1 fetches every row. Any other value asks for pageSize rows starting at
      // beginNum and names p_rs_count as the count out-parameter.
      if(pageSize == -1) {
        prcRecordSet = new PrcRecordSet(funcName, parameters);
      } else {
        prcRecordSet = new PrcRecordSet(funcName, parameters, beginNum, pageSize,"p_rs_count");
      }
      messageList = prcRecordSet.procedureMessageList;
      setPrcRecordSet(prcRecordSet);
      if (prcRecordSet.size() > 0) {
        for (int i = 0; i < prcRecordSet.size(); i++) {
          PrcRecord prcRecord = (PrcRecord)prcRecordSet.get(i);
          ContractAccessVo vo = new ContractAccessVo();
          // Columns ending in _dsp fill the matching Desc fields, and organization_id and
          // organization_name fill the HrOrg fields; departmentId and enabledFlagDesc are left
          // null.
          vo.setContractAccessId(PubFunc.toTrim(prcRecord.getValue("contract_access_id")));
          vo.setEmployeeId(PubFunc.toTrim(prcRecord.getValue("employee_id")));
          vo.setEmployeeName(PubFunc.toTrim(prcRecord.getValue("employee_name")));
          vo.setDepartmentCode(PubFunc.toTrim(prcRecord.getValue("department_code")));
          vo.setDepartmentName(PubFunc.toTrim(prcRecord.getValue("department_name")));
          vo.setEnabledFlag(PubFunc.toTrim(prcRecord.getValue("enabled_flag")));
          vo.setViewFlag(PubFunc.toTrim(prcRecord.getValue("view_flag")));
          vo.setViewFlagDesc(PubFunc.toTrim(prcRecord.getValue("view_flag_dsp")));
          vo.setInputFlag(PubFunc.toTrim(prcRecord.getValue("input_flag")));
          vo.setInputFlagDesc(PubFunc.toTrim(prcRecord.getValue("input_flag_dsp")));
          vo.setApproveFlag(PubFunc.toTrim(prcRecord.getValue("approve_flag")));
          vo.setApproveFlagDesc(PubFunc.toTrim(prcRecord.getValue("approve_flag_dsp")));
          vo.setArchiveFlag(PubFunc.toTrim(prcRecord.getValue("archive_flag")));
          vo.setArchiveFlagDesc(PubFunc.toTrim(prcRecord.getValue("archive_flag_dsp")));
          vo.setCloseFlag(PubFunc.toTrim(prcRecord.getValue("close_flag")));
          vo.setCloseFlagDesc(PubFunc.toTrim(prcRecord.getValue("close_flag_dsp")));
          vo.setHrOrgId(PubFunc.toTrim(prcRecord.getValue("organization_id")));           
          vo.setHrOrgName(PubFunc.toTrim(prcRecord.getValue("organization_name")));

          
          list.add(vo);
        }
      }

      // The count is read from the message at position 2; without a message list, recortCount is
      // not touched and keeps its previous value.
      if (messageList != null) {
        SQLProcedureMessage msg = messageList.getMessage(2);
        String oraMsgCode = msg.getMessage();
        // A blank count becomes 0, so an empty string gives recortCount 0; a non-numeric value
        // makes parseInt throw NumberFormatException, which the catch below prints and rethrows.
        if(PubFunc.toTrim(oraMsgCode).equals("")){
          oraMsgCode = "0";
        }
        setRecortCount(Integer.parseInt(oraMsgCode));
      }

    }catch(Exception e) {
      e.printStackTrace();
      throw e;
    }
    return list;
  }


  public void setOraMsg(String oraMsg) {
    this.oraMsg = oraMsg;
  }

  public void setPrcRecordSet(PrcRecordSet prcRecordSet) {
    this.prcRecordSet = prcRecordSet;
  }

  public void setRecortCount(int recortCount) {
    this.recortCount = recortCount;
  }

  public void setTransObjId(String transObjId) {
    this.transObjId = transObjId;
  }

}
