/*
 * Carries paging values and a proid for the querycommondetails call. The page number is kept in
 * pageNum behind getPageNo and setPageNo.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryThemeDetailsRequest extends BaseRequest {

	private int pageNum;
    private int pageSize;
    /**
     * proid is a long, so its accessors take and return long while the paging accessors use int.
     */
    private long proid;

    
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

    public long getProId() {
        return proid;
    }

    public void setProId(long proId) {
        this.proid = proId;
    }
	
	@Override
	public String getUrl() {
		return "querycommondetails";
	}

}
