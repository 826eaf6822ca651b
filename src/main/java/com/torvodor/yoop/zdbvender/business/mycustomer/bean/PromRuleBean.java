/*
 * Holds one promotion rule for an order line (its condition, discount, limits, pack and bulk
 * prices and gift lists) and provides static helpers that work on lists of such rules.
 * checkRuleExist and getSelectedPromBean match rules by proid, with checkRuleExist also matching
 * discid. copyFromPromRuleBean overwrites one rule from another and merges gift quantities.
 * getSelectGiftGoodsQty, getGiftNumber, getGiftNumberStr and getComRuleFromCache total gift
 * quantities by unit (1 and 2), and the last of these also sums discvalue into order-level totals.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description： 促销规则类
 * Program Name:PromRuleBean
 */
public class PromRuleBean implements Serializable{

	/**
	 * 该单添加的订单编号
	 */
	private	long 	sheetid;
	/**
	 * 商品id
	 */
	private	long 	goodsid;
	
	/**
	 * 促销id
	 */
	private	long 	proid;
	private	String	conddesc;	//达成条件描述
	private	String	ruledesc; //规则摘要
	// 优惠信息
	private	long 	discid;	//优惠id
	private	int 	disctype;	//优惠类型
	private	int 	discsort;	//优惠排序
	private	String 	discdsp;	//优惠描述
	private	double 	prefervalue;	//优惠优先级
	/**
	 * 商品单位
	 */
	private	int unit;	//优惠计量单位
	// 计算用字段
	private	int 	goodstype;	//商品类型，0：全场商品，1：特定商品
	private	int 	condtype;	//促销条件判断
	private	double 	minvalue;	//最小值
	private	double 	maxvalue;	//最大值
	private	int 	datasource; //0是按业务员 1是按客户 2是按车辆计算
	private	int 	freqtype;	//优惠频率，1：每天，2：每单，3：不限
	/**
	 * Starts at 1 rather than 0; copyFromPromRuleBean overwrites it with the source rule's value.
	 */
	private int     reqtype = 1;     //1 折扣  2算去法
	private	int 	calctype;	//计算方式
	private	double 	calcvalue;	//计算值
	// 优惠计算字段
	private	double 	discvalue;	//优惠值
	// 根据优惠类型优惠条件，提起相应的数据，存入“优惠”对象中，供数据本地化后，“优惠计算”时使用。
	private	List<PromGiftBean> disclist;	//赠品明细
	/**
	 * Every gift-counting helper reads this list: entries with unit 1 and unit 2 are totalled
	 * separately, and entries with any other unit add nothing; a null list counts as no gifts.
	 */
	private	List<PromGiftBean> giftlist;	//复合优惠赠品列表disctype=2显示
	private	double 	totaollimit;	//最大优惠金额
	private	double 	leftcuslimit;	//剩余配额量
	private	double 	lefttotallimit;	//该优惠剩余的总额
	private	int 	limittype;	//限制方式，1：总量，2：单客户配额
	private	double 	giftlimit;  //赠品可配总量折算金额
	private	double 	leftgiftlimit; // 剩余赠品可配总量折算金额
	private int     limitunit;//计量单位，1：件，2：条
	private int     giftunit;//赠品计量单位，1：件，2：条
	private	int 	limitrangcode;//配置客户组数据
	private	String 	limitrangename;//数据名称
	
	// 原包装价
	private	double 	originalPackPrice;
	// 原箱散货差价
	private	double 	originalBulkPrice;
	// 包装价
	private	double 	packpromprice;
	// 箱散货差价
	private	double 	bulkpromprice;

	private int selected=0;// 是否选中
	// 是否强制选择
	private int enableforce;
	
	// 计算是否反算返利
	private int rebateflag;
	
	/**
	 * Leaves every field at its Java default except selected (0) and reqtype (1), so both gift
	 * lists start null, which the counting helpers treat as empty.
	 */
	public PromRuleBean(){
	}
	
