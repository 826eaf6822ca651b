/*
 * Models the warehouse list reply as StockBean entries, each with an id, name, type, a
 * default-warehouse flag and a client-side chosen flag. CommonService.queryWarehouseList returns
 * List<StockBean> directly inside BaseNewResponse.
 */
package com.torvodor.yoop.zdbvender.business.cx.common.model;

import com.torvodor.yoop.zdbvender.business.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Warehouse获取仓库列表响应
 */
public class QueryStockResponse extends BaseResponse {

    /**
     * Stored as result although its accessors are getRows and setRows; both accessors read and
     * write this one field.
     */
    private List<StockBean> result;

    public List<StockBean> getRows() {
        return result;
    }

    public void setRows(List<StockBean> rows) {
        this.result = rows;
    }

    /**
     * Being Serializable lets a StockBean travel in a Bundle or Intent extra.
     */
    public static class StockBean implements Serializable {

        private int stockid;
        private String stockname;
        private int stocktype;  //仓库性质  1：私仓  2：公仓  3：冻品仓  4：销退仓  5：其他
        private int isdefault;  //是否默认仓库
        private int isChosen = 0; // 0 为没有被选中，1为被选中


        /**
         * isChosen is kept by the client and starts at 0 for every new bean; it tracks list
         * selection independently of isdefault.
         */
        public int getIsChosen() {
            return isChosen;
        }

        public void setIsChosen(int isChosen) {
            this.isChosen = isChosen;
        }

        public int getStockId() {
            return stockid;
        }

        public void setStockId(int stockId) {
            this.stockid = stockId;
        }

        public String getStockName() {
            return stockname;
        }

        public void setStockName(String stockName) {
            this.stockname = stockName;
        }

        public int getStockType() {
            return stocktype;
        }

        public void setStockType(int stockType) {
            this.stocktype = stockType;
        }

        public int getIsDefault() {
            return isdefault;
        }

        public void setIsDefault(int isDefault) {
            this.isdefault = isDefault;
        }
    }
}
