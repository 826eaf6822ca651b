/*
 * Base scheduler that owns a dispatch queue and a set of worker threads. init calls the initQueue
 * hook once and requires it to have set dispatchQueue. start requires init, marks the status open
 * and starts dispatchThreadCount threads built by the initActor hook, all sharing one latch. stop
 * marks the status closed, releases the queue so blocked workers return, then waits until every
 * worker has counted down. Subclasses override initQueue and initActor, because the defaults leave
 * the queue null and return no actor.
 */
package com.torvodor.zdb.common.service.impl;

import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.service.ASlActor;
import com.torvodor.zdb.common.service.ASlQueue;
import com.torvodor.zdb.common.service.ASlQueueItem;
import com.torvodor.zdb.common.service.ASlScheduler;
import com.torvodor.zdb.common.service.ISlQueue;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class SlBaseScheduler extends ASlScheduler {
	/**
	 * 最小值信息
	 */
	private static int minDispatchThreadCount = 1;
	private static int minTryTimes = 1;

	/**
	 * 转发线程数量
	 */
	private int dispatchThreadCount = 3;
	private boolean inited = false;
	/**
	 * 转发队列大小
	 */
	private int dispatchQueueSize = 1024;

	/**
	 * 尝试次数
	 */
	private int tryTimes = 1;

	/**
	 * 调度器状态（0关闭、1开启）
	 */
	private int status = 0;

	/**
	 * 状态互斥控制
	 */
	private byte[] statusLock = new byte[0];

	/**
	 * 线程计数器
	 */
	CountDownLatch countDownLatch;

	/**
	 * 队列
	 */
	protected ASlQueue dispatchQueue;

	@Override
	public void init() throws HobbyException {
		// Later calls after a success do nothing. If initQueue leaves the queue null, inited stays
		// false and every attempt throws.
		if (!inited) {
			initQueue();
			if (dispatchQueue == null) {
				throw new HobbyException("", "队列未初始化", "队列未初始化");
			}
			inited = true;
		}
	}

	protected void initQueue() {
	}

	@Override
	public void start() throws HobbyException {
		if (!inited) {
			throw new HobbyException("", "调度器未初始化", "调度器未初始化");
		}
		// Calling start while already open returns without creating more threads.
		if (getStatus() == 1) {
			return;
		}
		setStatus(1);
		// The latch count equals the thread count, so stop's await returns only after each worker
		// has seen a null pop and counted down.
		countDownLatch = new CountDownLatch(dispatchThreadCount);
		for (int i = 0; i < dispatchThreadCount; i++) {
			ASlActor actor = initActor(countDownLatch, dispatchQueue);
			if (actor == null) {
				throw new HobbyException("", "执行器未初始化", "执行器未初始化");
			}
			new Thread(actor).start();
		}
	}

	protected ASlActor initActor(CountDownLatch countDownLatch,
			ASlQueue dispatchQueue) {
		return null;
	}

	@Override
	public void stop() throws HobbyException {
		if (getStatus() != 1) {
			return;
		}
		// The status must be closed before the queue is released, because woken workers exit only
		// if isStopped is already true when they recheck.
		setStatus(0);
		dispatchQueue.release();
		try {
			// Blocks the caller until all workers have exited; items still queued are left
			// unprocessed.
			countDownLatch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private int getStatus() {
		int status;
		synchronized (statusLock) {
			status = this.status;
		}
		return status;
	}

	private void setStatus(int status) {
		synchronized (statusLock) {
			this.status = status;
		}
	}

	/**
	 * 是否已经退出
	 */
	@Override
	public boolean isStopped() {
		boolean stopped = false;
		synchronized (statusLock) {
			stopped = this.status == 0;
		}
		return stopped;
	}

	/**
	 * 获取尝试次数
	 */
	public int getTryTimes() {
		return tryTimes;
	}

	/**
	 * 设置尝试次数
	 */
	public void setTryTimes(int tryTimes) {
		this.tryTimes = tryTimes;
		// Values at or below 1 become 1; for example 0 or -3 give 1.
		if (this.tryTimes <= minTryTimes) {
			this.tryTimes = minTryTimes;
		}
	}

	/**
	 * @return the dispatchThreadCount
	 */
	public int getDispatchThreadCount() {
		return dispatchThreadCount;
	}

	/**
	 * @param dispatchThreadCount
	 *            the dispatchThreadCount to set
	 */
	public void setDispatchThreadCount(int dispatchThreadCount) {
		this.dispatchThreadCount = dispatchThreadCount;
		// A count of 0 or less becomes 1, so start creates at least one worker.
		if (this.dispatchThreadCount <= minDispatchThreadCount) {
			this.dispatchThreadCount = minDispatchThreadCount;
		}
	}

	/**
	 * @return the dispatchQueueSize
	 */
	public int getDispatchQueueSize() {
		return dispatchQueueSize;
	}

	/**
	 * @param dispatchQueueSize
	 *            the dispatchQueueSize to set
	 */
	public void setDispatchQueueSize(int dispatchQueueSize) {
		this.dispatchQueueSize = dispatchQueueSize;
	}

	/**
	 * @return the dispatchQueue
	 */
	public ISlQueue getDispatchQueue() {
		return dispatchQueue;
	}

	@Override
	public void dispatch(ASlQueueItem item) {
		// Goes through the queue's push, so the caller blocks while the queue is full and the item
		// is dropped once the scheduler has stopped.
		dispatchQueue.push(item);
	}

	@Override
	public void dispatch(List<ASlQueueItem> itemList) {
		// Items are pushed one at a time in list order, so a stop partway through drops the
		// remaining items.
		Iterator<ASlQueueItem> iter = itemList.iterator();
		while (iter.hasNext()) {
			dispatch(iter.next());
		}
	}

}
