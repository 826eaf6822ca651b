/*
 * Holds a user's profile, tokens, permission settings and module list as a serializable, cloneable
 * bean. The module id constants are matched against SysModuleBean.moduleId values, and the static
 * hasRight checks one of them against the module list of the user that Session returns, not the
 * instance it may be called through. Apart from clone and hasRight every method is a plain getter
 * or setter; clone returns a shallow copy that shares its lists and beans with the original.
 */
package com.torvodor.yoop.zdbvender.business.entity;

import com.torvodor.yoop.zdbvender.business.customerarrears.bean.PayTypeBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.print.PrintConfigBean;
import com.torvodor.yoop.zdbvender.common.bean.ProcessDefBean;

import java.io.Serializable;
import java.util.List;

public class User implements Cloneable, Serializable {
    private static final long serialVersionUID = 6493965631226082763L;
    /**
     * hasRight compares these constants with SysModuleBean.getModuleId, so each must equal the id
     * used in the module list; hasRight(order_module_id), for example, looks for an entry with id
     * 910050.
     */
    public static final int my_client_module_id = 910020;//我的客户
    public static final int order_module_id = 910050;   //订单
    public static final int returnorder_module_id = 910060;//退货订单
    public static final int carsale_module_id = 920060;//车销订单
    public static final int stock_module_id = 920070;
    public static final int day_report_module_id = 920200;//日报表权限ID
    public static final int OUT_OF_STOCK_RECORD = 910200;//缺货记录
    public static final int FINANCIAL_FROM_MAIN = 920250;//汇总统计
    public static final int FINANCIAL_RECANDPAY = 920260;//客户欠款
    public static final int FINANCIAL_REC = 920270;//客户应收
    public static final int FINANCIAL_PAY = 920280;//客户应付
    public static final int FINANCIAL_FROM = 920290;//欠款排序

    public static final int JUNK_ORDER = 920100; //废单
    public static final int CUST_RECEIVE_MONEY = 910150;//维护客户收款方式
    public static final int PROM_APPLY = 910240;//促销申请
    public static final int CURRENT_PROM = 910090;//现有促销

    public static final int REPLENISHMENT_ORDER = 920090;//补单
    
    public static final int DELIVERY_DOCUMENTS = 910220;//签收回执
    public static final int CONTACT_BILL = 910210;      //客情开单
    public static final int DELIVERY_ACCOUNT = 910230;  //客情对账
    public static final int DISPATCH_CAR = 920220; //调车记录

    public static final int report_order_module_id = 910160;  //主管报单
    
    public static final int FIN_MANAGER = 920300; //资金管理
    
    public static final int STATISTICANALYSIS_ID = 920320; //统计分析
    
    public static final int look_sale_price_id = 910070;  //订单价格可见
    
    /**
	 * 获取用户保存的打印配置
	 */
	public PrintConfigBean getPrintConfigBean() {
		return printConfigBean;
	}
	public void setPrintConfigBean(PrintConfigBean printConfigBean) {
		this.printConfigBean = printConfigBean;
	}
	
	//当前用户的打印配置
	private PrintConfigBean printConfigBean;
    private String loginName;
    private String pswd;
    private String realName;
    /**
     * userId, eid and carstockid start at -1 instead of Java's default 0, so a User never passed
     * through those setters reports -1 for them.
     */
    private int    userId   = -1;
    private int    eid      = -1;
    private String mobilePhone;
    private String email;
    private String picUrl;
    private int    picVersion;
    private String imageServer;
    private String SessionId;
    private String  token;
    /**
     * Kept as a raw long; whatever time base the setter receives is returned unchanged.
     */
    private long accessTokenStartTime;
    private String accessToken;
    private String  venderName;
    private String stockName;
    private int nStockFlag;
    private int userType; //用户类型（1：业务员（车销）；2：业务员；3：仓管员）
    /**
     * When this User is the one Session returns, a null list here makes hasRight answer false for
     * every module id.
     */
    private List<SysModuleBean> list_smb;
    private int modifyPriceFlag; 
    private int viewVSaleFlag;
    private int carstockid = -1;//车销ID
    private int pricerange;//价格范围
    private int giftright;
    private int delaydates;
    private int rightvalue;
    private int salebymultiminorderqty;
    private int retrevisehigh;
    private int carsalepartrec;
    private int selectmobilepic;
    private ProcessDefBean processDefBean;
    private List<PayTypeBean> payTypeList;
    private int createpresalecheck;
    private int creditcheck;

    public int getPricerange() {
        return pricerange;
    }

    public void setPricerange(int pricerange) {
        this.pricerange = pricerange;
    }

    public long getAccessTokenStartTime() {
        return accessTokenStartTime;
    }

