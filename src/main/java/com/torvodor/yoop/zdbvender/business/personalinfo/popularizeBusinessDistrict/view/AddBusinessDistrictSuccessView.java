package com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.view;

import com.torvodor.yoop.zdbvender.base.BaseView;

/**
 * 加入商圈成功页: 获取推广二维码时的进度与消息
 */
public interface AddBusinessDistrictSuccessView extends BaseView {
}
