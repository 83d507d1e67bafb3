/*
 * Gathers the eight string values of a registration request, each written and read through an
 * accessor pair that stores exactly what it is given, so fields are null until set.
 */
package com.dratalia.times.bean.info;

/**
 * Description:用户注册
 */

public class RegisterInfo {
    private String ID;//注册手机号码
    private String PASSWORD;//登录密码
    private String REFEREESNAME;//	推荐人姓名
    private String REFEREESPHONE;//推荐人手机号
    /**
     * REFEREESTYPE is a String, so its codes must be passed as text such as "1" rather than the
     * number 1, and no other value is rejected here.
     */
    private String REFEREESTYPE;//1：经纪人；2：转介绍
    private String TOKEN;//TOKEN
    private String USERNO;
    private String CAPTCHA;

    /**
     * No setter checks length or format, so an empty captcha or password is stored as it is.
     */
    public void setCAPTCHA(String CAPTCHA) {
        this.CAPTCHA = CAPTCHA;
    }

    public String getCAPTCHA() {
        return CAPTCHA;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPASSWORD() {
        return PASSWORD;
    }

    public void setPASSWORD(String PASSWORD) {
        this.PASSWORD = PASSWORD;
    }

    public String getREFEREESNAME() {
        return REFEREESNAME;
    }

    public void setREFEREESNAME(String REFEREESNAME) {
        this.REFEREESNAME = REFEREESNAME;
    }

    public String getREFEREESPHONE() {
        return REFEREESPHONE;
    }

    public void setREFEREESPHONE(String REFEREESPHONE) {
        this.REFEREESPHONE = REFEREESPHONE;
    }

    public String getREFEREESTYPE() {
        return REFEREESTYPE;
    }

    public void setREFEREESTYPE(String REFEREESTYPE) {
        this.REFEREESTYPE = REFEREESTYPE;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getUSERNO() {
        return USERNO;
    }

    public void setUSERNO(String USERNO) {
        this.USERNO = USERNO;
    }

}
