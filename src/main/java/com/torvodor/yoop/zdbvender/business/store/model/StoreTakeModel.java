package com.torvodor.yoop.zdbvender.business.store.model;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.sqlite.storepicture.StoreTakeHelper;

import java.util.List;

/**
 * Thin pass-through to StoreTakeHelper; every method returns the helper's result unchanged.
 */
public class StoreTakeModel implements IStoreTakeModel {

    private StoreTakeHelper storeTakeHelper;

    private Context context;

    /**
     * The helper is built once here from the given context and used by all later calls.
     */
    public StoreTakeModel(Context context) {
        this.context = context;
        storeTakeHelper = new StoreTakeHelper(context);
    }

    @Override
    public boolean addTakeData(VisitPhotoBean visitPhotoBean) {
        boolean result = storeTakeHelper.addTakeData(visitPhotoBean);
        return result;
    }

    @Override
    public List<VisitPhotoBean> getTakeData(VisitPhotoBean visitPhotoBean) {
        List<VisitPhotoBean> list = storeTakeHelper.getTakeData(visitPhotoBean);
        return list;
    }

    @Override
    public boolean deleteTakeData(String busid) {
        boolean result = storeTakeHelper.deleteTakeData(busid);
        return result;
    }

    @Override
    public boolean updateNotes(VisitPhotoBean visitPhotoBean, String notes) {
        boolean result = storeTakeHelper.updateNotes(visitPhotoBean, notes);
        return result;
    }

    @Override
    public boolean updateStatus(VisitPhotoBean visitPhotoBean) {
        boolean result = storeTakeHelper.updateStatus(visitPhotoBean);
        return result;
    }

    @Override
    public boolean updatePicUrl(VisitPhotoBean visitPhotoBean) {
        boolean result = storeTakeHelper.updatePicUrl(visitPhotoBean);
        return result;
    }

    @Override
    public List<VisitPhotoBean> getAllTakePhoto(String eid, String userid) {
        return storeTakeHelper.getAllTakeData(eid, userid);
    }


    /**
     * Takes int ids where the other queries take strings, and is not on IStoreTakeModel, so
     * callers holding only the interface cannot reach it.
     */
    public boolean initPicStatus(int eid, int userid) {
        return storeTakeHelper.initPicStatus(eid, userid);
    }

    @Override
    public List<VisitPhotoBean> getAllTakePhotoBycoeid(String eid, String userid, String coeid) {
        return storeTakeHelper.getAllTakeDataByCoeid(eid, userid, coeid);
    }
}
