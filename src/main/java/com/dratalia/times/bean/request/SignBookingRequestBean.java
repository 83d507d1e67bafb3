/*
 * Pairs a BranchInfo payload in ARRAYDATA with the inherited channel, transaction code and time
 * fields of CommonRequestBean.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.BranchInfo;

/**
 * 预约网点请求
 */
public class SignBookingRequestBean extends CommonRequestBean
{
    private BranchInfo ARRAYDATA;

    public BranchInfo getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public void setARRAYDATA(BranchInfo aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }

}
