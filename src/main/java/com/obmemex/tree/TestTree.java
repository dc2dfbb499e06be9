/*
 * Command-line entry that calls DanyXMLTree.gentTree with 1 and the Class for
 * com.obmemex.tree.ItemTypeTree, loaded once through loadClass and cached in itemTypeTreeClass;
 * exceptions are printed.
 */
package com.obmemex.tree;

public class TestTree {
    static Class itemTypeTreeClass;
  public TestTree() {
  }

  static Class loadClass(String className) {
      try {
          return Class.forName(className);
      }
      catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
      }

  }


  public static void main(String[] args) {
    DanyXMLTree jsptree = new DanyXMLTree();
    try {
      jsptree.gentTree(1, itemTypeTreeClass==null ? ( itemTypeTreeClass=loadClass("com.obmemex.tree.ItemTypeTree")) : itemTypeTreeClass );
    }
    catch (Exception ex) {
      ex.printStackTrace();

    }

  }
}
