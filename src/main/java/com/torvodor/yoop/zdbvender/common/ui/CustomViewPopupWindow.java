/*
 * Builds a drop-down search form whose layout and prefilled text depend on an int type code, then
 * hands the typed text to a callback. The caller stores the type, the initial strings and the
 * flags through the setters. It then calls setType or one of the setTypeOrder overloads, which
 * inflates the matching layout and makes it the popup content. Each form reports its fields when
 * the keyboard search action fires or its button is tapped, then hides the keyboard and dismisses
 * itself. The builders share the type, the text fields and the flags, so flags such as the
 * related-sheet switch must be set before a build.
 */
package com.torvodor.yoop.zdbvender.common.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.commonutils.InputUtil;
import com.torvodor.yoop.zdbvender.R;

/**
 * 简要描述：自定义View的popupWindow
 */
public class CustomViewPopupWindow extends PopupWindow {
	/**
	 * Used to inflate every layout and cast to Activity when the keyboard is hidden, so a search
	 * only completes if the constructor was given an Activity.
	 */
	private Context mContext;

	/**
	 * Type codes passed to setType and setTypeOrder; the builders compare them by value, so each
	 * code must stay distinct from the others.
	 */
	public static final int _orderMore = 1;
	public static final int _retOrderShopInfo = 2;
	public static final int _retOrderMore = 3;
	public static final int _onGoodsFilter = 4;
	public static final int _onGoodsSheetId = 5;
	public static final int _mySaleGoods = 6;
	public static final int _mySaleShopInfo = 7;
	public static final int _clearGoods = 8;
	public static final int _clearSheetId = 9;
	public static final int  _paymentRecordsVenderName=10;//收款记录的供应商名称

	public static final int _customerpayrecord = 11;
	public static final int _currentPromotion = 12;
	public static final int CONTACT_BILL = 13;//往来对账
	public static final int DELIVERY_DOCUMENTS = 14;//投递单据
	/**
	 * Listed out of numeric order, but 25 is not used by any other code, so the switch in setType
	 * can still use it as a case label.
	 */
	public static final int _mySaleGoodsAndShopinfo=25;//商品和客户信息
	public static final int ACCOUNT_STATEMENT = 15;//账单管理
	public static final int COST_MANAGEMENT = 16;//费用管理
	public static final int REPLENISHMENT_LIST_GOODS = 17;//补货单商品名称相关查询
	public static final int REPLENISHMENT_LIST_SHEETID = 18;//补货单业务单号相关查询
	public static final int JUNK_LIST = 19;//投递单据垃圾单查询框
	public static final int JUNK_LIST_STORE = 20;//仓库行查询框
	public static final int PROCESS_CHECK = 21;//过程稽核
	public static final int PROM_MANAGEMENT = 22;//promotion management 促销限价
	public static final int DISPATCHSLIP_MANAGEMENT = 23;//派车单管理
	public static final int DISPATCHSLIP_MANAGEMENT_STOREHOME = 24;//派车单管理货仓首页

	public static final int CHARGE_APPLY = 26;//费用申请

	/**
	 * Read by intiOrderMoreView to choose one branch of labels, hints and hidden rows; the other
	 * builders ignore it.
	 */
	private int _type;
	/**
	 * The meaning of the three texts depends on the form: the order-more view reads them as
	 * customer, sheet id and goods name, the return-order form as sheet id and goods name, and the
	 * goods-and-shop form as goods, customer and member filter.
	 */
	private String _text1;
	private String _text2;
	private String _text3;
	/**
	 * Starts empty rather than null, so the length check in intiOrderMoreView works even if
	 * setTypeOrder with a related sheet id was never called.
	 */
	private String mRefSheetId = "";
	/**
	 * Written into the notes box of the order-more view on every build; starts empty so the box is
	 * blank unless the seven-argument setTypeOrder supplied notes.
	 */
	private String mNotes = "";
	/**
	 * Three-value callback; every form calls it, and the order-more view prefers it over
	 * mNewListener when both are set.
	 */
	private OnCustomViewPopupClickListener listener;
	/**
	 * Five-value callback, used only by the order-more view and only when listener is null.
	 */
	private OnNewCustomViewPopupClickListener mNewListener;

	private ClearEditText edit_shopinfo;// 客户信息
	private ClearEditText edit_sheetid;// 单号
	private ClearEditText edit_filter;// 商品名称
	/**
	 * Set by the seven- and five-argument setTypeOrder; once true it stays true until one of them
	 * runs again with a storeId of -1.
	 */
	private boolean hasStore = false;

	private ClearEditText mRefSheetidEdit;// 相关单号
	/**
	 * Read only while intiOrderMoreView builds, so setmShowRefSheetid has no effect on a view that
	 * has already been built.
	 */
	private boolean mShowRefSheetid = false;
	/**
	 * Defaults to true, so the customer row shows unless the two-argument constructor passed
	 * false; hasStore and some type branches can still hide the row afterwards.
	 */
	private boolean showShopInfo = true;

	private ImageView bottomImage;// 查询栏底部的按钮，点击关闭

