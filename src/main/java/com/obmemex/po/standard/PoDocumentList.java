/*
 * Loads one page of purchase order headers by calling the stored procedure
 * qpo_web_header_api.get_po_header_info with eleven string filters and four outputs. The call
 * text, the bound parameters, the element class name, the paging window and the name of the count
 * output go to iniOAObjectList, which fills this list with PoDocument elements. getPoDocument
 * reads one element by index and returns null outside the list's range. getCanAceessSubInv is a
 * static pass-through to OAPubFunc.
 */
package com.obmemex.po.standard;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class PoDocumentList extends OAObjectList {
    /**
     * Constructor for PoDocumentList
     */
    public PoDocumentList(String userId, String respId, String poHeaderId, String vendorId, String agentId, String type, String segment1, String approvedFlag, String dateFrom,
        String dateTo, String comments, int nBeginRow, int nPageSize) throws Exception {
        // Fifteen placeholders, one per parameter registered below: eleven inputs then four
        // outputs. A parameter added or removed there needs a matching change here.
        String sql = "qpo_web_header_api.get_po_header_info( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,? )";
        SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
        // Every input, including IDs and dates, is bound as a string; a null argument is passed on
        // as is.
        procedureParameterList.setParameter(SQLProcedureParameter.STRING, "p_user_id", userId, SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING, "p_resp_id", respId, SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING, "p_po_header_id", poHeaderId, SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING, "p_vendor_id", vendorId, SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING, "p_agent_id", agentId, SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING, "p_doc_type", type, SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING, "p_segment1", segment1, SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING, "p_app_status", approvedFlag, SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING, "p_date_from", dateFrom, SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING, "p_date_to", dateTo, SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING, "p_comments", comments, SQLProcedureParameter.IN);
        // Outputs are a return code, a message, a total row count and the record set itself, which
        // is bound as OBJECT.
        procedureParameterList.setParameter(SQLProcedureParameter.STRING, "p_retcode", null, SQLProcedureParameter.OUT);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING, "p_message", null, SQLProcedureParameter.OUT);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING, "p_rs_count", null, SQLProcedureParameter.OUT);
        procedureParameterList.setParameter(SQLProcedureParameter.OBJECT, "p_recordset", null, SQLProcedureParameter.OUT);
        // The class name is given as text, so renaming or moving PoDocument must update this
        // string. "p_rs_count" names the output that holds the total row count.
        iniOAObjectList(sql, procedureParameterList, "com.obmemex.po.standard.PoDocument", nBeginRow, nPageSize, "p_rs_count");
    }

    public PoDocument getPoDocument(int index) {
        // Out-of-range indexes give null instead of throwing. For example, with 12 elements, index
        // 11 returns the last document and index 12 returns null.
        if ((index >= 0) && (index < this.size()))
            return (PoDocument)this.get(index);
        else
            return null;
    }

    // 获得接收人(employeeID)在库存组织(invOrgID)中可以访问的子库存
    public static String getCanAceessSubInv(String invOrgID, String employeeID) throws Exception {
        // Delegates with the arguments in the same order and adds no checks of its own.
        return OAPubFunc.getCanAceessSubInv(invOrgID, employeeID);
    }

}
