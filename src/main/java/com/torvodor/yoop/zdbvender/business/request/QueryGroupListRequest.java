/*
 * Request with no parameters whose getMsgId and getUrl both return the text querygrouplist.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryGroupListRequest extends BaseRequest {


    public QueryGroupListRequest(){
    }

    public String getMsgId() {
        return "querygrouplist";
    }

    @Override
    public String getUrl() {
        return "querygrouplist";
    }
}
