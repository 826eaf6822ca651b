package com.torvodor.yoop.zdbvender.business.costmanagement.bean;

/**
 * 说明：列表数据bean
 */
public class CostListBean {
}
