/*
 * Shows the action menu for one store and routes each tap to the screen that handles it. setMenu
 * fills four grids (general, finance, distribution, car sales) with SysModuleBean entries; most
 * entries appear only when User.hasRight and a FunctionRights check both pass. toSkip dispatches
 * on the entry's display name, and each launcher passes the received MapBean, or its store id, to
 * the target screen. Each onResume runs a chain of calls: the untreated-goods count, then shop
 * info if Session holds no MapBean, then the credit quota through CommonPresenter. It also starts
 * a two-second Timer that makes the main-thread Handler recount the local pending photos, and it
 * counts cached pending orders. The display names are shared keys between setMenu, toSkip and the
 * badge updates, so a name must match in all three places.
 */
package com.torvodor.yoop.zdbvender.business.store;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.addcustomer.AddBusinessDistrictActivity;
import com.torvodor.yoop.zdbvender.business.addcustomer.ImproveInfoBindActivity;
import com.torvodor.yoop.zdbvender.business.chargeapply.ui.ChargeListActivity;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.CustomerarrearsSalesActivity;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.MySaleActivity;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.ui.DispatchSlipListListActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.entity.SysModuleBean;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.junkmanagement.ui.JunkGoodsChooseActivity;
import com.torvodor.yoop.zdbvender.business.junkmanagement.ui.JunkOrderListActivity;
import com.torvodor.yoop.zdbvender.business.login.FunctionRights;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.GuestsOrderActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReturnGoodsChooseActivity;
import com.torvodor.yoop.zdbvender.business.ordermanagement.OrderActivity;
import com.torvodor.yoop.zdbvender.business.pendingphotos.PendingPhotosActivity;
import com.torvodor.yoop.zdbvender.business.pendingsheet.view.PendingOrderActivity;
import com.torvodor.yoop.zdbvender.business.promapply.ui.PromApplyListActivity;
import com.torvodor.yoop.zdbvender.business.reportordermangement.ReportOrderListActivity;
import com.torvodor.yoop.zdbvender.business.reportstork.ui.ReportStockActivity;
import com.torvodor.yoop.zdbvender.business.request.LoadShopInfoRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryUntreatedGoodsNumRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.view.ReturnReportActivity;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.CustormVisitDetailListActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.accountstatement.AccountStatementActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.contactbill.ContactBillActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.deliverydocuments.DeliveryDocumentsActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.nostockrecord.OutOfStockRecordActivity;
import com.torvodor.yoop.zdbvender.business.store.bean.SignedBean;
import com.torvodor.yoop.zdbvender.business.store.bean.PhotoStatusBean;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.store.model.StoreService;
import com.torvodor.yoop.zdbvender.business.store.presenter.SignedPresenter;
import com.torvodor.yoop.zdbvender.business.store.presenter.StoreTakePresenter;
import com.torvodor.yoop.zdbvender.business.store.ui.SignInActivity;
import com.torvodor.yoop.zdbvender.business.store.ui.StoreCurrentPromotionActivity;
import com.torvodor.yoop.zdbvender.business.store.ui.StoreTakeActivity;
import com.torvodor.yoop.zdbvender.business.store.ui.view.SignedView;
import com.torvodor.yoop.zdbvender.business.terminal.TerminalBusinessActivity;
import com.torvodor.yoop.zdbvender.business.terminal.UntreatedGoodsActivity;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.bean.QuotaBean;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.GridViewForScollview;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;
import com.torvodor.yoop.zdbvender.common.view.QuotaView;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

