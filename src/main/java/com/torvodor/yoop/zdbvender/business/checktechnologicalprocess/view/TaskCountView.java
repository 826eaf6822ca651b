/*
 * Callback contract for a task count: message, count, or error.
 */
package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.view;

/**
 * 任务数量回调接口
 */
public interface TaskCountView {
    void onShow(String msg);

    void onSuccess(int count);

    void onFailure(String msg);
}
