/*
 * Holder for three push strings, with no base class and no Serializable.
 */
package com.dratalia.times.bean.response;

public class JpushTypeBean {

    private String SendDate;//推送时间
    private String SmsId;//推送ID
    private String SMSTYPE;//推送类型

    /**
     * JavaBeans naming maps getSendDate to the property sendDate, but keeps SMSTYPE unchanged
     * because its first two letters are upper case.
     */
    public String getSMSTYPE() {
        return SMSTYPE;
    }

    public String getSendDate() {
        return SendDate;
    }

    public String getSmsId() {
        return SmsId;
    }

    public void setSMSTYPE(String SMSTYPE) {
        this.SMSTYPE = SMSTYPE;
    }

    public void setSendDate(String sendDate) {
        SendDate = sendDate;
    }

    public void setSmsId(String smsId) {
        SmsId = smsId;
    }
}
