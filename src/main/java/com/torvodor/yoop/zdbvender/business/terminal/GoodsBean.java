/*
 * Holds one goods line of a car-sale order: product identity, pack and bulk units, and paired
 * pack/bulk quantities for sale, return, order, previous return, loading, donation and shortage,
 * plus the prices and totals around them. The two static copyFrom overloads move data between this
 * bean and QueryCarsaleOrderDetailResponse.CarsaleGoodsDto. The first builds a new bean from a
 * DTO, and the second writes a bean's values into an existing DTO. clone and changed work as a
 * pair: clone a bean before edits, then pass both copies to changed to learn whether any compared
 * quantity or price differs.
 */
package com.torvodor.yoop.zdbvender.business.terminal;

import com.torvodor.yoop.zdbvender.business.response.QueryCarsaleOrderDetailResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Cloneable is what lets super.clone() in clone succeed. Being Serializable, every field is part
 * of the serialized form, including list_pb, so that list and its PromBean elements must also be
 * serializable for serialization to succeed.
 */
public class GoodsBean implements Serializable ,Cloneable {

	/**
	 * With an explicit id, adding fields does not by itself break reading older serialized data;
	 * fields absent from the stream come back as 0, false or null.
	 */
	private static final long serialVersionUID = 7620435178023928252L;
	/**
	 * cost and minOrderQty are not filled by copyFrom and are not sent back to the DTO, so they
	 * keep whatever a caller sets.
	 */
	private double cost;//	成本价
	private int goodsId;//	商品编码
	private String goodsName;//	商品名称
	private double minOrderQty;//	最小起订量
	private String spec;//	规格
	/**
	 * packQty and bulkQty are doubles, unlike the int pack counts below. copyFrom fills them from
	 * the DTO's car quantities, and changed compares both.
	 */
	private double packQty;//	件数(装车件数)
	private double bulkQty;//	散数(装车散数)
	private String packUnit;//	件单位
	private String bulkUnit;//	散单位
	private double packUnitQty;//	每件数量
	/**
	 * salePack, picUrl and picVersion are not touched by either copyFrom and are not compared by
	 * changed.
	 */
	private int salePack;//		销售单位
	private String picUrl;// 图片url
	private int picVersion;// 图片版本
	/**
	 * In each pack/bulk pair from here to dbulkQty, the pack count is an int and the bulk amount a
	 * double, so a fractional pack amount has to be converted to an int before it can be stored.
	 */
	private int spackQty;  //实际销售量件
	private double sbulkQty; //实际销售量散
	private double spackPrice;  //实销件价
	private double sbulkPrice;  //实销散价
	private int rpackQty;  //实际退货量件
	private double rbulkQty; //实际退货量散
	private double rpackPrice;  //退货件价
	private double rbulkPrice;  //退货散价
	private int opackQty;  //预定量件
	private double obulkQty; //预定量散
	private int ipackQty;  //上次退货量件
	private double ibulkQty; //上次退货量散
	private int cpackQty;  //已装车数量件
	private double cbulkQty; //已装车数量散
	private int gpackQty;  //捐赠数量件
	private double gbulkQty; //捐赠数量散
	private int dpackQty;  //欠货数量件
	private double dbulkQty; //欠货数量散
	/**
	 * promSheetId and list_pb are not mapped to or from the DTO and are ignored by changed.
	 */
	private long promSheetId;// 促销单id
	private String barCode;
	/**
	 * clone copies only this reference, so a bean and its clone share one list, and edits to its
	 * contents show through both.
	 */
	private List<PromBean> list_pb;// 促销单信息
	
