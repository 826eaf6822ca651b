/*
 * Stores photos taken for extra charges during order review, tagged with the type code "OC". Each
 * photo's reference id joins the sheet id, the brand or goods id, and the charge id with
 * underscores, so one charge maps to one reference id. Like the other picture stores it is a
 * lazily created singleton whose initialize hands DBOperator to the superclass once.
 * getPicInfoList gathers the current session user's redo pictures across a list of charges.
 */
package com.torvodor.yoop.zdbvender.storage;

import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.storage.db.DBOperator;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.storage.entity.PictureInfo;
import com.torvodor.zdb.common.storage.impl.PictureStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：订单审核中附加费拍照的图片存储
 */
public class OrderChargePictureStorage extends PictureStorage {
    
    /**
     * 附加费图片的类型标识
     */
    private static String MY_PIC_TYPE = "OC";

    private static OrderChargePictureStorage storageInstance = null;

    public static synchronized OrderChargePictureStorage instance() {
        if (storageInstance == null) {
            storageInstance = new OrderChargePictureStorage();
        }
        
        return storageInstance;
    }

    private OrderChargePictureStorage() {
    }
    
    /**
     * 根据单据，品牌ID，附加费ID获取附加费拍照的图片ID
     * 
     * @param sheetId 单据ID
     * @param brandId 品牌ID
     * @param chargeId 附加费ID
     * @return 附加费拍照的图片ID
     */
    public static String getRefId(long sheetId, int brandId, int chargeId) {
        // Example: sheet 1001, brand 5 and charge 7 give "1001_5_7".
        return sheetId + "_" + brandId + "_" + chargeId;
    }
    
    /**
     * 根据附加费对象获取附加费拍照的图片ID
     * 
     * @param chargeBean 附加费
     * @return 附加费拍照的图片ID
     */
    public static String getRefId(ChargeBean chargeBean) {
        String refId = null;
        // Charge type 1 puts the brand id in the middle slot and type 2 puts the goods id there;
        // any other type yields null.
        if (chargeBean.getChargeType() == 1) {
            refId = getRefId(chargeBean.getSheetId(), chargeBean.getBrandId(), chargeBean.getChargeId());
        } else if (chargeBean.getChargeType() == 2) {
            refId = getRefId(chargeBean.getSheetId(), chargeBean.getGoodsId(), chargeBean.getChargeId());
        }
        
        return refId;
    }

    public synchronized void initialize() throws HobbyException {
        if (!initialized) {
            initialized = true;
            this.setDbUtils(DBOperator.instance());
        }
    }
    
    /**
     * 根据附加费费列表获取所有的附加费拍照的图片列表
     * 
     * @param chargeList 附加费费列表
     * @return 附加费拍照的图片列表
     */
    public static List<PictureInfo> getPicInfoList(List<ChargeBean> chargeList) {
        List<PictureInfo> pictures = new ArrayList<PictureInfo>();
        // Each charge is looked up on its own, and one that throws adds nothing while the loop
        // goes on with the next.
        for (ChargeBean charge : chargeList) {
            try {
                // String concatenation turns a null reference id into the text "null", so a charge
                // of another type queries that literal id. The owner is the session user's id as
                // text.
                List<PictureInfo> tmp = OrderChargePictureStorage.instance().getRedoPicturesByStoreidAndOwner("" + getRefId(charge), "" + Session.instance().getUser().getUserId());
                
                if (tmp != null && tmp.size() > 0) {
                    pictures.addAll(tmp);
                }
            } catch (Exception e) {
            }
        }
        return pictures;
    }
    
    /**
     * Callers such as getPicInfoList pass the combined reference id from getRefId here, not a bare
     * sheet id.
     */
    public List<PictureInfo> getPicturesByStoreidAndOwner(String sheetId, String owner) throws HobbyException {
        return super.getPicturesByRefidAndOwner(MY_PIC_TYPE, owner, sheetId);
    }
    
    public List<PictureInfo> getRedoPicturesByStoreidAndOwner(String sheetId, String owner) throws HobbyException {
        return super.getRedoPicturesByRefidAndOwner(MY_PIC_TYPE, owner, sheetId);
    }
    
    public List<PictureInfo> getPicturesByOwner(String owner) throws HobbyException {
        return super.getPicturesByOwner(MY_PIC_TYPE, owner);
    }

    /**
     * Only the URL, type, owner and reference id are set; the other picture fields keep their
     * defaults.
     */
    public PictureInfo addPicture(String picUrl, String owner, String sheetId) throws HobbyException {
        PictureInfo picture = new PictureInfo();
        picture.setPicUrl(picUrl);
        picture.setPicType(MY_PIC_TYPE);
        picture.setPicOwner(owner);
        picture.setRefId(sheetId);

        super.addPicture(picture);
        
        return picture;
    }
}
