/*
 * Scheduler for the business step, backed by an SlBaseQueue and InspectStoreBusinessActor workers.
 */
package com.torvodor.yoop.zdbvender.service.impl;

import com.torvodor.zdb.common.service.ASlActor;
import com.torvodor.zdb.common.service.ASlQueue;
import com.torvodor.zdb.common.service.impl.SlBaseQueue;
import com.torvodor.zdb.common.service.impl.SlBaseScheduler;

import java.util.concurrent.CountDownLatch;

class InspectStoreBusinessScheduler extends SlBaseScheduler {
	public InspectStoreBusinessScheduler() {
		// Requests a single dispatch thread from the base scheduler.
		setDispatchThreadCount(1);
	}

	@Override
	protected void initQueue() {
		// The queue limit comes from the base scheduler's configured dispatch queue size.
		dispatchQueue = new SlBaseQueue(this);
		dispatchQueue.setMaxQueueSize(getDispatchQueueSize());
	}

	@Override
	protected ASlActor initActor(CountDownLatch latch, ASlQueue queue) {
		return new InspectStoreBusinessActor(latch, queue);
	}
}
