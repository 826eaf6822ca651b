package com.torvodor.yoop.zdbvender.business.response;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import java.util.List;

public class SingleGoodsPromotionListResponse extends BaseNewResponse<List<PromBean>> {
}
