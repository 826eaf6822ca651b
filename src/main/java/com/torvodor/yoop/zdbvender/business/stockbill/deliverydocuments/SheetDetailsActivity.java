/*
 * Shows one delivery or return sheet, lets the user edit received quantities, the receipt number
 * and the delivery fee, and drives the sheet through payment, completion and customer signature.
 * querySheetDetails fetches the sheet, and reload copies it into mDetailsBean, the header views
 * and mGoodsList, which the adapter also renders. setSheetDetailsTag and the two status methods
 * then pick the text and visibility of the bottom buttons. The click handlers dispatch on that
 * button text, so labels set there decide which action runs. Every server-side change (line edit,
 * completion, signature upload) ends with a fresh querySheetDetails, so the screen always redraws
 * from server data.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.deliverydocuments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.CustomerarrearsSalesActivity;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.FunctionRights;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.RefreshReqEvent;
import com.torvodor.yoop.zdbvender.business.request.UpdateSendSheetRequest;
import com.torvodor.yoop.zdbvender.business.stockbill.SignActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.adapter.SheetDetailsAdapter;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.SendSheetDetailsBean;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.SendSheetDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.stockbill.model.StockBillService;
import com.torvodor.yoop.zdbvender.business.store.CustomerCardActivity;
import com.torvodor.yoop.zdbvender.business.util.GpsUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.EditMessageDialog;
import com.torvodor.yoop.zdbvender.common.dialog.GoodsDataInputDialog;
import com.torvodor.yoop.zdbvender.common.dialog.MapNavigatorDlalog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.MapNavigatorUtils;
import com.torvodor.yoop.zdbvender.service.impl.ImageUploadActor;
import com.torvodor.yoop.zdbvender.service.impl.ImageUploadService;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.service.ASlQueueItem;
import com.torvodor.zdb.common.storage.entity.PictureInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The sheet header fields live in a separate layout inflated into the list as a header view, while
 * the goods rows and an optional signature image row come from the adapter.
 */
public class SheetDetailsActivity extends BaseActivity {

    @BindView(R.id.header_sheet_details)
    NewHeader mHeader;
    @BindView(R.id.listview_sheetdetails)
    ListView mDetailsList;
    /**
     * Built once in initView over mGoodsList; reload mutates that same list and then calls
     * notifyDataSetChanged instead of creating a new adapter.
     */
    private SheetDetailsAdapter mAdapter;
    private TextView mTvSheetId;
    private TextView mSheetDetailsTag;
    private TextView mSheetStatus;
    private TextView mRefsheetId;
    private TextView mOperator;
    private TextView mStockName;
    private TextView mSendDate;
    private TextView mRecValueTitle;
    private TextView mRetvalueTitle;
    private TextView mRecValue;
    private TextView mRetValue;
    private TextView mHasRecTitle;
    private TextView mHasRecMoney;
    private TextView mCompany;
    private TextView mContact;
    private ImageView mCallPhone;
    private ImageView mChatQQ;
    private ImageView mMapAddress;
    private TextView mAddress;

    private TextView mCarSheetid;
    private TextView mRecSheetid;
    private ImageView mEditRecSheetid;
    private TextView mDeliveryfee;
    private ImageView mEditDeliveryfee;

    private LinearLayout mHasRecWrap;

    /**
     * The same instance is handed to the adapter, so it must be cleared and refilled in place
     * rather than reassigned, or the adapter would keep showing the old list.
     */
    private List<SendSheetDetailsGoodsBean> mGoodsList = new ArrayList<>();

    /**
     * Taken from the "sheet_id" extra; it defaults to 0 when the extra is missing, and every
     * request in this class is sent for this id.
     */
    private long mSheetId;
    /**
     * Call references are kept so onDestroy can cancel in-flight requests; each new request
     * overwrites the previous reference.
     */
    private Call<BaseNewResponse<SendSheetDetailsBean>> querySendSheetDetailsCall;
    private Call<BaseNewResponse> editSendSheetCall;
    private Call<BaseNewResponse> sendCompleteCall;
    private Call<BaseNewResponse> updateSignUrlCall;
    private Call<BaseNewResponse> updateRecSheetid;
    /**
     * Stays null until the first successful load, so handlers that read it either check for null
     * or can only be reached once rows exist.
     */
    private SendSheetDetailsBean mDetailsBean;
    @BindView(R.id.srl_sheetdetails)
    SwipeRefreshLayout mSwipe;
    /**
     * Mirrors the loaded sheet status; the row click handler refuses to open the quantity editor
     * while it is 1.
     */
    private int mIntSheetStatus = 0;
    /**
     * Both flags come from FunctionRights checks in initData; only mEditPermission is read by the
     * shown handlers.
     */
    private boolean mCheckPermission;
    private boolean mEditPermission;
    @BindView(R.id.ll_delivery_details_bottomviewwrap)
    LinearLayout mBottomViewWrap;
    /**
     * Used as the request code for SignActivity and matched again in onActivityResult.
     */
    private final int RESULT_CODE = 10010;
    /**
     * The true initializer is always replaced in initData, where a missing "editable" extra gives
     * false, i.e. read-only.
     */
    private boolean editAble=true;

    @BindView(R.id.tv_receive_or_sendover)
    TextView mReceiveOrSendOk;
    @BindView(R.id.tv_receive_or_recnoney)
    TextView mRecMoney;
    /**
     * One request object is reused for every row edit; setRequest overwrites all fields it sends
     * before each updateSheet.
     */
    private UpdateSendSheetRequest mRequest;


