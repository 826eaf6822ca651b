/*
 * Models the goods category reply as a list of CategoriesBean rows. Each row carries a category
 * id, name and display order from the server, plus a client-side selection flag.
 * CommonService.queryGoodsCategries returns List<CategoriesBean> directly inside BaseNewResponse,
 * so the bean is used on its own as well as through this wrapper.
 */
package com.torvodor.yoop.zdbvender.business.cx.common.model;

import com.torvodor.yoop.zdbvender.business.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 获取商品类型响应
 */
public class QueryGoodsCatgoriesResponse extends BaseResponse {

    /**
     * rows : [{"catid":53,"catname":"调味品"},{"catid":11,"catname":"主食/副食"},{"catid":12,"catname":"粮油"},{"catid":13,"catname":"干鲜品"},{"catid":14,"catname":"休闲食品"},{"catid":15,"catname":"茶饮品"},{"catid":16,"catname":"酒类"},{"catid":10,"catname":"煤气"},{"catid":9,"catname":"骨肉"}]
     */

    private List<CategoriesBean> rows;

    public List<CategoriesBean> getRows() {
        return rows;
    }

    public void setRows(List<CategoriesBean> rows) {
        this.rows = rows;
    }

    /**
     * Being Serializable lets a category travel in a Bundle or Intent extra. Field names mirror
     * the keys of the sample rows, while the accessors use camel case.
     */
    public static class CategoriesBean implements Serializable{
        /**
         * catid : 53
         * catname : 调味品
         */

        private int catid;
        private String catname;
        private boolean isselected;//标记是否选中，默认false
        private String displayorder;

        public String getDisplayOrder() {
            return displayorder;
        }

        public void setDisplayOrder(String displayOrder) {
            this.displayorder = displayOrder;
        }

        public int getCatId() {
            return catid;
        }

        public void setCatId(int catId) {
            this.catid = catId;
        }

        public String getCatName() {
            return catname;
        }

        public void setCatName(String catName) {
            this.catname = catName;
        }

        public boolean isSelected() {
            return isselected;
        }

        public void setSelected(boolean selected) {
            isselected = selected;
        }
    }
}
