/*
 * Shows an order's virtual goods as groups in an expandable list, each group holding the order
 * goods whose vgoodsid equals the group's goods id. The virtual goods, the order, its goods and
 * charges arrive as intent extras, and every charge is written to the charge cache under the
 * order's sheet id. Deleting a group first asks the server, then clears the related order detail,
 * charge and promotion cache rows; deleting a child clears those rows locally only. Editing opens
 * other screens for a result, and returned goods data is saved back to the order cache with
 * recomputed order totals. Back, the header's left button and save all rebuild promotion lists
 * from the cache in getPromData and return them with the goods and charges as the activity result.
 */
package com.torvodor.yoop.zdbvender.business.reportordermangement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderDetailCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderGoodsEditActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.VirtualChooseGoodsActivity;
import com.torvodor.yoop.zdbvender.business.reportordermangement.adapter.VirtalGoodsAdapter;
import com.torvodor.yoop.zdbvender.business.reportordermangement.bean.VirtualGoodsBean;
import com.torvodor.yoop.zdbvender.business.reportordermangement.model.ReportManagementService;
import com.torvodor.yoop.zdbvender.business.request.ReqPromBean;
import com.torvodor.yoop.zdbvender.business.response.GoodsPromsListResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.ChargeCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.PromCacheHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VirtualGoodsActivity extends BaseActivity implements VirtalGoodsAdapter.OnGroupClickListener {

    /**
     * Request code for VirtualChooseGoodsActivity; in onActivityResult its handling falls through
     * into the EDIT_GOODS_CODE case, so a returned goodsData is saved as well.
     */
    public static final int EDIT_GOODSLIST_CODE = 1002;
    /**
     * Request code for ReportOrderGoodsEditActivity, opened when a child row is clicked.
     */
    public static final int EDIT_GOODS_CODE = 1003;
    @BindView(R.id.nh_virtualgoods_list)
    NewHeader mHeader;
    @BindView(R.id.el_virtualgoods_list)
    ExpandableListView mListView;
    @BindView(R.id.btn_virtualgoods_save)
    Button mBtnSave;

    private VirtalGoodsAdapter mAdapter;
    /**
     * Groups and child lists are parallel: entry i of mChildDatas holds the children of group i,
     * so deleteVgoods removes both at the same index to keep them aligned.
     */
    private List<VirtualGoodsBean> mGroupDatas = new ArrayList<>();
    /**
     * Filled with one empty list per group in initData and refilled in place by refreshView; the
     * adapter holds these same list objects.
     */
    private List<List<GoodsBean>> mChildDatas = new ArrayList<>();
    private OrderBean mOrderBean = new OrderBean();
    private ChargeCacheHelper mChargeCacheHelper;
    private PromCacheHelper mPromCacheHelper;
    private OrderCacheHelper mOrderCacheHelper;
    /**
     * Working list of the order's goods, starting with the beans from list_goods; child lists are
     * regrouped from it and it is returned as goods_list.
     */
    private List<GoodsBean> mPromGoodsList = new ArrayList<>();
    /**
     * Gift goods of the child being edited, loaded in onChildClick or replaced from the edit
     * result, then written back to the cache in saveOrderCache.
     */
    private List<PromGoodsBean> mComPromGoodsList = new ArrayList<>();
    private List<GoodsBean> mOrginaloodsList = new ArrayList<>();
    private List<ChargeBean> mChargeList = new ArrayList<>();
    /**
     * Promotion groups with goodstype 1, added by getPromData and returned as singleprom_list.
     */
    private List<ReqPromBean> mSinglePromList = new ArrayList<>();
    /**
     * Rules with goodstype 2; filled by getPromData for the result, and for the edited child by
     * onChildClick and onActivityResult.
     */
    private List<PromRuleBean> mComPromRuleList = new ArrayList<>();
    private List<PromBean> mAllComProm = new ArrayList<>();

    /**
     * Held so onDestroy can cancel a delete request that is still pending.
     */
    private Call<BaseNewResponse> deleteVgoodsCall;
    private Call<GoodsPromsListResponse> getGoodsPromsListCall;

    /**
     * initData must run before initView because the adapter wraps the group and child lists, and
     * initListener needs the adapter that initView creates; ButterKnife binding comes first
     * because initView uses the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_virtualgoods_list);
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
        refreshView();
    }

    /**
     * The back key builds the same result as the header's left button and the save button, and
     * setResult comes before finish so the caller receives it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //保存一下促销信息
            getPromData();
            Intent intent = new Intent();
            intent.putExtra("ref_type", 0);//是否要刷新订单页面商品列表信息标志
            intent.putExtra("goods_list", (Serializable) mPromGoodsList);
            intent.putExtra("charge_list", (Serializable) mChargeList);
            intent.putExtra("comprom_list", (Serializable) mComPromRuleList);
            intent.putExtra("singleprom_list", (Serializable) mSinglePromList);
            intent.putExtra("com_prom_list", (Serializable) mAllComProm);

            VirtualGoodsActivity.this.setResult(Activity.RESULT_OK, intent);
            VirtualGoodsActivity.this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads the extras, so the intent must carry them and an OrderBean; its sheet id is read
     * whenever a charge is present.
     */
    private void initData() {
        mChargeCacheHelper = new ChargeCacheHelper(this);
        mPromCacheHelper = new PromCacheHelper(this);
        mOrderCacheHelper = new OrderCacheHelper(this);
        Intent intent = getIntent();
        List<VirtualGoodsBean> virtualList = (List<VirtualGoodsBean>)intent.getExtras().getSerializable("list_virtualgoods");
        if (virtualList != null) {
            mGroupDatas.clear();
            mGroupDatas.addAll(virtualList);
            // One empty child list per group makes mChildDatas.get(i) valid in refreshView; if
            // list_virtualgoods is absent both lists stay empty.
            for (int i=0;i<mGroupDatas.size();i++) {
                List<GoodsBean> childlist = new ArrayList<>();
                mChildDatas.add(childlist);
            }
        }

        mOrderBean = (OrderBean)intent.getExtras().getSerializable("OrderBean");
        mOrginaloodsList = (List<GoodsBean>)intent.getExtras().getSerializable("list_goods");
        List<ChargeBean> chargeList = (List<ChargeBean>)intent.getExtras().getSerializable("charge_list");
        if (chargeList != null) {
            for (int j=0;j<chargeList.size();j++) {
                ChargeBean chargeBean = chargeList.get(j);
                // Charges are stamped with the order's sheet id before caching, so later
                // getChargeCacheList(sheetId) lookups in getPromData and deleteCache find them.
                chargeBean.setSheetId(mOrderBean.getSheetId());
                mChargeCacheHelper.addChargeCache( chargeBean);
            }
        }
        if (mOrginaloodsList != null) {
            for (int i=0;i<mOrginaloodsList.size();i++) {
                List<ChargeBean> chargeBeanList = mOrginaloodsList.get(i).getChargeList();
                if (chargeBeanList != null) {
                    for (int j=0;j<chargeBeanList.size();j++) {
                        ChargeBean chargeBean = chargeBeanList.get(j);
                        chargeBean.setSheetId(mOrderBean.getSheetId());
                        mChargeCacheHelper.addChargeCache(chargeBean);
                    }
                }
            }
            // addAll copies references, so the working list holds the same GoodsBean objects as
            // the incoming list_goods.
            mPromGoodsList.addAll(mOrginaloodsList);
        }

    }
    private void initView() {
        mAdapter = new VirtalGoodsAdapter(this,mGroupDatas,mChildDatas);
        mListView.setAdapter(mAdapter);
        mHeader.setTitle("虚拟商品");
        mHeader.getImgRight().setVisibility(View.GONE);
        refreshView();
    }

    /**
     * Rebuilds every group's children by matching the group's goods id against each goods'
     * vgoodsid; for example a group with goods id 7 collects every entry of mPromGoodsList whose
     * vgoodsid is 7, while goods matching no group stay in the list but are not shown.
     */
    private void refreshView() {
        for (int i=0;i<mGroupDatas.size();i++) {
            VirtualGoodsBean virtualGoodsBean = mGroupDatas.get(i);
            List<GoodsBean> list = mChildDatas.get(i);
            list.clear();
            for (int j=0;j<mPromGoodsList.size();j++) {
                GoodsBean goodsBean = mPromGoodsList.get(j);
                if (virtualGoodsBean.getGoodsId() == goodsBean.getVgoodsid()) {
                    list.add(goodsBean);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The header's left button repeats the back-key result; its middle and right buttons do
     * nothing.
     */
    private void initListener() {
        mAdapter.setOnGroupClickListener(this);
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                getPromData();
                Intent intent = new Intent();
                intent.putExtra("ref_type", 0);//是否要刷新订单页面商品列表信息标志
                intent.putExtra("goods_list", (Serializable) mPromGoodsList);
                intent.putExtra("charge_list", (Serializable) mChargeList);
                intent.putExtra("comprom_list", (Serializable) mComPromRuleList);
                intent.putExtra("singleprom_list", (Serializable) mSinglePromList);
                intent.putExtra("com_prom_list", (Serializable) mAllComProm);

                VirtualGoodsActivity.this.setResult(Activity.RESULT_OK, intent);
                VirtualGoodsActivity.this.finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });

        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPromData();
                Intent intent = new Intent();
                intent.putExtra("ref_type", 0);//是否要刷新订单页面商品列表信息标志
                intent.putExtra("goods_list", (Serializable) mPromGoodsList);
                intent.putExtra("charge_list", (Serializable) mChargeList);
                intent.putExtra("comprom_list", (Serializable) mComPromRuleList);
                intent.putExtra("singleprom_list", (Serializable) mSinglePromList);
                intent.putExtra("com_prom_list", (Serializable) mAllComProm);

                VirtualGoodsActivity.this.setResult(Activity.RESULT_OK, intent);
                VirtualGoodsActivity.this.finish();
            }
        });
    }

    /**
     * 获取促销信息
     */
    private void getPromData() {
        // The cached charges replace mChargeList only when the cache returns a list; otherwise the
        // previous list is kept.
        List<ChargeBean>  chargeList = mChargeCacheHelper.getChargeCacheList(mOrderBean.getSheetId());
        if (chargeList != null) {
            mChargeList = chargeList;
        }

        // Groups the cached rules into one ReqPromBean per proid by a linear search of promList;
        // for example rules (proid 5, goodstype 1, goodsid 100), (proid 5, goodstype 1) and (proid
        // 9, goodstype 2) give two beans: proid 5 with goods [100] and both rules, and proid 9
        // with its goods from the promotion goods cache.
        List<ReqPromBean> promList = new ArrayList<>();
        List<PromRuleBean> promRuleList =  mPromCacheHelper.getPromRuleCacheList(mOrderBean.getSheetId());
        if (promRuleList != null && promRuleList.size() > 0) {
            for (PromRuleBean promRuleBean:promRuleList) {
                ReqPromBean promBean = null;
                for (ReqPromBean tmpPromBean:promList) {
                    if (tmpPromBean.getProid() == promRuleBean.getProid()) {
                        promBean = tmpPromBean;
                        break;
                    }
                }
                // Goodstype and the goods list are set only from the first rule seen for a proid;
                // a rule with goodstype other than 1 or 2 gets an empty goods list and no
                // goodstype.
                if (promBean == null) {
                    promBean = new ReqPromBean();
                    promBean.setProid(promRuleBean.getProid());
                    List<Long> promGoodsList = new ArrayList<>();
                    if (promRuleBean.getGoodstype() == 1) {
                        promGoodsList.add(promRuleBean.getGoodsid());
                        promBean.setGoodstype(1);
                    } else if (promRuleBean.getGoodstype() == 2) {
                        List<PromGoodsBean> promGoodsBeans =  mPromCacheHelper.getPromGoodsCacheListByProId(mOrderBean.getSheetId(),promRuleBean.getProid());
                        if (promGoodsBeans != null) {
                            for (PromGoodsBean promGoodsBean:promGoodsBeans) {
                                long goodsId = promGoodsBean.getGoodsid();
                                // The long id is boxed for contains, which compares Long values,
                                // so each goods id appears once even if several promotion goods
                                // rows carry it.
                                if (!promGoodsList.contains(goodsId)) {
                                    promGoodsList.add(promGoodsBean.getGoodsid());
                                }
                            }
                        }
                        promBean.setGoodstype(2);
                    }
                    promBean.setGoodslist(promGoodsList);
                    promList.add(promBean);
                }
                // A new bean has no rule list yet, so one is created on first use and every rule
                // of the same proid is added to it.
                List<PromRuleBean> discRules = promBean.getDiscrules();
                if (discRules == null) {
                    discRules = new ArrayList<>();
                }
                discRules.add(promRuleBean);
                promBean.setDiscrules(discRules);
            }
        }
        //过滤出单品促销
        for (ReqPromBean reqPromBean:promList) {
            if (reqPromBean.getGoodstype() == 1) {
                mSinglePromList.add(reqPromBean);
            }
        }

        //过滤出赠品促销
        if (promRuleList != null) {
            // Cleared and refilled only when the cache returned a list, so a null result leaves
            // the previous gift rules in place.
            mComPromRuleList.clear();
            for (PromRuleBean ruleBean:promRuleList) {
                if (ruleBean.getGoodstype()  == 2) {
                    mComPromRuleList.add(ruleBean);
                }
            }
        }
        for (ReqPromBean reqPromBean:promList) {
            if (reqPromBean.getGoodstype() == 2) {
                // Each goodstype 2 group is converted with PromBean.copyFrom for the com_prom_list
                // result.
                mAllComProm.add(PromBean.copyFrom(reqPromBean));
            }
        }
    }

    /**
     * With a list, deletes the cache of each goods in it and ignores goodsid; with null, deletes
     * only goodsid. deleteVgoods passes a group's children and 0, onChildDelete passes null and
     * the child's id; an empty list deletes nothing.
     */
    private void deletePromCache(List<GoodsBean> goodsBeanList, int goodsid) {
        if (goodsBeanList != null) {
            for (int i=0;i<goodsBeanList.size();i++) {
                GoodsBean goodsBean = goodsBeanList.get(i);
                deleteCache(goodsBean.getGoodsId());
            }
        } else {
            deleteCache(goodsid);
        }
    }

    /**
     * Later deletions run only when the order detail row for this sheet and goods was deleted; if
     * that returns false, the goods' charges and promotion rows stay cached.
     */
    private void deleteCache(int goodsId) {
        OrderDetailCacheBean cacheBean = new OrderDetailCacheBean();
        cacheBean.setGoodsId(goodsId);
        cacheBean.setSheetId(mOrderBean.getSheetId());
        boolean result = mOrderCacheHelper.deleteOrderDetailCache(cacheBean);
        if (result) {
            //删除该商品的费用明细
            List<ChargeBean> chargeList = mChargeCacheHelper.getChargeCacheList(mOrderBean.getSheetId());
            // The charge list from the cache is iterated without a null check and filtered to this
            // goods id.
            for (int i=0;i<chargeList.size();i++) {
                ChargeBean chargeBean = chargeList.get(i);
                if (chargeBean.getGoodsId() == goodsId) {
                    mChargeCacheHelper.deleteChargeCache(chargeBean);
                }
            }
            //删除单品促销
            mPromCacheHelper.deletePromRuleCache(mOrderBean.getSheetId(),goodsId);
            //删除该商品的促销对应的赠品信息
            List<PromGoodsBean> cacheGoodsList = mPromCacheHelper.getPromGoodsCacheList(mOrderBean.getSheetId(),goodsId);
            if (cacheGoodsList != null && cacheGoodsList.size() > 0) {
                for (PromGoodsBean promGoodsBean:cacheGoodsList) {
                    mPromCacheHelper.deletePromRuleCache(mOrderBean.getSheetId(),promGoodsBean.getProid(),promGoodsBean.getDiscid(),2);
                    mPromCacheHelper.deletePromGoodsCache(mOrderBean.getSheetId(),promGoodsBean.getProid(),promGoodsBean.getDiscid());
                }
            }
        }
    }


    /**
     * Shows a progress dialog and asks the server to delete this virtual goods from the order; the
     * local lists and cache change only after a successful response body.
     */
    private void deleteVgoods(final int position) {
        VirtualGoodsBean virtualGoodsBean = mGroupDatas.get(position);
        Base.getInstance().showProgressDialog(this);
        deleteVgoodsCall = NetworkUtil.getDefaultRetrofitInstance().create(ReportManagementService.class)
                .deleteVgoods(mOrderBean.getSheetId(), virtualGoodsBean.getGoodsId());
        deleteVgoodsCall.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                Base.getInstance().closeProgressDialog();
                BaseNewResponse baseNewResponse = response.body();
                // A missing body, or one that is not a success, closes the dialog and leaves the
                // lists and cache unchanged.
                if (baseNewResponse == null) {
                    return;
                }
                if (baseNewResponse.isSuccess()) {
                    //需要告诉下单页面该虚拟商品清空了，告之下单页面更新该商品
                    List<GoodsBean> goodsBeanList = mChildDatas.get(position);
                    deletePromCache(goodsBeanList,0);
                    for (GoodsBean goods:goodsBeanList) {
                        Iterator<GoodsBean> iterator = mPromGoodsList.iterator();
                        while (iterator.hasNext()) {
                            GoodsBean goodsBean = iterator.next();
                            // Matching on both goods id and vgoodsid keeps the same goods when it
                            // is listed under another virtual goods.
                            if (goods.getGoodsId() == goodsBean.getGoodsId() &&
                                    goods.getVgoodsid() == goodsBean.getVgoodsid()) {
                                iterator.remove();
                            }
                        }
                    }
                    VirtualGoodsBean goodsBean = mGroupDatas.get(position);
                    // Announces the removed group with the refresh_vgoods action before it is
                    // taken out of the list.
                    sendBroadcast(goodsBean);

                    // Group and children are removed at the same index so the two parallel lists
                    // stay aligned.
                    mGroupDatas.remove(position);
                    mChildDatas.remove(position);
                    mAdapter.notifyDataSetChanged();
                    ToastShow.showToast(VirtualGoodsActivity.this, "已删除！", 1000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(VirtualGoodsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 1000);
            }
        });
    }

    /**
     * Group deletion goes through the server call in deleteVgoods.
     */
    @Override
    public void onGroupDelete(int groupPosition) {
        deleteVgoods(groupPosition);
    }

    /**
     * Sets the order source to 5 on the shared OrderBean before passing it, together with the
     * whole goods list and the chosen group; the result comes back under EDIT_GOODSLIST_CODE.
     */
    @Override
    public void onEdit(int groupPosition) {
        mOrderBean.setSource(5);
        Intent intent = new Intent(this, VirtualChooseGoodsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("OrderBean", mOrderBean);
        bundle.putSerializable("list_goods", (Serializable) mPromGoodsList);
        bundle.putSerializable("vgoodsbean", mGroupDatas.get(groupPosition));
        intent.putExtras(bundle);
        startActivityForResult(intent, EDIT_GOODSLIST_CODE);
    }

    /**
     * Child deletion is local only: its cache rows are deleted, then it is removed from its group
     * and from the working list by goods id and vgoodsid.
     */
    @Override
    public void onChildDelete(int groupPosition,int childPosition) {
        List<GoodsBean> goodsBeanList = mChildDatas.get(groupPosition);
        GoodsBean goodsBean = goodsBeanList.get(childPosition);
        deletePromCache(null,goodsBean.getGoodsId());
        goodsBeanList.remove(childPosition);

        Iterator<GoodsBean> iterator = mPromGoodsList.iterator();
        while (iterator.hasNext()) {
            GoodsBean goods = iterator.next();
            if (goods.getGoodsId() == goodsBean.getGoodsId() && goods.getVgoodsid() == goodsBean.getVgoodsid()) {
                iterator.remove();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Both gift lists are cleared first so they carry only this goods' data; for each promotion
     * goods row of the goods they collect the goodstype 2 rules for its proid and discid and every
     * promotion goods row sharing the discid. The edit screen gets them and saveOrderCache writes
     * the same fields back afterwards.
     */
    @Override
    public void onChildClick(int groupPosition, int childPosition) {
        List<GoodsBean> goodsBeanList = mChildDatas.get(groupPosition);
        GoodsBean goodsBean = goodsBeanList.get(childPosition);
        if (goodsBean != null) {
            GoodsDataValue goodsData = GoodsBean.toGoodsDataValue(goodsBean, mOrderBean);
            mComPromRuleList.clear();
            mComPromGoodsList.clear();
            //查找货品对应的赠品
            List<PromGoodsBean> cacheGoodsList = mPromCacheHelper.getPromGoodsCacheList(mOrderBean.getSheetId(), goodsBean.getGoodsId());
            if (cacheGoodsList != null) {
                for (PromGoodsBean promGoodsBean:cacheGoodsList) {
                    List<PromRuleBean> promRuleCacheList = mPromCacheHelper.getPromRuleCacheList(mOrderBean.getSheetId(), promGoodsBean.getProid(), promGoodsBean.getDiscid(), 2);
                    if (promRuleCacheList != null) {
                        mComPromRuleList.addAll(promRuleCacheList);
                    }
                    List<PromGoodsBean> cacheGoodsList1 = mPromCacheHelper.getPromGoodsCacheListByDiscId(mOrderBean.getSheetId(), promGoodsBean.getDiscid());
                    if (cacheGoodsList1 != null) {
                        mComPromGoodsList.addAll(cacheGoodsList1);
                    }
                }
            }
            ReportOrderGoodsEditActivity.startForResult(this, goodsData, mOrderBean,mComPromRuleList,mComPromGoodsList,
                    mPromGoodsList, true, mGroupDatas.get(groupPosition), EDIT_GOODS_CODE);
        }
    }

    /**
     * Takes a VirtualGoodsBean, so the call inside resolves to the Context sendBroadcast(Intent),
     * which sends the refresh_vgoods action with the bean under key_list_vgoods.
     */
    private void sendBroadcast(VirtualGoodsBean goodsBean) {
        Intent intent = new Intent("refresh_vgoods");
        intent.putExtra("key_list_vgoods", goodsBean);
        this.sendBroadcast(intent);
    }

    /**
     * 保存订单详情到数据库中
     */
    private void saveOrderCache(GoodsDataValue goodsData) {
        // Only the edited goods' charges and rules plus the gift rules held in the fields are
        // written back below; other goods' and the sheet's cached rows are kept.

        for (int i=0;i<mPromGoodsList.size();i++) {
            // Every entry with the edited goods id gets the new quantities, charges and rules,
            // whichever virtual goods it belongs to.
            GoodsBean goodsBean = mPromGoodsList.get(i);
            if (goodsBean.getGoodsId() == goodsData.getGoodsId()) {
                goodsBean.setPackQty(goodsData.getPackQty());
                goodsBean.setBulkQty(goodsData.getBulkQty());
                goodsBean.setChargeList(goodsData.getChargeList());
                goodsBean.setPromRuleList(goodsData.getPromRuleList());
                goodsBean.setBprodate(goodsBean.getBprodate());
                goodsBean.setEprodate(goodsBean.getEprodate());
            }
        }

        OrderDetailCacheBean orderDetailCacheBean = GoodsDataValue.toOrderDetailCacheBean(goodsData, mOrderBean);
        double[] comRule = PromRuleBean.getComRuleFromCache(mComPromRuleList);
        double comDiscMoney = comRule[2];//全场折扣

        // Goods value sums pack price times pack quantity plus bulk price times bulk quantity; for
        // example a pack price of 10.0 times 2 plus a bulk price of 1.5 times 4 gives 26.0.
        double totalValue = 0.0;
        double totalPromValue = 0.0;
        if (mPromGoodsList != null && mPromGoodsList.size() > 0) {
            for (GoodsBean goodsBean:mPromGoodsList) {
                totalValue += goodsBean.getPackPrice() * goodsBean.getPackQty()
                        + goodsBean.getBulkPrice() * goodsBean.getBulkQty();
                totalPromValue += GoodsBean.getPromMoney(goodsBean);
            }
        }

        double mTotalChargeAmount = 0.0;//费用总额(减项)
        // Only cached charges of type 1 are summed as deductions from the order value.
        List<ChargeBean> chargeList = mChargeCacheHelper.getChargeCacheListByType(mOrderBean.getSheetId(),1);
        if (chargeList != null && chargeList.size() > 0) {
            for (ChargeBean chargeBean:chargeList) {
                mTotalChargeAmount += chargeBean.getChargeValue();
            }
        }
        // For example 26.0 of goods, 3.0 of charges, 2.0 of promotion money and 1.0 from
        // comRule[2] give an order value of 20.0.
        double mOrderTotalAmount = totalValue - mTotalChargeAmount - totalPromValue - comDiscMoney;//订单金额


        // Counts list entries, not quantities, so a goods listed under two virtual goods counts
        // twice.
        int mGoodsTotalQty =  mPromGoodsList.size();//订货商品种类总数

        OrderCacheBean orderCacheBean = new OrderCacheBean();
        orderCacheBean.setSheetId(mOrderBean.getSheetId());
        orderCacheBean.setGoodsQty(mGoodsTotalQty);
        orderCacheBean.setOrderValue(mOrderTotalAmount);
        orderCacheBean.setGiftmoney(mTotalChargeAmount);

        //这里轮询所有货品促销赠品(大单位、小单位),商品促销金额、促销商品总数
        double totalGiftQty = 0;
        double promMoney = 0;
        double promQty = 0;
        for (GoodsBean goodsBean:mPromGoodsList) {
            double[] giftQty = GoodsBean.getGiftQty(goodsBean);
            if (giftQty[0] != 0) {
                // The pack gift count is truncated to int before it is multiplied by the units per
                // pack; 2.0 packs at 12 units plus 5 loose units give 29.
                totalGiftQty += (int)giftQty[0]*goodsBean.getPackUnitQty();
            }
            if (giftQty[1] != 0) {
                totalGiftQty += giftQty[1];
            }
            promMoney += GoodsBean.getPromMoney(goodsBean);
            double[] qty = GoodsBean.getPromQty(goodsBean);
            promQty += qty[0];
            promQty += qty[1];
        }
        orderCacheBean.setGiftQty(totalGiftQty);
        orderCacheBean.setPromMoney(promMoney);
        orderCacheBean.setPromQty(promQty);


        // The order header and detail are written together, and only on success are the goods'
        // cache rows replaced: charges added, old single rules and gift rows removed, then rules
        // re-added from the detail bean and the two gift fields.
        boolean result = mOrderCacheHelper.addOrderDetailCache(orderCacheBean,orderDetailCacheBean);
        if (result) {
            List<ChargeBean> mchargeList = orderDetailCacheBean.getChargeList();
            if (mchargeList != null) {
                for (ChargeBean chargeBean : mchargeList) {
                    mChargeCacheHelper.addChargeCache(chargeBean);
                }
            }
            //删除单品促销
            mPromCacheHelper.deletePromRuleCache(mOrderBean.getSheetId(),orderDetailCacheBean.getGoodsId());
            //删除该商品的促销对应的赠品信息
            List<PromGoodsBean> cacheGoodsList = mPromCacheHelper.getPromGoodsCacheList(mOrderBean.getSheetId(),orderDetailCacheBean.getGoodsId());
            if (cacheGoodsList != null && cacheGoodsList.size() > 0) {
                for (PromGoodsBean promGoodsBean:cacheGoodsList) {
                    mPromCacheHelper.deletePromRuleCache(mOrderBean.getSheetId(),promGoodsBean.getProid(),promGoodsBean.getDiscid(),2);
                    mPromCacheHelper.deletePromGoodsCache(mOrderBean.getSheetId(),promGoodsBean.getProid(),promGoodsBean.getDiscid());
                }
            }
            //单品促销
            List<PromRuleBean> singlePromRuleList = orderDetailCacheBean.getPromRuleList();
            // The detail bean's rule list is read without a null check, so it must carry a list,
            // even an empty one.
            for (int i=0;i<singlePromRuleList.size();i++) {
                PromRuleBean promRuleBean = singlePromRuleList.get(i);
                mPromCacheHelper.addPromRuleCache(mOrderBean.getSheetId(),orderDetailCacheBean.getGoodsId(),promRuleBean);
            }
            //添加赠品
            if (mComPromRuleList!= null && mComPromGoodsList != null) {
                for (PromRuleBean ruleBean : mComPromRuleList) {
                    // Gift rules are forced to goodstype 2 and stored with goods id 0L rather than
                    // the edited goods' id.
                    ruleBean.setGoodstype(2);
                    mPromCacheHelper.addPromRuleCache(mOrderBean.getSheetId(), 0L, ruleBean);
                }
                for (int i=0;i<mComPromGoodsList.size();i++) {
                    mPromCacheHelper.addPromGoodsCache(mComPromGoodsList.get(i));
                }
            }

        }
        // Runs whether or not the cache write succeeded, regrouping children so the updated
        // quantities show.
        refreshView();
    }

    /**
     * The result code is not checked; any returned data is processed, and a null intent returns at
     * once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data  == null) {
            return;
        }
        switch (requestCode) {
            case EDIT_GOODSLIST_CODE:
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The goods list returned from the choose screen replaces the working list
                    // only when present.
                    List<GoodsBean> goodsBeanList = (List<GoodsBean>)bundle.getSerializable("key_list_goods");
                    if (goodsBeanList != null) {
                        mPromGoodsList.clear();
                        mPromGoodsList.addAll(goodsBeanList);
                        refreshView();
                    }
                }
                //不中断，继续处理返回的商品编辑数据
            case EDIT_GOODS_CODE:
                if (data != null) {
                    GoodsDataValue dataValue = (GoodsDataValue) data.getSerializableExtra("goodsData");
                    List<PromGoodsBean> promGoodsBeans = (List<PromGoodsBean>) data.getSerializableExtra("comPromGoodsList");
                    List<PromRuleBean> promRuleBeans = (List<PromRuleBean>) data.getSerializableExtra("comPromRuleList");
                    // A missing gift list leaves the matching field unchanged, so saveOrderCache
                    // writes back whatever that field last held.
                    if (promGoodsBeans == null) {
                        promGoodsBeans = new ArrayList<>();
                    } else {
                        mComPromGoodsList.clear();
                        mComPromGoodsList.addAll(promGoodsBeans);
                    }

                    if (promRuleBeans == null) {
                        promRuleBeans = new ArrayList<>();
                    } else {
                        mComPromRuleList.clear();
                        mComPromRuleList.addAll(promRuleBeans);
                    }

                    // The cache is written only when the edit screen returned goodsData.
                    if (dataValue != null) {
                        saveOrderCache(dataValue);
                    }
                }
                break;
        }
    }

    /**
     * Cancels any delete request that is still pending when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (deleteVgoodsCall != null) {
            deleteVgoodsCall.cancel();
            deleteVgoodsCall = null;
        }
    }
}
