/*
 * Saves changes to an existing item category by calling the same category write procedure as
 * ItemTypeAdd, with action flag U. The category's ID, code, name, parent ID and code, and two
 * extra segments come from the request. The parent name and the dates are passed as null. An
 * x_flag of 0 marks the item type tree as unread and returns js_string, while any other flag
 * returns x_msg as an error.
 */
package com.obmemex.item;

import com.obmemex.action.Handler;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.tree.ItemTypeTree;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ItemTypeModify extends Handler
{
    private Log log = LogFactory.getLog(ItemTypeModify.class);

    public void execute()
    {
        try
        {
            SQLProcedureParameterList pl = new SQLProcedureParameterList();

            // Here item_type_id is the category being edited, whereas in ItemTypeAdd the same
            // request field names the parent.
            pl.setParameter(SQLProcedureParameter.STRING, "p_category_id", getParam("item_type_id"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_segment1", getParam("item_type_code"), SQLProcedureParameter.IN);
            // Parent ID and code come from parent_id and parent_code. The parent description is
            // left null, unlike in the add call, which passes it.
            pl.setParameter(SQLProcedureParameter.STRING, "p_parent_cateid", getParam("parent_id"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_parent_segment1", getParam("parent_code"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_desc", getParam("item_type_name"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_parent_desc", null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_mis_seg1", getParam("mis_s1"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_mis_seg2", getParam("mis_s2"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_start_date", null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_end_date", null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_userid", profile.getUserID(), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_action_flag", "U", SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_flag", null, SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, "x_msg", null, SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.OBJECT, "p_recordset", null, SQLProcedureParameter.OUT);

            // The list has the same fifteen entries in the same order as ItemTypeAdd's, since both
            // build the call to put_category_data from their lists.
            PrcRecordSet prs = new PrcRecordSet("qinv_category_pkg.put_category_data(" + pl.getQuestionStr() + ")", pl);

            String x_flag = prs.getOutMessage("x_flag");
            String x_msg = prs.getOutMessage("x_msg");

            // Only the exact text "0" counts as success.
            if(x_flag.equals("0"))
            {
                // Reached only on success, so a failed update leaves the tree's read flag as it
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
