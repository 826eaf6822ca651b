package com.torvodor.yoop.zdbvender.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvodor.yoop.zdbvender.AppTest;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.GoodsDataInputDialog;
import com.torvodor.yoop.zdbvender.common.dialog.TempletProgressDialog;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.BatchNumberSelectActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportAllPromActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportChooseGoodsAct;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderChargeListActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderChooseActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderConfirmActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderGoodsEditActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** A pre-sale order whose goods carry a seeded promotion, with an order charge or a goods charge from a batch. */
public class PreSaleJobsTest extends AppTest {
    private static boolean busy() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d instanceof TempletProgressDialog);
    }

    private ReportOrderChooseActivity choose(ReportOrderActivity r) throws Exception {
        tapItem(r, "下一步");
        ReportOrderChooseActivity c = next(ReportOrderChooseActivity.class);
        waitFor("categories", () -> texts(c).contains("搜索") && !busy());
        return c;
    }

    /** 报单 for 惠民超市 up to its confirm screen: 11 packs of water (¥24) take the seeded 满10箱赠1箱 promotion that the goods' 促销 offers. */
    private ReportOrderConfirmActivity toConfirm() throws Exception {
        // 赠品权限 3: gifts on the goods line and as charges, so 增加费用 shows (the seeded 1 hides it)
        server.first("staff", "account", "demo").getAsJsonObject("logininfo").addProperty("giftright", 3);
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
        ((TextView) d[0].findViewById(R.id.et_goods_pack_amount)).setText("11");
        tapItem(d[0].getWindow().getDecorView(), "确定");
        waitFor("value", () -> texts(edit).contains("¥264.00"));
        tapItem(edit, "促销");
        ReportAllPromActivity proms = next(ReportAllPromActivity.class);
        waitFor("its promotion", () -> has(proms, "满10箱赠1箱") && !busy());
        tapItem(proms, "点击选择");
        tapItem(proms, "确定");
        returnResult(edit, proms);
        tapItem(edit, "确定");
        returnResult(c, edit);
        tapItem(c, "下一步");
        ReportOrderConfirmActivity confirm = next(ReportOrderConfirmActivity.class);
        waitFor("total", () -> has(confirm, "264.00") && !busy());
        return confirm;
    }

    @Test
    public void preSaleOrderCarriesPromotionAndCharge() throws Exception {
        ReportOrderConfirmActivity confirm = toConfirm();
        tapItem(confirm, "增加费用"); // 增加费用: 钱 → 陈列费 of brand 清泉, ¥20
        tapItem(dialog(), "钱");
        tapItem(dialog(), "确定");
        Dialog charges = ShadowDialog.getLatestDialog();
        waitFor("charge titles", () -> findText(charges.getWindow().getDecorView(), "陈列费") != null && !busy());
        ((android.widget.CheckBox) findText(charges.getWindow().getDecorView(), "陈列费")).setChecked(true);
        tapItem(charges.getWindow().getDecorView(), "确定");
        ReportOrderChargeListActivity list = next(ReportOrderChargeListActivity.class);
        ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.listView)).scrollToPosition(1); // below the header
        waitFor("charge line", () -> list.findViewById(R.id.et_charge_amount) != null);
        TextView amount = (TextView) list.findViewById(R.id.et_charge_amount);
        amount.requestFocus(); // only the focused field writes its value
        amount.setText("20");
        tapItem(list, "确定");
        returnResult(confirm, list);
        tapItem(confirm, "提交");
        waitFor("stock question", () -> ShadowDialog.getLatestDialog() instanceof ChooseDialog); // 264 bottles, 100 in stock
        tapItem(dialog(), "确定");
        waitFor("pre-sale order", () -> server.find("presales", "source", "1").size() == 2);
        JsonObject o = server.find("presales", "source", "1").get(1);
        JsonObject line = o.getAsJsonArray("goodslist").get(0).getAsJsonObject(), prom = o.getAsJsonArray("promlist").get(0).getAsJsonObject();
        assertEquals(264.0, num(line, "itemvalue"), 0.001); // a gift rule leaves the value as it is
        assertEquals("", line.get("bprodate").getAsString()); // no production dates asked for
        JsonObject charge = o.getAsJsonArray("chargelist").get(0).getAsJsonObject();
        assertEquals("陈列费 清泉 20.0", charge.get("chargename").getAsString() + " " + charge.get("brandname").getAsString() + " " + num(charge, "chargevalue"));
        assertEquals("7001 [2001]", prom.get("proid") + " " + prom.get("goodslist"));
    }

    // 增加费用 → 钱: a charge ticked under one brand, then another brand picked: only what is ticked under that brand is added
    @Test
    public void chargeOfPickedBrandOnly() throws Exception {
        JsonObject fee = server.first("paras", "paraid", "1008").deepCopy();
        fee.addProperty("paraval", 2);
        fee.addProperty("paraname", "促销费");
        server.add("paras", fee);
        ReportOrderConfirmActivity confirm = toConfirm();
        tapItem(confirm, "增加费用");
        tapItem(dialog(), "钱");
        tapItem(dialog(), "确定");
        Dialog charges = ShadowDialog.getLatestDialog();
        android.view.View titles = charges.getWindow().getDecorView();
        waitFor("charge titles", () -> findText(titles, "促销费") != null && !busy());
        ((android.widget.CheckBox) findText(titles, "陈列费")).setChecked(true); // under 清泉
        click(charges.findViewById(R.id.spinner));
        tapItem(dialog(), "绿野");
        ((android.widget.CheckBox) findText(titles, "促销费")).setChecked(true);
        tapItem(titles, "确定");
        ReportOrderChargeListActivity list = next(ReportOrderChargeListActivity.class);
        waitFor("the charge", () -> has(list, "促销费") && !busy());
        org.junit.Assert.assertFalse("陈列费 was left under 清泉", has(list, "陈列费"));
    }

    /** 增加费用 → 货: 陈列费 in green tea chosen; its charge list shows the first batch. */
    private ReportOrderChargeListActivity displayChargeInGreenTea(ReportOrderConfirmActivity confirm) throws Exception {
        tapItem(confirm, "增加费用");
        tapItem(dialog(), "确定"); // 货 is the default
        ReportChooseGoodsAct goods = next(ReportChooseGoodsAct.class);
        waitFor("goods", () -> has(goods, "绿茶500ml") && !busy());
        tapItem(goods, "绿茶500ml");
        Dialog charges = ShadowDialog.getLatestDialog();
        waitFor("charge titles", () -> findText(charges.getWindow().getDecorView(), "陈列费") != null && !busy());
        ((android.widget.CheckBox) findText(charges.getWindow().getDecorView(), "陈列费")).setChecked(true);
        tapItem(charges.getWindow().getDecorView(), "确定");
        returnResult(confirm, goods);
        ReportOrderChargeListActivity list = next(ReportOrderChargeListActivity.class);
        waitFor("first batch", () -> has(list, "库存：12箱") && !busy()); // 180 bottles of 15 a pack
        return list;
    }

    // 增加费用 → 货: 陈列费 paid in green tea from a batch picked by its stock
    @Test
    public void giftChargeTakesChosenBatch() throws Exception {
        ReportOrderConfirmActivity confirm = toConfirm();
        ReportOrderChargeListActivity list = displayChargeInGreenTea(confirm);
        click(list.findViewById(R.id.tv_batch_number));
        BatchNumberSelectActivity batches = next(BatchNumberSelectActivity.class);
        tapItem(batches, "20261120（库存：8箱）");
        tapItem(batches, "确定");
        returnResult(list, batches);
        waitFor("chosen batch", () -> has(list, "库存：8箱"));
        ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.listView)).scrollToPosition(1);
        waitFor("charge line", () -> list.findViewById(R.id.et_goods_gift_pick_amount) != null);
        TextView packs = (TextView) list.findViewById(R.id.et_goods_gift_pick_amount);
        packs.requestFocus();
        packs.setText("2");
        tapItem(list, "确定");
        returnResult(confirm, list);
        tapItem(confirm, "提交");
        waitFor("stock question", () -> ShadowDialog.getLatestDialog() instanceof ChooseDialog);
        tapItem(dialog(), "确定");
        waitFor("pre-sale order", () -> server.find("presales", "source", "1").size() == 2);
        JsonObject charge = server.find("presales", "source", "1").get(1).getAsJsonArray("chargelist").get(0).getAsJsonObject();
        assertEquals("2002 2 30.0 20261120", charge.get("goodsid") + " " + charge.get("chargetype") + " " + num(charge, "chargeqty") + " " + charge.get("batchid").getAsString());
    }

    // a goods line deleted on the confirm screen takes its goods charge with it
    @Test
    public void deletedGoodsTakesItsCharge() throws Exception {
        ReportOrderConfirmActivity confirm = toConfirm();
        ReportOrderChargeListActivity list = displayChargeInGreenTea(confirm);
        ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.listView)).scrollToPosition(1);
        waitFor("charge line", () -> list.findViewById(R.id.et_goods_gift_pick_amount) != null);
        TextView packs = (TextView) list.findViewById(R.id.et_goods_gift_pick_amount);
        packs.requestFocus();
        packs.setText("2");
        tapItem(list, "确定");
        returnResult(confirm, list);
        waitFor("green tea line", () -> has(confirm, "绿茶500ml"));
        android.view.View row = findText(confirm.getWindow().getDecorView(), "绿茶500ml");
        while (row.getId() != R.id.ll_reportorder_confirm_rootview) row = (android.view.View) row.getParent();
        click(row.findViewById(R.id.item_ordergoodsconfirm_image_delete));
        tapItem(dialog(), "确定"); // 您确定要删除该商品吗？
        waitFor("line gone", () -> !has(confirm, "绿茶500ml"));
        tapItem(confirm, "提交");
        waitFor("stock question", () -> ShadowDialog.getLatestDialog() instanceof ChooseDialog);
        tapItem(dialog(), "确定");
        waitFor("pre-sale order", () -> server.find("presales", "source", "1").size() == 2);
        JsonObject o = server.find("presales", "source", "1").get(1);
        assertEquals("charges sent", "[]", String.valueOf(o.get("chargelist")));
    }
}
