/*
 * Lets a user enter a phone number, look up the customers linked to it on the server, and then
 * edit or bind one of them, or start adding a new customer. The next button checks the number and
 * calls queryMobile, whose callback passes the result list to setData. setData rebuilds
 * mCustomerList, and toCustomerInfo either shows that list through PhoneVerificationAdapter or,
 * when it is empty, opens AddCustomerActivity directly. mCustomerList is the same list object the
 * adapter reads. selectedItem holds the row picked through either tap path, and the confirm button
 * uses it or else row 0 of the list filled by the last query.
 */
package com.torvodor.yoop.zdbvender.business.addcustomer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.addcustomer.baen.AddCustomerBean;
import com.torvodor.yoop.zdbvender.business.addcustomer.model.AddCustomerService;
import com.torvodor.yoop.zdbvender.business.entity.CustomerListResponseBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.request.QueryCustomerListRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryCustomerListResponse;
import com.torvodor.yoop.zdbvender.business.store.StroeErrorCorrectionActivity;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.ListViewForScrollView;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 手机号验证页面
 */
public class PhoneVerificationActivity extends BaseActivity {
    private final String TAG = PhoneVerificationActivity.class.getSimpleName();
    //返回按钮、标题
    @BindView(R.id.header)
    NewHeader mHeader;
    //输入手机号
    @BindView(R.id.customer_edittext_managerMobile)
    ClearEditText mEditText_managerMobile;
    //验证手机号--用于查询商户信息
    private String mManagerMobile;

    /**
     * Filled by setData from the latest query and handed by reference to the adapter, so clearing
     * or adding here changes what the list shows once the adapter is notified.
     */
    private List<CustomerListResponseBean> mCustomerList = new ArrayList<>();

    @BindView(R.id.show_customerinfo_list)
    LinearLayout show_customerinfo_list;

