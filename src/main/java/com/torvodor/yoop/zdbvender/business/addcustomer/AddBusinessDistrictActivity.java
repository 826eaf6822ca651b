/*
 * Lets the user pick one or more business districts for a customer and submit a request to join
 * them. onCreate reads the customer eid, site id and customer id passed by start(), binds the
 * views, queries districts with the current search key, then wires the listeners; pressing Enter
 * in the search box runs that query again. Each BusDistrictBean holds its own checked flag, which
 * row and checkbox taps toggle, and mDistrictBeanList is both what the adapter shows and what
 * submission reads. The complete button sends the checked mgids together with session contact data
 * and the location cached in Constant, then navigates according to SKIP_PAGE on success.
 */
package com.torvodor.yoop.zdbvender.business.addcustomer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.base.BaseView;
import com.torvodor.yoop.zdbvender.business.addcustomer.baen.AddBusDistrictRequest;
import com.torvodor.yoop.zdbvender.business.addcustomer.baen.BusDistrictBean;
import com.torvodor.yoop.zdbvender.business.addcustomer.baen.QueryBusDistrictRequest;
import com.torvodor.yoop.zdbvender.business.addcustomer.model.AddCustomerService;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class AddBusinessDistrictActivity extends BaseActivity implements BaseView {
    /**
     * These are intent extra keys; start() writes them and receiveData reads them back with the
     * matching getInt and getLong types.
     */
    private static final String PARAM_CUST_EID = "PARAM_CUST_EID";//客户所属平台
    private static final String PARAM_SITE_ID = "PARAM_SITE_ID";//站点ID
    private static final String PARAM_CUST_ID = "PARAM_CUST_ID";//客户custid
    @BindView(R.id.add_bus_distruct_header)
    NewHeader mAddBusDistructHeader;
    @BindView(R.id.add_bus_distruct_rcv)
    RecyclerView mAddBusDistructRcv;
    @BindView(R.id.add_bus_distruct_complete)
    Button mAddBusDistructComplete;
    @BindView(R.id.add_bus_distruct_search)
    ClearEditText mAddBusDistructSearch;
    private BaseSingleAdapter<BusDistrictBean> mSingleAdapter;
    private List<BusDistrictBean> mDistrictBeanList;
    private String mSearchKey = "";
    /**
     * It is sent as eid in both the district query and the join request. It is -1 if the extras
     * lack the key and 0 if there are no extras at all.
     */
    private int mCustEid;
    private int mSiteid = 0;
    private long mCustid = 0;
    /**
     * Chooses where a successful join goes: 1 opens StoreMenuActivity for this customer, 2 opens
     * HomePageActivty, and any other value just closes this screen. It is public and static, so
     * every instance shares it and it keeps its value between launches.
     */
    public static int SKIP_PAGE = 1;

    /**
     * custid travels as a long and the other two values as ints, matching the getLong and getInt
     * calls in receiveData; a type mismatch there would quietly yield the defaults.
     */
    public static void start(Context context, long custid, int custeid, int siteid) {
        Intent starter = new Intent(context, AddBusinessDistrictActivity.class);
        starter.putExtra(PARAM_CUST_EID, custeid);
        starter.putExtra(PARAM_SITE_ID, siteid);
        starter.putExtra(PARAM_CUST_ID, custid);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_business_district);
        ButterKnife.bind(this);
        // Seeds the value appended to Constant.IMEI when submitting. It is set once each time this
        // screen is created and refreshed only after certain failed submissions.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        receiveData();
        initView();
        initData();
        initListener();
    }

    /**
     * 接受页面传参
     */
    private void receiveData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mCustEid = extras.getInt(PARAM_CUST_EID, -1);
            mSiteid = extras.getInt(PARAM_SITE_ID, 0);
            mCustid = extras.getLong(PARAM_CUST_ID, 0);
        }
    }

    /**
     * 初始化view配置
     */
    private void initView() {
        mAddBusDistructRcv.setLayoutManager(new LinearLayoutManager(this));
        mAddBusDistructRcv.addItemDecoration(new RecycleViewDivider(this, 0,
                10, ContextCompat.getColor(this, R.color.color_divid_d9d9d9)));
        // The adapter is built while mDistrictBeanList is still null; the list arrives later
        // through setNewData in initData.
        mSingleAdapter = new BaseSingleAdapter<BusDistrictBean>(R.layout.item_business_district, mDistrictBeanList) {
            @Override
            public void convertCallback(BaseViewHolder helper, BusDistrictBean item) {
                helper.setChecked(R.id.item_district_cb_checked, item.isChecked());
                // joinflag 1 shows the joined marker and 2 shows the under-review marker. Any
                // value other than 0 also disables the row below.
                helper.setVisible(R.id.item_district_examine, item.getJoinflag() == 2);
                helper.setVisible(R.id.item_district_join, item.getJoinflag() == 1);
                helper.setText(R.id.item_district_name, item.getAliasname());
                helper.setText(R.id.item_district_desc, "简介：" + (TextUtils.isEmpty(item.getIntro()) ? "该商圈暂无简介！" : item.getIntro()));
                helper.setText(R.id.item_district_member_qty, item.getAliasname());
                ImageView imageView = helper.getView(R.id.item_district_image);
                View checkedView = helper.getView(R.id.item_district_cb_checked);
                View contentView = helper.getView(R.id.item_district_ll_content);
                TextView member_qty = helper.getView(R.id.item_district_member_qty);
                // 只有未加入、未在审核中的商圈可选
                checkedView.setEnabled(item.getJoinflag() == 0);
                contentView.setEnabled(item.getJoinflag() == 0);
                // Disabled rows get a different background from selectable ones.
                if (contentView.isEnabled()){
                    contentView.setBackgroundResource(R.drawable.bg_item);
                }else {
                    contentView.setBackgroundResource(R.drawable.body_bg_e4e4e4);
                }
                // The dealer count is rendered as HTML so that the number appears in its own
                // colour.
                member_qty.setText(Html.fromHtml("已入驻商家：<font color=#028BE6>" + item.getDealernum() + "家</font>"));
                DisplayImageUtils.display(FileServiceUtil.getImgUrl(item.getLogo(), null, 0), imageView, R.drawable.img_area_default);
                // Registers the checkbox as a child view, so its taps reach the item-child
                // listener and not the row listener.
                helper.addOnClickListener(R.id.item_district_cb_checked);
            }
        };
        mAddBusDistructRcv.setAdapter(mSingleAdapter);
    }

    /**
     * 获取商圈数据
     */
    private void initData() {
        // Each call sends the current mSearchKey; the first call, from onCreate, sends the empty
        // initial key.
        QueryBusDistrictRequest request = new QueryBusDistrictRequest(mSearchKey, mCustEid, -1, 1);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
        Call<BaseNewResponse<List<BusDistrictBean>>> responseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(AddCustomerService.class).queryBusDistrict(paramsMap);
        responseCall.enqueue(new retrofit2.Callback<BaseNewResponse<List<BusDistrictBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<BusDistrictBean>>> call, Response<BaseNewResponse<List<BusDistrictBean>>> response) {
                if (response.isSuccessful()) {
                    BaseNewResponse<List<BusDistrictBean>> body = response.body();
                    if (body.isSuccess()) {
                        // From here on, getCheckedBusDistrict and applyBusDistrict read this
                        // reply's list, so only checks made on the results currently shown are
                        // submitted.
                        mDistrictBeanList = body.getResult();
                        mSingleAdapter.setNewData(mDistrictBeanList);
                    } else {
                        showMessage(body.getRetMsg());
                    }
                } else {
                    // A reply with a non-2xx HTTP status shows the reason phrase from its status
                    // line.
                    showMessage(response.raw().message());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<BusDistrictBean>>> call, Throwable t) {
                showMessage(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 监听
     */
    private void initListener() {
        mAddBusDistructHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                AddBusinessDistrictActivity.this.finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });
        mAddBusDistructComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyBusDistrict();
            }
        });

        mSingleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mSingleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both a row tap and a checkbox tap flip the bean's checked flag. A row tap does
                // so only when joinflag is 0.
                BusDistrictBean busDistrictBean = mSingleAdapter.getData().get(position);
                if (busDistrictBean.getJoinflag() != 0) {
                    return;
                }
                busDistrictBean.setChecked(!busDistrictBean.isChecked());
                mSingleAdapter.notifyDataSetChanged();
            }
        });

        mSingleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This path has no joinflag test. The checkbox of a joined or pending district is
                // disabled in convertCallback, and that is what stops it from being toggled.
                if (view.getId() == R.id.item_district_cb_checked) {
                    BusDistrictBean busDistrictBean = mSingleAdapter.getData().get(position);
                    busDistrictBean.setChecked(!busDistrictBean.isChecked());
                    mSingleAdapter.notifyDataSetChanged();
                }
            }
        });
        mAddBusDistructSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter runs the search, so one press sends one query,
                // not two.
                if (mAddBusDistructSearch.hasFocus() && keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // The box's text becomes the new key even when it is empty, which repeats the
                    // query with an empty key just like the first load.
                    mSearchKey = mAddBusDistructSearch.getText().toString();
                    // 按关键字重新查询商圈数据
                    initData();
                }
                // Returning false leaves the key event unconsumed, so the edit text still handles
                // Enter itself.
                return false;
            }
        });
    }

    @Override
    public void showLoadingProgress(boolean isShow) {

    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取选中的商圈mgid字符串并以,相隔
     *
     * @return
     */
    private String getCheckedBusDistrict() {
        StringBuilder builder = new StringBuilder();
        if (mDistrictBeanList != null && mDistrictBeanList.size() > 0) {
            for (BusDistrictBean bean : mDistrictBeanList) {
                if (bean.isChecked()) {
                    builder.append(bean.getMgid());
                    builder.append(",");
                }
            }
        }
        String mgs = builder.toString().trim();
        // Each checked mgid is followed by a comma, and cutting after the last comma keeps that
        // trailing one. For example, mgids 12 and 34 give "12,34,": the last comma is at index 5,
        // so the cut is at 6. With nothing checked the builder is empty, lastIndexOf gives -1, the
        // cut is at 0 and the result is "", which applyBusDistrict treats as no selection.
        return mgs.substring(0, mgs.lastIndexOf(",") + 1);
    }

    /**
     * 提交申请加入商圈
     */
    private void applyBusDistrict() {
        // Does nothing before the first successful query, or when that query returned no
        // districts.
        if (mDistrictBeanList == null || mDistrictBeanList.size() == 0) {
            return;
        }
        AddBusDistrictRequest request = new AddBusDistrictRequest();
        // The contact name and mobile come from Session's org; the location fields use whatever
        // Constant last cached.
        request.setContact(Session.instance().getOrg().getContact());
        request.setCuslatitude(Constant.CUR_LATITUDE);
        request.setCuslongitude(Constant.CUR_LONGITUDE);
        request.setLocationaddr(Constant.CUR_BAIDUADDRESS);
        request.setEid(mCustEid);
        // An empty selection is rejected before anything is sent; the same method is called again
        // to get the value placed in the request.
        String mgids = getCheckedBusDistrict();
        if (mgids.length() <= 0) {
            showMessage("请先选择需要加入的商圈");
            return;
        }
        request.setMgids(getCheckedBusDistrict());
        request.setMobile(Session.instance().getOrg().getContactmobile());
        request.setSiteid(mSiteid);
        request.setMgid(0);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
        // Both callbacks close this dialog first, so every reply path ends it.
        Base.getInstance().showProgressDialog(this);
        // The first argument is Constant.IMEI joined with CURRENT_TIME. CURRENT_TIME stays fixed
        // after a success or a REPEAT_SUBMIT_ERROR reply and is renewed after any other error
        // reply. So a retry after such an error sends a new value, while repeated taps before that
        // resend the same one.
        Call<BaseNewResponse> call = NetworkUtil.getDefaultRetrofitInstance().create(AddCustomerService.class)
                .applyBusDistrict(Constant.IMEI + Constant.CURRENT_TIME, paramsMap);
        call.enqueue(new retrofit2.Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                Base.getInstance().closeProgressDialog();
                // An HTTP status outside 2xx only closes the dialog; no message is shown.
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        showMessage("申请加入商圈成功");
                        // SKIP_PAGE is read when the reply arrives, not when the screen was
                        // launched.
                        if (SKIP_PAGE == 1) {
                            MapBean mapBean = new MapBean();
                            mapBean.setAgentMode(-1);
                            mapBean.setCusteid(mCustEid);
                            mapBean.setStoreId(mCustid);
                            mapBean.setIsPlan(0);//是拜访计划过来的（1：是，0：不是）
                            Intent intent = new Intent(AddBusinessDistrictActivity.this, StoreMenuActivity.class);
                            Bundle bundle = new Bundle();
                            mapBean.setSource(1);
                            bundle.putParcelable("MapBean", mapBean);
                            intent.putExtras(bundle);
                            // With CLEAR_TOP, if the target activity is already in the task, the
                            // activities above it are closed and the target is brought forward.
                            // This screen finishes in every success branch.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else if (SKIP_PAGE == 2) {
                            Intent intent = new Intent(AddBusinessDistrictActivity.this, HomePageActivty.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        finish();
                    } else {
                        // 非重复提交时刷新提交标识
                        if (!response.body().getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        }
                        showMessage(response.body().getRetMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                showMessage(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }
}
