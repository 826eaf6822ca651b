/*
 * Shows the details of one customer visit: header fields such as sign-in and sign-out times, then
 * a list of photo groups, each with its own image grid. onCreate reads the customer, user, date
 * and photo type from the intent, builds the list and adapter, wires the header back button and
 * starts one asynchronous Retrofit query. When the query succeeds, refreshView fills the text
 * fields and refills the shared picture list that the adapter renders. The pending call is kept in
 * a field so onDestroy can cancel it.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ImageBrowseActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter.ImageGridViewAdapter;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.VisitDetailBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.VisitDetailPictureBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.model.StatisticanalysisService;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.zdb.common.storage.entity.PictureInfo;
import com.torvodor.zdb.common.ui.TorvodorGridView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VisitDetailsActivity extends BaseActivity {

    @BindView(R.id.header)
    NewHeader mHeader;
    @BindView(R.id.tv_visitdetail_custname)
    TextView mTvCustName;
    @BindView(R.id.tv_visitdetail_salemanname)
    TextView mTvSaleManName;
    @BindView(R.id.tv_visitdetail_visittime)
    TextView mTvVisitTime;
    @BindView(R.id.tv_visitdetail_visitdistance)
    TextView mTvVisitDistance;
    @BindView(R.id.tv_visitdetail_signintime)
    TextView mTvSigninTime;
    @BindView(R.id.tv_visitdetail_signouttime)
    TextView mTvSignoutTime;
    @BindView(R.id.tv_visitdetail_stoptime)
    TextView mTvStopTime;
    @BindView(R.id.tv_visitdetail_ordercount)
    TextView mTvOrderCount;
    @BindView(R.id.tv_visitdetail_note)
    TextView mTvNotes;
    @BindView(R.id.rv_visitdetails_list)
    RecyclerView mItemList;

    /**
     * Kept so onDestroy can cancel a request that is still running.
     */
    private Call<BaseNewResponse<VisitDetailBean>> queryVisitDetails;
    /**
     * The adapter is built over this same list object, so it must be refilled in place and never
     * reassigned.
     */
    private List<VisitDetailPictureBean> mPicListDatas = new ArrayList<VisitDetailPictureBean>();
    private BaseSingleAdapter<VisitDetailPictureBean> mAdapter;

    /**
     * -1 is the fallback when the intent carries no value; it is sent to the server unchanged.
     */
    private long mCustId = -1;
    private long mUserId = -1;
    /**
     * Replaced by the intent value in initData, then trimmed to its part before the first space in
     * loadVisitDetails.
     */
    private String mVisitDate = "";
    private int mPhotoType = -1;

    /**
     * The order matters: the intent values must be read before loadVisitDetails sends them, and
     * the adapter must exist before a response can call refreshView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_visitdetails);
        ButterKnife.bind(this);

        initData();
        initView();
        initListener();
        loadVisitDetails();
    }

    private void initData() {
        mCustId = getIntent().getLongExtra("custid", -1);
        mUserId = getIntent().getLongExtra("userid", -1);
        mVisitDate = getIntent().getStringExtra("visittime");
        mPhotoType = getIntent().getIntExtra("phototype", -1);
    }


    /**
     * Builds the adapter whose rows each hold a photo group's type, title, notes and a grid of its
     * pictures.
     */
    private void initView() {
        mAdapter = new BaseSingleAdapter<VisitDetailPictureBean>(R.layout.item_visitdetails, mPicListDatas) {
            @Override
            public void convertCallback(BaseViewHolder helper, VisitDetailPictureBean item) {

                TextView takeType = helper.getView(R.id.tv_visitdetail_taketype);
                TextView takeTheme = helper.getView(R.id.tv_visitdetail_taketheme);
                TextView takeNotes = helper.getView(R.id.tv_visitdetail_takenote);
                TorvodorGridView mImageGridView = helper.getView(R.id.sgv_visitpic);

                takeType.setText(item.getPhototypestr());
                takeTheme.setText(item.getPhototitlestr());
                takeNotes.setText(item.getPhotonotes());
                // A new image adapter is created on every bind, so a recycled row never shows
                // images left over from another group.
                final ImageGridViewAdapter mImageAdapter = new ImageGridViewAdapter(VisitDetailsActivity.this, false);
                mImageAdapter.setOnImageGridViewAdapterListener(new ImageGridViewAdapter.OnImageGridViewAdapterListener() {
                    @Override
                    public void onDelImgClick(ImageGridViewAdapter imageAdapter, PictureInfo imageBean, int position) {
                    }


                    @Override
                    public void onViewImgClick(ImageGridViewAdapter imageAdapter, int position) {
                        // Tapping an image opens a browser over all of this grid's images,
                        // starting at the tapped one; the false flag matches the one given to the
                        // grid adapter.
                        ImageBrowseActivity.start(mContext, imageAdapter.getImages(), position, false);
                    }
                });
                mImageGridView.setAdapter(mImageAdapter);
                if (item.getPicurls() != null) {
                    // picurls is a comma-separated string; for example "a,b" yields two
                    // PictureInfo entries, each URL built through FileServiceUtil with the
                    // "450x450" argument.
                    String[] piclistArray = item.getPicurls().split(",");
                    for (int i = 0; i < piclistArray.length; i++) {
                        PictureInfo pictureInfo = new PictureInfo();
                        pictureInfo.setPicUrl(FileServiceUtil.getImgUrl(piclistArray[i], "450x450", 1));
                        mImageAdapter.addImage(pictureInfo);
                    }
                }

            }


        };

        // With vertical scrolling turned off, the list never scrolls by itself and ignores
        // vertical drags.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止RecyclerView滑动
            }
        };
        mItemList.setLayoutManager(layoutManager);
        // Draws a divider between rows but not after the last one.
        mItemList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line_10).setDrawLastLine(false));
        mItemList.setAdapter(mAdapter);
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
    }

    /**
     * Prefixes each value with its label, and appends the metre unit to distance and the piece
     * unit to the goods count.
     */
    private void refreshView(VisitDetailBean visitDetailBean) {
        mTvCustName.setText("客户名称 : " + visitDetailBean.getCustname());
        mTvSaleManName.setText("业  务  员 : " + visitDetailBean.getUsername());
        mTvVisitTime.setText("拜访日期 : " + visitDetailBean.getVisittime());
        mTvVisitDistance.setText("距        离 : " + visitDetailBean.getDistance() + "米");
        mTvSigninTime.setText("签到时间 : " + visitDetailBean.getSigntime());
        mTvSignoutTime.setText("签退时间 : " + visitDetailBean.getSignouttime());
        mTvStopTime.setText("停留时间 : " + visitDetailBean.getStoptime());
        mTvOrderCount.setText("订货数量 : " + visitDetailBean.getGoodsnum() + "件");
        mTvNotes.setText(visitDetailBean.getNotes());
        // A null picture list leaves whatever pictures were already shown.
        if (visitDetailBean.getPiclists() != null) {
            // Clearing and refilling keeps the list object the adapter was built with, so
            // notifyDataSetChanged sees the new rows.
            mPicListDatas.clear();
            mPicListDatas.addAll(visitDetailBean.getPiclists());
            mAdapter.notifyDataSetChanged();
        }
    }

    private void loadVisitDetails() {
        // Keeps only the text before the first space; for example "d t" becomes "d". A value made
        // only of spaces splits into an empty array, so the length check leaves it unchanged.
        String[] time = mVisitDate.split(" ");
        if (time != null && time.length > 0) {
            mVisitDate = time[0];
        }
        // The dialog shown here is closed at the start of both callbacks, so it is dismissed
        // whether the request succeeds or fails.
        Base.getInstance().showProgressDialog(this);
        queryVisitDetails = NetworkUtil.getDefaultRetrofitInstance().create(StatisticanalysisService.class)
                .queryVisitDetails(mCustId, mUserId, mVisitDate, mPhotoType);
        // Runs the request off the main thread; with Retrofit on Android the callbacks come back
        // on the main thread, which is what lets them update views directly.
        queryVisitDetails.enqueue(new Callback<BaseNewResponse<VisitDetailBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<VisitDetailBean>> call, Response<BaseNewResponse<VisitDetailBean>> response) {
                Base.getInstance().closeProgressDialog();
                // Each failure level gets a toast: no response, no body, a server-reported failure
                // with its own message, or a success without a result.
                if (response != null) {
                    BaseNewResponse<VisitDetailBean> baseNewResponse = response.body();
                    if (baseNewResponse != null) {
                        if (baseNewResponse.isSuccess()) {
                            VisitDetailBean visitDetailBean = baseNewResponse.getResult();
                            if (visitDetailBean != null) {
                                refreshView(visitDetailBean);
                            } else {
                                ToastShow.showToast(VisitDetailsActivity.this, "未查询到数据！", 2000);
                            }
                        } else {
                            ToastShow.showToast(VisitDetailsActivity.this, baseNewResponse.getRetMsg(), 2000);
                        }
                    } else {
                        ToastShow.showToast(VisitDetailsActivity.this, "访问接口失败！", 2000);
                    }
                } else {
                    ToastShow.showToast(VisitDetailsActivity.this, "访问接口失败！", 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<VisitDetailBean>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(VisitDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * Cancels a request still in flight and drops the reference, so the Call is not kept after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (queryVisitDetails != null) {
            queryVisitDetails.cancel();
            queryVisitDetails = null;
        }
    }
}
