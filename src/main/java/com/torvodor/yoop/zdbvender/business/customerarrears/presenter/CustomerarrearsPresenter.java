/*
 * Connects the arrears list view to CustomerarrearsModel. A query turns the progress bar on, and
 * the model's callback turns it off again before showing either the response or a message. The
 * presenter creates its own model, so the view only supplies itself.
 */
package com.torvodor.yoop.zdbvender.business.customerarrears.presenter;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.CustomerarrarsListBean;
import com.torvodor.yoop.zdbvender.business.customerarrears.contract.CustomerarrearsContract;
import com.torvodor.yoop.zdbvender.business.customerarrears.model.CustomerarrearsModel;
import com.torvodor.yoop.zdbvender.common.rpc.HttpDataInterface;

import java.util.List;

public class CustomerarrearsPresenter implements CustomerarrearsContract.Presenter {
    private CustomerarrearsContract.View  mview;
    private CustomerarrearsContract.Model model;

    public CustomerarrearsPresenter(CustomerarrearsContract.View mview) {
        this.mview = mview;
        this.model=new CustomerarrearsModel();
    }

    @Override
    public void querydataList(String custname, int pageSize, int pageNo) {
          // Shown before the request starts; both callbacks hide it, so it stays visible until the
          // model answers.
          mview.showProgressBar(true);

          model.queryCustomerarrarsList(custname,pageSize,pageNo, new HttpDataInterface<BaseNewResponse<List<CustomerarrarsListBean>>>() {
              @Override
              public void success(BaseNewResponse<List<CustomerarrarsListBean>> response) {
                  mview.showProgressBar(false);
                  // Guards against a null wrapper by showing a fixed message instead of passing
                  // null to the view.
                  if (response !=null){
                      mview.showView(response);
                  }else {
                      mview.showMessage("获取对象为空");
                  }
              }

              @Override
              public void fail(String message) {
                  mview.showProgressBar(false);
                  mview.showMessage(message);
              }
          });

    }
}
