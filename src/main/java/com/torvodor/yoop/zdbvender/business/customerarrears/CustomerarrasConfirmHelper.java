/*
 * Sends one of two request beans to the server as soon as it is constructed. On success it
 * refreshes other screens, may print a bill, and closes the application's tracked activities. Each
 * constructor stores its request and the bill data, reads the auto-print setting, and then starts
 * its upload, so constructing the object is enough to make the network call. Both uploads handle
 * the outcome the same way. A progress dialog is shown for the length of the call. A successful
 * body posts a RefreshReqEvent over EventBus, calls printBill, finishes the stacked activities and
 * shows a toast. printBill may then fire updatePrintCount, which reads the id that printBill wrote
 * into the shared BillBean.
 */
package com.torvodor.yoop.zdbvender.business.customerarrears;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.CustomerAddRequest;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.FinanceRecsettleRequest;
import com.torvodor.yoop.zdbvender.business.customerarrears.contract.CustomerarrearService;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.RefreshReqEvent;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.print.BluetoothPrintCFG;
import com.torvodor.yoop.zdbvender.business.print.PrintBill;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerarrasConfirmHelper {
    private Context mContext;
    private CustomerAddRequest addRequest;
    private FinanceRecsettleRequest recsettleRequest;
    private BillBean bb;
    private BluetoothPrintCFG bluetoothPrintCFG;
    /**
     * Stays false unless the context is an Activity and
     * BluetoothPrintCFG.getAfterReceiveMoneyPrint returns true; printBill does nothing while it is
     * false.
     */
    private boolean autoPrint = false;

    /**
     * Starts the upload of addRequest before returning; recsettleRequest stays null in this
     * instance.
     */
    public CustomerarrasConfirmHelper(Context context, CustomerAddRequest addRequest, BillBean bb) {
        mContext = context;
        this.addRequest = addRequest;
        this.bb = bb;
        initBluetoothPrint();
        upLoadCustomerAddRequest();
    }

    /**
     * Follows the same sequence for the settle request; addRequest stays null here, so each
     * instance uploads exactly one of the two beans.
     */
    public CustomerarrasConfirmHelper(Context context, FinanceRecsettleRequest recsettleRequest, BillBean bb) {
        this.mContext = context;
        this.recsettleRequest = recsettleRequest;
        this.bb = bb;
        initBluetoothPrint();
        upLoadFinanceRecsettleRequest();
    }

    /**
     * Must run before either upload, because the callbacks read autoPrint when they call
     * printBill.
     */
    private void initBluetoothPrint() {
        bluetoothPrintCFG = new BluetoothPrintCFG();
        // Only an Activity context can turn printing on, which is why the Activity casts in
        // printBill are valid whenever they run.
        if(mContext instanceof Activity){
            autoPrint = bluetoothPrintCFG.getAfterReceiveMoneyPrint((Activity) mContext);
        }
    }

    /**
     * 上传预收款添加操作参数
     */
    private void upLoadCustomerAddRequest() {
        // The dialog opened here is closed first thing in both onResponse and onFailure.
        Base.getInstance().showProgressDialog(mContext);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(addRequest);
        Call<BaseNewResponse> baseNewResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(CustomerarrearService.class).upLoadcustomerAdd(paramsMap);
        baseNewResponseCall.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                Base.getInstance().closeProgressDialog();
                // A non-2xx HTTP status closes the dialog and returns without any message to the
                // user.
                if (!response.isSuccessful()) {
                    return;
                }
                BaseNewResponse baseNewResponse = response.body();
                // isSuccess separates a request the server accepted from one it rejected; the
                // rejected request's retMsg is shown as the toast.
                if (baseNewResponse.isSuccess()) {
                    RefreshReqEvent reqEvent = new RefreshReqEvent(true);
                    // Subscribers receive a RefreshReqEvent flagged true; it is posted before the
                    // activity stack is finished below.
                    EventBus.getDefault().post(reqEvent);

                    // printBill is handed mContext before the loop below finishes the stacked
                    // activities.
                    printBill(baseNewResponse);
                    // The list is the application's shared stack, so finishing and clearing it
                    // affects every activity tracked there, not just this screen.
                    ArrayList<Activity> list = TempletApplication.APPLICATION.stack;
                    for (Activity a : list) {
                        a.finish();
                    }
                    list.clear();
                    Toast.makeText(mContext, "操作成功！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, baseNewResponse.getRetMsg(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                Toast.makeText(mContext, NetworkUtil.getHttpExceptionMessage(t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 更新打印次数
     */
    private void updatePrintCount() {
        // Relies on printBill having just replaced the receivable id with the server result;
        // Long.parseLong throws NumberFormatException if the id is not a plain integer string.
        Call<BaseNewResponse> updatePrintNum = NetworkUtil.getDefaultRetrofitInstance().create(CustomerarrearService.class).updatePrintNum(Long.parseLong(bb.getReceivableId()), bb.getOrdertype());
        // Runs asynchronously and nothing waits on it, so printing goes ahead whatever the result;
        // a missing body and a network failure are both ignored.
        updatePrintNum.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                BaseNewResponse baseNewResponse = response.body();
                if (baseNewResponse == null) {
                    return;
                }
                if (NetworkUtil.isSuccess(baseNewResponse.getRetCode())) {

                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {

            }
        });
    }

    /**
     * 上传应收款收款
     */
    private void upLoadFinanceRecsettleRequest() {
        // Mirrors upLoadCustomerAddRequest except for the service method and the success toast
        // text.
        Base.getInstance().showProgressDialog(mContext);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(recsettleRequest);
        Call<BaseNewResponse> baseNewResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(CustomerarrearService.class).upLoadFinanceRecsettle(paramsMap);
        baseNewResponseCall.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                Base.getInstance().closeProgressDialog();
                if (!response.isSuccessful()) {
                    return;
                }
                BaseNewResponse baseNewResponse = response.body();
                if (baseNewResponse.isSuccess()) {
                    RefreshReqEvent reqEvent = new RefreshReqEvent(true);
                    EventBus.getDefault().post(reqEvent);
                    printBill(baseNewResponse);
                    ArrayList<Activity> list = TempletApplication.APPLICATION.stack;
                    for (Activity a : list) {
                        a.finish();
                    }
                    list.clear();
                    Toast.makeText(mContext, "收款成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, baseNewResponse.getRetMsg(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                Toast.makeText(mContext, NetworkUtil.getHttpExceptionMessage(t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Does nothing unless autoPrint is true, which only happens with an Activity context.
     */
    private void printBill(BaseNewResponse baseNewResponse) {
        if (autoPrint) {
            if (baseNewResponse.getResult() != null) {
                // The result must be a Double at runtime for this cast; for example, 1024.0
                // becomes the id "1024", a fraction is cut off by the int cast, and anything above
                // 2147483647 becomes 2147483647.
                double result = (double)baseNewResponse.getResult();
                bb.setReceivableId(String.valueOf((int)result));
                // Called only after the id is set, since updatePrintCount reads it from bb.
                updatePrintCount();
            }
            // Order type 4000 first copies the receivable money into the payed amount, then prints
            // passing 0 and bb.getCarsale_goodslist(); every other type prints passing 6 and no
            // goods list.
            if (bb.getOrdertype() == 4000) {
                bb.setPayedAmount(bb.getReceivableMoney());
                new PrintBill((Activity) mContext, 0, "", bb, bb.getCarsale_goodslist());
            } else {
                new PrintBill((Activity) mContext, 6, "", bb, null);
            }
        }
    }
}
