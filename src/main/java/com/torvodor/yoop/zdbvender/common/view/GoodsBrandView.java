/*
 * Callbacks receiving either the list of goods brand beans or a failure message.
 */
package com.torvodor.yoop.zdbvender.common.view;

import com.torvodor.yoop.zdbvender.common.bean.GoodsBrandBean;

import java.util.List;

public interface GoodsBrandView {
    void onGoodsBrandSuccess(List<GoodsBrandBean> brandList);

    void onGoodsBrandFild(String msg);

}
