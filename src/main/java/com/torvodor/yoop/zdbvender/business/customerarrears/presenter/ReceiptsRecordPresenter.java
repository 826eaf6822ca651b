/*
 * Connects the receipts record view to ReceiptsRecordModel. A query turns on the progress bar, and
 * the answer either delivers the list to the view or shows the failure message. The progress bar
 * is hidden in both cases.
 */
package com.torvodor.yoop.zdbvender.business.customerarrears.presenter;

import com.torvodor.yoop.zdbvender.business.customerarrears.bean.ReceiptsRecordBean;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.ReceiptsRecordRequest;
import com.torvodor.yoop.zdbvender.business.customerarrears.contract.ReceiptsRecordContract;
import com.torvodor.yoop.zdbvender.business.customerarrears.model.ReceiptsRecordModel;
import com.torvodor.yoop.zdbvender.common.rpc.HttpDataInterface;

import java.util.List;

public class ReceiptsRecordPresenter implements ReceiptsRecordContract.Presenter {

    private ReceiptsRecordContract.View mView;

    private ReceiptsRecordContract.Model model;
    public ReceiptsRecordPresenter(ReceiptsRecordContract.View mView) {
        this.mView = mView;
        model=new ReceiptsRecordModel();
    }

    @Override
    public void queryReceiptsRecordList(ReceiptsRecordRequest receiptsRecordRequest) {

          mView.showProgressBar(true);
          model.queryReceiptsRecord(receiptsRecordRequest, new HttpDataInterface<List<ReceiptsRecordBean>>() {
              @Override
              public void success(List<ReceiptsRecordBean> response) {
                  mView.showProgressBar(false);
                  // The model only calls success with a non-null list, so no null check is made
                  // here; the list may be empty.
                  mView.showView(response);

              }

              @Override
              public void fail(String message) {

                  // Unlike success, the message is shown before the progress bar is hidden.
                  mView.showMessage(message);
                  mView.showProgressBar(false);

              }
          });


    }
}
