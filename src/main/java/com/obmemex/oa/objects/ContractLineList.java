/*
 * Loads the lines of a contract through the database procedure
 * QPO_CONTRACT_PKG.get_contract_line_info and maps each record into a ContractLineVo. The header
 * id and line id are the only inputs, and four OUT values return a count, a flag, a message and
 * the record cursor. PrcRecordSet runs the call, and the records and messages are read from it
 * afterwards. The record set and the parsed count stay on the instance for getPrcRecordSet and
 * getRecortCount, and they are overwritten by the next call.
 */
package com.obmemex.oa.objects;

import com.obmemex.contract.ContractLineVo;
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

public class ContractLineList extends OAObjectList
{
    /**
     * Unlike the header list, this logger is an instance field.
     */
    private Log log = LogFactory.getLog(ContractLineList.class);
    private PrcRecordSet prcRecordSet = null;
    /**
     * Holds the total parsed from the first procedure message. It keeps its old value when a call
     * returns no message list.
     */
    private int recortCount = 0;

    public PrcRecordSet getPrcRecordSet()
    {
        return prcRecordSet;
    }


    public int getRecortCount()
    {
        return recortCount;
    }

    /**
     * Registers the two ids and four OUT values, runs the procedure with paging unless pageSize is
     * -1, and maps each record in order. Any exception is printed and rethrown, so no partial list
     * is returned.
     */
    public List listContractLine(
        ContractLineVo contractLineVo,
        Profile profile,int beginNum,int pageSize
    ) throws Exception
    {
        List list = new Vector();
        // The six placeholders are written out by hand and must match the six parameters
        // registered below, in the same order.
        StringBuffer sql = new StringBuffer(" QPO_CONTRACT_PKG.get_contract_line_info(?,?,?,?,?,?)");

        SQLProcedureMessage message =null;
        SQLProcedureMessageList procMessageList =null;
        SQLProcedureParameterList parameterList = null;
        try
        {
            parameterList = new SQLProcedureParameterList();
            parameterList.setParameter(SQLProcedureParameter.INTEGER, "p_contract_header_id",PubFunc.toTrim(contractLineVo.getContractHeaderID()), SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER, "p_contract_line_id",PubFunc.toTrim(contractLineVo.getContractLineID()), SQLProcedureParameter.IN);

            parameterList.setParameter(SQLProcedureParameter.INTEGER, "x_count", null, SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.INTEGER, "x_flag", null, SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.STRING, "x_msg", null, SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.OBJECT, "p_recordset", null, SQLProcedureParameter.OUT);


            // With pageSize -1 the unpaged constructor is used. Otherwise beginNum and pageSize
            // limit which rows are returned.
            if(pageSize != -1){
              this.prcRecordSet = new PrcRecordSet(sql.toString(),parameterList,beginNum,pageSize,"x_count");
            }else{
              this.prcRecordSet = new PrcRecordSet(sql.toString(), parameterList,"x_count");
            }


            procMessageList = prcRecordSet.procedureMessageList;
            this.setPrcRecordSet(prcRecordSet);


            // With no rows an empty list is returned, but the count is still read.
            if (prcRecordSet.size() > 0)
            {
                for (int i = 0; i < prcRecordSet.size(); i++)
                {
                    PrcRecord record = (PrcRecord) prcRecordSet.get(i);

                    ContractLineVo lineVo = new ContractLineVo();


                    lineVo.setContractHeaderID(PubFunc.toLong(record.getValue("contract_header_id")));
                    lineVo.setContractLineID(PubFunc.toLong(record.getValue("contract_line_id")));

                    // line_num has no blank default, so an empty or non-numeric value makes
                    // Long.parseLong throw and fails the whole call.
                    lineVo.setLineNum(Long.parseLong(record.getValue("line_num")));
                    lineVo.setItemID(PubFunc.toLong(record.getValue("item_id")));

                    lineVo.setItemDesc(record.getValue("item_desc"));
                    String itemNumber = record.getValue("item_number");
                    lineVo.setItemNumber(itemNumber);
                    lineVo.setProductName(record.getValue("product_name"));
                    lineVo.setProductType(record.getValue("product_type"));

                    // A blank quantity becomes "0", so Double.parseDouble does not throw. The same
                    // defaulted string is kept unformatted as strQuantity.
                    String quantity = PubFunc.toTrim(record.getValue("quantity"));
                    if(quantity.equals("")){
                      quantity = "0";
                    }

                    lineVo.setQuantity(Double.parseDouble(quantity));
                    lineVo.setStrQuantity(quantity);
                    lineVo.setUnit(record.getValue("unit"));
                    lineVo.setCurrencyCode(record.getValue("currency_code"));
                    lineVo.setCurrencyDesc(PubFunc.toTrim(record.getValue("currency_desc")));

                    // rate and rebate are kept as raw defaulted strings, while price and
                    // referren_rate below are money-formatted for display.
                    String rate = PubFunc.toTrim(record.getValue("rate"));
                    if(rate.equals("")){
                      rate = "0";
                    }

                    lineVo.setExchageRate(Double.parseDouble(rate));
                    lineVo.setStrRate(rate);


                    String price = PubFunc.toTrim(record.getValue("price"));
                    if(price.equals("")){
                      price="0";
                    }
                    // A blank price is stored as 0.0 and formatted from "0".
                    lineVo.setPrice(Double.parseDouble(price));
                    lineVo.setStrPrice(FuncString.formatMoney(price));

                    String rebate = PubFunc.toTrim(record.getValue("rebate"));
                    if(rebate.equals("")){
                      rebate="0";
                    }
                    lineVo.setRebate(Double.parseDouble(rebate));

                    lineVo.setStrRebate(rebate);


                    // The column is named referren_rate. A blank value becomes "0" before it is
                    // parsed and formatted.
                    String referRate =PubFunc.toTrim(record.getValue("referren_rate"));
                    if(referRate.equals("")){
                      referRate="0";
                    }
                    lineVo.setReferrenRate(Double.parseDouble(referRate));
                    lineVo.setStrReferrenRate(FuncString.formatMoney(referRate));

                    lineVo.setInventoryItemFlag(PubFunc.toTrim(record.getValue("inventory_item_flag")));
                    lineVo.setItemCategoryID(PubFunc.toLong(record.getValue("item_category_id")));
                    // The update flag is converted to upper case, so the value is stored in upper
                    // case whatever case the database returns.
                    lineVo.setItemDescUpdateFlag(PubFunc.toTrim(record.getValue("allow_item_desc_update_flag")).toUpperCase());

                    lineVo.setChargeRate(PubFunc.toTrim(record.getValue("charge_rate")));

                    list.add(lineVo);
                }
            }

            // Index 0 is parsed as the total count, and indexes 1 and 2 are only logged as flag
            // and message. A blank count becomes 0.
            if (procMessageList != null)
            {
                message = procMessageList.getMessage(0);
                log.info("msg:" +procMessageList.getMessage(2).getMessage());
                log.info("flag:" +procMessageList.getMessage(1).getMessage());
                String count = message.getMessage();
                if(PubFunc.toTrim(count).equals("")){
                  count="0";
                }
                this.setRecortCount(Integer.parseInt(count));
            }
            return list;
        }
        catch(Exception ex)
        {
            // The trace is printed and the exception is rethrown unchanged.
            ex.printStackTrace();
            throw ex;

        }
    }

    public void setPrcRecordSet(PrcRecordSet prcRecordSet)
    {
        this.prcRecordSet = prcRecordSet;
    }

    public void setRecortCount(int recortCount)
    {
        this.recortCount = recortCount;
    }
}
