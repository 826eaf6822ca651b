/*
 * Edit results reuse the create callbacks unchanged and add no methods.
 */
package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.view;

public interface DispatchSlipEditView extends DispatchSlipCreateView{
}
