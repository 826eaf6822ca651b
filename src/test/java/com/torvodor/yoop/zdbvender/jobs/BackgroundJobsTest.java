package com.torvodor.yoop.zdbvender.jobs;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.qualenor.msg_client.message.bean.MsgSettingInfo;
import com.qualenor.msg_client.message.service.PushService;
import com.qualenor.msg_client.message.sqlite.MessageService;
import com.qualenor.msg_client.message.sqlite.MsgSettingService;
import com.torvodor.yoop.zdbvender.AppTest;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.attachment.BrowseAttachmentActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.message.MessageSettingActivity;
import com.torvodor.yoop.zdbvender.business.myclient.MyClientListActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.GuestsOrderActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.OrderGoodsChooseActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.OrderGoodsConfirmActivity;
import com.torvodor.yoop.zdbvender.business.ordermanagement.ManageOrderDetailsActivity;
import com.torvodor.yoop.zdbvender.business.personalinfo.SettingsActivity;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.common.ui.wheel.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.server.StandinServer.MESSAGE;
import static standin.server.StandinServer.str;

/** Background jobs: push messages, the message tab, uploads, location, start-up sync. */
public class BackgroundJobsTest extends AppTest {
    private static final String TITLE = "好邻居便利店下了新订单100001";

    /** The message tab of the home page, after log-in. */
    private HomePageActivty messageTab() throws Exception {
        HomePageActivty home = logIn();
        waitFor("home tabs", () -> has(home, "消息"));
        tapItem(home, "消息");
        return home;
    }

