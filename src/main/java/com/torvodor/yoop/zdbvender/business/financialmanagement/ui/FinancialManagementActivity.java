/*
 * Shows one date range's charge list and total, with a three-tab strip for choosing yesterday,
 * today or a custom range. init reads the start date, end date and selected tab from the launching
 * intent, builds the presenter, sets up both lists and the tab clicks, then runs the first query.
 * Every query goes through queryData, which updates the range label, opens the progress dialog and
 * asks the presenter for the daily charge data. The presenter calls back onSuccess or onFail, and
 * both close the dialog. mStartDate and mEndDate are the state shared by the tabs, the
 * custom-range popup and queryData.
 */
package com.torvodor.yoop.zdbvender.business.financialmanagement.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.entity.CommonDataBean;
import com.torvodor.yoop.zdbvender.business.financialmanagement.bean.DailyChargeBean;
import com.torvodor.yoop.zdbvender.business.financialmanagement.presenter.FinancialManagementPresenter;
import com.torvodor.yoop.zdbvender.business.financialmanagement.view.FinancialManagementView;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *  日常收支统计
 */

public class FinancialManagementActivity extends BaseActivity implements FinancialManagementView {

    @BindView(R.id.financialmanagement_header)
    NewHeader mHeader;

    @BindView(R.id.rv_financialmanagement_date)
    RecyclerView mRvDateChoose;

    @BindView(R.id.financialmanagement_searchdate)
    TextView mSearchDate;

    @BindView(R.id.rv_fin_list)
    RecyclerView mRvFinList;

    @BindView(R.id.tv_charge_total)
    TextView mTvTotal;

    @BindView(R.id.ly_empty_view)
    LinearLayout mEmptyView;

    /**
     * Tab models for the strip; the adapter renders this list, so selection changes are made on
     * its items.
     */
    private List<CommonDataBean> mDateIndexData = new ArrayList<>();
    private BaseSingleAdapter<CommonDataBean> mDateSingleAdapter;

    private List<DailyChargeBean.ChargeBean> mChargeData = new ArrayList<>();
    private BaseSingleAdapter<DailyChargeBean.ChargeBean> mFinAdapter;

    /**
     * Range bounds as yyyy/MM/dd strings, where equal values mean a single day. init overwrites
     * them from intent extras, which may be absent, and initView falls back to today when either
     * is null.
     */
    private String mStartDate = "";
    private String mEndDate = "";
    /**
     * Tab index: 0 is yesterday, 1 today and 2 custom; the intent default is 1.
     */
    private int mDateIndex = 0;

    private DateTwoPopupWindow mDateTwoPopupWindow;

    /**
     * Created in initView, so every date computed from it has to come after init.
     */
    private SimpleDateFormat sdf;

