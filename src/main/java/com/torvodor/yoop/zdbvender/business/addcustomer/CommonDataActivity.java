/*
 * Shows one pick-list for the add-customer flow and returns the chosen entry to the calling screen
 * through setResult. The "action" extra picks the list. Province, city and district come from the
 * area query. Price groups, routes, channel types and customer categories come from server
 * queries. Enterprise types, settlement methods and invoice types are built locally. Each loader
 * that succeeds appends to the shared _list_cdb and then creates CommonDataAdapter on it or
 * notifies it; item clicks and the header back button read _actionid to decide what to do next.
 * Area picking is a drill-down inside this one screen: each click stores the picked name, moves
 * _ParentId to the picked id, advances _actionid and reloads, until a street is picked or a level
 * has no children, when the joined names and the last id are returned.
 */
package com.torvodor.yoop.zdbvender.business.addcustomer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.addcustomer.model.CommonService;
import com.torvodor.yoop.zdbvender.business.entity.CommonDataBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.request.QueryAreaListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryParaListRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryAreaListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryGroupListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryRouteListResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 共用资料列表界面（包括线路，省份，城市，通路，地区和组织类型）
 */

public class CommonDataActivity extends BaseActivity {

    private final String TAG = CommonDataActivity.class.getSimpleName();

    /**
     * Title bar. Its title follows _actionid, and its left button either steps back one area level
     * or closes the screen (see goBack).
     */
    @BindView(R.id.header)
    NewHeader mHeader;
    /**
     * Search bar, made visible only for the route list (action 5), where only the name field is
     * shown.
     */
    @BindView(R.id.ordergoodschoose_linlayout_searchbar)
    LinearLayout linlayout_Searchbar;
    @BindView(R.id.search_bar_left_lyt)
    LinearLayout searchBarLeftLyt;
    @BindView(R.id.search_bar_right_lyt)
    LinearLayout searchBarRightLyt;
    @BindView(R.id.commondata_line)
    View commondata_line;
    @BindView(R.id.commondata_listview)
    ListView commondata_listview;
    /**
     * Route name filter. Pressing Enter in it re-runs the route query with the typed text.
     */
    @BindView(R.id.search_bar_txt_name)
    ClearEditText searchBarTxtName;
    @BindView(R.id.commondata_text)
    TextView commondata_text;

    /**
     * Created by the first load that finishes, with a list type code as third argument; later
     * loads only call notifyDataSetChanged on it.
     */
    private CommonDataAdapter _cdadapter;
    /**
     * Rows of the current list, shared by every loader, the item click handler and goBack. Created
     * in disposeAction and stays null when the screen opens without extras. Loaders only append,
     * so each reload is preceded by a clear to keep levels from mixing.
     */
    private List<CommonDataBean> _list_cdb = null;
    /**
     * Which list is shown: 1 province, 2 city, 3 district, 4 price group, 5 route, 6 channel type,
     * 7 enterprise type, 8 customer category, 9 settlement method, 10 invoice type, 11 street.
     * Action 11 is reached only by picking a district, and the value changes as the user drills
     * through the areas.
     */
    private int _actionid = -1;
    /**
     * Sent as parentId to the area query: 0 lists provinces, otherwise it is the id of the picked
     * province, city or district. After a street is picked it holds the street id and is returned
     * as "areaid".
     */
    private int _ParentId = -1;//上个界面传递的父ID
    /**
     * Picked names for each area level, joined with "-" into the returned "area" text and reset by
     * goBack when their level is left.
     */
    private String _province = "";//省份记录
    private String _city = "";//城市记录
    private String _area = "";//区域记录
    private String mStreets = "";//街道

    /**
     * Sent to the route query as the name filter; it starts empty and is set from the search field
     * on Enter.
     */
    private String routename = "";//线路名称过滤
    /**
     * Route to mark as selected when the route list loads; -1 means none.
     */
    private int routeid = -1;//线路id

