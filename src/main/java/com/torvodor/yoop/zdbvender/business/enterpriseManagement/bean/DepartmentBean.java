/*
 * A node in a company's department tree. posid identifies this node, parentid its parent and comid
 * the company, while children holds the sub-departments and userlist the staff at this node. The
 * two lists are set separately, so a node can have staff, sub-departments, both or neither.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

import java.io.Serializable;
import java.util.List;

/**
 * description: 部门和人员Bean
 */

public class DepartmentBean implements Serializable {

    private long comid;
    private long posid;
    /**
     * Points upward by id, while children points downward by reference; nothing here keeps the two
     * in step.
     */
    private long parentid;
    private String posname;
    private List<DepartmentBean> children;
    /**
     * EmployeeBean entries attached to this node; null until set, as is children.
     */
    private List<EmployeeBean> userlist;

    public long getComid() {
        return comid;
    }

    public void setComid(long comid) {
        this.comid = comid;
    }

    public long getPosid() {
        return posid;
    }

    public void setPosid(long posid) {
        this.posid = posid;
    }

    public long getParentid() {
        return parentid;
    }

    public void setParentid(long parentid) {
        this.parentid = parentid;
    }

    public String getPosname() {
        return posname;
    }

    public void setPosname(String posname) {
        this.posname = posname;
    }

    public List<DepartmentBean> getChildren() {
        return children;
    }

    public void setChildren(List<DepartmentBean> children) {
        this.children = children;
    }

    public List<EmployeeBean> getUserlist() {
        return userlist;
    }

    public void setUserlist(List<EmployeeBean> userlist) {
        this.userlist = userlist;
    }
}
