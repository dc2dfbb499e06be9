/*
 * Queries requisition lines through stored procedures that return a record set plus a count, and
 * maps each row into an AprReqLineVo. Both list methods build named IN and OUT parameters and hand
 * them to PrcRecordSet. It runs the call paged with beginNum and pageSize, or unpaged when
 * pageSize is -1. The record set and the count from the first procedure message are kept on the
 * instance, and each list call overwrites them. Callers read getRecortCount and getPrcRecordSet
 * after a list call.
 */
package com.obmemex.contractapr.req;

import com.obmemex.contractapr.AprReqLineVo;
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

/**
 * 
 * Get source requisition lines
 */
public class AprSourceList extends OAObjectList {

    private String oraMsg;

    /**
     * Record set from the latest list call, replaced at the start of each call before its rows are
     * mapped.
     */
    private PrcRecordSet prcRecordSet = null;

    /**
     * Count parsed from the first procedure message of the latest call. It starts at 0 and keeps
     * its previous value when a call returns no message list.
     */
    private int recortCount = 0;

    public AprSourceList() {

        super();
    }

    /**
     * Neither list method sets this, so it returns whatever setOraMsg last stored, or null.
     */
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
     * Finds requisition lines in the profile's operating org that match the filter fields of
     * aprSourceVo. Every string filter is trimmed before binding. It returns an empty list when no
     * rows come back, and after the call recortCount holds the count reported by the procedure.
     */
    public List listMatchedReqLines(AprReqLineVo aprSourceVo, Profile profile, int beginNum, int pageSize) throws Exception {

        List list = new Vector();

        // procedure: qpo_contract_apr_pkg.get_matched_req_lines
        String sql = " qpo_contract_apr_pkg.get_matched_req_lines(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        SQLProcedureMessageList procMessageList = null;

        try {
            SQLProcedureParameterList parameterList = new SQLProcedureParameterList();

            // Sixteen placeholders bind positionally: twelve IN filters, then four OUT values. The
            // order of these calls must match the procedure's parameter order.
            parameterList.setParameter(SQLProcedureParameter.INTEGER, "p_org_id", profile.getOpOrgID(), SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER, "p_preparer_id", aprSourceVo.getPreparerId(), SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING, "p_req_number_from", PubFunc.toTrim(aprSourceVo.getRequestNoFrom()),
                    SQLProcedureParameter.IN);
            parameterList
                    .setParameter(SQLProcedureParameter.STRING, "p_req_number_to", PubFunc.toTrim(aprSourceVo.getRequestNoTo()), SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING, "p_req_description", PubFunc.toTrim(aprSourceVo.getRequestDesc()),
                    SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING, "p_item_number", PubFunc.toTrim(aprSourceVo.getItemNum()), SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING, "p_category_id", PubFunc.toTrim(aprSourceVo.getItemCateId()), SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING, "p_item_description", PubFunc.toTrim(aprSourceVo.getItemDesc()), SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING, "p_organization_code", PubFunc.toTrim(aprSourceVo.getMfgOrgCode()), SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING, "p_vendor_id", PubFunc.toTrim(aprSourceVo.getVendorId()), SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING, "p_vendor_site_id", PubFunc.toTrim(aprSourceVo.getVendorSiteId()), SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING, "p_suggested_buyer_id", PubFunc.toTrim(aprSourceVo.getBuyerId()), SQLProcedureParameter.IN);

            // The name p_count is also passed to PrcRecordSet below, which is how the count output
            // is identified there.
            parameterList.setParameter(SQLProcedureParameter.INTEGER, "p_count", null, SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.INTEGER, "p_retcode", null, SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.STRING, "p_errmsg", null, SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.OBJECT, "p_recordset", null, SQLProcedureParameter.OUT);

            // Only exactly -1 selects the unpaged call; any other value, including 0 or other
            // negatives, goes through the paged constructor with beginNum.
            if (pageSize != -1) {
                prcRecordSet = new PrcRecordSet(sql, parameterList, beginNum, pageSize, "p_count");
            } else {
                prcRecordSet = new PrcRecordSet(sql.toString(), parameterList, "p_count");
            }

            // Captured now but read only after the rows are mapped, to set recortCount.
            procMessageList = prcRecordSet.procedureMessageList;

            this.setPrcRecordSet(prcRecordSet);

            if (prcRecordSet.size() > 0) {
                for (int i = 0; i < prcRecordSet.size(); i++) {
                    PrcRecord record = (PrcRecord) prcRecordSet.get(i);

                    AprReqLineVo vo = new AprReqLineVo();
                    // Request number, line id and line number are stored as returned, while the
                    // remaining columns are trimmed.
                    vo.setRequestNo(record.getValue("req_number"));
                    vo.setReqLineId(record.getValue("requisition_line_id"));
                    vo.setReqLineNum(record.getValue("line_num"));
                    vo.setItemNum(PubFunc.toTrim(record.getValue("item_number")));
                    vo.setItemDesc(PubFunc.toTrim(record.getValue("item_description")));
                    vo.setMfgOrgCode(PubFunc.toTrim(record.getValue("organization_code")));
                    vo.setMfgOrgName(PubFunc.toTrim(record.getValue("organization_name")));
                    vo.setUnit(PubFunc.toTrim(record.getValue("unit_meas_lookup_code")));
                    vo.setPrice(PubFunc.toTrim(record.getValue("unit_price")));
                    vo.setQuantity(PubFunc.toTrim(record.getValue("quantity")));

                    list.add(vo);
                }
            }
            // When the message list is null, recortCount keeps the value from the previous call.
            if (procMessageList != null) {

                SQLProcedureMessage message = procMessageList.getMessage(0);

                String count = message.getMessage();
                // A blank count such as " " becomes "0" and so 0. A non-numeric value makes
                // parseInt throw NumberFormatException, which the catch below rethrows.
                if (PubFunc.toTrim(count).equals("")) {
                    count = "0";
                }
                this.setRecortCount(Integer.parseInt(count));

            }
        } catch (Exception ex) {
            // Rethrown as is; by this point prcRecordSet may already hold the new record set even
            // though no list is returned.
            ex.printStackTrace();
            throw ex;
        }

        return list;
    }

