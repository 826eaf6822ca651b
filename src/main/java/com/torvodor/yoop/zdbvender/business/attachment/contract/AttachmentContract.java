/*
 * Defines the contract for the photo attachment screen. The Presenter takes user actions on the
 * photo list and asks the Model to load, save or delete photo records in the local database.
 * Results go back to the screen through the View callbacks, each after the list has changed.
 */
package com.torvodor.yoop.zdbvender.business.attachment.contract;

import com.torvodor.yoop.zdbvender.base.BaseView;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.util.RequestCallback;

import java.util.List;

public interface AttachmentContract {

    interface View extends BaseView{

        void getPhotosSuccess(List<VisitPhotoBean> photoBeanList);//获取本地照片成功

        void addPhotoCallback();//新增照片回调

        void deletePhotoCallback(int position);//删除照片回调

        void setCheckedPhotoCallback();//设置选中或取消选中照片回调
    }

    interface Model{

        /**
         * Returns its result through the callback, not a return value. In AttachmentModel,
         * onlyBrowse or a null list picks the database records over the list passed in.
         */
        void loadPhotos(VisitPhotoBean photoBean, boolean onlyBrowse, List<VisitPhotoBean> photoBeanList,
                        RequestCallback<List<VisitPhotoBean>> callback);//加载列表

        void savePhoto(VisitPhotoBean photoBean);//保存照片到本地数据库

        boolean deletePhoto(VisitPhotoBean photoBean);//从本地数据库删除照片
    }

    interface Presenter{

        void getLocalPhotos(VisitPhotoBean photoBean, boolean onlyBrowse, List<VisitPhotoBean> photoBeanList);//获取本地照片

        void addPhoto(VisitPhotoBean photoBean);//新增照片

        void deletePhoto(int position);//删除照片

        void setCheckedPhoto(int position);//选中指定照片,取消选中其他照片
    }

}
