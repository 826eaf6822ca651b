package com.torvodor.zdb.common.remote;

/**
 * 远程请求抽象基类
 *
 */
public abstract class ASlRemoteRequest
{
}
