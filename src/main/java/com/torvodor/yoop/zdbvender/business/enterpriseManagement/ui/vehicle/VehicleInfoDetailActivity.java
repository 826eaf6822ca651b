/*
 * Displays one vehicle record read-only: the text fields of its go-out and come-back details plus
 * two photo grids. `onCreate` binds the views, then `initUI` creates both grid adapters as
 * non-editable with this activity as their listener. After that, `initData` reads `recId` from the
 * intent and starts the detail request. The callback stores the result in
 * `mQueryVehicleInfoDetail` and calls `bindView`, which fills the text fields, loads the photo
 * adapters and hides a photo section that has no URLs. Tapping a photo opens `ImageBrowseActivity`
 * at that position.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ImageBrowseActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter.ImageGridViewAdapter;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.model.VehicleManagementService;
import com.torvodor.yoop.zdbvender.business.response.QueryVehicleInfoDetailResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.zdb.common.storage.entity.PictureInfo;
import com.torvodor.zdb.common.ui.TorvodorGridView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 车辆信息详情页
 */
public class VehicleInfoDetailActivity extends BaseActivity implements ImageGridViewAdapter.OnImageGridViewAdapterListener {

    @BindView(R.id.head_view)
    NewHeader mHeaderView;
    @BindView(R.id.tv_department)
    TextView mTvDepartment;
    @BindView(R.id.tv_vehicle_no)
    TextView mTvVehicleNo;
    @BindView(R.id.tv_out_miles)
    TextView mTvOutMiles;
    @BindView(R.id.tv_total_miles)
    TextView mTvTotalMiles;
    @BindView(R.id.tv_destination)
    TextView mTvDestination;
    @BindView(R.id.tv_driver)
    TextView mTvDriver;
    @BindView(R.id.tv_out_note)
    TextView mTvOutNote;
    @BindView(R.id.tv_report_user)
    TextView mTvReportUser;
    @BindView(R.id.tv_report_date)
    TextView mTvReportDate;
    @BindView(R.id.tv_back_miles)
    TextView mTvBackMiles;
    @BindView(R.id.tv_go_out_date)
    TextView mTvGoOutDate;
    @BindView(R.id.tv_come_back_date)
    TextView mTvComeBackDate;
    @BindView(R.id.tv_back_note)
    TextView mTvBackNote;
    @BindView(R.id.tv_fees_charged)
    TextView mTvFeesCharged;
    @BindView(R.id.go_out_images)
    TorvodorGridView mGoOutImageGridView;
    @BindView(R.id.come_back_images)
    TorvodorGridView mComeBackImageGridView;
    @BindView(R.id.ly_go_out_photo_wrap)
    RelativeLayout mLyGoOutPhotoWrap;
    @BindView(R.id.ly_come_back_photo_wrap)
    RelativeLayout mLyComeBackPhotoWrap;

    private ImageGridViewAdapter mGoOutImageAdapter;
    private ImageGridViewAdapter mComeBackImageAdapter;

    /**
     * Stays false in this class; it is passed to both photo adapters and to the image browser,
     * keeping the screen read-only.
     */
    private boolean mEditable = false;

    /**
     * Last detail returned by the server; `bindView` reads every field from it.
     */
    private QueryVehicleInfoDetailResponse mQueryVehicleInfoDetail;
    private Call<BaseNewResponse<QueryVehicleInfoDetailResponse>> mQueryVehicleInfoDetailCall;

    //记录ID
    private long mRecId;

