/*
 * Settings screen that shows the image cache size and a set of toggles backed by shared
 * preferences. Each change is written both to preferences and to a matching static field on
 * Constant, so code reading Constant sees it at once. The clean-cache row asks for confirmation
 * and then empties Glide's caches. Another row opens the print settings screen, and the save
 * button just closes the screen.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torvodor.commonutils.FileUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.service.LocationServiceManager;
import com.torvodor.yoop.zdbvender.business.print.PrintSetttingActivity;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

public class SettingsActivity extends BaseActivity{

    private final String  TAG = "SettingsActivity";

    @BindView(R.id.header)
    NewHeader header;
    @BindView(R.id.settings_checkbox_downimg)
    CheckBox settingsCheckboxDownimg;
    @BindView(R.id.settings_checkbox_change)
    CheckBox settingsCheckboxChange;
    @BindView(R.id.settings_checkbox_isShowImage)
    CheckBox checkbox_isShowImage;
    @BindView(R.id.settings_button_save)
    Button settingsButtonSave;
    @BindView(R.id.settings_rl_cleancache)
    LinearLayout settingsRlCleancache;
    @BindView(R.id.settings_text_totalcache)
    TextView settingsTextTotalcache;
    @BindView(R.id.settings_rellayout)
    RelativeLayout settingsRellayout;

    @BindView(R.id.settings_rl_saveDays)
    RelativeLayout rl_saveDays;
    @BindView(R.id.settings_checkbox_savePicture)
    CheckBox cb_savePicture;
    @BindView(R.id.settings_edithText_saveDays)
    EditText et_saveDays;

    /**
     * 存取本地sp数据信息
     */
    private SharedPreUtil msp = null;
    @BindView(R.id.cb_report_position)
    CheckBox cbReportPosition;
    @BindView(R.id.cb_search_by_category)
    CheckBox mSearchByCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        // Order matters: initUi must run before initListener. Otherwise the setChecked and setText
        // calls that restore saved values would fire the listeners and write those values back to
        // preferences and Constant.
        initUi();
        initData();
        initListener();
    }

    private void initUi(){
        // The size shown is that of Glide's photo cache directory, as formatted by
        // FileUtil.getTotalCache.
        String path = Glide.getPhotoCacheDir(SettingsActivity.this).getAbsolutePath();
        String totalSize = FileUtil.getTotalCache(path);
        settingsTextTotalcache.setText(totalSize);
        // Defaults when nothing is stored: download images without wifi, price change and is_spare
        // on; position reporting, category search and photo saving off; 7 save days.
        settingsCheckboxDownimg.setChecked(SharedPreUtil.getPreferBool("is_downimg_no_wifi", true));
        settingsCheckboxChange.setChecked(SharedPreUtil.getPreferBool("is_change_price", true));
        checkbox_isShowImage.setChecked(SharedPreUtil.getPreferBool("is_spare", true));
        cbReportPosition.setChecked(SharedPreUtil.getPreferBool("report_position", false));
        mSearchByCategory.setChecked(SharedPreUtil.getPreferBool("search_by_category", false));
        boolean is_save_pic = SharedPreUtil.getPreferBool("is_save_pic", false);
        cb_savePicture.setChecked(is_save_pic);
        // The save-days row is visible only while photo saving is on; the savePicture listener
        // keeps it in step after this.
        rl_saveDays.setVisibility(is_save_pic ? View.VISIBLE : View.GONE);
        // Appending an empty string turns the stored int into text, e.g. 7 becomes "7".
        et_saveDays.setText(SharedPreUtil.getPreferInt("save_days", 7) + "");
    }

    private void initData() {

    }

    private void initListener(){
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
        settingsCheckboxDownimg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The key must match the one initUi reads, or the choice is lost the next time the
                // screen opens.
                SharedPreUtil.setPreferString("is_downimg_no_wifi", isChecked);
                Constant.IS_DOWN_IMAGE=isChecked;
            }
        });
        settingsCheckboxChange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only this toggle and the is_spare toggle pass an event name to recordOperation
                // before saving.
                recordOperation("vender.settingpricechange");
                SharedPreUtil.setPreferString("is_change_price", isChecked);
                Constant.IS_CHANGE_PRICE=isChecked;
            }
        });
        checkbox_isShowImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                recordOperation("vender.settingcloseprovincialflow");
                SharedPreUtil.setPreferString("is_spare", b);
                Constant.IS_SPARE=b;
            }
        });
        // 处理离线订单图片自动保存相册的开关
        cb_savePicture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreUtil.setPreferString("is_save_pic", isChecked);
                Constant.IS_AUTOSAVE_IMG=isChecked;
                rl_saveDays.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        /*处理与服务器交互位置权限变更*/
        cbReportPosition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreUtil.setPreferString("report_position", isChecked);
                Constant.REPORT_POSITION=isChecked;
                // Constant.REPORT_POSITION is written before initService is called, so the service
                // setup sees the new value if it reads that field.
                LocationServiceManager.initService(SettingsActivity.this);
            }
        });

        //是否根据商品类目筛选（默认关闭）
        mSearchByCategory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreUtil.setPreferString("search_by_category", isChecked);
                Constant.SEARCH_BY_CATEGORY=isChecked;
            }
        });
        // 处理离线图片保存天数的修改
        et_saveDays.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, e.g. while the user clears the field to retype, leaves the stored
                // day count and Constant.CONFIG_DAYS unchanged; typing "14" stores 14 under
                // save_days and sets CONFIG_DAYS to 14.
                if (!TextUtils.isEmpty(s.toString()) && !s.toString().equals("")) {
                    SharedPreUtil.setPreferString("save_days", Integer.valueOf(s.toString()));
                    Constant.CONFIG_DAYS=Integer.valueOf(s.toString());
                }
            }
        });
    }

    /**
     * One handler serves three clickable views, whose listeners are installed by
     * SettingsActivity_ViewBinding; the switch picks the branch by view id.
     */
    @OnClick({R.id.settings_rl_cleancache, R.id.settings_rellayout, R.id.settings_button_save})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.settings_rl_cleancache:
                final ChooseDialog mcd = new ChooseDialog(this,"您是否需要清除缓存数据？","确定","取消");
                mcd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                    @Override
                    public void onClickOK() {
                        // The disk cache is cleared on a new background thread, because Glide
                        // requires clearDiskCache to run off the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.get(SettingsActivity.this).clearDiskCache();
                            }
                        }).start();
                        // Glide's clearMemory must run on the main thread.
                        Glide.get(SettingsActivity.this).clearMemory();
                        // The label shows zero right away, without waiting for the background disk
                        // clear to finish.
                        settingsTextTotalcache.setText("0.0Byte");
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                mcd.show();
                break;
            case R.id.settings_rellayout:
                Intent in=new Intent(SettingsActivity.this, PrintSetttingActivity.class);
                startActivity(in);
                break;
            case R.id.settings_button_save:
                // Save only closes the screen; every setting was already stored when its widget
                // changed.
                finish();
                break;
        }
    }


}
