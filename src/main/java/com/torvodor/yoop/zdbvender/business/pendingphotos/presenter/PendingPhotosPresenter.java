/*
 * Connects the pending-photos view to PendingPhotosModel. Loading pulls the stored photos, groups
 * them into mGroupMap by client, store, type and local sheet id, and passes that map to the view;
 * check actions write through the model and then fire the matching view callback. Uploading
 * filters the given photos, stamps the current user's real name on them, turns them into upload
 * tasks and starts UploadPhotoService.
 */
package com.torvodor.yoop.zdbvender.business.pendingphotos.presenter;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.pendingphotos.contract.PendingPhotosContract;
import com.torvodor.yoop.zdbvender.business.pendingphotos.model.PendingPhotosModel;
import com.torvodor.yoop.zdbvender.business.store.bean.PhotoStatusBean;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.upload_photo.TaskUtils;
import com.torvodor.yoop.zdbvender.business.upload_photo.UploadPhotoService;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.TaskBean;
import com.torvodor.yoop.zdbvender.business.util.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class PendingPhotosPresenter implements PendingPhotosContract.Presenter {

    private PendingPhotosContract.View mView;
    private PendingPhotosModel mPhotosModel;
    /**
     * One map instance is reused by every load and handed to the view, so the view holds a live
     * reference that the next load clears and refills.
     */
    private ConcurrentHashMap<String, List<VisitPhotoBean>> mGroupMap;

    public PendingPhotosPresenter(PendingPhotosContract.View view) {
        this.mView = view;
        this.mPhotosModel = new PendingPhotosModel();
        this.mGroupMap = new ConcurrentHashMap<>();
    }

    /**
     * Leaves mView unset; methods that report through the view need the other constructor.
     */
    public PendingPhotosPresenter() {
        this.mPhotosModel = new PendingPhotosModel();
        this.mGroupMap = new ConcurrentHashMap<>();
    }

    @Override
    public void getAllPhotos(long clientId, int eid, int userId, boolean checkedAll) {

        // The ids are unused on this path, and the view hears back only through
        // checkedAllCallback.
        if (checkedAll) {

            checkedAll(1);

        } else {

            mPhotosModel.loadAllPhotos(clientId, eid, userId, new RequestCallback<List<VisitPhotoBean>>() {
                @Override
                public void onSuccess(List<VisitPhotoBean> response) {
                    // Clearing first drops groups from an earlier load, so the map holds only
                    // photos from this response.
                    mGroupMap.clear();
                    for (VisitPhotoBean photoBean : response) {
                        // Photos sharing all four values land in one list in response order, e.g.
                        // coEid 5, store A, type 2 and local sheet 7 give the key 5/A/2/7.
                        final String key = photoBean.getCoEid() + "/" + photoBean.getStoreName() + "/" + photoBean.getType() + "/" + photoBean.getLocal_sheetid();
                        if (mGroupMap.containsKey(key)) {
                            mGroupMap.get(key).add(photoBean);
                        } else {
                            final List<VisitPhotoBean> visitPhotoBeans = new ArrayList<>();
                            visitPhotoBeans.add(photoBean);
                            mGroupMap.put(key, visitPhotoBeans);
                        }
                    }
                    mView.getAllPhotosSuccess(mGroupMap);
                }

                @Override
                public void onFailure(String errorMsg) {

                }
            });
        }
    }

    @Override
    public void uploadPhoto(Context context, List<VisitPhotoBean> photoBeanList) {

        // A null or empty list returns at once with no message to the view.
        if (photoBeanList != null && photoBeanList.size() > 0) {

            /**
             *      跳过状态为 -1 和 6 的照片，其余照片记录上传人
             */
            List<VisitPhotoBean> list_vpb = new ArrayList<>();
            for (int i = 0; i < photoBeanList.size(); i++) {
                VisitPhotoBean visitPhotoBean = photoBeanList.get(i);
                if (visitPhotoBean.getStatus() != PhotoStatusBean.TYPE_NULL && visitPhotoBean.getStatus() != PhotoStatusBean.TYPE_UPLOADDATASUCCEED) {
                    // Sets the name on the caller's own bean objects and needs a logged-in Session
                    // user.
                    visitPhotoBean.setUsername(Session.instance().getUser().getRealName());
                } else {
                    continue;
                }
                list_vpb.add(visitPhotoBean);
            }

            /**
             *      将指定了上传状态和任务类型的实体类集合传入上传流程处理类中
             *
             *      并开启服务
             */
            if (list_vpb.size() > 0) {
                List<TaskBean> taskBeen = new TaskUtils().getTaskBean(9101, list_vpb);
                // A null or empty task list means no task was built, so the service is not started
                // and the view shows a message.
                if (taskBeen != null && taskBeen.size() > 0) {
                    UploadPhotoService.startUploadPhoto(context, taskBeen);
                } else {
                    mView.showMessage("建立照片上传任务失败!");
                }
            } else {
                mView.showMessage("没有照片需要上传!");
            }
        }
    }

    @Override
    public void updateRemark(VisitPhotoBean photoBean) {
        mPhotosModel.updateRemark(photoBean);
    }

    @Override
    public void checkedPhoto(VisitPhotoBean photoBean) {
        mPhotosModel.checkedPhoto(photoBean);
        mView.checkedCallback();
    }

    @Override
    public void checkedGroup(VisitPhotoBean photoBean) {
        // The model writes the bean's current checked flag for its whole group before the view is
        // told.
        mPhotosModel.checkedPhotoGroup(photoBean);
        mView.checkedGroupCallback();
    }

    @Override
    public boolean checkedAll(int checked) {
        if (mPhotosModel.checkedPhotoAll(checked)) {
            mView.checkedAllCallback(true);
        } else {
            mView.checkedAllCallback(false);
        }
        return mPhotosModel.checkedPhotoAll(checked);
    }

    @Override
    public boolean deletePhotos(VisitPhotoBean photoBean) {
        // Deletion is keyed by the bean's busid; the store's boolean is returned as is and the
        // view gets no callback.
        return mPhotosModel.deletePhoto(photoBean.getBusid());
    }
}
