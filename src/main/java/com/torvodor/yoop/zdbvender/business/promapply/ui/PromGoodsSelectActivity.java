/*
 * Shows and edits the goods list of a promotion application: goods, promotion type, rule and range
 * arrive as extras on the launching Intent, and the type name and range name pick one of three
 * list adapters. onCreate binds the views, reads the extras, sets up the header and adapter,
 * adjusts the submit area, and then attaches listeners. That order matters because each step reads
 * fields or views set by the steps before it. The header's right button opens a picker whose
 * request code matches the chosen adapter, and onActivityResult rebuilds mGoodsList from what the
 * picker returns. Submit checks prices for 特价 and 调价 and returns the list to the caller.
 */
package com.torvodor.yoop.zdbvender.business.promapply.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.choosegoods.entity.GoodsValue;
import com.torvodor.yoop.zdbvender.business.promapply.adapter.OtherRangeAdapter;
import com.torvodor.yoop.zdbvender.business.promapply.adapter.OtherSingleGoodsAdapter;
import com.torvodor.yoop.zdbvender.business.promapply.adapter.SpecialOfferAdapter;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyGoodsBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromTypeBean;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 促销活动申请-促销商品选择界面
 */
public class PromGoodsSelectActivity extends BaseActivity {
    // 特价
    public final int TYPE_SPECIAL_OFFER = 1000;
    // 其他-单品
    public final int TYPE_OTHER_SINGLE = 1001;
    // 其他-其他
    public final int TYPE_OTHER_OTHER = 1002;

    /**
     * Shared by the adapter and every result path; it is only ever refilled in place with clear
     * and addAll, so it stays the same object that was handed to the adapter in initView.
     */
    private List<PromApplyGoodsBean> mGoodsList = new ArrayList<>();
    /**
     * Filled only when a 特价 or 调价 submission passes the price check; for every other type it is
     * returned empty.
     */
    private List<PromApplyGoodsBean> mDiscList = new ArrayList<>();
    private PromTypeBean mPromType;
    private PromTypeBean mPromRule;
    /**
     * Its name picks between the 单品 adapter and the range adapter; it is only dereferenced when
     * the type name is neither 特价 nor 调价.
     */
    private PromTypeBean mPromRange;
    private SpecialOfferAdapter mSpecialOfferAdapter;
    private OtherRangeAdapter mOtherRangeAdapter;
    private OtherSingleGoodsAdapter mOtherSingleGoodsAdapter;
    /**
     * Stays -1 when the launching Intent has no store_id; it is forwarded unchanged to the goods
     * picker.
     */
    private long mStoreId = -1;
    /**
     * Decides whether the add button, the add hint and the submit button are shown, and is passed
     * to each adapter.
     */
    private boolean mEditable = false;
    /**
     * Passed only to the special offer and single-goods adapters; the range adapter does not
     * receive it.
     */
    private boolean mShowRate;

