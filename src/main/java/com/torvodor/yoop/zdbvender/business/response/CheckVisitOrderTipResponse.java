/*
 * Response holding a boolean flag, rebate and fee balances, a second pair of mall balances, and a
 * general balance.
 */
package com.torvodor.yoop.zdbvender.business.response;

public class CheckVisitOrderTipResponse extends BaseResponse{
	/**
	 * Read through isFlag, the boolean accessor form, rather than getFlag.
	 */
	private boolean flag;
	private double rpval;	//返利余额
	private double feeval;	//费用余额
	//以下是商城的
	private double rpval2;	//返点余额2
	private double feeval2;	//费用余额2
	/**
	 * All amounts are doubles defaulting to 0.0, so an unset balance reads the same as a zero
	 * balance.
	 */
	private double balance;
	public boolean isFlag() {
		return flag;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	public double getRpVal() {
		return rpval;
	}
	public void setRpVal(double rpVal) {
		this.rpval = rpVal;
	}
	public double getFeeVal() {
		return feeval;
	}
	public void setFeeVal(double feeVal) {
		this.feeval = feeVal;
	}
	
	/**
	 * @return 商城多少返点余额
	 */
	public double getRpVal2() {
		return rpval2;
	}
	/**
	 * 商城返点余额
	 * @param rpVal2
	 */
	public void setRpVal2(double rpVal2) {
		this.rpval2 = rpVal2;
	}
	/**
	 * @return 商城多少费用余额
	 */
	public double getFeeVal2() {
		return feeval2;
	}
	/**
	 * @param feeVal2 商城费用余额
	 */
	public void setFeeVal2(double feeVal2) {
		this.feeval2 = feeVal2;
	}
	public double getBalance() {
		return balance;
	}
	public void setBalance(double balance) {
		this.balance = balance;
	}


}
