/*
 * Bounded FIFO queue shared by producers calling push and worker actors calling pop, guarded by
 * the monitor of the item list. push blocks while the queue is full and pop blocks while it is
 * empty, and each notifies after changing the count. Both return at once when the scheduler
 * reports stopped, and pop then returns null as the exit signal. release wakes every waiting
 * thread so each rechecks the stopped flag.
 */
package com.torvodor.zdb.common.service.impl;

import com.torvodor.zdb.common.service.ASlActor;
import com.torvodor.zdb.common.service.ASlQueue;
import com.torvodor.zdb.common.service.ASlQueueItem;
import com.torvodor.zdb.common.service.ASlScheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SlBaseQueue extends ASlQueue {
	/**
	 * 队列大小最小要求
	 */
	private static int minQueueSize = 10 * 1024;
	/**
	 * 队列实例
	 */
	private List<ASlQueueItem> queue = new ArrayList<ASlQueueItem>();

	/**
	 * 执行器实例
	 */
	private List<ASlActor> actors = new ArrayList<ASlActor>();

	/**
	 * 最大队列大小
	 */
	private int maxQueueSize = minQueueSize;

	/**
	 * 当前已存在队列请求的大小
	 */
	private int currentQueueSize = 0;

	/**
	 * 调度器
	 */
	private ASlScheduler scheduler;

	/**
	 * 构造函数
	 * 
	 * @param scheduler
	 */
	public SlBaseQueue(ASlScheduler scheduler) {
		this.scheduler = scheduler;
	}

	public int getMaxQueueSize() {
		return maxQueueSize;
	}

	@Override
	public void setMaxQueueSize(int maxQueueSize) {
		this.maxQueueSize = maxQueueSize;
		// Values at or below 10240 are raised to 10240; for example 5000 becomes 10240.
		if (this.maxQueueSize <= minQueueSize) {
			this.maxQueueSize = minQueueSize;
		}
	}

	/**
	 * 进队列
	 * 
	 * @param item
	 */
	@Override
	public void push(ASlQueueItem item) {
		// If the scheduler has already stopped, the item is discarded without notice.
		if (!scheduler.isStopped()) {
			synchronized (queue) {
				// A loop rather than an if, because a wakeup can come from another thread's notify
				// or spuriously, and the space has to be checked again.
				while (currentQueueSize == maxQueueSize) {
					try {
						queue.wait();
						// After stop, a blocked producer returns without adding its item.
						if (scheduler.isStopped()) {
							return;
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				queue.add(item);
				currentQueueSize++;
				// notify wakes a single waiter on the same monitor, normally a worker blocked in
				// pop.
				queue.notify();
				return;
			}
		}
	}

	/**
	 * 出队列
	 */
	@Override
	public ASlQueueItem pop() {
		ASlQueueItem item = null;
		if (!scheduler.isStopped()) {
			synchronized (queue) {
				while (currentQueueSize == 0) {
					// Checked before waiting as well, so a worker that finds the queue empty after
					// stop exits with null instead of blocking.
					if (scheduler.isStopped()) {
						return item;
					}
					try {
						queue.wait();
						if (scheduler.isStopped()) {
							return item;
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				// Takes the first element of the list, so items come out in push order.
				Iterator<ASlQueueItem> iter = queue.iterator();
				if (iter.hasNext()) {
					item = iter.next();
					iter.remove();
					currentQueueSize--;
					queue.notify();
				}
			}
		}
		return item;
	}

	/**
	 * 通知所有阻塞在队列上的线程退出。
	 */
	public void release() {
		synchronized (actors) {
			for (ASlActor actor : actors) {
				actor.release();
			}
			actors.clear();
		}
		synchronized (queue) {
			// notifyAll rather than notify, so every blocked push and pop wakes and sees the
			// stopped scheduler.
			queue.notifyAll();
		}
	}

	/**
	 * 添加执行器
	 * 
	 * @param actor
	 */
	public void addActor(ASlActor actor) {
		synchronized (actors) {
			actors.add(actor);
		}
	}
}
