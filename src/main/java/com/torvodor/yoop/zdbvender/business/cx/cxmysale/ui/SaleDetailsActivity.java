/*
 * Shows one vehicle sales sheet, chosen by a "sheetId" intent extra, and lets the user cancel,
 * edit, save, audit and pay it. The sheet id goes to SaleDetailsPresenter, which calls back
 * showOrderDerails. setView then fills the screen, picks the bottom buttons from the order status
 * and the function rights, and starts the attachment and shop-info lookups. Item edits and
 * deletions change mQcodResponse in place, and refreshHeader recomputes the totals from it;
 * saveOrder and saveAndCheck send those items back, and the audit path leads into payment. Results
 * from the pay and goods-edit screens come back through onActivityResult.
 */
package com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.torvodor.yoop.zdbvender.business.customerarrears.view.CustomerarrearsSalesActivity;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.adapter.CarSaleDetailsAdapter;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.presenter.SaleDetailsPresenter;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.IView.ISaleDetails;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.IView.ISaleDetailsOperat;
import com.torvodor.yoop.zdbvender.business.entity.AttachmentsBean;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.FunctionRights;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.RefreshReqEvent;
import com.torvodor.yoop.zdbvender.business.request.CreateCarSaleOrderRequest;
import com.torvodor.yoop.zdbvender.business.request.LoadShopInfoRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryCarsaleOrderDetailRequest;
import com.torvodor.yoop.zdbvender.business.response.CreateCarSaleOrderResponse;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryCarsaleOrderDetailResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryCarsaleOrderDetailResponse.CarsaleGoodsDto;
import com.torvodor.yoop.zdbvender.business.store.CustomerCardActivity;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.store.model.StoreService;
import com.torvodor.yoop.zdbvender.business.terminal.GoodsBean;
import com.torvodor.yoop.zdbvender.business.terminal.model.TerminalService;
import com.torvodor.yoop.zdbvender.business.util.GpsUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.MapNavigatorDlalog;
import com.torvodor.yoop.zdbvender.common.dialog.PermissionTipDialog;
import com.torvodor.yoop.zdbvender.common.rpc.HttpDataInterface;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.MapNavigatorUtils;
import com.torvodor.yoop.zdbvender.common.util.SearchAttachmentsUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Click handlers, network callbacks and activity results all read and write the same fields, so
 * the order in which they arrive decides what a save sends and what the screen shows.
 */
