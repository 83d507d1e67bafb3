/*
 * Carries a signature submission as seven string fields, including the image in CAINFO, so a
 * binary picture must be encoded as text before setCAINFO is called; every accessor stores and
 * returns its value unchanged.
 */
package com.dratalia.times.bean.info;

/**
 * Description:签名
 */

public class SignatureInfo {
    private String BUSINESSNO;// 业务号
    private String LOANAPPLICATIONNO;// 借款申请编号
    /**
     * DOCTYPE mixes numeric and letter codes in one String, and no check ties it to BUSINESSTYPE,
     * so any pair of values can be set.
     */
    private String DOCTYPE;// 1：评估报告,COD表示信用卡评估报告2：借款合同,LD表示借款合同PLT
    private String BUSINESSTYPE;// 业务类别1：正常贷款；2：结清用签名；3：综合授信	PLT
    private String CAINFO;// 图片
    private String TOKEN;//TOKEN
    private String USERNO;

    public String getBUSINESSNO() {
        return BUSINESSNO;
    }

    public void setBUSINESSNO(String BUSINESSNO) {
        this.BUSINESSNO = BUSINESSNO;
    }

    public String getLOANAPPLICATIONNO() {
        return LOANAPPLICATIONNO;
    }

    public void setLOANAPPLICATIONNO(String LOANAPPLICATIONNO) {
        this.LOANAPPLICATIONNO = LOANAPPLICATIONNO;
    }

    public String getDOCTYPE() {
        return DOCTYPE;
    }

    public void setDOCTYPE(String DOCTYPE) {
        this.DOCTYPE = DOCTYPE;
    }

    public String getBUSINESSTYPE() {
        return BUSINESSTYPE;
    }

    public void setBUSINESSTYPE(String BUSINESSTYPE) {
        this.BUSINESSTYPE = BUSINESSTYPE;
    }

    public String getCAINFO() {
        return CAINFO;
    }

    /**
     * Stores only the reference, so a large image string stays in memory for as long as this
     * object lives.
     */
    public void setCAINFO(String CAINFO) {
        this.CAINFO = CAINFO;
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
