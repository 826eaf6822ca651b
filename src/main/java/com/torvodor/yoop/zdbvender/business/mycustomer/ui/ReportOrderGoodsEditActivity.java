package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.mycustomer.CustomerManager;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.reportordermangement.bean.VirtualGoodsBean;
import com.torvodor.yoop.zdbvender.common.dialog.GoodsDataInputDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 报单商品编辑: 录入数量/价格(GoodsDataInputDialog), 标题栏「促销」选该商品的单品促销, 勾选该商品参与的组合促销规则, 确认后返回
 * goodsData、comPromGoodsList、comPromRuleList、comPromList
 */
public class ReportOrderGoodsEditActivity extends BaseActivity {
    @BindView(R.id.headerView)
    NewHeader headerView;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.ll_report_order_promdetails_view)
    LinearLayout giftConfirmDetails;
    @BindView(R.id.tv_order_edit_gift)
    TextView comGift;
    @BindView(R.id.tv_order_edit_hand_gift)
    TextView tvHandGift;
    @BindView(R.id.tv_order_edit_money)
    TextView comDiscount;
    @BindView(R.id.tv_goods_data_edit_confirm)
    TextView tv_edit_confirm;
    @BindView(R.id.tv_report_order_price)
    TextView finalPrice;

    private GoodsDataValue mGoodsData;
    private List<PromRuleBean> mComPromRuleList;
    private List<PromGoodsBean> mComPromGoodsList;
    private List<PromBean> mComPromList;
    private boolean mEditable;
    private OrderBean mOrderBean;
    private List<GoodsBean> mOriginGoodsList;
    /**
     * Request code for ReportAllPromActivity; onActivityResult acts only on this code.
     */
    private static final int REQ_CODE_PROM = 1;

    /**
     * Short form: both promotion lists go as null and become empty lists, and editable is true. So
     * comPromList comes back empty from confirm.
     */
    public static void startForResult(Activity activity, GoodsDataValue goodsData, OrderBean orderBean,
                                      List<PromRuleBean> comPromRuleList, List<PromGoodsBean> comPromGoodsList,
                                      List<GoodsBean> originGoodsList, boolean isNew, VirtualGoodsBean virtualGoodsBean, int reqCode) {
        startForResult(activity, goodsData, orderBean, null, null, comPromRuleList, comPromGoodsList, originGoodsList,
                isNew, virtualGoodsBean, true, reqCode);
    }

    public static void startForResult(Activity activity, GoodsDataValue goodsData, OrderBean orderBean,
                                      List<PromBean> singlePromList, List<PromBean> comPromList,
                                      List<PromRuleBean> comPromRuleList, List<PromGoodsBean> comPromGoodsList,
                                      List<GoodsBean> originGoodsList, boolean isNew, VirtualGoodsBean virtualGoodsBean,
                                      boolean editable, int reqCode) {
        Intent intent = new Intent(activity, ReportOrderGoodsEditActivity.class);
        // The lists go through copy() because ArrayList is Serializable, as putExtra needs, and
        // because a null list becomes an empty one. onCreate relies on that when it reads the
        // lists without null checks.
        intent.putExtra("goodsData", goodsData);
        intent.putExtra("orderBean", orderBean);
        intent.putExtra("singlePromList", copy(singlePromList));
        intent.putExtra("comPromList", copy(comPromList));
        intent.putExtra("comPromRuleList", copy(comPromRuleList));
        intent.putExtra("comPromGoodsList", copy(comPromGoodsList));
        intent.putExtra("originGoodsList", copy(originGoodsList));
        intent.putExtra("isNew", isNew);
        intent.putExtra("virtualGoodsBean", virtualGoodsBean);
        intent.putExtra("editable", editable);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * Null gives a new empty list; otherwise a shallow copy, whose elements are shared with the
     * caller's list.
     */
    private static <T> ArrayList<T> copy(List<T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<>(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_order_goods_edit);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mGoodsData = (GoodsDataValue) intent.getSerializableExtra("goodsData");
        // These unchecked casts assume the Intent was built by startForResult. mComPromRuleList is
        // used below with no null check.
        mComPromRuleList = (List<PromRuleBean>) intent.getSerializableExtra("comPromRuleList");
        mComPromGoodsList = (List<PromGoodsBean>) intent.getSerializableExtra("comPromGoodsList");
        mComPromList = (List<PromBean>) intent.getSerializableExtra("comPromList");
        // A missing extra counts as editable.
        mEditable = intent.getBooleanExtra("editable", true);
        mOrderBean = (OrderBean) intent.getSerializableExtra("orderBean");
        mOriginGoodsList = (List<GoodsBean>) intent.getSerializableExtra("originGoodsList");
        headerView.setTitle(mGoodsData.getGoodsName());
        headerView.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {
            }

            @Override
            public void onRightButtonClick() {
                // 单品促销: the goods' own promotions that its quantity reaches
                if (mEditable) {
                    // mOrderBean must be non-null here. The goods' own rule list, which may be
                    // null, is passed along with the combination lists.
                    ReportAllPromActivity.startForResult(ReportOrderGoodsEditActivity.this, mOrderBean.getSheetId(), REQ_CODE_PROM,
                            mGoodsData.getPromRuleList(), mComPromRuleList, mComPromGoodsList, mGoodsData, mOrderBean, mOriginGoodsList);
                }
            }
        });
        // The combination details panel shows only when the goods takes part in at least one
        // combination rule.
        giftConfirmDetails.setVisibility(mComPromRuleList.isEmpty() ? View.GONE : View.VISIBLE);
        tv_edit_confirm.setVisibility(mEditable ? View.VISIBLE : View.GONE);
        tv_edit_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(new RowAdapter());
        refresh();
        // With nothing entered yet (pack plus bulk quantity at or below 0), the input dialog opens
        // at once. This runs after refresh, so the list is already filled in behind the dialog.
        if (mEditable && mGoodsData.getPackQty() + mGoodsData.getBulkQty() <= 0) {
            editGoods();
        }
    }

    private void editGoods() {
        if (!mEditable) {
            return;
        }
        // Only confirm is handled. The value returned replaces mGoodsData as a whole, and the
        // screen is then redrawn.
        GoodsDataInputDialog dialog = new GoodsDataInputDialog(this, "录入", mGoodsData, 1);
        dialog.setOnButtonClickListener(new GoodsDataInputDialog.OnButtonClickListener() {
            @Override
            public void onClickConfirm(GoodsDataValue goods) {
                mGoodsData = goods;
                refresh();
            }
        });
        dialog.show();
    }

    /**
     * A rule counts as chosen only when getSelected() is exactly 1; any other value counts as not
     * chosen.
     */
    private List<PromRuleBean> selectedRules() {
        List<PromRuleBean> selected = new ArrayList<>();
        for (PromRuleBean rule : mComPromRuleList) {
            if (rule.getSelected() == 1) {
                selected.add(rule);
            }
        }
        return selected;
    }

    private double amount() {
        // Example: 2 packs at 60 plus 5 bulk units at 3 gives 120 + 15 = 135.
        return mGoodsData.getPackQty() * mGoodsData.getPackPrice() + mGoodsData.getBulkQty() * mGoodsData.getBulkPrice();
    }

    private void refresh() {
        // Recomputed from the current selection on every refresh. disc[0] and disc[1] are gift
        // counts, truncated to int for display; disc[2] is the discount amount. Example: amount
        // 135 with discount 150 shows ¥0, because the price is floored at 0.
        double[] disc = PromRuleBean.getComRuleFromCache(selectedRules());
        comGift.setText("组合赠品: " + (int) disc[0] + "件 " + (int) disc[1] + "条");
        tvHandGift.setText("手工赠品: " + FormatUtil.formatNum(mGoodsData.getGiftNum(), "####.####"));
        comDiscount.setText("组合优惠: ¥" + FormatUtil.formatSum(disc[2]));
        finalPrice.setText("¥" + FormatUtil.formatSum(Math.max(0, amount() - disc[2])));
        // Rebinds every row, so the goods row and the rule ticks reflect the latest data.
        listView.getAdapter().notifyDataSetChanged();
    }

    private void confirm() {
        // Same quantity test as in onCreate; the screen cannot return a goods with no quantity.
        if (mGoodsData.getPackQty() + mGoodsData.getBulkQty() <= 0) {
            ToastShow.showToast(this, "请输入商品数量", 2000);
            return;
        }
        // Gives the caller a non-null single-rule list even when no promotion was chosen.
        if (mGoodsData.getPromRuleList() == null) { // the goods' own (single) rules; combination rules go back below
            mGoodsData.setPromRuleList(new ArrayList<PromRuleBean>());
        }
        Intent data = new Intent();
        data.putExtra("goodsData", mGoodsData);
        // The combination lists go back as the same objects that came in, including any selection
        // toggles made in the row adapter.
        data.putExtra("comPromGoodsList", (Serializable) mComPromGoodsList);
        data.putExtra("comPromRuleList", (Serializable) mComPromRuleList);
        data.putExtra("comPromList", (Serializable) mComPromList);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK carrying data replaces the goods' own rule list. A missing extra yields
        // null, which confirm later turns into an empty list.
        if (requestCode == REQ_CODE_PROM && resultCode == RESULT_OK && data != null) {
            mGoodsData.setPromRuleList((List<PromRuleBean>) data.getSerializableExtra(CustomerManager.SINGLE_PROM_RULELIST));
            refresh();
        }
    }

    /**
     * 第0行为商品(点击录入数量价格), 其后每行一条组合促销规则(点击勾选/取消)
     */
    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            TextView title = (TextView) holder.itemView.findViewById(android.R.id.text1);
            TextView detail = (TextView) holder.itemView.findViewById(android.R.id.text2);
            // Row 0 is the goods. Row n ≥ 1 shows combination rule n - 1.
            if (position == 0) {
                title.setText(mGoodsData.getGoodsName());
                detail.setText(FormatUtil.formatNum(mGoodsData.getPackQty(), "####.####") + mGoodsData.getPackUnit() + "*"
                        + FormatUtil.formatNum(mGoodsData.getPackPrice()) + " + "
                        + FormatUtil.formatNum(mGoodsData.getBulkQty(), "####.####") + mGoodsData.getBulkUnit() + "*"
                        + FormatUtil.formatNum(mGoodsData.getBulkPrice()) + " = ¥" + FormatUtil.formatSum(amount()));
            } else {
                PromRuleBean rule = mComPromRuleList.get(position - 1);
                title.setText((rule.getSelected() == 1 ? "☑ " : "☐ ") + rule.getRuledesc());
                // A null discdsp is shown as empty.
                detail.setText(rule.getConddesc() + " " + (rule.getDiscdsp() == null ? "" : rule.getDiscdsp()));
            }
            // position is fixed when the row is bound. This holds because the number of rules
            // never changes on this screen and every refresh rebinds all rows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The goods row always calls editGoods, which itself does nothing when the
                    // screen is not editable. Rule rows toggle only when editable.
                    if (position == 0) {
                        editGoods();
                    } else if (mEditable) {
                        PromRuleBean rule = mComPromRuleList.get(position - 1);
                        // 1 becomes 0; any other value becomes 1.
                        rule.setSelected(rule.getSelected() == 1 ? 0 : 1);
                        refresh();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // One goods row plus one row per combination rule.
            return 1 + mComPromRuleList.size();
        }
    }
}