	/**
	 * Keeps the context for later inflation; no content is set until a setType or setTypeOrder
	 * call builds a form.
	 */
	public CustomViewPopupWindow(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * Same as the one-argument constructor, but also records whether the order-more view should
	 * show its customer row.
	 */
	public CustomViewPopupWindow(Context context, boolean showShopInfo1) {
		super(context);
		mContext = context;
		showShopInfo = showShopInfo1;
	}

	/**
	 * Builds a form for only two of the codes, _orderMore and _retOrderShopInfo; any other code
	 * leaves the popup unchanged.
	 */
	private void init(int type) {
		switch (type) {
			case _orderMore:
				intiOrderMoreView();
				break;
			case _retOrderShopInfo:
				initRetOrderShopInfo();
				break;
			default:
				break;
		}
	}

	// Android 7.0及以上将高度设为锚点下方剩余的屏幕高度
	@Override
	public void showAsDropDown(View anchor) {
		// From API 24 the height is recomputed on every show and replaces the WRAP_CONTENT set by
		// the builders, so the popup fills the space below the anchor.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Rect rect = new Rect();
			anchor.getGlobalVisibleRect(rect);
			// With a screen height of 1920 pixels and an anchor whose visible bottom is at 400,
			// the popup height becomes 1520.
			setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
		}
		super.showAsDropDown(anchor);
	}

