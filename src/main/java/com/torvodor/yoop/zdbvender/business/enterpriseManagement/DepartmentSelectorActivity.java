/*
 * Lets the user pick employees from a department tree and returns them to the calling activity.
 * The tree loaded from CommonInfoService is flattened into mDepartmentList, one row per department
 * or employee, and each row holds a link to its parent row. Ticking a department ticks every row
 * under it. Ticking an employee updates the ticks of its ancestor departments. The header's right
 * button returns the ticked employees as the "selEmployeeList" extra with RESULT_OK.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.LogUtils;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter.DepartmentSelectorAdapter;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.DepartmentBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.DepartmentSelectorBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.model.CommonInfoService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 部门选择
 */
public class DepartmentSelectorActivity extends BaseActivity implements DepartmentSelectorAdapter.OnDepartmentSelectorAdapterListener {

    @BindView(R.id.header_view)
    NewHeader mHeaderView;
    @BindView(R.id.listView)
    RecyclerView mListView;
    @BindView(R.id.ly_empty_view)
    LinearLayout mLyEmptyView;

    private DepartmentSelectorAdapter mAdapter;
    /**
     * A single instance that is cleared and refilled in place, because it is the list handed to
     * the adapter in initUI. Its order is a depth-first walk of the tree.
     */
    private List<DepartmentSelectorBean> mDepartmentList = new ArrayList<>();
    /**
     * Only the latest request is kept, so a retry replaces the earlier call, and onDestroy cancels
     * just this one.
     */
    private Call<BaseNewResponse<List<DepartmentBean>>> mQueryDepartStaffCall;
    /**
     * Wraps mAdapter, so adapter positions include header rows, and this wrapper is what gets
     * notified after changes.
     */
    private RecyclerViewAdapter mHeaderAndFooterWrapper;

