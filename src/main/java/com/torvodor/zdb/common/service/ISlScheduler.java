/*
 * Lets a queue ask whether its scheduler has stopped.
 */
package com.torvodor.zdb.common.service;

public interface ISlScheduler {

	/**
	 * 是否已经退出
	 */
	boolean isStopped();

}
