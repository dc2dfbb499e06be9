/*
 * Runs a paged item search for the current user and hands the result to the item query page. It
 * opens its own database connection and initializes the session context with the user's ID and
 * responsibility IDs. It then calls the item lookup procedure with the category, item code and
 * description filters taken from the request. The connection it opens is closed on every path.
 */
package com.obmemex.item;

import com.obmemex.action.Handler;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.sql.Connection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ItemQuery extends Handler
{
    private Log log = LogFactory.getLog(ItemQuery.class);

    public void execute()
    {
        SQLConnection sqlc = new SQLConnection();
        Connection    conn = null;

        try
        {
            conn = sqlc.create();

            // Runs on the same connection before the procedure call, using the profile's user,
            // responsibility and responsibility application IDs.
            OAPubFunc.globalInitialize(conn, profile.getUserID(), profile.getRespID(), profile.getRespApplID());

            SQLProcedureParameterList pl = new SQLProcedureParameterList();

            pl.setParameter(SQLProcedureParameter.STRING, "p_category_id", getParam("item_cate_id"), SQLProcedureParameter.IN);
            // Organization ID, item ID and organization code are always passed as null, so only
            // the category, item number and description filters come from the request.
            pl.setParameter(SQLProcedureParameter.STRING, "p_organization_id", null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_item_id", null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_organization_code", null, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_item_number", getParam("q_item_code"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_item_description", getParam("q_item_desc"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "x_flag", null, SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, "x_msg", null, SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, "p_record_count", null, SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.OBJECT, "p_recordset", null, SQLProcedureParameter.OUT);

            // Unlike the other item handlers, this record set is given the connection plus the
            // begin row and page size. It is also told which out parameter, p_record_count,
            // carries the total count.
            PrcRecordSet prs = new PrcRecordSet("qmtl_items_pkg.get_item_info(" + pl.getQuestionStr() + ")", pl, getBeginRow(), getPageSize(), "p_record_count", conn);

            request.setAttribute("RS", prs);
            forward.forward("/materiel/item_query.jsp");

        }
        catch(Exception ex)
        {
            log.error("execute() Exception", ex);
            // On failure the error is logged and handled by forward.exception, and the query page
            // is not forwarded to.
            forward.exception(ex);
        }
        finally
        {
            // Runs after both the forward and the exception path; conn is still null here if
            // create() threw.
            SQLConnection.closeConn(conn);
        }
    }
}
