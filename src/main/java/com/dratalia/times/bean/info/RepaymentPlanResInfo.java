/*
 * Describes one scheduled installment: a due date, a term number, several amounts as primitive
 * doubles and a settlement flag kept as a String. All fields are set and read through plain
 * accessors with no checks, so numeric fields default to 0 or 0.0 and string fields to null.
 */
package com.dratalia.times.bean.info;

/**
 * Description: 还款计划
 */

public class RepaymentPlanResInfo {
    private String DUEDATE;//	当期应还日期
    private int TERM;//当期期数
    private double PAYPRIN;//	当期应还本金
    private double PAYINT;//	当期应还利息
    private double PAYFEE;//	当期应还管理费用
    private double PAYINTEAMT;//	当前罚息应还金额/元
    private double PAYFINEAMT;//	当前罚股应还金额/元--罚款
    /**
     * setPAYAMT stores whatever it receives, so the stated sum holds only if the caller supplies
     * matching values, for example 1000 + 50 + 10 = 1060.
     */
    private double PAYAMT;//	当期还款总额 /元 =当期本金＋利息＋管理费
    /**
     * PAYOFFFLAG codes are text, so compare with "2", not 2.
     */
    private String PAYOFFFLAG;//	期款项是否结清1：未结清2：已结清3：结清之后退款4：已还款

    public String getDUEDATE() {
        return DUEDATE;
    }

    public void setDUEDATE(String DUEDATE) {
        this.DUEDATE = DUEDATE;
    }

    public int getTERM() {
        return TERM;
    }

    public void setTERM(int TERM) {
        this.TERM = TERM;
    }

    public double getPAYPRIN() {
        return PAYPRIN;
    }

    public void setPAYPRIN(double PAYPRIN) {
        this.PAYPRIN = PAYPRIN;
    }

    public double getPAYINT() {
        return PAYINT;
    }

    public void setPAYINT(double PAYINT) {
        this.PAYINT = PAYINT;
    }

    public double getPAYFEE() {
        return PAYFEE;
    }

    public void setPAYFEE(double PAYFEE) {
        this.PAYFEE = PAYFEE;
    }

    public double getPAYINTEAMT() {
        return PAYINTEAMT;
    }

    public void setPAYINTEAMT(double PAYINTEAMT) {
        this.PAYINTEAMT = PAYINTEAMT;
    }

    public double getPAYFINEAMT() {
        return PAYFINEAMT;
    }

    public void setPAYFINEAMT(double PAYFINEAMT) {
        this.PAYFINEAMT = PAYFINEAMT;
    }

    public double getPAYAMT() {
        return PAYAMT;
    }

    public void setPAYAMT(double PAYAMT) {
        this.PAYAMT = PAYAMT;
    }

    public String getPAYOFFFLAG() {
        return PAYOFFFLAG;
    }

    public void setPAYOFFFLAG(String PAYOFFFLAG) {
        this.PAYOFFFLAG = PAYOFFFLAG;
    }
}