    @BindView(R.id.customerinfo_list_total)
    TextView customerinfo_list_total;
    @BindView(R.id.btn_phone_verification_next)
    Button mButton_next;
    @BindView(R.id.btn_phone_verification_confirm)
    Button mButton_confirm;
    @BindView(R.id.btn_phone_verification_add)
    Button mButton_add;
    @BindView(R.id.customerinfo_list)
    ListViewForScrollView customerinfo_list;
    private int mAreadId;
    private String mDefaultArea;
    /**
     * Created on the first non-empty query result and reused for later ones; it is null until
     * then, which setData and toCustomerInfo check.
     */
    private PhoneVerificationAdapter adapter;
    /**
     * Row picked by the user; null means none is picked, and confirm then uses row 0, matching the
     * adapter's default checked index of 0.
     */
    private CustomerListResponseBean selectedItem = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_phone_verification);
        ButterKnife.bind(this);
        // The application-wide stack is cleared and then given this activity, so earlier entries
        // are dropped each time this page is created.
        TempletApplication.APPLICATION.nearBusinessStack.clear();//添加进去
        TempletApplication.APPLICATION.nearBusinessStack.add(this);
        initUi();
        initListener();
    }

    private void initUi() {
    }

    private void loadData(String managerMobile) {
        queryMobile(managerMobile);
    }

    private void initListener() {
        mButton_next.setOnClickListener(new View.OnClickListener() {//手机号查询客户
            @Override
            public void onClick(View view) {
                // Kept in the field because toCustomerInfo and the confirm button later pass it on
                // to AddCustomerActivity.
                mManagerMobile = mEditText_managerMobile.getText().toString().trim();
                // StringUtil.isMobile decides validity; a failing number gets a centred toast and
                // no request is sent.
                if (StringUtil.isMobile(mManagerMobile)) {
                    loadData(mManagerMobile);
                } else {//手机号验证失败
                    Toast toast = Toast.makeText(PhoneVerificationActivity.this, "请输入正确的11位手机号！", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
        mButton_add.setOnClickListener(new View.OnClickListener() {//新增客户
            @Override
            public void onClick(View v) {
                mManagerMobile = mEditText_managerMobile.getText().toString().trim();
                if (StringUtil.isMobile(mManagerMobile)) {
                    Intent intent = new Intent(PhoneVerificationActivity.this, AddCustomerActivity.class);
                    Bundle bundle = new Bundle();
                    // Ids of -1 and flag 2 are the same values toCustomerInfo sends when a query
                    // finds nothing, so a direct add and an empty lookup open AddCustomerActivity
                    // in the same way.
                    AddCustomerBean addCustomer = new AddCustomerBean();
                    addCustomer.setCusteid(-1);
                    addCustomer.setCustid(-1L);
                    addCustomer.setFlag(2);
                    addCustomer.setMobile(mManagerMobile);
                    bundle.putSerializable("addcustomer", addCustomer);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Toast toast = Toast.makeText(PhoneVerificationActivity.this, "请输入正确的11位手机号！", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        mButton_confirm.setOnClickListener(new View.OnClickListener() {// 跳转到客户信息界面
            @Override
            public void onClick(View view) {
                CustomerListResponseBean bean = getSelectedItem();
                // With no row picked, row 0 is used, which is the row the adapter shows as checked
                // after each query.
                if (bean == null) {
                    bean = mCustomerList.get(0);
                }
                // A positive storeId sends the row to StroeErrorCorrectionActivity for editing;
                // zero or negative opens AddCustomerActivity with flag 1 and the row's eid and
                // storeId. The adapter uses the same test to decide whether to show the row's name
                // icon.
                if (bean.getStoreId() > 0) {
                    toModifyCustomerInfo(bean);
                } else {//storeId<=0 时跳转到新增客户界面进行绑定
                    Intent intent = new Intent(PhoneVerificationActivity.this, AddCustomerActivity.class);
                    Bundle bundle = new Bundle();
                    AddCustomerBean addCustomer = new AddCustomerBean();
                    addCustomer.setCusteid(bean.getEid());
                    addCustomer.setCustid(bean.getStoreId());
                    addCustomer.setFlag(1);
                    addCustomer.setMobile(mManagerMobile);
                    bundle.putSerializable("addcustomer", addCustomer);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // The pick is cleared only on this path; the edit path keeps it.
                    selectedItem = null;
                }
            }
        });

        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {//按返回按钮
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
     * 跳转到客户修改信息页面
     *
     * @param bean
     */
    private void toModifyCustomerInfo(CustomerListResponseBean bean) {
        Intent intent = new Intent(this, StroeErrorCorrectionActivity.class);
        intent.putExtra("storeId", bean.getStoreId());
        intent.putExtra("coeid", bean.getEid());
        startActivity(intent);
    }

    /**
     * 用户信息查询,通过手机号查询是否存在此用户
     */
    public void queryMobile(String managerMobile) {
        // The request carries the session user's eid and userId plus the number, and
        // NetworkUtil.objectToMap flattens it into the parameter map for
        // AddCustomerService.queryDataByMobile.
        QueryCustomerListRequest request = new QueryCustomerListRequest();
        request.setEid(Session.instance().getUser().getEid());//EID
        request.setUserId(Session.instance().getUser().getUserId());
        request.setMobile(managerMobile);

        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
        Call<BaseNewResponse<List<QueryCustomerListResponse.CustomerDto>>> call = NetworkUtil.getDefaultRetrofitInstance().create(AddCustomerService.class).queryDataByMobile(paramsMap);
        // The progress dialog opened here is closed first thing in both callback paths.
        Base.getInstance().showProgressDialog(this);
        call.enqueue(new retrofit2.Callback<BaseNewResponse<List<QueryCustomerListResponse.CustomerDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryCustomerListResponse.CustomerDto>>> call,
                                   Response<BaseNewResponse<List<QueryCustomerListResponse.CustomerDto>>> response) {
                Base.getInstance().closeProgressDialog();

                // Only a 2xx reply with a body, a non-null result and isSuccess true reaches
                // setData; any other reply just closes the dialog and leaves the screen as it was.
                // An empty result list still goes through setData, which then opens the add page.
                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                    BaseNewResponse<List<QueryCustomerListResponse.CustomerDto>> queryCustomerListResponse = response.body();
                    if (queryCustomerListResponse.isSuccess()) {
                        LogUtil.json("查询门店信息---->", new Gson().toJson(queryCustomerListResponse));
                        setData(queryCustomerListResponse.getResult());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryCustomerListResponse.CustomerDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // A failed call shows NetworkUtil's message for the throwable for 2000 ms.
                ToastShow.showToast(PhoneVerificationActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }


    /**
     * 保存查询到的用户信息
     *
     * @param queryCustomerListResponse
     */
    public void setData(List<QueryCustomerListResponse.CustomerDto> queryCustomerListResponse) {
        // The pick and the checked row go back to row 0, which confirm opens without a pick.
        selectedItem = null;
        if (adapter != null) {
            adapter.setCheckedIndex(0);
        }
        // Cleared in place rather than replaced because the adapter holds this same list object.
        if (mCustomerList != null && !mCustomerList.isEmpty()) {
            mCustomerList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // Each CustomerDto is copied field by field into a new CustomerListResponseBean in server
        // order, so row i of the list matches result i.
        for (int i = 0; i < queryCustomerListResponse.size(); i++) {
            CustomerListResponseBean bean = new CustomerListResponseBean();
            QueryCustomerListResponse.CustomerDto customerDto = queryCustomerListResponse.get(i);
            bean.setAddress(customerDto.getAddress());
            bean.setQq(customerDto.getQQ());
            bean.setEid(customerDto.getEid());
            bean.setArearId(customerDto.getArearId());
            bean.setArearName(customerDto.getArearName());
            bean.setBaiduAddr(customerDto.getBaiduAddr());
            bean.setContact(customerDto.getContact());
            bean.setContactMobile(customerDto.getContactMobile());
            bean.setContactTele(customerDto.getContactTele());
            bean.setCustType(customerDto.getCustType());
            bean.setCustTypeName(customerDto.getCustTypeName());
            bean.setGroupName(customerDto.getGroupName());
            bean.setLatitude(customerDto.getLatitude());
            bean.setLongitude(customerDto.getLongitude());
            bean.setManager(customerDto.getManager());
            bean.setManagerMobile(customerDto.getManagerMobile());
            bean.setPicUrl(customerDto.getPicUrl());
            bean.setStoreId(customerDto.getStoreId());
            bean.setStoreName(customerDto.getStoreName());
            bean.setCustflag(customerDto.getCustflag());
            mCustomerList.add(bean);
        }
        toCustomerInfo(mCustomerList);
    }

    /**
     * 展示查询到的客户列表；若未查询到客户，则跳转到新增客户界面
     */
    private void toCustomerInfo(final List<CustomerListResponseBean> mCustomerList) {
        // The parameter shadows the field, but setData passes the field itself, so both names
        // refer to one list. For example, three results set the heading count to 3 and show three
        // rows, with row 0 checked.
        if (mCustomerList.size() > 0) {
            mButton_next.setClickable(true);
            show_customerinfo_list.setVisibility(View.VISIBLE);
            customerinfo_list_total.setText("共发现 " + mCustomerList.size() + " 家客户，请选择：");
            if (adapter == null) {
                adapter = new PhoneVerificationAdapter(PhoneVerificationActivity.this, mCustomerList);
                customerinfo_list.setAdapter(adapter);

            } else {
                // Handing over the same list and notifying is enough, since the adapter reads the
                // list again on each getView.
                adapter.setCustomerList(mCustomerList);
            }
            // Both listeners are set again on each non-empty result. Each one moves the adapter's
            // check mark and records the row, so either tap path keeps getSelectedItem and the
            // checked row in step.
            customerinfo_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    adapter.setCheckedIndex(i);
                    setSelectedItem(mCustomerList.get(i));

                }
            });
            adapter.setOnItemSelectedListener(new PhoneVerificationAdapter.OnItemSelectedListener() {
                @Override
                public void selected(int position) {
                    adapter.setCheckedIndex(position);
                    setSelectedItem(mCustomerList.get(position));
                }
            });
        } else if (mCustomerList.size() == 0) {
            show_customerinfo_list.setVisibility(View.GONE);
            Intent intent = new Intent(PhoneVerificationActivity.this, AddCustomerActivity.class);
            Bundle bundle = new Bundle();
            AddCustomerBean addCustomer = new AddCustomerBean();
            addCustomer.setCusteid(-1);
            addCustomer.setCustid(-1L);
            addCustomer.setFlag(2);
            addCustomer.setMobile(mManagerMobile);
            bundle.putSerializable("addcustomer", addCustomer);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public CustomerListResponseBean getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(CustomerListResponseBean selectedItem) {
        this.selectedItem = selectedItem;
    }
}
