/*
 * Stores store-inspection photos through the shared picture storage, tagging each record with the
 * type code "IS" and using the store id as its reference id. A single lazily created instance is
 * used, and initialize must run before queries so that the superclass receives the DBOperator
 * database utility; it does this only once.
 */
package com.torvodor.yoop.zdbvender.storage;

import com.torvodor.yoop.zdbvender.storage.db.DBOperator;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.storage.entity.PictureInfo;
import com.torvodor.zdb.common.storage.impl.PictureStorage;

import java.util.List;

/**
 * 功能描述：门店巡检图片
 */
public class InspectStorePictureStorage extends PictureStorage {
    
    /**
     * 门店巡检图片的类型标识
     */
    private static String MY_PIC_TYPE = "IS";

    private static InspectStorePictureStorage storageInstance = null;

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized InspectStorePictureStorage instance() {
        if (storageInstance == null) {
            storageInstance = new InspectStorePictureStorage();
        }
        
        return storageInstance;
    }

    private InspectStorePictureStorage() {
    }

    public synchronized void initialize() throws HobbyException {
        if (!initialized) {
            initialized = true;
            this.setDbUtils(DBOperator.instance());
        }
    }
    
    /**
     * The superclass takes type, owner and then reference id, so the store id moves to the last
     * argument.
     */
    public List<PictureInfo> getPicturesByStoreidAndOwner(String storeId, String owner) throws HobbyException {
        return super.getPicturesByRefidAndOwner(MY_PIC_TYPE, owner, storeId);
    }
    
    public List<PictureInfo> getRedoPicturesByStoreidAndOwner(String storeId, String owner) throws HobbyException {
        return super.getRedoPicturesByRefidAndOwner(MY_PIC_TYPE, owner, storeId);
    }
    
    public List<PictureInfo> getPicturesByOwner(String owner) throws HobbyException {
        return super.getPicturesByOwner(MY_PIC_TYPE, owner);
    }

    /**
     * Builds the record from every field the caller gives plus the fixed type, passes it to the
     * superclass to save, and returns that same object.
     */
    public PictureInfo addPicture(String picUrl, String owner, String storeId, String storeName, String refContent, String memo) throws HobbyException {
        PictureInfo picture = new PictureInfo();
        picture.setPicUrl(picUrl);
        picture.setPicType(MY_PIC_TYPE);
        picture.setPicOwner(owner);
        picture.setRefId(storeId);
        picture.setRefName(storeName);
        picture.setRefContent(refContent);
        picture.setPicMemo(memo);

        super.addPicture(picture);
        
        return picture;
    }
}
