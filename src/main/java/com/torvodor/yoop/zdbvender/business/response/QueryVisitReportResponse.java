/*
 * Carries a visit report as a list of Visitor records on top of BaseResponse; the list lives in
 * the field result but is read and written as VisitorList.
 */
package com.torvodor.yoop.zdbvender.business.response;

import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.Visitor;

import java.util.List;

public class QueryVisitReportResponse extends BaseResponse {

	public QueryVisitReportResponse() {
	}
	
	private List<Visitor> result;

    public List<Visitor> getVisitorList() {
        return result;
    }

    public void setVisitorList(List<Visitor> visitorList) {
        this.result = visitorList;
    }
}
