/*
 * Shows a paged, pull-to-refresh grid of promotion posters fetched with search type 1, and opens a
 * detail screen for a tapped poster. onCreateView binds the views, and initView then builds the
 * adapter over mPostersBeanList and runs the first search; initListener wires taps and pulls.
 * Pull-down restarts from page 1 with an emptied list, and pull-up asks for the next page unless
 * the previous page came back short. Each response either appends rows through setView, shows the
 * empty view, or rolls the page back in onQueryFailed, and all of these paths end the refresh
 * indicator.
 */
package com.torvodor.yoop.zdbvender.business.promtionposters;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseFragment;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.promtionposters.model.PromtionPostersService;
import com.torvodor.yoop.zdbvender.business.promtionposters.promotionDetail.view.PromsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.request.QueryPromoListRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryPromoListResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshBase;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.PromDateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnPromtionFragment extends BaseFragment {

    /**
     * Filled from the layout by ButterKnife.bind in onCreateView, which must run before initView
     * touches it.
     */
    @BindView(R.id.prom_posters_listview)
    PullToRefreshListView mRefreshListView;
    /**
     * Made visible, and the grid hidden, when a query leaves nothing to display.
     */
    @BindView(R.id.prom_posters_nodata)
    LinearLayout mEmptyView;

    /**
     * Wraps mPostersBeanList itself rather than a copy, so its addData and clearData change this
     * fragment's list.
     */
    private PromotionPostersAdapter mPostersAdapter;

    /**
     * Pages start at 1: search resets it, searchNextPage raises it, and onQueryFailed lowers it
     * again after a failed page.
     */
    private int mPageNo = 1;
    /**
     * Also the last-page threshold: fewer rows than this in one response ends paging.
     */
    private int mPageSize = 10;
    /**
     * Starts false and is recomputed in setView from each page's size; while true, pull-up only
     * shows a toast.
     */
    private boolean isLastPage;
    /**
     * Replaced by the "searchType" argument whenever arguments exist; Bundle.getInt returns 0 when
     * that key is missing.
     */
    private int mSearchStyle = 1;//1:当前活动,2:即将开始活动
    private long mPromId = -1;
    /**
     * Holds what PromDateUtil.getDifferTime returns for the server time of the latest successful
     * response.
     */
    private long mErrorTime = 0;


    /**
     * Shared with the adapter, so its size shows whether any rows are on screen when a response
     * arrives.
     */
    private List<QueryPromoListResponse.PromotionPostersBean> mPostersBeanList = new ArrayList<>();
    /**
     * Each query overwrites this, so only the newest call can be cancelled in onDestroy.
     */
    private Call<BaseNewResponse<QueryPromoListResponse>> mPromoListResponseCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View mView = inflater.inflate(R.layout.promotion_posters_listview, container,false);
        ButterKnife.bind(this, mView);

        // Binding must precede initView, which uses the views and enqueues the first query before
        // the listeners are attached.
        receiveData();
        initView();
        initListener();
        return mView;
    }

    private void receiveData(){
        Bundle bundle = getArguments();
        if(bundle != null){
            mSearchStyle = bundle.getInt("searchType");
        }
    }


    //初始化View
    private void initView() {
        mRefreshListView.displayGrid();
        mPostersAdapter = new PromotionPostersAdapter(getActivity(),mPostersBeanList);
        mRefreshListView.setAdapter(mPostersAdapter);
        // Loads page 1 as soon as the view is created.
        search();
    }

    //初始化Listener
    private void initListener() {
        mRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the tapped poster from the shared list and hands its promotion type and id
                // to the detail activity as the proType and proId extras.
                QueryPromoListResponse.PromotionPostersBean postersBean = mPostersBeanList.get(position);
                Intent intent = new Intent(getActivity(),PromsDetailsActivity.class);
                intent.putExtra("proType",postersBean.getPromType());
                intent.putExtra("proId",postersBean.getProId());
                getActivity().startActivity(intent);
            }
        });


        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                search();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                searchNextPage();
            }
        });
    }

    //查询
    private void search() {
        // Resetting the page and clearing rows before the request makes a refresh replace the
        // list; a failed refresh leaves the grid without rows.
        mPageNo = 1;
        mPostersAdapter.clearData();
        queryData();
    }

    //查询下一页
    private void searchNextPage() {
        // Example: after a full page of 10, mPageNo goes from 1 to 2 and page 2 is fetched; after
        // a page of 6, only the toast appears and the indicator closes.
        if (!isLastPage) {
            mPageNo += 1;
            queryData();
        } else {
            Toast.makeText(getActivity(), "已经是最后一页", Toast.LENGTH_SHORT).show();
            mRefreshListView.onRefreshComplete();
        }
    }

    private void queryData(){
        QueryPromoListRequest listRequest = new QueryPromoListRequest();
        // Session.instance().getUser() is dereferenced directly, so a session user must be set
        // before querying.
        listRequest.setEid(Session.instance().getUser().getEid());
        // Always sends search type 1, which the comment on mSearchStyle marks as current
        // promotions.
        listRequest.setSearchType(1);
        listRequest.setPageNo(mPageNo);
        listRequest.setPageSize(mPageSize);
        // The request bean becomes the Map that queryPromtionData takes as its parameters.
        Map<String, Object> zoneListRequestMap = NetworkUtil.objectToMap(listRequest);
        //创建请求服务
        mPromoListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(PromtionPostersService.class).queryPromtionData(zoneListRequestMap);
        // The dialog shown here is closed first thing in both onResponse and onFailure.
        Base.getInstance().showProgressDialog(getActivity());
        // The call runs asynchronously, and Retrofit on Android posts both callbacks to the main
        // thread, so the views can be changed directly.
        mPromoListResponseCall.enqueue(new Callback<BaseNewResponse<QueryPromoListResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryPromoListResponse>> call, Response<BaseNewResponse<QueryPromoListResponse>> response) {
                Base.getInstance().closeProgressDialog();
                // An HTTP error or an empty body changes no rows, but still completes the refresh
                // indicator.
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<QueryPromoListResponse> queryPromoListResponse = response.body();
                    // isSuccess is the server's own result flag inside a 2xx body, not the HTTP
                    // status.
                    if(queryPromoListResponse.isSuccess()){
                        mErrorTime = new PromDateUtil(queryPromoListResponse.getResult().getServertime()).getDifferTime();
                        // Example: a refresh returning 0 rows finds the list already cleared and
                        // shows the empty view; a page-2 request returning 0 rows while 10 are
                        // shown goes to setView, which marks the last page.
                        if(queryPromoListResponse.getResult().getRows().size() == 0 && mPostersBeanList.size() == 0){
                            mEmptyView.setVisibility(View.VISIBLE);
                            mRefreshListView.setVisibility(View.GONE);
                            mRefreshListView.onRefreshComplete();
                        }else{
                            setView(queryPromoListResponse.getResult().getRows());
                        }
                    }else{
                        // On a server-reported error only an empty grid is swapped for the empty
                        // view; rows already shown stay.
                        if (mPostersBeanList.size() == 0) {
                            mEmptyView.setVisibility(View.VISIBLE);
                            mRefreshListView.setVisibility(View.GONE);
                        }
                        // Rolls the page back and ends the indicator before the server's message
                        // is shown.
                        onQueryFailed();
                        Toast.makeText(getActivity(), queryPromoListResponse.getRetMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    onQueryFailed();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryPromoListResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                onQueryFailed();
                // On a transport-level failure, NetworkUtil turns the exception into text shown
                // for 2000 ms, after the page has been rolled back.
                ToastShow.showToast(getActivity(), NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 绑定数据到View
     * @param postersBeanList 海报列表
     */
    private void setView(List<QueryPromoListResponse.PromotionPostersBean> postersBeanList){


        // Example with mPageSize 10: 10 rows allow another pull-up, while 3 rows or 0 rows end
        // paging.
        if (postersBeanList.size() < mPageSize ) {
            isLastPage = true;
        } else {
            isLastPage = false;
        }

        // Either branch appends, so rows build up page by page; a refresh already emptied them in
        // search.
        if (mPostersBeanList.size() == 0) {
            mPostersAdapter.addData(postersBeanList);
        } else {
            mPostersAdapter.addData(postersBeanList);
        }

        mRefreshListView.onRefreshComplete();
    }

    /**
     * Example: a pull-up raised mPageNo from 3 to 4 and the request failed, so it drops back to 3
     * and the next pull-up retries page 4. Page 1 is never decremented.
     */
    private void onQueryFailed() {
        if (mPageNo > 1) {
            mPageNo -= 1;
        }
        mRefreshListView.onRefreshComplete();
    }

    @Override
    public void onDestroy() {
        // Only the latest request is cancelled, since earlier calls are not kept.
        super.onDestroy();
        if(mPromoListResponseCall != null){
            mPromoListResponseCall.cancel();
        }
    }
}
