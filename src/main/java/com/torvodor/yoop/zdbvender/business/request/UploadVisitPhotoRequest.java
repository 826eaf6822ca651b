/*
 * Carries storeId, routeId, planDate, notes and picData on a BaseRequest. Both getMsgId and getUrl
 * return the same literal, uploadvisitphoto.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class UploadVisitPhotoRequest extends BaseRequest {

    private int storeId;
    private int routeId;
    private String planDate;
    private String notes;
    /**
     * picData is held as one String, and its encoding and size are not checked here.
     */
    private String picData;

    public String getMsgId() {
        return "uploadvisitphoto";
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getPicData() {
        return picData;
    }

    public void setPicData(String picData) {
        this.picData = picData;
    }

    @Override
    public String getUrl() {
        return "uploadvisitphoto";
    }
}
