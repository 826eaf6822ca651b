/*
 * Declares the view, presenter and model roles for the customer arrears list screen. The presenter
 * takes a name filter and paging values and asks the model for one page. It then drives the view's
 * progress bar, data and message callbacks.
 */
package com.torvodor.yoop.zdbvender.business.customerarrears.contract;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.CustomerarrarsListBean;
import com.torvodor.yoop.zdbvender.common.rpc.HttpDataInterface;

import java.util.List;

public interface CustomerarrearsContract {


   interface View {

        void showProgressBar(boolean visible);

        void showView(BaseNewResponse<List<CustomerarrarsListBean>> dataList);

        void showMessage(String msg);
    }

    interface Presenter{

        void querydataList(String custname, int pageSize, int pageNo);

    }

    interface Model{

        void queryCustomerarrarsList(String custname, int pageSize, int pageNo, HttpDataInterface<BaseNewResponse<List<CustomerarrarsListBean>>> dataInterface);
    }

}
