/*
 * Screen for entering the numeric enterprise code (eid) kept in the "user" shared preferences. On
 * start it reads the stored user and pre-fills the field with its eid, or leaves it blank if there
 * is none. Saving trims the text, rejects empty or non-numeric input, writes the number through
 * SharedPreUtil.recordEid, and hides the keyboard and closes the screen only when that write
 * reports success. A long press on the settings label opens LoginSettingActivity.
 */
package com.torvodor.yoop.zdbvender.business.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.InputUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

public class SaveComanyKeyActivity extends BaseActivity {
    @BindView(R.id.savecomanykey_edittext_key)
    EditText frmSettingEdittextKey;
    @BindView(R.id.header)
    NewHeader mHeader;
    @BindView(R.id.savecomanykey_button_save)
    Button mSavecomanykeyButtonSave;
    @BindView(R.id.savecomanykey_tv_setting)
    TextView mSavecomanykeyTvSetting;

    /**
     * Eid read from the stored user, or -1 when no user is stored; initUi treats -1 as "no code".
     */
    private int mEid;

    private SharedPreUtil mSharedPreUtil = null;

    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_setting);
        ButterKnife.bind(this);

        initData();
        initUi();
        initListener();
    }

    private void initData() {
        // The same SharedPreUtil instance is kept and later used by the save button to record the
        // new eid.
        mSharedPreUtil = new SharedPreUtil(this, "user");
        User user = mSharedPreUtil.readUserInfo();
        if (user != null) {
            mEid = user.getEid();
        } else {
            mEid = -1;
        }
    }

    private void initUi() {
        // With eid 1024 the field shows "1024"; with the -1 marker it shows an empty string
        // instead of "-1".
        frmSettingEdittextKey.setText(mEid == -1 ? "" : String.valueOf(mEid));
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

            }
        });


        mSavecomanykeyButtonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = frmSettingEdittextKey.getText().toString().trim();
                // isEmpty after trim also rejects input made only of spaces.
                if (TextUtils.isEmpty(key)) {
                    Toast.makeText(SaveComanyKeyActivity.this, "企业编码不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // parseInt throws NumberFormatException on non-numeric or out-of-int-range
                    // input such as "12a"; that case is reported like a failed save. The screen
                    // closes only when recordEid reports success.
                    int eid;
                    try {
                        eid = Integer.parseInt(key);
                    } catch (NumberFormatException e) {
                        ToastShow.showToast(SaveComanyKeyActivity.this, "企业编码设置失败!", 2000);
                        return;
                    }
                    // recordEid's boolean result decides the path: true closes the screen, false
                    // keeps it open with a failure toast so the user can retry.
                    if (mSharedPreUtil.recordEid(eid)) {
                        InputUtil.closeInputMethod(SaveComanyKeyActivity.this);
                        SaveComanyKeyActivity.this.finish();
                    } else {
                        ToastShow.showToast(SaveComanyKeyActivity.this, "企业编码设置失败!", 2000);
                        return;
                    }
                }
            }
        });

        mSavecomanykeyTvSetting.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(SaveComanyKeyActivity.this, LoginSettingActivity.class);
                SaveComanyKeyActivity.this.startActivity(intent);
                // Returning false leaves the long press unconsumed, so other handling of the event
                // on this view can still run.
                return false;
            }
        });
    }


}
