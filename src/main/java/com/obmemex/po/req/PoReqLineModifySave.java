/*
 * Saves edits to one requisition line and its distribution rows, then chooses the next page. It
 * first calls the line update procedure with form fields plus the profile's org, user and
 * responsibility IDs. It then walks parallel arrays of distribution fields, updating rows flagged
 * "update" and creating rows flagged "new" or blank that carry a quantity. Every procedure reports
 * through p_retcode and p_message out parameters, and all calls share one SQLExcute. A nonzero
 * code or any exception rolls back and re-runs PoReqLineModify with err_message set. Otherwise it
 * commits and routes on action_flag.
 */
package com.obmemex.po.req;

import com.obmemex.action.Handler;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PoReqLineModifySave extends Handler {

    private Log log = LogFactory.getLog(PoReqLineModifySave.class);

    /**
     * Commit and rollback are issued explicitly on se: _rollback() on the first failure and
     * _commit() only after the line call and every distribution call return "0".
     */
    public void execute() {

        SQLConnection sqlc = new SQLConnection();
        SQLExcute se = null;

        boolean flag = false;

        SQLProcedureParameterList pl;
        SQLProcedureMessageList procMessageList = null;

        try {

            se = new SQLExcute();

            String header_id = this.getParam("header_id");
            String line_id = this.getParam("line_id");

            // The "0" default also matters inside the loop, because a row that makes no call keeps
            // the previous p_retcode, which is "0" by then.
            String p_retcode = "0";
            String p_message = "";

            pl = new SQLProcedureParameterList();
            // Several form fields feed differently named arguments, such as item_name to
            // p_item_desc, req_require to p_need_itemdetail and buyer_id to p_suggested_buyer. A
            // rename on either side must keep these pairs intact.
            pl.setParameter(SQLProcedureParameter.STRING, "p_org_id", profile.getOpOrgID(), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_user_id", profile.getUserID(), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_resp_id", profile.getRespID(), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_req_header_id", header_id, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_req_line_id", line_id, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_line_type_id", this.getParam("line_type_id"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_item_id", this.getParam("item_id"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_item_desc", this.getParam("item_name"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_need_itemdetail", this.getParam("req_require"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_unit_of_measure", this.getParam("item_unit"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_quantity", this.getParam("line_quantity"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_unit_price", this.getParam("unit_price"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_needby_date", this.getParam("need_by_date"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_to_person_id", this.getParam("requestor_id"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_supply_cyc", this.getParam("need_by_cycle"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_fee_costcentre", this.getParam("expense_dept"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_fee_purpose", this.getParam("fee_purpose"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_fee_sb", this.getParam("brand"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_remark", this.getParam("remark"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_suggested_buyer", this.getParam("buyer_id"), SQLProcedureParameter.IN);

            pl.setParameter(SQLProcedureParameter.STRING, "p_invorg_id", this.getParam("InventoryOrg"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_location_id", this.getParam("to_location_id"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_subinv", this.getParam("subInventory"), SQLProcedureParameter.IN);

            pl.setParameter(SQLProcedureParameter.STRING, "p_suggest_vendor", this.getParam("vendor_name"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_suggest_vendor_contact", this.getParam("vendor_site_name"), SQLProcedureParameter.IN);
            // The vendor contact ID is always passed as null, even though vendor name and site
            // name come from the form.
            pl.setParameter(SQLProcedureParameter.STRING, "p_vendor_contact_id", null, SQLProcedureParameter.IN);

            // OUT parameters are registered with null values. The procedure fills them, and they
            // come back through se.callReturnMessageList looked up by the same names.
            pl.setParameter(SQLProcedureParameter.STRING, "p_retcode", null, SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, "p_message", null, SQLProcedureParameter.OUT);

            // The placeholder list is built from pl itself, so adding or removing a setParameter
            // call changes the argument list sent to the procedure.
            flag = se.execProcedure("qpo_web_req_pkg.update_req_line(" + pl.getQuestionStr() + ")", false, pl);

            procMessageList = se.callReturnMessageList;

            // Only the string "0" counts as success; any other code, including an empty one, takes
            // the failure branch below.
            p_retcode = procMessageList.getMessage("p_retcode").getMessage();
            p_message = procMessageList.getMessage("p_message").getMessage();

            // On failure, PoReqLineModify is re-run on the same request and response, and it finds
            // the procedure's message in the err_message attribute. Distribution rows are not
            // touched.
            if (!p_retcode.equals("0")) {
                se._rollback();
                request.setAttribute("err_message", p_message);
                PoReqLineModify p = new PoReqLineModify();
                p.initParameters(request, response);
                p.execute();
            } else {

                // Save each distribution row: update existing ones, create new ones
                String[] dist_new_flags = request.getParameterValues("dist_new_flag");
                // These arrays are read in parallel by index. Each one needs at least as many
                // entries as dist_new_flags, because the loop indexes all of them with the same i.
                String[] hidden_dist_ids = request.getParameterValues("hidden_dist_id");
                String[] pro_id = request.getParameterValues("projectID");
                String[] task_id = request.getParameterValues("taskNum");
                String[] expenditure_type = request.getParameterValues("expenditureType");
                String[] expenditure_org = request.getParameterValues("expenditure_org");
                String[] quantity = request.getParameterValues("distQuantity");
                String[] expenditure_date = request.getParameterValues("expenditure_date");
                String[] card_lots = request.getParameterValues("card_lot");

                int i = 0;
                // The loop stops at the first call that returns a nonzero code, so later rows are
                // never sent.
                while (i < dist_new_flags.length) {

                    log.info("dist_new_flags[i] = " + dist_new_flags[i]);

                    // An "update" row carries its existing ID in hidden_dist_id, which is passed
                    // as p_req_dist_id.
                    if (dist_new_flags[i].equals("update")) {

                        pl = new SQLProcedureParameterList();
                        pl.setParameter(SQLProcedureParameter.STRING, "p_org_id", profile.getOpOrgID(), SQLProcedureParameter.IN);
                        pl.setParameter(SQLProcedureParameter.STRING, "p_user_id", profile.getUserID(), SQLProcedureParameter.IN);
                        pl.setParameter(SQLProcedureParameter.STRING, "p_resp_id", profile.getRespID(), SQLProcedureParameter.IN);
                        pl.setParameter(SQLProcedureParameter.STRING, "p_req_header_id", header_id, SQLProcedureParameter.IN);
                        pl.setParameter(SQLProcedureParameter.STRING, "p_req_line_id", line_id, SQLProcedureParameter.IN);
                        pl.setParameter(SQLProcedureParameter.STRING, "p_req_dist_id", hidden_dist_ids[i], SQLProcedureParameter.IN);
                        pl.setParameter(SQLProcedureParameter.STRING, "p_dist_quantity", quantity[i], SQLProcedureParameter.IN);
                        pl.setParameter(SQLProcedureParameter.STRING, "p_project_id", pro_id[i], SQLProcedureParameter.IN);
                        pl.setParameter(SQLProcedureParameter.STRING, "p_task_id", task_id[i], SQLProcedureParameter.IN);
                        pl.setParameter(SQLProcedureParameter.STRING, "p_expend_type", expenditure_type[i], SQLProcedureParameter.IN);
                        pl.setParameter(SQLProcedureParameter.STRING, "p_expend_org_id", expenditure_org[i], SQLProcedureParameter.IN);
                        pl.setParameter(SQLProcedureParameter.STRING, "p_expend_date", expenditure_date[i], SQLProcedureParameter.IN);
                        pl.setParameter(SQLProcedureParameter.STRING, "p_attribute11", card_lots[i], SQLProcedureParameter.IN);
                        pl.setParameter(SQLProcedureParameter.STRING, "p_retcode", null, SQLProcedureParameter.OUT);
                        pl.setParameter(SQLProcedureParameter.STRING, "p_message", null, SQLProcedureParameter.OUT);

                        flag = se.execProcedure("qpo_web_req_pkg.update_req_dist(" + pl.getQuestionStr() + ")", false, pl);

                        procMessageList = se.callReturnMessageList;

                        p_retcode = procMessageList.getMessage("p_retcode").getMessage();
                        p_message = procMessageList.getMessage("p_message").getMessage();

                    } else if ((dist_new_flags[i].equals("new") || dist_new_flags[i].equals("")) && !quantity[i].equals("")) {


                        // A row reaches this branch only when it is flagged "new" or blank and has
                        // a nonempty quantity. For example, flags ["update", "", "new"] with
                        // quantities ["5", "", "2"] update row 0, skip row 1 and create row 2. A
                        // skipped row makes no call and does not fail.
                        pl = new SQLProcedureParameterList();
                        pl.setParameter(SQLProcedureParameter.STRING, "p_org_id", profile.getOpOrgID(), SQLProcedureParameter.IN);
                        pl.setParameter(SQLProcedureParameter.STRING, "p_user_id", profile.getUserID(), SQLProcedureParameter.IN);
                        pl.setParameter(SQLProcedureParameter.STRING, "p_resp_id", profile.getRespID(), SQLProcedureParameter.IN);
                        pl.setParameter(SQLProcedureParameter.STRING, "p_req_header_id", header_id, SQLProcedureParameter.IN);
                        pl.setParameter(SQLProcedureParameter.STRING, "p_req_line_id", line_id, SQLProcedureParameter.IN);
                        pl.setParameter(SQLProcedureParameter.STRING, "p_dist_quantity", quantity[i], SQLProcedureParameter.IN);
                        pl.setParameter(SQLProcedureParameter.STRING, "p_project_id", pro_id[i], SQLProcedureParameter.IN);
                        pl.setParameter(SQLProcedureParameter.STRING, "p_task_id", task_id[i], SQLProcedureParameter.IN);
                        pl.setParameter(SQLProcedureParameter.STRING, "p_expend_type", expenditure_type[i], SQLProcedureParameter.IN);
                        pl.setParameter(SQLProcedureParameter.STRING, "p_expend_org_id", expenditure_org[i], SQLProcedureParameter.IN);
                        pl.setParameter(SQLProcedureParameter.STRING, "p_expend_date", expenditure_date[i], SQLProcedureParameter.IN);
                        pl.setParameter(SQLProcedureParameter.STRING, "p_attribute11", card_lots[i], SQLProcedureParameter.IN);
                        // p_req_dist_id is an OUT parameter here, unlike the update call. The
                        // procedure supplies the new row's ID, and this code does not read it
                        // back.
                        pl.setParameter(SQLProcedureParameter.STRING, "p_req_dist_id", null, SQLProcedureParameter.OUT);
                        pl.setParameter(SQLProcedureParameter.STRING, "p_retcode", null, SQLProcedureParameter.OUT);
                        pl.setParameter(SQLProcedureParameter.STRING, "p_message", null, SQLProcedureParameter.OUT);

                        flag = se.execProcedure("qpo_web_req_pkg.create_req_dist(" + pl.getQuestionStr() + ")", false, pl);

                        procMessageList = se.callReturnMessageList;

                        p_retcode = procMessageList.getMessage("p_retcode").getMessage();
                        p_message = procMessageList.getMessage("p_message").getMessage();

                    }

                    // The check runs after either branch, so a failed update or create ends the
                    // loop with that call's p_message kept for display.
                    if (!p_retcode.equals("0")) {
                        break;
                    }

                    i++;
                }//END while

                // No commit has been issued since the line update. The rollback therefore runs
                // while the line update and the earlier distribution calls are all uncommitted.
                if (!p_retcode.equals("0")) {
                    se._rollback();
                    request.setAttribute("err_message", p_message);
                    PoReqLineModify p = new PoReqLineModify();
                    p.initParameters(request, response);
                    p.execute();
                } else {

                    // The commit is reached only when the line call and every distribution call
                    // that was made returned "0".
                    se._commit();

                    // The action_flag value picks the next page. "save_continue" opens the add
                    // page in query mode. "save" re-enters PoReqLineModify through the submitServ
                    // servlet. Any other value runs PoReqLineModify directly on this request.
                    if (this.getParam("action_flag").equals("save_continue")) {
                        forward.forward("/po/req/po_req_line_add.jsp?action_flag=query");

                    } else if (this.getParam("action_flag").equals("save")) {
                        // header_id and line_id go on the query string so that PoReqLineModify,
                        // reached through the servlet, can reload the saved line.
                        forward.servlet("/submitServ?&action_name=com.obmemex.po.req.PoReqLineModify" + "&header_id=" + header_id + "&line_id=" + line_id + "&action_flag=query");

                    } else {
                        PoReqLineModify p = new PoReqLineModify();
                        p.initParameters(request, response);
                        p.execute();
                    }
                }

            }

        } catch (Exception ex) {
            // Any exception, including one raised while reading the distribution arrays, rolls
            // back and shows ex.toString() as err_message on the PoReqLineModify page.
            se._rollback();
            log.error("execute() Exception", ex);

            request.setAttribute("err_message", ex.toString());

            PoReqLineModify p = new PoReqLineModify();
            p.initParameters(request, response);
            p.execute();
        } finally {
            // Closing happens on every path. An exception thrown by close() is swallowed, so it
            // cannot replace the page already produced.
            try {
                if (se != null) {
                    se.close();
                }
                se = null;
            } catch (Exception ex) {
            }
        }
    }
}
