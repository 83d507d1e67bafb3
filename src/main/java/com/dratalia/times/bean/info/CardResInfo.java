/*
 * Holds one String, LOANAPPLICATIONNO, through a plain getter and setter; it stays null until set.
 */
package com.dratalia.times.bean.info;

/**
 * 用户申请放款信息
 */

public class CardResInfo {
    private String LOANAPPLICATIONNO;
    public String getLOANAPPLICATIONNO(){
        return LOANAPPLICATIONNO;
    }
    public void setLOANAPPLICATIONNO(String LOANAPPLICATIONNO){
        this.LOANAPPLICATIONNO=LOANAPPLICATIONNO;
    }

}
