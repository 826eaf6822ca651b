/*
 * Data record for one completed sign-in at a customer: the customer name, the sign-in and sign-out
 * times and addresses, and a visit distance, each read and written through its own accessor pair.
 */
package com.torvodor.yoop.zdbvender.business.store.bean;

/**
 * 已签到记录
 */
public class SignedBean{
	private String custname;
	/**
	 * Times are kept as strings; nothing here parses them, so their format is whatever the filler
	 * supplies.
	 */
	private String signtimes;
	private String signaddr;
	/**
	 * The sign-out time and address stay null until they are set, for example on a record where no
	 * sign-out has been filled in.
	 */
	private String signouttimes;
	private String signoutaddr;
	/**
	 * A primitive double, so an unset distance reads 0.0; no unit is defined here.
	 */
	private double visitdistance;

	public String getCustname() {
		return custname;
	}

	public void setCustname(String custname) {
		this.custname = custname;
	}

	public String getSigntimes() {
		return signtimes;
	}

	public void setSigntimes(String signtimes) {
		this.signtimes = signtimes;
	}

	public String getSignaddr() {
		return signaddr;
	}

	public void setSignaddr(String signaddr) {
		this.signaddr = signaddr;
	}

	public String getSignouttimes() {
		return signouttimes;
	}

	public void setSignouttimes(String signouttimes) {
		this.signouttimes = signouttimes;
	}

	public String getSignoutaddr() {
		return signoutaddr;
	}

	public void setSignoutaddr(String signoutaddr) {
		this.signoutaddr = signoutaddr;
	}

	public double getVisitdistance() {
		return visitdistance;
	}

	public void setVisitdistance(double visitdistance) {
		this.visitdistance = visitdistance;
	}
}
