/*
 * Shows one return order's details in a scrolling list: the list header holds the order fields and
 * the rows are the goods. The user can edit a few order fields and then cancel or approve the
 * order. onCreate builds the header views, reads the "sheetId" extra and asks
 * ReturnReportDetilsPresenter for the order. The presenter calls back through the view methods
 * (showUI, setBottom, juddgeAddGoodsAndPrint, showStockList and others) to fill the screen and
 * decide what may be edited. Return type, transfer customer, sales department and logistics type
 * edits are written into the shared _rodb bean and pushed back with setRequest, while the
 * warehouse choice stays in mStockId until approval sends it. Picker options are fetched on first
 * use through CommonPresenter, whose DictionaryView callbacks store them and reopen the picker.
 */
package com.torvodor.yoop.zdbvender.business.returnreportmangement.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.ExtraFuncUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.attachment.BrowseAttachmentActivity;
import com.torvodor.yoop.zdbvender.business.attachment.entity.AttachmentParam;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.CommonDataSelectAdapter;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.SelectReturnWareHouseAdapter;
import com.torvodor.yoop.zdbvender.business.entity.AttachmentsBean;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.print.BluetoothPrintCFG;
import com.torvodor.yoop.zdbvender.business.print.PrintBill;
import com.torvodor.yoop.zdbvender.business.request.LoadShopInfoRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryAgentListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.adapter.ReturnOrderDetailsAdapter;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.presenter.ReturnReportDetilsPresenter;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.presenter.ReturnReportDetilsPresenterImpl;
import com.torvodor.yoop.zdbvender.business.store.CustomerCardActivity;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.store.model.StoreService;
import com.torvodor.yoop.zdbvender.business.util.GpsUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.business.util.ReturnOrderStateUtil;
import com.torvodor.yoop.zdbvender.common.dialog.CommonChooseDataDialog;
import com.torvodor.yoop.zdbvender.common.dialog.CustSelectDialog;
import com.torvodor.yoop.zdbvender.common.dialog.MapNavigatorDlalog;
import com.torvodor.yoop.zdbvender.common.dialog.PermissionTipDialog;
import com.torvodor.yoop.zdbvender.common.dialog.bean.ReturnCustSelectBean;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.rpc.HttpDataInterface;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.MapNavigatorUtils;
import com.torvodor.yoop.zdbvender.common.util.SearchAttachmentsUtils;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 退货审核订单详情
 */

public class ReturnReportDetilsActivity extends BaseActivity implements ReturnReportDetilsView, DictionaryView {

    // 订单类型textview
    private TextView text_type;
    // 订单编号textview
    private TextView text_sheetid;
    // 订单状态textview
    private TextView text_status;
    // 要货日期textview
    private TextView text_retDate;
    // 创建日期textview
    private TextView text_createDate;
    // 业务员姓名textview
    private TextView text_operator;
    // 业务员电话textview
    private TextView text_operatorTele;
    // 总金额textview
    private TextView text_payValue;
    // 总数量textview
    private TextView text_goodsNum;
    // 商家名称textview
    private TextView text_storeName;
    // 联系人姓名textview
    private TextView text_manager;
    // 联系人电话textview
    private TextView text_managerMoblie;
    // 商家地址textview
    private TextView text_address;
    // 订单备注textview
    private TextView text_note;
    // header
    @BindView(R.id.header)
    NewHeader mHeader;
    // footer取消订单按钮
    @BindView(R.id.returnorderdetails_bottom_button1)
    Button bottom_button1;
    // footer审核订单按钮
    @BindView(R.id.returnorderdetails_bottom_button2)
    Button bottom_button2;
    // footer底部的图片
    @BindView(R.id.returnorderdetails_bottom_image)
    ImageView bottom_image;
    // 显示订单商品listview
    @BindView(R.id.returnorderdetails_listview)
    ListView returnorderdetails_listview;
    // 打印订单按钮
    private ImageView pic_print;
    // linearlayout布局
    @BindView(R.id.returnorderdetails_linlayout_bottom)
    LinearLayout ll_layout_Bottom;
    // 没有记录的显示
    @BindView(R.id.ll_noRecordRoot)
    LinearLayout llNo_Record;
    // 客户电话
    private ImageView iv_customer_call;
    // 客户qq
    private ImageView iv_customer_qq;
    // 订单备注item
    private RelativeLayout returnorderdetails_rellayout_note;
    /**
     * Divider views around the note row; showNote sets their visibility together with the note
     * row.
     */
    private View returnorderdetails_line_three;
    private View returnorderdetails_line_four;
    /**
     * Order id read from the launching intent's "sheetId" extra; it stays 0 when there are no
     * extras, and showUI also uses it as the key for the attachment search.
     */
    private long sheetId;
    private TextView de_operator;//业务员or客户
    private ImageView img_addGoods;
    private TextView tv_appendix;
    private LinearLayout linearLayout_appendix;
    //零售ebar
    private RelativeLayout rlyt_retailer_bar;
    private TextView txt_retailer_name;
    private TextView txt_retailer_num_value;
    private TextView txt_retailer_status_value;
    /**
     * Result of the attachment search started in showUI; while it is null, the attachment viewer
     * opens with an empty photo list.
     */
    private AttachmentsBean attachmentsBean;
    private ImageView iv_tomap;
    /**
     * Shop location reply from queryProviderDetils; the navigate click does nothing while this is
     * null.
     */
    private LoadShopInfoResponse infoResponse;
    /**
     * Contact phone saved in showUI so that onRequestPermissionsResult can dial it once CALL_PHONE
     * is granted, after the original click handler has returned.
     */
    private String tel;
    private View line1;
    /**
     * Printer address: element 1 of the array returned by BluetoothPrintCFG.getDefaultPrint, read
     * once in onCreate and handed to PrintBill on each print click.
     */
    private String _address;
    private BluetoothPrintCFG bluetoothPrintCFG;
    private ReturnReportDetilsPresenter returnReportDetilsPresenter;
    /**
     * Current order bean read by the picker dialogs; showUI and refreshData replace it, and each
     * picker changes it in place before passing it to setRequest.
     */
    private ReturnOrderDetailsBean _rodb;
    private final String TAG = "ReturnReportDetilsActivity";
    private LinearLayout ll_return_order_detail_choose_stock;
    private LinearLayout ll_return_order_detail_stock_data_layout;
    private TextView tv_return_order_detail_choose_stock;
    private TextView tv_return_order_detail_stock;
    /**
     * Warehouse list kept after the first stock query, so later clicks open the picker without a
     * new request.
     */
    private List<QueryStockResponse.Stock> mStockList;
    /**
     * Warehouse id sent with approval; it is -1 until showUI copies the order's stock id, and the
     * warehouse picker can change it afterwards.
     */
    private int mStockId = -1;
    private List<QueryAgentListResponse.AngentListDto> mAgentList;
    /**
     * Request code for the add-goods screen opened by the add icon.
     */
    private int requestCode = 666;

