/*
 * Connects screens to CommonModel for shared base data: dictionary entries, stock, customer brand
 * levels, goods promotions, process definitions, pay types, users, payment cards, credit quota,
 * goods series, categories, brands and suppliers. A screen first registers through the attach
 * overload for the view interface it implements, then calls the matching query. Each query hands
 * the model an anonymous OnLoadResultListener that forwards the result or error text to that one
 * view field. Every forwarding step checks its field for null, so a result that arrives after
 * dettach, or for a view never attached, is dropped.
 */
package com.torvodor.yoop.zdbvender.common.presenter;

import android.content.Context;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.OnLoadResultListener;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.PayTypeBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleBrandBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleCatBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleMyseriesBean;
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
import com.torvodor.yoop.zdbvender.common.model.CommonModel;
import com.torvodor.yoop.zdbvender.common.view.CustCardView;
import com.torvodor.yoop.zdbvender.common.view.CustSaleBrandView;
import com.torvodor.yoop.zdbvender.common.view.CustSaleCatView;
import com.torvodor.yoop.zdbvender.common.view.CustSaleSeriesView;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.common.view.GoodsBrandView;
import com.torvodor.yoop.zdbvender.common.view.GoodsCategoryView;
import com.torvodor.yoop.zdbvender.common.view.GoodsSeriesView;
import com.torvodor.yoop.zdbvender.common.view.PayTypeView;
import com.torvodor.yoop.zdbvender.common.view.ProcessDefView;
import com.torvodor.yoop.zdbvender.common.view.QueryPromListView;
import com.torvodor.yoop.zdbvender.common.view.QueryUserView;
import com.torvodor.yoop.zdbvender.common.view.QuotaView;
import com.torvodor.yoop.zdbvender.common.view.StockView;
import com.torvodor.yoop.zdbvender.common.view.VenderListView;

import java.util.List;

/**
 * 基础数据主持人
 */
public class CommonPresenter {
    private Context mContext;
    /**
     * Built once in the constructor and shared by every query method until dettach calls destory
     * on it.
     */
    private CommonModel mCommonModel;
    //字典
    private DictionaryView mDictionaryView;
    //库存
    private StockView mStockView;
    //主品牌
    private CustSaleBrandView mBrandView;
    //辅品牌
    private CustSaleCatView mCatView;
    //副助级子分类
    private CustSaleSeriesView mSeriesView;
    //商品政策列表
    private QueryPromListView mPromListView;
    //流程定义
    private ProcessDefView mProcessDefView;
    //付款类型
    private PayTypeView mPayTypeView;
    //查询用户
    private QueryUserView mUserView;
    //支付卡
    private CustCardView mCustCardView;
    //商品系列
    private GoodsSeriesView mGoodsSeriesView;
    //商品品类
    private GoodsCategoryView mGoodsCategoryView;
    //商品品牌
    private GoodsBrandView mGoodsBrandView;
    //获取客户可用度
    private QuotaView mQuotaView;
    //供应商
    private VenderListView mVenderListView;

    /**
     * Only the model is created here and no view is attached yet, so a query issued before the
     * matching attach still runs, but its result is discarded.
     */
    public CommonPresenter(Context context) {
        mContext = context;
        mCommonModel = new CommonModel();
    }

    /**
     * 关联页面
     *
     * @param view 字典
     */
    public void attach(DictionaryView view) {
        // Each attach overload only stores the reference and replaces any view of the same type
        // set before. Only the most recent one receives later results, including results of
        // queries started while the earlier one was attached.
        mDictionaryView = view;
    }

    /**
     * 关联页面
     *
     * @param view 库存
     */
    public void attach(StockView view) {
        mStockView = view;
    }

    /**
     * 绑定
     *
     * @param view 主品牌
     */
    public void attach(CustSaleBrandView view) {
        mBrandView = view;
    }

    /**
     * 绑定
     *
     * @param view 辅品牌
     */
    public void attach(CustSaleCatView view) {
        mCatView = view;
    }

    /**
     * 绑定
     *
     * @param view 副助级子分类
     */
    public void attach(CustSaleSeriesView view) {
        mSeriesView = view;
    }

