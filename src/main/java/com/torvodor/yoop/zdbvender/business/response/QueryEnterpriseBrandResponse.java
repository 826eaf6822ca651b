package com.torvodor.yoop.zdbvender.business.response;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.BrandBean;

/**
 * 查询企业品牌
 */
public class QueryEnterpriseBrandResponse extends BaseNewResponse<BrandBean> {
}
