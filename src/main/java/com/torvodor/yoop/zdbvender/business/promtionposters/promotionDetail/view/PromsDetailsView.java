/*
 * Callbacks through which the presenter hands the screen either loaded promotion details or
 * message text.
 */
package com.torvodor.yoop.zdbvender.business.promtionposters.promotionDetail.view;

import com.torvodor.yoop.zdbvender.business.response.QueryThemeDetailsResponse;

public interface PromsDetailsView {

    void showPromsDetails(QueryThemeDetailsResponse detailsResponse);

    void showMessage(String message);
}
