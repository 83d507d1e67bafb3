/*
 * Holds three String values, DATE, STATE and USERNAME, with no TOKEN or USERNO field; the DATE
 * text is kept as given and never parsed.
 */
package com.dratalia.times.bean.info;

public class ManageHandleInfo {
	private String DATE;
	private String STATE;
	private String USERNAME;
	public String getDATE() {
		return DATE;
	}
	public String getSTATE() {
		return STATE;
	}
	public String getUSERNAME() {
		return USERNAME;
	}
	public void setDATE(String value) {
		this.DATE = value;
	}
	public void setSTATE(String value) {
		this.STATE = value;
	}
	public void setUSERNAME(String value) {
		this.USERNAME = value;
	}
	
}
