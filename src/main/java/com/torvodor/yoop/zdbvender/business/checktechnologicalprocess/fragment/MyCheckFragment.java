/*
 * Shows a paged, filterable list of process sheets awaiting or already given approval inside
 * CheckTechnologicalProcessListActivity, and opens a detail screen for a tapped row. Every filter
 * change, pull-to-refresh, load-more scroll or "my_check" broadcast goes through doSearch.
 * doSearch copies the filter fields into one shared CheckProcessListRequestBean via setRequest and
 * hands it as a map to CheckProcessPresenter. The presenter answers through onSuccess, onFailure
 * or onShow, which append rows, advance the page number, switch load-more and the empty view, and
 * close the progress indicators. initView must run before initListener and doSearch, since both
 * use the adapters, popups and request bean it creates.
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
 * 审核
 */

public class MyCheckFragment extends Fragment implements CheckProcessListView {
    /**
     * Each filter tab pairs a clickable wrapper that opens its popup with a label; initView
     * collects the four labels into mTagSearchTextList in date, type, status, more order for
     * SearchDataUtils.changeView.
     */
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
    @BindView(R.id.srl_processlist)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.rv_checktechnologicalprocesslist)
    RecyclerView mRecyclerView;
    /**
     * Made visible when a search ends with mList still empty, and hidden as soon as a page with
     * rows arrives.
     */
    @BindView(R.id.ly_empty_view)
    LinearLayout mEmptyView;

    private MultiItemTypeAdapter mContentAdapter;
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    /**
     * The rows on screen; it is cleared on a reset search, appended to by onSuccess and indexed
     * directly on item click.
     */
    private List<CheckProcessListResponseBean> mList = new ArrayList<>();
    private CheckTechnologicalProcessListActivity mParentActivity;
    /**
     * One list shared by the date, type and status popups, refilled each time one of them opens.
     */
    private List<ListPopupBean> mPopDataList = new ArrayList<ListPopupBean>();
    private ListPopupWindow mPopupWindow;//下拉窗口
    private DateTwoPopupWindow mDateTwoPopupWindow;
    private CustomViewPopupWindow mCustomPopup;
    /**
     * Filled in initView and passed to every SearchDataUtils.changeView call, which gets a tab
     * index alongside it.
     */
    private List<TextView> mTagSearchTextList = new ArrayList<TextView>();

    /**
     * Type ids that match the first argument given to SearchDataUtils.getSearchData by the date,
     * type and status tabs; onPopupWindowItemClick switches on them to learn which tab an item
     * came from.
     */
    private final int TYPE_DATE = 1;
    private final int TYPE_TYPE = 2;
    private final int TYPE_STATUS = 4;
    /**
     * Passed again by both dismiss listeners, so the tab highlighted when a popup opened is the
     * one reset when it closes.
     */
    private int mSelectType = TYPE_DATE;

    /**
     * Each pair holds a tab's last pId and middle text, given back to ListPopupWindow.setData so a
     * reopened popup shows the previous choice.
     */
    private int mSelectDatePid = 0;
    private String mDateMiddleText = "";
    private int mSelectTypePid = 0;
    private String mTypeMiddleText = "";
    private int mSelectStatusPid = 0;
    private String mStatusMiddleText = "";

    private String mStoreName = ""; //搜索关键
    private String mStartTime = ""; //开始时间
    private String mEndTime = ""; //结束时间
    private String mSheetType = "";//流程类型
    private int mStatus = 1; //状态 1待审批 2已审批
    /**
     * Reused for every query: doSearch resets only its page number on a reset search, and
     * onSuccess advances it after each full page.
     */
    private CheckProcessListRequestBean mSearchRequestBean;

    private CheckProcessPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_checktechnologicalprocesslist_fragment, null);
        ButterKnife.bind(this, view);
        initView();
        initListener();
        // The receiver must be registered here, since onDestroyView always unregisters it and
        // would throw if it had never been registered.
        registerReceiver();
        // The first load clears the list and shows the progress dialog.
        doSearch(true, true);
        return view;
    }
    private BroadcastReceiver dataSyncReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with this action reloads from page one without the progress dialog.
            if("my_check".equals(intent.getAction())){
                doSearch(false, true);
            }
        }
    };
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("my_check");
        // Registered on the host activity, so onDestroyView must unregister it from that same
        // activity.
        getActivity().registerReceiver(dataSyncReceiver,filter);
    }

    private void initView() {
        // The cast throws ClassCastException under any other host activity; the occurrence ids
        // used in requests and intents come from this parent.
        mParentActivity = (CheckTechnologicalProcessListActivity) getActivity();
        mPopupWindow = new ListPopupWindow(getActivity());
        mDateTwoPopupWindow = new DateTwoPopupWindow(getActivity(), true);
        mCustomPopup = new CustomViewPopupWindow(getActivity());

        mTagSearchTextList.add(mTvDate);
        mTagSearchTextList.add(mTvType);
        mTagSearchTextList.add(mTvStatus);
        mTagSearchTextList.add(mTvMore);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(),
                LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line_10)
                .setDrawLastLine(false));
        // mList is handed to the content adapter here, while only the wrapper is set on the
        // RecyclerView and notified in doSearch.
        mContentAdapter = new MultiItemTypeAdapter<CheckProcessListResponseBean>(getActivity(),
                mList);
        mContentAdapter.addItemViewDelegate(new CheckProcessListItemView(getActivity()));
        mHeaderAndFooterWrapper = new RecyclerViewAdapter(mContentAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.setLoadMoreView(mRecyclerView, R.layout.load_more_view);

        mSearchRequestBean = new CheckProcessListRequestBean();
        // Pages of 10 rows; onSuccess compares each page's size with this value to decide whether
        // more pages exist.
        mSearchRequestBean.setPageNum(1);
        mSearchRequestBean.setPageSize(10);
        mSearchRequestBean.setTmplcode("all");

        // Fixed query settings; the two occurrence ids may still be dropped from the request map
        // in doSearch.
        mSearchRequestBean.setTasktype(2);
        mSearchRequestBean.setStatus(-1);
        mSearchRequestBean.setAuditstatus(1);
        mSearchRequestBean.setOccureid(mParentActivity.getmOccureid());
        mSearchRequestBean.setOccuruserid(mParentActivity.getmOccuruserid());

        SearchDataUtils.changeView(getActivity(), mTagSearchTextList, 3, false);
        mPresenter = new CheckProcessPresenter(getActivity());
        // From here the presenter reports back through onSuccess, onFailure and onShow until
        // onDestroy detaches it.
        mPresenter.attach(this);
    }

    private void initListener() {
        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public boolean onLoadMoreRequested() {
                // Keeps the loaded rows and asks for whichever page number onSuccess last moved
                // to.
                doSearch(true, false);
                return false;
            }

            @Override
            public boolean onReloadRequested() {
                return false;
            }
        });

        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // No progress dialog, because the swipe spinner is already showing; onSuccess or
                // onShow stops it.
                doSearch(false, true);
            }
        });

        mContentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter position is used straight as an index into mList.
                CheckProcessListResponseBean responseBean = mList.get(position);
                Intent intent = new Intent(getActivity(), CheckDetailsActivity.class);
                intent.putExtra("sheet_id", responseBean.getFormid());
                intent.putExtra("process_type", "my_check");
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
                // The shared list is emptied and refilled, so the popup shows only the options of
                // the tab just tapped.
                mPopDataList.clear();
                mPopDataList.addAll(SearchDataUtils.getSearchData(1, new String[]{"全部", "今日",
                        "本周", "本月", "本年", "自定义"}));
                mSelectType = TYPE_DATE;
                SearchDataUtils.changeView(getActivity(), mTagSearchTextList, mSelectType, true);
                mPopupWindow.changeData(mPopDataList);
                mPopupWindow.setData(mSelectDatePid, mDateMiddleText);
                mPopupWindow.showAsDropDown(mRlDateWrap);
            }
        });
        mRlTypeWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopDataList.clear();
                mPopDataList.addAll(SearchDataUtils.getSearchData(2, new String[]{"全部", "业务报单",
                        "代客订货", "促销申请", "旧货单"}));
                mSelectType = TYPE_TYPE;
                SearchDataUtils.changeView(getActivity(), mTagSearchTextList, mSelectType, true);
                mPopupWindow.changeData(mPopDataList);
                mPopupWindow.setData(mSelectTypePid, mTypeMiddleText);
                mPopupWindow.showAsDropDown(mRlTypeWrap);
            }
        });
        mRlStaturWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopDataList.clear();
                mPopDataList.addAll(SearchDataUtils.getSearchData(4, new String[]{"待审批", "已审批"}));
                mSelectType = 3;
                SearchDataUtils.changeView(getActivity(), mTagSearchTextList, mSelectType, true);
                mPopupWindow.changeData(mPopDataList);
                mPopupWindow.setData(mSelectStatusPid, mStatusMiddleText);
                mPopupWindow.showAsDropDown(mRlStaturWrap);
            }
        });
        mRlMoreWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectType = 4;
                SearchDataUtils.changeView(getActivity(), mTagSearchTextList, mSelectType, true);
                mCustomPopup.setTypeOrder(21, "", mStoreName,
                        "", "", 0, "");
                mCustomPopup.showAsDropDown(mRlMoreWrap);
            }
        });

        mPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                // The type id tells which tab's list the tapped item came from.
                switch (lpb.getTypeId()) {
                    case TYPE_DATE:
                        getDate(lpb);
                        break;
                    case TYPE_TYPE:
                        mSelectTypePid = lpb.getpId();
                        // Sheet type follows the tapped pId: 0 gives all, and for example pId 2
                        // gives erp_sale_ask; any other pId keeps the previous type but still
                        // searches.
                        switch (lpb.getpId()) {
                            case 0:
                                mSheetType = "all";
                                break;
                            case 1:
                                // 业务报单
                                mSheetType = "erp_presale_ask";
                                break;
                            case 2:
                                // 代客订货
                                mSheetType = "erp_sale_ask";
                                break;
                            case 3:
                                // 促销申请
                                mSheetType = "erp_promapply_ask";
                                break;
                            case 4:
                                // 旧货单
                                mSheetType = "erp_oldgoods_ask";
                                break;
                        }
                        doSearch(true, true);
                        break;
                    case TYPE_STATUS:
                        mSelectStatusPid = lpb.getpId();
                        // SearchDataUtils.getSearchDataCode turns the chosen pId into a status
                        // code from the set 1 and 2, which setRequest writes as the audit status.
                        mStatus = SearchDataUtils.getSearchDataCode(lpb.getpId(), new
                                int[]{1, 2});
                        doSearch(true, true);
                        break;
                }
            }
        });

        mCustomPopup.setOnPopupWindowClickListener(new CustomViewPopupWindow
                .OnCustomViewPopupClickListener() {
            @Override
            public void onCustomViewPopupItemClick(String text1, String text2, String text3) {
                // Only the second value is used, as the sheet search keyword; it is also passed
                // back in when the more popup reopens.
                mStoreName = text2;
                doSearch(true, true);
            }
        });

        mCustomPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the highlight that the more tab set when it opened.
                SearchDataUtils.changeView(getActivity(), mTagSearchTextList, mSelectType, false);
            }
        });

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the highlight of whichever list tab opened this popup.
                SearchDataUtils.changeView(getActivity(), mTagSearchTextList, mSelectType, false);
            }
        });
    }

    private void getDate(final ListPopupBean lpb) {
        // The pId is stored before parsing, so a reopened date popup marks this entry even for the
        // custom choice.
        mSelectDatePid = lpb.getpId();
        // analysisDate either gives a concrete range through onDate or, for the custom entry,
        // calls onCustom to ask for two dates.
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

    public void getCustomDate(final ListPopupBean lpb) {
        mDateTwoPopupWindow.showAsDropDown(mRlDateWrap);
        mDateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String date) {
                if (date != null && !"".equals(date)) {
                    try {
                        // The picker result is split on '-': "a-b" gives start "a" and end "b".
                        // With no '-' temp[1] throws, but by then the start time and middle text
                        // are already set, the exception is caught and the search still runs.
                        String[] temp = date.split("-");
                        mDateMiddleText = date;
                        mStartTime = temp[0];
                        mEndTime = temp[1];
                        mSelectDatePid = lpb.getpId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    doSearch(true, true);
                }
            }
        });
    }

    private void doSearch(boolean show, boolean clear) {
        // A reset search goes back to page 1 and empties the list first, so rows for a new filter
        // are not appended to old ones.
        if (clear) {
            mSearchRequestBean.setPageNum(1);
            mList.clear();
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        }
        // Callers pass false for pull-to-refresh, load-more and broadcast reloads, which rely on
        // the spinner or load-more view instead.
        if (show) {
            Base.getInstance().showProgressDialog(getActivity());
        }
        // Filter fields are copied in before every request, load-more included, so each page uses
        // the latest choices.
        setRequest();
        Map<String, Object> requestMap = NetworkUtil.objectToMap(mSearchRequestBean);
        if (mParentActivity != null) {
            // When the two ids sum to -2, for example -1 and -1, their keys are removed from the
            // map only, leaving the bean unchanged; with no parent activity no request is sent.
            if (mParentActivity.getmOccureid() + mParentActivity.getmOccuruserid() == -2) {
                requestMap.remove(mSearchRequestBean.getOccureidName());
                requestMap.remove(mSearchRequestBean.getOccuruseridName());
            }
            mPresenter.queryProcessList(requestMap);
        }
    }

    private void setRequest() {
        mSearchRequestBean.setStartdate(mStartTime);
        mSearchRequestBean.setEnddate(mEndTime);
        mSearchRequestBean.setTmplcode(mSheetType);
        mSearchRequestBean.setAuditstatus(mStatus);
        mSearchRequestBean.setSheetquerykey(mStoreName);
    }

    @Override
    public void onSuccess(List<CheckProcessListResponseBean> list) {
        // Stops both the swipe spinner and the progress dialog, whichever one started this
        // request.
        if (mRefreshView.isRefreshing()) {
            mRefreshView.setRefreshing(false);
        }
        Base.getInstance().closeProgressDialog();
        if (list != null) {
            if (list.size() > 0) {
                mEmptyView.setVisibility(View.GONE);
                mList.addAll(list);
                // With page size 10, a page of 7 rows is the last one and load-more is turned off;
                // a page of 10 moves pageNum on for the next load-more.
                if (list.size() < mSearchRequestBean.getPageSize()) {
                    mHeaderAndFooterWrapper.disableLoadMore();
                } else {
                    mSearchRequestBean.setPageNum(mSearchRequestBean.getPageNum() + 1);
                    mHeaderAndFooterWrapper.showLoadComplete();
                }
            } else {
                // An empty page ends paging; the empty view appears only if no earlier page loaded
                // rows.
                mHeaderAndFooterWrapper.disableLoadMore();
                if (mList.size() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A null list also ends paging but leaves the empty view as it was.
            mHeaderAndFooterWrapper.disableLoadMore();
        }
    }

    @Override
    public void onFailure(String msg) {
        // Rows already loaded stay visible after a failed load-more or refresh.
        if (mList.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        onShow(msg);
    }

    @Override
    public void onShow(String msg) {
        if (mRefreshView.isRefreshing()) {
            mRefreshView.setRefreshing(false);
        }
        Base.getInstance().closeProgressDialog();
        // Also stops the spinner and dialog, so a failure never leaves either one running; the
        // toast lasts 2000 ms.
        ToastShow.showToast(getActivity(), msg, 2000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView.
        getActivity().unregisterReceiver(dataSyncReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // The null check and reset keep a second onDestroy from detaching the presenter twice.
            mPresenter.dettach();
            mPresenter = null;
        }
    }
}
