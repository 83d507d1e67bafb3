/*
 * Holds a single WORKTIME string, the same field name that SubmitOrderInfo uses, with a plain
 * getter and setter.
 */
package com.dratalia.times.bean.info;

/**
 * Description: 获取场次时间
 */

public class TimesInfo {

    /*场次ID*/
    private String WORKTIME;
    public String getWORKTIME() {
        return WORKTIME;
    }

    public void setWORKTIME(String WORKTIME) {
        this.WORKTIME = WORKTIME;
    }


}
