/*
 * Screen that lists the payment details for one sheet. onCreate reads sheetId and venderId from
 * the intent extras and sets the empty-state message. It then builds a request from the session
 * user plus those ids and sends it asynchronously. The callback fills the list through
 * PayDetailAdapter, or swaps in the empty layout when no rows come back. The in-flight call is
 * stored in a field so onDestroy can cancel it.
 */
package com.torvodor.yoop.zdbvender.business.ordermanagement;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderManagementService;
import com.torvodor.yoop.zdbvender.business.reportordermangement.adapter.PayDetailAdapter;
import com.torvodor.yoop.zdbvender.business.request.QueryPayTradeDetailCommandRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryPayTradeDetailCommandResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayDetailActivity extends BaseActivity {
    private final String TAG = PayDetailActivity.class.getSimpleName();

    @BindView(R.id.header)
    NewHeader mHeader;

    @BindView(R.id.act_paydetail_listview)
    ListView paydetail_listview;

    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;

    /**
     * The -1 defaults are sent only when the intent has no extras at all.
     */
    private long _sheetId = -1; //网络单号

    private int _venderId = -1; // 厂商id

    private PayDetailAdapter _pdAdapter;

    private Call<BaseNewResponse<List<QueryPayTradeDetailCommandResponse.TradeDetailInfo>>> mPayTradeDetailCommandResponseCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fx_act_paydetail);
        ButterKnife.bind(this);

        // receiveData must run before initData, because the request reads the ids it sets. initUi
        // also runs first, so the empty view already has its text if the result is empty.
        receiveData();
        initUi();
        initData();
        initListener();
    }

    /**
     * 接收数据
     */
    private void receiveData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When extras exist but a key is missing, Bundle returns 0 rather than keeping -1.
            _sheetId = bundle.getLong("sheetId");
            _venderId = bundle.getInt("venderId");
        }
    }

    private void initUi() {
        initEmptyView();
    }

    private void initData() {
        searchPayDetailData();
    }

    private void initListener() {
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
    }

    /**
     * 查询付款详情
     */
    private void searchPayDetailData() {
        QueryPayTradeDetailCommandRequest request = new QueryPayTradeDetailCommandRequest();
        // Requires a logged-in session user; the eid and user id both come from it.
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setSheetId(_sheetId);
        request.setVenderId(_venderId);
        // The request object is flattened into the form-field map the service method takes.
        Map<String, Object> map = NetworkUtil.objectToMap(request);

        mPayTradeDetailCommandResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(OrderManagementService.class).queryPayTradeDetail(map);
        // The progress dialog opens before the call is queued, and each callback path closes it
        // first.
        Base.getInstance().showProgressDialog(this);

        mPayTradeDetailCommandResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryPayTradeDetailCommandResponse.TradeDetailInfo>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryPayTradeDetailCommandResponse.TradeDetailInfo>>> call, Response<BaseNewResponse<List<QueryPayTradeDetailCommandResponse.TradeDetailInfo>>> response) {
                Base.getInstance().closeProgressDialog();
                // On a non-2xx HTTP status the dialog closes and nothing else is shown.
                if (response.isSuccessful()) {
                    BaseNewResponse<List<QueryPayTradeDetailCommandResponse.TradeDetailInfo>> queryPayTradeDetailCommandResponse = response.body();
                    if (queryPayTradeDetailCommandResponse.isSuccess()) {
                        // A null or zero-length result hides the list and shows the empty layout
                        // instead of an empty adapter.
                        if (queryPayTradeDetailCommandResponse.getResult() != null
                                && queryPayTradeDetailCommandResponse.getResult().size() > 0) {
                            _pdAdapter = new PayDetailAdapter(PayDetailActivity.this, queryPayTradeDetailCommandResponse.getResult());
                            paydetail_listview.setAdapter(_pdAdapter);
                        } else {
                            paydetail_listview.setVisibility(View.GONE);
                            empty_layout.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // A reply that reports failure shows the server's message in a toast for
                        // 2000.
                        ToastShow.showToast(PayDetailActivity.this, queryPayTradeDetailCommandResponse.getRetMsg(), 2000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryPayTradeDetailCommandResponse.TradeDetailInfo>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // Transport errors are turned into a readable message by NetworkUtil before being
                // shown.
                ToastShow.showToast(PayDetailActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the request if it is still pending when the activity is destroyed.
        if (mPayTradeDetailCommandResponseCall != null)
            mPayTradeDetailCommandResponseCall.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 初始化空布局
     */
    private void initEmptyView() {
        // The empty layout must contain a tv_norecord TextView, or the setText call below fails.
        TextView nodata = (TextView) empty_layout.findViewById(R.id.tv_norecord);
        nodata.setText("抱歉，没有找到符合条件的明细");
    }


}
