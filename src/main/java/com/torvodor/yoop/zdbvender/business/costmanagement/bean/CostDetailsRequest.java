package com.torvodor.yoop.zdbvender.business.costmanagement.bean;

/**
 * 说明：申请详情请求参数
 */
public class CostDetailsRequest {
}
