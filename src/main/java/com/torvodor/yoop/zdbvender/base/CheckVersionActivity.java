/*
 * Shows a blocking update prompt for a newer app version. The version and download URL come from
 * the serverVersion and downUrl intent extras, and the dialog title joins the app name with that
 * version. The dialog's key listener consumes every key, Back included, so the user has to press
 * one of the two buttons. The update button starts DownloadService with the URL and then closes
 * this activity; the other button closes it at once.
 */
package com.torvodor.yoop.zdbvender.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.business.download.DownloadService;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;

/***
 * 版本更新提示界面
 */
public class CheckVersionActivity extends BaseActivity {


    private String mServerVersion="";
    private String mDownloadUrl="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null for a missing extra, and that null replaces the empty-string
        // defaults.
        this.mServerVersion =getIntent().getStringExtra("serverVersion");
        this.mDownloadUrl=getIntent().getStringExtra("downUrl");
        String currentVersionDes ="新版"+TempletApplication.mAppName+" v"+mServerVersion;
        ChooseDialog cd=new ChooseDialog(this,currentVersionDes,"马上更新","下次更新");
        cd.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
            @Override
            public void onClickOK() {
                try {
                    DownloadService.startDownLoadAppService(TempletApplication.APPLICATION,  TempletApplication.mApkName + "vender", TempletApplication.mAppName, mDownloadUrl);
                    CheckVersionActivity.this.finish();
                } catch (Exception e) {
                }
            }

            @Override
            public void onClickCancel() {
                CheckVersionActivity.this.finish();
            }
        });
        cd.show();
    }
}
