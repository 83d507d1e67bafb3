/*
 * Wraps a LogoutInfo payload in ARRAYDATA on top of the inherited channel, transaction code and
 * time fields.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.LogoutInfo;

/**
 * 注销请求
 */
public class LogoutBean extends CommonRequestBean
{
    private LogoutInfo ARRAYDATA;

    public LogoutInfo getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public void setARRAYDATA(LogoutInfo aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }

}
