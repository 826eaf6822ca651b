/*
 * Holds the four strings a share needs (a title, a description, a link address and a picture
 * address) on top of BaseResponse. Each is a plain field with a getter and setter, and any left
 * unset reads back as null.
 */
package com.torvodor.yoop.zdbvender.business.response;

public class ShareResponse extends BaseResponse{
	
	private String title;//标题
	private String notes;//描述
	private String linkUrl;//分享超链接地址
	private String picUrl;//分享图片
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getNotes() {
		return notes;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public String getLinkUrl() {
		return linkUrl;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

}
