/*
 * A @Deprecated activity that only sets activity_receipt_success as its content view and has no
 * other behavior.
 */
package com.torvodor.yoop.zdbvender.business.customerarrears.view;

import android.os.Bundle;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;

@Deprecated
public class ReceiptSuccessActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_success);
    }
}
