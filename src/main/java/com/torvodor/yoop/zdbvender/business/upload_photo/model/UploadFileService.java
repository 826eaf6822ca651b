/*
 * Retrofit interface declaring POST endpoints for file, image, offline-photo and attachment
 * uploads; each method returns a Call that runs only when executed or enqueued.
 */
package com.torvodor.yoop.zdbvender.business.upload_photo.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.AttachmentUploadRequest;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.FileUploadRequest;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.FileUploadResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UploadFileService {

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("hobby_fileserver/upload/uploadFile.html")
    Call<FileUploadResponse> uploadFile(@Body FileUploadRequest body);

    /**
     * Same path and header as uploadFile, but takes the FileUploadRequest type from the common
     * remote package.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("hobby_fileserver/upload/uploadFile.html")
    Call<FileUploadResponse> uploadImage(@Body com.torvodor.zdb.common.remote.entity.FileUploadRequest body);


    /**
     * Each map entry becomes one form field; Retrofit rejects a null key or value in the map.
     */
    @FormUrlEncoded
    @POST("general/visit/uploadphoto")
    Call<BaseNewResponse> uploadOfflinePhoto(
            @FieldMap Map<String, Object> params
    );

    /**
     * Sends the whole list as the request body; unlike the file uploads, no Content-type header is
     * declared here.
     */
    @POST("attach/attachment/upload")
    Call<BaseNewResponse> uploadAttachmentInfo(
            @Body List<AttachmentUploadRequest.OrderAttachmentBean> body
    );
}
