/*
 * Fetches lookup and reference data from the back end through Retrofit service interfaces and
 * reports each outcome to the OnLoadResultListener the caller passes in. Each public query method
 * asks NetworkUtil for its default Retrofit instance, creates a service proxy, stores the
 * resulting Call in its own field and enqueues it. The callback then unwraps the BaseNewResponse
 * envelope (or, for promotions, a raw response body) and calls either loadSuccess or loadFailure.
 * The Call fields are the only shared state, and they exist so that destory can cancel requests
 * still in flight. After destory clears them, a later query simply assigns a fresh Call, so the
 * same instance stays usable.
 */
package com.torvodor.yoop.zdbvender.common.model;

import android.support.annotation.NonNull;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.OnLoadResultListener;
import com.torvodor.yoop.zdbvender.business.addcustomer.model.AddCustomerService;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.PayTypeBean;
import com.torvodor.yoop.zdbvender.business.customerarrears.contract.CustomerarrearService;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleBrandBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleCatBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleMyseriesBean;
import com.torvodor.yoop.zdbvender.business.promapply.service.PromService;
import com.torvodor.yoop.zdbvender.business.request.GetCombinationGoodsPromotionListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryQrcodeUrlReq;
import com.torvodor.yoop.zdbvender.business.request.QueryStockRequest;
import com.torvodor.yoop.zdbvender.business.response.ApprovalConfirmResp;
import com.torvodor.yoop.zdbvender.business.response.GoodsPromsListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.bean.GoodsBrandBean;
import com.torvodor.yoop.zdbvender.common.bean.GoodsCategoryBean;
import com.torvodor.yoop.zdbvender.common.bean.GoodsSeriesBean;
import com.torvodor.yoop.zdbvender.common.bean.ProcessDefBean;
import com.torvodor.yoop.zdbvender.common.bean.QueryUserResponse;
import com.torvodor.yoop.zdbvender.common.bean.QuotaBean;
import com.torvodor.yoop.zdbvender.common.bean.VenderBean;
import com.torvodor.yoop.zdbvender.common.service.CommonService;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds one Call field per query method. A second call to the same method before the first
 * finishes overwrites the field, so destory can only cancel the newest request of each kind. The
 * older request keeps running and still reaches its own listener.
 */
public class CommonModel {
    private Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> queryDictionaryCall;
    private Call<BaseNewResponse<List<QueryStockResponse.Stock>>> queryStockResponseCall;
    private Call<BaseNewResponse<List<CustSaleBrandBean>>> queryCustSaleBrandCall;
    private Call<BaseNewResponse<List<CustSaleCatBean>>> queryCustSaleCatCall;
    private Call<BaseNewResponse<List<CustSaleMyseriesBean>>> queryCustSaleSeriesCall;
    /**
     * Typed to the raw GoodsPromsListResponse instead of a BaseNewResponse envelope, so its
     * callback never consults an isSuccess flag.
     */
    private Call<GoodsPromsListResponse> getGoodsPromsListCall;
    private Call<BaseNewResponse<ProcessDefBean>> queryProcessDefCall;
    private Call<BaseNewResponse<List<PayTypeBean>>> queryPayTypeCall;
    private Call<BaseNewResponse<List<QueryUserResponse>>> queryUserCall;
    /**
     * Holds the Call started by queryCustCard; destory cancels it like the other fields.
     */
    private Call<BaseNewResponse<ApprovalConfirmResp>> addShopInfoResponseCall;
    private Call<BaseNewResponse<List<GoodsSeriesBean>>> queryGoodsSeriesListCall ;
    private Call<BaseNewResponse<List<GoodsCategoryBean>>> queryGoodsCategoryListCall ;
    private Call<BaseNewResponse<List<GoodsBrandBean>>> queryGoodsBrandListCall ;
    private Call<BaseNewResponse<List<VenderBean>>> queryVenderListCall ;
    private Call<BaseNewResponse<QuotaBean>> queryQuotaCall ;

