/*
 * Lets a salesperson build an order by scanning product barcodes with the camera. Scanned goods
 * appear in an editable list with pack and loose quantities, a running total and a check before
 * the next step. onCreate copies goods already in the order from the shared
 * TempletApplication.mTempOrderGoodsList into mDatas and sorts out camera permission. onResume
 * then opens the camera through CameraManager and MainHandler once a preview surface exists. A
 * scanned code reaches checkResult, which queries the goods service; setGoodsList merges the reply
 * into mDatas, and saveCache writes each change to the local order cache. The next button
 * validates quantities, writes mDatas back to the shared list and opens OrderGoodsChooseActivity.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.commonutils.CalcUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderDetailCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.request.QueryOrderGoodsListRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryOrderGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseGoodsDialog;
import com.torvodor.yoop.zdbvender.common.dialog.EditMessageDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.EditCountView;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;
import com.torvodor.yoop.zdbvender.zbar.camera.CameraManager;
import com.torvodor.yoop.zdbvender.zbar.decode.MainHandler;
import com.torvodor.yoop.zdbvender.zbar.utils.BeepManager;
import com.torvodor.zdb.common.util.NumberUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 开单--》扫描下单界面
 */

public class OrderByScanningCodeActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Log tag for camera setup, camera release and surface messages.
     */
    private static final String TAG = "CaptureActivity";
    //扫描结果字符串的key
    public static final String EXTRA_STRING = "extra_string";

    public static final int TYPE_BOOK_COVER = 0x101;

    public static final int TYPE_BOOK_CHAPTER = 0x102;
    // 相机权限
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 26;


    private SurfaceView scanPreview;
    private RelativeLayout scanContainer;
    private RelativeLayout scanCropView;
    private ImageView scanLine;
    private RecyclerView mScanGoodsList;
    private LinearLayout mEmptyView;
    private TextView mEmptyText;
    private TextView mTvAmount;
    private TextView mTvGoodsQty;
    private TextView mTvGoNext;
    private ImageButton mBack;

    /**
     * Set only by initCrop. Holds the last computed scan area in camera-preview pixels.
     */
    private Rect mCropRect = null;

    /**
     * Created by initCamera only after the camera driver opens, and cleared by releaseCamera and
     * onDestroy. checkResult, the delayed restart in reStartScan and the query's onResponse all do
     * nothing while it is null.
     */
    private MainHandler mainHandler;
    private CameraManager mCameraManager;
    private BeepManager beepManager;
    private SurfaceHolder mHolder;


    private BaseSingleAdapter<QueryOrderGoodsListResponse.GoodsDto> mAdapter;
    private ChooseDialog mChooseDialog;
    /**
     * Rows of the order being built. Each row carries its own packQty and bulkQty, and totals,
     * cache writes and the next-step check all read from this list.
     */
    private List<QueryOrderGoodsListResponse.GoodsDto> mDatas = new ArrayList<>();
    private OrderBean mOrderBean;
    /**
     * Line-number counter for cached order details. sortList starts it at the highest lineNum
     * among the incoming goods, and every saveCache call raises it by one.
     */
    private int mLineNum = 0;
    /**
     * Order value as rounded by totalGoods; saveCache copies it into the cached order header.
     */
    private double mOrderTotal = 0;
    /**
     * After initData this is the same list object as TempletApplication.mTempOrderGoodsList, so
     * sortList reorders that shared list in place.
     */
    private List<GoodsBean> mOriginalGoodsList = new ArrayList<>();

    /**
     * True while the preview surface exists. onResume uses it to decide between opening the camera
     * at once and waiting for surfaceCreated.
     */
    private boolean isHasSurface = false;
    /**
     * Set once camera access is confirmed. Until then onResume and surfaceCreated leave the camera
     * closed.
     */
    private boolean isOpenCamera = false;
    private TranslateAnimation mAnimation;
    /**
     * Main-thread handler used only to delay reStartScan. The posted task checks mainHandler again
     * when it runs, because the camera may have been released during the delay.
     */
    private Handler mHandler = new Handler();
    private OrderCacheHelper orderCacheHelper;

    /**
     * Most recent goods query, kept so onDestroy can cancel it.
     */
    private Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> queryOrderGoodsListResponseCall;

    //是否正在编辑件数标识
    private boolean mEditingQty = false;

    /**
     * Returns the decode handler, which is null whenever the camera is not open.
     */
    public Handler getHandler() {
        return mainHandler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_order_by_scanning_code);
        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // initData must run before initView, because the adapter and totalGoods in initView read
        // mDatas. checkPermissionCamera only sets isOpenCamera or requests permission; the camera
        // itself is opened in onResume.
        initData();
        initView();
        initListener();
        checkPermissionCamera();
    }

    private void initData() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Without an "OrderBean" extra, mOrderBean stays null.
            mOrderBean = (OrderBean) b.getSerializable("OrderBean");
        }
        // The copy into mDatas happens before sortList runs, so mDatas keeps the incoming order
        // and only mLineNum depends on the sort.
        mOriginalGoodsList = TempletApplication.mTempOrderGoodsList;

        //将前一个页面已添加商品加入到列表
        if (mOriginalGoodsList != null) {
            for (GoodsBean goodsBean : mOriginalGoodsList) {
                mDatas.add(QueryOrderGoodsListResponse.GoodsDto.copyFrom(goodsBean));
            }
        }

        orderCacheHelper = new OrderCacheHelper(this);
        sortList();
    }

    private void initView() {
        scanPreview = (SurfaceView) findViewById(R.id.capture_preview);
        scanContainer = (RelativeLayout) findViewById(R.id.capture_container);
        scanCropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        scanLine = (ImageView) findViewById(R.id.capture_scan_line);
        mScanGoodsList = (RecyclerView) findViewById(R.id.scan_goodslist);
        mEmptyView = (LinearLayout) findViewById(R.id.empty_layout);
        mEmptyText = (TextView) findViewById(R.id.tv_norecord);
        mEmptyText.setText("扫码商品条码进行下单");
        mTvAmount = (TextView) findViewById(R.id.scanorder_text_amount);
        mTvGoodsQty = (TextView) findViewById(R.id.scanorder_text_goodsqty);
        mTvGoNext = (TextView) findViewById(R.id.scanorder_text_gonext);
        mBack = (ImageButton) findViewById(R.id.capture_imageview_back);
        // One confirmation dialog is shared by every delete path; each caller installs its own OK
        // listener right before showing it.
        mChooseDialog = new ChooseDialog(this, "删除此商品?");
        isHasSurface = false;
        // Also recreated in onResume, because releaseCamera nulls it on every pause.
        beepManager = new BeepManager(this);

        //扫描动画
        mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        // The scan line slides from the top of its parent to 0.9 of the parent's height over 3
        // seconds and restarts forever, until onPause clears it.
        mAnimation.setDuration(3000);
        mAnimation.setRepeatCount(-1);
        mAnimation.setRepeatMode(Animation.RESTART);

        initContentList();
        // Both calls run after the adapter is set up, so an order that arrives with goods shows
        // its list, count and total at once instead of the empty hint.
        setScaningEmptyView();
        totalGoods();
    }

    private void initContentList() {
        // Binds one goods row and wires its quantity controls. Every quantity change goes through
        // saveCache, which also refreshes the totals, and every removal goes through
        // deleteGoodsCache.
        mAdapter = new BaseSingleAdapter<QueryOrderGoodsListResponse.GoodsDto>(R.layout.item_scanorder, mDatas) {
            @Override
            public void convertCallback(final BaseViewHolder helper, final QueryOrderGoodsListResponse.GoodsDto item) {
                ImageView mGoodsImage = (ImageView) helper.getView(R.id.item_scanorder_goodsimage);
                TextView mGoodsName = (TextView) helper.getView(R.id.item_scanorder_goodsname);
                TextView mGoodsBarcode = (TextView) helper.getView(R.id.item_scanorder_goodsbarcode);
                TextView mGoodsSpec = (TextView) helper.getView(R.id.item_scanorder_goodsspec);
                TextView mGoodsStock = (TextView) helper.getView(R.id.item_scanorder_goodsstock);
                RelativeLayout mPackWrap = (RelativeLayout) helper.getView(R.id.item_scanorder_goodspackwrap);
                RelativeLayout mBulkWrap = (RelativeLayout) helper.getView(R.id.item_scanorder_goodsbulkwrap);
                TextView mGoodsPackPrice = (TextView) helper.getView(R.id.item_scanorder_goodspackprice);
                TextView mGoodsBulkPrice = (TextView) helper.getView(R.id.item_scanorder_goodsbulkprice);
                TextView mMinOrderQty = (TextView) helper.getView(R.id.item_scanorder_goodsminorderqty);
                final EditCountView mGoodsPackNum = (EditCountView) helper.getView(R.id.item_scanorder_goodspacknum);
                final EditCountView mGoodsBulkNum = (EditCountView) helper.getView(R.id.item_scanorder_goodsbulknum);
                ImageView mDeleteImage = (ImageView) helper.getView(R.id.item_scanorder_img_delete);
                //is_spare为true时不显示商品图片
                boolean is_spare = SharedPreUtil.getPreferBool("is_spare", true);
                if (is_spare) {
                    mGoodsImage.setVisibility(View.GONE);
                } else {
                    mGoodsImage.setVisibility(View.VISIBLE);
                    //商品图片开始加载
                    String picUrl = FileServiceUtil.getImgUrl(item.getPicUrl(), null, 0);
                    DisplayImageUtils.display(picUrl, mGoodsImage, -1);
                }
                mGoodsName.setText(item.getGoodsName());
                mGoodsBarcode.setText("条码 : " + item.getBarCode());
                mGoodsSpec.setText("规格 : " + item.getSpec());
                if (item.getMinOrderQty() > 0) {
                    mMinOrderQty.setText(FormatUtil.formatHalfUp(item.getMinOrderQty(), 3) +
                            item.getBulkUnit() + "起批");
                } else {
                    mMinOrderQty.setText("");
                }
                if (item.getStockQty() > 0) {
                    String stockStr = "";
                    double stocknum = item.getStockQty();
                    // Stock is split into whole packs and the remainder in loose units. For
                    // example, stockQty 25 with packUnitQty 12 gives 2 packs and 1 loose unit,
                    // shown as 2 followed by the pack unit and 1 followed by the loose unit. A
                    // zero part is left out of the text.
                    int packStocknum = (int) (stocknum / item.getPackUnitQty());
                    int bulkStocknum = (int) (item.getStockQty() % item.getPackUnitQty());
                    if (packStocknum > 0) {
                        stockStr = stockStr + packStocknum + item.getPackUnit();
                    }
                    if (bulkStocknum > 0) {
                        stockStr = stockStr + bulkStocknum + item.getBulkUnit();
                    }
                    mGoodsStock.setText(stockStr);
                } else {
                    mGoodsStock.setText("无库存");
                }
                //售卖方式(0:批件售，1：散售，2：整件售卖，3：批件同售)
                switch (item.getSalePack()) {
                    // salePack decides which price rows appear: 0 and 3 show both, 1 shows only
                    // the loose row, and 2 shows only the pack row. Any other value changes no
                    // visibility or price text.
                    case 0:
                    case 3:
                        mPackWrap.setVisibility(View.VISIBLE);
                        mBulkWrap.setVisibility(View.VISIBLE);
                        mGoodsPackPrice.setText("¥" + FormatUtil.formatNum(item.getPackPrice()) + "/" + item.getPackUnit());
                        mGoodsBulkPrice.setText("¥" + FormatUtil.formatNum(item.getBulkPrice(), "####.####") + "/" + item.getBulkUnit());
                        break;
                    case 1:
                        mPackWrap.setVisibility(View.GONE);
                        mBulkWrap.setVisibility(View.VISIBLE);
                        mGoodsBulkPrice.setText("¥" + FormatUtil.formatNum(item.getBulkPrice(), "####.####") + "/" + item.getBulkUnit());
                        break;
                    case 2:
                        mPackWrap.setVisibility(View.VISIBLE);
                        mBulkWrap.setVisibility(View.GONE);
                        mGoodsPackPrice.setText("¥" + FormatUtil.formatNum(item.getPackPrice()) + "/" + item.getPackUnit());
                        break;
                    default:
                        break;
                }

                mGoodsPackNum.setText(String.valueOf(item.getPackQty()));
                mGoodsBulkNum.setText(String.valueOf(item.getBulkQty()));

                mGoodsPackNum.setOnButtonClickListener(new EditCountView.onButtonClickListener() {
                    @Override
                    public void onLeftClick() {
                        // The minus button does nothing at zero packs. If removing one pack would
                        // leave the row with no packs and no loose units, the row is not set to
                        // zero; the user is asked to delete it instead.
                        if (item.getPackQty() > 0) {
                            if ((item.getPackQty() - 1) + item.getBulkQty() == 0) {
                                // Cancelling the dialog keeps the current quantity, so a row never
                                // stays in the list with a total of zero through this button.
                                mChooseDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                                    @Override
                                    public void onClickOK() {
                                        mDatas.remove(item);
                                        notifyDataSetChanged();
                                        setScaningEmptyView();
                                        deleteGoodsCache(item.getGoodsId());
                                    }

                                    @Override
                                    public void onClickCancel() {

                                    }
                                });
                                mChooseDialog.show();
                            } else {
                                item.setPackQty(item.getPackQty() - 1);
                                notifyDataSetChanged();
                                saveCache(item);
                            }
                        }
                    }

                    @Override
                    public void onCenterClick() {
                        //正在编辑件数标识
                        mEditingQty = true;
                        final EditMessageDialog mEditPackQty = new EditMessageDialog(OrderByScanningCodeActivity.this);
                        mEditPackQty.setInputType(1)
                                .setTextLimit(0).setNumber(String.valueOf(item.getPackQty())).setTitle("修改件数")
                                .setOnEditMessageListener(new EditMessageDialog.OnEditMessageListener() {
                                    @Override
                                    public void onEditListener(String message, double num) {
                                        //修改件数后总箱数不能为零
                                        if (item.getBulkQty() + num == 0) {
                                            ToastShow.showToast(OrderByScanningCodeActivity.this, "商品数量不能为0", 1000);
                                            num = 1;
                                        }
                                        item.setPackQty((int) num);
                                        notifyDataSetChanged();
                                        saveCache(item);
                                    }

                                    @Override
                                    public void onCancelListener() {
                                    }

                                    @Override
                                    public void onDialogDismiss() {
                                        //结束编辑件数
                                        mEditingQty = false;
                                        //重新扫描
                                        reStartScan(0);
                                    }
                                }).show();
                    }

                    @Override
                    public void onRightClick() {
                        // There is no upper bound; each tap adds one pack and rewrites the cache.
                        item.setPackQty(item.getPackQty() + 1);
                        notifyDataSetChanged();
                        saveCache(item);
                    }
                });

                mGoodsBulkNum.setOnButtonClickListener(new EditCountView.onButtonClickListener() {
                    @Override
                    public void onLeftClick() {
                        if (item.getBulkQty() > 0) {
                            // Same rule as the pack minus button: the last unit left in the row
                            // leads to a delete prompt rather than a zero quantity.
                            if ((item.getBulkQty() - 1) + item.getPackQty() == 0) {

                                mChooseDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                                    @Override
                                    public void onClickOK() {
                                        mDatas.remove(item);
                                        notifyDataSetChanged();
                                        setScaningEmptyView();
                                        deleteGoodsCache(item.getGoodsId());
                                    }

                                    @Override
                                    public void onClickCancel() {

                                    }
                                });
                                mChooseDialog.show();
                            } else {
                                item.setBulkQty(item.getBulkQty() - 1);
                                notifyDataSetChanged();
                                saveCache(item);
                            }
                        }
                    }

                    @Override
                    public void onCenterClick() {
                        //正在编辑件数标识
                        mEditingQty = true;
                        final EditMessageDialog mEditBulkQty = new EditMessageDialog(OrderByScanningCodeActivity.this);
                        mEditBulkQty.setInputType(1)
                                .setTextLimit(4).setNumber(String.valueOf(item.getBulkQty())).setTitle("修改散数")
                                .setOnEditMessageListener(new EditMessageDialog.OnEditMessageListener() {
                                    @Override
                                    public void onEditListener(String message, double num) {
                                        // Same zero guard as for packs, but loose quantities are
                                        // stored as a double, so a fraction such as 0.5 is kept.
                                        if (item.getPackQty() + num == 0) {
                                            ToastShow.showToast(OrderByScanningCodeActivity.this, "商品数量不能为0", 1000);
                                            num = 1;
                                        }
                                        item.setBulkQty(num);
                                        notifyDataSetChanged();
                                        saveCache(item);
                                    }

                                    @Override
                                    public void onCancelListener() {
                                    }

                                    @Override
                                    public void onDialogDismiss() {
                                        //结束编辑件数
                                        mEditingQty = false;
                                        //重新扫描
                                        reStartScan(0);
                                    }
                                }).show();
                    }

                    @Override
                    public void onRightClick() {
                        // Adds one whole loose unit, even when the current loose quantity is
                        // fractional.
                        item.setBulkQty(item.getBulkQty() + 1);
                        notifyDataSetChanged();
                        saveCache(item);
                    }
                });

                mDeleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mChooseDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                            @Override
                            public void onClickOK() {
                                // Deletes without any quantity check. notifyItemRemoved at the
                                // holder's current position lets the item animator run, whereas
                                // the minus-button deletes refresh the whole list.
                                mDatas.remove(item);
                                setScaningEmptyView();
                                notifyItemRemoved(helper.getLayoutPosition());
                                deleteGoodsCache(item.getGoodsId());
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        });
                        mChooseDialog.show();
                    }
                });
            }
        };
        mScanGoodsList.setLayoutManager(new LinearLayoutManager(this));
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(500);
        // Add and remove animations last 500 ms; the divider is drawn between rows but not after
        // the last one.
        animator.setRemoveDuration(500);
        mScanGoodsList.setItemAnimator(animator);
        mScanGoodsList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                R.drawable.listview_divider_line).setDrawLastLine(false));
        mScanGoodsList.setAdapter(mAdapter);
    }

    private void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without touching the shared goods list; edits already written by
                // saveCache stay in the local cache.
                finish();
            }
        });

        mTvGoNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下一步校验
                for (QueryOrderGoodsListResponse.GoodsDto mData : mDatas) {
                    // Total quantity in loose units. For example, 1 pack of 12 plus 3 loose gives
                    // 15.
                    double totalQty = mData.getBulkQty() + CalcUtil.multiply((double) mData.getPackQty(), mData.getPackUnitQty());
                    //订货数量小于起订量
                    if(totalQty != 0 && mData.getMinOrderQty() > 0 && totalQty < mData.getMinOrderQty()){
                        Toast toast = Toast.makeText(OrderByScanningCodeActivity.this,
                                "商品【" + mData.getGoodsName() + "】\n订货数量小于起订量", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    }

                    //判断是否开启 按最小起订量的整数倍售卖（0：不开启，1：开启）
                    if (Session.instance().getUser().getSalebymultiminorderqty() == 1) {
                        if (mData.getMinOrderQty() != 0) {
                            double liftNum = totalQty / mData.getMinOrderQty();//量级倍数
                            if (!NumberUtils.isIntegerForDouble(liftNum)) {
                                ToastShow.showToast(OrderByScanningCodeActivity.this,
                                        "商品【" + mData.getGoodsName() + "】\n输入的商品数量不是最小起订量的倍数！", 2000);
                                return;
                            }
                        }

                    }
                }
                // Replaces the shared list with GoodsBean copies of mDatas in list order. The next
                // screen reads that list, and this screen finishes so it is not returned to.
                TempletApplication.mTempOrderGoodsList.clear();
                for (QueryOrderGoodsListResponse.GoodsDto mData : mDatas) {
                    TempletApplication.mTempOrderGoodsList.add(GoodsBean.copyFrom(mData));
                }
                Intent intent = new Intent(OrderByScanningCodeActivity.this, OrderGoodsChooseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("OrderBean", mOrderBean);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * 查询商品数据
     */
    private void queryOrderGoodsList(String filter) {

        // The scanned code is the search filter; the other values are fixed. Only the first page,
        // of at most 1000 goods, is requested.
        QueryOrderGoodsListRequest request = new QueryOrderGoodsListRequest();
        request.setCatId(-1);
        request.setStoreId(mOrderBean.getStoreId());
        request.setStockId(mOrderBean.getStockId());
        request.setFilter(filter);
        request.setBrandid(-1);
        request.setSorttype((short) 0);
        request.setPageSize(1000);
        request.setPageNo(1);
        request.setVgoodsid(0);
        request.setSaletype(4);
        request.setPlatcatid(-1);
        request.setMyseriesid(-1);
        request.setSearchtype((short) 0);

        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);

        Retrofit retrofit = NetworkUtil.getDefaultRetrofitInstance();
        MyCustomerService service = retrofit.create(MyCustomerService.class);
        queryOrderGoodsListResponseCall = service.queryOrderGoodsList(paramsMap);
        // Retrofit delivers these callbacks on the main thread, so they can touch views and mDatas
        // directly.
        queryOrderGoodsListResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {
                // If the camera was released while the request was running, the whole reply is
                // ignored, including the toast, the restart and closing the progress dialog.
                if (mainHandler != null) {
                    if (response.isSuccessful() && response.body() != null) {
                        BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> qoglResponse = response.body();
                        if (qoglResponse.isSuccess()) {
                            List<QueryOrderGoodsListResponse.GoodsDto> list = qoglResponse.getResult();
                            if (list != null && list.size() > 0) {

                                setGoodsList(list);
                                //如果只有单个数据，重新开始扫描
                                if (list.size() == 1) {
                                    reStartScan(1000);
                                }

                            } else {
                                ToastShow.showToast(OrderByScanningCodeActivity.this, "未查询到该商品信息!", 2000);
                                //重新扫描
                                reStartScan(0);
                            }
                        } else {

                            ToastShow.showToast(OrderByScanningCodeActivity.this, qoglResponse.getRetMsg(), 2000);
                            //重新扫描
                            reStartScan(0);
                        }
                    } else {
                        ToastShow.showToast(OrderByScanningCodeActivity.this, "访问接口失败!", 2000);
                        //重新扫描
                        reStartScan(0);
                    }
                    Base.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                // Unlike onResponse, this path runs whether or not mainHandler exists; the restart
                // it posts still checks mainHandler when it fires.
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(OrderByScanningCodeActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                setScaningEmptyView();
                //重新扫描
                reStartScan(0);
            }
        });
    }

    /**
     * 设置空list显示
     */
    private void setScaningEmptyView() {
        // Called after every add or remove so the "scan to order" hint appears exactly when mDatas
        // is empty.
        if (mDatas.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 排序订单列表
     */
    private void sortList() {
        if (mOriginalGoodsList != null && mOriginalGoodsList.size() > 0) {
            // The comparator returns o1 minus o2, so goods end up in ascending lineNum order. For
            // line numbers 3, 1, 2 the order becomes 1, 2, 3, and mLineNum takes 3 from the last
            // element. An empty or null list leaves mLineNum at 0.
            Collections.sort(mOriginalGoodsList, new Comparator<GoodsBean>() {
                @Override
                public int compare(GoodsBean o1, GoodsBean o2) {
                    int i = o2.getLineNum() - o1.getLineNum();
                    return -i;
                }
            });

            int max = mOriginalGoodsList.size();
            mLineNum = mOriginalGoodsList.get(max - 1).getLineNum();
        }
    }

    private void setGoodsList(List<QueryOrderGoodsListResponse.GoodsDto> list) {

        // 0 scrolls to the top, where new goods are inserted.
        int movePosition = 0;
        //商品默认数量(散卖商品为0包件，1散，其他售卖方式均为1包件，0散)
        for (QueryOrderGoodsListResponse.GoodsDto goodsDto : list) {
            switch (goodsDto.getSalePack()) {
                case 1:
                    //散卖
                    goodsDto.setPackQty(0);
                    goodsDto.setBulkQty(1.0);
                    break;
                case 0:
                case 2:
                case 3:
                    //其他售卖方式
                    goodsDto.setPackQty(1);
                    goodsDto.setBulkQty(0.0);
                    break;
            }
        }

        if(list.size() == 1){
            //扫描一个code只返回一个商品
            QueryOrderGoodsListResponse.GoodsDto goods = list.get(0);

            if (mDatas.size() != 0) {

                boolean exist = false;
                for (int i = 0; i < mDatas.size(); i++) {
                    QueryOrderGoodsListResponse.GoodsDto mData = mDatas.get(i);
                    //如果有相同规格的商品并且条码一样，则选择规格数量加1
                    if (mData.getGoodsId() == goods.getGoodsId() && mData.getBarCode().equals(goods.getBarCode())) {
                        exist = true;
                        autoSetGoodsQty(mData);
                        saveCache(mData);
                        movePosition = i;
                        break;
                    }
                }

                if (!exist) {
                    // New goods go to the top so the latest scan is visible without scrolling.
                    mDatas.add(0, goods);
                    saveCache(goods);
                }
            } else {
                mDatas.add(goods);
                saveCache(goods);
            }
            setScaningEmptyView();
            mAdapter.notifyDataSetChanged();
            moveToPosition(movePosition);
        }else{
            // Several goods matched the code, so the user picks which to add. Only the goods in
            // finallist are merged, using the same match-or-insert rule as a single result.
            new ChooseGoodsDialog(this, list)
                    .setOnChooseGoodsListener(new ChooseGoodsDialog.onChooseGoodsListener() {
                        @Override
                        public void onChoose(List<QueryOrderGoodsListResponse.GoodsDto> finallist) {

                            //新的商品是否存在列表中，定位到该商品
                            int movePosition = 0;


                            // An empty list takes the chosen goods in the dialog's order, each
                            // written to the cache.
                            if (mDatas.size() == 0) {
                                mDatas.addAll(finallist);
                                for (QueryOrderGoodsListResponse.GoodsDto goodsDto : finallist) {
                                    saveCache(goodsDto);
                                }
                            } else {
                                for (QueryOrderGoodsListResponse.GoodsDto goodsDto : finallist) {
                                    boolean exist = false;
                                    for (int i = 0; i < mDatas.size(); i++) {
                                        QueryOrderGoodsListResponse.GoodsDto mData = mDatas.get(i);
                                        //如果有相同的商品并且条码一样,则选中的数量加1
                                        if (mData.getGoodsId() == goodsDto.getGoodsId() && mData.getBarCode().equals(goodsDto.getBarCode())) {
                                            exist = true;
                                            autoSetGoodsQty(mData);
                                            saveCache(mData);
                                            // movePosition records the index at the moment of the
                                            // match. It ends as the index of the last matched
                                            // goods, or stays 0 if nothing matched.
                                            movePosition = i;
                                            break;
                                        }
                                    }

                                    if (exist == false) {
                                        mDatas.add(0, goodsDto);
                                        saveCache(goodsDto);
                                    }

                                }
                            }

                            mAdapter.notifyDataSetChanged();
                            moveToPosition(movePosition);
                            setScaningEmptyView();
                            reStartScan(0);
                        }

                        @Override
                        public void onCancel() {
                            //重新扫描
                            reStartScan(0);
                        }

                    }).show();
        }



    }

    /**
     * scrollToPositionWithOffset with offset 0 puts the row at the top edge of the list rather
     * than just bringing it into view. -1 means "do not scroll".
     */
    private void moveToPosition(int position) {
        if (position != -1) {
            mScanGoodsList.scrollToPosition(position);
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) mScanGoodsList.getLayoutManager();
            mLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Adds one unit in the same unit that setGoodsList uses as the default: loose for salePack 1
     * and packs for 0, 2 and 3. Any other salePack is left unchanged.
     */
    private void autoSetGoodsQty(QueryOrderGoodsListResponse.GoodsDto item) {
        switch (item.getSalePack()) {
            case 1:
                //散卖
                item.setBulkQty(item.getBulkQty() + 1);
                break;
            case 0:
            case 2:
            case 3:
                //其他售卖方式
                item.setPackQty(item.getPackQty() + 1);
                break;
        }
    }

    private void totalGoods() {
        double amount = 0;
        for (QueryOrderGoodsListResponse.GoodsDto mData : mDatas) {
            // For example, 2 packs at 30 and 3 loose units at 2.5 give 67.5. The sum is rounded to
            // 2 places with FormatUtil.formatHalfUp before it is shown and stored in mOrderTotal.
            amount = amount + mData.getPackQty() * mData.getPackPrice() + mData.getBulkQty() * mData.getBulkPrice();
        }
        mOrderTotal = FormatUtil.formatHalfUp(amount, 2);
        mTvAmount.setText("¥" + mOrderTotal);
        // The goods count is mDatas.size(), followed by whatever text GoodsDto.getOrderNum returns
        // for the list.
        mTvGoodsQty.setText("种类数 : " + mDatas.size() + QueryOrderGoodsListResponse.GoodsDto.getOrderNum(mDatas));
    }

    /**
     * 重新开始扫描
     *
     * @param direction 延迟毫秒数
     */
    private void reStartScan(long direction) {
        // The parameter is a delay in milliseconds. After the delay, a decode_failed message is
        // sent to mainHandler, but only if mainHandler still exists at that moment.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mainHandler != null) {
                        Message.obtain(mainHandler, R.id.decode_failed).sendToTarget();
                    }
                }
            }, direction);
        }
    }

    private void saveCache(QueryOrderGoodsListResponse.GoodsDto goodsDto) {
        // Totals are recalculated first so that mOrderTotal and the goods count written to the
        // header below match the current list.
        totalGoods();
        // Every save takes a new line number, including a save that only changes the quantity of
        // an existing row.
        mLineNum = mLineNum + 1;
        OrderDetailCacheBean orderDetailCacheBean = new OrderDetailCacheBean();
        orderDetailCacheBean.setSheetId(mOrderBean.getSheetId());
        orderDetailCacheBean.setGoodsId(goodsDto.getGoodsId());
        orderDetailCacheBean.setBulkQty(goodsDto.getBulkQty());
        orderDetailCacheBean.setPackQty(goodsDto.getPackQty());
        orderDetailCacheBean.setGiftQty(goodsDto.getGiftNum());
        orderDetailCacheBean.setPackPrice(goodsDto.getPackPrice());
        orderDetailCacheBean.setBulkPrice(goodsDto.getBulkPrice());
        orderDetailCacheBean.setParaId(goodsDto.getReasonId());
        orderDetailCacheBean.setParaValue("");
        orderDetailCacheBean.setNotes(goodsDto.getNotes());
        orderDetailCacheBean.setLinenum(mLineNum);
        orderDetailCacheBean.setBprodate(goodsDto.getBprodate());
        orderDetailCacheBean.setEprodate(goodsDto.getEprodate());
        OrderCacheBean orderCacheBean;
        if (orderDetailCacheBean != null) {
            orderCacheBean = new OrderCacheBean();
            orderCacheBean.setSheetId(mOrderBean.getSheetId());
            orderCacheBean.setGoodsQty(mDatas.size());
            orderCacheBean.setOrderValue(mOrderTotal);
            // Writes the order header and this goods detail together, keyed by the order's
            // sheetId.
            orderCacheHelper.addOrderDetailCache(orderCacheBean, orderDetailCacheBean);
        }
    }


    private void deleteGoodsCache(int goodsid) {
        OrderDetailCacheBean orderDetailCacheBean = new OrderDetailCacheBean();
        orderDetailCacheBean.setSheetId(mOrderBean.getSheetId());
        orderDetailCacheBean.setGoodsId(goodsid);
        // The cached detail is matched by sheetId and goodsId only. The totals are refreshed
        // afterwards because the row has already been removed from mDatas.
        orderCacheHelper.deleteOrderDetailCache(orderDetailCacheBean);
        totalGoods();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera opens only after permission has set isOpenCamera, through
        // checkPermissionCamera or onRequestPermissionsResult. The scan-line animation starts
        // either way.
        if (isOpenCamera) {
            mHolder = scanPreview.getHolder();
            // A fresh manager is created on each resume because releaseCamera nulls the previous
            // one on pause.
            mCameraManager = new CameraManager(getApplication());
            if (isHasSurface) {
                initCamera(mHolder);
            } else {
                // No surface yet, so the camera opens later in surfaceCreated, which this callback
                // registration enables.
                mHolder.addCallback(this);
                mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
            beepManager = new BeepManager(this);
        }
        scanLine.startAnimation(mAnimation);
    }

    @Override
    public void onPause() {
        // Camera, beeper and decode handler are released before the activity pauses; onResume
        // recreates all three.
        releaseCamera();

        super.onPause();
        if (scanLine != null) {
            scanLine.clearAnimation();
            scanLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mainHandler != null) {
            mainHandler.removeCallbacks(null);
            mainHandler = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            mHandler = null;
        }
        // The callback is removed only if no surface is alive at destroy time.
        if (!isHasSurface) {
            scanPreview.getHolder().removeCallback(this);
        }

        //取消网络请求
        if (queryOrderGoodsListResponseCall != null) {
            // Cancelling the call stops it from delivering a reply after the activity is gone.
            queryOrderGoodsListResponseCall.cancel();
            queryOrderGoodsListResponseCall = null;
        }
    }

    /**
     * 初始化相机硬件设备
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // mainHandler is cleared before the driver opens, so a failed open leaves no handler
        // behind.
        mainHandler = null;
        try {
            mCameraManager.openDriver(surfaceHolder);
            if (mainHandler == null) {
                mainHandler = new MainHandler(this, mCameraManager);
            }
        } catch (IOException ioe) {
            // A busy camera is only logged. mainHandler stays null, so scans and query replies are
            // ignored until a later resume succeeds.
            Log.e(TAG, "相机被占用", ioe);
        } catch (RuntimeException e) {
            e.printStackTrace();
            Log.e(TAG, "Unexpected error initializing camera");
            // Any other camera error shows the camera-unavailable dialog, which finishes the
            // activity.
            displayFrameworkBugMessageAndExit();
        }
    }

    private void releaseCamera() {
        // Release order: stop the decode handler, free the beeper, then close the camera driver.
        // Each field is nulled so that null checks elsewhere see the camera as closed.
        if (mainHandler != null) {
            mainHandler.quitSynchronously();
            mainHandler = null;
        }
        if (beepManager != null) {
            Log.e(TAG, "releaseCamera: beepManager release");
            beepManager.releaseRing();
            beepManager = null;
        }
        if (mCameraManager != null) {
            mCameraManager.closeDriver();
            mCameraManager = null;
        }
    }

    /**
     * 检查摄像头权限
     */
    private void checkPermissionCamera() {
        // From API 23 the runtime CAMERA permission is checked, and a missing grant triggers a
        // request that is answered in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        MY_PERMISSIONS_REQUEST_CAMERA);
            } else {
                isOpenCamera = true;
            }
        } else {
            // Below API 23, app-ops decide instead. Only MODE_ALLOWED enables the camera and only
            // MODE_IGNORED shows the exit dialog; any other mode leaves the camera off without a
            // message.
            int checkPermission = checkPermission(MY_PERMISSIONS_REQUEST_CAMERA);
            if (checkPermission == AppOpsManager.MODE_ALLOWED) {
                isOpenCamera = true;
            } else if (checkPermission == AppOpsManager.MODE_IGNORED) {
                isOpenCamera = false;
                displayFrameworkBugMessageAndExit();
            }
        }
    }

    /**
     * 检查权限
     */
    private int checkPermission(int permissionCode) {
        // Returns MODE_ALLOWED whenever the check cannot be made: below API 19, on any reflection
        // error, or when the result is not an Integer.
        int checkPermission = AppOpsManager.MODE_ALLOWED;
        if (Build.VERSION.SDK_INT >= 19) {
            AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class<?>[] parameterTypes = new Class[]{int.class, int.class, String.class};
                Object[] parameterValues = new Object[]{
                        permissionCode, Binder.getCallingUid(), getPackageName()};
                // noteOp is looked up and invoked by reflection with the given code, the calling
                // uid and this package name.
                Method method = appOpsManager.getClass().
                        getDeclaredMethod("noteOp", parameterTypes);
                method.setAccessible(true);
                Object result = method.invoke(appOpsManager, parameterValues);
                if (result instanceof Integer) {
                    checkPermission = (Integer) result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return checkPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            // A grant only sets isOpenCamera; the camera opens on the next onResume. A denial, or
            // an empty result array, closes the screen.
            case MY_PERMISSIONS_REQUEST_CAMERA: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isOpenCamera = true;
                } else {
                    finish();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(
                        requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 展示一个错误对话框
     */
    private void displayFrameworkBugMessageAndExit() {    //相机不可用时，进行提示
        // The same camera name fills both placeholders of the permission message. Pressing the
        // button or cancelling the dialog both finish the activity.
        String per = String.format(getString(R.string.permission), getString(R.string.camera), getString(R.string.camera));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.qr_name));
        builder.setMessage(per);
        builder.setPositiveButton(getString(R.string.i_know), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.show();
    }

    /**
     * 检测结果
     */
    public void checkResult(final String result) {
        //正在编辑件数不执行
        if (!mEditingQty) {
            // Scans are ignored while a quantity dialog is open or the camera is closed. Otherwise
            // the beep plays, a progress dialog appears, and the trimmed code is queried after
            // 1000 ms on mainHandler.
            if (mainHandler != null) {
                if (beepManager != null) {
                    beepManager.startRing();
                }
                // The progress dialog is closed in the query's onResponse, when the camera is
                // still open, or in onFailure.
                Base.getInstance().showProgressDialog(this);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        queryOrderGoodsList(result.trim());
                    }
                }, 1000);
            }
        }
    }


    /**
     * 结果返回
     */
    private void activityResult(String result) {
        // Reads mCropRect, so initCrop must have run first. It returns the code and crop size to
        // the caller with RESULT_OK, unless the activity is already finishing.
        if (!isFinishing()) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("width", mCropRect.width());
            bundle.putInt("height", mCropRect.height());
            bundle.putString(EXTRA_STRING, result);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 初始化截取的矩形区域
     */
    public Rect initCrop() {
        int cameraWidth = 0;
        int cameraHeight = 0;
        if (mCameraManager != null) {
            // In portrait the camera's resolution axes are swapped, so the preview width comes
            // from y and the height from x. Without a camera both are 0, and the rectangle comes
            // out as all zeros.
            cameraWidth = mCameraManager.getCameraResolution().y;
            cameraHeight = mCameraManager.getCameraResolution().x;
        }
        /** 获取布局中扫描框的位置信息 */
        int[] location = new int[2];
        scanCropView.getLocationInWindow(location);
        int cropLeft = location[0];
        // The window location includes the status bar, so its height is subtracted to measure from
        // the top of the container.
        int cropTop = location[1] - getStatusBarHeight();
        int cropWidth = scanCropView.getWidth();
        int cropHeight = scanCropView.getHeight();
        /** 获取布局容器的宽高 */
        int containerWidth = scanContainer.getWidth();
        // Each crop edge is scaled from container pixels to camera pixels. For example, a
        // container 1080 wide, a camera width of 720 and cropLeft 180 give x = 180 × 720 / 1080 =
        // 120. Integer division rounds toward zero.
        int containerHeight = scanContainer.getHeight();
        /** 计算最终截取的矩形的左上角顶点x坐标 */
        int x = cropLeft * cameraWidth / containerWidth;
        /** 计算最终截取的矩形的左上角顶点y坐标 */
        int y = cropTop * cameraHeight / containerHeight;
        /** 计算最终截取的矩形的宽度 */
        int width = cropWidth * cameraWidth / containerWidth;
        /** 计算最终截取的矩形的高度 */
        int height = cropHeight * cameraHeight / containerHeight;
        /** 生成最终的截取的矩形 */
        mCropRect = new Rect(x, y, width + x, height + y);
        // mCropRect and the returned rectangle are separate Rect objects with the same bounds.
        return new Rect(x, y, width + x, height + y);
    }

    private int getStatusBarHeight() {
        try {
            // The status bar height is read through reflection on the platform's internal
            // dimension resource. Any failure returns 0, which leaves the crop top unadjusted.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            return getResources().getDimensionPixelSize(Integer.parseInt(field.get(obj).toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged; the isOpenCamera check below still runs.
        if (holder == null) {
            Log.e(TAG, "*** 没有添加SurfaceHolder的Callback");
        }
        // isHasSurface makes sure the camera opens once per surface, even if the callback fires
        // again.
        if (isOpenCamera && !isHasSurface) {
            isHasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.e(TAG, "surfaceChanged: ");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for a new surface instead of opening the
        // camera on a dead one.
        isHasSurface = false;
    }

}
