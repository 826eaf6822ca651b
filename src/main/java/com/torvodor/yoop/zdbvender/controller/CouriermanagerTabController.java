/*
 * Builds the home tab of the main screen. It inflates the act_home layout, sorts the logged-in
 * user's module list from Session into five menu grids, and wires each grid cell to open a
 * matching screen. It also loads the user's car-sale stock over the network and remembers the
 * choice per user in shared preferences. initContentView sets the call order: bind views, fill the
 * lists and adapters, start the async stock request, attach listeners, then show or hide the promo
 * layout. Badge counts reach the general and distribution grids only through the adapters that
 * setMenu creates, and several targets cast mContext to HomePageActivty, Activity or BaseActivity.
 */
package com.torvodor.yoop.zdbvender.controller;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.commonutils.NetUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.HomeMenuAdapter;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.addcustomer.PhoneVerificationActivity;
import com.torvodor.yoop.zdbvender.business.chargeapply.ui.ChargeListActivity;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.ui.BranchOfficeApprovalProcessListActivity;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.ui.CheckTechnologicalProcessListActivity;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.CustomerarrearsActivity;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.ReceiptsRecordActivity;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CarStoreUserBean;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CommonService;
import com.torvodor.yoop.zdbvender.business.cx.common.model.QueryStockResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.view.CxstoreChosenActivity;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.MySaleActivity;
import com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.view.InventoryManagementActivity;
import com.torvodor.yoop.zdbvender.business.cx.ongoods.view.CXOrdersActivity;
import com.torvodor.yoop.zdbvender.business.cx.replenishment.ui.ReplenishmentListActivity;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view.ReturnStockManageActivity;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.ui.DispatchSlipListListActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.AttendanceActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.WorkingTrackActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.vehicle.VehicleManagementActivity;
import com.torvodor.yoop.zdbvender.business.entity.SysModuleBean;
import com.torvodor.yoop.zdbvender.business.financialmanagement.ui.FinancialManagementMainActivity;
import com.torvodor.yoop.zdbvender.business.freesign.FreeSignActivity;
import com.torvodor.yoop.zdbvender.business.junkmanagement.ui.JunkOrderListActivity;
import com.torvodor.yoop.zdbvender.business.login.FunctionRights;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.myclient.MyClientListActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.nearbusn.NearBusinessListActivity;
import com.torvodor.yoop.zdbvender.business.ordermanagement.OrderActivity;
import com.torvodor.yoop.zdbvender.business.payee.PayeeRecordsActivity;
import com.torvodor.yoop.zdbvender.business.pendingphotos.PendingPhotosActivity;
import com.torvodor.yoop.zdbvender.business.pendingsheet.view.PendingOrderActivity;
import com.torvodor.yoop.zdbvender.business.promapply.ui.PromApplyListActivity;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.ui.ReportFormActivity;
import com.torvodor.yoop.zdbvender.business.reportordermangement.ReportOrderListActivity;
import com.torvodor.yoop.zdbvender.business.request.QueryCurrentRouteVisitStoreListRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryCurrentRouteVisitStoreListResponse;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.view.ReturnReportActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.accountstatement.AccountStatementActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.contactbill.ContactBillActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.deliverydocuments.DeliveryDocumentsActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.nostockrecord.OutOfStockRecordActivity;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.store.ui.StoreCurrentPromotionActivity;
import com.torvodor.yoop.zdbvender.business.task.SalePlanActivity;
import com.torvodor.yoop.zdbvender.business.task.TaskListActivity;
import com.torvodor.yoop.zdbvender.business.task.model.TaskService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.business.vendergoodslist.VenderGoodsListAct;
import com.torvodor.yoop.zdbvender.business.store.bean.PhotoStatusBean;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.GridViewForScollview;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.storepicture.StoreTakeHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import framework.utils.controller.Command;
import framework.utils.controller.Operation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 内容：主页
 */

public class CouriermanagerTabController extends TabController
{
    @BindView(R.id.act_home_gv_general)
    GridViewForScollview act_home_gv_general;
    @BindView(R.id.act_home_gv_cx)
    GridViewForScollview act_home_gv_cx;
    @BindView(R.id.act_home_gv_business_management)
    GridViewForScollview act_home_gv_business_management;
    @BindView(R.id.act_home_gv_financial_management)
    GridViewForScollview act_home_gv_financial_management;
    @BindView(R.id.act_home_gv_fx)
    GridViewForScollview act_home_gv_fx;
    /**
     * Label for the selected car-sale stock name. reqCxStore writes to it from its network
     * callback, and tapping it opens the stock chooser.
     */
    @BindView(R.id.act_home_tv_cx)
    TextView acthome_tv_cx;
    /**
     * Container for the promotional image and its close button. setViewByAppType sets its
     * visibility from TempletApplication.mShowLoan.
     */
    @BindView(R.id.fragment_home_beelayout)
    RelativeLayout fragment_home_beelayout;
    @BindView(R.id.fragment_home_beeimage)
    ImageView fragment_home_beeimage;
    @BindView(R.id.fragment_home_closebee)
    ImageView fragment_home_closebee;
    /**
     * setMenu hides each section header below together with its grid when it finds no modules for
     * that section.
     */
    @BindView(R.id.home_rl_cx)
    RelativeLayout home_rl_cx;
    @BindView(R.id.home_ll_general)
    LinearLayout home_ll_general;
    @BindView(R.id.home_ll_business_management)
    LinearLayout home_ll_business_management;
    @BindView(R.id.home_ll_financial_management)
    LinearLayout home_ll_financial_management;
    @BindView(R.id.home_ll_fx)
    LinearLayout home_ll_fx;
    @BindView(R.id.home_tv_general)
    TextView home_tv_general;
    @BindView(R.id.home_tv_cx)
    TextView home_tv_cx;
    @BindView(R.id.home_tv_fx)
    TextView home_tv_fx;

