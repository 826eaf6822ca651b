/*
 * Declares the three roles of the pending-photos screen: the presenter takes view actions, calls
 * the model for stored photo data, and answers through the view callbacks. Loading hands the view
 * a map of photo groups, while checking one photo, a group or all photos each ends in its own view
 * callback.
 */
package com.torvodor.yoop.zdbvender.business.pendingphotos.contract;

import android.content.Context;

import com.torvodor.yoop.zdbvender.base.BaseView;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.util.RequestCallback;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public interface PendingPhotosContract {

    interface View extends BaseView {

        /**
         * Receives photos grouped under a key joined from several bean fields; the presenter
         * reuses one map across loads.
         */
        void getAllPhotosSuccess(ConcurrentHashMap<String, List<VisitPhotoBean>> groupMap);

        void checkedCallback();

        void checkedGroupCallback();

        void checkedAllCallback(boolean checked);
    }

    interface Presenter {

        /**
         * When the last flag is true, every photo is marked checked instead of loading.
         */
        void getAllPhotos(long clientId, int eid, int userId, boolean checkedAll);

        boolean deletePhotos(VisitPhotoBean photoBean);

        void updateRemark(VisitPhotoBean photoBean);

        void checkedPhoto(VisitPhotoBean photoBean);

        void checkedGroup(VisitPhotoBean photoBean);

        boolean checkedAll(int checked);

        void uploadPhoto(Context context, List<VisitPhotoBean> photoBeanList);
    }

    interface Model {

        void loadAllPhotos(long clientId, int eid, int userId, RequestCallback<List<VisitPhotoBean>> requestCallback);

        boolean deletePhoto(String busid);

        void checkedPhoto(VisitPhotoBean photoBean);
    }
}
