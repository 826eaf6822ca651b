package com.torvodor.zdb.common.remote;

/**
 * 远程通信结果抽象基类
 */
public abstract class ASlRemoteResponse
{
}
