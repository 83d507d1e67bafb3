/*
 * Mutable holder of five String values, each accessed through a plain getter and setter with no
 * validation.
 */
package com.dratalia.times.bean.info;

/**
 * 申请放款
 */

public class ApplyMoneyInfo {
    private String ACCOUNTNO;
    private String HANDNAME;
    private String TOKEN;
    private String USERNO;
    /**
     * WITHDRAWALAMT is kept as a String, so any numeric parsing or range check falls to the code
     * that reads it; null and empty values pass through unchanged.
     */
    private String WITHDRAWALAMT;
    public String getACCOUNTNO(){
        return ACCOUNTNO;
    }
    public void setACCOUNTNO(String ACCOUNTNO){
        this.ACCOUNTNO=ACCOUNTNO;
    }
    public String getHANDNAME(){
        return HANDNAME;
    }
    public void setHANDNAME(String HANDNAME){
        this.HANDNAME=HANDNAME;
    }
    public String getTOKEN(){
        return TOKEN;
    }
    public void setTOKEN(String TOKEN){
        this.TOKEN=TOKEN;
    }
    public String getUSERNO(){
        return USERNO;
    }
    public void setUSERNO(String USERNO){
        this.USERNO=USERNO;
    }
    public String getWITHDRAWALAMT(){
        return WITHDRAWALAMT;
    }
    public void setWITHDRAWALAMT(String WITHDRAWALAMT){
        this.WITHDRAWALAMT=WITHDRAWALAMT;
    }

}
