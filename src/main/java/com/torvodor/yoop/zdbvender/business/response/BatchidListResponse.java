package com.torvodor.yoop.zdbvender.business.response;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.BatchidBean;
import java.util.List;

/**
 * A named subclass keeps List<BatchidBean> in its superclass signature, where it can be read at
 * runtime.
 */
public class BatchidListResponse extends BaseNewResponse<List<BatchidBean>> {
}
