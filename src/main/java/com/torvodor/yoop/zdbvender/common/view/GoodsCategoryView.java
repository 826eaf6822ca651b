/*
 * Callbacks receiving either the list of goods category beans or a failure message.
 */
package com.torvodor.yoop.zdbvender.common.view;

import com.torvodor.yoop.zdbvender.common.bean.GoodsCategoryBean;

import java.util.List;

public interface GoodsCategoryView {
    void onGoodsCategorySuccess(List<GoodsCategoryBean> CategoryList);

    void onGoodsCategoryFild(String msg);

}
