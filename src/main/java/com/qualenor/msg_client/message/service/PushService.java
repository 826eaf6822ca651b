/*
 * Keeps a STOMP client connected to a push message queue while the service runs. onCreate builds
 * the message and network handlers once; each start command reads connection parameters from its
 * intent into clientBean, then handleCommand replaces any running client with a new one, but only
 * when the network handler reports availability. setClient depends on clientBean already being
 * set. Destroying the service stops the client and kills the whole process.
 */
package com.qualenor.msg_client.message.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.StrictMode;
import android.util.Log;

import com.torvodor.stomp.client.StompClient;
import com.qualenor.msg_client.message.config.MessageConfig;
import com.qualenor.msg_client.message.stomp.MyMessageHandler;
import com.qualenor.msg_client.message.stomp.MyNetworkStateHandler;

public class PushService extends Service {
    private ClientParamBean clientBean;
    private MyMessageHandler msgHandler;// 消息处理器
    private MyNetworkStateHandler networkHandler; // 网络监听类
    protected StompClient mClient = null; // 消息客户端

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("out", "onCreate()-----推送Service启动了+++++++++++++++++++++++++++==");
        if (Build.VERSION.SDK_INT > 9) {
            // Lifts all thread-policy checks for the main thread, so blocking work done there is
            // not flagged.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        }
        msgHandler = new MyMessageHandler(this.getApplicationContext());
        networkHandler = new MyNetworkStateHandler(this.getApplicationContext());
    }

    /**
     * 
     * @Title: setClient
     * @Description: 获取StompClient 客户端
     * @return void
     */
    private void setClient() {
        mClient = new StompClient(clientBean.getHost(), clientBean.getPort(), clientBean.getLogin(), clientBean.getPasscode());
        // The queue name is prefixed with "/queue/", e.g. "orders" becomes "/queue/orders"; both
        // handlers are attached before start is called.
        mClient.addDestination("/queue/" + clientBean.getDestination()).setMessageHandler(msgHandler).setNetworkState(networkHandler);
    }

    @Override
    public void onDestroy() {
        Log.i("out", "onDestroy()");
        try {
            // With no client ever created, mClient is null and the catch skips killProcess, so
            // only super.onDestroy runs.
            mClient.stop();
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Log.i("out", "intent !=null,读取intent参数");
            MessageConfig.getTopicList(intent);
            clientBean = (ClientParamBean) intent.getSerializableExtra(MessageConfig.LINK_MSGCENTER_PARAMS);
        }
        handleCommand();
        // A restarted service gets the last intent again, so clientBean can be rebuilt; a null
        // intent keeps the earlier clientBean.
        return Service.START_REDELIVER_INTENT;// 所传入的intent将被传递到Service
    }

    protected void handleCommand() {
        if (clientBean != null) {
            Log.i("out", "clientBean!=null,开始启动mClient");
            // While the network is unavailable nothing is stopped or started.
            if (networkHandler.isAvailable()) {
                if (mClient != null) {
                    // The old client is stopped before replacement so only one stays connected.
                    mClient.stop();
                }
                setClient();
                mClient.start();
            }
        } else {
            Log.i("out", "clientBean ==null,启动mClient失败");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Topics are read, but returning null means binding gives no interface.
        MessageConfig.getTopicList(intent);
        return null;
    }

}