    /**
     * Order matters here. Views must be bound before receiveData, because disposeAction builds the
     * adapter at once for the local lists (7, 9, 10) and sets it on commondata_listview.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fx_act_addcustomer_commondata);
        ButterKnife.bind(this);
        receiveData();
        initUi();
        intiListener();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 接收传递的参数
     */
    private void receiveData() {
        // Without extras nothing is read, no list is loaded and _list_cdb stays null.
        Bundle b = this.getIntent().getExtras();
        if (null != b) {
            // getInt yields 0 if "action" is absent, which matches no case, so the screen then
            // stays empty.
            _actionid = b.getInt("action");
            routeid = getIntent().getIntExtra("routeid",-1);
            // The parent id must be set before disposeAction, since the area query sends it.
            receiveParentId(_actionid, b);
            disposeAction(_actionid);
        }
    }

    /**
     * 初始化ＵＩ
     */
    private void initUi() {
        // Sets only the first title; titles for later area levels are set in onListItemClick and
        // goBack. Action 11 has no case because it is never passed in.
        switch (_actionid) {
            case 1:
                mHeader.setTitle("选择省份");
                break;
            case 2:
                mHeader.setTitle("选择城市");
                break;
            case 3:
                mHeader.setTitle("选择分区");
                break;
            case 4:
                mHeader.setTitle("选择价格组");
                break;
            case 5:
                mHeader.setTitle("选择路线");
                // The route list is the only one with a search bar. Its side parts are hidden so
                // only the name field shows.
                linlayout_Searchbar.setVisibility(View.VISIBLE);
                searchBarLeftLyt.setVisibility(View.GONE);
                searchBarRightLyt.setVisibility(View.GONE);
                searchBarTxtName.setHint("线路名称");
                break;
            case 6:
                mHeader.setTitle("选择通路类型");
                break;
            case 7:
                mHeader.setTitle("选择企业类型");
                break;
            case 8:
                mHeader.setTitle("选择客户分类");
                break;
            case 9:
                mHeader.setTitle("选择结算方式");
                break;
            case 10:
                mHeader.setTitle("选择发票类型");
                break;
            default:
                break;
        }
    }

