package com.dratalia.times.bean.info;

/**
 * Carries eleven String values through matching getter and setter pairs. Nothing is validated,
 * trimmed or derived, so callers must fill each field they need before passing the object on, and
 * fields left unset stay null.
 */
public class IdentityCardInfo {
	private String BIRTHDAY;
	private String BUSINESSNO;
	private String CERTID;
	private String CREDITCERTENDTIME;
	private String CREDITISSUEQRG;
	private String FULLNAME;
	private String HOUSEHOLDADDR;
	private String IMGBATCHNO;
	private String SEX;
	/**
	 * TOKEN and USERNO also appear together in many other beans of this package, so values copied
	 * between them line up under the same names.
	 */
	private String TOKEN;
	private String USERNO;
	
	public String getBIRTHDAY() {
		return BIRTHDAY;
	}
	public String getBUSINESSNO() {
		return BUSINESSNO;
	}
	public String getCERTID() {
		return CERTID;
	}
	public String getCREDITCERTENDTIME() {
		return CREDITCERTENDTIME;
	}
	public String getCREDITISSUEQRG() {
		return CREDITISSUEQRG;
	}
	public String getFULLNAME() {
		return FULLNAME;
	}
	public String getHOUSEHOLDADDR() {
		return HOUSEHOLDADDR;
	}
	public String getIMGBATCHNO() {
		return IMGBATCHNO;
	}
	public String getSEX() {
		return SEX;
	}
	public String getTOKEN() {
		return TOKEN;
	}
	public String getUSERNO() {
		return USERNO;
	}
	/**
	 * Setters store the argument as given, including null or an empty string; none of them rejects
	 * or normalises a value.
	 */
	public void setBIRTHDAY(String value) {
		this.BIRTHDAY = value;
	}
	public void setBUSINESSNO(String value) {
		this.BUSINESSNO = value;
	}
	public void setCERTID(String value) {
		this.CERTID = value;
	}
	public void setCREDITCERTENDTIME(String value) {
		this.CREDITCERTENDTIME = value;
	}
	public void setCREDITISSUEQRG(String value) {
		this.CREDITISSUEQRG = value;
	}
	public void setFULLNAME(String value) {
		this.FULLNAME = value;
	}
	public void setHOUSEHOLDADDR(String value) {
		this.HOUSEHOLDADDR = value;
	}
	public void setIMGBATCHNO(String value) {
		this.IMGBATCHNO = value;
	}
	public void setSEX(String value) {
		this.SEX = value;
	}
	public void setTOKEN(String value) {
		this.TOKEN = value;
	}
	public void setUSERNO(String value) {
		this.USERNO = value;
	}
}
