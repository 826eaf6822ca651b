/*
 * Shows a cost application form as the header of a goods list. The user picks dates and lookup
 * values, photographs an agreement and cost receipts, and then submits or checks the sheet.
 * onCreate binds views, sets defaults in initData and initView, then wires listeners in
 * initListener; listeners attach to header views found in initView, so that order must hold. An
 * existing sheet is loaded through CostPresenter, whose callbacks feed refreshView, which picks
 * the bottom buttons from the loaded status. Camera and selection screens report back through
 * onActivityResult, keyed by request code, using photo paths stored in fields before the camera
 * opens.
 */
package com.torvodor.yoop.zdbvender.business.costmanagement.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.torvodor.commonutils.BitmapUtil;
import com.torvodor.commonutils.FileUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.costmanagement.adapter.CostManagementDetailsAdapter;
import com.torvodor.yoop.zdbvender.business.costmanagement.bean.CostDetailsRequest;
import com.torvodor.yoop.zdbvender.business.costmanagement.bean.CostDetailsResponse;
import com.torvodor.yoop.zdbvender.business.costmanagement.bean.DataBean;
import com.torvodor.yoop.zdbvender.business.costmanagement.bean.SelectGoodsBean;
import com.torvodor.yoop.zdbvender.business.costmanagement.presenter.CostPresenter;
import com.torvodor.yoop.zdbvender.business.costmanagement.view.CostDetailsView;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ImageBrowseActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter.ImageGridViewAdapter;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.DateUtils;
import com.torvodor.zdb.common.storage.entity.PictureInfo;
import com.torvodor.zdb.common.ui.TorvodorGridView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the CostDetailsView the presenter calls back and as the listener of the cost photo grid
 * adapter, so both route their events into this activity.
 */
public class CostManagementDetailsActivity extends BaseActivity implements ImageGridViewAdapter.OnImageGridViewAdapterListener, CostDetailsView {

    @BindView(R.id.header_costmanagement_details)
    NewHeader mHeader;

    private RelativeLayout mStartTimeSelect;
    private TextView mStartTimeText;
    private TextView mStartTime;
    private RelativeLayout mEndTimeSelect;
    private TextView mEndTimeText;
    private TextView mEndTime;
    private TextView mThemeText;
    private EditText mEditTheme;
    private RelativeLayout mProjectNameWrap;
    private TextView mProjectNameText;
    private TextView mProjectName;
    private RelativeLayout mAgreementWrap;
    private TextView mAmountText;
    private EditText mAmount;
    private TextView mProportionText;
    private EditText mProportion;
    private RelativeLayout mRlSupplierWrap;
    private TextView mTvSupplier;
    private RelativeLayout mRlDepartmentWrap;
    private TextView mTvDepartment;
    private TorvodorGridView mCostPic;
    private RelativeLayout mSelectGoodsWrap;
    private ImageView mAddAgreement;
    private ImageView mAddAgreementDeletePic;

    /**
     * Holds the inflated form as its header view, followed by the goods rows from mAdapter.
     */
    @BindView(R.id.lv_cost_details)
    ListView mListView;
    private CostManagementDetailsAdapter mAdapter;

    /**
     * Shared with mAdapter; initView fills it with five empty rows before the adapter is created.
     */
    private List<SelectGoodsBean> mList = new ArrayList<>();

    private TimePickerView mPvStartTime;
    private TimePickerView mPvEndTime;
    /**
     * Epoch milliseconds of the chosen start and end dates; each picker compares its pick against
     * the other value so start never ends up after end.
     */
    private long mSelectStartTime = 0L,mSelectEndTime = 0L;
    /**
     * Current selections, sent to the selection screen as "select_data" and replaced by the bean
     * that screen returns.
     */
    private DataBean mSelectProjectNameBean, mSelectSupplierBean, mSelectDepartmentBean;

    @BindView(R.id.ll_costdetails_bottomview_wrap)
    LinearLayout mBottomViewWrap;

    @BindView(R.id.btn_costdetails_submit)
    Button mBtnSubmit;

    @BindView(R.id.btn_costdetails_check)
    Button mBtnCheck;

    /**
     * Created and attached in initView, detached and set to null in onDestroy.
     */
    private CostPresenter mPresenter;

    private CostDetailsRequest mRequest;
    /**
     * Stays null until onLoadSuccess; refreshView reads its status to decide which buttons show.
     */
    private CostDetailsResponse mResponse;

