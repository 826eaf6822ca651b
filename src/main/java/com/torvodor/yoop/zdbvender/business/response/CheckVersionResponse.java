/*
 * Update-check response with version text, an explanation, a file size, a download url and an int
 * prop flag.
 */
package com.torvodor.yoop.zdbvender.business.response;

public class CheckVersionResponse extends BaseResponse {
	/**
	 * Version and file size are strings, and this class neither compares nor parses them.
	 */
	private String version;
	private String explain;
	private String filesize;
	private String fileurl;
	/**
	 * The int is stored without a check, so values other than 0 and 1 pass through unchanged.
	 */
	private int prop;//是否强制更新：0为可更新，1为强制更新


	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getFilesize() {
		return filesize;
	}

	public void setFilesize(String filesize) {
		this.filesize = filesize;
	}

	public String getFileurl() {
		return fileurl;
	}

	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}

	/**
	 * 是否强制更新
	 * @return
	 */
	public int getProp() {
		return prop;
	}

	/**
	 * 是否强制更新
	 * @param prop
	 */
	public void setProp(int prop) {
		this.prop = prop;
	}


}
