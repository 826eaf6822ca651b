/*
 * Response whose result holds one customer's name, contact, contact mobile, address, salesman and
 * salesman mobile.
 */
package com.torvodor.yoop.zdbvender.business.response;

public class CashpayCustomerInfoResponse extends BaseResponse {
	/**
	 * The field is public and also has accessors, so code can read or replace it either way; it is
	 * null until set.
	 */
	public CustomerInfo result;

	public CustomerInfo getResult() {
		return result;
	}

	public void setResult(CustomerInfo result) {
		this.result = result;
	}

	/**
	 * Static nested, so it can be built on its own; each accessor maps one lowercase field, for
	 * example geteName reads ename.
	 */
	public static class CustomerInfo {
		private String ename;
		private String contact;
		private String contactmobile;
		private String address;
		private String salesman;
		private String salermobile;

		public String geteName() {
			return ename;
		}

		public void seteName(String eName) {
			this.ename = eName;
		}

		public String getContact() {
			return contact;
		}

		public void setContact(String contact) {
			this.contact = contact;
		}

		public String getContactMobile() {
			return contactmobile;
		}

		public void setContactMobile(String contactMobile) {
			this.contactmobile = contactMobile;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getSalesman() {
			return salesman;
		}

		public void setSalesman(String salesman) {
			this.salesman = salesman;
		}

		public String getSalerMobile() {
			return salermobile;
		}

		public void setSalerMobile(String salerMobile) {
			this.salermobile = salerMobile;
		}
	}
}
