/*
 * Coordinates the stock check screen between its view and the network model. queryGoodsList loads
 * rows into mCarStockGoodsDtos. update runs once per edited row: it tracks in
 * mModifyCarStockGoodsDtos the rows that now differ from their loaded quantities and rebuilds the
 * submit items in mMStockGoodsDtos, which save then posts. Every request takes user id, eid and
 * carstockid from the current Session user. Each network call shows the view's loading progress
 * first and hides it on every outcome before reporting.
 */
package com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.presenter;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.model.InventoryManagementModelImpl;
import com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.model.ModifyStockGoodsRequest;
import com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.model.QueryStockGoodsListRequest;
import com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.model.QueryStockGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.view.InventoryManagementView;
import com.torvodor.yoop.zdbvender.business.login.Session;

import java.util.ArrayList;
import java.util.List;

public class InventoryManagementPresenterImpl implements InventoryManagementPresenter {
    private InventoryManagementView mManagementView;
    private InventoryManagementModelImpl mInventoryManagementModel;

    /**
     * Every row loaded so far; rows from later queries are added in front.
     */
    private List<QueryStockGoodsListResponse.CarStockGoodsDto> mCarStockGoodsDtos;
    /**
     * Rows whose edited quantities differ from their loaded ones. These are the same objects as in
     * the loaded list.
     */
    private List<QueryStockGoodsListResponse.CarStockGoodsDto> mModifyCarStockGoodsDtos;

    /**
     * Submit items rebuilt from the modified rows on every update; save sends this list.
     */
    private List<ModifyStockGoodsRequest.MStockGoodsDto> mMStockGoodsDtos;


    public InventoryManagementPresenterImpl(InventoryManagementView inventoryManagementView) {
        mManagementView = inventoryManagementView;
        mInventoryManagementModel = new InventoryManagementModelImpl();

        mCarStockGoodsDtos = new ArrayList<>();
        mModifyCarStockGoodsDtos = new ArrayList<>();
        mMStockGoodsDtos = new ArrayList<>();
    }


    @Override
    public void queryGoodsList(int pageNo, int pageSize, String querykey) {
        QueryStockGoodsListRequest goodsListRequest = new QueryStockGoodsListRequest();
        goodsListRequest.setQuerykey(querykey);
        goodsListRequest.setUserId(Session.instance().getUser().getUserId());
        goodsListRequest.setEid(Session.instance().getUser().getEid());
        goodsListRequest.setCarstockid(Session.instance().getUser().getCarstockid());
        mManagementView.showLoadingProgress(true);
        mInventoryManagementModel.queryGoodsList(goodsListRequest, new InventoryManagementModelImpl.QueryCallback() {
            @Override
            public void callback(BaseNewResponse<List<QueryStockGoodsListResponse.CarStockGoodsDto>> response) {
                mManagementView.showLoadingProgress(false);
                if (response.isSuccess()) {
                    // Inserted at index 0, so update searches the newest batch first.
                    mCarStockGoodsDtos.addAll(0, response.getResult());
                    mManagementView.queryGoodsListSuccess(response.getResult());
                } else {
                    mManagementView.showMessage(response.getRetMsg());
                }
            }

            @Override
            public void fail(String msg) {
                mManagementView.showLoadingProgress(false);
                mManagementView.showMessage(msg);
            }
        });
    }

