/*
 * Drives a single sale-order detail screen. Loading the detail and running order operations are
 * passed to SaleDetailsModel, which also holds the detail response and its goods list. The other
 * methods read that held response to print a bill over Bluetooth, dial the store, open a QQ chat,
 * or launch the goods detail and goods edit screens. They dereference the response without a null
 * check, so they expect the model to already hold one.
 */
package com.torvodor.yoop.zdbvender.business.cx.cxmysale.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.torvodor.commonutils.ExtraFuncUtil;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.model.SaleDetailsModel;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.IView.ISaleDetails;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.IView.ISaleDetailsOperat;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.SaleDetailsActivity;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.print.BluetoothPrintCFG;
import com.torvodor.yoop.zdbvender.business.print.PrintBill;
import com.torvodor.yoop.zdbvender.business.request.QueryCarsaleOrderDetailRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryCarsaleOrderDetailResponse;
import com.torvodor.yoop.zdbvender.business.terminal.GoodsBean;
import com.torvodor.yoop.zdbvender.business.terminal.GoodsOperationActivity;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;

import java.util.List;

public class SaleDetailsPresenter {
    /**
     * Overwritten on every printOrder call with the current default printer's address, so a
     * changed default takes effect on the next print.
     */
    private String _address;

    private BluetoothPrintCFG bluetoothPrintCFG;
    private SaleDetailsModel model;

    public SaleDetailsPresenter(Activity activity) {
        bluetoothPrintCFG = new BluetoothPrintCFG();
        model = new SaleDetailsModel();
    }

    /**
     * The model takes the request before the view; the order differs from this method's
     * parameters.
     */
    public void querySaleOrderDetails(Activity activity, ISaleDetails iSaleDetails, QueryCarsaleOrderDetailRequest request) {
        model.querySaleOrderDetails(activity, request, iSaleDetails);
    }

    /**
     * The operation type string and sheet id pass through unchanged, and the result is reported to
     * the given callback.
     */
    public void operatSaleOrder(Activity activity, String type, long sheetid, ISaleDetailsOperat operat) {
        model.operatSaleOrder(activity, type, sheetid, operat);
    }

    public void printOrder(Activity activity) {
        // Element 1 of the array from getDefaultPrint is used as the printer address.
        _address = bluetoothPrintCFG.getDefaultPrint(activity)[1];
        QueryCarsaleOrderDetailResponse qcodResponse = model.getQcodResponse();
        BillBean bb = new BillBean();
        // The store name fills both the customer name and the store name on the bill.
        bb.setCustomerName(qcodResponse.getStoreName());
        bb.setBillTitel("终端综合业务单");
        bb.setWholesalerName(Session.instance().getUser().getVenderName());
        bb.setSheetId(qcodResponse.getSheetId());
        bb.setBillDate(qcodResponse.getBuildDate());
        bb.setStoreId(qcodResponse.getStoreId());
        bb.setStoreName(qcodResponse.getStoreName());
        // The bill's paid amount comes from the response's received value.
        bb.setPayedAmount(qcodResponse.getRecValue());
        List<GoodsBean> list_gb = model.getListGoods();
        // The PrintBill instance is not kept, so everything it needs is handed over at
        // construction.
        new PrintBill(activity, 0,
                _address, bb, list_gb);
    }

    public void makeCallToVender(Activity activity) {

        // ACTION_CALL dials at once rather than opening the dialer, so the app needs the
        // CALL_PHONE permission.
        Uri uri = Uri.parse("tel:" + model.getQcodResponse().getTelephone());
        activity.startActivity(new Intent(Intent.ACTION_CALL, uri));

    }

    public void QQTOCustomer(Activity activity) {
        String packageName = "com.tencent.mobileqq";
        // The chat intent is only fired when the QQ package is installed; otherwise the user gets
        // a toast asking them to install QQ.
        if (ExtraFuncUtil.isApkInstalled(activity, packageName)) {
            // The mqqwpa URI opens a QQ chat with the response's QQ number as the uin.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + model.getQcodResponse().getQQ();
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            ToastShow.showToast(activity, "您的设备没有安装QQ,请先安装QQ!", 2000);
        }
    }

    public void gotoGoodsDetails(int position, Activity activity) {
        Intent intent = new Intent(activity, GoodsDetailsActivity.class);
        GoodDetailsPara gdp = new GoodDetailsPara();
        // The position indexes the response's item list directly; a position outside that list
        // throws IndexOutOfBoundsException.
        gdp.setGoodsId(model.getQcodResponse().getItems().get(position).getGoodsId());
        gdp.setFromId(2);
        gdp.setShowProm(true);
        gdp.setStoreEid(model.getOrderStoreId());
        // The parameter object travels as an intent extra, so GoodDetailsPara must be Serializable
        // or Parcelable.
        intent.putExtra("key_gooddetailsvalue", gdp);
        activity.startActivity(intent);
    }

    public void gotoGoodsEdit(Activity activity, QueryCarsaleOrderDetailResponse.CarsaleGoodsDto goodsDto) {
        Intent intent = new Intent(activity, GoodsOperationActivity.class);
        // The DTO is converted to a GoodsBean before it is sent, because GoodsOperationActivity is
        // given a GoodsBean under the "goodsdata" key.
        intent.putExtra("goodsdata", GoodsBean.copyFrom(goodsDto));

        // EDIT_RESULT_CODE is the request code under which the hosting activity receives the edit result.
        activity.startActivityForResult(intent, SaleDetailsActivity.EDIT_RESULT_CODE);

    }
    /**
     * Returns the model's goods list, the same list printOrder sends to the printer.
     */
    public List<GoodsBean>   getGoodsList(){
        return  model.getListGoods();
    }
}
