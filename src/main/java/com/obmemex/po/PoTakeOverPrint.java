/*
 * Handles a receipt print request by asking a database procedure for a report URL and forwarding
 * to a result page. execute opens a connection and initializes the session context from the user
 * profile. It binds profile values and request filters as IN parameters and p_request_url as OUT,
 * then runs qporcvtxn_pkg.get_online_url through PrcRecordSet. The returned URL is stored as a
 * request attribute and decides between commit and rollback.
 */
package com.obmemex.po;

import com.obmemex.action.Handler;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.sql.Connection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PoTakeOverPrint extends Handler {

    private Log log = LogFactory.getLog(PoTakeOverPrint.class);

    public PoTakeOverPrint() {
    }

    /**
     * 调用存储过程获取接收单打印地址并跳转到结果页
     */
    public void execute() {
        SQLConnection sqlc = new SQLConnection();
        Connection conn = null;

        try {
            conn = sqlc.create();
            // Sets the database session context from the current user, responsibility and
            // application before the procedure runs.
            OAPubFunc.globalInitialize(conn, profile.getUserID(), profile.getRespID(), profile.getRespApplID());

            SQLProcedureParameterList pl = new SQLProcedureParameterList();
            pl.setParameter(SQLProcedureParameter.STRING, "p_resp_id",       profile.getRespID(),    SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_mfg_org_id",    profile.getInvOrgID(),  SQLProcedureParameter.IN);

            pl.setParameter(SQLProcedureParameter.STRING, "p_rct_type",      getParam("opt_type"),    SQLProcedureParameter.IN);  //接收类型
            pl.setParameter(SQLProcedureParameter.STRING, "p_vendor",        getParam("vendor_id"),   SQLProcedureParameter.IN);  //供应商ID
            pl.setParameter(SQLProcedureParameter.STRING, "p_po_number",     getParam("po_number"),   SQLProcedureParameter.IN);  //采购批编码
            pl.setParameter(SQLProcedureParameter.STRING, "p_rec_number",    getParam("receipt_number"),      SQLProcedureParameter.IN);  //接收编号
            pl.setParameter(SQLProcedureParameter.STRING, "p_rcv_date_begin", getParam("start_date"), SQLProcedureParameter.IN);  //接收开始日期
            pl.setParameter(SQLProcedureParameter.STRING, "p_rcv_date_end",   getParam("end_date"), SQLProcedureParameter.IN);  //接收结束日期
            pl.setParameter(SQLProcedureParameter.STRING, "p_buyer_id",      getParam("buyer_id"),    SQLProcedureParameter.IN);  //采购员ID
            // This is the only OUT parameter; its value is read back by name after the call.
            pl.setParameter(SQLProcedureParameter.STRING, "p_request_url", null,   SQLProcedureParameter.OUT);

            PrcRecordSet prs = new PrcRecordSet("qporcvtxn_pkg.get_online_url(" + pl.getQuestionStr() + ")", pl, conn);
            String url = prs.getOutMessage("p_request_url");
            log.info("p_request_url:" + url);
            request.setAttribute("p_request_url", url);

            // A non-empty URL commits and shows the result page, and an empty one rolls back and
            // reports an error. A null URL throws a NullPointerException here, which the catch
            // block handles with a rollback and an exception forward.
            if (!url.equals("")) {
                conn.commit();
                forward.forward("/po/po_receipt_print_result.jsp");
            } else {
                SQLConnection.closeRollback(conn);
                forward.error("参数提交出错！");
            }
        } catch (Exception ex) {
            SQLConnection.closeRollback(conn);
            log.error("execute() Exception", ex);
            forward.exception(ex);
        } finally {
            // Runs on every path, including after closeRollback, so the connection is closed
            // whatever the outcome.
            SQLConnection.closeConn(conn);
        }
    }
}
