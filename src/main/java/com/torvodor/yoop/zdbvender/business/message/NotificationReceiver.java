/*
 * Handles a broadcast whose extras carry a MessageInfo under "info" and decides where it should
 * lead. If one of the running tasks belongs to this package and the session user's eid is not -1,
 * it opens a detail screen chosen by the message topic, then marks the message read. If the eid is
 * -1, it opens the login screen instead. If no task is found, it relaunches the app and passes the
 * message along inside the launch intent. A broadcast without extras does nothing.
 */
package com.torvodor.yoop.zdbvender.business.message;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.zdbvender.business.login.LoginActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.ordermanagement.ManageOrderDetailsActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.deliverydocuments.SheetDetailsActivity;
import com.qualenor.msg_client.message.bean.CreateCooprateMessageDataDto;
import com.qualenor.msg_client.message.bean.MessageInfo;
import com.qualenor.msg_client.message.bean.OrderMessageDataDto;
import com.qualenor.msg_client.message.sqlite.MessageService;

import java.lang.reflect.Type;
import java.util.List;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // info can be null when the extra is absent; gotoActivity checks for that, while the
            // login and relaunch paths pass it on unchecked.
            MessageInfo info = (MessageInfo) bundle.getSerializable("info");


            // 判断app进程是否存活
            if (isAppRunning(context)) {
                // 用户未登录--->进入登录页面
                if (Session.instance().getUser().getEid() == -1) {
                    Intent i = new Intent(context, LoginActivity.class);
                    // Android requires this flag when an activity is started from a non-Activity
                    // context such as a receiver's.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }else {
                    // App正在运行--->进入详情页面
                    gotoActivity(info, context);
                }
            } else {
                // App未运行--->重新启动App，并携带消息数据
                reLogin(context, info);
            }
        }
    }

    /**
     * 判断app进程是否存活
     *
     * @param context
     * @return
     */
    public boolean isAppRunning(Context context) {
        // Scans up to 100 running tasks and stops at the first match; false means no task
        // qualified.
        boolean isAppRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo info : list) {
            // Both the top and the base activity must come from this package, so a task that
            // merely has one of our screens on top does not count.
            if (info.topActivity.getPackageName().equals(context.getPackageName()) && info.baseActivity.getPackageName().equals(context.getPackageName())) {
                isAppRunning = true;
                break;
            }
        }
        return isAppRunning;
    }

    /**
     * 根据消息主题跳转到对应的详情页面，并标记消息已读
     *
     * @param info
     * @param context
     */
    private void gotoActivity(MessageInfo info, Context context) {
        // With a null message there is neither navigation nor read-marking.
        if (info != null) {
            String msg_data = info.getMsg_data();
            MessageService mMessageService = new MessageService(context);
            Gson gson = new Gson();
            // Topics are matched by substring. Any of these six order topics leads to a detail
            // screen: "sendorder.assign" goes to delivery details and the other five go to order
            // details.
            if (info.getTopic_id().contains("sl.zdb.work.owork.audit") || info.getTopic_id().contains("sl.zdb.work.owork.send") || info.getTopic_id().contains("sl.zdb.work.owork.fetch")
                    || info.getTopic_id().contains("sl.zdb.work.owork.agenteid") || info.getTopic_id().contains("sl.zdb.work.owork.creat")
                    || info.getTopic_id().contains("sl.zdb.work.sendorder.assign")) {
                // For a non-generic class this TypeToken gives the same Type as
                // OrderMessageDataDto.class.
                Type type = new TypeToken<OrderMessageDataDto>() {
                }.getType();
                OrderMessageDataDto orderMessageDataDto = gson.fromJson(msg_data, type);
                //sheet_id:单据编号
                if (info.getTopic_id().contains("sl.zdb.work.sendorder.assign")) {
                    gotoDeliveryDetails(context, orderMessageDataDto.getSheet_id());
                } else {
                    gotoOrderDetails(context, orderMessageDataDto.getSheet_id());
                }

            } else if (info.getTopic_id().contains("sl.zdb.work.coorg.creat")) { //合作商订单创建
                Type type = new TypeToken<CreateCooprateMessageDataDto>() {
                }.getType();

            } else if (info.getTopic_id().contains("sl.zdb.notice")) {//公告

            } else if (info.getTopic_id().contains("sl.zdb.sys")) {  //系统消息

            }

            // Runs for every non-null message, whichever topic branch matched, and uses the object
            // id; the result is only logged.
            boolean markedRead = mMessageService.singleMessageInfoMarkRead(info.getObject_id());
            Log.d("NotificationReceiver", "singleMessageInfoMarkRead:" + String.valueOf(markedRead));

            // The unread count for the message's user is only logged here.
            int mUnReadMessage = mMessageService.getUnreadMessageInfoCount(info.getmUser());
            Log.d("NotificationReceiver", "mUnReadMessage:" + String.valueOf(mUnReadMessage));

        }
    }

    /**
     * 标记未读消息总数
     *
     * @param context
     * @param unReadMessage
     */
    private void markerUnreadMessageCount(Context context, int unReadMessage) {
        // Broadcasts the action "RefreshView" with the count as a String extra under
        // "unReadMsgCount", so receivers must parse it back to a number.
        Intent intent = new Intent("RefreshView");
        intent.putExtra("unReadMsgCount", String.valueOf(unReadMessage));
        context.sendBroadcast(intent);
    }

    /**
     * 跳转到订单详情界面
     *
     * @param context
     * @param sheetId
     */
    private void gotoOrderDetails(Context context, long sheetId) {
        Intent intent = new Intent(context, ManageOrderDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The long is boxed to a Long under "sheetId"; the detail screen has to read this exact
        // key.
        bundle.putSerializable("sheetId", sheetId);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到单据详情主页面
     *
     * @param context
     * @param sheet_id
     */
    private void gotoDeliveryDetails(Context context, long sheet_id) {
        Intent intent = new Intent(context, SheetDetailsActivity.class);
        // Uses the key "sheet_id", which differs from the "sheetId" key used for order details.
        intent.putExtra("sheet_id", sheet_id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * 重新启动App，并携带消息数据
     *
     * @param context
     * @param info
     */
    private void reLogin(Context context, MessageInfo info) {
        // The package name is fixed here, so the relaunch only works while it matches this app's
        // package.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.torvodor.yoop.zdbvender");
        // The two flags share no bits, so adding them gives the same value as a bitwise OR.
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED + Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // The message is nested two levels deep: under "key_message" inside a Bundle that is
        // stored as "key_launchBundle", and the launched screen must unwrap both.
        bundle.putSerializable("key_message", info);
        intent.putExtra("key_launchBundle", bundle);
        Log.d("NotificationReceiver", "send message");
        context.startActivity(intent);
    }
}
