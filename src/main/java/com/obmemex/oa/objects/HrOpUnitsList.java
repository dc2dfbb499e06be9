/*
 * Reads the operating units still in effect and turns them into label/value pairs for selection
 * lists. hrOpUnitRecord runs the query and returns an open record set. listHrOpUnit walks that
 * set, using the trimmed NAME as label and the trimmed ORGANIZATION_ID as value, and closes it
 * afterwards.
 */
package com.obmemex.oa.objects;

import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLRecordSet;

import java.util.List;
import java.util.Vector;

import org.apache.struts.util.LabelValueBean;

public class HrOpUnitsList extends OAObjectList {

    /**
     * Returns an open record set that the caller must close. A null DATE_TO counts as today, so
     * units with no end date are kept. Rows come back ordered by ORGANIZATION_ID. The SQL text is
     * printed before it runs, and query errors are printed and rethrown.
     */
    public static SQLRecordSet hrOpUnitRecord(Profile profile) throws Exception {
        SQLRecordSet rs = null;
        String sql =
                "select BUSINESS_GROUP_ID,ORGANIZATION_ID,NAME,DATE_FROM,DATE_TO,";
        sql = new StringBuffer().append(sql).append(
                "LEGAL_ENTITY_ID,SET_OF_BOOKS_ID from HR_OPERATING_UNITS ").toString();
        sql = new StringBuffer().append(sql).append(
                "where nvl(DATE_TO, trunc(SYSDATE)) >= trunc(SYSDATE) order by ORGANIZATION_ID").
                toString();
        System.out.println(new StringBuffer().append("sql is:").append(sql).toString());
        try {
            rs = new SQLRecordSet();
            rs.execQuery(sql);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return rs;
    }


    public static List listHrOpUnit(Profile profile) throws Exception {
        List list = new Vector();
        SQLRecordSet sr = null;
        try {
            sr = HrOpUnitsList.hrOpUnitRecord(profile);
            if (sr != null) {
                // Pairs are added in query order, so the list keeps the ORGANIZATION_ID ordering.
                while (sr.next()) {
                    LabelValueBean valueBean = new LabelValueBean(PubFunc.toTrim(
                            sr.getString("NAME")),
                            PubFunc.toTrim(sr.getString("ORGANIZATION_ID")));
                    list.add(valueBean);
                } //end while
            } //end if
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Closing in finally releases the record set even when reading a row throws.
            if (sr != null) {
                sr.close();
            } //end if
            sr = null;
        } //end try
        return list;
    }
}
