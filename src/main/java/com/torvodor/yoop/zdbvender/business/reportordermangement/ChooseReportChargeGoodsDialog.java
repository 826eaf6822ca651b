/*
 * Dialog that lets the user tick report charge types and, for goods charges, pick a brand first,
 * then hands the ticked entries and the brand to an OnClickChoose listener. The constructor
 * inflates the layout and starts asynchronous Retrofit queries: charge types always, brands only
 * for TYPE_GOODS. Each reply fills its list and calls addAllCheckBoxView, which rebuilds the
 * checkboxes from mChargeTitleList and the current brand; choosing a brand in the spinner rebuilds
 * them again. myCheckChangelistener keeps mCheckedChargeTitleList in step with the boxes, and the
 * OK button passes that list on. setMultiple belongs right after construction, before the replies
 * build the boxes.
 */
package com.torvodor.yoop.zdbvender.business.reportordermangement;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.BrandBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.reportordermangement.adapter.SpinnerAdapter;
import com.torvodor.yoop.zdbvender.business.reportordermangement.model.ReportManagementService;
import com.torvodor.yoop.zdbvender.business.request.QueryParaListRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.model.returnorderService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.ui.AutoNewLineLayout;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择费用商品
 */

public class ChooseReportChargeGoodsDialog extends Dialog {
    private TextView text;
    private Button button_ok;
    private Button button_cancel;
    private RelativeLayout lyBrandWrap;
    private ImageView ivClose;
    private AutoNewLineLayout lyCheckboxWrap;
    private Spinner spinner;
    /**
     * Every charge type returned by the server; appended to on each reply and the source for every
     * checkbox rebuild.
     */
    private List<QueryParaListResponse.ParaDto> mChargeTitleList = new ArrayList<>();
    /**
     * Entries whose boxes are currently checked, kept by myCheckChangelistener and cleared on each
     * rebuild; OK passes this same list object to the listener.
     */
    private List<QueryParaListResponse.ParaDto> mCheckedChargeTitleList = new ArrayList<>();
    /**
     * Copy of the caller's existing charges, used to disable (multiple mode) or pre-check (single
     * mode) matching boxes.
     */
    private List<ChargeBean> mChargeDatas = new ArrayList<>();
    /**
     * The same list object is handed to mSpinnerAdapter, so filling it and calling
     * notifyDataSetChanged updates the spinner.
     */
    private List<BrandBean> mBrandDatas = new ArrayList<>();
    /**
     * Compared with ChooseReportCostTypeDialog.TYPE_GOODS and TYPE_MONEY; any other value leaves
     * the brand row as laid out and queries only charge types.
     */
    private final int mChargeType;
    private Context mContext;
    private OnClickChoose onClickChooseLister;
    private boolean isMultiple = true;
    /**
     * One box per mChargeTitleList entry, in the order they were added to lyCheckboxWrap.
     */
    private List<CheckBox> mCheckBoxList = new ArrayList<>();

    /**
     * Brand picked in the spinner; stays null until a selection fires, which blocks OK for goods
     * charges.
     */
    private BrandBean mBrandInfo;

    private SpinnerAdapter mSpinnerAdapter;

    /**
     * A null datas is treated as no existing charges.
     */
    public ChooseReportChargeGoodsDialog(Context context, int chargeType, List<ChargeBean> datas) {
        super(context, R.style.DialogFilter);
        this.mContext = context;
        this.mChargeType = chargeType;
        if (datas != null)
            this.mChargeDatas.addAll(datas);

        init();
    }

    /**
     * Returns this for chaining; the flag is read when boxes are built and on every check change,
     * so set it before the replies arrive.
     */
    public ChooseReportChargeGoodsDialog setMultiple(boolean multiple) {
        isMultiple = multiple;
        return this;
    }

