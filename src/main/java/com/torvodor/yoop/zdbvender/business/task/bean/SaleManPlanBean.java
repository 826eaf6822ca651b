/*
 * Carries one plan's salesperson completion figures: plan-level planned quantity, completed
 * quantity, completion rate and range type, plus a list of per-user rows with the same three
 * figures. The class adds no logic; every member is a plain getter or setter over a field, so no
 * rate is computed from the quantities here.
 */
package com.torvodor.yoop.zdbvender.business.task.bean;

import java.util.List;

/**
 * Description: 业务员完成率
 */
public class SaleManPlanBean extends BasePlanBean {

    private int rangetype;
    private double plantaskqty;
    private double completeqty;
    private double completerate;
    /**
     * Stays null until set; the getter returns the stored reference as held.
     */
    private List<PlanUserBean> userlist;

    public int getRangetype() {
        return rangetype;
    }

    public void setRangetype(int rangetype) {
        this.rangetype = rangetype;
    }

    public double getPlantaskqty() {
        return plantaskqty;
    }

    public void setPlantaskqty(double plantaskqty) {
        this.plantaskqty = plantaskqty;
    }

    public double getCompleteqty() {
        return completeqty;
    }

    public void setCompleteqty(double completeqty) {
        this.completeqty = completeqty;
    }

    public double getCompleterate() {
        return completerate;
    }

    public void setCompleterate(double completerate) {
        this.completerate = completerate;
    }

    public List<PlanUserBean> getUserlist() {
        return userlist;
    }

    public void setUserlist(List<PlanUserBean> userlist) {
        this.userlist = userlist;
    }

    /**
     * One salesperson's row, keyed by a long user id with a display name; its three figure fields
     * mirror the outer plan-level ones and are stored as given.
     */
    public static class PlanUserBean {
        private long userid;
        private String realname;
        private double plantaskqty;
        private double completeqty;
        private double completerate;

        public long getUserid() {
            return userid;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public double getPlantaskqty() {
            return plantaskqty;
        }

        public void setPlantaskqty(double plantaskqty) {
            this.plantaskqty = plantaskqty;
        }

        public double getCompleteqty() {
            return completeqty;
        }

        public void setCompleteqty(double completeqty) {
            this.completeqty = completeqty;
        }

        public double getCompleterate() {
            return completerate;
        }

        public void setCompleterate(double completerate) {
            this.completerate = completerate;
        }
    }
}
