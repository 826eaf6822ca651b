package com.torvodor.yoop.zdbvender.business.response;

/**
 * 眼镜水销获取 报单返回结果类
 * 
 *
 */
public class CreateReportOrderResponse extends CreateVisitOrderResponse {
}
