/*
 * Fetches one page of customers in arrears through CustomerarrearService with an asynchronous
 * Retrofit call and reports the outcome to an HttpDataInterface. Each query builds a new service
 * from the default Retrofit instance. Every outcome ends in exactly one success or fail call,
 * including transport errors and 2xx replies with no body.
 */
package com.torvodor.yoop.zdbvender.business.customerarrears.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.CustomerarrarsListBean;
import com.torvodor.yoop.zdbvender.business.customerarrears.contract.CustomerarrearService;
import com.torvodor.yoop.zdbvender.business.customerarrears.contract.CustomerarrearsContract;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.rpc.HttpDataInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerarrearsModel implements CustomerarrearsContract.Model {
    /**
     * Holds the most recent call; each query overwrites it, so only the latest request is kept
     * here.
     */
    private Call<BaseNewResponse<List<CustomerarrarsListBean>>> baseNewResponseCall;

    @Override
    public void queryCustomerarrarsList(String custname, int pageSize, int pageNo, final HttpDataInterface<BaseNewResponse<List<CustomerarrarsListBean>>> dataInterface) {

        // The service takes page number before page size, so the arguments are swapped back here:
        // pageNo is sent as pageNum and pageSize as pageSize.
        baseNewResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(CustomerarrearService.class).queryCustomerarrarsList(custname, pageNo, pageSize);
        baseNewResponseCall.enqueue(new Callback<BaseNewResponse<List<CustomerarrarsListBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<CustomerarrarsListBean>>> call, Response<BaseNewResponse<List<CustomerarrarsListBean>>> response) {
                // A non-2xx response is reported through fail, so the caller can hide its progress
                // bar.
                if (response.isSuccessful()){
                    BaseNewResponse<List<CustomerarrarsListBean>>  baseNewResponse=response.body();
                        if (baseNewResponse != null){
                            // The whole response wrapper is passed on, not just its result, so the
                            // caller must unwrap the list itself.
                            dataInterface.success(baseNewResponse);

                        }else {
                            dataInterface.fail(response.message());
                        }

                }else {
                    dataInterface.fail(response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<CustomerarrarsListBean>>> call, Throwable t) {
                dataInterface.fail(NetworkUtil.getHttpExceptionMessage(t));
            }
        });

    }
}
