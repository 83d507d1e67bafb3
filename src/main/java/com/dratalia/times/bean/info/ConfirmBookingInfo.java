/*
 * Holds one String, CENTERSERIALNO, with a plain getter and setter; it is null until set.
 */
package com.dratalia.times.bean.info;

/**
 * 确认预约
 */

public class ConfirmBookingInfo {
    private String CENTERSERIALNO;

    public String getCENTERSERIALNO(){
        return CENTERSERIALNO;
    }
    public void setCENTERSERIALNO(String CENTERSERIALNO){
        this.CENTERSERIALNO=CENTERSERIALNO;
    }

}
