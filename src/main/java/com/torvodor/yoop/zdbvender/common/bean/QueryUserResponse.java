package com.torvodor.yoop.zdbvender.common.bean;

/**
 * 用户查询应答中的一个用户。
 */
public class QueryUserResponse {
    /**
     * Read-only: values come from the server response, with no setters.
     */
    private int userid;
    private String realname;

    public int getUserid() {
        return userid;
    }

    public String getRealname() {
        return realname;
    }
}
