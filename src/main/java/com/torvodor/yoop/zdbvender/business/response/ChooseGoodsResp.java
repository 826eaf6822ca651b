package com.torvodor.yoop.zdbvender.business.response;

import com.torvodor.yoop.zdbvender.business.choosegoods.entity.GoodsValue;

import java.util.List;

/**
 * Response wrapping a list of GoodsValue goods; the list is null until setGoodsList is called.
 */
public class ChooseGoodsResp extends BaseResponse {
	private List<GoodsValue> goodsList;

	public List<GoodsValue> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<GoodsValue> goodsList) {
		this.goodsList = goodsList;
	}
}
