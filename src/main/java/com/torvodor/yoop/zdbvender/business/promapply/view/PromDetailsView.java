/*
 * Callback contract for a promotion detail screen. It reports load results, the outcome of submit,
 * edit and delete, a plain message, failure text, and lists of goods already taken by another
 * promotion.
 */
package com.torvodor.yoop.zdbvender.business.promapply.view;

import com.torvodor.yoop.zdbvender.business.promapply.bean.PromDetailsResponse;

import java.util.List;

/**
 * =============================================
 * 类描述：活动 详情  VIEW
 * =============================================
 */
public interface PromDetailsView {
    //加载成功
     void onLoadSuccess(PromDetailsResponse response);
     //提交活动成功
     void  onSubmitSuccess();
     //编辑活动成功
     void onEditSuccess();
     //删除活动成功
     void onDeleteSuccess();
     void onShow(String s);
    // 加载失败
    void onFailure(String errorMsg);

    //提交活动已存在商品
    void onSubmitPromRepeatGoods(List<String> data);

    //编辑修改活动已存在商品
    void onEditPromRepeatGoods(List<String> data);
}
