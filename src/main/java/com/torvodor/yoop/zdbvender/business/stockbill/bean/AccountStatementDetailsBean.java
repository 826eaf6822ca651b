/*
 * Carries an account statement header, inherited from AccountStatementMsgBean, together with its
 * detail rows in sheetlist, each an AccountStatementDetailsItemBean.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.bean;

import java.util.List;

public class AccountStatementDetailsBean extends AccountStatementMsgBean {
    private List<AccountStatementDetailsItemBean> sheetlist;
    
    public List<AccountStatementDetailsItemBean> getSheetlist() {
        return sheetlist;
    }
    
    public void setSheetlist(List<AccountStatementDetailsItemBean> sheetlist) {
        this.sheetlist = sheetlist;
    }
}
