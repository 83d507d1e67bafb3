/*
 * Pairs a user number and TOKEN with a customer's name and ID number in four string fields;
 * accessors store and return each value as given, so unset fields are null.
 */
package com.dratalia.times.bean.info;

/**
 * 用户贷款信息
 */

public class UserLoanInfo {
    private String USERNO;         //用户工号
    private String CUSTOMERNAME;   //客户姓名
    /**
     * CERTID is kept as text, so any leading zeros or letters stay intact.
     */
    private String CERTID;         //身份证号码
    private String TOKEN;

    public String getUSERNO() {
        return USERNO;
    }

    public void setUSERNO(String USERNO) {
        this.USERNO = USERNO;
    }

    public String getCUSTOMERNAME() {
        return CUSTOMERNAME;
    }

    public void setCUSTOMERNAME(String CUSTOMERNAME) {
        this.CUSTOMERNAME = CUSTOMERNAME;
    }

    public String getCERTID() {
        return CERTID;
    }

    public void setCERTID(String CERTID) {
        this.CERTID = CERTID;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }
}
