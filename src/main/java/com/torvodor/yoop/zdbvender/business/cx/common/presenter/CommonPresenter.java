package com.torvodor.yoop.zdbvender.business.cx.common.presenter;

/**
 * 车销公用数据Presenter
 */
public interface CommonPresenter {
}
