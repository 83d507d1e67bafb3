/*
 * Groups seven String values, including the TOKEN and USERNO pair shared with other beans, behind
 * getters and setters that store and return them unchanged.
 */
package com.dratalia.times.bean.info;

public class LaunchHandleInfo {
	private String AGENCYNAME;
	private String AGENCYNO;
	private String CAREID;
	private String CLIENTNAME;
	/**
	 * MOBILENO is kept as a String, so leading zeros and any formatting stay exactly as set; no
	 * format check happens here.
	 */
	private String MOBILENO;
	private String TOKEN;
	private String USERNO;
	public String getAGENCYNAME() {
		return AGENCYNAME;
	}
	public String getAGENCYNO() {
		return AGENCYNO;
	}
	public String getCAREID() {
		return CAREID;
	}
	public String getCLIENTNAME() {
		return CLIENTNAME;
	}
	public String getMOBILENO() {
		return MOBILENO;
	}
	public String getTOKEN() {
		return TOKEN;
	}
	public String getUSERNO() {
		return USERNO;
	}
	public void setAGENCYNAME(String value) {
		this.AGENCYNAME = value;
	}
	public void setAGENCYNO(String value) {
		this.AGENCYNO = value;
	}
	public void setCAREID(String value) {
		this.CAREID = value;
	}
	public void setCLIENTNAME(String value) {
		this.CLIENTNAME = value;
	}
	public void setMOBILENO(String value) {
		this.MOBILENO = value;
	}
	public void setTOKEN(String value) {
		this.TOKEN = value;
	}
	public void setUSERNO(String value) {
		this.USERNO = value;
	}
}