	/**
	 * copyFrom seeds packPrice and bulkPrice from the DTO's historical prices. The reverse
	 * copyFrom does not write them back, although changed does compare them.
	 */
	private double packPrice;// 件售价
	private double bulkPrice;// 散装售价
	/**
	 * payValue, beforeDiscTotalVal, disAmount and totalVal are only ever set by callers; nothing
	 * here derives them from quantities and prices, and changed ignores them.
	 */
	private double payValue;
	private double beforeDiscTotalVal;
	private double disAmount;
	private String gift;
	private double totalVal;// 合计金额
	/**
	 * copyFrom leaves select and lineNum at false and 0, and changed does not look at them.
	 */
	private boolean select;// 是否选中
	private String goodsbarcode;// 商品的条形码
	private int upSale; //上柜数量
	private int lineNum;//商品勾选顺序
	/**
	 * The explicit false equals the default. clone carries over the current value, while changed
	 * and both copyFrom methods ignore it.
	 */
	private boolean isModified=false;
	/**
	 * Of these four, copyFrom sets only the two sale originals, from the historical prices. The
	 * two return originals stay 0 unless a caller sets them, and none of the four goes back to the
	 * DTO.
	 */
	private double rOriginalpackPrice;  //原退货件价
	private double rOriginalbulkPrice;  //原退货散价
	private double sOriginalpackPrice;  //原销售件价
	private double sOriginalbulkPrice;  //原销售散价
	/**
	 * reasonId and reasonText travel both ways, with reasonText mapped to the DTO's retnote.
	 */
	private int reasonId;  //原因ID
	private String reasonText;  //退货备注
	private double totalsaleamount; 	//合计单元折后应收总金额
	private double totalreturnamount; 	//合计单元退货金额
	private double hispackprice;  //历史件价
	private double hisbulkprice;  //历史散价
	private String giftchargename; //赠品原因
	private int giftvalue; //赠品价值

	public double getCost() {
		return cost;
	}

	public void setCost(double cost) {
		this.cost = cost;
	}

	public int getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public double getMinOrderQty() {
		return minOrderQty;
	}

