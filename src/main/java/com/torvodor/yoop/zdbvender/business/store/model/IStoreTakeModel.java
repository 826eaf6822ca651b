/*
 * Declares the local storage operations for store visit photos: adding, querying, deleting, and
 * updating notes, status and picture URL. Each mutator reports success as a boolean, and deletion
 * is keyed by busid alone rather than by a whole bean.
 */
package com.torvodor.yoop.zdbvender.business.store.model;

import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;

import java.util.List;

public interface IStoreTakeModel {

    public boolean addTakeData(VisitPhotoBean visitPhotoBean);

    public List<VisitPhotoBean> getTakeData(VisitPhotoBean visitPhotoBean);

    public boolean deleteTakeData(String busid);

    public boolean updateNotes(VisitPhotoBean visitPhotoBean, String notes);

    public boolean updateStatus(VisitPhotoBean visitPhotoBean);

    public boolean updatePicUrl(VisitPhotoBean visitPhotoBean);

    public List<VisitPhotoBean>  getAllTakePhoto(String eid,String userid);

    public  List<VisitPhotoBean>   getAllTakePhotoBycoeid(String eid,String userid,String coeid);
}
