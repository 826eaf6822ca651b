/*
 * Declares an empty adapter class marked deprecated, with no members.
 */
package com.torvodor.yoop.zdbvender.business.ordermanagement.adapter;

@Deprecated
public class OrderDetailsAdapter {

}
