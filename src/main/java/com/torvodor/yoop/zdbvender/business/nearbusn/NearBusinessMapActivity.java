/*
 * Shows nearby stores as markers on a Baidu map, lets the user search again by name or code, and
 * opens a store screen from a marker's info window. onCreate reads the origin coordinates and a
 * store list from the intent extras, then draws one marker for each store with usable coordinates.
 * Each marker's z-index holds the store's position in mShopInfoBeanList, so a tap can find the
 * store again. A search resets paging, clears the map and the list, queries the nearby-shops
 * service with the intent coordinates, converts each result and redraws. Meanwhile a location
 * client feeds the device position into the map's location layer.
 */
package com.torvodor.yoop.zdbvender.business.nearbusn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
 * 附近门店地图
 *
 */
public class NearBusinessMapActivity extends BaseActivity {
    private final String TAG = "NearBusinessMapActivity";

    @BindView(R.id.header)
    NewHeader mHeader;
    @BindView(R.id.search_bar_left_lyt)
    LinearLayout search_bar_left_lyt;
    @BindView(R.id.search_bar_right_lyt)
    LinearLayout search_bar_right_lyt;
    @BindView(R.id.search_bar_txt_name)
    EditText search_bar_txt_name;

    /**
     * mMapView is found by id in initUi and mBaiduMap is taken from it. Both must exist before
     * initBaiduMap and initData run.
     */
    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;
    private MapView mMapView;

