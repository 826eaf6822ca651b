/*
 * Backs the return-to-warehouse screens: it builds requests from the session user, sends them
 * through model objects, and hands results or error messages to whichever view is attached. Each
 * constructor creates only the models and views for one screen, so a method may only be called
 * from the screen whose constructor set up the fields it uses. The goods list mClearanceGoodsDtos
 * is shared state: queryGoodsList fills it, update and delete change it, and commit and
 * getListClearAnce read it, so a goods query must come first. In the same way, stockList is filled
 * by queryStockList and read later by showSelectStockWindow.
 */
package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.torvodor.commonutils.DateUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CXOderDetailsModel;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CXOdersModel;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CXOrderDetailsRequest;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CXOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CXOrdersRequest;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CXOrdersResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CommitSuccessResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CommonModel;
import com.torvodor.yoop.zdbvender.business.cx.common.model.QueryStockRequest;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model.CreateClearanceRequest;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model.QueryBackGoodsRequest;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model.QueryClearanceGoodsListRequest;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model.QueryClearanceGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model.ReturnStockManageModel;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view.ReturnStockApplyGoodsView;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view.ReturnStockApplyView;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view.ReturnStockDetailsView;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view.ReturnStockManageView;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.print.BluetoothPrintCFG;
import com.torvodor.yoop.zdbvender.business.print.ClearAnceBean;
import com.torvodor.yoop.zdbvender.business.print.PrintBill;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReturnStockManagePresenterImpl implements ReturnStockManagePresenter {
    private final String TAG = "ReturnStockManage";
    //==【查询入库单列表】==
    private CXOdersModel mCXOrdersModel;
    /**
     * Order-list screen view; set only by the constructor that takes a ReturnStockManageView.
     */
    private ReturnStockManageView mReturnStockManageView;
    /**
     * Request for the type 1 goods query; it is rebuilt on every such call.
     */
    private QueryClearanceGoodsListRequest mClearanceGoodsListRequest;
    /**
     * Last goods response received; nextStep reads its rows and delete writes the edited list back
     * into it before re-rendering.
     */
    private QueryClearanceGoodsListResponse mClearanceGoodsListResponse;
    private ReturnStockManageModel mReturnStockManageModel;
    private QueryBackGoodsRequest mQueryBackGoodsRequest;
    private ReturnStockApplyGoodsView mReturnStockApplyGoodsView;
    private ReturnStockApplyView mReturnStockApplyView;
    private CXOderDetailsModel mCXOderDetailsModel;
    private ReturnStockDetailsView mOrderDetailsView;
    private CommonModel mCommonModel;
    /**
     * True once a page returned fewer rows than requested; it is reset when page 1 is queried
     * again.
     */
    private boolean isLastPage = false;
    /**
     * Orders collected across pages; page 1 clears it and later pages append to it.
     */
    private List<CXOrdersResponse.CXOnGoodsBean> mCXOnGoodsBeanList = null;
    /**
     * Working copy of the goods to return. It is edited in place by update and delete and read by
     * commit and the printing conversion.
     */
    private List<QueryClearanceGoodsListResponse.ClearanceGoodsDto> mClearanceGoodsDtos = null;
    /**
     * Stays null until queryStockList succeeds; showSelectStockWindow treats null as "not loaded".
     */
    private List<QueryStockResponse.Stock> stockList=null;

    private BluetoothPrintCFG bluetoothPrintCFG;
    //是否需要自动打印
    private boolean autoprint=false;
    /**
     * Printer address, taken from the default print configuration each time print runs.
     */
    private String _address;// 蓝牙地址



    //无单退仓列表构造函数
    public ReturnStockManagePresenterImpl(ReturnStockManageView returnStockManageView,Activity activity) {
        // Order-list setup: only the orders model, the list view and the order list are created
        // here.
        mCXOrdersModel = new CXOdersModel();
        mReturnStockManageView = returnStockManageView;
        mCXOnGoodsBeanList = new ArrayList<>();
        initPrint(activity);
    }

    //退仓单详情构造函数
    public ReturnStockManagePresenterImpl(ReturnStockDetailsView orderDetailsView,Activity activity) {
        // Details setup: only the details model and view are created, so list and goods methods
        // cannot be used from this instance.
        mCXOderDetailsModel = new CXOderDetailsModel();
        mOrderDetailsView = orderDetailsView;
        initPrint(activity);
    }
    //退仓单创建构造函数
    public ReturnStockManagePresenterImpl(ReturnStockApplyView returnStockApplyView,ReturnStockApplyGoodsView returnStockApplyGoodsView,Activity activity) {
        // Apply setup: the only constructor that creates mCommonModel, which queryStockList needs,
        // and mReturnStockApplyView, which nextStep needs.
        mCommonModel = new CommonModel();
        mReturnStockManageModel = new ReturnStockManageModel();
        mReturnStockApplyView = returnStockApplyView;
        mReturnStockApplyGoodsView = returnStockApplyGoodsView;
        mClearanceGoodsDtos = new ArrayList<>();
        initPrint(activity);
    }
    //有单退仓列表构造函数
    public ReturnStockManagePresenterImpl(ReturnStockApplyGoodsView returnStockApplyGoodsView,Activity activity) {
        // Goods-only setup: there is no apply view, so nextStep, queryStockList and
        // showSelectStockWindow need a different constructor.
        mReturnStockManageModel = new ReturnStockManageModel();
        mReturnStockApplyGoodsView = returnStockApplyGoodsView;
        mClearanceGoodsDtos = new ArrayList<>();
        initPrint(activity);
    }

    /**
     * 初始化打印
     */
    private void initPrint(Activity activity) {
        // The auto-print flag is read once here, so a change to the setting only takes effect in a
        // new presenter.
        bluetoothPrintCFG = new BluetoothPrintCFG();
        autoprint = bluetoothPrintCFG.getDefualtAutoPrint(activity);
    }



    /**
     * Reports true only when the last goods response has at least one row. Because delete writes
     * the edited list back into that response, deleting every row makes this report false.
     */
    public void nextStep() {
        if (mClearanceGoodsListResponse != null && mClearanceGoodsListResponse.getRows().size() > 0){
            mReturnStockApplyView.nextStep(true);
        }else mReturnStockApplyView.nextStep(false);
    }

    //==========【查询入库单】=========
    @Override
    public void queryOrderList(final int pageNo, final int pageSize, final int state, String keyWord, long sheetid, String sDate, String eDate) {
        //如果是第一页数据，清空全部Item
        if (pageNo == 1) {
            // Starting again from page 1 drops the old rows and the last-page flag, so the
            // refreshed list does not mix with the earlier one.
            isLastPage = false;
            mCXOnGoodsBeanList.clear();
        }
        CXOrdersRequest request = new CXOrdersRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setCarstockid(Session.instance().getUser().getCarstockid());
        request.setPageSize(pageSize);
        request.setPageNo(pageNo);
        request.setFlag(state);
        // Sends the fixed type 2, the same value the details query sends.
        request.setType(2);
        request.setFilter(keyWord);
        request.setSheetId(sheetid);
        request.setStarDate(sDate);
        request.setEndDate(eDate);
        // The spinner is hidden in both the success and the failure callback, so it never stays on
        // after a completed call.
        mReturnStockManageView.showLoadingProgress(true);
        mCXOrdersModel.queryCXOrderList(request, new CXOdersModel.QueryOrderListCallback() {
            @Override
            public void callback(@NonNull BaseNewResponse<List<CXOrdersResponse.CXOnGoodsBean>> CXOrdersResponse) {
                mReturnStockManageView.showLoadingProgress(false);
                if (CXOrdersResponse.isSuccess()) {
                    // With pageSize 20, a page of 20 rows keeps paging open and a page of 13 marks
                    // the last page. A full final page needs one more request, which returns 0
                    // rows and then sets the flag.
                    isLastPage = CXOrdersResponse.getResult().size() < pageSize;
                    mCXOnGoodsBeanList.addAll(CXOrdersResponse.getResult());
                    // The view gets the whole accumulated list, not only the new page.
                    mReturnStockManageView.onQuerySuccess(mCXOnGoodsBeanList, isLastPage);
                } else {
                    // A reply that arrives but is flagged unsuccessful shows the server message
                    // and leaves the list unchanged.
                    mReturnStockManageView.showMessage(CXOrdersResponse.getRetMsg());
                }
            }

            @Override
            public void fail(String message) {
                mReturnStockManageView.showLoadingProgress(false);
                mReturnStockManageView.showMessage(message);
            }
        });
    }

    @Override
    public void queryOrderDetails(long sheetId) {
        CXOrderDetailsRequest request = new CXOrderDetailsRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setSheetId(sheetId);
        // Uses the same type value as the list query so the details match the listed order.
        request.setType(2);
        mOrderDetailsView.showLoadingProgress(true);
        mCXOderDetailsModel.queryCXOrderDetails(request, new CXOderDetailsModel.QueryCallback() {
            @Override
            public void callback(@NonNull CXOrderDetailsResponse response) {
                mOrderDetailsView.showLoadingProgress(false);
                // The response goes straight to the view with no success check, unlike the list
                // query.
                mOrderDetailsView.onQuerySuccess(response);
            }

            @Override
            public void fail(String message) {
                mOrderDetailsView.showLoadingProgress(false);
                mOrderDetailsView.showMessage(message);
            }
        });
    }

    @Override
    public void queryStockList(int stockType) {
        QueryStockRequest request = new QueryStockRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setType(stockType);
        // Requests stocks with the fixed status 1.
        request.setStatus(1);
        mCommonModel.queryStockList(request, new CommonModel.QueryStockListCallback() {
            @Override
            public void callback(BaseNewResponse<List<com.torvodor.yoop.zdbvender.business.cx.common.model.QueryStockResponse.StockBean>> response) {
                if (response.isSuccess()){
                    // A new list replaces the previous one on every successful reply.
                    stockList = new ArrayList<>();
                    // Without a stock flagged isDefault == 1, the view gets id -1 and the
                    // placeholder name. If several are flagged, the last one in the result wins.
                    int defaultid =-1;
                    String defaultName = "请选择仓库";
                    for (com.torvodor.yoop.zdbvender.business.cx.common.model.QueryStockResponse.StockBean stockBean : response.getResult()) {
                        // Copies each common-model StockBean into the response-package Stock type
                        // that the select window takes.
                        QueryStockResponse.Stock stock = new QueryStockResponse.Stock();
                        stock.setIsDefault(stockBean.getIsDefault());
                        stock.setStockId(stockBean.getStockId());
                        stock.setStockName(stockBean.getStockName());
                        stock.setStockType(stockBean.getStockType());
                        stockList.add(stock);
                        if (stockBean.getIsDefault() == 1){
                            defaultName =stockBean.getStockName();
                            defaultid = stockBean.getStockId();
                        }
                    }
                    mReturnStockApplyView.queryStockListSuccess(defaultid, defaultName);
                }else{
                    mReturnStockApplyView.showMessage(response.getRetMsg());
                }
            }

            @Override
            public void fail(String msg) {
                mReturnStockApplyView.showMessage(msg);
            }
        });
    }

    public void selectDate(int dateType) {
        // Dates are formatted as yyyy/MM/dd, and each range ends today.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String startDate="";String endDate = "";
        switch (dateType) {
            // Option 0 sends empty strings, meaning no date filter. Any unknown dateType also ends
            // up empty because of the initial values.
            case 0://全部
                startDate = "";
                endDate = "";
                break;
            case 1://今天
                startDate = sdf.format(new Date());
                endDate = sdf.format(new Date());
                break;
            case 2://本周
                // The start of the range comes from DateUtil, and the end is always the current
                // date.
                startDate = sdf.format(DateUtil.getFirstDayOfWeek());
                endDate = sdf.format(new Date());
                break;
            case 3://本月
                startDate = sdf.format(DateUtil.getFirstdayofMonth());
                endDate = sdf.format(new Date());
                break;
            case 4://今年
                startDate = sdf.format(DateUtil.getFirstdayofYear());
                endDate = sdf.format(new Date());
                break;
        }
        // The order list is not reloaded here; the view receives the range and decides what to do
        // next.
        mReturnStockManageView.selectDateCallback(startDate,endDate);
    }

    public void selectState(int orderType) {
        // Maps the menu index to the server state: 0→-1, 1→0, 2→1, 3→4. An unknown index keeps the
        // initial 0.
        int state=0;//只查询待出仓的入库单
        switch (orderType) {
            case 0://全部
                state=-1;
                break;
            case 1://待配送
                state=0;
                break;
            case 2://已配送
                state=1;
                break;
            case 3://已取消
                state=4;
                break;
            default:
                break;
        }
        // As with dates, only the view is told; any query is left to it.
        mReturnStockManageView.selectStateCallback(state);
    }

    public void showTypePopupWindow(int type) {
        // Passes the popup type through to the list view unchanged.
        mReturnStockManageView.showPopupWindow(type);
    }

    /**
     * 根据适当条件 加载 商品列表
     *
     * @param pageNo
     * @param pageSize
     * @param type     1为有单退仓，2为无单退仓 清算
     * @param reason    清算类型
     */
    @Override
    public void queryGoodsList(final int pageNo, final int pageSize, int type, String reason) {
        // Clearing before the request means the list stays empty while loading and also after a
        // failed or null response.
        mClearanceGoodsDtos.clear();
        // Type 1 queries clearance goods without a reason. Any other type queries returned goods
        // filtered by the reason string.
        if (type == 1) {
            mClearanceGoodsListRequest = new QueryClearanceGoodsListRequest();
            mClearanceGoodsListRequest.setEid(Session.instance().getUser().getEid());
            mClearanceGoodsListRequest.setUserId(Session.instance().getUser().getUserId());
            mClearanceGoodsListRequest.setCarstockid(Session.instance().getUser().getCarstockid());
            mReturnStockApplyGoodsView.showLoadingProgress(true);
            mReturnStockManageModel.queryGoodsList(mClearanceGoodsListRequest, new ReturnStockManageModel.QueryCallback() {
                @Override
                public void callback(QueryClearanceGoodsListResponse response) {
                    mReturnStockApplyGoodsView.showLoadingProgress(false);
                    // A null response only hides the spinner; the view is not refreshed and no
                    // message appears.
                    if (response != null) {
                        for (QueryClearanceGoodsListResponse.ClearanceGoodsDto clearanceGoodsDto : response.getRows()) {
                            // Logs every received row with its quantities and a timestamp, for
                            // tracing only; nothing here changes the data.
                            String curTime = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
                            LogUtils.dBug(TAG,"eid:"+Session.instance().getUser().getEid()+"--userId:"+Session.instance().getUser().getUserId()+"--goodsId:"+clearanceGoodsDto.getGoodsId()+"--goodsName:"+clearanceGoodsDto.getGoodsName()+"--BulkQty:"+clearanceGoodsDto.getBulkQty()+"PackQty"+String.valueOf(clearanceGoodsDto.getPackQty())+"==============cBulkQty"+String.valueOf(clearanceGoodsDto.getcBulkQty())+"cPackQty:"+clearanceGoodsDto.getcPackQty()+"----接收数据-----"+"time:"+curTime);
                        }
                        // The response is stored alongside the list so nextStep and delete can use
                        // it later.
                        mClearanceGoodsDtos.addAll(response.getRows());
                        mClearanceGoodsListResponse = response;
                        mReturnStockApplyGoodsView.queryGoodsListSuccess(mClearanceGoodsListResponse, true);

                    }
                }

                @Override
                public void fail(String message) {
                    mReturnStockApplyGoodsView.showLoadingProgress(false);
                    mReturnStockApplyGoodsView.showMessage(message);
                }
            });


        }else {
            mQueryBackGoodsRequest = new QueryBackGoodsRequest();
            mQueryBackGoodsRequest.setEid(Session.instance().getUser().getEid());
            mQueryBackGoodsRequest.setUserId(Session.instance().getUser().getUserId());
            mQueryBackGoodsRequest.setCarstockid(Session.instance().getUser().getCarstockid());
            // The reason string is passed through exactly as given.
            mQueryBackGoodsRequest.setReasonidstr(reason);
            mReturnStockApplyGoodsView.showLoadingProgress(true);
            // Uses the same model method as type 1 but with the other request type, and reads the
            // reply as the same response class.
            mReturnStockManageModel.queryGoodsList(mQueryBackGoodsRequest, new ReturnStockManageModel.QueryCallback() {
                @Override
                public void callback(QueryClearanceGoodsListResponse response) {
                    mReturnStockApplyGoodsView.showLoadingProgress(false);
                    if (response != null) {
                        mClearanceGoodsDtos.addAll(response.getRows());
                        mClearanceGoodsListResponse = response;
                        mReturnStockApplyGoodsView.queryGoodsListSuccess(mClearanceGoodsListResponse, true);

                    }
                }

                @Override
                public void fail(String message) {
                    mReturnStockApplyGoodsView.showLoadingProgress(false);
                    mReturnStockApplyGoodsView.showMessage(message);
                }
            });

        }

    }

    /**
     * Sets the "c" quantities, which commit sends, on every row with this goodsId, so duplicates
     * all change. An unknown id changes nothing.
     */
    public void update(int goodsId,int packQty,double bulkQty) {
        for (int i = 0; i < mClearanceGoodsDtos.size(); i++) {
            if (mClearanceGoodsDtos.get(i).getGoodsId() == goodsId){
                mClearanceGoodsDtos.get(i).setcPackQty(packQty);
                mClearanceGoodsDtos.get(i).setcBulkQty(bulkQty);
            }
        }
    }

    /**
     * Guarded only against an empty list, so position must be a valid index. The edited list is
     * put back into the stored response and the whole list is rendered again.
     */
    public void delete(int position) {
        if (mClearanceGoodsDtos.size() > 0) {
            mClearanceGoodsDtos.remove(position);
            mClearanceGoodsListResponse.setRows(mClearanceGoodsDtos);
            mReturnStockApplyGoodsView.queryGoodsListSuccess(mClearanceGoodsListResponse, true);
        }
    }

    /**
     * 提交退仓申请
     * @param reqtoken
     * @param notes
     */
    @Override
    public void commit(String reqtoken,String notes,int stockId) {
        // Becomes true as soon as any scanned row has negative stock; that stops the scan and
        // blocks the submit.
        boolean hasNegativeStock = false;
        CreateClearanceRequest request = new CreateClearanceRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setCarstockid(Session.instance().getUser().getCarstockid());
        request.setNotes(notes);
        request.setStockId(stockId);
        List<CreateClearanceRequest.ClearanceGoodsNumDto> dtoList = new ArrayList<>();
        for (QueryClearanceGoodsListResponse.ClearanceGoodsDto goodsDto : mClearanceGoodsDtos) {
            CreateClearanceRequest.ClearanceGoodsNumDto numDto = new CreateClearanceRequest.ClearanceGoodsNumDto();
            DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
            // Each item sends the user-edited "c" quantities, while the checks below use the
            // original stock quantities.
            numDto.setBulkQty(goodsDto.getcBulkQty());
            numDto.setGoodsId(goodsDto.getGoodsId());
            numDto.setPackQty(goodsDto.getcPackQty());
            numDto.setBarcode(goodsDto.getBarcode());
            // Example: rows A(bulk 2, pack 0), B(0, 0), C(-1, 0). A is added, B is skipped and C
            // sets the flag and ends the loop, so the negative-stock message wins and nothing is
            // sent.
            if (goodsDto.getBulkQty() < 0 || goodsDto.getPackQty() < 0) {
                hasNegativeStock = true;
                break;
            } else if (goodsDto.getBulkQty() == 0 && goodsDto.getPackQty() == 0) {
                continue;
            } else {
                dtoList.add(numDto);
            }
        }
        // An empty item list with rows present means the first row that counted was negative, or
        // every row had zero stock; the negative-stock message is shown in both cases.
        if (dtoList.size() < 1 && mClearanceGoodsDtos.size() > 0) {
            mReturnStockApplyGoodsView.showMessage("负库存不允许退仓，请在库存管理中进行调整！");
        } else if (dtoList.size() < 1) {
            // This message is reached only when the goods list itself is empty.
            mReturnStockApplyGoodsView.showMessage("未选择退仓商品，无需退仓！");
        } else if (hasNegativeStock) {
            mReturnStockApplyGoodsView.showMessage("负库存不允许退仓，请在库存管理中进行调整！");
        } else {
            request.setItems(dtoList);
            mReturnStockApplyGoodsView.showLoadingProgress(true);
            // reqtoken is passed unchanged to the model together with the built request.
            mReturnStockManageModel.creatRetuenStockOrder(reqtoken, request, new ReturnStockManageModel.SubmitCallback() {
                @Override
                public void callback(CommitSuccessResponse response) {
                    mReturnStockApplyGoodsView.showLoadingProgress(false);
                    mReturnStockApplyGoodsView.commitSuccess(response);
                }

                @Override
                public void fail(String msg) {
                    mReturnStockApplyGoodsView.showLoadingProgress(false);
                    mReturnStockApplyGoodsView.showMessage(msg);
                }
            });
        }
    }



    /**
     * 把服务器返回的数据 转换成 打印的数据
     */
    public List<ClearAnceBean> getListClearAnce() {
        // Builds the print rows from the original stock quantities, not the "c" quantities edited
        // through update.
        List<ClearAnceBean> list_cab = new ArrayList<>();
        for (int i = 0; i < mClearanceGoodsDtos.size(); i++) {
            QueryClearanceGoodsListResponse.ClearanceGoodsDto rowsBean = mClearanceGoodsDtos.get(i);
            ClearAnceBean cab = new ClearAnceBean();
            cab.setBarcode(rowsBean.getBarcode());
            cab.setGoodsname(rowsBean.getGoodsName());
            cab.setSpec(rowsBean.getSpec());
            cab.setBulkqty(rowsBean.getBulkQty());
            cab.setBulkunit(rowsBean.getBulkUnit());
            cab.setPackqty(rowsBean.getPackQty());
            cab.setPackunit(rowsBean.getPackUnit());
            list_cab.add(cab);
        }
        return list_cab;
    }

    /**
     * 把服务器返回的数据 转换成 打印的数据
     * @param goodsBeens
     * @return
     */
    public List<ClearAnceBean> getListClearAnce(List<CXOrderDetailsResponse.GoodsBean> goodsBeens) {
        // Same mapping as the method above, but taken from the details response goods (its barcode
        // getter is getBarCode).
        List<ClearAnceBean> list_cab = new ArrayList<>();
        for (int i = 0; i < goodsBeens.size(); i++) {
            CXOrderDetailsResponse.GoodsBean goodsBean = goodsBeens.get(i);
            ClearAnceBean cab = new ClearAnceBean();
            cab.setBarcode(goodsBean.getBarCode());
            cab.setGoodsname(goodsBean.getGoodsName());
            cab.setSpec(goodsBean.getSpec());
            cab.setBulkqty(goodsBean.getBulkQty());
            cab.setBulkunit(goodsBean.getBulkUnit());
            cab.setPackqty(goodsBean.getPackQty());
            cab.setPackunit(goodsBean.getPackUnit());
            list_cab.add(cab);
        }
        return list_cab;
    }


    @Override
    public void print(Activity activity, BillBean billBean, List<ClearAnceBean> clearAnceBeens,int printPype) {
        // printPype 1 is the automatic path and does nothing while auto-print is off. Any other
        // value prints whatever the setting.
        if (printPype == 1&&!autoprint) {
            return;
        }else {
            // Uses the second entry of the array returned by the default print configuration.
            _address = bluetoothPrintCFG.getDefaultPrint(activity)[1];
            PrintBill printBill = new PrintBill(activity, 1, _address, billBean, clearAnceBeens);
        }
    }

    public void showSelectStockWindow() {
        // Null means the stock query has not succeeded yet. A successful but empty result still
        // opens the window with no entries.
        if (stockList != null){
            mReturnStockApplyView.showSelectStockWindow(stockList);
        }else{
            mReturnStockApplyView.showMessage("未查询到仓库");
        }
    }

    //==========【取消所有请求】=========
    @Override
    public void cancelRequest() {
        // The null checks are needed because each constructor creates only some of these models.
        if (mCXOrdersModel != null) {
            mCXOrdersModel.cancel();
        }
        if (mReturnStockManageModel != null) {
            mReturnStockManageModel.cancel();
        }
        if (mCXOderDetailsModel != null) {
            mCXOderDetailsModel.cancel();
        }
    }


}
