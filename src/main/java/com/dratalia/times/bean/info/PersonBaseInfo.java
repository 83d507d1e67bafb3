/*
 * Holds just the TOKEN and USERNO pair as Strings, with the same fields and accessors as
 * LogoutInfo.
 */
package com.dratalia.times.bean.info;

public class PersonBaseInfo {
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
