/*
 * Empty class with no fields, no methods and no superclass besides Object.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryClockInfoDetailListRequest {
}
