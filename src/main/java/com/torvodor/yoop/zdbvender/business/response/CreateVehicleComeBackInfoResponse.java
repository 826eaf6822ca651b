package com.torvodor.yoop.zdbvender.business.response;

/**
 * 车销退货获取返回结果类
 * 
 *
 */
public class CreateVehicleComeBackInfoResponse {
}
