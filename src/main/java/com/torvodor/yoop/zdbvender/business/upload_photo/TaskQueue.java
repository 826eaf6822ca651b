/*
 * Runs BaseTask instances on one shared fixed pool of two threads and logs each task's name as it
 * is handed over. getInstance creates the instance, and with it the pool, on the first call.
 * shutDown lets accepted tasks finish, and getInstance never builds a second pool afterwards.
 */
package com.torvodor.yoop.zdbvender.business.upload_photo;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** 图片上传任务队列 */
public final class TaskQueue {

	private final static int POOL_SIZE = 2;
	private static TaskQueue taskQueue = null;
	private static ExecutorService threadPool = null;
	private final static String TAG = "TaskQueue";

	private TaskQueue() {
		threadPool = Executors.newFixedThreadPool(POOL_SIZE);
		Log.d(TAG, "TaskQueue init....pool_size:2");
	}

	public static TaskQueue getInstance() {
		if (taskQueue == null) {
			taskQueue = new TaskQueue();
		}
		return taskQueue;
	}

	public void addTask(BaseTask baseTask) {
		if (threadPool != null) {
			threadPool.execute(baseTask);
			Log.d(TAG, "add task " + baseTask.getTaskName());
		}
	}

	public void shutDown() {
		if (threadPool != null) {
			threadPool.shutdown();
			Log.d(TAG, "ThreadPool  shutdown");
		}
	}
}
