/*
 * Shows a payment QR code image with the customer name and amount. On confirmation it passes the
 * pending customer or settlement request on to CustomerarrasConfirmHelper. onCreate binds the
 * views, registers the activity in the application stack, reads the intent extras, fills the UI
 * and installs the listeners. That order matters because initUi reads pay_type, value and pay_img,
 * which receiverData sets. The intent carries a CustomerAddRequest, a FinanceRecsettleRequest or
 * both, and ACT_TYPE decides which one is preferred when both are present.
 */
package com.torvodor.yoop.zdbvender.business.customerarrears.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.customerarrears.CustomerarrasConfirmHelper;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.CustomerAddRequest;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.FinanceRecsettleRequest;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

/**
 * @class describe 二维码支付界面（微信、支付宝），显示二维码供顾客扫码
 */

public class TwoCodeReceiptsActivity extends BaseActivity {

  @BindView(R.id.header)
  NewHeader header;
  @BindView(R.id.twocode_tv_swiptext)
  TextView tv_swiptext;
  @BindView(R.id.twocode_tv_custname)
  TextView tv_custname;
  @BindView(R.id.twocode_iv_twocode)
  ImageView iv_twocode;
  @BindView(R.id.twocode_tv_value)
  TextView tv_value;
  @BindView(R.id.twocode_bt_confirm)
  Button bt_confirm;
  @BindView(R.id.twocode_bt_cancle)
  Button bt_cancle;

  /**
   * Set from the ACT_TYPE extra. Bundle.getInt yields 0 when the key is missing, so -1 survives
   * only when the intent has no extras at all.
   */
  private int act_type = -1;
  private String pay_img = "";
  private String pay_type = "";
  private String custname = "";
  private double value = 0.00;

  //继续操作需要用到的客户/账单参数类
  private CustomerAddRequest addRequest;
  private FinanceRecsettleRequest recsettleRequest;
  private BillBean billBean;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_two_code_receipts);

    ButterKnife.bind(this);
    // Joining the shared stack lets TwoCodeWebviewActivity finish this screen along with the rest
    // of the flow after a successful payment.
    TempletApplication.APPLICATION.stack.add(this);
    receiverData();
    initUi();
    initData();
    initListener();
  }

  private void receiverData() {

    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {

      act_type = bundle.getInt("ACT_TYPE");
      pay_img = bundle.getString("PAY_IMG");
      custname = bundle.getString("CUSTNAME");
      billBean = (BillBean) bundle.getSerializable("bill_data");

      if (pay_img != null) {
        // Drops the first character of the image path before it becomes a URL, for example
        // "/img/q.png" becomes "img/q.png".
        pay_img = pay_img.substring(1, pay_img.length());
      }
      addRequest = (CustomerAddRequest) bundle.getSerializable("CUSTOMERADDREQUEST");
      recsettleRequest = (FinanceRecsettleRequest) bundle.getSerializable("FINANCERECSETTLEREQUEST");
      // For ACT_TYPE 1 the pay type comes from addRequest. For any other type, addRequest is used
      // only when no settlement request came along, so when both are present recsettleRequest
      // wins.
      if (act_type ==1){

        pay_type = addRequest.getPaytype();
      }else{

      if (addRequest != null && recsettleRequest == null) {

        pay_type = addRequest.getPaytype();
      } else {
        pay_type = recsettleRequest.getPaytype();
      }
      }
      // The amount follows the same rule as the pay type, so both are read from the same request
      // object.
      if (act_type == 1){

        value = addRequest.getRecvalue();
      }else{

      if (addRequest != null && recsettleRequest == null) {
        value = addRequest.getRecvalue();
      } else {
        value = recsettleRequest.getRecvalue();
      }
      }
    }
  }


  private void initUi() {

    // Only WXPAY and ALIPAY change the prompt text. Any other pay type keeps the text from the
    // layout.
    if (pay_type.equals("WXPAY")) {
      tv_swiptext.setText("微信扫一扫，向我付款");
    } else if (pay_type.equals("ALIPAY")) {
      tv_swiptext.setText("支付宝扫一扫，向我付款");
    } else if (pay_type.equals("WEIBAI")) {

    }

    tv_custname.setText(custname);
    // The amount is formatted with the pattern ######0.00 and prefixed with a yuan sign.
    tv_value.setText("¥" + FormatUtil.formatNum(value, "######0.00"));
    // Loads the QR image from the trimmed path, with icon_store passed as the fallback drawable.
    String picUrl = FileServiceUtil.getImgUrl(pay_img, "原图", 0);
    DisplayImageUtils.display(picUrl, iv_twocode, R.drawable.icon_store);
  }

  private void initData() {

  }

  private void initListener() {

    header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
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

    bt_cancle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    bt_confirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // ACT_TYPE 1 prefers addRequest, while 2 and 3 prefer recsettleRequest. Each falls back to
        // the other request when its choice is null. With any other ACT_TYPE, tapping the button
        // does nothing.
        if (act_type == 1) {

          if (addRequest != null) {
            new CustomerarrasConfirmHelper(TwoCodeReceiptsActivity.this, addRequest, billBean);
          } else if (recsettleRequest != null) {
            new CustomerarrasConfirmHelper(TwoCodeReceiptsActivity.this, recsettleRequest, billBean);
          }
        } else if (act_type == 2) {

          if (recsettleRequest != null) {
            new CustomerarrasConfirmHelper(TwoCodeReceiptsActivity.this, recsettleRequest, billBean);
          } else if (addRequest != null) {
            new CustomerarrasConfirmHelper(TwoCodeReceiptsActivity.this, addRequest, billBean);
          }
        } else if (act_type == 3) {

          if (recsettleRequest != null) {
            new CustomerarrasConfirmHelper(TwoCodeReceiptsActivity.this, recsettleRequest, billBean);
          } else if (addRequest != null) {
            new CustomerarrasConfirmHelper(TwoCodeReceiptsActivity.this, addRequest, billBean);
          }
        }
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

}
