package com.torvodor.yoop.zdbvender.common.view;

import com.torvodor.yoop.zdbvender.common.bean.VenderBean;

import java.util.List;

public interface VenderListView {
    void onVenderSuccess(List<VenderBean> beans);

    void onVenderFild(String msg);

}
