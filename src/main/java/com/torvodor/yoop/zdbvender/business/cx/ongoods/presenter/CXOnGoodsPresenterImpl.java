/*
 * Acts as the presenter for three screens: the list of car-stock transfer orders, one order's
 * details, and a goods-loading screen where the user edits quantities and submits them. Each
 * constructor wires one view to one model, and every query builds a request from the logged-in
 * user's session, shows the view's progress indicator, and clears it in both the success and the
 * failure callback. On the loading screen, quantities the user edits are kept in a separate submit
 * list, which outlives page reloads and is copied back onto each freshly loaded page of goods.
 * That submit list feeds the running totals, both submit requests and the print rows.
 */
package com.torvodor.yoop.zdbvender.business.cx.ongoods.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.torvodor.commonutils.DateUtil;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CXOderDetailsModel;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CXOdersModel;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CXOrderDetailsRequest;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CXOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CXOrdersRequest;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CXOrdersResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CommitSuccessResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CommonModel;
import com.torvodor.yoop.zdbvender.business.cx.common.model.QueryGoodsCatgoriesRequest;
import com.torvodor.yoop.zdbvender.business.cx.common.model.QueryGoodsCatgoriesResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.model.QueryGoodsStkQtyRequest;
import com.torvodor.yoop.zdbvender.business.cx.common.model.QueryGoodsStkQtyResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.model.QueryStockRequest;
import com.torvodor.yoop.zdbvender.business.cx.ongoods.model.CXOnGoodsModel;
import com.torvodor.yoop.zdbvender.business.cx.ongoods.model.CXOnGoodsRequest;
import com.torvodor.yoop.zdbvender.business.cx.ongoods.model.CXOnGoodsResponse;
import com.torvodor.yoop.zdbvender.business.cx.ongoods.model.CreateStorageOrderRequest;
import com.torvodor.yoop.zdbvender.business.cx.ongoods.model.QueryCabinGoodsRequest;
import com.torvodor.yoop.zdbvender.business.cx.ongoods.view.CXOnGoodsView;
import com.torvodor.yoop.zdbvender.business.cx.ongoods.view.CXOrderDetailsView;
import com.torvodor.yoop.zdbvender.business.cx.ongoods.view.CXOrdersView;
import com.torvodor.yoop.zdbvender.business.cx.replenishment.bean.CreateReplenishmentRequestBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.print.BluetoothPrintCFG;
import com.torvodor.yoop.zdbvender.business.print.PrintBill;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryStorageDetailsResponse;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Only the fields set by the constructor that was used are non-null, so each instance serves only
 * the methods for its own view; for example, an instance built for the orders list has no goods
 * model or goods lists.
 */
public class CXOnGoodsPresenterImpl implements CXOnGoodsPresenter {

    private CXOnGoodsView mCXOnGoodsView;
    private CXOrdersView mCXOrdersView;
    private CXOrderDetailsView mOrderDetailsView;
    private CXOrdersRequest mCXOrdersRequest;
    private CXOdersModel mCXOrdersModel;
    private CXOnGoodsModel mCXOnGoodsModel;
    private CXOderDetailsModel mCXOderDetailsModel;
    private CommonModel mCommonModel;
    /**
     * Shared by queryOrderList, queryGoodsList and queryCXGoodsList; it is reset whenever page 1
     * is requested and recomputed from each response.
     */
    private boolean isLastPage = false;
    /**
     * Accumulates every loaded page of orders, and this whole list, not just the latest page, goes
     * to the view.
     */
    private List<CXOrdersResponse.CXOnGoodsBean> mCXOnGoodsBeanList = null;
    /**
     * Rows currently shown on the loading screen, rebuilt on each page-1 or car-stock query.
     */
    private List<CXOnGoodsResponse.RowsBean> mCXGoodsBeanList = null;
    /**
     * The user's edited rows, one per goodsId, kept across reloads of the displayed list; entries
     * with both quantities zero are removed, not stored.
     */
    private List<CXOnGoodsResponse.RowsBean> mSubmitGoodsBeanList = null;
    private List<QueryGoodsCatgoriesResponse.CategoriesBean> mCategoriesBeanList = null;
    /**
     * Stays null until a stock query succeeds, and showSelectStockWindow relies on that null to
     * report that no stock was found.
     */
    private List<QueryStockResponse.Stock> stockList = null;
    /**
     * Read once from the print config when the presenter is built, so a config change made later
     * is not seen by this instance.
     */
    private boolean autoprint = false;
    private BluetoothPrintCFG bluetoothPrintCFG;
    private String _address;

