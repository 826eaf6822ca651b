package com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.addcustomer.AddCustomerActivity;
import com.torvodor.yoop.zdbvender.business.addcustomer.baen.AddCustomerBean;
import com.torvodor.yoop.zdbvender.business.entity.CustomerListResponseBean;
import com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.model.AddMQInfoBean;
import com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.model.AddMgMemberResponse;
import com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.presenter.FindCustomerPresenterImpl;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.ListViewForScrollView;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.List;

/**
 * 商圈拓展: 按手机号查询客户, 选中可添加的客户加入商圈, 或新建客户
 */
public class FindCustomerActivity extends BaseActivity implements FindCustomerView {
    @BindView(R.id.find_business_district_header)
    NewHeader mHeader;
    @BindView(R.id.find_business_district_mobile)
    ClearEditText mEDTMobile;
    @BindView(R.id.find_business_district_query)
    Button mBTNQuery;
    @BindView(R.id.find_business_district_list_total)
    TextView mTVTotal;
    @BindView(R.id.find_business_district_list)
    ListViewForScrollView mLVList;
    @BindView(R.id.find_business_district_add)
    Button mBTNAdd;
    @BindView(R.id.find_business_district_new)
    Button mBTNNew;
    @BindView(R.id.find_business_district_operate_area)
    LinearLayout mLLOperateArea;
    @BindView(R.id.find_business_district_showinfo)
    LinearLayout mLLSowInfo;

    private FindCustomerPresenterImpl mPresenter;
    private BaseAdapter mAdapter;
    private AddMQInfoBean mInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_customer);
        ButterKnife.bind(this);
        // A missing extra becomes an empty bean, so the getters below never run on null.
        mInfo = (AddMQInfoBean) getIntent().getSerializableExtra("AddMQInfoBean");
        if (mInfo == null) {
            mInfo = new AddMQInfoBean();
        }
        // With no district name passed, the title falls back to the default text.
        mHeader.setTitle(mInfo.getMgName() == null ? "拓展客户" : mInfo.getMgName());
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
        // Result and action areas stay hidden until the first query reply arrives.
        mLLSowInfo.setVisibility(View.GONE);
        mLLOperateArea.setVisibility(View.GONE);
        mPresenter = new FindCustomerPresenterImpl(this, this);
        // The adapter keeps the presenter's own list object, so the presenter must change that
        // list in place. If the presenter swapped in a new list, notifyDataSetChanged would redraw
        // the old one.
        mAdapter = new CustomerAdapter(mPresenter.getCustomerList());
        mLVList.setAdapter(mAdapter);
        mLVList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPresenter.selectItem(position);
            }
        });
    }

    public void onViewClicked(View view) {
        // The trimmed mobile is read for every button, but only query and new pass it on.
        String mobile = mEDTMobile.getText().toString().trim();
        switch (view.getId()) {
            case R.id.find_business_district_query:
                mPresenter.queryBusinessDistrictList(mobile, mInfo.getBusType(), mInfo.getMgId());
                break;
            case R.id.find_business_district_add:
                mPresenter.add(mInfo.getBusType(), mInfo.getMgId());
                break;
            case R.id.find_business_district_new:
                mPresenter.create(mobile, true);
                break;
        }
    }

    @Override
    public void phoneVerification(boolean phone, CustomerListResponseBean bean) {
        // false means the number failed the check. The screen only shows a message and goes
        // nowhere.
        if (!phone) {
            showMessage("请输入正确的11位手机号");
            return;
        }
        // A null bean means a new customer: both ids are -1 and flag is 2. Otherwise flag is 1,
        // with the found customer's eid and storeId.
        AddCustomerBean addCustomer = new AddCustomerBean();
        addCustomer.setCusteid(bean == null ? -1 : bean.getEid());
        addCustomer.setCustid(bean == null ? -1L : bean.getStoreId());
        addCustomer.setFlag(bean == null ? 2 : 1);
        addCustomer.setMobile(mEDTMobile.getText().toString().trim());
        Intent intent = new Intent(this, AddCustomerActivity.class);
        intent.putExtra("addcustomer", addCustomer);
        startActivity(intent);
    }

    @Override
    public void queryDataSuccess(List<CustomerListResponseBean> datas, boolean isLastPage, boolean isShow) {
        // The list area shows only when rows exist. The action area shows after any reply, so the
        // new-customer button stays reachable even with 0 results.
        mLLSowInfo.setVisibility(datas.size() > 0 ? View.VISIBLE : View.GONE);
        mTVTotal.setText("共发现 " + datas.size() + " 家客户，请选择：");
        mLLOperateArea.setVisibility(View.VISIBLE);
        // Add is offered only when the presenter sets isShow.
        mBTNAdd.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void addSuccess(AddMgMemberResponse addMgMemberResponse) {
        showMessage("添加成功");
        // RESULT_OK is set before finish() so the caller is told a member was added.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCheckCallback(long tag, String result) {
        // tag and result are not used here. The selection already changed in the shared list, so
        // only a redraw is needed.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        // Toasts here last 2000 ms.
        ToastShow.showToast(this, message, 2000);
    }

    @Override
    public void showLoadingProgress(boolean isVisible) {
        if (isVisible) {
            Base.getInstance().showProgressDialog(this);
        } else {
            Base.getInstance().closeProgressDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the activity is torn down.
        mPresenter.cancelRequest();
        super.onDestroy();
    }

    /**
     * 客户列表: 选中行打勾, 不可添加(isAdd != 1)的行置灰
     */
    private class CustomerAdapter extends BaseAdapter {
        private final List<CustomerListResponseBean> mList;

        CustomerAdapter(List<CustomerListResponseBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every view below is set on each call. Any view left unset
            // would keep a previous row's value.
            if (convertView == null) {
                convertView = LayoutInflater.from(FindCustomerActivity.this).inflate(R.layout.item_addcustomer_phoneverification, parent, false);
            }
            CustomerListResponseBean bean = mList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_shopname)).setText(bean.getStoreName());
            ((TextView) convertView.findViewById(R.id.tv_address)).setText(bean.getAddress());
            ((TextView) convertView.findViewById(R.id.tv_contact)).setText(bean.getContact() == null ? "" : bean.getContact());
            // tv_name shows only for a positive storeId, so the -1 and 0 cases both hide it.
            convertView.findViewById(R.id.tv_name).setVisibility(bean.getStoreId() > 0 ? View.VISIBLE : View.GONE);
            convertView.findViewById(R.id.cb_selected).setSelected(bean.getSelected());
            // Rows with isAdd other than 1 are only dimmed to half opacity. The item click
            // listener still passes every position to selectItem.
            convertView.setAlpha(bean.getIsAdd() == 1 ? 1f : 0.5f);
            return convertView;
        }
    }
}
