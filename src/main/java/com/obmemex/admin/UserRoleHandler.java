/*
 * Serves an admin screen that shows, for one selected menu element, which users or
 * responsibilities are linked to it and which are not. execute picks the target page from the
 * search parameter and hands off to executesql. executesql reads the request parameters and builds
 * one query for linked rows and one for unlinked rows. It runs both through a list object that
 * also yields a pagination string, then stores the results, the pagination strings and the echoed
 * parameters as request attributes before forwarding. level_id picks the link column (groupid,
 * navid or menuid), userOrRole picks users or responsibilities, and any failure is logged and
 * passed to forward.exception.
 */
package com.obmemex.admin;

import com.obmemex.action.Handler;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.oa.objects.ResponsibilityList;
import com.obmemex.pub.PubFunc;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Request handler whose entry point is execute; it keeps no per-request data in fields, so every
 * value travels through executesql's locals and the request attributes.
 */
public class UserRoleHandler extends Handler {
    private Log log = LogFactory.getLog(MenuTypeDetail.class);
    public UserRoleHandler() {

    }

    // Doubles single quotes so the value stays inside its SQL string literal
    private static String escapeSqlLiteral(String value) {
        // Example: O'Brien becomes O''Brien, which the database reads back as O'Brien inside the
        // quotes; a null value is returned unchanged.
        return value == null ? null : value.replaceAll("'", "''");
    }

    // Renders an identifier as a plain integer for use in numeric SQL comparisons
    private static String toSqlNumber(String value) {
        // Example: " 42 " becomes "42" and "007" becomes "7"; a null or non-numeric key_id throws
        // here, which aborts the whole request into the catch in executesql, so only a whole
        // number ever reaches the SQL text.
        return String.valueOf(Long.parseLong(value.trim()));
    }

    /**
     * Both paths run the same queries; the search parameter only decides which page renders the
     * result.
     */
    public void execute() {
        String search = getParam("search");
        log.info("getBeginRow() ---------------" + getBeginRow());
        log.info("getPageSize() ---------------" + getPageSize());

        // When search is onsearch, the results go to the search page; any other value falls
        // through to the assignment page below.
        if (search.equals("onsearch")) {
            log.info("onsearch starting ---------------");
            onsearch();
            return;
        }

        executesql(getBeginRow(), getPageSize(), "/admin/assign_user.jsp");
    }

