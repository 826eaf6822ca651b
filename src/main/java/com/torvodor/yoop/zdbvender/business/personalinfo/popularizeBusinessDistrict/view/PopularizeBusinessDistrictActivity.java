/*
 * Shows a paged, pull-to-refresh list of business districts and opens FindCustomerActivity for the
 * one tapped. onCreate binds the views, then sets up the list, registers the activity on the
 * application stack and asks the presenter for page 1, and only then wires the header and scroll
 * listeners. Results come back through queryDataSuccess, which builds the adapter on its first
 * call and afterwards only refreshes it. mPageNo and isLastPage hold the shared paging state:
 * onRefresh resets to page 1, and onBottom advances a page unless the last page was reached.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.model.AddMQInfoBean;
import com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.model.QueryBusinessDistrictResponse;
import com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.presenter.PopularizeBusinessDistrictPresenterImpl;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.CommonAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.interfaces.OnItemClickListener;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.recyclerview.LRecyclerView;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.recyclerview.LRecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

import java.util.List;

/**
 * 拓展商圈
 */

public class PopularizeBusinessDistrictActivity extends BaseActivity implements NewHeader.OnHeaderButtonClickListener, PopularizeBusinessDistrictView, LRecyclerView.LScrollListener {

  @BindView(R.id.popularize_header)
  NewHeader mPopularizeHeader;
  @BindView(R.id.popularize_list)
  LRecyclerView mPopularizeLRVList;
  @BindView(R.id.cx_ongoods_empty)
  LinearLayout mLlNoRecordRoot;

  /**
   * Created in initData. onDestroy asks it to cancel its request.
   */
  private PopularizeBusinessDistrictPresenterImpl mPresenter;
  /**
   * Null until the first result arrives. queryDataSuccess uses this to choose between building the
   * adapter and only refreshing it.
   */
  private CommonAdapter mCommonAdapter;

