/*
 * Uploads one picture's file to the file server and waits on waitObject until the response
 * callback has run. On success it stores the server's storage name and pick code, re-reads the
 * record and passes it to InspectStoreService.business as a business queue item. On failure it
 * marks the record ST_UPLOAD_FAIL, which a later upload call accepts as a retry. Either callback
 * notifies, freeing the actor for the next item.
 */
package com.torvodor.yoop.zdbvender.service.impl;

import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.storage.InspectStorePictureStorage;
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

class InspectStoreUploadActor extends SlBaseActor {

	InspectStoreUploadActor(CountDownLatch latch, ASlQueue queue) {
		super(latch, queue);
	}

	@Override
	public void dispatch(final ASlQueueItem aItem) throws HobbyException {

		System.out.println("InspectStoreUploadActor enter");
		// The lock is taken before the upload starts so a callback cannot notify before wait has
		// released it.
		synchronized (waitObject) {

			// Effectively final, so the anonymous listener below can capture it.
			PictureInfo picture = (PictureInfo) aItem;

			// 图片上传响应的回调函数
			FileUploadResponseListener fileUploadResponseListener = new FileUploadResponseListener() {

				@Override
				public void onSuccess(ASlRemoteRequest aRequest, ASlRemoteResponse aResponse) {
					try {
						String picUrl = picture.getPicUrl();
						FileUploadResponse response = (FileUploadResponse) aResponse;
						// 更新数据库picture信息
						InspectStorePictureStorage.instance().uploadSuccess(picUrl,
								response.getObj().getStorageName(),
								response.getObj().getPickCode());
						// Re-read after uploadSuccess so the business item is built from the
						// updated stored record rather than the queued copy.
						PictureInfo storedPicture = InspectStorePictureStorage.instance().getPictureByUrl(picUrl);
						// 打印日志
						InspectStoreService.log("picture upload successed.", storedPicture);

						// 启动业务线,将图片传给业务线
						InspectStoreBusinessQueueItem businessQueueItem =
								InspectStoreBusinessQueueItem.fromPictureInfo(storedPicture);
						// The boolean result is ignored; a refused business call leaves the record
						// as uploadSuccess left it.
						InspectStoreService.instance().business(businessQueueItem);
					} catch (HobbyException e) {
						e.printStackTrace();
					}
					// Outside the try so the actor is released even when storage or business
					// fails; a runtime exception reaches onError through onResponse instead.
					synchronized (waitObject) {
						waitObject.notify();
					}

				}

				// 图片上传失败
				@Override
				public void onError(ASlRemoteRequest aRequest, ASlRemoteResponse aResponse) {
					try {
						// FileServiceUtil hands no request, so the failing picture is found by the
						// queued picture's URL, the request's source file name.
						String picUrl = picture.getPicUrl();
						PictureInfo storedPicture = InspectStorePictureStorage.instance().getPictureByUrl(picUrl);
						// 打印日志
						InspectStoreService.log("picture upload failed.", storedPicture);
						// 更新数据库picture信息
						InspectStorePictureStorage.instance().uploadPictureStatus(picUrl,
								PictureInfo.PicStatus.ST_UPLOAD_FAIL);

					} catch (HobbyException e) {
						e.printStackTrace();
					}
					synchronized (waitObject) {
						waitObject.notify();
					}

				}

			};
			// 上传图片到文件服务器
			FileServiceUtil.uploadPicture(null, picture, fileUploadResponseListener, false);
			// Blocks until onSuccess or onError notifies; an interrupt is printed and the actor
			// continues without waiting for the result.
			try {
				waitObject.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
