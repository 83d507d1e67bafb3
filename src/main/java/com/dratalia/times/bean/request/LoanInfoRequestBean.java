/*
 * Adds a UserLoanInfo payload in ARRAYDATA to the inherited request header of channel, transaction
 * code and transaction time.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.UserLoanInfo;

/**
 * 用户借款信息请求
 */
public class LoanInfoRequestBean extends CommonRequestBean
{
    /**
     * 账户信息
     */
    private UserLoanInfo ARRAYDATA;

    public UserLoanInfo getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public void setARRAYDATA(UserLoanInfo aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }

}
