/*
 * Holds four String values under uppercase names, each behind a plain getter and setter with no
 * checks, so any field left unset reads back as null.
 */
package com.dratalia.times.bean.info;

public class HandleScheduleInfo {
	private String APPLYAMT;
	private String APPLYDATE;
	private String CUSTNAME;
	private String STATUS;
	public String getAPPLYAMT() {
		return APPLYAMT;
	}
	public String getAPPLYDATE() {
		return APPLYDATE;
	}
	public String getCUSTNAME() {
		return CUSTNAME;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setAPPLYAMT(String value) {
		this.APPLYAMT = value;
	}
	public void setAPPLYDATE(String value) {
		this.APPLYDATE = value;
	}
	public void setCUSTNAME(String value) {
		this.CUSTNAME = value;
	}
	public void setSTATUS(String value) {
		this.STATUS = value;
	}
	
}
