/*
 * Runs the business step for one store-inspection picture. It builds an UploadVisitPhotoRequest
 * from the queued item and the logged-in session, sends it, and blocks the actor thread on
 * waitObject until a callback has recorded the outcome. A parsed successful response marks the
 * stored picture ST_FINISH_SUCCESS; an unsuccessful or unparseable response or a network error
 * marks it ST_FINISH_FAIL. Each callback ends with notify, so the actor takes its next item only
 * after the current one is settled.
 */
package com.torvodor.yoop.zdbvender.service.impl;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torvodor.commonutils.DateUtil;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceUploadvisitphotoImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.request.UploadVisitPhotoRequest;
import com.torvodor.yoop.zdbvender.business.response.UploadVisitPhotoResponse;
import com.torvodor.yoop.zdbvender.common.rpc.HttpEngine;
import com.torvodor.yoop.zdbvender.storage.InspectStorePictureStorage;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.service.ASlQueue;
import com.torvodor.zdb.common.service.ASlQueueItem;
import com.torvodor.zdb.common.service.impl.SlBaseActor;
import com.torvodor.zdb.common.storage.entity.PictureInfo;

import framework.utils.volley.VolleyError;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

class InspectStoreBusinessActor extends SlBaseActor {
	InspectStoreBusinessActor(CountDownLatch latch, ASlQueue queue) {
		super(latch, queue);
	}

	@Override
	public void dispatch(final ASlQueueItem aItem) throws HobbyException {
		// Taking waitObject before sending means a callback's notify cannot run until wait below
		// has released the lock, so an early response is not lost.
		synchronized (waitObject) {

			final InspectStoreBusinessQueueItem item = (InspectStoreBusinessQueueItem) aItem;
			// The local path is captured as the key for finding the stored picture again from
			// inside the callbacks.
			final String picUrl = item.getPicUrl();

			UploadVisitPhotoRequest request = new UploadVisitPhotoRequest();
			request.setEid(Session.instance().getUser().getEid());
			request.setUserId(Session.instance().getUser().getUserId());
			// refId must hold a decimal integer; otherwise Integer.valueOf throws
			// NumberFormatException before any request is sent.
			request.setStoreId(Integer.valueOf(item.getRefId()));
			request.setPlanDate(DateUtil.dateToString(new Date(item.getPicTime()), "yyyy-MM-dd HH:mm:ss"));
			// Gson yields a null ReferObject for null or empty refContent, and this line then
			// throws NullPointerException.
			request.setRouteId(item.getReferObject().getRouteId());
			// The picture is referenced by its file-server path from the upload step.
			request.setPicData(item.getPicFcPath());
			request.setNotes(item.getPicMemo());

			HttpEngine.HttpResponseListener listener = new HttpEngine.HttpResponseListener() {
				@Override
				public void onResponse(String response) {
					Gson gson = new Gson();
					Type entityType = new TypeToken<UploadVisitPhotoResponse>() {
					}.getType();
					// A null or unparseable response is treated as a failed business result, so
					// notify is still reached.
					UploadVisitPhotoResponse uploadVisitPhotoResponse = null;
					try {
						uploadVisitPhotoResponse = gson.fromJson(response, entityType);
					} catch (JsonParseException e) {
						e.printStackTrace();
					}
					final boolean success = uploadVisitPhotoResponse != null && uploadVisitPhotoResponse.isSuccess();

					try {
						// Looked up and updated by URL, so the stored record changes, not the
						// queued copy.
						PictureInfo picture = InspectStorePictureStorage.instance().getPictureByUrl(picUrl);
						if (success) {
							InspectStoreService.log("picture business successed(response.isSuccess()).", picture);
						} else {
							InspectStoreService.log("picture business failed(!response.isSuccess()).", picture);
						}

						InspectStorePictureStorage.instance().uploadPictureStatus(
								picUrl,
								success ? PictureInfo.PicStatus.ST_FINISH_SUCCESS
										: PictureInfo.PicStatus.ST_FINISH_FAIL);
					} catch (HobbyException e) {
						e.printStackTrace();
					}

					// Notify sits outside the try so the actor is released even when storage
					// access throws HobbyException.
					synchronized (waitObject) {
						waitObject.notify();
					}
				}
			};
			HttpEngine.HttpErrorListener errorListener = new HttpEngine.HttpErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					try {
						PictureInfo picture = null;
						picture = InspectStorePictureStorage.instance().getPictureByUrl(picUrl);
						InspectStoreService.log("picture business failed.", picture);
						InspectStorePictureStorage.instance().uploadPictureStatus(picUrl, PictureInfo.PicStatus.ST_FINISH_FAIL);
					} catch (HobbyException e) {
						e.printStackTrace();
					}

					synchronized (waitObject) {
						waitObject.notify();
					}
				}
			};
			new InterfaceUploadvisitphotoImpl().upload(null, request, listener, errorListener, false);
			try {
				// Releases waitObject and blocks until a callback notifies. An interrupt is only
				// printed, and the actor moves on with the stored status possibly still
				// ST_BUSINESSING.
				waitObject.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}
}
