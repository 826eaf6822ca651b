/*
 * Shows the user's assigned client stores on a Baidu map and lets the user search them by name and
 * open a store's menu page. onCreate runs receiveData, initUi, initBaiduMap, initData and
 * initListener in that order. The intent extras fill _list_storebean and the client count, the map
 * and location client are set up, and initData turns the list into markers. A keyword search
 * clears the list and the map, doSearch queries the server, convertBean appends the results and
 * initData redraws. Each marker's z-index is the index of its store in _list_storebean, and the
 * click handler, info window and close buttons all look the store up that way.
 */
package com.torvodor.yoop.zdbvender.business.myclient;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.myclient.model.MyClientService;
import com.torvodor.yoop.zdbvender.business.request.QueryCurrentUserVisitStoreListRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryCurrentUserVisitStoreListResponse;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.business.util.InfoWindowUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的客户地图页
 */
public class MyClientMapActivity extends BaseActivity {
    private final String TAG = "NearBusinessMapActivity";

    //定位相关
    private BaiduMap mBaiduMap;
    private MapView mMapView;
    private LocationClient mLocClient;
    /**
     * Cleared on the first location fix, so the map pans to the user only once; later fixes just
     * move the location dot.
     */
    private boolean isFirstLoc = true;//是否首次定位

    /**
     * Position of the first location fix.
     */
    private LatLng currentLat;
    /**
     * Markers added by initData, in the order they were drawn.
     */
    private List<Marker> markers = new ArrayList<>();

    @BindView(R.id.search_bar_left_lyt)
    LinearLayout search_bar_left_lyt;
    @BindView(R.id.search_bar_txt_name)
    EditText search_bar_txt_name;
    @BindView(R.id.search_bar_right_lyt)
    LinearLayout search_bar_right_lyt;
    @BindView(R.id.header)
    NewHeader mHeader;
    @BindView(R.id.myclientmap_cusqty)
    TextView mMyclientmapCusqty;

    /**
     * Backs the markers: a marker with z-index i refers to element i, so the list must not be
     * reordered or shortened while its markers are on the map.
     */
    private List<StoreBean> _list_storebean = new ArrayList<StoreBean>();
    /**
     * Store-name keyword sent by doSearch; taken from the search box when Enter is pressed.
     */
    private String _filter = "";
    /**
     * Taken from the intent extras (0 when absent) and sent with every search request.
     */
    private double _latitude = 0;//当前纬度
    private double _longitude = 0;//当前经度
    /**
     * Reset to 1 for each new search and sent with _pageSize in each request.
     */
    private int _pageNo = 1;
    private int _pageSize = 10;
    /**
     * Kept so onDestroy can cancel a search that is still in flight.
     */
    private Call<BaseNewResponse<List<QueryCurrentUserVisitStoreListResponse.StoreDto>>> currentUserVisitStoreListResponseCall;

    /**
     * Set by toStroe; onActivityResult ignores results unless this is true.
     */
    private boolean mReturningWithResult = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh instance starts false, so a result is ignored until toStroe has run in this
        // instance.
        mReturningWithResult = false;
        setContentView(R.layout.act_myclientmap);
        ButterKnife.bind(this);

