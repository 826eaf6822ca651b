/*
 * Keeps picture upload records in a local database and moves them through their status lifecycle.
 * Callers add a picture, then mark it uploading, uploaded or finished by writing only named
 * columns of a PictureInfo that carries the key. The recover methods reset stages left hanging,
 * and clearFinishedPicture removes old successful pictures together with their local files. Every
 * DbException is printed and rethrown as a HobbyException carrying its message.
 */
package com.torvodor.zdb.common.storage.impl;

import android.annotation.SuppressLint;

import com.torvodor.commonutils.FileUtil;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.storage.IPictureStorage;
import com.torvodor.zdb.common.storage.entity.PictureInfo;

import framework.utils.DbUtils;
import framework.utils.db.sqlite.Selector;
import framework.utils.db.sqlite.WhereBuilder;
import framework.utils.exception.DbException;

import java.util.Date;
import java.util.List;

public class PictureStorage  extends BaseStorage implements IPictureStorage{

	/**
	 * Hides BaseStorage.dbUtils. The overriding accessors below read and write only this field, so
	 * the inherited one stays null unless it is set directly.
	 */
	protected DbUtils dbUtils = null;
	
	@Override
	public DbUtils getDbUtils() {
		return dbUtils;
	}

	@Override
	public void setDbUtils(DbUtils dbUtils) {
		this.dbUtils = dbUtils;
	}
	
	/**
	 * Stamps picTime before saving, because the column is not-null and clearFinishedPicture ages
	 * rows by it.
	 */
	protected void addPicture(PictureInfo picture) throws HobbyException {
		try {
			picture.createPicTime();
			dbUtils.save(picture);
		} catch (DbException e) {
			e.printStackTrace();
			throw new HobbyException("", e.getMessage(), "");
		}
	}

	/**
	 * Callers pass the columns to write. The methods below build objects that set only the key and
	 * those fields, and rely on this column list.
	 */
	public void updatePicture(PictureInfo picture, String ... updateColumnNames) throws HobbyException {
		try {
			dbUtils.update(picture, updateColumnNames);
		} catch (DbException e) {
			e.printStackTrace();
			throw new HobbyException("", e.getMessage(), "");
		}
	}
	
	public void deletePicture(String picUrl) throws HobbyException {
		// Only the key is needed, and setPicUrl lowercases it to match the stored row.
		PictureInfo pi = new PictureInfo();
		pi.setPicUrl(picUrl);
		deletePicture(pi);
	}
	
	public void deletePicture(PictureInfo picture) throws HobbyException {
		try {
			 // The file is deleted before the row. If the row delete fails, the file is already
			 // gone and the exception still propagates.
			 FileUtil.deleteFile(picture.getPicUrl());
			 dbUtils.delete(picture);
		} catch (DbException e) {
			e.printStackTrace();
			throw new HobbyException("", e.getMessage(), "");
		}
	}
	
