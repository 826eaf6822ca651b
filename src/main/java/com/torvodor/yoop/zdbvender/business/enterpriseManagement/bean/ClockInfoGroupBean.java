/*
 * Collects one staff member's clock records for a single date, along with the date, the weekday,
 * the staff id, the name and the icon. ClockInListBean refers to one of these as a row's clockRec.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

import java.io.Serializable;
import java.util.List;

public class ClockInfoGroupBean implements Serializable {

    /**
     * Date and weekday are kept exactly as set; nothing here parses them or checks that they
     * agree.
     */
    private String signdate; //签到日期
    private String signweek;  //签到日星期
    private int staffid; //用户ID
    private String staffname;  //用户名称
    private String stafficon;  //用户头像
    /**
     * Null until set. The getter hands back the same list object it was given, so changes made
     * through it show up in this bean.
     */
    private List<ClockInfoBean> signrecs; //打卡记录

    public String getSignDate() {
        return signdate;
    }

    public void setSignDate(String signDate) {
        this.signdate = signDate;
    }

    public String getSignWeek() {
        return signweek;
    }

    public void setSignWeek(String signWeek) {
        this.signweek = signWeek;
    }

    public int getStaffId() {
        return staffid;
    }

    public void setStaffId(int staffId) {
        this.staffid = staffId;
    }

    public String getStaffName() {
        return staffname;
    }

    public void setStaffName(String staffName) {
        this.staffname = staffName;
    }

    public String getStaffIcon() {
        return stafficon;
    }

    public void setStaffIcon(String staffIcon) {
        this.stafficon = staffIcon;
    }

    public List<ClockInfoBean> getSignrecs() {
        return signrecs;
    }

    public void setSignrecs(List<ClockInfoBean> signrecs) {
        this.signrecs = signrecs;
    }
}
