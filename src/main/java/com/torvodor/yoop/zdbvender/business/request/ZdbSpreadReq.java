/*
 * Request with no fields whose getUrl returns the fixed name "spreadapp".
 */
package com.torvodor.yoop.zdbvender.business.request;

/**
 * 获取指点吧品牌分享信息
 * 
 *
 */
public class ZdbSpreadReq extends BaseRequest {

	@Override
	public String getUrl() {
		return "spreadapp";
	}
}
