/*
 * Drives one promotion application sheet through creating, viewing, editing, auditing and
 * deleting. onCreate runs three steps in order: initData reads the intent extras and links the
 * three item lists into one shared request; initView builds the gift list, image grid and date
 * pickers, then either loads an existing sheet through PromPresenter or lays out a blank one;
 * initListener wires the inputs and buttons. A loaded PromDetailsResponse goes through
 * refreshData, which turns its numeric codes back into the four type names, and then refreshView,
 * which fills the fields, shows or hides sections and sets editability and buttons. Saving runs
 * setRequest, then upload for any local images, then syncPicUrl, which sends the request as a
 * submit or an edit. The presenter callbacks then reload the sheet, broadcast or close the screen.
 */
package com.torvodor.yoop.zdbvender.business.promapply.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.torvodor.commonutils.BitmapUtil;
import com.torvodor.commonutils.FileUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.choosegoods.entity.GoodsValue;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.CommonDataSelectAdapter;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.SelectReturnWareHouseAdapter;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ImageBrowseActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter.ImageGridViewAdapter;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.FunctionRights;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.TextWatcherImpl;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyDetailsRequest;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyGiftBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyGoodsBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromDetailsResponse;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromTypeBean;
import com.torvodor.yoop.zdbvender.business.promapply.presenter.PromPresenter;
import com.torvodor.yoop.zdbvender.business.promapply.view.PromDetailsView;
import com.torvodor.yoop.zdbvender.business.request.QueryStockRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse.ParaDto;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse.Stock;
import com.torvodor.yoop.zdbvender.common.dialog.BottomDialog;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.CommonChooseDataDialog;
import com.torvodor.yoop.zdbvender.common.dialog.PromBatchidSetDialog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.DateUtils;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.common.view.StockView;
import com.torvodor.yoop.zdbvender.service.impl.ImageUploadActor;
import com.torvodor.yoop.zdbvender.service.impl.ImageUploadService;
import com.torvodor.yoop.zdbvender.takephoto.app.TakePhoto;
import com.torvodor.yoop.zdbvender.takephoto.app.TakePhotoActivity;
import com.torvodor.yoop.zdbvender.takephoto.compress.CompressConfig;
import com.torvodor.yoop.zdbvender.takephoto.model.TImage;
import com.torvodor.yoop.zdbvender.takephoto.model.TResult;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.service.ASlQueueItem;
import com.torvodor.zdb.common.storage.entity.PictureInfo;
import com.torvodor.zdb.common.ui.TorvodorGridView;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as the view for two presenters: PromPresenter reports sheet load, submit, edit, delete
 * and duplicate-goods results, and CommonPresenter returns department dictionary and stock
 * lookups. Extending TakePhotoActivity makes gallery picks arrive in takeSuccess. Camera shots
 * come back through onActivityResult, and the image grid reports taps through the adapter listener
 * interface.
 */