  /**
   * Set from each result. When true, onBottom sends no further page requests.
   */
  private boolean isLastPage = false;
  /**
   * Page number sent to the presenter, starting at 1. For example, after two bottom scrolls from a
   * fresh load it is 3.
   */
  private int mPageNo = 1;
  private int mPageSize = 10;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_popularize_business_district);

    // Binding must come before initUI, which already uses the bound list and empty view.
    ButterKnife.bind(this);
    initUI();
    initData();
    initListener();
  }


  private void initUI() {
    mPopularizeLRVList.setLayoutManager(new LinearLayoutManager(this));
    mPopularizeLRVList.setItemAnimator(new DefaultItemAnimator());
    mPopularizeLRVList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line));
    mPopularizeLRVList.setRefreshProgressStyle(22);
    mPopularizeLRVList.setEmptyView(mLlNoRecordRoot);
  }

  private void initData() {
    // Registers this screen on the application-wide stack. onDestroy clears that whole stack, not
    // only this entry.
    TempletApplication.APPLICATION.stack.add(this);
    mPresenter = new PopularizeBusinessDistrictPresenterImpl(this);
    // First request, with mPageNo 1 and mPageSize 10. The list arrives later through
    // queryDataSuccess.
    mPresenter.queryBusinessDistrictList(mPageNo, mPageSize);
  }

  private void initListener() {
    mPopularizeHeader.setHeaderClickListener(this);
    mPopularizeLRVList.setLScrollListener(this);
  }

  @Override
  public void onLeftButtonClick() {
    // The left header button closes the screen. The middle and right buttons do nothing.
    finish();
  }

  @Override
  public void onMiddleButtonClick() {

  }

  @Override
  public void onRightButtonClick() {

  }

  @Override
  public void showLoadingProgress(boolean progress) {
    // Shows or closes the progress dialog held by the Base singleton, as the flag asks.
    if (progress) {
      Base.getInstance().showProgressDialog(this);
    } else {
      Base.getInstance().closeProgressDialog();
    }
  }

  @Override
  public void showMessage(String info) {
    Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void queryDataSuccess(@NonNull final List<QueryBusinessDistrictResponse.BusinessDistrictBean> datas, boolean lastPage) {
    // Stored before any adapter work, so the next onBottom knows whether another page exists.
    isLastPage = lastPage;
    if (mCommonAdapter == null) {
      // The adapter wraps the list passed on this first call. Later calls leave the adapter as it
      // is and only notify it.
      mCommonAdapter = new CommonAdapter<QueryBusinessDistrictResponse.BusinessDistrictBean>(this, R.layout.item_business_district, datas) {
        @Override
        protected void convert(ViewHolder holder, QueryBusinessDistrictResponse.BusinessDistrictBean cxOnGoodsBean, int position) {
          TextView district_contact, district_contactTele, district_name, member_quantity;
          ImageView district_image;
          district_contact = (TextView) holder.getConvertView().findViewById(R.id.item_district_contact);
          district_contactTele = (TextView) holder.getConvertView().findViewById(R.id.item_district_contactTele);
          district_name = (TextView) holder.getConvertView().findViewById(R.id.item_district_name);
          member_quantity = (TextView) holder.getConvertView().findViewById(R.id.item_district_member_quantity);
          district_image = (ImageView) holder.getConvertView().findViewById(R.id.item_district_image);
          // Loads the logo URL built by FileServiceUtil.getImgUrl into the image view, passing
          // img_area_default as the default drawable.
          DisplayImageUtils.display(FileServiceUtil.getImgUrl(cxOnGoodsBean.getLogo(), null, 0),
                  district_image, R.drawable.img_area_default);
          district_contact.setText("商圈联系人：" + cxOnGoodsBean.getContact());
          // A missing, empty or blank phone falls back to the mobile number.
          district_contactTele.setText(cxOnGoodsBean.getContactTele() == null || cxOnGoodsBean.getContactTele().trim().equals("") ? cxOnGoodsBean.getContactMobile() : cxOnGoodsBean.getContactTele());
          // The name uses the same fallback: a null or blank alias shows mgName. For example,
          // alias "  " with mgName "A" shows "A".
          district_name.setText(cxOnGoodsBean.getAliasName() == null || cxOnGoodsBean.getAliasName().trim().equals("") ? cxOnGoodsBean.getMgName() : cxOnGoodsBean.getAliasName());
          // Member count with a 家 suffix, so 12 becomes "12家".
          member_quantity.setText(String.valueOf(cxOnGoodsBean.getDealerNum()) + "家");
        }
      };
      // LRecyclerViewAdapter wraps the common adapter, and the item click listener is set on this
      // wrapper.
      final LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(this, mCommonAdapter);
      mPopularizeLRVList.setAdapter(adapter);

      // Ends any pull-to-refresh in progress before the rows are redrawn.
      mPopularizeLRVList.refreshComplete();
      mCommonAdapter.notifyDataSetChanged();

      adapter.setOnItemClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
          // Passes the tapped district to FindCustomerActivity as a serializable AddMQInfoBean
          // under the key "AddMQInfoBean". The bean carries busType 1 and the district's id, name
          // and alias.
          Intent intent = new Intent(PopularizeBusinessDistrictActivity.this, FindCustomerActivity.class);
          Bundle bundle = new Bundle();
          AddMQInfoBean addMQInfoBean = new AddMQInfoBean();
          addMQInfoBean.setBusType(1);
          addMQInfoBean.setMgId(datas.get(position).getMgId());
          addMQInfoBean.setMgName(datas.get(position).getMgName());
          addMQInfoBean.setAliasName(datas.get(position).getAliasName());
          bundle.putSerializable("AddMQInfoBean", addMQInfoBean);
          intent.putExtras(bundle);
          startActivity(intent);
        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
      });
    } else {
      mPopularizeLRVList.refreshComplete();
      mCommonAdapter.notifyDataSetChanged();
    }
  }


  @Override
  public void onRefresh() {
    // Pull-to-refresh restarts paging at 1. isLastPage keeps its old value until the reply sets
    // it.
    mPageNo = 1;
    mPresenter.queryBusinessDistrictList(mPageNo, mPageSize);
  }

  @Override
  public void onScrollUp() {

  }

  @Override
  public void onScrollDown() {

  }

  @Override
  public void onBottom() {
    // For example, with isLastPage false and mPageNo 2, the next request asks for page 3 with 10
    // items.
    if (!isLastPage) {
      mPageNo++;
      mPresenter.queryBusinessDistrictList(mPageNo, mPageSize);
    } else {
      showMessage("没有更多的商圈信息了!");
      // No request goes out on the last page, so refreshComplete here ends the list's loading
      // state directly.
      mPopularizeLRVList.refreshComplete();
      mCommonAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onScrolled(int distanceX, int distanceY) {

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears the entire application stack, so any screens added to it are dropped along with this
    // one.
    TempletApplication.APPLICATION.stack.clear();
    // mPresenter is null only if onCreate never reached initData.
    if (mPresenter != null) {
      mPresenter.cancelRequest();
    }
  }
}
