/*
 * Holds the four strings returned after registration, with USERNO and TOKEN named like the
 * matching fields in RegisterInfo; each value is stored and returned unchanged.
 */
package com.dratalia.times.bean.info;

/**
 * Description:用户注册
 */

public class RegisterResInfo {
    private String USERNO;
    private String TOKEN;
    private String USERALIAS;//用户别名|手机号
    private String USERNAME;//姓名

    public String getUSERNO() {
        return USERNO;
    }

    public void setUSERNO(String USERNO) {
        this.USERNO = USERNO;
    }

    /**
     * Accessors do no checks, so a TOKEN that was never set is returned as null.
     */
    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getUSERALIAS() {
        return USERALIAS;
    }

    public void setUSERALIAS(String USERALIAS) {
        this.USERALIAS = USERALIAS;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

}
