package com.torvodor.yoop.zdbvender.jobs;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.torvodor.yoop.zdbvender.AppTest;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.cx.common.view.CXDataInputActivity;
import com.torvodor.yoop.zdbvender.business.cx.common.view.CxstoreChosenActivity;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.MySaleActivity;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.SaleDetailsActivity;
import com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.view.InventoryManagementActivity;
import com.torvodor.yoop.zdbvender.business.cx.ongoods.view.CXOnGoodsActivity;
import com.torvodor.yoop.zdbvender.business.cx.ongoods.view.CXOrdersActivity;
import com.torvodor.yoop.zdbvender.business.cx.replenishment.ui.ReplenishmentDetailsActivity;
import com.torvodor.yoop.zdbvender.business.cx.replenishment.ui.ReplenishmentEditActivity;
import com.torvodor.yoop.zdbvender.business.cx.replenishment.ui.ReplenishmentListActivity;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view.ReturnStockApplyActivity;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view.ReturnStockApplyGoodsActivity;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view.ReturnStockManageActivity;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.CustomerarrearsSalesActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.business.terminal.BusinessCollectActivity;
import com.torvodor.yoop.zdbvender.business.terminal.GoodsOperationActivity;
import com.torvodor.yoop.zdbvender.business.terminal.TerminalBusinessActivity;
import com.torvodor.yoop.zdbvender.business.terminal.UntreatedGoodsActivity;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;

import org.junit.Test;

import standin.server.StandinServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static standin.server.StandinServer.str;

/** Truck sales, from choosing the truck to returning its stock. */
public class TruckJobsTest extends AppTest {

    /** Bulk units of a goods in a stock, as the stand-in keeps them. */
    double stock(int stockid, int goodsid) {
        JsonObject r = server.first("stockgoods", "stockid", "" + stockid, "goodsid", "" + goodsid);
        return r == null ? 0 : num(r, "qty");
    }

    /** Enters a pack quantity on the CX input screen and hands it back to its caller. */
    void input(Activity caller, String packs) throws Exception {
        CXDataInputActivity in = next(CXDataInputActivity.class);
        ((TextView) in.findViewById(R.id.cx_input_goods_pack_qty)).setText(packs);
        click(in.findViewById(R.id.cx_input_edit_confirm));
        returnResult(caller, in);
    }

    /** Home → 我的客户 → the customer's menu, once it shows the truck sale tiles. */
    StoreMenuActivity truckMenu(String name) throws Exception {
        StoreMenuActivity menu = customerMenu(name);
        waitFor("truck tiles", () -> texts(menu).contains("销售"));
        return menu;
    }

