/*
 * Builds a flat, four-level menu tree from database tables: one root node, then title-bar groups,
 * then navigators, then menu entries, each as a MenuTreeBean whose upperId names its parent's id.
 * getTreeList runs the root count query and then getTitlebar, getNavigator and getNavigatorMenu in
 * that order, all appending to one list, so every parent comes before its children. Each query
 * method gets the shared conn through receiveConnection and releases it through close in its
 * finally block, so no connection outlives a single query. In the three level queries, userorrole
 * "1" filters by user grants, "2" by role grants, and any other value returns every row.
 */
package com.obmemex.tree;

import com.obmemex.sql.SQLConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MenuTree implements TreeDao {

    /**
     * Shared by all query methods and held only for one query: receiveConnection opens it when it
     * is null or closed, and close sets it back to null.
     */
    private Connection conn;
    /**
     * Id of the synthetic root node and the upperId of every title-bar group, so groups hang
     * directly under the root.
     */
    public final static String ROOT_PARENT_ID = "0";
    private Log log = LogFactory.getLog(MenuTree.class);

    public MenuTree(){
        this.conn = null;
    }

    public long childNodeNum(int upperNodeID) throws Exception{
        long i = 0;
        return i;
    }

    /**
     * Closes conn if it is open and sets it to null even when closing throws, so the next
     * receiveConnection starts from a fresh connection; the finally block of every query method
     * ends here.
     */
    public void close(){
        try{
            if( (this.conn != null) && (!this.conn.isClosed())){
                this.conn.close();
            }
            this.conn = null;
        }
        catch(SQLException e){
            log.error(" ItemTypeTree.close() Fail .",e);
            this.conn = null;
        }
    }

    public long getChildNodeNum(String upperNodeID) throws Exception{
        long i = 0;
        return i;
    }

    /**
     * Unfiltered variant: the empty userorrole selects the branch with no placeholders, so the
     * empty key_id is never bound.
     */
    private void getNavigator(List rltList,boolean lock){
        getNavigator(rltList,"","",lock);
    }

    /**
     * Appends one node per navigator row in navigator sequence order; lock true keeps navigators
     * with no menu entries, lock false keeps only navids listed in qmenu_navigator_menu.
     * userorrole must not be null because equals is called on it. Any SQL or mapping error is
     * logged, the method returns normally, and rltList keeps the rows added before the failure.
     */
    private void getNavigator(List rltList,String userorrole,String key_id,boolean lock){
        String sql = "";
        // User branch: a navigator is kept when its (groupid, navid) pair, joined as e.g. "3:12",
        // is in the user's grants; rowcount counts this navigator's menu entries whose menuid the
        // user was granted. bindKey fills both placeholders with key_id.
        if(userorrole.equals("1")){
          if(lock){
            sql = new StringBuffer()
                  .append("select t.groupid,t.navid,t.name ")
                  .append(",(select count(*) from qmenu_navigator_menu where navid=t.navid and menuid in (select menuid from qmenu_titlebar_users where user_id=")
                  .append("?")
                  .append("))  rowcount")
                  .append(" from qmenu_navigator t ")
                  .append(" where concat(concat(t.groupid,':'),t.navid) in")
                  .append(" (select concat(concat(tt.groupid,':'),tt.navid) from qmenu_titlebar_users tt where tt.user_id=")
                  .append("?")
                  .append(") ")
                  .append(" order by t.sequence ").toString();
          }else{
            sql = new StringBuffer()
                .append("select t.groupid,t.navid,t.name ")
                .append(",(select count(*) from qmenu_navigator_menu where navid=t.navid and menuid in (select menuid from qmenu_titlebar_users where user_id=")
                .append("?")
                .append("))  rowcount")
                .append(" from qmenu_navigator t ")
                .append(" where concat(concat(t.groupid,':'),t.navid) in")
                .append(" (select concat(concat(tt.groupid,':'),tt.navid) from qmenu_titlebar_users tt where tt.user_id=")
                .append("?")
                .append(") ")
                .append(" and t.navid in (select navid from qmenu_navigator_menu) ")
                .append(" order by t.sequence ").toString();
          }
        }else if(userorrole.equals("2")){
          // Role branch: the same two queries as the user branch, with grants read from
          // qmenu_titlebar_roles by resp_key.
          if(lock){
             sql = new StringBuffer()
                 .append("select t.groupid,t.navid,t.name ")
                 .append(",(select count(*) from qmenu_navigator_menu where navid=t.navid and menuid in (select menuid from qmenu_titlebar_roles where resp_key=")
                 .append("?")
                 .append("))  rowcount")
                 .append(" from qmenu_navigator t ")
                 .append(" where concat(concat(t.groupid,':'),t.navid) in")
                 .append(" (select concat(concat(tt.groupid,':'),tt.navid) from qmenu_titlebar_roles tt where tt.resp_key=")
                 .append("?")
                 .append(") ")
                 .append(" order by t.sequence ").toString();
          }else{
             sql = new StringBuffer()
                 .append("select t.groupid,t.navid,t.name ")
                 .append(",(select count(*) from qmenu_navigator_menu where navid=t.navid and menuid in (select menuid from qmenu_titlebar_roles where resp_key=")
                 .append("?")
                 .append("))  rowcount")
                 .append(" from qmenu_navigator t ")
                 .append(" where concat(concat(t.groupid,':'),t.navid) in")
                 .append(" (select concat(concat(tt.groupid,':'),tt.navid) from qmenu_titlebar_roles tt where tt.resp_key=")
                 .append("?")
                 .append(") ")
                 .append(" and t.navid in (select navid from qmenu_navigator_menu)")
                 .append(" order by t.sequence ").toString();
          }
        }else{
          // No permission filter and no placeholders; rowcount counts every menu entry of the
          // navigator.
          if(lock){
            sql = "select t.groupid,t.navid,t.name ,(select count(*) from qmenu_navigator_menu where navid=t.navid) rowcount from qmenu_navigator t  order by t.sequence ";
          }else{
            sql = "select t.groupid,t.navid,t.name ,(select count(*) from qmenu_navigator_menu where navid=t.navid) rowcount  from qmenu_navigator t  where t.navid in (select navid from qmenu_navigator_menu )  order by t.sequence ";
          }
        }
        // Logs the SQL with its '?' placeholders, not the bound key.
        log.info(new StringBuffer().append("-----------getNavigator-----------").append(sql).toString());
        ResultSet rs=null;
        MenuTreeBean treeBean = null;

        PreparedStatement ps=null;
        try{
          this.receiveConnection();
          ps=conn.prepareStatement(sql,
              ResultSet.TYPE_SCROLL_INSENSITIVE,
              ResultSet.CONCUR_READ_ONLY);
          bindKey(ps,sql,key_id);
          rs=ps.executeQuery();

          while(rs.next()){
                treeBean = new MenuTreeBean();
                // Navigator node: id is navid plus "b" and upperId is groupid plus "a", so navid
                // 12 in group 3 becomes "12b" under group node "3a". The suffixes keep group,
                // navigator and plain menu ids apart when their numbers coincide. Column 4,
                // rowcount, goes into linkedCode as text and into childNum as an int.
                treeBean.setId(new StringBuffer().append(rs.getString(2)).append("b").toString());
                treeBean.setName(rs.getString(3));
                treeBean.setCode(rs.getString(2));
                // groupid is read as an int here, so a SQL NULL becomes 0 and gives "0a".
                treeBean.setUpperId(new StringBuffer().append(rs.getInt(1)).append("a").toString());
                treeBean.setLinkedCode(rs.getString(4));
                treeBean.setChildNum(rs.getInt(4));
                rltList.add(treeBean);
          }

        }
        catch(Exception e)
        {  log.error(e); }
        finally{
          // Result set and statement are closed before close() releases the connection; a failure
          // closing them is only logged, and the connection is still released.
          try{
            if(rs!=null){rs.close();}
            if(ps!=null){ps.close();}
          }
          catch(Exception e)
          { log.error(e);}
          rs=null;
          ps=null;
          close();
        }
    }

    /**
     * Unfiltered variant used by the lock-based getTreeList; reads every menu entry.
     */
    private void getNavigatorMenu(List rltList){
        getNavigatorMenu(rltList,"","");
    }

    /**
     * Appends one leaf node per menu entry in sequence order. The user and role branches keep an
     * entry only when its (navid, menuid) pair, e.g. "12:40", is granted, so a menu granted under
     * one navigator is not shown under another. Errors are logged and the partial list is kept.
     */
    private void getNavigatorMenu(List rltList,String userorrole,String key_id){
        String sql = "";
        if(userorrole.equals("1")){
          sql = new StringBuffer()
                .append("select menuid,navid,name from ")
                .append("qmenu_navigator_menu where ")
                .append("concat(concat(navid,':'),menuid) ")
                .append(" in (select concat(concat(navid,':'),menuid) from qmenu_titlebar_users ")
                .append(" where user_id=")
                .append("?")
                .append(" )")
                .append(" order by sequence ").toString();
        }else if(userorrole.equals("2")){
          sql = new StringBuffer()
                .append("select menuid,navid,name from ")
                .append("qmenu_navigator_menu where ")
                .append("concat(concat(navid,':'),menuid) ")
                .append(" in (select concat(concat(navid,':'),menuid) from qmenu_titlebar_roles ")
                .append(" where resp_key=")
                .append("?")
                .append(" )")
                .append(" order by sequence ").toString();
        }else{
          sql="select menuid,navid,name from qmenu_navigator_menu  order by sequence ";
        }
        log.info(new StringBuffer().append("-----------getNavigatorMenu-----------").append(sql).toString());
        ResultSet rs=null;
        MenuTreeBean treeBean = null;

        PreparedStatement ps=null;
        try{
            this.receiveConnection();
            ps=conn.prepareStatement(sql,
                ResultSet.TYPE_SCROLL_INSENSITIVE,
                ResultSet.CONCUR_READ_ONLY);
            bindKey(ps,sql,key_id);
            rs=ps.executeQuery();

            while(rs.next())
            {
                  // id and code are the raw menuid and upperId is navid plus "b", so menu 40 under
                  // navigator 12 gets id "40" with parent "12b"; childNum is fixed at 0 and
                  // linkedCode stays unset.
                  treeBean = new MenuTreeBean();
                  treeBean.setId(rs.getString(1));
                  treeBean.setName(rs.getString(3));
                  treeBean.setCode(rs.getString(1));
                  treeBean.setUpperId(new StringBuffer().append(rs.getString(2)).append("b").toString());
                  treeBean.setChildNum(0);
                  rltList.add(treeBean);
            }

        }
        catch(Exception e)
        {  log.error(e); }
        finally{
            try{
              if(rs!=null){rs.close();}
              if(ps!=null){ps.close();}
            }
            catch(Exception e)
            { log.error(e); }
            rs=null;
            ps=null;
            close();
        }

    }

    /**
     * Unfiltered variant: the empty userorrole selects a branch with no placeholders.
     */
    private void getTitlebar(List rltList,boolean lock){
        getTitlebar(rltList,"","",lock);
    }

    /**
     * Appends one group node per qmenu_titlebar row in sequence order. With lock false a group is
     * kept only if sqlcond finds a menu entry under one of its navigators, and rowcount counts
     * only navigators that have menu entries; lock true drops both restrictions. The role branch
     * ignores lock and always applies the lock-false filters.
     */
    private void getTitlebar(List rltList,String userorrole,String key_id,boolean lock){

        String sql = "";
        // True when the outer group t has at least one menu entry across its navigators; appended
        // to the user lock-false and role queries.
        String sqlcond = "(select count(*) from qmenu_navigator_menu where navid in  (select navid from qmenu_navigator where groupid in  (select groupid from qmenu_titlebar where groupid=t.groupid )))>0";
        // User branch: groups come from the user's grants, and rowcount counts the group's
        // navigators whose (groupid, navid) pair, e.g. "3:12", is granted.
        if(userorrole.equals("1")){
            if(lock){
              sql = new StringBuffer()
                    .append("select t.groupid,t.name ")
                    .append(",(select count(*) from qmenu_navigator where groupid=t.groupid and concat(concat(groupid,':'),navid) in (select concat(concat(groupid,':'),navid) from qmenu_titlebar_users where user_id=")
                    .append("?")
                    .append(" )) rowcount")
                    .append(" from qmenu_titlebar t")
                    .append(" where t.groupid in (select groupid from qmenu_titlebar_users where user_id=")
                    .append("?")
                    .append(")")
                    .append(" order by t.sequence ").toString();
             }else{
              sql = new StringBuffer()
                    .append("select t.groupid,t.name ")
                    .append(",(select count(*) from qmenu_navigator where groupid=t.groupid and navid in (select navid from qmenu_navigator_menu) and concat(concat(groupid,':'),navid) in (select concat(concat(groupid,':'),navid) from qmenu_titlebar_users where user_id=")
                    .append("?")
                    .append(" )) rowcount")
                    .append(" from qmenu_titlebar t")
                    .append(" where t.groupid in (select groupid from qmenu_titlebar_users where user_id=")
                    .append("?")
                    .append(")")
                    .append(" and ")
                    .append(sqlcond)
                    .append(" order by t.sequence ").toString();
            }
        }else if(userorrole.equals("2")){
            sql = new StringBuffer()
                  .append("select t.groupid,t.name ")
                  .append(",(select count(*) from qmenu_navigator where groupid=t.groupid and navid in (select navid from qmenu_navigator_menu) and concat(concat(groupid,':'),navid) in (select concat(concat(groupid,':'),navid) from qmenu_titlebar_roles where resp_key=")
                  .append("?")
                  .append(" )) rowcount")
                  .append(" from qmenu_titlebar t")
                  .append(" where t.groupid in (select groupid from qmenu_titlebar_roles where resp_key=")
                  .append("?")
                  .append(")")
                  .append(" and ")
                  .append(sqlcond)
                  .append(" order by t.sequence ").toString();
        }else{
            // No permission filter: lock true counts every navigator of the group; lock false
            // repeats the sqlcond test inline and counts only navigators with menu entries.
            if(lock){
              sql = "select t.groupid,t.name ,(select count(*) from qmenu_navigator where groupid=t.groupid) rowcount from qmenu_titlebar t order by t.sequence ";
             }else{
                  sql = "select t.groupid,t.name ,(select count(*) from qmenu_navigator where groupid=t.groupid and navid in (select navid from qmenu_navigator_menu)) rowcount  from qmenu_titlebar t  ";
                  sql = new StringBuffer().append(sql)
                        .append(" where (select count(*) from qmenu_navigator_menu where navid in  (select navid from qmenu_navigator where groupid in  (select groupid from qmenu_titlebar where groupid=t.groupid )))>0 order by t.sequence")
                        .toString();
             }
        }

        log.info(new StringBuffer().append("-----------getTitlebar-----------").append(sql).toString());
        ResultSet rs = null;
        MenuTreeBean treeBean = null;

        PreparedStatement ps = null;
        try {

            this.receiveConnection();
            ps = conn.prepareStatement(sql,
                                       ResultSet.TYPE_SCROLL_INSENSITIVE,
                                       ResultSet.CONCUR_READ_ONLY);
            bindKey(ps, sql, key_id);
            rs = ps.executeQuery();

            while (rs.next()) {
                treeBean = new MenuTreeBean();
                // Group node: id is groupid plus "a" and upperId is ROOT_PARENT_ID, so group 3
                // becomes "3a" under "0". Column 3, the navigator count, goes into linkedCode and
                // childNum.
                treeBean.setId(new StringBuffer().append(rs.getString(1)).append("a").toString());
                treeBean.setName(rs.getString(2));
                treeBean.setCode(rs.getString(1));
                treeBean.setUpperId(ROOT_PARENT_ID);
                treeBean.setLinkedCode(rs.getString(3));
                treeBean.setChildNum(rs.getInt(3));
                rltList.add(treeBean);
            }

        } catch (Exception e) {
            log.error(e);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (Exception e) {
                log.error(e);
            }
            rs = null;
            ps = null;
            close();
        }

    }

    /**
     * Builds the permission-filtered tree with lock false: the root node, then groups, navigators
     * and menus. userorrole "2" counts groups granted to the role and any other value counts
     * groups granted to the user, while the level queries use their unfiltered branches for values
     * other than "1" and "2". Failed queries leave a shorter list; the result is never null.
     */
    public List getTreeList(String root_parent_id,String userorrole,String key_id) {
        MenuTreeBean treeBean = new MenuTreeBean();
        List treelist = new ArrayList();
        String sql = "";
        if(userorrole.equals("2")){
             sql = new StringBuffer()
                  .append("select count(*) from qmenu_titlebar where groupid  in")
                  .append("(select groupid from qmenu_titlebar_roles where resp_key=")
                  .append("?")
                  .append(")").toString();
        }else{
             sql = new StringBuffer()
                  .append("select count(*) from qmenu_titlebar where groupid  in")
                  .append("(select groupid from qmenu_titlebar_users where user_id=")
                  .append("?")
                  .append(")").toString();
        }

        ResultSet rs = null;

        PreparedStatement ps = null;
        try {

            this.receiveConnection();
            ps = conn.prepareStatement(sql,
                                       ResultSet.TYPE_SCROLL_INSENSITIVE,
                                       ResultSet.CONCUR_READ_ONLY);
            bindKey(ps, sql, key_id);

            rs = ps.executeQuery();

            // count(*) with no GROUP BY returns one row, so a successful query adds one root node
            // whose childNum is the number of granted groups; a failed query adds none and the
            // group nodes come first.
            while (rs.next()) {
                treeBean = new MenuTreeBean();
                treeBean.setId(ROOT_PARENT_ID);
                treeBean.setName("菜单");
                treeBean.setCode(ROOT_PARENT_ID);
                treeBean.setUpperId(ROOT_PARENT_ID);
                treeBean.setLinkedCode(ROOT_PARENT_ID);
                treeBean.setChildNum(rs.getInt(1));
                treelist.add(treeBean);
            }

        } catch (Exception e) {
            log.error(e);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (Exception e) {
                log.error(e);
            }
            rs = null;
            ps = null;
            close();
        }

        // Levels run top-down so each node's parent appears earlier in the returned list; each
        // call opens and closes its own connection.
        this.getTitlebar(treelist,userorrole,key_id,false);
        log.info(new StringBuffer().append("Titlebar record count =").append(treelist.size()).toString());
        this.getNavigator(treelist,userorrole,key_id,false);
        this.getNavigatorMenu(treelist,userorrole,key_id);
        log.info(new StringBuffer().append("Total record count =").append(treelist.size()).toString());
        return treelist;
    }

     /**
      * Builds the unfiltered tree: root, then every group, navigator and menu, with lock passed to
      * the group and navigator queries. The root's childNum counts all qmenu_titlebar rows
      * whatever lock is, so with lock false it can exceed the number of group nodes returned.
      */
     public List getTreeList(String root_parent_id,boolean lock) {
        MenuTreeBean treeBean = new MenuTreeBean();
        List treelist = new ArrayList();
        String sql = "select count(*) rowcount from qmenu_titlebar ";
        ResultSet rs = null;

        PreparedStatement ps = null;
        try {

            this.receiveConnection();
            ps = conn.prepareStatement(sql,
                                       ResultSet.TYPE_SCROLL_INSENSITIVE,
                                       ResultSet.CONCUR_READ_ONLY);

            // This query has no placeholders, so nothing is bound.
            rs = ps.executeQuery();

            while (rs.next()) {
                treeBean = new MenuTreeBean();
                treeBean.setId(ROOT_PARENT_ID);
                treeBean.setName("菜单");
                treeBean.setCode(ROOT_PARENT_ID);
                treeBean.setUpperId(ROOT_PARENT_ID);
                treeBean.setLinkedCode(ROOT_PARENT_ID);
                treeBean.setChildNum(rs.getInt(1));
                treelist.add(treeBean);
            }

        } catch (Exception e) {
            log.error(e);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (Exception e) {
                log.error(e);
            }
            rs = null;
            ps = null;
            close();
        }

        this.getTitlebar(treelist,lock);
        this.getNavigator(treelist,lock);
        this.getNavigatorMenu(treelist);
        return treelist;
    }

    public List getTreeList(int root_node_id)
    {
        return null;
    }

    private List listChild(TreeBean node_info)throws Exception
    {
        return null;
    }

    public List listTree(TreeBean node_info)throws Exception{
        return null;
    }

    public TreeBean listTreeDetail(int itemID)throws Exception
    {
        return null;
    }

    // binds the key id to every placeholder of the statement
    private void bindKey(PreparedStatement ps,String sql,String key_id) throws SQLException
    {
        // Counts '?' characters in the SQL text and binds key_id to each in turn: the user-branch
        // navigator query has two, giving setString(1, key) and setString(2, key), and the
        // unfiltered queries have none. Any '?' counts, including one inside a string literal.
        int index = 1;
        for(int i = 0; i < sql.length(); i++)
        {
            if(sql.charAt(i) == '?')
            {
                ps.setString(index++, key_id);
            }
        }
    }

    /**
     * Reuses conn while it is open and otherwise gets a new one from SQLConnection.create(); every
     * query method calls this first because close() leaves conn null.
     */
    private void receiveConnection() throws Exception
    {
        if(this.conn==null || this.conn.isClosed())
        {
            SQLConnection connection = new SQLConnection();
            this.conn = null;
            this.conn = connection.create();
        }
    }
}
