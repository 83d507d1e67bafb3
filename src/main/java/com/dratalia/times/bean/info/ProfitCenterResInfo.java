/*
 * Holds six commission totals as primitive doubles with plain accessors. An unset field reads as
 * 0.0, not null, so a missing total cannot be told apart from a real zero.
 */
package com.dratalia.times.bean.info;

/**
 * Description: 业务员佣金中心
 */

public class ProfitCenterResInfo {
    private double TOTAL;//请求的签字总合合
    private double BUSSAGENT;//请求经纪人
    private double BUSSREFERRALS;//请求转介绍
    private double LOANAMTSUM;//借款总合
    /**
     * Nothing here ties SURPLUSSUM and FETCHSUM to TOTAL; for example, setting TOTAL to 100 and
     * FETCHSUM to 30 does not make SURPLUSSUM 70.
     */
    private double SURPLUSSUM;//可提现金额
    private double FETCHSUM;//已提现金额

    public double getTOTAL() {
        return TOTAL;
    }

    public void setTOTAL(double TOTAL) {
        this.TOTAL = TOTAL;
    }

    public double getBUSSAGENT() {
        return BUSSAGENT;
    }

    public void setBUSSAGENT(double BUSSAGENT) {
        this.BUSSAGENT = BUSSAGENT;
    }

    public double getBUSSREFERRALS() {
        return BUSSREFERRALS;
    }

    public void setBUSSREFERRALS(double BUSSREFERRALS) {
        this.BUSSREFERRALS = BUSSREFERRALS;
    }

    public double getLOANAMTSUM() {
        return LOANAMTSUM;
    }

    public void setLOANAMTSUM(double LOANAMTSUM) {
        this.LOANAMTSUM = LOANAMTSUM;
    }

    public double getSURPLUSSUM() {
        return SURPLUSSUM;
    }

    public void setSURPLUSSUM(double SURPLUSSUM) {
        this.SURPLUSSUM = SURPLUSSUM;
    }

    public double getFETCHSUM() {
        return FETCHSUM;
    }

    public void setFETCHSUM(double FETCHSUM) {
        this.FETCHSUM = FETCHSUM;
    }


}
