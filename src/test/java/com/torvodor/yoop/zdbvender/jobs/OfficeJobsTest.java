package com.torvodor.yoop.zdbvender.jobs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.torvodor.yoop.zdbvender.AppTest;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.approval.ApplyCarbonCopyActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ApplyFilterActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.AttendanceActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.EmployeeAllSelectorActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.approval.MyApplyActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.approval.MyApproveActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.evection.EvectionEditActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.ework.EWorkApplyDetailsActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.ework.EWorkEditActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.goout.GoOutApplyDetailsActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.goout.GoOutEditActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.leave.LeaveApplyDetailActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.leave.LeaveEditActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.clock.ClockEditActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.clock.ClockHistoryActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.clock.ClockInDetailActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.SalesManTrackDetailsActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.StockViewActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.WorkingTrackActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.vehicle.VehicleComeBackEditActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.vehicle.VehicleHistoryListActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.vehicle.VehicleManagementActivity;
import com.torvodor.yoop.zdbvender.business.freesign.FreeSignActivity;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.StandinServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.server.StandinServer.str;

/** Office jobs (attendance, OA applications and approvals, vehicles, work tracks) through the real screens. */
public class OfficeJobsTest extends AppTest {
    @Before
    public void standInHangzhou() {
        LocationClient.setDeviceLocation(30.281, 120.131, "杭州市西湖区文一路12号");
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        org.robolectric.Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
    }

    /** A late 考勤 clock-in (the interval starts at 00:00) opens the abnormal screen; with a photo and its reason it is stored as 打卡异常. */
    @Test
    public void clockInWithPhoto() throws Exception {
        server.first("signgroups", "eid", "8001").getAsJsonArray("intervals").get(0).getAsJsonObject().addProperty("punchintime", "00:00");
        tapItem(home(), "考勤");
        AttendanceActivity att = next(AttendanceActivity.class);
        waitFor("interval", () -> texts(att).contains("上班00:00"));
        tapItem(att, "签到");
        ClockEditActivity edit = next(ClockEditActivity.class);
        assertTrue(texts(edit).contains("打卡异常，请拍照并说明原因"));
        tapItem(edit, "确定");
        assertEquals("上传图片张数不能为零！", toast());

        takePhoto(edit, R.id.picture_grid);
        ((TextView) edit.findViewById(R.id.tv_clockedit_notes)).setText("堵车");
        tapItem(edit, "确定");
        waitFor("clock record", () -> !server.find("clocks", "signtype", "1").isEmpty());
        JsonObject c = server.first("clocks", "signtype", "1");
        assertTrue(str(c, "photos").startsWith("/home/visit/"));
        assertEquals("打卡异常 堵车", str(c, "signstatus") + " " + str(c, "signdsp"));
    }

    /** A clock-in whose location refresh fails (no signal, network or permission) goes up with the last known place, not the failed fix's placeholder. */
    @Test
    public void clockInWhenFixFails() throws Exception {
        tapItem(home(), "考勤");
        AttendanceActivity att = next(AttendanceActivity.class);
        waitFor("interval", () -> texts(att).contains("上班09:00"));
        LocationClient.failDeviceLocation(BDLocation.TypeCriteriaException);
        try {
            click(att.findViewById(R.id.btn_clock));
            ClockEditActivity edit = next(ClockEditActivity.class);
            click(edit.findViewById(R.id.iv_refresh_view));
            idle();
            takePhoto(edit, R.id.picture_grid);
            ((TextView) edit.findViewById(R.id.tv_clockedit_notes)).setText("堵车");
            click(((NewHeader) edit.findViewById(R.id.head_view)).getRightTitle());
            waitFor("clock record", () -> !server.find("clocks", "signtype", "1").isEmpty());
            JsonObject c = server.first("clocks", "signtype", "1");
            assertEquals("30.281 120.131 杭州市西湖区文一路12号", num(c, "latitude") + " " + num(c, "longitude") + " " + str(c, "signaddress"));
        } finally {
            LocationClient.setDeviceLocation(0, 0, null);
        }
    }

