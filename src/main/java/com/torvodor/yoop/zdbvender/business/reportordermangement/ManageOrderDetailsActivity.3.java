package com.torvodor.yoop.zdbvender.business.reportordermangement;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.AttachmentsBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.ReportOrderConfirmItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.SafepercentBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.ReportOrderConfirmViewBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.GoodsEditListener;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderChargeListActivity;
import com.torvodor.yoop.zdbvender.business.reportordermangement.bean.VirtualGoodsBean;
import com.torvodor.yoop.zdbvender.business.reportordermangement.model.QueryPresaleOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.util.OrderStateUtil;
import com.torvodor.yoop.zdbvender.business.util.ReportOrderStateUtil;
import com.torvodor.yoop.zdbvender.common.rpc.HttpDataInterface;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.SearchAttachmentsUtils;
import com.torvodor.yoop.zdbvender.common.util.TextViewUtils;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.common.view.QueryPromListView;
import com.torvodor.yoop.zdbvender.common.view.QuotaView;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.ChargeCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.PromCacheHelper;
import java.util.ArrayList;
import java.util.List;

public class ManageOrderDetailsActivity extends BaseActivity implements ReportOrderConfirmItemView.ItemClickListener, GoodsEditListener, DictionaryView, QueryPromListView, QuotaView {
    @BindView(R.id.header)
    NewHeader mHeader;
    @BindView(R.id.orderdetails_listview)
    RecyclerView mListView;
    @BindView(R.id.orderdetails_text_amount)
    TextView mTvAmount;
    @BindView(R.id.orderdetails_linlayout_bottom)
    LinearLayout linlayout_bottom;
    @BindView(R.id.tv_pay_amount)
    TextView mTvPayAmount;
    private ImageView iv_qq_manager;
    private ImageView iv_call_manager;
    private TextView text_sheetid;
    //增加附件
    private RelativeLayout rellery_appendix;
    private TextView tv_appendix;
    private View line1;
    //参照业务报单
    private TextView txt_retailer_name;
    private TextView txt_retailer_num_value;
    private TextView txt_retailer_status_value;
    private RelativeLayout rlyt_retailer_bar;
    private RelativeLayout rl_discValue;
    private RelativeLayout rl_goodsName;

    private TextView pic_print;

    private TextView mBtnVirtalGoods;
    //收货人信息
    private TextView text_status;
    private TextView text_goodsNum;
    private TextView text_storeName;
    private TextView text_manager;
    private TextView text_discValue;
    private TextView text_deliveryDate;
    private TextView text_createDate;
    private TextView tv_operator_text;
    private TextView text_operatorTele;   //业务员
    private TextView text_operator;
    private TextView text_note;
    private TextView text_gift_type;
    private RelativeLayout orderdetails_rellayout_note;
    private RelativeLayout mSafepercentWrap;
    private TextView text_address;
    private TextView mTvChargeTotal;
    //金额汇总
    private TextView hasValue;
    private TextView adjustValue;
    private TextView pendValue;
    private TextView waitValue;
    private TextView handDiscount;
    private TextView goodsNum;
    private TextView tv_order_detail_add_goods;
    private TextView tv_order_detail_choose_stock;
    private TextView tv_order_detail_stock;
    private LinearLayout ll_order_detail_choose_stock;
    private LinearLayout ll_order_detail_stock_data;
    private LinearLayout mLyChargeWrap;
    private TextView mTvAddCharge;

    private LinearLayout listHeaderView;
    private TextView totalNumber;

    private MultiItemTypeAdapter multiItemTypeAdapter;
    private RecyclerViewAdapter mHeaderAndFooterWrapper;

    private AttachmentsBean attachmentsBean;
    private TextView mSalesDepartmentText;
    private TextView mSaleTypeText;
    private TextView mLogisticsType;
    private TextView mSafepercentText;
    private ImageView mSalesEpartmentRightImage;
    private ImageView mSaleTypeRightImage;
    private ImageView mLogisticsTypeRight;
    private ImageView mSafepercentArrow;
    private ImageView mStockRightImage;
    private QueryPresaleOrderDetailsResponse mOrderDetailsResponse;
    //优惠
    private PromCacheHelper mPromCacheHelper;
    private ChargeCacheHelper mChargeCacheHelper;
    private OrderCacheHelper mOrderCacheHelper;
    private double comDiscMoney = 0; //公司优惠金额

