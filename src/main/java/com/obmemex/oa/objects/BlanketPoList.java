/*
 * Calls two stored procedures in qpo_generate_con_pkg to list blanket purchase order headers and
 * lines, then maps each returned record into a ContractHeaderVo or ContractLineVo. Each listing
 * method builds a parameter list from the user's Profile and a filter value object and runs it
 * through PrcRecordSet, either unpaged or paged by offset and size. It then copies the procedure's
 * output messages into this object's count and message fields before converting the rows. Those
 * fields and the record set are shared and overwritten by every call, so read the getters after a
 * call and before the next one.
 */
package com.obmemex.oa.objects;

import com.obmemex.contract.ContractHeaderVo;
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

public class BlanketPoList extends OAObjectList {
   /**
    * Created once in the constructor and returned by its getter; no method here replaces it, so it
    * is never null after construction.
    */
   private BlanketPo blanketPo = null;
   /**
    * Overwritten by both listing methods whenever the procedure returns a message list.
    */
   private Long importRequestId;
   /**
    * Set only by listBlanketPoLine, from the third procedure message.
    */
   private String oraMsg;
   /**
    * Set by listBlanketPoHead from the second procedure message.
    */
   private String queryFlag;
   /**
    * Raw records from the most recent procedure call, replaced on every call to either listing
    * method and kept even if row mapping later throws.
    */
   private PrcRecordSet prcRecordSet = null;
   /**
    * Total count taken from the first procedure message rather than from the number of mapped
    * rows, so it can differ from the size of the returned list.
    */
   private int recortCount = 0;
   /**
    * Caches the Class object resolved by loadClass so the logger initializer looks it up only when
    * this field is still null.
    */
   static Class class$com$pccw$oa$objects$BlanketPoList;
   /**
    * Logger bound to this class; the conditional resolves the class once and stores it in the
    * static field above.
    */
   private Log log = LogFactory.getLog(class$com$pccw$oa$objects$BlanketPoList == null ? (class$com$pccw$oa$objects$BlanketPoList = loadClass("com.obmemex.oa.objects.BlanketPoList")) : class$com$pccw$oa$objects$BlanketPoList);

   public BlanketPoList() {
      this.blanketPo = new BlanketPo();
   }

