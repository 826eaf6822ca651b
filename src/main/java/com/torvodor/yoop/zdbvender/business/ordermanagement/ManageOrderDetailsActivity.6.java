package com.torvodor.yoop.zdbvender.business.ordermanagement;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.CustomerarrearsSalesActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.ordermanagement.adapter.ManageOrderDetailsAdapter;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.LocalOrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderManagementService;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.QueryVisitOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.request.CancelVsaleOrderRequest;
import com.torvodor.yoop.zdbvender.business.request.CheckVisitOrderTipRequest;
import com.torvodor.yoop.zdbvender.business.request.ISSupportRPRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryAgentListRequest;
import com.torvodor.yoop.zdbvender.business.request.VisitOrderReceiveConfirmReq;
import com.torvodor.yoop.zdbvender.business.response.CheckVisitOrderTipResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryAgentListResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.FilterBaseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.FilterDialogEntity;
import com.torvodor.yoop.zdbvender.common.dialog.RetailerFilterDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.common.view.QuotaView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ManageOrderDetailsActivity extends BaseActivity implements DictionaryView, QuotaView {
    private String TAG = "ManageOrderDetailsActivity";
    private long _sheetId;// 需要查询的订单id
    private List<QueryAgentListResponse.AngentListDto> mAgentList;

    private VisitOrderReceiveConfirmReq mReceiveConfirmReq;
    private int mCreditsaveflag;

    // 网络接口存储本地对象
    private ManageOrderDetailsAdapter _adapter;
    private QueryVisitOrderDetailsResponse _odb;
    private TextView text_agent;
    private int selPos;
    private Call<BaseNewResponse<List<QueryAgentListResponse.AngentListDto>>> mAgentListResponseCall;
    private Call<BaseNewResponse<Boolean>> mIsSupportRPResponseCall;
    private Call<BaseNewResponse<CheckVisitOrderTipResponse>> mOrderTipResponseCall;
    private Call<BaseNewResponse> mBaseResponseCall;
    private Call<BaseNewResponse> mConfirmOrderReceiveCall;


    /**
     * 查询代理商列表
     */
    private void queryAgentData() {
        QueryAgentListRequest request = new QueryAgentListRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        // Only the first page of up to 10 agents is requested, with an empty name filter, so the
        // picker never lists more than 10.
        request.setPageNo(1);
        request.setPageSize(10);
        request.setAgentName("");
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        mAgentListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class).queryAgentList(objectMap);
        Base.getInstance().showProgressDialog(this);
        mAgentListResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<List<QueryAgentListResponse.AngentListDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryAgentListResponse.AngentListDto>>> call, Response<BaseNewResponse<List<QueryAgentListResponse.AngentListDto>>> response) {
                Base.getInstance().closeProgressDialog();
                // An unsuccessful HTTP response or an empty body closes the progress dialog and
                // shows nothing to the user.
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<List<QueryAgentListResponse.AngentListDto>> agentListResponse = response.body();
                    if (agentListResponse.isSuccess()) {
                        mAgentList = agentListResponse.getResult();
                        showAgentData();
                    } else {
                        ToastShow.showToast(ManageOrderDetailsActivity.this, agentListResponse.getRetMsg(), 2000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryAgentListResponse.AngentListDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });


    }

    private void showAgentData() {
        // A null or empty list shows a toast instead of the dialog. A failed isSuccess shows the
        // server message in queryAgentData instead.
        if (mAgentList != null && !mAgentList.isEmpty()) {
            List<FilterDialogEntity> itemEntitys = new ArrayList<>();
            for (QueryAgentListResponse.AngentListDto dto : mAgentList) {
                FilterDialogEntity entity = new FilterDialogEntity();
                entity.setName(dto.getAgentName());
                entity.setId(dto.getAgentId());
                itemEntitys.add(entity);
            }
            int style = R.style.DialogFilter;
            FilterBaseDialog.BackResultLister backResultListener = new FilterBaseDialog.BackResultLister() {

                @Override
                public void backResult(ArrayList<?> lists, int pos) {
                    // selPos is stored before the null check, so the dialog reopens on this
                    // position even after a cleared selection.
                    selPos = pos;
                    if (lists != null) {
                        @SuppressWarnings("unchecked")
                        ArrayList<FilterDialogEntity> entitys = (ArrayList<FilterDialogEntity>) lists;
                        if (entitys != null) {
                            // Only the first returned entity is used, which assumes a single
                            // selection.
                            FilterDialogEntity entity = entitys.get(0);
                            LogUtils.dBug(TAG, "name:" + entity.getName() + " AgentId:" + entity.getId());
                            text_agent.setText(entity.getName());
                            _odb.setAgentId(entity.getId());
                        }
                    } else {
                        text_agent.setText("");
                        _odb.setAgentId(-1L);
                    }
                }
            };
            RetailerFilterDialog dialog = new RetailerFilterDialog(this, style, itemEntitys, selPos, backResultListener);
            dialog.show();

        } else {
            ToastShow.showToast(this, "未查询到相应的分销商数据!", 2000);
        }
    }

    /**
     * Actions are chosen by matching the button's display text exactly, so any change to these
     * labels must also change the matching here.
     */
    private void buttonclick(String text) {
        if (text.equals("删除订单")) {
            deleteOrder();
        } else if (text.equals("取消订单")) {
            cancelOrder();
        } else if (text.equals("再次订货")) {
            ManageOrderDetailsActivity.this.againOrder();
        } else if (text.equals("审核通过")) {
            // The credit save flag is reset before each approval so that a value left over from an
            // earlier attempt is not reused.
            mCreditsaveflag = 0x0;
            // Only sources 4, 5 and 6 go through the red packet support check before approval.
            // Every other source approves at once with checkOrder(0, 1).
            switch (_odb.getSource()) {
                case 4:
                case 5:
                case 6: {
                    checkSupportRedPacket(Session.instance().getUser().getEid());
                    break;
                }
                default: {
                    checkOrder(0, 1);
                    break;
                }
            }
        } else if (text.equals("收货确认")) {
            confirmOrderReceive();// 确定收货
        } else if (text.equals("收款结算")) {
            querySettleSstatus();
        } else if (text.equals("编辑完成")) {
            // "编辑完成" uses the same checkOrder path as approval, but with 100 as the second
            // argument instead of 1.
            mCreditsaveflag = 0x0;
            checkOrder(0, 100);
        } else if (text.equals("恢复编辑")) {
            editCompleteChange("canceleditcomplete");
        } else if (text.equals("收款")) {
            // The unchecked waiting amount is passed on with receiver money type 1.
            receiverMoney(getUnCheckWaitValue(), 1);
        }

    }

    /**
     * Opens the arrears screen as act_type 2 for this order, with sheet type 2050, the order's
     * store and sheet ids, and the amount still due.
     */
    private void receiverMoney(double waitvalue, int receivermoneyType) {
        Intent intent = new Intent(this, CustomerarrearsSalesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("act_type", 2);// 操作类型
        bundle.putLong("custid", _odb.getStoreId());
        bundle.putLong("sheetid", _odb.getSheetId());
        bundle.putDouble("waitvalue", waitvalue);
        bundle.putString("store_name", _odb.getStoreName());
        bundle.putInt("sheet_type", 2050);
        bundle.putInt("receivermoney_type", receivermoneyType);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 确定收货
     */
    private void confirmOrderReceive() {
        // The request object is created once and reused. Every field is set again on each call, so
        // values from an earlier confirm are replaced.
        if (mReceiveConfirmReq == null) {
          mReceiveConfirmReq = new VisitOrderReceiveConfirmReq();
        }
        mReceiveConfirmReq.setEid(Session.instance().getUser().getEid());
        mReceiveConfirmReq.setUserId(Session.instance().getUser().getUserId());
        mReceiveConfirmReq.setSheetId(_sheetId);
        List<VisitOrderReceiveConfirmReq.GoodsList> itemList = new ArrayList<>();
        // The goods are rebuilt from _odb through convertLocalBean. The edit flags used for
        // isModify and the goods lines both come from this same bean.
        LocalOrderDetailsBean lodb = convertLocalBean(_odb, 0);
        int _isModify = getIsModify(lodb);
        mReceiveConfirmReq.setIsModify(_isModify);
        for (OrderDetailsGoodsBean goods : lodb.getGoodsList()) {
            VisitOrderReceiveConfirmReq.GoodsList value = new VisitOrderReceiveConfirmReq.GoodsList();
            value.setGoodsId(goods.getGoodsId());
            value.setPackPrice(goods.getPackPrice());
            // The pack quantity is cut to an int, so any fractional part is dropped.
            value.setPackQty((int) goods.getPackQty());
            value.setBulkPrice(goods.getBulkPrice());
            value.setBulkQty(goods.getBulkQty());
            value.setLineNum(goods.getLineNum());
            itemList.add(value);
        }
        mReceiveConfirmReq.setItems(itemList);
        mConfirmOrderReceiveCall = NetworkUtil.getDefaultRetrofitInstance().
                create(OrderManagementService.class).confirmOrderReceive(Constant.IMEI + Constant.CURRENT_TIME, mReceiveConfirmReq);
        Base.getInstance().showProgressDialog(this);
        mConfirmOrderReceiveCall.enqueue(new retrofit2.Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse resp = response.body();
                    if (resp.isSuccess()) {
                        ToastShow.showMyToast(ManageOrderDetailsActivity.this, "确认收货成功!", 2000);
                        sendBroadcast();
                        // After success the list screens are told through sendBroadcast and this
                        // order is reloaded to show its new state.
                        seachOrderDetailsData(_sheetId);
                    } else {
                        // Only a REPEAT_SUBMIT_ERROR keeps the current CURRENT_TIME, so a retry
                        // reuses the same IMEI+time key the server already saw; any other failure
                        // picks a new time so the next submission is treated as a fresh request.
                        if (!resp.getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());

                        }
                        ToastShow.showMyToast(ManageOrderDetailsActivity.this, resp.getRetMsg(), 2000);
                    }
                } else {
                    // An HTTP error or empty body always rotates CURRENT_TIME, so the next confirm
                    // is sent with a new IMEI+time key. onFailure does not rotate it, so a retry
                    // after a network exception reuses the old key.
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());

                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * Returns 1 as soon as any goods line is marked edited. It returns 0 for a null bean, a null
     * or empty list, or when no line is edited.
     */
    private int getIsModify(LocalOrderDetailsBean lodb) {
        int result = 0;
        if (lodb != null && lodb.getGoodsList() != null && lodb.getGoodsList().size() > 0) {
            for (int i = 0; i < lodb.getGoodsList().size(); i++) {
                if (lodb.getGoodsList().get(i).isEdited()) {
                    result = 1;
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * 删除
     */
    private void deleteOrder() {
    }

    /**
     * 验证是否支持红包支付
     */
    private void checkSupportRedPacket(int eid) {
        ISSupportRPRequest request = new ISSupportRPRequest();
        request.setEid(eid);
        // The JSON result is not used. The request object itself is what gets sent.
        NetworkUtil.requestToJson(request);
        mIsSupportRPResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class).checkSupportRedPacket(request);
        Base.getInstance().showProgressDialog(this);
        mIsSupportRPResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<Boolean>> call, Response<BaseNewResponse<Boolean>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<Boolean> isSupportRPResponse = response.body();
                    if (isSupportRPResponse.isSuccess()) {
                        // A false result skips the red packet check and approves directly.
                        // getResult() is unboxed here, so a null result throws.
                        if (!isSupportRPResponse.getResult()) {
                            checkOrder(0, 1);
                        } else {
                            checkRedPacketInfo(Session.instance().getUser().getEid(), _sheetId);
                        }
                    } else {
                        ToastShow.showToast(ManageOrderDetailsActivity.this, isSupportRPResponse.getRetMsg(), 2000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<Boolean>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 获取订单验证请求
     */
    private CheckVisitOrderTipRequest getTipRequest() {
        CheckVisitOrderTipRequest request = new CheckVisitOrderTipRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setStoreId(_odb.getStoreId());
        request.setSheetId(_odb.getSheetId());
        request.setAgentId(_odb.getAgentId());
        List<CheckVisitOrderTipRequest.CheckVisitOrderGoodsDto> list_goodsDto = new ArrayList<CheckVisitOrderTipRequest.CheckVisitOrderGoodsDto>();
        // Goods are added only when the adapter exists. Otherwise the request is sent with an
        // empty items list.
        if (_adapter != null) {
            LocalOrderDetailsBean lodb = convertLocalBean(_odb, 0);
            List<OrderDetailsGoodsBean> _list_odgb = lodb.getGoodsList();
            if (_list_odgb != null && _list_odgb.size() > 0) {
                for (int i = 0; i < _list_odgb.size(); i++) {
                    OrderDetailsGoodsBean od_goodsbean = _list_odgb.get(i);
                    CheckVisitOrderTipRequest.CheckVisitOrderGoodsDto goodsDto = new CheckVisitOrderTipRequest.CheckVisitOrderGoodsDto();
                    goodsDto.setGoodsId(od_goodsbean.getGoodsId());
                    // The pack quantity is cut to an int here as well, matching receipt
                    // confirmation.
                    goodsDto.setPackQty((int) od_goodsbean.getPackQty());
                    goodsDto.setPackPrice(od_goodsbean.getPackPrice());
                    goodsDto.setBulkQty(od_goodsbean.getBulkQty());
                    goodsDto.setBulkPrice(od_goodsbean.getBulkPrice());
                    goodsDto.setGiftNum(od_goodsbean.getGiftNum());
                    goodsDto.setPromSheetId(od_goodsbean.getPromSheetId());
                    goodsDto.setSalePack(od_goodsbean.getSalePack());
                    goodsDto.setDiscValue(od_goodsbean.getPreferAmount());
                    goodsDto.setPromType(od_goodsbean.getPromType());
                    goodsDto.setGoodsType(od_goodsbean.getGoodsType());
                    goodsDto.setPackUnitQty(od_goodsbean.getPackUnitQty());
                    goodsDto.setBprodate(od_goodsbean.getBprodate());
                    goodsDto.setEprodate(od_goodsbean.getEprodate());
                    list_goodsDto.add(goodsDto);
                }
            }
        }

        request.setItems(list_goodsDto);
        return request;

    }

    /**
     * 验证订单信息
     */
    private void checkRedPacketInfo(int eid, long sheetid) {
        // eid and sheetid are not used. The request takes the user and order fields from Session
        // and _odb.
        CheckVisitOrderTipRequest request = getTipRequest();
        mOrderTipResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class).checkRedPacketInfo(request);
        Base.getInstance().showProgressDialog(this);
        mOrderTipResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<CheckVisitOrderTipResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<CheckVisitOrderTipResponse>> call, Response<BaseNewResponse<CheckVisitOrderTipResponse>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<CheckVisitOrderTipResponse> checkVisitOrderTipResponse = response.body();
                    if (checkVisitOrderTipResponse.isSuccess()) {
                        // Approval goes straight on only when red packet value plus fee fits
                        // within the balance. For example rpVal 30 + feeVal 5 = 35 against a
                        // balance of 40 proceeds, while a balance of 34 opens the verify dialog
                        // instead.
                        if (checkVisitOrderTipResponse.getResult().getRpVal() + checkVisitOrderTipResponse.getResult().getFeeVal()
                                <= checkVisitOrderTipResponse.getResult().getBalance()) {
                            checkOrder(0, 1);
                        } else {
                            showRedPacketDialog(checkVisitOrderTipResponse.getResult());
                        }

                    } else {
                        ToastShow.showToast(ManageOrderDetailsActivity.this, checkVisitOrderTipResponse.getRetMsg(), 2000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<CheckVisitOrderTipResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });

    }

    /**
     * 展示订单审核验证信息。
     */
    private void showRedPacketDialog(CheckVisitOrderTipResponse response) {
        final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
        View view = LayoutInflater.from(this).inflate(R.layout.dlg_order_verify, null);
        TextView result = (TextView) view.findViewById(R.id.order_verify_result);
        TextView pay_total = (TextView) view.findViewById(R.id.order_verify_pay_total);
        TextView pay_redpacket = (TextView) view.findViewById(R.id.order_verify_pay_redpacket);
        TextView pay_service = (TextView) view.findViewById(R.id.order_verify_pay_service);
        TextView balance = (TextView) view.findViewById(R.id.order_verify_balance);
        TextView confirm = (TextView) view.findViewById(R.id.order_verify_confirm);
        // "###.00" always prints two decimals, so 35 shows as "35.00" and 0.5 as ".50". The three
        // lines below print raw double values without this formatting.
        DecimalFormat df = new DecimalFormat("###.00");
        String totalPay = df.format(response.getRpVal() + response.getFeeVal());
        pay_total.setText("¥".concat(totalPay));
        pay_redpacket.setText("¥".concat(String.valueOf(response.getRpVal())));
        pay_service.setText("¥".concat(String.valueOf(response.getFeeVal())));
        balance.setText("¥".concat(String.valueOf(response.getBalance())));
        if (response.isFlag()) {
            result.setText("订单审核成功");
        } else {
            result.setText("订单审核失败");
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.addContentView(view, params);
        dialog.show();
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Approval continues only when the server flag is true. Otherwise the confirm
                // button just closes the dialog.
                if (response.isFlag()) {
                    checkOrder(0, 1);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        CancelVsaleOrderRequest request = new CancelVsaleOrderRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setSheetId(_odb.getSheetId());
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        // Sent with the same IMEI+CURRENT_TIME key scheme used for receipt confirmation.
        mBaseResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class).cancelOrder(Constant.IMEI + Constant.CURRENT_TIME, objectMap);
        Base.getInstance().showProgressDialog(this);
        mBaseResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse baseResponse = response.body();
                    if (baseResponse.isSuccess()) {
                        ToastShow.showToast(ManageOrderDetailsActivity.this, "订单取消成功!", 1000);
                        sendBroadcast();
                        // After success the order is reloaded by its own sheet id from _odb, while
                        // receipt confirmation reloads by _sheetId.
                        seachOrderDetailsData(_odb.getSheetId());
                    } else {
                        // Same key rule as receipt confirmation: keep CURRENT_TIME only when the
                        // server reports a repeat submit, otherwise rotate it so the next cancel
                        // is a new request.
                        if (!baseResponse.getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());

                        }
                        ToastShow.showToast(ManageOrderDetailsActivity.this, baseResponse.getRetMsg(), 1000);
                    }
                } else {
                    // An HTTP error or null body rotates the key. A network failure in onFailure
                    // leaves CURRENT_TIME unchanged, so the retry carries the previous key.
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

}
