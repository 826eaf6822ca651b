package com.torvodor.yoop.zdbvender.jobs;

import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.torvodor.yoop.zdbvender.AppTest;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.fragment.MyCheckFragment;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.ui.BranchOfficeApprovalProcessListActivity;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.ui.CheckDetailsActivity;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.ui.CheckTechnologicalProcessListActivity;
import com.torvodor.yoop.zdbvender.business.promapply.ui.PromApplyDetailsActivity;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.ui.ReportFormActivity;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.ui.ReportFormAddActivity;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.ui.ReportFormAddTypeChooseActivity;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.ui.ReportFormSearchActivity;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.BrandSalesAnalysis;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.CustormSalesAnalysis;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.CustormSalesAnalysisDetilsAct;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.CustormVisitActicity;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.CustormVisitDetailListActivity;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.VisitDetailsActivity;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.NearWeekAnalysisActivity;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.SalesmanMoneyAnalysActivity;
import com.torvodor.yoop.zdbvender.business.task.SaleManRateofAchievementActivity;
import com.torvodor.yoop.zdbvender.business.task.SalePlanActivity;
import com.torvodor.yoop.zdbvender.business.task.SingleGoodsRateofAchievementActivity;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.business.store.ui.SignInActivity;
import com.torvodor.yoop.zdbvender.business.terminal.BusinessCollectActivity;
import com.torvodor.yoop.zdbvender.business.terminal.GoodsOperationActivity;
import com.torvodor.yoop.zdbvender.business.terminal.TerminalBusinessActivity;
import com.torvodor.yoop.zdbvender.common.dialog.TempletProgressDialog;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.server.StandinServer.str;

