package com.torvodor.yoop.zdbvender.business.costmanagement.bean;

/**
 * 说明：请求列表参数
 */
public class CostListRequest {
}
