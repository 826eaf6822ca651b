/*
 * Holds the quantities, totals and promotion state kept for one goods item, and is Serializable so
 * it can be passed whole. Setting the goods record also turns each of its promotions into a
 * PromotionValue appended to the local promotion list. setbeforeTotal fills the pre-discount total
 * from the goods prices and the pack and bulk quantities, so the quantities must be set before it
 * is called.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer;

import com.torvodor.commonutils.CalcUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.GoodsDto;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.PromotionDto;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.PromotionValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalGoodDto implements Serializable{
    private int packQty; //整件数量
    private double bulkQty;//散件数量
    private int reasonId;//提报缺货的原因
    private String rebateNote;
    private int salePack;

    private GoodsDto goodDto;

    private String promTitle;
    private String promNotes;
    private Integer promId=0;
    /**
     * Totals start at 0.00 and promId at 0 rather than null, so these getters return non-null
     * values until a setter passes null.
     */
    private Double totalVal=0.00;

    private Double beforeDiscTotalVal=0.00;

    /**
     * Starts empty and is filled by setGoodDto; setPromotions replaces the list object itself.
     */
    private List<PromotionValue> promotions=new ArrayList<>();


    /*实销整件数量*/
    private double saledBQty;
    /*实销散件数量*/
    private double saledQty;
    /*缺货散件数量*/
    private double storkBQty;
    /*缺货整件数量*/
    private int storkQty;

    /*赠送散件数量*/
    private double giftQty;

    public Integer getPromId() {
        return promId;
    }

    public void setPromId(Integer promId) {
        this.promId = promId;
    }

    public String getPromTitle() {
        return promTitle;
    }

    public void setPromTitle(String promTitle) {
        this.promTitle = promTitle;
    }

    public String getPromNotes() {
        return promNotes;
    }

    public void setPromNotes(String promNotes) {
        this.promNotes = promNotes;
    }

    public Double getTotalVal() {
        return totalVal;
    }

    public void setTotalVal(Double totalVal) {
        this.totalVal = totalVal;
    }

    public Double getBeforeDiscTotalVal() {
        return beforeDiscTotalVal;
    }

    public void setBeforeDiscTotalVal(Double beforeDiscTotalVal) {
        this.beforeDiscTotalVal = beforeDiscTotalVal;
    }

    public List<PromotionValue> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<PromotionValue> promotions) {
        this.promotions = promotions;
    }

    public int getSalePack() {
        return salePack;
    }

    public void setSalePack(int salePack) {
        this.salePack = salePack;
    }

    public String getRebateNote() {
        return rebateNote;
    }

    public void setRebateNote(String rebateNote) {
        this.rebateNote = rebateNote;
    }

    public int getPackQty() {
        return packQty;
    }

    public void setPackQty(int packQty) {
        this.packQty = packQty;
    }

    public double getBulkQty() {
        return bulkQty;
    }

    public void setBulkQty(double bulkQty) {
        this.bulkQty = bulkQty;
    }

    public double getGiftQty() {
        return giftQty;
    }

    public void setGiftQty(double giftQty) {
        this.giftQty = giftQty;
    }

    public GoodsDto getGoodDto() {
        return goodDto;
    }

    /**
     * Promotions are appended, not replaced: calling this twice leaves the first goods' promotion
     * values followed by the second's.
     */
    public void setGoodDto(GoodsDto goodDto) {
        this.goodDto = goodDto;
        setPromTions(goodDto);

    }

    public double getSaledBQty() {
        return saledBQty;
    }

    public void setSaledBQty(double saledBQty) {
        this.saledBQty = saledBQty;
    }

    public double getSaledQty() {
        return saledQty;
    }

    public void setSaledQty(double saledQty) {
        this.saledQty = saledQty;
    }

    public double getStorkBQty() {
        return storkBQty;
    }

    public void setStorkBQty(double storkBQty) {
        this.storkBQty = storkBQty;
    }

    public int getStorkQty() {
        return storkQty;
    }

    public void setStorkQty(int storkQty) {
        this.storkQty = storkQty;
    }

    public int getReasonId() {
        return reasonId;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    private void setPromTions( GoodsDto goodDto){

        // A null or empty promotion list adds nothing; goodDto itself must be non-null.
        if (goodDto.getPromotions()==null|| goodDto.getPromotions().size()<1)
            return;
        for (PromotionDto promotionDto :goodDto.getPromotions()){
            PromotionValue promotionValue = new PromotionValue();
            // Each PromotionValue wraps one PromotionDto, kept in the goods' order.
            promotionValue.setPromotionDto(promotionDto);
            promotions.add(promotionValue);
        }

    }

    /**
     * Uses the passed goods record, not the stored goodDto, for prices.
     */
    public void setbeforeTotal(GoodsDto goodDto){
        // Pack price times packQty plus bulk price times bulkQty, rounded half-up to two places;
        // with pack price 12.5, packQty 2, bulk price 1.2 and bulkQty 3 that is 25 + 3.6 = 28.6.
        beforeDiscTotalVal=  FormatUtil.formatHalfUp(CalcUtil.plus(CalcUtil.multiply(goodDto.getPackPrice(),(double) packQty),
                CalcUtil.multiply(goodDto.getBulkPrice(),bulkQty)),2);
    }
}
