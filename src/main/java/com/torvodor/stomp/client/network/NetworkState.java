package com.torvodor.stomp.client.network;

/**
 * 网络状态访问接口
 * 
 * 
 */
public interface NetworkState {
	/**
	 * 判断当前网络是否能使用
	 * 
	 * @return 当前网络是否可用
	 */
	public boolean isAvailable();
}