    private void init() {
        setContentView(R.layout.dlg_choose_report_charge_goods);
        text = (TextView) findViewById(R.id.dlg_choose_text);
        button_ok = (Button) findViewById(R.id.dlg_choose_bt1);
        button_cancel = (Button) findViewById(R.id.dlg_choose_bt2);
        lyBrandWrap = (RelativeLayout) findViewById(R.id.ly_brand_wrap);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        spinner = (Spinner) findViewById(R.id.spinner);
        lyCheckboxWrap = (AutoNewLineLayout) findViewById(R.id.ly_checkbox_wrap);

        // Money charges need no brand, so the brand row is hidden and no brand query is made.
        if (mChargeType == ChooseReportCostTypeDialog.TYPE_MONEY) {
            lyBrandWrap.setVisibility(View.GONE);
        } else if (mChargeType == ChooseReportCostTypeDialog.TYPE_GOODS) {
            lyBrandWrap.setVisibility(View.VISIBLE);
            queryReportBrandData();
        }
        queryReportReasonData();


        ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        button_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // OK does nothing without a listener, without a brand for goods charges, or when
                // no box is checked; in each of these cases the dialog stays open.
                if (onClickChooseLister == null)
                    return;
                if (mChargeType == ChooseReportCostTypeDialog.TYPE_GOODS && mBrandInfo == null)
                    return;
                boolean isCheck = false;
                for (CheckBox checkBox : mCheckBoxList) {
                    if (checkBox.isChecked()) {
                        isCheck = true;
                        break;
                    }
                }

                if (isCheck) {
                    onClickChooseLister.onClickOK(mCheckedChargeTitleList, mBrandInfo);
                    dismiss();
                }

            }
        });
        button_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (onClickChooseLister != null) {
                    for (CheckBox checkBox : mCheckBoxList) {

                        // Disabled boxes are skipped, so only the user's own picks are cleared;
                        // each uncheck runs myCheckChangelistener, which drops the entry from the
                        // checked list.
                        if (!checkBox.isEnabled())continue;

                        checkBox.setChecked(false);
                    }

                }

            }
        });
        // Created after the queries start; Retrofit on Android delivers callbacks on the main
        // thread after init returns, so the brand reply finds the adapter already set.
        mSpinnerAdapter = new SpinnerAdapter(mContext, mBrandDatas);

        spinner.setAdapter(mSpinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Each brand change rebuilds the boxes because which ones are disabled depends on
                // the brand, and the rebuild clears earlier checks.
                mBrandInfo = mBrandDatas.get(pos);
                addAllCheckBoxView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void setOnClickChooseLister(OnClickChoose onClickChooseLister) {
        this.onClickChooseLister = onClickChooseLister;
    }

    /**
     * Each box's tag is its ParaDto, set in addAllCheckBoxView. In multiple mode a check adds the
     * entry unless one with the same paraVal is listed, and an uncheck removes the first entry
     * with that paraVal; iteration stops right after the removal, before the loop would step over
     * the changed list.
     */
    CompoundButton.OnCheckedChangeListener myCheckChangelistener = new CompoundButton.OnCheckedChangeListener() {

        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            QueryParaListResponse.ParaDto param = (QueryParaListResponse.ParaDto) buttonView.getTag();
            if (isMultiple) {
                if (isChecked) {
                    boolean isExist = false;
                    for (QueryParaListResponse.ParaDto p : mCheckedChargeTitleList) {
                        if (param.getParaVal() == p.getParaVal()) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        mCheckedChargeTitleList.add(param);
                    }
                } else {
                    for (QueryParaListResponse.ParaDto p : mCheckedChargeTitleList) {
                        if (param.getParaVal() == p.getParaVal()) {
                            mCheckedChargeTitleList.remove(p);
                            break;
                        }
                    }
                }
            } else {
                // Single mode: all boxes are unchecked and the list emptied, then the clicked
                // box's state is put back and, if checked, its entry is added.
                mCheckedChargeTitleList.clear();
                for (CheckBox checkBox : mCheckBoxList) {
                    checkBox.setChecked(false);
                }
                buttonView.setChecked(isChecked);

                if (isChecked) {
                    mCheckedChargeTitleList.add(param);
                }
            }
        }
    };

    /**
     * Throws away all checkboxes and builds them again from mChargeTitleList. Any checks made
     * earlier are lost from the views, and mCheckedChargeTitleList is cleared to match.
     */
    private void addAllCheckBoxView() {
        mCheckedChargeTitleList.clear();
        mCheckBoxList.clear();
        lyCheckboxWrap.removeAllViews();
        for (int i = 0; i < mChargeTitleList.size(); i++) {
            QueryParaListResponse.ParaDto param = mChargeTitleList.get(i);
            CheckBox radioButton = (CheckBox) getLayoutInflater().inflate(R.layout.checkbox_report_cost, null);
            radioButton.setText(param.getParaName());
            radioButton.setTag(param);
            radioButton.setOnCheckedChangeListener(myCheckChangelistener);
            lyCheckboxWrap.addView(radioButton);
            // Multiple mode disables boxes for charges already present: for money by chargeId
            // alone, for goods by the brand and chargeId pair. Example: an existing charge with
            // brand 5 and chargeId 3 disables the box with paraVal 3 while brand 5 is selected;
            // picking brand 6 rebuilds it enabled.
            if (isMultiple) {
                for (ChargeBean b : mChargeDatas) {
                    if (mChargeType == ChooseReportCostTypeDialog.TYPE_MONEY) {
                        if (b.getChargeId() == param.getParaVal()) {
                            radioButton.setEnabled(false);
                            break;
                        }
                    } else if (mChargeType == ChooseReportCostTypeDialog.TYPE_GOODS) {
                        //没选品牌先禁用
                        if (mBrandInfo == null) {
                            // This runs inside the loop over mChargeDatas, so with no existing
                            // charges the box stays enabled even before a brand is chosen.
                            radioButton.setEnabled(false);
                            break;
                        }

                        if (b.getBrandId() == mBrandInfo.getBrandId() && b.getChargeId() == param.getParaVal()) {
                            radioButton.setEnabled(false);
                            break;
                        }
                    }
                }
            } else {
                // Single mode pre-checks matching boxes instead; the listener is already attached,
                // so each setChecked(true) also runs myCheckChangelistener.
                for (ChargeBean b : mChargeDatas) {
                    if (b.getChargeId() == param.getParaVal()) {
                        radioButton.setChecked(true);
                    }
                }
            }

            mCheckBoxList.add(radioButton);
        }
    }

    /**
     * Loads the charge types behind a progress dialog that both callbacks close. Results are
     * appended to mChargeTitleList before the rebuild; a null result, an unsuccessful body, a
     * failed HTTP reply or a network failure each shows a toast instead.
     */
    private void queryReportReasonData() {
        Base.getInstance().showProgressDialog(mContext);
        QueryParaListRequest request = new QueryParaListRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setParaId(1008);
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> QueryParaListResponseCall =
                NetworkUtil.getDefaultRetrofitInstance().create(returnorderService.class).queryParaList(objectMap);
        QueryParaListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryParaListResponse.ParaDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> call,
                                   Response<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<List<QueryParaListResponse.ParaDto>> paraListResponse = response.body();
                    if (paraListResponse.isSuccess()) {
                        if (paraListResponse.getResult() != null) {
                            mChargeTitleList.addAll(paraListResponse.getResult());
                            addAllCheckBoxView();
                        } else {
                            Toast.makeText(mContext, "未查询到相关的报单费用类型", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, paraListResponse.getRetMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "访问接口异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                Toast.makeText(mContext, "未查询到相关的报单费用类型", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Loads the enterprise's brands without a progress dialog. A reply replaces mBrandDatas,
     * refreshes the spinner and rebuilds the boxes; an unsuccessful HTTP reply or null body shows
     * nothing, while a network failure shows a toast.
     */
    private void queryReportBrandData() {
        QueryParaListRequest request = new QueryParaListRequest();
        request.setEid(Session.instance().getUser().getEid());
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        Call<BaseNewResponse<List<BrandBean>>> QueryParaListResponseCall =
                NetworkUtil.getDefaultRetrofitInstance().create(ReportManagementService.class).queryEnterpriseBrand(objectMap);
        QueryParaListResponseCall.enqueue(new Callback<BaseNewResponse<List<BrandBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<BrandBean>>> call,
                                   Response<BaseNewResponse<List<BrandBean>>> response) {

                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                    BaseNewResponse<List<BrandBean>> paraListResponse = response.body();
                    mBrandDatas.clear();
                    if (paraListResponse.getResult() != null) {
                        mBrandDatas.addAll(paraListResponse.getResult());
                        mSpinnerAdapter.notifyDataSetChanged();
                        addAllCheckBoxView();
                    } else {
                        Toast.makeText(mContext, "未查询到相关的报单品牌数据", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<BrandBean>>> call, Throwable t) {

                Toast.makeText(mContext, "未查询到相关的报单品牌数据", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Receives the live checked list and the selected brand, which is null for money charges since
     * no brands are loaded then.
     */
    public interface OnClickChoose {
        void onClickOK(List<QueryParaListResponse.ParaDto> list, BrandBean mBrandInfo);
    }
}
