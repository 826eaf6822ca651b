package com.torvodor.yoop.zdbvender.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.AppTest;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.GoodsDataInputDialog;
import com.torvodor.yoop.zdbvender.common.dialog.TempletProgressDialog;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.business.chargeapply.ui.ChargeApplyActivity;
import com.torvodor.yoop.zdbvender.business.chargeapply.ui.ChargeListActivity;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.CustomerarrearsSalesActivity;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.myclient.MyClientListActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.GuestsOrderActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.OrderGoodsChooseActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.OrderGoodsConfirmActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReplenishmentAdviceActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderChooseActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderConfirmActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderGoodsEditActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReturnGoodsChooseActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReturnGoodsConfirmActivity;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.business.promapply.ui.PromApplyDetailsActivity;
import com.torvodor.yoop.zdbvender.business.promapply.ui.PromApplyListActivity;
import com.torvodor.yoop.zdbvender.business.store.ui.CurrentPromotionDetailsActivity;
import com.torvodor.yoop.zdbvender.business.store.ui.StoreCurrentPromotionActivity;
import com.torvodor.yoop.zdbvender.business.junkmanagement.ui.JunkGoodsChooseActivity;
import com.torvodor.yoop.zdbvender.business.junkmanagement.ui.JunkGoodsInputActivity;
import com.torvodor.yoop.zdbvender.business.junkmanagement.ui.JunkOrderConfirmActivity;
import com.torvodor.yoop.zdbvender.business.junkmanagement.ui.JunkOrderDetailsActivity;
import com.torvodor.yoop.zdbvender.business.junkmanagement.ui.JunkOrderListActivity;
import com.torvodor.yoop.zdbvender.business.ordermanagement.OrderActivity;
import com.torvodor.yoop.zdbvender.business.pendingsheet.view.PendingOrderActivity;
import com.torvodor.yoop.zdbvender.business.reportordermangement.ReportOrderListActivity;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.view.ReturnOrderChoosenActivity;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.view.ReturnReportActivity;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.view.ReturnReportDetilsActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.nostockrecord.OutOfStockRecordActivity;
import com.torvodor.yoop.zdbvender.business.vendergoodslist.VenderGoodsListAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders, pre-sale orders, returns, goods, promotions, fees, used goods and out-of-stock records. */
public class OrderJobsTest extends AppTest {
    private <T extends Activity> T shows(Class<T> c, String text) throws Exception {
        T a = next(c);
        until(a, text + " on " + c.getSimpleName(), () -> has(a, text));
        return a;
    }

    /** waitFor, failing with the screen's texts and the calls made. */
    private void until(Activity a, String what, java.util.function.BooleanSupplier b) throws Exception {
        try {
            waitFor(what, b);
        } catch (AssertionError e) {
            throw new AssertionError(what + " on " + a.getClass().getSimpleName() + ": " + texts(a) + ", calls " + server.calls, e);
        }
    }

    private String status(String table, long sheetid) {
        return String.valueOf(server.first(table, "sheetid", String.valueOf(sheetid)).get("status"));
    }

    @Test
    public void outOfStockRecordsOfTodayAreListed() throws Exception {
        tile("缺货记录");
        OutOfStockRecordActivity a = shows(OutOfStockRecordActivity.class, "惠民超市");
        assertTrue(texts(a).contains("商品名称 : 绿茶500ml"));
    }

