/*
 * Saves an edited quotation line and its shipment rows by calling stored procedures on one shared
 * connection, then commits once at the end. It first updates the line itself, then walks the
 * parallel shipment arrays posted from the form: rows flagged "update" are changed and rows
 * flagged "new" that carry a quantity are inserted. After each call the x_retcode output is
 * compared with "0". The first other value stops the work, rolls back, and passes the request to
 * ReqPriceLineModify with the procedure's message set as err_message. Only when every call returns
 * "0" is the connection committed and the user forwarded according to action_flag.
 */
package com.obmemex.po.quote;

import com.obmemex.action.Handler;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.sql.Connection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReqPriceLineModifySave extends Handler
{

    private Log log = LogFactory.getLog(ReqPriceLineModifySave.class);

    /**
     * Reads scalar fields through getParam, repeated shipment fields through
     * request.getParameterValues, and user and responsibility ids from profile. The method always
     * ends by forwarding or by delegating to ReqPriceLineModify. The finally block runs on every
     * path, including the early returns after a failed procedure, so the connection is closed
     * exactly there.
     */
    public void execute()
    {
        SQLConnection sqlc = new SQLConnection();
        Connection conn = null;
        try
        {
            // A single connection carries the line update and every shipment call, so the one
            // commit further down covers all of them together.
            conn = sqlc.create();
            String header_id = getParam("header_id");
            String line_id = getParam("line_id");
            // The form posts the line's row identifier as "line_row_id", and it is passed to the
            // procedure as x_row_id.
            String row_id = getParam("line_row_id");
            String type_lookup_code = getParam("type_lookup_code");
            String quotation_class_code = getParam("quotation_class_code");
            // p_retcode starts at "0" and is overwritten by each procedure call; the loop's break
            // and the final check both read whatever value the last call left.
            String p_retcode = "0";
            String p_message = "";
            SQLProcedureParameterList pl = new SQLProcedureParameterList();
            pl.setParameter(SQLProcedureParameter.STRING, "x_row_id", row_id, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_po_header_id", header_id, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_po_line_id", line_id, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_line_type_id", getParam("line_type_id"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_line_num", getParam("line_num"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_item_id", getParam("item_id"), SQLProcedureParameter.IN);
            // Attributes that this page does not collect are sent as explicit nulls, so the
            // parameter list keeps the same set of names on every call.
            pl.setParameter(SQLProcedureParameter.STRING, "x_item_revision", null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_category_id", getParam("item_category_id_of_group"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_item_description", getParam("item_name"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_unit_meas_lookup_code", getParam("item_unit"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_unit_price", getParam("unit_price"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_quantity", getParam("line_quantity"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_un_number_id", null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_hazard_class_id", null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_note_to_vendor", null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_from_header_id", null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_from_line_id", null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_min_order_quantity", null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_max_order_quantity", null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_vendor_product_num", null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_taxable_flag", null, SQLProcedureParameter.IN);
            // unapprove_doc is taken straight from the request, and no check or default is applied
            // here.
            pl.setParameter(SQLProcedureParameter.STRING, "x_unapprove_doc", getParam("unapprove_doc"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_authorization_status", null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_approved_flag", null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_type_lookup_code", type_lookup_code, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_orig_unit_price", null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_orig_quantity", null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_project_id", null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_task_id", null, SQLProcedureParameter.IN);
            // Every procedure call in this handler receives the same three profile values: user
            // id, responsibility id and responsibility application id.
            pl.setParameter(SQLProcedureParameter.STRING, "x_user_id", profile.getUserID(), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_resp_id", profile.getRespID(), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_resp_appl_id", profile.getRespApplID(), SQLProcedureParameter.IN);
            // The OUT parameters are registered with null values and read back by name from the
            // record set after the call.
            pl.setParameter(SQLProcedureParameter.STRING, "x_retcode", null, SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, "x_message", null, SQLProcedureParameter.OUT);
            // The call text is built as the procedure name followed by the placeholder string from
            // pl. Constructing the PrcRecordSet is what performs the call, because the outputs are
            // read from it directly afterwards.
            PrcRecordSet dbrs = new PrcRecordSet((new StringBuffer()).append("qpo_rfq_web_pkg.update_po_lines_row(").append(pl.getQuestionStr()).append(")").toString(), pl, conn);
            p_retcode = dbrs.getOutMessage("x_retcode");
            p_message = dbrs.getOutMessage("x_message");
            // A non-"0" line result skips all shipment work. closeRollback is called, the message
            // is stored as err_message, and ReqPriceLineModify is run on the same request and
            // response to redisplay the page. The finally block still closes the connection after
            // this return.
            if(!p_retcode.equals("0"))
            {
                SQLConnection.closeRollback(conn);
                request.setAttribute("err_message", p_message);
                ReqPriceLineModify modifyHandler = new ReqPriceLineModify();
                modifyHandler.initParameters(request, response);
                modifyHandler.execute();
                return;
            }
            // These arrays are read in parallel by the same index i, so each shipment row on the
            // form must post every one of these fields in the same order. If no dist_new_flag
            // value is posted, the array is null, its length cannot be read, and control goes to
            // the catch block.
            String dist_new_flags[] = request.getParameterValues("dist_new_flag");
            String hidden_ship_row_ids[] = request.getParameterValues("hidden_ship_row_id");
            String dist_orgs[] = request.getParameterValues("dist_org");
            String dist_quantitys[] = request.getParameterValues("dist_quantity");
            String dist_item_units[] = request.getParameterValues("dist_item_unit");
            String dist_unit_prices[] = request.getParameterValues("dist_unit_price");
            String promised_dates[] = request.getParameterValues("promised_date");
            String need_dates[] = request.getParameterValues("need_date");
            String line_location_ids[] = request.getParameterValues("line_location_id");
            // Each iteration handles one shipment row and makes at most one procedure call for it.
            for(int i = 0; i < dist_new_flags.length; i++)
            {
                log.info((new StringBuffer()).append("dist_new_flags[i] = ").append(dist_new_flags[i]).toString());
                String start_date = null;
                String end_date = null;
                String p_date = null;
                // All four dates start as null, so the pair that the quotation class does not use
                // is passed to the procedure as null.
                String n_date = null;
                // BID quotations carry promised/need-by dates; other classes use the same fields as start/end dates
                if(quotation_class_code.equals("BID"))
                {
                    p_date = promised_dates[i];
                    n_date = need_dates[i];
                } else
                {
                    // Example: for a BID quotation, promised_dates[i] goes to x_promised_date and
                    // x_start_date stays null. For any other class, the same value goes to
                    // x_start_date and x_promised_date stays null.
                    start_date = promised_dates[i];
                    end_date = need_dates[i];
                }
                // "update" rows change an existing shipment identified by hidden_ship_row_ids[i]
                // together with line_location_ids[i].
                if(dist_new_flags[i].equals("update"))
                {
                    // A new list is built for every call, so parameters set for the line update or
                    // for an earlier row do not carry over.
                    pl = new SQLProcedureParameterList();
                    pl.setParameter(SQLProcedureParameter.STRING, "x_ship_row_id", hidden_ship_row_ids[i], SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_po_header_id", header_id, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_po_line_id", line_id, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_price_override", dist_unit_prices[i], SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_quantity", dist_quantitys[i], SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_unit_meas_lookup_code", dist_item_units[i], SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_line_location_id", line_location_ids[i], SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_ship_to_organization_id", dist_orgs[i], SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_ship_via_lookup_code", null, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_need_by_date", n_date, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_promised_date", p_date, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_last_accept_date", null, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_fob_lookup_code", null, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_freight_terms_lookup_code", null, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_taxable_flag", null, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_tax_code_id", null, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_tax_user_override_flag", null, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_calculate_tax_flag", null, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_from_header_id", null, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_from_line_id", null, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_from_line_location_id", null, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_start_date", start_date, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_end_date", end_date, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_lead_time", null, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_lead_time_unit", null, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_price_discount", null, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_terms_id", null, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_receiving_routing_id", null, SQLProcedureParameter.IN);
                    // The document's type_lookup_code is reused as the shipment type.
                    pl.setParameter(SQLProcedureParameter.STRING, "x_shipment_type", type_lookup_code, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_user_id", profile.getUserID(), SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_resp_id", profile.getRespID(), SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_resp_appl_id", profile.getRespApplID(), SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_retcode", null, SQLProcedureParameter.OUT);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_message", null, SQLProcedureParameter.OUT);
                    // Reassigning dbrs and reading x_retcode and x_message overwrite the previous
                    // call's results, and the check after this if/else then judges this row.
                    dbrs = new PrcRecordSet((new StringBuffer()).append("qpo_rfq_web_pkg.update_shipment_row(").append(pl.getQuestionStr()).append(")").toString(), pl, conn);
                    p_retcode = dbrs.getOutMessage("x_retcode");
                    p_message = dbrs.getOutMessage("x_message");
                } else
                if(dist_new_flags[i].equals("new") && !dist_quantitys[i].equals(""))
                {
                    // A "new" row is inserted only when its quantity is non-empty. A new row with
                    // an empty quantity, or a row with any other flag, makes no call and leaves
                    // p_retcode at its previous "0". The ids of the inserted row are registered as
                    // OUT parameters v_ship_row_id and x_line_location_id.
                    pl = new SQLProcedureParameterList();
                    pl.setParameter(SQLProcedureParameter.STRING, "v_ship_row_id", null, SQLProcedureParameter.OUT);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_po_header_id", header_id, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_po_line_id", line_id, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_quantity", dist_quantitys[i], SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_unit_meas_lookup_code", dist_item_units[i], SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_ship_to_organization_id", dist_orgs[i], SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_need_by_date", n_date, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_promised_date", p_date, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_last_accept_date", null, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_price_override", dist_unit_prices[i], SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_fob_lookup_code", null, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_freight_terms_lookup_code", null, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_taxable_flag", null, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_tax_code_id", null, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_tax_user_override_flag", null, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_calculate_tax_flag", null, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_start_date", start_date, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_end_date", end_date, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_lead_time", null, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_lead_time_unit", null, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_price_discount", null, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_terms_id", null, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_shipment_type", type_lookup_code, SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_line_location_id", null, SQLProcedureParameter.OUT);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_user_id", profile.getUserID(), SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_resp_id", profile.getRespID(), SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_resp_appl_id", profile.getRespApplID(), SQLProcedureParameter.IN);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_retcode", null, SQLProcedureParameter.OUT);
                    pl.setParameter(SQLProcedureParameter.STRING, "x_message", null, SQLProcedureParameter.OUT);
                    dbrs = new PrcRecordSet((new StringBuffer()).append("qpo_rfq_web_pkg.insert_po_shipment_row(").append(pl.getQuestionStr()).append(")").toString(), pl, conn);
                    p_retcode = dbrs.getOutMessage("x_retcode");
                    p_message = dbrs.getOutMessage("x_message");
                }
                // The loop stops at the first failing row, so later rows are not attempted.
                // Example: with flags ["update", "new" with empty quantity, "new"], row 0 updates,
                // row 1 is skipped, and row 2 inserts; if row 0 failed, the other two rows would
                // never be reached.
                if(!p_retcode.equals("0"))
                {
                    break;
                }
            }

            // A shipment failure takes the same path as a line failure. Nothing has been committed
            // before conn.commit() below, so closeRollback here is applied to the line update and
            // to every earlier shipment call made on this connection.
            if(!p_retcode.equals("0"))
            {
                SQLConnection.closeRollback(conn);
                request.setAttribute("err_message", p_message);
                ReqPriceLineModify modifyHandler = new ReqPriceLineModify();
                modifyHandler.initParameters(request, response);
                modifyHandler.execute();
                return;
            }
            // The commit is reached only when the line call and every shipment call that ran
            // returned "0".
            conn.commit();
            // "save_continue" forwards to the add-line page in query mode. "save" goes through the
            // submit servlet to ReqPriceLineModify, passing header_id and line_id so the saved
            // line is queried again. Any other value forwards straight to the modify page.
            if(getParam("action_flag").equals("save_continue"))
            {
                forward.forward("/po/quote/req_price_line_add.jsp?action_flag=query");
            } else
            if(getParam("action_flag").equals("save"))
            {
                forward.servlet((new StringBuffer()).append("/submitServ?&action_name=com.obmemex.po.quote.ReqPriceLineModify&header_id=").append(header_id).append("&line_id=").append(line_id).append("&action_flag=query").toString());
            } else
            {
                forward.forward("/po/quote/req_price_line_modify.jsp");
            }
        }
        catch(Exception ex)
        {
            // Any exception, including one caused by missing or mismatched form arrays, rolls back
            // and redisplays the modify page with the exception text. This differs from
            // ReqPriceList, which hands exceptions to forward.exception.
            SQLConnection.closeRollback(conn);
            log.error("execute() Exception", ex);
            request.setAttribute("err_message", ex.toString());
            forward.forward("/po/quote/req_price_line_modify.jsp");
        }
        finally
        {
            // This runs after closeRollback as well, so closeConn is called on connections that
            // have already been rolled back.
            SQLConnection.closeConn(conn);
        }
    }
}
