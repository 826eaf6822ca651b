/*
 * Keeps the in-memory list of photos for one attachment screen and works between the View and
 * AttachmentModel. getLocalPhotos fills the list through the model, and addPhoto, deletePhoto and
 * setCheckedPhoto then change it by index and tell the View to refresh. Photos flagged ignore stay
 * only in memory, while the others are also written to or removed from the local database.
 */
package com.torvodor.yoop.zdbvender.business.attachment.presenter;

import android.support.annotation.NonNull;

import com.torvodor.commonutils.FileUtil;
import com.torvodor.yoop.zdbvender.business.attachment.contract.AttachmentContract;
import com.torvodor.yoop.zdbvender.business.attachment.model.AttachmentModel;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.util.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class AttachmentPresenter implements AttachmentContract.Presenter {
    private AttachmentContract.View mView;
    private AttachmentModel mAttachmentModel=new AttachmentModel();
    /**
     * Every operation reads and writes this list, and the View receives this same list object, so
     * positions in the View line up with indexes here.
     */
    private List<VisitPhotoBean> mAttachmentBeanList =new ArrayList<>();

    public AttachmentPresenter(AttachmentContract.View view) {
        mView = view;
    }
    /**
     * Leaves mView null, so any call that reaches a View callback throws NullPointerException on
     * this instance.
     */
    public AttachmentPresenter() {
    }

    @Override
    public void getLocalPhotos(VisitPhotoBean photoBean, boolean onlyBrowse, List<VisitPhotoBean> photoBeanList) {
        mAttachmentModel.loadPhotos(photoBean, onlyBrowse, photoBeanList, new RequestCallback<List<VisitPhotoBean>>() {
            @Override
            public void onSuccess(List<VisitPhotoBean> response) {
                // Results are appended, not swapped in, so calling getLocalPhotos twice shows
                // every photo twice.
                mAttachmentBeanList.addAll(response);
                mView.getPhotosSuccess(mAttachmentBeanList);//可能是数据库拿过来的，也可能是上级传过来的
            }

            @Override
            public void onFailure(String errorMsg) {
                mView.showMessage(errorMsg);
            }
        });
    }

    @Override
    public void addPhoto(@NonNull VisitPhotoBean photoBean) {
        if (mAttachmentBeanList !=null){
            if (!photoBean.isignore()){//草稿状态不需要保存数据库
                mAttachmentModel.savePhoto(photoBean);
            }
            mAttachmentBeanList.add(photoBean);
        }
        mView.addPhotoCallback();
    }

    @Override
    public void deletePhoto(int position) {
        // Only an empty list is guarded against. position must still lie in 0..size-1, or
        // get(position) throws IndexOutOfBoundsException.
        if (mAttachmentBeanList !=null&& mAttachmentBeanList.size()>0){
            if (!mAttachmentBeanList.get(position).isignore()){//草稿删除时不需要删除数据库
                boolean deleteStatus= mAttachmentModel.deletePhoto(mAttachmentBeanList.get(position));
                if (deleteStatus){
                    // The item leaves the list only after the database delete succeeds. A path
                    // containing "zdb" is then also deleted from storage, while other paths are
                    // left alone.
                    if(mAttachmentBeanList.get(position).getFileUrl().contains("zdb")){//非网络地址即删除照片
                        FileUtil.deleteFile(mAttachmentBeanList.get(position).getFileUrl());
                    }
                    mAttachmentBeanList.remove(position);
                    mView.deletePhotoCallback(position);
                }else {
                    mView.showMessage("删除失败！");
                }
            }else {//非草稿需要删除文件，草稿不需要删除文件
                mAttachmentBeanList.remove(position);
                mView.deletePhotoCallback(position);
            }
        }
    }

    @Override
    public void setCheckedPhoto(int position) {
        if (mAttachmentBeanList !=null&& mAttachmentBeanList.size()>0){
            for (VisitPhotoBean bean : mAttachmentBeanList) {
                bean.setChecked(false);
            }
            // Example: with three photos and position 1, all three are cleared first and then only
            // the second is checked, so at most one photo stays checked.
            mAttachmentBeanList.get(position).setChecked(true);
            mView.setCheckedPhotoCallback();
        }
    }
}
