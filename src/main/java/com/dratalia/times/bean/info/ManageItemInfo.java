/*
 * Pairs a MOBILENO with a USERNAME as two Strings that are stored and returned without any checks.
 */
package com.dratalia.times.bean.info;

public class ManageItemInfo {
	private String MOBILENO;
	private String USERNAME;
	public String getMOBILENO() {
		return MOBILENO;
	}
	public String getUSERNAME() {
		return USERNAME;
	}
	public void setMOBILENO(String value) {
		this.MOBILENO = value;
	}
	public void setUSERNAME(String value) {
		this.USERNAME = value;
	}
}
