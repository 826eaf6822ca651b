package com.torvodor.yoop.zdbvender.business.enterpriseManagement;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.clock.ClockFilterActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 申请/审批筛选: 与考勤筛选相同(起止日期、可选员工), 结果经 startDate / endDate / selEmployeeList 返回
 */
public class ApplyFilterActivity extends ClockFilterActivity {

    /**
     * The cast throws ClassCastException unless the list implementation is Serializable (ArrayList
     * is). A null list passes. The result comes back through onActivityResult with reqCode.
     */
    public static void start(@NonNull Activity context, String startDate, String endDate,
                             List<EmployeeBean> selectedEmployeeList, boolean showEmployee, int reqCode) {
        Intent intent = new Intent(context, ApplyFilterActivity.class);
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("selectedEmployeeList", (Serializable) selectedEmployeeList);
        intent.putExtra("showEmployee", showEmployee);
        context.startActivityForResult(intent, reqCode);
    }
}
