/*
 * Lets the user pick one or more staff members from a server-fetched list and hands the picks back
 * to the calling screen. A caller opens it through startForResult with any earlier picks; onCreate
 * binds the views and init then builds the UI, the listeners and the data in that order. Each
 * successful staff query rebuilds mEmployeeList as letter section rows (viewType 1) interleaved
 * with employee rows (viewType 2), sorted by name initial. mSelectedEmployeeList holds the
 * selection, and changeSelectedStatus re-derives each row's checked flag from it by userid.
 * Searching re-queries with a keyword, the department picker replaces the selection, and the OK
 * button returns it as a result.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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

public class EmployeeSelectorActivity extends BaseActivity {

    /**
     * Request code for DepartmentSelectorActivity; a RESULT_OK reply with this code replaces the
     * current selection in onActivityResult.
     */
    private static final int REQ_CODE_SEL_FINISH = 1;

    @BindView(R.id.header_view)
    NewHeader mHeaderView;

    @BindView(R.id.btn_ok)
    Button mBtnOk;

    @BindView(R.id.listView)
    RecyclerView mListView;

    @BindView(R.id.ly_empty_view)
    LinearLayout mLyEmptyView;


    /**
     * mAdapter renders mEmployeeList directly, while the wrapper adds the search bar as a list
     * header, so click positions are offset by the header count and refreshes go through the
     * wrapper.
     */
    private EmployeeSelectorAdapter mAdapter;
    private RecyclerViewAdapter mHeaderAndFooterWrapper;

    private View mListHeaderView;
    /**
     * These two views live in the inflated list header, not the activity layout, so initHeaderView
     * looks them up by hand instead of ButterKnife binding them.
     */
    RelativeLayout mLyDepartmentWrap;
    private ClearEditText mEdtSearch;

    /**
     * Flat display list mixing letter section rows (viewType 1) and employee rows (viewType 2); it
     * is cleared and refilled on each successful response.
     */
    private List<EmployeeBean> mEmployeeList = new ArrayList<>();
    /**
     * The current selection; it can hold employees that the current search result does not show.
     */
    private List<EmployeeBean> mSelectedEmployeeList = new ArrayList<>();

    /**
     * Each reqStaffList call overwrites this field, so onDestroy cancels only the latest request.
     */
    private Call<BaseNewResponse<List<EmployeeBean>>> mQueryStaffCall;


    /**
     * The caller's list is cast to Serializable for the extra, so it must be a serializable
     * implementation such as ArrayList. The picks come back to the caller's onActivityResult under
     * the "selEmployeeList" extra.
     */
    public static void startForResult(@NonNull Activity context, List<EmployeeBean> selectedEmployeeList, int reqCode) {
        Intent intent = new Intent(context, EmployeeSelectorActivity.class);
        intent.putExtra("selectedEmployeeList", (Serializable) selectedEmployeeList);
        context.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_selector);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mQueryStaffCall != null) {
            mQueryStaffCall.cancel();
        }
    }


    /**
     * Order matters: initUI inflates the header views that initListener attaches to, and initData
     * notifies the wrapper that initUI creates. Any exception is logged and swallowed, which can
     * leave the screen partly set up.
     */
    private void init() {
        try {
            initUI();
            initListener();
            initData();
        } catch (Exception e) {
            LogUtils.dBug("BaseActivity", e, "初始化异常");
        }
    }


    private void initUI() {
        initHeaderView();
        mAdapter = new EmployeeSelectorAdapter(this, mEmployeeList);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mHeaderAndFooterWrapper = new RecyclerViewAdapter<>(mAdapter);
        mListView.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.addHeaderView(mListHeaderView);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Subtracting the header count maps the wrapper position to a list index; with one
                // header, position 3 is mEmployeeList index 2. A click on a letter row flips that
                // row's flag, but getEmployeeCheckedItem ignores viewType 1, so the selection does
                // not change.
                EmployeeBean employee = mEmployeeList.get(position - mHeaderAndFooterWrapper.getHeadersCount());
                employee.setChecked(!employee.isChecked());
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                // The selection is rebuilt from the checked flags in the current list. Entries
                // selected earlier that are not in this list, for example after a search narrows
                // it, are kept.
                List<EmployeeBean> selEmployeeList = getEmployeeCheckedItem();
                for (EmployeeBean selEmployee : mSelectedEmployeeList) {
                    if (!containsEmployee(mEmployeeList, selEmployee)) {
                        selEmployeeList.add(selEmployee);
                    }
                }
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
            // The extra is null when the caller passed none, and setEmployeeSelectedList treats
            // that as an empty selection.
            List<EmployeeBean> selectedEmployeeList = (List<EmployeeBean>) intent.getSerializableExtra("selectedEmployeeList");
            setEmployeeSelectedList(selectedEmployeeList);
        }
        // An empty keyword asks for the whole staff list.
        reqStaffList("");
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

            }
        });
        mLyDepartmentWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DepartmentSelectorActivity.startForResult(EmployeeSelectorActivity.this, REQ_CODE_SEL_FINISH);
            }
        });
        // Tapping the empty view retries the full, unfiltered query.
        mLyEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqStaffList("");
            }
        });
        mEdtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the Enter key's ACTION_DOWN triggers a search, so one press sends one
                // request rather than two. Returning false leaves the key for the edit text to
                // handle too.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v
                            .getContext().getSystemService(
                                    INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    //拿到输入框中的内容进行搜索
                    String searchContent = mEdtSearch.getText().toString().trim();
                    reqStaffList(searchContent);
                }
                return false;
            }
        });
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setEmployeeSelectedList hides this button when nothing is picked, so this toast
                // branch only guards the empty case.
                if (mSelectedEmployeeList.size() == 0) {
                    ToastShow.showToast(EmployeeSelectorActivity.this, "至少选择一个同事", 2000);
                } else {
                    Intent intent = new Intent();
                    // The result includes picks kept from earlier searches, not only the rows
                    // shown now.
                    intent.putExtra("selEmployeeList", (Serializable) mSelectedEmployeeList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void initHeaderView() {
        // Inflated once; the wrapper shows it as the first list row, so the search box and
        // department entry scroll with the list.
        mListHeaderView = LayoutInflater.from(this).inflate(R.layout.header_view_selector_search_bar, null);
        mLyDepartmentWrap = (RelativeLayout) mListHeaderView.findViewById(R.id.ly_department_wrap);
        mEdtSearch = (ClearEditText) mListHeaderView.findViewById(R.id.edt_search);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_SEL_FINISH:
                    // The department picker's list replaces the selection rather than merging with
                    // it.
                    List<EmployeeBean> selEmployeeList = (List<EmployeeBean>) data.getSerializableExtra("selEmployeeList");
                    setEmployeeSelectedList(selEmployeeList);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Copies the given entries into the field's own list; null or empty input clears the selection
     * and hides OK. With 3 picks, for example, the button reads "确定(3)".
     */
    private void setEmployeeSelectedList(List<EmployeeBean> selEmployeeList) {
        mSelectedEmployeeList.clear();
        if (selEmployeeList != null && selEmployeeList.size() > 0) {
            mSelectedEmployeeList.addAll(selEmployeeList);
        }
        changeSelectedStatus();
        if (mSelectedEmployeeList.size() > 0) {
            mBtnOk.setVisibility(View.VISIBLE);
            mBtnOk.setText("确定" + (mSelectedEmployeeList.size() > 0 ? "(" + mSelectedEmployeeList.size() + ")" : ""));
        } else {
            mBtnOk.setVisibility(View.GONE);
        }
    }

    /**
     * Clears every row's flag, then sets it on rows whose userid matches a selected entry.
     * Matching is by userid because selected beans may be deserialized copies from an intent
     * rather than the same objects. The work is rows times picks.
     */
    private void changeSelectedStatus() {
        if (mEmployeeList.size() > 0) {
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
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * Page 1 with a page size of 9999 fetches the list in one page; there is no paging.
     */
    private void reqStaffList(String keyword) {
        QueryStaffListRequest request = new QueryStaffListRequest();
        request.setSearchtype(0);
        request.setQuerystr(keyword);
        request.setPageNum(1);
        request.setPageSize(9999);
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        // The progress dialog appears only while the list is still empty; later searches refresh
        // without it.
        if (mEmployeeList.size() == 0) {
            Base.getInstance().showProgressDialog(EmployeeSelectorActivity.this);
        }
        mQueryStaffCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(CommonInfoService.class)
                .queryStaffList(objectMap);
        mQueryStaffCall.enqueue(new Callback<BaseNewResponse<List<EmployeeBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<EmployeeBean>>> call, Response<BaseNewResponse<List<EmployeeBean>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    // A non-successful HTTP status only closes the dialog and keeps the previous
                    // list.
                    List<EmployeeBean> employeeList = response.body().getResult();
                    mEmployeeList.clear();
                    int size = employeeList.size();
                    for (int i = 0; i < size; i++) {
                        EmployeeBean employee = employeeList.get(i);
                        // The section key is the uppercased first letter of the pinyin of the real
                        // name's first character.
                        employee.setNamepinyin(PinyinUtils.getAllFirstLetter(String.valueOf(employee.getRealname().charAt(0))).toUpperCase());
                    }
                    //使用工具类进行排序
                    Collections.sort(employeeList, new Comparator<EmployeeBean>() {
                        @Override
                        public int compare(EmployeeBean o1, EmployeeBean o2) {
                            return o1.getNamepinyin().compareTo(o2.getNamepinyin());
                        }
                    });
                    // Inserts a viewType 1 row before the first employee and wherever the key
                    // changes; keys A, A, B give [A header, A1, A2, B header, B1].
                    for (int i = 0; i < size; i++) {
                        EmployeeBean employee = employeeList.get(i);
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
                        employee.setViewType(2);
                        mEmployeeList.add(employee);
                    }
                    // The server returns fresh beans with no selection state, so the checked flags
                    // are reapplied here.
                    changeSelectedStatus();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<EmployeeBean>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // On failure the list already shown stays as it is.
                ToastShow.showToast(EmployeeSelectorActivity.this, "获取数据失败", 2000);
            }
        });
    }

    /**
     * Compares only employee rows (viewType 2), by userid.
     */
    private boolean containsEmployee(List<EmployeeBean> list, EmployeeBean target) {
        for (EmployeeBean employee : list) {
            if (employee.getViewType() == 2 && employee.getUserid() == target.getUserid()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a new list of checked employee rows in display order, skipping letter rows.
     */
    private List<EmployeeBean> getEmployeeCheckedItem() {
        List<EmployeeBean> selectedEmployeeList = new ArrayList<>();
        for (EmployeeBean employee : mEmployeeList) {
            if (employee.getViewType() == 2 && employee.isChecked()) {
                selectedEmployeeList.add(employee);
            }
        }
        return selectedEmployeeList;
    }


}
