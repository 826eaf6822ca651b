package com.torvodor.yoop.zdbvender.business.terminal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.CalcUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.request.CreateCarSaleOrderRequest;
import com.torvodor.yoop.zdbvender.business.response.CreateCarSaleOrderResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryUntreatedGoodsResponse;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.business.terminal.model.TerminalService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.ListViewForScrollView;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 待处理商品: 门店(mapbean)在车销中预定和欠货的商品; 勾选、编辑为销售/退货后提交车销单
 */
public class UntreatedGoodsActivity extends BaseActivity implements BusinessCollectInterface {
    @BindView(R.id.untreatedgoods_text_stroename)
    TextView text_stroename;
    @BindView(R.id.untreatedgoods_text_name)
    TextView text_name;
    @BindView(R.id.untreatedgoods_text_tel)
    TextView text_tel;
    @BindView(R.id.untreatedgoods_text_address)
    TextView text_address;
    @BindView(R.id.untreatedgoods_edit_note)
    ClearEditText edit_note;
    @BindView(R.id.ll_equation)
    LinearLayout ll_equation;
    @BindView(R.id.ll_saled)
    LinearLayout ll_saled;
    @BindView(R.id.tv_saled_amount)
    TextView tv_saled_amount;
    @BindView(R.id.tv_saled_qty)
    TextView tv_saled_qty;
    @BindView(R.id.ll_return)
    LinearLayout ll_return;
    @BindView(R.id.tv_return_amount)
    TextView tv_return_amount;
    @BindView(R.id.tv_return_qty)
    TextView tv_return_qty;
    @BindView(R.id.tv_amount_title)
    TextView tv_amount_title;
    @BindView(R.id.tv_amount_value)
    TextView tv_amount_value;
    @BindView(R.id.tv_payed_title)
    TextView tv_payed_title;
    @BindView(R.id.tv_payed_value)
    TextView tv_payed_value;
    @BindView(R.id.tv_owned_value)
    TextView tv_owned_value;
    @BindView(R.id.untreatedgoods_bottom_text_count)
    TextView text_count;
    @BindView(R.id.untreatedgoods_bottom_text_gonext)
    TextView text_gonext;
    @BindView(R.id.item_untreatedgoods_checkbox)
    CheckBox untreatedgoods_checkbox;
    @BindView(R.id.untreatedgoods_listview)
    ListViewForScrollView listview;
    @BindView(R.id.untreatedgoods_view)
    View untreatedgoods_view;
    @BindView(R.id.header)
    NewHeader mHeader;
    @BindView(R.id.ordergoodsconfirm_storeinfo_text_appendix)
    TextView text_appendix;
    @BindView(R.id.ordergoodsconfirm_storeinfo_rellayout_appendix)
    RelativeLayout rellayout_appendix;

