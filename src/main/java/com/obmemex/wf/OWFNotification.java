/*
 * Wraps one row of WF_NOTIFICATIONS and gives access both to the notification and to the workflow
 * item it belongs to. The String constructor stores the notification id and passes a query for
 * that id to the inherited iniObject. When a row is loaded through iniObject(rs), its context
 * column is split into the item type and key, and an OWFContext is created. Item attributes are
 * read through PL/SQL wf_engine functions via SQLExcute, while setItemAttrText writes through
 * WFEngineAPI using that context. Notification-level calls bind the stored notification id, and
 * close() releases the context when the caller is finished.
 */
package com.obmemex.wf;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.pub.MsgBean;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import java.util.Vector;

import oracle.apps.fnd.wf.WFContext;
import oracle.apps.fnd.wf.engine.WFEngineAPI;

public class OWFNotification extends OAObject
{
    private static String SQL_WF_NOTIFICATION
        = "select * from WF_NOTIFICATIONS where NOTIFICATION_ID = '@NID@'";
    /**
     * Item type and key are the first two colon-separated pieces of the context column, and they
     * identify the workflow item for every wf_engine and WFEngineAPI call here.
     */
    private String wfItemType = null;
    private String wfItemKey = null;
    /**
     * Set only by the String constructor. An object built with the no-argument constructor and
     * iniObject(rs) keeps it null, so the Wf_Notification calls then bind null as the id.
     */
    private String wfNID = null;
    /**
     * Created in iniObject(rs) and released by close(); setItemAttrText needs it.
     */
    private OWFContext owfContext = null;

    public void iniObject(SQLRecordSet rs) throws Exception
    {
        setID(rs.getString("notification_id"));
        super.setFieldList(new SQLFieldList(rs));
        String context = getValue("context");
        // The context needs at least two colon-separated pieces. For a context of T:K:9 the type
        // is T and the key is K, and later pieces are ignored; with fewer pieces, tmp.get(1)
        // throws ArrayIndexOutOfBoundsException.
        Vector tmp = PubFunc.splitToVecor(context, ":");
        wfItemType = (String)tmp.get(0);
        wfItemKey = (String)tmp.get(1);
        owfContext = new OWFContext();
        MsgBean.debugPrint("create wfContxt");
    }

    /**
     * 释放owfContext
     */
    public void close(){
    	// Any exception is discarded, including a NullPointerException when no context was ever
    	// created, so callers can use close in cleanup code without handling exceptions.
    	try
    	{
    		 owfContext.close();
        }
        catch (Exception e)
        {
        }
    }
    public OWFNotification()
    {
    }

    /**
     * Returns the text of item attribute OWF_DOCUMENT_TYPE; the two methods below read
     * OWF_DOCUMENT_SUBTYPE and OWF_DOCUMENT_ID the same way.
     */
    public String getAppType() throws Exception
    {
        return this.getItemAttrText("OWF_DOCUMENT_TYPE");
    }
    public String getAppSubType() throws Exception
    {
    	return this.getItemAttrText("OWF_DOCUMENT_SUBTYPE");
    }
    public String getDocumentID() throws Exception
    {
        return this.getItemAttrText("OWF_DOCUMENT_ID");
    }
    
    /**
     * Calls wf_engine.GetItemAttrNumber for the loaded item. The result comes back as a String,
     * and it is null when execProcedure reports failure or returns no message.
     */
    public String getItemAttrNumber(String attrName) throws Exception
    {
        String ret = null;
        String sqlProcedure = "BEGIN ? := wf_engine.GetItemAttrNumber(?,?,?); END;";
        SQLExcute sqlExcute = new SQLExcute();
        try
        {
            SQLProcedureParameterList paraList = new SQLProcedureParameterList();

            // The OUT return slot is registered first because it binds to the first ? in the
            // block; the IN values follow in the order of the function's arguments.
            paraList.setParameter(SQLProcedureParameter.STRING, null
                                  ,SQLProcedureParameter.OUT);
            paraList.setParameter(SQLProcedureParameter.STRING, wfItemType
                                  ,SQLProcedureParameter.IN);
            paraList.setParameter(SQLProcedureParameter.STRING, wfItemKey
                                  ,SQLProcedureParameter.IN);
            paraList.setParameter(SQLProcedureParameter.STRING, attrName
                                  ,SQLProcedureParameter.IN);
            if (sqlExcute.execProcedure(sqlProcedure, true, paraList))
            {
                if (sqlExcute.callReturnMessageList.size() > 0)
                {
                    ret = sqlExcute.callReturnMessageList.getMessage(0)
                        .getMessage();
                }
            }
        }
        finally
        {
            // Runs even when execProcedure throws, so the SQLExcute is closed on every path.
            sqlExcute.close();
        }
        return ret;
    }
    