    public static void startForResult(@NonNull Activity context, int reqCode)
    {
        Intent intent = new Intent(context, DepartmentSelectorActivity.class);
        // The result arrives in the caller's onActivityResult under reqCode; leaving by the back
        // button sets no result.
        context.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department_selector);
        ButterKnife.bind(this);

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(mQueryDepartStaffCall!=null){
            // Cancelling stops a request that is still pending from being processed after the
            // activity is gone.
            mQueryDepartStaffCall.cancel();
        }
    }

    private void init() {
        // Any exception during setup is only logged, so the screen can stay open with its setup
        // partly done.
        try {
            initUI();
            initListener();
            initData();
        } catch (Exception e) {
            LogUtils.dBug("BaseActivity", e, "初始化异常");
        }
    }

    private void initUI() {
        mAdapter = new DepartmentSelectorAdapter(this, mDepartmentList);
        mAdapter.setOnDepartmentSelectorAdapterListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(mAdapter);

        mHeaderAndFooterWrapper = new RecyclerViewAdapter<>(mAdapter);
        // This replaces the adapter set just above, so the RecyclerView shows mAdapter's rows
        // through the header and footer wrapper.
        mListView.setAdapter(mHeaderAndFooterWrapper);

        mHeaderView.setRightTitle("确定");

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The click position counts header rows, so the header count is subtracted to
                // index mDepartmentList; with one header, position 3 maps to row 2.
                DepartmentSelectorBean department = mDepartmentList.get(position - mHeaderAndFooterWrapper.getHeadersCount());
                department.setExpanded(!department.isExpanded());
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initData() {
        reqDepartStaffList();
    }

    private void initListener() {
        mHeaderView.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                List<EmployeeBean> selEmployeeList = getEmployeeCheckedItem();
                Intent intent = new Intent();
                intent.putExtra("selEmployeeList", (Serializable) selEmployeeList);
                setResult(RESULT_OK, intent);
                finish();

            }
        });

        // Tapping the empty view, shown when there is no data, sends the request again.
        mLyEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqDepartStaffList();
            }
        });
    }

    private void reqDepartStaffList() {
        // The progress dialog is shown only while the list is still empty, so a retry after data
        // has loaded runs without it.
        if (mDepartmentList.size() == 0) {
            Base.getInstance().showProgressDialog(this);
        }

        mQueryDepartStaffCall = NetworkUtil.getDefaultRetrofitInstance().create(CommonInfoService.class).queryDepartStaff();
        mQueryDepartStaffCall.enqueue(new retrofit2.Callback<BaseNewResponse<List<DepartmentBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<DepartmentBean>>> call, Response<BaseNewResponse<List<DepartmentBean>>> response) {
                Base.getInstance().closeProgressDialog();
                // For a response that is not successful, the only effect is closing the progress
                // dialog; the rows and the empty view stay as they were.
                if (response.isSuccessful()) {
                    List<DepartmentBean> departmentList = response.body().getResult();

                    // Old rows are removed before the rebuild, so repeated loads do not pile up
                    // duplicate rows.
                    mDepartmentList.clear();
                    setListData(departmentList, null, 0);

                    // The empty view is shown only when the new tree produced no rows at all.
                    mLyEmptyView.setVisibility(mDepartmentList.size() > 0 ? View.GONE : View.VISIBLE);

                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<DepartmentBean>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(DepartmentSelectorActivity.this, "获取数据失败", 2000);

                // On failure the existing rows are kept, and the empty view appears only if
                // nothing has loaded yet.
                mLyEmptyView.setVisibility(mDepartmentList.size() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Appends departments to mDepartmentList in pre-order: each department row, then its
     * employees, then its sub-departments one level deeper. For example, A holding user u1 and
     * child B holding user u2 gives A(level 0), u1(0, parent A), B(1, parent A), u2(1, parent B).
     * A null or empty list ends that branch of the recursion.
     */
    private void setListData(List<DepartmentBean> departmentList, DepartmentSelectorBean parent, int level) {
        if (departmentList == null || departmentList.size() == 0) {
            return;
        }

        for (int i = 0; i < departmentList.size(); i++) {
            // 当前级别部门
            DepartmentBean department = departmentList.get(i);
            // 当前级别部门下的所有子部门
            List<DepartmentBean> children = department.getChildren();

            DepartmentSelectorBean departmentSelector = new DepartmentSelectorBean();
            departmentSelector.setViewType(DepartmentSelectorBean.VIEW_TYPE_DEPARTMENT);
            departmentSelector.setDepartment(department);
            departmentSelector.setLevel(level);
            // Only top-level departments start expanded.
            departmentSelector.setExpanded(level == 0);
            departmentSelector.setParent(parent);

            mDepartmentList.add(departmentSelector);

            // 当前级别部门下的所有人员
            List<EmployeeBean> userList = department.getUserlist();
            if (userList != null && userList.size() > 0) {
                for (int j = 0; j < userList.size(); j++) {
                    EmployeeBean employee = userList.get(j);

                    DepartmentSelectorBean employeeSelector = new DepartmentSelectorBean();
                    employeeSelector.setViewType(DepartmentSelectorBean.VIEW_TYPE_EMPLOYEE);
                    employeeSelector.setEmployee(employee);
                    // Employees get the same level as their department, and their parent is the
                    // department's row, not the raw bean.
                    employeeSelector.setLevel(level);
                    employeeSelector.setParent(departmentSelector);

                    mDepartmentList.add(employeeSelector);
                }
            }

            setListData(children, departmentSelector, level + 1);
        }
    }

    /**
     * Called when a row's tick button is pressed; item is the row from mDepartmentList.
     */
    @Override
    public void onBtnSel(DepartmentSelectorBean item) {
        if (item.getViewType() == DepartmentSelectorBean.VIEW_TYPE_DEPARTMENT) {
           // Children are set to the state the department is about to take, which is why this runs
           // before the toggle below. Ticking an unticked department therefore ticks everything
           // beneath it.
           selCheckedItem(item.getDepartment(), !item.isChecked());
        }

        item.setChecked(!item.isChecked());

        // 勾选人员时,同步更新父部门的勾选状态
        if(item.getViewType() == DepartmentSelectorBean.VIEW_TYPE_EMPLOYEE){
            // Unticking an employee unticks every ancestor up to the root. Ticking one re-checks
            // each ancestor against its direct children. Department rows do not pass through this
            // step, so their ancestors are left as they were.
            if (!item.isChecked()) {
                unSelectParentItem(item.getParent());
            } else {

                selectParentItem(item.getParent());
            }
        }

        mHeaderAndFooterWrapper.notifyDataSetChanged();

        List<EmployeeBean> selEmployeeList = getEmployeeCheckedItem();
        // The count on the confirm button is rebuilt after every toggle, for example "确定(3)" with
        // three employees ticked and plain "确定" with none.
        mHeaderView.setRightTitle("确定" + (selEmployeeList.size() > 0 ? "(" + selEmployeeList.size() + ")" : ""));

    }

    /**
     * 取消当前勾选的父部门
     *
     * @param parent
     */
    private void unSelectParentItem(DepartmentSelectorBean parent) {
        // The walk stops at a top-level row, whose parent is null.
        if (parent != null) {
            parent.setChecked(false);
            unSelectParentItem(parent.getParent());
        }
    }

    /**
     * 子项全部勾选时勾选父部门
     *
     * @param parent
     */
    private void selectParentItem(DepartmentSelectorBean parent) {
        // An ancestor is ticked only if every row whose parent equals it, employee or
        // sub-department, is ticked. An ancestor that fails this test is not unticked. The walk
        // always continues to the root, and each level costs a scan of the whole list.
        if (parent != null) {
            boolean isParentChecked = true;
            for (DepartmentSelectorBean departmentSelector : mDepartmentList) {
                DepartmentSelectorBean parent1 = departmentSelector.getParent();
                if (parent1 != null &&  parent1.equals(parent)) {
                    if (!departmentSelector.isChecked()) {
                        isParentChecked = false;
                        break;
                    }
                }
            }

            // With two children, one of them still unticked, isParentChecked is false and the
            // parent keeps its current state.
            if (isParentChecked) {
                parent.setChecked(true);
            }

            selectParentItem(parent.getParent());
        }
    }

    /**
     * 遍历勾选部门下的部门和人员
     *
     * @param department
     * @param checked
     */
    private void selCheckedItem(DepartmentBean department, boolean checked) {
        // Walks the raw department tree, not the rows: for each employee and each sub-department
        // it finds the matching row and sets its tick. The department passed in is itself left
        // untouched here.
        if (department == null) return;

        List<EmployeeBean> userList = department.getUserlist();
        if (userList != null && userList.size() > 0) {
            for (int j = 0; j < userList.size(); j++) {
                EmployeeBean employee = userList.get(j);
                findEmployeeCheckedItem(employee, checked);
            }
        }

        List<DepartmentBean> departmentList = department.getChildren();
        if (departmentList != null && departmentList.size() > 0) {
            for (int i = 0; i < departmentList.size(); i++) {
                DepartmentBean child = departmentList.get(i);

                findDepartmentCheckedItem(child, checked);

                // The recursion reaches every depth, so ticking a top department also reaches
                // employees several levels down.
                selCheckedItem(child, checked);
            }
        }
    }

    /**
     * 在部门数据列表中查找并勾选部门
     *
     * @param department
     * @param checked
     */
    private void findDepartmentCheckedItem(DepartmentBean department, boolean checked) {
        if (department == null) return;

        // Rows are matched with equals, and only the first matching row is updated.
        Iterator<DepartmentSelectorBean> iterator = mDepartmentList.iterator();
        while (iterator.hasNext()) {
            DepartmentSelectorBean departmentSelector = iterator.next();
            if (department.equals(departmentSelector.getDepartment())) {
                departmentSelector.setChecked(checked);
                break;
            }
        }
    }

    /**
     * 在部门数据列表中查找并勾选人员
     *
     * @param employee
     * @param checked
     */
    private void findEmployeeCheckedItem(EmployeeBean employee, boolean checked) {
        if (employee == null) return;

        // If the same employee appears in several departments, only the first such row in list
        // order changes here.
        Iterator<DepartmentSelectorBean> iterator = mDepartmentList.iterator();
        while (iterator.hasNext()) {
            DepartmentSelectorBean departmentSelector = iterator.next();
            if (employee.equals(departmentSelector.getEmployee())) {
                departmentSelector.setChecked(checked);
                break;
            }
        }
    }

    /**
     * Collects ticked employee rows in list order. Department rows are ignored even when ticked,
     * and an employee ticked in two rows appears twice. The result is empty when nothing is
     * ticked.
     */
    private List<EmployeeBean> getEmployeeCheckedItem() {
        List<EmployeeBean> selectedEmployeeList = new ArrayList<>();
        for (DepartmentSelectorBean departmentSelector : mDepartmentList) {
            if (departmentSelector.getViewType() == DepartmentSelectorBean.VIEW_TYPE_EMPLOYEE) {
                if (departmentSelector.isChecked()) {
                    EmployeeBean employee = departmentSelector.getEmployee();
                    selectedEmployeeList.add(employee);
                }
            }
        }

        return selectedEmployeeList;
    }


}