        // Order matters: receiveData must fill _list_storebean before initData draws it, and
        // initUi must obtain mBaiduMap before initBaiduMap and initData use it.
        receiveData();
        initUi();
        initBaiduMap();
        initData();
        initListener();
    }

    /**
     * Reads the start position, the client count and the store list from the extras; without
     * extras they keep their defaults (0, 0, empty list) and the count label is left as laid out.
     */
    private void receiveData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            _latitude = bundle.getDouble("latitude");
            _longitude = bundle.getDouble("longitude");
            long cusnum = bundle.getLong("cusnum");
            _list_storebean = (List<StoreBean>) (List) bundle.getStringArrayList("list_storebean");
            mMyclientmapCusqty.setText("已为您分配 " + cusnum + " 家客户");
            String content = mMyclientmapCusqty.getText().toString().trim();
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            // The red span runs from just after "配" up to "家", so for "已为您分配 12 家客户" it colours "
            // 12 ", the number together with its spaces.
            style.setSpan(new ForegroundColorSpan(Color.RED), content.indexOf("配") + 1, content.indexOf("家"),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mMyclientmapCusqty.setText(style);
        }
    }

    /**
     * 初始化UI
     */
    private void initUi() {
        // Hides the side parts of the search bar so only the keyword field remains.
        search_bar_left_lyt.setVisibility(View.GONE);
        search_bar_right_lyt.setVisibility(View.GONE);
        search_bar_txt_name.setHint("客户信息");

        mMapView = (MapView) findViewById(R.id.myclientmap_mapview);
        mBaiduMap = mMapView.getMap();
    }

    /**
     * Clears every overlay, then adds one marker per store with a usable position: blue for status
     * 0, grey for any other status. With a null or empty list the map stays blank and this call
     * sets no click listener.
     */
    private void initData() {
        mBaiduMap.clear();
        if (_list_storebean != null && _list_storebean.size() > 0) {
            for (int i = 0; i < _list_storebean.size(); i++) {
                StoreBean storeBean = _list_storebean.get(i);
                boolean isEmpty = false;
                // A store is skipped when either coordinate is exactly 0 or -1; for example,
                // latitude 31.2 with longitude 0 gets no marker.
                isEmpty |= storeBean.getLatitude() == 0d;
                isEmpty |= storeBean.getLatitude() == -1d;
                isEmpty |= storeBean.getLongitude() == 0d;
                isEmpty |= storeBean.getLongitude() == -1d;
                if (isEmpty) continue;

                LatLng lat = new LatLng(storeBean.getLatitude(), storeBean.getLongitude());
                int iconRes;
                if (storeBean.getStatus() == 0) {
                    iconRes = R.drawable.icon_map_overlay_blue_normal;
                } else {
                    iconRes = R.drawable.icon_map_overlay_gay_normal;
                }
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(iconRes);
                // The zIndex of 9 set here is overwritten by setZIndex below.
                OverlayOptions overlayOptions = new MarkerOptions().position(lat).icon(bitmapDescriptor).zIndex(9);
                Marker marker = (Marker) (mBaiduMap.addOverlay(overlayOptions));
                // zIndex 记录门店在列表中的下标
                marker.setZIndex(i);
                // The z-index is the loop index i, not a count of markers, so skipped stores leave
                // gaps. If store 0 has no position, the first marker gets z-index 1 and still maps
                // to the right store.
                markers.add(marker);
            }

            // On click, builds the info window for the marker's store and lets InfoWindowUtil show
            // the pressed look for that store's status. It then centres the map just north of the
            // marker and shows the window with a -90 pixel y offset, above the marker. Returning
            // true marks the click as handled.
            BaiduMap.OnMarkerClickListener listener = new BaiduMap.OnMarkerClickListener() {
                public boolean onMarkerClick(final Marker marker) {
                    View view = LayoutInflater.from(MyClientMapActivity.this).inflate(R.layout.map_infowindow, null);
                    initInfoWindow(view, marker);
                    InfoWindowUtil.infoWindowPressOverlay(marker, _list_storebean.get(marker.getZIndex()).getStatus());
                    LatLng latLng = marker.getPosition();
                    moveToMapCenter(latLng);
                    mBaiduMap.showInfoWindow(new InfoWindow(view, latLng, -90));
                    return true;
                }
            };
            mBaiduMap.setOnMarkerClickListener(listener);
        }
    }


    /**
     * 初始化listener
     */
    private void initListener() {
        // The left header button closes the page; the middle and right buttons do nothing.
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                MyClientMapActivity.this.finish();
            }

            @Override
            public void onMiddleButtonClick() {
            }

            @Override
            public void onRightButtonClick() {
            }

        });

        //输入客户名称关键字
        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter starts a search, so the matching key-up does not
                // start a second one. Returning false still lets the EditText handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏输入法
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // The list is emptied before the request is sent, because convertBean appends
                    // to it. The old markers are removed with it, so no marker points past the
                    // end of the list if the search fails or returns nothing.
                    _list_storebean.clear();
                    mBaiduMap.clear();
                    // An empty box searches with an empty store name.
                    _filter = search_bar_txt_name.getText().toString();
                    _pageNo = 1;
                    doSearch();
                }
                return false;
            }
        });
    }

    /**
     * 搜索数据
     */
    private void doSearch() {
        // Builds the request from the keyword, the start position and the paging fields, flattens
        // it to a map, shows a progress dialog and enqueues the call. A successful, non-empty
        // result is appended by convertBean and drawn by initData. An empty result or isSuccess
        // false shows a toast. A non-2xx status or a null body only closes the dialog. A network
        // failure shows the exception message.
        final QueryCurrentUserVisitStoreListRequest request = new QueryCurrentUserVisitStoreListRequest();
        request.setStoreName(_filter);
        request.setLatitude(_latitude);
        request.setLongitude(_longitude);
        request.setPageNo(_pageNo);
        request.setPageSize(_pageSize);
        //将object类转换成Map类型
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
        //显示进度条
        Base.getInstance().showProgressDialog(this);
        currentUserVisitStoreListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyClientService.class).queryCurrentUserVisitStoreList(paramsMap);
        currentUserVisitStoreListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryCurrentUserVisitStoreListResponse.StoreDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryCurrentUserVisitStoreListResponse.StoreDto>>> call, Response<BaseNewResponse<List<QueryCurrentUserVisitStoreListResponse.StoreDto>>> response) {
                //取消进度条
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    //请求成功
                    BaseNewResponse<List<QueryCurrentUserVisitStoreListResponse.StoreDto>> queryCurrentUserVisitStoreListResponse = response.body();
                    if (queryCurrentUserVisitStoreListResponse.isSuccess()) {
                        //调用接口成功
                        if (queryCurrentUserVisitStoreListResponse.getResult() != null && queryCurrentUserVisitStoreListResponse.getResult().size() > 0) {
                            convertBean(queryCurrentUserVisitStoreListResponse.getResult());
                            initData();
                        } else {
                            //未查询到相应门店信息
                            ToastShow.showToast(MyClientMapActivity.this, "未查询到相应门店信息!", 2000);
                        }
                    } else {
                        //调用接口失败
                        String retMsg = queryCurrentUserVisitStoreListResponse.getRetMsg();
                        ToastShow.showToast(MyClientMapActivity.this, retMsg, 2000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryCurrentUserVisitStoreListResponse.StoreDto>>> call, Throwable t) {
                //取消进度条
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(MyClientMapActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }


    /**
     * 定位功能
     */
    private void initBaiduMap() {
        // Turns on the location layer and registers a listener that puts every fix on the map. It
        // then sets zoom 18 and starts the client with GPS, bd09ll coordinates, a 10000 ms scan
        // span and address lookup.
        mBaiduMap.setMyLocationEnabled(true);

        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                //bdlocation对象包括了了定位结果和位置信息包括经纬度半径等.
                if (location == null || location == null || mMapView == null)
                    return;
                //构造定位数据
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(100).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                //将定位数据加载到map
                mBaiduMap.setMyLocationData(locData);
                //首次定位时移动到当前位置
                if (isFirstLoc) {
                    // The first fix only pans with newLatLng, so the zoom of 18 set below is kept.
                    isFirstLoc = false;
                    // 当前经纬度
                    currentLat = new LatLng(location.getLatitude(),
                            location.getLongitude());
                    //以动画方式更新地图状态
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(currentLat));
                }
            }
        });

        // Set before any fix arrives.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18.0f));

        // 设置定位参数
        LocationClientOption option = new LocationClientOption();
        if (!option.isOpenGps()) {
            option.setOpenGps(true);    //打开GPS
        }
        // bd09ll is Baidu's latitude/longitude system. initData passes store coordinates to the
        // map unchanged, so they line up with the location dot only if they use the same system.
        option.setCoorType("bd09ll");//设置坐标类型
        // A fix every 10000 ms keeps onReceiveLocation updating the dot until stopLocClient runs
        // in onDestroy.
        option.setScanSpan(10000);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();

        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // NORMAL mode shows the position without following or rotating the map; true enables the
        // direction arrow and null keeps the default icon.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                mCurrentMode, true, null));
    }

    /**
     * Fills the inflated view with the store's name, address and distance. It wires the close
     * icon, hides the second row and shows the enter-store button. The store is found by the
     * marker's z-index, so _list_storebean must still hold the list the marker was drawn from.
     */
    private View initInfoWindow(View view, final Marker marker) {

        final StoreBean storeBean = _list_storebean.get(marker.getZIndex());

        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.map_infowin_rlyt);
        TextView txt_mid = (TextView) view.findViewById(R.id.map_infowin_txt_mid);
        ImageView img_right = (ImageView) view.findViewById(R.id.map_infowin_img_right);

        txt_mid.setText(storeBean.getStoreName());
        img_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Restores the marker's normal look for the store's current status before hiding
                // the window.
                InfoWindowUtil.infoWindowCloseOverlay(marker, _list_storebean.get(marker.getZIndex()).getStatus());
                mBaiduMap.hideInfoWindow();
            }
        });

        RelativeLayout layout2 = (RelativeLayout) view.findViewById(R.id.map_infowin_rlyt2);
        layout2.setVisibility(View.GONE);

        RelativeLayout layout3 = (RelativeLayout) view.findViewById(R.id.map_infowin_rlyt3);
        ImageView imgLeft3 = (ImageView) view.findViewById(R.id.map_infowin_img_left3);
        TextView txt_mid3 = (TextView) view.findViewById(R.id.map_infowin_txt_mid3);


        txt_mid3.setText(storeBean.getStoreAddress());

        // The cast truncates, and 1000 or more is shown as whole kilometres by integer division.
        // For example, 2850.7 becomes 2850, then "2" with "km"; 999.9 becomes "999" with "m".
        int distance = (int) storeBean.getDistance();
        String unit = "m";
        if (distance >= 1000) {
            unit = "km";
            distance = distance / 1000;
        }
        TextView text_distance = (TextView) view.findViewById(R.id.map_infowin_text_distance);
        TextView text_unit = (TextView) view.findViewById(R.id.map_infowin_text_unit);
        text_distance.setText(String.valueOf(distance));
        text_unit.setText(unit);

        //进入门店
        Button btn_bottom = (Button) view.findViewById(R.id.map_infowin_btn_bottom);
        btn_bottom.setVisibility(View.VISIBLE);
        // Opens the store menu first, then restores the marker and hides the window.
        btn_bottom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toStroe(storeBean);
                InfoWindowUtil.infoWindowCloseOverlay(marker, storeBean.getStatus());
                mBaiduMap.hideInfoWindow();
            }
        });
        return view;
    }

    /**
     * Centres the map 0.0018 degrees of latitude north of the point at zoom 18, without animation.
     * The point then sits below the centre, which leaves room for the info window above it.
     */
    public void moveToMapCenter(LatLng latLng) {
        double latitude = latLng.latitude;
        double longitude = latLng.longitude;
        LatLng mapCenter = new LatLng(latitude + 0.0018, longitude);
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(mapCenter)
                .zoom(18)
                .build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Stops location first, so no fix reaches the map while it is torn down. With mMapView
        // null, any later onReceiveLocation returns early.
        stopLocClient();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
        // Cancels a search still in flight.
        if (currentUserVisitStoreListResponseCall != null) {
            currentUserVisitStoreListResponseCall.cancel();
        }
    }

    @Override
    protected void onPause() {
        // The MapView is told about pause, resume and destroy, as the Baidu map SDK requires.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
        // Restores the session user from the "user" preferences when the in-memory session has
        // none.
        if (Session.instance().getUser() == null) {
            SharedPreUtil _spu = new SharedPreUtil(this, "user");
            Session.instance().setUser(_spu.readUserInfo());
        }
    }

    /**
     * 跳转至相应门店菜单页
     *
     * @param storeBean 门店实体
     */
    private void toStroe(StoreBean storeBean) {
        // Passes the store both as a MapBean with source 1 and as itself. It starts
        // StoreMenuActivity with request code 1, which onActivityResult checks.
        MapBean mapBean = MapBean.toSelf(storeBean);
        Intent intent = new Intent(this, StoreMenuActivity.class);
        Bundle bundle = new Bundle();
        mapBean.setSource(1);
        bundle.putParcelable("MapBean", mapBean);
        bundle.putSerializable("storeDto", storeBean);
        intent.putExtras(bundle);
        mReturningWithResult = true;
        startActivityForResult(intent, 1);
    }

    //停止定位请求
    public void stopLocClient() {
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

    //实体类转换
    private void convertBean(List<QueryCurrentUserVisitStoreListResponse.StoreDto> list) {
        // Appends one StoreBean per DTO, copying its fields; the DTO's eid becomes custeid. Null
        // or empty input adds nothing.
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
                _list_storebean.add(storeBean);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从门店页面返回后，更新门店状态
        if (mReturningWithResult) {
            switch (resultCode) {
                case RESULT_OK:
                    // StoreMenuActivity返回的结果
                    if (requestCode == 1 && data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {

                            int storeId = bundle.getInt("storeId");
                            int status = bundle.getInt("status");
                            String sign_time = bundle.getString("signTime");
                            for (int j = 0; j < _list_storebean.size(); j++) {
                                StoreBean storeBean = _list_storebean.get(j);
                                if (storeBean.getStoreId() == storeId) {
                                    storeBean.setStatus(status);
                                    storeBean.setSignTime(sign_time);

                                }
                            }
                        }
                    }
                    break;
            }
        }
    }
}
