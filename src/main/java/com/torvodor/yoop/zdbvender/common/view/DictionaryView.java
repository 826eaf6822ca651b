/*
 * Callbacks receiving either a list of dictionary entries, tagged with the request type that asked
 * for them, or a failure message.
 */
package com.torvodor.yoop.zdbvender.common.view;

import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;

import java.util.List;

public interface DictionaryView {
    /**
     * 本接口的获取类型有：0：执行周期，1：复核结果，2：返点结算状态，3：科目名称
     */
    void onDictionarySuccess(int requestType, List<QueryParaListResponse.ParaDto> paraDtoList);

    void onDictionaryFild(String msg);
}
