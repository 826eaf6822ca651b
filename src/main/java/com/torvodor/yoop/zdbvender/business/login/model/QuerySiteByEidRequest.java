/*
 * A request bean for the site lookup whose getUrl returns null, so it supplies no URL of its own.
 */
package com.torvodor.yoop.zdbvender.business.login.model;

import com.torvodor.yoop.zdbvender.business.request.BaseRequest;

public class QuerySiteByEidRequest extends BaseRequest {

    @Override
    public String getUrl() {
        return null;
    }


}
