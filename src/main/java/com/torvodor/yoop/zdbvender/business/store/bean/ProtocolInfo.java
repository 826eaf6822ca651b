/*
 * Plain holder of a protocol's id, version, cycle code and cycle name, start day and accounting
 * period, with one getter and setter per field. Unlike the promotion beans beside it, it does not
 * implement Serializable. Numeric fields read 0 and the strings read null until they are set.
 */
package com.torvodor.yoop.zdbvender.business.store.bean;

public class ProtocolInfo {

	private long protoid;//协议id

	private long version;//版本号

	private String cyclecode;//周期代码

	private String cyclename;//周期名称

	private int initday;//起算日

	private int acctperiod;//核算周期

	public long getProtoid() {
		return protoid;
	}

	public void setProtoid(long protoid) {
		this.protoid = protoid;
	}

	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}

	public String getCyclecode() {
		return cyclecode;
	}

	public void setCyclecode(String cyclecode) {
		this.cyclecode = cyclecode;
	}

	public String getCyclename() {
		return cyclename;
	}

	public void setCyclename(String cyclename) {
		this.cyclename = cyclename;
	}

	public int getInitday() {
		return initday;
	}

	public void setInitday(int initday) {
		this.initday = initday;
	}

	public int getAcctperiod() {
		return acctperiod;
	}

	public void setAcctperiod(int acctperiod) {
		this.acctperiod = acctperiod;
	}
}
