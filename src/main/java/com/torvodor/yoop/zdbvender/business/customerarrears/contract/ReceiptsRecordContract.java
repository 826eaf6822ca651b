/*
 * Declares the view, presenter and model roles for the receipts record list. The presenter passes
 * a ReceiptsRecordRequest to the model, which answers through HttpDataInterface with a list of
 * ReceiptsRecordBean. The view shows progress, the list or a message.
 */
package com.torvodor.yoop.zdbvender.business.customerarrears.contract;

import com.torvodor.yoop.zdbvender.business.customerarrears.bean.ReceiptsRecordBean;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.ReceiptsRecordRequest;
import com.torvodor.yoop.zdbvender.common.rpc.HttpDataInterface;

import java.util.List;

public interface ReceiptsRecordContract {

    interface View {
        void showProgressBar(boolean visible);

        void showView(List<ReceiptsRecordBean> result);

        void showMessage(String msg);
    }

    interface Presenter {
        void queryReceiptsRecordList(ReceiptsRecordRequest receiptsRecordRequest);
    }

    interface Model {
        void queryReceiptsRecord(ReceiptsRecordRequest receiptsRecordRequest, HttpDataInterface<List<ReceiptsRecordBean>> dataInterface);
    }
}
