/*
 * Adds no fields; getUrl returns the fixed string issupportrp.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class ISSupportRPRequest extends BaseRequest {

    @Override
    public String getUrl() {
        return "issupportrp";
    }
}
