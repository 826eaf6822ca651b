/*
 * Screen for the current user's message settings: a master receive switch, three category switches
 * (business, system, notice) and a receive hour window. It also has a button that clears all
 * stored messages. onCreate binds the views. initData builds the user key eid@userId, the settings
 * store and an in-memory MsgSettingInfo, and initCheckBox copies the stored values into that
 * object and into the widgets. Toggles and the time dialog change only the in-memory object, which
 * is written back to the store in onDestroy. Two static helpers write a default setting or rewrite
 * the user's saved one.
 */
package com.torvodor.yoop.zdbvender.business.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.SetTimeDialog;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.qualenor.msg_client.message.bean.MsgSettingInfo;
import com.qualenor.msg_client.message.sqlite.MessageService;
import com.qualenor.msg_client.message.sqlite.MsgSettingService;

/**
 * @Description: 消息设置页
 */

public class MessageSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private final String TAG = "MessageSettingActivity";

    @BindView(R.id.header)
    NewHeader mHeader;

    //接收消息开关图标
    @BindView(R.id.setmsg_acpmsg_icon)
    CheckBox setmsg_acpmsg_icon;

    //接收账单状态提醒
    @BindView(R.id.setmsg_bill_icon)
    CheckBox setmsg_bill_icon;

    //接收系统提醒
    @BindView(R.id.setmsg_event_reminder_icon)
    CheckBox setmsg_event_reminder_icon;

    //接收活动公告
    @BindView(R.id.setmsg_event_notice_icon)
    CheckBox setmsg_event_notice_icon;

    //设置接收时间布局
    @BindView(R.id.act_setmsg_set_acp_time)
    RelativeLayout act_setmsg_set_acp_time;

    @BindView(R.id.act_setmsg_bill_state)
    RelativeLayout act_setmsg_bill_state;

    @BindView(R.id.act_setmsg_event_reminder)
    RelativeLayout act_setmsg_event_reminder;

    @BindView(R.id.act_setmsg_notice)
    RelativeLayout act_setmsg_notice;

    @BindView(R.id.act_setmsg_no_acp)
    RelativeLayout act_setmsg_no_acp;

    //接收消息开始、结束时间
    @BindView(R.id.act_setmsg_start_time)
    TextView act_setmsg_start_time;

    @BindView(R.id.act_setmsg_end_time)
    TextView act_setmsg_end_time;

    //清除消息按钮
    @BindView(R.id.btn_setmsg_clear_msg)
    Button btn_setmsg_clear_msg;

    //各个分割线
    @BindView(R.id.act_divider_line_under_acpmsg)
    View act_divider_line_under_acpmsg;
    @BindView(R.id.act_divider_line_set_time)
    View act_divider_line_set_time;
    @BindView(R.id.act_divider_line_under_bill)
    View act_divider_line_under_bill;
    @BindView(R.id.act_divider_line_under_reminder)
    View act_divider_line_under_reminder;
    @BindView(R.id.act_divider_line_under_notice)
    View act_divider_line_under_notice;
    @BindView(R.id.act_divider_line_no_acp)
    View act_divider_line_no_acp;


    //消息设置控制
    private MsgSettingInfo mMsgSettingInfo;

    /**
     * Created in initData; updateMsgSetting checks it for null before saving.
     */
    private MsgSettingService mSettingService;

    /**
     * 登录用户名
     */
    private String msUser;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_messagesetting);

        ButterKnife.bind(this);

        // Must run after ButterKnife.bind and in this order: initCheckBox reads the store, the
        // user key and mMsgSettingInfo that initData creates.
        initData();
        initUi();
        initCheckBox();
        initListener();
    }

    private void initCheckBox() {
        // Listeners are attached before the setChecked calls below. A checkbox whose state changes
        // therefore also runs onCheckedChanged, which writes the same value into mMsgSettingInfo.
        setmsg_acpmsg_icon.setOnCheckedChangeListener(this);
        setmsg_bill_icon.setOnCheckedChangeListener(this);
        setmsg_event_reminder_icon.setOnCheckedChangeListener(this);
        setmsg_event_notice_icon.setOnCheckedChangeListener(this);
        // Each field is read with its own store lookup for msUser; only 1 counts as on, and any
        // other value is treated as off.
        int is_accept_message = mSettingService.findMsgSettingByUser(msUser).getRecmsg();
        if (is_accept_message == 1) {
            mMsgSettingInfo.setRecmsg(1);
            setmsg_acpmsg_icon.setChecked(true);
            act_setmsg_set_acp_time.setClickable(true);
            // Also shows or hides the dependent rows and dividers to match the master switch, and
            // makes the time row clickable only while receiving is on.
            handleLinkEvent(true);
        } else {
            mMsgSettingInfo.setRecmsg(0);
            setmsg_acpmsg_icon.setChecked(false);
            act_setmsg_set_acp_time.setClickable(false);
            handleLinkEvent(false);
        }
        //接收账单状态提醒
        int is_accept_bill_state = mSettingService.findMsgSettingByUser(msUser).getRecbussiness();
        if (is_accept_bill_state == 1) {
            mMsgSettingInfo.setRecbussiness(1);
            setmsg_bill_icon.setChecked(true);
        } else {
            mMsgSettingInfo.setRecbussiness(0);
            setmsg_bill_icon.setChecked(false);
        }

        //接收系统提醒
        int is_accept_system = mSettingService.findMsgSettingByUser(msUser).getRecsystem();
        if (is_accept_system == 1) {
            mMsgSettingInfo.setRecsystem(1);
            setmsg_event_reminder_icon.setChecked(true);
        } else {
            mMsgSettingInfo.setRecsystem(0);
            setmsg_event_reminder_icon.setChecked(false);
        }

        //接收活动公告
        int is_accept_notice = mSettingService.findMsgSettingByUser(msUser).getRecnotice();
        if (is_accept_notice == 1) {
            mMsgSettingInfo.setRecnotice(1);
            setmsg_event_notice_icon.setChecked(true);
        } else {
            mMsgSettingInfo.setRecnotice(0);
            setmsg_event_notice_icon.setChecked(false);
        }

        //设置开始结束时间
        int startTime = mSettingService.findMsgSettingByUser(msUser).getStartime();
        // Stored values are whole hours, shown with ":00" appended; for example 22 becomes
        // "22:00".
        act_setmsg_start_time.setText(startTime + ":00");
        mMsgSettingInfo.setStartime(startTime);

        int endTime = mSettingService.findMsgSettingByUser(msUser).getEndtime();
        act_setmsg_end_time.setText(endTime + ":00");
        mMsgSettingInfo.setEndtime(endTime);

    }

    private void initUi() {


    }

    private void initData() {
        // eid@userId keys both the settings and the messages of the logged-in user.
        this.msUser = Session.instance().getUser().getEid()
                + "@" + Session.instance().getUser().getUserId();

        mSettingService = new MsgSettingService(this);
        mMsgSettingInfo = new MsgSettingInfo();
        // The new object carries the user key, so upgradeMsgSetting later saves it under this
        // user.
        mMsgSettingInfo.setMuser(msUser);

    }

    private void initListener() {
        //头部按钮监听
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

    /**
     * 控制接受消息总开关 联动
     */
    private void handleLinkEvent(boolean state) {

        // Turning off hides the time row, the three category rows, the no-accept row and every
        // divider, and records recmsg 0. The three category flags keep their values, so switching
        // back on restores them.
        if (!state) {
            mMsgSettingInfo.setRecmsg(0);
            act_setmsg_set_acp_time.setVisibility(View.GONE);
            act_setmsg_bill_state.setVisibility(View.GONE);
            act_setmsg_event_reminder.setVisibility(View.GONE);
            act_setmsg_notice.setVisibility(View.GONE);
            act_setmsg_no_acp.setVisibility(View.GONE);
            act_divider_line_under_acpmsg.setVisibility(View.GONE);
            act_divider_line_under_bill.setVisibility(View.GONE);
            act_divider_line_under_reminder.setVisibility(View.GONE);
            act_divider_line_under_notice.setVisibility(View.GONE);
            act_divider_line_no_acp.setVisibility(View.GONE);
            act_divider_line_set_time.setVisibility(View.GONE);
        } else {
            act_setmsg_set_acp_time.setVisibility(View.VISIBLE);
            act_setmsg_bill_state.setVisibility(View.VISIBLE);
            act_setmsg_event_reminder.setVisibility(View.VISIBLE);
            act_setmsg_notice.setVisibility(View.VISIBLE);
            act_setmsg_no_acp.setVisibility(View.VISIBLE);
            act_divider_line_under_acpmsg.setVisibility(View.VISIBLE);
            act_divider_line_under_bill.setVisibility(View.VISIBLE);
            act_divider_line_under_reminder.setVisibility(View.VISIBLE);
            act_divider_line_under_notice.setVisibility(View.VISIBLE);
            act_divider_line_no_acp.setVisibility(View.VISIBLE);
            act_divider_line_set_time.setVisibility(View.VISIBLE);
            // Turning on shows all those rows and dividers again and records recmsg 1.
            mMsgSettingInfo.setRecmsg(1);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the in-memory object changes here; nothing is saved until onDestroy.
        switch (buttonView.getId()) {
            case R.id.setmsg_acpmsg_icon:
                if (buttonView.isChecked()) {
                    handleLinkEvent(true);
                } else {
                    handleLinkEvent(false);
                }
                break;
            case R.id.setmsg_bill_icon:
                if (buttonView.isChecked()) {
                    mMsgSettingInfo.setRecbussiness(1);
                } else {
                    mMsgSettingInfo.setRecbussiness(0);
                }
                break;
            case R.id.setmsg_event_reminder_icon:
                if (buttonView.isChecked()) {
                    mMsgSettingInfo.setRecsystem(1);
                } else {
                    mMsgSettingInfo.setRecsystem(0);
                }
                break;
            case R.id.setmsg_event_notice_icon:
                if (buttonView.isChecked()) {
                    mMsgSettingInfo.setRecnotice(1);
                } else {
                    mMsgSettingInfo.setRecnotice(0);
                }
                break;
        }
    }

    //写入默认的本地消息设置
    public static void initMsgSetting(Context context) {


        // Defaults are start 22 and end 8, business messages on, system and notices off, and
        // receiving on. With MSGReceiver's hour check, these values remind from hour 8 through
        // hour 22. The setting is stored under the session user's key.
        MsgSettingService msgSettingService = new MsgSettingService(context);
        MsgSettingInfo messageInfo = new MsgSettingInfo();

        if (msgSettingService != null) {
            messageInfo.setEndtime(8);// 结束
            messageInfo.setStartime(22);// 开始
            messageInfo.setRecsystem(0);// 系统
            messageInfo.setRecnotice(0);// 公告
            messageInfo.setRecbussiness(1);// 业务
            messageInfo.setRecmsg(1);// 接消息
            messageInfo.setMuser(Session.instance().getUser().getEid()
                    + "@"
                    + Session.instance().getUser()
                    .getUserId());

            msgSettingService.upgradeMsgSetting(messageInfo);
        }
    }

    //重新写入当前用户已保存的设置
    public static void loadMsgSetting(Context context) {
        String user = Session.instance().getUser().getEid()
                + "@" + Session.instance().getUser().getUserId();

        MsgSettingService msgSettingService = new MsgSettingService(context);

        if (msgSettingService != null) {

            // If the user has no stored setting, nothing is written.
            MsgSettingInfo msi = msgSettingService.findMsgSettingByUser(user);

            if (msi != null) {

                // Copies every field into a fresh object carrying the current key and writes it
                // back through upgradeMsgSetting.
                MsgSettingInfo messageInfo = new MsgSettingInfo();
                messageInfo.setEndtime(msi.getEndtime());// 接收消息结束时间
                messageInfo.setStartime(msi.getStartime());// 接收消息开始时间
                messageInfo.setRecsystem(msi.getRecsystem());// 接收系统
                messageInfo.setRecnotice(msi.getRecnotice());// 接收公告
                messageInfo.setRecbussiness(msi.getRecbussiness());// 接收业务消息
                messageInfo.setRecmsg(msi.getRecmsg());// 接收消息开关
                messageInfo.setMuser(user);
                msgSettingService.upgradeMsgSetting(messageInfo);
            }
        }
    }

    // 清除消息
    @OnClick({R.id.btn_setmsg_clear_msg})
    void clearMsg(View v) {
        ChooseDialog cd = new ChooseDialog(MessageSettingActivity.this, "您确定清除所有消息为吗？");
        cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
            @Override
            public void onClickOK() {
                MessageService ms = new MessageService(MessageSettingActivity.this);
                // Deletes only msUser's messages. The broadcast then tells listening screens, with
                // refreshView "deleteAllMessage", that the list is now empty.
                ms.deleteAllMessageInfo(msUser);
                // 发送消息提醒刷新界面
                Intent intent = new Intent("RefreshView");
                intent.putExtra("refreshView", "deleteAllMessage");
                sendBroadcast(intent);
            }
            @Override
            public void onClickCancel() {
            }
        });
        cd.show();
    }

    // 设置时间
    @OnClick({R.id.act_setmsg_set_acp_time})
    void setTime(View v) {
        // The dialog returns the hours as strings, which are parsed to ints below; a non-numeric
        // value would throw NumberFormatException there.
        SetTimeDialog dlg = new SetTimeDialog(MessageSettingActivity.this);
        dlg.setOnItemOKDateLister(new SetTimeDialog.OnItemOKDate() {
            @Override
            public void onItemOKDate(String start_time, String endTime) {
                act_setmsg_start_time.setText(start_time + ":00");
                act_setmsg_end_time.setText(endTime + ":00");

                // Like the toggles, the new window stays in memory until onDestroy saves it.
                mMsgSettingInfo.setStartime(Integer.parseInt(start_time));
                mMsgSettingInfo.setEndtime(Integer.parseInt(endTime));


            }
        });
        dlg.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen, and true is returned for every key code, so each key event is
        // consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MessageSettingActivity.this.finish();
        }
        return true;
    }


    //退出页面时保存设置
    private void updateMsgSetting() {
        // Writes the whole in-memory setting, including the user key set in initData.
        if (mSettingService != null) {
            mSettingService.upgradeMsgSetting(mMsgSettingInfo);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saving happens when the screen is destroyed, so every change made here is written
        // together in one call.
        updateMsgSetting();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
