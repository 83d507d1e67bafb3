/*
 * Bundles a loan card number with TOKEN and USERNO in three string fields, each written and read
 * through an accessor pair with no validation, so unset fields are null.
 */
package com.dratalia.times.bean.info;

/**
 * Description:根据借款卡号查询银行信息 信息
 */

public class QueryBankInfo {

    private String LOANCARDNO;
    private String TOKEN;
    private String USERNO;

    public String getLOANCARDNO() {
        return LOANCARDNO;
    }

    public void setLOANCARDNO(String LOANCARDNO) {
        this.LOANCARDNO = LOANCARDNO;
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