    public void setAccessTokenStartTime(long accessTokenStartTime) {
        this.accessTokenStartTime = accessTokenStartTime;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Getter isExperience and setter setExperience give the JavaBeans property name experience.
     */
    private boolean isExperience;

    public boolean isExperience() {
		return isExperience;
	}
	public void setExperience(boolean isExperience) {
		this.isExperience = isExperience;
	}
	public String getSessionId() {
        return SessionId;
    }

    /**
     * Field SessionId and parameter sessionId differ only in case, so the plain assignment reaches
     * the field.
     */
    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPswd() {
        return pswd;
    }

    public void setPswd(String pswd) {
        this.pswd = pswd;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public int getModifyPriceFlag() {
        return modifyPriceFlag;
    }

    public void setModifyPriceFlag(int modifyPriceFlag) {
        this.modifyPriceFlag = modifyPriceFlag;
    }
    
    public int getViewVSaleFlag() {
		return viewVSaleFlag;
	}
	public void setViewVSaleFlag(int viewVSaleFlag) {
		this.viewVSaleFlag = viewVSaleFlag;
	}
	
	public String getImageServer() {
        return imageServer;
    }

    public void setImageServer(String imageServer) {
        this.imageServer = imageServer;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getVenderName() {
        return venderName;
    }

    public void setVenderName(String venderName) {
        this.venderName = venderName;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public int getnStockFlag() {
        return nStockFlag;
    }

    public void setnStockFlag(int nStockFlag) {
        this.nStockFlag = nStockFlag;
    }

    public List<SysModuleBean> getList_smb() {
        return list_smb;
    }

    public void setList_smb(List<SysModuleBean> list_smb) {
        this.list_smb = list_smb;
    }

    public int getCarstockid() {
        return carstockid;
    }

    public void setCarstockid(int carstockid) {
        this.carstockid = carstockid;
    }

    private int createSaleCheck;

    public int getCreateSaleCheck() {
		return createSaleCheck;
	}
	public void setCreateSaleCheck(int createSaleCheck) {
		this.createSaleCheck = createSaleCheck;
	}
	
	/**
	 * Object.clone copies every field value: primitives are duplicated, while list_smb,
	 * payTypeList, printConfigBean and processDefBean still point at the same objects, so changing
	 * a list through the clone changes the original too.
	 */
	@Override
	public User clone(){
		User sc = null;
		try {
			sc = (User) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return sc;
	}

    /**
     * Static, so it reads the module list of Session.instance().getUser() and calls getList_smb on
     * it without a check, which means a user must be set on the session first. It scans in order
     * and returns true at the first entry whose moduleId equals the argument and whose rightValue
     * is above zero. A matching entry with rightValue 0 does not stop the scan, so for entries
     * (910050, 0) then (910050, 3) hasRight(910050) is true; a null list, an empty list or no
     * match gives false.
     */
    public static boolean hasRight(int moduleId) {
        boolean hasRight = false;
        List<SysModuleBean> list_smb = Session.instance().getUser().getList_smb();
        if (null != list_smb) {
            for (int i = 0; i < list_smb.size(); i++) {
                if (list_smb.get(i).getModuleId() == moduleId) {
                    if (list_smb.get(i).getRightValue() > 0) {
                        hasRight = true;
                        break;
                    }
                }
            }
        }
        return hasRight;
    }
    /**
     * These int settings are stored as given with no range check, so the meaning of particular
     * values lives with their callers.
     */
    public int getGiftright() {
        return giftright;
    }
    public void setGiftright(int giftright) {
        this.giftright = giftright;
    }
    public int getRightvalue() {
        return rightvalue;
    }
    public void setRightvalue(int rightvalue) {
        this.rightvalue = rightvalue;
    }
    public int getDelaydates() {
        return delaydates;
    }
    public void setDelaydates(int delaydates) {
        this.delaydates = delaydates;
    }
    public int getSalebymultiminorderqty() {
        return salebymultiminorderqty;
    }
    public void setSalebymultiminorderqty(int salebymultiminorderqty) {
        this.salebymultiminorderqty = salebymultiminorderqty;
    }
    public int getRetrevisehigh() {
        return retrevisehigh;
    }
    public void setRetrevisehigh(int retrevisehigh) {
        this.retrevisehigh = retrevisehigh;
    }
    public int getCarsalepartrec() {
        return carsalepartrec;
    }
    public void setCarsalepartrec(int carsalepartrec) {
        this.carsalepartrec = carsalepartrec;
    }
	public int getSelectmobilepic() {
		return selectmobilepic;
	}
	public void setSelectmobilepic(int selectmobilepic) {
		this.selectmobilepic = selectmobilepic;
	}
	public ProcessDefBean getProcessDefBean() {
		return processDefBean;
	}
	public void setProcessDefBean(ProcessDefBean processDefBean) {
		this.processDefBean = processDefBean;
	}
	public List<PayTypeBean> getPayTypeList() {
		return payTypeList;
	}
	/**
	 * Keeps the caller's list reference rather than a copy, so the list is shared with whoever
	 * passed it and with any clone.
	 */
	public void setPayTypeList(List<PayTypeBean> payTypeList) {
		this.payTypeList = payTypeList;
	}
	public int getCreatepresalecheck() {
		return createpresalecheck;
	}
	public void setCreatepresalecheck(int createpresalecheck) {
		this.createpresalecheck = createpresalecheck;
	}
	public int getCreditcheck() {
		return creditcheck;
	}
	public void setCreditcheck(int creditcheck) {
		this.creditcheck = creditcheck;
	}
}
