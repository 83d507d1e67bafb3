/*
 * Holds CREATETIME, USERNAME and USERNO as Strings. CREATETIME is kept as text, so no time format
 * is enforced when it is set.
 */
package com.dratalia.times.bean.info;

public class ManageRecommendInfo {
	private String CREATETIME;
	private String USERNAME;
	private String USERNO;
	public String getCREATETIME() {
		return CREATETIME;
	}
	public String getUSERNAME() {
		return USERNAME;
	}
	public String getUSERNO() {
		return USERNO;
	}
	public void setCREATETIME(String value) {
		this.CREATETIME = value;
	}
	public void setUSERNAME(String value) {
		this.USERNAME = value;
	}
	public void setUSERNO(String value) {
		this.USERNO = value;
	}
	
}
