/*
 * Shows a paged list of process records in a pull-to-refresh RecyclerView, filtered by a header
 * bar of date range, sheet type, status and a free-text "more" popup. Every load goes through
 * doSearch, which can reset paging, copies the current filter fields into the shared request bean
 * via setRequest, turns it into a map and hands it to the presenter. Results return through the
 * CheckProcessListView callbacks: onSuccess appends rows and advances the page number only after a
 * full page, while onFailure and onShow stop the spinners and show a toast. A broadcast with
 * action "my_apply" triggers a silent reload from page one; the receiver lives from onCreateView
 * to onDestroyView.
 */
package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessListRequestBean;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessListResponseBean;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.itemview.CheckProcessListItemView;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.presenter.CheckProcessPresenter;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.ui.CheckDetailsActivity;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.ui.CheckTechnologicalProcessListActivity;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.view.CheckProcessListView;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.CustomViewPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.SearchDataUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我申请的
 */

public class MyApplyFragment extends Fragment implements CheckProcessListView {
    /**
     * Ids stamped on popup rows by SearchDataUtils.getSearchData and read back with getTypeId in
     * the popup click switch to decide which filter a pick belongs to.
     */
    private final int TYPE_DATE = 1;//时间
    private final int TYPE_TYPE = 2;//单据类型
    private final int TYPE_STATUS = 4;//状态

    /**
     * Inner adapter over mList; it is wrapped by mHeaderAndFooterWrapper, which is the adapter
     * actually set on the RecyclerView, so change notifications go to the wrapper.
     */
    private MultiItemTypeAdapter mContentAdapter;
    private CheckProcessPresenter mPresenter;
    /**
     * Rows on screen: cleared by doSearch when clear is true, appended by onSuccess, and indexed
     * by adapter position on item click.
     */
    private List<CheckProcessListResponseBean> mList = new ArrayList<>();
    /**
     * One list reused by the date, type and status popups, refilled just before each popup is
     * shown.
     */
    private List<ListPopupBean> mPopDataList = new ArrayList<>();
    /**
     * Single request reused for every query; its pageNum is the paging cursor that doSearch resets
     * and onSuccess advances.
     */
    private CheckProcessListRequestBean mSearchRequestBean;
    /**
     * Header labels in bar order (date, type, status, more); SearchDataUtils.changeView receives
     * this list with a filter number to restyle them.
     */
    private List<TextView> mTagSearchTextList = new ArrayList<>();
    private CheckTechnologicalProcessListActivity mParentActivity;
    private ListPopupWindow mPopupWindow;
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    private DateTwoPopupWindow mDateTwoPopupWindow;
    private CustomViewPopupWindow mCustomPopup;
    /**
     * Remembers which header opened the current popup so the dismiss listeners restyle that same
     * label.
     */
    private int mSelectType = TYPE_DATE;