    /**
     * 过滤名（门店中文name或助记码或编码）
     */
    private String mFilter = "";
    /**
     * 当前页
     */
    private int mPageNo = 1;
    /**
     * 每页数量
     */
    private int mPageSize = 10;
    /**
     * Origin of the search, taken from the intent extras. A search sends these, not the live
     * location fixes, and both stay 0 when there are no extras.
     */
    private double mLatitude = 0d;
    private double mLongitude = 0d;
    /**
     * True until the first location fix arrives. Only that fix pans the map to the device
     * position.
     */
    private boolean isFirstLoc = true;
    /**
     * Every marker drawn by initData is appended here, and each entry's z-index is the index of
     * its store in mShopInfoBeanList.
     */
    private List<Marker> markers = new ArrayList<Marker>();
    /**
     * Marker taps look stores up here by index, so the order must match the order in which the
     * markers were drawn.
     */
    private List<ShopInfoBean> mShopInfoBeanList = new ArrayList<ShopInfoBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_nearbusinessmap);
        // Binding must come before initUi, which uses the bound search bar fields. initUi must in
        // turn run before initBaiduMap and initData, which use mBaiduMap.
        ButterKnife.bind(this);
        receiveData();
        initUi();
        initBaiduMap();
        initData();
        initListener();
    }

    private void receiveData() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Bundle.getDouble yields 0.0 for a missing key.
            mLatitude = b.getDouble("latitude");
            mLongitude = b.getDouble("longitude");
            // The list stored under this key becomes the initial set of markers.
            mShopInfoBeanList = (List<ShopInfoBean>) (List) b.getStringArrayList("list_shopinfobean");
        }
    }

    private void initUi() {
        // Both side buttons of the search bar are hidden. Only the text field is used, and
        // pressing Enter in it starts a search.
        search_bar_left_lyt.setVisibility(View.GONE);
        search_bar_right_lyt.setVisibility(View.GONE);
        search_bar_txt_name.setHint("客户编码/名称/助记码");
        mMapView = (MapView) findViewById(R.id.nearbusinessmap_mapview);
        mBaiduMap = mMapView.getMap();
    }

    private void initData() {
        // Registers this activity in the application-wide stack, which onDestroy clears as a
        // whole.
        TempletApplication.APPLICATION.nearBusinessStack.add(this);
        // Removes every overlay already on the map, so a redraw after a search starts from an
        // empty map.
        mBaiduMap.clear();
        if (mShopInfoBeanList != null && mShopInfoBeanList.size() > 0) {
            for (int i = 0; i < mShopInfoBeanList.size(); i++) {
                ShopInfoBean storeBean = mShopInfoBeanList.get(i);
                // A store with a latitude or longitude of 0 or -1 counts as having no position and
                // gets no marker. The index i still advances, so later markers keep their list
                // positions.
                if (storeBean.getLatitude() == 0 | storeBean.getLatitude() == -1 |
                        storeBean.getLongitude() == 0 | storeBean.getLongitude() == -1) {
                    continue;
                }
                LatLng lat = new LatLng(storeBean.getLatitude(), storeBean.getLongitude());
                // 构建Marker图标
                BitmapDescriptor bd = BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_map_overlay_blue_normal);

                // 构建MarkerOption，用于在地图上添加Marker
                OverlayOptions overlayOptions = new MarkerOptions().position(lat)
                        .icon(bd).zIndex(9);
                // 在地图上添加Marker，并显示
                Marker marker = (Marker) mBaiduMap.addOverlay(overlayOptions);
                // Replaces the z-index of 9 with the list index, which initInfoWindow reads back.
                // For example, the marker for the third store has z-index 2.
                marker.setZIndex(i);
                markers.add(marker);
            }
            // The listener is set only when the list has stores. A tap builds the info window,
            // recentres the map and shows the window at a vertical offset of -90. Returning true
            // marks the tap as handled.
            BaiduMap.OnMarkerClickListener listener = new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(final Marker marker) {
                    View view = LayoutInflater.from(NearBusinessMapActivity.this).inflate(R.layout.map_infowindow, null);
                    initInfoWindow(view, marker);
                    // Passes the tapped marker to InfoWindowUtil's press handler. The close icon
                    // in the window later calls the matching close handler.
                    InfoWindowUtil.infoWindowPressOverlay(marker, -1);
                    LatLng latLng = marker.getPosition();
                    moveToMapCenter(latLng);
                    mBaiduMap.showInfoWindow(new InfoWindow(view, latLng, -90));
                    return true;
                }
            };
            mBaiduMap.setOnMarkerClickListener(listener);
        }
    }

    private void initListener() {
        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of an Enter press starts a search, so one press runs it
                // once.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).
                            hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Old results are dropped and paging restarts at page 1 before the new filter
                    // text is sent.
                    mShopInfoBeanList.clear();
                    mBaiduMap.clear();
                    mFilter = search_bar_txt_name.getText().toString();
                    mPageNo = 1;
                    doSearch();
                }
                // Returning false lets the key event go on to the field's default handling.
                return false;
            }
        });
        // The left header button closes this screen, the right one opens
        // PhoneVerificationActivity, and the middle one does nothing.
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
                startActivity(new Intent(NearBusinessMapActivity.this, PhoneVerificationActivity.class));
            }
        });
    }

    /**
     * Holds the request last started by doSearch; each search replaces it.
     */
    private Call<BaseNewResponse<List<QueryNearbyShopsListResponse.ShopInfoDto>>> queryNearbyShopsListResponseCall;

    //搜索方法
    private void doSearch() {
        // The request carries the filter text, the intent coordinates, the page number and the
        // page size. After an Enter press that is page 1 with 10 items, flattened into a parameter
        // map for the Retrofit service.
        QueryNearbyShopsListRequest request = new QueryNearbyShopsListRequest();
        request.setStoreName(mFilter);
        request.setLatitude(mLatitude);
        request.setLongitude(mLongitude);
        request.setPageNo(mPageNo);
        request.setPageSize(mPageSize);
        // The progress dialog opened here is closed first thing in both onResponse and onFailure.
        Base.getInstance().showProgressDialog(this);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
        queryNearbyShopsListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(NearBusinessService.class).
                queryNearbyShopsList(paramsMap);
        queryNearbyShopsListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryNearbyShopsListResponse.ShopInfoDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryNearbyShopsListResponse.ShopInfoDto>>> call,
                                   Response<BaseNewResponse<List<QueryNearbyShopsListResponse.ShopInfoDto>>> response) {
                Base.getInstance().closeProgressDialog();
                // An unsuccessful HTTP status or a null body only closes the dialog; nothing is
                // shown or redrawn.
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<List<QueryNearbyShopsListResponse.ShopInfoDto>> qresponse = response.body();
                    if (qresponse.isSuccess()) {
                        // Results are appended to the list that was cleared before the search,
                        // then initData redraws every marker from it. An empty result only shows a
                        // toast and leaves the map empty.
                        if (qresponse.getResult() != null && qresponse.getResult().size() > 0) {
                            convertBean(qresponse.getResult());
                            initData();
                        } else {
                            ToastShow.showToast(NearBusinessMapActivity.this, "未查询到相应门店信息!", 2000);
                        }
                    } else {
                        // When the service reports a failure, its own message is shown.
                        ToastShow.showToast(NearBusinessMapActivity.this, qresponse.getRetMsg(), 2000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryNearbyShopsListResponse.ShopInfoDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // A network error is shown as the message NetworkUtil derives from the throwable.
                ToastShow.showToast(NearBusinessMapActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    //门店bean转换
    private void convertBean(List<QueryNearbyShopsListResponse.ShopInfoDto> list) {
        // Copies each DTO field by field into a new ShopInfoBean and appends it in result order,
        // so list positions follow the order in which initData draws markers. A null or empty list
        // adds nothing.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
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
                mShopInfoBeanList.add(storeBean);
            }
        }
    }

    /**
     * Turns on the map's location layer, sets zoom level 18 and starts a LocationClient whose
     * fixes update that layer.
     */
    private void initBaiduMap() {
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(this);
        mLocClient
                .registerLocationListener(new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        // Fixes that arrive after onDestroy has nulled mMapView are ignored.
                        if (location != null && location != null
                                && mMapView != null) {
                            // Each fix moves the location dot, using the reported radius as
                            // accuracy and a fixed direction of 100 degrees.
                            MyLocationData locData = new MyLocationData.Builder()
                                    .accuracy(location.getRadius())
                                    .direction(100.0f)
                                    .latitude(location.getLatitude())
                                    .longitude(location.getLongitude())
                                    .build();

                            mBaiduMap.setMyLocationData(locData);
                            // Only the first fix pans the map; later fixes move just the dot.
                            if (isFirstLoc) {
                                isFirstLoc = false;
                                LatLng ll = new LatLng(location.getLatitude(),
                                        location.getLongitude());
                                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(ll));
                            }
                        }
                    }
                });
        // 设置地图缩放等级
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18.0f));
        LocationClientOption option = new LocationClientOption();
        // GPS is switched on if the default option leaves it off.
        if (option.isOpenGps() == false) {
            option.setOpenGps(true);
        }
        /**
         * bd09ll地图定位结果为百度经纬度，bd09地图定位结果为百度墨卡托坐标，gcj02地图定位结果为国测局经纬度坐标，默认gcj02坐标类型
         * */
        option.setCoorType("bd09ll");
        // The client asks for a new fix every 10000 ms, that is every 10 seconds, and for address
        // data with each fix.
        option.setScanSpan(10000);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
        // NORMAL mode with the direction arrow enabled and null for the marker icon, which keeps
        // the default icon.
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap
                .setMyLocationConfigeration(new MyLocationConfiguration(
                        mCurrentMode, true, null));
    }

    /**
     * Fills the inflated info-window layout for one marker and returns the same view. The store is
     * found by the marker's z-index, so the list must still be in drawing order. The close icon
     * hides the window, the second row is hidden, the third row shows the address and the bottom
     * button opens the store screen.
     */
    private View initInfoWindow(View view, final Marker marker) {
        final ShopInfoBean financialBean = mShopInfoBeanList.get(marker.getZIndex());
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.map_infowin_rlyt);
        TextView txt_mid = (TextView) view.findViewById(R.id.map_infowin_txt_mid);
        ImageView img_right = (ImageView) view.findViewById(R.id.map_infowin_img_right);
        txt_mid.setText(financialBean.getStoreName());
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the marker to InfoWindowUtil's close handler, then hides the window.
                InfoWindowUtil.infoWindowCloseOverlay(marker, -1);
                mBaiduMap.hideInfoWindow();
            }
        });

        RelativeLayout layout2 = (RelativeLayout) view.findViewById(R.id.map_infowin_rlyt2);
        layout2.setVisibility(View.GONE);

        RelativeLayout layout3 = (RelativeLayout) view.findViewById(R.id.map_infowin_rlyt3);
        ImageView img_left3 = (ImageView) view.findViewById(R.id.map_infowin_img_left3);
        TextView txt_mid3 = (TextView) view.findViewById(R.id.map_infowin_txt_mid3);
        txt_mid3.setText(financialBean.getStoreAddress());

        //距离
        int distance = (int) financialBean.getDistance();
        // The cast to int cuts off any fraction first. Then 1000 m or more is shown in whole
        // kilometres by integer division, so 2500 becomes 2 km and 999 stays 999 m.
        String unitStr = "m";
        if (distance >= 1000) {
            unitStr = "km";
            distance = distance / 1000;
        }
        TextView text_distance = (TextView) view
                .findViewById((R.id.map_infowin_text_distance));
        TextView text_unit = (TextView) view
                .findViewById((R.id.map_infowin_text_unit));
        text_distance.setText(String.valueOf(distance));
        text_unit.setText(unitStr);


        Button btn_bottom = (Button) view.findViewById(R.id.map_infowin_btn_bottom);
        btn_bottom.setVisibility(View.VISIBLE);
        btn_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store screen for this store, then hides the window.
                toStroe(financialBean);
                mBaiduMap.hideInfoWindow();
            }
        });
        return view;
    }


    /**
     * Centres the map 0.0018 degrees of latitude north of the given point at zoom 18, so the point
     * sits below the screen centre. For example, a marker at latitude 30.0000 gives a centre of
     * 30.0018.
     */
    public void moveToMapCenter(LatLng latLng) {
        LatLng c_b = new LatLng(latLng.latitude + 0.0018, latLng.longitude);
        MapStatus mMapStatus = new MapStatus.Builder().target(c_b).zoom(18.0F).build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Location updates stop first and the shared stack is emptied. Then the map view is
        // destroyed and nulled, which makes any late location callback do nothing.
        stopLocClient();
        TempletApplication.APPLICATION.nearBusinessStack.clear();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        // The MapView is paused and resumed along with the activity.
        mMapView.onResume();
        super.onResume();
        // If the session has no user, it is reloaded from the shared preferences file named
        // "user".
        if (Session.instance().getUser() == null) {
            SharedPreUtil _spu = new SharedPreUtil(this, "user");
            Session.instance().setUser(_spu.readUserInfo());
        }
    }

    //跳转至门店界面
    private void toStroe(ShopInfoBean store) {
        // Flag 0 opens NearBusinessStoreMenuActivity with source 2 and waits for a result under
        // request code 1. Any other flag opens StoreMenuActivity with source 1 and expects no
        // result. Both pass the store as a parcelable MapBean under the key "MapBean".
        if (store.getFlag() == 0) {
            MapBean mapBean = MapBean.toSelf(store);
            Intent intent = new Intent(NearBusinessMapActivity.this, NearBusinessStoreMenuActivity.class);
            Bundle bundle = new Bundle();
            mapBean.setSource(2);
            bundle.putParcelable("MapBean", mapBean);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        } else {

            MapBean mapBean = MapBean.toSelf(store);
            Intent intent = new Intent(NearBusinessMapActivity.this, StoreMenuActivity.class);
            Bundle bundle = new Bundle();
            mapBean.setSource(1);
            bundle.putParcelable("MapBean", mapBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    public void stopLocClient() {
        // Does nothing if the client was never created.
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

}
