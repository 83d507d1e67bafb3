/*
 * Holds four String values and two Double amounts, each with a plain getter and setter.
 */
package com.dratalia.times.bean.info;

/**
 * 信用贷款
 */

public class CreditLoanInfo {
    private String BUSITYPENO;
    /**
     * LOANAMOUNT and QUOTAAMOUNT are boxed Double, so they start null rather than 0.0 and unboxing
     * an unset value into a double throws NullPointerException.
     */
    private Double LOANAMOUNT;
    /**
     * LOANONWAYSTAUS and LOANONWAYSUBSTAUS are raw Strings; nothing here restricts their values.
     */
    private String LOANONWAYSTAUS;
    private String LOANONWAYSUBSTAUS;
    private String PHASENO;
    private Double QUOTAAMOUNT;
    public String getBUSITYPENO(){
        return BUSITYPENO;
    }
    public void setBUSITYPENO(String BUSITYPENO){
        this.BUSITYPENO=BUSITYPENO;
    }
    public Double getLOANAMOUNT(){
        return LOANAMOUNT;
    }
    public void setLOANAMOUNT(Double LOANAMOUNT){
        this.LOANAMOUNT=LOANAMOUNT;
    }
    public String getLOANONWAYSTAUS(){
        return LOANONWAYSTAUS;
    }
    public void setLOANONWAYSTAUS(String LOANONWAYSTAUS){
        this.LOANONWAYSTAUS=LOANONWAYSTAUS;
    }
    public String getLOANONWAYSUBSTAUS(){
        return LOANONWAYSUBSTAUS;
    }
    public void setLOANONWAYSUBSTAUS(String LOANONWAYSUBSTAUS){
        this.LOANONWAYSUBSTAUS=LOANONWAYSUBSTAUS;
    }
    public String getPHASENO(){
        return PHASENO;
    }
    public void setPHASENO(String PHASENO){
        this.PHASENO=PHASENO;
    }
    public Double getQUOTAAMOUNT(){
        return QUOTAAMOUNT;
    }
    public void setQUOTAAMOUNT(Double QUOTAAMOUNT){
        this.QUOTAAMOUNT=QUOTAAMOUNT;
    }

}
