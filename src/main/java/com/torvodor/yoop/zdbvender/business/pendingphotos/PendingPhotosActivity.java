/*
 * Shows the photos still waiting for upload, grouped by a slash-separated key, and lets the user
 * edit each group's notes, theme and type, select photos, delete them or upload them. The
 * presenter delivers the groups as a map through getAllPhotosSuccess, which rebuilds the key list
 * that drives the outer list and the per-group selection map. Each row shows details from the
 * group's first photo and a nested four-column grid of the group's photos. Selection changes go to
 * the presenter, and the check callbacks, the data-sync broadcast, deletion and onResume reload
 * the whole map by calling updateData. isFirstLoading stays true until a check callback clears it,
 * and while it is true every group is shown as selected.
 */
package com.torvodor.yoop.zdbvender.business.pendingphotos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.commonutils.FileUtil;
import com.torvodor.commonutils.ResolutionUnit;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.attachment.BrowseAttachmentActivity;
import com.torvodor.yoop.zdbvender.business.attachment.entity.AttachmentParam;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.CommonDataSelectAdapter;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.SaleDetailsActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.ordermanagement.ManageOrderDetailsActivity;
import com.torvodor.yoop.zdbvender.business.pendingphotos.contract.PendingPhotosContract;
import com.torvodor.yoop.zdbvender.business.pendingphotos.presenter.PendingPhotosPresenter;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.view.ReturnReportDetilsActivity;
import com.torvodor.yoop.zdbvender.business.store.bean.PhotoStatusBean;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.DataSyncBean;
import com.torvodor.yoop.zdbvender.business.util.LocationUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.CommonChooseDataDialog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements the presenter's view contract for photo loading and check callbacks, and
 * DictionaryView for the theme and type parameter lists requested through CommonPresenter.
 */
public class PendingPhotosActivity extends BaseActivity implements PendingPhotosContract.View, DictionaryView {
    private static final String PARAM_1 = "PARAM_1";
    /**
     * Passes the id as a long extra under PARAM_1. receiveData reads it back with -1 as the
     * default, so both places must use the same key.
     */
    public static void start(Context context, long custid) {
        Intent starter = new Intent(context, PendingPhotosActivity.class);
        starter.putExtra(PARAM_1, custid);
        context.startActivity(starter);
    }

    /**
     * Upper bound on a remark's character count. afterTextChanged trims any longer text back to
     * this length.
     */
    private static final int MAX_REMARK_LENGTH = 120;

    @BindView(R.id.pending_photos_header)
    NewHeader mHeader;
    @BindView(R.id.pending_photos_rcv)
    RecyclerView mPhotosRcv;

    @BindView(R.id.pending_photos_tv_statistics)
    TextView mTvStatistics;
    @BindView(R.id.pending_photos_cb_select_all)
    CheckBox mRbSelectAll;

    @BindView(R.id.pending_photos_tv_delete_select)
    TextView mTvDeleteSelect;

    @BindView(R.id.pending_photos_btn_submit)
    TextView mBtnSubmit;
    @BindView(R.id.pending_photos_ll_norecord)
    LinearLayout mLlNorecord;
    @BindView(R.id.pending_photos_bottom)
    LinearLayout mLlBottom;

    private PendingPhotosPresenter mPhotosPresenter;
    private BaseSingleAdapter<String> mSingleAdapter;
    /**
     * Maps each group key to that group's photos and is replaced wholesale on each load. It is
     * null until the first getAllPhotosSuccess, so anything reading it must run after a load.
     */
    private ConcurrentHashMap<String, List<VisitPhotoBean>> mConcurrentHashMap;

