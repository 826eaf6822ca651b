/*
 * Acts on any broadcast it receives by checking whether the app's process named package name plus
 * ".push" is running. If it is not, it starts the service whose action is the package name plus
 * ".service.PushService". The Intent it builds carries the incoming topic-id list and client
 * parameters under the keys MessageConfig reads. If the process is already running, nothing
 * happens.
 */
package com.qualenor.msg_client.message.reciver;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.List;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!isProcessRunning(context)) {
            Log.i("out", "---------------onReceive \tisPushServiceRunning(xxxxx) startPushService---------------");
            Intent mIntent = new Intent();
            // For a package "a.b" the action becomes "a.b.service.PushService". setPackage makes
            // the Intent explicit to this app, which startService requires on Android 5.0 and
            // later.
            mIntent.setAction(context.getPackageName() + ".service.PushService");
            mIntent.setPackage(context.getPackageName());
            // Extras are copied as they are, so a missing extra arrives at the service as null.
            mIntent.putStringArrayListExtra("msg_topic_ids", intent.getStringArrayListExtra("msg_topic_ids"));
            mIntent.putExtra("link_msgcenter_params", intent.getSerializableExtra("link_msgcenter_params"));
            context.startService(mIntent);
        }
    }
    
    /** 判断推送进程（包名 + ".push"）是否已在运行 */
    private boolean isProcessRunning(Context context) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
        // The loop stops at the first process whose name matches exactly.
        for (RunningAppProcessInfo appProcess : appProcessList) {
            if ((context.getPackageName()+".push").equals(appProcess.processName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

}
