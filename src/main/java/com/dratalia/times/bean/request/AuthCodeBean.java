/*
 * Pairs the inherited request header fields with an AuthCodeInfo payload in ARRAYDATA, which reads
 * null until set.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.AuthCodeInfo;

/**
 * 获取验证码请求
 */
public class AuthCodeBean extends CommonRequestBean
{
    private AuthCodeInfo ARRAYDATA;

    public AuthCodeInfo getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public void setARRAYDATA(AuthCodeInfo aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }

}
