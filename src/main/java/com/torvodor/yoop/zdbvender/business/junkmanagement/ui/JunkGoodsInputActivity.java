/*
 * Lets the user review and edit one goods record for a scrap entry and hands the edited record
 * back to the calling screen. The caller starts it with startJunkInputForResult, passing a
 * GoodsDataValue and an entry type; onCreate reads them, fills the views from the record, and only
 * then attaches listeners. Quantity edits and price-dialog confirmations both lead to
 * fillAllAmountNum, which recomputes the totals from the text fields. One attachment photo can be
 * taken with the system camera into a file under JUNK_FILE_PATH; it is added to the image grid
 * when the camera returns OK. Pressing next copies the field values back into the same record
 * through setResultData and returns it as the activity result.
 */
package com.torvodor.yoop.zdbvender.business.junkmanagement.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.torvodor.commonutils.BitmapUtil;
import com.torvodor.commonutils.FileUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.InputUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ImageBrowseActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter.ImageGridViewAdapter;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.TextWatcherImpl;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.ui.ModifyGoodsPrice;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DateUtils;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;
import com.torvodor.zdb.common.storage.entity.PictureInfo;
import com.torvodor.zdb.common.ui.TorvodorGridView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Description：报废管理-商品录入
 */

public class JunkGoodsInputActivity extends BaseActivity implements ImageGridViewAdapter.OnImageGridViewAdapterListener {

    /**
     * Directory that camera photos are written to; it is built once, when the class loads, from
     * the application's storage path.
     */
    public static String JUNK_FILE_PATH = FileUtil.getSdcardPath(TempletApplication.getInstance()) + "/img/junk";
    /**
     * Target file of the camera shot in progress. It is set just before the camera is launched and
     * read again in afterPhoto when the result comes back, so it must stay as a field rather than
     * a local.
     */
    private String mJunkImageFilePath = "";

    @BindView(R.id.header_junk_goodsinput)
    NewHeader mHeader;

    @BindView(R.id.btn_junk_goodsinput_next)
    Button mBtnNext;

    @BindView(R.id.iv_junk_goodsinput_goodsbulkprice)
    EditText mEtGoodsBulkPrice;

    @BindView(R.id.iv_junk_goodsinput_goodsbulkqty)
    EditText mEtGoodsBulkQty;

    @BindView(R.id.iv_junk_goodsinput_goodsnotes)
    EditText mEtGoodsNotes;

    @BindView(R.id.iv_junk_goodsinput_goodspackprice)
    EditText mEtGoodsPackPrice;

    @BindView(R.id.iv_junk_goodsinput_goodspackqty)
    EditText mEtGoodsPackQty;

    @BindView(R.id.iv_junk_goodsinput_image)
    ImageView mIvGoodsImage;

    @BindView(R.id.tv_junkinput_money_unit_1)
    TextView mMoneyTag1;

    @BindView(R.id.tv_junkinput_money_unit_2)
    TextView mMoneyTag2;

    @BindView(R.id.tv_junkinput_money_unit_3)
    TextView mMoneyTag3;

    @BindView(R.id.tv_junkinput_money_unit_4)
    TextView mMoneyTag4;

    @BindView(R.id.iv_junk_goodsinput_goodsamount)
    TextView mTvAmount;

    @BindView(R.id.iv_junk_goodsinput_goodsbarcode)
    TextView mTvGoodsBarcode;

    @BindView(R.id.iv_junk_goodsinput_goodsbulkunit)
    TextView mTvGoodsBulkUnit;

    @BindView(R.id.iv_junk_goodsinput_goodscostbulkprice)
    TextView mTvGoodsCostBulkPrice;

    @BindView(R.id.iv_junk_goodsinput_goodscostpackprice)
    TextView mTvGoodsCostPackPrice;

    @BindView(R.id.iv_junk_goodsinput_goodsexp)
    TextView mTvGoodsExp;

    @BindView(R.id.iv_junk_goodsinput_goodsname)
    TextView mTvGoodsName;

