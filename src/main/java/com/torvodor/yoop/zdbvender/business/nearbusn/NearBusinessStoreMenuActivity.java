/*
 * Shows a grid menu for one nearby store, passed in as a MapBean, and sends each tap to the
 * add-customer, customer-card or customer-map screen. onCreate binds the views, reads the bean and
 * sets the header title. initData then sets AddBusinessDistrictActivity.SKIP_PAGE to 2, pushes
 * this activity onto the application's nearBusinessStack and fills the grid. A tap reads the
 * module name of the tapped entry, and toSkip dispatches on that text, so the names in setMenu and
 * the cases in toSkip must match exactly.
 */
package com.torvodor.yoop.zdbvender.business.nearbusn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.addcustomer.AddBusinessDistrictActivity;
import com.torvodor.yoop.zdbvender.business.addcustomer.AddCustomerActivity;
import com.torvodor.yoop.zdbvender.business.addcustomer.baen.AddCustomerBean;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.entity.SysModuleBean;
import com.torvodor.yoop.zdbvender.business.store.CustomerCardActivity;
import com.torvodor.yoop.zdbvender.business.store.CustomerMapActivity;
import com.torvodor.yoop.zdbvender.common.ui.GridViewForScollview;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.util.ArrayList;
import java.util.List;

public class NearBusinessStoreMenuActivity extends BaseActivity {
    @BindView(R.id.near_storemenu_header)
    NewHeader mNearStoremenuHeader;
    @BindView(R.id.near_storemenu_tv_general)
    TextView mNearStoremenuTvGeneral;
    @BindView(R.id.near_storemenu_gv_general)
    GridViewForScollview mNearStoremenuGvGeneral;

    private NearStoreMenuAdapter mStoreMenuGeneralAdapter;
    /**
     * Entries in display order: position 0 is 新增客户, 1 is 客户名片, 2 is 客户地图; the adapter and the
     * click handler both index this list.
     */
    private List<SysModuleBean> list_general = new ArrayList<>();

    private MapBean mapBean;
    private LatLng curlatLng;//商户位置经纬度

    /**
     * receiveData sets the header title, so it must run after ButterKnife.bind; the click handlers
     * read mapBean later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_business_store_menu);
        ButterKnife.bind(NearBusinessStoreMenuActivity.this);
        receiveData();
        initData();
        initListener();
    }

    private void initListener() {
        mNearStoremenuHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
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

        mNearStoremenuGvGeneral.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list_general directly. For example, position 2 yields 客户地图, and
                // toSkip opens CustomerMapActivity.
                toSkip(list_general.get(position).getModuleName());
            }
        });
    }

    private void receiveData() {
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            mapBean = arguments.getParcelable("MapBean");
            if (mapBean != null) {
                mNearStoremenuHeader.setTitle(mapBean.getStoreName());
                Double latitude = mapBean.getLatitude();
                Double longitude = mapBean.getLongitude();
                curlatLng = new LatLng(latitude, longitude);
            }
        }
    }

    private void initData() {
        //跳转页面标志
        AddBusinessDistrictActivity.SKIP_PAGE = 2;
        //将当前页面加入堆栈中
        TempletApplication.APPLICATION.nearBusinessStack.add(this);
        setMenu();
        setMenuAdapter();
    }

    /**
     * 设置菜单数据
     */
    private void setMenu() {

        SysModuleBean menuBean0 = new SysModuleBean();
        menuBean0.setModuleName("新增客户");
        menuBean0.setUnReadQty(0);
        list_general.add(menuBean0);

        SysModuleBean menuBean1 = new SysModuleBean();
        menuBean1.setModuleName("客户名片");
        menuBean1.setUnReadQty(0);
        list_general.add(menuBean1);

        SysModuleBean menuBean2 = new SysModuleBean();
        menuBean2.setModuleName("客户地图");
        menuBean2.setUnReadQty(0);
        list_general.add(menuBean2);
    }

    private void setMenuAdapter() {
        mStoreMenuGeneralAdapter = new NearStoreMenuAdapter(this, list_general);
        mNearStoremenuGvGeneral.setAdapter(mStoreMenuGeneralAdapter);
    }

    /**
     * A name with no matching case falls to default and does nothing.
     */
    private void toSkip(String name) {
        switch (name) {
            case "新增客户":
                addNewCustomer();
                break;
            case "客户地图":
                toCustomerMap();
                break;
            case "客户名片":
                toCustomerCard();
                break;
            default:
                break;
        }
    }

    //新增客户
    private void addNewCustomer() {
        // custid comes from the store id, mobile from the contact mobile, and flag is fixed at 1;
        // the bean goes as a Serializable under "addcustomer".
        Intent intent = new Intent(this, AddCustomerActivity.class);
        Bundle bundle = new Bundle();
        AddCustomerBean addCustomerBean = new AddCustomerBean();
        addCustomerBean.setCusteid(mapBean.getCusteid());
        addCustomerBean.setCustid(mapBean.getStoreId());
        addCustomerBean.setFlag(1);
        addCustomerBean.setMobile(mapBean.getContactMobile());
        bundle.putSerializable("addcustomer", addCustomerBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //客户地图
    private void toCustomerMap() {
        Intent intent = new Intent(NearBusinessStoreMenuActivity.this, CustomerMapActivity.class);
        Bundle bundle = new Bundle();
        // setSource changes this activity's own mapBean before it is parcelled, so the value stays
        // 1 until another menu action sets it; the card path sets 2.
        mapBean.setSource(1);
        bundle.putParcelable("MapBean", mapBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //客户名片
    private void toCustomerCard() {
        Intent intent = new Intent(this, CustomerCardActivity.class);
        Bundle bundle = new Bundle();
        mapBean.setSource(2);
        // The key here is "mapBean" with a lower-case m, while toCustomerMap and receiveData use
        // "MapBean".
        bundle.putParcelable("mapBean", mapBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
