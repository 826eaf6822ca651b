/*
 * Shows three rows, one per report kind, and opens the report editing screen with the chosen kind.
 * The TYPE_ constants are the values sent as the "type_form" extra and the cases the editing
 * screen switches on. This screen joins the application's activity stack, which the editing screen
 * finishes after a successful submit, and it empties that stack when it is destroyed.
 */
package com.torvodor.yoop.zdbvender.business.reportformmanagement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class ReportFormAddTypeChooseActivity extends BaseActivity {

    @BindView(R.id.header_reportform_typechoose)
    NewHeader mHeader;
    @BindView(R.id.reportform_typeday_wrap)
    RelativeLayout mAddDayReport;
    @BindView(R.id.reportform_typeweek_wrap)
    RelativeLayout mAddWeekReport;
    @BindView(R.id.reportform_typemonth_wrap)
    RelativeLayout mAddMonthReport;

    /**
     * Values for the "type_form" extra; the editing screen defaults to TYPE_DAY when the extra is
     * absent.
     */
    public static final int TYPE_DAY = 1;
    public static final int TYPE_WEEK = 2;
    public static final int TYPE_MONTH = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_reportformtype_choose);
        // Added so that it is finished together with the editing screen after a submit.
        TempletApplication.APPLICATION.stack.add(this);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        mHeader.setTitle("新增日志");
        mHeader.getImgRight().setVisibility(View.GONE);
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
        mAddDayReport.setOnClickListener(new View.OnClickListener() { //新增日报
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportFormAddTypeChooseActivity.this, ReportFormAddActivity.class);
                intent.putExtra("type_form",TYPE_DAY);
                // Uses plain startActivity, so this screen stays under the editing one and
                // pressing back there returns here.
                startActivity(intent);
            }
        });
        mAddWeekReport.setOnClickListener(new View.OnClickListener() {   //新增周报
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportFormAddTypeChooseActivity.this, ReportFormAddActivity.class);
                intent.putExtra("type_form",TYPE_WEEK);
                startActivity(intent);
            }
        });
        mAddMonthReport.setOnClickListener(new View.OnClickListener() { //新增月报
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportFormAddTypeChooseActivity.this, ReportFormAddActivity.class);
                intent.putExtra("type_form",TYPE_MONTH);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the whole shared stack, including entries that other screens added, not only this
        // activity.
        TempletApplication.APPLICATION.stack.clear();
    }
}
