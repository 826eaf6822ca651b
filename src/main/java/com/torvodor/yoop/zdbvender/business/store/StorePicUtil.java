/*
 * Sets up the current user's store-photo status by passing the session user's eid and userId to
 * StoreTakeModel.initPicStatus.
 */
package com.torvodor.yoop.zdbvender.business.store;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.store.model.StoreTakeModel;

/**
 * 初始化当前用户的门店图片状态
 **/
public class StorePicUtil {

    public static void initStorePic(Context mcontext){
        new StoreTakeModel(mcontext).initPicStatus(Session.instance().getUser().getEid(), Session.instance().getUser().getUserId());
    }
}