    private double purValue = 0; //应付金额

    private long _sheetId = 0;

    private int mStockId = -1;
    private CheckBox mDelaySendgoods;
    private View orderdetails_line_four;
    private List<BaseItemViewBean> mListViewDatas = new ArrayList<>();
    private List<GoodsBean> mNewGoodsList = new ArrayList<>();
    private List<GoodsBean> mOriginGoodsList = new ArrayList<>();
    private List<ChargeBean> mChargeDatas = new ArrayList<>();
    private List<VirtualGoodsBean> mVirtualGoodsList = new ArrayList<>();

    private List<SafepercentBean> mSafepercentDataList = new ArrayList<>();

    private void initData() {
        mPromCacheHelper = new PromCacheHelper(this);
        mChargeCacheHelper = new ChargeCacheHelper(this);
        mOrderCacheHelper = new OrderCacheHelper(this);
        //获取订单详情数据
        reqProviderDetils();
        //查询附件
        SearchAttachmentsUtils.searchAttachments(_sheetId, "presale", new HttpDataInterface<AttachmentsBean>() {
            @Override
            public void success(AttachmentsBean attachmentsBean1) {
                if (attachmentsBean1 != null) {
                    attachmentsBean = attachmentsBean1;
                    rellery_appendix.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                    tv_appendix.setText("共" + attachmentsBean1.getAttacphotourls().size() + "张照片");
                } else {
                    rellery_appendix.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(String errorMessage) {
                Toast.makeText(ManageOrderDetailsActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                rellery_appendix.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
            }
        });

        // Without audit permission the header title is switched to the plain detail title.
        boolean isAduitable = getAuditablePermission();
        if (!isAduitable) {
            mHeader.setTitle("业务报单详情");
        }

        // Everything below runs only if the detail response is already populated when initData
        // runs. reqProviderDetils() is called above, and if it fills the response only later, this
        // block is skipped.
        if (mOrderDetailsResponse != null) {
            text_operator.setText(mOrderDetailsResponse.getOperator());
            text_operatorTele.setText(mOrderDetailsResponse.getOperatorTele());
            tv_operator_text.setText("业务员:");
            pic_print.setVisibility(View.VISIBLE);
            // The count shows the goods list size, or the charge list size when there are no
            // goods. When both are empty, the text is left unchanged.
            if (mOrderDetailsResponse.getGoodsList() != null && mOrderDetailsResponse.getGoodsList().size() > 0) {
                goodsNum.setText(mOrderDetailsResponse.getGoodsList().size() + "");
            } else if (mOrderDetailsResponse.getChargeList() != null && mOrderDetailsResponse.getChargeList().size() > 0) {
                goodsNum.setText(mOrderDetailsResponse.getChargeList().size() + "");
            }

            mDelaySendgoods.setChecked(mOrderDetailsResponse.getDefermark() == 1);

            if (getEditableStatus()) {
                mStockRightImage.setVisibility(View.VISIBLE);
                mSalesEpartmentRightImage.setVisibility(View.VISIBLE);
                mSaleTypeRightImage.setVisibility(View.VISIBLE);
                mLogisticsTypeRight.setVisibility(View.VISIBLE);
                mSafepercentArrow.setVisibility(View.VISIBLE);
                mDelaySendgoods.setEnabled(true);
            } else {
                mStockRightImage.setVisibility(View.GONE);
                mSalesEpartmentRightImage.setVisibility(View.GONE);
                mSaleTypeRightImage.setVisibility(View.GONE);
                mLogisticsTypeRight.setVisibility(View.GONE);
                mSafepercentArrow.setVisibility(View.GONE);
                mDelaySendgoods.setEnabled(false);
            }

            if (mOrderDetailsResponse.getDeptname() != null) {
                mSalesDepartmentText.setText(mOrderDetailsResponse.getDeptname());
            } else {
                mSalesDepartmentText.setText("");
            }
            if (mOrderDetailsResponse.getSaletypename() != null) {
                mSaleTypeText.setText(mOrderDetailsResponse.getSaletypename());
            } else {
                mSaleTypeText.setText("");
            }
            if (mOrderDetailsResponse.getSendtypename() != null) {
                mLogisticsType.setText(mOrderDetailsResponse.getSendtypename());
            } else {
                mLogisticsType.setText("");
            }

            // A safepercent of 0 hides the whole block. -1, 0.3333 and 0.6667 select entries 0, 1
            // and 2 of mSafepercentDataList. That list must already hold at least three entries
            // here, or get() throws. Any other value leaves the text and selection unchanged. The
            // comparisons are exact double equality, so the server must send exactly these values.
            if (mOrderDetailsResponse.getSafepercent() == 0) {
                mSafepercentWrap.setVisibility(View.GONE);
            } else if (mOrderDetailsResponse.getSafepercent() == -1) {
                mSafepercentText.setText("指定日期");
                // Index 0 corresponds to the "指定日期" option. The list order must match these
                // indexes.
                mSafepercentDataList.get(0).setSelected(true);
            } else if (mOrderDetailsResponse.getSafepercent() == 0.3333) {
                mSafepercentText.setText("未超1/3");
                mSafepercentDataList.get(1).setSelected(true);
            } else if (mOrderDetailsResponse.getSafepercent() == 0.6667) {
                mSafepercentText.setText("未超2/3");
                mSafepercentDataList.get(2).setSelected(true);
            }

            String status = ReportOrderStateUtil.statusSwitch(mOrderDetailsResponse.getStatus());

            text_sheetid.setText(String.valueOf(mOrderDetailsResponse.getSheetId()));

            text_gift_type.setText("");
            // The manual-discount and promotion icons are both appended when both flags are 1. The
            // text is cleared first so icons from an earlier call do not pile up.
            if (mOrderDetailsResponse.getDiscflag() == 1) {
                TextViewUtils.addImageSpan(this, R.drawable.icon_manual, text_gift_type);
            }
            if (mOrderDetailsResponse.getPromflag() == 1) {
                TextViewUtils.addImageSpan(this, R.drawable.icon_sale, text_gift_type);
            }
            text_status.setText(status);
            text_deliveryDate.setText(mOrderDetailsResponse.getDeliveryDate());
            text_createDate.setText(mOrderDetailsResponse.getCreateDate());
            text_discValue.setText("¥" + FormatUtil.formatSum(mOrderDetailsResponse.getDiscValue()));
            text_goodsNum.setText(String.valueOf(mOrderDetailsResponse.getGoodsNum()));
            text_storeName.setText(mOrderDetailsResponse.getStoreName());
            if (mOrderDetailsResponse.getDiscValue() == 0) {
                rl_discValue.setVisibility(View.GONE);
                // With no discount row, goods name gets zero left margin. Otherwise the 400px left
                // margin leaves room for the visible discount row beside it. The value is in raw
                // pixels, not dp.
                RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                mParams.setMargins(0, 0, 0, 0);
                rl_goodsName.setLayoutParams(mParams);
            } else {
                rl_discValue.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                mParams.setMargins(400, 0, 0, 0);
                rl_goodsName.setLayoutParams(mParams);
            }
            if (!StringUtil.isBlank(mOrderDetailsResponse.getManager())) {
                text_manager.setVisibility(View.VISIBLE);
                text_manager.setText(mOrderDetailsResponse.getManager());
            } else {
                text_manager.setVisibility(View.INVISIBLE);
            }
            if (!StringUtil.isBlank(mOrderDetailsResponse.getManagerMobile())) {
                iv_call_manager.setVisibility(View.VISIBLE);
            } else {
                iv_call_manager.setVisibility(View.GONE);
            }
            if (!StringUtil.isBlank(mOrderDetailsResponse.getQQ())) {
                iv_qq_manager.setVisibility(View.VISIBLE);
            } else {
                iv_qq_manager.setVisibility(View.GONE);
            }

            text_address.setText(mOrderDetailsResponse.getAddress());
            mStockId = mOrderDetailsResponse.getStockId();

            //如果状态为未提交 拥有订单商品确认权限：可以选择哪个仓库；状态为未提交 不拥有商品订单确认或其它状态 只能查看仓库
            if (mOrderDetailsResponse.getStatus() < 1 && isAduitable) {
                ll_order_detail_choose_stock.setVisibility(View.VISIBLE);
                ll_order_detail_stock_data.setVisibility(View.GONE);
                if (!StringUtil.isBlank(mOrderDetailsResponse.getStockName())) {
                    tv_order_detail_choose_stock.setText(mOrderDetailsResponse.getStockName());
                }

            } else {
                ll_order_detail_choose_stock.setVisibility(View.GONE);
                if (StringUtil.isBlank(mOrderDetailsResponse.getStockName())) {
                    ll_order_detail_stock_data.setVisibility(View.GONE);
                } else {
                    ll_order_detail_stock_data.setVisibility(View.VISIBLE);
                    tv_order_detail_stock.setText(mOrderDetailsResponse.getStockName());
                }
            }
            if (StringUtil.isBlank(mOrderDetailsResponse.getNotes())) {
                orderdetails_rellayout_note.setVisibility(View.GONE);
                orderdetails_line_four.setVisibility(View.GONE);
            } else {
                orderdetails_rellayout_note.setVisibility(View.VISIBLE);
                orderdetails_line_four.setVisibility(View.VISIBLE);
                text_note.setText(mOrderDetailsResponse.getNotes());
            }

            //判断是否已提交
            if (mOrderDetailsResponse.getStatus() != 0) {
                if (mOrderDetailsResponse.getAgentId() > 0) {
                    rlyt_retailer_bar.setVisibility(View.VISIBLE);
                    txt_retailer_name.setText(mOrderDetailsResponse.getAgentName());
                    txt_retailer_num_value.setText(mOrderDetailsResponse.getRefSheetId() + "");
                    String status_des = OrderStateUtil.statusSwitch(mOrderDetailsResponse.getAgentStatus());
                    txt_retailer_status_value.setText(status_des);
                }
            }
            // Adding goods and the virtual goods button need edit rights. The virtual goods button
            // also needs a non-empty mVirtualGoodsList. Adding charges additionally needs gift
            // right 2 or 3.
            if (getEditableStatus()) {
                if (mVirtualGoodsList.size() > 0) {
                    mBtnVirtalGoods.setVisibility(View.VISIBLE);
                } else {
                    mBtnVirtalGoods.setVisibility(View.GONE);
                }
                tv_order_detail_add_goods.setVisibility(View.VISIBLE);
                int giftRight = Session.instance().getUser().getGiftright();
                if (giftRight == 2 || giftRight == 3) {
                    mTvAddCharge.setVisibility(View.VISIBLE);
                } else {
                    mTvAddCharge.setVisibility(View.GONE);
                }
            } else {
                tv_order_detail_add_goods.setVisibility(View.GONE);
                mTvAddCharge.setVisibility(View.GONE);
                mBtnVirtalGoods.setVisibility(View.GONE);
            }

            hasValue.setText("¥" + FormatUtil.formatSum(mOrderDetailsResponse.getHasvalue()));
            adjustValue.setText("¥" + FormatUtil.formatSum(mOrderDetailsResponse.getAdjustvalue()));
            pendValue.setText("¥" + FormatUtil.formatSum(mOrderDetailsResponse.getPendvalue()));
            waitValue.setText("¥" + FormatUtil.formatSum(mOrderDetailsResponse.getWaitvalue()));

            //初始化商品列表数据
            for (GoodsBean goodsBean : mNewGoodsList) {
                ReportOrderConfirmViewBean reportOrderConfirmViewBean = new ReportOrderConfirmViewBean();
                reportOrderConfirmViewBean.setViewType(15);
                reportOrderConfirmViewBean.setReportOrderConfirmBean(goodsBean);
                mListViewDatas.add(reportOrderConfirmViewBean);
            }

            multiItemTypeAdapter = new MultiItemTypeAdapter<>(this, mListViewDatas);
            multiItemTypeAdapter.addItemViewDelegate(
                    new ReportOrderConfirmItemView(this, mOrderDetailsResponse.getStatus(), getEditableStatus(), this));
            mListView.setLayoutManager(new LinearLayoutManager(this));
            mHeaderAndFooterWrapper = new RecyclerViewAdapter<>(multiItemTypeAdapter);
            // The header view is added through the wrapper, so adapter positions are shifted by
            // one header relative to mListViewDatas.
            mHeaderAndFooterWrapper.addHeaderView(listHeaderView); //添加头部
            mListView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_d9d9d9)));

            mListView.setAdapter(mHeaderAndFooterWrapper);
            // Charge totals must be refreshed after the list is set up. The charge wrap and
            // hand-discount labels depend on mChargeDatas.
            refreshChargeData();


            linlayout_bottom.setVisibility(View.VISIBLE);
            //底部导航栏赋值
            setBottomView(mOrderDetailsResponse);

            // Every charge is stamped with this sheet id before caching, so cached charges can be
            // tied back to this order.
            for (ChargeBean chargeBean : mChargeDatas) {
                chargeBean.setSheetId(_sheetId);
                mChargeCacheHelper.addChargeCache(chargeBean);
            }

            mLyChargeWrap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    List<ChargeBean> chargeBeans = ChargeBean.getChargeListByType(mChargeDatas, 1);
                    List<GoodsBean> goodsBeans = new ArrayList<>();

                    // This reads mOrderDetailsResponse before the null check below, so that check
                    // never changes the outcome. The listener is only attached while the response
                    // is non-null.
                    long sheetId = mOrderDetailsResponse.getSheetId();
                    double discValue = 0f;
                    if (mOrderDetailsResponse != null) {
                        discValue = mOrderDetailsResponse.getDiscValue();
                    }
                    // Only type 1 charges are passed, together with an empty goods list. The value
                    // 3 is the mode argument this screen passes, and mStockId carries the current
                    // stock, -1 when none is set.
                    ReportOrderChargeListActivity.startForResult(ManageOrderDetailsActivity.this, chargeBeans, goodsBeans, sheetId, discValue, getEditableStatus(), 3, mStockId);
                }
            });
        }
    }

    /**
     * Sums type 1 charge values. A zero total hides the charge row, though the hand-discount label
     * is still written as ¥0.
     */
    private void refreshChargeData() {
        double discValue = 0;
        for (ChargeBean chargeBean : mChargeDatas) {
            if (chargeBean.getChargeType() == 1) {
                discValue += chargeBean.getChargeValue();
            }
        }
        // Exact comparison with 0: charges that cancel out to exactly zero also hide the row.
        if (discValue == 0) {
            mLyChargeWrap.setVisibility(View.GONE);
        } else {
            mLyChargeWrap.setVisibility(View.VISIBLE);
            mTvChargeTotal.setText(String.format("¥%s", FormatUtil.formatSum(discValue)));
        }

        handDiscount.setText("¥" + FormatUtil.formatSum(discValue));
    }

    //金额刷新，计算应付金额，刷新订单金额等
    private void refreshAmountData() {
        double totalValue = 0;
        double totalPromValue = 0;
        for (GoodsBean goodsBean : mOriginGoodsList) {
            // Line total is pack price × pack qty plus bulk price × bulk qty. Example: 2 packs at
            // 12.00 plus 3 units at 1.50 gives 28.50. The list summed is mOriginGoodsList, not
            // mNewGoodsList.
            totalValue += goodsBean.getPackPrice() * goodsBean.getPackQty() + goodsBean.getBulkPrice() * goodsBean.getBulkQty();
            //优惠金额
            totalPromValue = totalPromValue + GoodsBean.getPromMoney(goodsBean);
        }
        double discValue = 0;
        // An empty or null charge list leaves the charge discount at 0, so the payable amount is
        // the goods total minus promotions and company discount.
        if (mChargeDatas != null && mChargeDatas.size() > 0) {
            for (ChargeBean chargeBean : mChargeDatas) {
                if (chargeBean.getChargeType() == 1) {
                    discValue += chargeBean.getChargeValue();
                }
            }
        }

        // Must run before purValue is computed, because the subtraction reads comDiscMoney, which
        // this call is expected to refresh.
        showComDiscount();

        // Payable amount = goods total minus manual charge discounts (type 1), line promotion
        // money and company discount. Example: goods 100.00, charges 5.00, promotions 3.00,
        // company discount 2.00 gives 90.00. comDiscMoney must be set by showComDiscount() first,
        // which is why that call comes before this line.
        purValue = totalValue - discValue - totalPromValue - comDiscMoney;
        mTvPayAmount.setText("¥" + FormatUtil.formatSum(purValue));
        totalNumber.setText("¥" + FormatUtil.formatSum(purValue));
        mTvAmount.setText("¥" + FormatUtil.formatSum(totalValue));
    }

}
