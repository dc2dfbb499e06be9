/*
 * Builds Oracle SQL text for lookup lists, chosen by a look code, from values a caller passes in a
 * List. Free text goes through toSqlText into LIKE patterns. Id values go through toNullStr into
 * nvl filters. Every query returns rows with id, code and name columns.
 */
package com.obmemex.common;

import com.obmemex.oa.security.Profile;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ValueSetSql {
    static Class valueSetSqlClass;
    private Log log = LogFactory.getLog((valueSetSqlClass == null) ? (valueSetSqlClass = classForName("com.obmemex.common.ValueSetSql")) : valueSetSqlClass);

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * p_list[0] is the search text for every code except SQL_EXPENDITURE_TYPE_BY_PRO, which reads
     * only p_list[1] as a project id. SQL_TASK_BY_PRO_INV reads p_list[1] as a project id and
     * p_list[2] as an organization id. A list too short for the chosen code throws
     * IndexOutOfBoundsException, and an unknown code returns null.
     */
    public static String sqlByLookCode(Profile profile, String look_code, List p_list) {
        if (look_code.equals("SQL_COST_CENTER")) {
            // The three flex value queries differ only in the segment column: SEGMENT2 here,
            // SEGMENT3 for SQL_FEE_PURPOSE and SEGMENT4 for SQL_BRAND. Each keeps enabled,
            // non-summary values whose description contains the search text, ordered by value.
            String sql = " SELECT ffvv.flex_value_id id, ffvv.flex_value code, ffvv.description NAME           FROM fnd_id_flex_segments t, fnd_flex_values_vl ffvv, fnd_flex_value_sets ffvs   WHERE t.id_flex_code = 'GL#'                                                        AND t.application_id = 101                                                        AND t.application_column_name = 'SEGMENT2'                                        AND ffvv.enabled_flag = 'Y'                                                       AND ffvv.summary_flag = 'N'                                                       AND ffvv.flex_value_set_id = ffvs.flex_value_set_id                               AND t.flex_value_set_id = ffvs.flex_value_set_id                                  AND ffvv.DESCRIPTION LIKE '%"
                         + toSqlText(p_list.get(0)) + "%' "
                         + "  order by ffvv.flex_value";
            return sql;
        }
        if (look_code.equals("SQL_FEE_PURPOSE")) {
            String sql = " SELECT ffvv.flex_value_id id, ffvv.flex_value code, ffvv.description NAME           FROM fnd_id_flex_segments t, fnd_flex_values_vl ffvv, fnd_flex_value_sets ffvs   WHERE t.id_flex_code = 'GL#'                                                        AND t.application_id = 101                                                        AND t.application_column_name = 'SEGMENT3'                                        AND ffvv.enabled_flag = 'Y'                                                       AND ffvv.summary_flag = 'N'                                                       AND ffvv.flex_value_set_id = ffvs.flex_value_set_id                               AND t.flex_value_set_id = ffvs.flex_value_set_id                                  AND ffvv.DESCRIPTION LIKE '%"
                         + toSqlText(p_list.get(0)) + "%' "
                         + "  order by ffvv.flex_value";
            return sql;
        }
        if (look_code.equals("SQL_BRAND")) {
            String sql = " SELECT ffvv.flex_value_id id, ffvv.flex_value code, ffvv.description NAME           FROM fnd_id_flex_segments t, fnd_flex_values_vl ffvv, fnd_flex_value_sets ffvs   WHERE t.id_flex_code = 'GL#'                                                        AND t.application_id = 101                                                        AND t.application_column_name = 'SEGMENT4'                                        AND ffvv.enabled_flag = 'Y'                                                       AND ffvv.summary_flag = 'N'                                                       AND ffvv.flex_value_set_id = ffvs.flex_value_set_id                               AND t.flex_value_set_id = ffvs.flex_value_set_id                                  AND ffvv.DESCRIPTION LIKE '%"
                         + toSqlText(p_list.get(0)) + "%' "
                         + "  order by ffvv.flex_value";
            return sql;
        } else if (look_code.equals("SQL_TASK_BY_PRO_INV")) {
            // When an id is empty, nvl(NULL, pt.project_id) compares the column with itself, so
            // that filter is dropped. Tasks must also be chargeable, and their number must not end
            // in RCV.
            String sql = "SELECT distinct pt.task_id id,pt.task_number code ,pt.task_name name FROM org_organization_definitions ood,      pa_tasks pt WHERE pt.project_id = nvl("
                         + toNullStr(p_list.get(1)) + ",pt.project_id)"
                         + " and pt.carrying_out_organization_id = ood.OPERATING_UNIT"
                         + " and ood.ORGANIZATION_ID=nvl(" + toNullStr(p_list.get(2)) + ",ood.ORGANIZATION_ID)"
                         + " and pt.CHARGEABLE_FLAG = 'Y'"
                         + " AND pt.task_number NOT LIKE '%RCV'"
                         + " AND pt.task_name LIKE '%" + toSqlText(p_list.get(0)) + "%'"
                         + " order by task_number";
            return sql;
        } else if (look_code.equals("SQL_EXPENDITURE_TYPE_BY_PRO")) {
            // Unites two sets of expenditure types: those linked to the given project, or to any
            // project when the id is empty, and those linked to no project. Both halves keep only
            // VI linkage rows whose two date windows contain today, and a null bound counts as
            // open.
            String sql = " SELECT expenditure_type id , expenditure_type code, description name, unit_of_measure                         FROM (SELECT expenditure_type, description, unit_of_measure                                             FROM pa_expenditure_types_expend_v et                                                          WHERE system_linkage_function = 'VI'                                                              AND et.project_id =  nvl("
                         + toNullStr(p_list.get(1)) + ",et.project_id)"
                         + "            AND trunc(SYSDATE) BETWEEN nvl(et.expnd_typ_start_date_active, trunc(SYSDATE)) AND  "
                         + "                nvl(et.expnd_typ_end_date_active, trunc(SYSDATE))                               "
                         + "            AND trunc(SYSDATE) BETWEEN nvl(et.sys_link_start_date_active, trunc(SYSDATE)) AND   "
                         + "                nvl(et.sys_link_end_date_active, trunc(SYSDATE))                                "
                         + "         UNION                                                                                  "
                         + "         SELECT expenditure_type, description, unit_of_measure                                  "
                         + "           FROM pa_expenditure_types_expend_v et                                                "
                         + "          WHERE system_linkage_function = 'VI'                                                  "
                         + "            AND et.project_id IS NULL                                                           "
                         + "            AND trunc(SYSDATE) BETWEEN nvl(et.expnd_typ_start_date_active, trunc(SYSDATE)) AND  "
                         + "                nvl(et.expnd_typ_end_date_active, trunc(SYSDATE))                               "
                         + "            AND trunc(SYSDATE) BETWEEN nvl(et.sys_link_start_date_active, trunc(SYSDATE)) AND   "
                         + "                nvl(et.sys_link_end_date_active, trunc(SYSDATE)))                               "
                         + "  ORDER BY expenditure_type                                                                     ";
            return sql;
        }
        return null;
    }

    // numeric ids only; anything else is treated as no filter
    private static String toNullStr(Object s) {
        // For example, 42 stays 42 and -3.5 stays -3.5, while null, empty, 12a or 1e5 become NULL.
        // The trimmed text is tested, but the untrimmed text is returned.
        if (s == null || s.toString().equals(""))
            return "NULL";
        if (!s.toString().trim().matches("-?\\d+(\\.\\d+)?"))
            return "NULL";
        return s.toString();
    }

    // escapes single quotes for use inside a SQL string literal
    private static String toSqlText(Object s) {
        // Doubling each quote keeps the value inside the literal, so a'b becomes a''b. A null
        // element becomes the text null through String.valueOf.
        return String.valueOf(s).replace("'", "''");
    }
}
