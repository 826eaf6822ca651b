/*
 * Returns a vendor's goods as commodityList on top of BaseResponse, with each entry a
 * VenderGoodsValue. The setter stores, and the getter returns, the very list reference passed in,
 * with no copy.
 */
package com.torvodor.yoop.zdbvender.business.response;

import com.torvodor.yoop.zdbvender.business.vendergoodslist.entity.VenderGoodsValue;

import java.util.List;

public class VenderGoodsListResp extends BaseResponse {


    /**
     * commodityList : [{"areaname":"顶层货架","commoditysn":15,"barcode":"0","commodityname":"康师傅-香飘飘果冻","percentage":"50.0%","selecte":false,"purchaseprice":10,"areaid":18,"row":2,"salesprice":20},{"areaname":"顶层货架","commoditysn":16,"barcode":"0","commodityname":"康师傅-劲热","percentage":"50.0%","selecte":false,"purchaseprice":11,"areaid":18,"row":2,"salesprice":20},{"areaname":"顶层货架","commoditysn":17,"barcode":"0","commodityname":"康师傅-冰红茶","percentage":"50.0%","selecte":false,"purchaseprice":4,"areaid":18,"row":2,"salesprice":20},{"areaname":"顶层货架","commoditysn":18,"barcode":"0","commodityname":"康师傅-冰绿茶","percentage":"50.0%","selecte":false,"purchaseprice":4,"areaid":18,"row":2,"salesprice":20},{"areaname":"顶层货架","commoditysn":19,"barcode":"0","commodityname":"可口可乐-雪碧","percentage":"0.0%","selecte":false,"purchaseprice":4,"areaid":18,"row":9,"salesprice":6}]
     * status_code : 1
     */

    private List<VenderGoodsValue> commodityList;

    /**
     * In the sample JSON, status_code has no field in this class, and percentage arrives as text
     * such as 50.0% while prices and ids are numbers.
     */
    public List<VenderGoodsValue> getCommodityList() {
        return commodityList;
    }

    public void setCommodityList(List<VenderGoodsValue> commodityList) {
        this.commodityList = commodityList;
    }
}
