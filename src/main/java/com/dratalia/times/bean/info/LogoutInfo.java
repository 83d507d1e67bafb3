/*
 * Holds only the TOKEN and USERNO pair as plain Strings, the same two fields that PersonBaseInfo
 * carries.
 */
package com.dratalia.times.bean.info;

public class LogoutInfo {
	private String TOKEN;
	private String USERNO;
	public String getTOKEN() {
		return TOKEN;
	}
	public String getUSERNO() {
		return USERNO;
	}
	public void setTOKEN(String value) {
		this.TOKEN = value;
	}
	public void setUSERNO(String value) {
		this.USERNO = value;
	}
}
