/*
 * Bundles a loan application number with TOKEN and USERNO for submitting a loan, each a string
 * field behind an unchecked getter and setter, so a field left unset stays null.
 */
package com.dratalia.times.bean.info;

/**
 * Description: 提交贷款
 */

public class SubmitLoanInfo {

    private String LOANAPPLICATIONNO;
    private String TOKEN;
    private String USERNO;

    public String getLOANAPPLICATIONNO() {
        return LOANAPPLICATIONNO;
    }

    public void setLOANAPPLICATIONNO(String LOANAPPLICATIONNO) {
        this.LOANAPPLICATIONNO = LOANAPPLICATIONNO;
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
