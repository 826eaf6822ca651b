/*
 * Shows the six server addresses and the run mode that ServerUrlManagerUtils currently returns,
 * lets the user edit them, and writes them back on save. onCreate binds the views, loads the
 * addresses into fields, copies them into the edit boxes, then attaches listeners. The run mode is
 * shared state. A radio change updates it, calls ServerUrlManagerUtils.init at once and reloads
 * both the fields and the boxes. Save later passes the mode to setServerAddr together with the
 * typed addresses.
 */
package com.torvodor.yoop.zdbvender.business.login;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.common.ui.LineEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.ServerAddrBean;
import com.torvodor.yoop.zdbvender.common.util.ServerUrlManagerUtils;

/**
 * <p/>
 * Login Module for vender server & msg server setting
 */
public class LoginSettingActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills the views below, so they are null before that call.
     */
    @BindView(R.id.header)
    NewHeader mHeader;
    @BindView(R.id.loginsetting_edt_regist_server_address)
    EditText mEdtRegistServerAddress;
    @BindView(R.id.loginsetting_edt_vender_server_address)
    EditText mEdtVenderServerAddress;
    @BindView(R.id.loginsetting_edt_login_server_address)
    EditText mEdtLoginServerAddress;
    @BindView(R.id.loginsetting_edt_file_server_address)
    EditText mEdtFileServerAddress;
    @BindView(R.id.loginsetting_edt_upgrade_server_address)
    EditText mEdtUpgradeServerAddress;
    @BindView(R.id.loginsetting_btn_save)
    Button mBtnSave;
    @BindView(R.id.loginsetting_edt_msg_server_address)
    LineEditText mEdtMsgServerAddress;
    @BindView(R.id.loginsetting_rb_server_relese)
    RadioButton mRbServerRelese;
    @BindView(R.id.loginsetting_rb_server_test)
    RadioButton mRbServerTest;
    @BindView(R.id.loginsetting_rb_server_debug)
    RadioButton mRbServerDebug;
    @BindView(R.id.loginsetting_rg_server_cahange)
    RadioGroup mRgServerCahange;

    /**
     * Message Server Address
     */
    private String mMsgAddress;
    /**
     * Upgrade Server Address
     */
    private String mUpgradeAddress;
    /**
     * Register Server Address
     */
    private String mRegisterAddress;
    /**
     * File Server Address
     */
    private String mFileAddress;
    /**
     * Vender Server Address
     */
    private String mVenderAddress;
    /**
     * Login Server Address
     */
    private String mLoginAddress;
    /**
     * service run mode: 1 release, 2 debug, 3 test
     */
    private int runMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_setting);
        // Binding must come before initView and initListener, because both use the bound views.
        ButterKnife.bind(this);
        initData();
        // Listeners are attached after initView, so the radio check made while filling the form
        // never reaches the change listener and never calls ServerUrlManagerUtils.init.
        initView();
        initListener();
    }

    /**
     * Init real address data
     */
    private void initData() {
        // Every call overwrites all six address fields and runMode, including each reload after a
        // radio change.
        ServerAddrBean bean = ServerUrlManagerUtils.getServerAddr(this);
        mMsgAddress = bean.getMessageServer();
        mUpgradeAddress = bean.getUpdateServer();
        mRegisterAddress = bean.getRegisterServer();
        mFileAddress = bean.getFileServer();
        mVenderAddress = bean.getVenderServer();
        mLoginAddress = bean.getLoginServer();
        runMode = bean.getRunMode();
    }

    /**
     * Init Xml view with real data
     */
    private void initView() {
        mEdtMsgServerAddress.setText(mMsgAddress);
        mEdtUpgradeServerAddress.setText(mUpgradeAddress);
        mEdtRegistServerAddress.setText(mRegisterAddress);
        mEdtFileServerAddress.setText(mFileAddress);
        mEdtVenderServerAddress.setText(mVenderAddress);
        mEdtLoginServerAddress.setText(mLoginAddress);
        // Any mode other than TEST or DEBUG selects the release button, so an unknown stored value
        // shows as release.
        mRgServerCahange.check(runMode == ServerAddrBean.TEST ? R.id.loginsetting_rb_server_test
                : runMode == ServerAddrBean.DEBUG ? R.id.loginsetting_rb_server_debug
                : R.id.loginsetting_rb_server_relese);
    }

    /**
     * Init child view listeners
     */
    private void initListener() {
        // Save reads what is in the boxes at click time, not the fields set by initData, so manual
        // edits win over the loaded values.
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each box is trimmed. An empty box is stored as an empty string, and nothing
                // checks that the text is a usable address.
                String msgAddress = mEdtMsgServerAddress.getText().toString().trim();
                String upgrade_server = mEdtUpgradeServerAddress.getText().toString().trim();
                String register_server = mEdtRegistServerAddress.getText().toString().trim();
                String file_server = mEdtFileServerAddress.getText().toString().trim();
                String vender_server = mEdtVenderServerAddress.getText().toString().trim();
                String login_server = mEdtLoginServerAddress.getText().toString().trim();
                // The new bean carries only the addresses; the mode goes separately as the third
                // argument to setServerAddr.
                ServerAddrBean bean = new ServerAddrBean();
                bean.setMessageServer(msgAddress);
                bean.setFileServer(file_server);
                bean.setRegisterServer(register_server);
                bean.setUpdateServer(upgrade_server);
                bean.setVenderServer(vender_server);
                bean.setLoginServer(login_server);
                ServerUrlManagerUtils.setServerAddr(LoginSettingActivity.this,bean,runMode);
                // The screen closes straight after the save call, and nothing here checks the
                // outcome.
                finish();
            }
        });
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // Back closes without saving the typed addresses. A mode picked on the radio group
                // has already been applied through init, though.
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });
        mRgServerCahange.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.loginsetting_rb_server_test:
                        runMode = ServerAddrBean.TEST;
                        break;
                    case R.id.loginsetting_rb_server_debug:
                        runMode = ServerAddrBean.DEBUG;
                        break;
                    default:
                        runMode = ServerAddrBean.RELESE;
                }
                // The new mode takes effect here, before any save. initData then calls
                // getServerAddr after init, so the boxes are refilled and any unsaved edits in
                // them are replaced.
                ServerUrlManagerUtils.init(TempletApplication.APPLICATION, runMode);
                initData();
                initView();
            }
        });
    }
}
