/*
 * Carries a handler name, TOKEN and USERNO together with paging values, with CURRPAGE and
 * CURRPAGEROW kept as Strings rather than numbers; all five fields use unchecked accessors.
 */
package com.dratalia.times.bean.info;

/**
 * Description: 佣金中心
 */

public class ProfitDetailInfo {

    private String HANDNAME;
    private String TOKEN;
    private String USERNO;
    /**
     * Page values stay textual, so callers must turn numbers into text, such as page 2 as "2",
     * before setting them.
     */
    private String CURRPAGE;
    private String CURRPAGEROW;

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

    public String getCURRPAGE() {
        return CURRPAGE;
    }

    public void setCURRPAGE(String CURRPAGE) {
        this.CURRPAGE = CURRPAGE;
    }

    public String getCURRPAGEROW() {
        return CURRPAGEROW;
    }

    public void setCURRPAGEROW(String CURRPAGEROW) {
        this.CURRPAGEROW = CURRPAGEROW;
    }
}
