/*
 * Serializable response for a goods promotion search, with a string return code, a message, and a
 * result holding combo and single promotion lists.
 */
package com.torvodor.yoop.zdbvender.business.response;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;

import java.io.Serializable;
import java.util.List;

/**
 * 订货开单-搜索商品结果
 */
public class GoodsPromsListResponse implements Serializable {
    /**
     * The code is a String here, not the int used by BaseResponse; this class does not extend
     * BaseResponse, so it has no isSuccess check.
     */
    private String retCode;
    private String retMsg;
    private PromListBean result;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public PromListBean getResult() {
        return result;
    }

    public void setResult(PromListBean result) {
        this.result = result;
    }

    /**
     * Inner, not static, so a PromListBean needs an enclosing response instance to be created.
     */
    public class PromListBean {
        private List<PromBean> combolist;
        private List<PromBean> singlelist;

        public List<PromBean> getSinglelist() {
            return singlelist;
        }

        public void setSinglelist(List<PromBean> singlelist) {
            this.singlelist = singlelist;
        }

        public List<PromBean> getCombolist() {
            return combolist;
        }

        public void setCombolist(List<PromBean> combolist) {
            this.combolist = combolist;
        }
    }
}