   /**
    * Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError so the lookup
    * can run inside a field initializer, which cannot throw checked exceptions.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException ex) {
         throw new NoClassDefFoundError(ex.getMessage());
      }
   }

   public BlanketPo getBlanketPo() {
      return this.blanketPo;
   }

   public Long getImportRequestId() {
      return this.importRequestId;
   }

   public String getOraMsg() {
      return this.oraMsg;
   }

   public PrcRecordSet getPrcRecordSet() {
      return this.prcRecordSet;
   }

   public String getQueryFlag() {
      return this.queryFlag;
   }

   public int getRecortCount() {
      return this.recortCount;
   }

   /**
    * Runs the header query procedure with seven trimmed string filters and four outputs, and
    * returns one ContractHeaderVo per record. It returns an empty Vector, never null, when no
    * records come back. As a side effect it sets prcRecordSet, recortCount, queryFlag and
    * importRequestId.
    */
   public List listBlanketPoHead(ContractHeaderVo blanketPoHeadVO, Profile profile, int offset, int limit) throws Exception {
      List resultList = new Vector();
      String sql = " qpo_generate_con_pkg.get_blanket_po_header_info(?,?,?,?,?,?,?,?,?,?,?)";
      SQLProcedureMessageList procMessageList = null;

      try {
         SQLProcedureParameterList parList = new SQLProcedureParameterList();
         // The order of setParameter calls must match the eleven placeholders in the procedure
         // string: seven inputs, then the x_count count, an integer, a string and the object
         // output.
         parList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(profile.getOpOrgID()), SQLProcedureParameter.IN);
         parList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(blanketPoHeadVO.getContractHeadID()), SQLProcedureParameter.IN);
         parList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(blanketPoHeadVO.getContractNum()), SQLProcedureParameter.IN);
         parList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(blanketPoHeadVO.getDescription()), SQLProcedureParameter.IN);
         parList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(blanketPoHeadVO.getProjectNum()), SQLProcedureParameter.IN);
         parList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(blanketPoHeadVO.getContractCategory()), SQLProcedureParameter.IN);
         parList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(blanketPoHeadVO.getSignCo()), SQLProcedureParameter.IN);
         // Named x_count so the paged PrcRecordSet constructor below can find the total-count
         // output by that name.
         parList.setParameter(SQLProcedureParameter.INTEGER, "x_count", null, SQLProcedureParameter.OUT);
         parList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
         parList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
         parList.setParameter(SQLProcedureParameter.OBJECT, null, SQLProcedureParameter.OUT);
         // A limit of -1 fetches every matching record; any other value asks PrcRecordSet for the
         // page starting at offset with at most limit rows.
         if (limit == -1) {
            this.prcRecordSet = new PrcRecordSet(sql, parList);
         } else {
            this.prcRecordSet = new PrcRecordSet(sql, parList, offset, limit, "x_count");
         }

         procMessageList = this.prcRecordSet.procedureMessageList;
         this.setPrcRecordSet(this.prcRecordSet);
         String oraMessage = "-1";
         // If the procedure returns no message list, the count and flag fields keep whatever the
         // previous call left in them. Message 0 is read as the total count and message 1 as the
         // query flag.
         if (procMessageList != null) {
            SQLProcedureMessage oraMsgSize = procMessageList.getMessage(0);
            SQLProcedureMessage queryFlag = procMessageList.getMessage(1);
            String retMsg = queryFlag.getMessage();
            String size = oraMsgSize.getMessage();
            // A blank count becomes "0" so Integer.parseInt below does not throw; a non-numeric
            // count still throws NumberFormatException and is rethrown by the catch.
            if (PubFunc.toTrim(size).equals("")) {
               size = "0";
            }

            this.setImportRequestId(PubFunc.toLong(oraMessage));
            this.setQueryFlag(retMsg);
            this.setRecortCount(Integer.parseInt(size));
         }

         // Each record is mapped by column name; numeric columns are trimmed and blank values are
         // defaulted before parsing.
         if (this.prcRecordSet.size() > 0) {
            for(int i = 0; i < this.prcRecordSet.size(); ++i) {
               PrcRecord rs = (PrcRecord)this.prcRecordSet.get(i);
               ContractHeaderVo contractHeaderVo = new ContractHeaderVo();
               contractHeaderVo.setContractHeadID(PubFunc.toLong(rs.getValue("contract_header_id")));
               contractHeaderVo.setContractNum(rs.getValue("contract_num"));
               contractHeaderVo.setDepartmentCode(PubFunc.toTrim(rs.getValue("department_code")));
               contractHeaderVo.setDescription(rs.getValue("description"));
               contractHeaderVo.setOrgID(PubFunc.toLong(rs.getValue("org_id")));
               contractHeaderVo.setVendorId(PubFunc.toLong(rs.getValue("vendor_id")));
               contractHeaderVo.setVendorName(rs.getValue("vendor_name"));
               contractHeaderVo.setVendorSitId(PubFunc.toLong(rs.getValue("vendor_site_id")));
               contractHeaderVo.setVendorSiteDesc(rs.getValue("vendor_site_code"));
               contractHeaderVo.setSignCo(rs.getValue("sign_company"));
               contractHeaderVo.setBuyerID(PubFunc.toLong(rs.getValue("buyer_id")));
               contractHeaderVo.setBuyerName(rs.getValue("buyer_name"));
               // Enabled flag and status are uppercased, so a stored "y" or "open" comes back as
               // "Y" or "OPEN".
               contractHeaderVo.setEnableFlag(PubFunc.toTrim(rs.getValue("enabled_flag")).toUpperCase());
               contractHeaderVo.setStartDateAcitve(PubFunc.toTrim(rs.getValue("start_date_active")));
               contractHeaderVo.setEndDateAcitve(PubFunc.toTrim(rs.getValue("end_date_active")));
               contractHeaderVo.setSignDate(PubFunc.toTrim(rs.getValue("sign_date")));
               contractHeaderVo.setContractCategory(rs.getValue("contract_category"));
               contractHeaderVo.setContractCateDesc(rs.getValue("contract_category_dsp"));
               contractHeaderVo.setArchiverStatus(rs.getValue("archiver_status"));
               contractHeaderVo.setArchiverStatusDesc(rs.getValue("archiver_status_dsp"));
               contractHeaderVo.setStatus(PubFunc.toTrim(rs.getValue("status")).toUpperCase());
               contractHeaderVo.setContractCompany(PubFunc.toTrim(rs.getValue("contract_company")));
               // A blank total becomes "0" before parseDouble, so "" gives 0.0 and "1200.5" gives
               // 1200.5. The display string on the next lines is formatted separately from the raw
               // trimmed column, not from this defaulted value.
               String totalAmount = PubFunc.toTrim(rs.getValue("total_amount"));
               if (totalAmount.equals("")) {
                  totalAmount = "0";
               }

               contractHeaderVo.setTotalAmount(Double.parseDouble(totalAmount));
               String amountStr = PubFunc.toTrim(rs.getValue("total_amount"));
               amountStr = FuncString.formatMoney(amountStr);
               contractHeaderVo.setTotalAmoutStr(amountStr);
               // The header rebate is parsed as a double, so fractional values such as "2.5" are
               // accepted here.
               String rebate = PubFunc.toTrim(rs.getValue("contract_rebate"));
               if (rebate.equals("")) {
                  rebate = "0";
               }

               contractHeaderVo.setContractRebate(Double.parseDouble(rebate));
               contractHeaderVo.setPaymentCondition(rs.getValue("payment_condition"));
               contractHeaderVo.setPaymentDesc(rs.getValue("payment_desc"));
               contractHeaderVo.setProjectNum(rs.getValue("project_number"));
               contractHeaderVo.setProjectManage(rs.getValue("project_manage"));
               contractHeaderVo.setLawyerIdea(rs.getValue("lawyer_idea"));
               contractHeaderVo.setTrainRequestInland(rs.getValue("train_request_inland"));
               contractHeaderVo.setTrainRequestOver(rs.getValue("train_request_over"));
               contractHeaderVo.setRebateClause(rs.getValue("rebate_clause"));
               contractHeaderVo.setServiceTerm(rs.getValue("service_term"));
               contractHeaderVo.setInputName(rs.getValue("input_name"));
               contractHeaderVo.setRemark(rs.getValue("remark"));
               contractHeaderVo.setArchiverNum(rs.getValue("archives_num"));
               contractHeaderVo.setArchiverID(PubFunc.toLong(rs.getValue("archiver_id")));
               contractHeaderVo.setArchiverName(rs.getValue("archiver_name"));
               contractHeaderVo.setFilePath(rs.getValue("file_path"));
               // Each document-count column from here down is defaulted to "0" when blank and
               // parsed with Long.parseLong. A value with a fraction, such as "1.0", throws
               // NumberFormatException and aborts the whole listing, not just this row.
               String poReq = PubFunc.toTrim(rs.getValue("po_req"));
               if (poReq.equals("")) {
                  poReq = "0";
               }

               contractHeaderVo.setPoReq(Long.parseLong(poReq));
               String approvNO = PubFunc.toTrim(rs.getValue("approv_no"));
               if (approvNO.equals("")) {
                  approvNO = "0";
               }

               contractHeaderVo.setApprovNO(Long.parseLong(approvNO));
               String meetingRpt = PubFunc.toTrim(rs.getValue("meeting_rpt"));
               if (meetingRpt.equals("")) {
                  meetingRpt = "0";
               }

               contractHeaderVo.setMeetingRpt(Long.parseLong(meetingRpt));
               String contract_file = PubFunc.toTrim(rs.getValue("contract_file"));
               if (contract_file.equals("")) {
                  contract_file = "0";
               }

               contractHeaderVo.setContractFil(Long.parseLong(contract_file));
               String report_stuff = PubFunc.toTrim(rs.getValue("report_stuff"));
               if (report_stuff.equals("")) {
                  report_stuff = "0";
               }

               contractHeaderVo.setRepostStuff(Long.parseLong(report_stuff));
               String resp_book = PubFunc.toTrim(rs.getValue("resp_book"));
               if (resp_book.equals("")) {
                  resp_book = "0";
               }

               contractHeaderVo.setRespBook(Long.parseLong(resp_book));
               String quote_book = PubFunc.toTrim(rs.getValue("quote_book"));
               if (quote_book.equals("")) {
                  quote_book = "0";
               }

               contractHeaderVo.setQuoteBook(Long.parseLong(quote_book));
               String sign_bill = PubFunc.toTrim(rs.getValue("sign_bill"));
               if (sign_bill.equals("")) {
                  sign_bill = "0";
               }

               contractHeaderVo.setSignBill(Long.parseLong(sign_bill));
               String memo_num = PubFunc.toTrim(rs.getValue("memo_num"));
               if (memo_num.equals("")) {
                  memo_num = "0";
               }

               contractHeaderVo.setMemoNum(Long.parseLong(memo_num));
               String payment_bill = PubFunc.toTrim(rs.getValue("payment_bill"));
               if (payment_bill.equals("")) {
                  payment_bill = "0";
               }

               contractHeaderVo.setPaymentBill(Long.parseLong(payment_bill));
               String first_pay_bill = PubFunc.toTrim(rs.getValue("first_pay_bill"));
               if (first_pay_bill.equals("")) {
                  first_pay_bill = "0";
               }

               contractHeaderVo.setFirstPayBill(Long.parseLong(first_pay_bill));
               String last_val_bill = PubFunc.toTrim(rs.getValue("last_val_bill"));
               if (last_val_bill.equals("")) {
                  last_val_bill = "0";
               }

               contractHeaderVo.setLastValBill(Long.parseLong(last_val_bill));
               contractHeaderVo.setVendorDocNum(rs.getValue("vendor_doc_num"));
               contractHeaderVo.setReceiveName(PubFunc.toTrim(rs.getValue("receiver_name")));
               contractHeaderVo.setCreatedBy(PubFunc.toLong(rs.getValue("created_by")));
               contractHeaderVo.setElicFlag(PubFunc.toTrim(rs.getValue("elec_flag")));
               resultList.add(contractHeaderVo);
            }

            return resultList;
         } else {
            return resultList;
         }
      } catch (Exception ex) {
         ex.printStackTrace();
         throw ex;
      }
   }

   /**
    * Runs the line query procedure for one contract header and optional line ID and returns one
    * ContractLineVo per record, or an empty Vector when none match. It sets prcRecordSet,
    * recortCount, oraMsg and importRequestId. Parameters here are named, and their order must
    * still match the nine placeholders.
    */
   public List listBlanketPoLine(ContractLineVo contractLineVO, Profile profile, int offset, int pageSize) throws Exception {
      List resultList = new Vector();
      StringBuffer aSQL = new StringBuffer(" qpo_generate_con_pkg.get_blanket_po_line_info(?,?,?,?,?,?,?,?,?)");
      SQLProcedureMessageList procMessageList = null;

      try {
         SQLProcedureParameterList parList = new SQLProcedureParameterList();
         // The org ID is declared INTEGER but passed as the trimmed string from the profile,
         // leaving the conversion to the parameter layer.
         parList.setParameter(SQLProcedureParameter.INTEGER, "p_org_id", PubFunc.toTrim(profile.getOpOrgID()), SQLProcedureParameter.IN);
         parList.setParameter(SQLProcedureParameter.STRING, "p_user_id", PubFunc.toTrim(profile.getUserID()), SQLProcedureParameter.IN);
         parList.setParameter(SQLProcedureParameter.STRING, "p_resp_id", PubFunc.toTrim(profile.getRespID()), SQLProcedureParameter.IN);
         parList.setParameter(SQLProcedureParameter.STRING, "p_contract_header_id", PubFunc.toTrim(contractLineVO.getContractHeaderID()), SQLProcedureParameter.IN);
         parList.setParameter(SQLProcedureParameter.STRING, "p_contract_line_id", PubFunc.toTrim(contractLineVO.getContractLineID()), SQLProcedureParameter.IN);
         parList.setParameter(SQLProcedureParameter.INTEGER, "x_count", null, SQLProcedureParameter.OUT);
         parList.setParameter(SQLProcedureParameter.INTEGER, "x_flag", null, SQLProcedureParameter.OUT);
         parList.setParameter(SQLProcedureParameter.STRING, "x_msg", null, SQLProcedureParameter.OUT);
         parList.setParameter(SQLProcedureParameter.OBJECT, "p_recordset", null, SQLProcedureParameter.OUT);
         // As in the header query, a page size of -1 returns every record; otherwise offset and
         // pageSize select one page, with x_count supplying the total.
         if (pageSize == -1) {
            this.prcRecordSet = new PrcRecordSet(aSQL.toString(), parList);
         } else {
            this.prcRecordSet = new PrcRecordSet(aSQL.toString(), parList, offset, pageSize, "x_count");
         }

         procMessageList = this.prcRecordSet.procedureMessageList;
         this.setPrcRecordSet(this.prcRecordSet);
         String oraMessage = "-1";
         if (procMessageList != null) {
            // Message 0 is read as the count, and message 2, not message 1, is the text stored in
            // oraMsg.
            SQLProcedureMessage oraMsgSize = procMessageList.getMessage(0);
            SQLProcedureMessage oraMsg = procMessageList.getMessage(2);
            String retMsg = oraMsg.getMessage();
            String size = oraMsgSize.getMessage();
            // A blank count defaults to "0" before parsing, so an empty output gives a recortCount
            // of 0 instead of an exception.
            if (PubFunc.toTrim(size).equals("")) {
               size = "0";
            }

            this.setImportRequestId(PubFunc.toLong(oraMessage));
            this.setOraMsg(retMsg);
            this.setQueryFlag(this.queryFlag);
            this.setRecortCount(Integer.parseInt(size));
         }

         if (this.prcRecordSet.size() > 0) {
            for(int i = 0; i < this.prcRecordSet.size(); ++i) {
               PrcRecord rs = (PrcRecord)this.prcRecordSet.get(i);
               ContractLineVo contractlineVo = new ContractLineVo();
               contractlineVo.setContractHeaderID(PubFunc.toLong(rs.getValue("contract_header_id")));
               contractlineVo.setContractLineID(PubFunc.toLong(rs.getValue("contract_line_id")));
               // Unlike the other numeric columns, line_num has no blank default, so an empty or
               // missing value makes Long.parseLong throw and the whole call fails.
               contractlineVo.setLineNum(Long.parseLong(rs.getValue("line_num")));
               contractlineVo.setItemID(PubFunc.toLong(rs.getValue("item_id")));
               contractlineVo.setItemNumber(rs.getValue("item_number"));
               contractlineVo.setItemDesc(rs.getValue("item_desc"));
               contractlineVo.setProductType(rs.getValue("product_type"));
               contractlineVo.setProductName(rs.getValue("product_name"));
               contractlineVo.setUnit(rs.getValue("unit"));
               contractlineVo.setCurrencyCode(rs.getValue("currency_code"));
               contractlineVo.setCurrencyDesc(PubFunc.toTrim(rs.getValue("currency_desc")));
               // Blank prices default to "0", and both the formatted display string and the double
               // are derived from that same defaulted value, so "" yields price 0.0.
               String price = PubFunc.toTrim(rs.getValue("price"));
               if (price.equals("")) {
                  price = "0";
               }

               String priceStr = FuncString.formatMoney(price);
               contractlineVo.setStrPrice(priceStr);
               contractlineVo.setPrice(Double.parseDouble(price));
               // The exchange rate is kept both as a double and as the trimmed string exactly as
               // it came back, for example "7.8" and 7.8.
               String rate = PubFunc.toTrim(rs.getValue("rate"));
               if (rate.equals("")) {
                  rate = "0";
               }

               contractlineVo.setExchageRate(Double.parseDouble(rate));
               contractlineVo.setStrRate(rate);
               // The list_price column is stored in the referrenRate fields, defaulting to "0"
               // when blank.
               String referrenRate = PubFunc.toTrim(rs.getValue("list_price"));
               if (referrenRate.equals("")) {
                  referrenRate = "0";
               }

               contractlineVo.setStrReferrenRate(referrenRate);
               contractlineVo.setReferrenRate(Double.parseDouble(referrenRate));
               // The line rebate is parsed with Long.parseLong, unlike the double used for the
               // header rebate, so a value such as "12.5" throws here.
               String rebate = PubFunc.toTrim(rs.getValue("rebate"));
               if (rebate.equals("")) {
                  rebate = "0";
               }

               contractlineVo.setStrRebate(rebate);
               contractlineVo.setRebate(Long.parseLong(rebate));
               contractlineVo.setChargeRate(PubFunc.toTrim(rs.getValue("charge_rate")));
               contractlineVo.setItemCategoryID(PubFunc.toLong(rs.getValue("item_category_id")));
               contractlineVo.setInventoryAssetFlag(rs.getValue("inventory_asset_flag"));
               contractlineVo.setInventoryItemFlag(rs.getValue("inventory_item_flag"));
               contractlineVo.setQuantityReleased(PubFunc.toTrim(rs.getValue("quantity_released")));
               contractlineVo.setImportRequestId(PubFunc.toLong(oraMessage));
               resultList.add(contractlineVo);
            }

            return resultList;
         } else {
            return resultList;
         }
      } catch (Exception ex) {
         // Same handling as the header query: the trace is printed, the exception is rethrown
         // unchanged, and the record set from this call stays in the field.
         ex.printStackTrace();
         throw ex;
      }
   }

   public void setImportRequestId(Long importRequestId) {
      this.importRequestId = importRequestId;
   }

   public void setOraMsg(String oraMsg) {
      this.oraMsg = oraMsg;
   }

   public void setPrcRecordSet(PrcRecordSet prcRecordSet) {
      this.prcRecordSet = prcRecordSet;
   }

   public void setQueryFlag(String queryFlag) {
      this.queryFlag = queryFlag;
   }

   /**
    * Called by both listing methods with the parsed procedure count; callers can also set it
    * directly, and the next listing call overwrites it.
    */
   public void setRecortCount(int recortCount) {
      this.recortCount = recortCount;
   }
}
