/*
 * Sends a LoanHistoryInfo query payload in ARRAYDATA along with the channel number, transaction
 * code and time inherited from CommonRequestBean.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.LoanHistoryInfo;

/**
 * 获取历史借款请求
 */
public class LoanHistoryRequestBean extends CommonRequestBean
{
    /**
     * 历史借款查询信息
     */
    private LoanHistoryInfo ARRAYDATA;

    public LoanHistoryInfo getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public void setARRAYDATA(LoanHistoryInfo aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }

}