	public void clearFinishedPicture() throws HobbyException {
		try {
			// Only ST_FINISH_SUCCESS (9) rows are candidates; failed pictures are kept.
			List<PictureInfo> pictures = dbUtils.findAll(Selector.from(PictureInfo.class).where("picStatus", "=", PictureInfo.PicStatus.ST_FINISH_SUCCESS.getStatus()));
			if (pictures != null) {
				for (PictureInfo pi : pictures) {
					// Ten days is 24*60*60*1000*10 = 864,000,000 ms, which is within int range. A
					// picture stamped more than that before now is deleted together with its file.
					Long pictime = pi.getPicTime();
					Long curtime = new Date().getTime();
					// 超过10天的已完成图片
					if (curtime - pictime > 24 * 60 * 60 * 1000 * 10) {
						deletePicture(pi);
					}
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
			throw new HobbyException("", e.getMessage(), "");
		}
	}

	
	/**
	 * Moves rows stuck in ST_UPLOAD_SUCCESS (2) or ST_BUSINESSING (5) to ST_FINISH_FAIL (7). Only
	 * the picStatus column of the template object is written.
	 */
	public void recoverUnfinishedPicture() throws HobbyException {
		try {
			PictureInfo pi = new PictureInfo();
			pi.setPicStatus(PictureInfo.PicStatus.ST_FINISH_FAIL);
			dbUtils.update(pi, 
					WhereBuilder.b("picStatus", "=", PictureInfo.PicStatus.ST_UPLOAD_SUCCESS.getStatus())
					.or("picStatus", "=", PictureInfo.PicStatus.ST_BUSINESSING.getStatus())
					, "picStatus");
		} catch (DbException e) {
			e.printStackTrace();
			throw new HobbyException("", e.getMessage(), "");
		}
	}
	
	/**
	 * Moves rows stuck in ST_UPLOADING (1) to ST_UPLOAD_FAIL (3). Only picStatus is written.
	 */
	public void recoverUploadfailedPicture() throws HobbyException {
		try {
			PictureInfo pi = new PictureInfo();
			pi.setPicStatus(PictureInfo.PicStatus.ST_UPLOAD_FAIL);
			dbUtils.update(pi, WhereBuilder.b("picStatus", "=", PictureInfo.PicStatus.ST_UPLOADING.getStatus()), "picStatus");
		} catch (DbException e) {
			e.printStackTrace();
			throw new HobbyException("", e.getMessage(), "");
		}
	}
	
	public void uploadSuccess(String picUrl, String fcid, String fileGetAccessKey) throws HobbyException {
		PictureInfo pi = new PictureInfo();
		pi.setPicUrl(picUrl);
		pi.setPicFcPath(fcid);
		// A null access key is stored as an empty string.
		pi.setPicFCPickcode(fileGetAccessKey == null ? "" : fileGetAccessKey);
		pi.setPicStatus(PictureInfo.PicStatus.ST_UPLOAD_SUCCESS);
		updatePicture(pi, "picFcPath", "picFCPickcode", "picStatus");
	}
	
	public void uploadPictureStatus(String picUrl, PictureInfo.PicStatus status) throws HobbyException {
		PictureInfo pi = new PictureInfo();
		pi.setPicUrl(picUrl);
		pi.setPicStatus(status);
		updatePicture(pi, "picStatus");
	}
	
	public void uploadPictureStatus(PictureInfo picture, PictureInfo.PicStatus status) throws HobbyException {
		picture.setPicStatus(status);
		updatePicture(picture, "picStatus");
	}

	/**
	 * Confirming also starts the upload stage: ST_UPLOADING (1) is set in the same write.
	 */
	public void uploadPictureConfirmStatus(PictureInfo picture) throws HobbyException {
		picture.setConfirmStatus(PictureInfo.ConfirmStatus.ST_CONFIRMED);
		picture.setPicStatus(PictureInfo.PicStatus.ST_UPLOADING);
		updatePicture(picture, "picStatus", "confirmStatus");
	}
	
	public void uploadPictureMemo(PictureInfo picture) throws HobbyException {
		updatePicture(picture, "picMemo");
	}
	
	@SuppressLint("DefaultLocale")
	public PictureInfo getPictureByUrl(String picUrl) throws HobbyException {
		try {
			// Lowercased because setPicUrl stores keys lowercased, so a mixed-case path still
			// finds its row.
			return dbUtils.findById(PictureInfo.class, picUrl.toLowerCase());
		} catch (DbException e) {
			e.printStackTrace();
			throw new HobbyException("", e.getMessage(), "");
		}
	}
	
	/**
	 * All three filters are ANDed, and results are ordered by picTime.
	 */
	public List<PictureInfo> getPicturesByRefidAndOwner(String picType, String owner, String refId) throws HobbyException {
		List<PictureInfo> pictures;
		try {
			pictures = dbUtils.findAll(Selector.from(PictureInfo.class).where("picType", "=", picType)
					.and("picOwner", "=", owner).and("refId", "=", refId).orderBy("picTime"));
		} catch (DbException e) {
			e.printStackTrace();
			throw new HobbyException("", e.getMessage(), "");
		}
		return pictures;
	}

	public List<PictureInfo> getPicturesByOwner(String picType, String owner) throws HobbyException {
		List<PictureInfo> pictures;
		try {
			pictures = dbUtils.findAll(Selector.from(PictureInfo.class).where("picType", "=", picType)
					.and("picOwner", "=", owner).orderBy("picTime"));
		} catch (DbException e) {
			e.printStackTrace();
			throw new HobbyException("", e.getMessage(), "");
		}
		return pictures;
	}
	
	/**
	 * Redo means any status below ST_FINISH_SUCCESS (9). For example, ST_UPLOAD_FAIL (3) and
	 * ST_FINISH_FAIL (7) both qualify.
	 */
	public List<PictureInfo> getRedoPicturesByOwner(String picType, String owner) throws HobbyException {
		List<PictureInfo> pictures;
		try {
			pictures = dbUtils.findAll(Selector.from(PictureInfo.class).where("picType", "=", picType)
					.and("picOwner", "=", owner)
					.and(WhereBuilder.b("picStatus", "<", PictureInfo.PicStatus.ST_FINISH_SUCCESS.getStatus()))
					.orderBy("picTime"));
		} catch (DbException e) {
			e.printStackTrace();
			throw new HobbyException("", e.getMessage(), "");
		}
		return pictures;
	}
	
	public List<PictureInfo> getRedoPicturesByRefidAndOwner(String picType, String owner, String refId) throws HobbyException {
		List<PictureInfo> pictures;
		try {
			pictures = dbUtils.findAll(Selector.from(PictureInfo.class).where("picType", "=", picType)
					.and("picOwner", "=", owner).and("refId", "=", refId)
					.and(WhereBuilder.b("picStatus", "<", PictureInfo.PicStatus.ST_FINISH_SUCCESS.getStatus()))
					.orderBy("picTime"));
		} catch (DbException e) {
			e.printStackTrace();
			throw new HobbyException("", e.getMessage(), "");
		}
		return pictures;
	}
	
}
