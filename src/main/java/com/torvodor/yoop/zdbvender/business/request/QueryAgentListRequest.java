/*
 * Name filter and paging for an agent list, with getUrl returning queryagentlist; both paging ints
 * default to 0.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryAgentListRequest extends BaseRequest {
    private String agentname;
    private int pageNum;
    private int pageSize;

    public String getAgentName() {
        return agentname;
    }

    public void setAgentName(String agentName) {
        this.agentname = agentName;
    }

    /**
     * getPageNo and setPageNo read and write the pageNum field, so under JavaBeans naming the
     * property is pageNo.
     */
    public int getPageNo() {
        return pageNum;
    }

    public void setPageNo(int pageNo) {
        this.pageNum = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String getUrl() {
        return "queryagentlist";
    }
}
