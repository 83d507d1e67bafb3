/*
 * Bundles the six string values of a message request, with accessor pairs that store and return
 * each value unchanged.
 */
package com.dratalia.times.bean.info;

public class ResponseMessageInfo {
    private String BUSINESS_CODE;//业务码，固定值，用于转调待办系统的接口，1：订单填写和选择；2：审批订单；3：提报评估报告，5：准入审核，6：审批客户，7：审批
    private String ID;//手机号
    /**
     * OPERATIONTYPE uses the same code list as BUSINESS_CODE, but the class does not keep the two
     * in step, so each must be set separately.
     */
    private String OPERATIONTYPE;//1：订单填写和选择；2：审批订单；3：提报评估报告，5：准入审核，6：审批客户，7：审批
    /**
     * SMSTYPE codes are Strings, so "4" must be passed as text, and no setter rejects an unknown
     * code.
     */
    private String SMSTYPE;//1：找回密码；2：注册；3：业务处理进短信；4:关键词回复（现在常用）；
    private String TOKEN;//TOKEN
    private String USERNO;//用户唯一识别码

    public String getBUSINESS_CODE() {
        return BUSINESS_CODE;
    }

    public void setBUSINESS_CODE(String BUSINESS_CODE) {
        this.BUSINESS_CODE = BUSINESS_CODE;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getOPERATIONTYPE() {
        return OPERATIONTYPE;
    }

    public void setOPERATIONTYPE(String OPERATIONTYPE) {
        this.OPERATIONTYPE = OPERATIONTYPE;
    }

    public String getSMSTYPE() {
        return SMSTYPE;
    }

    public void setSMSTYPE(String SMSTYPE) {
        this.SMSTYPE = SMSTYPE;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getUSERNO() {
        return USERNO;
    }

    public void setUSERNO(String USERNO) {
        this.USERNO = USERNO;
    }
}
