/*
 * Calls a stored procedure to list organization assignments for a contract, and maps each row into
 * an OrgAssignmentVo. listOrgAssign binds three input filters and four outputs, then runs them
 * through PrcRecordSet with or without paging. It converts empty quantity and tolerance text to
 * zero before parsing, and sets the total row count from the first procedure message. The record
 * set and count are kept as fields and are overwritten by each call.
 */
package com.obmemex.oa.objects;

import com.obmemex.contract.OrgAssignmentVo;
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

public class OrgAssignList extends OAObjectList{
    private String oraMsg;
    private PrcRecordSet prcRecordSet = null; //存取从数据库中检索到的按条件查找的合同记录
    /**
     * Total row count from the procedure's first message; 0 until a call reads one.
     */
    private int recortCount = 0;

    public OrgAssignList() {
    }

    public String getOraMsg(){
      return oraMsg;
    }
    public PrcRecordSet getPrcRecordSet(){
      return prcRecordSet;
    }

    public int getRecortCount(){
      return recortCount;
    }

    /**
     * Returns one OrgAssignmentVo per row matching the contract header ID, organization ID and
     * assignment ID taken from orgAssignmentVo. A pageSize of -1 returns everything; otherwise it
     * returns pageSize rows from beginNum. Exceptions are printed and rethrown.
     */
    public List listOrgAssign(OrgAssignmentVo orgAssignmentVo,Profile profile, int beginNum, int pageSize) throws
        Exception {
      List alOrgAssign = new Vector();
         SQLProcedureMessageList ml = null;

         // Seven placeholders are bound by position: three IN values, then four OUT values,
         // matching the setParameter calls below in order.
         String sql = "qpo_contract_pkg.get_org_assignment_info(?,?,?,?,?,?,?)";

        try {
           SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
           parameterList.setParameter(SQLProcedureParameter.STRING,
                                      PubFunc.toTrim(orgAssignmentVo.getContractHeaderId()), // 购销合同头ID
                                      SQLProcedureParameter.IN);

           parameterList.setParameter(SQLProcedureParameter.STRING,
                                    PubFunc.toTrim(orgAssignmentVo.getOrgId()), // 组织ID
                                    SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,
                                   PubFunc.toTrim(orgAssignmentVo.getOrgAssignId()), //  购销合同组织分配ID
                                   SQLProcedureParameter.IN);
           parameterList.setParameter(SQLProcedureParameter.INTEGER,
                                      null, // 返回操作结果编码
                                      SQLProcedureParameter.OUT);
           parameterList.setParameter(SQLProcedureParameter.INTEGER,
                                      null, // 总页数
                                      SQLProcedureParameter.OUT);

            parameterList.setParameter(SQLProcedureParameter.STRING,
                                      null, // 错误描述
                                      SQLProcedureParameter.OUT);

          parameterList.setParameter(SQLProcedureParameter.OBJECT,
                                      null, // 返回数据集
                                      SQLProcedureParameter.OUT);
          // A pageSize of -1 selects the unpaged constructor, and beginNum is then ignored.
          if (pageSize == -1) {
            prcRecordSet = new PrcRecordSet(sql, parameterList);
          }
          else {
            prcRecordSet = new PrcRecordSet(sql, parameterList, beginNum, pageSize);
          }
          ml = prcRecordSet.procedureMessageList;
          setPrcRecordSet(prcRecordSet);
          // save assignment data into alOrgAssign
          if (prcRecordSet != null && prcRecordSet.size() > 0) {
            for (int i = 0; i < prcRecordSet.size(); i++) {
              PrcRecord prcRcd = (PrcRecord) prcRecordSet.get(i);
              OrgAssignmentVo orgAssVo=new OrgAssignmentVo();
              // ID columns are copied unchanged, while NAME and description pass through
              // PubFunc.toTrim.
              orgAssVo.setOrgAssignId(prcRcd.getValue("org_assignment_id"));
              orgAssVo.setContractHeaderId(prcRcd.getValue("contract_header_id"));
              orgAssVo.setOrgId(prcRcd.getValue("org_id"));
              orgAssVo.setOrgName(PubFunc.toTrim(prcRcd.getValue("NAME")));
              orgAssVo.setDescription(PubFunc.toTrim(prcRcd.getValue("description")));
              // Empty quantity text becomes "0" before Double.parseDouble, so "" gives 0.0 and "3"
              // gives 3.0. The string form keeps the raw trimmed text, so it stays empty.
              String strQuantityAss=PubFunc.toTrim(prcRcd.getValue("quantity_assigned"));
             if(strQuantityAss.equals("")){
               strQuantityAss ="0";
             }
             orgAssVo.setQuantityAssign(Double.parseDouble(strQuantityAss));//分配数量
             orgAssVo.setStrQuantityAssign(PubFunc.toTrim(prcRcd.getValue("quantity_assigned")));//分配数量
             // Tolerance follows the same rule: empty text parses as 0, while the string copy
             // keeps the original text.
             String strQtyTolerance=PubFunc.toTrim(prcRcd.getValue("qty_tolerance"));//容忍度
            if(strQtyTolerance.equals("")){
              strQtyTolerance ="0";
            }
             orgAssVo.setQtyTolerance(Double.parseDouble(strQtyTolerance));//容忍度
              orgAssVo.setStrQtyTolerance(PubFunc.toTrim(prcRcd.getValue("qty_tolerance")));//容忍度
              orgAssVo.setQuantityReleased(PubFunc.toTrim(prcRcd.getValue("quantity_released")));//已释放数量
            alOrgAssign.add(orgAssVo);
          }
         }
         if (ml != null)
         {
           // The first message's text is taken as the total row count; empty text becomes 0 before
           // Integer.parseInt.
           SQLProcedureMessage msg = ml.getMessage(0);
          String strTotalNum= msg.getMessage();
            if(PubFunc.toTrim(strTotalNum).equals("")){
              strTotalNum ="0";
            }
          this.setRecortCount(Integer.parseInt(strTotalNum));
         }

        }
        catch (Exception e){
          // Rethrows the original exception after printing it, discarding any rows already
          // collected.
          e.printStackTrace();
          throw e;
        }

        return alOrgAssign;

    }

    public void setOraMsg(String oraMsg){
      this.oraMsg=oraMsg;
    }
    public void setPrcRecordSet(PrcRecordSet prcRecordSet){
      this.prcRecordSet=prcRecordSet;
    }

    public void setRecortCount(int recortCount){
      this.recortCount=recortCount;
    }
}
