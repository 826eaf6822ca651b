/*
 * Screen that lets the user pick one supplier from a paged, searchable list and returns the choice
 * to the caller as an activity result. onCreate binds the views and reads the current supplier
 * from the "vender" extra. It then builds a CommonPresenter and a RecyclerView whose content
 * adapter sits inside a load-more wrapper, and asks for page 1 with an empty key. onVenderSuccess
 * turns each VenderBean into a ParaDto, appends it to mVenderList and advances mPageNumber.
 * Reaching the list's end and pressing Enter in the search box both send further queries that
 * share that page counter and list.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.chargeapply.itemview.VenderItemView;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.common.bean.VenderBean;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.view.VenderListView;

import java.util.ArrayList;
import java.util.List;

public class SupplierActivity extends BaseActivity implements VenderListView {

    @BindView(R.id.header_charge_apply)
    NewHeader mHeader;
    @BindView(R.id.rv_supplierlist)
    RecyclerView mSupplierList;
    @BindView(R.id.search_bar_txt_name)
    ClearEditText mEditKey;
    @BindView(R.id.ly_empty_view)
    LinearLayout mEmptyView;

    /**
     * Supplier passed in by the caller; every loaded row whose id equals its id is marked
     * selected. It is replaced by the tapped row just before returning.
     */
    private QueryParaListResponse.ParaDto mParaDto;
    private CommonPresenter mCommonPresenter;
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    private MultiItemTypeAdapter mContentAdapter;
    /**
     * Next page to request, starting at 1. It is incremented only after a full page arrives, and
     * reset to 1 when Enter starts a new search.
     */
    private int mPageNumber = 1;
    //分页时每页显示记录条数
    private int mPageSize = 20;
    /**
     * The content adapter is built on this instance, so it is changed in place with add and clear
     * and never reassigned.
     */
    private List<QueryParaListResponse.ParaDto> mVenderList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_supplierlist);
        ButterKnife.bind(this);

        // initData runs before the first results arrive because onVenderSuccess reads mParaDto.
        // initView runs before initListener, which hangs listeners on the adapters that initView
        // creates.
        initData();
        initView();
        initListener();
        Base.getInstance().showProgressDialog(this);
        // First query: empty key, page size 20, page 1, with the same -1 and empty-string
        // arguments that every later query passes.
        mCommonPresenter.queryVenderList("", -1, "", "", mPageSize, mPageNumber);
    }

    private void initData() {
        mParaDto = (QueryParaListResponse.ParaDto) getIntent().getSerializableExtra("vender");
    }

    private void initView() {
        mCommonPresenter = new CommonPresenter(this);
        mCommonPresenter.attach(this);

        mSupplierList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line));
        mSupplierList.setLayoutManager(new LinearLayoutManager(this));
        mContentAdapter = new MultiItemTypeAdapter(this, mVenderList);
        mContentAdapter.addItemViewDelegate(new VenderItemView());
        // The RecyclerView gets the wrapper, which adds the load-more footer; item clicks are set
        // on the inner adapter instead.
        mHeaderAndFooterWrapper = new RecyclerViewAdapter(mContentAdapter);
        mSupplierList.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.setLoadMoreView(mSupplierList, R.layout.load_more_view);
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

        mHeaderAndFooterWrapper.setOnLoadMoreListener(new RecyclerViewAdapter.OnLoadMoreListener() {

            @Override
            public boolean onReloadRequested() {
                return false;
            }

            @Override
            public boolean onLoadMoreRequested() {
                //按输入的关键字查询供应商
                String key = mEditKey.getText().toString();
                // Continues the current search with whatever key is now in the box and the page
                // counter left by the last full page.
                mCommonPresenter.queryVenderList(key, -1, "", "", mPageSize, mPageNumber);
                return false;
            }
        });

        mEditKey.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //键盘回车键
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    //按输入的关键字从第一页重新查询供应商
                    mPageNumber = 1;
                    // Clearing and notifying before the query empties the screen at once, so page
                    // 1 of the new search is not appended to the old rows.
                    mVenderList.clear();
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                    mCommonPresenter.queryVenderList(mEditKey.getText().toString(), -1, "", "", mPageSize, mPageNumber);
                }
                // Returning false lets the key event go on to the field's normal handling.
                return false;
            }
        });

        mContentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position is used as an index into mVenderList; the chosen row goes back under
                // the same "vender" key the screen was started with.
                mParaDto = mVenderList.get(position);
                Intent intent = new Intent();
                intent.putExtra("vender", mParaDto);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onVenderSuccess(List<VenderBean> venderBeen) {
        Base.getInstance().closeProgressDialog();
        // A null or empty page ends paging and adds nothing.
        if (venderBeen != null && venderBeen.size() > 0) {
            for (VenderBean bean : venderBeen) {
                QueryParaListResponse.ParaDto paraDto = new QueryParaListResponse.ParaDto();
                paraDto.setParaName(bean.getVendname());
                paraDto.setLongId(bean.getVenderid());
                if (paraDto.getLongId() == mParaDto.getLongId()) {
                    paraDto.setSelected(true);
                } else {
                    paraDto.setSelected(false);
                }
                mVenderList.add(paraDto);
            }

            // A short page is the last one. With mPageSize 20, a page of 13 rows disables load
            // more, while exactly 20 rows moves mPageNumber from 1 to 2 and lets the footer ask
            // again.
            if (venderBeen.size() < mPageSize) {
                mHeaderAndFooterWrapper.disableLoadMore();
            } else {
                mPageNumber += 1;
                mHeaderAndFooterWrapper.showLoadComplete();
            }
        } else {
            mHeaderAndFooterWrapper.disableLoadMore();
        }
        // The check uses the whole accumulated list rather than this page, so an empty later page
        // keeps earlier rows visible.
        mEmptyView.setVisibility(mVenderList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onVenderFild(String msg) {
        // On failure only the dialog closes; the list, page counter and footer state stay as they
        // were.
        Base.getInstance().closeProgressDialog();
    }
}