    /** The pull-down gesture on the message list; the spinner's animation, which ends in onRefresh, is not drawn here. */
    private static void pull(Activity a) throws Exception {
        SwipeRefreshLayout sr = (SwipeRefreshLayout) a.findViewById(R.id.message_sr_refreshlayout);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}})
            sr.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        assertTrue("pulled", sr.isRefreshing());
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(sr)).onRefresh();
        idle();
    }

    /** The system's part: it runs the push service that PushReceiver asked for (its own process on a device). */
    private ServiceController<PushService> startPush() throws Exception {
        Intent[] push = {null};
        waitFor("push service asked for", () -> (push[0] = shadowOf(app).getNextStartedService()) != null);
        return Robolectric.buildService(PushService.class, push[0]).create().startCommand(0, 1);
    }

    /** The message settings, from the message tab's header. */
    private ActivityController<MessageSettingActivity> messageSettings(HomePageActivty home) throws Exception {
        tapItem(home, "设置");
        Intent[] in = {null};
        waitFor("settings screen", () -> (in[0] = shadowOf(app).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(MessageSettingActivity.class, in[0]).setup();
    }

    /** The registration leads to the push service, which takes the held message over STOMP, stores, lists and notifies it. */
    @Test
    public void pushedMessageIsStoredListedAndNotified() throws Exception {
        HomePageActivty home = messageTab();
        MsgSettingInfo rule = new MsgSettingService(app).findMsgSettingByUser("8001@1001");
        rule.setStartime(23); // no quiet hours
        rule.setEndtime(0);
        new MsgSettingService(app).upgradeMsgSetting(rule);
        ServiceController<PushService> svc = startPush();
        try {
            waitFor("pushed message listed", () -> has(home, TITLE));
            waitFor("acknowledged", () -> server.first("pushmessages", "msgId", "1").has("acked"));
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            assertEquals(TITLE, shadowOf(nm).getAllNotifications().get(0).extras.getString("android.text"));
        } finally {
            svc.destroy();
        }
    }

    /** A pushed audit message without a sheet number is listed and notified; neither its notice nor its row opens a sheet. */
    @Test
    public void pushWithoutSheetIsNotified() throws Exception {
        JsonObject m = server.first("pushmessages", "msgId", "1");
        m.addProperty("topicId", "sl.zdb.work.owork.audit");
        m.addProperty("msgData", "{\"sheet_id\":\"\"}");
        HomePageActivty home = messageTab();
        MsgSettingInfo rule = new MsgSettingService(app).findMsgSettingByUser("8001@1001");
        rule.setStartime(23); // no quiet hours
        rule.setEndtime(0);
        new MsgSettingService(app).upgradeMsgSetting(rule);
        ServiceController<PushService> svc = startPush();
        try {
            waitFor("pushed message listed", () -> has(home, TITLE));
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            waitFor("notified", () -> !shadowOf(nm).getAllNotifications().isEmpty());
            assertNull(shadowOf(nm).getAllNotifications().get(0).contentIntent);
            tapItem(home, TITLE); // opens nothing, as its notice does; the message is read
            assertEquals(1, new MessageService(app).getAllMessageInfo().get(0).getStatus());
        } finally {
            svc.destroy();
        }
    }

    /** A pushed message already pulled (same msgId) is taken and acknowledged but neither stored again nor notified. */
    @Test
    public void pushOfPulledMessageIsDropped() throws Exception {
        HomePageActivty home = messageTab();
        pull(home);
        waitFor("pulled message", () -> has(home, TITLE));
        ServiceController<PushService> svc = startPush();
        try {
            waitFor("acknowledged", () -> server.first("pushmessages", "msgId", "1").has("acked"));
            idle();
            assertEquals(1, new MessageService(app).getAllMessageInfo().size());
            assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        } finally {
            svc.destroy();
        }
    }

    /** A pull on the message tab fetches the held message; tapping it opens the order it points to. */
    @Test
    public void pulledMessageOpensItsDocument() throws Exception {
        HomePageActivty home = messageTab();
        pull(home);
        waitFor("pulled message", () -> has(home, TITLE));
        tapItem(home, TITLE);
        ManageOrderDetailsActivity order = next(ManageOrderDetailsActivity.class);
        waitFor("the order, open for audit", () -> has(order, "编辑完成"));
    }

    /** Switching off "receive messages" in the settings stops the pull. */
    @Test
    public void settingOffStopsPull() throws Exception {
        HomePageActivty home = messageTab();
        ActivityController<MessageSettingActivity> set = messageSettings(home);
        tapItem(set.get(), "接收新消息");
        assertFalse(((CheckBox) set.get().findViewById(R.id.setmsg_acpmsg_icon)).isChecked());
        tapItem(set.get(), "返回");
        set.pause().stop().destroy(); // the settings are saved as the screen goes
        pull(home);
        assertEquals("暂无最新的消息", toast());
        assertFalse(server.calls.contains(MESSAGE + "mescenter/client/message/list/search"));
    }

    /** Quiet hours set in the settings (0:00 to 23:00 next day) hold back the notice of a pushed message; it is still listed. */
    @Test
    public void quietHoursHoldBackNotice() throws Exception {
        HomePageActivty home = messageTab();
        ActivityController<MessageSettingActivity> set = messageSettings(home);
        tapItem(set.get(), "免打扰时段");
        android.view.View d = dialog();
        for (int[] w : new int[][]{{R.id.wheel_start_time, 0}, {R.id.wheel_end_time, 23}}) { // turn the wheel, let go
            WheelView wheel = (WheelView) d.findViewById(w[0]);
            wheel.setCurrentItem(w[1]);
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        click(d.findViewById(R.id.ok));
        assertEquals("23:00", ((TextView) set.get().findViewById(R.id.act_setmsg_end_time)).getText().toString());
        set.pause().stop().destroy();
        ServiceController<PushService> svc = startPush();
        try {
            waitFor("pushed message listed", () -> has(home, TITLE));
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        } finally {
            svc.destroy();
        }
    }

    /** The settings screen, from the Mine tab. */
    private SettingsActivity settings() throws Exception {
        HomePageActivty home = logIn();
        waitFor("home tabs", () -> has(home, "我的"));
        tapItem(home, "我的");
        tapItem(home, "设置");
        return next(SettingsActivity.class);
    }

    /** "report position" on reports the device's place at once and every five minutes; off stops it. */
    @Test
    public void locationReportedWhileSwitchedOn() throws Exception {
        LocationClient.setDeviceLocation(30.281, 120.131, "杭州市西湖区文一路12号");
        SettingsActivity set = settings();
        tapItem(set, "上报位置");
        BooleanSupplier[] reports = new BooleanSupplier[3];
        for (int n = 1; n < 3; n++) {
            int want = n;
            reports[n] = () -> server.find("locations", "staffid", "1001", "locataddr", "杭州市西湖区文一路12号").size() == want;
        }
        waitFor("first report", reports[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        waitFor("second report", reports[2]);
        tapItem(set, "上报位置");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(reports[2].getAsBoolean());
    }

    /** A fix that fails (no signal, no network or no permission) is no place: with "report position" on, none goes up for it. */
    @Test
    public void failedFixNotReported() throws Exception {
        LocationClient.failDeviceLocation(BDLocation.TypeCriteriaException);
        try {
            SettingsActivity set = settings();
            tapItem(set, "上报位置");
            FinanceJobsTest.lateAnswers();
            assertTrue(server.find("locations", "staffid", "1001").toString(), server.find("locations", "staffid", "1001").isEmpty());
            tapItem(set, "上报位置");
        } finally {
            LocationClient.setDeviceLocation(0, 0, null);
        }
    }

    /** The home page fetches the print template; a switched setting is logged and the log goes up at the next start. */
    @Test
    public void startUpConfigAndUsageLog() throws Exception {
        SettingsActivity set = settings();
        waitFor("print template", () -> Session.instance().getUser().getPrintConfigBean() != null
                && "谢谢惠顾".equals(Session.instance().getUser().getPrintConfigBean().getMarked()));
        tapItem(set, "允许修改价格");
        assertTrue(server.find("statistics").isEmpty());
        logIn();
        waitFor("usage log", () -> !server.find("statistics").isEmpty());
        assertTrue(server.find("statistics").get(0).toString().contains("vender.settingpricechange"));
    }

    /** 代客订货 from a customer's menu up to its confirm screen: 2 cases of water, a photo taken through 附件. */
    private OrderGoodsConfirmActivity orderWithPhoto(StoreMenuActivity menu) throws Exception {
        tapItem(menu, "代客订货");
        GuestsOrderActivity g = next(GuestsOrderActivity.class);
        waitFor("stock", () -> has(g, "配货仓"));
        tapItem(g, "下一步");
        OrderGoodsChooseActivity choose = next(OrderGoodsChooseActivity.class);
        waitFor("goods", () -> has(choose, "矿泉水550ml"));
        tapItem(choose, "矿泉水550ml");
        waitFor("quantity dialog", AppTest::dialogShown);
        ((TextView) dialog().findViewById(R.id.et_goods_pack_amount)).setText("2");
        tapItem(dialog(), "确定");
        tapItem(choose, "下一步");
        OrderGoodsConfirmActivity confirm = next(OrderGoodsConfirmActivity.class);
        waitFor("total", () -> has(confirm, "48.00"));
        tapItem(confirm, "附件");
        BrowseAttachmentActivity att = next(BrowseAttachmentActivity.class);
        click(att.findViewById(R.id.browse_attachment_tv_photograph));
        camera(att);
        att.finish();
        return confirm;
    }

    /** A photo attached to a new order goes up in the background: the file server keeps it, the order's attachment names it. */
    @Test
    public void orderPhotoUploadedInBackground() throws Exception {
        LocationClient.setDeviceLocation(30.281, 120.131, "杭州市西湖区文一路12号");
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        HomePageActivty home = logIn();
        waitFor("location fix", () -> { // the tile opens the list once the position is known
            if (has(home, "我的客户")) tapItem(home, "我的客户");
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        MyClientListActivity list = next(MyClientListActivity.class);
        waitFor("customer", () -> has(list, "好邻居便利店"));
        tapItem(list, "好邻居便利店");
        StoreMenuActivity menu = next(StoreMenuActivity.class);
        waitFor("menu", () -> has(menu, "代客订货"));
        OrderGoodsConfirmActivity confirm = orderWithPhoto(menu);
        tapItem(confirm, "提交");
        waitFor("order", () -> server.find("orders", "source", "1").size() == 2 && String.valueOf(toast()).contains("订单提交成功")); // the answer reached the screen, which then starts the upload
        runUploads();
        waitFor("attachment", () -> !server.find("attachments").isEmpty());
        JsonObject a = server.find("attachments").get(0);
        assertEquals("sale", str(a, "bustype"));
        assertEquals(str(server.find("orders", "source", "1").get(1), "sheetid"), str(a, "busnumber"));
        assertEquals(1, server.find("files", "storageName", str(a, "url")).size());
    }

    /** An order photo still waiting to go up keeps its order over an app update: 待处理图片 lists it under the order. */
    @Test
    public void pendingOrderPhotoKeepsItsOrderOverAnUpdate() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        StoreMenuActivity menu = customerMenu("好邻居便利店");
        OrderGoodsConfirmActivity confirm = orderWithPhoto(menu);
        tapItem(confirm, "提交");
        waitFor("order", () -> server.find("orders", "source", "1").size() == 2 && String.valueOf(toast()).contains("订单提交成功"));
        String sheet = str(server.find("orders", "source", "1").get(1), "sheetid");
        // the app is updated before the upload runs: the database is opened as the previous version (23) left it
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                app.getDatabasePath("vender_bussiness.db").getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE);
        db.setVersion(23);
        db.close();
        tapItem(menu, "待处理图片");
        Activity pending = next(com.torvodor.yoop.zdbvender.business.pendingphotos.PendingPhotosActivity.class);
        waitFor("the order's photo", () -> texts(pending).contains("订单：" + sheet));
    }

    /** The system's part: the update service fetches the package into the app's own files and hands it to the installer through the file provider. */
    @Test
    public void updatePackageKeptInAppFiles() throws Exception {
        clearFileProviderCache();
        Intent update = new Intent(app, com.torvodor.yoop.zdbvender.service.impl.UpdateService.class)
                .putExtra("app_url", server.url() + "appupdate/download?filename=sales-5.4.0.apk&packId=540");
        Robolectric.buildService(com.torvodor.yoop.zdbvender.service.impl.UpdateService.class, update).create().startCommand(0, 1);
        Intent[] install = {null};
        waitFor("installer", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("content://com.torvodor.yoop.zdbvender.fileprovider/files/zdp.apk", String.valueOf(install[0].getData()));
        assertEquals("PK-sales-5.4.0", new String(java.nio.file.Files.readAllBytes(new java.io.File(app.getFilesDir(), "zdp.apk").toPath()), "UTF-8"));
    }
}
