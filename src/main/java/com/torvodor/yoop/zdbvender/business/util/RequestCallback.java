/*
 * Callback contract that receives either a typed result on success or a message on failure.
 */
package com.torvodor.yoop.zdbvender.business.util;

public interface RequestCallback<T> {
    void onSuccess(T resultInfo);
    void onFailure(String msg);
}
