/*
 * Reads item categories from the qmtl_item_categories table and turns each row into a TreeBean
 * node, all through one JDBC connection held per instance. receiveConnection opens that connection
 * on first use or after it was closed, and every query method calls it first. Of the query
 * methods, only getTreeList closes the connection afterwards, so callers of the others must call
 * close themselves. listTree loads one level of children and, for each child, its own children
 * through listChild. listTreeDetail loads one node with its direct children.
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

/**
 * 物料类别树操作
 *
 */
public class ItemTypeTree implements TreeDao {
    /**
     * Parent id value of top-level rows; listTreeDetail gives level 0 to a node whose upperId is
     * 0.
     */
    public static final int ROOT_PARENT_ID = 0;
    
    /**
     * Null until receiveConnection opens it; reopened whenever it is null or closed, and dropped
     * by close.
     */
    private Connection conn ;
    /**
     * Static, so one value is shared by every instance in the class loader and only changes
     * through setHtmlTree.
     */
    private static StringBuffer html_tree = null;
    /**
     * Static flag shared by all instances; this class only stores and returns it.
     */
    private static boolean read = false;

    public ItemTypeTree() {
        conn = null;
    }

    /**
     * Counts the direct children of upperpost_id that are enabled and whose active date range
     * contains today. Dates are compared after trunc, so the time of day is ignored, and a null
     * end_date_active is replaced by a far date, so it counts as open-ended. The connection is
     * left open.
     */
    public long childNodeNum(int upperpost_id) throws Exception {
        long row = 0;
        String sql = "select count(1)" +
                     "  from qmtl_item_categories" +
                     "  where PARENT_CATEGORY_ID=" + upperpost_id +
                     "   AND enabled_flag = 'Y' " + 
                     "   AND trunc(SYSDATE) BETWEEN trunc(start_date_active) AND " + 
                     "   trunc(nvl(end_date_active, to_date('5000-12-01', 'yyyy-mm-dd'))) ";

        ResultSet rs = null;
        PreparedStatement ps = null;
        try {
            receiveConnection();
            ps = conn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                                       ResultSet.CONCUR_READ_ONLY);
            rs = ps.executeQuery();
            // count(1) always yields exactly one row, so this loop runs once; a parent with no
            // children gives 0.
            while (rs.next()) {
                row = rs.getInt(1);
            }
            rs.close();
            ps.close();
            rs = null;
            ps = null;
            return row;
        } finally {
            rs = null;
            ps = null;
        }
    }
    /**
     * Resolves this class by name through loadClass when the instance is constructed.
     */
    private Log log = LogFactory.getLog(loadClass("com.obmemex.tree.ItemTypeTree"));

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so the lookup can be used
     * in a field initializer.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Nulling conn even when close fails makes the next receiveConnection open a fresh connection
     * instead of reusing the old one.
     */
    public void close() {
        try {
            if (conn != null && !conn.isClosed()) {
                conn.close();
            }
            conn = null;
        } catch (SQLException ex) {
            log.error(" ItemTypeTree.close() Fail .", ex);
            conn = null;
        }

    }

    public static StringBuffer getHtmlTree() {
        return html_tree;
    }

    /**
     * Returns every descendant of the rows whose parent is root_parent_id, found in one Oracle
     * CONNECT BY walk, as a flat list. The enabled filter in WHERE is applied to rows after the
     * walk, and unlike the other queries there is no active-date check. ORDER BY sorts the whole
     * flat result by segment1, so a child can come before its parent. On any exception the error
     * is logged and the rows read so far are returned; the connection is closed at the end in
     * every case.
     */
    public List getTreeList(int root_parent_id) {
        TreeBean bean = new TreeBean();
        List list = new ArrayList();
        String sql = " SELECT t.category_id" + 
                     "        ,t.description" + 
                     "        ,t.segment1" + 
                     "        ,t.parent_category_id" + 
                     "        ,qinv_category_pkg.get_concat_segments(category_id) linked_code" + 
                     "        ,qinv_category_pkg.get_concat_descs(category_id) linked_name" + 
                     "        ,(SELECT COUNT(1) FROM qmtl_item_categories a WHERE a.parent_category_id = t.category_id and a.enabled_flag = 'Y') t_rows" + 
                     "    FROM qmtl_item_categories t" + 
                     "   WHERE enabled_flag = 'Y'" + 
                     "  CONNECT BY PRIOR category_id = parent_category_id" + 
                     "   START WITH parent_category_id =  " + root_parent_id + 
                     " ORDER BY segment1" + "";
        // Logs the full query text at info level on every call.
        log.info(new StringBuffer()
                 .append("ITEM CATEGORY TREE SQL :")
                 .append(sql)
                 .toString());

        ResultSet rs = null;
        PreparedStatement ps = null;
        try {
            receiveConnection();

            ps = conn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                                       ResultSet.CONCUR_READ_ONLY);
            rs = ps.executeQuery();
            while (rs.next()) {
                bean = new TreeBean();
                bean.setId(rs.getInt(1));
                bean.setName(rs.getString(2));
                bean.setCode(rs.getString(3));
                bean.setUpperId(rs.getInt(4));
                bean.setLinkedCode(rs.getString(5));
                bean.setLinkedDesc(rs.getString(6));
                // Column 7 (t_rows) counts enabled children without the date check, so it can be
                // larger than childNodeNum for the same node.
                bean.setChildNum(rs.getInt(7));
                list.add(bean);
            }
            return list;

        } catch (Exception e) {
            log.error(e);
            return list;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (Exception ex) {
                log.error(ex);
            }
            rs = null;
            ps = null;
            // Closing here means each getTreeList call opens its own connection through
            // receiveConnection.
            close();
        }
    }

    public static boolean isRead() {
        return read;
    }

    /**
     * Loads only the direct children of parentNode, using the same enabled and active-date filter
     * as childNodeNum; the children's own children are not loaded. A child's level is the parent's
     * level plus one, so a parent at level 2 gives children at level 3. The level is left unset
     * when the parent's level is -1.
     */
    private List listChild(TreeBean parentNode) throws Exception {
        List list = new ArrayList();
        String sql = "select CATEGORY_ID" + 
                     " ,DESCRIPTION" + 
                     " ,SEGMENT1" + 
                     " , PARENT_CATEGORY_ID" + 
                     "      ,QINV_CATEGORY_PKG.get_concat_segments(CATEGORY_ID) linked_code" + 
                     "      ,QINV_CATEGORY_PKG.get_concat_descs(CATEGORY_ID) linked_name" + 
                     "  from qmtl_item_categories" + 
                     "  where PARENT_CATEGORY_ID=" + parentNode.getId() + 
                     "   AND enabled_flag = 'Y' " + 
                     "   AND trunc(SYSDATE) BETWEEN trunc(start_date_active) AND " + 
                     "       trunc(nvl(end_date_active, to_date('5000-12-01', 'yyyy-mm-dd'))) ";
        ResultSet rs = null;
        PreparedStatement ps = null;
        try {
            receiveConnection();

            ps = conn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                                       ResultSet.CONCUR_READ_ONLY);
            rs = ps.executeQuery();
            while (rs.next()) {
                TreeBean bean = new TreeBean();
                bean.setId(rs.getInt(1));
                bean.setName(rs.getString(2));
                bean.setCode(rs.getString(3));
                bean.setUpperId(rs.getInt(4));
                bean.setLinkedCode(rs.getString(5));
                bean.setLinkedDesc(rs.getString(6));
                if (parentNode.getLevel() != -1) {
                    bean.setLevel(parentNode.getLevel() + 1);
                }
                list.add(bean);
            }
            rs.close();
            ps.close();
            rs = null;
            ps = null;
            return list;
        } finally {
            rs = null;
            ps = null;
        }
    }

    /**
     * Returns the direct children of parentNode, each already holding its own children from
     * listChild, so the result reaches two levels below parentNode.
     */
    public List listTree(TreeBean parentNode) throws Exception {
        List list = new ArrayList();
        String sql = "select CATEGORY_ID" + 
                     " ,DESCRIPTION" + 
                     " ,SEGMENT1" + 
                     " , PARENT_CATEGORY_ID" + 
                     "      ,QINV_CATEGORY_PKG.get_concat_segments(CATEGORY_ID) linked_code" + 
                     "      ,QINV_CATEGORY_PKG.get_concat_descs(CATEGORY_ID) linked_name" + 
                     "  from qmtl_item_categories" + 
                     "  where PARENT_CATEGORY_ID=" + parentNode.getId() + 
                     "   AND enabled_flag = 'Y' " + 
                     "   AND trunc(SYSDATE) BETWEEN trunc(start_date_active) AND " + 
                     "       trunc(nvl(end_date_active, to_date('5000-12-01', 'yyyy-mm-dd'))) ";
        ResultSet rs = null;
        PreparedStatement ps = null;
        try {
            receiveConnection();

            ps = conn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                                       ResultSet.CONCUR_READ_ONLY);
            rs = ps.executeQuery();
            while (rs.next()) {
                TreeBean bean = new TreeBean();
                bean.setId(rs.getInt(1));
                bean.setName(rs.getString(2));
                bean.setCode(rs.getString(3));
                bean.setUpperId(rs.getInt(4));
                bean.setLinkedCode(rs.getString(5));
                bean.setLinkedDesc(rs.getString(6));
                
                if (parentNode.getLevel() != -1) {
                    bean.setLevel(parentNode.getLevel() + 1);
                }
                // listChild runs its own statement on the same connection while this result set is
                // still being read; the connection is not closed between them.
                bean.setChildren(listChild(bean));
                list.add(bean);
            }
            rs.close();
            ps.close();
            rs = null;
            ps = null;
            return list;
        } finally {
            rs = null;
            ps = null;
        }
    }

    /**
     * Loads the node with id node_id, if it is enabled and active today, together with its direct
     * children. If no row matches, the bean built above is returned with no fields set from the
     * query.
     */
    public TreeBean listTreeDetail(int node_id) throws Exception {
        TreeBean bean = new TreeBean();
        String sql = "select CATEGORY_ID" + 
                     " ,DESCRIPTION" + 
                     " ,SEGMENT1" + 
                     " , PARENT_CATEGORY_ID" + 
                     "      ,QINV_CATEGORY_PKG.get_concat_segments(CATEGORY_ID) linked_code" + 
                     "      ,QINV_CATEGORY_PKG.get_concat_descs(CATEGORY_ID) linked_name" + 
                     "  from qmtl_item_categories" + 
                     "  where CATEGORY_ID=" + node_id + 
                     "   AND enabled_flag = 'Y' " + 
                     "   AND trunc(SYSDATE) BETWEEN trunc(start_date_active) AND " + 
                     "       trunc(nvl(end_date_active, to_date('5000-12-01', 'yyyy-mm-dd'))) ";
        ResultSet rs = null;
        PreparedStatement ps = null;
        try {
            receiveConnection();

            ps = conn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                                       ResultSet.CONCUR_READ_ONLY);
            rs = ps.executeQuery();
            while (rs.next()) {
                bean.setId(rs.getInt(1));
                bean.setName(rs.getString(2));
                bean.setCode(rs.getString(3));
                bean.setUpperId(rs.getInt(4));
                bean.setLinkedCode(rs.getString(5));
                bean.setLinkedDesc(rs.getString(6));
                
                // Only a top-level node gets level 0 here; any other node keeps the bean's initial
                // level, which listChild then checks against -1 before numbering the children.
                if (bean.getUpperId() == 0) {
                    bean.setLevel(0);
                }
                bean.setChildren(listChild(bean));
            }
            rs.close();
            ps.close();
            rs = null;
            ps = null;
            return bean;
        } finally {
            rs = null;
            ps = null;
        }
    }

    /**
     * Opens through SQLConnection only when there is no open connection, so repeated calls within
     * one method reuse it.
     */
    private void receiveConnection() throws Exception {
        if (conn == null || conn.isClosed()) {
            SQLConnection dbc = new SQLConnection();
            conn = null;
            conn = dbc.create();
        }
    }

    /**
     * Replaces the shared buffer for all instances.
     */
    public static void setHtmlTree(StringBuffer s) {
        html_tree = s;
    }

    public static void setRead(boolean r) {
        read = r;
    }
    
    
}
