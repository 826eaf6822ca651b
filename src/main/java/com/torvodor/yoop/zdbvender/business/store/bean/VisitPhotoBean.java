/*
 * Serializable record for one visit photo. It carries the server and local visit sheet ids,
 * device, user and route context, the photo file path or URL, and an upload status code.
 * PhotoAdapter reads fileUrl to choose between a placeholder and a Glide load, and reads status to
 * pick the row label. getFileName derives the bare file name from fileUrl; the other members are
 * plain getters and setters.
 */
package com.torvodor.yoop.zdbvender.business.store.bean;

import java.io.File;
import java.io.Serializable;

public class VisitPhotoBean  implements Serializable{
    private long sheetid;//后台返回的拜访表Id
    private long local_sheetid;//本地的sheetid

    private String busid;//照片依附标识
    private String deviceId;//设备串号
    private int eid;//当前登录eid
    private int routeldId;//线路Id
    private long coEid;//联合拜访人Id
	private String storeName;//门店名称
    private int userId;
	private String notes;//拍照备注
	private String picurl;//上传照片名称
    private boolean checked;//是否选中

    private int type;//上传类型
    /**
     * Per the PhotoStatusBean comments, a successful upload moves 1 (ready) to 2 (started) to 4
     * (photo uploaded) to 6 (data uploaded), with 3 and 5 as the failure states.
     */
    private int status;//状态，取值见 PhotoStatusBean
    private long angentsheetid;//代办表Id

	private int phototype;
	private String phototypestr;
	/**
	 * photoType (String) and phototype (int) differ only in letter case; they are separate fields
	 * with separate accessors, as is phototypestr.
	 */
	private String photoType;
	private String phototitle;
	private String username;
	/**
	 * A null or empty fileUrl makes PhotoAdapter show its placeholder image; the field is also the
	 * source for getFileName.
	 */
	private String fileUrl;
	private String photoDate;

	/**
	 * 是否忽略当前条目
	 */
	private boolean isignore;

	public long getAngentsheetid() {
		return angentsheetid;
	}

	public void setAngentsheetid(long angentsheetid) {
		this.angentsheetid = angentsheetid;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * The getter keeps the field's name, while the setter is setIsignore.
	 */
	public boolean isignore() {
		return isignore;
	}

	public void setIsignore(boolean isignore) {
		this.isignore = isignore;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getSheetid() {
		return sheetid;
	}
	public void setSheetid(long sheetid) {
		this.sheetid = sheetid;
	}
	public long getLocal_sheetid() {
		return local_sheetid;
	}
	public void setLocal_sheetid(long local_sheetid) {
		this.local_sheetid = local_sheetid;
	}
	public String getBusid() {
		return busid;
	}
	public void setBusid(String busid) {
		this.busid = busid;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public int getEid() {
		return eid;
	}
	public void setEid(int eid) {
		this.eid = eid;
	}
	public int getRouteldId() {
		return routeldId;
	}
	public void setRouteldId(int routeldId) {
		this.routeldId = routeldId;
	}
	public long getCoEid() {
		return coEid;
	}
	public void setCoEid(long coEid) {
		this.coEid = coEid;
	}
	public String getStoreName() {
		return storeName;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getPhotoDate() {
		return photoDate;
	}
	public void setPhotoDate(String photoDate) {
		this.photoDate = photoDate;
	}
	public String getFileUrl() {
		return fileUrl;
	}
	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}
	public String getPicurl() {
		return picurl;
	}
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getNotes() {
		return notes;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}

    /**
     * A null fileUrl returns ""; otherwise File.getName keeps only the text after the last path
     * separator, for example "/sdcard/visit/a1.jpg" gives "a1.jpg".
     */
    public String getFileName(){
        String fileName = "";
        if(fileUrl == null){
            fileName = "";
        }else{
            fileName =  new File(fileUrl).getName();
        }
        return fileName;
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

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

    public String getPhototypestr() {
        return phototypestr;
    }

    public void setPhototypestr(String phototypestr) {
        this.phototypestr = phototypestr;
    }

	public String getPhotoType() {
		return photoType;
	}

	public void setPhotoType(String photoType) {
		this.photoType = photoType;
	}

}
