/*
 * Shows a paged list of the stores the current user visits. The list can be filtered by a typed
 * store name and by an option from one of six category tabs, and from it the user can open a
 * store's menu or a map view. Every query goes through doSearch, which copies the name filter, the
 * coordinates received at launch and the list view's page position into the shared mRequest and
 * posts it with Retrofit. Tab taps open a shared drop-down whose option lists are fetched on first
 * use, either by direct Retrofit calls or through CommonPresenter, and then kept in per-tab
 * fields. Picking an option resets the request and the loaded data, sets one request field chosen
 * by the current tab, and searches again. Each result page goes to the pull-to-refresh list and,
 * converted to StoreBean, into mClientListDatas, which the map screen and the store-menu result
 * handler also use.
 */
package com.torvodor.yoop.zdbvender.business.myclient;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.addcustomer.model.CommonService;
import com.torvodor.yoop.zdbvender.business.entity.CommonDataBean;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.myclient.model.MyClientService;
import com.torvodor.yoop.zdbvender.business.request.QueryCurrentUserVisitStoreListRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryCurrentUserVisitStoreListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryGroupListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryRouteListResponse;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.business.util.EditTextUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.FullWidthChooseDateDialog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshPageListView;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的客户
 */
public class MyClientListActivity extends BaseActivity implements DictionaryView, FullWidthChooseDateDialog.onFullWidthChooseDateItemClickListener {

