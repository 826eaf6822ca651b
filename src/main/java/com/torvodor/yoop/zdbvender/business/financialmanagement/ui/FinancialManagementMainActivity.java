/*
 * Builds the financial home screen: a three-column grid of module tiles, filtered from the session
 * user's module list, and a chart of receipt amounts that can be switched between daily and
 * monthly grouping. onCreate binds the views first. initView then fills the tile list, attaches
 * the adapter and starts the first "day" query. initListener runs last, because it sets a click
 * listener on mAdapter, which must already exist. Each query opens a progress dialog and asks the
 * presenter, which answers through onSuccess or onFail; both close the dialog. Tapping a tile
 * checks a browse right for that tile's function code before opening the matching screen.
 */
package com.torvodor.yoop.zdbvender.business.financialmanagement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.entity.SysModuleBean;
import com.torvodor.yoop.zdbvender.business.financialmanagement.bean.RecAnalysisBean;
import com.torvodor.yoop.zdbvender.business.financialmanagement.presenter.FinancialManagementPresenter;
import com.torvodor.yoop.zdbvender.business.financialmanagement.view.FinancialManagementView;
import com.torvodor.yoop.zdbvender.business.login.FunctionRights;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.common.bean.Picture;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.MapChartView;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.SwitchView;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:财务管理业务首页
 * <p>
 */
public class FinancialManagementMainActivity extends BaseActivity implements FinancialManagementView {

    @BindView(R.id.financialmanagement_header)
    NewHeader mHeader; //头部

    @BindView(R.id.financialmanagement_serverlist)
    RecyclerView mServerList;

    @BindView(R.id.mcv_financial)
    MapChartView mChartView;

    @BindView(R.id.sv_recanalysis)
    SwitchView mSwitch;//收款分析切换View

    @BindView(R.id.tv_querydata_statue)
    TextView mTvDataStatue;

    /**
     * Module names shared by the tile filter in initView and the tap dispatch in onItemClick. Both
     * switches compare strings with equals, so a module whose name matches none of these four gets
     * no tile.
     */
    private final String SERVER_NAME_RECANDPAY = "收付统计";
    private final String SERVER_NAME_REC = "收款汇总";
    private final String SERVER_NAME_PAY = "付款汇总";
    private final String SERVER_NAME_DAILYCHARGE = "日常收支";
    /**
     * Period keys passed to the presenter; the left side of the switch selects QUERY_DAY and the
     * right side selects QUERY_MONTH.
     */
    private final String QUERY_DAY = "day";
    private final String QUERY_MONTH = "month";

    private FinancialManagementPresenter mPresenter;

    private BaseSingleAdapter<Picture> mAdapter;

