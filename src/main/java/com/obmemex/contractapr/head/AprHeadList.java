/*
 * Fetches a list of contract approval headers by calling the stored procedure
 * qpo_contract_apr_pkg.get_header_info and turning each returned row into a ContractAprHeaderVo.
 * listAprHead builds the procedure's ten parameters from the query VO and the caller's Profile. It
 * runs them through a PrcRecordSet, paged or not depending on maxNum, and copies every row into a
 * Vector. It also keeps the record set and the total row count on the instance, so getPrcRecordSet
 * and getRecortCount are meant to be read after listAprHead has returned and reflect that call.
 */
package com.obmemex.contractapr.head;

import com.obmemex.contractapr.ContractAprHeaderVo;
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

public class AprHeadList extends OAObjectList
{
    /**
     * Message text for the caller; in this class it is written only through setOraMsg, never by
     * listAprHead.
     */
    private String oraMsg;

    /**
     * Record set from the last listAprHead call, and null until that method has built one. It is
     * assigned before any rows are copied, so it is already replaced even if a later step throws.
     */
    private PrcRecordSet prcRecordSet = null;
    
    //记录总数
    private int recortCount = 0;

    public AprHeadList()
    {
    }

    public String getOraMsg()
    {
        return oraMsg;
    }

    public PrcRecordSet getPrcRecordSet()
    {
        return prcRecordSet;
    }
    
    public int getRecortCount()
    {
        return recortCount;
    }

