/*
 * Adds a ProfitCenterInfo payload in ARRAYDATA to the inherited channel, transaction code and
 * time; it reads null until set.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.ProfitCenterInfo;

/**
 * 收益中心请求
 */
public class ProfitCenterRequestBean extends CommonRequestBean
{
    private ProfitCenterInfo ARRAYDATA;

    public ProfitCenterInfo getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public void setARRAYDATA(ProfitCenterInfo aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }
    
    
}
