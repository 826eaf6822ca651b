/*
 * Asks for goods to be deleted for one customer as a BaseRequest named deleteuntreatedgoods,
 * listing each goods id in a nested DelGoodsDto.
 */
package com.torvodor.yoop.zdbvender.business.request;

import java.util.List;

public class DeleteUntreatedGoodsRequest extends BaseRequest{

    private long custid;

    private List<DelGoodsDto> items;


    public  List<DelGoodsDto> getItems() {
        return items;
    }

    public void setItems( List<DelGoodsDto> items) {
        this.items = items;
    }

    /**
     * storeId reads and writes the custid field.
     */
    public long getStoreId() {
        return custid;
    }

    public void setStoreId(long storeId) {
        this.custid = storeId;
    }

    @Override
    public String getUrl() {
        return "deleteuntreatedgoods";
    }

    /**
     * Each entry holds just a goods id.
     */
    public static class DelGoodsDto{
        private int goodsid;

        public int getGoodsId() {
            return goodsid;
        }

        public void setGoodsId(int goodsId) {
            this.goodsid = goodsId;
        }
    }
}
