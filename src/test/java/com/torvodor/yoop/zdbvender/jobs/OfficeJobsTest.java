package com.torvodor.yoop.zdbvender.jobs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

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
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.SalesManTrackDetailsActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.StockViewActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.WorkingTrackActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.vehicle.VehicleComeBackEditActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.vehicle.VehicleManagementActivity;
import com.torvodor.yoop.zdbvender.business.freesign.FreeSignActivity;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.server.StandinServer.str;

/** Office jobs J58-J68 (attendance, OA applications and approvals, vehicles, work tracks) through the real screens. */
public class OfficeJobsTest extends AppTest {
    @Before
    public void standInHangzhou() {
        LocationClient.setDeviceLocation(30.281, 120.131, "杭州市西湖区文一路12号");
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        org.robolectric.Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
    }

    /** J58: 考勤 clock-in is refused without a photo (the group asks for one); the photo screen then clocks in with it. */
    @Test
    public void clockInWithPhoto() throws Exception {
        tapItem(home(), "考勤");
        AttendanceActivity att = next(AttendanceActivity.class);
        waitFor("interval", () -> texts(att).contains("上班09:00"));
        att.findViewById(R.id.btn_clock).performClick();
        ClockEditActivity edit = next(ClockEditActivity.class);
        assertEquals("本考勤组打卡需拍照", toast());
        NewHeader header = (NewHeader) edit.findViewById(R.id.head_view);
        header.getRightTitle().performClick();
        assertEquals("上传图片张数不能为零！", toast());

        takePhoto(edit, R.id.picture_grid);
        header.getRightTitle().performClick();
        waitFor("clock record", () -> !server.find("clocks", "signtype", "1").isEmpty());
        assertTrue(str(server.first("clocks", "signtype", "1"), "photos").startsWith("/home/visit/"));
    }

    /** J59: 自由打卡 with a note and no photo. */
    @Test
    public void freeClockIn() throws Exception {
        tapItem(home(), "自由打卡");
        FreeSignActivity sign = next(FreeSignActivity.class);
        ((TextView) sign.findViewById(R.id.tv_freesign_notes)).setText("拜访客户");
        sign.findViewById(R.id.freesign_signbtn).performClick();
        waitFor("clocked", () -> "打卡成功".equals(toast()));
        JsonObject c = server.first("clocks", "signdsp", "拜访客户");
        assertEquals("3", str(c, "signtype"));
        assertEquals("杭州市西湖区文一路12号", str(c, "signaddress"));
    }

    /** J60: 打卡历史 shows my clock records by day; the colleagues' page shows theirs. */
    @Test
    public void attendanceRecords() throws Exception {
        tapItem(home(), "自由打卡");
        next(FreeSignActivity.class).findViewById(R.id.tv_freesign_signhistory).performClick();
        ClockHistoryActivity h = next(ClockHistoryActivity.class);
        waitFor("my record", () -> texts(h).contains("杭州市西湖区文一路10号"));
        h.findViewById(R.id.ly_table_right).performClick();
        waitFor("colleague's record", () -> texts(h).contains("杭州市拱墅区湖墅南路20号"));
        assertTrue(texts(h).contains("李送货"));
    }

    /** J60: 考勤记录 after a clock-in alone shows the interval's in punch done and its out punch not yet made. */
    @Test
    public void attendanceRecordsAfterClockIn() throws Exception {
        tapItem(home(), "考勤");
        AttendanceActivity att = next(AttendanceActivity.class);
        waitFor("interval", () -> texts(att).contains("上班09:00"));
        click(att.findViewById(R.id.btn_clock));
        ClockEditActivity edit = next(ClockEditActivity.class);
        takePhoto(edit, R.id.picture_grid);
        click(((NewHeader) edit.findViewById(R.id.head_view)).getRightTitle());
        waitFor("clock record", () -> !server.find("clocks", "signtype", "1").isEmpty());
        tapItem(att, "考勤记录");
        ClockHistoryActivity h = next(ClockHistoryActivity.class);
        waitFor("punches", () -> texts(h).contains("未打卡"));
        assertTrue(texts(h).contains("已打卡"));
        assertTrue(has(h, "签退1"));
    }

