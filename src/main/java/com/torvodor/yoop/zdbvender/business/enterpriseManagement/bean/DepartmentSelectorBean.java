package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

import java.io.Serializable;

/**
 * One row of a tree list. viewType should be VIEW_TYPE_DEPARTMENT or VIEW_TYPE_EMPLOYEE, but
 * nothing here enforces that.
 */
public class DepartmentSelectorBean implements Serializable {
    private int viewType;
    private int level;
    private DepartmentBean department;
    private EmployeeBean employee;
    /**
     * Serialized along with the row, so serializing one row carries its whole chain of ancestors.
     */
    private DepartmentSelectorBean parent;
    private boolean checked;
    private boolean expanded;
    public static final int VIEW_TYPE_DEPARTMENT = 0;
    public static final int VIEW_TYPE_EMPLOYEE = 1;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public DepartmentBean getDepartment() {
        return department;
    }

    public void setDepartment(DepartmentBean department) {
        this.department = department;
    }

    public EmployeeBean getEmployee() {
        return employee;
    }

    public void setEmployee(EmployeeBean employee) {
        this.employee = employee;
    }

    public DepartmentSelectorBean getParent() {
        return parent;
    }

    public void setParent(DepartmentSelectorBean parent) {
        this.parent = parent;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
