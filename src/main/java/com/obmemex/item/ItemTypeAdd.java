/*
 * Creates a new item category under a chosen parent by calling the category write procedure with
 * action flag A. It passes the new code, name and two extra segments from the request, along with
 * the parent's ID, code and name. The procedure's x_flag and x_msg out values decide the response.
 * A flag of 0 marks the item type tree as unread and returns the request's js_string, while any
 * other flag sends x_msg back as an error.
 */
package com.obmemex.item;

import com.obmemex.action.Handler;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.tree.ItemTypeTree;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ItemTypeAdd extends Handler
{
    private Log log = LogFactory.getLog(ItemTypeAdd.class);

    public void execute()
    {
        try
        {
            SQLProcedureParameterList pl = new SQLProcedureParameterList();

            // The same procedure serves ItemTypeModify, which passes the real category ID and flag
            // U where this call passes -1 and A.
            pl.setParameter(SQLProcedureParameter.STRING, "p_category_id", "-1", SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_segment1", getParam("add_item_type_code"), SQLProcedureParameter.IN);
            // The parent is described by item_type_id and item_type_name, the currently selected
            // type, while the new type's own fields use the add_ prefix.
            pl.setParameter(SQLProcedureParameter.STRING, "p_parent_cateid", getParam("item_type_id"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_parent_segment1", getParam("add_parent_code"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_desc", getParam("add_item_type_name"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_parent_desc", getParam("item_type_name"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_mis_seg1", getParam("add_mis_s1"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_mis_seg2", getParam("add_mis_s2"), SQLProcedureParameter.IN);
            // Start and end dates are always passed as null from here.
            pl.setParameter(SQLProcedureParameter.STRING, "p_start_date", null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_end_date", null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_userid", profile.getUserID(), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_action_flag", "A", SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_flag", null, SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, "x_msg", null, SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.OBJECT, "p_recordset", null, SQLProcedureParameter.OUT);

            PrcRecordSet prs = new PrcRecordSet("qinv_category_pkg.put_category_data(" + pl.getQuestionStr() + ")", pl);

            String x_flag = prs.getOutMessage("x_flag");
            String x_msg  = prs.getOutMessage("x_msg");

            // x_flag is compared as text, so only exactly "0" counts as success.
            if(x_flag.equals("0"))
            {
                // Reached only on success, so a failed insert leaves the tree's read flag as it
                // was.
                ItemTypeTree.setRead(false);
                forward.success("", getParam("js_string"));
            }
            else
            {
                forward.error(x_msg);
            }

        }
        catch(Exception ex)
        {
            // Exceptions, including any from the procedure call, are logged and passed to
            // forward.exception, so neither success nor error is sent.
            log.error("execute() Exception", ex);
            forward.exception(ex);
        }
    }
}