	/**
	 * Returns true only when each rule in selectedRuleList has a partner in allNewRuleList with
	 * the same proid and discid; an empty selectedRuleList returns false.
	 */
	public static boolean checkRuleExist(List<PromRuleBean> selectedRuleList, List<PromRuleBean> allNewRuleList){
		boolean isExist = false;
		if(selectedRuleList.size() != 0){
			for(PromRuleBean selectedPromRuleBean : selectedRuleList){
				// The flag is reset for each selected rule, and the break below stops at the first
				// rule with no partner, so one miss makes the result false; e.g. selected
				// {(1,10),(2,20)} against new {(1,10)} gives false.
				isExist = false;
				for(PromRuleBean promRuleBean : allNewRuleList){
					if(promRuleBean.getProid() == selectedPromRuleBean.getProid() 
							&& promRuleBean.getDiscid() == selectedPromRuleBean.getDiscid()){
						isExist = true;
						break;
					}
				}
				if(!isExist){
					break;
				}
			}
		}
		return isExist;
	}
	
	
	/**
	 * Finds the promotion whose discrules contain a rule with the same proid (discid is not
	 * compared); null lists or no match give null.
	 */
	public static PromBean getSelectedPromBean(List<PromBean> mAllPromList, PromRuleBean ruleBean){
		PromBean promBean = null;
		if(mAllPromList != null && ruleBean != null){
			for(int i = 0; i < mAllPromList.size(); i ++){
				List<PromRuleBean> ruleList = mAllPromList.get(i).getDiscrules();
				for(int j = 0; j < ruleList.size(); j ++){
					if(ruleBean.getProid() == ruleList.get(j).getProid()){
						promBean = mAllPromList.get(i);
						// This break leaves only the inner loop, so the scan continues through
						// later promotions and the last promotion with a match is the one
						// returned.
						break;
					}
				}
			}
		}
		return promBean;
		
	}
	/*'拷贝一个规则到自己的规则中'*/
	public static void copyFromPromRuleBean(PromRuleBean originRuleBean, PromRuleBean promRuleBean){
		// The first argument is the target and the second the source; if either is null nothing
		// changes.
		if(originRuleBean == null || promRuleBean == null){
			return;
		}
		// Fields not copied here (discid, disctype, calctype, calcvalue, discvalue, disclist and
		// rebateflag) keep the target's own values.
		originRuleBean.setProid(promRuleBean.getProid());
		originRuleBean.setGoodstype(promRuleBean.getGoodstype());
		originRuleBean.setSelected(promRuleBean.getSelected());
		originRuleBean.setGoodsid(promRuleBean.getGoodsid());
		originRuleBean.setSheetid(promRuleBean.getSheetid());
		originRuleBean.setEnableforce(promRuleBean.getEnableforce());
		originRuleBean.setRuledesc(promRuleBean.getRuledesc());
		originRuleBean.setBulkpromprice(promRuleBean.getBulkpromprice());
		originRuleBean.setConddesc(promRuleBean.getConddesc());
		originRuleBean.setCondtype(promRuleBean.getCondtype());
		originRuleBean.setDatasource(promRuleBean.getDatasource());
		originRuleBean.setDiscdsp(promRuleBean.getDiscdsp());
		originRuleBean.setDiscsort(promRuleBean.getDiscsort());
		originRuleBean.setFreqtype(promRuleBean.getFreqtype());
		originRuleBean.setGiftlimit(promRuleBean.getGiftlimit());
		originRuleBean.setGiftunit(promRuleBean.getGiftunit());
		originRuleBean.setLeftcuslimit(promRuleBean.getLeftcuslimit());
		originRuleBean.setLeftgiftlimit(promRuleBean.getLeftgiftlimit());
		originRuleBean.setLefttotallimit(promRuleBean.getLefttotallimit());
		originRuleBean.setLimitrangcode(promRuleBean.getLimitrangcode());
		originRuleBean.setLimitrangename(promRuleBean.getLimitrangename());
		originRuleBean.setLimittype(promRuleBean.getLimittype());
		originRuleBean.setLimitunit(promRuleBean.getLimitunit());
		originRuleBean.setMaxvalue(promRuleBean.getMaxvalue());
		originRuleBean.setMinvalue(promRuleBean.getMinvalue());
		originRuleBean.setOriginalPackPrice(promRuleBean.getOriginalPackPrice());
		originRuleBean.setOriginalBulkPrice(promRuleBean.getOriginalBulkPrice());
		originRuleBean.setPackpromprice(promRuleBean.getPackpromprice());
		originRuleBean.setPrefervalue(promRuleBean.getPrefervalue());
		originRuleBean.setReqtype(promRuleBean.getReqtype());
		originRuleBean.setTotaollimit(promRuleBean.getTotaollimit());
		originRuleBean.setUnit(promRuleBean.getUnit());
		
		//处理giftlist
		if(originRuleBean.getDisctype() == 1){
			originRuleBean.setGiftlist(promRuleBean.getGiftlist());
		}else if(originRuleBean.getDisctype() == 2){
			// For type 2 the target keeps its own list; for each target gift, the first source
			// gift with the same goodsid receives the target's qty. For example, target gift 7
			// with qty 3 sets qty 3 on the source's gift 7. Any other disctype leaves the target's
			// giftlist unchanged.
			List<PromGiftBean> giftList = originRuleBean.getGiftlist();
			List<PromGiftBean> showGiftList = promRuleBean.getGiftlist();
			if(giftList != null){
				for(PromGiftBean giftBean : giftList){
					for(PromGiftBean showGiftBean : showGiftList){
						if(showGiftBean.getGoodsid() == giftBean.getGoodsid()){
							showGiftBean.setQty(giftBean.getQty());
							break;
						}
					}
				}
			}
		}
	}
	
