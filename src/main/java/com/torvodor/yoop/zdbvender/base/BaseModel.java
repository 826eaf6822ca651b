package com.torvodor.yoop.zdbvender.base;

/**
 * Model基类，处理业务接口
 *
 * @param <T>
 */
public interface BaseModel<T> {
    /**
     * Asks the model to stop any business request it has in progress.
     */
    void cancel();
}
