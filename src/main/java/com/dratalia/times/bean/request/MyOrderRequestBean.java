/*
 * Sends an OrderInfo payload in ARRAYDATA alongside the channel, transaction code and time
 * inherited from CommonRequestBean.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.OrderInfo;

/**
 * 我的订单请求
 */
public class MyOrderRequestBean extends CommonRequestBean
{
    /**
     * 我的申请
     */
    private OrderInfo ARRAYDATA;

    public OrderInfo getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public void setARRAYDATA(OrderInfo aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }

}
