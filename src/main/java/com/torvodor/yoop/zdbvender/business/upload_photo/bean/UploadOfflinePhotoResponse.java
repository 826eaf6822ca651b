/*
 * Response to the offline photo upload, adding one int, repUpload, to what BaseResponse already
 * carries.
 */
package com.torvodor.yoop.zdbvender.business.upload_photo.bean;

import com.torvodor.yoop.zdbvender.business.response.BaseResponse;

/*
 *  描    述:  离线图片上传回复实体
 */
public class UploadOfflinePhotoResponse extends BaseResponse {
    private int repUpload;

    public int getRepUpload() {
        return repUpload;
    }

    public void setRepUpload(int repUpload) {
        this.repUpload = repUpload;
    }
}
