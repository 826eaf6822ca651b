/*
 * Holds the details of one order as a serializable bean: ids, status codes, dates and contact text
 * as strings, money amounts as doubles, and a list of promotion entries. Every field is private
 * and is read and written only through a getter and setter pair. No accessor computes or checks
 * anything; the only change a value undergoes is the int-to-long widening in setStoreId. Several
 * accessors are named differently from their fields, for example getStoreId reads custid and
 * getManager reads contact, so a search by field name misses them.
 */
package com.torvodor.yoop.zdbvender.business.ordermanagement.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets an instance travel as an Intent or Bundle extra; that works only
 * when the list in promotioninfos, if set, and its elements are serializable too, because Java
 * writes the list with the rest of the object.
 */
public class QueryVisitOrderDetailsResponse implements Serializable{
    /**
     * Numeric fields default to 0 and String and List fields to null until their setter runs, so a
     * value that was never set reads back as 0 or null rather than failing.
     */
    private long sheetid; //单据id
    private int status; //单据状态
    private String deliverydate; //交货日期
    private String createdate; //到单日期
    private String operators; //业务员
    private String operatortele; //业务员联系号码
    /**
     * These three amounts and paymoney, hasvalue, pendvalue, waitvalue, safepercent and crmvalue
     * are plain doubles; no rounding or scale is applied anywhere in this class.
     */
    private double adjustvalue; //调整总金额
    private double payvalue; //欠款金额
    private double discvalue; //折扣
    private int goodsnum; //商品种类
    /**
     * custid is read and written only through getStoreId and setStoreId; no accessor carries the
     * field's own name.
     */
    private long custid; //门店id
    private String custname; //门店名称
    /**
     * contact and contactmoblie are exposed as getManager/setManager and
     * getManagerMoblie/setManagerMoblie; the spelling moblie is part of both the field and the
     * accessor names.
     */
    private String contact; //门店联系人
    private String contactmoblie; //联系人电话
    private String address; //门店地址
    private String note;//备注
    private long refsheetid;// 关联单据id
    private long agentid;// 经办人
    private String agentname; //经办人Name
    private int payflag; //缴结状态                                               
    private double paymoney; //已缴款额                                                        
    private int agentstatus;//业代状态                                                   
    private int agentmode;//业代模式                                                   
    private int defagentid;//原业代ID                                                  
    private String defagentname;//原业代名称     
    /**
     * Stays null until setPromotionInfos runs, so code that iterates it must handle null as well
     * as an empty list.
     */
    private List<OrderDetailsPromBean> promotioninfos; //促销信息
    private String qq;//qq联系方式
    private int finstatus;
    private double hasvalue;
    private double pendvalue;
    private double waitvalue;
    private String cyclecode; //账期code
    private int acctperiod; //账期时常
    private String cyclename;//账期名称

	private long protoid;
    private int venderid;
    private int source;
    private long version;

    private int initday;
    private int deptid;
    private String deptname;
    private int defermark;  //由“首营”或“常规”产生的订单
    private double safepercent; //安全库存系数
    private String saletypename;
    private int saletype;//交易类型
    private int sendtype;//订单交易类型

    private int processstatus;
	private double crmvalue; //crm可用额度
    private int stockid;    //发货仓库ID
    private String stockname;   //发货仓库名称
    private String sendtypename;
    
	public int getVenderId() {
		return venderid;
	}

