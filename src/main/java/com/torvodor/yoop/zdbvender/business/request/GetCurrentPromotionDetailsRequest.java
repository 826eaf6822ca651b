/*
 * Carries one promotion id; the class is marked deprecated.
 */
package com.torvodor.yoop.zdbvender.business.request;

@Deprecated
public class GetCurrentPromotionDetailsRequest {
    private int proid;

    public int getProid() {
        return proid;
    }

    public void setProid(int proid) {
        this.proid = proid;
    }
}
