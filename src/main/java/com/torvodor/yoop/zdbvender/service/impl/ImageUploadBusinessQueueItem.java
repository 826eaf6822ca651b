/*
 * Queue item that pairs a picture with its business data. fromPictureInfo copies the picture's
 * fields and parses its reference JSON into a ReferObject holding a plan date and a route id.
 * toString turns that object back into JSON with Gson.
 */
package com.torvodor.yoop.zdbvender.service.impl;

import com.google.gson.Gson;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.zdb.common.storage.entity.PictureInfo;

/**
 * 作为队列元素使用的图片业务实体类
 */
public class ImageUploadBusinessQueueItem extends PictureInfo {
	
	private static final long serialVersionUID = 1L;
	/*** 封装数据 */
	protected ReferObject referObject;

	@Override
	public String getItemType() {
		// Every instance reports the item type "BUSINESS".
		return "BUSINESS";
	};

	public ReferObject getReferObject() {
		return referObject;
	}

	public void setReferObject(ReferObject referObject) {
		this.referObject = referObject;
	}

	/**
	 * 静态工厂方法，根据PictureInfo生成当前对象
	 * @param picture
	 * @return
	 */
	public static ImageUploadBusinessQueueItem fromPictureInfo(PictureInfo picture){
		// Only the fields set below are copied; picOwner, for example, is not carried over.
		ImageUploadBusinessQueueItem businessItem = new ImageUploadBusinessQueueItem();
		businessItem.setPicUrl(picture.getPicUrl());
		businessItem.setPicFcPath(picture.getPicFcPath());
		businessItem.setPicStatus(picture.getPicStatus());
		businessItem.setConfirmStatus(picture.getConfirmStatus());
		businessItem.setPicFCPickcode(picture.getPicFCPickcode());
		businessItem.setRefId(picture.getRefId());
		businessItem.setPicMemo(picture.getPicMemo());
		// Gson returns null for null refContent, leaving referObject null.
		businessItem.setReferObject(ReferObject.fromJson(picture.getRefContent()));
		businessItem.setPicTime(picture.getPicTime());
		businessItem.setRefName(picture.getRefName());
		return businessItem;
	}

	/**
	 * 图片关联的业务内容
	 */
	public static class ReferObject {
		private String planDate;
		
		private int routeId;
		
		public String getPlanDate() {
			return planDate;
		}

		public void setPlanDate(String planDate) {
			this.planDate = planDate;
		}

		public int getRouteId() {
			return routeId;
		}

		public void setRouteId(int routeId) {
			this.routeId = routeId;
		}

		/**
		 * 静态工厂方法，根据Json中的字符串生成对象
		 * @param json
		 * @return
		 */
		public static ReferObject fromJson(String json) {
			// Fields are matched by name; a route id absent from the JSON stays 0 and a plan date
			// stays null.
			return new Gson().fromJson(json, ReferObject.class);
		}

		/**
		 * 静态工厂方法，根据MapBean生成当前对象
		 * @param mapBean
		 * @return
		 */
		public static ReferObject fromMapBean(MapBean mapBean) {
			ReferObject obj = new ReferObject();
			obj.setPlanDate(mapBean.getPlanDate());
			obj.setRouteId(mapBean.getRouteId());
			
			return obj;
		}

		@Override
		public String toString() {
			// Null fields are omitted by default: routeId 3 with no plan date gives {"routeId":3}.
			return new Gson().toJson(this);
		}
	}
}
