/*
 * Mutable holder of eleven String values, each with a plain getter and setter that neither
 * validates nor transforms its argument. It shares nine field names with AddBankInfo, lacks
 * LOANCARDNAME and adds FULLNAME and LOANAPPLICATIONNO; neither class extends the other, so one
 * cannot stand in for the other.
 */
package com.dratalia.times.bean.info;

/**
 * 查询银行卡包
 */

public class BankCardInfo {
    private String BANKPHLONE;
    private String BRANCHNAME;
    private String BRANCHNO;
    private String CERTID;
    private String FULLNAME;
    /**
     * LOANAPPLICATIONNO is a String here as in CardResInfo, CommonInforResInfo and ContactInfo, so
     * values pass between them without conversion.
     */
    private String LOANAPPLICATIONNO;
    private String LOANBANKNAME;
    private String LOANBANKNO;
    /**
     * LOANCARDNO is a String, so card numbers keep any leading zeros and are not bounded by a
     * numeric type's range.
     */
    private String LOANCARDNO;
    private String TOKEN;
    private String USERNO;
    public String getBANKPHLONE(){
        return BANKPHLONE;
    }
    public void setBANKPHLONE(String BANKPHLONE){
        this.BANKPHLONE=BANKPHLONE;
    }
    public String getBRANCHNAME(){
        return BRANCHNAME;
    }
    public void setBRANCHNAME(String BRANCHNAME){
        this.BRANCHNAME=BRANCHNAME;
    }
    public String getBRANCHNO(){
        return BRANCHNO;
    }
    public void setBRANCHNO(String BRANCHNO){
        this.BRANCHNO=BRANCHNO;
    }
    public String getCERTID(){
        return CERTID;
    }
    public void setCERTID(String CERTID){
        this.CERTID=CERTID;
    }
    public String getFULLNAME(){
        return FULLNAME;
    }
    public void setFULLNAME(String FULLNAME){
        this.FULLNAME=FULLNAME;
    }
    public String getLOANAPPLICATIONNO(){
        return LOANAPPLICATIONNO;
    }
    public void setLOANAPPLICATIONNO(String LOANAPPLICATIONNO){
        this.LOANAPPLICATIONNO=LOANAPPLICATIONNO;
    }
    public String getLOANBANKNAME(){
        return LOANBANKNAME;
    }
    public void setLOANBANKNAME(String LOANBANKNAME){
        this.LOANBANKNAME=LOANBANKNAME;
    }
    public String getLOANBANKNO(){
        return LOANBANKNO;
    }
    public void setLOANBANKNO(String LOANBANKNO){
        this.LOANBANKNO=LOANBANKNO;
    }
    public String getLOANCARDNO(){
        return LOANCARDNO;
    }
    public void setLOANCARDNO(String LOANCARDNO){
        this.LOANCARDNO=LOANCARDNO;
    }
    public String getTOKEN(){
        return TOKEN;
    }
    public void setTOKEN(String TOKEN){
        this.TOKEN=TOKEN;
    }
    public String getUSERNO(){
        return USERNO;
    }
    public void setUSERNO(String USERNO){
        this.USERNO=USERNO;
    }

}
