package com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.model;

import com.torvodor.yoop.zdbvender.business.response.BaseResponse;
import java.io.Serializable;

/**
 * Reply of zdbspread. Nothing beyond the BaseResponse fields is read from it.
 */
public class ZdbSpreadResponse extends BaseResponse implements Serializable {
}
