/*
 * Shows one staff member's movement track for a single day on a Baidu map. The employee bean
 * arrives through the launching intent and seeds the request bean. Every date change goes through
 * setDate: the first load for today, a calendar pick, or the previous/next arrows. setDate wipes
 * all overlays and asks the presenter for that day's data. The presenter answers through onSuccess
 * or onFailure, which draw the dotted route and status markers and then fit the camera to the
 * points. A marker click reads the type stored in that marker's extra bundle and fills one shared
 * info-window view. A checkbox adds or removes visit sign-in and sign-out markers built from the
 * last loaded data.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.torvodor.commonutils.DateUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.CustVisitBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeLocationBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.LocationMgrBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.LocusBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.LocusStatusBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.StaackLineRequestBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.VisitBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.presenter.TrackPresenter;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.view.SalesManTrackView;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.SaleManVisitDetailListActivity;
import com.torvodor.yoop.zdbvender.business.util.DateUtils;
import com.torvodor.yoop.zdbvender.business.util.LocationUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.CalendarSelectDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务员轨迹回放
 *
 */
public class StockViewActivity extends BaseActivity implements SalesManTrackView {
    //Header
    @BindView(R.id.head_view)
    NewHeader mHeaderView;
    @BindView(R.id.tv_track_date)
    TextView mTvDate;//日期选择器
    @BindView(R.id.iv_before_date)
    ImageView mBeforeDate;//前一天
    @BindView(R.id.iv_next_date)
    ImageView mNextDate;//后一天
    @BindView(R.id.map_view)
    MapView mMapView;//地图
    /**
     * Taken from mMapView in initUI; every overlay, listener and camera call goes through it, so
     * it must be set before the first setDate call.
     */
    private BaiduMap mBaiduMap;
    /**
     * Written only by the location callback in initBaiduMap.
     */
    private BDLocation mLocation;
    @BindView(R.id.iv_map_showall)
    ImageView mShowAll;//全览
    @BindView(R.id.cb_stack_showuploadpoint) //是否显示业务拜访上传/离开点
            CheckBox mShowUploadPoint;
    //百度地图覆盖物提示
    private View mMapWindowView;

    /**
     * Child views of the single shared info window; every marker click overwrites their text and
     * visibility before the window is shown.
     */
    private TextView mMapWindowTime;
    private TextView mMapWindowDsp;
    private TextView mMapWindowAddress;
    private TextView mMapWindowDetail;
    private ImageView mCloseWindow;
    //拜访数据覆盖物view
    private View mMapVisitView;
    //轨迹数据轨道覆盖物
    private List<LatLng> mStackPoints = new ArrayList<>();
    //轨迹状态次纹理坐标
    private List<LocusStatusBean> mPoints = new ArrayList<>();
    //轨迹状态点覆盖物集合
    private List<Overlay> mPointOverlays = new ArrayList<>();
    //上传/离开点覆盖物集合
    private List<Overlay> mUploadPointOverlays = new ArrayList<>();
    //轨迹数据轨道覆盖物
    private Overlay mPolyline;
    //当前状态数据
    private LatLng mCurrentLat;
    //当前日期字符串
    private String mCurrentDate = "";
    //地图日期选择器
    private CalendarSelectDialog calendarSelectDialog;
    //当前员工BEAN对象
    private EmployeeLocationBean mLocationBean;
    //位置管理数据对象
    private LocationMgrBean mLocationMgrBean;
    //员工重点监控管理请求BEAN对象
    private StaackLineRequestBean mRequestBean;

    /**
     * Created and attached in initUI, then detached and dropped in onDestroy; its results come
     * back through onSuccess, onFailure and onShow.
     */
    private TrackPresenter mPresenter;

