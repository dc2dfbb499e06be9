/*
 * Runs a paged query through the inherited OAObjectList loader, giving com.obmemex.pub.PrcRecord
 * as the record class name.
 */
package com.obmemex.common;

import com.obmemex.oa.objects.OAObjectList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ValueSetRecord extends OAObjectList {
    static Class valueSetRecordClass;
    private Log log = LogFactory.getLog((valueSetRecordClass == null) ? (valueSetRecordClass = classForName("com.obmemex.common.ValueSetRecord")) : valueSetRecordClass);

    public ValueSetRecord(String sql, int nBeginRow, int nPageSize) {
        try {
            // Failures are logged together with the SQL and then swallowed, so the constructor
            // still returns an object.
            iniOAObjectList(sql, "com.obmemex.pub.PrcRecord", nBeginRow, nPageSize);
        } catch (Exception ex) {
            log.error(ex.toString() + " >>> SQL : " + sql);
        }
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
