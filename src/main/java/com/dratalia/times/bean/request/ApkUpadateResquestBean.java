/*
 * Adds one ApkUpadateInfo payload in ARRAYDATA to the inherited channel, transaction code and time
 * fields; unset, it stays null.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.ApkUpadateInfo;

/**
 * apk升级请求
 */
public class ApkUpadateResquestBean extends CommonRequestBean
{

    private ApkUpadateInfo ARRAYDATA;

    public ApkUpadateInfo getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public void setARRAYDATA(ApkUpadateInfo aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }

}
