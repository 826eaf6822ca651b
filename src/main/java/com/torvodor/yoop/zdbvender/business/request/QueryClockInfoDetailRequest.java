/*
 * Declares a single private searchdate String and no accessors or other members.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryClockInfoDetailRequest {
    private String searchdate;
}
