package com.torvodor.yoop.zdbvender.business.response;

import java.io.Serializable;

/**
 * Declares no fields, so an instance carries nothing beyond its type.
 */
public class GetAllDiscountsResponse implements Serializable {
}
