package com.torvodor.yoop.zdbvender.business.util;

/**
 * 暂无订单 一下无数据情况提示页面帮助类
 */

public class NoReceordViewUtil{
}
