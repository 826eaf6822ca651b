/*
 * Handles the app's own message broadcast. When an intent arrives whose action is the package name
 * plus ".MSG" and it carries extras, the receiver first rebroadcasts a "RefreshView" intent with
 * the unread count for any listening screen. It then posts a system notification, but only if the
 * current hour passes the check against the user's stored message setting. That setting is looked
 * up under the key eid@userId from the current session, the same key the settings screen writes. A
 * static helper also reports whether a service with a given class name is running.
 */
package com.torvodor.yoop.zdbvender.business.message;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.util.NotificationUtils;
import com.qualenor.msg_client.message.bean.MessageInfo;
import com.qualenor.msg_client.message.sqlite.MsgSettingService;

import java.util.Date;
import java.util.List;

public class MSGReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only an intent whose action is exactly this package's name with ".MSG" appended is
        // handled; any other action is ignored.
        if (intent.getAction().equals(context.getPackageName() + ".MSG")) {

            Bundle bundle = intent.getExtras();
            // Without extras there is neither a count nor a notification payload, so nothing is
            // sent.
            if (bundle != null) {

                // 发送消息提醒刷新界面
                sendMessageBroadcast(context, bundle);
                // 设置中有消息响铃振动
                if (isRemind(context)) {
                    //显示通知
                    sendNotify(context, bundle);
                }

            }
        }
    }

    //发送通知
    private void sendNotify(Context context, Bundle bundle) {

        // The notification text comes from "msg" and the MessageInfo from a serialized "info"
        // extra; a missing key yields null here.
        String msg_title = bundle.getString("msg");
        MessageInfo info = (MessageInfo) bundle.getSerializable("info");

        NotificationUtils nu = new NotificationUtils(context,0);
        nu.sendNotification(TempletApplication.mAppName, msg_title, info);


    }

    // 指定服务是否正在运行
    public static boolean isServiceExisted(Context context, String className) {
        boolean isExisted = false;

        // Asks for every running service (Integer.MAX_VALUE as the limit) and returns true at the
        // first one whose class name matches exactly; an empty list returns false at once.
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(Integer.MAX_VALUE);

        if (!(serviceList.size() > 0)) {
            return isExisted;
        }

        for (int i = 0; i < serviceList.size(); i++) {
            ActivityManager.RunningServiceInfo serviceInfo = serviceList.get(i);
            ComponentName serviceName = serviceInfo.service;

            if (serviceName.getClassName().equals(className)) {
                isExisted = true;
                break;
            }
        }
        return isExisted;
    }

    // 当前是否在前台运行
    private boolean isRunningForeground(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Counts as foreground only when the top activity of the most recent task belongs to this
        // package and the screen is on.
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        String currentPackageName = cn.getPackageName();
        if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(context.getPackageName())
                && pm.isScreenOn()) {
            return true;
        }
        return false;
    }

    // 消息刷新列表
    private void sendMessageBroadcast(Context context, Bundle bundle) {
        Intent intent = new Intent("RefreshView");
        intent.putExtra("refreshView", "haveNewMessage");
        // The count travels as a string; Bundle.getInt gives 0 when "msgNum" is absent, so the
        // extra is then "0".
        intent.putExtra("unReadMsgCount", String.valueOf(bundle.getInt("msgNum")));
        context.sendBroadcast(intent);
    }

    // 是否震动,铃声提醒
    private boolean isRemind(Context context) {
        // Starts true, so any exception while reading the setting leaves the reminder on.
        boolean remind = true;
        try {
            // 判断当前时间是否在设置的时间段内
            MsgSettingService msService = new MsgSettingService(context);
            // Both hours come from the stored setting for eid@userId, read with two separate
            // lookups.
            int startTime = msService.findMsgSettingByUser(Session.instance().getUser().getEid() + "@" + Session.instance().getUser().getUserId()).getStartime();
            int endTime = msService.findMsgSettingByUser(Session.instance().getUser().getEid() + "@" + Session.instance().getUser().getUserId()).getEndtime();

            Date now = new Date();
            int h = now.getHours();
            // Reminds only when endTime <= h <= startTime. With start 22 and end 8, hour 12
            // reminds, while hour 23 (23 > 22) and hour 3 (8 > 3) do not.
            if (endTime > h || h > startTime) {
                remind = false;
            }
        } catch (Exception e) {
        }
        return remind;
    }

}
