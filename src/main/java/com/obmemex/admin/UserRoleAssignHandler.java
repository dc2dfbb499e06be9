/*
 * Grants or revokes menu access for a user or a responsibility, then rebuilds the lists on the
 * assignment page. execute asks genSql for one statement, chosen by the level_id parameter and
 * built by one of the four gen*Sql methods. It runs that statement over the connection kept in
 * conn, which receiveConnection opens and close releases, and then calls initUserRole.
 * initUserRole queries the assigned and unassigned lists for the key_id at that level and stores
 * them, with their pagination text, as request attributes for the JSP. Request text is embedded in
 * the SQL through escape and quote, which double single quotes.
 */
package com.obmemex.admin;

import com.obmemex.action.Handler;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.oa.objects.ResponsibilityList;
import com.obmemex.sql.SQLConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Request parameters come through getParam and request, and the outcome goes through forward; none
 * of these are declared here, so they come from Handler. Each instance holds at most one
 * connection at a time, in conn.
 */
public class UserRoleAssignHandler extends Handler {

	/**
	 * Only receiveConnection sets this and close resets it to null, so a null or closed value
	 * makes the next receiveConnection open a fresh connection.
	 */
	private Connection conn;
	private Log log = LogFactory.getLog(UserRoleAssignHandler.class);

	public UserRoleAssignHandler() {
		conn = null;

	}
	/**
	 * Sets conn to null whether or not closing succeeds. A failed close is only logged, so callers
	 * such as the finally block in execute never see an exception from here.
	 */
	public void close() {
		try {
			if (conn != null && !conn.isClosed()) {
				conn.close();
			}
			conn = null;
		}

		catch (SQLException ex) {

			log.error(" ItemTypeTree.close() Fail .", ex);
			conn = null;
		}
	}

