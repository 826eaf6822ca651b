/*
 * Lists the current user's cached draft orders of one type and reopens a tapped draft in the
 * matching order screen. The type arrives in the launching intent's extras and is read once in
 * onCreate, where the cache helper is also built. Every onResume queries the cache again, so the
 * list reflects the stored drafts each time the screen returns to the front. A non-empty result
 * shows the list; an empty result or a missing type shows the empty layout instead. Tapping a
 * draft pushes this activity onto the application's shared stack, which onDestroy clears.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.OrderDraftAdAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;

import java.util.List;

@Deprecated
public class OrderDraftActivity extends BaseActivity {
    private final String TAG = "OrderDraftActivity";
    @BindView(R.id.orderdraft_header)
    NewHeader orderdraft_header;
    @BindView(R.id.orderdraft_listview)
    ListView orderdraft_listview;
    @BindView(R.id.orderdraft_empty_layout)
    LinearLayout orderdraft_empty_layout;

    /**
     * -1 marks a missing type. It survives only when the intent carries no extras at all, since
     * Bundle.getInt returns 0 for an absent key.
     */
    private int orderType = -1;
    private OrderCacheHelper orderCacheHelper;
    /**
     * Kept as a field because the item listener indexes it by click position; each load replaces
     * it.
     */
    private List<OrderCacheBean> list_ocb;
    private OrderDraftAdAdapter orderDraftAdAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views must be bound before initUi reads the empty layout, and
        // initData must create the helper before the first loadData, which onResume runs after
        // onCreate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdraft);
        ButterKnife.bind(this);

        receiveData();
        initUi();
        initData();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the application-wide stack that item clicks add to, whether or not this activity
        // was ever pushed.
        TempletApplication.APPLICATION.stack.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        // Reloading here rather than in onCreate means the first display and every return to this
        // screen use a fresh query.
        super.onResume();
        //加载下数据
        loadData();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    private void receiveData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            orderType = bundle.getInt("OrderType");//单据类型
        }
    }

    /**
     * UI
     */
    private void initUi() {
        //空视图
        initEmptyView();
    }

    /**
     * data
     */
    private void initData() {
        //数据库
        orderCacheHelper = new OrderCacheHelper(this);
    }

    private void loadData() {
        // The query uses the eid and user id of the Session's user, so a logged-in user must be
        // present whenever this screen resumes.
        if (orderType != -1) {
            //加载数据
            list_ocb = orderCacheHelper.getOrderCacheList(Session.instance().getUser().getEid(), Session.instance().getUser().getUserId(), orderType, -1l);
            if (list_ocb != null && list_ocb.size() > 0) {
                orderdraft_empty_layout.setVisibility(View.GONE);
                orderdraft_listview.setVisibility(View.VISIBLE);

                // A new adapter is built over the fresh list on every resume, and it also receives
                // the empty layout and the list view.
                orderDraftAdAdapter = new OrderDraftAdAdapter(OrderDraftActivity.this, list_ocb, orderdraft_empty_layout, orderdraft_listview);
                orderdraft_listview.setAdapter(orderDraftAdAdapter);
            } else {
                //数据为空的  空布局显示出来
                orderdraft_empty_layout.setVisibility(View.VISIBLE);
                orderdraft_listview.setVisibility(View.GONE);
            }
        } else {
            //单据类型错误  空布局显示出来
            orderdraft_empty_layout.setVisibility(View.VISIBLE);
            orderdraft_listview.setVisibility(View.GONE);
            // This branch runs on every resume while the type is -1, so the toast repeats each
            // time the screen comes back.
            ToastShow.showToast(OrderDraftActivity.this, "单据类型错误!", 2000);
        }
    }

    /**
     * 监听
     */
    private void initListener() {
        //头部
        orderdraft_header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                OrderDraftActivity.this.finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });
        //orderdraft_listview
        orderdraft_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes list_ocb directly; this matches the rows shown because the
                // adapter was built from the same list.
                if (list_ocb != null && list_ocb.size() > 0) {
                    OrderCacheBean orderCacheBean = list_ocb.get(position);
                    if (orderCacheBean != null) {
                        // The push happens before the type check, so a draft of any other type
                        // still adds this activity to the stack without opening a screen.
                        TempletApplication.APPLICATION.stack.add(OrderDraftActivity.this);
                        if (orderType == OrderCacheBean.ORDER_TYPE_GUESTS) {
                            //订货
                            Intent intent1 = new Intent(OrderDraftActivity.this, GuestsOrderActivity.class);
                            Bundle bundle = new Bundle();
                            // Both branches pass the same extras: the origin marker
                            // "OrderDraftActivity" and the draft's store id.
                            bundle.putString("from", "OrderDraftActivity");
                            bundle.putLong("storeId", orderCacheBean.getStoreId());
                            intent1.putExtras(bundle);
                            OrderDraftActivity.this.startActivity(intent1);
                        } else if (orderType == OrderCacheBean.ORDER_TYPE_RETURN) {
                            //退货
                            Intent intent2 = new Intent(OrderDraftActivity.this, ReturnGoodsChooseActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("from", "OrderDraftActivity");
                            bundle.putLong("storeId", orderCacheBean.getStoreId());
                            intent2.putExtras(bundle);
                            OrderDraftActivity.this.startActivity(intent2);
                        }
                    }
                }

            }
        });
    }

    /**
     * 空视图
     */
    private void initEmptyView() {
        // Runs once from initUi and sets the no-record text of the empty layout to the no-drafts
        // message.
        TextView tv_norecord = (TextView) orderdraft_empty_layout.findViewById(R.id.tv_norecord);
        tv_norecord.setText("无草稿");
    }

}
