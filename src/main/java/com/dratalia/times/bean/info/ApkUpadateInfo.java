/*
 * Adds two String values and one int on top of whatever CommonRequestBean supplies, all exposed
 * through plain getters and setters.
 */
package com.dratalia.times.bean.info;

import com.dratalia.times.bean.request.CommonRequestBean;

/**
 * 版本检测信息
 */

public class ApkUpadateInfo extends CommonRequestBean {
    private String SYSFLG;
    private String URL;
    /**
     * VERSION is a primitive int, so it reads 0 rather than null before setVERSION is called.
     */
    private int VERSION;
    public String getSYSFLG(){
        return SYSFLG;
    }
    public void setSYSFLG(String SYSFLG){
        this.SYSFLG=SYSFLG;
    }
    public String getURL(){
        return URL;
    }
    public void setURL(String URL){
        this.URL=URL;
    }
    public int getVERSION(){
        return VERSION;
    }
    public void setVERSION(int VERSION){
        this.VERSION=VERSION;
    }
}
