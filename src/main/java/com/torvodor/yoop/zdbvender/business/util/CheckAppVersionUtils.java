/*
 * Checks the server for a newer app build and, when one is found, either opens an in-app prompt or
 * starts a background download. doCheck builds a request from the running version and app type,
 * posts it as JSON to the update base URL, and returns at once. A usable reply hands the server
 * version, file URL and prop value to onAfterGetVersion, which picks the path from prop.
 */
package com.torvodor.yoop.zdbvender.business.util;

import android.content.Intent;

import com.torvodor.commonutils.CheckVersionUtil;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.CheckVersionActivity;
import com.torvodor.yoop.zdbvender.business.download.DownloadService;
import com.torvodor.yoop.zdbvender.business.login.model.LoginService;
import com.torvodor.yoop.zdbvender.business.request.CheckVersionRequest;
import com.torvodor.yoop.zdbvender.business.response.CheckVersionResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckAppVersionUtils {

    public static void doCheck() {
        String version = TempletApplication.APPLICATION_VERSION;
        CheckVersionRequest request = new CheckVersionRequest();
        request.setDevice(1);
        request.setVersion(version);
        request.setServerType(TempletApplication.appType);

        String requestPara = NetworkUtil.requestToJson(request);
        Call<CheckVersionResponse> checkVersionResponseCall = NetworkUtil.getRetrofitInstance(NetworkUtil.BASE_UPDATE_URL)
                .create(LoginService.class).checkUpdate(request.getUrl(), requestPara);
        // The call is asynchronous, so any update action happens only inside onResponse, after
        // doCheck has returned.
        checkVersionResponseCall.enqueue(new Callback<CheckVersionResponse>() {
            @Override
            public void onResponse(Call<CheckVersionResponse> call, Response<CheckVersionResponse> response) {
                CheckVersionResponse versionResponse = response.body();
                if (versionResponse != null && versionResponse.isSuccess()) {
                    String serverVersion = versionResponse.getVersion();
                    // A null or empty server version ends the check without any update action.
                    if (null == serverVersion || serverVersion.equals("")) {
                        return;
                    }
                    String downUrl = versionResponse.getFileurl();
                    int prop = versionResponse.getProp();

                    // Both tests must hold: the strings differ ignoring case, and checkVersion
                    // returns 1. Local 1.2.0 against server 1.2.0 stops at the first test.
                    if (!version.equalsIgnoreCase(serverVersion)
                            && CheckVersionUtil.checkVersion(version, serverVersion) == 1) {
                        // 版本不同，且服务器版本高于本地版本，需要更新
                        try {
                            // Any exception from launching the prompt or the download is printed
                            // and swallowed, so it does not escape the callback.
                            onAfterGetVersion(serverVersion, downUrl, prop);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<CheckVersionResponse> call, Throwable t) {

            }
        });

    }

    /**
     * A prop of 0 opens CheckVersionActivity with the download URL and server version as extras.
     * Any other value starts DownloadService directly, with the APK name suffixed by vender.
     * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
     * context rather than from an activity.
     */
    public static void onAfterGetVersion(String serverVersion, String downUrl, int prop) throws Exception {
        if (prop == 0) {
            Intent it = new Intent(TempletApplication.APPLICATION, CheckVersionActivity.class);
            it.putExtra("downUrl", downUrl);
            it.putExtra("serverVersion", serverVersion);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            TempletApplication.APPLICATION.startActivity(it);
        } else {
            DownloadService.startDownLoadAppService(TempletApplication.APPLICATION, TempletApplication.mApkName + "vender"
                    , TempletApplication.mAppName, downUrl);
        }
    }

}
