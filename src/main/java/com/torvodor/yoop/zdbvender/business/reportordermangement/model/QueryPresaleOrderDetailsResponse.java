/*
 * Carries the detail of one presale order as returned by a query. It holds the customer and
 * contact, order and cycle identifiers, dates, sales and trade modes, operator, region, agent,
 * payment, warehouse and status fields. It also holds a set of money totals and lists of virtual
 * goods, goods, promotions and charges. Besides accessors, toOrderBean copies a subset of these
 * fields into a new OrderBean. Several accessors are named differently from the field they reach,
 * e.g. getStoreId reads custid and getManager reads contact.
 */
package com.torvodor.yoop.zdbvender.business.reportordermangement.model;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.reportordermangement.bean.VirtualGoodsBean;
import com.torvodor.yoop.zdbvender.business.request.ReqPromBean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without a declared serialVersionUID, so the JVM computes one from the
 * class shape and any change to its fields or methods alters that id.
 */
public class QueryPresaleOrderDetailsResponse implements Serializable {
	
	//客户id
    private long custid;
    //客户名     
    private String custname;
    //联系人     
    private String contact;
    //客户电话  
    private String contactmobile;    
    //订单id
    private long sheetid;
    //协议id
    private long protoid;
    //订单单号     
    private String cyclecode;
    //供应商id
    private int venderid;
    //订货日期     
    private String deliverydate;
    //提报日期     
    private String createdate;
    //账期     
    private int acctperiod;
    //周期名称     
    private String cyclename;
    //销售方式     
    private int sendtype;
    //销售方式名称       
    private String sendtypename;
    //交易方式     
    private int saletype;
    //交易方式名称     
    private String saletypename;    
    //操作人id     
    private int personid;
    //操作人id     
    private int userid;
    //操作人    
    private String operator;
    //操作人电话 
    private String operatortele;
    //订货数量     
    private int goodsnum;   
    //归属区域
    private String deptname;
    //归属区域id
    private int deptid;
    //结算模式：0表示代理，大于0表示直营
    private int agentmode;
    //客户状态
    private int status;
    //默认区代（有大区时）id 
    private int defagentid;
    //默认区代（有大区时）名称 
    private String defagentname;    
    //送货地址     
    private String address;
    //备注     
    private String notes;
    //QQ    
    private String qq;
  //商品总价
    private double crmvalue;
  //折扣值
    private double payvalue;   
    //采购价
    private double purvalue; 
    //促销价
    private double hasvalue; 
    //优惠金额
    private double discvalue;    
    //欠款金额
    private double pendvalue;
    //手工调整合计
    private double adjustvalue; 
  //搭赠金额
    private double chargevalue;
  //订单总额
    private double waitvalue;
    /**
     * discflag and promflag are plain ints passed only through their accessors; nothing in this
     * class reads them.
     */
    private int discflag;
    private int promflag;
    //延期标志0表示正常订单，1表示延期提交，2表示延期履行
    private int defermark;
    //安全库存百分比
    private double safepercent;
    /**
     * initday likewise changes only through setInitday and is not used by toOrderBean.
     */
    private int initday;  
  //代理商部分
    //代理商ID     
    private long agentid;
    //代理商名称     
    private String agentname;
    //代理商状态
    private int agentstatus;
    //订单来源     
    private int source;
    //收单ID     
    private long refsheetid;
  //收款标记
    private int payflag;
    //收款金额
    private double paymoney;   
  //仓库部分
    //仓库ID     
    private int stockid;
  //仓库名称     
    private String stockname; 
  //当作businesstype业务属性    
    private String sheetflag;
  //经营部门ID：
    private int eid;
    /**
     * finstatus, version and processstatus are plain carried values; toOrderBean uses none of
     * them.
     */
    private int finstatus;
    private long version;
    
    private int processstatus;   
    //虚拟品集合
    private List<VirtualGoodsBean> vgoodslist;    
    //商品集合
    private List<GoodsBean> goodslist;
  //活动集合
    private List<ReqPromBean> promlist;
 //费用集合
    private List<ChargeBean> chargelist;    

    /**
     * Creates a new OrderBean holding the store, warehouse, sheet, agent, contact, note, address,
     * source, operator phone and safety-stock percentage. Money totals, dates, modes and the four
     * lists are not carried over. A null order throws NullPointerException at the first getter.
     */
    public static OrderBean toOrderBean(QueryPresaleOrderDetailsResponse order){
        OrderBean oderBean=new OrderBean();
        // The store id is custid read through getStoreId, a long.
        oderBean.setStoreId(order.getStoreId());
        oderBean.setStockId(order.getStockId());
        oderBean.setStockName(order.getStockName());
        oderBean.setSheetId(order.getSheetId());
        oderBean.setAgentId(order.getAgentId());
        oderBean.setAgentMode(order.getAgentMode());
        // The agent id and mode come from agentid and agentmode, but the agent name comes from
        // defagentname; the agentname field is not read.
        oderBean.setAgentName(order.getDefAgentName());
        // Contact is set from the customer contact name, while Telephone is set from the operator's
        // phone. The customer contact mobile held in this response is not used.
        oderBean.setContact(order.getManager());
        oderBean.setNote(order.getNotes());
        oderBean.setStoreAddress(order.getAddress());
        oderBean.setSource(order.getSource());
        oderBean.setTelephone(order.getOperatorTele());
        // The stored percentage is passed on as it is, with no scaling or range check.
        oderBean.setSafepercent(order.getSafepercent());
        return oderBean;
    }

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

