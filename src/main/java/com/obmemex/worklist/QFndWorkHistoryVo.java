/*
 * Holds one work-history entry as plain string fields: the action code and its description, the
 * action date, the department and employee involved, and the work id and type. The action passes
 * the form's instance of this object to the query as its criteria, and the getters return exactly
 * what the setters stored, or null when a field is unset.
 */
package com.obmemex.worklist;

/**
 * 工作历史vo对象
 */
public class QFndWorkHistoryVo {

    //action代码
    private String actionCode;
    //action描述
    private String actionCodeDesc;
    //action日期
    private String actionDate;
    //部门id
    private String departmentId;
    //部门名称
    private String departmentName;
    //员工号
    private String employeeId;
    //员工名称
    private String employeeName;
    //工作id
    private String workId;
    //工作类型
    private String workType;

    /**
     * actionCode and actionCodeDesc are separate fields, and setting one does not update the
     * other.
     */
    public String getActionCode() {
        return actionCode;
    }

    public String getActionCodeDesc() {
        return actionCodeDesc;
    }

    /**
     * The action date is kept as text and is not parsed, so any date format is stored and returned
     * unchanged.
     */
    public String getActionDate() {
        return actionDate;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getWorkId() {
        return workId;
    }

    public String getWorkType() {
        return workType;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public void setActionCodeDesc(String actionCodeDesc) {
        this.actionCodeDesc = actionCodeDesc;
    }

    public void setActionDate(String actionDate) {
        this.actionDate = actionDate;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    /**
     * Setters store the argument as given, with no null, empty or format check.
     */
    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

}