    /**
     * Records an edit for one goodsId and reports how many rows now differ. Example: for a row
     * loaded with packqty 2 and bulkqty 15, update(id, 3, 15) adds it with edited values 3/15 and
     * reports 1. A later update(id, 2, 15) matches the loaded values, so isSaved drops the row,
     * nothing is added again, and 0 is reported.
     */
    public void update(int goodsId, int packQty, double bulkQty) {

        if (!isSaved(goodsId, packQty, bulkQty)) {

            for (int i = 0; i < mCarStockGoodsDtos.size(); i++) {
                // A row is taken only if it has this goodsId and its loaded values differ from the
                // new ones; the loop stops at the first such row.
                if (packQty != mCarStockGoodsDtos.get(i).getPackQty() || bulkQty != mCarStockGoodsDtos.get(i).getBulkQty()) {
                    if (mCarStockGoodsDtos.get(i).getGoodsId() == goodsId) {
                        mCarStockGoodsDtos.get(i).setuPackQty(packQty);
                        mCarStockGoodsDtos.get(i).setuBulkQty(bulkQty);
                        mModifyCarStockGoodsDtos.add(mCarStockGoodsDtos.get(i));
                        break;
                    }
                }
            }
        }
        if (mMStockGoodsDtos == null) {
            mMStockGoodsDtos = new ArrayList<>();
        }
        // Cleared and refilled so the items always match the current modified rows, including rows
        // that were removed.
        mMStockGoodsDtos.clear();

        for (QueryStockGoodsListResponse.CarStockGoodsDto dto : mModifyCarStockGoodsDtos) {
            ModifyStockGoodsRequest.MStockGoodsDto goodsDto = new ModifyStockGoodsRequest.MStockGoodsDto();
            goodsDto.setBulkQty(dto.getuBulkQty());
            goodsDto.setPackQty(dto.getuPackQty());
            // The pack ratio comes from the loaded row; the counts are the edited ones.
            goodsDto.setPackUnitQty(dto.getPackUnitQty());
            goodsDto.setGoodsId(dto.getGoodsId());
            mMStockGoodsDtos.add(goodsDto);
        }
        // The view gets the number of rows waiting to be submitted.
        mManagementView.updateSuccess(mMStockGoodsDtos.size());

    }

    /**
     * Returns true when goodsId is already pending and the new values still differ from the loaded
     * ones, after updating its edited values in place. If the new values equal the loaded ones,
     * the entry is removed as reverted and false is returned, so update's search finds nothing to
     * add.
     */
    private boolean isSaved(int goodsId, int packQty, double bulkQty) {
        for (int j = 0; j < mModifyCarStockGoodsDtos.size(); j++) {
            if (mModifyCarStockGoodsDtos.get(j).getGoodsId() == goodsId) {
                if (packQty != mModifyCarStockGoodsDtos.get(j).getPackQty() || bulkQty != mModifyCarStockGoodsDtos.get(j).getBulkQty()) {
                    mModifyCarStockGoodsDtos.get(j).setuBulkQty(bulkQty);
                    mModifyCarStockGoodsDtos.get(j).setuPackQty(packQty);
                    return true;
                } else {
                    mModifyCarStockGoodsDtos.remove(j);
                }
            }
        }
        return false;
    }

    @Override
    public void save() {
        // With no pending items, no request is made and the view only gets a message.
        if (mMStockGoodsDtos.size() > 0) {
            ModifyStockGoodsRequest mStockGoodsRequest = new ModifyStockGoodsRequest();

            mStockGoodsRequest.setEid(Session.instance().getUser().getEid());
            mStockGoodsRequest.setUserId(Session.instance().getUser().getUserId());
            mStockGoodsRequest.setCarstockid(Session.instance().getUser().getCarstockid());
            mStockGoodsRequest.setItems(mMStockGoodsDtos);
            mManagementView.showLoadingProgress(true);
            mInventoryManagementModel.save(mStockGoodsRequest, new InventoryManagementModelImpl.SaveCallback() {
                @Override
                public void success(BaseNewResponse response) {
                    mManagementView.showLoadingProgress(false);
                    // An HTTP success alone does not decide the outcome: the body's own success
                    // flag chooses between saveSuccess and showing its message.
                    if (response.isSuccess()) {
                        mManagementView.saveSuccess();
                    } else {
                        mManagementView.showMessage(response.getRetMsg());
                    }
                }

                @Override
                public void fail(String msg) {
                    mManagementView.showLoadingProgress(false);
                    mManagementView.showMessage(msg);
                }
            });

        } else {
            mManagementView.showMessage("库存信息未修改，无需提交！");
        }

    }
}
