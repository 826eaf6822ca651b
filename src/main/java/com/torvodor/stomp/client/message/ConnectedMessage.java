package com.torvodor.stomp.client.message;

/**
 * 说明 STOMP通信过程中，连接成功后返回的消息结构
 * 
 */

public abstract class ConnectedMessage extends Message {
}
