/*
 * Builds an XML data island as text in the xmlTree buffer: an <xml id=menuXML> wrapper, an XML
 * declaration written inside it, then one DSTreeRoot element with nested DSTree elements. Both
 * constructors write the same two header lines, and every build method appends to that one buffer,
 * so a second build on the same instance adds after the first. createTreeXml nests a flat
 * MenuTreeBean list by matching each upperId to a parent id, and it escapes attribute values.
 * generteNode instead walks TreeBean nodes by asking a TreeDao for each node's children. gentTree
 * creates a MenuTree by reflection, takes its list and returns createTreeXml's text.
 */
package com.obmemex.tree;

import com.obmemex.sql.SQLRecordSet;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MenuDanyXMLTree {
    /**
     * Platform line separator, so the line endings in the produced text depend on the host OS.
     */
    private static final String EOL = System.getProperty("line.separator");
    /**
     * Cached Class for the logger; the field initializer below fills it the first time an instance
     * is created.
     */
    static Class menuDanyXMLTreeClass;
    private Log log = LogFactory.getLog(menuDanyXMLTreeClass == null ? (menuDanyXMLTreeClass =
                                                                        loadClass("com.obmemex.tree.MenuDanyXMLTree")) :
                                        menuDanyXMLTreeClass);
    private HttpServletRequest request;

    /**
     * Buffer that every gen* and create* method appends to; gentTree assigns back the buffer
     * createTreeXml returns, which is this same object.
     */
    private StringBuffer xmlTree = new StringBuffer();

    /**
     * Writes the header lines at once, so the buffer is never empty after construction.
     */
    public MenuDanyXMLTree(HttpServletRequest request) {

        this.request = request;
        xmlTree.append(new StringBuffer()
                       .append("<xml id=menuXML>")
                       .append(EOL)
                       .toString());
        xmlTree.append(new StringBuffer()
                       .append("<?xml version=\"1.0\" encoding=\"gb2312\"?>")
                       .append(EOL)
                       .toString());
    }

    public MenuDanyXMLTree() {
        log.info("***********init the dynatree*********");
        xmlTree.append(new StringBuffer()
                       .append("<xml id=menuXML>")
                       .append(EOL)
                       .toString());
        xmlTree.append(new StringBuffer()
                       .append("<?xml version=\"1.0\" encoding=\"gb2312\"?>")
                       .append(EOL)
                       .toString());

    }

    /**
     * Returns its argument unchanged.
     */
    public long childNum(long childnum) {
        long num = childnum;
        return num;
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so the lookup can run inside a field
     * initializer.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Writes the nodes under parent_node depth-first. A node is written only while its level is
     * still -1 or below, and setting the level marks it as done, so each node is written once.
     * Names, codes and linked values are escaped for use in XML attributes.
     */
    private void createNodeXml(List list, MenuTreeBean parent_node, boolean visible) {
        String sql = "";
        MenuTreeBean this_node = null;
        for (int i = 0; i < list.size(); i++) {
            this_node = (MenuTreeBean)list.get(i);
            // Beans must arrive with a level of -1 or below, or they are never written. Ids are
            // compared with equals, so an upperId of a different type from the parent id never
            // matches.
            if (this_node.getLevel() <= -1 &&
                this_node.getUpperId().equals(parent_node.getId())) {
                // Setting the level both numbers the node and marks it as written: a child of the
                // root (level 0) gets level 1 and is skipped on every later scan.
                this_node.setLevel(parent_node.getLevel() + 1);
                xmlTree.append(new StringBuffer()
                               .append(getSpace(this_node.getLevel()))
                               .append("<DSTree text=\"")
                               .append(escapeXml(String.valueOf(this_node.getName())))
                               .append("\" open=\"false\"  ")
                               .append("upperId=\"")
                               .append(this_node.getUpperId())
                               .append("\"  ")
                               .append("treeId=\"")
                               .append(this_node.getId())
                               .append("\"  ")
                               .append("treeCode=\"")
                               .append(escapeXml(String.valueOf(this_node.getCode())))
                               .append("\" ")
                               .append("level=\"")
                               .append(this_node.getLevel())
                               .append("\" ")
                               .append("linkedCode=\"")
                               .append(escapeXml(String.valueOf(this_node.getLinkedCode())))
                               .append("\" ")
                               .append("linkedDesc=\"")
                               .append(escapeXml(String.valueOf(this_node.getLinkedDesc())))
                               .append("\" ")
                               .append(">")
                               .toString());


                // Only nodes whose childNum is positive are searched for children; a node with
                // childNum 0 is written as an empty element even if the list holds children for
                // it.
                if (this_node.getChildNum() > 0) {
                    createNodeXml(list, this_node, visible);
                }
                xmlTree.append(new StringBuffer()
                               .append(getSpace(this_node.getLevel()))
                               .append("</DSTree>")
                               .append(EOL)
                               .toString());
                // Leaf nodes are removed, and i is stepped back so the next index is not skipped;
                // nodes with children stay in the list and are kept out only by their level.
                if (this_node.getChildNum() == 0) { // 移除已经创建完成的节点
                    list.remove(i);
                    i--;
                }
                // Restarts the scan of parent_node's children from index 0 after each written
                // node, because the removal above shifts indexes. Nodes already written fail the
                // level test, so this recursion ends once no unwritten child of parent_node is
                // left.
                createNodeXml(list, parent_node, visible);
            }
        }
    }

    public StringBuffer createTreeXml(List list, String root_parent_id) {
        return createTreeXml(list, root_parent_id, true);
    }

    /**
     * The root is the first bean whose upperId equals root_parent_id. If none matches, root is
     * left as the last element and is used without level 0. An empty list leaves root null and
     * gives an empty tree: the xml island is closed with no node in it.
     */
    public StringBuffer createTreeXml(List list, String root_parent_id,
                                      boolean visible) {
        MenuTreeBean root = null;
        // Stops at the first match, so when several beans share root_parent_id only the first in
        // list order becomes the root.
        for (int i = 0; i < list.size(); i++) {
            root = (MenuTreeBean)list.get(i);
            if (root.getUpperId().equals(root_parent_id)) {
                root.setLevel(0);
                break;
            }
        }
        // root is null only when the list is empty.
        if (root == null) {
            xmlTree.append(new StringBuffer()
                           .append("</xml>")
                           .append(EOL)
                           .toString());
            return xmlTree;
        }
        // The root element is written with open="true", while DSTree children are written with
        // open="false".
        xmlTree.append( new StringBuffer()
                        .append("<DSTreeRoot text=\"")
                        .append(escapeXml(String.valueOf(root.getName())))
                        .append("\" open=\"true\"  ")
                        .append("upperId=\"")
                        .append(root.getUpperId())
                        .append("\"  ")
                        .append("treeId=\"")
                        .append(root.getId())
                        .append("\"  ")
                        .append("treeCode=\"")
                        .append(escapeXml(String.valueOf(root.getCode())))
                        .append("\" ")
                        .append("level=\"")
                        .append(root.getLevel())
                        .append("\" ")
                        .append("linkedCode=\"")
                        .append(escapeXml(String.valueOf(root.getLinkedCode())))
                        .append("\" ")
                        .append("linkedDesc=\"")
                        .append(escapeXml(String.valueOf(root.getLinkedDesc())))
                        .append("\" ")
                        .append(">")
                        .append(EOL)
                        .toString());

        // The root now has level 0, so createNodeXml never writes it again as a child, and its
        // children come out at level 1.
        createNodeXml(list, root, visible);
        xmlTree.append(new StringBuffer()
                       .append("</DSTreeRoot>")
                       .append(EOL)
                       .toString());
        xmlTree.append(new StringBuffer()
                       .append("</xml>")
                       .append(EOL)
                       .toString());
        return xmlTree;
    }

    /**
     * Writes a self-closing DSTree element, indented by the bean's level, for a node with no
     * children.
     */
    public void genLeaf(TreeBean bean) {
        String nodeValue =
            new StringBuffer()
            .append(getSpace(bean.getLevel()))
            .append("<DSTree text=\"")
            .append(bean.getName())
            .append("\" open=\"false\"  ")
            .append("upperId=\"")
            .append(bean.getUpperId())
            .append("\"  ")
            .append("treeId=\"")
            .append(bean.getId())
            .append("\"  ")
            .append("treeCode=\"")
            .append(bean.getCode())
            .append("\" ")
            .append("level=\"")
            .append(bean.getLevel())
            .append("\" ")
            .append("linkedCode=\"")
            .append(bean.getLinkedCode())
            .append("\" ")
            .append("linkedDesc=\"")
            .append(bean.getLinkedDesc())
            .append("\" ")
            .append("/>")
            .append(EOL).toString();
        xmlTree.append(nodeValue);
    }

    /**
     * Writes only the opening DSTree tag; generteNode writes the matching </DSTree> after the
     * node's children.
     */
    public void genNodeStr(TreeBean bean) {
        String nodeValue =
            new StringBuffer()
            .append(getSpace(bean.getLevel()))
            .append("<DSTree text=\"")
            .append(bean.getName())
            .append("\" open=\"false\"  ")
            .append("upperId=\"")
            .append(bean.getUpperId())
            .append("\"  ")
            .append("treeId=\"")
            .append(bean.getId())
            .append("\"  ")
            .append("treeCode=\"")
            .append(bean.getCode())
            .append("\" ")
            .append("level=\"")
            .append(bean.getLevel())
            .append("\" ")
            .append("linkedCode=\"")
            .append(bean.getLinkedCode())
            .append("\" ")
            .append("linkedDesc=\"")
            .append(bean.getLinkedDesc())
            .append("\" ")
            .append(">")
            .append(EOL)
            .toString();
        xmlTree.append(nodeValue);
    }


    /**
     * Writes the opening DSTreeRoot tag with open="true"; generteNode writes no closing tag for
     * it.
     */
    public void genRoot(TreeBean bean) {
        xmlTree.append(new StringBuffer()
                       .append("<DSTreeRoot text=\"")
                       .append(bean.getName())
                       .append("\" open=\"true\"  ")
                       .append("upperId=\"")
                       .append(bean.getUpperId())
                       .append("\"  ")
                       .append("treeId=\"")
                       .append(bean.getId())
                       .append("\"  ")
                       .append("treeCode=\"")
                       .append(bean.getCode())
                       .append("\" ")
                       .append("level=\"")
                       .append(bean.getLevel())
                       .append("\" ")
                       .append("linkedCode=\"")
                       .append(bean.getLinkedCode())
                       .append("\" ")
                       .append("linkedDesc=\"")
                       .append(bean.getLinkedDesc())
                       .append("\" ")
                       .append(">")
                       .append(EOL)
                       .toString());
    }

    /**
     * Writes initBean and, depth first, everything below it. When childNum is at least 1, the node
     * is opened: as DSTreeRoot if its upperId is 0, otherwise as DSTree. Each bean in nodeList is
     * then expanded by asking the TreeDao (obj, which must implement it) for that bean's children
     * and child count. Otherwise the node is written as a leaf. Each expanded bean costs two
     * queries. For example, a root with two childless children produces genRoot followed by two
     * genLeaf calls.
     */
    public void generteNode(long childNum, List nodeList, TreeBean initBean,
                            Object obj) throws Exception {
        TreeDao treeDao = (TreeDao)obj;
        if (childNum >= 1) {
            if (initBean.getUpperId() == 0) {
                genRoot(initBean);
            } else {
                genNodeStr(initBean);
            }
            for (int i = 0; i < nodeList.size(); i++) {
                TreeBean treeBean = (TreeBean)nodeList.get(i);
                List list = treeDao.listTree(treeBean);
                generteNode(treeDao.childNodeNum(treeBean.getId()), list,
                            treeBean, obj);
            }

            // Only non-root nodes get a closing tag here, matching genNodeStr.
            if (initBean.getUpperId() != 0) {
                xmlTree.append(new StringBuffer()
                               .append(getSpace(initBean.getLevel()))
                               .append("</DSTree>")
                               .append(EOL)
                               .toString());
            }
        } else {
            genLeaf(initBean);
        }
    }

    /**
     * obj must be a MenuTree class with an accessible no-argument constructor, because newInstance
     * calls it; the list it returns is chosen by userOrRole and key_id.
     */
    public String gentTree(String root_parent_id, Class obj,
                           String userOrRole, String key_id) throws
        Exception {
        MenuTree treeValue = (MenuTree)obj.newInstance();
        xmlTree =
                createTreeXml(treeValue.getTreeList(root_parent_id, userOrRole,
                                                    key_id), root_parent_id);
        treeValue = null; // 置为null
        return xmlTree.toString();
    }

    /**
     * Passes visible to both getTreeList and createTreeXml.
     */
    public String gentTree(String root_parent_id, Class obj,
                           boolean visible) throws Exception {
        MenuTree treeValue = (MenuTree)obj.newInstance();
        xmlTree =
                createTreeXml(treeValue.getTreeList(root_parent_id, visible),
                              root_parent_id, visible);
        treeValue = null; // 置为null
        return xmlTree.toString();
    }

    /**
     * Same as the visible variant, with visible fixed to true.
     */
    public String gentTree(String root_parent_id, Class obj) throws Exception {
        MenuTree treeValue = (MenuTree)obj.newInstance();
        xmlTree = createTreeXml(treeValue.getTreeList(root_parent_id, true),
                                root_parent_id);
        treeValue = null; // 置为null
        return xmlTree.toString();
    }

    /**
     * Indents four spaces per level, so level 2 gives eight spaces; a level of 0 or less gives an
     * empty string.
     */
    private String getSpace(int level) {
        String sp = "";
        for (int i = 0; i < level; i++) {
            sp = new StringBuffer().append(sp).append("    ").toString();
        }
        return sp;
    }

    /**
     * Replaces &, ", < and > with entity references, so A&B becomes A&amp;B. The apostrophe is
     * kept as is, since every attribute is double-quoted. Callers pass String.valueOf, so a null
     * value is written as the text null.
     */
    private String escapeXml(String value) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Runs the query and returns the first column of its first row as an int. Returns -1 when
     * execQuery reports false, when there is no row, or when an exception is caught; a caught
     * exception is printed and not rethrown.
     */
    public int getSqlRecCount(String sql) throws Exception {
        int retVal = -1;
        SQLRecordSet rs = null;
        String query = sql;
        try {
            rs = new SQLRecordSet();
            if (rs.execQuery(query)) {
                if (rs.next()) {
                    retVal = rs.getInt(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            rs.close();
        }
        return retVal;
    }

    /**
     * A node is a leaf when its children list is empty; the list must not be null.
     */
    public boolean isLeaf(TreeBean tree) {
        boolean flag = false;
        if (tree.getChildren().size() < 1) {
            flag = true;
        }
        return flag;
    }
}