	public long getSheetid() {
		return sheetid;
	}
	public void setSheetid(long sheetid) {
		this.sheetid = sheetid;
	}
	
	
	public int getGoodstype() {
		return goodstype;
	}
	public void setGoodstype(int goodstype) {
		this.goodstype = goodstype;
	}
	public List<PromGiftBean> getDisclist() {
		return disclist;
	}
	public void setDisclist(List<PromGiftBean> disclist) {
		this.disclist = disclist;
	}
	
	public long getDiscid() {
		return discid;
	}
	public void setDiscid(long discid) {
		this.discid = discid;
	}
	
	/**
	 * Returns the int field widened to long, which is why getComRuleFromCache casts it back to int
	 * before its switch.
	 */
	public long getDisctype() {
		return disctype;
	}
	public void setDisctype(int disctype) {
		this.disctype = disctype;
	}
	public int getFreqtype() {
		return freqtype;
	}
	public void setFreqtype(int freqtype) {
		this.freqtype = freqtype;
	}
	public int getCalctype() {
		return calctype;
	}
	public void setCalctype(int calctype) {
		this.calctype = calctype;
	}
	public double getCalcvalue() {
		return calcvalue;
	}
	public void setCalcvalue(double calcvalue) {
		this.calcvalue = calcvalue;
	}
	public int getUnit() {
		return unit;
	}
	public void setUnit(int unit) {
		this.unit = unit;
	}
	public int getDatasource() {
		return datasource;
	}
	public void setDatasource(int datasource) {
		this.datasource = datasource;
	}
	public int getDiscsort() {
		return discsort;
	}
	public void setDiscsort(int discsort) {
		this.discsort = discsort;
	}
	public double getGiftlimit() {
		return giftlimit;
	}
	public void setGiftlimit(double giftlimit) {
		this.giftlimit = giftlimit;
	}
	public int getCondtype() {
		return condtype;
	}
	public void setCondtype(int condtype) {
		this.condtype = condtype;
	}
	