    /**
     * The sheet id is a long and goes unchanged into OrderBean.setSheetId.
     */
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

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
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

    /**
     * getStoreId and setStoreId reach custid. The setter takes an int while the field and getter
     * are long, so values written through it stay within the int range.
     */
    public long getStoreId() {
        return custid;
    }

    public void setStoreId(int storeId) {
        this.custid = storeId;
    }

    public String getStoreName() {
        return custname;
    }

    public void setStoreName(String storeName) {
        this.custname = storeName;
    }

    /**
     * The manager accessors reach the contact fields: getManager and setManager use contact, while
     * getManagerMobile and setManagerMoblie use contactmobile.
     */
    public String getManager() {
        return contact;
    }

    public void setManager(String manager) {
        this.contact = manager;
    }

    public String getManagerMobile() {
        return contactmobile;
    }

    public void setManagerMoblie(String managerMobile) {
        this.contactmobile = managerMobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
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

    /**
     * Per the field note, 0 means agent settlement and any value above 0 means direct, so compare
     * with 0 rather than with 1.
     */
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

    /**
     * Also the source of the OrderBean agent name in toOrderBean, so changing this value changes
     * that name.
     */
    public String getDefAgentName() {
        return defagentname;
    }

    public void setDefAgentName(String defAgentName) {
        this.defagentname = defAgentName;
    }

    /**
     * getQQ and setQQ reach the lowercase qq field.
     */
    public String getQQ() {
        return qq;
    }

    public void setQQ(String QQ) {
        this.qq = QQ;
    }

    /**
     * The stock id and name go into OrderBean together in toOrderBean, each copied as stored.
     */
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

	public double getAdjustvalue() {
		return adjustvalue;
	}

	public void setAdjustvalue(double adjustvalue) {
		this.adjustvalue = adjustvalue;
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

	public double getCrmValue() {
		return crmvalue;
	}

	public void setCrmValue(double crmvalue) {
		this.crmvalue = crmvalue;
	}

	public double getChargeValue() {
		return chargevalue;
	}

	public void setChargeValue(double chargevalue) {
		this.chargevalue = chargevalue;
	}

	public String getSheetFlag() {
		return sheetflag;
	}

	public void setSheetFlag(String sheetflag) {
		this.sheetflag = sheetflag;
	}

	/**
	 * List getters return the stored list itself, not a copy, and each list is null until set; the
	 * same holds for the goods, promotion and virtual goods lists below.
	 */
	public List<ChargeBean> getChargeList() {
		return chargelist;
	}

	public void setChargeList(List<ChargeBean> chargelist) {
		this.chargelist = chargelist;
	}

	public List<GoodsBean> getGoodsList() {
		return goodslist;
	}

	public void setGoodsList(List<GoodsBean> goodslist) {
		this.goodslist = goodslist;
	}

	public double getPurValue() {
		return purvalue;
	}

	public void setPurValue(double purvalue) {
		this.purvalue = purvalue;
	}

	public int getEid() {
		return eid;
	}

	public void setEid(int eid) {
		this.eid = eid;
	}

	/**
	 * userid and personid are separate ints, both commented as the operator id; toOrderBean uses
	 * neither.
	 */
	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public int getPersonid() {
		return personid;
	}

	public void setPersonid(int personid) {
		this.personid = personid;
	}

	public List<ReqPromBean> getPromlist() {
		return promlist;
	}

	public void setPromlist(List<ReqPromBean> promlist) {
		this.promlist = promlist;
	}

	public int getDiscflag() {
		return discflag;
	}

	public void setDiscflag(int discflag) {
		this.discflag = discflag;
	}

	public int getPromflag() {
		return promflag;
	}

	public void setPromflag(int promflag) {
		this.promflag = promflag;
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

	public List<VirtualGoodsBean> getVgoodslist() {
		return vgoodslist;
	}

	public void setVgoodslist(List<VirtualGoodsBean> vgoodslist) {
		this.vgoodslist = vgoodslist;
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

	/**
	 * Only the codes 0 to 2 are named in the field note; the setter stores any int without
	 * checking it.
	 */
	public int getDefermark() {
		return defermark;
	}

	public void setDefermark(int defermark) {
		this.defermark = defermark;
	}

	public double getSafepercent() {
		return safepercent;
	}

	/**
	 * Stored without a range check; toOrderBean passes this value on to OrderBean unchanged.
	 */
	public void setSafepercent(double safepercent) {
		this.safepercent = safepercent;
	}

	public int getProcessstatus() {
		return processstatus;
	}

	public void setProcessstatus(int processstatus) {
		this.processstatus = processstatus;
	}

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
}
