/*
 * Wraps a SignatureInfo payload in ARRAYDATA on top of the channel, transaction code and time
 * inherited from CommonRequestBean.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.SignatureInfo;

/**
 * 签名信息请求
 */
public class SignatureBean extends CommonRequestBean
{
    private SignatureInfo ARRAYDATA;

    public SignatureInfo getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public void setARRAYDATA(SignatureInfo aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }

}
