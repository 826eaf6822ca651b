/*
 * Shows a success message picked by the int "from" extra (password, personal info or phone number
 * changed). The button, the header's left button and the back key all just close the screen.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class SucceedActivity extends BaseActivity {
    private final String TAG = SucceedActivity.class.getSimpleName();
    @BindView(R.id.header)
    NewHeader mHeader;
    @BindView(R.id.frm_succeed_button)
    TextView frm_succeed_button;
    @BindView(R.id.frm_succeed_text)
    TextView frm_succeed_text;
    /**
     * Stays -1 when the activity starts without extras; with extras but no "from" key,
     * Bundle.getInt gives 0, which also matches no message.
     */
    private int _from = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fx_act_personalinfo_succeed);
        // Binding must come before the init steps, since they use the bound views.
        ButterKnife.bind(this);
        receiveData();
        initUi();
        intiData();
        initListener();
    }



    private void receiveData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            _from = bundle.getInt("from");
        }
    }

    private void initUi() {

    }

    /**
     * Any value other than 1, 2 or 3 leaves the text as the layout set it.
     */
    private void intiData() {
        // 1: 修改密码, 2: 修改个人信息, 3: 修改手机号
        if (_from == 1) {
            frm_succeed_text.setText("恭喜您,修改密码成功!");
        } else if (_from == 2) {
            frm_succeed_text.setText("恭喜您,修改个人信息成功!");
        } else if (_from == 3) {
            frm_succeed_text.setText("恭喜您,修改手机号成功!");
        }
    }

    private void initListener() {
        frm_succeed_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only the first back event finishes the screen; repeats from a held key go to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