    /**
     * 查询字典数据
     *
     * @param loadResultListener
     */
    public void queryDictionaryData(int paraid, final @NonNull OnLoadResultListener loadResultListener) {
        // paraid goes straight to MyCustomerService.queryReturnType. The Call is stored before
        // enqueue, so destory can cancel it while it is in flight.
        queryDictionaryCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).queryReturnType(paraid);
        // enqueue returns at once, and the outcome arrives later through exactly one of onResponse
        // or onFailure.
        queryDictionaryCall.enqueue(new Callback<BaseNewResponse<List<QueryParaListResponse.ParaDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> call, Response<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> response) {
                // There are three failure paths: a missing response or missing body gives the
                // fixed message, and an envelope whose isSuccess is false gives the server's
                // retMsg.
                if (response != null) {
                    BaseNewResponse<List<QueryParaListResponse.ParaDto>> baseNewResponse = response.body();
                    if (baseNewResponse != null) {
                        if (baseNewResponse.isSuccess()) {
                            List<QueryParaListResponse.ParaDto> result = baseNewResponse.getResult();
                            // When the envelope reports success but result is null, neither
                            // loadSuccess nor loadFailure runs, so the listener receives no
                            // callback for this request.
                            if (result != null) {
                                loadResultListener.loadSuccess(result);
                            }
                        } else {
                            loadResultListener.loadFailure(baseNewResponse.getRetMsg());
                        }
                    } else {
                        // Retrofit leaves body() null for non-2xx HTTP codes, so an HTTP error
                        // status ends here with the fixed text instead of any server message.
                        loadResultListener.loadFailure("加载数据失败");
                    }
                } else {
                    loadResultListener.loadFailure("加载数据失败");
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> call, Throwable t) {
                // onFailure covers transport errors such as no connection or a timeout, plus
                // failures while building the request or converting the response.
                // NetworkUtil.getHttpExceptionMessage turns the Throwable into the text handed to
                // the listener.
                loadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 查询库存
     *
     * @param request
     * @param loadResultListener
     */
    public void queryStockData(QueryStockRequest request, final @NonNull OnLoadResultListener loadResultListener) {
        // Only request.getType() is sent, and the second argument is fixed at 0, so no other
        // fields of the QueryStockRequest reach the server from here.
        queryStockResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).queryStock(request.getType(), 0);
        queryStockResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryStockResponse.Stock>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryStockResponse.Stock>>> call, Response<BaseNewResponse<List<QueryStockResponse.Stock>>> response) {
                // Same nesting as queryDictionaryData: response, then body, then the envelope's
                // isSuccess flag, each failing level reporting its own message.
                if (response != null) {
                    BaseNewResponse<List<QueryStockResponse.Stock>> baseNewResponse = response.body();
                    if (baseNewResponse != null) {
                        if (baseNewResponse.isSuccess()) {
                            List<QueryStockResponse.Stock> result = baseNewResponse.getResult();
                            // An empty or null stock list goes to loadSuccess too; every caller
                            // handles "no stock" there, so the caller always gets one callback.
                            loadResultListener.loadSuccess(result);
                        } else {
                            loadResultListener.loadFailure(baseNewResponse.getRetMsg());
                        }
                    } else {
                        loadResultListener.loadFailure("加载数据失败");
                    }
                } else {
                    loadResultListener.loadFailure("加载数据失败");
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryStockResponse.Stock>>> call, Throwable t) {
                loadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 查询品牌信息
     * @param eid
     * @param custid
     * @param queryKey
     * @param loadResultListener
     */
    public void queryCustSaleBrand(int eid,long custid,String queryKey,final @NonNull OnLoadResultListener loadResultListener){
        // eid, custid and queryKey are forwarded in that order to PromService.queryCustSaleBrand;
        // queryCustSaleCat and queryCustSaleSeries use the same three-argument shape.
        queryCustSaleBrandCall=NetworkUtil.getDefaultRetrofitInstance().create(PromService.class).queryCustSaleBrand(eid,custid,queryKey);
        queryCustSaleBrandCall.enqueue(new Callback<BaseNewResponse<List<CustSaleBrandBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<CustSaleBrandBean>>> call, Response<BaseNewResponse<List<CustSaleBrandBean>>> response) {
                // Folds a missing response and a missing body into one check, so an HTTP error
                // status, whose body() is null, gets the fixed message.
                if (response!=null && response.body()!=null){
                    BaseNewResponse<List<CustSaleBrandBean>> baseResponse=response.body();
                    if (baseResponse.isSuccess()){
                        List<CustSaleBrandBean> result=baseResponse.getResult();
                        // A null result on a success envelope is reported through loadFailure with
                        // retMsg. By contrast, queryDictionaryData stays silent in this case and
                        // queryStockData forwards the null.
                        if (result!=null){
                            loadResultListener.loadSuccess(result);
                        }else {
                            loadResultListener.loadFailure(baseResponse.getRetMsg());
                        }
                    }else{
                        loadResultListener.loadFailure(baseResponse.getRetMsg());
                    }
                }else{
                    loadResultListener.loadFailure("加载数据失败");
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<CustSaleBrandBean>>> call, Throwable t) {
                loadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 查询品类信息
     * @param eid
     * @param custid
     * @param queryKey
     * @param loadResultListener
     */
    public void queryCustSaleCat(int eid,long custid,String queryKey,final @NonNull OnLoadResultListener loadResultListener){
        // Same flow as queryCustSaleBrand, sent to PromService.queryCustSaleCat; only the bean
        // type differs.
        queryCustSaleCatCall=NetworkUtil.getDefaultRetrofitInstance().create(PromService.class).queryCustSaleCat(eid,custid,queryKey);
        queryCustSaleCatCall.enqueue(new Callback<BaseNewResponse<List<CustSaleCatBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<CustSaleCatBean>>> call, Response<BaseNewResponse<List<CustSaleCatBean>>> response) {
                if (response!=null && response.body()!=null){
                    BaseNewResponse<List<CustSaleCatBean>> baseResponse=response.body();
                    if (baseResponse.isSuccess()){
                        List<CustSaleCatBean> result=baseResponse.getResult();
                        // Because a null result is diverted to loadFailure, loadSuccess here only
                        // ever receives a non-null list, which may still be empty.
                        if (result!=null){
                            loadResultListener.loadSuccess(result);
                        }else {
                            loadResultListener.loadFailure(baseResponse.getRetMsg());
                        }
                    }else{
                        loadResultListener.loadFailure(baseResponse.getRetMsg());
                    }
                }else{
                    loadResultListener.loadFailure("加载数据失败");
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<CustSaleCatBean>>> call, Throwable t) {
                loadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 查询系列信息
     * @param eid
     * @param custid
     * @param queryKey
     * @param loadResultListener
     */
    public void queryCustSaleSeries(int eid,long custid,String queryKey,final @NonNull OnLoadResultListener loadResultListener){
        // Same flow again, sent to PromService.queryCustSaleSeries with CustSaleMyseriesBean
        // items.
        queryCustSaleSeriesCall=NetworkUtil.getDefaultRetrofitInstance().create(PromService.class).queryCustSaleSeries(eid,custid,queryKey);
        queryCustSaleSeriesCall.enqueue(new Callback<BaseNewResponse<List<CustSaleMyseriesBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<CustSaleMyseriesBean>>> call, Response<BaseNewResponse<List<CustSaleMyseriesBean>>> response) {
                if (response!=null && response.body()!=null){
                    BaseNewResponse<List<CustSaleMyseriesBean>> baseResponse=response.body();
                    if (baseResponse.isSuccess()){
                        List<CustSaleMyseriesBean> result=baseResponse.getResult();
                        // As in the brand and category queries, a null list becomes loadFailure
                        // with the envelope's retMsg.
                        if (result!=null){
                            loadResultListener.loadSuccess(result);
                        }else {
                            loadResultListener.loadFailure(baseResponse.getRetMsg());
                        }
                    }else{
                        loadResultListener.loadFailure(baseResponse.getRetMsg());
                    }
                }else{
                    loadResultListener.loadFailure("加载数据失败");
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<CustSaleMyseriesBean>>> call, Throwable t) {
                loadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 组合商品的活动信息
     *
     * @param bean
     * @param loadResultListener
     */
    public void getGoodsPromsList(GetCombinationGoodsPromotionListRequest bean, final @NonNull OnLoadResultListener loadResultListener) {
        // The whole request object is the single argument to MyCustomerService.getGoodsPromsList,
        // and the reply is a plain GoodsPromsListResponse.
        getGoodsPromsListCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).getGoodsPromsList(bean);
        getGoodsPromsListCall.enqueue(new Callback<GoodsPromsListResponse>() {
            @Override
            public void onResponse(Call<GoodsPromsListResponse> call, Response<GoodsPromsListResponse> response) {
                // No success check is done here: any non-null body goes to loadSuccess whatever
                // its own status fields say, so the listener must inspect it.
                GoodsPromsListResponse promotionListResponseBean = response.body();
                if (promotionListResponseBean != null) {
                    loadResultListener.loadSuccess(promotionListResponseBean);
                } else {
                    // response.message() is the HTTP reason phrase, for example "Not Found" for a
                    // 404. It may be empty when the server sends no phrase.
                    loadResultListener.loadFailure(response.message());
                }

            }

            @Override
            public void onFailure(Call<GoodsPromsListResponse> call, Throwable t) {
                loadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 查询审批流程定义
     *
     * @param serviceidentify
     * @param loadResultListener
     */
    public void queryProcessDef(String serviceidentify, final @NonNull OnLoadResultListener loadResultListener) {
        // serviceidentify is passed unchanged to CommonService.queryProcessDef.
        queryProcessDefCall = NetworkUtil.getDefaultRetrofitInstance().create(CommonService.class).queryProcessDef(serviceidentify);
        queryProcessDefCall.enqueue(new Callback<BaseNewResponse<ProcessDefBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<ProcessDefBean>> call, Response<BaseNewResponse<ProcessDefBean>> response) {
                BaseNewResponse<ProcessDefBean> baseNewResponse = response.body();
                if (baseNewResponse != null) {
                    if (baseNewResponse.isSuccess()) {
                        // getResult() is forwarded even when it is null, so loadSuccess can
                        // receive null for this query.
                        loadResultListener.loadSuccess(baseNewResponse.getResult());
                    } else {
                        loadResultListener.loadFailure(baseNewResponse.getRetMsg());
                    }
                } else {
                    // A null body here means a non-2xx reply or an empty payload, and the HTTP
                    // reason phrase is reported instead of a fixed message.
                    loadResultListener.loadFailure(response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseNewResponse<ProcessDefBean>> call, Throwable t) {
                loadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    public void queryPayType(final @NonNull OnLoadResultListener loadResultListener){
        // Takes no query arguments; the list comes from CustomerarrearService.queryPayType.
        queryPayTypeCall=NetworkUtil.getDefaultRetrofitInstance().create(CustomerarrearService.class).queryPayType();
        queryPayTypeCall.enqueue(new Callback<BaseNewResponse<List<PayTypeBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<PayTypeBean>>> call, Response<BaseNewResponse<List<PayTypeBean>>> response) {
                // Checks the HTTP status first with isSuccessful (codes 200 to 299), then the
                // envelope flag. For example, a 500 reports the reason phrase, while a 200
                // carrying a failed envelope reports retMsg.
                if (response.isSuccessful()){
                    BaseNewResponse<List<PayTypeBean>> baseNewResponse=response.body();
                    if (baseNewResponse.isSuccess()){
                        // getResult() is passed on as it is, including null.
                        loadResultListener.loadSuccess(baseNewResponse.getResult());
                    }else {
                        loadResultListener.loadFailure(baseNewResponse.getRetMsg());
                    }
                }else {
                    loadResultListener.loadFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<PayTypeBean>>> call, Throwable t) {
                loadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 查询用户账号
     * @param eid
     * @param usertype
     * @param loadResultListener
     */
    public void queryUser(int eid,int usertype,final @NonNull OnLoadResultListener loadResultListener){
        // eid and usertype are forwarded unchanged to CommonService.queryUser.
        queryUserCall=NetworkUtil.getDefaultRetrofitInstance().create(CommonService.class).queryUser(eid,usertype);
        queryUserCall.enqueue(new Callback<BaseNewResponse<List<QueryUserResponse>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryUserResponse>>> call, Response<BaseNewResponse<List<QueryUserResponse>>> response) {
                // Same two-level check as queryPayType: HTTP status first, then the envelope's
                // isSuccess flag.
                if (response.isSuccessful()){
                    BaseNewResponse<List<QueryUserResponse>> data=response.body();
                    if (data.isSuccess()){
                        loadResultListener.loadSuccess(data.getResult());
                    }else{
                        loadResultListener.loadFailure(data.getRetMsg());
                    }
                }else{
                    loadResultListener.loadFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryUserResponse>>> call, Throwable t) {
                loadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 查询客户名片二维码地址
     *
     * @param queryQrcodeUrlReq
     * @param loadResultListener
     */
    public void queryCustCard(QueryQrcodeUrlReq queryQrcodeUrlReq, final @NonNull OnLoadResultListener loadResultListener) {
        // NetworkUtil.objectToMap turns the request bean into a key-value map, and that map, not
        // the bean, is handed to AddCustomerService.getQRCodeUrl.
        Map<String,Object> objectMap = NetworkUtil.objectToMap(queryQrcodeUrlReq);
        addShopInfoResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(AddCustomerService.class).getQRCodeUrl(objectMap);
        addShopInfoResponseCall.enqueue(new Callback<BaseNewResponse<ApprovalConfirmResp>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<ApprovalConfirmResp>> call, Response<BaseNewResponse<ApprovalConfirmResp>> response) {
                // Requires both a 2xx status and a non-null body; if either is missing, the
                // listener gets the fixed text.
                if (response.isSuccessful() && null != response.body()) {
                    BaseNewResponse<ApprovalConfirmResp> resp = response.body();
                    if (resp.isSuccess()) {
                        // Passes the whole BaseNewResponse envelope rather than getResult(), so
                        // the listener receives the wrapper and unwraps the ApprovalConfirmResp
                        // itself.
                        loadResultListener.loadSuccess(resp);
                    } else {
                        loadResultListener.loadFailure(resp.getRetMsg());
                    }
                } else {
                    loadResultListener.loadFailure("访问出错");
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<ApprovalConfirmResp>> call, Throwable t) {
                loadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    public void queryQuota(long custid, final @NonNull OnLoadResultListener loadResultListener) {
        // custid is forwarded to CommonService.queryQuota, and the Call is kept in queryQuotaCall
        // for destory.
        queryQuotaCall = NetworkUtil.getDefaultRetrofitInstance().create(CommonService.class).queryQuota(custid);
        queryQuotaCall.enqueue(new Callback<BaseNewResponse<QuotaBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QuotaBean>> call, Response<BaseNewResponse<QuotaBean>> response) {
                if (response.isSuccessful() && null != response.body()) {
                    BaseNewResponse<QuotaBean> resp = response.body();
                    if (resp.isSuccess()) {
                        // As in queryCustCard, the envelope itself is handed over, so loadSuccess
                        // gets a BaseNewResponse of QuotaBean rather than the QuotaBean.
                        loadResultListener.loadSuccess(resp);
                    } else {
                        loadResultListener.loadFailure(resp.getRetMsg());
                    }
                } else {
                    loadResultListener.loadFailure("访问出错");
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QuotaBean>> call, Throwable t) {
                loadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    //获取系列
    public void queryGoodsSeriesList(final @NonNull OnLoadResultListener loadResultListener) {
        // Sends no arguments, so the whole list comes back from one request.
        queryGoodsSeriesListCall = NetworkUtil.getDefaultRetrofitInstance().create(CommonService.class).queryGoodsSeriesList();
        queryGoodsSeriesListCall.enqueue(new Callback<BaseNewResponse<List<GoodsSeriesBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<GoodsSeriesBean>>> call, Response<BaseNewResponse<List<GoodsSeriesBean>>> response) {
                BaseNewResponse<List<GoodsSeriesBean>> baseNewResponse = response.body();
                // A null body, for example from a non-2xx status, gives this fixed text; neither
                // the HTTP reason phrase nor any error body is used.
                if (baseNewResponse == null) {
                    loadResultListener.loadFailure("访问接口失败！");
                } else {
                    if (baseNewResponse.isSuccess()) {
                        // getResult() is passed to loadSuccess even when null, unlike the
                        // customer-sale queries, which turn null into loadFailure.
                        loadResultListener.loadSuccess(baseNewResponse.getResult());
                    } else {
                        loadResultListener.loadFailure(baseNewResponse.getRetMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<GoodsSeriesBean>>> call, Throwable t) {
                loadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    //获取品类
    public void queryGoodsCategoryList(final @NonNull OnLoadResultListener loadResultListener) {
        // Same handling as queryGoodsSeriesList, using CommonService.queryGoodsCategoryList and
        // GoodsCategoryBean items.
        queryGoodsCategoryListCall = NetworkUtil.getDefaultRetrofitInstance().create(CommonService.class).queryGoodsCategoryList();
        queryGoodsCategoryListCall.enqueue(new Callback<BaseNewResponse<List<GoodsCategoryBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<GoodsCategoryBean>>> call, Response<BaseNewResponse<List<GoodsCategoryBean>>> response) {
                BaseNewResponse<List<GoodsCategoryBean>> baseNewResponse = response.body();
                if (baseNewResponse == null) {
                    loadResultListener.loadFailure("访问接口失败！");
                } else {
                    if (baseNewResponse.isSuccess()) {
                        loadResultListener.loadSuccess(baseNewResponse.getResult());
                    } else {
                        loadResultListener.loadFailure(baseNewResponse.getRetMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<GoodsCategoryBean>>> call, Throwable t) {
                loadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    //获取品牌
    public void queryGoodsBrandList(final @NonNull OnLoadResultListener loadResultListener) {
        // Same handling as queryGoodsSeriesList, using CommonService.queryGoodsBrandList and
        // GoodsBrandBean items.
        queryGoodsBrandListCall = NetworkUtil.getDefaultRetrofitInstance().create(CommonService.class).queryGoodsBrandList();
        queryGoodsBrandListCall.enqueue(new Callback<BaseNewResponse<List<GoodsBrandBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<GoodsBrandBean>>> call, Response<BaseNewResponse<List<GoodsBrandBean>>> response) {
                BaseNewResponse<List<GoodsBrandBean>> baseNewResponse = response.body();
                if (baseNewResponse == null) {
                    loadResultListener.loadFailure("访问接口失败！");
                } else {
                    if (baseNewResponse.isSuccess()) {
                        loadResultListener.loadSuccess(baseNewResponse.getResult());
                    } else {
                        loadResultListener.loadFailure(baseNewResponse.getRetMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<GoodsBrandBean>>> call, Throwable t) {
                loadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * All six filter and paging values go to CommonService.queryVenderList in the order received,
     * with no checks on pageSize or pageNo. Each call replaces queryVenderListCall, so destory can
     * cancel only the newest page request.
     */
    public void queryVenderList(String querykey,int querytype,String includevenderids,String excludevenderids,int pageSize,int pageNo,final @NonNull OnLoadResultListener loadResultListener){
        queryVenderListCall = NetworkUtil.getDefaultRetrofitInstance().create(CommonService.class).queryVenderList(querykey,querytype,includevenderids,excludevenderids,pageSize,pageNo);
        queryVenderListCall.enqueue(new Callback<BaseNewResponse<List<VenderBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<VenderBean>>> call, Response<BaseNewResponse<List<VenderBean>>> response) {
                BaseNewResponse<List<VenderBean>> data=response.body();
                // A null body yields the fixed text and a failed envelope yields retMsg. A
                // successful envelope forwards getResult(), null included.
                if(data==null){
                    loadResultListener.loadFailure("访问接口失败！");
                }else{
                    if(data.isSuccess()){
                        loadResultListener.loadSuccess(data.getResult());
                    }else{
                        loadResultListener.loadFailure(data.getRetMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<VenderBean>>> call, Throwable t) {
                loadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }
    /**
     * 取消所有未完成的请求
     */
    public void destory() {
        // Each block cancels the stored Call and then clears the field. Clearing makes a repeated
        // destory a no-op and drops this model's reference to the request.
        if (queryDictionaryCall != null) {
            // Retrofit reports an enqueued call cancelled before completion through onFailure, so
            // a listener may still receive loadFailure after destory runs.
            queryDictionaryCall.cancel();
            queryDictionaryCall = null;
        }

        if (queryStockResponseCall != null) {
            queryStockResponseCall.cancel();
            queryStockResponseCall = null;
        }

        if (queryCustSaleBrandCall != null) {
            queryCustSaleBrandCall.cancel();
            queryCustSaleBrandCall = null;
        }

        if (queryCustSaleCatCall != null) {
            queryCustSaleCatCall.cancel();
            queryCustSaleCatCall = null;
        }

        if (queryCustSaleSeriesCall != null) {
            queryCustSaleSeriesCall.cancel();
            queryCustSaleSeriesCall = null;
        }

        if (getGoodsPromsListCall != null) {
            getGoodsPromsListCall.cancel();
            getGoodsPromsListCall = null;
        }

        if (queryProcessDefCall != null) {
            queryProcessDefCall.cancel();
            queryProcessDefCall = null;
        }

        if(queryPayTypeCall!=null){
            queryPayTypeCall.cancel();
            queryPayTypeCall=null;
        }

        if (queryUserCall!=null){
            queryUserCall.cancel();
            queryUserCall=null;
        }

        // This is the Call started by queryCustCard.
        if (addShopInfoResponseCall!=null){
            addShopInfoResponseCall.cancel();
            addShopInfoResponseCall=null;
        }

        if (queryGoodsSeriesListCall != null) {
            queryGoodsSeriesListCall.cancel();
            queryGoodsSeriesListCall = null;
        }

        if (queryGoodsCategoryListCall != null) {
            queryGoodsCategoryListCall.cancel();
            queryGoodsCategoryListCall = null;
        }

        if (queryGoodsBrandListCall != null) {
            queryGoodsBrandListCall.cancel();
            queryGoodsBrandListCall = null;
        }

        // Only the latest queryVenderList page request is reachable here, because each call to
        // queryVenderList overwrites the field.
        if (queryVenderListCall != null) {
            queryVenderListCall.cancel();
            queryVenderListCall = null;
        }

        // The blocks do not depend on each other, so their order does not matter. A Call that has
        // already completed is cancelled without effect.
        if (queryQuotaCall != null) {
            queryQuotaCall.cancel();
            queryQuotaCall = null;
        }
    }
}