	/**
	 * Runs the statement, then refreshes the lists and forwards to assign_user.jsp. If building,
	 * preparing or running the statement throws, the inner catch rethrows, so initUserRole and
	 * that forward are skipped and the outer catch hands the error to forward.exception.
	 */
	public void execute() {

		try{
			String sql = genSql();
            log.info(sql);
			ResultSet rs = null;
			PreparedStatement ps = null;
			try {
				// Opens the connection only now, after the SQL text has been built, so a failure
				// in getParam or the gen*Sql methods leaves conn untouched.
				receiveConnection();
				ps = conn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY);
                ps.executeQuery();
			} catch (Exception e) {
				log.error(e);
				throw e;
			} finally {
				try {
					if (ps != null)
						ps.close();
				} catch (Exception ex) {
					log.error(ex);
				}

				ps = null;
				close();

			}

		   // Both lists always restart at row 1 with a page size of 10. level_id also picks which
		   // key column initUserRole filters on, so the lists shown match the level that was just
		   // changed.
		   initUserRole(getParam("level_id"),1,10);
		   forward.forward("/admin/assign_user.jsp");
		}
		catch (Exception ex) {
				log.error("execute() Exception", ex);
				forward.exception(ex);
		}

	}


	/**
	 * key_id is a groupid here. The insert adds one row for every menu of every navigator in that
	 * group. The delete matches rows on a single text key built as groupid, colon, navid,
	 * semicolon, menuid. For example, groupid 5, navid 12 and menuid 40 give 5:12;40 on both sides
	 * of the IN.
	 */
	private String genOneLevelSql(){
		String actiontype = getParam("actiontype");
		String groupid = getParam("key_id");
		String user_id = getParam("user_id");
		String userOrRole =getParam("userOrRole");
		String sql="";

		// userOrRole 2 writes to qmenu_titlebar_roles, keyed by resp_key. Any other value writes
		// to qmenu_titlebar_users, keyed by user_id.
		if(userOrRole.equals("2")){
			// actiontype 1 builds an insert and 2 a delete. Any other value leaves sql as the
			// empty string.
			if(actiontype.equalsIgnoreCase("1")){
				// Selected column order for roles is groupid, resp_key, navid, menuid, null.
				// user_id is escaped and wrapped in literal quotes, so a null user_id is stored as
				// the text null.
				sql =new
				StringBuffer().append("insert into qmenu_titlebar_roles select ")
				 .append(quote(groupid)).append(",'")
				 .append(escape(user_id))
				 .append("',a.navid,a.menuid,null ")
				 .append(" from qmenu_navigator_menu a where a.navid in (select navid from qmenu_navigator where groupid=")
				 .append(quote(groupid))
				 .append(")")
                 .toString();
			}
			else
				if(actiontype.equalsIgnoreCase("2"))
			sql =new
				StringBuffer().append("delete from qmenu_titlebar_roles c where c.resp_key= '")
				 .append(escape(user_id))
				 .append("' and concat(concat(concat(concat(c.groupid,':'),c.navid),';'),c.menuid) ")
				 .append("in (select concat(concat(concat(concat(")
				 .append(quote(groupid))
				 .append(",':'),a.navid),';'),a.menuid) ")
				 .append(" from qmenu_navigator_menu a where a.navid in (select navid from qmenu_navigator where groupid=")
				 .append(quote(groupid))
				 .append("))")
		         .toString();
			}
		else{
			// Selected column order for users is groupid, navid, menuid, user_id, null, which
			// differs from the roles insert. Here user_id goes through quote, so null becomes SQL
			// NULL.
			if(actiontype.equalsIgnoreCase("1")){
				sql =new
				StringBuffer().append("insert into qmenu_titlebar_users select ")
				 .append(quote(groupid))
				 .append(",a.navid,a.menuid,")
				 .append(quote(user_id))
				 .append(",null ")
				 .append(" from qmenu_navigator_menu a where a.navid in (select navid from qmenu_navigator where groupid=")
				 .append(quote(groupid))
				 .append(")")
                 .toString();
			}
			else
				if(actiontype.equalsIgnoreCase("2"))
			sql =new
				StringBuffer().append("delete from qmenu_titlebar_users c where c.user_id= ")
				 .append(quote(user_id))
				 .append(" and concat(concat(concat(concat(c.groupid,':'),c.navid),';'),c.menuid) ")
				 .append("in (select concat(concat(concat(concat(")
				 .append(quote(groupid))
				 .append(",':'),a.navid),';'),a.menuid) ")
				 .append(" from qmenu_navigator_menu a where a.navid in (select navid from qmenu_navigator where groupid=")
				 .append(quote(groupid))
				 .append("))")
		         .toString();
		}
		return sql;
	}

	/**
	 * Compares with exact equals, so values like 01 or " 1" match no branch. Any value other than
	 * 0 to 3 yields the empty string. A null level_id would throw here, before any connection is
	 * opened.
	 */
	private String genSql() {
		String level_id = getParam("level_id");

		if (level_id.equals("0"))
		{
			return genZroeLevelSql();
		}

		if (level_id.equals("1"))
		{
			return genOneLevelSql();
		}

		if (level_id.equals("2"))
		{
			return genTwoLevelSql();
		}
		if (level_id.equals("3"))
		{
			return genThreeLevelSql();
		}

		return "";
	}

	/**
	 * key_id is a menuid. The join gives one row for each navigator that contains that menu, and
	 * takes groupid from that navigator's qmenu_navigator row. So a menu that sits under two
	 * navigators is granted or revoked under both group and navigator pairs.
	 */
	private String  genThreeLevelSql(){
		String actiontype = getParam("actiontype");
		String menuid = getParam("key_id");
		String user_id = getParam("user_id");
		String userOrRole =getParam("userOrRole");
		String sql="";

		if(userOrRole.equals("2")){
			if(actiontype.equalsIgnoreCase("1")){
				sql =new
				StringBuffer().append("insert into qmenu_titlebar_roles select b.groupid,'")
				 .append(escape(user_id))
				 .append("',a.navid,a.menuid,null ")
				 .append(" from qmenu_navigator_menu a inner join qmenu_navigator b on a.menuid= ")
				 .append(quote(menuid))
				 .append(" and a.navid=b.navid")
                 .toString();
			}
			else
				if(actiontype.equalsIgnoreCase("2"))
			sql =new
				StringBuffer().append("delete from qmenu_titlebar_roles c where c.resp_key= '")
				 .append(escape(user_id))
				 .append("' and concat(concat(concat(concat(c.groupid,':'),c.navid),';'),c.menuid) ")
				 .append("in (select concat(concat(concat(concat(b.groupid,':'),a.navid),';'),a.menuid) ")
				 .append(" from qmenu_navigator_menu a inner join qmenu_navigator b on a.menuid= ")
				 .append(quote(menuid))
				 .append(" and a.navid=b.navid)")
		         .toString();
		}
		else{
			if(actiontype.equalsIgnoreCase("1")){
				sql =new
				StringBuffer().append("insert into qmenu_titlebar_users select b.groupid,a.navid,a.menuid,")
				 .append(quote(user_id))
				 .append(",null ")
				 .append(" from qmenu_navigator_menu a inner join qmenu_navigator b on a.menuid= ")
				 .append(quote(menuid))
				 .append(" and a.navid=b.navid")
                 .toString();
			}
			else
				if(actiontype.equalsIgnoreCase("2"))
			sql =new
				StringBuffer().append("delete from qmenu_titlebar_users c where c.user_id= ")
				 .append(quote(user_id))
				 .append(" and concat(concat(concat(concat(c.groupid,':'),c.navid),';'),c.menuid) ")
				 .append("in (select concat(concat(concat(concat(b.groupid,':'),a.navid),';'),a.menuid) ")
				 .append(" from qmenu_navigator_menu a inner join qmenu_navigator b on a.menuid= ")
				 .append(quote(menuid))
				 .append(" and a.navid=b.navid)")
		         .toString();
		}
		// Returns the empty string when actiontype is neither 1 nor 2.
		return sql;
	}

	/**
	 * key_id is a navid. The join keeps every menu of that single navigator and supplies its
	 * groupid from qmenu_navigator, so both insert and delete cover all menus of the navigator
	 * together.
	 */
	private String genTwoLevelSql(){
		String actiontype = getParam("actiontype");
		String navid = getParam("key_id");
		String user_id = getParam("user_id");
		String userOrRole =getParam("userOrRole");
		String sql="";

		if(userOrRole.equals("2")){
			if(actiontype.equalsIgnoreCase("1")){
				sql =new
				StringBuffer().append("insert into qmenu_titlebar_roles select b.groupid,'")
				 .append(escape(user_id))
				 .append("',a.navid,a.menuid,null ")
				 .append(" from qmenu_navigator_menu a inner join qmenu_navigator b on a.navid= ")
				 .append(quote(navid))
				 .append(" and a.navid=b.navid")
                 .toString();
			}
			else
				if(actiontype.equalsIgnoreCase("2"))
			sql =new
				StringBuffer().append("delete from qmenu_titlebar_roles c where c.resp_key= '")
				 .append(escape(user_id))
				 .append("' and concat(concat(concat(concat(c.groupid,':'),c.navid),';'),c.menuid) ")
				 .append("in (select concat(concat(concat(concat(b.groupid,':'),a.navid),';'),a.menuid) ")
				 .append(" from qmenu_navigator_menu a inner join qmenu_navigator b on a.navid= ")
				 .append(quote(navid))
				 .append(" and a.navid=b.navid)")
		         .toString();
		}
		else{
			if(actiontype.equalsIgnoreCase("1")){
				sql =new
				StringBuffer().append("insert into qmenu_titlebar_users select b.groupid,a.navid,a.menuid,")
				 .append(quote(user_id))
				 .append(",null ")
				 .append(" from qmenu_navigator_menu a inner join qmenu_navigator b on a.navid= ")
				 .append(quote(navid))
				 .append(" and a.navid=b.navid")
                 .toString();
			}
			else
				if(actiontype.equalsIgnoreCase("2"))
			sql =new
				StringBuffer().append("delete from qmenu_titlebar_users c where c.user_id= ")
				 .append(quote(user_id))
				 .append(" and concat(concat(concat(concat(c.groupid,':'),c.navid),';'),c.menuid) ")
				 .append("in (select concat(concat(concat(concat(b.groupid,':'),a.navid),';'),a.menuid) ")
				 .append(" from qmenu_navigator_menu a inner join qmenu_navigator b on a.navid= ")
				 .append(quote(navid))
				 .append(" and a.navid=b.navid)")
		         .toString();
		}
		// Returns the empty string when actiontype is neither 1 nor 2.
		return sql;
	}

	/**
	 * Creates a new top-level titlebar group rather than an assignment. The groupid comes from
	 * QMENU_TITLEBAR_S.nextval, selected from dual so that INSERT ... SELECT can use it.
	 */
	private String genZroeLevelSql() {
		String name = getParam("name");
		String sequence = getParam("sequence");
		String stdimgfile = getParam("stdimgfile");
		String enabled_flag = getParam("enabledflag");

		// All four values, including sequence, are written as quoted string literals. A missing
		// parameter becomes the text null because escape returns that word inside the surrounding
		// quotes.
		String sql = new StringBuffer().append( "insert into qmenu_titlebar (groupid,name,sequence,enabled_flag,stdimgfile) select QMENU_TITLEBAR_S.nextval ,'")
				.append(escape(name)).append("','").append(escape(sequence)).append("','")
				.append(escape(enabled_flag)).append("','").append(escape(stdimgfile))
				.append("' from dual").toString();

		return sql;
	}

	/**
	 * para is the level_id string. nBeginRow and nPageSize are passed unchanged to every list
	 * query. Right-side lists hold entries already linked to key_id, and left-side lists hold the
	 * rest.
	 */
	private void initUserRole(String para,int nBeginRow,int nPageSize)
	{
		// Passed alongside each query so the list loaders know which side, left or right, the rows
		// belong to.
		final String WayLeft = "1";
		final String WayRight = "2";
		String userOrRole = getParam("userOrRole");
		// Stored before any query runs, so the JSP gets this attribute even when loading the lists
		// fails.
		request.setAttribute("userOrRole",userOrRole);//1 user, 2 responsibility
		String searchLeftName = "";
		String searchRightName = "";
		String useLeftCertain ="";
		String useRightCertain = "";
		// Conversion errors are swallowed. If the first call throws, both names stay empty; if
		// only the second throws, just searchRightName stays empty. An empty name later means no
		// name filter is added.
		try {

		    // The left name is read with request.getParameter and the right name with getParam.
		    searchLeftName = OAPubFunc.convToGBK(request.getParameter("searchLeftName"));
		    searchRightName = OAPubFunc.convToGBK(getParam("searchRightName"));
		}
		catch (Exception e) {
		}
		request.setAttribute("searchLeftName",searchLeftName);
		request.setAttribute("searchRightName",searchRightName);
		// The text is uppercased and matched against either the uppercased login name or the last
		// name. No wildcards are added, so the search text "smi" yields like'SMI' and matches only
		// an exact SMI unless the user typed % or _.
		useLeftCertain = new StringBuffer().append(" (UPPER(fu.user_name) like'")
                .append(escape(searchLeftName.toUpperCase()))
                .append("' or UPPER(ppf.last_name) like'")
                .append(escape(searchLeftName.toUpperCase()))
                .append("') and")
                .toString();
		useRightCertain = new StringBuffer().append(" (UPPER(fu.user_name) like'")
                .append(escape(searchRightName.toUpperCase()))
                .append("'or UPPER(ppf.last_name) like'")
                .append(escape(searchRightName.toUpperCase()))
                .append("') and")
                .toString();
		// For responsibilities, both filters are replaced by a single match on
		// responsibility_name. The user-name filters built above are then never used.
		if(userOrRole.equals("2")){
		//this is for responsibility list
			useLeftCertain = new StringBuffer().append(" UPPER(responsibility_name) like'")
                .append(escape(searchLeftName.toUpperCase()))
                .append("' and")
                .toString();
			useRightCertain = new StringBuffer().append(" UPPER(responsibility_name) like'")
                .append(escape(searchRightName.toUpperCase()))
                .append("' and")
                .toString();

		}

		try {
		// Level 0 has no assignment lists, so it only forwards to the group editing page.
		if (para.equalsIgnoreCase("0")){
			forward.forward("/admin/menu_edit_zero.jsp");

		} else  if (para.equalsIgnoreCase("1")){

			if(userOrRole.equals("2")){  //this is for responsibility list
				ResponsibilityList respList = new ResponsibilityList();
				String sql = "select responsibility_key,responsibility_name  from fnd_responsibility_vl  where ";
				// The filter ends in "and" and is inserted only for non-empty search text.
				// Otherwise the "where" is followed directly by the key_id condition.
				if(searchRightName.length()>0){
					sql =new StringBuffer().append(sql).append(useRightCertain).toString();
				}
				// At level 1 the assigned responsibilities are those with any qmenu_titlebar_roles
				// row for the groupid given in key_id.
				sql = new StringBuffer().append(sql).append(" responsibility_key  in(select resp_key from qmenu_titlebar_roles where groupid = ").
		    	        append( quote(request.getParameter("key_id"))).append(")").
		    	        append(" order by responsibility_name").toString();

		        // respList is reused for both queries, so getStrPagination must be read right
		        // after each call. Otherwise the right-side pagination would be lost.
		        ResponsibilityList assignedlist = respList.getRespListBySql(sql,nBeginRow,nPageSize,WayRight);
		        request.setAttribute("pagination", respList.getStrPagination());

		        sql = "select responsibility_key,responsibility_name  from fnd_responsibility_vl  where ";
				if(searchLeftName.length()>0){
					sql =new StringBuffer().append(sql).append(useLeftCertain).toString();
				}
				// NOT IN on the same subquery gives the complement of the right-side list, so each
				// responsibility appears on exactly one side when no name filter is applied.
				sql = new StringBuffer().append(sql).append(" responsibility_key   not in(select resp_key from qmenu_titlebar_roles where groupid = ").
					append(quote(request.getParameter("key_id"))).append(")").append(" order by responsibility_name").toString();

                ResponsibilityList unassignedlist = respList.getRespListBySql(sql,nBeginRow,nPageSize,WayLeft);
                request.setAttribute("unpagination", respList.getStrPagination());
	            request.setAttribute("assignedlist",assignedlist);
	            request.setAttribute("unassignedlist", unassignedlist);

			}else{//for user

				// The (+) outer join keeps users that have no per_people_f row. For them last_name
				// is null, and the last-name part of the search filter cannot match.
				String sql="select fu.user_id,fu.user_name,ppf.last_name from fnd_user fu,per_people_f ppf "+
					       "where fu.employee_id = ppf.person_id(+) and ";
				if(searchRightName.length()>0){
					sql =new StringBuffer().append(sql).append(useRightCertain).toString();
				}
				sql = new StringBuffer().append(sql).append( " fu.user_id  in(select user_id  from qmenu_titlebar_users where groupid = ").
		    	        append( quote(request.getParameter("key_id"))).append(")").
		    	        append(" order by fu.user_name").toString();
		    	// One UserRole object serves both lists. Its pagination text is copied to a
		    	// request attribute after each getUserRoleList call, before the next call replaces
		    	// it.
		    	UserRole userrole = new UserRole();
		    	ArrayList assignedlist = (ArrayList)userrole.getUserRoleList(sql, nBeginRow, nPageSize, WayRight);

		    	log.info(userrole.getStrPagination());
				request.setAttribute("pagination", userrole.getStrPagination());

				log.info(new StringBuffer().append("ppf.last_name=").append(sql).toString());
				//for left list
				sql = "select fu.user_id,fu.user_name,ppf.last_name from fnd_user fu,per_people_f ppf "+
					       "where fu.employee_id = ppf.person_id(+) and ";
				if(searchLeftName.length()>0){
					sql =new StringBuffer().append(sql).append(useLeftCertain).toString();
				}
	            // Users not linked to the group in qmenu_titlebar_users are listed on the left,
	            // with the optional left-name filter applied.
	            sql = new StringBuffer().append(sql).append(" fu.user_id  not in(select user_id from qmenu_titlebar_users where groupid = ").
            	        append( quote(request.getParameter("key_id"))).append(")").append(" order by fu.user_name").toString();

	            ArrayList unassignedlist = (ArrayList)userrole.getUserRoleList(sql, nBeginRow, nPageSize, WayLeft);
	            request.setAttribute("unpagination", userrole.getStrPagination());
	            log.info(sql);
	            request.setAttribute("assignedlist",assignedlist);
	            request.setAttribute("unassignedlist", unassignedlist);


	}

		} else  if (para.equalsIgnoreCase("2")){
			// Level 2 repeats the level 1 queries but matches qmenu_titlebar_roles on navid
			// instead of groupid.
			if(userOrRole.equals("2")){  //this is for responsibility list
				ResponsibilityList respList = new ResponsibilityList();
				String sql = "select responsibility_key,responsibility_name  from fnd_responsibility_vl  where";

				if(searchRightName.length()>0){
					sql =new StringBuffer().append(sql).append(useRightCertain).toString();
				}
				sql = new StringBuffer().append(sql).append(" responsibility_key  in(select resp_key from qmenu_titlebar_roles where navid = ").
		    	        append( quote(request.getParameter("key_id"))).append(")").
		    	        append(" order by responsibility_name").toString();

		        ResponsibilityList assignedlist = respList.getRespListBySql(sql,nBeginRow,nPageSize,WayRight);
		        request.setAttribute("pagination", respList.getStrPagination());

		        //for left list
		        sql = "select responsibility_key,responsibility_name  from fnd_responsibility_vl  where ";
				if(searchLeftName.length()>0){
					sql =new StringBuffer().append(sql).append(useLeftCertain).toString();
				}

				sql = new StringBuffer().append(sql).append(" responsibility_key   not in(select resp_key from qmenu_titlebar_roles where navid = ").
					append(quote(request.getParameter("key_id"))).append(")").append(" order by responsibility_name").toString();

                // unpagination is set a few lines later than in level 1, but still after this
                // second call, so it carries this query's pagination.
                ResponsibilityList unassignedlist = respList.getRespListBySql(sql,nBeginRow,nPageSize,WayLeft);

	            request.setAttribute("assignedlist",assignedlist);
	            request.setAttribute("unassignedlist", unassignedlist);
	            request.setAttribute("unpagination", respList.getStrPagination());
	}else{
			// Level 2 user lists filter qmenu_titlebar_users by navid.
			String sql = "select fu.user_id,fu.user_name,ppf.last_name  from fnd_user fu,per_people_f ppf  "+
					"where fu.employee_id = ppf.person_id(+) and ";
				if(searchRightName.length()>0){
					sql =new StringBuffer().append(sql).append(useRightCertain).toString();
				}
				  sql = new StringBuffer().append(sql).append(" fu.user_id in(select user_id from qmenu_titlebar_users where navid = ").
		    	        append( quote(request.getParameter("key_id"))).append(")").
		    	        append(" order by fu.user_name").toString();
		    	 // Created after the first query is built and reused for the left list below, so
		    	 // the pagination must be read in step with each call.
		    	 UserRole userrole = new UserRole();
		    	 ArrayList assignedlist = (ArrayList)userrole.getUserRoleList(sql, nBeginRow, nPageSize,WayRight);
		    	 request.setAttribute("pagination", userrole.getStrPagination());
		    	 System.out.println(sql);
		    	 //this is for left
		         sql = "select fu.user_id,fu.user_name,ppf.last_name  from fnd_user fu,per_people_f ppf where fu.employee_id = ppf.person_id(+) and ";
				if(searchLeftName.length()>0){
					sql =new StringBuffer().append(sql).append(useLeftCertain).toString();
				}
				 sql = new StringBuffer().append(sql).append(" fu.user_id   not in(select user_id from qmenu_titlebar_users where navid = ").
	    	        append( quote(request.getParameter("key_id"))).append(")").append(" order by fu.user_name").toString(); //for left

	            ArrayList unassignedlist = (ArrayList)userrole.getUserRoleList(sql, nBeginRow, nPageSize,WayLeft);
	            log.info(sql);
	            request.setAttribute("unpagination", userrole.getStrPagination());
	     request.setAttribute("assignedlist",assignedlist);
	     request.setAttribute("unassignedlist", unassignedlist);
 }

		} else  if (para.equalsIgnoreCase("3")){
			// Level 3 matches role rows by menuid.
			if(userOrRole.equals("2")){  //this is for responsibility list
			ResponsibilityList respList = new ResponsibilityList();
			String sql = "select responsibility_key,responsibility_name  from fnd_responsibility_vl  where";
			if(searchRightName.length()>0){
				sql =new StringBuffer().append(sql).append(useRightCertain).toString();
			}

			sql = new StringBuffer().append(sql).append(" responsibility_key  in(select resp_key  from qmenu_titlebar_roles where menuid = ").
	    	        append( quote(request.getParameter("key_id"))).append(")").
	    	        append(" order by responsibility_name").toString();

	        ResponsibilityList assignedlist = respList.getRespListBySql(sql,nBeginRow,nPageSize,WayRight);
	        request.setAttribute("pagination", respList.getStrPagination());

	        sql = "select responsibility_key,responsibility_name  from fnd_responsibility_vl  where";
			if(searchLeftName.length()>0){
				sql =new StringBuffer().append(sql).append(useLeftCertain).toString();
			}
			sql = new StringBuffer().append(sql).append(" responsibility_key   not in(select resp_key from qmenu_titlebar_roles where menuid = ").
				append(quote(request.getParameter("key_id"))).append(")").append(" order by responsibility_name").toString();

            ResponsibilityList unassignedlist = respList.getRespListBySql(sql,nBeginRow,nPageSize,WayLeft);
            request.setAttribute("assignedlist",assignedlist);
            request.setAttribute("unassignedlist", unassignedlist);
            request.setAttribute("unpagination", respList.getStrPagination());

	}else{

		// Level 3 user lists filter qmenu_titlebar_users by menuid. Both lists share one UserRole,
		// as in the other levels.
		String sql = "select fu.user_id,fu.user_name,ppf.last_name  from fnd_user  fu,per_people_f ppf " +
				"where fu.employee_id = ppf.person_id(+) and ";
			if(searchRightName.length()>0){
				sql =new StringBuffer().append(sql).append(useRightCertain).toString();
			}
			  sql = new StringBuffer().append(sql).append(" fu.user_id  in(select user_id  from qmenu_titlebar_users where menuid = ").
	    	        append( quote(request.getParameter("key_id"))).append(")").
	    	        append(" order by fu.user_name").toString();

	    	 UserRole userrole = new UserRole();
	    	 ArrayList assignedlist = (ArrayList)userrole.getUserRoleList(sql, nBeginRow, nPageSize,WayRight);
	    	 request.setAttribute("pagination", userrole.getStrPagination());
	    	 log.info(new StringBuffer().append("right------").append(sql).toString());
	    	 //this is for left
	         sql = "select fu.user_id,fu.user_name ,ppf.last_name from fnd_user fu,per_people_f ppf  where fu.employee_id = ppf.person_id(+) and  ";
			if(searchLeftName.length()>0){
				sql =new StringBuffer().append(sql).append(useLeftCertain).toString();
			}
			 sql = new StringBuffer().append(sql).append(" fu.user_id   not in(select user_id from qmenu_titlebar_users where menuid = ").
    	        append( quote(request.getParameter("key_id"))).append(")").append(" order by fu.user_name").toString(); //for left

            ArrayList unassignedlist = (ArrayList)userrole.getUserRoleList(sql, nBeginRow, nPageSize,WayLeft);
            log.info(new StringBuffer().append("left--------").append(sql).toString());
            // Read after the left-side call, so unpagination reflects the unassigned list.
            request.setAttribute("unpagination", userrole.getStrPagination());


     request.setAttribute("assignedlist",assignedlist);
     request.setAttribute("unassignedlist", unassignedlist);
}
		}
		}catch (Exception ex) {
			// Errors while loading the lists are handled here rather than rethrown, so execute
			// carries on to its own forward afterwards.
			log.error("execute() Exception", ex);
			forward.exception(ex);
	}
		}
	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal; for example
	 * O'Brien becomes O''Brien. Null becomes the four letters null, with no quotes added.
	 */
	private static String escape(String value) {
		return value == null ? "null" : value.replace("'", "''");
	}

	/**
	 * Wraps the escaped value in single quotes; for example O'Brien becomes 'O''Brien'. Null
	 * returns bare null, which SQL reads as NULL rather than as text.
	 */
	private static String quote(String value) {
		return value == null ? "null" : new StringBuffer().append('\'').append(escape(value)).append('\'').toString();
	}

	/**
	 * Reuses conn when it is still open, so a second call within one execute does not open another
	 * connection. conn is cleared before create, so if create throws, conn stays null and close
	 * has nothing to release.
	 */
	private void receiveConnection() throws Exception {
		if (conn == null || conn.isClosed()) {
			SQLConnection dbc = new SQLConnection();
			conn = null;
			conn = dbc.create();

		}
	}
}