	public double getMinvalue() {
		return minvalue;
	}
	public void setMinvalue(double minvalue) {
		this.minvalue = minvalue;
	}
	public double getMaxvalue() {
		return maxvalue;
	}
	public void setMaxvalue(double maxvalue) {
		this.maxvalue = maxvalue;
	}
	public int getLimittype() {
		return limittype;
	}
	public void setLimittype(int limittype) {
		this.limittype = limittype;
	}
	public int getLimitrangcode() {
		return limitrangcode;
	}
	public void setLimitrangcode(int limitrangcode) {
		this.limitrangcode = limitrangcode;
	}
	public String getLimitrangename() {
		return limitrangename;
	}
	public void setLimitrangename(String limitrangename) {
		this.limitrangename = limitrangename;
	}
	public double getLeftgiftlimit() {
		return leftgiftlimit;
	}
	public void setLeftgiftlimit(double leftgiftlimit) {
		this.leftgiftlimit = leftgiftlimit;
	}
	public double getLefttotallimit() {
		return lefttotallimit;
	}
	public void setLefttotallimit(double lefttotallimit) {
		this.lefttotallimit = lefttotallimit;
	}
	public double getLeftcuslimit() {
		return leftcuslimit;
	}
	public void setLeftcuslimit(double leftcuslimit) {
		this.leftcuslimit = leftcuslimit;
	}
	public int getLimitunit() {
		return limitunit;
	}
	public void setLimitunit(int limitunit) {
		this.limitunit = limitunit;
	}
	public double getPackpromprice() {
		return packpromprice;
	}
	public void setPackpromprice(double packpromprice) {
		this.packpromprice = packpromprice;
	}
	public double getBulkpromprice() {
		return bulkpromprice;
	}
	public void setBulkpromprice(double bulkpromprice) {
		this.bulkpromprice = bulkpromprice;
	}
	public List<PromGiftBean> getGiftlist() {
		return giftlist;
	}
	public void setGiftlist(List<PromGiftBean> giftlist) {
		this.giftlist = giftlist;
	}
	public int getSelected() {
		return selected;
	}
	public void setSelected(int selected) {
		this.selected = selected;
	}
	public double getPrefervalue() {
		return prefervalue;
	}
	public void setPrefervalue(double prefervalue) {
		this.prefervalue = prefervalue;
	}
	public long getProid() {
		return proid;
	}
	public void setProid(long proid) {
		this.proid = proid;
	}
	public long getGoodsid() {
		return goodsid;
	}
	public void setGoodsid(long goodsid) {
		this.goodsid = goodsid;
	}
	public double getDiscvalue() {
		return discvalue;
	}
	public void setDiscvalue(double discvalue) {
		this.discvalue = discvalue;
	}

	public String getDiscdsp() {
		return discdsp;
	}
	public void setDiscdsp(String discdsp) {
		this.discdsp = discdsp;
	}

	public double getTotaollimit() {
		return totaollimit;
	}

	public void setTotaollimit(double totaollimit) {
		this.totaollimit = totaollimit;
	}
	
	public String getRuledesc() {
		return ruledesc;
	}
	public void setRuledesc(String ruledesc) {
		this.ruledesc = ruledesc;
	}
	
	public String getConddesc() {
		return conddesc;
	}
	public void setConddesc(String conddesc) {
		this.conddesc = conddesc;
	}
	
	/*获取当前选中的所有赠品，件，条数量*/
	public static int[] getSelectGiftGoodsQty(PromRuleBean promRuleBean){
		// Index 0 holds the summed qty of unit 1 gifts and index 1 the summed qty of unit 2 gifts;
		// a null rule or null giftlist gives {0,0}. For example, gifts (unit 1, qty 2), (unit 2,
		// qty 3), (unit 1, qty 1) give {3,3}.
		int[] selected = {0,0}; 
		int packNum = 0, bulkNum = 0;
		if(promRuleBean != null){
			List<PromGiftBean> giftList = promRuleBean.getGiftlist();
			if(giftList != null){
				for(PromGiftBean giftBean : giftList){
					if(giftBean.getUnit() == 1){
						packNum += giftBean.getQty();
					}else if(giftBean.getUnit() == 2){
						bulkNum += giftBean.getQty();
					}
				}
			}
			selected[0] = packNum;
			selected[1] = bulkNum;
		}
		return selected;
	}
	
	public double getOriginalPackPrice() {
		return originalPackPrice;
	}
	public void setOriginalPackPrice(double originalPackPrice) {
		this.originalPackPrice = originalPackPrice;
	}
	
