package com.torvodor.yoop.zdbvender.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.torvodor.yoop.zdbvender.AppTest;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.addcustomer.AddBusinessDistrictActivity;
import com.torvodor.yoop.zdbvender.business.addcustomer.AddCustomerActivity;
import com.torvodor.yoop.zdbvender.business.addcustomer.AddCustomerSuccessActivity;
import com.torvodor.yoop.zdbvender.business.addcustomer.CommonDataActivity;
import com.torvodor.yoop.zdbvender.business.addcustomer.ImproveInfoActivity;
import com.torvodor.yoop.zdbvender.business.addcustomer.ImproveInfoBindActivity;
import com.torvodor.yoop.zdbvender.business.addcustomer.PhoneVerificationActivity;
import com.torvodor.yoop.zdbvender.business.nearbusn.NearBusinessListActivity;
import com.torvodor.yoop.zdbvender.business.nearbusn.NearBusinessMapActivity;
import com.torvodor.yoop.zdbvender.business.nearbusn.NearBusinessStoreMenuActivity;
import com.torvodor.yoop.zdbvender.business.store.CustomerCardActivity;
import com.torvodor.yoop.zdbvender.business.store.CustomerMapActivity;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.business.store.StroeErrorCorrectionActivity;
import com.torvodor.yoop.zdbvender.business.store.StroeMarkActivity;
import com.torvodor.yoop.zdbvender.business.pendingphotos.PendingPhotosActivity;
import com.torvodor.yoop.zdbvender.business.plan.PlanListActivity;
import com.torvodor.yoop.zdbvender.business.reportstork.ui.ReportStockActivity;
import com.torvodor.yoop.zdbvender.business.store.ui.SignInActivity;
import com.torvodor.yoop.zdbvender.business.store.ui.StoreTakeActivity;
import com.torvodor.yoop.zdbvender.business.task.TaskListActivity;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.server.StandinServer.str;

/** Customer and visit jobs through the real screens against the stand-in server. */
public class CustomerJobsTest extends AppTest {
    @Before
    public void standInHangzhou() {
        LocationClient.setDeviceLocation(30.281, 120.131, "杭州市西湖区文一路12号");
    }

