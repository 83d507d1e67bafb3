/*
 * Holds CERTID, CUSTNAME and QUERYTYPE alongside the TOKEN and USERNO pair, all as Strings that
 * are stored and returned unchanged.
 */
package com.dratalia.times.bean.info;

public class LoanStatusInfo {
	private String CERTID;
	private String CUSTNAME;
	/**
	 * QUERYTYPE is free text here; the bean does not limit it to any set of values.
	 */
	private String QUERYTYPE;
	private String TOKEN;
	private String USERNO;
	public String getCERTID() {
		return CERTID;
	}
	public String getCUSTNAME() {
		return CUSTNAME;
	}
	public String getQUERYTYPE() {
		return QUERYTYPE;
	}
	public String getTOKEN() {
		return TOKEN;
	}
	public String getUSERNO() {
		return USERNO;
	}
	public void setCERTID(String value) {
		this.CERTID = value;
	}
	public void setCUSTNAME(String value) {
		this.CUSTNAME = value;
	}
	public void setQUERYTYPE(String value) {
		this.QUERYTYPE = value;
	}
	public void setTOKEN(String value) {
		this.TOKEN = value;
	}
	public void setUSERNO(String value) {
		this.USERNO = value;
	}
}
