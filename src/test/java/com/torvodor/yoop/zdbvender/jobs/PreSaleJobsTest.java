package com.torvodor.yoop.zdbvender.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.torvodor.yoop.zdbvender.AppTest;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.GoodsDataInputDialog;
import com.torvodor.yoop.zdbvender.common.dialog.TempletProgressDialog;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderChargeListActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderChooseActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderConfirmActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderGoodsEditActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** J30: a pre-sale order whose goods carry a seeded promotion, with an order charge. */
public class PreSaleJobsTest extends AppTest {
    private static boolean busy() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d instanceof TempletProgressDialog);
    }

    private ReportOrderChooseActivity choose(ReportOrderActivity r) throws Exception {
        r.findViewById(R.id.guestsorder_text_gonext).performClick();
        ReportOrderChooseActivity c = next(ReportOrderChooseActivity.class);
        waitFor("categories", () -> texts(c).contains("搜索") && !busy());
        return c;
    }

    // 10 packs of water (¥24) resumed from the draft pick up the seeded 满10箱赠1箱 promotion
    @Test
    public void preSaleOrderCarriesPromotionAndCharge() throws Exception {
        tapItem(customerMenu("惠民超市"), "报单");
        ReportOrderActivity r = next(ReportOrderActivity.class);
        waitFor("stock", () -> has(r, "配货仓"));
        ReportOrderChooseActivity c = choose(r);
        TextView search = (TextView) c.findViewById(R.id.search_bar_txt_name);
        search.setText("矿泉水");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor("goods", () -> has(c, "矿泉水550ml") && !busy());
        tapItem(c, "矿泉水550ml");
        ReportOrderGoodsEditActivity edit = next(ReportOrderGoodsEditActivity.class);
        Dialog[] d = {null};
        waitFor("quantity dialog", () -> (d[0] = ShadowDialog.getLatestDialog()) instanceof GoodsDataInputDialog && d[0].isShowing());
        ((TextView) d[0].findViewById(R.id.et_goods_pack_amount)).setText("10");
        d[0].findViewById(R.id.tv_goods_data_edit_confirm).performClick();
        waitFor("value", () -> texts(edit).contains("¥240.00"));
        edit.findViewById(R.id.tv_goods_data_edit_confirm).performClick();
        returnResult(c, edit);
        c.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(r); // back on the 报单 screen: the draft reloads
        waitFor("draft goods", () -> server.calls.contains("zdbpssvender-mobile/general/query/list/fillgoodsinfo") && !busy());
        ReportOrderChooseActivity again = choose(r);
        waitFor("promotions", () -> server.calls.contains("zdbpssvender-mobile/visit/erpprom/prom/goodsproms") && !busy());
        again.findViewById(R.id.ordergoodschoose_text_gonext).performClick();
        ReportOrderConfirmActivity confirm = next(ReportOrderConfirmActivity.class);
        waitFor("total", () -> has(confirm, "240.00") && !busy());
        click(confirm.findViewById(R.id.tv_order_detail_add_charge)); // 增加费用: 钱 → 陈列费 of brand 清泉, ¥20
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_type_money));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_choose_bt1));
        Dialog charges = ShadowDialog.getLatestDialog();
        waitFor("charge titles", () -> findText(charges.getWindow().getDecorView(), "陈列费") != null && !busy());
        ((android.widget.CheckBox) findText(charges.getWindow().getDecorView(), "陈列费")).setChecked(true);
        click(charges.findViewById(R.id.dlg_choose_bt1));
        ReportOrderChargeListActivity list = next(ReportOrderChargeListActivity.class);
        ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.listView)).scrollToPosition(1); // below the header
        waitFor("charge line", () -> list.findViewById(R.id.et_charge_amount) != null);
        TextView amount = (TextView) list.findViewById(R.id.et_charge_amount);
        amount.requestFocus(); // only the focused field writes its value
        amount.setText("20");
        click(list.findViewById(R.id.tv_goods_data_edit_confirm));
        returnResult(confirm, list);
        confirm.findViewById(R.id.ordergoodsconfirm_text_confirm).performClick();
        waitFor("stock question", () -> ShadowDialog.getLatestDialog() instanceof ChooseDialog); // 240 bottles, 100 in stock
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_choose_bt1).performClick();
        waitFor("pre-sale order", () -> server.find("presales").size() == 2);
        JsonObject o = server.find("presales").get(1);
        JsonObject line = o.getAsJsonArray("goodslist").get(0).getAsJsonObject(), prom = o.getAsJsonArray("promlist").get(0).getAsJsonObject();
        assertEquals(240.0, num(line, "itemvalue"), 0.001); // a gift rule leaves the value as it is
        assertEquals(1.0, num(line, "havprom"), 0);
        JsonObject charge = o.getAsJsonArray("chargelist").get(0).getAsJsonObject();
        assertEquals("陈列费 清泉 20.0", charge.get("chargename").getAsString() + " " + charge.get("brandname").getAsString() + " " + num(charge, "chargevalue"));
        assertEquals("7001 [2001]", prom.get("proid") + " " + prom.get("goodslist"));
    }
}
