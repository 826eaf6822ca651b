/*
 * Queue item for the business step. It is a PictureInfo copy tagged with item type BUSINESS that
 * also carries a ReferObject holding a plan date and route id. fromPictureInfo copies the
 * picture's fields and parses its refContent JSON into that ReferObject, whose routeId the
 * business actor sends.
 */
package com.torvodor.yoop.zdbvender.service.impl;

import com.google.gson.Gson;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.zdb.common.storage.entity.PictureInfo;

public class InspectStoreBusinessQueueItem extends PictureInfo {
	private static final long serialVersionUID = 1L;

	/**
	 * Read and written as JSON by Gson using field names, so planDate and routeId are the keys in
	 * refContent; for example, {"routeId":3} gives routeId 3 and a null planDate.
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
		 * Returns null for null or empty json; malformed json throws Gson's JsonSyntaxException.
		 */
		public static ReferObject fromJson(String json) {
			return new Gson().fromJson(json, InspectStoreBusinessQueueItem.ReferObject.class);
		}

		public static ReferObject fromMapBean(MapBean mapBean) {
			ReferObject obj = new ReferObject();
			obj.setPlanDate(mapBean.getPlanDate());
			obj.setRouteId(mapBean.getRouteId());
			return obj;
		}

		@Override
		public String toString() {
			return new Gson().toJson(this);
		}

	}

	@Override
	public String getItemType() {
		return "BUSINESS";
	}

	protected ReferObject referObject;

	public ReferObject getReferObject() {
		return referObject;
	}

	public void setReferObject(ReferObject referObject) {
		this.referObject = referObject;
	}

	/**
	 * Only the listed fields are copied; others, such as picOwner, stay unset on the new item.
	 */
	public static InspectStoreBusinessQueueItem fromPictureInfo(PictureInfo picture) {
		InspectStoreBusinessQueueItem businessItem = new InspectStoreBusinessQueueItem();
		businessItem.setPicUrl(picture.getPicUrl());
		businessItem.setPicFcPath(picture.getPicFcPath());
		businessItem.setPicStatus(picture.getPicStatus());
		businessItem.setConfirmStatus(picture.getConfirmStatus());
		businessItem.setPicFCPickcode(picture.getPicFCPickcode());
		businessItem.setRefId(picture.getRefId());
		businessItem.setPicMemo(picture.getPicMemo());
		// refContent is parsed at copy time, so bad JSON fails here rather than in the actor.
		businessItem.setReferObject(ReferObject.fromJson(picture.getRefContent()));
		businessItem.setPicTime(picture.getPicTime());
		businessItem.setRefName(picture.getRefName());
		return businessItem;
	}
}
