/*
 * Connects the promotion details screen to its model: it builds a query from the logged-in user's
 * eid plus the promotion id and paging values, runs it through the model, and forwards a non-null
 * result to the view's showPromsDetails or any failure text to showMessage.
 */
package com.torvodor.yoop.zdbvender.business.promtionposters.promotionDetail.presenter;

import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.promtionposters.promotionDetail.model.PromsDetailsModel;
import com.torvodor.yoop.zdbvender.business.promtionposters.promotionDetail.view.PromsDetailsView;
import com.torvodor.yoop.zdbvender.business.request.QueryThemeDetailsRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryThemeDetailsResponse;
import com.torvodor.yoop.zdbvender.common.rpc.HttpDataInterface;

public class PromsDetailsPresenter {

    private PromsDetailsView detailsView;
    private PromsDetailsModel detailsModel;

    public PromsDetailsPresenter(PromsDetailsView detailsView) {
        this.detailsView = detailsView;
        this.detailsModel = new PromsDetailsModel();
    }

    /**
     * Parameters come in the order pageSize, then pageNum; the caller must pass them in that
     * order.
     */
    public void reqPromsDetailsData(long proId, int pageSize, int pageNum){

        QueryThemeDetailsRequest detailsRequest = new QueryThemeDetailsRequest();
        // A logged-in user must be in the session here, since the user's eid is read without a
        // check.
        detailsRequest.setEid(Session.instance().getUser().getEid());
        detailsRequest.setProId(proId);
        detailsRequest.setPageNo(pageNum);
        detailsRequest.setPageSize(pageSize);

        detailsModel.queryPromsDetails(detailsRequest, new HttpDataInterface<QueryThemeDetailsResponse>() {
            @Override
            public void success(QueryThemeDetailsResponse response) {
                // A null result reaches neither the view's data method nor its message method.
                if (response != null){

                    detailsView.showPromsDetails(response);

                }
            }

            @Override
            public void fail(String message) {
                detailsView.showMessage(message);

            }
        });
    }
}