	// 根据类型加载不同的View(Order)
	private void intiOrderMoreView() {
		// Inflating with a null parent means the root layout attributes of the XML are not
		// applied; width and height come from the setWidth and setHeight calls below instead.
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popup_customview_ordermore, null);
		RelativeLayout shopinforrellayout = (RelativeLayout) view
				.findViewById(R.id.popup_ordermore_rellayout_inshopinfo);
		View divider2 = view.findViewById(R.id.line_two);
		RelativeLayout shopgoodsrellayout = (RelativeLayout) view
				.findViewById(R.id.popup_ordermore_rellayout_goodsname);
		RelativeLayout refrellayout = (RelativeLayout) view
				.findViewById(R.id.popup_ordermore_rellayout_refsheetid);
		RelativeLayout popupOrderMoreRellayoutNoteSearch = (RelativeLayout) view
				.findViewById(R.id.popup_ordermore_rellayout_notes);
		ClearEditText notes = (ClearEditText) view.findViewById(R.id.popup_ordermore_edit_notes);
		View divider4 = view.findViewById(R.id.line_four);
		TextView popuptitleshopinfo = (TextView) view
				.findViewById(R.id.popup_ordermore_titel_inshopinfo);
		TextView popuptitlesheetid = (TextView) view
				.findViewById(R.id.popup_ordermore_titel_sheetid);
		// Looked up by the same id as shopinforrellayout, so both names refer to the one
		// customer-info row; hiding either one hides that row.
		RelativeLayout wrapSheetRellayout = (RelativeLayout) view
				.findViewById(R.id.popup_ordermore_rellayout_inshopinfo);
		TextView popupGoodsName = (TextView) view.findViewById(R.id.popup_ordermore_titel_filter);
		RelativeLayout _sheetWrap = (RelativeLayout) view
				.findViewById(R.id.popup_ordermore_rellayout_sheetid);
		edit_shopinfo = (ClearEditText) view.findViewById(R.id.popup_ordermore_edit_shopinfo);
		edit_sheetid = (ClearEditText) view.findViewById(R.id.popup_ordermore_edit_sheetid);
		edit_filter = (ClearEditText) view.findViewById(R.id.popup_ordermore_edit_filter);// 商品名称
		bottomImage = (ImageView) view.findViewById(R.id.dlg_lv_mb_boottom);
		mRefSheetidEdit = (ClearEditText) view.findViewById(R.id.popup_ordermore_edit_refsheetid);
		// The content is replaced on each build, so calling a setter twice drops the earlier views
		// and their listeners.
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// A non-null background together with setOutsideTouchable lets a touch outside the popup
		// close it, and setFocusable lets the edit boxes take keyboard input.
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		// The related-sheet row is shown only when setmShowRefSheetid(true) was called before this
		// build; the type branches below may still hide it again.
		if (mShowRefSheetid) {
			refrellayout.setVisibility(View.VISIBLE);
			// An empty value or the "-1" placeholder leaves the related sheet box empty, so "A100"
			// is shown while "-1" is not.
			if (mRefSheetId.length() > 0 && !(mRefSheetId.equals("-1"))) {
				mRefSheetidEdit.setText(mRefSheetId);
			}
		}
		else {
			refrellayout.setVisibility(View.GONE);
		}
		if(showShopInfo){
			wrapSheetRellayout.setVisibility(View.VISIBLE);
		}
		else {
			wrapSheetRellayout.setVisibility(View.GONE);
		}
		// hasStore is set by setTypeOrder when a storeId other than -1 is passed. It hides the
		// customer info row after the showShopInfo choice above, so hasStore wins over showShopInfo.
		if (hasStore) {
			shopinforrellayout.setVisibility(View.GONE);
		}
		// At most one branch runs per build. Codes without a branch, such as _orderMore itself,
		// keep the layout's own labels, hints and visibility.
		if (_type == _customerpayrecord) {
			shopgoodsrellayout.setVisibility(View.GONE);
			popuptitleshopinfo.setText("客户信息:");
			edit_shopinfo.setHint("客户信息/联系人/手机号");
			popuptitlesheetid.setText("收款单号:");
			edit_sheetid.setHint("请输入收款单号");
		}
		else if (_type == _currentPromotion) {
			popuptitlesheetid.setText("促销单号:");
			edit_sheetid.setHint("请输入促销单号");
		}
		else if(_type == CONTACT_BILL) {
			// Only this branch makes the notes row and its divider visible, so the notes box is
			// shown for CONTACT_BILL unless the layout shows it by default.
			popupOrderMoreRellayoutNoteSearch.setVisibility(View.VISIBLE);
			divider4.setVisibility(View.VISIBLE);
			edit_shopinfo.setHint("客户信息/联系人");
			edit_sheetid.setHint("订单编号");
			mRefSheetidEdit.setHint("相关单号");
			edit_filter.setHint("商品名称");
		}else if(_type==DELIVERY_DOCUMENTS){//投递单据
			edit_shopinfo.setHint("客户信息/手机号/内码");
			edit_sheetid.setHint("订单号/相关单号/派车单号/验收单号");
			edit_filter.setHint("商品名称/商品条码");
			refrellayout.setVisibility(View.GONE);//隐藏相关单号
			divider2.setVisibility(View.GONE);
		}else if(_type==CHARGE_APPLY){//费用申请
			popuptitleshopinfo.setText("活动名称 : ");
			edit_shopinfo.setHint("活动名称");
			popuptitlesheetid.setText("活动编号 : ");
			edit_sheetid.setHint("活动编号");
			popupGoodsName.setText("费用名称 : ");
			edit_filter.setHint("费用名称");

			refrellayout.setVisibility(View.GONE);//隐藏相关单号
			divider2.setVisibility(View.GONE);
		}
		else if(_type==ACCOUNT_STATEMENT){
			popuptitleshopinfo.setText("客户信息");
			edit_shopinfo.setHint("客户信息/手机号/内码");
			popuptitlesheetid.setText("账单名称");
			edit_sheetid.setHint("账单名称");
			// Hides the goods edit box and also its whole row below, so neither the box nor its
			// label appears.
			edit_filter.setVisibility(View.GONE);//隐藏商品名称
			refrellayout.setVisibility(View.GONE);//隐藏相关单号
			divider2.setVisibility(View.GONE);
			shopgoodsrellayout.setVisibility(View.GONE);
		}else if(_type==COST_MANAGEMENT){
			popuptitleshopinfo.setText("客户信息");
			edit_shopinfo.setHint("客户信息/手机号/内码");
			edit_sheetid.setHint("单号");
			edit_filter.setVisibility(View.GONE);//隐藏商品名称
			refrellayout.setVisibility(View.GONE);//隐藏相关单号
			divider2.setVisibility(View.GONE);
			shopgoodsrellayout.setVisibility(View.GONE);
			popupOrderMoreRellayoutNoteSearch.setVisibility(View.GONE);
		}else if(_type==REPLENISHMENT_LIST_GOODS){//补货单商品名称相关查询
			// Hides the customer row regardless of showShopInfo and hasStore, because it runs
			// after both of those checks.
			wrapSheetRellayout.setVisibility(View.GONE);
			_sheetWrap.setVisibility(View.GONE);
			shopgoodsrellayout.setVisibility(View.VISIBLE);
			refrellayout.setVisibility(View.GONE);
			edit_filter.setHint("商品名称/条码/内码/助记码");
		}else if(_type==REPLENISHMENT_LIST_SHEETID){
			refrellayout.setVisibility(View.GONE);
			shopinforrellayout.setVisibility(View.GONE);
			_sheetWrap.setVisibility(View.VISIBLE);
			shopgoodsrellayout.setVisibility(View.GONE);
			edit_sheetid.setHint("单号");

		}else if(_type==JUNK_LIST){//投递单据垃圾列表查询框
			edit_shopinfo.setHint("客户信息/手机号/内码");
			edit_sheetid.setHint("订单号/相关单号/派车单号/验收单号");
			edit_filter.setHint("商品名称/商品条码");
			refrellayout.setVisibility(View.GONE);//隐藏相关单号行
			divider2.setVisibility(View.GONE);
		}else if(_type==JUNK_LIST_STORE){//仓库垃圾单
			edit_sheetid.setHint("订单号/相关单号/派车单号/验收单号");
			edit_filter.setHint("商品名称/商品条码");
			shopinforrellayout.setVisibility(View.GONE);
			refrellayout.setVisibility(View.GONE);//隐藏相关单号行
			divider2.setVisibility(View.GONE);
		}else if(_type==PROCESS_CHECK){
			refrellayout.setVisibility(View.GONE);
			shopinforrellayout.setVisibility(View.GONE);
			_sheetWrap.setVisibility(View.VISIBLE);
			shopgoodsrellayout.setVisibility(View.GONE);
			edit_sheetid.setHint("业务单号");
			popuptitlesheetid.setText("业务单号");
		}else if(_type == PROM_MANAGEMENT){
			popuptitlesheetid.setText("申请单号:");
			popupGoodsName.setText("促销商品:");

			edit_sheetid.setHint("申请单号");
			edit_filter.setHint("商品名称/系列名称/品牌名称/分类名称");
			shopinforrellayout.setVisibility(View.GONE);//会员
			refrellayout.setVisibility(View.GONE);//相关单号
			divider2.setVisibility(View.GONE);
		}
		else if(_type==DISPATCHSLIP_MANAGEMENT){
			popuptitleshopinfo.setText("客户信息：");
			edit_shopinfo.setHint("客户信息/手机号/内码");
			popuptitlesheetid.setText("派车单号：");
			edit_sheetid.setHint("派车单号");
			popupGoodsName.setText("送货员    ：");
			edit_filter.setHint("送货员名称");
			refrellayout.setVisibility(View.GONE);//相关单号
			divider2.setVisibility(View.GONE);
		}
		else if(_type==DISPATCHSLIP_MANAGEMENT_STOREHOME){
			// Hides the customer row even when showShopInfo is true, leaving only the dispatch
			// sheet and driver rows.
			wrapSheetRellayout.setVisibility(View.GONE);
			popuptitlesheetid.setText("派车单号：");
			edit_sheetid.setHint("派车单号");
			popupGoodsName.setText("送货员    ：");
			edit_filter.setHint("送货员名称");
			refrellayout.setVisibility(View.GONE);//相关单号
			divider2.setVisibility(View.GONE);
		}
		// The customer text is always written, while the sheet id and goods name are skipped when
		// they hold the "-1" placeholder, so "-1" keeps the box empty.
		edit_shopinfo.setText(_text1);// 客户信息
		if (!_text2.equals("-1"))// 单号
		{
			edit_sheetid.setText(_text2);
		}
		if (!_text3.equals("-1"))// 商品名称
		{
			edit_filter.setText(_text3);
		}
		notes.setText(mNotes);
		// Every edit box in this view gets an equivalent handler, so pressing search in any field
		// submits all fields at once.
		edit_shopinfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean bRet = false;
				// Only the search action is consumed; for any other action false is returned and
				// the system handles it as usual.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// The five-value callback gets the related sheet id and notes untrimmed, while
					// the first three values are trimmed in both paths.
					if (listener == null) {
						mNewListener.onCustomViewPopupItemClick(edit_shopinfo.getText().toString().trim(),
								edit_sheetid.getText().toString().trim(),
								edit_filter.getText().toString().trim(),
								mRefSheetidEdit.getText().toString(),notes.getText().toString());
					}
					else {
						listener.onCustomViewPopupItemClick(edit_shopinfo.getText().toString().trim(),
								edit_sheetid.getText().toString().trim(),
								edit_filter.getText().toString().trim());
					}

