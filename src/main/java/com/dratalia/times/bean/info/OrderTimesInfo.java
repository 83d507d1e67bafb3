/*
 * Holds a CENTERID and a CURDATE with the TOKEN and USERNO pair. CENTERID and CURDATE share their
 * names with fields of MyOrderResInfo, so values can be copied across by name.
 */
package com.dratalia.times.bean.info;

public class OrderTimesInfo {
	private String CENTERID;
	private String CURDATE;
	private String TOKEN;
	private String USERNO;
	public String getCENTERID() {
		return CENTERID;
	}
	public String getCURDATE() {
		return CURDATE;
	}
	public String getTOKEN() {
		return TOKEN;
	}
	public String getUSERNO() {
		return USERNO;
	}
	public void setCENTERID(String value) {
		this.CENTERID = value;
	}
	public void setCURDATE(String value) {
		this.CURDATE = value;
	}
	public void setTOKEN(String value) {
		this.TOKEN = value;
	}
	public void setUSERNO(String value) {
		this.USERNO = value;
	}
}
