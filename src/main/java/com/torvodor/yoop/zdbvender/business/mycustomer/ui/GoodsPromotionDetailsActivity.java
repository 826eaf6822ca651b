/*
 * Shows one promotion rule attached to a cart item as a scrolling list, lets the user change gift
 * quantities and, on confirm, hands the rule back to the caller. startForResult packs the
 * arguments into intent extras. onCreate then runs initParam, which reads them and picks the
 * matching rule, then initView, which wires the adapters, and then initData, which fills
 * mListViewDatas with row beans. That order matters because initData needs both mRuleBean and the
 * adapter wrapper. Gift rows hold the rule's own PromGiftBean objects, so add and remove change
 * mRuleBean directly, and saveData returns it as the activity result.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.GoodsChooseGiftDataItem;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.GoodsDiscountsTitleItem;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.GoodsEditMarketHeaderItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.GoodsEditMarketItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.GoodsGiftDetailsItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.GoodsGiftDetailsMessageItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGiftBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.RuleDetailsViewBean;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.zdb.common.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the listener interfaces of the row views so that clicks and quantity changes in the
 * list come back to this activity.
 */
public class GoodsPromotionDetailsActivity extends BaseActivity implements View.OnClickListener, GoodsEditMarketHeaderItemView.IGoodsEditMarketHeaderListener,
        GoodsEditMarketItemView.MarketItemClickListener, GoodsChooseGiftDataItem.GiftNumberChangeListener,GoodsEditListener {

    @BindView(R.id.ll_choosegift_rootview)
    LinearLayout chooseGiftRootview;
    @BindView(R.id.rv_choosegift_details_list)
    RecyclerView rvChoosegiftDetailsList;
    @BindView(R.id.btn_choosegift_details_confirm)
    Button btnChoosegiftDetailsConfirm;
    @BindView(R.id.iv_promotion_details_finish)
    ImageView finishThis;

    /**
     * Picks the builder and tag in initData; values 1–5 are single-item promotions and 6–10 are
     * combination promotions.
     */
    private int mPromType;//促销类型
    private GoodsDataValue mGoodsData;//购物车单品信息
    private PromBean mOriginalPromBean;//拿到进入此页面的对应库存对应的促销的全部数据
    private long mDiscId;//活动规则id
    /**
     * Defaults to true when the caller sends no "editable" extra, and gates add and remove.
     */
    private boolean mEditable;//edittext是否可以编辑
    private int enterType; //进入类型

    /**
     * Backing list shared with mAdapter, so rows appended later appear after a notify on the
     * wrapper.
     */
    private List<BaseItemViewBean> mListViewDatas = new ArrayList<>();//recyclerview的数据
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    private MultiItemTypeAdapter mAdapter;
    private PromRuleBean mRuleBean = null;//返回的单品的活动数据

    /**
     * Filled by addAll from the rule's gift list, so it holds the same bean references, and
     * quantity edits show in both lists.
     */
    private List<PromGiftBean> mTempGiftList = new ArrayList<>();//保存备份数据
    /**
     * Maps goods id to its quantity when the rows were built; a repeated goods id keeps the last
     * quantity seen.
     */
    private Map<Long,Double> mGoodsGiftNumber = new HashMap<>();//保存编辑时的increment的各个商品最初的数量

    /**
     * 跳转以及传递参数
     *
     * @param context
     * @param reqCode
     * @param discType    活动类型
     * @param goodsData   商品数据
     * @param promBean    促销数据
     * @param discId      活动规则的id
     * @param editable    是否可以编辑
     * @param enterType   进入类型
     */
    public static void startForResult(Activity context, int reqCode, int discType, GoodsDataValue goodsData, PromBean promBean, long discId, boolean editable, int enterType) {
        // These extra keys must match the ones initParam reads back.
        Intent intent = new Intent(context, GoodsPromotionDetailsActivity.class);
        intent.putExtra("view_type", discType);
        intent.putExtra("goods_data", goodsData);
        intent.putExtra("prom_data", promBean);
        intent.putExtra("disc_id", discId);
        intent.putExtra("editable", editable);
        intent.putExtra("enter_type", enterType);
        context.startActivityForResult(intent, reqCode);
        // Same animation pair that finish() applies on the way out.
        context.overridePendingTransition(R.anim.report_marketinglist_bottom_in, R.anim.report_marketing_bottom_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.choosegift_details_layout);
        ButterKnife.bind(this);

        // initParam must run first because the later steps use mRuleBean, mGoodsData and
        // mPromType.
        initParam();
        initView();
        initListener();
        initData();
        initStatusBar();

    }

    /**
     * 设置状态栏样式
     */
    private void initStatusBar() {

        // The light status bar flag needs API 23, so on older devices the status bar is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //获取decorView
            View decorView = getWindow().getDecorView();
            //状态栏使用深色图标
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils.transparencyBar(this);
            //设置状态栏颜色
            StatusBarUtils.setStatusBarColor(this, R.color.pickerview_bgColor_overlay);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initParam() {
        Intent intent = getIntent();
        // A missing view_type gives 0, which falls to the default case in initData and leaves the
        // list empty.
        mPromType = intent.getIntExtra("view_type", 0);
        mGoodsData = (GoodsDataValue) intent.getSerializableExtra("goods_data");
        mOriginalPromBean = (PromBean) intent.getSerializableExtra("prom_data");
        mDiscId = intent.getLongExtra("disc_id", 0L);
        mEditable = intent.getBooleanExtra("editable", true);
        enterType = intent.getIntExtra("enter_type", 0);

        // Takes the first rule whose discid equals mDiscId; mRuleBean is assigned only on a match.
        if(mOriginalPromBean != null) {
            List<PromRuleBean> promRuleBeans = mOriginalPromBean.getDiscrules();
            for (PromRuleBean ruleBean : promRuleBeans) {
                if (ruleBean.getDiscid() == mDiscId) {
                    mRuleBean = ruleBean;
                    break;
                }
            }
        }
        // Stores the cart item's pack and bulk prices on the rule, so the returned rule carries
        // them.
        mRuleBean.setOriginalPackPrice(mGoodsData.getPackPrice());
        mRuleBean.setOriginalBulkPrice(mGoodsData.getBulkPrice());
    }

    private void initView() {
        // Registers one delegate for each row kind that initData builds; several get this activity
        // as their listener.
        mAdapter = new MultiItemTypeAdapter(this, mListViewDatas);
        mAdapter.addItemViewDelegate(new GoodsGiftDetailsItemView(this));
        mAdapter.addItemViewDelegate(new GoodsGiftDetailsMessageItemView());
        mAdapter.addItemViewDelegate(new GoodsEditMarketHeaderItemView(this,this));
        mAdapter.addItemViewDelegate(new GoodsEditMarketItemView(this, this));
        mAdapter.addItemViewDelegate(new GoodsChooseGiftDataItem(this));
        mAdapter.addItemViewDelegate(new GoodsDiscountsTitleItem(this));
        rvChoosegiftDetailsList.setLayoutManager(new LinearLayoutManager(this));

        // The RecyclerView shows the wrapper, not mAdapter, so every refresh in this class
        // notifies the wrapper.
        mHeaderAndFooterWrapper = new RecyclerViewAdapter<>(mAdapter);
        rvChoosegiftDetailsList.addItemDecoration(new RecycleViewDivider(this, 0, 1, getResources().getColor(R.color.color_d9d9d9)));

        rvChoosegiftDetailsList.setAdapter(mHeaderAndFooterWrapper);
    }

    private void initData() {
        // Maps the promotion type to a tag stored on every row; for example, type 7 calls
        // setComPromView(13).
        switch (mPromType) {//区分5个单品有礼和5个组合有礼
            case 1://满件赠
                setSinglePromView(8);
                break;

            case 2://满金额赠
                setSinglePromView(7);
                break;

            case 3://阶梯赠
                setSinglePromView(9);
                break;

            case 4://满箱赠
                setSinglePromView(12);
                break;

            case 5://满套赠
                setSinglePromView(10);
                break;
            case 6://组合满件赠
                setComPromView(14);
                break;

            case 7://组合满金额赠
                setComPromView(13);
                break;

            case 8://组合阶梯满赠
                setComPromView(15);
                break;

            case 9://组合满箱赠
                setComPromView(17);
                break;

            case 10://组合满套赠
                setComPromView(16);
                break;
            default:
                break;
        }
        // A single refresh after the builder has appended all rows.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * 获取活动的名称
     *
     * @return
     */
    private String getDiscdsp() {
        // Returns an empty string when no rule matches mDiscId.
        String discdspStr = "";
        List<PromRuleBean> ruleBeans = mOriginalPromBean.getDiscrules();
        for (int i = 0; i < ruleBeans.size(); i++) {
            PromRuleBean ruleBean = ruleBeans.get(i);
            if (mDiscId == ruleBean.getDiscid()) {
                discdspStr = ruleBean.getDiscdsp();
                break;
            }
        }

        return discdspStr;
    }

    /**
     * 满足条件的库存选中12 满箱赠  7 满金额赠 9 阶梯赠 8 满件赠 10 满套赠
     *
     * @param tag
     */
    private void setSinglePromView(int tag) {
        //库存信息
        mGoodsData.setDiscdsp(getDiscdsp());
        // Builds rows in this order: item header, promotion title, rule, section title, one row
        // per gift, footer; a rule with two gifts gives seven rows.
        RuleDetailsViewBean chooseGiftDetailsViewBean = new RuleDetailsViewBean();
        chooseGiftDetailsViewBean.setViewType(BaseItemViewBean.TYPE_HEADER_GIFT_DETAILS);
        chooseGiftDetailsViewBean.setUseTag(tag);
        chooseGiftDetailsViewBean.setGoodsData(mGoodsData);
        chooseGiftDetailsViewBean.setRuleType(mPromType);
        mListViewDatas.add(chooseGiftDetailsViewBean);

        //促销栏
        RuleDetailsViewBean chooseGiftDetailsViewBean1 = new RuleDetailsViewBean();
        chooseGiftDetailsViewBean1.setViewType(BaseItemViewBean.TYPE_MARKET_HEADER_ONLYTITLE);
        chooseGiftDetailsViewBean1.setUseTag(tag);
        chooseGiftDetailsViewBean1.setPromBean(mOriginalPromBean);
        mListViewDatas.add(chooseGiftDetailsViewBean1);

        // Marks the rule as selected before its row is added, so the rule row shows it as
        // selected.
        mRuleBean.setSelected(1);//标记为选中

        //活动规则
        RuleDetailsViewBean chooseGiftDetailsViewBean2 = new RuleDetailsViewBean();
        chooseGiftDetailsViewBean2.setViewType(BaseItemViewBean.TYPE_MARKET);
        chooseGiftDetailsViewBean2.setUseTag(tag);
        chooseGiftDetailsViewBean2.setEnterType(enterType);
        chooseGiftDetailsViewBean2.setPromRuleBean(mRuleBean);
        mListViewDatas.add(chooseGiftDetailsViewBean2);

        //已选商品抬头文字
        RuleDetailsViewBean chooseGiftDetailsViewBean3 = new RuleDetailsViewBean();
        chooseGiftDetailsViewBean3.setViewType(BaseItemViewBean.TYPE_DISCOUNTS_TITLE);
        chooseGiftDetailsViewBean3.setPromRuleBean(mRuleBean);
        chooseGiftDetailsViewBean3.setUseTag(tag);
        mListViewDatas.add(chooseGiftDetailsViewBean3);

        //满足条件已选的商品
        List<PromGiftBean> giftList = mRuleBean.getGiftlist();
        // A null gift list leaves mTempGiftList empty, so the loop below adds no gift rows.
        if (giftList != null) {
            mTempGiftList.addAll(giftList);
        }
        // The loop is bounded by mTempGiftList but reads from the rule's list; both have the same
        // length because initData calls only one builder, once.
        for (int j = 0; j < mTempGiftList.size(); j++) {
            PromGiftBean giftBean = mRuleBean.getGiftlist().get(j);
            RuleDetailsViewBean chooseGiftDetailsViewBean4 = new RuleDetailsViewBean();
            chooseGiftDetailsViewBean4.setViewType(BaseItemViewBean.TYPE_GOODS_CHOOSEGIFT);
            chooseGiftDetailsViewBean4.setUseTag(tag);
            chooseGiftDetailsViewBean4.setGiftBean(giftBean);
            chooseGiftDetailsViewBean4.setEnterType(enterType);
            mListViewDatas.add(chooseGiftDetailsViewBean4);
            // Saves each gift's starting quantity under its goods id.
            mGoodsGiftNumber.put(giftBean.getGoodsid(),giftBean.getQty());
        }

        //购物车已经选中的组合类单品有礼中的赠品总金额以及总箱数
        RuleDetailsViewBean chooseGiftDetailsViewBean5 = new RuleDetailsViewBean();
        chooseGiftDetailsViewBean5.setViewType(BaseItemViewBean.TYPE_FOOTER_CHOOSEGIFT_DETAILS);
        chooseGiftDetailsViewBean5.setPromBean(mOriginalPromBean);
        // The rule id is narrowed from long to int for the footer row.
        chooseGiftDetailsViewBean5.setRuleId((int) mDiscId);
        chooseGiftDetailsViewBean5.setUseTag(tag);
        mListViewDatas.add(chooseGiftDetailsViewBean5);
    }

    /**
     * 满足条件的库存选中14 组合满件赠，13 组合满金额赠，15 组合梯度赠, 17 组合满箱赠  16 组合满套赠
     *
     * @param tag
     */
    private void setComPromView(int tag) {
        //库存信息部分
        mGoodsData.setDiscdsp(getDiscdsp());
        // Same layout as the single version, but after a "buy any" title it adds one row per
        // promotion goods item before the rule row; three goods and two gifts give twelve rows.
        RuleDetailsViewBean ruleDetailsViewBean = new RuleDetailsViewBean();
        ruleDetailsViewBean.setViewType(BaseItemViewBean.TYPE_HEADER_GIFT_DETAILS);
        ruleDetailsViewBean.setUseTag(tag);
        ruleDetailsViewBean.setGoodsData(mGoodsData);
        ruleDetailsViewBean.setRuleType(mPromType);
        mListViewDatas.add(ruleDetailsViewBean);

        //促销栏
        RuleDetailsViewBean ruleDetailsViewBean1 = new RuleDetailsViewBean();
        ruleDetailsViewBean1.setViewType(BaseItemViewBean.TYPE_MARKET_HEADER_ONLYTITLE);
        ruleDetailsViewBean1.setUseTag(tag);
        ruleDetailsViewBean1.setPromBean(mOriginalPromBean);
        mListViewDatas.add(ruleDetailsViewBean1);

        //买任意
        RuleDetailsViewBean ruleDetailsViewBean2 = new RuleDetailsViewBean();
        ruleDetailsViewBean2.setViewType(BaseItemViewBean.TYPE_DISCOUNTS_TITLE);
        ruleDetailsViewBean2.setUseTag(tag);
        mListViewDatas.add(ruleDetailsViewBean2);

        // Lists every goods item in the combination, not only the cart item.
        List<GoodsBean> comGoodsList = mOriginalPromBean.getGoodslist();
        for (int i = 0; i < comGoodsList.size(); i++) {
            GoodsBean giftBean = comGoodsList.get(i);
            RuleDetailsViewBean ruleDetailsViewBean3 = new RuleDetailsViewBean();
            ruleDetailsViewBean3.setViewType(BaseItemViewBean.TYPE_COM_GOODS_CHOOSE);
            ruleDetailsViewBean3.setUseTag(tag);
            ruleDetailsViewBean3.setGoodsBean(giftBean);
            mListViewDatas.add(ruleDetailsViewBean3);
        }

        // Marked selected before the rule row is added, as in the single-item layout.
        mRuleBean.setSelected(1);//标记为选中
        //活动规则
        RuleDetailsViewBean ruleDetailsViewBean4 = new RuleDetailsViewBean();
        ruleDetailsViewBean4.setViewType(BaseItemViewBean.TYPE_MARKET);
        ruleDetailsViewBean4.setUseTag(tag);
        ruleDetailsViewBean4.setEnterType(enterType);
        ruleDetailsViewBean4.setPromRuleBean(mRuleBean);
        mListViewDatas.add(ruleDetailsViewBean4);

        //赠
        RuleDetailsViewBean ruleDetailsViewBean5 = new RuleDetailsViewBean();
        // Uses the gift title type, unlike the section title above the goods rows.
        ruleDetailsViewBean5.setViewType(BaseItemViewBean.TYPE_DISCOUNTS_TITLE_GIFT);
        ruleDetailsViewBean5.setUseTag(tag);
        ruleDetailsViewBean5.setPromRuleBean(mRuleBean);
        mListViewDatas.add(ruleDetailsViewBean5);

        //满足条件已选的商品
        List<PromGiftBean> giftList = mRuleBean.getGiftlist();
        if (giftList != null) {
            mTempGiftList.addAll(giftList);
        }
        // The loop is bounded by mTempGiftList but reads the rule's list; both have the same
        // length, as in the single-item layout.
        for (int j = 0; j < mTempGiftList.size(); j++) {
            PromGiftBean giftBean = mRuleBean.getGiftlist().get(j);
            RuleDetailsViewBean ruleDetailsViewBean6 = new RuleDetailsViewBean();
            ruleDetailsViewBean6.setViewType(BaseItemViewBean.TYPE_GOODS_CHOOSEGIFT);
            ruleDetailsViewBean6.setUseTag(tag);
            ruleDetailsViewBean6.setGiftBean(giftBean);
            ruleDetailsViewBean6.setEnterType(enterType);
            mListViewDatas.add(ruleDetailsViewBean6);
            mGoodsGiftNumber.put(giftBean.getGoodsid(),giftBean.getQty());
        }

        //购物车已经选中的组合类单品有礼中的赠品总金额以及总箱数
        RuleDetailsViewBean ruleDetailsViewBean7 = new RuleDetailsViewBean();
        ruleDetailsViewBean7.setViewType(BaseItemViewBean.TYPE_FOOTER_CHOOSEGIFT_DETAILS);
        ruleDetailsViewBean7.setPromBean(mOriginalPromBean);
        ruleDetailsViewBean7.setRuleId((int) mDiscId);
        ruleDetailsViewBean7.setUseTag(tag);
        mListViewDatas.add(ruleDetailsViewBean7);
    }

    /**
     * All three views share onClick, which tells them apart by id.
     */
    private void initListener() {
        chooseGiftRootview.setOnClickListener(this);
        btnChoosegiftDetailsConfirm.setOnClickListener(this);
        finishThis.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the root layout closes the screen without setting a result.
            case R.id.ll_choosegift_rootview:
                finish();
                break;

            case R.id.btn_choosegift_details_confirm:
                // Only types 2 and 7 validate and save; other types close without setResult, so
                // the caller gets RESULT_CANCELED.
                if (mPromType == 2 || mPromType == 7) {
                    // The two entries of the returned array are added together to give the total
                    // gifts selected.
                    int[] selectQty = PromRuleBean.getSelectGiftGoodsQty(mRuleBean);
                    int discValue = selectQty[0] + selectQty[1];
                    // Zero selected is refused only when the rule allows gifts; with discvalue 0
                    // and nothing selected, 0 < 0 is false and the data is saved.
                    if (discValue == 0 && mRuleBean.getDiscvalue() != 0d) {
                        ToastShow.showToast(GoodsPromotionDetailsActivity.this, "赠品数量不能为零！", 1);
                    } else {
                        // Fewer gifts than allowed asks for confirmation; for example, 3 selected
                        // against 5 shows the dialog, and OK saves and closes.
                        if (discValue < mRuleBean.getDiscvalue()) {
                            final ChooseDialog chooseDialog = new ChooseDialog(GoodsPromotionDetailsActivity.this, "赠品数量小于" + mRuleBean.getDiscvalue() +
                                    "件，确定要提交吗？");
                            chooseDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                                @Override
                                public void onClickOK() {
                                    chooseDialog.dismiss();
                                    saveData();
                                    finish();
                                }

                                @Override
                                public void onClickCancel() {
                                    chooseDialog.dismiss();
                                }
                            });
                            chooseDialog.show();
                        } else {
                            saveData();
                            finish();
                        }
                    }
                } else {
                    finish();
                }

                break;

            case R.id.iv_promotion_details_finish:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Must run before finish() so the result is set when the activity closes.
     */
    private void saveData() {
        restoreGoodsGiftNumber();
        Intent intent = new Intent();
        // Copies the promotion id onto the rule so the caller can tell which promotion the
        // returned rule belongs to.
        mRuleBean.setProid(mOriginalPromBean.getProid());
        intent.putExtra("prom_giftchoose_result", mRuleBean);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * 找到当前活动规则，重新设置其赠品列表
     */
    private void restoreGoodsGiftNumber(){
        // Walks the promotion's rules to the one whose discid equals mDiscId.
        List<PromRuleBean> ruleBeans = mOriginalPromBean.getDiscrules();
        for (int i = 0; i < ruleBeans.size(); i++) {
            PromRuleBean ruleBean = ruleBeans.get(i);
            if (mDiscId == ruleBean.getDiscid()) {
                List<PromGiftBean> giftBeanList = ruleBean.getGiftlist();
                for (int j = 0; j < giftBeanList.size(); j++) {
                    if(mTempGiftList.size() > j) {
                        List<PromGiftBean> newGiftBeanList = new ArrayList<>();
                        newGiftBeanList.add(mTempGiftList.get(j));
                        ruleBean.setGiftlist(giftBeanList);
                    }
                }
            }
        }
    }

    @Override
    public void finish() {
        // Overriding finish applies the exit animation on every close path, including the dialog's
        // OK.
        super.finish();
        overridePendingTransition(R.anim.report_marketinglist_bottom_in, R.anim.report_marketing_bottom_out);
    }

    /**
     * The header's view-all callback does nothing on this screen.
     */
    @Override
    public void lookAll() {

    }

    /**
     * Selecting a rule row does nothing here; the rule is already marked selected when the list is
     * built.
     */
    @Override
    public void selectClickListener(PromRuleBean discrulesBean, boolean selected, int position) {

    }

    /**
     * Rule item clicks are ignored on this screen.
     */
    @Override
    public void marketItemClick(int position) {
    }

    @Override
    public void add(int position, PromGiftBean chooseGiftBean) {
        // The limit is checked before the editable flag: below the limit on a read-only screen,
        // nothing happens; at the limit a toast shows either way. For example, 4 selected against
        // 5 raises the quantity to 5, and the next tap shows the toast.
        int[] selectQty = PromRuleBean.getSelectGiftGoodsQty(mRuleBean);
        if(selectQty[0] + selectQty[1] < mRuleBean.getDiscvalue()) {
            if (mEditable) {
                double Qty = chooseGiftBean.getQty();
                Qty++;
                chooseGiftBean.setQty(Qty);
                // A full refresh updates the counts in the footer and gift rows.
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }
        } else {
            ToastShow.showToast(GoodsPromotionDetailsActivity.this, "选赠数量已达上限！", 1);
        }
    }

    @Override
    public void remove(int position, PromGiftBean chooseGiftBean) {
        // A quantity never goes below zero, and there is no limit check because removing cannot
        // exceed discvalue.
        if(mEditable) {
            double Qty = chooseGiftBean.getQty();
            if(Qty > 0) {
                Qty--;
                chooseGiftBean.setQty(Qty);
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean getEditableStatus() {
        // Lets the item views show or hide their editing controls.
        return mEditable;
    }

    @Override
    public void itemSwitch(BaseItemViewBean baseItemViewBean, int position, int length) {}

    @Override
    public boolean getGiftEditableStatus() {
        // Always returns false, whatever mEditable is.
        return false;
    }
}
