package com.torvodor.yoop.zdbvender.business.cx.common.presenter;

/**
 * 车销公用数据PresenterImpl
 */
public class CommonPresenterImpl implements CommonPresenter {
}
