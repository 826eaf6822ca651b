/*
 * Row bean for one batch record: getObjectBean returns the BatchidBean only when the row's view
 * type is TYPE_BATCHNUMBER (26), and null for any other type.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.BatchidBean;

/**
 * 类描述：
 */
public class BatchNumberViewBean extends BaseItemViewBean {
    /**
     * There is no getter, so getObjectBean is the only way to read this back.
     */
    private BatchidBean batchNumberBean;

    /**
     * 获得dataBean
     * @return
     */
    @Override
    public Object getObjectBean() {
        Object dataBean = null;
        switch (getViewType()) {
            case TYPE_BATCHNUMBER:
                dataBean = batchNumberBean;
                break;
        }
        return dataBean;
    }

    public void setBatchNumberBean(BatchidBean batchNumberBean) {
        this.batchNumberBean = batchNumberBean;
    }
}
