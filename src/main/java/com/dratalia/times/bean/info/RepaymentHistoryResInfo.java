/*
 * Describes one repayment actually made: a date string, a term number as a primitive int and six
 * amounts as primitive doubles, each with a plain getter and setter. Unset numeric fields read as
 * 0 or 0.0 rather than null, so a missing value cannot be told apart from a real zero.
 */
package com.dratalia.times.bean.info;

/**
 * Description:客户放款信息查询
 */

public class RepaymentHistoryResInfo {
    private String TRANSDATE;// 	还款日期
    /**
     * TRANSAMT is stored as given and is not recomputed from the principal, interest, fee and
     * penalty fields; for example, setting TRANSPRIN to 100 and TRANSINT to 5 leaves TRANSAMT at
     * 0.0 until it is set.
     */
    private double TRANSAMT;//	当期还款金额/元
    private int TRANSTERM;//	当前还款期数
    private double TRANSPRIN;//当期本金 /元
    private double TRANSINT;//	当期利息/元
    private double TRANSFEE;//	当期管理费 /元
    private double TRANSINTEAMT;//	当前还款罚息金额/元
    private double TRANSFINEAMT;//	当前还款管理费/元

    public String getTRANSDATE() {
        return TRANSDATE;
    }

    public void setTRANSDATE(String TRANSDATE) {
        this.TRANSDATE = TRANSDATE;
    }

    public double getTRANSAMT() {
        return TRANSAMT;
    }

    public void setTRANSAMT(double TRANSAMT) {
        this.TRANSAMT = TRANSAMT;
    }

    public int getTRANSTERM() {
        return TRANSTERM;
    }

    public void setTRANSTERM(int TRANSTERM) {
        this.TRANSTERM = TRANSTERM;
    }

    public double getTRANSPRIN() {
        return TRANSPRIN;
    }

    public void setTRANSPRIN(double TRANSPRIN) {
        this.TRANSPRIN = TRANSPRIN;
    }

    public double getTRANSINT() {
        return TRANSINT;
    }

    public void setTRANSINT(double TRANSINT) {
        this.TRANSINT = TRANSINT;
    }

    public double getTRANSFEE() {
        return TRANSFEE;
    }

    public void setTRANSFEE(double TRANSFEE) {
        this.TRANSFEE = TRANSFEE;
    }

    public double getTRANSINTEAMT() {
        return TRANSINTEAMT;
    }

    public void setTRANSINTEAMT(double TRANSINTEAMT) {
        this.TRANSINTEAMT = TRANSINTEAMT;
    }

    public double getTRANSFINEAMT() {
        return TRANSFINEAMT;
    }

    public void setTRANSFINEAMT(double TRANSFINEAMT) {
        this.TRANSFINEAMT = TRANSFINEAMT;
    }
}
