/*
 * Scheduler for the upload stage. It builds an SlBaseQueue sized from the base scheduler's setting
 * and creates InspectStoreUploadActor workers.
 */
package com.torvodor.yoop.zdbvender.service.impl;

import com.torvodor.zdb.common.service.ASlActor;
import com.torvodor.zdb.common.service.ASlQueue;
import com.torvodor.zdb.common.service.impl.SlBaseQueue;
import com.torvodor.zdb.common.service.impl.SlBaseScheduler;

import java.util.concurrent.CountDownLatch;

class InspectStoreUploadScheduler extends SlBaseScheduler {

	/**
	 * Leaves the dispatch thread count at the base scheduler's default, unlike the business
	 * scheduler, which sets it to one.
	 */
	public InspectStoreUploadScheduler() {

	}

	@Override
	protected void initQueue() {
		dispatchQueue = new SlBaseQueue(this);
		dispatchQueue.setMaxQueueSize(getDispatchQueueSize());
	}

	@Override
	protected ASlActor initActor(CountDownLatch latch, ASlQueue queue) {
		return new InspectStoreUploadActor(latch, queue);
	}

}
