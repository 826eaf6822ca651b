/*
 * Confirms a junk order before it is sent. An OrderBean and its goods list arrive as intent
 * extras, and the goods are shown in a ListView under an inflated header that holds the date,
 * warehouse, sales department and notes. Tapping a row opens JunkGoodsInputActivity, and the
 * edited values are written back into the list, the totals and the local order cache kept by
 * OrderCacheHelper. Confirming first uploads any pending goods photos through ImageUploadService,
 * then posts a CreateJunkOrderRequestBean with Retrofit; success deletes the cache and finishes
 * every activity in the application stack. onCreate must run receiveData, initUi, initData and
 * initListener in that order, because later steps read orderBean and the header views set up by
 * earlier ones.
 */
package com.torvodor.yoop.zdbvender.business.junkmanagement.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.CommonDataSelectAdapter;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.SelectReturnWareHouseAdapter;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.junkmanagement.adapter.JunkOrderConfirmAdapter;
import com.torvodor.yoop.zdbvender.business.junkmanagement.bean.CreateJunkOrderRequestBean;
import com.torvodor.yoop.zdbvender.business.junkmanagement.bean.CreateJunkOrderRequestGoodsBean;
import com.torvodor.yoop.zdbvender.business.junkmanagement.model.JunkService;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderDetailCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.request.QueryStockRequest;
import com.torvodor.yoop.zdbvender.business.response.CreateVisitOrderResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.CommonChooseDataDialog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DateUtils;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.service.impl.ImageUploadActor;
import com.torvodor.yoop.zdbvender.service.impl.ImageUploadService;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.service.ASlQueueItem;
import com.torvodor.zdb.common.storage.entity.PictureInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements DictionaryView so the CommonPresenter created in initUi can report dictionary lookups
 * back through onDictionarySuccess and onDictionaryFild.
 */
public class JunkOrderConfirmActivity extends BaseActivity implements DictionaryView {
    private final String TAG = JunkOrderConfirmActivity.class.getName();
    /**
     * Passed to JunkOrderConfirmAdapter as its order-type argument; the cache rows written by this
     * screen use order type 4 instead.
     */
    private final int ORDERTYPE = 1;

    /**
     * ListView 데이터 adapter
     */
    private JunkOrderConfirmAdapter orderGoodsConfirmAdapter;

    /**
     * The goods lines shared by the whole screen. The same list instance goes to the adapter, and
     * operateGoods and refreshGoodsAttacphotourl change its elements in place. Index i is shown at
     * ListView position i + 1 because the header takes position 0.
     */
    private List<GoodsBean> list_gb;

    /**
     * Order header from the intent. Warehouse, department, date and note choices are written into
     * it, and updateOrderCache persists it.
     */
    private OrderBean orderBean;
    private OrderCacheHelper orderCacheHelper;
    /**
     * A detail row waiting to be cached. operateGoods sets it, and saveOrderDetailCache clears it
     * only after the helper reports a successful write; null means nothing is pending.
     */
    private OrderDetailCacheBean orderDetailCacheBean;
    /**
     * Written only by sumTotal(int) and read by saveOrderDetailCache to fill the cache header row.
     */
    private double orderTotal;// 주문 합계금액
    private int goodsQty;//// 주문 상품 개수


    @BindView(R.id.empty_layout)LinearLayout empty_layout;
    @BindView(R.id.ordergoodsconfirm_header)
    NewHeader ordergoodsconfirm_header;
    @BindView(R.id.ordergoodsconfirm_listview)
    ListView ordergoodsconfirm_listview;
    @BindView(R.id.ordergoodsconfirm_linlayout_bottom)
    LinearLayout linlayout_bottom;
    @BindView(R.id.ordergoodsconfirm_text_confirm)
    TextView text_confirm;
    @BindView(R.id.ordergoodsconfirm_text_save)
    TextView text_Save;
    @BindView(R.id.ordergoodsconfirm_text_amount)
    TextView text_amount;
    @BindView(R.id.ordergoodsconfirm_text_goodsqty)
    TextView text_goodsqty;

    /**
     * These views live in the list header inflated by addStoreInfoView, not in the activity
     * layout, so ButterKnife cannot bind them and they are looked up by hand.
     */
    private RelativeLayout mRlNotesWrap;
    private EditText mEtNotes;
    private RelativeLayout mRlStockWrap;
    private TextView mTvStock;
    private TimePickerView mPvStartTime;
    private RelativeLayout mRlApplyDateWrap;
    private TextView mTvApplyDate;

    private RelativeLayout mRlSaleDepartmentWrap;//// 영업부문 설정구역
    private TextView mTvSaleDepartment;//// 영업부문

