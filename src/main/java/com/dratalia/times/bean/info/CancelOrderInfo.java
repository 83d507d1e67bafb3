/*
 * Holds three String values, CENTERSERIALNO, TOKEN and USERNO, through plain getters and setters
 * with no checks.
 */
package com.dratalia.times.bean.info;

/**
 * 放弃预约
 */

public class CancelOrderInfo {
    /**
     * CENTERSERIALNO also appears in ConfirmBookingInfo and CancelOrderResInfo, always as a
     * String.
     */
    private String CENTERSERIALNO;
    private String TOKEN;
    private String USERNO;
    public String getCENTERSERIALNO(){
        return CENTERSERIALNO;
    }
    public void setCENTERSERIALNO(String CENTERSERIALNO){
        this.CENTERSERIALNO=CENTERSERIALNO;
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

}
