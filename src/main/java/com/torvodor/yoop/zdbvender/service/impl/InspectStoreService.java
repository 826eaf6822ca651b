/*
 * Coordinates the two-stage store-inspection picture pipeline. upload validates a stored picture
 * and queues it on the upload scheduler, whose actor calls business once the file server accepts
 * the file, and business queues it on the business scheduler. Both stages compare the caller's
 * copy with the record in InspectStorePictureStorage and move the stored status forward before
 * dispatching, so a stale or repeated item is refused. init prepares both schedulers and tidies
 * storage, and start then starts them.
 */
package com.torvodor.yoop.zdbvender.service.impl;

import com.torvodor.commonutils.ApplicationUtil;
import com.torvodor.commonutils.DateUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.storage.InspectStorePictureStorage;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.service.ASlQueueItem;
import com.torvodor.zdb.common.storage.entity.PictureInfo;

import java.util.Date;

public class InspectStoreService {

	private static TempletApplication currentApplication = null;
	private InspectStoreUploadScheduler uploadScheduler;
	private InspectStoreBusinessScheduler businessScheduler;

	private InspectStoreService() {
		uploadScheduler = new InspectStoreUploadScheduler();
		businessScheduler = new InspectStoreBusinessScheduler();
	}

	/**
	 * Any failure, including a failed reflective lookup or cast, is printed and yields null.
	 */
	public static synchronized InspectStoreService instance() {
		try {
			if (currentApplication == null)
				currentApplication = (TempletApplication) ApplicationUtil.getApplicationUsingReflection();
			if (currentApplication.getInspectStoreService() == null)
				currentApplication.setInspectStoreService(new InspectStoreService());
			return currentApplication.getInspectStoreService();
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns this so it can be chained with start().
	 */
	public InspectStoreService init() throws HobbyException {
		uploadScheduler.init();
		businessScheduler.init();
		// 清空已完成的图片
		InspectStorePictureStorage.instance().clearFinishedPicture();
		// 找回未完成的图片
		InspectStorePictureStorage.instance().recoverUnfinishedPicture();
		// 找回上传失败的图片
		InspectStorePictureStorage.instance().recoverUploadfailedPicture();
		return this;
	}

	public InspectStoreService start() throws HobbyException {
		uploadScheduler.start();
		businessScheduler.start();

		return this;
	}

	public void stop() throws HobbyException {
		uploadScheduler.stop();
		businessScheduler.stop();
	}

	/**
	 * Uses the same record format as ImageUploadService.log: null fields are left out and any
	 * failure is swallowed.
	 */
	public static void log(String message, PictureInfo picture) {
		String patten = "yyyy-MM-dd HH:mm:ss";
		try {
			StringBuffer sbPic = new StringBuffer();
			sbPic.append(message);
			if (picture.getRefId() != null)
				sbPic.append("客户EID:" + picture.getRefId() + "\r\n");
			if (picture.getRefName() != null)
				sbPic.append("客户名称:" + picture.getRefName() + "\r\n");
			sbPic.append("操作时间:" + DateUtil.dateToString(new Date(), patten) + "\r\n");
			if (picture.getPicTime() != null)
				sbPic.append("上传时间:" + DateUtil.dateToString(new Date(picture.getPicTime()), patten) + "\r\n");
			if (picture.getPicOwner() != null)
				sbPic.append("操作者USERID@EID:" + picture.getPicOwner() + "\r\n");
			if (picture.getPicFcPath() != null)
				sbPic.append("文件服务器图片路径:" + picture.getPicFcPath() + "\r\n");
			if (picture.getPicUrl() != null)
				sbPic.append("本地存储图片路径:" + picture.getPicUrl() + "\r\n\r\n\r\n");
			LogUtils.printSDcard(sbPic.toString());
		} catch (Exception ex) {

		}
	}

	/**
	 * The stored record decides. The call is refused when the picture is missing from storage or
	 * when either status differs from the caller's copy, which turns away stale items such as one
	 * already being uploaded.
	 */
	public synchronized boolean upload(ASlQueueItem item) throws HobbyException {
		PictureInfo picture = (PictureInfo) item;
		// A null item reaches picture.getPicUrl() here and throws NullPointerException, which is
		// not caught.
		PictureInfo tempPicture = InspectStorePictureStorage.instance().getPictureByUrl(picture.getPicUrl());
		// 1:验证图片状态的有效性
		if (tempPicture == null || tempPicture.getConfirmStatus() != picture.getConfirmStatus()
				|| tempPicture.getPicStatus() != picture.getPicStatus()) {
			log("upload return false, tempPicture == null or status not matcher.\r\n",
					picture);
			return false;
		}
		// Only two cases proceed: a first submission with confirm status ST_INIT, whose confirm
		// status is written to storage, or a retry of ST_UPLOAD_FAIL, which is set to
		// ST_UPLOADING. Confirm status is tested first, so an ST_INIT picture that also failed
		// upload takes the first branch.
		if (PictureInfo.ConfirmStatus.ST_INIT.equals(picture.getConfirmStatus())) {
			// 2:图片确认状态为初始
			InspectStorePictureStorage.instance().uploadPictureConfirmStatus(picture);
		} else if (PictureInfo.PicStatus.ST_UPLOAD_FAIL.equals(picture.getPicStatus())) {
			// 3:图片状态为上传失败
			InspectStorePictureStorage.instance().uploadPictureStatus(picture, PictureInfo.PicStatus.ST_UPLOADING);

		} else {
			log("upload return false, invalid picture status.", picture);
			return false;
		}
		uploadScheduler.dispatch(item);
		log("upload return true.", picture);
		return true;
	}

	/**
	 * Called by the upload actor after a successful upload. On acceptance the stored status
	 * becomes ST_BUSINESSING before queueing, and the business actor later writes the final
	 * status.
	 */
	public synchronized boolean business(ASlQueueItem item) throws HobbyException {
		InspectStoreBusinessQueueItem pictureInfo = (InspectStoreBusinessQueueItem) item;
		PictureInfo tempPicture = InspectStorePictureStorage.instance().getPictureByUrl(pictureInfo.getPicUrl());
		// 1:验证图片状态的有效性
		if (tempPicture == null || tempPicture.getPicStatus() != pictureInfo.getPicStatus()) {
			// tempPicture may be null here; log then fails and swallows its own exception.
			log("business return false, tempPicture == null or status not matcher.\r\n",
					tempPicture);
			return false;
		}
		// Written before dispatch so that a repeated business call for the same picture, whose
		// copy still carries the old status, fails the check above.
		InspectStorePictureStorage.instance().uploadPictureStatus(tempPicture, PictureInfo.PicStatus.ST_BUSINESSING);

		businessScheduler.dispatch(item);
		log("business return true.", tempPicture);
		return true;
	}

}
