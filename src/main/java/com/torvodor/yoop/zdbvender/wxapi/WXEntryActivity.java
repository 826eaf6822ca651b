/*
 * Receives callbacks from the WeChat Open SDK. onCreate creates the IWXAPI and hands the launching
 * Intent to handleIntent with this activity as handler, which leads the SDK to call onReq or
 * onResp. onResp logs extra data returned from a mini-program launch, shows a toast chosen by the
 * response error code, then closes the activity; onReq does nothing.
 */
package com.torvodor.yoop.zdbvender.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler{
    private IWXAPI api;
    private final static String SHARED_SUCCESS = "分享成功！";
    private final static String SHARED_FAILED = "分享失败！";
    private final static String SHARED_CANCEL = "取消分享！";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册分享信息，接受回调信息
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // Must follow creation of api; this call is what dispatches the Intent's request or
        // response to onReq or onResp here.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 19: 拉起小程序的返回
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // The cast is valid only inside this type check; extMsg holds the data the
            // mini-program passed back, logged under the tag BaseActivity.
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProResp.extMsg;
            LogUtil.d("BaseActivity", extraData);
        }
        // Runs for every response type, mini-program launches included, so those also show a
        // sharing toast; any code other than OK, auth denied or user cancel shows the failure
        // text.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                ToastShow.showToast(this, SHARED_SUCCESS, 1000);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastShow.showToast(this, "", 1000);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastShow.showToast(this, SHARED_CANCEL, 1000);
                break;
            default:
                ToastShow.showToast(this , SHARED_FAILED, 1000);
                break;
        }
        // Finishing after each response keeps this callback-only activity from staying on the back
        // stack.
        this.finish();
    }
}
