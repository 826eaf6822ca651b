/*
 * Lets the user pick brands, categories or series as a promotion range and returns the picks to
 * the caller. The range, type and rule arrive as intent extras, together with the items chosen
 * earlier, and the range's name decides which of three lookups the presenter runs and which title
 * is shown. Each success callback rebuilds the shared list from the server rows, re-checks items
 * whose id matches an earlier pick, and refreshes the adapter, while check box changes write
 * straight into the items. The submit button returns only the checked items as a RESULT_OK result.
 */
package com.torvodor.yoop.zdbvender.business.promapply.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleBrandBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleCatBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleMyseriesBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyGoodsBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromTypeBean;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.view.CustSaleBrandView;
import com.torvodor.yoop.zdbvender.common.view.CustSaleCatView;
import com.torvodor.yoop.zdbvender.common.view.CustSaleSeriesView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the three lookup view interfaces so that one presenter can report brand, category and
 * series results to this screen.
 */
public class OtherRangeChooseActivity extends BaseActivity implements CustSaleBrandView,CustSaleCatView,CustSaleSeriesView{

    @BindView(R.id.nh_promrange_select)
    NewHeader mHeader;
    @BindView(R.id.rv_prom_range_select)
    RecyclerView mRangeList;
    @BindView(R.id.btn_prom_range_select)
    Button mSubmit;
    @BindView(R.id.ly_empty_view)
    LinearLayout mLyEmptyView;

    private PromTypeBean mPromType;
    private PromTypeBean mPromRule;

    private PromTypeBean mPromRange;
    /**
     * The adapter is given this list instance itself, so the callbacks clear and refill it in
     * place rather than replacing it.
     */
    private List<PromApplyGoodsBean> promApplyGoodsBeans = new ArrayList<>();
    private BaseSingleAdapter<PromApplyGoodsBean> mAdapter;
    /**
     * Holds the items chosen earlier and is replaced in initData by the goods_list extra. Their
     * ids decide which loaded items start checked.
     */
    private List<PromApplyGoodsBean> syncGoosBeans = new ArrayList<>();

