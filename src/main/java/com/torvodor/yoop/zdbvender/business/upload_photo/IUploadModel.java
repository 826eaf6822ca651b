/*
 * Defines the upload operations for files, order attachments and offline photos. Each method takes
 * a request bean, or a list of attachment beans, and delivers its reply through a
 * HttpDataInterface callback. File uploads report a FileUploadResponse, while the attachment and
 * offline-photo uploads report a BaseNewResponse.
 */
package com.torvodor.yoop.zdbvender.business.upload_photo;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.AttachmentUploadRequest;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.FileUploadRequest;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.FileUploadResponse;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.UploadOfflinePhotoRequest;
import com.torvodor.yoop.zdbvender.common.rpc.HttpDataInterface;

import java.util.List;

public interface IUploadModel {

    void fileUpload(FileUploadRequest request, HttpDataInterface<FileUploadResponse> callback);

    void syncFileUpload(FileUploadRequest request, HttpDataInterface<FileUploadResponse> callback);

    /**
     * Takes the attachment beans as a plain list rather than as a request object.
     */
    void syncUploadAttachment(List<AttachmentUploadRequest.OrderAttachmentBean> lstAttachments, HttpDataInterface<BaseNewResponse> callback);

    void uploadOfflinePhoto(UploadOfflinePhotoRequest request, HttpDataInterface<BaseNewResponse> callback);

    void syncUploadOfflinePhoto(UploadOfflinePhotoRequest request, HttpDataInterface<BaseNewResponse> callback);

}