    /**
     * The extra key "locationBean" must match the key initData reads back; the bean is passed as a
     * Serializable.
     */
    public static void start(Activity context, EmployeeLocationBean locationBean) {
        Intent intent = new Intent(context, StockViewActivity.class);
        intent.putExtra("locationBean", locationBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order below matters: initData builds mRequestBean, which initUI then stamps with a
        // date. initUI creates the calendar dialog and the info-window views that initListener
        // attaches listeners to. initUI also ends with setDate, which fires the first request.
        setContentView(R.layout.activity_employee_location_detail);
        ButterKnife.bind(this);
        initData();
        initUI();
        initListener();
    }

    private void initUI() {
        if (mLocationBean != null) {
            // With no bean the header keeps its layout title; the name is otherwise shown with a
            // suffix.
            mHeaderView.setTitle(mLocationBean.getRealname() + "的轨迹");
        }
        mHeaderView.getMiddleImage().setImageResource(R.drawable.map_details_phone);
        mHeaderView.getRightTitle().setVisibility(View.VISIBLE);
        mHeaderView.getRightTitle().setText("明细");
        // Must be assigned before setDate runs at the end of this method, because setDate clears
        // the map.
        mBaiduMap = mMapView.getMap();

        // CalendarDay months are zero-based, hence the +1; parts are not zero-padded, so month
        // index 2 with day 5 gives "…-3-5".
        mCurrentDate = CalendarDay.today().getYear() + "-" + (CalendarDay.today().getMonth() + 1) + "-" + CalendarDay.today().getDay();
        // The start date is today, so this hides the next-day arrow.
        updateNextDateArrow(mCurrentDate);
        mRequestBean.setSearchdate(mCurrentDate);
        mPresenter = new TrackPresenter(this);
        mPresenter.attach(this);
        // The dialog starts with the same date string so its selection matches the label.
        calendarSelectDialog = new CalendarSelectDialog(this, mCurrentDate);
        // Must run before initListener, which sets a click listener on mMapWindowDetail.
        initWindowView();
        // Issues the first load for today; the progress dialog it opens is closed in onSuccess or
        // onShow.
        setDate(mCurrentDate);
    }

    /**
     * 创建覆盖物覆盖物View
     */
    private void initWindowView() {
        // Inflated with no parent because it is used only as InfoWindow content; one instance
        // serves every marker.
        mMapWindowView = LayoutInflater.from(this).inflate(R.layout.layout_baidumap_window, null);
        mMapWindowTime = (TextView) mMapWindowView.findViewById(R.id.tv_baidumap_window_time);
        mMapWindowDsp = (TextView) mMapWindowView.findViewById(R.id.tv_baidumap_window_dsp);
        mMapWindowAddress = (TextView) mMapWindowView.findViewById(R.id.tv_baidumap_window_address);
        mMapWindowDetail = (TextView) mMapWindowView.findViewById(R.id.tv_baidumap_window_detail);
        mCloseWindow = (ImageView) mMapWindowView.findViewById(R.id.iv_baidumap_window_close);
        mCloseWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the window; the view is kept and reused on the next marker click.
                mBaiduMap.hideInfoWindow();
            }
        });
        // Never added to the layout; changeView2Drawble renders it into a bitmap for each visit
        // marker.
        mMapVisitView = LayoutInflater.from(this).inflate(R.layout.pop_map_visit, null);
    }

    //轨迹轨道绘制
    private void showRoute(LocationMgrBean bean) {
        // Points are appended to mStackPoints, which zoomToSpan also reads and setDate clears.
        // With a null or empty locus list nothing is drawn and mPolyline stays null.
        if (bean != null) {
            List<LocusBean> locusBeans = bean.getLocuslist();
            if (locusBeans != null && locusBeans.size() > 1) {
                BitmapDescriptor mRedTexture = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_line1);
                for (int i = 0; i < locusBeans.size(); i++) {
                    LocusBean locusBean = locusBeans.get(i);
                    LatLng latLng = new LatLng(locusBean.getLatitude(), locusBean.getLongitude());
                    mStackPoints.add(latLng);
                }
                // A 22-wide dotted line drawn with the custom texture through all track points, in
                // list order.
                OverlayOptions mOverlayOptions = new PolylineOptions().width(22).dottedLine(true).points(mStackPoints).customTexture(mRedTexture);
                mPolyline = mBaiduMap.addOverlay(mOverlayOptions);
            } else if (locusBeans != null && locusBeans.size() == 1) {
                BitmapDescriptor mRedTexture = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_line1);
                // With one locus the same coordinate is added twice, so the polyline still gets
                // two points.
                for (int i = 0; i < 2; i++) {
                    LocusBean locusBean = locusBeans.get(0);
                    LatLng latLng = new LatLng(locusBean.getLatitude(), locusBean.getLongitude());
                    mStackPoints.add(latLng);
                }
                OverlayOptions mOverlayOptions = new PolylineOptions().width(22).dottedLine(true).points(mStackPoints).customTexture(mRedTexture);
                mPolyline = mBaiduMap.addOverlay(mOverlayOptions);
            }
        }
    }

    //添加站点
    private void showNodes(LocationMgrBean bean) {
        // mPoints is emptied by setDate before each load, so the loop covers only this response.
        // Only statuses 1, 3 and 5 get markers: for example, statuses [1,2,3,5] give three markers
        // with start, stop and end icons.
        if (bean != null) {
            List<OverlayOptions> options = new ArrayList<>();
            List<LocusStatusBean> statusBeans = bean.getLocusstatuslist();
            if (statusBeans != null) {
                mPoints.addAll(statusBeans);
                for (int i = 0; i < mPoints.size(); i++) {
                    LocusStatusBean statusBean = mPoints.get(i);
                    if (statusBean.getStatus() == 1 || statusBean.getStatus() == 3 || statusBean.getStatus() == 5) {
                        LatLng latLng = new LatLng(statusBean.getLatitude(), statusBean.getLongitude());
                        //撒点
                        Bundle bundle = new Bundle();
                        // Type 1 tells the marker click handler to read "info" as a
                        // LocusStatusBean.
                        bundle.putInt("type", 1);
                        bundle.putSerializable("info", statusBean);
                        OverlayOptions option = new MarkerOptions()
                                .position(latLng)
                                .extraInfo(bundle)
                                .animateType(MarkerOptions.MarkerAnimateType.grow)
                                .icon(BitmapDescriptorFactory.fromResource((getIcon(statusBean.getStatus()))));
                        options.add(option);
                    }

                }
                // Replaces the list with the overlays just added; these markers are removed by
                // mBaiduMap.clear in setDate.
                mPointOverlays = mBaiduMap.addOverlays(options);
            }
        }
    }

    //添加业务拜访上传/离开点
    private void showUploadPoint(LocationMgrBean bean) {
        // Each visit yields two markers that carry the same VisitBean: type 2 at the sign-in
        // coordinate and type 3 at the sign-out coordinate. For example, three visits give six
        // markers. A null bean, as before data arrives or after a failure, adds nothing.
        if (bean != null) {
            List<OverlayOptions> options = new ArrayList<>();
            List<VisitBean> visitBeans = bean.getVisitlist();
            if (visitBeans != null) {
                for (int i = 0; i < visitBeans.size(); i++) {
                    //拜访上传点
                    VisitBean visitBean = visitBeans.get(i);
                    LatLng blatLng = new LatLng(visitBean.getSignlatitude(), visitBean.getSignlongitude());
                    Bundle bbundle = new Bundle();
                    bbundle.putString("visit", "visit");
                    bbundle.putInt("type", 2);
                    bbundle.putSerializable("info", visitBean);
                    OverlayOptions boption = new MarkerOptions()
                            .position(blatLng)
                            .extraInfo(bbundle)
                            .icon(BitmapDescriptorFactory.fromBitmap(changeView2Drawble()));
                    options.add(boption);
                    //拜访离开点
                    LatLng elatLng = new LatLng(visitBean.getSignoutlatitude(), visitBean.getSignoutlongitude());
                    Bundle ebundle = new Bundle();
                    ebundle.putString("visit", "visit");
                    ebundle.putInt("type", 3);
                    ebundle.putSerializable("info", visitBean);
                    OverlayOptions eoption = new MarkerOptions()
                            .position(elatLng)
                            .extraInfo(ebundle)
                            .icon(BitmapDescriptorFactory.fromBitmap(changeView2Drawble()));
                    options.add(eoption);
                }
                // Keeping the returned overlays lets the checkbox and setDate remove exactly these
                // markers later.
                mUploadPointOverlays = mBaiduMap.addOverlays(options);
            }
        }
    }

    //地图覆盖物转化
    private Bitmap changeView2Drawble() {
        //View生成图片
        mMapVisitView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Measured with no size constraint and laid out at its own measured size, so the drawing
        // cache has non-zero bounds.
        mMapVisitView.layout(0, 0, mMapVisitView.getMeasuredWidth(), mMapVisitView.getMeasuredHeight());

        mMapVisitView.buildDrawingCache();// 创建DrawingCache并复制为位图
        // Copies the cached drawing into a new Bitmap so each marker holds an independent image.
        return Bitmap.createBitmap(mMapVisitView.getDrawingCache());
    }

    /**
     * Maps status 1 to the start icon and 5 to the end icon. Every other value, which from
     * showNodes can only be 3, gets the stop icon.
     */
    private int getIcon(int status) {
        int iconRes;
        switch (status) {
            case 1:
                iconRes = R.drawable.icon_start_map;
                break;
            case 5:
                iconRes = R.drawable.icon_end_map;
                break;
            default:
                iconRes = R.drawable.icon_stop_map;
                break;
        }
        return iconRes;
    }

    //地图全部显示
    private void zoomToSpan() {
        // Fits the camera to every track point. With no track it uses the employee's last known
        // position, or the Constant fallback position if that is unusable.
        List<LatLng> points = new ArrayList<>();
        if (mStackPoints != null && mStackPoints.size() > 0) {
            points.addAll(mStackPoints);
        } else {
            LatLng latLng;
            // The position counts as usable when latitude plus longitude is positive: for example,
            // 0 and 0 sum to 0 and fall through to the Constant fallback.
            if (mLocationBean.getLatitude() + mLocationBean.getLongitude() > 0) {
                latLng = new LatLng(mLocationBean.getLatitude(), mLocationBean.getLongitude());
            } else {
                latLng = new LatLng(Constant.CUR_LATITUDE, Constant.CUR_LONGITUDE);
            }
            points.add(latLng);
        }

        LatLngBounds.Builder builder1 = new LatLngBounds.Builder();
        for (LatLng p : points) {
            // With a single point the bounds collapse to that point.
            builder1 = builder1.include(p);
        }
        LatLngBounds latlngBounds = builder1.build();
        MapStatusUpdate us = MapStatusUpdateFactory
                .newLatLngBounds(builder1.build());
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(latlngBounds, mMapView.getWidth(), mMapView.getHeight());
        // Animates using the bounds-only update built above.
        mBaiduMap.animateMapStatus(us);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra must be present: mLocationBean is read here and in several listeners
            // without a null check.
            mLocationBean = (EmployeeLocationBean) intent.getSerializableExtra("locationBean");
            //请求BEAN对象初始化
            mRequestBean = new StaackLineRequestBean();
            mRequestBean.setStaffid(mLocationBean.getStaffid());
        }
    }

    private void initListener() {
        mHeaderView.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // Back first closes an open calendar dropdown; only a second press, or one with no
                // dropdown open, finishes the activity.
                if (calendarSelectDialog != null) {
                    if (calendarSelectDialog.isShowing()) {
                        calendarSelectDialog.dismiss();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }

            @Override
            public void onRightButtonClick() {

            }

            @Override
            public void onMiddleButtonClick() {
                // When PermissionUtil.isMNC() holds, CALL_PHONE is checked first and, if missing,
                // requested with request code 6 instead of dialing; otherwise makeCallToVender
                // runs directly.
                if (PermissionUtil.isMNC()) {
                    if (PermissionUtil.checkPermissionStatus(StockViewActivity.this, Manifest.permission.CALL_PHONE)) {
                        makeCallToVender();
                    } else {
                        PermissionUtil.requestPermission(StockViewActivity.this, Manifest.permission.CALL_PHONE, 6);
                    }
                } else {
                    makeCallToVender();
                }
            }
        });
        mHeaderView.getRightTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mLocationMgrBean is null while a load is pending or after a failure, because
                // setDate nulls it and only onSuccess sets it.
                if (mLocationMgrBean == null) {
                    onShow("获取数据失败");
                } else {
                    Intent intent = new Intent(StockViewActivity.this, SalesManTrackDetailsActivity.class);
                    intent.putExtra("locationBean", mLocationBean);
                    intent.putExtra("stack_data", mLocationMgrBean);
                    startActivity(intent);
                }
            }
        });
        calendarSelectDialog.setOnItemClickListener(new CalendarSelectDialog.onItemClickListener() {
            @Override
            public void onClick(@NonNull CalendarDay date) {
                // Uses the same unpadded, month-plus-one format as initUI.
                String dateStr = date.getYear() + "-" + (date.getMonth() + 1) + "-" + date.getDay();
                setDate(dateStr);
                // updateNextDateArrow runs after setDate, so the next-day arrow matches the newly chosen date.
                updateNextDateArrow(dateStr);
            }

            @Override
            public void onShow() {
                // The arrow icon on the date label tracks whether the dropdown is open.
                mTvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_track_top, 0);
            }

            @Override
            public void onDismiss() {
                mTvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_track_bottom, 0);
            }
        });
        mTvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the dropdown anchored below the date label.
                if (calendarSelectDialog.isShowing()) {
                    calendarSelectDialog.dismiss();
                } else {
                    calendarSelectDialog.showAsDropDown(mTvDate);
                }
            }
        });
        mBeforeDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps one day back from mCurrentDate; setDate updates mCurrentDate, so repeated
                // clicks keep stepping back.
                String beforeDay = DateUtil.getNextDay(mCurrentDate, "-1");
                setDate(beforeDay);
                updateNextDateArrow(beforeDay);
            }
        });
        mNextDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow is hidden only when the shown date equals today.
                String nextDay = DateUtil.getNextDay(mCurrentDate, "1");
                setDate(nextDay);
                updateNextDateArrow(nextDay);
            }
        });
        mMapWindowDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This link is made visible only for status markers that have customer visits. It
                // opens the visit list for this staff member with the current day as both start
                // and end date.
                Intent intent = new Intent(StockViewActivity.this, SaleManVisitDetailListActivity.class);
                intent.putExtra("userid", mLocationBean.getStaffid());
                intent.putExtra("dateposition", 5);
                intent.putExtra("startdate", mCurrentDate);
                intent.putExtra("enddate", mCurrentDate);
                intent.putExtra("username", mLocationBean.getRealname());
                startActivity(intent);
            }
        });
        BaiduMap.OnMarkerClickListener listener = new BaiduMap.OnMarkerClickListener() {
            /**
             * 地图 Marker 覆盖物点击事件监听函数
             * @param marker 被点击的 marker
             */
            @SuppressLint("NewApi")
            public boolean onMarkerClick(Marker marker) {
                // "type" selects the layout: 1 for status points, 2 for visit sign-in, 3 for visit
                // sign-out. A missing key yields 0, which matches no case and shows nothing.
                Bundle bundle = marker.getExtraInfo();
                if (bundle != null) {
                    int type = bundle.getInt("type", 0);
                    switch (type) {
                        case 1:
                            LocusStatusBean statusBean = (LocusStatusBean) bundle.getSerializable("info");
                            if (statusBean != null) {
                                // Start and end times, each passed through DateUtils.cutTimehm,
                                // are joined with a dash.
                                mMapWindowTime.setText(DateUtils.cutTimehm(statusBean.getStarttime()) + " - " + DateUtils.cutTimehm(statusBean.getEndtime()));
                                List<CustVisitBean> custVisitBeans = statusBean.getCustvisitlist();
                                if (custVisitBeans != null && custVisitBeans.size() > 0) {
                                    mMapWindowDsp.setVisibility(View.VISIBLE);
                                    // Only on M and later is the text built with colored spans;
                                    // older versions get the same lines as plain text.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        SpannableStringBuilder builder = new SpannableStringBuilder();
                                        for (int i = 0; i < custVisitBeans.size(); i++) {
                                            CustVisitBean bean = custVisitBeans.get(i);
                                            String custName = "[客户] " + bean.getCustname() + "\n";
                                            String body = "[" + DateUtils.cutTimehm(bean.getVisittime()) + "] 拜访执行抵达登记\n"
                                                    + ((StringUtil.isBlank(bean.getSignouttime()) ? "[未离开]"
                                                    : "[" + DateUtils.cutTimehm(bean.getSignouttime()) + "] 拜访执行离开登记"));
                                            // A newline is added between entries but not after the
                                            // last, so two visits give two blocks separated by one
                                            // line break.
                                            if (i != (custVisitBeans.size() - 1)) {
                                                body = body + "\n";
                                            }
                                            // Customer name and body are appended with separate
                                            // color spans, so the name stands out from the visit
                                            // lines.
                                            builder.append(custName, new ForegroundColorSpan(getResources().getColor(R.color.color_06A72B)), Spannable
                                                    .SPAN_EXCLUSIVE_EXCLUSIVE);
                                            builder.append(body, new ForegroundColorSpan(getResources().getColor(R.color.color_454545)), Spannable
                                                    .SPAN_EXCLUSIVE_EXCLUSIVE);
                                        }
                                        mMapWindowDsp.setText(builder);
                                    } else {
                                        String visitStr = "";
                                        for (int i = 0; i < custVisitBeans.size(); i++) {
                                            CustVisitBean bean = custVisitBeans.get(i);
                                            visitStr = visitStr + "[客户]" + bean.getCustname() + "\n";
                                            visitStr = visitStr + "[" + DateUtils.cutTimehm(bean.getVisittime()) + "]" + "拜访执行抵达登记\n";
                                            visitStr = visitStr + ((StringUtil.isBlank(bean.getSignouttime()) ? "[未离开]"
                                                    : "[" + DateUtils.cutTimehm(bean.getSignouttime()) + "] 拜访执行离开登记"));
                                            if (i != (custVisitBeans.size() - 1)) {
                                                visitStr = visitStr + "\n";
                                            }
                                        }
                                        mMapWindowDsp.setText(visitStr);
                                    }
                                    mMapWindowDetail.setVisibility(View.VISIBLE);
                                } else {
                                    // Without visits the window shows the status description if
                                    // present and hides the detail link.
                                    if (statusBean.getTimedsp() != null) {
                                        mMapWindowDsp.setVisibility(View.VISIBLE);
                                        mMapWindowDsp.setText(statusBean.getTimedsp());
                                    } else {
                                        mMapWindowDsp.setVisibility(View.GONE);
                                    }
                                    mMapWindowDetail.setVisibility(View.GONE);
                                }
                                mMapWindowAddress.setText("[地址] " + statusBean.getLocataddr());
                                // Every case anchors the shared window at the point's own
                                // coordinate with a -90 y offset.
                                InfoWindow mInfoWindow = new InfoWindow(mMapWindowView, new LatLng(statusBean.getLatitude(), statusBean.getLongitude()), -90);
                                //显示InfoWindow
                                mBaiduMap.showInfoWindow(mInfoWindow);
                            }
                            break;
                        case 2:
                            VisitBean visitBean = (VisitBean) bundle.getSerializable("info");
                            if (visitBean != null) {
                                mMapWindowTime.setText(DateUtils.cutTimehm(visitBean.getVisittime()));
                                String visitStr = "拜访执行-抵达登记," + visitBean.getCustname();
                                // The deviation distance is appended only when positive; for
                                // example, 35 adds a 35-meter note and 0 adds nothing.
                                if (visitBean.getVisitdistance() > 0) {
                                    visitStr = visitStr + ",偏差距离" + visitBean.getVisitdistance() + "米";
                                }
                                mMapWindowDsp.setVisibility(View.VISIBLE);
                                mMapWindowDsp.setText(visitStr);
                                mMapWindowAddress.setText(visitBean.getSignaddr());
                                mMapWindowDetail.setVisibility(View.GONE);
                                InfoWindow mInfoWindow = new InfoWindow(mMapWindowView, new LatLng(visitBean.getSignlatitude(), visitBean.getSignlongitude
                                        ()), -90);
                                //显示InfoWindow
                                mBaiduMap.showInfoWindow(mInfoWindow);
                            }
                            break;
                        case 3:
                            VisitBean visitBean1 = (VisitBean) bundle.getSerializable("info");
                            if (visitBean1 != null) {
                                // The sign-out marker shows the sign-out time, address, distance
                                // and coordinates instead of the sign-in ones.
                                mMapWindowTime.setText(DateUtils.cutTimehm(visitBean1.getSignouttime()));
                                String visitStr = "拜访执行-离开登记," + visitBean1.getCustname();
                                if (visitBean1.getSignoutdistance() > 0) {
                                    visitStr = visitStr + ",偏差距离" + visitBean1.getSignoutdistance() + "米";
                                }
                                mMapWindowDsp.setVisibility(View.VISIBLE);
                                mMapWindowDsp.setText(visitStr);
                                mMapWindowAddress.setText(visitBean1.getSignoutaddr());
                                mMapWindowDetail.setVisibility(View.GONE);
                                InfoWindow mInfoWindow = new InfoWindow(mMapWindowView, new LatLng(visitBean1.getSignoutlatitude(), visitBean1
                                        .getSignoutlongitude()), -90);
                                //显示InfoWindow
                                mBaiduMap.showInfoWindow(mInfoWindow);
                            }
                            break;
                    }
                }
                // Returning true consumes every marker click, including ones with no bundle.
                return true;
            }
        };
        mBaiduMap.setOnMarkerClickListener(listener);
        mShowUploadPoint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking draws from the last loaded data, or nothing if it is null. Unchecking
                // removes each visit marker, empties the list and hides any open info window.
                if (isChecked) {
                    showUploadPoint(mLocationMgrBean);
                } else {
                    if (mUploadPointOverlays != null) {
                        for (Overlay overlay : mUploadPointOverlays) {
                            overlay.remove();
                        }
                        mUploadPointOverlays.clear();
                        mBaiduMap.hideInfoWindow();
                    }
                }
            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map closes the info window; POI taps return false and are left
                // unconsumed.
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        mShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refits the camera to the current track, or to the fallback position when there
                // is none.
                zoomToSpan();
            }
        });
    }

    /**
     * Resets all per-day state before requesting the new day. Clearing the old data first means
     * the detail button and checkbox never show the previous day's results while the request is
     * pending.
     */
    private void setDate(String date) {
        // mStackPoints is cleared only when a polyline was drawn, which is the only case in which
        // showRoute fills it.
        if (mPolyline != null) {
            if (mStackPoints != null) {
                mStackPoints.clear();
            }
            mPolyline.remove();
            mPolyline = null;
        }
        if (mPoints != null) {
            mPoints.clear();
        }
        if (mBaiduMap != null) {
            // Removes every overlay on the map, including the status markers that are not tracked
            // for individual removal.
            mBaiduMap.clear();
        }
        if (mUploadPointOverlays != null) {
            for (Overlay overlay : mUploadPointOverlays) {
                overlay.remove();
            }
            // Emptying the list keeps the checkbox-off path from touching overlays that are
            // already gone.
            mUploadPointOverlays.clear();
        }
        // If the box was checked, this fires its listener, which finds the list already empty and
        // hides the info window.
        mShowUploadPoint.setChecked(false);
        mCurrentDate = date;
        if (calendarSelectDialog != null) {
            // Keeps the calendar's selection in step with the arrow buttons.
            calendarSelectDialog.getCalendarView().setSelectedDate(CalendarDay.from(DateUtil.getCalendar(mCurrentDate, "yyyy-MM-dd")));
        }
        // The label shows the date followed by its weekday, both derived from the same parsed
        // calendar.
        mTvDate.setText(mCurrentDate + " " + DateUtil.getDateOfWeek(DateUtil.getCalendar(mCurrentDate, "yyyy-MM-dd")));
        mLocationMgrBean = null;
        mRequestBean.setSearchdate(mCurrentDate);
        Base.getInstance().showProgressDialog(this);
        // The result comes back through onSuccess or onFailure.
        mPresenter.getLocationManagerData(NetworkUtil.objectToMap(mRequestBean));
    }

    private void makeCallToVender() {
        // A null or empty number shows a two-second toast instead of dialing.
        if (mLocationBean.getMobileno() == null || mLocationBean.getMobileno().length() == 0) {
            ToastShow.showToast(this, "未查询到电话号码!", 2000);
        } else {
            Uri uri = Uri.parse("tel:" + mLocationBean.getMobileno());
            // ACTION_DIAL opens the dialer with the number filled in; the user still has to place
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
        }
    }

    private void updateNextDateArrow(String dateStr) {
        boolean today = false;
        // Compares midnight timestamps of today and the given date rather than the strings, then
        // hides the next arrow only when they are equal.
        int todayInt = DateUtils.StringToTimestamp(DateUtil.getCurTime("yyyy-MM-dd") + " 00:00:00");
        int cdayInt = DateUtils.StringToTimestamp(dateStr + " 00:00:00");
        if (todayInt == cdayInt) {
            today = true;
        }

        if (today) {
            mNextDate.setVisibility(View.GONE);
        } else {
            mNextDate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Releases location updates and the my-location layer before the map view is destroyed and
        // nulled.
        stopLocClient();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        if (mPresenter != null) {
            // The presenter is detached before super.onDestroy so it drops its reference to this
            // view.
            mPresenter.dettach();
            mPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause to MapView, as the Baidu map SDK expects.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume to MapView, as the Baidu map SDK expects.
        mMapView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 初始化百度地图
     */

    private void initBaiduMap() {
        // Turns on the my-location layer and starts location updates with a scan span of 10000.
        // The first result is stored in mLocation and stops the client, so only one fix is kept.
        mBaiduMap.setMyLocationEnabled(true);
        LocationUtil.getInstance().initLocation()
                .setScanSpan(10000).start(new LocationUtil.onLocationListener() {
            @Override
            public void onResult(BDLocation location) {
                mLocation = location;
                LocationUtil.getInstance().initLocation().stop();
            }
        });
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18);
        // Sets zoom level 18 immediately, without animation.
        mBaiduMap.setMapStatus(msu);

        //定位图标
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // NORMAL mode with direction enabled and a null marker icon.
        mBaiduMap.setMyLocationConfigeration(
                new MyLocationConfiguration(mCurrentMode, true, null));


    }

    public void moveToMapCenter(LatLng latLng) {
        // Shifts the target 0.0018 degrees north of the point, so latitude 30.0000 gives a center
        // of 30.0018 and the point sits below the map center.
        LatLng center = new LatLng(latLng.latitude + 0.0018, latLng.longitude);
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(center)
                .zoom(18)
                .build();

        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    public void stopLocClient() {
        // Also called from onDestroy.
        LocationUtil.getInstance().initLocation().stop();
    }

    @Override
    public void onSuccess(LocationMgrBean bean) {
        // Stores the bean first so the detail button and checkbox can use it. showRoute must run
        // before zoomToSpan so the camera fits the new mStackPoints.
        Base.getInstance().closeProgressDialog();
        mLocationMgrBean = bean;
        showRoute(bean);
        showNodes(bean);
        zoomToSpan();
    }

    @Override
    public void onFailure(String msg) {
        // onShow closes the progress dialog; with no track points left, zoomToSpan falls back to
        // the employee's or the default position.
        onShow(msg);
        zoomToSpan();
    }

    @Override
    public void onShow(String msg) {
        // Also used by the detail button when no data is loaded, so it must not assume a request
        // is pending.
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, msg, 2000);
    }
}
