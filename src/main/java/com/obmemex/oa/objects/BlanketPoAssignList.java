/*
 * Fetches the blanket order distribution rows of one contract line through
 * get_blanket_po_release_list and turns each returned record into a ContractDistributeVo.
 * listBlanketPoRelease loads either all rows or one page. It then stores the record set, the total
 * count, a query flag and the message text on the object, so those getters are meaningful only
 * after a call.
 */
package com.obmemex.oa.objects;

import com.obmemex.contract.ContractDistributeVo;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.FuncString;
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

public class BlanketPoAssignList extends OAObjectList {
  /**
   * Class object used to name the logger; it is filled on the first construction and reused
   * afterwards.
   */
  static Class blanketPoAssignListClass;

  private Log log;

  private String oraMsg;

  /**
   * The record set from the latest listBlanketPoRelease call, null until the first call.
   */
  private PrcRecordSet prcRecordSet;

  /**
   * Second message returned by the list procedure, stored as given.
   */
  private String queryFlag;

  /**
   * Total row count reported by the procedure, not the size of the current page; it is 0 when the
   * count comes back blank.
   */
  private int recortCount;

  public BlanketPoAssignList() {
    prcRecordSet = null;
    recortCount = 0;
    log = LogFactory.getLog((blanketPoAssignListClass == null) ?
        (blanketPoAssignListClass = loadClass("com.obmemex.oa.objects.BlanketPoAssignList")) :
        blanketPoAssignListClass);
  }

  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  public String getOraMsg() {
    return oraMsg;
  }

  public PrcRecordSet getPrcRecordSet() {
    return prcRecordSet;
  }

  /**
   * queryFlag
   * @return String
   */
  public String getQueryFlag() {
    return queryFlag;
  }

  public int getRecortCount() {
    return recortCount;
  }

