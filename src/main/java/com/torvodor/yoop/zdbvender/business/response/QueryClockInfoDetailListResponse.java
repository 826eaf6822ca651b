package com.torvodor.yoop.zdbvender.business.response;

/**
 * 业务说明：获取考勤打卡详情
 */
public class QueryClockInfoDetailListResponse {
}
