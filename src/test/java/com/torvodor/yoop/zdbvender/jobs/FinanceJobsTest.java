package com.torvodor.yoop.zdbvender.jobs;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvodor.yoop.zdbvender.AppTest;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.CustomerarrearsActivity;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.CustomerarrearsSalesActivity;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.ReceiptsRecordActivity;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.TwoCodeWebviewActivity;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.ui.DispatchSlipCreateActivity;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.ui.DispatchSlipListListActivity;
import com.torvodor.yoop.zdbvender.business.financialmanagement.ui.FinancialManagementMainActivity;
import com.torvodor.yoop.zdbvender.business.financialmanagement.ui.RecAndPayActivity;
import com.torvodor.yoop.zdbvender.business.payee.CashPaymentActivity;
import com.torvodor.yoop.zdbvender.business.payee.PayeeRecordsActivity;
import com.torvodor.yoop.zdbvender.business.print.PrintSetttingActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.SignActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.accountstatement.AccountStatementActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.accountstatement.AccountStatementDetailsActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.contactbill.ContactBillActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.contactbill.ContactBillDetailsActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.deliverydocuments.DeliveryDocumentsActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.deliverydocuments.SheetDetailsActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;

import java.util.Collections;
import java.util.UUID;

import standin.printer.StandinPrinter;
import standin.server.StandinServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.server.StandinServer.str;

/** Payments and receipts, online payments, AR/AP documents, statements, deliveries, dispatch slips, finance reports. */
public class FinanceJobsTest extends AppTest {

    // ---- steps ----

    /** The view with that id in the row (or block) of a that shows text. */
    static View in(Activity a, String text, int id) {
        for (View v = findText(a.getWindow().getDecorView(), text); v != null; v = (View) v.getParent())
            if (v.findViewById(id) != null) return v.findViewById(id);
        throw new AssertionError("no " + text + " in " + texts(a));
    }

    /**
     * Ten more copies of a table's record (sheet ids from its id + 101), so that a list of them has a second
     * page, whose answer to call comes late.
     */
    static void slowSecondPage(StandinServer server, String table, String sheetid, String call) throws Exception {
        for (int i = 1; i <= 10; i++) {
            JsonObject r = server.first(table, "sheetid", sheetid).deepCopy();
            r.addProperty("sheetid", Long.parseLong(sheetid) + 100 + i);
            server.add(table, r);
        }
        slow(server, call, c -> "2".equals(c.get("pageNum")));
    }

    /** A slow network: the stand-in's answer to call comes a second late where which holds. */
    static void slow(StandinServer server, String call, java.util.function.Predicate<StandinServer.Call> which) throws Exception {
        StandinServer.Handler answer = server.handler(StandinServer.VENDER + call);
        server.on(StandinServer.VENDER + call, c -> {
            if (which.test(c)) Thread.sleep(1000);
            return answer.handle(c);
        });
    }

