/*
 * Reads and updates locally stored visit photos through one StoreTakeHelper opened on the
 * application context. Loading answers synchronously through the callback on the caller's thread,
 * and the check, remark and delete methods each forward one bean or id to a helper update.
 */
package com.torvodor.yoop.zdbvender.business.pendingphotos.model;

import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.business.pendingphotos.contract.PendingPhotosContract;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.util.RequestCallback;
import com.torvodor.yoop.zdbvender.sqlite.storepicture.StoreTakeHelper;

import java.util.ArrayList;
import java.util.List;

public class PendingPhotosModel implements PendingPhotosContract.Model {

    private StoreTakeHelper mStoreTakeHelper;

    public PendingPhotosModel() {
        mStoreTakeHelper = new StoreTakeHelper(TempletApplication.APPLICATION);
    }

    @Override
    public void loadAllPhotos(long clientId, int eid, int userId, RequestCallback<List<VisitPhotoBean>> requestCallback) {
        // A clientId of -1 selects every stored photo for the eid and userId; any other value also
        // filters by it as the client id.
        if (clientId == -1) {

            List<VisitPhotoBean> listVisitPhotoBeans =
                    mStoreTakeHelper.getAllTakeData(String.valueOf(eid), String.valueOf(userId));
            // A null result is replaced by an empty list, so onSuccess always receives a non-null
            // list.
            if (listVisitPhotoBeans != null) {
                requestCallback.onSuccess(listVisitPhotoBeans);
            } else {
                requestCallback.onSuccess(new ArrayList<VisitPhotoBean>());
            }

        } else {

            List<VisitPhotoBean> listVisitPhotoBeans =
                    mStoreTakeHelper.getAllTakeDataByCoeid(String.valueOf(eid), String.valueOf(userId), String.valueOf(clientId));
            if (listVisitPhotoBeans != null) {
                requestCallback.onSuccess(listVisitPhotoBeans);
            } else {
                requestCallback.onSuccess(new ArrayList<VisitPhotoBean>());
            }
        }
    }

    @Override
    public boolean deletePhoto(String busid) {
        return mStoreTakeHelper.deleteTakeData(busid);
    }

    @Override
    public void checkedPhoto(VisitPhotoBean photoBean) {
        mStoreTakeHelper.updateChecked(photoBean);
    }

    public void checkedPhotoGroup(VisitPhotoBean photoBean) {
        // The checked flag is read from the bean as 1 or 0, so the caller sets the bean's checked
        // state before this call.
        mStoreTakeHelper.updateCheckedGroup(photoBean.getCoEid(), photoBean.getStoreName(), photoBean.getType(), photoBean.getSheetid(), photoBean.isChecked() ? 1 : 0);
    }

    public boolean checkedPhotoAll(int checked) {
        return mStoreTakeHelper.updateCheckedAll(checked);
    }

    public boolean updateRemark(VisitPhotoBean photoBean) {
        return mStoreTakeHelper.updateNotes(photoBean, photoBean.getNotes());
    }
}
