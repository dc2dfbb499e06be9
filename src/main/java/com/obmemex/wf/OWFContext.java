/*
 * Opens a database connection through SQLConnection, wraps it in a WFDB and builds the Oracle
 * Workflow WFContext that OWFItem drives; close shuts that WFDB again.
 */
package com.obmemex.wf;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLRecordSet;

import java.sql.Connection;

import oracle.apps.fnd.wf.WFContext;
import oracle.apps.fnd.wf.WFDB;

public class OWFContext extends OAObject {
    private WFContext wfContext = null;
    public OWFContext () throws Exception {
        SQLConnection sqlConnection = new SQLConnection ();
        Connection conn = sqlConnection.create ();
        WFDB wfdb = new WFDB ();
        wfdb.setConnection (conn);
        wfContext = new WFContext (wfdb, "ZHS16GBK");
    }

    /**
     * Nothing is read from a record set; all state comes from the constructor.
     */
    public void iniObject(SQLRecordSet rs) throws Exception {

    }

    public void close () throws Exception {
        WFDB wfdb = wfContext.getDB ();
        wfdb.close ();
    }

    public WFContext getWFContext () throws Exception {
        return wfContext;
    }
}
