package com.torvodor.yoop.zdbvender.business.reportordermangement;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.ReportOrderConfirmItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderDetailCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.GoodsEditListener;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderGoodsEditActivity;
import com.torvodor.yoop.zdbvender.business.reportordermangement.bean.VirtualGoodsBean;
import com.torvodor.yoop.zdbvender.business.reportordermangement.model.QueryPresaleOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.request.ReqPromBean;
import com.torvodor.yoop.zdbvender.business.response.GoodsPromsListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.util.SpannableStringUtils;
import com.torvodor.yoop.zdbvender.common.bean.QuotaBean;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.common.view.QueryPromListView;
import com.torvodor.yoop.zdbvender.common.view.QuotaView;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.ChargeCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.PromCacheHelper;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ManageOrderDetailsActivity extends BaseActivity implements ReportOrderConfirmItemView.ItemClickListener, GoodsEditListener, DictionaryView, QueryPromListView, QuotaView {

    @BindView(R.id.tv_manage_gift)
    TextView comGiftNumber;
    @BindView(R.id.tv_manage_discount)
    TextView comGiscountMoney;
    @BindView(R.id.ll_report_order_giftmsg_layout)
    LinearLayout mPromView;

    private double comDiscMoney=0;//组合促销优惠金额
    private OrderCacheHelper mOrderCacheHelper;
    private ChargeCacheHelper mChargeCacheHelper;
    private PromCacheHelper mPromCacheHelper;
    private long _sheetId=0;
    private List<GoodsBean> mOriginGoodsList=new ArrayList<>();
    private QueryPresaleOrderDetailsResponse mOrderDetailsResponse;
    private List<ChargeBean> mChargeDatas=new ArrayList<>();
    private List<PromBean> mSinglePromList=new ArrayList<>();
    private List<PromBean> mComPromList=new ArrayList<>();
    private List<PromGoodsBean> mAllComPromGoodsList=new ArrayList<>();
    private List<PromRuleBean> mAllComPromRuleList=new ArrayList<>();
    private List<VirtualGoodsBean> mVirtualGoodsList=new ArrayList<>();

    /**
     * 销售部门列表
     */
    private List<QueryParaListResponse.ParaDto> mSalesDepartmentList=new ArrayList<>();
    /**
     * 销售类型列表
     */
    private List<QueryParaListResponse.ParaDto> mSalesTypeList=new ArrayList<>();
    /**
     * 物流类型列表
     */
    private List<QueryParaListResponse.ParaDto> mLogisticsTypeList=new ArrayList<>();

    private int allowedit=-1;


    @Override
    public void onItemClick(int position, GoodsBean goodsBean) {
        // Position 0 is not a goods row, so clicks on it are ignored.
        if(position!=0){
            OrderBean orderBean= QueryPresaleOrderDetailsResponse.toOrderBean(mOrderDetailsResponse);
            GoodsDataValue goodsData = GoodsBean.toGoodsDataValue(goodsBean,orderBean);

            goodsData.setOrderDetails(true);//订单详情商品编辑

            //获取赠品券
            if (mChargeDatas.size()>0){
                List<ChargeBean> chargeList=ChargeBean.getChargeListByGoodsId(mChargeDatas,goodsData.getGoodsId());
                goodsData.setChargeList(chargeList);
            }

            List<PromBean> singlePromList= PromBean.getPromBeanByGoodsId(mSinglePromList,goodsData.getGoodsId());
            List<PromBean> comPromList= PromBean.getPromBeanByGoodsId(mComPromList,goodsData.getGoodsId());
            List<PromRuleBean> comPromRuleList = new ArrayList<>();//该商品及该商品参与的组合促销对应的规则数据

            //该商品参与的组合促销对应的商品数据
            List<PromGoodsBean> comPromGoodsList = new ArrayList<>();
            // For every combo promotion this goods takes part in, collect that promotion's rules
            // and all of its member goods, matched on both proid and discid; a goods listed in
            // several combos adds the rules and members of each.
            for(PromGoodsBean tmpGoodsBean:mAllComPromGoodsList) {
                if(tmpGoodsBean.getGoodsid() == goodsBean.getGoodsId()) {

                    for (PromRuleBean promRuleBean : mAllComPromRuleList) {
                        if (promRuleBean.getProid() == tmpGoodsBean.getProid() &&
                                promRuleBean.getDiscid() == tmpGoodsBean.getDiscid()) {
                            comPromRuleList.add(promRuleBean);
                        }
                    }

                    for (PromGoodsBean promGoodsBean : mAllComPromGoodsList) {
                        if (tmpGoodsBean.getProid() == promGoodsBean.getProid() &&
                                tmpGoodsBean.getDiscid() == promGoodsBean.getDiscid()) {
                            comPromGoodsList.add(promGoodsBean);
                        }
                    }
                }
            }
            // Null when the order has no virtual goods or none matches this item's vgoodsid.
            VirtualGoodsBean virtualGoodsBean = getVgoodsBean(goodsData);
            goodsData.setSafepercent(mOrderDetailsResponse.getSafepercent());
            // The original goods list goes along so the edit screen can compare against unedited
            // quantities; the result comes back with request code 2.
            ReportOrderGoodsEditActivity.startForResult(this, goodsData,
                    orderBean, singlePromList, comPromList,comPromRuleList,
                    comPromGoodsList,mOriginGoodsList,true, virtualGoodsBean,getEditableStatus(), 2);
        }
    }

    /**
     * Returns the virtual goods whose id equals the item's vgoodsid, or null on no match or an
     * empty list.
     */
    private VirtualGoodsBean getVgoodsBean(GoodsDataValue goodsDataValue) {
        VirtualGoodsBean bean = null;
        boolean match = false;
        if(mVirtualGoodsList == null || mVirtualGoodsList.size() == 0){
            return bean;
        }else {
            for(int i = 0; i < mVirtualGoodsList.size(); i++){
                bean = mVirtualGoodsList.get(i);
                if(bean.getGoodsId() == goodsDataValue.getVgoodsid()){
                    match = true;
                    break;
                }
            }
            if(match){
                return bean;
            }else{
                return null;
            }
        }
    }

    @Override
    public void onGoodsDetailClick(GoodsBean goodsBean) {
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        GoodDetailsPara gdp = new GoodDetailsPara();
        gdp.setGoodsId(goodsBean.getGoodsId());
        gdp.setStoreEid(mOrderDetailsResponse.getStoreId());
        // From id 2 marks the goods page as opened from order details.
        gdp.setFromId(2);  //详情状态

        gdp.setShowProm(true);
        intent.putExtra("key_gooddetailsvalue",gdp);
        startActivity(intent);
    }

    /**
     * 获取商品编辑状态
     */
    @Override
    public int checkEditStatus(GoodsBean goodsBean) {
        // A charge-flagged item is judged only by its gift coupons; the first coupon whose id and
        // goods id match an original coupon decides the result, and a differing quantity means
        // modified.
        if (goodsBean.getChargeFlag()==1){
            //对比原始的赠品券
            List<ChargeBean> chargeList=goodsBean.getChargeList();
            if (chargeList.size()>0){
                for (ChargeBean charge:chargeList){
                    if (mChargeDatas.size()>0){
                        for (ChargeBean originCharge:mChargeDatas){
                            if (charge.getChargeId()==originCharge.getChargeId() && charge.getGoodsId()==originCharge.getGoodsId()){
                                if (charge.getChargeQty()!=originCharge.getChargeQty()){
                                    return GoodsBean.EDIT_TYPE_MODIFY;
                                }else {
                                    return GoodsBean.EDIT_TYPE_NORMAL;
                                }
                            }
                        }
                    }else {
                        // No original coupons were loaded, so any coupon on this item counts as
                        // newly added.
                        return GoodsBean.EDIT_TYPE_NEW;
                    }
                }
            }else {
                // The item now has no coupons; if any original coupon belonged to this goods id it
                // was removed, which counts as modified.
                if (mChargeDatas.size()>0){
                    for (ChargeBean originCharge:mChargeDatas){
                        if (chargeList.size()>0){
                            for (ChargeBean charge:chargeList){
                                if (charge.getChargeId()==originCharge.getChargeId() && charge.getGoodsId()==originCharge.getGoodsId()){
                                    if (charge.getChargeQty()!=originCharge.getChargeQty()){
                                        return GoodsBean.EDIT_TYPE_MODIFY;
                                    }else {
                                        return GoodsBean.EDIT_TYPE_NORMAL;
                                    }
                                }
                            }
                        }else {
                            if (goodsBean.getGoodsId()==originCharge.getGoodsId()){
                                return GoodsBean.EDIT_TYPE_MODIFY;
                            }
                        }
                    }
                }else {
                    // Neither the item nor the order had coupons, so nothing changed.
                    return GoodsBean.EDIT_TYPE_NORMAL;
                }
                // Reached when originals exist but none belong to this goods id; this still
                // reports modified.
                return GoodsBean.EDIT_TYPE_MODIFY;
            }
        }else {
            //对比原始的商品
            for (GoodsBean originGoods: mOriginGoodsList){
                if (goodsBean.getGoodsId()==originGoods.getGoodsId()){

                    //修改后与之前的数量一致，则为正常状态，数量不一致，则为修改状态
                    if (goodsBean.getPackQty()==originGoods.getPackQty() && goodsBean.getBulkQty()==originGoods.getBulkQty() && goodsBean.getGiftQty()==originGoods.getGiftQty()){
                        return GoodsBean.EDIT_TYPE_NORMAL;
                    }else {
                        return GoodsBean.EDIT_TYPE_MODIFY;
                    }

                }else {
                    continue;
                }
            }
        }

        return GoodsBean.EDIT_TYPE_NEW;
    }


    /**
     * 获取订单可编辑状态
     */
    @Override
    public boolean getEditableStatus() {
        boolean editable = true;
        // An explicit allowedit of 1 only permits editing while the order status is 0; with any
        // other status it falls through to the permission check below rather than to the allowedit
        // 0 branch.
        if (allowedit == 1 && mOrderDetailsResponse.getStatus() == 0) {
            editable = true;
        } else if (allowedit == 0) {
            editable = false;
        } else {

            // With allowedit unset (-1), editing needs the permission, order status 0, and a
            // process status of -1, 0 or 3.
            if (getEditablePermission()){
                if ( mOrderDetailsResponse.getStatus() == 0 ) {
                    if ( mOrderDetailsResponse.getProcessstatus() == -1 ||  mOrderDetailsResponse.getProcessstatus() == 0
                            || mOrderDetailsResponse.getProcessstatus() == 3){
                        editable = true;
                    }else {
                        editable = false;
                    }
                }else {
                    editable = false;
                }
            }else {
                editable = false;
            }
        }

        return editable;
    }

    @Override
    public boolean getGiftEditableStatus() {
        boolean editable = false;
        return editable;
    }

    /**
     * Removes all cached data for one goods in this sheet: the detail row, its coupons, its
     * promotion rules and every combo promotion it belongs to. Nothing else is removed when the
     * detail delete fails.
     */
    private void deleteCache(int goodsId) {

        OrderDetailCacheBean cacheBean=new OrderDetailCacheBean();
        cacheBean.setGoodsId(goodsId);
        cacheBean.setSheetId(_sheetId);

        //删除详情缓存
        boolean result=mOrderCacheHelper.deleteOrderDetailCache(cacheBean);
        if (result){
            //删除赠品券缓存
            List<ChargeBean> chargeList=mChargeCacheHelper.getChargeCacheList(_sheetId);

            for (int i=0;i<chargeList.size();i++){
                ChargeBean chargeBean=chargeList.get(i);
                if (chargeBean.getGoodsId()==goodsId){
                    mChargeCacheHelper.deleteChargeCache(chargeBean);
                }
            }

            //删除商品参与的促销
            mPromCacheHelper.deletePromRuleCache(_sheetId,goodsId);

            //删除组合促销缓存
            List<PromGoodsBean> cacheGoodsList = mPromCacheHelper.getPromGoodsCacheList(_sheetId,goodsId);
            if(cacheGoodsList != null && cacheGoodsList.size() > 0) {

                for(PromGoodsBean promGoodsBean : cacheGoodsList) {
                    mPromCacheHelper.deletePromRuleCache(_sheetId, promGoodsBean.getProid(), promGoodsBean.getDiscid(), 2);
                    mPromCacheHelper.deletePromGoodsCache(_sheetId,promGoodsBean.getProid(), promGoodsBean.getDiscid());
                }
            }
        }
    }

    /**
     * Shows the combined combo gift and discount; resets comDiscMoney to 0 when there are no combo
     * rules so a stale amount is not kept.
     */
    private void showComDiscount() {
        if(this.mAllComPromRuleList != null && this.mAllComPromRuleList.size() > 0) {
            mPromView.setVisibility(View.VISIBLE);
            // Index 0 and 1 are the gift counts shown as pieces and units, index 2 is the discount
            // amount in yuan.
            double[] discount = PromRuleBean.getComRuleFromCache(this.mAllComPromRuleList);
            // The gift line is hidden only when both gift counts are zero, e.g. 0 and 2 still
            // shows it.
            if(discount[0] + discount[1] > 0) {
                comGiftNumber.setVisibility(View.VISIBLE);
                comGiftNumber.setText(SpannableStringUtils.getStyleString("组合赠送: " + discount[0] + "件" + discount[1] + "个"));
            } else{
                comGiftNumber.setVisibility(View.GONE);
            }

            this.comDiscMoney = discount[2];
            if(comDiscMoney > 0) {
                comGiscountMoney.setVisibility(View.VISIBLE);
                comGiscountMoney.setText(SpannableStringUtils.getStyleString("组合优惠: " + FormatUtil.formatSum(comDiscMoney) + "元"));
            } else{
                comGiscountMoney.setVisibility(View.GONE);
            }
        }else{
            comDiscMoney = 0;
            mPromView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDictionarySuccess(int code, List<QueryParaListResponse.ParaDto> paraDtos) {

        Base.getInstance().closeProgressDialog();
        // The code tells which dictionary was queried; on each, the entry equal to the order's
        // current value is preselected before the dialog opens.
        switch (code){
            case 2001: // 销售部门
                // An empty or null result shows a toast and opens no dialog.
                if (paraDtos!=null&&paraDtos.size()>0){
                    this.mSalesDepartmentList.clear();
                    this.mSalesDepartmentList.addAll(paraDtos);

                    for(QueryParaListResponse.ParaDto paraDto : this.mSalesDepartmentList) {
                        if(paraDto.getParaVal() == this.mOrderDetailsResponse.getDeptid()) {
                            paraDto.setSelected(true);
                        }
                    }

                    showSalesDepartmentDialog();
                }else {
                    Toast.makeText(this,"未查询到销售部门，不能选择",Toast.LENGTH_SHORT).show();
                }
                break;
            case 2002: // 销售类型
                if (paraDtos!=null&&paraDtos.size()>0){
                    this.mSalesTypeList.clear();
                    this.mSalesTypeList.addAll(paraDtos);
                    for(QueryParaListResponse.ParaDto paraDto : this.mSalesTypeList) {
                        if(paraDto.getParaVal() == this.mOrderDetailsResponse.getSaletype()) {
                            paraDto.setSelected(true);
                        }
                    }
                    showSalesTypeDialog();
                }else {
                    Toast.makeText(this,"未查询到销售类型，不能选择",Toast.LENGTH_SHORT).show();
                }
                break;
            case 2006: // 物流类型
                if (paraDtos!=null&&paraDtos.size()>0){
                    this.mLogisticsTypeList.clear();
                    this.mLogisticsTypeList.addAll(paraDtos);

                    for(QueryParaListResponse.ParaDto paraDto : this.mLogisticsTypeList) {
                        if(paraDto.getParaVal() == this.mOrderDetailsResponse.getSendtype()) {
                            paraDto.setSelected(true);
                        }
                    }

                    showLogisticsTypeDialog();
                }else {
                    Toast.makeText(this,"未查询到物流类型，不能选择",Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @Override
    public void onDictionaryFild(String message) {

    }


    @Override
    public void onPromSuccess(GoodsPromsListResponse promotionListResponseBean) {
        Base.getInstance().closeProgressDialog();
        // A null response leaves the previous promotion lists untouched.
        if (promotionListResponseBean!=null) {
            GoodsPromsListResponse.PromListBean goodsProms = promotionListResponseBean.getResult();

            // Old single and combo data are cleared, and rule lists on the original goods reset,
            // before new data is applied so stale promotions do not linger.
            this.mSinglePromList.clear();
            this.mAllComPromRuleList.clear();
            this.mAllComPromGoodsList.clear();

            for(GoodsBean bean : mOriginGoodsList) {
                bean.setPromRuleList(null);
            }

            // Single and combo promotions are merged into one request list; either part may be
            // null and is then skipped.
            if (goodsProms != null) {
                List<PromBean> singlePromList = goodsProms.getSinglelist();
                List<PromBean> comPromList = goodsProms.getCombolist();


                List<ReqPromBean> allPromList = new ArrayList<>();

                if (singlePromList != null) {
                    for (PromBean promBean : singlePromList) {
                        allPromList.add(PromBean.toReqPromBean(promBean));
                    }
                }

                if (comPromList != null) {
                    for (PromBean promBean : comPromList) {
                        allPromList.add(PromBean.toReqPromBean(promBean));
                    }
                }

                setPromData(allPromList);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPromFild(String message) {
        Base.getInstance().closeProgressDialog();
    }

    @Override
    public void onQuotaSuccess(BaseNewResponse<QuotaBean> response) {
        Base.getInstance().closeProgressDialog();
        QuotaBean resp=response.getResult();
        // A null result is treated as a failure and shows the server message.
        if (resp!=null){
            MapBean map= Session.instance().getMapBean();
            map.setSurplusvalue(resp.getSurplusvalue());
            map.setCreditvalue(resp.getCreditvalue());
            map.setRecvalue(resp.getRecvalue());
            map.setPrerecvalue(resp.getPrerecvalue());

            User user=Session.instance().getUser();
            // Credit check 0 always hides credit; 1 and 2 follow the server's showcredit flag;
            // other values leave the flag unchanged.
            switch (user.getCreditcheck()){
                case 0:
                    map.setShowcredit(0);
                    break;
                case 1:
                case 2:
                    if (resp.getShowcredit()==0){
                        map.setShowcredit(0);
                    }else {
                        map.setShowcredit(1);
                    }
                    break;
            }

        }else {
            onQuotaFild(response.getRetMsg());
        }
    }
    @Override
    public void onQuotaFild(String message) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(ManageOrderDetailsActivity.this,message,2000);
    }
}
