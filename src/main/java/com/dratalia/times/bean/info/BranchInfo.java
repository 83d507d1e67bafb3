/*
 * Mutable holder of four String values, CERTID, CUSTOMERNAME, TOKEN and USERNO, through plain
 * accessors that store null or empty input unchanged.
 */
package com.dratalia.times.bean.info;

/**
 * 查询分公司
 */

public class BranchInfo {
    private String CERTID;
    private String CUSTOMERNAME;
    /**
     * TOKEN and USERNO recur as plain Strings in several sibling holders here, each class
     * declaring its own copy.
     */
    private String TOKEN;
    private String USERNO;
    public String getCERTID(){
        return CERTID;
    }
    public void setCERTID(String CERTID){
        this.CERTID=CERTID;
    }
    public String getCUSTOMERNAME(){
        return CUSTOMERNAME;
    }
    public void setCUSTOMERNAME(String CUSTOMERNAME){
        this.CUSTOMERNAME=CUSTOMERNAME;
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
