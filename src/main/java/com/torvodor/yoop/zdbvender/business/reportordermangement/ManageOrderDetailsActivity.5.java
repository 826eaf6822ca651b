package com.torvodor.yoop.zdbvender.business.reportordermangement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.CommonDataSelectAdapter;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.SafepercentAdapter;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.ReportOrderConfirmItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.BrandBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.SafepercentBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.GoodsEditListener;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportChooseGoodsAct;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderChargeListActivity;
import com.torvodor.yoop.zdbvender.business.reportordermangement.model.QueryPresaleOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.request.LoadShopInfoRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.store.model.StoreService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.CommonChooseDataDialog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.DateTwoPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.DateUtils;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.common.view.QueryPromListView;
import com.torvodor.yoop.zdbvender.common.view.QuotaView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Order details screen: sales department, sales type, logistics type and
 * safe-percent pickers, the custom date choice, goods and charge handling,
 * and loading of shop info and quota.
 */
public class ManageOrderDetailsActivity extends BaseActivity
                                        implements ReportOrderConfirmItemView.ItemClickListener,
                                        GoodsEditListener,DictionaryView, QueryPromListView, QuotaView {

    @BindView(R.id.header)
    NewHeader mHeader;

    /**
     * -1 means no stock has been assigned. It is passed unchanged to the charge list screen.
     */
    private int  mStockId = -1;
    //所有商品
    private List<GoodsBean> mNewGoodsList = new ArrayList<>();
    //原商品信息
    private List<GoodsBean>mOriginGoodsList = new ArrayList<>();

    //所有费用数据
    private List<ChargeBean> mChargeDatas = new ArrayList<>();


    /** 所有赠品 **/
    private List<PromGoodsBean> mAllComPromGoodsList = new ArrayList<>();

    /** 所有三级返利 **/
    private List<PromRuleBean> mAllComPromRuleList = new ArrayList<>();


    private List<QueryParaListResponse.ParaDto> mSalesDepartmentList = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mSalesTypeList = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mLogisticsTypeList = new ArrayList<>();

    private List<SafepercentBean> mSafepercentDataList = new ArrayList<>();


    /**
     * This is the order being edited. The pickers and charge handling write into it directly and
     * assume it is non-null.
     */
    private QueryPresaleOrderDetailsResponse mOrderDetailsResponse;



    private TextView mSalesDepartmentText;
    private TextView mSaleTypeText;
    private TextView mLogisticsType;

    private TextView mSafepercentText;

    private CommonPresenter mCommonPresenter;

    private DateTwoPopupWindow dateTwoPopupWindow;

    /**
     * These hold the last custom production date range, in "-" separated form. Both start empty.
     */
    private String mBprodate="",mEprodate="";


    private ImageView iv_map;
    private LoadShopInfoResponse infoResponse;

    //获取部门
    private void showSalesDepartmentDialog() {
        // When the cached list is empty or null, the dictionary is fetched with code 2001 instead
        // of opening the dialog. The user has to tap again once the data arrives.
        if(mSalesDepartmentList!=null&&mSalesDepartmentList.size()>0) {
            new CommonChooseDataDialog(this, new CommonDataSelectAdapter(mSalesDepartmentList, this), new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int selectPoi) {
                    QueryParaListResponse.ParaDto paraDto = mSalesDepartmentList.get(selectPoi);
                    mSalesDepartmentText.setText(paraDto.getParaName());
                    // The department name and id are written straight into the loaded order
                    // response. The view text and the order stay in step.
                    mOrderDetailsResponse.setDeptname(paraDto.getParaName());
                    mOrderDetailsResponse.setDeptid(paraDto.getParaVal());

                    // Every item is cleared first so that exactly one entry carries the selected
                    // flag.
                    for (QueryParaListResponse.ParaDto dto : mSalesDepartmentList) {
                        dto.setSelected(false);
                    }

                    paraDto.setSelected(true);
                }

                @Override
                public void onClear() {
                    for (QueryParaListResponse.ParaDto dto : mSalesDepartmentList) {
                        dto.setSelected(false);
                    }

                    mSalesDepartmentText.setText("");
                    mOrderDetailsResponse.setDeptname("");
                    // Clearing stores -1 as the id, alongside an empty name.
                    mOrderDetailsResponse.setDeptid(-1);
                }
            }).setTitle("销售部门")
                    .show(mHeader);
        }else{
            Base.getInstance().showProgressDialog(this);
            // Code 2002 is queried when the sales type list has not been loaded yet.
            mCommonPresenter.queryDictionary(2001);
        }
    }
    //销售类型
    private void showSalesTypeDialog() {
        if(mSalesTypeList!=null&&mSalesTypeList.size()>0){
            new CommonChooseDataDialog(this, new CommonDataSelectAdapter(mSalesTypeList, this), new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int selectPoi) {
                    QueryParaListResponse.ParaDto paraDto = mSalesTypeList.get(selectPoi);
                    mSaleTypeText.setText(paraDto.getParaName());
                    mOrderDetailsResponse.setSaletypename(paraDto.getParaName());
                    mOrderDetailsResponse.setSaletype(paraDto.getParaVal());

                    for (QueryParaListResponse.ParaDto dto : mSalesTypeList) {
                        dto.setSelected(false);
                    }

                    paraDto.setSelected(true);
                }

                @Override
                public void onClear() {
                    for (QueryParaListResponse.ParaDto dto : mSalesTypeList) {
                        dto.setSelected(false);
                    }
                    mSaleTypeText.setText("");
                    mOrderDetailsResponse.setSaletypename("");
                    // Clearing the sales type resets it to -1 with an empty name.
                    mOrderDetailsResponse.setSaletype(-1);
                }
            }).setTitle("销售类型")
                    .show(mHeader);
        }else{
            Base.getInstance().showProgressDialog(this);
            mCommonPresenter.queryDictionary(2002);
        }
    }
    //物流
    private void showLogisticsTypeDialog() {
        if(mLogisticsTypeList!=null&&mLogisticsTypeList.size()>0){

            new CommonChooseDataDialog(this, new CommonDataSelectAdapter(mLogisticsTypeList, this), new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int selectPoi) {
                    QueryParaListResponse.ParaDto paraDto = mLogisticsTypeList.get(selectPoi);
                    mLogisticsType.setText(paraDto.getParaName());

                    mOrderDetailsResponse.setSendtypename(paraDto.getParaName());
                    mOrderDetailsResponse.setSendtype(paraDto.getParaVal());

                    for (QueryParaListResponse.ParaDto dto : mLogisticsTypeList) {
                        dto.setSelected(false);
                    }

                    paraDto.setSelected(true);
                }

                @Override
                public void onClear() {
                    for (QueryParaListResponse.ParaDto dto : mLogisticsTypeList) {
                        dto.setSelected(false);
                    }
                    mLogisticsType.setText("");
                    mOrderDetailsResponse.setSendtypename("");
                    // Clearing the logistics type resets it to -1 with an empty name.
                    mOrderDetailsResponse.setSendtype(-1);
                }
            }).setTitle("物流类型")
                    .show(mHeader);
        }else{
            Base.getInstance().showProgressDialog(this);
            // Code 2006 is queried when the logistics type list has not been loaded yet.
            mCommonPresenter.queryDictionary(2006);
        }
    }

    private void showSafepercentDailog(){
        // Unlike the other pickers, nothing is fetched when this list is empty, so the tap does
        // nothing.
        if(mSafepercentDataList!=null&&mSafepercentDataList.size()>0){
            new CommonChooseDataDialog(this, new SafepercentAdapter(mSafepercentDataList, this), new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int selectPoi) {
                    SafepercentBean paraDto = mSafepercentDataList.get(selectPoi);
                    // A safepercent of -1 marks the custom range entry. Its text, order field and
                    // goods are only updated after a range is picked in the popup, so cancelling
                    // the popup leaves the previous choice in place.
                    if(paraDto.getSafepercentNum()==-1){
                       getCustomDate(paraDto);
                    }else {
                        mSafepercentText.setText(paraDto.getSafepercentName());
                        mOrderDetailsResponse.setSafepercent(paraDto.getSafepercentNum());

                        for (SafepercentBean dto : mSafepercentDataList) {
                            dto.setSelected(false);
                        }

                        // Only the original goods list is updated here, and each item's dates are
                        // then recomputed from its own safeday.
                        for(GoodsBean goodsBean:mOriginGoodsList){
                            goodsBean.setSafepercent(paraDto.getSafepercentNum());
                            setProDate(goodsBean);
                        }

                        paraDto.setSelected(true);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onClear() {

                }
            }).setTitle("配货日期要求")
                    .show(mHeader);
        }
    }

    public void getCustomDate( SafepercentBean paraDto){
        dateTwoPopupWindow.showAsDropDown(mHeader);
        // The listener is set again on each call, so only the latest picked entry is applied when
        // the popup confirms.
        dateTwoPopupWindow.setOnItemOKDateLister(new DateTwoPopupWindow.OnItemOKDate() {
            @Override
            public void onItemOKDate(String startTime) {
                // A null or empty result changes nothing: the text, the order field and the goods
                // all keep their values.
                if(startTime!=null&&!"".equals(startTime)){
                    String _starDate="",_endDate="";
                    try {
                        // The popup result is expected as "start-end", with "/" inside each date
                        // turned into "-". If there is no "-", temp[1] throws, the exception is
                        // caught, and the end date stays "" while the start may already be set.
                        // The rest of the update still runs with those values.
                        String[] temp = startTime.split("-");
                         _starDate=temp[0].replace("/","-");
                         _endDate=temp[1].replace("/","-");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                 // The chosen range is kept here as well as being written onto every original
                 // goods item below.
                 mBprodate=_starDate;
                 mEprodate=_endDate;
                mSafepercentText.setText(paraDto.getSafepercentName());
                mOrderDetailsResponse.setSafepercent(paraDto.getSafepercentNum());

                for (SafepercentBean dto : mSafepercentDataList) {
                    dto.setSelected(false);
                }

                for(GoodsBean goodsBean:mOriginGoodsList){
                    goodsBean.setSafepercent(paraDto.getSafepercentNum());
                    goodsBean.setBprodate(_starDate);
                    goodsBean.setEprodate(_endDate);
                }

                paraDto.setSelected(true);
                notifyDataSetChanged();
                }
            }
        });

    }

    private void setProDate(GoodsBean goodsBean){
        String bdate="";
        String edate="";
        // Only the three shares 0.3333, 0.5 and 0.6667 get a date range. The double comparison is
        // exact, so the stored safepercent must be one of these literals. Any other value,
        // including -1 for a custom range, clears both dates to "".
        if(goodsBean.getSafepercent()==0.3333||goodsBean.getSafepercent()==0.5||goodsBean.getSafepercent()==0.6667){
            // The start day is negative, meaning days back from today, and Math.ceil rounds the
            // span up. For example, safeday 30 with safepercent 0.3333 gives ceil(9.999) = 10, so
            // the range runs from 10 days ago to today.
            int day =(int)-Math.ceil(goodsBean.getSafeday()*goodsBean.getSafepercent());
            bdate = DateUtils.getOldDate(day);
            edate = DateUtils.getOldDate(0);
        }
        goodsBean.setBprodate(bdate);
        goodsBean.setEprodate(edate);
    }



    //跳转进入添加商品页面
    public void addGoodsInfo(int selectType, int requestCode) {
        OrderBean orderBean = QueryPresaleOrderDetailsResponse.toOrderBean(mOrderDetailsResponse);

        // The goods are passed on as a fresh list, so the chooser adding or removing entries does
        // not change mNewGoodsList itself. The GoodsBean items themselves are still shared.
        List<GoodsBean> goodsList = new ArrayList<>();
        if(mNewGoodsList.size()>0){
            for(GoodsBean goodsBean:mNewGoodsList) {
                goodsList.add(goodsBean);
            }
        }
        ReportChooseGoodsAct.startForResult(this, orderBean, goodsList, mAllComPromRuleList, mAllComPromGoodsList, selectType, requestCode);
    }



    //选择费用品项
    public void showChooseReportCostGoodsDialog() {
        // Only charges of type 1 are offered, and the new charge beans below are also created with
        // type 1.
        List<ChargeBean> chargeList = ChargeBean.getChargeListByType(mChargeDatas, 1);

        ChooseReportChargeGoodsDialog chooseReportCostGoodsDialog = new ChooseReportChargeGoodsDialog(this,1,chargeList);
        chooseReportCostGoodsDialog.setOnClickChooseLister(new ChooseReportChargeGoodsDialog.OnClickChoose() {
            @Override
            public void onClickOK(List<QueryParaListResponse.ParaDto> chargeTitleList, BrandBean brandBean) {
                // Nothing happens unless both the titles and a brand were chosen. One charge bean
                // is built for each chosen title, all sharing that brand and this sheet id.
                if(chargeTitleList!=null&&brandBean!=null) {
                    long sheetId = mOrderDetailsResponse.getSheetId();
                    List<ChargeBean> chargeDatas = new ArrayList<>();
                    for(QueryParaListResponse.ParaDto paraDto:chargeTitleList){
                        ChargeBean chargeBean = new ChargeBean();
                        chargeBean.setSheetId(sheetId);//表头ID
                        chargeBean.setChargeType(1);
                        chargeBean.setChargeId(paraDto.getParaVal());
                        chargeBean.setChargeName(paraDto.getParaName());
                        chargeBean.setBrandId(brandBean.getBrandId());
                        chargeBean.setBrandName(brandBean.getBrandName());
                        chargeDatas.add(chargeBean);
                    }
                    double totalDisc = 0.0;
                    // This null check comes after getSheetId() has already been called on the same
                    // object, so it never guards that earlier call.
                    if (mOrderDetailsResponse != null) {
                        totalDisc = mOrderDetailsResponse.getDiscValue();
                    }
                    // The request code 3 and mStockId are passed through. mStockId starts at -1
                    // when no stock has been set.
                    ReportOrderChargeListActivity.startForResult(ManageOrderDetailsActivity.this, chargeList,chargeDatas, sheetId,totalDisc,getEditableStatus(), 3, mStockId);
                }
            }
        });
         chooseReportCostGoodsDialog.show();
    }

    private void reqProviderDetils(){
        LoadShopInfoRequest request = new LoadShopInfoRequest();
        request.setCustId(mOrderDetailsResponse.getStoreId());

        Base.getInstance().showProgressDialog(this);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
        Call<BaseNewResponse<LoadShopInfoResponse>> loadShopInfoResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(StoreService.class)
                .loadShopInfo(paramsMap);

        loadShopInfoResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<LoadShopInfoResponse>>() {
                                             @Override
                                             public void onResponse(Call<BaseNewResponse<LoadShopInfoResponse>> call, Response<BaseNewResponse<LoadShopInfoResponse>> response) {
                                                 // The progress dialog is closed on every response
                                                 // path, including unsuccessful HTTP responses, which
                                                 // leave no toast.
                                                 Base.getInstance().closeProgressDialog();
                                                 if (response.isSuccessful() && response.body() != null) {
                                                     BaseNewResponse<LoadShopInfoResponse> baseNewResponse = response.body();
                                                     if (baseNewResponse.isSuccess()) {
                                                         LoadShopInfoResponse loadShopInfoResponse = baseNewResponse.getResult();
                                                         if (loadShopInfoResponse != null) {
                                                             infoResponse = loadShopInfoResponse;
                                                             MapBean mapBean = MapBean.copyFrom(infoResponse);
                                                             // The session map bean is replaced before the quota
                                                             // request, so later screens read this shop's
                                                             // location.
                                                             Session.instance().setMapBean(mapBean);
                                                             double lat = loadShopInfoResponse.getLatitude();
                                                             double lon = loadShopInfoResponse.getLongitude();
                                                             // Coordinates of 0 or -1 on either axis count as
                                                             // having no location, and the map icon is hidden.
                                                             if (lat == 0 || lon == 0 || lat == -1 || lon == -1) {
                                                                 iv_map.setVisibility(View.GONE);
                                                             } else {
                                                                 iv_map.setVisibility(View.VISIBLE);
                                                             }
                                                             // The quota is loaded only after shop info succeeds
                                                             // and returns a result. On failure, or when the
                                                             // result is null, the quota is never requested.
                                                             loadCustCard(mapBean.getStoreId());

                                                         }
                                                     } else {
                                                         ToastShow.showToast(ManageOrderDetailsActivity.this, baseNewResponse.getRetMsg(), 1000);
                                                     }
                                                 }
                                             }

                                             @Override
                                             public void onFailure(Call<BaseNewResponse<LoadShopInfoResponse>> call, Throwable t) {
                                                 Base.getInstance().closeProgressDialog();
                                                 ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                                             }
                                         }
        );

    }

    private void  loadCustCard(long custid) {
        // A new progress dialog is opened for the quota query. Closing it is left to the QuotaView
        // callback.
        Base.getInstance().showProgressDialog(this);
        mCommonPresenter.queryQuota(custid);

    }
}
