/*
 * Carries one count, the number of goods in the untreated goods area, on top of the BaseResponse
 * fields.
 */
package com.torvodor.yoop.zdbvender.business.response;

/**
 * 未处理商品区商品数量回参
 */

public class QueryUntreatedGoodsNumResponse extends BaseResponse {

    private int countnum;

    public int getCountNum() {
        return countnum;
    }

    public void setCountNum(int countNum) {
        this.countnum = countNum;
    }
}