    public void setItemAttrText(String attrName, String attrValue)
        throws Exception
    {
        // Writes through the Java workflow API rather than SQL, so it depends on the owfContext
        // created in iniObject(rs).
        WFContext wfContext = owfContext.getWFContext();
        if (WFEngineAPI.setItemAttrText(wfContext,
                                        wfItemType,
                                        wfItemKey,
                                        attrName, attrValue))
        {
            MsgBean
                .debugPrint(attrName + " = " + attrValue);
        }else
        {
        	// A false result is handed to showError and is not turned into an exception by this
        	// method.
        	WFEngineAPI.showError(wfContext);
        }
    }

    /**
     * Uses the same call pattern as getItemAttrNumber but calls wf_engine.GetItemAttrText. The
     * result is null when the call fails or yields no message.
     */
    public String getItemAttrText(String attrName) throws Exception
    {
        String ret = null;
        String sqlProcedure = "BEGIN ? := wf_engine.GetItemAttrText(?,?,?); END;";
        SQLExcute sqlExcute = new SQLExcute();
        try
        {
            SQLProcedureParameterList paraList = new SQLProcedureParameterList();

            paraList.setParameter(SQLProcedureParameter.STRING, null,
                                  SQLProcedureParameter.OUT);
            paraList.setParameter(SQLProcedureParameter.STRING, wfItemType,
                                  SQLProcedureParameter.IN);
            paraList.setParameter(SQLProcedureParameter.STRING, wfItemKey,
                                  SQLProcedureParameter.IN);
            paraList.setParameter(SQLProcedureParameter.STRING, attrName,
                                  SQLProcedureParameter.IN);
            if (sqlExcute.execProcedure(sqlProcedure, true, paraList))
            {
                if (sqlExcute.callReturnMessageList.size() > 0)
                {
                    ret = sqlExcute.callReturnMessageList.getMessage(0)
                        .getMessage();
                }
            }
            return ret;
        }
        finally
        {
            sqlExcute.close();
        }
    }

    public void setNotiAttrText(String aName, String aValue) throws Exception
    {
        // The numbered binds :1 to :3 take, in order, the notification id, the attribute name and
        // the value.
        String sqlProcedure = "Begin Wf_Notification.SetAttrText(:1,:2,:3); End;";
        SQLExcute sqlExcute = new SQLExcute();
        try
        {
            SQLProcedureParameterList paraList = new SQLProcedureParameterList();

            paraList.setParameter(SQLProcedureParameter.STRING, wfNID,
                                  SQLProcedureParameter.IN);
            paraList.setParameter(SQLProcedureParameter.STRING, aName,
                                  SQLProcedureParameter.IN);
            paraList.setParameter(SQLProcedureParameter.STRING, aValue,
                                  SQLProcedureParameter.IN);
            // The boolean result of execProcedure is not checked here, so only an exception
            // reaches the caller. addVoteUser, closeFYI and respond below follow the same pattern.
            sqlExcute.execProcedure(sqlProcedure, true, paraList);

        }
        finally
        {
            sqlExcute.close();
        }
    }

    public void addVoteUser(String addEmployeeID, String sendComment) throws Exception
    {
        String sqlProcedure = "Begin Wf_Notification.addVoteUser(:1,:2,:3); End;";
        SQLExcute sqlExcute = new SQLExcute();
        try
        {
            SQLProcedureParameterList paraList = new SQLProcedureParameterList();

            paraList.setParameter(SQLProcedureParameter.STRING, wfNID,
                                  SQLProcedureParameter.IN);
            paraList.setParameter(SQLProcedureParameter.STRING, addEmployeeID,
            		              SQLProcedureParameter.IN);
            paraList.setParameter(SQLProcedureParameter.STRING, sendComment,
            		              SQLProcedureParameter.IN);
            sqlExcute.execProcedure(sqlProcedure, true, paraList);

        }
        finally
        {
            sqlExcute.close();
        }
    }

