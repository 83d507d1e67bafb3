/*
 * Adds a RegisterInfo payload in ARRAYDATA to the channel, transaction code and time fields
 * inherited from CommonRequestBean.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.RegisterInfo;

/**
 * 注册请求
 */
public class RegisterBean extends CommonRequestBean
{
    private RegisterInfo ARRAYDATA;

    public RegisterInfo getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public void setARRAYDATA(RegisterInfo aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }

}
