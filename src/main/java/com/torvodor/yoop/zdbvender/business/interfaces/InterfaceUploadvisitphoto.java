/*
 * Declares how a visit photo is uploaded. The caller supplies the request, a response listener, an
 * error listener and a flag that controls whether a dialog is shown.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.request.UploadVisitPhotoRequest;
import com.torvodor.yoop.zdbvender.common.rpc.HttpEngine;

/**
 * 上传拜访 图片
 */

public interface InterfaceUploadvisitphoto {
    void upload(Context context, UploadVisitPhotoRequest request, HttpEngine.HttpResponseListener listener,
                HttpEngine.HttpErrorListener errorListener, boolean isShowDialog);
}
