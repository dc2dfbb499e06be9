/*
 * Serializable tree-node value object with the same fields as MenuTreeBean, except that id and
 * upperId are ints; it is the type TreeDao's listTree and listTreeDetail exchange. Each accessor
 * reads or writes its own field directly. isNewTree and isLeaf default to true and level to -1.
 */
package com.obmemex.tree;

import java.io.Serializable;
import java.util.List;

public class TreeBean implements Serializable {
    private boolean isNewTree = true;
    private boolean isLeaf = true;
    private String name = null;
    private String value = null;
    private int level = -1;
    private String scriptMethod = null;
    /**
     * As an int, id is 0 until setId is called, and upperId likewise.
     */
    private int id;//唯一标志
    private int upperId;//上级标志
    private List children;//子节点
    private String code;
    private String linkedCode;
    private String linkedDesc;
    private int childNum;


    public TreeBean() {
    }

    public int getLevel() {
        return level;
    }


    public void setLevel(int level) {
        this.level = level;
    }


    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }


    public String getScriptMethod() {
        return scriptMethod;
    }


    public void setScriptMethod(String scriptMethod) {
        this.scriptMethod = scriptMethod;
    }


    public String getValue() {
        return value;
    }


    public int getUpperId() {
        return upperId;
    }


    public int getId() {
        return id;
    }

    /**
     * isIsNewTree and isNewTree return the same field, and setIsNewTree and setNewTree both write
     * it.
     */
    public boolean isIsNewTree() {
        return isNewTree;
    }

    public int getChildNum() {
        return childNum;
    }

    public List getChildren() {
        return children;
    }


    public void setValue(String value) {
        this.value = value;
    }

    public void setUpperId(int upperId) {
        this.upperId = upperId;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setIsNewTree(boolean isNewTree) {
        this.isNewTree = isNewTree;
    }

    public void setChildNum(int childNum) {
        this.childNum = childNum;
    }


    public void setChildren(List children) {
        this.children = children;
    }

    public boolean isNewTree() {
        return isNewTree;
    }


    public void setNewTree(boolean isNewTree) {
        this.isNewTree = isNewTree;
    }

    public boolean isLeaf() {
        return isLeaf;
    }

    public void setLeaf(boolean isLeaf) {
        this.isLeaf = isLeaf;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLinkedCode() {
        return linkedCode;
    }

    public void setLinkedCode(String linkedCode) {
        this.linkedCode = linkedCode;
    }

    public String getLinkedDesc() {
        return linkedDesc;
    }

    public void setLinkedDesc(String linkedDesc) {
        this.linkedDesc = linkedDesc;
    }

}