    /**
     * Puts the id under the key "recId", the same key `initData` reads back.
     */
    public static void start(Activity context, long recId) {
        Intent intent = new Intent(context, VehicleInfoDetailActivity.class);
        intent.putExtra("recId", recId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_info_detail);
        ButterKnife.bind(this);

        initUI();
        initData();
        initListener();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra the id defaults to 0, and the request is still sent with it.
            mRecId = intent.getLongExtra("recId", 0);
        }
        // Sent only after `mRecId` is set, because the request embeds it.
        reqVehicleInfoDetail();
    }

    private void initUI() {
        //出车照片
        mGoOutImageAdapter = new ImageGridViewAdapter(this, mEditable);
        // One listener serves both grids; the callbacks receive the adapter that was tapped, so
        // they can tell the grids apart.
        mGoOutImageAdapter.setOnImageGridViewAdapterListener(this);
        mGoOutImageGridView.setAdapter(mGoOutImageAdapter);
        //收车照片
        mComeBackImageAdapter = new ImageGridViewAdapter(this, mEditable);
        mComeBackImageAdapter.setOnImageGridViewAdapterListener(this);
        mComeBackImageGridView.setAdapter(mComeBackImageAdapter);
    }

    private void initListener() {
        mHeaderView.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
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

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending detail request so its callback does not update views after the activity
        // is gone.
        if (mQueryVehicleInfoDetailCall != null) {
            mQueryVehicleInfoDetailCall.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Delete clicks are ignored on this read-only screen.
     */
    @Override
    public void onDelImgClick(ImageGridViewAdapter imageAdapter, PictureInfo imageBean, int position) {

    }

    @Override
    public void onViewImgClick(ImageGridViewAdapter imageAdapter, int position) {
        // Positions for which `isNewImageIcon` returns true are skipped; any other tap opens the
        // browser on that adapter's images at the tapped position.
        if (!imageAdapter.isNewImageIcon(position)) {
            viewLargeImage(imageAdapter.getImages(), position);
        }
    }

    private void viewLargeImage(List<PictureInfo> pictures, int pos){
        // A null picture list opens nothing.
        if(pictures != null) {
            ImageBrowseActivity.start(this, pictures, pos, mEditable);
        }
    }

    private void reqVehicleInfoDetail() {
        Base.getInstance().showProgressDialog(this);
        mQueryVehicleInfoDetailCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(VehicleManagementService.class).queryVehicleInfoDetail(mRecId + "");
        mQueryVehicleInfoDetailCall.enqueue(new retrofit2.Callback<BaseNewResponse<QueryVehicleInfoDetailResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryVehicleInfoDetailResponse>> call, Response<BaseNewResponse<QueryVehicleInfoDetailResponse>> response) {
                Base.getInstance().closeProgressDialog();
                // A non-2xx response only closes the dialog, so the fields stay empty.
                if (response.isSuccessful()) {
                    // `getResult` may give null; `bindView` checks for it before touching any
                    // view.
                    mQueryVehicleInfoDetail = response.body().getResult();
                    bindView();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryVehicleInfoDetailResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(VehicleInfoDetailActivity.this, "获取员工信息失败", 2000);
            }
        });
    }

    private void bindView() {
        // Besides copying fields, total miles is derived as back miles minus out miles, e.g. 12500
        // − 12380 shows 120.
        if(mQueryVehicleInfoDetail != null){
            //部门
            mTvDepartment.setText(mQueryVehicleInfoDetail.getPosname());
            //车牌号
            mTvVehicleNo.setText(mQueryVehicleInfoDetail.getCarno());
            //出车里程
            mTvOutMiles.setText(mQueryVehicleInfoDetail.getOutmiles() + "");
            //收车里程
            mTvBackMiles.setText(mQueryVehicleInfoDetail.getBackmiles() + "");
            //目的地
            mTvDestination.setText(mQueryVehicleInfoDetail.getDestination());
            //总里程
            mTvTotalMiles.setText((mQueryVehicleInfoDetail.getBackmiles() - mQueryVehicleInfoDetail.getOutmiles()) + "");
            //驾驶员
            mTvDriver.setText(mQueryVehicleInfoDetail.getDriver());
            //出车说明
            mTvOutNote.setText(mQueryVehicleInfoDetail.getOutdsp());
            //收车说明
            mTvBackNote.setText(mQueryVehicleInfoDetail.getBackdsp());
            //费用收取
            mTvFeesCharged.setText(mQueryVehicleInfoDetail.getFeescharged());
            //上报人员
            mTvReportUser.setText(mQueryVehicleInfoDetail.getRealname());
            //上报日期
            mTvReportDate.setText(mQueryVehicleInfoDetail.getCreatedate());
            //出车日期
            mTvGoOutDate.setText(mQueryVehicleInfoDetail.getOuttime());
            //收车日期
            mTvComeBackDate.setText(mQueryVehicleInfoDetail.getBacktime());

            List<String> outPhotos = mQueryVehicleInfoDetail.getOutphotos();
            if (outPhotos != null && outPhotos.size() > 0) {
                mLyGoOutPhotoWrap.setVisibility(View.VISIBLE);
                mComeBackImageAdapter.clear();
                // Blank URLs are skipped; each other URL is wrapped in a `PictureInfo` whose path
                // is set to it.
                for (String url : outPhotos) {
                    if (!StringUtil.isBlank(url)) {
                        PictureInfo attachmentBean = new PictureInfo();
                        attachmentBean.setPicFcPath(url);
                        mGoOutImageAdapter.addImage(attachmentBean);
                    }
                }
                // The grid is refreshed once, after all images have been added.
                mGoOutImageAdapter.notifyDataSetChanged();
            }else{
                // A null or empty photo list hides the whole go-out photo section.
                mLyGoOutPhotoWrap.setVisibility(View.GONE);
            }
            List<String> backPhotos = mQueryVehicleInfoDetail.getBackphotos();
            if (backPhotos != null && backPhotos.size() > 0) {
                mLyComeBackPhotoWrap.setVisibility(View.VISIBLE);
                // Clearing first means the come-back grid shows only the photos from this
                // response.
                mComeBackImageAdapter.clear();
                for (String url : backPhotos) {
                    // Same rule as the go-out photos: blank URLs are dropped and the rest become
                    // `PictureInfo` entries.
                    if (!StringUtil.isBlank(url)) {
                        PictureInfo attachmentBean = new PictureInfo();
                        attachmentBean.setPicFcPath(url);
                        mComeBackImageAdapter.addImage(attachmentBean);
                    }
                }
                mComeBackImageAdapter.notifyDataSetChanged();
            }else{
                // A null or empty come-back list hides its photo section.
                mLyComeBackPhotoWrap.setVisibility(View.GONE);
            }
        }
    }

}
