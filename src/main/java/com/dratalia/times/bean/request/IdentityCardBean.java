/*
 * Pairs an IdentityCardInfo payload in ARRAYDATA with the channel, transaction code and time
 * inherited from CommonRequestBean.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.IdentityCardInfo;

/**
 * 身份证请求
 */
public class IdentityCardBean extends CommonRequestBean
{
    /**
     * 身份证信息
     */
    private IdentityCardInfo ARRAYDATA;

    public IdentityCardInfo getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public void setARRAYDATA(IdentityCardInfo aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }

}
