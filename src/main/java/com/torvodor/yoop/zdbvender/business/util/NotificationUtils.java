/*
 * Wraps a Context to post app notifications of two kinds: push messages that open a detail screen
 * chosen by topic, and download progress notifications. On Android 8.0 and later, the constructor
 * creates one of two channels according to the type code and deletes the other one first. Builders
 * then target the matching channel id. For a push message, the sheet id is read from the message's
 * JSON data, and a tap action is attached only when the id parses and the topic is one of the
 * handled ones. The builders from the message and progress posts are kept in fields and exposed
 * through getters.
 */
package com.torvodor.yoop.zdbvender.business.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.ui.CheckDetailsActivity;
import com.torvodor.yoop.zdbvender.business.cx.replenishment.ui.ReplenishmentDetailsActivity;
import com.torvodor.yoop.zdbvender.business.ordermanagement.ManageOrderDetailsActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.deliverydocuments.SheetDetailsActivity;
import com.qualenor.msg_client.message.bean.MessageInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <推送通知帮组类>
 */
public class NotificationUtils extends ContextWrapper {

    /**
     * The channel ids below are shared by channel creation and the builders, so the two must stay
     * in step.
     */
    public static final String CHANNEL_ID_NOTIFICATION = "id_channel_notification";    //消息推送通道

    public static final String CHANNEL_ID_PROGRESS = "id_channel_progress";    //升级更新进度通道

    /**
     * Hold the builders from the most recent sendNotification(String, String, MessageInfo) and
     * sendNotificationProgress calls. sendNotification(int, ...) does not store its builder.
     */
    private Notification.Builder messageBuilder;
    private Notification.Builder progressBuilder;
    // 消息提醒通道的名字
    private static final String CHANNEL_NAME = "Default Channel";
    // 消息提醒通道的描述
    private static final String CHANNEL_DESCRIPTION = "this is default channel!";

    private NotificationManager mManager;

