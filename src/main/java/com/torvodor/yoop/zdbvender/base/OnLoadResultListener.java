/*
 * Result callback: loadSuccess receives the data, loadFailure a message.
 */
package com.torvodor.yoop.zdbvender.base;

/**
 * 接口请求数据处理结果回调
 *
 * @param <T>
 */
public interface OnLoadResultListener<T> {
   void loadSuccess(T data);
   void loadFailure(String message);
}
