package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view;

import android.support.annotation.NonNull;

import com.torvodor.yoop.zdbvender.base.BaseView;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CommitSuccessResponse;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model.QueryClearanceGoodsListResponse;

/**
 * 文件作用：退仓申请填写商品
 */
public interface ReturnStockApplyGoodsView extends BaseView {


    /**
     * 获取清货商品列表成功
     * @param response
     * @param isScan
     */
    void queryGoodsListSuccess(@NonNull QueryClearanceGoodsListResponse response, boolean isScan);


    /**
     * 提交成功
     * @param response
     */
    void commitSuccess(CommitSuccessResponse response);

}
