/*
 * Holds one visit date string in visitdate, exposed as VisitDate, with no base class.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryVisitPlanRequest {

    private String visitdate;

    public String getVisitDate() {
        return visitdate;
    }

    public void setVisitDate(String visitDate) {
        visitdate = visitDate;
    }

}
