/*
 * Extends CommonRequestBean with eleven String values, each exposed through a plain getter and
 * setter. No conversion happens here, so every value comes back exactly as it was set, null
 * included.
 */
package com.dratalia.times.bean.info;

import com.dratalia.times.bean.request.CommonRequestBean;

public class CommonInforResInfo extends CommonRequestBean{
    private String CARDID;
    /**
     * CREATETIME is stored as a raw String with no date parsing or format check.
     */
    private String CREATETIME;
    private String LOANAPPLICATIONNO;
    /**
     * PAGE is a String, so any page arithmetic needs parsing first; a null or non-numeric value is
     * not rejected here.
     */
    private String PAGE;
    private String REFEREESNAME;
    private String REFEREESNO;

    /**
     * UNREADCOUNTS is also a String; comparing it with zero means parsing it, and Integer.parseInt
     * throws NumberFormatException on null or empty input.
     */
    private String UNREADCOUNTS;
    private String USERALIAS;
    private String USERNAME;
    private String USERNO;
    private String USERTYPE;
    public String getCARDID(){
        return CARDID;
    }
    public void setCARDID(String CARDID){
        this.CARDID=CARDID;
    }
    public String getCREATETIME(){
        return CREATETIME;
    }
    public void setCREATETIME(String CREATETIME){
        this.CREATETIME=CREATETIME;
    }
    public String getLOANAPPLICATIONNO(){
        return LOANAPPLICATIONNO;
    }
    public void setLOANAPPLICATIONNO(String LOANAPPLICATIONNO){
        this.LOANAPPLICATIONNO=LOANAPPLICATIONNO;
    }
    public String getPAGE(){
        return PAGE;
    }
    public void setPAGE(String PAGE){
        this.PAGE=PAGE;
    }
    public String getREFEREESNAME(){
        return REFEREESNAME;
    }
    public void setREFEREESNAME(String REFEREESNAME){
        this.REFEREESNAME=REFEREESNAME;
    }
    public String getREFEREESNO(){
        return REFEREESNO;
    }
    public void setREFEREESNO(String REFEREESNO){
        this.REFEREESNO=REFEREESNO;
    }
    public String getUNREADCOUNTS(){
        return UNREADCOUNTS;
    }
    public void setUNREADCOUNTS(String UNREADCOUNTS){
        this.UNREADCOUNTS=UNREADCOUNTS;
    }
    public String getUSERALIAS(){
        return USERALIAS;
    }
    public void setUSERALIAS(String USERALIAS){
        this.USERALIAS=USERALIAS;
    }
    public String getUSERNAME(){
        return USERNAME;
    }
    public void setUSERNAME(String USERNAME){
        this.USERNAME=USERNAME;
    }
    public String getUSERNO(){
        return USERNO;
    }
    public void setUSERNO(String USERNO){
        this.USERNO=USERNO;
    }
    public String getUSERTYPE(){
        return USERTYPE;
    }
    public void setUSERTYPE(String USERTYPE){
        this.USERTYPE=USERTYPE;
    }

}
