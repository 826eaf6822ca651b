/*
 * Shows a summary of a van-sale order before it is submitted: the goods chosen on the previous
 * screen, the store's details, sale and return totals, and how much is still owed. onCreate reads
 * the goods and store from the Intent and flattens the category lists into one sorted list for the
 * adapter. count recalculates the totals, and dealEquation then updates the amount panel.
 * Submitting sends one request built from the adapter's current rows. On success the activity
 * links any cached photos to the new sheet id, uploads them, may print a bill and may open the
 * arrears screen, then finishes. Leaving by Back or the left header button instead returns the
 * edited and deleted lists to the caller.
 */
package com.torvodor.yoop.zdbvender.business.terminal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.torvodor.commonutils.CalcUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.attachment.BrowseAttachmentActivity;
import com.torvodor.yoop.zdbvender.business.attachment.entity.AttachmentParam;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.CustomerarrearsSalesActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.print.BluetoothPrintCFG;
import com.torvodor.yoop.zdbvender.business.print.PrintBill;
import com.torvodor.yoop.zdbvender.business.request.CreateCarSaleOrderRequest;
import com.torvodor.yoop.zdbvender.business.response.CreateCarSaleOrderResponse;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.terminal.model.TerminalService;
import com.torvodor.yoop.zdbvender.business.upload_photo.TaskUtils;
import com.torvodor.yoop.zdbvender.business.upload_photo.UploadPhotoService;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.TaskBean;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.ListViewForScrollView;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;
import com.torvodor.yoop.zdbvender.common.util.NoDoubleClickListener;
import com.torvodor.yoop.zdbvender.sqlite.storepicture.StoreTakeHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes part in BusinessCollectInterface so that the adapter, which initData gives this activity,
 * can trigger count again after rows change.
 */
public class BusinessCollectActivity extends BaseActivity implements BusinessCollectInterface{

    private final String TAG = "BusinessCollectActivity";
    /**
     * Category lists as received in the Intent extra "orderdata"; saveGoodsData keeps their goods
     * in step with _list_gb so the caller gets consistent edits back.
     */
    private List<CategoryBean> _list_cb = null;
    private MapBean _mapBean;
    private List<GoodsBean> _list_gb = new ArrayList<GoodsBean>();    // 展示数据
    private BusinessCollectAdapter _bcAdapter = null;

    @BindView(R.id.businesscollect_text_name)
    TextView text_name;
    @BindView(R.id.businesscollect_text_tel)
    TextView text_tel;
    @BindView(R.id.businesscollect_text_address)
    TextView text_address;
    @BindView(R.id.businesscollect_bottom_text_count)
    TextView text_count;
    @BindView(R.id.businesscollect_bottom_text_gonext)
    TextView text_gonext;
    @BindView(R.id.businesscollect_text_stroename)
    TextView text_stroename;
    @BindView(R.id.businesscollect_view)
    View businesscollect_view;
    @BindView(R.id.businesscollect_listview)
    ListViewForScrollView listview;
    @BindView(R.id.header)
    NewHeader mHeader;
    @BindView(R.id.ordergoodsconfirm_storeinfo_text_appendix)
    TextView text_appendix;
    @BindView(R.id.ordergoodsconfirm_storeinfo_rellayout_appendix)
    RelativeLayout rellayout_appendix;
    @BindView(R.id.businesscollect_edit_note)
    ClearEditText edit_note;
    @BindView(R.id.ll_equation)
    LinearLayout ll_equation;
    @BindView(R.id.tv_amount_title)
    TextView tv_amount_title;
    @BindView(R.id.tv_amount_value)
    TextView tv_amount_value;
    @BindView(R.id.tv_payed_title)
    TextView tv_payed_title;
    @BindView(R.id.tv_payed_value)
    TextView tv_payed_value;
    @BindView(R.id.tv_owned_value)
    TextView tv_owned_value;
    @BindView(R.id.ll_saled)
    LinearLayout ll_saled;
    @BindView(R.id.tv_saled_amount)
    TextView tv_saled_amount;
    @BindView(R.id.tv_saled_qty)
    TextView tv_saled_qty;
    @BindView(R.id.ll_return)
    LinearLayout ll_return;
    @BindView(R.id.tv_return_amount)
    TextView tv_return_amount;
    @BindView(R.id.tv_return_qty)
    TextView tv_return_qty;