    @BindView(R.id.srl_processlist)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.rv_checktechnologicalprocesslist)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_checktechnologicalprocesslist_date_wrap)
    RelativeLayout mRlDateWrap;
    @BindView(R.id.tv_checktechnologicalprocesslist_date)
    TextView mTvDate;
    @BindView(R.id.rl_checktechnologicalprocesslist_type_wrap)
    RelativeLayout mRlTypeWrap;
    @BindView(R.id.tv_checktechnologicalprocesslist_type)
    TextView mTvType;
    @BindView(R.id.rl_checktechnologicalprocesslist_status_wrap)
    RelativeLayout mRlStaturWrap;
    @BindView(R.id.tv_checktechnologicalprocesslist_status)
    TextView mTvStatus;
    @BindView(R.id.rl_checktechnologicalprocesslist_more_wrap)
    RelativeLayout mRlMoreWrap;
    @BindView(R.id.tv_checktechnologicalprocesslist_more)
    TextView mTvMore;

    @BindView(R.id.ly_empty_view)
    LinearLayout mEmptyView;

    /**
     * Selected row id and label text per popup, passed back to setData so reopening a popup shows
     * the earlier choice.
     */
    private int mSelectDatePid = 0;//日期
    private String mDateMiddleText = "";
    private int mSelectTypePid = 0;//单据类型
    private String mTypeMiddleText = "";
    private int mSelectStatusPid = 0;//状态
    private String mStatusMiddleText = "";
    /**
     * Current filter values; setRequest copies them into the request before every query, so the
     * first query in initView goes out with tmplcode "" instead of the "all" set there, and status
     * -1.
     */
    private String mStoreName = "";
    private String mStartTime = "";
    private String mEndTime = "";
    private String mSheetType = "";
    private int mStatus = -1;

    /**
     * ButterKnife.bind must run before initView, which uses the bound views, and initView must run
     * before initListener, which attaches to the adapters and popups initView creates.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Registers the broadcast receiver here; onDestroyView removes it when the view goes away.
        View view = inflater.inflate(R.layout.layout_checktechnologicalprocesslist_fragment, null);
        ButterKnife.bind(this, view);
        initView();
        initListener();
        registerReceiver();
        return view;
    }

    /**
     * Registers on the host activity, so the fragment must be attached when this runs.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("my_apply");
        getActivity().registerReceiver(dataSyncReceiver, filter);
    }

    /**
     * Casting the host requires it to be a CheckTechnologicalProcessListActivity; the occure ids
     * read from it here are also re-read on item click and in doSearch.
     */
    private void initView() {
        mParentActivity = (CheckTechnologicalProcessListActivity) getActivity();
        mPopupWindow = new ListPopupWindow(getActivity());
        mDateTwoPopupWindow = new DateTwoPopupWindow(getActivity(), true);
        mCustomPopup = new CustomViewPopupWindow(getActivity());

        mTagSearchTextList.add(mTvDate);
        mTagSearchTextList.add(mTvType);
        mTagSearchTextList.add(mTvStatus);
        mTagSearchTextList.add(mTvMore);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL,
                R.drawable.listview_divider_line_10).setDrawLastLine(false));
        mContentAdapter = new MultiItemTypeAdapter(getActivity(), mList);
        mContentAdapter.addItemViewDelegate(new CheckProcessListItemView(getActivity()));
        mHeaderAndFooterWrapper = new RecyclerViewAdapter(mContentAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
        // Adds the load-more footer whose listener is set in initListener.
        mHeaderAndFooterWrapper.setLoadMoreView(mRecyclerView, R.layout.load_more_view);
        mSearchRequestBean = new CheckProcessListRequestBean();
        mSearchRequestBean.setPageNum(1);
        mSearchRequestBean.setPageSize(10);
        mSearchRequestBean.setTmplcode("all");
        mSearchRequestBean.setTasktype(1);
        mSearchRequestBean.setStatus(-1);
        mSearchRequestBean.setOccureid(mParentActivity.getmOccureid());
        mSearchRequestBean.setOccuruserid(mParentActivity.getmOccuruserid());
        mPresenter = new CheckProcessPresenter(getActivity());
        mPresenter.attach(this);
        // First load: shows the progress dialog and starts from page one.
        doSearch(true, true);
    }

    private void initListener() {
        // Load more keeps existing rows and requests the page number onSuccess already advanced.
        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onLoadMoreRequested() {
                doSearch(true, false);
                return false;
            }

            @Override
            public boolean onReloadRequested() {
                return false;
            }
        });

        // Pull-to-refresh skips the progress dialog since the refresh spinner is already showing,
        // and restarts from page one.
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doSearch(false, true);
            }
        });

        mContentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Looks up the row by adapter position in mList and opens the detail screen with
                // its form id, the "my_apply" type and the parent's occure ids.
                CheckProcessListResponseBean responseBean = mList.get(position);
                Intent intent = new Intent(getActivity(), CheckDetailsActivity.class);
                intent.putExtra("sheet_id", responseBean.getFormid());
                intent.putExtra("process_type", "my_apply");
                intent.putExtra("occureid", mParentActivity.getmOccureid());
                intent.putExtra("occureuserid", mParentActivity.getmOccuruserid());
                getActivity().startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        mRlDateWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refills the shared popup list with the six date rows, highlights the date label
                // and preselects the saved row before dropping the popup below the header.
                mPopDataList.clear();
                mPopDataList.addAll(SearchDataUtils.getSearchData(TYPE_DATE, new String[]{"全部", "今日", "本周", "本月", "本年", "自定义"}));
                mSelectType = TYPE_DATE;
                SearchDataUtils.changeView(getActivity(), mTagSearchTextList, TYPE_DATE, true);
                mPopupWindow.changeData(mPopDataList);
                mPopupWindow.setData(mSelectDatePid, mDateMiddleText);
                mPopupWindow.showAsDropDown(mRlDateWrap);
            }
        });

        mRlTypeWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopDataList.clear();
                mPopDataList.addAll(SearchDataUtils.getSearchData(TYPE_TYPE, new String[]{"全部", "业务报单", "代客订货", "促销申请", "旧货单"}));
                mSelectType = TYPE_TYPE;

                SearchDataUtils.changeView(getActivity(), mTagSearchTextList, TYPE_TYPE, true);
                mPopupWindow.changeData(mPopDataList);
                mPopupWindow.setData(mSelectTypePid, mTypeMiddleText);
                mPopupWindow.showAsDropDown(mRlTypeWrap);

            }
        });

        mRlStaturWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopDataList.clear();
                // Rows are tagged with TYPE_STATUS (4) so picks reach the status case of the click
                // switch, while the label highlight uses filter number 3.
                mPopDataList.addAll(SearchDataUtils.getSearchData(TYPE_STATUS, new String[]{"全部", "待提交", "审批中", "审批通过", "审批驳回", "已完结", "已取消"}));
                mSelectType = 3;

                SearchDataUtils.changeView(getActivity(), mTagSearchTextList, 3, true);
                mPopupWindow.changeData(mPopDataList);
                mPopupWindow.setData(mSelectStatusPid, mStatusMiddleText);
                mPopupWindow.showAsDropDown(mRlStaturWrap);
            }
        });

        mRlMoreWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlight number 4 belongs to the "more" label; the custom popup opens prefilled
                // with the current store name.
                mSelectType = 4;

                SearchDataUtils.changeView(getActivity(), mTagSearchTextList, 4, true);
                mCustomPopup.setTypeOrder(21, "", mStoreName, "", "", 0L, "");
                mCustomPopup.showAsDropDown(mRlMoreWrap);
            }
        });

        // On dismiss the label that opened the popup is restyled as unselected.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SearchDataUtils.changeView(getActivity(), mTagSearchTextList, mSelectType, false);
            }
        });

        //自定义下来的点击回调
        mPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                switch (lpb.getTypeId()) {
                    case TYPE_DATE:
                        getDate(lpb);
                        break;
                    case TYPE_TYPE:
                        mSelectTypePid = lpb.getpId();
                        // Maps the picked row to a template code, e.g. row 2 ("代客订货") gives
                        // "erp_sale_ask"; a row id outside 0..4 leaves mSheetType unchanged but
                        // still reloads.
                        switch (lpb.getpId()) {
                            case 0:
                                mSheetType = "all";
                                break;
                            case 1:
                                mSheetType = "erp_presale_ask";

                                break;
                            case 2:
                                mSheetType = "erp_sale_ask";

                                break;
                            case 3:
                                mSheetType = "erp_promapply_ask";

                                break;
                            case 4:
                                mSheetType = "erp_oldgoods_ask";

                                break;
                        }
                        doSearch(true, true);

                        break;
                    case TYPE_STATUS:
                        mSelectStatusPid = lpb.getpId();
                        // The code table lines up with the seven status rows, starting with -1 for
                        // the first row "全部".
                        mStatus = SearchDataUtils.getSearchDataCode(lpb.getpId(), new int[]{-1, 0, 1, 2, 3, 4, 5});
                        doSearch(true, true);

                        break;
                }
            }
        });

        mCustomPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SearchDataUtils.changeView(getActivity(), mTagSearchTextList, mSelectType, false);
            }
        });

        //更多的回调
        mCustomPopup.setOnPopupWindowClickListener(new CustomViewPopupWindow.OnCustomViewPopupClickListener() {
            @Override
            public void onCustomViewPopupItemClick(String text1, String text2, String text3) {
                // Only the second text is used, as the sheet query key sent by setRequest.
                mStoreName = text2;
                doSearch(true, true);
            }
        });
    }

    /**
     * Records the picked row, then SearchDataUtils.analysisDate either yields a begin/end pair for
     * a preset range, which reloads at once, or calls onCustom to open the two-date picker.
     */
    private void getDate(final ListPopupBean lpb) {
        mSelectDatePid = lpb.getpId();
        SearchDataUtils.analysisDate(lpb, new SearchDataUtils.onDatePraseListener() {
            @Override
            public void onDate(String bdate, String edate) {
                mStartTime = bdate;
                mEndTime = edate;
                doSearch(true, true);
            }

            @Override
            public void onCustom() {
                getCustomDate(lpb);
            }
        });
    }

    /**
     * 选择自定义日期
     */
    public void getCustomDate(final ListPopupBean lpb) {
        // Each call replaces the OK listener, so only the latest listener reacts.
        mDateTwoPopupWindow.showAsDropDown(mRlDateWrap);
        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                // A null or empty result is ignored and no reload happens.
                if (date == null || "".equals(date)) {
                    return;
                }
                try {
                    // Expects "A-B" and takes A as start and B as end; without a dash temp[1]
                    // throws, which is caught after mDateMiddleText and mStartTime are already
                    // updated, leaving mEndTime as before.
                    String[] temp = date.split("-");
                    mDateMiddleText = date;

                    mStartTime = temp[0];
                    mEndTime = temp[1];
                    mSelectDatePid = lpb.getpId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reloads even when the split failed, using whatever fields were set.
                doSearch(true, true);
            }
        });
    }


    /**
     * show controls the progress dialog; clear resets to page one and empties the list before the
     * request.
     */
    private void doSearch(boolean show, boolean clear) {
        if (clear) {
            mSearchRequestBean.setPageNum(1);
            mList.clear();
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        }

        if (show) {
            Base.getInstance().showProgressDialog(getActivity());
        }
        setRequest();
        Map<String, Object> requestMap = NetworkUtil.objectToMap(mSearchRequestBean);
        // Without a parent activity no query is sent.
        if (mParentActivity != null) {
            // When both ids are -1 their sum is -2 and both keys are dropped from the map; any
            // other pair summing to -2 is dropped the same way.
            if (mParentActivity.getmOccureid() + mParentActivity.getmOccuruserid() == -2L) {//两者之和为-2时，不传occureid和occureuserid
                requestMap.remove(mSearchRequestBean.getOccureidName());
                requestMap.remove(mSearchRequestBean.getOccuruseridName());
            }
            mPresenter.queryProcessList(requestMap);
        }
    }

    /**
     * 设置查询条件
     */
    private void setRequest() {
        // Overwrites all five filter fields each time, so the request always reflects the current
        // selections.
        mSearchRequestBean.setStartdate(mStartTime);
        mSearchRequestBean.setEnddate(mEndTime);
        mSearchRequestBean.setTmplcode(mSheetType);
        mSearchRequestBean.setStatus(mStatus);
        mSearchRequestBean.setSheetquerykey(mStoreName);
    }

    /**
     * With page size 10: a page of 10 rows advances pageNum and keeps load-more; 7 rows disables
     * it; 0 rows disables it and shows the empty view only if nothing is loaded.
     */
    @Override
    public void onSuccess(List<CheckProcessListResponseBean> list) {
        if (mRefreshView.isRefreshing())
            mRefreshView.setRefreshing(false);
        Base.getInstance().closeProgressDialog();
        if (list != null) {
            if (list.size() > 0) {
                // The empty view is hidden only when rows arrive; clearing the list does not hide
                // it.
                mEmptyView.setVisibility(View.GONE);
                for (CheckProcessListResponseBean item : list) {
                    mList.add(item);
                }
                if (list.size() < mSearchRequestBean.getPageSize()) {
                    mHeaderAndFooterWrapper.disableLoadMore();
                } else {
                    mSearchRequestBean.setPageNum(mSearchRequestBean.getPageNum() + 1);
                    mHeaderAndFooterWrapper.showLoadComplete();
                }
            } else {
                mHeaderAndFooterWrapper.disableLoadMore();
                if (mList.size() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mHeaderAndFooterWrapper.disableLoadMore();
        }
    }

    /**
     * Shows the empty view if nothing is loaded, then reuses onShow to stop spinners and toast the
     * message.
     */
    @Override
    public void onFailure(String msg) {
        if (mList.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        onShow(msg);
    }

    @Override
    public void onShow(String msg) {
        if (mRefreshView.isRefreshing())
            mRefreshView.setRefreshing(false);
        Base.getInstance().closeProgressDialog();
        // The toast stays for 2000 ms.
        ToastShow.showToast(getActivity(), msg, 2 * 1000);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so a recreated view registers again.
        getActivity().unregisterReceiver(dataSyncReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching and nulling the presenter keeps a repeat call from detaching it twice.
        if (mPresenter != null) {
            mPresenter.dettach();
            mPresenter = null;
        }
    }

    /**
     * Reloads silently from page one when the "my_apply" action arrives, the same string passed as
     * process_type to the detail screen.
     */
    private BroadcastReceiver dataSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("my_apply".equals(intent.getAction())) {
                doSearch(false, true);
            }
        }
    };
}
