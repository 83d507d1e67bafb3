/*
 * Bundles HANDNAME with TOKEN and USERNO in three string fields, each set and read through an
 * unchecked accessor pair, so any field is null until assigned.
 */
package com.dratalia.times.bean.info;

/**
 * Description:我的佣金 信息
 */

public class ProfitCenterInfo {
    private String HANDNAME;
    private String TOKEN;
    private String USERNO;

    public String getHANDNAME() {
        return HANDNAME;
    }

    public void setHANDNAME(String HANDNAME) {
        this.HANDNAME = HANDNAME;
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