    /**
     * Builds and runs two paged queries for the element named by key_id: the rows already linked
     * to it (the right side) and the rows not linked (the left side). It stores the lists and
     * their pagination strings as request attributes, then forwards to forwardJsp. Both sides use
     * the same nBeginRow and nPageSize.
     */
    private void executesql(int nBeginRow, int nPageSize, String forwardJsp) {
        String WayLeft = "1";
        String WayRight = "2";
        String para = getParam("level_id");
        String linked_code = getParam("linked_code");
        String userOrRole = getParam("userOrRole");
        String searchLeftName ="";
        String searchRightName = "";
        // If either conversion throws, the exception is dropped and any name not yet assigned
        // stays empty, so that side runs unfiltered; if the left conversion fails, both stay
        // empty.
        try{
            searchLeftName = OAPubFunc.convToGBK(request.getParameter("searchLeftName"));
            searchRightName = OAPubFunc.convToGBK(getParam("searchRightName"));
        }catch (Exception e ){

        }
        System.out.println("-----------getParam(searchLeftName)--" + getParam("searchLeftName"));
        System.out.println("-----------searchLeftName--" + searchLeftName);
        String way = getParam("way");
        // An empty way is replaced by "0" before it is echoed back; it is only passed on as an
        // attribute and does not enter any query.
        if(getParam("way").equals(""))
        	way="0";

        // The incoming parameters are echoed back so the page can rebuild its links and search
        // boxes with the same values.
        request.setAttribute("level", para);
        request.setAttribute("linked_code", linked_code);
        request.setAttribute("key_id", getParam("key_id"));
        request.setAttribute("userOrRole", userOrRole);
        request.setAttribute("searchLeftName", searchLeftName);
        request.setAttribute("searchRightName", searchRightName);
        request.setAttribute("way", way);

        // Each fragment ends in "and", so the link condition appended after it completes the WHERE
        // clause. The name is uppercased, passed through PubFunc.toTrim and quote-escaped, but no
        // % is added. LIKE therefore matches exactly unless the user types wildcards: smi% becomes
        // 'SMI%' and matches SMITH against either user_name or last_name.
        String useLeftCertain = " (UPPER(fu.user_name) like'"+escapeSqlLiteral(PubFunc.toTrim(searchLeftName.toUpperCase()))+"' or UPPER(ppf.last_name) like'"+escapeSqlLiteral(PubFunc.toTrim(searchLeftName.toUpperCase()))+"') and";
        String useRightCertain = " (UPPER(fu.user_name) like'"+escapeSqlLiteral(PubFunc.toTrim(searchRightName.toUpperCase()))+"' or UPPER(ppf.last_name) like'"+escapeSqlLiteral(PubFunc.toTrim(searchRightName.toUpperCase()))+"') and";
        // userOrRole "2" selects responsibilities and any other value selects users, so only here
        // are the fragments rebuilt against responsibility_name.
        if(userOrRole.equals("2")){
            useLeftCertain = " UPPER(responsibility_name) like'"+escapeSqlLiteral(PubFunc.toTrim(searchLeftName.toUpperCase()))+"' and";
            useRightCertain = " UPPER(responsibility_name) like'"+escapeSqlLiteral(PubFunc.toTrim(searchRightName.toUpperCase()))+"' and";
        }
        try {

            // Level "0" forwards straight to its own edit page without querying and ignores
            // forwardJsp; the return keeps the closing forward from running a second time.
            if (para.equalsIgnoreCase("0")) {
                forward.forward("/admin/menu_edit_zero.jsp");
                return;
            } else if (para.equalsIgnoreCase("1")) {
                // Level 1 matches the link tables on groupid; each branch pairs an "in" query for
                // the linked rows with a "not in" query for the rest, so together they cover every
                // row that passes the filters.
                if (userOrRole.equals("2")) {
// responsibility
                    ResponsibilityList respList = new ResponsibilityList();
                    String sql = "select responsibility_key,responsibility_name "
                            +" from fnd_responsibility_vl "
                            +" where ";
                    // The name filter is added only when the box is non-empty; otherwise the WHERE
                    // clause starts directly with the link condition.
                    if(searchRightName.length()>0){
                        sql += useRightCertain;
                    }
                    // key_id goes through toSqlNumber, so a non-numeric value aborts before either
                    // list attribute is set.
                    sql +=" responsibility_key "
                            +" in(select resp_key from qmenu_titlebar_roles where groupid = "
                            + toSqlNumber(request.getParameter("key_id")) + ")"
                            +" order by responsibility_name";
                    // The right side (WayRight "2") lists linked responsibilities filtered by
                    // searchRightName; the left side below (WayLeft "1") lists unlinked ones
                    // filtered by searchLeftName.
                    ResponsibilityList assignedlist = respList.getRespListBySql(sql, nBeginRow, nPageSize,WayRight);
                    // getStrPagination is read from the same respList object after each query, so
                    // it must be taken here, before respList runs the unlinked query.
                    request.setAttribute("pagination",respList.getStrPagination());

                    sql = "select responsibility_key,responsibility_name "
                        +" from fnd_responsibility_vl "
                        +" where ";
                    if(searchLeftName.length()>0){
                        sql +=useLeftCertain;
                    }
                    sql+=  " responsibility_key  "
                            +" not in(select resp_key from qmenu_titlebar_roles where groupid = "
                            + toSqlNumber(request.getParameter("key_id")) + ")"
                            +" order by responsibility_name";
                    ResponsibilityList unassignedlist = respList.getRespListBySql(sql, nBeginRow,nPageSize,WayLeft);
                    // Read straight after the unlinked query, so unpagination describes the left
                    // list.
                    request.setAttribute("unpagination",respList.getStrPagination());

                    request.setAttribute("assignedlist", assignedlist);
                    request.setAttribute("unassignedlist", unassignedlist);

                } else {
//user
                    String sql =  "select fu.user_id,fu.user_name,ppf.last_name"
                            +" from fnd_user fu,per_people_f ppf where fu.employee_id = ppf.person_id(+) and ";
                    // The (+) outer join keeps users whose employee_id has no person row; for them
                    // last_name is null, so only the user_name half of the filter can match.
                    if(searchRightName.length()>0){
                        sql += useRightCertain;
                    }
                    sql+=   " fu.user_id "
                            +" in(select user_id "
                            +" from qmenu_titlebar_users where groupid = "
                            + toSqlNumber(request.getParameter("key_id")) + ")"
                            +" order by fu.user_name";
                    // One UserRole object runs both queries, so as with respList, each pagination
                    // string is read right after its own query.
                    UserRole userrole = new UserRole();
                    ArrayList assignedlist = (ArrayList) userrole.getUserRoleList(sql, nBeginRow, nPageSize,WayRight);

                    log.info(userrole.getStrPagination());
                    request.setAttribute("pagination",userrole.getStrPagination());

                    log.info("ppf.last_name=" + sql);
                    sql =   "select fu.user_id,fu.user_name,ppf.last_name"
                            +" from fnd_user fu,per_people_f ppf where fu.employee_id = ppf.person_id(+) and ";
                    if(searchLeftName.length()>0){
                        sql +=useLeftCertain;
                    }
                    sql +=   " fu.user_id "
                            +" not in(select user_id from qmenu_titlebar_users where groupid = "
                            + toSqlNumber(request.getParameter("key_id")) + ")"
                            +" order by fu.user_name";
                    ArrayList unassignedlist = (ArrayList) userrole.getUserRoleList(sql, nBeginRow, nPageSize, WayLeft);
                    request.setAttribute("unpagination",userrole.getStrPagination());
                    log.info(sql);
                    request.setAttribute("assignedlist", assignedlist);
                    request.setAttribute("unassignedlist", unassignedlist);

                }
            } else if (para.equalsIgnoreCase("2")) {
                // Level 2 follows the same pattern as level 1 but matches the link tables on
                // navid.
                if (userOrRole.equals("2")) {
// responsibility
                    ResponsibilityList respList = new ResponsibilityList();
                    String sql =  "select responsibility_key,responsibility_name "
                            +" from fnd_responsibility_vl "
                            +" where";
                    if(searchRightName.length()>0){
                        sql += useRightCertain;
                    }
                    sql+=   " responsibility_key "
                            +" in(select resp_key from qmenu_titlebar_roles where navid = "
                            + toSqlNumber(request.getParameter("key_id")) + ")"
                            +" order by responsibility_name";
                    ResponsibilityList assignedlist = respList.getRespListBySql(sql, nBeginRow, nPageSize,WayRight);
                    request.setAttribute("pagination",respList.getStrPagination());

                    sql =   "select responsibility_key,responsibility_name "
                            +" from fnd_responsibility_vl "
                            +" where ";
                    if(searchLeftName.length()>0){
                        sql +=useLeftCertain;
                    }
                    sql +=   " responsibility_key  "
                            +" not in(select resp_key from qmenu_titlebar_roles where navid = "
                            + toSqlNumber(request.getParameter("key_id")) + ")"
                            +" order by responsibility_name";

                    ResponsibilityList unassignedlist = respList.getRespListBySql(sql, nBeginRow,nPageSize,WayLeft);

                    request.setAttribute("assignedlist", assignedlist);
                    request.setAttribute("unassignedlist", unassignedlist);
                    // Set after the list attributes but before any further query, so it still
                    // describes the unlinked query.
                    request.setAttribute("unpagination",respList.getStrPagination());
                } else {
//user

                    String sql =   "select fu.user_id,fu.user_name,ppf.last_name "
                            +" from fnd_user fu,per_people_f ppf "
                            +" where fu.employee_id = ppf.person_id(+) and ";
                    if(searchRightName.length()>0){
                        sql += useRightCertain;
                    }
                    sql+=   " fu.user_id"
                            +" in(select user_id from qmenu_titlebar_users where navid = "
                            + toSqlNumber(request.getParameter("key_id")) + ")"
                            +" order by fu.user_name";
                    UserRole userrole = new UserRole();
                    ArrayList assignedlist = (ArrayList) userrole.getUserRoleList(sql, nBeginRow, nPageSize, WayRight);
                    request.setAttribute("pagination",userrole.getStrPagination());

                    System.out.println(sql);
                    sql =   "select fu.user_id,fu.user_name,ppf.last_name "
                            +" from fnd_user fu,per_people_f ppf where fu.employee_id = ppf.person_id(+) and ";
                    if(searchLeftName.length()>0){
                        sql += useLeftCertain;
                    }
                    sql +=  " fu.user_id  "
                          +" not in(select user_id from qmenu_titlebar_users where navid = "
                          + toSqlNumber(request.getParameter("key_id")) + ")"
                          +" order by fu.user_name";
                    ArrayList unassignedlist = (ArrayList) userrole.getUserRoleList(sql, nBeginRow, nPageSize, WayLeft);
                    log.info(sql);

                    request.setAttribute("unpagination",userrole.getStrPagination());
                    request.setAttribute("assignedlist", assignedlist);
                    request.setAttribute("unassignedlist", unassignedlist);
                }
            } else if (para.equalsIgnoreCase("3")) {
                // Level 3 matches on menuid. Any level other than 0 to 3 runs no query and
                // forwards without setting list or pagination attributes.
                if (userOrRole.equals("2")) {
//responsibility
                    ResponsibilityList respList = new ResponsibilityList();
                    String sql = "select responsibility_key,responsibility_name "
                            +" from fnd_responsibility_vl "
                            +" where";
                    if(searchRightName.length()>0){
                        sql +=  useRightCertain;
                    }
                    sql +=   " responsibility_key "
                            +" in(select resp_key "
                            +" from qmenu_titlebar_roles where menuid = "
                            + toSqlNumber(request.getParameter("key_id")) + ")"
                            +" order by responsibility_name";
                    ResponsibilityList assignedlist = respList.getRespListBySql(sql, nBeginRow,nPageSize,WayRight);
                    request.setAttribute("pagination",respList.getStrPagination());

                    sql = "select responsibility_key,responsibility_name "
                        +" from fnd_responsibility_vl "
                        +" where";
                    if(searchLeftName.length()>0){
                        sql += useLeftCertain;
                    }
                    sql +=   " responsibility_key  "
                            +" not in(select resp_key from qmenu_titlebar_roles where menuid = "
                            + toSqlNumber(request.getParameter("key_id")) + ")"
                            +" order by responsibility_name";
                    ResponsibilityList unassignedlist = respList.getRespListBySql(sql, nBeginRow,nPageSize,WayLeft);

                    request.setAttribute("assignedlist", assignedlist);
                    request.setAttribute("unassignedlist", unassignedlist);
                    request.setAttribute("unpagination",respList.getStrPagination());
                } else {
//user
                   String  sql =   "select fu.user_id,fu.user_name,ppf.last_name "
                        +" from fnd_user "
                        +" fu,per_people_f ppf where fu.employee_id = ppf.person_id(+) and ";
                    if(searchRightName.length()>0){
                        sql +=  useRightCertain;
                    }
                    sql += " fu.user_id "
                        +" in(select user_id  from qmenu_titlebar_users where menuid = "
                        + toSqlNumber(request.getParameter("key_id")) + ")"
                        +" order by fu.user_name";
                    UserRole userrole = new UserRole();
                    ArrayList assignedlist = (ArrayList) userrole.getUserRoleList(sql, nBeginRow, nPageSize, WayRight);
                    request.setAttribute("pagination",userrole.getStrPagination());
                    log.info("right------"+sql);
                    sql =   "select fu.user_id,fu.user_name"
                            +" ,ppf.last_name from fnd_user fu,per_people_f ppf  where fu.employee_id = ppf.person_id(+) and  ";
                    if(searchLeftName.length()>0){
                        sql += useLeftCertain;
                    }
                    sql +=   " fu.user_id  "
                            +" not in(select user_id from qmenu_titlebar_users where menuid = "
                            + toSqlNumber(request.getParameter("key_id")) + ")"
                            +" order by fu.user_name";
                    ArrayList unassignedlist = (ArrayList) userrole.getUserRoleList(sql, nBeginRow, nPageSize,WayLeft);
                    log.info("left--------"+sql);

                    request.setAttribute("unpagination",userrole.getStrPagination());
                    request.setAttribute("assignedlist", assignedlist);
                    request.setAttribute("unassignedlist", unassignedlist);

                }
            }

            // The null check keeps a default page for callers that pass none; both callers shown
            // pass a page.
            if (forwardJsp == null) {
                forward.forward("/admin/assign_user.jsp");
            } else {
                forward.forward(forwardJsp);
            }
        } catch (Exception ex) {
            // Catches parse failures from toSqlNumber as well as query errors; attributes set
            // before the failure remain on the request.
            log.error("execute() Exception", ex);
            forward.exception(ex);
        }
    }

    /**
     * Uses the same paging window as the default path and differs only in the page it forwards to.
     */
    private void onsearch() {
        executesql(getBeginRow(), getPageSize(), "/admin/assign_search.jsp");
    }
}
