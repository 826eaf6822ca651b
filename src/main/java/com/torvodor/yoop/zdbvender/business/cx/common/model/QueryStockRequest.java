package com.torvodor.yoop.zdbvender.business.cx.common.model;

/**
 * Adds nothing to its parent. The parent must be named in full because both classes are called
 * QueryStockRequest.
 */
public class QueryStockRequest extends com.torvodor.yoop.zdbvender.business.request.QueryStockRequest {
}
