/*
 * Serializable value object for one node of the menu tree that MenuTree builds. Nodes link through
 * string ids: a node's upperId equals its parent's id, so navigator "12b" has upperId "3a".
 * MenuTree sets id, upperId, name, code, childNum and, for the root, group and navigator nodes,
 * linkedCode; the other fields keep their defaults.
 */
package com.obmemex.tree;

import java.io.Serializable;
import java.util.List;

public class MenuTreeBean implements Serializable {

    private boolean isNewTree = true;
    private boolean isLeaf = true;
    private String name = null;
    private String value = null;
    private int level = -1;
    private String scriptMethod = null;
    private String id;//唯一标志
    private String upperId;//上级标志
    private List children;//子节点
    /**
     * For groups and navigators, the same count that MenuTree also stores as text in linkedCode; 0
     * for menu leaves.
     */
    private int childNum;
    private String code;
    private String linkedCode;
    private String linkedDesc;

    public MenuTreeBean() {
    }

    public int getChildNum() { return childNum; }

    public List getChildren() { return children; }

    public String getCode() {  return code;  }

    public String getId() {  return id;  }

    public int getLevel() {  return level;  }

    public String getLinkedCode() { return linkedCode; }

    public String getLinkedDesc() {  return linkedDesc;  }

    public String getName() {   return name;  }

    public String getScriptMethod() {  return scriptMethod;  }

    public String getUpperId() {  return upperId; }

    public String getValue() { return value; }

    /**
     * isIsNewTree and isNewTree return the same field, and setIsNewTree and setNewTree both write
     * it.
     */
    public boolean isIsNewTree() {return isNewTree; }

    public boolean isLeaf() {return isLeaf; }

    public boolean isNewTree() {return isNewTree;}

    public void setChildNum(int childNum) { this.childNum = childNum; }

    public void setChildren(List children) { this.children = children; }

    public void setCode(String code) {  this.code = code; }

    public void setId(String id) { this.id = id; }

    public void setIsNewTree(boolean isNewTree) { this.isNewTree = isNewTree; }

    public void setLeaf(boolean isLeaf) { this.isLeaf = isLeaf; }

    public void setLevel(int level) {this.level = level; }

    public void setLinkedCode(String linkedCode) {this.linkedCode = linkedCode; }

    public void setLinkedDesc(String linkedDesc) {this.linkedDesc = linkedDesc; }

    public void setName(String name) { this.name = name; }

    public void setNewTree(boolean isNewTree) {this.isNewTree = isNewTree;}

    public void setScriptMethod(String scriptMethod) {this.scriptMethod = scriptMethod; }

    public void setUpperId(String upperId) { this.upperId = upperId; }

    public void setValue(String value) {  this.value = value; }

}
