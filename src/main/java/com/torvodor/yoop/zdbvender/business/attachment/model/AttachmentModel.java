/*
 * Backs the attachment presenter with local storage through StoreTakeHelper: it loads a sheet's
 * attachments, inserts a photo and deletes one by its busid. The callback in loadPhotos is called
 * before the method returns, and only onSuccess is ever used.
 */
package com.torvodor.yoop.zdbvender.business.attachment.model;

import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.business.attachment.contract.AttachmentContract;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.util.RequestCallback;
import com.torvodor.yoop.zdbvender.sqlite.storepicture.StoreTakeHelper;

import java.util.List;

public class AttachmentModel implements AttachmentContract.Model {
    /**
     * Built on the application object, so the model can be created without a Context passed in.
     */
    private StoreTakeHelper mStoreTakeHelper=new StoreTakeHelper(TempletApplication.APPLICATION);

    @Override
    public void loadPhotos(VisitPhotoBean photoBean, boolean onlyBrowse, List<VisitPhotoBean> photoBeanList, RequestCallback<List<VisitPhotoBean>> callback) {
        // The database query runs even when the list passed in is returned instead, so its cost is
        // paid on both paths.
        List<VisitPhotoBean> photoBeen = mStoreTakeHelper.getAttachmentsBySheetid(photoBean);
        if (onlyBrowse||photoBeanList==null){//仅仅为了浏览，返回数据库数据
            callback.onSuccess(photoBeen);
        }else {//返回传递进来的数据
            callback.onSuccess(photoBeanList);
        }
    }

    @Override
    public void savePhoto(VisitPhotoBean photoBean) {
        mStoreTakeHelper.addTakeData(photoBean);
    }

    @Override
    public boolean deletePhoto(VisitPhotoBean photoBean) {
        // Deletes by busid alone. The presenter uses the returned boolean to decide whether to
        // drop the item from its list and whether to delete the file.
        return mStoreTakeHelper.deleteTakeData(photoBean.getBusid());
    }
}
