/*
 * Holds the details of one go-out record on top of the fields inherited from
 * QueryBaseEnterpriseDetailResponse, adding a number, an hour count, a day count, a date string
 * and the gooutsp text. Its static copyForm turns such a record into a
 * QueryApproveGoOutDetailsResponse by reading values through getters, many of them inherited, and
 * handing each to the matching setter, so the two types line up only as far as that list of calls
 * goes.
 */
package com.torvodor.yoop.zdbvender.business.response;

public class QueryGoOutInfoDetailResponse extends QueryBaseEnterpriseDetailResponse {
    private long   gooutno;
    private double goouthour;
    private String gooutsp;
    private String gooutdate;
    /**
     * Kept as a double here, although copyForm hands the target only its whole part.
     */
    private double gooutdays;

    public long getGooutno() {
        return gooutno;
    }

    public void setGooutno(long gooutno) {
        this.gooutno = gooutno;
    }

    public double getGoouthour() {
        return goouthour;
    }

    public void setGoouthour(double goouthour) {
        this.goouthour = goouthour;
    }

    public String getGooutsp() {
        return gooutsp;
    }

    public void setGooutsp(String gooutsp) {
        this.gooutsp = gooutsp;
    }

    /**
     * Converts field by field; status and gooutdays pass through an (int) cast that drops the
     * fraction toward zero, so 2.5 days arrive as 2 while goouthour keeps its fraction. gooutno is
     * not copied, and a null argument throws NullPointerException at the first getter.
     */
    public static QueryApproveGoOutDetailsResponse copyForm(QueryGoOutInfoDetailResponse queryGoOutInfoDetailResponse){
        QueryApproveGoOutDetailsResponse approveGoOutDetailsResponse = new QueryApproveGoOutDetailsResponse();
        approveGoOutDetailsResponse.setStatus((int)queryGoOutInfoDetailResponse.getStatus());
        approveGoOutDetailsResponse.setCreatedate(queryGoOutInfoDetailResponse.getCreatedate());
        approveGoOutDetailsResponse.setStartdate(queryGoOutInfoDetailResponse.getStartdate());
        approveGoOutDetailsResponse.setEnddate(queryGoOutInfoDetailResponse.getEnddate());
        approveGoOutDetailsResponse.setGooutdays((int)queryGoOutInfoDetailResponse.getGooutdays());
        approveGoOutDetailsResponse.setGoouthour(queryGoOutInfoDetailResponse.getGoouthour());
        approveGoOutDetailsResponse.setGooutsp(queryGoOutInfoDetailResponse.getGooutsp());
        approveGoOutDetailsResponse.setApproverlist(queryGoOutInfoDetailResponse.getApproverlist());
        approveGoOutDetailsResponse.setCopytolist(queryGoOutInfoDetailResponse.getCopytolist());
        approveGoOutDetailsResponse.setPhotos(queryGoOutInfoDetailResponse.getPhotos());
        approveGoOutDetailsResponse.setCreator(queryGoOutInfoDetailResponse.getCreator());
        approveGoOutDetailsResponse.setGooutdate(queryGoOutInfoDetailResponse.getGooutdate());
        approveGoOutDetailsResponse.setServicetype(queryGoOutInfoDetailResponse.getServicetype());
        return approveGoOutDetailsResponse;
    }

    public String getGooutdate() {
        return gooutdate;
    }

    public void setGooutdate(String gooutdate) {
        this.gooutdate = gooutdate;
    }

    public double getGooutdays() {
        return gooutdays;
    }

    public void setGooutdays(double gooutdays) {
        this.gooutdays = gooutdays;
    }
}