    /** Home tile 我的客户 lists the customers nearest first; a row opens its customer menu; the filter words stand side by side, and a chosen price group narrows the list to its customers. */
    @Test
    public void myCustomersOpenCustomerMenu() throws Exception {
        HomePageActivty home = home();
        waitFor("location fix", () -> {
            tapItem(home, "我的客户");
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Activity list = next(com.torvodor.yoop.zdbvender.business.myclient.MyClientListActivity.class);
        waitFor("customers", () -> has(list, "好邻居便利店"));
        tapItem(list, "好邻居便利店");
        StoreMenuActivity menu = next(StoreMenuActivity.class);
        waitFor("store info", () -> server.calls.contains("zdbpssvender-mobile/general/query/info/loadshopinfo"));
        assertTrue(texts(menu).containsAll(java.util.Arrays.asList("好邻居便利店", "签到", "客户信息", "客户名片")));

        View priceGroup = findText(list.getWindow().getDecorView(), "价格组");
        reachable(priceGroup); // beside 全部, no swipe
        click((View) priceGroup.getParent());
        assertTrue(popup() != null && popup().isShown());
        waitFor("price groups", () -> findText(popup(), "零售价组") != null);
        tapItem(popup(), "零售价组");
        waitFor("the group's customers", () -> texts(list).contains("我的客户(1)") && has(list, "惠民超市") && !has(list, "好邻居便利店"));
    }

    /** A customer's menu left while it still loads (Home, then the system reclaims it): the late answers don't reach the closed screen, which asks for nothing more. */
    @Test
    public void customerMenuReclaimedWhileLoading() throws Exception {
        StoreMenuActivity menu = menuOnSlowNetwork("好邻居便利店");
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(menu);
        system.callActivityOnStop(menu);
        system.callActivityOnDestroy(menu);
        FinanceJobsTest.lateAnswers(); // the count's answer comes after the screen is gone
        org.junit.Assert.assertFalse(server.calls.contains(standin.server.StandinServer.VENDER + "general/query/info/loadshopinfo"));
    }

    /** The menu shows before the customer's shop info has come (the sign-in state's answer ends the wait): 费用管理 opens the store's fees, and "+" a new fee. */
    @Test
    public void customerMenuFeesBeforeShopInfo() throws Exception {
        StoreMenuActivity menu = menuOnSlowNetwork("好邻居便利店");
        waitFor("menu shown", () -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && d instanceof com.torvodor.yoop.zdbvender.common.dialog.TempletProgressDialog));
        org.junit.Assert.assertFalse(server.calls.contains(standin.server.StandinServer.VENDER + "general/query/info/loadshopinfo"));
        tapItem(menu, "费用管理");
        Activity fees = next(com.torvodor.yoop.zdbvender.business.chargeapply.ui.ChargeListActivity.class);
        click(((NewHeader) fees.findViewById(R.id.header_charge_list)).getImgRight());
        next(com.torvodor.yoop.zdbvender.business.chargeapply.ui.ChargeApplyActivity.class);
    }

    /** A mobile no customer has leads to the add form, which refuses an unmarked store, then adds it. */
    @Test
    public void addCustomerByMobile() throws Exception {
        tapItem(home(), "新增客户");
        PhoneVerificationActivity phone = next(PhoneVerificationActivity.class);
        ((TextView) phone.findViewById(R.id.customer_edittext_managerMobile)).setText("13912345678");
        tapItem(phone, "下一步");
        AddCustomerActivity add = next(AddCustomerActivity.class);
        waitFor("default area", () -> texts(add).contains("浙江省杭州市西湖区"));
        ((TextView) add.findViewById(R.id.add_customer_info_edt_name)).setText("新开便利店");
        ((TextView) add.findViewById(R.id.add_customer_info_edt_contact)).setText("郑老板");
        ((TextView) add.findViewById(R.id.add_customer_info_edt_address)).setText("文一路30号");
        tapItem(add, "提交");
        assertEquals("请标记门店位置!", toast());

        tapItem(add, "点击标记");
        StroeMarkActivity mark = next(StroeMarkActivity.class);
        waitFor("marked address", () -> {
            tapItem(mark, "确定");
            return mark.isFinishing();
        });
        returnResult(add, mark);
        tapItem(add, "提交");
        waitFor("new customer", () -> server.first("customers", "custname", "新开便利店") != null);
        JsonObject c = server.first("customers", "custname", "新开便利店");
        assertEquals("13912345678", str(c, "telephone"));
        assertEquals("330106", str(c, "arearid"));
        waitFor("completion dialog", AppTest::dialogShown);
    }

    /** After one number's customer was picked and opened, 确定 on the next number's result opens that result. */
    @Test
    public void mobileLookupConfirmsNewResult() throws Exception {
        tapItem(home(), "新增客户");
        PhoneVerificationActivity phone = next(PhoneVerificationActivity.class);
        TextView mobile = (TextView) phone.findViewById(R.id.customer_edittext_managerMobile);
        mobile.setText("13900000001");
        tapItem(phone, "下一步");
        waitFor("first result", () -> has(phone, "好邻居便利店"));
        tapItem(phone, "好邻居便利店");
        tapItem(phone, "确定");
        next(StroeErrorCorrectionActivity.class).finish();
        mobile.setText("13900000002");
        tapItem(phone, "下一步");
        waitFor("second result", () -> has(phone, "惠民超市") && !has(phone, "好邻居便利店"));
        tapItem(phone, "确定");
        assertEquals(3002, next(StroeErrorCorrectionActivity.class).getIntent().getLongExtra("storeId", -1));
    }

    /** 客户信息 loads the store; a too short address is refused, a corrected contact and a name typed before a chooser are kept. */
    @Test
    public void correctStoreInfo() throws Exception {
        tapItem(customerMenu("好邻居便利店"), "客户信息");
        StroeErrorCorrectionActivity info = next(StroeErrorCorrectionActivity.class);
        TextView address = (TextView) info.findViewById(R.id.customerinfo_edittext_address);
        waitFor("store info", () -> "杭州市西湖区文一路10号".equals(address.getText().toString()));
        ((TextView) info.findViewById(R.id.customerinfo_edittext_storeName)).setText("好邻居超市");
        tapItem(info, "批发价组");
        CommonDataActivity groups = next(CommonDataActivity.class);
        waitFor("price groups", () -> has(groups, "零售价组"));
        tapItem(groups, "零售价组");
        returnResult(info, groups);
        address.setText("文一路");
        tapItem(info, "提交");
        assertEquals("详细地址长度不能小于5位！", toast());
        assertTrue(!server.calls.contains("zdbpssvender-mobile/general/submit/info/shop"));

        address.setText("杭州市西湖区文一路12号");
        ((TextView) info.findViewById(R.id.customerinfo_edittext_contact)).setText("赵小二");
        tapItem(info, "提交");
        waitFor("saved", info::isFinishing);
        JsonObject c = server.first("customers", "custid", "3001");
        assertEquals("赵小二", str(c, "contact"));
        assertEquals("杭州市西湖区文一路12号", str(c, "custaddress"));
        assertEquals("好邻居超市", str(c, "custname"));
        assertEquals("2", str(c, "groupid"));
    }

    /** The menu tip binds an unbound customer: sms code (wrong one refused), completed info, platform member made. */
    @Test
    public void improveInfoAndBindToPlatform() throws Exception {
        StoreMenuActivity menu = customerMenu("好邻居便利店");
        tapItem(menu, "点击完善信息");
        ImproveInfoBindActivity bind = next(ImproveInfoBindActivity.class);
        ((TextView) bind.findViewById(R.id.improve_bind_edt_managermobile)).setText("13900000001");
        tapItem(bind, "获取验证码");
        waitFor("sms code", () -> server.first("smscodes", "mobile", "13900000001") != null);
        TextView code = (TextView) bind.findViewById(R.id.improve_bind_edt_code);
        code.setText("000000".equals(str(server.first("smscodes"), "smscode")) ? "111111" : "000000");
        tapItem(bind, "下一步");
        waitFor("refusal", () -> "验证码错误，请确认输入正确的验证码！".equals(toast()));

        code.setText(str(server.first("smscodes", "mobile", "13900000001"), "smscode"));
        tapItem(bind, "下一步");
        ImproveInfoActivity improve = next(ImproveInfoActivity.class);
        waitFor("store info", () -> "好邻居便利店".equals(((TextView) improve.findViewById(R.id.improve_info_edt_name)).getText().toString()));
        tapItem(improve, "提交");
        waitFor("platform member", () -> str(server.first("customers", "custid", "3001"), "custeid") != null);
        JsonObject p = server.first("platformshops", "custeid", str(server.first("customers", "custid", "3001"), "custeid"));
        assertEquals("13900000001", str(p, "managermobile"));
    }

    /** A store with no marked position, its optional contact mobile left empty, is not bound until its position is marked. */
    @Test
    public void improveInfoWithoutMobileAsksForPosition() throws Exception {
        StoreMenuActivity menu = customerMenu("好邻居便利店");
        JsonObject c = server.first("customers", "custid", "3001");
        c.remove("longitude");
        c.remove("latitude");
        tapItem(menu, "点击完善信息");
        ImproveInfoBindActivity bind = next(ImproveInfoBindActivity.class);
        ((TextView) bind.findViewById(R.id.improve_bind_edt_managermobile)).setText("13900000001");
        tapItem(bind, "获取验证码");
        waitFor("sms code", () -> server.first("smscodes", "mobile", "13900000001") != null);
        ((TextView) bind.findViewById(R.id.improve_bind_edt_code)).setText(str(server.first("smscodes", "mobile", "13900000001"), "smscode"));
        tapItem(bind, "下一步");
        ImproveInfoActivity improve = next(ImproveInfoActivity.class);
        TextView mobile = (TextView) improve.findViewById(R.id.improve_info_edt_contactmobile);
        waitFor("store info", () -> "13900000001".equals(mobile.getText().toString()));
        mobile.setText("");
        tapItem(improve, "提交");
        assertEquals("请标记门店位置!", toast());
        idle();
        assertTrue(server.find("platformshops", "managermobile", "13900000001").isEmpty());
    }

    /** 加入商圈 of a bound customer: nothing chosen is refused, the chosen district gets a pending application. */
    @Test
    public void joinBusinessDistrict() throws Exception {
        server.first("customers", "custid", "3001").addProperty("custeid", 8101);
        tapItem(customerMenu("8101/好邻居便利店"), "加入商圈");
        AddBusinessDistrictActivity districts = next(AddBusinessDistrictActivity.class);
        waitFor("districts", () -> texts(districts).contains("文三路商圈"));
        tapItem(districts, "确定加入");
        assertEquals("请先选择需要加入的商圈", toast());

        tapItem(districts, "文三路商圈");
        tapItem(districts, "确定加入");
        waitFor("application", () -> server.first("bdjoins", "custeid", "8101", "mgid", "61") != null);
        assertEquals("2", str(server.first("bdjoins", "mgid", "61"), "joinflag"));
        assertNull(server.first("bdjoins", "mgid", "62"));
    }

    /** 附近商机 lists platform shops and own customers nearest first, shows them on the map; a platform shop opens its menu. */
    @Test
    public void nearbyShops() throws Exception {
        LocationClient.setDeviceLocation(30.2855, 120.1395, "杭州市西湖区文二路10号");
        tapItem(home(), "附近商机");
        NearBusinessListActivity list = next(NearBusinessListActivity.class);
        waitFor("shops", () -> texts(list).contains("8101/万家福超市"));
        tapItem(list, "地图");
        NearBusinessMapActivity map = next(NearBusinessMapActivity.class);
        assertEquals(3, ((java.util.List<?>) map.getIntent().getSerializableExtra("list_shopinfobean")).size());
        tapItem(list, "8101/万家福超市");
        NearBusinessStoreMenuActivity menu = next(NearBusinessStoreMenuActivity.class);
        assertTrue(texts(menu).contains("新增客户"));
    }

    /** A scanned platform code (type 1) opens the add form filled from the platform shop; submitting takes it on; 加入商圈 follows. */
    @Test
    public void scanToCooperate() throws Exception {
        HomePageActivty home = home();
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        tapItem(home, "扫码合作");
        scan(home, "8101_2");
        assertEquals("请扫描客户购销版二维码建立合作", toast());
        tapItem(home, "扫码合作");
        scan(home, "8101_1");
        AddCustomerActivity add = next(AddCustomerActivity.class);
        waitFor("platform shop", () -> "万家福超市".equals(((TextView) add.findViewById(R.id.add_customer_info_edt_name)).getText().toString()));
        tapItem(add, "提交");
        tapItem(next(AddCustomerSuccessActivity.class), "加入商圈");
        next(AddBusinessDistrictActivity.class);
        JsonObject c = server.first("customers", "custeid", "8101");
        assertEquals("万家福超市", str(c, "custname"));
    }

    /** 客户名片 shows the customer's card from the server; 客户地图 shows the store. */
    @Test
    public void customerCardAndMap() throws Exception {
        StoreMenuActivity menu = customerMenu("好邻居便利店");
        tapItem(menu, "客户名片");
        CustomerCardActivity card = next(CustomerCardActivity.class);
        waitFor("card", () -> texts(card).contains("联系人：赵老板"));
        assertTrue(texts(card).contains("客户内码：C3001"));
        assertTrue(texts(card).toString(), texts(card).containsAll(java.util.Arrays.asList("信用额度 : ¥5000.00", "应收账款 : ¥300.00")));
        tapItem(menu, "客户地图");
        CustomerMapActivity map = next(CustomerMapActivity.class);
        assertTrue(texts(map).contains("好邻居便利店"));
        server.first("custaccounts", "custid", "3001").addProperty("showcredit", 0); // an account without credit: the card hides it
        tapItem(menu, "客户名片");
        CustomerCardActivity again = next(CustomerCardActivity.class);
        waitFor("card without credit", () -> texts(again).contains("联系人：赵老板") && !has(again, "信用额度"));
    }

    /** 今日任务 lists the stores of today's route with the day's counts, and the running sales plans with what was sold towards them. */
    @Test
    public void todaysRouteTasks() throws Exception {
        HomePageActivty home = home();
        waitFor("location fix", () -> {
            tapItem(home, "今日任务");
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        TaskListActivity tasks = next(TaskListActivity.class);
        waitFor("route stores", () -> texts(tasks).contains("好邻居便利店"));
        assertTrue(texts(tasks).contains("已拜访:0"));
        assertTrue(server.calls.contains("zdbpssvender-mobile/salesplan/currenttask/list/query"));
        tapItem(tasks, "销售任务");
        waitFor("sales task", () -> texts(tasks).contains("总达标率 : 2.0%")); // the seeded outbound sales: 2 of the 100 packs asked of 张业务
    }

    /** 拜访计划 opens by class name and shows the route and stores planned for the chosen day. */
    @Test
    public void weeklyVisitPlan() throws Exception {
        HomePageActivty home = home();
        waitFor("location fix", () -> {
            tapItem(home, "拜访计划");
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        PlanListActivity plan = next(PlanListActivity.class);
        String route = java.time.LocalDate.now().plusDays(1).getDayOfWeek().getValue() % 2 == 1 ? "西湖线" : "拱墅线";
        waitFor("plan", () -> texts(plan).toString().contains(route));
        assertTrue(texts(plan).contains("好邻居便利店"));
    }

    /** 签到 refuses a sign-out before signing in, then signs in at the device position. */
    @Test
    public void signInAtCustomer() throws Exception {
        SignInActivity sign = signIn("好邻居便利店");
        tapItem(sign, "签出");
        waitFor("refusal", () -> "请先签到".equals(toast()));

        tapItem(sign, "签到");
        TextView signed = (TextView) sign.findViewById(R.id.tv_signed_msg);
        waitFor("signed", () -> signed.getText().toString().endsWith("  杭州市西湖区文一路12号"));
        JsonObject g = server.first("signs", "custid", "3001");
        assertTrue(g.get("visitdistance").getAsDouble() < 200);
    }

    /** 巡店拍照 keeps a taken photo locally and uploads file and visit record on request; the photo's label follows the upload. */
    @Test
    public void storeInspectionPhoto() throws Exception {
        tapItem(customerMenu("好邻居便利店"), "巡店拍照");
        StoreTakeActivity take = next(StoreTakeActivity.class);
        takePhoto(take);
        tapItem(take, "上传");
        assertTrue(texts(take).contains("准备上传"));
        runUploads();
        waitFor("uploaded", () -> server.first("visitphotos", "custid", "3001") != null);
        assertEquals(1, server.find("files").size());
        org.junit.Assert.assertFalse(texts(take).contains("准备上传")); // the screen follows the upload without being reopened
    }

    /** The system drops 巡店拍照 while the camera is in front; the photo taken lands on the recreated screen. */
    @Test
    public void storePhotoAfterRecreation() throws Exception {
        org.robolectric.Robolectric.setupContentProvider(MediaScanner.class, android.provider.MediaStore.AUTHORITY);
        tapItem(customerMenu("好邻居便利店"), "巡店拍照");
        StoreTakeActivity take = next(StoreTakeActivity.class);
        fingerTap(((AdapterView<?>) take.findViewById(R.id.fx_act_picture_grid)).getChildAt(0));
        android.os.Bundle state = new android.os.Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(take, state);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(take);
        StoreTakeActivity again = org.robolectric.Robolectric.buildActivity(StoreTakeActivity.class, take.getIntent()).setup(state).get();
        camera(again); // the camera's picture comes back to the new screen
        waitFor("photo", () -> texts(again).contains("准备上传"));
    }

    /** 待处理照片 lists a photo not yet uploaded and retries it; the list empties once it is uploaded. */
    @Test
    public void retryPendingPhotos() throws Exception {
        StoreMenuActivity menu = customerMenu("好邻居便利店");
        tapItem(menu, "巡店拍照");
        StoreTakeActivity take = next(StoreTakeActivity.class);
        takePhoto(take);
        idle();
        takePhoto(take);
        take.finish();
        tapItem(menu, "待处理图片");
        PendingPhotosActivity pending = next(PendingPhotosActivity.class);
        waitFor("pending photo", () -> texts(pending).contains("好邻居便利店"));
        click(pending.findViewById(R.id.rl_take_type_wrap)); // the store's row: its 拍照类型 holds for both photos
        waitFor("types", () -> popup() != null && findText(popup(), "门头照片") != null);
        tapItem(popup(), "门头照片");
        tapItem(pending, "上传");
        runUploads();
        waitFor("uploaded", () -> server.find("visitphotos", "custid", "3001").size() == 2);
        for (com.google.gson.JsonObject p : server.find("visitphotos", "custid", "3001")) assertEquals("2", str(p, "phototype"));
        assertTrue(texts(pending).contains("暂无待处理图片"));
        org.junit.Assert.assertFalse(texts(pending).contains("好邻居便利店")); // emptied without the screen being reopened
    }

    /** 报库存 refuses an empty report, then files the entered shelf stock of a good. */
    @Test
    public void reportShelfStock() throws Exception {
        tapItem(customerMenu("好邻居便利店"), "报库存");
        ReportStockActivity report = next(ReportStockActivity.class);
        android.widget.ListView goods = ((com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView)
                report.findViewById(R.id.reportstock_listview_goods)).getRefreshableView();
        waitFor("goods", () -> goods.getChildCount() > goods.getHeaderViewsCount());
        tapItem(report, "提交");
        assertEquals("没有报库存的商品！", toast());

        View row = goods.getChildAt(goods.getHeaderViewsCount());
        tapItem(report, ((TextView) row.findViewById(R.id.item_reportstock_text_goodsname)).getText().toString());
        View input = dialog();
        ((TextView) input.findViewById(R.id.et_goods_stock_pack_amount)).setText("3");
        tapItem(input, "确定");
        tapItem(report, "提交");
        waitFor("report", () -> server.first("stockreports", "custid", "3001") != null);
        JsonObject item = server.first("stockreports").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("3", str(item, "stockpackqty"));
    }

    /** 报库存's goods pulled down from the top are loaded again, each listed once, and the pull ends. */
    @Test
    public void refreshStockGoods() throws Exception {
        tapItem(customerMenu("好邻居便利店"), "报库存");
        ReportStockActivity report = next(ReportStockActivity.class);
        com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView pull =
                (com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView) report.findViewById(R.id.reportstock_listview_goods);
        android.widget.ListView goods = pull.getRefreshableView();
        waitFor("goods", () -> goods.getChildCount() > goods.getHeaderViewsCount());
        int shown = goods.getCount();
        int[] xy = new int[2];
        pull.getLocationInWindow(xy);
        float x = xy[0] + pull.getWidth() / 2f, y = xy[1] + 10, step = 40 * report.getResources().getDisplayMetrics().density;
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 8; i++) // a finger's pull down from the list's top
            pull.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i,
                    i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 8 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE, x, y + step * i, 0));
        assertTrue("the pull starts a refresh", pull.isRefreshing());
        waitFor("refresh ends", () -> !pull.isRefreshing());
        assertEquals(shown, goods.getCount());
    }

    // ---- steps shared by the customer and visit jobs ----

    /** Logs in and waits for the home tiles. */
    HomePageActivty home() throws Exception {
        HomePageActivty home = logIn();
        waitFor("menu tiles", () -> texts(home).contains("我的客户"));
        return home;
    }

    /** Home → 我的客户 → the customer's menu on a slow network: the store's untreated-goods count answers a second late, its shop info after that. */
    StoreMenuActivity menuOnSlowNetwork(String customer) throws Exception {
        FinanceJobsTest.slow(server, "cartsale/query/untreatedgoodsnum", c -> true);
        HomePageActivty home = home();
        waitFor("location fix", () -> {
            tapItem(home, "我的客户");
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Activity list = next(com.torvodor.yoop.zdbvender.business.myclient.MyClientListActivity.class);
        waitFor("customers", () -> has(list, customer));
        tapItem(list, customer);
        return next(StoreMenuActivity.class);
    }

    /** Taps the photo grid's first cell (the camera cell, a picture without words) and plays the camera. */
    void takePhoto(StoreTakeActivity take) throws Exception {
        fingerTap(((AdapterView<?>) take.findViewById(R.id.fx_act_picture_grid)).getChildAt(0));
        camera(take);
    }

    /** A finger's tap on a view that shows no word: down and up at its centre, dispatched through its window. */
    static void fingerTap(View v) {
        reachable(v);
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    /** A platform shop whose info is complete (flag 1) is taken on; 加入商圈 from the success screen applies for that shop. */
    @Test
    public void joinDistrictAfterTakingOnCompleteShop() throws Exception {
        server.first("platformshops", "custeid", "8101").addProperty("flag", 1);
        HomePageActivty home = home();
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        tapItem(home, "扫码合作");
        scan(home, "8101_1");
        AddCustomerActivity add = next(AddCustomerActivity.class);
        waitFor("platform shop", () -> "万家福超市".equals(((TextView) add.findViewById(R.id.add_customer_info_edt_name)).getText().toString()));
        tapItem(add, "提交");
        AddCustomerSuccessActivity success = next(AddCustomerSuccessActivity.class);
        waitFor("customer code", () -> texts(success).contains("客户编码：8101"));
        tapItem(success, "加入商圈");
        AddBusinessDistrictActivity districts = next(AddBusinessDistrictActivity.class);
        waitFor("districts", () -> texts(districts).contains("文三路商圈"));
        tapItem(districts, "文三路商圈");
        tapItem(districts, "确定加入");
        waitFor("application", () -> server.first("bdjoins", "custeid", "8101", "mgid", "61") != null);
    }

}
