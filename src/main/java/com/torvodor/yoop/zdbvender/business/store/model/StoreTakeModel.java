/*
 * Implements the photo storage contract by passing every call straight to a StoreTakeHelper built
 * from the constructor's Context, adding no logic of its own. It also offers initPicStatus outside
 * the interface, which takes numeric ids where the interface methods take strings.
 */
package com.torvodor.yoop.zdbvender.business.store.model;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.sqlite.storepicture.StoreTakeHelper;

import java.util.List;

public class StoreTakeModel implements IStoreTakeModel {

    private StoreTakeHelper storeTakeHelper;

    private Context context;

    /**
     * The helper is created once here and shared by every call on this model.
     */
    public StoreTakeModel(Context context) {
        this.context = context;
        storeTakeHelper = new StoreTakeHelper(context);
    }

    @Override
    public boolean addTakeData(VisitPhotoBean visitPhotoBean) {
        return storeTakeHelper.addTakeData(visitPhotoBean);
    }

    @Override
    public List<VisitPhotoBean> getTakeData(VisitPhotoBean visitPhotoBean) {
        return storeTakeHelper.getTakeData(visitPhotoBean);
    }

    @Override
    public boolean deleteTakeData(String busid) {
        return storeTakeHelper.deleteTakeData(busid);
    }

    @Override
    public boolean updateNotes(VisitPhotoBean visitPhotoBean, String notes) {
        return storeTakeHelper.updateNotes(visitPhotoBean, notes);
    }

    @Override
    public boolean updateStatus(VisitPhotoBean visitPhotoBean) {
        return storeTakeHelper.updateStatus(visitPhotoBean);
    }

    @Override
    public boolean updatePicUrl(VisitPhotoBean visitPhotoBean) {
        return storeTakeHelper.updatePicUrl(visitPhotoBean);
    }

    @Override
    public List<VisitPhotoBean> getAllTakePhoto(String eid, String userid) {
        // The interface name getAllTakePhoto maps to the helper's getAllTakeData, and the list is
        // returned as the helper gives it.
        return storeTakeHelper.getAllTakeData(eid, userid);
    }


    /**
     * Reachable only through a StoreTakeModel reference, since IStoreTakeModel does not declare
     * it. The boolean is the helper's own result.
     */
    public boolean initPicStatus(int eid, int userid) {
        return storeTakeHelper.initPicStatus(eid, userid);
    }

    @Override
    public List<VisitPhotoBean> getAllTakePhotoBycoeid(String eid, String userid, String coeid) {
        return storeTakeHelper.getAllTakeDataByCoeid(eid, userid, coeid);
    }
}
