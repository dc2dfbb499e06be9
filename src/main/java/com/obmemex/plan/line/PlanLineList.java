/*
 * Loads the lines of one plan by calling a database procedure with the operating org, head id and
 * line id, and turns each returned row into a PlanLineVo. Category code and description are filled
 * per row from a shared ContractLine lookup, chosen by a profile switch. As side effects, the raw
 * record set is kept for getPrcRecordSet and the total count reported by the procedure is kept for
 * getRecortCount, so callers should read those only after listPlanLine returns.
 */
package com.obmemex.plan.line;

import com.obmemex.oa.objects.ContractLine;
import com.obmemex.oa.objects.FndProfile;
import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.oa.security.Profile;
import com.obmemex.plan.PlanLineVo;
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

public class PlanLineList extends OAObjectList {

  private Log log=LogFactory.getLog(PlanLineList.class);
  private PrcRecordSet prcRecordSet=null;
  private String oraMsg;
  private int recortCount=0;
  
  public PlanLineList() {
    super();
  }
  
  /**
   * beginNum is used only when pageSize is not -1; with -1 all rows come back in one record set.
   * Returns an empty list when no rows are found.
   */
  public List listPlanLine(PlanLineVo vo,Profile profile,int beginNum,int pageSize) throws Exception{
    List list=new Vector();
    String proName=" qpo_planning_pkg.get_planning_line(?,?,?,?,?,?,?)";
    SQLProcedureMessageList sqlProcedureMessageList=null;
    try{
      SQLProcedureParameterList para=new SQLProcedureParameterList();
      para.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(profile.getOpOrgID()),SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getHeadId()),SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getLineId()),SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT); //p_return_code
      para.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);  //p_return_message
      para.setParameter(SQLProcedureParameter.OBJECT,null,SQLProcedureParameter.OUT); //x_line_list
      para.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);//p_count
      
      PrcRecordSet prrs=null;
      if(pageSize==-1){
        prrs=new PrcRecordSet(proName.toString(),para);
      }else{
        prrs=new PrcRecordSet(proName.toString(),para,beginNum,pageSize);
      }
      sqlProcedureMessageList=prrs.procedureMessageList;
      setPrcRecordSet(prrs);
      if(prrs.size()>0){
        // One ContractLine is reused for every row: each lookup call loads its item code and
        // description, which are read right after, so the load and the reads must stay together
        // within one iteration.
        ContractLine contractLine=new ContractLine();
        for(int i=0;i<prrs.size();i++){
          PrcRecord pr=(PrcRecord)prrs.get(i);
          PlanLineVo planLineVo=new PlanLineVo();
          // line_id is stored as returned, without the trimming applied to the other columns.
          planLineVo.setLineId(pr.getValue("line_id"));
          planLineVo.setItemCateId(PubFunc.toTrim(pr.getValue("category_id")));
          planLineVo.setItemCateType(PubFunc.toTrim(pr.getValue("category_type")));
          planLineVo.setItemId(PubFunc.toTrim(pr.getValue("item_id")));
          planLineVo.setItemCode(PubFunc.toTrim(pr.getValue("item_code")));
          planLineVo.setItemDesc(PubFunc.toTrim(pr.getValue("item_desc")));
          planLineVo.setItemStand(PubFunc.toTrim(pr.getValue("ITEM_STANDARD")));
          planLineVo.setUnit(PubFunc.toTrim(pr.getValue("UOM")));
          planLineVo.setQuantity(PubFunc.toTrim(pr.getValue("QTY")));
          planLineVo.setPrice(PubFunc.toTrim(pr.getValue("UNIT_PRICE")));
          planLineVo.setRemark(PubFunc.toTrim(pr.getValue("REMARK")));
          planLineVo.setEnableFlag(PubFunc.toTrim(pr.getValue("ENABLE_FLAG")));
          planLineVo.setDisabledDate(PubFunc.toTrim(pr.getValue("DISABLE_DATE")));
          
          
          boolean cateFlag=false;
          // The switch is read again on every row; when true the category is resolved through its
          // parent category, otherwise through its concatenated segments and descriptions.
          cateFlag=FndProfile.isUseProvItemCategory();
          if(cateFlag){
            contractLine.getParentCateInfo(PubFunc.toTrim(planLineVo.getItemCateId()),profile);
            planLineVo.setItemCateCode(PubFunc.toTrim(contractLine.getItemCode()));
            planLineVo.setItemCateDesc(PubFunc.toTrim(contractLine.getItemDesc()));
          }else{
            contractLine.getConcatSegAndDescs(PubFunc.toTrim(planLineVo.getItemCateId()),profile);
            planLineVo.setItemCateCode(PubFunc.toTrim(contractLine.getItemCode()));
            planLineVo.setItemCateDesc(PubFunc.toTrim(contractLine.getItemDesc()));
          }
          
          list.add(planLineVo);
        }
        
      }
      if(sqlProcedureMessageList!=null){
        // Index 2 of the procedure's message list is read as the total row count, independent of
        // paging. For example, "37" gives recortCount 37 and a blank value gives 0, while
        // non-numeric text makes parseInt throw, which is rethrown to the caller.
        SQLProcedureMessage message=(SQLProcedureMessage)sqlProcedureMessageList.getMessage(2);
         String str=message.getMessage();
         log.info(" plan line connt is:"+message.getMessage());
         if(PubFunc.toTrim(str).equals("")){
           str="0";
         }
         setRecortCount(Integer.parseInt(str));
      }
      
    }catch(Exception e){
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

  public String getOraMsg() {
    return oraMsg;
  }

  public PrcRecordSet getPrcRecordSet() {
    return prcRecordSet;
  }

  public void setRecortCount(int recortCount) {
    this.recortCount = recortCount;
  }

  public int getRecortCount() {
    return recortCount;
  }
}