public class StoreMenuActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback, SignedView, QuotaView {
    /**
     * One request code serves both permission requests, the full set in toSign and the
     * location-only pair in toSkip, and onRequestPermissionsResult handles both with the same
     * branch.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Public and mutable; its value is sent as the "from" extra when the order, report-order and
     * return screens are opened.
     */
    public static String TAG = "StoreMenuActivity";
    @BindView(R.id.header)
    NewHeader header;
    @BindView(R.id.act_storemenu_gv_cx)
    GridViewForScollview gv_Cx;
    @BindView(R.id.act_storemenu_gv_fin)
    GridViewForScollview gv_Fin;
    @BindView(R.id.act_storemenu_gv_fx)
    GridViewForScollview gv_Fx;
    @BindView(R.id.act_storemenu_gv_general)
    GridViewForScollview gv_General;
    @BindView(R.id.storemenu_tv_improve_info)
    TextView tv_tips;
    @BindView(R.id.storemenu_tv_cx)
    TextView tv_Cx;
    @BindView(R.id.storemenu_tv_fin)
    TextView tv_Fin;
    @BindView(R.id.storemenu_tv_fx)
    TextView tv_Fx;
    @BindView(R.id.storemenu_tv_general)
    TextView tv_General;
    /**
     * The four lists back the four grids, and each adapter is built on the same list instance, so
     * a badge is changed by editing an entry in place and then calling notifyDataSetChanged on
     * that grid's adapter.
     */
    private List<SysModuleBean> list_general = new ArrayList<>();
    private List<SysModuleBean> list_fin = new ArrayList<>();
    private List<SysModuleBean> list_cx = new ArrayList<>();
    private List<SysModuleBean> list_fx = new ArrayList<>();
    /**
     * Untreated-goods count from the server; it stays 0 until getUntreatedGoodsQty succeeds, and
     * toUntreatedGoods opens its screen only when it is above 0.
     */
    private int mUnHandlingCountNum;
    private MapBean mapBean;
    /**
     * Taken from the MapBean once in receiverData and never changed afterwards; a nonzero value
     * marks the store as signed when the adapters are built, and it is returned unchanged by
     * setResultOk.
     */
    private int mStatus;
    private StoreMenuAdapter mStoreMenuGeneralAdapter, mStoreMenuFinAdapter, mStoreMenuFXAdapter, mStoreMenuCXAdapter;
    /**
     * Created in onResume and cancelled and nulled in onStop; null means no polling is running,
     * and onResume uses that to avoid starting a second timer.
     */
    private Timer timer;
    /**
     * Kept so onDestroy can cancel a request that is still running.
     */
    private Call<BaseNewResponse<LoadShopInfoResponse>> loadShopInfoResponseCall;
    /**
     * Contact mobile from the loaded shop info; it is null until loadShopInfo succeeds, and the
     * improve-info tip passes it on as it is.
     */
    private String mManagerMobile;
    /**
     * Created lazily, either in onResume or on the first handler message, whichever runs first.
     */
    private StoreTakePresenter presenter;
    private CommonPresenter mCommonPresenter;
    private Call<BaseNewResponse<Integer>> queryUntreatedGoodsNumResponseCall;
    /**
     * A Handler built with no Looper binds to the thread that creates it, which is the main thread
     * because the activity is created there. The TimerTask runs on the Timer's own thread, so it
     * only posts a message, and the adapter is touched here on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Log.d("------------------", "执行查询照片");
                if (presenter == null) {
                    presenter = new StoreTakePresenter(StoreMenuActivity.this);
                }
                // Runs every two seconds while the timer is active and reads every stored photo
                // for the current enterprise, user and store ids, taken from Session and mapBean.
                List<VisitPhotoBean> list = presenter.getUserAllPhoteDataByCoeid(String.valueOf(Session.instance().getUser().getEid()), String.valueOf(Session.instance().getUser().getUserId()), String.valueOf(mapBean.getStoreId()));
                // The index steps back after each removal so the element that shifted into slot i
                // is checked too. Example: [succeeded A, succeeded B, pending C]. At i=0, A is
                // removed and i returns to 0; B is removed the same way; C is kept, giving a count
                // of 1. Without the step back, B would be skipped and the count would be 2.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getStatus() == PhotoStatusBean.TYPE_UPLOADDATASUCCEED) {// 状态为6的照片不计入
                        list.remove(i);
                        --i;
                    }
                }
                // Only the first entry with this name gets the count; the break stops the search
                // once it is found.
                for (SysModuleBean sysBean : list_general) {
                    if("待处理图片".equalsIgnoreCase(sysBean.getModuleName())) {
                        sysBean.setUnReadQty(list.size());
                        break;
                    }
                }
                // Refreshes the grid on every tick, even when the count did not change.
                mStoreMenuGeneralAdapter.notifyDataSetChanged();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before receiverData sets the header title, and
        // receiverData must run before initData, because setMenu and querySignData read mapBean.
        // The launching Intent therefore has to carry a "MapBean" extra.
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_menu);
        ButterKnife.bind(this);
        receiverData();
        initUI();
        initData();
        initListener();
    }

    /**
     * Without extras, or without a "MapBean" parcelable, mapBean stays null and mStatus stays 0.
     */
    private void receiverData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mapBean = bundle.getParcelable("MapBean");
            if (mapBean != null) {
                mStatus = mapBean.getStatus();
                header.setTitle(mapBean.getStoreName());
                // The right header icon opens the visit detail list set up in initListener.
                header.getImgRight().setImageResource(R.drawable.icon_storehome_visit);
            }
        }
    }

    private void initUI() {
    }

    private SignedPresenter signedPresenter;

    private void initData() {
        // The presenter reports back through the SignedView methods of this activity; showData is
        // the one that changes the menu.
        signedPresenter = new SignedPresenter(this, this);
        mCommonPresenter = new CommonPresenter(this);
        // Attaching routes quota results to onQuotaSuccess and onQuotaFild; onDestroy detaches it.
        mCommonPresenter.attach(this);
        // Sets a static value on AddBusinessDistrictActivity that stays in place for later screens
        // until some other code changes it.
        AddBusinessDistrictActivity.SKIP_PAGE = 1;
        setMenu();
        setMenuAdapter();
        // Issued after setMenuAdapter because showData writes to mStoreMenuGeneralAdapter, which
        // must already exist.
        signedPresenter.querySignData(mapBean.getStoreId());
    }

    private void setMenuAdapter() {
        mStoreMenuGeneralAdapter = new StoreMenuAdapter(this, list_general);
        gv_General.setAdapter(mStoreMenuGeneralAdapter);
        // Any nonzero status shows the store as signed from the start; showData and
        // onActivityResult can change the flag later.
        if(mStatus != 0) {
            mStoreMenuGeneralAdapter.setSigned(true);
        }
        mStoreMenuFinAdapter = new StoreMenuAdapter(this, list_fin);
        gv_Fin.setAdapter(mStoreMenuFinAdapter);
        mStoreMenuFXAdapter = new StoreMenuAdapter(this, list_fx);
        gv_Fx.setAdapter(mStoreMenuFXAdapter);
        mStoreMenuCXAdapter = new StoreMenuAdapter(this, list_cx);
        gv_Cx.setAdapter(mStoreMenuCXAdapter);
    }

    /**
     * Appends entries to the lists once, from initData only, and the grid order is the order of
     * the adds. Seven general entries are always present, the join-district entry depends on
     * custeid, and the rest depend on rights. Every rights block first calls User.hasRight(code)
     * and then FunctionRights(code, n).checkFunctionRights(). For some codes, n=3 and n=1 are
     * checked separately, and each adds its own entry.
     */
    private void setMenu() {
        SysModuleBean menuBean0 = new SysModuleBean();
        menuBean0.setModuleName("签到");
        menuBean0.setUnReadQty(0);
        menuBean0.setStoreResId(R.drawable.customer_icon_sign);
        list_general.add(menuBean0);

        SysModuleBean menuBean1 = new SysModuleBean();
        menuBean1.setModuleName("巡店拍照");
        menuBean1.setUnReadQty(0);
        menuBean1.setStoreResId(R.drawable.customer_icon_photograph);
        list_general.add(menuBean1);

        SysModuleBean menuBean2 = new SysModuleBean();
        menuBean2.setModuleName("报库存");
        menuBean2.setUnReadQty(0);
        menuBean2.setStoreResId(R.drawable.customer_icon_stock);
        list_general.add(menuBean2);

        SysModuleBean menuBean3 = new SysModuleBean();
        menuBean3.setModuleName("客户信息");
        menuBean3.setUnReadQty(0);
        menuBean3.setStoreResId(R.drawable.customer_icon_information);
        list_general.add(menuBean3);

        SysModuleBean menuBean4 = new SysModuleBean();
        menuBean4.setModuleName("客户名片");
        menuBean4.setUnReadQty(0);
        menuBean4.setStoreResId(R.drawable.customer_icon_business_card);
        list_general.add(menuBean4);

        SysModuleBean menuBean5 = new SysModuleBean();
        menuBean5.setUnReadQty(0);
        menuBean5.setModuleName("客户地图");
        menuBean5.setStoreResId(R.drawable.customer_icon_map);
        list_general.add(menuBean5);

        SysModuleBean menuBean6 = new SysModuleBean();
        menuBean6.setModuleName("待处理图片");
        menuBean6.setUnReadQty(0);
        menuBean6.setStoreResId(R.drawable.home_icon_photos);
        list_general.add(menuBean6);

        // One condition drives both the tip and the join entry. Example: custeid 0 shows the tip
        // and omits 加入商圈, while custeid 12 hides the tip and adds the entry.
        tv_tips.setVisibility(mapBean.getCusteid() > 0 ? View.GONE : View.VISIBLE);
        if (mapBean.getCusteid() > 0) {
            SysModuleBean menuBean7 = new SysModuleBean();
            menuBean7.setModuleName("加入商圈");
            menuBean7.setUnReadQty(0);
            menuBean7.setStoreResId(R.drawable.customer_icon_area);
            list_general.add(menuBean7);
        }

        // The bean is created in every case but is added only when both rights checks pass.
        SysModuleBean menuBean16 = new SysModuleBean();
        if (User.hasRight(910150)) {
            boolean collectRights = new FunctionRights(910150, 1).checkFunctionRights();
            if (collectRights) {
                menuBean16.setModuleName("收款");
                menuBean16.setUnReadQty(0);
                menuBean16.setStoreResId(R.drawable.home_icon_receive);
                list_general.add(menuBean16);
            }
        }
        if (User.hasRight(910090)) {
            boolean promotionRights = new FunctionRights(910090, 1).checkFunctionRights();
            if(promotionRights) {
                SysModuleBean promotionMenu = new SysModuleBean();
                promotionMenu.setModuleName("当前促销");
                promotionMenu.setUnReadQty(0);
                promotionMenu.setStoreResId(R.drawable.home_icon_sales);
                list_general.add(promotionMenu);
            }
        }

        if (User.hasRight(920220)) {
            boolean deliveRights = new FunctionRights(920220, 1).checkFunctionRights();
            if (deliveRights) {
                SysModuleBean deliverMenu = new SysModuleBean();
                deliverMenu.setModuleName("派车单");
                deliverMenu.setUnReadQty(0);
                deliverMenu.setStoreResId(R.drawable.icon_dispatchslip_home);
                list_general.add(deliverMenu);
            }
        }

        if (User.hasRight(910200)) {
            boolean shortRightsEnable = new FunctionRights(910200, 1).checkFunctionRights();
            if (shortRightsEnable) {
                SysModuleBean shortRights = new SysModuleBean();
                shortRights.setModuleName("缺货记录");
                shortRights.setUnReadQty(0);
                shortRights.setStoreResId(R.drawable.home_icon_shortage);
                list_general.add(shortRights);
            }
        }

        if (User.hasRight(910220)) {
            boolean deliverySlipEnable = new FunctionRights(910220, 1).checkFunctionRights();
            if (deliverySlipEnable) {
                SysModuleBean deliverySlipMenu = new SysModuleBean();
                deliverySlipMenu.setModuleName("送货单");
                deliverySlipMenu.setUnReadQty(0);
                deliverySlipMenu.setStoreResId(R.drawable.home_icon_delivery);
                list_general.add(deliverySlipMenu);
            }
        }

        if (User.hasRight(910240)) {
            boolean right = new FunctionRights(910240, 1).checkFunctionRights();
            if (right) {
                SysModuleBean applyPromApply = new SysModuleBean();
                applyPromApply.setUnReadQty(0);
                applyPromApply.setModuleName("促销申请");
                applyPromApply.setStoreResId(R.drawable.icon_prom_apply);
                list_general.add(applyPromApply);
            }
        }

        if (User.hasRight(920300)) {
            boolean right = new FunctionRights(920300, 1).checkFunctionRights();
            if (right) {
                SysModuleBean menu = new SysModuleBean();
                menu.setModuleName("费用管理");
                menu.setUnReadQty(0);
                menu.setStoreResId(R.drawable.icon_charge_management);
                list_general.add(menu);
            }
        }
        if (User.hasRight(910210)) {
            boolean comingbillRights = new FunctionRights(910210, 1).checkFunctionRights();
            if (comingbillRights) {
                SysModuleBean finMenuBean0 = new SysModuleBean();
                finMenuBean0.setModuleName("往来单据");
                finMenuBean0.setUnReadQty(0);
                finMenuBean0.setStoreResId(R.drawable.home_icon_bill);
                list_fin.add(finMenuBean0);
            }
        }
        if (User.hasRight(910230)) {
            boolean statementRights = new FunctionRights(910230, 1).checkFunctionRights();
            if(statementRights) {
                SysModuleBean accountStatement = new SysModuleBean();
                accountStatement.setModuleName("对账单");
                accountStatement.setUnReadQty(0);
                accountStatement.setStoreResId(R.drawable.icon_accountstatement);
                list_fin.add(accountStatement);
            }
        }

        // Under code 910160, the n=3 check adds 报单 and the n=1 check adds 业务报单 independently, so a
        // user may see either entry, both or neither. The 910050, 910060, 920100 and 920060 blocks
        // below follow the same pattern.
        if (User.hasRight(910160)) {
            boolean serveRights = new FunctionRights(910160, 3).checkFunctionRights();
            if(serveRights) {
                SysModuleBean serveReportBean = new SysModuleBean();
                serveReportBean.setUnReadQty(0);
                serveReportBean.setModuleName("报单");
                serveReportBean.setStoreResId(R.drawable.icon_home_report);
                list_fx.add(serveReportBean);
            }

            boolean checkRights = new FunctionRights(910160, 1).checkFunctionRights();
            if(checkRights) {
                SysModuleBean reportBusinessBean = new SysModuleBean();
                reportBusinessBean.setUnReadQty(0);
                reportBusinessBean.setModuleName("业务报单");
                reportBusinessBean.setStoreResId(R.drawable.icon_home_report_manager);
                list_fx.add(reportBusinessBean);
            }
        }
        if (User.hasRight(910050)) {
            boolean serveRight = new FunctionRights(910050, 3).checkFunctionRights();
            if(serveRight) {
                SysModuleBean serviceModuleBean = new SysModuleBean();
                serviceModuleBean.setModuleName("代客订货");
                serviceModuleBean.setUnReadQty(0);
                serviceModuleBean.setStoreResId(R.drawable.customer_icon_oeder_goods);
                list_fx.add(serviceModuleBean);
            }

            boolean orderRights = new FunctionRights(910050, 1).checkFunctionRights();
            if (orderRights) {
                SysModuleBean orderModuleBean = new SysModuleBean();
                orderModuleBean.setModuleName("订单");
                orderModuleBean.setUnReadQty(0);
                orderModuleBean.setStoreResId(R.drawable.home_icon_order);
                list_fx.add(orderModuleBean);
            }
        }

        if (User.hasRight(910060)) {
            boolean returnEnable = new FunctionRights(910060, 3).checkFunctionRights();
            if(returnEnable) {
                SysModuleBean rebateModuleBean = new SysModuleBean();
                rebateModuleBean.setModuleName("退货");
                rebateModuleBean.setUnReadQty(0);
                rebateModuleBean.setStoreResId(R.drawable.customer_icon_return);
                list_fx.add(rebateModuleBean);

            }

            boolean orderEnbale = new FunctionRights(910060, 1).checkFunctionRights();
            if(orderEnbale) {
                SysModuleBean returnOrderBean = new SysModuleBean();
                returnOrderBean.setModuleName("退货单");
                returnOrderBean.setUnReadQty(0);
                returnOrderBean.setStoreResId(R.drawable.home_icon_return);
                list_fx.add(returnOrderBean);
            }
        }

        if (User.hasRight(920100)) {
            boolean junkEnable = new FunctionRights(920100, 3).checkFunctionRights();
            if(junkEnable) {
                SysModuleBean junk = new SysModuleBean();
                junk.setModuleName("旧货");
                junk.setUnReadQty(0);
                junk.setStoreResId(R.drawable.icon_junk_orderlist);
                list_fx.add(junk);
            }

            boolean rightEnable = new FunctionRights(920100, 1).checkFunctionRights();
            if(rightEnable) {
                SysModuleBean junkOrder = new SysModuleBean();
                junkOrder.setModuleName("旧货单");
                junkOrder.setUnReadQty(0);
                junkOrder.setStoreResId(R.drawable.icon_junk_ordermanager);
                list_fx.add(junkOrder);
            }
        }

        // Added with no rights check, so list_fx always holds at least this entry; onResume sets
        // its badge from the local order cache.
        SysModuleBean underBean = new SysModuleBean();
        underBean.setModuleName("待提交单据");
        underBean.setUnReadQty(0);
        underBean.setStoreResId(R.drawable.home_icon_pending);
        list_fx.add(underBean);

        if (User.hasRight(920060)) {
            boolean carEnable = new FunctionRights(920060, 3).checkFunctionRights();
            if(carEnable) {
                SysModuleBean sales = new SysModuleBean();
                sales.setModuleName("销售");
                sales.setUnReadQty(0);
                sales.setStoreResId(R.drawable.home_icon_car_sales);
                list_cx.add(sales);
            }

            boolean rightEnable2 = new FunctionRights(920060, 1).checkFunctionRights();
            if(rightEnable2) {
                SysModuleBean pendingSales = new SysModuleBean();
                pendingSales.setUnReadQty(0);
                pendingSales.setModuleName("车销单");
                pendingSales.setStoreResId(R.drawable.home_icon_car_sales_order);
                list_cx.add(pendingSales);
            }
        }

        // Always present in list_cx; getUntreatedGoodsQty writes the server count into its badge.
        SysModuleBean salesBean = new SysModuleBean();
        salesBean.setUnReadQty(0);
        salesBean.setModuleName("待处理商品");
        salesBean.setStoreResId(R.drawable.home_icon_pending_goods);
        list_cx.add(salesBean);
    }

    private void initListener() {
        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // The left header button returns the same result as the back key.
                setResultOk();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                // Opens the visit detail list for this store, with a fixed dateposition of 3 and
                // empty start and end dates.
                Intent intent = new Intent(StoreMenuActivity.this, CustormVisitDetailListActivity.class);
                intent.putExtra("custid", mapBean.getStoreId());
                intent.putExtra("dateposition", 3);
                intent.putExtra("startdate", "");
                intent.putExtra("enddate", "");
                intent.putExtra("custname", mapBean.getStoreName());
                startActivity(intent);
            }
        });
        gv_General.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap position is an index into the same list the adapter shows, so the
                // entry's name can be sent to toSkip directly.
                toSkip(list_general.get(position).getModuleName());
            }
        });

        gv_Fin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toSkip(list_fin.get(position).getModuleName());
            }
        });

        gv_Fx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toSkip(list_fx.get(position).getModuleName());
            }
        });

        gv_Cx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toSkip(list_cx.get(position).getModuleName());
            }
        });

        tv_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mManagerMobile may still be null if the shop info has not loaded yet.
                ImproveInfoBindActivity.start(StoreMenuActivity.this, mapBean.getStoreId(), mManagerMobile);
            }
        });
    }

    /**
     * Opens SignInActivity with request code 100. When PermissionUtil.isMNC() is true, it first
     * asks PermissionUtil about six permissions and launches only when dealCheckPermissionResult
     * returns true; otherwise it shows a toast. When isMNC() is false, it launches directly.
     */
    private void toSign() {
        if (PermissionUtil.isMNC()) {
            List<String> permissionsList = new ArrayList<>();
            permissionsList.add(Manifest.permission.ACCESS_COARSE_LOCATION);//位置信息
            permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);//存储卡
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);//存储卡
            permissionsList.add(Manifest.permission.READ_PHONE_STATE);//手机状态
            permissionsList.add(Manifest.permission.READ_SMS);//短信
            // If this returns false, the permission request is left pending; its answer comes back
            // through onRequestPermissionsResult, which calls toSign again when the first
            // permission is granted.
            if (PermissionUtil.dealCheckPermissionResult(this, permissionsList, REQUEST_CODE)) {
                Intent intentSign = new Intent(this, SignInActivity.class);
                Bundle bundleSign = new Bundle();
                bundleSign.putParcelable("map_bean", mapBean);
                intentSign.putExtras(bundleSign);
                startActivityForResult(intentSign, 100);
            } else {
                Toast.makeText(this, "获取定位失败，请检查是否开启定位权限或稍后再试，本次签到位置未设置！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent intentSign = new Intent(this, SignInActivity.class);
            Bundle bundleSign = new Bundle();
            bundleSign.putParcelable("map_bean", mapBean);
            intentSign.putExtras(bundleSign);
            startActivityForResult(intentSign, 100);
        }
    }

    /**
     * Dispatches on the exact display text built in setMenu. A name with no case falls to default
     * and does nothing, so renaming an entry in one place silently disables its tap.
     */
    private void toSkip(String moduleName) {
        switch (moduleName) {
            case "签到":
                // If either location permission is already granted, toSign runs and handles the
                // wider permission set. Otherwise only the two location permissions are requested
                // here, and the grant callback continues to toSign.
                if (PermissionUtil.isMNC()) {
                    boolean location_fine = PermissionUtil.checkPermissionStatus(this, Manifest.permission.ACCESS_FINE_LOCATION);
                    boolean location_coarse = PermissionUtil.checkPermissionStatus(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                    if (location_fine || location_coarse) {
                        toSign();
                    } else {
                        List<String> permissionList = new ArrayList<>();
                        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                        PermissionUtil.dealCheckPermissionResult(StoreMenuActivity.this, permissionList, REQUEST_CODE);
                    }
                } else {
                    toSign();
                }
                break;
            case "巡店拍照"://巡店拍照
                toPicture();
                break;
            case "报库存"://报库存
                toReportStork();
                break;
            case "客户信息"://客户信息
                toCustomerInfo();
                break;
            case "客户名片"://客户名片
                toCustomerCard();
                break;
            case "客户地图"://客户地图
                toCustomerMap();
                break;
            case "待处理图片"://待处理图片
                toHandlingPic();
                break;
            case "加入商圈":
                addBusDistrict();
                break;
            case "代客订货"://代客订货
                toOrderGoods();
                break;
            case "报单"://报单
                toReportOrder();
                break;
            case "业务报单"://业务报单
                toReportOrderList();
                break;
            case "退货"://退货
                toRebateGoods();
                break;
            case "订单"://订单
                toOrder();
                break;
            case "退货单"://退货单
                toReturnOrder();
                break;
            case "待提交单据"://待提交单据
                toSheetbyStore();
                break;
            case "销售"://销售
                // The operation key is recorded before the car-stock check, so it is recorded even
                // when the toast path is taken.
                recordOperation("vender.carsalesale");
                // A carstockid of -1 or lower is treated as having no car-sale warehouse, matching
                // the toast text; 0 and above proceed to toTerminalBusiness, which also checks
                // right 920060.
                if (Session.instance().getUser().getCarstockid() > -1) {
                    toTerminalBusiness();
                } else {
                    ToastShow.showToast(StoreMenuActivity.this, "您当前未分配车销仓，请联系公司管理员!", 2000);
                }
                break;
            case "待处理商品"://待处理商品
                // Same car-stock check; toUntreatedGoods then also requires a positive pending
                // count.
                if(Session.instance().getUser().getCarstockid() > -1) {
                    toUntreatedGoods();
                } else {
                    ToastShow.showToast(StoreMenuActivity.this, "您当前未分配车销仓，请联系公司管理员!", 2000);
                }
                break;

            case "车销单":
                // toCxOrder runs the same car-stock check itself, so no check is needed here.
                toCxOrder();
                break;

            case "收款":
                toReceiverMoney();
                break;

            case "当前促销":
                toCurrentPromotion();
                break;

            case "缺货记录":
                toOutOfStockRecord();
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

            case "旧货":
                toAddJunk();
                break;

            case "旧货单":
                toJunkList();
                break;

            case "促销申请":
                toPromApply();
                break;

            case "派车单":
                toDispatchSlip();
                break;

            case "费用管理":
                toChargeManagement();
                break;

            default:
                break;
        }
    }

    private void toChargeManagement() {
        Intent intent = new Intent(StoreMenuActivity.this, ChargeListActivity.class);
        // ishome is set to false because the list is opened from a store rather than from home.
        intent.putExtra("ishome", false);
        // This reads the store id from mapBean, which is available even before the shop info has
        // loaded into Session.
        intent.putExtra("cust_id", mapBean.getStoreId());
        startActivity(intent);
    }

    private void toDispatchSlip() {
        // Each target screen reads its own extra key (store_bean, storeBean, mapbean, MapBean,
        // mapBean, map_bean, key_store, cust_id, custid, store_id, StoreId, storeId), so a key
        // must match what its target reads.
        Intent intent = new Intent(StoreMenuActivity.this, DispatchSlipListListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("store_bean", mapBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void toPromApply() {
        Intent intent = new Intent(StoreMenuActivity.this, PromApplyListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("store_bean", mapBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void toAddJunk() {
        // Passes the store under "storeBean", a fixed "from" value and ENTERTYPE_ORDER as the
        // entry type.
        Intent intent = new Intent(StoreMenuActivity.this, JunkGoodsChooseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("storeBean", mapBean);
        bundle.putString("from", "PendingOrderActivity");
        bundle.putInt("enter_type", JunkGoodsChooseActivity.ENTERTYPE_ORDER);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void toJunkList() {
        Intent intent = new Intent(StoreMenuActivity.this, JunkOrderListActivity.class);
        intent.putExtra("cust_id", mapBean.getStoreId());
        startActivity(intent);
    }

    private void toOutOfStockRecord() {
        Intent intent = new Intent(StoreMenuActivity.this, OutOfStockRecordActivity.class);
        intent.putExtra("cust_id", mapBean.getStoreId());
        startActivity(intent);
    }

    private void toContactBill() {
        Intent intent = new Intent(StoreMenuActivity.this, ContactBillActivity.class);
        intent.putExtra("cust_id", mapBean.getStoreId());
        startActivity(intent);
    }

    private void toSendGoodsBill() {
        Intent intent = new Intent(StoreMenuActivity.this, DeliveryDocumentsActivity.class);
        intent.putExtra("cust_id", mapBean.getStoreId());
        startActivity(intent);
    }

    private void toAccountStatement() {
        Intent intent = new Intent(StoreMenuActivity.this, AccountStatementActivity.class);
        intent.putExtra("cust_id", mapBean.getStoreId());
        startActivity(intent);
    }

    private void toCurrentPromotion() {
        Intent intent = new Intent(StoreMenuActivity.this, StoreCurrentPromotionActivity.class);
        intent.putExtra("store_id", mapBean.getStoreId());
        intent.putExtra("enter_type", 1);
        startActivity(intent);
    }

    private void toReceiverMoney() {
        // act_type 1 and sheet_type 3089 are fixed values; the store id goes in as a long under
        // "custid", together with the store name.
        Intent intent = new Intent(StoreMenuActivity.this, CustomerarrearsSalesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("act_type", 1);
        bundle.putLong("custid", mapBean.getStoreId());
        bundle.putString("store_name", mapBean.getStoreName());
        bundle.putInt("sheet_type", 3089);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void addBusDistrict() {
        // Passes the store id, the custeid and a fixed 0 to the district screen's start helper.
        AddBusinessDistrictActivity.start(this, mapBean.getStoreId(), mapBean.getCusteid(), 0);
    }

    private void toCxOrder() {
        // Repeats the car-stock check that toSkip does for 销售, because the 车销单 case calls this
        // method without one.
        if (Session.instance().getUser().getCarstockid() > -1) {
            Intent intent = new Intent(StoreMenuActivity.this, MySaleActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("mapbean", mapBean);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Toast.makeText(StoreMenuActivity.this, "您当前未分配车销仓，请联系公司管理员", Toast.LENGTH_SHORT).show();
        }

    }

    private void toReturnOrder() {
        // The order, report-order and return-order lists all receive the store id as a long under
        // "StoreId".
        Intent mIntent = new Intent(StoreMenuActivity.this, ReturnReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("StoreId", mapBean.getStoreId());
        mIntent.putExtras(bundle);
        startActivity(mIntent);
    }

    private void toOrder() {
        Intent mIntent = new Intent(StoreMenuActivity.this, OrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("StoreId", mapBean.getStoreId());
        mIntent.putExtras(bundle);
        startActivity(mIntent);
    }

    private void toReportOrderList() {
        Intent mIntent = new Intent(StoreMenuActivity.this, ReportOrderListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("StoreId", mapBean.getStoreId());
        mIntent.putExtras(bundle);
        startActivity(mIntent);
    }

    private void toSheetbyStore() {
        Intent intent = new Intent(StoreMenuActivity.this, PendingOrderActivity.class);
        intent.putExtra("storeId", mapBean.getStoreId());
        startActivity(intent);
    }

    private void toCustomerMap() {
        Intent intentMap = new Intent(StoreMenuActivity.this, CustomerMapActivity.class);
        Bundle bundleMap = new Bundle();
        // setSource(1) changes the shared mapBean in place, so the value stays 1 for every later
        // launch and result that uses this object; toCustomerCard does the same.
        mapBean.setSource(1);
        bundleMap.putParcelable("MapBean", mapBean);
        intentMap.putExtras(bundleMap);
        startActivity(intentMap);
    }

    private void toCustomerCard() {
        Intent intentCard = new Intent(StoreMenuActivity.this, CustomerCardActivity.class);
        Bundle bundleCard = new Bundle();
        mapBean.setSource(1);
        bundleCard.putParcelable("mapBean", mapBean);
        intentCard.putExtras(bundleCard);
        startActivity(intentCard);
    }

    private void toHandlingPic() {
        // Records the operation key, then opens the pending-photos screen for this store.
        recordOperation("vender.pendingphotos");
        PendingPhotosActivity.start(StoreMenuActivity.this, mapBean.getStoreId());
    }

    private void toCustomerInfo() {
        // Sends the store id, plan date, route id and custeid as separate extras instead of the
        // whole MapBean.
        Intent intentInfo = new Intent(StoreMenuActivity.this, StroeErrorCorrectionActivity.class);
        intentInfo.putExtra("storeId", mapBean.getStoreId());
        intentInfo.putExtra("planDate", mapBean.getPlanDate());
        intentInfo.putExtra("routeId", mapBean.getRouteId());
        intentInfo.putExtra("coeid", mapBean.getCusteid());
        startActivity(intentInfo);
    }

    private void toOrderGoods() {
        // Checks only User.hasRight, without FunctionRights; the menu entry itself needed both, so
        // this branch matters only if rights change after the menu is built.
        if (!User.hasRight(910050)) {
            ToastShow.showToast(StoreMenuActivity.this, "没有订货权限!", 2000);
        } else {
            Intent intentOrder = new Intent(StoreMenuActivity.this, GuestsOrderActivity.class);
            intentOrder.putExtra("storeBean", mapBean);
            intentOrder.putExtra("from", TAG);
            startActivity(intentOrder);
        }
    }

    private void toReportOrder() {
        // Shows the same "no ordering right" toast text as toOrderGoods.
        if (!User.hasRight(910160)) {
            ToastShow.showToast(StoreMenuActivity.this, "没有订货权限!", 2000);
        } else {
            Intent intentOrder = new Intent(StoreMenuActivity.this, ReportOrderActivity.class);
            intentOrder.putExtra("storeBean", mapBean);
            intentOrder.putExtra("from", TAG);
            startActivity(intentOrder);
        }
    }

    private void toRebateGoods() {
        if (!User.hasRight(910060)) {
            ToastShow.showToast(StoreMenuActivity.this, "没有退货权限!", 2000);
        } else {
            Intent intentRebate = new Intent(StoreMenuActivity.this, ReturnGoodsChooseActivity.class);
            intentRebate.putExtra("storeBean", mapBean);
            intentRebate.putExtra("from", TAG);
            startActivity(intentRebate);
        }
    }

    private void toPicture() {
        Intent intentPic = new Intent(this, StoreTakeActivity.class);
        intentPic.putExtra("key_store", mapBean);
        startActivity(intentPic);
    }

    private void toTerminalBusiness() {
        if (!User.hasRight(920060)) {
            ToastShow.showToast(StoreMenuActivity.this, "没有车销权限!", 2000);
        } else {
            Intent intent = new Intent(StoreMenuActivity.this, TerminalBusinessActivity.class);
            intent.putExtra("from", "StroeActivity");
            intent.putExtra("mapbean", mapBean);

            startActivity(intent);
        }
    }

    private void toUntreatedGoods() {
        // Because the count is 0 until the server reply arrives, a tap made earlier shows the
        // no-pending-goods toast even if goods exist.
        if (mUnHandlingCountNum > 0) {
            Intent intent = new Intent(StoreMenuActivity.this, UntreatedGoodsActivity.class);
            intent.putExtra("mapbean", mapBean);
            startActivity(intent);
        } else {
            ToastShow.showToast(StoreMenuActivity.this, "没有待处理商品!", 2000);
        }
    }

    private void toReportStork() {
        // 报库存 is always in the menu, but without right 920070 a tap does nothing and shows no
        // message.
        if (User.hasRight(920070)) {
            Intent intentStock = new Intent(StoreMenuActivity.this, ReportStockActivity.class);
            intentStock.putExtra("storeBean", mapBean);
            startActivity(intentStock);
        }
    }

    /**
     * Reached from the header's left button and from the back key; returns the store id, the
     * status received at start and the MapBean's signTime, then finishes.
     */
    public void setResultOk() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putLong("storeId", mapBean.getStoreId());
        bundle.putInt("status", mStatus);
        bundle.putString("signTime", mapBean.getSignTime());
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Loads the shop details, copies them into mapBean, stores it in Session, then goes on to the
     * quota request. The progress dialog shown here is closed in either callback.
     */
    private void loadShopInfo() {
        LoadShopInfoRequest request = new LoadShopInfoRequest();
        request.setCustId(mapBean.getStoreId());
        request.setCusteid(mapBean.getCusteid());
        request.setQueryType(0);

        Base.getInstance().showProgressDialog(this);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);

        // A positive customer id picks loadShopInfo; otherwise the lookup goes by enterprise id.
        // Example: custId 0 with custeid 57 calls loadShopInfoByEid.
        if (request.getCustId() > 0) {
            loadShopInfoResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(StoreService.class).loadShopInfo(paramsMap);
        } else {
            loadShopInfoResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(StoreService.class).loadShopInfoByEid(paramsMap);
        }

        loadShopInfoResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<LoadShopInfoResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<LoadShopInfoResponse>> call, Response<BaseNewResponse<LoadShopInfoResponse>> response) {
                // The dialog is closed before the result is checked; a non-2xx reply or an empty
                // body ends the chain with no message and no quota request.
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<LoadShopInfoResponse> loadShopInfoResponse = response.body();
                    if (loadShopInfoResponse.isSuccess()) {
                        LoadShopInfoResponse shopInfo = loadShopInfoResponse.getResult();
                        if (shopInfo != null) {
                            mManagerMobile = shopInfo.getContactMobile();
                            header.setTitle(shopInfo.getStoreName());
                            // Updates the activity's own mapBean with the server values before it
                            // is placed in Session, so later screens and onQuotaSuccess see the
                            // loaded data.
                            MapBean.copyFrom(mapBean, shopInfo);
                            Session.instance().setMapBean(mapBean);
                            // The quota is loaded only after shop info succeeds; a server-side
                            // failure shows retMsg and stops the chain here.
                            loadCustCard();
                        }
                    } else {
                        ToastShow.showToast(StoreMenuActivity.this, loadShopInfoResponse.getRetMsg(), 2000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<LoadShopInfoResponse>> call, Throwable t) {
                // A call cancelled in onDestroy returns here without touching the dialog or
                // showing a toast.
                if (call.isCanceled()) {
                    return;
                }
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(StoreMenuActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * The dialog opened here is closed by onQuotaSuccess or onQuotaFild.
     */
    private void loadCustCard() {
        Base.getInstance().showProgressDialog(this);
        mCommonPresenter.queryQuota(mapBean.getStoreId());
    }

    /**
     * Runs on every onResume and starts the chain: pending-goods count first, then shop info or
     * quota.
     */
    private void getUntreatedGoodsQty() {
        QueryUntreatedGoodsNumRequest request = new QueryUntreatedGoodsNumRequest();
        // Falls back to custeid when the store id is not positive. Example: storeId 0 and custeid
        // 57 queries 57; storeId 8 queries 8.
        request.setStoreId(mapBean.getStoreId() > 0 ? mapBean.getStoreId() : mapBean.getCusteid());

        Base.getInstance().showProgressDialog(this);
        NetworkUtil.requestToJson(request);
        queryUntreatedGoodsNumResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(StoreService.class).queryUntreatedGoodsNum(request.getStoreId());
        queryUntreatedGoodsNumResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<Integer>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<Integer>> call, Response<BaseNewResponse<Integer>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    BaseNewResponse<Integer> queryUntreatedGoodsNumResponse = response.body();
                    if (queryUntreatedGoodsNumResponse.isSuccess()) {
                        // The count is kept in the field, which gates toUntreatedGoods, and also
                        // shown as the badge on the 待处理商品 entry.
                        mUnHandlingCountNum = queryUntreatedGoodsNumResponse.getResult();
                        for (SysModuleBean sysBean : list_cx) {
                            if("待处理商品".equalsIgnoreCase(sysBean.getModuleName())) {
                                sysBean.setUnReadQty(queryUntreatedGoodsNumResponse.getResult());
                                break;
                            }
                        }
                        mStoreMenuCXAdapter.notifyDataSetChanged();
                    } else {
                        ToastShow.showToast(StoreMenuActivity.this, queryUntreatedGoodsNumResponse.getRetMsg(), 2000);
                    }
                }
                // Runs after any response, successful or not, but not after onFailure. When
                // Session has no MapBean, the shop info is fetched, and that path ends in the
                // quota request; otherwise the quota is requested directly.
                if (Session.instance().getMapBean() == null) {
                    loadShopInfo();
                } else {
                    loadCustCard();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<Integer>> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(StoreMenuActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }


    @Override
    protected void onDestroy() {
        if (mCommonPresenter != null) {
            mCommonPresenter.dettach();
            mCommonPresenter = null;
        }
        // A late reply of these calls would go on to loadCustCard, which needs the presenter.
        if (queryUntreatedGoodsNumResponseCall != null) {
            queryUntreatedGoodsNumResponseCall.cancel();
        }
        if (loadShopInfoResponseCall != null) {
            loadShopInfoResponseCall.cancel();
        }
        // Clearing the Session copy means the next store menu fetches its own shop info instead of
        // reusing this store's.
        Session.instance().setMapBean(null);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Polling stops whenever the screen is no longer visible; onResume starts a new timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the Session lost its user, it is restored from the "user" shared preferences before
        // anything reads it.
        final User user = Session.instance().getUser();
        if (user == null) {
            SharedPreUtil _spu = new SharedPreUtil(StoreMenuActivity.this, "user");
            User user1 = _spu.readUserInfo();
            Session.instance().setUser(user1);
        }
        // If no user can be restored, no count, polling or cache lookup is started.
        if (Session.instance().getUser() != null) {
            getUntreatedGoodsQty();
            if (presenter == null) {
                presenter = new StoreTakePresenter(this);
            }
            if (timer == null) {
                // The task starts at once and repeats every 2000 ms; it only posts message 1, and
                // the Handler does the work on the main thread.
                timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                };
                // 设定指定的时间time,此处为2000毫秒
                timer.schedule(task, 0, 2000);
            }

            OrderCacheHelper helper = new OrderCacheHelper(this);
            // Counts locally cached orders for this enterprise, user and store, with -1 as a fixed
            // third argument; the count becomes the 待提交单据 badge.
            List<OrderCacheBean> list_ocb = helper.getOrderCacheList(Session.instance().getUser().getEid(), Session.instance().getUser().getUserId(), -1, mapBean.getStoreId());
            for (SysModuleBean sysBean : list_fx) {
                if("待提交单据".equalsIgnoreCase(sysBean.getModuleName())) {
                    sysBean.setUnReadQty(list_ocb.size());
                    break;
                }
            }
            mStoreMenuFXAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets the result and calls finish, and the event is still passed on to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResultOk();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == REQUEST_CODE) {
            // Only the first result is read; in both request lists that is ACCESS_COARSE_LOCATION.
            // A grant leads to toSign, and a denial shows a toast and opens the app's settings
            // page.
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toSign();
            } else {
                ToastShow.showToast(this, "权限被禁止，请授权定位权限以保证签到功能正常使用！", 2000);
                PermissionUtil.startAppSettings(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks that resultCode equals 100, the number toSign uses as its request code;
        // requestCode is not checked. A missing "sign_ed" extra defaults to false and marks the
        // store as not signed.
        if (data != null && resultCode == 100) {
            mStoreMenuGeneralAdapter.setSigned(data.getBooleanExtra("sign_ed", false));
            mStoreMenuGeneralAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMsg(String msg) {
    }

    @Override
    public void showData(SignedBean signedBean) {
        // Marks the store signed only when signtimes is a non-empty string; a null or empty result
        // leaves the current flag as it is.
        if(signedBean != null && signedBean.getSigntimes() != null && signedBean.getSigntimes().length() > 0) {
            mStoreMenuGeneralAdapter.setSigned(true);
            mStoreMenuGeneralAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void signSuccess(String signTime) {

    }

    @Override
    public void onQuotaSuccess(BaseNewResponse<QuotaBean> response) {
        Base.getInstance().closeProgressDialog();
        QuotaBean resp = response.getResult();

        if (null != resp) {
            MapBean map = Session.instance().getMapBean();
            if (null != map) {

                map.setSurplusvalue(resp.getSurplusvalue());
                map.setCreditvalue(resp.getCreditvalue());
                map.setRecvalue(resp.getRecvalue());
                map.setPrerecvalue(resp.getPrerecvalue());

                mapBean.setSurplusvalue(resp.getSurplusvalue());
                mapBean.setCreditvalue(resp.getCreditvalue());
                mapBean.setRecvalue(resp.getRecvalue());
                mapBean.setPrerecvalue(resp.getPrerecvalue());

                User user = Session.instance().getUser();
                // creditcheck 0 forces showcredit to 0. For 1 or 2, the server flag decides: 0
                // stays 0, and any other value becomes 1 (example: creditcheck 2 with resp
                // showcredit 5 gives 1). Any other creditcheck leaves showcredit unchanged on both
                // objects.
                switch (user.getCreditcheck()){
                    case 0:
                        mapBean.setShowcredit(0);
                        map.setShowcredit(0);
                        break;
                    case 1:
                    case 2:
                        if(resp.getShowcredit() == 0){
                            mapBean.setShowcredit(0);
                            map.setShowcredit(0);
                        } else {
                            mapBean.setShowcredit(1);
                            map.setShowcredit(1);
                        }
                        break;
                }
            }
        } else {
            // A null result is handled as a failure and shows the server's retMsg.
            onQuotaFild(response.getRetMsg());
        }
    }

    @Override
    public void onQuotaFild(String message) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, message, 2000);
    }


}
