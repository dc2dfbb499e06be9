/*
 * Loads the lines of one contract approval header from database procedures in the
 * qpo_contract_apr_pkg package, using the operating organization from the caller's Profile and the
 * header id from a ContractAprLineVo. getLineNum opens its own SQLExcute, reads the largest row,
 * largest column and line count, and stores the procedure's message text on this object.
 * listAprLine builds a PrcRecordSet, turns each record into a ContractAprLineVo, and looks up each
 * line's category code and description through a ContractLine. Both methods leave results in
 * fields on the instance (oraMsg, prcRecordSet, recortCount), so a caller reads those getters
 * after the matching call on the same object.
 */
package com.obmemex.contractapr.line;

import com.obmemex.contractapr.ContractAprLineVo;
import com.obmemex.oa.objects.ContractLine;
import com.obmemex.oa.objects.FndProfile;
import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public  class AprLineList extends OAObjectList {
    
    private Log log = LogFactory.getLog(AprLineList.class);
    /**
     * Holds the record set from the most recent listAprLine call, including the paged slice when a
     * page size was given.
     */
    private PrcRecordSet prcRecordSet = null;
    /**
     * Written only by getLineNum, from the procedure's returned message text.
     */
    private String oraMsg ;
    /**
     * Total record count reported by get_line_info. It starts at 0 and changes only when
     * listAprLine gets a message list back.
     */
    private int recortCount = 0;
    public AprLineList() {
    }
    
    /**
     * Returns a new ContractAprLineVo and does not change lineVO. When the call returns no message
     * list, the returned object keeps whatever defaults ContractAprLineVo gives it, and oraMsg is
     * left as it was.
     */
    public ContractAprLineVo getLineNum(ContractAprLineVo lineVO,Profile profile) throws Exception {
        ContractAprLineVo retLineVo = new ContractAprLineVo();
        // The seven placeholders are bound by position to the seven parameters added below: two
        // IN, then five OUT.
        String procedureName = " qpo_contract_apr_pkg.get_line_num(?,?,?,?,?,?,?)";
        SQLExcute se = null;
        try {
            // This connection belongs to this method alone and is closed in the finally block,
            // whether the call succeeds or fails.
            se = new SQLExcute();
            SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
            // IN - 组织ID
            parameterList.setParameter(SQLProcedureParameter.INTEGER, PubFunc
                    .toTrim(profile.getOpOrgID()), SQLProcedureParameter.IN);
            
            // IN - 申请单对象ID
            parameterList.setParameter(SQLProcedureParameter.INTEGER, PubFunc
                    .toTrim(lineVO.getHeaderId()), SQLProcedureParameter.IN);
            
            // Out - 操作返回标志
            parameterList.setParameter(SQLProcedureParameter.INTEGER, null,
                    SQLProcedureParameter.OUT);

            // Out - 操作返回信息
            parameterList.setParameter(SQLProcedureParameter.STRING, null,
                    SQLProcedureParameter.OUT);
            
            // Out - 當前最大ROW
            parameterList.setParameter(SQLProcedureParameter.INTEGER, null,
                    SQLProcedureParameter.OUT);
            // Out - 當前最大COL
            parameterList.setParameter(SQLProcedureParameter.INTEGER, null,
                    SQLProcedureParameter.OUT);
            
            // Out - 行數
            parameterList.setParameter(SQLProcedureParameter.INTEGER, null,
                    SQLProcedureParameter.OUT);
            
            
            se.execProcedure(procedureName, true, parameterList);
            SQLProcedureMessageList procedureMessageList = se
                    .callReturnMessageList;
            if (procedureMessageList != null) {
                // The message list is read by position: entry 1 is the message text, 2 the largest
                // row, 3 the largest column and 4 the line count.
                setOraMsg(procedureMessageList.getMessage(1).getMessage());
                String srow = PubFunc.toTrim(procedureMessageList.getMessage(2).getMessage());
                // A blank row value is treated as zero so that Long.parseLong gets a number. For
                // example, "" becomes "0" and gives a maximum row of 0.
                if(srow.equals("")){
                    srow = "0";
                }
                retLineVo.setMaxRowNum(Long.parseLong(srow));
                String scol = PubFunc.toTrim(procedureMessageList.getMessage(3).getMessage());
               
                retLineVo.setMaxColNum(Long.parseLong(scol));
                String lineNum = PubFunc.toTrim(procedureMessageList.getMessage(4).getMessage());
                
                retLineVo.setLineCount(Long.parseLong(lineNum));
            }
            
        } catch (Exception e) {
            // The trace is printed and the same exception is rethrown, so the caller still sees
            // the failure.
            e.printStackTrace();
            throw e;
        } finally {
            // Any error from close is dropped, so it cannot replace the value being returned or
            // the exception already leaving the try block.
            try {
                if (se != null) {
                    se.close();
                    se = null;
                }
            } catch (Exception e) {
            }
        }
        return retLineVo;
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

    /**
     * Builds one ContractAprLineVo per row returned by get_line_info. It stores the record set and
     * the total count on this object, so read getRecortCount() only after this call. pageSize -1
     * fetches every line; otherwise the lines start at beginNum, pageSize at a time.
     */
    public List listAprLine(ContractAprLineVo lineVO,Profile profile, int beginNum,int pageSize) throws Exception {
      // An empty list is returned when the procedure yields no records.
      List retList = new Vector();
      String procedureName = " qpo_contract_apr_pkg.get_line_info(?,?,?,?,?,?)";
      SQLProcedureMessageList procedureMessageList = null;
      SQLProcedureMessage procedureMessage = null;
      try {
          SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
          // 入参 - 组织ID
          parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc
                  .toTrim(profile.getOpOrgID()), SQLProcedureParameter.IN);
          // 入参 - 申请单对象ID
          parameterList.setParameter(SQLProcedureParameter.INTEGER, PubFunc
                  .toTrim(lineVO.getHeaderId()), SQLProcedureParameter.IN);
          // Out - 操作返回标志
          parameterList.setParameter(SQLProcedureParameter.INTEGER, null,
                  SQLProcedureParameter.OUT);
          // Out - 操作返回信息
          parameterList.setParameter(SQLProcedureParameter.STRING, null,
                  SQLProcedureParameter.OUT);
          // Out - 结果集
          parameterList.setParameter(SQLProcedureParameter.OBJECT, null,
                  SQLProcedureParameter.OUT);
          // A sixth OUT slot, bound to the sixth placeholder in the call. Without it the parameter
          // count would not match the statement.
          parameterList.setParameter(SQLProcedureParameter.INTEGER, null,
                  SQLProcedureParameter.OUT);
          if (pageSize == -1) {
            prcRecordSet = new PrcRecordSet(procedureName.toString(), parameterList);
          } else {
            prcRecordSet = new PrcRecordSet(procedureName.toString(), parameterList, beginNum, pageSize);
          }
          // The message list is kept now so the total count can be read after the rows have been
          // converted.
          procedureMessageList = prcRecordSet.procedureMessageList;
          // Stores the same instance again through the setter, so getPrcRecordSet returns the set
          // just built.
          setPrcRecordSet(prcRecordSet);
          if (prcRecordSet.size() > 0) {
            // One ContractLine is reused for every row. Each category lookup overwrites its item
            // code and description, so they are copied into the row's value object straight after
            // the lookup.
            ContractLine itemLine = new ContractLine();
            for (int i = 0; i < prcRecordSet.size(); i++) {
              PrcRecord prcRecord = (PrcRecord) prcRecordSet.get(i);
             
              ContractAprLineVo po_ContractAprLine = new ContractAprLineVo();
              po_ContractAprLine.setLineId(prcRecord.getValue("line_id"));
              
              // An item_row that is blank after trimming becomes "0" before Integer.parseInt. A
              // non-numeric value still throws NumberFormatException, which the catch block
              // rethrows.
              String srow = PubFunc.toTrim(prcRecord.getValue("item_row"));
              if(srow.equals("")){
                  srow = "0";
              }
              po_ContractAprLine.setItemRow(Integer.parseInt(srow));
              po_ContractAprLine.setItemId(PubFunc.toTrim(prcRecord
                      .getValue("item_id")));
              po_ContractAprLine.setItemCode(PubFunc.toTrim(prcRecord
                      .getValue("item_code")));
              po_ContractAprLine.setItemDesc(PubFunc.toTrim(prcRecord
                      .getValue("item_desc")));
              po_ContractAprLine.setReqDesc(PubFunc.toTrim(prcRecord
                      .getValue("req_source")));            
              po_ContractAprLine.setUnit(PubFunc.toTrim(prcRecord
                      .getValue("uom")));
              po_ContractAprLine.setQuantity(PubFunc.toTrim(prcRecord
                      .getValue("qty")));
              po_ContractAprLine.setPrice(PubFunc.toTrim(prcRecord
                      .getValue("unit_price")));           
              // srow is reused for the vendor column, with the same blank-means-zero rule as
              // item_row.
              srow = PubFunc.toTrim(prcRecord.getValue("vendor_col"));
              if(srow.equals("")){
                  srow = "0";
              }
              po_ContractAprLine.setVendorCol(Integer.parseInt(srow));
              po_ContractAprLine.setVendorId(PubFunc.toTrim(prcRecord
                      .getValue("vendor_id")));
              po_ContractAprLine.setVendorCode(PubFunc.toTrim(prcRecord
                      .getValue("vendor_code")));
              po_ContractAprLine.setVendorDesc(PubFunc.toTrim(prcRecord
                      .getValue("vendor_desc")));
              po_ContractAprLine.setRemark(PubFunc.toTrim(prcRecord
                      .getValue("remark")));                   
              po_ContractAprLine.setPrice1(PubFunc.toTrim(prcRecord
                      .getValue("unit_price1")));            
              po_ContractAprLine.setPrice2(PubFunc.toTrim(prcRecord
                      .getValue("unit_price2")));
              po_ContractAprLine.setPrice3(PubFunc.toTrim(prcRecord
                      .getValue("unit_price3")));
              po_ContractAprLine.setPrice4(PubFunc.toTrim(prcRecord
                      .getValue("unit_price4")));
              po_ContractAprLine.setPrice5(PubFunc.toTrim(prcRecord
                      .getValue("unit_price5")));  
              po_ContractAprLine.setCategoryId(PubFunc.toTrim(prcRecord
                      .getValue("category_id")));  
             
              // The category_type column is copied into the IsProvineType property unchanged apart
              // from trimming.
              po_ContractAprLine.setIsProvineType(PubFunc.toTrim(prcRecord
                      .getValue("category_type")));
              
              boolean cateFlag = false;
              
              // The profile switch is read again for every row. It chooses how the category id is
              // resolved: parent category info when true, concatenated segments and descriptions
              // when false. Either way, the ContractLine's item code and description become the
              // line's category code and description.
              cateFlag = FndProfile.isUseProvItemCategory();
              if(cateFlag){
                  itemLine.getParentCateInfo(PubFunc.toTrim(po_ContractAprLine.getCategoryId()),profile);
                  po_ContractAprLine.setItemCateCode(PubFunc.toTrim(itemLine.getItemCode()));
                  po_ContractAprLine.setCateGoryDesc(PubFunc.toTrim(itemLine.getItemDesc()));
              }else{
                  itemLine.getConcatSegAndDescs(PubFunc.toTrim(po_ContractAprLine.getCategoryId()), profile);
                  po_ContractAprLine.setItemCateCode(PubFunc.toTrim(itemLine.getItemCode()));
                  po_ContractAprLine.setCateGoryDesc(PubFunc.toTrim(itemLine.getItemDesc()));
              }
              retList.add(po_ContractAprLine);
            }
          }
         
          //获得结果总记录数
          if (procedureMessageList != null) {
              // Entry 2 of the message list is taken as the total number of matching records. This
              // count is independent of the page size, so paging controls can show the full total.
              procedureMessage = procedureMessageList.getMessage(2);
              String retCount = procedureMessage.getMessage();
              // A blank count is stored as 0, so a procedure that returns no count gives a
              // recortCount of 0.
              if(PubFunc.toTrim(retCount).equals("")){
                  retCount = "0";
              }
              
              setRecortCount(Integer.parseInt(retCount));
          }
      } catch (Exception e) {
          // Failures are printed and then rethrown. Fields that were already set, such as
          // prcRecordSet, keep the values assigned before the failure.
          e.printStackTrace();
          throw e;
      }
      return retList;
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
}
