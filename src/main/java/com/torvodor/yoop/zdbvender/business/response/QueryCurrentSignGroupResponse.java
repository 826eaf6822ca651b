/*
 * Describes the current user's sign-in group: its name, remark, time intervals, a holiday flag and
 * the photo setting. All are plain getter/setter fields, without a base response class.
 */
package com.torvodor.yoop.zdbvender.business.response;

import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.IntervalBean;

import java.util.List;

/**
 * 查询当前用户所属签到组名称
 * 
 */
public class QueryCurrentSignGroupResponse {

	private String gname;// 签到组名称
	private String remark;// 备注
	private List<IntervalBean> intervals;
	private int isholidays;
	/**
	 * An unset pic reads 0, which is neither of the two documented values.
	 */
	private int pic;// 签到组是否进行拍照(1.为拍照，2不为拍照)

	public String getGname() {
		return gname;
	}

	public void setGname(String gname) {
		this.gname = gname;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public List<IntervalBean> getIntervals() {
		return intervals;
	}

	public void setIntervals(List<IntervalBean> intervals) {
		this.intervals = intervals;
	}

	public int getIsholidays() {
		return isholidays;
	}

	public void setIsholidays(int isholidays) {
		this.isholidays = isholidays;
	}

	public int getPic() {
		return pic;
	}

	public void setPic(int pic) {
		this.pic = pic;
	}
}