    /** J67: a trip out is brought back: a mileage below the start is refused; with photo, fees and time the trip closes. */
    @Test
    public void vehicleTripComesBack() throws Exception {
        tapItem(home(), "车辆里程");
        VehicleManagementActivity v = next(VehicleManagementActivity.class);
        v.findViewById(R.id.ly_table_right).performClick();
        waitFor("trip out", () -> texts(v).contains("文一路"));
        v.findViewById(R.id.btn_come_back_edit).performClick();
        VehicleComeBackEditActivity back = next(VehicleComeBackEditActivity.class);
        TextView miles = (TextView) back.findViewById(R.id.edt_come_back_miles);
        miles.setText("1000");
        back.findViewById(R.id.btn_save).performClick();
        assertEquals("回归里程表数不能小于外出里程表数", toast());
        miles.setText("1050");
        takePhoto(back, R.id.picture_grid);
        ((TextView) back.findViewById(R.id.edt_fees_charged)).setText("公司");
        pickTime(back, R.id.ly_come_back_date);
        back.findViewById(R.id.btn_save).performClick();
        waitFor("trip closed", () -> "1".equals(str(server.first("vehicleuses", "objectid", "1"), "status")));
        assertEquals("50", str(server.first("vehicleuses", "objectid", "1"), "totalmiles"));
    }

    /** J67: a trip out saved on 出车 shows on the 回归 tab the screen moves to. */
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

    /** J68: 工作轨迹 lists the staff with their last position; a salesperson opens the day's track, whose 明细 shows its stays and moves. */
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

    /** J61: 请假 refused without an approver; with reason, times, days, note and approver it is filed for that approver. */
    @Test
    public void applyForLeave() throws Exception {
        LeaveEditActivity f = approvalEntry(R.id.ly_apply_leave, LeaveEditActivity.class);
        waitFor("reasons", () -> server.calls.contains("zdbpssvender-mobile/common/dic/query"));
        f.findViewById(R.id.ly_reason_leave).performClick();
        tapItem(dialog(), "年假");
        pickTime(f, R.id.ly_start_date);
        pickTime(f, R.id.ly_end_date);
        ((TextView) f.findViewById(R.id.edt_leave_days)).setText("1");
        ((TextView) f.findViewById(R.id.edt_leave_explain)).setText("回老家");
        f.findViewById(R.id.btn_save).performClick();
        assertEquals("审批人不能为空", toast());
        chooseApprover(f, f.findViewById(R.id.ly_approval_officer), "李送货");
        f.findViewById(R.id.btn_save).performClick();
        JsonObject r = filed("leave");
        assertEquals("年假", str(r, "reason"));
        assertEquals("1", str(r, "paid"));
        assertEquals("[1002]", r.get("approvers").toString());
    }

    /** J62: 出差 with places, times, days, vehicle, note and approver. */
    @Test
    public void applyForBusinessTrip() throws Exception {
        EvectionEditActivity f = approvalEntry(R.id.ly_apply_evection, EvectionEditActivity.class);
        ((TextView) f.findViewById(R.id.edt_evection_beginaddress)).setText("杭州");
        ((TextView) f.findViewById(R.id.edt_evection_endaddress)).setText("宁波");
        pickTime(f, R.id.ly_start_date);
        pickTime(f, R.id.ly_end_date);
        ((TextView) f.findViewById(R.id.edt_evection_days)).setText("2");
        waitFor("vehicles", () -> server.calls.contains("zdbpssvender-mobile/common/dic/query"));
        f.findViewById(R.id.ly_vehicle_evection).performClick();
        tapItem(dialog(), "高铁");
        ((TextView) f.findViewById(R.id.edt_evection_explain)).setText("分公司巡查");
        chooseApprover(f, f.findViewById(R.id.ly_approval_officer), "李送货");
        f.findViewById(R.id.btn_save).performClick();
        JsonObject r = filed("evection");
        assertEquals("宁波", str(r, "destination"));
        assertEquals("高铁", str(r, "vehicle"));
    }

    /** J63: 外出 with date, times, hours, note and approver. */
    @Test
    public void applyToGoOut() throws Exception {
        GoOutEditActivity f = approvalEntry(R.id.ly_apply_out, GoOutEditActivity.class);
        pickTime(f, R.id.rl_goout_wrap);
        pickTime(f, R.id.ly_start_date);
        pickTime(f, R.id.ly_end_date);
        ((TextView) f.findViewById(R.id.edt_goout_hours)).setText("3");
        ((TextView) f.findViewById(R.id.edt_goout_explain)).setText("拜访供应商");
        chooseApprover(f, f.findViewById(R.id.tv_approval_officer), "李送货");
        f.findViewById(R.id.btn_save).performClick();
        assertEquals("拜访供应商", str(filed("goout"), "gooutsp"));
    }

