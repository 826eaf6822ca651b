/*
 * Uploads one queued picture at a time and records the outcome in the order charge picture
 * storage. dispatch casts the queue item to PictureInfo, starts the upload with a response
 * listener, then blocks on the inherited waitObject. onSuccess or onError updates storage, writes
 * a log entry, reports STAT_SUCCESS or STAT_ERROR to any registered listener, and calls notify so
 * dispatch returns and the next item can be taken.
 */
package com.torvodor.yoop.zdbvender.service.impl;

import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.storage.OrderChargePictureStorage;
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
public class ChargePicUploadActor extends SlBaseActor {
	
	public static final int STAT_SUCCESS=1;
	
	public static final int STAT_ERROR=2;
	
	/**
	 * Static, so one listener is shared by every instance of this actor; adding again replaces the
	 * previous one.
	 */
	private static UploadStatListener mUploadStatListener;
	/**
	 * 构造函数
	 * @param aCountDownLatch 本actor所处的scheduler启动的countDownLatch
	 * @param aQueue 本actor所处的scheduler对应的队列
	 */
	 ChargePicUploadActor(CountDownLatch aCountDownLatch, ASlQueue aQueue) {
		super(aCountDownLatch, aQueue);
	}
	
	
	public void addUploadStatListener(UploadStatListener aUploadStatListener) {
		mUploadStatListener = aUploadStatListener;
	}

	public void removeUploadStatListener() {
		mUploadStatListener=null;
	}

	@Override
	public void dispatch(final ASlQueueItem aItem) throws HobbyException {
		System.out.println("InspectStoreUploadActor enter");
		// The monitor is held from before the upload starts until wait() releases it, so a
		// callback on another thread cannot reach its own synchronized notify until this thread is
		// already waiting.
		synchronized (waitObject) {
			
			final PictureInfo picture = (PictureInfo) aItem;
			FileUploadResponseListener fileUploadResponseListener = new FileUploadResponseListener() {
				@Override
				public void onSuccess(ASlRemoteRequest aRequest, ASlRemoteResponse aResponse) {
					try {
						String picUrl=picture.getPicUrl();
						 
						FileUploadResponse response=((FileUploadResponse)aResponse);
						// Stores the server storage name and pick code against the local picture
						// URL, then re-reads the stored row so the log shows its updated state.
						OrderChargePictureStorage.instance().uploadSuccess(picUrl, response.getObj().getStorageName(), response.getObj().getPickCode());
						
						PictureInfo storedPicture = OrderChargePictureStorage.instance().getPictureByUrl(picUrl);
						ChargePicUploadService.log("picture upload successed.", storedPicture);
						if(mUploadStatListener!=null)
							mUploadStatListener.uploadFinish(aItem,STAT_SUCCESS);
					} catch (HobbyException e) {
						e.printStackTrace();
					}
					// Runs even when the storage update threw, so dispatch is always released
					// after a callback.
					synchronized (waitObject) {
						waitObject.notify();
					}
				}
				@Override
				public void onError(ASlRemoteRequest aRequest, ASlRemoteResponse aResponse) {
					try {
						String picUrl=picture.getPicUrl();
						PictureInfo storedPicture = OrderChargePictureStorage.instance().getPictureByUrl(picUrl);
						ChargePicUploadService.log("picture upload failed.", storedPicture);
						// A failed picture is marked ST_UPLOAD_FAIL, which
						// ChargePicUploadService.upload accepts again for a retry.
						OrderChargePictureStorage.instance().uploadPictureStatus(picUrl, PictureInfo.PicStatus.ST_UPLOAD_FAIL);
						
						if(mUploadStatListener!=null)
							mUploadStatListener.uploadFinish(aItem,STAT_ERROR);
					} catch (HobbyException e) {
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
				// Blocks the actor thread until a callback notifies; an interruption is printed
				// and dispatch simply returns.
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