    /**
     * Type 0 creates the message channel and type 1 the progress channel. Other values, and
     * devices below 8.0, create nothing. Each creator deletes the other channel, so building a
     * type-1 instance removes the message channel until a type-0 instance creates it again.
     */
    public NotificationUtils(Context base, int type) {
        super(base);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            switch (type) {
                case 0:    //消息推送
                    createNotificationChannel();
                    break;
                case 1:    //升级更新进度
                    createProgressNotificationChannel();
                    break;
            }

        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        // Removes the progress channel so only the message channel remains.
        getManager().deleteNotificationChannel(CHANNEL_ID_PROGRESS);
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID_NOTIFICATION,
                CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        channel.canBypassDnd();
        channel.enableLights(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);    //锁屏界面上不显示这条通知
        channel.setLightColor(Color.RED);
        channel.canShowBadge();
        channel.enableVibration(true);
        channel.getGroup();
        channel.setBypassDnd(true);        //可设置绕过免打扰模式
        //设置震动频率
        channel.setVibrationPattern(new long[]{100, 100, 200});
        channel.shouldShowLights();
        // Android fixes a channel's sound and other settings when the channel is first created.
        // Later changes here take effect only after the channel is deleted and created again.
        channel.setSound(Uri.parse("android.resource://" + getPackageName() + "/2131230721"),
                Notification.AUDIO_ATTRIBUTES_DEFAULT);
        getManager().createNotificationChannel(channel);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createProgressNotificationChannel() {
        // Removes the message channel so only the progress channel remains.
        getManager().deleteNotificationChannel(CHANNEL_ID_NOTIFICATION);
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID_PROGRESS,
                CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        channel.canBypassDnd();
        channel.enableLights(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);    //锁屏界面上不显示这条通知
        channel.setLightColor(Color.RED);
        channel.canShowBadge();
        channel.enableVibration(false);
        channel.getGroup();
        channel.setBypassDnd(true);        //可设置绕过免打扰模式
        channel.shouldShowLights();
        // A null sound keeps repeated progress updates silent.
        channel.setSound(null, null);
        getManager().createNotificationChannel(channel);
    }

    public NotificationManager getManager() {
        if (mManager == null) {
            // Fetched on first use and cached for the life of this wrapper.
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    public void sendNotification(String title, String message, MessageInfo msg) {
        messageBuilder = getNotification(title, message, msg);
        try {
            // Uses fixed id 1, so each new message replaces the one shown before instead of
            // stacking.
            getManager().notify(1, messageBuilder.build());
        }catch(Exception e){

        }

    }

    @SuppressWarnings("deprecation")
    private Notification.Builder getNotification(String title, String message, MessageInfo msg) {
        Notification.Builder builder;
        // Before 8.0 there are no channels, so priority is set on the builder. From 8.0 on, the
        // channel's importance applies instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android 8.0 以上
            builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID_NOTIFICATION);
        } else {
            builder = new Notification.Builder(getApplicationContext());
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        builder.setContentTitle(title);
        // From 8.0 on, the channel's sound is used and this builder sound is ignored.
        builder.setContentText(message).setSmallIcon(TempletApplication.mAppIcon80)
                .setSound(Uri.parse("android.resource://" + getPackageName() + "/2131230721"))
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                        TempletApplication.mAppIcon80))
                .setAutoCancel(true);
        Intent resultIntent = null;
        // "0" means no usable sheet id. It stays "0" when msg is null or parsing fails.
        String sheetid = "0";
        // 无消息内容时只发送普通通知
        if (msg != null) {
            try {
                // getString throws JSONException when "sheet_id" is missing, and parseLong only
                // validates the value. Example: {"sheet_id":"1024"} keeps "1024", while "A1"
                // throws NumberFormatException and resets the id to "0".
                JSONObject obj = new JSONObject(msg.getMsg_data());
                sheetid = obj.getString("sheet_id");
                Long.parseLong(sheetid);
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                sheetid = "0";
            }
            // Switching on a String throws NullPointerException if the topic is null. Unknown
            // topics leave resultIntent null, so no tap action is attached.
            switch (msg.getTopic_id()) {
                case "sl.zdb.work.askorder.new":
                    resultIntent = new Intent(this, ReplenishmentDetailsActivity
                            .class);
                    // Each target gets the id as a Long under its own key: "sheetid", "sheet_id",
                    // or "sheetId" inside a Bundle.
                    resultIntent.putExtra("sheetid", Long.valueOf(sheetid));
                    break;
                case "sl.zdb.work.sendorder.assign":
                    resultIntent = new Intent(this, SheetDetailsActivity.class);
                    resultIntent.putExtra("sheet_id", Long.valueOf(sheetid));
                    break;
                case "sl.zdb.work.owork.audit":
                    resultIntent = new Intent(this, ManageOrderDetailsActivity
                            .class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("sheetId", Long.valueOf(sheetid));
                    resultIntent.putExtras(bundle);
                    break;
                case "sl.zdb.work.process.audit":
                case "sl.zdb.work.process.task":
                case "sl.zdb.work.process.submit":
                    resultIntent = new Intent(this, CheckDetailsActivity.class);
                    resultIntent.putExtra("sheet_id", Long.valueOf(sheetid));
                    break;
            }
        }

        // A tap action is attached only with both a parsed id and a handled topic. Otherwise the
        // notification shows but opens nothing when tapped.
        if (!sheetid.equals("0") && resultIntent != null) {
            // Request code 0 with FLAG_UPDATE_CURRENT means that, for the same target activity, a
            // newer notification's extras replace those in the earlier PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity
                    (this, 0, resultIntent, PendingIntent
                            .FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
        }
        return builder;
    }

    /**
     * 发送通知
     */
    public void sendNotification(int notifyId, String title, String
            message) {
        // Passing no MessageInfo means no tap action. Unlike the message overload, exceptions from
        // notify propagate to the caller.
        Notification.Builder builder = getNotification(title, message, null);
        getManager().notify(notifyId, builder.build());
    }

    /**
     * 发送进度条通知
     */
    public void sendNotificationProgress(String title, String message,
                                         int progress, PendingIntent
                                                 pendingIntent, int id) {
        progressBuilder = getNotificationProgress(title, message, progress,
                pendingIntent);
        // Reusing the same id updates one notification in place rather than posting new ones.
        getManager().notify(id, progressBuilder.build());
    }

    private Notification.Builder getNotificationProgress(String title,
                                                         String message,
                                                         int progress,
                                                         PendingIntent
                                                                 pendingIntent) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android 8.0 以上
            builder = new Notification.Builder(getApplicationContext(),
                    CHANNEL_ID_PROGRESS);
        } else {
            builder = new Notification.Builder(getApplicationContext());
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        builder.setContentTitle(title);
        builder.setContentText(message).setSmallIcon(TempletApplication.mAppIcon80)
                .setLargeIcon(BitmapFactory.decodeResource(this
                                .getResources(),
                        TempletApplication.mAppIcon180));
        // Only values strictly between 0 and 100 show a determinate bar with max 100. Any other
        // value, including 0 and 100, clears the bar and replaces the text with "下载完成". Example:
        // 40 shows 40 of 100, while 0 shows the finished text.
        if (progress > 0 && progress < 100) {
            builder.setProgress(100, progress, false);
        } else {
            builder.setProgress(0, 0, false);
            builder.setContentText("下载完成");
        }
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        // A null pendingIntent leaves the notification with no tap action.
        builder.setContentIntent(pendingIntent);
        return builder;
    }

    public Notification.Builder getMessageBuilder() {
        // Returns null until the message overload of sendNotification has run.
        return messageBuilder;
    }

    public Notification.Builder getProgressBuilder() {
        return progressBuilder;
    }


}
