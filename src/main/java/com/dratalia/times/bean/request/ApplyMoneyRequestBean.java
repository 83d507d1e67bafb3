/*
 * Sends an ApplyMoneyInfo payload in ARRAYDATA alongside the channel, transaction code and time
 * inherited from CommonRequestBean.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.ApplyMoneyInfo;

/**
 * 额度申请请求
 */
public class ApplyMoneyRequestBean extends CommonRequestBean
{
    /**
     * 申请借款
     */
    private ApplyMoneyInfo ARRAYDATA;

    public ApplyMoneyInfo getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public void setARRAYDATA(ApplyMoneyInfo aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }

}