    @BindView(R.id.iv_junk_goodsinput_goodspackunit)
    TextView mTvGoodsPackUnit;

    @BindView(R.id.iv_junk_goodsinput_goodspackunitqty)
    TextView mTvGoodsPackUnitQty;

    @BindView(R.id.iv_junk_goodsinput_goodspd)
    TextView mTvGoodsPd;

    @BindView(R.id.iv_junk_goodsinput_goodsspec)
    TextView mTvGoodsSpec;

    @BindView(R.id.tv_junkinput_totalamount)
    TextView mTvTotalAmount;

    @BindView(R.id.sgv_junk_pic)
    TorvodorGridView mPicGridview;

    @BindView(R.id.iv_junk_goodsinput_goodspd_wrap)
    RelativeLayout mRlGoodsPdWrap;

    /**
     * The record passed in by the caller. It is edited in place and sent back under "junk_goods",
     * so the caller receives this same object with its fields updated.
     */
    private GoodsDataValue mGoodsBean; //商品实体类

    private ChooseDialog mDialog;// 对话框
    private TimePickerView mPvStartTime;
    /**
     * Production date as yyyy-MM-dd text. It starts as today, is replaced by the record's own date
     * if one is present, and is updated on each picker confirmation; setResultData writes it back
     * to the record.
     */
    private String mSelectStartTime;
    private ImageGridViewAdapter mJunkImageAdapter;
    /**
     * Passed to the image adapter and the image browser. It is not reassigned in this class, so
     * the photo grid always allows adding and deleting.
     */
    private boolean mEditable = true;//是否可编辑

    /**
     * 1 makes refreshView treat the record's stored photo path as a local file path instead of a
     * URL; the default is 0 when the extra is absent.
     */
    private int mEnterType = 0;
    /**
     * Request code for the camera intent; onActivityResult matches on it to know the result
     * belongs to the photo shot.
     */
    private final int REQ_CODE_TAKE_PHOTO_JUNK = 1;//相机跳转请求码

