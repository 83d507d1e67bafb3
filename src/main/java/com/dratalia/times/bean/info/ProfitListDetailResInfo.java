/*
 * Describes one commission record with text fields for the customer, type and date and a primitive
 * double for the amount; instances are the elements of the list held by ProfitCenterDetailResInfo.
 */
package com.dratalia.times.bean.info;

/**
 * Description: 历史佣金详细记录
 */

public class ProfitListDetailResInfo {

    private String CUSTNAME;//客户姓名
    private String COMMISSIONTYPE;//佣金类型
    /**
     * Primitive double, so an unset amount reads as 0.0 rather than null.
     */
    private double COMMISSIONPROFIT;//佣金利润
    /**
     * Kept as a String, and no date format is enforced here.
     */
    private String COMMISSIONDATE;//佣金日期

    public String getCUSTNAME() {
        return CUSTNAME;
    }

    public void setCUSTNAME(String CUSTNAME) {
        this.CUSTNAME = CUSTNAME;
    }

    public String getCOMMISSIONTYPE() {
        return COMMISSIONTYPE;
    }

    public void setCOMMISSIONTYPE(String COMMISSIONTYPE) {
        this.COMMISSIONTYPE = COMMISSIONTYPE;
    }

    public double getCOMMISSIONPROFIT() {
        return COMMISSIONPROFIT;
    }

    public void setCOMMISSIONPROFIT(double COMMISSIONPROFIT) {
        this.COMMISSIONPROFIT = COMMISSIONPROFIT;
    }

    public String getCOMMISSIONDATE() {
        return COMMISSIONDATE;
    }

    public void setCOMMISSIONDATE(String COMMISSIONDATE) {
        this.COMMISSIONDATE = COMMISSIONDATE;
    }
}
