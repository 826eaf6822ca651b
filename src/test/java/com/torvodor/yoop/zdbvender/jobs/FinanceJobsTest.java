package com.torvodor.yoop.zdbvender.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvodor.yoop.zdbvender.AppTest;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.CustomerarrearsActivity;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.CustomerarrearsSalesActivity;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.ReceiptsRecordActivity;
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
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.UUID;

import standin.printer.StandinPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.server.StandinServer.str;

/** J9, J43–J50: payments and receipts, online payments, AR/AP documents, statements, deliveries, dispatch slips, finance reports. */
public class FinanceJobsTest extends AppTest {

    // ---- steps shared with the truck jobs ----

    /** Logs in and taps a home tile. */
    HomePageActivty tile(String name) throws Exception {
        HomePageActivty home = logIn();
        waitFor("tile " + name, () -> texts(home).contains(name));
        tapItem(home, name);
        return home;
    }

    /** The next screen of class c, once it shows a text containing text. */
    <T extends Activity> T shows(Class<T> c, String text) throws Exception {
        T a = next(c);
        waitFor(text + " on " + c.getSimpleName(), () -> has(a, text));
        return a;
    }

    static boolean has(Activity a, String text) {
        return texts(a).stream().anyMatch(t -> t.contains(text));
    }

    /** The shown TextView under root whose text contains text. */
    static View shown(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = shown(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** The view with that id in the row (or block) of a that shows text. */
    static View in(Activity a, String text, int id) {
        for (View v = shown(a.getWindow().getDecorView(), text); v != null; v = (View) v.getParent())
            if (v.findViewById(id) != null) return v.findViewById(id);
        throw new AssertionError("no " + text + " in " + texts(a));
    }

    /** Taps the text under root as a finger would: its nearest clickable view, or its row in a list. */
    static void tap(View root, String text) {
        for (View v = shown(root, text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                idle();
                return;
            }
            if (v.hasOnClickListeners()) {
                click(v);
                return;
            }
        }
        throw new AssertionError(text + " can't be tapped");
    }

    static void tapItem(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    static void returnResult(Activity caller, Activity callee) {
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle();
    }

    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d.getWindow().getDecorView();
    }

    /** The content of the popup window shown last (choice lists). */
    static View popup() {
        android.widget.PopupWindow p = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p == null ? null : p.getContentView();
    }

    static double num(JsonObject r, String f) {
        return r.get(f).getAsDouble();
    }

    // ---- J43 收款 ----

    @Test
    public void j43CollectPaymentFromArrearsList() throws Exception {
        tile("客户欠款");
        CustomerarrearsActivity list = shows(CustomerarrearsActivity.class, "好邻居便利店");
        assertTrue(has(list, "应收账款 : ¥300.00"));
        click(in(list, "好邻居便利店", R.id.customerarrears_tv_receivermoney));
        CustomerarrearsSalesActivity pay = shows(CustomerarrearsSalesActivity.class, "300.00");
        ((TextView) pay.findViewById(R.id.customerarrearsales_et_value)).setText("120");
        click(pay.findViewById(R.id.customerarrearsales_bt_confirm));
        waitFor("receipt saved", () -> "操作成功！".equals(toast()));
        assertEquals(120, num(server.first("custaccounts", "custid", "3001"), "prerecvalue"), 0);
        assertEquals("现金", str(server.first("receipts", "custid", "3001"), "paytypedesc"));
    }

    @Test
    public void j43ZeroPaymentIsRefused() throws Exception {
        tile("客户欠款");
        CustomerarrearsActivity list = shows(CustomerarrearsActivity.class, "好邻居便利店");
        click(in(list, "好邻居便利店", R.id.customerarrears_tv_receivermoney));
        CustomerarrearsSalesActivity pay = shows(CustomerarrearsSalesActivity.class, "300.00");
        ((TextView) pay.findViewById(R.id.customerarrearsales_et_value)).setText("0");
        click(pay.findViewById(R.id.customerarrearsales_bt_confirm));
        waitFor("refusal", () -> "收款金额不能为0".equals(toast()));
        assertTrue(server.find("receipts", "custid", "3001").isEmpty());
    }

    // ---- J44 收款记录 ----

    @Test
    public void j44ReprintReceiptCountsAndAsksForPrinter() throws Exception {
        tile("收款记录");
        ReceiptsRecordActivity list = shows(ReceiptsRecordActivity.class, "惠民超市");
        click(in(list, "惠民超市", R.id.iv_print));
        waitFor("print counted", () -> num(server.first("receipts", "sheetid", "70001"), "printnum") == 1);
        next(PrintSetttingActivity.class); // no printer paired yet
    }

    // ---- J9 打印: pair the printer the failed print leads to, then print the receipt ----

    @Test
    public void j9PairPrinterThenPrintReceipt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        BluetoothDevice device = bt.getRemoteDevice("00:11:22:33:AA:BB");
        shadowOf(device).setName("票据打印机");
        shadowOf(bt).setBondedDevices(Collections.singleton(device));
        StandinPrinter printer = new StandinPrinter();
        shadowOf(device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))).setOutputStream(printer);
        tile("收款记录");
        ReceiptsRecordActivity list = shows(ReceiptsRecordActivity.class, "惠民超市");
        click(in(list, "惠民超市", R.id.iv_print));
        PrintSetttingActivity setting = shows(PrintSetttingActivity.class, "票据打印机");
        tap(setting.getWindow().getDecorView(), "票据打印机");
        assertEquals("已设为默认打印机: 票据打印机", toast());
        click(in(list, "惠民超市", R.id.iv_print));
        waitFor("printed", () -> printer.text().contains("惠民超市"));
        assertTrue(printer.text(), printer.text().contains("收款金额：80.0") && printer.text().contains("打印次数: 2"));
        waitFor("second print counted", () -> num(server.first("receipts", "sheetid", "70001"), "printnum") == 2);
    }

    // ---- J45 收款确认 ----

    @Test
    public void j45ConfirmScannedCashTrade() throws Exception {
        tile("收款确认");
        PayeeRecordsActivity list = shows(PayeeRecordsActivity.class, "100.00");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(((NewHeader) list.findViewById(R.id.header)).getImgRight());
        Intent scan = shadowOf(list).getNextStartedActivityForResult().intent;
        shadowOf(list).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "T20261205150001"));
        CashPaymentActivity cash = shows(CashPaymentActivity.class, "惠民超市");
        click(cash.findViewById(R.id.btn_cashpayment_ok));
        waitFor("confirmed", () -> "9".equals(str(server.first("trades", "tradeno", "T20261205150001"), "status")));
        JsonObject doc = server.first("arap", "sheetid", "510002");
        assertEquals(0, num(doc, "waitvalue"), 0);
        assertEquals(100, num(doc, "status"), 0);
    }

    // ---- J46 往来单据, J47 对账单 ----

    @Test
    public void j46ContactBillOpensItsGoods() throws Exception {
        tile("往来单据");
        ContactBillActivity list = shows(ContactBillActivity.class, "好邻居便利店");
        tapItem(list, "好邻居便利店");
        shows(ContactBillDetailsActivity.class, "单据编号 : 510001");
    }

    @Test
    public void j47StatementOpensItsDetails() throws Exception {
        tile("对账单");
        AccountStatementActivity list = shows(AccountStatementActivity.class, "12月对账单");
        tapItem(list, "12月对账单");
        AccountStatementDetailsActivity d = shows(AccountStatementDetailsActivity.class, "好邻居便利店");
        assertTrue(has(d, "12月对账单"));
    }

    // ---- J48 送货单: complete, then the customer signs ----

    @Test
    public void j48CompleteDeliveryAndSign() throws Exception {
        tile("送货单");
        DeliveryDocumentsActivity list = shows(DeliveryDocumentsActivity.class, "好邻居便利店");
        tapItem(list, "好邻居便利店");
        SheetDetailsActivity sheet = shows(SheetDetailsActivity.class, "送货完成");
        tap(sheet.getWindow().getDecorView(), "送货完成");
        click(dialog().findViewById(R.id.dlg_choose_bt1));
        waitFor("completed, asks to sign", () -> has(sheet, "客户签收"));
        assertEquals(1, num(server.first("sendsheets", "sheetid", "520001"), "status"), 0);
        tap(sheet.getWindow().getDecorView(), "客户签收");
        SignActivity sign = next(SignActivity.class);
        click(sign.findViewById(R.id.dlg_sign_bt1));
        assertEquals("您还没有签名", toast());
        View pad = sign.findViewById(R.id.lpv_sign);
        for (int a : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, 10 + a * 20, 10 + a * 10, 0));
        click(sign.findViewById(R.id.dlg_sign_bt1));
        returnResult(sheet, sign);
        waitFor("signature saved", () -> !str(server.first("sendsheets", "sheetid", "520001"), "signurl").isEmpty());
    }

    // ---- J49 派车单 ----

    @Test
    public void j49AssignDeliveriesToSender() throws Exception {
        tile("派车单");
        DispatchSlipListListActivity list = shows(DispatchSlipListListActivity.class, "好邻居便利店");
        click(list.findViewById(R.id.btn_dispatch_car));
        assertEquals("请选择需要派车的单据", toast());
        click(in(list, "好邻居便利店", R.id.iv_dispatch_selecttag));
        click(list.findViewById(R.id.btn_dispatch_car));
        DispatchSlipCreateActivity create = next(DispatchSlipCreateActivity.class);
        click(create.findViewById(R.id.tv_dispatchslip_create_sendman));
        waitFor("senders", () -> popup() != null && shown(popup(), "李送货") != null);
        tap(popup(), "李送货");
        ((TextView) create.findViewById(R.id.ed_dispatchslip_create_driver)).setText("王司机");
        click(create.findViewById(R.id.btn_dispatchslip_create_submit));
        waitFor("assigned", () -> "提交成功！".equals(toast()));
        JsonObject d = server.first("sendsheets", "sheetid", "520001");
        assertEquals("李送货", str(d, "sender"));
        assertEquals("王司机", str(d, "driver"));
        assertEquals(1, num(d, "assignstatus"), 0);
        assertEquals(0, num(server.first("sendsheets", "sheetid", "520002"), "assignstatus"), 0);
    }

    // ---- J50 财务报表 ----

    @Test
    public void j50ReportSumsOpenDocuments() throws Exception {
        tile("财务报表");
        FinancialManagementMainActivity main = shows(FinancialManagementMainActivity.class, "收付统计");
        tapItem(main, "收付统计");
        RecAndPayActivity r = shows(RecAndPayActivity.class, "应收账款 : ¥400.00");
        assertFalse(has(r, "应收账款 : ¥0.00"));
    }
}
