/*
 * Adds a SubmitLoanInfo payload in ARRAYDATA to the inherited channel, transaction code and time
 * fields; setters store it as given.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.SubmitLoanInfo;

/**
 * 提交借款请求类
 */
public class SubmitLoanRequestBean extends CommonRequestBean
{

    private SubmitLoanInfo ARRAYDATA;

    public SubmitLoanInfo getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public void setARRAYDATA(SubmitLoanInfo aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }

}
