/*
 * Plain holder for a user-to-vehicle binding: the vehicle name and id plus eId and uesrId, each
 * with a getter and setter and no other logic.
 */
package com.torvodor.yoop.zdbvender.business.cx.common.model;

/**
 * 人与车辆绑定
 */

public class CarStoreUserBean {
    private String carStoreName;//车辆名称
    private int eId;
    /**
     * The accessor names follow the spelling uesrId, so renaming the field alone leaves getUesrId
     * and setUesrId unchanged.
     */
    private int uesrId;
    private int carStoreId;//车辆Id

    public String getCarStoreName() {
        return carStoreName;
    }

    public void setCarStoreName(String carStoreName) {
        this.carStoreName = carStoreName;
    }

    public int geteId() {
        return eId;
    }

    public void seteId(int eId) {
        this.eId = eId;
    }

    public int getUesrId() {
        return uesrId;
    }

    public void setUesrId(int uesrId) {
        this.uesrId = uesrId;
    }

    public int getCarStoreId() {
        return carStoreId;
    }

    public void setCarStoreId(int carStoreId) {
        this.carStoreId = carStoreId;
    }
}