    // A search made while the next page of records is still on its way lists what it found only
    @Test
    public void outOfStockSearchWhileNextPageLoads() throws Exception {
        String records = standin.server.StandinServer.VENDER + "visit/query/shortgoods/list";
        FinanceJobsTest.slowSecondPage(server, "shortgoods", "800001", "visit/query/shortgoods/list");
        tile("缺货记录");
        OutOfStockRecordActivity a = shows(OutOfStockRecordActivity.class, "惠民超市");
        ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.rv_outofstock_record_content)).scrollToPosition(10); // down to the end: the next page is asked for
        until(a, "next page asked", () -> java.util.Collections.frequency(server.calls, records) == 2);
        TextView search = (TextView) a.findViewById(R.id.search_bar_txt_name);
        search.setText("好邻居");
        search.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        until(a, "nothing found", () -> java.util.Collections.frequency(server.calls, records) == 3 && !dialogShown());
        FinanceJobsTest.lateAnswers();
        org.junit.Assert.assertFalse(has(a, "惠民超市"));
    }

    @Test
    public void goodsCatalogueOpensGoodsDetails() throws Exception {
        tile("商品清单");
        VenderGoodsListAct list = shows(VenderGoodsListAct.class, "矿泉水550ml");
        tapItem(list, "矿泉水550ml");
        GoodsDetailsActivity d = shows(GoodsDetailsActivity.class, "6900000000011");
        assertTrue(texts(d).containsAll(java.util.Arrays.asList("品    牌：清泉", "类    别：饮料", "月销量：2箱")));
        assertEquals("one first page", 1, server.calls.stream().filter(k -> k.endsWith("general/query/list/vendergoods")).count());
        assertEquals(1, texts(list).stream().filter("矿泉水550ml"::equals).count());

        d.finish(); // back to the list: filter → 品牌 → 绿野 leaves its goods only
        try {
            click(((com.torvodor.yoop.zdbvender.common.ui.NewHeader) list.findViewById(R.id.nh_vender_goods_list_header)).getImgRight());
            tapItem(popup(), "品牌");
            until(list, "brands and all goods", () -> has(list, "绿野")
                    && ShadowDialog.getShownDialogs().stream().noneMatch(p -> p.isShowing() && p instanceof TempletProgressDialog));
            tapItem(list, "绿野");
            until(list, "the brand's goods", () -> has(list, "绿茶500ml") && !has(list, "矿泉水550ml"));
        } finally {
            com.torvodor.yoop.zdbvender.common.util.Constant.SEARCH_TYPE = 0; // the app keeps the chosen type in a static, which outlives this test
        }
    }

    // A name typed while a group is chosen, then the 搜索 entry above the groups, lists the goods that match it
    @Test
    public void goodsCatalogueSearchEntryTakesTypedName() throws Exception {
        tile("商品清单");
        VenderGoodsListAct list = shows(VenderGoodsListAct.class, "矿泉水550ml");
        tapItem(list, "茶饮料");
        until(list, "the group's goods", () -> has(list, "绿茶500ml") && !has(list, "矿泉水550ml"));
        ((TextView) list.findViewById(R.id.search_bar_txt_name)).setText("矿泉水");
        tapItem(list, "搜索");
        until(list, "the matching goods", () -> has(list, "矿泉水550ml") && !has(list, "绿茶500ml"));
    }

    // With a brand chosen, a scanned barcode finds its goods of another brand
    @Test
    public void goodsCatalogueScanIgnoresChosenBrand() throws Exception {
        tile("商品清单");
        VenderGoodsListAct list = shows(VenderGoodsListAct.class, "矿泉水550ml");
        try {
            click(((com.torvodor.yoop.zdbvender.common.ui.NewHeader) list.findViewById(R.id.nh_vender_goods_list_header)).getImgRight());
            tapItem(popup(), "品牌");
            until(list, "brands and all goods", () -> has(list, "绿野")
                    && ShadowDialog.getShownDialogs().stream().noneMatch(p -> p.isShowing() && p instanceof TempletProgressDialog));
            tapItem(list, "绿野");
            until(list, "the brand's goods", () -> has(list, "绿茶500ml") && !has(list, "矿泉水550ml"));
            shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
            click(list.findViewById(R.id.search_bar_right_scan));
            scan(list, "6900000000011");
            until(list, "the scanned goods", () -> has(list, "矿泉水550ml"));
        } finally {
            com.torvodor.yoop.zdbvender.common.util.Constant.SEARCH_TYPE = 0;
        }
    }

    // A goods' promotion, shown on its details (opened from the truck-sale goods list), opens the promotion's page
    @Test
    public void goodsPromotionOpensItsDetails() throws Exception {
        tapWaterPromotion();
        shows(com.torvodor.yoop.zdbvender.business.promtionposters.promotionDetail.PromotionDetailActivity.class, "满10箱赠1箱");
    }

    /** The water's promotion tapped on its goods details (opened from the truck-sale goods list). */
    private void tapWaterPromotion() throws Exception {
        StoreMenuActivity menu = customerMenu("好邻居便利店");
        waitFor("truck tiles", () -> texts(menu).contains("销售"));
        tapItem(menu, "销售");
        Activity sale = shows(com.torvodor.yoop.zdbvender.business.terminal.TerminalBusinessActivity.class, "矿泉水550ml");
        View row = findText(sale.getWindow().getDecorView(), "矿泉水550ml");
        while (row.findViewById(R.id.img_goto_gooddetails) == null) row = (View) row.getParent();
        scrollTo(row.findViewById(R.id.img_goto_gooddetails));
        click(row.findViewById(R.id.img_goto_gooddetails));
        tapItem(shows(GoodsDetailsActivity.class, "矿泉水买十送一"), "矿泉水买十送一");
    }

    // A 定价组合 promotion with no limits set opens its page
    @Test
    public void fixedSetPromotionWithoutLimitsOpens() throws Exception {
        server.first("promotions", "proid", "7001").addProperty("promtype", 4);
        tapWaterPromotion();
        Activity d = shows(com.torvodor.yoop.zdbvender.business.promtionposters.promotionDetail.PromotionDetailActivity.class, "矿泉水买十送一");
        until(d, "its goods", () -> has(d, "矿泉水550ml"));
        assertTrue("still open", !d.isFinishing());
    }

    // A 满减 promotion's page left with back while its goods still load closes without a crash
    @Test
    public void goodsPromotionLeftWhileLoading() throws Exception {
        server.first("promotions", "proid", "7001").addProperty("promtype", 2);
        String key = standin.server.StandinServer.VENDER + "prom/query/details";
        standin.server.StandinServer.Handler answer = server.handler(key);
        java.util.concurrent.CountDownLatch slow = new java.util.concurrent.CountDownLatch(1);
        server.on(key, c -> {
            slow.await(10, java.util.concurrent.TimeUnit.SECONDS); // a slow network: the answer is still on its way
            return answer.handle(c);
        });
        tapWaterPromotion();
        assertTrue(leftWhileLoading(com.torvodor.yoop.zdbvender.business.promtionposters.promotionDetail.PromotionDetailActivity.class,
                "zdbpssvender-mobile/prom/query/details", slow).isFinishing());
    }

    // An order number typed with a letter in the filter is refused with a message
    @Test
    public void mistypedOrderNumberIsRefused() throws Exception {
        tile("订单管理");
        refusesMistypedNumber(shows(OrderActivity.class, "好邻居便利店"), R.id.popup_ordermore_edit_sheetid, "10000l", "请输入正确的订单号");
    }

    /** Types a number with a letter into the filter popup's field and searches: the message shows and the list stays. */
    private void refusesMistypedNumber(Activity list, int field, String typed, String message) {
        click(list.findViewById(R.id.order_seachbar_text_filter));
        TextView no = (TextView) popup().findViewById(field);
        no.setText(typed);
        no.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(message, toast());
        assertTrue(has(list, "好邻居便利店"));
    }

    @Test
    public void salesOrderIsAudited() throws Exception {
        tile("订单管理");
        OrderActivity list = shows(OrderActivity.class, "好邻居便利店");
        tapItem(list, "好邻居便利店");
        Activity d = shows(com.torvodor.yoop.zdbvender.business.ordermanagement.ManageOrderDetailsActivity.class, "编辑完成");
        java.util.List<String> t = texts(d);
        assertEquals(server.first("orders", "sheetid", "100001").get("createdate").getAsString(), t.get(t.indexOf("下单日期") + 1));
        tapItem(d, "编辑完成");
        until(d, "edit complete", () -> status("orders", 100001).equals("100") && texts(d).contains("审核通过"));
        tapItem(d, "审核通过");
        until(d, "audit", () -> status("orders", 100001).equals("1"));
        // 收款结算 of the audited order, with a discount, settles it in part
        until(d, "settlement offered", () -> has(d, "收款结算"));
        assertEquals("应收, 已收, 待收", "[¥48.00, ¥0.00, ¥48.00]", amounts(d));
        tapItem(d, "收款结算");
        Activity pay = shows(CustomerarrearsSalesActivity.class, "48.0");
        ((TextView) pay.findViewById(R.id.customerarrearsales_tv_prefrencevalue)).setText("8");
        ((TextView) pay.findViewById(R.id.customerarrearsales_et_value)).setText("30");
        click(pay.findViewById(R.id.customerarrearsales_bt_confirm));
        until(pay, "paid in part", () -> "收款成功".equals(toast()));
        assertEquals(1, server.first("arap", "docsheetid", "100001").get("status").getAsInt());
        tapItem(list, "好邻居便利店");
        Activity again = shows(com.torvodor.yoop.zdbvender.business.ordermanagement.ManageOrderDetailsActivity.class, "部分结算");
        assertEquals("应收, 已收, 待收 after ¥30 paid and ¥8 off", "[¥48.00, ¥30.00, ¥10.00]", amounts(again));
    }

    private static String amounts(Activity d) {
        return java.util.Arrays.toString(java.util.stream.IntStream.of(R.id.orderdetails_text_receivermoney, R.id.orderdetails_text_gotmoney,
                R.id.orderdetails_text_waitmoney).mapToObj(id -> ((TextView) d.findViewById(id)).getText()).toArray());
    }

    @Test
    public void preSaleOrderIsAudited() throws Exception {
        tile("业务报单管理");
        ReportOrderListActivity list = shows(ReportOrderListActivity.class, "惠民超市");
        tapItem(list, "惠民超市");
        Activity d = shows(com.torvodor.yoop.zdbvender.business.reportordermangement.ManageOrderDetailsActivity.class, "编辑完成");
        tapItem(d, "编辑完成");
        until(d, "edit complete", () -> status("presales", 200001).equals("100") && texts(d).contains("审核通过"));
        tapItem(d, "审核通过");
        until(d, "audit", () -> status("presales", 200001).equals("1"));
    }

    @Test
    public void returnOrderIsAudited() throws Exception {
        server.first("retorders", "sheetid", "600001").addProperty("returntype", 2);
        tile("退货单管理");
        ReturnReportActivity list = shows(ReturnReportActivity.class, "好邻居便利店");
        tapItem(list, "好邻居便利店");
        ReturnReportDetilsActivity d = shows(ReturnReportDetilsActivity.class, "审核通过");
        assertTrue("the sheet's own return date", has(d, "2026-12-05"));
        assertEquals("退货类型", "过期退货", ((TextView) d.findViewById(R.id.tv_return_order_detail_choose_rettype)).getText().toString());
        tapItem(d, "审核通过");
        until(d, "audit", () -> "恭喜您审核通过!".equals(toast()));
        assertEquals("1", status("retorders", 600001));
    }

    // A goods search the server fails leaves the return order's goods chooser open, saying no goods were found
    @Test
    public void returnGoodsChooserOutlivesFailedSearch() throws Exception {
        server.on("zdbpssvender-mobile/general/query/list/venderordergoods", c -> {
            throw new IllegalStateException("goods list down");
        });
        tile("退货单管理");
        tapItem(shows(ReturnReportActivity.class, "好邻居便利店"), "好邻居便利店");
        ReturnOrderChoosenActivity choose = searchReturnGoods(shows(ReturnReportDetilsActivity.class, "审核通过"), "矿泉水");
        until(choose, "failed search", () -> has(choose, "未查询到商品"));
    }

    // A gift quantity entered on goods found by a search in the return order's goods chooser reaches the audited order
    @Test
    public void returnGoodsGiftEnteredAfterSearchIsAudited() throws Exception {
        tile("退货单管理");
        tapItem(shows(ReturnReportActivity.class, "好邻居便利店"), "好邻居便利店");
        ReturnReportDetilsActivity d = shows(ReturnReportDetilsActivity.class, "审核通过");
        ReturnOrderChoosenActivity choose = searchReturnGoods(d, "矿泉水");
        until(choose, "found", () -> server.calls.contains("zdbpssvender-mobile/general/query/list/venderordergoods") && !loading());
        tapItem(choose, "矿泉水550ml");
        android.app.Dialog q = quantities(choose);
        ((TextView) q.findViewById(R.id.et_goods_gift_amount)).setText("2");
        click(q.findViewById(R.id.tv_goods_data_edit_confirm));
        tapItem(choose, "确定");
        returnResult(d, choose);
        tapItem(d, "审核通过");
        until(d, "audit", () -> "恭喜您审核通过!".equals(toast()));
        assertEquals(2.0, server.first("retorders", "sheetid", "600001").getAsJsonArray("items").get(0).getAsJsonObject().get("giftnum").getAsDouble(), 0.001);
    }

    /** A return sheet's 添加商品: its goods chooser, where a goods name is typed into the search bar and Enter pressed. */
    private ReturnOrderChoosenActivity searchReturnGoods(ReturnReportDetilsActivity d, String name) throws Exception {
        scrollTo(d.findViewById(R.id.returnorderdetails_image_addgoods));
        click(d.findViewById(R.id.returnorderdetails_image_addgoods));
        ReturnOrderChoosenActivity choose = shows(ReturnOrderChoosenActivity.class, "矿泉水550ml");
        until(choose, "categories", () -> !loading());
        TextView search = (TextView) choose.findViewById(R.id.search_bar_txt_name);
        search.setText(name);
        search.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        return choose;
    }

    private static boolean loading() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(x -> x.isShowing() && x instanceof TempletProgressDialog);
    }

    @Test
    public void usedGoodsOrderIsCompleted() throws Exception {
        tile("旧货单管理");
        JunkOrderListActivity list = shows(JunkOrderListActivity.class, "好邻居便利店");
        tapItem(list, "好邻居便利店");
        JunkOrderDetailsActivity d = shows(JunkOrderDetailsActivity.class, "好邻居便利店");
        assertTrue(texts(d).toString(), has(d, "2*4瓶 = ¥8"));
        assertTrue(texts(d).containsAll(java.util.Arrays.asList("配货仓", "赵老板")));
        tapItem(d, "编辑完成");
        until(d, "edit complete", () -> status("junkorders", 300001).equals("100"));
        until(d, "reload", () -> texts(d).contains("恢复编辑"));
    }

    @Test
    public void currentPromotionOpensDetails() throws Exception {
        tile("当前促销");
        StoreCurrentPromotionActivity list = shows(StoreCurrentPromotionActivity.class, "矿泉水买十送一");
        tapItem(list, "优惠方式");
        tapItem(popup(), "搭赠"); // it is a 选赠 promotion
        until(list, "filtered out", () -> has(list, "暂无促销"));
        tapItem(list, "优惠方式");
        tapItem(popup(), "选赠");
        until(list, "filtered in", () -> has(list, "矿泉水买十送一"));
        tapItem(list, "矿泉水买十送一");
        shows(CurrentPromotionDetailsActivity.class, "矿泉水买十送一");
    }

    // A 满减 promotion for a customer: type chosen, goods chosen, conditions checked and filled; the server keeps it
    @Test
    public void promotionIsApplied() throws Exception {
        tapItem(customerMenu("惠民超市"), "促销申请");
        PromApplyListActivity list = next(PromApplyListActivity.class);
        click(((com.torvodor.yoop.zdbvender.common.ui.NewHeader) list.findViewById(R.id.header_promapply_list)).getImgRight());
        tapItem(dialog(), "满减");
        click(dialog().findViewById(R.id.btn_promselect_ok));
        PromApplyDetailsActivity a = next(PromApplyDetailsActivity.class);
        ((TextView) a.findViewById(R.id.et_goods_theme)).setText("春节满减");
        click(a.findViewById(R.id.btn_promdetails_submit));
        assertEquals("请选择促销商品!", toast());
        click(a.findViewById(R.id.btn_select_promgoods));
        Activity sel = next(com.torvodor.yoop.zdbvender.business.promapply.ui.PromGoodsSelectActivity.class);
        click(((com.torvodor.yoop.zdbvender.common.ui.NewHeader) sel.findViewById(R.id.nh_promgoods_select)).getImgRight());
        returnResult(sel, chooseGoods("矿泉水550ml"));
        click(sel.findViewById(R.id.btn_promgoodsselect_submit));
        returnResult(a, sel);
        ((TextView) a.findViewById(R.id.et_prom_validconditions_max)).setText("50"); // the field named max holds the minimum
        ((TextView) a.findViewById(R.id.et_prom_validconditions_min)).setText("20");
        click(a.findViewById(R.id.btn_promdetails_submit));
        assertEquals("有效条件 最大值不能小于最小值!", toast());
        ((TextView) a.findViewById(R.id.et_prom_validconditions_min)).setText("500");
        ((TextView) a.findViewById(R.id.et_prom_disc_algorithm)).setText("100");
        ((TextView) a.findViewById(R.id.et_prom_disc_fulldecrement_value)).setText("10");
        click(a.findViewById(R.id.btn_promdetails_submit));
        until(a, "promotion", () -> server.find("promapplies", "eid", "8001").size() == 2);
        com.google.gson.JsonObject p = server.find("promapplies", "eid", "8001").get(1);
        assertEquals("3002 3 50.0 500.0 10.0 2001", p.get("custid").getAsString() + " " + p.get("disctype") + " " + num(p, "minvalue") + " "
                + num(p, "maxvalue") + " " + num(p, "prefervalue") + " " + p.getAsJsonArray("goodslist").get(0).getAsJsonObject().get("goodsid"));
        until(list, "the list reloaded with it", () -> has(list, "春节满减"));
    }

    /** Ticks one goods on the goods chooser just started and confirms; returns the chooser. */
    private Activity chooseGoods(String name) throws Exception {
        Activity choose = shows(com.torvodor.yoop.zdbvender.business.promapply.ui.GoodsChooseActivity.class, name);
        tapItem(choose, name);
        until(choose, "tick", () -> {
            View row = findText(choose.getWindow().getDecorView(), name);
            while (!(row.getParent() instanceof android.widget.AdapterView)) row = (View) row.getParent();
            return ((android.widget.CompoundButton) row.findViewById(R.id.cb_prom_goods_choose)).isChecked();
        });
        click(choose.findViewById(R.id.tv_choose_goods_next));
        return choose;
    }

    /** A new promotion for 惠民超市, its type chips tapped in the order given. */
    private PromApplyDetailsActivity newPromotion(String... types) throws Exception {
        tapItem(customerMenu("惠民超市"), "促销申请");
        PromApplyListActivity list = next(PromApplyListActivity.class);
        click(((com.torvodor.yoop.zdbvender.common.ui.NewHeader) list.findViewById(R.id.header_promapply_list)).getImgRight());
        for (String t : types) tapItem(dialog(), t);
        click(dialog().findViewById(R.id.btn_promselect_ok));
        return next(PromApplyDetailsActivity.class);
    }

    // 调价 chosen, then 满减: the 满减 sheet has its rule (按金额), as when 满减 is chosen at once
    @Test
    public void promotionTypeChangedKeepsItsRule() throws Exception {
        PromApplyDetailsActivity a = newPromotion("调价", "满减");
        TextView rule = (TextView) a.findViewById(R.id.tv_promapply_promrule);
        assertTrue("rule shown", rule.isShown());
        assertEquals("按金额", rule.getText().toString());
    }

    // With no sales department set up, 销售部门 says so after one query
    @Test
    public void promotionDepartmentNoneToChoose() throws Exception {
        for (com.google.gson.JsonObject p : server.find("paras", "paraid", "2001")) server.remove("paras", p);
        PromApplyDetailsActivity a = newPromotion("满减");
        long before = server.calls.stream().filter(k -> k.endsWith("general/query/list/para")).count();
        click(a.findViewById(R.id.rl_prommanagementdetails_department_wrap));
        until(a, "told", () -> "未查询到部门，不能选择".equals(toast()));
        assertEquals(before + 1, server.calls.stream().filter(k -> k.endsWith("general/query/list/para")).count());
    }

    // A sheet whose period began before today takes an end date between its start and today
    @Test
    public void promotionPeriodEndMovedBeforeToday() throws Exception {
        java.time.LocalDate today = java.time.LocalDate.now(), end = today.minusDays(5);
        server.first("promapplies", "sheetid", "400001").addProperty("bdate", today.minusDays(20).toString());
        tapItem(customerMenu("好邻居便利店"), "促销申请");
        PromApplyListActivity list = shows(PromApplyListActivity.class, "绿茶堆头陈列");
        tapItem(list, "绿茶堆头陈列");
        PromApplyDetailsActivity a = shows(PromApplyDetailsActivity.class, "绿茶堆头陈列");
        click(a.findViewById(R.id.tv_prommanagementdetails_endtime));
        datePicker(dialog()).updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
        click(dialog().findViewById(R.id.tv_finish));
        assertEquals(end.toString(), ((TextView) a.findViewById(R.id.tv_prommanagementdetails_endtime)).getText().toString());
    }

    /** The date wheel of a picker dialog. */
    private static android.widget.DatePicker datePicker(View v) {
        if (v instanceof android.widget.DatePicker) return (android.widget.DatePicker) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.widget.DatePicker d = datePicker(((android.view.ViewGroup) v).getChildAt(i));
            if (d != null) return d;
        }
        return null;
    }

    // The goods query answered with a server error leaves the chooser open with a message
    @Test
    public void promotionGoodsQueryServerError() throws Exception {
        server.on(standin.server.StandinServer.VENDER + "general/query/list/venderordergoods", c -> {
            throw new IllegalStateException("server down");
        });
        PromApplyDetailsActivity a = newPromotion("满减");
        click(a.findViewById(R.id.btn_select_promgoods));
        Activity sel = next(com.torvodor.yoop.zdbvender.business.promapply.ui.PromGoodsSelectActivity.class);
        click(((com.torvodor.yoop.zdbvender.common.ui.NewHeader) sel.findViewById(R.id.nh_promgoods_select)).getImgRight());
        Activity choose = next(com.torvodor.yoop.zdbvender.business.promapply.ui.GoodsChooseActivity.class);
        until(choose, "message", () -> "查询商品列表失败".equals(toast()));
        assertTrue(!choose.isFinishing());
    }

    // 促销申请 left with back while its list still loads closes without a crash
    @Test
    public void promotionListLeftWhileLoading() throws Exception {
        java.util.concurrent.CountDownLatch slow = new java.util.concurrent.CountDownLatch(1);
        server.on(standin.server.StandinServer.VENDER + "erpprom/apply/page", c -> {
            slow.await(10, java.util.concurrent.TimeUnit.SECONDS); // a slow network: the list is still on its way
            return standin.server.StandinServer.ok(new java.util.ArrayList<>());
        });
        tapItem(customerMenu("惠民超市"), "促销申请");
        assertTrue(leftWhileLoading(PromApplyListActivity.class, "zdbpssvender-mobile/erpprom/apply/page", slow).isFinishing());
    }

    @Test
    public void feeApplicationOpensDetails() throws Exception {
        tile("费用管理");
        ChargeListActivity list = shows(ChargeListActivity.class, "端架费");
        assertEquals(View.GONE, ((com.torvodor.yoop.zdbvender.common.ui.NewHeader) list.findViewById(R.id.header_charge_list)).getImgRight().getVisibility()); // a fee is applied for a customer: no "+" here
        tapItem(list, "端架费");
        shows(ChargeApplyActivity.class, "端架费");
    }

    // A fee needs a type and goods; filled in, it is stored on the server
    @Test
    public void feeIsApplied() throws Exception {
        tapItem(customerMenu("惠民超市"), "费用管理");
        ChargeListActivity list = next(ChargeListActivity.class);
        click(((com.torvodor.yoop.zdbvender.common.ui.NewHeader) list.findViewById(R.id.header_charge_list)).getImgRight());
        ChargeApplyActivity a = next(ChargeApplyActivity.class);
        ((TextView) a.findViewById(R.id.ms_chargeapply_activecode)).setText("HD01");
        ((TextView) a.findViewById(R.id.ms_chargeapply_activename)).setText("春节陈列");
        ((TextView) a.findViewById(R.id.ms_chargeapply_chargeamount)).setText("300");
        click(a.findViewById(R.id.tv_chargeapply_submit));
        assertEquals("请选择费用名称！", toast());
        click(a.findViewById(R.id.ms_chargeapply_chargename));
        until(a, "fee types", () -> popup() != null && findText(popup(), "陈列费") != null);
        tapItem(popup(), "陈列费");
        click(a.findViewById(R.id.rl_chargeapply_goodstotal));
        Activity goods = next(com.torvodor.yoop.zdbvender.business.chargeapply.ui.ChargeGoodsListActivity.class);
        click(((com.torvodor.yoop.zdbvender.common.ui.NewHeader) goods.findViewById(R.id.header_charge_goodslist)).getImgRight());
        returnResult(goods, chooseGoods("矿泉水550ml"));
        click(goods.findViewById(R.id.btn_chargegoods_save));
        returnResult(a, goods);
        click(a.findViewById(R.id.ms_chargeapply_undertakesupplier));
        Activity supplier = shows(com.torvodor.yoop.zdbvender.business.chargeapply.ui.SupplierActivity.class, "清泉饮品有限公司");
        tapItem(supplier, "清泉饮品有限公司");
        returnResult(a, supplier);
        click(a.findViewById(R.id.tv_chargeapply_submit));
        assertEquals("请输入承担比例！", toast()); // a co-paying supplier needs its share
        ((TextView) a.findViewById(R.id.ms_chargeapply_commitmentratio)).setText("30");
        click(a.findViewById(R.id.tv_chargeapply_submit));
        until(a, "fee", () -> server.first("feeapplies", "actname", "春节陈列") != null);
        com.google.gson.JsonObject fee = server.first("feeapplies", "actname", "春节陈列");
        assertEquals("300.0 7001 30.0", num(fee, "feevalue") + " " + fee.get("venderid") + " " + num(fee, "feerate"));
    }

    // A fee in effect (approved, its period begun) takes the store's photos: they reach the file server and the fee
    @Test
    public void feePhotosAreSubmitted() throws Exception {
        tapItem(customerMenu("惠民超市"), "费用管理");
        tapItem(shows(ChargeListActivity.class, "堆头费"), "堆头费");
        ChargeApplyActivity a = shows(ChargeApplyActivity.class, "0天  0张");
        click(a.findViewById(R.id.rl_chargeapply_photototal));
        Activity photos = next(com.torvodor.yoop.zdbvender.business.chargeapply.ui.ChargePhotoListActivity.class);
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        org.robolectric.Robolectric.setupContentProvider(MediaScanner.class, android.provider.MediaStore.AUTHORITY);
        takePhoto(photos, R.id.sgv_chargephotolist_pic);
        click(photos.findViewById(R.id.btn_pic_save));
        returnResult(a, photos);
        until(a, "photos saved", () -> "已保存！".equals(toast()));
        com.google.gson.JsonObject pic = server.first("feeapplies", "actid", "500002").getAsJsonArray("pics").get(0).getAsJsonObject();
        assertEquals("3002", pic.get("custid").getAsString());
        assertTrue(server.first("files", "storageName", pic.get("picurls").getAsString()) != null);
    }

    /** The goods quantity dialog (GoodsDataInputDialog) shown last. */
    private android.app.Dialog quantities(Activity a) throws Exception {
        android.app.Dialog[] d = {null};
        until(a, "quantity dialog", () -> {
            for (android.app.Dialog x : ShadowDialog.getShownDialogs())
                if (x instanceof GoodsDataInputDialog && x.isShowing()) d[0] = x;
            return d[0] != null;
        });
        return d[0];
    }

    /** Types a goods name into the search bar of a goods choosing screen, presses Enter and waits for the goods. */
    private void search(Activity a, String name) throws Exception {
        until(a, "categories", () -> texts(a).contains("搜索") && server.calls.contains("zdbpssvender-mobile/general/query/list/oftenbuy")
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d instanceof TempletProgressDialog));
        TextView search = (TextView) a.findViewById(R.id.search_bar_txt_name);
        search.setText(name);
        String call = "zdbpssvender-mobile/general/query/list/venderordergoods";
        long before = server.calls.stream().filter(call::equals).count();
        int[] polls = {0};
        until(a, "search", () -> {
            if (polls[0] == 0)
                search.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
            else if (polls[0] % 50 == 0 && server.calls.stream().filter(call::equals).count() == before)
                tapItem(a, "搜索"); // Enter unheard while the screen was loading: the 搜索 category runs the same search
            polls[0]++;
            return texts(a).stream().anyMatch(t -> t.startsWith(name)) && server.calls.stream().filter(call::equals).count() > before
                    && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d instanceof TempletProgressDialog);
        });
    }

    /** Up to the confirm screen: a customer's 代客订货, the stock's goods searched, packs of one goods entered. */
    private OrderGoodsConfirmActivity order(String goods, String packs, String total) throws Exception {
        tapItem(customerMenu("惠民超市"), "代客订货");
        GuestsOrderActivity g = shows(GuestsOrderActivity.class, "配货仓");
        tapItem(g, "下一步");
        OrderGoodsChooseActivity choose = next(OrderGoodsChooseActivity.class);
        tapItem(choose, "下一步");
        assertEquals("您没有选择任何商品!", toast());
        search(choose, goods);
        tapItem(choose, goods);
        android.app.Dialog d = quantities(choose);
        ((TextView) d.findViewById(R.id.et_goods_pack_amount)).setText(packs);
        tapItem(d.getWindow().getDecorView(), "确定");
        tapItem(choose, "下一步");
        return shows(OrderGoodsConfirmActivity.class, total);
    }

    // After a goods line is deleted from a used-goods order, 销售部门 still lists the departments
    @Test
    public void usedGoodsOrderDepartmentsAfterLineDeleted() throws Exception {
        tile("旧货单管理");
        JunkOrderListActivity list = shows(JunkOrderListActivity.class, "好邻居便利店");
        tapItem(list, "好邻居便利店");
        JunkOrderDetailsActivity d = shows(JunkOrderDetailsActivity.class, "好邻居便利店");
        click(d.findViewById(R.id.item_returnorderdetails_img_delete));
        tapItem(dialog(), "确定");
        click(d.findViewById(R.id.tv_junk_orderdetail_choose_saledepartment));
        until(d, "departments", () -> popup() != null && findText(popup(), "销售一部") != null);
    }

    // No goods chosen is refused; 2 cases of water become an order of ¥48 on the server
    @Test
    public void orderIsTakenForCustomer() throws Exception {
        OrderGoodsConfirmActivity confirm = order("矿泉水550ml", "2", "48.00");
        tapItem(confirm, "提交");
        until(confirm, "order", () -> server.find("orders", "source", "1").size() == 2);
        com.google.gson.JsonObject o = server.find("orders", "source", "1").get(1);
        assertEquals(48.0, o.getAsJsonArray("items").get(0).getAsJsonObject().get("itemvalue").getAsDouble(), 0.001);
    }

    // 5 cases (75 bottles) of green tea exceed its stock of 60: the server asks, the user forces the order
    @Test
    public void orderAboveStockIsSavedOnlyWhenForced() throws Exception {
        OrderGoodsConfirmActivity confirm = order("绿茶500ml", "5", "225.00");
        tapItem(confirm, "提交");
        until(confirm, "stock question", () -> ShadowDialog.getLatestDialog() instanceof ChooseDialog);
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("抱歉,商品[绿茶500ml]库存不足,是否继续进行提交?", ((TextView) ask.findViewById(R.id.dlg_choose_text)).getText().toString());
        assertEquals(1, server.find("orders", "source", "1").size());
        tapItem(ask.getWindow().getDecorView(), "确定");
        until(confirm, "forced order", () -> server.find("orders", "source", "1").size() == 2);
    }

    // With no delivery stock set up, 代客订货 stops loading and tells that no stock can be chosen
    @Test
    public void orderWithoutDeliveryStockStopsLoading() throws Exception {
        for (com.google.gson.JsonObject s : server.find("stocks", "stocktype", "1")) server.remove("stocks", s);
        tapItem(customerMenu("惠民超市"), "代客订货");
        GuestsOrderActivity g = next(GuestsOrderActivity.class);
        until(g, "stocks answered", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d instanceof TempletProgressDialog));
        click(g.findViewById(R.id.guestsorder_rellayout_stock));
        assertEquals("未查询到仓库信息，不能选择仓库", toast());
    }

    // 补货建议 with a full first page of ten goods: pulling for more finds none and keeps the ten listed
    @Test
    public void replenishmentAdviceKeepsItsGoodsAfterTheLastPage() throws Exception {
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        for (int i = 0; i < 10; i++) { // the seed's two goods and eight more, all ordered by the customer before
            int id = i < 2 ? 2001 + i : 2100 + i;
            if (i >= 2) {
                com.google.gson.JsonObject g = server.first("goods", "eid", "8001", "goodsid", "2001").deepCopy();
                g.addProperty("goodsid", id);
                g.addProperty("goodsname", "矿泉水" + i + "号");
                server.add("goods", g);
            }
            com.google.gson.JsonObject item = new com.google.gson.JsonObject();
            item.addProperty("goodsid", id);
            items.add(item);
        }
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        o.addProperty("eid", 8001);
        o.addProperty("custid", 3002);
        o.add("items", items);
        server.add("orders", o);
        tapItem(customerMenu("惠民超市"), "代客订货");
        tapItem(shows(GuestsOrderActivity.class, "配货仓"), "下一步");
        OrderGoodsChooseActivity choose = next(OrderGoodsChooseActivity.class);
        click(choose.findViewById(R.id.iv_order_ewplenishmentadvice));
        ReplenishmentAdviceActivity advice = next(ReplenishmentAdviceActivity.class);
        PullToRefreshListView pull = (PullToRefreshListView) advice.findViewById(R.id.prlv_choose_goods_list);
        android.widget.ListView list = pull.getRefreshableView();
        java.util.function.IntSupplier rows = () -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        String call = "zdbpssvender-mobile/general/query/list/askgoods";
        until(advice, "ten goods", () -> rows.getAsInt() == 10 && !dialogShown());
        long t = android.os.SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 100}, {android.view.MotionEvent.ACTION_MOVE, 160},
                {android.view.MotionEvent.ACTION_MOVE, 900}, {android.view.MotionEvent.ACTION_UP, 900}})
            pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        until(advice, "second page", () -> server.calls.stream().filter(call::equals).count() == 2 && !dialogShown());
        assertEquals(10, rows.getAsInt());
        assertTrue(has(advice, "矿泉水550ml"));
    }

    // The goods' promotion is fetched, 1 case + 3 bottles of green tea become a pre-sale order
    @Test
    public void preSaleOrderIsReported() throws Exception {
        tapItem(customerMenu("惠民超市"), "报单");
        ReportOrderActivity r = shows(ReportOrderActivity.class, "配货仓");
        tapItem(r, "下一步");
        ReportOrderChooseActivity choose = next(ReportOrderChooseActivity.class);
        search(choose, "绿茶");
        tapItem(choose, "绿茶500ml");
        ReportOrderGoodsEditActivity edit = next(ReportOrderGoodsEditActivity.class);
        android.app.Dialog d = quantities(edit);
        ((TextView) d.findViewById(R.id.et_goods_pack_amount)).setText("1");
        ((TextView) d.findViewById(R.id.et_goods_bulk_amount)).setText("3");
        tapItem(d.getWindow().getDecorView(), "确定");
        until(edit, "value", () -> texts(edit).contains("¥54.00"));
        tapItem(edit, "确定");
        returnResult(choose, edit);
        tapItem(choose, "下一步");
        ReportOrderConfirmActivity confirm = shows(ReportOrderConfirmActivity.class, "54.00");
        tapItem(confirm, "提交");
        until(confirm, "pre-sale order", () -> server.find("presales", "source", "1").size() == 2);
        assertEquals(54.0, server.find("presales", "source", "1").get(1).getAsJsonArray("goodslist").get(0).getAsJsonObject().get("itemvalue").getAsDouble(), 0.001);
    }

    // 5 bottles of water returned become a return order of ¥5
    @Test
    public void returnOrderIsCreated() throws Exception {
        tapItem(customerMenu("惠民超市"), "退货");
        ReturnGoodsChooseActivity choose = next(ReturnGoodsChooseActivity.class);
        search(choose, "矿泉水");
        tapItem(choose, "矿泉水550ml");
        android.app.Dialog d = quantities(choose);
        ((TextView) d.findViewById(R.id.et_goods_bulk_amount)).setText("5");
        click(d.findViewById(R.id.tv_goods_data_edit_confirm));
        tapItem(choose, "下一步");
        ReturnGoodsConfirmActivity confirm = shows(ReturnGoodsConfirmActivity.class, "5.00");
        tapItem(confirm, "退货类型");
        until(confirm, "return types", () -> popup() != null && findText(popup(), "过期退货") != null);
        tapItem(popup(), "过期退货");
        tapItem(confirm, "提交");
        until(confirm, "return order", () -> server.find("retorders").size() == 2);
        assertEquals(5.0, server.find("retorders").get(1).getAsJsonArray("items").get(0).getAsJsonObject().get("itemvalue").getAsDouble(), 0.001);
        assertEquals("the default return warehouse", 3, server.find("retorders").get(1).get("stockid").getAsInt());
        assertEquals(2, server.find("retorders").get(1).get("returntype").getAsInt());
    }

    // A scanned goods joins the return lines entered before: 5 bottles of water and 2 of green tea make ¥11
    @Test
    public void scannedReturnGoodsKeepsEarlierLines() throws Exception {
        tapItem(customerMenu("惠民超市"), "退货");
        ReturnGoodsChooseActivity choose = next(ReturnGoodsChooseActivity.class);
        search(choose, "矿泉水");
        tapItem(choose, "矿泉水550ml");
        android.app.Dialog d = quantities(choose);
        ((TextView) d.findViewById(R.id.et_goods_bulk_amount)).setText("5");
        click(d.findViewById(R.id.tv_goods_data_edit_confirm));
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        tapItem(choose, "扫码");
        scan(choose, "6900000000028");
        until(choose, "scanned goods", () -> has(choose, "绿茶500ml") && !has(choose, "矿泉水550ml"));
        tapItem(choose, "绿茶500ml");
        android.app.Dialog tea = quantities(choose);
        ((TextView) tea.findViewById(R.id.et_goods_bulk_amount)).setText("2");
        click(tea.findViewById(R.id.tv_goods_data_edit_confirm));
        tapItem(choose, "下一步");
        shows(ReturnGoodsConfirmActivity.class, "11.00");
    }

    // 4 bottles of green tea taken back at ¥2 become a used-goods order of ¥8
    @Test
    public void usedGoodsOrderIsRecorded() throws Exception {
        tapItem(customerMenu("惠民超市"), "旧货");
        JunkGoodsChooseActivity choose = next(JunkGoodsChooseActivity.class);
        search(choose, "绿茶");
        tapItem(choose, "绿茶500ml");
        JunkGoodsInputActivity input = next(JunkGoodsInputActivity.class);
        ((TextView) input.findViewById(R.id.iv_junk_goodsinput_goodsbulkqty)).setText("4");
        ((TextView) input.findViewById(R.id.iv_junk_goodsinput_goodsbulkprice)).setText("2");
        tapItem(input, "确定");
        returnResult(choose, input);
        tapItem(choose, "下一步");
        JunkOrderConfirmActivity confirm = shows(JunkOrderConfirmActivity.class, "8.00");
        tapItem(confirm, "提交");
        until(confirm, "used-goods order", () -> server.find("junkorders").size() == 2);
        assertEquals(8.0, server.find("junkorders").get(1).getAsJsonArray("goodslist").get(0).getAsJsonObject().get("itemvalue").getAsDouble(), 0.001);
    }

    // Green tea entered, then water found by scanning its barcode: both stay on the used-goods order (¥8 + ¥3)
    @Test
    public void usedGoodsStayChosenAfterScan() throws Exception {
        tapItem(customerMenu("惠民超市"), "旧货");
        JunkGoodsChooseActivity choose = next(JunkGoodsChooseActivity.class);
        search(choose, "绿茶");
        String[][] lines = {{"绿茶500ml", "4", "2"}, {"矿泉水550ml", "3", "1"}};
        for (String[] l : lines) {
            if (l == lines[1]) {
                shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
                tapItem(choose, "扫码");
                scan(choose, "6900000000011");
                until(choose, "scanned goods", () -> has(choose, l[0]));
            }
            tapItem(choose, l[0]);
            JunkGoodsInputActivity input = next(JunkGoodsInputActivity.class);
            ((TextView) input.findViewById(R.id.iv_junk_goodsinput_goodsbulkqty)).setText(l[1]);
            ((TextView) input.findViewById(R.id.iv_junk_goodsinput_goodsbulkprice)).setText(l[2]);
            tapItem(input, "确定");
            returnResult(choose, input);
        }
        tapItem(choose, "下一步");
        JunkOrderConfirmActivity confirm = shows(JunkOrderConfirmActivity.class, "11.00");
        tapItem(confirm, "提交");
        until(confirm, "used-goods order", () -> server.find("junkorders").size() == 2);
        assertEquals(2, server.find("junkorders").get(1).getAsJsonArray("goodslist").size());
    }

    // An order saved as a draft is listed under 待提交单据 and reopens with its goods
    @Test
    public void draftOrderIsResumed() throws Exception {
        HomePageActivty home = logIn();
        waitFor("location fix", () -> {
            tapItem(home, "我的客户");
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        tapItem(shows(MyClientListActivity.class, "惠民超市"), "惠民超市");
        tapItem(shows(StoreMenuActivity.class, "代客订货"), "代客订货");
        tapItem(shows(GuestsOrderActivity.class, "配货仓"), "下一步");
        OrderGoodsChooseActivity choose = next(OrderGoodsChooseActivity.class);
        search(choose, "矿泉水");
        tapItem(choose, "矿泉水550ml");
        android.app.Dialog d = quantities(choose);
        ((TextView) d.findViewById(R.id.et_goods_pack_amount)).setText("2");
        tapItem(d.getWindow().getDecorView(), "确定");
        tapItem(choose, "保存");
        assertEquals("保存成功！请在【待处理单据】中继续处理单据!", toast());
        tapItem(home, "待提交单据");
        PendingOrderActivity pending = shows(PendingOrderActivity.class, "¥48.00");
        tapItem(pending, "¥48.00");
        GuestsOrderActivity resumed = shows(GuestsOrderActivity.class, "配货仓");
        until(resumed, "goods check", () -> server.calls.contains("zdbpssvender-mobile/general/query/list/fillgoodsinfo"));
        tapItem(resumed, "下一步");
        shows(OrderGoodsChooseActivity.class, "48.00");
    }

    // A return sheet number typed with a letter in the 单号 filter is refused with a message
    @Test
    public void mistypedReturnSheetNumberIsRefused() throws Exception {
        tile("退货单管理");
        refusesMistypedNumber(shows(ReturnReportActivity.class, "好邻居便利店"), R.id.popup_retordermore_edit_sheetid, "60000l", "请输入正确的单号");
    }
}
