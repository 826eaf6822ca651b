package com.torvodor.yoop.zdbvender.business.ordermanagement;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.CommonDataSelectAdapter;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderDetailsPromBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.QueryVisitOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.request.LoadShopInfoRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.store.model.StoreService;
import com.torvodor.yoop.zdbvender.business.util.GpsUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.CommonChooseDataDialog;
import com.torvodor.yoop.zdbvender.common.dialog.MapNavigatorDlalog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.MapNavigatorUtils;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.common.view.QuotaView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ManageOrderDetailsActivity extends BaseActivity implements DictionaryView, QuotaView {

    @BindView(R.id.header)
    NewHeader mHeader;

    private List<QueryParaListResponse.ParaDto> mSalesTypeList;//销售类型列表
    private List<QueryParaListResponse.ParaDto> mLogisticsTypeList;//物流类型列表

    private CommonPresenter mCommonPresenter;

    private LoadShopInfoResponse infoResponse;

    private QueryVisitOrderDetailsResponse _odb;

    private Call<BaseNewResponse<LoadShopInfoResponse>> loadShopInfoResponseCall;

    private TextView mSaleType;

    private TextView mSendType;

    private ImageView iv_map;

    private void showSalesTypeDialog() {
        // A null or empty type list means the dictionary has not been loaded yet, so this call
        // requests it instead of showing the dialog; the user has to tap again once the data
        // arrives.
        if (mSalesTypeList != null && mSalesTypeList.size() > 0) {
            CommonDataSelectAdapter salesTypeDatas = new CommonDataSelectAdapter(mSalesTypeList, this);
            new CommonChooseDataDialog(this, salesTypeDatas, new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                    QueryParaListResponse.ParaDto salesType = mSalesTypeList.get(position);
                    mSaleType.setText(salesType.getParaName());

                    _odb.setSaletype(salesType.getParaVal());
                    _odb.setSaletypename(salesType.getParaName());
                    // Selection is single-choice: every entry is cleared before the chosen one is
                    // marked, so the adapter never shows two selected rows.
                    for (QueryParaListResponse.ParaDto bean : mSalesTypeList) {
                        bean.setSelected(false);
                    }
                    salesType.setSelected(true);
                }

                @Override
                public void onClear() {
                    for (QueryParaListResponse.ParaDto bean : mSalesTypeList) {
                        bean.setSelected(false);
                    }
                    mSaleType.setText("");

                    // -1 and an empty name are what the order holds when no sales type is chosen.
                    _odb.setSaletype(-1);
                    _odb.setSaletypename("");
                }
            }).setTitle("销售类型").show(mHeader);
        } else {
            Base.getInstance().showProgressDialog(this);
            // Dictionary code 2002 is the one requested for sales types here; the result comes
            // back through the DictionaryView callback.
            mCommonPresenter.queryDictionary(2002);
        }
    }

    private void showLogisticsTypeDialog() {
        if (mLogisticsTypeList != null && mLogisticsTypeList.size() > 0) {
            CommonDataSelectAdapter logisticsTypeDatas = new CommonDataSelectAdapter(mLogisticsTypeList, this);
            new CommonChooseDataDialog(this, logisticsTypeDatas, new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                    QueryParaListResponse.ParaDto logisticsType = mLogisticsTypeList.get(position);
                    mSendType.setText(logisticsType.getParaName());

                    _odb.setSendtypename(logisticsType.getParaName());
                    _odb.setSendtype(logisticsType.getParaVal());
                    for (QueryParaListResponse.ParaDto bean : mLogisticsTypeList) {
                        bean.setSelected(false);
                    }
                    logisticsType.setSelected(true);
                }

                @Override
                public void onClear() {
                    for (QueryParaListResponse.ParaDto bean : mLogisticsTypeList) {
                        bean.setSelected(false);
                    }
                    mSendType.setText("");

                    _odb.setSendtypename("");
                    // -1 and an empty name are what the order holds when no logistics type is
                    // chosen.
                    _odb.setSendtype(-1);
                }
            }).setTitle("物流类型").show(mHeader);
        } else {
            Base.getInstance().showProgressDialog(this);
            // Dictionary code 2006 is the one requested for logistics types here.
            mCommonPresenter.queryDictionary(2006);
        }
    }

    /**
     * Loads the store's details for this order, stores the location in the session, shows or hides
     * the map icon, then loads the customer's quota.
     */
    private void queryProviderDetils() {
        LoadShopInfoRequest queryDetilRequest = new LoadShopInfoRequest();
        queryDetilRequest.setCustId(_odb.getStoreId());
        Base.getInstance().showProgressDialog(this);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(queryDetilRequest);
        StoreService storeService = NetworkUtil.getDefaultRetrofitInstance().create(StoreService.class);
        // This local variable shadows the field of the same name, so the field is never assigned
        // by this request.
        Call<BaseNewResponse<LoadShopInfoResponse>> loadShopInfoResponseCall = storeService.loadShopInfo(paramsMap);//查询门店详情接口
        loadShopInfoResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<LoadShopInfoResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<LoadShopInfoResponse>> call, Response<BaseNewResponse<LoadShopInfoResponse>> response) {
                // The progress dialog is closed first so it is dismissed on every response path,
                // including an unsuccessful HTTP status or an empty body, which show no message.
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<LoadShopInfoResponse> baseDataResponse = response.body();
                    if (baseDataResponse.isSuccess()) {
                        LoadShopInfoResponse storeDetailDto = baseDataResponse.getResult();
                        if (storeDetailDto != null) {
                            infoResponse = storeDetailDto;
                            MapBean mapBean = MapBean.copyFrom(infoResponse);

                            // The store location is kept in the session so later location features
                            // can use it.
                            Session.instance().setMapBean(mapBean);//将门店定位信息存起来，定位使用

                            double bdLat = storeDetailDto.getLatitude();
                            double bdLon =storeDetailDto.getLongitude();

                            // Only coordinates that are neither 0 nor -1 show the map icon; either
                            // value in latitude or longitude is treated as having no usable store
                            // location.
                            if (bdLat != 0 && bdLon != 0&&bdLat!=-1&&bdLon!=-1) {
                                iv_map.setVisibility(View.VISIBLE);
                            } else {
                                iv_map.setVisibility(View.GONE);
                            }

                            // The quota query starts only after store details load, because it
                            // needs the store id; it opens its own progress dialog.
                            loadCustCard(mapBean.getStoreId());
                        }
                    } else {
                        ToastShow.showToast(ManageOrderDetailsActivity.this, baseDataResponse.getRetMsg(), 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<LoadShopInfoResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    private void loadCustCard(long storeId) {
        Base.getInstance().showProgressDialog(this);
        mCommonPresenter.queryQuota(storeId);
    }

    /**
     * Opens a chooser for Amap, Baidu or Tencent navigation to the store, after a notice that the
     * app is not responsible for the route.
     */
    private void toMap(LoadShopInfoResponse detailResponse) {
        final double bdLat = detailResponse.getLatitude();
        final double bdLon = detailResponse.getLongitude();
        final String desAddress = detailResponse.getAddress();
        ToastShow.showMyToast(ManageOrderDetailsActivity.this, "将根据店铺【客户位置】进行导航，" + TempletApplication.mAppName + "不对导航结果负责", 2000);

        // Store coordinates arrive in the BD-09 system; Amap and Tencent navigation get the
        // converted GCJ-02 pair, while Baidu below gets the raw BD-09 values.
        double[] gcs = GpsUtil.bd09_To_Gcj02(bdLat, bdLon);
        final double gclat = gcs[0];
        final double gclon = gcs[1];

        LogUtils.dBug("地图导航参数", "原始百度地图参数" + bdLat + "," + bdLon + "转换的高德腾讯参数" + gclat + "," + gclon + "地址" + desAddress);

        MapNavigatorDlalog mapDlg = new MapNavigatorDlalog(this);
        mapDlg.setCallBack(new MapNavigatorDlalog.OnMapDlgButtonClickListener() {
            @Override
            public void GaodeClick() {
                // Each app is launched only if its package is installed; otherwise a toast names
                // the missing app.
                if (MapNavigatorUtils.isInstallApk(ManageOrderDetailsActivity.this, "com.autonavi.minimap")) {
                    MapNavigatorUtils.getMapUtils(ManageOrderDetailsActivity.this).setLatitude(gclat)
                            .setLongitude(gclon).setDestination(desAddress).skipMap(1);
                } else {
                    ToastShow.showMyToast(ManageOrderDetailsActivity.this, "未安装高德地图", 2000);
                }
            }

            @Override
            public void BaiduClick() {
                if (MapNavigatorUtils.isInstallApk(ManageOrderDetailsActivity.this, "com.baidu.BaiduMap")) {
                    // Baidu Maps is handed the unconverted BD-09 coordinates, unlike the other two
                    // apps.
                    MapNavigatorUtils.getMapUtils(ManageOrderDetailsActivity.this).setLatitude(bdLat)
                            .setLongitude(bdLon).setDestination(desAddress).skipMap(2);
                } else {
                    ToastShow.showMyToast(ManageOrderDetailsActivity.this, "未安装百度地图", 2000);
                }
            }

            @Override
            public void TengxunClick() {
                if (MapNavigatorUtils.isInstallApk(ManageOrderDetailsActivity.this, "com.tencent.map")) {
                    MapNavigatorUtils.getMapUtils(ManageOrderDetailsActivity.this).setLatitude(gclat)
                            .setLongitude(gclon).setDestination(desAddress).skipMap(3);
                } else {
                    ToastShow.showMyToast(ManageOrderDetailsActivity.this, "未安装腾讯地图", 2000);
                }
            }
        });
        mapDlg.show();

    }


    private List<OrderDetailsGoodsBean> getNormalSaleGoodsData(boolean isNormalGoods) {
        List<OrderDetailsGoodsBean> products = new ArrayList<>();

        // Returns an empty list, never null, when there is no order data or no promotion groups.
        if (_odb != null) {
            List<OrderDetailsPromBean> prom = _odb.getPromotionInfos();
            if (prom != null && !prom.isEmpty()) {
                for (OrderDetailsPromBean bean : prom) {
                    if (isNormalGoods) {
                        // With isNormalGoods set, only promotion groups whose promType is 0
                        // contribute goods; otherwise goods from every group are merged in list
                        // order, so duplicates across groups are kept.
                        if (bean.getPromType() == 0 && bean.getGoodsInfos() != null && !bean.getGoodsInfos().isEmpty()) {
                            products.addAll(bean.getGoodsInfos());
                        }
                    } else {
                        if (bean.getGoodsInfos() != null && !bean.getGoodsInfos().isEmpty()) {
                            products.addAll(bean.getGoodsInfos());
                        }
                    }
                }
            }
        }

        return products;
    }


    private void makeCallToVender() {
        // Opens the dialer with the manager's number filled in but does not place the call, so no
        // call permission is needed.
        Uri uri = Uri.parse("tel:" + _odb.getManagerMoblie());
        Intent intent = new Intent("android.intent.action.DIAL", uri);
        startActivity(intent);

    }
}
