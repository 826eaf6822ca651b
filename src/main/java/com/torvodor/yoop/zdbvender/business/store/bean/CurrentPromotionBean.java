/*
 * Deprecated holder of a return code, a message and a list of PromBean, with no accessors.
 */
package com.torvodor.yoop.zdbvender.business.store.bean;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;

import java.util.List;

@Deprecated
public class CurrentPromotionBean {
    private String retCode;
	private String retMsg;

    private List<PromBean> result;

}
