package com.torvodor.yoop.zdbvender.business.response;

public class CheckVisitOrderResp extends BaseResponse{
	/**
	 * Status codes 0 to 6 are listed on the getter; values outside that list are kept unchanged.
	 */
	private int checkstatus;	//签收状态，单据安检后和单据上传成功后需要判断单据状态再做提示
	/**
	 * @return 返回状态  0、单据未创建  1、单据未下载（到店未创建的情况）  2、单据未安检  3、单据未签收  4、单据已安检
	 *    5、单据已签收  6、单据已关闭
	 */
	public int getCheckStatus() {
		return checkstatus;
	}

	public void setCheckStatus(int checkStatus) {
		this.checkstatus = checkStatus;
	}
	
}