    /**
     * Not read in this class; the store id always comes from _mapBean.
     */
    private int _storeId = -1;
    /**
     * Read once in onCreate from the Bluetooth print settings; when true, a successful submission
     * prints a bill at once.
     */
    private boolean autoprint = false;
    private BluetoothPrintCFG bluetoothPrintCFG;
    /**
     * Stays -1 until the server returns a sheet id. While it is -1, onDestroy deletes the
     * unsubmitted photos and photo lookups use the unsubmitted slot.
     */
    private long real_sheetid = -1;//提交服务器返回的id
    /**
     * Local store of attachment photos, addressed by (local sheet id, sheet id). Created in
     * initData, so onDestroy and onResume rely on onCreate having run fully.
     */
    private StoreTakeHelper mStoreTakeHelper;
    private List<VisitPhotoBean> mPic_list = new ArrayList<VisitPhotoBean>();
    /**
     * Kept so onDestroy can cancel a request still in flight once the screen goes away.
     */
    private Call<BaseNewResponse<CreateCarSaleOrderResponse>> mCreateCarSaleOrderResponseCall;
    /**
     * Parsed as the amount already paid; it stays "0" in this class, so dealEquation treats the
     * paid amount as zero.
     */
    private String numStr = "0";
    /**
     * Sum of the rows' payValue, recomputed by count and read by dealEquation to choose which
     * amount panel to show.
     */
    private double ptotal;
    /**
     * Amount left to collect, rebuilt on every submission as total sales minus total returns and
     * passed to the arrears screen.
     */
    private double mTotalMoney = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cx_act_terminal_businesscollect);
        ButterKnife.bind(this);

        bluetoothPrintCFG = new BluetoothPrintCFG();
        autoprint = bluetoothPrintCFG.getDefualtAutoPrint(this);
        // A fresh timestamp for each visit to this screen; createOrder sends it after
        // Constant.IMEI as the request key, and the response handler renews it only for certain
        // failures.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());

        // 接收数据
        receiveData();
        // 初始化界面
        initUi();
        // 初始化数据
        initData();
        // 监听事件
        initListener();
    }

    /**
     * Runs first in onCreate, because initUi and initData read _mapBean and _list_gb. Any
     * exception, such as a failed cast, is only logged, which leaves the fields as they were.
     */
    private void receiveData() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            try {
                _list_cb = (ArrayList<CategoryBean>) b.getSerializable("orderdata");
                LogUtils.dBug("商品数据----->", new Gson().toJson(_list_cb));
                _mapBean = b.getParcelable("mapbean");
                // Builds _list_gb from the categories just read; if "orderdata" is missing,
                // converList shows a toast and the list stays empty.
                converList();
            } catch (Exception e) {
                LogUtils.dBug(TAG, e.toString());
            }
        }
    }

    /**
     * Fills the store header from the MapBean and hides businesscollect_view only when a store was
     * received.
     */
    private void initUi() {
        if (_mapBean != null) {
            text_stroename.setText(_mapBean.getStoreName());
            text_name.setText(_mapBean.getContact());
            text_tel.setText(_mapBean.getTelephone());
            text_address.setText(_mapBean.getStoreAddress());

            businesscollect_view.setVisibility(View.GONE);
        }
    }

    /**
     * Sorts before the adapter is made so that the first display is already ordered, then runs
     * count so the totals match the rows shown.
     */
    private void initData() {
        sortList();
        mStoreTakeHelper = new StoreTakeHelper(this);
        // _mapBean and _list_gb come from the launching Intent. If _mapBean is missing, this call
        // throws during onCreate.
        _bcAdapter = new BusinessCollectAdapter(this, _list_gb, _list_cb, _mapBean.getStoreId(), this);
        listview.setAdapter(_bcAdapter);

        count(_list_gb);
    }

    private void initListener() {

        // The left button and the hardware Back key (onKeyDown) both hand the same result to the
        // caller. The right button opens the home page on top without finishing this screen.
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onLeftButtonClick() {
                // The adapter tracks the rows the user removed; they are returned as "list_delete"
                // next to the current list so the caller can apply both.
                List<GoodsBean> list_delete = _bcAdapter.getList_delete();
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putSerializable("list_gb", (Serializable) _list_gb);
                b.putSerializable("list_delete", (Serializable) list_delete);
                intent.putExtras(b);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onRightButtonClick() {
                Intent intent = new Intent(BusinessCollectActivity.this, HomePageActivty.class);
                startActivity(intent);
            }
        });

        // NoDoubleClickListener filters rapid taps, and the view is also disabled for 3000 ms. A
        // second submit can therefore only start three seconds after the first, whatever the
        // network does.
        text_gonext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(final View v) {
                v.setEnabled(false);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 3000);
                submit();
            }
        });

        // Opens the attachment browser for this van-sale order. It uses type 3, local sheet id -1,
        // and the server sheet id (-1 before submission), the same values deletePhoto and
        // loadPicCache use to find the photos.
        rellayout_appendix.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AttachmentParam attachmentParam = new AttachmentParam();
                attachmentParam.setEid(Session.instance().getUser().getEid());
                attachmentParam.setUserid(Session.instance().getUser().getUserId());
                attachmentParam.setType(3);
                attachmentParam.setCustid(_mapBean.getStoreId());
                attachmentParam.setCustname(_mapBean.getStoreName());
                attachmentParam.setLocalSheetid(-1);
                attachmentParam.setSheetid(real_sheetid);
                attachmentParam.setCanDelete(true);
                attachmentParam.setCanAdd(true);
                BrowseAttachmentActivity.start(BusinessCollectActivity.this, attachmentParam, true);
            }
        });
    }

    /**
     * Orders _list_gb by line number, smallest first. compare returns o1 - o2 in effect, so for
     * line numbers 3 and 1 it gives -(1 - 3) = 2 and the row with 3 goes after the row with 1.
     */
    private void sortList() {
        Collections.sort(_list_gb, new Comparator<GoodsBean>() {

            @Override
            public int compare(GoodsBean o1, GoodsBean o2) {
                int i = o2.getLineNum() - o1.getLineNum();
                return -i;
            }

        });
    }

    /**
     * Flattens every category's goods into one new _list_gb. A goods item is kept only if its
     * fourteen quantity fields (sale, return and the O, I, C, G and D bulk and pack pairs) add up
     * to more than zero. A goodsId is taken only once, so when it appears in two categories the
     * first occurrence wins.
     */
    private void converList() {
        if (_list_cb != null && _list_cb.size() > 0) {
            _list_gb = new ArrayList<GoodsBean>();
            for (int i = 0; i < _list_cb.size(); i++) {
                if (_list_cb.get(i).getList_gb() != null && _list_cb.get(i).getList_gb().size() > 0) {
                    for (int j = 0; j < _list_cb.get(i).getList_gb().size(); j++) {
                        GoodsBean gsb = _list_cb.get(i).getList_gb().get(j);
                        // For example, a row with 2 sale packs and all other quantities zero sums
                        // to 2 and is kept; a row with every quantity at zero is dropped.
                        if (gsb.getSbulkQty() + gsb.getSpackQty() + gsb.getRbulkQty() + gsb.getRpackQty() + gsb.getObulkQty() + gsb.getOpackQty()
                                + gsb.getIbulkQty() + gsb.getIpackQty() + gsb.getCbulkQty() + gsb.getCpackQty() +
                                gsb.getGbulkQty() + gsb.getGpackQty() + gsb.getDbulkQty() + gsb.getDpackQty() > 0) {
                            if (_list_gb != null && _list_gb.size() > 0) {
                                boolean flag = false;
                                for (GoodsBean gb : _list_gb) {
                                    if (gb.getGoodsId() == gsb.getGoodsId()) {
                                        flag = true;
                                    }
                                }
                                if (!flag) {
                                    _list_gb.add(gsb);
                                }
                            } else {
                                _list_gb.add(gsb);
                            }
                        }
                    }
                }
            }
        } else {
            // Shown when the Intent carried no categories; _list_gb keeps its empty initial list,
            // so the screen shows zero kinds and submit refuses.
            ToastShow.showToast(this, "未获得到作业数据!", 2000);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Removes unsubmitted photos and cancels a request still in flight.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        deletePhoto();
        if (mCreateCarSaleOrderResponseCall != null) {
            mCreateCarSaleOrderResponseCall.cancel();
        }

    }

    /**
     * Runs only when no server sheet id arrived. It deletes the photos still stored under local id
     * -1, type 3 and this store, so photos from an abandoned order are not carried into the next
     * one.
     */
    private void deletePhoto() {
        if (real_sheetid == -1) {
            boolean deleted = mStoreTakeHelper.deletePhoto(-1, 3, _mapBean.getStoreId());
            if (deleted) {
                LogUtil.d("--------------", "未提交订单时 删除车销图片成功");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Refreshing the photo count here also covers the return from the attachment browser, where
     * photos may have been added or deleted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadPicCache();
    }

    /**
     * Queries the store by local sheet id -1 and the current real_sheetid. mPic_list is replaced
     * by the helper's result, which may be null; the label shows the photo count ("共N张照片") or is
     * cleared.
     */
    private void loadPicCache() {
        mPic_list.clear();
        VisitPhotoBean photoBean = new VisitPhotoBean();
        photoBean.setLocal_sheetid(-1);
        photoBean.setSheetid(real_sheetid);
        mPic_list = mStoreTakeHelper.getAttachmentsBySheetid(photoBean);
        if (mPic_list != null && mPic_list.size() > 0) {
            text_appendix.setText("共" + mPic_list.size() + "张照片");
        } else {
            text_appendix.setText("");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Request code 1 with RESULT_OK carries one edited GoodsBean under "goodsdata". It is merged
     * into both lists, then the adapter is reloaded and the totals are recalculated so the screen
     * matches the edit.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    saveGoodsData((GoodsBean) data.getSerializableExtra("goodsdata"));
                    _bcAdapter.setFristData(_list_gb);
                    count(_list_gb);
                }
                break;
            default:
                break;
        }
        ;
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Replaces every entry with the same goodsId in _list_gb and in each category list. A goods
     * item not already present is not added, so an edit can only change existing rows.
     */
    private void saveGoodsData(GoodsBean gb) {
        if (_list_gb != null && _list_gb.size() > 0) {
            for (int i = 0; i < _list_gb.size(); i++) {
                if (_list_gb.get(i).getGoodsId() == gb.getGoodsId()) {
                    _list_gb.set(i, gb);
                }
            }
        }
        if (_list_cb != null && _list_cb.size() > 0) {
            for (int i = 0; i < _list_cb.size(); i++) {
                if (_list_cb.get(i).getList_gb() != null && _list_cb.get(i).getList_gb().size() > 0) {
                    for (int j = 0; j < _list_cb.get(i).getList_gb().size(); j++) {
                        GoodsBean gsb = _list_cb.get(i).getList_gb().get(j);
                        if (gsb.getGoodsId() == gb.getGoodsId()) {
                            _list_cb.get(i).getList_gb().set(j, gb);
                        }
                    }
                }
            }
        }

    }

    /**
     * Recalculates the sale and return sections and the kind count from list_gb, then always
     * finishes with dealEquation so the amount panel uses the new ptotal.
     */
    @Override
    public void count(List<GoodsBean> list_gb) {
        ptotal = 0.00;
        double stotal = 0.00, rtotal = 0.00, etotal = 0.00;
        double tempstotal, temprtotal;

        int totalSalePackQty = 0;
        double totalSaleBulckQty = 0;
        int totalReturnPackQty = 0;
        double totalReturnBulkQty = 0;

        if (list_gb != null && list_gb.size() > 0) {
            for (int i = 0; i < list_gb.size(); i++) {
                // A row's sale value is bulk price times bulk quantity plus pack price times pack
                // quantity, rounded half-up to two decimals before it is added. For example, bulk
                // 2.5 × 3 = 7.5 plus pack 30 × 2 = 60 gives 67.50.
                tempstotal = CalcUtil.plus(CalcUtil.multiply(list_gb.get(i).getSbulkPrice(), list_gb.get(i).getSbulkQty()),
                        CalcUtil.multiply(list_gb.get(i).getSpackPrice(), list_gb.get(i).getSpackQty()));
                stotal = CalcUtil.plus(stotal, FormatUtil.formatHalfUp(tempstotal, 2));
                temprtotal = CalcUtil.plus(CalcUtil.multiply(list_gb.get(i).getRbulkPrice(), list_gb.get(i).getRbulkQty()),
                        CalcUtil.multiply(list_gb.get(i).getRpackPrice(), list_gb.get(i).getRpackQty()));
                rtotal = CalcUtil.plus(rtotal, FormatUtil.formatHalfUp(temprtotal, 2));
                // Pack counts add up as whole numbers and bulk counts as doubles, which is why the
                // quantity text shows them separately as 件 and 个.
                totalSalePackQty = totalSalePackQty + list_gb.get(i).getSpackQty();
                totalSaleBulckQty = totalSaleBulckQty + list_gb.get(i).getSbulkQty();
                ;
                totalReturnPackQty = totalReturnPackQty + list_gb.get(i).getRpackQty();
                ;
                totalReturnBulkQty = totalReturnBulkQty + list_gb.get(i).getRbulkQty();
                ;
                etotal = etotal + list_gb.get(i).getDisAmount();

                // The payable total adds each row's payValue rounded to two decimals; the extra
                // Math.round step afterwards removes floating-point drift from the sum, for
                // example 0.30000000000000004 becomes 0.3.
                ptotal = CalcUtil.plus(ptotal, FormatUtil.formatHalfUp(list_gb.get(i).getPayValue(), 2));
            }
            ptotal = Math.round(ptotal * 100) / 100.00;
            // The kind count is the number of rows, not the number of units.
            int cqty = list_gb.size();
            // A section is shown only when it has some quantity. The quantity text lists only the
            // non-zero units: pack 3 with bulk 2.5 reads "总数量：3件  2.5个", and bulk 2.5 alone reads
            // "总数量：2.5个".
            if (totalSalePackQty == 0 && totalSaleBulckQty == 0) {
                ll_saled.setVisibility(View.GONE);
            } else {
                ll_saled.setVisibility(View.VISIBLE);
                tv_saled_amount.setText("销售：¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(stotal, 2)));
                if (totalSalePackQty == 0 && totalSaleBulckQty != 0) {
                    tv_saled_qty.setText("总数量：" + FormatUtil.formatNum(totalSaleBulckQty, "###.####") + "个");
                } else if (totalSalePackQty != 0 && totalSaleBulckQty == 0) {
                    tv_saled_qty.setText("总数量：" + totalSalePackQty + "件");
                } else {
                    tv_saled_qty.setText("总数量：" + totalSalePackQty + "件  " + FormatUtil.formatNum(totalSaleBulckQty, "###.####") + "个");
                }
            }
            if (totalReturnPackQty == 0 && totalReturnBulkQty == 0) {
                ll_return.setVisibility(View.GONE);
            } else {
                ll_return.setVisibility(View.VISIBLE);
                tv_return_amount.setText("退货：¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(rtotal, 2)));
                if (totalReturnPackQty == 0 && totalReturnBulkQty != 0) {
                    tv_return_qty.setText("总数量：" + FormatUtil.formatNum(totalReturnBulkQty, "###.####") + "个");
                } else if (totalReturnPackQty != 0 && totalReturnBulkQty == 0) {
                    tv_return_qty.setText("总数量：" + totalReturnPackQty + "件");
                } else {
                    tv_return_qty.setText("总数量：" + totalReturnPackQty + "件  " + FormatUtil.formatNum(totalReturnBulkQty, "###.####") + "个");
                }
            }

            text_count.setText("种类数:" + cqty);
        } else {
            // With no rows, both sections and the second divider line are hidden and the count
            // reads zero.
            ll_saled.setVisibility(View.GONE);
            ll_return.setVisibility(View.GONE);
            findViewById(R.id.terminalbusiness_line_two).setVisibility(View.GONE);
            text_count.setText("种类数:" + 0);
        }
        dealEquation();
    }

    /**
     * Chooses the panel from the sign of ptotal. A positive total is money the store owes, so owed
     * = total − paid. A negative total means returns outweigh sales, so owed = total + paid and
     * the paid amount is shown with a minus sign. A zero total shows all zeros and hides the
     * second divider.
     */
    private void dealEquation() {
        double payedValue;
        String etInputValue = numStr.replace(",", "");

        if (TextUtils.isEmpty(etInputValue)) {
            payedValue = 0.00;
        } else {
            // numStr is "0", so payedValue is 0 and the owed amount equals ptotal; for example,
            // ptotal 120.5 shows 120.5 owed.
            payedValue = Double.valueOf(etInputValue);
        }
        if (ptotal > 0.00) {
            if (!TextUtils.isEmpty(numStr)) {
                numStr.replace(",", "");
            }
            double ownedValue = ptotal - payedValue;

            tv_amount_value.setText("¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(ptotal, 2)));
            tv_payed_value.setText("¥0");
            tv_owned_value.setText("¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(ownedValue, 2)));

        } else if (ptotal < 0.00) {
            double ownedValue = ptotal + payedValue;

            tv_amount_value.setText("¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(ptotal, 2)));
            String s = TextUtils.isEmpty(numStr) ? "0.00" : numStr.replace(",", "");
            tv_payed_value.setText("¥-" + FormatUtil.formatSum(Double.valueOf(s)));

            tv_owned_value.setText("¥" + FormatUtil.formatSum(FormatUtil.formatHalfUp(ownedValue, 2)));
        } else {
            tv_amount_value.setText("¥0.00");
            tv_payed_value.setText("¥0.00");
            tv_owned_value.setText("¥0.00");
            findViewById(R.id.terminalbusiness_line_two).setVisibility(View.GONE);
        }
    }

    /**
     * Takes the list from the adapter, not the field, because the adapter holds the rows after any
     * deletes or edits; an empty list only shows a toast and sends nothing.
     */
    private void submit() {
        _list_gb = _bcAdapter.getList_gb();
        if (_list_gb != null && _list_gb.size() > 0) {
            createOrder();
        } else {
            ToastShow.showToast(this, "无作业数据,不能提交!", 2000);
        }
    }

    /**
     * Builds one request from the session user, the store and the note, with one goods entry per
     * row, then sends it asynchronously with the key made of Constant.IMEI and
     * Constant.CURRENT_TIME.
     */
    private void createOrder() {
        CreateCarSaleOrderRequest request = new CreateCarSaleOrderRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setCarstockid(Session.instance().getUser().getCarstockid());
        request.setStoreId(_mapBean.getStoreId());
        request.setNotes(edit_note.getText().toString().trim());
        // The received amount is always sent as 0; money is collected afterwards on the arrears
        // screen when one is opened.
        request.setRecValue(0.0);

        // 每次提交重新计算待收金额
        mTotalMoney = 0.0;
        List<CreateCarSaleOrderRequest.SaleOrderGoodsDto> list_sogd = new ArrayList<CreateCarSaleOrderRequest.SaleOrderGoodsDto>();
        // Each entry copies the sale (S), return (R) and the O, I, C, G and D quantity pairs,
        // along with prices, units, reason, history prices, gift value and promotion sheet.
        for (int i = 0; i < _list_gb.size(); i++) {
            CreateCarSaleOrderRequest.SaleOrderGoodsDto sogd = new CreateCarSaleOrderRequest.SaleOrderGoodsDto();
            GoodsBean gb = _list_gb.get(i);
            sogd.setGoodsId(gb.getGoodsId());
            sogd.setPackPrice(gb.getSpackPrice());
            sogd.setBulkPrice(gb.getSbulkPrice());
            sogd.setPackQty(gb.getSpackQty());
            sogd.setBulkQty(gb.getSbulkQty());
            sogd.setRbulkPrice(gb.getRbulkPrice());
            sogd.setRpackPrice(gb.getRpackPrice());
            sogd.setRbulkQty(gb.getRbulkQty());
            sogd.setRpackQty(gb.getRpackQty());
            sogd.setReasonid(gb.getReasonId());
            sogd.setHispackprice(gb.getHispackprice());
            sogd.setHisbulkprice(gb.getHisbulkprice());
            sogd.setObulkQty(gb.getObulkQty());
            sogd.setOpackQty(gb.getOpackQty());
            sogd.setIbulkQty(gb.getIbulkQty());
            sogd.setIpackQty(gb.getIpackQty());
            sogd.setCbulkQty(gb.getCbulkQty());
            sogd.setCpackQty(gb.getCpackQty());
            sogd.setGbulkQty(gb.getGbulkQty());
            sogd.setGpackQty(gb.getGpackQty());
            sogd.setGiftvalue(gb.getGiftvalue());
            sogd.setDbulkQty(gb.getDbulkQty());
            sogd.setDpackQty(gb.getDpackQty());
            sogd.setPromSheetId(gb.getPromSheetId());
            sogd.setPackUnit(gb.getPackUnit());
            sogd.setBulkUnit(gb.getBulkUnit());
            sogd.setPackUnitQty(gb.getPackUnitQty());
            list_sogd.add(sogd);

            // Adds the row's sale amount minus its return amount; for example, rows of (100 sale,
            // 30 returned) and (20 sale, 0 returned) give 90.
            mTotalMoney += gb.getTotalsaleamount() - gb.getTotalreturnamount();

        }
        request.setItems(list_sogd);

        mCreateCarSaleOrderResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(TerminalService.class)
                .createCXOrder(Constant.IMEI + Constant.CURRENT_TIME, request);
        // The progress dialog opened here is closed at the start of both callbacks, so every
        // outcome dismisses it.
        Base.getInstance().showProgressDialog(this);
        mCreateCarSaleOrderResponseCall.enqueue(new Callback<BaseNewResponse<CreateCarSaleOrderResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<CreateCarSaleOrderResponse>> call, Response<BaseNewResponse<CreateCarSaleOrderResponse>> response) {
                Base.getInstance().closeProgressDialog();
                // A present result means the order was created. A missing result with a normal
                // body is a business error whose message is shown as a toast.
                if (response.isSuccessful() && response.body() != null) {
                    CreateCarSaleOrderResponse crresponse = response.body().getResult();
                    if (crresponse != null) {
                        real_sheetid = crresponse.getSheetId();
                        // Moves the photos from local id -1 to the new sheet id before uploading.
                        // This step comes first because uploadPicture looks photos up by
                        // real_sheetid, and it also stops onDestroy from deleting them.
                        if (real_sheetid != -1) {
                            mStoreTakeHelper.updateSheetid(real_sheetid, -1);
                            uploadPicture();
                        }
                        Intent intent = new Intent(BusinessCollectActivity.this, StoreMenuActivity.class);
                        // CLEAR_TOP brings back an existing StoreMenuActivity and removes the
                        // screens above it; source 1 is set on the MapBean passed with it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Bundle bundle = new Bundle();
                        _mapBean.setSource(1);
                        bundle.putParcelable("MapBean", _mapBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                        // Printing still runs after finish() because this callback keeps its
                        // reference to the activity. The printer address is element 1 of the saved
                        // default printer, and the bill records 0 as paid.
                        if (autoprint) {
                            String[] dp = bluetoothPrintCFG.getDefaultPrint(BusinessCollectActivity.this);
                            String _address = dp[1];
                            BillBean bb = new BillBean();
                            bb.setCustomerName(_mapBean.getStoreName());
                            bb.setBillTitel("终端综合业务单");
                            bb.setWholesalerName(Session.instance().getUser().getVenderName());
                            bb.setSheetId(crresponse.getSheetId());
                            bb.setBillDate(crresponse.getBuildDate());
                            bb.setStoreId(_mapBean.getStoreId());
                            bb.setStoreName(crresponse.getStockName());
                            bb.setPayedAmount(0);
                            new PrintBill(BusinessCollectActivity.this, 0, _address, bb, _list_gb);
                        }
                        // Status 1 means the order was approved at once. Only then, and only when
                        // the net amount is not zero, is the arrears screen opened with act_type
                        // 3, sheet_type 4000, the sheet id, the amount due and the goods.
                        if (crresponse.getStatus() == 1) {

                            if(mTotalMoney!=0){
                                Intent intent11 = new Intent(BusinessCollectActivity.this, CustomerarrearsSalesActivity.class);
                                Bundle bundle1 = new Bundle();
                                bundle1.putInt("act_type", 3);
                                bundle1.putLong("custid", _mapBean.getStoreId());
                                bundle1.putLong("sheetid", real_sheetid);
                                bundle1.putDouble("waitvalue", mTotalMoney);
                                bundle1.putString("store_name", _mapBean.getStoreName());
                                bundle1.putInt("sheet_type", 4000);
                                bundle1.putSerializable("goods_list", (Serializable) _list_gb);
                                intent11.putExtras(bundle1);
                                startActivity(intent11);
                            }
                            ToastShow.showMyToast(BusinessCollectActivity.this, "车销提交已审批!", 2000);
                        } else {
                            ToastShow.showMyToast(BusinessCollectActivity.this, "车销提交待审批!", 2000);
                        }
                    } else {
                        // Any error other than REPEAT_SUBMIT_ERROR renews the key so that the next
                        // tap counts as a new submission; a repeat-submit error keeps the key.
                        if (!response.body().getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        }
                        ToastShow.showToast(BusinessCollectActivity.this, response.body().getRetMsg(), 1000);
                    }
                } else {
                    // A non-2xx HTTP reply or an empty body also renews the key. onFailure does not
                    // renew it, so a timeout retry is sent with the same key.
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                }
            }

            // Transport failures only show a message and keep Constant.CURRENT_TIME, so
            // resubmitting reuses the same key.
            @Override
            public void onFailure(Call<BaseNewResponse<CreateCarSaleOrderResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(BusinessCollectActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * Called right after updateSheetid, so loadPicCache now finds the photos under the new
     * real_sheetid. Photos with status -1 or 6 are skipped; the rest are given the user's real
     * name and the "车销销售" type, turned into upload tasks of type 9101 and handed to
     * UploadPhotoService.
     */
    private void uploadPicture() {
        loadPicCache();
        if (mPic_list != null && mPic_list.size() > 0) {
            List<VisitPhotoBean> list = new ArrayList<VisitPhotoBean>();
            for (int i = 0; i < mPic_list.size(); i++) {
                VisitPhotoBean visitPhotoBean = mPic_list.get(i);
                if (visitPhotoBean.getStatus() == -1 || visitPhotoBean.getStatus() == 6) {
                    continue;
                }
                visitPhotoBean.setUsername(Session.instance().getUser().getRealName());
                visitPhotoBean.setPhotoType("车销销售");
                list.add(visitPhotoBean);
            }
            if (list.size() > 0) {
                TaskUtils taskUtils = new TaskUtils();
                List<TaskBean> taskBean = taskUtils.getTaskBean(9101, list);
                if (taskBean != null && taskBean.size() > 0) {
                    UploadPhotoService.startUploadPhoto(this, taskBean);
                }
            }
        }
    }

    /**
     * Back returns the current rows and the deleted rows with RESULT_OK, the same way the header's
     * left button does, and consumes the event. Every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                List<GoodsBean> list_delete = _bcAdapter.getList_delete();
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putSerializable("list_gb", (Serializable) _list_gb);
                b.putSerializable("list_delete", (Serializable) list_delete);
                intent.putExtras(b);
                setResult(Activity.RESULT_OK, intent);
                finish();
                handled = true;
                break;

            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

}