					// The keyboard is hidden before dismissing so it does not stay open over the
					// screen after the popup closes.
					InputUtil.hideInputMethod((Activity) mContext,
							edit_shopinfo);
					dismiss();
					bRet = true;
				}
				return bRet;
			}
		});

		// Tapping the bottom image closes the popup without calling either callback, so nothing is
		// searched.
		bottomImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		edit_sheetid.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean bRet = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (listener == null) {
						mNewListener.onCustomViewPopupItemClick(edit_shopinfo.getText().toString().trim(),
								edit_sheetid.getText().toString().trim(),
								edit_filter.getText().toString().trim(),
								mRefSheetidEdit.getText().toString(),notes.getText().toString());
					}
					else {
						listener.onCustomViewPopupItemClick(edit_shopinfo.getText().toString().trim(),
								edit_sheetid.getText().toString().trim(),
								edit_filter.getText().toString().trim());
					}
					InputUtil.hideInputMethod((Activity) mContext, edit_sheetid);
					dismiss();
					bRet = true;
				}
				return bRet;
			}
		});

		// The related-sheet box submits the same values as the other boxes, so its search action
		// also sends the customer, sheet id and goods text.
		mRefSheetidEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean bRet = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (listener == null) {
						mNewListener.onCustomViewPopupItemClick(edit_shopinfo.getText().toString().trim(),
								edit_sheetid.getText().toString().trim(),
								edit_filter.getText().toString().trim(),
								mRefSheetidEdit.getText().toString(),notes.getText().toString());
					}
					else {
						listener.onCustomViewPopupItemClick(edit_shopinfo.getText().toString().trim(),
								edit_sheetid.getText().toString().trim(),
								edit_filter.getText().toString().trim());
					}
					InputUtil.hideInputMethod((Activity) mContext, edit_sheetid);
					dismiss();
					bRet = true;
				}
				return bRet;
			}
		});

		edit_filter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean bRet = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (listener == null) {
						mNewListener.onCustomViewPopupItemClick(edit_shopinfo.getText().toString().trim(),
								edit_sheetid.getText().toString().trim(),
								edit_filter.getText().toString().trim(),
								mRefSheetidEdit.getText().toString(),notes.getText().toString());
					}
					else {
						listener.onCustomViewPopupItemClick(edit_shopinfo.getText().toString().trim(),
								edit_sheetid.getText().toString().trim(),
								edit_filter.getText().toString().trim());
					}
					InputUtil.hideInputMethod((Activity) mContext, edit_filter);
					dismiss();
					bRet = true;
				}
				return bRet;
			}
		});
		// Notes usually have no search action of their own; this handler still submits every field
		// if the keyboard sends one from this box.
		notes.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean bRet = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (listener == null) {
						mNewListener.onCustomViewPopupItemClick(edit_shopinfo.getText().toString().trim(),
								edit_sheetid.getText().toString().trim(),
								edit_filter.getText().toString().trim(),
								mRefSheetidEdit.getText().toString(),notes.getText().toString());
					}
					else {
						listener.onCustomViewPopupItemClick(edit_shopinfo.getText().toString().trim(),
								edit_sheetid.getText().toString().trim(),
								edit_filter.getText().toString().trim());
					}
					InputUtil.hideInputMethod((Activity) mContext, edit_filter);
					dismiss();
					bRet = true;
				}
				return bRet;
			}
		});
	}

	// 加载retOrderShopInfo的View
	private void initRetOrderShopInfo() {
		// Single-field customer search; the callback receives the trimmed name first and empty
		// strings for the other two values.
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popup_customview_retordershopinfo, null);
		retordershopinfo_edit_name = (EditText) view
				.findViewById(R.id.popup_retordershopinfo_edit_name);// 客户信息
		retordershopinfo_button = (Button) view.findViewById(R.id.popup_retordershopinfo_right_button);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);

		retordershopinfo_edit_name.setText(_text1);// 客户信息
		retordershopinfo_edit_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean bRet = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// The search key and the right button send identical values, so either one
					// ends the search the same way.
					listener.onCustomViewPopupItemClick(retordershopinfo_edit_name
							.getText().toString().trim(), "", "");
					InputUtil.hideInputMethod(
							(Activity) mContext, retordershopinfo_edit_name);
					dismiss();
					bRet = true;
				}
				return bRet;
			}
		});
		retordershopinfo_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCustomViewPopupItemClick(retordershopinfo_edit_name
						.getText().toString().trim(), "", "");
				InputUtil.hideInputMethod((Activity) mContext,
						retordershopinfo_edit_name);
				dismiss();
			}
		});
	}

	// 加载RetOrderMore的View
	private void initRetOrderMore() {
		// Here _text1 is the sheet id and _text2 the goods name; _text3 is not read.
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(
				R.layout.layoutpopup_customview_retordermore, null);
		popup_retordermore_edit_sheetid = (ClearEditText) view
				.findViewById(R.id.popup_retordermore_edit_sheetid);// 单号
		popup_retordermore_edit_filter = (ClearEditText) view
				.findViewById(R.id.popup_retordermore_edit_filter);// 商品名称

		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);

		// _text1 is read as a sheet id here. An empty value or a number of zero or below shows an
		// empty box, and any other value is shown as typed.
		if (isEmptySheetId(_text1)) // 单号
		{
			popup_retordermore_edit_sheetid.setText("");
		} else {
			popup_retordermore_edit_sheetid.setText(_text1);
		}
		popup_retordermore_edit_filter.setText(_text2);// 商品名称

		popup_retordermore_edit_sheetid
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean bRet = false;
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							// Values are sent in the order sheet id, goods name, then an empty
							// third value, which differs from the customer-first order of the
							// order-more view.
							listener.onCustomViewPopupItemClick(
									popup_retordermore_edit_sheetid.getText()
											.toString().trim(),
									popup_retordermore_edit_filter.getText()
											.toString().trim(), "");
							InputUtil.hideInputMethod(
									(Activity) mContext,
									popup_retordermore_edit_sheetid);
							dismiss();
							bRet = true;
						}
						return bRet;
					}
				});
		popup_retordermore_edit_filter
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean bRet = false;
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							listener.onCustomViewPopupItemClick(
									popup_retordermore_edit_sheetid.getText()
											.toString().trim(),
									popup_retordermore_edit_filter.getText()
											.toString().trim(), "");
							InputUtil.hideInputMethod(
									(Activity) mContext,
									popup_retordermore_edit_filter);
							dismiss();
							bRet = true;
						}
						return bRet;
					}
				});
	}

	// 加载onGoodsFilter的View
	private void initOnGoodsFilter() {
		// The goods filter box is prefilled from _text1 and reported as the first value, with two
		// empty strings after it.
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popup_customview_ongoodsfilter, null);
		popup_ongoodsfilter_edit_filter = (EditText) view.findViewById(R.id.popup_ongoodsfilter_edit_filter);// 商品
																												// ID/全拼/简拼/助记码
		popup_ongoodsfilter_right_button = (Button) view.findViewById(R.id.popup_ongoodsfilter_right_button);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);

		popup_ongoodsfilter_edit_filter.setText(_text1);// 商品 ID/全拼/简拼/助记码
		popup_ongoodsfilter_edit_filter
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean bRet = false;
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							listener.onCustomViewPopupItemClick(
									popup_ongoodsfilter_edit_filter.getText()
											.toString().trim(), "", "");
							InputUtil.hideInputMethod(
									(Activity) mContext,
									popup_ongoodsfilter_edit_filter);
							dismiss();
							bRet = true;
						}
						return bRet;
					}
				});
		popup_ongoodsfilter_right_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCustomViewPopupItemClick(
						popup_ongoodsfilter_edit_filter.getText()
								.toString().trim(), "", "");
				InputUtil.hideInputMethod(
						(Activity) mContext,
						popup_ongoodsfilter_edit_filter);
				dismiss();
			}
		});
	}

	// 加载onGoodsSheetId的View
	private void initOnGoodsSheetId() {
		// Sheet-id-only form; only the keyboard search action submits, because no button is wired
		// here.
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popup_customview_ongoodssheetid, null);
		popup_ongoodssheetid_edit_sheetid = (ClearEditText) view
				.findViewById(R.id.popup_ongoodssheetid_edit_sheetid);// 单号
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);

		// An empty _text1 or a number of zero or less clears the box, so a "-1" placeholder from the
		// caller never appears as text.
		if (isEmptySheetId(_text1)) // 单号
		{
			popup_ongoodssheetid_edit_sheetid.setText("");
		} else {
			popup_ongoodssheetid_edit_sheetid.setText(_text1);
		}

		// Puts the cursor after the prefilled text so typing continues at the end rather than the
		// start.
		popup_ongoodssheetid_edit_sheetid.setSelection(popup_ongoodssheetid_edit_sheetid
				.getText().length());

		popup_ongoodssheetid_edit_sheetid.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean bRet = false;
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							listener.onCustomViewPopupItemClick(
									popup_ongoodssheetid_edit_sheetid.getText()
											.toString().trim(), "", "");
							InputUtil.hideInputMethod((Activity) mContext,
									popup_ongoodssheetid_edit_sheetid);
							dismiss();
							bRet = true;
						}
						return bRet;
					}
				});
	}

	// 加载MySaleGoodsAndUser的View
	private void initMySaleGoodsAndUser() {
		// _text1 fills the goods box and _text3 the member box; _text2 is not read, and the second
		// callback value is always empty.
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(
				R.layout.popup_customview_more_goodsanduser, null);
		popup_onmysalesgoods_edit_filter = (EditText) view
				.findViewById(R.id.popup_ongoodsfilter_edit_filter);// 商品
																	// ID/全拼/简拼/助记码
		mUserFilter = (EditText) view.findViewById(R.id.popup_ongoodsfilter_edit_userfilter);// 会员
																								// ID/名称
		popup_onmysalesgoods_right_button = (Button) view.findViewById(R.id.popup_ongoodsfilter_right_button);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);

		popup_onmysalesgoods_edit_filter.setText(_text1);// 商品 ID/全拼/简拼/助记码
		mUserFilter.setText(_text3);// 会员 ID/名称
		popup_onmysalesgoods_edit_filter
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean bRet = false;
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							// Values are goods filter, an empty string, then member filter,
							// matching the slots used by the goods-and-shop form.
							listener.onCustomViewPopupItemClick(
									popup_onmysalesgoods_edit_filter.getText()
											.toString().trim(), "", mUserFilter
											.getText().toString().trim());
							InputUtil
									.hideInputMethod(
											(Activity) mContext,
											popup_onmysalesgoods_edit_filter);
							dismiss();
							bRet = true;
						}
						return bRet;
					}
				});
		popup_onmysalesgoods_right_button
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onCustomViewPopupItemClick(
								popup_onmysalesgoods_edit_filter.getText()
										.toString().trim(), "", mUserFilter
										.getText().toString().trim());
						InputUtil
								.hideInputMethod(
										(Activity) mContext,
										popup_onmysalesgoods_edit_filter);
						dismiss();
					}
				});
	}

	// 加载MySaleGoodsAndShopInfo的View
	private void initMySaleGoodsAndShopInfo() {
		// Shares popup_onmysalesgoods_edit_filter, mUserFilter and
		// popup_onmysalesgoods_right_button with the goods-and-member form, so building either
		// form repoints those fields to the new views.
		LayoutInflater inflater = (LayoutInflater) mContext .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popup_customview_more_mysaleandshopinfo, null);
		popup_onmysalesgoods_edit_filter = (EditText) view.findViewById(R.id.popup_ongoodsfilter_edit_filter);// 商品
		mUserFilter = (EditText) view.findViewById(R.id.popup_ongoodsfilter_edit_userfilter);// 会员
		popup_onmysalesgoods_right_button = (Button) view.findViewById(R.id.popup_ongoodsfilter_right_button);

		mysalesshopinfo_edit_name = (EditText) view
				.findViewById(R.id.popup_retordershopinfo_edit_name);// 客户信息
		mysalesshopinfo_button = (Button) view
				.findViewById(R.id.popup_retordershopinfo_right_button);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);

		popup_onmysalesgoods_edit_filter.setText(_text1);// 商品 ID/全拼/简拼/助记码
		mysalesshopinfo_edit_name.setText(_text2);// 客户信息
		mUserFilter.setText(_text3);// 会员 ID/名称
		mysalesshopinfo_edit_name
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean bRet = false;
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							// The customer box is the only control here that sends all three
							// values: goods, customer name and member filter.
							listener.onCustomViewPopupItemClick(
									popup_onmysalesgoods_edit_filter.getText()
											.toString().trim(),
									mysalesshopinfo_edit_name.getText()
											.toString().trim(), mUserFilter
											.getText().toString().trim());
							InputUtil.hideInputMethod((Activity) mContext,
									mysalesshopinfo_edit_name);
							dismiss();
							bRet = true;
						}
						return bRet;
					}
				});
		// The customer button sends the same three values as the customer box's search key.
		mysalesshopinfo_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCustomViewPopupItemClick(popup_onmysalesgoods_edit_filter
						.getText().toString().trim(), mysalesshopinfo_edit_name
						.getText().toString().trim(), mUserFilter.getText()
						.toString().trim());
				InputUtil.hideInputMethod((Activity) mContext,
						mysalesshopinfo_edit_name);
				dismiss();
			}
		});
		// The goods box search key sends an empty customer value even when the customer box holds
		// text.
		popup_onmysalesgoods_edit_filter
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean bRet = false;
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							listener.onCustomViewPopupItemClick(
									popup_onmysalesgoods_edit_filter.getText()
											.toString().trim(), "", mUserFilter
											.getText().toString().trim());
							InputUtil
									.hideInputMethod(
											(Activity) mContext,
											popup_onmysalesgoods_edit_filter);
							dismiss();
							bRet = true;
						}
						return bRet;
					}
				});
		popup_onmysalesgoods_right_button
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Like the goods box's search key, it sends an empty string for the
						// customer field, together with the goods and member filters.
						listener.onCustomViewPopupItemClick(
								popup_onmysalesgoods_edit_filter.getText()
										.toString().trim(), "", mUserFilter
										.getText().toString().trim());
						InputUtil
								.hideInputMethod(
										(Activity) mContext,
										popup_onmysalesgoods_edit_filter);
						dismiss();
					}
				});
	}

	// 单号为空或不大于0时视为无单号
	private static boolean isEmptySheetId(String sheetId) {
		// For example, "-1" and "0" parse to values of zero or below and count as empty, while
		// "123" does not.
		try {
			return Long.parseLong(sheetId) <= 0;
		} catch (NumberFormatException e) {
			// Text that is not a number counts as empty only when it is blank: "" and "   " are
			// empty, while "ABC" and " 12" are not, since parseLong does not trim.
			return sheetId.trim().length() == 0;
		}
	}

	// 加载ClearGoods的View
	private void initClearGoods() {
		// Reuses the goods filter layout and its ids, but keeps its own field references, so it
		// does not disturb the _onGoodsFilter fields.
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popup_customview_ongoodsfilter, null);
		popup_cleargoods_edit_filter = (EditText) view
				.findViewById(R.id.popup_ongoodsfilter_edit_filter);// 商品
																	// ID/全拼/简拼/助记码
		popup_cleargoods_right_button = (Button) view
				.findViewById(R.id.popup_ongoodsfilter_right_button);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);

		popup_cleargoods_edit_filter.setText(_text1);// 商品 ID/全拼/简拼/助记码
		popup_cleargoods_edit_filter
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean bRet = false;
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							listener.onCustomViewPopupItemClick(
									popup_cleargoods_edit_filter.getText()
											.toString().trim(), "", "");
							InputUtil.hideInputMethod(
									(Activity) mContext,
									popup_cleargoods_edit_filter);
							dismiss();
							bRet = true;
						}
						return bRet;
					}
				});
		popup_cleargoods_right_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCustomViewPopupItemClick(
						popup_cleargoods_edit_filter.getText()
								.toString().trim(), "", "");
				InputUtil.hideInputMethod(
						(Activity) mContext,
						popup_cleargoods_edit_filter);
				dismiss();
			}
		});
	}

	// 加载ClearSheetId的View
	private void initClearGoodsSheetId() {
		// Reuses the sheet id layout of _onGoodsSheetId with separate field references, but does
		// not move the cursor to the end after prefilling.
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popup_customview_ongoodssheetid, null);
		popup_cleargoods_edit_sheetid = (ClearEditText) view
				.findViewById(R.id.popup_ongoodssheetid_edit_sheetid);// 单号
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);

		// The same rule applies here: an empty _text1 or a number of zero or less shows an empty
		// sheet id box.
		if (isEmptySheetId(_text1)) // 单号
		{
			popup_cleargoods_edit_sheetid.setText("");
		} else {
			popup_cleargoods_edit_sheetid.setText(_text1);
		}

		popup_cleargoods_edit_sheetid
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean bRet = false;
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							listener.onCustomViewPopupItemClick(
									popup_cleargoods_edit_sheetid.getText()
											.toString().trim(), "", "");
							InputUtil.hideInputMethod((Activity) mContext,
									popup_cleargoods_edit_sheetid);
							dismiss();
							bRet = true;
						}
						return bRet;
					}
				});
	}

	/**
	 * Single-name search for payment records; the trimmed name is the first callback value and the
	 * other two are empty.
	 */
	private void initPaymentRecords(){
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popup_customview_paymentrecord, null);
		popup_payment_edit_name = (ClearEditText) view
				.findViewById(R.id.popup_payment_edit_name);// 客户信息
		popup_payment_right_button = (Button) view
				.findViewById(R.id.popup_payment_right_button);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);

		popup_payment_edit_name.setText(_text1);// 客户信息
		// Moves the cursor after the prefilled name so further typing appends to it.
		popup_payment_edit_name.setSelection(popup_payment_edit_name.getText().length());

		popup_payment_edit_name
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
												  KeyEvent event) {
						boolean bRet = false;
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							listener.onCustomViewPopupItemClick(
									popup_payment_edit_name.getText()
											.toString().trim(), "", "");
							InputUtil.hideInputMethod((Activity) mContext,
									popup_payment_edit_name);
							dismiss();
							bRet = true;
						}
						return bRet;
					}
				});
		popup_payment_right_button
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onCustomViewPopupItemClick(
								popup_payment_edit_name.getText()
										.toString().trim(), "", "");
						InputUtil.hideInputMethod((Activity) mContext,
								popup_payment_edit_name);
						dismiss();
					}
				});
	}

	/**
	 * 设置类型
	 * 
	 * @param type
	 *            类型
	 * @param text1
	 *            input1
	 * @param text2
	 *            input2
	 * @param text3
	 *            input3
	 */
	public void setType(int type, String text1, String text2, String text3) {
		// Stores the type and texts before building, because the builder methods read the fields
		// rather than the arguments.
		_type = type;
		_text1 = text1;// 客户信息
		_text2 = text2;// 单号
		_text3 = text3;// 商品名称
		switch (type) {
			// intiOrderMoreView has already prefilled the boxes, and the lines below overwrite
			// them. For example, text2 "0" is first shown by the "-1" check and is then cleared by
			// isEmptySheetId.
			case _orderMore:
				intiOrderMoreView();
				edit_shopinfo.setText(text1);// 客户信息
				// An empty text2, zero or a negative value such as "-1" leaves the sheet id box
				// empty; any other text is shown as given.
				if (isEmptySheetId(text2)) // 单号
				{
					edit_sheetid.setText("");
				} else {
					edit_sheetid.setText(text2);
				}
				// Written as given, replacing the goods text set during the build, including a
				// "-1" value that the build had skipped.
				edit_filter.setText(text3);// 商品名称
				break;
			case _retOrderShopInfo:
				initRetOrderShopInfo();
				break;
			case _retOrderMore:
				initRetOrderMore();
				break;
			case _onGoodsFilter:
				initOnGoodsFilter();
				break;
			case _onGoodsSheetId:
				initOnGoodsSheetId();
				break;
			case _mySaleGoods:
				initMySaleGoodsAndUser();
				break;
			case _clearGoods:
				initClearGoods();
				break;
			case _clearSheetId:
				initClearGoodsSheetId();
				break;
			case _mySaleGoodsAndShopinfo:
				initMySaleGoodsAndShopInfo();
				break;
			case _paymentRecordsVenderName:
				initPaymentRecords();
				break;
			// Codes with no case here, such as CONTACT_BILL, are only stored; no content view is
			// built for them by this method.
			default:
				break;
		}
	}

	/**
	 * 设置类型
	 * 
	 * @param type
	 *            类型
	 * @param text1
	 *            input1
	 * @param text2
	 *            input2
	 * @param text3
	 *            input3
	 * @param refsheetid
	 *            input4
	 * @param storeId 不为-1时隐藏客户信息行
	 */
	public void setTypeOrder(int type, String text1, String text2, String text3,
							 String refsheetid, long storeId, String notes) {

		// Unlike setType, this overload also records the related sheet id and notes, which the
		// order-more view uses to prefill and to feed the five-value callback.
		_text1 = text1;// 客户信息
		_text2 = text2;// 单号
		_text3 = text3;// 商品名称
		mRefSheetId = refsheetid;
		_type = type;
		mNotes = notes;
		// Only these five codes build the order-more view; for any other code the values are
		// stored and the popup content is left unchanged.
		if (type == _orderMore||type==CONTACT_BILL||type==DELIVERY_DOCUMENTS||type==COST_MANAGEMENT||type==PROCESS_CHECK) {
			// A storeId of -1 clears hasStore; any other value, 0 included, sets it and hides the
			// customer row.
			if (storeId != -1)
			{
				hasStore = true;
			} else {
				hasStore = false;
			}
			intiOrderMoreView();
		}
	}
	/**
	 * Stores the three texts and the store flag but leaves _type, mRefSheetId and mNotes
	 * unchanged, so the build uses the values left by an earlier call or the defaults.
	 */
	public void setTypeOrder(int type,String text1,String text2,String text3,long storeId)
	{
		_text1=text1;
		_text2=text2;
		_text3=text3;
		if (type == _orderMore) {
			if (storeId != -1) {
				hasStore = true;
			} else {
				hasStore = false;
			}
			intiOrderMoreView();
		}

	}
	/**
	 * 设置类型
	 * 
	 * @param type
	 *            类型
	 * @param text1
	 *            input1
	 * @param text2
	 *            input2
	 * @param text3
	 *            input3
	 * 
	 */
	public void setTypeOrder(int type, String text1, String text2, String text3) {
		// Builds the order-more view for any code, reusing whatever hasStore, mRefSheetId and
		// mNotes hold from earlier calls.
		_type = type;
		_text1 = text1;
		_text2 = text2;
		_text3 = text3;
		intiOrderMoreView();

	}

	/**
	 * 获取客户信息
	 */
	public EditText getRetordershopinfo_edit_name() {
		// Null until a _retOrderShopInfo form has been built, since only initRetOrderShopInfo
		// assigns it.
		return retordershopinfo_edit_name;
	}

	/**
	 * Callback with three strings whose meaning follows the form that calls it; for the order-more
	 * view they are customer, sheet id and goods name.
	 */
	public interface OnCustomViewPopupClickListener {
		/**
		 * 点击确定按钮的时候调用的方法
		 * 
		 * @param text1
		 *            input1
		 * @param text2
		 *            input2
		 * @param text3
		 *            input3
		 */
		void onCustomViewPopupItemClick(String text1, String text2, String text3);
	}

	/**
	 * Used only by the order-more view, and only when no three-value listener is set.
	 */
	public interface OnNewCustomViewPopupClickListener {
		/**
		 * 点击确定按钮的时候调用的方法
		 * 
		 * @param text1
		 *            input1
		 * @param text2
		 *            input2
		 * @param text3
		 *            input3
		 */
		void onCustomViewPopupItemClick(String text1, String text2,
										String text3, String refsheetid, String notes);
	}

	/**
	 * 设置popupWindow的点击监听器
	 */
	public void setOnPopupWindowClickListener(
			OnCustomViewPopupClickListener listener) {
		// The listener is read when a search fires, not when a form is built, so it can be set
		// before or after setType.
		this.listener = listener;
	}

	public void setNewOnPopupWindowClickListener(
			OnNewCustomViewPopupClickListener listener) {
		// Like the three-value listener, this is read at search time; it only takes effect while
		// listener is null.
		this.mNewListener = listener;
	}

	/**
	 * Each of these view references is assigned by its own builder and stays null until that form
	 * has been built.
	 */
	private EditText retordershopinfo_edit_name;// 客户信息

	private Button retordershopinfo_button;

	private ClearEditText popup_retordermore_edit_sheetid;// 单号

	private ClearEditText popup_retordermore_edit_filter;// 商品名称

	private EditText popup_ongoodsfilter_edit_filter;// 商品 ID/全拼/简拼/助记码

	private Button popup_ongoodsfilter_right_button;

	private ClearEditText popup_ongoodssheetid_edit_sheetid;// 单号

	/**
	 * Assigned by both the goods-and-member and the goods-and-shop builders, so it points to the
	 * views of whichever form was built last.
	 */
	private EditText popup_onmysalesgoods_edit_filter;// 商品 ID/全拼/简拼/助记码

	private EditText mUserFilter;// 会员 ID/名称

	private EditText popup_cleargoods_edit_filter;// 商品 ID/全拼/简拼/助记码

	private Button popup_cleargoods_right_button;

	private ClearEditText popup_cleargoods_edit_sheetid;// 单号

	private Button popup_onmysalesgoods_right_button;

	private Button mysalesshopinfo_button;

	private EditText mysalesshopinfo_edit_name;

	private Button popup_payment_right_button;

	private ClearEditText popup_payment_edit_name;

	/**
	 * Must be called before the setter that builds the order-more view, since the flag is only
	 * read during that build.
	 */
	public void setmShowRefSheetid(boolean mShowRefSheetid) {
		this.mShowRefSheetid = mShowRefSheetid;
	}
}
