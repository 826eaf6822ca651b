package com.torvodor.yoop.zdbvender.business.reportordermangement;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.ReportOrderConfirmItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.GoodsEditListener;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.common.view.QueryPromListView;
import com.torvodor.yoop.zdbvender.common.view.QuotaView;

/**
 * Order detail screen for a managed report order. It receives item clicks from
 * ReportOrderConfirmItemView rows and goods edit callbacks, and also acts as the dictionary,
 * promotion list and quota view. Its header widgets are held in fields bound by addHeaderView.
 */
public class ManageOrderDetailsActivity extends BaseActivity implements ReportOrderConfirmItemView.ItemClickListener, GoodsEditListener, DictionaryView, QueryPromListView, QuotaView {
    private LinearLayout listHeaderView;
    private LinearLayout rellayout_chooseagent;
    private TextView text_note, pic_print, text_discValue, text_goodsNum, tv_appendix, mLogisticsType;
    private RelativeLayout rl_discValue, rl_goodsName, rlyt_retailer_bar, rellery_appendix;
    private ImageView iv_call_manager, iv_qq_manager, iv_map, mLogisticsTypeRight;
    private TextView promGift;
    private TextView totalNumber;
    private TextView hasValue;
    private TextView adjustValue;
    private TextView pendValue, waitValue, promDiscount, handDiscount, handSend, goodsNum;
    private TextView text_gift_type;
    private TextView text_sheetid;
    private TextView text_status;
    private TextView text_deliveryDate;
    private TextView text_createDate;
    private TextView tv_operator_text;
    private TextView text_operator;
    private TextView text_operatorTele;
    private TextView text_storeName;
    private TextView text_manager;
    private TextView text_managerMoblie;
    private TextView text_address;
    private CheckBox mDelaySendgoods;
    private TextView mCycleCode;
    private TextView mSaleTypeText;
    private ImageView mSaleTypeRightImage;

    private ImageView mSalesEpartmentRightImage;
    private TextView mSalesDepartmentText;
    private TextView mBtnVirtalGoods;
    private LinearLayout mLyChargeWrap;
    private TextView mTvAddCharge;
    private LinearLayout ll_order_detail_choose_stock;
    private TextView tv_order_detail_choose_stock;
    private LinearLayout ll_order_detail_stock_data;
    private TextView tv_order_detail_stock;
    /**
     * The Javadoc-style markers after these three fields are attached to the following
     * declaration, not to the field on the same line, so documentation tools misplace them.
     */
    private  TextView tv_order_detail_add_goods;  /**添加商品**/
    private TextView mTvOrderDetailAddCharge; /**添加费用**/
    private TextView mTvChargeTotal; /**顶部费用合计**/
    private ImageView mStockRightImage;
    private RelativeLayout orderdetails_rellayout_note;

    private TextView text_agent;
    private RelativeLayout mSafepercentWrap;
    private TextView mSafepercentText;
    private ImageView mSafepercentArrow;
    private View line_chooseagent,line1,orderdetails_line_four;

    private TextView txt_retailer_name,txt_retailer_num_value,txt_retailer_status_value;

