/*
 * Shows a full-screen popup listing stores fetched page by page from the visit-store query
 * service, filtered by a typed store name and by the location read from Constant when the popup is
 * built. The constructor inflates the layout, chains the item adapter inside a load-more wrapper
 * and requests page 1 at once. The current and selected store ids are read only when a response is
 * converted. Pressing Enter clears the rows, resets the page and queries again, while reaching the
 * list end advances the page and appends. convertBean maps each response into mDatas, and tapping
 * a row passes its bean to the registered listener and closes the popup.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.myclient.model.MyClientService;
import com.torvodor.yoop.zdbvender.business.request.QueryCurrentUserVisitStoreListRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryCurrentUserVisitStoreListResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.bean.ReturnCustSelectBean;
import com.torvodor.yoop.zdbvender.common.dialog.itemview.ReturnCustSelectItemView;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustSelectDialog extends PopupWindow
{
    private NewHeader mHeader;
    private LinearLayout mSearchBarLeftView;
    private LinearLayout mSearchBarRightView;
    private ClearEditText mSearchText;
    private RecyclerView mListView;

    private Context mContext;
    /**
     * Rows are appended by convertBean and cleared on a new search, and each change is followed by
     * notifyDataSetChanged on the wrapper so the list redraws.
     */
    private List<ReturnCustSelectBean> mDatas = new ArrayList<>();
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    private MultiItemTypeAdapter mContentAdapter;
    private onCustSelectListener onCustSelectListener;
    /**
     * Replaced by every getCustList call, so it only ever refers to the latest request.
     */
    private Call<BaseNewResponse<List<QueryCurrentUserVisitStoreListResponse.StoreDto>>> currentUserVisitStoreListResponseCall;

    private View view;
    /**
     * The 1-based page sent as pageNo; it is reset to 1 on a new search and incremented on each
     * load-more.
     */
    private int mPageNum = 1;
    /**
     * A store whose id equals mCurrentCustid is left out of the list, and one equal to
     * mSelectCustid is marked selected; both are 0 until their setters run.
     */
    private long mCurrentCustid,mSelectCustid;//mSelectCustid 已选门店
    /**
     * Sent as the store name filter; it stays empty until the user presses Enter in the search
     * field.
     */
    private String _filter = "";
    /**
     * Both coordinates are copied once in initView, so later changes to Constant do not reach this
     * popup.
     */
    private double _latitude = 0;
    private double _longitude = 0;

    public CustSelectDialog(Context context)
    {
        super(context);
        mContext = context;
        // initView also sends the first request, so loading starts before the popup is shown.
        initView();
    }

    private void initView()
    {
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_selectlist_loadmore, null);
        mListView = (RecyclerView) view.findViewById(R.id.rv_select_data_list);
        mHeader = (NewHeader) view.findViewById(R.id.clearance_select_data_header);
        mSearchText = (ClearEditText)view.findViewById(R.id.search_bar_txt_name);
        mSearchBarLeftView = (LinearLayout) view.findViewById(R.id.search_bar_left_lyt);
        mSearchBarRightView = (LinearLayout) view.findViewById(R.id.search_bar_right_lyt);
        // Both search-bar side areas are hidden so only the text field remains.
        mSearchBarLeftView.setVisibility(View.GONE);
        mSearchBarRightView.setVisibility(View.GONE);
        mSearchText.setHint("客户信息");

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // ARGB 0x66000000 is black at an alpha of 0x66 (102/255, about 40%), which dims whatever
        // lies behind the popup.
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        // Focusable so that the search field can take keyboard input.
        setFocusable(true);
        setAnimationStyle(R.style.anim_menu_bottombar);

        setContentView(view);

        //init listview
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        mContentAdapter = new MultiItemTypeAdapter<>(mContext, mDatas);
        mContentAdapter.addItemViewDelegate(new ReturnCustSelectItemView(mContext));
        // The wrapper adds the load-more footer and is the adapter attached to the list, so all
        // refreshes are sent through it.
        mHeaderAndFooterWrapper = new RecyclerViewAdapter(mContentAdapter);
        mListView.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.setLoadMoreView(mListView,R.layout.load_more_view);

        //纬度
        _latitude = Constant.CUR_LATITUDE;
        //经度
        _longitude = Constant.CUR_LONGITUDE;

        // Must come after the adapters are created, because initListener registers listeners on
        // both of them.
        initListener();
        getCustList();
   }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity)
    {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    private void initListener()
    {
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener()
        {
            @Override
            public void onLeftButtonClick()
            {
                dismiss();
            }

            @Override
            public void onMiddleButtonClick()
            {
            }

            @Override
            public void onRightButtonClick()
            {
            }
        });

        mSearchText.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //  the onKey() is called twice by system, so filter once
                    //  关闭输入法
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Clearing first makes the new filter's results replace the old rows instead
                    // of being appended, and the immediate notify removes stale rows while the
                    // request runs.
                    if (mDatas != null) {
                        mDatas.clear();
                        mHeaderAndFooterWrapper.notifyDataSetChanged();
                    }
                    _filter = mSearchText.getText().toString();
                    mPageNum = 1;
                    getCustList();
                }
                return false;
            }
        });

        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener()
        {
            @Override
            public boolean onLoadMoreRequested()
            {
                // Moves to the next page; convertBean appends its rows below those already shown.
                mPageNum++;
                getCustList();
                return false;
            }

            @Override
            public boolean onReloadRequested()
            {
                return false;
            }
        });

        mContentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener()
        {
           @Override
           public void onItemClick(View view, RecyclerView.ViewHolder holder, int position)
           {
               // With no listener registered the tap is ignored and the popup stays open.
               if(onCustSelectListener!=null)
               {
                   // The adapter position indexes mDatas directly.
                   onCustSelectListener.onSelect(mDatas.get(position));
                   dismiss();
               }
           }

           @Override
           public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position)
           {
               return false;
           }
        });

    }

    private void getCustList()
    {
        // Page size 10 must match the size check in onResponse that decides whether more pages may
        // exist.
        QueryCurrentUserVisitStoreListRequest request = new QueryCurrentUserVisitStoreListRequest();
        request.setStoreName(_filter);
        request.setLatitude(_latitude);
        request.setLongitude(_longitude);
        request.setPageNo(mPageNum);
        request.setPageSize(10);

        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
        // Shown for each request and closed in both onResponse and onFailure.
        Base.getInstance().showProgressDialog(mContext);

        currentUserVisitStoreListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyClientService.class).queryCurrentUserVisitStoreList(paramsMap);
        currentUserVisitStoreListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryCurrentUserVisitStoreListResponse.StoreDto>>>()
        {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryCurrentUserVisitStoreListResponse.StoreDto>>> call,
                                   Response<BaseNewResponse<List<QueryCurrentUserVisitStoreListResponse.StoreDto>>> response)
            {
                // If the HTTP status is not successful or the body is null, only the progress
                // dialog is closed and no message is shown.
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful())
                {
                    if (response.body() != null)
                    {
                        BaseNewResponse<List<QueryCurrentUserVisitStoreListResponse.StoreDto>> queryCurrentUserVisitStoreListResponse = response.body();
                        if (queryCurrentUserVisitStoreListResponse != null)
                        {
                            if (queryCurrentUserVisitStoreListResponse.isSuccess())
                            {
                                List<QueryCurrentUserVisitStoreListResponse.StoreDto> custlist = queryCurrentUserVisitStoreListResponse.getResult();
                                // Exactly 10 rows means another page may exist, so the footer is
                                // reset for a further load; for example, 7 rows means the last
                                // page, so a toast is shown and load-more is disabled. A final
                                // page of exactly 10 rows therefore leads to one more request,
                                // which returns no rows and takes the empty branch.
                                if (custlist != null && custlist.size() > 0) {
                                    //try load more
                                    if(custlist.size() == 10){
                                        //加载更多
                                        mHeaderAndFooterWrapper.showLoadComplete();
                                    } else {
                                        ToastShow.showToast(mContext,"已加载所有客户！", 2000);
                                        //加载禁用
                                        mHeaderAndFooterWrapper.disableLoadMore();
                                    }
                                    // Runs after the footer state is set, for both full and
                                    // partial pages.
                                    convertBean(custlist);
                                } else {
                                    mHeaderAndFooterWrapper.disableLoadMore();
                                    ToastShow.showToast(mContext,"已加载所有客户！", 2000);
                                }
                            } else {
                                // The server reported failure: the footer is reset so loading can
                                // be retried and the server's message is shown.
                                mHeaderAndFooterWrapper.showLoadComplete();
                                ToastShow.showToast(mContext, queryCurrentUserVisitStoreListResponse.getRetMsg(), 2000);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryCurrentUserVisitStoreListResponse.StoreDto>>> call, Throwable t)
            {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(mContext, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });

    }

    /**
     * Copies each StoreDto into a ReturnCustSelectBean field by field. Example: with current id 5
     * and selected id 8, DTOs with ids 5, 8 and 9 yield beans 8 (selected) and 9.
     */
    private void convertBean(List<QueryCurrentUserVisitStoreListResponse.StoreDto> list){
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                QueryCurrentUserVisitStoreListResponse.StoreDto storeDto = list.get(i);
                if(storeDto.getStoreId() != mCurrentCustid) {
                    ReturnCustSelectBean storeBean = new ReturnCustSelectBean();
                    if(storeDto.getStoreId() == mSelectCustid){
                        storeBean.setSelected(true);
                    } else {
                        storeBean.setSelected(false);
                    }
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
                    storeBean.setEid(storeDto.getEid());
                    mDatas.add(storeBean);
                }
            }
        }
        // Notifies even when the list is null or empty, so any earlier clear is redrawn.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * Each setter returns this so calls can be chained after construction.
     */
    public CustSelectDialog setmCurrentCustid(long currentCustid)
    {
        mCurrentCustid = currentCustid;
        return this;
    }

    public CustSelectDialog setmSelectCustid(long selectCustid)
    {
        mSelectCustid = selectCustid;
        return this;
    }

    /**
     * Can be called right after construction because initView has already bound the header.
     */
    public CustSelectDialog setTitle(String title)
    {
        mHeader.setTitle(title);
        return this;
    }

    public interface onCustSelectListener
    {
        void onSelect(ReturnCustSelectBean bean);
    }

    public CustSelectDialog setOnCustSelectListener(onCustSelectListener listener)
    {
        onCustSelectListener = listener;
        return this;
    }
}