    /**
     * 初始化监听器
     */
    private void intiListener() {
        //绑定头部监听器
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // Goes through goBack so that during the area drill-down the left button returns
                // to the previous level instead of closing.
                goBack(_actionid);
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
            }
        });

        commondata_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes _list_cdb, the same list the adapter was built on, so the
                // tapped row's bean is passed on.
                onListItemClick(_actionid, _list_cdb.get(position));
            }
        });

        searchBarTxtName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN makes this run once per Enter press; the matching ACTION_UP
                // is ignored.
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);//关闭键盘
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // The trimmed text becomes the route filter; blank input gives the empty
                    // filter used at start.
                    routename = TextUtils.isEmpty(searchBarTxtName.getText().toString().trim())?"":searchBarTxtName.getText().toString().trim();
                    // Old rows are cleared first because queryRouteData appends to _list_cdb
                    // rather than replacing it.
                    _list_cdb.clear();
                    if (_cdadapter != null) {
                        _cdadapter.notifyDataSetChanged();
                    }
                    queryRouteData();
                }
                // Returning false lets the key event go on to the field's default handling.
                return false;
            }
        });
    }

    /**
     * 接收父ID
     */
    private void receiveParentId(int actionid, Bundle b) {
        // Actions 2 and 3 take the id of the previously picked province or city from the caller,
        // and action 1 starts at the top with 0. Actions 4 to 8 set -1 and actions 9 and 10 keep
        // the -1 default; only the area lists send this id.
        switch (actionid) {
            case 1:
                _ParentId = 0;
                break;
            case 2:
                _ParentId = b.getInt("ParentId");
                break;
            case 3:
                _ParentId = b.getInt("ParentId");
                break;
            case 4:
                _ParentId = -1;
                break;
            case 5:
                _ParentId = -1;
                break;
            case 6:
                _ParentId = -1;
                break;
            case 7:
                _ParentId = -1;
                break;
            case 8:
                _ParentId = -1;
                break;
            default:
                break;
        }
    }

    /**
     * 根据ActionID进行相应处理
     * （这里的ActionID是为了标识加载的是哪种资料配置）
     *
     * @param actionid
     */
    private void disposeAction(int actionid) {
        // A fresh list for each call; every loader below appends to it.
        _list_cdb = new ArrayList<CommonDataBean>();
        switch (actionid) {
            case 1:
                queryAreaData();
                break;
            case 2:
                queryAreaData();
                break;
            case 3:
                queryAreaData();
                break;
            case 4:
                queryGroupList();
                break;
            case 5:
                queryRouteData();
                break;
            case 6:
                queryParaList();
                break;
            case 7:
                initEnterpriseTypeData();
                break;
            case 8:
                queryCustomerCate();
                break;
            case 9:
                // Fixed settlement methods with string ids, returned as "cyclecodeid"; the first
                // is preselected.
                _list_cdb.clear();
                CommonDataBean dataBean = new CommonDataBean();
                dataBean.setStringdataid("prepay");
                dataBean.setDatatext("先款后货");
                dataBean.setIsselect(true);
                _list_cdb.add(dataBean);
                CommonDataBean dataBean1 = new CommonDataBean();
                dataBean1.setStringdataid("deliverycash");
                dataBean1.setDatatext("货到付款");
                dataBean1.setIsselect(false);
                _list_cdb.add(dataBean1);
                CommonDataBean dataBean2 = new CommonDataBean();
                dataBean2.setStringdataid("deferpay");
                dataBean2.setDatatext("延期付款");
                dataBean2.setIsselect(false);
                _list_cdb.add(dataBean2);
                // The adapter gets type code 9, matching the action, for these string-id rows.
                if (_cdadapter == null) {
                    _cdadapter = new CommonDataAdapter(this,_list_cdb,9);
                    commondata_listview.setAdapter(_cdadapter);
                } else {
                    _cdadapter.notifyDataSetChanged();
                }
                break;
            case 10:
                _list_cdb.clear();
                CommonDataBean dataBean3 = new CommonDataBean();
                // Fixed invoice types with int ids 0 to 3, the first preselected.
                dataBean3.setDataid(0);
                dataBean3.setDatatext("不需要");
                dataBean3.setIsselect(true);
                _list_cdb.add(dataBean3);
                CommonDataBean dataBean4 = new CommonDataBean();
                dataBean4.setDataid(1);
                dataBean4.setDatatext("普通发票");
                dataBean4.setIsselect(false);
                _list_cdb.add(dataBean4);
                CommonDataBean dataBean5 = new CommonDataBean();
                dataBean5.setDataid(2);
                dataBean5.setDatatext("专用发票 ");
                dataBean5.setIsselect(false);
                _list_cdb.add(dataBean5);
                CommonDataBean dataBean6 = new CommonDataBean();
                dataBean6.setDataid(3);
                dataBean6.setDatatext("收据");
                dataBean6.setIsselect(false);
                _list_cdb.add(dataBean6);
                if (_cdadapter == null) {
                    _cdadapter = new CommonDataAdapter(this,_list_cdb,10);
                    commondata_listview.setAdapter(_cdadapter);
                } else {
                    _cdadapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 查询省，市，区数据
     */
    private void queryAreaData() {
        // Loads the children of _ParentId and lists them. When the server returns none, it ends
        // the drill-down by returning the current pick.
        QueryAreaListRequest request = new QueryAreaListRequest();
        request.setParentId(_ParentId);
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        Call<BaseNewResponse<List<QueryAreaListResponse.AreaDTO>>> queryAreaListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(CommonService.class).queryAreaData(objectMap);
        // The progress dialog is closed again in both callbacks.
        Base.getInstance().showProgressDialog(this);
        queryAreaListResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<List<QueryAreaListResponse.AreaDTO>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryAreaListResponse.AreaDTO>>> call, Response<BaseNewResponse<List<QueryAreaListResponse.AreaDTO>>> response) {
                Base.getInstance().closeProgressDialog();
                // A null body or null result ends here with no message; only a body that reports
                // failure shows its text.
                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                    BaseNewResponse<List<QueryAreaListResponse.AreaDTO>> queryAreaListResponse = response.body();
                    if (queryAreaListResponse.isSuccess()) {
                        List<QueryAreaListResponse.AreaDTO> list_area = queryAreaListResponse.getResult();
                        // Rows are appended, which is why callers clear _list_cdb before each
                        // reload.
                        if (list_area != null && list_area.size() > 0) {
                            for (int i = 0; i < list_area.size(); i++) {
                                QueryAreaListResponse.AreaDTO adto = list_area.get(i);
                                CommonDataBean cdb = new CommonDataBean();
                                cdb.setDataid(adto.getAreaId());
                                cdb.setDatatext(adto.getAreaName());
                                cdb.setIsselect(false);
                                _list_cdb.add(cdb);
                            }
                        } else {
                            // 没有下级区域时，直接返回当前已选的地区
                            Intent intent3 = new Intent();
                            // Each name is added only if set. For example, province "P", city "C",
                            // district "D" and no street give "P-C-D". The returned areaid is the
                            // id whose children came back empty, that is the last level picked.
                            String areatext = "";
                            if (_province != null && _province.length() > 0) {
                                areatext = areatext + _province;
                            }
                            if (_city != null && _city.length() > 0) {
                                areatext = areatext + "-" + _city;
                            }
                            if (_area != null && _area.length() > 0) {
                                areatext = areatext + "-" + _area;
                            }
                            if (mStreets != null && mStreets.length() > 0) {
                                areatext = areatext + "-" + mStreets;
                            }
                            intent3.putExtra("areaid", _ParentId);
                            intent3.putExtra("area", areatext);
                            setResult(RESULT_OK, intent3);
                            finish();
                        }
                        // Also runs after finish() in the no-children case, where it only
                        // refreshes the unchanged list.
                        if (_cdadapter == null) {
                            _cdadapter = new CommonDataAdapter(CommonDataActivity.this,_list_cdb,1);
                            commondata_listview.setAdapter(_cdadapter);
                        } else {
                            _cdadapter.notifyDataSetChanged();
                        }

                    } else {
                        // The server reported failure: its message is shown and the current rows
                        // are kept.
                        ToastShow.showToast(CommonDataActivity.this, queryAreaListResponse.getRetMsg(), 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryAreaListResponse.AreaDTO>>> call, Throwable t) {
                // Network failures close the dialog and show NetworkUtil's message; the list is
                // left as it was.
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(CommonDataActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);

            }
        });
    }

    /**
     * 查询价格组数据
     */
    private void queryGroupList() {
        // Price group list; response checks match queryAreaData, and an empty result shows a toast
        // and leaves the list empty.
        Call<BaseNewResponse<List<QueryGroupListResponse.GroupDto>>> queryGroupListResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(CommonService.class).queryGroupList(1);
        Base.getInstance().showProgressDialog(this);
        queryGroupListResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<List<QueryGroupListResponse.GroupDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryGroupListResponse.GroupDto>>> call, Response<BaseNewResponse<List<QueryGroupListResponse.GroupDto>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                    BaseNewResponse<List<QueryGroupListResponse.GroupDto>> queryGroupListResponsenew = response.body();
                    if (queryGroupListResponsenew.isSuccess()) {
                        List<QueryGroupListResponse.GroupDto> list_gdto = queryGroupListResponsenew.getResult();
                        if (list_gdto != null && list_gdto.size() > 0) {
                            for (int i = 0; i < list_gdto.size(); i++) {
                                QueryGroupListResponse.GroupDto gdto = list_gdto.get(i);
                                CommonDataBean cdb = new CommonDataBean();
                                cdb.setDataid(gdto.getGroupId());
                                cdb.setDatatext(gdto.getGroupName());
                                cdb.setIsselect(false);
                                _list_cdb.add(cdb);
                            }
                        } else {
                            ToastShow.showToast(CommonDataActivity.this, "无线路数据!", 1000);
                        }
                        if (_cdadapter == null) {
                            _cdadapter = new CommonDataAdapter(CommonDataActivity.this,_list_cdb,4);
                            commondata_listview.setAdapter(_cdadapter);
                        } else {
                            _cdadapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastShow.showToast(CommonDataActivity.this, queryGroupListResponsenew.getRetMsg(), 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryGroupListResponse.GroupDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(CommonDataActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 查询系统默认参数
     */
    private void queryParaList(){

        QueryParaListRequest request = new QueryParaListRequest();
        // Each returned parameter's value becomes the row id and its name the row text; an empty
        // result shows a toast.
        request.setParaId(1002);
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> queryParaListResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(CommonService.class).queryParaList(objectMap);
        Base.getInstance().showProgressDialog(this);
        queryParaListResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<List<QueryParaListResponse.ParaDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> call, Response<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                        BaseNewResponse<List<QueryParaListResponse.ParaDto>> queryParaListResponse = response.body();
                        if(queryParaListResponse.isSuccess()){
                            List<QueryParaListResponse.ParaDto> list_pd = queryParaListResponse.getResult();
                            if(list_pd!=null && list_pd.size()>0) {
                                for (int i = 0; i < list_pd.size(); i++) {
                                    QueryParaListResponse.ParaDto pd = list_pd.get(i);
                                    CommonDataBean cdb = new CommonDataBean();
                                    cdb.setDataid(pd.getParaVal());
                                    cdb.setDatatext(pd.getParaName());
                                    cdb.setIsselect(false);
                                    _list_cdb.add(cdb);
                                }
                            }
                            else {
                                ToastShow.showToast(CommonDataActivity.this,"无通路类型数据!",1000);
                            }
                            if(_cdadapter==null){
                                _cdadapter = new CommonDataAdapter(CommonDataActivity.this,_list_cdb,6);
                                commondata_listview.setAdapter(_cdadapter);
                            }
                            else {
                                _cdadapter.notifyDataSetChanged();
                            }
                        }
                        else{
                            ToastShow.showToast(CommonDataActivity.this,queryParaListResponse.getRetMsg(),1000);
                        }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(CommonDataActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 列表选择事件
     */
    private void onListItemClick(int actionid, CommonDataBean cdb) {
        // Rows are cleared before any branch. The area levels reload into the emptied list, and
        // the other actions close the screen.
        _list_cdb.clear();
        _cdadapter.notifyDataSetChanged();
        switch (actionid) {
            case 1:
                mHeader.setTitle("选择城市");
                // The picked province becomes the parent for the next query, so cities follow; its
                // name is kept for the returned text.
                _ParentId = cdb.getDataid();
                _province = cdb.getDatatext();
                _actionid = 2;
                queryAreaData();
                break;
            case 2:
                mHeader.setTitle("选择区域");
                _ParentId = cdb.getDataid();
                _city = cdb.getDatatext();
                _actionid = 3;
                queryAreaData();
                break;
            // Picking a district moves to action 11, the street level. If that district has no
            // children, queryAreaData returns the district itself as the result.
            case 3: //选定最后一级区域还是街道
                mHeader.setTitle("选择街道");
                _ParentId = cdb.getDataid();
                _area = cdb.getDatatext();
                _actionid = 11;
                queryAreaData();
                break;
            case 4:
                // Actions 4 to 10 end the screen with the picked entry; actions 6, 7, 8 and 10 all
                // use the keys "paraId" and "paraName".
                Intent intent4 = new Intent();
                intent4.putExtra("GroupId", cdb.getDataid());
                intent4.putExtra("GroupName", cdb.getDatatext());
                setResult(RESULT_OK, intent4);
                finish();
                break;

            case 5:
                Intent intent5 = new Intent();
                intent5.putExtra("RouteId", cdb.getDataid());
                intent5.putExtra("RouteName", cdb.getDatatext());
                setResult(RESULT_OK, intent5);
                finish();
                break;
            case 6:
                Intent intent6 = new Intent();
                intent6.putExtra("paraId", cdb.getDataid());
                intent6.putExtra("paraName", cdb.getDatatext());
                setResult(RESULT_OK, intent6);
                finish();
                break;
            case 7:
                Intent intent7 = new Intent();
                intent7.putExtra("paraId", cdb.getDataid());
                intent7.putExtra("paraName", cdb.getDatatext());
                setResult(RESULT_OK, intent7);
                finish();
                break;
            case 8:
                Intent intent8 = new Intent();
                intent8.putExtra("paraId", cdb.getDataid());
                intent8.putExtra("paraName", cdb.getDatatext());
                setResult(RESULT_OK, intent8);
                finish();
                break;
            case 9:
                Intent intent9 = new Intent();
                // Settlement returns the string id set in disposeAction instead of the int id.
                intent9.putExtra("cyclecodeid", cdb.getStringdataid());
                intent9.putExtra("paraName", cdb.getDatatext());
                setResult(RESULT_OK, intent9);
                finish();
                break;
            case 10:
                Intent intent10 = new Intent();
                intent10.putExtra("paraId", cdb.getDataid());
                intent10.putExtra("paraName", cdb.getDatatext());
                setResult(RESULT_OK, intent10);
                finish();
                break;
            case 11:
                // The street id becomes the returned areaid.
                _ParentId = cdb.getDataid();
                mStreets = cdb.getDatatext();
                Intent intent3 = new Intent();
                String areatext = "";
                // Unlike the no-children case in queryAreaData, all four names are joined here
                // without checking for empty ones.
                areatext = _province + "-" + _city + "-" + _area+"-"+mStreets;
                intent3.putExtra("areaid", _ParentId);
                intent3.putExtra("area", areatext);
                setResult(RESULT_OK, intent3);
                finish();
                break;
        }
    }

    /**
     * 返回上一层
     *
     * @param actionid
     */
    private void goBack(int actionid) {
        // Steps back one area level by reloading the level above, or closes the screen for every
        // other list without setting a result.
        switch (actionid) {
            case 1:
                finish();
                break;
            case 2:
                // Back from cities: all picked names are cleared and provinces are reloaded with
                // parent 0.
                _list_cdb.clear();
                _ParentId = 0;
                _province = "";
                _city = "";
                _area = "";
                _actionid = 1;
                mHeader.setTitle("选择省份");
                queryAreaData();
                break;
            case 3:
                _list_cdb.clear();
                // The province id is taken as the first two digits of the current city id; for
                // example 1234 gives 12. This needs an id with at least two digits. Cities of that
                // province are then listed again and the city name is cleared.
                String cityIdText = String.valueOf(_ParentId);
                String provinceIdText = cityIdText.substring(0, 2);
                _ParentId = Integer.valueOf(provinceIdText);
                _city = "";
                _area = "";
                _actionid = 2;
                mHeader.setTitle("选择城市");
                queryAreaData();
                break;
            case 11:
                _list_cdb.clear();
                // Same step one level down: the first four digits of the district id become the
                // city id, so 123456 gives 1234, and that city's districts are listed again. _city
                // is kept because the city is still picked.
                String districtIdText = String.valueOf(_ParentId);
                String cityIdPrefix = districtIdText.substring(0, 4);
                _ParentId = Integer.valueOf(cityIdPrefix);
                _area = "";
                _actionid = 3;
                mHeader.setTitle("选择区域");
                queryAreaData();
                break;
            case 4:
                finish();
                break;
            case 5:
                finish();
                break;
            case 6:
                finish();
                break;
            case 7:
            case 8:
            case 9:
            case 10:
                finish();
                break;
        }
    }

    /**
     * 查询线路数据
     */
    private void queryRouteData(){
        // The only query that sends routename; its response handling follows the other loaders.
        Call<BaseNewResponse<List<QueryRouteListResponse.RouteDto>>> queryRouteListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(CommonService.class).queryRouteData(routename);
        Base.getInstance().showProgressDialog(this);
        queryRouteListResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<List<QueryRouteListResponse.RouteDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryRouteListResponse.RouteDto>>> call, Response<BaseNewResponse<List<QueryRouteListResponse.RouteDto>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                    BaseNewResponse<List<QueryRouteListResponse.RouteDto>> queryRouteListResponse = response.body();
                    if (queryRouteListResponse.isSuccess()) {
                        List<QueryRouteListResponse.RouteDto> list_rd = queryRouteListResponse.getResult();
                        if (list_rd != null && list_rd.size() > 0) {
                            for (int i = 0; i < list_rd.size(); i++) {
                                QueryRouteListResponse.RouteDto rd = list_rd.get(i);
                                CommonDataBean cdb = new CommonDataBean();
                                cdb.setDataid(rd.getRouteId());
                                cdb.setDatatext(rd.getRouteName());
                                // Also copies the visit flag of each route from the server into
                                // the bean.
                                cdb.setIsvisit(rd.getIsvisit());
                                cdb.setIsselect(false);
                                _list_cdb.add(cdb);
                            }
                        } else {
                            ToastShow.showToast(CommonDataActivity.this, "无所属线路数据!", 1000);
                        }

                        /**
                         * 选中指定线路
                         */
                        if(_list_cdb.size()>0 && routeid != -1){
                            // Marks the row whose id equals the routeid passed by the caller; with
                            // -1 or no rows nothing is marked.
                            for (int i = 0; i < _list_cdb.size(); i++) {
                                CommonDataBean cdb = _list_cdb.get(i);
                                if(cdb.getDataid()==routeid){
                                    _list_cdb.get(i).setIsselect(true);
                                }
                            }
                        }

                        // Type code 5 tells the adapter this is the route list.
                        if (_cdadapter == null) {
                            _cdadapter = new CommonDataAdapter(CommonDataActivity.this,_list_cdb,5);
                            commondata_listview.setAdapter(_cdadapter);
                        } else {
                            _cdadapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastShow.showToast(CommonDataActivity.this, queryRouteListResponse.getRetMsg(), 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryRouteListResponse.RouteDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(CommonDataActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 获取客户分类数据
     */
    public void queryCustomerCate(){

        // Unlike queryParaList, this also sends the eid and user id of the user in Session, so a
        // logged-in user must be present.
        QueryParaListRequest request = new QueryParaListRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setParaId(1007);
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> paraListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(CommonService.class).queryCustomerCate(objectMap);
        Base.getInstance().showProgressDialog(this);
        paraListResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<List<QueryParaListResponse.ParaDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> call, Response<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                    BaseNewResponse<List<QueryParaListResponse.ParaDto>> queryParaListResponse = response.body();
                    if(queryParaListResponse.isSuccess()){
                        List<QueryParaListResponse.ParaDto> list_pd = queryParaListResponse.getResult();
                        if(list_pd!=null && list_pd.size()>0) {
                            for (int i = 0; i < list_pd.size(); i++) {
                                QueryParaListResponse.ParaDto pd = list_pd.get(i);
                                CommonDataBean cdb = new CommonDataBean();
                                cdb.setDataid(pd.getParaVal());
                                cdb.setDatatext(pd.getParaName());
                                cdb.setIsselect(false);
                                _list_cdb.add(cdb);
                            }
                        }
                        else {
                            ToastShow.showToast(CommonDataActivity.this,"无客户分类数据!",1000);
                        }
                        if(_cdadapter==null){
                            _cdadapter = new CommonDataAdapter(CommonDataActivity.this,_list_cdb,8);
                            commondata_listview.setAdapter(_cdadapter);
                        }
                        else {
                            _cdadapter.notifyDataSetChanged();
                        }
                    }
                    else{
                        ToastShow.showToast(CommonDataActivity.this,queryParaListResponse.getRetMsg(),1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(CommonDataActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 获取企业类型数据
     */
    private void initEnterpriseTypeData(){
        // Creates the list only if it is null; when called from disposeAction it already exists
        // and is empty. Two fixed entries are appended with no server call.
        if (_list_cdb == null ) {
            _list_cdb = new ArrayList<CommonDataBean>();
        }
        CommonDataBean cdb = new CommonDataBean();
        cdb.setDataid(20);
        cdb.setDatatext("批发商");
        cdb.setIsselect(false);
        _list_cdb.add(cdb);

        CommonDataBean cdb1 = new CommonDataBean();
        cdb1.setDataid(31);
        cdb1.setDatatext("门店");
        cdb1.setIsselect(false);
        _list_cdb.add(cdb1);
        if (_cdadapter == null) {
            _cdadapter = new CommonDataAdapter(CommonDataActivity.this, _list_cdb, 7);
            commondata_listview.setAdapter(_cdadapter);
        } else {
            _cdadapter.notifyDataSetChanged();
        }
    }

}