  public List listBlanketPoRelease(ContractDistributeVo contractDistributeVo,
                                   Profile profile, int beginNum, int pageSize) throws
      Exception {
    // Returns an empty Vector when no rows come back. Exceptions from the procedure are printed
    // and rethrown.
    List list = new Vector();
    String sql = " qpo_generate_con_pkg.get_blanket_po_release_list(?,?,?,?,?,?,?,?)";
    SQLProcedureMessageList procMessageList = null;
    ContractDistributeVo vo;
    PrcRecord record;
    SQLProcedureParameterList parameterList;
    try {
      parameterList = new SQLProcedureParameterList();
      parameterList.setParameter(SQLProcedureParameter.STRING,
                                 PubFunc.toTrim(profile.getOpOrgID()),
                                 SQLProcedureParameter.IN);
      parameterList.setParameter(SQLProcedureParameter.STRING,
                                 PubFunc.toTrim(profile.getUserID()),
                                 SQLProcedureParameter.IN);
      parameterList.setParameter(SQLProcedureParameter.STRING,
                                 PubFunc.toTrim(contractDistributeVo.
                                                getConHeaderId()),
                                 SQLProcedureParameter.IN);
      parameterList.setParameter(SQLProcedureParameter.STRING,
                                 PubFunc.toTrim(contractDistributeVo.getContractLineId()),
                                 SQLProcedureParameter.IN);
      // Named x_count so that the paged PrcRecordSet constructor can find the total count by that
      // name.
      parameterList.setParameter(SQLProcedureParameter.INTEGER, "x_count", null,
                                 SQLProcedureParameter.OUT);
      parameterList.setParameter(SQLProcedureParameter.INTEGER, null,
                                 SQLProcedureParameter.OUT);
      parameterList.setParameter(SQLProcedureParameter.STRING, null,
                                 SQLProcedureParameter.OUT);

      parameterList.setParameter(SQLProcedureParameter.OBJECT, null,
                                 SQLProcedureParameter.OUT);
      // A pageSize of -1 loads every row; any other value asks PrcRecordSet for the page of
      // pageSize rows that starts at beginNum.
      if (pageSize == -1) {
        prcRecordSet = new PrcRecordSet(sql, parameterList);
      }
      else {
        prcRecordSet = new PrcRecordSet(sql, parameterList,
                                        beginNum, pageSize, "x_count");
      }
      procMessageList = prcRecordSet.procedureMessageList;
      setPrcRecordSet(prcRecordSet);
      if (procMessageList != null) {
        // The messages correspond in order to the non-object OUT parameters: count, query flag,
        // then message text. A blank count becomes 0 so that parseInt does not throw.
        SQLProcedureMessage message = procMessageList.getMessage(0);
        String queryFlag = procMessageList.getMessage(1).getMessage();
        String oraMessage = procMessageList.getMessage(2).getMessage();
        String count = message.getMessage();
        if (PubFunc.toTrim(count).equals("")) {
          count = "0";
        }
        setOraMsg(oraMessage);
        setQueryFlag(queryFlag);
        setRecortCount(Integer.parseInt(count));
      }
      if (prcRecordSet.size() > 0) {
        for (int i = 0; i < prcRecordSet.size(); i++) {
          record = (PrcRecord) prcRecordSet.get(i);
          vo = new ContractDistributeVo();
          vo.setConHeaderId(PubFunc.toLong(record.getValue("contract_header_id")));
          vo.setContractLineId(PubFunc.toLong(record.getValue("contract_line_id")));
          vo.setLineNum(PubFunc.toTrim(record.getValue("line_num")));
          vo.setItemId(PubFunc.toTrim(record.getValue("item_id")));
          vo.setItemDesc(PubFunc.toTrim(record.getValue("item_desc")));
          vo.setItemNumber(PubFunc.toTrim(record.getValue("item_number")));
          vo.setUnit(PubFunc.toTrim(record.getValue("unit")));
          vo.setContractDistributerId(PubFunc.toLong(record.getValue("contract_distribute_id")));
          vo.setContractLineId(contractDistributeVo.getContractLineId()); //it from the contract line,distibute not set this value
          vo.setMfgOrgName(record.getValue("mfg_org_name"));
          vo.setMfgOrganizationId(PubFunc.toLong(record.getValue("mfg_org_id")));
          // The flag and, below, the destination type code are trimmed and upper-cased before they
          // are stored.
          vo.setPaExpendOrgFlag(PubFunc.toTrim(record.getValue("pa_expend_org_flag")).toUpperCase());
          vo.setAddress(PubFunc.toTrim(record.getValue("address")));
          vo.setSiteNumber(PubFunc.toTrim(record.getValue("site_number")));
          // strQuantity keeps the text as returned, blank included, while quantity gets 0 for a
          // blank: a blank column gives strQuantity "" and quantity 0.0. A blank strQuantity also
          // makes transBlanketpoRelease skip that row as an insert.
          String quantity = PubFunc.toTrim(record.getValue("quantity"));
          vo.setStrQuantity(quantity);
          if (quantity.equals("")) {
            quantity = "0";
          }
          vo.setQuantity(Double.parseDouble(quantity));
          vo.setDeliveryDate(record.getValue("delivery_date"));
          vo.setDestinationTypeCode(PubFunc.toTrim(record.getValue("destination_type_code")).
                                    toUpperCase());
          vo.setProjectId(PubFunc.toLong(record.getValue("project_id")));
          vo.setProjectNum(record.getValue("project_number"));
          vo.setProjectName(record.getValue("project_name"));
          vo.setTaskId(PubFunc.toLong(record.getValue("task_id")));

          vo.setTaskNum(record.getValue("task_number"));
          vo.setTaskName(record.getValue("task_name"));
          vo.setExpType(record.getValue("exp_type"));
          vo.setExpOrgId(PubFunc.toLong(record.getValue("exp_org_id")));
          vo.setExpDate(PubFunc.toTrim(record.getValue("exp_date")));
          vo.setReceiveName(PubFunc.toTrim(record.getValue("receiver_name")));
          vo.setPrice(FuncString.formatMoney(record.getValue("unit_price")));
          list.add(vo);
        }
        // Returns as soon as all rows are converted; the final return covers an empty set.
        return list;
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
      throw ex;
    }
    return list;
  }

  public void setOraMsg(String oraMsg) {
    this.oraMsg = oraMsg;
  }

  public void setPrcRecordSet(PrcRecordSet prcRecordSet) {
    this.prcRecordSet = prcRecordSet;
  }

  /**
   * queryFlag
   * @param queryFlag String
   */
  public void setQueryFlag(String queryFlag) {
    this.queryFlag = queryFlag;
  }

  public void setRecortCount(int recortCount) {
    this.recortCount = recortCount;
  }

}
