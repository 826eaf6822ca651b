/*
 * Sends one parameter id to queryparalist. paraid is public, so it can also be set directly
 * without calling setParaId.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryParaListRequest extends BaseRequest {

    public int paraid;

    public int getParaId() {
        return paraid;
    }

    public void setParaId(int paraId) {
        this.paraid = paraId;
    }
    @Override
    public String getUrl() {
        return "queryparalist";
    }
}