/** Report jobs (process approvals, work reports, sales plans, visit and sales statistics) through the real screens. */
public class ReportJobsTest extends AppTest {
    /** 流程审批 lists the sheet waiting for me; passing it in its details ends its approval; my sheet sent back is submitted again. */
    @Test
    public void approveProcessSheet() throws Exception {
        tapItem(home(), "流程审批");
        CheckTechnologicalProcessListActivity list = next(CheckTechnologicalProcessListActivity.class);
        tapItem(list, "我的审批");
        waitFor("sheet to check", () -> texts(list).contains("业务单号 : 200001"));
        tapItem(list, "业务单号 : 200001");
        CheckDetailsActivity d = next(CheckDetailsActivity.class);
        waitFor("details", () -> texts(d).contains("通过"));
        tapItem(d, "通过");
        waitFor("passed", () -> "2".equals(str(server.first("processforms", "formid", "90001"), "status")));

        d.finish();
        android.view.View check = list.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyCheckFragment).findFirst().get().getView();
        tapItem(check, "状态");
        tapItem(popup(), "已审批");
        waitFor("decided sheet", () -> findText(check, "业务单号 : 200001") != null);
        assertTrue(findText(check, "业务单号 : 200002") == null); // my own sheet: submitted, not decided by me
        tapItem(check, "业务单号 : 200001");
        CheckDetailsActivity decided = next(CheckDetailsActivity.class);
        waitFor("history", () -> has(decided, "提交说明"));
        assertTrue(texts(decided).contains("审批通过"));
        decided.finish();
        click(list.findViewById(R.id.tv_checktechnologicalprocesslist_myapply));
        waitFor("my sheet sent back", () -> texts(list).contains("业务单号 : 200002"));
        tapItem(list, "业务单号 : 200002");
        CheckDetailsActivity mine = next(CheckDetailsActivity.class);
        waitFor("resubmit", () -> texts(mine).contains("重新提交"));
        tapItem(mine, "重新提交");
        waitFor("resubmitted", () -> "1".equals(str(server.first("processforms", "formid", "90003"), "status")));
        assertEquals("1002", str(server.first("processforms", "formid", "90003"), "auditorid"));
    }

    /** 分公司审批 lists the branch office with its pending count and opens its sheets, down to its 促销申请's details. */
    @Test
    public void branchOfficeSheets() throws Exception {
        tapItem(home(), "分公司审批");
        BranchOfficeApprovalProcessListActivity b = next(BranchOfficeApprovalProcessListActivity.class);
        waitFor("branch", () -> texts(b).contains("示例商贸宁波分公司"));
        assertTrue(texts(b).contains("1"));
        tapItem(b, "示例商贸宁波分公司");
        CheckTechnologicalProcessListActivity list = next(CheckTechnologicalProcessListActivity.class);
        waitFor("branch sheet", () -> texts(list).contains("业务单号 : 400901"));
        tapItem(list, "业务单号 : 400901");
        CheckDetailsActivity d = next(CheckDetailsActivity.class);
        waitFor("details", () -> texts(d).contains("查看单据详情"));
        tapItem(d, "查看单据详情");
        PromApplyDetailsActivity p = next(PromApplyDetailsActivity.class);
        waitFor("the branch's 促销申请", () -> "矿泉水端架陈列".equals(((TextView) p.findViewById(R.id.et_goods_theme)).getText().toString()));
    }

    /** 日报 shows a colleague's report I may see; a new weekly report without its plan is refused, then filed and listed once on 周报. */
    @Test
    public void writeWeeklyReport() throws Exception {
        tapItem(home(), "日报");
        ReportFormActivity r = next(ReportFormActivity.class);
        waitFor("colleague's report", () -> texts(r).contains("送货五家"));
        click(((NewHeader) r.findViewById(R.id.header_reportform)).getImgRight());
        tapItem(next(ReportFormAddTypeChooseActivity.class), "周报");
        ReportFormAddActivity add = next(ReportFormAddActivity.class);
        ((TextView) add.findViewById(R.id.et_today_msg)).setText("拜访八家");
        tapItem(add, "提交");
        assertEquals("请输入明日工作计划", toast());
        ((TextView) add.findViewById(R.id.et_tomorrow_msg)).setText("回访两家");
        tapItem(add, "提交");
        waitFor("filed", () -> server.first("dailies", "worksummary", "拜访八家") != null);
        assertEquals("回访两家", str(server.first("dailies", "worksummary", "拜访八家"), "workplan"));
        waitFor("周报 reloaded", () -> has(r, "拜访八家"));
        tapItem(r, "周报");
        waitFor("周报 shown", () -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d instanceof TempletProgressDialog));
        assertEquals(1, texts(r).stream().filter(t -> t.contains("拜访八家")).count());
    }

    /** 日报 with two pages: a search left unsent keeps the paging (each report listed once); a search sent lists from the first page. */
    @Test
    public void searchDailyReports() throws Exception {
        for (int i = 1; i <= 12; i++) {
            com.google.gson.JsonObject d = server.first("dailies").deepCopy();
            d.addProperty("worksummary", "拜访" + i + "家");
            d.addProperty("createtime", String.format("2026-12-%02d 18:00:00", 10 + i));
            server.add("dailies", d);
        }
        tapItem(home(), "日报");
        ReportFormActivity r = next(ReportFormActivity.class);
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) r.findViewById(R.id.rv_dayreport);
        waitFor("first page", () -> texts(r).contains("拜访12家"));
        NewHeader header = (NewHeader) r.findViewById(R.id.header_reportform);
        click(header.getMiddleImage());
        next(ReportFormSearchActivity.class).finish(); // left without searching
        waitFor("second page", () -> { // swiped to the list's end until the oldest report shows
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return texts(r).contains("送货五家");
        });
        assertEquals(13, list.getAdapter().getItemCount());

        click(header.getMiddleImage());
        ReportFormSearchActivity search = next(ReportFormSearchActivity.class);
        tapItem(search, "确定");
        returnResult(r, search);
        list.scrollToPosition(0);
        waitFor("first page again", () -> texts(r).contains("拜访12家"));
    }

    /** 日报 turned (recreated) while its list still loads: the list loads and its search opens. */
    @Test
    public void turnDailyReports() throws Exception {
        HomePageActivty home = home();
        org.robolectric.android.controller.ActivityController<ReportFormActivity> c;
        synchronized (server) { // the server answers only after the turn
            tapItem(home, "日报");
            c = org.robolectric.Robolectric.buildActivity(ReportFormActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            c.recreate();
        }
        ReportFormActivity r = c.get();
        waitFor("colleague's report", () -> texts(r).contains("送货五家"));
        click(((NewHeader) r.findViewById(R.id.header_reportform)).getMiddleImage());
        next(ReportFormSearchActivity.class);
    }

    /** 销售计划 shows the plan's rate from the period's outbound sales (the seeded truck sale and one made now), per salesman and per goods. */
    @Test
    public void salesPlanAchievement() throws Exception {
        sellTwoCasesOfWater();
        tapItem(home(), "销售计划");
        SalePlanActivity p = next(SalePlanActivity.class);
        waitFor("plan", () -> texts(p).contains("总达标 : 4.0%"));
        tapItem(p, "总达标 : 4.0%");
        SaleManRateofAchievementActivity m = next(SaleManRateofAchievementActivity.class);
        waitFor("salesman", () -> texts(m).contains("张业务"));
        assertTrue(texts(m).contains("4.0%"));
        tapItem(m, "张业务");
        SingleGoodsRateofAchievementActivity g = next(SingleGoodsRateofAchievementActivity.class);
        waitFor("goods", () -> texts(g).contains("矿泉水550ml"));
        assertTrue(texts(g).contains("4.0"));
    }

    /** A sign-in made now shows on the Stat tab's visit pages: visits per customer down to one visit, and per salesman his routes' stores to visit and those visited, with the routes' achievement rate, for today, for 昨日 (his planned stores, none visited) and for 本月 (each day of the month so far). */
    @Test
    public void visitStatistics() throws Exception {
        SignInActivity sign = signIn("好邻居便利店");
        ((TextView) sign.findViewById(R.id.act_signed_ed_remarks)).setText("陈列良好");
        click(sign.findViewById(R.id.act_signed_btn_sign));
        waitFor("signed", () -> server.first("signs", "custid", "3001") != null);
        server.first("routes", "routeid", "501").addProperty("weekdays", "1234567"); // 西湖线 (好邻居便利店, 惠民超市) runs every day

        HomePageActivty home = statTab();
        tapItem(home, "客户拜访统计");
        CustormVisitActicity v = next(CustormVisitActicity.class);
        waitFor("visits", () -> texts(v).contains("好邻居便利店"));
        assertTrue(texts(v).contains("1次"));
        tapItem(v, "好邻居便利店");
        CustormVisitDetailListActivity visits = next(CustormVisitDetailListActivity.class);
        waitFor("visit", () -> texts(visits).contains("陈列良好"));
        tapItem(visits, "陈列良好");
        VisitDetailsActivity one = next(VisitDetailsActivity.class);
        waitFor("visit details", () -> texts(one).contains("客户名称 : 好邻居便利店"));
        assertTrue(has(one, "米") && !has(one, "米米"));
        v.finish();
        tapItem(home, "业务员拜访统计");
        NearWeekAnalysisActivity w = next(NearWeekAnalysisActivity.class);
        waitFor("salesman", () -> texts(w).contains("张业务"));
        assertTrue(texts(w).containsAll(java.util.Arrays.asList("应拜访 : 2", "已拜访 : 1", "达成率 : 50.0%")));
        assertEquals("2", ((TextView) w.findViewById(R.id.tv_salemansale_item_shouldvisit)).getText().toString());
        tapItem(w, "昨日");
        waitFor("yesterday: his row, no visits", () -> texts(w).containsAll(java.util.Arrays.asList("张业务", "应拜访 : 2", "已拜访 : 0")));
        tapItem(w, "自定义");
        tapItem(popup(), "本月");
        String month = String.valueOf(2 * java.time.LocalDate.now().getDayOfMonth()); // 西湖线's 2 stores on each day of the month so far
        waitFor("this month", () -> texts(w).contains("应拜访 : " + month));
        assertTrue(texts(w).containsAll(java.util.Arrays.asList("应拜访 : " + month, "已拜访 : 1")));
        assertEquals(month, ((TextView) w.findViewById(R.id.tv_salemansale_item_shouldvisit)).getText().toString());
    }

    /** The Stat tab charts today's order sales (the seeded order and a truck sale made now); customer and brand analyses sum them; a tile without right is refused. */
    @Test
    public void salesStatistics() throws Exception {
        sellTwoCasesOfWater();
        HomePageActivty home = statTab();
        BarChart chart = (BarChart) home.findViewById(R.id.customervisit_chart);
        waitFor("chart", () -> chart.getData() != null);
        assertEquals(96f, ((BarDataSet) chart.getData().getDataSetByIndex(0)).getEntryForIndex(0).getY(), 0.01);
        tapItem(home, "类别销售统计");
        assertEquals("无浏览权限！", toast());

        tapItem(home, "客户销售统计");
        CustormSalesAnalysis c = next(CustormSalesAnalysis.class);
        waitFor("customers", () -> texts(c).contains("好邻居便利店"));
        assertTrue(texts(c).contains("¥96.00"));
        c.finish();
        tapItem(home, "品牌销售统计");
        BrandSalesAnalysis b = next(BrandSalesAnalysis.class);
        waitFor("brands", () -> texts(b).contains("清泉"));
    }

    /** A customer's sales details that the server gives without an item list show no data, and a search there runs again. */
    @Test
    public void customerSalesDetailsWithoutItems() throws Exception {
        server.on("zdbpssvender-mobile/report/saledetails", c -> {
            java.util.Map<String, Object> m = new java.util.HashMap<>();
            m.put("custotal", 0);
            m.put("salemtotal", 0.0);
            m.put("packqty", 0);
            return standin.server.StandinServer.ok(m);
        });
        tapItem(statTab(), "客户销售统计");
        CustormSalesAnalysis c = next(CustormSalesAnalysis.class);
        waitFor("customers", () -> texts(c).contains("好邻居便利店"));
        tapItem(c, "好邻居便利店");
        CustormSalesAnalysisDetilsAct d = next(CustormSalesAnalysisDetilsAct.class);
        waitFor("no details", () -> has(d, "销售明细数据为空"));
        TextView search = (TextView) d.findViewById(R.id.search_bar_txt_name);
        search.setText("矿泉水");
        search.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        waitFor("searched", () -> server.calls.stream().filter("zdbpssvender-mobile/report/saledetails"::equals).count() == 2);
        idle();
        assertTrue(has(d, "销售明细数据为空"));
    }

    /** A truck sale: 2 cases of water sold to 好邻居便利店. */
    private void sellTwoCasesOfWater() throws Exception {
        StoreMenuActivity menu = customerMenu("好邻居便利店");
        waitFor("truck tiles", () -> texts(menu).contains("销售"));
        tapItem(menu, "销售");
        TerminalBusinessActivity sale = nextShowing(TerminalBusinessActivity.class, "矿泉水550ml");
        tapItem(sale, "矿泉水550ml");
        GoodsOperationActivity op = next(GoodsOperationActivity.class);
        ((TextView) op.findViewById(R.id.sales_edit_packqty)).setText("2");
        click(((NewHeader) op.findViewById(R.id.header)).getRightTitle());
        returnResult(sale, op);
        click(sale.findViewById(R.id.terminalbusiness_bottom_text_gonext));
        click(next(BusinessCollectActivity.class).findViewById(R.id.businesscollect_bottom_text_gonext));
        waitFor("truck sale", () -> "车销提交待审批!".equals(toast()));
    }

    HomePageActivty home() throws Exception {
        HomePageActivty home = logIn();
        waitFor("menu tiles", () -> texts(home).contains("日报"));
        return home;
    }

    /** Home's 统计 tab, on a screen tall enough for the analysis lists under their headers. */
    HomePageActivty statTab() throws Exception {
        org.robolectric.RuntimeEnvironment.setQualifiers("h1000dp");
        HomePageActivty home = home();
        tapItem(home, "统计");
        return home;
    }

    /** 业务员收款统计 with more pay types received today than one page holds: at the list's end the second page is added below the first. */
    @Test
    public void salesmanReceiptsSecondPage() throws Exception {
        server.first("modules", "moduleId", "920320").addProperty("rightValue", 127); // slot 7, 业务员收款统计, allowed
        for (int i = 1; i <= 11; i++) {
            com.google.gson.JsonObject r = server.first("receipts", "sheetid", "70002").deepCopy();
            r.addProperty("sheetid", 70100 + i);
            r.addProperty("paytype", 100 + i);
            r.addProperty("paytypedesc", "转账" + i);
            server.add("receipts", r);
        }
        tapItem(statTab(), "业务员收款统计");
        SalesmanMoneyAnalysActivity m = next(SalesmanMoneyAnalysActivity.class);
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) m.findViewById(R.id.lv_custorm_sale_money);
        waitFor("first page", () -> has(m, "现金"));
        waitFor("second page", () -> { // swiped to the list's end until the last pay type shows
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return has(m, "转账11");
        });
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(has(m, "转账10"));
    }
}
