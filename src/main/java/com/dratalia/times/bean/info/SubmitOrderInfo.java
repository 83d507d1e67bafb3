/*
 * Carries an order submission as seven string fields that pair a chosen session with a customer's
 * identity, plus TOKEN and USERNO. Every accessor stores or returns its value unchanged, so unset
 * fields are null.
 */
package com.dratalia.times.bean.info;

/**
 * Description: 提交订单
 */

public class SubmitOrderInfo {

    /* 场次中心ID	CENTERID*/
    private String CENTERID;
    /* 场次ID	WORKTIME*/
    private String WORKTIME;
    /*场次时间CURDATE*/
    private String CURDATE;
    /*身份证号CERTID*/
    private String CERTID;
    /*客户姓名CUSTOMERNAME*/
    private String CUSTOMERNAME;
    /**
     * TOKEN and USERNO follow the same pattern as the other request beans and get no special
     * handling here.
     */
    private String TOKEN;
    private String USERNO;

    public String getCENTERID() {
        return CENTERID;
    }

    public void setCENTERID(String CENTERID) {
        this.CENTERID = CENTERID;
    }

    public String getWORKTIME() {
        return WORKTIME;
    }

    public void setWORKTIME(String WORKTIME) {
        this.WORKTIME = WORKTIME;
    }

    public String getCURDATE() {
        return CURDATE;
    }

    /**
     * CURDATE is a String, so its date format is whatever the caller sets, and nothing here parses
     * it.
     */
    public void setCURDATE(String CURDATE) {
        this.CURDATE = CURDATE;
    }

    public String getCERTID() {
        return CERTID;
    }

    public void setCERTID(String CERTID) {
        this.CERTID = CERTID;
    }

    public String getCUSTOMERNAME() {
        return CUSTOMERNAME;
    }

    public void setCUSTOMERNAME(String CUSTOMERNAME) {
        this.CUSTOMERNAME = CUSTOMERNAME;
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
