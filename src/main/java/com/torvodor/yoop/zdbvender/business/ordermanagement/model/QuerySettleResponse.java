/*
 * Holds the settle-status reply that OrderManagementService.queryRecSettle wraps in
 * BaseNewResponse: a boolean flag, an integer status and a message string.
 */
package com.torvodor.yoop.zdbvender.business.ordermanagement.model;

public class QuerySettleResponse {
	private boolean enablepay;
	private int finstatus;
	private String finmsg;
	public boolean isEnablepay() {
		return enablepay;
	}
	public void setEnablepay(boolean enablepay) {
		this.enablepay = enablepay;
	}
	public int getFinstatus() {
		return finstatus;
	}
	public void setFinstatus(int finstatus) {
		this.finstatus = finstatus;
	}
	public String getFinmsg() {
		return finmsg;
	}
	public void setFinmsg(String finmsg) {
		this.finmsg = finmsg;
	}
}
