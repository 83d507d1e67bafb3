/*
 * Carries nine values about a self-employed applicant as boxed Double, Long and String fields,
 * with plain getters and setters. Nothing is checked or converted between the setters and getters.
 */
package com.dratalia.times.bean.response;

public class SelfEmployedBean {

    /**
     * Boxed types let each numeric field stay null when no value was given. Code that unboxes one
     * into double or long gets a NullPointerException in that case.
     */
    private Double ANNUALPREMIUM;
    private Long CURRINDUSTRYYEARS;
    private String HEADSHIP;
    /**
     * Kept as a String rather than a boolean, so any value passes through unchanged.
     */
    private String ISPAYPERIOD;
    private Double MONTHCONSUPTION;
    private Long PAYMENTTERM;
    private Double SHAREPERCENT;
    /**
     * Held as text; no date format is parsed or checked here.
     */
    private String UNITREGISTERDATE;
    private String WORKCORP;

    public Double getANNUALPREMIUM() {
        return ANNUALPREMIUM;
    }

    public Long getCURRINDUSTRYYEARS() {
        return CURRINDUSTRYYEARS;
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

    public Double getSHAREPERCENT() {
        return SHAREPERCENT;
    }

    public String getUNITREGISTERDATE() {
        return UNITREGISTERDATE;
    }

    public String getWORKCORP() {
        return WORKCORP;
    }

    public void setANNUALPREMIUM(Double ANNUALPREMIUM) {
        this.ANNUALPREMIUM = ANNUALPREMIUM;
    }

    public void setCURRINDUSTRYYEARS(Long CURRINDUSTRYYEARS) {
        this.CURRINDUSTRYYEARS = CURRINDUSTRYYEARS;
    }

    public void setHEADSHIP(String HEADSHIP) {
        this.HEADSHIP = HEADSHIP;
    }

    public void setISPAYPERIOD(String ISPAYPERIOD) {
        this.ISPAYPERIOD = ISPAYPERIOD;
    }

    public void setMONTHCONSUPTION(Double MONTHCONSUPTION) {
        this.MONTHCONSUPTION = MONTHCONSUPTION;
    }

    public void setPAYMENTTERM(Long PAYMENTTERM) {
        this.PAYMENTTERM = PAYMENTTERM;
    }

    public void setSHAREPERCENT(Double SHAREPERCENT) {
        this.SHAREPERCENT = SHAREPERCENT;
    }

    public void setUNITREGISTERDATE(String UNITREGISTERDATE) {
        this.UNITREGISTERDATE = UNITREGISTERDATE;
    }

    public void setWORKCORP(String WORKCORP) {
        this.WORKCORP = WORKCORP;
    }

}