public class PromApplyDetailsActivity extends TakePhotoActivity
        implements ImageGridViewAdapter.OnImageGridViewAdapterListener, PromDetailsView, DictionaryView, StockView {

    @BindView(R.id.nh_promapply_header)
    NewHeader mHeader;
    @BindView(R.id.tv_prommanagementdetails_cust)
    TextView mCustName;
    @BindView(R.id.et_goods_theme)
    EditText mEditTheme;
    /**
     * Frequency type sent as freqtype. It is the algorithm spinner position plus one, so "满" gives
     * 1 and "每" gives 2, and a loaded sheet overwrites it with its stored value. It starts at 1,
     * so a new sheet whose spinner is never touched sends 1.
     */
    private int mFreqtype = 1;

    @BindView(R.id.tv_prommanagementdetails_starttime)
    TextView mStartTime;
    @BindView(R.id.tv_prommanagementdetails_starttime_text)
    TextView mStartTimeText;
    private TimePickerView mPvStartTime;
    /**
     * Epoch millis of the chosen start day. Each picker's select callback compares against the
     * other picker's value to keep start no later than end. Both values begin at the current time
     * and are re-parsed from the loaded dates in refreshView.
     */
    private long mSelectStartTime = 0;

    @BindView(R.id.tv_prommanagementdetails_endtime)
    TextView mEndTime;
    private TimePickerView mPvEndTime;
    private long mSelectEndTime = 0;

    @BindView(R.id.tv_prommanagementdetails_department)
    TextView mTvDepartment;
    @BindView(R.id.rl_prommanagementdetails_department_wrap)
    RelativeLayout mRlDepartmentWrap;
    @BindView(R.id.tv_prommanagementdetails_department_rightimage)
    ImageView mIvDepartmentRight;
    /**
     * Department choices cached from the dictionary query. An empty list makes
     * showDepartmentChooseDialog query first and reopen from onDictionarySuccess.
     * mChooseDepartmentId becomes -1 when the user clears the choice.
     */
    private List<ParaDto> mDepartmentList = new ArrayList<>();
    private int mChooseDepartmentId;

    @BindView(R.id.tv_prommanagementdetails_stock_text)
    TextView mStockTitle;
    @BindView(R.id.rl_prommanagementdetails_stock_wrap)
    RelativeLayout mStockWrap;
    @BindView(R.id.tv_prommanagementdetails_stock_rightimage)
    ImageView mIvStockRight;
    @BindView(R.id.tv_prommanagementdetails_stock)
    TextView mStockText;
    private List<Stock> mStockList = new ArrayList<>();
    /**
     * Selected stock id. -1 means none, either at start or after the user clears the stock dialog.
     * setRequest sends it as is, except for "调价" sheets, which always send -1.
     */
    private int mChooseStockId = -1;
    @BindView(R.id.tv_promapply_promtype)
    TextView mTvPromType;
    /**
     * The four type beans come from intent extras for a new sheet. For a loaded sheet, refreshData
     * sets their names from the response codes. Their names drive section visibility in
     * refreshView, the checks in checkMandatory and the numeric codes in setRequest.
     */
    private PromTypeBean mPromType;
    @BindView(R.id.tv_promapply_promtype_text)
    TextView mTvPromTypeTitle;
    @BindView(R.id.tv_promapply_promrule)
    TextView mTvPromRule;
    private PromTypeBean mPromRule;
    @BindView(R.id.tv_promapply_promrule_title)
    TextView mTvPromRuleTitle;
    @BindView(R.id.tv_promapply_promrange)
    TextView mTvPromRange;
    private PromTypeBean mPromRange;
    @BindView(R.id.tv_prommanagementdetails_promgoodstype)
    TextView mTvPromGoodsType;
    private PromTypeBean mPromCombinationType;
    @BindView(R.id.tv_prommanagementdetails_promgoodstype_text)
    TextView mTvPromGoodsTypeTitle;
    @BindView(R.id.rl_prommanagementdetails_promgoodstype_wrap)
    RelativeLayout mTvPromGoodsTypeWrap;

    @BindView(R.id.tv_prommanagementdetails_theme_text)
    TextView mThemeText;

    @BindView(R.id.sv_promapply_details)
    ScrollView mScrollView;
    @BindView(R.id.btn_promdetails_submit)
    Button mBtnSubmit;
    @BindView(R.id.btn_promdetails_check)
    Button mBtnCheck;
    @BindView(R.id.btn_promdetails_delete)
    Button mBtnDelete;
    @BindView(R.id.btn_promdetails_editok)
    Button mBtnEditOk;
    @BindView(R.id.btn_promdetails_reedit)
    Button mBtnReEdit;
    @BindView(R.id.btn_select_promgoods)
    TextView mBtnPromGoods;

    @BindView(R.id.rl_promapply_promrange_wrap)
    RelativeLayout mPromRangeWrap;
    @BindView(R.id.ll_promapply_promrule_wrap)
    LinearLayout mPromRuleWrap;
    //优惠条件
    @BindView(R.id.ll_promdetails_promvalidconditions_wrap)
    LinearLayout mValidconditionsWrap;
    @BindView(R.id.et_prom_validconditions_max)
    EditText mValidconditionsMaxValue;
    @BindView(R.id.et_prom_validconditions_min)
    EditText mValidconditionsMinValue;
    @BindView(R.id.tv_prom_validconditions_maxunit)
    TextView mMaxValueUnit;
    @BindView(R.id.tv_prom_validconditions_minunit)
    TextView mMinValueUnit;

    //信息
    @BindView(R.id.ll_promdetails_prommsg_wrap)
    LinearLayout mPromMsgWrap;
    @BindView(R.id.rl_costmanagementdetails_promlimit_wrap)
    RelativeLayout mPromlimitWrap;
    @BindView(R.id.et_prom_limit)
    EditText mPromLimit;
    @BindView(R.id.cb_promapply_accumulate)
    CheckBox mAccumulate; //是否可累计
    @BindView(R.id.cb_promapply_enforcement)
    CheckBox mEnforcement; //是否强制
    @BindView(R.id.prom_disc_unit_spinner)
    MaterialSpinner mPromUnit;
    @BindView(R.id.tv_prom_rule_unit)
    TextView mPromDiscUnit;
    @BindView(R.id.sgv_prom_pic)
    TorvodorGridView mPromPic;
    @BindView(R.id.et_goods_notes)
    EditText mPromNotes; //备注
    @BindView(R.id.ll_promapply_rebateflag_wrap)
    LinearLayout mRebateflagWrap;//是否参与返点容器
    @BindView(R.id.cb_promapply_rebateflag)
    CheckBox mRebateflag;//是否参与返点复选框

    //满赠
    @BindView(R.id.tv_prom_gift_choose)
    TextView mPromChooseGoods;
    @BindView(R.id.ll_prom_disc_content_wrap)
    LinearLayout mPromDiscContentWrap;
    @BindView(R.id.tv_prom_gift_choose_title)
    TextView mPromDiscContentTitle;
    @BindView(R.id.rv_prom_disc_content)
    RecyclerView mPromGiftContent;
    @BindView(R.id.prom_disc_algorithm_spinner)
    MaterialSpinner mDiscAlgorithmSpinner; //优惠算法
    @BindView(R.id.et_prom_disc_algorithm)
    EditText mPromDiscAlgorithm;
    @BindView(R.id.tv_prom_disc_algorithm_title)
    TextView mPromDiscAlgorithmTitle;
    /**
     * Binds each PromApplyGiftBean in mGiftList to a row with name, quantity, unit, batch id and
     * delete controls. Edits write straight into the bean, so mRequest sees them through the
     * shared list.
     */
    private BaseSingleAdapter<PromApplyGiftBean> mGiftAdapter;

    //满减
    @BindView(R.id.ll_prom_disc_fulldecrement_wrap)
    LinearLayout mPromDiscFulldecrementValueWrap;
    @BindView(R.id.et_prom_disc_fulldecrement_value)
    EditText mPromDiscFulldecrementValue;
    @BindView(R.id.tv_prom_disc_fulldecrement_title)
    TextView mPromDiscFulldecrementValueTitle;


    @BindView(R.id.ll_promdetails_bottomview_wrap)
    LinearLayout mBottomViewWrap;//底部按钮父view
    /**
     * One watcher is shared by every gift quantity box. It is attached to whichever box gains
     * focus and removed when that box loses focus, so only one box writes at a time.
     */
    private TextWatcherImpl mTextWatcher; //赠品文本监听
    /**
     * The quantity box and bean currently bound to the shared watcher. addTextWatcher sets both
     * before attaching, so onChange always parses the focused box and writes into that row's bean.
     */
    private EditText mTempGiftEditText; //记录赠品输入框
    private PromApplyGiftBean mTempGiftGoodsBean; //记录当前赠品输入

    private ChooseDialog mDialog;
    private PromPresenter mPresenter;
    private CommonPresenter mCommonPresenter;

    private ImageGridViewAdapter mPromImageAdapter;
    /**
     * Folder for camera shots. startCameraActivity creates it on demand before handing the file to
     * the camera.
     */
    public static String PROM_FILE_PATH = FileUtil.getSdcardPath(TempletApplication.getInstance()) + "/img/promapply/prom";
    private File tempFile;
    /**
     * Request code for the camera intent. It is also passed as the request code when asking for
     * the camera permission.
     */
    private final int REQ_CODE_TAKE_PHOTO_PROM = 2;
    private final int REQ_CODE_GIFT_SELECT = 3;
    private final int REQ_CODE_PROMGOODS_SELECT = 4;

    /**
     * Target file of the pending camera shot. It is saved in onSaveInstanceState and restored in
     * onCreate, so afterPhoto can still find the file if the activity is recreated while the
     * camera app is in front.
     */
    private String mPromImageFilePath = "";
    /**
     * These three lists are handed to mRequest by reference in initData. Every later update clears
     * and refills them in place, so the request always carries the current items; assigning new
     * list objects here would break that link.
     */
    private List<PromApplyGoodsBean> mPromGoodsList = new ArrayList<>();
    private List<PromApplyGoodsBean> mDiscList = new ArrayList<>();
    private List<PromApplyGiftBean> mGiftList = new ArrayList<>();


    private PromApplyDetailsRequest mRequest;
    private PromDetailsResponse mResponse;
    private ImageUploadActor.UploadStatListener mUploadStatListener;

    /**
     * -1 means a new, unsaved sheet. Any other value makes initView load that sheet and makes the
     * back button close without asking. allowedit -1 means the caller gave no override, so
     * editability and buttons fall back to permission and process status.
     */
    private long mSheetid = -1;
    private int allowedit = -1;
    private MapBean mStoreBean = null;
    /**
     * Set only when the sheet belongs to another occurrence. With both at their default -1 the sum
     * is -2 and the plain detail load is used; otherwise loadOtherComPromDetails gets both values.
     */
    private int mOccureid = -1;
    private long mOccuruserid = -1;
    private boolean mShowRate;
    /**
     * Stock query request, built once in initData and reused each time the stock list has to be
     * fetched.
     */
    private QueryStockRequest queryStockRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path so that onActivityResult after a recreation still
        // processes the photo.
        if (savedInstanceState != null) {
            mPromImageFilePath = savedInstanceState.getString("key_image_path", "");
        }
        setContentView(R.layout.layout_promapply_details);
        ButterKnife.bind(this);

        // initData must run first, because initView reads mSheetid, the type beans and mRequest,
        // and may call refreshView straight away. initListener comes last, because its handlers
        // use the pickers and presenters that initView creates.
        initData();
        initView();
        initListener();

    }

    private void initData() {
        Bundle dataBundle = getIntent().getExtras();
        if (dataBundle != null) {
            mSheetid = dataBundle.getLong("sheetId", -1);
            allowedit = dataBundle.getInt("allowedit", -1);
            mOccureid = dataBundle.getInt("occureid", -1);
            mOccuruserid = dataBundle.getLong("occureuserid", -1);
            mPromType = (PromTypeBean) dataBundle.getSerializable("prom_type");
            mPromCombinationType = (PromTypeBean) dataBundle.getSerializable("prom_combinationtype");
            mPromRule = (PromTypeBean) dataBundle.getSerializable("prom_rule");
            mPromRange = (PromTypeBean) dataBundle.getSerializable("prom_range");
            mShowRate = dataBundle.getBoolean("showRate", false);
            mStoreBean = dataBundle.getParcelable("mapbean");
        }

        // Missing extras are replaced with empty beans, so later getName calls have a bean to call
        // on. Their names may still be null, and refreshView hides the related rows in that case.
        if (mPromType == null) {
            mPromType = new PromTypeBean();
        }
        if (mPromCombinationType == null) {
            mPromCombinationType = new PromTypeBean();
        }
        if (mPromRule == null) {
            mPromRule = new PromTypeBean();
        }
        if (mPromRange == null) {
            mPromRange = new PromTypeBean();
        }


        // The request holds the same list objects this activity edits, so no copy step is needed
        // before sending.
        mRequest = new PromApplyDetailsRequest();
        mRequest.setGoodslist(mPromGoodsList);
        mRequest.setGiftlist(mGiftList);
        mRequest.setDisclist(mDiscList);


        // One CommonPresenter is attached twice, as DictionaryView and as StockView, so department
        // and stock results both come back to this activity.
        mCommonPresenter = new CommonPresenter(this);
        mCommonPresenter.attach((DictionaryView) this);
        mCommonPresenter.attach((StockView) this);
        queryStockRequest = new QueryStockRequest();
        queryStockRequest.setType(1);

    }

    private void initView() {
        // The presenter is created here and not in initData because the load call at the end of
        // initView needs it.
        mPresenter = new PromPresenter(this);
        mPresenter.attach(this);
        initCustomTimePicker();
        mHeader.setTitle("促销申请");
        mHeader.getImgRight().setVisibility(View.GONE);

        mPromUnit.setItems("件", "个");
        // The stored unit is the spinner position plus one: "件" becomes 1 and "个" becomes 2.
        // refreshView reverses this with unit minus one when it restores the selection.
        mPromUnit.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                mRequest.setUnit(position + 1);
            }
        });

        // convertCallback runs on every bind, and rows are recycled. Each listener is therefore
        // set again here and captures the row's current item, so taps and edits reach the right
        // bean.
        mGiftAdapter = new BaseSingleAdapter<PromApplyGiftBean>(R.layout.item_promapply_gift_view, mGiftList){
            @Override
            public void convertCallback(BaseViewHolder helper, PromApplyGiftBean item) {
                TextView goodsName = helper.getView(R.id.tv_giftitem_goodsname);
                EditText goodsQty = helper.getView(R.id.et_giftitem_goodsqty);
                MaterialSpinner goodsUnit = helper.getView(R.id.ms_giftitem_goodsunit);
                ImageView goodsDelete = helper.getView(R.id.iv_giftitem_deletegoods);
                TextView goodsBatchid = helper.getView(R.id.tv_giftitem_batchid);
                TextView goodsBatchidEdit = helper.getView(R.id.tv_giftitem_batchid_edit);
                goodsName.setText(item.getGoodsname());
                // Gaining focus moves the shared watcher onto this box and item; losing focus
                // detaches it. Text set during binding therefore does not go through the watcher
                // unless the box is focused at that moment.
                goodsQty.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            addTextWatcher(item, goodsQty);
                        } else {
                            removeTextWatcher(goodsQty);
                        }
                    }
                });
                // A quantity of zero or less shows an empty box, so an unfilled gift stays visibly
                // blank and later fails the gift quantity check in checkMandatory.
                goodsQty.setText(String.valueOf(item.getQty() > 0 ? item.getQty() : ""));
                goodsUnit.setItems("件","个");
                goodsUnit.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(MaterialSpinner view, int position, long id, Object selected) {
                        item.setUnit(position + 1);
                    }
                });
                // The spinner is restored only when a unit was stored. For example, unit 2 selects
                // index 1, "个". Unit 0 leaves the spinner at its default position.
                if (item.getUnit() > 0){
                    goodsUnit.setSelectedIndex(item.getUnit() - 1);
                }

                goodsBatchid.setText(item.getBatchid());
                goodsDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After confirmation the bean is removed from mGiftList, which is also the
                        // adapter's data and the request's gift list, and the rows are redrawn.
                        mDialog = new ChooseDialog(PromApplyDetailsActivity.this, "您确定要删除吗?");
                        mDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                            @Override
                            public void onClickOK() {
                                mGiftList.remove(item);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onClickCancel() {
                            }
                        });
                        mDialog.show();
                    }
                });
                goodsBatchidEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a dialog pre-filled with the row's batch id. The returned string
                        // is written into the bean and the list is redrawn to show it.
                        new PromBatchidSetDialog(PromApplyDetailsActivity.this).setData(item.getBatchid()).setOnBatchidSetListener(new PromBatchidSetDialog.onBatchidSetListener() {
                            @Override
                            public void onBatchidSet(String string) {
                                item.setBatchid(string);
                                notifyDataSetChanged();
                            }
                        }).show();
                    }
                });
                // Row controls follow getEditable on every bind. A read-only sheet hides delete
                // and batch edit and disables quantity and unit; the views stay INVISIBLE, not
                // GONE, so the row layout keeps its shape.
                if (PromApplyDetailsActivity.this.getEditable()){
                    goodsDelete.setVisibility(View.VISIBLE);
                    goodsUnit.setEnabled(true);
                    goodsQty.setEnabled(true);
                    goodsBatchidEdit.setVisibility(View.VISIBLE);
                }else {
                    goodsDelete.setVisibility(View.INVISIBLE);
                    goodsUnit.setEnabled(false);
                    goodsQty.setEnabled(false);
                    goodsBatchidEdit.setVisibility(View.INVISIBLE);
                }
            }
        };

        mPromGiftContent.setLayoutManager(new LinearLayoutManager(this));
        mPromGiftContent.setAdapter(mGiftAdapter);

        // The grid accepts at most four images. pickGallery uses the same limit when it asks for
        // the number of remaining pictures.
        mPromImageAdapter = new ImageGridViewAdapter(this, true);
        mPromImageAdapter.setMaxImageCount(4);
        mPromImageAdapter.setOnImageGridViewAdapterListener(this);
        mPromPic.setAdapter(mPromImageAdapter);


        // Only the labels are set here. initListener maps the selected position to mFreqtype.
        mDiscAlgorithmSpinner.setItems("满", "每");

        // mTempGiftEditText is still null at this point, so the real box is supplied later through
        // setInputEditText in addTextWatcher. onChange parses the focused box, and text that does
        // not parse (for example an empty box) stores 0, which checkMandatory then rejects as a
        // missing gift quantity.
        mTextWatcher = new TextWatcherImpl(this, mTempGiftEditText, 11, 4, new TextWatcherImpl.onWatchListener() {
            @Override
            public void onChange(String text) {
                double value = 0;
                try {
                    value = Double.parseDouble(mTempGiftEditText.getText().toString());
                } catch (Exception e) {

                }
                mTempGiftGoodsBean.setQty(value);
            }
        });

        // An existing sheet is fetched and laid out later in onLoadSuccess. A new sheet is laid
        // out at once from the intent extras and the session store.
        if (mSheetid != -1) {
            if (mOccureid + mOccuruserid == -2) {
                mPresenter.loadPromDetails(mSheetid);
            } else {
                mPresenter.loadOtherComPromDetails(mSheetid, mOccureid, mOccuruserid);
            }
        } else {
            refreshView();
        }
    }

    /**
     * The bean and box are recorded before the watcher is attached. Otherwise the first onChange
     * could write into the previous row's bean.
     */
    private void addTextWatcher(PromApplyGiftBean goosBean, EditText editText) {
        mTempGiftGoodsBean = goosBean;
        mTempGiftEditText = editText;
        mTextWatcher.setInputEditText(editText);
        editText.addTextChangedListener(mTextWatcher);
    }

    private void removeTextWatcher(EditText editText) {
        editText.removeTextChangedListener(mTextWatcher);
    }

    /**
     * Applies the type names to section visibility, then fills every field from mResponse if
     * present, or from the session and store bean for a new sheet. It runs once for a new sheet
     * and after every load, through refreshData.
     */
    private void refreshView() {
        if (mPromType != null) {
            mTvPromType.setText(mPromType.getName());
            // "特价" shows stock and hides the promotion message block; "调价" also hides stock,
            // limit, valid conditions, discount value, gift content and rebate. Any other type
            // shows both blocks, then picks the discount-value section for "满减" or the gift
            // section for "满赠".
            if (mPromType.getName().equals("特价")) {
                mStockWrap.setVisibility(View.VISIBLE);
                mPromMsgWrap.setVisibility(View.GONE);
            } else if (mPromType.getName().equals("调价")) {
                mStockWrap.setVisibility(View.GONE);
                mPromlimitWrap.setVisibility(View.GONE);
                mPromMsgWrap.setVisibility(View.GONE);
                mValidconditionsWrap.setVisibility(View.GONE);
                mPromDiscFulldecrementValueWrap.setVisibility(View.GONE);
                mPromDiscContentWrap.setVisibility(View.GONE);
                mRebateflagWrap.setVisibility(View.GONE);
            } else {
                mStockWrap.setVisibility(View.VISIBLE);
                mPromMsgWrap.setVisibility(View.VISIBLE);
                if (mPromType.getName().equals("满减")) {
                    mPromDiscFulldecrementValueWrap.setVisibility(View.VISIBLE);
                    mPromDiscContentWrap.setVisibility(View.GONE);
                } else if (mPromType.getName().equals("满赠")) {
                    mPromDiscFulldecrementValueWrap.setVisibility(View.GONE);
                    mPromDiscContentWrap.setVisibility(View.VISIBLE);
                    //满赠新增同品赠品
                    if(mSheetid==-1){
                        // Only a new sheet gets the placeholder "同品赠品" gift, with goods id -1. It
                        // goes through the same quantity check and gift picker round trip as real
                        // gifts.
                        PromApplyGiftBean promApplyGiftBean = new PromApplyGiftBean();
                        promApplyGiftBean.setGoodsid(-1);
                        promApplyGiftBean.setGoodsname("同品赠品");
                        mGiftList.add(promApplyGiftBean);
                        mGiftAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        // A combination type without a name hides its row. setRequest then sends goodstype 1.
        if (mPromCombinationType.getName() != null) {
            mTvPromGoodsType.setText(mPromCombinationType.getName());
        } else {
            mTvPromGoodsTypeWrap.setVisibility(View.GONE);
        }

        // "按金额" shows the fixed unit label and 元 beside the condition boxes. Any other rule name
        // shows the unit spinner and 件. A missing rule hides the whole rule block.
        if (mPromRule.getName() != null) {
            mTvPromRule.setText(mPromRule.getName());
            if (mPromRule.getName().equals("按金额")) {
                mPromDiscUnit.setVisibility(View.VISIBLE);
                mPromUnit.setVisibility(View.GONE);
                mMaxValueUnit.setText("元");
                mMinValueUnit.setText("元");
            } else {
                mPromDiscUnit.setVisibility(View.GONE);
                mPromUnit.setVisibility(View.VISIBLE);
                mMaxValueUnit.setText("件");
                mMinValueUnit.setText("件");
            }
        } else {
            mPromRuleWrap.setVisibility(View.GONE);
        }
        if (mPromRange.getName() != null) {
            mTvPromRange.setText(mPromRange.getName());
        } else {
            mPromRangeWrap.setVisibility(View.GONE);
        }

        if (mResponse != null) {

            // Editability is applied before the fields are filled, and the buttons follow the
            // sheet status together with the process status and permissions.
            setPageEditable(getEditable());
            setBottomView(mResponse.getStatus());

            mCustName.setText(mResponse.getCustname());

            mEditTheme.setText(mResponse.getTitle());
            mStartTime.setText(mResponse.getBdate());
            mEndTime.setText(mResponse.getEdate());
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                mSelectStartTime = format.parse(mResponse.getBdate()).getTime();
                // The end counts to the end of its day, as a picked date carries a time of day.
                mSelectEndTime = format.parse(mResponse.getEdate()).getTime() + 24 * 60 * 60 * 1000 - 1;
            } catch (Exception e) {
            }
            mTvDepartment.setText(mResponse.getDeptname());
            mChooseDepartmentId = mResponse.getDeptid();
            mStockText.setText(mResponse.getStockname());
            mChooseStockId = mResponse.getStockid();
            // String.valueOf of the stored limit is shown as is. An empty box later parses to 0 in
            // setRequest.
            mPromLimit.setText(String.valueOf(mResponse.getLimitqty()));
            mAccumulate.setChecked(mResponse.getAccumulate() == 1 ? true : false);
            mRebateflag.setChecked(mResponse.getRebateflag() == 1 ? true : false);
            mEnforcement.setChecked(mResponse.getEnableforce() == 1 ? true : false);
            mRequest.setUnit(mResponse.getUnit());
            mPromNotes.setText(mResponse.getNotes());
            // The box bound as max shows the response's minvalue and the box bound as min shows
            // maxvalue. setRequest sends them back the same crossed way, so each value returns to
            // the box it came from. Negative values show as 0.
            mValidconditionsMaxValue.setText(String.valueOf(mResponse.getMinvalue() < 0 ? 0 : mResponse.getMinvalue()));
            mValidconditionsMinValue.setText(String.valueOf(mResponse.getMaxvalue() < 0 ? 0 : mResponse.getMaxvalue()));

            mPromDiscFulldecrementValue.setText(String.valueOf(mResponse.getPrefervalue()));
            mPromDiscAlgorithm.setText(String.valueOf(mResponse.getCalcvalue()));
            // freqtype 1 or 2 selects index 0 or 1. A value of 0 or less leaves the spinner as it
            // was, but mFreqtype below still takes the raw value.
            if (mResponse.getFreqtype() > 0) {
                mDiscAlgorithmSpinner.setSelectedIndex(mResponse.getFreqtype() - 1);
            }
            if (mResponse.getUnit() > 0) {
                mPromUnit.setSelectedIndex(mResponse.getUnit() - 1);
            }

            mFreqtype = mResponse.getFreqtype();

            // The lists are refilled in place to keep them linked to mRequest. A null list in the
            // response keeps the current contents.
            if(mResponse.getGoodslist()!=null){
                mPromGoodsList.clear();
                mPromGoodsList.addAll(mResponse.getGoodslist());
            }
            if(mResponse.getDisclist()!=null){
                mDiscList.clear();
                mDiscList.addAll(mResponse.getDisclist());
            }
            // Copies cost into the discount entries, because the response carries cost on the
            // goods entries.
            syncGoodsData(mPromGoodsList, mDiscList);

            if (mResponse.getGiftlist() != null) {
                mGiftList.clear();
                mGiftList.addAll(mResponse.getGiftlist());
                mGiftAdapter.notifyDataSetChanged();
            }

            // Loaded pictures get the server path as both PicFcPath and PicUrl. upload skips any
            // image whose PicFcPath is set, so only images added after loading are uploaded.
            mPromImageAdapter.getImages().clear();
            if (mResponse.getPiclist() != null && mResponse.getPiclist() != null) {
                for (String imageBean : mResponse.getPiclist()) {
                    PictureInfo imageInfo = new PictureInfo();
                    imageInfo.setPicFcPath(imageBean);
                    imageInfo.setPicUrl(imageBean);
                    mPromImageAdapter.addImage(imageInfo);
                }
                mPromImageAdapter.notifyDataSetChanged();
            }
        } else {
            // A new sheet takes the customer name from the session store and the department from
            // the "mapbean" extra, so that extra must be present when sheetId is absent.
            mCustName.setText(Session.instance().getMapBean().getStoreName());
            mTvDepartment.setText(mStoreBean.getDeptname());
            mChooseDepartmentId = mStoreBean.getDeptid();
            setBottomView(-1);
            setPageEditable(true);
        }

    }

    /**
     * For each discount entry, finds the first goods entry with the same goods id and copies its
     * cost. Discount entries without a match keep their cost. The nested loops cost discount count
     * times goods count.
     */
    private void syncGoodsData(List<PromApplyGoodsBean> goodslist, List<PromApplyGoodsBean> disclist) {
        for (PromApplyGoodsBean discBean : disclist) {
            for (PromApplyGoodsBean goodsBean : goodslist) {
                if (goodsBean.getGoodsid() == discBean.getGoodsid()) {
                    discBean.setCost(goodsBean.getCost());
                    break;
                }
            }
        }
    }

    /**
     * Replaces the scroll view's layout params with full-size ones and zero margins. It is called
     * when the bottom bar is hidden, so the list can use that space.
     */
    private void setListMagin() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, 0);
        mScrollView.setLayoutParams(layoutParams);
    }

    /**
     * 根据状态设置底部状态的button状态
     *
     * @param status
     */
    private void setBottomView(int status) {
        // Status -1 is a new sheet and shows only Submit. For status 0 and 1, allowedit 1 forces a
        // single Edit OK or Re-edit button and allowedit 0 hides everything. Otherwise
        // processstatus and the two permissions decide. Statuses 100 to 102 hide all buttons, and
        // any other status leaves the buttons as they already were.
        mBottomViewWrap.setVisibility(View.VISIBLE);
        boolean editable = getEditablePermission();
        boolean auditable = getAuditablePermission();
        // With no loaded sheet the process status is -1, which reaches only the final else
        // branches below.
        int processstatus = -1;
        if (mResponse == null) {
            processstatus = -1;
        } else {
            processstatus = mResponse.getProcessstatus();
        }
        switch (status) {
            case -1:
                mBtnSubmit.setVisibility(View.VISIBLE);
                mBtnDelete.setVisibility(View.GONE);
                mBtnEditOk.setVisibility(View.GONE);
                mBtnReEdit.setVisibility(View.GONE);
                mBtnCheck.setVisibility(View.GONE);
                break;
            case 0:
                if (allowedit == 1) {
                    mBtnEditOk.setVisibility(View.VISIBLE);
                    mBtnSubmit.setVisibility(View.GONE);
                    mBtnDelete.setVisibility(View.GONE);
                    mBtnReEdit.setVisibility(View.GONE);
                    mBtnCheck.setVisibility(View.GONE);
                } else if (allowedit == 0) {
                    goneBottomButton();
                } else {
                    // Process status 0 or 3: Delete and Edit OK appear only with edit permission,
                    // and Check is never offered.
                    if (processstatus == 0 || processstatus == 3) {
                        mBtnCheck.setVisibility(View.GONE);
                        mBtnSubmit.setVisibility(View.GONE);
                        mBtnReEdit.setVisibility(View.GONE);
                        if (editable) {
                            mBtnDelete.setVisibility(View.VISIBLE);
                            mBtnEditOk.setVisibility(View.VISIBLE);
                        } else {
                            mBtnDelete.setVisibility(View.GONE);
                            mBtnEditOk.setVisibility(View.GONE);
                        }
                    } else if (processstatus == 1) {
                        goneBottomButton();
                    } else if (processstatus == 2){
                        mBtnSubmit.setVisibility(View.GONE);
                        mBtnReEdit.setVisibility(View.GONE);
                        mBtnEditOk.setVisibility(View.GONE);
                        if (editable) {
                            mBtnDelete.setVisibility(View.VISIBLE);
                        } else {
                            mBtnDelete.setVisibility(View.GONE);
                        }
                        if(auditable){
                            mBtnCheck.setVisibility(View.VISIBLE);
                        }else{
                            mBtnCheck.setVisibility(View.GONE);
                        }
                    } else {
                        mBtnSubmit.setVisibility(View.GONE);
                        mBtnReEdit.setVisibility(View.GONE);
                        if (editable) {
                            mBtnDelete.setVisibility(View.VISIBLE);
                            mBtnEditOk.setVisibility(View.VISIBLE);
                        } else {
                            mBtnDelete.setVisibility(View.GONE);
                            mBtnEditOk.setVisibility(View.GONE);
                        }
                        if(auditable){
                            mBtnCheck.setVisibility(View.VISIBLE);
                        }else{
                            mBtnCheck.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            // Status 1 mirrors status 0, but Re-edit takes the place of Edit OK. With process
            // status 0 or 3, only Re-edit can show.
            case 1:
                if (allowedit == 1) {
                    mBtnReEdit.setVisibility(View.VISIBLE);
                    mBtnEditOk.setVisibility(View.GONE);
                    mBtnSubmit.setVisibility(View.GONE);
                    mBtnDelete.setVisibility(View.GONE);
                    mBtnCheck.setVisibility(View.GONE);
                } else if (allowedit == 0) {
                    goneBottomButton();
                } else {
                    if (processstatus == 0 || processstatus == 3) {
                        mBtnDelete.setVisibility(View.GONE);
                        mBtnEditOk.setVisibility(View.GONE);
                        mBtnSubmit.setVisibility(View.GONE);
                        mBtnCheck.setVisibility(View.GONE);
                        if (editable) {
                            mBtnReEdit.setVisibility(View.VISIBLE);
                        } else {
                            mBtnReEdit.setVisibility(View.GONE);
                        }
                    } else if (processstatus == 1) {
                        goneBottomButton();
                    } else if (processstatus == 2){
                        mBtnSubmit.setVisibility(View.GONE);
                        mBtnReEdit.setVisibility(View.GONE);
                        mBtnEditOk.setVisibility(View.GONE);
                        if (editable) {
                            mBtnDelete.setVisibility(View.VISIBLE);
                        } else {
                            mBtnDelete.setVisibility(View.GONE);
                        }
                        if(auditable){
                            mBtnCheck.setVisibility(View.VISIBLE);
                        }else{
                            mBtnCheck.setVisibility(View.GONE);
                        }
                    } else {
                        mBtnDelete.setVisibility(View.GONE);
                        mBtnEditOk.setVisibility(View.GONE);
                        mBtnSubmit.setVisibility(View.GONE);
                        if (editable) {
                            mBtnReEdit.setVisibility(View.VISIBLE);
                        } else {
                            mBtnReEdit.setVisibility(View.GONE);
                        }
                        if(auditable){
                            mBtnCheck.setVisibility(View.VISIBLE);
                        }else{
                            mBtnCheck.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            // These statuses never show action buttons.
            case 100:
            case 101:
            case 102:
                goneBottomButton();
                break;
        }
        // When the checks above leave no visible button, the bar is hidden and the scroll view is
        // resized to fill its space.
        if (mBtnSubmit.getVisibility() == View.GONE &&
                mBtnDelete.getVisibility() == View.GONE &&
                mBtnEditOk.getVisibility() == View.GONE &&
                mBtnReEdit.getVisibility() == View.GONE &&
                mBtnCheck.getVisibility() == View.GONE) {
            mBottomViewWrap.setVisibility(View.GONE);
            setListMagin();
        }
    }

    private void goneBottomButton() {
        mBtnSubmit.setVisibility(View.GONE);
        mBtnDelete.setVisibility(View.GONE);
        mBtnEditOk.setVisibility(View.GONE);
        mBtnReEdit.setVisibility(View.GONE);
        mBtnCheck.setVisibility(View.GONE);
    }

    /**
     * Each numeric box gets its own watcher instance, bound to that box.
     */
    private void initListener() {
        mPromLimit.addTextChangedListener(new TextWatcherImpl(this, mPromLimit, 10, 4)); //限购数量
        mValidconditionsMaxValue.addTextChangedListener(new TextWatcherImpl(this, mValidconditionsMaxValue, 10, 4)); //最大值
        mValidconditionsMinValue.addTextChangedListener(new TextWatcherImpl(this, mValidconditionsMinValue, 10, 4)); //最小值
        mPromDiscAlgorithm.addTextChangedListener(new TextWatcherImpl(this, mPromDiscAlgorithm, 10, 4)); //优惠算法每满值
        mPromDiscFulldecrementValue.addTextChangedListener(new TextWatcherImpl(this, mPromDiscFulldecrementValue, 10, 4)); //优惠值

        // Back closes at once when no promotion goods are chosen or when the sheet already exists.
        // Only a new sheet with chosen goods asks before the entered content is dropped.
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {

                if (mPromGoodsList.size() == 0) {
                    finish();
                } else {
                    if(mSheetid!=-1){
                        finish();
                    }else {
                        mDialog = new ChooseDialog(PromApplyDetailsActivity.this, "是否放弃已录入内容？");
                        mDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                            @Override
                            public void onClickOK() {
                                finish();
                            }

                            @Override
                            public void onClickCancel() {
                                mDialog.dismiss();
                            }
                        });
                        mDialog.show();
                    }

                }
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });

        // Keeps mFreqtype in step with the spinner: position 0 sends 1 and position 1 sends 2.
        mDiscAlgorithmSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                mFreqtype = position + 1;
            }
        });

        // The date, department and stock controls open their pickers only while the sheet is
        // editable. On a read-only sheet the taps do nothing.
        mStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getEditable()) {
                    mPvStartTime.show();
                }
            }
        });
        mEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getEditable()) {
                    mPvEndTime.show();
                }
            }
        });

        mRlDepartmentWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getEditable()) {
                    showDepartmentChooseDialog();
                }
            }
        });
        mStockWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getEditable()) {
                    showStockChooseDialog();
                }
            }
        });

        // The goods screen always opens, even read-only, with the current editability passed
        // along. The store id comes from the store bean for a new sheet and from the response
        // customer for a loaded one.
        mBtnPromGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PromApplyDetailsActivity.this, PromGoodsSelectActivity.class);
                intent.putExtra("prom_type", mPromType);
                intent.putExtra("prom_rule", mPromRule);
                intent.putExtra("prom_range", mPromRange);
                intent.putExtra("showrate", mShowRate);
                intent.putExtra("sheet_id", -1);
                intent.putExtra("editable", getEditable());
                if (mResponse == null) {
                    intent.putExtra("store_id", mStoreBean.getStoreId());
                } else {
                    intent.putExtra("store_id", mResponse.getCustid());
                }
                // "特价" and "调价" sheets keep their items in mDiscList, the others in
                // mPromGoodsList, so the screen gets the list that this type edits. The result
                // handler refills both lists.
                if (mPromType.getName().equals("特价") || mPromType.getName().equals("调价")) {
                    intent.putExtra("goods_list", (Serializable) mDiscList);
                } else {
                    intent.putExtra("goods_list", (Serializable) mPromGoodsList);
                }
                startActivityForResult(intent, REQ_CODE_PROMGOODS_SELECT);
            }
        });

        // Every current gift, the placeholder included, goes to the chooser as a checked
        // GoodsValue with its goods id. The result handler uses those ids to keep existing beans.
        mPromChooseGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<GoodsValue> goodsValues = new ArrayList<>();
                for (int i = 0; i < mGiftList.size(); i++) {
                    PromApplyGiftBean goodsBean = mGiftList.get(i);
                    int goodsid = goodsBean.getGoodsid();
                    GoodsValue goodsValue = new GoodsValue();
                    goodsValue.setGoodsId(goodsid);
                    goodsValue.setChecked(true);
                    goodsValues.add(goodsValue);
                }
                Intent intent = new Intent(PromApplyDetailsActivity.this, GoodsChooseActivity.class);
                intent.putExtra("goods_list", (Serializable) goodsValues);
                if (mResponse == null) {
                    intent.putExtra("store_id", mStoreBean.getStoreId());
                } else {
                    intent.putExtra("store_id", mResponse.getCustid());
                }
                startActivityForResult(intent, REQ_CODE_GIFT_SELECT);
            }
        });

        // Only Submit runs checkMandatory. Check, Edit OK and Re-edit send the current fields
        // without these checks.
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkMandatory()) {
                    upload(0);
                }
            }
        });

        // Status 100 is not 0, so syncPicUrl sends it through editPromOrder.
        mBtnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接审核通过
                upload(100);
            }
        });

        // Deletes by sheet id. onDeleteSuccess then broadcasts and closes.
        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.deletePromOrder(mSheetid);
            }
        });
        mBtnEditOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload(1);
            }
        });
        mBtnReEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload(2);
            }
        });
    }

    /**
     * Both pickers show only year, month and day, within fixed bounds, and start on today. The two
     * text views and both millisecond values also start at today.
     */
    private void initCustomTimePicker() {

        Date curDate = new Date(System.currentTimeMillis());

        String currentTimeStr = DateUtils.getDate(curDate);

        mStartTime.setText(currentTimeStr);
        mEndTime.setText(currentTimeStr);

        mSelectStartTime = curDate.getTime();
        mSelectEndTime = curDate.getTime();

        //设置时间
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2010, 2, 28);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 2, 28);

        // A picked start later than the current end shows a toast and keeps the old start.
        // Otherwise the value and label update, with the label formatted as yyyy-MM-dd.
        mPvStartTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                if (mSelectEndTime < date.getTime()) {
                    ToastShow.showToast(PromApplyDetailsActivity.this, "开始日期不能晚于结束日期!", 2000);
                } else {
                    mSelectStartTime = date.getTime();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    mStartTime.setText(format.format(date));
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout's own finish and cancel views take over. returnData
                        // triggers onTimeSelect and the validation in it; cancel only dismisses.
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xff24ad9d)
                .build();

        // The mirror check: a picked end earlier than the current start is rejected with a toast.
        mPvEndTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                if (mSelectStartTime > date.getTime()) {
                    ToastShow.showToast(PromApplyDetailsActivity.this, "结束日期不能早于开始日期!", 2000);
                } else {
                    mSelectEndTime = date.getTime();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    mEndTime.setText(format.format(date));
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xff24ad9d)
                .build();

    }

    /**
     * Clears the star drawable from each required-field label. setPageEditable calls it for
     * read-only sheets.
     */
    private void hideMandatoryTag() {
        mThemeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mStartTimeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mTvPromTypeTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mTvPromRuleTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mTvPromGoodsTypeTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mPromDiscAlgorithmTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mPromDiscFulldecrementValueTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mPromDiscContentTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Puts the star drawable on the left of each required-field label. setPageEditable calls it
     * only when the sheet is editable.
     */
    private void showMandatoryTag() {
        mThemeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_star, 0, 0, 0);
        mStartTimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_star, 0, 0, 0);
        mTvPromTypeTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_star, 0, 0, 0);
        mTvPromRuleTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_star, 0, 0, 0);
        mTvPromGoodsTypeTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_star, 0, 0, 0);
        mPromDiscAlgorithmTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_star, 0, 0, 0);
        mPromDiscFulldecrementValueTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_star, 0, 0, 0);
        mPromDiscContentTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_star, 0, 0, 0);
    }

    /**
     * 单据是否可编辑
     *
     * @return
     */
    private boolean getEditable() {
        // A new sheet is always editable. allowedit 1 with status 0 is editable and allowedit 0
        // never is. Every other case, including allowedit 1 with a non-zero status, needs edit
        // permission, status 0 and process status -1, 0 or 3.
        boolean editable;
        if (mResponse == null) {
            editable = true;
        } else {
            if (allowedit == 1 && mResponse.getStatus() == 0) {
                editable = true;
            } else if (allowedit == 0) {
                editable = false;
            } else {
                int processstatus = mResponse.getProcessstatus();
                if (getEditablePermission() && mResponse.getStatus() == 0 && (processstatus == -1 || processstatus == 0 || processstatus == 3)) {
                    editable = true;
                } else {
                    editable = false;
                }
            }
        }
        return editable;
    }

    /**
     * 页面是否具有编辑权限
     *
     * @return
     */
    private boolean getEditablePermission() {
        // Both checks use the same first argument and differ only in the second. This one gates
        // Edit, Delete and Re-edit, and getAuditablePermission gates Check.
        return new FunctionRights(910240, 2).checkFunctionRights();
    }

    private boolean getAuditablePermission() {
        return new FunctionRights(910240, 8).checkFunctionRights();
    }

    /**
     * 设置页面的是否可编辑状态
     *
     * @param editable
     */
    private void setPageEditable(boolean editable) {
        // Toggles every editable control and the image grid together. The goods button is
        // relabelled between " 新增 " and " 查看 " but stays clickable, and the gift chooser is
        // INVISIBLE, not GONE, when read-only.
        mPromImageAdapter.setEditable(editable);
        if (editable) {
            showMandatoryTag();
            mEditTheme.setEnabled(true);
            mIvDepartmentRight.setVisibility(View.VISIBLE);
            mIvStockRight.setVisibility(View.VISIBLE);
            mBtnPromGoods.setText(" 新增 ");
            mPromLimit.setEnabled(true);
            mValidconditionsMaxValue.setEnabled(true);
            mValidconditionsMinValue.setEnabled(true);
            mPromDiscAlgorithm.setEnabled(true);
            mDiscAlgorithmSpinner.setEnabled(true);
            mPromUnit.setEnabled(true);
            mAccumulate.setEnabled(true);
            mEnforcement.setEnabled(true);
            mPromDiscFulldecrementValue.setEnabled(true);
            mPromChooseGoods.setVisibility(View.VISIBLE);
            mRebateflag.setEnabled(true);
            mPromNotes.setEnabled(true);
        } else {
            hideMandatoryTag();
            mEditTheme.setEnabled(false);
            mIvDepartmentRight.setVisibility(View.INVISIBLE);
            mIvStockRight.setVisibility(View.INVISIBLE);
            mBtnPromGoods.setText(" 查看 ");
            mPromLimit.setEnabled(false);
            mValidconditionsMaxValue.setEnabled(false);
            mValidconditionsMinValue.setEnabled(false);
            mPromDiscAlgorithm.setEnabled(false);
            mDiscAlgorithmSpinner.setEnabled(false);
            mPromUnit.setEnabled(false);
            mAccumulate.setEnabled(false);
            mEnforcement.setEnabled(false);
            mPromDiscFulldecrementValue.setEnabled(false);
            mPromChooseGoods.setVisibility(View.INVISIBLE);
            mRebateflag.setEnabled(false);
            mPromNotes.setEnabled(false);
        }

    }

    /**
     * Checks run in order: theme, start date, end date, at least one promotion goods item, the
     * valid-condition range, then the type-specific fields. The first failure shows its toast and
     * leaves passed false.
     */
    private boolean checkMandatory() {
        boolean passed = false;
        String checkStr = mEditTheme.getText().toString();
        if (checkStr == null || checkStr.length() <= 0) {

            ToastShow.showToast(PromApplyDetailsActivity.this, "请输入主题!", 2000);

        } else {
            checkStr = mStartTime.getText().toString();
            if (checkStr == null || checkStr.length() <= 0) {
                ToastShow.showToast(PromApplyDetailsActivity.this, "请选择开始日期!", 2000);
            } else {
                checkStr = mEndTime.getText().toString();
                if (checkStr == null || checkStr.length() <= 0) {
                    ToastShow.showToast(PromApplyDetailsActivity.this, "请选择结束日期!", 2000);
                } else {
                    if (mPromGoodsList.size() == 0) {
                        ToastShow.showToast(PromApplyDetailsActivity.this, "请选择促销商品!", 2000);
                    } else {
                        // The range is checked only when both boxes have text, and text that does
                        // not parse counts as 0. The max-bound box holds the request's minvalue,
                        // so rejecting when its number is larger keeps minvalue no greater than
                        // maxvalue.
                        checkStr = mValidconditionsMaxValue.getText().toString();
                        String minValueStr = mValidconditionsMinValue.getText().toString();
                        boolean isContinue = true;
                        if (checkStr != null && minValueStr != null && checkStr.length() > 0 && minValueStr.length() > 0) {
                            if (checkStr.endsWith(".")) {
                                checkStr = checkStr.substring(0, checkStr.length());
                            }
                            if (minValueStr.endsWith(".")) {
                                minValueStr = minValueStr.substring(0, minValueStr.length());
                            }
                            double maxval = 0;
                            double minval = 0;
                            try {
                                maxval = Double.parseDouble(checkStr);
                            } catch (Exception e) {
                            }
                            try {
                                minval = Double.parseDouble(minValueStr);
                            } catch (Exception e) {
                            }
                            if (maxval > minval) {
                                isContinue = false;
                                ToastShow.showToast(PromApplyDetailsActivity.this, "有效条件 最大值不能小于最小值!", 2000);
                            }

                        }

                        if(isContinue){
                            // "满减" needs the algorithm value and the discount value. "满赠" needs
                            // the algorithm value, at least one gift and a non-zero quantity on
                            // every gift. Any other type name passes.
                            switch (mPromType.getName()) {
                                case "满减":
                                    checkStr = mPromDiscAlgorithm.getText().toString();
                                    if (checkStr == null || checkStr.length() == 0) {
                                        if (mPromRule.getName().equals("按金额")) {
                                            ToastShow.showToast(PromApplyDetailsActivity.this, "请输入优惠算法金额!", 2000);
                                        } else {
                                            ToastShow.showToast(PromApplyDetailsActivity.this, "请输入优惠算法数量!", 2000);
                                        }
                                    } else {
                                        checkStr = mPromDiscFulldecrementValue.getText().toString();
                                        if (checkStr == null || checkStr.length() == 0) {
                                            ToastShow.showToast(PromApplyDetailsActivity.this, "请输入优惠金额!", 2000);
                                        } else {
                                            passed = true;
                                        }
                                    }
                                    break;
                                case "满赠":
                                    checkStr = mPromDiscAlgorithm.getText().toString();
                                    if (checkStr == null || checkStr.length() == 0) {
                                        if (mPromRule.getName().equals("按金额")) {
                                            ToastShow.showToast(PromApplyDetailsActivity.this, "请输入优惠算法金额!", 2000);
                                        } else {
                                            ToastShow.showToast(PromApplyDetailsActivity.this, "请输入优惠算法数量!", 2000);
                                        }
                                    } else {
                                        if (mGiftList.size() == 0) {
                                            ToastShow.showToast(PromApplyDetailsActivity.this, "请选择赠品!", 2000);
                                        } else {
                                            // Stops at the first gift whose quantity is exactly 0
                                            // and names it in the toast.
                                            boolean allGiftsHaveQty = true;
                                            for (PromApplyGiftBean giftBean : mGiftList) {
                                                if (giftBean.getQty() == 0) {
                                                    ToastShow.showToast(PromApplyDetailsActivity.this, "赠品 " + giftBean.getGoodsname() + " 未输入数量！", 2000);
                                                    allGiftsHaveQty = false;
                                                    break;
                                                }
                                            }
                                            if (!allGiftsHaveQty) {
                                                passed = false;
                                            } else {
                                                passed = true;
                                            }
                                        }
                                    }
                                    break;
                                default:
                                    passed = true;
                                    break;
                            }
                        }

                    }
                }
            }
        }

        return passed;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path across recreation; onCreate reads it back.
        outState.putString("key_image_path", mPromImageFilePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results are used only on RESULT_OK. The two selection results are applied
        // whenever data is returned, whatever the result code.
        switch (requestCode) {
            case REQ_CODE_TAKE_PHOTO_PROM:
                if (resultCode == Activity.RESULT_OK) {
                    afterPhoto();
                }
                break;
            case REQ_CODE_GIFT_SELECT: //赠品增加删除
                if (data != null) {
                    // Rebuilds the gift list in the returned order. Gifts that already existed
                    // keep their bean, with its quantity, unit and batch id; new ids become fresh
                    // beans through copyForm; ids not returned are dropped.
                    List<GoodsValue> goodsValues = (List<GoodsValue>) data.getSerializableExtra("goods_list");
                    if(goodsValues!=null){
                        List<PromApplyGiftBean> tempList = new ArrayList<>();
                        for (GoodsValue goodsValue : goodsValues) {
                            PromApplyGiftBean goosBean = existGoods(goodsValue.getGoodsId());
                            if (goosBean == null) {
                                tempList.add(PromApplyGiftBean.copyForm(goodsValue));
                            } else {
                                tempList.add(goosBean);
                            }
                        }
                        mGiftList.clear();
                        mGiftList.addAll(tempList);
                        mGiftAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case REQ_CODE_PROMGOODS_SELECT://促销商品引入
                if (data != null) {
                    // Both lists are replaced in place from the returned extras, and a missing
                    // extra leaves its list empty.
                    List<PromApplyGoodsBean> goodsList = (List<PromApplyGoodsBean>) data.getSerializableExtra("goods_list");
                    List<PromApplyGoodsBean> discList = (List<PromApplyGoodsBean>) data.getSerializableExtra("disc_list");
                    mPromGoodsList.clear();
                    if(goodsList!=null){
                        mPromGoodsList.addAll(goodsList);
                    }
                    mDiscList.clear();
                    if(discList!=null){
                        mDiscList.addAll(discList);
                    }
                }
                break;

        }
    }

    /**
     * Returns the first gift with this goods id, or null. The search runs over mGiftList before it
     * is replaced, which is what lets existing beans survive.
     */
    private PromApplyGiftBean existGoods(int goodsid) {
        PromApplyGiftBean goodsBean = null;
        for (PromApplyGiftBean goosBean : mGiftList) {
            if (goosBean.getGoodsid() == goodsid) {
                goodsBean = goosBean;
                break;
            }
        }
        return goodsBean;
    }

    @Override
    public void onDelImgClick(ImageGridViewAdapter imageAdapter, final PictureInfo imageBean, int position) {
        // The image is removed from the adapter only after confirmation. Removing an uploaded
        // image simply drops its path from the next piclist.
        mDialog = new ChooseDialog(this, "您确定要删除吗?");
        mDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
            @Override
            public void onClickOK() {
                mPromImageAdapter.removeImage(imageBean);
                mPromImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onClickCancel() {
            }
        });
        mDialog.show();
    }

    @Override
    public void onViewImgClick(ImageGridViewAdapter imageAdapter, int position) {
        // "从相册选择" is offered only when the user's select-mobile-pic setting is 1. Tapping the add
        // icon opens the source menu, and tapping an existing image opens the large viewer.
        final List<String> datas = new ArrayList<>();
        datas.add("拍照");
        if (Session.instance().getUser().getSelectmobilepic() == 1) {
            datas.add("从相册选择");
        }
        datas.add("取消");
        if (imageAdapter.isNewImageIcon(position)) {
            // A fresh timestamped target path is built on every tap of the add icon, so a new shot
            // never overwrites an earlier file.
            mPromImageFilePath = PROM_FILE_PATH + "/" + FileUtil.getTempFileNameFromDatetime("jpg");
            // When PermissionUtil.isMNC() holds, the camera permission is checked first. Without
            // the permission it is requested and no menu appears on this tap, so the user taps
            // again after granting it.
            if (PermissionUtil.isMNC()) {
                if (PermissionUtil.checkPermissionStatus(this, "android.permission.CAMERA")) {
                    BottomDialog bottomDialog = new BottomDialog(this, datas);
                    bottomDialog.setBottonDialogClick(new BottomDialog.bottonDialogClick() {
                        @Override
                        public void onClick(int position, String data) {
                            switch (data) {
                                case "拍照":
                                    startCameraActivity(mPromImageFilePath, REQ_CODE_TAKE_PHOTO_PROM);
                                    break;
                                case "从相册选择":
                                    pickGallery();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).show();
                } else {
                    PermissionUtil.requestPermission(this, "android.permission.CAMERA", REQ_CODE_TAKE_PHOTO_PROM);
                }
            } else {
                BottomDialog bottomDialog = new BottomDialog(this, datas);
                bottomDialog.setBottonDialogClick(new BottomDialog.bottonDialogClick() {
                    @Override
                    public void onClick(int position, String data) {
                        switch (data) {
                            case "拍照":
                                startCameraActivity(mPromImageFilePath, REQ_CODE_TAKE_PHOTO_PROM);
                                break;
                            case "从相册选择":
                                pickGallery();
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
            }
        } else {
            // Existing images open in the browser, which gets the current editability.
            viewLargeImage(imageAdapter.getImages(), position);
        }
    }

    /**
     * 从相册里挑选图片
     */
    private void pickGallery() {
        // Compression caps each picked image by size and pixel dimension. The pick count is the
        // four-image cap minus the images present, so with one image up to three can be picked.
        final String rootPath = FileUtil.getSdcardPath(TempletApplication.getInstance()) + "/zdb/vender/image/prom";
        tempFile = new File(rootPath, FileUtil.getTempFileNameFromDatetime("jpg"));
        Uri.fromFile(tempFile);

        TakePhoto takePhoto = getTakePhoto();

        //添加图片压缩,（是否开启根据实际情况开启）
        int maxSize = Integer.parseInt("102400");
        int maxPixel = Integer.parseInt("800");
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(maxPixel).create();
        takePhoto.onEnableCompress(config, false);

        takePhoto.onPickMultiple(4 - mPromImageAdapter.getImages().size());
    }

    /**
     * 启动原生相机拍照
     *
     * @param path        图片存放地址
     * @param requestCode 请求码
     */
    private void startCameraActivity(String path, int requestCode) {
        // Creates the folder first, since the camera writes to the EXTRA_OUTPUT file and needs an
        // existing directory. afterPhoto later reads the same path.
        File file = new File(path);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, requestCode);
    }

    /**
     * 查看大图
     *
     * @param pictures
     * @param pos
     */
    private void viewLargeImage(List<PictureInfo> pictures, int pos) {
        if (pictures != null) {
            // Passing editability lets the browser allow or block changes to match this sheet.
            ImageBrowseActivity.start(this, pictures, pos, getEditable());
        }

    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);

        // Each picked image with a non-empty path is added with only PicUrl set. An empty
        // PicFcPath marks it for upload when the sheet is saved.
        if (result.getImages() != null) {
            for (TImage tImage : result.getImages()) {
                if (!TextUtils.isEmpty(tImage.getPath())) {
                    try {
                        PictureInfo pictureInfo = new PictureInfo();
                        pictureInfo.setPicUrl(tImage.getPath());
                        mPromImageAdapter.addImage(pictureInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mPromImageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 拍照成功后对照片进行处理
     */
    public void afterPhoto() {
        // Runs only if a target path exists. It rotates the saved file in place, then adds it as a
        // local image with no PicFcPath, so upload sends it.
        if (mPromImageFilePath != null && mPromImageFilePath.length() > 0) {

            try {
                BitmapUtil.rotateImage(this, mPromImageFilePath);

                PictureInfo pictureInfo = new PictureInfo();
                pictureInfo.setPicUrl(mPromImageFilePath);
                mPromImageAdapter.addImage(pictureInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mPromImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies every on-screen value into the shared request. Status 2 sets confirm to 1 and every
     * other status sets 0. The numeric boxes parse to 0 on empty or bad text, and the type names
     * are mapped to the codes that refreshData reads back.
     */
    private void setRequest(int status) {
        mRequest.setStatus(status); //0，提交 1，修改, 2，重新编辑
        if (status != 2) { // 1，修改;2，重新编辑
            mRequest.setConfirm(0);//用于判断是否强制提交，其它默认为0
        } else {
            mRequest.setConfirm(1);//用于判断是否强制提交，其它默认为0
        }
        // A new sheet has no response, so no sheet id is set and the request keeps its default.
        if (mResponse != null) {
            mRequest.setSheetid(mResponse.getSheetid()); // 修改1,重编辑2才设置
        }

        String checkStr = mEditTheme.getText().toString();
        mRequest.setTitle(checkStr); // 主题

        checkStr = mStartTime.getText().toString();
        mRequest.setBdate(checkStr); // 开始时间
        checkStr = mEndTime.getText().toString();
        mRequest.setEdate(checkStr); // 结束时间
        checkStr = mTvDepartment.getText().toString();
        mRequest.setDeptname(checkStr); // 使用部门名称
        mRequest.setDeptid(mChooseDepartmentId); // 使用部门
        // "调价" sheets always send no stock and enforcement 0, whatever those controls show.
        if (mPromType.getName().equals("调价")) {
            mRequest.setStockid(-1);
            mRequest.setStockname("");
            mRequest.setEnableforce((short) 0);
        } else {
            mRequest.setStockid(mChooseStockId);
            mRequest.setStockname(mStockText.getText().toString());
            mRequest.setEnableforce((short) (mEnforcement.isChecked() ? 1 : 0));
        }


        checkStr = mPromNotes.getText().toString();
        mRequest.setNotes(checkStr); // 备注

        // A loaded sheet keeps its own customer. A new one uses the session store, the same source
        // refreshView shows.
        if (mResponse != null) {
            mRequest.setCustid(mResponse.getCustid()); //客户id
            mRequest.setCustname(mResponse.getCustname()); //客户名
        } else {
            mRequest.setCustid(Session.instance().getMapBean().getStoreId());
            mRequest.setCustname(Session.instance().getMapBean().getStoreName());
        }

        mRequest.setRebateflag(mRebateflag.isChecked() ? 1 : 0);//是否参与返点
        // A null name and "单品促销" both send goodstype 1, and any other name sends 2. refreshData
        // maps 1 and 2 back to the two names.
        if (mPromCombinationType.getName() == null) {
            mRequest.setGoodstype(1);
        } else if (mPromCombinationType.getName().equals("单品促销")) {
            mRequest.setGoodstype(1);
        } else {
            mRequest.setGoodstype(2);
        }

        double value = 0;
        try {
            value = Double.parseDouble(mPromLimit.getText().toString());
        } catch (Exception e) {

        }
        mRequest.setLimitqty(value); //限购数量


        // Codes: "特价" 4, "满减" 3, "调价" 6, any other name 1, matching the cases in refreshData.
        if (mPromType.getName() == null) {
            mRequest.setDisctype(-1);
        } else {
            if (mPromType.getName().equals("特价")) {
                mRequest.setDisctype(4);
            } else if (mPromType.getName().equals("满减")) {
                mRequest.setDisctype(3);
            } else if (mPromType.getName().equals("调价")) {
                mRequest.setDisctype(6);
            } else {
                mRequest.setDisctype(1); //满赠
            }
        }

        mRequest.setFreqtype(mFreqtype); //元素频次

        // "按数量" sends 2 for both the calculation and condition type, and any other named rule
        // sends 1. A null rule sends -1.
        if (mPromRule.getName() == null) {
            mRequest.setCalctype(-1);
            mRequest.setCondtype(-1);
        } else {
            if (mPromRule.getName().equals("按数量")) {
                mRequest.setCalctype(2);
                mRequest.setCondtype(2);
            } else {
                mRequest.setCalctype(1);
                mRequest.setCondtype(1);
            }
        }

        double value2 = 0;
        try {
            value2 = Double.parseDouble(mPromDiscAlgorithm.getText().toString());
        } catch (Exception e) {

        }
        mRequest.setCalcvalue(value2);  //优惠算法 满1000元 value


        value2 = 0;
        try {
            value2 = Double.parseDouble(mPromDiscFulldecrementValue.getText().toString());
        } catch (Exception e) {

        }
        mRequest.setPrefervalue(value2);  //优惠金额

        // The max-bound box is sent as minvalue and the min-bound box as maxvalue, mirroring how
        // refreshView fills them.
        value = 0;
        try {
            value = Double.parseDouble(mValidconditionsMaxValue.getText().toString());
        } catch (Exception e) {

        }
        value2 = 0;
        try {
            value2 = Double.parseDouble(mValidconditionsMinValue.getText().toString());
        } catch (Exception e) {

        }
        mRequest.setMaxvalue(value2); //最大值
        mRequest.setMinvalue(value); //最小值


        mRequest.setAccumulate(mAccumulate.isChecked() ? 1 : 0); //是否累积

        // Names map to 0, 2, 3 and 4, the same codes refreshData reads. A name outside these four
        // leaves whatever range type the request already held.
        if (mPromRange.getName() == null) {
            mRequest.setGoodsrangetype(-1);
        } else {
            if (mPromRange.getName().equals("单品")) {
                mRequest.setGoodsrangetype(0);
            } else if (mPromRange.getName().equals("系列")) {
                mRequest.setGoodsrangetype(2);
            } else if (mPromRange.getName().equals("分类")) {
                mRequest.setGoodsrangetype(3);
            } else if (mPromRange.getName().equals("品牌")) {
                mRequest.setGoodsrangetype(4);
            }
        }


    }

    /**
     * 部门选择
     */
    private void showDepartmentChooseDialog() {
        // Marks the current department as selected before showing. Choosing one sets the name and
        // id; clearing empties the name and sets id -1.
        if (mDepartmentList != null && mDepartmentList.size() > 0) {
            for (ParaDto bean : mDepartmentList) {
                if (bean.getParaVal() == mChooseDepartmentId) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
            }
            //公用获取字典项数据Dialog
            new CommonChooseDataDialog(this, new CommonDataSelectAdapter(mDepartmentList, this), new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                    //选中回调
                    ParaDto paraDto = mDepartmentList.get(position);
                    mTvDepartment.setText(paraDto.getParaName());
                    mChooseDepartmentId = paraDto.getParaVal();
                }

                @Override
                public void onClear() {
                    //清空回调
                    mTvDepartment.setText("");
                    mChooseDepartmentId = -1;
                }
            }).setTitle("部门").show(mHeader);
        } else {
            // With no cached list, the dictionary is queried, and onDictionarySuccess calls this
            // method again once the list arrives.
            Base.getInstance().showProgressDialog(this);
            mCommonPresenter.queryDictionary(2001);
        }
    }

    /**
     * 仓库选择
     */
    private void showStockChooseDialog() {
        // The adapter gets the current stock id to mark the selection. Clearing sets -1, the same
        // "none" value used at start.
        if (mStockList != null && mStockList.size() > 0) {

            new CommonChooseDataDialog(this, new SelectReturnWareHouseAdapter(this, mStockList, mChooseStockId), new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                    mStockText.setText(mStockList.get(position).getStockName());
                    mChooseStockId = mStockList.get(position).getStockId();
                }

                @Override
                public void onClear() {
                    mStockText.setText("");
                    mChooseStockId = -1;
                }
            }).setTitle("仓库").show(mHeader);

        } else {
            // With no cached stocks, the query runs, and onStockSuccess reopens this dialog with
            // the results.
            Base.getInstance().showProgressDialog(this);
            mCommonPresenter.queryStock(queryStockRequest);
        }
    }

    private void refreshData() {
        // Sets the bean names from the response codes, the reverse of setRequest, then calls
        // refreshView. Codes without a case leave the names as they were, for example the
        // intent-supplied name.
        switch (mResponse.getDisctype()) {
            case 1:
                mPromType.setName("满赠");
                break;
            case 3:
                mPromType.setName("满减");
                break;
            case 4:
                mPromType.setName("特价");
                break;
            case 6:
                mPromType.setName("调价");
                break;
        }

        switch (mResponse.getGoodstype()) {
            case 1:
                mPromCombinationType.setName("单品促销");
                break;

            case 2:
                mPromCombinationType.setName("组合促销");
                break;
        }

        switch (mResponse.getCalctype()) {
            case 1:
                mPromRule.setName("按金额");
                break;

            case 2:
                mPromRule.setName("按数量");
                break;
        }

        switch (mResponse.getGoodsrangetype()) {
            case 0:
                mPromRange.setName("单品");
                break;

            case 2:
                mPromRange.setName("系列");
                break;

            case 3:
                mPromRange.setName("分类");
                break;
            case 4:
                mPromRange.setName("品牌");
                break;
        }
        refreshView();
    }


    /**
     * Builds the request, then collects images without a server path as new PictureInfo copies
     * that carry only PicUrl. If none need upload, it sends at once. Otherwise a listener waits
     * until every copy reports upload success, and any failure cancels sending with a toast.
     */
    private synchronized void upload(final int status) {

        //----------------------------------------根据界面数据组装服务器请求Request----------
        setRequest(status);
        Base.getInstance().showProgressDialog(this);
        //----------------------------------记录需要上传的图片信息（本地路径 == picUrl）-----//
        final List<PictureInfo> pictures = new ArrayList<>();

        //----------------------------------获取界面的所有图片信息---------------------------//
        List<PictureInfo> oldpictures = mPromImageAdapter.getImages();

        //----------------------------------请求request记录需要上传的图片信息---------------//
        for (PictureInfo picture : oldpictures) {
            if (picture.getPicFcPath() == null || picture.getPicFcPath().length() == 0) {
                PictureInfo pictureItem = new PictureInfo();
                pictureItem.setPicUrl(picture.getPicUrl());
                pictures.add(pictureItem);
            }
        }

        boolean isAllFinish = true;
        //------------------------------如果图片需要上传就开始上传-----------------------//
        if (pictures.size() > 0) {
            final ImageUploadService imageUploadService = ImageUploadService.instance();
            //-------------------------------------------注册监听器层，提交服务器---------------//
            mUploadStatListener = new ImageUploadActor.UploadStatListener() {
                @Override
                public void uploadFinish(ASlQueueItem aItem, int stat) {
                    if (stat == 1) {
                        // 判断所有图片是否已经上传成功
                        boolean isAllFinish = true;
                        for (PictureInfo picture : pictures) {
                            if (!PictureInfo.PicStatus.ST_UPLOAD_SUCCESS.equals(picture.getPicStatus())) {
                                isAllFinish = false;
                                break;
                            }
                        }
                        if (isAllFinish) {
                            //图片上传成功，提交请求
                            Base.getInstance().closeProgressDialog();

                            syncPicUrl(status, pictures);
                        }
                    } else {
                        // 其中一张图片上传失败，弹出提示，取消提交操作
                        Base.getInstance().closeProgressDialog();
                        Toast.makeText(PromApplyDetailsActivity.this, "图片上传失败，请重试！", Toast.LENGTH_SHORT).show();
                    }
                }
            };

            //-------------------------------------添加图片上传事件监听器、上传图片---------//
            imageUploadService.addUploadStatListener(mUploadStatListener);
            // Copies that are neither uploaded nor uploading are sent to the service. isAllFinish
            // ends up true only if nothing had to be uploaded or was still uploading, and only
            // then does the request go out here.
            for (PictureInfo picture : pictures) {
                // Pictures already uploaded or uploading are not sent again; only if all of them
                // are uploaded does the request go out at once below.
                if (PictureInfo.PicStatus.ST_UPLOADING.equals(picture.getPicStatus())) {
                    isAllFinish = false;
                }
                if (!(PictureInfo.PicStatus.ST_UPLOAD_SUCCESS.equals(picture.getPicStatus()) || PictureInfo.PicStatus.ST_UPLOADING.equals(picture.getPicStatus()))) {
                    isAllFinish = false;
                    try {
                        Base.getInstance().showProgressDialog(this);
                        imageUploadService.upload(picture);
                    } catch (HobbyException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (isAllFinish) {
                Base.getInstance().closeProgressDialog();
                syncPicUrl(status, pictures);
            }
        } else {
            Base.getInstance().closeProgressDialog();
            syncPicUrl(status, pictures);
        }
    }

    private void syncPicUrl(int status, List<PictureInfo> upmpictures) {
        // Copies the server path from each uploaded copy onto the adapter image with the same
        // PicUrl. It then sends every server path as piclist, so loaded and newly uploaded images
        // both appear in it.
        List<PictureInfo> mpictures = mPromImageAdapter.getImages();

        for (PictureInfo picture : mpictures) {
            for (PictureInfo uppicture : upmpictures) {
                if (picture.getPicUrl().equals(uppicture.getPicUrl())) {
                    picture.setPicFcPath(uppicture.getPicFcPath());
                }
            }
        }

        List<String> piclist = new ArrayList<>();
        for (PictureInfo picture : mpictures) {
            if (picture.getPicFcPath() != null && picture.getPicFcPath().length() > 0) {
                piclist.add(picture.getPicFcPath());
            }
        }
        mRequest.setPiclist(piclist); //图片
        // Status 0 goes to submit. Statuses 1, 2 and 100 all go to editPromOrder.
        if (status == 0) {
            mPresenter.submitPromOrder(mRequest);
        } else {
            mPresenter.editPromOrder(mRequest);
        }
    }

    /**
     * 发送刷新Intent
     */
    private void sendBroadcast() {
        // The no-argument helper calls Context.sendBroadcast(Intent) with the "prom_apply_action"
        // action for any registered receivers. It is called after a delete, submit or edit
        // succeeds.
        sendBroadcast(new Intent("prom_apply_action"));
    }

    @Override
    public void onDeleteSuccess() {
        // Broadcasts before finishing, so receivers learn of the deletion even though this screen
        // closes.
        sendBroadcast();
        onShow("删除成功");
        finish();
    }

    @Override
    public void onEditSuccess() {
        sendBroadcast();
        // After an edit the screen stays open and reloads the sheet the same way initView did, so
        // status, buttons and editability reflect the saved state.
        if (mOccureid + mOccuruserid == -2) {
            mPresenter.loadPromDetails(mSheetid);
        } else {
            mPresenter.loadOtherComPromDetails(mSheetid, mOccureid, mOccuruserid);
        }

    }

    @Override
    public void onLoadSuccess(PromDetailsResponse response) {
        // Stores the response, which getEditable and setBottomView read, then maps its codes to
        // names and redraws.
        mResponse = response;
        refreshData();

    }

    @Override
    public void onSubmitSuccess() {
        sendBroadcast();
        onShow("提交成功");
        finish();
    }

    @Override
    public void onFailure(String msg) {
        onShow(msg);
    }

    @Override
    public void onSubmitPromRepeatGoods(final List<String> msg) {
        // The server reported goods already in other promotions. Continuing resends the same
        // request with confirm 1; cancelling leaves it unsent with the fields unchanged.
        mDialog = new ChooseDialog(this, "促销商品在以下促销中已经存在，请评估是否继续", "继续", "取消");
        mDialog.setContentList(msg);
        mDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
            @Override
            public void onClickOK() {
                mRequest.setConfirm(1);
                mPresenter.submitPromOrder(mRequest);
            }

            @Override
            public void onClickCancel() {
            }
        });
        mDialog.show();
    }

    @Override
    public void onEditPromRepeatGoods(final List<String> msg) {
        // Same as onSubmitPromRepeatGoods but for edits: continuing resends through editPromOrder
        // with confirm 1.
        mDialog = new ChooseDialog(this, "促销商品在以下促销中已经存在，请评估是否继续", "继续", "取消");
        mDialog.setContentList(msg);
        mDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
            @Override
            public void onClickOK() {
                mRequest.setConfirm(1);
                mPresenter.editPromOrder(mRequest);
            }

            @Override
            public void onClickCancel() {

            }
        });
        mDialog.show();
    }

    @Override
    public void onShow(String msg) {
        ToastShow.showToast(this, msg, 2000);
    }

    @Override
    public void onDictionarySuccess(int code, List<ParaDto> list) {
        // Closes the progress dialog and replaces the cache. A null or empty result leaves the
        // list empty and shows a toast; otherwise the department dialog opens with the loaded
        // list.
        Base.getInstance().closeProgressDialog();
        mDepartmentList.clear();
        // A null or empty result leaves the list empty and shows a toast; otherwise the dialog
        // opens with the loaded list.
        if (list != null && !list.isEmpty()) {
            mDepartmentList.addAll(list);
            showDepartmentChooseDialog();
        } else {
            Toast.makeText(this, "未查询到部门，不能选择", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDictionaryFild(String message) {
        // A failed lookup only closes the progress dialog; the cache stays empty, so the next tap
        // queries again.
        Base.getInstance().closeProgressDialog();
    }

    @Override
    public void onStockSuccess(List<Stock> list) {
        Base.getInstance().closeProgressDialog();
        mStockList.clear();
        // Any non-null list is stored and the dialog reopened; a null list shows a toast.
        if (list != null) {
            mStockList.addAll(list);
            showStockChooseDialog();
        } else {
            ToastShow.showToast(this, "未查询到仓库信息！", 2000);
        }
    }

    @Override
    public void onStockFild(String message) {
        // A failed stock lookup only closes the progress dialog; the list stays as it was and the
        // next tap tries again.
        Base.getInstance().closeProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches both presenters, so late results do not reach this destroyed activity.
        if (mPresenter != null) {
            mPresenter.dettach();
            mPresenter = null;
        }

        if (mCommonPresenter != null) {
            mCommonPresenter.dettach();
            mCommonPresenter = null;
        }
        // Removes the upload listener from the shared upload service, so it no longer calls back
        // into this destroyed activity.
        ImageUploadService.instance().removeUploadStatListener();
    }

}