public class SaleDetailsActivity extends BaseActivity implements
		ISaleDetails{
	/**
	 * Shop details from the last successful shop-info lookup. The field stays null until that
	 * lookup succeeds; while it is null, toPay returns at once and the map icon click does
	 * nothing.
	 */
	private LoadShopInfoResponse infoResponse;

	@BindView(R.id.pic_print)
	ImageView pic_print;
	@BindView(R.id.header)
	NewHeader mHeader;
	@BindView(R.id.shop_name)
	TextView shop_name;
	@BindView(R.id.tv_amount_value)
	TextView tv_amount_value;
	@BindView(R.id.tv_amount_title)
	TextView tv_amount_title;
	@BindView(R.id.tv_payed_value)
	TextView tv_payed_value;
	@BindView(R.id.tv_payed_title)
	TextView tv_payed_title;
	@BindView(R.id.tv_owned_value)
	TextView tv_owned_value;
	@BindView(R.id.order_id)
	TextView order_id;
	@BindView(R.id.shop_contractor)
	TextView shop_contractor;
	@BindView(R.id.shop_phone_number)
	TextView shop_phone_number;
	@BindView(R.id.shop_address)
	TextView shop_address;
	@BindView(R.id.order_create_time)
	TextView order_create_time;
	@BindView(R.id.order_notes_content)
	TextView order_notes_content;
	@BindView(R.id.goodsList)
	ListView goodsList;
	@BindView(R.id.btn_saledetails_cancel)
	Button mBtnCancel;
	@BindView(R.id.btn_saledetails_editok)
	Button mBtnSave;
	@BindView(R.id.btn_saledetails_check)
	Button mBtnCheck;
    @BindView(R.id.btn_saledetails_pay)
    Button mBtnPay;

    @BindView(R.id.iv_sale_detail_customer_call)
    ImageView iv_customer_call;
    @BindView(R.id.iv_sale_detail_customer_qq)
    ImageView iv_customer_qq;
    @BindView(R.id.iv_sale_detail_customer_map)
    ImageView iv_customer_map;

    @BindView(R.id.ll_saledetails_body)
    LinearLayout mBodyView;

	@BindView(R.id.ll_bottombutton_wrap)
	LinearLayout mBottomViewWrap;
	@BindView(R.id.shop_username)
	TextView mUserName;
	@BindView(R.id.shop_stockname)
	TextView mStockName;
	@BindView(R.id.shop_checker)
	TextView mChecker;
	@BindView(R.id.tv_saled_amount)
	TextView tv_saled_amount;
	@BindView(R.id.tv_saled_qty)
	TextView tv_saled_qty;

	@BindView(R.id.tv_return_amount)
	TextView tv_return_amount;
	@BindView(R.id.tv_return_qty)
	TextView tv_return_qty;

    @BindView(R.id.ll_equation)
	LinearLayout ll_equation;
    
    @BindView(R.id.ll_saled)
	LinearLayout ll_saled;

    @BindView(R.id.ll_return)
	LinearLayout ll_return;

    @BindView(R.id.relative_five)
    RelativeLayout relative_five;

    @BindView(R.id.orderdetails_line_1)
    View line1;

    @BindView(R.id.orderdetails_choosedistributor_appendix_text)
    TextView tv_appendix;
    @BindView(R.id.orderdetails_rellayout_appendix)
    RelativeLayout rellayout_appendix;

    @BindView(R.id.divider_fore)
    View divider_fore;

    /**
     * Attachment data from the lookup in setView. The appendix row click turns its photo urls into
     * the browse list; when this field is null, the browser gets an empty list.
     */
    private AttachmentsBean attachmentsBean;
    private SaleDetailsPresenter presenter;

    /**
     * Written from the status and rights in setView. mEditable also decides whether tapping a
     * goods row opens the editor or the read-only details.
     */
    private boolean mCancelable = false;
    private boolean mEditable = false;
    private boolean mCheckable = false;

    /**
     * Set when the goods editor returns a changed item, and cleared only after saveOrder gets a
     * non-null result. The audit button checks it to decide whether to save first.
     */
    private boolean isModify = false;

    // 支付回调
	public final static int PAY_RESULT_CODE = 1001;
	// 编辑回调,商品明细的选择
	public final static int EDIT_RESULT_CODE = 1002;

	/**
	 * Latest order detail delivered by showOrderDerails. Edits, deletions and refreshHeader change
	 * its item list and totals in place. saveOrder, saveAndCheck, toPay and toCustomerCard all
	 * read it, so it must be loaded before any of them runs.
	 */
	private QueryCarsaleOrderDetailResponse mQcodResponse;
	/**
	 * Created on the first setView only. Later detail loads keep this instance and the editable
	 * flag it was built with; refreshHeader is what hands it the current item list.
	 */
	private CarSaleDetailsAdapter adapter;

	/**
	 * -1 means no sheet was given. receiceData replaces it only when the intent carries a sheetId
	 * extra.
	 */
	private long msheetId = -1;

	/**
	 * Holds only the most recent save request, so onDestroy can cancel a save still in flight.
	 */
	private Call<BaseNewResponse<CreateCarSaleOrderResponse>> mCreateCarSaleOrderResponseCall;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cx_act_saledetails);
		ButterKnife.bind(this);
		// The presenter must exist before receiceData runs, because the detail request goes
		// through it.
		presenter = new SaleDetailsPresenter(this);
		initView();
		receiceData();
	}

	private void initView() {
        initHeader();
	}

	private void initHeader() {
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
				// Goes back to the home screen. FLAG_ACTIVITY_CLEAR_TOP finishes the activities
				// above an existing home instance instead of stacking a new one on top.
				Intent intent = new Intent();
				intent.setClass(SaleDetailsActivity.this, HomePageActivty.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		// Tapping the shop name opens the customer card, built from the loaded order detail.
		shop_name.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			    toCustomerCard();
			}
		});

		rellayout_appendix.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				List<VisitPhotoBean> photoBeanList = new ArrayList<>();
				// With no attachment data, or with zero urls, the loop is skipped and the browser
				// still opens with an empty photo list.
				if(attachmentsBean != null && attachmentsBean.getAttacphotourls().size() > 0){
					for (String url:attachmentsBean.getAttacphotourls()) {
						VisitPhotoBean bean = new VisitPhotoBean();
						bean.setFileUrl("http"+url);
						photoBeanList.add(bean);
					}
				}
				AttachmentParam attachmentParam = new AttachmentParam();
				attachmentParam.setEid(Session.instance().getUser().getEid());
				attachmentParam.setUserid(Session.instance().getUser().getUserId());
				attachmentParam.setType(3);
				// Adding and deleting are turned off, so the browser only shows the photos of this
				// order.
				attachmentParam.setCanAdd(false);
				attachmentParam.setCanDelete(false);
				attachmentParam.setPhotoList(photoBeanList);

				BrowseAttachmentActivity.start(SaleDetailsActivity.this, attachmentParam, false);
			}
		});

        mBtnPay.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toPay();
            }
        });

		mBtnCancel.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The presenter runs the "cancel" operation for this sheet. Only operatSuccess is
				// handled: it posts a RefreshReqEvent for subscribers, shows a toast and closes
				// this screen.
				presenter.operatSaleOrder(SaleDetailsActivity.this, "cancel", msheetId, new ISaleDetailsOperat() {
					@Override
					public void operatSuccess(String type) {
						EventBus.getDefault().post(new RefreshReqEvent(true));
						ToastShow.showToast(SaleDetailsActivity.this,"订单已取消" , 2000);
						finish();
					}
				});
			}
		});

		mBtnCheck.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View view) {


                // Item edits that are not yet saved must reach the server before the audit.
                // saveAndCheck saves first and audits only after the save returns a result;
                // without edits the audit runs at once.
                if(isModify) {
                    ToastShow.showToast(SaleDetailsActivity.this,"已自动为您保存修改的内容！" , 2000);
                    saveAndCheck();
                }else
                    checkOrder();
            }
		});


		mBtnSave.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View view) {

                saveOrder();
			}
		});
	}

	//保存订单
	public void saveOrder(){
        // The first argument of createCXOrder is Constant.IMEI followed by this timestamp. The
        // timestamp is renewed here and again in both callbacks, so each save sends a different
        // key.
        Constant.CURRENT_TIME  = String.valueOf(System.currentTimeMillis());
        CreateCarSaleOrderRequest request = new CreateCarSaleOrderRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setCarstockid(Session.instance().getUser().getCarstockid());

        // The store id comes from the session's map bean, not from mQcodResponse.
        // queryProviderDetils fills that bean only when the session has none yet.
        request.setStoreId(Session.instance().getMapBean().getStoreId());
        request.setNotes(order_notes_content.getText().toString().trim());
        request.setSheetid(msheetId);
        // The received value is always sent as 0 from this screen; the pay flow is separate.
        request.setRecValue(0);

        List<CreateCarSaleOrderRequest.SaleOrderGoodsDto> list_sogd = new ArrayList<CreateCarSaleOrderRequest.SaleOrderGoodsDto>();
        // Copies every current item of mQcodResponse, including local edits and deletions. The
        // sale, return, order, in, out, donate and owe quantities go into the matching pack and
        // bulk fields, and units and historical prices are copied along with them.
        for(int i =0; i< mQcodResponse.getItems().size(); i++){

            CreateCarSaleOrderRequest.SaleOrderGoodsDto sogd = new CreateCarSaleOrderRequest.SaleOrderGoodsDto();
            QueryCarsaleOrderDetailResponse.CarsaleGoodsDto gb = mQcodResponse.getItems().get(i);

            sogd.setGoodsId(gb.getGoodsId());

            sogd.setPackPrice(gb.getSalePackPrice());
            sogd.setBulkPrice(gb.getSaleBulkPrice());

            sogd.setPackQty(gb.getSalePackQty());
            sogd.setBulkQty(gb.getSaleBulkQty());

            sogd.setRbulkPrice(gb.getRetBulkPrice());
            sogd.setRpackPrice(gb.getRetPackPrice());

            sogd.setRbulkQty(gb.getRetBulkQty());
            sogd.setRpackQty(gb.getRetPackQty());
            sogd.setReasonid(gb.getReasonid());

            //历史售价
            sogd.setHispackprice(gb.getHispackprice());
            sogd.setHisbulkprice(gb.getHisbulkprice());

            sogd.setObulkQty(gb.getOrderBulkQty());
            sogd.setOpackQty(gb.getOrderPackQty());

            sogd.setIbulkQty(gb.getInBulkQty());
            sogd.setIpackQty(gb.getInPackQty());

            sogd.setCbulkQty(gb.getOutBulkQty());
            sogd.setCpackQty(gb.getOutPackQty());

            sogd.setGbulkQty(gb.getDonateBulkQty());
            sogd.setGpackQty(gb.getDonatePackQty());

            sogd.setGiftvalue(gb.getGiftvalue());

            sogd.setDbulkQty(gb.getOweBulkQty());
            sogd.setDpackQty(gb.getOwePackQty());

            sogd.setPromSheetId(gb.getPromSheetId());

            sogd.setPackUnit(gb.getSalePackUnit());
            sogd.setBulkUnit(gb.getSaleBulkUnit());
            sogd.setPackUnitQty(gb.getPackUnitQty());

            list_sogd.add(sogd);

        }
        request.setItems(list_sogd);

        // The progress dialog is closed in both callbacks, so a response or a failure always
        // dismisses it.
        Base.getInstance().showProgressDialog(this);

        mCreateCarSaleOrderResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(TerminalService.class)
                .createCXOrder(Constant.IMEI + Constant.CURRENT_TIME, request);
        mCreateCarSaleOrderResponseCall.enqueue(new Callback<BaseNewResponse<CreateCarSaleOrderResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<CreateCarSaleOrderResponse>> call, Response<BaseNewResponse<CreateCarSaleOrderResponse>> response) {
                Base.getInstance().closeProgressDialog();
                Constant.CURRENT_TIME  = String.valueOf(System.currentTimeMillis());

                if(response.isSuccessful()){
                    CreateCarSaleOrderResponse crresponse = response.body().getResult();
                    // A non-null result counts as saved. isModify is cleared and the detail is
                    // fetched again, so the server's figures replace the totals computed locally.
                    if(crresponse != null){
                        isModify = false;
                        ToastShow.showToast(SaleDetailsActivity.this,"保存成功" , 2000);
                        reqSaleDetails(msheetId);
                    }else{
                        ToastShow.showToast(SaleDetailsActivity.this,"保存失败" , 2000);
                    }

                }else {
                    // An HTTP-level failure shows the response's status message; the local edits
                    // stay in mQcodResponse for another try.
                    ToastShow.showToast(SaleDetailsActivity.this, response.message(), 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<CreateCarSaleOrderResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                Constant.CURRENT_TIME  = String.valueOf(System.currentTimeMillis());

                ToastShow.showToast(SaleDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });

    }

    public void toPay(){
        // The customer id and store name come from the shop info, so the call is ignored until
        // queryProviderDetils has succeeded.
        if (infoResponse == null) {
            return;
        }
        Intent intent1 = new Intent(this, CustomerarrearsSalesActivity.class);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("act_type", 3);
        bundle1.putLong("custid", infoResponse.getStoreId());
        bundle1.putLong("sheetid", msheetId);
        // The amount still owed is the sale amount minus returns minus the amount already
        // received. For example, 100 - 20 - 30 = 50.
        bundle1.putDouble("waitvalue", mQcodResponse.getSaleAmount() - mQcodResponse.getRetAmount() - mQcodResponse.getRecValue());
        bundle1.putString("store_name", infoResponse.getStoreName());
        bundle1.putInt("sheet_type", 4000);

        // The presenter's goods list is passed as a Serializable extra, so the list object it
        // returns must be serializable, or the cast or the bundle write fails.
        bundle1.putSerializable("goods_list", (Serializable) presenter.getGoodsList());

        intent1.putExtras(bundle1);
        // Using PAY_RESULT_CODE as the request code makes onActivityResult reload the sheet when
        // the pay screen returns.
        startActivityForResult(intent1, PAY_RESULT_CODE);
    }

    public void checkOrder(){
        // After a successful audit this posts a refresh event, requests the detail again and goes
        // straight to payment. toPay reads the amounts held in mQcodResponse at that moment, and
        // still does nothing if shop info is missing.
        presenter.operatSaleOrder(SaleDetailsActivity.this, "audit", msheetId, new ISaleDetailsOperat() {
            @Override
            public void operatSuccess(String type) {
                EventBus.getDefault().post(new RefreshReqEvent(true));
                ToastShow.showToast(SaleDetailsActivity.this,"订单已审核" , 2000);
                reqSaleDetails(msheetId);
                toPay();
            }
        });
    }
	//保存并且审核
	public void saveAndCheck(){
        // Builds the same request as saveOrder. The only difference is the success path, which
        // goes on to checkOrder instead of reloading.
        Constant.CURRENT_TIME  = String.valueOf(System.currentTimeMillis());
        CreateCarSaleOrderRequest request = new CreateCarSaleOrderRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setCarstockid(Session.instance().getUser().getCarstockid());

        request.setStoreId(Session.instance().getMapBean().getStoreId());
        request.setNotes(order_notes_content.getText().toString().trim());
        request.setSheetid(msheetId);
        request.setRecValue(0);

        List<CreateCarSaleOrderRequest.SaleOrderGoodsDto> list_sogd = new ArrayList<CreateCarSaleOrderRequest.SaleOrderGoodsDto>();
        for(int i =0; i< mQcodResponse.getItems().size(); i++){

            CreateCarSaleOrderRequest.SaleOrderGoodsDto sogd = new CreateCarSaleOrderRequest.SaleOrderGoodsDto();
            QueryCarsaleOrderDetailResponse.CarsaleGoodsDto gb = mQcodResponse.getItems().get(i);

            sogd.setGoodsId(gb.getGoodsId());

            sogd.setPackPrice(gb.getSalePackPrice());
            sogd.setBulkPrice(gb.getSaleBulkPrice());

            sogd.setPackQty(gb.getSalePackQty());
            sogd.setBulkQty(gb.getSaleBulkQty());

            sogd.setRbulkPrice(gb.getRetBulkPrice());
            sogd.setRpackPrice(gb.getRetPackPrice());

            sogd.setRbulkQty(gb.getRetBulkQty());
            sogd.setRpackQty(gb.getRetPackQty());
            sogd.setReasonid(gb.getReasonid());

            //历史售价
            sogd.setHispackprice(gb.getHispackprice());
            sogd.setHisbulkprice(gb.getHisbulkprice());

            sogd.setObulkQty(gb.getOrderBulkQty());
            sogd.setOpackQty(gb.getOrderPackQty());

            sogd.setIbulkQty(gb.getInBulkQty());
            sogd.setIpackQty(gb.getInPackQty());

            sogd.setCbulkQty(gb.getOutBulkQty());
            sogd.setCpackQty(gb.getOutPackQty());

            sogd.setGbulkQty(gb.getDonateBulkQty());
            sogd.setGpackQty(gb.getDonatePackQty());

            sogd.setGiftvalue(gb.getGiftvalue());

            sogd.setDbulkQty(gb.getOweBulkQty());
            sogd.setDpackQty(gb.getOwePackQty());

            sogd.setPromSheetId(gb.getPromSheetId());

            sogd.setPackUnit(gb.getSalePackUnit());
            sogd.setBulkUnit(gb.getSaleBulkUnit());
            sogd.setPackUnitQty(gb.getPackUnitQty());

            list_sogd.add(sogd);

        }
        request.setItems(list_sogd);

        Base.getInstance().showProgressDialog(this);

        mCreateCarSaleOrderResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(TerminalService.class)
                .createCXOrder(Constant.IMEI + Constant.CURRENT_TIME, request);
        mCreateCarSaleOrderResponseCall.enqueue(new Callback<BaseNewResponse<CreateCarSaleOrderResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<CreateCarSaleOrderResponse>> call, Response<BaseNewResponse<CreateCarSaleOrderResponse>> response) {
                Base.getInstance().closeProgressDialog();
                Constant.CURRENT_TIME  = String.valueOf(System.currentTimeMillis());

                if(response.isSuccessful()){
                    CreateCarSaleOrderResponse crresponse = response.body().getResult();
                    if(crresponse != null){
                        // The audit starts only once the save has returned a non-null result, so
                        // the server audits the saved items. On any failure the audit is skipped
                        // and a toast is shown.
                        checkOrder();
                    }else{
                        ToastShow.showToast(SaleDetailsActivity.this,"保存失败" , 2000);
                    }

                }else {
                    ToastShow.showToast(SaleDetailsActivity.this, response.message(), 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<CreateCarSaleOrderResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                Constant.CURRENT_TIME  = String.valueOf(System.currentTimeMillis());

                ToastShow.showToast(SaleDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });

    }

    /**
     * Needs mQcodResponse to be loaded. The store's contact, phone, address, id and name are
     * passed as a parcelable MapBean with source set to 1.
     */
    private void toCustomerCard() {
        MapBean mapBean = new MapBean();
        Intent intent = new Intent(this,
                CustomerCardActivity.class);
        Bundle bundle = new Bundle();

        mapBean.setContact(mQcodResponse.getContact());
        mapBean.setTelephone(mQcodResponse.getTelephone());
        mapBean.setStoreAddress(mQcodResponse.getStoreAddress());
        mapBean.setStoreId(mQcodResponse.getStoreId());
        mapBean.setStoreName(mQcodResponse.getStoreName());
        mapBean.setSource(1);
        bundle.putParcelable("mapBean", mapBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

	/**
	 * Without a sheetId extra, or with -1, nothing is requested, and the screen keeps its layout
	 * defaults.
	 */
	private void receiceData() {
		Intent intent = getIntent();
		if (intent != null) {
			long sheetId = intent.getLongExtra("sheetId", -1);
			if (sheetId != -1) {
				msheetId = sheetId;
				reqSaleDetails(sheetId);
			}
		}
	}

	@Override
	public void showOrderDerails(QueryCarsaleOrderDetailResponse qcodResponse) {
		this.mQcodResponse = qcodResponse;
		setView(qcodResponse);
	}

	/**
	 * Every detail request also posts a RefreshReqEvent. That covers each reload after a save, an
	 * audit or a payment, so subscribers are told to refresh each time.
	 */
	private void reqSaleDetails(long sheetId){
		QueryCarsaleOrderDetailRequest request = new QueryCarsaleOrderDetailRequest();
		request.setEid(Session.instance().getUser().getEid());
		request.setUserId(Session.instance().getUser().getUserId());
		request.setSheetId(sheetId);
		presenter.querySaleOrderDetails(this, this, request);

		EventBus.getDefault().post(new RefreshReqEvent(true));
	}

	private void setView(final QueryCarsaleOrderDetailResponse qcodResponse) {

        // All three rights use the same function code with different flags (4, 2 and 8). They
        // affect the buttons only while the status is 0.
        boolean cancelRight = new FunctionRights(920060, 4).checkFunctionRights();//取消

        boolean editRight = new FunctionRights(920060, 2).checkFunctionRights();//编辑

        boolean auditRight = new FunctionRights(920060, 8).checkFunctionRights();//审核

        // The attachment lookup runs on every setView. A null response hides the appendix row and
        // its divider. Otherwise the row shows the photo count; for example, three urls give
        // "共3张照片". A failure also hides the row and shows the message.
        SearchAttachmentsUtils.searchAttachments(msheetId, "carsale", new HttpDataInterface<AttachmentsBean>() {
            @Override
            public void success(AttachmentsBean response) {
                if(response != null){
                    attachmentsBean = response;
                    rellayout_appendix.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                    tv_appendix.setText("共"+response.getAttacphotourls().size()+"张照片");
                }else{
                    rellayout_appendix.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(String message) {
                Toast.makeText(SaleDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
                rellayout_appendix.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
            }
        });

		// Shop info is fetched again on every setView. Its result controls payment, the map icon
		// and the session's map bean.
		queryProviderDetils(qcodResponse);

        order_create_time.setText("提交日期："+qcodResponse.getBuildDate());
        order_id.setText("单号："+qcodResponse.getSheetId());
		// 商户信息
        shop_name.setText(qcodResponse.getStoreName());
		if (StringUtil.isBlank(qcodResponse.getContact())) {
            shop_contractor.setVisibility(View.GONE);
		} else {
            shop_contractor.setVisibility(View.VISIBLE);
            shop_contractor.setText("联系人: "+qcodResponse.getContact());

		}

        // With status 0, cancel, save and audit each appear only with their own right, and the
        // notes field is editable only with the edit right; the whole bar hides when no right
        // applies. With any other status nothing is editable, and the bar shows only the pay
        // button, unless payflag is 2, which hides the bar entirely.
        if(qcodResponse.getStatus() == 0){//待审核
            mBtnPay.setVisibility( View.GONE );

            if( cancelRight ){
                mCancelable = true;
                mBtnCancel.setVisibility( View.VISIBLE );
            }else{
                mCancelable = false;
                mBtnCancel.setVisibility( View.GONE );
            }

            if( editRight ){
                mEditable = true;
                mBtnSave.setVisibility( View.VISIBLE );
                order_notes_content.setFocusable(true);
                order_notes_content.setEnabled(true);
            }else{
                mEditable = false;
                mBtnSave.setVisibility( View.GONE );
                order_notes_content.setFocusable(false);
                order_notes_content.setEnabled(false);
            }

            if( auditRight ){
                mCheckable = true;
                mBtnCheck.setVisibility( View.VISIBLE );
            }else{
                mCheckable = false;
                mBtnCheck.setVisibility( View.GONE );
            }
            if (!cancelRight && !editRight && !auditRight){
                mBottomViewWrap.setVisibility( View.GONE );
            }else{
                mBottomViewWrap.setVisibility( View.VISIBLE );
            }

        }else {

            mCancelable = false;
            mEditable = false;
            mCheckable = false;

            order_notes_content.setFocusable(false);
            order_notes_content.setEnabled(false);

            if( qcodResponse.getPayflag() == 2){
                mBottomViewWrap.setVisibility( View.GONE );
            }else{
                mBottomViewWrap.setVisibility( View.VISIBLE );

                mBtnSave.setVisibility(View.GONE);
                mBtnCheck.setVisibility(View.GONE);
                mBtnCancel.setVisibility(View.GONE);
                mBtnPay.setVisibility(View.VISIBLE);
            }

        }

        // The call and QQ icons are shown only when the detail carries a non-blank phone number or
        // QQ value.
        if (StringUtil.isBlank(qcodResponse.getTelephone())) {
            iv_customer_call.setVisibility( View.GONE);
		} else {
            iv_customer_call.setVisibility( View.VISIBLE );
		}

        if (StringUtil.isBlank(qcodResponse.getQQ())) {
            iv_customer_qq.setVisibility( View.GONE);
		} else {
            iv_customer_qq.setVisibility( View.VISIBLE);
		}

        iv_customer_call.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				// When PermissionUtil.isMNC holds, CALL_PHONE is checked first and, if missing,
				// requested with code 6. onRequestPermissionsResult matches that code and then
				// makes the call.
				if (PermissionUtil.isMNC()) {
					if (PermissionUtil.checkPermissionStatus(
							SaleDetailsActivity.this,
							android.Manifest.permission.CALL_PHONE)) {
						makeCallToVender();
					} else {
						PermissionUtil.requestPermission(SaleDetailsActivity.this,
								android.Manifest.permission.CALL_PHONE,
								6);
					}
				} else {
					makeCallToVender();
				}
            }
        });

        iv_customer_qq.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.QQTOCustomer(SaleDetailsActivity.this);
            }
        });

        // queryProviderDetils sets the icon's visibility. A click before shop info arrives does
        // nothing.
        iv_customer_map.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(infoResponse!=null)
                    toMap(infoResponse);
            }
        });

		mUserName.setText( "业务员: " + qcodResponse.getUsername() );
		mStockName.setText( "仓库: " + qcodResponse.getStockName() );
		mChecker.setText( "审核人: " + qcodResponse.getChecker() );

		shop_address.setText( "地址: " + qcodResponse.getStoreAddress());
		// Blank notes leave the field unchanged, so a reload with empty notes keeps whatever text
		// the field already held.
		if( !StringUtil.isBlank( qcodResponse.getNotes() ))
            order_notes_content.setText( qcodResponse.getNotes() );

		showOrderStatistics(qcodResponse);

		List<CarsaleGoodsDto> goods = qcodResponse.getItems();

        // On the first load the adapter takes this item list and the current mEditable. Row clicks
        // and the delete listener are installed only once, here.
        if (adapter == null ) {

            adapter = new CarSaleDetailsAdapter(SaleDetailsActivity.this, goods, mEditable);
            goodsList.setAdapter(adapter);
            setListViewHeightBasedOnChildren(goodsList);

            goodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked position is used as an index into mQcodResponse's current item
                    // list.
                    if (mEditable) {// 销售单未完成的前提下，在编辑中
                        presenter.gotoGoodsEdit(SaleDetailsActivity.this, mQcodResponse.getItems().get(position));
                    } else {// 不可编辑时查看商品详情
                        presenter.gotoGoodsDetails(position, SaleDetailsActivity.this);
                    }
                }
            });

            adapter.setOnDeleteListener(new CarSaleDetailsAdapter.onDeleteListener() {
                @Override
                public void onDeleteGoods(final int goodsid) {
                    // Deletion asks for confirmation first. On OK the first item with the same
                    // goods id is removed from mQcodResponse, and refreshHeader recomputes the
                    // totals and redraws the list.
                    ChooseDialog dialog = new ChooseDialog(SaleDetailsActivity.this, "您确定要删除该商品吗？");
                    dialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                        @Override
                        public void onClickCancel() {

                        }

                        @Override
                        public void onClickOK() {

                            final List<CarsaleGoodsDto> goods = mQcodResponse.getItems();
                            // 只剩一个商品时不删除
                            if(goods.size()!=1){
                                for (CarsaleGoodsDto good:goods){
                                    if(good.getGoodsId() == goodsid){
                                        // Breaking right after remove ends the for-each loop
                                        // before its iterator moves over the changed list.
                                        goods.remove(good);
                                        break;
                                    }
                                }
                                refreshHeader();
                            }

                        }
                    });
                    dialog.show();
                }
            });

        }
    }

    // 查询商户信息
    private void queryProviderDetils(QueryCarsaleOrderDetailResponse response) {
        LoadShopInfoRequest request = new LoadShopInfoRequest();
        request.setCustId(response.getStoreId());
        // The progress dialog closes in both callbacks. A body with isSuccess false shows its
        // retMsg; an unsuccessful HTTP response or a null body shows nothing.
        Base.getInstance().showProgressDialog(this);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
        Call<BaseNewResponse<LoadShopInfoResponse>> loadShopInfoResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(StoreService.class)
                .loadShopInfo(paramsMap);
        loadShopInfoResponseCall.enqueue(new Callback<BaseNewResponse<LoadShopInfoResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<LoadShopInfoResponse>> call, Response<BaseNewResponse<LoadShopInfoResponse>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<LoadShopInfoResponse> baseNewResponse = response.body();
                    if (baseNewResponse.isSuccess()) {
                        LoadShopInfoResponse loadShopInfoResponse = baseNewResponse.getResult();
                        if (loadShopInfoResponse != null) {
                            infoResponse = loadShopInfoResponse;
                            double lat = loadShopInfoResponse.getLatitude();
                            double lon = loadShopInfoResponse.getLongitude();
                            // A latitude or longitude of 0 or -1 hides the map icon. For example,
                            // latitude 30.5 with longitude 0 hides it.
                            if(lat == 0 || lon == 0 || lat == -1 || lon == -1){
                                iv_customer_map.setVisibility(View.GONE);
                            }else {
                                iv_customer_map.setVisibility(View.VISIBLE);
                            }
                            //设置商户定位点
                            if(Session.instance().getMapBean() == null){
                                MapBean mapBean = new MapBean();
                                MapBean.copyFrom(mapBean, loadShopInfoResponse);
                                Session.instance().setMapBean(mapBean);
                            }

                        }
                    } else{
                        ToastShow.showToast(SaleDetailsActivity.this, baseNewResponse.getRetMsg(), 1000);
                    }
                }

            }


            @Override
            public void onFailure(Call<BaseNewResponse<LoadShopInfoResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(SaleDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }



    private void toMap(LoadShopInfoResponse loadShopInfoResponse) {

        final double lat = loadShopInfoResponse.getLatitude();
        final double lon = loadShopInfoResponse.getLongitude();
        final String adress = loadShopInfoResponse.getAddress();

        // A notice toast is shown before the chooser opens.
        ToastShow.showMyToast(this, "将根据店铺【客户位置】进行导航，"+TempletApplication.mAppName+"不对导航结果负责", 2000);

        //地址：腾讯和高德原理一样,采用的是 GCJ02坐标系， 而百度和谷歌是 BD09坐标系.
        //设置店铺定位点 lon,lat 高德和腾讯采用的是 GCJ02坐标系
        final double[] Gc = GpsUtil.bd09_To_Gcj02(lat, lon);
        final double gc_lat = Gc[0];
        final double gc_lon = Gc[1];

        MapNavigatorDlalog mapNavigatorDlalog = new MapNavigatorDlalog(this);
        mapNavigatorDlalog.setCallBack(new MapNavigatorDlalog.OnMapDlgButtonClickListener() {
            @Override
            public void GaodeClick() {
                // Each choice first checks that the map app's package is installed, and shows a
                // toast otherwise. The number passed to skipMap tells MapNavigatorUtils which app
                // to open.
                if(MapNavigatorUtils.isInstallApk(SaleDetailsActivity.this, "com.autonavi.minimap")){
                    MapNavigatorUtils.getMapUtils(SaleDetailsActivity.this)
                            .setLatitude(gc_lat).setLongitude(gc_lon)
                            .setDestination(adress)
                            .skipMap( 1 );
                }else {
                    ToastShow.showMyToast(SaleDetailsActivity.this,"未安装高德地图", 2000);}
            }

            @Override
            public void BaiduClick() {
                if( MapNavigatorUtils.isInstallApk(SaleDetailsActivity.this, "com.baidu.BaiduMap")){
                    MapNavigatorUtils.getMapUtils(SaleDetailsActivity.this)
                            .setLatitude(lat)
                            .setLongitude(lon)
                            .setDestination(adress)
                            .skipMap(2);
                }else{
                    ToastShow.showMyToast(SaleDetailsActivity.this,"未安装百度地图", 2000);
                }
            }

            @Override
            public void TengxunClick() {
                if( MapNavigatorUtils.isInstallApk(SaleDetailsActivity.this, "com.tencent.map")){
                    MapNavigatorUtils.getMapUtils(SaleDetailsActivity.this)
                            .setLatitude(gc_lat).setLongitude(gc_lon)
                            .setDestination(adress)
                            .skipMap(3);
                }else{
                    ToastShow.showMyToast(SaleDetailsActivity.this,"未安装腾讯地图", 2000);
                }
            }
        });
        mapNavigatorDlalog.show();
    }



    private void showOrderStatistics(QueryCarsaleOrderDetailResponse data) {

        // pTotal is the net amount shown in the equation, and reValue is the amount already
        // received.
        double pTotal = data.getSaleRealAmount();
        double stotal = data.getSaleAmount();
        double rtotal = data.getRetAmount();
        double reValue = data.getRecValue();

        // 销售商品列表
        int totalSalePackQty = data.getSalePackCount();
        double totalSaleBulckQty = data.getSaleBulkCount();
        // 退货商品列表
        int totalReturnPackQty = data.getRetpackCcount();
        double totalReturnBulkQty = data.getRetBulkCount();

        // With no items, both the sale and return sections and the divider are hidden, and the
        // equation is not updated.
        if (data.getItems() == null || data.getItems().size() <= 0){
            ll_saled.setVisibility(View.GONE);
            ll_return.setVisibility(View.GONE);
            findViewById(R.id.divider_fore).setVisibility(View.GONE);
        }else {

            // The quantity text depends on which counts are nonzero. With 0 packs and 2.5 bulk,
            // only the bulk count is shown, followed by 个. With packs only, the pack count is
            // shown with 件. With both, both are shown.
            if (totalSalePackQty == 0 && totalSaleBulckQty == 0) {
                ll_saled.setVisibility(View.GONE);
            } else {
                ll_saled.setVisibility(View.VISIBLE);
                // 销售额
                tv_saled_amount.setText("销售：¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(stotal , 2)));
                if (totalSalePackQty == 0 && totalSaleBulckQty != 0) {
                    tv_saled_qty.setText("总数量：" + FormatUtil.formatNum(totalSaleBulckQty, "###.####") + "个");
                } else if (totalSalePackQty != 0 && totalSaleBulckQty == 0) {
                    tv_saled_qty.setText("总数量：" + totalSalePackQty + "件");
                } else {
                    tv_saled_qty.setText("总数量：" + totalSalePackQty + "件" + "  " + FormatUtil.formatNum(totalSaleBulckQty, "###.####") + "个");
                }
            }
            // 退货
            if (totalReturnPackQty == 0 && totalReturnBulkQty == 0) {
                ll_return.setVisibility(View.GONE);
            } else {
                ll_return.setVisibility(View.VISIBLE);
                // The return amount always gets a leading minus sign in front of rtotal, which
                // refreshHeader computes as a positive sum for positive quantities and prices.
                tv_return_amount.setText("退货：" + "¥-" +FormatUtil.formatSum(FormatUtil.formatHalfUp( rtotal , 2)));
                if (totalReturnPackQty == 0 && totalReturnBulkQty != 0) {
                    tv_return_qty.setText("总数量：" + FormatUtil.formatNum(totalReturnBulkQty, "###.####") + "个");
                } else if (totalReturnPackQty != 0 && totalReturnBulkQty == 0) {
                    tv_return_qty.setText("总数量：" + totalReturnPackQty + "件");
                } else {
                    tv_return_qty.setText("总数量：" + totalReturnPackQty + "件" + "  " + FormatUtil.formatNum(totalReturnBulkQty, "###.####") + "个");
                }
            }

            // Runs whenever there are items, even if both the sale and return sections are hidden.
            dealEquation(pTotal, reValue);

            // The divider is hidden when all three sections are hidden.
            if (ll_saled.getVisibility() == View.GONE && ll_return.getVisibility() == View.GONE && ll_equation.getVisibility() == View.GONE){
                findViewById(R.id.divider_fore).setVisibility(View.GONE);
            }

        }
    }

    private void dealEquation(double ptotal,double payedValue){

        // Owed is the net amount minus the amount received; for example, 120 - 50 = 70. A negative
        // net such as -30 with 0 received shows -30 owed. Each value is rounded half-up to 2
        // places before formatting.
        double ownedValue = ptotal - payedValue;

        if(ptotal>= 0){

            tv_amount_value.setText("¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp( ptotal , 2)));

            tv_payed_value.setText("¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(payedValue, 2)));
            tv_owned_value.setText("¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(ownedValue, 2)));
        }else if(ptotal < 0) {

            tv_amount_value.setText("¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(ptotal , 2)));

            tv_payed_value.setText("¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(payedValue, 2)));
            tv_owned_value.setText("¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(ownedValue, 2)));
        }
    }

    // 打电话
    private void makeCallToVender() {
        // The presenter places the call. Both the icon click and the permission result route
        // through here.
        presenter.makeCallToVender(this);
    }

    /**
     * ButterKnife.bind in onCreate binds this to the print icon.
     */
    @OnClick( R.id.pic_print)
    void print(View v){
        presenter.printOrder(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only the latest save call is cancelled here.
        if (mCreateCarSaleOrderResponseCall != null){
            mCreateCarSaleOrderResponseCall.cancel();
        }

    }

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 申请权限
		if (requestCode == 6) {
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				makeCallToVender();
			} else {
				final PermissionTipDialog dialog = new PermissionTipDialog(this);
				dialog.show();
				dialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
					@Override
					public void onClickChoose(int choice) {
						if (choice == 0) {
							PermissionUtil.startAppSettings(SaleDetailsActivity.this);
						}
						dialog.dismiss();
					}
				});

			}
		}
	}

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from the pay screen reloads the sheet whatever resultCode or data comes back.
		switch (requestCode) {
		case PAY_RESULT_CODE:
			// 刷新单据
			reqSaleDetails(msheetId);
			break;
		case EDIT_RESULT_CODE:
			// A returned "goodsdata" bean is copied into the first item with the same goods id,
			// and isModify makes the audit button save first. refreshHeader then recomputes the
			// totals; if no item matches, isModify is still set and the totals stay the same.
			if (data != null) {
				GoodsBean goodsBean = (GoodsBean) data
						.getSerializableExtra("goodsdata");

                if (goodsBean != null){
                    isModify = true;

                    for (CarsaleGoodsDto good:mQcodResponse.getItems()){
					if(good.getGoodsId() == goodsBean.getGoodsId()) {
						GoodsBean.copyFrom(good,goodsBean);

						break;
					}
				}
                    refreshHeader();

                }

			}
			break;
		}
	}

    public void refreshHeader(){

        // Replaces the server totals with values computed from each item's quantities and prices.
        // For example, 2 packs at 10 plus 3 bulk at 1.5 gives a sale of 24.5; a return of 1 pack
        // at 10 makes the net 14.5. The received value is not touched.
        double saleTotalAmount = 0,retTotalAmount = 0;
        int salePackCount = 0,retPackCount = 0;
        double saleBulkCount = 0,retBulkCount = 0;

        List<CarsaleGoodsDto> goods = mQcodResponse.getItems();
        for (CarsaleGoodsDto good:goods){

            double saleAmount = good.getSalePackQty()* good.getSalePackPrice()
                    +good.getSaleBulkQty()*good.getSaleBulkPrice();

            double returnAmount = good.getRetPackQty()*good.getRetPackPrice()
                    +good.getRetBulkQty()*good.getRetBulkPrice();

            saleTotalAmount += saleAmount;
            retTotalAmount += returnAmount;

            salePackCount += good.getSalePackQty();
            saleBulkCount += good.getSaleBulkQty();

            retPackCount += good.getRetPackQty();
            retBulkCount += good.getRetBulkQty();

        }

        // The counts and amounts are written back into mQcodResponse because showOrderStatistics
        // and toPay read them from there.
        mQcodResponse.setSalePackCount(salePackCount);
        mQcodResponse.setSaleBulkCount(saleBulkCount);

        mQcodResponse.setRetpackCcount(retPackCount);
        mQcodResponse.setRetBulkCount(retBulkCount);

        double finalAmount = saleTotalAmount - retTotalAmount ;
        mQcodResponse.setSaleRealAmount(finalAmount);

        mQcodResponse.setSaleAmount(saleTotalAmount);
        mQcodResponse.setRetAmount(retTotalAmount);

        showOrderStatistics(mQcodResponse);

        // The adapter gets the current list, and the list height is measured again, because the
        // height is set by hand and would not follow a change in the number of rows.
        if( adapter != null ){
            adapter.setData( goods );
            adapter.notifyDataSetChanged();
            setListViewHeightBasedOnChildren(goodsList);
        }

    }

    /**
     * Gives the ListView a fixed height that fits every row. Each row is measured unconstrained,
     * and the dividers between rows are added; for example, 3 rows of 80 px with 2 px dividers
     * give 244. A null adapter leaves the view unchanged.
     */
    public void setListViewHeightBasedOnChildren (ListView listView) {

        ListAdapter listAdapter = listView . getAdapter ();
        if (listAdapter == null ) {

            return ;
        }

        int totalHeight = 0 ;
        for ( int i = 0 ; i < listAdapter.getCount(); i++) {

            View listItem = listAdapter.getView(i, null, listView);

            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height with
            // no limit from the parent.
            listItem.measure( 0 , 0 );
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();

        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1 ));

        ((ViewGroup.MarginLayoutParams) params). setMargins ( 10, 10 , 10, 10 );

        // The cast above needs the ListView's parent to give it MarginLayoutParams; the margins
        // are 10 px on every side.
        listView.setLayoutParams(params);
    }


}