    /**
     * Sets up only the orders model and order list, so this instance serves the orders-list
     * screen.
     */
    public CXOnGoodsPresenterImpl(CXOrdersView CXOrdersView, Activity activity) {
        mCXOrdersModel = new CXOdersModel();
        mCXOrdersView = CXOrdersView;
        mCXOnGoodsBeanList = new ArrayList<>();
        initPrint(activity);
    }

    /**
     * The only constructor that creates the common model and the goods, submit and category lists,
     * which every loading-screen method needs.
     */
    public CXOnGoodsPresenterImpl(CXOnGoodsView CXOnGoodsView, Activity activity) {
        mCXOnGoodsModel = new CXOnGoodsModel();
        mCommonModel = new CommonModel();
        mCXOnGoodsView = CXOnGoodsView;
        mCXGoodsBeanList = new ArrayList<>();
        mSubmitGoodsBeanList = new ArrayList<>();
        mCategoriesBeanList = new ArrayList<>();
        initPrint(activity);
    }

    /**
     * Creates the details model; the order list it also creates is not used by the details query.
     */
    public CXOnGoodsPresenterImpl(CXOrderDetailsView orderDetailsView,Activity activity) {
        mCXOderDetailsModel = new CXOderDetailsModel();
        mOrderDetailsView = orderDetailsView;
        mCXOnGoodsBeanList = new ArrayList<>();
        initPrint(activity);
    }

    /**
     * Each constructor calls this, so every instance has a print config and a resolved auto-print
     * flag.
     */
    private void initPrint(Activity activity) {
        bluetoothPrintCFG = new BluetoothPrintCFG();
        autoprint = bluetoothPrintCFG.getDefualtAutoPrint(activity);
    }

    /**
     * 取出基础货架商品列表 对应字段赋值给请求商品列表
     */
    private void syncGoodsList(List<CXOnGoodsResponse.RowsBean> LocalDatas, List<CXOnGoodsResponse.RowsBean> requestDatas) {
        // For every edited row, all displayed rows with the same goodsId take its quantities,
        // modify flag and notes, so a goods item edited on an earlier load still shows the edited
        // values after the list is reloaded. The nested loops cost local size times request size
        // comparisons.
        for (CXOnGoodsResponse.RowsBean rowsBean : LocalDatas) {
            for (CXOnGoodsResponse.RowsBean bean : requestDatas) {
                if (rowsBean.getGoodsId() == bean.getGoodsId()) {
                    bean.setBulkQty(rowsBean.getBulkQty());
                    bean.setPackQty(rowsBean.getPackQty());
                    bean.setModify(rowsBean.isModify());
                    bean.setNotes(rowsBean.getNotes());
                }
            }

        }
    }

    /**
     * 选择日期赋值
     */
    public void selectDate(int dateType) {
        // Dates are formatted as year/month/day with slashes; for month (type 3) the range runs
        // from the first day of the current month up to today, both as formatted strings.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");

        String startDate = "";
        String endDate = "";

        switch (dateType) {
            case 0://全部
                // Empty strings mean no date bounds; an unknown type also falls through to empty
                // strings.
                startDate = "";
                endDate = "";
                break;
            case 1://今日
                startDate = sdf.format(new Date());
                endDate = sdf.format(new Date());
                break;
            case 2://本周
                startDate = sdf.format(DateUtil.getFirstDayOfWeek());
                endDate = sdf.format(new Date());
                break;
            case 3://本月
                startDate = sdf.format(DateUtil.getFirstdayofMonth());
                endDate = sdf.format(new Date());
                break;
            case 4://本年
                startDate = sdf.format(DateUtil.getFirstdayofYear());
                endDate = sdf.format(new Date());
                break;
            default:
                break;
        }
        mCXOrdersView.selectDateCallback(startDate, endDate);
    }

    /**
     * 选择状态
     */
    public void selectState(int orderType) {
        // Maps the UI tab index to the server flag. An index outside 0 to 3 keeps the initial 0,
        // which is the same flag as the unreviewed tab.
        int state = 0;
        switch (orderType) {
            case 0:
                //流转单 全部
                state = -1;
                break;
            case 1:
                //流转单未审核
                state = 0;
                break;
            case 2:
                //流转单已审核
                state = 1;
                break;
            case 3://已上货
                state = 4;
                break;
        }
        mCXOrdersView.selectStateCallback(state);
    }

