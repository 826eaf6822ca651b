/*
 * Turns a list of VisitPhotoBean items into one TaskBean per photo, kept in the same order, with
 * status, page number, page size and total all set to zero and the photo attached. A null or empty
 * list yields an empty, non-null list, and three photos yield three TaskBeans.
 */
package com.torvodor.yoop.zdbvender.business.upload_photo;

import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.TaskBean;

import java.util.ArrayList;
import java.util.List;

public class TaskUtils {

    public List<TaskBean> getTaskBean(int type, List<VisitPhotoBean> list_vpb) {
        List<TaskBean> list_tb = new ArrayList<TaskBean>();
        if (null != list_vpb && list_vpb.size() > 0) {
            for (int i = 0; i < list_vpb.size(); i++) {
                TaskBean taskBean = new TaskBean();
                VisitPhotoBean visitPhotoBean = list_vpb
                        .get(i);
                // 文件上传
                taskBean.setActionType(2);
                // 拜访照片
                taskBean.setBusType(9101);
                taskBean.setStatus(0);
                taskBean.setPageNo(0);
                taskBean.setPageSize(0);
                taskBean.setTotal(0);
                taskBean.setVisitPhotoBean(visitPhotoBean);
                list_tb.add(taskBean);
            }
        }
        return list_tb;
    }

}
