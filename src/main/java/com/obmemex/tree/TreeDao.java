/*
 * Data-access contract for a tree: list nodes, load one node's detail, count children, fetch from
 * a root id, and release resources.
 */
package com.obmemex.tree;

import java.util.List;

public interface TreeDao {
  public abstract List listTree(TreeBean treeBean) throws Exception;
  public abstract TreeBean listTreeDetail(int id) throws Exception;
  public abstract long childNodeNum(int nodeid) throws Exception;
  public abstract List getTreeList( int rootid);
  public abstract void close();

}
