package com.torvodor.yoop.zdbvender.business.response;

/**
 * 车管-车辆出入信息列表 返回数据
 */

public class QueryVehicleInfoListResponse {
}
