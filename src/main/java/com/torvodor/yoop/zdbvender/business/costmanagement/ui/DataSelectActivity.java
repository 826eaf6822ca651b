/*
 * Shows a single-choice list for one of six cost fields (project name, supplier, department,
 * series, brand, classification) and returns the chosen entry to the caller. initData reads the
 * entry type and any previous selection from the Intent, initView sets the title and result code
 * and builds six placeholder rows, and initListener wires row taps and the save button. Row taps
 * go through reSetList, which keeps exactly one row selected and remembers it in mSelectDataBean.
 * Save packs that bean into the result Intent under "select_data", using the type constant as the
 * result code.
 */
package com.torvodor.yoop.zdbvender.business.costmanagement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.costmanagement.bean.DataBean;
import com.torvodor.yoop.zdbvender.business.costmanagement.itemview.DataSelectItemView;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 *  数据源选择界面
 */
public class DataSelectActivity extends BaseActivity {



    //选择界面跳转类型
    public static final int TYPE_PROJECTNAME = 1000;// 项目名称
    public static final int TYPE_SUPPLIER = 1001; // 供应商
    public static final int TYPE_DEPARTMENT = 1002;// 费用部门
    public static final int TYPE_SERIES = 1003;// 系列
    public static final int TYPE_BRAND = 1004;// 品牌
    public static final int TYPE_CLASSIFY = 1005;// 分类


    /**
     * These view fields are package-private so the binding class in this package can assign them
     * when ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.header_data_select)
    NewHeader mHeader;

    @BindView(R.id.rl_data_select)
    RecyclerView mRvDataList;

    @BindView(R.id.ly_empty_view)
    LinearLayout mEmptyView;// 空视图

    @BindView(R.id.btn_dataselect_save)
    Button mBtnSave;// 确认选择

    /**
     * This wrapper, not mContentAdapter, is the adapter attached to the RecyclerView, so list
     * refreshes must be notified on it.
     */
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    private MultiItemTypeAdapter mContentAdapter;
    private List<DataBean> mDatas=new ArrayList<>();// 数据源列表


    /**
     * Static, so it is shared by every instance; initView overwrites it from the entry type, and
     * save passes it to setResult as the result code.
     */
    public static int mResultCode=TYPE_SUPPLIER;

    /**
     * Comes from the "enter_type" extra, defaulting to TYPE_PROJECTNAME; it picks both the title
     * and the result code.
     */
    private int mEnterType=0;

    /**
     * Starts as the bean passed in under "select_data" (possibly null), then points at the last
     * tapped row; save returns whatever it holds.
     */
    private DataBean mSelectDataBean;// 选择的对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_data_select);
        ButterKnife.bind(this);

        // Order matters: initView reads the fields initData sets, and initListener registers on
        // adapters that initView creates.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        // 获取跳转类型
        mEnterType = getIntent().getIntExtra("enter_type", TYPE_PROJECTNAME);
        // 获取已选数据
        mSelectDataBean = (DataBean) getIntent().getSerializableExtra("select_data");
    }

    private void initView() {
        // 设置title
        switch (mEnterType){
            case TYPE_PROJECTNAME:
                mResultCode=TYPE_PROJECTNAME;
                mHeader.setTitle("项目名称");
                break;
            case TYPE_SUPPLIER:
                mResultCode=TYPE_SUPPLIER;
                mHeader.setTitle("供应商");
                break;
            case TYPE_DEPARTMENT:
                mResultCode=TYPE_DEPARTMENT;
                mHeader.setTitle("费用部门");
                break;
            case TYPE_SERIES:
                mResultCode=TYPE_SERIES;
                mHeader.setTitle("系列");
                break;
            case TYPE_BRAND:
                mResultCode=TYPE_BRAND;
                mHeader.setTitle("品牌");
                break;
            case TYPE_CLASSIFY:
                mResultCode=TYPE_CLASSIFY;
                mHeader.setTitle("分类");
                break;
        }
        mHeader.getImgRight().setVisibility(View.GONE);// 隐藏头部右侧按钮

        // 初始化数据源
        for (int i=0;i<6;i++){
            DataBean bean=new DataBean();
            bean.setName("条目"+i);
            if(mSelectDataBean==null){
                bean.setSelected(false);
            }else{
                // Preselection compares names rather than object identity.
                if(mSelectDataBean.getName().equals(bean.getName())){
                    bean.setSelected(true);
                }else{
                    bean.setSelected(false);
                }
            }

            mDatas.add(bean);
        }

        // 设置列表

        mRvDataList.setLayoutManager(new LinearLayoutManager(this));
        mRvDataList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line).setDrawLastLine(false));
        mContentAdapter=new MultiItemTypeAdapter<DataBean>(this,mDatas);
        mContentAdapter.addItemViewDelegate(new DataSelectItemView(this));
        mHeaderAndFooterWrapper=new RecyclerViewAdapter<DataBean>(mContentAdapter);
        mRvDataList.setAdapter(mHeaderAndFooterWrapper);

        // Adds the load_more_view layout as a footer on the wrapper.
        mHeaderAndFooterWrapper.setLoadMoreView(mRvDataList,R.layout.load_more_view);

    }

    private void initListener() {

        mContentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position is an index into mDatas.
                reSetList(position);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // The back button closes without calling setResult.
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });


        // 保存按钮监听
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("select_data",mSelectDataBean);
                // If no row was tapped, this returns the bean that was passed in, or null if none
                // was.
                setResult(mResultCode,intent);
                finish();
            }
        });

    }

    // 重新设置已经选择的列表
    private void reSetList(int position) {
        // Clearing every flag first keeps the list single-choice: tapping row 2 after row 4 leaves
        // only row 2 marked.
        for (DataBean bean:mDatas){
            bean.setSelected(false);
        }

        mDatas.get(position).setSelected(true);
        mSelectDataBean=mDatas.get(position);

        // Notifies the wrapper because it is the adapter the RecyclerView observes.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }
}
