/*
 * Shows a fixed list of three visibility-range options, highlights the one passed in under the
 * "range_type" extra, and sends the tapped option back to the caller under the same key with
 * RESULT_OK. onCreate must run receiveData before initView, because initView reads mCurrentRange
 * to pick the highlighted row. initListener must run after initView, because it attaches the click
 * handler to the adapter that initView creates. The back button finishes with no result, so the
 * caller keeps its current choice.
 */
package com.torvodor.yoop.zdbvender.business.reportformmanagement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class ChooseShowRangeActivity extends BaseActivity{

    @BindView(R.id.header_reportform_showrange)
    NewHeader mHeader;
    @BindView(R.id.rv_reportform_showrange)
    RecyclerView mRecyclerView;

    /**
     * Backing list for the adapter; position i holds the option whose paraVal is i + 1.
     */
    private List<QueryParaListResponse.ParaDto> mDatas = new ArrayList<>();

    private BaseSingleAdapter<QueryParaListResponse.ParaDto> mAdapter;
    /**
     * The range the caller currently has, or null when no extra was passed, in which case no row
     * is highlighted.
     */
    private QueryParaListResponse.ParaDto mCurrentRange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_chooseshowrange);
        ButterKnife.bind(this);

        receiveData();
        initView();
        initListener();
    }

    private void receiveData(){
        mCurrentRange = (QueryParaListResponse.ParaDto) getIntent().getSerializableExtra("range_type");
    }

    private void initView() {
        mHeader.setTitle("可见范围");
        mHeader.getImgRight().setVisibility(View.GONE);

        // The options are built locally and all start unselected; only the one matching the
        // caller's value is flagged below.
        QueryParaListResponse.ParaDto paraDto1 = new QueryParaListResponse.ParaDto();
        paraDto1.setSelected(false);
        paraDto1.setParaVal(1);
        paraDto1.setParaName("我的领导可见");
        mDatas.add(paraDto1);
        QueryParaListResponse.ParaDto paraDto2 = new QueryParaListResponse.ParaDto();
        paraDto2.setSelected(false);
        paraDto2.setParaVal(2);
        paraDto2.setParaName("所在部门可见 (包含下级部门)");
        mDatas.add(paraDto2);
        QueryParaListResponse.ParaDto paraDto3 = new QueryParaListResponse.ParaDto();
        paraDto3.setSelected(false);
        paraDto3.setParaVal(3);
        paraDto3.setParaName("全公司可见");
        mDatas.add(paraDto3);

        if (mCurrentRange != null){
            // paraVal is mapped straight to a list index, e.g. a current range with paraVal 2
            // highlights index 1, the second option.
            mDatas.get(mCurrentRange.getParaVal() - 1).setSelected(true);
        }

        mAdapter = new BaseSingleAdapter<QueryParaListResponse.ParaDto>(R.layout.item_return_warehouse, mDatas) {
            @Override
            public void convertCallback(BaseViewHolder helper, QueryParaListResponse.ParaDto item) {
                TextView warehouse_name = (TextView) helper.getView(R.id.return_warehouse);
                ImageView return_image = (ImageView) helper.getView(R.id.return_image);
                // A selected row gets the darker text color and a visible image next to the name;
                // an unselected row gets the lighter color with the image removed from the layout.
                if (item != null){
                    warehouse_name.setText(item.getParaName());
                    if (item.isSelected()){
                        warehouse_name.setTextColor(getResources().getColor(R.color.color_454545));
                        return_image.setVisibility(View.VISIBLE);
                    }else {
                        warehouse_name.setTextColor(getResources().getColor(R.color.color_909090));
                        return_image.setVisibility(View.GONE);
                    }
                }
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line).setDrawLastLine(false));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initListener() {

        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // Finishing without setResult gives the caller RESULT_CANCELED, so nothing is
                // returned.
                finish();
            }

            @Override
            public void onRightButtonClick() {

            }

            @Override
            public void onMiddleButtonClick() {

            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The returned entry is the list object itself, so its selected flag is whatever
                // initView set, e.g. tapping the already highlighted row returns an option with
                // selected true.
                QueryParaListResponse.ParaDto paraDto = mDatas.get(position);
                Intent intent = new Intent();
                intent.putExtra("range_type",paraDto);
                // The result is set before finish so it is delivered to the calling activity's
                // onActivityResult.
                setResult(RESULT_OK,intent);
                finish();
            }
        });

    }

}
