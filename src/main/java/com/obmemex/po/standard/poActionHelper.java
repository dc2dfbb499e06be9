/*
 * Fetches four status strings for one PO header from database procedures, using a single SQLExcute
 * connection. The connection is first initialized with the user and responsibility ids. The
 * allow_po_action procedure then fills slots 0 to 2, and the get_po_received_status function fills
 * slot 3. A slot whose message is absent or null stays an empty string. An exception stops the
 * work early and returns whatever slots were already filled.
 */
package com.obmemex.po.standard;

import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class poActionHelper {
    /**
     * Always returns a four-element array, so an empty slot can mean either an absent value or a
     * step that failed.
     */
    public static String[] getActionFlag(String headerId, String userId,
                                         String respId, String respApplId) throws Exception {
        String[] result = { "", "", "", "" };
        SQLExcute se = new SQLExcute();
        try {
            // Global initialize
            OAPubFunc.globalInitialize(se.conn, userId, respId, respApplId);
            // get the result1
            String    sql = "qpo_public_api.allow_po_action(?,?,?,?)";
            // One IN parameter carrying headerId comes first, then three OUT string parameters,
            // matching the four placeholders in the call text.
            SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                headerId, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                null, SQLProcedureParameter.OUT);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                null, SQLProcedureParameter.OUT);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                null, SQLProcedureParameter.OUT);
            // Messages are read only when execProcedure returns true; a false result leaves slots
            // 0 to 2 empty and still goes on to the second call.
            if (se.execProcedure(sql, true, procedureParameterList)) {
                SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
                if (procedureMessageList != null) {
                    // The first three entries of callReturnMessageList go to result[0], result[1]
                    // and result[2], in that order.
                    SQLProcedureMessage message = procedureMessageList.getMessage(0);
                    if (message != null && message.getMessage() != null) {
                        result[0] = message.getMessage();
                        System.out.println("result[0] = " + result[0] + "," +
                                           message.getName());
                    }
                    message = procedureMessageList.getMessage(1);
                    if (message != null && message.getMessage() != null) {
                        result[1] = message.getMessage();
                        System.out.println("result[1] = " + result[1] + "," +
                                           message.getName());
                    }
                    message = procedureMessageList.getMessage(2);
                    if (message != null && message.getMessage() != null) {
                        result[2] = message.getMessage();
                        System.out.println("result[2] = " + result[2] + "," +
                                           message.getName());
                    }
                }
            }
            // get the result2
            sql = "begin ? := qpo_public_api.get_po_received_status(?); end;";
            // A fresh list is needed because this statement binds its OUT return value first and
            // headerId second, the reverse of the first call's order.
            procedureParameterList = new SQLProcedureParameterList();
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                null, SQLProcedureParameter.OUT);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                headerId, SQLProcedureParameter.IN);
            if (se.execProcedure(sql, true, procedureParameterList)) {
                // Only entry 0 is read here, since this statement has a single OUT value.
                SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
                if (procedureMessageList != null) {
                    SQLProcedureMessage message = procedureMessageList.getMessage(0);
                    if (message != null && message.getMessage() != null) {
                        result[3] = message.getMessage();
                        System.out.println("result[3] = " + result[3] + "," +
                                           message.getName());
                    }
                }
            }
        } catch (Exception e) {
            // The finally block still closes the connection before this early return hands back
            // the partly filled array.
            System.out.println("----Error>>>>Info>>>" + e.toString());
            return result;
        } finally {
            // close the SQLExcute
            se.close();
        }
        return result;
    }
}
