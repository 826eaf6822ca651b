/*
 * Adds a single overall completion rate to the base plan fields.
 */
package com.torvodor.yoop.zdbvender.business.task.bean;

public class SalesPlanListBean extends BasePlanBean {

    private double completerate;

    public double getCompleterate() {
        return completerate;
    }

    public void setCompleterate(double completerate) {
        this.completerate = completerate;
    }
}
