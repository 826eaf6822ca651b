/*
 * Models one local picture queued for upload as a database row, keyed by its lowercased local
 * path. Two nested enums map stage names to the integers that are actually stored: PicStatus
 * tracks the upload and processing stage, and ConfirmStatus tracks whether the picture was
 * confirmed. Storage code sets fields through the setters and then persists only selected columns.
 * Queries compare the integer codes directly, so their numeric order matters. Every item reports
 * the queue type "UPLOAD".
 */
package com.torvodor.zdb.common.storage.entity;

import android.annotation.SuppressLint;

import com.torvodor.zdb.common.service.ASlQueueItem;

import framework.utils.db.annotation.Id;
import framework.utils.db.annotation.NotNull;
import framework.utils.db.annotation.Transient;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("DefaultLocale")
public class PictureInfo  extends ASlQueueItem  implements Serializable{

	/**
	 * Confirmation flag stored as an int. ST_INIT is the field default, and confirming moves it to
	 * ST_CONFIRMED.
	 */
	public static enum ConfirmStatus {
		ST_INIT(0), 
		ST_CONFIRMED(1);
		
		private ConfirmStatus(int status) {
			this.status = status;
		}

		final int status;

		public int getStatus() {
			return status;
		}

		/**
		 * This overloads Object.equals rather than overriding it, so it is chosen only when an int
		 * is passed. It compares the stored code.
		 */
		public boolean equals(int status) {
			return this.getStatus() == status;
		}
	}

	/**
	 * The codes are not sequential, and two stages share the display text "正在处理". PictureStorage
	 * treats any code below ST_FINISH_SUCCESS (9) as still to redo, which includes ST_FINISH_FAIL
	 * (7). Keep that numeric ordering when adding values.
	 */
	public static enum PicStatus {
		ST_INIT(0, "等待上传"), 
		ST_UPLOADING(1, "正在上传"), 
		ST_UPLOAD_SUCCESS(2, "正在处理"), 
		ST_UPLOAD_FAIL(3, "上传失败"), 
		ST_BUSINESSING( 5, "正在处理"),
		ST_FINISH_SUCCESS(9, "处理成功"), 
		ST_FINISH_FAIL(7, "处理失败"),
		;

		private PicStatus(int status, String statusName) {
			this.status = status;
			this.statusName = statusName;
		}

		final int status;
		final String statusName;

		public int getStatus() {
			return status;
		}
		public String getStatusName() {
			return statusName;
		}
		public boolean equals(int status) {
			return this.getStatus() == status;
		}
		/**
		 * Scans the values in order. An unknown code such as 4 matches nothing and yields an empty
		 * string, not null.
		 */
		public static String getName(int index) {
			for (PicStatus c : PicStatus.values()) {
				if (c.status == index)
					return c.statusName;
			}
			return "";
		}
	}

	/**
	 * Primary key. setPicUrl always stores it lowercased, and getPictureByUrl lowercases before
	 * looking it up.
	 */
	@Id
	@NotNull
	protected String picUrl;  // 图片在本地的地址
	@NotNull
	protected String picType; // 图片类型
	/**
	 * Defaults to "0" so the not-null column is filled when a picture has no reference.
	 */
	@NotNull
	protected String refId = "0"; // 引用的id
	protected String refName = ""; // 引用的名称
	protected String refContent; // 引用的内容
	@NotNull
	protected String picOwner; // 图片所属对象
	/**
	 * Epoch milliseconds, set by createPicTime when the picture is added. clearFinishedPicture
	 * uses it to judge the picture's age.
	 */
	@NotNull
	protected Long picTime;
	/**
	 * Holds a PicStatus code. New objects start at ST_INIT (0).
	 */
	@NotNull
	protected int picStatus = PicStatus.ST_INIT.getStatus(); // 图片状态
	protected int confirmStatus = ConfirmStatus.ST_INIT.getStatus(); // 是否确认
	protected String picFcPath;   // 文件中心的存储地址
	protected String picFCPickcode; 

	protected String picMemo; 

	@Transient
	@SuppressLint("SimpleDateFormat")
	protected static SimpleDateFormat formatter = new SimpleDateFormat(
			"yyyyMMddHHmmssSSS");

	private boolean bigImage = false;

	public PictureInfo() {
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		// Lowercases the path so the key matches lookups, e.g. "/SD/A.JPG" becomes "/sd/a.jpg". A
		// null argument throws NullPointerException.
		this.picUrl = picUrl.toLowerCase();
	}

	public String getPicType() {
		return picType;
	}

	public void setPicType(String picType) {
		this.picType = picType;
	}

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public String getPicOwner() {
		return picOwner;
	}
	public void setPicOwner(String picOwner) {
		this.picOwner = picOwner;
	}

	public int getPicStatus() {
		return picStatus;
	}

	public void setPicStatus(int picStatus) {
		this.picStatus = picStatus;
	}

	public int getConfirmStatus() {
		return confirmStatus;
	}

	public void setConfirmStatus(int confirmStatus) {
		this.confirmStatus = confirmStatus;
	}

	/**
	 * Enum overload that stores the numeric code. Passing null throws NullPointerException.
	 */
	public void setPicStatus(PicStatus status) {
		this.picStatus = status.getStatus();
	}

	public void setConfirmStatus(ConfirmStatus status) {
		this.confirmStatus = status.getStatus();
	}

	public String getRefName() {
		return refName;
	}

	public void setRefName(String refName) {
		this.refName = refName;
	}

	public String getRefContent() {
		return refContent;
	}

	public void setRefContent(String refContent) {
		this.refContent = refContent;
	}

	public String getPicFcPath() {
		return picFcPath;
	}

	public void setPicFcPath(String picFcPath) {
		this.picFcPath = picFcPath;
	}

	public String getPicFCPickcode() {
		return picFCPickcode;
	}

	public void setPicFCPickcode(String picFCPickcode) {
		this.picFCPickcode = picFCPickcode;
	}

	public String getPicMemo() {
		return picMemo;
	}

	public void setPicMemo(String picMemo) {
		this.picMemo = picMemo;
	}

	public Long getPicTime() {
		return picTime;
	}

	public void setPicTime(Long picTime) {
		this.picTime = picTime;
	}

	/**
	 * Uses the current wall-clock time in milliseconds.
	 */
	public void createPicTime() {
		setPicTime(new Date().getTime());
	}

	/**
	 * Returns only the last path segment, e.g. "/sd/pics/a.jpg" gives "a.jpg". An unset path gives
	 * an empty string.
	 */
	public String getFileName() {
		if (this.picUrl == null) {
			return "";
		} else {
			return new File(this.picUrl).getName();
		}
	}

	public boolean isBigImage() {
		return bigImage;
	}

	public void setBigImage(boolean bigImage) {
		this.bigImage = bigImage;
	}

	/**
	 * Queue type tag reported for every picture item.
	 */
	@Override
	public String getItemType() {
		return "UPLOAD";
	}

}
