/*
 * Adds an OrderTimesInfo payload in ARRAYDATA to the inherited channel, transaction code and time
 * fields; null until set.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.OrderTimesInfo;

/**
 * 获取订单次数请求
 */
public class GetOrderTimesRequestBean extends CommonRequestBean
{
    private OrderTimesInfo ARRAYDATA;

    public OrderTimesInfo getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public void setARRAYDATA(OrderTimesInfo aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }

}