    /**
     * Full module list for the session user, read in initData. setMenu removes modules from it in
     * place, then splits it into the five section lists below.
     */
    private List<SysModuleBean> list_mmb = new ArrayList<SysModuleBean>();
    /**
     * setMenu replaces each section list with a fresh ArrayList on every run. The click listeners
     * read these fields when a click happens, so they index whatever list is current at that
     * moment.
     */
    private List<SysModuleBean> list_general = new ArrayList<SysModuleBean>();   //概述
    private List<SysModuleBean> list_cx = new ArrayList<SysModuleBean>();        //车销
    /**
     * Holds the type 4 modules, minus the four names that setMenu excludes literally.
     */
    private List<SysModuleBean> list_financial_management = new ArrayList<>();
    private List<SysModuleBean> list_business_management = new ArrayList<>();
    private List<SysModuleBean> list_fx = new ArrayList<SysModuleBean>();        //分销
    /**
     * Each adapter stays null until setMenu builds it for a non-empty section. queryPicNum,
     * querydayTaskNum and queryOrderNum check _generalAdapter or _fxAdapter for null before
     * setting a badge number.
     */
    public HomeMenuAdapter _generalAdapter = null;
    public HomeMenuAdapter _fxAdapter = null;
    public HomeMenuAdapter mBusinessManagerAdapter = null;
    public HomeMenuAdapter mFinancialManagerAdapter = null;
    /**
     * onScan passes this code to startActivityForResult. The scan result comes back to the host
     * activity's onActivityResult under 1000, not to this controller.
     */
    public static final int REQUEST_CODE = 1000;//扫码回调

    /**
     * Exposes the stock label so code outside this tab can change the stock name shown.
     */
    public TextView getActhome_tv_cx() {
        return acthome_tv_cx;
    }

    public CouriermanagerTabController(Context context) {
        super(context);
    }

    /**
     * Builds the tab view, and the order of steps matters. Views are bound before initData because
     * setMenu sets adapters and visibility on them. initListener runs after initData because it
     * attaches listeners only to sections whose lists are non-empty. reqCxStore only enqueues a
     * Retrofit call, so the stock label is filled later, on the callback.
     */
    @Override
    public View initContentView(Context context) {
        View view = View.inflate(mContext, R.layout.act_home, null);
        ButterKnife.bind(this, view);
        initData();
        reqCxStore();
        initListener();
        setViewByAppType();
        return view;
    }

