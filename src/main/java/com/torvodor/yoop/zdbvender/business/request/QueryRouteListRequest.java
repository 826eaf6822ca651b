/*
 * Request with no parameters whose getMsgId and getUrl both return queryroutelist; it is built the
 * same way as QueryGroupListRequest.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryRouteListRequest extends BaseRequest {


    public QueryRouteListRequest(){
    }

    public String getMsgId() {
        return "queryroutelist";
    }

    @Override
    public String getUrl() {
        return "queryroutelist";
    }
}
