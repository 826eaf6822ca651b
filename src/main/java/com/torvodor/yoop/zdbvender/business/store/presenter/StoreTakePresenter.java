/*
 * Coordinates store visit photos: it reads, adds, updates and deletes photo records through a
 * StoreTakeModel, and queues upload tasks for photos awaiting upload. addPhoto and deletePhoto
 * reload the list for the given bean after writing and keep an internal PhotoAdapter in step with
 * that list. deletePhotoData also removes the photo file from disk. uploadPhoto reports to the
 * view, so it relies on the constructor that takes an IStoreTakeView.
 */
package com.torvodor.yoop.zdbvender.business.store.presenter;

import android.content.Context;
import android.util.Log;

import com.torvodor.commonutils.DateUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.store.adapter.PhotoAdapter;
import com.torvodor.yoop.zdbvender.business.store.bean.PhotoStatusBean;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.store.model.IStoreTakeModel;
import com.torvodor.yoop.zdbvender.business.store.model.StoreTakeModel;
import com.torvodor.yoop.zdbvender.business.store.ui.view.IStoreTakeView;
import com.torvodor.yoop.zdbvender.business.upload_photo.TaskUtils;
import com.torvodor.yoop.zdbvender.business.upload_photo.UploadPhotoService;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.TaskBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StoreTakePresenter{

    private Context context;

    private IStoreTakeModel iStoreTakeModel;

    private IStoreTakeView iStoreTakeView;

    /**
     * Created lazily on the first successful add or delete, then refreshed with setData on later
     * ones.
     */
    private PhotoAdapter photoAdapter;

    private final String TAG = "StoreTakePresenter";

    /**
     * Leaves iStoreTakeView null, so this instance suits callers that never pass a non-empty list
     * to uploadPhoto, which calls the view.
     */
    public StoreTakePresenter(Context context) {
        this.context = context;
        iStoreTakeModel = new StoreTakeModel(context);
    }

    public StoreTakePresenter(Context context, IStoreTakeView iStoreTakeView) {
        this.context = context;
        iStoreTakeModel = new StoreTakeModel(context);
        this.iStoreTakeView = iStoreTakeView;
    }


    public List<VisitPhotoBean> getPhotoData(VisitPhotoBean visitPhotoBean) {
        return iStoreTakeModel.getTakeData(visitPhotoBean);
    }

    public List<VisitPhotoBean> getUserAllPhoteData(String eid, String userid) {
        return iStoreTakeModel.getAllTakePhoto(eid, userid);
    }

    public List<VisitPhotoBean> getUserAllPhoteDataByCoeid(String eid, String userid, String coeid) {
        return iStoreTakeModel.getAllTakePhotoBycoeid(eid, userid, coeid);
    }

    /**
     * A failed insert returns an empty list rather than null and leaves the adapter unchanged. On
     * success it returns the fresh query result for the same bean, which is also pushed into the
     * adapter.
     */
    public List<VisitPhotoBean> addPhoto(VisitPhotoBean visitPhotoBean) {
        List<VisitPhotoBean> list_vpb = new ArrayList<>();
        boolean result = iStoreTakeModel.addTakeData(visitPhotoBean);
        if (result) {
            list_vpb = iStoreTakeModel.getTakeData(visitPhotoBean);
            if (photoAdapter == null) {
                photoAdapter = new PhotoAdapter(context, list_vpb);
            } else {
                photoAdapter.setData(list_vpb);
            }
        } else {
            Log.d(TAG, "添加照片信息失败");
        }
        return list_vpb;
    }

    public boolean updateNotes(VisitPhotoBean visitPhotoBean, String notes) {
        return iStoreTakeModel.updateNotes(visitPhotoBean, notes);
    }

    public boolean updateStatus(VisitPhotoBean visitPhotoBean) {
        return iStoreTakeModel.updateStatus(visitPhotoBean);
    }

    public boolean updatePicUrl(VisitPhotoBean visitPhotoBean) {
        return iStoreTakeModel.updatePicUrl(visitPhotoBean);
    }

    /**
     * Follows the same flow as addPhoto but deletes by busid first. The reload then uses the
     * deleted bean as its query key.
     */
    private List<VisitPhotoBean> deletePhoto(VisitPhotoBean visitPhotoBean) {
        List<VisitPhotoBean> list_vpb = new ArrayList<>();
        boolean result = iStoreTakeModel.deleteTakeData(visitPhotoBean.getBusid());
        if (result) {
            list_vpb = iStoreTakeModel.getTakeData(visitPhotoBean);
            if (photoAdapter == null) {
                photoAdapter = new PhotoAdapter(context, list_vpb);
            } else {
                photoAdapter.setData(list_vpb);
            }
        } else {
            Log.d(TAG, "删除照片信息失败");
        }
        return list_vpb;
    }

    /**
     * Deletes the record by busid and, only on success, removes the photo file. The return value
     * reflects only the record deletion, not whether the file was removed.
     */
    public boolean deletePhotoData(VisitPhotoBean visitPhotoBean) {
        boolean result;

        Log.d("========", visitPhotoBean.getBusid());

        result = iStoreTakeModel.deleteTakeData(visitPhotoBean.getBusid());
        if (result) {
            File file = new File(visitPhotoBean.getFileUrl());
            if (file.exists()) {
                // The file is deleted only when it exists and its absolute path contains "zdb". A
                // path without that text keeps its file even though the record is gone.
                if (file.getAbsolutePath().contains("zdb")) {
                    file.delete();
                }
            }

            String actionTime = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
            result = true;

            // Builds a debug trace of the bean's ids, store name, busid and deletion time.
            String msg = "eid:" + visitPhotoBean.getEid() + "--userId:" + visitPhotoBean.getUserId() + "--coEid:" + visitPhotoBean.getCoEid()
                    + "--storeName:" + visitPhotoBean.getStoreName() + "--busid:" + visitPhotoBean.getBusid() + "---------photos delete:" + actionTime;

            LogUtils.dBug(TAG, msg);

        }

        return result;
    }


    /**
     * 是否上传过照片
     */
    public boolean isUploadPhoto(List<VisitPhotoBean> list_vpb) {
        // Returns true at the first photo whose status is READY, START or UPLOADPHOTOSUCCEED, and
        // false for a null or empty list. For example, statuses [NULL, START] return true at index
        // 1.
        if (list_vpb != null && list_vpb.size() > 0) {
            for (int i = 0; i < list_vpb.size(); i++) {
                VisitPhotoBean visitPhotoBean = list_vpb.get(i);
                if (visitPhotoBean.getStatus() == PhotoStatusBean.TYPE_READY || visitPhotoBean.getStatus() == PhotoStatusBean.TYPE_START || visitPhotoBean.getStatus() == PhotoStatusBean.TYPE_UPLOADPHOTOSUCCEED) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Selects the photos whose status is neither NULL nor UPLOADDATASUCCEED, turns them into
     * upload tasks by passing 9101 to TaskUtils, and starts UploadPhotoService with those tasks. A
     * null or empty input does nothing and reports nothing.
     */
    public void uploadPhoto(List<VisitPhotoBean> list_vpb) {
        if (list_vpb != null && list_vpb.size() > 0) {
            List<VisitPhotoBean> list = new ArrayList<>();
            for (int i = 0; i < list_vpb.size(); i++) {
                VisitPhotoBean visitPhotoBean = list_vpb.get(i);
                if (visitPhotoBean.getStatus() != PhotoStatusBean.TYPE_NULL && visitPhotoBean.getStatus() != PhotoStatusBean.TYPE_UPLOADDATASUCCEED) {
                    // Selected beans are changed in place, so the caller's objects also carry the
                    // session user's real name and the photo type label.
                    visitPhotoBean.setUsername(Session.instance().getUser().getRealName());
                    visitPhotoBean.setPhotoType("巡店拍照");
                    list.add(visitPhotoBean);
                }
            }
            // list is never null at this point, so only its size decides between building tasks
            // and telling the view there is nothing to upload.
            if (list != null && list.size() > 0) {
                TaskUtils taskUtils = new TaskUtils();
                List<TaskBean> list_taskBean = taskUtils.getTaskBean(9101, list);
                if (list_taskBean != null && list_taskBean.size() > 0) {
                    UploadPhotoService.startUploadPhoto(context, list_taskBean);
                    // The upload button is hidden only after the service has been started with at
                    // least one task. An empty task list leaves it visible and shows an error
                    // instead.
                    iStoreTakeView.showButtonUpload(false);
                } else {
                    iStoreTakeView.showInfo("建立照片上传任务失败!");
                }
            } else {
                iStoreTakeView.showInfo("没有照片需要上传!");
            }

        }
    }
}
