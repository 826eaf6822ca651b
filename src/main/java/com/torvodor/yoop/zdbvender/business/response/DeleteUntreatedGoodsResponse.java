/*
 * Response after deleting untreated goods, carrying only the count still left to handle.
 */
package com.torvodor.yoop.zdbvender.business.response;

/**
 * 删除未处理货物信息的返回数据
 * 
 *
 */
public class DeleteUntreatedGoodsResponse extends BaseResponse{
	private int countnum;	//返回未到店处理还剩的数量（包括未处理和部分退货未处理）

	public int getCountNum() {
		return countnum;
	}

	public void setCountNum(int countNum) {
		this.countnum = countNum;
	}
	
}
