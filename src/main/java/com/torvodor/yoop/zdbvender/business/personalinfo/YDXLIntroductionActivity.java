/*
 * Opens the page given by the "url" extra in a WebView titled "关于" plus the "company_name" extra.
 * Zoom, JavaScript, wide viewport and overview mode are switched on, and links inside the page
 * open in the same view. The header's left button closes the screen.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class YDXLIntroductionActivity extends BaseActivity {
    private final String TAG = "RecentNewsActivity";
    /**
     * The empty default of mCompanyName is replaced in receiveData by getStringExtra, which gives
     * null when the extra is absent; string concatenation then puts "null" in the title.
     */
    private String mUrl, mCompanyName = "";
    @BindView(R.id.recentnews_webview)
    WebView recentnews_webview;
    @BindView(R.id.header)
    NewHeader mHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recentnews);
        ButterKnife.bind(this);
        receiveData();
        initUi();
        initListener();
    }

    private void receiveData() {
        mUrl = getIntent().getStringExtra("url");
        mCompanyName = getIntent().getStringExtra("company_name");
    }

    private void initUi() {
        mHeader.setTitle("关于" + mCompanyName);
        // The page address is the intent extra exactly as received; a missing extra leaves mUrl
        // null.
        recentnews_webview.loadUrl(mUrl);
        // 设置缩放倍数
        recentnews_webview.setInitialScale(80);
        // 设置支持缩放
        recentnews_webview.getSettings().setBuiltInZoomControls(true);
        recentnews_webview.getSettings().setJavaScriptEnabled(true);
        //设置webview的支持度
        recentnews_webview.getSettings().setUseWideViewPort(true);
        recentnews_webview.getSettings().setLoadWithOverviewMode(true);
    }

    private void initListener() {
        // Every link followed inside the page loads in this same WebView; returning true tells the
        // WebView the load was handled here.
        recentnews_webview.setWebViewClient(new WebViewClient() { //添加监听事件
            @Override
            //设置在当前WebView中继续使用
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                YDXLIntroductionActivity.this.finish();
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
     * These lifecycle overrides only call the base class.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
