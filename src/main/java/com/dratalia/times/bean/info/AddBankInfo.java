/*
 * Mutable holder of ten String values, each read and written only through a plain getter and
 * setter pair with no validation or conversion. Every field starts null and stays null until its
 * setter is called, so callers must fill each value they need before handing the object on.
 */
package com.dratalia.times.bean.info;

/**
 * 新增银行卡
 */

public class AddBankInfo {
    /**
     * Getter and setter names repeat the field names exactly, uppercase included, so renaming a
     * field means renaming its accessor pair too.
     */
    private String BANKPHLONE;
    private String BRANCHNAME;
    private String BRANCHNO;
    private String CERTID;
    private String LOANBANKNAME;
    private String LOANBANKNO;
    private String LOANCARDNAME;
    private String LOANCARDNO;
    /**
     * TOKEN and USERNO are stored as given; nothing here checks that they are non-null or
     * non-empty.
     */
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
    public String getLOANCARDNAME(){
        return LOANCARDNAME;
    }
    public void setLOANCARDNAME(String LOANCARDNAME){
        this.LOANCARDNAME=LOANCARDNAME;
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
