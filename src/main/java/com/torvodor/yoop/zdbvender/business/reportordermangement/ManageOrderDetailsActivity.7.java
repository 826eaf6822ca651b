package com.torvodor.yoop.zdbvender.business.reportordermangement;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.widget.CheckBox;
import android.widget.Toast;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.ReportOrderConfirmItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.AttachmentBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.GoodsEditListener;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderActivity;
import com.torvodor.yoop.zdbvender.business.reportordermangement.model.LocalOrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.reportordermangement.model.QueryPresaleOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.reportordermangement.model.ReportManagementService;
import com.torvodor.yoop.zdbvender.business.request.CancelPresaleOrderRequest;
import com.torvodor.yoop.zdbvender.business.request.CheckReportOrderRequest;
import com.torvodor.yoop.zdbvender.business.request.ReqOrderChargeBean;
import com.torvodor.yoop.zdbvender.business.request.ReqOrderGoodsBean;
import com.torvodor.yoop.zdbvender.business.request.ReqPromBean;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.business.util.NumberFormat;
import com.torvodor.yoop.zdbvender.business.util.SpannableStringUtils;
import com.torvodor.yoop.zdbvender.common.dialog.BaseConfirmDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.common.view.QueryPromListView;
import com.torvodor.yoop.zdbvender.common.view.QuotaView;
import com.torvodor.yoop.zdbvender.service.impl.ChargePicUploadActor;
import com.torvodor.yoop.zdbvender.service.impl.ChargePicUploadService;
import com.torvodor.yoop.zdbvender.storage.OrderChargePictureStorage;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.service.ASlQueueItem;
import com.torvodor.zdb.common.storage.entity.PictureInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ManageOrderDetailsActivity extends BaseActivity implements ReportOrderConfirmItemView.ItemClickListener, GoodsEditListener, DictionaryView, QueryPromListView, QuotaView{
    public static String TAG = "ManageOrderDetailsActivity";
    private QueryPresaleOrderDetailsResponse mOrderDetailsResponse;
    private CheckBox mDelaySendgoods;
    private Call<BaseNewResponse> mBaseResponseCall;
    private ChargePicUploadActor.UploadStatListener mUploadStatListener;
    private long _sheetId = 0L;
    private int mStockId = -1;
    private List<GoodsBean> mOriginGoodsList = new ArrayList<>();
    private List<ChargeBean> mChargeDatas = new ArrayList<>();
    private List<PromGoodsBean> mAllComPromGoodsList = new ArrayList<PromGoodsBean>();
    // 订单相关促销规则基本信息
    private List<PromRuleBean> mAllComPromRuleList = new ArrayList<PromRuleBean>();

    private Call<BaseNewResponse<Integer>> cancelEditComplete;
    private double purValue = 0.0;

    /**
     * Dispatches on the button's label text, so the labels must match these strings exactly. Check
     * passes isCheck 1 and finishing the edit passes 100, both with creditsaveflag 0 and saveflag
     * 0.
     */
    private void buttonclick(String mBtnValue) {
        if (mBtnValue.equals("取消订单"))
            reqCancelOrder();
        else if (mBtnValue.equals("再次订货"))
            againOrder();
        else if (mBtnValue.equals("审核通过")){
            // Unlike the other actions, this path shows no progress dialog before the uploads
            // start.
            reqUploadPics(1, 0, (short) 0);
        }
        else if (mBtnValue.equals("编辑完成")){
            Base.getInstance().showProgressDialog(this);
            reqUploadPics(100, 0, (short) 0);
        }
        else if (mBtnValue.equals("恢复编辑")){
            Base.getInstance().showProgressDialog(this);
            cancelEdit(_sheetId,"canceleditcomplete");
        }
    }

    private void reqCancelOrder() {
        CancelPresaleOrderRequest request = new CancelPresaleOrderRequest();
        request.setSheetId(mOrderDetailsResponse.getSheetId());

        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        // The request key is the device IMEI joined with CURRENT_TIME; it is kept only when the
        // server reports a repeated submit, so a retry of the same cancel reuses the key.
        mBaseResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(ReportManagementService.class)
                .cancelOrder(Constant.IMEI + Constant.CURRENT_TIME, objectMap);
        Base.getInstance().showProgressDialog(this);
        mBaseResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse baseResponse = (BaseNewResponse) response.body();
                    if (baseResponse.isSuccess()) {
                        // 取消订单成功
                        ToastShow.showToast(ManageOrderDetailsActivity.this, "订单取消成功!", 1000);
                        // Reloads the order after a successful cancel so the screen shows the new
                        // state.
                        reqOrderDetailsData(mOrderDetailsResponse.getSheetId());
                    } else {
                        // 失败
                        if (!baseResponse.getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        }
                        ToastShow.showToast(ManageOrderDetailsActivity.this, baseResponse.getRetMsg(), 1000);
                    }
                } else {
                    // An unsuccessful HTTP response or an empty body also refreshes the key, but
                    // shows no message.
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ManageOrderDetailsActivity.this,
                        NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    private void againOrder() {
        final MapBean mapBean = MapBean.toSelf(mOrderDetailsResponse.getStoreId(), mOrderDetailsResponse.getStoreName(),
                mOrderDetailsResponse.getAddress(), mOrderDetailsResponse.getManager(), mOrderDetailsResponse.getManagerMobile());
        // When the order total exceeds the store's remaining credit, a warning shows both amounts
        // to two decimals, e.g. total 1200.5 against 800 available; pressing OK still starts the
        // reorder.
        if (purValue > mapBean.getSurplusvalue()) {
            SpannableStringBuilder content = new SpannableStringBuilder();
            content.append("单据总金额 : ");
            content.append(SpannableStringUtils.getStyleString("¥" + NumberFormat.formatBigDecimal(purValue, 2),
                    getResources().getColor(R.color.color_FF3A3A)));
            content.append("\n可用额度 : ");
            content.append(SpannableStringUtils.getStyleString("¥" + NumberFormat.formatBigDecimal(mapBean.getSurplusvalue(), 2),
                    getResources().getColor(R.color.color_18AAF2)));
            // 有信用额度控制
            new BaseConfirmDialog(this).setButton(false, true).setTitle("信用额度不足！")
                    .setContent(content).setButtonText("", "知道了").setOnDialogClickListener(new BaseConfirmDialog.onDialogClickListener() {
                @Override
                public void onOk(BaseConfirmDialog aDialog) {
                    aDialog.dismiss();
                    doAgainOrder(mapBean);
                }

                @Override
                public void onCancel(BaseConfirmDialog aDialog) {
                    aDialog.dismiss();
                }
            }).show();
        } else {
            // 无信用额度控制
            doAgainOrder(mapBean);
        }
    }
    private void doAgainOrder(MapBean mapBean) {
        // The current activity is pushed onto the application's activity stack before the order
        // screen opens.
        TempletApplication.APPLICATION.stack.add(this);
        // The order is copied into a local bean with mode 1 and passed to the order screen
        // together with the sheet id, the store and this class's TAG as the source.
        LocalOrderDetailsBean lodb = convertLocalBean(mOrderDetailsResponse, 1);
        Intent intent = new Intent(this, ReportOrderActivity.class);
        intent.putExtra("sheetId", mOrderDetailsResponse.getSheetId());
        intent.putExtra("storeBean", mapBean);
        intent.putExtra("LocalOrderDetailsBean",lodb);
        intent.putExtra("from",TAG);
        startActivity(intent);
    }

    /**
     * Builds the check or save request from the loaded order and the current screen state; goods,
     * charges and promotion lists are always set, as empty lists when there is nothing to send.
     */
    private CheckReportOrderRequest getParam(int creditsaveflag, short saveflag){
        CheckReportOrderRequest request = new CheckReportOrderRequest();
        request.setCustId(mOrderDetailsResponse.getStoreId());
        request.setSheetId(mOrderDetailsResponse.getSheetId());
        request.setStockId(mStockId);
        request.setDiscvalue(mOrderDetailsResponse.getDiscValue());
        request.setDeptid(mOrderDetailsResponse.getDeptid());
        request.setDefermark(mDelaySendgoods.isChecked() ? 1 : 0);
        request.setSafepercent(mOrderDetailsResponse.getSafepercent());
        request.setCreditsaveflag(creditsaveflag);
        request.setSaveflag(saveflag);
        request.setSendtype(mOrderDetailsResponse.getSendtype());
        request.setSaletype(mOrderDetailsResponse.getSaletype());

        // 商品信息
        List<ReqOrderGoodsBean> reqGoodsList = new ArrayList<>();
        // Only goods with a nonzero pack, bulk or gift quantity are sent; a line whose three
        // quantities sum to 0 is left out of the request entirely.
        if (mOriginGoodsList != null && mOriginGoodsList.size() > 0) {
            for (GoodsBean goodsBean : mOriginGoodsList) {
                if (goodsBean.getPackQty() + goodsBean.getBulkQty() + goodsBean.getGiftQty() > 0d) {
                    goodsBean.setOldpackprice(goodsBean.getOldpackprice());
                    goodsBean.setOldbulkprice(goodsBean.getOldbulkprice());
                    // A line with zero pack and zero bulk quantity is gift-only, e.g. pack 0, bulk
                    // 0, gift 2; its vgoodsid is forced to 0 before it is sent.
                    if (goodsBean.getPackQty() + goodsBean.getBulkQty() == 0d) {
                        goodsBean.setVgoodsid(0);
                    }
                    reqGoodsList.add(goodsBean);
                }
            }
        }
        request.setGoodslist(reqGoodsList);

        // 费用相关信息
        List<ReqOrderChargeBean> reqChargeList = new ArrayList<>();
        if (mChargeDatas != null && mChargeDatas.size() > 0) {
            for (ChargeBean chargeBean : mChargeDatas) {
                // Any storage failure here is swallowed, so the charge is still added to the
                // request, possibly without its redo pictures.
                try {
                    // Pictures still waiting to be redone for this charge are read by its ref id
                    // and the current user, then deleted from local storage in the next loop, and
                    // their upload paths are appended to the charge's attachments afterwards.
                    List<PictureInfo> tmps = OrderChargePictureStorage.instance().getRedoPicturesByStoreidAndOwner(
                            "" + OrderChargePictureStorage.getRefId(chargeBean), "" + Session.instance().getUser().getUserId());
                    if (tmps != null) {
                        for (PictureInfo pictureInfo : tmps) {
                            OrderChargePictureStorage.instance().deletePicture(pictureInfo);
                        }
                    }
                    if (tmps != null && tmps.size() > 0) {
                        List<AttachmentBean> attachs = chargeBean.getAttachs();
                        if (attachs == null) {
                            attachs = new ArrayList<AttachmentBean>();
                        }
                        for (PictureInfo tmp : tmps) {
                            AttachmentBean attach = new AttachmentBean();
                            attach.setAttacPhotoUrl(tmp.getPicFcPath());
                            attachs.add(attach);
                        }
                        chargeBean.setAttachs(attachs);
                    }
                } catch (Exception e) {
                }
                reqChargeList.add(chargeBean);
            }
        }
        request.setChargelist(reqChargeList);

        // 订单所使用到的促销规则
        List<ReqPromBean> promList = new ArrayList<>();
        if (mAllComPromRuleList != null && mAllComPromRuleList.size() > 0) {
            for (PromRuleBean promRuleBean : mAllComPromRuleList) {
                // 看促销是否已存在
                ReqPromBean promBean = null;
                // Rules that share a proid are merged into one promotion entry; the first rule
                // seen with a new proid decides goodstype, rebateflag and the goods list.
                for (ReqPromBean tmpPromBean : promList) {
                    if (tmpPromBean.getProid() == promRuleBean.getProid()) {
                        promBean = tmpPromBean;
                        break;
                    }
                }
                if (promBean == null) {
                    promBean = new ReqPromBean();
                    promBean.setProid(promRuleBean.getProid());
                    // Any goodstype other than 1, including 0, is sent as 2.
                    if (promRuleBean.getGoodstype() == 1) {
                        promBean.setGoodstype(1);
                    } else {
                        promBean.setGoodstype(2);
                    }

                    // 获取该项目对应的所有商品
                    List<Long> promGoodsList = new ArrayList<>();
                    if (mAllComPromGoodsList != null) {
                        for (PromGoodsBean promGoodsBean : mAllComPromGoodsList) {
                            // Goods are matched on both proid and discid of the first rule for
                            // this proid, and each goods id is added once even if it appears
                            // several times.
                            if (promGoodsBean.getProid() == promBean.getProid() &&
                                    promGoodsBean.getDiscid() == promRuleBean.getDiscid()) {
                                long goodsId = promGoodsBean.getGoodsid();
                                if (!promGoodsList.contains(goodsId)) {
                                    promGoodsList.add(promGoodsBean.getGoodsid());
                                }
                            }
                        }
                    }
                    promBean.setGoodslist(promGoodsList);
                    promBean.setRebateflag(promRuleBean.getRebateflag());
                    promList.add(promBean);
                }

                // 促销的规则信息
                List<PromRuleBean> discRules = promBean.getDiscrules();
                if (discRules == null) {
                    discRules = new ArrayList<>();
                }
                discRules.add(promRuleBean);
                promBean.setDiscrules(discRules);
            }

        }
            // 所有订单商品里面是否有赠品信息
            for (GoodsBean goodsBean : mOriginGoodsList) {
                // 获取该商品所使用的整单,商品的项目列表数据
                List<PromRuleBean> promRuleList = goodsBean.getPromRuleList();
                if (promRuleList != null) {

                    for (PromRuleBean promRuleBean : promRuleList) {
                        // 每条规则单独生成一个促销项
                        ReqPromBean promBean = null;

                        if (promBean == null) {
                            promBean = new ReqPromBean();
                            promBean.setProid(promRuleBean.getProid());
                            // 添加对应的商品明细
                            List<Long> promGoodsList = new ArrayList<>();
                            promGoodsList.add(goodsBean.getGoodsId());
                            promBean.setGoodslist(promGoodsList);
                            promList.add(promBean);
                        }
                        // 添加对应的规则信息
                        List<PromRuleBean> discRules = promBean.getDiscrules();
                        if (discRules == null) {
                            discRules = new ArrayList<>();
                        }
                        // 设置返利标志
                        promBean.setRebateflag(promRuleBean.getRebateflag());
                        discRules.add(promRuleBean);
                        promBean.setDiscrules(discRules);
                    }
                }
            }
        request.setPromlist(promList);
        return request;
    }

    /**
     * Uploads any charge pictures that are not yet confirmed or that failed, and sends the check
     * request only once every picture is done. With no charges or no pictures, the check request
     * is sent at once.
     */
    public synchronized void reqUploadPics(final int isCheck, final int creditsaveflag, final short saveflag) {
        List<ChargeBean> chargeList = new ArrayList<>();
        if (mChargeDatas != null && mChargeDatas.size() > 0) {
            for (ChargeBean chargeBean : mChargeDatas) {
                chargeList.add(chargeBean);
            }
        }
        // Stays true only if no picture needs uploading; otherwise the check is started from the
        // upload listener instead of at the end of this method.
        boolean isAllFinish = true;
        if (chargeList != null && chargeList.size() > 0) {
            List<PictureInfo> pictures = OrderChargePictureStorage.getPicInfoList(chargeList);
            if (pictures.size() > 0) {
                ChargePicUploadService chargePicUploadService = ChargePicUploadService.instance();
                mUploadStatListener = new ChargePicUploadActor.UploadStatListener() {

                    @Override
                    public void uploadFinish(ASlQueueItem aItem, int stat) {
                        // Stat 1 is treated as success; the list is re-read after each finished
                        // upload and the check is sent only when no picture is still initial or
                        // failed, so it fires after the last upload rather than after the first.
                        if (stat == 1) {
                            boolean isAllFinish = true;
                            List<PictureInfo> pictures = OrderChargePictureStorage.getPicInfoList(chargeList);
                            for (PictureInfo picture : pictures) {
                                if (PictureInfo.ConfirmStatus.ST_INIT.equals(picture.getConfirmStatus())
                                        || PictureInfo.PicStatus.ST_UPLOAD_FAIL.equals(picture.getPicStatus())) {
                                    isAllFinish = false;
                                    break;
                                }
                            }
                            if (isAllFinish) {
                                reqCheckOrder(isCheck, creditsaveflag, saveflag);
                            }

                        } else {
                            Base.getInstance().closeProgressDialog();
                            Toast.makeText(ManageOrderDetailsActivity.this, "图片上传失败，请重试！", Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                for (PictureInfo picture : pictures) {
                    // Each pending picture shows the progress dialog and registers the same
                    // listener again before its upload starts.
                    if (PictureInfo.ConfirmStatus.ST_INIT.equals(picture.getConfirmStatus()) || PictureInfo.PicStatus.ST_UPLOAD_FAIL.equals(picture.getPicStatus())) {
                        isAllFinish = false;
                        try {
                            Base.getInstance().showProgressDialog(this);
                            chargePicUploadService.addUploadStatListener(mUploadStatListener);
                            chargePicUploadService.upload(picture);
                        } catch (HobbyException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        if (isAllFinish) {
            reqCheckOrder(isCheck, creditsaveflag, saveflag);
        }
    }


    /**
     * Resets the request token, then asks the server to undo the completed edit with the given
     * return type; on success the order is reloaded.
     */
    private void cancelEdit(long sheetId,final String retType){
        resetReqToken();
        cancelEditComplete = NetworkUtil.getDefaultRetrofitInstance().create(ReportManagementService.class).cancelEditComplete(sheetId,retType);

        cancelEditComplete.enqueue(new retrofit2.Callback<BaseNewResponse<Integer>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<Integer>> call, Response<BaseNewResponse<Integer>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null){
                    BaseNewResponse<Integer> resp = response.body();
                    if (resp.isSuccess()){
                        reqOrderDetailsData(mOrderDetailsResponse.getSheetId());
                    }
                }
            }

            // A network failure does nothing here, so the progress dialog shown before this call
            // stays open.
            @Override
            public void onFailure(Call<BaseNewResponse<Integer>> call, Throwable t) {

            }
        });

    }
}
