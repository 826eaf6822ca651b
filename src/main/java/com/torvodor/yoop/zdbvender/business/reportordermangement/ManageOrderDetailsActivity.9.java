package com.torvodor.yoop.zdbvender.business.reportordermangement;

import android.app.Activity;
import android.content.Intent;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.interfaces.UpdateDataInterface;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.ReportOrderConfirmItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.FillGoodsInfoBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.GoodsEditListener;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderChargeListActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderGoodsEditActivity;
import com.torvodor.yoop.zdbvender.business.reportordermangement.bean.VirtualGoodsBean;
import com.torvodor.yoop.zdbvender.business.reportordermangement.model.QueryPresaleOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.request.ReqPromBean;
import com.torvodor.yoop.zdbvender.business.response.QueryGoodsStockResp;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.common.view.QueryPromListView;
import com.torvodor.yoop.zdbvender.common.view.QuotaView;
import com.torvodor.yoop.zdbvender.service.impl.ChargePicUploadService;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.ChargeCacheHelper;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 报单管理订单明细界面
 */

public class ManageOrderDetailsActivity extends BaseActivity implements ReportOrderConfirmItemView.ItemClickListener, GoodsEditListener, DictionaryView,
        QueryPromListView, QuotaView {

    private Call<BaseNewResponse> mBaseResponseCall;
    private Call<BaseNewResponse<List<QueryStockResponse.Stock>>> mQueryStockResponseCall;
    private Call<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> mGoodsStockRespCall;
    private Call<BaseNewResponse<Integer>> mCheckVisitOrderRespCall;
    private Call<BaseNewResponse<QueryPresaleOrderDetailsResponse>> mOrderDetailsResponseCall;
    private Call<BaseNewResponse<Integer>> cancelEditComplete;
    private Call<BaseNewResponse<List<FillGoodsInfoBean>>> queryGoodsListResponseCall;

    private long _sheetId = 0;  //订单号
    private int mStockId = -1;  //库存Id

    private QueryPresaleOrderDetailsResponse mOrderDetailsResponse; //订单明细
    private int mLastOrderStatus;

    private List<GoodsBean> mOriginGoodsList = new ArrayList<>();   //订单商品明细
    private List<ChargeBean> mChargeDatas = new ArrayList<>();      //订单费用明细

    private List<PromBean> mSinglePromList = new ArrayList<>();     //单品促销

    private List<PromBean> mComPromList = new ArrayList<>();        //组合促销
    //订单中所有的商品的组合促销商品列表
    private List<PromGoodsBean> mAllComPromGoodsList = new ArrayList<>();
    //订单中所有的商品的组合促销阶梯列表
    private List<PromRuleBean> mAllComPromRuleList = new ArrayList<>();


    private CommonPresenter mCommonPresenter;

    private ChargeCacheHelper mChargeCacheHelper;   //费用缓存数据库帮助类

    private String mBprodate = "";
    private String mEprodate = "";


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Activity.RESULT_OK == resultCode) {


            if (requestCode == 2) {    //商品修改列表(添加、编辑商品)
                if (data != null) {
                    GoodsDataValue goodsData = (GoodsDataValue) data.getSerializableExtra("goodsData");

                    List<PromGoodsBean> comPromGoodsList = (List<PromGoodsBean>) data.getSerializableExtra("comPromGoodsList");
                    List<PromRuleBean> comPromRuleList = (List<PromRuleBean>) data.getSerializableExtra("comPromRuleList");
                    List<PromBean> comPromList = (List<PromBean>) data.getSerializableExtra("comPromList");

                    //更新组合促销
                    addComPromRuleCache(goodsData.getGoodsId(), comPromGoodsList, comPromRuleList, comPromList);

                    operateGoods(goodsData);
                }
            } else if (requestCode == 1) { //商品明细编辑
                if (data != null) {
                    GoodsBean goodsBean = (GoodsBean) data.getSerializableExtra("goodsData");
                    if (goodsBean != null) {
                        OrderBean orderBean = QueryPresaleOrderDetailsResponse.toOrderBean(mOrderDetailsResponse);
                        GoodsDataValue goodsData = GoodsBean.toGoodsDataValue(goodsBean, orderBean);

                        List<PromRuleBean> comPromRuleList = new ArrayList<>();
                        List<PromGoodsBean> comPromGoodsList = new ArrayList<>();

                        // Collects this goods item's combination promotion entries and the rules
                        // with the same proid and discid. The editor receives only the promotions
                        // that touch this item.
                        for (PromGoodsBean promGoodsBean : mAllComPromGoodsList) {
                            if (promGoodsBean.getGoodsid() == goodsBean.getGoodsId()) {
                                comPromGoodsList.add(promGoodsBean);

                                for (PromRuleBean promRuleBean : mAllComPromRuleList) {
                                    if (promRuleBean.getProid() == promGoodsBean.getProid() && promRuleBean.getDiscid() == promGoodsBean.getDiscid()) {
                                        comPromRuleList.add(promRuleBean);
                                    }
                                }
                            }
                        }

                        //设置供货价等数据
                        goodsData.setCostPackPrice(goodsBean.getCostPackPrice());
                        goodsData.setCostBulkPrice(goodsBean.getCostBulkPrice());
                        // A safepercent of -1 also passes the cached production date range to the
                        // editor.
                        goodsData.setSafepercent(mOrderDetailsResponse.getSafepercent());
                        if(mOrderDetailsResponse.getSafepercent()==-1){
                            goodsData.setBprodate(mBprodate);
                            goodsData.setEprodate(mEprodate);
                        }


                        VirtualGoodsBean virtualGoodsBean = getVgoodsBean(goodsData);

                        // Request code 2 sends the edited goods back into operateGoods through the
                        // request 2 branch.
                        ReportOrderGoodsEditActivity.startForResult(this, goodsData, orderBean, comPromRuleList, comPromGoodsList, mOriginGoodsList,
                                    false, virtualGoodsBean, 2);
                    }
                }
            } else if (requestCode == 6) { //费用明细编辑
                if (data != null) {
                    GoodsBean goodsBean = (GoodsBean) data.getSerializableExtra("goodsData");
                    if (goodsBean != null) {
                        OrderBean orderBean = QueryPresaleOrderDetailsResponse.toOrderBean(mOrderDetailsResponse);
                        GoodsDataValue goodsData = GoodsBean.toGoodsDataValue(goodsBean, orderBean);

                        List<ChargeBean> chargeList = new ArrayList<>();
                        final List<ChargeBean> tmp = goodsData.getChargeList();
                        if (tmp != null && tmp.size() > 0) {
                            chargeList.addAll(tmp);
                        }

                        // The charge list returns under request code 5. The empty list goes in as
                        // its fourth argument.
                        ReportOrderChargeListActivity.startForResult(this, goodsData, chargeList, new ArrayList(), orderBean.getSheetId(), getEditableStatus(),
                                    5, mStockId);
                    }
                }
            } else if (requestCode == 3) {   //费用添加
                if (data != null) {
                    List<ChargeBean> newDatas = (List<ChargeBean>) data.getSerializableExtra("newChargeDatas");

                    // An empty or missing result leaves both the list and the cache untouched.
                    if (newDatas != null && newDatas.size() > 0) {

                        // Walks backward so that removing an item does not shift the indexes still
                        // to be visited. All chargeType 1 entries are dropped and replaced by the
                        // returned list, so a returned list replaces rather than merges.
                        int size = mChargeDatas.size() - 1;

                        for (int i = size; i >= 0; i--) {
                            ChargeBean chargeBean = mChargeDatas.get(i);
                            if (chargeBean.getChargeType() == 1) {
                                mChargeDatas.remove(i);
                            }
                        }

                        mChargeDatas.addAll(newDatas);

                        //批量添加费用申请数据至数据库缓存中
                        mChargeCacheHelper.deleteChargeCache(_sheetId);
                        for (ChargeBean chargeBean : mChargeDatas) {
                            chargeBean.setSheetId(_sheetId);
                            mChargeCacheHelper.addChargeCache(chargeBean);
                        }

                        notifyDataSetChanged();
                    }
                }
            } else if (requestCode == 4) {     //费用编辑
                if (data != null) {
                    GoodsDataValue goodsData = (GoodsDataValue) data.getSerializableExtra("goodsData");
                    List<ChargeBean> newDatas = (List<ChargeBean>) data.getSerializableExtra("newChargeDatas");

                    // newDatas and goodsData are used without a null check, so this branch relies
                    // on the caller always returning both extras.
                    for (ChargeBean newCharge : newDatas) {
                        boolean isExist = false;

                        newCharge.setGoodsId(goodsData.getGoodsId());
                        newCharge.setGoodsName(goodsData.getGoodsName());
                        newCharge.setBarCode(goodsData.getBarCode());
                        newCharge.setSpec(goodsData.getSpec());
                        newCharge.setPicUrl(goodsData.getPicUrl());
                        newCharge.setPackUnit(goodsData.getPackUnit());
                        newCharge.setBulkUnit(goodsData.getBulkUnit());
                        newCharge.setPackUnitQty(goodsData.getPackUnitQty());


                        // Only chargeType 2 entries match, keyed by chargeId plus goodsId. A match
                        // is overwritten in place through copyFrom, and any other charge is
                        // inserted at the head of the list.
                        for (ChargeBean chargeBean : mChargeDatas) {
                            if (chargeBean.getChargeType() == 2 && newCharge.getChargeId() == chargeBean.getChargeId()
                                        && newCharge.getGoodsId() == chargeBean.getGoodsId()) {
                                isExist = true;
                                ChargeBean.copyFrom(newCharge, chargeBean);
                                break;
                            }
                        }

                        //如果不存在，添加
                        if (!isExist) {
                            mChargeDatas.add(0, newCharge);
                        }
                    }

                    notifyDataSetChanged();
                }
            } else if (requestCode == 5) { //费用列表返回
                if (data != null) {
                    GoodsDataValue goodsData = (GoodsDataValue) data.getSerializableExtra("goodsData");
                    List<ChargeBean> newDatas = (List<ChargeBean>) data.getSerializableExtra("newChargeDatas");

                    // Same merge as request 4: goods fields are stamped onto each new charge, then
                    // a type 2 match on chargeId plus goodsId is updated and anything else goes to
                    // the front.
                    for (ChargeBean newCharge : newDatas) {
                        boolean isExist = false;

                        newCharge.setGoodsId(goodsData.getGoodsId());
                        newCharge.setGoodsName(goodsData.getGoodsName());
                        newCharge.setBarCode(goodsData.getBarCode());
                        newCharge.setSpec(goodsData.getSpec());
                        newCharge.setPicUrl(goodsData.getPicUrl());
                        newCharge.setPackUnit(goodsData.getPackUnit());
                        newCharge.setBulkUnit(goodsData.getBulkUnit());
                        newCharge.setPackUnitQty(goodsData.getPackUnitQty());


                        for (ChargeBean chargeBean : mChargeDatas) {
                            if (chargeBean.getChargeType() == 2 && newCharge.getChargeId() == chargeBean.getChargeId()
                                        && newCharge.getGoodsId() == chargeBean.getGoodsId()) {
                                isExist = true;
                                ChargeBean.copyFrom(newCharge, chargeBean);
                                break;
                            }
                        }

                        //如果不存在，添加
                        if (!isExist) {
                            mChargeDatas.add(0, newCharge);
                        }
                    }

                    notifyDataSetChanged();
                }
            } else if (requestCode == 7) {  //订单明细返回
                if (data != null) {

                    // A missing ref_type counts as 1, which means reloading the whole order from
                    // the server instead of applying the returned lists.
                    int refType = data.getIntExtra("ref_type", 1);

                    if (refType == 0) { //用返回的数据更新明细列表界面

                        List<GoodsBean> goodsList = (List<GoodsBean>) data.getSerializableExtra("goods_list");
                        List<ChargeBean> chargeList = (List<ChargeBean>) data.getSerializableExtra("charge_list");
                        List<PromRuleBean> promRuleList = (List<PromRuleBean>) data.getSerializableExtra("comprom_list");
                        List<ReqPromBean> singlePromList = (List<ReqPromBean>) data.getSerializableExtra("singleprom_list");
                        List<PromBean> comPromList = (List<PromBean>) data.getSerializableExtra("com_prom_list");


                        // Each returned list replaces its field only when present. A null extra
                        // keeps the current data, while an empty list clears it.
                        if (goodsList != null) {
                            mOriginGoodsList.clear();
                            mOriginGoodsList.addAll(goodsList);
                        }

                        if (chargeList != null) {
                            mChargeDatas.clear();
                            mChargeDatas.addAll(chargeList);

                            // Goods info is queried again only when charges are replaced.
                            queryGoodsInfo();
                        }

                        if (promRuleList != null) {
                            mAllComPromRuleList.clear();
                            mAllComPromRuleList.addAll(promRuleList);
                        }

                        if (singlePromList != null) {
                            mSinglePromList.clear();
                            for (int i = 0; i < singlePromList.size(); i++) {
                                ReqPromBean bean = singlePromList.get(i);
                                PromBean singlePromBean = PromBean.copyFrom(bean);
                                mSinglePromList.add(singlePromBean);
                            }
                        }

                        if (comPromList != null) {
                            mComPromList.clear();
                            mComPromList.addAll(comPromList);

                            //处理组合促销商品信息
                            mAllComPromGoodsList.clear();
                            // Combination promotion goods are rebuilt for each promotion, each of
                            // its rules and each of its goods. For example, a promotion with 2
                            // rules and 3 goods yields 6 entries. The rules come from
                            // mAllComPromRuleList, so the rule list must be replaced before this
                            // step.
                            for (int i = 0; i < mComPromList.size(); i++) {
                                PromBean promBean = mComPromList.get(i);

                                List<GoodsBean> goodslist = promBean.getGoodslist();

                                for (int j = 0; j < mAllComPromRuleList.size(); j++) {
                                    PromRuleBean ruleBean = mAllComPromRuleList.get(j);

                                    if (ruleBean.getProid() == promBean.getProid()) {

                                        // getGoodslist is iterated without a null check, so every
                                        // promotion with a matching rule must carry a goods list.
                                        for (int k = 0; k < goodslist.size(); k++) {
                                            GoodsBean goodsBean = goodslist.get(k);

                                            PromGoodsBean promGoodsBean = new PromGoodsBean();
                                            promGoodsBean.setGoodsid(goodsBean.getGoodsId());
                                            promGoodsBean.setProid(promBean.getProid());
                                            promGoodsBean.setDiscid(ruleBean.getDiscid());

                                            mAllComPromGoodsList.add(promGoodsBean);
                                        }
                                    }
                                }
                            }
                        }

                        notifyDataSetChanged();
                    } else {    //更新订单界面
                        reqOrderDetailsData(_sheetId);
                    }
                }
            }
        }
    }


    //更新组合促销列表数据
    private void addComPromRuleCache(long goodsid, List<PromGoodsBean> comPromGoodsList, List<PromRuleBean> comPromRuleList, List<PromBean> comPromList) {
        if (comPromRuleList == null) {
        } else {

            // Iterates over a snapshot because mAllComPromGoodsList is changed inside the loop.
            // For every promotion that includes goodsid, the rules and goods sharing its proid and
            // discid are removed, including those of other goods in the same promotion.
            List<PromGoodsBean> allComPromGoodsList = new ArrayList<>();
            allComPromGoodsList.addAll(mAllComPromGoodsList);

            for (PromGoodsBean promGoodsBean : allComPromGoodsList) {
                if (promGoodsBean.getGoodsid() == goodsid) {
                    //删除旧的组合促销阶梯数据
                    Iterator<PromRuleBean> iterator = mAllComPromRuleList.iterator();
                    while (iterator.hasNext()) {
                        PromRuleBean ruleBean = iterator.next();
                        if (ruleBean.getProid() == promGoodsBean.getProid() && ruleBean.getDiscid() == promGoodsBean.getDiscid()) {
                            iterator.remove();
                        }
                    }

                    //删除旧的组合促销商品数据
                    Iterator<PromGoodsBean> iterator1 = mAllComPromGoodsList.iterator();
                    while (iterator1.hasNext()) {
                        PromGoodsBean goodsBean = iterator1.next();
                        if (goodsBean.getProid() == promGoodsBean.getProid() && goodsBean.getDiscid() == promGoodsBean.getDiscid()) {
                            iterator1.remove();
                        }
                    }
                }
            }

            // New rules are appended only when comPromRuleList is non-null. With a null list the
            // old entries stay, though the goods and promotion lists below can still be added or
            // replaced.
            mAllComPromRuleList.addAll(comPromRuleList);
        }

        if (comPromGoodsList != null) {
            mAllComPromGoodsList.addAll(comPromGoodsList);
        }

        if (comPromList != null) {
            // The whole combination promotion list is replaced, not merged per goods item.
            mComPromList.clear();
            mComPromList.addAll(comPromList);
        }
    }


    /**
     * 订单状态变化时重新生成请求令牌
     */
    private String resetReqToken() {
        // Constant.CURRENT_TIME is shared state. A new token is made only when the status differs
        // from the last one seen, so repeated requests at the same status reuse the token.
        int curOrderStatus = mOrderDetailsResponse.getStatus();

        if (curOrderStatus != mLastOrderStatus) {
            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        }

        mLastOrderStatus = mOrderDetailsResponse.getStatus();

        return Constant.CURRENT_TIME;
    }

    /**
     * 添加费用型数据
     *
     * @param newDatas
     */
    private void addChargeData(List<ChargeBean> newDatas) {
        if (newDatas != null && newDatas.size() > 0) {
            for (ChargeBean tmp : newDatas) {
                boolean isExist = false;
                if (mChargeDatas.size() > 0) {
                    for (ChargeBean chargeBean : mChargeDatas) {
                        // Type 1 charges match on chargeId plus brandId, and type 2 on chargeId
                        // plus goodsId. Entries of different types never match. A match is updated
                        // in place and anything else is appended at the end.
                        if (tmp.getChargeType() == 1 && chargeBean.getChargeType() == 1) { //如果是单个费用型
                            if (tmp.getChargeId() == chargeBean.getChargeId() && tmp.getBrandId() == chargeBean.getBrandId()) {
                                isExist = true;
                                ChargeBean.copyFrom(tmp, chargeBean);
                                break;
                            }
                        } else if (tmp.getChargeType() == 2 && chargeBean.getChargeType() == 2) {
                            if (tmp.getChargeId() == chargeBean.getChargeId() &&
                                        tmp.getGoodsId() == chargeBean.getGoodsId()) {
                                isExist = true;
                                ChargeBean.copyFrom(tmp, chargeBean);
                                break;
                            }
                        }
                    }
                }

                //如果不存在，添加
                if (!isExist) {
                    mChargeDatas.add(tmp);
                }
            }
            notifyDataSetChanged();
        } else {
            //即使添加的费用为空，也需要更新界面
            notifyDataSetChanged();
        }
    }

    /**
     * 添加至订单商品品列表中，如果列表中已存在，直接替换
     *
     * @param goodsDataValue
     */
    private void operateGoods(GoodsDataValue goodsDataValue) {
        if (goodsDataValue == null || mOriginGoodsList == null) {
            return;
        }

        boolean isExist = false;
        for (int i = 0; i < mOriginGoodsList.size(); i++) {
            GoodsBean goods = mOriginGoodsList.get(i);
            // Goods are matched by goodsId alone. An existing line is updated field by field and
            // the loop stops at the first match.
            if (goodsDataValue.getGoodsId() == goods.getGoodsId()) {
                isExist = true;

                goods.setBulkQty(goodsDataValue.getBulkQty());
                // The pack quantity is cast to int, so any fractional part is dropped.
                goods.setPackQty((int) goodsDataValue.getPackQty());

                goods.setGiftQty(goodsDataValue.getGiftNum());
                goods.setBulkPrice(goodsDataValue.getBulkPrice());
                goods.setPackPrice(goodsDataValue.getPackPrice());
                goods.setReasonId(goodsDataValue.getReasonId());
                goods.setReasonText(goodsDataValue.getReasonText());
                goods.setNotes(goodsDataValue.getNotes());
                goods.setChargeList(goodsDataValue.getChargeList());

                //图片地址
                goods.setPicUrl(goodsDataValue.getPicUrl());

                //促销阶梯
                goods.setPromRuleList(goodsDataValue.getPromRuleList());

                //批次与生产日期
                goods.setBprodate(goodsDataValue.getBprodate());
                goods.setEprodate(goodsDataValue.getEprodate());

                break;
            }
        }

        if (!isExist) {
            GoodsBean goodsBean = GoodsDataValue.toGoodsBean(goodsDataValue);
            // A new line starts with chargeFlag 0 and goes at the head of the list.
            goodsBean.setChargeFlag(0);
            mOriginGoodsList.add(0, goodsBean);
        }

        //保存商品带来的费用数据
        addChargeData(goodsDataValue.getChargeList());
    }



    //商品ItemView点击事件(进入明细)
    private void goToGoodDetails(GoodsBean goodsBean) {

        Intent intent = new Intent(this, GoodsDetailsActivity.class);

        GoodDetailsPara value = new GoodDetailsPara();
        value.setGoodsId(goodsBean.getGoodsId());
        value.setStoreEid(mOrderDetailsResponse.getStoreId());
        value.setFromId(2);
        value.setShowProm(false);

        intent.putExtra("key_gooddetailsvalue", value);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //注销EventBus
        EventBus.getDefault().unregister(this);

        // Pending Retrofit calls are cancelled so that callbacks do not reach the destroyed
        // activity.
        if (mBaseResponseCall != null) {
            mBaseResponseCall.cancel();
        }

        if (mQueryStockResponseCall != null) {
            mQueryStockResponseCall.cancel();
        }

        if (mGoodsStockRespCall != null) {
            mGoodsStockRespCall.cancel();
        }

        if (mCheckVisitOrderRespCall != null) {
            mCheckVisitOrderRespCall.cancel();
        }

        if (mOrderDetailsResponseCall != null) {
            mOrderDetailsResponseCall.cancel();
        }

        if (dataSyncReceiver != null) {
            unregisterReceiver(dataSyncReceiver);
            // Set to null so that a second pass cannot unregister the receiver twice.
            dataSyncReceiver = null;
        }
        if(cancelEditComplete!=null){
            cancelEditComplete.cancel();
        }
        if(queryGoodsListResponseCall!=null){
            queryGoodsListResponseCall.cancel();
        }
        ChargePicUploadService.instance().removeUploadStatListener();
        // Detaches and drops the presenter so later callbacks find no view.
        if (mCommonPresenter != null) {
            mCommonPresenter.dettach();
            mCommonPresenter = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A static field, so it is shared by every instance and outlives any single activity.
     */
    private static UpdateDataInterface updateDataInterface = null;

   public UpdateDataInterface getUpdateDataInterface(){
       return updateDataInterface;
   }



}