    /**
     * Entry point for callers; the two extras written here are the only inputs initData reads from
     * the intent.
     */
    public static void start(Context context, long sheetid, boolean editAble) {
        Intent intent = new Intent(context, SheetDetailsActivity.class);
        intent.putExtra("sheet_id", sheetid);
        intent.putExtra("editable", editAble);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sheet_details);
        // ButterKnife must bind before initView and initListener touch the bound views, and
        // initView must run before initListener because the header views it finds get listeners
        // there; loading comes last so all views exist when reload runs.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
        initView();
        initListener();
        querySheetDetails();
    }

    /**
     * Reads intent extras and computes the edit flag before any listener can consult them.
     */
    private void initData() {
        mRequest = new UpdateSendSheetRequest();
        mSheetId = getIntent().getLongExtra("sheet_id", 0);
        editAble = getIntent().getBooleanExtra("editable",false);
        // Same right identifier with two different second arguments; the results are cached for
        // the activity's lifetime rather than rechecked per click.
        mEditPermission = new FunctionRights(910220, 2).checkFunctionRights();
        mCheckPermission = new FunctionRights(910220, 8).checkFunctionRights();
    }

    /**
     * The header layout is inflated with a null parent and attached through addHeaderView, so its
     * views are found on headerView, not on the activity.
     */
    private void initView() {
        mHeader.setTitle("单据详情");
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_sheetdetails_header, null);
        mSheetDetailsTag = headerView.findViewById(R.id.tv_sheetdetails_tag);
        mTvSheetId = headerView.findViewById(R.id.tv_sheetdetails_sheetid);
        mRetvalueTitle = headerView.findViewById(R.id.tv_sheetdetails_retvalue_title);
        mRecValueTitle = headerView.findViewById(R.id.tv_sheetdetails_recvalue_title);

        mHasRecWrap = headerView.findViewById(R.id.tv_hasrec_wrap);
        mHasRecMoney = headerView.findViewById(R.id.tv_sheetdetails_hasretvalue);
        mHasRecTitle = headerView.findViewById(R.id.tv_sheetdetails_hasretvalue_title);

        mSheetStatus = headerView.findViewById(R.id.tv_sheetdetails_status);
        mSendDate = headerView.findViewById(R.id.tv_sendgoods_date);
        mCallPhone = headerView.findViewById(R.id.iv_order_dtail_supplier_call);
        mChatQQ = headerView.findViewById(R.id.iv_order_dtail_supplier_qq);
        mMapAddress = headerView.findViewById(R.id.orderdetails_iv_tomap);
        mRefsheetId = headerView.findViewById(R.id.tv_refsheetid);
        mOperator = headerView.findViewById(R.id.tv_operator);
        mStockName = headerView.findViewById(R.id.tv_sheetdetails_stockname);
        mRecValue = headerView.findViewById(R.id.tv_sheetdetails_recvalue);
        mRetValue = headerView.findViewById(R.id.tv_sheetdetails_retvalue);
        mCompany = headerView.findViewById(R.id.tv_sheetdetails_company);
        mContact = headerView.findViewById(R.id.tv_sheetdetails_contact);
        mAddress = headerView.findViewById(R.id.tv_sheetdetails_address);
        mCarSheetid = headerView.findViewById(R.id.tv_carsheetid);
        mRecSheetid = headerView.findViewById(R.id.tv_recsheetid);
        mEditRecSheetid = headerView.findViewById(R.id.iv_edit_recsheetid);
        mDeliveryfee = headerView.findViewById(R.id.tv_deliveryfee);
        mEditDeliveryfee = headerView.findViewById(R.id.iv_edit_deliveryfee);
        // With a header view in place, list positions are shifted by one: position 0 is the header
        // and goods index i sits at position i + 1.
        mDetailsList.addHeaderView(headerView);
        mAdapter = new SheetDetailsAdapter(this, mGoodsList);
        mDetailsList.setAdapter(mAdapter);
    }

    /**
     * Wires refresh, row editing, the two bottom buttons, contact, map and header edit icons; all
     * actions share the state filled by reload.
     */
    private void initListener() {
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                querySheetDetails();
            }
        });

        mDetailsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are editable only when the screen was opened as editable, the user has the
                // edit right, the sheet status is not 1 and a non-header row was tapped.
                if (editAble) {
                    if (!mEditPermission) {
                        ToastShow.showToast(SheetDetailsActivity.this, "无权限操作！", 2000);
                    } else {
                        // For example a tap on position 3 edits mGoodsList.get(2). Rows exist only
                        // after a successful reload, so mDetailsBean is set whenever this branch
                        // reaches a goods row.
                        if (mIntSheetStatus != 1 && position > 0) {
                            SendSheetDetailsGoodsBean goodsBean = mGoodsList.get(position - 1);
                            // On sheet type 1, rows whose doctype is 2 or 3 are skipped silently;
                            // every other combination opens the editor.
                            if (!(mDetailsBean.getSheettype() == 1 && (goodsBean.getDoctype() == 2 || goodsBean.getDoctype() == 3))) {
                                GoodsDataValue goodsDataValue = new GoodsDataValue();
                                goodsDataValue.setGoodsId(goodsBean.getGoodsid());
                                goodsDataValue.setGoodsName(goodsBean.getGoodsname());
                                goodsDataValue.setLineNum(goodsBean.getLinenum());
                                goodsDataValue.setBarCode(goodsBean.getBarcode());
                                goodsDataValue.setSpec(goodsBean.getSpec());
                                goodsDataValue.setPackPrice(goodsBean.getRecpackprice());
                                goodsDataValue.setBulkPrice(goodsBean.getRecbulkprice());
                                goodsDataValue.setPackUnitQty(goodsBean.getPackunitqty());
                                // Stock quantity is not part of a sheet line, so the dialog always
                                // receives 0.0 here.
                                goodsDataValue.setStockQty(0.0);
                                goodsDataValue.setPackUnit(goodsBean.getPackunit());
                                goodsDataValue.setBulkUnit(goodsBean.getUname());
                                goodsDataValue.setPackQty(goodsBean.getRecpackqty());
                                goodsDataValue.setBulkQty(goodsBean.getRecbulkqty());
                                goodsDataValue.setGiftNum(goodsBean.getRecgiftqty());
                                // Prefilled with the received prices and quantities; goods type 1
                                // switches the dialog into its gift mode before it is shown.
                                GoodsDataInputDialog inputDialog = new GoodsDataInputDialog(SheetDetailsActivity.this, "实收数量", goodsDataValue, 4);
                                if(goodsBean.getGoodstype() == 1){
                                    inputDialog.setmGiftGoods(true);
                                }
                                inputDialog.show();
                                inputDialog.setOnButtonClickListener(new GoodsDataInputDialog.OnButtonClickListener() {
                                    @Override
                                    public void onClickConfirm(GoodsDataValue value) {
                                        // setRequest must run first because updateSheet sends
                                        // whatever is currently stored in mRequest.
                                        setRequest(value);
                                        updateSheet();
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });

        // The action depends on the label that the status methods last wrote to this button, so
        // changing a label string there changes which branch runs here.
        mReceiveOrSendOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mEditPermission) {
                    ToastShow.showToast(SheetDetailsActivity.this, "无权限操作！", 2000);
                } else {
                    // The signature label opens SignActivity for a result; the captured image is
                    // handled in onActivityResult.
                    if (mReceiveOrSendOk.getText().equals("客户签收")) {
                        Intent intent = new Intent(SheetDetailsActivity.this, SignActivity.class);
                        startActivityForResult(intent, RESULT_CODE);
                    } else {
                        String msg = "";
                        final String btnText = mReceiveOrSendOk.getText().toString();
                        if (btnText.equals("收款")) {
                            msg = "您确定要进行收款吗?";
                        } else if (btnText.equals("退款")) {
                            msg = "您确定要进行退款吗?";
                        } else {
                            // Any label other than collect or refund is treated as completion, and
                            // the confirm message depends only on sheet type 1 versus any other
                            // type.
                            if (mDetailsBean.getSheettype() == 1) {
                                msg = "您确定要完成送货吗?";
                            } else {
                                msg = "您确定要完成退货吗?";
                            }
                        }
                        ChooseDialog mDialog = new ChooseDialog(SheetDetailsActivity.this, msg);
                        //设置点击事件
                        mDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                            @Override
                            public void onClickOK() {
                                if (btnText.equals("收款")) {
                                    receiverMoney(1);
                                } else if (btnText.equals("退款")) {
                                    receiverMoney(2);
                                } else {
                                    // Completion is sent without further checks once the user
                                    // confirms; the resulting reload recomputes the buttons.
                                    sendComplete();
                                }
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        });
                        mDialog.show();
                    }
                }
            }
        });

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

            }
        });

        // When PermissionUtil.isMNC() is true the CALL_PHONE permission is checked first and
        // requested with code 6 if missing; otherwise the dialer is opened directly.
        mCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionUtil.isMNC()) {
                    if (PermissionUtil.checkPermissionStatus(SheetDetailsActivity.this, "android.permission.CALL_PHONE")) {
                        makeCallToUs();
                    } else {
                        PermissionUtil.requestPermission(SheetDetailsActivity.this, "android.permission.CALL_PHONE", 6);
                    }
                } else {
                    makeCallToUs();
                }
            }
        });

        mChatQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a non-empty getQq() value and the checked chat package installed; the
                // number is placed into the URI and opened with ACTION_VIEW.
                if (mDetailsBean != null && mDetailsBean.getQq() != null && mDetailsBean.getQq().length() > 0) {
                    String packageName = "com.tencent.mobileqq";
                    if (ExtraFuncUtil.isApkInstalled(SheetDetailsActivity.this, packageName)) {
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + mDetailsBean.getQq();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        ToastShow.showToast(SheetDetailsActivity.this, "您的设备没有安装QQ,请先安装QQ!", 2000);
                    }
                } else {
                    ToastShow.showToast(SheetDetailsActivity.this, "未获取到联系方式", 1000);
                }
            }
        });

        // Ignored until the first load, because toMap reads coordinates and address from the bean.
        mMapAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetailsBean != null) {
                    toMap(mDetailsBean);
                }
            }
        });

        mCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toCustomerCard reads mDetailsBean without a null check, so the tap is ignored
                // until the first successful load.
                if (mDetailsBean != null) {
                    toCustomerCard();
                }
            }
        });

        // The edited text is sent as is; the label only changes after the server reports success.
        mEditRecSheetid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EditMessageDialog(SheetDetailsActivity.this).setTitle("修改单号")
                        .setOnEditMessageListener(new EditMessageDialog.OnEditMessageListener() {
                            @Override
                            public void onEditListener(String message, double num) {
                                updateRecSheetid(message);
                            }

                            @Override
                            public void onCancelListener() {

                            }

                            @Override
                            public void onDialogDismiss() {

                            }
                        }).show();
            }
        });

        mEditDeliveryfee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the numeric argument of the listener is used here; the text form of the
                // input is ignored.
                new EditMessageDialog(SheetDetailsActivity.this).setInputType(1)
                        .setDigits(2).setTitle("修改配送费用")
                        .setOnEditMessageListener(new EditMessageDialog.OnEditMessageListener() {
                            @Override
                            public void onEditListener(String message, double num) {
                                updateDeliveryfee(num);
                            }

                            @Override
                            public void onCancelListener() {

                            }

                            @Override
                            public void onDialogDismiss() {

                            }
                        }).show();
            }
        });

        // This button carries no permission check and only knows the collect and refund labels.
        mRecMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = "";
                final String btnText = mRecMoney.getText().toString();
                if (btnText.equals("收款")) {
                    msg = "您确定要进行收款吗?";
                } else if (btnText.equals("退款")) {
                    msg = "您确定要进行退款吗?";
                }
                // With any other label the message stays empty and confirming does nothing.
                ChooseDialog mDialog = new ChooseDialog(SheetDetailsActivity.this, msg);
                //设置点击事件
                mDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                    @Override
                    public void onClickOK() {
                        if (btnText.equals("收款")) {
                            receiverMoney(1);
                        } else if (btnText.equals("退款")) {
                            receiverMoney(2);
                        }
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                mDialog.show();
            }
        });
    }

    /**
     * Opens the arrears screen for this sheet; type 1 is sent for the collect label and 2 for the
     * refund label.
     */
    private void receiverMoney(int type) {
        Intent intent = new Intent(this, CustomerarrearsSalesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("act_type", 2);
        bundle.putLong("custid", mDetailsBean.getCustid());
        bundle.putLong("sheetid", mDetailsBean.getSheetid());
        // Outstanding amount is received value minus paid money, e.g. recvalue 150.0 and paymoney
        // 50.0 give waitvalue 100.0.
        bundle.putDouble("waitvalue", mDetailsBean.getRecvalue() - mDetailsBean.getPaymoney());
        bundle.putString("store_name", mDetailsBean.getCustname());
        bundle.putInt("sheet_type", 2028);
        bundle.putInt("receivermoney_type", type);
        // The related sheet number is attached only when collecting, never for refunds.
        if (type == 1) {
            bundle.putString("erp_sheetid", mDetailsBean.getRefsheetid());
        }
        intent.putExtras(bundle);
        intent.putExtra("enter_type", 0);
        startActivity(intent);
    }

    /**
     * Copies contact, phone, address and customer id from the loaded bean into a MapBean; the
     * caller guarantees mDetailsBean is not null.
     */
    private void toCustomerCard() {
        MapBean mapBean = new MapBean();
        Intent intent = new Intent(this, CustomerCardActivity.class);
        Bundle bundle = new Bundle();
        mapBean.setContact(mDetailsBean.getContact());
        mapBean.setTelephone(mDetailsBean.getContactmobile());
        mapBean.setStoreAddress(mDetailsBean.getDeliveryaddress());
        mapBean.setStoreId(mDetailsBean.getCustid());
        mapBean.setStoreName(mDetailsBean.getCustname());
        mapBean.setSource(1);
        mapBean.setCusteid(0);
        bundle.putParcelable("mapBean", mapBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Shows a disclaimer toast, then a chooser with three navigation options, each checking its
     * own app package before launching.
     */
    private void toMap(SendSheetDetailsBean loadShopInfoResponse) {
        final double lat = loadShopInfoResponse.getLatitude();
        final double lon = loadShopInfoResponse.getLongitude();
        final String adress = loadShopInfoResponse.getDeliveryaddress();
        ToastShow.showMyToast(this, "将根据店铺【客户位置】进行导航，" + TempletApplication.mAppName + "不对导航结果负责", 2000);
        // The stored coordinates are converted from BD-09 to GCJ-02 with GpsUtil; the result array
        // holds latitude at index 0 and longitude at index 1.
        double[] Gc = GpsUtil.bd09_To_Gcj02(lat, lon);
        final double gc_lat = Gc[0];
        final double gc_lon = Gc[1];

        LogUtils.dBug("地图导航参数",
                "原始百度地图参数" + lat + "," + lon + "转换的高德腾讯参数" + gc_lat + "," + gc_lon + "地址" + adress);
        MapNavigatorDlalog mapNavigatorDlalog = new MapNavigatorDlalog(this);
        mapNavigatorDlalog.setCallBack(new MapNavigatorDlalog.OnMapDlgButtonClickListener() {
            @Override
            public void GaodeClick() {
                if (MapNavigatorUtils.isInstallApk(SheetDetailsActivity.this, "com.autonavi.minimap")) {
                    MapNavigatorUtils.getMapUtils(SheetDetailsActivity.this).setLatitude(gc_lat).setLongitude(gc_lon).setDestination(adress).skipMap(1);
                } else {
                    ToastShow.showMyToast(SheetDetailsActivity.this, "未安装高德地图", 2000);
                }
            }

            @Override
            public void BaiduClick() {
                if (MapNavigatorUtils.isInstallApk(SheetDetailsActivity.this, "com.baidu.BaiduMap")) {
                    // This option gets the unconverted coordinates, while the other two get the
                    // converted pair.
                    MapNavigatorUtils.getMapUtils(SheetDetailsActivity.this).setLatitude(lat).setLongitude(lon).setDestination(adress).skipMap(2);
                } else {
                    ToastShow.showMyToast(SheetDetailsActivity.this, "未安装百度地图", 2000);
                }
            }

            @Override
            public void TengxunClick() {
                if (MapNavigatorUtils.isInstallApk(SheetDetailsActivity.this, "com.tencent.map")) {
                    MapNavigatorUtils.getMapUtils(SheetDetailsActivity.this).setLatitude(gc_lat).setLongitude(gc_lon).setDestination(adress).skipMap(3);
                } else {
                    ToastShow.showMyToast(SheetDetailsActivity.this, "未安装腾讯地图", 2000);
                }
            }
        });
        mapNavigatorDlalog.show();
    }

    /**
     * Requires a non-empty contact mobile; any exception from starting the dialer is printed and
     * swallowed instead of crashing the screen.
     */
    private void makeCallToUs() {
        if (mDetailsBean != null && mDetailsBean.getContactmobile() != null && mDetailsBean.getContactmobile().length() > 0) {
            try {
                Uri uri = Uri.parse("tel:" + mDetailsBean.getContactmobile());
                // ACTION_DIAL only opens the dialer with the number filled in, so no call is
                // placed without the user confirming there.
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastShow.showToast(this, "未获取到联系方式", 1000);
        }
    }


    /**
     * Uploads one signature image and, once it is stored, sends its stored path to the server
     * through editSignUrl.
     */
    private void uploadSign(final String path) {
        // One-element arrays let the anonymous listener and the code below share mutable values,
        // since captured locals must be effectively final.
        final String[] imageUrl = {""};
        final boolean[] isAllFinish = {true};
        final List<PictureInfo> pictures = new ArrayList<>();
        PictureInfo attachmentBean = new PictureInfo();
        attachmentBean.setBigImage(true);
        attachmentBean.setPicUrl(path);
        pictures.add(attachmentBean);
        ImageUploadService imageUploadService = ImageUploadService.instance();
        ImageUploadActor.UploadStatListener mUploadStatListener =
                new ImageUploadActor.UploadStatListener() {
                    @Override
                    public void uploadFinish(ASlQueueItem aItem, int stat) {
                        // Status 1 is treated as success; the listener then rechecks every
                        // picture's own status before using the path, and any other status closes
                        // the dialog and asks the user to retry.
                        if (stat == 1){
                            boolean isAllFinish = true;
                            for (PictureInfo picture : pictures) {
                                if (!PictureInfo.PicStatus.ST_UPLOAD_SUCCESS.equals(picture.getPicStatus())) {
                                    isAllFinish = false;
                                    break;
                                }
                            }
                            if (isAllFinish) {
                                Base.getInstance().closeProgressDialog();
                                imageUrl[0] = pictures.get(0).getPicFcPath();
                                editSignUrl(imageUrl[0]);

                            }
                        }else{
                            //图片上传失败后弹框提示
                            Base.getInstance().closeProgressDialog();
                            Toast.makeText(SheetDetailsActivity.this, "图片上传失败，请重试！",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }};

        // The listener is registered before upload starts, so a fast finish is not missed.
        // onDestroy removes it again.
        imageUploadService.addUploadStatListener(mUploadStatListener);
        // Pictures already uploaded or uploading are skipped; the rest start uploading with the
        // progress dialog shown, and an upload exception is only printed.
        for (PictureInfo picture : pictures) {
            if (!(PictureInfo.PicStatus.ST_UPLOAD_SUCCESS.equals(picture.getPicStatus()) || PictureInfo.PicStatus.ST_UPLOADING.equals(picture.getPicStatus()))) {
                try {
                    isAllFinish[0] = false;
                    Base.getInstance().showProgressDialog(SheetDetailsActivity.this);
                    imageUploadService.upload(picture);
                } catch (HobbyException e) {
                    e.printStackTrace();
                }
            }
        }
        // If no picture needed uploading, the path is used at once, since the listener would not
        // fire for it.
        if (isAllFinish[0]) {
            Base.getInstance().closeProgressDialog();
            imageUrl[0] = pictures.get(0).getPicFcPath();
            editSignUrl(imageUrl[0]);
        }
    }

    /**
     * Copies the edited line into mRequest; the sheet id comes from this activity, not from the
     * dialog value.
     */
    private void setRequest(GoodsDataValue value){
        mRequest.setGoodsid(value.getGoodsId());
        mRequest.setSheetid(mSheetId);
        mRequest.setRecpackprice(value.getPackPrice());
        mRequest.setRecpackqty(value.getPackQty());
        mRequest.setLinenum(value.getLineNum());
        mRequest.setRecbulkqty(value.getBulkQty());
        mRequest.setRecbulkprice(value.getBulkPrice());
        mRequest.setRecgiftqty(value.getGiftNum());
        mRequest.setNotes(value.getNotes());
    }

    /**
     * Shows the progress dialog and fetches the sheet asynchronously; the same method serves first
     * load, pull-to-refresh, event refresh and every post-edit reload.
     */
    private void querySheetDetails() {
        Base.getInstance().showProgressDialog(this);
        querySendSheetDetailsCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(StockBillService.class).querySendSheetDetails(mSheetId);
        querySendSheetDetailsCall.enqueue(new Callback<BaseNewResponse<SendSheetDetailsBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<SendSheetDetailsBean>> call,
                    Response<BaseNewResponse<SendSheetDetailsBean>> response) {
                // Both callbacks stop the swipe spinner and close the progress dialog, so neither
                // stays on screen after a pull-to-refresh whatever the outcome.
                if(mSwipe.isRefreshing()){
                    mSwipe.setRefreshing(false);
                }
                Base.getInstance().closeProgressDialog();
                BaseNewResponse<SendSheetDetailsBean> res = response.body();
                if (!response.isSuccessful() || res == null) {
                    ToastShow.showToast(SheetDetailsActivity.this, "接口数据获取失败", 1000);
                    return;
                }
                // A response without a result shows the server's message and leaves the current
                // screen content untouched.
                if (res.getResult() != null) {
                    reload(res.getResult());
                } else {
                    ToastShow.showToast(SheetDetailsActivity.this, res.getRetMsg(), 1000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<SendSheetDetailsBean>> call, Throwable t) {
                if(mSwipe.isRefreshing()){
                    mSwipe.setRefreshing(false);
                }
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(SheetDetailsActivity.this, "接口数据获取失败", 1000);
            }
        });
    }

    /**
     * Sends sheetid and recsheetid as a map; on success only the receipt-number label is updated,
     * without a full reload.
     */
    private void updateRecSheetid(final String recSheetid) {
        Base.getInstance().showProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("sheetid", mSheetId);
        map.put("recsheetid", recSheetid);
        updateRecSheetid = NetworkUtil.getDefaultRetrofitInstance()
                .create(StockBillService.class).updateRecSheetid(map);
        updateRecSheetid.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                Base.getInstance().closeProgressDialog();
                BaseNewResponse baseNewResponse = response.body();
                if (baseNewResponse != null && baseNewResponse.isSuccess()) {
                    // A null body and a server-side failure both end up in the toast below, with a
                    // fixed text when the body is null.
                    mRecSheetid.setText("验收单号 : " + recSheetid);
                } else {
                    ToastShow.showToast(SheetDetailsActivity.this,
                            baseNewResponse != null ? baseNewResponse.getRetMsg() : "接口数据获取失败", 1000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                ToastShow.showToast(SheetDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 1000);
                Base.getInstance().closeProgressDialog();
            }
        });
    }

    /**
     * Same pattern as the receipt-number update, and its call is kept in the same updateRecSheetid
     * field.
     */
    private void updateDeliveryfee(final double deliveryfee) {
        Base.getInstance().showProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("sheetid", mSheetId);
        map.put("deliveryfee", deliveryfee);
        updateRecSheetid = NetworkUtil.getDefaultRetrofitInstance()
                .create(StockBillService.class).updateDeliveryfee(map);
        updateRecSheetid.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                Base.getInstance().closeProgressDialog();
                BaseNewResponse baseNewResponse = response.body();
                if (baseNewResponse != null && baseNewResponse.isSuccess()) {
                    // The label uses Java's default double text, so a fee of 5 shows as "5.0"
                    // until the next reload formats it.
                    mDeliveryfee.setText("配送费用 : " + deliveryfee);
                } else {
                    ToastShow.showToast(SheetDetailsActivity.this,
                            baseNewResponse != null ? baseNewResponse.getRetMsg() : "接口数据获取失败", 1000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                ToastShow.showToast(SheetDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 1000);
                Base.getInstance().closeProgressDialog();
            }
        });
    }

    /**
     * Sends the line fields held in mRequest; on success the whole sheet is reloaded so totals and
     * rows come from the server.
     */
    private void updateSheet() {
        Base.getInstance().showProgressDialog(this);
        editSendSheetCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(StockBillService.class).editSendSheet(mRequest.getSheetid(), mRequest.getGoodsid(),
                        mRequest.getLinenum(),mRequest.getRecbulkprice(),mRequest.getRecpackprice(),mRequest.getRecbulkqty(),mRequest.getRecpackqty(),mRequest.getRecgiftqty(),mRequest.getNotes());
        editSendSheetCall.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                Base.getInstance().closeProgressDialog();
                BaseNewResponse baseNewResponse = response.body();
                if (!response.isSuccessful() || baseNewResponse == null) {
                    ToastShow.showToast(SheetDetailsActivity.this, "接口数据获取失败", 1000);
                    return;
                }
                if (baseNewResponse.isSuccess()) {
                    // Reload happens only when both the HTTP response and the server flag report
                    // success.
                    querySheetDetails();
                } else {
                    ToastShow.showToast(SheetDetailsActivity.this, baseNewResponse.getRetMsg(), 1000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(SheetDetailsActivity.this, "接口数据获取失败", 1000);
            }
        });
    }

    /**
     * Marks the sheet complete with an empty second argument and reloads on success, which
     * switches the buttons to the status 1 layout.
     */
    private void sendComplete() {
        Base.getInstance().showProgressDialog(this);
        sendCompleteCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(StockBillService.class).sendComplete(mSheetId, "");
        sendCompleteCall.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                Base.getInstance().closeProgressDialog();
                if (!response.isSuccessful() || response.body() == null) {
                    ToastShow.showToast(SheetDetailsActivity.this, "接口数据获取失败", 1000);
                    return;
                }
                BaseNewResponse baseNewResponse = response.body();
                if (baseNewResponse.isSuccess()) {
                    querySheetDetails();
                } else {
                    ToastShow.showToast(SheetDetailsActivity.this, baseNewResponse.getRetMsg(), 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(SheetDetailsActivity.this, "接口数据获取失败", 1000);
            }
        });
    }

    /**
     * No progress dialog is shown here; a successful response triggers a reload, and a failed
     * request shows no message.
     */
    private void editSignUrl(String url){
        updateSignUrlCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(StockBillService.class).updateSignUrl(mSheetId,url);
        updateSignUrlCall.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    querySheetDetails();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Applies a loaded sheet to every view; a null argument changes nothing.
     */
    private void reload(SendSheetDetailsBean detailsBean) {
        if (detailsBean != null) {
            // Must be assigned before setSheetDetailsTag, because the status methods read
            // mDetailsBean rather than their parameter for cycle code, sheet type and amounts.
            mDetailsBean = detailsBean;
            setSheetDetailsTag(detailsBean);
            mTvSheetId.setText("单据编号 : " + detailsBean.getSheetid());
            if (detailsBean.getRefsheetid() != null) {
                mRefsheetId.setText("相关单号 : " + detailsBean.getRefsheetid());
            }
            if (detailsBean.getOperator() != null) {
                mOperator.setText("业务员 : " + detailsBean.getOperator());
            }
            // Shows send value with the cycle name in brackets, e.g. 120.5 and a cycle name give
            // "¥120.5(<name>)" with Java's default double text.
            mRecValue.setText("¥" + detailsBean.getSendvalue() + "(" + detailsBean.getCyclename() + ")");
            mRetValue.setText("¥" + detailsBean.getRecvalue());
            if (detailsBean.getCustname() != null) {
                mCompany.setText(detailsBean.getCustname() + "  ");
            }
            if (detailsBean.getContact() != null) {
                mContact.setText(detailsBean.getContact());
            }
            if (detailsBean.getDeliveryaddress() != null) {
                mAddress.setText(detailsBean.getDeliveryaddress());
            }
            if (detailsBean.getCarsheetid() != null) {
                mCarSheetid.setText("派车单号 : " + detailsBean.getCarsheetid());
            } else {
                mCarSheetid.setText("派车单号 : ");
            }
            if (detailsBean.getRecsheetid() != null) {
                mRecSheetid.setText("验收单号 : " + detailsBean.getRecsheetid());
            } else {
                mRecSheetid.setText("验收单号 : ");
            }
            mDeliveryfee.setText("配送费用 : " + FormatUtil.formatHalfUp(detailsBean.getDeliveryfee(), 2));
            // Rows are replaced in place each load; a null item list leaves the list empty rather
            // than keeping old rows.
            if (mGoodsList != null) {
                mGoodsList.clear();
                if(detailsBean.getItems() != null){
                    mGoodsList.addAll(detailsBean.getItems());
                }
            }
            mIntSheetStatus = detailsBean.getStatus();
            // The adapter's status may be overridden to 1 further down when the screen is
            // read-only.
            mAdapter.setStatus(detailsBean.getStatus());
            mAdapter.setmSheetType(detailsBean.getSheettype());
            // A non-empty signature URL adds one extra image row after the goods rows, built from
            // a bare goods bean with only the picture URL set.
            if (detailsBean.getSignurl() != null && detailsBean.getSignurl().length() > 0) {
                SendSheetDetailsGoodsBean goodsBean = new SendSheetDetailsGoodsBean();
                goodsBean.setPicurl(detailsBean.getSignurl());
                goodsBean.setImageItem(true);
                mGoodsList.add(goodsBean);
            }

            // Read-only mode hides the bottom bar and both edit icons and forces adapter status 1,
            // overriding what the status methods set above.
            if(!editAble){
                setListMagin();
                mBottomViewWrap.setVisibility(View.GONE);
                mEditRecSheetid.setVisibility(View.GONE);
                mEditDeliveryfee.setVisibility(View.GONE);
                mAdapter.setStatus(1);
            }

            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Copies the list's current layout params, clears all four margins and applies them to the
     * swipe container; every caller pairs it with hiding the bottom bar.
     */
    private void setListMagin() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mDetailsList.getLayoutParams());
        layoutParams.setMargins(0,0,0,0);
        mSwipe.setLayoutParams(layoutParams);
    }

    /**
     * Sets status text, edit icons and the two bottom buttons for sheet type 1. Status values
     * other than 0 and 1 change none of these views, so they keep their previous state.
     */
    private void setSheetDetailsStatus(SendSheetDetailsBean detailsBean) {
        switch (detailsBean.getStatus()) {
            case 0: {
                mEditRecSheetid.setVisibility(View.VISIBLE);
                mEditDeliveryfee.setVisibility(View.VISIBLE);
                mSheetStatus.setText("未审核");
                mReceiveOrSendOk.setVisibility(View.VISIBLE);
                // This branch needs cycle code "deliverycash", the user's carsalepartrec equal to
                // 1 and sheet type 1; cycle code must be non-null because equals is called on it.
                if(mDetailsBean.getCyclecode().equals("deliverycash") && Session.instance().getUser().getCarsalepartrec() == 1 && mDetailsBean.getSheettype() == 1){//送货现金业务员收款
                    if(detailsBean.getPayflag() == 0){
                        mReceiveOrSendOk.setText("送货完成");
                        mRecMoney.setVisibility(View.VISIBLE);
                    }else{
                        mRecMoney.setVisibility(View.GONE);
                    }
                }else{
                    mRecMoney.setVisibility(View.GONE);
                    // For example recvalue 200 with paymoney 150 leaves 50, so the button reads
                    // collect; with paymoney 200 the difference is exactly 0 and it reads
                    // completion.
                    if(mDetailsBean.getCyclecode().equals("deliverycash") && (mDetailsBean.getRecvalue() - mDetailsBean.getPaymoney()) != 0){
                        mReceiveOrSendOk.setText("收款");
                    }else{
                        mReceiveOrSendOk.setText("送货完成");
                    }
                }
                break;
            }
            case 1: {
                mEditRecSheetid.setVisibility(View.GONE);
                mEditDeliveryfee.setVisibility(View.GONE);
                mSheetStatus.setText("已完成");
                // Completed sheet: the edit icons are hidden, and what remains depends on payflag
                // and whether a signature URL exists.
                if(mDetailsBean.getCyclecode().equals("deliverycash") && Session.instance().getUser().getCarsalepartrec() == 1 && mDetailsBean.getSheettype() == 1){//送货现金业务员收款
                    // Payflag 0 or 1 keeps the collect button, adding the signature button only
                    // when no signature exists; payflag 2 shows only the signature button, or
                    // hides the bar once signed. Any other payflag leaves the buttons as they
                    // were.
                    if((detailsBean.getPayflag() == 1 || detailsBean.getPayflag() == 0) && (detailsBean.getSignurl() != null && detailsBean.getSignurl().length() > 0)){
                        mReceiveOrSendOk.setVisibility(View.GONE);
                        mRecMoney.setVisibility(View.VISIBLE);
                    }else if((detailsBean.getPayflag() == 1 || detailsBean.getPayflag() == 0) && (detailsBean.getSignurl() == null || detailsBean.getSignurl().length() == 0)){
                        mReceiveOrSendOk.setText("客户签收");
                        mReceiveOrSendOk.setVisibility(View.VISIBLE);
                        mRecMoney.setVisibility(View.VISIBLE);
                    }else if(detailsBean.getPayflag() == 2 && (detailsBean.getSignurl() == null || detailsBean.getSignurl().length() == 0)){
                        mReceiveOrSendOk.setVisibility(View.VISIBLE);
                        mRecMoney.setVisibility(View.GONE);
                        mReceiveOrSendOk.setText("客户签收");
                    }else if(detailsBean.getPayflag() == 2 && detailsBean.getSignurl() != null && detailsBean.getSignurl().length() > 0){
                        setListMagin();
                        mBottomViewWrap.setVisibility(View.GONE);
                    }
                }else{
                    // Outside the salesperson branch a signed sheet hides the whole bottom bar,
                    // and an unsigned one offers only the signature button.
                    mRecMoney.setVisibility(View.GONE);
                    if(detailsBean.getSignurl() != null && detailsBean.getSignurl().length() > 0){
                        setListMagin();
                        mBottomViewWrap.setVisibility(View.GONE);
                    }else{
                        mReceiveOrSendOk.setVisibility(View.VISIBLE);
                        mReceiveOrSendOk.setText("客户签收");
                    }
                }
                break;
            }
        }
    }

    /**
     * Mirror of setSheetDetailsStatus for sheet type 2, with refund and return-completion labels
     * and the collect button relabelled as refund.
     */
    private void setReturnSheetDetailsStatus(SendSheetDetailsBean detailsBean) {
        switch (detailsBean.getStatus()) {
            case 0: {
                mEditRecSheetid.setVisibility(View.VISIBLE);
                mEditDeliveryfee.setVisibility(View.VISIBLE);
                mSheetStatus.setText("未审核");
                mReceiveOrSendOk.setVisibility(View.VISIBLE);
                if(mDetailsBean.getCyclecode().equals("deliverycash") && Session.instance().getUser().getCarsalepartrec() == 1 && mDetailsBean.getSheettype() == 2){//送货现金业务员收款
                    if(detailsBean.getPayflag() == 0){
                        mReceiveOrSendOk.setText("退货完成");
                        mRecMoney.setText("退款");
                        mRecMoney.setVisibility(View.VISIBLE);
                    }else{
                        mRecMoney.setVisibility(View.GONE);
                    }
                }else{
                    mRecMoney.setVisibility(View.GONE);
                    // The constant-first equals form here tolerates a null cycle code, and the
                    // "prepay" cycle also leads to the refund label when an amount remains.
                    if(("deliverycash".equals(mDetailsBean.getCyclecode()) || "prepay".equals(mDetailsBean.getCyclecode())) && (mDetailsBean.getRecvalue() - mDetailsBean.getPaymoney()) != 0){
                        mReceiveOrSendOk.setText("退款");
                    }else{
                        mReceiveOrSendOk.setText("退货完成");
                    }
                }
                break;
            }
            case 1: {
                mEditRecSheetid.setVisibility(View.GONE);
                mEditDeliveryfee.setVisibility(View.GONE);
                mSheetStatus.setText("已完成");
                if(mDetailsBean.getCyclecode().equals("deliverycash") && Session.instance().getUser().getCarsalepartrec() == 1 && mDetailsBean.getSheettype() == 2){//送货现金业务员收款
                    // Same payflag and signature matrix as for deliveries; the refund label is
                    // written each time the second button is shown, since its layout text is not
                    // refund.
                    if((detailsBean.getPayflag() == 1 || detailsBean.getPayflag() == 0) && (detailsBean.getSignurl() != null && detailsBean.getSignurl().length() > 0)){
                        mReceiveOrSendOk.setVisibility(View.GONE);
                        mRecMoney.setText("退款");
                        mRecMoney.setVisibility(View.VISIBLE);
                    }else if((detailsBean.getPayflag() == 1 || detailsBean.getPayflag() == 0) && (detailsBean.getSignurl() == null || detailsBean.getSignurl().length() == 0)){
                        mReceiveOrSendOk.setText("客户签收");
                        mReceiveOrSendOk.setVisibility(View.VISIBLE);
                        mRecMoney.setText("退款");
                        mRecMoney.setVisibility(View.VISIBLE);
                    }else if(detailsBean.getPayflag() == 2 && (detailsBean.getSignurl() == null || detailsBean.getSignurl().length() == 0)){
                        mReceiveOrSendOk.setVisibility(View.VISIBLE);
                        mRecMoney.setVisibility(View.GONE);
                        mReceiveOrSendOk.setText("客户签收");
                    }else if(detailsBean.getPayflag() == 2 && detailsBean.getSignurl() != null && detailsBean.getSignurl().length() > 0){
                        setListMagin();
                        mBottomViewWrap.setVisibility(View.GONE);
                    }
                }else{
                    mRecMoney.setVisibility(View.GONE);
                    if(detailsBean.getSignurl() != null && detailsBean.getSignurl().length() > 0){
                        setListMagin();
                        mBottomViewWrap.setVisibility(View.GONE);
                    }else{
                        mReceiveOrSendOk.setVisibility(View.VISIBLE);
                        mReceiveOrSendOk.setText("客户签收");
                    }
                }
                break;
            }
        }
    }

    /**
     * Fills the type-dependent labels and then calls the matching status method; sheet types other
     * than 1 and 2 leave these views and the buttons unchanged.
     */
    private void setSheetDetailsTag(SendSheetDetailsBean detailsBean) {
        switch (detailsBean.getSheettype()) {
            case 1: {
                mSendDate.setText("送货日期 : " + detailsBean.getSenddate());
                mStockName.setText("送货仓库 : " + detailsBean.getStockname());
                mSheetDetailsTag.setText("销售");
                mSheetDetailsTag.setBackgroundResource(R.drawable.promotion_type_bac_green);
                mRecValueTitle.setText("送货金额 : ");
                mRetvalueTitle.setText("应收金额 : ");

                mHasRecWrap.setVisibility(View.VISIBLE);
                mHasRecTitle.setText("已收金额 : ");
                // Paid money is shown through FormatUtil.formatHalfUp with two decimals, unlike
                // the send and received values above which use raw double text.
                mHasRecMoney.setText("¥" + FormatUtil.formatHalfUp(detailsBean.getPaymoney(), 2));
                setSheetDetailsStatus(detailsBean);
                break;
            }
            case 2: {
                mSendDate.setText("退货日期 : " + detailsBean.getSenddate());
                mStockName.setText("退货仓库 : " + detailsBean.getStockname());
                mSheetDetailsTag.setText("销售退单");
                mSheetDetailsTag.setBackgroundResource(R.drawable.promotion_type_bac_red);
                mRecValueTitle.setText("退货金额 : ");
                mRetvalueTitle.setText("应退金额 : ");
                // This preset label is recomputed by setReturnSheetDetailsStatus right after,
                // which may replace it.
                if((mDetailsBean.getCyclecode().equals("deliverycash") || mDetailsBean.getCyclecode().equals("prepay")) && (mDetailsBean.getRecvalue() - mDetailsBean.getPaymoney()) != 0){
                    mReceiveOrSendOk.setText("退款");
                }else{
                    mReceiveOrSendOk.setText("退货完成");
                }
                mHasRecWrap.setVisibility(View.VISIBLE);
                mHasRecTitle.setText("已退金额 : ");
                mHasRecMoney.setText("¥" + FormatUtil.formatHalfUp(detailsBean.getPaymoney(), 2));
                setReturnSheetDetailsStatus(detailsBean);
                break;
            }
        }

    }

    /**
     * Runs on the main thread, so querySheetDetails can touch views directly; only events with the
     * refresh flag set trigger a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshReqEvent reqEvent) {
        if (reqEvent != null && reqEvent.isRefresh()) {
            querySheetDetails();
        }
    }

    /**
     * Only the signature request is handled; a cancelled signature screen changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case RESULT_CODE:
                if(resultCode == RESULT_OK){
                    // The signature screen returns the local image path under "pic_path", which
                    // starts the upload and then the sign URL update.
                    uploadSign(data.getStringExtra("pic_path"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unregisters from EventBus and cancels the stored calls so their callbacks do not run against
     * a finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (querySendSheetDetailsCall != null) {
            querySendSheetDetailsCall.cancel();
            querySendSheetDetailsCall = null;
        }
        if (editSendSheetCall != null) {
            editSendSheetCall.cancel();
            editSendSheetCall = null;
        }
        if (sendCompleteCall != null) {
            sendCompleteCall.cancel();
            sendCompleteCall = null;
        }
        if (updateSignUrlCall != null){
            updateSignUrlCall.cancel();
            updateSignUrlCall = null;
        }
        // Drops the upload listener added in uploadSign, which would otherwise keep a reference to
        // this activity through the upload service.
        ImageUploadService.instance().removeUploadStatListener();
    }
}
