/*
 * Holds CERTID and CUSTOMERNAME with the TOKEN and USERNO pair. LoanStatusInfo also carries
 * CERTID, but its name field is CUSTNAME, whereas here it is CUSTOMERNAME.
 */
package com.dratalia.times.bean.info;

public class OrderInfo {
	private String CERTID;
	private String CUSTOMERNAME;
	private String TOKEN;
	private String USERNO;
	public String getCERTID() {
		return CERTID;
	}
	public String getCUSTOMERNAME() {
		return CUSTOMERNAME;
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
	public void setCUSTOMERNAME(String value) {
		this.CUSTOMERNAME = value;
	}
	public void setTOKEN(String value) {
		this.TOKEN = value;
	}
	public void setUSERNO(String value) {
		this.USERNO = value;
	}
}
