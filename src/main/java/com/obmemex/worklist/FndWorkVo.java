/*
 * Carries one work item as a flat set of string properties, read and written through paired
 * getters and setters, with no constructor logic, validation or derived values. Each getter
 * returns exactly what its matching setter last stored, and a field never set reads as null.
 * Dates, identifiers and codes are all held as text, so any format or range rule must come from
 * whoever fills or reads the object. The fields fall into groups: department and employee id/name
 * pairs for the current, next, previous and requesting positions, a source id with its table, and
 * codes that travel with a separate description.
 */
package com.obmemex.worklist;

/**
 * 工作信息vo对象
 */
public class FndWorkVo {

    //corporationType
    private String corporationType;
    //创建日期
    private String creationDate;
    //当前部门号
    private String currDepartmentId;
    //当前部门名称
    private String currDepartmentName;
    //当前员工号
    private String currEmployeeId;
    //当前员工名称
    private String currEmployeeName;
    //过滤条件，某个日期以前
    private String dateBefore;
    //最后一次更新日期
    private String lastUpdateDate;
    //下一个部门号
    private String nextDepartmentId;
    //下一个部门名称
    private String nextDepartmentName;
    //下一个员工号
    private String nextEmployeeId;
    //下一个员工姓名
    private String nextEmployeeName;
    //上一个部门号
    private String prevDepartmentId;
    //上一个部门名称
    private String prevDepartmentName;
    //上一个员工号
    private String prevEmployeeId;
    //上一个员工名称
    private String prevEmployeeName;
    //申请部门号
    private String reqDepartmentId;
    //申请部门名称
    private String reqDepartmentName;
    //申请员工号
    private String reqEmployeeId;
    //申请员工名称
    private String reqEmployeeName;
    //源ID
    private String sourceId;
    //源表
    private String sourceTable;
    //工作状态
    private String status;
    //状态描述
    private String statusDesc;
    //工作id
    private String workId;
    //工作类型
    private String workType;
    //工作类型描述
    private String workTypeDesc;

    /**
     * Returns the stored corporationType string; nothing here checks or defaults it, so it stays
     * null until set.
     */
    public String getCorporationType() {
        return corporationType;
    }

    /**
     * The creation date is kept as text and is not parsed, so an empty or badly formed value is
     * stored and returned unchanged.
     */
    public String getCreationDate() {
        return creationDate;
    }

    /**
     * The current department id and name are separate fields with no link between them, so a
     * caller that changes one must also set the other to keep the pair matching.
     */
    public String getCurrDepartmentId() {
        return currDepartmentId;
    }

    public String getCurrDepartmentName() {
        return currDepartmentName;
    }

    public String getCurrEmployeeId() {
        return currEmployeeId;
    }

    public String getCurrEmployeeName() {
        return currEmployeeName;
    }

    /**
     * dateBefore is returned exactly as stored, and this object does no date comparison itself, so
     * any use of it as a cutoff is left to the code that reads it.
     */
    public String getDateBefore() {
        return dateBefore;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    /**
     * The next department and employee fields use the same id-plus-name layout as the current
     * ones, and they are likewise not kept in step with each other.
     */
    public String getNextDepartmentId() {
        return nextDepartmentId;
    }

    public String getNextDepartmentName() {
        return nextDepartmentName;
    }

    public String getNextEmployeeId() {
        return nextEmployeeId;
    }

    public String getNextEmployeeName() {
        return nextEmployeeName;
    }

    public String getPrevDepartmentId() {
        return prevDepartmentId;
    }

    public String getPrevDepartmentName() {
        return prevDepartmentName;
    }

    public String getPrevEmployeeId() {
        return prevEmployeeId;
    }

    public String getPrevEmployeeName() {
        return prevEmployeeName;
    }

    /**
     * The requesting department and employee follow the same pattern, and each getter returns only
     * its own field.
     */
    public String getReqDepartmentId() {
        return reqDepartmentId;
    }

    public String getReqDepartmentName() {
        return reqDepartmentName;
    }

    public String getReqEmployeeId() {
        return reqEmployeeId;
    }

    public String getReqEmployeeName() {
        return reqEmployeeName;
    }

    /**
     * sourceId and sourceTable are read independently, and nothing here checks that the id belongs
     * to the named table.
     */
    public String getSourceId() {
        return sourceId;
    }

    public String getSourceTable() {
        return sourceTable;
    }

    /**
     * status and statusDesc are independent fields, so setting a new status leaves the old
     * description in place until setStatusDesc is also called.
     */
    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getWorkId() {
        return workId;
    }

    /**
     * workType and workTypeDesc behave the same way, and changing the type does not refresh its
     * description.
     */
    public String getWorkType() {
        return workType;
    }

    public String getWorkTypeDesc() {
        return workTypeDesc;
    }

    /**
     * Setters assign the argument directly with no trimming or null check, so null or empty
     * strings are accepted and the getters later return them as they are.
     */
    public void setCorporationType(String corporationType) {
        this.corporationType = corporationType;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setCurrDepartmentId(String currDepartmentId) {
        this.currDepartmentId = currDepartmentId;
    }

    public void setCurrDepartmentName(String currDepartmentName) {
        this.currDepartmentName = currDepartmentName;
    }

    public void setCurrEmployeeId(String currEmployeeId) {
        this.currEmployeeId = currEmployeeId;
    }

    public void setCurrEmployeeName(String currEmployeeName) {
        this.currEmployeeName = currEmployeeName;
    }

    public void setDateBefore(String dateBefore) {
        this.dateBefore = dateBefore;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setNextDepartmentId(String nextDepartmentId) {
        this.nextDepartmentId = nextDepartmentId;
    }

    public void setNextDepartmentName(String nextDepartmentName) {
        this.nextDepartmentName = nextDepartmentName;
    }

    public void setNextEmployeeId(String nextEmployeeId) {
        this.nextEmployeeId = nextEmployeeId;
    }

    public void setNextEmployeeName(String nextEmployeeName) {
        this.nextEmployeeName = nextEmployeeName;
    }

    public void setPrevDepartmentId(String prevDepartmentId) {
        this.prevDepartmentId = prevDepartmentId;
    }

    public void setPrevDepartmentName(String prevDepartmentName) {
        this.prevDepartmentName = prevDepartmentName;
    }

    public void setPrevEmployeeId(String prevEmployeeId) {
        this.prevEmployeeId = prevEmployeeId;
    }

    public void setPrevEmployeeName(String prevEmployeeName) {
        this.prevEmployeeName = prevEmployeeName;
    }

    public void setReqDepartmentId(String reqDepartmentId) {
        this.reqDepartmentId = reqDepartmentId;
    }

    public void setReqDepartmentName(String reqDepartmentName) {
        this.reqDepartmentName = reqDepartmentName;
    }

    public void setReqEmployeeId(String reqEmployeeId) {
        this.reqEmployeeId = reqEmployeeId;
    }

    public void setReqEmployeeName(String reqEmployeeName) {
        this.reqEmployeeName = reqEmployeeName;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceTable(String sourceTable) {
        this.sourceTable = sourceTable;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    /**
     * The work id is only stored; this object enforces neither its uniqueness nor its format.
     */
    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public void setWorkTypeDesc(String workTypeDesc) {
        this.workTypeDesc = workTypeDesc;
    }
}
