/*
 * Shows a dialog with recent and historical sales figures, loaded over the network each time
 * show(request) is called. The constructor inflates the layout and wires the OK button. show then
 * displays the dialog first and fills the four text fields when the Retrofit response arrives. The
 * pending call is kept in a field so dismiss can cancel it.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.request.SaleHistoryRequest;
import com.torvodor.yoop.zdbvender.business.response.SaleHistoryResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalesRecordsDialog extends Dialog {

    private Context _context;
    private View dialogView;
    private Button btnOk;
    private TextView lastSalesNumber; //最近销量
    private TextView salesPrice;//最近售价
    private TextView salesTime;//最近销售时间
    private TextView historySalesNumber;//历史销量

    /**
     * Holds only the latest request; a second show replaces it, so dismiss cancels just that one.
     */
    private Call<SaleHistoryResponse> querySaleHistoryCall;

    public SalesRecordsDialog(@NonNull Context context) {
        super(context, R.style.DialogFilter);
        _context = context;

        // initView must run first because initListener reads btnOk, which initView looks up.
        initView();
        initListener();
    }

    private void initView() {
        dialogView = LayoutInflater.from(_context).inflate(R.layout.salesrecords_dialog_layout, null);
        setContentView(dialogView);
        lastSalesNumber= (TextView) dialogView.findViewById(R.id.tv_salesrecords_lastsalsenumber);
        salesPrice= (TextView) dialogView.findViewById(R.id.tv_salesrecords_price);
        salesTime= (TextView) dialogView.findViewById(R.id.tv_salesrecords_time);
        historySalesNumber= (TextView) dialogView.findViewById(R.id.tv_salesrecords_historynumber);

        btnOk= (Button) dialogView.findViewById(R.id.btn_salesrecords_ok);

    }

    public void show(SaleHistoryRequest saleHistoryRequest){
        // The dialog appears with whatever text the fields already hold until the response
        // overwrites them.
        show();

        getSaleHistory(saleHistoryRequest);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Null until the first show(request), which is why the check is needed.
        if (querySaleHistoryCall!=null){
            querySaleHistoryCall.cancel();
        }
    }

    private void initListener() {

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private void getSaleHistory(SaleHistoryRequest saleHistoryRequest) {
        Map<String, Object> map = NetworkUtil.objectToMap(saleHistoryRequest);
        querySaleHistoryCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).querySaleHistory(map);
        querySaleHistoryCall.enqueue(new Callback<SaleHistoryResponse>() {
            @Override
            public void onResponse(Call<SaleHistoryResponse> call, Response<SaleHistoryResponse> response) {
                SaleHistoryResponse responseBean = response.body();
                // A missing body, such as from an unsuccessful HTTP status, closes the shared
                // progress dialog and leaves the fields unchanged.
                if (responseBean == null) {
                    Base.getInstance().closeProgressDialog();
                    return;
                }
                String retCode = responseBean.getRetCode();
                String retMsg = responseBean.getRetMsg();
                // On success the progress dialog is not closed here, unlike the other outcomes.
                if (NetworkUtil.isSuccess(retCode)) {

                    // Each value goes through String.valueOf, so a null field shows as the text
                    // null.
                    String lastsaleqty=String.valueOf(responseBean.getResult().getLastsaleqty());
                    String lastbulkprice=String.valueOf(responseBean.getResult().getLastbulkprice());
                    String lastpackprice=String.valueOf(responseBean.getResult().getLastpackprice());
                    String histotalqty=String.valueOf(responseBean.getResult().getHistotalqty());
                    String lastsaledate=String.valueOf(responseBean.getResult().getLastsaledate());

                    lastSalesNumber.setText(lastsaleqty);
                    // Pack and bulk prices share one field, e.g. 12.5 and 1.2 show as 12.5 / 1.2.
                    salesPrice.setText(lastpackprice+" / "+lastbulkprice);
                    salesTime.setText(lastsaledate);
                    historySalesNumber.setText(histotalqty);
                } else {
                    Base.getInstance().closeProgressDialog();
                    // The server's retMsg is shown as a toast, and the dialog stays open.
                    ToastShow.showToast(_context, retMsg, 2000);
                }
            }
            @Override
            public void onFailure(Call<SaleHistoryResponse> call, Throwable t) {
                // Network or conversion failures close the progress dialog and toast NetworkUtil's
                // message for the throwable.
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(_context, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });

    }

}
