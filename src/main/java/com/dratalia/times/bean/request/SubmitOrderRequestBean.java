/*
 * Pairs a SubmitOrderInfo payload in ARRAYDATA with the channel, transaction code and time
 * inherited from CommonRequestBean.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.SubmitOrderInfo;

/**
 * 提交订单请求
 */
public class SubmitOrderRequestBean extends CommonRequestBean
{
    private SubmitOrderInfo ARRAYDATA;

    public SubmitOrderInfo getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public void setARRAYDATA(SubmitOrderInfo aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }

}
