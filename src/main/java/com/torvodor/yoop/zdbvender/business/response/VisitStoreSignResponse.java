/*
 * Holds only a signTime string, kept as text with no date parsing; it does not extend
 * BaseResponse.
 */
package com.torvodor.yoop.zdbvender.business.response;

public class VisitStoreSignResponse{
	
	public VisitStoreSignResponse() {
	}
	
	private String signTime;

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }
}
