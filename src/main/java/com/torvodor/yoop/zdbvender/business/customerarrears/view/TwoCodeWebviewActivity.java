/*
 * Loads a payment web page in a WebView and waits for the page to report the outcome through a
 * JavaScript bridge. The intent supplies the URL and whether the tip text is shown. initView wires
 * up the bridge before loadUrl, so the page can call it from its first script. A successful report
 * broadcasts a refresh event and closes every activity in the application stack together with this
 * one.
 */
package com.torvodor.yoop.zdbvender.business.customerarrears.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.RefreshReqEvent;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * @class describe 二维码支付时显示支付的网页（支付宝）
 */

public class TwoCodeWebviewActivity extends BaseActivity {


  @BindView(R.id.header)
  NewHeader mHeader;
  @BindView(R.id.tv_webview_title)
  TextView mTitle;
  @BindView(R.id.recentnews_webview)
  WebView myWebView;

  private String mUrl = "";
  private boolean mShowTips;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_recentnews);
    ButterKnife.bind(this);
    receiveData();
    initView();
    initListener();
  }

  private void receiveData(){
    // The tip text is shown unless the caller passes showtips as false.
    mShowTips = getIntent().getBooleanExtra("showtips",true);
    mUrl = getIntent().getStringExtra("url");
  }
  private void initView() {
    mTitle.setVisibility(mShowTips?View.VISIBLE:View.GONE);
    mHeader.setTitle("扫码收款");
    myWebView.getSettings().setJavaScriptEnabled(true);//支持js的代码
    //设置接口，提供回调
    myWebView.addJavascriptInterface(new JavaScriptinterface(this), "androidPay");//第一个参数，需要监听的对象;第二个参数是为这个对象起的名字
    // A plain WebViewClient keeps navigation inside this WebView instead of handing links to a
    // browser.
    myWebView.setWebViewClient(new WebViewClient());
    myWebView.loadUrl(mUrl);

  }

  private void initListener() {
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


  //支付成功后的回调方法，支付成功即回到返回界面并刷新页面
  public class JavaScriptinterface {
    Context context;

    public JavaScriptinterface(Context c) {
      context = c;
    }

    @JavascriptInterface
    public void alipayFinishNotify(String code, long sheetid) {
      if (NetworkUtil.isSuccess(code)) {
        RefreshReqEvent reqEvent = new RefreshReqEvent(true);
        EventBus.getDefault().post(reqEvent);
        ArrayList<Activity> list = TempletApplication.APPLICATION.stack;
        for (Activity a : list) {
          a.finish();
        }
        // Clearing the list removes the finished activities from it. This activity never joined
        // the stack, so it has to be finished separately.
        list.clear();
        finish();
      }
    }
  }


}
