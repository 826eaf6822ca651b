/*
 * Shows a searchable list of all staff from the server, grouped by first letter, and lets the user
 * tick people, then returns the ticked list to the caller. A caller starts it through
 * startForResult, which packs the prior selection, the title, the search type and the
 * empty-allowed flag into the intent; initData reads them back and fires the first query.
 * mSelectedEmployeeList is the selection that gets returned, while mEmployeeList holds the
 * displayed rows, both letter rows and people. changeSelectedStatus copies the selection onto the
 * rows' checked flags by userid after either list changes. The confirm button returns the
 * selection as the "selEmployeeList" extra.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.LogUtils;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter.EmployeeSelectorAdapter;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.model.CommonInfoService;
import com.torvodor.yoop.zdbvender.business.request.QueryStaffListRequest;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.PinyinUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 全员选择器
 */
public class EmployeeAllSelectorActivity extends BaseActivity {

    /**
     * Request code for the department picker; onActivityResult takes that picker's
     * "selEmployeeList" result as the new selection.
     */
    private static final int REQ_CODE_SEL_FINISH = 1;
    @BindView(R.id.header_view)
    NewHeader mHeaderView;
    @BindView(R.id.listView)
    RecyclerView mListView;

    @BindView(R.id.ly_empty_view)
    LinearLayout mLyEmptyView;


    /**
     * Not bound by ButterKnife: it lives in the inflated list header, so initHeaderView looks it
     * up and keeps it hidden.
     */
    RelativeLayout mLyDepartmentWrap;
    private EmployeeSelectorAdapter mAdapter;
    private RecyclerViewAdapter mHeaderAndFooterWrapper;

    /**
     * Display rows in order: a letter row (view type 1) before each run of people sharing a first
     * letter, then those people (view type 2). The click handler indexes into this list, so it
     * must line up with the adapter positions after the header.
     */
    private List<EmployeeBean> mEmployeeList = new ArrayList<>();
    /**
     * The people to return. The click handler builds a new list and hands it to
     * setEmployeeSelectedList rather than editing this one.
     */
    private List<EmployeeBean> mSelectedEmployeeList = new ArrayList<>();
    /**
     * Holds only the latest query, so onDestroy can cancel just that one.
     */
    private Call<BaseNewResponse<List<EmployeeBean>>> mQueryAllStaffCall;
    /**
     * Sent as the request's searchtype: 1 through the shorter startForResult, 0 if the extra is
     * missing.
     */
    private int mSearchType;
    private String mTitle;
    /**
     * When false, confirming with nothing ticked shows a toast instead of returning.
     */
    private boolean mAllowEmpty;

