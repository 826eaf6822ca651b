/*
 * Shows a two-page pager whose left page is a ReportSinglePromListFragment and whose right page is
 * a ReportComPromListFragment, with tab headers above it. A caller opens it through
 * startForResult, and initParam reads those extras back under the same keys. initData then packs
 * them into argument bundles for the two fragments, and initUI hands the fragments to the pager,
 * so initData must run before initUI. Tab taps and swipes both end in onPageSelected, which keeps
 * the tab highlight in step. Gift quantity results from child screens come back through
 * onActivityResult and go to whichever attached fragment implements the matching nested interface.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.common.ui.LazyViewPager;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportAllPromActivity extends BaseActivity  implements GoodsEditListener {
    @BindView(R.id.ly_table_left)
    RelativeLayout mLayoutTableLeft;
    @BindView(R.id.ly_table_right)
    RelativeLayout mLayoutTableRight;
    @BindView(R.id.head_view)
    NewHeader mHeaderView;
    @BindView(R.id.tv_left_title)
    TextView mTextViewLeft;
    @BindView(R.id.tv_right_title)
    TextView mTextViewRight;
    @BindView(R.id.view_left)
    View mViewLeft;
    @BindView(R.id.view_right)
    View mViewRight;
    @BindView(R.id.viewPager)
    LazyViewPager mLazyViewPager;
    /**
     * Built once per onCreate by initData and read by the pager adapter, which serves these exact
     * instances by position: 0 for the left page, 1 for the right.
     */
    private List<Fragment> mFragmentList;
    private MyFrageStatePagerAdapter mAdapter;
    /**
     * Starts empty but is replaced in initParam by whatever the intent holds, so it is null when
     * the "singlepromlist" extra is absent.
     */
    private List<PromRuleBean> mSingalPromList = new ArrayList<>();
    /**
     * Like the single list, reassigned from the "compromlist" extra and possibly null.
     */
    private List<PromRuleBean> mConPromList = new ArrayList<>();
    /**
     * Unlike the two rule lists, this list is never reassigned: initParam appends the incoming
     * entries, so it stays non-null even when the extra is missing.
     */
    private List<PromGoodsBean> mPromGoodsList = new ArrayList<>();
    private List<GoodsBean> mSelectGoodsList;
    private GoodsDataValue mGoodsData;
    private OrderBean mOrderBean;
    private long mSheetId;

    // 报单--单品--赠品
    private static final int REQ_PROM_GIFT_NUMBER_EDIT_SINGLE = 2003;

    // 报单--整单--赠品
    private static final int REQ_PROM_GIFT_NUMBER_EDIT_COM = 2004;



    /**
     * Both relay targets follow the fragments attached to this activity, including ones restored
     * after recreation; initData sets them only when no attached fragment has done so.
     */
    private UpdateSingleGiftQty updateSingleGiftQty;
    private UpdateComGiftQty updateComGiftQty;

    //param"singlepromlist",singalPromList;"compromlist",conPromList;"prom_goods_list",promGoodsList
    public static void startForResult(Activity context, long sheetid, int requestCode, List<PromRuleBean> singalPromList, List<PromRuleBean> conPromList, List<PromGoodsBean> promGoodsList, GoodsDataValue goods_data, OrderBean orderBean, List<GoodsBean> selectGoods) {
        // Each list is cast to Serializable before being stored, so the caller must pass a
        // Serializable list implementation such as ArrayList, or the cast throws
        // ClassCastException. The keys written here must match the ones initParam reads; renaming
        // one side alone leaves that field null.
        Intent i = new Intent(context, ReportAllPromActivity.class);
        i.putExtra("sheetid", sheetid);
        i.putExtra("compromlist", (Serializable) conPromList);
        i.putExtra("singlepromlist", (Serializable) singalPromList);
        i.putExtra("prom_goods_list", (Serializable) promGoodsList);
        i.putExtra("selectGoods",(Serializable)selectGoods);
        i.putExtra("order_data", orderBean);
        i.putExtra("goods_data", goods_data);
        context.startActivityForResult(i, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_all_prom);
        ButterKnife.bind(this);
        // Order matters: initParam fills the fields that initData copies into fragment arguments,
        // and initUI builds the adapter over the list that initData creates.
        initParam();
        initData();
        initUI();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void setListener() {

    }

    private void initParam() {
        Intent intent = this.getIntent();
        // The unchecked casts rely on the caller having stored lists of these element types; a
        // wrong element type only fails later, when an element is used.
        mSingalPromList = (List<PromRuleBean>) intent.getSerializableExtra("singlepromlist");
        mConPromList = (List<PromRuleBean>) intent.getSerializableExtra("compromlist");
        List<PromGoodsBean> promGoodsBeen = (List<PromGoodsBean>) intent.getSerializableExtra("prom_goods_list");
        mSelectGoodsList = (List<GoodsBean>) intent.getSerializableExtra("selectGoods");
        mGoodsData = (GoodsDataValue) intent.getSerializableExtra("goods_data");
        mOrderBean = (OrderBean)intent.getSerializableExtra("order_data");
        // addAll keeps mPromGoodsList as the activity's own non-null list, so a missing extra just
        // leaves it empty.
        if (promGoodsBeen != null) {
            mPromGoodsList.addAll(promGoodsBeen);
        }
        // A missing "sheetid" extra yields 0.
        mSheetId = intent.getLongExtra("sheetid", 0);
    }

    private void initUI() {
        // Sets the page-0 tab look directly instead of waiting for onPageSelected, to match
        // setCurrentItem(0) below.
        mTextViewLeft.setSelected(true);
        mTextViewRight.setSelected(false);
        mViewLeft.setVisibility(View.VISIBLE);
        mViewRight.setVisibility(View.GONE);
        mAdapter = new MyFrageStatePagerAdapter(getSupportFragmentManager());
        mLazyViewPager.setAdapter(mAdapter);
        // The limit is no smaller than the page count, so neither page falls outside the offscreen
        // range.
        mLazyViewPager.setOffscreenPageLimit(2);
        mLazyViewPager.setCurrentItem(0);
    }

    private void initData() {
        mFragmentList = new ArrayList<>();
        ReportSinglePromListFragment reportSinglePromListFragment = new ReportSinglePromListFragment();
        if (updateSingleGiftQty == null) {
            updateSingleGiftQty = reportSinglePromListFragment;
        }
        // The left page receives the rule lists under "singlepromlist" and "compromlist" but gets
        // no promotion goods list.
        Bundle bundle = new Bundle();
        bundle.putLong("sheetid", mSheetId);
        bundle.putSerializable("goods_data", mGoodsData);
        bundle.putSerializable("order_data", mOrderBean);
        bundle.putSerializable("singlepromlist", (Serializable) mSingalPromList);
        bundle.putSerializable("compromlist", (Serializable) mConPromList);
        bundle.putSerializable("selectGoods", (Serializable) mSelectGoodsList);
        reportSinglePromListFragment.setArguments(bundle);
        mFragmentList.add(reportSinglePromListFragment);

        ReportComPromListFragment reportComPromListFragment = new ReportComPromListFragment();
        if (updateComGiftQty == null) {
            updateComGiftQty = reportComPromListFragment;
        }
        // The right page gets the same whole-order rule list under a different key,
        // "com_prom_rule_list", plus the promotion goods under "com_prom_goods_list". Each
        // fragment reads its own keys, so these names must be kept in step with each fragment
        // separately.
        Bundle bundle1 = new Bundle();
        bundle1.putLong("sheetid", mSheetId);
        bundle1.putSerializable("singlepromlist", (Serializable) mSingalPromList);
        bundle1.putSerializable("com_prom_rule_list", (Serializable) mConPromList);
        bundle1.putSerializable("com_prom_goods_list", (Serializable) mPromGoodsList);
        bundle1.putSerializable("selectGoods",(Serializable)mSelectGoodsList);
        bundle1.putSerializable("order_data",mOrderBean);
        bundle1.putSerializable("goods_data",mGoodsData);
        reportComPromListFragment.setArguments(bundle1);
        mFragmentList.add(reportComPromListFragment);
    }

    private void initListener() {
        // Tab taps only move the pager; the tab highlight is updated by onPageSelected, which also
        // fires on swipes.
        mLayoutTableLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLazyViewPager.setCurrentItem(0);
            }
        });
        mLayoutTableRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLazyViewPager.setCurrentItem(1);
            }
        });
        mLazyViewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist with this two-page adapter, so no other branch is
                // handled.
                switch (position) {
                    case 0:
                        mTextViewLeft.setSelected(true);
                        mTextViewRight.setSelected(false);
                        mViewLeft.setVisibility(View.VISIBLE);
                        mViewRight.setVisibility(View.GONE);
                        break;
                    case 1:
                        mTextViewLeft.setSelected(false);
                        mTextViewRight.setSelected(true);
                        mViewLeft.setVisibility(View.GONE);
                        mViewRight.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mHeaderView.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // The left header button closes the screen without calling setResult, so the
                // caller receives RESULT_CANCELED.
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });
    }



    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof UpdateSingleGiftQty) {
            updateSingleGiftQty = (UpdateSingleGiftQty) fragment;
        }
        if (fragment instanceof UpdateComGiftQty) {
            updateComGiftQty = (UpdateComGiftQty) fragment;
        }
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

    @Override
    public boolean getEditableStatus() {
        return true;
    }

    @Override
    public boolean getGiftEditableStatus() {
        return false;
    }

    /**
     * Serves the fragments prebuilt in mFragmentList instead of creating them in getItem; after
     * initData, getCount returns 2.
     */
    class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {
        public MyFrageStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_PROM_GIFT_NUMBER_EDIT_SINGLE:      // 返回报单--单品--赠品数量
                PromRuleBean pricePromRule = (PromRuleBean) data
                        .getSerializableExtra("prom_giftchoose_result");
                if(pricePromRule!=null){
                    updateSingleGiftQty.receiverSingleGiftQtyListener(pricePromRule);
                }

                break;

            case REQ_PROM_GIFT_NUMBER_EDIT_COM: // 返回报单--整单--赠品数量
                PromRuleBean promGiftChooseResult = (PromRuleBean) data
                        .getSerializableExtra("prom_giftchoose_result");
                if(promGiftChooseResult!=null){
                    updateComGiftQty.receiverComGiftQtyListener(promGiftChooseResult);
                }
                break;
        }

    }

    /**
     * Implemented by the page that receives single-item gift quantity results; the activity picks
     * it up in onAttachFragment or initData.
     */
    public interface UpdateSingleGiftQty{
        void receiverSingleGiftQtyListener(PromRuleBean promRuleBean);
    }

    /**
     * The whole-order counterpart of UpdateSingleGiftQty, picked up the same way and called for
     * REQ_PROM_GIFT_NUMBER_EDIT_COM results.
     */
    public interface UpdateComGiftQty{
        void receiverComGiftQtyListener(PromRuleBean promRuleBean);
    }

}
