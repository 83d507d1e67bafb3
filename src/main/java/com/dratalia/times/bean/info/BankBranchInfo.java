/*
 * Mutable holder of five String values with plain getters and setters that store and return
 * exactly what they are given.
 */
package com.dratalia.times.bean.info;

/**
 * 银行网点信息
 */

public class BankBranchInfo {
    private String BUSINESSTYPE;
    private String CENTERADDRESS;
    private String CENTERID;
    private String CENTERNAME;
    /**
     * TELEPHONE is a String, so leading zeros, separators and any prefix survive exactly as
     * stored; no format is enforced.
     */
    private String TELEPHONE;
    public String getBUSINESSTYPE(){
        return BUSINESSTYPE;
    }
    public void setBUSINESSTYPE(String BUSINESSTYPE){
        this.BUSINESSTYPE=BUSINESSTYPE;
    }
    public String getCENTERADDRESS(){
        return CENTERADDRESS;
    }
    public void setCENTERADDRESS(String CENTERADDRESS){
        this.CENTERADDRESS=CENTERADDRESS;
    }
    public String getCENTERID(){
        return CENTERID;
    }
    public void setCENTERID(String CENTERID){
        this.CENTERID=CENTERID;
    }
    public String getCENTERNAME(){
        return CENTERNAME;
    }
    public void setCENTERNAME(String CENTERNAME){
        this.CENTERNAME=CENTERNAME;
    }
    public String getTELEPHONE(){
        return TELEPHONE;
    }
    public void setTELEPHONE(String TELEPHONE){
        this.TELEPHONE=TELEPHONE;
    }

}