    @BindView(R.id.header)
    NewHeader mHeader;
    @BindView(R.id.rv_myclient_type)
    RecyclerView mMyClientType;
    @BindView(R.id.myclientlist_pulllistview)
    PullToRefreshPageListView myclientlist_pulllistview;
    @BindView(R.id.search_bar_left_lyt)
    LinearLayout search_bar_left_lyt;
    @BindView(R.id.search_bar_right_lyt)
    LinearLayout search_bar_right_lyt;
    @BindView(R.id.search_bar_txt_name)
    EditText search_bar_txt_name;
    /**
     * Index of the last tapped filter tab, 0 to 6. It decides which request field a drop-down
     * choice sets, and whether tapping the same tab again closes the drop-down.
     */
    private int mCurrentyClientTypePosition = 0;
    /**
     * Tab strip entries built in receiveData. Each dataid equals its list index, so positions 1 to
     * 6 in the switches match these entries; after any tap exactly one entry has isselect true.
     */
    private List<CommonDataBean> mMyClientTypeGroupDatas = new ArrayList<>();
    private BaseSingleAdapter<CommonDataBean> mDateSingleAdapter;
    private FullWidthChooseDateDialog mChooseDateDialog;
    /**
     * StoreBean copies of every loaded page, appended by convertBean and cleared whenever a search
     * starts from scratch. They are handed to the map screen and patched in onActivityResult.
     */
    private List<StoreBean> mClientListDatas = new ArrayList<>();
    /**
     * Option caches for the drop-down, one for each of tabs 1 to 6 in field order. An empty list
     * means not loaded yet, so the next tap on that tab fetches again.
     */
    private List<QueryParaListResponse.ParaDto> mPriceGroupDatas = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mCustRouteDatas = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mVisitRouteDatas = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mCustCategoryDatas = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mSaleDeptDatas = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mCustTagDatas = new ArrayList<>();
    /**
     * One request object reused by every search. It is created in initData, so clearData and
     * doSearch must not run before that.
     */
    private QueryCurrentUserVisitStoreListRequest mRequest;
    private MyClientAdapter mClientListAdapter;
    /**
     * The latest Retrofit call of each kind, kept so onDestroy can cancel it. A new query
     * overwrites the field, so only the newest call of each kind is reachable here.
     */
    private Call<BaseNewResponse<List<QueryCurrentUserVisitStoreListResponse.StoreDto>>> currentUserVisitStoreListResponseCall;
    private Call<BaseNewResponse<List<QueryGroupListResponse.GroupDto>>> queryGroupListResponseCall;
    private Call<BaseNewResponse<List<QueryRouteListResponse.RouteDto>>> queryRouteListResponseCall;
    /**
     * Store-name text sent with each search. It changes only on Enter in the search box or through
     * clearData, not while the user types.
     */
    private String mFilter = "";
    private double mLatitude = 0;
    private double mLongitude = 0;
    /**
     * Attached in initUi and detached in onDestroy; its dictionary results arrive through
     * onDictionarySuccess and onDictionaryFild.
     */
    private CommonPresenter mCommonPresenter;
    /**
     * Backing list given to MyClientAdapter; the row click handler reads stores from it by
     * position.
     */
    private List<QueryCurrentUserVisitStoreListResponse.StoreDto> _list;
    /**
     * Total record count from the last successful search, shown in the header title and passed to
     * the map screen.
     */
    private long mCusnum;
    /**
     * Set to true when the store menu is opened with startActivityForResult; while it is false,
     * onActivityResult ignores results.
     */
    private boolean mReturningWithResult = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mReturningWithResult = false;
        setContentView(R.layout.act_myclientlist);
        ButterKnife.bind(this);
        // Order matters. receiveData fills the tab list before initUi hands it to the tab adapter,
        // and initListener sets up the list adapter before initData creates mRequest and runs the
        // first search.
        receiveData();
        initUi();
        initListener();
        initData();
    }

    /**
     * 接收数据
     */
    private void receiveData() {
        // getDouble returns 0 for a missing key, so without extras both coordinates stay 0 and are
        // still sent with every search.
        final Bundle b = getIntent().getExtras();
        if (b != null) {
            mLatitude = b.getDouble("latitude");
            mLongitude = b.getDouble("longitude");
        }
        // Tab 0 starts selected, and it is the only tab that clears the filters without opening
        // the drop-down.
        CommonDataBean all = new CommonDataBean();
        all.setDatatext("    全部    ");
        all.setDataid(0);
        all.setIsselect(true);
        mMyClientTypeGroupDatas.add(all);
        CommonDataBean priceGroup = new CommonDataBean();
        priceGroup.setDatatext("  价格组  ");
        priceGroup.setDataid(1);
        priceGroup.setIsselect(false);
        mMyClientTypeGroupDatas.add(priceGroup);
        CommonDataBean custRoute = new CommonDataBean();
        custRoute.setDatatext("客户通路");
        custRoute.setDataid(2);
        custRoute.setIsselect(false);
        mMyClientTypeGroupDatas.add(custRoute);
        CommonDataBean visitRoute = new CommonDataBean();
        visitRoute.setDatatext("拜访线路");
        visitRoute.setDataid(3);
        visitRoute.setIsselect(false);
        mMyClientTypeGroupDatas.add(visitRoute);
        CommonDataBean custCategory = new CommonDataBean();
        custCategory.setDatatext("客户分类");
        custCategory.setDataid(4);
        custCategory.setIsselect(false);
        mMyClientTypeGroupDatas.add(custCategory);
        CommonDataBean saleDept = new CommonDataBean();
        saleDept.setDatatext("销售部门");
        saleDept.setDataid(5);
        saleDept.setIsselect(false);
        mMyClientTypeGroupDatas.add(saleDept);
        CommonDataBean custTag = new CommonDataBean();
        custTag.setDatatext("客户标签");
        custTag.setDataid(6);
        custTag.setIsselect(false);
        mMyClientTypeGroupDatas.add(custTag);
    }

    /**
     * 初始化ui
     */
    private void initUi() {
        // Both side areas of the search bar are hidden, leaving only the text field, which serves
        // as the store-name filter.
        search_bar_left_lyt.setVisibility(View.GONE);
        search_bar_right_lyt.setVisibility(View.GONE);
        search_bar_txt_name.setHint("客户信息");
        myclientlist_pulllistview.displayGrid();
        // The presenter reports dictionary lists back to this activity through the DictionaryView
        // callbacks implemented below.
        mCommonPresenter = new CommonPresenter(this);
        mCommonPresenter.attach(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
        mMyClientType.setLayoutManager(linearLayoutManager);
        // The selected tab is drawn in the highlight color at size 15 and every other tab in grey
        // at size 14. This is why the click handler calls notifyDataSetChanged after changing the
        // flags.
        mDateSingleAdapter = new BaseSingleAdapter<CommonDataBean>(R.layout.index_item, mMyClientTypeGroupDatas) {
            @Override
            public void convertCallback(BaseViewHolder helper, CommonDataBean item) {
                TextView mIndexName = helper.getView(R.id.tv_index_name);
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
        mMyClientType.setAdapter(mDateSingleAdapter);
        // One drop-down dialog serves all six filter tabs, and its item clicks return to
        // onFullWidthChooseDateItemClick.
        mChooseDateDialog = new FullWidthChooseDateDialog(this);
        mChooseDateDialog.setOnFullWidthChooseDateItemClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The request must exist before the first doSearch and before any clearData call, since
        // both write into it.
        mRequest = new QueryCurrentUserVisitStoreListRequest();
        doSearch();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onRightButtonClick() {
                // The map screen gets the launch coordinates, the total count and the StoreBean
                // copies loaded so far, not a new query.
                recordOperation("vender.switchmap");
                Intent intent = new Intent(MyClientListActivity.this, MyClientMapActivity.class);
                Bundle bundle = new Bundle();
                bundle.putDouble("latitude", mLatitude);
                bundle.putDouble("longitude", mLongitude);
                bundle.putLong("cusnum", mCusnum);
                // The cast works because the field holds an ArrayList, which is Serializable.
                bundle.putSerializable("list_storebean", (Serializable) mClientListDatas);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onMiddleButtonClick() {

            }

        });
        myclientlist_pulllistview.displayGrid();
        _list = new ArrayList<>();
        mClientListAdapter = new MyClientAdapter(this, _list);
        myclientlist_pulllistview.setAdapter(mClientListAdapter);
        myclientlist_pulllistview.initParams(10, "抱歉，没有找到符合条件的客户!", -1, mClientListAdapter, false);
        // Paging is reset before any doSearch, which reads the page number and size from this
        // view.
        myclientlist_pulllistview.resetSearchParam();
        myclientlist_pulllistview.setSearchInterface(new PullToRefreshPageListView.SearchInterface() {
            @Override
            public void doPullUp(int pageSize, int pageNO) {
                // Pull-up leaves the paging state alone, so doSearch asks for the page the list
                // view now reports, and convertBean appends that page to mClientListDatas.
                doSearch();
            }

            @Override
            public void doPullDown() {

                // Pull-down resets the list view's paging state before searching, and keeps the
                // current name and category filters in mRequest.
                myclientlist_pulllistview.resetSearchParam();
                doSearch();
            }

            @Override
            public void doPullMessage() {

            }
        });
        myclientlist_pulllistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is used directly as an index into _list.
                toStroe(_list.get(position));
            }
        });
        search_bar_txt_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the search field closes an open filter drop-down. Returning false
                // leaves the touch unconsumed, so the EditText still handles it and takes focus.
                if (mChooseDateDialog.isShowing()) {
                    mChooseDateDialog.dismiss();
                }
                return false;
            }
        });
        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the Enter key-down event starts a search, so the matching key-up does not
                // search a second time.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Unlike clearData, this path does not call mRequest.reSet(), so any category
                    // field already set in the request stays in effect while the name filter
                    // changes.
                    if (mClientListAdapter != null) {
                        mClientListAdapter.clearData();
                    }
                    if (_list != null) {
                        _list.clear();
                    }
                    mClientListDatas.clear();
                    mFilter = search_bar_txt_name.getText().toString();
                    myclientlist_pulllistview.resetSearchParam();
                    doSearch();
                }
                // Returning false leaves the key event unconsumed, so the EditText still receives
                // it.
                return false;
            }
        });
        mDateSingleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every tab's flag is cleared and only the tapped tab is set, so exactly one tab
                // is highlighted after the redraw.
                for (int i = 0; i < mMyClientTypeGroupDatas.size(); i++) {
                    mMyClientTypeGroupDatas.get(i).setIsselect(false);
                }
                mMyClientTypeGroupDatas.get(position).setIsselect(true);
                scrollRecyclerView(position);
                mDateSingleAdapter.notifyDataSetChanged();
                // Tab 0 closes the drop-down, and clearData resets the request, the loaded lists
                // and the paging before a fresh search.
                if (position == 0) {
                    mCurrentyClientTypePosition = 0;
                    if (mChooseDateDialog.isShowing()) {
                        mChooseDateDialog.dismiss();
                    }
                    //全部
                    clearData();
                    doSearch();
                } else {
                    // Drop-down toggling, traced. If it is closed, any tab opens it. If it is
                    // open, tapping the same tab again closes it. Tapping another tab keeps it
                    // open, and only its data is swapped below.
                    if (!mChooseDateDialog.isShowing()) {

                        EditTextUtil.hideSoftInputFromWindow(search_bar_txt_name, MyClientListActivity.this);
                        mChooseDateDialog.showAsDropDown(mMyClientType);
                    } else {
                        if (mCurrentyClientTypePosition == position) {
                            mChooseDateDialog.dismiss();
                        }
                    }
                    // Updated only after the comparison above, because that comparison needs the
                    // previously tapped tab.
                    mCurrentyClientTypePosition = position;
                    // Each tab reuses its cached options when it has any. Otherwise it fetches
                    // them, and the drop-down data is set when the response arrives. The fetch
                    // runs even when this tap has just closed the drop-down.
                    switch (position) {
                        case 1:
                            if (mPriceGroupDatas.size() == 0) {
                                queryGroupList();
                            } else {
                                mChooseDateDialog.setData(mPriceGroupDatas);
                            }
                            break;
                        case 2:
                            if (mCustRouteDatas.size() == 0) {
                                // The progress dialog opened here is closed in onDictionarySuccess
                                // or onDictionaryFild. The dictionary code passed in comes back
                                // there as the code that picks the cache.
                                Base.getInstance().showProgressDialog(MyClientListActivity.this);
                                mCommonPresenter.queryDictionary(1002);
                            } else {
                                mChooseDateDialog.setData(mCustRouteDatas);
                            }
                            break;
                        case 3:
                            if (mVisitRouteDatas.size() == 0) {
                                queryRouteData();
                            } else {
                                mChooseDateDialog.setData(mVisitRouteDatas);
                            }
                            break;
                        case 4:
                            if (mCustCategoryDatas.size() == 0) {
                                Base.getInstance().showProgressDialog(MyClientListActivity.this);
                                mCommonPresenter.queryDictionary(1007);
                            } else {
                                mChooseDateDialog.setData(mCustCategoryDatas);
                            }
                            break;
                        case 5:
                            if (mSaleDeptDatas.size() == 0) {
                                Base.getInstance().showProgressDialog(MyClientListActivity.this);
                                mCommonPresenter.queryDictionary(2001);
                            } else {
                                mChooseDateDialog.setData(mSaleDeptDatas);
                            }
                            break;
                        case 6:
                            if (mCustTagDatas.size() == 0) {
                                Base.getInstance().showProgressDialog(MyClientListActivity.this);
                                mCommonPresenter.queryDictionary(3005);
                            } else {
                                mChooseDateDialog.setData(mCustTagDatas);
                            }
                            break;
                    }
                }
            }
        });
    }

    private void clearData() {
        // Starts a search from scratch. It resets the request, empties the adapter, _list and
        // mClientListDatas, re-reads the name filter from the text field and resets paging.
        // Callers set any new filter after this and then call doSearch.
        mRequest.reSet();
        if (mClientListAdapter != null) {
            mClientListAdapter.clearData();
        }
        if (_list != null) {
            _list.clear();
        }
        mClientListDatas.clear();
        mFilter = search_bar_txt_name.getText().toString();
        myclientlist_pulllistview.resetSearchParam();
    }

    //左右滚动位置
    private void scrollRecyclerView(int position) {
        // When the tapped tab sits next to an edge of the visible strip, the strip scrolls one
        // item further in that direction.
        RecyclerView.LayoutManager layoutManager = mMyClientType.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            // The visible window is narrowed by one item on each side. Example: with items 0 to 3
            // visible, lastItemPosition is 2 and firstItemPosition is 1. Tapping item 3 gives |2 -
            // 3| = 1 and scrolls to item 3. Tapping item 0 gives |1 - 0| = 1 and scrolls to item
            // 0.
            int lastItemPosition = linearManager.findLastVisibleItemPosition() - 1;
            int firstItemPosition = linearManager.findFirstVisibleItemPosition() + 1;
            //控制右边
            if (Math.abs(lastItemPosition - position) == 1) {
                // This check keeps the scroll target within the seven tab entries.
                if (mMyClientTypeGroupDatas.size() > lastItemPosition + 1) {
                    mMyClientType.smoothScrollToPosition(lastItemPosition + 1);
                }
            } else if (Math.abs(lastItemPosition - position) == 0) {
            }
            //控制左边
            if (Math.abs(firstItemPosition - position) == 1) {
                // firstItemPosition is 0 only when findFirstVisibleItemPosition reports no
                // position (-1). In that case this guard prevents a scroll to -1.
                if (firstItemPosition != 0) {
                    mMyClientType.smoothScrollToPosition(firstItemPosition - 1);
                }
            } else if (Math.abs(firstItemPosition - position) == 0) {
            }
        }
    }

    /**
     * 数据查询
     */
    private void doSearch() {
        // Each search rebuilds its parameters from current state: the name filter, the launch
        // coordinates, and the list view's page number and size. Any category field already set on
        // the request is kept.
        mRequest.setStoreName(mFilter);
        mRequest.setLatitude(mLatitude);
        mRequest.setLongitude(mLongitude);
        mRequest.setPageNo(myclientlist_pulllistview.getPageNO());
        mRequest.setPageSize(myclientlist_pulllistview.getPageSize());
        // The request object is flattened into a field map for the service call.
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(mRequest);
        Base.getInstance().showProgressDialog(this);
        currentUserVisitStoreListResponseCall = NetworkUtil
                .getDefaultRetrofitInstance()
                .create(MyClientService.class).queryCurrentUserVisitStoreList(paramsMap);
        currentUserVisitStoreListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryCurrentUserVisitStoreListResponse.StoreDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryCurrentUserVisitStoreListResponse.StoreDto>>> call, Response<BaseNewResponse<List<QueryCurrentUserVisitStoreListResponse.StoreDto>>> response) {
                Base.getInstance().closeProgressDialog();
                // An HTTP error or empty body closes the progress dialog, ends the refresh and
                // shows the HTTP status message.
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<List<QueryCurrentUserVisitStoreListResponse.StoreDto>> queryCurrentUserVisitStoreListResponse = response.body();
                    if (null != queryCurrentUserVisitStoreListResponse) {
                        if (queryCurrentUserVisitStoreListResponse.isSuccess()) {
                            // The header shows the server's total record count, not the number of
                            // rows loaded so far.
                            mCusnum = queryCurrentUserVisitStoreListResponse.getTotalrecord();
                            mHeader.setTitle("我的客户(" + mCusnum + ")");
                            // Only a non-empty page is converted into StoreBean copies, but
                            // display still receives the result when it is null or empty.
                            if (queryCurrentUserVisitStoreListResponse.getResult() != null && queryCurrentUserVisitStoreListResponse.getResult().size() > 0) {
                                convertBean(queryCurrentUserVisitStoreListResponse.getResult());
                            }
                            myclientlist_pulllistview.display(queryCurrentUserVisitStoreListResponse.getResult());
                        } else {
                            // A business failure (isSuccess false) ends the refresh, leaves the
                            // list as it was and shows the server's message.
                            myclientlist_pulllistview.onRefreshComplete();
                            ToastShow.showToast(MyClientListActivity.this, queryCurrentUserVisitStoreListResponse.getRetMsg(), 2000);
                        }
                    }
                } else {
                    myclientlist_pulllistview.onRefreshComplete();
                    ToastShow.showToast(MyClientListActivity.this, response.message(), 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryCurrentUserVisitStoreListResponse.StoreDto>>> call, Throwable t) {
                // A network failure closes the progress dialog, ends the refresh and shows a
                // message built by NetworkUtil from the throwable.
                Base.getInstance().closeProgressDialog();
                myclientlist_pulllistview.onRefreshComplete();
                ToastShow.showToast(MyClientListActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 查询价格组数据
     */
    private void queryGroupList() {
        // Each price group is mapped to a ParaDto, with the group name as paraName and the group
        // id as paraVal, so the shared drop-down can show it like the dictionary lists.
        queryGroupListResponseCall = NetworkUtil
                .getDefaultRetrofitInstance()
                .create(CommonService.class)
                .queryGroupList(0);
        Base.getInstance().showProgressDialog(this);
        queryGroupListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryGroupListResponse.GroupDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryGroupListResponse.GroupDto>>> call, Response<BaseNewResponse<List<QueryGroupListResponse.GroupDto>>> response) {
                Base.getInstance().closeProgressDialog();
                // If the body or its result is null, only the progress dialog is closed: no toast
                // is shown and the cache stays as it was.
                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                    BaseNewResponse<List<QueryGroupListResponse.GroupDto>> queryGroupListResponsenew = response.body();
                    if (queryGroupListResponsenew.isSuccess()) {
                        // The cache is cleared only on a successful response. An empty result
                        // leaves it empty, so the next tap on tab 1 fetches again.
                        mPriceGroupDatas.clear();
                        List<QueryGroupListResponse.GroupDto> list_gdto = queryGroupListResponsenew.getResult();
                        if (list_gdto != null && list_gdto.size() > 0) {

                            for (int i = 0; i < list_gdto.size(); i++) {
                                QueryGroupListResponse.GroupDto groupDto = list_gdto.get(i);
                                QueryParaListResponse.ParaDto paraDto = new QueryParaListResponse.ParaDto();
                                paraDto.setParaName(groupDto.getGroupName());
                                paraDto.setParaVal(groupDto.getGroupId());
                                mPriceGroupDatas.add(paraDto);
                            }
                            mChooseDateDialog.setData(mPriceGroupDatas);
                        } else {
                            ToastShow.showToast(MyClientListActivity.this, "无线路数据!", 1000);
                        }
                    } else {
                        ToastShow.showToast(MyClientListActivity.this, queryGroupListResponsenew.getRetMsg(), 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryGroupListResponse.GroupDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(MyClientListActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 查询所属线路数据
     */
    private void queryRouteData() {
        // Same flow as queryGroupList, for visit routes: each route's name and id are copied into
        // ParaDto entries for tab 3.
        queryRouteListResponseCall = NetworkUtil
                .getDefaultRetrofitInstance()
                .create(CommonService.class)
                .queryRouteData("");
        Base.getInstance().showProgressDialog(this);
        queryRouteListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryRouteListResponse.RouteDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryRouteListResponse.RouteDto>>> call, Response<BaseNewResponse<List<QueryRouteListResponse.RouteDto>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                    BaseNewResponse<List<QueryRouteListResponse.RouteDto>> queryRouteListResponse = response.body();
                    if (queryRouteListResponse.isSuccess()) {
                        // An empty result again leaves this cache empty, so tab 3 refetches on its
                        // next tap.
                        mVisitRouteDatas.clear();
                        List<QueryRouteListResponse.RouteDto> list_rd = queryRouteListResponse.getResult();
                        if (list_rd != null && list_rd.size() > 0) {
                            for (int i = 0; i < list_rd.size(); i++) {
                                QueryRouteListResponse.RouteDto rd = list_rd.get(i);
                                QueryParaListResponse.ParaDto paraDto = new QueryParaListResponse.ParaDto();
                                paraDto.setParaName(rd.getRouteName());
                                paraDto.setParaVal(rd.getRouteId());
                                mVisitRouteDatas.add(paraDto);
                            }
                            mChooseDateDialog.setData(mVisitRouteDatas);
                        } else {
                            ToastShow.showToast(MyClientListActivity.this, "无所属线路数据!", 1000);
                        }
                    } else {
                        ToastShow.showToast(MyClientListActivity.this, queryRouteListResponse.getRetMsg(), 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryRouteListResponse.RouteDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(MyClientListActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }
    /**
     * Both a Parcelable MapBean and the raw StoreDto travel in the bundle. Request code 1 is the
     * code onActivityResult checks before it applies a returned status.
     */
    public void toStroe(QueryCurrentUserVisitStoreListResponse.StoreDto storeDto) {

        MapBean mapBean = MapBean.toSelf(storeDto);
        Intent intent = new Intent(MyClientListActivity.this, StoreMenuActivity.class);
        Bundle bundle = new Bundle();
        // 1------我的客户
        mapBean.setSource(1);
        bundle.putParcelable("MapBean", mapBean);
        bundle.putSerializable("storeDto", storeDto);
        intent.putExtras(bundle);
        // The flag is set before launching so the result handler accepts the reply.
        mReturningWithResult = true;
        startActivityForResult(intent, 1);
    }

    /**
     * Copies each StoreDto field by field into a StoreBean and appends it, so mClientListDatas
     * grows page by page in result order. The DTO's eid is stored as custeid.
     */
    private void convertBean(List<QueryCurrentUserVisitStoreListResponse.StoreDto> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                QueryCurrentUserVisitStoreListResponse.StoreDto storeDto = list.get(i);
                StoreBean storeBean = new StoreBean();
                storeBean.setStoreId(storeDto.getStoreId());
                storeBean.setStoreName(storeDto.getStoreName());
                storeBean.setStoreAddress(storeDto.getStoreAddress());
                storeBean.setContact(storeDto.getContact());
                storeBean.setTelephone(storeDto.getTelephone());
                storeBean.setLongitude(storeDto.getLongitude());
                storeBean.setLatitude(storeDto.getLatitude());
                storeBean.setDistance(storeDto.getDistance());
                storeBean.setIsPlan(storeDto.getIsPlan());
                storeBean.setStatus(storeDto.getStatus());
                storeBean.setPlanDate(storeDto.getPlanDate());
                storeBean.setRouteId(storeDto.getRouteId());
                storeBean.setPicUrl(storeDto.getPicUrl());
                storeBean.setPicVersion(storeDto.getPicVersion());
                storeBean.setSignTime(storeDto.getSignTime());
                storeBean.setCusteid(storeDto.getEid());
                mClientListDatas.add(storeBean);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the session has no user, it is reloaded from the "user" shared preferences before
        // the screen is used again.
        if (Session.instance().getUser() == null) {
            SharedPreUtil _spu = new SharedPreUtil(this, "user");
            Session.instance().setUser(_spu.readUserInfo());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending Retrofit calls are cancelled and the presenter is detached when the activity is
        // destroyed. Nulling each field lets a repeated check skip it.
        if (currentUserVisitStoreListResponseCall != null) {
            currentUserVisitStoreListResponseCall.cancel();
            currentUserVisitStoreListResponseCall = null;
        }
        if (queryGroupListResponseCall != null) {
            queryGroupListResponseCall.cancel();
            queryGroupListResponseCall = null;
        }
        if (queryRouteListResponseCall != null) {
            queryRouteListResponseCall.cancel();
            queryRouteListResponseCall = null;
        }
        if (mCommonPresenter != null) {
            mCommonPresenter.dettach();
            mCommonPresenter = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that arrive after toStroe are handled, and only RESULT_OK with request code
        // 1 and non-null extras. Any other result code falls through the switch.
        if (mReturningWithResult) {
            switch (resultCode) {
                case RESULT_OK:
                    if (requestCode == 1 && data != null) {
                        Bundle b = data.getExtras();
                        if (b != null) {
                            // A missing key reads as 0, or null for signTime. Every row and
                            // StoreBean whose storeId matches gets the new status and sign time.
                            long storeId = b.getLong("storeId");
                            int status = b.getInt("status");
                            String signTime = b.getString("signTime");

                            //更新MyClientAdapter
                            List<QueryCurrentUserVisitStoreListResponse.StoreDto> lists = mClientListAdapter.getAdapterData();
                            for (int i = 0; i < lists.size(); i++) {
                                QueryCurrentUserVisitStoreListResponse.StoreDto storeDto = lists.get(i);
                                if (storeDto.getStoreId() == storeId) {
                                    storeDto.setStatus(status);
                                    storeDto.setSignTime(signTime);
                                }
                            }
                            //更新StoreBean
                            for (int j = 0; j < mClientListDatas.size(); j++) {
                                StoreBean storeBean = mClientListDatas.get(j);
                                if (storeBean.getStoreId() == storeId) {
                                    storeBean.setStatus(status);
                                    storeBean.setSignTime(signTime);
                                }
                            }
                            mClientListAdapter.notifyDataSetChanged();

                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onDictionarySuccess(int code, List<QueryParaListResponse.ParaDto> list) {
        // The code is the dictionary code passed to queryDictionary in the tab handler, and it
        // picks the cache that receives the list. Each cache is cleared and refilled, and the
        // drop-down gets it even when it is empty.
        Base.getInstance().closeProgressDialog();
        switch (code) {
            case 1002:
                mCustRouteDatas.clear();
                // This branch also toasts on an empty list. The other branches toast only when the
                // list is null and otherwise copy whatever arrives.
                if (list != null && list.size() > 0) {
                    mCustRouteDatas.addAll(list);
                } else {
                    ToastShow.showToast(MyClientListActivity.this, "无客户通路数据！", 1000);
                }
                mChooseDateDialog.setData(mCustRouteDatas);
                break;
            case 1007:
                mCustCategoryDatas.clear();
                if (list != null) {
                    mCustCategoryDatas.addAll(list);
                } else {
                    ToastShow.showToast(MyClientListActivity.this, "无客户分类数据！", 1000);
                }
                mChooseDateDialog.setData(mCustCategoryDatas);
                break;

            case 2001:
                mSaleDeptDatas.clear();
                if (list != null) {
                    mSaleDeptDatas.addAll(list);
                } else {
                    ToastShow.showToast(MyClientListActivity.this, "无销售部门数据！", 1000);
                }
                mChooseDateDialog.setData(mSaleDeptDatas);
                break;

            case 3005:
                mCustTagDatas.clear();
                if (list != null) {
                    mCustTagDatas.addAll(list);
                } else {
                    ToastShow.showToast(MyClientListActivity.this, "无客户标签数据！", 1000);
                }
                mChooseDateDialog.setData(mCustTagDatas);
                break;

        }
    }

    @Override
    public void onDictionaryFild(String message) {
        // The caches are left untouched, so the next tap on the same tab requests the dictionary
        // again.
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(MyClientListActivity.this, message, 1000);
    }

    @Override
    public void onFullWidthChooseDateItemClick(int position, QueryParaListResponse.ParaDto item) {
        // reSetData clears the selected flag in all six caches, so once the chosen item is
        // flagged, only one option across every tab is marked.
        reSetData();
        item.setSelected(true);
        // clearData resets the request before the tab's field is set below, so the chosen field is
        // applied after the reset.
        clearData();
        // The tab tapped last picks the request field. Example: with tab 3 current, the option's
        // paraVal goes to setRouteid, and doSearch then queries with that route and the current
        // name text.
        switch (mCurrentyClientTypePosition) {
            case 1:
                mRequest.setGroupid(item.getParaVal());
                break;
            case 2:
                mRequest.setCusttype(item.getParaVal());
                break;
            case 3:
                mRequest.setRouteid(item.getParaVal());
                break;
            case 4:
                mRequest.setBusitype(item.getParaVal());
                break;
            case 5:
                mRequest.setDeptid(item.getParaVal());
                break;
            case 6:
                mRequest.setCustlabelid(item.getParaVal());
                break;
        }
        doSearch();
    }

    private void reSetData() {
        // All caches are cleared, including those of tabs other than the current one, so a flag
        // left on an earlier tab's option does not survive a new pick.
        for (QueryParaListResponse.ParaDto paraDto : mPriceGroupDatas) {
            paraDto.setSelected(false);
        }
        for (QueryParaListResponse.ParaDto paraDto : mCustRouteDatas) {
            paraDto.setSelected(false);
        }
        for (QueryParaListResponse.ParaDto paraDto : mVisitRouteDatas) {
            paraDto.setSelected(false);
        }
        for (QueryParaListResponse.ParaDto paraDto : mCustCategoryDatas) {
            paraDto.setSelected(false);
        }
        for (QueryParaListResponse.ParaDto paraDto : mSaleDeptDatas) {
            paraDto.setSelected(false);
        }
        for (QueryParaListResponse.ParaDto paraDto : mCustTagDatas) {
            paraDto.setSelected(false);
        }
    }

}
