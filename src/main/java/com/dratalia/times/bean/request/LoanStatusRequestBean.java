/*
 * Adds a LoanStatusInfo payload in ARRAYDATA to the channel, transaction code and time fields
 * inherited from CommonRequestBean.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.LoanStatusInfo;

/**
 * 借款状态请求
 */
public class LoanStatusRequestBean extends CommonRequestBean
{
    /**
     * 借款申请编号
     */
    private LoanStatusInfo ARRAYDATA;

    public LoanStatusInfo getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public void setARRAYDATA(LoanStatusInfo aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }

}
