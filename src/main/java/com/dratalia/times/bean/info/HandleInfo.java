/*
 * Holds two String values, STATUS and USERNAME, each stored and returned unchanged by its plain
 * getter and setter.
 */
package com.dratalia.times.bean.info;

/**
 * 处理信息
 */

public class HandleInfo {
    private String STATUS;
    private String USERNAME;
    public String getSTATUS(){
        return STATUS;
    }
    public void setSTATUS(String STATUS){
        this.STATUS=STATUS;
    }
    public String getUSERNAME(){
        return USERNAME;
    }
    public void setUSERNAME(String USERNAME){
        this.USERNAME=USERNAME;
    }

}
