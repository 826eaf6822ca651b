/*
 * Shows a product-picking screen with a category list beside a goods list. initData fills both
 * lists with five placeholder entries each, and initView binds the category list to a
 * single-layout adapter and the goods list to a multi-type adapter wrapped for a load-more footer.
 * Tapping a category highlights only that category, and tapping a goods row toggles its selected
 * flag. Save and back both just close the screen, so no selection is handed back.
 */
package com.torvodor.yoop.zdbvender.business.costmanagement.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.costmanagement.bean.SelectGoodsBean;
import com.torvodor.yoop.zdbvender.business.costmanagement.itemview.GoodsSelectItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CategoryBean;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 *  商品选择界面
 */
public class GoodsSelectActivity extends BaseActivity {


    public static final int RET_CODE_GOODSSELECT = 1003;

    @BindView(R.id.header_goods_select)
    NewHeader mHeader;

    @BindView(R.id.rv_search_goodslist)
    RecyclerView mRvGoodsList;

    @BindView(R.id.rv_search_goodstype)
    RecyclerView mRvCategoryList;

    @BindView(R.id.ly_empty_view)
    LinearLayout mEmptyView;// 空视图

    @BindView(R.id.btn_selectgoods_save)
    Button mBtnSave;// 确认选择


    /**
     * Renders category rows and colors each one by its isFirstSearch flag, which reSetCatrgory
     * uses as the "currently selected" marker.
     */
    private BaseSingleAdapter<CategoryBean> mCategoryAdapter;
    private MultiItemTypeAdapter mContentAdapter;
    /**
     * Wraps mContentAdapter and is the adapter attached to mRvGoodsList, so goods refreshes are
     * notified on it.
     */
    private RecyclerViewAdapter mHeaderAndFooterWrapper;

    private List<CategoryBean> mCategoryDatas=new ArrayList<>();
    private List<SelectGoodsBean> mGoodsDatas=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_goods_select);
        ButterKnife.bind(this);

        // initView needs the lists filled by initData, and initListener needs the adapters that
        // initView creates.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        // Each pass adds one category, 类别0 to 类别4, all unhighlighted, plus one default
        // SelectGoodsBean, so both lists have five entries.
        for (int i=0;i<5;i++){
            CategoryBean categoryBean=new CategoryBean();
            categoryBean.setCatName("类别"+i);
            categoryBean.setFirstSearch(false);
            mCategoryDatas.add(categoryBean);

            mGoodsDatas.add(new SelectGoodsBean());
        }
    }

    private void initView() {

        mHeader.setTitle("商品选择");
        mHeader.getImgRight().setVisibility(View.GONE);// 隐藏头部右侧按钮

        // 设置品类列表
        mCategoryAdapter=new BaseSingleAdapter<CategoryBean>(R.layout.item_goods_select_category,mCategoryDatas) {

            // Runs each time a row is bound; both branches set the colors because recycled rows
            // keep the previous row's styling.
            @Override
            public void convertCallback(BaseViewHolder helper, CategoryBean item) {

                RelativeLayout mRootView= helper.getView(R.id.rl_category_rootview);
                TextView categoryName=helper.getView(R.id.tv_goodsselect_category);

                categoryName.setText(item.getCatName());
                // A highlighted row gets a color_349AD7 background with color_ffffff text, and any
                // other row gets a color_ffffff background with color_454545 text.
                if(item.isFirstSearch()){
                    mRootView.setBackgroundColor(getResources().getColor(R.color.color_349AD7));
                    categoryName.setTextColor(getResources().getColor(R.color.color_ffffff));
                }else{
                    mRootView.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
                    categoryName.setTextColor(getResources().getColor(R.color.color_454545));
                }
            }
        };

        mRvCategoryList.setLayoutManager(new LinearLayoutManager(this));
        mRvCategoryList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line).setDrawLastLine(false));

        mRvCategoryList.setAdapter(mCategoryAdapter);


        // 设置商品列表

        mRvGoodsList.setLayoutManager(new LinearLayoutManager(this));
        mRvGoodsList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line).setDrawLastLine(false));

        mContentAdapter=new MultiItemTypeAdapter<SelectGoodsBean>(this,mGoodsDatas);
        mContentAdapter.addItemViewDelegate(new GoodsSelectItemView(this));

        mHeaderAndFooterWrapper=new RecyclerViewAdapter<SelectGoodsBean>(mContentAdapter);
        mRvGoodsList.setAdapter(mHeaderAndFooterWrapper);

        // Adds the load_more_view layout as a footer under the goods rows.
        mHeaderAndFooterWrapper.setLoadMoreView(mRvGoodsList,R.layout.load_more_view);

    }

    private void initListener() {


        // title 点击事件监听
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

        // 商品列表点击事件监听
        mContentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes mGoodsDatas directly; unlike categories, goods are
                // multi-select, so each tap flips only this row.
                SelectGoodsBean goodsBean=mGoodsDatas.get(position);
                if(goodsBean.isSelected()){
                    goodsBean.setSelected(false);
                }else{
                    goodsBean.setSelected(true);
                }

                // The whole wrapper is refreshed so the row's selected look updates.
                mHeaderAndFooterWrapper.notifyDataSetChanged();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // 品类列表点击事件监听
        mCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Category taps go to reSetCatrgory, which makes the tapped category the only
                // highlighted one.
                reSetCatrgory(position);

            }
        });

        // 保存

        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setResult, so the caller receives neither data nor a custom
                // result code.
                finish();
            }
        });

    }

    /**
     * 重新设置选中的品类
     * @param position 选中的position
     */
    private void reSetCatrgory(int position) {

        // Sets the flag only on the tapped index and clears it on the rest; tapping 1 then 3
        // leaves only index 3 highlighted.
        for (int i=0;i<mCategoryDatas.size();i++){
            if(i==position){
                mCategoryDatas.get(i).setFirstSearch(true);
            }else{
                mCategoryDatas.get(i).setFirstSearch(false);
            }
        }

        // A full refresh is needed because both the old and the new rows change color.
        mCategoryAdapter.notifyDataSetChanged();

    }
}