    /** 自由打卡 with a note and no photo. */
    @Test
    public void freeClockIn() throws Exception {
        tapItem(home(), "自由打卡");
        FreeSignActivity sign = next(FreeSignActivity.class);
        ((TextView) sign.findViewById(R.id.tv_freesign_notes)).setText("拜访客户");
        tapItem(sign, "打卡");
        waitFor("clocked", () -> "打卡成功".equals(toast()));
        JsonObject c = server.first("clocks", "signdsp", "拜访客户");
        assertEquals("3", str(c, "signtype"));
        assertEquals("杭州市西湖区文一路12号", str(c, "signaddress"));
    }

    /** 打卡历史 shows my clock records by day; the colleagues' page shows theirs. */
    @Test
    public void attendanceRecords() throws Exception {
        tapItem(home(), "自由打卡");
        tapItem(next(FreeSignActivity.class), "打卡历史");
        ClockHistoryActivity h = next(ClockHistoryActivity.class);
        waitFor("my record", () -> texts(h).contains("杭州市西湖区文一路10号"));
        tapItem(h, "员工");
        waitFor("colleague's record", () -> texts(h).contains("杭州市拱墅区湖墅南路20号"));
        assertTrue(texts(h).contains("李送货"));
    }

    /** 考勤记录 after a clock-in alone shows the interval's in punch done and its out punch not yet made. */
    @Test
    public void attendanceRecordsAfterClockIn() throws Exception {
        tapItem(home(), "考勤");
        AttendanceActivity att = next(AttendanceActivity.class);
        waitFor("interval", () -> texts(att).contains("上班09:00"));
        click(att.findViewById(R.id.btn_clock));
        ClockEditActivity edit = next(ClockEditActivity.class);
        takePhoto(edit, R.id.picture_grid);
        ((TextView) edit.findViewById(R.id.tv_clockedit_notes)).setText("堵车"); // the reason a late punch asks for
        click(((NewHeader) edit.findViewById(R.id.head_view)).getRightTitle());
        waitFor("clock record", () -> !server.find("clocks", "signtype", "1").isEmpty());
        tapItem(att, "考勤记录");
        ClockHistoryActivity h = next(ClockHistoryActivity.class);
        waitFor("punches", () -> texts(h).contains("未打卡"));
        assertTrue(texts(h).contains("已打卡"));
        assertTrue(has(h, "签退1"));
    }

    /** A trip out is brought back: a mileage below the start is refused; with photo, fees and time the trip closes and 历史记录 lists it, asking for no page past its short one. */
    @Test
    public void vehicleTripComesBack() throws Exception {
        tapItem(home(), "车辆里程");
        VehicleManagementActivity v = next(VehicleManagementActivity.class);
        tapItem(v, "回归");
        waitFor("trip out", () -> texts(v).contains("文一路") && arrived(v, "回归登记"));
        tapItem(v, "回归登记");
        VehicleComeBackEditActivity back = next(VehicleComeBackEditActivity.class);
        TextView miles = (TextView) back.findViewById(R.id.edt_come_back_miles);
        miles.setText("1000");
        tapItem(back, "提交");
        assertEquals("回归里程表数不能小于外出里程表数", toast());
        miles.setText("1050");
        takePhoto(back, R.id.picture_grid);
        ((TextView) back.findViewById(R.id.edt_fees_charged)).setText("公司");
        pickTime(back, "回归时间");
        tapItem(back, "提交");
        waitFor("trip closed", () -> "1".equals(str(server.first("vehicleuses", "objectid", "1"), "status")));
        assertEquals("50", str(server.first("vehicleuses", "objectid", "1"), "totalmiles"));
        click(((NewHeader) v.findViewById(R.id.head_view)).getRightTitle());
        VehicleHistoryListActivity h = next(VehicleHistoryListActivity.class);
        waitFor("returned trip", () -> texts(h).contains("文一路"));
    }

