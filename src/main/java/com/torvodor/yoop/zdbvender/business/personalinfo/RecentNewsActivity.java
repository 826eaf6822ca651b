package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/**
 * 最新动态: 在页面内打开公司网站
 */
public class RecentNewsActivity extends BaseActivity {
    @BindView(R.id.recentnews_webview)
    WebView recentnews_webview;
    @BindView(R.id.header)
    NewHeader mHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recentnews);
        ButterKnife.bind(this);
        mHeader.setTitle("最新动态");
        // Only the left header button acts; it closes the page.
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
        recentnews_webview.getSettings().setJavaScriptEnabled(true);
        recentnews_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The page shown is whatever TempletApplication.mCompanyUrl holds when the screen opens.
        recentnews_webview.loadUrl(TempletApplication.mCompanyUrl);
    }
}