    public void showTypePopupWindow(int type) {
        mCXOrdersView.showPopupWindow(type);
    }

    @Override
    public void queryOrderList(final int pageNo, final int pageSize,
                               int state, String keyWord, long sheetid, String sDate, String eDate) {
        // Page 1 starts a new result set, so earlier pages and the last-page flag are discarded
        // before the request goes out.
        if (pageNo == 1) {
            isLastPage = false;
            mCXOnGoodsBeanList.clear();
        }
        // The request object is created once and reused, but every field is overwritten below, so
        // values from an earlier call never carry over.
        if (mCXOrdersRequest == null) {
            mCXOrdersRequest = new CXOrdersRequest();
        }
        mCXOrdersRequest.setCarstockid(Session.instance().getUser().getCarstockid());//车仓库ID
        mCXOrdersRequest.setEid(Session.instance().getUser().getEid());
        mCXOrdersRequest.setUserId(Session.instance().getUser().getUserId());
        mCXOrdersRequest.setPageSize(pageSize);
        mCXOrdersRequest.setPageNo(pageNo);
        mCXOrdersRequest.setFlag(state);
        // Type 1 is also what queryOrderDetails sends, keeping the list and its details queries on
        // the same kind of order.
        mCXOrdersRequest.setType(1);
        mCXOrdersRequest.setFilter(keyWord);
        mCXOrdersRequest.setSheetId(sheetid);
        mCXOrdersRequest.setStarDate(sDate);
        mCXOrdersRequest.setEndDate(eDate);

        mCXOrdersView.showLoadingProgress(true);
        mCXOrdersModel.queryCXOrderList(mCXOrdersRequest, new CXOdersModel.QueryOrderListCallback() {
            @Override
            public void callback(@NonNull BaseNewResponse<List<CXOrdersResponse.CXOnGoodsBean>> CXOrdersResponse) {
                mCXOrdersView.showLoadingProgress(false);
                if (CXOrdersResponse.isSuccess()) {
                    // A short page marks the end; for example, with pageSize 20 a reply of 13
                    // orders sets isLastPage, while a reply of exactly 20 leaves it false, so one
                    // more empty page may be requested.
                    isLastPage = CXOrdersResponse.getResult().size() < pageSize ? true : false;
                    mCXOnGoodsBeanList.addAll(CXOrdersResponse.getResult());
                    mCXOrdersView.onQuerySuccess(mCXOnGoodsBeanList, isLastPage);
                } else {
                    mCXOrdersView.showMessage(CXOrdersResponse.getRetMsg());
                }
            }

            @Override
            public void fail(String message) {
                mCXOrdersView.showLoadingProgress(false);
                mCXOrdersView.showMessage(message);
            }
        });
    }


    @Override
    public void queryGoodsCategories() {
        // The request carries only enterprise and user ids, so the categories returned do not
        // depend on the car stock or the source stock.
        QueryGoodsCatgoriesRequest request = new QueryGoodsCatgoriesRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());

