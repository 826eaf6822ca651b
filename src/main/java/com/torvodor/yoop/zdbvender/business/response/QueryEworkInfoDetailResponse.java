/*
 * Holds one overtime sheet's detail on top of QueryBaseEnterpriseDetailResponse. copyForm converts
 * it into a QueryApproveEworkDetailsResponse by reading each getter and calling the matching
 * setter.
 */
package com.torvodor.yoop.zdbvender.business.response;

/**
 * 加班单据详情
 */
public class QueryEworkInfoDetailResponse extends QueryBaseEnterpriseDetailResponse {
	/**
	 * 加班单编号
	 */
	private long eworkno;
	/*
	 * 加班时长
	 */
	private double eworkhour;
	/**
	 * 加班事由
	 */
	private String eworksp;

	public long getEworkno() {
		return eworkno;
	}

	public void setEworkno(long eworkno) {
		this.eworkno = eworkno;
	}

	public double getEworkhour() {
		return eworkhour;
	}

	public void setEworkhour(double eworkhour) {
		this.eworkhour = eworkhour;
	}

	public String getEworksp() {
		return eworksp;
	}

	public void setEworksp(String eworksp) {
		this.eworksp = eworksp;
	}

	/**
	 * Creates a new target per call; a null argument fails with NullPointerException at the first
	 * getter. eworkno is not among the copied values.
	 */
	public static QueryApproveEworkDetailsResponse copyForm(QueryEworkInfoDetailResponse response) {
		QueryApproveEworkDetailsResponse eworkDetailsResponse = new QueryApproveEworkDetailsResponse();
		eworkDetailsResponse.setStatus((int)response.getStatus());
		eworkDetailsResponse.setCreatedate(response.getCreatedate());
		eworkDetailsResponse.setStartdate(response.getStartdate());
		eworkDetailsResponse.setEnddate(response.getEnddate());
		// eworkdays is a double here but is cast to int for the target, which truncates toward
		// zero: 2.5 days becomes 2, and 0.5 becomes 0.
		eworkDetailsResponse.setEworkdays((int)response.getEworkdays());
		eworkDetailsResponse.setEworkhour(response.getEworkhour());
		eworkDetailsResponse.setEworksp(response.getEworksp());
		eworkDetailsResponse.setApproverlist(response.getApproverlist());
		eworkDetailsResponse.setCopytolist(response.getCopytolist());
		eworkDetailsResponse.setPhotos(response.getPhotos());
		eworkDetailsResponse.setCreator(response.getCreator());
		eworkDetailsResponse.setServicetype(response.getServicetype());
		return eworkDetailsResponse;
	}
	//加班天数
	private double eworkdays;

	public double getEworkdays() {
		return eworkdays;
	}

	public void setEworkdays(double eworkdays) {
		this.eworkdays = eworkdays;
	}

}
