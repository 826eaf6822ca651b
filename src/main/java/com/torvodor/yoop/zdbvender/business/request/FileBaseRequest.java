package com.torvodor.yoop.zdbvender.business.request;

/**
 * 文件请求基类
 */
public abstract class FileBaseRequest {

}