	public void setVenderId(int venderId) {
		this.venderid = venderId;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public long getSheetId() {
        return sheetid;
    }

    public void setSheetId(long sheetId) {
        this.sheetid = sheetId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDeliveryDate() {
        return deliverydate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliverydate = deliveryDate;
    }

    public String getCreateDate() {
        return createdate;
    }

    public void setCreateDate(String createDate) {
        this.createdate = createDate;
    }

    public String getOperators() {
        return operators;
    }

    public void setOperators(String operators) {
        this.operators = operators;
    }

    public String getOperatorTele() {
        return operatortele;
    }

    public void setOperatorTele(String operatorTele) {
        this.operatortele = operatorTele;
    }

    public double getPayValue() {
        return payvalue;
    }

    public void setPayValue(double payValue) {
        this.payvalue = payValue;
    }

    public double getDiscValue() {
        return discvalue;
    }

    public void setDiscValue(double discValue) {
        this.discvalue = discValue;
    }

    public int getGoodsNum() {
        return goodsnum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsnum = goodsNum;
    }

    public long getStoreId() {
        return custid;
    }

    /**
     * The int argument widens to long on assignment, so a store id set here is limited to the int
     * range; 2147483647 is the largest value this setter can store, although getStoreId returns a
     * long.
     */
    public void setStoreId(int storeId) {
        this.custid = storeId;
    }

    public String getStoreName() {
        return custname;
    }

    public void setStoreName(String storeName) {
        this.custname = storeName;
    }

    public String getManager() {
        return contact;
    }

    public void setManager(String manager) {
        this.contact = manager;
    }

    public String getManagerMoblie() {
        return contactmoblie;
    }

    public void setManagerMoblie(String managerMoblie) {
        this.contactmoblie = managerMoblie;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * These accessors keep the field's lower-case spelling, unlike camel-case ones such as
     * getPayValue, so both naming styles occur in this class.
     */
    public double getAdjustvalue() {
        return adjustvalue;
    }

    public void setAdjustvalue(double adjustvalue) {
        this.adjustvalue = adjustvalue;
    }

    public long getAgentId() {
        return agentid;
    }

    public void setAgentId(long agentId) {
        this.agentid = agentId;
    }

    public String getAgentName() {
        return agentname;
    }

    public void setAgentName(String agentName) {
        this.agentname = agentName;
    }

    public long getRefSheetId() {
        return refsheetid;
    }

    public void setRefSheetId(long refSheetId) {
        this.refsheetid = refSheetId;
    }

    public int getPayFlag() {
        return payflag;
    }

    public void setPayFlag(int payFlag) {
        this.payflag = payFlag;
    }

    public double getPayMoney() {
        return paymoney;
    }

    public void setPayMoney(double payMoney) {
        this.paymoney = payMoney;
    }

    public int getAgentStatus() {
        return agentstatus;
    }

    public void setAgentStatus(int agentStatus) {
        this.agentstatus = agentStatus;
    }

    public int getAgentMode() {
        return agentmode;
    }

    public void setAgentMode(int agentMode) {
        this.agentmode = agentMode;
    }

    public int getDefAgentId() {
        return defagentid;
    }

    public void setDefAgentId(int defAgentId) {
        this.defagentid = defAgentId;
    }

    public String getDefAgentName() {
        return defagentname;
    }

    public void setDefAgentName(String defAgentName) {
        this.defagentname = defAgentName;
    }

    /**
     * Returns the stored list itself, not a copy, so a change a caller makes to it is seen by
     * every other holder of this response.
     */
    public List<OrderDetailsPromBean> getPromotionInfos() {
        return promotioninfos;
    }

    /**
     * Keeps the caller's list reference as given; a later change to that list by the caller also
     * changes what getPromotionInfos returns, and passing null clears it.
     */
    public void setPromotionInfos(List<OrderDetailsPromBean> promotionInfos) {
        this.promotioninfos = promotionInfos;
    }

    /**
     * Named getQQ and setQQ in capitals while the field is qq.
     */
    public String getQQ() {
        return qq;
    }

    public void setQQ(String QQ) {
        this.qq = QQ;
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

    public int getFinstatus() {
        return finstatus;
    }

    public void setFinstatus(int finstatus) {
        this.finstatus = finstatus;
    }

    public double getHasvalue() {
        return hasvalue;
    }

    public void setHasvalue(double hasvalue) {
        this.hasvalue = hasvalue;
    }

    public double getPendvalue() {
        return pendvalue;
    }

    public void setPendvalue(double pendvalue) {
        this.pendvalue = pendvalue;
    }

    public double getWaitvalue() {
        return waitvalue;
    }

    public void setWaitvalue(double waitvalue) {
        this.waitvalue = waitvalue;
    }

    public String getCyclecode() {
        return cyclecode;
    }

    public void setCyclecode(String cyclecode) {
        this.cyclecode = cyclecode;
    }

    public int getAcctperiod() {
        return acctperiod;
    }

    public void setAcctperiod(int acctperiod) {
        this.acctperiod = acctperiod;
    }

    public String getCyclename() {
        return cyclename;
    }

    public void setCyclename(String cyclename) {
        this.cyclename = cyclename;
    }

    public long getProtoid() {
		return protoid;
	}
	public void setProtoid(long protoid) {
		this.protoid = protoid;
	}
	public long getVersion() {
		return version;
	}
	public void setVersion(long version) {
		this.version = version;
	}
	
	public int getInitday() {
		return initday;
	}

	public void setInitday(int initday) {
		this.initday = initday;
	}

	public int getDeptid() {
		return deptid;
	}

	public void setDeptid(int deptid) {
		this.deptid = deptid;
	}

	public String getDeptname() {
		return deptname;
	}

	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}

	public int getDefermark() {
		return defermark;
	}

	public void setDefermark(int defermark) {
		this.defermark = defermark;
	}
	
	/**
	 * Stores any double as given, including negative values and NaN; there is no range check.
	 */
	public double getSafepercent() {
		return safepercent;
	}

	public void setSafepercent(double safepercent) {
		this.safepercent = safepercent;
	}

	public int getProcessstatus() {
		return processstatus;
	}

	public void setProcessstatus(int processstatus) {
		this.processstatus = processstatus;
	}

	/**
	 * sendtype and sendtypename are set independently and nothing keeps the name matching the
	 * code; the same holds for saletype and saletypename.
	 */
	public int getSendtype() {
		return sendtype;
	}

	public void setSendtype(int sendtype) {
		this.sendtype = sendtype;
	}
	

	public String getSendtypename() {
		return sendtypename;
	}

	public void setSendtypename(String sendtypename) {
		this.sendtypename = sendtypename;
	}

	public int getSaletype() {
		return saletype;
	}

	public void setSaletype(int saletype) {
		this.saletype = saletype;
	}
	public String getSaletypename() {
		return saletypename;
	}

	public void setSaletypename(String saletypename) {
		this.saletypename = saletypename;
	}

	/**
	 * Copied in and out unchanged; this class never relates crmvalue to payvalue, paymoney or any
	 * other amount.
	 */
	public double getCrmvalue() {
		return crmvalue;
	}

	public void setCrmvalue(double crmvalue) {
		this.crmvalue = crmvalue;
	}
}
