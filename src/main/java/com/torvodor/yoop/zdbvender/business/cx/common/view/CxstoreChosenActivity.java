/*
 * Lists car warehouses from the server and lets the user pick one; the user can narrow the list by
 * entering a name in the search bar. On a pick, the warehouse name and id are written to the
 * session user. The pick is also stored in shared preferences as a JSON list with one entry per
 * eid/userId pair, and then the screen closes. Each response marks the currently selected
 * warehouse before display. requestCount separates an empty first load, which hides the header
 * rows, from an empty search, which shows a "no results" message.
 */
package com.torvodor.yoop.zdbvender.business.cx.common.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CarStoreUserBean;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CommonService;
import com.torvodor.yoop.zdbvender.business.cx.common.model.QueryStockResponse;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.request.QueryCarStockRequest;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @Description: 车仓选择
 **/
public class CxstoreChosenActivity extends BaseActivity {
    @BindView(R.id.cxstorechosen_text_storename)
    TextView cxstorechosen_text_storename;
    @BindView(R.id.cxstorechosen_ll_searchbarlayout)
    LinearLayout cxstorechosen_searchbarlayout;
    @BindView(R.id.cxstorechosen_ll_storenamelayout)
    LinearLayout cxstorechosen_storenamelayout;
    @BindView(R.id.cxstorechosen_recyclerview)
    RecyclerView cxstorechosenRecyclerview;
    @BindView(R.id.header)
    NewHeader header;
    @BindView(R.id.search_bar_left_lyt)
    LinearLayout searchBarLeftLyt;
    @BindView(R.id.search_bar_txt_name)
    ClearEditText searchBarTxtName;
    @BindView(R.id.search_bar_right_lyt)
    LinearLayout searchBarRightLyt;
    /**
     * Adapter rows show the warehouse name plus a check mark when isChosen is 1; setValue sets
     * that flag.
     */
    private BaseSingleAdapter<QueryStockResponse.StockBean> storeAdapter;
    private QueryCarStockRequest request;
    /**
     * Current search text; it is empty for the first load, so the first query is unfiltered.
     */
    private String storeName = "";
    private int requestCount = 0;//是否是第一次查询车仓 防止车仓无数据时 显示搜索一栏
    /**
     * Last non-empty result list; item click positions index into it.
     */
    private List<QueryStockResponse.StockBean> list_store;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cxstore_chosen);
        ButterKnife.bind(this);
        initUI();
        initData();
        initListener();


    }

    private void initUI() {
        searchBarLeftLyt.setVisibility(View.GONE);
        searchBarRightLyt.setVisibility(View.GONE);
        searchBarTxtName.setHint("车仓名称");
        // The header row shows the session user's current warehouse name.
        cxstorechosen_text_storename.setText(Session.instance().getUser().getStockName());
        cxstorechosenRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        cxstorechosenRecyclerview.addItemDecoration(new RecycleViewDivider(this, 0, 1, ContextCompat.getColor(this, R.color.color_f5f5f5)));
        storeAdapter = new BaseSingleAdapter<QueryStockResponse.StockBean>(R.layout.item_carstorelist,null) {
            @Override
            public void convertCallback(BaseViewHolder helper, QueryStockResponse.StockBean item) {
                TextView text_storeName = helper.getView(R.id.item_text_storename);
                ImageView img_chosen = helper.getView(R.id.item_img_chosen);
                if (item!=null) {
                    text_storeName.setText(item.getStockName());
                    img_chosen.setVisibility(item.getIsChosen() == 1 ? View.VISIBLE : View.GONE);
                }
            }
        };
        cxstorechosenRecyclerview.setAdapter(storeAdapter);

    }

    private void initData() {
        initRequest();
        reqCxStore();
    }

    private void initRequest() {
        // The request object is created once and reused; each call refreshes its fields with the
        // current session user and search text.
        if (request == null) {
            request = new QueryCarStockRequest();
        }
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setStockname(storeName);
    }

    private void initListener() {
        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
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
        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The pick updates the session first, because saveCarstoreData reads its values
                // back from the session.
                Session.instance().getUser().setStockName(list_store.get(position).getStockName());
                Session.instance().getUser().setCarstockid(list_store.get(position).getStockId());
                saveCarstoreData();
                finish();
            }
        });


        searchBarTxtName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Searches only on Enter key-down, so the key-up of the same press does not send a
                // second request. Returning false leaves the key to its default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    storeName = searchBarTxtName.getText().toString();
                    initRequest();
                    reqCxStore();
                }
                return false;
            }
        });
    }

    private void saveCarstoreData() {
        CarStoreUserBean carStoreUserBean = new CarStoreUserBean();
        carStoreUserBean.seteId(Session.instance().getUser().getEid());
        carStoreUserBean.setUesrId(Session.instance().getUser().getUserId());
        carStoreUserBean.setCarStoreId(Session.instance().getUser().getCarstockid());
        carStoreUserBean.setCarStoreName(Session.instance().getUser().getStockName());
        // The stored value is a JSON array of per-user records under the "carstore_data" key.
        String carStoreData = SharedPreUtil.getPreferString("carstore_data","");
        if (TextUtils.isEmpty(carStoreData)){
            List<CarStoreUserBean> mCarStoreList = new ArrayList<>();
            mCarStoreList.add(carStoreUserBean);
            String new_record = new Gson().toJson(mCarStoreList);
            SharedPreUtil.setPreferString("carstore_data", new_record);
        }else{
            // Entries are matched by both eid and userId. A match is updated in place, and the
            // loop stops there.
            List<CarStoreUserBean> mlist =  new com.google.gson.Gson().fromJson(carStoreData,new TypeToken<List<CarStoreUserBean>>(){}.getType());
            if (mlist!=null&&mlist.size()>0){
                int count = 0;
                for (int i=0;i<mlist.size();i++){
                    CarStoreUserBean bean = mlist.get(i);
                    if(bean.geteId() == Session.instance().getUser().getEid()&&bean.getUesrId() == Session.instance().getUser().getUserId()){
                        mlist.get(i).setCarStoreId(Session.instance().getUser().getCarstockid());
                        mlist.get(i).setCarStoreName(Session.instance().getUser().getStockName());
                        break;
                    }
                    count++;
                    // count reaches the list size only when the last original entry has not
                    // matched. For example, with 2 stored entries and no match, count becomes 2 at
                    // i = 1 and the new record is appended.
                    if(count == mlist.size()){
                        mlist.add(carStoreUserBean);
                    }
                }
                // The whole list is written back, whether an entry was updated or one was
                // appended. If the stored JSON parses to null or an empty list, nothing is
                // written.
                SharedPreUtil.setPreferString("carstore_data", new Gson().toJson(mlist));


            }
        }

    }

    private void reqCxStore() {
        // Incremented before the request, so the first load runs with requestCount at 1 and every
        // later search at 2 or more.
        requestCount++;
        // Both rows are shown again before each request, because an empty first load hides them.
        cxstorechosen_storenamelayout.setVisibility(View.VISIBLE);
        cxstorechosen_searchbarlayout.setVisibility(View.VISIBLE);
        new Gson().toJson(request);
        Call<BaseNewResponse<List<QueryStockResponse.StockBean>>> carstockListResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(CommonService.class)
                .queryWarehouseList(3,0,request.getStockname());
        carstockListResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<List<QueryStockResponse.StockBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryStockResponse.StockBean>>> call, Response<BaseNewResponse<List<QueryStockResponse.StockBean>>> response) {
                // Only a successful response with a non-empty result replaces list_store. Any
                // other outcome, including a network failure, leads to setEmptyView.
                if (response.isSuccessful()){
                    List<QueryStockResponse.StockBean> carStockBeanList = response.body().getResult();
                    if (carStockBeanList!=null&&carStockBeanList.size()>0) {
                        list_store = carStockBeanList;
                        setValue();
                    }else{
                        setEmptyView();
                    }
                }else{
                    setEmptyView();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryStockResponse.StockBean>>> call, Throwable t) {
                setEmptyView();
            }
        });
    }

    private void setEmptyView() {
        // A count above 1 means this was a search, so the search bar stays visible and a
        // no-results message is shown with its second line hidden.
        if (requestCount>1){
            View emptyView = LayoutInflater.from(CxstoreChosenActivity.this).inflate(R.layout.no_record, null);
            TextView tv_text = (TextView) emptyView.findViewById(R.id.tv_norecord);
            TextView tv_text2 = (TextView) emptyView.findViewById(R.id.tv_norecord1);
            tv_text.setText("未查询到车销仓");
            tv_text2.setVisibility(View.GONE);
            storeAdapter.setEmptyView(emptyView);
        }else {
            // The first load came back empty, so the name and search rows are hidden and only the
            // plain empty layout is shown.
            cxstorechosen_storenamelayout.setVisibility(View.GONE);
            cxstorechosen_searchbarlayout.setVisibility(View.GONE);
            View emptyView = LayoutInflater.from(CxstoreChosenActivity.this).inflate(R.layout.no_record, null);
            storeAdapter.setEmptyView(emptyView);
        }
        // Clearing the data makes the adapter display the empty view just set.
        storeAdapter.setNewData(null);
    }

    private void setValue() {
        for (int i = 0;i<list_store.size();i++){
            QueryStockResponse.StockBean stockBean = list_store.get(i);
            // Marks only the warehouse whose id equals the session's current warehouse id, and
            // resets the flag on all others, because beans may carry a flag from earlier.
            if (stockBean.getStockId() == Session.instance().getUser().getCarstockid()){
                list_store.get(i).setIsChosen(1);
            }else{
                list_store.get(i).setIsChosen(0);
            }
        }
        storeAdapter.setNewData(list_store);
    }
}
