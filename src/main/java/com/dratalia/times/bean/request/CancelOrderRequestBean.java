/*
 * Wraps a CancelOrderInfo payload in ARRAYDATA on top of the inherited channel, transaction code
 * and time; setters store it as given.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.CancelOrderInfo;

/**
 * 取消还款请求
 */
public class CancelOrderRequestBean extends CommonRequestBean
{
    /**
     * 还款申请编号
     */
    private CancelOrderInfo ARRAYDATA;

    public CancelOrderInfo getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public void setARRAYDATA(CancelOrderInfo aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }

}
