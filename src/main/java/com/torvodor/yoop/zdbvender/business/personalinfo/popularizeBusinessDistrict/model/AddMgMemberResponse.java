package com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.model;

import com.torvodor.yoop.zdbvender.business.response.BaseResponse;
import java.io.Serializable;

/**
 * Reply of the addmgmember command. It adds no fields to BaseResponse.
 */
public class AddMgMemberResponse extends BaseResponse implements Serializable {
}
