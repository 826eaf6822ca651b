/*
 * Scheduler that owns the bounded dispatch queue for order charge pictures and creates the
 * ChargePicUploadActor that drains it. It keeps the most recent actor it creates so that listener
 * registration can be forwarded to it.
 */
package com.torvodor.yoop.zdbvender.service.impl;

import com.torvodor.zdb.common.service.ASlActor;
import com.torvodor.zdb.common.service.ASlQueue;
import com.torvodor.zdb.common.service.impl.SlBaseQueue;
import com.torvodor.zdb.common.service.impl.SlBaseScheduler;

import java.util.concurrent.CountDownLatch;

/**
 * 图片上传Scheduler
 */
class ChargePicUploadScheduler extends SlBaseScheduler {

	public ChargePicUploadScheduler() {
	}
	
	private ChargePicUploadActor mChargePicUploadActor;
	
	public void addUploadStatListener(ChargePicUploadActor.UploadStatListener aUploadStatListener) {
		// Before initActor has run the field is null, and the listener is dropped without error.
		if(mChargePicUploadActor!=null)
		mChargePicUploadActor.addUploadStatListener(aUploadStatListener);
	}

	public void removeUploadStatListener() {
		if(mChargePicUploadActor!=null)
			mChargePicUploadActor.removeUploadStatListener();
	}

	@Override
	protected void initQueue() {
		//实例化调度队列
		dispatchQueue = new SlBaseQueue(this);
		// Queue capacity comes from getDispatchQueueSize.
		dispatchQueue.setMaxQueueSize(getDispatchQueueSize());
	}

	@Override
	protected ASlActor initActor(CountDownLatch aCountDownLatch, ASlQueue aQueue) {
		mChargePicUploadActor= new ChargePicUploadActor(aCountDownLatch, aQueue);
		return mChargePicUploadActor;
	}
}
