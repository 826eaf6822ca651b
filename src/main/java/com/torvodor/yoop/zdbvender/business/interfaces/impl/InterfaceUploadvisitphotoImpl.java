/*
 * Performs the visit photo upload by passing the request and both listeners straight to the shared
 * HttpEngine instance, aimed at the site service URL.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceUploadvisitphoto;
import com.torvodor.yoop.zdbvender.business.request.UploadVisitPhotoRequest;
import com.torvodor.yoop.zdbvender.common.rpc.HttpEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;

public class InterfaceUploadvisitphotoImpl implements InterfaceUploadvisitphoto {
    @Override
    public void upload(Context context, UploadVisitPhotoRequest request, HttpEngine.HttpResponseListener listener, HttpEngine.HttpErrorListener errorListener, boolean isShowDialog) {
        // The null and -1 arguments are passed through unchanged, and the base URL is read from
        // VenderRemoteService on each call rather than kept here.
        HttpEngine.getInstance().sendHttpRequest(context, request, listener, errorListener, isShowDialog,null,-1, VenderRemoteService.instance().getSiteServiceUrl());
    }
}