    /**
     * Passed to the photo grid adapter and to the image browser.
     */
    private boolean mEditable = true;
    /**
     * Empty means no agreement photo; otherwise the file the camera writes to or has written.
     */
    private String mAgreementImageFilePath = "";
    /**
     * Target file for the next cost photo, kept in saved state so afterPhoto can still find it if
     * the activity is recreated while the camera is in front.
     */
    private String mCostImageFilePath = "";
    /**
     * Computed once when the class loads, from the directory FileUtil.getSdcardPath returns for
     * the application instance.
     */
    public static String AGREEMENT_FILE_PATH = FileUtil.getSdcardPath(TempletApplication.getInstance()) + "/img/agreement";
    public static String COST_FILE_PATH = FileUtil.getSdcardPath(TempletApplication.getInstance()) + "/img/cost";
    /**
     * Camera request codes; they differ from 1000 to 1003, used for selection screens, so
     * onActivityResult can tell the two kinds of result apart.
     */
    private final int REQ_CODE_TAKE_PHOTO_AGREEMENT = 1;
    private final int REQ_CODE_TAKE_PHOTO_COST = 2;

    //单据id
    private long mSheetid = -1;

    /**
     * Adapter of the cost photo grid; it owns the list of captured cost images.
     */
    private ImageGridViewAdapter mCostImageAdapter;
    /**
     * Replaced by a new dialog on each delete request.
     */
    private ChooseDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending cost photo path saved by onSaveInstanceState.
        if (savedInstanceState != null) {
            mCostImageFilePath = savedInstanceState.getString("key_image_path", "");
        }
        this.setContentView(R.layout.layout_costmanagement_details);
        // Binding must come before initView, which uses mHeader, mListView and the bottom-bar
        // views.
        ButterKnife.bind(this);
        initData();
        initView();
        // Runs after initView, so for an existing sheet mResponse is still null here and the
        // bottom bar starts hidden until the details load.
        this.refreshView();
        initListener();
    }

    private void initData() {
        // A missing "sheet_id" extra leaves -1, which the rest of the class treats as a new,
        // unsaved sheet.
        mSheetid = getIntent().getLongExtra("sheet_id", -1);

        // Placeholder selections, marked selected, so the selection screen has a current value to
        // show before the user picks one.
        mSelectProjectNameBean = new DataBean();
        mSelectProjectNameBean.setSelected(true);
        mSelectProjectNameBean.setName("条目" +0);
        mSelectSupplierBean = new DataBean();
        mSelectSupplierBean.setSelected(true);
        mSelectSupplierBean.setName("条目" +0);
        mSelectDepartmentBean = new DataBean();
        mSelectDepartmentBean.setSelected(true);
        mSelectDepartmentBean.setName("条目" +0);
    }

    private void initView() {
        mRequest = new CostDetailsRequest();
        mPresenter = new CostPresenter(this);
        // Attached before loadCostDetails is called below, so the callbacks have a view to reach.
        mPresenter.attach(this);

        //设置标题
        mHeader.setTitle("费用申请");
        mHeader.getImgRight().setVisibility(View.GONE);

        // Inflated without a parent because the ListView takes it as a header view, not as a
        // child.
        View headerView = LayoutInflater.from(this).inflate(R.layout.headerview_costmanagementdetails, null);

        mStartTimeSelect = (RelativeLayout) headerView.findViewById(R.id.rl_costmanagementdetails_starttime_wrap);
        mStartTimeText = (TextView) headerView.findViewById(R.id.tv_costmanagementdetails_starttime_text);
        mStartTime = (TextView) headerView.findViewById(R.id.tv_costmanagementdetails_starttime);
        mEndTimeSelect = (RelativeLayout) headerView.findViewById(R.id.rl_costmanagementdetails_endtime_wrap);
        mEndTimeText = (TextView) headerView.findViewById(R.id.tv_costmanagementdetails_endtime_text);
        mEndTime = (TextView) headerView.findViewById(R.id.tv_costmanagementdetails_endtime);
        mThemeText = (TextView) headerView.findViewById(R.id.tv_costmanagementdetails_theme_text);
        mEditTheme = (EditText) headerView.findViewById(R.id.et_goods_theme);
        mProjectNameWrap = (RelativeLayout) headerView.findViewById(R.id.rl_costmanagementdetails_projectname_wrap);
        mProjectNameText = (TextView) headerView.findViewById(R.id.tv_costmanagementdetails_projectname_text);
        mProjectName = (TextView) headerView.findViewById(R.id.tv_costmanagementdetails_projectname);
        mAgreementWrap = headerView.findViewById(R.id.rl_agreement_wrap);
        mAmountText = (TextView) headerView.findViewById(R.id.tv_costmanagementdetails_amount_text);
        mAmount = (EditText) headerView.findViewById(R.id.et_goods_amount);
        mProportionText = (TextView) headerView.findViewById(R.id.tv_costmanagementdetails_proportion_text);
        mProportion = (EditText) headerView.findViewById(R.id.et_goods_proportion);
        mRlSupplierWrap = headerView.findViewById(R.id.rl_costmanagementdetails_supplier_wrap);
        mTvSupplier = headerView.findViewById(R.id.tv_costmanagementdetails_supplier);
        mRlDepartmentWrap = headerView.findViewById(R.id.rl_costmanagementdetails_department_wrap);
        mTvDepartment = headerView.findViewById(R.id.tv_costmanagementdetails_department);
        mCostPic = headerView.findViewById(R.id.sgv_cost_pic);
        mAddAgreement = headerView.findViewById(R.id.iv_add_agreement_pic);
        mAddAgreementDeletePic = headerView.findViewById(R.id.iv_add_agreement_delpic);

        mSelectGoodsWrap = headerView.findViewById(R.id.rl_selectgoods_wrap);
        mSelectGoodsWrap.setVisibility(View.VISIBLE);

        // Added before setAdapter so the form scrolls as the first list item above the goods rows.
        mListView.addHeaderView(headerView);

        Date curDate = new Date(System.currentTimeMillis());
        String time = DateUtils.getDate(curDate);
        mStartTime.setText(time);
        mEndTime.setText(time);
        // Both dates start at the same instant, so the start picker can only move earlier and the
        // end picker only later until one of them changes.
        mSelectStartTime = curDate.getTime();
        mSelectEndTime = curDate.getTime();

        for (int i = 0; i < 5; i++) {
            mList.add(new SelectGoodsBean());
        }
        mAdapter = new CostManagementDetailsAdapter(this, mList);
        mListView.setAdapter(mAdapter);

        initCustomTimePicker();

        // Caps the grid at four cost photos.
        mCostImageAdapter = new ImageGridViewAdapter(this, mEditable);
        mCostImageAdapter.setMaxImageCount(4);
        mCostImageAdapter.setOnImageGridViewAdapterListener(this);
        mCostPic.setAdapter(mCostImageAdapter);

        // Delayed by 200 ms so the grid has been laid out and getColumnWidth returns a measured
        // value; for example, a 200 px column with dp_10 resolving to 30 px makes the agreement
        // area 230 by 230 px.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 协议图片区域的宽高与费用图片的列宽一致
                int itemWidth = (int) (mCostPic.getColumnWidth() + getResources().getDimension(R.dimen.dp_10));
                mAgreementWrap.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));
            }
        }, 200);

        //如果单据id存在，则请求该单据的详情，否则直接操作
        if (mSheetid != -1) {
            mPresenter.loadCostDetails(mSheetid);
        } else {
            this.refreshView();
        }
    }

    /**
     * Chooses the bottom bar by case: new sheet shows only submit; loaded sheet with status 0
     * shows check and submit; any other status, or no response yet, hides the bar, clears the
     * required-field markers and zeroes the list margins.
     */
    private void refreshView() {
        if (mSheetid == -1) {
            mBottomViewWrap.setVisibility(View.VISIBLE);
            mBtnCheck.setVisibility(View.GONE);
            mBtnSubmit.setVisibility(View.VISIBLE);
        } else {
            if (mResponse != null) {
                if (mResponse.getStatus() != 0) {
                    mBottomViewWrap.setVisibility(View.GONE);
                    hideMandatoryTag();
                    setListMagin();
                } else {
                    mBottomViewWrap.setVisibility(View.VISIBLE);
                    mBtnCheck.setVisibility(View.VISIBLE);
                    mBtnSubmit.setVisibility(View.VISIBLE);
                    mBtnSubmit.setBackgroundColor(getResources().getColor(R.color.color_454545));
                }
            } else {
                mBottomViewWrap.setVisibility(View.GONE);
                hideMandatoryTag();
                setListMagin();
            }
        }

        if (mResponse != null) {

        }
    }

    /**
     * 单据不可编辑时：重新设置列表的Magin值；
     */
    private void setListMagin() {
        // The copy constructor keeps only width and height from the current params, so any earlier
        // margins and layout rules are dropped along with setting the four margins to zero.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mListView.getLayoutParams());
        layoutParams.setMargins(0, 0, 0 ,0);
        mListView.setLayoutParams(layoutParams);
    }

    private void initListener() {
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                CostManagementDetailsActivity.this.finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });

        // Both pickers are built by initCustomTimePicker inside initView, which must have run
        // before a tap can arrive.
        mStartTimeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPvStartTime.show();
            }
        });

        mEndTimeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPvEndTime.show();
            }
        });

        // Request codes 1000, 1001 and 1002 route the returned bean to project name, supplier and
        // department in onActivityResult.
        mProjectNameWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CostManagementDetailsActivity.this, DataSelectActivity.class);
                intent.putExtra("enter_type", DataSelectActivity.TYPE_PROJECTNAME);
                intent.putExtra("select_data", mSelectProjectNameBean);
                startActivityForResult(intent, 1000);
            }
        });

        mRlSupplierWrap .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CostManagementDetailsActivity.this, DataSelectActivity.class);
                intent.putExtra("enter_type", DataSelectActivity.TYPE_SUPPLIER);
                intent.putExtra("select_data", mSelectSupplierBean);
                startActivityForResult(intent, 1001);
            }
        });

        mRlDepartmentWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CostManagementDetailsActivity.this, DataSelectActivity.class);
                intent.putExtra("enter_type", DataSelectActivity.TYPE_DEPARTMENT);
                intent.putExtra("select_data", mSelectDepartmentBean);
                startActivityForResult(intent, 1002);
            }
        });

        mAddAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty path means no agreement photo yet, so a tap opens the camera. Any other
                // path means a photo exists, so a tap opens it full size. The path is set before
                // the camera opens and cleared again if the camera is not started or is cancelled.
                if (mAgreementImageFilePath.length() <= 0) {
                    // A new file name from the current datetime is made for each capture, so a new
                    // photo does not reuse the previous file name.
                    mAgreementImageFilePath = AGREEMENT_FILE_PATH + "/" + FileUtil.getTempFileNameFromDatetime("jpg");

                    if (PermissionUtil.isMNC()) {
                        if (PermissionUtil.checkPermissionStatus(CostManagementDetailsActivity.this, Manifest.permission.CAMERA)) {
                            startCameraActivity(mAgreementImageFilePath, REQ_CODE_TAKE_PHOTO_AGREEMENT);
                        } else {
                            PermissionUtil.requestPermission(CostManagementDetailsActivity.this, Manifest.permission.CAMERA, 2);
                            // Cleared because no capture started, so the next tap tries the camera
                            // again instead of opening a preview of a file that was never written.
                            mAgreementImageFilePath = "";
                        }
                    } else {
                        startCameraActivity(mAgreementImageFilePath, REQ_CODE_TAKE_PHOTO_AGREEMENT);
                    }
                } else {
                    // The image browser takes a list, so the single agreement photo is wrapped in
                    // a one-item list and opened at index 0.
                    List<PictureInfo> list = new ArrayList<>();
                    PictureInfo imageBean = new PictureInfo();
                    imageBean.setPicUrl(mAgreementImageFilePath);
                    list.add(imageBean);
                    viewLargeImage(list, 0);
                }
            }
        });

        mAddAgreementDeletePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the path returns the tap behaviour to opening the camera.
                mAgreementImageFilePath = "";
                mAddAgreement.setImageResource(R.drawable.errorcorrection_image);
                mAddAgreementDeletePic.setVisibility(View.GONE);
            }
        });

        mSelectGoodsWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CostManagementDetailsActivity.this, GoodsSelectActivity.class);
                // Request code 1003 is not one of the cases handled in onActivityResult.
                startActivityForResult(intent, 1003);
            }
        });

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits only when checkMandatory passes; it shows its own toast otherwise.
                if (checkMandatory()) {
                    setRequest();
                    mPresenter.submitCostOrder(mRequest);
                }
            }
        });

        mBtnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the sheet by mSheetid; the check button shows only for a loaded sheet
                // with status 0, so the id is then a loaded one.
                mPresenter.checkCostOrder(mSheetid);
            }
        });
    }

    private void setRequest() {

    }

    //初始化自定义选择时间对话框
    private void initCustomTimePicker() {
        // The initial position of both pickers is the current time, matching the dates written
        // into the text views in initView.
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);

        //时间选择器 ，自定义布局
        mPvStartTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Rejects a start later than the stored end; for example, with the end on the
                // 10th, picking the 11th shows a toast and leaves mSelectStartTime and the text
                // unchanged.
                if (mSelectEndTime < date.getTime()) {
                    ToastShow.showToast(CostManagementDetailsActivity.this, "开始日期不能晚于结束日期!", 2000);
                } else {
                    mSelectStartTime = date.getTime();
                    // The text shows only year, month and day, while mSelectStartTime keeps the
                    // full milliseconds the picker returned.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    mStartTime.setText(format.format(date));
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})//年月日时分秒
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the wheel values to onTimeSelect above,
                                // where they are validated.
                                mPvStartTime.returnData();
                                mPvStartTime.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPvStartTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();

        //时间选择器 ，自定义布局
        mPvEndTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Mirror of the start check: an end earlier than the stored start is refused with
                // a toast and leaves the end unchanged.
                if (mSelectStartTime > date.getTime()) {
                    ToastShow.showToast(CostManagementDetailsActivity.this, "结束日期不能早于开始日期!", 2000);
                } else {
                    mSelectEndTime = date.getTime();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    mEndTime.setText(format.format(date));
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})//年月日时分秒
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Delivers the wheel values to onTimeSelect of the end picker,
                                // then closes it.
                                mPvEndTime.returnData();
                                mPvEndTime.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPvEndTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    /**
     * Clears the compound drawables on six field labels, removing the required-field markers when
     * refreshView hides the bottom bar.
     */
    private void hideMandatoryTag() {
        mStartTimeText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        mEndTimeText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        mThemeText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        mProjectNameText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        mAmountText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        mProportionText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
    }

    /**
     * Checks fields in a fixed order: theme, start date, end date, project name, amount,
     * proportion; the first empty one gets a toast and the result is false. For example, with
     * theme and dates filled but project name empty, only the project-name toast shows. Supplier,
     * department and photos are not checked.
     */
    private boolean checkMandatory() {
        boolean ret = false;

        String theme = mEditTheme.getText().toString();
        if (null != theme && theme.length() > 0) {
            String startTime = mStartTime.getText().toString();
            if (null != startTime && startTime.length() > 0) {
                String endTime = mEndTime.getText().toString();
                if (null != endTime && endTime.length() > 0) {
                    String projectName = mProjectName.getText().toString();
                    if (null != projectName && projectName.length() > 0) {
                        String amount = mAmount.getText().toString();
                        if (null != amount && amount.length() > 0) {
                            String proportion = mProportion.getText().toString();
                            if (null != proportion && proportion.length() > 0) {
                                ret = true;
                            } else {
                                ToastShow.showToast(this, "请输入承担比例!", 2000);
                            }
                        } else {
                            ToastShow.showToast(this, "请输入金额!", 2000);
                        }
                    } else {
                        ToastShow.showToast(this, "请输入项目名称!", 2000);
                    }
                } else {
                    ToastShow.showToast(this, "请选择结束日期!", 2000);
                }
            } else {
                ToastShow.showToast(this, "请选择开始日期!", 2000);
            }
        } else {
            ToastShow.showToast(this, "请输入主题!", 2000);
        }

        return ret;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the cost photo path is saved; the agreement path is a field that is not put into
        // the Bundle.
        outState.putString("key_image_path", mCostImageFilePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than camera captures are ignored when no Intent comes back. Because the
        // camera is given EXTRA_OUTPUT, a capture may return a null Intent.
        if (null != data || requestCode == REQ_CODE_TAKE_PHOTO_AGREEMENT || requestCode == REQ_CODE_TAKE_PHOTO_COST) {
            switch (requestCode) {
                case REQ_CODE_TAKE_PHOTO_AGREEMENT:
                    // A cancelled or failed capture clears the path so the next tap opens the
                    // camera again.
                    if (resultCode != RESULT_OK) {
                        mAgreementImageFilePath = "";
                    } else if (mAgreementImageFilePath != null && !mAgreementImageFilePath.isEmpty()) {
                        try {
                            // The file is rotated in place before Glide loads it, so the thumbnail
                            // shows the corrected orientation; on an exception the delete icon
                            // stays hidden.
                            BitmapUtil.rotateImage(this, mAgreementImageFilePath);
                            Glide.with(this).load(mAgreementImageFilePath).centerCrop().into(mAddAgreement);
                            mAddAgreementDeletePic.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case REQ_CODE_TAKE_PHOTO_COST:
                    // Only a successful capture is added to the grid; on cancel the stored path is
                    // left and replaced on the next capture.
                    if (resultCode == RESULT_OK) {
                        afterPhoto();
                    }
                    break;
                case 1000:
                    // These cases run only when data is non-null, per the guard above; the bean
                    // comes back under the same "select_data" key it was sent with.
                    mSelectProjectNameBean = (DataBean) data.getSerializableExtra("select_data");
                    mProjectName.setText(mSelectProjectNameBean.getName());
                    break;
                case 1001:
                    mSelectSupplierBean = (DataBean) data.getSerializableExtra("select_data");
                    mTvSupplier.setText(mSelectSupplierBean.getName());
                    break;
                case 1002:
                    mSelectDepartmentBean = (DataBean) data.getSerializableExtra("select_data");
                    mTvDepartment.setText(mSelectDepartmentBean.getName());
                    break;
            }
        }
    }

    @Override
    public void onDelImgClick(ImageGridViewAdapter imageAdapter, PictureInfo imageBean, int position) {
        mDialog = new ChooseDialog(this, "您确定要删除吗?");
        mDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
            @Override
            public void onClickOK() {
                mCostImageAdapter.removeImage(imageBean);
                mCostImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onClickCancel() {

            }
        });
        mDialog.show();
    }

    @Override
    public void onViewImgClick(ImageGridViewAdapter imageAdapter, int position) {
        if (imageAdapter.isNewImageIcon(position)) {
            mCostImageFilePath = COST_FILE_PATH + "/" + FileUtil.getTempFileNameFromDatetime("jpg");

            // When PermissionUtil.isMNC() reports true, the camera opens only if CAMERA is already
            // granted; otherwise permission is requested and no capture starts, so afterPhoto does
            // not run for the new path.
            if (PermissionUtil.isMNC()) {
                if (PermissionUtil.checkPermissionStatus(this, Manifest.permission.CAMERA)) {
                    startCameraActivity(mCostImageFilePath, REQ_CODE_TAKE_PHOTO_COST);
                } else {
                    PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 2);
                }
            } else {
                startCameraActivity(mCostImageFilePath, REQ_CODE_TAKE_PHOTO_COST);
            }
        } else {
            viewLargeImage(imageAdapter.getImages(), position);
        }
    }

    /**
     * Makes the parent directory first, because the camera app writes the photo to this path
     * through EXTRA_OUTPUT and no directory is made for it.
     */
    private void startCameraActivity(String filePath, int reqCode) {
        File fp = new File(filePath);
        if (!fp.getParentFile().exists()) {
            fp.getParentFile().mkdirs();
        }

        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // setFlags replaces any flags on the Intent rather than adding to them.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("orientation", 0);
        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fp));
        startActivityForResult(i, reqCode);
    }

    /**
     * A null list is ignored, so no browser opens.
     */
    private void viewLargeImage(List<PictureInfo> imageList, int position) {
        if (imageList != null) {
            ImageBrowseActivity.start(this, imageList, position, mEditable);
        }
    }

    /**
     * Rotates the captured file, then adds it to the grid; if rotation throws, the image is not
     * added but the grid is still refreshed.
     */
    public void afterPhoto() {
        if (mCostImageFilePath != null && !mCostImageFilePath.isEmpty()) {
            try {
                BitmapUtil.rotateImage(this, mCostImageFilePath);
                PictureInfo imageBean = new PictureInfo();
                imageBean.setPicUrl(mCostImageFilePath);
                mCostImageAdapter.addImage(imageBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mCostImageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCheckSuccess() {
        onShow("审核成功");
        mPresenter.loadCostDetails(mSheetid);
    }

    @Override
    public void onLoadSuccess(CostDetailsResponse response) {
        mResponse = response;
        this.refreshView();
    }

    @Override
    public void onSubmitSuccess() {
        onShow("提交成功");
        mPresenter.loadCostDetails(mSheetid);
    }

    @Override
    public void onFailure(String msg) {
        onShow(msg);
    }

    @Override
    public void onShow(String msg) {
        ToastShow.showToast(this, msg, 2000);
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
