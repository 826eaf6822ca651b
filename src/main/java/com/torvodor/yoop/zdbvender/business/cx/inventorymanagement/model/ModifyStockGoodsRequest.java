/*
 * Request body for submitting counted vehicle stock: the vehicle stock id plus one item per
 * changed goods. The presenter fills it from its edited rows, sets eid and userId through the
 * inherited setters, and passes it to the model, which posts it whole as the body. The field
 * names, not the accessor names, match the keys in the sample.
 */
package com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.model;

import com.torvodor.yoop.zdbvender.business.request.BaseRequest;

import java.util.List;

/**
 * 销售车端 提交盘点后的车存库存信息 请求Bean
 * <p>
 * 地点请求路径：cartsale/submit/modifystockgoods
 * POST
 */

public class ModifyStockGoodsRequest extends BaseRequest {

    /**
     * carstockid : 566
     * items : [{"bulkqty":25.5,"goodsid":2475,"packqty":50},{"bulkqty":25.5,"goodsid":2475,"packqty":50},{"bulkqty":25.5,"goodsid":2475,"packqty":50}]
     */

    private int carstockid;
    /**
     * The presenter rebuilds this list on each update, with one entry per goods whose edited
     * quantities differ from the loaded ones.
     */
    private List<MStockGoodsDto> items;

    public int getCarstockid() {
        return carstockid;
    }

    public void setCarstockid(int carstockid) {
        this.carstockid = carstockid;
    }

    public List<MStockGoodsDto> getItems() {
        return items;
    }

    public void setItems(List<MStockGoodsDto> items) {
        this.items = items;
    }

    @Override
    public String getUrl() {
        return "modifystockgoods";
    }

    /**
     * One changed row: the new pack and bulk counts, plus the pack-to-bulk ratio copied from the
     * loaded row.
     */
    public static class MStockGoodsDto {

        private double bulkqty;
        private int goodsid;
        private int packqty;

        private double packunitqty;

        public int getGoodsId() {
            return goodsid;
        }

        public void setGoodsId(int goodsId) {
            this.goodsid = goodsId;
        }

        public int getPackQty() {
            return packqty;
        }

        public void setPackQty(int packQty) {
            this.packqty = packQty;
        }

        public double getBulkQty() {
            return bulkqty;
        }

        public void setBulkQty(double bulkQty) {
            this.bulkqty = bulkQty;
        }

        public double getPackUnitQty() {
            return packunitqty;
        }

        public void setPackUnitQty(double packUnitQty) {
            this.packunitqty = packUnitQty;
        }
    }
}
