package com.torvodor.yoop.zdbvender.business.ordermanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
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
import com.torvodor.yoop.zdbvender.business.entity.OrderCycleCodeBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.SafepercentBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.adapter.ManageOrderDetailsAdapter;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.QueryVisitOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.business.store.CustomerCardActivity;
import com.torvodor.yoop.zdbvender.business.util.OrderStateUtil;
import com.torvodor.yoop.zdbvender.common.rpc.HttpDataInterface;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.SearchAttachmentsUtils;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.common.view.QuotaView;
import java.util.List;

/**
 * Order detail screen that shows one sale order and, when the user may edit it, lets them change
 * its stock, agent, discount and delivery options.
 */
public class ManageOrderDetailsActivity extends BaseActivity implements
		DictionaryView, QuotaView {

	@BindView(R.id.header)
	NewHeader mHeader;

	private RelativeLayout mSafepercentWrap;
	private TextView mSafepercentText;
	private ImageView mSafepercentRightImage;
	@BindView(R.id.orderdetails_listview)
	ExpandableListView orderdetails_listview;
	@BindView(R.id.tv_total_money)
	TextView mTotalMoney;
	private ManageOrderDetailsAdapter _adapter;
	private QueryVisitOrderDetailsResponse _odb;
	private long _sheetId;
	private TextView text_discValue;
	private TextView text_payValue;
	private TextView text_goodsNum;
	private TextView text_address;
	private TextView text_manager;
	private TextView text_storeName;
	private TextView text_sheetid;
	private TextView text_status;
	private TextView text_type;
	private TextView text_deliveryDate;
	private TextView text_createDate;
	private TextView text_note;
	private TextView text_payFlag;
	private TextView tv_receivermoney;
	private TextView tv_adjustmoney;
	private TextView tv_gotmoney;
	private TextView tv_waitmoney;

	private RelativeLayout rl_discValue;
	private RelativeLayout rl_goodsName;
	private RelativeLayout rl_receivermomey;
	private RelativeLayout rl_waitmoney;
	private View line_chooseagent;
	private ImageView iv_call_manager;
	private ImageView iv_qq_manager;
	private ImageView pic_print;
	private LinearLayout rellayout_chooseagent;
	private View orderdetails_line_four;
	private RelativeLayout orderdetails_rellayout_note;
	private RelativeLayout rlyt_retailer_bar;
	private TextView txt_retailer_name;
	private TextView txt_retailer_num_value;
	private TextView txt_retailer_status_value;

	private AttachmentsBean attachmentsBean;
	private RelativeLayout rellery_appendix;
	private TextView tv_appendix;
	private TextView text_operator;
	private TextView text_operatorTele;
	private TextView tv_operator_text;

	private LinearLayout ll_order_detail_choose_stock;
	private TextView tv_order_detail_choose_stock;
	private LinearLayout ll_order_detail_stock_data;
	private TextView tv_order_detail_stock;
	private TextView tv_order_detail_add_goods;

	private TextView mSalesDepartment;
	private TextView mSaleType;
	private TextView mCycleCodeText;
	private TextView mSendType;
	private TextView mPrePayMoney;
	private TextView mNewPayFlag;
	// 特价
	private EditText mSpecialofferEdit;
	private TextView text_agent;
	//社区折扣
	private EditText mTvPromDiscValue;
	//延迟发货
	private CheckBox mDelaySendgoods;

	private int mStockId;// 选择的库存ID
	private int originStockId;// 保存起始的库存ID


	private List<SafepercentBean> mSafepercentDataList;

	/**
	 * Fills the screen from _odb, so _odb must be loaded before this runs. Every field assignment
	 * below is skipped when _odb is null.
	 */
	private void initData() {

		queryProviderDetils();

		// Runs asynchronously. The attachment row shows the photo count on success and is hidden
		// on a null result or a failure, so its visibility never depends on the order fields
		// below.
		SearchAttachmentsUtils.searchAttachments(_sheetId,
				"sale", new HttpDataInterface<AttachmentsBean>() {
					@Override
					public void success(AttachmentsBean obj) {
						if (obj != null) {
							attachmentsBean = obj;
							rellery_appendix.setVisibility(View.VISIBLE);
							tv_appendix.setText("共"
									+ obj.getAttacphotourls().size() + "张照片");
						} else {
							rellery_appendix.setVisibility(View.GONE);
						}
					}

					@Override
					public void fail(String msg) {
						Toast.makeText(ManageOrderDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
						rellery_appendix.setVisibility(View.GONE);

					}
				});
		// Both flags are read once here. Later blocks that call getEditableStatus() again expect
		// the same answer as this editable value.
		boolean auditable = getAuditablePermission();
		boolean editable = getEditableStatus();
		if (!auditable) {
			mHeader.setTitle("订单详情");
		}
		if (_odb != null) {

			text_operator.setText(_odb.getOperators());
			text_operatorTele.setText(_odb.getOperatorTele());
			tv_operator_text.setText("业务员:");
			// Maps the order source code to a label and badge. Codes 4, 5 and 6 share one label
			// and badge. Any code outside 0 to 8 leaves the text_type view unchanged.
			switch (_odb.getSource()) {
			case 0:
				text_type.setText("电脑打单");
				text_type.setBackgroundResource(R.drawable.fx_ordertype_dzdd);
				break;
			case 1:
				text_type.setText("访销");
				text_type.setBackgroundResource(R.drawable.fx_ordertype_fx);
				break;
			case 2:
				text_type.setText("车销");
				text_type.setBackgroundResource(R.drawable.fx_ordertype_gx);
				break;
			case 3:
				text_type.setText("分销");
				text_type.setBackgroundResource(R.drawable.fx_ordertype_agent);
				break;
			case 4:
				text_type.setText("购销");
				text_type.setBackgroundResource(R.drawable.fx_ordertype_gx);
				break;
			case 5:
				text_type.setText("购销");
				text_type.setBackgroundResource(R.drawable.fx_ordertype_gx);
				break;
			case 6:
				text_type.setText("购销");
				text_type.setBackgroundResource(R.drawable.fx_ordertype_gx);
				break;
			case 7:
				text_type.setText("换货");
				text_type.setBackgroundResource(R.drawable.fx_ordertype_fx);
				break;
			case 8:
				text_type.setText( "店员补货" );
				text_type.setBackgroundResource( R.drawable.fx_ordertype_dzdd );
				break;
			default:
				break;
			}

			//将预收款放到详情这面里

			if (_odb.getPayMoney()>0){
				mNewPayFlag.setVisibility(View.VISIBLE);
			}else {
				mNewPayFlag.setVisibility(View.GONE);
			}
			mPrePayMoney.setText("预收金额:¥" + FormatUtil.formatSum(Double.valueOf(_odb.getPayMoney())));
			pic_print.setVisibility(View.VISIBLE);

			if (_odb.getCyclecode().equals("")){

			}
			mCycleCodeText.setText(OrderCycleCodeBean.getCycleCodeText(_odb.getCyclecode(),_odb.getCyclename(),_odb.getAcctperiod()));

			String status = OrderStateUtil.statusSwitch(_odb.getStatus());
			if (null != _odb.getDeptname()) {
				mSalesDepartment.setText(_odb.getDeptname());
			} else {
				mSalesDepartment.setText("");
			}
			if (null != _odb.getSaletypename()) {
				mSaleType.setText(_odb.getSaletypename());
			} else {
				mSaleType.setText("");
			}
			if (null != _odb.getSendtypename()) {
				mSendType.setText(_odb.getSendtypename());
			} else {
				mSendType.setText("");
			}
			// A discount of zero or less shows an empty box instead of "0". The box only takes
			// focus when the order is editable.
			mSpecialofferEdit.setText(String.valueOf(_odb.getDiscValue()> 0 ? _odb.getDiscValue() : ""));
			if (getEditableStatus()){
				mSpecialofferEdit.setFocusableInTouchMode(true);
				mSpecialofferEdit.setFocusable(true);
				mSpecialofferEdit.requestFocus();
			}else {
				mSpecialofferEdit.setFocusable(false);
				mSpecialofferEdit.setFocusableInTouchMode(false);

			}
			// The community discount shows rounded half-up to 4 decimals. For example, 0.123456
			// shows as 0.1235. Values of zero or less leave the box empty.
			mTvPromDiscValue.setText(String.valueOf(_odb.getCrmvalue() > 0 ? FormatUtil.formatHalfUp(_odb.getCrmvalue(),4) : ""));
			// A defermark of exactly 1 ticks the delayed-delivery box. Any other value leaves it
			// unticked.
			mDelaySendgoods.setChecked(_odb.getDefermark() == 1);
		    if (getEditableStatus()){
				mDelaySendgoods.setEnabled(true);
			}else {
				mDelaySendgoods.setEnabled(false);
			}

			// A safepercent of 0 hides the row. -1 selects entry 0, and the two fractions select
			// entries 1 and 2. This means mSafepercentDataList must already hold at least three
			// entries in that order. Any other non-zero value shows the row without selecting
			// anything.
			if (_odb.getSafepercent() == 0) {
				mSafepercentWrap.setVisibility(View.GONE);
			} else {
				mSafepercentWrap.setVisibility(View.VISIBLE);
				if (_odb.getSafepercent() == -1) {
					mSafepercentText.setText("指定日期");
					mSafepercentDataList.get(0).setSelected(true);
				} else {
					if (_odb.getSafepercent() == 0.3333) {
						mSafepercentText.setText("未超1/3");
						mSafepercentDataList.get(1).setSelected(true);
					} else if (_odb.getSafepercent() == 0.6667) {
						mSafepercentText.setText("未超2/3");
						mSafepercentDataList.get(2).setSelected(true);
					}
				}
			}


			// Arrow icons appear only when the order is editable, to mark which fields can be
			// tapped to change them.
			if (getEditableStatus()) {
				mSafepercentRightImage.setVisibility(View.VISIBLE);
				mSalesDepartment.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.skyline_icon_arrow,0);
				mSaleType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.skyline_icon_arrow,0);
				mSendType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.skyline_icon_arrow,0);
			} else {
				mSafepercentRightImage.setVisibility(View.GONE);
				mSalesDepartment.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				mSaleType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				mSendType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}

			text_sheetid.setText(String.valueOf(_odb.getSheetId()));
			text_status.setText(status);


			text_deliveryDate.setText(_odb.getCreateDate());
			text_createDate.setText(_odb.getDeliveryDate());
			// The amount payable is payValue minus discValue. For example, 100.00 - 15.00 shows as
			// ¥85.00. The footer total and the adapter both use the same difference.
			text_payValue.setText("¥"
					+ FormatUtil.formatSum(Double.valueOf(_odb.getPayValue()- _odb.getDiscValue())));

			mTotalMoney.setText("¥" + FormatUtil.formatSum(Double.valueOf(_odb.getPayValue() - _odb.getDiscValue())));

			text_discValue.setText("¥"
					+ FormatUtil.formatSum(Double.valueOf(_odb.getDiscValue())));
			text_goodsNum.setText(String.valueOf(_odb.getGoodsNum()));
			text_storeName.setText(_odb.getStoreName());
			// With no discount the discount row is hidden and the goods-count row moves back to
			// the left edge. Otherwise the goods-count row is pushed 400 px right so the two sit
			// side by side.
			if (_odb.getDiscValue() == 0) {
				rl_discValue.setVisibility(View.GONE);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, 0, 0);
				rl_goodsName.setLayoutParams(params);

			} else {
				rl_discValue.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(400, 0, 0, 0);
				rl_goodsName.setLayoutParams(params);
			}
			if (!StringUtil.isBlank(_odb.getManager())) {
				text_manager.setVisibility(View.VISIBLE);
				text_manager.setText(_odb.getManager());
			} else {
				text_manager.setVisibility(View.INVISIBLE);
			}

			if (!StringUtil.isBlank(_odb.getManagerMoblie())) {
				iv_call_manager.setVisibility(View.VISIBLE);
			} else {
				iv_call_manager.setVisibility(View.GONE);
			}

			if (!StringUtil.isBlank(_odb.getQQ())) {
				iv_qq_manager.setVisibility(View.VISIBLE);
			} else {
				iv_qq_manager.setVisibility(View.GONE);
			}

			text_address.setText(_odb.getAddress());
			// Both fields start from the order's own stock. mStockId may later change while
			// originStockId keeps the starting value, so a stock change can be detected by
			// comparing the two.
			mStockId = _odb.getStockId();
			originStockId = _odb.getStockId();
			// Editable orders show the stock chooser, pre-filled when a name exists. Read-only
			// orders show the stock name as plain text, or hide that row when there is no name.
			if (editable) {
				ll_order_detail_choose_stock.setVisibility(View.VISIBLE);
				ll_order_detail_stock_data.setVisibility(View.GONE);
				if (!StringUtil.isBlank(_odb.getStockName())) {
					tv_order_detail_choose_stock.setText(_odb.getStockName());
				}
			} else {
				ll_order_detail_choose_stock.setVisibility(View.GONE);
				if (StringUtil.isBlank(_odb.getStockName())) {
					ll_order_detail_stock_data.setVisibility(View.GONE);
				} else {
					ll_order_detail_stock_data.setVisibility(View.VISIBLE);
					tv_order_detail_stock.setText(_odb.getStockName());
				}
			}

			if (StringUtil.isBlank(_odb.getNote())) {
				orderdetails_rellayout_note.setVisibility(View.GONE);
				orderdetails_line_four.setVisibility(View.GONE);
			} else {
				orderdetails_rellayout_note.setVisibility(View.VISIBLE);
				orderdetails_line_four.setVisibility(View.VISIBLE);
				text_note.setText(_odb.getNote());
			}

			// Finstatus 401 hides the settlement label and the received and pending money rows.
			// Unknown codes leave the label as laid out.
			switch (_odb.getFinstatus()) {
			case 0:
				text_payFlag.setText("待结算");
				break;
			case 1:
				text_payFlag.setText("部分结算");
				break;
			case 100:
				text_payFlag.setText("已结算");
				break;
			case 401:
				text_payFlag.setVisibility(View.GONE);
				rl_waitmoney.setVisibility(View.GONE);
				rl_receivermomey.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			tv_receivermoney.setText("¥"
					+ FormatUtil.formatSum(Double.valueOf(_odb.getHasvalue())));
			tv_adjustmoney.setText("¥"
					+ FormatUtil.formatSum(Double.valueOf(_odb
							.getAdjustvalue())));
			tv_gotmoney.setText("¥"
					+ FormatUtil.formatSum(Double.valueOf(_odb.getPendvalue())));

			tv_waitmoney.setText("¥"
					+ FormatUtil.formatSum(Double.valueOf(_odb.getWaitvalue())));

			// The retailer bar shows only when the status is non-zero and an agent is set. Once
			// shown, it is never hidden here.
			if (_odb.getStatus() != 0 && _odb.getAgentId() > 0) {
				rlyt_retailer_bar.setVisibility(View.VISIBLE);
				txt_retailer_name.setText(_odb.getAgentName());
				txt_retailer_num_value.setText("" + _odb.getRefSheetId());
				String status_text = OrderStateUtil.statusSwitch(_odb.getAgentStatus());
				txt_retailer_status_value.setText(status_text);
			}
			// Adding goods is offered only on editable orders with no prepaid amount. A prepaid
			// order keeps its goods list fixed.
			if(editable){
				if(_odb.getPayMoney() > 0){
					tv_order_detail_add_goods.setVisibility(View.GONE);
				}else{
					tv_order_detail_add_goods.setVisibility(View.VISIBLE);
				}
			}else{
				tv_order_detail_add_goods.setVisibility(View.GONE);
			}
			
			setGoodsRawInfo(_odb.getPromotionInfos());
			
			// The adapter receives the total views, so edits made in the list can update the
			// totals on screen. It also gets the net amount, payValue - discValue.
			_adapter = new ManageOrderDetailsAdapter(this, _odb, auditable,
					editable, text_payValue, text_discValue, text_goodsNum,
					_odb.getStoreId(),
					_odb.getPayValue() - _odb.getDiscValue(),
					_odb.getStatus(),
					_odb.getPayMoney());

			// The adapter starts from the order's current stock, built from the same id and name
			// shown above.
			QueryStockResponse.Stock stock = new QueryStockResponse.Stock();
			stock.setStockId(_odb.getStockId());
			stock.setStockName(_odb.getStockName());
			_adapter.setStockData(stock);
			orderdetails_listview.setAdapter(_adapter);
			// Every group is expanded after the adapter is set, so all lines are visible without
			// tapping.
			int groupCount = _adapter.getGroupCount();
			for (int j = 0; j < groupCount; j++) {
				orderdetails_listview.expandGroup(j);
			}
			// Source 3 orders never show the agent chooser. Other orders show it only when the
			// user can audit and agentMode is 1. Otherwise, an existing agent is shown in the
			// retailer bar instead.
			if (_odb.getSource() != 3) {
				if (auditable) {
					if (_odb.getAgentMode() == 1) {
						line_chooseagent.setVisibility(View.VISIBLE);
						rellayout_chooseagent.setVisibility(View.VISIBLE);
						// An agentId of -1 means no agent is chosen, so the label keeps its layout
						// text.
						if(_odb.getAgentId() != -1)
							text_agent.setText(_odb.getAgentName());
						if (getEditableStatus()){
							text_agent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.skyline_icon_arrow,0);
						}else{
							text_agent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						}
					} else {
						line_chooseagent.setVisibility(View.GONE);
						rellayout_chooseagent.setVisibility(View.GONE);
						if (_odb.getAgentId() > 0) {
							rlyt_retailer_bar.setVisibility(View.VISIBLE);
							txt_retailer_name.setText(_odb.getAgentName());
							txt_retailer_num_value.setText("" + _odb.getRefSheetId());
							String status_text = OrderStateUtil.statusSwitch(_odb.getAgentStatus());
							txt_retailer_status_value.setText(status_text);
						}
					}
				} else {
					line_chooseagent.setVisibility(View.GONE);
					rellayout_chooseagent.setVisibility(View.GONE);
				}
			} else {
				line_chooseagent.setVisibility(View.GONE);
				rellayout_chooseagent.setVisibility(View.GONE);
			}
			// setBottomView runs last, after the adapter and all flags are set.
			setBottomView(_odb);
		}
	}

	/**
	 * 打开客户名片
	 */
	private void toCustomerCard() {
		// Opens the customer card with the map bean held in the session, not data from this order.
		Intent go_customer_card = new Intent(ManageOrderDetailsActivity.this, CustomerCardActivity.class);
		Bundle data = new Bundle();
		data.putParcelable("mapBean", Session.instance().getMapBean());
		go_customer_card.putExtras(data);
		startActivity(go_customer_card);
	}

}
