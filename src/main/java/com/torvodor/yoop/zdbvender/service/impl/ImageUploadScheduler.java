/*
 * Scheduler that owns the bounded dispatch queue for images and creates the ImageUploadActor that
 * drains it. It keeps the latest actor it creates so that listener calls can be forwarded to it.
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
class ImageUploadScheduler extends SlBaseScheduler {

	public ImageUploadScheduler() {
	}
	
	private ImageUploadActor mImageUploadActor;
	
	public void addUploadStatListener(ImageUploadActor.UploadStatListener aUploadStatListener) {
		// Until initActor runs the field is null, and the listener is ignored without error.
		if(mImageUploadActor!=null)
			mImageUploadActor.addUploadStatListener(aUploadStatListener);
	}

	public void removeUploadStatListener() {
		if(mImageUploadActor!=null)
		mImageUploadActor.removeUploadStatListener();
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
		mImageUploadActor= new ImageUploadActor(aCountDownLatch, aQueue);
		return mImageUploadActor;
	}
}
