/*
 * Loads one carsale order's detail and keeps it in qcodResponse, then serves later reads from that
 * cached copy. getListGoods turns its items into GoodsBean rows for printing, and
 * getGoodWithPosition and getOrderStoreId also read from it. operatSaleOrder posts an operation
 * type for a sheet and reports the outcome to an ISaleDetailsOperat view. getCXPrintConfig fetches
 * print settings and reports through HttpDataInterface. The cache readers rely on
 * querySaleOrderDetails having completed, or setQcodResponse having been called, first.
 */
package com.torvodor.yoop.zdbvender.business.cx.cxmysale.model;

import android.app.Activity;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.IView.ISaleDetails;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.IView.ISaleDetailsOperat;
import com.torvodor.yoop.zdbvender.business.print.PrintConfigBean;
import com.torvodor.yoop.zdbvender.business.request.QueryCarsaleOrderDetailRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryCarsaleOrderDetailResponse;
import com.torvodor.yoop.zdbvender.business.terminal.GoodsBean;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.rpc.HttpDataInterface;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaleDetailsModel {
    /**
     * Null until a successful detail query or setQcodResponse assigns it; a later query replaces
     * it.
     */
    private QueryCarsaleOrderDetailResponse qcodResponse;

    /**
     * Fetches the detail for request's sheet id and, on a non-null result, both caches it and
     * passes it to the view.
     */
    public void querySaleOrderDetails(final Activity activity, QueryCarsaleOrderDetailRequest request, final ISaleDetails iSaleDetails) {
        CXOrderService cxOrderService = NetworkUtil.getDefaultRetrofitInstance().create(CXOrderService.class);
        Call<BaseNewResponse<QueryCarsaleOrderDetailResponse>> call
                = cxOrderService.queryCarsaleOrderDetail(request.getSheetId());
        Base.getInstance().showProgressDialog(activity);
        call.enqueue(new Callback<BaseNewResponse<QueryCarsaleOrderDetailResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryCarsaleOrderDetailResponse>> call, Response<BaseNewResponse<QueryCarsaleOrderDetailResponse>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    // Assigned before the null check, so a null result also clears any earlier
                    // cached order while the view is left untouched.
                    qcodResponse = response.body().getResult();
                    if (qcodResponse != null) {
                        iSaleDetails.showOrderDerails(qcodResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryCarsaleOrderDetailResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(activity, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 订单处理
     *
     * @param activity
     * @param operattype
     * @param sheetid
     * @param operat
     */
    public void operatSaleOrder(final Activity activity, final String operattype, long sheetid, final ISaleDetailsOperat operat) {
        CXOrderService cxOrderService = NetworkUtil.getDefaultRetrofitInstance().create(CXOrderService.class);
        // The operation type is forwarded unchanged and later echoed to operatSuccess, letting the
        // view tell which operation finished.
        Call<BaseNewResponse> operatCall = cxOrderService.operatCarSaleOrder(operattype, sheetid);
        Base.getInstance().showProgressDialog(activity);
        operatCall.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                Base.getInstance().closeProgressDialog();
                // Failure is reported at three levels: a non-2xx status toasts the HTTP message, a
                // missing body toasts a fixed text, and a body whose isSuccess is false toasts the
                // server's retMsg.
                if (response.isSuccessful()) {
                    BaseNewResponse baseNewResponse = response.body();
                    if (baseNewResponse != null) {
                        if (baseNewResponse.isSuccess()) {
                            operat.operatSuccess(operattype);
                        } else {
                            ToastShow.showToast(activity, baseNewResponse.getRetMsg(), 2000);
                        }
                    } else {
                        ToastShow.showToast(activity, "访问接口失败", 2000);
                    }
                } else {
                    ToastShow.showToast(activity, response.message(), 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                // The dialog is closed here too, so it never stays open after a transport error.
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(activity, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /*解析接口数据得到GoodsBean的值，传入打印类*/
    public List<GoodsBean> getListGoods() {
        // An absent or empty item list yields an empty, non-null list.
        List<GoodsBean> list_gb = new ArrayList<>();
        // Requires qcodResponse to be non-null; calling this before the detail has loaded throws.
        List<QueryCarsaleOrderDetailResponse.CarsaleGoodsDto> goods = qcodResponse.getItems();
        if (goods != null && goods.size() > 0) {
            for (int i = 0; i < goods.size(); i++) {
                GoodsBean gb = new GoodsBean();
                QueryCarsaleOrderDetailResponse.CarsaleGoodsDto dto = goods.get(i);
                gb.setGoodsbarcode(dto.getBarCode());
                gb.setGoodsName(dto.getGoodsName());
                gb.setBulkUnit(dto.getSaleBulkUnit());
                gb.setPackUnit(dto.getSalePackUnit());
                gb.setSpec(dto.getSpec());
                gb.setSbulkPrice(dto.getSaleBulkPrice());
                gb.setSbulkQty(dto.getSaleBulkQty());
                gb.setSpackPrice(dto.getSalePackPrice());
                gb.setSpackQty(dto.getSalePackQty());
                gb.setRbulkPrice(dto.getRetBulkPrice());
                gb.setRbulkQty(dto.getRetBulkQty());
                gb.setRpackPrice(dto.getRetPackPrice());
                gb.setRpackQty(dto.getRetPackQty());
                gb.setObulkQty(dto.getOrderBulkQty());
                gb.setOpackQty(dto.getOrderPackQty());
                gb.setIbulkQty(dto.getInBulkQty());
                gb.setIpackQty(dto.getInPackQty());
                gb.setCbulkQty(dto.getOutBulkQty());
                gb.setCpackQty(dto.getOutPackQty());
                gb.setGbulkQty(dto.getDonateBulkQty());
                gb.setGpackQty(dto.getDonatePackQty());
                gb.setDbulkQty(dto.getOweBulkQty());
                gb.setDpackQty(dto.getOwePackQty());
                gb.setDisAmount(dto.getDiscValue());
                gb.setGift(dto.getGift()); //赠品标志
                gb.setRbulkPrice(dto.getRetBulkPrice());
                gb.setRbulkQty(dto.getRetBulkQty());
                gb.setRpackPrice(dto.getRetPackPrice());
                gb.setRpackQty(dto.getRetPackQty());
                // Pay value is sales minus returns minus discount. For example, bulk sale 2.0 × 3
                // = 6 plus pack sale 10 × 1 = 10, less returns 2 × 1 + 0 = 2 and discount 1, gives
                // 13.
                double payvalue = dto.getSaleBulkPrice() * dto.getSaleBulkQty() +
                        dto.getSalePackPrice() * dto.getSalePackQty() -
                        (dto.getRetBulkPrice() * dto.getRetBulkQty() +
                        dto.getRetPackPrice() * dto.getRetPackQty()) -
                        dto.getDiscValue(); //商品实配金额 需要减去折扣金额
                gb.setPayValue(payvalue);  //商品实配金额
                list_gb.add(gb);
            }
        }
        return list_gb;
    }

    /**
     * Returns null when nothing is cached. Otherwise it indexes the item list directly, so an
     * out-of-range position throws.
     */
    public QueryCarsaleOrderDetailResponse.CarsaleGoodsDto getGoodWithPosition(int position) {
        if (qcodResponse == null) {
            return null;
        } else {
            return qcodResponse.getItems().get(position);
        }
    }

    public long getOrderStoreId() {
        // 0 stands in the result for "no order loaded", so callers cannot tell it from a real
        // store id of 0.
        return qcodResponse == null ? 0 : qcodResponse.getStoreId();
    }

    public QueryCarsaleOrderDetailResponse getQcodResponse() {
        return qcodResponse;
    }

    public void setQcodResponse(QueryCarsaleOrderDetailResponse qcodResponse) {
        this.qcodResponse = qcodResponse;
    }

    //获取打印信息
    public void getCXPrintConfig(final HttpDataInterface<PrintConfigBean> httpDataInterface) {
        // Unlike the other requests here, no progress dialog is shown around this call.
        CXOrderService cxOrderService = NetworkUtil.getDefaultRetrofitInstance().create(CXOrderService.class);
        Call<BaseNewResponse<PrintConfigBean>> responseCall = cxOrderService.queryPrintConfig();
        responseCall.enqueue(new Callback<BaseNewResponse<PrintConfigBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<PrintConfigBean>> call, Response<BaseNewResponse<PrintConfigBean>> response) {
                // A non-2xx status calls neither success nor fail, so the caller gets no callback
                // at all.
                if (response.isSuccessful()) {
                    PrintConfigBean printConfigBean = response.body().getResult();
                    if (printConfigBean != null) {
                        httpDataInterface.success(printConfigBean);
                    } else {
                        // A null result is reported with the same empty message as a transport
                        // failure, so callers cannot distinguish the two.
                        httpDataInterface.fail("");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<PrintConfigBean>> call, Throwable t) {
                httpDataInterface.fail("");
            }
        });
    }
}