    /** Runs the main looper for 1.5 s, so that an answer still on its way comes in. */
    static void lateAnswers() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(20))
            idle();
    }

    // ---- 收款 ----

    @Test
    public void collectPaymentFromArrearsList() throws Exception {
        tile("客户欠款");
        CustomerarrearsActivity list = nextShowing(CustomerarrearsActivity.class, "好邻居便利店");
        assertTrue(has(list, "应收账款 : ¥300.00"));
        assertTrue(texts(list).contains("¥400.00")); // 应收 of all customers
        click(in(list, "好邻居便利店", R.id.customerarrears_tv_receivermoney));
        CustomerarrearsSalesActivity pay = nextShowing(CustomerarrearsSalesActivity.class, "300.00");
        ((TextView) pay.findViewById(R.id.customerarrearsales_et_value)).setText("120");
        click(pay.findViewById(R.id.customerarrearsales_bt_confirm));
        waitFor("receipt saved", () -> "操作成功！".equals(toast()));
        assertEquals(120, num(server.first("custaccounts", "custid", "3001"), "prerecvalue"), 0);
        assertEquals("现金", str(server.first("receipts", "sheetid", "70003"), "paytypedesc"));
        assertEquals("收款登记", str(server.first("receipts", "sheetid", "70003"), "sheetdesc"));
    }

    /** 客户欠款's second page, failing first with a server error and then with an error answer, is asked for again by a tap on the list's end. */
    @Test
    public void arrearsPageThatFailedIsAskedAgain() throws Exception {
        for (int i = 1; i <= 10; i++) {
            JsonObject a = server.first("custaccounts", "custid", "3002").deepCopy();
            a.addProperty("custid", 3100 + i);
            a.addProperty("custname", "便利店" + i);
            server.add("custaccounts", a);
        }
        String call = StandinServer.VENDER + "general/finance/customers/list";
        StandinServer.Handler answer = server.handler(call);
        int[] failures = {0};
        server.on(call, c -> {
            if (!"2".equals(c.get("pageNum")) || failures[0]++ > 1) return answer.handle(c);
            if (failures[0] == 1) throw new IllegalStateException("server down");
            return StandinServer.fail("SYS_BUSY", "系统繁忙");
        });
        tile("客户欠款");
        CustomerarrearsActivity list = nextShowing(CustomerarrearsActivity.class, "好邻居便利店");
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.customerarrears_recyclerview);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> rows = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter();
        waitFor("first page", () -> rows.getData().size() == 10);
        for (int tries = 0; tries < 2; tries++) {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1); // down to the list's end
            waitFor("load-more failed", () -> has(list, "加载失败，点击重试"));
            tapItem(list, "加载失败，点击重试");
        }
        waitFor("second page", () -> rows.getData().size() == 12);
        assertEquals(3, failures[0]);
    }

    /** A delivery note paid on delivery, added after the server started: collecting on it settles it. */
    @Test
    public void collectOnDeliveryNote() throws Exception {
        JsonObject note = server.first("sendsheets", "sheetid", "520002").deepCopy();
        note.addProperty("sheetid", 520003);
        note.addProperty("cyclecode", "deliverycash");
        server.add("sendsheets", note);
        tile("送货单");
        DeliveryDocumentsActivity list = nextShowing(DeliveryDocumentsActivity.class, "好邻居便利店");
        ((RecyclerView) list.findViewById(R.id.rv_contentlist_deliverydocuments)).scrollToPosition(2); // down to the last note
        waitFor("the added note", () -> has(list, "520003"));
        tapItem(list, "520003");
        SheetDetailsActivity sheet = nextShowing(SheetDetailsActivity.class, "收款");
        tapItem(sheet, "收款");
        click(dialog().findViewById(R.id.dlg_choose_bt1));
        CustomerarrearsSalesActivity pay = nextShowing(CustomerarrearsSalesActivity.class, "90.00");
        ((TextView) pay.findViewById(R.id.customerarrearsales_et_value)).setText("90");
        click(pay.findViewById(R.id.customerarrearsales_bt_confirm));
        waitFor("receipt saved", () -> "操作成功！".equals(toast()));
        assertEquals(90, num(note, "paymoney"), 0);
        assertEquals(2, num(note, "payflag"), 0);
        assertEquals(50, num(server.first("custaccounts", "custid", "3002"), "prerecvalue"), 0); // no advance booked
        waitFor("收款 no longer offered", () -> has(sheet, "送货完成"));
        tapItem(sheet, "返回"); // leaves the note,
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(sheet); // which the system then destroys
    }

    @Test
    public void zeroPaymentIsRefused() throws Exception {
        tapItem(customerMenu("好邻居便利店"), "收款"); // from the customer's menu
        CustomerarrearsSalesActivity pay = nextShowing(CustomerarrearsSalesActivity.class, "300.00");
        ((TextView) pay.findViewById(R.id.customerarrearsales_et_value)).setText("0");
        click(pay.findViewById(R.id.customerarrearsales_bt_confirm));
        waitFor("refusal", () -> "收款金额不能为0".equals(toast()));
        assertEquals(1, server.find("receipts", "custid", "3001").size()); // the seeded one only
        ((TextView) pay.findViewById(R.id.customerarrearsales_et_value)).setText("60"); // then by scan, the seeded online pay type
        tapItem(pay, "扫码支付");
        click(pay.findViewById(R.id.customerarrearsales_bt_confirm));
        TwoCodeWebviewActivity page = next(TwoCodeWebviewActivity.class);
        JsonObject trade = server.first("trades", "custid", "3001");
        assertEquals(60, num(trade, "orderamount"), 0);
        assertTrue(page.getIntent().getStringExtra("url").endsWith("tradeno=" + str(trade, "tradeno")));
    }

    /** A received amount of only a decimal point is asked for again instead of ending the screen. */
    @Test
    public void loneDecimalPointIsAskedAgain() throws Exception {
        tapItem(customerMenu("好邻居便利店"), "收款");
        CustomerarrearsSalesActivity pay = nextShowing(CustomerarrearsSalesActivity.class, "300.00");
        ((TextView) pay.findViewById(R.id.customerarrearsales_et_value)).setText(".");
        click(pay.findViewById(R.id.customerarrearsales_bt_confirm));
        assertEquals("请输入收款金额", toast());
        assertEquals(1, server.find("receipts", "custid", "3001").size()); // the seeded one only
    }

    // ---- 收款记录 ----

    @Test
    public void reprintReceiptCountsAndAsksForPrinter() throws Exception {
        tile("收款记录");
        ReceiptsRecordActivity list = nextShowing(ReceiptsRecordActivity.class, "惠民超市");
        assertEquals("张业务", ((TextView) in(list, "好邻居便利店", R.id.receiptsrecord_tv_person)).getText().toString());
        click(in(list, "惠民超市", R.id.iv_print));
        waitFor("print counted", () -> num(server.first("receipts", "sheetid", "70001"), "printnum") == 1);
        next(PrintSetttingActivity.class); // no printer paired yet
    }

    /** 收款记录 opened over 12 receipts: 10 added beside the seeded two. */
    private ReceiptsRecordActivity twelveReceipts() throws Exception {
        for (int i = 1; i <= 10; i++) {
            JsonObject r = server.first("receipts", "sheetid", "70001").deepCopy();
            r.addProperty("sheetid", 70100 + i);
            server.add("receipts", r);
        }
        tile("收款记录");
        return nextShowing(ReceiptsRecordActivity.class, "惠民超市");
    }

    /** A second page of receipts is added once below the first: 12 receipts make 12 rows. */
    @Test
    public void secondPageOfReceiptsIsAddedOnce() throws Exception {
        ReceiptsRecordActivity list = twelveReceipts();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.receipts_recyclerview);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> rows = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter();
        waitFor("first page", () -> rows.getData().size() == 10);
        rv.scrollToPosition(10); // down to the list's end
        waitFor("second page", () -> rows.getData().size() > 10);
        idle();
        assertEquals(12, rows.getData().size());
    }

    /** A second page of receipts that failed once is asked for again by a tap on the list's end. */
    @Test
    public void receiptsPageThatFailedIsAskedAgain() throws Exception {
        String call = StandinServer.VENDER + "general/finance/reclist";
        StandinServer.Handler answer = server.handler(call);
        int[] failures = {0};
        server.on(call, c -> {
            if ("2".equals(c.get("pageno")) && failures[0]++ == 0) throw new IllegalStateException("server down");
            return answer.handle(c);
        });
        ReceiptsRecordActivity list = twelveReceipts();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.receipts_recyclerview);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> rows = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter();
        waitFor("first page", () -> rows.getData().size() == 10);
        rv.scrollToPosition(10); // down to the list's end
        waitFor("load-more failed", () -> has(list, "加载失败，点击重试"));
        tapItem(list, "加载失败，点击重试");
        waitFor("second page", () -> rows.getData().size() == 12);
        assertEquals(2, failures[0]);
    }

    // ---- 打印: pair the printer the failed print leads to, then print the receipt ----

    @Test
    public void pairPrinterThenPrintReceipt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        BluetoothDevice device = bt.getRemoteDevice("00:11:22:33:AA:BB");
        shadowOf(device).setName("票据打印机");
        shadowOf(bt).setBondedDevices(Collections.singleton(device));
        StandinPrinter printer = new StandinPrinter();
        shadowOf(device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))).setOutputStream(printer);
        tile("收款记录");
        ReceiptsRecordActivity list = nextShowing(ReceiptsRecordActivity.class, "惠民超市");
        click(in(list, "惠民超市", R.id.iv_print));
        PrintSetttingActivity setting = nextShowing(PrintSetttingActivity.class, "票据打印机");
        tapItem(setting, "票据打印机");
        assertEquals("已设为默认打印机: 票据打印机", toast());
        assertEquals("票据打印机", ((TextView) setting.findViewById(R.id.printsetting_text_printname)).getText().toString());
        click(in(list, "惠民超市", R.id.iv_print));
        waitFor("printed", () -> printer.text().contains("惠民超市"));
        assertTrue(printer.text(), printer.text().contains("收款金额：80.0") && printer.text().contains("打印次数: 2"));
        waitFor("second print counted", () -> num(server.first("receipts", "sheetid", "70001"), "printnum") == 2);
    }

    // ---- 收款确认 ----

    @Test
    public void confirmScannedCashTrade() throws Exception {
        tile("收款确认");
        PayeeRecordsActivity list = nextShowing(PayeeRecordsActivity.class, "100.00");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        tapItem(list, "扫码");
        scan(list, "T20261205150001");
        CashPaymentActivity cash = nextShowing(CashPaymentActivity.class, "惠民超市");
        click(cash.findViewById(R.id.btn_cashpayment_ok));
        waitFor("confirmed", () -> "9".equals(str(server.first("trades", "tradeno", "T20261205150001"), "status")));
        JsonObject doc = server.first("arap", "sheetid", "510002");
        assertEquals(0, num(doc, "waitvalue"), 0);
        assertEquals(100, num(doc, "status"), 0);
    }

    @Test
    public void mistypedOrderNumberIsRefused() throws Exception {
        tile("收款确认");
        PayeeRecordsActivity list = nextShowing(PayeeRecordsActivity.class, "100.00");
        click(list.findViewById(R.id.payee_filter_sheetid_tv));
        TextView no = (TextView) popup().findViewById(R.id.popup_ongoodssheetid_edit_sheetid);
        assertEquals("", no.getText().toString());
        no.setText("51000l");
        no.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("请输入正确的订单号", toast());
        assertTrue(has(list, "100.00"));
    }

    // ---- 往来单据, 对账单 ----

    @Test
    public void contactBillOpensItsGoods() throws Exception {
        tile("往来单据");
        ContactBillActivity list = nextShowing(ContactBillActivity.class, "好邻居便利店");
        assertTrue(has(list, "待结金额 : ¥400.00"));
        tapItem(list, "好邻居便利店");
        nextShowing(ContactBillDetailsActivity.class, "单据编号 : 510001");
    }

    /** A status chosen while the next page of bills is still on its way lists that status's bills only. */
    @Test
    public void statusChosenWhileNextPageLoads() throws Exception {
        slowSecondPage(server, "arap", "510001", "visit/query/arap/list");
        tile("往来单据");
        ContactBillActivity list = nextShowing(ContactBillActivity.class, "好邻居便利店");
        ((RecyclerView) list.findViewById(R.id.rv_contentlist_contactbill)).scrollToPosition(10); // down to the end: the next page is asked for
        waitFor("next page asked", () -> Collections.frequency(server.calls, StandinServer.VENDER + "visit/query/arap/list") == 2);
        click(list.findViewById(R.id.rl_type_status_wrap));
        tapItem(popup(), "部分结算");
        waitFor("partly settled bills", () -> has(list, "惠民超市"));
        lateAnswers();
        assertFalse(has(list, "好邻居便利店"));
    }

    @Test
    public void statementOpensItsDetails() throws Exception {
        tile("对账单");
        AccountStatementActivity list = nextShowing(AccountStatementActivity.class, "12月对账单");
        tapItem(list, "12月对账单");
        AccountStatementDetailsActivity d = nextShowing(AccountStatementDetailsActivity.class, "好邻居便利店");
        assertTrue(has(d, "12月对账单"));
        assertTrue(has(d, "业务员 : 张业务") && texts(d).contains("¥300.0"));
    }

    /** An invoice state chosen while the next page of statements is still on its way lists that state's statements only. */
    @Test
    public void invoiceStateChosenWhileNextPageLoads() throws Exception {
        slowSecondPage(server, "statements", "600001", "visit/query/bill/list");
        tile("对账单");
        AccountStatementActivity list = nextShowing(AccountStatementActivity.class, "12月对账单");
        ((RecyclerView) list.findViewById(R.id.rv_accountstatement_list)).scrollToPosition(10); // down to the end: the next page is asked for
        waitFor("next page asked", () -> Collections.frequency(server.calls, StandinServer.VENDER + "visit/query/bill/list") == 2);
        click(list.findViewById(R.id.rl_openbill_select_wrap));
        tapItem(popup(), "已开票");
        waitFor("no invoiced statement", () -> Collections.frequency(server.calls, StandinServer.VENDER + "visit/query/bill/list") == 3 && !dialogShown());
        lateAnswers();
        assertFalse(has(list, "12月对账单"));
    }

    // ---- 送货单: complete, then the customer signs ----

    @Test
    public void completeDeliveryAndSign() throws Exception {
        tile("送货单");
        DeliveryDocumentsActivity list = nextShowing(DeliveryDocumentsActivity.class, "好邻居便利店");
        tapItem(list, "好邻居便利店");
        SheetDetailsActivity sheet = nextShowing(SheetDetailsActivity.class, "送货完成");
        tapItem(sheet, "送货完成");
        click(dialog().findViewById(R.id.dlg_choose_bt1));
        waitFor("completed, asks to sign", () -> has(sheet, "客户签收"));
        assertEquals(1, num(server.first("sendsheets", "sheetid", "520001"), "status"), 0);
        tapItem(sheet, "客户签收");
        SignActivity sign = next(SignActivity.class);
        click(sign.findViewById(R.id.dlg_sign_bt1));
        assertEquals("您还没有签名", toast());
        View pad = sign.findViewById(R.id.lpv_sign);
        for (int a : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, 10 + a * 20, 10 + a * 10, 0));
        click(sign.findViewById(R.id.dlg_sign_bt1));
        returnResult(sheet, sign);
        waitFor("signature saved", () -> !str(server.first("sendsheets", "sheetid", "520001"), "signurl").isEmpty());
        ListView rows = (ListView) sheet.findViewById(R.id.listview_sheetdetails);
        waitFor("signature shown", () -> {
            rows.setSelection(rows.getCount() - 1); // down to the last row, as a user scrolls
            View last = rows.getChildAt(rows.getChildCount() - 1), image = last == null ? null : last.findViewById(R.id.iv_sign_image);
            return image != null && ((ImageView) image).getDrawable() instanceof TransitionDrawable; // loaded, not the error image
        });
    }

    /** 已完成 chosen while the next page of notes to deliver is still on its way lists completed notes only. */
    @Test
    public void completedChosenWhileNextPageLoads() throws Exception {
        slowSecondPage(server, "sendsheets", "520001", "visit/send/list");
        tile("送货单");
        DeliveryDocumentsActivity list = nextShowing(DeliveryDocumentsActivity.class, "好邻居便利店");
        ((RecyclerView) list.findViewById(R.id.rv_contentlist_deliverydocuments)).scrollToPosition(10); // down to the end: the next page is asked for
        waitFor("next page asked", () -> Collections.frequency(server.calls, StandinServer.VENDER + "visit/send/list") == 2);
        tapItem(list, "已完成");
        waitFor("no completed note", () -> Collections.frequency(server.calls, StandinServer.VENDER + "visit/send/list") == 3 && !dialogShown());
        lateAnswers();
        assertFalse(has(list, "好邻居便利店"));
    }

    // ---- 派车单 ----

    @Test
    public void assignDeliveriesToSender() throws Exception {
        tile("派车单");
        DispatchSlipListListActivity list = nextShowing(DispatchSlipListListActivity.class, "好邻居便利店");
        click(list.findViewById(R.id.btn_dispatch_car));
        assertEquals("请选择需要派车的单据", toast());
        click(in(list, "好邻居便利店", R.id.iv_dispatch_selecttag));
        assertTrue(has(list, "总件数 : 10.00")); // the note's 10 cases
        click(list.findViewById(R.id.btn_dispatch_car));
        DispatchSlipCreateActivity create = next(DispatchSlipCreateActivity.class);
        click(create.findViewById(R.id.btn_dispatchslip_create_submit));
        assertEquals("请选择送货员!", toast());
        click(create.findViewById(R.id.tv_dispatchslip_create_sendman));
        waitFor("senders", () -> popup() != null && findText(popup(), "李送货") != null);
        tapItem(popup(), "李送货");
        ((TextView) create.findViewById(R.id.ed_dispatchslip_create_driver)).setText("王司机");
        click(create.findViewById(R.id.btn_dispatchslip_create_submit));
        waitFor("assigned", () -> "提交成功！".equals(toast()));
        JsonObject d = server.first("sendsheets", "sheetid", "520001");
        assertEquals("李送货", str(d, "sender"));
        assertEquals("王司机", str(d, "driver"));
        assertEquals(1, num(d, "assignstatus"), 0);
        assertEquals(0, num(server.first("sendsheets", "sheetid", "520002"), "assignstatus"), 0);
    }

    // ---- 财务报表 ----

    @Test
    public void reportSumsOpenDocuments() throws Exception {
        tile("财务报表");
        FinancialManagementMainActivity main = nextShowing(FinancialManagementMainActivity.class, "收付统计");
        tapItem(main, "收付统计");
        RecAndPayActivity r = nextShowing(RecAndPayActivity.class, "应收账款 : ¥400.00");
        assertFalse(has(r, "应收账款 : ¥0.00"));
        assertTrue(has(r, "入账 : ¥240.0")); // today's receipt
        tapItem(r, "昨日");
        waitFor("yesterday: nothing received", () -> has(r, "入账 : ¥0.0"));
    }

    /** The report's 日/月 switch, left to wrap its content or measured freely (a scroller), takes its own 200x100 px. */
    @Test
    public void reportSwitchTakesItsOwnSizeWhenFree() throws Exception {
        tile("财务报表");
        View sw = nextShowing(FinancialManagementMainActivity.class, "收付统计").findViewById(R.id.sv_recanalysis);
        sw.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        assertEquals("200x100", sw.getMeasuredWidth() + "x" + sw.getMeasuredHeight());
        sw.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals("200x100", sw.getMeasuredWidth() + "x" + sw.getMeasuredHeight());
    }

    /** A delivery note's details show its contact and, in its own field, its delivery address. */
    @Test
    public void deliveryNoteShowsContactAndAddress() throws Exception {
        tile("送货单");
        DeliveryDocumentsActivity list = nextShowing(DeliveryDocumentsActivity.class, "好邻居便利店");
        tapItem(list, "好邻居便利店");
        SheetDetailsActivity sheet = nextShowing(SheetDetailsActivity.class, "送货完成");
        assertEquals("赵老板", ((TextView) sheet.findViewById(R.id.tv_sheetdetails_contact)).getText().toString());
        assertTrue(has(sheet, "杭州市西湖区文一路10号"));
    }

    /** A delivery note whose details are still on their way (slow network) offers no 收款 to tap. */
    @Test
    public void noCollectingWhileNoteLoads() throws Exception {
        slow(server, "visit/send/detail/", c -> true);
        tile("送货单");
        DeliveryDocumentsActivity list = nextShowing(DeliveryDocumentsActivity.class, "好邻居便利店");
        tapItem(list, "好邻居便利店");
        SheetDetailsActivity sheet = next(SheetDetailsActivity.class);
        assertFalse(has(sheet, "收款"));
        waitFor("note loaded", () -> has(sheet, "送货完成"));
        assertFalse(has(sheet, "收款")); // a monthly note: nothing collected on delivery
    }
}
