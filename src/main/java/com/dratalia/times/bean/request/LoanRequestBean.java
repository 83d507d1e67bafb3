/*
 * Pairs a LoanInfo payload in ARRAYDATA with the inherited channel, transaction code and time; the
 * setter stores it unchecked.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.LoanInfo;

/**
 * 申请借款请求
 */
public class LoanRequestBean extends CommonRequestBean
{
    /**
     * 申请借款
     */
    private LoanInfo ARRAYDATA;

    public LoanInfo getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public void setARRAYDATA(LoanInfo aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }

}
