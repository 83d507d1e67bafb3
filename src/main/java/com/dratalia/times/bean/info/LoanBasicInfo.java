/*
 * Collects eighteen String values for one record, including LOANAPPLICATIONNO, TOKEN and USERNO,
 * through getters and setters that neither validate nor convert. Every field is a String, so
 * values that look like flags or codes keep exactly the text the caller set, and whoever reads
 * them must parse them.
 */
package com.dratalia.times.bean.info;

public class LoanBasicInfo {
	private String AREAPHONENUM;
	/**
	 * CHILDFIAG is spelled the same way in the field, the getter and the setter. Renaming only one
	 * of them breaks the match between field name and accessor suffix that reflective mapping
	 * relies on.
	 */
	private String CHILDFIAG;
	private String CONTACTNO;
	private String EDUEXPERIENCE;
	private String EMAIL;
	private String EMPLOYEETYPE;
	private String HAVEHOUSE;
	/**
	 * HOMEADDRES also keeps one spelling across the field and its accessors. It sits beside the
	 * separate HOMEPROVINCE, HOMECITY and HOMEBOROUGH Strings, which the bean never combines or
	 * checks against each other.
	 */
	private String HOMEADDRES;
	private String HOMEBOROUGH;
	private String HOMECITY;
	private String HOMEPROVINCE;
	private String HOUSETYPE;
	/**
	 * LOANAPPLICATIONNO also appears in LoanInfo, so the two beans can carry the same value under
	 * the same name.
	 */
	private String LOANAPPLICATIONNO;
	private String LOCALHOUSEFLAG;
	private String MARRIAGE;
	private String PHONENO;
	private String TOKEN;
	private String USERNO;
	public String getAREAPHONENUM() {
		return AREAPHONENUM;
	}
	public String getCHILDFIAG() {
		return CHILDFIAG;
	}
	public String getCONTACTNO() {
		return CONTACTNO;
	}
	public String getEDUEXPERIENCE() {
		return EDUEXPERIENCE;
	}
	public String getEMAIL() {
		return EMAIL;
	}
	public String getEMPLOYEETYPE() {
		return EMPLOYEETYPE;
	}
	public String getHAVEHOUSE() {
		return HAVEHOUSE;
	}
	public String getHOMEADDRES() {
		return HOMEADDRES;
	}
	public String getHOMEBOROUGH() {
		return HOMEBOROUGH;
	}
	public String getHOMECITY() {
		return HOMECITY;
	}
	public String getHOMEPROVINCE() {
		return HOMEPROVINCE;
	}
	public String getHOUSETYPE() {
		return HOUSETYPE;
	}
	public String getLOANAPPLICATIONNO() {
		return LOANAPPLICATIONNO;
	}
	public String getLOCALHOUSEFLAG() {
		return LOCALHOUSEFLAG;
	}
	public String getMARRIAGE() {
		return MARRIAGE;
	}
	public String getPHONENO() {
		return PHONENO;
	}
	public String getTOKEN() {
		return TOKEN;
	}
	public String getUSERNO() {
		return USERNO;
	}
	public void setAREAPHONENUM(String value) {
		this.AREAPHONENUM = value;
	}
	public void setCHILDFIAG(String value) {
		this.CHILDFIAG = value;
	}
	public void setCONTACTNO(String value) {
		this.CONTACTNO = value;
	}
	public void setEDUEXPERIENCE(String value) {
		this.EDUEXPERIENCE = value;
	}
	public void setEMAIL(String value) {
		this.EMAIL = value;
	}
	public void setEMPLOYEETYPE(String value) {
		this.EMPLOYEETYPE = value;
	}
	public void setHAVEHOUSE(String value) {
		this.HAVEHOUSE = value;
	}
	public void setHOMEADDRES(String value) {
		this.HOMEADDRES = value;
	}
	public void setHOMEBOROUGH(String value) {
		this.HOMEBOROUGH = value;
	}
	public void setHOMECITY(String value) {
		this.HOMECITY = value;
	}
	public void setHOMEPROVINCE(String value) {
		this.HOMEPROVINCE = value;
	}
	public void setHOUSETYPE(String value) {
		this.HOUSETYPE = value;
	}
	public void setLOANAPPLICATIONNO(String value) {
		this.LOANAPPLICATIONNO = value;
	}
	public void setLOCALHOUSEFLAG(String value) {
		this.LOCALHOUSEFLAG = value;
	}
	public void setMARRIAGE(String value) {
		this.MARRIAGE = value;
	}
	public void setPHONENO(String value) {
		this.PHONENO = value;
	}
	public void setTOKEN(String value) {
		this.TOKEN = value;
	}
	public void setUSERNO(String value) {
		this.USERNO = value;
	}
}
