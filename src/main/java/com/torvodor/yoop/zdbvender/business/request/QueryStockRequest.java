package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;

public class QueryStockRequest extends BaseRequest implements Serializable {
    private int type;
    private int status;

    /**
     * Returns a fixed path that ignores type and status. Both of those default to 0.
     */
    @Override
    public String getUrl() {
        return "cartsale/query/stockinfo";
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
