/*
 * Uploads one queued picture at a time and records the result only on the in-memory PictureInfo
 * item, not in storage. dispatch starts the upload and blocks on waitObject until a callback runs.
 * On success the callback sets the server path, the pick code and ST_UPLOAD_SUCCESS; on failure it
 * sets ST_UPLOAD_FAIL. It then reports STAT_SUCCESS or STAT_ERROR to any registered listener and
 * notifies.
 */
package com.torvodor.yoop.zdbvender.service.impl;

import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.remote.ASlRemoteRequest;
import com.torvodor.zdb.common.remote.ASlRemoteResponse;
import com.torvodor.zdb.common.remote.entity.FileUploadResponse;
import com.torvodor.zdb.common.remote.impl.FileUploadResponseListener;
import com.torvodor.zdb.common.service.ASlQueue;
import com.torvodor.zdb.common.service.ASlQueueItem;
import com.torvodor.zdb.common.service.impl.SlBaseActor;
import com.torvodor.zdb.common.storage.entity.PictureInfo;

import java.util.concurrent.CountDownLatch;

/**
 * 图片上传Actor
 */
public class ImageUploadActor extends SlBaseActor {
	
	public static final int STAT_SUCCESS=1;
	
	public static final int STAT_ERROR=2;
	
	/**
	 * Static, so one listener is shared by every instance; the listener is how callers learn the
	 * result, since nothing is persisted here.
	 */
	private static UploadStatListener mUploadStatListener;
	/**
	 * 构造函数
	 * @param aCountDownLatch 本actor所处的scheduler启动的countDownLatch
	 * @param aQueue 本actor所处的scheduler对应的队列
	 */
	 ImageUploadActor(CountDownLatch aCountDownLatch, ASlQueue aQueue) {
		super(aCountDownLatch, aQueue);
	}
	
	
	public void addUploadStatListener(UploadStatListener aUploadStatListener) {
		mUploadStatListener = aUploadStatListener;
	}

	public void removeUploadStatListener() {
		mUploadStatListener = null;
	}

	@Override
	public void dispatch(final ASlQueueItem aItem) throws HobbyException {
		System.out.println("InspectStoreUploadActor enter");
		// The monitor is held until wait() releases it, so a callback on another thread can only
		// notify once this thread is waiting.
		synchronized (waitObject) {
			
			final PictureInfo picture = (PictureInfo) aItem;
			FileUploadResponseListener fileUploadResponseListener = new FileUploadResponseListener() {
				@Override
				public void onSuccess(ASlRemoteRequest aRequest, ASlRemoteResponse aResponse) {
					try {
						FileUploadResponse response=((FileUploadResponse)aResponse);
						picture.setPicFcPath(response.getObj().getStorageName());
						// A null pick code is stored as an empty string.
						picture.setPicFCPickcode(response.getObj().getPickCode() == null ? ""
								: response.getObj().getPickCode());
						picture.setPicStatus(PictureInfo.PicStatus.ST_UPLOAD_SUCCESS);
						if(mUploadStatListener!=null)
							mUploadStatListener.uploadFinish(aItem, STAT_SUCCESS);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Reached even after an exception above, so dispatch is always released.
					synchronized (waitObject) {
						waitObject.notify();
					}
				}
				@Override
				public void onError(ASlRemoteRequest aRequest, ASlRemoteResponse aResponse) {
					try {
						picture.setPicStatus(PictureInfo.PicStatus.ST_UPLOAD_FAIL);
						if(mUploadStatListener!=null)
							mUploadStatListener.uploadFinish(aItem,STAT_ERROR);
					} catch (Exception e) {
						e.printStackTrace();
					}
					synchronized (waitObject) {
						waitObject.notify();
					}
				}
				
			};
			FileServiceUtil.uploadPicture(null,picture, fileUploadResponseListener,false);
			// 等待上传回调完成
			try {
				// Blocks the actor thread until notified; an interruption is printed and dispatch
				// returns.
				waitObject.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	/** 图片上传完成后回调 */
	public interface UploadStatListener {
		public void uploadFinish(ASlQueueItem aItem, int status);
	}
	
}