    //头部布局
    private View mListHeaderView;
    /**
     * Search box inside the list header; Enter runs a query with its trimmed text.
     */
    private ClearEditText mEdtSearch;


    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_all_selector);
        ButterKnife.bind(this);
        init();
    }

    /**
     *
     * @param context
     * @param title
     * @param selectedEmployeeList
     * @param allowEmpty            是否允许空集合提交
     * @param reqCode
     */
    public static void startForResult(@NonNull Activity context,
                                      String title,
                                      List<EmployeeBean> selectedEmployeeList,
                                      boolean allowEmpty,
                                      int reqCode) {
        // Defaults the search type to 1.
        startForResult(context, title, selectedEmployeeList, 1, allowEmpty, reqCode);
    }

    /**
     *
     * @param context
     * @param title
     * @param selectedEmployeeList
     * @param searchType            查询类型
     * @param allowEmpty            是否允许空集合提交
     * @param reqCode
     */
    public static void startForResult(@NonNull Activity context,
                                      String title,
                                      List<EmployeeBean> selectedEmployeeList,
                                      int searchType,
                                      boolean allowEmpty,
                                      int reqCode) {
        Intent intent = new Intent(context, EmployeeAllSelectorActivity.class);
        // The list travels as a Serializable extra, so it must be a Serializable List such as
        // ArrayList. A null list reads back as no selection.
        intent.putExtra("selectedEmployeeList", (Serializable) selectedEmployeeList);
        intent.putExtra("title", title);
        intent.putExtra("searchType", searchType);
        intent.putExtra("allowEmpty", allowEmpty);
        context.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mQueryAllStaffCall != null) {
            // Only the most recent query is held, so only that one is cancelled here.
            mQueryAllStaffCall.cancel();
        }
    }

    private void init() {
        // initUI must run first, because it creates the header views and the wrapper adapter that
        // initListener and initData (through changeSelectedStatus) use. An exception in any step
        // is logged and not rethrown.
        try {
            initUI();
            initListener();
            initData();
        } catch (Exception e) {
            LogUtils.dBug("BaseActivity", e, "初始化异常");
        }
    }

    private void initUI() {
        // The search header must be inflated before the wrapper adds it below.
        initHeaderView();
        mHeaderView.setRightTitle("确定");
        mAdapter = new EmployeeSelectorAdapter(this, mEmployeeList);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        // The wrapper puts header rows in front of mAdapter's items and is the adapter the
        // RecyclerView sees, so refreshes go through it.
        mHeaderAndFooterWrapper = new RecyclerViewAdapter(mAdapter);
        mListView.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.addHeaderView(mListHeaderView);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Adapter positions count the header: with one header, a tap at position 3 maps to
                // mEmployeeList index 2.
                EmployeeBean employee = mEmployeeList.get(position - mHeaderAndFooterWrapper.getHeadersCount());
                employee.setChecked(!employee.isChecked());
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                // The selection keeps people picked earlier and only adds or removes the tapped
                // person, matched by userid. A letter row (view type 1) is no person.
                List<EmployeeBean> selEmployeeList = new ArrayList<>();
                for (EmployeeBean selEmployee : mSelectedEmployeeList) {
                    if (selEmployee.getUserid() != employee.getUserid()) {
                        selEmployeeList.add(selEmployee);
                    }
                }
                if (employee.getViewType() == 2 && employee.isChecked()) {
                    selEmployeeList.add(employee);
                }
                // Replacing the selection re-syncs every row's checked flag and the count in the
                // confirm title.
                setEmployeeSelectedList(selEmployeeList);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            List<EmployeeBean> selectedEmployeeList = (List<EmployeeBean>) intent.getSerializableExtra("selectedEmployeeList");
            mAllowEmpty = intent.getBooleanExtra("allowEmpty", false);
            mTitle = intent.getStringExtra("title");
            mSearchType = intent.getIntExtra("searchType", 0);
            // At this point no query has returned and mEmployeeList is empty, so this sets only
            // the selection and the title count. The row checks are applied once the query fills
            // the rows.
            setEmployeeSelectedList(selectedEmployeeList);
            mHeaderView.setTitle(mTitle);
        }

        // An empty keyword asks for the whole staff list.
        reqAllStaffList("");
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
                if (!mAllowEmpty) {
                    if (mSelectedEmployeeList.size() == 0) {
                        ToastShow.showToast(EmployeeAllSelectorActivity.this, "至少选择一个同事", 2000);
                        return;
                    }
                }
                Intent intent = new Intent();
                // mSelectedEmployeeList is an ArrayList, so it can be passed as a Serializable
                // extra.
                intent.putExtra("selEmployeeList", (Serializable) mSelectedEmployeeList);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // The row is hidden in initHeaderView, so this listener only fires if the row is made
        // visible.
        mLyDepartmentWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DepartmentSelectorActivity.startForResult(EmployeeAllSelectorActivity.this, REQ_CODE_SEL_FINISH);
            }
        });


        mLyEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the full list with an empty keyword, ignoring any text in the search
                // box.
                reqAllStaffList("");
            }
        });

        mEdtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter sends both a down and an up event; checking ACTION_DOWN makes the search
                // run once per press.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 强制隐藏键盘

                    String searchContent = mEdtSearch.getText().toString().trim();
                    reqAllStaffList(searchContent);
                }
                // Returning false leaves the key event to the default handling.
                return false;
            }
        });

    }

    private void initHeaderView() {
        mListHeaderView = LayoutInflater.from(this).inflate(R.layout.header_view_selector_search_bar, null);
        mLyDepartmentWrap = mListHeaderView.findViewById(R.id.ly_department_wrap);
        mLyDepartmentWrap.setVisibility(View.GONE);
        mEdtSearch = mListHeaderView.findViewById(R.id.edt_search);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or non-OK results leave the selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_SEL_FINISH:
                    List<EmployeeBean> selEmployeeList = (List<EmployeeBean>) data.getSerializableExtra("selEmployeeList");
                    setEmployeeSelectedList(selEmployeeList);
                    break;
            }
        }
    }

    private void setEmployeeSelectedList(List<EmployeeBean> selEmployeeList) {
        // Clears first, so a null or empty argument leaves nothing selected. Callers must pass a
        // list other than mSelectedEmployeeList, because clearing it would empty their argument
        // too.
        mSelectedEmployeeList.clear();
        if (selEmployeeList != null && selEmployeeList.size() > 0) {
            mSelectedEmployeeList.addAll(selEmployeeList);
        }
        changeSelectedStatus();
        // Three selected people give "确定(3)"; none gives plain "确定".
        mHeaderView.setRightTitle("确定" + (mSelectedEmployeeList.size() > 0 ? "(" + mSelectedEmployeeList.size() + ")" : ""));
    }

    private void changeSelectedStatus() {
        if (mEmployeeList.size() > 0) {
            // Each row is reset and then checked if any selected person has the same userid, so
            // rows dropped from the selection untick. The cost is rows times selected people.
            for (EmployeeBean employee : mEmployeeList) {
                employee.setChecked(false);
                if (mSelectedEmployeeList.size() > 0) {
                    for (EmployeeBean selEmployee : mSelectedEmployeeList) {
                        if (selEmployee.getUserid() == employee.getUserid()) {
                            employee.setChecked(true);
                        }
                    }
                }
            }
        }
        // Redraws through the wrapper that the RecyclerView holds.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * 搜索列表
     * @param keyword   搜索关键字
     */
    private void reqAllStaffList(String keyword) {
        QueryStaffListRequest request = new QueryStaffListRequest();
        request.setSearchtype(mSearchType);
        request.setQuerystr(keyword);
        request.setPageNum(1);
        // Page 1 with size 9999 fetches the list in one request; the letter grouping below needs
        // all rows at once.
        request.setPageSize(9999);
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);

        // The progress dialog appears only while the list is empty: on the first load, or after a
        // load that returned nobody. Later searches update the list in place.
        if (mEmployeeList.size() == 0) {
            Base.getInstance().showProgressDialog(this);
        }
        mQueryAllStaffCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(CommonInfoService.class)
                .queryStaffList(objectMap);
        mQueryAllStaffCall.enqueue(new Callback<BaseNewResponse<List<EmployeeBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<EmployeeBean>>> call, Response<BaseNewResponse<List<EmployeeBean>>> response) {
                // Closed on every response, even when no dialog was shown.
                Base.getInstance().closeProgressDialog();
                // A non-2xx response leaves the current rows as they are.
                if (response.isSuccessful()) {
                    List<EmployeeBean> employeeList = response.body().getResult();
                    // Cleared before the rebuild; the adapter is notified only at the end, in
                    // changeSelectedStatus.
                    mEmployeeList.clear();
                    for (int i = 0; i < employeeList.size(); i++) {
                        EmployeeBean employee = employeeList.get(i);
                        // The upper-cased first letter(s) of the real name's first character
                        // become both the sort key and the group label. This needs a non-empty
                        // real name, since charAt(0) is read.
                        employee.setNamepinyin(PinyinUtils.getAllFirstLetter(String.valueOf(employee.getRealname().charAt(0))).toUpperCase());
                    }

                    //给list进行排序
                    Collections.sort(employeeList, new Comparator<EmployeeBean>() {
                        @Override
                        public int compare( EmployeeBean o1, EmployeeBean o2) {
                            // Collections.sort is stable, so people with the same letter keep the
                            // server's order.
                            return o1.getNamepinyin().compareTo(o2.getNamepinyin());
                        }
                    });

                    for (int i = 0; i < employeeList.size(); i++) {
                        EmployeeBean employee = employeeList.get(i);

                        // Index 0 always opens a group; later people open one only when their
                        // letter differs from the previous person's. Example: sorted letters A, A,
                        // B give rows [A, A1, A2, B, B1].
                        if (i != 0) {
                            EmployeeBean lastEmployee = employeeList.get(i - 1);
                            String lastPinYin = lastEmployee.getNamepinyin();
                            String nowPinYin = employee.getNamepinyin();
                            if (lastPinYin == null || !lastPinYin.equals(nowPinYin)) {
                                EmployeeBean employeeBean = new EmployeeBean();
                                employeeBean.setViewType(1);
                                employeeBean.setNamepinyin(employee.getNamepinyin());
                                mEmployeeList.add(employeeBean);
                            }
                        } else {
                            EmployeeBean employeeBean = new EmployeeBean();
                            employeeBean.setViewType(1);
                            employeeBean.setNamepinyin(employee.getNamepinyin());
                            mEmployeeList.add(employeeBean);
                        }
                        // Only type 2 rows are people; the row tap relies on this to skip letter
                        // rows.
                        employee.setViewType(2);
                        mEmployeeList.add(employee);
                    }
                    // Re-applies the selection to the new row objects by userid, then notifies the
                    // adapter.
                    changeSelectedStatus();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<EmployeeBean>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // On failure the rows stay as they were; tapping the empty view retries the full
                // query.
                ToastShow.showToast(EmployeeAllSelectorActivity.this, "获取数据失败", 2000);
            }
        });
    }
}
