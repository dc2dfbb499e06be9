/*
 * Runs a contract header search through the database procedure
 * QPO_CONTRACT_PKG.get_contract_header_info and turns each returned record into a
 * ContractHeaderVo. Search values come from the passed ContractHeaderVo, and org, user and
 * employee come from the Profile. Four OUT parameters return a count, a flag, a message and the
 * record cursor. PrcRecordSet runs the call, and listContractHead then reads its records and its
 * message list. The record set and the parsed count stay on the instance, so getPrcRecordSet and
 * getRecortCount only reflect the most recent call.
 */
package com.obmemex.oa.objects;

import com.obmemex.contract.ContractHeaderVo;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.FuncString;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;
import java.util.Vector;

import oracle.jdbc.OracleTypes;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContractHeaderList extends OAObjectList
{
    /**
     * One static logger is shared by every instance of this list.
     */
    private static Log log = LogFactory.getLog(ContractHeaderList.class);
    /**
     * Holds the record set of the latest listContractHead call and stays null until the first
     * call.
     */
    private PrcRecordSet prcRecordSet = null;
    /**
     * Holds the total taken from the first procedure message, not the number of mapped rows. It
     * stays 0 until a call returns messages, and it keeps its previous value when a later call
     * gets no message list.
     */
    private int recortCount = 0;

    public ContractHeaderList()
    {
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
     * Builds the parameter list from the search value object and the profile, then runs the
     * procedure with or without paging. Each record becomes a ContractHeaderVo, kept in result
     * order, and the record set and count are stored on this instance. beginNum and pageSize only
     * matter when pageSize is not -1. Any exception is printed and rethrown, so the caller never
     * gets a partial list.
     */
    public List listContractHead(
        ContractHeaderVo contractHeaderVo,
        Profile profile,int beginNum,int pageSize
    ) throws Exception
    {
        List list = new Vector();

        StringBuffer sql =null;

        SQLProcedureMessage message =null;
        SQLProcedureMessageList procMessageList =null;
        SQLProcedureParameterList parameterList =null;

        try
        {
            // Eleven IN values are registered first and then four OUT values. The placeholder
            // string below comes from this same list through getQuestionStr, so its order is the
            // order the procedure receives.
            parameterList = new SQLProcedureParameterList();
            parameterList.setParameter(SQLProcedureParameter.INTEGER, "p_contract_header_id",PubFunc.toTrim(contractHeaderVo.getContractHeadID()), SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER, "p_org_id",PubFunc.toTrim(profile.getOpOrgID()), SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING, "p_contract_number",PubFunc.toTrim(contractHeaderVo.getContractNum()), SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING, "p_contract_desc",PubFunc.toTrim(contractHeaderVo.getDescription()), SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING, "p_project_number",PubFunc.toTrim(contractHeaderVo.getProjectNum()), SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING, "p_contract_category",PubFunc.toTrim(contractHeaderVo.getContractCategory()), SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING, "p_sign_company",PubFunc.toTrim(contractHeaderVo.getSignCo()), SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER, "p_archiver_id",PubFunc.toTrim(contractHeaderVo.getArchiverID()), SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING, "p_archiver_status",PubFunc.toTrim(contractHeaderVo.getArchiverStatus()), SQLProcedureParameter.IN);

            // The user id goes through PubFunc.toLong before toTrim, unlike the other ids, which
            // are only trimmed.
            parameterList.setParameter(SQLProcedureParameter.INTEGER, "p_user_id", PubFunc.toTrim(PubFunc.toLong(profile.getUserID())), SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER, "p_employee_id",PubFunc.toTrim(profile.getEmployeeID()), SQLProcedureParameter.IN);


            // These OUT entries are read back later by position in the message list. The name
            // x_count is also handed to PrcRecordSet.
            parameterList.setParameter(SQLProcedureParameter.INTEGER, "x_count", null, SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.INTEGER, "x_flag", null, SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.STRING, "x_msg", null, SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.OBJECT, "p_recordset", null, SQLProcedureParameter.OUT);

            log.info("we get beginNum"+beginNum+"........ pagesize is..."+pageSize);

            // The call text is the package procedure name followed by the placeholders produced
            // for the registered parameters.
            sql = new StringBuffer(" QPO_CONTRACT_PKG.get_contract_header_info(").append(parameterList.getQuestionStr()).append(")");
        // A pageSize of -1 picks the constructor without paging. Any other value, for example 20,
        // passes beginNum and pageSize to the paged constructor.
        if(pageSize != -1){
          this.prcRecordSet = new PrcRecordSet(sql.toString(),parameterList,beginNum,pageSize,"x_count");
        }else{
          this.prcRecordSet = new PrcRecordSet(sql.toString(),parameterList,"x_count");
        }

            // The message list comes from the record set that ran the call. It can be null, which
            // the check near the end handles.
            procMessageList = prcRecordSet.procedureMessageList;
            this.setPrcRecordSet(prcRecordSet);


            // With no rows the loop is skipped and an empty list is returned, but the count is
            // still read from the messages.
            if (prcRecordSet.size() > 0)
            {
                for (int i = 0; i < prcRecordSet.size(); i++)
                {
                    PrcRecord record = (PrcRecord) prcRecordSet.get(i);

                    ContractHeaderVo conHeaderVo = new ContractHeaderVo();

                    // Id columns are converted with PubFunc.toLong, while text columns are copied
                    // as returned unless they are trimmed.
                    conHeaderVo.setContractHeadID(PubFunc.toLong(record.getValue("contract_header_id")));
                    conHeaderVo.setContractNum(record.getValue("contract_num"));
                    conHeaderVo.setDepartmentCode(PubFunc.toTrim(record.getValue("department_code")));
                    conHeaderVo.setDescription(record.getValue("description"));
                    conHeaderVo.setOrgID(PubFunc.toLong(record.getValue("org_id")));

                    conHeaderVo.setVendorId(PubFunc.toLong(record.getValue("vendor_id")));
                    conHeaderVo.setVendorName(record.getValue("vendor_name"));

                    conHeaderVo.setVendorSitId(PubFunc.toLong(record.getValue("vendor_site_id")));
                    conHeaderVo.setVendorSiteDesc(record.getValue("vendor_site_code"));


                    conHeaderVo.setSignCo(record.getValue("sign_company"));
                    conHeaderVo.setBuyerID(PubFunc.toLong(record.getValue("buyer_id")));
                    conHeaderVo.setBuyerName(record.getValue("buyer_name"));


                    conHeaderVo.setStartDateAcitve(PubFunc.toTrim(record.getValue("start_date_active")));
                    conHeaderVo.setEndDateAcitve(PubFunc.toTrim(record.getValue("end_date_active")));

                    conHeaderVo.setSignDate(PubFunc.toTrim(record.getValue("sign_date")));


                    conHeaderVo.setContractCategory(record.getValue("contract_category"));
                    conHeaderVo.setContractCateDesc(record.getValue("contract_category_dsp"));

                    conHeaderVo.setArchiverStatus(record.getValue("archiver_status"));

                    conHeaderVo.setArchiverStatusDesc(record.getValue("archiver_status_dsp"));

                    // Double.parseDouble throws on an empty string, so a blank total_amount
                    // becomes "0" and is stored as 0.0.
                    String totalAmount = PubFunc.toTrim(record.getValue("total_amount"));
                    if(totalAmount.equals("")){
                      totalAmount="0";
                    }

                    conHeaderVo.setTotalAmount(Double.parseDouble(totalAmount));
                    // The display string is formatted from the trimmed column itself, not from the
                    // defaulted totalAmount value.
                    conHeaderVo.setTotalAmoutStr(FuncString.formatMoney(PubFunc.toTrim(record.getValue("total_amount"))));
                    conHeaderVo.setPaymentCondition(record.getValue("payment_condition"));
                    conHeaderVo.setPaymentDesc(record.getValue("payment_desc"));
                    conHeaderVo.setProjectNum(record.getValue("project_number"));
                    conHeaderVo.setProjectManage(record.getValue("project_manage"));
                    conHeaderVo.setLawyerIdea(record.getValue("lawyer_idea"));
                    conHeaderVo.setTrainRequestInland(record.getValue("train_request_inland"));
                    conHeaderVo.setTrainRequestOver(record.getValue("train_request_over"));
                    conHeaderVo.setRebateClause(record.getValue("rebate_clause"));
                    conHeaderVo.setServiceTerm(record.getValue("service_term"));
                    conHeaderVo.setInputName(record.getValue("input_name"));
                    conHeaderVo.setRemark(record.getValue("remark"));
                    conHeaderVo.setArchiverNum(record.getValue("archives_num"));
                    conHeaderVo.setArchiverID(PubFunc.toLong(record.getValue("archiver_id")));
                    conHeaderVo.setArchiverName(record.getValue("archiver_name"));

                    conHeaderVo.setFilePath(record.getValue("file_path"));


                    // Every count column from po_req through last_val_bill follows the same rule.
                    // It is trimmed, a blank becomes "0", and then it is parsed with
                    // Long.parseLong. A blank po_req therefore yields 0, while a non-numeric value
                    // throws NumberFormatException and fails the whole call.
                    String poReq = PubFunc.toTrim(record.getValue("po_req"));

                    if(poReq.equals("")){
                      poReq="0";
                    }
                    conHeaderVo.setPoReq(Long.parseLong(poReq));

                    String approvNo = PubFunc.toTrim(record.getValue("approv_no"));

                    if(approvNo.equals("")){
                      approvNo="0";
                    }
                    conHeaderVo.setApprovNO(Long.parseLong(approvNo));

                    String meetingRpt =  PubFunc.toTrim(record.getValue("meeting_rpt"));
                    if(meetingRpt.equals("")){
                      meetingRpt="0";
                    }
                    conHeaderVo.setMeetingRpt(Long.parseLong(meetingRpt));

                    String contract_file =PubFunc.toTrim(record.getValue("contract_file"));
                    if(contract_file.equals("")){
                      contract_file ="0";
                    }
                    conHeaderVo.setContractFil(Long.parseLong(contract_file));

                    String report_stuff =PubFunc.toTrim(record.getValue("report_stuff"));
                    if(report_stuff.equals("")){
                     report_stuff ="0";
                   }
                   conHeaderVo.setRepostStuff(Long.parseLong(report_stuff));


                   String resp_book =PubFunc.toTrim(record.getValue("resp_book"));
                   if(resp_book.equals("")){
                    resp_book ="0";
                  }
                  conHeaderVo.setRespBook(Long.parseLong(resp_book));

                  String quote_book =PubFunc.toTrim(record.getValue("quote_book"));
                  if(quote_book.equals("")){
                   quote_book ="0";
                 }

                 conHeaderVo.setQuoteBook(Long.parseLong(quote_book));

                 String sign_bill =PubFunc.toTrim(record.getValue("sign_bill"));
                 if(sign_bill.equals("")){
                   sign_bill ="0";
                  }

                conHeaderVo.setSignBill(Long.parseLong(sign_bill));

                String memo_num =PubFunc.toTrim(record.getValue("memo_num"));
                if(memo_num.equals("")){
                  memo_num ="0";
                 }

                 conHeaderVo.setMemoNum(Long.parseLong(memo_num));

                 String payment_bill =PubFunc.toTrim(record.getValue("payment_bill"));
                 if(payment_bill.equals("")){
                   payment_bill ="0";
                  }

                 conHeaderVo.setPaymentBill(Long.parseLong(payment_bill));

                 String first_pay_bill =PubFunc.toTrim(record.getValue("first_pay_bill"));
                 if(first_pay_bill.equals("")){
                   first_pay_bill ="0";
                  }

              conHeaderVo.setFirstPayBill(Long.parseLong(first_pay_bill));


               String last_val_bill =PubFunc.toTrim(record.getValue("last_val_bill"));
               if(last_val_bill.equals("")){
                 last_val_bill ="0";
                }

               conHeaderVo.setLastValBill(Long.parseLong(last_val_bill));

               conHeaderVo.setVendorDocNum(record.getValue("vendor_doc_num"));

              conHeaderVo.setReceiveName(PubFunc.toTrim(record.getValue("receiver_name")));

              conHeaderVo.setCreatedBy(PubFunc.toLong(record.getValue("created_by")));

              conHeaderVo.setElicFlag(PubFunc.toTrim(record.getValue("elec_flag")));
              conHeaderVo.setContractCompany(PubFunc.toTrim(record.getValue("contract_company")));
              conHeaderVo.setStrContractRebate(PubFunc.toTrim(record.getValue("contract_rebate")));
                    list.add(conHeaderVo);
                }

            }

            // The code parses message index 0 as the total count and only logs index 2 as the
            // message text. A blank count is stored as 0, and a non-numeric one makes
            // Integer.parseInt throw.
            if (procMessageList != null)
            {
                message = procMessageList.getMessage(0);
                log.info("msg:" +procMessageList.getMessage(2).getMessage());
                String count = message.getMessage();

                if(PubFunc.toTrim(count).equals("")){
                  count = "0";
                }
                this.setRecortCount(Integer.parseInt(count));
            }

            return list;
        }
        catch(Exception ex)
        {
            // The trace is printed and the same exception is rethrown, so callers still see the
            // failure.
            ex.printStackTrace();
            throw ex;
        }
    }

    public static void main(String[] args)
    {
        new ContractHeaderList();
    }

    public void setPrcRecordSet(PrcRecordSet prcRecordSet)
    {
        this.prcRecordSet = prcRecordSet;
    }

    public void setRecortCount(int recortCount)
    {
        this.recortCount = recortCount;
    }
    
    /**
     * Calls QPO_CONTRACT_PKG.get_contract_main directly over JDBC, using the connection of a newly
     * created SQLRecordSet, and reads the cursor it returns.
     */
    private ContractHeaderList(SQLRecordSet rs ,ContractHeaderVo contractHeaderVo) throws SQLException, Exception{
    	
		rs=new SQLRecordSet();
		log.info("init.....................");
		Connection con=rs.conn;
		log.info("get conn......changed...............");
		
		// A scrollable cursor type is requested because the loop below positions the result set
		// with absolute.
		CallableStatement cstmt=con.prepareCall("{call QPO_CONTRACT_PKG.get_contract_main(?,?,?,?,?,?,?,?)}",ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
		//set values for procedure
		log.info("call procedure.....................");
		// Positions 1 to 5 are inputs: the fixed id 1 and four null strings. Positions 6 to 8 are
		// outputs for an integer, a string and an Oracle cursor.
		cstmt.setLong(1, 1);
		cstmt.setString(2, null);
		cstmt.setString(3, null);
		cstmt.setString(4, null);
		cstmt.setString(5, null);
		
		//register types of out parameters
		cstmt.registerOutParameter(6, Types.INTEGER);
		cstmt.registerOutParameter(7, Types.VARCHAR);
		cstmt.registerOutParameter(8, OracleTypes.CURSOR);
		log.info("end call.............");

		cstmt.execute();
		//get oracle cursor
		
		ResultSet resultSet = (ResultSet)cstmt.getObject(8);

		while(resultSet.next())
		{   
			resultSet.absolute(0);
			log.info("end goto value********************");
		
		}
    }

}
