/*
 * Callbacks receiving either the goods promotion list response or a failure message.
 */
package com.torvodor.yoop.zdbvender.common.view;

import com.torvodor.yoop.zdbvender.business.response.GoodsPromsListResponse;

public interface QueryPromListView {
    void onPromSuccess(GoodsPromsListResponse response);

    void onPromFild(String msg);

}