    /**
     * Keys of mConcurrentHashMap in the map's iteration order. The outer list's positions index
     * into this list, so mConcurrentHashMap.get(mPhotoGroupKeys.get(position)) finds a row's
     * photos.
     */
    private List<String> mPhotoGroupKeys;
    /**
     * Whether each group's header checkbox is shown checked, keyed like mConcurrentHashMap. It
     * must hold an entry for every key, because row binding and checkedGroup unbox its values.
     */
    private Map<String, Boolean> mGroupSelectMap;
    /**
     * Customer id from the intent, -1 when no extras were given. It is forwarded unchanged to
     * every getAllPhotos call.
     */
    private long mCoeid = -1;
    /**
     * Forwarded to getAllPhotos, and it decides how getAllPhotosSuccess derives group selection.
     * Only the check callbacks set it to false, and nothing sets it back.
     */
    private boolean isFirstLoading = true;
    private CommonPresenter mPresenter;

    /**
     * onDictionarySuccess fills these lists in place, and they are handed directly to the picker
     * adapters, so they are never replaced by new instances.
     */
    private List<QueryParaListResponse.ParaDto> mThemeDataList = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mTypeDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_photos);
        ButterKnife.bind(this);
        // Order matters: the id must be read before onResume triggers the first load, and the
        // adapter and listeners must exist before any data arrives.
        receiveData();
        registerReceiver();
        initUi();
        initListener();
    }

    private void receiveData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCoeid = bundle.getLong(PARAM_1, -1);
        }
    }

    private void initUi() {
        mPresenter = new CommonPresenter(this);
        mPresenter.attach(this);
        // Requests both parameter lists, with replies arriving in onDictionarySuccess (3001 for
        // types, 3002 for themes). Until then the pickers find empty lists and only show a toast.
        mPresenter.queryDictionary(3001);
        mPresenter.queryDictionary(3002);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mPhotosRcv.setLayoutManager(layoutManager);
        mPhotosRcv.addItemDecoration(new RecycleViewDivider(
                this, 0, ResolutionUnit.dip2px(this, 12),
                ContextCompat.getColor(this, R.color.color_f5f5f5)));
        // mPhotoGroupKeys is still null here. Rows appear only once getAllPhotosSuccess passes the
        // filled key list to setNewData.
        mSingleAdapter = new BaseSingleAdapter<String>(R.layout.item_pending_photos, mPhotoGroupKeys) {
            @Override
            public void convertCallback(BaseViewHolder helper, String item) {
                // Each row stands for one group. Its first photo supplies the shown theme, type,
                // notes and sheet, because the edits below are written to every photo of the
                // group.
                final List<VisitPhotoBean> photoBeanList = mConcurrentHashMap.get(item);
                if (photoBeanList != null) {
                    final VisitPhotoBean photoBean = photoBeanList.get(0);
                    TextView storeName = helper.getView(R.id.item_pending_photos_storename);
                    TextView photosInfo = helper.getView(R.id.item_pending_photos_info);
                    final EditText remark = helper.getView(R.id.item_pending_photos_remark);
                    // a recycled row still carries the watcher of the group it showed before
                    if (remark.getTag() instanceof TextWatcher) {
                        remark.removeTextChangedListener((TextWatcher) remark.getTag());
                    }
                    RecyclerView photosRcv = helper.getView(R.id.item_pending_photos_rcv);

                    final RelativeLayout mTakeThemeWrap = helper.getView(R.id.rl_take_theme_wrap);
                    final TextView mTakeTheme = helper.getView(R.id.tv_take_theme);
                    RelativeLayout mTakeTypeWrap = helper.getView(R.id.rl_take_type_wrap);
                    final TextView mTakeType = helper.getView(R.id.tv_take_type);

                    mTakeTheme.setText(photoBean.getPhototitle());
                    mTakeType.setText(photoBean.getPhototypestr());

                    mTakeThemeWrap.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Marks the entry whose name equals the group's current title as
                            // selected so the dialog opens on it. An empty list means the 3002
                            // reply has not arrived or was empty, and no dialog opens.
                            if (mThemeDataList != null && mThemeDataList.size() > 0) {
                                for (QueryParaListResponse.ParaDto paraDto : mThemeDataList) {
                                    if (paraDto.getParaName().equals(photoBean.getPhototitle()))
                                        paraDto.setSelected(true);
                                    else
                                        paraDto.setSelected(false);
                                }
                            } else {
                                Toast.makeText(PendingPhotosActivity.this, "未查询到拍照主题，不能选择", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The dialog is anchored to the header view. The callbacks below run
                            // only after the user picks or clears an entry.
                            new CommonChooseDataDialog(PendingPhotosActivity.this, new CommonDataSelectAdapter(mThemeDataList, PendingPhotosActivity.this), new CommonChooseDataDialog.OnItemClick() {
                                @Override
                                public void onClick(int position) {
                                    QueryParaListResponse.ParaDto paraDto = mThemeDataList.get(position);
                                    mTakeTheme.setText(paraDto.getParaName());
                                    // updateRemark is the presenter call that persists the whole
                                    // bean, so it also saves theme and type changes, not only
                                    // notes. The row's choice holds for every photo in the group.
                                    for (VisitPhotoBean bean : photoBeanList) {
                                        bean.setPhototitle(paraDto.getParaName());
                                        mPhotosPresenter.updateRemark(bean);
                                    }
                                    // Resets every flag so only the picked entry stays selected.
                                    // The flags live on the shared list and are recomputed from
                                    // the group's title the next time the picker opens.
                                    for (QueryParaListResponse.ParaDto dto : mThemeDataList) {
                                        dto.setSelected(false);
                                    }
                                    paraDto.setSelected(true);
                                }

                                @Override
                                public void onClear() {
                                    // Clearing writes an empty title to each photo while the label
                                    // shows 无. On the next bind the label shows the bean's empty
                                    // title instead.
                                    mTakeTheme.setText("无");
                                    for (VisitPhotoBean bean : photoBeanList) {
                                        bean.setPhototitle("");
                                        mPhotosPresenter.updateRemark(bean);
                                    }
                                }
                            }).setTitle("拍照主题").show(mHeader);
                        }
                    });
                    mTakeTypeWrap.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same matching as the theme picker, but by type name against the 3001
                            // list.
                            if (mTypeDataList != null && mTypeDataList.size() > 0) {
                                for (QueryParaListResponse.ParaDto paraDto : mTypeDataList) {
                                    if (paraDto.getParaName().equals(photoBean.getPhototypestr()))
                                        paraDto.setSelected(true);
                                    else
                                        paraDto.setSelected(false);
                                }
                            } else {
                                Toast.makeText(PendingPhotosActivity.this, "未查询到拍照主题，不能选择", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            new CommonChooseDataDialog(PendingPhotosActivity.this, new CommonDataSelectAdapter(mTypeDataList, PendingPhotosActivity.this), new CommonChooseDataDialog.OnItemClick() {
                                @Override
                                public void onClick(int position) {
                                    QueryParaListResponse.ParaDto paraDto = mTypeDataList.get(position);
                                    mTakeType.setText(paraDto.getParaName());
                                    for (VisitPhotoBean bean : photoBeanList) {
                                        // A type is stored twice: the numeric paraVal as
                                        // phototype, and the name as phototypestr, which is what
                                        // the label and the picker matching read.
                                        bean.setPhototype(paraDto.getParaVal());
                                        bean.setPhototypestr(paraDto.getParaName());
                                        mPhotosPresenter.updateRemark(bean);
                                    }
                                    for (QueryParaListResponse.ParaDto dto : mTypeDataList) {
                                        dto.setSelected(false);
                                    }
                                    paraDto.setSelected(true);
                                }

                                @Override
                                public void onClear() {
                                    mTakeType.setText("无");
                                    for (VisitPhotoBean bean : photoBeanList) {
                                        // Clearing uses -1 as the numeric type and an empty name.
                                        bean.setPhototype(-1);
                                        bean.setPhototypestr("");
                                        mPhotosPresenter.updateRemark(bean);
                                    }
                                }
                            }).setTitle("拍照类型").show(mHeader);
                        }
                    });
                    // Unboxes the group's flag, so mGroupSelectMap must contain this key.
                    // getAllPhotosSuccess fills it for every key it adds.
                    helper.setChecked(R.id.item_pending_photos_select_all, mGroupSelectMap.get(item));
                    helper.addOnClickListener(R.id.item_pending_photos_select_all);
                    helper.addOnClickListener(R.id.item_pending_photos_info);
                    // Keys are split on '/' and part 1 is displayed as the store name. Parts 0 and
                    // 3 are also read elsewhere, so every key needs at least four parts.
                    storeName.setText(item.split("/")[1]);
                    // Type 0 shows a fixed label. Types 1, 2 and 3 get their own prefix followed
                    // by the sheet id, and any other type falls back to the type 1 prefix.
                    // Example: type 2 with sheet 88 shows 退货单：88.
                    photosInfo.setText(photoBean.getType() == 0 ? "巡店拍照" : (
                            (photoBean.getType() == 1 ? "订单：" : (
                                    photoBean.getType() == 2 ? "退货单：" : (
                                            photoBean.getType() == 3 ? "车销单：" : "订单："
                                    )
                            )) + "" + photoBean.getSheetid()
                    ));
                    // Only type 0 groups expose the notes field; other types keep it bound but
                    // hidden.
                    if (photoBean.getType() == 0) {
                        remark.setText(photoBean.getNotes());
                        remark.setVisibility(View.VISIBLE);
                    } else
                        remark.setVisibility(View.GONE);
                    // Text is set while no watcher is attached, since the old one was removed
                    // above and the new one is added below. Filling the field therefore does not
                    // write the notes back to every photo.
                    remark.setText(photoBean.getNotes());
                    TextWatcher remarkWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Each accepted edit writes the same notes to every photo of the group
                            // and persists each one. Longer text is cut to the limit, and that
                            // delete changes the Editable and re-enters this method, which then
                            // saves. Example: pasting 130 characters trims to 120, and the
                            // re-entry saves those 120 and shows the limit toast.
                            if (s.length() <= MAX_REMARK_LENGTH) {
                                for (VisitPhotoBean bean : photoBeanList) {
                                    bean.setNotes(s.toString());
                                    mPhotosPresenter.updateRemark(bean);
                                }
                                if (s.length() == MAX_REMARK_LENGTH)
                                    showMessage("最多输入" + MAX_REMARK_LENGTH + "个字");
                            } else
                                s.delete(MAX_REMARK_LENGTH, s.length());
                        }
                    };
                    // The tag keeps this watcher so the next bind of this recycled view can remove
                    // it before rebinding.
                    remark.addTextChangedListener(remarkWatcher);
                    remark.setTag(remarkWatcher);
                    // A new four-column grid adapter is built on every bind, bound to this group's
                    // own list.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(PendingPhotosActivity.this, 4);
                    photosRcv.setLayoutManager(gridLayoutManager);
                    BaseSingleAdapter<VisitPhotoBean> adapter = new BaseSingleAdapter<VisitPhotoBean>(R.layout.item_pending_photos_small, photoBeanList) {
                        @Override
                        public void convertCallback(BaseViewHolder helper, VisitPhotoBean item) {
                            ImageView photoImg = helper.getView(R.id.item_pending_photo_small_img);
                            TextView status = helper.getView(R.id.item_pending_photo_small_status);
                            String photoStatus = getPhotoStatus(item.getStatus());
                            status.setText(photoStatus);
                            // The status label is hidden whenever getPhotoStatus yields an empty
                            // string.
                            status.setVisibility(TextUtils.isEmpty(photoStatus) ? View.GONE : View.VISIBLE);
                            // Glide loads the photo's file location, centre-cropped, and falls
                            // back to a default image when loading fails.
                            Glide.with(PendingPhotosActivity.this).load(item.getFileUrl()).centerCrop().error(R.drawable.img_default).into(photoImg);
                            helper.setChecked(R.id.item_pending_photo_small_checked, item.isChecked());
                            helper.addOnClickListener(R.id.item_pending_photo_small_checked);
                        }
                    };
                    photosRcv.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The browser receives the whole group list but takes type, customer,
                            // sheet ids and store name from the tapped photo. It may delete photos
                            // but not add them.
                            AttachmentParam attachmentParam = new AttachmentParam();
                            attachmentParam.setEid(Session.instance().getUser().getEid());
                            attachmentParam.setUserid(Session.instance().getUser().getUserId());
                            attachmentParam.setType(photoBeanList.get(position).getType());
                            attachmentParam.setCustid(photoBeanList.get(position).getCoEid());
                            attachmentParam.setCustname(photoBeanList.get(position).getStoreName());
                            attachmentParam.setLocalSheetid(photoBeanList.get(position).getLocal_sheetid());
                            attachmentParam.setSheetid(photoBeanList.get(position).getSheetid());
                            attachmentParam.setCanAdd(false);
                            attachmentParam.setCanDelete(true);
                            attachmentParam.setPhotoList(photoBeanList);
                            BrowseAttachmentActivity.start(mContext, attachmentParam, false);
                        }
                    });
                    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            if (view.getId() == R.id.item_pending_photo_small_checked) {
                                // Flips the tapped photo's flag in the shared list, then hands the
                                // bean to the presenter. checkedCallback, when called, clears
                                // isFirstLoading and reloads, which recomputes the group flags and
                                // counts.
                                photoBeanList.get(position).setChecked(!photoBeanList.get(position).isChecked());

                                mPhotosPresenter.checkedPhoto(photoBeanList.get(position));
                            }
                        }
                    });
                }
            }
        };
        mPhotosRcv.setAdapter(mSingleAdapter);
        mSingleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's group is resolved by position through mPhotoGroupKeys, and its first
                // photo decides where an info tap navigates.
                VisitPhotoBean photoBean = mConcurrentHashMap.get(mPhotoGroupKeys.get(position)).get(0);
                if (view.getId() == R.id.item_pending_photos_info) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Types 1 and 2 pass the sheet id in a bundle and type 3 passes it as a direct
                    // extra, and both end up as a long extra named sheetId. Type 0 and any other
                    // type do nothing.
                    switch (photoBean.getType()) {
                        case 1:
                            intent.setClass(PendingPhotosActivity.this, ManageOrderDetailsActivity.class);
                            bundle.putLong("sheetId", photoBean.getSheetid());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        case 2:
                            intent.setClass(PendingPhotosActivity.this, ReturnReportDetilsActivity.class);
                            bundle.putLong("sheetId", photoBean.getSheetid());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        case 3:
                            intent.setClass(PendingPhotosActivity.this, SaleDetailsActivity.class);
                            intent.putExtra("sheetId", photoBean.getSheetid());
                            startActivity(intent);
                            break;
                    }
                } else if (view.getId() == R.id.item_pending_photos_select_all) {
                    // The header checkbox toggles the whole group; see checkedGroup.
                    checkedGroup(mPhotoGroupKeys.get(position));
                }
            }
        });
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
                // If the home activity is already in the task, CLEAR_TOP closes every activity
                // above it, this one included.
                Intent intent = new Intent();
                intent.setClass(PendingPhotosActivity.this, HomePageActivty.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        mRbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isChecked already reflects the new state when the click listener runs, so 1
                // selects every photo and 0 clears them all. checkedAllCallback reloads only when
                // it receives true.
                if (mRbSelectAll.isChecked()) {
                    mPhotosPresenter.checkedAll(1);
                } else {
                    mPhotosPresenter.checkedAll(0);
                }
            }
        });
        mTvDeleteSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAllCheckedPhoto rebuilds the list on every call, and each call also stamps
                // the photo type on the checked beans.
                if (getAllCheckedPhoto() != null && getAllCheckedPhoto().size() > 0) {//如果列表不为空
                    final ChooseDialog chooseDialog = new ChooseDialog(PendingPhotosActivity.this, "您确定要删除吗?");
                    chooseDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                        @Override
                        public void onClickOK() {
                            // Deletes the selection as it stands when OK is pressed, not as it was
                            // when the dialog opened.
                            deleteSelectPics(getAllCheckedPhoto());
                        }

                        @Override
                        public void onClickCancel() {
                            chooseDialog.dismiss();
                        }
                    });
                    chooseDialog.show();
                } else
                    Toast.makeText(PendingPhotosActivity.this, "未选择照片！", Toast.LENGTH_SHORT).show();
            }
        });
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is captured once, so both dialog branches upload the photos that were
                // checked at the time of this click.
                final List<VisitPhotoBean> beanList = getAllCheckedPhoto();
                if (beanList.size() > 0) {
                    // Location counts as known when the cached address is non-empty and latitude
                    // plus longitude is non-zero. Otherwise the user can upload anyway or relocate
                    // first.
                    if (Constant.CUR_BAIDUADDRESS != null && Constant.CUR_BAIDUADDRESS.length() != 0 && Constant.CUR_LATITUDE + Constant.CUR_LONGITUDE != 0) {
                        mPhotosPresenter.uploadPhoto(PendingPhotosActivity.this, beanList);
                    } else {
                        final ChooseDialog chooseDialog = new ChooseDialog(PendingPhotosActivity.this, "未获取到当前位置信息，请检查手机网络和定位是否已开启。", "继续上传", "重新定位");
                        chooseDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                            @Override
                            public void onClickOK() {
                                mPhotosPresenter.uploadPhoto(PendingPhotosActivity.this, beanList);
                            }

                            @Override
                            public void onClickCancel() {
                                // Relocation uploads in onResult without inspecting the returned
                                // location.
                                LocationUtil.getInstance()
                                        .initLocation()
                                        .start(new LocationUtil.onLocationListener() {
                                            @Override
                                            public void onResult(BDLocation bdLocation) {
                                                mPhotosPresenter.uploadPhoto(PendingPhotosActivity.this, beanList);
                                            }
                                        });
                            }
                        });
                        chooseDialog.show();
                    }
                } else
                    showMessage("请选择需要上传的照片");
            }
        });
    }

    /**
     * Maps an upload state to its label. The null and add states, and any value not listed, return
     * an empty string.
     */
    private String getPhotoStatus(int status) {
        String statusString = "";
        switch (status) {
            case PhotoStatusBean.TYPE_NULL:
                break;
            case PhotoStatusBean.TYPE_ADD:
                break;
            case PhotoStatusBean.TYPE_READY:
                statusString = "准备上传";
                break;
            case PhotoStatusBean.TYPE_START:
                statusString = "开始上传";
                break;
            case PhotoStatusBean.TYPE_UPLOADPHOTOFAIL:
                statusString = "上传失败";
                break;
            case PhotoStatusBean.TYPE_UPLOADPHOTOSUCCEED:
                statusString = "正在处理数据";
                break;
            case PhotoStatusBean.TYPE_UPLOADDATAFAIL:
                statusString = "数据处理失败";
                break;
            case PhotoStatusBean.TYPE_UPLOADDATASUCCEED:
                statusString = "上传成功";
                break;
        }

        return statusString;
    }

    /**
     * A false return from deletePhotos counts as a failure, and the local file is deleted only when
     * the record delete succeeds. The list is reloaded afterward either way.
     */
    private void deleteSelectPics(List<VisitPhotoBean> photoBeanList) {
        // size counts failed deletes, and the toast reports that count. Example: with three photos
        // selected and one delete returning false, the toast reads 1张删除失败!
        int size = 0;
        boolean isSuccess = false;
        for (int i = 0; i < photoBeanList.size(); i++) {
            isSuccess = mPhotosPresenter.deletePhotos(photoBeanList.get(i));
            if (isSuccess) {
                FileUtil.deleteFile(photoBeanList.get(i).getFileUrl());
            } else {
                size++;
            }
        }
        if (size > 0)
            ToastShow.showToast(this, size + "张删除失败!", Toast.LENGTH_SHORT);
        else
            ToastShow.showToast(this, "已成功删除选择的照片!", Toast.LENGTH_SHORT);

        updateData();
    }

    /**
     * Walks every group and collects checked photos in map iteration order, so mConcurrentHashMap
     * must already be loaded. Each collected bean's photo type is overwritten with the store-visit
     * label, whatever its sheet type.
     */
    private List<VisitPhotoBean> getAllCheckedPhoto() {
        List<VisitPhotoBean> photoBeanList = new ArrayList<>();
        Set<Map.Entry<String, List<VisitPhotoBean>>> entries = mConcurrentHashMap.entrySet();
        for (Map.Entry<String, List<VisitPhotoBean>> entry : entries) {
            for (VisitPhotoBean photoBean : entry.getValue()) {
                if (photoBean.isChecked()) {
                    photoBean.setPhotoType("巡店拍照");
                    photoBeanList.add(photoBean);
                }
            }
        }
        return photoBeanList;
    }

    /**
     * Flips the group's flag and copies it onto every photo of the group, then gives the presenter
     * only the group's first photo. checkedGroupCallback, when called, reloads, and the reload
     * derives the flag again from the photos.
     */
    private void checkedGroup(String groupName) {
        mGroupSelectMap.put(groupName, !mGroupSelectMap.get(groupName));
        for (VisitPhotoBean photoBean : mConcurrentHashMap.get(groupName)) {
            photoBean.setChecked(mGroupSelectMap.get(groupName));
        }
        mPhotosPresenter.checkedGroup(mConcurrentHashMap.get(groupName).get(0));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, so changes made while this screen was hidden show up. Until a
        // check callback clears isFirstLoading, each of these reloads marks every group selected
        // again.
        updateData();
    }

    @Override
    public void showLoadingProgress(boolean isShow) {

    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getAllPhotosSuccess(ConcurrentHashMap<String, List<VisitPhotoBean>> concurrentHashMap) {
        // The map is kept as delivered, possibly null. In that case the else branch only empties
        // the key list and shows the no-record view.
        mConcurrentHashMap = concurrentHashMap;
        if (mConcurrentHashMap != null && mConcurrentHashMap.size() > 0) {
            // The same key list instance is cleared and refilled so the adapter, once setNewData
            // has given it the list, keeps sharing it.
            if (mPhotoGroupKeys == null)
                mPhotoGroupKeys = new ArrayList<>();
            else
                mPhotoGroupKeys.clear();
            if (mGroupSelectMap == null)
                mGroupSelectMap = new HashMap<>();
            else
                mGroupSelectMap.clear();
            Set<Map.Entry<String, List<VisitPhotoBean>>> entries = mConcurrentHashMap.entrySet();
            boolean isAll = true;
            boolean isSelected = false;
            int countPhoto = 0;
            // Collects distinct pairs of key parts 0 and 3 joined with '/', which feed the store
            // count below.
            List<String> countStores = new ArrayList<>();
            for (Map.Entry<String, List<VisitPhotoBean>> entry : entries) {
                if (!countStores.contains(entry.getKey().split("/")[0] + "/" + entry.getKey().split("/")[3])) {
                    countStores.add(entry.getKey().split("/")[0] + "/" + entry.getKey().split("/")[3]);
                }

                mPhotoGroupKeys.add(entry.getKey());
                if (isFirstLoading) {
                    mGroupSelectMap.put(entry.getKey(), true);
                    countPhoto += entry.getValue().size();
                } else {
                    // Outside the first load, a group counts as selected if any of its photos is
                    // checked, and only checked photos are counted. Example: a group with one
                    // checked and one unchecked photo gets true and adds one to the count.
                    isSelected = false;
                    for (VisitPhotoBean photoBean : entry.getValue()) {
                        if (!photoBean.isChecked()) {
                            // isAll is never reset per group, so one unchecked photo anywhere
                            // clears the overall select-all box. On the first load it stays true,
                            // and every photo of every group is counted.
                            isAll = false;
                        } else {
                            isSelected = true;
                            countPhoto++;
                        }
                    }
                    mGroupSelectMap.put(entry.getKey(), isSelected);
                }
            }
            // Drops a pair when any group sharing its parts 0 and 3 is unselected; i-- keeps the
            // index on the element shifted into the removed slot. Example: groups 5/A/x/1 selected
            // and 5/B/y/2 unselected give pairs 5/1 and 5/2, and only 5/1 survives.
            for (Map.Entry<String, Boolean> entry : mGroupSelectMap.entrySet()) {
                for (int i = 0; i < countStores.size(); i++) {
                    if (entry.getKey().split("/")[0].equals(countStores.get(i).split("/")[0]) && entry.getKey().split("/")[3].equals(countStores.get(i).split("/")[1])) {
                        if (!entry.getValue()) {
                            countStores.remove(i);
                            i--;
                        }
                    }
                }
            }
            // The store count is the number of distinct part 0 values among the surviving pairs,
            // so the example above yields one store.
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < countStores.size(); i++) {
                if (!strings.contains(countStores.get(i).split("/")[0])) {
                    strings.add(countStores.get(i).split("/")[0]);
                }
            }
            mRbSelectAll.setChecked(isAll);
            mTvStatistics.setText("共" + strings.size() + "家门店" + countPhoto + "张照片");
            mSingleAdapter.setNewData(mPhotoGroupKeys);
            mLlNorecord.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.VISIBLE);
        } else {
            // The key list is still null if no load has ever returned data, hence the check. The
            // adapter is refreshed either way.
            if (mPhotoGroupKeys != null)
                mPhotoGroupKeys.clear();
            mSingleAdapter.notifyDataSetChanged();
            mLlNorecord.setVisibility(View.VISIBLE);
            mLlBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void checkedCallback() {
        // Any reported check change ends first-load mode, so the reload derives group flags from
        // each photo's checked state.
        isFirstLoading = false;
        updateData();
    }

    @Override
    public void checkedGroupCallback() {
        isFirstLoading = false;
        updateData();
    }

    @Override
    public void checkedAllCallback(boolean b) {
        // A false result leaves the list and isFirstLoading unchanged.
        if (b) {
            isFirstLoading = false;
            updateData();
        }
    }

    /**
     * Calls the framework's two-argument registerReceiver; the receiver is unregistered in
     * onDestroy.
     */
    private void registerReceiver() {
        IntentFilter dsFilter = new IntentFilter();
        dsFilter.addAction("datasnyc_result");
        registerReceiver(dataSyncReceiver, dsFilter);
    }

    /**
     * Any data-sync result broadcast reloads the list, whatever its bus type or message, which are
     * only logged.
     */
    private BroadcastReceiver dataSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("datasnyc_result".equalsIgnoreCase(intent.getAction())) {
                DataSyncBean result = (DataSyncBean) intent.getSerializableExtra("key_datasync");
                Log.d("BaseActivity", "Receiver:" + result.getBusType() + "----" + result.getMessage());
                updateData();
            }
        }
    };

    private void updateData() {
        // The presenter is created lazily here. Because onResume always follows onCreate, it
        // exists before any click handler can use it.
        if (mPhotosPresenter == null) {
            mPhotosPresenter = new PendingPhotosPresenter(this);
        }
        // Loads by customer id, the session's eid and user id, and forwards isFirstLoading. The
        // result returns through getAllPhotosSuccess.
        mPhotosPresenter.getAllPhotos(mCoeid, Session.instance().getUser().getEid(), Session.instance().getUser().getUserId(), isFirstLoading);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dataSyncReceiver != null)
            unregisterReceiver(dataSyncReceiver);
    }

    @Override
    public void onDictionarySuccess(int code, List<QueryParaListResponse.ParaDto> dto) {
        // Closes the shared progress dialog on success as on failure. A null list keeps whatever
        // was loaded before, and other codes are ignored.
        Base.getInstance().closeProgressDialog();
        switch (code) {
            case 3002:
                if (dto != null) {
                    mThemeDataList.clear();
                    mThemeDataList.addAll(dto);
                }
                break;
            case 3001:
                if (dto != null) {
                    mTypeDataList.clear();
                    mTypeDataList.addAll(dto);
                }
                break;
        }
    }

    @Override
    public void onDictionaryFild(String message) {
        // Failure leaves both lists as they were, so the pickers keep their previous entries or
        // show the empty-list toast.
        Base.getInstance().closeProgressDialog();
    }
}