    /** J64: 加班 with times, hours, note and approver. */
    @Test
    public void applyForOvertime() throws Exception {
        EWorkEditActivity f = approvalEntry(R.id.ly_apply_overtime, EWorkEditActivity.class);
        pickTime(f, R.id.tv_start_date);
        pickTime(f, R.id.tv_end_date);
        ((TextView) f.findViewById(R.id.edt_ework_hours)).setText("2.5");
        ((TextView) f.findViewById(R.id.edt_overtime_explain)).setText("月底盘点");
        chooseApprover(f, f.findViewById(R.id.tv_approval_officer), "李送货");
        f.findViewById(R.id.btn_save).performClick();
        assertEquals("2.5", str(filed("ework"), "eworkhour"));
    }

    /** J65: 我的申请 lists my applications with their state; a decided one opens read-only; the date filter narrows the list. */
    @Test
    public void trackMyApplications() throws Exception {
        MyApplyActivity list = approvalEntry(R.id.ly_my_leave, MyApplyActivity.class);
        waitFor("my application", () -> texts(list).contains("已通过"));
        assertTrue(texts(list).contains("加班"));
        assertTrue(!texts(list).contains("请假"));
        tapItem(list, "已通过");
        EWorkApplyDetailsActivity d = next(EWorkApplyDetailsActivity.class);
        waitFor("details", () -> texts(d).contains("季度结账"));
        d.finish();

        ((NewHeader) list.findViewById(R.id.header_view)).getImgRight().performClick();
        ApplyFilterActivity filter = next(ApplyFilterActivity.class);
        pickTime(filter, R.id.ly_start_date_wrap);
        pickTime(filter, R.id.ly_end_date_wrap);
        filter.findViewById(R.id.tv_ok).performClick();
        returnResult(list, filter);
        waitFor("today's applications only", () -> !texts(list).contains("已通过"));
    }

    /** J66: 我审批的 shows the pending leave; passing it decides it; 抄送我的 shows the copy, which opens read-only. */
    @Test
    public void approveRequestAndReadCopy() throws Exception {
        MyApproveActivity list = approvalEntry(R.id.ly_my_approve, MyApproveActivity.class);
        waitFor("pending leave", () -> texts(list).contains("请假"));
        tapItem(list, "请假");
        LeaveApplyDetailActivity d = next(LeaveApplyDetailActivity.class);
        waitFor("details", () -> texts(d).contains("家中有事"));
        d.findViewById(R.id.tv_pass).performClick();
        ((TextView) dialog().findViewById(R.id.edt_content)).setText("同意");
        dialog().findViewById(R.id.dlg_choose_bt1).performClick();
        waitFor("decided", () -> "1".equals(str(server.first("oaapplies", "serviceno", "700001"), "status")));

        d.finish();
        list.finish();
        ((AttendanceActivity) attendance).findViewById(R.id.ly_carbon_copy).performClick();
        ApplyCarbonCopyActivity cc = next(ApplyCarbonCopyActivity.class);
        waitFor("copy", () -> texts(cc).contains("外出"));
        tapItem(cc, "李送货");
        GoOutApplyDetailsActivity copy = next(GoOutApplyDetailsActivity.class);
        waitFor("copy details", () -> has(copy, "拜访供应商"));
        assertTrue(!copy.findViewById(R.id.ly_bottom_wrap).isShown());
    }

    private Activity attendance;

    /** Home 考勤 → its 审批 tab → one of its entries. */
    <T extends Activity> T approvalEntry(int entry, Class<T> c) throws Exception {
        tapItem(home(), "考勤");
        attendance = next(AttendanceActivity.class);
        attendance.findViewById(R.id.ly_table_right).performClick();
        idle();
        attendance.findViewById(entry).performClick();
        return next(c);
    }

    /** Opens a time picker and takes the time it offers. */
    static void pickTime(Activity a, int id) {
        a.findViewById(id).performClick();
        dialog().findViewById(R.id.tv_finish).performClick();
    }

    /** Picks a colleague in the selector the trigger opens and brings the choice back. */
    void chooseApprover(Activity form, View trigger, String name) throws Exception {
        trigger.performClick();
        EmployeeAllSelectorActivity sel = next(EmployeeAllSelectorActivity.class);
        waitFor("staff", () -> texts(sel).contains(name));
        tapItem(sel, name);
        ((NewHeader) sel.findViewById(R.id.header_view)).getImgRight().performClick();
        returnResult(form, sel);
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
}
