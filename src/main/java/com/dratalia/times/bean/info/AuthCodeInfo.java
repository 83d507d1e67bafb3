/*
 * Holds two String values, ID and MOBILENO, each null until set; the accessors perform no format
 * checks.
 */
package com.dratalia.times.bean.info;

/**
 * 获取验证码参数
 */

public class AuthCodeInfo {
    private String ID;
    private String MOBILENO;
    public String getID(){
        return ID;
    }
    public void setID(String ID){
        this.ID=ID;
    }
    public String getMOBILENO(){
        return MOBILENO;
    }
    public void setMOBILENO(String MOBILENO){
        this.MOBILENO=MOBILENO;
    }

}
