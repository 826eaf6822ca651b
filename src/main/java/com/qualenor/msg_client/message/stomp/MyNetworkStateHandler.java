package com.qualenor.msg_client.message.stomp;

import android.content.Context;

import com.torvodor.commonutils.NetUtil;
import com.torvodor.stomp.client.network.NetworkState;

/**
 * 推送客户端的网络状态：当前有已连接的网络才可用
 */
public class MyNetworkStateHandler implements NetworkState {
    private final Context context;

    public MyNetworkStateHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean isAvailable() {
        return NetUtil.checkNetworkAvailable(context);
    }
}
