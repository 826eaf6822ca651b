/*
 * Holds one business-trip sheet's detail on top of QueryBaseEnterpriseDetailResponse. It adds the
 * sheet number, reason, departure, destination, vehicle, day count and hours. copyForm converts
 * such a detail into a QueryApproveEvectionDetailsResponse by pulling each value through the
 * getters. It mixes inherited values, such as status, dates, photos and approver lists, with the
 * trip fields declared here. Some fields are declared between methods, which Java allows with no
 * effect on behavior.
 */
package com.torvodor.yoop.zdbvender.business.response;

/**
 * 出差单据详情
 */
public class QueryEvectionInfoDetailResponse extends QueryBaseEnterpriseDetailResponse {
	//出差单编号
	private long evectionno;
	//出差事由
	private String evectionsp;

	public long getEvectionno() {
		return evectionno;
	}

	public void setEvectionno(long evectionno) {
		this.evectionno = evectionno;
	}

	public String getEvectionsp() {
		return evectionsp;
	}

	public void setEvectionsp(String evectionsp) {
		this.evectionsp = evectionsp;
	}

	/**
	 * Builds a fresh target on each call and copies value by value; a null argument throws
	 * NullPointerException at the first getter. evectionno is not among the copied values, and
	 * status passes through an explicit int cast to suit the target setter.
	 */
	public static QueryApproveEvectionDetailsResponse copyForm(QueryEvectionInfoDetailResponse response) {
		QueryApproveEvectionDetailsResponse approveEvectionResponse = new QueryApproveEvectionDetailsResponse();
		approveEvectionResponse.setEvectiondays(response.getEvectiondays());
		approveEvectionResponse.setStatus((int)response.getStatus());
		approveEvectionResponse.setCreatedate(response.getCreatedate());
		approveEvectionResponse.setStartdate(response.getStartdate());
		approveEvectionResponse.setEnddate(response.getEnddate());
		approveEvectionResponse.setEvectionhour(response.getEvectionhour());
		approveEvectionResponse.setEvectionsp(response.getEvectionsp());
		approveEvectionResponse.setPhotos(response.getPhotos());
		approveEvectionResponse.setApproverlist(response.getApproverlist());
		approveEvectionResponse.setCopytolist(response.getCopytolist());
		approveEvectionResponse.setCreator(response.getCreator());
		approveEvectionResponse.setPdeparture(response.getPdeparture());
		approveEvectionResponse.setDestination(response.getDestination());
		approveEvectionResponse.setVehicle(response.getVehicle());
		approveEvectionResponse.setServicetype(response.getServicetype());
		return approveEvectionResponse;
	}
	//出发地
	private String pdeparture;
	//目的地
	private String destination;

	public String getPdeparture() {
		return pdeparture;
	}

	public void setPdeparture(String pdeparture) {
		this.pdeparture = pdeparture;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	//交通工具
	private String vehicle;
	public String getVehicle() {
		return vehicle;
	}

	public void setVehicle(String vehicle) {
		this.vehicle = vehicle;
	}
	
	//出差天数
	private int evectiondays; 

	public int getEvectiondays() {
		return evectiondays;
	}

	public void setEvectiondays(int evectiondays) {
		this.evectiondays = evectiondays;
	}
	
	//出差时长
	private double evectionhour; 

	public double getEvectionhour() {
		return evectionhour;
	}

	public void setEvectionhour(double evectionhour) {
		this.evectionhour = evectionhour;
	}
}
