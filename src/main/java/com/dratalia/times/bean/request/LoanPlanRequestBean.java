/*
 * Wraps a LoanPlanInfo payload in ARRAYDATA on top of the channel, transaction code and time
 * inherited from CommonRequestBean.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.LoanPlanInfo;

/**
 * 借款计划请求
 */
public class LoanPlanRequestBean extends CommonRequestBean
{
    /**
     * 借款参数
     */
    private LoanPlanInfo ARRAYDATA;

    public LoanPlanInfo getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public void setARRAYDATA(LoanPlanInfo aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }

}
