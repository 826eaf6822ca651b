/*
 * Shows one junk order sheet and lets a user with the right function rights change its warehouse,
 * sales department, notes and goods, then cancel it, mark it edit-complete, re-edit it or approve
 * it. On create it reads the sheet id and caller flags from the intent, then starts the warehouse
 * query and the details load. Each details response replaces mResponeBean and refills mGoodsList
 * in place, which the list adapter shares, and refreshView redraws the header and picks the bottom
 * buttons. Saving runs upload, then editSheet, then changeOrderEditStatus or checkOrder, and each
 * successful state change reloads the details. Goods are added or edited through request codes
 * 1001 and 1002, which merge the returned item into mGoodsList and recompute the total.
 */
package com.torvodor.yoop.zdbvender.business.junkmanagement.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.CommonDataSelectAdapter;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.SelectReturnWareHouseAdapter;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.junkmanagement.adapter.JunkOrderDetailsAdapter;
import com.torvodor.yoop.zdbvender.business.junkmanagement.bean.CreateJunkOrderRequestBean;
import com.torvodor.yoop.zdbvender.business.junkmanagement.bean.CreateJunkOrderRequestGoodsBean;
import com.torvodor.yoop.zdbvender.business.junkmanagement.bean.JunkOrderDetailsRequest;
import com.torvodor.yoop.zdbvender.business.junkmanagement.bean.JunkOrderDetailsResponseBean;
import com.torvodor.yoop.zdbvender.business.junkmanagement.model.JunkService;
import com.torvodor.yoop.zdbvender.business.login.FunctionRights;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.print.BluetoothPrintCFG;
import com.torvodor.yoop.zdbvender.business.print.PrintBill;
import com.torvodor.yoop.zdbvender.business.request.QueryStockRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.business.store.CustomerCardActivity;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.business.util.OrderStateUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.CommonChooseDataDialog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.service.impl.ImageUploadActor;
import com.torvodor.yoop.zdbvender.service.impl.ImageUploadService;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.service.ASlQueueItem;
import com.torvodor.zdb.common.storage.entity.PictureInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类功能描述: 旧货单详情
 */
public class JunkOrderDetailsActivity extends BaseActivity implements JunkOrderDetailsAdapter.onItemClickListener, DictionaryView {

