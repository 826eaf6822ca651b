/*
 * Adds the path of an uploaded picture, picUrl, to the BaseResponse fields; it is null until set.
 */
package com.torvodor.yoop.zdbvender.business.response;

public class UploadVisitPhotoResponse extends BaseResponse{
	
	private String picUrl;//  图片路径

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