    /**
     * 绑定政策列表
     *
     * @param view 下单商品政策列表
     */
    public void attach(QueryPromListView view) {
        // Goods promotion results, including errors reported inside a response, are delivered
        // here; see getGoodsPromsList.
        mPromListView = view;
    }

    /**
     * 绑定
     *
     * @param view 流程定义
     */
    public void attach(ProcessDefView view) {
        mProcessDefView = view;
    }

    /**
     * 绑定
     *
     * @param view 付款类型
     */
    public void attach(PayTypeView view) {
        mPayTypeView = view;
    }

    /**
     * 绑定
     *
     * @param view 查询用户
     */
    public void attach(QueryUserView view) {
        mUserView = view;
    }

    /**
     * 绑定
     *
     * @param view 支付卡
     */
    public void attach(CustCardView view) {
        mCustCardView = view;
    }

    /**
     * 绑定
     *
     * @param view 商品系列
     */
    public void attach(GoodsSeriesView view) {
        mGoodsSeriesView = view;
    }

    /**
     * 绑定
     *
     * @param view 商品品类目录
     */
    public void attach(GoodsCategoryView view) {
        mGoodsCategoryView = view;
    }

    /**
     * 绑定
     *
     * @param view 商品品牌
     */
    public void attach(GoodsBrandView view) {
        mGoodsBrandView = view;
    }

    /**
     * 获取客户可用度
     *
     * @param view 获取客户可用度更新
     */
    public void attach(QuotaView view) {
        mQuotaView = view;
    }

    /**
     * 供应商
     *
     * @param view 供应商列表
     */
    public void attach(VenderListView view) {
        mVenderListView = view;
    }

    /**
     * 取消绑定的页面
     */
    public void dettach() {
        // The model is destroyed before the view fields are cleared. Listeners already handed to
        // it still point at this presenter, so they read these fields when they fire and stop at
        // the null checks.
        if (mCommonModel != null) {
            mCommonModel.destory();
        }
        // Clearing the fields also drops the presenter's hold on the screens that implement these
        // interfaces.
        if (mDictionaryView != null)
            mDictionaryView = null;
        if (mStockView != null)
            mStockView = null;
        if (mBrandView != null)
            mBrandView = null;
        if (mCatView != null)
            mCatView = null;
        if (mSeriesView != null)
            mSeriesView = null;
        if (mPromListView != null)
            mPromListView = null;
        if (mProcessDefView != null)
            mProcessDefView = null;
        if (mPayTypeView != null)
            mPayTypeView = null;
        if (mUserView != null)
            mUserView = null;
        if (mCustCardView != null)
            mCustCardView = null;
        if (mGoodsSeriesView != null)
            mGoodsSeriesView = null;
        if (mGoodsCategoryView != null)
            mGoodsCategoryView = null;
        if (mGoodsBrandView != null)
            mGoodsBrandView = null;
        if (mQuotaView != null)
            mQuotaView = null;
        if (mVenderListView != null)
            mVenderListView = null;
    }


    /**
     * 查询字典
     *
     * @param paraid
     */
    public void queryDictionary(final int paraid) {
        // paraid is final so the anonymous listener can capture it and return it with the list. A
        // screen running several dictionary queries at once uses it to tell the answers apart:
        // queries for paraid 3 and 7 come back as onDictionarySuccess(3, …) and
        // onDictionarySuccess(7, …), in the order the model reports them.
        mCommonModel.queryDictionaryData(paraid, new OnLoadResultListener<List<QueryParaListResponse.ParaDto>>() {
            @Override
            public void loadSuccess(List<QueryParaListResponse.ParaDto> list) {
                // The view is read when the callback fires, not when the query starts, so a view
                // attached or cleared in between decides where the list goes.
                if (mDictionaryView != null) {
                    mDictionaryView.onDictionarySuccess(paraid, list);
                }
            }

            @Override
            public void loadFailure(String msg) {
                // Only the message is forwarded on failure; unlike success, paraid is not passed,
                // so the view cannot tell which of several dictionary queries failed.
                if (mDictionaryView != null) {
                    mDictionaryView.onDictionaryFild(msg);
                }
            }
        });
    }

