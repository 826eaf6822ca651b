/*
 * Category-list request whose getUrl override returns the fixed key "loadcategorylist".
 */
package com.torvodor.yoop.zdbvender.business.cx.common.model;

import com.torvodor.yoop.zdbvender.business.request.BaseRequest;

/**
 * 获取商品类型请求
 */
public class QueryGoodsCatgoriesRequest extends BaseRequest {
    @Override
    public String getUrl() {
        return "loadcategorylist";
    }
}
