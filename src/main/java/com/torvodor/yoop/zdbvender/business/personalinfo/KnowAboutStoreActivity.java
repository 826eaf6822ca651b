/*
 * Shows, in a WebView, the page whose address arrives in the launching intent's "url" extra, under
 * a header whose left button closes the screen. onCreate binds the views, then init runs
 * receiveData, initData and initListener in that order inside one try block. An exception in any
 * step is therefore logged, and the steps after it are skipped.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class KnowAboutStoreActivity extends BaseActivity{

    private static final String TAG = KnowAboutStoreActivity.class.getSimpleName();
    @BindView(R.id.about_store_header)
    NewHeader mHeader;
    @BindView(R.id.wv_about_store)
    WebView wv_about_store;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_store_layout);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        try{
            receiveData();
            initData();
            initListener();
        }catch (Exception e){
            LogUtils.dBug(TAG,e,"初始化异常");
        }

    }

    private void receiveData(){
        Intent intent = getIntent();
        // When the extra is missing, url stays null, and the isBlank check in initData then loads
        // nothing.
        if(intent != null ){
            url = intent.getStringExtra("url");
        }
    }

    private void initData(){
        if(!StringUtil.isBlank(url)){
            wv_about_store.loadUrl(url);
        }
        wv_about_store.getSettings().setSupportZoom(false);//是否支持缩放，默认为true。是下面那个的前提。
        wv_about_store.getSettings().setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
        wv_about_store.getSettings().setJavaScriptEnabled(true);    // 设置支持Javascript
        // Loading the link in the same view and returning true keeps every followed link inside
        // this WebView instead of handing it to another app.
        wv_about_store.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void initListener(){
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
}
