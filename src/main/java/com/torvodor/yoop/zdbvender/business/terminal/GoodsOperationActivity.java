/*
 * Edits one goods line of a terminal visit and returns it. The screen receives a GoodsBean under
 * the "goodsdata" extra and shows its stock, its sale and return prices and quantities, and its
 * order, swap-in, swap-out, gift and owed quantities. Quantity typing goes through MyTextWatcher
 * into changeText and calculationTotalAmount, and price taps go from onTouch through the
 * ModifyGoodsPrice popup into changePrice, so the sale, return and grand totals track _gb as the
 * user edits. Saving runs validate, which copies every field into _gb and checks stock;
 * bulkqtyTopackqty then folds loose units into packs before the totals and pay value are set and
 * the bean is returned as the result. The return reason list is fetched asynchronously, and its
 * selection is written into _gb.
 */
package com.torvodor.yoop.zdbvender.business.terminal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.CalcUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.InputUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.BrandBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.reportordermangement.ChooseReportChargeGoodsDialog;
import com.torvodor.yoop.zdbvender.business.request.QueryParaListRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.model.returnorderService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ReturnReasonAdapter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.GridViewForScollview;
import com.torvodor.yoop.zdbvender.common.ui.ModifyGoodsPrice;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DealDotTextWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsOperationActivity extends BaseActivity implements View.OnTouchListener{
	private final String TAG = GoodsOperationActivity.class.getSimpleName();
	/**
	 * The bean being edited; every watcher, price popup and total calculation reads and writes
	 * this one instance, and it is the object returned on save.
	 */
	private GoodsBean _gb;
	/**
	 * Copy taken when the bean is received, kept unchanged so validate can compare the edited bean
	 * against it.
	 */
	private GoodsBean _gb_old;
	/**
	 * Type codes passed to MyTextWatcher and dispatched in changeText to pick which GoodsBean
	 * field a typed value goes into.
	 */
	private final int in_bulkqty = 1;
	private final int in_packqty = 2;
	private final int in_bulkprice = 3;
	private final int in_packprice = 4;
	private final int in_rbulkqty = 5;
	private final int in_rpackqty = 6;
	private PromBean _prom = null;
	/**
	 * Values for priceType, recording which price field opened the ModifyGoodsPrice popup so the
	 * confirm callback and changePrice update the right side (sale or return) and the right price.
	 */
	private static final int TYPE_SALE_PICPRICE = 1;
	private static final int TYPE_SALE_DISPRICE = 2;
	private static final int TYPE_RETURN_PICPRICE = 3;
	private static final int TYPE_RETURN_DISPRICE = 4;
	/**
	 * Stays -1 until the first price tap; after that it keeps the last tapped field's type,
	 * because onTouch only overwrites it for the four known price views.
	 */
	private int priceType=-1;
	@BindView(R.id.goodsoperation_linlayout_prom)
	LinearLayout linlayout_prom;
	@BindView(R.id.goodsoperation_text_returnamount_total)
	TextView mReturnTotalAmount;
	@BindView(R.id.header)
	NewHeader mHeader;
	@BindView(R.id.view_one)
	View view_one;
	@BindView(R.id.give_edit_type)
	EditText mGiveType;
	@BindView(R.id.cb_goodsoperation_gift)
	CheckBox mCbGiftFlag;
	@BindView(R.id.ll_goods_return_reason_list)
	GridViewForScollview mReturnReasonListView;
	@BindView(R.id.goodsoperation_linlayout)
	LinearLayout linlayout_prom_main;
	@BindView(R.id.tv_goodsoperation_totalmoney)
	TextView mTotalMoney;
	@BindView(R.id.ll_goods_return_reason_layout)
	LinearLayout mRetReasonWrap;
	@BindView(R.id.goodsoperation_text_saleamount_total)
	TextView mSaleTotalAmount;
	@BindView(R.id.goodsoperation_text_promname)
	TextView text_promname;
	@BindView(R.id.ll_givetype_wrap)
	LinearLayout mLLGiveTypeWrap;
	@BindView(R.id.goodsoperation_text_stock)
	TextView text_stock;
	@BindView(R.id.sales_edit_bulkqty)
	EditText sales_edit_bulkqty;
	@BindView(R.id.sales_edit_packqty)
	EditText sales_edit_packqty;
	@BindView(R.id.sales_edit_packprice)
	EditText sales_edit_packprice;
	@BindView(R.id.sales_edit_bulkprice)
	EditText sales_edit_bulkprice;
	@BindView(R.id.sales_titel_bulkunit)
	TextView sales_titel_bulkunit;
	@BindView(R.id.sales_titel_packunit)
	TextView sales_titel_packunit;
	@BindView(R.id.sales_text_bulkprice)
	TextView sales_text_bulkprice;
	@BindView(R.id.sales_text_packprice)
	TextView sales_text_packprice;
	@BindView(R.id.return_edit_bulkqty)
	EditText return_edit_bulkqty;
	@BindView(R.id.return_edit_packqty)
	EditText return_edit_packqty;
	@BindView(R.id.return_edit_packprice)
	EditText return_edit_packprice;
	@BindView(R.id.return_edit_bulkprice)
	EditText return_edit_bulkprice;
	@BindView(R.id.return_titel_bulkunit)
	TextView return_titel_bulkunit;
	@BindView(R.id.return_titel_packunit)
	TextView return_titel_packunit;
	@BindView(R.id.return_text_bulkprice)
	TextView return_text_bulkprice;
	@BindView(R.id.return_text_packprice)
	TextView return_text_packprice;
	@BindView(R.id.reserve_edit_packqty)
	EditText reserve_edit_packqty;
	@BindView(R.id.reserve_edit_bulkqty)
	EditText reserve_edit_bulkqty;
	@BindView(R.id.reserve_titel_packunit)
	TextView reserve_titel_packunit;
	@BindView(R.id.reserve_titel_bulkunit)
	TextView reserve_titel_bulkunit;
	@BindView(R.id.swapin_edit_packqty)
	EditText swapin_edit_packqty;
	@BindView(R.id.swapin_edit_bulkqty)
	EditText swapin_edit_bulkqty;
	@BindView(R.id.swapin_titel_packunit)
	TextView swapin_titel_packunit;
	@BindView(R.id.swapin_titel_bulkunit)
	TextView swapin_titel_bulkunit;
	@BindView(R.id.swapout_edit_packqty)
	EditText swapout_edit_packqty;
	@BindView(R.id.swapout_edit_bulkqty)
	EditText swapout_edit_bulkqty;
	@BindView(R.id.swapout_titel_packunit)
	TextView swapout_titel_packunit;
	@BindView(R.id.swapout_titel_bulkunit)
	TextView swapout_titel_bulkunit;
	@BindView(R.id.give_edit_packqty)
	EditText give_edit_packqty;
	@BindView(R.id.give_edit_bulkqty)
	EditText give_edit_bulkqty;
	@BindView(R.id.give_titel_packunit)
	TextView give_titel_packunit;
	@BindView(R.id.give_titel_bulkunit)
	TextView give_titel_bulkunit;
	@BindView(R.id.owe_edit_packqty)
	EditText owe_edit_packqty;
	@BindView(R.id.owe_edit_bulkqty)
	EditText owe_edit_bulkqty;
	@BindView(R.id.owe_titel_packunit)
	TextView owe_titel_packunit;
	@BindView(R.id.owe_titel_bulkunit)
	TextView owe_titel_bulkunit;
	/**
	 * Default return reason chosen from the reason list; calculationTotalAmount copies these into
	 * the bean when a return exists and the bean has no reason text yet.
	 */
	private int reasonId;
	private String reasonText = "";
	private ReturnReasonAdapter adapter;
	/**
	 * Currently selected gift charge entries; passed to the charge dialog and rebuilt from its
	 * selection or from the bean's saved gift charge.
	 */
	private List<ChargeBean> mChargeDatas = new ArrayList<>();
	/**
	 * -1 and an empty name mean no gift type has been picked; validate only copies the gift value
	 * and name into the bean when the name is non-empty.
	 */
	private int mGiftValue = -1;
	private String mGiftTypeName = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// receiveData must run before initData, which reads _gb. initListener runs last, so the
		// setText calls in initData do not fire MyTextWatcher or DealDotTextWatcher.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cx_act_terminal_goodsoperation);
        ButterKnife.bind(this);
		receiveData();
		initUi();
		initData();
		initListener();
	}
	//初始化接收的数据
	private void receiveData() {
		// With no extras, only a toast is shown and _gb stays null, so initData returns early and
		// leaves the views unfilled.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			try  {
				_gb = (GoodsBean) b.getSerializable("goodsdata");
				// The clone becomes the comparison baseline for validate; if reading or cloning
				// throws, the exception is printed and _gb_old may stay null, in which case
				// validate skips the modified-flag update.
				_gb_old = _gb.clone();
			}catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			ToastShow.showToast(this, "获取商品信息失败,请返回!",2000);

		}
	}
	private void initUi() {
		// TYPE_NULL keeps the soft keyboard from opening on the price fields; those prices are
		// changed only through the popup opened in onTouch.
		sales_edit_packprice.setInputType(InputType.TYPE_NULL);
		sales_edit_bulkprice.setInputType(InputType.TYPE_NULL);
		return_edit_packprice.setInputType(InputType.TYPE_NULL);
		return_edit_bulkprice.setInputType(InputType.TYPE_NULL);
		sales_edit_packqty.requestFocus();

	}

	private void initData() {
		if (_gb == null) {
			return;
		} else {
			mHeader.setTitle(_gb.getGoodsName());
			// Stock text picks a format by which parts are zero: only loose units when there are
			// no whole packs, only packs when there are no loose units, and both otherwise,
			// including when both are zero.
			if (_gb.getPackQty()==0.0&&_gb.getBulkQty()!=0.0){
				text_stock.setText(FormatUtil.formatNum(_gb.getBulkQty(),"###.####")+_gb.getBulkUnit());
			}else if (_gb.getPackQty()!=0.0&&_gb.getBulkQty()==0.0){
				text_stock.setText(_gb.getPackQty()+ _gb.getPackUnit());
			}else {
				text_stock.setText(_gb.getPackQty()+ _gb.getPackUnit() +FormatUtil.formatNum(_gb.getBulkQty(),"###.####") + _gb.getBulkUnit());
			}
			String pattern = "###0.####";
			// Both flags come from the session. A flag value of 1 on each is needed to enable the
			// price fields, and hiding the input method keeps the keyboard closed while the popup
			// handles editing.
			int modifyPriceFlag = Session.instance().getUser().getModifyPriceFlag();
			int revispriceFlag = Session.instance().getMapBean().getRevisprice();
			// The price fields are enabled only when both the user flag and the map-bean flag are
			// 1. Whether they are shown at all depends only on the user flag (below).
			if (modifyPriceFlag == 1 && revispriceFlag == 1) {
				sales_edit_packprice.setEnabled(true);
				sales_edit_bulkprice.setEnabled(true);
				return_edit_packprice.setEnabled(true);
				return_edit_bulkprice.setEnabled(true);
				InputUtil.hideInputMethod(this, sales_edit_packprice);
				InputUtil.hideInputMethod(this, sales_edit_bulkprice);
				InputUtil.hideInputMethod(this, return_edit_packprice);
				InputUtil.hideInputMethod(this, return_edit_bulkprice);
			} else {
				sales_edit_packprice.setEnabled(false);
				sales_edit_bulkprice.setEnabled(false);
				return_edit_packprice.setEnabled(false);
				return_edit_bulkprice.setEnabled(false);
			}
			// Pattern "###0.####" shows up to four decimals with no trailing zeros and at least
			// one integer digit, so 2.5 shows as "2.5" and 0.125 as "0.125".
			sales_edit_packprice.setText(FormatUtil.formatNum(_gb.getSpackPrice(),pattern));
			sales_edit_bulkprice.setText(FormatUtil.formatNum(_gb.getSbulkPrice(),pattern));
			sales_text_packprice.setText("¥"+FormatUtil.formatNum(_gb.getSpackPrice(),pattern));
			sales_text_bulkprice.setText(FormatUtil.formatNum(_gb.getSbulkPrice(),pattern));
			// Zero quantities are shown as empty fields rather than "0"; the pack quantities are
			// ints and the bulk quantities are doubles formatted with the same pattern.
			sales_edit_bulkqty.setText(_gb.getSbulkQty() == 0.0 ? "" :  FormatUtil.formatNum(_gb.getSbulkQty(),pattern));
			sales_edit_packqty.setText(String.valueOf( _gb.getSpackQty() == 0 ? "" : _gb.getSpackQty()));
			sales_titel_packunit.setText(_gb.getPackUnit());
			sales_titel_bulkunit.setText(_gb.getBulkUnit());
			mSaleTotalAmount.setText(FormatUtil.formatSum(_gb.getTotalsaleamount())+"元");
			return_edit_packprice.setText(FormatUtil.formatNum(_gb.getRpackPrice(),pattern));
			return_edit_bulkprice.setText(FormatUtil.formatNum(_gb.getRbulkPrice(),pattern));
			// Read-only return price labels show the historic prices, while the editable return
			// fields show the current return prices.
			return_text_packprice.setText("¥"+ FormatUtil.formatNum(_gb.getHispackprice(),pattern));
			return_text_bulkprice.setText( FormatUtil.formatNum(_gb.getHisbulkprice(),pattern));

			return_edit_bulkqty.setText(_gb.getRbulkQty() == 0.0 ? "" : FormatUtil.formatNum(_gb.getRbulkQty(),pattern));
			return_edit_packqty.setText(String.valueOf(_gb.getRpackQty() == 0 ? "" : _gb.getRpackQty()));
			return_titel_packunit.setText(_gb.getPackUnit());
			return_titel_bulkunit.setText(_gb.getBulkUnit());
			mReturnTotalAmount.setText(FormatUtil.formatSum(_gb.getTotalreturnamount())+"元");

			reserve_edit_packqty.setText(String.valueOf(_gb.getOpackQty() == 0 ? "" : _gb.getOpackQty()));
			reserve_edit_bulkqty.setText(_gb.getObulkQty() == 0.0? "" : FormatUtil.formatNum(_gb.getObulkQty(),pattern));
			reserve_titel_packunit.setText(_gb.getPackUnit());
			reserve_titel_bulkunit.setText(_gb.getBulkUnit());

			swapin_edit_packqty.setText(String.valueOf( _gb.getIpackQty() == 0 ? "" : _gb.getIpackQty()));
			swapin_edit_bulkqty.setText(_gb.getIbulkQty() == 0.0? "" : FormatUtil.formatNum(_gb.getIbulkQty(),pattern));
			swapin_titel_packunit.setText(_gb.getPackUnit());
			swapin_titel_bulkunit.setText(_gb.getBulkUnit());

			swapout_edit_packqty.setText(String.valueOf( _gb.getCpackQty() == 0 ? "" : _gb.getCpackQty()));
			swapout_edit_bulkqty.setText(_gb.getCbulkQty() == 0.0? "" : FormatUtil.formatNum(_gb.getCbulkQty(),pattern));
			swapout_titel_packunit.setText(_gb.getPackUnit());
			swapout_titel_bulkunit.setText(_gb.getBulkUnit());

			give_edit_packqty.setText(String.valueOf( _gb.getGpackQty() == 0 ? "" : _gb.getGpackQty()));
			give_edit_bulkqty.setText(_gb.getGbulkQty() == 0.0? "" : FormatUtil.formatNum(_gb.getGbulkQty(),pattern));
			give_titel_packunit.setText(_gb.getPackUnit());
			give_titel_bulkunit.setText(_gb.getBulkUnit());
			// A saved gift charge is rebuilt into mChargeDatas with charge type 2 (the same type
			// the dialog callback uses), so reopening the gift dialog starts from it.
			if(!StringUtil.isBlank(_gb.getGiftchargename())){
				mGiftValue = _gb.getGiftvalue();
				mGiftTypeName = _gb.getGiftchargename();
				mGiveType.setText(mGiftTypeName);
				mChargeDatas.clear();
				ChargeBean chargeBean = new ChargeBean();
				chargeBean.setChargeType(2);
				chargeBean.setChargeName(mGiftTypeName);
				chargeBean.setChargeId(mGiftValue);
				mChargeDatas.add(chargeBean);
			}

			owe_edit_packqty.setText(String.valueOf( _gb.getDpackQty() == 0 ? "" : _gb.getDpackQty()));
			owe_edit_bulkqty.setText(_gb.getDbulkQty() == 0.0? "" :  FormatUtil.formatNum(_gb.getDbulkQty(),pattern));
			owe_titel_packunit.setText(_gb.getPackUnit());
			owe_titel_bulkunit.setText(_gb.getBulkUnit());
			// Visibility depends only on the user's modify-price flag: with it, the editable price
			// fields show and the plain labels hide; without it, the reverse.
			if(Session.instance().getUser().getModifyPriceFlag() == 1){
				sales_edit_packprice.setVisibility(View.VISIBLE);
				sales_edit_bulkprice.setVisibility(View.VISIBLE);
				sales_text_packprice.setVisibility(View.GONE);
				sales_text_bulkprice.setVisibility(View.GONE);
				return_edit_packprice.setVisibility(View.VISIBLE);
				return_edit_bulkprice.setVisibility(View.VISIBLE);
				return_text_packprice.setVisibility(View.GONE);
				return_text_bulkprice.setVisibility(View.GONE);
			}else{
				sales_edit_packprice.setVisibility(View.GONE);
				sales_edit_bulkprice.setVisibility(View.GONE);
				sales_text_packprice.setVisibility(View.VISIBLE);
				sales_text_bulkprice.setVisibility(View.VISIBLE);
				return_edit_packprice.setVisibility(View.GONE);
				return_edit_bulkprice.setVisibility(View.GONE);
				return_text_packprice.setVisibility(View.VISIBLE);
				return_text_bulkprice.setVisibility(View.VISIBLE);
			}

			// The promotion area is shown only when the bean carries at least one promotion.
			if(_gb.getList_pb()!=null&&_gb.getList_pb().size()>0){
				linlayout_prom_main.setVisibility(View.VISIBLE);
				view_one.setVisibility(View.VISIBLE);
			}else{
				linlayout_prom_main.setVisibility(View.GONE);
				view_one.setVisibility(View.GONE);
			}

			// A return priced at zero (pack plus bulk price summing to 0.0) is treated as a gift
			// return, so the checkbox starts checked. setGiftView then also zeroes the return
			// price fields and recalculates the return total.
			if((_gb.getRpackPrice()+_gb.getRbulkPrice())==0.0){
				mCbGiftFlag.setChecked(true);
				setGiftView(true);
			}else {
				mCbGiftFlag.setChecked(false);
				setGiftView(false);
			}
			// Pre-discount total = bulk price × bulk qty + pack price × pack qty, e.g. 2.5 × 6 +
			// 30 × 3 = 105. Here it is computed with plain doubles; the save path recomputes it
			// with CalcUtil and rounds it.
			double beforeTotal = _gb.getSbulkPrice() * _gb.getSbulkQty() + _gb.getSpackPrice()* _gb.getSpackQty();
			_gb.setBeforeDiscTotalVal(beforeTotal);

		}
		// The reason area starts visible only when the bean already has a positive return amount;
		// calculationTotalAmount updates it as the user edits.
		if (_gb.getTotalreturnamount()>0){
			mRetReasonWrap.setVisibility(View.VISIBLE);
		}else {
			mRetReasonWrap.setVisibility(View.GONE);
		}
		// Grand total is the sale amount minus the return amount, e.g. 105 − 20 gives "合计 : 85元"
		// (with the exact number format coming from FormatUtil.formatSum).
		mTotalMoney.setText("合计 : " + FormatUtil.formatSum( _gb.getTotalsaleamount()-_gb.getTotalreturnamount()) + "元");
		queryVenderReturnReasonData();
	}

	private void initListener() {
		mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
			@Override
			public void onLeftButtonClick() {
				// Leaving by the left button sets no result, so the caller receives no edited
				// bean.
				GoodsOperationActivity.this.finish();
			}

			@Override
			public void onMiddleButtonClick() {

			}

			@Override
			public void onRightButtonClick() {
				// validate writes every field into _gb and returns "success" or a message to show;
				// it must run first, because the conversion and totals below read the values it
				// stores.
				String str = validate();
				if(str.equalsIgnoreCase("success")){
					// Loose units at or above one pack are folded into whole packs before totals
					// are taken, so the stored quantities change shape but not value.
					bulkqtyTopackqty(_gb);
					// 原总价 = 未经任何计算 商品总价
					double beforeTotal = CalcUtil.plus(CalcUtil.multiply(_gb.getSbulkPrice(),_gb.getSbulkQty()),CalcUtil.multiply(_gb.getSpackPrice(), _gb.getSpackQty()));
					_gb.setBeforeDiscTotalVal(FormatUtil.formatHalfUp(beforeTotal, 2));
					// 未经折扣的总价 = 原总价
					_gb.setTotalVal(FormatUtil.formatHalfUp(beforeTotal,2));
					// 最终付款总额 = 未经折扣的总价 - 退货总额
					_gb.setPayValue(FormatUtil.formatHalfUp(countPayValue(), 2));

					// Cost check compares the bulk price, and the pack price divided by units per
					// pack, against cost. For example, a pack price of 30 with 12 units gives 2.5
					// per unit; if cost is 2.5 or more, the toast appears. The toast only warns,
					// and saving continues either way.
					if(Session.instance().getUser().getModifyPriceFlag() == 1){
						double spackprice_temp = _gb.getSpackPrice();
						if(_gb.getPackUnitQty() > 0){
							spackprice_temp = _gb.getSpackPrice() / _gb.getPackUnitQty();
						}
						if(_gb.getSbulkPrice() <= _gb.getCost() || spackprice_temp <= _gb.getCost()){
							ToastShow.showToast(GoodsOperationActivity.this, "商品件价/散价小于等于成本价", Toast.LENGTH_SHORT);
						}
					}
					Intent intent = new Intent();
					// The edited bean goes back to the caller under the same "goodsdata" key it
					// arrived with.
					intent.putExtra("goodsdata", _gb);
					GoodsOperationActivity.this.setResult(RESULT_OK, intent);
					GoodsOperationActivity.this.finish();
					} else {
					ToastShow.showToast(GoodsOperationActivity.this, str, Toast.LENGTH_SHORT);
				}
			}
		});
		// Only the sale and return quantity fields get MyTextWatcher, which keeps _gb and the
		// totals live; the other quantity fields get DealDotTextWatcher and reach _gb only through
		// validate.
		sales_edit_packqty.addTextChangedListener(new MyTextWatcher(sales_edit_packqty, in_packqty));
		sales_edit_bulkqty.addTextChangedListener(new MyTextWatcher(sales_edit_bulkqty, in_bulkqty));
		return_edit_packqty.addTextChangedListener(new MyTextWatcher(return_edit_packqty, in_rpackqty));
		return_edit_bulkqty.addTextChangedListener(new MyTextWatcher(return_edit_bulkqty, in_rbulkqty));
		// Tap handling on the sale prices is attached only for users who may modify prices; the
		// return price listeners are attached or removed by setGiftView according to the gift
		// checkbox.
		if (Session.instance().getUser().getModifyPriceFlag() == 1) {
			sales_edit_packprice.setOnTouchListener(this);
			sales_edit_bulkprice.setOnTouchListener(this);
		}
		reserve_edit_bulkqty.addTextChangedListener(new DealDotTextWatcher(this,reserve_edit_bulkqty));
		swapin_edit_bulkqty.addTextChangedListener(new DealDotTextWatcher(this,swapin_edit_bulkqty));
		swapout_edit_bulkqty.addTextChangedListener(new DealDotTextWatcher(this,swapout_edit_bulkqty));
		give_edit_bulkqty.addTextChangedListener(new DealDotTextWatcher(this,give_edit_bulkqty));
		owe_edit_bulkqty.addTextChangedListener(new DealDotTextWatcher(this,owe_edit_bulkqty));
		mCbGiftFlag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setGiftView(isChecked);
			}
		});
		mGiveType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Gift quantities are read straight from the fields; a field that fails
				// Integer.parseInt counts as 0. The charge dialog opens only when pack plus bulk
				// gift quantity is non-zero.
				String givePackStr = give_edit_packqty.getText().toString();
				String giveBulkStr = give_edit_bulkqty.getText().toString();
				double givePackQty = 0;
				try {
					givePackQty = Integer.parseInt(givePackStr);
				}catch (Exception e){

				}
				double giveBulkQty = 0;
				try {
					giveBulkQty = Integer.parseInt(giveBulkStr);
				}catch (Exception e){

				}
				if((givePackQty+giveBulkQty)==0){
					ToastShow.showToast(GoodsOperationActivity.this, "请输入赠品数量！", 2000);
				}else {
					showChooseReportCostGoodsDialog();
				}

			}
		});
	}

	public void showChooseReportCostGoodsDialog() {
		// Opens the charge chooser with type 2 and the current mChargeDatas, in single-select
		// mode.
		ChooseReportChargeGoodsDialog chooseReportCostGoodsDialog = new ChooseReportChargeGoodsDialog(this, 2,mChargeDatas);
		chooseReportCostGoodsDialog.setMultiple(false).setOnClickChooseLister(new ChooseReportChargeGoodsDialog.OnClickChoose() {
				@Override
				public void onClickOK(List<QueryParaListResponse.ParaDto> chargeTitleList, BrandBean brandBean) {
					// A non-null selection replaces mChargeDatas. With more than one entry the
					// loop would leave the last entry's value and name in mGiftValue,
					// mGiftTypeName and the field; single-select mode normally passes one entry.
					if (chargeTitleList != null) {
						mChargeDatas.clear();
						for (QueryParaListResponse.ParaDto paraDto : chargeTitleList) {
							ChargeBean chargeBean = new ChargeBean();
							chargeBean.setChargeType(2);
							chargeBean.setChargeId(paraDto.getParaVal());
							chargeBean.setChargeName(paraDto.getParaName());

							mGiftValue = paraDto.getParaVal();
							mGiftTypeName = paraDto.getParaName();
							mGiveType.setText(mGiftTypeName);
							mChargeDatas.add(chargeBean);
						}
					}
				}
			});
		chooseReportCostGoodsDialog.show();
	}

	/**
	 * Switches the return side between a gift return and a priced return, then recalculates the
	 * return total, the grand total and the reason visibility from the fields it just set.
	 */
	private void setGiftView(boolean gift){
		if(gift){
			// For a gift return, price taps are disabled, both return prices are forced to "0" and
			// the default reason is cleared to -1 and "". With zero prices calculationTotalAmount
			// gives a zero return total, which hides the reason area.
			return_edit_packprice.setOnTouchListener(null);
			return_edit_bulkprice.setOnTouchListener(null);
			return_edit_packprice.setText("0");
			return_edit_bulkprice.setText("0");
			reasonId=-1;
			reasonText="";
		}
		else{
			return_edit_packprice.setOnTouchListener(this);
			return_edit_bulkprice.setOnTouchListener(this);
			// For a priced return, zero saved return prices fall back to the list prices;
			// otherwise the saved return prices come back. These are written with String.valueOf,
			// not the "###0.####" pattern used by initData.
			if((_gb.getRpackPrice()+_gb.getRbulkPrice())==0){
				return_edit_packprice.setText(String.valueOf(_gb.getPackPrice()));
				return_edit_bulkprice.setText(String.valueOf(_gb.getBulkPrice()));
			}else {
				return_edit_packprice.setText(String.valueOf(_gb.getRpackPrice()));
				return_edit_bulkprice.setText(String.valueOf(_gb.getRbulkPrice()));
			}

		}
		calculationTotalAmount(return_edit_packqty,return_edit_bulkqty,return_edit_packprice,return_edit_bulkprice,mReturnTotalAmount);
	}

	/**
	 * 验证所有的输入
	 * @return
	 */
	private String validate(){
		// The method returns "success" or a message to show. It writes into _gb whether or not it
		// succeeds, so a failed save still leaves the parsed field values in the bean.
		String str = "";
		// res becomes true once any quantity field holds a non-zero value; prices do not count
		// toward it.
		boolean res = false;
		String sales_packprice = sales_edit_packprice.getText().toString().trim();
		String sales_bulkprice = sales_edit_bulkprice.getText().toString().trim();
		String sales_bulkqty = sales_edit_bulkqty.getText().toString().trim();
		String sales_packqty = sales_edit_packqty.getText().toString().trim();
		String return_packprice = return_edit_packprice.getText().toString().trim();
		String return_bulkprice = return_edit_bulkprice.getText().toString().trim();
		String return_bulkqty = return_edit_bulkqty.getText().toString().trim();
		String return_packqty = return_edit_packqty.getText().toString().trim();
		String reserve_bulkqty=reserve_edit_bulkqty.getText().toString().trim();
		String reserve_packqty=reserve_edit_packqty.getText().toString().trim();
		String swapin_bulkqty=swapin_edit_bulkqty.getText().toString().trim();
		String swapin_packqty=swapin_edit_packqty.getText().toString().trim();
		String swapout_bulkqty=swapout_edit_bulkqty.getText().toString().trim();
		String swapout_packqty=swapout_edit_packqty.getText().toString().trim();
		String give_bulkqty=give_edit_bulkqty.getText().toString().trim();
		String give_packqty=give_edit_packqty.getText().toString().trim();
		String owe_bulkqty=owe_edit_bulkqty.getText().toString().trim();
		String owe_packqty=owe_edit_packqty.getText().toString().trim();
		double sbulkqty=0.0;
		int   spackqty=0;
		double rbulkqty=0.0;
		int rpackqty=0;
		double obulkqty=0.0;
		int   opackqty=0;
		double Ibulkqty=0.0;
		int   Ipackqty=0;
		double Cbulkqty=0.0;
		int   Cpackqty=0;
		double Gbulkqty=0.0;
		int   Gpackqty=0;
		double Dbulkqty=0.0;
		int   Dpackqty=0;
		// Every quantity field follows the same rule: empty stores 0, any other text is parsed and
		// stored, and a non-zero value sets res.
		if (!"".equals(sales_bulkqty)) {
			sbulkqty = Double.valueOf(sales_bulkqty);
			if (sbulkqty != 0.0) {
				_gb.setSbulkQty(sbulkqty);
				res = true;
			} else {
				_gb.setSbulkQty(sbulkqty);
			}
		} else {
			_gb.setSbulkQty(0.0);
		}
		if (!"".equals(sales_packqty)) {
			spackqty = Integer.valueOf(sales_packqty);
			if (spackqty != 0) {
				_gb.setSpackQty(spackqty);
				res = true;
			} else {
				_gb.setSpackQty(spackqty);
			}
		} else {
			_gb.setSpackQty(0);
		}

		// An empty or negative sale price falls back to the list price; zero is kept as a valid
		// price.
		if (!"".equals(sales_packprice) ) {
			double spackprice = Double.valueOf(sales_packprice);
			if(spackprice>=0){
				_gb.setSpackPrice(spackprice);
			}else {
				_gb.setSpackPrice(_gb.getPackPrice());
			}

		} else {
			_gb.setSpackPrice(_gb.getPackPrice());
		}
		if (!"".equals(sales_bulkprice) ) {
			double sbulkprice = Double.valueOf(sales_bulkprice);
			if(sbulkprice>=0){
				_gb.setSbulkPrice(sbulkprice);
			}else {
				_gb.setSbulkPrice(_gb.getBulkPrice());
			}
		} else {
			_gb.setSbulkPrice(_gb.getBulkPrice());
		}

		if (!"".equals(return_packqty) ) {
			rpackqty = Integer.valueOf(return_packqty);
			if (rpackqty != 0) {
				_gb.setRpackQty(rpackqty);
				res = true;
			} else {
				_gb.setRpackQty(rpackqty);
			}
		} else {
			_gb.setRpackQty(0);
		}
		if (!"".equals(return_bulkqty)) {
			rbulkqty = Double.valueOf(return_bulkqty);
			if (rbulkqty != 0.0) {
				_gb.setRbulkQty(rbulkqty);
				res = true;
			} else {
				_gb.setRbulkQty(rbulkqty);
			}
		} else {
			_gb.setRbulkQty(0.0);
		}

		// Return prices fall back to the same list prices as sales when empty or negative; they do
		// not fall back to the historic prices shown in the return labels.
		if (!"".equals(return_packprice)) {
			double rpackprice = Double.valueOf(return_packprice);
			if(rpackprice>=0){
				_gb.setRpackPrice(rpackprice);
			}else{
				_gb.setRpackPrice(_gb.getPackPrice());
			}
		} else {
			_gb.setRpackPrice(_gb.getPackPrice());
		}
		if (!"".equals(return_bulkprice) ) {
			double rbulkprice = Double.valueOf(return_bulkprice);
			if(rbulkprice>=0){
				_gb.setRbulkPrice(rbulkprice);
			}else {
				_gb.setRbulkPrice(_gb.getBulkPrice());
			}
		} else {
			_gb.setRbulkPrice(_gb.getBulkPrice());
		}
		//订货开始
		if (!"".equals(reserve_bulkqty)) {
			obulkqty = Double.valueOf(reserve_bulkqty);
			if (obulkqty != 0.0) {
				_gb.setObulkQty(obulkqty);
				res = true;
			} else {
				_gb.setObulkQty(obulkqty);
			}
		} else {
			_gb.setObulkQty(0.0);
		}
		if (!"".equals(reserve_packqty)) {
			opackqty = Integer.valueOf(reserve_packqty);
			if (opackqty != 0) {
				_gb.setOpackQty(opackqty);
				res = true;
			} else {
				_gb.setOpackQty(opackqty);
			}
		} else {
			_gb.setOpackQty(0);
		}
		//换入开始
		if (!"".equals(swapin_bulkqty)) {
			Ibulkqty = Double.valueOf(swapin_bulkqty);
			if (Ibulkqty != 0.0) {
				_gb.setIbulkQty(Ibulkqty);
				res = true;
			} else {
				_gb.setIbulkQty(Ibulkqty);
			}
		} else {
			_gb.setIbulkQty(0.0);
		}
		if (!"".equals(swapin_packqty)) {
			Ipackqty = Integer.valueOf(swapin_packqty);

			if (Ipackqty != 0) {
				_gb.setIpackQty(Ipackqty);
				res = true;
			} else {
				_gb.setIpackQty(Ipackqty);
			}
		} else {
			_gb.setIpackQty(0);
		}
		//换出开始
		if (!"".equals(swapout_bulkqty)) {
			Cbulkqty = Double.valueOf(swapout_bulkqty);
			if (Cbulkqty != 0.0) {
				_gb.setCbulkQty(Cbulkqty);
				res = true;
			} else {
				_gb.setCbulkQty(Cbulkqty);
			}
		} else {
			_gb.setCbulkQty(0.0);
		}
		if (!"".equals(swapout_packqty)) {
			Cpackqty = Integer.valueOf(swapout_packqty);
			if (Cpackqty != 0) {
				_gb.setCpackQty(Cpackqty);
				res = true;
			} else {
				_gb.setCpackQty(Cpackqty);
			}
		} else {
			_gb.setCpackQty(0);
		}
		//赠送开始
		if (!"".equals(give_bulkqty)) {
			Gbulkqty = Double.valueOf(give_bulkqty);
			if (Gbulkqty != 0.0) {
				_gb.setGbulkQty(Gbulkqty);
				res = true;
			} else {
				_gb.setGbulkQty(Gbulkqty);
			}
		} else {
			_gb.setGbulkQty(0.0);
		}
		if (!"".equals(give_packqty)) {
			Gpackqty = Integer.valueOf(give_packqty);
			if (Gpackqty != 0) {
				_gb.setGpackQty(Gpackqty);
				res = true;
			} else {
				_gb.setGpackQty(Gpackqty);
			}
		} else {
			_gb.setGpackQty(0);
		}
		// The gift charge is only copied when one was chosen, so a bean's existing gift charge is
		// kept when the field was never set.
		if (!"".equals(mGiftTypeName)) {
			_gb.setGiftvalue(mGiftValue);
			_gb.setGiftchargename(mGiftTypeName);
		}

		//欠款开始
		if (!"".equals(owe_bulkqty)) {
			Dbulkqty = Double.valueOf(owe_bulkqty);
			if (Dbulkqty != 0.0) {
				_gb.setDbulkQty(Dbulkqty);
				res = true;
			} else {
				_gb.setDbulkQty(Dbulkqty);
			}
		} else {
			_gb.setDbulkQty(0.0);
		}
		if (!"".equals(owe_packqty)) {
			Dpackqty = Integer.valueOf(owe_packqty);
			if (Dpackqty != 0) {
				_gb.setDpackQty(Dpackqty);
				res = true;
			} else {
				_gb.setDpackQty(Dpackqty);
			}
		} else {
			_gb.setDpackQty(0);
		}

		// With every quantity zero or empty, validation fails with a prompt to do an operation or
		// go back.
		if (!res) {
			str = "请进行业务操作或者返回!";
		} else {
			boolean enoughStock = enoughStockQty(_gb);
			if (!enoughStock) {
				// The failure message lists the vehicle stock as packs, pack unit, loose units and
				// bulk unit, e.g. "2箱3瓶".
				str = "出库数量（销售+换出+赠送）已超过车仓内商品库存"
						+ _gb.getPackQty() + _gb.getPackUnit() + _gb.getBulkQty() + _gb.getBulkUnit()
						+ "，请确认";
			} else {
				if (res && enoughStock) {//数据修正
					if (_gb_old != null) {
						// Stores the negation of GoodsBean.changed(edited, snapshot) as the bean's
						// modified flag; no flag is written when no snapshot was taken.
						_gb.setModified(!GoodsBean.changed(_gb, _gb_old));
					}
				}
				str = "success";
			}
		}
		return str;
	}
	/**
	 * 判断是否出库数量不超过库存
	 *
	 * @param goodsBean
	 * @return
	 */
	private boolean enoughStockQty(GoodsBean goodsBean) {
		// The stock check runs only when the user's nStockFlag is not 1; otherwise any outgoing
		// quantity passes.
		boolean res = true;
		User user = Session.instance().getUser();
		if (user.getnStockFlag() != 1) {
			// Outgoing and stock quantities are both converted to loose units. Example with 12
			// units per pack: selling 2 packs and 5 units and gifting 1 unit gives 24 + 5 + 1 = 30
			// out; a stock of 2 packs and 3 units is 27, so the check fails.
			double outQty = goodsBean.getSpackQty() * goodsBean.getPackUnitQty() +
					goodsBean.getSbulkQty() +
					goodsBean.getCpackQty() * goodsBean.getPackUnitQty() +
					goodsBean.getCbulkQty() +
					goodsBean.getGpackQty() * goodsBean.getPackUnitQty() +
					goodsBean.getGbulkQty();
			double stockQty = goodsBean.getPackQty() * goodsBean.getPackUnitQty() +
					goodsBean.getBulkQty();
			if (outQty > stockQty && outQty != 0.0) {
				res = false;
			}
		}
		return res;
	}

	/**
	 * 计算实付
	 * @return
	 */
	private double countPayValue() {
		// Pay value = TotalVal − (return bulk price × return bulk qty + return pack qty × return
		// pack price). For example, 105 − (2.5 × 2 + 1 × 15) = 85.
		return CalcUtil.minus(_gb.getTotalVal(),CalcUtil.plus(CalcUtil.multiply(_gb.getRbulkPrice(),_gb.getRbulkQty()),CalcUtil.multiply(_gb.getRpackQty(),_gb.getRpackPrice())));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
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
	class MyTextWatcher implements TextWatcher {
		/**
		 * Each watcher is bound to one EditText and one type code, so changeText knows which
		 * GoodsBean field the text belongs to.
		 */
		private EditText mEdit;// 传入的edit
		/**
		 * Text from before the current edit, restored in afterTextChanged when the new text does
		 * not parse as a number.
		 */
		private String previousText;
		private int _type = 0;
		/**
		 * Set around changeText so that text changes made while the bean is being updated do not
		 * run changeText again.
		 */
		private boolean isChanged = false;// 防止文字改变时死循环
		public MyTextWatcher(EditText edit, int type) {
			mEdit = edit;
			_type = type;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			// Input is limited to four decimal places: "1.23456" is cut to "1.2345" and the cursor
			// moves to the end.
			if (s.toString().contains(".") && (s.length() - 1 - s.toString().indexOf(".")) > 4) {
				s = s.toString().subSequence(0, s.toString().indexOf(".") + 5);
				mEdit.setText(s);
				mEdit.setSelection(s.length());
			}
			// A lone "." becomes "0." with the cursor after the dot.
			if (s.toString().trim().substring(0).equals(".")) {
				s = "0" + s;
				mEdit.setText(s);
				mEdit.setSelection(2);
			}
			// A leading zero followed by anything other than "." is cut back to "0", so typing
			// "05" leaves "0" while "0.5" is allowed.
			if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
				if (!s.toString().substring(1, 2).equals(".")) {
					mEdit.setText(s.subSequence(0, 1));
					mEdit.setSelection(1);
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
			previousText = s.toString();
		}

		@Override
		public void afterTextChanged(Editable s) {
			String str = s.toString();
			// Empty text and a lone "." are treated as 0 for the parse checks only; the field
			// itself is left as typed.
			if (str.equals("") || str.equals(".")) {
				str = "0";
			}
			try {
				Double.valueOf(str);
			} catch (NumberFormatException e) {
				ToastShow.showToast(
						GoodsOperationActivity.this,
						getString(R.string.bulk_number_error),
						Toast.LENGTH_SHORT);
				// The listener is removed while the old text is restored, so the restore does not
				// come back through this watcher.
				mEdit.removeTextChangedListener(this);
				mEdit.setText(previousText);
				mEdit.addTextChangedListener(this);
				mEdit.setSelection(previousText.length());
				return;
			}
			// Values of 10000 or more are replaced by "9999", again with the listener detached.
			// For example, "12000" becomes "9999" with the cursor after the fourth digit.
			if (Double.valueOf(str) >= 10000) {
				mEdit.removeTextChangedListener(this);
				mEdit.setText("9999");// 数值不小于10000时，改变值
				mEdit.addTextChangedListener(this);
				mEdit.setSelection(4);
			}
			if (!isChanged) {
				if (s != null ) {
					// Only an edit in the focused field updates _gb and the totals, so text set by
					// code on an unfocused field stops here.
					if (!mEdit.isFocused()){
						return;
					}
					isChanged = true;
					changeText(mEdit, _type);
					isChanged = false;
				}

				// After the bean is updated, the total for the side that was edited is
				// recalculated from its four fields.
				if (mEdit == sales_edit_packqty ||
						mEdit == sales_edit_bulkqty) {
                    calculationTotalAmount(sales_edit_packqty, sales_edit_bulkqty,sales_edit_packprice,sales_edit_bulkprice, mSaleTotalAmount);
				}
				if (mEdit == return_edit_packqty ||
						mEdit == return_edit_bulkqty) {
					calculationTotalAmount(return_edit_packqty, return_edit_bulkqty,return_edit_packprice,return_edit_bulkprice, mReturnTotalAmount);
				}



            }
		}
	}

	// 计算商品总价
	//键盘改变
	private void changeText(EditText mEdit, int type) {
		// Called from MyTextWatcher with the field's text. Empty text stores 0, and the type code
		// chooses which bean field to set.
		String tempstr = mEdit.getText().toString().trim();
		if (tempstr == null || tempstr.equals("")) {
			tempstr = "0";
		}
		switch (type) {
			case in_bulkqty:
				_gb.setSbulkQty(Double.valueOf(tempstr));
				break;
			case in_packqty:
				_gb.setSpackQty(Integer.valueOf(tempstr));
				break;
			// With linked prices (Constant.IS_CHANGE_PRICE), a new bulk price sets the pack price
			// to bulk × units per pack, rounded half-up to 2 decimals: 2.5 × 12 = 30. With 1 unit
			// per pack or fewer, the pack price simply equals the bulk price.
			case in_bulkprice:
				_gb.setSbulkPrice(Double.valueOf(tempstr));
				if(Constant.IS_CHANGE_PRICE){
					if (_gb.getPackUnitQty() > 1) {
						double transPackPrice = FormatUtil.formatHalfUp(CalcUtil.multiply(_gb.getSbulkPrice(), _gb.getPackUnitQty()),2);
						_gb.setSpackPrice(transPackPrice);
						sales_edit_packprice.setText(String.valueOf(transPackPrice));
					}else {
						_gb.setSpackPrice(_gb.getSbulkPrice());
						sales_edit_packprice.setText(FormatUtil.formatNum( _gb.getSbulkPrice()));
					}
				}
				break;
			case in_packprice:
				_gb.setSpackPrice(Double.valueOf(tempstr));
                if(Constant.IS_CHANGE_PRICE){
                    //判断是否改变单品的散价
                    if (_gb.getPackUnitQty() > 1) {
                        // The reverse link divides the pack price by units per pack to 4 decimals,
                        // e.g. 30 / 12 = 2.5.
                        double bulkPrice = CalcUtil.divider(Double.valueOf(_gb.getSpackPrice()), Double.valueOf(_gb.getPackUnitQty()), 4);
                        _gb.setSbulkPrice(bulkPrice);
                        sales_edit_bulkprice.setText(String.valueOf(bulkPrice));
                    }else {
                        _gb.setSbulkPrice(_gb.getSpackPrice());
                        sales_edit_bulkprice.setText(FormatUtil.formatNum( _gb.getSpackPrice()));
                    }
                }
				break;
			// There is no case for in_rpackqty, so a return pack quantity edit changes nothing in
			// the bean here and only goes on to the shared recalculation below.
			case in_rbulkqty:
				_gb.setRbulkQty(Double.valueOf(tempstr));
				break;
		}
		// The pre-discount sale total is refreshed after every change, e.g. 2.5 × 6 + 30 × 3 =
		// 105.00. Then the promotion label is cleared when no promotion matches and the promotion
		// detail views are emptied.
		double beforeTotal = CalcUtil.plus(CalcUtil.multiply(_gb.getSbulkPrice(),_gb.getSbulkQty()),CalcUtil.multiply(_gb.getSpackPrice(), _gb.getSpackQty()));
		_gb.setBeforeDiscTotalVal(FormatUtil.formatHalfUp(beforeTotal, 2));
		_prom = getProm();
		if (_prom == null) {
			text_promname.setText("");
		}
		linlayout_prom.removeAllViews();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int operationType = -1;
		double operationPrice = -1;
		double currentPrice = -1;

		// Only the finger-up event opens the popup; the method always returns false, so the touch
		// also continues to the view's own handling.
		if (event.getAction() != MotionEvent.ACTION_UP) {
			return false;
		}
		switch (v.getId()) {
			case R.id.sales_edit_packprice:
				// operationType 1 marks a pack price and 2 a bulk price. For sales, the "original"
				// price given to the popup is reset to the list price on every tap.
				priceType=TYPE_SALE_PICPRICE;
				operationType = 1;
				// Sale prices use the list price as the original. Return prices use the historic
				// price instead (the return cases below).
				_gb.setsOriginalpackPrice(_gb.getPackPrice());
				currentPrice = _gb.getSpackPrice();
				operationPrice = _gb.getsOriginalpackPrice();
				break;
			case R.id.sales_edit_bulkprice:
				operationType = 2;
				priceType=TYPE_SALE_DISPRICE;
				_gb.setsOriginalbulkPrice(_gb.getBulkPrice());
				currentPrice = _gb.getSbulkPrice();
				operationPrice = _gb.getsOriginalbulkPrice();
				break;
			case R.id.return_edit_packprice:
				operationType = 1;
				priceType=TYPE_RETURN_PICPRICE;
				// For returns, the original price is the historic price rather than the list
				// price.
				_gb.setrOriginalpackPrice(_gb.getHispackprice());
				currentPrice = _gb.getRpackPrice();
				operationPrice = _gb.getrOriginalpackPrice();
				break;
			case R.id.return_edit_bulkprice:
				operationType = 2;
				priceType=TYPE_RETURN_DISPRICE;
				_gb.setrOriginalbulkPrice(_gb.getHisbulkprice());
				currentPrice = _gb.getRbulkPrice();
				operationPrice = _gb.getrOriginalbulkPrice();
				break;
		}
		int priceRange =0;
		int  maxPrice =-1;
		 // Sale edits are capped at 9999 and limited by the user's price range setting. Return
		 // edits get a range of 0, and a max of 9999 only when the user's retrevisehigh flag is 1,
		 // otherwise -1.
		 switch (priceType) {
			 case TYPE_SALE_PICPRICE:
			 case TYPE_SALE_DISPRICE:
				 maxPrice = 9999;
				 priceRange = Session.instance().getUser().getPricerange();
				 break;
			 case TYPE_RETURN_PICPRICE:
			 case TYPE_RETURN_DISPRICE:
				 if (Session.instance().getUser().getRetrevisehigh() == 1) {
				 maxPrice=9999;
				 } else {
				 maxPrice=-1;
				 }
				 priceRange =0;
				 break;
		 }

		// The popup gets the current price as the last edited value, the original price as its
		// base, and the units per pack. On confirm, the new prices go through changePrice and the
		// total for the touched side is recalculated.
		ModifyGoodsPrice.getInstance().setMaxPrice(maxPrice).
				setDiscount(priceRange)
				.setLastEditPrice(currentPrice)
				.showModifyGoodsPriceView(this, v, operationPrice,
				_gb.getPackUnitQty(), operationType, new ModifyGoodsPrice.OnConfirmButtonClickListener() {
					@Override
					public void picAndDisPrice(double picPrice, double disPrice) {
						changePrice(picPrice,disPrice);
                        // priceType is read when the confirm button is pressed, not when the popup
                        // opened, so it reflects the latest tap.
                        switch (priceType) {
                            case TYPE_SALE_PICPRICE:
                            case TYPE_SALE_DISPRICE:
                                calculationTotalAmount(sales_edit_packqty, sales_edit_bulkqty,sales_edit_packprice,sales_edit_bulkprice, mSaleTotalAmount);
                                break;
                            case TYPE_RETURN_PICPRICE:
                            case TYPE_RETURN_DISPRICE:
            					calculationTotalAmount(return_edit_packqty, return_edit_bulkqty,return_edit_packprice,return_edit_bulkprice, mReturnTotalAmount);
                                break;
                        }

					}
				});
		return false;
	}


	private void changePrice(double picPrice, double disPrice){
        // With linked prices, the popup's pack and bulk prices are both stored for the touched
        // side; without linking, only the touched price is stored.
        if (Constant.IS_CHANGE_PRICE) {
            switch (priceType) {
                case TYPE_SALE_PICPRICE:
                case TYPE_SALE_DISPRICE:
                    _gb.setSbulkPrice(disPrice);
                    _gb.setSpackPrice(picPrice);
                    break;
                case TYPE_RETURN_PICPRICE:
                case TYPE_RETURN_DISPRICE:
                    _gb.setRpackPrice(picPrice);
                    _gb.setRbulkPrice(disPrice);
                    break;
            }
        } else {
            switch (priceType) {
                case TYPE_SALE_PICPRICE:
                    _gb.setSpackPrice(picPrice);
                    break;
                case TYPE_SALE_DISPRICE:
                    _gb.setSbulkPrice(disPrice);
                    break;
                case TYPE_RETURN_PICPRICE:
                    _gb.setRpackPrice(picPrice);
                    break;
                case TYPE_RETURN_DISPRICE:
                    _gb.setRbulkPrice(disPrice);
                    break;
            }
        }
        switch (priceType) {
            case TYPE_SALE_PICPRICE:
            case TYPE_SALE_DISPRICE:
                // Pack prices are redisplayed with up to 2 decimals and bulk prices with up to 4.
                // Both fields of the side are rewritten even when only one price changed.
                sales_edit_packprice.setText(FormatUtil.formatNum(_gb.getSpackPrice(),"####.##"));
                sales_edit_bulkprice.setText(FormatUtil.formatNum(_gb.getSbulkPrice(),"###.####"));

                break;
            case TYPE_RETURN_PICPRICE:
            case TYPE_RETURN_DISPRICE:
                return_edit_bulkprice.setText(FormatUtil.formatNum(_gb.getRbulkPrice(),"###.####"));
                return_edit_packprice.setText(FormatUtil.formatNum(_gb.getRpackPrice(),"####.##"));
                break;
        }
        // The pre-discount sale total and the promotion display are refreshed as in changeText,
        // even after a return price change.
        double beforeTotal = CalcUtil.plus(CalcUtil.multiply(_gb.getSbulkPrice(),_gb.getSbulkQty()),CalcUtil.multiply(_gb.getSpackPrice(), _gb.getSpackQty()));
        _gb.setBeforeDiscTotalVal(FormatUtil.formatHalfUp(beforeTotal, 2));

        _prom = getProm();
        if (_prom == null) {
            text_promname.setText("");
        }
        linlayout_prom.removeAllViews();
    }
	/**
	 * 随着退货和销售数量和价格更改而改变
	 * @param packQtyEditText 件数
	 * @param bulkQtyEditText 散数
	 * @param packPriceEditText 件价
	 * @param bulkPriceEditText 散价
	 * @param totalTextView 金额
	 */
	private void calculationTotalAmount(EditText packQtyEditText, EditText bulkQtyEditText,EditText packPriceEditText,EditText bulkPriceEditText, TextView totalTextView) {
		int packQty = 0;
		double bulkQty = 0;
		// Quantities are read straight from the fields; a trailing "." on the bulk quantity is
		// dropped first, so "2." counts as 2.
		if (packQtyEditText.getText().length() > 0) {
			packQty = Integer.parseInt(packQtyEditText.getText().toString());
		}
		String bulkQtyStr = bulkQtyEditText.getText().toString();
		if (bulkQtyStr.length() > 0) {
			if(bulkQtyStr.endsWith(".")){
				bulkQtyStr = bulkQtyStr.substring(0,bulkQtyStr.length()-1);
			}
			bulkQty = Double.parseDouble(bulkQtyStr);
		}
		// The price fields are parsed as they stand.
		double packPrice = Double.parseDouble(packPriceEditText.getText().toString());
		double bulkPrice = Double.parseDouble(bulkPriceEditText.getText().toString());
		// Example: 3 packs at 30 plus 6 units at 2.5 gives 105. The view passed in decides whether
		// this is stored as the sale or the return amount.
		double total = packQty * packPrice + (bulkQty * bulkPrice);
		if(totalTextView == mSaleTotalAmount){
			_gb.setTotalsaleamount(total);
		}else{
			_gb.setTotalreturnamount(total);
		}
		mTotalMoney.setText("合计 : "
				+ FormatUtil.formatSum(_gb.getTotalsaleamount()-_gb.getTotalreturnamount()) + "元");
		totalTextView.setText(FormatUtil.formatSum(total)+"元");
		// A positive return amount on a non-gift return shows the reason area. The default reason
		// is copied into the bean only when the bean has no reason text yet, so a reason picked
		// earlier is kept.
		if (_gb.getTotalreturnamount()>0&&!mCbGiftFlag.isChecked()){
			mRetReasonWrap.setVisibility(View.VISIBLE);
			//如果包含退货，需要把退货原因赋值给商品bean保存起来
			if (_gb.getReasonText()==null||_gb.getReasonText().length()<=0){
				_gb.setReasonId(reasonId);
				_gb.setReasonText(reasonText);
			}
		}else {
			// With no return, or with a gift return, the bean's reason is cleared to 0 and "" and
			// the area is hidden.
			_gb.setReasonId(0);
			_gb.setReasonText("");
			mRetReasonWrap.setVisibility(View.GONE);
		}
	}

	/**
	 * Folds loose units into whole packs for every quantity pair, using units per pack as the
	 * factor. A pair changes only when its loose units reach at least one full pack.
	 */
	private void bulkqtyTopackqty(GoodsBean gb) {
		if (gb != null) {
			double tfactor = gb.getPackUnitQty();
			// A factor of zero or less leaves every quantity as entered.
			if (tfactor > 0) {
				double sbulkqty = gb.getSbulkQty(); // 销量
				int spackqty = 0;
				if (sbulkqty >= tfactor) {
					spackqty = gb.getSpackQty();
					// Example with 12 units per pack: 1 pack and 30 units becomes 1 + 2 = 3 packs
					// and 30 % 12 = 6 units. Fractional units survive the remainder, e.g. 13.5
					// becomes 1 pack and 1.5 units.
					spackqty += (int) (sbulkqty / tfactor); // 满足一件的散数量转换成件数量
					sbulkqty = sbulkqty % tfactor; // 余数
					// Pack counts are capped at 9999 while the remainder is still stored, so any
					// quantity beyond the cap is dropped.
					if (spackqty >= 9999) {
						gb.setSpackQty(9999);
						gb.setSbulkQty(sbulkqty);
					} else {
						gb.setSpackQty(spackqty);
						gb.setSbulkQty(sbulkqty);
					}
				}

				double rbulkqty = gb.getRbulkQty();
				int rpackqty =0;
				if (rbulkqty >= tfactor) {
					rpackqty=gb.getRpackQty();
					rpackqty += (int) (rbulkqty / tfactor);
					rbulkqty = rbulkqty % tfactor; // 余数
					if (rpackqty >= 9999) {
						gb.setRpackQty(9999);
						gb.setRbulkQty(rbulkqty);
					} else {
						gb.setRpackQty(rpackqty);
						gb.setRbulkQty(rbulkqty);
					}
				}

				double obulkqty = gb.getObulkQty(); // 订货
				int opackqty = 0;
				if (obulkqty >= tfactor) {
					opackqty = gb.getOpackQty();
					opackqty += (int) (obulkqty / tfactor);
					obulkqty = obulkqty % tfactor; // 余数
					if (opackqty >= 9999) {
						gb.setOpackQty(9999);
						gb.setObulkQty(obulkqty);
					} else { gb.setOpackQty(opackqty);
						gb.setObulkQty(obulkqty);
					}
				}

				double ibulkqty = gb.getIbulkQty(); // 换入
				int ipackqty = 0;
				if (ibulkqty >= tfactor) {
					ipackqty = gb.getIpackQty();
					ipackqty += (int) (ibulkqty / tfactor);
					ibulkqty = ibulkqty % tfactor; // 余数
					if (ipackqty >= 9999) {
						gb.setIpackQty(9999);
						gb.setIbulkQty(ibulkqty);
					} else { gb.setIpackQty(ipackqty);
						gb.setIbulkQty(ibulkqty);
					}
				}
				double cbulkqty = gb.getCbulkQty(); // 换出
				int cpackqty = 0;
				if (cbulkqty >= tfactor) {
					cpackqty = gb.getCpackQty();
					cpackqty += (int) (cbulkqty / tfactor);
					cbulkqty = cbulkqty % tfactor; // 余数
					if (cpackqty >= 9999) {
						gb.setCpackQty(9999);
						gb.setCbulkQty(cbulkqty);
					} else { gb.setCpackQty(cpackqty);
						gb.setCbulkQty(cbulkqty);
					}
				}

				double gbulkqty = gb.getGbulkQty(); // 赠送
				int gpackqty = 0;
				if (gbulkqty >= tfactor) {
					gpackqty = gb.getGpackQty();
					gpackqty += (int) (gbulkqty / tfactor);
					gbulkqty = gbulkqty % tfactor; // 余数
					if (gpackqty >= 9999) {
						gb.setGpackQty(9999);
						gb.setGbulkQty(gbulkqty);
					} else { gb.setGpackQty(gpackqty);
						gb.setGbulkQty(gbulkqty);
					}
				}

				double dbulkqty = gb.getDbulkQty(); // 欠款
				int dpackqty = 0;
				if (dbulkqty >= tfactor) {
					dpackqty = gb.getDpackQty();
					dpackqty += (int) (dbulkqty / tfactor);
					dbulkqty = dbulkqty % tfactor; // 余数
					if (dpackqty >= 9999) {
						gb.setDpackQty(9999);
						gb.setDbulkQty(dbulkqty);
					} else { gb.setDpackQty(dpackqty);
						gb.setDbulkQty(dbulkqty);
					}
				}
			}

		}
	}

	// 根据ID获取PROM对象
	private PromBean getProm() {
		// Returns the first promotion in the bean's list whose id equals the bean's promotion
		// sheet id, or null when there is no list or no match.
		PromBean pb = null;
		if (_gb != null) {
			List<PromBean> list_pb = _gb.getList_pb();
			if (list_pb != null && list_pb.size() > 0) {
				for (PromBean pb2 : list_pb) {
					if (_gb.getPromSheetId() == pb2.getPromId()) {
						pb = pb2;
						break;
					}
				}
			}
		}
		return pb;
	}

	/**
	 * 查询退货原因
	 */
	private void queryVenderReturnReasonData() {
		//封装请求参数
		QueryParaListRequest request = new QueryParaListRequest();
		// Builds the parameter-list request for the session user with para id 1004, converts it to
		// a query map, and calls the return-order service.
		request.setEid(Session.instance().getUser().getEid());
		request.setUserId(Session.instance().getUser().getUserId());
		request.setParaId(1004);
		Map<String,Object> objectMap = NetworkUtil.objectToMap(request);
		Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> QueryParaListResponseCall= NetworkUtil.getDefaultRetrofitInstance().create(returnorderService.class).queryParaList(objectMap);

		// The progress dialog opened here is closed in both onResponse and onFailure.
		Base.getInstance().showProgressDialog(this);
		//发起异步请求后台数据
		QueryParaListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryParaListResponse.ParaDto>>>() {
			@Override
			public void onResponse(Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> call, Response<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> response) {
				Base.getInstance().closeProgressDialog();
				//请求返回成功解析数据
				if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
					BaseNewResponse<List<QueryParaListResponse.ParaDto>> paraListResponse  = response.body();
					if (paraListResponse.getResult()!=null) {
						GoodsOperationActivity.this.showListData(response.body().getResult());
					}else {
						Toast.makeText(GoodsOperationActivity.this, "未查询到相关的退货原因数据", Toast.LENGTH_SHORT).show();
					}
				}
			}
			@Override
			public void onFailure(Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> call, Throwable t) {
				Base.getInstance().closeProgressDialog();
				//请求返回失败提示信息
				Toast.makeText(GoodsOperationActivity.this, "未查询到相关的退货原因数据", Toast.LENGTH_SHORT).show();

			}
		});
	}
	/**
	 * An empty or null list leaves the reason grid without an adapter and the default reason
	 * unset.
	 */
	private void showListData(final List<QueryParaListResponse.ParaDto> dataList) {
		if (dataList!=null&&dataList.size()>0){
			adapter = new ReturnReasonAdapter(GoodsOperationActivity.this, dataList);
			mReturnReasonListView.setAdapter(adapter);
			// The first entry is the default reason and starts selected.
			reasonId = dataList.get(0).getParaVal();
			reasonText =  dataList.get(0).getParaName();
			adapter.setSelectedIndex(0);
			// When the bean already has a return, its reason text first takes the first entry's
			// name. Then every entry whose value equals the bean's stored reason id is selected
			// and its name used; the loop does not break, so the last match wins. The chosen id is
			// then written back.
			if (_gb.getTotalreturnamount() > 0) {
				_gb.setReasonText(dataList.get(0).getParaName());
				for (int i = 0; i < dataList.size(); i++) {
					if (_gb.getReasonId()==(dataList.get(i).getParaVal()) ){
						reasonId = _gb.getReasonId();
						adapter.setSelectedIndex(i);
						_gb.setReasonText(dataList.get(i).getParaName());
					}
				}
				_gb.setReasonId(reasonId);
			}
			mReturnReasonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap updates reasonId and the bean's reason id and text directly, so the choice
				// is saved with the bean without any further step.
				reasonId = dataList.get(position).getParaVal();
				adapter.setSelectedIndex(position);
				_gb.setReasonId(reasonId);
				_gb.setReasonText(dataList.get(position).getParaName());
			}
		  });

		}
	}
}
