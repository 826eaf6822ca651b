/*
 * Shows a paged list of shops near the coordinates passed in the launching intent, optionally
 * filtered by name. Every search, whether from the first load, a pull in either direction or the
 * Enter key, goes through doSearch. doSearch builds a request from the filter, the coordinates and
 * the list view's current page number and size, posts it with Retrofit and hands the result to the
 * list view. Each non-empty page is also copied into ShopInfoBean objects for the map screen, and
 * tapping a shop opens one of two store screens chosen by its flag. The activity adds itself to
 * the application's nearBusinessStack on creation; on destruction it clears that stack and cancels
 * the latest request.
 */
package com.torvodor.yoop.zdbvender.business.nearbusn;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.addcustomer.PhoneVerificationActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.nearbusn.model.NearBusinessService;
import com.torvodor.yoop.zdbvender.business.request.QueryNearbyShopsListRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryNearbyShopsListResponse;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshPageListView;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NearBusinessListActivity extends BaseActivity {
    @BindView(R.id.header)
    NewHeader mHeader;
    @BindView(R.id.search_bar_left_lyt) LinearLayout search_bar_left_lyt;
    @BindView(R.id.search_bar_right_lyt) LinearLayout search_bar_right_lyt;
    @BindView(R.id.search_bar_txt_name) EditText search_bar_txt_name;
    @BindView(R.id.nearbusinesslist_pulllistview) PullToRefreshPageListView nearbusinesslist_pulllistview;
    /**
     * The same list object the adapter is built with; item clicks read from it by position, which
     * matches the adapter's rows only while setAdapterData has not swapped the adapter's list.
     */
    private List<QueryNearbyShopsListResponse.ShopInfoDto> _list;
    private NearBusinessAdapter mNearBusinessAdapter;
    /**
     * Holds only the most recent request so onDestroy can cancel it; each doSearch overwrites it.
     */
    private Call<BaseNewResponse<List<QueryNearbyShopsListResponse.ShopInfoDto>>> queryNearbyShopsListResponseCall;

    private final String TAG = "NearBusinessListActivity";
    /**
     * Accumulates converted shops across every loaded page and is handed to the map screen; only
     * the Enter-key search clears it.
     */
    private List<ShopInfoBean> mShopInfoBeanList = new ArrayList<>();

    /**
     * Empty until the user submits a search, so the first load sends an empty store name.
     */
    private String _filter = "";
    private double _latitude = 0;
    private double _longitude = 0;
    /**
     * Set when a store screen is started for a result; onActivityResult ignores results while it
     * is false.
     */
    private boolean mReturningWithResult = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mReturningWithResult = false;
        setContentView(R.layout.act_nearbusinesslist);
        ButterKnife.bind(this);

        // Order matters: the coordinates must be read before the first search. initListener must
        // also create the adapter and set the list view's paging parameters before initData calls
        // doSearch, which reads page number and size from the list view.
        receiveData();
        initUi();
        initListener();
        initData();
    }

    private void receiveData() {
        Bundle b = this.getIntent().getExtras();
        if(b!=null){
            // Bundle.getDouble returns 0.0 for a missing key, so an intent without these keys, or
            // without extras at all, searches around 0, 0.
            _latitude = b.getDouble("latitude");
            _longitude = b.getDouble("longitude");
        }
    }

    private void initUi() {
        search_bar_left_lyt.setVisibility(View.GONE);
        search_bar_right_lyt.setVisibility(View.GONE);
        search_bar_txt_name.setHint("客户编码/名称/助记码");
        nearbusinesslist_pulllistview.displayGrid();
    }

    private void initData() {
        TempletApplication.APPLICATION.nearBusinessStack.add(this);
        doSearch();
    }

    private void initListener() {
        nearbusinesslist_pulllistview.displayGrid();
        _list = new ArrayList<>();
        mNearBusinessAdapter = new NearBusinessAdapter(this, _list);
        nearbusinesslist_pulllistview.setAdapter(mNearBusinessAdapter);
        nearbusinesslist_pulllistview.initParams(10, "抱歉，没有找到符合条件的数据", -1,mNearBusinessAdapter,false);
        nearbusinesslist_pulllistview.setSearchInterface(new PullToRefreshPageListView.SearchInterface() {
            @Override
            public void doPullUp(int pageSize, int pageNO) {
                doSearch();
            }

            @Override
            public void doPullDown() {
                doSearch();
            }

            @Override
            public void doPullMessage() {

            }

        });
        nearbusinesslist_pulllistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toStroe(_list.get(position));
            }
        });
        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN makes one Enter press start one search instead of
                // two.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);//隐藏软键盘
                    // A new keyword starts from scratch: rows, map beans and the list view's
                    // search parameters are cleared or reset before searching with the new filter.
                    if (mNearBusinessAdapter != null)
                        mNearBusinessAdapter.clearData();
                    if (_list != null)
                        _list.clear();
                    mShopInfoBeanList.clear();
                    _filter = search_bar_txt_name.getText().toString();
                    nearbusinesslist_pulllistview.resetSearchParam();
                    doSearch();
                }
                // Returning false leaves the key event to the EditText's own handling.
                return false;
            }
        });

        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {
                startActivity(new Intent(NearBusinessListActivity.this, PhoneVerificationActivity.class));
            }

            @Override
            public void onRightButtonClick() {
                recordOperation("vender.switchmap");
                Intent intent = new Intent(NearBusinessListActivity.this, NearBusinessMapActivity.class);
                Bundle bundle = new Bundle();
                bundle.putDouble("latitude", _latitude);
                bundle.putDouble("longitude", _longitude);
                // mShopInfoBeanList is an ArrayList, so the cast to Serializable holds; the map
                // screen receives every shop loaded so far.
                bundle.putSerializable("list_shopinfobean", (Serializable) mShopInfoBeanList);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void doSearch() {
        final QueryNearbyShopsListRequest request = new QueryNearbyShopsListRequest();
        request.setStoreName(_filter);
        request.setLatitude(_latitude);
        request.setLongitude(_longitude);
        request.setPageNo(nearbusinesslist_pulllistview.getPageNO());
        request.setPageSize(nearbusinesslist_pulllistview.getPageSize());

        // Both callbacks close the dialog, so a request that completes or fails always dismisses
        // it.
        Base.getInstance().showProgressDialog(this);

        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
        queryNearbyShopsListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(NearBusinessService.class).queryNearbyShopsList(paramsMap);
        queryNearbyShopsListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryNearbyShopsListResponse.ShopInfoDto>>>() {

            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryNearbyShopsListResponse.ShopInfoDto>>> call, Response<BaseNewResponse<List<QueryNearbyShopsListResponse.ShopInfoDto>>> response) {
                Base.getInstance().closeProgressDialog();
                // An unsuccessful HTTP status or a null body only closes the dialog; no message is
                // shown and the list stays as it was.
                if(response.isSuccessful() && response.body()!=null) {
                    BaseNewResponse<List<QueryNearbyShopsListResponse.ShopInfoDto>> qresponse = response.body();
                    if (qresponse.isSuccess()) {
                        // Conversion to map beans is skipped for a null or empty result, but
                        // display still receives that result.
                        if(qresponse.getResult() != null && qresponse.getResult().size()>0) {
                            convertBean(qresponse.getResult());
                        }
                        nearbusinesslist_pulllistview.display(qresponse.getResult());
                    } else
                        ToastShow.showToast(NearBusinessListActivity.this, qresponse.getRetMsg(), 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryNearbyShopsListResponse.ShopInfoDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // Transport failures are turned into text by NetworkUtil.getHttpExceptionMessage
                // and shown as a toast.
                ToastShow.showToast(NearBusinessListActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * Both branches pass the shop as a MapBean parcel and as the raw dto under request code 1. The
     * source is 2 for NearBusinessStoreMenuActivity and 1 for StoreMenuActivity. A flag other than
     * 0 or 1 opens nothing.
     */
    public void toStroe(QueryNearbyShopsListResponse.ShopInfoDto storeDto) {
        //非我的客户(flag=0)与我的客户(flag=1)进入不同的门店页面
        if(storeDto.getFlag()==0){
            MapBean mapBean =  MapBean.toSelf(storeDto);
            Intent intent = new Intent(this, NearBusinessStoreMenuActivity.class);
            Bundle bundle = new Bundle();
            mapBean.setSource(2);
            bundle.putParcelable("MapBean", mapBean);
            bundle.putSerializable("storeDto",(Serializable) storeDto);
            intent.putExtras(bundle);
            mReturningWithResult = true;
            startActivityForResult(intent, 1);
        }
        else if(storeDto.getFlag()==1){
            MapBean mapBean =  MapBean.toSelf(storeDto);
            Intent intent = new Intent(this, StoreMenuActivity.class);
            Bundle bundle = new Bundle();
            mapBean.setSource(1);
            bundle.putParcelable("MapBean", mapBean);
            bundle.putSerializable("storeDto",(Serializable) storeDto);
            intent.putExtras(bundle);
            mReturningWithResult = true;
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Appends and never replaces: each page's shops are added to mShopInfoBeanList field by field,
     * with eid stored as custeid.
     */
    private void convertBean(List<QueryNearbyShopsListResponse.ShopInfoDto> list){
        if(list != null && list.size()>0){
            for(int i=0;i<list.size();i++){
                QueryNearbyShopsListResponse.ShopInfoDto storeDto = list.get(i);
                ShopInfoBean storeBean = new ShopInfoBean();
                storeBean.setStoreId(storeDto.getStoreId());
                storeBean.setStoreName(storeDto.getStoreName());
                storeBean.setStoreAddress(storeDto.getStoreAddress());
                storeBean.setContact(storeDto.getContact());
                storeBean.setTelephone(storeDto.getTelephone());
                storeBean.setLongitude(storeDto.getLongitude());
                storeBean.setLatitude(storeDto.getLatitude());
                storeBean.setDistance(storeDto.getDistance());
                storeBean.setPicUrl(storeDto.getPicUrl());
                storeBean.setPicVersion(storeDto.getPicVersion());
                storeBean.setFlag(storeDto.getFlag());
                storeBean.setCusteid(storeDto.getEid());
                mShopInfoBeanList.add(storeBean);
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
        // When the session holds no user, it is restored from the user info saved in the "user"
        // shared preferences.
        if (Session.instance().getUser() == null) {
            SharedPreUtil _spu = new SharedPreUtil(
                    this, "user");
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
        // Clears the whole stack, not just this activity's entry, then cancels the latest request
        // if one was made.
        TempletApplication.APPLICATION.nearBusinessStack.clear();
        if(queryNearbyShopsListResponseCall !=null)
            queryNearbyShopsListResponseCall.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results arriving after toStroe are handled, and only for RESULT_OK (-1) with
        // request code 1 and non-null extras.
        if(mReturningWithResult) {
            switch (resultCode) {
                case -1:
                    if (requestCode == 1) {
                        if (data != null) {
                            Bundle b = data.getExtras();
                            if (b != null) {
                                int storeId = b.getInt("storeId");
                                int status = b.getInt("status");
                                String signTime = b.getString("signTime");

                                List<QueryNearbyShopsListResponse.ShopInfoDto> lists = mNearBusinessAdapter.getAdapterData();
                                for (int i = 0; i < lists.size(); i++) {
                                    QueryNearbyShopsListResponse.ShopInfoDto storeDto = lists.get(i);
                                    if (storeDto.getStoreId() == storeId) {
                                    }
                                }
                                // The adapter is told to redraw after any matching result.
                                mNearBusinessAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
            }
        }
    }
}
