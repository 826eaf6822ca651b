/*
 * Callback pair for one HTTP call: a parsed result, or an error text.
 */
package com.torvodor.yoop.zdbvender.common.rpc;

/**
 * Http返回数据接口
 *
 * @param <T>
 */
public interface HttpDataInterface<T> {
    void success(T t);

    void fail(String error);

}