    public void closeFYI(String responder) throws Exception
    {
        String sqlProcedure = "Begin Wf_Notification.Close(:1,:2); End;";
        SQLExcute sqlExcute = new SQLExcute();
        try
        {
            SQLProcedureParameterList paraList = new SQLProcedureParameterList();

            paraList.setParameter(SQLProcedureParameter.STRING, wfNID,
                                  SQLProcedureParameter.IN);
            paraList.setParameter(SQLProcedureParameter.STRING, responder,
                                  SQLProcedureParameter.IN);
            sqlExcute.execProcedure(sqlProcedure, true, paraList);

        }
        finally
        {
            sqlExcute.close();
        }
    }

    public void respond(String respondComment, String responder) throws Exception
    {
        // Binds are positional, so the argument order is notification id, comment, responder;
        // swapping the last two setParameter calls would swap them in the PL/SQL call.
        String sqlProcedure = "Begin Wf_Notification.Respond(:1,:2,:3); End;";
        SQLExcute sqlExcute = new SQLExcute();
        try
        {
            SQLProcedureParameterList paraList = new SQLProcedureParameterList();

            paraList.setParameter(SQLProcedureParameter.STRING, wfNID,
                                  SQLProcedureParameter.IN);
            paraList.setParameter(SQLProcedureParameter.STRING, respondComment,
                                  SQLProcedureParameter.IN);
            paraList.setParameter(SQLProcedureParameter.STRING, responder,
                                  SQLProcedureParameter.IN);
            sqlExcute.execProcedure(sqlProcedure, true, paraList);

        }
        finally
        {
            sqlExcute.close();
        }
    }

    /**
     * The subject is computed by WF_NOTIFICATION.getSubject on the database side, not taken from
     * the loaded row. It is null if the call fails or returns nothing, and with a null wfNID, null
     * is bound as the id.
     */
    public String getSubject() throws Exception
    {
        String ret = null;
        String sqlProcedure = "BEGIN ? := WF_NOTIFICATION.getSubject(?); END;";
        SQLExcute sqlExcute = new SQLExcute();
        try
        {
            SQLProcedureParameterList paraList = new SQLProcedureParameterList();

            paraList.setParameter(SQLProcedureParameter.STRING, null,
                                  SQLProcedureParameter.OUT);
            paraList.setParameter(SQLProcedureParameter.STRING, wfNID,
                                  SQLProcedureParameter.IN);
            if (sqlExcute.execProcedure(sqlProcedure, true, paraList))
            {
                if (sqlExcute.callReturnMessageList.size() > 0)
                {
                    ret = sqlExcute.callReturnMessageList.getMessage(0)
                        .getMessage();
                }
            }
            return ret;
        }
        finally
        {
            sqlExcute.close();
        }
    }

    /**
     * These getters read columns of the loaded row; getItemType and getItemKey instead return the
     * pieces parsed from the context.
     */
    public String getFromUser()
    {
        return getValue("from_user");
    }

    public String getToUser()
    {
        return getValue("to_user");
    }

    public String getOriginalRecipient()
    {
        return getValue("original_recipient");
    }

    public String getContext()
    {
        return getValue("context");
    }

    public String getItemType()
    {
        return wfItemType;
    }

    public String getItemKey()
    {
        return wfItemKey;
    }

    public String getStatus()
    {
        return getValue("status");
    }

    public String getRecipientRole()
    {
        return getValue("recipient_role");
    }

    public String getMessageType()
    {
        return getValue("message_type");
    }

    public String getMessageName()
    {
        return getValue("message_name");
    }

    public OWFNotification(String nid) throws Exception
    {
        // Kept for the Wf_Notification calls, since iniObject(rs) sets the object id from the row
        // but does not touch this field.
        wfNID = nid;
        String sql = PubFunc.replace(SQL_WF_NOTIFICATION, "@NID@", escape(nid));
        iniObject(sql);
    }

    // doubles single quotes so the value stays inside its SQL string literal
    private static String escape(String value)
    {
        // Null passes through as null; for example, a'b becomes a''b.
        if (value == null)
            return null;
        return PubFunc.replace(value, "'", "''");
    }
}
