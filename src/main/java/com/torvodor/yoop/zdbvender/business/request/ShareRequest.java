/*
 * Carries one serverType int on a BaseRequest whose getUrl always returns share. serverType is 0
 * until it is set.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class ShareRequest extends BaseRequest {

    private int serverType;  //1:QQ    2：微信朋友     3：微信朋友圈
    @Override
    public String getUrl() {
        return "share";
    }

    public int getServerType() {
        return serverType;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }
}