    /**
     * Inflates the order detail header and binds every header widget to a field. Every lookup
     * below goes through listHeaderView rather than the activity, because these views live only in
     * the inflated header tree and not in the activity's content view. A lookup on the activity
     * would not find them. This must run before any code reads these fields, or those reads hit
     * null. Calling it twice builds a fresh header and rebinds every field to the new copy,
     * leaving any earlier copy unreferenced here.
     */
    private void addHeaderView() {
        // The header is inflated with a null parent, so the root's layout_* attributes in
        // header_view_report_order_detail are not applied at inflation time. The parent that later
        // holds this view decides its layout params.
        listHeaderView = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.header_view_report_order_detail, null);
        totalNumber = (TextView) listHeaderView.findViewById(R.id.tv_total_number);
        goodsNum = (TextView) listHeaderView.findViewById(R.id.tv_goods_num);
        mSalesDepartmentText = (TextView) listHeaderView.findViewById(R.id.tv_order_detail_choose_sales_epartment);
        mSaleTypeText = (TextView) listHeaderView.findViewById(R.id.tv_order_detail_choose_sales_type);
        mSaleTypeRightImage = (ImageView) listHeaderView.findViewById(R.id.iv_sales_type_right);
        mDelaySendgoods = (CheckBox) listHeaderView.findViewById(R.id.ordergoodsdetails_checkbox_change);
        mSafepercentWrap = (RelativeLayout) listHeaderView.findViewById(R.id.reportorderdetails_rellayout_safepercent);
        mSafepercentText = (TextView) listHeaderView.findViewById(R.id.reportorderdetails_text_safepercent);
        mSafepercentArrow = (ImageView) listHeaderView.findViewById(R.id.reportorderdetails_image_safepercent_arrow);
        mCycleCode = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_cyclecode);

        // Amount fields for received, adjustment, paid and outstanding totals, promotion and
        // manual discounts, and the two gift totals. Each one is bound by resource id only, so
        // renaming an id in the layout breaks the matching line here.
        hasValue = (TextView) listHeaderView.findViewById(R.id.tv_hasreceiver_number);
        adjustValue = (TextView) listHeaderView.findViewById(R.id.tv_total_adjustment_money_number);
        pendValue = (TextView) listHeaderView.findViewById(R.id.tv_pain_money_number);
        waitValue = (TextView) listHeaderView.findViewById(R.id.tv_total_outstanding_amount_number);
        promDiscount = (TextView) listHeaderView.findViewById(R.id.tv_promotion_number);
        handDiscount = (TextView) listHeaderView.findViewById(R.id.tv_manual_preferential_number);
        promGift = (TextView) listHeaderView.findViewById(R.id.tv_total_promotional_giveawaws_number);
        handSend = (TextView) listHeaderView.findViewById(R.id.tv_total_manual_gift_number);
        text_gift_type = (TextView) listHeaderView.findViewById(R.id.tv_orderdetails_text_type);
        text_sheetid = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_sheetid);
        text_status = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_status);
        text_deliveryDate = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_deliveryDate);
        text_createDate = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_createDate);
        tv_operator_text = (TextView) listHeaderView.findViewById(R.id.orderdetails_title_operator);
        text_operator = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_operator);
        text_operatorTele = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_operatorTele);
        text_storeName = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_storeName);
        text_manager = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_manager);
        text_managerMoblie = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_managerMoblie);
        iv_call_manager = (ImageView) listHeaderView.findViewById(R.id.iv_order_dtail_supplier_call);
        iv_qq_manager = (ImageView) listHeaderView.findViewById(R.id.iv_order_dtail_supplier_qq);
        text_address = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_address);

        mBtnVirtalGoods = (TextView) listHeaderView.findViewById(R.id.tv_order_detail_virtalgoods);
        mTvChargeTotal = (TextView) listHeaderView.findViewById(R.id.tv_charge_total);
        mLyChargeWrap = (LinearLayout) listHeaderView.findViewById(R.id.ll_order_detail_order_charge);
        ll_order_detail_choose_stock =(LinearLayout)listHeaderView.findViewById(R.id.ll_order_detail_choose_stock);

        tv_order_detail_choose_stock = (TextView)listHeaderView.findViewById(R.id.tv_order_detail_choose_stock);
        ll_order_detail_stock_data = (LinearLayout)listHeaderView.findViewById(R.id.ll_order_detail_stock_data_layout);
        tv_order_detail_stock = (TextView)listHeaderView.findViewById(R.id.tv_order_detail_stock);

        orderdetails_rellayout_note = (RelativeLayout)listHeaderView.findViewById(R.id.orderdetails_rellayout_note);

        tv_order_detail_add_goods= (TextView) listHeaderView.findViewById(R.id.tv_order_detail_add_goods);
        mTvAddCharge = (TextView) listHeaderView.findViewById(R.id.tv_order_detail_add_charge);
        // This looks up the same id as the line above, so mTvAddCharge and mTvOrderDetailAddCharge
        // hold the same view instance. A listener or visibility change made through either field
        // shows on one view.
        mTvOrderDetailAddCharge= (TextView)listHeaderView.findViewById(R.id.tv_order_detail_add_charge);
        mStockRightImage = (ImageView) listHeaderView.findViewById(R.id.iv_stock_right);
        mSalesEpartmentRightImage = (ImageView) listHeaderView.findViewById(R.id.iv_sales_epartment_right);
        text_note = (TextView) listHeaderView.findViewById(R.id.orderdetails_text_note);
        // The explicit View casts on this line and on the other line fields are redundant, since
        // findViewById already returns View. The widget casts elsewhere fail with
        // ClassCastException if the layout element's type changes.
        orderdetails_line_four = (View)listHeaderView.findViewById(R.id.orderdetails_line_four);
        pic_print= (TextView) listHeaderView.findViewById(R.id.orderdetails_pic_print);
        line_chooseagent = (View)listHeaderView.findViewById(R.id.orderdetails_line_chooseagent);
        rellayout_chooseagent=(LinearLayout) listHeaderView.findViewById(R.id.orderdetails_rellayout_chooseagent);
        text_agent = (TextView) listHeaderView.findViewById(R.id.orderdetails_choosedistributor_text_agent);
        rlyt_retailer_bar = (RelativeLayout) listHeaderView.findViewById(R.id.orderdetails_rlyt_retailer_bar);
        // The retailer name, number and status are shown together inside rlyt_retailer_bar.
        txt_retailer_name=(TextView) listHeaderView.findViewById(R.id.orderdetails_txt_retailer_name);//客户名称--终端名称
        txt_retailer_num_value=(TextView) listHeaderView.findViewById(R.id.orderdetails_txt_retailer_num_value);
        txt_retailer_status_value=(TextView) listHeaderView.findViewById(R.id.orderdetails_retailer_status_value);
        text_discValue=(TextView)listHeaderView.findViewById(R.id.orderdetails_text_discValue);
        text_goodsNum=(TextView)listHeaderView.findViewById(R.id.orderdetails_text_goodsNum);
        rl_discValue=(RelativeLayout)listHeaderView.findViewById(R.id.rellayout_discValue);
        rl_goodsName=(RelativeLayout)listHeaderView.findViewById(R.id.rellayout_goodsNum);
        mLogisticsType = (TextView)listHeaderView.findViewById(R.id.tv_order_detail_choose_logisticstype_epartment);
        mLogisticsTypeRight = (ImageView)listHeaderView.findViewById(R.id.iv_reportorder_logisticstype_right);
        // The attachment row and its "view" text are separate fields, so the row and the text can
        // be shown, hidden or clicked independently.
        rellery_appendix=(RelativeLayout)listHeaderView.findViewById(R.id.orderdetails_rellayout_appendix);//订单-附件文档部分相关变量
        tv_appendix=(TextView)listHeaderView.findViewById(R.id.orderdetails_choosedistributor_appendix_text);//查看
        line1 = (View)listHeaderView.findViewById(R.id.orderdetails_line_1);
        iv_map=(ImageView)listHeaderView.findViewById(R.id.orderdetails_iv_tomap);
    }
}
