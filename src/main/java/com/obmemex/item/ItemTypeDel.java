/*
 * Deletes the item category named by item_type_id by calling the category delete procedure with
 * the current user's ID. It reports success or the procedure's message the same way as the add and
 * modify handlers.
 */
package com.obmemex.item;

import com.obmemex.action.Handler;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.tree.ItemTypeTree;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ItemTypeDel extends Handler
{
    private Log log = LogFactory.getLog(ItemTypeDel.class);

    public void execute()
    {
        try
        {
            SQLProcedureParameterList pl = new SQLProcedureParameterList();

            pl.setParameter(SQLProcedureParameter.STRING, "p_category_id", getParam("item_type_id"), SQLProcedureParameter.IN);
            // User ID and x_flag are bound as INTEGER here, whereas the add and modify calls bind
            // them as STRING. x_flag is still read back and compared as a string.
            pl.setParameter(SQLProcedureParameter.INTEGER, "p_user_id", profile.getUserID(), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.INTEGER, "x_flag", null, SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, "x_msg", null, SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.OBJECT, "p_recordset", null, SQLProcedureParameter.OUT);

            PrcRecordSet prs = new PrcRecordSet("qinv_category_pkg.delete_category_data(" + pl.getQuestionStr() + ")", pl);

            String x_flag = prs.getOutMessage("x_flag");
            String x_msg = prs.getOutMessage("x_msg");

            // A flag of "0" means the delete went through. The tree is then marked unread and
            // js_string is returned; otherwise x_msg is shown as an error.
            if(x_flag.equals("0"))
            {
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
            log.error("execute() Exception", ex);
            forward.exception(ex);
        }
    }
}
