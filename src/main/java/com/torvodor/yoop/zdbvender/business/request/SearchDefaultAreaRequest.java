/*
 * Field-less BaseRequest whose getUrl always returns searchDefaultArea.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class SearchDefaultAreaRequest extends BaseRequest {

    @Override
    public String getUrl() {
        return "searchDefaultArea";
    }
}