    private MapBean mMapBean;
    /**
     * The adapter holds this same list instance. Refill it with clear and add, and never reassign
     * it.
     */
    private final List<GoodsBean> mGoodsList = new ArrayList<>();
    private UntreatedGoodsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cx_act_terminal_untreatedgoods);
        ButterKnife.bind(this);
        // Seeds the submit key IMEI + CURRENT_TIME once per screen. Retries of the same order send
        // the same key.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        // mapbean is required. The store fields are read from it immediately.
        mMapBean = getIntent().getParcelableExtra("mapbean");
        text_stroename.setText(mMapBean.getStoreName());
        text_name.setText(mMapBean.getContact());
        text_tel.setText(mMapBean.getTelephone());
        text_address.setText(mMapBean.getStoreAddress());
        untreatedgoods_view.setVisibility(View.GONE);
        rellayout_appendix.setVisibility(View.GONE);
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {
            }

            @Override
            public void onRightButtonClick() {
            }
        });
        mAdapter = new UntreatedGoodsAdapter(this, mMapBean.getStoreId(), mGoodsList, this);
        listview.setAdapter(mAdapter);
        untreatedgoods_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header checkbox sets every row to its own state, then the totals are
                // recomputed.
                for (GoodsBean gb : mGoodsList) {
                    gb.setSelect(untreatedgoods_checkbox.isChecked());
                }
                mAdapter.notifyDataSetChanged();
                count(mGoodsList);
            }
        });
        text_gonext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        loadGoods();
    }

    private void loadGoods() {
        Base.getInstance().showProgressDialog(this);
        NetworkUtil.getDefaultRetrofitInstance().create(TerminalService.class)
                .queryUntreatedGoods(mMapBean.getStoreId(), Session.instance().getUser().getCarstockid())
                .enqueue(new Callback<BaseNewResponse<List<QueryUntreatedGoodsResponse.UntreatedGoodsDto>>>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse<List<QueryUntreatedGoodsResponse.UntreatedGoodsDto>>> call,
                                           Response<BaseNewResponse<List<QueryUntreatedGoodsResponse.UntreatedGoodsDto>>> response) {
                        Base.getInstance().closeProgressDialog();
                        // A null body or a null result leaves the current list untouched and only
                        // shows a message.
                        List<QueryUntreatedGoodsResponse.UntreatedGoodsDto> rows = response.body() == null ? null : response.body().getResult();
                        if (rows == null) {
                            ToastShow.showToast(UntreatedGoodsActivity.this, response.body() == null ? "获取待处理商品失败" : response.body().getRetMsg(), 2000);
                            return;
                        }
                        mGoodsList.clear();
                        for (QueryUntreatedGoodsResponse.UntreatedGoodsDto dto : rows) {
                            mGoodsList.add(toGoodsBean(dto));
                        }
                        mAdapter.notifyDataSetChanged();
                        count(mGoodsList);
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse<List<QueryUntreatedGoodsResponse.UntreatedGoodsDto>>> call, Throwable t) {
                        Base.getInstance().closeProgressDialog();
                        ToastShow.showToast(UntreatedGoodsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                    }
                });
    }

    /**
     * 预定数量(s)记为预定, 欠货数量(c)记为欠货; 价格作为销售和退货的默认价
     */
    private GoodsBean toGoodsBean(QueryUntreatedGoodsResponse.UntreatedGoodsDto dto) {
        GoodsBean gb = new GoodsBean();
        gb.setGoodsId(dto.getGoodsId());
        gb.setBarCode(dto.getBarCode());
        gb.setGoodsName(dto.getGoodsName());
        gb.setSpec(dto.getSpec());
        gb.setMinOrderQty(dto.getMinOrderQty());
        gb.setPackUnit(dto.getPackUnit());
        gb.setBulkUnit(dto.getBulkUnit());
        gb.setPackUnitQty(dto.getPackUnitQty());
        gb.setSalePack(dto.getSalePack());
        gb.setPackQty(dto.getPackQty());
        gb.setBulkQty(dto.getBulkQty());
        gb.setPicUrl(dto.getPicUrl());
        gb.setPicVersion(dto.getPicVersion());
        gb.setPackPrice(dto.getPackPrice());
        gb.setBulkPrice(dto.getBulkPrice());
        gb.setSpackPrice(dto.getPackPrice());
        gb.setSbulkPrice(dto.getBulkPrice());
        gb.setRpackPrice(dto.getPackPrice());
        gb.setRbulkPrice(dto.getBulkPrice());
        gb.setOpackQty(dto.getSpackQty());
        gb.setObulkQty(dto.getSbulkQty());
        gb.setCpackQty(dto.getCpackQty());
        gb.setCbulkQty(dto.getCbulkQty());
        return gb;
    }

    @Override
    public void count(List<GoodsBean> list_gb) {
        double stotal = 0, rtotal = 0;
        int sPack = 0, rPack = 0, kinds = 0;
        double sBulk = 0, rBulk = 0;
        for (GoodsBean gb : list_gb) {
            if (!gb.isSelect()) {
                continue;
            }
            // kinds counts selected rows even when their quantities are 0.
            kinds++;
            stotal = CalcUtil.plus(stotal, FormatUtil.formatHalfUp(CalcUtil.plus(CalcUtil.multiply(gb.getSbulkPrice(), gb.getSbulkQty()),
                    CalcUtil.multiply(gb.getSpackPrice(), gb.getSpackQty())), 2));
            rtotal = CalcUtil.plus(rtotal, FormatUtil.formatHalfUp(CalcUtil.plus(CalcUtil.multiply(gb.getRbulkPrice(), gb.getRbulkQty()),
                    CalcUtil.multiply(gb.getRpackPrice(), gb.getRpackQty())), 2));
            sPack += gb.getSpackQty();
            sBulk += gb.getSbulkQty();
            rPack += gb.getRpackQty();
            rBulk += gb.getRbulkQty();
        }
        // A section is hidden only when both its pack and bulk quantities are 0. Bulk quantities
        // are doubles, shown with up to 4 decimals.
        ll_saled.setVisibility(sPack == 0 && sBulk == 0 ? View.GONE : View.VISIBLE);
        tv_saled_amount.setText("销售：¥" + FormatUtil.formatSum(stotal));
        tv_saled_qty.setText("总数量：" + sPack + "件  " + FormatUtil.formatNum(sBulk, "###.####") + "个");
        ll_return.setVisibility(rPack == 0 && rBulk == 0 ? View.GONE : View.VISIBLE);
        tv_return_amount.setText("退货：¥" + FormatUtil.formatSum(rtotal));
        tv_return_qty.setText("总数量：" + rPack + "件  " + FormatUtil.formatNum(rBulk, "###.####") + "个");
        // Net is sales minus returns and can be negative. Paid is fixed at 0, matching the
        // recValue sent, so the amount owed equals the net.
        double total = CalcUtil.minus(stotal, rtotal);
        tv_amount_value.setText("¥" + FormatUtil.formatSum(total));
        tv_payed_value.setText("¥0.00");
        tv_owned_value.setText("¥" + FormatUtil.formatSum(total));
        text_count.setText("种类数:" + kinds);
    }

    private void submit() {
        List<CreateCarSaleOrderRequest.SaleOrderGoodsDto> items = new ArrayList<>();
        for (GoodsBean gb : mGoodsList) {
            if (!gb.isSelect()) {
                continue;
            }
            CreateCarSaleOrderRequest.SaleOrderGoodsDto sogd = new CreateCarSaleOrderRequest.SaleOrderGoodsDto();
            sogd.setGoodsId(gb.getGoodsId());
            sogd.setPackPrice(gb.getSpackPrice());
            sogd.setBulkPrice(gb.getSbulkPrice());
            sogd.setPackQty(gb.getSpackQty());
            sogd.setBulkQty(gb.getSbulkQty());
            sogd.setRpackPrice(gb.getRpackPrice());
            sogd.setRbulkPrice(gb.getRbulkPrice());
            sogd.setRpackQty(gb.getRpackQty());
            sogd.setRbulkQty(gb.getRbulkQty());
            sogd.setReasonid(gb.getReasonId());
            sogd.setOpackQty(gb.getOpackQty());
            sogd.setObulkQty(gb.getObulkQty());
            sogd.setIpackQty(gb.getIpackQty());
            sogd.setIbulkQty(gb.getIbulkQty());
            sogd.setCpackQty(gb.getCpackQty());
            sogd.setCbulkQty(gb.getCbulkQty());
            sogd.setGpackQty(gb.getGpackQty());
            sogd.setGbulkQty(gb.getGbulkQty());
            sogd.setDpackQty(gb.getDpackQty());
            sogd.setDbulkQty(gb.getDbulkQty());
            sogd.setPackUnit(gb.getPackUnit());
            sogd.setBulkUnit(gb.getBulkUnit());
            sogd.setPackUnitQty(gb.getPackUnitQty());
            items.add(sogd);
        }
        // No selected row means no request is sent.
        if (items.isEmpty()) {
            ToastShow.showToast(this, "请选择要处理的商品!", 2000);
            return;
        }
        CreateCarSaleOrderRequest request = new CreateCarSaleOrderRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setCarstockid(Session.instance().getUser().getCarstockid());
        request.setStoreId(mMapBean.getStoreId());
        request.setNotes(edit_note.getText().toString().trim());
        // Always submitted as unpaid, in line with the "¥0.00" paid figure shown by count.
        request.setRecValue(0.0);
        request.setItems(items);
        Base.getInstance().showProgressDialog(this);
        // The key lets the server spot a resubmission of the same order. It stays the same across
        // retries until it is renewed below.
        NetworkUtil.getDefaultRetrofitInstance().create(TerminalService.class)
                .createCXOrder(Constant.IMEI + Constant.CURRENT_TIME, request)
                .enqueue(new Callback<BaseNewResponse<CreateCarSaleOrderResponse>>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse<CreateCarSaleOrderResponse>> call, Response<BaseNewResponse<CreateCarSaleOrderResponse>> response) {
                        Base.getInstance().closeProgressDialog();
                        BaseNewResponse<CreateCarSaleOrderResponse> body = response.body();
                        // Success requires a non-null result. Status 1 means approved, and any
                        // other value means pending approval.
                        if (body != null && body.getResult() != null) {
                            ToastShow.showMyToast(UntreatedGoodsActivity.this, body.getResult().getStatus() == 1 ? "车销提交已审批!" : "车销提交待审批!", 2000);
                            Intent intent = new Intent(UntreatedGoodsActivity.this, StoreMenuActivity.class);
                            // CLEAR_TOP returns to the existing store menu and drops the screens
                            // above it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("MapBean", mMapBean);
                            startActivity(intent);
                            finish();
                        } else {
                            // The key is renewed only when the failure was not
                            // REPEAT_SUBMIT_ERROR, so the next attempt counts as a new order. On
                            // REPEAT_SUBMIT_ERROR and on network failure the key is kept, and a
                            // retry is still treated as the same order.
                            if (body == null || !"REPEAT_SUBMIT_ERROR".equals(body.getRetCode())) {
                                Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                            }
                            ToastShow.showToast(UntreatedGoodsActivity.this, body == null ? "提交失败" : body.getRetMsg(), 2000);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse<CreateCarSaleOrderResponse>> call, Throwable t) {
                        Base.getInstance().closeProgressDialog();
                        ToastShow.showToast(UntreatedGoodsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 returns an edited row in "goodsdata". It replaces the row with the same
        // goodsId and is marked selected. If no id matches, the list is unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            GoodsBean edited = (GoodsBean) data.getSerializableExtra("goodsdata");
            for (int i = 0; i < mGoodsList.size(); i++) {
                if (mGoodsList.get(i).getGoodsId() == edited.getGoodsId()) {
                    edited.setSelect(true);
                    mGoodsList.set(i, edited);
                }
            }
            mAdapter.notifyDataSetChanged();
            count(mGoodsList);
        }
    }
}
