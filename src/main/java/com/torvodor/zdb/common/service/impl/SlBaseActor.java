/*
 * Runs a worker loop on a background-priority thread, popping items from the shared queue and
 * handing each to dispatch for a subclass to handle. A null pop means the scheduler has stopped,
 * so the worker counts down the latch and ends. The scheduler's stop waits on that latch.
 */
package com.torvodor.zdb.common.service.impl;

import android.os.Process;

import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.service.ASlActor;
import com.torvodor.zdb.common.service.ASlQueue;
import com.torvodor.zdb.common.service.ASlQueueItem;

import java.util.concurrent.CountDownLatch;

public class SlBaseActor extends ASlActor {
	private CountDownLatch latch;
	private ASlQueue queue;
	protected final Object waitObject = new Object();

	public SlBaseActor(CountDownLatch latch, ASlQueue queue) {
		this.queue = queue;
		this.latch = latch;
		// Registering with the queue lets the queue's release reach this actor.
		queue.addActor(this);
	}

	@Override
	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		while (true) {
			ASlQueueItem item = queue.pop();
			// The queue returns null only once the scheduler reports stopped, so this is the
			// single exit path from the loop.
			if (item == null) {
				latch.countDown();
				return;
			}
			try {
				dispatch(item);
			} catch (HobbyException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void release() {
		synchronized (this.waitObject) {
			this.waitObject.notify();
		}
	}

	protected void dispatch(ASlQueueItem item) throws HobbyException {

	}
}