    /**
     * 查询库存
     *
     * @param stockRequest
     */
    public void queryStock(QueryStockRequest stockRequest) {
        // The request is handed to the model as is; the stock list or error text goes only to
        // mStockView.
        mCommonModel.queryStockData(stockRequest, new OnLoadResultListener<List<QueryStockResponse.Stock>>() {
            @Override
            public void loadSuccess(List<QueryStockResponse.Stock> stocks) {
                if (mStockView != null) {
                    mStockView.onStockSuccess(stocks);
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (mStockView != null) {
                    mStockView.onStockFild(msg);
                }
            }
        });
    }

    /**
     * 查询客户的业务员
     *
     * @param eid      企业标识
     * @param usertype 用户类型
     */
    public void queryUser(int eid, int usertype) {
        // eid and usertype are passed through to the model, and the resulting list goes to
        // mUserView as received.
        mCommonModel.queryUser(eid, usertype, new OnLoadResultListener<List<QueryUserResponse>>() {
            @Override
            public void loadSuccess(List<QueryUserResponse> queryUserResponses) {
                if (mUserView != null) {
                    mUserView.onUserSuccess(queryUserResponses);
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (mUserView != null) {
                    mUserView.onUserFild(msg);
                }
            }
        });
    }


    /**
     * 查询客户主品牌
     *
     * @param eid      企业标识
     * @param custid   客户
     * @param cataloid 父主品牌
     */
    public void queryCustSaleBrand(int eid, long custid, String cataloid) {
        // Brand, cat and series queries form a drill-down by customer. Each takes the id of the
        // parent entry chosen at the level above and reports to its own view, so the three levels
        // can load side by side without overwriting each other.
        mCommonModel.queryCustSaleBrand(eid, custid, cataloid, new OnLoadResultListener<List<CustSaleBrandBean>>() {
            @Override
            public void loadSuccess(List<CustSaleBrandBean> custSaleBrandBeans) {
                if (mBrandView != null) {
                    mBrandView.onBrandSuccess(custSaleBrandBeans);
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (mBrandView != null) {
                    mBrandView.onBrandFild(msg);
                }
            }
        });
    }

    /**
     * 查询客户辅品牌
     *
     * @param eid     企业标识
     * @param custid  客户标识
     * @param brandid 父辅品牌
     */
    public void queryCustSaleCat(int eid, long custid, String brandid) {
        // The result goes to mCatView only; a brand or series view attached at the same time is
        // not touched.
        mCommonModel.queryCustSaleCat(eid, custid, brandid, new OnLoadResultListener<List<CustSaleCatBean>>() {
            @Override
            public void loadSuccess(List<CustSaleCatBean> custSaleCatBeans) {
                if (mCatView != null) {
                    mCatView.onCatSuccess(custSaleCatBeans);
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (mCatView != null) {
                    mCatView.onCatFild(msg);
                }
            }
        });
    }

    /**
     * 查询客户副品牌
     *
     * @param eid   企业标识
     * @param custid 客户标识
     * @param catid  父副品牌
     */
    public void queryCustSaleSeriest(int eid, long custid, String catid) {
        // catid is a String, like the parent ids of the two levels above, and is forwarded
        // untouched.
        mCommonModel.queryCustSaleSeries(eid, custid, catid, new OnLoadResultListener<List<CustSaleMyseriesBean>>() {
            @Override
            public void loadSuccess(List<CustSaleMyseriesBean> custSaleMyseriesBeans) {
                if (mSeriesView != null) {
                    mSeriesView.onSeriesSuccess(custSaleMyseriesBeans);
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (mSeriesView != null) {
                    mSeriesView.onSeriesFild(msg);
                }
            }
        });
    }

    /**
     * 获取普通商品促销列表
     *
     * @param request
     */
    public void getGoodsPromsList(GetCombinationGoodsPromotionListRequest request) {
        // The listener receives the whole response object rather than a list, because this query
        // decides success itself from the response's return code.
        mCommonModel.getGoodsPromsList(request, new OnLoadResultListener<GoodsPromsListResponse>() {
            @Override
            public void loadSuccess(GoodsPromsListResponse goodsPromsListResponse) {
                // A load that succeeds in transport can still carry a failure. When
                // NetworkUtil.isSuccess rejects retCode, the server's retMsg is sent to
                // onPromFild, so the view sees both network and server errors on the same failure
                // path.
                if (NetworkUtil.isSuccess(goodsPromsListResponse.getRetCode())) {
                    if (mPromListView != null) {
                        mPromListView.onPromSuccess(goodsPromsListResponse);

                    }
                } else {
                    if (mPromListView != null) {
                        mPromListView.onPromFild(goodsPromsListResponse.getRetMsg());
                    }
                }
            }

            @Override
            public void loadFailure(String msg) {
                // Failures from the model itself arrive here with its own message text, separate
                // from the retMsg path above.
                if (mPromListView != null) {
                    mPromListView.onPromFild(msg);
                }
            }
        });
    }

    /**
     * 查询流程定义
     *
     * @param serviceidentify 服务标识
     */
    public void queryProcessDef(String serviceidentify) {
        // serviceidentify is passed through to the model, and a single ProcessDefBean, not a list,
        // is forwarded.
        mCommonModel.queryProcessDef(serviceidentify, new OnLoadResultListener<ProcessDefBean>() {
            @Override
            public void loadSuccess(ProcessDefBean defBean) {
                if (mProcessDefView != null) {
                    mProcessDefView.onProcessDefSuccess(defBean);
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (mProcessDefView != null) {
                    mProcessDefView.onProcessDefFild(msg);
                }
            }
        });
    }

    /**
     * 查询付款类型
     */
    public void queryPayType() {
        // Takes no parameters; whatever list the model returns goes to mPayTypeView unchanged.
        mCommonModel.queryPayType(new OnLoadResultListener<List<PayTypeBean>>() {
            @Override
            public void loadSuccess(List<PayTypeBean> payTypeBeans) {
                if (mPayTypeView != null) {
                    mPayTypeView.onPayTypeSuccess(payTypeBeans);
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (mPayTypeView != null) {
                    mPayTypeView.onPayTypeFild(msg);
                }
            }
        });
    }

    /**
     * 查询支付卡
     *
     * @param queryQrcodeUrlReq 查询支付卡 request实体类
     */
    public void queryCustCard(QueryQrcodeUrlReq queryQrcodeUrlReq) {
        // The whole BaseNewResponse wrapper is forwarded without any return-code check, unlike
        // getGoodsPromsList, so any status check on the wrapper is left to CustCardView.
        mCommonModel.queryCustCard(queryQrcodeUrlReq, new OnLoadResultListener<BaseNewResponse<ApprovalConfirmResp>>() {
            @Override
            public void loadSuccess(BaseNewResponse<ApprovalConfirmResp> approvalConfirmRespBaseNewResponse) {
                if (mCustCardView != null) {
                    mCustCardView.onCustCardSuccess(approvalConfirmRespBaseNewResponse);
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (mCustCardView != null) {
                    mCustCardView.onCustCardFild(msg);
                }
            }
        });
    }

    /**
     * 获取客户可用度
     *
     * @param custid 客户标识
     */
    public void queryQuota(long custid) {
        // As with queryCustCard, the BaseNewResponse is passed through unchecked; judging whether
        // the quota lookup for custid succeeded is left to QuotaView.
        mCommonModel.queryQuota(custid, new OnLoadResultListener<BaseNewResponse<QuotaBean>>() {
            @Override
            public void loadSuccess(BaseNewResponse<QuotaBean> quotaBeanBaseNewResponse) {
                if (mQuotaView != null) {
                    mQuotaView.onQuotaSuccess(quotaBeanBaseNewResponse);
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (mQuotaView != null) {
                    mQuotaView.onQuotaFild(msg);
                }
            }
        });
    }

    /**
     * 查询商品系列
     */
    public void queryGoodsSeriesList() {
        // Takes no filter, so the view receives in one call whatever series list the model
        // returns.
        mCommonModel.queryGoodsSeriesList(new OnLoadResultListener<List<GoodsSeriesBean>>() {
            @Override
            public void loadSuccess(List<GoodsSeriesBean> seriesBeanList) {
                if (mGoodsSeriesView != null) {
                    // A null list after a successful load is reported as a failure with a fixed
                    // no-data message. An empty but non-null list still goes to
                    // onGoodsSeriesSuccess, so the view must handle zero items itself.
                    if (seriesBeanList != null) {
                        mGoodsSeriesView.onGoodsSeriesSuccess(seriesBeanList);
                    } else {
                        mGoodsSeriesView.onGoodsSeriesFild("未查询到数据！");
                    }
                }
            }

            @Override
            public void loadFailure(String msg) {
                // Failures reach the same onGoodsSeriesFild as the null case, so the view can tell
                // a missing list from a load error only by the message text.
                if (mGoodsSeriesView != null) {
                    mGoodsSeriesView.onGoodsSeriesFild(msg);
                }
            }
        });
    }

    /**
     * 查询商品品类目录
     */
    public void queryGoodsCategoryList() {
        mCommonModel.queryGoodsCategoryList(new OnLoadResultListener<List<GoodsCategoryBean>>() {
            @Override
            public void loadSuccess(List<GoodsCategoryBean> categoryBeanList) {
                if (mGoodsCategoryView != null) {
                    // The null rule is the same as in queryGoodsSeriesList: null becomes
                    // onGoodsCategoryFild with the no-data message, while an empty list counts as
                    // success.
                    if (categoryBeanList != null) {
                        mGoodsCategoryView.onGoodsCategorySuccess(categoryBeanList);
                    } else {
                        mGoodsCategoryView.onGoodsCategoryFild("未查询到数据！");
                    }
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (mGoodsCategoryView != null) {
                    mGoodsCategoryView.onGoodsCategoryFild(msg);
                }
            }
        });
    }

    /**
     * 查询商品品牌
     */
    public void queryGoodsBrandList() {
        mCommonModel.queryGoodsBrandList(new OnLoadResultListener<List<GoodsBrandBean>>() {
            @Override
            public void loadSuccess(List<GoodsBrandBean> brandBeanList) {
                if (mGoodsBrandView != null) {
                    // The same null rule applies again: null goes to onGoodsBrandFild, and any
                    // non-null list, empty included, goes to onGoodsBrandSuccess.
                    if (brandBeanList != null) {
                        mGoodsBrandView.onGoodsBrandSuccess(brandBeanList);
                    } else {
                        mGoodsBrandView.onGoodsBrandFild("未查询到数据！");
                    }
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (mGoodsBrandView != null) {
                    mGoodsBrandView.onGoodsBrandFild(msg);
                }
            }
        });
    }

    /**
     * 查询供应商-新
     *
     * @param querykey          查询参数，商户简拼，商家/供应商编码，商家名称，手机号码。
     * @param querytype         查询类型：0 查询供应商 1 针对本企业的所有在交易的供应商。
     * @param includevenderids  多个供应商由逗号分隔，如1,2,3, 含有此字段则在结果里面包含此供应商ID的商家无论是否满足条件都返回
     * @param excludevenderids  多个供应商由逗号分隔，如1,2,3, 含有此字段则在结果里面排除此供应商ID的商则不返回
     * @param pageSize          每页记录数
     * @param pageNum           第几页
     */
    public void queryVenderList(String querykey, int querytype, String includevenderids, String excludevenderids, int pageSize, int pageNum) {
        // All six arguments are forwarded unchanged. The comma-separated include and exclude id
        // strings and the page values are not checked here, so formatting them is the caller's
        // job.
        mCommonModel.queryVenderList(querykey, querytype, includevenderids, excludevenderids, pageSize, pageNum, new OnLoadResultListener<List<VenderBean>>() {
            @Override
            public void loadSuccess(List<VenderBean> venderBeans) {
                if (mVenderListView != null) {
                    // A null result becomes onVenderFild with the no-data message. When paging, a
                    // page past the end therefore looks like a failure only if the model returns
                    // null rather than an empty list.
                    if (venderBeans != null) {
                        mVenderListView.onVenderSuccess(venderBeans);
                    } else {
                        mVenderListView.onVenderFild("未查询到数据！");
                    }
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (mVenderListView != null) {
                    // Load failures share onVenderFild with the null case above, so only the
                    // message text separates them.
                    mVenderListView.onVenderFild(msg);

                }
            }
        });
    }

}
