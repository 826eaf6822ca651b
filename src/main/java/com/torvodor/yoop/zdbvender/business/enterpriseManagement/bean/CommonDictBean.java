/*
 * A dictionary entry with id, value, name, extra text and remark. It can hold child entries of the
 * same type, which builds a tree of any depth. Nothing here walks the tree, so a reader recurses
 * through getChildren and must handle leaves that have no list.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

import java.io.Serializable;
import java.util.List;

/**
 * description: 字典
 */

public class CommonDictBean implements Serializable {

    private String dicname; //名称
    private String dicext;
    private String remark;
    /**
     * Null until set; a leaf entry may carry either null or an empty list, so check for both
     * before looping.
     */
    private List<CommonDictBean> children;
    /**
     * Both id and value are strings, so compare them with equals, even when they look numeric.
     */
    private String dicid;
    private String dicval;


    public String getDicname() {
        return dicname;
    }

    public void setDicname(String dicname) {
        this.dicname = dicname;
    }

    public String getDicext() {
        return dicext;
    }

    public void setDicext(String dicext) {
        this.dicext = dicext;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<CommonDictBean> getChildren() {
        return children;
    }

    public void setChildren(List<CommonDictBean> children) {
        this.children = children;
    }

    public String getDicid() {
        return dicid;
    }

    public void setDicid(String dicid) {
        this.dicid = dicid;
    }

    public String getDicval() {
        return dicval;
    }

    public void setDicval(String dicval) {
        this.dicval = dicval;
    }
}
