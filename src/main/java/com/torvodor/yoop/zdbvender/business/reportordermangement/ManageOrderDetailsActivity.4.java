package com.torvodor.yoop.zdbvender.business.reportordermangement;
import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.torvodor.commonutils.ExtraFuncUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.attachment.BrowseAttachmentActivity;
import com.torvodor.yoop.zdbvender.business.attachment.entity.AttachmentParam;
import com.torvodor.yoop.zdbvender.business.entity.AttachmentsBean;
import com.torvodor.yoop.zdbvender.business.entity.OrderCycleCodeBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.ReportOrderConfirmItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.ReportOrderConfirmViewBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.GoodsCombinationOfPreferentialDetailsActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.GoodsEditListener;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.print.PrintBill;
import com.torvodor.yoop.zdbvender.business.reportordermangement.bean.VirtualGoodsBean;
import com.torvodor.yoop.zdbvender.business.reportordermangement.model.LocalOrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.reportordermangement.model.QueryPresaleOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.business.store.CustomerCardActivity;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.util.ReportOrderStateUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.common.view.QueryPromListView;
import com.torvodor.yoop.zdbvender.common.view.QuotaView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ManageOrderDetailsActivity extends BaseActivity implements ReportOrderConfirmItemView.ItemClickListener,GoodsEditListener,DictionaryView, QueryPromListView, QuotaView {
    @BindView(R.id.orderdetails_bottom_button1)
    Button bottom_button1;
    @BindView(R.id.orderdetails_bottom_button2)
    Button bottom_button2;
    private TextView pic_print;
    private TextView tv_order_detail_choose_stock;
    private TextView text_storeName;
    private TextView mSaleTypeText;
    private TextView mCycleCode;
    private TextView mSalesDepartmentText;
    @BindView(R.id.orderdetails_bottom_edit)
    Button mEditButton;
    private TextView promGift;
    private TextView promDiscount;
    private TextView mTvAddCharge;
    private TextView mBtnVirtalGoods;
    private TextView mLogisticsType;
    private TextView tv_order_detail_add_goods;
    private TextView handSend;
    private RelativeLayout rellery_appendix;
    private RelativeLayout mSafepercentWrap;
    @BindView(R.id.ll_report_order_giftmsg_layout)
    LinearLayout mPromView;
    private ImageView iv_qq_manager;
    private ImageView iv_call_manager;
    private ImageView iv_map;
    private MultiItemTypeAdapter multiItemTypeAdapter;
    private RecyclerViewAdapter mHeaderAndFooterWrapper;

    private List<BaseItemViewBean> mListViewDatas = new ArrayList<>();
    private List<GoodsBean> mNewGoodsList = new ArrayList<>();
    private List<GoodsBean> mOriginGoodsList = new ArrayList<>();
    private List<ChargeBean> mChargeDatas = new ArrayList<>();
    private List<PromRuleBean> mAllComPromRuleList = new ArrayList<>();
    private List<VirtualGoodsBean> mVirtualGoodsList = new ArrayList<>();

    private AttachmentsBean attachmentsBean;
    private QueryPresaleOrderDetailsResponse mOrderDetailsResponse;
    private List<QueryStockResponse.Stock> mStockList;

    private LoadShopInfoResponse infoResponse;
    private String _address;

    /**
     * Rebuilds the displayed goods list and promotion totals from mOriginGoodsList, mChargeDatas
     * and the cached combination rules. The charge merge runs only once multiItemTypeAdapter
     * exists; the totals below always run and dereference promGift, mOrderDetailsResponse and
     * mHeaderAndFooterWrapper, so call this only after the views are bound and the order details
     * are loaded.
     */
    public void notifyDataSetChanged(){
        if (null != multiItemTypeAdapter){
            // 重新整理费用分摊集合
            mNewGoodsList.clear();
            // mNewGoodsList starts as a shallow copy of the original goods, so setChargeList on an
            // entry here also changes the same object in mOriginGoodsList.
            mNewGoodsList.addAll(mOriginGoodsList);

            // Clears charges attached on a previous call; without this each refresh would append
            // the same ChargeBean again and the goods would show duplicated charges.
            for (GoodsBean goodsBean: mOriginGoodsList){
                goodsBean.setChargeList(null);
            }

            for (ChargeBean chargeBean : mChargeDatas){
                // Only charges with type 2 are tied to a goods id and merged into the goods rows;
                // other charge types stay only in mChargeDatas.
                if (chargeBean.getChargeType() == 2){
                    boolean isExist = false;
                    for (GoodsBean goodsBean: mNewGoodsList){
                        // Matches on goods id alone, so a charge joins the first goods with that
                        // id even if the batch differs.
                        if (goodsBean.getGoodsId() == chargeBean.getGoodsId()){
                            List<ChargeBean> tempList = goodsBean.getChargeList();
                            if (null == tempList){
                                tempList = new ArrayList<>();
                            }
                            isExist = true;
                            tempList.add(chargeBean);
                            goodsBean.setChargeList(tempList);
                            // Stops at the first match so one charge is never attached to two
                            // goods rows.
                            break;
                        }
                    }
                    // 不存在商品，则添加进列表
                    if (!isExist){
                        // A charge for goods not in the order gets a synthetic row built from the
                        // charge's own goods fields, with chargeFlag set to 1 to mark it as
                        // charge-only.
                        GoodsBean tempBean = new GoodsBean();
                        tempBean.setGoodsId(chargeBean.getGoodsId());
                        tempBean.setGoodsName(chargeBean.getGoodsName());
                        tempBean.setBarCode(chargeBean.getBarCode());
                        tempBean.setSpec(chargeBean.getSpec());
                        tempBean.setPicUrl(chargeBean.getPicUrl());
                        tempBean.setPackUnit(chargeBean.getPackUnit());
                        tempBean.setBulkUnit(chargeBean.getBulkUnit());
                        tempBean.setPackUnitQty(chargeBean.getPackUnitQty());
                        tempBean.setBatchId(chargeBean.getBatchid());
                        tempBean.setChargeFlag(1);
                        List<ChargeBean> tempList = new ArrayList<>();
                        tempList.add(chargeBean);
                        tempBean.setChargeList(tempList);
                        // Inserted at index 0, so charge-only rows appear above the ordered goods,
                        // in reverse order of mChargeDatas.
                        mNewGoodsList.add(0, tempBean);
                    }
                }
            }
        }


        mListViewDatas.clear();
        ReportOrderConfirmViewBean reportOrderConfirmViewBean;
        int promPack = 0;
        int promBulk = 0;
        double promMoney = 0;
        double giftPack = 0;
        double giftBulk = 0;

        for (GoodsBean goodsBean : mNewGoodsList){
            // getPromQty returns [pack, bulk]; it is called twice per goods and only index 0 and 1
            // are used.
            promPack += GoodsBean.getPromQty(goodsBean)[0];
            promBulk += GoodsBean.getPromQty(goodsBean)[1];
            promMoney += GoodsBean.getPromMoney(goodsBean);
            double[] giftQty = GoodsBean.getGiftQty(goodsBean);
            // Gift pack quantity is truncated to a whole number before summing, while bulk keeps
            // its fraction; e.g. pack 1.7 and bulk 0.5 add 1 and 0.5.
            giftPack += (int)giftQty[0];
            giftBulk += giftQty[1];
            reportOrderConfirmViewBean = new ReportOrderConfirmViewBean();
            reportOrderConfirmViewBean.setViewType(15);
            reportOrderConfirmViewBean.setReportOrderConfirmBean(goodsBean);
            mListViewDatas.add(reportOrderConfirmViewBean);
        }
        // Combination rule totals come back as [pack qty, bulk qty, money]; indices 0 and 1 add to
        // the gift counts and 2 to the discount.
        double[] indexFromCache = PromRuleBean.getComRuleFromCache(mAllComPromRuleList);
        String string = "";
        // Adding a double to an int with += narrows it, so fractional combination quantities are
        // truncated.
        promPack += indexFromCache[0];
        if (promPack > 0) {
            // Builds e.g. "3件2个" for 3 packs and 2 loose items; either part is left out when it is
            // zero or less.
            string = string + promPack + "件";
        }
        promBulk += indexFromCache[1];
        if (promBulk > 0) {
            string = string + promBulk + "个";
        }
        // When both counts are zero the text falls back to "0件" instead of an empty label.
        if (promPack + promBulk == 0) {
            string = "0件";
        }
        promGift.setText(string);
        // Order-level discount is added only when positive.
        if (mOrderDetailsResponse != null && mOrderDetailsResponse.getDiscValue() > 0) {
            promMoney += mOrderDetailsResponse.getDiscValue();
        }
        promMoney += indexFromCache[2];
        promDiscount.setText("¥" + FormatUtil.formatSum(promMoney));
        // Gift bulk is rounded half-up to 4 decimals; the pack count is a double, so it prints
        // with a trailing ".0".
        handSend.setText("件数" + String.valueOf(giftPack) + "，散数" + String.valueOf(FormatUtil.formatHalfUp(giftBulk, 4)));
        mCycleCode.setText(OrderCycleCodeBean.getCycleCodeText(mOrderDetailsResponse.getCyclecode(), mOrderDetailsResponse.getCyclename(), mOrderDetailsResponse.getAcctperiod()));
        // The list adapter is notified before charge and amount sections refresh so the goods rows
        // match the totals.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        refreshChargeData();
        refreshAmountData();
    }

    /**
     * Passes the session's map bean so the customer card opens for the current store.
     */
    private void toCustomerCard(){
        Intent intent = new Intent(this, CustomerCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("mapBean", Session.instance().getMapBean());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void initListener(){
        text_storeName.setOnClickListener(new View.OnClickListener() {  // 进入客户档案
            @Override
            public void onClick(View v) {
                toCustomerCard();
            }
        });
        bottom_button1.setOnClickListener(new View.OnClickListener() {  //操作按钮1
            @Override
            public void onClick(View v) {
                // Both bottom buttons dispatch by their visible label text, so the label set
                // elsewhere decides the action.
                buttonclick(bottom_button1.getText().toString().trim());
            }
        });
        bottom_button2.setOnClickListener(new View.OnClickListener() {  //操作按钮2
            @Override
            public void onClick(View v) {
                buttonclick(bottom_button2.getText().toString().trim());
            }
        });
        pic_print.setOnClickListener(new View.OnClickListener() {   //打印小票
            @Override
            public void onClick(View v) {
                // 打印
                LocalOrderDetailsBean lodb = convertLocalBean(mOrderDetailsResponse, 0);
                if (lodb != null) {
                    // 标题
                    BillBean bb = new BillBean();
                    bb.setOrderStatus(ReportOrderStateUtil.statusSwitch(lodb.getStatus()));
                    bb.setCustomerName(lodb.getStoreName());
                    bb.setBillTitel("业务员报单 ("+ReportOrderStateUtil.statusSwitch(lodb.getStatus())+")");
                    bb.setWholesalerName(Session.instance().getUser().getVenderName());
                    // 纵向填充
                    bb.setSheetId(lodb.getSheetId());
                    bb.setBillDate(lodb.getCreateDate());
                    bb.setStoreId(lodb.getStoreId());
                    bb.setStoreName(lodb.getStoreName());
                    // Printing uses mNewGoodsList, so charge-only rows built in
                    // notifyDataSetChanged are printed too.
                    new PrintBill(ManageOrderDetailsActivity.this, 5, _address,
                            bb, mNewGoodsList, mChargeDatas, mOrderDetailsResponse, mAllComPromRuleList);
                }
            }
        });

        tv_order_detail_choose_stock.setOnClickListener(new View.OnClickListener() {  //选择仓库
            @Override
            public void onClick(View v) {
                // Stock, shelf-life, department, sale type and logistics pickers react only while
                // the order is editable.
                if (getEditableStatus()) {
                    // The stock list is fetched lazily on first use; later taps reuse the loaded
                    // list.
                    if (mStockList == null || mStockList.isEmpty()) {
                        reqVenderStockData();
                    } else {
                        showWareHouseDailog();
                    }
                }
            }
        });

        mSafepercentWrap.setOnClickListener(new View.OnClickListener() {  //保质期
            @Override
            public void onClick(View v) {
                if (getEditableStatus()) {
                    showSafepercentDailog();
                }
            }
        });
        mSalesDepartmentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getEditableStatus()) {
                    showSalesDepartmentDialog();
                }
            }
        });
        mSaleTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getEditableStatus()) {
                    showSalesTypeDialog();
                }
            }
        });
        mLogisticsType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getEditableStatus()) {
                    showLogisticsTypeDialog();
                }
            }
        });
        iv_qq_manager.setOnClickListener(new View.OnClickListener() {     //打开QQ
            @Override
            public void onClick(View v) {
                String packageName = "com.tencent.mobileqq";
                // The chat link is opened only when the QQ package is installed, otherwise the
                // intent would have no handler.
                if (ExtraFuncUtil.isApkInstalled(ManageOrderDetailsActivity.this, packageName)) {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + mOrderDetailsResponse.getQQ();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    ToastShow.showToast(ManageOrderDetailsActivity.this, "您的设备没有安装QQ,请先安装QQ!", 2000);
                }
            }
        });

        iv_call_manager.setOnClickListener(new View.OnClickListener() {     //拨打电话
            @Override
            public void onClick(View v) {
                // On runtime-permission platforms the call needs CALL_PHONE; request code 6 lets
                // the permission result continue the call.
                if(PermissionUtil.isMNC()){
                    boolean isPermit = PermissionUtil.checkPermissionStatus(ManageOrderDetailsActivity.this, Manifest.permission.CALL_PHONE);
                    if(isPermit){
                        makeCallToVender();
                    }else{
                        PermissionUtil.requestPermission(ManageOrderDetailsActivity.this, Manifest.permission.CALL_PHONE, 6);
                    }
                }else {
                    makeCallToVender();
                }
            }
        });
        mTvAddCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ChooseReportCostTypeDialog chooseCostTypeDialog = new ChooseReportCostTypeDialog(ManageOrderDetailsActivity.this);
                chooseCostTypeDialog.setOnClickChooseLister(new ChooseReportCostTypeDialog.OnClickChoose()
                {
                    @Override
                    public void onClickOK(int type)
                    {
                        // Type 1 adds goods in charge mode with request code 6; any other type
                        // goes to the cost goods picker.
                        if (type == 1)
                        {
                            addGoodsInfo(1, 6);
                        }
                        else
                        {
                            showChooseReportCostGoodsDialog();
                        }
                    }
                });
                chooseCostTypeDialog.show();
            }
        });

        tv_order_detail_add_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds regular goods with mode 0 and request code 1.
                addGoodsInfo(0, 1);
            }
        });

        rellery_appendix.setOnClickListener(new View.OnClickListener() {    // 附件
            @Override
            public void onClick(View v) {
                List<VisitPhotoBean> photoBeanList = new ArrayList<VisitPhotoBean>();
                // Each stored attachment path is prefixed with "http" to form the full URL.
                if (attachmentsBean != null && attachmentsBean.getAttacphotourls().size() > 0) {
                    for (String url : attachmentsBean.getAttacphotourls()) {
                        VisitPhotoBean bean = new VisitPhotoBean();
                        bean.setFileUrl("http"+url);
                        photoBeanList.add(bean);
                    }
                }
                AttachmentParam attachmentParam = new AttachmentParam();
                attachmentParam.setEid(Session.instance().getUser().getEid());
                attachmentParam.setUserid(Session.instance().getUser().getUserId());
                attachmentParam.setType(1);
                // Attachments open read-only: adding and deleting are both turned off.
                attachmentParam.setCanAdd(false);
                attachmentParam.setCanDelete(false);
                attachmentParam.setPhotoList(photoBeanList);
                BrowseAttachmentActivity.start(ManageOrderDetailsActivity.this, attachmentParam, false);
            }
        });
        iv_map.setOnClickListener(new View.OnClickListener() {  //地图
            @Override
            public void onClick(View v) {
                // The map opens only after shop info has loaded.
                if (infoResponse != null) {
                    toMap(infoResponse);
                }
            }
        });

        mPromView.setOnClickListener(new View.OnClickListener() {   //优惠金额,进入优惠详情
            @Override
            public void onClick(View v) {
                // Opens promotion details for result; null is passed for the fourth argument.
                GoodsCombinationOfPreferentialDetailsActivity.startForResult(
                        ManageOrderDetailsActivity.this,
                        mAllComPromRuleList,
                        mNewGoodsList,
                        null,
                        mOrderDetailsResponse.getStoreId(),
                        mOrderDetailsResponse.getSheetId(),
                        mOrderDetailsResponse.getStockId());
            }
        });

        mEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit button shares buttonclick, dispatched by its label.
                buttonclick(mEditButton.getText().toString().trim());
            }
        });

        mBtnVirtalGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderBean orderBean = null;
                orderBean = QueryPresaleOrderDetailsResponse.toOrderBean(mOrderDetailsResponse);
                Intent intent = new Intent(ManageOrderDetailsActivity.this, VirtualGoodsActivity.class);
                Bundle bundle = new Bundle();
                // The lists are sent as Serializable, so the receiving activity gets copies;
                // changes come back only through the result for request code 7.
                bundle.putSerializable("list_virtualgoods", (Serializable) mVirtualGoodsList);
                bundle.putSerializable("OrderBean", orderBean);
                bundle.putSerializable("list_goods", (Serializable) mOriginGoodsList);
                bundle.putSerializable("charge_list", (Serializable) mChargeDatas);
                intent.putExtras(bundle);
                startActivityForResult(intent, 7);
            }
        });
    }

}