    @BindView(R.id.nh_promgoods_select)
    NewHeader mHeader;
    @BindView(R.id.ly_empty_view)
    LinearLayout mEmptyView;//空视图
    @BindView(R.id.tv_norecord)
    TextView mTvMsg;
    @BindView(R.id.rl_data_wrap)
    RelativeLayout mRlListWrap;
    @BindView(R.id.lv_promgoods_select)
    ListView mListView;
    @BindView(R.id.btn_promgoodsselect_submit)
    Button mBtnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_promgoods_select);
        // Must run before initData, which already sets the visibility of mEmptyView.
        ButterKnife.bind(this);
        initData();
        initView();
        refreshView();
        initListener();
    }

    /**
     * 数据初始化
     */
    private void initData() {
        mStoreId = getIntent().getLongExtra("store_id", -1);
        mEditable = getIntent().getBooleanExtra("editable", false);
        mShowRate = getIntent().getBooleanExtra("showrate", false);
        mPromType = (PromTypeBean) getIntent().getSerializableExtra("prom_type");
        mPromRule = (PromTypeBean) getIntent().getSerializableExtra("prom_rule");
        mPromRange = (PromTypeBean) getIntent().getSerializableExtra("prom_range");
        // A missing extra yields null, which is replaced below by an empty list, so later loops
        // and adapters never see null.
        mGoodsList = (List<PromApplyGoodsBean>) getIntent().getSerializableExtra("goods_list");
        if (mGoodsList == null) {
            mGoodsList = new ArrayList<>();
        }
        if (mGoodsList == null || mGoodsList.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 控件初始化
     */
    private void initView() {
        // mPromType must be non-null here; a launch without prom_type fails at this line.
        mHeader.setTitle(mPromType.getName());
        if (mEditable) {
            mHeader.getImgRight().setVisibility(View.VISIBLE);
            mHeader.getImgRight().setImageResource(R.drawable.icon_add);
            mTvMsg.setText("点击右上角“+”添加");
        } else {
            mHeader.getImgRight().setVisibility(View.GONE);
            mTvMsg.setText("无商品信息");
        }
        // The same switch is repeated in onRightButtonClick, so the request code sent there always
        // matches the adapter created here, and onActivityResult notifies that same adapter.
        switch (mPromType.getName()) {
            case "特价":
            case "调价":
                mSpecialOfferAdapter = new SpecialOfferAdapter(this, mGoodsList, mEditable, mShowRate);
                mListView.setAdapter(mSpecialOfferAdapter);
                break;
            default:
                if (mPromRange.getName().equals("单品")) {
                    mOtherSingleGoodsAdapter = new OtherSingleGoodsAdapter(this, mGoodsList, mEditable, mShowRate);
                    mListView.setAdapter(mOtherSingleGoodsAdapter);
                } else {
                    // Range lists get a one-pixel divider, and the range name is handed to the
                    // adapter as its range type.
                    mOtherRangeAdapter = new OtherRangeAdapter(this, mGoodsList, mEditable);
                    mOtherRangeAdapter.setmRangeType(mPromRange.getName());
                    mListView.setDividerHeight(1);
                    mListView.setAdapter(mOtherRangeAdapter);
                }
                break;
        }
    }

    private void refreshView() {
        if (mEditable) {
            mBtnSubmit.setVisibility(View.VISIBLE);
        } else {
            // Copies the current layout params so that width and height are kept, then zeroes
            // every margin while the submit button is hidden.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mRlListWrap.getLayoutParams());
            lp.setMargins(0, 0, 0, 0);
            mRlListWrap.setLayoutParams(lp);
            mBtnSubmit.setVisibility(View.GONE);
        }
    }

    private void initListener() {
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
                // 传入已选商品
                List<GoodsValue> goodsValues = new ArrayList<>();
                // Marks every goods item already in the list as checked; for example, a bean with
                // goodsid 42 becomes a GoodsValue with id 42 and checked true. The long id is
                // narrowed to int.
                for (int i = 0; i < mGoodsList.size(); i++) {
                    PromApplyGoodsBean promGoodsBean = mGoodsList.get(i);
                    long goodsid = promGoodsBean.getGoodsid();
                    GoodsValue goodsValue = new GoodsValue();
                    goodsValue.setGoodsId((int) goodsid);
                    goodsValue.setChecked(true);
                    goodsValues.add(goodsValue);
                }
                Intent intent = new Intent(PromGoodsSelectActivity.this, GoodsChooseActivity.class);
                intent.putExtra("goods_list", (Serializable) goodsValues);
                intent.putExtra("store_id", mStoreId);
                switch (mPromType.getName()) {
                    case "特价":
                    case "调价":
                        startActivityForResult(intent, TYPE_SPECIAL_OFFER);
                        break;
                    default:
                        if (mPromRange.getName().equals("单品")) {
                            startActivityForResult(intent, TYPE_OTHER_SINGLE);
                        } else {
                            // 跳转到促销范围选择界面，传入范围类型
                            intent = new Intent(PromGoodsSelectActivity.this, OtherRangeChooseActivity.class);
                            // For range types the picker Intent is replaced, and the range screen
                            // receives the full bean list plus type, rule and range instead of the
                            // GoodsValue list.
                            intent.putExtra("prom_type", mPromType);
                            intent.putExtra("prom_rule", mPromRule);
                            intent.putExtra("prom_range", mPromRange);
                            intent.putExtra("goods_list", (Serializable) mGoodsList);
                            startActivityForResult(intent, TYPE_OTHER_OTHER);
                        }
                        break;
                }
            }
        });
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only 特价 and 调价 need prices; for other types the flag stays true and the list is
                // returned as it is.
                boolean isInputPrice = true;
                if (mPromType.getName().equals("特价") || mPromType.getName().equals("调价")) {
                    for (PromApplyGoodsBean goodsBean : mGoodsList) {
                        // Stops at the first item with a zero price, checking the pack price
                        // before the bulk price, and shows a single toast for it. For example, if
                        // A (pack 5, bulk 0) comes first, the toast names A's bulk price and
                        // nothing is returned.
                        if (goodsBean.getPackpromprice() == 0) {
                            isInputPrice = false;
                            ToastShow.showToast(PromGoodsSelectActivity.this, "商品 " + goodsBean.getGoodsname() + " 未输入促销件价！", 2000);
                            break;
                        } else if (goodsBean.getBulkpromprice() == 0) {
                            isInputPrice = false;
                            ToastShow.showToast(PromGoodsSelectActivity.this, "商品 " + goodsBean.getGoodsname() + " 未输入促销散价！", 2000);
                            break;
                        }
                    }
                    if (isInputPrice) {
                        // Cleared before copying, so it holds exactly the goods currently in the
                        // list.
                        mDiscList.clear();
                        mDiscList.addAll(mGoodsList);
                    }
                }
                if (isInputPrice) {
                    // Returns both lists with RESULT_OK and closes the screen; when a check fails,
                    // the screen stays open for the missing price to be entered.
                    Intent intent = new Intent();
                    intent.putExtra("goods_list", (Serializable) mGoodsList);
                    intent.putExtra("disc_list", (Serializable) mDiscList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Linear search for the first bean whose long goodsid equals the int id; returns null when
     * none matches.
     */
    private PromApplyGoodsBean existGoods(int goodsid) {
        PromApplyGoodsBean result = null;
        for (PromApplyGoodsBean goosBean : mGoodsList) {
            if (goosBean.getGoodsid() == goodsid) {
                result = goosBean;
                break;
            }
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when nothing comes back, which leaves the list and the adapter unchanged.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case TYPE_SPECIAL_OFFER:
                List<GoodsValue> goodsValues = (List<GoodsValue>) data.getSerializableExtra("goods_list");
                // Rebuilds the list in the picker's order: ids already present keep their existing
                // bean and whatever was entered in it, new ids get a fresh bean, and ids not
                // returned are dropped. For example, current ids [1, 2] and returned ids [2, 3]
                // give [existing 2, new 3].
                List<PromApplyGoodsBean> tempList = new ArrayList<>();
                for (GoodsValue goodsValue : goodsValues) {
                    PromApplyGoodsBean goosBean = existGoods(goodsValue.getGoodsId());
                    if (goosBean == null) {
                        // 当前选择商品中的新添加商品
                        tempList.add(PromApplyGoodsBean.copyForm(goodsValue));
                    } else {
                        // 当前选择商品中已存在的商品
                        tempList.add(goosBean);
                    }
                }
                mGoodsList.clear();
                mGoodsList.addAll(tempList);
                // Only the adapter created for 特价 and 调价 in initView is non-null on this path.
                mSpecialOfferAdapter.notifyDataSetChanged();
                // Toggles the empty view after every change, because the picker may return no
                // goods at all.
                if (mGoodsList == null || mGoodsList.size() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
                break;
            case TYPE_OTHER_SINGLE:
                // Same merge as above, for the 单品 range and its adapter.
                goodsValues = (List<GoodsValue>) data.getSerializableExtra("goods_list");
                tempList = new ArrayList<>();
                for (GoodsValue goodsValue : goodsValues) {
                    PromApplyGoodsBean goosBean = existGoods(goodsValue.getGoodsId());
                    if (goosBean == null) {
                        // 当前选择商品中的新添加商品
                        tempList.add(PromApplyGoodsBean.copyForm(goodsValue));
                    } else {
                        // 当前选择商品中已存在的商品
                        tempList.add(goosBean);
                    }
                }
                mGoodsList.clear();
                mGoodsList.addAll(tempList);
                mOtherSingleGoodsAdapter.notifyDataSetChanged();
                if (mGoodsList == null || mGoodsList.size() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
                break;
            case TYPE_OTHER_OTHER:
                // The range screen returns its result under range_list, which replaces the whole
                // list without merging against existing beans.
                List<PromApplyGoodsBean> goosBeans = (List<PromApplyGoodsBean>) data.getSerializableExtra("range_list");
                mGoodsList.clear();
                mGoodsList.addAll(goosBeans);
                mOtherRangeAdapter.notifyDataSetChanged();
                if (mGoodsList == null || mGoodsList.size() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
                break;
        }
    }
}
