/*
 * Holds six String values in a Serializable bean with plain getters and setters.
 */
package com.dratalia.times.bean.info;

import java.io.Serializable;

public class MyOrderResInfo implements Serializable {
	/**
	 * Because the serialVersionUID is fixed, adding or removing fields does not by itself stop
	 * older serialized instances from deserializing. Fields missing from the stream come back as
	 * null, so code that reads them must handle unset values.
	 */
	private static final long serialVersionUID = 129149244548454L;
	private String CENTERID;
	private String CENTERNAME;
	private String CENTERSERIALNO;
	private String CURDATE;
	/**
	 * ISINUSE is a String, not a boolean, so it holds exactly the text that was set.
	 */
	private String ISINUSE;
	private String WORKTIME;
	public String getCENTERID() {
		return CENTERID;
	}
	public String getCENTERNAME() {
		return CENTERNAME;
	}
	public String getCENTERSERIALNO() {
		return CENTERSERIALNO;
	}
	public String getCURDATE() {
		return CURDATE;
	}
	public String getISINUSE() {
		return ISINUSE;
	}
	public String getWORKTIME() {
		return WORKTIME;
	}
	public void setCENTERID(String value) {
		this.CENTERID = value;
	}
	public void setCENTERNAME(String value) {
		this.CENTERNAME = value;
	}
	public void setCENTERSERIALNO(String value) {
		this.CENTERSERIALNO = value;
	}
	public void setCURDATE(String value) {
		this.CURDATE = value;
	}
	public void setISINUSE(String value) {
		this.ISINUSE = value;
	}
	public void setWORKTIME(String value) {
		this.WORKTIME = value;
	}
}