        mCXOnGoodsView.showLoadingProgress(true);
        mCXOnGoodsModel.queryCXOnGoodsCategories(request, new CXOnGoodsModel.QueryCategoriesCallback() {
            @Override
            public void callback(@NonNull BaseNewResponse<List<QueryGoodsCatgoriesResponse.CategoriesBean>> response) {
                mCXOnGoodsView.showLoadingProgress(false);
                if (response.isSuccess()) {
                    // Two synthetic entries are placed ahead of the server's categories. Both
                    // carry catId -1, so the view tells them apart by position, and the car-stock
                    // entry starts out selected.
                    QueryGoodsCatgoriesResponse.CategoriesBean searchBean = new QueryGoodsCatgoriesResponse.CategoriesBean();
                    searchBean.setCatId(-1);//搜索catID为-1
                    searchBean.setCatName("搜索");
                    searchBean.setSelected(false);
                    QueryGoodsCatgoriesResponse.CategoriesBean ccBean = new QueryGoodsCatgoriesResponse.CategoriesBean();
                    ccBean.setCatId(-1);//车仓商品catID为-1
                    ccBean.setCatName("车仓商品");
                    ccBean.setSelected(true);

                    mCategoriesBeanList.add(searchBean);
                    mCategoriesBeanList.add(ccBean);
                    mCategoriesBeanList.addAll(response.getResult());
                    mCXOnGoodsView.onQueryCategoriesSuccess(mCategoriesBeanList);
                } else {
                    mCXOnGoodsView.showMessage(response.getRetMsg());
                }
            }

            @Override
            public void fail(String message) {
                mCXOnGoodsView.showLoadingProgress(false);
                mCXOnGoodsView.showMessage(message);
            }
        });
    }


    @Override
    public void queryGoodsList(int pageNo, int pageSize, int warehouseId, int catId, String keyWord) {

        // As in queryOrderList, page 1 drops the displayed rows; the submit list is left alone so
        // edits survive the reload.
        if (pageNo == 1) {
            isLastPage = false;
            mCXGoodsBeanList.clear();
        }

        CXOnGoodsRequest request = new CXOnGoodsRequest();
        request.setCarstockid(Session.instance().getUser().getCarstockid());//车仓ID
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setPageSize(pageSize);
        request.setPageNo(pageNo);
        request.setFilter(keyWord);
        request.setCatId(catId);
        // The warehouseId passed in is sent as the source stock, while the car stock comes from
        // the session.
        request.setOutstockid(warehouseId);//源库ID

        mCXOnGoodsView.showLoadingProgress(true);
        mCXOnGoodsModel.queryCXGoodsList(request, new CXOnGoodsModel.QueryCallback() {
            @Override
            public void callback(@NonNull BaseNewResponse<List<CXOnGoodsResponse.RowsBean>> response) {
                mCXOnGoodsView.showLoadingProgress(false);
                if (response.isSuccess()) {
                    // When a successful response has a null result, the progress indicator is
                    // cleared but the view gets no list and the last-page flag is not recomputed.
                    if (response.getResult() != null) {
                        isLastPage = response.getResult().size() < pageSize ? true : false;
                        //将CXOnGoodsResponse.RowsBean 装入集合 显示
                        mCXGoodsBeanList.addAll(response.getResult());
                        //取出基础货架商品列表 对应字段赋值给请求商品列表
                        syncGoodsList(mSubmitGoodsBeanList, mCXGoodsBeanList);
                        mCXOnGoodsView.onQueryGoodsListSuccess(mCXGoodsBeanList, isLastPage);
                    }
                } else {
                    mCXOnGoodsView.showMessage(response.getRetMsg());
                }
            }

            @Override
            public void fail(String message) {
                mCXOnGoodsView.showLoadingProgress(false);
                mCXOnGoodsView.showMessage(message);
            }
        });

    }

    @Override
    public void queryCXGoodsList(int catId, String keyWord) {
        // The car-stock list comes in one piece, not in pages, so the list is rebuilt and marked
        // as last page before the request goes out.
        mCXGoodsBeanList.clear();
        isLastPage = true;

        QueryCabinGoodsRequest request = new QueryCabinGoodsRequest();
        request.setCarstockid(Session.instance().getUser().getCarstockid());
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setFilter(keyWord);
        // The request always sends catId -1, the same id the synthetic categories carry, whatever
        // catId is passed in; only the keyword filters this query.
        request.setCatId(-1);

        mCXOnGoodsView.showLoadingProgress(true);
        mCXOnGoodsModel.queryCCGoodsList(request, new CXOnGoodsModel.QueryCallback() {
            @Override
            public void callback(@NonNull BaseNewResponse<List<CXOnGoodsResponse.RowsBean>> response) {
                mCXOnGoodsView.showLoadingProgress(false);
                if (response.isSuccess()) {
                    if (response.getResult() != null) {
                        mCXGoodsBeanList.addAll(response.getResult());
                        syncGoodsList(mSubmitGoodsBeanList, mCXGoodsBeanList);
                        mCXOnGoodsView.onQueryGoodsListSuccess(mCXGoodsBeanList, isLastPage);
                    } else {
                        mCXOnGoodsView.onQueryGoodsListSuccess(mCXGoodsBeanList, isLastPage);
                    }
                } else {
                    mCXOnGoodsView.showMessage(response.getRetMsg());
                }
            }

            @Override
            public void fail(String message) {
                mCXOnGoodsView.showLoadingProgress(false);
                mCXOnGoodsView.showMessage(message);
            }
        });
    }


    /**
     * Asks for the stock quantity of one goods item in the given stock; the original row is handed
     * back with the response, so the view knows which row the numbers belong to.
     */
    public void queryGoodsStkQty(final CXOnGoodsResponse.RowsBean bean, int stockId) {
        QueryGoodsStkQtyRequest request = new QueryGoodsStkQtyRequest();
        request.setStockId(stockId);
        // goodsIds is a string field, and here it holds just the single id of this row.
        request.setGoodsIds(String.valueOf(bean.getGoodsId()));
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());

        mCXOnGoodsView.showLoadingProgress(true);
        mCommonModel.queryStockQty(request, new CommonModel.QueryStockQtyCallback() {
            @Override
            public void callback(BaseNewResponse<List<QueryGoodsStkQtyResponse.RowsBean>> response) {
                mCXOnGoodsView.showLoadingProgress(false);
                if (response.isSuccess()) {
                    mCXOnGoodsView.queryGoodsStkQtySuccess(bean, response);
                } else {
                    mCXOnGoodsView.showMessage(response.getRetMsg());
                }
            }

            @Override
            public void fail(String msg) {
                mCXOnGoodsView.showLoadingProgress(false);
                mCXOnGoodsView.showMessage(msg);
            }
        });
    }

    @Override
    public void queryOrderDetails(long sheetId) {
        CXOrderDetailsRequest cxOderDetailsRequest = new CXOrderDetailsRequest();
        cxOderDetailsRequest.setUserId(Session.instance().getUser().getUserId());
        cxOderDetailsRequest.setEid(Session.instance().getUser().getEid());
        cxOderDetailsRequest.setSheetId(sheetId);
        cxOderDetailsRequest.setType(1);
        mOrderDetailsView.showLoadingProgress(true);
        mCXOderDetailsModel.queryCXOrderDetails(cxOderDetailsRequest, new CXOderDetailsModel.QueryCallback() {
            // The model calls this only on the server's success flag; the response goes straight
            // to the view.
            @Override
            public void callback(@NonNull CXOrderDetailsResponse response) {
                mOrderDetailsView.showLoadingProgress(false);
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
    public void queryStockList(int stockType, final int entertype) {
        // Status 1 is always sent; stockType picks the kind of stock, and entertype only decides
        // how the reply is filtered below.
        QueryStockRequest request = new QueryStockRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setType(stockType);
        request.setStatus(1);

        mCXOnGoodsView.showLoadingProgress(true);
        mCommonModel.queryStockList(request, new CommonModel.QueryStockListCallback() {
            @Override
            public void callback(BaseNewResponse<List<com.torvodor.yoop.zdbvender.business.cx.common.model.QueryStockResponse.StockBean>> response) {
                mCXOnGoodsView.showLoadingProgress(false);
                if (response.isSuccess()) {
                    // A new list replaces the previous one on each success, so the selection
                    // window always shows the latest reply.
                    stockList = new ArrayList<>();
                    String defaultName = "请选择仓库";
                    int defaultid = -1;
                    // Each row from the common model is copied into the business-level Stock type
                    // that the selection window takes. When several rows are flagged as default,
                    // the last one kept wins.
                    for (com.torvodor.yoop.zdbvender.business.cx.common.model.QueryStockResponse.StockBean stockBean : response.getResult()) {
                        QueryStockResponse.Stock stock = new QueryStockResponse.Stock();
                        stock.setIsDefault(stockBean.getIsDefault());
                        stock.setStockId(stockBean.getStockId());
                        stock.setStockName(stockBean.getStockName());
                        stock.setStockType(stockBean.getStockType());
                        // Entertype 0 keeps every stock; any other value leaves out the user's own
                        // car stock, along with its default flag.
                        if (entertype == 0) {
                            stockList.add(stock);
                            if (stockBean.getIsDefault() == 1) {
                                defaultName = stockBean.getStockName();
                                defaultid = stockBean.getStockId();
                            }
                        } else {
                            if (Session.instance().getUser().getCarstockid() != stockBean.getStockId()) {
                                stockList.add(stock);
                                if (stockBean.getIsDefault() == 1) {
                                    defaultName = stockBean.getStockName();
                                    defaultid = stockBean.getStockId();
                                }
                            }
                        }
                    }
                    // Only entertype 1 falls back to the first kept stock when none is flagged as
                    // default. For example, with A (not default), the car stock C (default) and B
                    // (not default), C is dropped, so A becomes the preselected stock. With
                    // entertype 0 and no default, the view gets -1 and the prompt text.
                    if (entertype == 1) {
                        if (defaultid == -1) {
                            if (stockList != null && stockList.size() > 0) {
                                defaultName = stockList.get(0).getStockName();
                                defaultid = stockList.get(0).getStockId();
                            }
                        }
                    }
                    mCXOnGoodsView.queryStockListSuccess(defaultid, defaultName);
                } else {
                    mCXOnGoodsView.showMessage(response.getRetMsg());
                }
            }

            @Override
            public void fail(String msg) {
                mCXOnGoodsView.showLoadingProgress(false);
                mCXOnGoodsView.showMessage(msg);
            }
        });
    }


    /**
     * Records an edit to one row and then reports how many rows are edited, their pack and bulk
     * totals and their value.
     */
    public void update(CXOnGoodsResponse.RowsBean mRowsBean, int packQty, double bulkQty) {
        // isSaved has already changed an existing entry, or removed it when both quantities are
        // zero. A new entry is added only when it returned false, the quantities are not both
        // zero, and the goodsId is found in the displayed list, so zeroing a row removes it
        // without adding it again.
        if (!isSaved(mRowsBean, packQty, bulkQty)) {
            for (int i = 0; i < mCXGoodsBeanList.size(); i++) {
                if ((mCXGoodsBeanList.get(i).getGoodsId() == mRowsBean.getGoodsId()) && (packQty != 0 || bulkQty != 0)) {
                    // The new row carries goodsId, name, barcode, spec, units, pack unit factor,
                    // quantities, prices, notes and item value.
                    CXOnGoodsResponse.RowsBean rowsBean = new CXOnGoodsResponse.RowsBean();
                    // Identity and unit fields come from the displayed row, while prices, notes
                    // and item value come from the row passed in; only the first displayed match
                    // is used because of the break below.
                    rowsBean.setPackUnitQty(mCXGoodsBeanList.get(i).getPackUnitQty());//赋值包装单位转换系数
                    rowsBean.setGoodsId(mCXGoodsBeanList.get(i).getGoodsId());
                    rowsBean.setGoodsName(mCXGoodsBeanList.get(i).getGoodsName());
                    rowsBean.setBarCode(mCXGoodsBeanList.get(i).getBarCode());
                    rowsBean.setSpec(mCXGoodsBeanList.get(i).getSpec());
                    rowsBean.setBulkUnit(mCXGoodsBeanList.get(i).getBulkUnit());
                    rowsBean.setPackUnit(mCXGoodsBeanList.get(i).getPackUnit());
                    rowsBean.setPackQty(packQty);
                    rowsBean.setBulkQty(bulkQty);
                    rowsBean.setPackprice(mRowsBean.getPackprice());
                    rowsBean.setBulkprice(mRowsBean.getBulkprice());
                    rowsBean.setNotes(mRowsBean.getNotes());
                    rowsBean.setItemvalue(mRowsBean.getItemvalue());
                    rowsBean.setModify(true);
                    mSubmitGoodsBeanList.add(rowsBean);
                    break;
                }
            }

        }
        // The totals are recomputed from the whole submit list on each call, not adjusted step by
        // step.
        int totalPack = 0;//累计整箱
        double totalBulk = 0.0;//累计散件
        double totalAmount = 0.0;//累计金额
        for (int i = 0; i < mSubmitGoodsBeanList.size(); i++) {
            totalPack += mSubmitGoodsBeanList.get(i).getPackQty();
            totalBulk += mSubmitGoodsBeanList.get(i).getBulkQty();
            // Each row adds packQty times packprice plus bulkQty times bulkprice; for example, 2
            // packs at 10.0 and 3 bulk units at 1.5 add 24.5.
            totalAmount = totalAmount + mSubmitGoodsBeanList.get(i).getPackQty() * mSubmitGoodsBeanList.get(i).getPackprice()
                    + mSubmitGoodsBeanList.get(i).getBulkQty() * mSubmitGoodsBeanList.get(i).getBulkprice();

        }
        mCXOnGoodsView.updateSuccess(mSubmitGoodsBeanList.size(), totalPack, totalBulk, totalAmount);
    }

    /**
     * Looks the goodsId up in the submit list and changes that list as a side effect. It returns
     * true only when an existing entry was updated; a removal and a goodsId not found both return
     * false.
     */
    private boolean isSaved(CXOnGoodsResponse.RowsBean mRowsBean, int packQty, double bulkQty) {
        boolean saved = false;
        for (int j = 0; j < mSubmitGoodsBeanList.size(); j++) {
            if (mSubmitGoodsBeanList.get(j).getGoodsId() == mRowsBean.getGoodsId()) {
                if (packQty == 0 && bulkQty == 0) {//更改数量全为0 删除数据
                    // Removing during the loop is fine here because the break below ends the loop
                    // straight away.
                    mSubmitGoodsBeanList.remove(j);
                    saved = false;
                } else {
                    // An existing entry keeps its original prices and item value; only the
                    // quantities and notes are replaced.
                    mSubmitGoodsBeanList.get(j).setBulkQty(bulkQty);
                    mSubmitGoodsBeanList.get(j).setPackQty(packQty);
                    mSubmitGoodsBeanList.get(j).setNotes(mRowsBean.getNotes());
                    saved = true;
                }
                break;
            }
        }

        return saved;
    }


    /**
     * Builds a transfer from the chosen source stock into the user's car stock out of the submit
     * list. reqtoken is passed to the model unchanged.
     */
    public void submitLoadingGoodsOrder(String reqtoken, int stockId) {
        CreateStorageOrderRequest request = new CreateStorageOrderRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setOutstockid(stockId);//前置仓库ID
        request.setInstockid(Session.instance().getUser().getCarstockid());//车仓库ID
        List<CreateStorageOrderRequest.StorageOrderBean> list = new ArrayList<>();

        for (CXOnGoodsResponse.RowsBean rowsBean : mSubmitGoodsBeanList) {
            CreateStorageOrderRequest.StorageOrderBean bean = new CreateStorageOrderRequest.StorageOrderBean();
            bean.setBulkQty(rowsBean.getBulkQty());
            bean.setPackQty(rowsBean.getPackQty());
            bean.setGoodsId(rowsBean.getGoodsId());
            // The pack unit factor travels with each item, so pack and bulk quantities can be read
            // against the same conversion.
            bean.setPackUnitQty(rowsBean.getPackUnitQty());
            list.add(bean);
        }

        // With nothing edited, the view gets a message and no request is sent, so the progress
        // indicator is never shown.
        if (list.size() < 1) {
            mCXOnGoodsView.showMessage("未修改数据，无需提交！");
            return;
        }
        request.setItems(list);

        mCXOnGoodsView.showLoadingProgress(true);
        mCXOnGoodsModel.submitOrder(reqtoken, request, new CXOnGoodsModel.SubmitCallback() {

            @Override
            public void callback(@NonNull BaseNewResponse<CommitSuccessResponse> response) {
                mCXOnGoodsView.showLoadingProgress(false);
                if (response.isSuccess()) {
                    // On success the submit list is not cleared here, so its rows remain for
                    // printing through getListClearAnce.
                    mCXOnGoodsView.submitSuccess();
                } else {
                    // Any failure except a repeated-submit code replaces the shared
                    // Constant.CURRENT_TIME with the current millisecond time; a repeated-submit
                    // reply leaves it as it was.
                    if (!response.getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                    }
                    mCXOnGoodsView.showMessage(response.getRetMsg());
                }
            }

            @Override
            public void fail(String message) {
                mCXOnGoodsView.showLoadingProgress(false);
                mCXOnGoodsView.showMessage(message);
            }
        });
    }


    /**
     * Copies every edited row, with prices, item value and notes, into the caller's request bean
     * and sends it. There is no empty check here, so an empty submit list goes out as an empty
     * item list.
     */
    public void submitReplenishmentOrder(CreateReplenishmentRequestBean bean) {

        List<CXOrderDetailsResponse.GoodsBean> items = new ArrayList<>();

        for (int i = 0; i < mSubmitGoodsBeanList.size(); i++) {
            CXOnGoodsResponse.RowsBean rowsBean = mSubmitGoodsBeanList.get(i);
            CXOrderDetailsResponse.GoodsBean goodsBean = new CXOrderDetailsResponse.GoodsBean();

            goodsBean.setGoodsId(rowsBean.getGoodsId());
            goodsBean.setBarCode(rowsBean.getBarCode());
            goodsBean.setPackunitqty(rowsBean.getPackUnitQty());
            goodsBean.setPackprice(rowsBean.getPackprice());
            goodsBean.setBulkprice(rowsBean.getBulkprice());
            goodsBean.setPackQty(rowsBean.getPackQty());
            goodsBean.setBulkQty(rowsBean.getBulkQty());
            goodsBean.setItemvalue(rowsBean.getItemvalue());
            goodsBean.setNotes(rowsBean.getNotes());
            items.add(goodsBean);
        }

        bean.setItems(items);

        mCXOnGoodsView.showLoadingProgress(true);
        mCXOnGoodsModel.submitReplenishmentOrder(bean, new CXOnGoodsModel.SubmitReplishmentCallback() {

            @Override
            public void callback(@NonNull BaseNewResponse<Long> response) {
                mCXOnGoodsView.showLoadingProgress(false);
                if (response.isSuccess()) {
                    // The server's Long result goes to the view unchanged.
                    mCXOnGoodsView.submitReplishmentSuccess(response.getResult());
                } else {
                    // Uses the same rule as the loading-order submit: only a failure other than a
                    // repeated-submit code resets Constant.CURRENT_TIME.
                    if (!response.getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                    }
                    mCXOnGoodsView.showMessage(response.getRetMsg());
                }
            }

            @Override
            public void fail(String message) {
                mCXOnGoodsView.showLoadingProgress(false);
                mCXOnGoodsView.showMessage(message);
            }
        });

    }

    /**
     * Turns the submit list into print rows carrying only barcode, name, spec and the pack and
     * bulk quantities with their units; prices are not carried.
     */
    public List<QueryStorageDetailsResponse.StorageGoodsDto> getListClearAnce() {
        List<QueryStorageDetailsResponse.StorageGoodsDto> list_cab = new ArrayList<>();

        QueryStorageDetailsResponse.StorageGoodsDto cab;
        for (int i = 0; i < mSubmitGoodsBeanList.size(); i++) {
            CXOnGoodsResponse.RowsBean rowsBean = mSubmitGoodsBeanList.get(i);
            cab = new QueryStorageDetailsResponse.StorageGoodsDto();
            cab.setBarCode(rowsBean.getBarCode());
            cab.setGoodsName(rowsBean.getGoodsName());
            cab.setSpec(rowsBean.getSpec());
            cab.setBulkQty(rowsBean.getBulkQty());
            cab.setBulkUnit(rowsBean.getBulkUnit());
            cab.setPackQty(rowsBean.getPackQty());
            cab.setPackUnit(rowsBean.getPackUnit());
            list_cab.add(cab);
        }
        return list_cab;
    }


    /**
     * Builds the same print rows from an order's detail goods, for printing an order that was
     * loaded rather than edited here.
     */
    public List<QueryStorageDetailsResponse.StorageGoodsDto> getListClearAnce(List<CXOrderDetailsResponse.GoodsBean> goodsBeens) {

        List<QueryStorageDetailsResponse.StorageGoodsDto> list_cab = new ArrayList<>();

        QueryStorageDetailsResponse.StorageGoodsDto cab;
        for (int i = 0; i < goodsBeens.size(); i++) {
            CXOrderDetailsResponse.GoodsBean goodsBean = goodsBeens.get(i);
            cab = new QueryStorageDetailsResponse.StorageGoodsDto();
            cab.setBarCode(goodsBean.getBarCode());
            cab.setGoodsName(goodsBean.getGoodsName());
            cab.setSpec(goodsBean.getSpec());
            cab.setBulkQty(goodsBean.getBulkQty());
            cab.setBulkUnit(goodsBean.getBulkUnit());
            cab.setPackQty(goodsBean.getPackQty());
            cab.setPackUnit(goodsBean.getPackUnit());
            list_cab.add(cab);
        }
        return list_cab;
    }


    @Override
    public void print(Activity activity, BillBean billBean, List<QueryStorageDetailsResponse.StorageGoodsDto> clearAnceBeens, int printPype) {
        // Any print type other than 1 always prints, while type 1 prints only when auto-print was
        // enabled when the presenter was built.
        if (printPype != 1 || autoprint) {
            // The printer address is the second element of the array returned by the default print
            // config, and it is stored in _address.
            _address = bluetoothPrintCFG.getDefaultPrint(activity)[1];
            // The PrintBill object is created with the activity, the address, the bill and the
            // rows, and no reference to it is kept.
            new PrintBill(activity, 4, _address, billBean, clearAnceBeens);
        }
    }

    /**
     * Before any stock query has succeeded, stockList is null and the user sees a message instead
     * of the window.
     */
    public void showSelectStockWindow() {
        if (stockList != null)
            mCXOnGoodsView.showSelectStockWindow(stockList);
        else
            mCXOnGoodsView.showMessage("未查询到仓库");
    }


    @Override
    public void cancelRequest() {
        // Each constructor creates only one of these three models, so the null checks let one
        // method serve all three screens.
        if (mCXOrdersModel != null) {
            mCXOrdersModel.cancel();
        }

        if (mCXOnGoodsModel != null) {
            mCXOnGoodsModel.cancel();
        }

        if (mCXOderDetailsModel != null) {
            mCXOderDetailsModel.cancel();
        }
    }
}