    private FinancialManagementPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_financialmanagement);

        ButterKnife.bind(this);
        init();

    }

    private void init() {
        mStartDate = getIntent().getStringExtra("begin_date");
        mEndDate = getIntent().getStringExtra("end_date");
        mDateIndex = getIntent().getIntExtra("date_index", 1);
        // The presenter has to exist before queryData runs at the end of init.
        mPresenter = new FinancialManagementPresenter(FinancialManagementActivity.this, this);
        initView();
        initListener();
        queryData();
    }

    private void initView() {
        mHeader.setTitle("日常收支");

        sdf = new SimpleDateFormat("yyyy/MM/dd");
        // A missing extra resets both bounds; for example, a begin_date with no end_date still
        // yields today to today.
        if (mStartDate == null || mEndDate == null) {
            mStartDate = sdf.format(new Date());
            mEndDate = sdf.format(new Date());
        }

        // The popup is prefilled with the incoming range only when the custom tab is the
        // preselected one; for tabs 0 and 1 it opens blank.
        mDateTwoPopupWindow = new DateTwoPopupWindow(FinancialManagementActivity.this, true, mDateIndex == 2 ? mStartDate : "", mDateIndex == 2 ? mEndDate : "");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRvDateChoose.setLayoutManager(linearLayoutManager);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRvFinList.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line, false).setDrawLastLine(false));
        mRvFinList.setLayoutManager(mLinearLayoutManager);

        // Builds the three tabs in click order. The tab whose index equals mDateIndex is marked
        // selected, and an index outside 0..2 leaves none selected.
        for (int i = 0; i < 3; i++){
            CommonDataBean dataBean = new CommonDataBean();
            if (i == 0){
                dataBean.setDatatext("  昨日  ");
            }
            if (i == 1){
                dataBean.setDatatext("  今日  ");
            }
            if (i == 2){
                dataBean.setDatatext("自定义");
            }

            if (i == mDateIndex) {
                dataBean.setIsselect(true);
            } else {
                dataBean.setIsselect(false);
            }
            mDateIndexData.add(dataBean);
        }

        mDateSingleAdapter = new BaseSingleAdapter<CommonDataBean>(R.layout.index_item, mDateIndexData) {

            @Override
            public void convertCallback(BaseViewHolder helper, CommonDataBean item) {
                LinearLayout rootView = helper.getView(R.id.item_root);
                // Each tab takes a third of the strip's measured width; for example, 1080 px gives
                // 360 px per tab.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(mRvDateChoose.getMeasuredWidth() / 3, RecyclerView.LayoutParams.WRAP_CONTENT);
                rootView.setLayoutParams(params);

                TextView mIndexName = helper.getView(R.id.tv_index_name);
                // The selected tab is drawn in the highlight color at 15sp, and the others in the
                // second color at 14sp.
                if (item.isIsselect()) {
                    mIndexName.setTextColor(mContext.getResources().getColor(R.color.color_239FF2));
                    mIndexName.setTextSize(15);
                } else {
                    mIndexName.setTextColor(mContext.getResources().getColor(R.color.color_595959));
                    mIndexName.setTextSize(14);
                }

                mIndexName.setText(item.getDatatext());
            }
        };

        mRvDateChoose.setAdapter(mDateSingleAdapter);

        mFinAdapter = new BaseSingleAdapter<DailyChargeBean.ChargeBean>(R.layout.item_finmanagement, mChargeData) {

            @Override
            public void convertCallback(BaseViewHolder helper, DailyChargeBean.ChargeBean item) {
                TextView typeName =  helper.getView(R.id.item_tv_fin_typename);
                EditText typeNote =  helper.getView(R.id.item_tv_fin_typenote);
                TextView typeValue =  helper.getView(R.id.item_tv_fin_typevalue);


                typeName.setText(item.getChargename());
                typeNote.setText(item.getNotes());
                // Shown rounded half-up to two places from its decimal form, e.g. 12.345
                // becomes ¥12.35.
                BigDecimal bigDecimal = BigDecimal.valueOf(item.getChargevalue());

               typeValue.setText("¥"+ bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP));

            }
        };
        mRvFinList.setAdapter(mFinAdapter);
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

            }
        });

        mDateSingleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Deselects all tabs and then selects the clicked one, so exactly one tab is
                // highlighted before the redraw.
                for (int i = 0; i < mDateIndexData.size(); i++) {
                    mDateIndexData.get(i).setIsselect(false);
                }
                mDateIndexData.get(position).setIsselect(true);

                mDateSingleAdapter.notifyDataSetChanged();
                switch (position) {
                    case 0:
                        // Yesterday is now minus 86,400,000 ms (1000*60*60*24, which stays inside
                        // int range), formatted, so both bounds name the same day.
                        mStartDate = sdf.format(new Date(new Date().getTime() - 1000 * 60 * 60 * 24));
                        mEndDate = sdf.format(new Date(new Date().getTime() - 1000 * 60 * 60 * 24));
                        break;
                    case 1:
                        mStartDate = sdf.format(new Date());
                        mEndDate = sdf.format(new Date());
                        break;
                    case 2:
                        // The custom tab returns without querying; the query runs from the popup's
                        // callback once a range is confirmed.
                        getCustomDate();
                        return;
                    default:
                        break;
                }
                queryData();


            }
        });

    }

    /**
     * 获取自定义时间
     */
    public void getCustomDate() {
        // The popup drops below the tab strip, and a fresh OK listener is registered on each
        // custom-tab click.
        mDateTwoPopupWindow.showAsDropDown(mRvDateChoose);
        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                // A null or empty result leaves the range and the list unchanged.
                if (date != null && !("".equals(date))) {
                    try {
                        String[] temp;
                        // The popup's result is split on '-', with the start before the end, so
                        // "A-B" sets start A and end B. Without a '-', reading temp[1] throws. The
                        // catch then leaves the start set to the whole string and the end
                        // unchanged, and the query still runs.
                        temp = date.split("-");
                        mStartDate = temp[0];
                        mEndDate = temp[1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    queryData();
                }
            }
        });
    }

    private void queryData() {

        // Shows one date when both bounds match, otherwise "start - end"; the dialog opened next
        // is closed in onSuccess or onFail.
        mSearchDate.setText("统计日期 :" + (mStartDate.equals(mEndDate) ? mStartDate : (mStartDate + " - " + mEndDate)));
        Base.getInstance().showProgressDialog(this);
        // An empty string is sent as the resource type, along with the two current bounds.
        mPresenter.getDailyChargeData("", mStartDate, mEndDate);

    }


    /**
     * The total is rounded half-up to two places. The list is cleared and refilled in place rather
     * than replaced, which keeps the list object that was passed to mFinAdapter. A null chargelist
     * leaves the list empty, which makes the empty view visible.
     */
    private void showData(DailyChargeBean chargeBean){
        mTvTotal.setText("合计费用¥"+ FormatUtil.formatHalfUp(chargeBean.getTotalvalue(),2));
        mChargeData.clear();
        if (chargeBean.getChargelist()!=null){
            mChargeData.addAll(chargeBean.getChargelist());
        }
        mFinAdapter.notifyDataSetChanged();
        mEmptyView.setVisibility(mChargeData.size()!=0?View.GONE:View.VISIBLE);
    }



    @Override
    public void onSuccess(Object o) {
        Base.getInstance().closeProgressDialog();
        // A null result goes through onFail with its own message, so the user sees a toast rather
        // than an unchanged screen.
        if (o == null) {
            onFail("获取数据失败!");
        } else {
            // The cast holds because this screen only issues getDailyChargeData.
            showData((DailyChargeBean) o);
        }
    }

    @Override
    public void onFail(String msg) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, msg, Toast.LENGTH_LONG);
    }


    /**
     * destory cancels the model and clears the view, so a late failure callback is not delivered
     * to this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destory();
            mPresenter = null;
        }
    }
}