    /**
     * 查询审批头信息列表
     * @param dmiHeadVo 查询条件
     * @param profile 当前用户
     * @param beginNum 查询开始
     * @param maxNum 每页显示数量 -1为全部
     * @return 审批头信息列表
     * @throws Exception
     */
    public List listAprHead(ContractAprHeaderVo dmiHeadVo, Profile profile, int beginNum, int maxNum) throws Exception
    {
        // Result holder; it is a Vector and is returned empty, not null, when the procedure
        // returns no rows.
        List aprHeadList = new Vector();

        // The ten placeholders match the ten parameters registered below in the same order: six
        // inputs, then four outputs. Adding a parameter means changing both this string and the
        // registrations.
        String prc = " qpo_contract_apr_pkg.get_header_info(?,?,?,?,?,?,?,?,?,?)";

        SQLProcedureMessageList messageList = null;

        try
        {
            SQLProcedureParameterList params = new SQLProcedureParameterList();
            // The organisation and user come from the logged-in Profile, while header id, date
            // range and status come from the query VO; every input is trimmed first.
            params.setParameter(SQLProcedureParameter.STRING, "p_org_id", PubFunc.toTrim(profile.getOpOrgID()), SQLProcedureParameter.IN);
            // Declared INTEGER but supplied as the trimmed text of the VO field.
            params.setParameter(SQLProcedureParameter.INTEGER, "p_header_id",PubFunc.toTrim(dmiHeadVo.getHeaderId()),SQLProcedureParameter.IN);
            params.setParameter(SQLProcedureParameter.STRING, "p_date_f",PubFunc.toTrim(dmiHeadVo.getCreateDateFrom()),SQLProcedureParameter.IN);
            params.setParameter(SQLProcedureParameter.STRING, "p_date_t",PubFunc.toTrim(dmiHeadVo.getCreateDateTo()),SQLProcedureParameter.IN);
            params.setParameter(SQLProcedureParameter.INTEGER, "p_user_id", PubFunc.toTrim(profile.getUserID()),SQLProcedureParameter.IN);
            params.setParameter(SQLProcedureParameter.STRING , "p_status",PubFunc.toTrim(dmiHeadVo.getStatus()),SQLProcedureParameter.IN);
            // Outputs are registered with null values; after the call, their results are read back
            // through the record set's message list rather than from params.
            params.setParameter(SQLProcedureParameter.INTEGER, "p_flag", null, SQLProcedureParameter.OUT);
            params.setParameter(SQLProcedureParameter.STRING, "p_msg", null, SQLProcedureParameter.OUT);
            params.setParameter(SQLProcedureParameter.OBJECT, "p_recordset", null, SQLProcedureParameter.OUT);
            params.setParameter(SQLProcedureParameter.INTEGER, "p_count", null, SQLProcedureParameter.OUT);


            // Any maxNum other than -1 selects the paged constructor, which is given beginNum,
            // maxNum and the name "p_count"; -1 selects the constructor without bounds, which is
            // given "x_count".
            if (maxNum != -1)
                prcRecordSet = new PrcRecordSet(prc.toString(), params, beginNum, maxNum, "p_count");
            else 
            	prcRecordSet = new PrcRecordSet(prc.toString(), params, "x_count");
            
            // May be null; in that case the count step below is skipped.
            messageList = prcRecordSet.procedureMessageList;
     
            setPrcRecordSet(prcRecordSet);

            // Each row becomes a new VO. header_id is passed through as returned, while every
            // other column is trimmed. Column names are looked up exactly as written, with the
            // organization columns in upper case.
            if (prcRecordSet.size() > 0) {
                for (int i = 0; i < prcRecordSet.size(); i++) {
                    PrcRecord pr = (PrcRecord) prcRecordSet.get(i);
                    ContractAprHeaderVo dmiHeadVo1 = new ContractAprHeaderVo();
                    dmiHeadVo1.setHeaderId(pr.getValue("header_id"));
                    dmiHeadVo1.setDocNumber(PubFunc.toTrim(pr.getValue("doc_number")));
                    dmiHeadVo1.setDocDesc(PubFunc.toTrim(pr.getValue("doc_desc")));
                    dmiHeadVo1.setOrgCode(PubFunc.toTrim(pr.getValue("ORGANIZATION_CODE")));
                    dmiHeadVo1.setOrgName(PubFunc.toTrim(pr.getValue("ORGANIZATION_NAME")));
                    dmiHeadVo1.setPjFlag(PubFunc.toTrim(pr.getValue("pj_flag")));
                    dmiHeadVo1.setPjDesc(PubFunc.toTrim(pr.getValue("pj_desc")));
                    dmiHeadVo1.setReqDesc(PubFunc.toTrim(pr.getValue("req_desc")));
                    dmiHeadVo1.setSubmitUserName(PubFunc.toTrim(pr.getValue("user_name")));
                    dmiHeadVo1.setSubmitDesc(PubFunc.toTrim(pr.getValue("submit_desc")));
                    dmiHeadVo1.setAccountSum(PubFunc.toTrim(pr.getValue("total_amount")));
                    dmiHeadVo1.setStatus(PubFunc.toTrim(pr.getValue("status")));
                    dmiHeadVo1.setDisableDate(PubFunc.toTrim(pr.getValue("disable_date")));
                    dmiHeadVo1.setVendorId1(PubFunc.toTrim(pr.getValue("vendor1_id")));
                    dmiHeadVo1.setVendorName1(PubFunc.toTrim(pr.getValue("vendor1_desc")));
                    dmiHeadVo1.setVendorId2(PubFunc.toTrim(pr.getValue("vendor2_id")));
                    dmiHeadVo1.setVendorName2(PubFunc.toTrim(pr.getValue("vendor2_desc")));
                    dmiHeadVo1.setVendorId3(PubFunc.toTrim(pr.getValue("vendor3_id")));
                    dmiHeadVo1.setVendorName3(PubFunc.toTrim(pr.getValue("vendor3_desc")));
                    dmiHeadVo1.setVendorId4(PubFunc.toTrim(pr.getValue("vendor4_id")));
                    dmiHeadVo1.setVendorName4(PubFunc.toTrim(pr.getValue("vendor4_desc")));
                    dmiHeadVo1.setVendorId5(PubFunc.toTrim(pr.getValue("vendor5_id")));
                    dmiHeadVo1.setVendorName5(PubFunc.toTrim(pr.getValue("vendor5_desc")));
                    aprHeadList.add(dmiHeadVo1);
                }
            }
            
            
            // The total count comes from the message at index 2, not from the number of rows
            // fetched, so with paging it can exceed aprHeadList.size(). Blank text becomes "0" so
            // parseInt does not throw on it, but other non-numeric text throws
            // NumberFormatException into the catch block. When messageList is null, recortCount
            // keeps its earlier value, which is 0 on a new instance.
            if (messageList != null) {
            	SQLProcedureMessage mx = messageList.getMessage(2);
	              String xCount = mx.getMessage();
	              if (PubFunc.toTrim(xCount).equals(""))
	              {
	            	  xCount = "0";
	              }
	              setRecortCount(Integer.parseInt(xCount));
            }

            return aprHeadList;
        }
        catch (Exception e)
        {
            // Every failure, from the procedure call through count parsing, is printed and then
            // rethrown unchanged, so callers see the original exception.
            e.printStackTrace();
            throw e;
        }
    }


    public void setOraMsg(String oramsg)
    {
        this.oraMsg = oramsg;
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
