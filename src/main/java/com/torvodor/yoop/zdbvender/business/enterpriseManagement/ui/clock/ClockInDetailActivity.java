/*
 * Shows the clock-in and clock-off records of one group as a row of swipeable cards above a Baidu
 * map, and marks the selected card's location on the map. onCreate reads the group from the
 * launching intent before building the map and the card pager, because the pager is filled from
 * that group. Selecting a page clears the map and places one marker at that record's coordinates.
 * A record without coordinates falls back to the last device fix, or to the stored constant
 * position. A location client runs alongside only to supply that fix, and the map view follows the
 * activity's pause, resume and destroy calls.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.clock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter.CardPagerAdapter;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter.ShadowTransformer;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.ClockInfoBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.ClockInfoGroupBean;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.view.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：签到签离详情
 */
public class ClockInDetailActivity extends BaseActivity {
    @BindView(R.id.head_view)
    NewHeader mHeaderView;
    @BindView(R.id.viewPager)
    WrapContentHeightViewPager mViewPager;

    private CardPagerAdapter mCardAdapter;//签到签离卡片滚动条目的适配器
    private ShadowTransformer mCardShadowTransformer;  //页面滚动控件的动画转换器


    private BaiduMap mBaiduMap;
    private MapView mMapView;
    private LocationClient mLocClient;
    /**
     * Point last shown by showMapLocation, after any fallback has been applied.
     */
    private LatLng mCurrentLat;
    /**
     * Last fix from the location client. It stays null until the first callback, and until then
     * showMapLocation falls back to the constant position.
     */
    private BDLocation mLocation;
    private boolean isFirstLoc = true; // 是否首次定位


    private List<Marker> markers = new ArrayList<>();
    private ClockInfoGroupBean mClockRec;

    /**
     * The group travels as a serializable extra under "clockInfo", the same key initData reads
     * back and casts to ClockInfoGroupBean.
     */
    public static void start(Activity context, ClockInfoGroupBean clockInfoGroupBean) {
        Intent intent = new Intent(context, ClockInDetailActivity.class);
        intent.putExtra("clockInfo", clockInfoGroupBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_in_detail);
        ButterKnife.bind(this);

        // initData has to run before initUI, because initUI reads mClockRec to fill the card
        // adapter.
        initData();
        initUI();
        initListener();
    }

    private void initUI() {
        mMapView = (MapView) findViewById(R.id.map_view);
        mBaiduMap = mMapView.getMap();
        initBaiduMap();

        List<ClockInfoBean> signrecs = mClockRec.getSignrecs();
        mCardAdapter = new CardPagerAdapter(this);
        if (signrecs != null && signrecs.size() > 0) {
            for (ClockInfoBean clockInfoBean : signrecs){
                mCardAdapter.addClockInfo(clockInfoBean);
            }
        }

        // When signrecs is null or empty, the adapter stays empty and the pager shows no card.
        mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);
        mCardShadowTransformer.enableScaling(true);

        mViewPager.setAdapter(mCardAdapter);
        mViewPager.setPageTransformer(false, mCardShadowTransformer);
        // Keeps up to three pages on each side of the current one instantiated rather than
        // destroyed.
        mViewPager.setOffscreenPageLimit(3);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions follow the order in which signrecs were added to the adapter, so
                // position n shows record n.
                ClockInfoBean clockInfoBean = mCardAdapter.getClockInfo(position);
                showMapLocation(clockInfoBean);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // ViewPager does not call onPageSelected for the page shown when the adapter is set, so
        // the first record is put on the map here. The count check covers an adapter with no
        // position 0.
        if (mCardAdapter.getCount() > 0) {
            ClockInfoBean clockInfoBean = mCardAdapter.getClockInfo(0);
            showMapLocation(clockInfoBean);
        }
    }

    private void showMapLocation(ClockInfoBean clockInfoBean) {
        double latitude = clockInfoBean.getLatitude();
        double longitude = clockInfoBean.getLongitude();

        // A record at exactly 0.0, 0.0 counts as having no coordinates. For example, a (0, 0)
        // record shown before any fix uses Constant.CUR_LATITUDE and Constant.CUR_LONGITUDE.
        if(latitude == 0.0 && longitude == 0.0){
            if (mLocation != null) {
                latitude = mLocation.getLatitude();
                longitude = mLocation.getLongitude();
            }else{
                latitude = Constant.CUR_LATITUDE;
                longitude = Constant.CUR_LONGITUDE;
            }
        }

        mCurrentLat = new LatLng(latitude, longitude);
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLng(mCurrentLat);
        mBaiduMap.animateMapStatus(statusUpdate);

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_location_details);
        // 将图标添加到Mark中
        OverlayOptions overlayOptions = new MarkerOptions().position(mCurrentLat)
                .icon(bitmap).zIndex(9);

        // Clearing removes the marker of the previously selected card, so only the current record
        // is marked.
        mBaiduMap.clear();
        mBaiduMap.addOverlay(overlayOptions);
    }


    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent this leaves mClockRec null, and initUI relies on it being
            // set.
            mClockRec = (ClockInfoGroupBean) intent.getSerializableExtra("clockInfo");
        }
    }


    private void initListener() {
        mHeaderView.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                ClockInDetailActivity.this.finish();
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
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        stopLocClient();
        // The location layer is turned off and the client stopped before the map view itself is
        // destroyed.
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();

        // The map view gets the activity's pause and resume calls forwarded, as the MapView API
        // expects.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mMapView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    private void initBaiduMap() {
        // Enables the my-location layer that the configuration at the end of this method sets up.
        mBaiduMap.setMyLocationEnabled(true);

        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location != null) {
                    mLocation = location;
                    // The client stops after the first non-null fix, so the 10000 ms scan span
                    // gives a single update. mLocation keeps that fix for showMapLocation.
                    mLocClient.stop();
                }
            }
        });

        // Zoom 18 is set once here. showMapLocation only moves the center with newLatLng, so it
        // keeps this zoom level.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18f);
        mBaiduMap.setMapStatus(msu);

        LocationClientOption option = new LocationClientOption();
        if (!option.isOpenGps()) {
            option.setOpenGps(true);
        }
        // bd09ll is Baidu's latitude/longitude coordinate system, which lets the fix be placed on
        // the map directly as a fallback point.
        option.setCoorType("bd09ll");
        option.setScanSpan(10000);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();

        // 开启定位图层
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // NORMAL mode with direction shown (true); the null icon leaves the layer's default icon
        // in place.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
    }


    /**
     * 移动到地图中心点
     */
    public void moveToMapCenter(LatLng latLng) {
        // The target moves 0.0018 degrees north, so the given point sits below the screen center.
        // For example, latitude 30.0000 becomes a target of 30.0018 at zoom 18.
        latLng = new LatLng(latLng.latitude + 0.0018, latLng.longitude);
        MapStatus mMapStatus = new MapStatus.Builder()//定义地图状态
                .target(latLng)//要移动的点
                .zoom(18)//地图缩放级别18
                .build();//构建MapStatus
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);//MapStatusUpdate描述地图将要发生的变化
        mBaiduMap.setMapStatus(mMapStatusUpdate);//改变地图状态

    }

    public void stopLocClient() {
        // The null check covers a call made before initBaiduMap has created the client.
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }
}
