/*
 * Fetches the organizations linked to one contract header through
 * QPO_CONTRACT_PKG.get_contract_org_info and turns each returned row into a ContractForOrgsVo. The
 * record set is kept in prcRecordSet, and the total count taken from the procedure's first message
 * is kept in recortCount. Callers read both through the getters after a list call.
 */
package com.obmemex.oa.objects;

import com.obmemex.contract.ContractForOrgsVo;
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

public class ContractForOrgsList extends OAObjectList{
 private Log log = LogFactory.getLog(ContractForOrgsList.class);
 private PrcRecordSet prcRecordSet = null;
 /**
  * Set only from the procedure's first message; it is not the size of the returned list.
  */
 private int recortCount = 0;
 public ContractForOrgsList() {
 }


 public PrcRecordSet getPrcRecordSet() {
   return prcRecordSet;
 }

 public int getRecortCount() {
   return recortCount;
 }

 //ou 列表
 public List listAllOperatingUnit(ContractForOrgsVo vo,Profile profile) throws Exception {
   // Returns the same list as listContractForOrgs and has the same side effects on prcRecordSet
   // and recortCount.
   List l = this.listContractForOrgs(vo,profile);
   return l;
}

 /**
  * Only vo's contract header id is used as input. The list is empty when no rows come back, and
  * any failure is printed and then rethrown.
  */
 public List listContractForOrgs(ContractForOrgsVo vo,Profile profile) throws Exception {
    List list = new Vector(); 
    String sql = "QPO_CONTRACT_PKG.get_contract_org_info(?,?,?,?,?)";
    SQLProcedureParameterList slist = null;
    SQLProcedureMessage m = null;
    SQLProcedureMessageList mlist = null;
    try {
      slist = new SQLProcedureParameterList();
      slist.setParameter(SQLProcedureParameter.INTEGER , PubFunc.toTrim(vo.getContractHeaderId()),SQLProcedureParameter.IN);
      slist.setParameter(SQLProcedureParameter.INTEGER  , null,SQLProcedureParameter.OUT);
      slist.setParameter(SQLProcedureParameter.INTEGER  , null,SQLProcedureParameter.OUT);
      slist.setParameter(SQLProcedureParameter.STRING , null,SQLProcedureParameter.OUT);
      slist.setParameter(SQLProcedureParameter.OBJECT , null,SQLProcedureParameter.OUT);

      System.out.println( "................................");
      // The rows and the message list are read straight from the new record set, so the procedure
      // call is made by its constructor.
      prcRecordSet = new PrcRecordSet(sql.toString(),slist);
      mlist = prcRecordSet.procedureMessageList;
      this.setPrcRecordSet(prcRecordSet);

      if(prcRecordSet.size() > 0){
        PrcRecord record = null;
          for(int i = 0; i < prcRecordSet.size(); i++) {
          record = (PrcRecord) prcRecordSet.get(i);
          ContractForOrgsVo contractForOrgsVo = new ContractForOrgsVo();
          contractForOrgsVo.setContractHeaderId(PubFunc.toLong(record.getValue("contract_header_id")));
          contractForOrgsVo.setOrgId(PubFunc.toLong(record.getValue("organization_id")));
          contractForOrgsVo.setOrgName(PubFunc.toTrim(record.getValue("NAME")));
          
          // The raw flag is stored untrimmed, while the checked test below trims it and
          // upper-cases it, so "y " also marks the entry as checked.
          contractForOrgsVo.setEnabledFlag(record.getValue("enabled_flag"));
           if(PubFunc.toTrim(record.getValue("enabled_flag")).toUpperCase().equals("Y"))
            contractForOrgsVo.setChecked("true"); 
          
          list.add(contractForOrgsVo);
          
        }
      }
      if(mlist != null) {
          m = (SQLProcedureMessage) mlist.getMessage(0);
          String msg = m.getMessage();
          // A blank count is treated as zero; a non-numeric message makes parseInt throw, and the
          // catch rethrows that error.
          if(PubFunc.toTrim(msg).equals("")) msg = "0";
          setRecortCount(Integer.parseInt(msg));
      }
      
    }
    catch (Exception e) {
      e.printStackTrace();
      throw  e;
    }

    return list;
  }

  public void setPrcRecordSet(PrcRecordSet prcRecordSet) {
    this.prcRecordSet = prcRecordSet;
  }

  public void setRecortCount(int recortCount) {
    this.recortCount = recortCount;
  }
}
