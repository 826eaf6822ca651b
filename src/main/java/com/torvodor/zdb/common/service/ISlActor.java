/*
 * Minimal contract that queue workers implement so they can be released.
 */
package com.torvodor.zdb.common.service;

public interface ISlActor {

	/**
	 * 通知退出
	 */
	void release();
}
