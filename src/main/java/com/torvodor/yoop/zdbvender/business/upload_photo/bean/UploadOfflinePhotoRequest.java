/*
 * Request for uploading one offline photo, extending BaseRequest and naming its endpoint through
 * getUrl. Several accessor pairs read and write fields with other names, so code working by field
 * name sees custid, routeid, plandate, picurl, busno and deviceid rather than the accessor names.
 */
package com.torvodor.yoop.zdbvender.business.upload_photo.bean;

import com.torvodor.yoop.zdbvender.business.request.BaseRequest;

/*
 *  描    述:  离线图片上传请求实体
 */
public class UploadOfflinePhotoRequest extends BaseRequest {
    /**
     * Backs getStoreId and setStoreId; the id is a long here, while routeid is an int.
     */
    private long custid;
    private int routeid;
    private String plandate;
    private String notes;
    /**
     * Holds whatever setPicData is given, despite the url in the field name; nothing is converted
     * here.
     */
    private String picurl;
    /**
     * Order number kept as a String, through getOrderNO and setOrderNO.
     */
    private String busno;
    private String deviceid;
    private int phototype;
    private String phototitle;
    private String photoaddress;


    public long getStoreId() {
        return custid;
    }

    public void setStoreId(long storeId) {
        this.custid = storeId;
    }

    public int getRouteId() {
        return routeid;
    }

    public void setRouteId(int routeId) {
        this.routeid = routeId;
    }

    public String getPlanDate() {
        return plandate;
    }

    public void setPlanDate(String planDate) {
        this.plandate = planDate;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getPicData() {
        return picurl;
    }

    public void setPicData(String picData) {
        this.picurl = picData;
    }

    public String getOrderNO() {
        return busno;
    }

    public void setOrderNO(String orderNO) {
        this.busno = orderNO;
    }

    public String getDeviceID() {
        return deviceid;
    }

    public void setDeviceID(String deviceID) {
        this.deviceid = deviceID;
    }

    /**
     * Overrides BaseRequest to return a fixed endpoint name, the same for every instance.
     */
    @Override
    public String getUrl() {
        return "uploadofflinephoto";
    }

    public int getPhototype() {
        return phototype;
    }

    public void setPhototype(int phototype) {
        this.phototype = phototype;
    }

    public String getPhototitle() {
        return phototitle;
    }

    public void setPhototitle(String phototitle) {
        this.phototitle = phototitle;
    }

    public String getPhotoaddress() {
        return photoaddress;
    }

    public void setPhotoaddress(String photoaddress) {
        this.photoaddress = photoaddress;
    }
}
