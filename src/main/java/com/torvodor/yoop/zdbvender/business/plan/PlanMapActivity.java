package com.torvodor.yoop.zdbvender.business.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.torvodor.commonutils.DateUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.plan.model.PlanService;
import com.torvodor.yoop.zdbvender.business.request.QueryVisitPlanRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryVisitPlanResponse;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 拜访计划地图: 计划首日的应拜访门店标在地图上, 点标记进入门店
 */
public class PlanMapActivity extends BaseActivity {
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private final List<QueryVisitPlanResponse.VisitShopDto> mShops = new ArrayList<>();
    private Call<BaseNewResponse<QueryVisitPlanResponse>> mCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_taskmap);
        NewHeader header = (NewHeader) findViewById(R.id.header);
        header.setTitle("拜访计划");
        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {
            }

            @Override
            public void onRightButtonClick() {
            }
        });
        mMapView = (MapView) findViewById(R.id.taskmap_mapview);
        mBaiduMap = mMapView.getMap();
        // Zoom level 14 is set once here. showPlan later moves only the center, not the zoom.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(14.0f));
        // Returning true marks the click as handled by showShop.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                showShop(marker);
                return true;
            }
        });
        // Only element 0 of the returned date array is queried.
        queryPlan(DateUtil.getCurDateAfterWeekDateYMD()[0]);
    }

    private void queryPlan(String date) {
        QueryVisitPlanRequest request = new QueryVisitPlanRequest();
        request.setVisitDate(date);
        Base.getInstance().showProgressDialog(this);
        mCall = NetworkUtil.getDefaultRetrofitInstance().create(PlanService.class).queryVisitPlan(NetworkUtil.objectToMap(request));
        mCall.enqueue(new Callback<BaseNewResponse<QueryVisitPlanResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryVisitPlanResponse>> call, Response<BaseNewResponse<QueryVisitPlanResponse>> response) {
                // The progress dialog is closed first, on every path.
                Base.getInstance().closeProgressDialog();
                BaseNewResponse<QueryVisitPlanResponse> body = response.body();
                // A null body, an unsuccessful reply, or a missing result all end in a toast. When
                // a body exists, its retMsg is shown instead of the fixed text.
                if (body == null || !body.isSuccess() || body.getResult() == null) {
                    ToastShow.showToast(PlanMapActivity.this, body == null ? "获取拜访计划失败" : body.getRetMsg(), 2000);
                    return;
                }
                showPlan(body.getResult());
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryVisitPlanResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(PlanMapActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    private void showPlan(QueryVisitPlanResponse plan) {
        ((TextView) findViewById(R.id.taskmap_visit_num)).setText("应拜访:" + plan.getVisitNum());
        ((TextView) findViewById(R.id.taskmap_visited_num)).setText("拜访线路:" + plan.getRouteName());
        // Overlays and mShops are cleared together. Marker z-indexes are positions in mShops, so
        // the two must stay in step.
        mBaiduMap.clear();
        mShops.clear();
        if (plan.getItems() == null) {
            return;
        }
        LatLng first = null;
        for (QueryVisitPlanResponse.VisitShopDto shop : plan.getItems()) {
            // Any shop with latitude or longitude at 0 or below is neither drawn nor kept. This
            // also drops every southern or western coordinate.
            if (shop.getLatitude() <= 0 || shop.getLongitude() <= 0) {
                continue;
            }
            LatLng position = new LatLng(shop.getLatitude(), shop.getLongitude());
            Marker marker = (Marker) mBaiduMap.addOverlay(new MarkerOptions().position(position)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_overlay_blue_normal)));
            // The z-index is the shop's index in mShops, and showShop reads it back. For example,
            // the third drawn shop gets z-index 2 and maps to mShops.get(2). Markers must be added
            // in list order, and no other overlay may share this numbering.
            marker.setZIndex(mShops.size());
            mShops.add(shop);
            if (first == null) {
                first = position;
            }
        }
        // The map centers on the first drawn shop. With none drawn, it keeps its current center.
        if (first != null) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(first));
        }
    }

    private void showShop(Marker marker) {
        // Relies on the z-index set in showPlan. A marker from another source would index the
        // wrong shop or go out of range.
        final QueryVisitPlanResponse.VisitShopDto shop = mShops.get(marker.getZIndex());
        // Inflated without a parent because the InfoWindow hosts the view.
        View view = LayoutInflater.from(this).inflate(R.layout.map_infowindow, null);
        ((TextView) view.findViewById(R.id.map_infowin_txt_mid)).setText(shop.getStoreName());
        ((TextView) view.findViewById(R.id.map_infowin_txt_mid3)).setText(shop.getAddress());
        view.findViewById(R.id.map_infowin_rlyt2).setVisibility(View.GONE);
        view.findViewById(R.id.map_infowin_img_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.hideInfoWindow();
            }
        });
        Button enter = (Button) view.findViewById(R.id.map_infowin_btn_bottom);
        enter.setVisibility(View.VISIBLE);
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.hideInfoWindow();
                MapBean mapBean = new MapBean();
                mapBean.setStoreId(shop.getStoreId());
                mapBean.setStoreName(shop.getStoreName());
                mapBean.setStoreAddress(shop.getAddress());
                mapBean.setLatitude(shop.getLatitude());
                mapBean.setLongitude(shop.getLongitude());
                mapBean.setContact(shop.getManager());
                mapBean.setTelephone(shop.getManagerMobile());
                mapBean.setSource(0);
                Intent intent = new Intent(PlanMapActivity.this, StoreMenuActivity.class);
                intent.putExtra("MapBean", mapBean);
                startActivity(intent);
            }
        });
        // The window is drawn 90 pixels above the marker's position.
        mBaiduMap.showInfoWindow(new InfoWindow(view, marker.getPosition(), -90));
    }

    @Override
    protected void onResume() {
        // Map lifecycle calls are forwarded to MapView, as the Baidu SDK requires.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The request is cancelled before the map is destroyed, so no response reaches showPlan
        // afterwards.
        if (mCall != null) {
            mCall.cancel();
        }
        mMapView.onDestroy();
        super.onDestroy();
    }
}
