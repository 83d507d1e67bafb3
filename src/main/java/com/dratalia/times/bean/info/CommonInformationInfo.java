/*
 * Extends CommonRequestBean with five String values, CAREID, CLIENTNAME, MOBILENO, TOKEN and
 * USERNO, reached only through plain accessors.
 */
package com.dratalia.times.bean.info;

import com.dratalia.times.bean.request.CommonRequestBean;

public class CommonInformationInfo extends CommonRequestBean{
    /**
     * CAREID is spelled differently from the CARDID field of CommonInforResInfo, so a copy that
     * matches field names will not move one into the other.
     */
    private String CAREID;
    private String CLIENTNAME;
    private String MOBILENO;
    private String TOKEN;
    private String USERNO;
    public String getCAREID(){
        return CAREID;
    }
    public void setCAREID(String CAREID){
        this.CAREID=CAREID;
    }
    public String getCLIENTNAME(){
        return CLIENTNAME;
    }
    public void setCLIENTNAME(String CLIENTNAME){
        this.CLIENTNAME=CLIENTNAME;
    }
    public String getMOBILENO(){
        return MOBILENO;
    }
    public void setMOBILENO(String MOBILENO){
        this.MOBILENO=MOBILENO;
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
