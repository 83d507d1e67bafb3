/*
 * Serializable holder that extends LogicResBean and adds eight String values with plain getters
 * and setters. Its own fields are read and written only through these accessors, and nothing shown
 * here overrides what LogicResBean contributes.
 */
package com.dratalia.times.bean.info;

import com.dratalia.times.bean.response.LogicResBean;

import java.io.Serializable;

/**
 * 放弃预约的响应数据
 */

public class CancelOrderResInfo extends LogicResBean implements Serializable{
    /**
     * If LogicResBean is not itself Serializable, Java serialization skips its fields and needs an
     * accessible no-argument constructor there for deserialization to succeed.
     */
    private static final long serialVersionUID = 149244548454L;
    private String CENTERID;
    private String CENTERNAME;

    private String CENTERSERIALNO;
    private String CURDATE;
    /**
     * ISINUSE is kept as a String; nothing here restricts which values it may hold.
     */
    private String ISINUSE;
    private String TOKEN;
    private String USERNO;
    /**
     * WORKTIME and CURDATE are raw Strings with no date or time parsing.
     */
    private String WORKTIME;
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
    public String getCENTERSERIALNO(){
        return CENTERSERIALNO;
    }
    public void setCENTERSERIALNO(String CENTERSERIALNO){
        this.CENTERSERIALNO=CENTERSERIALNO;
    }
    public String getCURDATE(){
        return CURDATE;
    }
    public void setCURDATE(String CURDATE){
        this.CURDATE=CURDATE;
    }
    public String getISINUSE(){
        return ISINUSE;
    }
    public void setISINUSE(String ISINUSE){
        this.ISINUSE=ISINUSE;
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
    public String getWORKTIME(){
        return WORKTIME;
    }
    public void setWORKTIME(String WORKTIME){
        this.WORKTIME=WORKTIME;
    }

}
