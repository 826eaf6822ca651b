/*
 * Shows the logged-in user's vendor name, real name and mobile phone from the session, and renders
 * a QR code built from the user's eid and user id. onCreate inflates the layout and binds the
 * views before init runs, so every view field is set by the time init writes to it. init fills in
 * the text, wires the header's back button and then builds the QR image. If the session's eid is
 * -1, a toast asks the user to log in and no QR image is set.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.client.android.util.EncodingUtils;
import com.torvodor.commonutils.ResolutionUnit;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import framework.utils.bitmapcache.CustomView;

/*
    Description:这是个二维码的界面
*/public class QRCodeMessageActivity extends BaseActivity {

    @BindView(R.id.frm_ps_img)
    CustomView frm_ps_img;
    @BindView(R.id.frm_ps_shopname)
    TextView frm_ps_shopname;
    @BindView(R.id.frm_ps_txt_name)
    TextView frm_ps_txt_name;
    @BindView(R.id.frm_ps_txt_phone)
    TextView frm_ps_txt_phone;
    @BindView(R.id.img_qrcode)
    ImageView img_qrcode;
    @BindView(R.id.header)
    NewHeader mHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_message);
        ButterKnife.bind(this);
        init();
    }

    /**
     * 用户信息、头像设置
     */
    private void init(){
        User user = Session.instance().getUser();
        FileServiceUtil.getImgUrl(user.getPicUrl(),null,0);
        frm_ps_shopname.setText(Session.instance().getUser().getVenderName());
        frm_ps_txt_name.setText(Session.instance().getUser().getRealName());
        // A null or empty phone number shows as an empty string.
        frm_ps_txt_phone.setText(TextUtils.isEmpty(Session.instance().getUser().getMobilePhone()) ? "":
                Session.instance().getUser().getMobilePhone());
        initHeader();
        initQRCode();
    }

    /**
     * 初始化二维码
     */
    private void initQRCode() {
        Bitmap bitmap=null;
        int eid = Session.instance().getUser().getEid();
        // An eid of -1 is treated as no logged-in user: the toast shows for 1000 ms and the image
        // view is left without a QR bitmap.
        if(eid==-1){
            ToastShow.showToast(this,"请先登录",1000);
            return;
        }
        int userid = Session.instance().getUser().getUserId();
        // The payload is the eid, the user id and a literal 2 joined by underscores; for example,
        // eid 15 and user id 302 give "15_302_2".
        String msg = eid + "_" + userid + "_2";
        // Width and height are both 300 dp converted to pixels for the current display, so the
        // code is square at any screen density.
        bitmap = EncodingUtils.createQRCode(this
                ,msg, ResolutionUnit.dip2px(this, 300.0F),
                ResolutionUnit.dip2px(this, 300.0F), null);
        img_qrcode.setImageBitmap(bitmap);
    }
    private void initHeader(){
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
    protected void onResume() {
        super.onResume();


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
