/*
 * Shows the return-to-warehouse application screen. On creation it asks the presenter for the
 * warehouse list and a goods summary, and it fetches a selectable list of return reasons itself
 * over Retrofit. The presenter answers through the view interfaces this class implements: it fills
 * in the warehouse name, the totals and the last return time, and decides whether the next step
 * may go ahead. The chosen warehouse id, the all/part type, the notes and the selected reason ids
 * are kept in fields and passed in a Bundle when the goods screen is started. A broadcast with
 * action return_stock_success closes this screen.
 */
package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.SelectReturnWareHouseAdapter;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CommitSuccessResponse;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model.QueryClearanceGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.presenter.ReturnStockManagePresenterImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.request.QueryParaListRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.model.returnorderService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.CommonChooseDataDialog;
import com.torvodor.yoop.zdbvender.common.dialog.ReturnReasonAdapter;
import com.torvodor.yoop.zdbvender.common.ui.GridViewForScollview;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 退仓申请
 */

public class ReturnStockApplyActivity extends BaseActivity implements ReturnStockApplyView, ReturnStockApplyGoodsView, NewHeader.OnHeaderButtonClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.return_stock_apply_header)
    NewHeader mHeader;
    @BindView(R.id.return_stock_apply_total_account)
    TextView mTotalAccount;
    @BindView(R.id.return_stock_apply_total_num)
    TextView mTotalNum;
    @BindView(R.id.clearance_tv_warehouse)
    TextView mTvWarehouse;
    @BindView(R.id.return_stock_apply_retrurn_warehouse)
    TextView mRetrurnWarehouse;
    @BindView(R.id.return_stock_apply_select_warehouse)
    RelativeLayout mSelectWarehouse;
    @BindView(R.id.clearance_tv_notes)
    TextView mTvNotes;
    @BindView(R.id.return_stock_apply_edit_notes)
    EditText mEditNotes;
    @BindView(R.id.return_stock_apply_rb_all)
    RadioButton mRbAll;
    @BindView(R.id.return_stock_apply_rb_part)
    RadioButton mRbPart;
    @BindView(R.id.return_stock_apply_rg)
    RadioGroup mRg;
    @BindView(R.id.tv_gonext)
    TextView mTvNext;
    @BindView(R.id.return_stock_lasttime)
    TextView mReturnStockLastTime;
    @BindView(R.id.cx_bottom_ll_total)
    LinearLayout mCxBottomLlTotal;

    @BindView(R.id.ll_ret_reason_wrap)
    LinearLayout mReasonWrap;
    @BindView(R.id.ll_return_reason_list)
    GridViewForScollview mReasonList;
    /**
     * Backing list shared by reference with mReasonAdapter; showListData refills it in place and
     * each item's selected flag holds the user's choice, so it must be mutated rather than
     * replaced with a new list object.
     */
    private List<QueryParaListResponse.ParaDto> mReasonDataList = new ArrayList<>();
    private ReturnReasonAdapter mReasonAdapter;

    /**
     * Created in initData with this activity passed as all three view arguments; the click handler
     * and the radio group handler call into it, so initData has to run before initListener.
     */
    private ReturnStockManagePresenterImpl mStockManagePresenter = null;
    /**
     * Stays -1 until queryStockListSuccess or a pick in the warehouse dialog stores a real id;
     * nextStep sends it as stockId.
     */
    private int mCurrentStockId = -1;
    /**
     * 1 for the all button, 2 for the part button, set in onCheckedChanged; it picks the goods
     * query, the reason panel's visibility and the failure message in nextStep.
     */
    private int mType = 1;
    private String mNotes = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_stock_apply);
        // Binding must come before initUi and initListener, which use the bound view fields.
        ButterKnife.bind(this);
        initUi();
        initData();
        initListener();
        registeReceiver();
    }

    private void initUi() {
        mHeader.setRightVisibility(View.GONE);
        mReasonAdapter = new ReturnReasonAdapter(this, mReasonDataList);
        // Multiple choice lets several reasons stay selected at once; the item click listener in
        // initListener does the toggling.
        mReasonAdapter.setmMultipleChoice(true);
        mReasonList.setAdapter(mReasonAdapter);
    }

    private void initData() {
        mStockManagePresenter = new ReturnStockManagePresenterImpl(this, this, this);
        // Both queries are asynchronous; their results arrive later through queryStockListSuccess
        // and queryGoodsListSuccess.
        mStockManagePresenter.queryStockList(2);
        mStockManagePresenter.queryGoodsList(1, 10, mType, "");

        queryVenderReturnReasonData();
    }

    private void registeReceiver() {
        // Registered once per instance here and unregistered in onDestroy, keeping the pair
        // balanced.
        registerReceiver(receiver, new IntentFilter("return_stock_success"));
    }

    private void initListener() {
        mHeader.setHeaderClickListener(this);
        mRg.setOnCheckedChangeListener(this);
        mReasonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips the tapped reason's selected flag and redraws, so a second tap on the same
                // item deselects it.
                QueryParaListResponse.ParaDto paraDto = mReasonDataList.get(position);
                paraDto.setSelected(!paraDto.isSelected());
                mReasonAdapter.notifyDataSetChanged();
            }
        });
    }

    //查询退货原因列表
    private void queryVenderReturnReasonData() {
        // 请求参数实例
        QueryParaListRequest request = new QueryParaListRequest();

        // The request carries the logged-in user's eid and userId from Session, which therefore
        // must already hold a user, plus a fixed parameter id.
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setParaId(1004);


        // The request object is turned into a field map that the service call takes as its query
        // parameters.
        Map<String, Object> objectMap = NetworkUtil.
                objectToMap(request);

        Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> QueryParaListResponseCall = NetworkUtil.
                getDefaultRetrofitInstance().create(returnorderService.class).
                queryParaList(objectMap);
        // 显示对话框
        Base.getInstance().showProgressDialog(this);

        // Runs asynchronously; both callbacks close the progress dialog, so it does not stay open
        // after either a response or a failure.
        QueryParaListResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<List<QueryParaListResponse.ParaDto>>>() {

                                              @Override
                                              public void onResponse(Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> call, Response<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> response) {

                                                  Base.getInstance().closeProgressDialog();
                                                  // A non-successful status, a null body or a null
                                                  // result leaves the reason list unchanged and shows
                                                  // no message; a network failure is likewise silent
                                                  // apart from closing the dialog.
                                                  if (response.isSuccessful()) {
                                                      if (response.body() != null && response.body().getResult() != null) {
                                                          BaseNewResponse<List<QueryParaListResponse.ParaDto>> paraListResponse
                                                                  = response.body();
                                                          if (paraListResponse.getResult() != null) {
                                                              // 查询成功，显示数据
                                                              showListData(paraListResponse.getResult());
                                                          }
                                                      }
                                                  }

                                              }

                                              @Override
                                              public void onFailure(Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> call, Throwable t) {
                                                  Base.getInstance().closeProgressDialog();
                                              }
                                          }

        );
    }

    private void showListData(List<QueryParaListResponse.ParaDto> dataList) {
        // A null or empty result keeps the reasons already shown instead of clearing them.
        if (dataList != null && dataList.size() > 0) {
            mReasonDataList.clear();
            mReasonDataList.addAll(dataList);
            mReasonAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.return_stock_apply_select_warehouse, R.id.tv_gonext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gonext:
                // The presenter checks whether the step may proceed and answers through
                // nextStep(boolean).
                mStockManagePresenter.nextStep();
                break;

            case R.id.return_stock_apply_select_warehouse:
                mStockManagePresenter.showSelectStockWindow();
                break;
        }
    }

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

    /**
     * 群组内各个RadioButton选择响应的事件处理
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

        // Each switch reloads the goods summary with the new type; the reason panel is visible
        // only for type 2, but reasons picked earlier stay selected in the adapter and nextStep
        // still sends them.
        if (checkedId == R.id.return_stock_apply_rb_all) {
            mType = 1;
            mStockManagePresenter.queryGoodsList(1, 10, mType, "");
            mReasonWrap.setVisibility(View.GONE);
        } else {
            mType = 2;
            mStockManagePresenter.queryGoodsList(1, 10, mType, "");
            mReasonWrap.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadingProgress(boolean isShow) {
        if (isShow) {
            Base.getInstance().showProgressDialog(this);
        } else {
            Base.getInstance().closeProgressDialog();
        }
    }


    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void queryStockListSuccess(int defaultId, String defaultName) {
        // The presenter's default warehouse becomes the current choice until the user picks
        // another in the dialog.
        mCurrentStockId = defaultId;
        mRetrurnWarehouse.setText(defaultName);
    }

    @Override
    public void nextStep(boolean isPass) {
        if (isPass) {
            // Trimmed, so notes made only of spaces are passed on as an empty string.
            mNotes = mEditNotes.getText().toString().trim();
            Intent intent = new Intent(this, ReturnStockApplyGoodsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", mType);
            bundle.putString("notes", mNotes);
            bundle.putInt("stockId", mCurrentStockId);
            bundle.putString("stockName", mRetrurnWarehouse.getText().toString());
            // The selected reason ids are read from the adapter and sent whatever the current type
            // is.
            bundle.putString("ret_reason",mReasonAdapter.getSelectedItemId());
            intent.putExtras(bundle);
            startActivityForResult(intent, 5002);
        } else {
            // The message shown depends on mType, one text for the all type and another for the
            // part type.
            showMessage(mType == 1 ?
                    "您的车仓为空，请确认车仓内商品库存" : "车仓内没有客户退回商品，请确认");
        }
    }

    @Override
    public void showSelectStockWindow(final List<QueryStockResponse.Stock> stockBeanList) {
        // The adapter receives mCurrentStockId so it can mark the current warehouse; a pick
        // updates both the shown name and the id that nextStep later sends.
        new CommonChooseDataDialog(this, new SelectReturnWareHouseAdapter(this, stockBeanList, mCurrentStockId), new CommonChooseDataDialog.OnItemClick() {
            @Override
            public void onClick(int position) {
                mRetrurnWarehouse.setText(stockBeanList.get(position).getStockName());
                mCurrentStockId = stockBeanList.get(position).getStockId();
            }

            @Override
            public void onClear() {

            }
        }).setTitle("仓库列表").show(mHeader);
    }

    @Override
    public void queryGoodsListSuccess(@NonNull QueryClearanceGoodsListResponse response, boolean isLastPage) {
        // getPayValue is parsed with Double.valueOf and then formatted by FormatUtil.formatSum
        // before the prefix is added.
        mTotalAccount.setText("应收：¥" + FormatUtil.formatSum(Double.valueOf(response.getPayValue())));
        mTotalNum.setText("总单数：" + response.getOrderNum());
        mReturnStockLastTime.setText("上次退仓时间：" + response.getLastDate());
    }

    @Override
    public void commitSuccess(CommitSuccessResponse response) {

    }

    /**
     * Any broadcast with action return_stock_success finishes this screen.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is created when the field is initialized, so this branch runs and the
        // registration from onCreate is undone.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
