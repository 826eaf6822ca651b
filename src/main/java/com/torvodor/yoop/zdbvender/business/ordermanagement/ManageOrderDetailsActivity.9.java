package com.torvodor.yoop.zdbvender.business.ordermanagement;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.widget.Toast;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.login.FunctionRights;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.LocalOrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderDetailsPromBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.QueryVisitOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.RefreshReqEvent;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.common.bean.QuotaBean;
import com.torvodor.yoop.zdbvender.common.dialog.PermissionTipDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.common.view.QuotaView;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageOrderDetailsActivity extends BaseActivity implements DictionaryView, QuotaView {
    private QueryVisitOrderDetailsResponse _odb;
    private long _sheetId;

    private List<QueryParaListResponse.ParaDto> mSalesDepartmentList;
    private List<QueryParaListResponse.ParaDto> mSalesTypeList;
    private List<QueryParaListResponse.ParaDto> mLogisticsTypeList;

    private int allowedit;

    /**
     * 实例化数据，用于缓存
     *
     * @param branchorder
     */
    private LocalOrderDetailsBean convertLocalBean(QueryVisitOrderDetailsResponse branchorder, int datatype) {
        // A null response gives null. Callers must handle that before caching.
        LocalOrderDetailsBean lodb = null;
        if (branchorder != null) {

            lodb = new LocalOrderDetailsBean();
            lodb.setVenderId(branchorder.getVenderId());
            lodb.setSource(branchorder.getSource());
            lodb.setSheetId(branchorder.getSheetId());
            lodb.setStatus(branchorder.getStatus());
            lodb.setDeliveryDate(branchorder.getDeliveryDate());
            lodb.setCreateDate(branchorder.getCreateDate());
            lodb.setOperator(branchorder.getOperators());
            lodb.setOperatorTele(branchorder.getOperatorTele());
            lodb.setPayValue(branchorder.getPayValue());
            lodb.setDiscValue(branchorder.getDiscValue());
            lodb.setGoodsNum(branchorder.getGoodsNum());
            lodb.setStoreId(branchorder.getStoreId());
            lodb.setStoreName(branchorder.getStoreName());
            lodb.setManager(branchorder.getManager());
            lodb.setManagerMoblie(branchorder.getManagerMoblie());
            lodb.setAddress(branchorder.getAddress());
            lodb.setNote(branchorder.getNote());
            lodb.setAgentId(branchorder.getAgentId());
            lodb.setAgentName(branchorder.getAgentName());

            lodb.setRefSheetId(branchorder.getRefSheetId());
            lodb.setPayFlag(branchorder.getPayFlag());
            lodb.setPayMoney(branchorder.getPayMoney());
            lodb.setAgentStatus(branchorder.getAgentStatus());

            lodb.setAgentMode(branchorder.getAgentMode());
            lodb.setDefAgentId(branchorder.getDefAgentId());
            lodb.setDefAgentName(branchorder.getDefAgentName());

            // The list starts empty, so an order with no promotions still gets a non-null, empty
            // goods list.
            List<OrderDetailsGoodsBean> list_odgb = new ArrayList<OrderDetailsGoodsBean>();
            if (branchorder.getPromotionInfos() != null && branchorder.getPromotionInfos().size() > 0) {
                for (int i = 0; i < branchorder.getPromotionInfos().size(); i++) {
                    OrderDetailsPromBean odpb = branchorder.getPromotionInfos().get(i);
                    // With datatype 1, a whole promotion of type 4 is dropped, goods and all. Any
                    // other datatype keeps every promotion.
                    if (datatype == 1) {
                        // 序时簿 去掉赠品商品信息
                        if (odpb.getPromType() == 4) {// 类型是赠品类型
                            continue;
                        }
                    }
                    // These values are read before the null check below, so a null promotion entry
                    // already fails here.
                    long promId = odpb.getPromId();
                    int promType = odpb.getPromType();
                    if (odpb != null && odpb.getGoodsInfos() != null) {
                        for (int j = 0; j < odpb.getGoodsInfos().size(); j++) {
                            OrderDetailsGoodsBean goodsBean = odpb.getGoodsInfos().get(j);
                            // A second filter for datatype 1 drops single goods of type 1 inside
                            // promotions that were kept. Both filters are needed to remove every
                            // gift row.
                            if (datatype == 1) {
                                // 序时簿 去掉赠品商品信息
                                if (goodsBean.getGoodsType() == 1) {// 类型是赠品类型
                                    continue;
                                }
                            }

                            OrderDetailsGoodsBean odgb = new OrderDetailsGoodsBean();
                            odgb.setGoodsId(goodsBean.getGoodsId());
                            odgb.setGoodsName(goodsBean.getGoodsName());
                            odgb.setStatus(goodsBean.getStatus());
                            odgb.setMinOrderQty(goodsBean.getMinOrderQty());
                            odgb.setSpec(goodsBean.getSpec());
                            odgb.setBulkUnit(goodsBean.getBulkUnit());
                            odgb.setPackUnit(goodsBean.getPackUnit());
                            odgb.setBulkPrice(goodsBean.getBulkPrice());
                            odgb.setRawBulkPrice(goodsBean.getBulkPrice());
                            odgb.setPackPrice(goodsBean.getPackPrice());
                            odgb.setRawPackPrice(goodsBean.getRawPackPrice());
                            odgb.setPackUnitQty(goodsBean.getPackUnitQty());
                            odgb.setPicUrl(goodsBean.getPicUrl());
                            odgb.setSalePack(goodsBean.getSalePack());

                            odgb.setUnit(goodsBean.getUnit());
                            odgb.setIsProm(goodsBean.getIsProm());
                            odgb.setBarCode(goodsBean.getBarCode());
                            odgb.setGiftNum(goodsBean.getGiftNum());
                            odgb.setGiftvalue(goodsBean.getGiftvalue());
                            // The raw fields copy the current values at conversion time and act as
                            // the baseline for telling later edits apart.
                            odgb.setRawGiftNum(goodsBean.getGiftNum());
                            odgb.setStockPackQty(goodsBean.getStockPackQty());
                            odgb.setStockBulkQty(goodsBean.getStockBulkQty());
                            odgb.setGoodsType(goodsBean.getGoodsType());
                            odgb.setPackQty(goodsBean.getPackQty());
                            odgb.setRawPackQty(goodsBean.getPackQty());
                            odgb.setBulkQty(goodsBean.getBulkQty());
                            odgb.setRawBulkQty(goodsBean.getBulkQty());
                            odgb.setPreferAmount(goodsBean.getPreferAmount());
                            odgb.setEdited(goodsBean.isEdited());
                            odgb.setAdded(goodsBean.isAdded());
                            odgb.setLineNum(goodsBean.getLineNum());
                            // Each flattened goods row takes its promotion id and type from the
                            // enclosing promotion, so rows can still be grouped by promotion after
                            // flattening.
                            odgb.setPromSheetId(promId);
                            odgb.setPromType(promType);
                            odgb.setGiftflag(goodsBean.getGiftflag());
                            odgb.setNotes(goodsBean.getNotes());
                            odgb.setStockid(goodsBean.getStockid());
                            odgb.setPrefernotes(goodsBean.getPrefernotes());
                            odgb.setDiscrate(goodsBean.getDiscrate());
                            odgb.setItemvalue(goodsBean.getItemvalue());
                            odgb.setStkqty(goodsBean.getStkqty());
                            odgb.setOldpackqty(goodsBean.getOldpackqty());
                            odgb.setOldpackprice(goodsBean.getOldpackprice());
                            odgb.setOldbulkqty(goodsBean.getOldbulkqty());
                            odgb.setOldbulkprice(goodsBean.getOldbulkprice());
                            odgb.setCost(goodsBean.getCost());
                            odgb.setBprodate(goodsBean.getBprodate());
                            odgb.setEprodate(goodsBean.getEprodate());
                            odgb.setExtobj(goodsBean.getExtobj());
                            list_odgb.add(odgb);
                        }
                    }
                }
            }
            lodb.setGoodsList(list_odgb);
        }
        return lodb;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code is handled. The call starts only if the first permission in the
        // result was granted.
        if (requestCode == 6) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                makeCallToVender();
            } else {
                // On denial, the dialog lets the user open the app settings page (choice 0). Any
                // other choice only dismisses the dialog.
                final PermissionTipDialog dialog = new PermissionTipDialog(this);
                dialog.show();
                dialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
                    @Override
                    public void onClickChoose(int choose) {
                        if (choose == 0) {
                            PermissionUtil.startAppSettings(ManageOrderDetailsActivity.this);
                        }
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * 发送刷新订单广播
     */
    private void sendBroadcast() {
        // Receivers must listen for the exact action string "refresh_order" to reload their order
        // lists.
        Intent intent = new Intent("refresh_order");
        sendBroadcast(intent);
    }


    /**
     * 设置原始信息
     *
     * @param list_ddpb
     */
    private void setGoodsRawInfo(List<OrderDetailsPromBean> list_ddpb) {
        // A null or empty list, or a promotion without goods, is skipped and leaves nothing
        // changed.
        if (list_ddpb != null && list_ddpb.size() > 0) {
            for (int i = 0; i < list_ddpb.size(); i++) {
                OrderDetailsPromBean orderDetailsPromBean = list_ddpb.get(i);
                if (orderDetailsPromBean != null && orderDetailsPromBean.getGoodsInfos() != null) {
                    List<OrderDetailsGoodsBean> list_ddgb = orderDetailsPromBean.getGoodsInfos();
                    for (int j = 0; j < list_ddgb.size(); j++) {
                        list_ddgb.get(j).setRawBulkPrice(list_ddgb.get(j).getBulkPrice());
                        list_ddgb.get(j).setRawPackPrice(list_ddgb.get(j).getPackPrice());
                        list_ddgb.get(j).setRawPackQty(list_ddgb.get(j).getPackQty());
                        list_ddgb.get(j).setRawBulkQty(list_ddgb.get(j).getBulkQty());
                        list_ddgb.get(j).setRawGiftNum(list_ddgb.get(j).getGiftNum());
                        list_ddgb.get(j).setRawnotes(list_ddgb.get(j).getNotes());
                    }
                }
            }
        }
    }


    /**
     * 刷新订单详情请求事件.
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshReqEvent event) {
        if (event != null && event.isRefresh()) {
            if (_sheetId != 0) {
                seachOrderDetailsData(_sheetId);
            }
        }
    }

    /**
     * 获取订单明细编辑权限
     *
     * @return
     */
    private boolean getEditablePermission() {
        return new FunctionRights(910050, 2).checkFunctionRights();
    }

    /**
     * 获取订单明细修改权限
     *
     * @return
     */
    private boolean getAuditablePermission() {
        return new FunctionRights(910050, 8).checkFunctionRights();
    }

    /**
     * 获取订单商品实收权限
     *
     * @return
     */
    private boolean getRecGoodsPermission() {
        return new FunctionRights(910050, 9).checkFunctionRights();
    }

    /**
     * 获取订单金额实收权限
     *
     * @return
     */
    private boolean getRecMoneyPermission() {
        return new FunctionRights(910050, 10).checkFunctionRights();
    }

    /**
     * 获取订单是否可编辑
     *
     * @return
     */
    public boolean getEditableStatus() {
        // The default of true only survives through the first branch, because every other path
        // assigns editable explicitly.
        boolean editable = true;
        // 系统设置允许修改且订单状态为0
        if (allowedit == 1 && _odb.getStatus() == 0) {
            editable = true;
        }
        // 系统设置禁止修改
        else if (allowedit == 0) {
            editable = false;
        } else {
            // Any other allowedit value, or value 1 with a non-zero status, needs the edit right,
            // status 0 and a process status of -1, 0 or 3. Every other combination is read-only.
            if (getEditablePermission()) {
                if (_odb.getStatus() == 0
                        && (_odb.getProcessstatus() == -1 || _odb.getProcessstatus() == 0 || _odb.getProcessstatus() == 3)) {
                    editable = true;
                } else {
                    editable = false;
                }
            } else {
                editable = false;
            }
        }
        return editable;
    }


    /**********************************************************************
     * 获取销售部门、销售类型、物流方式等字典的回调接口
     **********************************************************************/

    @Override
    public void onDictionarySuccess(int type, List<QueryParaListResponse.ParaDto> paramsList) {
        // The progress dialog is closed first, so it goes away even when the type matches no case.
        Base.getInstance().closeProgressDialog();
        switch (type) {
            case 2001:    //获取销售部门
                if (paramsList != null && paramsList.size() > 0) {
                    // The list is cleared before adding, so repeated lookups do not pile up
                    // duplicate entries.
                    mSalesDepartmentList.clear();
                    mSalesDepartmentList.addAll(paramsList);
                    for (QueryParaListResponse.ParaDto dto : mSalesDepartmentList) {
                        // The entry whose value equals the order's current field is preselected.
                        // If there is no match, nothing is selected, and several equal values
                        // would all be selected.
                        if (dto.getParaVal() == _odb.getDeptid()) {
                            dto.setSelected(true);
                        }
                    }
                    showSalesDepartmentDialog();
                } else {
                    Toast.makeText(ManageOrderDetailsActivity.this, "未查询到销售部门，不能选择", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2002:    //获取销售类型
                if (paramsList != null && paramsList.size() > 0) {
                    mSalesTypeList.clear();
                    mSalesTypeList.addAll(paramsList);
                    for (QueryParaListResponse.ParaDto dto : mSalesTypeList) {
                        if (dto.getParaVal() == _odb.getSaletype()) {
                            dto.setSelected(true);
                        }
                    }
                    showSalesTypeDialog();
                } else {
                    Toast.makeText(ManageOrderDetailsActivity.this, "未查询到销售类型，不能选择", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2006:    //物流配送方式
                if (paramsList != null && paramsList.size() > 0) {
                    mLogisticsTypeList.clear();
                    mLogisticsTypeList.addAll(paramsList);
                    for (QueryParaListResponse.ParaDto dto : mLogisticsTypeList) {
                        if (dto.getParaVal() == _odb.getSendtype()) {
                            dto.setSelected(true);
                        }
                    }
                    showLogisticsTypeDialog();
                } else {
                    Toast.makeText(ManageOrderDetailsActivity.this, "未查询到物流类型，不能选择", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Dictionary failures are ignored here, so the progress dialog stays open on that path.
     */
    @Override
    public void onDictionaryFild(String msg) {

    }

    /**********************************************************************
     * 查询信用额度
     **********************************************************************/
    @Override
    public void onQuotaSuccess(BaseNewResponse<QuotaBean> data) {
        Base.getInstance().closeProgressDialog();

        // A missing result is handled as a failure, showing the server's return message.
        QuotaBean responseResult = data.getResult();
        if (responseResult != null) {
            // Credit figures are written to the shared session map, so other screens read the same
            // values.
            MapBean mapBean = Session.instance().getMapBean();
            mapBean.setSurplusvalue(responseResult.getSurplusvalue()); //剩余额度
            mapBean.setCreditvalue(responseResult.getCreditvalue());   //信用额度
            mapBean.setRecvalue(responseResult.getRecvalue());         //应收
            mapBean.setPrerecvalue(responseResult.getPrerecvalue());   //预收

            User user = Session.instance().getUser();
            // With credit check 0, credit is always hidden. With checks 1 and 2, it follows the
            // server's show flag. Any other check value leaves the show flag unchanged.
            switch (user.getCreditcheck()) {
                case 0://不校验
                    mapBean.setShowcredit(0);
                    break;
                case 1://下单校验
                case 2://下单提交校验
                    if (responseResult.getShowcredit() == 0) {//不显示
                        mapBean.setShowcredit(0);
                    } else {
                        mapBean.setShowcredit(1);
                    }
                    break;
            }
        } else {
            onQuotaFild(data.getRetMsg());
        }
    }

    @Override
    public void onQuotaFild(String msg) {
        Base.getInstance().closeProgressDialog();
        // The message is shown for 2000 ms, and the progress dialog is closed first either way.
        ToastShow.showToast(this, msg, 2000);
    }
}
