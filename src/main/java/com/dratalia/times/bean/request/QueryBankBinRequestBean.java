/*
 * Wraps a QueryBankInfo payload in ARRAYDATA on top of the inherited channel number, transaction
 * code and transaction time.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.QueryBankInfo;

/**
 * 检测银行卡请求
 */
public class QueryBankBinRequestBean extends CommonRequestBean
{

    private QueryBankInfo ARRAYDATA;

    public QueryBankInfo getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public void setARRAYDATA(QueryBankInfo aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }

}
