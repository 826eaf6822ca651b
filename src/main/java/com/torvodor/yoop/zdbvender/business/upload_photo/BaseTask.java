/*
 * A Runnable whose run simply calls runTask; getTaskName labels the task in TaskQueue's log.
 */
package com.torvodor.yoop.zdbvender.business.upload_photo;

public abstract class BaseTask implements Runnable {
	
	@Override
	public void run() {
		runTask();
	}

	protected abstract void runTask();
	
	protected abstract String getTaskName();
}
