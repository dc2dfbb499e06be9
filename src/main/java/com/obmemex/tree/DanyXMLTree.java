/*
 * Renders a flat list of TreeBean records, linked by id and upperId, as nested markup: either an
 * HTML table tree (createHtmlTree, cached through ItemTypeTree static state by createItemCateTree)
 * or DSTree XML appended to the shared xmlTree buffer (createTreeXml, or generteNode fed by a
 * TreeDao). The recursive walkers give each node a level of parent level + 1 and treat a level
 * above -1 as already placed, so unplaced input nodes must carry level -1 or lower. The XML path
 * relies on a constructor having seeded xmlTree with the opening xml element and declaration;
 * createTreeXml then closes it.
 */
package com.obmemex.tree;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * generate a tree menu
 */

public class DanyXMLTree {

	private Log log = LogFactory.getLog(DanyXMLTree.class);

	private HttpServletRequest request = null;

	/**
	 * Shared XML buffer that the createTreeXml, gen* and generteNode methods append to; it is
	 * never reset, so building a second tree on one instance appends after the first.
	 */
	private StringBuffer xmlTree = null;

	private final static String EOL = System.getProperty("line.separator");

	public DanyXMLTree(HttpServletRequest request) {
		this.request = request;
		xmlTree = new StringBuffer();
		xmlTree.append("<xml id=menuXML>" + EOL);
		xmlTree.append("<?xml version=\"1.0\" encoding=\"gb2312\"?>" + EOL);

	}

	public DanyXMLTree() {
		xmlTree = new StringBuffer();
		xmlTree.append("<xml id=menuXML>" + EOL);
		xmlTree.append("<?xml version=\"1.0\" encoding=\"gb2312\"?>" + EOL);
	}

	public long childNum(long childnum) {
		return childnum;
	}

