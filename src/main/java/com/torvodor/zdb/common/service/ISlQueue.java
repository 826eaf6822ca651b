/*
 * Queue contract for a size limit, worker registration and shutdown.
 */
package com.torvodor.zdb.common.service;

public interface ISlQueue {

	/**
	 * 设置队列最大长度
	 */
	void setMaxQueueSize(int maxQueueSize);

	/**
	 * 加入执行器
	 */
	void addActor(ASlActor actor);

	/**
	 * 释放
	 */
	void release();
}
