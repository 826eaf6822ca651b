/*
 * Sends photo files, offline photo records and attachment lists to a server through Retrofit
 * services built by NetworkUtil, and reports each outcome to an HttpDataInterface listener as
 * success or fail. The async methods enqueue the call and report from its callback, while the sync
 * methods call execute and so block the calling thread until the response arrives. A file upload
 * counts as success only when the HTTP status is successful and the body's retCode equals "S0000",
 * while the photo and attachment calls accept any successful HTTP status. The two call fields hold
 * only the latest call of each response type and are overwritten by every request.
 */
package com.torvodor.yoop.zdbvender.business.upload_photo;

import android.content.Context;
import android.util.Log;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.AttachmentUploadRequest;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.FileUploadRequest;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.FileUploadResponse;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.UploadOfflinePhotoRequest;
import com.torvodor.yoop.zdbvender.business.upload_photo.model.UploadFileService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.rpc.HttpDataInterface;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadModel implements IUploadModel {

    private Context context;

    //网络请求
    private Call<FileUploadResponse> fileUploadResponseCall;
    /**
     * Shared by uploadOfflinePhoto, syncUploadOfflinePhoto and syncUploadAttachment, so it refers
     * to whichever of them ran last.
     */
    private Call<BaseNewResponse> uploadOfflinePhotoResponseCall;

    public UploadModel(Context context) {
        this.context = context;
    }

    @Override
    public void fileUpload(FileUploadRequest request, final HttpDataInterface<FileUploadResponse> listener) {
        // Builds the call from getRetrofitInstance(BASE_UPLOAD_URL), while syncFileUpload uses
        // getUploadFileRetrofitInstance. Changing the endpoint for one does not change it for the
        // other.
        fileUploadResponseCall = NetworkUtil.getRetrofitInstance(NetworkUtil.BASE_UPLOAD_URL).create(UploadFileService.class).uploadFile(request);
        // enqueue returns at once, so the listener is called later from one of the two callbacks
        // below, never before this method returns.
        fileUploadResponseCall.enqueue(new Callback<FileUploadResponse>() {
            @Override
            public void onResponse(Call<FileUploadResponse> call, Response<FileUploadResponse> response) {
                if(response.isSuccessful()){
                    FileUploadResponse r_response = response.body();
                    // The comparison ignores case, so a retCode of "s0000" also counts as success;
                    // any other code hands the server's retMsg to fail.
                    if(r_response.getRetCode().equalsIgnoreCase("S0000")){
                        listener.success(r_response);
                    }else{
                        listener.fail(r_response.getRetMsg());
                    }
                }else {
                    listener.fail(response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<FileUploadResponse> call, Throwable t) {
                // Reached when no HTTP response arrives at all, for example a network error; the
                // Throwable is turned into text by NetworkUtil.
                listener.fail(NetworkUtil.getHttpExceptionMessage(t));
            }
        });

    }

    /**
     * 照片上传:同步请求
     *
     * @param request
     * @param listener
     */
    @Override
    public void syncFileUpload(FileUploadRequest request, final HttpDataInterface<FileUploadResponse> listener) {
        // The log tag names another task, so these messages show up under that tag when filtering
        // logs.
        String TAG = "DownloadVisitTask1";
        Log.d(TAG, NetworkUtil.getUploadFileRetrofitInstance().baseUrl().toString());
        fileUploadResponseCall = NetworkUtil.getUploadFileRetrofitInstance().create(UploadFileService.class).uploadFile(request);
        try {
            // Runs the request on the current thread; both success and fail are therefore called
            // before this method returns.
            Response<FileUploadResponse> response = fileUploadResponseCall.execute();
            if(response.isSuccessful()){
                FileUploadResponse r_response = response.body();
                if(r_response.getRetCode().equalsIgnoreCase("S0000")){
                    listener.success(r_response);
                }else{
                    listener.fail(r_response.getRetMsg());
                }
            }else {
                listener.fail(response.errorBody().toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
            listener.fail(e.toString());
        }
    }


    @Override
    public void uploadOfflinePhoto(UploadOfflinePhotoRequest request, final HttpDataInterface<BaseNewResponse> listener) {


        // The caller's address is replaced by the current global value before the map is built, so
        // whatever address the request held is not sent.
        request.setPhotoaddress(Constant.CUR_BAIDUADDRESS);
        // The request's fields become a key/value map, which is what uploadOfflinePhoto sends
        // instead of the request object.
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        uploadOfflinePhotoResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(UploadFileService.class).uploadOfflinePhoto(objectMap);
        uploadOfflinePhotoResponseCall.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                if(response.isSuccessful()){
                    BaseNewResponse uploadOfflinePhotoResponse = response.body();
                    // No retCode check is made here, so the listener receives the body whatever
                    // code it carries.
                    listener.success(uploadOfflinePhotoResponse);
                }else {
                    listener.fail(response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                listener.fail(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 单张照片上传:同步请求
     * @param request
     * @param listener
     */
    @Override
    public void syncUploadOfflinePhoto(UploadOfflinePhotoRequest request, final HttpDataInterface<BaseNewResponse> listener) {
        // The address is set before the map is built below, so the map carries the
        // overwritten value.
        request.setPhotoaddress(Constant.CUR_BAIDUADDRESS);

        String TAG = "DownloadVisitTask2";
        Log.d(TAG, NetworkUtil.getDefaultRetrofitInstance().baseUrl().toString());

        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        uploadOfflinePhotoResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(UploadFileService.class).uploadOfflinePhoto(objectMap);
        try {
            Response<BaseNewResponse> execute = uploadOfflinePhotoResponseCall.execute();
            if(execute.isSuccessful()){
                listener.success(execute.body());
            }else {
                listener.fail(execute.errorBody().toString());
            }

        } catch (IOException e) {
            e.printStackTrace();
            listener.fail(e.toString());
        }
    }

    /**
     * 附件表上传:同步请求
     * @param request
     * @param listener
     */
    @Override
    public void syncUploadAttachment(List<AttachmentUploadRequest.OrderAttachmentBean> request, final HttpDataInterface<BaseNewResponse> listener) {
        // The attachment list is sent as is, and the shared call field is reused for this request.
        uploadOfflinePhotoResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(UploadFileService.class).uploadAttachmentInfo(request);
        try {
            Response<BaseNewResponse> execute = uploadOfflinePhotoResponseCall.execute();
            if(execute.isSuccessful()){
                listener.success(execute.body());
            }else {
                listener.fail(execute.errorBody().toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
            listener.fail(e.toString());
        }
    }
}
