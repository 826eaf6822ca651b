/*
 * Presenter for the screen that shows one return order and lets the user review (approve) or
 * cancel it. reqGoodsListDetils fetches the order, gotoReturnOrderDetails maps the response into a
 * ReturnOrderDetailsBean held in _rodb, and configUI builds the adapter and fills the view. Later
 * edits come back through setRequest and dealwithGoodsData, which compare each line with the raw
 * snapshot taken on load and recompute totals. checkReturnOrder and cancelReturnOrder read _rodb,
 * so they need a completed load first; after either succeeds, the order is reloaded from
 * m_sheetId.
 */
package com.torvodor.yoop.zdbvender.business.returnreportmangement.presenter;

import android.content.Context;
import android.widget.TextView;

import com.torvodor.commonutils.CalcUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.login.FunctionRights;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.request.CancelVRetSaleOrderRequest;
import com.torvodor.yoop.zdbvender.business.request.CheckRetVisitOrderRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryRetVisitOrderDetailsRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryStockRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryRetVisitOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.adapter.ReturnOrderDetailsAdapter;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.model.ReturnReportModel;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.view.ReturnReportDetilsView;
import com.torvodor.yoop.zdbvender.common.rpc.HttpDataInterface;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class ReturnReportDetilsPresenterImpl implements ReturnReportDetilsPresenter {

    /**
     * Module id passed to FunctionRights together with right 8 in configUI; that check decides
     * whether a pending order can be edited here.
     */
    private final int _moduleId = 910060;
    private ReturnReportDetilsView returnReportDetilsView;
    private ReturnReportModel reportModel;
    private Context context;
    /**
     * Total and count labels, not used here except to hand them to the adapter created in
     * configUI.
     */
    private TextView tv_payValue, tv_amount;
    /**
     * Sheet id given at construction; used to reload the order after a successful cancel or
     * review, independent of the sheet id in _rodb.
     */
    private long m_sheetId;
    /**
     * Current order state, replaced on every load; null until the first successful response, and
     * most methods below dereference it without a check.
     */
    private ReturnOrderDetailsBean _rodb;
    private ReturnOrderDetailsAdapter _roadapter;
    /**
     * Stock id of the order as loaded (-1 until configUI runs); getRequest compares the chosen
     * stock against it to decide whether existing lines keep their own stock.
     */
    private int mStockId = -1;
    /**
     * Whether lines are editable; the default of true is overwritten by configUI on each load, and
     * the value is passed to both the adapter and the view's bottom bar.
     */
    private boolean _isCheck = true;

    /**
     * Only stores its collaborators and creates the model; nothing is loaded until
     * reqGoodsListDetils is called.
     */
    public ReturnReportDetilsPresenterImpl(ReturnReportDetilsView returnReportDetilsView, TextView tv_payValue, TextView tv_amount, Context context, long sheetId) {
        this.returnReportDetilsView = returnReportDetilsView;
        this.tv_payValue = tv_payValue;
        this.tv_amount = tv_amount;
        this.context = context;
        this.m_sheetId = sheetId;
        reportModel = new ReturnReportModel();
    }

    @Override
    public void reqGoodsListDetils(long sheetId) {
        QueryRetVisitOrderDetailsRequest request = new QueryRetVisitOrderDetailsRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setSheetId(sheetId);
        // The progress indicator is turned off in both callbacks, so it never stays on after a
        // reply or a network failure.
        returnReportDetilsView.showLoadingProgress(true);
        reportModel.querryRetVisitOrderDetails(request, new HttpDataInterface<BaseNewResponse<QueryRetVisitOrderDetailsResponse>>() {
            @Override
            public void success(BaseNewResponse<QueryRetVisitOrderDetailsResponse> result) {
                returnReportDetilsView.showLoadingProgress(false);
                // A reply can arrive but still report failure; in that case the server's message
                // is shown and _rodb keeps its previous value.
                if (result.isSuccess()) {
                    gotoReturnOrderDetails(result.getResult());
                } else {
                    returnReportDetilsView.showMessage(result.getRetMsg());
                }
            }

            @Override
            public void fail(String msg) {
                returnReportDetilsView.showLoadingProgress(false);
                returnReportDetilsView.showMessage(msg);
            }
        });
    }

    /**
     * Copies every header field and every goods line from the server DTOs into the app's own
     * beans, then takes the raw snapshot and refreshes the UI, in that order, because configUI
     * builds the adapter from the snapshotted items.
     */
    private void gotoReturnOrderDetails(QueryRetVisitOrderDetailsResponse response) {
        ReturnOrderDetailsBean order_msg = new ReturnOrderDetailsBean();
        order_msg.setVenderId(response.getVenderId());
        order_msg.setSource(response.getSource());
        order_msg.setSheetId(response.getSheetId());
        order_msg.setStatus(response.getStatus());
        order_msg.setRetDate(response.getRetDate());
        order_msg.setCreateDate(response.getCreateDate());
        order_msg.setOperator(response.getOperators());
        order_msg.setOperatorTele(response.getOperatorTele());
        order_msg.setPayValue(response.getPayValue());
        order_msg.setDiscValue(response.getDiscValue());
        order_msg.setGoodsNum(response.getGoodsNum());
        order_msg.setStoreId(response.getStoreId());
        order_msg.setStoreName(response.getStoreName());
        order_msg.setManager(response.getManager());
        order_msg.setManagerMoblie(response.getManagerMoblie());
        order_msg.setAddress(response.getAddress());
        order_msg.setNote(response.getNote());
        order_msg.setAgentId(response.getAgentId());
        order_msg.setAgentName(response.getAgentName());
        order_msg.setAgentStatus(response.getAgentStatus());
        order_msg.setRefSheetId(response.getRefSheetId());
        order_msg.setAgentMode(response.getAgentMode());
        order_msg.setDefAgentId(response.getDefAgentId());
        order_msg.setDefAgentName(response.getDefAgentName());

        order_msg.setReturntype(response.getReturntype());
        order_msg.setReturnname(response.getReturnname());
        order_msg.setTransfercustid(response.getTransfercustid());
        order_msg.setTransfername(response.getTransfername());
        order_msg.setDeptid(response.getDeptid());
        order_msg.setDeptname(response.getDeptname());
        order_msg.setQQ(response.getQQ());
        order_msg.setStockId(response.getStockId());
        order_msg.setStockName(response.getStockName());
        order_msg.setContact(response.getContact());
        order_msg.setContactmoblie(response.getContactmoblie());
        order_msg.setSendtype(response.getSendtype());
        order_msg.setSendtypename(response.getSendtypename());

        // If the response has no goods, setItems is skipped and the bean keeps whatever item list
        // it starts with.
        List<QueryRetVisitOrderDetailsResponse.RetVisitOrderGoodsDto> list_vogo = response.getItems();
        List<ReturnOrderDetailsGoodsBean> list_odgb = new ArrayList<ReturnOrderDetailsGoodsBean>();
        if (list_vogo.size() > 0) {
            for (int i = 0; i < list_vogo.size(); i++) {
                QueryRetVisitOrderDetailsResponse.RetVisitOrderGoodsDto vogd = list_vogo.get(i);
                ReturnOrderDetailsGoodsBean odgb = new ReturnOrderDetailsGoodsBean();

                odgb.setGoodsId(vogd.getGoodsId());
                odgb.setBarcode(vogd.getBarCode());
                odgb.setGoosName(vogd.getGoosName());
                odgb.setSpce(vogd.getSpce());
                odgb.setPackUnit(vogd.getPackUnit());
                odgb.setPackQty(vogd.getPackQty());
                odgb.setPackPrice(vogd.getPackPrice());
                odgb.setBulkUnit(vogd.getBulkUnit());
                odgb.setBulkQty(vogd.getBulkQty());
                odgb.setBulkPrice(vogd.getBulkPrice());
                odgb.setNote(vogd.getNote());
                // The line total comes from the DTO's item value, and calculateValue later
                // overwrites it from quantities and prices.
                odgb.setPayValue(vogd.getItemValue());
                odgb.setPicUrl(vogd.getPicUrl());
                odgb.setPicVersion(vogd.getPicVersion());
                odgb.setSalePack(vogd.getSalePack());
                odgb.setPackUnitQty(vogd.getPackUnitQty());
                odgb.setMinOrderQty(vogd.getMinOrderQty());

                odgb.setReasonId(vogd.getReasonId());
                odgb.setUpSale(vogd.getUpSale());
                odgb.setNotes(vogd.getNotes());
                odgb.setPromotionsheetid(vogd.getPromotionsheetid());
                odgb.setPrefernotes(vogd.getPrefernotes());
                odgb.setPromtype(vogd.getPromtype());

                odgb.setStockid(vogd.getStockid());
                odgb.setItemvalue(vogd.getItemvalue());

                odgb.setGiftqty(vogd.getGiftnum());
                odgb.setGiftflag(vogd.getGiftflag());
                // The server's old pack and bulk prices become the raw prices that getRequest
                // later sends back as the old prices.
                odgb.setRawPackPrice(vogd.getOldpackprice());
                odgb.setRawBulkPrice(vogd.getOldbulkprice());
                odgb.setGropackprice(vogd.getGropackprice());
                odgb.setGrobulkprice(vogd.getGrobulkprice());

                odgb.setBatchid(vogd.getBatchid());

                list_odgb.add(odgb);
            }
            order_msg.setItems(list_odgb);
        }
        // The new bean replaces the previous order entirely, so any unsaved edits from an earlier
        // load are discarded.
        _rodb = order_msg;
        saveOriginalData();
        configUI();
    }

    /**
     * 保存商品原始数据
     */
    public void saveOriginalData() {
        // Snapshots each line's quantities, reason id and notes into the raw fields;
        // dealwithGoodsData compares edited lines with these values to flag changes. Raw prices
        // already hold the server's old prices from the mapping step.
        if (_rodb.getItems() != null && _rodb.getItems().size() > 0) {
            for (int i = 0; i < _rodb.getItems().size(); i++) {
                _rodb.getItems().get(i).setRawBulkPrice(_rodb.getItems().get(i).getRawBulkPrice());
                _rodb.getItems().get(i).setRawPackPrice(_rodb.getItems().get(i).getRawPackPrice());
                _rodb.getItems().get(i).setRawBulkQty(_rodb.getItems().get(i).getBulkQty());
                _rodb.getItems().get(i).setRawPackQty(_rodb.getItems().get(i).getPackQty());
                _rodb.getItems().get(i).setRawReasonId(_rodb.getItems().get(i).getReasonId());
                _rodb.getItems().get(i).setRawnotes(_rodb.getItems().get(i).getNotes());
            }
        }
    }

    /**
     * Derives the title, edit mode and visible fields from the loaded order, then creates a fresh
     * adapter over the order's items; with no order it shows the empty state instead.
     */
    public void configUI() {
        if (_rodb != null) {
            mStockId = _rodb.getStockId();
            // Status -1 leaves the title unchanged; 0 or any other value below 1 gets the review
            // title ("退货审核"), and 1 or above gets the details title ("退货详情").
            if (_rodb.getStatus() != -1) {
                String status = "";
                if (_rodb.getStatus() < 1) {
                    status = "退货审核";
                } else {
                    status = "退货详情";
                }
                returnReportDetilsView.showTitle(status);
            }
            boolean rights = new FunctionRights(_moduleId, 8).checkFunctionRights();
            // Editing is allowed only when the status is exactly 0 and the user holds right 8 of
            // module 910060; every other status is read-only whatever the rights.
            if (_rodb.getStatus() == 0) {
                if (rights) {
                    _isCheck = true;
                    returnReportDetilsView.juddgeAddGoodsAndPrint(true);
                } else {
                    _isCheck = false;
                    returnReportDetilsView.juddgeAddGoodsAndPrint(false);
                }
            } else {
                _isCheck = false;
                returnReportDetilsView.juddgeAddGoodsAndPrint(false);
            }
            // Contact, contact phone, QQ and note rows are each shown only when the value is not
            // blank.
            if (StringUtil.isBlank(_rodb.getContact())) {
                returnReportDetilsView.showMannger(false);
            } else {
                returnReportDetilsView.showMannger(true);
            }
            if (StringUtil.isBlank(_rodb.getContactmoblie())) {
                returnReportDetilsView.showManagerMoblie(false);
            } else {
                returnReportDetilsView.showManagerMoblie(true);
            }
            if (StringUtil.isBlank(_rodb.getQQ())) {
                returnReportDetilsView.showQQ(false);
            } else {
                returnReportDetilsView.showQQ(true);
            }
            if (StringUtil.isBlank(_rodb.getNote())) {
                returnReportDetilsView.showNote(false);
            } else {
                returnReportDetilsView.showNote(true);
            }
            returnReportDetilsView.setBottom(_rodb.getStatus(), _isCheck);
            // The adapter shares _rodb's item list and receives the two total labels and the store
            // id; getRequest later reads the lines back from this adapter.
            _roadapter = new ReturnOrderDetailsAdapter(context, _rodb.getItems(), _isCheck, tv_payValue, tv_amount, _rodb.getStoreId());
            returnReportDetilsView.showUI(_rodb, _roadapter);
        } else {
            returnReportDetilsView.showNoData();
        }
    }


    @Override
    public void cancelReturnOrder(String tag) {
        CancelVRetSaleOrderRequest request = new CancelVRetSaleOrderRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        // Reads the sheet id from the loaded order, so this must not run before a load has
        // succeeded.
        request.setSheetId(_rodb.getSheetId());
        returnReportDetilsView.showLoadingProgress(true);
        reportModel.cancelReturnOrder(tag, request, new HttpDataInterface<BaseNewResponse>() {
            @Override
            public void success(BaseNewResponse result) {
                returnReportDetilsView.showLoadingProgress(false);
                if (result.isSuccess()) {
                    // Tells other screens to refresh and then reloads this order, so the title and
                    // edit mode reflect the new status.
                    returnReportDetilsView.sendBoastReciverToReflush();
                    reqGoodsListDetils(m_sheetId);
                } else {
                    // On any business failure except a repeated-submit rejection,
                    // Constant.CURRENT_TIME is reset to the current time in milliseconds; a
                    // repeated-submit reply leaves it unchanged.
                    if (!result.getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                    }
                    returnReportDetilsView.showMessage(result.getRetMsg());
                }
            }

            @Override
            public void fail(String msg) {
                returnReportDetilsView.showLoadingProgress(false);
                returnReportDetilsView.showMessage(msg);

            }
        });
    }

    @Override
    public void checkReturnOrder(final int stockId) {
        // The request is built from _rodb and the adapter's current lines, so the setRequest and
        // dealwithGoodsData edits must already be applied.
        CheckRetVisitOrderRequest request = getRequest(stockId);
        returnReportDetilsView.showLoadingProgress(true);
        reportModel.checkReturnOrder(request, new HttpDataInterface<BaseNewResponse>() {
            @Override
            public void success(BaseNewResponse result) {
                returnReportDetilsView.showLoadingProgress(false);
                if (result.isSuccess()) {
                    returnReportDetilsView.showMessage("恭喜您审核通过!");
                    returnReportDetilsView.sendBoastReciverToReflush();
                    reqGoodsListDetils(m_sheetId);
                } else {
                    // Same rule as in cancelReturnOrder: Constant.CURRENT_TIME is refreshed unless
                    // the server reports a repeated submit.
                    if (!result.getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                    }
                    returnReportDetilsView.showMessage(result.getRetMsg());
                }
            }

            @Override
            public void fail(String msg) {
                returnReportDetilsView.showLoadingProgress(false);
                returnReportDetilsView.showMessage(msg);
            }
        });
    }

    @Override
    public void QueryStock() {
        QueryStockRequest stockRequest = new QueryStockRequest();
        stockRequest.setEid(Session.instance().getUser().getEid());
        stockRequest.setUserId(Session.instance().getUser().getUserId());
        stockRequest.setType(2);
        reportModel.queryStockMsg(stockRequest, new HttpDataInterface<BaseNewResponse<List<QueryStockResponse.Stock>>>() {
            @Override
            public void success(BaseNewResponse<List<QueryStockResponse.Stock>> result) {
                if (result.isSuccess()) {
                    returnReportDetilsView.showStockList(result.getResult());
                } else {
                    returnReportDetilsView.showMessage(result.getRetMsg());
                }
            }

            @Override
            public void fail(String msg) {
                returnReportDetilsView.showMessage(msg);
            }
        });
    }

    @Override
    public void dealwithGoodsData(List<ReturnOrderDetailsGoodsBean> beanList) {
        //数据处理
        for (int i = 0; i < _rodb.getItems().size(); i++) {
            ReturnOrderDetailsGoodsBean bean = _rodb.getItems().get(i);
            for (int j = 0; j < beanList.size(); j++) {
                if (bean.getGoodsId() == beanList.get(j).getGoodsId()) {
                    beanList.get(j).setRawReasonId(bean.getRawReasonId());
                    beanList.get(j).setRawPackPrice(bean.getRawPackPrice());
                    beanList.get(j).setRawBulkPrice(bean.getRawBulkPrice());
                    beanList.get(j).setRawPackQty(bean.getRawPackQty());
                    beanList.get(j).setRawBulkQty(bean.getRawBulkQty());
                    beanList.get(j).setRawnotes(bean.getRawnotes());
                    beanList.get(j).setPromotionsheetid(bean.getPromotionsheetid());
                    beanList.get(j).setPrefernotes(bean.getPrefernotes());
                    beanList.get(j).setPromtype(bean.getPromtype());
                    beanList.get(j).setStockid(bean.getStockid());
                    beanList.get(j).setItemvalue(bean.getItemvalue());
                    // Example: raw pack qty 2 and bulk qty 0; the user changes pack qty to 3 with
                    // everything else equal, so the line is flagged; setting it back to 2 clears
                    // the flag.
                    if ((beanList.get(j).getBulkQty() != _rodb.getItems().get(i).getRawBulkQty())
                            || (beanList.get(j).getPackQty() != _rodb.getItems().get(i).getRawPackQty())
                            || (beanList.get(j).getBulkPrice() != _rodb.getItems().get(i).getRawBulkPrice())
                            || (beanList.get(j).getPackPrice() != _rodb.getItems().get(i).getRawPackPrice())
                            || (beanList.get(j).getReasonId() != _rodb.getItems().get(i).getRawReasonId())
                            || (!beanList.get(j).getNotes().equals(_rodb.getItems().get(i).getRawnotes()))) {
                        beanList.get(j).setEdith(true);
                    } else {
                        beanList.get(j).setEdith(false);
                    }
                }
            }
        }
        // The edited list replaces the order's items and is handed to the adapter before totals
        // are recomputed, so the view, the adapter and getRequest all see the same lines.
        _rodb.setItems(beanList);
        _roadapter.setList_rodgb(_rodb.getItems());
        _roadapter.notifyDataSetChanged();
        returnReportDetilsView.refreshData(_rodb);
        calculateValue();
    }

    @Override
    public void cancelReq() {
        if (reportModel != null) {
            reportModel.cancel();
        }
    }

    @Override
    public void setRequest(ReturnOrderDetailsBean bean) {//审核界面，对应的属性填充
        _rodb.setReturntype(bean.getReturntype());
        _rodb.setReturnname(bean.getReturnname());
        _rodb.setTransfercustid(bean.getTransfercustid());
        _rodb.setTransfername(bean.getTransfername());
        _rodb.setDeptid(bean.getDeptid());
        _rodb.setSendtype(bean.getSendtype());
        _rodb.setSendtypename(bean.getSendtypename());

    }

    /**
     * 计算金额
     */
    private void calculateValue() {
        // Each line total is pack qty × pack price plus bulk price × bulk qty, rounded half-up to
        // 2 decimals; e.g. 2 × 10.5 + 1.25 × 3 = 21 + 3.75 = 24.75.
        for (int i = 0; i < _rodb.getItems().size(); i++) {
            double multPrice = CalcUtil.multiply(_rodb.getItems().get(i).getPackQty(), _rodb.getItems().get(i).getPackPrice());
            double mutlBullPrice = CalcUtil.multiply(_rodb.getItems().get(i).getBulkPrice(), _rodb.getItems().get(i).getBulkQty());
            double totalPrice = CalcUtil.plus(multPrice, mutlBullPrice);
            _rodb.getItems().get(i).setPayValue(FormatUtil.formatHalfUp(totalPrice, 2));
            statisticsData();
        }

    }

    /**
     * Sums the line totals and counts the lines; the count is the number of lines, not a quantity.
     * E.g. lines of 24.75 and 5.25 give 30.0 and 2, shown as the yuan sign followed by the
     * formatted 30.00 value.
     */
    private void statisticsData() {
        double payValue = 0.0;
        int goodsNum = 0;
        if (_rodb.getItems() != null && _rodb.getItems().size() > 0) {
            for (ReturnOrderDetailsGoodsBean goodsBean : _rodb.getItems()) {
                payValue += goodsBean.getPayValue();
                goodsNum++;
            }
        }
        String text_payValue = '\u00a5' + FormatUtil.formatSum(FormatUtil.formatHalfUp(payValue, 2));
        returnReportDetilsView.caculSumAndAmount(text_payValue, String.valueOf(goodsNum));
    }

    /**
     * Builds the review request from the order header in _rodb and from the adapter's current
     * lines; if the adapter is missing or empty, the request is sent with an empty goods list.
     */
    private CheckRetVisitOrderRequest getRequest(int stockid) {
        CheckRetVisitOrderRequest request = new CheckRetVisitOrderRequest();

        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setStoreId(_rodb.getStoreId());
        request.setSheetId(_rodb.getSheetId());
        request.setAgentId(_rodb.getAgentId());
        request.setReturntype(_rodb.getReturntype());
        request.setSendtype(_rodb.getSendtype());
        request.setDeptid(_rodb.getDeptid());
        request.setTransfercustid(_rodb.getTransfercustid());
        request.setStockId(stockid);

        List<CheckRetVisitOrderRequest.CheckRetVisitOrderGoodsDto> list_goodsDto = new ArrayList<CheckRetVisitOrderRequest.CheckRetVisitOrderGoodsDto>();
        if (_roadapter != null) {
            List<ReturnOrderDetailsGoodsBean> _list_odgb = _roadapter.getList();
            if (_list_odgb != null && _list_odgb.size() > 0) {
                for (int i = 0; i < _list_odgb.size(); i++) {
                    ReturnOrderDetailsGoodsBean goodsBean = _list_odgb.get(i);
                    CheckRetVisitOrderRequest.CheckRetVisitOrderGoodsDto goodsDto = new CheckRetVisitOrderRequest.CheckRetVisitOrderGoodsDto();
                    goodsDto.setGoodsId(goodsBean.getGoodsId());
                    goodsDto.setPackQty(goodsBean.getPackQty());
                    goodsDto.setPackPrice(goodsBean.getPackPrice());
                    goodsDto.setBulkQty(goodsBean.getBulkQty());
                    goodsDto.setBulkPrice(goodsBean.getBulkPrice());
                    // The promotion sheet id field is always sent as 0, while the promotion sheet
                    // id taken from the line is sent in its own field.
                    goodsDto.setPromSheetId(0);
                    goodsDto.setGiftnum(goodsBean.getGiftqty());
                    goodsDto.setGiftflag(goodsBean.getGiftflag());
                    goodsDto.setNote(goodsBean.getNote());
                    goodsDto.setReasonId(goodsBean.getReasonId());

                    goodsDto.setSalePack(goodsBean.getSalePack());
                    goodsDto.setNotes(goodsBean.getNotes());
                    goodsDto.setPromotionsheetid(goodsBean.getPromotionsheetid());
                    goodsDto.setPrefernotes(goodsBean.getPrefernotes());
                    goodsDto.setPromtype(goodsBean.getPromtype());
                    goodsDto.setItemvalue(goodsBean.getItemvalue());
                    goodsDto.setOldpackprice(goodsBean.getRawPackPrice());//注意raw  原始数据
                    goodsDto.setOldbulkprice(goodsBean.getRawBulkPrice());
                    goodsDto.setBatchid(goodsBean.getBatchid());
                    // New lines always take the chosen stock. Existing lines keep their own stock
                    // only if the chosen stock equals the order's loaded stock; e.g. order stock 5
                    // and choice 5 keeps a line's 7, but choice 9 moves every line to 9.
                    if (goodsBean.isNewGoods()) {
                        goodsDto.setStockid(stockid);
                    } else {
                        if (stockid == mStockId) {
                            goodsDto.setStockid(goodsBean.getStockid());
                        } else {
                            goodsDto.setStockid(stockid);
                        }
                    }
                    /*新增商品标识*/
                    if (goodsBean.isNewGoods()) {
                        goodsDto.setNewFlag(1);
                    } else {
                        goodsDto.setNewFlag(0);
                    }
                    list_goodsDto.add(goodsDto);
                }
            }
        }

        request.setItems(list_goodsDto);

        return request;
    }

}
