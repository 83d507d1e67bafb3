/*
 * Plain holder for nine values, with no base class and no Serializable. The String, Long and
 * Double fields are stored and returned unchanged, with no checks.
 */
package com.dratalia.times.bean.response;

public class PayrollBean {
	/**
	 * Kept as a String, so any flag it holds arrives as text rather than a boolean.
	 */
	private String ISPAYPERIOD;
	/**
	 * A boxed Long, so it can be null, and unboxing a null result into a long throws
	 * NullPointerException.
	 */
	private Long PAYMENTTERM;
	/**
	 * The Double fields are binary floating point, so decimal values such as 0.1 are not held
	 * exactly.
	 */
	private Double FUNDDEPOSITAMT;
	private String WORKCORP;
	private String WORKNATURE;
	private String HEADSHIP;
	/**
	 * Plain text, with no format checked here.
	 */
	private String WORKBEGINDATE;
	private Double MONTHCONSUPTION;
	private Double ANNUALPREMIUM;

	public Double getANNUALPREMIUM() {
		return ANNUALPREMIUM;
	}

	public Double getFUNDDEPOSITAMT() {
		return FUNDDEPOSITAMT;
	}

	public String getHEADSHIP() {
		return HEADSHIP;
	}

	public String getISPAYPERIOD() {
		return ISPAYPERIOD;
	}

	public Double getMONTHCONSUPTION() {
		return MONTHCONSUPTION;
	}

	public Long getPAYMENTTERM() {
		return PAYMENTTERM;
	}

	public String getWORKBEGINDATE() {
		return WORKBEGINDATE;
	}

	public String getWORKCORP() {
		return WORKCORP;
	}

	public String getWORKNATURE() {
		return WORKNATURE;
	}

	public void setANNUALPREMIUM(Double aNNUALPREMIUM) {
		ANNUALPREMIUM = aNNUALPREMIUM;
	}

	public void setFUNDDEPOSITAMT(Double fUNDDEPOSITAMT) {
		FUNDDEPOSITAMT = fUNDDEPOSITAMT;
	}

	public void setHEADSHIP(String hEADSHIP) {
		HEADSHIP = hEADSHIP;
	}

	public void setISPAYPERIOD(String iSPAYPERIOD) {
		ISPAYPERIOD = iSPAYPERIOD;
	}

	public void setMONTHCONSUPTION(Double mONTHCONSUPTION) {
		MONTHCONSUPTION = mONTHCONSUPTION;
	}

	public void setPAYMENTTERM(Long pAYMENTTERM) {
		PAYMENTTERM = pAYMENTTERM;
	}

	public void setWORKBEGINDATE(String wORKBEGINDATE) {
		WORKBEGINDATE = wORKBEGINDATE;
	}

	public void setWORKCORP(String wORKCORP) {
		WORKCORP = wORKCORP;
	}

	public void setWORKNATURE(String wORKNATURE) {
		WORKNATURE = wORKNATURE;
	}

}
