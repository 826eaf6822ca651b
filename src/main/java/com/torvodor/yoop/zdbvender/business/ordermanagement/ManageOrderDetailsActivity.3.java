package com.torvodor.yoop.zdbvender.business.ordermanagement;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.torvodor.commonutils.ExtraFuncUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.attachment.BrowseAttachmentActivity;
import com.torvodor.yoop.zdbvender.business.attachment.entity.AttachmentParam;
import com.torvodor.yoop.zdbvender.business.choosegoods.ChooseGoodsAct;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.CommonDataSelectAdapter;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.SafepercentAdapter;
import com.torvodor.yoop.zdbvender.business.entity.AttachmentsBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.TextWatcherImpl;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.SafepercentBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.adapter.ManageOrderDetailsAdapter;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.LocalOrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderDetailsPromBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.QueryVisitOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.print.PrintBill;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryAgentListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.util.OrderStateUtil;
import com.torvodor.yoop.zdbvender.common.dialog.CommonChooseDataDialog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.DateUtils;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.common.view.QuotaView;
import java.util.ArrayList;
import java.util.List;

public class ManageOrderDetailsActivity extends BaseActivity implements  DictionaryView,QuotaView {


    @BindView(R.id.header)
    NewHeader mHeader;
    @BindView(R.id.tv_total_money)
    TextView mTotalMoney;
    @BindView(R.id.orderdetails_bottom_button1)
    Button bottom_button1;
    @BindView(R.id.orderdetails_bottom_button2)
    Button bottom_button2;
    @BindView(R.id.orderdetails_bottom_button3)
    Button bottom_button3;
    @BindView(R.id.srl_ordermanagement)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.orderdetails_bottom_button_editok)
    Button mButtonEditOk;

    private ImageView iv_map;//地图
    private ImageView iv_call_manager;//电话
    private ImageView iv_qq_manager;//QQ
    private RelativeLayout rellery_appendix;//查看附件

    private DateTwoPopupWindow dateTwoPopupWindow;//日期选择弹出框

    private LoadShopInfoResponse infoResponse;
    private ManageOrderDetailsAdapter _adapter;
    private long _sheetId;
    private QueryVisitOrderDetailsResponse _odb;
    private TextView text_paydetail;

    private ImageView pic_print;//打印
    private List<QueryStockResponse.Stock> mStockList; //仓库列表
    private TextView tv_order_detail_choose_stock; //选择仓库
    private RelativeLayout mSafepercentWrap;//配货日期要求布局
    private TextView mSafepercentText;
    private TextView mSalesDepartment;//销售部门
    private TextView mSaleType;
    private TextView mSendType;//物流方式
    private EditText mSpecialofferEdit;//整单优惠
    private LinearLayout rellayout_chooseagent;
    private List<QueryAgentListResponse.AngentListDto> mAgentList;
    private String _address;
    private TextView text_payValue;
    private TextView text_storeName;
    private List<QueryParaListResponse.ParaDto> mSalesDepartmentList;
    private int mStockId;
    private List<SafepercentBean> mSafepercentDataList;
    private String mBprodate;
    private String mEprodate;
    private AttachmentsBean attachmentsBean;//附件bean
    private TextView tv_order_detail_add_goods;
    private CommonPresenter mCommonPresenter;


    /**
     * 初始化监听器
     */
    private void initListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the whole order by its sheet id.
                seachOrderDetailsData(_sheetId);
            }
        });

        text_storeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCustomerCard();
            }
        });

        /**
         * 底部操作按钮
         */
        bottom_button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All bottom buttons route through buttonclick by their visible text, so the
                // action depends on the label currently set on the button.
                buttonclick(bottom_button1.getText().toString().trim());
            }
        });

        bottom_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                buttonclick(bottom_button2.getText().toString().trim());

            }
        });

        bottom_button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                buttonclick(bottom_button3.getText().toString().trim());
            }
        });

        mButtonEditOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonclick(mButtonEditOk.getText().toString().trim());
            }
        });

        /**
         * 打印
         */
        pic_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The print copy is built from the converted local bean. If conversion returns
                // null, nothing is printed.
                LocalOrderDetailsBean lodb = convertLocalBean(_odb, 0);
                if (lodb != null) {
                    BillBean bb = new BillBean();
                    bb.setOrderStatus(OrderStateUtil.statusSwitch(lodb.getStatus()));
                    bb.setCustomerName(lodb.getStoreName());
                    bb.setBillTitel("销售单" + " (" + OrderStateUtil.statusSwitch(lodb.getStatus()) + ")");
                    bb.setWholesalerName(Session.instance().getUser().getVenderName());
                    bb.setSheetId(lodb.getSheetId());
                    bb.setBillDate(lodb.getCreateDate());
                    bb.setStoreId(lodb.getStoreId());
                    bb.setStoreName(lodb.getStoreName());
                    new PrintBill(ManageOrderDetailsActivity.this, 2, _address, bb, lodb.getGoodsList());
                }
            }
        });

        /**
         * 选择仓库
         */
        tv_order_detail_choose_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The warehouse list is loaded lazily. The first tap queries the server, and later
                // taps reuse the cached list.
                if (mStockList != null && !mStockList.isEmpty()) {
                    showWareHouseDailog();
                } else {
                    queryVenderStockData();
                }
            }
        });

        //销售部门
        mSalesDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The department, sale type, logistics and delivery-date pickers all open only
                // while getEditableStatus() is true. Otherwise taps are ignored.
                if (getEditableStatus()) {
                    showSalesDepartmentDialog();
                }
            }
        });

        //销售方式
        mSaleType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getEditableStatus()) {
                    showSalesTypeDialog();
                }
            }
        });
        //物流方式
        mSendType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getEditableStatus()) {
                    showLogisticsTypeDialog();
                }
            }
        });

        //配货日期
        mSafepercentWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getEditableStatus()) {
                    showSafepercentDailog();
                }
            }
        });
        //选择代理
        rellayout_chooseagent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getEditableStatus()) {  //订单可编辑时才能选择代理
                    // The agent list is fetched the same way, and only while the order is still
                    // editable.
                    if (mAgentList != null && !mAgentList.isEmpty()) {
                        showAgentData();
                    } else {
                        queryAgentData();

                    }
                }
            }
        });


        /**
         *收付款详情
         */
        text_paydetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到资金详情界面
                Intent intent = new Intent(ManageOrderDetailsActivity.this, PayDetailActivity.class);
                intent.putExtra("sheetId", _odb.getSheetId());
                intent.putExtra("venderId", _odb.getVenderId());
                startActivity(intent);
            }
        });


        /**
         * QQ联系
         */
        iv_qq_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packageName = "com.tencent.mobileqq";
                // The chat link only opens if the QQ app is installed. Otherwise a toast is shown
                // for 2000 ms.
                if (ExtraFuncUtil.isApkInstalled(ManageOrderDetailsActivity.this, packageName)) {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + _odb.getQQ();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    ToastShow.showToast(ManageOrderDetailsActivity.this, "您的设备没有安装QQ,请先安装QQ!", 2000);
                }

            }
        });

        /**
         *电话联系
         */
        iv_call_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On newer Android versions the call needs the CALL_PHONE runtime permission.
                // Request code 6 identifies the permission result. Older versions call straight
                // away.
                if (PermissionUtil.isMNC()) {
                    if (PermissionUtil.checkPermissionStatus(ManageOrderDetailsActivity.this, "android.permission.CALL_PHONE")) {
                        makeCallToVender();
                    } else {
                        PermissionUtil.requestPermission(ManageOrderDetailsActivity.this, "android.permission.CALL_PHONE", 6);
                    }
                } else {
                    makeCallToVender();
                }
            }
        });

        //添加商品
        tv_order_detail_add_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ManageOrderDetailsActivity.this, ChooseGoodsAct.class);
                Bundle bundle = new Bundle();
                bundle.putLong("storeId", _odb.getStoreId());//客户id
                bundle.putString("stock_name", _odb.getStockName());
                // The stock id, safepercent and date window are passed on so that goods added in
                // the picker follow the order's current settings.
                bundle.putInt("stockId", mStockId);
                bundle.putDouble("safepercent", _odb.getSafepercent());
                bundle.putString("bprodate", mBprodate);
                bundle.putString("eprodate", mEprodate);
                //把当前的商品传给选择商品界面
                List<OrderDetailsGoodsBean> goodsList = getNormalSaleGoodsData(true);
                String data = "";
                if (goodsList != null && !goodsList.isEmpty()) {
                    data = new Gson().toJson(goodsList);
                }
                TempletApplication.mTempOrderGoodsString = data;
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }
        });

        rellery_appendix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<VisitPhotoBean> photoBeanList = new ArrayList<VisitPhotoBean>();
                // Each stored attachment url gets "http" prepended, so the stored strings must
                // hold the rest of the address. The viewer is opened read-only, with adding and
                // deleting disabled.
                if (attachmentsBean != null && attachmentsBean.getAttacphotourls().size() > 0) {
                    for (String url : attachmentsBean.getAttacphotourls()) {
                        VisitPhotoBean bean = new VisitPhotoBean();
                        bean.setFileUrl("http" + url);
                        photoBeanList.add(bean);
                    }
                }
                AttachmentParam attachmentParam = new AttachmentParam();
                attachmentParam.setEid(Session.instance().getUser().getEid());
                attachmentParam.setUserid(Session.instance().getUser().getUserId());
                attachmentParam.setType(1);
                attachmentParam.setCanAdd(false);
                attachmentParam.setCanDelete(false);
                attachmentParam.setPhotoList(photoBeanList);
                BrowseAttachmentActivity.start(ManageOrderDetailsActivity.this, attachmentParam, false);
            }
        });

        iv_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map opens only after the shop info has loaded. Until then taps do nothing.
                if (infoResponse != null) {
                    toMap(infoResponse);
                }
            }
        });

        /**
         * 整单优惠
         */
        mSpecialofferEdit.addTextChangedListener(new TextWatcherImpl(this, mSpecialofferEdit, 4, new TextWatcherImpl.onWatchListener() {
            @Override
            public void onChange(String str) {
                // Input that cannot be parsed, including an empty field, counts as a discount of
                // 0. The displayed total then falls back to the full pay value.
                double discvalue = 0;
                try {
                    discvalue = Double.parseDouble(mSpecialofferEdit.getText().
                            toString());
                } catch (Exception e) {
                }
                // The header total and the pay line show the same discounted figure. For example,
                // a pay value of 100 with 12.5 entered shows 87.5 in both.
                text_payValue.setText("¥" + FormatUtil.formatSum(_odb.getPayValue() - discvalue));
                mTotalMoney.setText("¥" + FormatUtil.formatSum(_odb.getPayValue() - discvalue));
            }
        }));

    }

    private void showSafepercentDailog() {
        if (mSafepercentDataList != null && mSafepercentDataList.size() > 0) {
            new CommonChooseDataDialog(
                    this, new SafepercentAdapter(mSafepercentDataList, this), new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                    SafepercentBean paraDto = mSafepercentDataList.get(position);
                    // A safepercent of -1 marks the entry that takes a custom date range instead
                    // of a computed one. It only updates the order after the user confirms dates
                    // in the popup.
                    if (paraDto.getSafepercentNum() == -1) {
                        getCustomDate(paraDto);
                    } else {
                        mSafepercentText.setText(paraDto.getSafepercentName());
                        // The order-level value and every goods line are kept in step, so each
                        // line's dates follow the newly chosen rule.
                        _odb.setSafepercent(paraDto.getSafepercentNum());
                        List<OrderDetailsPromBean> groups = _odb.getPromotionInfos();
                        for (OrderDetailsPromBean bean : groups) {
                            for (OrderDetailsGoodsBean odgb : bean.getGoodsInfos()) {
                                odgb.setSafepercent(paraDto.getSafepercentNum());
                                setProDate(odgb);
                            }

                        }
                        _adapter.notifyDataSetChanged();
                        // Only one entry stays marked as selected, so the dialog highlights just
                        // the current choice the next time it opens.
                        for (SafepercentBean bean : mSafepercentDataList) {
                            bean.setSelected(false);
                        }
                        paraDto.setSelected(true);
                    }
                }

                @Override
                public void onClear() {

                }
            }).setTitle("配货日期要求").show(mHeader);
        }
    }

    /**
     * The range is applied to every goods line in every promotion group, and it is also kept in
     * mBprodate and mEprodate for the goods picker.
     */
    public void getCustomDate(final SafepercentBean paraDto) {
        dateTwoPopupWindow.showAsDropDown(mHeader);
        dateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                // An empty or null result from the popup leaves the order unchanged.
                if (date != null && !"".equals(date)) {
                    String _starDate = "";
                    String _endDate = "";
                    try {
                        // The popup returns "start-end" with slash-separated dates. Slashes become
                        // dashes here. If the text has no dash, the catch leaves both dates empty,
                        // yet the safepercent is still applied.
                        String[] temp = date.split("-");
                        _starDate = temp[0].replace("/", "-");
                        _endDate = temp[1].replace("/", "-");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mBprodate = _starDate;
                    mEprodate = _endDate;
                    mSafepercentText.setText(paraDto.getSafepercentName());
                    _odb.setSafepercent(paraDto.getSafepercentNum());
                    List<OrderDetailsPromBean> groups = _odb.getPromotionInfos();
                    for (OrderDetailsPromBean bean : groups) {
                        for (OrderDetailsGoodsBean odgb : bean.getGoodsInfos()) {
                            odgb.setSafepercent(paraDto.getSafepercentNum());
                            odgb.setBprodate(_starDate);
                            odgb.setEprodate(_endDate);
                        }
                    }
                    _adapter.notifyDataSetChanged();
                    for (SafepercentBean bean : mSafepercentDataList) {
                        bean.setSelected(false);
                    }
                    paraDto.setSelected(true);
                }
            }
        });
    }

    private void setProDate(OrderDetailsGoodsBean odgb) {
        String bdate = "";
        String edate = "";
        // Only these two exact values produce a production-date window; any other safepercent,
        // including the custom entry, leaves both dates as empty strings. The comparison is exact,
        // so the stored value must match these literals digit for digit.
        if (odgb.getSafepercent() == 0.3333 || odgb.getSafepercent() == 0.6667) {
            // The offset is rounded up, then negated so it counts back from today. For example, a
            // safeday of 30 with 0.3333 gives ceil(9.999) = 10, so day is -10 and the window runs
            // from ten days ago to today.
            int day = (int) -Math.ceil(odgb.getSafeday() * odgb.getSafepercent());
            bdate = DateUtils.getOldDate(day);
            edate = DateUtils.getOldDate(0);
        }
        // Both dates are always written, so picking a value outside the two above clears any
        // window left by an earlier choice.
        odgb.setBprodate(bdate);
        odgb.setEprodate(edate);
    }

    private void showSalesDepartmentDialog() {
        // When the department dictionary is not loaded yet, a progress dialog is shown and
        // dictionary 2001 is requested. The list appears on a later tap, once it has arrived.
        if (mSalesDepartmentList != null && mSalesDepartmentList.size() > 0) {
            new CommonChooseDataDialog(
                    this, new CommonDataSelectAdapter(mSalesDepartmentList, this), new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                    QueryParaListResponse.ParaDto paraDto = mSalesDepartmentList.get(position);
                    mSalesDepartment.setText(paraDto.getParaName());
                    _odb.setDeptid(paraDto.getParaVal());
                    _odb.setDeptname(paraDto.getParaName());
                    for (QueryParaListResponse.ParaDto bean : mSalesDepartmentList) {
                        bean.setSelected(false);
                    }
                    paraDto.setSelected(true);
                }

                @Override
                public void onClear() {
                    // Clearing resets both the selection marks and the order's department, with id
                    // 0 and an empty name.
                    for (QueryParaListResponse.ParaDto bean : mSalesDepartmentList) {
                        bean.setSelected(false);
                    }
                    mSalesDepartment.setText("");
                    _odb.setDeptid(0);
                    _odb.setDeptname("");
                }
            }).setTitle("销售部门").show(mHeader);
        } else {
            Base.getInstance().showProgressDialog(this);
            mCommonPresenter.queryDictionary(2001);
        }
    }

}
