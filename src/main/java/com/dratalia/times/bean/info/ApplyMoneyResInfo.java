/*
 * Holds a single String, SERIALNO, with a plain getter and setter.
 */
package com.dratalia.times.bean.info;

/**
 * 申请放款返回
 */

public class ApplyMoneyResInfo {
    private String SERIALNO;

    public String getSERIALNO(){
        return SERIALNO;
    }
    public void setSERIALNO(String SERIALNO){
        this.SERIALNO=SERIALNO;
    }

}