    @Test
    public void chooseCarWarehouse() throws Exception {
        HomePageActivty home = logIn();
        waitFor("first truck taken", () -> has(home, "一号车"));
        tapItem(home, "一号车");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home); // covered by the truck list
        CxstoreChosenActivity choose = nextShowing(CxstoreChosenActivity.class, "二号车");
        tapItem(choose, "二号车");
        assertEquals(12, Session.instance().getUser().getCarstockid());
        assertTrue(choose.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home); // back on the home page
        waitFor("chosen truck on the home page", () -> has(home, "二号车"));
    }

    @Test
    public void loadGoodsOntoTruck() throws Exception {
        tile("上货");
        CXOrdersActivity orders = next(CXOrdersActivity.class);
        click(((NewHeader) orders.findViewById(R.id.cxorder_header)).getImgRight());
        CXOnGoodsActivity load = nextShowing(CXOnGoodsActivity.class, "矿泉水550ml");
        assertTrue(has(load, "配货仓"));
        click(load.findViewById(R.id.cx_ongoods_tv_next));
        assertEquals("未修改数据，无需提交！", toast());
        tapItem(load, "矿泉水550ml");
        input(load, "2");
        click(load.findViewById(R.id.cx_ongoods_tv_next));
        waitFor("loading order", () -> "上货成功！".equals(toast()));
        JsonObject t = server.first("transfers", "type", "1");
        assertEquals("2", str(t, "outstockid"));
        assertEquals("11", str(t, "instockid"));
        assertEquals(2, t.getAsJsonArray("items").get(0).getAsJsonObject().get("packqty").getAsInt());
    }

    @Test
    public void requestReplenishment() throws Exception {
        HomePageActivty home = tile("补货");
        ReplenishmentListActivity list = next(ReplenishmentListActivity.class);
        click(((NewHeader) list.findViewById(R.id.header_replenishment_list)).getImgRight());
        CXOnGoodsActivity ask = nextShowing(CXOnGoodsActivity.class, "矿泉水550ml");
        tapItem(ask, "矿泉水550ml");
        ReplenishmentEditActivity edit = next(ReplenishmentEditActivity.class);
        ((TextView) edit.findViewById(R.id.tv_replenishmentedit_packqty)).setText("3");
        click(edit.findViewById(R.id.header_replenishment_submit));
        returnResult(ask, edit);
        click(ask.findViewById(R.id.cx_ongoods_tv_next));
        waitFor("replenishment", () -> "新增补货单成功！".equals(toast()));
        JsonObject a = server.first("asks", "stockid", "11");
        assertEquals(3, a.getAsJsonArray("items").get(0).getAsJsonObject().get("packqty").getAsInt());
        assertEquals(72, num(a, "purvalue"), 0);
        tapItem(home, "补货"); // the list anew, with the request
        ReplenishmentListActivity again = nextShowing(ReplenishmentListActivity.class, "" + (long) num(a, "sheetid"));
        tapItem(again, "" + (long) num(a, "sheetid"));
        ReplenishmentDetailsActivity d = nextShowing(ReplenishmentDetailsActivity.class, "矿泉水550ml");
        assertTrue(has(d, "规格 : 550ml*24") && has(d, "24.0*3箱") && has(d, "补货类型 : 手工补货"));
    }

    @Test
    public void sellFromTruck() throws Exception {
        StoreMenuActivity menu = truckMenu("好邻居便利店");
        tapItem(menu, "销售");
        TerminalBusinessActivity sale = nextShowing(TerminalBusinessActivity.class, "矿泉水550ml");
        click(sale.findViewById(R.id.terminalbusiness_bottom_text_gonext));
        assertEquals("没有进行任何业务操作,不能下一步!", toast());
        tapItem(sale, "矿泉水550ml");
        GoodsOperationActivity op = next(GoodsOperationActivity.class);
        assertEquals("¥24", ((TextView) op.findViewById(R.id.return_text_packprice)).getText().toString()); // a return's price
        ((TextView) op.findViewById(R.id.sales_edit_packqty)).setText("2");
        ((TextView) op.findViewById(R.id.reserve_edit_packqty)).setText("1"); // and 1 box reserved (预定)
        tapItem(op, "确定");
        returnResult(sale, op);
        click(sale.findViewById(R.id.terminalbusiness_bottom_text_gonext));
        BusinessCollectActivity collect = next(BusinessCollectActivity.class);
        click(collect.findViewById(R.id.businesscollect_bottom_text_gonext));
        waitFor("truck sale", () -> "车销提交待审批!".equals(toast()));
        JsonObject o = server.first("carsales", "custid", "3001");
        assertEquals(48, num(o, "saleamount"), 0);
        assertEquals(12, stock(11, 2001), 0); // 60 bottles less 2 boxes of 24
        assertEquals(1, num(server.first("untreatedgoods", "custid", "3001", "goodsid", "2001"), "spackqty"), 0); // now pending
    }

    /** Bottles swapped out (换出) count with the boxes sold against the truck's 60 bottles. */
    @Test
    public void swapOutCountsAgainstTruckStock() throws Exception {
        server.first("staff", "account", "demo").getAsJsonObject("logininfo").addProperty("nStockFlag", 0); // no sale beyond stock
        tapItem(truckMenu("好邻居便利店"), "销售");
        TerminalBusinessActivity sale = nextShowing(TerminalBusinessActivity.class, "矿泉水550ml");
        tapItem(sale, "矿泉水550ml");
        GoodsOperationActivity op = next(GoodsOperationActivity.class);
        ((TextView) op.findViewById(R.id.sales_edit_packqty)).setText("2");
        ((TextView) op.findViewById(R.id.swapout_edit_bulkqty)).setText("13"); // 48 + 13 = 61 bottles out
        tapItem(op, "确定");
        assertFalse("61 bottles taken off a truck with 60", op.isFinishing());
        assertTrue(toast().startsWith("出库数量（销售+换出+赠送）已超过车仓内商品库存"));
    }

    /** A category's second page adds to its first; a box reserved on page 1 stays in the sale. */
    @Test
    public void secondPageKeepsFirstPageEntries() throws Exception {
        for (int i = 2; i <= 11; i++) { // 11 waters in 饮料: a page of 10 and one more
            JsonObject g = server.first("goods", "eid", "8001", "goodsid", "2001").deepCopy();
            g.addProperty("goodsid", 2100 + i);
            g.addProperty("goodsname", "矿泉水" + i + "号");
            server.add("goods", g);
        }
        tapItem(truckMenu("好邻居便利店"), "销售");
        TerminalBusinessActivity sale = nextShowing(TerminalBusinessActivity.class, "矿泉水550ml");
        tapItem(sale, "饮料");
        waitFor("page 1", () -> has(sale, "矿泉水2号"));
        tapItem(sale, "矿泉水2号"); // not on the truck: a box reserved (预定)
        GoodsOperationActivity op = next(GoodsOperationActivity.class);
        ((TextView) op.findViewById(R.id.reserve_edit_packqty)).setText("1");
        tapItem(op, "确定");
        returnResult(sale, op);
        PullToRefreshListView pull = (PullToRefreshListView) sale.findViewById(R.id.terminalbusiness_pulllistview_goods);
        ListView list = pull.getRefreshableView();
        list.setSelection(list.getCount() - 1); // scrolled to the end of page 1, then pulled up
        idle();
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 450}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}})
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        String call = StandinServer.VENDER + "cartsale/query/carsaleordergoods";
        waitFor("page 2", () -> server.calls.stream().filter(call::equals).count() == 2 && !dialogShown());
        click(sale.findViewById(R.id.terminalbusiness_bottom_text_gonext));
        BusinessCollectActivity collect = next(BusinessCollectActivity.class);
        waitFor("reserved box", () -> has(collect, "矿泉水2号"));
    }

    /** A goods search still works when the category list could not be loaded. */
    @Test
    public void searchWithoutCategories() throws Exception {
        server.on(StandinServer.VENDER + "general/query/list/goodscategory", c -> StandinServer.fail("SYS_BUSY", "系统繁忙"));
        tapItem(truckMenu("好邻居便利店"), "销售");
        TerminalBusinessActivity sale = next(TerminalBusinessActivity.class);
        waitFor("categories refused", () -> server.calls.contains(StandinServer.VENDER + "general/query/list/goodscategory") && !dialogShown());
        EditText search = (EditText) sale.findViewById(R.id.search_bar_txt_name);
        search.setText("绿茶");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("found", () -> has(sale, "绿茶500ml"));
    }

    @Test
    public void sellUntreatedGoods() throws Exception {
        StoreMenuActivity menu = truckMenu("好邻居便利店");
        waitFor("pending goods count", () -> server.calls.contains("zdbpssvender-mobile/cartsale/query/untreatedgoodsnum"));
        tapItem(menu, "待处理商品");
        UntreatedGoodsActivity pending = nextShowing(UntreatedGoodsActivity.class, "绿茶500ml");
        click(pending.findViewById(R.id.untreatedgoods_bottom_text_gonext));
        assertEquals("请选择要处理的商品!", toast());
        tapItem(pending, "绿茶500ml"); // 1 of the 3 boxes reserved
        GoodsOperationActivity op = next(GoodsOperationActivity.class);
        ((TextView) op.findViewById(R.id.sales_edit_packqty)).setText("1");
        tapItem(op, "确定");
        returnResult(pending, op);
        click(pending.findViewById(R.id.untreatedgoods_bottom_text_gonext));
        waitFor("sold", () -> server.first("carsales", "custid", "3001") != null);
        assertEquals(2, num(server.first("untreatedgoods", "custid", "3001"), "spackqty"), 0); // the rest stays pending
        assertEquals("2002", str(server.first("carsales", "custid", "3001").getAsJsonArray("items").get(0).getAsJsonObject(), "goodsid"));
    }

    @Test
    public void auditCarSaleOrder() throws Exception {
        tile("车销单");
        MySaleActivity list = nextShowing(MySaleActivity.class, "惠民超市");
        tapItem(list, "惠民超市");
        SaleDetailsActivity d = nextShowing(SaleDetailsActivity.class, "单号：400001");
        assertTrue(texts(d).contains("审核人: ")); // none yet
        click(d.findViewById(R.id.btn_saledetails_editok)); // saved first
        waitFor("saved", () -> "保存成功".equals(toast()));
        assertEquals(1, server.find("carsales", "custid", "3002").size());
        assertEquals(60, stock(11, 2001), 0); // the order's two boxes are not taken twice
        click(d.findViewById(R.id.btn_saledetails_check));
        waitFor("audited", () -> num(server.first("carsales", "sheetid", "400001"), "status") == 1);
        CustomerarrearsSalesActivity pay = nextShowing(CustomerarrearsSalesActivity.class, "48.0"); // then straight on to 收款, in cash
        click(pay.findViewById(R.id.customerarrearsales_bt_confirm));
        waitFor("paid", () -> "操作成功！".equals(toast()));
        assertEquals(50, num(server.first("custaccounts", "custid", "3002"), "prerecvalue"), 0); // no advance booked
        tile("车销单");
        MySaleActivity again = nextShowing(MySaleActivity.class, "惠民超市");
        tapItem(again, "惠民超市");
        SaleDetailsActivity paid = nextShowing(SaleDetailsActivity.class, "单号：400001");
        waitFor("已收金额 ¥48.00", () -> "¥48.00".equals(((TextView) paid.findViewById(R.id.tv_payed_value)).getText().toString()));
        assertFalse(paid.findViewById(R.id.btn_saledetails_pay).isShown()); // no 收款 offered
    }

    @Test
    public void cancelPutsGoodsBackOnTruck() throws Exception {
        tile("车销单");
        MySaleActivity list = nextShowing(MySaleActivity.class, "惠民超市");
        tapItem(list, "惠民超市");
        SaleDetailsActivity d = nextShowing(SaleDetailsActivity.class, "单号：400001");
        click(d.findViewById(R.id.btn_saledetails_cancel));
        waitFor("cancelled", () -> "订单已取消".equals(toast()));
        assertNull(server.first("carsales", "sheetid", "400001"));
        assertEquals(60 + 2 * 24, stock(11, 2001), 0);
    }

    @Test
    public void countTruckInventory() throws Exception {
        tile("库存管理");
        InventoryManagementActivity inv = nextShowing(InventoryManagementActivity.class, "矿泉水550ml");
        assertTrue(has(inv, "2箱12瓶"));
        tapItem(inv, "矿泉水550ml");
        input(inv, "3");
        click(inv.findViewById(R.id.tv_save));
        waitFor("saved", () -> "保存成功！".equals(toast()));
        assertEquals(3 * 24 + 12, stock(11, 2001), 0); // 3 boxes counted, the 12 loose bottles kept
        assertEquals(30, stock(11, 2002), 0);
    }

    @Test
    public void returnTruckStock() throws Exception {
        tile("退仓管理");
        ReturnStockManageActivity manage = next(ReturnStockManageActivity.class);
        click(((NewHeader) manage.findViewById(R.id.clear_stock_manage_header)).getImgRight());
        ReturnStockApplyActivity apply = nextShowing(ReturnStockApplyActivity.class, "退货仓"); // the default return warehouse
        waitFor("goods to return", () -> has(apply, "上次退仓时间"));
        assertTrue(texts(apply).contains("上次退仓时间：")); // none yet
        click(apply.findViewById(R.id.return_stock_apply_select_warehouse));
        waitFor("warehouses", () -> popup() != null && findText(popup(), "总仓") != null);
        tapItem(popup(), "总仓");
        click(apply.findViewById(R.id.tv_gonext));
        ReturnStockApplyGoodsActivity goods = nextShowing(ReturnStockApplyGoodsActivity.class, "矿泉水550ml");
        click(goods.findViewById(R.id.tv_commit));
        waitFor("returned", () -> server.first("transfers", "type", "2") != null);
        assertEquals(0, stock(11, 2001), 0);
        assertEquals(60, stock(1, 2001), 0);
    }
}
