/*
 * Groups twelve String values that describe a workflow step and its message into a mutable bean,
 * with a plain getter and setter for each that store and return the argument unchanged. Nothing
 * validates or links the values, so a null or empty string is kept exactly as given.
 */
package com.obmemex.contractapr;

public class OWFVo {
    /**
     * These fields have no access modifier, so code elsewhere in com.obmemex.contractapr can read
     * or assign them directly and bypass the setters.
     */
    String wf_result;
    String wf_action;
    String next_approver;
    String itemType;
    String itemKey;
    String messageName;
    String messageType;
    String docID;
    String appType;
    String appSubType;
    String context;
    /**
     * Held separately from next_approver; neither setter updates the other.
     */
    String nextApprovePath;


    public String getAppSubType() {
        return appSubType;
    }

    public String getAppType() {
        return appType;
    }

    public String getContext() {
        return context;
    }

    public String getDocID() {
        return docID;
    }

    public String getItemKey() {
        return itemKey;
    }

    public String getItemType() {
        return itemType;
    }

    public String getMessageName() {
        return messageName;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getNextApprovePath() {
        return nextApprovePath;
    }

    /**
     * The accessor names keep the underscores of the fields, so JavaBeans introspection exposes
     * properties named next_approver, wf_action and wf_result rather than camel-case names.
     */
    public String getNext_approver() {
        return next_approver;
    }

    public String getWf_action() {
        return wf_action;
    }

    public String getWf_result() {
        return wf_result;
    }

    public void setAppSubType(String appSubType) {
        this.appSubType = appSubType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setDocID(String docID) {
        this.docID = docID;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setNextApprovePath(String nextApprovePath) {
        this.nextApprovePath = nextApprovePath;
    }

    public void setNext_approver(String next_approver) {
        this.next_approver = next_approver;
    }

    public void setWf_action(String wf_action) {
        this.wf_action = wf_action;
    }

    public void setWf_result(String wf_result) {
        this.wf_result = wf_result;
    }
}
