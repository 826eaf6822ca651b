/*
 * Shows a track of location points on a Baidu map with a dotted line, time-labelled markers and a
 * highlighted current position, then zooms so all points fit. Both the current point and the point
 * list arrive as serializable extras from the previous screen. onCreate runs the steps in a fixed
 * order: receiveData fills mLatlng and mAllPoints, initView obtains mBaiduMap, and only then are
 * the route, markers and zoom drawn, since each of these reads that shared state. The map view
 * gets the activity's pause, resume and destroy calls so the map follows the screen's lifecycle.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.LocationMgrBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.LocusBean;
import com.torvodor.yoop.zdbvender.business.util.DateUtils;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.util.ArrayList;
import java.util.List;

public class PointMapActivity extends BaseActivity {
    /**
     * 百度地图的View
     */
    @BindView(R.id.point_map_view)
    MapView mMapView;
    /**
     * 百度地图
     */
    private BaiduMap mBaiduMap;
    /**
     * 标准返回的header
     */
    @BindView(R.id.header_point_tracklist)
    NewHeader mHeader;
    /**
     * 当前位置点
     */
    private LocusBean mLatlng;
    /**
     * 所有点
     */
    private List<LocusBean> mAllPoints=new ArrayList<LocusBean>();
    /**
     * 接收上个页面传来的数据
     */
    private LocationMgrBean mLocationMgrBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_point_map);
        ButterKnife.bind(this);
        receiveData();
        initView();
        showRoute();
        showNodes();
        zoomToSpan();
        initListener();
    }

    private void receiveData(){
        Intent intent=this.getIntent();
        if(intent!=null){
            // The current position comes from the "currentlatlng" extra; showNodes and
            // changeView2Drawble compare every point against it, so drawing depends on it being
            // present.
            mLatlng= (LocusBean) intent.getSerializableExtra("currentlatlng");
            mLocationMgrBean=(LocationMgrBean)intent.getSerializableExtra("stack_data");
            // The point list stays empty when the "stack_data" extra or its list is absent; the
            // route, node and zoom steps then draw nothing from it.
            if(mLocationMgrBean!=null&&mLocationMgrBean.getLocuslist()!=null) {
                mAllPoints.addAll(mLocationMgrBean.getLocuslist());
            }
        }
    }
    /**
     * 初始化视图
     */
    private void initView(){
        // mBaiduMap must be set here before showRoute, showNodes and zoomToSpan, which all add
        // overlays or status changes through it.
        mBaiduMap=mMapView.getMap();
        mHeader.getImgRight().setVisibility(View.GONE);
        mHeader.setTitle("位置信息");
    }
    /**
     * 绘制路线
     */
    private void showRoute(){
        List<LatLng> latLngs=new ArrayList<LatLng>();
        //用于显示虚线的bitmap
        BitmapDescriptor mRedTexture = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_line);
        //处理只有1个点时的逻辑
        if(mAllPoints.size() == 1) {
            // Duplicating the only point gives the polyline two identical coordinates; this also
            // changes mAllPoints itself, so showNodes and zoomToSpan later see two entries, for
            // example one point P becomes [P, P].
            mAllPoints.add(mAllPoints.get(0));
            //加载轨迹点
            for (LocusBean locusBean : mAllPoints) {
                LatLng latLng = new LatLng(locusBean.getLatitude(), locusBean.getLongitude());
                latLngs.add(latLng);
            }
        }else{
            //加载轨迹
            for (LocusBean locusBean : mAllPoints) {
                LatLng latLng = new LatLng(locusBean.getLatitude(), locusBean.getLongitude());
                latLngs.add(latLng);
            }
        }
        // With no points at all the list is empty and no line is drawn, since a polyline needs at
        // least two coordinates.
        if (latLngs.size() < 2) {
            return;
        }
        // The line is 20 wide, dotted, and painted with the icon_map_line texture loaded above.
        OverlayOptions mOverlayOptions= new PolylineOptions()
                .width(20)//设置线宽
                .dottedLine(true)//虚线
                .points(latLngs)//传入线的位置信息，经纬度
                .customTexture(mRedTexture);//设置线的样式
        mBaiduMap.addOverlay(mOverlayOptions);
    }
    /**
     * 绘制时间点
     */
    private void showNodes(){
        List<OverlayOptions> options=new ArrayList<OverlayOptions>();
        // Each point whose coordinates differ from the current position gets a marker labelled
        // with its time cut to hours and minutes; for points A, B, C with current position B,
        // markers are made for A and C only.
        for(int i=0;i<mAllPoints.size();i++){
            LocusBean locusBean=mAllPoints.get(i);
            LatLng latLng = new LatLng(locusBean.getLatitude(), locusBean.getLongitude());
            //显示时间除当前位置以外的其他时间
            if(mLatlng.getLatitude()!=latLng.latitude||mLatlng.getLongitude()!=latLng.longitude){
                OverlayOptions option = new MarkerOptions()
                        .position(latLng)//传入添加图层的位置信息，经纬度
                        .icon(BitmapDescriptorFactory.fromBitmap(changeView2Drawble(latLng, DateUtils.cutTimehm(locusBean.getLocattime())))); //传入图片
                options.add(option);
            }
        }
        //当前位置
        LatLng mCurrentLatlon = new LatLng(mLatlng.getLatitude(), mLatlng.getLongitude());
        OverlayOptions overlayOptions=new MarkerOptions()
                .position(mCurrentLatlon)
                .animateType(MarkerOptions.MarkerAnimateType.grow)//设置从地图生长的动画效果
                .icon(BitmapDescriptorFactory.fromBitmap(changeView2Drawble(mCurrentLatlon, DateUtils.cutTimehm(mLatlng.getLocattime()))));//传入图片
        options.add(overlayOptions);
        // All markers go to the map in one call once the list is complete.
        mBaiduMap.addOverlays(options);
    }
    /**
     * 将标记点视图转换为Bitmap，当前位置使用选中图标
     */
    private Bitmap changeView2Drawble(LatLng latlng, String name) {
        View view = LayoutInflater.from(this).inflate(R.layout.custom_bd_pop, null);
        TextView pop_name = (TextView) view.findViewById(R.id.pop_name);
        ImageView pop_image = (ImageView) view.findViewById(R.id.iv_pop_image);
        if (mLatlng.getLatitude() == latlng.latitude && mLatlng.getLongitude() == latlng.longitude) {
            pop_image.setBackgroundResource(R.drawable.icon_map_point_image_choose);
        } else {
            pop_image.setBackgroundResource(R.drawable.icon_map_point_image);
        }
        pop_name.setText(name);
        view.setDrawingCacheEnabled(true);
        // Measuring with UNSPECIFIED in both directions lets the view take the size its content
        // wants, and layout then places it at the origin with that size so the drawing cache has
        // the right bounds.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // The marker bitmap is built from the view's drawing cache, which buildDrawingCache has
        // just filled.
        return Bitmap.createBitmap(view.getDrawingCache());
    }
    /**
     * 缩放地图比例,显示全部点
     */
    private void zoomToSpan() {
        List<LatLng> points=new ArrayList<LatLng>();
        // An empty point list skips the zoom entirely, leaving the map at its default status.
        if (mAllPoints != null && mAllPoints.size() > 0) {
            for(int i=0;i<mAllPoints.size();i++){
                LocusBean locusBean=mAllPoints.get(i);
                LatLng latLng = new LatLng(locusBean.getLatitude(), locusBean.getLongitude());
                points.add(latLng);
            }
            // The bounds grow to include every point, so the resulting box is the smallest one
            // covering the whole track, duplicates included.
            LatLngBounds.Builder builder1 = new LatLngBounds.Builder();
            for (LatLng p : points) {
                builder1 = builder1.include(p);
            }
            LatLngBounds latlngBounds = builder1.build();

            MapStatusUpdate us = MapStatusUpdateFactory.newLatLngBounds(builder1.build());

            MapStatusUpdate us2 = MapStatusUpdateFactory.newLatLngBounds(latlngBounds, mMapView.getWidth(), mMapView.getHeight());

            // Only the update built from the bounds without a size is applied, animating the map
            // to show all points.
            mBaiduMap.animateMapStatus(us);

        }
    }
    private void initListener(){
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // The left header button closes this screen and returns to the previous one.
                PointMapActivity.this.finish();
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
    protected void onDestroy() {
        // The map view is destroyed before the activity's own teardown, and the field is then
        // nulled so the activity no longer refers to it.
        mMapView.onDestroy();
        mMapView=null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map view is paused after the activity, mirroring onResume, which resumes it after
        // the activity.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mMapView.onResume();
    }
}