    private CommonPresenter mCommonPresenter;
    private TextView mTvReturnTypeText;
    private RelativeLayout mReturnCustWrap;
    private TextView mReturnCustText;
    private RelativeLayout mSalesDepartmentWrap;
    private TextView mSalesDepartment;
    private RelativeLayout mSendTypeWrap;
    private TextView mSendType;

    /**
     * Dictionary option lists, empty until first use; each show…Dialog method starts a fetch while
     * its list is empty, and onDictionarySuccess appends the reply to the matching list.
     */
    private List<QueryParaListResponse.ParaDto> mSalesDepartmentList = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mLogisticsTypeList = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mReturnTypeList = new ArrayList<>();
    /**
     * Gate for the return type, transfer customer and sales department pickers; it stays true
     * until the presenter calls juddgeAddGoodsAndPrint.
     */
    private boolean mCanEditOrder = true;

    /**
     * 生命周期
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fx_act_returnorder_orderdetalis);
        ButterKnife.bind(this);
        bluetoothPrintCFG = new BluetoothPrintCFG();
        // Takes index 1 of the default print config as the printer address, so the returned array
        // must have at least two elements.
        _address = bluetoothPrintCFG.getDefaultPrint(this)[1];
        // Stores a process-wide millisecond time string that cancelOrder appends to Constant.IMEI;
        // for example, IMEI "A1" and time "123" give "A1123". The value is reset each time this
        // screen is created.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        // initUi must run before receiveData: it inflates the list header, which assigns
        // text_payValue and text_goodsNum. The presenter constructor receives those two views, so
        // in the reverse order it would get nulls.
        initUi();
        receiveData();// 接收上个Activity传来的Data
        initData();
    }

    /**
     * Only delegates to the superclass; returning to this screen does not reload the order.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 得到上个页面传来的sheetid
     */
    private void receiveData() {
        // The screen expects a "sheetId" long extra; both presenters are created only inside this
        // branch, and every later presenter call relies on them.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            sheetId = b.getLong("sheetId");
            returnReportDetilsPresenter = new ReturnReportDetilsPresenterImpl(this, text_payValue, text_goodsNum, this, sheetId);// 调用网络请求
            // Starts the order request; the presenter answers through showUI, setBottom,
            // juddgeAddGoodsAndPrint and the other view callbacks, and through showNoData when the
            // order has no goods.
            returnReportDetilsPresenter.reqGoodsListDetils(sheetId);
            mCommonPresenter = new CommonPresenter(this);
            // Paired with dettach in onDestroy; dictionary replies arrive in onDictionarySuccess
            // or onDictionaryFild.
            mCommonPresenter.attach(this);
        }
    }

    private void initUi() {
        addListHeaderView();
        // The left header button closes this screen; the right one starts the home page on top
        // without finishing this screen, so back returns here.
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                startActivity(new Intent(ReturnReportDetilsActivity.this, HomePageActivty.class));
            }
        });
    }

    /**
     * Empty; onCreate calls it last, after the order request has already been started.
     */
    private void initData() {

    }

    /**
     * Sends an implicit broadcast with action "refresh_order" so any receiver registered for that
     * action can reload; the presenter triggers it through sendBoastReciverToReflush.
     */
    private void sendBroadcast() {
        Intent intent = new Intent("refresh_order");
        sendBroadcast(intent);
    }

    /**
     * 点击事件
     */
    private void initListener(final ReturnOrderDetailsBean _rodb) {
        // Called from showUI each time an order arrives. The _rodb parameter hides the field of
        // the same name, so the print, call, chat, add-goods and store handlers keep the bean
        // passed at that call. The picker dialogs read the field instead, which refreshData can
        // later replace.
        bottom_button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both footer buttons go through buttonclick with their current trimmed label, so
                // the texts set in setBottom decide which action runs.
                buttonclick(bottom_button1.getText().toString().trim());
            }
        });
        bottom_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonclick(bottom_button2.getText().toString().trim());
            }
        });

        // 商家点击事件，转到商家界面
        text_storeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCustomerCard(_rodb);
            }
        });
        // 打印订单详情监听事件itemclick
        pic_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds print data from the order plus the logged-in user's vender name; the bill
                // title is the fixed text "退货单".
                BillBean bb = new BillBean();
                bb.setCustomerName(_rodb.getStoreName());
                bb.setBillTitel("退货单");
                bb.setWholesalerName(Session.instance().getUser().getVenderName());
                bb.setSheetId(_rodb.getSheetId());
                bb.setBillDate(_rodb.getCreateDate());
                bb.setStoreId(_rodb.getStoreId());
                bb.setStoreName(_rodb.getStoreName());
                // PrintBill is given the literal 3, the saved printer address, the bill and the
                // order's goods items.
                new PrintBill(ReturnReportDetilsActivity.this, 3, _address, bb, _rodb.getItems());
            }
        });
        //仓库点击事件
        tv_return_order_detail_choose_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first click, with no stored list, asks the presenter for warehouses; the
                // reply arrives in showStockList, which stores the list and opens the picker.
                if (mStockList != null && !mStockList.isEmpty()) {
                    showWareHouseDailog();
                } else {
                    queryVenderStockData();
                }
            }
        });
        // QQ聊天
        iv_customer_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packageName = "com.tencent.mobileqq";
                // When the chat app package is installed, opens a VIEW intent whose URI ends with
                // the order's getQQ value; otherwise a 2000 ms toast asks the user to install it.
                if (ExtraFuncUtil.isApkInstalled(ReturnReportDetilsActivity.this, packageName)) {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + _rodb.getQQ();
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    startActivity(intent);
                } else
                    ToastShow.showToast(ReturnReportDetilsActivity.this, "您的设备没有安装QQ,请先安装QQ!", 2000);
            }
        });

        // 电话呼叫
        iv_customer_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permission path: dials at once if CALL_PHONE is held, or else requests
                // it with code 6, and onRequestPermissionsResult dials the saved tel on grant.
                // When PermissionUtil.isMNC() is false, the dialer opens with no check.
                if (PermissionUtil.isMNC()) {
                    if (PermissionUtil.checkPermissionStatus(ReturnReportDetilsActivity.this, Manifest.permission.CALL_PHONE)) {
                        makeCallToVender(_rodb.getContactmoblie());
                    } else {
                        PermissionUtil.requestPermission(ReturnReportDetilsActivity.this, Manifest.permission.CALL_PHONE, 6);
                    }
                } else {
                    makeCallToVender(_rodb.getContactmoblie());
                }
            }
        });
        //向订单中添加商品
        img_addGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole order bean under "goodBean"; the picked goods come back in
                // onActivityResult under the same key.
                Intent in = new Intent(ReturnReportDetilsActivity.this, ReturnOrderChoosenActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("goodBean", _rodb);
                in.putExtras(bundle);
                startActivityForResult(in, requestCode);
            }
        });
        //查看附件详情
        linearLayout_appendix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<VisitPhotoBean> photoBeanList = new ArrayList<VisitPhotoBean>();
                // With no attachment bean or an empty url list, the viewer still opens, with an
                // empty photo list.
                if (attachmentsBean != null && attachmentsBean.getAttacphotourls().size() > 0) {
                    for (String url : attachmentsBean.getAttacphotourls()) {
                        VisitPhotoBean bean = new VisitPhotoBean();
                        bean.setFileUrl("http" + url);
                        photoBeanList.add(bean);
                    }
                }
                // The viewer is opened for browsing only: adding and deleting are both turned off,
                // the type is set to 2, and the ids come from the logged-in user.
                AttachmentParam attachmentParam = new AttachmentParam();
                attachmentParam.setEid(Session.instance().getUser().getEid());
                attachmentParam.setUserid(Session.instance().getUser().getUserId());
                attachmentParam.setType(2);
                attachmentParam.setCanAdd(false);
                attachmentParam.setCanDelete(false);
                attachmentParam.setPhotoList(photoBeanList);
                BrowseAttachmentActivity.start(ReturnReportDetilsActivity.this, attachmentParam, false);
            }
        });
        //导航至此
        iv_tomap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is shown only when the shop has usable coordinates (see
                // queryProviderDetils); this check also covers a click before the shop reply has
                // arrived.
                if (infoResponse != null) {
                    toMap(infoResponse);
                }
            }
        });
        //退货类型\调拨客户 选择
        mTvReturnTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return type, transfer customer and sales department pickers open only while
                // mCanEditOrder is true.
                if (mCanEditOrder) {
                    showReturnTypeDialog();
                }
            }
        });
        mReturnCustText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCanEditOrder) {
                    showReturnCustDialog();
                }
            }
        });

        //销售部门
        mSalesDepartmentWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCanEditOrder) {
                    showSalesDepartmentDialog();
                }
            }
        });
        //物流类型
        mSendTypeWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the three pickers above, the logistics picker opens whatever the value of
                // mCanEditOrder.
                showLogisticsTypeDialog();
            }
        });
    }

    /**
     * Works in two steps. When the return type list is empty, this method shows a progress dialog
     * and queries dictionary 1009. onDictionarySuccess then fills mReturnTypeList and calls this
     * method again, which now opens the picker. An empty reply leaves the list empty, so the next
     * click queries again.
     */
    private void showReturnTypeDialog() {
        if (mReturnTypeList != null && mReturnTypeList.size() > 0) {
            //设置选中
            for (QueryParaListResponse.ParaDto paraDto : mReturnTypeList) {
                // Marks the entries whose value equals the order's return type and clears the flag
                // on the rest, because the same ParaDto objects are reused each time the picker
                // opens.
                if (paraDto.getParaVal() == _rodb.getReturntype()) {
                    paraDto.setSelected(true);
                } else {
                    paraDto.setSelected(false);
                }
            }
            new CommonChooseDataDialog(this,
                    new CommonDataSelectAdapter(mReturnTypeList, this),
                    new CommonChooseDataDialog.OnItemClick() {
                        @Override
                        public void onClick(int position) {
                            // The position indexes mReturnTypeList directly, so the adapter must
                            // show the list in its own order.
                            QueryParaListResponse.ParaDto paraDto =
                                    mReturnTypeList.get(position);
                            mTvReturnTypeText.setText(paraDto.getParaName());
                            _rodb.setReturntype(paraDto.getParaVal());
                            // Only the option named "客户调拨" keeps the transfer customer row. Any
                            // other choice sets transfercustid to -1 and clears and hides the row,
                            // so the new type is not sent with the earlier customer.
                            if (paraDto.getParaName().equals("客户调拨")) {
                                mReturnCustWrap.setVisibility(View.VISIBLE);
                            } else {
                                _rodb.setTransfercustid(-1);
                                mReturnCustText.setText("");
                                mReturnCustWrap.setVisibility(View.GONE);
                            }
                            // The changed bean is handed to the presenter right after each pick.
                            returnReportDetilsPresenter.setRequest(_rodb);
                        }

                        // The clear action is empty here, so the return type can be changed but
                        // not cleared.
                        @Override
                        public void onClear() {

                        }
                    }).setTitle("退货类型").show(mHeader);
        } else {
            // The progress dialog shown here is closed in onDictionarySuccess or onDictionaryFild.
            Base.getInstance().showProgressDialog(this);
            mCommonPresenter.queryDictionary(1009);
        }
    }


    /**
     * Customer picker with the order's store set as the current customer and the existing transfer
     * customer preselected.
     */
    private void showReturnCustDialog() {
        CustSelectDialog mPopupWindow = new CustSelectDialog(this);
        mPopupWindow.setmCurrentCustid(_rodb.getStoreId()).
                setmSelectCustid(_rodb.getTransfercustid())
                .setOnCustSelectListener(new CustSelectDialog.onCustSelectListener() {
                    @Override
                    public void onSelect(ReturnCustSelectBean bean) {
                        // A pick writes the new customer id into the bean, shows its name and
                        // pushes the bean through setRequest.
                        _rodb.setTransfercustid(bean.getStoreId());
                        mReturnCustText.setText(bean.getStoreName());
                        returnReportDetilsPresenter.setRequest(_rodb);
                    }
                }).setTitle("调拨客户").showAtLocation(mHeader, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same lazy fetch-then-reopen pattern as showReturnTypeDialog, using dictionary 2001 and
     * matching entries against getDeptid.
     */
    private void showSalesDepartmentDialog() {
        if (mSalesDepartmentList != null && mSalesDepartmentList.size() > 0) {
            //设置选中
            for (QueryParaListResponse.ParaDto paraDto : mSalesDepartmentList) {
                if (paraDto.getParaVal() == _rodb.getDeptid()) {
                    paraDto.setSelected(true);
                } else {
                    paraDto.setSelected(false);
                }
            }
            new CommonChooseDataDialog(this,
                    new CommonDataSelectAdapter(mSalesDepartmentList, this),
                    new CommonChooseDataDialog.OnItemClick() {
                        @Override
                        public void onClick(int position) {
                            QueryParaListResponse.ParaDto paraDto =
                                    mSalesDepartmentList.get(position);
                            mSalesDepartment.setText(paraDto.getParaName());
                            // Writes the picked value as the department id before the bean is
                            // pushed.
                            _rodb.setDeptid(paraDto.getParaVal());
                            returnReportDetilsPresenter.setRequest(_rodb);
                        }

                        @Override
                        public void onClear() {
                            // Clearing writes 0 as the department id, not -1, and still pushes the
                            // bean.
                            mSalesDepartment.setText("");
                            _rodb.setDeptid(0);
                            returnReportDetilsPresenter.setRequest(_rodb);
                        }
                    }).setTitle("销售部门")
                    .show(ll_return_order_detail_choose_stock);
        } else {
            Base.getInstance().showProgressDialog(this);
            mCommonPresenter.queryDictionary(2001);

        }
    }

    /**
     * Same lazy pattern using dictionary 2006; entries are matched against getSendtype.
     */
    private void showLogisticsTypeDialog() {
        if (mLogisticsTypeList != null && mLogisticsTypeList.size() > 0) {
            //设置选中
            for (QueryParaListResponse.ParaDto paraDto : mLogisticsTypeList) {
                if (paraDto.getParaVal() == _rodb.getSendtype()) {
                    paraDto.setSelected(true);
                } else {
                    paraDto.setSelected(false);
                }
            }
            new CommonChooseDataDialog(this,
                    new CommonDataSelectAdapter(mLogisticsTypeList, this),
                    new CommonChooseDataDialog.OnItemClick() {
                        @Override
                        public void onClick(int position) {
                            QueryParaListResponse.ParaDto paraDto =
                                    mLogisticsTypeList.get(position);
                            mSendType.setText(paraDto.getParaName());
                            _rodb.setSendtype(paraDto.getParaVal());
                            returnReportDetilsPresenter.setRequest(_rodb);
                        }

                        @Override
                        public void onClear() {
                            mSendType.setText("");
                            // Clearing writes -1 as the send type, unlike the 0 the department
                            // uses.
                            _rodb.setSendtype(-1);
                            returnReportDetilsPresenter.setRequest(_rodb);
                        }
                    }).setTitle("物流类型")
                    .show(ll_return_order_detail_choose_stock);
        } else {
            Base.getInstance().showProgressDialog(this);
            mCommonPresenter.queryDictionary(2006);
        }
    }

    /**
     * 根据storeid查询商家的经纬度和地址
     */
    private void queryProviderDetils(final ReturnOrderDetailsBean _rodb) {
        // Loads the order's shop by its store id to decide whether the navigate icon is shown. The
        // request object is turned into a parameter map for StoreService.loadShopInfo and run
        // asynchronously through Retrofit, whose callbacks on Android run on the main thread, so
        // the views can be changed directly.
        LoadShopInfoRequest request = new LoadShopInfoRequest();
        request.setCustId(_rodb.getStoreId());
        Base.getInstance().showProgressDialog(this);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
        Call<BaseNewResponse<LoadShopInfoResponse>> loadShopInfoResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(StoreService.class).loadShopInfo(paramsMap);
        loadShopInfoResponseCall.enqueue(new Callback<BaseNewResponse<LoadShopInfoResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<LoadShopInfoResponse>> call, Response<BaseNewResponse<LoadShopInfoResponse>> response) {
                Base.getInstance().closeProgressDialog();
                // Both callback paths close the progress dialog first; a non-2xx status or an
                // empty body ends with no toast and leaves the icon's visibility unchanged.
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<LoadShopInfoResponse> baseNewResponse = response.body();
                    if (baseNewResponse.isSuccess()) {
                        LoadShopInfoResponse loadShopInfoResponse = baseNewResponse.getResult();
                        if (loadShopInfoResponse != null) {
                            // The reply is kept even when its coordinates are unusable; in that
                            // case the hidden icon blocks navigation.
                            infoResponse = loadShopInfoResponse;
                            double lat = loadShopInfoResponse.getLatitude();
                            double lon = loadShopInfoResponse.getLongitude();
                            // A value of 0 or -1 in either coordinate counts as missing: lat 30.5
                            // with lon 0 hides the icon, while lat 30.5 with lon 120.1 shows it.
                            if (lat == 0 || lon == 0 || lat == -1 || lon == -1) {
                                iv_tomap.setVisibility(View.GONE);
                            } else {
                                iv_tomap.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // A reply whose isSuccess is false shows the server message for 1000 ms
                        // and leaves infoResponse as it was.
                        ToastShow.showToast(ReturnReportDetilsActivity.this, baseNewResponse.getRetMsg(), 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<LoadShopInfoResponse>> call, Throwable t) {
                // A transport failure shows the message produced by
                // NetworkUtil.getHttpExceptionMessage.
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ReturnReportDetilsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * Shows a disclaimer toast, then a dialog offering three map apps; each button checks that its
     * package is installed before launching, and shows a toast otherwise.
     */
    private void toMap(LoadShopInfoResponse loadShopInfoResponse) {
        double lat = loadShopInfoResponse.getLatitude();
        double lon = loadShopInfoResponse.getLongitude();
        final String adress = loadShopInfoResponse.getAddress();
        ToastShow.showMyToast(ReturnReportDetilsActivity.this, "将根据店铺【客户位置】进行导航，" + TempletApplication.mAppName + "不对导航结果负责", 2000);
        //百度坐标转高德坐标
        double[] Gc = GpsUtil.bd09_To_Gcj02(lat, lon);
        // GpsUtil.bd09_To_Gcj02 returns a [lat, lon] pair. The first and third buttons get these
        // converted values, while the second gets the raw shop coordinates.
        final double gc_lat = Gc[0];
        final double gc_lon = Gc[1];
        MapNavigatorDlalog mapNavigatorDlalog = new MapNavigatorDlalog(ReturnReportDetilsActivity.this);
        mapNavigatorDlalog.setCallBack(new MapNavigatorDlalog.OnMapDlgButtonClickListener() {
            @Override
            public void GaodeClick() {
                // skipMap receives 1, 2 or 3 depending on the button, after the coordinates and
                // destination address are set on the same builder.
                if (MapNavigatorUtils.isInstallApk(ReturnReportDetilsActivity.this, "com.autonavi.minimap")) {
                    MapNavigatorUtils.getMapUtils(ReturnReportDetilsActivity.this)
                            .setLatitude(gc_lat)
                            .setLongitude(gc_lon)
                            .setDestination(adress)
                            .skipMap(1);
                } else {
                    ToastShow.showMyToast(ReturnReportDetilsActivity.this, "未安装高德地图", 2000);
                }
            }

            @Override
            public void BaiduClick() {
                if (MapNavigatorUtils.isInstallApk(ReturnReportDetilsActivity.this, "com.baidu.BaiduMap")) {
                    MapNavigatorUtils.getMapUtils(ReturnReportDetilsActivity.this)
                            .setLatitude(lat)
                            .setLongitude(lon)
                            .setDestination(adress)
                            .skipMap(2);
                } else {
                    ToastShow.showMyToast(ReturnReportDetilsActivity.this, "未安装百度地图", 2000);
                }
            }

            @Override
            public void TengxunClick() {
                if (MapNavigatorUtils.isInstallApk(ReturnReportDetilsActivity.this, "com.tencent.map")) {
                    MapNavigatorUtils.getMapUtils(ReturnReportDetilsActivity.this)
                            .setLatitude(gc_lat)
                            .setLongitude(gc_lon)
                            .setDestination(adress)
                            .skipMap(3);
                } else {
                    ToastShow.showMyToast(ReturnReportDetilsActivity.this, "未安装腾讯地图", 2000);
                }
            }
        });
        mapNavigatorDlalog.show();
    }

    /**
     * 点击进入商家界面, 并传递参数
     */
    private void toCustomerCard(ReturnOrderDetailsBean _rodb) {
        // Copies contact, phone, address, store id and name from the bean into a Parcelable
        // MapBean under "mapBean", with source set to 1, for CustomerCardActivity.
        MapBean mapBean = new MapBean();
        Intent intent = new Intent(ReturnReportDetilsActivity.this, CustomerCardActivity.class);
        Bundle bundle = new Bundle();
        mapBean.setContact(_rodb.getManager());
        mapBean.setTelephone(_rodb.getManagerMoblie());
        mapBean.setStoreAddress(_rodb.getAddress());
        mapBean.setStoreId(_rodb.getStoreId());
        mapBean.setStoreName(_rodb.getStoreName());
        mapBean.setSource(1);
        bundle.putParcelable("mapBean", mapBean);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * 调用系统拨号
     */
    private void makeCallToVender(String tel) {
        // ACTION_DIAL opens the dialer with the number filled in, and the user still confirms the
        // call; a null tel gives the uri text "tel:null".
        Uri uri = Uri.parse("tel:" + tel);
        // 启动拨打电话的服务
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intent);
    }


    /**
     * Shared progress dialog from Base; the presenter turns it on and off around its requests.
     */
    @Override
    public void showLoadingProgress(boolean isShow) {
        if (isShow)
            Base.getInstance().showProgressDialog(this);
        else
            Base.getInstance().closeProgressDialog();
    }


    /**
     * Short toast for messages sent by the presenter.
     */
    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    //    创建ListView头，填写基本的数据信息
    private void addListHeaderView() {
        // The header is inflated without a parent and added to the list, so it scrolls with the
        // goods rows. On older Android releases addHeaderView must come before setAdapter, which
        // showUI calls later.
        LinearLayout listHeaderView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fx_act_returnorderdetails_othermsg, null);
        returnorderdetails_listview.addHeaderView(listHeaderView);
        // =======================================退货表单显示==========================================
        text_type = (TextView) listHeaderView.findViewById(R.id.returnorderdetails_text_type);
        text_sheetid = (TextView) listHeaderView.findViewById(R.id.returnorderdetails_text_sheetid);
        text_status = (TextView) listHeaderView.findViewById(R.id.returnorderdetails_text_status);
        text_retDate = (TextView) listHeaderView.findViewById(R.id.returnorderdetails_text_deliveryDate);
        text_createDate = (TextView) listHeaderView.findViewById(R.id.returnorderdetails_text_createDate);
        text_operator = (TextView) listHeaderView.findViewById(R.id.returnorderdetails_text_operator);
        text_operatorTele = (TextView) listHeaderView.findViewById(R.id.returnorderdetails_text_operatorTele);
        text_payValue = (TextView) listHeaderView.findViewById(R.id.returnorderdetails_text_payValue);
        text_goodsNum = (TextView) listHeaderView.findViewById(R.id.returnorderdetails_text_goodsNum);
        //新增商家，联系人，联系电话，联系地址
        text_storeName = (TextView) listHeaderView.findViewById(R.id.returnorderdetails_text_storeName);
        text_manager = (TextView) listHeaderView.findViewById(R.id.returnorderdetails_text_manager);
        text_managerMoblie = (TextView) listHeaderView.findViewById(R.id.returnorderdetails_text_managerMoblie);
        text_address = (TextView) listHeaderView.findViewById(R.id.returnorderdetails_text_address);
        iv_customer_call = (ImageView) listHeaderView.findViewById(R.id.iv_retorder_detail_customer_call);
        iv_customer_qq = (ImageView) listHeaderView.findViewById(R.id.iv_retorder_detail_customer_qq);
        returnorderdetails_rellayout_note = (RelativeLayout) listHeaderView.findViewById(R.id.returnorderdetails_rellayout_note);
        text_note = (TextView) listHeaderView.findViewById(R.id.returnorderdetails_text_note);
        returnorderdetails_line_three = listHeaderView.findViewById(R.id.returnorderdetails_line_three);
        returnorderdetails_line_four = listHeaderView.findViewById(R.id.returnorderdetails_line_four);
        rlyt_retailer_bar = (RelativeLayout) listHeaderView.findViewById(R.id.orderdetails_rlyt_retailer_bar);
        txt_retailer_name = (TextView) listHeaderView.findViewById(R.id.orderdetails_txt_retailer_name);
        txt_retailer_num_value = (TextView) listHeaderView.findViewById(R.id.orderdetails_txt_retailer_num_value);
        txt_retailer_status_value = (TextView) listHeaderView.findViewById(R.id.orderdetails_retailer_status_value);
        // 初始化打印功能
        pic_print = (ImageView) listHeaderView.findViewById(R.id.returnorderdetails_pic_print);
        //选择要货仓库
        ll_return_order_detail_choose_stock = (LinearLayout) listHeaderView.findViewById(R.id.ll_return_order_detail_choose_stock);
        tv_return_order_detail_choose_stock = (TextView) listHeaderView.findViewById(R.id.tv_return_order_detail_choose_stock);
        //显示要货仓库
        ll_return_order_detail_stock_data_layout = (LinearLayout) listHeaderView.findViewById(R.id.ll_return_order_detail_stock_data_layout);
        tv_return_order_detail_stock = (TextView) listHeaderView.findViewById(R.id.tv_return_order_detail_stock);
        // 订单添加商品
        img_addGoods = (ImageView) listHeaderView.findViewById(R.id.returnorderdetails_image_addgoods);
        // 业务员or客户
        de_operator = (TextView) listHeaderView.findViewById(R.id.returnorderdetails_titel_operator);

        //附件布局
        linearLayout_appendix = (LinearLayout) listHeaderView.findViewById(R.id.ll_return_order_detail_choose_appendix);
        tv_appendix = (TextView) listHeaderView.findViewById(R.id.tv_return_order_detail_choose_appendix);
        //导航至此图标
        line1 = listHeaderView.findViewById(R.id.returnorderdetails_line1);
        iv_tomap = (ImageView) listHeaderView.findViewById(R.id.returnorderdetails_iv_tomap);

        // Picker rows for return type, transfer customer, sales department and send type;
        // initListener attaches their click handlers once an order has loaded.
        mTvReturnTypeText = (TextView) listHeaderView.findViewById(R.id.tv_return_order_detail_choose_rettype);
        mReturnCustWrap = (RelativeLayout) listHeaderView.findViewById(R.id.rl_retcust_wrap);
        mReturnCustText = (TextView) listHeaderView.findViewById(R.id.tv_return_order_detail_choose_retcust);
        mSalesDepartmentWrap = (RelativeLayout) listHeaderView.findViewById(R.id.rl_salesdepartment_wrap);
        mSalesDepartment = (TextView) listHeaderView.findViewById(R.id.tv_return_order_detail_choose_salesdepartment);
        mSendTypeWrap = (RelativeLayout) listHeaderView.findViewById(R.id.rl_sendtype_wrap);
        mSendType = (TextView) listHeaderView.findViewById(R.id.tv_return_order_detail_choose_sendtype);
    }

    @Override
    public void showTitle(String s) {
        // Title text supplied by the presenter.
        mHeader.setTitle(s);
    }

    /**
     * 显示网络数据答复时的具体数据
     */
    @Override
    public void showUI(ReturnOrderDetailsBean _rodb, ReturnOrderDetailsAdapter adapter) {
        // Handles a loaded order: stores the bean, starts the attachment search, wires the
        // listeners, loads the shop, then fills the header fields and sets the adapter last.
        this._rodb = _rodb;
        //查看是否有附件
        SearchAttachmentsUtils.searchAttachments(sheetId, "purchase", new HttpDataInterface<AttachmentsBean>() {
            @Override
            public void success(AttachmentsBean response) {
                // A non-null reply shows the attachment row and its divider with the photo count,
                // so three urls give "共3张照片"; a null reply hides both.
                if (response != null) {
                    attachmentsBean = response;
                    linearLayout_appendix.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                    tv_appendix.setText("共" + response.getAttacphotourls().size() + "张照片");
                } else {
                    linearLayout_appendix.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(String message) {
                // On failure the message is shown and the attachment row and divider are hidden.
                Toast.makeText(ReturnReportDetilsActivity.this, message, Toast.LENGTH_SHORT).show();
                linearLayout_appendix.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
            }
        });
        // Saved for the delayed dial in onRequestPermissionsResult.
        tel = _rodb.getContactmoblie();
        // setOnClickListener replaces earlier listeners, so a later showUI call rebinds each
        // handler to the new bean.
        initListener(_rodb);
        //根据customerID请求所需数据
        queryProviderDetils(_rodb);
        // 得到该订单关联的仓库id
        mStockId = _rodb.getStockId();
        // The source code picks the type label and badge. Codes 4 and 5 share one label and badge,
        // 2 reuses that badge with its own label, and 6 or any unlisted code leaves the label as
        // inflated.
        switch (_rodb.getSource()) {
            case 0:
                text_type.setText("电脑打单");
                text_type.setBackgroundDrawable(getResources().getDrawable(R.drawable.fx_ordertype_dzdd));
                de_operator.setText("业务员:");
                break;
            case 1:
                text_type.setText("访销");
                text_type.setBackgroundDrawable(getResources().getDrawable(R.drawable.fx_ordertype_fx));
                de_operator.setText("业务员:");
                break;
            case 2:
                text_type.setText("车销");
                text_type.setBackgroundDrawable(getResources().getDrawable(R.drawable.fx_ordertype_gx));
                de_operator.setText("业务员:");
                break;
            case 3:
                text_type.setText("分销");
                text_type.setBackgroundDrawable(getResources().getDrawable(R.drawable.fx_ordertype_agent));
                de_operator.setText("业务员:");
                break;
            case 4:
                text_type.setText("购销");
                text_type.setBackgroundDrawable(getResources().getDrawable(R.drawable.fx_ordertype_gx));
                de_operator.setText("业务员:");
                break;
            case 5:
                text_type.setText("购销");
                text_type.setBackgroundDrawable(getResources().getDrawable(R.drawable.fx_ordertype_gx));
                de_operator.setText("业务员:");
                break;
            case 7:
                text_type.setText("换货");
                text_type.setBackgroundDrawable(getResources().getDrawable(R.drawable.fx_ordertype_fx));
                de_operator.setText("业务员:");
                break;
            default:
                break;
        }
        text_sheetid.setText(String.valueOf(_rodb.getSheetId()));
        text_status.setText(ReturnOrderStateUtil.statusSwitch(_rodb.getStatus()));
        text_retDate.setText(_rodb.getCreateDate());
        text_createDate.setText(_rodb.getRetDate());
        text_operator.setText(_rodb.getOperator());
        text_operatorTele.setText(_rodb.getOperatorTele());
        // The pay value is parsed with Double.valueOf and formatted by FormatUtil.formatSum behind
        // a "¥" sign; caculSumAndAmount later replaces this text with values formatted by the
        // presenter.
        text_payValue.setText("¥" + FormatUtil.formatSum(Double.valueOf(_rodb.getPayValue())));
        text_manager.setText(_rodb.getContact());
        text_goodsNum.setText(String.valueOf(_rodb.getGoodsNum()));
        text_storeName.setText(_rodb.getStoreName());
        text_note.setText(_rodb.getNote());
        text_address.setText(_rodb.getAddress());
        mSalesDepartment.setText(_rodb.getDeptname());
        mSendType.setText(_rodb.getSendtypename());
        //未审核时可选择仓库
        if (_rodb.getStatus() < 1) {
            // A status below 1 shows the warehouse chooser, with the order's stock name when that
            // name is not blank; any other status goes to the branch below.
            ll_return_order_detail_choose_stock.setVisibility(View.VISIBLE);
            ll_return_order_detail_stock_data_layout.setVisibility(View.GONE);
            if (!StringUtil.isBlank(_rodb.getStockName()))
                tv_return_order_detail_choose_stock.setText(_rodb.getStockName());
        } else {
            ll_return_order_detail_choose_stock.setVisibility(View.GONE);
            // For other statuses a read-only warehouse line is shown, and only when the stock name
            // is not blank.
            if (StringUtil.isBlank(_rodb.getStockName())) {
                ll_return_order_detail_stock_data_layout.setVisibility(View.GONE);
            } else {
                ll_return_order_detail_stock_data_layout.setVisibility(View.VISIBLE);
                tv_return_order_detail_stock.setText(_rodb.getStockName());
            }
        }
        // The return type text comes from the order; the picker later overwrites it with the
        // chosen option's name.
        mTvReturnTypeText.setText(_rodb.getReturnname());
        // The transfer customer row is visible only when the order already carries a transfer
        // name; the return type picker can show or hide it afterwards.
        if (StringUtil.isBlank(_rodb.getTransfername())) {
            mReturnCustWrap.setVisibility(View.GONE);
        } else {
            mReturnCustWrap.setVisibility(View.VISIBLE);
            mReturnCustText.setText(_rodb.getTransfername());
        }
        // The adapter is set last, after all the header fields have been filled.
        returnorderdetails_listview.setAdapter(adapter);
    }

    /**
     * 判断是否显示加载商品图标和打印订单图标
     *
     * @param b
     */
    @Override
    public void juddgeAddGoodsAndPrint(boolean b) {
        // The stored flag gates the pickers in initListener. On false, the add-goods icon is
        // hidden and the compound drawables of the return type and transfer customer texts are
        // removed.
        mCanEditOrder = b;
        if (b) {
            img_addGoods.setVisibility(View.VISIBLE);
        } else {
            mTvReturnTypeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mReturnCustText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            img_addGoods.setVisibility(View.GONE);
        }

    }

    /**
     * 判断联系人是否显示
     *
     * @param b
     */
    @Override
    public void showMannger(boolean b) {

        if (b) {
            text_manager.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the contact name's space in the layout, while the phone and chat
            // icons below use GONE and collapse.
            text_manager.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 判断联系人电话是否显示
     *
     * @param b
     */
    @Override
    public void showManagerMoblie(boolean b) {
        // Shows the call icon only when the presenter says a contact phone exists.
        if (b) {
            iv_customer_call.setVisibility(View.VISIBLE);
        } else {
            iv_customer_call.setVisibility(View.GONE);
        }
    }

    /**
     * 判断qq是否显示
     *
     * @param b
     */
    @Override
    public void showQQ(boolean b) {
        // Shows the chat icon only when the presenter says a chat account exists.
        if (b) {
            iv_customer_qq.setVisibility(View.VISIBLE);
        } else {
            iv_customer_qq.setVisibility(View.GONE);
        }
    }

    /**
     * 判断备注是否显示
     *
     * @param b
     */
    @Override
    public void showNote(boolean b) {
        // line_three is hidden in both branches; line_four is made visible only together with the
        // note, and is left as it was when the note is hidden.
        if (b) {
            returnorderdetails_rellayout_note.setVisibility(View.VISIBLE);
            returnorderdetails_line_three.setVisibility(View.GONE);
            returnorderdetails_line_four.setVisibility(View.VISIBLE);
        } else {
            returnorderdetails_rellayout_note.setVisibility(View.GONE);
            returnorderdetails_line_three.setVisibility(View.GONE);
        }
    }

    /**
     * 判断底部显示什么按钮
     *
     * @param status
     * @param _isCheck
     */
    @Override
    public void setBottom(int status, boolean _isCheck) {
        // Only status 0 with _isCheck true shows a footer: two buttons labelled "取消申请" and "审核通过",
        // which buttonclick matches exactly. Every other status, and status 0 unchecked, hides
        // both buttons and the image.
        switch (status) {
            case 0:
                if (!_isCheck) {
                    bottom_button1.setVisibility(View.GONE);
                    bottom_button2.setVisibility(View.GONE);
                    bottom_image.setVisibility(View.GONE);
                } else {
                    bottom_button1.setVisibility(View.VISIBLE);
                    bottom_button1.setText("取消申请");
                    bottom_button2.setVisibility(View.VISIBLE);
                    bottom_button2.setText("审核通过");
                    // Equal weights of 1.0 split the footer evenly between the two buttons; the
                    // image is also given a weight but stays GONE.
                    bottom_button1.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.FILL_PARENT, 1.0f));
                    bottom_button2.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.FILL_PARENT, 1.0f));
                    bottom_image.setVisibility(View.GONE);
                    bottom_image.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.FILL_PARENT, 1.0f));
                }
                break;
            // Statuses 1 to 6 and any other value all hide the whole footer.
            case 1:
                bottom_button1.setVisibility(View.GONE);
                bottom_button2.setVisibility(View.GONE);
                bottom_image.setVisibility(View.GONE);
                break;
            case 2:
                bottom_button1.setVisibility(View.GONE);
                bottom_button2.setVisibility(View.GONE);
                bottom_image.setVisibility(View.GONE);
                break;
            case 3:
                bottom_button1.setVisibility(View.GONE);
                bottom_button2.setVisibility(View.GONE);
                bottom_image.setVisibility(View.GONE);
                break;
            case 4:
                bottom_button1.setVisibility(View.GONE);
                bottom_button2.setVisibility(View.GONE);
                bottom_image.setVisibility(View.GONE);
                break;
            case 5:
                bottom_button1.setVisibility(View.GONE);
                bottom_button2.setVisibility(View.GONE);
                bottom_image.setVisibility(View.GONE);
                break;
            case 6:
                bottom_button1.setVisibility(View.GONE);
                bottom_button2.setVisibility(View.GONE);
                bottom_image.setVisibility(View.GONE);
                break;
            default:
                bottom_button1.setVisibility(View.GONE);
                bottom_button2.setVisibility(View.GONE);
                bottom_image.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showStockList(List<QueryStockResponse.Stock> list) {
        // Stores the presenter's warehouse list and opens the picker; a null or empty list leads
        // to the toast in showWareHouseDailog instead.
        mStockList = list;
        showWareHouseDailog();
    }

    /**
     * 商品总金额和商品数量的填充
     *
     * @param _payValue
     * @param _amount
     */
    @Override
    public void caculSumAndAmount(String _payValue, String _amount) {
        // The presenter passes strings that are already formatted, replacing the values written by
        // showUI.
        text_payValue.setText(_payValue);
        text_goodsNum.setText(_amount);
    }

    /**
     * 发送广播进行刷新操作
     */
    @Override
    public void sendBoastReciverToReflush() {
        // Tells other screens to reload after a cancel or approval, through the "refresh_order"
        // broadcast.
        sendBroadcast();
    }

    /**
     * 当订单中没有商品时显示数据请求为空
     * 没有一条数据的时候显示没有记录
     */
    @Override
    public void showNoData() {
        // Swaps the list and footer for the empty-record view; no method in this class makes them
        // visible again.
        llNo_Record.setVisibility(View.VISIBLE);
        returnorderdetails_listview.setVisibility(View.GONE);
        ll_layout_Bottom.setVisibility(View.GONE);
    }

    @Override
    public void refreshData(ReturnOrderDetailsBean bean) {
        // Replaces only the field, so the pickers see the new bean, while handlers bound in
        // initListener keep the bean they were given.
        _rodb = bean;
    }

    /**
     * 底部按钮点击事件的操作
     *
     * @param text
     */
    private void buttonclick(String text) {
        // Dispatch relies on the trimmed label matching setBottom's texts exactly; any other label
        // does nothing.
        if (text.equals("取消申请")) {                                                     //取消订单按钮
            cancelOrder();
        } else if (text.equals("审核通过")) {                                             //审核通过按钮
            checkReOrder();
        }
    }

    /**
     * 取消订单申请请求操作
     */
    private void cancelOrder() {
        // The presenter receives the IMEI followed by the time stamp set in onCreate.
        returnReportDetilsPresenter.cancelReturnOrder(Constant.IMEI + Constant.CURRENT_TIME);
    }


    /**
     * 审核订单请求操作
     */
    private void checkReOrder() {
        // Approval carries mStockId, which is the order's stock id unless the warehouse picker
        // changed it; the picker choice is never pushed through setRequest.
        returnReportDetilsPresenter.checkReturnOrder(mStockId);
    }

    /**
     * 请求网络获取供应商的仓库信息
     */
    private void queryVenderStockData() {
        // The reply comes back through showStockList.
        returnReportDetilsPresenter.QueryStock();
    }

    private void showWareHouseDailog() {
        // Preselects mStockId in the adapter. A pick updates only the label and mStockId on this
        // screen, and clearing does nothing.
        if (mStockList != null && !mStockList.isEmpty()) {
            new CommonChooseDataDialog(this,
                    new SelectReturnWareHouseAdapter(this, mStockList, mStockId),
                    new CommonChooseDataDialog.OnItemClick() {
                        @Override
                        public void onClick(int position) {
                            tv_return_order_detail_choose_stock.setText(mStockList.get(position).getStockName());
                            mStockId = mStockList.get(position).getStockId();
                        }

                        @Override
                        public void onClear() {

                        }
                    }).setTitle("仓库列表")
                    .show(ll_return_order_detail_choose_stock);
        } else {
            // Shown when the presenter returned no warehouses, so nothing can be selected.
            Toast.makeText(this, "未查询到仓库信息，不能选择仓库", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with extras is handled, whatever the request code. The "goodBean" extra
        // is cast without checking to a goods list and passed to the presenter to merge.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                List<ReturnOrderDetailsGoodsBean> beanList = (List<ReturnOrderDetailsGoodsBean>) bundle.get("goodBean");
                returnReportDetilsPresenter.dealwithGoodsData(beanList);
            }
        }
        // The superclass is called after handling, for every result, including cancelled ones.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 6 matches the request made by the call icon. On grant the saved tel is dialed;
        // otherwise a tip dialog offers the app settings (choice 0) and is dismissed after any
        // choice.
        if (requestCode == 6) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                makeCallToVender(tel);
            } else {
                final PermissionTipDialog dialog = new PermissionTipDialog(this);
                dialog.show();
                dialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
                    @Override
                    public void onClickChoose(int choice) {
                        if (choice == 0) {
                            PermissionUtil.startAppSettings(ReturnReportDetilsActivity.this);
                        }
                        dialog.dismiss();
                    }
                });
            }
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels the presenter's pending request before finishing; the key event is still
        // passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnReportDetilsPresenter.cancelReq();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDictionarySuccess(int code, List<QueryParaListResponse.ParaDto> list) {
        // Progress is closed before dispatch. Each code appends to its own list and reopens the
        // matching picker, which now sees a non-empty list; codes other than these three are
        // ignored.
        Base.getInstance().closeProgressDialog();
        switch (code) {
            case 1009:
                if (list != null && list.size() > 0) {
                    mReturnTypeList.addAll(list);
                    showReturnTypeDialog();
                } else {
                    // An empty reply leaves the list empty, so the next click on that picker
                    // queries again.
                    Toast.makeText(this, "未查询到退货类型，不能选择", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2001:
                if (list != null && list.size() > 0) {
                    mSalesDepartmentList.addAll(list);
                    showSalesDepartmentDialog();
                } else {
                    Toast.makeText(this, "未查询到销售部门，不能选择", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2006:
                if (list != null && list.size() > 0) {
                    mLogisticsTypeList.addAll(list);
                    showLogisticsTypeDialog();
                } else {
                    Toast.makeText(this, "未查询到物流类型，不能选择", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onDictionaryFild(String message) {
        // Failure only closes the progress dialog and shows a toast; the list stays empty, so the
        // next click tries again.
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(ReturnReportDetilsActivity.this, message, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches and drops the dictionary presenter created in receiveData; the null check
        // covers launches without extras, where it was never created.
        if (mCommonPresenter != null) {
            mCommonPresenter.dettach();
            mCommonPresenter = null;
        }
    }
}
