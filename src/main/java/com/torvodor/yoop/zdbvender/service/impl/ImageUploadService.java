/*
 * Keeps one picture upload service per application object, stored on TempletApplication, and
 * forwards picture items to an ImageUploadScheduler that it creates and drives through init, start
 * and stop. upload marks a picture as uploading before handing it to the scheduler. log writes a
 * labelled, line-by-line record of a picture's fields through LogUtils.printSDcard.
 */
package com.torvodor.yoop.zdbvender.service.impl;

import com.torvodor.commonutils.ApplicationUtil;
import com.torvodor.commonutils.DateUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.service.ASlQueueItem;
import com.torvodor.zdb.common.storage.entity.PictureInfo;

import java.util.Date;

public class ImageUploadService {

	/**
	 * Set on the first instance() call; the service itself is held by the application object, not
	 * by a static field, so that object owns it.
	 */
	private static TempletApplication currentApplication = null;
	private ImageUploadScheduler uploadScheduler;
	private boolean mIsBigImage = false;

	private ImageUploadService() {
		uploadScheduler = new ImageUploadScheduler();
	}

	/**
	 * Synchronized so two first callers cannot both create a service. Any failure, such as the
	 * reflected application not being a TempletApplication, is printed and turns into a null
	 * return, so callers must check for null.
	 */
	public static synchronized ImageUploadService instance() {
		try {
			if (currentApplication == null)
				currentApplication = (TempletApplication) ApplicationUtil.getApplicationUsingReflection();
			if (currentApplication.getImageUploadService() == null)
				currentApplication.setImageUploadService(new ImageUploadService());
			return currentApplication.getImageUploadService();

		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns this so setup can be chained as instance().init().start().
	 */
	public ImageUploadService init() throws HobbyException {
		uploadScheduler.init();
		return this;
	}

	public ImageUploadService start() throws HobbyException {

		uploadScheduler.start();
		return this;
	}

	public void stop() throws HobbyException {
		uploadScheduler.stop();
	}

	/**
	 * Each optional field is appended only when non-null and ends in CRLF, and the local path adds
	 * two extra blank lines to separate records. The operation time is the current time, while the
	 * upload time reads picTime as epoch milliseconds. Any exception, including one from a null
	 * picture, is swallowed so a logging failure does not reach the caller.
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
	 * 添加上传监听器
	 * 
	 * @param listener
	 *            一个UploadStatListener类型的监听器
	 */
	public void addUploadStatListener(ImageUploadActor.UploadStatListener listener) {
		uploadScheduler.addUploadStatListener(listener);
	}

	/**
	 * 删除上传监听器
	 */
	public void removeUploadStatListener() {
		uploadScheduler.removeUploadStatListener();
	}

	/**
	 * 图片上传,图片的上传状态有效性在进入队列前验证
	 * 
	 * @param item
	 *            一个PictureInfo类型的ASlQueueItem
	 * @return 符合条件true 否则false
	 * @throws HobbyException
	 */
	public synchronized boolean upload(ASlQueueItem item) throws HobbyException {
		// The cast runs before the null check; a null item casts to null and reaches the check
		// below, where log swallows its own failure and false is returned.
		PictureInfo picture = (PictureInfo) item;
		// 1:验证图片状态的有效性
		if (picture == null || picture.getConfirmStatus() != picture.getConfirmStatus()
				|| picture.getPicStatus() != picture.getPicStatus()) {
			log("upload return false, tempPicture == null or status not matcher.\r\n", picture);
			return false;
		}
		// The status is set only on the in-memory item before it is queued; no storage record is
		// updated here.
		picture.setPicStatus(PictureInfo.PicStatus.ST_UPLOADING);
		uploadScheduler.dispatch(item);
		log("upload return true.", picture);
		return true;
	}

	public void setmIsBigImage(boolean mIsBigImage) {
		this.mIsBigImage = mIsBigImage;
	}

}