    /**
     * Shows the promo layout only while the application flag mShowLoan is true. The close button
     * can still hide it afterwards.
     */
    private void setViewByAppType() {
        if (TempletApplication.mShowLoan) {
            fragment_home_beelayout.setVisibility(View.VISIBLE);
        } else {
            fragment_home_beelayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the session user's modules, then builds the menus. For a non-empty list, setMenu runs
     * inside a try/catch that only prints the stack trace, so a failure partway leaves the views
     * as they were at the failing step. A null list also reaches setMenu, which then does nothing
     * and leaves every section as inflated. An empty list hides all five sections.
     */
    @Override
    public void initData() {
        list_mmb = Session.instance().getUser().getList_smb();

        if( list_mmb != null && list_mmb.size() > 0){
            try {
                setMenu();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            setMenu();
        }
    }

    /**
     * Hook from TabController that does nothing on resume in this tab.
     */
    @Override
    public void onResuame() {

    }

    /**
     * Hook from TabController that does nothing on destroy in this tab.
     */
    @Override
    public void onDestory() {

    }

    /**
     * 功能：首页菜单适配器
     */
    private void setMenu() {
        // 没有权限的 910160、910050 模块被过滤掉
        if (list_mmb != null){
            // Rights filter, applied only to the two module ids tested below. Each one's right
            // value is turned into a binary string, and FunctionRights.checkRights is asked about
            // flag 1; modules that fail are removed through the iterator so the list can change
            // while being walked. Modules with any other id pass unchanged, whatever their right
            // value.
            for(Iterator<SysModuleBean> iterator = list_mmb.iterator(); iterator.hasNext();){
                SysModuleBean module = iterator.next();
                if( module.getModuleId() == 910160 || module.getModuleId() == 910050){
                    if(!FunctionRights.checkRights(Integer.toBinaryString(module.getRightValue()), 1)){
                        iterator.remove();
                    }
                }
            }

            // Fresh lists on each run mean that a repeated setMenu call rebuilds the sections
            // rather than appending duplicates.
            list_general = new ArrayList<SysModuleBean>();
            list_fx = new ArrayList<SysModuleBean>();
            list_cx = new ArrayList<SysModuleBean>();
            list_business_management=new ArrayList<>();
            list_financial_management=new ArrayList<>();
            // Routes each module by getModuleType: 1 general, 2 distribution, 3 car sale, 6
            // business management, 4 financial. A module of any other type appears in no grid at
            // all.
            for (int i = 0; i < list_mmb.size(); i++) {
                if (list_mmb.get(i).getModuleType() == 1){//概述
                    list_general.add(list_mmb.get(i));
                } else if (list_mmb.get(i).getModuleType() == 2) {//分销
                    SysModuleBean module = list_mmb.get(i);
                    if( module != null) {
                        list_fx.add(module);
                    }
                } else if (list_mmb.get(i).getModuleType() == 3) {//车销
                    list_cx.add(list_mmb.get(i));
                } else if(list_mmb.get(i).getModuleType()==6){
                    list_business_management.add(list_mmb.get(i));
                }else if(list_mmb.get(i).getModuleType()==4){//收付管理
                    // A type 4 module is dropped when its name equals one of the four literals
                    // below. equals is called on getModuleName, so that name must not be null
                    // here.
                    String moduleName=list_mmb.get(i).getModuleName();
                    if(!moduleName.equals("收付统计") && !moduleName.equals("收款汇总")
                            && !moduleName.equals("付款汇总") && !moduleName.equals("日常收支")) {
                        list_financial_management.add(list_mmb.get(i));
                    }
                }
            }
            // Each non-empty section gets its own HomeMenuAdapter, and an empty one hides both its
            // header and its grid. The badge queries run only after the adapter exists, because
            // they write through _generalAdapter.
            if(!list_general.isEmpty()){
                _generalAdapter=new HomeMenuAdapter(list_general, mContext);
                act_home_gv_general.setAdapter(_generalAdapter);
                // queryPicNum sets the pending-photo badge at once from SQLite. querydayTaskNum
                // sets the today-task badge later, from a network callback.
                queryPicNum();
                querydayTaskNum();
            } else {
                home_ll_general.setVisibility(View.GONE);
                act_home_gv_general.setVisibility(View.GONE);
            }
            if(!list_financial_management.isEmpty()){
                mFinancialManagerAdapter=new HomeMenuAdapter(list_financial_management, mContext);
                act_home_gv_financial_management.setAdapter(mFinancialManagerAdapter);
            } else {
                home_ll_financial_management.setVisibility(View.GONE);
                act_home_gv_financial_management.setVisibility(View.GONE);
            }
            if(!list_business_management.isEmpty()){
                mBusinessManagerAdapter=new HomeMenuAdapter(list_business_management, mContext);
                act_home_gv_business_management.setAdapter(mBusinessManagerAdapter);
            } else {
                home_ll_business_management.setVisibility(View.GONE);
                act_home_gv_business_management.setVisibility(View.GONE);
            }
           if(!list_fx.isEmpty()){
               _fxAdapter=new HomeMenuAdapter(list_fx, mContext);
               act_home_gv_fx.setAdapter(_fxAdapter);
               // The pending-documents badge lives on the distribution grid, so it is counted only
               // when that grid has an adapter.
               queryOrderNum();
            } else {
                home_ll_fx.setVisibility(View.GONE);
               act_home_gv_fx.setVisibility(View.GONE);
            }
            if(!list_cx.isEmpty()){
                // The car-sale adapter is not kept in a field, and no code here sets a badge on
                // this grid.
                act_home_gv_cx.setAdapter(new HomeMenuAdapter(list_cx, mContext));
            } else {
                home_rl_cx.setVisibility(View.GONE);
                act_home_gv_cx.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化事件
     */
    private void initListener() {
        // Each grid click looks up the module at the clicked position in that section's list and
        // passes its name and right value to gotoMatchPage. The position matches because the
        // section's adapter was built from the same list.
        if(list_general.size()>0) {
            act_home_gv_general.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    gotoMatchPage(list_general.get(position).getModuleName(), list_general.get(position).getRightValue());
                }
            });
        }

        if(list_business_management.size()>0){
            act_home_gv_business_management.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    gotoMatchPage(list_business_management.get(position).getModuleName(),list_business_management.get(position).getRightValue());
                }
            });
        }

        if(list_cx.size()>0) {
            act_home_gv_cx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    gotoMatchPage(list_cx.get(position).getModuleName(), list_cx.get(position).getRightValue());
                }
            });
        }

        if(list_fx.size()>0) {
            act_home_gv_fx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    gotoMatchPage(list_fx.get(position).getModuleName(), list_fx.get(position).getRightValue());
                }
            });
        }
        if(list_financial_management.size()>0) {
            act_home_gv_financial_management.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    gotoMatchPage(list_financial_management.get(position).getModuleName(), list_financial_management.get(position).getRightValue());
                }
            });
        }
        // Tapping the stock label opens CxstoreChosenActivity, where a different car-sale stock
        // can be picked.
        acthome_tv_cx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,CxstoreChosenActivity.class);
                mContext.startActivity(intent);
            }
        });
        // Launches a WeChat mini program through the Tencent OpenSDK, in its release build. The
        // API object is created again on each tap with the app id literal, and req.userName names
        // the mini program to open.
        fragment_home_beeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
        });

        // Hides the promo layout for this view only. Nothing is stored, so setViewByAppType shows
        // it again the next time initContentView runs while mShowLoan is true.
        fragment_home_closebee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment_home_beelayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 功能：跳转相应的模块
     *
     * @param modulName
     */
    private void gotoMatchPage(String modulName, int right_value) {
        // Only a right value of 0 counts as no permission here and shows a toast. Any non-zero
        // value passes on to the name check.
        if (right_value == 0) {
            Toast.makeText(mContext, "您没有权限进行此操作", Toast.LENGTH_SHORT).show();
            return;
        }
        // Refreshes the global Wi-Fi flag on every allowed click, before any screen opens. Code
        // that reads Constant.IS_WIFI_CONNECTED afterwards therefore sees the state at click time.
        Constant.IS_WIFI_CONNECTED = NetUtil.isWifiConnected(TempletApplication.getInstance());

        // Whitelist of module names, matched exactly as strings. A name missing from this list
        // opens nothing, and a null name would throw a NullPointerException from the string
        // switch. Every listed case falls through to default after showModulePage, and default
        // only breaks.
        switch (modulName) {
            case "日报":
            case "考勤":
            case "车销单":
            case "今日任务":
            case "我的客户":
            case "附近商机":
            case "新增客户":
            case "订单管理":
            case "退货单管理":
            case "补货":
            case "业务报单管理":
            case "商品清单":
            case "对账单":
            case "库存管理":
            case "上货":
            case "拜访计划":
            case "送货单":
            case "收款确认":
            case "当前促销":
            case "往来单据":
            case "客户欠款":
            case "收款记录":
            case "缺货记录":
            case "待处理照片":
            case "待提交单据":
            case "扫码合作":
            case "自由打卡":
            case "车辆里程":
            case "工作轨迹":
            case "分公司审批":
            case "旧货单管理":
            case "流程审批":
            case "合作审批":
            case "促销申请":
            case "派车单":
            case "财务报表":
            case "费用管理":
            case "销售计划":
            case "退仓管理":
                showModulePage(modulName);
            default:
                break;
        }
    }

    /**
     * 功能: 对应功能模块
     *
     * @param modulName
     */
    private void showModulePage(String modulName) {
        // One Intent is shared by the branches that call setClass directly; the other branches
        // build their own. The recordOperation calls cast mContext to HomePageActivty, so those
        // branches throw ClassCastException unless that activity hosts this tab.
        Intent intent = new Intent();
        switch (modulName)
        {
            case "拜访计划":// 调用拜访计划
                ((HomePageActivty)mContext).recordOperation("vender.visitplan");
                visitplan();
                break;
            case "合作审批":// 合作审批
                cooperationApproval();
                break;
            case "我的客户":// 调用客户列表
                ((HomePageActivty)mContext).recordOperation("vender.myclient");
                customer();
                break;
            case "新增客户":
                newstore();
                break;
            case "附近商机":
                ((HomePageActivty)mContext).recordOperation("vender.nbo");
                business();
                break;
            case "订单管理":
                order();
                break;
            case "退货单管理":
                refund();
                break;
            case "库存管理":
                ((HomePageActivty)mContext).recordOperation("vender.stockmanage");
                intent.setClass(mContext, InventoryManagementActivity.class);
                mContext.startActivity(intent);
                break;
            case "商品清单":
                ((HomePageActivty)mContext).recordOperation("vender.commodity");
                intent.setClass(mContext, VenderGoodsListAct.class);
                mContext.startActivity(intent);
                break;
            case "业务报单管理":
                reportOrder();
                break;
            case "收款确认":
                ((HomePageActivty)mContext).recordOperation("vender.confirmreceive");
                payeeRecords();
                break;
            case "当前促销":
                ((HomePageActivty)mContext).recordOperation("vender.prombill");
                promPosters();
                break;
            case "今日任务"://今日任务
                ((HomePageActivty)mContext).recordOperation("vender.todaytask");
                task();
                break;
            case "待处理照片"://待处理照片
                ((HomePageActivty)mContext).recordOperation("vender.pendingphotos");
                toHandlingPic();
                break;
            // Opens the car-sale screen without recording an operation, unlike most neighbouring
            // branches.
            case "车销单":
                intent.setClass(mContext, MySaleActivity.class);
                mContext.startActivity(intent);
                break;
            case "上货":
                ((HomePageActivty)mContext).recordOperation("vender.exhibitgoods");
                intent.setClass(mContext, CXOrdersActivity.class);//进入车销门店列表中
                mContext.startActivity(intent);
                break;
            case "退仓管理"://退仓管理
                ((HomePageActivty)mContext).recordOperation("vender.purstockmanage");
                intent.setClass(mContext, ReturnStockManageActivity.class);
                mContext.startActivity(intent);
                break;
            case "待提交单据":
                toSheetDraft();
                break;
            case "扫码合作":
                toScan();
                break;
            case "客户欠款":
                toCustomerArrars();
                break;
            case "收款记录":
                toReceiptsRecord();
                break;
            case "流程审批":
                toProcess();
                break;
            case "缺货记录":
                toOutOfStockRecord();
                break;
            case "考勤":
                toAttendance();
                break;
            case "工作轨迹":
                toOperationTrochoid();
                break;
            case "车辆里程":
                toVehicleManagement();
                break;
            case "自由打卡":
                toFreeClock();
                break;
            case "分公司审批":
                toBranchOfficeApprovalProcess();
                break;
            case "往来单据":
                toContactBill();
                break;
            case "送货单":
                toSendGoodsBill();
                break;
            case "对账单":
                toAccountStatement();
                break;
            case "补货":
                toReplenishment();
                break;
            case "旧货单管理":
                toJunkOrderList();
                break;
            case "日报":
                toReportFormList();
                break;
            case "促销申请":
                toPromApply();
                break;
            case "派车单":
                toDispatchCar();
                break;
            case "财务报表":
                toFinancialManagement();
                break;
            case "费用管理":
                toChargeManagement();
                break;

            // Each module name reaches exactly one launcher below. A name accepted by
            // gotoMatchPage but missing here would fall to default and open nothing.
            case "销售计划":
                toSalePlan();
                break;
            default:
                break;
        }
    }

    private void toSalePlan() {
        Intent intent=new Intent(mContext,SalePlanActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * ChargeListActivity receives the boolean extra "ishone" as true when it is opened from this
     * menu.
     */
    private void toChargeManagement() {
        Intent intent=new Intent(mContext,ChargeListActivity.class);
        intent.putExtra("ishone",true);
        mContext.startActivity(intent);
    }

    private void toFinancialManagement() {
        Intent intent=new Intent(mContext,FinancialManagementMainActivity.class);
        mContext.startActivity(intent);
    }

    private void toDispatchCar() {
        Intent intent=new Intent(mContext,DispatchSlipListListActivity.class);
        mContext.startActivity(intent);
    }

    private void toPromApply() {
        Intent intent=new Intent(mContext,PromApplyListActivity.class);
        mContext.startActivity(intent);
    }

    private void toAttendance() {
        Intent intent=new Intent(mContext,AttendanceActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * VehicleManagementActivity and WorkingTrackActivity start through their own static start
     * methods, which need an Activity. The cast of mContext fails unless the host is one.
     */
    private void toVehicleManagement() {
        VehicleManagementActivity.start((Activity) mContext);
    }

    private void toOperationTrochoid() {
       WorkingTrackActivity.start((Activity) mContext);
    }

    private void toFreeClock() {
        Intent intent=new Intent(mContext,FreeSignActivity.class);
        mContext.startActivity(intent);
    }

    private void toBranchOfficeApprovalProcess() {
        Intent intent=new Intent(mContext,BranchOfficeApprovalProcessListActivity.class);
        mContext.startActivity(intent);
    }

    private void toReceiptsRecord() {
        Intent intent=new Intent(mContext,ReceiptsRecordActivity.class);
        mContext.startActivity(intent);
    }

    private void toOutOfStockRecord() {
        Intent intent=new Intent(mContext,OutOfStockRecordActivity.class);
        mContext.startActivity(intent);
    }

    private void toContactBill() {
        Intent intent=new Intent(mContext,ContactBillActivity.class);
        mContext.startActivity(intent);
    }

    private void toSendGoodsBill() {
        Intent intent=new Intent(mContext,DeliveryDocumentsActivity.class);
        mContext.startActivity(intent);
    }

    private void toAccountStatement() {
        Intent intent=new Intent(mContext,AccountStatementActivity.class);
        mContext.startActivity(intent);
    }

    private void toReplenishment() {
        Intent intent = new Intent(mContext, ReplenishmentListActivity.class);
        mContext.startActivity(intent);
    }

    private void toJunkOrderList() {
        Intent intent = new Intent(mContext, JunkOrderListActivity.class);
        mContext.startActivity(intent);
    }

    private void toReportFormList() {
        Intent intent = new Intent(mContext, ReportFormActivity.class);
        mContext.startActivity(intent);
    }

    private void toCustomerArrars() {
        Intent intent = new Intent(mContext, CustomerarrearsActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Opens the draft documents screen with the fixed storeId -1L, not tied to any store chosen on
     * this screen.
     */
    private void toSheetDraft() {
        Intent intent = new Intent(mContext, PendingOrderActivity.class);
        intent.putExtra("storeId", -1L);
        mContext.startActivity(intent);
    }

    /**
     * Checks the camera permission only when PermissionUtil.isMNC() returns true; otherwise it
     * scans at once. When the permission is missing, the request goes to the host BaseActivity
     * with request code 2, and the scan does not start here. What happens after the user answers
     * depends on that activity's permission callback.
     */
    private void toScan() {
        if (PermissionUtil.isMNC()) {
            if (PermissionUtil.checkPermissionStatus(mContext, Manifest.permission.CAMERA)) {
                onScan();
            } else {
                PermissionUtil.requestPermission((BaseActivity) mContext, Manifest.permission.CAMERA, 2);
            }
        } else {
            onScan();
        }
    }

    /**
     * Starts the ZXing SCAN action, pinned with setPackage to this app's own package so that only
     * a scanner inside the app can answer. FLAG_ACTIVITY_CLEAR_TOP clears any activities above an
     * existing scanner instance instead of stacking a new one.
     */
    private void onScan() {
        Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
        intentScan.addCategory("android.intent.category.DEFAULT");
        intentScan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentScan.setPackage(mContext.getApplicationContext().getPackageName());
        ((Activity) mContext).startActivityForResult(intentScan, REQUEST_CODE);
    }

    /**
     * Opens pending photos with -1L as the store argument, the same fixed value the draft screen
     * receives.
     */
    private void toHandlingPic() {
        PendingPhotosActivity.start(mContext, -1L);
    }

    /**
     * The task list, client list, nearby business list and visit plan all need a location. They
     * forward Constant.CUR_LATITUDE and CUR_LONGITUDE, and while either value is exactly 0 they
     * show a toast asking the user to wait instead of opening.
     */
    private void task() {
        if(Constant.CUR_LATITUDE != 0 && Constant.CUR_LONGITUDE != 0){
            Intent intent = new Intent(mContext, TaskListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putDouble("latitude", Constant.CUR_LATITUDE);
            bundle.putDouble("longitude", Constant.CUR_LONGITUDE);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else {
            ToastShow.showToast(mContext, "未获取定位信息,请稍等片刻!", 2000);
        }
    }

    /**
     * Same location rule as task, opening the client list with the current coordinates in a
     * Bundle.
     */
    private void customer() {
        if(Constant.CUR_LATITUDE != 0 && Constant.CUR_LONGITUDE != 0){
            Intent intent = new Intent(mContext, MyClientListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putDouble("latitude", Constant.CUR_LATITUDE);
            bundle.putDouble("longitude", Constant.CUR_LONGITUDE);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else {
            ToastShow.showToast(mContext, "未获取定位信息,请稍等片刻!", 2000);
        }
    }

    /**
     * Same location rule as task, opening the nearby business list with the current coordinates.
     */
    private void business() {
        if(Constant.CUR_LATITUDE != 0 && Constant.CUR_LONGITUDE != 0){
            Intent intent = new Intent(mContext, NearBusinessListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putDouble("latitude", Constant.CUR_LATITUDE);
            bundle.putDouble("longitude", Constant.CUR_LONGITUDE);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else {
            ToastShow.showToast(mContext, "未获取定位信息,请稍等片刻!", 2000);
        }
    }

    //新增门店
    private void newstore() {
        Intent intent = new Intent(mContext, PhoneVerificationActivity.class);
        mContext.startActivity(intent);
    }

    private void order() {
        Intent intent = new Intent(mContext, OrderActivity.class);
        mContext.startActivity(intent);
    }

    //申请退货单管理
    private void refund() {
        Intent intent = new Intent(mContext, ReturnReportActivity.class);
        mContext.startActivity(intent);
    }

    //业务报单管理
    private void reportOrder() {
        Intent intent = new Intent(mContext, ReportOrderListActivity.class);
        mContext.startActivity(intent);
    }


    /**
     * Opens the visit plan through the framework Operation command rather than an Intent. The
     * target is given as a fully qualified class name in _target_activity_name, so that exact
     * class must exist under that name.
     */
    private void visitplan() {
        if(Constant.CUR_LATITUDE != 0 && Constant.CUR_LONGITUDE != 0) {
            Command cmd = new Command(Operation.CMD_HOME_TURN_ACTIVITY);
            cmd.getTransfer()._target_activity_name = "com.torvodor.yoop.zdbvender.business.plan.PlanListActivity";
            Operation.getInstance(mContext).sendTurnActivityCmd(cmd);
        } else {
            ToastShow.showToast(mContext, "未获取定位信息,请稍等片刻!", 2000);
        }

    }

    /**
     * Uses the same command route as visitplan, but without the location check.
     */
    private void cooperationApproval() {
        //合作审批
        Command cmd = new Command(Operation.CMD_HOME_TURN_ACTIVITY);
        cmd.getTransfer()._target_activity_name = "com.torvodor.yoop.zdbvender.business.cooperationapproval.CooperationApprovalActivity";
        Operation.getInstance(mContext).sendTurnActivityCmd(cmd);

    }

    /**
     * 功能：进入收款账目
     */
    private void payeeRecords() {
        Intent intent = new Intent(mContext, PayeeRecordsActivity.class);
        mContext.startActivity(intent);
    }
    /**
     * StoreCurrentPromotionActivity receives enter_type 0 when opened from this menu.
     */
    private void promPosters() {
        Intent intent = new Intent(mContext, StoreCurrentPromotionActivity.class);
        intent.putExtra("enter_type", 0);
        mContext.startActivity(intent);
    }
    /**
     * 功能：流程审批首页
     */
    private void toProcess() {
        Intent intent = new Intent(mContext, CheckTechnologicalProcessListActivity.class);
        mContext.startActivity(intent);
    }
    /**
     * Loads the user's car-sale stocks and picks one into the session user. queryWarehouseList
     * receives the arguments 3 and 0. A failed call, an unsuccessful status or an empty list only
     * sets the label to the unassigned text and leaves the session stock unchanged. Otherwise the
     * saved per-user mapping decides which stock to use, or the first stock is taken, and
     * saveCarstoreData writes the result back.
     */
    private void reqCxStore() {
        Call<BaseNewResponse<List<QueryStockResponse.StockBean>>> carstockListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(CommonService.class)
                .queryWarehouseList(3,0);
        carstockListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryStockResponse.StockBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryStockResponse.StockBean>>> call, Response<BaseNewResponse<List<QueryStockResponse.StockBean>>> response) {
                if (response.isSuccessful()) {
                    List<QueryStockResponse.StockBean> carStockBeanList = response.body().getResult();
                    if (carStockBeanList != null && carStockBeanList.size() > 0) {
                        // The saved preference is a JSON array of CarStoreUserBean entries, one
                        // per enterprise id and user id pair, written by saveCarstoreData. An
                        // empty string means nothing has been saved yet, so the first server stock
                        // is taken.
                        String carStoreData = SharedPreUtil.getPreferString("carstore_data", "");
                        if (TextUtils.isEmpty(carStoreData)) {//以前没有存车销库
                            //取第一个
                            Session.instance().getUser().setCarstockid(carStockBeanList.get(0).getStockId());
                            Session.instance().getUser().setStockName(carStockBeanList.get(0).getStockName());
                            acthome_tv_cx.setText(carStockBeanList.get(0).getStockName());
                        } else {//以前存过车销库
                            List<CarStoreUserBean> mlist = new Gson().fromJson(carStoreData, new TypeToken<List<CarStoreUserBean>>() {
                            }.getType());
                            if (mlist != null && mlist.size() > 0) {
                                int count = 0;
                                boolean flag = false;
                                // Every server stock is compared with every saved entry. A match
                                // needs the same stock id plus the current user's eid and userId,
                                // and when several match the last one wins, because each later
                                // match overwrites the session. Example: server stocks 11 and 22
                                // with a saved entry eId 5, userId 7, store 22, for user 5/7,
                                // select 22. If that entry held 33 instead, nothing matches.
                                for (QueryStockResponse.StockBean bean : carStockBeanList) {
                                    count++;
                                    int carId = bean.getStockId();
                                    for (int i = 0; i < mlist.size(); i++) {
                                        CarStoreUserBean saveBean = mlist.get(i);
                                        if (carId == saveBean.getCarStoreId() && Session.instance().getUser().getEid() == saveBean.geteId() && Session.instance().getUser().getUserId() == saveBean.getUesrId()) {
                                            Session.instance().getUser().setCarstockid(bean.getStockId());
                                            Session.instance().getUser().setStockName(bean.getStockName());
                                            acthome_tv_cx.setText(bean.getStockName());
                                            flag = true; // 找到了之前保存的车销库
                                        }
                                    }
                                    // This check only passes on the last server stock, where count
                                    // equals the list size. When no match was found by then, the
                                    // first stock is chosen, so in the 33 example stock 11 is
                                    // selected. If the saved JSON parses to null or an empty list,
                                    // this whole block is skipped and the session keeps the stock
                                    // it already had.
                                    if (count == carStockBeanList.size() && flag == false) {// 之前保存过车销库，但是映射不上
                                        Session.instance().getUser().setCarstockid(carStockBeanList.get(0).getStockId());
                                        Session.instance().getUser().setStockName(carStockBeanList.get(0).getStockName());
                                        acthome_tv_cx.setText(carStockBeanList.get(0).getStockName());
                                    }
                                }
                            }
                        }
                        // Runs after either path, so the stock now in the session is saved for
                        // this user, even when it came from the first-stock fallback.
                        saveCarstoreData();
                    } else {
                        // An empty stock list and a non-successful HTTP status both leave the
                        // label at the same unassigned text.
                        acthome_tv_cx.setText("未分配");
                    }
                } else {
                    acthome_tv_cx.setText("未分配");
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryStockResponse.StockBean>>> call, Throwable t) {
                // A network failure shows the same unassigned text, and the session stock is not
                // touched.
                acthome_tv_cx.setText("未分配");

            }
        });
    }

    // 保存车销库
    private void saveCarstoreData() {
        // Builds the current user's entry from the session values that reqCxStore has just set.
        CarStoreUserBean carStoreUserBean = new CarStoreUserBean();
        carStoreUserBean.seteId(Session.instance().getUser().getEid());
        carStoreUserBean.setUesrId(Session.instance().getUser().getUserId());
        carStoreUserBean.setCarStoreId(Session.instance().getUser().getCarstockid());
        carStoreUserBean.setCarStoreName(Session.instance().getUser().getStockName());
        String carStoreData = SharedPreUtil.getPreferString("carstore_data", "");
        // With no saved data yet, the new entry becomes a one-element JSON array.
        if (TextUtils.isEmpty(carStoreData)) {
            List<CarStoreUserBean> mCarStoreList = new ArrayList<>();
            mCarStoreList.add(carStoreUserBean);
            String new_record = new Gson().toJson(mCarStoreList);   //把获取的车销库转换为Json格式
            SharedPreUtil.setPreferString("carstore_data", new_record);//保存到共享参数中
        } else {
            List<CarStoreUserBean> mlist = new Gson().fromJson(carStoreData, new TypeToken<List<CarStoreUserBean>>() {
            }.getType());
            // Updates the entry whose eId and userId match the session user, or appends the new
            // one. The append happens inside the loop, when count reaches the list size at the
            // last index; the list then grows by one, the loop reaches the new entry, finds it
            // matching and breaks. Example: two saved entries for other users give count 2 at i=1,
            // so the entry is added, and i=2 matches and breaks. A saved list that parses to null
            // or empty is not rewritten.
            if (mlist != null && mlist.size() > 0) {
                int count=0;
                for (int i = 0; i < mlist.size(); i++) {
                    CarStoreUserBean bean = mlist.get(i);
                    if (bean.geteId() == Session.instance().getUser().getEid()
                            && bean.getUesrId() == Session.instance().getUser().getUserId()) {
                        mlist.get(i).setCarStoreId(Session.instance().getUser().getCarstockid());
                        mlist.get(i).setCarStoreName(Session.instance().getUser().getStockName());
                        break;
                    }
                    count++;
                    if (count == mlist.size()) {//说明是新的用户和车销库
                        mlist.add(carStoreUserBean);
                    }
                }
                String new_record = new Gson().toJson(mlist);   //把车销库列表转换为Json格式
                SharedPreUtil.setPreferString("carstore_data", new_record);//保存到共享参数中
            }
        }
    }

    //请求待处理照片
    private void queryPicNum() {
        // Counts this user's locally stored visit photos, read through StoreTakeHelper by
        // enterprise and user id, that are not yet in the upload-succeeded state. Example: 5
        // stored photos with 3 uploaded give a badge of 2 on the pending-photos cell.
        StoreTakeHelper dBImgHelper = new StoreTakeHelper(mContext);
        List<VisitPhotoBean> list = dBImgHelper.getAllTakeData(String.valueOf(Session.instance().getUser().getEid()), String.valueOf(Session.instance().getUser().getUserId()));
        int uploadedCount = 0;
        for (VisitPhotoBean visitPhotoBean : list) {
            if (visitPhotoBean.getStatus() == PhotoStatusBean.TYPE_UPLOADDATASUCCEED) {
                uploadedCount++;
            }
        }
        if( _generalAdapter != null){
            _generalAdapter.setApplynum("待处理照片", list.size() - uploadedCount);
        }
    }

    // 请求今日任务
    private Call<BaseNewResponse<QueryCurrentRouteVisitStoreListResponse>> currentRouteVisitStoreListResponseCall;
    /**
     * Requests today's route visit stores near the current coordinates, then sets the today-task
     * badge to the stores not yet visited, totalCount minus visitCount. For 10 route stores with 4
     * visited, the badge shows 6. No location check is made here, so coordinates of 0 are sent as
     * they are, and the call is kept in a field.
     */
    private void querydayTaskNum(){
        QueryCurrentRouteVisitStoreListRequest request=new QueryCurrentRouteVisitStoreListRequest();
        request.setLatitude(Constant.CUR_LATITUDE);
        request.setLongitude(Constant.CUR_LONGITUDE);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
        currentRouteVisitStoreListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(TaskService.class)
                .queryCurrentRouteVisitStoreList(paramsMap);
        currentRouteVisitStoreListResponseCall.enqueue(new Callback<BaseNewResponse<QueryCurrentRouteVisitStoreListResponse>>() {

            @Override
            public void onResponse(Call<BaseNewResponse<QueryCurrentRouteVisitStoreListResponse>> call, Response<BaseNewResponse<QueryCurrentRouteVisitStoreListResponse>> response) {
                // Closes the shared progress dialog from Base as soon as any response arrives,
                // successful or not. onFailure does nothing, so on a network failure both the
                // dialog and the badge stay as they were.
                Base.getInstance().closeProgressDialog();

                // The badge is set only when the body and its result are present, isSuccess
                // reports true and the general adapter exists.
                if (response != null && response.body() != null && response.body().getResult() != null) {
                    BaseNewResponse<QueryCurrentRouteVisitStoreListResponse> cvsresponse = response.body();
                    if (cvsresponse != null && cvsresponse.isSuccess()) {
                        if( _generalAdapter != null){
                            _generalAdapter.setApplynum("今日任务", cvsresponse.getResult().getTotalCount() - cvsresponse.getResult().getVisitCount());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryCurrentRouteVisitStoreListResponse>> call, Throwable t) {

            }
        });
    }
    //请求待提交单据
    private void queryOrderNum() {
        // Counts this user's cached orders that have not been submitted, read from
        // OrderCacheHelper with -1 and -1L as the last two arguments. That count goes on the
        // pending-documents cell of the distribution grid.
        OrderCacheHelper helper = new OrderCacheHelper(mContext);
        List<OrderCacheBean> list_ocb = helper.getOrderCacheList(Session.instance().getUser().getEid(), Session.instance().getUser().getUserId(), -1, -1L);
        if( _fxAdapter != null){
            _fxAdapter.setApplynum("待提交单据", list_ocb.size());
        }
    }

}
