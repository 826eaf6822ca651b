package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.PictureAttr;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.store.presenter.StoreTakePresenter;
import com.torvodor.yoop.zdbvender.business.store.ui.view.IStoreTakeView;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片库: 本人所有门店照片按门店分组, 勾选后删除或上传
 */
public class StorePicActivity extends BaseActivity implements IStoreTakeView {

    /**
     * Called by the adapter after a single photo's tick changes, so the select-all box can follow.
     */
    public interface OnPicCheckChangedListener {
        void onCheckChanged(String picUrl, boolean isCheck);
    }

    private StoreTakePresenter mPresenter;
    private ExpandableListView mListView;
    private CheckBox mCheckAll;
    /**
     * LinkedHashMap keeps store groups in first-seen order, so group indexes used by expandGroup
     * match the adapter.
     */
    private final Map<String, List<PictureAttr>> mPicMap = new LinkedHashMap<>();

    private final OnPicCheckChangedListener mCheckListener = new OnPicCheckChangedListener() {
        @Override
        public void onCheckChanged(String picUrl, boolean isCheck) {
            // The box is ticked only when at least one photo exists and all are checked. With zero
            // photos 0 == 0 would tick it, so the isEmpty test blocks that.
            mCheckAll.setChecked(!getChecked().isEmpty() && getChecked().size() == countAll());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_pic);
        mPresenter = new StoreTakePresenter(this, this);
        NewHeader header = (NewHeader) findViewById(R.id.header_view);
        header.setTitle("图片库");
        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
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
        mListView = (ExpandableListView) findViewById(R.id.elv_store_pic);
        mCheckAll = (CheckBox) findViewById(R.id.cb_check_all);
        mCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box's new state is copied onto every photo, then the adapter is rebuilt so
                // rows redraw.
                for (List<PictureAttr> attrs : mPicMap.values()) {
                    for (PictureAttr attr : attrs) {
                        attr.setCheck(mCheckAll.isChecked());
                    }
                }
                showPics();
            }
        });
        findViewById(R.id.btn_store_pic_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<VisitPhotoBean> checked = getChecked();
                if (checked.isEmpty()) {
                    showInfo("请选择图片");
                    return;
                }
                // Each checked photo is deleted one at a time. The reload below then drops them
                // from the list and clears all ticks.
                for (VisitPhotoBean photo : checked) {
                    mPresenter.deletePhotoData(photo);
                }
                loadPics();
            }
        });
        findViewById(R.id.btn_store_pic_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.uploadPhoto(getChecked());
            }
        });
        // The action string must match the sync sender's broadcast exactly. The receiver is paired
        // with unregisterReceiver in onDestroy.
        registerReceiver(dataSyncReceiver, new IntentFilter("datasnyc_result"));
        loadPics();
    }

    /** 上传服务每报一次进度或结果, 重读照片以更新其状态 */
    private BroadcastReceiver dataSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadPics();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(dataSyncReceiver);
    }

    /**
     * Rebuilds all groups from the presenter's stored photos. Any current selection is lost.
     */
    private void loadPics() {
        mPicMap.clear();
        List<VisitPhotoBean> photos = mPresenter.getUserAllPhoteData(String.valueOf(Session.instance().getUser().getEid()),
                String.valueOf(Session.instance().getUser().getUserId()));
        for (VisitPhotoBean photo : photos) {
            // Photos with a null store name are grouped together with those whose name is empty.
            String key = photo.getStoreName() == null ? "" : photo.getStoreName();
            if (!mPicMap.containsKey(key)) {
                mPicMap.put(key, new ArrayList<PictureAttr>());
            }
            PictureAttr attr = new PictureAttr();
            attr.setPicUrl(photo.getFileUrl());
            attr.setPictureInfo(photo);
            mPicMap.get(key).add(attr);
        }
        // Selections were cleared by the rebuild, so the select-all box is reset to match.
        mCheckAll.setChecked(false);
        showPics();
    }

    private void showPics() {
        // A fresh adapter starts with every group collapsed, so each index 0..size-1 is expanded
        // after.
        mListView.setAdapter(new StorePicAdapter(this, mCheckAll, mCheckListener, mPicMap, mPresenter));
        for (int i = 0; i < mPicMap.size(); i++) {
            mListView.expandGroup(i);
        }
    }

    private int countAll() {
        int count = 0;
        for (List<PictureAttr> attrs : mPicMap.values()) {
            count += attrs.size();
        }
        return count;
    }

    private List<VisitPhotoBean> getChecked() {
        List<VisitPhotoBean> checked = new ArrayList<>();
        for (List<PictureAttr> attrs : mPicMap.values()) {
            for (PictureAttr attr : attrs) {
                if (attr.isCheck()) {
                    checked.add(attr.getPictureInfo());
                }
            }
        }
        return checked;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from any started activity reloads, whatever the request or result code.
        loadPics();
    }

    @Override
    public void showInfo(String info) {
        ToastShow.showToast(this, info, 2000);
    }

    @Override
    public void showNotes(String note) {
    }

    @Override
    public void showButtonUpload(boolean isNeed) {
        // The presenter passes false once upload has begun.
        if (!isNeed) {
            showInfo("照片已开始上传");
        }
    }
}
