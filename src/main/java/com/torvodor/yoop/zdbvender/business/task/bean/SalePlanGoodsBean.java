/*
 * Carries one plan's goods completion figures: a range type and a list of rows, each with an id, a
 * name, planned and completed quantities and a completion rate. Only getters and setters; no rates
 * are derived here.
 */
package com.torvodor.yoop.zdbvender.business.task.bean;

import java.util.List;

/**
 * Description:商品完成率
 */
public class SalePlanGoodsBean extends BasePlanBean {

    private int rangetype;
    private List<PlanGoodsBean> goodslist;

    public int getRangetype() {
        return rangetype;
    }

    public void setRangetype(int rangetype) {
        this.rangetype = rangetype;
    }

    public List<PlanGoodsBean> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<PlanGoodsBean> goodslist) {
        this.goodslist = goodslist;
    }

    /**
     * One row of the goods list; rangeid and rangename identify the row, and its three figures are
     * stored independently, so a rate need not agree with the quantities.
     */
    public static class PlanGoodsBean {

        private int rangeid;
        private String rangename;
        private double plantaskqty;
        private double completeqty;
        private double completerate;

        public int getRangeid() {
            return rangeid;
        }

        public void setRangeid(int rangeid) {
            this.rangeid = rangeid;
        }

        public String getRangename() {
            return rangename;
        }

        public void setRangename(String rangename) {
            this.rangename = rangename;
        }

        public double getPlantaskqty() {
            return plantaskqty;
        }

        public void setPlantaskqty(double plantaskqty) {
            this.plantaskqty = plantaskqty;
        }

        public double getCompleteqty() {
            return completeqty;
        }

        public void setCompleteqty(double completeqty) {
            this.completeqty = completeqty;
        }

        public double getCompleterate() {
            return completerate;
        }

        public void setCompleterate(double completerate) {
            this.completerate = completerate;
        }
    }
}