	public void setMinOrderQty(double minOrderQty) {
		this.minOrderQty = minOrderQty;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public double getPackQty() {
		return packQty;
	}

	public void setPackQty(double packQty) {
		this.packQty = packQty;
	}

	public double getBulkQty() {
		return bulkQty;
	}

	public void setBulkQty(double bulkQty) {
		this.bulkQty = bulkQty;
	}

	public String getPackUnit() {
		return packUnit;
	}

	public void setPackUnit(String packUnit) {
		this.packUnit = packUnit;
	}

	public String getBulkUnit() {
		return bulkUnit;
	}

	public void setBulkUnit(String bulkUnit) {
		this.bulkUnit = bulkUnit;
	}

	public double getPackUnitQty() {
		return packUnitQty;
	}

	public void setPackUnitQty(double packUnitQty) {
		this.packUnitQty = packUnitQty;
	}

	public int getSalePack() {
		return salePack;
	}

	public void setSalePack(int salePack) {
		this.salePack = salePack;
	}

	
	
	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public int getPicVersion() {
		return picVersion;
	}

	public void setPicVersion(int picVersion) {
		this.picVersion = picVersion;
	}

	public int getSpackQty() {
		return spackQty;
	}

	public void setSpackQty(int spackQty) {
		this.spackQty = spackQty;
	}

	public double getSbulkQty() {
		return sbulkQty;
	}

	public void setSbulkQty(double sbulkQty) {
		this.sbulkQty = sbulkQty;
	}

	public double getSpackPrice() {
		return spackPrice;
	}

	public void setSpackPrice(double spackPrice) {
		this.spackPrice = spackPrice;
	}

	public double getSbulkPrice() {
		return sbulkPrice;
	}

	public void setSbulkPrice(double sbulkPrice) {
		this.sbulkPrice = sbulkPrice;
	}

	public int getRpackQty() {
		return rpackQty;
	}

	public void setRpackQty(int rpackQty) {
		this.rpackQty = rpackQty;
	}

	public double getRbulkQty() {
		return rbulkQty;
	}

	public void setRbulkQty(double rbulkQty) {
		this.rbulkQty = rbulkQty;
	}

	public double getRpackPrice() {
		return rpackPrice;
	}

	public void setRpackPrice(double rpackPrice) {
		this.rpackPrice = rpackPrice;
	}

	public double getRbulkPrice() {
		return rbulkPrice;
	}

	public void setRbulkPrice(double rbulkPrice) {
		this.rbulkPrice = rbulkPrice;
	}

	public int getOpackQty() {
		return opackQty;
	}

	public void setOpackQty(int opackQty) {
		this.opackQty = opackQty;
	}

	public double getObulkQty() {
		return obulkQty;
	}

	public void setObulkQty(double obulkQty) {
		this.obulkQty = obulkQty;
	}

	public int getIpackQty() {
		return ipackQty;
	}

	public void setIpackQty(int ipackQty) {
		this.ipackQty = ipackQty;
	}

	public double getIbulkQty() {
		return ibulkQty;
	}

	public void setIbulkQty(double ibulkQty) {
		this.ibulkQty = ibulkQty;
	}

	public int getCpackQty() {
		return cpackQty;
	}

	public void setCpackQty(int cpackQty) {
		this.cpackQty = cpackQty;
	}

	public double getCbulkQty() {
		return cbulkQty;
	}

	public void setCbulkQty(double cbulkQty) {
		this.cbulkQty = cbulkQty;
	}

	public int getGpackQty() {
		return gpackQty;
	}

	public void setGpackQty(int gpackQty) {
		this.gpackQty = gpackQty;
	}

	public double getGbulkQty() {
		return gbulkQty;
	}

	public void setGbulkQty(double gbulkQty) {
		this.gbulkQty = gbulkQty;
	}

	public int getDpackQty() {
		return dpackQty;
	}

	public void setDpackQty(int dpackQty) {
		this.dpackQty = dpackQty;
	}

	public double getDbulkQty() {
		return dbulkQty;
	}

	public void setDbulkQty(double dbulkQty) {
		this.dbulkQty = dbulkQty;
	}

	public long getPromSheetId() {
		return promSheetId;
	}

	public void setPromSheetId(long promSheetId) {
		this.promSheetId = promSheetId;
	}

	public List<PromBean> getList_pb() {
		return list_pb;
	}

	public void setList_pb(List<PromBean> list_pb) {
		this.list_pb = list_pb;
	}

	/**
	 * A static accessor, so it reads the class constant rather than any instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	

	 public double getPackPrice() {
		return packPrice;
	}

	public void setPackPrice(double packPrice) {
		this.packPrice = packPrice;
	}

	public double getBulkPrice() {
		return bulkPrice;
	}

	public void setBulkPrice(double bulkPrice) {
		this.bulkPrice = bulkPrice;
	}

	public double getPayValue() {
		return payValue;
	}

	public void setPayValue(double payValue) {
		this.payValue = payValue;
	}

	
	
	public double getBeforeDiscTotalVal() {
		return beforeDiscTotalVal;
	}

	public void setBeforeDiscTotalVal(double beforeDiscTotalVal) {
		this.beforeDiscTotalVal = beforeDiscTotalVal;
	}

	public double getDisAmount() {
		return disAmount;
	}

	public void setDisAmount(double disAmount) {
		this.disAmount = disAmount;
	}

	public String getGift() {
		return gift;
	}

	public void setGift(String gift) {
		this.gift = gift;
	}

	public double getTotalVal() {
		return totalVal;
	}

	public void setTotalVal(double totalVal) {
		this.totalVal = totalVal;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public String getGoodsbarcode() {
		return goodsbarcode;
	}

	public void setGoodsbarcode(String goodsbarcode) {
		this.goodsbarcode = goodsbarcode;
	}
	public String getBarCode() {
		return barCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public int getUpSale() {
		return upSale;
	}

	public void setUpSale(int upSale) {
		this.upSale = upSale;
	}

	/**
	 是否修改过 默认false
	 @return
	 */
	public boolean isModified(){
		return isModified;
	}

	/**
	 *@param modified  设置是否修改过
	 *
	 */
	public void setModified(boolean modified){
		this.isModified=modified;
	}

	public int getLineNum() {
		return lineNum;
	}

	public void setLineNum(int lineNum) {
		this.lineNum = lineNum;
	}


	/** 得到这个goodsBean的副本
	 * @return
	 * @throws CloneNotSupportedException
	 */
	@Override
	public GoodsBean clone() throws CloneNotSupportedException {
		// Starts as null, so the method returns null if super.clone() throws. Because this class
		// implements Cloneable, Object.clone does not throw here, and the declared
		// CloneNotSupportedException never reaches the caller.
		GoodsBean goodsBean=null;
		try {
			// Object.clone makes a shallow field-by-field copy. Primitives are duplicated, while
			// Strings and list_pb are shared references.
			goodsBean = (GoodsBean) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return goodsBean;
	}

	/**
	 * 比较两个商品的数量、价格等数据，全部相同时返回true
	 * @param goodOne
	 * @param goodTwo
	 */

	public static boolean changed(GoodsBean goodOne,GoodsBean goodTwo){
		// Returns true only when all 22 compared values are equal, meaning none of them changed.
		// Names, units, barcodes, select, totals, discounts, promotion data and the original and
		// historical prices are not compared. Doubles are compared with ==, so 0.0 equals -0.0,
		// while a NaN in any compared field makes the result false even against the bean's own
		// clone. A null argument throws NullPointerException on its first getter call. Example:
		// two beans differing only in totalVal give true; raising spackQty from 2 to 3 in one of
		// them gives false.
		if(goodOne.getBulkPrice()==goodTwo.getBulkPrice()&&
				goodOne.getBulkQty()==goodTwo.getBulkQty()&&
				goodOne.getCbulkQty()==goodTwo.getCbulkQty()&&
				goodOne.getCpackQty()==goodTwo.getCpackQty()&&
				goodOne.getDbulkQty()==goodTwo.getDbulkQty()&&
				goodOne.getDpackQty()==goodTwo.getDpackQty()&&
				goodOne.getGbulkQty()==goodTwo.getGbulkQty()&&
				goodOne.getGpackQty()==goodTwo.getGpackQty()&&
				goodOne.getIbulkQty()==goodTwo.getIbulkQty()&&
				goodOne.getIpackQty()==goodTwo.getIpackQty()&&
				goodOne.getObulkQty()==goodTwo.getObulkQty()&&
				goodOne.getOpackQty()==goodTwo.getOpackQty()&&
				goodOne.getPackPrice()==goodTwo.getPackPrice()&&
				goodOne.getPackQty()==goodTwo.getPackQty()&&
				goodOne.getRbulkPrice()==goodTwo.getRbulkPrice()&&
				goodOne.getRbulkQty()==goodTwo.getRbulkQty()&&
				goodOne.getRpackPrice()==goodTwo.getRpackPrice()&&
				goodOne.getRpackQty()==goodTwo.getRpackQty()&&
				goodOne.getSbulkPrice()==goodTwo.getSbulkPrice()&&
				goodOne.getSpackPrice()==goodTwo.getSpackPrice()&&
				goodOne.getSbulkQty()==goodTwo.getSbulkQty()&&
				goodOne.getSpackQty()==goodTwo.getSpackQty()){
			return true;
		}
		// Reached as soon as any single compared value differs.
		return false;
	}

	public double getrOriginalpackPrice() {
		return rOriginalpackPrice;
	}

	public void setrOriginalpackPrice(double rOriginalpackPrice) {
		this.rOriginalpackPrice = rOriginalpackPrice;
	}

	public double getrOriginalbulkPrice() {
		return rOriginalbulkPrice;
	}

	public void setrOriginalbulkPrice(double rOriginalbulkPrice) {
		this.rOriginalbulkPrice = rOriginalbulkPrice;
	}

	public double getsOriginalpackPrice() {
		return sOriginalpackPrice;
	}

	public void setsOriginalpackPrice(double sOriginalpackPrice) {
		this.sOriginalpackPrice = sOriginalpackPrice;
	}

	public double getsOriginalbulkPrice() {
		return sOriginalbulkPrice;
	}

	public void setsOriginalbulkPrice(double sOriginalbulkPrice) {
		this.sOriginalbulkPrice = sOriginalbulkPrice;
	}

	public int getReasonId() {
		return reasonId;
	}

	public void setReasonId(int reasonId) {
		this.reasonId = reasonId;
	}

	public String getReasonText() {
		return reasonText;
	}

	public void setReasonText(String reasonText) {
		this.reasonText = reasonText;
	}

	public double getTotalsaleamount() {
		return totalsaleamount;
	}

	public void setTotalsaleamount(double totalsaleamount) {
		this.totalsaleamount = totalsaleamount;
	}

	public double getTotalreturnamount() {
		return totalreturnamount;
	}

	public void setTotalreturnamount(double totalreturnamount) {
		this.totalreturnamount = totalreturnamount;
	}

	public double getHispackprice() {
		return hispackprice;
	}

	public void setHispackprice(double hispackprice) {
		this.hispackprice = hispackprice;
	}

	public double getHisbulkprice() {
		return hisbulkprice;
	}

	public void setHisbulkprice(double hisbulkprice) {
		this.hisbulkprice = hisbulkprice;
	}

	public String getGiftchargename() {
		return giftchargename;
	}

	public void setGiftchargename(String giftchargename) {
		this.giftchargename = giftchargename;
	}

	public int getGiftvalue() {
		return giftvalue;
	}

	public void setGiftvalue(int giftvalue) {
		this.giftvalue = giftvalue;
	}


	/**
	 * 从返回商品详情类拷贝到bean类中
	 * @param dto
	 * @return
	 */
	public static GoodsBean copyFrom(QueryCarsaleOrderDetailResponse.CarsaleGoodsDto dto){
		// Starting from a fresh bean means anything the DTO has no counterpart for stays at 0,
		// false or null. A null dto throws NullPointerException on the first getter call.
		GoodsBean goodsBean=new GoodsBean();
		goodsBean.setGoodsId(dto.getGoodsId());
		goodsBean.setGoodsName(dto.getGoodsName());
		// The DTO's single barcode fills both barCode and goodsbarcode, so the two start equal.
		goodsBean.setBarCode(dto.getBarCode());
		goodsBean.setGoodsbarcode(dto.getBarCode());
		goodsBean.setGiftchargename(dto.getGiftchargeame());
		goodsBean.setGift(dto.getGift());
		goodsBean.setGiftvalue(dto.getGiftvalue());
		// Donate quantities become the g fields, and later the ret, sale, in, order, owe and out
		// quantities fill the r, s, i, o, d and c fields.
		goodsBean.setGpackQty(dto.getDonatePackQty());
		goodsBean.setGbulkQty(dto.getDonateBulkQty());
		goodsBean.setReasonId(dto.getReasonid());
		goodsBean.setReasonText(dto.getRetnote());
		goodsBean.setRbulkPrice(dto.getRetBulkPrice());
		goodsBean.setRpackPrice(dto.getRetPackPrice());
		goodsBean.setRpackQty(dto.getRetPackQty());
		goodsBean.setRbulkQty(dto.getRetBulkQty());
		goodsBean.setSbulkPrice(dto.getSaleBulkPrice());
		goodsBean.setSpackPrice(dto.getSalePackPrice());
		goodsBean.setSbulkQty(dto.getSaleBulkQty());
		goodsBean.setSpackQty(dto.getSalePackQty());
		goodsBean.setSpec(dto.getSpec());
		goodsBean.setPackUnitQty(dto.getPackUnitQty());
		goodsBean.setIpackQty(dto.getInPackQty());
		goodsBean.setIbulkQty(dto.getInBulkQty());
		goodsBean.setOpackQty(dto.getOrderPackQty());
		goodsBean.setObulkQty(dto.getOrderBulkQty());
		goodsBean.setDpackQty(dto.getOwePackQty());
		goodsBean.setDbulkQty(dto.getOweBulkQty());
		goodsBean.setCpackQty(dto.getOutPackQty());
		goodsBean.setCbulkQty(dto.getOutBulkQty());
		goodsBean.setPackUnit(dto.getSalePackUnit());
		goodsBean.setBulkUnit(dto.getSaleBulkUnit());
		goodsBean.setTotalsaleamount(dto.getSaleItemValue());
		goodsBean.setTotalreturnamount(dto.getRetItemValue());
		// The car quantities become the loading quantities packQty and bulkQty.
		goodsBean.setPackQty(dto.getCarpackqty());
		goodsBean.setBulkQty(dto.getCarbulkqty());
		// Each historical price seeds three fields. A historical pack price of 12.5, for example,
		// gives hispackprice, sOriginalpackPrice and packPrice all 12.5, so a later edit to
		// packPrice leaves the other two holding the starting price.
		goodsBean.setHispackprice(dto.getHispackprice());
		goodsBean.setHisbulkprice(dto.getHisbulkprice());
		goodsBean.setsOriginalbulkPrice(dto.getHisbulkprice());
		goodsBean.setsOriginalpackPrice(dto.getHispackprice());
		goodsBean.setPackPrice(dto.getHispackprice());
		goodsBean.setBulkPrice(dto.getHisbulkprice());
		return goodsBean;
	}

	/**
	 * 拷贝对象
	 * @param goodsBean
	 * @param dto
	 * @return
	 */
	public static QueryCarsaleOrderDetailResponse.CarsaleGoodsDto copyFrom(QueryCarsaleOrderDetailResponse.CarsaleGoodsDto goodsBean,GoodsBean dto){
		// Writes into the DTO passed first and returns that same object, so the caller's DTO
		// changes even if the return value is ignored. The first parameter, named goodsBean, is
		// the DTO, and the second, named dto, is the bean. Values with no mapping here, including
		// the DTO's historical prices, keep what the DTO already held, because packPrice,
		// bulkPrice and the original prices are never copied back.
		goodsBean.setGoodsId(dto.getGoodsId());
		goodsBean.setGoodsName(dto.getGoodsName());
		// Only barCode is written back, and goodsbarcode is not read, so an edit made only to
		// goodsbarcode does not reach the DTO.
		goodsBean.setBarCode(dto.getBarCode());
		goodsBean.setGiftchargeame(dto.getGiftchargename());
		goodsBean.setGift(dto.getGift());
		goodsBean.setGiftvalue(dto.getGiftvalue());
		// Quantity pairs map back by the same letter scheme as the forward copy: g to donate, r to
		// ret, s to sale, i to in, o to order, d to owe and c to out.
		goodsBean.setDonatePackQty(dto.getGpackQty());
		goodsBean.setDonateBulkQty(dto.getGbulkQty());
		goodsBean.setReasonid(dto.getReasonId());
		goodsBean.setRetBulkPrice(dto.getRbulkPrice());
		goodsBean.setRetPackPrice(dto.getRpackPrice());
		goodsBean.setRetPackQty(dto.getRpackQty());
		goodsBean.setRetBulkQty(dto.getRbulkQty());
		goodsBean.setSaleBulkPrice(dto.getSbulkPrice());
		goodsBean.setSalePackPrice(dto.getSpackPrice());
		goodsBean.setSaleBulkQty(dto.getSbulkQty());
		goodsBean.setSalePackQty(dto.getSpackQty());
		goodsBean.setSpec(dto.getSpec());
		goodsBean.setPackUnitQty(dto.getPackUnitQty());
		goodsBean.setInPackQty(dto.getIpackQty());
		goodsBean.setInBulkQty(dto.getIbulkQty());
		goodsBean.setOrderPackQty(dto.getOpackQty());
		goodsBean.setOrderBulkQty(dto.getObulkQty());
		goodsBean.setOwePackQty(dto.getDpackQty());
		goodsBean.setOweBulkQty(dto.getDbulkQty());
		goodsBean.setOutPackQty(dto.getCpackQty());
		goodsBean.setOutBulkQty(dto.getCbulkQty());
		goodsBean.setSalePackUnit(dto.getPackUnit());
		goodsBean.setSaleBulkUnit(dto.getBulkUnit());
		// The two line totals go back unchanged, as nothing in this class recomputes them from the
		// edited quantities or prices.
		goodsBean.setSaleItemValue(dto.getTotalsaleamount());
		goodsBean.setRetItemValue(dto.getTotalreturnamount());
		// Sets retnote from reasonText, the inverse of the forward copy's setReasonText.
		goodsBean.setRetnote(dto.getReasonText());
		// Loading quantities go back into the car quantity fields. This mirrors the other
		// copyFrom's setPackQty/setBulkQty, so a round trip keeps packQty and bulkQty.
		goodsBean.setCarpackqty(dto.getPackQty());
		goodsBean.setCarbulkqty(dto.getBulkQty());
		// Returns the same DTO instance that was passed in, not a new object.
		return goodsBean;
	}
}
