package com.torvodor.yoop.zdbvender.business.store.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.torvodor.commonutils.DateUtil;
import com.torvodor.commonutils.FileUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.store.PictureBrowseActivity;
import com.torvodor.yoop.zdbvender.business.store.adapter.PhotoAdapter;
import com.torvodor.yoop.zdbvender.business.store.bean.PhotoStatusBean;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.store.presenter.StoreTakePresenter;
import com.torvodor.yoop.zdbvender.business.store.ui.view.IStoreTakeView;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 巡店拍照: 为门店(key_store)拍照、填写备注、删除和上传照片; 照片记录存本地库, 上传由 UploadPhotoService 完成
 */
public class StoreTakeActivity extends BaseActivity implements IStoreTakeView {
    private static final int REQ_TAKE_PHOTO = 10;
    private static final int REQ_BROWSE = 5004;
    private static final int MAX_NOTES = 200;

    private MapBean mMapBean;
    private StoreTakePresenter mPresenter;
    private PhotoAdapter mAdapter;
    private List<VisitPhotoBean> mPhotos = new ArrayList<>();
    private EditText mEdNote;
    private TextView mTxtRemainder;
    private Button mBtnUpload;
    private String mImageFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mImageFilePath = savedInstanceState.getString("key_image_path");
        }
        setContentView(R.layout.fx_act_picture);
        mMapBean = getIntent().getParcelableExtra("key_store");
        mPresenter = new StoreTakePresenter(this, this);
        NewHeader header = (NewHeader) findViewById(R.id.header);
        header.setTitle(mMapBean.getStoreName());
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
        mEdNote = (EditText) findViewById(R.id.fx_act_picture_ed_note);
        mTxtRemainder = (TextView) findViewById(R.id.fx_act_picture_txt_remainder);
        mBtnUpload = (Button) findViewById(R.id.fx_act_picture_btn_upload);
        GridView grid = (GridView) findViewById(R.id.fx_act_picture_grid);
        mAdapter = new PhotoAdapter(this, new ArrayList<VisitPhotoBean>());
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    takePhoto();
                } else {
                    Intent intent = new Intent(StoreTakeActivity.this, PictureBrowseActivity.class);
                    intent.putExtra("key_photobrowse", (Serializable) new ArrayList<>(mPhotos));
                    intent.putExtra("from", "StoreTakeActivity");
                    intent.putExtra("pos", position - 1);
                    startActivityForResult(intent, REQ_BROWSE);
                }
            }
        });
        mBtnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.uploadPhoto(mPhotos);
            }
        });
        registerReceiver(dataSyncReceiver, new IntentFilter("datasnyc_result"));
        loadPhotos();
        mTxtRemainder.setText(String.valueOf(MAX_NOTES - mEdNote.length()));
        mEdNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mTxtRemainder.setText(String.valueOf(MAX_NOTES - s.length()));
                for (VisitPhotoBean photo : mPhotos) {
                    photo.setNotes(s.toString());
                    mPresenter.updateNotes(photo, s.toString());
                }
            }
        });
    }

    /** 上传服务每报一次进度或结果, 重读照片以更新其状态 */
    private BroadcastReceiver dataSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadPhotos();
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("key_image_path", mImageFilePath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(dataSyncReceiver);
    }

    private VisitPhotoBean newPhotoBean() {
        VisitPhotoBean bean = new VisitPhotoBean();
        bean.setEid(Session.instance().getUser().getEid());
        bean.setUserId(Session.instance().getUser().getUserId());
        bean.setCoEid(mMapBean.getStoreId());
        bean.setStoreName(mMapBean.getStoreName());
        return bean;
    }

    /**
     * 读取本门店的照片; 第一格为拍照按钮(无文件, TYPE_NULL)
     */
    private void loadPhotos() {
        mPhotos = mPresenter.getPhotoData(newPhotoBean());
        List<VisitPhotoBean> shown = new ArrayList<>();
        VisitPhotoBean addCell = new VisitPhotoBean();
        addCell.setStatus(PhotoStatusBean.TYPE_NULL);
        shown.add(addCell);
        shown.addAll(mPhotos);
        mAdapter.setData(shown);
        mAdapter.notifyDataSetChanged();
        if (!mPhotos.isEmpty() && !mEdNote.getText().toString().equals(mPhotos.get(0).getNotes())) {
            mEdNote.setText(mPhotos.get(0).getNotes());
        }
        boolean pending = false;
        for (VisitPhotoBean photo : mPhotos) {
            pending |= photo.getStatus() != PhotoStatusBean.TYPE_UPLOADDATASUCCEED;
        }
        showButtonUpload(pending);
    }

    private void takePhoto() {
        File dir = new File(FileUtil.getSdcardPath(this) + "/img/" + mMapBean.getStoreId() + "/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mImageFilePath = dir.getAbsolutePath() + "/" + FileUtil.getTempFileNameFromDatetime("jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mImageFilePath)));
        try {
            startActivityForResult(intent, REQ_TAKE_PHOTO);
        } catch (Exception e) {
            showInfo("无法打开相机");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_TAKE_PHOTO && resultCode == RESULT_OK && mImageFilePath != null) {
            VisitPhotoBean bean = newPhotoBean();
            bean.setBusid(UUID.randomUUID().toString());
            bean.setDeviceId(Constant.IMEI);
            bean.setPhotoDate(DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss"));
            bean.setFileUrl(mImageFilePath);
            bean.setStatus(PhotoStatusBean.TYPE_READY);
            bean.setNotes(mEdNote.getText().toString());
            bean.setSheetid(0);
            bean.setType(0);
            bean.setChecked(true);
            mPresenter.addPhoto(bean);
            mImageFilePath = null;
        }
        loadPhotos();
    }

    @Override
    public void showInfo(String info) {
        ToastShow.showToast(this, info, 2000);
    }

    @Override
    public void showNotes(String note) {
        mEdNote.setText(note);
    }

    @Override
    public void showButtonUpload(boolean isNeed) {
        mBtnUpload.setVisibility(isNeed ? View.VISIBLE : View.GONE);
    }
}
