/*
 * Application-wide entry point for uploading order charge pictures. instance() keeps one service
 * on the TempletApplication object. init() prepares the scheduler and tidies picture records in
 * storage, and start() and stop() control the scheduler. upload() checks a picture against its
 * stored row, updates its status, and queues it on the scheduler, where ChargePicUploadActor
 * performs the upload.
 */
package com.torvodor.yoop.zdbvender.service.impl;

import com.torvodor.commonutils.ApplicationUtil;
import com.torvodor.commonutils.DateUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.storage.OrderChargePictureStorage;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.service.ASlQueueItem;
import com.torvodor.zdb.common.storage.entity.PictureInfo;

import java.util.Date;

/**
 *物流管控图片上传服务
 */
public class ChargePicUploadService {
	
	/*** 当前应用，持有本服务的单例 */
	private static TempletApplication currentApplication = null;

	/**
	 * Created together with the service, so every caller of instance() shares this scheduler.
	 */
	private ChargePicUploadScheduler uploadScheduler = new ChargePicUploadScheduler();

	/**
	 * 构造函数
	 */
	private ChargePicUploadService() {
	}

	/**
	 * 单例方法
	 * 
	 * @return
	 */
	public static synchronized ChargePicUploadService instance() {
		// The application is fetched by reflection once and cached; the service lives on the
		// application object. Any exception is printed and null is returned.
		ChargePicUploadService chargePicUploadService = null;
		try {
			if (currentApplication == null) {
				currentApplication = (TempletApplication) ApplicationUtil
						.getApplicationUsingReflection();
			}
			if (currentApplication.getChargePicUploadService() == null) {
				currentApplication
						.setChargePicUploadService(new ChargePicUploadService());
			}
			chargePicUploadService = currentApplication
					.getChargePicUploadService();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return chargePicUploadService;
	}

	/**
	 * 初始化，并清理、恢复数据库中的图片上传状态
	 * 
	 * @throws HobbyException
	 */
	public ChargePicUploadService init() throws HobbyException {
		// Should be called before start(); returning this allows calls such as
		// instance().init().start().
		uploadScheduler.init();
		OrderChargePictureStorage.instance().clearFinishedPicture();
		OrderChargePictureStorage.instance().recoverUnfinishedPicture();
		OrderChargePictureStorage.instance().recoverUploadfailedPicture();
		return this;
	}

	/**
	 * 启动上传调度
	 * 
	 * @throws HobbyException
	 */
	public ChargePicUploadService start() throws HobbyException {
		uploadScheduler.start();
		return this;
	}

	/**
	 * 停止上传调度
	 * 
	 * @throws HobbyException
	 */
	public void stop() throws HobbyException {
		uploadScheduler.stop();
	}
	
	/**
	 * Appends each present picture field as a labelled CRLF-terminated line. picTime goes to new
	 * Date, so it is taken as milliseconds. Any exception, including a null picture, is swallowed
	 * so logging never interrupts an upload.
	 */
	public static void log(String message, PictureInfo picture) {
		try {
			String patten = "yyyy-MM-dd HH:mm:ss";
			StringBuffer sbPic = new StringBuffer();
			sbPic.append(message);
			if (picture.getRefId() != null) {
				sbPic.append("客户EID:" + picture.getRefId() + "\r\n");
			}
			if (picture.getRefName() != null) {
				sbPic.append("客户名称:" + picture.getRefName() + "\r\n");
			}
			sbPic.append("操作时间:" + DateUtil.dateToString(new Date(), patten) + "\r\n");
			if (picture.getPicTime() != null) {
				sbPic.append("上传时间:" + DateUtil.dateToString(new Date(picture.getPicTime()), patten)
						+ "\r\n");
			}
			if (picture.getPicOwner() != null) {
				sbPic.append("操作者USERID@EID:" + picture.getPicOwner() + "\r\n");
			}
			if (picture.getPicFcPath() != null) {
				sbPic.append("文件服务器图片路径:" + picture.getPicFcPath() + "\r\n");
			}
			if (picture.getPicUrl() != null) {
				sbPic.append("本地存储图片路径:" + picture.getPicUrl() + "\r\n\r\n\r\n");
			}
			LogUtils.printSDcard(sbPic.toString());

		} catch (Exception e) {

		}
	}

	/**
	 * The listener reaches the actor only if the scheduler has already created it.
	 */
	public void addUploadStatListener(ChargePicUploadActor.UploadStatListener aUploadStatListener) {
		uploadScheduler.addUploadStatListener(aUploadStatListener);
	}

	public void removeUploadStatListener() {
		uploadScheduler.removeUploadStatListener();
	}
	/**
	 * 图片上传
	 * 
	 * @param aItem
	 * @return
	 * @throws HobbyException
	 */
	public synchronized boolean upload(ASlQueueItem aItem) throws HobbyException {
		// Synchronized so that the check, the status change and the dispatch run as one step per
		// caller.
		boolean isUpload = false;//是否已经加入到上传队列
		PictureInfo picture = (PictureInfo) aItem;
		// The item must match its stored row in both confirm status and picture status; otherwise
		// it is stale or unknown and false is returned without queuing.
		PictureInfo tempPicture = OrderChargePictureStorage.instance().getPictureByUrl(picture.getPicUrl());
		if ((tempPicture == null) || (tempPicture.getConfirmStatus() != picture.getConfirmStatus()) || (tempPicture.getPicStatus() != picture.getPicStatus())) {//待上传图片数据信息与数据库中已存在的不一致
			log("upload return false, tempPicture == null or status not matcher.\r\n", picture);
			return isUpload;
		}
		// An unconfirmed picture gets its stored confirm status updated, and a previously failed
		// one is set back to ST_UPLOADING. Any other state is rejected. For example, a picture
		// stored with confirm status ST_INIT passes the check, is updated, queued, and true is
		// returned.
		if (PictureInfo.ConfirmStatus.ST_INIT.equals(((PictureInfo) aItem).getConfirmStatus())) {//未确认状态
			OrderChargePictureStorage.instance().uploadPictureConfirmStatus((PictureInfo) aItem);
		} else if (PictureInfo.PicStatus.ST_UPLOAD_FAIL
				.equals(((PictureInfo) aItem).getPicStatus())) {//上传失败
			OrderChargePictureStorage.instance().uploadPictureStatus((PictureInfo) aItem,
					PictureInfo.PicStatus.ST_UPLOADING);
		} else {
			log("upload return false, invalid picture status.", picture);
			return isUpload;
		}
		// The stored status has already changed at this point, so a HobbyException thrown here
		// leaves storage updated while the item is not queued.
		uploadScheduler.dispatch(aItem);
		isUpload = true;
		log("upload return true.", picture);
		return isUpload;
	}
}
