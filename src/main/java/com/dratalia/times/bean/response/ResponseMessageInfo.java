/*
 * Holds six string fields of a response message, each with a plain getter and setter. Nothing is
 * validated: every field stays null until its setter runs, and a setter accepts null.
 */
package com.dratalia.times.bean.response;

public class ResponseMessageInfo {

    private String BUSINESS_CODE;
    private String ID;
    private String OPERATIONTYPE;
    private String SMSTYPE;
    private String TOKEN;
    private String USERNO;

    public String getBUSINESS_CODE() {
        return BUSINESS_CODE;
    }

    public String getID() {
        return ID;
    }

    public String getOPERATIONTYPE() {
        return OPERATIONTYPE;
    }

    public String getSMSTYPE() {
        return SMSTYPE;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public String getUSERNO() {
        return USERNO;
    }

    public void setBUSINESS_CODE(String BUSINESS_CODE) {
        this.BUSINESS_CODE = BUSINESS_CODE;
    }

    /**
     * Unlike the other setters, the parameter is lower-case id, but it still writes the ID field.
     */
    public void setID(String id) {
        this.ID = id;
    }

    public void setOPERATIONTYPE(String OPERATIONTYPE) {
        this.OPERATIONTYPE = OPERATIONTYPE;
    }

    public void setSMSTYPE(String SMSTYPE) {
        this.SMSTYPE = SMSTYPE;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public void setUSERNO(String USERNO) {
        this.USERNO = USERNO;
    }

}