    /**
     * Copied unchanged into every cache row by updateOrderCache.
     */
    private String mCycleCodeType = "";
    private int mAcctperiod = 0;
    private long mAngentsheetid = 0;
    private CommonPresenter mCommonPresenter;
    /**
     * Filled on the first tap of the department row by the dictionary query. After that,
     * showSalesDepartmentDialog shows it without querying again.
     */
    private List<QueryParaListResponse.ParaDto> mSalesDepartmentList = new ArrayList<>();//// 영업부문목록
    /**
     * -1 means no department is chosen. This value is sent as deptid in submit and stored in the
     * cache.
     */
    private int mSalesDepartmentId = -1;//// 선택영업부문

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_junk_orderconfirm);
        ButterKnife.bind(this);
        // Reset to the current time each time the screen is created. submit resets it again after
        // most failed submissions.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        receiveData();
        initUi();
        initData();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an in-flight order submission, if there is one.
        if (createJunkOrderCall != null) {
            createJunkOrderCall.cancel();
            createJunkOrderCall = null;
        }
        // Nulling the field makes any listener still registered return early, so a late upload
        // result cannot call submit on a closed screen.
        mUploadStatListener = null;
        ImageUploadService.instance().removeUploadStatListener();
        if (null != mCommonPresenter) {
            mCommonPresenter.dettach();
            mCommonPresenter = null;
        }
        // Saves the note typed so far to the cache, so finishing by Save, submit success or back
        // all keep it.
        orderBean.setNote(mEtNotes.getText().toString().trim());
        updateOrderCache();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Reads the extras "key_orderbean" and "key_list_goods". If the intent has no extras, both
     * fields stay null.
     */
    private void receiveData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderBean = (OrderBean) bundle.getSerializable("key_orderbean");
            list_gb = (ArrayList<GoodsBean>) bundle.getSerializable("key_list_goods");
        }
    }

    /**
     * addStoreInfoView must run before initPickView, because it creates mTvApplyDate, which the
     * picker setup writes to.
     */
    private void initUi() {
        mCommonPresenter = new CommonPresenter(this);
        mCommonPresenter.attach(this);
        addStoreInfoView();
        initEmptyView();
        initPickView();
    }

    /**
     * Adds this screen to the application stack so Save and a successful submit can finish the
     * whole flow. loadOrderCache runs first, so a cached note, department and date replace the
     * intent values before they are shown.
     */
    private void initData() {
        TempletApplication.APPLICATION.stack.add(this);
        orderCacheHelper = new OrderCacheHelper(this);
        loadOrderCache();
        if (orderBean != null) {
            // Save is hidden when the source is 3. With that same source value, sumTotal(int) also
            // skips detail cache writes.
            text_Save.setVisibility(orderBean.getSource() == 3 ? View.GONE : View.VISIBLE);
            if (orderBean.getStockName() != null && orderBean.getStockName().length() > 0)
                mTvStock.setText(orderBean.getStockName());
            // A non-empty note, from the intent or the cache, is written back to the cache at
            // once.
            if (orderBean.getNote() != null && !orderBean.getNote().trim().equals("")) {
                mEtNotes.setText(orderBean.getNote());
                updateOrderCache();
            }
            if (orderBean.getDeptname() != null && orderBean.getDeptname().length() > 0) {
                mTvSaleDepartment.setText(orderBean.getDeptname());
                mSalesDepartmentId = orderBean.getDeptid();
            }

            if (list_gb != null && list_gb.size() > 0) {
                // The adapter receives the shared list and both summary TextViews. A later call
                // only swaps the data.
                if (orderGoodsConfirmAdapter == null) {
                    orderGoodsConfirmAdapter = new JunkOrderConfirmAdapter(this, this, list_gb, text_amount,
                            text_goodsqty, orderBean.getSheetId(), ORDERTYPE, orderBean.getSource(), ordergoodsconfirm_listview, empty_layout,
                            orderBean.getStoreId());
                    ordergoodsconfirm_listview.setAdapter(orderGoodsConfirmAdapter);
                } else {
                    orderGoodsConfirmAdapter.setData(list_gb);
                }
            } else {
                ordergoodsconfirm_listview.setVisibility(View.GONE);
                empty_layout.setVisibility(View.VISIBLE);
                ToastShow.showMyToast(this, "未获取商品信息,请返回重新操作!", 2000);
            }
        } else {
            ToastShow.showMyToast(this, "获取订单数据不全,请返回重新操作!", 2000);
        }
        // The no-argument sumTotal only refreshes the labels; it does not set orderTotal or
        // goodsQty or touch the cache.
        sumTotal();
        // The stock query runs after orderBean is set up because it may replace the warehouse with
        // the default one.
        queryVenderStockData();
    }

    private void initListener() {
        mRlApplyDateWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPvStartTime.show();
            }
        });

        mRlStockWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWareHouseDailog();
            }
        });

        mRlSaleDepartmentWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSalesDepartmentDialog();
            }
        });

        ordergoodsconfirm_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position < 1) {
                    return;
                }
                // Maps the tapped row back to the list: tapping the first goods row gives position
                // 1, which is list_gb index 0.
                GoodsBean goods = list_gb.get(position - 1);
                if (goods != null) {
                    // Copies the line into a GoodsDataValue for the input screen. The raw prices
                    // are filled from the cost prices. The result comes back in onActivityResult
                    // under the extra "junk_goods".
                    GoodsDataValue goodsData = new GoodsDataValue();
                    goodsData.setGoodsId(goods.getGoodsId());
                    goodsData.setGoodsName(goods.getGoodsName());
                    goodsData.setBarCode(goods.getBarCode());
                    goodsData.setStatus(goods.getIsOnSale());
                    goodsData.setMinOrderQty(goods.getMinOrderQty());
                    goodsData.setSpec(goods.getSpec());
                    goodsData.setBulkUnit(goods.getBulkUnit());
                    goodsData.setPackUnit(goods.getPackUnit());
                    goodsData.setBulkPrice(goods.getBulkPrice());
                    goodsData.setPackPrice(goods.getPackPrice());
                    goodsData.setPackUnitQty(goods.getPackUnitQty());
                    goodsData.setSalePack(goods.getSalePack());
                    goodsData.setPackQty(goods.getPackQty());
                    goodsData.setBulkQty(goods.getBulkQty());
                    goodsData.setGiftNum(goods.getGiftQty());
                    goodsData.setStockQty(goods.getStockQty());
                    goodsData.setReasonId(goods.getReasonId());
                    goodsData.setReasonText(goods.getReasonText());
                    goodsData.setNotes(goods.getNotes());
                    goodsData.setCost(goods.getCost());
                    goodsData.setRawPackPrice(goods.getCostPackPrice());
                    goodsData.setRawBulkPrice(goods.getCostBulkPrice());
                    goodsData.setAttacphotourl(goods.getAttacphotourl());
                    goodsData.setProducedate(goods.getProducedate());
                    goodsData.setSafeday(goods.getSafeday());
                    goodsData.setCostPackPrice(goods.getCostPackPrice());
                    goodsData.setCostBulkPrice(goods.getCostBulkPrice());
                    goodsData.setOrderDetails(true);
                    JunkGoodsInputActivity.startJunkInputForResult(JunkOrderConfirmActivity.this, goodsData, 0, JUNK_GOODS_INPUT);
                }
            }
        });

        ordergoodsconfirm_header
                .setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {

                    @Override
                    public void onRightButtonClick() {
                    }

                    @Override
                    public void onMiddleButtonClick() {
                    }

                    @Override
                    public void onLeftButtonClick() {
                        // Same steps as the back key: keep the note in orderBean, write the cache
                        // header, then close.
                        orderBean.setNote(mEtNotes.getText().toString().trim());
                        updateOrderCache();
                        finish();
                    }
                });
        text_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Disables the button for 3000 ms to absorb repeated taps. A tap after that calls
                // upload again, which registers a new listener in place of the old one.
                v.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 3000);
                upload();
            }
        });

        text_Save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing is written here directly. Finishing each stacked activity leads to this
                // screen's onDestroy, which saves the note and the cache header.
                ToastShow.showToast(JunkOrderConfirmActivity.this, "保存成功！请在【待处理单据】中继续处理单据!", 2000);
                ArrayList<Activity> list = TempletApplication.APPLICATION.stack;
                for (Activity a : list) {
                    a.finish();
                }
                list.clear();
            }
        });
    }

    /**
     * The apply date defaults to today in both the label and orderBean. submit later reads the
     * label text, not orderBean.
     */
    private void initPickView() {
        Date curDate = new Date(System.currentTimeMillis());
        String curDateStr = DateUtils.getDate(curDate);
        mTvApplyDate.setText(curDateStr);
        orderBean.setDeliveryDate(curDateStr);

        final Calendar selectedDate = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        final Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so the month argument in each set call is one less than
        // the month the picker shows.
        startDate.set(2014, 1, 23);
        endDate.set(2027, 2, 28);

        //时间选择器 ，自定义布局
        mPvStartTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is formatted as yyyy-MM-dd into both the label and the delivery
                // date, and the cache header is rewritten right away.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                mTvApplyDate.setText(sdf.format(date));
                orderBean.setDeliveryDate(sdf.format(date));
                updateOrderCache();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout replaces the picker's own buttons. Finish calls
                        // returnData, which fires onTimeSelect, then dismisses; Cancel only
                        // dismisses.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPvStartTime.returnData();
                                mPvStartTime.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPvStartTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, -40)
                .isCenterLabel(false)       //是否只显示中间选中项的label文字，false则每项item全部都带有label
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    private void initEmptyView() {
        TextView tvEmpty = (TextView) empty_layout.findViewById(R.id.tv_norecord);
        tvEmpty.setText("无商品信息");
    }

    /**
     * 添加头部控件
     */
    private void addStoreInfoView() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout storeInfoView = (LinearLayout) inflater.inflate(
                R.layout.header_junk_orderconfirm, null);
        mRlApplyDateWrap = storeInfoView.findViewById(R.id.rl_junkconfirm_applydate_wrap);
        mTvApplyDate = storeInfoView.findViewById(R.id.rl_junkconfirm_applydate);
        mRlSaleDepartmentWrap = storeInfoView.findViewById(R.id.rl_junk_order_salesdepartment_wrap);
        mTvSaleDepartment = (TextView) storeInfoView.findViewById(R.id.tv_junk_order_salesdepartment);
        mEtNotes = (EditText) storeInfoView.findViewById(R.id.et_junkorderconfirm_notes);
        mRlNotesWrap = (RelativeLayout) storeInfoView.findViewById(R.id.et_junkorderconfirm_notes_wrap);

        mRlStockWrap = storeInfoView.findViewById(R.id.rl_junk_order_stock_wrap);
        mTvStock = storeInfoView.findViewById(R.id.rl_junk_order_stock);

        ordergoodsconfirm_listview.addHeaderView(storeInfoView);
    }

    private Call<BaseNewResponse> createJunkOrderCall;
    /**
     * Builds and posts the order. It needs verification to find at least one line with a quantity.
     * Every line in list_gb is sent, including lines whose quantities are all zero. deptid is sent
     * as -1 when no department was chosen, and custid is the store id.
     */
    private void submit() {
        CreateJunkOrderRequestBean request = new CreateJunkOrderRequestBean();
        if (!verification()) {
            ToastShow.showToast(this, "您没有可以提交的商品", 2000);
        } else {
            orderBean.setNote(mEtNotes.getText().toString().trim());
            request.setFromid(1);
            // The date comes from the label, which holds the yyyy-MM-dd text set by the picker or
            // today's date.
            request.setApplicationdate(mTvApplyDate.getText().toString());
            request.setStockid(orderBean.getStockId());
            request.setCustid(orderBean.getStoreId());
            request.setNotes(orderBean.getNote());

            request.setDeptid(mSalesDepartmentId);
            List<CreateJunkOrderRequestGoodsBean> list = new ArrayList<>();
            for (int i = 0; i < list_gb.size(); i++) {
                GoodsBean goodsBean = list_gb.get(i);
                CreateJunkOrderRequestGoodsBean createJunkOrderRequestGoodsBean = new CreateJunkOrderRequestGoodsBean();
                createJunkOrderRequestGoodsBean.setGoodsid(goodsBean.getGoodsId());
                createJunkOrderRequestGoodsBean.setAttacphotourl(goodsBean.getAttacphotourl());
                createJunkOrderRequestGoodsBean.setBarcode(goodsBean.getBarCode());
                createJunkOrderRequestGoodsBean.setBulkprice(goodsBean.getBulkPrice());
                createJunkOrderRequestGoodsBean.setPackprice(goodsBean.getPackPrice());
                createJunkOrderRequestGoodsBean.setPackorigprice(goodsBean.getCostPackPrice());
                createJunkOrderRequestGoodsBean.setBulkorigprice(goodsBean.getCostBulkPrice());
                createJunkOrderRequestGoodsBean.setSafeday(goodsBean.getSafeday());
                createJunkOrderRequestGoodsBean.setProducedate(goodsBean.getProducedate());
                createJunkOrderRequestGoodsBean.setNotes(goodsBean.getNotes());
                createJunkOrderRequestGoodsBean.setPackqty(goodsBean.getPackQty());
                createJunkOrderRequestGoodsBean.setBulkqty(goodsBean.getBulkQty());
                createJunkOrderRequestGoodsBean.setPackunitqty(goodsBean.getPackUnitQty());
                list.add(createJunkOrderRequestGoodsBean);
            }
            request.setGoodslist(list);
            if (null == request.getGoodslist() || request.getGoodslist().size() == 0) {
                ToastShow.showToast(this, "您没有可以提交的商品", 2000);
            } else {
                Base.getInstance().showProgressDialog(this);
                // Kept in a field so onDestroy can cancel it.
                createJunkOrderCall = NetworkUtil.getDefaultRetrofitInstance()
                        .create(JunkService.class)
                        .createJunkOrder(request);
                createJunkOrderCall.enqueue(new retrofit2.Callback<BaseNewResponse>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                        Base.getInstance().closeProgressDialog();
                        // On success, the cached draft is deleted by sheet id and every stacked
                        // activity is finished, ending the flow.
                        if (response.isSuccessful()) {
                            BaseNewResponse<CreateVisitOrderResponse> cvoResponse = response.body();
                            if (cvoResponse != null && cvoResponse.isSuccess()) {
                                orderCacheHelper.deleteOrderCache(orderBean.getSheetId());
                                ToastShow.showToast(JunkOrderConfirmActivity.this, "提交成功！", 2000);
                                ArrayList<Activity> list = TempletApplication.APPLICATION.stack;
                                for (Activity a : list) {
                                    a.finish();
                                }
                                list.clear();
                            } else {
                                // A failed result resets CURRENT_TIME unless the return code is
                                // REPEAT_SUBMIT_ERROR. An unsuccessful HTTP status always resets
                                // it, while onFailure leaves it unchanged.
                                if (cvoResponse == null || !cvoResponse.getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                }
                                ToastShow.showToast(JunkOrderConfirmActivity.this, cvoResponse == null ? "提交失败" : cvoResponse.getRetMsg(), 2000);
                            }
                        } else {
                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                            ToastShow.showToast(JunkOrderConfirmActivity.this, "提交失败", 2000);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                        Base.getInstance().closeProgressDialog();
                        ToastShow.showToast(JunkOrderConfirmActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                    }
                });
            }
        }
    }

    /**
     * Matches each goods line to uploaded pictures by barcode against refId and replaces its photo
     * path with getPicFcPath. Every line with the same barcode gets the same URL. If several
     * pictures share a barcode, the last one in the list wins.
     */
    private void refreshGoodsAttacphotourl(List<PictureInfo> pictures) {
        for (int i = 0; i < list_gb.size(); i++) {
            GoodsBean goodsBean = list_gb.get(i);
            for (int j = 0; j < pictures.size(); j++) {
                PictureInfo pictureInfo = pictures.get(j);
                if (goodsBean.getBarCode().equals(pictureInfo.getRefId())) {
                    goodsBean.setAttacphotourl(pictureInfo.getPicFcPath());
                }
            }
        }
    }

    private ImageUploadActor.UploadStatListener mUploadStatListener;

    /**
     * Collects photos that still need uploading, uploads them, and calls submit once they all
     * report success. If there are no such photos, it calls submit directly. It is synchronized,
     * so taps that overlap are handled one after another.
     */
    private synchronized void upload() {
        final List<PictureInfo> pictures = new ArrayList<>();
        for (int i = 0; i < list_gb.size(); i++) {
            GoodsBean goodsBean = list_gb.get(i);
            if (goodsBean.getAttacphotourl() == null || goodsBean.getAttacphotourl().length() <= 0) {
                continue;
            }
            // Non-empty paths beginning with "/home" are not uploaded and are sent with the order
            // as they are. Every other path becomes a JUNK picture keyed by the line's barcode and
            // named after the session's store.
            if (!goodsBean.getAttacphotourl().startsWith("/home")) {
                PictureInfo pictureInfo = new PictureInfo();
                pictureInfo.setPicUrl(goodsBean.getAttacphotourl());
                pictureInfo.setRefId(goodsBean.getBarCode());
                pictureInfo.setPicType("JUNK");
                pictureInfo.setPicTime(System.currentTimeMillis());
                pictureInfo.setRefName(Session.instance().getMapBean().getStoreName());
                pictures.add(pictureInfo);
            }
        }
        // Stays true only if no picture needed an upload started. In that case submission happens
        // right away instead of waiting for the listener.
        boolean isAllFinish = true;
        if (pictures.size() > 0) {
            final ImageUploadService imageUploadService = ImageUploadService.instance();
            // A new listener replaces the earlier one on every tap and onDestroy removes it from the
            // upload service; only the listener held in mUploadStatListener can call submit().
            mUploadStatListener = new ImageUploadActor.UploadStatListener() {
                @Override
                public void uploadFinish(ASlQueueItem aItem, int stat) {
                    // Only the most recent listener acts; earlier ones stay inert.
                    if (mUploadStatListener != this) {
                        return;
                    }
                    // A stat of 1 triggers the completion check; any other value closes the
                    // progress dialog and shows a retry toast without submitting.
                    if (stat == 1) {
                        boolean isAllFinish = true;
                        // Reads the status of the PictureInfo objects built in this call, so
                        // submission happens only when every one of them reports
                        // ST_UPLOAD_SUCCESS.
                        for (PictureInfo picture : pictures) {
                            if (!PictureInfo.PicStatus.ST_UPLOAD_SUCCESS.equals(picture.getPicStatus())) {
                                isAllFinish = false;
                                break;
                            }
                        }
                        if (isAllFinish) {
                            // Cleared before submit, so later callbacks are ignored and the order
                            // is posted once per upload round.
                            mUploadStatListener = null;
                            Base.getInstance().closeProgressDialog();
                            refreshGoodsAttacphotourl(pictures);
                            submit();
                        }
                    } else {
                        Base.getInstance().closeProgressDialog();
                        Toast.makeText(JunkOrderConfirmActivity.this, "图片上传失败，请重试！", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            imageUploadService.addUploadStatListener(mUploadStatListener);
            for (PictureInfo picture : pictures) {
                // Pictures already uploading or uploaded are not started again. A HobbyException
                // is only printed; that picture still counts as unfinished, so submission waits
                // for the listener.
                if (!PictureInfo.PicStatus.ST_UPLOAD_SUCCESS.equals(picture.getPicStatus()) && !PictureInfo.PicStatus.ST_UPLOADING.equals(picture.getPicStatus())) {
                    isAllFinish = false;
                    try {
                        Base.getInstance().showProgressDialog(this);
                        imageUploadService.upload(picture);
                    } catch (HobbyException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (isAllFinish) {
                Base.getInstance().closeProgressDialog();
                refreshGoodsAttacphotourl(pictures);
                submit();
            }
        } else {
            Base.getInstance().closeProgressDialog();
            submit();
        }
    }

    /**
     * Filled by queryVenderStockData and offered by showWareHouseDailog. It stays null until the
     * query succeeds.
     */
    private List<QueryStockResponse.Stock> mStockList;// 供应商仓库列表
    private Call<BaseNewResponse<List<QueryStockResponse.Stock>>> queryStockResponseCall;
    /**
     * 查询供应商仓库列表
     */
    private void queryVenderStockData() {
        QueryStockRequest stockRequest = new QueryStockRequest();
        stockRequest.setEid(Session.instance().getUser().getEid());
        stockRequest.setUserId(Session.instance().getUser().getUserId());
        stockRequest.setType(1);
        Base.getInstance().showProgressDialog(this);
        NetworkUtil.requestToJson(stockRequest);
        queryStockResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(MyCustomerService.class)
                .queryStock(stockRequest.getType(), 0);
        queryStockResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<List<QueryStockResponse.Stock>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryStockResponse.Stock>>> call, Response<BaseNewResponse<List<QueryStockResponse.Stock>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    BaseNewResponse<List<QueryStockResponse.Stock>> queryStockResponse = response.body();
                    // response.body() may be null even when the HTTP status is successful.
                    if (queryStockResponse != null && queryStockResponse.isSuccess()) {
                        mStockList = queryStockResponse.getResult();
                        if (mStockList != null && !mStockList.isEmpty()) {
                            for (QueryStockResponse.Stock stock : mStockList) {
                                // The break keeps the first match. If no stock matches, the
                                // warehouse already in orderBean stays.
                                if (stock.getStockType() == 1 && stock.getIsDefault() == 1) {
                                    mTvStock.setText(stock.getStockName());
                                    orderBean.setStockId(stock.getStockId());
                                    orderBean.setStockName(stock.getStockName());
                                    break;
                                }
                            }
                        }
                    } else if (queryStockResponse != null) {
                        ToastShow.showToast(JunkOrderConfirmActivity.this, queryStockResponse.getRetMsg(), 2000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryStockResponse.Stock>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(JunkOrderConfirmActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * Opens a picker over the loaded warehouses, with the current stock id passed in as the
     * selection. Choosing one updates the label and orderBean, and the cache picks it up on the
     * next updateOrderCache, such as when the screen closes. Clear does nothing.
     */
    private void showWareHouseDailog() {
        if (mStockList != null && mStockList.size() > 0) {
            CommonChooseDataDialog dialog = new CommonChooseDataDialog(this,
                    new SelectReturnWareHouseAdapter(this, mStockList, orderBean.getStockId()),
                    new CommonChooseDataDialog.OnItemClick() {
                        @Override
                        public void onClick(int position) {
                            mTvStock.setText(mStockList.get(position).getStockName());
                            orderBean.setStockId(mStockList.get(position).getStockId());
                            orderBean.setStockName(mStockList.get(position).getStockName());
                        }

                        @Override
                        public void onClear() {
                        }
                    });
            dialog.setTitle("仓库列表").show(ordergoodsconfirm_header);
        } else {
            Toast.makeText(this, "未查询到仓库信息，不能选择仓库", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lazy loading: with an empty list it queries dictionary code 2001. onDictionarySuccess fills
     * the list and calls this method again, so the second pass shows the dialog.
     */
    private void showSalesDepartmentDialog() {
        if (mSalesDepartmentList != null && mSalesDepartmentList.size() > 0) {
            CommonChooseDataDialog dialog = new CommonChooseDataDialog(this,
                    new CommonDataSelectAdapter(mSalesDepartmentList, this),
                    new CommonChooseDataDialog.OnItemClick() {
                        @Override
                        public void onClick(int position) {
                            // Single selection: every flag is cleared before the chosen entry is
                            // set. Its paraVal becomes the department id sent with the order.
                            QueryParaListResponse.ParaDto paraDto = mSalesDepartmentList.get(position);
                            mTvSaleDepartment.setText(paraDto.getParaName());
                            mSalesDepartmentId = paraDto.getParaVal();
                            for (QueryParaListResponse.ParaDto dto : mSalesDepartmentList) {
                                dto.setSelected(false);
                            }
                            paraDto.setSelected(true);

                            updateOrderCache();
                        }

                        @Override
                        public void onClear() {
                            // Clearing resets the label and the id to -1. The cache is not written
                            // here, so it changes on the next updateOrderCache.
                            mTvSaleDepartment.setText("");
                            mSalesDepartmentId = -1;//// 선택영업부문

                            for (QueryParaListResponse.ParaDto dto : mSalesDepartmentList) {
                                dto.setSelected(false);
                            }
                        }
                    });
            dialog.setTitle("销售部门").show(ordergoodsconfirm_header);
        } else {
            Base.getInstance().showProgressDialog(this);
            mCommonPresenter.queryDictionary(2001);
        }
    }

    /**
     * True when any line has a positive bulk + pack + gift quantity. For example, bulk 0, pack 0
     * and gift 2 passes, while a list with all zeros fails.
     */
    private boolean verification() {
        boolean result = false;
        if (list_gb != null && list_gb.size() > 0) {
            for (int j = 0; j < list_gb.size(); j++) {
                double d = list_gb.get(j).getBulkQty() + list_gb.get(j).getPackQty();
                if (d + list_gb.get(j).getGiftQty() > 0) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Returns a message naming the first line whose quantity in base units, bulk + packUnitQty ×
     * pack, is below minOrderQty, or an empty string. Lines that carry only gifts are skipped. For
     * example, packUnitQty 12, pack 1 and bulk 3 gives 15, which fails a minimum of 20.
     */
    private String checkGoodsQty() {
        String messgae = "";
        if (list_gb != null && list_gb.size() > 0) {
            for (int i = 0; i < list_gb.size(); i++) {
                if (list_gb.get(i).getBulkQty() == 0 && list_gb.get(i).getPackQty() == 0 && list_gb.get(i).getGiftQty() > 0) {
                    continue;
                }
                double bulkQty = list_gb.get(i).getBulkQty();
                double packQty = list_gb.get(i).getPackQty();
                double exQty;
                exQty = bulkQty + list_gb.get(i).getPackUnitQty() * packQty;
                if (exQty < list_gb.get(i).getMinOrderQty()) {
                    messgae = "您选择的商品:" + list_gb.get(i).getGoodsName() + ",数量小于最小起批量!";
                    break;
                }
            }
        }

        return messgae;
    }

    /**
     * Each line is rounded half-up to 2 decimals before summing. For example, bulkPrice 1.5 ×
     * bulkQty 3 plus packQty 2 × packPrice 10 gives 24.5. The quantity label joins the line count
     * with the suffix from GoodsBean.getOrderNum.
     */
    private void sumTotal() {
        if (list_gb != null && list_gb.size() > 0) {
            double total = 0;
            for (int i = 0; i < list_gb.size(); i++) {
                total += FormatUtil.formatHalfUp((list_gb.get(i).getBulkPrice() * list_gb.get(i)
                        .getBulkQty() + list_gb.get(i).getPackQty()
                        * list_gb.get(i).getPackPrice()), 2);
            }
            text_amount.setText(FormatUtil.formatSum(total));
            text_goodsqty.setText("种类数：" + String.valueOf(list_gb.size()) + GoodsBean.getOrderNum(list_gb));
        } else {
            text_amount.setText(FormatUtil.formatSum(0.00));
            text_goodsqty.setText("种类数：0");
        }
    }

    /**
     * Request code for the goods input screen, checked in onActivityResult.
     */
    private static final int JUNK_GOODS_INPUT = 1001;

    /**
     * Applies an edit returned by the input screen to each line with the same goods id, broadcasts
     * the updated line, and builds the detail cache row for it. If several lines share the id,
     * only the last row built is kept. sumTotal(1) then refreshes the totals and stores the row.
     */
    private void operateGoods(GoodsDataValue goodsDataValue) {
        if (goodsDataValue != null && list_gb != null && list_gb.size() > 0) {
            for (int i = 0; i < list_gb.size(); i++) {
                if (goodsDataValue.getGoodsId() == list_gb.get(i).getGoodsId()) {
                    list_gb.get(i).setBulkQty(goodsDataValue.getBulkQty());
                    // The int cast drops any fraction, so 2.7 packs becomes 2 on the line.
                    list_gb.get(i).setPackQty((int) goodsDataValue.getPackQty());
                    list_gb.get(i).setGiftQty(goodsDataValue.getGiftNum());
                    list_gb.get(i).setBulkPrice(goodsDataValue.getBulkPrice());
                    list_gb.get(i).setPackPrice(goodsDataValue.getPackPrice());
                    list_gb.get(i).setReasonId(goodsDataValue.getReasonId());
                    list_gb.get(i).setReasonText(goodsDataValue.getReasonText());
                    list_gb.get(i).setNotes(goodsDataValue.getNotes());
                    list_gb.get(i).setAttacphotourl(goodsDataValue.getAttacphotourl());
                    list_gb.get(i).setProducedate(goodsDataValue.getProducedate());
                    list_gb.get(i).setSafeday(goodsDataValue.getSafeday());
                    sendBroadcast(list_gb.get(i));
                    orderDetailCacheBean = new OrderDetailCacheBean();
                    orderDetailCacheBean.setSheetId(orderBean.getSheetId());
                    orderDetailCacheBean.setGoodsId(goodsDataValue.getGoodsId());
                    orderDetailCacheBean.setBulkQty(goodsDataValue.getBulkQty());
                    orderDetailCacheBean.setPackQty(goodsDataValue.getPackQty());
                    orderDetailCacheBean.setGiftQty(goodsDataValue.getGiftNum());
                    orderDetailCacheBean.setPackPrice(goodsDataValue.getPackPrice());
                    orderDetailCacheBean.setBulkPrice(goodsDataValue.getBulkPrice());
                    orderDetailCacheBean.setParaId(goodsDataValue.getReasonId());
                    orderDetailCacheBean.setParaValue(goodsDataValue.getReasonText());
                    orderDetailCacheBean.setNotes(goodsDataValue.getNotes());
                    orderDetailCacheBean.setSafeday(goodsDataValue.getSafeday());
                    orderDetailCacheBean.setProducedate(goodsDataValue.getProducedate());
                    orderDetailCacheBean.setAttacphotourl(goodsDataValue.getAttacphotourl());
                }
            }
            sumTotal(1);

            if (orderGoodsConfirmAdapter != null)
                orderGoodsConfirmAdapter.setData(list_gb);
        }
    }

    /**
     * Broadcasts the updated line with action "datasnyc_goods" and extra "key_goodsdatasync", so
     * any registered receiver can sync its copy.
     */
    private void sendBroadcast(GoodsBean goodsBean) {
        Intent intent = new Intent("datasnyc_goods");
        intent.putExtra("key_goodsdatasync", goodsBean);
        sendBroadcast(intent);
    }

    /**
     * Uses the same math as sumTotal() but also keeps orderTotal and goodsQty for the cache
     * header. It forwards type to saveOrderDetailCache unless the order source is 3.
     */
    private void sumTotal(int type) {
        if (list_gb != null && list_gb.size() > 0) {
            double total = 0;
            for (int i = 0; i < list_gb.size(); i++) {
                total += FormatUtil.formatHalfUp((list_gb.get(i).getBulkPrice() * list_gb.get(i)
                        .getBulkQty() + list_gb.get(i).getPackQty()
                        * list_gb.get(i).getPackPrice()), 2);
            }
            text_amount.setText(FormatUtil.formatSum(total));
            text_goodsqty.setText("种类数：" + String.valueOf(list_gb.size()) + GoodsBean.getOrderNum(list_gb));
            orderTotal = total;
            goodsQty = list_gb.size();
        } else {
            text_amount.setText(FormatUtil.formatSum(0.00));
            text_goodsqty.setText("种类数：0");
            orderTotal = 0;
            goodsQty = 0;
        }
        if (orderBean.getSource() != 3) {
            saveOrderDetailCache(type);
        }
    }

    /**
     * Type 1 adds the pending row together with a header of goods count and total; any other type
     * deletes the row. A failed write leaves orderDetailCacheBean set, so the next call tries
     * again. Order type 4 matches the value loadOrderCache queries.
     */
    private void saveOrderDetailCache(int type) {
        if (orderDetailCacheBean != null) {
            OrderCacheBean orderCacheBean = new OrderCacheBean();
            orderCacheBean.setSheetId(orderBean.getSheetId());
            orderCacheBean.setGoodsQty(goodsQty);
            orderCacheBean.setOrderValue(orderTotal);
            orderCacheBean.setOrderType(4);
            if (type == 1) {
                boolean result = orderCacheHelper.addOrderDetailCache(orderCacheBean, orderDetailCacheBean);
                if (result) {
                    orderDetailCacheBean = null;
                }
            } else {
                boolean result = orderCacheHelper.deleteOrderDetailCache(orderDetailCacheBean);
                if (result) {
                    orderDetailCacheBean = null;
                }
            }
        }
    }

    /**
     * Rebuilds the whole cache header from orderBean and the screen fields on each call. The
     * department name is read from its label, so the label must be set before this runs. The cycle
     * name is always empty.
     */
    private void updateOrderCache() {
        OrderCacheBean orderCacheBean = new OrderCacheBean();
        orderCacheBean.setSheetId(orderBean.getSheetId());
        orderCacheBean.setEid(Session.instance().getUser().getEid());
        orderCacheBean.setUserId(Session.instance().getUser().getUserId());
        orderCacheBean.setStoreId(orderBean.getStoreId());
        orderCacheBean.setStoreName(orderBean.getStoreName());
        orderCacheBean.setDisposeDate(orderBean.getDeliveryDate());
        orderCacheBean.setStockId(orderBean.getStockId());
        orderCacheBean.setStockName(orderBean.getStockName());
        orderCacheBean.setAgentMode(orderBean.getAgentMode());
        orderCacheBean.setAgenteId(orderBean.getAgentId());
        orderCacheBean.setAgenteName(orderBean.getAgentName());
        orderCacheBean.setNotes(orderBean.getNote());
        orderCacheBean.setCyclecode(mCycleCodeType);
        orderCacheBean.setCyclename("");
        orderCacheBean.setAcctperiod(mAcctperiod);

        orderCacheBean.setDeptid(mSalesDepartmentId);//// 销售部门
        String deptname = mTvSaleDepartment.getText().toString();
        orderCacheBean.setDeptname(deptname);
        orderCacheHelper.updateOrderCache(orderCacheBean);
    }

    /**
     * Back saves the note and the cache header before finishing. It returns the default handling,
     * so the event is still passed to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击的是返回键
            orderBean.setNote(mEtNotes.getText().toString().trim());
            updateOrderCache();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Looks up the draft by enterprise, user, order type 4, store and sheet. A sheet id above 0
     * marks a hit. The department is restored only when the cached name is non-empty, so an empty
     * cached value cannot erase one from the intent.
     */
    private void loadOrderCache() {
        OrderCacheBean orderCacheBean = this.orderCacheHelper.getOrderCache(Session
                        .instance().getUser().getEid(), Session.instance().getUser().getUserId(),
                4, orderBean.getStoreId(), orderBean.getSheetId());
        if (orderCacheBean != null && orderCacheBean.getSheetId() > 0) {
            orderBean.setDeliveryDate(orderCacheBean.getDisposeDate());
            orderBean.setAgentId(orderCacheBean.getAgenteId());
            orderBean.setAgentName(orderCacheBean.getAgenteName());
            orderBean.setNote(orderCacheBean.getNotes());

            if (orderCacheBean.getDeptname() != null && orderCacheBean.getDeptname().length() > 0) {
                orderBean.setDeptname(orderCacheBean.getDeptname());
                orderBean.setDeptid(orderCacheBean.getDeptid());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for JUNK_GOODS_INPUT that carries a non-null "junk_goods" extra
        // changes the list.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case JUNK_GOODS_INPUT:
                    if (null != data) {
                        GoodsDataValue goodsDataValue = (GoodsDataValue) data.getSerializableExtra("junk_goods");
                        if (goodsDataValue != null) {
                            operateGoods(goodsDataValue);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onDictionarySuccess(int code, List<QueryParaListResponse.ParaDto> list) {
        Base.getInstance().closeProgressDialog();
        switch (code) {
            case 2001:// 销售部门
                if (list != null && list.size() > 0) {
                    mSalesDepartmentList.addAll(list);
                    for (QueryParaListResponse.ParaDto paraDto : mSalesDepartmentList) {
                        if (paraDto.getParaVal() == mSalesDepartmentId) {
                            paraDto.setSelected(true);
                        }
                    }
                    showSalesDepartmentDialog();
                } else {
                    Toast.makeText(this, "未查询到销售部门，不能选择", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onDictionaryFild(String message) {
        Base.getInstance().closeProgressDialog();
    }
}