    /**
     * Views bound by ButterKnife.bind in onCreate. They stay null until that call, so nothing may
     * touch them before setContentView and bind have run.
     */
    @BindView(R.id.header_junkorderdetails)
    NewHeader mHeader;
    @BindView(R.id.srl_junk_orderdetails)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.lv_junk_orderdetails)
    ListView mListview;
    /**
     * Bottom bar holding the four action buttons. setBottomView shows it with some of them, and
     * goneBottomView hides it along with all four.
     */
    @BindView(R.id.ll_junk_orderdetails_bottomwrap)
    LinearLayout mBottomWrap;
    @BindView(R.id.btn_junk_orderdetails_cancelorder)
    Button mBtnCancelOrder;
    @BindView(R.id.btn_junk_orderdetails_editok)
    Button mBtnEditOk;
    @BindView(R.id.btn_junk_orderdetails_reedit)
    Button mBtnReEdit;
    @BindView(R.id.btn_junk_orderdetails_check)
    Button mBtnCheck;

    /**
     * Sheet id from the intent extras, used in every request and in getEditParam. It stays 0 when
     * the activity is started without an extras bundle.
     */
    private long mSheetid;
    /**
     * Caller mode. getEditableStatus and setBottomView handle 1 and 0 as fixed cases. -1 is the
     * default and is also kept when the extra is missing; with -1, editing and the visible buttons
     * depend on the function rights and on the sheet's process status.
     */
    private int allowedit=-1;
    private BluetoothPrintCFG bluetoothPrintCFG;
    /**
     * Only element 1 of the default printer entry is kept. It is handed to PrintBill when the
     * print icon is tapped.
     */
    private String mPrintAddress;

    /**
     * -1 means the caller passed nothing. loadJunkDetails removes both fields from the request
     * when both still hold -1.
     */
    private int mOccureid = -1;//业务id
    private long mOccuruserid = -1;//业务人员id

    /**
     * Latest sheet details from the server. The warehouse and department dialogs write their
     * choices back into this object, and getEditParam reads them from here, so local choices last
     * until the next load replaces it. Click handlers read it directly, so a details load must
     * have succeeded before they run.
     */
    private JunkOrderDetailsResponseBean mResponeBean;
    /**
     * Goods of the sheet. initView hands this same list instance to the adapter, so it is only
     * changed in place (clear/addAll, set, add, remove) and then followed by notifyDataSetChanged.
     * Assigning a new list to the field would leave the adapter showing the old one.
     */
    private List<CreateJunkOrderRequestGoodsBean> mGoodsList = new ArrayList<>();

    /**
     * Header widgets looked up in initView from the inflated list header, not bound by
     * ButterKnife. They are valid only after initView has run.
     */
    private TextView mTvSheetid;  //单号
    private TextView mTvStatus;   //状态
    private TextView mTvApplyDate;
    private TextView mTvSaleDepartment;//销售部门
    private TextView mTvSubmitDate;//提交日期
    private TextView mTvOperator;//操作员
    private TextView mTvOperatorTele;//操作员电话
    private RelativeLayout mSheetNotesWrap;
    private EditText mSheetNotes;
    private ImageView mIvPrint;
    private TextView mTvCustname;
    private TextView mTvCustAddress;
    private TextView mTvManagerName;//联系人
    private ImageView mIvCallPhone;
    private ImageView mIvCallQQ;
    private TextView mTvTotalMoney;
    private TextView mTvGoodsCount;
    private TextView mTvStock;
    private TextView mTvAddGoods;

    private JunkOrderDetailsAdapter mAdapter;

    /**
     * Pending calls are kept so onDestroy can cancel them. Each field is overwritten by the next
     * request of its kind, so only the latest call is cancelled.
     */
    private Call<BaseNewResponse<JunkOrderDetailsResponseBean>> queryJunkOrderDetailsCall;
    private Call<BaseNewResponse> cancelJunkOrderCall;
    private Call<BaseNewResponse> changeJunkOrderEditStatusCall;
    private Call<BaseNewResponse> editJunkOrderCall;
    private Call<BaseNewResponse> checkJunkOrderCall;
    private Call<BaseNewResponse<List<QueryStockResponse.Stock>>> queryStockResponseCall;

    /**
     * Created in initData with this activity attached as its DictionaryView. Dictionary results
     * therefore arrive in onDictionarySuccess or onDictionaryFild, and onDestroy detaches it.
     */
    private CommonPresenter mCommonPresenter;
    //销售部门
    private List<QueryParaListResponse.ParaDto> mSalesDepartmentList = new ArrayList<>();
    //仓库列表
    private List<QueryStockResponse.Stock> mStockList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_junk_orderdetails);
        ButterKnife.bind(this);
        // Order matters. bind must come before initView touches the bound views. initData must
        // come before initView because initView starts loadJunkDetails, which reads mSheetid and
        // the occur ids. initListener runs last because it registers on header widgets that
        // initView creates.
        initData();
        initView();
        initListener();
    }

    /**
     * Reads the caller's extras. With no bundle at all, the sheet id stays 0 and the other three
     * keep -1. With a bundle, getInt and getLong fall back to -1 for any single missing key;
     * sheetId falls back to 0.
     */
    private void initData() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            mSheetid = b.getLong("sheetId");
            allowedit = b.getInt("allowedit",-1);
            mOccureid = b.getInt("occureid", -1);
            mOccuruserid = b.getLong("occureuserid", -1);
        }
        bluetoothPrintCFG = new BluetoothPrintCFG();
        // getDefaultPrint returns an array, and only its element 1 is used, as the printer address
        // for receipts.
        mPrintAddress = bluetoothPrintCFG.getDefaultPrint(this)[1];

        // The presenter is attached to this activity so that queryDictionary results come back
        // through the DictionaryView callbacks below.
        mCommonPresenter = new CommonPresenter(this);
        mCommonPresenter.attach(this);
    }

    /**
     * Decides whether the sheet can be edited. allowedit 1 allows it only while status is 0;
     * allowedit 0 never allows it; any other value needs the edit right, status 0, and process
     * status -1, 0 or 3. Example: allowedit -1, status 0 and process status 2 give false even with
     * the right. This reads mResponeBean, so it must run after a details load.
     */
    public boolean getEditableStatus(){//判断是否可编辑
        boolean editable=true;
        if(allowedit==1&&mResponeBean.getStatus()==0){//经营首页查询的时候
            /** 待审核*/
            editable=true;
        }else if(allowedit==0){//客户卡片查询时// 已审核,已取消，编辑完成状态下都不可编辑
            editable=false;
        }else{
            if(getEditablePermission()&&//旧货计划 编辑/新增权限
                    mResponeBean.getStatus()==0&&//待审核
                    (mResponeBean.getProcessstatus()==-1//无流程,
                            ||mResponeBean.getProcessstatus()==0//待审核
                            ||mResponeBean.getProcessstatus()==3))//驳回
            {
                editable=true;
            }else{
                editable=false;
            }
        }
        return editable;
    }
    /*
     * 判断是否有编辑权限
     */
    private boolean getEditablePermission(){
        // Checks function right 920100 with flag 2. getAuditablePermission checks the same right
        // with flag 8, and the flag is the only difference between them.
        return new FunctionRights(920100,2).checkFunctionRights();
    }
    /*
     * 判断是否有审核权限
     */
    private boolean getAuditablePermission(){
        return new FunctionRights(920100,8).checkFunctionRights();
    }

    /**
     * Inflates the sheet header with a null parent and adds it to the ListView, so the header
     * fields scroll together with the goods rows. It then wires the adapter over mGoodsList. The
     * adapter starts with false, and getStatus later updates it through setmCanEdit after each
     * load.
     */
    private void initView() {
        // The right header icon has no use on this screen, so it is hidden and onRightButtonClick
        // stays empty.
        mHeader.getImgRight().setVisibility(View.GONE);
        @SuppressLint("InflateParams") View headerView = LayoutInflater.from(this).inflate(R.layout.header_junk_orderdetails, null);
        mTvSheetid = headerView.findViewById(R.id.junk_orderdetails_text_sheetid);
        mTvStatus = headerView.findViewById(R.id.junk_orderdetails_text_status);
        mTvApplyDate = headerView.findViewById(R.id.tv_junk_orderdetails_applydate);
        mTvSaleDepartment = headerView.findViewById(R.id.tv_junk_orderdetail_choose_saledepartment);
        mTvSubmitDate = headerView.findViewById(R.id.tv_junk_orderdetails_submitdate);
        mTvOperator = headerView.findViewById(R.id.tv_junk_orderdetails_operator);
        mTvOperatorTele = headerView.findViewById(R.id.tv_junk_orderdetails_operatorTele);
        mIvPrint = headerView.findViewById(R.id.tv_junk_orderdetails_print);
        mSheetNotesWrap=(RelativeLayout) headerView.findViewById(R.id.junkdetails_rellayout_note);
        mSheetNotes=(EditText) headerView.findViewById(R.id.junkdetails_text_note);
        mTvCustname = headerView.findViewById(R.id.tv_junk_orderdetails_custname);
        mTvManagerName = headerView.findViewById(R.id.junk_orderdetails_text_manager);
        mIvCallPhone=headerView.findViewById(R.id.iv_junk_orderdtail_supplier_call);
        mIvCallQQ = headerView.findViewById(R.id.iv_junk_order_dtail_supplier_qq);
        mTvCustAddress = headerView.findViewById(R.id.junk_orderdetails_text_address);
        mTvTotalMoney = headerView.findViewById(R.id.junk_orderdetails_text_payValue);
        mTvGoodsCount = headerView.findViewById(R.id.tv_junkdetails_goodscount);
        mTvStock=headerView.findViewById(R.id.tv_junk_orderdetail_choose_stock);
        mTvAddGoods=headerView.findViewById(R.id.tv_junk_orderdetail_add_goods);
        // The header is added before setAdapter. On platform versions before API 19, ListView
        // throws if addHeaderView is called after an adapter has been set.
        mListview.addHeaderView(headerView);

        mAdapter = new JunkOrderDetailsAdapter(this, false, mGoodsList);
        mAdapter.setOnItemClickListener(this);
        mListview.setAdapter(mAdapter);

        // Both requests start here. The stock list only feeds the warehouse dialog, and the
        // details fill the screen. Passing true shows the blocking progress dialog, whereas
        // pull-to-refresh passes false and relies on the refresh spinner.
        queryVenderStockData();
        loadJunkDetails(true);
    }

    private void initListener() {
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                JunkOrderDetailsActivity.this.finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });
        // The contact name opens the customer card, with the same extras as tapping the customer
        // name.
        mTvManagerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCustomerCard();
            }
        });
        // Reloads without the progress dialog. Both loadJunkDetails callbacks stop the spinner, so
        // it never stays visible after a response or a failure.
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadJunkDetails(false);
            }
        });


        //详情选择仓库
        mTvStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The warehouse can only be changed while getEditableStatus is true. Otherwise the
                // tap does nothing and shows no message; the department tap below follows the same
                // rule.
                if (getEditableStatus()){
                    showWareHouseDailog();
                }
            }
        });

        //选择销售部门
        mTvSaleDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getEditableStatus()){
                    showSalesDepartmentDialog();
                }
            }
        });

        mTvAddGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fills an OrderBean with the customer and department of the current details for
                // the goods chooser. Source 1, ENTERTYPE_DETAILS and the current goods list are
                // passed as extras. The chooser's answer comes back to onActivityResult under
                // request code 1001.
                OrderBean orderBean = new OrderBean();
                orderBean.setStoreId(mResponeBean.getCustid());
                orderBean.setStoreName(mResponeBean.getCustname());
                orderBean.setDeptid(mResponeBean.getDeptid());
                orderBean.setDeptname(mResponeBean.getDeptname());
                orderBean.setSource(1);
                Intent intent = new Intent(JunkOrderDetailsActivity.this, JunkGoodsChooseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("OrderBean", orderBean);
                bundle.putInt("enter_type", JunkGoodsChooseActivity.ENTERTYPE_DETAILS);
                // The cast is needed because putSerializable takes a Serializable. mGoodsList is
                // always the ArrayList created at its declaration, and ArrayList implements that
                // interface.
                bundle.putSerializable("goods_list", (Serializable)mGoodsList);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1001);
            }
        });

        //拨打电话
        mIvCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When PermissionUtil.isMNC() reports true, CALL_PHONE is checked first. If it is
                // missing, the permission is requested with request code 6 and no dial happens on
                // this tap. Otherwise the dialer opens at once.
                if (PermissionUtil.isMNC()) {
                    if (PermissionUtil.checkPermissionStatus(JunkOrderDetailsActivity.this, Manifest.permission.CALL_PHONE)) {
                        makeCallToVender();
                    } else {
                        PermissionUtil.requestPermission(JunkOrderDetailsActivity.this, Manifest.permission.CALL_PHONE, 6);
                    }
                } else {
                    makeCallToVender();
                }
            }

        });

        //调用QQ聊天
        mIvCallQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the package name before opening the chat URL, so the view intent is
                // only fired when that app is installed; otherwise a two-second toast is shown.
                // The chat account comes from the sheet details.
                final String packageName = "com.tencent.mobileqq";
                //判断QQ是否安装
                if (ExtraFuncUtil.isApkInstalled(JunkOrderDetailsActivity.this, packageName)) {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + mResponeBean.getQq();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    ToastShow.showToast(JunkOrderDetailsActivity.this, "您的设备没有安装QQ,请先安装QQ!", 2000);
                }
            }
        });

        //打印小票
        mIvPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the receipt from the current details. getStatus is called for the title,
                // which also sets the header title and the adapter edit flag again. PrintBill
                // receives 8, the printer address read in initData, and the server's goods list
                // rather than the locally edited mGoodsList.
                BillBean bb = new BillBean();
                bb.setOrderStatus(OrderStateUtil.statusSwitch(mResponeBean.getStatus()));
                bb.setCustomerName(mResponeBean.getCustname());
                bb.setBillTitel("旧货单 (" + getStatus(mResponeBean.getStatus()) + ")");
                bb.setWholesalerName(Session.instance().getUser().getVenderName());
                bb.setSheetId(mResponeBean.getSheetid());
                bb.setBillDate(mResponeBean.getEditdate());
                bb.setStoreId(mResponeBean.getCustid());
                bb.setStoreName(mResponeBean.getCustname());
                new PrintBill(JunkOrderDetailsActivity.this, 8, mPrintAddress, bb, mResponeBean.getGoodslist());
            }
        });

        // Opens the customer card with the same fields, source 1 and custeid 0 that toCustomerCard
        // uses.
        mTvCustname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapBean mapBean = new MapBean();
                Intent intent = new Intent(JunkOrderDetailsActivity.this, CustomerCardActivity.class);
                Bundle bundle = new Bundle();
                mapBean.setContact(mResponeBean.getContact());
                mapBean.setTelephone(mResponeBean.getContactmoblie());
                mapBean.setStoreAddress(mResponeBean.getAddress());
                mapBean.setStoreId(mResponeBean.getCustid());
                mapBean.setStoreName(mResponeBean.getCustname());
                mapBean.setSource(1);
                mapBean.setCusteid(0);
                bundle.putParcelable("mapBean", mapBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //取消订单
        mBtnCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first. Only OK sends the cancel request; Cancel just
                // closes the dialog.
                ChooseDialog mDialog = new ChooseDialog(JunkOrderDetailsActivity.this, "您确定要取消订单吗?");
                mDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                    @Override
                    public void onClickOK() {
                        cancelOrder();
                    }

                    @Override
                    public void onClickCancel() {
                    }
                });
                mDialog.show();
            }
        });

        //编辑完成
        mBtnEditOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit-complete path. upload(0) uploads any new goods photos, editSheet(0) saves
                // the sheet, and then changeOrderEditStatus("editcomplete") marks it, each step
                // starting only after the previous one succeeds.
                upload(0);
            }
        });

        //重新编辑
        mBtnReEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-edit only switches the edit state back. Nothing is saved, and local changes
                // are replaced by the reload that follows on success.
                changeOrderEditStatus("canceleditcomplete");
            }
        });

        //审核通过
        mBtnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At status 0 the sheet is saved before approval: upload(1), then editSheet(1),
                // then checkOrder. At any other status, for example 100 after edit-complete, the
                // sheet is approved directly without saving local changes.
                if (mResponeBean.getStatus() == 0) {
                    upload(1);
                } else {
                    checkOrder();
                }
            }
        });
    }

    private void makeCallToVender() {
        // ACTION_DIAL opens the dialer with the number filled in. The user still places the call,
        // so no call is made from here.
        Uri uri = Uri.parse("tel:" + mResponeBean.getContactmoblie());
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intent);
    }

    /**
     * Copies the details into the header widgets, toggles the optional rows, sets the edit
     * affordances and picks the bottom buttons. At the end, reSetValue recomputes the total and
     * goods count from mGoodsList and overwrites the salevalue text set a few lines above.
     */
    private void refreshView() {
        mTvSheetid.setText(String.valueOf(mResponeBean.getSheetid()));
        mTvStatus.setText(getStatus(mResponeBean.getStatus()));
        mTvApplyDate.setText(mResponeBean.getApplicationdate());
        mTvSaleDepartment.setText(mResponeBean.getDeptname());
        mTvSubmitDate.setText(mResponeBean.getEditdate());
        mTvOperator.setText(mResponeBean.getOperator());
        mTvOperatorTele.setText(mResponeBean.getOperatortele());
        mTvCustname.setText(mResponeBean.getCustname());
        mTvManagerName.setText(mResponeBean.getContact());
        mTvCustAddress.setText(mResponeBean.getAddress());
        mTvTotalMoney.setText("¥" + mResponeBean.getSalevalue());
        mTvStock.setText(mResponeBean.getStockname());
        // The notes row is shown only for non-empty notes. For null or empty notes it is hidden
        // and the EditText keeps its previous text.
        if (mResponeBean.getNotes()!=null && mResponeBean.getNotes().length()>0){
            mSheetNotesWrap.setVisibility(View.VISIBLE);
            mSheetNotes.setText(mResponeBean.getNotes());
        }else {
            mSheetNotesWrap.setVisibility(View.GONE);
        }
        // The call and chat icons appear only when there is a number or an account to use. Both
        // checks treat null the same as empty.
        if (mResponeBean.getContactmoblie() != null && mResponeBean.getContactmoblie().length() > 0) {
            mIvCallPhone.setVisibility(View.VISIBLE);
        } else {
            mIvCallPhone.setVisibility(View.GONE);
        }
        if (mResponeBean.getQq()!=null && mResponeBean.getQq().length() > 0) {
            mIvCallQQ.setVisibility(View.VISIBLE);
        } else {
            mIvCallQQ.setVisibility(View.GONE);
        }
        // When the sheet is editable, the notes field becomes focusable and takes focus so it can
        // be typed into. Otherwise both focus flags are cleared, leaving it read-only, and the
        // add-goods entry is hidden.
        if (getEditableStatus()){
            mTvAddGoods.setVisibility(View.VISIBLE);
            mSheetNotes.setFocusableInTouchMode(true);
            mSheetNotes.setFocusable(true);
            mSheetNotes.requestFocus();
        }else {
            mTvAddGoods.setVisibility(View.GONE);
            mSheetNotes.setFocusable(false);
            mSheetNotes.setFocusableInTouchMode(false);
        }
        setBottomView(mResponeBean.getStatus());
        reSetValue();
    }

    /**
     * Chooses the bottom buttons from the sheet status, allowedit, process status and the two
     * rights. Example: status 100, allowedit -1, process status -1, edit right but no audit right
     * leaves the bar visible with only Re-edit. Status 0, allowedit -1, process status 2 with the
     * audit right shows Cancel and Check.
     */
    private void setBottomView(int status) {
        int processstatus = mResponeBean.getProcessstatus();
        boolean editable = getEditablePermission();
        boolean auditable = getAuditablePermission();
        switch (status) {
            case 0://待审核
                // Caller mode 1 can only finish editing while the sheet is pending. Cancel and
                // approve are never offered in this mode.
                if (allowedit == 1) {
                    mBottomWrap.setVisibility(View.VISIBLE);
                    mBtnEditOk.setVisibility(View.VISIBLE);
                    mBtnReEdit.setVisibility(View.GONE);
                    mBtnCancelOrder.setVisibility(View.GONE);
                    mBtnCheck.setVisibility(View.GONE);
                } else if (allowedit == 0) {
                    goneBottomView();
                } else if (allowedit == -1) {
                    // Pending or rejected process. The edit right shows Edit OK and the audit
                    // right shows Cancel; with neither right the whole bar is hidden. Approval is
                    // not offered in this state.
                    if (processstatus == 0 || processstatus == 3) {//待审核 || 驳回
                        mBottomWrap.setVisibility(View.VISIBLE);
                        mBtnReEdit.setVisibility(View.GONE);
                        mBtnCheck.setVisibility(View.GONE);
                        mBtnEditOk.setVisibility(View.GONE);
                        mBtnCancelOrder.setVisibility(View.GONE);
                        if (editable) {//编辑or新增权限
                            mBtnEditOk.setVisibility(View.VISIBLE);
                        }
                        if (auditable) {//审核权限
                            mBtnCancelOrder.setVisibility(View.VISIBLE);
                        }
                        if (!editable && !auditable) {
                            goneBottomView();
                        }
                    } else if (processstatus == 1) {
                        goneBottomView();
                    } else if (processstatus == 2) {//审核中
                        mBottomWrap.setVisibility(View.VISIBLE);
                        mBtnEditOk.setVisibility(View.GONE);
                        mBtnReEdit.setVisibility(View.GONE);
                        mBtnCancelOrder.setVisibility(View.GONE);
                        mBtnCheck.setVisibility(View.GONE);
                        if (auditable) {//审核权限
                            mBtnCancelOrder.setVisibility(View.VISIBLE);
                            mBtnCheck.setVisibility(View.VISIBLE);
                        } else {
                            goneBottomView();
                        }
                    } else {//无流程
                        mBottomWrap.setVisibility(View.VISIBLE);
                        mBtnEditOk.setVisibility(View.GONE);
                        mBtnReEdit.setVisibility(View.GONE);
                        mBtnCancelOrder.setVisibility(View.GONE);
                        mBtnCheck.setVisibility(View.GONE);
                        if (editable) {//编辑or新增权限
                            mBtnEditOk.setVisibility(View.VISIBLE);
                        }
                        if (auditable) {//审核权限
                            mBtnCancelOrder.setVisibility(View.VISIBLE);
                            mBtnCheck.setVisibility(View.VISIBLE);
                        }
                        if (!editable && !auditable) {
                            goneBottomView();
                        }
                    }
                }
                break;
            // Approved and cancelled sheets offer no actions.
            case 1://已审核
                goneBottomView();
                break;
            case 4://已取消
                goneBottomView();
                break;
            // Edit-complete sheets. Caller mode 1 can only re-edit. In mode -1, pending or
            // rejected processes let editors re-edit; in review, auditors may cancel or check;
            // otherwise editors get Re-edit and auditors get Check.
            case 100://编辑完成
                if (allowedit == 1) {
                    mBottomWrap.setVisibility(View.VISIBLE);
                    mBtnCancelOrder.setVisibility(View.GONE);
                    mBtnEditOk.setVisibility(View.GONE);
                    mBtnCheck.setVisibility(View.GONE);
                    mBtnReEdit.setVisibility(View.VISIBLE);
                } else if (allowedit == 0) {
                    goneBottomView();
                } else if (allowedit == -1) {
                    if (processstatus == 0 || processstatus == 3) {
                        if (editable) {
                            mBottomWrap.setVisibility(View.VISIBLE);
                            mBtnCancelOrder.setVisibility(View.GONE);
                            mBtnEditOk.setVisibility(View.GONE);
                            mBtnReEdit.setVisibility(View.VISIBLE);
                            mBtnCheck.setVisibility(View.GONE);
                        } else {
                            goneBottomView();
                        }

                    } else if (processstatus == 1) {
                        goneBottomView();
                    } else if (processstatus == 2) {
                        mBottomWrap.setVisibility(View.VISIBLE);
                        mBtnEditOk.setVisibility(View.GONE);
                        mBtnReEdit.setVisibility(View.GONE);
                        mBtnCancelOrder.setVisibility(View.GONE);
                        mBtnCheck.setVisibility(View.GONE);
                        if (auditable) {
                            mBtnCancelOrder.setVisibility(View.VISIBLE);
                            mBtnCheck.setVisibility(View.VISIBLE);
                        } else {
                            goneBottomView();
                        }
                    } else {
                        mBottomWrap.setVisibility(View.VISIBLE);
                        mBtnCancelOrder.setVisibility(View.GONE);
                        mBtnEditOk.setVisibility(View.GONE);
                        mBtnReEdit.setVisibility(View.GONE);
                        mBtnCheck.setVisibility(View.GONE);
                        if (editable) {
                            mBtnReEdit.setVisibility(View.VISIBLE);
                        }
                        if (auditable) {
                            mBtnCheck.setVisibility(View.VISIBLE);
                        }
                        if (!editable && !auditable) {
                            goneBottomView();
                        }
                    }
                }
                break;
            // Status codes other than 0, 1, 4 and 100 show no actions.
            default:
                goneBottomView();
                break;
        }
    }

    /**
     * Hides all four buttons and the bar. It then gives the refresh layout fresh MATCH_PARENT
     * params with zero margins; replacing the params also drops any earlier layout rules, so the
     * list spans the whole parent.
     */
    private void goneBottomView() {
        mBtnCancelOrder.setVisibility(View.GONE);
        mBtnEditOk.setVisibility(View.GONE);
        mBtnReEdit.setVisibility(View.GONE);
        mBtnCheck.setVisibility(View.GONE);
        mBottomWrap.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params1.setMargins(0, 0, 0, 0);
        mRefreshView.setLayoutParams(params1);
    }

    /**
     * Maps a status code to its label and, as a side effect, sets the header title: a review title
     * for 0 and 100, a details title for 1 and 4. Unknown codes return the unknown label and leave
     * the title unchanged.
     */
    private String getStatus(int status) {
        String statusStr = "未知类型";
        switch (status) {
            case 0:
                statusStr = "待审核";
                mHeader.setTitle("旧货单审核");
                break;
            case 1:
                statusStr = "已审核";
                mHeader.setTitle("旧货单详情");
                break;
            case 4:
                statusStr = "已取消";
                mHeader.setTitle("旧货单详情");
                break;
            case 100:
                statusStr = "编辑完成";
                mHeader.setTitle("旧货单审核");
                break;
            default:
                break;
        }
        // Every call also pushes getEditableStatus into the adapter. This is how the rows learn
        // the edit state after each load, and it means this method needs mResponeBean to be set.
        mAdapter.setmCanEdit(getEditableStatus());
        return statusStr;
    }

    private void toCustomerCard() {
        MapBean mapBean = new MapBean();
        Intent intent = new Intent(this, CustomerCardActivity.class);
        Bundle bundle = new Bundle();

        mapBean.setContact(mResponeBean.getContact());
        mapBean.setTelephone(mResponeBean.getContactmoblie());
        mapBean.setStoreAddress(mResponeBean.getAddress());
        mapBean.setStoreId(mResponeBean.getCustid());
        mapBean.setStoreName(mResponeBean.getCustname());
        mapBean.setSource(1);
        mapBean.setCusteid(0);

        bundle.putParcelable("mapBean", mapBean);

        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * Fetches the sheet details. showProgress controls only the blocking dialog; the refresh
     * spinner is stopped in both callbacks. A usable result replaces mResponeBean and refills the
     * goods, then refreshView redraws everything.
     */
    private void loadJunkDetails(final boolean showProgress) {
        if (showProgress){
            Base.getInstance().showProgressDialog(this);
        }

        JunkOrderDetailsRequest request = new JunkOrderDetailsRequest();
        request.setSheetid(mSheetid);
        request.setOccureid(mOccureid);
        request.setOccureuserid(mOccuruserid);

        // The request is turned into a map so the occur fields can be removed before sending.
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        //未传业务参数时不提交这两个字段
        if (mOccureid + mOccuruserid == -2) {
            objectMap.remove(request.getOccureidName());
            objectMap.remove(request.getOccureuseridName());
        }

        queryJunkOrderDetailsCall = NetworkUtil.getDefaultRetrofitInstance().create(JunkService.class).queryJunkOrderDetails(objectMap);
        queryJunkOrderDetailsCall.enqueue(new Callback<BaseNewResponse<JunkOrderDetailsResponseBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseNewResponse<JunkOrderDetailsResponseBean>> call, @NonNull Response<BaseNewResponse<JunkOrderDetailsResponseBean>> response) {
                if (showProgress){
                    Base.getInstance().closeProgressDialog();
                }
                // Stops the pull-to-refresh spinner before the body is checked, so it stops even
                // when the body is unusable.
                if (mRefreshView.isRefreshing()) {
                    mRefreshView.setRefreshing(false);
                }
                BaseNewResponse<JunkOrderDetailsResponseBean> baseNewResponse = response.body();
                if (baseNewResponse != null) {
                    if (baseNewResponse.isSuccess()) {
                        JunkOrderDetailsResponseBean responseBean = baseNewResponse.getResult();
                        if (responseBean != null) {
                            mResponeBean = responseBean;
                            // When the server returns no goods list, the previous goods stay. The
                            // list is refilled in place so the adapter keeps seeing the same
                            // instance.
                            if (mResponeBean.getGoodslist() != null) {
                                mGoodsList.clear();
                                mGoodsList.addAll(mResponeBean.getGoodslist());
                            }
                            refreshView();
                        }
                    } else {
                        ToastShow.showToast(JunkOrderDetailsActivity.this, baseNewResponse.getRetMsg(), 1000);
                    }
                } else {
                    ToastShow.showToast(JunkOrderDetailsActivity.this, "获取数据失败！", 1000);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseNewResponse<JunkOrderDetailsResponseBean>> call, @NonNull Throwable t) {
                if (mRefreshView.isRefreshing()) {
                    mRefreshView.setRefreshing(false);
                }
                // Closes the progress dialog even when this load was started by a refresh that
                // never opened it.
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(JunkOrderDetailsActivity.this, "获取数据失败！", 1000);
            }
        });
    }

    /**
     * Sends the sheet id as a string. On success it shows a toast and reloads; with status 4 the
     * reload hides the bottom bar. A null body or a failure shows a cancel-failed toast, and the
     * server message is shown when success is false.
     */
    private void cancelOrder() {
        Base.getInstance().showProgressDialog(this);

        cancelJunkOrderCall = NetworkUtil.getDefaultRetrofitInstance().create(JunkService.class).cancelJunkOrder(String.valueOf(mSheetid));
        cancelJunkOrderCall.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(@NonNull Call<BaseNewResponse> call, @NonNull Response<BaseNewResponse> response) {
                Base.getInstance().closeProgressDialog();
                BaseNewResponse baseNewResponse = response.body();
                if (baseNewResponse != null) {
                    if (baseNewResponse.isSuccess()) {
                        ToastShow.showToast(JunkOrderDetailsActivity.this, "订单已取消！", 1000);
                        loadJunkDetails(true);
                    } else {
                        ToastShow.showToast(JunkOrderDetailsActivity.this, baseNewResponse.getRetMsg(), 1000);
                    }
                } else {
                    ToastShow.showToast(JunkOrderDetailsActivity.this, "订单取消失败！", 1000);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseNewResponse> call, @NonNull Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(JunkOrderDetailsActivity.this, "订单取消失败！", 1000);
            }
        });
    }

    /**
     * Sends type as given; this screen uses "editcomplete" and "canceleditcomplete". Success
     * reloads the details with no toast. Failure shows the server message when there is a body,
     * otherwise a generic error.
     */
    private void changeOrderEditStatus(String type) {
        Base.getInstance().showProgressDialog(this);

        changeJunkOrderEditStatusCall = NetworkUtil.getDefaultRetrofitInstance().create(JunkService.class).changeJunkOrderEditStatus(String.valueOf(mSheetid), type);
        changeJunkOrderEditStatusCall.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(@NonNull Call<BaseNewResponse> call, @NonNull Response<BaseNewResponse> response) {
                Base.getInstance().closeProgressDialog();
                BaseNewResponse baseNewResponse = response.body();
                if (baseNewResponse != null) {
                    if (baseNewResponse.isSuccess()) {
                        loadJunkDetails(true);
                    } else {
                        ToastShow.showToast(JunkOrderDetailsActivity.this, baseNewResponse.getRetMsg(), 1000);
                    }
                } else {
                    ToastShow.showToast(JunkOrderDetailsActivity.this, "操作失败！", 1000);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseNewResponse> call, @NonNull Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(JunkOrderDetailsActivity.this, "操作失败！", 1000);
            }
        });
    }

    /**
     * Saves the current edits built by getEditParam, then continues according to type: 0 marks the
     * sheet edit-complete, and any other value approves it. A failed save stops the chain with a
     * toast, so no state change is sent.
     */
    private void editSheet(final int type) {
        Base.getInstance().showProgressDialog(this);

        CreateJunkOrderRequestBean requestBean = getEditParam();
        editJunkOrderCall = NetworkUtil.getDefaultRetrofitInstance().create(JunkService.class).editJunkOrder(requestBean);
        editJunkOrderCall.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(@NonNull Call<BaseNewResponse> call, @NonNull Response<BaseNewResponse> response) {
                Base.getInstance().closeProgressDialog();
                BaseNewResponse baseNewResponse = response.body();
                if (baseNewResponse != null) {
                    if (baseNewResponse.isSuccess()) {
                        if (type == 0) {//编辑完成
                            changeOrderEditStatus("editcomplete");
                        } else {//直接审核通过
                            checkOrder();
                        }
                    } else {
                        ToastShow.showToast(JunkOrderDetailsActivity.this, baseNewResponse.getRetMsg(), 1000);
                    }
                } else {
                    ToastShow.showToast(JunkOrderDetailsActivity.this, "操作失败！", 1000);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseNewResponse> call, @NonNull Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(JunkOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 1000);
            }
        });
    }

    /**
     * Builds the save request from mResponeBean, including any warehouse or department chosen in
     * the dialogs, plus the current notes text and mGoodsList. fromid is always 1, and the sheet
     * id comes from the intent rather than from the details.
     */
    private CreateJunkOrderRequestBean getEditParam() {
        CreateJunkOrderRequestBean requestBean = new CreateJunkOrderRequestBean();
        requestBean.setFromid(1);
        requestBean.setApplicationdate(mResponeBean.getApplicationdate());
        requestBean.setStockid(mResponeBean.getStockid());
        requestBean.setCustid(mResponeBean.getCustid());
        requestBean.setDeptid(mResponeBean.getDeptid());
        String notes = mSheetNotes.getText().toString();
        if (notes == null) notes = "";
        requestBean.setNotes(notes);
        requestBean.setSheetid(mSheetid);
        requestBean.setGoodslist(mGoodsList);
        return requestBean;
    }

    /**
     * Approves the sheet by id. On success it shows a toast and reloads; the reload returns status
     * 1, so setBottomView hides the bar.
     */
    private void checkOrder() {
        Base.getInstance().showProgressDialog(this);

        checkJunkOrderCall = NetworkUtil.getDefaultRetrofitInstance().create(JunkService.class).checkJunkOrder(String.valueOf(mSheetid));
        checkJunkOrderCall.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(@NonNull Call<BaseNewResponse> call, @NonNull Response<BaseNewResponse> response) {
                Base.getInstance().closeProgressDialog();
                BaseNewResponse baseNewResponse = response.body();
                if (baseNewResponse != null) {
                    if (baseNewResponse.isSuccess()) {
                        ToastShow.showToast(JunkOrderDetailsActivity.this, "订单已审核！", 1000);
                        loadJunkDetails(true);
                    } else {
                        ToastShow.showToast(JunkOrderDetailsActivity.this, baseNewResponse.getRetMsg(), 1000);
                    }
                } else {
                    ToastShow.showToast(JunkOrderDetailsActivity.this, "订单审核失败！", 1000);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseNewResponse> call, @NonNull Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(JunkOrderDetailsActivity.this, "订单审核失败！", 1000);
            }
        });
    }

    /**
     * Loads warehouses into mStockList. The call receives only the request's type (1) and 0, even
     * though eid and userId are also set on the request object. If the load does not succeed,
     * mStockList keeps its earlier value, null at first, and the warehouse dialog then shows its
     * toast.
     */
    private void queryVenderStockData() {
        QueryStockRequest stockRequest = new QueryStockRequest();
        stockRequest.setEid(Session.instance().getUser().getEid());
        stockRequest.setUserId(Session.instance().getUser().getUserId());
        stockRequest.setType(1);
        Base.getInstance().showProgressDialog(this);
        NetworkUtil.requestToJson(stockRequest);
        queryStockResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).queryStock(stockRequest.getType(), 0);
        queryStockResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryStockResponse.Stock>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryStockResponse.Stock>>> call, Response<BaseNewResponse<List<QueryStockResponse.Stock>>> response) {
                Base.getInstance().closeProgressDialog();
                // Only HTTP-success responses are read. A successful response with success false
                // shows the server message for two seconds.
                if (response.isSuccessful()) {
                    BaseNewResponse<List<QueryStockResponse.Stock>> queryStockResponse = response.body();
                    if (queryStockResponse != null && queryStockResponse.isSuccess()) {
                        mStockList = queryStockResponse.getResult();
                    } else if (queryStockResponse != null) {
                        ToastShow.showToast(JunkOrderDetailsActivity.this, queryStockResponse.getRetMsg(), 2000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryStockResponse.Stock>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(JunkOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * Lists mStockList with the sheet's current stock id preselected. Picking an entry updates the
     * label and the stock id and name in mResponeBean, which getEditParam sends on the next save.
     * onClear does nothing, so a warehouse cannot be unset here.
     */
    private void showWareHouseDailog() {
        if (mStockList!=null && mStockList.size()>0){
            new CommonChooseDataDialog(this,
                    new SelectReturnWareHouseAdapter(this, mStockList, mResponeBean.getStockid()),
                    new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                    mTvStock.setText(mStockList.get(position).getStockName());
                    mResponeBean.setStockid(mStockList.get(position).getStockId());
                    mResponeBean.setStockname(mStockList.get(position).getStockName());
                }

                @Override
                public void onClear() {
                }
            }).setTitle("仓库列表").show(mHeader);
        }else {
            Toast.makeText(this, "未查询到仓库信息，不能选择仓库", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the department list lazily. While mSalesDepartmentList is empty, a tap queries
     * dictionary 2001 instead of opening the dialog; onDictionarySuccess fills the list and calls
     * this method again, which then takes the dialog branch.
     */
    private void showSalesDepartmentDialog() {
        if (mSalesDepartmentList != null && mSalesDepartmentList.size() > 0) {
            CommonDataSelectAdapter popAdapter = new CommonDataSelectAdapter(mSalesDepartmentList, this);
            new CommonChooseDataDialog(this, popAdapter, new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                    // The chosen department's name and value go into mResponeBean, and
                    // getEditParam later sends them as deptid.
                    QueryParaListResponse.ParaDto paraDto = mSalesDepartmentList.get(position);
                    mTvSaleDepartment.setText(paraDto.getParaName());
                    mResponeBean.setDeptname(paraDto.getParaName());
                    mResponeBean.setDeptid(paraDto.getParaVal());
                    // Keeps a single selection: all flags are cleared, then the picked entry is
                    // marked, so the dialog highlights it the next time it opens.
                    for (QueryParaListResponse.ParaDto dto : mSalesDepartmentList) {
                        dto.setSelected(false);
                    }
                    paraDto.setSelected(true);
                }

                @Override
                public void onClear() {
                    // Clearing empties the label, sets the name to an empty string and the deptid
                    // to -1 in the details, and unmarks every entry.
                    mTvSaleDepartment.setText("");
                    mResponeBean.setDeptname("");
                    mResponeBean.setDeptid(-1);
                    for (QueryParaListResponse.ParaDto dto : mSalesDepartmentList) {
                        dto.setSelected(false);
                    }
                }
            }).setTitle("销售部门").show(mHeader);
        } else {
            Base.getInstance().showProgressDialog(this);
            mCommonPresenter.queryDictionary(2001);
        }
    }

    /**
     * Listener registered with the shared upload service. Each upload call replaces it, and
     * onDestroy removes it.
     */
    private ImageUploadActor.UploadStatListener mUploadStatListener;

    /**
     * 上传图片，type=1 表示直接审核通过
     */
    private synchronized void upload(final int type) {
        // Queues a picture for each goods row whose photo URL is non-empty and does not start with
        // /home. The goods id becomes the ref id so refreshGoodsAttacphotourl can match it back.
        // Example: goods 5 with a local path, 7 with /home/x and 9 with none; only goods 5 is
        // queued.
        final List<PictureInfo> pictures = new ArrayList<>();
        for (int i = 0; i < mGoodsList.size(); i++) {
            CreateJunkOrderRequestGoodsBean goodsBean = mGoodsList.get(i);
            if (goodsBean.getAttacphotourl() != null && goodsBean.getAttacphotourl().length() > 0
                    && !goodsBean.getAttacphotourl().startsWith("/home")) {
                PictureInfo pictureInfo = new PictureInfo();
                pictureInfo.setPicUrl(goodsBean.getAttacphotourl());
                pictureInfo.setRefId(String.valueOf(goodsBean.getGoodsid()));
                pictureInfo.setPicType("JUNK");
                pictureInfo.setPicTime(System.currentTimeMillis());
                pictureInfo.setRefName(Session.instance().getMapBean().getStoreName());
                pictures.add(pictureInfo);
            }
        }
        // Stays true when no picture was collected, so the sheet is saved at once by the block at
        // the end.
        boolean isAllFinish = true;
        if (pictures.size() > 0) {
            final ImageUploadService imageUploadService = ImageUploadService.instance();
            // The service calls this for each finished item. On stat 1, every collected picture is
            // checked again, and the sheet is saved only when all report success, so the save runs
            // once after the last upload. Any other stat closes the dialog and shows a retry
            // toast; no save is sent.
            mUploadStatListener = new ImageUploadActor.UploadStatListener() {
                @Override
                public void uploadFinish(final ASlQueueItem aItem, int stat) {
                    if (stat == 1) {
                        boolean isAllFinish = true;
                        for (PictureInfo picture : pictures) {
                            if (!PictureInfo.PicStatus.ST_UPLOAD_SUCCESS.equals(picture.getPicStatus())) {
                                isAllFinish = false;
                                break;
                            }
                        }
                        if (isAllFinish) {
                            Base.getInstance().closeProgressDialog();
                            refreshGoodsAttacphotourl(pictures);
                            editSheet(type);
                        }
                    } else {
                        Base.getInstance().closeProgressDialog();
                        Toast.makeText(JunkOrderDetailsActivity.this, "图片上传失败，请重试！", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            // The listener is registered before any upload starts, so a completion that arrives
            // quickly is not missed.
            imageUploadService.addUploadStatListener(mUploadStatListener);
            for (PictureInfo picture : pictures) {
                // Only pictures not already uploaded or uploading are started. Each one started
                // clears isAllFinish, so the save waits for the listener.
                if (!PictureInfo.PicStatus.ST_UPLOAD_SUCCESS.equals(picture.getPicStatus()) &&
                        !PictureInfo.PicStatus.ST_UPLOADING.equals(picture.getPicStatus())) {
                    isAllFinish = false;
                    try {
                        Base.getInstance().showProgressDialog(this);
                        imageUploadService.upload(picture);
                    } catch (HobbyException e) {
                        // An upload that throws HobbyException is logged, and the loop moves on to
                        // the next picture.
                        e.printStackTrace();
                    }
                }
            }
        }
        // Direct save path when no upload was started in the loop above.
        if (isAllFinish) {
            Base.getInstance().closeProgressDialog();
            refreshGoodsAttacphotourl(pictures);
            editSheet(type);
        }
    }

    /**
     * Replaces each goods row's photo URL with getPicFcPath of the picture whose ref id equals the
     * goods id as a string. Rows with no matching picture keep their URL. Example: a picture with
     * ref id "5" updates every row whose goods id is 5.
     */
    private void refreshGoodsAttacphotourl(List<PictureInfo> pictures) {
        for (int i = 0; i < mGoodsList.size(); i++) {
            CreateJunkOrderRequestGoodsBean goodsBean = mGoodsList.get(i);
            for (int j = 0; j < pictures.size(); j++) {
                PictureInfo pictureInfo = pictures.get(j);
                if (String.valueOf(goodsBean.getGoodsid()).equals(pictureInfo.getRefId())) {
                    goodsBean.setAttacphotourl(pictureInfo.getPicFcPath());
                }
            }
        }
    }

    /**
     * Chain for adding goods. 1001 returns the chosen goods under "goodsData" and opens the input
     * screen, which answers as 1002 with "junk_goods". Edits started from rows also answer as
     * 1002. resultCode is not checked; a null intent or extra is skipped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001://添加商品回调
                if (data != null) {
                    GoodsDataValue dataValue = (GoodsDataValue) data.getSerializableExtra("goodsData");
                    if (dataValue != null) {
                        // Opens the input screen with mode 1. Its result comes back under request
                        // code 1002.
                        JunkGoodsInputActivity.startJunkInputForResult(this, dataValue, 1, 1002);
                    }
                }
                break;
            case 1002://新增商品返回
                if (data != null) {
                    GoodsDataValue goodsDataValue = (GoodsDataValue) data.getSerializableExtra("junk_goods");
                    if (goodsDataValue != null) {
                        // Merges the item into mGoodsList, then redraws the list and recomputes
                        // the total and the goods count.
                        mergesGoods(goodsDataValue);
                        mAdapter.notifyDataSetChanged();
                        reSetValue();
                    }
                }
                break;
        }
    }

    /**
     * Replaces every row whose goods id matches the incoming goods; if none matches, appends a new
     * row. Example: goods ids [5, 7] with incoming 7 replace index 1 and keep the size at 2;
     * incoming 9 is appended, giving 3 rows.
     */
    private void mergesGoods(GoodsDataValue goodsDataValue) {
        boolean isExist = false;
        for (int i = 0; i < mGoodsList.size(); i++) {
            CreateJunkOrderRequestGoodsBean goodsBean = mGoodsList.get(i);
            if (goodsDataValue.getGoodsId() == goodsBean.getGoodsid()) {
                mGoodsList.set(i, CreateJunkOrderRequestGoodsBean.copyFormGoodsDataValue(goodsDataValue));
                isExist = true;
            }
        }
        if (!isExist) {
            mGoodsList.add(CreateJunkOrderRequestGoodsBean.copyFormGoodsDataValue(goodsDataValue));
        }
    }

    /**
     * Total is the sum of pack price times pack qty plus bulk price times bulk qty over all rows.
     * Example: 10×2 + 1.5×4 = 26, shown after FormatUtil.formatSum. The count is the number of
     * rows, not the quantity.
     */
    private void reSetValue() {
        double totalValue = 0;
        for (int i = 0; i < mGoodsList.size(); i++) {
            CreateJunkOrderRequestGoodsBean goodsBean = mGoodsList.get(i);
            totalValue += goodsBean.getPackprice() * goodsBean.getPackqty() + goodsBean.getBulkprice() * goodsBean.getBulkqty();
        }
        mTvTotalMoney.setText("¥" + FormatUtil.formatSum(totalValue));
        mTvGoodsCount.setText("种类数 : " + mGoodsList.size());

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the input screen for the tapped row. The edited goods comes back as 1002 and replaces
     * the row with the same goods id.
     */
    @Override
    public void onEdit(int position) {
        CreateJunkOrderRequestGoodsBean goodsBean = mGoodsList.get(position);
        GoodsDataValue goodsDataValue = CreateJunkOrderRequestGoodsBean.copyToGoodsDataValue(goodsBean);
        JunkGoodsInputActivity.startJunkInputForResult(this, goodsDataValue, 1, 1002);
    }

    /**
     * Removes the row from the shared list in place and redraws the list.
     */
    @Override
    public void onDelete(int position) {
        mGoodsList.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * When the sheet is editable, a tap opens the row in the input screen, whose result returns as
     * 1002. Otherwise it opens the goods details screen for the customer, with fromId 2 and
     * promotions hidden.
     */
    @Override
    public void onItemClick(int position) {
        if (getEditableStatus()){
            CreateJunkOrderRequestGoodsBean goodsBean = mGoodsList.get(position);
            GoodsDataValue goodsDataValue = CreateJunkOrderRequestGoodsBean.copyToGoodsDataValue(goodsBean);
            JunkGoodsInputActivity.startJunkInputForResult(this, goodsDataValue, 1, 1002);
        }else {
            CreateJunkOrderRequestGoodsBean goodsBean = mGoodsList.get(position);
            Intent intent = new Intent(this, GoodsDetailsActivity.class);
            /** 商品详情参数 */
            GoodDetailsPara value = new GoodDetailsPara();
            value.setGoodsId(goodsBean.getGoodsid());
            value.setStoreEid(mResponeBean.getCustid());
            value.setFromId(2);
            value.setShowProm(false);
            intent.putExtra("key_gooddetailsvalue", value);
            startActivity(intent);
        }
    }

    /**
     * Cancels the five sheet calls, detaches the presenter, and removes the upload listener.
     * Callbacks of cancelled calls go to onFailure.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (queryJunkOrderDetailsCall != null) {
            queryJunkOrderDetailsCall.cancel();
            queryJunkOrderDetailsCall = null;
        }
        if (cancelJunkOrderCall != null) {
            cancelJunkOrderCall.cancel();
            cancelJunkOrderCall = null;
        }
        if (changeJunkOrderEditStatusCall != null) {
            changeJunkOrderEditStatusCall.cancel();
            changeJunkOrderEditStatusCall = null;
        }
        if (checkJunkOrderCall != null) {
            checkJunkOrderCall.cancel();
            checkJunkOrderCall = null;
        }
        if (editJunkOrderCall != null) {
            editJunkOrderCall.cancel();
            editJunkOrderCall = null;
        }
        if (mCommonPresenter != null) {
            mCommonPresenter.dettach();
            mCommonPresenter = null;
        }
        // Unregisters the listener that upload registered on the shared service.
        ImageUploadService.instance().removeUploadStatListener();
    }

    /**
     * For code 2001, appends the returned departments, marks the one whose value equals the
     * sheet's deptid, and reopens the dialog. This is only reached while the list is empty,
     * because showSalesDepartmentDialog queries only then. An empty result shows a toast instead.
     */
    @Override
    public void onDictionarySuccess(int code, List<QueryParaListResponse.ParaDto> list) {
        Base.getInstance().closeProgressDialog();
        switch (code) {
            case 2001://销售部门
                if (list != null && list.size() > 0) {
                    mSalesDepartmentList.addAll(list);
                    for (QueryParaListResponse.ParaDto paraDto : mSalesDepartmentList) {
                        if (paraDto.getParaVal() == mResponeBean.getDeptid()) {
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

    /**
     * Failure only closes the progress dialog. No message is shown and the list stays empty, so
     * the next tap queries again.
     */
    @Override
    public void onDictionaryFild(String message) {
        Base.getInstance().closeProgressDialog();
    }
}
