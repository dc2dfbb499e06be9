/*
 * Loads one item category for editing by calling the category read procedure with item_type_id. It
 * forwards the record set to the edit page as the request attribute RS.
 */
package com.obmemex.item;

import com.obmemex.action.Handler;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ItemTypeDetail extends Handler
{
    private Log log = LogFactory.getLog(ItemTypeDetail.class);

    public void execute()
    {
        try
        {
            SQLProcedureParameterList pl = new SQLProcedureParameterList();

            pl.setParameter(SQLProcedureParameter.STRING, "p_category_id", getParam("item_type_id"), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.INTEGER, "x_flag", null, SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, "x_msg", null, SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.OBJECT, "p_recordset", null, SQLProcedureParameter.OUT);

            // No connection, begin row or page size is passed, unlike ItemQuery, so this uses the
            // two-argument record set constructor.
            PrcRecordSet prs = new PrcRecordSet("qinv_category_pkg.get_category_main(" + pl.getQuestionStr() + ")", pl);

            request.setAttribute("RS", prs);
            forward.forward("/materiel/item_type_edit.jsp");
        }
        catch(Exception ex)
        {
            // On any exception the error is logged and handled by forward.exception instead of
            // forwarding to the edit page.
            log.error("execute() Exception", ex);
            forward.exception(ex);
        }
    }
}
