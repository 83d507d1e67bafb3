/*
 * Holds an ACCOUNTNO, two paging values and the TOKEN and USERNO pair, all as Strings.
 */
package com.dratalia.times.bean.info;

public class LoanHistoryInfo {
	private String ACCOUNTNO;
	/**
	 * PAGENUM and PAGEROW are Strings here, while LoanHistoryResInfo stores CURRPAGE as an int, so
	 * paging values must be converted between the two forms.
	 */
	private String PAGENUM;
	private String PAGEROW;
	private String TOKEN;
	private String USERNO;
	public String getACCOUNTNO() {
		return ACCOUNTNO;
	}
	public String getPAGENUM() {
		return PAGENUM;
	}
	public String getPAGEROW() {
		return PAGEROW;
	}
	public String getTOKEN() {
		return TOKEN;
	}
	public String getUSERNO() {
		return USERNO;
	}
	public void setACCOUNTNO(String value) {
		this.ACCOUNTNO = value;
	}
	public void setPAGENUM(String value) {
		this.PAGENUM = value;
	}
	public void setPAGEROW(String value) {
		this.PAGEROW = value;
	}
	public void setTOKEN(String value) {
		this.TOKEN = value;
	}
	public void setUSERNO(String value) {
		this.USERNO = value;
	}
}
