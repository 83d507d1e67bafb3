/*
 * Carries one record's values, with APPLYAMT and CAREVALUATION as Double, APPLYTERM as Long and
 * the rest as Strings, all through plain accessors.
 */
package com.dratalia.times.bean.info;

public class LoanInfo {
	/**
	 * The numeric fields are boxed, so an unset value reads as null rather than 0. Unboxing such a
	 * value into a double or long throws a NullPointerException.
	 */
	private Double APPLYAMT;
	private Long APPLYTERM;
	/**
	 * BUYDATE stays a String, so no date format is enforced when it is set.
	 */
	private String BUYDATE;
	private Double CAREVALUATION;
	private String LOANAPPLICATIONNO;
	private String MORTGAGEFLAG;
	private String PURPOSECODE;
	private String TOKEN;
	private String USERNO;
	public Double getAPPLYAMT() {
		return APPLYAMT;
	}
	public Long getAPPLYTERM() {
		return APPLYTERM;
	}
	public String getBUYDATE() {
		return BUYDATE;
	}
	public Double getCAREVALUATION() {
		return CAREVALUATION;
	}
	public String getLOANAPPLICATIONNO() {
		return LOANAPPLICATIONNO;
	}
	public String getMORTGAGEFLAG() {
		return MORTGAGEFLAG;
	}
	public String getPURPOSECODE() {
		return PURPOSECODE;
	}
	public String getTOKEN() {
		return TOKEN;
	}
	public String getUSERNO() {
		return USERNO;
	}
	public void setAPPLYAMT(Double value) {
		this.APPLYAMT = value;
	}
	public void setAPPLYTERM(Long value) {
		this.APPLYTERM = value;
	}
	public void setBUYDATE(String value) {
		this.BUYDATE = value;
	}
	public void setCAREVALUATION(Double value) {
		this.CAREVALUATION = value;
	}
	public void setLOANAPPLICATIONNO(String value) {
		this.LOANAPPLICATIONNO = value;
	}
	public void setMORTGAGEFLAG(String value) {
		this.MORTGAGEFLAG = value;
	}
	public void setPURPOSECODE(String value) {
		this.PURPOSECODE = value;
	}
	public void setTOKEN(String value) {
		this.TOKEN = value;
	}
	public void setUSERNO(String value) {
		this.USERNO = value;
	}
}
