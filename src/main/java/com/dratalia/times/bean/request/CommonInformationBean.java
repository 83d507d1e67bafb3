/*
 * Adds a CommonInformationInfo payload in ARRAYDATA to the channel, transaction code and time
 * fields inherited from CommonRequestBean.
 */
package com.dratalia.times.bean.request;

import com.dratalia.times.bean.info.CommonInformationInfo;

/**
 * 常用信息查询请求
 */
public class CommonInformationBean extends CommonRequestBean
{

    private CommonInformationInfo ARRAYDATA;

    public CommonInformationInfo getARRAYDATA()
    {
        return ARRAYDATA;
    }

    public void setARRAYDATA(CommonInformationInfo aRRAYDATA)
    {
        ARRAYDATA = aRRAYDATA;
    }

}
