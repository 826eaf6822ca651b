/*
 * Adds no fields; getUrl returns the fixed string loadcategorylist.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class LoadCategoryListRequest extends BaseRequest {

    @Override
    public String getUrl() {
        return "loadcategorylist";
    }
}
