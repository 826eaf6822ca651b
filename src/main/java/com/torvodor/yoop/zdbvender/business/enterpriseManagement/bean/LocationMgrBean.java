/*
 * Carries three lists together for location tracking: track points, visits and track statuses.
 * Each list is stored and returned as is and stays null until its setter is called.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

import java.io.Serializable;
import java.util.List;

public class LocationMgrBean implements Serializable {


    private List<LocusBean> locuslist;
    private List<VisitBean> visitlist;
    private List<LocusStatusBean> locusstatuslist;

    public List<LocusBean> getLocuslist() {
        return locuslist;
    }

    public void setLocuslist(List<LocusBean> locuslist) {
        this.locuslist = locuslist;
    }

    public List<VisitBean> getVisitlist() {
        return visitlist;
    }

    public void setVisitlist(List<VisitBean> visitlist) {
        this.visitlist = visitlist;
    }

    public List<LocusStatusBean> getLocusstatuslist() {
        return locusstatuslist;
    }

    public void setLocusstatuslist(List<LocusStatusBean> locusstatuslist) {
        this.locusstatuslist = locusstatuslist;
    }
}