    /**
     * @param context   上下文
     * @param goodsBean 商品实体类
     */
    public static void startJunkInputForResult(Activity context, GoodsDataValue goodsBean, int enterType, int requestCode) {
        // The extra keys "goods_bean" and "enter_type" must match the keys read back in initData.
        // The record is sent as a Serializable extra.
        Intent intent = new Intent(context, JunkGoodsInputActivity.class);
        intent.putExtra("goods_bean", goodsBean);
        intent.putExtra("enter_type", enterType);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_junk_goodsinput);
        ButterKnife.bind(this);
        // initData must run before initView because initView reads mGoodsBean. initListener runs
        // last, so the setText calls in refreshView do not fire the quantity watchers.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        mGoodsBean = (GoodsDataValue) getIntent().getSerializableExtra("goods_bean");// 商品实体类
        mEnterType = getIntent().getIntExtra("enter_type", 0);
    }

    private void initView() {

        mMoneyTag1.setText("¥");
        mMoneyTag2.setText("¥");
        mMoneyTag3.setText("¥");
        mMoneyTag4.setText("¥");


        mHeader.setTitle("录入");
        mHeader.getImgRight().setVisibility(View.GONE);

        // 图片编辑框的Adapter 设置删除，添加图片， 删除图片等监听
        mJunkImageAdapter = new ImageGridViewAdapter(this, mEditable);
        // Only one photo is allowed, which is why setResultData reads just the first image.
        mJunkImageAdapter.setMaxImageCount(1);
        mJunkImageAdapter.setOnImageGridViewAdapterListener(this);
        mPicGridview.setAdapter(mJunkImageAdapter);

        Calendar selectedDate = Calendar.getInstance();
        Date curDate = new Date(System.currentTimeMillis());
        // The production date defaults to today, both on screen and in mSelectStartTime, so a
        // record without a date still gets one written back.
        String curDateStr = DateUtils.getDate(curDate);
        mTvGoodsPd.setText(curDateStr);
        mSelectStartTime = curDateStr;
        //时间选择器
        final Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so each month argument is one less than the calendar
        // month it selects; these two calendars bound the dates the picker can scroll to.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        // On confirm, the picker formats the chosen date as yyyy-MM-dd and shows it in the
        // production date row. Only year, month and day columns are enabled by the boolean array.
        mPvStartTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                mSelectStartTime = format.format(date);
                mTvGoodsPd.setText(mSelectStartTime);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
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
                                // returnData makes the picker deliver its current selection to
                                // onTimeSelect before the dialog closes. Cancel only closes it, so
                                // mSelectStartTime stays unchanged.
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
                .setDividerColor(0xff24AD9D)
                .build();

        //包装价、散装价格是否可以编辑
        MapBean mapBean = Session.instance().getMapBean();
        // Price editing needs a MapBean, the user's price-change switch equal to 1 and the
        // MapBean's revisprice equal to 1; a null MapBean or either flag at 0 disables both price
        // fields. Other flag combinations leave the fields as the layout defines them.
        if (mapBean == null) {
            mEtGoodsPackPrice.setEnabled(false);
            mEtGoodsBulkPrice.setEnabled(false);
        } else {
            int canEdit = Session.instance().getUser().getModifyPriceFlag();//改价开关是否开启
            int discount = mapBean.getRevisprice(); // 改价权限
            if (canEdit == 0 || discount == 0) {
                mEtGoodsPackPrice.setEnabled(false);
                mEtGoodsBulkPrice.setEnabled(false);
            } else if (canEdit == 1 && discount == 1) {
                mEtGoodsPackPrice.setEnabled(true);
                mEtGoodsBulkPrice.setEnabled(true);
                // With InputType.TYPE_NULL, the enabled fields still receive touches but bring up
                // no soft keyboard, so prices can only be changed through the ModifyGoodsPrice
                // dialog opened by the touch listeners below.
                mEtGoodsPackPrice.setInputType(InputType.TYPE_NULL);
                mEtGoodsBulkPrice.setInputType(InputType.TYPE_NULL);
                InputUtil.hideInputMethod(this, mEtGoodsPackPrice);
                InputUtil.hideInputMethod(this, mEtGoodsBulkPrice);
            }
        }
        if (mGoodsBean != null) {
            // Without a record, the views keep their layout defaults and only the date and photo
            // grid are set up.
            refreshView();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {

        // Each quantity field gets two watchers: a TextWatcherImpl with its own numeric argument,
        // and a MyTextWatch that recalculates the totals after every change.
        mEtGoodsPackQty.addTextChangedListener(new TextWatcherImpl(this, mEtGoodsPackQty, 0)); // 包装数量
        mEtGoodsBulkQty.addTextChangedListener(new TextWatcherImpl(this, mEtGoodsBulkQty, 4)); // 散装数量
        mEtGoodsPackQty.addTextChangedListener(new MyTextWatch()); // 包装数量
        mEtGoodsBulkQty.addTextChangedListener(new MyTextWatch()); // 散装数量

        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onMiddleButtonClick() {
            }

            @Override
            public void onLeftButtonClick() {
                // Leaving through the header sets no result, so the caller gets the platform's
                // default canceled result and no record.
                JunkGoodsInputActivity.this.finish();
            }

            @Override
            public void onRightButtonClick() {
            }
        });

        mRlGoodsPdWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPvStartTime.show();
            }
        });

        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values must be copied into mGoodsBean before it is put into the intent;
                // otherwise the caller would receive the record as it arrived.
                setResultData();
                Intent intent = new Intent();
                intent.putExtra("junk_goods", mGoodsBean);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        mEtGoodsPackPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The keyboard is hidden on every touch event, and the price dialog opens only on
                // ACTION_DOWN. Returning false lets the EditText still handle the touch itself.
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // discount is always 0 here. maxPrice stays -1 unless the user's retrevisehigh
                    // flag is 1, in which case the dialog caps the price at 9999.
                    int discount = 0, maxPrice = -1;
                    if (Session.instance().getUser().getRetrevisehigh() == 1) { //单品改价最大值，1：不能超过9999元
                        maxPrice = 9999;
                    }
                    // The dialog starts from the current pack price and receives the cost pack
                    // price and pack unit quantity; mode 1 marks a pack-price edit, and the bulk
                    // listener passes 2.
                    ModifyGoodsPrice.getInstance().setDiscount(discount).setMaxPrice(maxPrice).setLastEditPrice(mGoodsBean.getPackPrice()).showModifyGoodsPriceView(JunkGoodsInputActivity.this, v, mGoodsBean.getCostPackPrice(), mGoodsBean.getPackUnitQty(), 1, new ModifyGoodsPrice.OnConfirmButtonClickListener() {
                        @Override
                        public void picAndDisPrice(double picPrice, double disPrice) {
                            // Which prices dealPriceData takes from the callback depends on the
                            // value of Constant.IS_CHANGE_PRICE; the fields and totals are
                            // refreshed either way.
                            dealPriceData(1, Constant.IS_CHANGE_PRICE, picPrice, disPrice);
                            LogUtils.dBug("packPrice---Edited---->", picPrice + "----" + disPrice);

                            // 按包装数折算出单件价格后再与成本价比较
                            double packPrice = mGoodsBean.getPackPrice();
                            // Example: pack price 24 with 12 units per pack gives 2 per unit; with
                            // a cost of 2, the warning below appears. A pack unit quantity of 0 or
                            // less skips the division, so the whole pack price is compared
                            // instead.
                            if (mGoodsBean.getPackUnitQty() > 0) {
                                packPrice = mGoodsBean.getPackPrice() / mGoodsBean.getPackUnitQty();
                            }
                            // The warning also fires when the bulk price is at or below cost, even
                            // though this listener edits the pack price. It only informs the user;
                            // the new prices are kept.
                            if (mGoodsBean.getBulkPrice() <= mGoodsBean.getCost() || packPrice <= mGoodsBean.getCost()) {
                                Toast.makeText(JunkGoodsInputActivity.this, "商品件价/散价小于等于成本价", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                return false;
            }
        });

        mEtGoodsBulkPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int discount = 0, maxPrice = -1;
                    if (Session.instance().getUser().getRetrevisehigh() == 1) {//单品改价最大值，1：不能超过9999元
                        maxPrice = 9999;
                    }
                    // Same flow as the pack-price listener, but it opens the dialog on the bulk
                    // price and cost bulk price in mode 2, and afterwards checks only the bulk
                    // price against cost.
                    ModifyGoodsPrice.getInstance().setMaxPrice(maxPrice).setDiscount(discount).setLastEditPrice(mGoodsBean.getBulkPrice()).showModifyGoodsPriceView(JunkGoodsInputActivity.this, v, mGoodsBean.getCostBulkPrice(), mGoodsBean.getPackUnitQty(), 2, new ModifyGoodsPrice.OnConfirmButtonClickListener() {
                        @Override
                        public void picAndDisPrice(double picPrice, double disPrice) {
                            dealPriceData(2, Constant.IS_CHANGE_PRICE, picPrice, disPrice);
                            LogUtils.dBug("bulkPrice---Edited---->", picPrice + "----" + disPrice);

                            if (mGoodsBean.getBulkPrice() <= mGoodsBean.getCost()) {
                                Toast.makeText(JunkGoodsInputActivity.this, "商品件价/散价小于等于成本价", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                return false;
            }
        });
    }

    /**
     * When isChange is true, both prices are taken from the dialog (picPrice to pack, disPrice to
     * bulk). Otherwise only the one chosen by editType is changed: 1 for pack, 2 for bulk, and any
     * other value changes neither. Both fields are then rewritten from the record with trailing
     * zeros trimmed, and the totals are recomputed from that text.
     */
    private void dealPriceData(int editType, boolean isChange, double picPrice, double disPrice) {
        if (isChange) {
            mGoodsBean.setPackPrice(picPrice);
            mGoodsBean.setBulkPrice(disPrice);
        } else {
            if (editType == 1) {
                mGoodsBean.setPackPrice(picPrice);
            } else if (editType == 2) {
                mGoodsBean.setBulkPrice(disPrice);
            }
        }
        mEtGoodsPackPrice.setText(FormatUtil.formatDoubleValueUselessZero(mGoodsBean.getPackPrice()));
        mEtGoodsBulkPrice.setText(FormatUtil.formatDoubleValueUselessZero(mGoodsBean.getBulkPrice()));
        fillAllAmountNum();
    }

    /**
     * 刷新数据
     */
    private void refreshView() {

        mTvGoodsName.setText(mGoodsBean.getGoodsName());
        // The product picture is shown only when the "is_spare" preference is explicitly false;
        // when the preference is missing it defaults to true and the picture stays hidden.
        boolean is_spare = SharedPreUtil.getPreferBool("is_spare", true);
        if (is_spare == false) {
            mIvGoodsImage.setVisibility(View.VISIBLE);
            String picUrl = FileServiceUtil.getImgUrl(mGoodsBean.getPicUrl(), null, 0);
            DisplayImageUtils.display(picUrl, mIvGoodsImage, -1);
        } else {
            mIvGoodsImage.setVisibility(View.GONE);
        }
        mTvGoodsBarcode.setText("条码 : " + mGoodsBean.getBarCode());
        mTvGoodsSpec.setText("规格 : " + mGoodsBean.getSpec());
        mTvGoodsPackUnitQty.setText("包装数 : " + mGoodsBean.getPackUnitQty());

        mTvGoodsExp.setText("保质期 : " + mGoodsBean.getSafeday() + "天");

        //大包装金额
        final double packAmount = mGoodsBean.getPackPrice() * mGoodsBean.getPackQty();
        //散装金额
        final double bulkAmount = mGoodsBean.getBulkPrice() * mGoodsBean.getBulkQty();
        mTvAmount.setText("小计 : ¥" + FormatUtil.formatSum(packAmount + bulkAmount));

        mTvGoodsCostPackPrice.setText(String.valueOf(mGoodsBean.getCostPackPrice()));
        mTvGoodsCostBulkPrice.setText(String.valueOf(mGoodsBean.getCostBulkPrice()));
        mEtGoodsPackPrice.setText(String.valueOf(mGoodsBean.getPackPrice()));
        mEtGoodsBulkPrice.setText(String.valueOf(mGoodsBean.getBulkPrice()));
        // Quantities of zero or less are shown as empty fields rather than "0". The pack quantity
        // is cast to int because setResultData and fillAllAmountNum parse that field as an
        // integer.
        mEtGoodsPackQty.setText(mGoodsBean.getPackQty() > 0 ? String.valueOf((int) mGoodsBean.getPackQty()) : "");
        mEtGoodsBulkQty.setText(mGoodsBean.getBulkQty() > 0 ? String.valueOf(mGoodsBean.getBulkQty()) : "");

        //包装单位
        mTvGoodsPackUnit.setText(mGoodsBean.getPackUnit());

        //散包单位
        mTvGoodsBulkUnit.setText(mGoodsBean.getBulkUnit());

        // If the stored date does not parse, the picker keeps its current-time calendar while the
        // row and mSelectStartTime still take the stored text unchanged.
        if (!TextUtils.isEmpty(mGoodsBean.getProducedate())) {
            Calendar selectedDate = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
            try {
                selectedDate.setTime(sdf.parse(mGoodsBean.getProducedate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mPvStartTime.setDate(selectedDate);
            mTvGoodsPd.setText(mGoodsBean.getProducedate());
            mSelectStartTime = mGoodsBean.getProducedate();
        }

        mEtGoodsNotes.setText(mGoodsBean.getNotes());

        if (null != mGoodsBean.getAttacphotourl() && mGoodsBean.getAttacphotourl().length() > 0) {
            PictureInfo imageBean = new PictureInfo();
            // The entry type 1, or a path beginning with "/home", marks the stored photo as a
            // local file and sets it as picFcPath; anything else is treated as a remote URL.
            // setResultData reads picUrl first and falls back to picFcPath.
            if (mEnterType == 1 || mGoodsBean.getAttacphotourl().startsWith("/home")) {
                imageBean.setPicFcPath(mGoodsBean.getAttacphotourl());
            } else {
                imageBean.setPicUrl(mGoodsBean.getAttacphotourl());
            }

            mJunkImageAdapter.addImage(imageBean);
            mJunkImageAdapter.notifyDataSetChanged();
        }

        //合计录入时传入初始金额
        fillAllAmountNum();
    }

    /**
     * 将界面录入的数据写回商品实体
     */
    private void setResultData() {

        // Blank or unparsable quantities become 0. The pack quantity must be integer text, and the
        // bulk quantity may contain decimals.
        int packQty = 0;
        double bulkQty = 0;
        try {
            packQty = Integer.parseInt(mEtGoodsPackQty.getText().toString());
        } catch (Exception e) {
            packQty = 0;
        }
        try {
            bulkQty = Double.parseDouble(mEtGoodsBulkQty.getText().toString());
        } catch (Exception e) {
            bulkQty = 0;
        }

        // 设置包装售价
        mGoodsBean.setPackPrice(Double.parseDouble(mEtGoodsPackPrice.getText().toString()));
        // 设置散包售价
        mGoodsBean.setBulkPrice(Double.parseDouble(mEtGoodsBulkPrice.getText().toString()));
        // 设置包装数量
        mGoodsBean.setPackQty(packQty);
        // 设置散包数量
        mGoodsBean.setBulkQty(bulkQty);

        mGoodsBean.setProducedate(mSelectStartTime);

        String goodsNotes = mEtGoodsNotes.getText().toString();
        if (goodsNotes == null) {
            goodsNotes = "";
        }
        // 设置商品备注
        mGoodsBean.setNotes(goodsNotes);

        // With no image in the grid, the record's photo path becomes an empty string, so a deleted
        // photo also clears the value sent back.
        String pictureUrl = "";
        // 选择图片
        if (mJunkImageAdapter.getImagePaths().size() > 0) {
            pictureUrl = mJunkImageAdapter.getImages().get(0).getPicUrl();
            // A photo taken in this screen is stored as picUrl by afterPhoto, while a local photo
            // loaded by refreshView is stored as picFcPath; this fallback covers the second case.
            if (pictureUrl == null) pictureUrl = mJunkImageAdapter.getImages().get(0).getPicFcPath();
        }
        mGoodsBean.setAttacphotourl(pictureUrl);
    }

    /********************* 监听数量改变 **********/
    class MyTextWatch implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Recalculates the totals after every edit of either quantity field, including
            // deletions that leave the field empty.
            fillAllAmountNum();
        }
    }
    /************** end ***********************/

    /**
     * 删除图片
     *
     * @param imageAdapter
     * @param imageBean
     * @param position
     */
    @Override
    public void onDelImgClick(final ImageGridViewAdapter imageAdapter, final PictureInfo imageBean, final int position) {
        // The image is removed only after the user confirms in the dialog; cancel leaves the grid
        // unchanged. The image is removed by its PictureInfo object, not by position.
        mDialog = new ChooseDialog(JunkGoodsInputActivity.this, "您确定要删除吗?");
        mDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
            @Override
            public void onClickOK() {
                mJunkImageAdapter.removeImage(imageBean);
                mJunkImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onClickCancel() {

            }
        });
        mDialog.show();
    }

    /**
     * 查看图片
     *
     * @param imageAdapter
     * @param position
     */
    @Override
    public void onViewImgClick(ImageGridViewAdapter imageAdapter, int position) {
        if (imageAdapter.isNewImageIcon(position)) {  //添加
            // 初始化
            mJunkImageFilePath = JUNK_FILE_PATH + "/" + FileUtil.getTempFileNameFromDatetime("jpg");
            // On runtime-permission platforms, the camera opens only if the CAMERA permission is
            // already granted. Otherwise the permission is requested with code 2, and this tap
            // does not open the camera.
            if (PermissionUtil.isMNC()) {
                if (PermissionUtil.checkPermissionStatus(this, Manifest.permission.CAMERA)) {
                    startCameraActivity(mJunkImageFilePath, REQ_CODE_TAKE_PHOTO_JUNK);
                } else {
                    PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 2);
                }
            } else {
                startCameraActivity(mJunkImageFilePath, REQ_CODE_TAKE_PHOTO_JUNK);
            }
        } else {    //查看
            // Tapping an existing image opens the browser at that image's position, with editing
            // enabled as in mEditable.
            viewLargeImage(imageAdapter.getImages(), position);
        }
    }

    private void startCameraActivity(String mStorePath, int requstCode) {//报废拍照
        File mPictureFile = new File(mStorePath);//相机拍摄的图片路径
        // The camera app writes into this exact path, so the directory has to exist before the
        // intent is sent.
        if (!mPictureFile.getParentFile().exists()) {//文件目录不存在，先创建文件目录
            mPictureFile.getParentFile().mkdirs();
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");//跳转到系统相机
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("orientation", 0);
        // EXTRA_OUTPUT makes the camera save the full image at mStorePath instead of returning a
        // thumbnail. afterPhoto then loads the picture from that same path.
        Uri uri = Uri.fromFile(mPictureFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        startActivityForResult(intent, requstCode);
    }

    /**
     * 浏览大图
     */
    private void viewLargeImage(List<PictureInfo> imageList, int position) {
        // A null list does nothing, so no browser screen opens.
        if (null != imageList) ImageBrowseActivity.start(this, imageList, position, mEditable);
    }

    public void afterPhoto() {

        // With no pending path, no image is added.
        if (mJunkImageFilePath == null || mJunkImageFilePath.isEmpty()) {
            return;
        }

        try {
            // The saved file is rotated in place before being added. If rotation or adding throws,
            // the image is skipped, but the grid is still refreshed below.
            BitmapUtil.rotateImage(this, mJunkImageFilePath);
            PictureInfo imageBean = new PictureInfo();
            imageBean.setPicUrl(mJunkImageFilePath);  //保存本地完整路径
            mJunkImageAdapter.addImage(imageBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mJunkImageAdapter.notifyDataSetChanged();
    }

    /**
     * 合计处理
     */
    private void fillAllAmountNum() {
        // Blank fields count as zero; other text is parsed as it stands, and the pack quantity as
        // an integer. Example: pack qty 2 at 24 plus bulk qty 1.5 at 2.5 gives 48 + 3.75 = 51.75,
        // which is shown both as the amount payable and as the subtotal.
        int packQty = TextUtils.isEmpty(mEtGoodsPackQty.getText().toString().trim())
                ? 0 : Integer.valueOf(mEtGoodsPackQty.getText().toString().trim());
        double bulkQty = TextUtils.isEmpty(mEtGoodsBulkQty.getText().toString().trim())
                ? 0 : Double.parseDouble(mEtGoodsBulkQty.getText().toString().trim());
        double packPrice = TextUtils.isEmpty(mEtGoodsPackPrice.getText().toString().trim())
                ? 0 : Double.parseDouble(mEtGoodsPackPrice.getText().toString().trim());
        double bulkPrice = TextUtils.isEmpty(mEtGoodsBulkPrice.getText().toString().trim())
                ? 0 : Double.parseDouble(mEtGoodsBulkPrice.getText().toString().trim());

        double total_amount = packQty * packPrice + bulkQty * bulkPrice;
        mTvTotalAmount.setText("应付金额 : ¥" + FormatUtil.formatSum(total_amount));
        mTvAmount.setText("小计 : ¥" + FormatUtil.formatSum(total_amount));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera request is handled here; a canceled shot adds nothing and leaves the
        // grid as it was.
        switch (requestCode) {
            case REQ_CODE_TAKE_PHOTO_JUNK:
                // afterPhoto runs only when the camera reports that a picture was taken.
                if (resultCode == Activity.RESULT_OK) {
                    afterPhoto();
                }
                break;
            default:
                break;
        }
    }
}