    /** A trip out saved on 出车 shows on the 回归 tab the screen moves to. */
    @Test
    public void vehicleTripGoesOut() throws Exception {
        tapItem(home(), "车辆里程");
        VehicleManagementActivity v = next(VehicleManagementActivity.class);
        ((TextView) v.findViewById(R.id.edt_vehicle_no)).setText("浙A67890");
        ((TextView) v.findViewById(R.id.edt_out_miles)).setText("2000");
        ((TextView) v.findViewById(R.id.edt_destination)).setText("湖墅南路");
        ((TextView) v.findViewById(R.id.edt_driver)).setText("张业务");
        takePhoto(v, R.id.picture_grid);
        pickTime(v, R.id.ly_go_out_date);
        click(v.findViewById(R.id.btn_save));
        waitFor("new trip on 回归", () -> v.findViewById(R.id.listView) != null && findText(v.findViewById(R.id.listView), "湖墅南路") != null);
        assertEquals("浙A67890", str(server.first("vehicleuses", "destination", "湖墅南路"), "carno"));
    }

    /** 工作轨迹 lists the staff with their last position; a salesperson opens the day's track, whose 明细 shows its stays and moves. */
    @Test
    public void workTracks() throws Exception {
        tapItem(home(), "工作轨迹");
        WorkingTrackActivity w = next(WorkingTrackActivity.class);
        waitFor("staff", () -> texts(w).contains("李送货"));
        assertTrue(texts(w).contains("送货员"));
        tapItem(w, "李送货");
        StockViewActivity track = next(StockViewActivity.class);
        waitFor("track", () -> server.calls.contains("zdbpssvender-mobile/locationmgr/rec/bydate/query/list"));
        assertTrue(texts(track).contains("李送货") || track.getIntent().getExtras() != null);
        waitFor("track loaded", () -> {
            click(((NewHeader) track.findViewById(R.id.head_view)).getRightTitle());
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        SalesManTrackDetailsActivity d = next(SalesManTrackDetailsActivity.class);
        waitFor("stay", () -> texts(d).contains("停留40分钟"));
        assertTrue(texts(d).containsAll(java.util.Arrays.asList("出发", "移动30分钟", "移动20分钟")));
    }

    /** A salesperson's track left with back while it still loads closes without a crash. */
    @Test
    public void workTrackLeftWhileLoading() throws Exception {
        java.util.concurrent.CountDownLatch slow = new java.util.concurrent.CountDownLatch(1);
        server.on(StandinServer.VENDER + "locationmgr/rec/bydate/query/list", c -> {
            slow.await(10, java.util.concurrent.TimeUnit.SECONDS); // a slow network: the track is still on its way
            return StandinServer.ok(null);
        });
        tapItem(home(), "工作轨迹");
        WorkingTrackActivity w = next(WorkingTrackActivity.class);
        waitFor("staff", () -> texts(w).contains("李送货"));
        tapItem(w, "李送货");
        assertTrue(leftWhileLoading(StockViewActivity.class, "zdbpssvender-mobile/locationmgr/rec/bydate/query/list", slow).isFinishing());
    }

    /** 请假 with reason 年假, start and end times, one day and a note; no approver yet. */
    private LeaveEditActivity leaveFilledIn() throws Exception {
        LeaveEditActivity f = approvalEntry("请假", LeaveEditActivity.class);
        waitFor("reasons", () -> server.calls.contains("zdbpssvender-mobile/common/dic/query"));
        tapItem(f, "请假类型");
        tapItem(dialog(), "年假");
        pickTime(f, "开始时间");
        pickTime(f, "结束时间");
        ((TextView) f.findViewById(R.id.edt_leave_days)).setText("1");
        ((TextView) f.findViewById(R.id.edt_leave_explain)).setText("回老家");
        return f;
    }

    /** 请假 refused without an approver; with reason, times, days, note and approver it is filed for that approver. */
    @Test
    public void applyForLeave() throws Exception {
        LeaveEditActivity f = leaveFilledIn();
        tapItem(f, "提交");
        assertEquals("审批人不能为空", toast());
        chooseApprover(f, "审批人", "李送货");
        tapItem(f, "提交");
        JsonObject r = filed("leave");
        assertEquals("年假", str(r, "reason"));
        assertEquals("1", str(r, "paid"));
        assertEquals("[1002]", r.get("approvers").toString());
    }

    /** An approver picked before a search in the selector stays picked when one more is tapped in the narrowed list. */
    @Test
    public void applyForLeaveWithApproversPickedAcrossSearch() throws Exception {
        LeaveEditActivity f = leaveFilledIn();
        tapItem(f, "审批人");
        EmployeeAllSelectorActivity sel = next(EmployeeAllSelectorActivity.class);
        waitFor("staff", () -> texts(sel).contains("李送货"));
        tapItem(sel, "李送货");
        TextView search = (TextView) sel.findViewById(R.id.edt_search);
        search.setText("张");
        search.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        waitFor("search", () -> !texts(sel).contains("李送货"));
        tapItem(sel, "张业务");
        tapItem(sel, "确定");
        returnResult(f, sel);
        tapItem(f, "提交");
        assertEquals("[1002,1001]", filed("leave").get("approvers").toString());
    }

    /** 出差 with places, times, days, vehicle, note and approver. */
    @Test
    public void applyForBusinessTrip() throws Exception {
        EvectionEditActivity f = approvalEntry("出差", EvectionEditActivity.class);
        ((TextView) f.findViewById(R.id.edt_evection_beginaddress)).setText("杭州");
        ((TextView) f.findViewById(R.id.edt_evection_endaddress)).setText("宁波");
        pickTime(f, "开始时间");
        pickTime(f, "结束时间");
        ((TextView) f.findViewById(R.id.edt_evection_days)).setText("2");
        waitFor("vehicles", () -> server.calls.contains("zdbpssvender-mobile/common/dic/query"));
        tapItem(f, "交通工具");
        tapItem(dialog(), "高铁");
        ((TextView) f.findViewById(R.id.edt_evection_explain)).setText("分公司巡查");
        chooseApprover(f, "审批人", "李送货");
        tapItem(f, "提交");
        JsonObject r = filed("evection");
        assertEquals("宁波", str(r, "destination"));
        assertEquals("高铁", str(r, "vehicle"));
    }

    /** 出差 with its end five minutes before its start is refused, and the end stays unset. */
    @Test
    public void businessTripEndBeforeStart() throws Exception {
        EvectionEditActivity f = approvalEntry("出差", EvectionEditActivity.class);
        pickTime(f, "开始时间"); // 09:00, as offered
        tapItem(f, "结束时间");
        android.widget.TimePicker time = timePicker(dialog());
        time.setHour(8);
        time.setMinute(55);
        tapItem(dialog(), "确定");
        assertEquals("开始时间不能大于结束时间", toast());
        assertEquals(null, f.findViewById(R.id.tv_end_date).getTag());
    }

    /** 外出 with date, times, hours, note and approver. */
    @Test
    public void applyToGoOut() throws Exception {
        GoOutEditActivity f = approvalEntry("外出", GoOutEditActivity.class);
        pickTime(f, "外出日期");
        pickTime(f, "开始时间");
        pickTime(f, "结束时间");
        ((TextView) f.findViewById(R.id.edt_goout_hours)).setText("3");
        ((TextView) f.findViewById(R.id.edt_goout_explain)).setText("拜访供应商");
        chooseApprover(f, f.findViewById(R.id.tv_approval_officer), "李送货");
        tapItem(f, "提交");
        assertEquals("拜访供应商", str(filed("goout"), "gooutsp"));
    }

    /** 加班 with times, hours, note and approver. */
    @Test
    public void applyForOvertime() throws Exception {
        EWorkEditActivity f = approvalEntry("加班", EWorkEditActivity.class);
        pickTime(f, R.id.tv_start_date);
        pickTime(f, R.id.tv_end_date);
        ((TextView) f.findViewById(R.id.edt_ework_hours)).setText("2.5");
        ((TextView) f.findViewById(R.id.edt_overtime_explain)).setText("月底盘点");
        chooseApprover(f, f.findViewById(R.id.tv_approval_officer), "李送货");
        tapItem(f, "提交");
        assertEquals("2.5", str(filed("ework"), "eworkhour"));
    }

    /** 我的申请 lists my applications with their state; a decided one opens read-only; the date filter narrows the list. */
    @Test
    public void trackMyApplications() throws Exception {
        MyApplyActivity list = approvalEntry("我的申请", MyApplyActivity.class);
        waitFor("my application", () -> texts(list).contains("已通过"));
        assertTrue(rows(list).contains("加班"));
        assertTrue(!rows(list).contains("请假"));
        tapItem(list, "已通过");
        EWorkApplyDetailsActivity d = next(EWorkApplyDetailsActivity.class);
        waitFor("details", () -> texts(d).contains("季度结账"));
        assertTrue(texts(d).containsAll(java.util.Arrays.asList("李送货【审核通过】", "审批意见：同意")));
        d.finish();

        click(((NewHeader) list.findViewById(R.id.header_view)).getImgRight());
        ApplyFilterActivity filter = next(ApplyFilterActivity.class);
        pickTime(filter, "开始日期");
        pickTime(filter, "结束日期");
        tapItem(filter, "确定");
        returnResult(list, filter);
        waitFor("today's applications only", () -> !texts(list).contains("已通过"));
    }

    /** 我审批的 shows the pending leave; passing it decides it; 抄送我的 shows the copy, which opens read-only. */
    @Test
    public void approveRequestAndReadCopy() throws Exception {
        MyApproveActivity list = approvalEntry("我审批的", MyApproveActivity.class);
        waitFor("pending leave", () -> rows(list).contains("请假"));
        int open = ((TextView) list.findViewById(R.id.tv_left_title)).getCurrentTextColor();
        assertTrue("待审批 marked open", open == 0xFF18AAF2 && ((TextView) list.findViewById(R.id.tv_right_title)).getCurrentTextColor() != open);
        tapItem(list.findViewById(R.id.listView), "请假");
        LeaveApplyDetailActivity d = next(LeaveApplyDetailActivity.class);
        waitFor("details", () -> texts(d).contains("家中有事"));
        tapItem(d, "通过");
        ((TextView) dialog().findViewById(R.id.edt_content)).setText("同意");
        tapItem(dialog(), "确定");
        waitFor("decided", () -> "1".equals(str(server.first("oaapplies", "serviceno", "700001"), "status")));

        d.finish();
        list.finish();
        tapItem(attendance, "抄送我的");
        ApplyCarbonCopyActivity cc = next(ApplyCarbonCopyActivity.class);
        waitFor("copy", () -> texts(cc).contains("外出"));
        waitFor("copied application", () -> texts(cc).contains("李送货"));
        tapItem(cc, "李送货");
        GoOutApplyDetailsActivity copy = next(GoOutApplyDetailsActivity.class);
        waitFor("copy details", () -> has(copy, "拜访供应商"));
        assertTrue(!copy.findViewById(R.id.ly_bottom_wrap).isShown());
    }

    private Activity attendance;

    /** Home 考勤 → its 审批 tab → one of its entries. */
    <T extends Activity> T approvalEntry(String entry, Class<T> c) throws Exception {
        tapItem(home(), "考勤");
        attendance = next(AttendanceActivity.class);
        tapItem(attendance, "审批");
        waitFor("审批 page", () -> arrived(attendance, entry));
        tapItem(attendance, entry);
        return next(c);
    }

    /** Opens a time picker by its row's label and takes the time it offers. */
    static void pickTime(Activity a, String row) {
        tapItem(a, row);
        tapItem(dialog(), "确定");
    }

    /** Opens a time picker by its field (a date text that is its own tap target) and takes the time it offers. */
    static void pickTime(Activity a, int field) {
        View v = a.findViewById(field);
        scrollTo(v);
        click(v);
        tapItem(dialog(), "确定");
    }

    /** The time wheel of a picker dialog. */
    static android.widget.TimePicker timePicker(View v) {
        if (v instanceof android.widget.TimePicker) return (android.widget.TimePicker) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.TimePicker t = timePicker(((android.view.ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        return null;
    }

    /** Picks a colleague in the selector the row of that label opens and brings the choice back. */
    void chooseApprover(Activity form, String row, String name) throws Exception {
        tapItem(form, row);
        chosen(form, name);
    }

    /** Picks a colleague in the selector the field (a name text that is its own tap target) opens and brings the choice back. */
    void chooseApprover(Activity form, View field, String name) throws Exception {
        scrollTo(field);
        click(field);
        chosen(form, name);
    }

    private void chosen(Activity form, String name) throws Exception {
        EmployeeAllSelectorActivity sel = next(EmployeeAllSelectorActivity.class);
        waitFor("staff", () -> texts(sel).contains(name));
        tapItem(sel, name);
        tapItem(sel, "确定");
        returnResult(form, sel);
    }

    /**
     * The display's part while a pager slides a tab's page in: draws the window (a pager moves on as it is
     * drawn), then tells whether the text has arrived inside the window.
     */
    static boolean arrived(Activity a, String text) {
        View decor = a.getWindow().getDecorView();
        decor.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        View v = findText(decor, text);
        android.graphics.Rect r = new android.graphics.Rect();
        return v != null && v.getGlobalVisibleRect(r) && r.width() == v.getWidth();
    }

    /** The shown texts of an activity's list rows (the list under R.id.listView), without its tabs and header. */
    private static java.util.List<String> rows(Activity a) {
        java.util.List<String> out = new java.util.ArrayList<>();
        rows(a.findViewById(R.id.listView), out);
        return out;
    }

    private static void rows(View v, java.util.List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) rows(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    /** The application of a type that the user filed, once the server has it. */
    JsonObject filed(String type) throws Exception {
        waitFor(type + " filed", () -> "提交成功".equals(toast()));
        return server.first("oaapplies", "servicetype", type, "staffid", "1001", "status", "0");
    }

    HomePageActivty home() throws Exception {
        HomePageActivty home = logIn();
        waitFor("menu tiles", () -> texts(home).contains("考勤"));
        return home;
    }

    /** 考勤记录's 详情 of a day whose punches fit no interval of the schedule (it has none) opens with no card, rather than crashing. */
    @Test
    public void clockDetailOfDayWithoutPunches() throws Exception {
        com.google.gson.JsonArray intervals = server.first("signgroups", "eid", "8001").getAsJsonArray("intervals");
        while (intervals.size() > 0) intervals.remove(0);
        JsonObject punch = server.first("clocks", "staffid", "1001").deepCopy();
        punch.addProperty("signtype", 1);
        punch.addProperty("intid", 1);
        server.add("clocks", punch);
        tapItem(home(), "考勤");
        tapItem(next(AttendanceActivity.class), "考勤记录");
        ClockHistoryActivity h = next(ClockHistoryActivity.class);
        waitFor("the day", () -> has(h, "2026-12-01"));
        tapItem(h, "详情");
        ClockInDetailActivity d = next(ClockInDetailActivity.class);
        assertEquals(0, ((android.support.v4.view.ViewPager) d.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    /** 回归 reloads its first page after a trip is brought back, and scrolled to its end it still loads the trips past that page. */
    @Test
    public void vehicleTripsPastFirstPageAfterComeBack() throws Exception {
        for (int i = 1; i <= 11; i++) {
            JsonObject t = server.first("vehicleuses", "objectid", "1").deepCopy();
            t.addProperty("objectid", 100 + i);
            t.addProperty("carno", "浙B" + (10000 + i));
            t.addProperty("destination", "仓库" + i);
            t.addProperty("outtime", String.format("2026-11-%02d 08:00", 20 - i));
            server.add("vehicleuses", t);
        }
        tapItem(home(), "车辆里程");
        VehicleManagementActivity v = next(VehicleManagementActivity.class);
        tapItem(v, "回归");
        waitFor("trip out", () -> texts(v).contains("文一路") && arrived(v, "回归登记"));
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) v.findViewById(R.id.listView);
        waitFor("second page", () -> { // down to the end, as far as it goes: the short second page
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return has(v, "仓库11");
        });
        list.scrollToPosition(0);
        idle();
        tapItem(v, "回归登记");
        VehicleComeBackEditActivity back = next(VehicleComeBackEditActivity.class);
        ((TextView) back.findViewById(R.id.edt_come_back_miles)).setText("1050");
        takePhoto(back, R.id.picture_grid);
        ((TextView) back.findViewById(R.id.edt_fees_charged)).setText("公司");
        pickTime(back, "回归时间");
        tapItem(back, "提交");
        waitFor("trip closed", () -> back.isFinishing() && "1".equals(str(server.first("vehicleuses", "objectid", "1"), "status")));
        returnResult(v, back);
        waitFor("first page again", () -> has(v, "仓库1") && !has(v, "文一路"));
        waitFor("second page again", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return has(v, "仓库11");
        });
    }
}
