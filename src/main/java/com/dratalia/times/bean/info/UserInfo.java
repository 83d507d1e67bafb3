/*
 * Gathers eight account and device strings behind plain accessors. No setter validates, trims or
 * compares values, so every field is null until set and can be overwritten with null.
 */
package com.dratalia.times.bean.info;

/**
 * 用户信息
 */

public class UserInfo {
    private String USERNO;       //用户工号
    /**
     * OLDPASSWORD and PASSWORD are independent fields, and nothing here checks whether they differ
     * or match, so both may hold the same string.
     */
    private String OLDPASSWORD;  //老密码
    private String PASSWORD;     //新密码
    private String TOKEN;        //TOKEN
    private String MOBILENO;     //手机号码
    /**
     * The three device fields are separate strings, and no link between them is enforced.
     */
    private String FACILITYID;   //设备ID
    private String FACILITYTYPE; //设备类型
    private String FACILITYNAME; //设备名称

    public String getUSERNO() {
        return USERNO;
    }

    public void setUSERNO(String USERNO) {
        this.USERNO = USERNO;
    }

    public String getOLDPASSWORD() {
        return OLDPASSWORD;
    }

    public void setOLDPASSWORD(String OLDPASSWORD) {
        this.OLDPASSWORD = OLDPASSWORD;
    }

    public String getPASSWORD() {
        return PASSWORD;
    }

    public void setPASSWORD(String PASSWORD) {
        this.PASSWORD = PASSWORD;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getMOBILENO() {
        return MOBILENO;
    }

    public void setMOBILENO(String MOBILENO) {
        this.MOBILENO = MOBILENO;
    }

    public String getFACILITYID() {
        return FACILITYID;
    }

    public void setFACILITYID(String FACILITYID) {
        this.FACILITYID = FACILITYID;
    }

    public String getFACILITYTYPE() {
        return FACILITYTYPE;
    }

    public void setFACILITYTYPE(String FACILITYTYPE) {
        this.FACILITYTYPE = FACILITYTYPE;
    }

    public String getFACILITYNAME() {
        return FACILITYNAME;
    }

    public void setFACILITYNAME(String FACILITYNAME) {
        this.FACILITYNAME = FACILITYNAME;
    }
}