    /**
     * Backing list of the grid. Adapter positions index straight into it, which is why the click
     * handler reads mServers.get(position).
     */
    private List<Picture> mServers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_financialmanagement_main);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        // The presenter has to exist before the query at the end of this method uses it.
        mPresenter = new FinancialManagementPresenter(this, this);
        int iconId;
        List<SysModuleBean> list_mmb = Session.instance().getUser().getList_smb();
        // A null or empty module list leaves the grid empty, but the first chart query still runs.
        if (list_mmb != null && list_mmb.size() > 0) {
            for (SysModuleBean sysModuleBean : list_mmb) {
                String moduleName = sysModuleBean.getModuleName();
                switch (moduleName) {
                    case SERVER_NAME_RECANDPAY:
                        iconId = R.drawable.icon_recandpay;
                        break;
                    case SERVER_NAME_REC:
                        iconId = R.drawable.icon_fin_rec;
                        break;
                    case SERVER_NAME_PAY:
                        iconId = R.drawable.icon_fin_pay;
                        break;
                    case SERVER_NAME_DAILYCHARGE:
                        iconId = R.drawable.icon_fin_daliycharge;
                        break;
                    // continue skips the add below, so modules with unknown names never reach
                    // mServers, and iconId is always assigned on every path that reaches the add.
                    default:
                        continue;
                }
                mServers.add(new Picture(moduleName, iconId, sysModuleBean.getUnReadQty()));
            }
        }
        // Tiles are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mServerList.setLayoutManager(layoutManager);
        //增加分割线
        mServerList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line_10).setDrawLastLine(false));
        // For each Picture, convertCallback sets only the title text and the icon resource.
        mAdapter = new BaseSingleAdapter<Picture>(R.layout.item_financialmanagement_server, mServers) {
            @Override
            public void convertCallback(BaseViewHolder helper, Picture item) {
                ImageView serverIcon = helper.getView(R.id.server_icon);
                TextView serverName = helper.getView(R.id.server_name);
                serverName.setText(item.getTitle());
                serverIcon.setImageResource(item.getImageId());
            }
        };
        mServerList.setAdapter(mAdapter);
        // The screen opens on the daily query, so no switch click is needed for the first load.
        queryData(QUERY_DAY);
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
        mSwitch.setOnSwitchClick(new SwitchView.onSwitchClick() {
            @Override
            public void onClick(boolean isLeft) {
                // The chart is cleared before the new request, so the old series is not left
                // showing while the request is pending or if it fails.
                mChartView.clearData();
                if (isLeft) {
                    queryData(QUERY_DAY);
                } else {
                    queryData(QUERY_MONTH);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // For a title that matches no case, function stays 0 and serverClass stays null,
                // and the null check below then ignores the tap.
                int function = 0;
                Picture picture = mServers.get(position);
                Class<?> serverClass = null;
                switch (picture.getTitle()) {
                    case SERVER_NAME_DAILYCHARGE:
                        function = 920290;
                        serverClass = FinancialManagementActivity.class;
                        break;
                    case SERVER_NAME_PAY:
                        function = 920280;
                        serverClass = PayTotalActivity.class;
                        break;
                    case SERVER_NAME_REC:
                        function = 920270;
                        serverClass = RecTotalActivity.class;
                        break;
                    case SERVER_NAME_RECANDPAY:
                        function = 920260;
                        serverClass = RecAndPayActivity.class;
                        break;
                }
                if (serverClass != null) {
                    // The right is checked with the tile's function code; a false result shows a
                    // toast instead of opening the screen.
                    boolean result = new FunctionRights(function, 1).checkFunctionRights();
                    if (!result) {
                        ToastShow.showToast(FinancialManagementMainActivity.this, "无浏览权限！", Toast.LENGTH_LONG);
                    } else {
                        startActivity(new Intent(FinancialManagementMainActivity.this, serverClass));

                    }
                }
            }
        });
    }

    /**
     * The dialog opened here is closed in onSuccess or onFail, whichever the presenter calls.
     */
    private void queryData(String type) {
        Base.getInstance().showProgressDialog(this);
        mPresenter.getRecAnalysisData(type);
    }

    /**
     * Splits each datekey on "-": the first part goes to the year list and the second to the month
     * list, so a key "A-B" adds A to xData and B to yData. Each key must contain a "-", or date[1]
     * throws.
     */
    private void showMapData(List<RecAnalysisBean> data) {
        // An empty list shows the no-data label, but three empty lists are still passed to the
        // chart and it is refreshed.
        if (data.size() == 0) {
            setTextStatus(true, "暂无客户数据");
        } else {
            setTextStatus(false, "");
        }
        List<String> xData = new ArrayList<>();
        List<String> yData = new ArrayList<>();
        List<Double> mapData = new ArrayList<>();
        for (RecAnalysisBean datum : data) {
            String[] date = datum.getDatekey().split("-");
            yData.add(date[1]);//月
            xData.add(date[0]);//年
            mapData.add(Double.valueOf(datum.getAmount()));
        }
        // The three lists are index-aligned: entry i of each comes from data item i.
        mChartView.setYearData(xData).setMonthData(yData).setMapData(mapData).reFreshView();
    }

    private void setTextStatus(boolean show, String text) {
        mTvDataStatue.setText(text);
        mTvDataStatue.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccess(Object bean) {
        Base.getInstance().closeProgressDialog();
        // A null result shows the no-data label and then goes through onFail for the toast; onFail
        // closes the dialog a second time.
        if (bean == null) {
            setTextStatus(true, "暂无客户数据");
            onFail("获取数据失败!");
            return;
        }
        // Unchecked cast: the presenter must deliver a List<RecAnalysisBean> for this view,
        // otherwise reading the elements throws ClassCastException.
        showMapData((List<RecAnalysisBean>) bean);
    }

    @Override
    public void onFail(String msg) {
        setTextStatus(true, "暂无客户数据");
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, msg, Toast.LENGTH_LONG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released and nulled, so any later destroy pass skips it.
        if (mPresenter != null) {
            mPresenter.destory();
            mPresenter = null;
        }
    }

}
