/*
 * Callbacks receiving either the list of goods series beans or a failure message.
 */
package com.torvodor.yoop.zdbvender.common.view;

import com.torvodor.yoop.zdbvender.common.bean.GoodsSeriesBean;

import java.util.List;

public interface GoodsSeriesView {
    void onGoodsSeriesSuccess(List<GoodsSeriesBean> SeriesList);

    void onGoodsSeriesFild(String msg);

}