    /**
     * Lists the requisition lines already attached to the approval header named in aprSourceVo. It
     * uses the same paging rule, row mapping and count handling as the matched-lines query.
     */
    public List listSourceReqLines(AprReqLineVo aprSourceVo, Profile profile, int beginNum, int pageSize) throws Exception {

        List list = new Vector();

        // procedure: qpo_contract_apr_pkg.get_source_req_lines
        String sql = " qpo_contract_apr_pkg.get_source_req_lines(?,?,?,?,?)";

        SQLProcedureMessageList procMessageList = null;

        try {
            SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
            // The header id is bound as a trimmed string under the INTEGER type; the four OUT
            // values follow in the same order as in the matched query.
            parameterList.setParameter(SQLProcedureParameter.INTEGER, "p_header_id", PubFunc.toTrim(aprSourceVo.getAprHeaderId()), SQLProcedureParameter.IN);

            parameterList.setParameter(SQLProcedureParameter.INTEGER, "p_count", null, SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.INTEGER, "p_retcode", null, SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.STRING, "p_errmsg", null, SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.OBJECT, "p_recordset", null, SQLProcedureParameter.OUT);

            // Exactly -1 means unpaged; any other pageSize pages from beginNum.
            if (pageSize != -1) {
                prcRecordSet = new PrcRecordSet(sql, parameterList, beginNum, pageSize, "p_count");
            } else {
                prcRecordSet = new PrcRecordSet(sql.toString(), parameterList, "p_count");
            }

            procMessageList = prcRecordSet.procedureMessageList;

            this.setPrcRecordSet(prcRecordSet);

            // Each row maps to the same ten fields as in the matched query, so callers get one
            // shape from both lists.
            if (prcRecordSet.size() > 0) {
                for (int i = 0; i < prcRecordSet.size(); i++) {
                    PrcRecord record = (PrcRecord) prcRecordSet.get(i);
                    
                    AprReqLineVo vo = new AprReqLineVo();
                    vo.setRequestNo(record.getValue("req_number"));
                    vo.setReqLineId(record.getValue("requisition_line_id"));
                    vo.setReqLineNum(record.getValue("line_num"));
                    vo.setItemNum(PubFunc.toTrim(record.getValue("item_number")));
                    vo.setItemDesc(PubFunc.toTrim(record.getValue("item_description")));
                    vo.setMfgOrgCode(PubFunc.toTrim(record.getValue("organization_code")));
                    vo.setMfgOrgName(PubFunc.toTrim(record.getValue("organization_name")));
                    vo.setUnit(PubFunc.toTrim(record.getValue("unit_meas_lookup_code")));
                    vo.setPrice(PubFunc.toTrim(record.getValue("unit_price")));
                    vo.setQuantity(PubFunc.toTrim(record.getValue("quantity")));

                    list.add(vo);
                }
            }
            // As above, a blank count becomes 0 and a missing message list leaves recortCount
            // unchanged.
            if (procMessageList != null) {

                SQLProcedureMessage message = procMessageList.getMessage(0);

                String count = message.getMessage();
                if (PubFunc.toTrim(count).equals("")) {
                    count = "0";
                }
                this.setRecortCount(Integer.parseInt(count));

            }
        } catch (Exception ex) {
            // Rethrown after logging; prcRecordSet may already have been replaced by this call.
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

    public void setRecortCount(int recortCount) {
        this.recortCount = recortCount;
    }
}