    private CommonPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initView because initView touches the bound views.
        // initData must also run before initView, which reads mPromRange and uses mPresenter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_promapply_otherrangechoose);
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
    }

    private void initData(){
        mPromType = (PromTypeBean) getIntent().getSerializableExtra("prom_type");
        mPromRule = (PromTypeBean) getIntent().getSerializableExtra("prom_rule");
        mPromRange = (PromTypeBean) getIntent().getSerializableExtra("prom_range");
        syncGoosBeans = (List<PromApplyGoodsBean>)getIntent().getSerializableExtra("goods_list");
        mPresenter = new CommonPresenter(this);
        // The activity is attached once for each of the three view interfaces it implements.
        mPresenter.attach((CustSaleBrandView)this);
        mPresenter.attach((CustSaleCatView)this);
        mPresenter.attach((CustSaleSeriesView)this);
    }

    private void initView(){
        mHeader.getImgRight().setVisibility(View.GONE);

        mRangeList.addItemDecoration(new RecycleViewDivider(this,LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line).setDrawLastLine(false));
        mRangeList.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new BaseSingleAdapter<PromApplyGoodsBean>(R.layout.item_promapply_otherrange_choose,promApplyGoodsBeans) {

            @Override
            public void convertCallback(BaseViewHolder helper,final PromApplyGoodsBean item) {
                TextView mRangeName = helper.getView(R.id.tv_rangeselect_item_rangename);
                final CheckBox mChecked = helper.getView(R.id.tv_rangeselect_item_rangechoose);

                mRangeName.setText(item.getGoodsname());

                mChecked.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                             // Writing the choice into the item keeps it when the row scrolls away
                             // and is bound again.
                             item.setChecked(isChecked);
                    }
                });
                mChecked.setChecked(item.isChecked());
            }
        };

        mRangeList.setAdapter(mAdapter);

        int eid = Session.instance().getUser().getEid();

        // Both ids come from the logged-in session and are sent with whichever lookup runs.
        long custid = Session.instance().getMapBean().getStoreId();

        // The dialog shown here is closed by the success or failure callback that answers the
        // request.
        Base.getInstance().showProgressDialog(OtherRangeChooseActivity.this);

        // The range name selects the lookup: category, series and brand each set their own title
        // and query, and any other name starts no query.
        switch (mPromRange.getName()){
            case "分类":
                mHeader.setTitle("选择分类");
                mPresenter.queryCustSaleCat(eid,custid,"");
                break;
            case "系列":
                mHeader.setTitle("选择系列");
                mPresenter.queryCustSaleSeriest(eid,custid,"");
                break;
            case "品牌":
                mHeader.setTitle("选择品牌");
                mPresenter.queryCustSaleBrand(eid,custid,"");
                break;
            default:
                break;
        }

    }

    private void initListener(){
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
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // getCheckGoods builds an ArrayList, so the cast to Serializable holds. The caller
                // reads the picks under range_list.
                intent.putExtra("range_list", (Serializable) getCheckGoods());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Keeps the checked items in list order. With nothing checked, the result is an empty list,
     * not null.
     */
    private List<PromApplyGoodsBean> getCheckGoods(){
       List<PromApplyGoodsBean> beans = new ArrayList<>();

        for(PromApplyGoodsBean promApplyGoodsBean : promApplyGoodsBeans){

            if(promApplyGoodsBean.isChecked()){
                beans.add(promApplyGoodsBean);
            }
        }

       return beans;
    }


    @Override
    public void onBrandSuccess(List<CustSaleBrandBean> beans) {
        Base.getInstance().closeProgressDialog();
        promApplyGoodsBeans.clear();
        if (beans != null) {
            for (CustSaleBrandBean brandBean :beans) {
                PromApplyGoodsBean goosBean = new PromApplyGoodsBean();
                goosBean.setGoodsname(brandBean.getBrandname());
                goosBean.setGoodsid(brandBean.getBrandid());
                promApplyGoodsBeans.add(goosBean);
            }
        }

        for(PromApplyGoodsBean promApplyGoodsBean : promApplyGoodsBeans){
            for(PromApplyGoodsBean saveGoods : syncGoosBeans){
                if(promApplyGoodsBean.getGoodsid() == saveGoods.getGoodsid()){
                    promApplyGoodsBean.setChecked(true);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBrandFild(String error) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(OtherRangeChooseActivity.this,error,2000);
    }

    @Override
    public void onCatSuccess(List<CustSaleCatBean> beans) {
        Base.getInstance().closeProgressDialog();
        promApplyGoodsBeans.clear();
        if (beans != null) {
            for (CustSaleCatBean catBean :beans) {
                PromApplyGoodsBean goosBean = new PromApplyGoodsBean();
                goosBean.setGoodsname(catBean.getCatname());
                goosBean.setGoodsid(catBean.getCatid());
                promApplyGoodsBeans.add(goosBean);
            }
        }
        for(PromApplyGoodsBean promApplyGoodsBean : promApplyGoodsBeans){
            for(PromApplyGoodsBean saveGoods : syncGoosBeans){
                if(promApplyGoodsBean.getGoodsid() == saveGoods.getGoodsid()){
                    promApplyGoodsBean.setChecked(true);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCatFild(String error) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(OtherRangeChooseActivity.this,error,2000);
    }

    @Override
    public void onSeriesSuccess(List<CustSaleMyseriesBean> beans) {
        Base.getInstance().closeProgressDialog();
        promApplyGoodsBeans.clear();
        if (beans != null) {
            for (CustSaleMyseriesBean saleMyseriesBean :beans) {
                PromApplyGoodsBean goosBean = new PromApplyGoodsBean();
                goosBean.setGoodsname(saleMyseriesBean.getMyseriesname());
                goosBean.setGoodsid(saleMyseriesBean.getMyseriesid());
                promApplyGoodsBeans.add(goosBean);
            }
        }
        for(PromApplyGoodsBean promApplyGoodsBean : promApplyGoodsBeans){
            for(PromApplyGoodsBean saveGoods : syncGoosBeans){
                if(promApplyGoodsBean.getGoodsid() == saveGoods.getGoodsid()){
                    promApplyGoodsBean.setChecked(true);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSeriesFild(String error) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(OtherRangeChooseActivity.this,error,2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.dettach();
            mPresenter = null;
        }
    }
}
