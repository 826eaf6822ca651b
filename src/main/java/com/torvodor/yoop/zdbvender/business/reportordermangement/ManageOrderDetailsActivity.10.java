package com.torvodor.yoop.zdbvender.business.reportordermangement;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.interfaces.UpdateDataInterface;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.ReportOrderConfirmItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.FillGoodsInfoBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.GoodsEditListener;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.RefreshReqEvent;
import com.torvodor.yoop.zdbvender.business.reportordermangement.bean.VirtualGoodsBean;
import com.torvodor.yoop.zdbvender.business.reportordermangement.model.LocalOrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.reportordermangement.model.QueryPresaleOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.reportordermangement.model.ReportManagementService;
import com.torvodor.yoop.zdbvender.business.request.FillGoodsInfoRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryPresaleOrderDetailsRequest;
import com.torvodor.yoop.zdbvender.business.request.ReqPromBean;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.PermissionTipDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.common.view.QueryPromListView;
import com.torvodor.yoop.zdbvender.common.view.QuotaView;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订货单详情
 */
public class ManageOrderDetailsActivity extends BaseActivity implements ReportOrderConfirmItemView.ItemClickListener,GoodsEditListener,
        DictionaryView, QueryPromListView, QuotaView {

    private Call<BaseNewResponse<QueryPresaleOrderDetailsResponse>> mOrderDetailsResponseCall;
    private QueryPresaleOrderDetailsResponse mOrderDetailsResponse;

    private long _sheetId = 0;
    private int mStockId = -1;

    private List<GoodsBean> mNewGoodsList = new ArrayList<>();

    private List<GoodsBean> mOriginGoodsList = new ArrayList<>();//原始商品
    private List<ChargeBean> mChargeDatas = new ArrayList<>();//搭赠
    private List<PromBean> mSinglePromList = new ArrayList<>();//单品促销
    private List<PromBean> mComPromList = new ArrayList<>();//组合促销
    private List<PromGoodsBean> mAllComPromGoodsList = new ArrayList<>();
    private List<PromRuleBean> mAllComPromRuleList = new ArrayList<>();
    private List<VirtualGoodsBean> mVirtualGoodsList = new ArrayList<>();//虚拟商品

    private Call<BaseNewResponse<List<FillGoodsInfoBean>>> queryGoodsListResponseCall;

    /**
     * This field is static, so the listener outlives any one instance of the activity and is
     * shared by all of them.
     */
    private static UpdateDataInterface updateDataInterface = null;

    public static void setUpdateDataInterface(UpdateDataInterface updateDataInterface) {
        ManageOrderDetailsActivity.updateDataInterface = updateDataInterface;
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A single back press finishes the activity. The event is still passed to super, so the
        // default handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private int mOccureid = -1;
    private long mOccuruserid = -1;

    public void reqOrderDetailsData(long sheetid) {
        QueryPresaleOrderDetailsRequest request = new QueryPresaleOrderDetailsRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setSheetId(sheetid);
        request.setOccureid(mOccureid);
        request.setOccureuserid(mOccuruserid);
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        // both unset: leave them out of the request
        if ((mOccureid + mOccuruserid) == -2) {
            objectMap.remove(request.getOccureidName());
            objectMap.remove(request.getOccureuseridName());
        }
        mOrderDetailsResponseCall = NetworkUtil.getDefaultRetrofitInstance().
                create(ReportManagementService.class).queryPresaleOrderDetails(objectMap);
        Base.getInstance().showProgressDialog(this);
        mOrderDetailsResponseCall.enqueue(new Callback<BaseNewResponse<QueryPresaleOrderDetailsResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryPresaleOrderDetailsResponse>> call, Response<BaseNewResponse<QueryPresaleOrderDetailsResponse>> response) {
                Base.getInstance().closeProgressDialog();

                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<QueryPresaleOrderDetailsResponse> detailsResponse = response.body();
                    if (detailsResponse.isSuccess()) {
                        // A success response with a null result changes nothing and shows no
                        // message.
                        if (detailsResponse.getResult() != null) {
                            mOrderDetailsResponse = detailsResponse.getResult();
                            List<ChargeBean> chargeList = mOrderDetailsResponse.getChargeList();
                            mChargeDatas.clear();
                            if (chargeList != null) {
                                mChargeDatas.addAll(chargeList);
                            }

                            List<GoodsBean> goodsList = mOrderDetailsResponse.getGoodsList();
                            mOriginGoodsList.clear();
                            // The original goods list is always emptied first. A null or empty
                            // list from the server leaves it empty.
                            if (goodsList != null && goodsList.size() > 0) {
                                mOriginGoodsList.addAll(goodsList);
                            }

                            List<ReqPromBean> promList = mOrderDetailsResponse.getPromlist();
                            // The single-item list and the combination rule and goods lists are
                            // cleared before setPromData refills them, so a refresh does not leave
                            // duplicates. mComPromList is not cleared here.
                            mSinglePromList.clear();
                            mAllComPromRuleList.clear();
                            mAllComPromGoodsList.clear();
                            mVirtualGoodsList.clear();
                            if(mOrderDetailsResponse.getVgoodslist() != null) {
                                mVirtualGoodsList.addAll(mOrderDetailsResponse.getVgoodslist());
                            }
                            // Promotions are applied after mOriginGoodsList is refilled, because
                            // setPromData attaches rules to those goods lines. The order of
                            // setPromData, initData and notifyDataSetChanged must stay as it is.
                            setPromData(promList);
                            initData();
                            notifyDataSetChanged();
                        }
                    } else {
                        ToastShow.showToast(ManageOrderDetailsActivity.this, detailsResponse.getRetMsg(), 2000);
                    }
                } else {
                    // An HTTP failure or an empty body shows the error body's text as a toast.
                    ToastShow.showToast(ManageOrderDetailsActivity.this, response.errorBody().toString(), 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryPresaleOrderDetailsResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 设置促销活动
     */
    private void setPromData(List<ReqPromBean> promList) {
        if (promList != null && promList.size() > 0) {
            for (ReqPromBean promBean : promList) {
                List<Long> proGoodsList = promBean.getGoodslist();
                if (proGoodsList != null && proGoodsList.size() > 0) {
                    // goodstype 1 marks a single-item promotion and 2 marks a combination. A
                    // promotion with an empty or null goods list, or with any other goodstype, is
                    // skipped.
                    if (promBean.getGoodstype() == 1) {
                        //单品促销商品合并
                        if (getEditableStatus()) {//可编辑时
                            PromBean singlePromBean = PromBean.copyFrom(promBean);
                            mSinglePromList.add(singlePromBean);
                        }
                        // Each promoted goodsid attaches the promotion's rules to the first
                        // matching original goods line only, because of the break.
                        for (long goodsid : proGoodsList) {
                            List<GoodsBean> goodsList = mOriginGoodsList;
                            for (GoodsBean goodsBean : goodsList) {
                                if (goodsid == goodsBean.getGoodsId()) {
                                    List<PromRuleBean> ruleBeanList = promBean.getDiscrules();
                                    if (ruleBeanList != null) {
                                        List<PromRuleBean> ruleList = goodsBean.getPromRuleList();
                                        // A goods line may not yet have a rule list; in that case
                                        // a new list is created and set back on the line.
                                        if (ruleList == null) {
                                            ruleList = new ArrayList<>();
                                        }
                                        // The rules are stamped with proid and goodsid before they
                                        // are attached. The same rule objects are reused for every
                                        // goods line that matches, so the last goodsid written is
                                        // the one they end up carrying.
                                        for (PromRuleBean ruleBean : ruleBeanList) {
                                            ruleBean.setProid(promBean.getProid());
                                            ruleBean.setGoodsid(goodsid);
                                        }
                                        ruleList.addAll(ruleBeanList);
                                        goodsBean.setPromRuleList(ruleList);
                                        break;
                                    }
                                }
                            }
                        }
                    } else if (promBean.getGoodstype() == 2) {
                        //组合商品促销
                        if (getEditableStatus()) {//可编辑时
                            PromBean comPromBean = PromBean.copyFrom(promBean);
                            mComPromList.add(comPromBean);
                        }

                        List<PromRuleBean> promRuleList = promBean.getDiscrules();//获取套内规则
                        if (promRuleList != null) {
                            // For a combination, every rule takes the promotion's proid and rebate
                            // flag. One PromGoodsBean is added for each pair of rule and goods.
                            // For example, 2 rules and 3 goods add 6 entries to
                            // mAllComPromGoodsList.
                            for (PromRuleBean promRuleBean : promRuleList) {
                                promRuleBean.setProid(promBean.getProid());
                                promRuleBean.setRebateflag(promBean.getRebateflag());

                                for (Long goodsId : proGoodsList) {
                                    PromGoodsBean promGoodsBean = new PromGoodsBean();
                                    promGoodsBean.setGoodsid(goodsId);
                                    promGoodsBean.setProid(promBean.getProid());
                                    promGoodsBean.setDiscid(promRuleBean.getDiscid());
                                    mAllComPromGoodsList.add(promGoodsBean);
                                }
                            }
                            mAllComPromRuleList.addAll(promRuleList);
                        }
                    }
                }
            }
        }
    }

    private void queryGoodsInfo() {//查询商品信息
        // Gift lines are enriched with goods details in a single request. When there are no gifts,
        // the views are refreshed straight away without a network call.
        if (mChargeDatas != null && mChargeDatas.size() > 0) {
            FillGoodsInfoRequest request = new FillGoodsInfoRequest();
            request.setStockid(mStockId);
            String goods = "";
            // The goods ids are joined with commas and no trailing separator. For example, ids 11,
            // 12 and 13 become "11,12,13".
            for (int i = 0; i < mChargeDatas.size(); i++) {
                if (i == 0) {
                    goods = String.valueOf(mChargeDatas.get(i).getGoodsId()).trim();
                } else {
                    goods = goods + "," + String.valueOf(mChargeDatas.get(i).getGoodsId()).trim();
                }
            }
            request.setGoodsids(String.valueOf(goods));

            Base.getInstance().showProgressDialog(ManageOrderDetailsActivity.this);
            Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
            queryGoodsListResponseCall = NetworkUtil.getDefaultRetrofitInstance().
                    create(MyCustomerService.class).queryGoodsList(objectMap);
            queryGoodsListResponseCall.enqueue(new Callback<BaseNewResponse<List<FillGoodsInfoBean>>>() {
                @Override
                public void onResponse(Call<BaseNewResponse<List<FillGoodsInfoBean>>> call, Response<BaseNewResponse<List<FillGoodsInfoBean>>> response) {
                    Base.getInstance().closeProgressDialog();
                    // A non-successful HTTP response closes the progress dialog but shows no
                    // message and does not refresh the views.
                    if (response.isSuccessful() && response.body() != null) {
                        BaseNewResponse<List<FillGoodsInfoBean>> queryGoodsListResponse = response.body();
                        if (queryGoodsListResponse != null && queryGoodsListResponse.isSuccess()) {
                            List<FillGoodsInfoBean> goodsInfoBeans = queryGoodsListResponse.getResult();
                            if (goodsInfoBeans != null) {
                                for (int i = 0; i < goodsInfoBeans.size(); i++) {
                                    FillGoodsInfoBean fillGoodsInfoBean = goodsInfoBeans.get(i);
                                    // Every gift line with the same goodsId receives the name,
                                    // units, spec, barcode and pack quantity, so duplicate gifts
                                    // are all filled in.
                                    for (int j = 0; j < mChargeDatas.size(); j++) {
                                        ChargeBean chargeBean = mChargeDatas.get(j);
                                        if (chargeBean.getGoodsId() == fillGoodsInfoBean.getGoodsid()) {
                                            chargeBean.setGoodsName(fillGoodsInfoBean.getGoodsname());
                                            chargeBean.setPackUnit(fillGoodsInfoBean.getPackunit());
                                            chargeBean.setBulkUnit(fillGoodsInfoBean.getBulkunit());
                                            chargeBean.setSpec(fillGoodsInfoBean.getSpec());
                                            chargeBean.setBarCode(fillGoodsInfoBean.getBarcode());
                                            chargeBean.setPackUnitQty(fillGoodsInfoBean.getPackunitqty());
                                        }
                                    }
                                }
                            }

                            notifyDataSetChanged();
                        } else {
                            ToastShow.showToast(ManageOrderDetailsActivity.this, (queryGoodsListResponse != null) ? queryGoodsListResponse.getRetMsg() : "查询商品失败！", 2000);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse<List<FillGoodsInfoBean>>> call, Throwable t) {
                    Base.getInstance().closeProgressDialog();
                    ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                }
            });
        } else {
            notifyDataSetChanged();
        }
    }



    /**
     * Returns null when the response is null. Otherwise it copies the header fields and the goods
     * list from the response into a local bean.
     */
    private LocalOrderDetailsBean convertLocalBean(QueryPresaleOrderDetailsResponse detailsResponse,int dataType) {
        LocalOrderDetailsBean lodb =null;
        if(detailsResponse!=null){
            lodb =new LocalOrderDetailsBean();
            lodb.setVenderId(detailsResponse.getVenderId());
            lodb.setSource(detailsResponse.getSource());
            lodb.setSheetId(detailsResponse.getSheetId());
            lodb.setStatus(detailsResponse.getStatus());
            lodb.setDeliveryDate(detailsResponse.getDeliveryDate());
            lodb.setCreateDate(detailsResponse.getCreateDate());
            lodb.setOperator(detailsResponse.getOperator());
            lodb.setOperatorTele(detailsResponse.getOperatorTele());
            lodb.setPayValue(detailsResponse.getPayValue());
            lodb.setDiscValue(detailsResponse.getDiscValue());
            lodb.setGoodsNum(detailsResponse.getGoodsNum());
            lodb.setStoreId(detailsResponse.getStoreId());
            lodb.setStoreName(detailsResponse.getStoreName());
            lodb.setManager(detailsResponse.getManager());
            lodb.setManagerMoblie(detailsResponse.getManagerMobile());
            lodb.setAddress(detailsResponse.getAddress());
            lodb.setNote(detailsResponse.getNotes());

            lodb.setAgentId(detailsResponse.getAgentId());
            lodb.setAgentName(detailsResponse.getAgentName());
            lodb.setRefSheetId(detailsResponse.getRefSheetId());
            lodb.setPayFlag(detailsResponse.getPayFlag());
            lodb.setPayMoney(detailsResponse.getPayMoney());
            lodb.setAgentStatus(detailsResponse.getAgentStatus());
            lodb.setAgentMode(detailsResponse.getAgentMode());
            lodb.setDefAgentId(detailsResponse.getDefAgentId());
            lodb.setDefAgentName(detailsResponse.getDefAgentName());
            lodb.setGoodsList(detailsResponse.getGoodsList());

        }
        return lodb;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 6 is the permission request for calling the vendor. If permission is
        // denied, a dialog offers to open the app settings, and choice 0 opens them.
        if (requestCode == 6) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                makeCallToVender();
            } else {
                final PermissionTipDialog dialog = new PermissionTipDialog(this);
                dialog.show();
                dialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
                    @Override
                    public void onClickChoose(int choice) {
                        if (choice == 0) {
                            PermissionUtil.startAppSettings(ManageOrderDetailsActivity.this);
                        }
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    private void sendBroadcast() {
        // This is an implicit broadcast with the action "refresh_order", so that order lists
        // listening for it can reload.
        Intent intent = new Intent("refresh_order");
        sendBroadcast(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshReqEvent reqEvent) {
        // A refresh event reloads the details only once a sheet id has been set; 0 means no sheet
        // is loaded.
        if (reqEvent != null && reqEvent.isRefresh() && _sheetId != 0) {
            reqOrderDetailsData(_sheetId);
        }
    }

    @Override
    public void onDelGoodsClick(GoodsBean goodsBean, int type) {
        // Deletion only runs for a non-null item while the edited list still has entries.
        // mNewGoodsList loses the item by equality, and the source lists are then trimmed, so the
        // next refresh does not bring the item back.
        if(goodsBean != null && mNewGoodsList != null && mNewGoodsList.size() > 0){
            mNewGoodsList.remove(goodsBean);
            if(goodsBean.getChargeFlag() == 0){//商品
                // A line with no promotion sheet (promSheetId 0), or a call with type 0, removes
                // only the last matching goods line, scanning from the end. Otherwise every line
                // that shares the promotion sheet id is removed, so all goods of that promotion
                // leave together.
                if(goodsBean.getPromSheetId() == 0 || type == 0){
                    int size = mOriginGoodsList.size() - 1;
                    for (int i = size;i>=0;i--){
                        GoodsBean goodsData = mOriginGoodsList.get(i);
                        if(goodsBean.getGoodsId() == goodsData.getGoodsId()){
                            mOriginGoodsList.remove(goodsData);
                            break;
                        }
                    }
                }else{//促销品
                    // The scan runs backwards, so removing a line does not shift the entries still
                    // to be checked. For example, with 3 lines at indexes 2, 1 and 0, removing
                    // index 2 leaves indexes 1 and 0 where they were.
                    int size = mOriginGoodsList.size() - 1;
                    for (int i = size;i>=0;i--){
                        GoodsBean goodsData = mOriginGoodsList.get(i);
                        if(goodsBean.getPromSheetId() == goodsData.getPromSheetId()){
                            mOriginGoodsList.remove(goodsData);
                        }
                    }
                }
            }else{//搭赠
                // For a gift line (chargeFlag not 0), only the gift entries attached to that line
                // are removed from mChargeDatas, and mOriginGoodsList is left unchanged.
                List<ChargeBean> chargeList = goodsBean.getChargeList();
                if (chargeList != null && chargeList.size() > 0) {
                    for (ChargeBean chargeBean : chargeList) {
                        mChargeDatas.remove(chargeBean);
                    }
                }

            }

            // Whatever branch ran above, every gift line whose goodsId equals the deleted item's
            // goodsId is also removed from mChargeDatas. The iterator is needed because calling
            // remove on the list inside a for-each loop would throw
            // ConcurrentModificationException.
            Iterator<ChargeBean> chargeIterator = mChargeDatas.iterator();
            while(chargeIterator.hasNext()){
                ChargeBean chargeBean = chargeIterator.next();
                if(chargeBean.getGoodsId() == goodsBean.getGoodsId()){
                    chargeIterator.remove();
                }
            }


            // A combination promotion whose goods include the deleted item is dropped from
            // mComPromList, together with every rule in mAllComPromRuleList that carries the same
            // proid, so that no rule stays behind once its promotion is gone.
            Iterator<PromBean> promIterator = mComPromList.iterator();
            while(promIterator.hasNext()){
                PromBean promBean = promIterator.next();
                List<GoodsBean> goodslist = promBean.getGoodslist();
                for(int i = 0;i<goodslist.size();i++){
                    final GoodsBean promGoods = goodslist.get(i);
                    if(promGoods.getGoodsId()==goodsBean.getGoodsId()){
                        final long proid = promBean.getProid();
                        Iterator<PromRuleBean> promRuleBeanIterator = mAllComPromRuleList.iterator();
                        while(promRuleBeanIterator.hasNext()){
                            PromRuleBean ruleBean = promRuleBeanIterator.next();
                            if(ruleBean.getProid() == proid){
                                promRuleBeanIterator.remove();
                            }
                        }
                        promIterator.remove();
                    }
                }
            }
            // The cache for this goodsId is cleared before the views are refreshed.
            deleteCache(goodsBean.getGoodsId());
            notifyDataSetChanged();
        }
    }
}
