/*
 * Pairs a ProfitDetailInfo payload in ARRAYDATA with the channel, transaction code and time
 * inherited from CommonRequestBean.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.ProfitDetailInfo;

/**
 * 收益详情请求
 */
public class ProfitDetailRequestBean extends CommonRequestBean
{
    private ProfitDetailInfo ARRAYDATA;

    public ProfitDetailInfo getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public void setARRAYDATA(ProfitDetailInfo aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }

}
