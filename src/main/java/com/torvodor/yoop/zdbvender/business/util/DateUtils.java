package com.torvodor.yoop.zdbvender.business.util;

/**
 * 与 common.util.DateUtils 相同的日期工具（部分界面从此包引用）。
 */
public class DateUtils extends com.torvodor.yoop.zdbvender.common.util.DateUtils {
}
