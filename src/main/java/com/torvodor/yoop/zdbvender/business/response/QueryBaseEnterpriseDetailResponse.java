package com.torvodor.yoop.zdbvender.business.response;

import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.ApproveRecBean;
import java.io.Serializable;
import java.util.List;

/** 审批单据(请假/出差/加班/外出)详情的公共字段 */
public class QueryBaseEnterpriseDetailResponse extends BaseEnterpriseDetailResponse<Object> implements Serializable {
    /**
     * Held as a double, so a whole-number status such as 1 reads back as 1.0 and String.valueOf
     * gives "1.0". Compare it numerically, not as text.
     */
    private double status;
    private String servicetype;
    private String creator;
    /**
     * All four dates are strings, and no format or ordering is enforced here.
     */
    private String createdate;
    private String startdate;
    private String enddate;
    /**
     * The three lists start null and stay null unless set, so check them before iterating or
     * taking a size.
     */
    private List<String> photos;
    private List<ApproveRecBean> approverlist;
    private List<ApproveRecBean> copytolist;

    public double getStatus() {
        return status;
    }

    public void setStatus(double status) {
        this.status = status;
    }

    public String getServicetype() {
        return servicetype;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public List<ApproveRecBean> getApproverlist() {
        return approverlist;
    }

    public void setApproverlist(List<ApproveRecBean> approverlist) {
        this.approverlist = approverlist;
    }

    public List<ApproveRecBean> getCopytolist() {
        return copytolist;
    }

    public void setCopytolist(List<ApproveRecBean> copytolist) {
        this.copytolist = copytolist;
    }
}
