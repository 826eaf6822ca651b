/*
 * Holds one private long, recid, with no accessors and no base class.
 */
package com.torvodor.yoop.zdbvender.business.request;

/**
 * 车况报备 详情
 */
public class QueryVehicleInfoDetailRequest {

    private long recid;

}