	/**
	 * 汇总规则列表中的赠品件数、条数及优惠金额
	 */
	public static double[] getComRuleFromCache(List<PromRuleBean> allPromRuleList){
		// Result layout: [0] total unit 1 gift count, [1] total unit 2 gift count, [2] summed
		// discvalue; a null or empty list gives {0,0,0}.
		double[] discount = new double[3];
		int giftPackNum = 0, giftBulkNum = 0;
		double giftMoney = 0;
		if(allPromRuleList != null && allPromRuleList.size() > 0){
			for(int i = 0; i < allPromRuleList.size(); i ++){
				PromRuleBean promRuleBean = allPromRuleList.get(i);
				// Types 1 and 2 add their gift counts, while types 3, 4 and 5 add discvalue; any
				// other type adds nothing. For example, a type 1 rule with gift counts {2,1} and a
				// type 4 rule with discvalue 5.5 give {2,1,5.5}.
				switch ((int)promRuleBean.getDisctype()){
					case 1:
					case 2:
						giftPackNum += PromRuleBean.getGiftNumber(promRuleBean)[0];
						giftBulkNum += PromRuleBean.getGiftNumber(promRuleBean)[1];
						break;
					case 3:
						giftMoney += promRuleBean.getDiscvalue();
						break;
					case 4:
						giftMoney += promRuleBean.getDiscvalue();
						break;
					case 5:
						giftMoney += promRuleBean.getDiscvalue();
						break;
				}
			}
		}
		discount[0] = giftPackNum;
		discount[1] = giftBulkNum;
		discount[2] = giftMoney;
		
		return discount;
	}
	
	/**
	 * Gives the same per-unit totals as getSelectGiftGoodsQty, but calls getGiftlist on the
	 * argument without a null check, so the rule passed in must be non-null.
	 */
	public static int[] getGiftNumber(PromRuleBean promRuleBean){
		int[] gift = {0,0}; // 0 件 1 条
		int packgift = 0,bulkgift = 0;
		List<PromGiftBean> giftBeanList = promRuleBean.getGiftlist();
		if(giftBeanList != null){
			for(int i = 0; i < giftBeanList.size(); i ++){
				PromGiftBean giftBean = giftBeanList.get(i);
				int unitType = giftBean.getUnit();
				if(unitType == 1){
					packgift += giftBean.getQty();
				}else if(unitType == 2){
					bulkgift += giftBean.getQty();
				}
			}
		}
		gift[0] = packgift;
		gift[1] = bulkgift;
		return gift;
	}
	
	/**
	 * Builds a display label from the per-unit gift totals; 2 unit 1 gifts and 5 unit 2 gifts give
	 * "2件5个". Like getGiftNumber, it needs a non-null rule.
	 */
	public static String getGiftNumberStr(PromRuleBean promRuleBean){
		int packGift = 0, bulkGigt = 0;
		String numStr = "";
		List<PromGiftBean> giftBeanList = promRuleBean.getGiftlist();
		if(giftBeanList != null){
			for(int i = 0; i < giftBeanList.size(); i ++){
				PromGiftBean giftBean = giftBeanList.get(i);
				int unitType = giftBean.getUnit();
				if(unitType == 1){
					packGift += giftBean.getQty();
				}else if(unitType == 2){
					bulkGigt += giftBean.getQty();
				}
			}
		}
		// Each part is appended only when its total is non-zero, so a rule with no counted gifts
		// yields an empty string, and 0 unit 1 gifts with 4 unit 2 gifts give just "4个".
		if(packGift != 0){
			numStr += packGift + "件";
		}
		if(bulkGigt != 0){
			numStr += bulkGigt +"个";
		}
		return numStr;
	}
	
	
	public int getEnableforce() {
		return enableforce;
	}
	public void setEnableforce(int enableforce) {
		this.enableforce = enableforce;
	}
	public int getReqtype() {
		return reqtype;
	}
	public void setReqtype(int reqtype) {
		this.reqtype = reqtype;
	}
	public int getGiftunit() {
		return giftunit;
	}
	public void setGiftunit(int giftunit) {
		this.giftunit = giftunit;
	}

	public int getRebateflag() {
		return rebateflag;
	}
	public void setRebateflag(int rebateflag) {
		this.rebateflag = rebateflag;
	}

	public double getOriginalBulkPrice() {
		return originalBulkPrice;
	}

	public void setOriginalBulkPrice(double originalBulkPrice) {
		this.originalBulkPrice = originalBulkPrice;
	}
	
}
