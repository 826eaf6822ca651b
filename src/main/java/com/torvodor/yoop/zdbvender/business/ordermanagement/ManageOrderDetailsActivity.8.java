package com.torvodor.yoop.zdbvender.business.ordermanagement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.interfaces.UpdateDataInterface;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CreditCheckBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.adapter.ManageOrderDetailsAdapter;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.LocalOrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderDetailsPromBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderManagementService;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.QuerySettleResponse;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.QueryVisitOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.request.CheckVisitOrderRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryVisitOrderDetailsRequest;
import com.torvodor.yoop.zdbvender.business.response.CheckVisitOrderTipResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryAgentListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryGoodsStockResp;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.common.view.QuotaView;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageOrderDetailsActivity extends BaseActivity implements DictionaryView, QuotaView {

    private Call<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> mGoodsStockRespCall;
    private Call<BaseNewResponse<List<QueryStockResponse.Stock>>> mQueryStockResponseCall;
    private Call<BaseNewResponse> mEditCompleteChange;
    private Call<BaseNewResponse<QueryVisitOrderDetailsResponse>> mOrderDetailsResponseCall;
    private Call<BaseNewResponse<List<QueryAgentListResponse.AngentListDto>>> mAgentListResponseCall;
    private Call<BaseNewResponse> mBaseResponseCall;
    private Call<BaseNewResponse<Integer>> mCheckVisitOrderRespCall;
    private Call<BaseNewResponse> mConfirmOrderReceiveCall;
    private Call<BaseNewResponse<Boolean>> mIsSupportRPResponseCall;
    private Call<BaseNewResponse<CheckVisitOrderTipResponse>> mOrderTipResponseCall;
    private CommonPresenter mCommonPresenter;

    @BindView(R.id.srl_ordermanagement)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.orderdetails_listview)
    ExpandableListView orderdetails_listview;

    //订单信息主体
    private QueryVisitOrderDetailsResponse _odb;
    //订单信息主体适配器
    private ManageOrderDetailsAdapter _adapter;

    private EditText mSpecialofferEdit;  //特价
    private CheckBox mDelaySendgoods;    //延迟送货

    private int mStockId;
    private int mOccureid;
    private long mOccuruserid;
    private int originStockId; //默认下单的库存id

    /**
     * Held statically, so whatever was set stays referenced beyond the life of any one instance
     * until it is replaced.
     */
    private static UpdateDataInterface updateDataInterface = null;
    private Call<BaseNewResponse<QuerySettleResponse>> queryRecSettleCall;
    private int mCreditsaveflag;// 1：强制保存，0：保存进行信用校验

    /**
     * Writes the stock figures from the credit check onto every matching goods item in every
     * promotion group, then redraws the list. The list of credit-check beans must not be null; a
     * null or empty promotion list just leads to a redraw.
     */
    private void refreshGoodsStock(List<CreditCheckBean> creditCheckBeans) {
        List<OrderDetailsPromBean> orderDetailsPromBeans = _odb.getPromotionInfos();
        for (int i = 0; null != orderDetailsPromBeans && i < orderDetailsPromBeans.size(); i++) {
            List<OrderDetailsGoodsBean> goodsBeanList = orderDetailsPromBeans.get(i).getGoodsInfos();
            if (null != goodsBeanList) {
                for (OrderDetailsGoodsBean goodsBean : goodsBeanList) {
                    for (CreditCheckBean creditCheckBean : creditCheckBeans) {
                        // Goods are matched by comparing the numeric goods id, as text, to the
                        // handle id. All credit-check entries are scanned for each goods item, so
                        // if several entries share an id, the last one wins.
                        if (String.valueOf(goodsBean.getGoodsId()).equals(creditCheckBean.getHandleid())) {
                            // Splits the stock quantity into whole packs and a loose remainder,
                            // e.g. stock 25 with pack size 12 gives 2 packs and 1 loose. A pack
                            // size of 0 makes the double division infinite or NaN, so the cast is
                            // unreliable for such goods.
                            int stockPackQty = (int) (creditCheckBean.getStockqty() / goodsBean.getPackUnitQty());
                            double stockBulkQty = creditCheckBean.getStockqty() %goodsBean.getPackUnitQty() ;
                            goodsBean.setStockPackQty(stockPackQty);
                            goodsBean.setStockBulkQty(stockBulkQty);
                        }
                    }
                }
            }
        }
        _adapter.notifyDataSetChanged();
    }

    /**
     * 构建检查单据的请求体
     */
    private CheckVisitOrderRequest getRequest(int statusFlag) {
        CheckVisitOrderRequest request = new CheckVisitOrderRequest();
        request.setCreditsaveflag(mCreditsaveflag);//信用校验 1 强制保存   0 保存前进行信用校验
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setStoreId(_odb.getStoreId());
        request.setSheetId(_odb.getSheetId());
        request.setAgentId(_odb.getAgentId());
        request.setDeptid(_odb.getDeptid());
        request.setSendtype(_odb.getSendtype());
        request.setSaletype(_odb.getSaletype());
        request.setDefermark(mDelaySendgoods.isChecked() ? 1 : 0);
        request.setSafepercent(_odb.getSafepercent());//控制比率
        // A blank or non-numeric special-price entry is swallowed and sent as 0 rather than
        // blocking the request.
        double discvalue = 0;
        try {
            discvalue = Double.parseDouble(mSpecialofferEdit.getText().toString());
        } catch (Exception e) {
        }
        request.setDiscvalue(discvalue);
        request.setStockId(mStockId);
        request.setConFlag(statusFlag);  //保存状态
        List<CheckVisitOrderRequest.CheckVisitOrderGoodsDto> list_goodsDto = new ArrayList<>();
        // With no adapter yet, the request is sent with an empty item list.
        if (_adapter != null) {
            // The goods list sent here comes from the local conversion of the order, not from the
            // promotion groups directly.
            LocalOrderDetailsBean lodb = convertLocalBean(_odb, 0);
            //普通商品信息
            List<OrderDetailsGoodsBean> _list_odgb = lodb.getGoodsList();
            if (_list_odgb != null && _list_odgb.size() > 0) {
                for (int i = 0; i < _list_odgb.size(); i++) {
                    OrderDetailsGoodsBean goodsBean = _list_odgb.get(i);
                    CheckVisitOrderRequest.CheckVisitOrderGoodsDto goodsDto = new CheckVisitOrderRequest.CheckVisitOrderGoodsDto();
                    goodsDto.setGoodsId(goodsBean.getGoodsId());
                    // The pack quantity is truncated to an int for the request, so any fractional
                    // part is dropped.
                    goodsDto.setPackQty((int) goodsBean.getPackQty());
                    goodsDto.setPackPrice(goodsBean.getPackPrice());    //箱价
                    goodsDto.setBulkQty(goodsBean.getBulkQty());  //散装数
                    goodsDto.setBulkPrice(goodsBean.getBulkPrice()); //散装价格
                    goodsDto.setGiftNum(goodsBean.getGiftNum());   //赠送数
                    goodsDto.setGiftvalue(goodsBean.getGiftvalue()); //非促销赠送
                    goodsDto.setPromSheetId(goodsBean.getPromSheetId());//促销单据
                    goodsDto.setSalePack(goodsBean.getSalePack());  //数量箱规
                    goodsDto.setDiscValue(goodsBean.getPreferAmount());
                    goodsDto.setPromType(goodsBean.getPromType());   //促销类型
                    goodsDto.setGoodsType(goodsBean.getGoodsType()); //商品类型
                    goodsDto.setPackUnitQty(goodsBean.getPackUnitQty());
                    goodsDto.setOldpackprice(goodsBean.getOldpackprice());
                    goodsDto.setOldbulkprice(goodsBean.getOldbulkprice());
                    goodsDto.setNotes(goodsBean.getNotes()); //备注
                    goodsDto.setBprodate(goodsBean.getBprodate());
                    goodsDto.setEprodate(goodsBean.getEprodate());
                    // 同一个供商下单时，选择的库存跟默认的库存一致还是不一致 默认原供商的库存
                    if (goodsBean.isEdited()) {
                        if(goodsBean.isAdded()){//增补新商品
                            goodsDto.setStockid(mStockId);
                        }else{
                            if (mStockId == originStockId) {
                                goodsDto.setStockid(goodsBean.getStockid());
                            } else {
                                goodsDto.setStockid(mStockId);
                            }
                        }
                    } else {
                        if (mStockId == originStockId) {
                            goodsDto.setStockid(goodsBean.getStockid());
                        } else {
                            goodsDto.setStockid(mStockId);
                        }
                    }
                    goodsDto.setPrefernotes(goodsBean.getPrefernotes());
                    goodsDto.setDiscrate(goodsBean.getDiscrate());
                    goodsDto.setItemvalue(goodsBean.getItemvalue());
                    goodsDto.setStkqty(goodsBean.getStkqty());

                    goodsDto.setOldpackqty(goodsBean.getOldpackqty());
                    goodsDto.setOldbulkqty(goodsBean.getOldbulkqty());  //原始散装数
                    goodsDto.setOldpackprice(goodsBean.getOldpackprice());
                    goodsDto.setOldbulkprice(goodsBean.getOldbulkprice()); //原始散装价格
                    goodsDto.setGiftflag(goodsBean.getGiftflag());  //赠品标识
                    goodsDto.setExtobj(goodsBean.getExtobj());  //扩展用
                    // Only goods that were both edited and newly added are flagged as new; every
                    // other item leaves the flag at its default.
                    if (goodsBean.isEdited() && goodsBean.isAdded()) {
                        goodsDto.setNewFlag(1);
                    }
                    list_goodsDto.add(goodsDto);
                }
            }
        }

        request.setItems(list_goodsDto);
        return request;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理编辑商品页面传递过来的值
        if (requestCode == 1 && resultCode == -1) {
            Bundle bundle = data.getExtras();
            if (null != bundle) {
                String res = bundle.getString("goodsList");
                if (!StringUtil.isBlank(res)) {
                    List<OrderDetailsGoodsBean> list = new Gson().fromJson(res, new TypeToken<List<OrderDetailsGoodsBean>>() {
                    }.getType());
                    dealEditGoodsData(list);
                }
            }
        }
    }

    /**
     * 综合处理编辑过后的普通商品
     */
    private void dealEditGoodsData(List<OrderDetailsGoodsBean> list) {
        if (null != list && !list.isEmpty()) {
            List<OrderDetailsGoodsBean> originalGoodsList = getNormalSaleGoodsData(true);//获取原来的普通商品
            List<OrderDetailsGoodsBean> addGoodsDataList = new ArrayList<>();
            List<OrderDetailsPromBean> promList = _odb.getPromotionInfos();
            // If there are no normal-sale goods yet, every returned item is treated as new. They
            // are wrapped in a synthetic promotion group of type 0 and inserted at the front of
            // the list.
            if (!(null != originalGoodsList && !originalGoodsList.isEmpty())) {
                for (OrderDetailsGoodsBean goods : list) {
                    goods.setEdited(true);
                    goods.setAdded(true);
                }
                addGoodsDataList.addAll(list);
                // If the order had no promotion list, the new list is local and never set back on
                // the order. In that case the new group is lost and the later loop over the
                // promotion infos can fail.
                if (null == promList)
                    promList = new ArrayList<>();
                OrderDetailsPromBean prom = new OrderDetailsPromBean();
                prom.setPromId(0L);
                prom.setTitle("");
                prom.setPromType(0);
                prom.setTypeTitel("");
                prom.setOrderRuleDsp("");
                prom.setQty(0);
                prom.setSetPrice(0);
                prom.setIsGetPrefer(0);
                prom.setPreferAmount(0);
                prom.setOrgionAmount(0);
                prom.setGoodsInfos(addGoodsDataList);
                promList.add(0, prom);//将封装的普通商品列表加到母列表中
            } else {
                for (OrderDetailsGoodsBean editGoods : list) {
                    boolean isGoodsExist = false;//商品不存在
                    for (OrderDetailsGoodsBean goods : originalGoodsList) {
                        // Goods ids are compared with ==, so this relies on the id type being
                        // primitive.
                        if (editGoods.getGoodsId() == goods.getGoodsId()) {
                            if (editGoods.getPackPrice() != goods.getPackPrice()
                                    || editGoods.getBulkPrice() != goods.getBulkPrice()
                                    || editGoods.getPackQty() != goods.getPackQty()
                                    || editGoods.getBulkQty() != goods.getBulkQty()
                                    || editGoods.getGiftNum() != goods.getGiftNum()
                                    || !editGoods.getNotes().equals(goods.getNotes())
                                    || editGoods.getGiftvalue() != goods.getGiftvalue()) {
                                goods.setPackPrice(editGoods.getPackPrice());
                                goods.setBulkPrice(editGoods.getBulkPrice());
                                goods.setPackQty(editGoods.getPackQty());
                                goods.setBulkQty(editGoods.getBulkQty());
                                goods.setGiftNum(editGoods.getGiftNum());
                                goods.setGiftvalue(editGoods.getGiftvalue());
                                goods.setGiftchargeame(editGoods.getGiftchargeame());
                                goods.setNotes(editGoods.getNotes());
                                goods.setBprodate(editGoods.getBprodate());
                                goods.setEprodate(editGoods.getEprodate());
                                goods.setEdited(true);
                            }
                            // The edited flag is recomputed against the raw values loaded from the
                            // server, so editing an item back to its original values clears the
                            // flag.
                            if (goods.getBulkQty() == goods.getRawBulkQty()
                                    && goods.getPackQty() == goods.getRawPackQty()
                                    && goods.getGiftNum() == goods.getRawGiftNum()
                                    && goods.getBulkPrice() == goods.getRawBulkPrice()
                                    && goods.getPackPrice() == goods.getRawPackPrice()
                                    && goods.getNotes().equals(goods.getRawnotes())) {
                                goods.setEdited(false);
                            } else {
                                goods.setEdited(true);
                            }
                            isGoodsExist = true;
                            break;//跳出循环
                        }
                    }
                    // An item whose id is not among the existing goods is appended as an added
                    // item.
                    if (!isGoodsExist) {
                        editGoods.setEdited(true);
                        editGoods.setAdded(true);
                        addGoodsDataList.add(editGoods);
                    }
                }
                if (!addGoodsDataList.isEmpty()) {
                    if (null != promList && !promList.isEmpty()) {
                        // New goods join the first group of type 0 only. If no such group exists,
                        // they are silently dropped.
                        for (OrderDetailsPromBean prom : promList) {
                            if (prom.getPromType() == 0) {
                                prom.getGoodsInfos().addAll(addGoodsDataList);
                                break;
                            }
                        }
                    } else {
                        if (null == promList)
                            promList = new ArrayList<>();
                        OrderDetailsPromBean prom = new OrderDetailsPromBean();
                        prom.setPromId(0L);
                        prom.setTitle("");
                        prom.setPromType(0);
                        prom.setTypeTitel("");
                        prom.setOrderRuleDsp("");
                        prom.setQty(0);
                        prom.setSetPrice(0);
                        prom.setIsGetPrefer(0);
                        prom.setPreferAmount(0);
                        prom.setOrgionAmount(0);
                        prom.setGoodsInfos(addGoodsDataList);
                        promList.add(0, prom);
                    }
                }
            }


            if (null != _adapter) {
                // Each group is refreshed and the totals are recalculated so the shown sums match
                // the edited goods.
                for (int i = 0; i < _odb.getPromotionInfos().size(); i++) {
                    _adapter.refresh(orderdetails_listview, i);
                }
                _adapter.reCalcOrderSum();
            }
        }
        LogUtils.dBug("编辑过后的单据数据---->", new Gson().toJson(_odb));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, cancels every pending call so callbacks do not run on a
        // destroyed activity, and releases the presenter.
        EventBus.getDefault().unregister(this);
        if (mBaseResponseCall != null) {
            mBaseResponseCall.cancel();
        }
        if (mQueryStockResponseCall != null) {
            mQueryStockResponseCall.cancel();
        }
        if (mGoodsStockRespCall != null) {
            mGoodsStockRespCall.cancel();
        }
        if (mAgentListResponseCall != null) {
            mAgentListResponseCall.cancel();
        }
        if (mConfirmOrderReceiveCall != null) {
            mConfirmOrderReceiveCall.cancel();
        }
        if (mIsSupportRPResponseCall != null) {
            mIsSupportRPResponseCall.cancel();
        }
        if (mOrderTipResponseCall != null) {
            mOrderTipResponseCall.cancel();
        }
        if (mCheckVisitOrderRespCall != null) {
            mCheckVisitOrderRespCall.cancel();
        }
        if (null != mOrderDetailsResponseCall)
            mOrderDetailsResponseCall.cancel();
        if (null != mEditCompleteChange)
            mEditCompleteChange.cancel();
        if (null != queryRecSettleCall) {
            queryRecSettleCall.cancel();
            queryRecSettleCall = null;
        }
        if (null != mCommonPresenter) {
            mCommonPresenter.dettach();
            mCommonPresenter = null;
        }

        // Clears the shared map bean held in the session when this screen goes away.
        Session.instance().setMapBean(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public UpdateDataInterface getUpdateDataInterface() {
        return updateDataInterface;
    }

    public static void setUpdateDataInterface(UpdateDataInterface updateDataInterface) {
        ManageOrderDetailsActivity.updateDataInterface = updateDataInterface;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press finishes the activity; the default handling still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 查询订单详情
     */
    public void seachOrderDetailsData(long sheetid) {
        QueryVisitOrderDetailsRequest request = new QueryVisitOrderDetailsRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setSheetId(sheetid);   //订单单据号
        request.setOccureid(mOccureid); //订单来源
        request.setOccureuserid(mOccuruserid);//指导员工

        //订单来源与指导员工之和为-2时，两者都不传递
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        // Both values equal to -1 give a sum of -2, and then both fields are removed from the
        // query. Other pairs that add up to -2, such as 0 and -2, would also drop both fields.
        if (mOccureid + mOccuruserid == -2L) {
            objectMap.remove(request.getOccureidName());
            objectMap.remove(request.getOccureuseridName());
        }
        mOrderDetailsResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class).queryVisitOrderDetails(objectMap);
        Base.getInstance().showProgressDialog(this);
        mOrderDetailsResponseCall.enqueue(new Callback<BaseNewResponse<QueryVisitOrderDetailsResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryVisitOrderDetailsResponse>> call, Response<BaseNewResponse<QueryVisitOrderDetailsResponse>> response) {
                // The refresh spinner and progress dialog are closed on every outcome, whether
                // success, server error or failure.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<QueryVisitOrderDetailsResponse> detailsResponse = response.body();
                    if (detailsResponse.isSuccess()) {
                        // A successful reply with a null result leaves the current order untouched
                        // and shows no message.
                        if (detailsResponse.getResult() != null) {
                            _odb = detailsResponse.getResult();
                            initData();

                        }
                    } else {
                        ToastShow.showToast(ManageOrderDetailsActivity.this, detailsResponse.getRetMsg(), 2000);
                    }
                } else {
                    // On an HTTP error this assumes an error body is present and shows its
                    // toString text.
                    ToastShow.showToast(ManageOrderDetailsActivity.this, response.errorBody().toString(), 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryVisitOrderDetailsResponse>> call, Throwable t) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }
}