	/**
	 * Depth-first walk that appends one hidden table per child of parent_node and recurses into
	 * children that report getChildNum() > 0; it both reads and mutates list and node levels, and
	 * returns the same html_tree it was given.
	 */
	private StringBuffer createHtmlNode(List list, TreeBean parent_node,
			StringBuffer html_tree) {
		TreeBean this_node = null;

		for (int i = 0; i < list.size(); i++) {

			this_node = (TreeBean) list.get(i);
			// Nodes already given a level were emitted earlier and are skipped.
			if (this_node.getLevel() > -1) {
				continue;
			}

			if (this_node.getUpperId() != parent_node.getId()) {
				continue;
			}
			// Example: a child of the level-0 root gets level 1, so it is indented by getSpace(1),
			// four spaces, and getHtmlSpace(1), four &nbsp; entities.
			this_node.setLevel(parent_node.getLevel() + 1);
			String space = getSpace(this_node.getLevel());
			String html_space = getHtmlSpace(this_node.getLevel());
			if (this_node.getChildNum() > 0) { // has children
				// Every sibling's table gets the id table_ plus the parent id, so siblings share
				// one id; display:none starts each of them hidden, unlike the root table.
				html_tree
						.append(space
								+ "<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\""
								+ " id=\"table_" + this_node.getUpperId() + "\""
								+ " style=\"display:none\"" + ">" + EOL);
				html_tree
						.append(space
								+ "  <tr id=\"tr_"
								+ this_node.getId()
								+ "\">"
								+"<td" 
								+ ">"
								+ html_space
								+ "<span "
								+" class=\"Items\""					
								+" id=\"node_"+this_node.getId()+"\""				
								+ " NodeId=\"" + this_node.getId() + "\""
								+ " upperId=\"" + this_node.getUpperId()+ "\""
								+ " NodeCode=\"" + escapeMarkup(this_node.getCode()) + "\""
								+ " NodeText=\"" + escapeMarkup(this_node.getName()) + "\""
								+ " level=\"" + this_node.getLevel() + "\""
								+ " linkedCode=\"" + escapeMarkup(this_node.getLinkedCode()) + "\""
								+ " linkedDesc=\"" + escapeMarkup(this_node.getLinkedDesc()) + "\""
								+" onclick=\"clickHandle(this);\""
								+" onmouseover=\"onMoveOver(this);\""
								+" onmouseout=\"onMoveOut(this);\""
								+" ondblclick=\"dbClickHandle(this);\""
								+ ">"
								+ "<img src=\"/elis/images/contract.gif\""
								+ " id=\"img_" + this_node.getId() + "\""
                                + " align=\"absmiddle\">"
                                + "["+ escapeMarkup(this_node.getCode()) + "]"
								+ escapeMarkup(this_node.getName())+"</span>"
                                + "</td></tr>"
								+ EOL);
				
				html_tree.append(space +
								 "  <tr><td>"
								 + EOL);
				
				// Emits this node's whole subtree inside the row opened just above, before the row
				// and table are closed.
				createHtmlNode(list, this_node, html_tree);

				html_tree.append(space +
								 "  </td></tr>"
								 +EOL);
				html_tree.append(space + "</table>" + EOL);
			} else {
				html_tree.append(space
						+ "<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\""
						+ " id=\"table_" + this_node.getUpperId() + "\" "
						+ " style=\"display:none\"" + ">" + EOL);
				html_tree.append(
						space +
						"  <tr id=\"tr_"
						+ this_node.getId()
						+ "\">"
						+"<td" 
						+ ">"
						+ html_space
						+"<span "
						+" class=\"Items\""							
						+" id=\"node_"+this_node.getId()+"\""
						+ " NodeId=\"" + this_node.getId() + "\""
						+ " upperId=\"" + this_node.getUpperId()+ "\""
						+ " NodeCode=\"" + escapeMarkup(this_node.getCode()) + "\""
						+ " NodeText=\"" + escapeMarkup(this_node.getName()) + "\""
						+ " level=\"" + this_node.getLevel() + "\""
						+ " linkedCode=\"" + escapeMarkup(this_node.getLinkedCode()) + "\""
						+ " linkedDesc=\"" + escapeMarkup(this_node.getLinkedDesc()) + "\""
						+" onclick=\"clickHandle(this);\""
						+" onmouseover=\"onMoveOver(this);\""
						+" onmouseout=\"onMoveOut(this);\""
						+" ondblclick=\"dbClickHandle(this);\""
						+ ">"
						+ "<img src=\"/elis/images/endnode.gif\""
						+ " id=\"img_" + this_node.getId() + "\""
						+ " align=\"absmiddle\">"
                        + "[" + escapeMarkup(this_node.getCode()) + "]"
                        + escapeMarkup(this_node.getName())+"</span>"
						+ "</td></tr>"
						+ EOL);
				html_tree
						.append(space + "</table>" + EOL);
			}

			// Leaves are dropped so later scans are shorter; i-- keeps the element that shifts
			// into slot i from being skipped. Nodes with children stay in the list but are skipped
			// by their level.
			if (this_node.getChildNum() == 0) {
				list.remove(i);// it is a leaf and to be removed
				i--;
			}

			// Restarts the scan for the same parent from the start of the list; remaining siblings
			// are emitted by this nested call, and this loop then finds them leveled or removed.
			createHtmlNode(list, parent_node, html_tree);
		}
		return html_tree;
	}

	
	/**
	 * @param root_parent_id - id of the root node's parent
	 * @return StringBuffer - the html tree, or null on error
	 */
	private StringBuffer createHtmlTree(int root_parent_id) {
		TreeBean root = null;

		StringBuffer html_tree = new StringBuffer();

		try {
			ItemTypeTree treeValue = new ItemTypeTree();
			List list = treeValue.getTreeList(root_parent_id);

			// The first node whose upperId equals root_parent_id becomes the level-0 root; an
			// empty list leaves root null, and the resulting exception is caught below.
			for (int i = 0; i < list.size(); i++) {
				root = (TreeBean) list.get(i);
				if (root.getUpperId() == root_parent_id) {
					root.setLevel(0);
					break;
				}
			}
			
			html_tree.append("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" >"+ EOL);
			html_tree.append("  <tr><td><span "
							+" class=\"Items\""	
							+" id=\"root\""	
							+ " NodeId=\"" + root.getId() + "\""
							+ " upperId=\"" + root.getUpperId()+ "\""
							+ " NodeCode=\"" + escapeMarkup(root.getCode()) + "\""
							+ " NodeText=\"" + escapeMarkup(root.getName()) + "\""
							+ " level=\"" + root.getLevel() + "\""
							+ " linkedCode=\"" + escapeMarkup(root.getLinkedCode()) + "\""
							+ " linkedDesc=\"" + escapeMarkup(root.getLinkedDesc()) + "\""
							+" onclick=\"clickHandle(this);\""
							+" onmouseover=\"onMoveOver(this);\""
							+" onmouseout=\"onMoveOut(this);\""
							+" ondblclick=\"dbClickHandle(this);\""
							+ ">"
							+ "<img src=\"/elis/images/contract.gif\""
							+ " id=\"img_" + root.getId() + "\""
                            + " align=\"absmiddle\">"
                            + "["+ escapeMarkup(root.getCode()) + "]"
							+ escapeMarkup(root.getName())+"</span>"
                            + "</td></tr>"
							+ EOL);
			html_tree
					.append("  <tr><td>"
							+ EOL);
			createHtmlNode(list, root, html_tree);

			html_tree.append("  </td></tr>"
					+ EOL);

			html_tree.append("</table>" + EOL);
		} catch (Exception ex) {
			log.error("createHtmlTree() error ", ex); 

			html_tree = null;
		}
		return html_tree;
	}
	
	/**
	 * @param root_parent_id - id of the root node's parent
	 * @return String - the cached html tree, rebuilt when needed;
	 *         empty if building fails
	 */
	public String createItemCateTree(int root_parent_id) {
		// Local buffer that shadows the xmlTree field; the HTML tree is never appended to the XML
		// buffer.
		StringBuffer xmlTree = null;
		
		
		// Rebuilds only while the ItemTypeTree read flag is false; a failed build returns ""
		// before the flag is set, so the next call tries again.
		if (!ItemTypeTree.isRead()) { // needs to be rebuilt
			log.info("===== reload the item category tree ====");
			xmlTree = createHtmlTree(root_parent_id);
			if (xmlTree == null) return "";
			ItemTypeTree.setHtmlTree(xmlTree);
			ItemTypeTree.setRead(true);
			return ItemTypeTree.getHtmlTree().toString();
		}
		return ItemTypeTree.getHtmlTree().toString();
	}

	/**
	 * XML twin of createHtmlNode with the same level checks, leaf removal and restart scan,
	 * appending DSTree elements to the xmlTree field instead of a passed buffer.
	 */
	private void createNodeXml(List list, TreeBean parent_node) {
		TreeBean this_node = null;

		for (int i = 0; i < list.size(); i++) {
			this_node = (TreeBean) list.get(i);
			if (this_node.getLevel() > -1) {
				continue;
			}

			if (this_node.getUpperId() != parent_node.getId()) {
				continue;
			}

			this_node.setLevel(parent_node.getLevel() + 1);

			// Parents get an open element closed after their children; leaves get a self-closing
			// element.
			if (this_node.getChildNum() > 0) { // has children
				xmlTree.append(getSpace(this_node.getLevel()) + 
						       "<DSTree text=\"" + escapeMarkup(this_node.getName())
						+ "\" open=\"false\"  " +
						       		
								"upperId=\"" + this_node.getUpperId() + "\"  "
								+ "treeId=\"" + this_node.getId() + "\"  "
								+ "treeCode=\"" + escapeMarkup(this_node.getCode()) + "\" "
								+ "level=\"" + this_node.getLevel() + "\" "
								+ "linkedCode=\"" + escapeMarkup(this_node.getLinkedCode()) + "\" "
								+ "linkedDesc=\"" + escapeMarkup(this_node.getLinkedDesc()) + "\" "
								+ ">" + EOL);
				createNodeXml(list, this_node);

				xmlTree.append(getSpace(this_node.getLevel()) +
						       "</DSTree>" + EOL);

			} else {
				xmlTree.append(getSpace(this_node.getLevel())
						       + "<DSTree text=\"" + escapeMarkup(this_node.getName())
								+ "\" open=\"false\"  "
								+ "upperId=\"" + this_node.getUpperId() + "\"  "
								+ "treeId=\"" + this_node.getId() + "\"  "
								+ "treeCode=\"" + escapeMarkup(this_node.getCode()) + "\" "
								+ "level=\"" + this_node.getLevel() + "\" "
								+ "linkedCode=\"" + escapeMarkup(this_node.getLinkedCode()) + "\" "
								+ "linkedDesc=\"" + escapeMarkup(this_node.getLinkedDesc()) + "\" "
								+ "/>" + EOL);

			}

			if (this_node.getChildNum() == 0) {
				list.remove(i);// it is a leaf and need to be removed
				i--;
			}

			createNodeXml(list, parent_node);

		}

	}

	/**
	 * @param list
	 * @param root_parent_id
	 *            id of the root node's parent
	 * @return StringBuffer
	 */
	public StringBuffer createTreeXml(List list, int root_parent_id) {
		TreeBean root = null;
		// Picks the root as createHtmlTree does; an empty list leaves root null and the next
		// append throws a NullPointerException.
		for (int i = 0; i < list.size(); i++) {
			root = (TreeBean) list.get(i);
			if (root.getUpperId() == root_parent_id) {
				root.setLevel(0);
				break;
			}
		}
		
		

		xmlTree.append("<DSTreeRoot text=\"" + escapeMarkup(root.getName())
				+ "\" open=\"true\"  "
				+ "upperId=\"" + root.getUpperId() + "\"  "
				+ "treeId=\"" + root.getId() + "\"  "
				+ "treeCode=\"" + escapeMarkup(root.getCode()) + "\" "
				+ "level=\"" + root.getLevel() + "\" "
				+ "linkedCode=\"" + escapeMarkup(root.getLinkedCode()) + "\" "
				+ "linkedDesc=\"" + escapeMarkup(root.getLinkedDesc()) + "\" "
				+ ">" + EOL);

		createNodeXml(list, root);
		// Closes both the root element and the xml element opened by the constructor, so the
		// buffer is complete only after this call.
		xmlTree.append("</DSTreeRoot>" + EOL);
		xmlTree.append("</xml>" + EOL);
		return xmlTree;
	}

	public void genLeaf(TreeBean bean) {
		String nodeValue = getSpace(bean.getLevel()) +
			               "<DSTree text=\"" + escapeMarkup(bean.getName())+
						   "\" open=\"false\"  "+
						   "upperId=\"" + bean.getUpperId() + "\"  "
						   + "treeId=\"" + bean.getId() + "\"  "
						   + "treeCode=\"" + escapeMarkup(bean.getCode()) + "\" "
						   + "level=\"" + bean.getLevel() + "\" "
						   + "linkedCode=\"" + escapeMarkup(bean.getLinkedCode()) + "\" "
						   + "linkedDesc=\"" + escapeMarkup(bean.getLinkedDesc()) + "\" "
						   + "/>" + EOL;

		xmlTree.append(nodeValue);

	}

	/**
	 * Writes only the opening tag; the caller must append the matching closing DSTree tag after
	 * the children, as generteNode does.
	 */
	public void genNodeStr(TreeBean bean) {
		String nodeValue = getSpace(bean.getLevel())+ "<DSTree text=\""+ escapeMarkup(bean.getName())
						   + "\" open=\"false\"  "
						   + "upperId=\""+ bean.getUpperId()+ "\"  "
						   + "treeId=\""+ bean.getId()+ "\"  "
						   + "treeCode=\""+ escapeMarkup(bean.getCode())	+ "\" "
						   + "level=\""+ bean.getLevel()+ "\" "
						   + "linkedCode=\""+ escapeMarkup(bean.getLinkedCode())+ "\" "
						   + "linkedDesc=\""+ escapeMarkup(bean.getLinkedDesc())+ "\" "+ ">" +EOL;
		xmlTree.append(nodeValue);
	}

	public void genRoot(TreeBean bean) {
		xmlTree.append("<DSTreeRoot text=\"" + escapeMarkup(bean.getName())+ "\" open=\"true\"  "
				       + "upperId=\"" + bean.getUpperId() + "\"  "
				       + "treeId=\"" + bean.getId() + "\"  "
				       + "treeCode=\"" + escapeMarkup(bean.getCode()) + "\" "
				       + "level=\"" + bean.getLevel() + "\" "
				       + "linkedCode=\"" + escapeMarkup(bean.getLinkedCode()) + "\" "
				       + "linkedDesc=\"" + escapeMarkup(bean.getLinkedDesc()) + "\" "+ ">" + EOL);

	}

	/**
	 * Builds XML by querying obj, cast to TreeDao, for each node's children and their counts
	 * instead of walking a preloaded list; childNum decides between a container and a leaf
	 * element.
	 */
	public void generteNode(long childNum, List nodeList, TreeBean initBean,
			Object obj) throws Exception {

		TreeDao treeValue2 = (TreeDao) obj;
		if (childNum >= 1) {

			// An upperId of 0 marks the top node, written as DSTreeRoot; its closing tag is not
			// written here.
			if (initBean.getUpperId() == 0) {
				genRoot(initBean);
			} else {
				genNodeStr(initBean);
			}
			for (int i = 0; i < nodeList.size(); i++) {
				TreeBean treeBean = (TreeBean) nodeList.get(i);
				List list = treeValue2.listTree(treeBean);

				generteNode(treeValue2.childNodeNum(treeBean.getId()), list,
						treeBean, obj);
			}

			// Only DSTree elements are closed here, at the node's own indentation.
			if (initBean.getUpperId() != 0)
				xmlTree.append(getSpace(initBean.getLevel()) + "</DSTree>"
						+ EOL);

		} else {
			genLeaf(initBean);
			

		}

	}

	/**
	 * The class must be a TreeDao with an accessible no-argument constructor, or newInstance or
	 * the cast throws. createTreeXml returns the same field buffer, so the assignment leaves
	 * xmlTree unchanged.
	 */
	public String gentTree(int root_parent_id, Class obj) throws Exception {
		TreeDao treeValue = (TreeDao) obj.newInstance();

		xmlTree = createTreeXml(treeValue.getTreeList(root_parent_id),
				root_parent_id);
		treeValue = null;
		return xmlTree.toString();
	}

	/**
	 * Returns j groups of four &nbsp; entities, for visible indentation in the browser; j of 0 or
	 * less gives "".
	 */
	private String getHtmlSpace(int j) {
		String sp = "";
		for (int i = 0; i < j; i++) {
			sp = sp + "&nbsp;&nbsp;&nbsp;&nbsp;";
		}

		return sp;
	}

	/**
	 * Returns j groups of four spaces to indent the generated source; j of 0 or less gives "".
	 */
	private String getSpace(int j) {
		String sp = "";
		for (int i = 0; i < j; i++) {
			sp = sp + "    ";
		}

		return sp;
	}

	/**
	 * Escapes the five markup-special characters so values fit inside quoted attributes and text,
	 * e.g. a<b"c becomes a&lt;b&quot;c.
	 */
	private static String escapeMarkup(Object value) {
		// String.valueOf turns a null value into the text null rather than throwing.
		String text = String.valueOf(value);
		StringBuffer out = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&#39;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * True when getChildren() is empty; a null children list throws a NullPointerException.
	 */
	public boolean isLeaf(TreeBean tree) {
		boolean flag = false;
		if (tree.getChildren().size() < 1)
			flag = true;
		return flag;
	}
}
