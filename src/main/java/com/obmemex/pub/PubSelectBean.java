/*
 * Turns rows of two lookup tables into Struts LabelValueBean lists, such as options for a select
 * box. Each public method builds a SQL string with optional case-insensitive filters on lookup
 * code and lookup type. It runs the query through SQLRecordSet and maps each row to a label/value
 * pair, ordered by lookup code descending. Each call replaces the shared list field with a new
 * list and returns that list.
 */
package com.obmemex.pub;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLRecordSet;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.util.LabelValueBean;

public class PubSelectBean extends OAObject {

    private Log log = LogFactory.getLog(PubSelectBean.class);

    private List list;

    public PubSelectBean() {
    }

    /**
     * Empty override of the OAObject hook, so this bean loads nothing from a record set itself.
     */
    protected void iniObject(SQLRecordSet rs) throws Exception {
    }

    /**
     * 取得fnd 相关的值列表
     */
    public List listFndLookUpCodesStruts(String lookUpCode, String lookUpType)
            throws Exception {
        StringBuffer sbSql = new StringBuffer();
        // The always-true "1=1" lets each optional filter be appended with a plain " and", whether
        // or not an earlier filter was added.
        sbSql.append("select * from fnd_lookups where 1=1");
        // A null or blank code adds no filter. Otherwise both sides are lowercased and single
        // quotes are doubled, so O'Neil becomes lower(LOOKUP_CODE)='o''neil'.
        if (!PubFunc.toTrim(lookUpCode).equals(""))
            sbSql.append(" and lower(LOOKUP_CODE)='" + lookUpCode.toLowerCase().replace("'", "''")
                    + "'");
        if (!PubFunc.toTrim(lookUpType).equals(""))
            sbSql.append(" and lower(LOOKUP_TYPE)='" + lookUpType.toLowerCase().replace("'", "''")
                    + "'");
        sbSql.append(" order by lookup_code desc");

        list = new ArrayList();
        SQLRecordSet rs = null;
        try {
            rs = new SQLRecordSet();
            rs.execQuery(sbSql.toString());
            while (rs.next()) {
                LabelValueBean valueBean = new LabelValueBean(rs
                        .getString("meaning"), rs.getString("lookup_code"));
                list.add(valueBean);
            }
        } catch (Exception ex) {
            // A failure is only printed, and the caller still gets the rows read so far, possibly
            // an empty list.
            ex.printStackTrace();
        } finally {
            // Closing in finally releases the record set on both the normal path and the failing
            // path.
            if (rs != null)
                rs.close();
        }
        return list;
    }

    /**
     * 取得po 相关的值列表
     */
    public List listPoLookUpCodesStruts(String lookUpCode, String lookUpType)
            throws Exception {
        StringBuffer sbSql = new StringBuffer();
        sbSql.append("select * from po_lookup_codes where 1=1");
        if (!PubFunc.toTrim(lookUpCode).equals(""))
            sbSql.append(" and lower(LOOKUP_CODE)='" + lookUpCode.toLowerCase().replace("'", "''")
                    + "'");
        if (!PubFunc.toTrim(lookUpType).equals(""))
            sbSql.append(" and lower(LOOKUP_TYPE)='" + lookUpType.toLowerCase().replace("'", "''")
                    + "'");
        sbSql.append(" order by lookup_code desc");

        list = new ArrayList();
        SQLRecordSet rs = null;
        try {
            rs = new SQLRecordSet();
            rs.execQuery(sbSql.toString());
            while (rs.next()) {
                // Works like the fnd query, except the label comes from DISPLAYED_FIELD instead of
                // meaning.
                LabelValueBean valueBean = new LabelValueBean(rs
                        .getString("DISPLAYED_FIELD"), rs
                        .getString("LOOKUP_CODE"));
                list.add(valueBean);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (rs != null)
                rs.close();
        }
        return list;
    }
}
